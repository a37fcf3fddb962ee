/*
 * Presents stock and catalogue items in a list and adds a toolbar for searching them, browsing by
 * letter or catalogue group, importing CSV files and bulk-editing checked rows. The caption chosen
 * in findCategoryCB drives everything: setFeilds shows or hides controls for it, searchRecords
 * maps it to a column for an SQL LIKE filter, and setGroup maps it to an UPDATE or INSERT applied
 * to every checked row. Each action ends by handing a WHERE fragment or full query to docList,
 * which reloads the table. The static caption strings are shared by all three methods and are
 * matched by text. initToolbar must build every control before it calls setFeilds.
 */
package venice.view.stock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.csv.MapCsvAttrsForm;
import venice.view.MainPane;
import venice.view.TheList;
import venice.view.catalogue.CatalogueGroupList;
import venice.view.pos.PosCatalogueDetails;
import venice.view.pos.PosPane;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.warehouse.WarehouseTableModel;

/**
 * Builds on MainPane and uses its inherited docList, desktop, bt0, tickB and toolbar hooks. It
 * plugs in StockList and btStockForm and adds its own search and edit controls.
 */
public class StockCPane extends MainPane{
  /**
   * Holds the refresh button and the 26 letter buttons. setFeilds shows it only while the
   * product-name caption is selected.
   */
  JPanel dummy1;
  /**
   * Catalogue group chooser. It is visible only in category mode, and changing its selection runs
   * LocationChangePressed.
   */
  protected JComboBox atGroup;
  /**
   * Last letter picked with a letter button. actionAdapter sets it, and it starts at "A".
   */
  String letr="A";
  /**
   * Last group read from atGroup by LocationChangePressed.
   */
  String group="";
  /**
   * Applies the value in findTF to the checked rows through setGroup. It is shown only for
   * editable captions.
   */
  protected JButton setValB;

  /**
   * Runs searchRecords. It is hidden for the two multiplier captions, which have no search
   * mapping.
   */
  protected JButton lFind;
  /**
   * Holds the search text, or the value to write in edit mode.
   */
  protected TextField findTF;

  /**
   * Warehouse names after a leading empty entry. setFeilds always hides it, but whenever it is
   * visible searchRecords takes its selection instead of findTF.
   */
  protected ADComboBox locationCB;
  /**
   * Its selected caption picks both the search column and the kind of bulk edit.
   */
  protected ADComboBox findCategoryCB;
  public  JButton stokOnHand;

  /**
   * Loaded once when the class initialises. Later methods compare combo items with these strings
   * by text, so if two captions were equal the first matching branch would always win.
   */
  public static String nameS=PropNames.getS("bt_report_product_name");
  public static String idS=PropNames.getS("bt_report_product_id");
  public static String catS=PropNames.getS("bt_report_category");
  public static String taxS=PropNames.getS("bt_cost_tax_inclusive");
  public static String amountS=PropNames.getS("bt_stock_quantity_total");
  public static String minAmountS=PropNames.getS("bt_stock_quantity_min");
  public static String supplierS=PropNames.getS("bt_report_supplier");
  public static String setPriceS=PropNames.getS("bt_price_set");
  public static String setCostMultiplyS=PropNames.getS("bt_price_multiplier");
  public static String setCostMultiplyAddS=PropNames.getS("bt_price_multiplier_add");

  /**
   * Indexed 0 to 25 by the letter buttons. bPicNames follows the same order.
   */
  public static final String[] letter =
 { "A","B","C","D","E","F","G","H","I","J","K","L",
   "M","N","O","P","Q","R","S","T","U","V","W","X",
   "Y","Z"
  };
  /**
   * Kept here and also forwarded to the StockList by setPosPane.
   */
  PosPane posPane;

  /**
   * Sets the delete-button flag before delegating, so the inherited toolbar builder sees it when
   * it runs.
   */
  protected void addToolbar(){
    addDeleteTbBt=true;
    super.addToolbar(); 
  }

