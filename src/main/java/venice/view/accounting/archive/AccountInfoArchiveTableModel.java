package venice.view.accounting.archive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.TransactionUtils;
import venice.view.TheTableModel;
import venice.view.accounting.TransactionsAccTableModel;
import venice.view.accounting.balanceSheetTableModel;

/**
 * The archived chart of accounts (AccountInfoArchive): every account with its balance at each
 * archive date, latest archive first; and the archiving itself (archiveTheData).
 */
public class AccountInfoArchiveTableModel extends TheTableModel {

	static final String[] attrStr = {"Archive_Date", "Account_Number", "Account_Name", "Classification",
			"Current_Balance"};

	static final String[] archiveAttrs = {"Account_Number", "Account_Name", "Classification", "Class_Term",
			"Account_Type", "Opening_Balance", "Current_Balance", "Description", "Account_Linked", "Tax_Return_Code",
			"Sales_Tax", "Account_Subtype", "Header_Ref", "Type_Ref", "Old_Nm", "Date_Opened"};

	/** The archive shown; empty for all of them. */
	String archiveDate;

	public AccountInfoArchiveTableModel(String archiveDate) {
		super();
		this.archiveDate = archiveDate == null ? "" : archiveDate;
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
		Vector data = dtaList.get("Account_Number");
		if (data == null) return 0;
		return data.size();
	}

	/**
	 * Reads the archive set; the base class calls this before it is known, and then there is
	 * nothing to read yet.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void downloadTheData() {
		if (archiveDate == null) return;
		initDataSet(attrStr, dtaList);
		String sql = " SELECT Archive_Date, Account_Number, Account_Name, Classification, Current_Balance "
				+ " FROM AccountInfoArchive " + (archiveDate.length() > 0 ? " WHERE Archive_Date=? " : "")
				+ " ORDER BY Archive_Date DESC, Account_Number ";
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = archiveDate.length() > 0 ? UseDB.selectP(sql, archiveDate) : UseDB.selectP(sql);
		for (Vector<String> row : rows) {
			for (int i = 0; i < attrStr.length; i++) {
				String value = row.elementAt(i) == null ? "" : row.elementAt(i);
				if (i == 4) value = NumberUtils.showMoney(value);
				dtaList.get(attrStr[i]).add(value);
			}
		}
	}

	/** The dates of the archives made, latest first. */
	public static Vector<String> getArchiveDates() {
		Vector<String> out = new Vector<String>();
		UseDB.getInstance(Utils.dbName);
		for (Vector<String> row : UseDB.selectP(" SELECT DISTINCT Archive_Date FROM AccountInfoArchive ORDER BY Archive_Date DESC ")) {
			if (row.elementAt(0) != null) out.add(row.elementAt(0));
		}
		return out;
	}

	/**
	 * Archives the accounting data dated before the date: the chart of accounts is copied into
	 * AccountInfoArchive with every account's balance at that date, and the balances are carried
	 * into one transaction dated the day before (so that the reports and the balances still add
	 * up). With deleteArchived the archived transactions, their journal entries, account and cash
	 * register entries and their links are then deleted.
	 */
	public static void archiveTheData(Date date, boolean deleteArchived) {
		if (date == null) date = new Date();
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_YEAR, -1);
		Date dayBefore = cal.getTime();
		String dayBeforeS = df.format(dayBefore);

		// Debits less credits of every account over what is archived.
		Hashtable<String, String> balances = balanceSheetTableModel.getDebitBalances(null, dayBeforeS);

		// 1. the chart of accounts with its balances at the date
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP(" DELETE FROM AccountInfoArchive WHERE Archive_Date=? ", dateS);
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (String attr : archiveAttrs) {
			columns.append(attr).append(", ");
			marks.append("?, ");
		}
		String select = " SELECT " + columns.substring(0, columns.length() - 2) + " FROM AccountInfo ";
		String insert = " INSERT INTO AccountInfoArchive (" + columns + "Archive_Date) VALUES (" + marks + "?) ";
		// The balances on the side each account grows on, as the account register keeps them.
		Hashtable<String, String> naturalBalances = new Hashtable<String, String>();
		for (Vector<String> row : UseDB.selectP(select)) {
			String[] values = new String[archiveAttrs.length + 1];
			for (int i = 0; i < archiveAttrs.length; i++) {
				values[i] = row.elementAt(i);
			}
			String classification = values[2] == null ? "" : values[2];
			String debitBalance = balances.get(values[0]);
			double balance = NumberUtils.stringToMoney(debitBalance);
			if (!TransactionsAccTableModel.typeAsset(classification)) balance = -balance;
			values[6] = new BigDecimal(balance).setScale(2, RoundingMode.HALF_UP).toPlainString();
			if (values[0] != null) naturalBalances.put(values[0], NumberUtils.showMoney(balance));
			if (values[5] == null || values[5].length() == 0) values[5] = "0";
			values[archiveAttrs.length] = dateS;
			UseDB.updateP(insert, values);
		}

		if (!deleteArchived) {
			AuditUtils.createAuditRecord("SYSTEM_ACTIVITY", dateS, "PC_USER", "Accounting data archived", dateS, "");
			return;
		}

		// 2. the archived transactions and everything tied to them
		String old = " (SELECT Transaction_ID FROM TransactionInfo WHERE Transaction_Date<?) ";
		String[] linked = {"TransactionAccInfoX", "AccTransactionOrderX", "AccTransactionAccPaymentX", "TransactionPayment",
				"AccCashX"};
		for (String table : linked) {
			UseDB.updateP(" DELETE FROM " + table + " WHERE Transaction_ID IN " + old, dateS);
		}
		UseDB.updateP(" DELETE FROM AccTransactionX WHERE Transaction_Date<? ", dateS);
		UseDB.updateP(" DELETE FROM AccCashTransactionX WHERE Transaction_Date<? ", dateS);
		UseDB.updateP(" DELETE FROM CashTransactionInfo WHERE Transaction_Date<? ", dateS);
		UseDB.updateP(" DELETE FROM TransactionInfo WHERE Transaction_Date<? ", dateS);

		// 3. the balances carried forward, as one transaction dated the day before
		String total = "0.00";
		for (String number : balances.keySet()) {
			double value = NumberUtils.stringToMoney(balances.get(number));
			if (value > 0.005) total = NumberUtils.addMoney(total, balances.get(number));
		}
		if (NumberUtils.stringToMoney(total) < 0.005) {
			AuditUtils.createAuditRecord("SYSTEM_ACTIVITY", dateS, "PC_USER", "Accounting data archived", dateS, "");
			return;
		}
		String comment = "Archive: balances at " + dateS;
		String transactionId = TransactionUtils.createTransactionRecord("", "", "", total, "0", comment, dateS,
				"Archive", dayBefore, "PC_USER", null, null);
		for (String number : balances.keySet()) {
			double value = NumberUtils.stringToMoney(balances.get(number));
			if (Math.abs(value) < 0.005) continue;
			boolean debit = value > 0;
			String amount = NumberUtils.showMoney(Math.abs(value));
			TransactionUtils.createJournalEntry(transactionId, number, amount, debit ? "Debit" : "Credit", debit);
			String natural = naturalBalances.containsKey(number) ? naturalBalances.get(number) : amount;
			UseDB.updateP(" INSERT INTO AccTransactionX (Transaction_ID, Transaction_Date, Account_Number, "
					+ " Last_Transaction, Balance_Change, Balance, Cleared) VALUES (?, ?, ?, 0, ?, ?, 1) ",
					transactionId, dayBeforeS, number, natural, natural);
		}
	}
}
