package venice.view.accounting;

import venice.view.TableSorter;
import venice.view.order.OrderTableModel1;

/**
 * The work orders of a transaction: the orders list of transactionsOrderDetailsP over the work
 * orders linked to the transaction through AccTransactionWrkOrderX.
 */
public class transactionsWrkOrderDetailsP extends transactionsOrderDetailsP
{
	public transactionsWrkOrderDetailsP(String recordId, Object parent)
	{
		super(recordId, parent);
		refreshTheLists("Entry");
	}

	public void refreshTheLists(String panelName)
	{
		String sql = "SELECT p.* FROM WrkOrdHeader p, AccTransactionWrkOrderX k WHERE k.Transaction_ID='"
				+ (recordId == null ? "" : recordId.replace("'", "''")) + "' AND p.Order_Number=k.Order_Number ";
		orderTableModel = new OrderTableModel1(sql, true);
		theEntryPanel.sorter = new TableSorter(orderTableModel);
		theEntryPanel.refreshTheList();
	}
}