  /**
   * Re-reads the same keys as the static initialisers. Combo boxes built earlier keep their old
   * item text, so text comparisons against them can stop matching until those combos are rebuilt.
   */
  public static void setCaptions(){
    nameS=PropNames.getS("bt_report_product_name");
    idS=PropNames.getS("bt_report_product_id");
    catS=PropNames.getS("bt_report_category");
    taxS=PropNames.getS("bt_cost_tax_inclusive");
    amountS=PropNames.getS("bt_stock_quantity_total");
    minAmountS=PropNames.getS("bt_stock_quantity_min");
    supplierS=PropNames.getS("bt_report_supplier");
    setPriceS=PropNames.getS("bt_price_set");
    setCostMultiplyS=PropNames.getS("bt_price_multiplier");
    setCostMultiplyAddS=PropNames.getS("bt_price_multiplier_add");
  }
  
  /**
   * Installs a StockList as docList. setPosPane and the refresh button cast docList to StockList,
   * so they depend on this choice.
   */
  protected void createTheList(){
    docList = new StockList("",desktop,this);
  }
  /**
   * Creates the stock form and places it on the desktop's tool layer.
   */
  protected void setupBForm(){
    bForm=new btStockForm("",this);
    desktop.add(bForm,TOOLLAYER);
  }
  /**
   * Opens an empty product-details frame, with null meaning no existing record, inside docList.
   */
  protected void newForm(){
    PosCatalogueDetails doc=new PosCatalogueDetails(null,this);
    if(doc!=null) TheList.displayFrame(doc,docList);
  }
  /**
   * Keeps posPane here and also passes it to the StockList, so both refer to the same POS pane.
   */
  public void setPosPane(PosPane posPane){
    this.posPane=posPane; 
    ((StockList)docList).setPosPane(posPane);   
  }

