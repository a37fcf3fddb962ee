package venice.view.accounting;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.view.TheTableModel;

/**
 * Profit and loss for a period, on an accrual basis: the change within the period of every income,
 * cost of sales, expense, other income and other expense account, taken from the journal entries
 * (TransactionAccInfoX) of the transactions dated in the period.
 *
 * Rows: a caption row per section, one row per account with its change (Amount), and a total row
 * per section (Total), then gross profit and net profit.
 */
public class ProfitLossTableModel extends TheTableModel {

	static final String[] attrStr = {"Account_Number", "Account_Name", "Amount", "Total"};

	protected String startDateS;
	protected String endDateS;
	/** When not empty, only the transactions of this project (TransactionInfo.Split_ID) count. */
	protected String projectId;

	protected String incomeS = "0.00";
	protected String cosS = "0.00";
	protected String expensesS = "0.00";
	protected String otherIncomeS = "0.00";
	protected String otherExpensesS = "0.00";

	public ProfitLossTableModel(String startDateS, String endDateS) {
		this(startDateS, endDateS, null);
	}

	protected ProfitLossTableModel(String startDateS, String endDateS, String projectId) {
		// An empty period is the current month.
		Vector<String> month = CalendarUtil.getMonthDatesStringsA();
		this.startDateS = (startDateS == null || startDateS.length() == 0) ? month.get(0) : startDateS;
		this.endDateS = (endDateS == null || endDateS.length() == 0) ? month.get(1) : endDateS;
		this.projectId = projectId;
		downloadTheData();
	}

	@Override
	protected void setupColumnNames() {
		for (String name : attrStr) {
			columnNames.add(name);
		}
	}

	@Override
	public int getRowCount() {
		Vector data = dtaList.get("Account_Name");
		if (data == null) return 0;
		return data.size();
	}

	/**
	 * Reads the figures of the period set; the base class calls this before the period is known,
	 * and then there is nothing to read yet.
	 */
	@Override
	protected void downloadTheData() {
		if (startDateS == null || endDateS == null) return;
		initDataSet(attrStr, dtaList);

		incomeS = addSection(AccountingUtils.INCOME, PropNames.getS("bt_income"));
		cosS = addSection(AccountingUtils.COS, PropNames.getS("bt_cos"));
		addLine("", PropNames.getS("bt_sales_gross_profit"), "", NumberUtils.showMoney(getGrossProfit()));
		expensesS = addSection(AccountingUtils.EXPENSE, PropNames.getS("bt_expense"));
		otherIncomeS = addSection(AccountingUtils.OTHER_INCOME, PropNames.getS("bt_other_income"));
		otherExpensesS = addSection(AccountingUtils.OTHER_EXPENSES, PropNames.getS("bt_other_expense"));
		addLine("", PropNames.getS("bt_net_profit"), "", NumberUtils.showMoney(totalIncome()));
	}

	/**
	 * Adds the caption row, the account rows and the total row of one classification; returns the
	 * total.
	 */
	protected String addSection(String classification, String caption) {
		Vector<String[]> accounts = getAccountChanges(startDateS, endDateS, classification, projectId);
		addLine("", caption, "", "");
		String total = "0.00";
		for (String[] account : accounts) {
			addLine(account[0], account[1], account[2], "");
			total = NumberUtils.addMoney(total, account[2]);
		}
		addLine("", PropNames.getS("bt_total_type") + " " + caption, "", total);
		return total;
	}

	@SuppressWarnings("unchecked")
	protected void addLine(String number, String name, String amount, String total) {
		dtaList.get("Account_Number").add(number);
		dtaList.get("Account_Name").add(name);
		dtaList.get("Amount").add(amount);
		dtaList.get("Total").add(total);
	}

