package venice.view.accounting;

import javax.swing.ListSelectionModel;

import venice.utils.PropNames;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;

/**
 * The bank and cash accounts of the accounting module: the account list, and the cash
 * transactions found by the search form (transactionsCashSearch) in a list of their own, each
 * opening the ledger transaction it belongs to.
 */
public class AccountCashPane extends venice.view.MainPane
{
	TheList transactionsList;

	public AccountCashPane()
	{
		super();
	}

	protected void createTheList()
	{
		docList = new AccountCashList(PropNames.getS("bt_bank_account"), desktop);
		docList.setListSelectionModel(ListSelectionModel.SINGLE_SELECTION);
	}

	protected void setupSerachForm()
	{
		sForm = new transactionsCashSearch("", this);
		desktop.add(sForm, TOOLLAYER);
	}

	/**
	 * Shows the cash transactions (CashTransactionInfo) meeting sql, a condition on their id,
	 * date, classification and state; an empty condition shows them all.
	 */
	public void runSearchTransactions(String sql)
	{
		String query = "SELECT Transaction_ID, Transaction_Date, Debit AS Deposit, Credit AS Withdrawal, "
				+ " Classification, Comment, State FROM CashTransactionInfo ";
		if (sql != null && sql.length() > 0)
			query += " WHERE " + sql;
		query += " ORDER BY Transaction_Date, Transaction_ID ";
		if (transactionsList != null)
			transactionsList.dispose();
		transactionsList = new TheList(PropNames.getS("bt_transactions_caption"), desktop, query)
		{
			protected void setupSorter()
			{
				sorter = new TableSorter(new TransactionsCashTableModelA(this.sql));
			}

			/** The ledger transaction the cash transaction belongs to, when it has one. */
			protected TheDetails getTheDetails(int selectedRow)
			{
				String id = (String) sorter.getValueAt(selectedRow, 0);
				java.util.Vector<java.util.Vector<String>> rows = venice.db.UseDB.selectP(
						"SELECT Reference FROM CashTransactionInfo WHERE Transaction_ID=?", id);
				if (rows.size() == 0 || rows.get(0).get(0) == null || rows.get(0).get(0).length() == 0)
					return null;
				return new TransactionsDetails(null, AccountCashPane.this, rows.get(0).get(0));
			}
		};
		desktop.add(transactionsList, DOCLAYER);
		transactionsList.setSize(getWidth() - 6, 300);
		transactionsList.setLocation(0, 180);
		transactionsList.setVisible(true);
	}
}
