package venice.view.accounting;

import javax.swing.JDesktopPane;

import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;

/**
 * The bank and cash accounts (AccountCash) with the current balance of their ledger accounts;
 * a row opens the account's details (its register, month balances and reconciliation).
 */
public class AccountCashList extends TheList
{
	TheDetails details;

	public AccountCashList(String title, JDesktopPane desktop)
	{
		super(title, desktop);
	}

	protected void setupSorter()
	{
		if (refreshSql == null || refreshSql.length() == 0)
			sorter = new TableSorter(new AccountCashTableModel());
		else
			sorter = new TableSorter(new AccountCashTableModel(refreshSql));
	}

	/** sql: a condition on AccountCash (alias c) or AccountInfo (alias a); empty lists all. */
	public void refreshTheList(String sql)
	{
		String query = "SELECT c.*, a.Current_Balance FROM AccountCash c INNER JOIN AccountInfo a ON c.Linked_Account=a.Account_Number ";
		if (sql != null && sql.length() > 0)
			query += " WHERE " + sql;
		query += " ORDER BY c.Account_Number ";
		refreshSql = query;
		super.refreshTheList();
	}

	protected TheDetails getTheDetails(int selectedRow)
	{
		recordId = (String) sorter.getValueAt(selectedRow, 0);
		if (details != null)
			details.dispose();
		details = new AccountCashDetails(null, this, recordId);
		return details;
	}
}