	/**
	 * The change within the period (both dates included) of every account of a classification,
	 * counted positive on the side the account grows on (debit for assets, costs and expenses,
	 * credit for the others), ordered by account number. Each entry: number, name, change. A
	 * projectId that is not empty keeps only the transactions of that project.
	 */
	public static Vector<String[]> getAccountChanges(String startDateS, String endDateS, String classification,
			String projectId) {
		Vector<Hashtable<String, String>> lines;
		if (projectId == null || projectId.length() == 0) {
			lines = TransactionsTableModel.getRecordListInAccounts(startDateS, endDateS, "", classification, false);
		} else {
			lines = getProjectRecordList(startDateS, endDateS, classification, projectId);
		}

		boolean debitSide = TransactionsAccTableModel.typeAsset(classification);
		TreeMap<String, String> changes = new TreeMap<String, String>();
		TreeMap<String, String> names = new TreeMap<String, String>();
		for (Hashtable<String, String> line : lines) {
			String number = line.get("Account_Number");
			String amount = line.get("Amount");
			boolean debit = "Debit".equalsIgnoreCase(line.get("Debit_or_Credit"));
			String change = changes.containsKey(number) ? changes.get(number) : "0.00";
			if (debit == debitSide) {
				change = NumberUtils.addMoney(change, amount);
			} else {
				change = NumberUtils.subtractMoney(change, amount);
			}
			changes.put(number, change);
			names.put(number, line.get("Account_Name"));
		}

		Vector<String[]> out = new Vector<String[]>();
		for (Map.Entry<String, String> entry : changes.entrySet()) {
			out.add(new String[] {entry.getKey(), names.get(entry.getKey()), entry.getValue()});
		}
		return out;
	}

	/**
	 * The journal entries of one project's transactions dated within the period, on the accounts of
	 * a classification; the same entries as TransactionsTableModel.getRecordListInAccounts gives.
	 */
	static Vector<Hashtable<String, String>> getProjectRecordList(String startDateS, String endDateS,
			String classification, String projectId) {
		String sql = " SELECT x.ACCOUNT_NUMBER, a.ACCOUNT_NAME, x.AMOUNT, x.DEBIT_OR_CREDIT "
				+ " FROM TransactionAccInfoX x, TransactionInfo t, AccountInfo a "
				+ " WHERE t.TRANSACTION_ID=x.TRANSACTION_ID AND a.ACCOUNT_NUMBER=x.ACCOUNT_NUMBER "
				+ " AND t.TRANSACTION_DATE>=? AND t.TRANSACTION_DATE<=? "
				+ " AND a.CLASSIFICATION=? AND t.SPLIT_ID=? ";
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, startDateS, endDateS, classification, projectId);
		Vector<Hashtable<String, String>> out = new Vector<Hashtable<String, String>>();
		for (Vector<String> row : rows) {
			Hashtable<String, String> entry = new Hashtable<String, String>();
			entry.put("Account_Number", nn(row.elementAt(0)));
			entry.put("Account_Name", nn(row.elementAt(1)));
			entry.put("Amount", nn(row.elementAt(2)));
			entry.put("Debit_or_Credit", nn(row.elementAt(3)));
			out.add(entry);
		}
		return out;
	}

	static String nn(String value) {
		return value == null ? "" : value;
	}

	/** Income accounts' change in the period. */
	public double getIncome() {
		return NumberUtils.stringToMoney(incomeS);
	}

	/** Cost of sales accounts' change in the period. */
	public double getCos() {
		return NumberUtils.stringToMoney(cosS);
	}

	/** Expense accounts' change in the period (other expenses not included). */
	public double getExpenses() {
		return NumberUtils.stringToMoney(expensesS);
	}

	public double getGrossProfit() {
		return NumberUtils.stringToMoney(NumberUtils.subtractMoney(incomeS, cosS));
	}

	/**
	 * The bottom line: income less cost of sales and expenses, plus other income, less other
	 * expenses.
	 */
	public double totalIncome() {
		String net = NumberUtils.subtractMoney(incomeS, cosS);
		net = NumberUtils.subtractMoney(net, expensesS);
		net = NumberUtils.addMoney(net, otherIncomeS);
		net = NumberUtils.subtractMoney(net, otherExpensesS);
		return NumberUtils.stringToMoney(net);
	}
}
