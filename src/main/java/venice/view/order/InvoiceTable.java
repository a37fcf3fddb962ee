/*
 * Shows the product lines of an invoice or quotation as an editable table backed by an
 * invoiceTableModel keyed by ORDER_NUMBER. Picking a product in the combo box fills a row through
 * the model and installs a price-list editor for that product. It then recalculates totals through
 * updateParent, which writes total, subtotal, tax and cost into the InvoiceDetails parent.
 * saveTheData replaces the order's OrderInventory rows with the current lines and creates a stock
 * record for any product name that has none.
 */
package venice.view.order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.view.ConfigureAttr;
import venice.view.accounting.TaxTableModel;
import venice.view.editTableModel;
import venice.view.graphs.TheTable;
import venice.view.stock.StockPricesTableModel;
import venice.view.stock.StockTableModel;
import venice.view.stock.StockTableModelA;
import venice.view.utils.AComboBox;

public class InvoiceTable extends TheTable{

  /**
   * Set by createDataModel; the combo box listener, saving and price calculation all read its
   * column vectors (dtaList), so it must exist before they run.
   */
  protected invoiceTableModel dataModel;
  public static final String[] namesS = { "PRODUCT_NAME","PRICE","QUANTITY","PRODUCT_ID" };
  public static final String[] namesSPO = { "PRODUCT_NAME","PRICE","QUANTITY","PRODUCT_ID" };
  /**
   * Only QUANTITY is listed as editable; the listener and updateDataRow also use a non-empty list
   * as the signal to restart editing.
   */
  public static final String[] editNames = {"QUANTITY"};
  public static final String tableName = "CatProduct";
  public static final String idName = "PRODUCT_NAME";

  public InvoiceTable(InvoiceDetails parent, String[] names){
    super(parent,tableName,idName , names,editNames);
  }

  public InvoiceTable(InvoiceDetails parent,boolean isEditable, String[] names){
    super(parent,tableName,idName , names,editNames,isEditable);
  }

  public InvoiceTable(InvoiceDetails parent,boolean isEditable, int[] width, String[] names){
    super(parent,tableName,idName , names,editNames,isEditable,width);
  }

  public InvoiceTable(QuotationDetails parent,boolean isEditable, int[] width, String[] names){
    super(parent,tableName,idName , names,editNames,isEditable,width);
  }

  /**
   * Wraps the table built for recordId in a borderless white scroll pane that fills the centre.
   */
  protected void init()
  {
    JScrollPane tableAggregate = createTable(recordId,false);
    tableAggregate.getViewport().setBackground(Color.WHITE);
    tableAggregate.setBorder( new EmptyBorder(0,0,0,0) );
    add(tableAggregate, BorderLayout.CENTER );
  }


  public editTableModel createDataModel(String recordId){
     dataModel = new invoiceTableModel( recordId,"ORDER_NUMBER",tableName,idName,names,editNames ){

     // Replaces the last entry of every column vector with the first value theData holds for that
     // column, or an empty string if it has none, so the trailing row is overwritten rather than a
     // new row appended.
     protected void addTheLine(Hashtable theData ){
        int size;
        Enumeration keys = dtaList.keys();
        while(keys.hasMoreElements() ){
          String name = (String) keys.nextElement();
          Vector data = (Vector) dtaList.get(name);
          size = data.size();
          // Removing the last element and then appending keeps each column the same length; e.g. a
          // column of 3 values still has 3, with only the last replaced.
          if(size>0)
            data.removeElementAt(size-1);

          Vector dataV = (Vector)theData.get(name);
          if(dataV!= null && dataV.size()!=0)
            data.add(dataV.elementAt(0) );
          else
            data.add("");
        }
        // When the table has rows and theData carries a PRODUCT_ID, the price column's editor is
        // rebuilt for that product.
        int rowCount = getRowCount();
        if( rowCount > 0 )
        {
          // set up the price editor for the selected product
          Vector<String> prodId = (Vector<String>)theData.get("PRODUCT_ID");
          if(prodId.size()>0) {
            String id = prodId.get(0);
            InvoiceTable.this.setCellEditorsAfterSelection(id);
          }
        }
      }

     // Works like the one-argument form, except that when the column named defaultKeyS has no
     // value in theData, the trimmed defaultS is written instead.
     protected void addTheLine(Hashtable theData,String defaultKeyS,String defaultS ){
        int size;
        Enumeration keys = dtaList.keys();
        while(keys.hasMoreElements() ){
          String name = (String) keys.nextElement();
          Vector data = (Vector) dtaList.get(name);
          size = data.size();
          if(size>0)
            data.removeElementAt(size-1);
          Vector dataV = (Vector)theData.get(name);
          if( defaultKeyS != null && name.equals(defaultKeyS) ){
            if(dataV==null || dataV.size()==0 ){
              if(defaultS!=null) {
                if(dataV==null)
                  dataV = new Vector();
                dataV.add(defaultS.trim());
              }
            }
          }
          if(dataV!= null && dataV.size()!=0)
            data.add(dataV.elementAt(0) );
          else
            data.add("");
        }
        int rowCount = getRowCount();
        if( rowCount > 0 )
        {
          // set up the price editor for the selected product
          Vector<String> prodId = (Vector<String>)theData.get("PRODUCT_ID");
          if(prodId.size()>0) {
            String id = prodId.get(0);
            InvoiceTable.this.setCellEditorsAfterSelection(id);
          }
        }
     }
    };
    return dataModel;
  }

