/*
 * Serves the stock kit table as a table model. downloadTheData runs the StockKit query and stores
 * each column's values in dtaList under its translated caption. setupColumnNames builds the column
 * headers from a static caption list. getValueAt and getRowCount read those vectors back by
 * caption. stockKitPresent is a static check for whether any kit row exists.
 */
package venice.view.stock.bom;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

public class StockBMTableModel extends TheTableModel {

	public static boolean langageChanged=false;

	public static String keyNameS ="StockKit_ID";


	public static final String[] attrStr={
			"STOCKKIT_ID",
			"DESCRIPTION",
			"QUANTITY",
			null
	};


	protected void setupColumnNames(){
		keyName = "STOCKKIT_ID";
		if(cNames==null || langageChanged){
			cNames=getDetListCaptionsS();
			langageChanged=false;
		}
		// The bound is cNames.length-1, so the last caption is never added; three captions give
		// two column names.
		for(int i =0;i<cNames.length-1; i++){
				columnNames.add(new String(cNames[i].toUpperCase() ));			
		}
	}

	public static String [] getDetListCaptionsS(){
		Vector<String> out=null;
		Vector<Integer> intV = new Vector<Integer>();
		// These are attribute positions in the StockKit caption configuration; position 2 is left
		// out.
		intV.add(0); // Stock kit id
		intV.add(1); // description id
		intV.add(3); // quantity
						
		out=ConfigureAttr.getLstCaptionsT("StockKit", intV);
		out=NumberUtils.removeDuplicates(out);
							
		// toArray returns a new array when out has more than one element; if it throws, the
		// one-element array of null is returned.
		String a[]=new String[1];
		try {
			a=out.toArray(a);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return a;
	}
	
	public int getRowCount() {
		// Row count is the size of the vector held under keyName; before any data is loaded, no
		// vector exists and the count is 0.
		Vector <String> data = (Vector<String>) dtaList.get(keyName);
		if(data == null ) {
			return 0;
		} else {
			return data.size() ;
		}
	}  

	public StockBMTableModel() {
	}
	
	public StockBMTableModel(String sql) {
		super(sql);
	}

	protected void downloadTheData(){
		String query = "SELECT *  FROM StockKit  ";
		downloadTheData(query);
	}

	public static boolean stockKitPresent() {
		Hashtable<String,String> data = new Hashtable<String,String>() ;
		data.put("COUNT", new String());
		String query = "SELECT COUNT(*)  FROM StockKit  ";
		// selectUnique fills the preset COUNT key; the text is then parsed, and any count above 0
		// means at least one kit exists.
		UseDB.selectUnique(query, data);
		String val = data.get("COUNT");
		int valI = NumberUtils.stringToInt(val);
		boolean res = (valI > 0) ; 
		return res; 
	}

	protected void downloadTheData(String query){
		Hashtable<String,Vector<String>> dta = new Hashtable<String,Vector<String>>();
		initDataSetU(attrStr, dta);
		UseDB.getInstance();
		UseDB.selectSet(query, dta);		

		Hashtable<String,String> map = ConfigureAttr.getTableAttrsLangH("StockKit");
		
		// Sets the caption for the key column explicitly, replacing any translated caption for
		// STOCKKIT_ID.
		map.put("STOCKKIT_ID", "STOCK KIT ID");

		mapToObject(dta, dtaList, map);
		
	}
	
	/**
	 * The column index is resolved to a caption through columnNames, then to a vector in dtaList.
	 * A negative index, a column past columnNames or a row past the vector all give null rather
	 * than an exception.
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
	
}
