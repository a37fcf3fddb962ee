/*
 * Table model for warehouse locations, showing one column fed from the Warehouse_Name entry of the
 * column-keyed dtaList that UseDB.selectSet fills. A static helper fetches just the names into a
 * fresh map for callers that need a plain list.
 */
package venice.view.warehouse;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.view.TheTableModel;

public class WarehouseTableModel extends TheTableModel {

	public WarehouseTableModel() {
		super();
	}
	public WarehouseTableModel(String query) {
		super(query);
	}
	/* (non-Javadoc)
	 * @see venice.view.TheTableModel#setupColumnNames()
	 */
	protected void setupColumnNames() {

		String[] cNames = {"Warehouse Name"};
		for (int i=0; i<cNames.length; i++) 
			columnNames.add(new String(cNames[i]));
	}

	/* (non-Javadoc)
	 * @see venice.view.TheTableModel#getRowCount()
	 */
	public int getRowCount() {
		// Row count comes from the Warehouse_Name column vector; before any download that key is
		// absent, so the table reports zero rows.
		Vector dta = (Vector)(dtaList.get("Warehouse_Name"));
		if (dta == null) return 0;
		else	return dta.size();
	}

	/* (non-Javadoc)
	 * @see venice.view.TheTableModel#downloadTheData()
	 */
	protected void downloadTheData() {
	    String SQLStatement = 
	    		"SELECT * " +
	    		"FROM StockWLocation " ;

	    UseDB db = UseDB.getInstance();
	    db.selectSet(SQLStatement,dtaList);
	}
	
	public static Vector<String> downloadTheDataS() {
		Hashtable<String,Vector<String>> dtaList = new Hashtable<String,Vector<String>>();
		// The key is seeded before the query, so the lookup below has a vector to return even if
		// selectSet adds no rows to it.
		dtaList.put("Warehouse_Name",new Vector<String>());
	    String SQLStatement = 
	    		"SELECT Warehouse_Name " +
	    		"FROM StockWLocation " ;

	    UseDB db = UseDB.getInstance();
	    db.selectSet(SQLStatement,dtaList);
	    Vector<String> vals = (Vector<String>) dtaList.get("Warehouse_Name");
	    return vals;
	}
}
