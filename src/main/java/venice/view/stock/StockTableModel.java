/*
 * Serves the product stock list as a table model and also offers static helpers that read and
 * write individual product rows. downloadTheData joins StockItem with CatProduct, collects the
 * result into column vectors, adds a "Selected" column of "false" flags, and hands everything,
 * with a map from attribute names to translated captions, to mapToObject to fill dtaList. Column
 * names are upper-cased translated captions, and getRowCount and getValueAt find their data in
 * dtaList under those same caption strings. The captions are cached in the static cNames, shared
 * by every instance, and are rebuilt after langageChanged is set. The static helpers build SQL by
 * hand, escaping quotes through escapeSql, and a separate group maps a MYOB item CSV export onto
 * several stock tables.
 */
package venice.view.stock;

import java.util.Hashtable;
import java.util.Vector;

import venice.data.CsvExportImport;
import venice.db.UseDB;
import venice.model.stock.Stock;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.ListTableModel;

public class StockTableModel extends ListTableModel
{ 
  /**
   * Setting this to true makes the next setupColumnNames call rebuild the shared caption cache,
   * which then clears the flag again.
   */
  public static boolean langageChanged = false;
  public static String keyNameS = "Product_Number";
  protected String keyName = "Product_ID";
  /**
   * Caption cache shared by all instances; stays null until the first setupColumnNames call fills
   * it from getDetListCaptionsS.
   */
  public static String[] cNames =  null;
  
  public StockTableModel()
  {
    super();

    sTableName = "CatProduct";
  }
  

  public StockTableModel(String sql)
  {
    super(sql);
    sTableName = "CatProduct";
  }

  protected void setupColumnNames()
  {
    // Captions are rebuilt only on first use or after a language switch, so every table built in
    // between reuses the same array.
    if( cNames == null || langageChanged )
    {
      cNames = getDetListCaptionsS();
      langageChanged = false;
    }    
    
    for( int i = 0; i < cNames.length; i++ )
    {
      // Upper-cased so the titles match the upper-cased caption keys that downloadTheData puts
      // into the caption map and that getRowCount looks up.
      columnNames.add(new String(cNames[i].toUpperCase()));
    }
    
    // Quantity and location columns are appended after the catalogue captions; their titles come
    // from the translation, with underscores shown as spaces.
    String [] namesS = {"QUANTITY_TOTAL", "QUANTITY_MIN", "LOCATION"};
    String val;
    for( String entry : namesS )
    {
      val = ConfigureAttr.translateCaptionFromEnglish(entry);
      // For example, a translation returned as QUANTITY_TOTAL becomes the title "QUANTITY TOTAL".
      val = val.replaceAll("_", " ");
      columnNames.add( val.toUpperCase() );
    }
    // Drops repeated titles, for example when the product number caption also appears among the
    // catalogue captions.
    columnNames = NumberUtils.removeDuplicates(columnNames); 
  }
  
  /**
   * Builds the caption list: first the product number caption (the product id caption in Arabic),
   * then the CatProduct captions at attribute positions 0, 1, 3 and 4. In Arabic the first of
   * those four is skipped, so the id caption takes its place instead of appearing twice.
   */
  public static String [] getDetListCaptionsS()
  {
    Vector out = new Vector();
    String value = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
    if(PropNames.languageS.equals("AR"))
      value = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_ID");
    out.add(value.toUpperCase());
    
    Vector<Integer> intV = new Vector<Integer>();
    intV.add(0);
    intV.add(1);
    intV.add(3);
    intV.add(4);
    
    Vector<String> out1 = ConfigureAttr.getLstCaptionsT("CatProduct", intV);
    int i = 0;
    for( String val : out1 )
    {
      // In Arabic the first caption is replaced by the product id caption added above
      if(PropNames.languageS.equals("AR") && i==0 )
      {
        // The counter only moves in the Arabic branch, so exactly one caption is skipped and every
        // later one is kept.
        i++;
        continue;
      }
      out.add( val );
    }
    
    out = NumberUtils.removeDuplicates(out);
    
    // The one-slot array lets toArray return a correctly typed String[] of any length; if the
    // conversion throws, this one-slot array is returned as it is.
    String [] arr = new String[1];
    try
    {
      arr = (String[])out.toArray(arr);
    }  
    catch( Exception ex )
    {
      ex.printStackTrace();
    }
    return arr;
  }