  /**
   * An AComboBox from createComboBox comes with its own items; any other combo box gets an empty
   * entry plus each non-empty product name returned by the model's seletKeyValues.
   */
  public JComboBox createTheComboBox(  ){
    JComboBox comboBox =  createComboBox();
    comboBox.setEditable(true);
    // add name list
    if(!(comboBox instanceof AComboBox )){
     Vector keys = dataModel.seletKeyValues(InvoiceTable.idName,InvoiceTable.tableName );
     comboBox.addItem("");
     for(int i=0;i<keys.size();i++){
       String productName = (String)keys.elementAt(i);
       if(productName.length()!=0) comboBox.addItem(productName);
     }
    }

    comboBox.addItemListener(  new ItemListener(){
      // Guards against re-entry: setValueAt and setSelectedItem below can fire this listener
      // again, and those nested SELECTED events are ignored until the flag is set back to true.
      boolean notEntered = true;
      public void itemStateChanged(ItemEvent e) {
      // add info to main table if this comobox selection triggered the change and also set the combo box value
       if( e.getStateChange() == ItemEvent.SELECTED && notEntered){
         notEntered = false;
         String key = (String)e.getItem();
         int row = tableView.getEditingRow();
         // With no row being edited, selecting an empty item does nothing; the flag is reset
         // before returning so later selections are still handled.
         if(row == -1 && (key == null || key.trim().length() ==0) ){
             notEntered = true;
             return;
         }
         String data0 = (String)comboBox.getSelectedItem();
         dataModel.fillDataRow( key, data0, row );
         boolean erase =false;
         String data = (String)comboBox.getSelectedItem();
         String data1 = "";
         // data1 is the product name the model holds for the edited row after fillDataRow, and it
         // is put back into the combo box once the cell is set.
         Vector vv = (Vector)dataModel.getDtaList().get("PRODUCT_NAME");
         if(vv!=null && row >-1 && vv.size()>row)
           data1 = (String)vv.elementAt(row);

         // An empty selection falls back to the row's existing first-column value, and the table
         // selection is cleared afterwards.
         if( data.trim().length() == 0 ) {
           data = (String)dataModel.getValueAt(row,0);
           erase = true;
         }
         else
           erase = false;

         int row1 = row ;
         if( data == null && data0 !=null)
           data = data0.trim();

         // With no row being edited (row -1) and a name chosen, the value goes into row 0.
         if(data!=null && data.length()>0 && row1 == -1)
           row1++;
         tableView.setValueAt(data, row1 ,0 );
         if(erase)
           tableView.clearSelection();
         comboBox.setSelectedItem(data1);
         comboBox.repaint();
         updateParent();
         notEntered = true;

        // start editing the first column of the row
        if( editNames.length >0){
          String name = editNames[0];
          int col = 0;
          tableView.setEditingRow( row );
          tableView.setEditingColumn( col    );
          tableView.editCellAt( row, col    );
          tableView.repaint();
        }
        repaint();
      }
     }
   });

   return comboBox;
  }

  /**
   * Clears the selection, recalculates totals, then tries to start editing column 0 at an index
   * equal to the row count. If that throws, it falls back to the last row, and a second failure is
   * only printed.
   */
  public void updateDataRow()
  {
    tableView.clearSelection();
    updateParent();
    int row = tableView.getRowCount();
    if( editNames.length >0){
      int col = 0;
      try{
        tableView.setEditingRow( row );
        tableView.setEditingColumn( col    );
        tableView.editCellAt( row, col    );
      }catch(Exception ex){
        row--;
        if(row>=0){     // get one row up
          try{
            tableView.setEditingRow( row );
            tableView.setEditingColumn( col    );
            tableView.editCellAt( row, col    );
          }catch(Exception ex1){
            ex1.printStackTrace();
          }
        }
      }

      tableView.repaint();
    }
    repaint();
  }

