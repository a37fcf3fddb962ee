/*
 * Builds a table model listing the inventory items of one stock kit, together with those of each
 * bill-of-materials kit directly inside it. downloadTheData runs SQL queries into hashtables that
 * map each column name to a vector of strings. It then folds in the nested kits' rows, appends a
 * Selected column and renames columns to translated upper-case captions. getValueAt finds a cell
 * by looking up that caption in dtaList. Captions are cached in the static cNames array, which all
 * instances share and which is rebuilt when langageChanged is set.
 */
package venice.view.stock.bom;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.stock.StockTableModel;

public class ConsolidatesStockTableModel extends StockTableModel{
	/**
	 * Setting this to true makes the next setupColumnNames call rebuild cNames, and that call
	 * resets it to false.
	 */
	public static boolean langageChanged = false;
	public static final String [] attrStr = {"PRODUCT_NUMBER","PRODUCT_NAME",
		"QUANTITY","QUANTITY_TOTAL","StockKit_ID",null};
	/**
	 * Captions shared by every instance; this stays null until the first setupColumnNames call
	 * fills it.
	 */
	public static String [] cNames = null;
 
	public ConsolidatesStockTableModel(String searchStr){
		super(searchStr);
	}
	
	// doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escapeSqlLiteral(String value){
		if(value == null) return null;
		return value.replace("'", "''");
	}

	/**
	 * Only one level of nesting is expanded: the kits found under recordId are queried for their
	 * inventory items, but not for kits of their own.
	 */
	protected void downloadTheData(String recordId) {
		keyName = "PRODUCT_NUMBER";
		Hashtable<String,Vector<String>> dta = new Hashtable<String,Vector<String>>();
		initDataSetU(attrStr, dta);
		// first get all the items 
		String sql = "SELECT p.*, i.QUANTITY_TOTAL, k.QUANTITY, k.PRODUCT_ID  FROM CatProduct p, StockItemKit k, StockItem i WHERE  k.StockKit_ID='" + escapeSqlLiteral(recordId) + "' AND  k.Item_Type='Inventory item' " +
				" AND p.PRODUCT_NUMBER=k.PRODUCT_ID  " +
				" AND i.PRODUCT_ID = k.PRODUCT_ID";
		UseDB.getInstance();
		UseDB.selectSet(sql,dta);

		// get all the items kits
		Hashtable<String,Vector<String>> dtaList1 = new Hashtable<String,Vector<String>>();
		dtaList1.put("StockKit_ID",new Vector<String>());
		initDataSetU(attrStr, dtaList1);
		sql = "SELECT s.StockKit_ID   FROM StockItemKit k, StockKit s WHERE  k.StockKit_ID='" + escapeSqlLiteral(recordId) 
				+ "' AND " + "  k.Item_Type='Bill of Materials' AND " +
				" s.StockKit_ID=k.PRODUCT_ID";

		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql,dtaList1);

		Vector<String> dtaListV = dtaList1.get("StockKit_ID");
		// now the loop 
		for(String entryId : dtaListV){
			sql = "SELECT p.*, i.QUANTITY_TOTAL, k.QUANTITY, k.PRODUCT_ID   FROM CatProduct p, StockItemKit k, StockItem i " +
					"WHERE  k.StockKit_ID='" + escapeSqlLiteral(entryId) + "' AND  k.Item_Type='Inventory item' " +
					" AND p.PRODUCT_NUMBER=k.PRODUCT_ID AND k.Item_Type='Inventory item' " +
					 " AND i.PRODUCT_ID = p.PRODUCT_NUMBER";
			Hashtable<String,Vector<String>> dtaListA = new Hashtable<String,Vector<String>>();
			initDataSetU(attrStr, dtaListA);
			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(sql,dtaListA);
			// Each nested kit's rows are folded into dta, with PRODUCT_NUMBER passed as the key
			// column and QUANTITY as the value column.
			dta = Utils.mergeHastablesSumVals(dta,dtaListA,"PRODUCT_NUMBER","QUANTITY");
		}
		Hashtable<String,String> map = new Hashtable<String,String>();
		String [] namesS = {"PRODUCT_NUMBER","PRODUCT_NAME","QUANTITY","QUANTITY_TOTAL"};
		for(String entry : namesS){
			String val = ConfigureAttr.translateCaptionFromEnglish(entry);
			map.put(entry.toUpperCase(),val.toUpperCase());
		}
		// attributes selected
		map.put("Selected","Selected");	// every row starts unselected

		// Selected gets one "false" per product row, so three products give three entries and its
		// length matches the key column.
		Vector keyV = dta.get("PRODUCT_NUMBER");
		int sz = keyV.size(); 
		Vector valS = new Vector();
		for(int i=0;i<sz; i++){
			valS.add("false");
		}
		dta.put("Selected",valS);

		mapToObject(dta, dtaList, syntList,map);
	}
	protected void mapToObject(Hashtable dta, Hashtable dtaList, 
			Hashtable syntaxH, Hashtable<String,String> attrMap, boolean upper){
		dtaList.clear();

		// dta must hold at least one column, because the first key is read unconditionally.
		// keyName, when set, replaces it as the column that fixes the row count size0.
		Vector keys = new Vector(dta.keySet());
		String vv = (String)keys.elementAt(0);
		if(keyName != null && keyName.length() > 0){
			vv = keyName;
		}
		// the first get its size
		int size0=0;
		if(dta != null && vv != null){
			Vector valueData0 = (Vector)dta.get(vv);
			if(valueData0 != null)
				size0 = valueData0.size();
		}

		for(int k=0;k<keys.size();k++){
			String key = (String)keys.elementAt(k);
			Vector setData = new Vector();
			Vector valueData = (Vector)dta.get(key);
			String syntax = (String)syntaxH.get(key);
			if(valueData.size() == size0){
				for(int i=0;i<valueData.size();i++){
					Object cmp = createObject(syntax);
					cmp = processDataType(cmp,(String)valueData.elementAt(i));
					setData.add(cmp);
				}
			} else {
				// A column whose length differs from the key column is replaced by blanks: with 4
				// key rows and 2 values, it yields 4 objects built from empty strings.
				for(int i=0;i<size0;i++){
					Object cmp = createObject(syntax);
					cmp = processDataType(cmp,"");
					setData.add(cmp);
				}
			}
			// The key column is always kept under its raw name, and also under its caption when
			// attrMap has one. Other columns without a caption keep their raw name.
			if(key.equalsIgnoreCase(vv)){
				dtaList.put(key, setData);
			}
			String key0 = key;
			if(upper) key0 = key.toUpperCase();
			String wrkKey = (String)attrMap.get(key0);
			if(wrkKey == null && ! key.equals(vv)) wrkKey = key;
			if(wrkKey != null){
				if(setData != null)
					dtaList.put(wrkKey, setData);
				else
					dtaList.put(wrkKey,"");
			}
		}
	}	

	public int getRowCount(){
		// Every column has the same length after mapToObject, so the first key's column gives the
		// count whatever the hashtable order. An empty dtaList would throw here.
		Vector<String> keySet = new Vector<String>(dtaList.keySet());
		String key = keySet.get(0);
		Vector data = (Vector)dtaList.get(key);
		if(data == null) return 0;
		return data.size();
	}

	protected void setupColumnNames(){
		keyName = "PRODUCT_NUMBER"; 
		if(cNames == null || langageChanged){
			cNames = getDetListCaptionsS(false);
			langageChanged = false;
		}
		for (int i=0; i<cNames.length; i++){
			columnNames.add(new String(cNames[i]).toUpperCase());
		}
		columnNames = NumberUtils.removeDuplicates(columnNames);
	}

	public static String[] getDetListCaptionsS(boolean addNull){
		Vector out = new Vector();
		String [] vals = {"PRODUCT_NUMBER","PRODUCT_NAME","QUANTITY",
			"QUANTITY_TOTAL"};
		for(String val : vals){
			String value = ConfigureAttr.translateCaptionFromEnglish(val);
			out.add(value.toUpperCase());
		}
		if(addNull) out.add(null);
		// toArray allocates a new array when there is more than one caption, so this length-1 seed
		// only sets the element type.
		String [] arr = new String[1];
		try {
			arr = (String[])out.toArray(arr);
		} catch(Exception ex){
			ex.printStackTrace();
		};
		return arr;
	}

	/**
	 * Columns are resolved by caption: columnNames holds the same upper-cased translations used as
	 * map values in downloadTheData. The Selected column has no caption there, so its values are
	 * never returned.
	 */
	public Object getValueAt(int row, int col){
		if(row < 0 || col < 0) return null;
		String strV = null;
		int sz = columnNames.size();
		if(col < sz) {
			strV = columnNames.elementAt(col);
		}
		Vector data = null;
		if(strV != null)
			data = (Vector) dtaList.get(strV);

		if(data != null && data.size() > row) {
			return data.elementAt(row);
		}
		return null;
	}
}