  /**
   * The row count is the length of the product key column, stored under the same upper-cased
   * caption that downloadTheData assigns to PRODUCT_ID; it is 0 before any data has been loaded.
   */
  public int getRowCount()
  {
    String key;
    key = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
    if(PropNames.languageS.equals("AR"))
      key = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_ID");
    Vector data = (Vector)dtaList.get(key.toUpperCase());
    if( data == null )
      return 0;
    return data.size();
  }
  

  protected void downloadTheData()
  {
    // Only products that have both a StockItem row and a CatProduct row are listed, sorted by
    // product name.
    String query = "SELECT p.*, c.*  FROM StockItem p, CatProduct c " +
      " WHERE p.Product_ID = c.Product_Number "+ 
      " ORDER BY c.Product_Name";
    super.downloadTheData(query);
  }
  
  /**
   * Attribute names passed to initDataSetU to prepare the result columns before the select runs.
   */
  public static final String[] attrStr = {"Product_ID", "Product_Name", "Product_Description", 
                             "Price", "Cost", "Category", "Manufacturer_Code", "Bar_Code",
                             "Cost_tax_inclusive", "Tax", "UOM",                               
                             "QUANTITY_TOTAL", "QUANTITY_MIN", "LOCATION", null };

  public static final String[] attrStr0 = {"Product_ID", "Product_Number", "Product_Name", "Product_Description", 
                               "Price", "Cost", "Category", "Manufacturer_Code", "Bar_Code",
                               "Cost_tax_inclusive", "Tax", "UOM", 
                               "QUANTITY_TOTAL", "QUANTITY_MIN", "QUANTITY_MAX", "LOCATION", null };
  
  protected void downloadTheData(String query)
  {
    Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
    // The result map is prepared first so that selectSet has the expected columns to fill.
    initDataSetU(attrStr, dta);
    UseDB db = UseDB.getInstance();
    db.selectSet(query, dta);
    
    // The caption map links each database attribute to its display caption; mapToObject uses it to
    // decide under which key each column lands in dtaList.
    Hashtable script = ConfigureAttr.getTableAttrsLangH("CatProduct");
    String value = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
    if(PropNames.languageS.equals("AR"))
      value = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_ID");
    // The joined StockItem id column is relabelled with the product number caption, so it lands
    // under the key that getRowCount reads.
    script.put("PRODUCT_ID", value.toUpperCase());
    
    String val;
    String [] namesS = {"Quantity_Total", "Quantity_Min", "UOM"};
    for( String entry : namesS )
    {
      val = ConfigureAttr.translateCaptionFromEnglish(entry);
      // Keys are upper-cased, for example Quantity_Total becomes QUANTITY_TOTAL, matching the
      // upper-case attribute names from the select.
      script.put(entry.toUpperCase(), val.toUpperCase());
    }
    
    script.put( "Selected", "Selected" );
    // The flag column is sized from the id column, so three loaded products give ["false",
    // "false", "false"], one unchecked flag per row.
    Vector keyV = (Vector)dta.get("PRODUCT_ID");
    int sz = keyV.size();
    Vector valS = new Vector();
    for( int i = 0; i < sz; i++ )
      valS.add( "false" );
    dta.put("Selected", valS );
    mapToObject(dta, dtaList, syntList, script);
  }

  /**
   * Resolves a cell in two steps: the column index picks a caption from columnNames, and the
   * caption picks a column vector in dtaList. It returns null for a negative index, a column past
   * the titles, a caption with no data, or a row past the end of that vector.
   */
  public Object getValueAt(int row, int col)
  {
    if( row < 0 || col < 0 )
      return null;
    
    String strV = null;
    int sz = columnNames.size();
    if( col < sz  )
      strV = columnNames.elementAt(col);
    Vector data = null;
    if( strV != null ) 
      data = (Vector)dtaList.get(strV);

    if( data == null || data.size() <= row )
      return null;

    return data.elementAt(row);
  }
  
