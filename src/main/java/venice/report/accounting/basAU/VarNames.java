package venice.report.accounting.basAU;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.report.accounting.ReportFormUtils;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils2;
import venice.utils.accounting.TransactionUtils;

/**
 * The figures of the Australian business activity statement (BAS) for a period: total sales (G1),
 * non-capital purchases (G11), GST on sales (1A) and GST on purchases (1B), in whole dollars, on
 * an accrual basis (what was invoiced and billed) or a cash basis (what was received). They are
 * read from the journal entries of the transactions dated in the period.
 *
 * Each reset* method works a figure out for the period set (setDates or loadAttrs) and keeps it;
 * the getters give the value kept.
 */
public class VarNames {

	private String dayMonthYearStart;
	private String dayMonthYearEnd;
	private String nameCompany;
	private String addressCompany;

	/** G1: total sales, with or without the GST, as the last resetTotalSales* worked it out. */
	private String totalSales1 = "0";
	/** 1A: GST on sales. */
	private String gstOnSalesOrGstInstalment = "0";
	/** 1B: GST on purchases. */
	private String gstOnPurchases = "0";
	/** G11: non-capital purchases, GST included. */
	private String nonCapitalPurchases = "0";

	public VarNames() {
	}

	/**
	 * The period of the statement: first and last day, as 'yyyy-MM-dd'.
	 */
	public void setDates(String startDate, String endDate) {
		dayMonthYearStart = startDate;
		dayMonthYearEnd = endDate;
	}

	/**
	 * The quarter of the statement (the calendar quarter holding today) and the business's name and
	 * address from the company details.
	 */
	public void loadAttrs() {
		SimpleDateFormat df = Utils.simpleDateFormat;
		String today = df.format(new Date());
		Vector<Date> quarter = ReportFormUtils.getQuarterStartEnd(today, today);
		dayMonthYearStart = df.format(quarter.get(0));
		dayMonthYearEnd = df.format(quarter.get(1));

		posPropUtils props = posPropUtils.getInstance();
		nameCompany = nn(props.getDetCmpName());
		String address = nn(props.getDetAddress1());
		String address2 = nn(props.getDetAddress2());
		if (address2.length() > 0) {
			address = address.length() > 0 ? address + ", " + address2 : address2;
		}
		String postcode = nn(props.getDetPostcode());
		if (postcode.length() > 0) {
			address = address.length() > 0 ? address + " " + postcode : postcode;
		}
		addressCompany = address;
	}

	public String getDayMonthYearStart() {
		return dayMonthYearStart;
	}

	public String getDayMonthYearEnd() {
		return dayMonthYearEnd;
	}

	public String getNameCompany() {
		return nameCompany;
	}

	public String getAddressCompany() {
		return addressCompany;
	}

	public String getTotalSales1() {
		return totalSales1;
	}

	public String getGstOnSalesOrGstInstalment() {
		return gstOnSalesOrGstInstalment;
	}

	public String getGstOnPurchases() {
		return gstOnPurchases;
	}

	public String getNonCapitalPurchases() {
		return nonCapitalPurchases;
	}

	// ------------------------------------------------------------------ accrual basis

	/**
	 * Works out the accrual figures of the period: total sales without GST (G1), GST on sales (1A),
	 * GST on purchases (1B) and non-capital purchases (G11).
	 */
	public void resetAttrsAcrual() {
		resetTotalSalesAcrualNoTax();
		gstOnSalesOrGstInstalment = NumberUtils.showMoneyFullDollars(getGstOnSalesAcrualS());
		gstOnPurchases = NumberUtils.showMoneyFullDollars(getGstOnPurchasesS());
		nonCapitalPurchases = NumberUtils.showMoneyFullDollars(getNonCapitalPurchasesS());
	}

	/** G1 as invoiced in the period, without the GST. */
	public String resetTotalSalesAcrualNoTax() {
		totalSales1 = NumberUtils.showMoneyFullDollars(getSalesAcrualS());
		return totalSales1;
	}

	/** G1 as invoiced in the period, GST included. */
	public String resetTotalSalesAcrualPlusTax() {
		String total = NumberUtils.addMoney(getSalesAcrualS(), getGstOnSalesAcrualS());
		totalSales1 = NumberUtils.showMoneyFullDollars(total);
		return totalSales1;
	}

	/**
	 * The change in the period of the sales accounts (net sales and sales charges, less the sales
	 * discounts).
	 */
	String getSalesAcrualS() {
		String numberList = "'" + TransactionUtils.getDefaultAccount("Net", "Sales") + "','"
				+ TransactionUtils.getDefaultAccount("Charges", "Sales") + "','"
				+ TransactionUtils.getDefaultAccount("Discount", "Sales") + "'";
		return AccountingUtils2.accountIncrementsS(dayMonthYearStart, dayMonthYearEnd, numberList,
				AccountingUtils.INCOME, true);
	}

