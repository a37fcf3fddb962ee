/*
 * Manages the product lines of an order: a table of product name, price, quantity and product id
 * taken from CatProduct, with a combo box for picking products. Choosing a combo item fills a row
 * through the data model, writes the name into the table, moves editing to that row and calls
 * updateParent. updateParent runs calculateThePrice, which sums price times quantity and cost
 * times quantity over the rows, applies tax through TaxTableModel and writes the totals into the
 * InvoiceDetails fields. saveTheData deletes the order's OrderInventory rows, then writes one row
 * for each product line whose name is not blank.
 */
package venice.view.order;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComboBox;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.EditTableModelR;
import venice.view.accounting.TaxTableModel;
import venice.view.graphs.TheTableR;
import venice.view.stock.StockTableModel;
import venice.view.stock.StockTableModelA;
import venice.view.utils.AComboBox;

public class InvoiceTableR extends TheTableR{
    /**
     * calculateThePrice reads view columns 1 and 2 as price and quantity, which matches PRICE and
     * QUANTITY in this order.
     */
    public static final String[] names={"PRODUCT_NAME","PRICE","QUANTITY","PRODUCT_ID"};
    public static final String[]  editNames={"QUANTITY"};
    public static final String  tableName="CatProduct";
    public static final String  idName="PRODUCT_NAME";
    public InvoiceTableR(InvoiceDetails parent){
        super(parent,tableName,idName,names,editNames);
    }
    public InvoiceTableR(InvoiceDetails parent,boolean isEditable){
        super(parent,tableName,idName,names,editNames,isEditable);
    }
    public InvoiceTableR(InvoiceDetails parent,boolean isEditable,int[] width){
        super(parent,tableName,idName,names,editNames,isEditable,width);
    }

