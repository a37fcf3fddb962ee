/*
 * Shows the noncurrent detail asset accounts in a single-selection list, where picking a row opens
 * that account's details. The investments search calls runSearchTransactions to show the matching
 * journal transactions in a list placed below it. Both the first query and each refresh filter on
 * assetsCondition.
 */
package venice.view.accounting.accAssets;

import javax.swing.ListSelectionModel;

import venice.utils.PropNames;
import venice.view.MainPane;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TransactionsList;

/**
 * The capital assets: the noncurrent asset accounts, each opening its account details, and the
 * transactions found by the investments search (TransactionsInvestmentsSearch) in a journal list.
 */
public class CapitalAssetPane extends MainPane
{
	/**
	 * Shared by the first query and every refresh, so the list can only ever show noncurrent
	 * detail asset accounts.
	 */
	static final String assetsCondition = " Classification='Asset' AND Class_Term='Noncurrent' AND Account_Type='Details' ";

	TransactionsList transactionsList;

	public CapitalAssetPane()
	{
		super();
	}

	protected void createTheList()
	{
		docList = new TheList(PropNames.getS("bt_asset"), desktop, "SELECT * FROM AccountInfo WHERE " + assetsCondition + " ORDER BY Account_Number ")
		{
			TheDetails details;

			protected void setupSorter()
			{
				// The query from refreshTheList is used when one is set; before the first refresh,
				// the query given to the constructor is used.
				String query = refreshSql != null && refreshSql.length() > 0 ? refreshSql : this.sql;
				sorter = new TableSorter(new AccountInfoTableModel(query));
			}

			public void refreshTheList(String sql)
			{
				String query = "SELECT * FROM AccountInfo WHERE " + assetsCondition;
				// A condition is added after the fixed filter, so a condition of Account_Number >
				// '1500' gives ... AND Account_Number > '1500' ORDER BY Account_Number.
				if (sql != null && sql.length() > 0)
					query += " AND " + sql;
				refreshSql = query + " ORDER BY Account_Number ";
				refreshTheList();
			}

			protected TheDetails getTheDetails(int selectedRow)
			{
				recordId = (String) sorter.getValueAt(selectedRow, 0);
				// Only one account details window stays open, because the previous one is closed
				// before the next is made.
				if (details != null)
					details.dispose();
				details = new AccountInfoDetails(null, this, recordId);
				return details;
			}
		};
		docList.setListSelectionModel(ListSelectionModel.SINGLE_SELECTION);
	}

	protected void setupSerachForm()
	{
		sForm = new TransactionsInvestmentsSearch("", this);
		desktop.add(sForm, TOOLLAYER);
	}

	/**
	 * Shows the journal transactions meeting sql, a condition on their id, date and debit and
	 * credit accounts.
	 */
	public void runSearchTransactions(String sql)
	{
		// The list is created and placed on the first search only; later searches reuse it and
		// just run the new query.
		if (transactionsList == null)
		{
			transactionsList = new TransactionsList(PropNames.getS("bt_transactions_caption"), desktop);
			desktop.add(transactionsList, DOCLAYER);
			transactionsList.setSize(getWidth() - 6, 300);
			transactionsList.setLocation(0, 180);
		}
		transactionsList.refreshTheList(sql);
		transactionsList.setVisible(true);
	}
}
