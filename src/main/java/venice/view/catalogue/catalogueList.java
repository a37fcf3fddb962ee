package venice.view.catalogue;

import javax.swing.JDesktopPane;

import venice.view.TableSorter;
import venice.view.pos.PosInventoryList;

/**
 * The catalogue product list of PosInventoryList, opened on a query of its own: the products of
 * one product group. PosInventoryList would replace a full query by the whole catalogue; this
 * list keeps it until a search or a letter narrows the list.
 */
@SuppressWarnings("serial")
public class catalogueList extends PosInventoryList
{
	/**
	 * @param sql a full SELECT of the products to list (Product_Number first)
	 */
	public catalogueList(String name, JDesktopPane desktop, String sql)
	{
		super(name, desktop, sql);
	}

	@Override
	protected void setupSorter()
	{
		// The constructor's query (kept in sql by TheList) stands until a search sets refreshSql.
		if ((refreshSql == null || refreshSql.length() == 0) && sql != null && sql.trim().length() > 0)
			sorter = new TableSorter(new catalogueTableModel(sql, true));
		else
			super.setupSorter();
	}
}