  /**
   * Builds a grey, raised-bevel panel holding the "new item" button, which opens newForm. The
   * panel's maximum size is capped at 120 by 40.
   */
  protected JPanel dummyToolbarPanel(){
    Color color =new Color(100,100,100);
    String titleS=PropNames.getS("bt_new_item");
    bt0= new JButton(titleS);
    bt0.setBackground(color);
    bt0.setForeground(Color.WHITE);
    bt0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                newForm();
            }
        });
    JPanel dummy0=new JPanel();
    dummy0.setMaximumSize(new Dimension(120,40));
    dummy0.setBackground(color);
    dummy0.setBorder(BorderFactory.createRaisedBevelBorder());
    dummy0.add(bt0);
    return dummy0;
  }

  /**
   * Sets the new-button flag before calling the inherited builder, then adds the search group,
   * import, stock recalculation, the group chooser and the letter panel. setFeilds runs last
   * because it touches setValB, lFind, atGroup, dummy1, findTF and locationCB, and any of these
   * missing would cause a NullPointerException.
   */
  protected JToolBar initToolbar(){
    addNewTbBt=true;
    JToolBar toolbar=super.initToolbar();
    Color color =new Color(100,100,100);

    //Find
    lFind = new JButton();
    Utils.specifyButtonScaled(this,lFind,27,27,"ic_magnifier.png","ci.gif","ci.gif",8);
    lFind.setToolTipText(PropNames.getS("bt_export_table"));
    lFind.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchRecords();
            }
    });

    // Edit-apply button. It stays hidden until setFeilds sees an editable caption.
    setValB = new JButton();
    Utils.specifyButtonScaled(this,setValB,27,27,"ic_pen.png","ci.gif","ci.gif",8);
    setValB.setToolTipText("Select contacts");
    setValB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
              setGroup();
            }
      });

    // Left-aligned panel that keeps the edit button, search button, text field and combos
    // together.
    JPanel dummy0=new JPanel(new FlowLayout(FlowLayout.LEFT));
    dummy0.setBackground(color);
    dummy0.setBorder(BorderFactory.createRaisedBevelBorder());

    findTF=new TextField(13);
    // The category combo is built before atGroup and dummy1 exist. setCategoryCB therefore
    // attaches its listener only after adding the items.
    findCategoryCB=setCategoryCB();
    locationCB=setLocationCB();

    dummy0.add(setValB);
    dummy0.add(lFind);
    dummy0.add(findTF);
    dummy0.add(locationCB);
    // Added to the panel but hidden at once. setFeilds also hides it every time it runs.
    locationCB.setVisible(false);
    dummy0.add(findCategoryCB);
    toolbar.add(new JLabel(" "));
    toolbar.add(dummy0);
    toolbar.add(new JLabel("    "));

    JButton lImport = new JButton();
    Utils.specifyButtonScaled(this,lImport,27,27,"ic_import_icon.png","ci.gif","ci.gif",4);
    lImport.setToolTipText(PropNames.getS("bt_import_table"));
    lImport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                L2PPressed();
            }
    });
    toolbar.add(lImport, null);
    toolbar.add(new JLabel("       "), null);

    // Stock-value recalculation button. It asks for confirmation first.
    stokOnHand = new JButton();
      Utils.specifyButtonScaled(this,stokOnHand,27,27,"ic_pay_1.png","ci.gif","ci.gif",4);
      stokOnHand.setToolTipText(PropNames.getS("bt_recalculate_iventory_money_value"));
      stokOnHand.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  String titleS=PropNames.getS("bt_money_val_update");
                  // Only a dialog result of 0 starts the recalculation. Any other answer does
                  // nothing.
                  if(AOptionPane.showConfirmDialog(null,titleS)==0)
                  AccountingUtils1.setStockOnHand(true);
              }
      });
    toolbar.add(stokOnHand);

    atGroup=createLocationBox();
    toolbar.add(new JLabel("        "), null);
    toolbar.add(atGroup);
    toolbar.add(new JLabel("      "));

    // Collects the letter buttons. The vector is local and is not used once this method returns.
    Vector btV=new Vector();
    // Icon names in the same order as the letter array, so index i gives the icon for letter[i].
    String[] bPicNames = {
      "smallA.gif","smallB.gif","smallC.gif","smallD.gif","smallE.gif"
     ,"smallF.gif","smallG.gif","smallH.gif","smallI.gif","smallJ.gif"
     ,"smallK.gif","smallL.gif","smallM.gif","smallN.gif","smallO.gif"
     ,"smallP.gif","smallQ.gif","smallR.gif","smallS.gif","smallT.gif"
     ,"smallU.gif","smallV.gif","smallW.gif","smallX.gif","smallY.gif"
     ,"smallZ.gif"
    };
    // The inherited refresh button is hidden. btP below refreshes the stock list through
    // StockList.refreshTheList0 instead.
    getRefreshBt().setVisible(false);

    dummy1=new JPanel();
    dummy1.setMaximumSize(new Dimension(300,40));
    dummy1.setBackground(color);
    dummy1.setBorder(BorderFactory.createRaisedBevelBorder());
    JButton btP = new JButton();
    Utils.specifyButtonScaled(this,btP,27,27,"ic_refresh.png","ci.gif","ci.gif",8);
    btP.setToolTipText("Refresh");
    btP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ((StockList)docList).refreshTheList0("");
            }
        });
    dummy1.add(btP);
    dummy1.add(new JLabel("   "));

    // Each of the 26 buttons gets its own actionAdapter carrying its index, so a click knows which
    // letter was pressed.
    for(int i=0;i<26;i++){
        JButton bt = new JButton();
        btV.add(bt);
        Utils.specifyButton(this,bt,27,27,bPicNames[i],"ci.gif","ci.gif");
        bt.addActionListener(new actionAdapter(this,i));
        btV.add(bt);
        dummy1.add(bt);
    }

    toolbar.add(dummy1);
    setFeilds();
    return toolbar;
  }
  /**
   * Bulk-edits the checked rows. It gathers their ids, mapping each boolean in the table's last
   * column to a quoted id with quotes doubled (e.g. O'Brien becomes 'O''Brien'). An editable
   * caption picks the column and the value is normalised. The ids are then updated in batches of
   * 100 or in one go, and the list reloads filtered to the affected products. With no checked
   * rows, only the reformatted value is written back to findTF.
   */
  public void setGroup(){
    String type=findCategoryCB.getSelectedItem().toString();
    String val=findTF.getText();
    val=val.trim();

    String list="";
    // nu counts the visible rows. last is the sorter's final column, which is expected to hold a
    // Boolean per row, so a null there would fail on unboxing.
    int nu=docList.getTable().getRowCount();
    int last=docList.sorter.getColumnCount()-1;
    String recordIdS="";
    boolean send=false;
    Vector idV=new Vector();

    for(int i=0;i<nu;i++){
       // Column 0 of each row supplies the product id used in every statement below.
       recordIdS=docList.getRecordID(i,0);
       send=(Boolean)docList.sorter.getValueAt(i,last);
       if(send){
          String quotedId="'"+String.valueOf(recordIdS).replace("'","''")+"'";
          idV.add(quotedId);
          if(list.length()>0) list+=",";
          list+=quotedId;
       }
    }
    // Only tax, quantities, price and the two multipliers can be edited. Name, id and category
    // fall through to the red-border branch.
    if(type!=null && (type.equalsIgnoreCase(taxS) ||
                      type.equalsIgnoreCase(amountS) ||
                      type.equalsIgnoreCase(setPriceS) ||
                      type.equalsIgnoreCase(minAmountS) ||
                      type.equalsIgnoreCase(setCostMultiplyS) ||
                      type.equalsIgnoreCase(setCostMultiplyAddS )
                      )
     ){
        // TAX is the default and stays for the tax caption. The multiplier captions never read
        // typeS.
        String typeS="TAX";
        String additionalType="Cost_tax_inclusive";
        String setAdditionalTypeYES=", "+additionalType+"='YES'";
        String setAdditionalTypeNO=", "+additionalType+"='NO'";

        // Maps captions to columns: total quantity to QUANTITY_TOTAL, minimum quantity to
        // QUANTITY_MIN, price to PRICE.
        if(type.equalsIgnoreCase(amountS))typeS="QUANTITY_TOTAL";
        else if(type.equalsIgnoreCase(minAmountS))typeS="QUANTITY_MIN";
        else if(type.equalsIgnoreCase(setPriceS))typeS="PRICE";

        String valS=val;
        boolean entryExusts=false;
        // Quantities and price are reformatted with showMoney, and the result is shown in findTF
        // so the user sees exactly what will be stored.
        if (type.equalsIgnoreCase(amountS) || type.equalsIgnoreCase(minAmountS) || type.equalsIgnoreCase(setPriceS)){
          valS=NumberUtils.showMoney(val);
          findTF.setText(valS);
        }else if( type.equalsIgnoreCase(setCostMultiplyS) || type.equalsIgnoreCase(setCostMultiplyAddS )){
          // A percent sign is stripped before formatting and added back only for display. For
          // "15%", valS holds the formatted 15 and findTF shows it followed by "%".
          val=val.replaceAll("%","");
          valS=NumberUtils.showMoney(val);
          val=valS+"%";
          findTF.setText(val);
        }
        // quotes escaped for use inside SQL string literals
        String valSql=valS!=null?valS.replace("'","''"):null;
        // Skips all writes and the reload when nothing is checked.
        if(list.length()>0){
            String[] listS=(String[])idV.toArray(new String[0]);
            int size=100;
            // large selections are updated in batches of 'size' ids
            if(listS.length>size){
                for(int k=0;k*size<listS.length;k++){
                   list="";
                   for(int i=(0+(k*size));i<Math.min(listS.length,(k+1)*size);i++){
                     list+=listS[i]+",";
                   }
                   // Drops the trailing comma left by the inner loop.
                   list=list.substring(0,list.length()-1);
                   // After each batch, the list reloads showing only that batch's products.
                   String sqlWhere=" c.Product_Number IN ("+list+")";

                   if(!type.equalsIgnoreCase(setCostMultiplyS) && !type.equalsIgnoreCase(setCostMultiplyAddS )){
                       String sql="";
                       // Quantities live in StockItem keyed by Product_ID. Tax and price live in
                       // CatProduct keyed by Product_Number.
                       if (!type.equalsIgnoreCase(amountS) && !type.equalsIgnoreCase(minAmountS)){
                          sql="UPDATE CatProduct set "+typeS+"='"+valSql+ "' ";
                               // For tax, a non-empty value also sets Cost_tax_inclusive to YES,
                               // and an empty value sets it to NO. Clearing the tax therefore also
                               // changes that flag.
                               if(type.equalsIgnoreCase(taxS)){
                                  if(val!=null&&val.length()>0)sql+=setAdditionalTypeYES;
                                  else sql+=setAdditionalTypeNO;
                               }
                               sql+= " WHERE Product_Number IN ("+list+")";
                         }else{
                           sql="UPDATE StockItem set "+typeS+"='"+valSql+ "' ";
                           sql+= " WHERE Product_ID IN ("+list+")";
                         }
                         UseDB.getInstance().updateUnique(sql,null);
                   }else{
                       // Zero or negative percentages leave every product unchanged.
                       double valD=NumberUtils.stringToMoney(valS);
                       if(valD>0d){
                          String sql="";
                          double costD=0d;
                          String costS="";
                          Hashtable dta=null;
                          double priceD=0d;
                          String priceS="";
                          String countS="";
                          double countD=0d;
                          Hashtable dta2=null;
                          Vector out=null;
                          String name="";
                          // Walks every table row and acts on each checked one. It reads that
                          // row's cost from CatProduct and skips products whose cost is zero.
                          for(int m=0;m<nu;m++){
                            send=(Boolean)docList.sorter.getValueAt(m,last);
                            if(send){
                             recordIdS=String.valueOf(docList.getRecordID(m,0)).replace("'","''");
                             sql=" SELECT COST FROM CatProduct WHERE PRODUCT_NUMBER='"+recordIdS+"'";
                             dta=new Hashtable();
                             dta.put("COST","");
                             UseDB.getInstance().selectUnique(sql,dta);
                             costS=(String)dta.get("COST");
                             costD=NumberUtils.stringToMoney(costS);
                             if(costD!=0d){
                                 // Price is cost raised by the percentage. For example, cost 80
                                 // with 25 gives 80 × 1.25 = 100.
                                 priceD=costD*(1d+valD/100d);
                                 priceS=NumberUtils.showMoney(priceD);
                                 // The plain multiplier overwrites PRICE. The "add" variant
                                 // instead appends a row to ProductPriceLevels.
                                 if(type.equalsIgnoreCase(setCostMultiplyS)){
                                    sql=" UPDATE CatProduct SET PRICE="+priceS+" WHERE PRODUCT_NUMBER='"+recordIdS+"'";
                                    UseDB.updateUnique(sql,null);
                                 }else{
                                   dta=new Hashtable();
                                   dta.put("COUNT","");
                                   // Counts the existing price levels. The count decides the
                                   // suffix of the new level's name.
                                   sql="SELECT COUNT(Price) FROM ProductPriceLevels WHERE Product_Number='"+recordIdS+"'";
                                   UseDB.getInstance().selectUnique(sql,dta);
                                   countS=(String)dta.get("COUNT");
                                   countD=NumberUtils.stringToMoney(countS);
                                   name=PropNames.getS("bt_report_price");
                                    // When levels already exist and the product's current price
                                    // equals the new price, the row is skipped through continue.
                                    if(countD!=0d){
                                      out=new Vector();
                                      dta2=new Hashtable();
                                      dta2.put("Price",out);
                                      sql="SELECT Price FROM CatProduct WHERE Product_Number='"+recordIdS+"'";
                                      UseDB.getInstance().selectSet(sql,dta2);
                                      entryExusts=false;
                                      String entry="";
                                      for(Enumeration en = out.elements(); en.hasMoreElements();){
                                        entry=(String)en.nextElement();
                                        if(entry.equals(priceS)){
                                          entryExusts=true;
                                          break;
                                        }
                                      }
                                      if(entryExusts) continue;
                                      // countS comes back as money-style text, so ".00" is
                                      // removed. Two existing levels give the name suffix 3.
                                      countS=NumberUtils.addMoney(countS,"1");
                                      countS=countS.replace(".00","");
                                      name+=" "+countS;
                                      sql=" INSERT INTO ProductPriceLevels VALUES (null, + '"+
                                          recordIdS+"', '"+name+"', "+priceS+")";
                                    }else{
                                      // The first level for a product is numbered 1.
                                      name+=" "+"1";
                                      sql=" INSERT INTO ProductPriceLevels VALUES (null, + '"+
                                         recordIdS+"', '"+name+"', "+priceS+")";
                                    }
                                    UseDB.updateUnique(sql,null);
                                 }
                               }
                            }
                         }
                       }
                   }
                   docList.refreshTheList(sqlWhere);
                }
                // Returning here keeps the single-statement path below from running the same edit
                // again.
                return;
            }

          // Path for 100 ids or fewer. It uses the same rules as the batch loop, but in one pass.
          String sqlWhere=" c.Product_Number IN ("+list+")";

          // Direct column writes for tax, quantities and price. The multiplier captions go to the
          // else branch.
          if(!type.equalsIgnoreCase(setCostMultiplyS) && !type.equalsIgnoreCase(setCostMultiplyAddS )){
             String sql="";
             if (!type.equalsIgnoreCase(amountS) && !type.equalsIgnoreCase(minAmountS)){
                sql="UPDATE CatProduct set "+typeS+"='"+valSql+ "' ";
                 if(type.equalsIgnoreCase(taxS)){
                    if(val!=null&&val.length()>0)sql+=setAdditionalTypeYES;
                    else sql+=setAdditionalTypeNO;
                 }
                 sql+= " WHERE Product_Number IN ("+list+")";
               }else{
                 sql="UPDATE StockItem set "+typeS+"='"+valSql+ "' ";
                 sql+= " WHERE Product_ID IN ("+list+")";
               }
               UseDB.getInstance().updateUnique(sql,null);
           }else{
             // Percentage path: zero or negative percentages are ignored, as in the batch loop.
             double valD=NumberUtils.stringToMoney(valS);
             if(valD>0d){
                 String sql="";
                 double costD=0d;
                 String costS="";
                 Hashtable dta=null;
                 double priceD=0d;
                 String priceS="";
                 String countS="";
                 double countD=0d;
                 Hashtable dta2=null;
                 Vector out=null;
                 String name="";
                 for(int i=0;i<nu;i++){
                   send=(Boolean)docList.sorter.getValueAt(i,last);
                   if(send){
                    recordIdS=String.valueOf(docList.getRecordID(i,0)).replace("'","''");
                    sql=" SELECT COST FROM CatProduct WHERE PRODUCT_NUMBER='"+recordIdS+"'";
                    dta=new Hashtable();
                    dta.put("COST","");
                    UseDB.getInstance().selectUnique(sql,dta);
                    costS=(String)dta.get("COST");
                    costD=NumberUtils.stringToMoney(costS);
                    if(costD!=0d){
                        // New price equals cost × (1 + percentage / 100). Products with zero cost
                        // were already skipped.
                        priceD=costD*(1d+valD/100d);
                        priceS=NumberUtils.showMoney(priceD);
                        if(type.equalsIgnoreCase(setCostMultiplyS)){
                           sql=" UPDATE CatProduct SET PRICE="+priceS+" WHERE PRODUCT_NUMBER='"+recordIdS+"'";
                           UseDB.updateUnique(sql,null);
                        }else{
                          dta=new Hashtable();
                          dta.put("COUNT","");
                          sql="SELECT COUNT(Price) FROM ProductPriceLevels WHERE Product_Number='"+recordIdS+"'";
                          UseDB.getInstance().selectUnique(sql,dta);
                          countS=(String)dta.get("COUNT");
                          countD=NumberUtils.stringToMoney(countS);

                          name=PropNames.getS("bt_report_price");

                          // When levels already exist, a level is added unless the product's
                          // current price equals the new one. Otherwise the level is numbered 1.
                          if(countD!=0d){
                             out=new Vector();
                             dta2=new Hashtable();
                             dta2.put("Price",out);
                             sql="SELECT Price FROM CatProduct WHERE Product_Number='"+recordIdS+"'";
                             UseDB.getInstance().selectSet(sql,dta2);
                             entryExusts=false;
                             String entry="";
                             for(Enumeration en = out.elements(); en.hasMoreElements();){
                                entry=(String)en.nextElement();
                                if(entry.equals(priceS)){
                                    entryExusts=true;break;
                                }
                             }
                             if(entryExusts) continue;
                             countS=NumberUtils.addMoney(countS,"1");
                             countS=countS.replace(".00","");
                             name+=" "+countS;
                             sql=" INSERT INTO ProductPriceLevels VALUES (null, + '"+
                                  recordIdS+"', '"+name+"', "+priceS+")";
                           }else{
                             name+=" "+"1";
                             sql=" INSERT INTO ProductPriceLevels VALUES (null, + '"+
                             recordIdS+"', '"+name+"', "+priceS+")";
                           }
                        UseDB.updateUnique(sql,null);
                        }
                     }
                  }
                }
             }
           }
           // Reloads the list so only the edited products are shown.
           docList.refreshTheList(sqlWhere);
       } else{
          // A 2-pixel red border on tickB marks a caption that cannot be bulk-edited.
          tickB.setBorder(BorderFactory.createLineBorder(Color.RED,2));
       }
    }
  }

  /**
   * Builds a case-insensitive LIKE filter on the column mapped from the caption. For example,
   * "ab*c" becomes UPPER(PRODUCT_NAME) LIKE 'AB%C%'. A null caption runs no search. Captions with
   * no mapping, such as the multipliers, fall back to PRODUCT_NAME.
   */
  protected void searchRecords(){
    String text=findTF.getText();
    if(locationCB.isVisible())
    text=(String)locationCB.getSelectedItem();
    String categoryS=(String)findCategoryCB.getSelectedItem();
    String category="PRODUCT_NAME";
    String catF=null;
    if(categoryS!=null){
      if(categoryS.equalsIgnoreCase(nameS)) category="PRODUCT_NAME";
      else if(categoryS.equalsIgnoreCase(idS)) category="PRODUCT_ID";
      else if(categoryS.equalsIgnoreCase(taxS)) category="TAX";
      else if(categoryS.equalsIgnoreCase(catS)) category="CATEGORY";
      else if(categoryS.equalsIgnoreCase(amountS)) category="QUANTITY_TOTAL";
      else if(categoryS.equalsIgnoreCase(minAmountS)) category="QUANTITY_MIN";
      else if(categoryS.equalsIgnoreCase(setPriceS)) category="PRICE";

      // '*' acts as a user wildcard, and a trailing '%' turns the text into a prefix match.
      // Uppercasing matches the UPPER() applied to the column.
      text=text.replaceAll("\\*","%");
      if(!text.endsWith("%"))text+="%";
      text=text.toUpperCase();
      // Doubling quotes keeps the text inside the SQL string literal.
      text=text.replace("'","''");
      if(catF==null){
        String sql ="  UPPER("+category+") LIKE '"+ text +"'";
        docList.refreshTheList(sql);
      }else{
        String sql ="  UPPER("+catF+") LIKE '"+ text +"'";
        docList.refreshTheList(sql);
      }
    }
  }

  /**
   * Adds the items before registering the listener. JComboBox selects the first added item, and
   * setFeilds would otherwise run before atGroup and dummy1 exist.
   */
  protected ADComboBox setCategoryCB() {
    ADComboBox findCategoryCB=new ADComboBox();
    findCategoryCB.addItem(nameS);
    findCategoryCB.addItem(idS);
    findCategoryCB.addItem(catS);
    findCategoryCB.addItem(taxS);
    findCategoryCB.addItem(amountS);
    findCategoryCB.addItem(minAmountS);
    findCategoryCB.addItem(setPriceS);
    findCategoryCB.addItem(setCostMultiplyS);
    findCategoryCB.addItem(setCostMultiplyAddS);
    findCategoryCB.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            setFeilds();
        }
   });
   return findCategoryCB;
  }

  /**
   * Starts with an empty entry, then adds each warehouse name returned by WarehouseTableModel as a
   * string.
   */
  protected ADComboBox setLocationCB() {
    ADComboBox locationCB=new ADComboBox();
    locationCB.addItem("");
    Vector data = WarehouseTableModel.downloadTheDataS();
    for(Enumeration e = data.elements(); e.hasMoreElements();){
      String entry=(String)e.nextElement();
      locationCB.addItem(entry);
    }
    return locationCB;
  }
  /**
   * Matches captions with case-sensitive equals, while setGroup and searchRecords ignore case. A
   * null selection is treated as the product-name caption. Every call leaves findTF visible and
   * locationCB hidden.
   */
  protected void setFeilds(){
    String val=(String)findCategoryCB.getSelectedItem();
    if(val==null)val=nameS;
    if(val.equals(taxS) || val.equals(amountS) || val.equals(minAmountS) ||  val.equals(setPriceS)||  val.equals(setCostMultiplyS) ||  val.equals(setCostMultiplyAddS)){
      setValB.setVisible(true);
    }else{
      setValB.setVisible(false);
    }
    // The multiplier captions have no search column, so the search button is hidden for them.
    if(val.equals(setCostMultiplyS) || val.equals(setCostMultiplyAddS)){
      lFind.setVisible(false);
    }else{
      lFind.setVisible(true);
    }
    if(val.equals(catS)){
      atGroup.setVisible(true);
    }else{
      atGroup.setVisible(false);
    }
    if(val.equals(nameS)){
      dummy1.setVisible(true);
    }else{
      dummy1.setVisible(false);
    }
    findTF.setVisible(true);
    locationCB.setVisible(false);
  }

  /**
   * Creates the stock search form and adds it to the desktop's tool layer.
   */
  protected void setupSerachForm(){
    sForm=new searchStock("",this);
    desktop.add(sForm,TOOLLAYER);
  }

  /**
   * Fills the shared group list, then selects its last entry. With an empty list, k-1 is -1, which
   * clears the selection. The listener is attached after that selection, so building the box never
   * triggers a group query.
   */
  protected JComboBox createLocationBox(){
        CatalogueGroupList.fillGroupList();
        JComboBox atGroup = new JComboBox();
        int k=CatalogueGroupList.groupList.size();
        for(int i=0;i<k;i++){
          atGroup.addItem(((String)CatalogueGroupList.groupList.elementAt(i)));
        }
        atGroup.setSelectedIndex(k-1);
        atGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {LocationChangePressed();}
        });
        atGroup.setBackground(new Color(90,90,90));
        atGroup.setForeground(Color.WHITE);
        atGroup.setMaximumSize(new Dimension(150,25));
        atGroup.setPreferredSize(new Dimension(150,25));

        return atGroup;
  }
  /**
   * Calls the two-argument importPressed, which is a different overload from the three-argument
   * one below, with the "Stock" table.
   */
  public void L2PPressed(){
     importPressed("Stock",Utils.calendarDir);
   }

  /**
   * Exports the CatProduct table to CSV, starting in the calendar directory.
   */
  protected void exportToCSVPressed(){
     exportPressed("CatProduct",Utils.calendarDir);
  }

  /**
   * Asks for a txt or csv file. A null result shows a message, and an empty name returns silently.
   * Otherwise the mapping form opens, keyed on PRODUCT_NUMBER and requiring PRODUCT_NAME.
   */
  public void importPressed(String tablename,String dir,String key){
    // choose a file
    String titleS=PropNames.getS("bt_choose_csv_file");
    String filename=Utils.choseFile(this,dir,"txt,csv","",true);
    if(filename==null){
      AOptionPane.showMessageDialog(desktop,titleS);
      return;
    }
    if(filename.length()==0) return;
    String[] mandatoryFields = new String[]{"PRODUCT_NAME"};
    new MapCsvAttrsForm(tablename,filename,"PRODUCT_NUMBER","Stock",docList,mandatoryFields);
  }

  /**
   * Loads the stock rows whose product belongs to the chosen group by joining StockItem,
   * CatProduct and the group link table. A null or empty group leaves the list unchanged.
   */
  void LocationChangePressed(){
    group=(String)atGroup.getSelectedItem();
    if(group!=null&&group.length()>0){
      String sql=
      "SELECT p.*, c.Product_Name FROM StockItem p, CatProduct c, CatProductGroupX g "+
      " WHERE p.Product_ID = c.Product_Number "+
      " AND   c.Product_Number=g.Product_Number "+
      " AND  g.Product_Group='"+group.replace("'","''")+"'";
      docList.refreshTheListA(sql);
    }
  }
  /**
   * Prints the current list under the inventory-list title.
   */
  protected void printList(){
    String titleS=PropNames.getS("bt_report_inventory_list");
    printListR(titleS);
  }
 //--- letter buttons
 class actionAdapter implements ActionListener{
    /**
     * Index into the letter arrays for this button. parent is the pane whose list gets refreshed.
     */
    int i;
    MainPane parent;

    actionAdapter(MainPane parent,int i) {
      this.i=i;
      this.parent=parent;
    }

    /**
     * Stores StockCPane's letter in letr, then refreshes the list with the letter at the same
     * index of StockPane.letter.
     */
    public void actionPerformed(ActionEvent e) {
      ((StockCPane)parent).letr=StockCPane.letter[i];
      parent.docList.refreshTheList(StockPane.letter[i],null);
    }
  }// class
}
