/*
 * Reconciles a cash account with its statement. The list holds only uncleared transactions.
 * updateBalances adds the ticked ones to the already cleared total and shows the gap to the typed
 * statement balance. It reruns on every table change, on a statement-balance action, and before
 * printing or reconciling. Reconcile writes Cleared on each ticked row and the statement date on
 * the account, then closes the window.
 */
package venice.view.accounting.reconcilliation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TheDetails;
import venice.view.utils.AOptionPane;

/**
 * The reconciliation of a bank or cash account (AccountCash) with its bank statement: the cash
 * transactions not cleared yet are ticked as the statement shows them; the cleared balance they
 * give is compared with the statement's closing balance, and Reconcile marks the ticked ones
 * Cleared and records the statement date as the account's Date_Cleared.
 */
public class AccountReconDetails extends TheDetails
{
	/**
	 * Starts at today. Reconcile stores it as Date_Cleared.
	 */
	DateChooserField statementDate;
	ANumericField statementBalance;
	/**
	 * Read-only. Only updateBalances sets it.
	 */
	ANumericField clearedBalance;
	/**
	 * Statement balance minus cleared balance. Reconcile asks for confirmation when this is half a
	 * cent or more.
	 */
	ANumericField difference;
	TransactionsCashRecTableModel recTableModel;
	JTable recTable;

	public AccountReconDetails(JFrame f, Object parent, String cashAccountId)
	{
		super(PropNames.getS("bt_new_reconcilliation"), parent, cashAccountId, true);
		setTitle(PropNames.getS("bt_new_reconcilliation") + "  " + cashAccountId);
		setSize(700, 500);
	}

	/**
	 * fillTheList creates recTableModel, which updateBalances and isMarked read. It also adds a
	 * tab to tabs, so it runs after the init steps.
	 */
	protected void setup()
	{
		init();
		initStep();
		initEnd();
		fillTheList();
	}

