/*
 * Lists the contents of one stock kit. One query reads its inventory items joined to the product
 * catalogue, and a second reads nested kits joined to StockKit with columns aliased to the same
 * names. The two result sets are merged and stored in dtaList under uppercase translated captions.
 * downloadTheData uses the inherited recordId, while downloadRefData takes the kit id as a
 * parameter. Column names come from the same translated captions, cached in a static array until
 * langageChanged is set.
 */
package venice.view.stock.bom;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.catalogue.catalogueTableModel;

public class StockKitItemTableModel extends catalogueTableModel {

	/****
	 * Forces the column captions to be reloaded
	 */
	public static boolean langageChanged=false;


	public StockKitItemTableModel() {
	}

	public static final String[] attrStr={
			"Product_Number",
			"Product_Name",
			"Quantity",
			"Item_Type",
			null
	};

	// doubles single quotes so the value stays inside the SQL literal
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	protected void downloadTheData(){
		
		Hashtable<String,Vector<String>> dta = new Hashtable<String,Vector<String>>();
		// initDataSet prepares dta with an entry for each name in attrStr before selectSet fills
		// it.
		initDataSet(attrStr, dta);

		// Only kit lines typed 'Inventory item' are kept here, each joined to the catalogue
		// product whose Product_Number equals the line's Product_ID.
		String sql = "SELECT " +
				"p.Product_Number, p.Product_Name,  k.Quantity, k.Item_Type, k.Product_ID " + 
					" FROM CatProduct p, StockItemKit k" +
					" WHERE " + " k.StockKit_ID='"+ escapeQuotes(recordId) + "'" +
					" AND " +
					" k.Item_Type='Inventory item'" +
					" AND " + 
					" p.Product_Number=k.Product_ID" +
					" AND " + 
					" k.Item_Type='Inventory item' " 
					;

		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, dta);
		
		// This second data set is built separately so that nested kits can be merged after the
		// inventory rows.
		Hashtable dtaList1 = new Hashtable(columnNames.size()) ;
		
		initDataSet(attrStr, dtaList1);
		
