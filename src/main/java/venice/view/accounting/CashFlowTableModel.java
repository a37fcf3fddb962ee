package venice.view.accounting;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.view.TheTableModel;

/**
 * Cash flow for a period (direct method): the money that came into and went out of the cash
 * accounts (the bank and credit card accounts and Undeposited Funds), sorted by what each
 * transaction paid for, as read from its other journal entries: customers' payments, payments to
 * suppliers (purchases), expenses paid, investing, financing and the rest.
 */
public class CashFlowTableModel extends TheTableModel {

	static final String[] attrStr = {"Description", "Amount", "Total"};

	static final String CUSTOMERS = "Customers";
	static final String PURCHASES = "Purchases";
	static final String EXPENSES = "Expenses";
	static final String INVESTING = "Investing";
	static final String FINANCING = "Financing";
	static final String OTHER = "Other";
	static final String[] CATEGORIES = {CUSTOMERS, PURCHASES, EXPENSES, INVESTING, FINANCING, OTHER};

	protected Date startDate;
	protected Date endDate;

	public CashFlowTableModel(String startDateS, String endDateS) {
		SimpleDateFormat df = Utils.simpleDateFormat;
		Vector<String> month = CalendarUtil.getMonthDatesStringsA();
		if (startDateS == null || startDateS.length() == 0) startDateS = month.get(0);
		if (endDateS == null || endDateS.length() == 0) endDateS = month.get(1);
		try {
			startDate = df.parse(startDateS);
			endDate = df.parse(endDateS);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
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
		Vector data = dtaList.get("Description");
		if (data == null) return 0;
		return data.size();
	}

	/**
	 * Reads the cash movements of the period set; the base class calls this before the period is
	 * known, and then there is nothing to read yet.
	 */
	@Override
	protected void downloadTheData() {
		if (startDate == null || endDate == null) return;
		initDataSet(attrStr, dtaList);

		Hashtable<String, String> flows = getCashFlows(startDate, endDate);
		String customers = flows.get(CUSTOMERS);
		String purchases = flows.get(PURCHASES);
		String expenses = NumberUtils.subtractMoney("0", flows.get(EXPENSES));
		String other = NumberUtils.addMoney(flows.get(INVESTING), flows.get(FINANCING));
		other = NumberUtils.addMoney(other, flows.get(OTHER));

		addLine(PropNames.getS("bt_cash_customers"), customers, "");
		addLine(PropNames.getS("bt_cash_suppliers"), purchases, "");
		addLine(PropNames.getS("bt_cash_expenses"), expenses, "");
		addLine(PropNames.getS("bt_cash_other"), other, "");

		String net = NumberUtils.addMoney(customers, purchases);
		net = NumberUtils.addMoney(net, expenses);
		net = NumberUtils.addMoney(net, other);
		addLine(PropNames.getS("bt_cash_net"), "", net);
	}

	@SuppressWarnings("unchecked")
	protected void addLine(String description, String amount, String total) {
		dtaList.get("Description").add(description);
		dtaList.get("Amount").add(amount);
		dtaList.get("Total").add(total);
	}

	/**
	 * The money received from customers in the period (positive).
	 */
	public String getCustomersPayments(Date startDate, Date endDate) {
		return getCashFlows(startDate, endDate).get(CUSTOMERS);
	}

	/**
	 * The money paid for expenses in the period, given as a positive amount.
	 */
	public static String getExpenses(Date startDate, Date endDate) {
		return NumberUtils.subtractMoney("0", getCashFlows(startDate, endDate).get(EXPENSES));
	}

	/**
	 * The money paid to suppliers for purchases in the period: the change it made to the cash, so
	 * negative when money was paid out.
	 */
	public static String getPurchases(Date startDate, Date endDate) {
		return getCashFlows(startDate, endDate).get(PURCHASES);
	}

	/**
	 * The change made to the cash accounts by the transactions dated in the period (both dates
	 * included), summed per category; money in is positive, money out negative.
	 */
	static Hashtable<String, String> getCashFlows(Date startDate, Date endDate) {
		SimpleDateFormat df = Utils.simpleDateFormat;
		Hashtable<String, String> out = new Hashtable<String, String>();
		for (String category : CATEGORIES) {
			out.put(category, "0.00");
		}
		if (startDate == null || endDate == null) return out;

		HashSet<String> cashAccounts = getCashAccounts();
		String receivables = TransactionUtils.getDefaultAccount("Receivables", "Sales");
		String payable = TransactionUtils.getDefaultAccount("Payable", "Purchase");
		String inventory = TransactionUtils.getDefaultAccount("Goods Purchased", "");
		HashSet<String> taxAccounts = new HashSet<String>();
		taxAccounts.add(TransactionUtils.getDefaultAccount("Tax", "Sales"));
		taxAccounts.add(TransactionUtils.getDefaultAccount("Tax", "Purchase"));

		String sql = " SELECT x.TRANSACTION_ID, x.ACCOUNT_NUMBER, a.CLASSIFICATION, a.CLASS_TERM, x.AMOUNT, "
				+ " x.DEBIT_OR_CREDIT "
				+ " FROM TransactionAccInfoX x JOIN TransactionInfo t ON t.TRANSACTION_ID=x.TRANSACTION_ID "
				+ " LEFT JOIN AccountInfo a ON a.ACCOUNT_NUMBER=x.ACCOUNT_NUMBER "
				+ " WHERE t.TRANSACTION_DATE>=? AND t.TRANSACTION_DATE<=? "
				+ " ORDER BY x.TRANSACTION_ID, x.RECORD_ID ";
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, df.format(startDate), df.format(endDate));

		LinkedHashMap<String, Vector<Vector<String>>> transactions = new LinkedHashMap<String, Vector<Vector<String>>>();
		for (Vector<String> row : rows) {
			String transactionId = row.elementAt(0);
			if (!transactions.containsKey(transactionId)) {
				transactions.put(transactionId, new Vector<Vector<String>>());
			}
			transactions.get(transactionId).add(row);
		}

		for (Vector<Vector<String>> lines : transactions.values()) {
			String cash = "0.00";
			boolean hasCash = false;
			for (Vector<String> line : lines) {
				if (!cashAccounts.contains(line.elementAt(1))) continue;
				hasCash = true;
				if ("Debit".equalsIgnoreCase(line.elementAt(5))) {
					cash = NumberUtils.addMoney(cash, line.elementAt(4));
				} else {
					cash = NumberUtils.subtractMoney(cash, line.elementAt(4));
				}
			}
			if (!hasCash) continue;
			String category = getCategory(lines, cashAccounts, receivables, payable, inventory, taxAccounts);
			out.put(category, NumberUtils.addMoney(out.get(category), cash));
		}
		return out;
	}