	/** The GST collected on the sales of the period: the change of the sales tax account. */
	String getGstOnSalesAcrualS() {
		String numberList = "'" + TransactionUtils.getDefaultAccount("Tax", "Sales") + "'";
		return AccountingUtils2.accountIncrementsS(dayMonthYearStart, dayMonthYearEnd, numberList,
				AccountingUtils.LIABILITY, true);
	}

	/** The GST paid on the purchases and expenses of the period: the change of the tax paid account. */
	String getGstOnPurchasesS() {
		String numberList = "'" + TransactionUtils.getDefaultAccount("Tax", "Purchase") + "'";
		return AccountingUtils2.accountIncrementsS(dayMonthYearStart, dayMonthYearEnd, numberList,
				AccountingUtils.ASSET, true);
	}

	/**
	 * The purchases and expenses of the period, GST included: the goods and charges of the purchase
	 * orders and bills, the expense accounts (wages, depreciation and income tax are not
	 * purchases), and the GST paid on them.
	 */
	String getNonCapitalPurchasesS() {
		String numberList = "'" + AccountingUtils.EMPLOYEE_EXPENSE + "','" + AccountingUtils.PAYROLL_SALARY_ACC + "','"
				+ AccountingUtils.DEPRECIATION_EXPENSE + "','" + AccountingUtils.INCOME_TAX + "'";
		String expenses = AccountingUtils2.accountIncrementsS(dayMonthYearStart, dayMonthYearEnd, numberList,
				AccountingUtils.EXPENSE, false);

		// The goods and the charges the purchase orders bring in (their debits to stock and to the
		// cost of sales accounts; the payments of the orders debit the payables, and the bills'
		// expenses are counted with the expenses above).
		String taxAccount = TransactionUtils.getDefaultAccount("Tax", "Purchase");
		Vector<String> cashAccounts = getCashAccounts();
		String sql = " SELECT x.ACCOUNT_NUMBER, x.AMOUNT FROM TransactionAccInfoX x, TransactionInfo t, AccountInfo a "
				+ " WHERE t.TRANSACTION_ID=x.TRANSACTION_ID AND a.ACCOUNT_NUMBER=x.ACCOUNT_NUMBER "
				+ " AND x.DEBIT_OR_CREDIT='Debit' AND t.TRANSACTION_DATE>=? AND t.TRANSACTION_DATE<=? "
				+ " AND x.ACCOUNT_NUMBER<>? AND a.CLASSIFICATION IN (?, ?) "
				+ " AND t.CLASSIFICATION IN ('Purchase Order', 'Purchase', 'Bill') ";
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, dayMonthYearStart, dayMonthYearEnd, taxAccount,
				AccountingUtils.ASSET, AccountingUtils.COS);
		String goods = "0.00";
		for (Vector<String> row : rows) {
			if (cashAccounts.contains(row.elementAt(0))) continue;
			goods = NumberUtils.addMoney(goods, row.elementAt(1));
		}

