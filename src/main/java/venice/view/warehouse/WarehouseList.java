/*
 * Lists warehouse locations from StockWLocation: refreshTheList rebuilds the sorter over a model
 * for that query, adding a WHERE clause when a filter is given, then defers to the base pane.
 */
package venice.view.warehouse;

import venice.SetupPrefs;
import venice.view.TableSorter;
import venice.view.TheListPane;

public class WarehouseList extends TheListPane {
	
	SetupPrefs theParentPanel = null;

	public WarehouseList() {
		super();
	}
	
	public WarehouseList(SetupPrefs panel) {
		super();
		theParentPanel = panel;
	}
	
	protected void runChildCommand(String command, String name) {
		// Always passes "Warehouse" as the name; needs the SetupPrefs constructor, since
		// theParentPanel is otherwise null.
		theParentPanel.runChildCommand(command, "Warehouse");
	}
	protected void setupSorter() {
	    sorter = new TableSorter(new WarehouseTableModel());
	}

	public void refreshTheList(String sql) {
		String SQLStatement = new String();
		
	    SQLStatement = 
            	"SELECT * " +
            	"FROM StockWLocation " +
            	" ";
        if (sql != null && sql.length() > 0)
        	SQLStatement += 
            	" WHERE  " + sql;
        
	    sorter = new TableSorter(new WarehouseTableModel(SQLStatement));
	    super.refreshTheList(sql);
	}
}