  /**
   * Deletes every OrderInventory row for recordId, then writes one row per line whose product name
   * is not blank. dta starts with an empty string for each model column. Each column's value for
   * the line is copied only when that column has at least as many entries as the product-name
   * column. NAME, ORDER_NUMBER, PRICE and COST are then set to the trimmed name, the order id, the
   * price and 0.
   */
  public void saveTheData(String recordId, boolean isSale){

    // remove from the order inventory
    String sql = "DELETE FROM OrderInventory WHERE ORDER_NUMBER='"+escapeLiteral(recordId)+"' ";
    // UseDB is initialised for the configured database before each static update or select call.
    UseDB.getInstance( Utils.dbName );
    UseDB.updateUnique(sql,null);

    Hashtable data = dataModel.getDtaList();
    Hashtable dta = new Hashtable();
    Set keys = data.keySet();
    String names[] = {"RECORD_ID", "ORDER_NUMBER","PRODUCT_ID","NAME", "QUANTITY", "PRICE","TAX_APPLICABLE","COST"};
    Vector keyV = new Vector(keys);
    for(int i=0;i<keyV.size();i++)
      dta.put(keyV.elementAt(i),new String());
    Vector<String> elements = (Vector) data.get("PRODUCT_NAME");
    Vector<String> prices = (Vector) data.get("PRICE");
    Vector<String> productId = (Vector) data.get("PRODUCT_ID");
    int sz = elements.size();
    for (int i = 0; i < sz; i++)
    {
      String productName = (String) elements.elementAt(i);
      String productIdS = "";
      if(productId.size()>=sz)
        productIdS = (String) productId.elementAt(i);
      if(productIdS == null) productIdS = "";

      if (productName.trim().length() == 0 || productName.equals("     ") )
        continue;

      for (int j = 0; j < keyV.size(); j++) {
         Vector<String> vector = (Vector<String>) data.get(keyV.elementAt(j));
         if(vector.size() >= sz)
           dta.put(keyV.elementAt(j),vector.elementAt(i).trim());
      }
      String name = ((String) elements.elementAt(i)).trim();
      String price = (String) prices.elementAt(i);
      dta.put( "NAME",name);
      dta.put( "ORDER_NUMBER",recordId);
      dta.put( "PRICE", price);
      dta.put( "COST", "0");
      ConfigureAttr.writeTextUToDB( "OrderInventory", names, dta ,null,1);

      // A stock record is created from this line's name, price and the sale flag only when no
      // stock record id is found for the name.
      if( StockTableModel.getStockRecordId(name).length() == 0)
        StockTableModel.createStockRecord( name ,price, isSale);
    }
  }

  /**
   * Doubles single quotes so the value can sit inside a quoted SQL literal; null is returned as
   * null.
   */
  private static String escapeLiteral(String value){
    return value == null ? null : value.replace("'","''");
  }

  /**
   * Installs a price editor on column 1 only when the product's price list has at least two
   * entries; with an empty id or fewer prices, the current editor stays. The editable combo box
   * lets a listed price be picked or another typed, and a click count of 0 starts editing at once.
   */
  public void setCellEditorsAfterSelection( String recordId){
    if( recordId == null || recordId.length() == 0 )
      return;
    Vector<String> val = StockPricesTableModel.getPriceList( recordId );
    if( val.size() < 2)
      return;
    JComboBox pricesE = new JComboBox();
    pricesE.setEditable( true );

    for(String valS : val )
      pricesE.addItem( valS );

    DefaultCellEditor editor = new DefaultCellEditor( pricesE );
    editor.setClickCountToStart( 0 );
    TableColumn column = tableView.getColumnModel().getColumn(1);
    column.setCellEditor( editor );
  }

  /**
   * Totals are recalculated before the parent redraws, so the screen shows the new values.
   */
  public void updateParent() {
   calculateThePrice();
   ((InvoiceDetails) parent).updateScreen();
  }

  /**
   * A dark AComboBox over the stock model; the width and column lengths are passed to AComboBox
   * unchanged.
   */
  public JComboBox createComboBox()
  {
    int[] stringLength = {15, 50, 15};
    AComboBox comboBox = new AComboBox(new StockTableModelA(), 540, stringLength);
    comboBox.setBackground(new Color(30, 30, 50));
    comboBox.setForeground(Color.WHITE);
    return comboBox;
  }