  // Doubles single quotes so the value can be placed inside a quoted SQL literal
  static String escapeSql(String value)
  {
    if( value == null )
      return null;
    // Example: it's becomes it''s, which SQL reads back as a single quote.
    return value.replace("'", "''");
  }
  
  /**
   * A product created without the sale flag is treated as a sale, so the value is stored as its
   * Price.
   */
  public static void createStockRecord(String name, String price)
  {
    createStockRecord(name, price, true);
  }
  
  public static void createStockRecord(String name, String price, boolean isSale)
  {
    Hashtable<String, String> dta = new Hashtable<String, String>();
    // The new id is used both as the CatProduct Product_Number and as the StockItem product id,
    // which links the two rows for the join in downloadTheData.
    String productId = StockDetails.generateRecordId();
    dta.put("Product_Number", productId);
    dta.put("Product_Name", name);
    if(isSale)
      dta.put("Price", price);
    else
      dta.put("Cost", price);
    String attrStr[] = {"Product_Number", "Product_Name", "Product_Description", "Price",
                        "Cost", "Category", "Manufacturer_Code", "Bar_Code",
                        "Cost_Tax_Inclusive", "Tax", "UOM"};
    ConfigureAttr.writeTextIdToDB("CatProduct", attrStr, dta, "Product_Number");
    // Positional insert, so the values must stay in the same order as the StockItem column
    // definitions; the new item starts at location 'Central' with every numeric field at 0.0.
    String query = "INSERT INTO StockItem VALUES ( '" +productId + "', '', "+
                    " 'Central', 0.0, 0.0, 0.0, 0.0 )";

    UseDB.getInstance(Utils.dbName).updateUnique(query, null);
  }
  
  public static void updateStockCost(String productId, String cost)
  {
    String query = "UPDATE  CatProduct SET  "+ 
                        "Cost='" + escapeSql(cost)+"' "+
                        " WHERE Product_Number='" + escapeSql(productId) + "' ";
    UseDB.getInstance(Utils.dbName).updateUnique(query, null);
  }
  
  /**
   * The second argument is written to the Price column.
   */
  public static void updateStockPrice(String productId, String cost)
  {
    String query = "UPDATE  CatProduct SET  "+ 
                        "Price='" + escapeSql(cost)+"' "+
                        " WHERE Product_Number='" + escapeSql(productId) + "' ";
    UseDB.getInstance(Utils.dbName).updateUnique(query, null);
  }
  
  
  /**
   * The map is seeded with the one wanted column and read back after selectUnique; the first
   * CatProduct row with the given name decides the result.
   */
  public static String getStockRecordId(String productName)
  {
    String sql = "SELECT Product_Number" + 
                 " FROM CatProduct WHERE Product_Name" +
                 "='" + escapeSql(productName) + "'";
    Hashtable<String, String> dta = new Hashtable<String, String>();
    dta.put("Product_Number", new String());
    UseDB.getInstance(Utils.dbName).selectUnique(sql, dta);
    String prodNum = dta.get("Product_Number");
    return prodNum;
  }
  
  /**
   * Eight CatProduct columns are seeded as empty strings and filled by selectUnique for the
   * product number given.
   */
  public static Hashtable<String, String> getStockRecord(String productId)
  {
    String sql = "SELECT *"+
                 " FROM CatProduct WHERE Product_Number" +
                 "='" + escapeSql(productId) + "'";
    String cNames [] = {"Product_Number", "Product_Name", "Product_Description", 
                        "Price", "Cost", "Category",
                        "Manufacturer_Code", "Bar_Code" };
    
    Hashtable<String, String> dta = new Hashtable<String, String>();
    for( String key : cNames )
    {
      dta.put(key, new String() );
    }
    UseDB.getInstance(Utils.dbName).selectUnique(sql, dta);
    return dta;
  }
  
