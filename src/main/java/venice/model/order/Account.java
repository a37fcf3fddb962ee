package venice.model.order;

import java.util.Hashtable;

import venice.db.ModelDB;

/**
 * An account of the chart, a row of AccountInfo. The number is "d-dddd": its first digit is the
 * class (1 assets, 2 liabilities, 3 equity, 4 income, 5 cost of sales, 6 expenses, 7 and 8
 * other income and expenses, 9 other).
 */
public class Account {

	/** The AccountInfo columns, in table order. */
	static final String[] COLUMNS = { "ACCOUNT_NUMBER", "ACCOUNT_NAME", "CLASSIFICATION", "CLASS_TERM",
			"ACCOUNT_TYPE", "OPENING_BALANCE", "CURRENT_BALANCE", "DESCRIPTION", "ACCOUNT_LINKED",
			"TAX_RETURN_CODE", "SALES_TAX", "ACCOUNT_SUBTYPE", "HEADER_REF", "TYPE_REF", "OLD_NM", "DATE_OPENED" };

	private final Hashtable<String, String> values = new Hashtable<String, String>();

	private String get(String column) {
		String v = values.get(column);
		return v == null ? "" : v;
	}

	/** An account from an AccountInfo row (keys are the column names, in any case). */
	public static Account mapToAccount(Hashtable<String, String> data) {
		Account account = new Account();
		for (String column : COLUMNS) {
			String v = Order.value(data, column);
			if (v != null)
				account.values.put(column, v);
		}
		return account;
	}

	/** The account of this number as stored; an account without data when there is none. */
	public static Account importFromDB(String accountNumber) {
		Hashtable<String, String> row = null;
		if (accountNumber != null)
			row = ModelDB.selectRow("SELECT * FROM AccountInfo WHERE ACCOUNT_NUMBER=?", accountNumber);
		Account account = mapToAccount(row == null ? new Hashtable<String, String>() : row);
		if (row == null && accountNumber != null)
			account.values.put("ACCOUNT_NUMBER", accountNumber);
		return account;
	}

	/** Whether the text is an account number as the chart writes them: a digit, "-", four digits. */
	public static boolean verifyAccountNumber(String accountNumber) {
		return accountNumber != null && accountNumber.trim().matches("[0-9]-[0-9]{4}");
	}

	/** Whether the chart holds an account of this number. */
	public static boolean accountEsists(String accountNumber) {
		return accountNumber != null
				&& ModelDB.selectRow("SELECT ACCOUNT_NUMBER FROM AccountInfo WHERE ACCOUNT_NUMBER=?", accountNumber) != null;
	}

	public String getNumber() {
		return get("ACCOUNT_NUMBER");
	}

	public String getBalance() {
		return get("CURRENT_BALANCE");
	}

	public String getOpenBalance() {
		return get("OPENING_BALANCE");
	}

	public String getClassification() {
		return get("CLASSIFICATION");
	}

	/**
	 * The kind of account the balance rules go by: the subtype ("Bank Account", "Credit Card",
	 * "Loan (Borrowed)", ...) when it has one, else its classification ("Asset", "Liability",
	 * "Income", "Expenses", ...).
	 */
	public String getType() {
		String subtype = get("ACCOUNT_SUBTYPE");
		return subtype.length() > 0 ? subtype : getClassification();
	}

	/**
	 * Whether the balance grows with debits: assets, cost of sales and expenses, by
	 * classification or, failing that, by the class digit of the number.
	 */
	public boolean isAssetTypeW() {
		String c = getClassification().toLowerCase();
		if (c.startsWith("asset") || c.startsWith("expense") || c.startsWith("cost of sale") || c.equals("other expense"))
			return true;
		if (c.startsWith("liabilit") || c.startsWith("equity") || c.startsWith("income") || c.equals("other income"))
			return false;
		String number = getNumber();
		return number.startsWith("1") || number.startsWith("5") || number.startsWith("6") || number.startsWith("8");
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The account as the exchanged ACCOUNT record: its AccountInfo columns as elements. */
	public String toStringWrk() {
		StringBuilder out = new StringBuilder("<ACCOUNT>");
		for (String column : COLUMNS)
			out.append('<').append(column).append('>').append(xml(get(column))).append("</").append(column).append('>');
		out.append("</ACCOUNT>");
		return out.toString();
	}

	@Override
	public String toString() {
		return getNumber() + " " + get("ACCOUNT_NAME") + " (" + getClassification() + ") " + getBalance();
	}
}