  /**
   * Reads the tax type, the tax-included flag and the current cost from the parent and looks up
   * each product's cost. It then sums price times amount and cost times amount over the rows that
   * have a name, and splits the sum into subtotal and tax.
   */
  protected void calculateThePrice()
  {
    double freight = 0;
    if(((InvoiceDetails) parent).freightF!=null)
      freight = ((InvoiceDetails) parent).freightF.getValue();
    double dscount = 0;
    if(((InvoiceDetails) parent).discountF!=null)
      dscount = ((InvoiceDetails) parent).discountF.getValue();
    String taxType = (String) ((InvoiceDetails) parent).taxTypeB.getSelectedItem();
    String costS = ((InvoiceDetails) parent).getCostS();
    double cost = NumberUtils.stringToMoney(costS);
    boolean taxIncludedB = ((InvoiceDetails) parent).taxIncluded.isSelected();
    // The value is "1" when the tax-included box is unchecked and "0" when it is checked, and it
    // is passed to calculateTheTax.
    String taxExcludedS = (!taxIncludedB) ? "1" : "0";

    int rows = tableView.getRowCount();
    Vector<String> prodIds = new Vector<String>();

    if(dataModel!=null && dataModel.dtaList!=null) {
      Vector<String> prodV = (Vector<String>) dataModel.dtaList.get("PRODUCT_ID");
      if(prodV!=null) prodIds = prodV;
    }

    Vector<String> costV = new Vector<String>();
    // For each product id, COST is read from CatProduct. When Cost_tax_inclusive is YES, the cost
    // is positive and a tax code is present, the first value from calculateNetCost replaces the
    // cost.
    for(String id:prodIds){
      String query = " SELECT COST  , Cost_tax_inclusive, Tax  FROM CatProduct WHERE PRODUCT_NUMBER = '"+escapeLiteral(id)+"' ";
      Hashtable<String,String> data = new Hashtable<String,String>();
      data.put("COST",new String());data.put("Cost_tax_inclusive",new String()); data.put("Tax",new String());
      UseDB.getInstance( Utils.dbName );
      UseDB.selectUnique(query,data);
      String prodCostS = data.get("COST");
      String gaxIn = data.get("Cost_tax_inclusive");
      String tax = data.get("Tax");
      double costD = NumberUtils.stringToMoney(prodCostS);
      if(costD>0 && gaxIn!=null && gaxIn.equalsIgnoreCase("YES") && tax!=null) {
        tax = tax.trim();
        if(tax.length()>0){
          Vector<Double> vals = AccountingUtils1.calculateNetCost(costD,tax);
          costD = vals.get(0);
        }
      }
      prodCostS = NumberUtils.showMoney(costD);

      costV.add( prodCostS );
    }

    String valueSum = "";
    String valueCost = "";
    String value = "";
    String valueC = "";
    // recalculate each row
    for (int i = 0; i < rows; i++)
    {
      // Column 0 holds the product name; rows without one add nothing, and columns 1 and 2 are
      // multiplied as price and amount.
      String amount = (String) tableView.getValueAt(i, 2);
      String name = (String) tableView.getValueAt(i, 0); // PRODUCT_NAME
      if( name == null || name.length() == 0 ) // add nothin to the totals if nothing is entered
        continue;
      value = NumberUtils.multiplyMoney((String) tableView.getValueAt(i, 1),amount);

      valueSum = NumberUtils.addMoney(valueSum, value);

      // Costs are summed only when there is a looked-up cost for every table row; with fewer
      // product ids than rows, valueCost stays empty.
      if( costV.size() >= rows ){
        valueC = NumberUtils.multiplyMoney( costV.get(i), amount );
        valueCost = NumberUtils.addMoney( valueCost, valueC );
      }
    }
    double taxD =0;
    double valueSumD = NumberUtils.stringToMoney(valueSum);

    double subtotalD = 0;
    taxD = TaxTableModel.calculateTheTax( valueSumD, taxType, taxExcludedS);

    // With tax included, the summed prices already contain the tax, so subtotal = sum − tax;
    // otherwise the sum is the subtotal and the tax is added on top. E.g. a sum of 100 with tax 13
    // gives subtotal 87 and total 100 when included, and subtotal 100 and total 113 when excluded.
    if(taxIncludedB){
      subtotalD = valueSumD - taxD;
    }
    else{
      subtotalD =  valueSumD;
      valueSumD = subtotalD + taxD;
    }

    // Total, subtotal and tax are written to the parent's fields as money text, and the summed
    // cost is stored on the parent.
    String tax = NumberUtils.showMoney(taxD);
    String subtotal = NumberUtils.showMoney(subtotalD);
    double total = valueSumD;
    valueSum = NumberUtils.showMoney(total);

    ((InvoiceDetails) parent).totalF.setText(valueSum);
    ((InvoiceDetails) parent).subtotalF.setText(subtotal);
    ((InvoiceDetails) parent).taxF.setText(tax);
    ((InvoiceDetails) parent).setCostS(valueCost);

  }
}
