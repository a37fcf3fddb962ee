/*
 * Loads StockItem rows whose total quantity is below their minimum, joins them with catalog
 * product data, and maps the result into the column-keyed dtaList behind the JTable.
 * downloadTheData() builds the query and passes it to the inherited loader.
 * downloadTheData(String) runs a query through UseDB, adds translated captions and a Selected
 * column of "false" values, then calls mapToObject. mapToObject converts each column and stores it
 * under its display caption. getRowCount counts rows from the product-number column in dtaList,
 * and setupColumnNames builds headers from a static caption cache.
 */
package venice.view.stock;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.view.ConfigureAttr;

/**
 * <p>Title: StockAlertsTableModel </p>
 * <p>Description: Model for JTable: query-select instead of table-select </p>
 */

public class StockAlertsTableModel extends StockTableModel {
	/**
	 * Set this to true to make setupColumnNames rebuild the shared cNames cache; it is reset to
	 * false after the rebuild.
	 */
	public static boolean langageChanged = false;
	/**
	 * Default Constructor
	 */
	public StockAlertsTableModel() {	}

	/**
	 * User defined query
	 * @param whereS
	 */
	public StockAlertsTableModel(String whereS) {
		super(whereS);
	}
	/**
	 * The key name 
	 */
	public static  String keyNameS = "Product_Number";
	protected  String keyName = "Product_Number";
	public static final String[] attrStr={
		"Product_Number", "Product_Name", "Product_Description", "Price", "Cost", "Category", 
		"Manufacturer_Code", "Bar_Code", "Cost_tax_inclusive", "Tax", "UOM", 
		"QUANTITY_TOTAL", "QUANTITY_MIN", "QUANTITY_MAX",
		"LOCATION", null
	};
	public static String[] cNames = null;
	public static String[] namesS={"QUANTITY_TOTAL", 
		"QUANTITY_MIN", "QUANTITY_MAX"};
/**
 * It will be used to set the supplier status. 
 * Records been processed in order to create the purchase orders
 * or to place them in ready to receive status
 * @param recordIds
 * @param status
 */
	public static void updateStockSupplierStatus(Vector recordIds, String status) {
		// Writes one StockSupplier record per product ID, keyed by Product_ID, with the fixed text
		// "Purchase Order Created" as Status.
		for(int i = 0; i< recordIds.size(); i++){
			String recordId = (String)recordIds.elementAt(i);
			Hashtable data = new Hashtable();
			data.put("Product_ID", recordId);
			data.put("Status", "Purchase Order Created");
			String[] attrStr = {"Product_ID", "CUSTOMER_ID","Status"};
			ConfigureAttr.writeTextIdToDB("StockSupplier", attrStr, 
					data, "Product_ID");
		}
	}
	/**
	 * Set up columns names
	 */
	protected void setupColumnNames(){
		keyName =  "Product_Number".toUpperCase();
		// cNames is static, so every instance reuses the captions from the first build until
		// langageChanged is set.
		if(cNames == null||langageChanged){
			cNames = getDetListCaptionsS();
			langageChanged = false;
		}
		for(int i = 0; i < cNames.length; i++){
 			 columnNames.add(new String(cNames[i].toUpperCase()));
		}
		for(String entry:namesS) {
			String val = ConfigureAttr.translateCaptionFromEnglish(entry);
			val = val.replaceAll("_", " ");
			columnNames.add(val.toUpperCase());
		}
		// Removing duplicates means a quantity caption that is already among the product captions
		// appears only once.
		columnNames =NumberUtils.removeDuplicates(columnNames);
	}
	/**
	 * Gets captions for Product Attributes
	 * @return
	 */
	public static String[] getDetListCaptionsS(){
		Vector out = new Vector();
		// The product-number caption comes first, followed by the CatProduct captions at indices 0
		// and 1, with duplicates removed.
		String value = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
		out.add(value.toUpperCase());
		Vector<Integer> intV = new Vector<>();
		intV.add(0);intV.add(1);
		Vector<String> out1 = ConfigureAttr.getLstCaptionsT("CatProduct", intV);
		for(String entry:out1) {
			out.add(entry);
		}
		out =NumberUtils.removeDuplicates(out);
		// out holds at least the product-number caption; toArray fills this one-slot array when
		// there is exactly one entry and allocates a larger array otherwise.
		String[] arr = new String[1];
		try {
			arr = (String[])out.toArray(arr);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return arr;
	}
// 	get Data for table	
	protected void downloadTheData(){
		// The minimum check runs on each StockItem row separately, with no summing across rows.
		String query = "SELECT p.*, c.PRODUCT_NAME, c.COST"
			+" FROM StockItem p, CatProduct c "
			+ " WHERE p.Product_ID = c.PRODUCT_NUMBER " 
			+" AND p.QUANTITY_TOTAL < p.QUANTITY_MIN ";
		super.downloadTheData(query); 
	}
//	get Data for table	
	protected void downloadTheData(String query){
		Hashtable<String, Vector<String>> dta = new Hashtable<>();
		initDataSetU(attrStr, dta);
		UseDB.getInstance();
			UseDB.selectSet(query, dta);
		Hashtable<String, String> map =
			ConfigureAttr.getTableAttrsLangH("CatProduct");
		String value = 
			ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
		// StockItem's PRODUCT_ID is shown under the same caption as the catalog product number.
		map.put("PRODUCT_ID", value.toUpperCase());
		String[] namesS={"QUANTITY_TOTAL", 
				"QUANTITY_MIN", "QUANTITY_MAX"};
		for(String entry:namesS) {
			String val = ConfigureAttr.translateCaptionFromEnglish(entry);
			map.put(entry.toUpperCase(), val.toUpperCase());
		}	

		map.put("Selected", "Selected");
		// PRODUCT_NUMBER must be present in dta after initDataSetU, or keyV is null and size()
		// throws.
		Vector keyV = dta.get("PRODUCT_NUMBER");
		int sz = keyV.size();
		Vector valS = new Vector<>();
		for(int i = 0; i < sz; i++) {
			// One "false" per product row, so the Selected column starts unticked and matches the
			// key column's length.
			valS.add("false");
		}
		dta.put("Selected", valS);
		mapToObject(dta, dtaList, syntList, map);
	}
	/** 
	 * Detail File Attributes
	 */
	protected void mapToObject(Hashtable dta, Hashtable dtaList, 
			Hashtable syntaxH, Hashtable<String, String> attrMap,
			boolean upper){
		// The previous contents of dtaList are discarded, so each load replaces the whole table.
		dtaList.clear();
		Vector keys = new Vector(dta.keySet());
		// Hashtable key order is not fixed, so the first-key fallback is arbitrary; a non-empty
		// keyName always overrides it.
		String keyColumn = (String)keys.elementAt(0);;
		if (keyName != null && keyName.length() > 0) {
			keyColumn = keyName;
		}
		keyColumn = keyColumn.toUpperCase();
		int keyCount = 0;
		if(dta != null && keyColumn != null ){
			Vector keyValues =(Vector)dta.get(keyColumn);
			if(keyValues != null) {
				keyCount = keyValues.size();
			}
		}
		for(int k = 0; k <keys.size();k++){
			String key = (String)keys.elementAt(k);
			Vector setData = new Vector();
			Vector valueData = (Vector) dta.get(key);
			String syntax= (String)syntaxH.get(key);;
			// A column whose length differs from the key column is replaced by keyCount empty
			// values; e.g. a 2-entry column checked against 5 keys becomes 5 blanks, so every
			// column has the same height.
			if(valueData.size() == keyCount){
				for(int i=0; i<valueData.size();i++){
					Object cmp = createObject(syntax);
					cmp = processDataType(cmp, (String)valueData.elementAt(i));
					setData.add(cmp);
				}
			} else {
				for(int i=0; i < keyCount; i++){
					Object cmp = createObject(syntax);
					cmp = processDataType(cmp, "");
					setData.add(cmp);
				}

			}
			// The key column is stored under its raw name as well as under any caption found
			// below.
			if(key.equalsIgnoreCase(keyColumn)) {
				dtaList.put(key, setData);
			}
			String key0 = upper? key.toUpperCase():key;
			String wrkKey= attrMap.get(key0);
			// Unmapped columns keep their raw name, except the key column, which then appears only
			// under the raw name set above.
			if(wrkKey == null && !key.equals(keyColumn))
				wrkKey = key;
			if(wrkKey != null){	
				if(setData != null)
					dtaList.put(wrkKey, setData);
				else
					dtaList.put(wrkKey, "");
			}
		}
	}
	
	public int getRowCount() {
		// Looks up the column under the upper-cased translated product-number caption; returns 0
		// before any load or when no column has that name.
		String key =ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
		Vector data = (Vector) dtaList.get(key.toUpperCase());
		if (data == null) {
			return 0;
		} else {
			return data.size();
		}
	}		

}
