package venice.view.stock.bom;

import javax.swing.JDesktopPane;

import venice.view.TableSorter;
import venice.view.TheDetails;

/**
 * The list of the bills of materials (StockKit rows): the list of the BOM tab, where a row opens
 * the kit's details, and the kit picker of the order forms, which take the kit id of the picked
 * row (column 0). Unlike its superclass, it lists every kit.
 */
@SuppressWarnings("serial")
public class StockBMList extends StockKListSearch {

	public StockBMList(String heading, JDesktopPane desktopV) {
		super(heading, desktopV);
	}

	/**
	 * All the kits, or the ones the last search gave.
	 */
	protected void setupSorter() {
		if (refreshSql == null || refreshSql.length() == 0)
			theTableModel = new StockBMTableModel();
		else
			theTableModel = new StockBMTableModel(refreshSql);
		sorter = new TableSorter(theTableModel);
	}

	/**
	 * Lists the kits whose own product (the CatProduct row with the kit id, and its StockItem rows)
	 * matches the stock search clause sql, on p (StockItem) and c (CatProduct); every kit when sql
	 * is empty.
	 */
	public void refreshTheList(String sql) {
		String query = "SELECT k.* FROM StockKit k ";
		if (sql != null && sql.trim().length() > 0)
			query += " WHERE k.StockKit_ID IN (SELECT c.Product_Number FROM CatProduct c "
					+ " LEFT JOIN StockItem p ON p.Product_ID = c.Product_Number WHERE " + sql + ")";
		query += " ORDER BY k.StockKit_ID";
		refreshTheListA(query);
	}

	/**
	 * The details of the kit in the row.
	 */
	protected TheDetails getTheDetails(int selectedRow) {
		recordId = getRecordID(selectedRow);
		if (details != null)
			details.dispose();
		details = new StockBMDetails(null, this, recordId);
		return details;
	}
}