	/**
	 * What a cash transaction was for, from its entries on the accounts that are not cash accounts.
	 */
	static String getCategory(Vector<Vector<String>> lines, HashSet<String> cashAccounts, String receivables,
			String payable, String inventory, HashSet<String> taxAccounts) {
		HashSet<String> found = new HashSet<String>();
		for (Vector<String> line : lines) {
			String number = line.elementAt(1);
			if (cashAccounts.contains(number)) continue;
			String classification = line.elementAt(2) == null ? "" : line.elementAt(2);
			String term = line.elementAt(3) == null ? "" : line.elementAt(3);
			if (number.equals(receivables) || classification.equals(AccountingUtils.INCOME)
					|| classification.equals(AccountingUtils.OTHER_INCOME)) {
				found.add(CUSTOMERS);
			} else if (number.equals(payable) || number.equals(inventory)) {
				found.add(PURCHASES);
			} else if (classification.equals(AccountingUtils.EXPENSE) || classification.equals(AccountingUtils.COS)
					|| classification.equals(AccountingUtils.OTHER_EXPENSES)) {
				found.add(EXPENSES);
			} else if (taxAccounts.contains(number)) {
				found.add(OTHER);
			} else if (classification.equals(AccountingUtils.ASSET) && term.equals(AccountingUtils.TYPE_NONCURRENT)) {
				found.add(INVESTING);
			} else if (classification.equals(AccountingUtils.EQUITY) || classification.equals(AccountingUtils.LIABILITY)) {
				found.add(FINANCING);
			} else {
				found.add(OTHER);
			}
		}
		// A transaction that touches several kinds of account goes under the first of them in the
		// order of CATEGORIES (an expense paid with its tax is an expense).
		for (String category : CATEGORIES) {
			if (found.contains(category)) return category;
		}
		return OTHER;
	}

	/**
	 * The AccountInfo numbers of the cash accounts: those linked to the bank and credit card
	 * accounts, and Undeposited Funds.
	 */
	@SuppressWarnings("unchecked")
	static HashSet<String> getCashAccounts() {
		Collection<String> numbers = AccountCashTableModel.mapCahsAccountsToAccounts().values();
		HashSet<String> out = new HashSet<String>();
		for (String number : numbers) {
			if (number != null && number.length() > 0) out.add(number);
		}
		return out;
	}
}
