package venice.view.accounting.accPayment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.view.MainPane;
import venice.view.TableSorter;
import venice.view.TheListPaneS;
import venice.view.TheTableModel;
import venice.view.accounting.TransactionsDetails;
import venice.view.accounting.TransactionsList;

/**
 * The expense transactions (cheques, withdrawals and category payments) embedded in the centre of
 * the expenses pane: id, date, comment, amount and the expense account. The search pane beside it
 * hands a condition on these columns to refreshTheList; without one the current month is shown.
 * A row opens its transaction.
 */
@SuppressWarnings("serial")
public class TransactionsListPaneEmbed extends TheListPaneS
{
	/** The caption over the list; the upload of payments appends its count to it. */
	public static String captionString = PropNames.getS("bt_payments_transactions_summary");

	public JLabel caption;

	protected JDesktopPane desktop;

	static final String[] columns = {"Transaction_ID", "Transaction_Date", "Comment", "Amount", "Account_Name"};

	public TransactionsListPaneEmbed(JDesktopPane desktop)
	{
		super();
		this.desktop = desktop;
		caption = new JLabel(captionString);
		caption.setForeground(Color.WHITE);
		caption.setBorder(new EmptyBorder(3, 10, 3, 10));
		JPanel north = new JPanel(new BorderLayout());
		north.setBackground(new Color(90, 90, 90));
		north.add(caption, BorderLayout.CENTER);
		add(north, BorderLayout.NORTH);
		refreshTheList("");
	}

	/** The model of the rows refreshSql selects (none before the first refresh). */
	protected void setupSorter()
	{
		sorter = new TableSorter(new EmbedTableModel(refreshSql));
	}

	/**
	 * sql: a condition on TransactionInfo (alias t) or on the expense account (alias a); empty
	 * shows the transactions of the current month.
	 */
	public void refreshTheList(String sql)
	{
		String str = "SELECT t.Transaction_ID, t.Transaction_Date, t.Comment, t.Credit AS Amount, a.Account_Name "
				+ " FROM TransactionInfo t, AccountInfo a "
				+ " WHERE t.Classification IN ('Check', 'Withdrawal', 'Expense', 'Payment') "
				+ " AND t.Debit_Account = a.Account_Number ";
		if (sql != null && sql.length() > 0)
		{
			str += " AND " + sql;
		}
		else
		{
			Vector<String> dateStr = CalendarUtil.getMonthDatesStrings();
			str += " AND t.Transaction_Date >= '" + dateStr.elementAt(0) + "' AND t.Transaction_Date <= '"
					+ dateStr.elementAt(1) + "' ";
		}
		str += " ORDER BY t.TRANSACTION_DATE, t.Transaction_ID ";
		refreshSql = str;
		super.refreshTheList();
	}

	/** The total paid by the transactions the condition sql selects. */
	public String calculateTheSum(String sql)
	{
		String str = "SELECT SUM(t.Credit) FROM TransactionInfo t, AccountInfo a "
				+ " WHERE t.Classification IN ('Check', 'Withdrawal', 'Expense', 'Payment') "
				+ " AND t.Debit_Account = a.Account_Number ";
		if (sql != null && sql.length() > 0)
		{
			str += " AND " + sql;
		}
		Vector<String> data = new Vector<String>();
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(str, data);
		if (data.size() == 0)
		{
			return "";
		}
		return data.elementAt(0);
	}

	/** The row picked is kept as the selected row (the one deleteTheRecord removes). */
	public String getSelectedRowVals(int i)
	{
		selectedRow = i;
		return super.getSelectedRowVals(i);
	}

	/** A row opens its transaction; in is the row's values, "#"-separated, the id first. */
	protected void runChildCommand(String in, String name)
	{
		if (in == null || in.length() == 0)
		{
			return;
		}
		String id = in.substring(0, in.indexOf('#') < 0 ? in.length() : in.indexOf('#'));
		if (id.length() == 0 || id.equals("null") || desktop == null)
		{
			return;
		}
		TransactionsDetails doc = new TransactionsDetails(null, null, id);
		MainPane.setFormLocation(doc, null, desktop);
	}

	/**
	 * Deletes the selected transaction with its journal lines (reversing the balances it moved),
	 * or cancels it in audit mode, then shows the list again.
	 */
	protected void deleteTheRecord()
	{
		if (selectedRow < 0 || selectedRow >= sorter.getRowCount())
		{
			return;
		}
		String id = (String) sorter.getValueAt(selectedRow, 0);
		if (id != null && id.length() > 0)
		{
			if (AuditUtils.isAudit())
			{
				TransactionUtils.cancelTransaction(id);
			}
			else
			{
				UseDB.getInstance(Utils.dbName);
				Vector<Vector<String>> rows = UseDB.selectP("SELECT State FROM TransactionInfo WHERE Transaction_ID = ?", id);
				TransactionsList.deleteTheRecord(id, rows.isEmpty() ? null : rows.get(0).get(0));
			}
		}
		selectedRow = -1;
		super.deleteTheRecord();
	}

	/** The rows of the list: the columns the queries of refreshTheList select. */
	static class EmbedTableModel extends TheTableModel
	{
		EmbedTableModel(String query)
		{
			super(query == null ? "" : query);
			sTableName = "TransactionInfo";
		}

		protected void setupColumnNames()
		{
			sIdName = "Transaction_ID";
			for (String name : columns)
			{
				columnNames.add(name);
			}
		}

		protected void downloadTheData(String query)
		{
			if (query != null && query.length() > 0)
			{
				super.downloadTheData(query);
			}
		}
	}
}