	protected JPanel theHeadPanel()
	{
		statementDate = new DateChooserField("dd/MM/yyyy");
		statementDate.setDate(new Date());
		statementBalance = new ANumericField(12);
		clearedBalance = new ANumericField(12);
		clearedBalance.setEditable(false);
		difference = new ANumericField(12);
		difference.setEditable(false);
		// The typed balance changes the difference only when the field fires an action, not on
		// each keystroke.
		statementBalance.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				updateBalances();
			}
		});

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(Color.WHITE);
		panel.add(new JLabel(PropNames.getS("bt_report_date_cleared") + " "));
		panel.add(statementDate);
		panel.add(new JLabel("   " + PropNames.getS("bt_account_balance") + " "));
		panel.add(statementBalance);
		panel.add(new JLabel("   " + PropNames.getS("bt_report_balance_cleared") + " "));
		panel.add(clearedBalance);
		panel.add(new JLabel("   +/- "));
		panel.add(difference);
		JButton reconcile = new JButton(PropNames.getS("bt_new_reconcilliation"));
		reconcile.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				reconcilePressed();
			}
		});
		panel.add(reconcile);
		return panel;
	}

	/** No delete here: a reconciliation is left by closing the window. */
	protected JPanel theButtonPanel()
	{
		JPanel panel = super.theButtonPanel();
		panel.remove(delete);
		return panel;
	}

	/** Prints the transactions with the statement figures. */
	protected void reportPressed()
	{
		updateBalances();
		// parNames and parValues are pipe-separated lists that pair up by position: Title,
		// account, date, statement balance, cleared balance.
		parNames = "Title|" + PropNames.getS("bt_account_number") + "|" + PropNames.getS("bt_report_date_cleared") + "|"
				+ PropNames.getS("bt_account_balance") + "|" + PropNames.getS("bt_report_balance_cleared") + "|";
		Date date = statementDate.getDate();
		parValues = PropNames.getS("bt_new_reconcilliation") + " |" + recordId + "|"
				+ (date == null ? "" : Utils.simpleDateFormat.format(date)) + "|"
				+ NumberUtils.showMoney(statementBalance.getValue()) + "|" + NumberUtils.showMoney(clearedBalance.getValue()) + "|";
		reportPressedRCap("accountCashReport", PropNames.getS("bt_new_reconcilliation"), recTableModel);
	}

	String sqlString()
	{
		// Quotes are doubled because the id is pasted into SQL string literals. For example, A'1
		// becomes A''1.
		String id = recordId == null ? "" : recordId.replace("'", "''");
		// Deposits are debits and withdrawals are credits. Cleared rows are left out and count
		// only through updateBalances.
		return "SELECT Transaction_ID, Transaction_Date, Debit AS Deposit, Credit AS Withdrawal, Classification, Comment "
				+ " FROM CashTransactionInfo WHERE (Debit_Account='" + id + "' OR Credit_Account='" + id + "') "
				+ " AND (State IS NULL OR State<>'Cleared') ORDER BY Transaction_Date, Transaction_ID ";
	}

	void fillTheList()
	{
		recTableModel = new TransactionsCashRecTableModel(sqlString());
		recTable = new JTable(recTableModel);
		// Ticking or unticking a MARK box changes the model, so the balances follow each tick.
		recTableModel.addTableModelListener(e -> updateBalances());
		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.add(new JScrollPane(recTable), BorderLayout.CENTER);
		((JTabbedPane) tabs).addTab(PropNames.getS("bt_transactions_caption"), null, listPanel);
		updateBalances();
	}

	/** The balance of the cleared transactions, plus the ticked ones, against the statement. */
	void updateBalances()
	{
		// Every cleared transaction adds debit minus credit, and each ticked row adds its own,
		// read again by Transaction_ID. For example, cleared deposits of 100 and a withdrawal of
		// 30 give 70. A ticked deposit of 20 makes it 90, and a statement of 95 leaves a
		// difference of 5.00.
		double cleared = 0;
		Vector<Vector<String>> rows = UseDB.selectP("SELECT Debit, Credit FROM CashTransactionInfo WHERE (Debit_Account=? OR Credit_Account=?) AND State='Cleared'",
				recordId, recordId);
		for (Vector<String> row : rows)
			cleared += NumberUtils.stringToMoney(row.get(0)) - NumberUtils.stringToMoney(row.get(1));
		Vector ids = (Vector) recTableModel.getDtaList().get("Transaction_ID");
		for (int i = 0; ids != null && i < ids.size(); i++)
		{
			if (!isMarked(i))
				continue;
			Vector<Vector<String>> tr = UseDB.selectP("SELECT Debit, Credit FROM CashTransactionInfo WHERE Transaction_ID=?", (String) ids.get(i));
			if (tr.size() > 0)
				cleared += NumberUtils.stringToMoney(tr.get(0).get(0)) - NumberUtils.stringToMoney(tr.get(0).get(1));
		}
		clearedBalance.setValue(cleared);
		difference.setValue(statementBalance.getValue() - cleared);
	}

	boolean isMarked(int row)
	{
		// Without a MARK column, or for a row past its end, the row counts as unticked. The mark
		// may be a Boolean or the text true in any case.
		Vector marks = (Vector) recTableModel.getDtaList().get("MARK");
		if (marks == null || marks.size() <= row)
			return false;
		Object mark = marks.get(row);
		return Boolean.TRUE.equals(mark) || "true".equalsIgnoreCase(String.valueOf(mark));
	}

	void reconcilePressed()
	{
		updateBalances();
		// Declining the dialog returns before anything is written.
		if (Math.abs(difference.getValue()) >= 0.005
				&& !AOptionPane.showOptionDialog(this, PropNames.getS("bt_report_balance_cleared") + " +/- " + NumberUtils.showMoney(difference.getValue()) + " ?"))
			return;
		Vector ids = (Vector) recTableModel.getDtaList().get("Transaction_ID");
		UseDB.getInstance(Utils.dbName);
		// Each ticked row gets its own update, keyed by its Transaction_ID.
		for (int i = 0; ids != null && i < ids.size(); i++)
			if (isMarked(i))
				UseDB.updateP("UPDATE CashTransactionInfo SET State='Cleared' WHERE Transaction_ID=?", (String) ids.get(i));
		Date date = statementDate.getDate();
		// Without a chosen date, today's date is stored.
		UseDB.updateP("UPDATE AccountCash SET Date_Cleared=? WHERE Account_Number=?",
				Utils.simpleDateFormat.format(date == null ? new Date() : date), recordId);
		refreshList();
		dispose();
	}
}
