/*
 * Lists products whose stock, summed across all StockItem rows, is below the minimum, and maps
 * them into the column-keyed dtaList behind the JTable. downloadTheData() builds a grouped,
 * summing query for the inherited loader. downloadTheData(String) runs a query through UseDB,
 * copies into a second table only the rows whose total is below the minimum, adds translated
 * captions and a Selected column of "false" values, then calls mapToObject. getRowCount and
 * setupColumnNames work as in the per-warehouse model, using their own static caption cache.
 */
package venice.view.stock;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.view.ConfigureAttr;

/**
 * <p>Title: StockAlertsTableModelConsolidated </p>
 * <p>Description: Model for JTable: query-select instead of table-select </p>
 */

public class StockAlertsTableModelConsolidated extends StockTableModel {
	/**
	 * Set this to true to make setupColumnNames rebuild this class's own static cNames; it is
	 * reset to false after the rebuild.
	 */
	public static boolean langageChanged = false;
	/**
	 * Default Constructor
	 */
	public StockAlertsTableModelConsolidated() {	}

	/**
	 * User defined query
	 * @param whereS
	 */
	public StockAlertsTableModelConsolidated(String whereS) {
		super(whereS);
	}
	/**
	 * The key name 
	 */
	public static  String keyNameS = "Product_Number";
	protected  String keyName = "Product_Number";
	public static final String[] attrStr={
		"Product_Number", "Product_Name", "QUANTITY_TOTAL", "QUANTITY_MIN", "QUANTITY_MAX", null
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
		// The cache is separate from StockAlertsTableModel's, so each model needs its own
		// langageChanged flag set after a language switch.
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
		columnNames =NumberUtils.removeDuplicates(columnNames);
	}
	/**
	 * Gets captions for Product Attributes
	 * @return
	 */
	public static String[] getDetListCaptionsS(){
		Vector out = new Vector();
		String value = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
		out.add(value.toUpperCase());
		Vector<Integer> intV = new Vector<>();
		intV.add(0);intV.add(1);
		Vector<String> out1 = ConfigureAttr.getLstCaptionsT("CatProduct", intV);
		for(String entry:out1) {
			out.add(entry);
		}
		out =NumberUtils.removeDuplicates(out);
		// out holds at least the product-number caption; toArray reuses the one-slot array for a
		// single entry and allocates a larger one otherwise.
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
		// The WHERE clause filters single rows before SUM, so the summed total can still reach the
		// minimum; e.g. two rows of 3 with minimum 5 each pass, but their sum of 6 does not, which
		// is why downloadTheData(String) checks again.
		String query = "SELECT c.Product_Number, c.Product_Name,  "
			+ " c.Price, c.Cost, c.Category,   p.Product_ID, "
			+" SUM(p.QUANTITY_TOTAL) AS " + " QUANTITY_TOTAL, QUANTITY_MIN"
			+" FROM StockItem p, CatProduct c "
			+ " WHERE p.Product_ID = c.PRODUCT_NUMBER " 
			+" AND QUANTITY_TOTAL < p.QUANTITY_MIN "
			+ " GROUP BY " 
			+" c.Product_Number, p.Product_ID,   c.Product_Name,  "
			+ " c.Price, c.Cost, c.Category, QUANTITY_MIN ";
		super.downloadTheData(query); 
	}
//	get Data for table	
	protected void downloadTheData(String query){
		/*
		 * Select the records, then keep only those whose
		 * total quantity is below the minimum quantity
		 */
		Hashtable<String, Vector<String>> dta = new Hashtable<>();
		// dta receives the raw query result, and dtaA, set up with the same columns, receives only
		// the rows that pass the check.
		initDataSetU(attrStr, dta);
		Hashtable<String, Vector<String>> dtaA = new Hashtable<>();
		initDataSetU(attrStr, dtaA);
		UseDB.getInstance();
			UseDB.selectSet(query, dta);
		Vector<String> totalV =  dta.get("QUANTITY_TOTAL");
		Vector<String> minV =  dta.get("QUANTITY_MIN"); 
		Vector<String> keys =  new Vector<>(dta.keySet());
		// For each column, every row index where the total is below the minimum is appended to
		// that column in dtaA. The same test runs for each column, so all columns keep the same
		// rows in the same order.
		for(String key:keys){
			for(int i = 0; i < totalV.size(); i++){
				String totalS = totalV.get(i);
				// Every column in dta must have at least as many entries as QUANTITY_TOTAL, or
				// get(i) throws.
				String minS = minV.get(i);
				double totalD = NumberUtils.stringToMoney(totalS);
				double minD = NumberUtils.stringToMoney(minS);
				// Written as the negation of >=, so a row is kept whenever total >= minimum is
				// false; e.g. total 6 against minimum 5 is dropped, and total 4 is kept.
				if(!(totalD >= minD)){
					Vector<String> valV = dta.get(key);
					String valS = valV.get(i);
					Vector<String> valA = dtaA.get(key);
					valA.add(valS);
				}
			}
		}
		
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
		// The row count is taken from the filtered dtaA, so Selected has exactly one "false" per
		// remaining product.
		Vector keyV = dtaA.get("PRODUCT_NUMBER");
		int sz = keyV.size();
		Vector valS = new Vector<>();
		for(int i = 0; i < sz; i++) {
			valS.add("false");
		}
		dtaA.put("Selected", valS);
		mapToObject(dtaA, dtaList, syntList, map);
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
			// values; e.g. a 0-entry column checked against 3 keys becomes 3 blanks.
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
			if(key.equalsIgnoreCase(keyColumn)) {
				dtaList.put(key, setData);
			}
			String key0 = upper? key.toUpperCase():key;
			String wrkKey= attrMap.get(key0);
			// Unmapped columns keep their raw name, except the key column, which is stored only
			// under its raw name just above.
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
		// Counts rows from the column under the upper-cased translated product-number caption;
		// returns 0 before any load or when no column has that name.
		String key =ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
		Vector data = (Vector) dtaList.get(key.toUpperCase());
		if (data == null) {
			return 0;
		} else {
			return data.size();
		}
	}		

}