		// Aliasing StockKit_ID and Description to Product_Number and Product_Name gives nested-kit
		// rows the same column names as product rows, so mergeHastables can join them column by
		// column.
		sql = "SELECT " +
				"s.StockKit_ID AS Product_Number, s.Description AS Product_Name,  k.Quantity, k.Item_Type" + 
				" FROM StockItemKit k, StockKit s" +
				" WHERE " + " k.StockKit_ID='"+ escapeQuotes(recordId) + "'  " +
				" AND " + 
				" k.Item_Type='Bill of Materials'" +
				" AND " +
				" s.StockKit_ID=k.Product_ID" 
				;
	
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, dtaList1);
		
		/******************
		 * Merges the inventory items and the bills of materials
		 ******************/
		dta = Utils.mergeHastables(dta, dtaList1);
		
		// Keys are the uppercased English names and values the uppercased translations. These
		// match what getDetListCaptionsS returns, so dtaList keys line up with columnNames.
		Hashtable<String,String> map = new Hashtable<String,String>();
		
		String namesS[]= {
			"Product_Number",
			"Product_Name",
			"Quantity",
			"Item_Type"
		};
		
		for(String entry: namesS) {
			String val = ConfigureAttr.translateCaptionFromEnglish(entry);
			map.put(entry.toUpperCase(), val.toUpperCase());
		}  
		
		
		mapToObject(dta, dtaList, map);
		
	}

	/**
	 * Loads the items of the given stock kit
	 * @param recordId - this value is used to get data
	 */
	protected void downloadRefData(String recordId){
		
		// Runs the same two queries as downloadTheData but for the given id. The inventory query
		// here does not select Product_ID.
		Hashtable<String,Vector<String>> dta = new Hashtable<String,Vector<String>>();
		initDataSet(attrStr, dta);

		
		String sql = "SELECT " +
				"p.Product_Number, p.Product_Name, k.Quantity, k.Item_Type" + 
					" FROM CatProduct p, StockItemKit k" +
					" WHERE " + " k.StockKit_ID='"+ escapeQuotes(recordId) + "'" +
					" AND " +
					" k.Item_Type='Inventory item'" +
					" AND " + 
					" p.Product_Number=k.Product_ID" +
					" AND " + 
					" k.Item_Type='Inventory item' " 
					;

		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, dta);
		
		Hashtable dtaList1 = new Hashtable() ;
		
		initDataSet(attrStr, dtaList1);
		
		sql = "SELECT " +
				"s.StockKit_ID AS Product_Number, s.Description AS Product_Name,  k.Quantity, k.Item_Type" + 
				" FROM StockItemKit k, StockKit s" +
				" WHERE " + " k.StockKit_ID='"+ escapeQuotes(recordId) + "'" + " AND " + 
				" k.Item_Type='Bill of Materials'" +
				" AND " +
				" s.StockKit_ID=k.Product_ID" 
				;
	
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, dtaList1);
		
		/******************
		 * Merges the inventory items and the bills of materials
		 ******************/
		
		dta = Utils.mergeHastables(dta, dtaList1);
		
		Hashtable<String,String> map = new Hashtable<String,String>();
		
		String namesS[]= {
				"Product_Number",
				"Product_Name",
				"Quantity",
				"Item_Type"
			};
			
		for(String entry: namesS) {
				String val = ConfigureAttr.translateCaptionFromEnglish(entry);
				map.put(entry.toUpperCase(), val.toUpperCase());
		}  
			
			
		mapToObject(dta, dtaList, map);
		
	}


	/**
	 * Same lookup as the stock kit model: column index to caption to vector. Any out-of-range
	 * index gives null.
	 */
	public Object getValueAt(int row, int col) {
		if(row<0 || col<0){
			return null;
		}
		// quick trick to avoid an exception with SORTING AND REMOVING COLUMN
		String strV = null;
		int sz = columnNames.size();
		if(col<sz){
			strV = columnNames.elementAt(col);
		} 	

		Vector<? extends Object> data =null;
		if(strV != null){
			data = (Vector<? extends Object>) dtaList.get(strV);
		} 
		if(data!=null && data.size()>row ){
			return data.elementAt(row);
		} else {
			return null;
		}
	} 

	public int getRowCount() {
		// The row count comes from whichever column the key set of dtaList lists first.
		Vector<String> keySet = new Vector(dtaList.keySet());   
		String key = keySet.get(0);
		Vector <String> data = (Vector<String>) dtaList.get(key.toUpperCase());
		if(data == null ) {
			return 0;
		} else {
			return data.size() ;
		}
	}  

	/**
	 * Shared by every instance, so translation runs once until langageChanged is set.
	 */
	static String [] cNames = null;
	
	public StockKitItemTableModel(String selection, boolean srchName) {
		super(selection,srchName);
	}

	protected void setupColumnNames(){
		if(cNames==null || langageChanged){
			cNames=getDetListCaptionsS(false);
			langageChanged=false;
		}
		
		// Unlike the stock kit model, every caption is added. Duplicates are removed afterwards,
		// for example when two attributes translate to the same caption.
		for(int i =0;i<cNames.length; i++){
			columnNames.add(new String(cNames[i] ).toUpperCase());			
		}
		
		columnNames=NumberUtils.removeDuplicates(columnNames);
	}
	
	/**
	 * addNull appends a trailing null entry; setupColumnNames passes false.
	 */
	public static String [] getDetListCaptionsS(final boolean addNull){
		Vector<String> out=new Vector<String>();
		
		String namesS[]= {
				"Product_Number",
				"Product_Name",
				"Quantity",
				"Item_Type"
		};
		
		for(String entry: namesS) {
			String val = ConfigureAttr.translateCaptionFromEnglish(entry);
			out.add(val.toUpperCase());
		}  
		
		if(addNull){
			out.add(null);
		}
		String a[]=new String[1];
		try {
			a=out.toArray(a);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return a;
	}
}