		String total = NumberUtils.addMoney(expenses, goods);
		return NumberUtils.addMoney(total, getGstOnPurchasesS());
	}

	// ------------------------------------------------------------------ cash basis

	/** G1 as received in the period, without the GST. */
	public String resetTotalSalesCashNoTax() {
		String[] cash = getSalesCash();
		totalSales1 = NumberUtils.showMoneyFullDollars(cash[0]);
		return totalSales1;
	}

	/** G1 as received in the period, GST included. */
	public String resetTotalSalesCashPlusTax() {
		String[] cash = getSalesCash();
		totalSales1 = NumberUtils.showMoneyFullDollars(NumberUtils.addMoney(cash[0], cash[1]));
		return totalSales1;
	}

	/** 1A on a cash basis: the GST in the money received in the period. */
	public String resetTotalGstCash() {
		String[] cash = getSalesCash();
		gstOnSalesOrGstInstalment = NumberUtils.showMoneyFullDollars(cash[1]);
		return gstOnSalesOrGstInstalment;
	}

	/**
	 * The money received for sales in the period, split into the sale without GST (entry 0) and
	 * the GST (entry 1). A payment of invoices (a credit to the receivables) carries the GST share
	 * of the invoices it pays; a sale paid at once (cash against the sales accounts) carries its own
	 * entries.
	 */
	String[] getSalesCash() {
		String receivables = TransactionUtils.getDefaultAccount("Receivables", "Sales");
		String salesTax = TransactionUtils.getDefaultAccount("Tax", "Sales");
		Vector<String> cashAccounts = getCashAccounts();

		String sql = " SELECT x.TRANSACTION_ID, x.ACCOUNT_NUMBER, a.CLASSIFICATION, x.AMOUNT, x.DEBIT_OR_CREDIT "
				+ " FROM TransactionAccInfoX x JOIN TransactionInfo t ON t.TRANSACTION_ID=x.TRANSACTION_ID "
				+ " LEFT JOIN AccountInfo a ON a.ACCOUNT_NUMBER=x.ACCOUNT_NUMBER "
				+ " WHERE t.TRANSACTION_DATE>=? AND t.TRANSACTION_DATE<=? "
				+ " ORDER BY x.TRANSACTION_ID, x.RECORD_ID ";
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, dayMonthYearStart, dayMonthYearEnd);

		Hashtable<String, Vector<Vector<String>>> transactions = new Hashtable<String, Vector<Vector<String>>>();
		Vector<String> ids = new Vector<String>();
		for (Vector<String> row : rows) {
			if (!transactions.containsKey(row.elementAt(0))) {
				transactions.put(row.elementAt(0), new Vector<Vector<String>>());
				ids.add(row.elementAt(0));
			}
			transactions.get(row.elementAt(0)).add(row);
		}

		String net = "0.00";
		String tax = "0.00";
		for (String id : ids) {
			Vector<Vector<String>> lines = transactions.get(id);
			boolean cashIn = false;
			String paid = "0.00";
			String saleNet = "0.00";
			String saleTax = "0.00";
			for (Vector<String> line : lines) {
				String number = line.elementAt(1);
				String classification = line.elementAt(2) == null ? "" : line.elementAt(2);
				String amount = line.elementAt(3);
				boolean debit = "Debit".equalsIgnoreCase(line.elementAt(4));
				if (cashAccounts.contains(number)) {
					if (debit) cashIn = true;
				} else if (number.equals(receivables)) {
					paid = debit ? NumberUtils.subtractMoney(paid, amount) : NumberUtils.addMoney(paid, amount);
				} else if (number.equals(salesTax)) {
					saleTax = debit ? NumberUtils.subtractMoney(saleTax, amount) : NumberUtils.addMoney(saleTax, amount);
				} else if (classification.equals(AccountingUtils.INCOME)) {
					saleNet = debit ? NumberUtils.subtractMoney(saleNet, amount) : NumberUtils.addMoney(saleNet, amount);
				}
			}
			if (!cashIn) continue;

			if (NumberUtils.stringToMoney(paid) > 0.001) {
				String paidTax = getTaxShare(id, paid);
				tax = NumberUtils.addMoney(tax, paidTax);
				net = NumberUtils.addMoney(net, NumberUtils.subtractMoney(paid, paidTax));
			} else {
				tax = NumberUtils.addMoney(tax, saleTax);
				net = NumberUtils.addMoney(net, saleNet);
			}
		}
		return new String[] {net, tax};
	}

	/**
	 * The GST in an amount paid against the orders the payment transaction is attached to, in the
	 * ratio of their GST to their total. Without an order the payment carries no GST.
	 */
	static String getTaxShare(String transactionId, String amount) {
		String sql = " SELECT o.TOTAL_PRICE, o.TOTAL_TAX FROM AccTransactionOrderX ao, OrdHeader o "
				+ " WHERE ao.TRANSACTION_ID=? AND o.ORDER_NUMBER=ao.ORDER_NUMBER ";
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, transactionId);
		String total = "0.00";
		String tax = "0.00";
		for (Vector<String> row : rows) {
			total = NumberUtils.addMoney(total, row.elementAt(0));
			tax = NumberUtils.addMoney(tax, row.elementAt(1));
		}
		double totalD = NumberUtils.stringToMoney(total);
		if (Math.abs(totalD) < 0.001) return "0.00";
		double share = NumberUtils.stringToMoney(amount) * NumberUtils.stringToMoney(tax) / totalD;
		return NumberUtils.showMoney(share);
	}

	/** The AccountInfo numbers of the cash accounts (bank, credit card, Undeposited Funds). */
	@SuppressWarnings("unchecked")
	static Vector<String> getCashAccounts() {
		Vector<String> out = new Vector<String>();
		for (Object number : venice.view.accounting.AccountCashTableModel.mapCahsAccountsToAccounts().values()) {
			if (number != null) out.add(number.toString());
		}
		return out;
	}

	static String nn(String value) {
		return value == null ? "" : value;
	}
}