    public EditTableModelR createDataModel(String recordId){
        // The model loads the rows whose ORDER_NUMBER equals recordId.
        EditTableModelR dataModel=new invoiceTableModelR(recordId,"ORDER_NUMBER",tableName,idName,names,editNames);
        
        return dataModel;
    }
    public JComboBox createTheComboBox(){
        JComboBox comboBox=createComboBox();
        comboBox.setEditable(true);
        // The items are filled from the database only for a plain combo box; createComboBox here
        // returns an AComboBox, so the loop runs only if createComboBox is overridden. A blank
        // first item is added and empty keys are skipped.
        if(!(comboBox instanceof AComboBox)){
           Vector<String> keys=dataModel.seletKeyValues(idName,tableName);
           comboBox.addItem("");
           for(int i=0;i<keys.size();i++){
                String key=keys.elementAt(i);
                if(key.length()!=0)
                    comboBox.addItem(key);
           }
        }
        comboBox.addItemListener(new ItemListener(){
                // Re-entry guard: setValueAt and setSelectedItem below can fire further item
                // events, and the flag makes these nested events do nothing until it is reset near
                // the end.
                boolean notEntered=true;
                public void itemStateChanged(ItemEvent e){
                       if(e.getStateChange()==ItemEvent.SELECTED&&notEntered){
                            notEntered=false;
                            String key=(String)e.getItem();
                            int row=tableView.getEditingRow();
                            
                            String selectedText=(String)comboBox.getSelectedItem();
                            // With no row being edited and nothing selected, there is nothing to
                            // fill; the flag must be reset before returning, or the listener would
                            // ignore every later selection.
                            if(row==-1&&(selectedText==null||selectedText.length()==0)){
                                notEntered=true;
                                return;
                            }
                            String selected=(String)comboBox.getSelectedItem();
                            /** get the record.*/
                            dataModel.fillDataRow(key,selected,row);
                            boolean erase=false;
                            String data=(String)comboBox.getSelectedItem();
                            String previous="";
                            Vector values=(Vector)dataModel.getDtaList().get(idName);
                            // The name already in the edited row is kept and put back into the
                            // combo box after the row is written.
                            if(values!=null&&values.size()>0&&row!=-1){
                                previous=(String)values.elementAt(row);
                            }
                            // A blank item falls back to the text captured before fillDataRow.
                            // With no editing row that text goes into row 0; otherwise the
                            // selection is cleared.
                            if(data.trim().length()==0){
                               data=selectedText;
                               if(data!=null&&row==-1){
                                   tableView.setValueAt(data,0,0);
                                    erase=false;
                                    row=0;
                               }
                               else
                                    erase=true;
                            }
                            else
                                erase=false;
                            if(erase){
                                  tableView.clearSelection();
                            }
                            else{
                                // With no editing row, the chosen product goes into the first row.
                                if(row==-1)
                                    row=0;
                                tableView.setValueAt(data,row,0);
                            }
                            comboBox.setSelectedItem(previous);
                            
                            comboBox.repaint();
                            updateParent();
                            notEntered=true;
                            // Editing is moved to column 0 of the written row so the user keeps
                            // working on that line.
                            if(editNames.length>0){
                                String name=editNames[0];
                                int col=0;
                                tableView.setEditingRow(row);
                                tableView.setEditingColumn(col);
                                tableView.editCellAt(row,col);
                                tableView.repaint();
                            }
                            repaint();
                            
                       }
                   }
        });
        return comboBox;
    }
    public void saveTheData(String recordId){
        // Existing lines of the order are removed first, so the loop below writes the full current
        // set again rather than adding to it.
        String  sql=" DELETE FROM  OrderInventory WHERE "+"ORDER_NUMBER='"+quoteLiteral(recordId)+"' ";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql,null);
        Hashtable<String,Vector<String>> data=(Hashtable)dataModel.getDtaList();
        Hashtable<String,String> record=new Hashtable();
        Set<String> keys=data.keySet();
        final String names[]={"RECORD_ID","ORDER_NUMBER","PRODUCT_ID","NAME","QUANTITY","PRICE","TAX_APPLICABLE"};
        Vector<String> keyV=new Vector(keys);
        // Every column key is preset to an empty string so the record has an entry for each
        // column.
        for(int i=0;i<keyV.size();i++){
            record.put(keyV.elementAt(i),new String());
        }
        Vector<String> elements=data.get(idName);
        Vector<String> prices=data.get("PRICE");
        for(int i=0;i<elements.size();i++){
            String productName=elements.elementAt(i);
            if(productName.trim().length()==0||productName.equals("     "))
                continue;
            // Each column's value for row i is copied in trimmed. NAME, ORDER_NUMBER and PRICE are
            // then overwritten, and the price goes in untrimmed.
            for(int j=0;j<keyV.size();j++){
                Vector<String> column=data.get(keyV.elementAt(j));
                 record.put(keyV.elementAt(j),column.elementAt(i).trim());
            }
            String name=elements.elementAt(i).trim();
            String price=prices.elementAt(i);
            
            /**
             * Write to the OrderInventory Table.
             */
            record.put("NAME",name);
            record.put("ORDER_NUMBER",recordId);
            record.put("PRICE",price);
            ConfigureAttr.writeTextUToDB("OrderInventory",names,record,null,1);
            
            // An empty id means no stock record matches the name, so one is created with this name
            // and price.
            String id=StockTableModel.getStockRecordId(name);
            if(id.length()==0){
                StockTableModel.createStockRecord(name,price);
            }
            
        }
    }
    /**
     * Single quotes are doubled so the value can sit inside a quoted SQL literal; for example
     * O'Neil becomes O''Neil. A null value returns null.
     */
    private static String quoteLiteral(String value){
        if(value==null)
            return null;
        return value.replace("'","''");
    }
    public void updateParent(){
        calculateThePrice();
        ((InvoiceDetails)parent).updateScreen();
    }
    public JComboBox createComboBox(){
        int[] stringLength={15,50,15};
        AComboBox   comboBox=new AComboBox(new StockTableModelA(),540,stringLength);
        comboBox.setBackground(new java.awt.Color(30,30,50));
        comboBox.setForeground(Color.WHITE);
        return comboBox;
    }
    void calculateThePrice(){
        ((InvoiceDetails)parent).freightF.getValue().doubleValue();
        ((InvoiceDetails)parent).discountF.getValue().doubleValue();
        String taxType=(String)((InvoiceDetails)parent).taxTypeB.getSelectedItem();
        String cost=((InvoiceDetails)parent).costS;
        NumberUtils.stringToMoney(cost);
        
        boolean taxIncludedB=((InvoiceDetails)parent).taxIncluded.isSelected();
        // The flag for calculateTheTax is "0" when tax is included in the prices and "1" when it
        // is not.
        String taxExcluded=taxIncludedB?"0":"1";
        
        int rows=tableView.getRowCount();
        Vector<String>  prodIds=dataModel.dtaList.get("PRODUCT_ID");
        /**
         * Read costs.
         */
        Vector<String> costV=new Vector();
        // One query is run for each product id. The costs are matched to table rows by position,
        // so cost i is used with row i below.
        for(String id: prodIds){
            String  query=" SELECT COST FROM CatProduct WHERE "
                    +" PRODUCT_NUMBER = '"+quoteLiteral(id)+"' ";
            Hashtable<String,String>  data=new Hashtable();
            data.put("COST",new String());
            UseDB.getInstance(Utils.dbName);
            UseDB.selectUnique(query,data);
            String prodCostS=data.get("COST");
            costV.add(prodCostS);
        }
               
        String total,value,amount,valueC;
        total="";
        String  valueCost="";
        value=""; valueC="";
        // For each row, price times quantity is added to total and cost times quantity to
        // valueCost; for example, price 2.50 and quantity 4 add 10.00.
        for(int i=0;i<rows;i++){
            amount=(String)tableView.getValueAt(i,2);
            value=(NumberUtils.multiplyMoney((String)tableView.getValueAt(i,1),amount));
            valueC=NumberUtils.multiplyMoney(costV.get(i),amount);
            total=NumberUtils.addMoney(total,value);
            valueCost=NumberUtils.addMoney(valueCost,valueC);
        } 
       double tax=0.0;
       double totalD=NumberUtils.stringToMoney(total);
       double subtotalD=0;
       tax=TaxTableModel.calculateTheTax(totalD,taxType,taxExcluded);
       // With tax included, the summed prices already hold the tax: if the total is 110 and the
       // tax is 10, the subtotal is 100. Otherwise the sum is the subtotal and the tax is added on
       // top to give the total.
       if(taxIncludedB){
           subtotalD=totalD-tax;
       }
       else{
           subtotalD=totalD;
           totalD=subtotalD+tax;
       }
       
       String taxS=NumberUtils.showMoney(tax);
       String subtotal=NumberUtils.showMoney(subtotalD);
       total=NumberUtils.showMoney(totalD);
       ((InvoiceDetails)parent).totalF.setText(total);
       ((InvoiceDetails)parent).subtotalF.setText(subtotal);
       ((InvoiceDetails)parent).taxF.setText(taxS);
       ((InvoiceDetails)parent).costS=valueCost;
    }  
}