  /**
   * Same lookup as getStockRecord, but the filled map is turned into a Stock object through
   * Stock.fromHashWrk.
   */
  public static Stock getStock(String productId)
  {
    String sql = "SELECT *"+
                 " FROM CatProduct WHERE Product_Number" +
                 "='" + escapeSql(productId) + "'";
    String cNames [] = {"Product_Number", "Product_Name", "Product_Description", 
                        "Price", "Cost", "Category",
                        "Manufacturer_Code", "Bar_Code" };
    
    Hashtable<String, String> dta = new Hashtable<String, String>();
    for( String key : cNames )
    {
      dta.put(key, new String() );
    }
    UseDB.getInstance(Utils.dbName).selectUnique(sql, dta);
    Stock stock = Stock.fromHashWrk( dta );
    return stock;
  }
  
  /**
   * Reads the stock-level row (unit type, location and quantities) from StockItem, keyed by the
   * product id used when the record was created.
   */
  public static Hashtable<String, String> getStockItemRecord(String productId)
  {
    String sql = "SELECT *"+
                 " FROM StockItem WHERE " + 
                 "PRODUCT_ID" +
                 "='" + escapeSql(productId) + "'";
    String cNames [] = {"PRODUCT_ID", "UNIT_TYPE", "LOCATION",
                        "QUANTITY_TOTAL", "QUANTITY_AVAILABLE",
                        "QUANTITY_MIN", "QUANTITY_MAX" };
    
    Hashtable<String, String> dta = new Hashtable<String, String>();
    for( String key : cNames )
    {
      dta.put(key, new String() );
    }
    UseDB.getInstance(Utils.dbName).selectUnique(sql, dta);
    
    return dta;
  }
  
  /**
   * Looks up the image name stored for this product under the Inventory item category; unlike the
   * other helpers it uses the default UseDB instance rather than the one for Utils.dbName.
   */
  public static String getImageLocation(String recordId)
  {
    String in = " WHERE Item_ID='"+recordId+"'";
    String attrStr[] = {"Item_Name", "Item_ID", "Image_Name"};
    Hashtable<String, String> dta = new Hashtable<String, String>();
    dta.put( "Image_Name", new String());
    String sql = "SELECT * FROM ItemImage" + 
                  " WHERE Item_Name='" + "Inventory" + "'"+
                  " AND Item_ID='" + escapeSql(recordId) + "'";
    UseDB db = UseDB.getInstance();
    db.selectUnique(sql, dta); 
    String out = dta.get("Image_Name");
    return out; 
  }

  // ====================================================================================================
  // IMPORT OF A MYOB ITEM EXPORT (CSV)
  
  static void importMYOBItemData(String filename)
  {
    // Target tables of the import; getMYOBTableMap names their columns with these table prefixes.
    Vector tablenamesV = new Vector();
    tablenamesV.add("CatProduct");
    tablenamesV.add("StockPurchase");
    tablenamesV.add("StockSale");
    tablenamesV.add("StockAccounting");
    tablenamesV.add("StockMOYBPricing"); 
    
    Vector attrNamesV = new Vector();
    // The header list is split into attribute names in the same order as the columns of the export
    // file.
    String attrNamesS = getMYOBString();
    String[] attrs = Utils.extractCSV(attrNamesS, ",");
    for(int i = 0; i < attrs.length; i++)
    {
       attrNamesV.add( attrs[i] );
    }
     
    Hashtable attrMap = getMYOBTableMap();  
    Hashtable data = new Hashtable();
    // Rows are matched on Product_Number, whose values come from the "Item Number" column of the
    // file.
    CsvExportImport.importDataFromCSV(tablenamesV, attrNamesV, filename, "Product_Number", "Item Number", attrMap, "000011", data);
     
  }
  
