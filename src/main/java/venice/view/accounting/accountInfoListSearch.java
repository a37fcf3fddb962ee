package venice.view.accounting;

import javax.swing.JDesktopPane;

import venice.utils.JParentPanel;
import venice.view.TableSorter;
import venice.view.TheList;

/**
 * The postable accounts offered for a new journal entry of a transaction: those not yet in the
 * transaction. A click hands the row ("number#name#...") to the journal entries panel.
 */
public class accountInfoListSearch extends TheList
{
	public accountInfoListSearch(String title, JDesktopPane desktop, JParentPanel details, String transactionId)
	{
		super(title, desktop, details, createSql(transactionId));
		keyValuePos = -2;
	}

	static String createSql(String transactionId)
	{
		String sql = "SELECT * FROM AccountInfo WHERE Account_Type='Details' ";
		if (transactionId != null && transactionId.length() > 0)
			sql += " AND Account_Number NOT IN (SELECT ACCOUNT_NUMBER FROM TransactionAccInfoX WHERE TRANSACTION_ID='"
					+ transactionId.replace("'", "''") + "') ";
		return sql + " ORDER BY Account_Number ";
	}

	protected void setupSorter()
	{
		sorter = new TableSorter(new AccountInfoTableModel(refreshSql));
	}
}
