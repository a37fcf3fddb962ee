package venice.view.accounting;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.view.TheTableModel;

/**
 * Balance sheet comparing two dates: the balance of every asset, liability and equity account at
 * the first date (Balance1) and at the second (Balance2), from the journal entries dated up to
 * then, with the earnings not yet closed into equity, and the section totals.
 *
 * The third argument is an extra condition on the accounts listed (for example
 * " AND Current_Balance <> 0 "); blank lists them all.
 */
public class balanceSheetTableModel extends TheTableModel {

	static final String[] attrStr = {"Account_Number", "Account_Name", "Balance1", "Balance2"};

	protected String date1;
	protected String date2;
	protected String accountsFilter;

	protected Hashtable<String, String> balances1;
	protected Hashtable<String, String> balances2;

	public balanceSheetTableModel(String date1, String date2, String accountsFilter) {
		super();
		this.date1 = date1;
		this.date2 = date2;
		this.accountsFilter = accountsFilter == null ? "" : accountsFilter;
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
	 * Reads the balances at the dates set; the base class calls this before they are known, and
	 * then there is nothing to read yet.
	 */
	@Override
	protected void downloadTheData() {
		if (date1 == null || date2 == null) return;
		initDataSet(attrStr, dtaList);
		balances1 = getDebitBalances(null, date1);
		balances2 = getDebitBalances(null, date2);
		buildRows();
	}

	/**
	 * Assets, liabilities, equity with the current earnings, and liabilities plus equity.
	 */
	protected void buildRows() {
		addSection(PropNames.getS("bt_asset"),
				" Classification IN ('" + AccountingUtils.ASSET + "', '" + AccountingUtils.ASSET_DEPRECIATION + "') ", true);
		String[] liabilities = addSection(PropNames.getS("bt_liability"),
				" Classification='" + AccountingUtils.LIABILITY + "' ", false);
		String[] equity = addSection(PropNames.getS("bt_equity"),
				" Classification='" + AccountingUtils.EQUITY + "' ", false);
		String[] total = {NumberUtils.addMoney(liabilities[0], equity[0]), NumberUtils.addMoney(liabilities[1], equity[1])};
		addLine("", PropNames.getS("bt_liability") + " + " + PropNames.getS("bt_equity"), total[0], total[1]);
	}

	/**
	 * Adds a caption row, a row per account chosen by the condition (and the accounts filter),
	 * and for equity the current earnings, then the total row. Amounts are counted positive on the
	 * debit side when debitSide, else on the credit side. Returns the totals at the two dates.
	 */
	protected String[] addSection(String caption, String condition, boolean debitSide) {
		addLine("", caption, "", "");
		String[] total = {"0.00", "0.00"};
		String sql = " SELECT Account_Number, Account_Name FROM AccountInfo WHERE " + condition
				+ " AND Account_Type<>'" + AccountingUtils.HEADER + "' " + accountsFilter + " ORDER BY Account_Number ";
		Hashtable<String, Vector<String>> accounts = new Hashtable<String, Vector<String>>();
		accounts.put("Account_Number", new Vector<String>());
		accounts.put("Account_Name", new Vector<String>());
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, accounts);
		Vector<String> numbers = accounts.get("Account_Number");
		for (int i = 0; i < numbers.size(); i++) {
			String number = numbers.elementAt(i);
			String b1 = sided(balances1.get(number), debitSide);
			String b2 = sided(balances2.get(number), debitSide);
			addLine(number, accounts.get("Account_Name").elementAt(i), b1, b2);
			total[0] = NumberUtils.addMoney(total[0], b1);
			total[1] = NumberUtils.addMoney(total[1], b2);
		}
		if (condition.indexOf(AccountingUtils.EQUITY) > -1) {
			String e1 = getEarnings(balances1);
			String e2 = getEarnings(balances2);
			addLine("", PropNames.getS("bt_net_profit"), e1, e2);
			total[0] = NumberUtils.addMoney(total[0], e1);
			total[1] = NumberUtils.addMoney(total[1], e2);
		}
		addLine("", PropNames.getS("bt_total_type") + " " + caption, total[0], total[1]);
		return total;
	}

	static String sided(String debitBalance, boolean debitSide) {
		if (debitBalance == null) return "0.00";
		return debitSide ? NumberUtils.showMoney(debitBalance) : NumberUtils.subtractMoney("0", debitBalance);
	}

	/**
	 * The earnings not yet closed into equity: the credit balance of the income, cost and expense
	 * accounts (the accounts numbered from 4- on).
	 */
	static String getEarnings(Hashtable<String, String> debitBalances) {
		String earnings = "0.00";
		for (String number : debitBalances.keySet()) {
			if (number.length() > 0 && number.charAt(0) >= '4' && number.charAt(0) <= '9') {
				earnings = NumberUtils.subtractMoney(earnings, debitBalances.get(number));
			}
		}
		return earnings;
	}

	@SuppressWarnings("unchecked")
	protected void addLine(String number, String name, String b1, String b2) {
		dtaList.get("Account_Number").add(number);
		dtaList.get("Account_Name").add(name);
		dtaList.get("Balance1").add(b1);
		dtaList.get("Balance2").add(b2);
	}

	/**
	 * Debits less credits of every account over the journal entries of the transactions dated from
	 * startDate to endDate (both included; an empty bound is open).
	 */
	public static Hashtable<String, String> getDebitBalances(String startDate, String endDate) {
		Vector<String> params = new Vector<String>();
		String sql = " SELECT x.ACCOUNT_NUMBER, x.DEBIT_OR_CREDIT, SUM(x.AMOUNT) "
				+ " FROM TransactionAccInfoX x JOIN TransactionInfo t ON t.TRANSACTION_ID=x.TRANSACTION_ID WHERE 1=1 ";
		if (startDate != null && startDate.length() > 0) {
			sql += " AND t.TRANSACTION_DATE>=? ";
			params.add(startDate);
		}
		if (endDate != null && endDate.length() > 0) {
			sql += " AND t.TRANSACTION_DATE<=? ";
			params.add(endDate);
		}
		sql += " GROUP BY x.ACCOUNT_NUMBER, x.DEBIT_OR_CREDIT ";
		UseDB.getInstance(Utils.dbName);
		Hashtable<String, String> out = new Hashtable<String, String>();
		for (Vector<String> row : UseDB.selectP(sql, params.toArray(new String[0]))) {
			String number = row.elementAt(0);
			if (number == null) continue;
			String balance = out.containsKey(number) ? out.get(number) : "0.00";
			if ("Debit".equalsIgnoreCase(row.elementAt(1))) {
				balance = NumberUtils.addMoney(balance, row.elementAt(2));
			} else {
				balance = NumberUtils.subtractMoney(balance, row.elementAt(2));
			}
			out.put(number, balance);
		}
		return out;
	}
}