  /**
   * Maps "Table|Column" keys to the CSV header that feeds each column; headers with no entry, such
   * as Buy, Sell or Item Picture, are not written to any column here.
   */
  static Hashtable getMYOBTableMap()
  { 
    Hashtable attrMap = new Hashtable();
    attrMap.put("CatProduct|Product_Number", "Item Number");
    attrMap.put("CatProduct|Product_Name", "Item Name");
    attrMap.put("StockAccounting|Inventory_Acc", "Inventory");
    attrMap.put("StockAccounting|Asset_Acct", "Asset Acct");
    attrMap.put("StockAccounting|Income_Acct", "Income Acct");
    attrMap.put("StockAccounting|Expense_COS_Acct", "Expense/COS Acct");
    attrMap.put("CatProduct|Alternate_Product_Name", "Description");
    attrMap.put("StockPurchase|Primary_Supplier", "Primary Supplier");
    attrMap.put("StockPurchase|Supplier_Item_Number", "Supplier Item Number");
    attrMap.put("StockPurchase|Tax_Code_When_Bought", "Tax Code When Bought");
    attrMap.put("StockPurchase|Buy_Unit_Measure", "Buy Unit Measure");
    attrMap.put("StockPurchase|Nu_Items_Buy_Unit", "# Items/Buy Unit");
    attrMap.put("StockPurchase|Reorder_Quantity", "Reorder Quantity");
    attrMap.put("StockItem|Quantity_Min", "Minimum Level");
    attrMap.put("StockSale|Selling_Price", "Selling Price");
    attrMap.put("StockSale|Sell_Unit_Measure", "Sell Unit Measure");
    attrMap.put("StockSale|Tax_Code_When_Sold", "Tax Code When Sold");
    attrMap.put("StockSale|Sell_Price_Inclusive", "Sell Price Inclusive");
    attrMap.put("StockSale|Sales_Tax_Calc_Method", "Sales Tax Calc. Method");
    attrMap.put("StockSale|Nu_Items_Sell_Unit", "# Items/Sell Unit");
    
    // Five quantity breaks, each priced at six levels A to F, give thirty price entries plus the
    // five break quantities.
    attrMap.put("StockMOYBPricing|Quantity_Break_1", "Quantity Break 1");
    attrMap.put("StockMOYBPricing|Quantity_Break_2", "Quantity Break 2");
    attrMap.put("StockMOYBPricing|Quantity_Break_3", "Quantity Break 3");
    attrMap.put("StockMOYBPricing|Quantity_Break_4", "Quantity Break 4");
    attrMap.put("StockMOYBPricing|Quantity_Break_5", "Quantity Break 5");
    attrMap.put("StockMOYBPricing|Price_Level_A_Qty_Break_1", "Price Level A, Qty Break 1");
    attrMap.put("StockMOYBPricing|Price_Level_B_Qty_Break_1", "Price Level B, Qty Break 1");
    attrMap.put("StockMOYBPricing|Price_Level_C_Qty_Break_1", "Price Level C, Qty Break 1");
    attrMap.put("StockMOYBPricing|Price_Level_D_Qty_Break_1", "Price Level D, Qty Break 1");
    attrMap.put("StockMOYBPricing|Price_Level_E_Qty_Break_1", "Price Level E, Qty Break 1");
    attrMap.put("StockMOYBPricing|Price_Level_F_Qty_Break_1", "Price Level F, Qty Break 1");
    
    
    attrMap.put("StockMOYBPricing|Price_Level_A_Qty_Break_2", "Price Level A, Qty Break 2");
    attrMap.put("StockMOYBPricing|Price_Level_B_Qty_Break_2", "Price Level B, Qty Break 2");
    attrMap.put("StockMOYBPricing|Price_Level_C_Qty_Break_2", "Price Level C, Qty Break 2");
    attrMap.put("StockMOYBPricing|Price_Level_D_Qty_Break_2", "Price Level D, Qty Break 2");
    attrMap.put("StockMOYBPricing|Price_Level_E_Qty_Break_2", "Price Level E, Qty Break 2");
    attrMap.put("StockMOYBPricing|Price_Level_F_Qty_Break_2", "Price Level F, Qty Break 2");
    
    attrMap.put("StockMOYBPricing|Price_Level_A_Qty_Break_3", "Price Level A, Qty Break 3");
    attrMap.put("StockMOYBPricing|Price_Level_B_Qty_Break_3", "Price Level B, Qty Break 3");
    attrMap.put("StockMOYBPricing|Price_Level_C_Qty_Break_3", "Price Level C, Qty Break 3");
    attrMap.put("StockMOYBPricing|Price_Level_D_Qty_Break_3", "Price Level D, Qty Break 3");
    attrMap.put("StockMOYBPricing|Price_Level_E_Qty_Break_3", "Price Level E, Qty Break 3");
    attrMap.put("StockMOYBPricing|Price_Level_F_Qty_Break_3", "Price Level F, Qty Break 3");
    
    attrMap.put("StockMOYBPricing|Price_Level_A_Qty_Break_4", "Price Level A, Qty Break 4");
    attrMap.put("StockMOYBPricing|Price_Level_B_Qty_Break_4", "Price Level B, Qty Break 4");
    attrMap.put("StockMOYBPricing|Price_Level_C_Qty_Break_4", "Price Level C, Qty Break 4");
    attrMap.put("StockMOYBPricing|Price_Level_D_Qty_Break_4", "Price Level D, Qty Break 4");
    attrMap.put("StockMOYBPricing|Price_Level_E_Qty_Break_4", "Price Level E, Qty Break 4");
    attrMap.put("StockMOYBPricing|Price_Level_F_Qty_Break_4", "Price Level F, Qty Break 4");
    
    attrMap.put("StockMOYBPricing|Price_Level_A_Qty_Break_5", "Price Level A, Qty Break 5");
    attrMap.put("StockMOYBPricing|Price_Level_B_Qty_Break_5", "Price Level B, Qty Break 5");
    attrMap.put("StockMOYBPricing|Price_Level_C_Qty_Break_5", "Price Level C, Qty Break 5");
    attrMap.put("StockMOYBPricing|Price_Level_D_Qty_Break_5", "Price Level D, Qty Break 5");
    attrMap.put("StockMOYBPricing|Price_Level_E_Qty_Break_5", "Price Level E, Qty Break 5");
    attrMap.put("StockMOYBPricing|Price_Level_F_Qty_Break_5", "Price Level F, Qty Break 5");
    
    return attrMap;
  }
 /**
  * Header row of the expected export, in column order; headers that contain a comma are wrapped in
  * double quotes so the comma is not read as a separator.
  */
 static String getMYOBString()
  {
    String data = 
"Item Number,Item Name,Buy,Sell,Inventory,Asset Acct,Income Acct,Expense/COS Acct,Item Picture,Description," +
"Use Desc. On Sale,Custom List 1,Custom List 2,Custom List 3,Custom Field 1,Custom Field 2,Custom Field 3," +
"Primary Supplier,Supplier Item Number,Tax Code When Bought,Buy Unit Measure,# Items/Buy Unit,Reorder Quantity," +
"Minimum Level,Selling Price,Sell Unit Measure,Tax Code When Sold,Sell Price Inclusive,Sales Tax Calc. Method," +
"# Items/Sell Unit,Quantity Break 1,Quantity Break 2,Quantity Break 3,Quantity Break 4,Quantity Break 5," +
"\"Price Level A, Qty Break 1\",\"Price Level B, Qty Break 1\",\"Price Level C, Qty Break 1\"," +
"\"Price Level D, Qty Break 1\",\"Price Level E, Qty Break 1\",\"Price Level F, Qty Break 1\"," +
"\"Price Level A, Qty Break 2\",\"Price Level B, Qty Break 2\",\"Price Level C, Qty Break 2\"," +
"\"Price Level D, Qty Break 2\",\"Price Level E, Qty Break 2\",\"Price Level F, Qty Break 2\"," +
"\"Price Level A, Qty Break 3\",\"Price Level B, Qty Break 3\",\"Price Level C, Qty Break 3\"," +
"\"Price Level D, Qty Break 3\",\"Price Level E, Qty Break 3\",\"Price Level F, Qty Break 3\"," +
"\"Price Level A, Qty Break 4\",\"Price Level B, Qty Break 4\",\"Price Level C, Qty Break 4\"," +
"\"Price Level D, Qty Break 4\",\"Price Level E, Qty Break 4\",\"Price Level F, Qty Break 4\"," +
"\"Price Level A, Qty Break 5\",\"Price Level B, Qty Break 5\",\"Price Level C, Qty Break 5\"," +
"\"Price Level D, Qty Break 5\",\"Price Level E, Qty Break 5\",\"Price Level F, Qty Break 5\",Inactive Item";

    return data;
  }
}
