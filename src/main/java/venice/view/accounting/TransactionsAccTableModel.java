/*
 * Keeps the per-account ledger in AccTransactionX and shows it as a table. Each row holds a
 * transaction id, date, account number, a Last_Transaction flag, the signed Balance_Change and the
 * resulting running Balance. For display, downloadTheData runs a query through UseDB into a table
 * of column vectors keyed by English attribute names, and mapToObject moves them into dtaList
 * under translated uppercase captions. getValueAt then reads dtaList by the captions that
 * setupColumnNames placed in columnNames. The static helpers insert, rebuild, revalue or delete
 * ledger rows, replay the running balance over later rows in date then Transaction_ID order, and
 * some also update Current_Balance in AccountInfo.
 */
package venice.view.accounting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

public class TransactionsAccTableModel extends TheTableModel {

    /**
     * Set to true to force setupColumnNames to translate the captions again; it is reset to false
     * once that is done.
     */
    public static boolean langageChanged = false;
    /**
     * English attribute names in display order; the trailing null is skipped by every loop over
     * this array.
     */
    static String[] attrStr = { "Transaction_ID", "Balance_Change", "Balance", "Transaction_Date", "Classification", "Comment", null };

    /**
     * Cached translated captions, static and so shared by all instances; filled lazily by
     * setupColumnNames.
     */
    static String[] cNames = null;

    public TransactionsAccTableModel() {
	super();
    }

    public TransactionsAccTableModel(String whereStr) {
	super(whereStr);
	// Only this constructor sets sTableName; the no-argument constructor leaves it as
	// TheTableModel set it.
	sTableName = "TransactionInfo";
    }

    @Override
    protected void setupColumnNames() {
	keyName = "Transaction_ID";
	// Translate on first use, or after a language change, so later instances reuse the cached
	// captions.
	if (cNames == null || langageChanged) {
	    cNames = getDetListCaptionsS(false);
	    langageChanged = false;
	}
	for (int p = 0; p < cNames.length; p++) {
	    // cNames entries are already uppercase from getDetListCaptionsS, so toUpperCase keeps them
	    // unchanged; the result matches the keys downloadTheData gives to dtaList.
	    columnNames.add(new String(cNames[p]).toUpperCase());
	}
	columnNames = NumberUtils.removeDuplicates(columnNames);
    }

    /**
     * Translates each non-null entry of attrStr and uppercases it, then appends one null when
     * addNull is true. With addNull false this gives six captions, and seven with the null.
     */
    public static String[] getDetListCaptionsS(boolean addNull) {
	Vector<String> out = new Vector<String>();
	String[] a;
	for (String val : attrStr) {
	    if (val != null) {
		String value = ConfigureAttr.translateCaptionFromEnglish(val);
		out.add(value.toUpperCase());
	    }
	}
	if (addNull) {
	    out.add(null);
	}
	// The one-element seed array is replaced by a new array whenever out holds more than one
	// entry; if out were empty, the seed would come back holding a single null.
	a = new String[1];
	try {
	    a = out.toArray(a);
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return a;
    }

    @Override
    public int getRowCount() {
	// Row count comes from the vector stored under the key TRANSACTION_ID; if dtaList has no such
	// key, the table shows 0 rows.
	Vector data = dtaList.get("TRANSACTION_ID");
	if (data == null) {
	    return 0;
	}
	return data.size();
    }

    @Override
    public Object getValueAt(int row, int col) {
	// col picks a caption from columnNames, and that caption picks the column vector in dtaList; a
	// negative index, a column past the end or a short vector all give null.
	if (row < 0 || col < 0) {
	    return null;
	}
	String strV = null;
	int sz = columnNames.size();
	if (col < sz) {
	    strV = columnNames.elementAt(col);
	}
	Vector data = null;
	if (strV != null) {
	    data = dtaList.get(strV);
	}
	if (data == null || data.size() <= row) {
	    return null;
	}
	return data.elementAt(row);
    }

    @Override
    protected void downloadTheData() {

	// Reads every ledger row of every account, oldest date first.
	String query = "SELECT a.* FROM AccTransactionX a "
		+ " ORDER BY a.TRANSACTION_DATE ";
	downloadTheData(query);
    }

    @Override
    protected void downloadTheData(String query) {
	Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
	initDataSetU(attrStr, dta);
	UseDB.getInstance();
	UseDB.selectSet(query, dta);
	// Maps each uppercase English name to its uppercase translated caption, so mapToObject stores
	// columns under the same names setupColumnNames put into columnNames.
	Hashtable<String, String> map = new Hashtable<String, String>();
	for (String entry : attrStr) {
	    if (entry != null) {
		String val = ConfigureAttr.translateCaptionFromEnglish(entry);
		map.put(entry.toUpperCase(), val.toUpperCase());
	    }
	}
	mapToObject(dta, dtaList, map);

    }

    /**
     * Rebuilds an account's ledger from its transaction lines whose TransactionInfo State is not
     * empty, working backwards from currentBalance. Example: current 100, then date-ordered lines
     * Credit 30 and Debit 10. Going backwards, the Debit gives 100+10=110 and the Credit gives
     * 110-30=80. The rows then get inserted as (Credit, change 30, balance 110) and (Debit, change
     * -10, balance 100).
     */
    public static void reconcileBalances(String accountId, String currentBalance) {
	String quiery = "SELECT t.Transaction_ID, t.Account_Number,  "
		+ "tr.Transaction_Date,  t.Amount,  t.Debit_or_Credit FROM  TransactionAccInfoX t, TransactionInfo tr "
		+ " WHERE t.Account_Number='" + accountId + "' AND "
		+ " tr.Transaction_ID=t.Transaction_ID AND tr.State <> '' "
		+ " ORDER BY tr.Transaction_Date ";
	Hashtable dta = new Hashtable();
	dta.put("Transaction_ID", new Vector());
	dta.put("Account_Number", new Vector());
	dta.put("Transaction_Date", new Vector());
	dta.put("Amount", new Vector());
	dta.put("Debit_or_Credit", new Vector());

	UseDB.getInstance(Utils.dbName);
	UseDB.selectSet(quiery, dta);
	Vector balanceV = new Vector();
	double balanceI = NumberUtils.stringToMoney(currentBalance);
	balanceV.add(NumberUtils.showMoney(balanceI));
	Vector transAmount = (Vector) dta.get("Amount");
	Vector debitOrCredit = (Vector) dta.get("Debit_or_Credit");
	Vector trIdV = (Vector) dta.get("Transaction_ID");
	Vector trDateV = (Vector) dta.get("Transaction_Date");
	Vector changeV = new Vector();
	int sign = 1;
	double amount;
	// walk backwards from the current balance to rebuild the balance before each transaction
	for (int i = transAmount.size() - 1; i >= 0; i--) {
	    amount = NumberUtils.stringToMoney((String) transAmount
		    .elementAt(i));
	    // "Credit" or "NO" count as positive; any other value counts as negative.
	    sign = (((String) debitOrCredit.elementAt(i)).equals("Credit")
		    || ((String) debitOrCredit.elementAt(i)).equals("NO") ? 1
		    : -1);
	    // Taking the change back out of the balance after it gives the balance before this
	    // transaction. balanceV therefore holds the current balance first, followed by the earlier
	    // balances newest first.
	    balanceI = balanceI - sign * (amount);
	    balanceV.add(NumberUtils.showMoney(balanceI));
	    // Math.abs makes the sign depend only on Debit_or_Credit, whatever sign the stored Amount
	    // has.
	    changeV.add(NumberUtils.showMoney(sign
		    * Math.abs(amount)));
	}
	// All existing ledger rows of the account are removed before the rebuilt rows are inserted, so
	// rows are not duplicated.
	quiery = "DELETE FROM AccTransactionX WHERE Account_Number='"
		+ accountId + "'";
	UseDB.getInstance(Utils.dbName);
	UseDB.updateUnique(quiery, null);
	int i, j;
	// i walks forward in date order while j walks changeV and balanceV, which are newest first.
	// Row i gets the change changeV[j] and the balance balanceV[j], which is the balance after
	// that transaction.
	for (i = 0, j = trIdV.size() - 1; i < trIdV.size(); i++, j--) {
	    String trId = (String) trIdV.elementAt(i);
	    String dateStr = (String) trDateV.elementAt(i);
	    String change = (String) changeV.elementAt(j);
	    String currentBalS = (String) balanceV.elementAt(j);
	    // Only the last row in date order gets Last_Transaction 1.
	    String lastTransaction = i < trIdV.size() - 1 ? "0" : "1";
	    quiery = " INSERT INTO AccTransactionX VALUES ( '" + trId + "', '"
		    + dateStr + "', '" + accountId + "', " + lastTransaction
		    + ", " + change + ", " + currentBalS + ", null ) ";
	    UseDB.getInstance(Utils.dbName);
	    UseDB.updateUnique(quiery, null);
	}
    }

    /**
     * Sums the Balance_Change column, which is found under its translated caption, across all
     * loaded rows.
     */
    public double getTotalChange() {
	double total = 0;
	String nameS = ConfigureAttr
		.translateCaptionFromEnglish("Balance_Change");
	Vector<String> data = dtaList.get(nameS);
	for (int p = 0; p < data.size(); p++) {
	    String entry = data.get(p);
	    double val = NumberUtils.doubleValue(entry);
	    total += val;
	}
	return total;
    }

    /**
     * Inserts a ledger row with an empty transaction id, today's date formatted by
     * Utils.simpleDateFormat, Last_Transaction 1, and the given change and balance as written.
     */
    static void createAccountBalanceTr(String accNumber, String change,
	    String balance) {
	SimpleDateFormat df = Utils.simpleDateFormat;
	String dateS = df.format(new Date());
	String quiery = " INSERT INTO AccTransactionX VALUES ("
		+ "   '', '" + dateS + "', '" + accNumber + "', 1, "
		+ change + ", " + balance + ", null)";
	UseDB.getInstance(Utils.dbName);
	UseDB.updateUnique(quiery, null);
    }

    /**
     * Reads every account line of a transaction and hands each one to the five-argument
     * updateAccountBalanceTr. "Debit" or "YES" mark a debit. An empty or null date is replaced by
     * today's date.
     */
    static void updateAccountBalanceTr(String trId, String date) {
	String quiery = " SELECT * FROM TransactionAccInfoX WHERE "
		+ " Transaction_ID='" + trId + "'";
	Hashtable dta = new Hashtable();
	dta.put("Transaction_ID", new Vector());
	dta.put("Account_Number", new Vector());
	dta.put("Amount", new Vector());
	dta.put("Debit_or_Credit", new Vector());
	UseDB.getInstance(Utils.dbName);
	UseDB.selectSet(quiery, dta);
	Vector accountV = (Vector) dta.get("Account_Number");
	Vector dateV = (Vector) dta.get("Transaction_Date");
	Vector amountV = (Vector) dta.get("Amount");
	Vector debitOrCreditV = (Vector) dta.get("Debit_or_Credit");
	String accountNu, amount;
	boolean debit;
	if (date == null || date.length() == 0) {
	    SimpleDateFormat df = Utils.simpleDateFormat;
	    date = df.format(new Date());
	}
	for (int i = 0; i < accountV.size(); i++) {
	    accountNu = (String) accountV.elementAt(i);
	    amount = (String) amountV.elementAt(i);
	    debit = (((String) debitOrCreditV.elementAt(i)).equals("Debit")
		    || ((String) debitOrCreditV.elementAt(i)).equals("YES"));
	    updateAccountBalanceTr(trId, date, accountNu, amount, debit);

	}
    }

    /**
     * Appends a row after the account's row that has Last_Transaction = 1. The old balance, or 0.0
     * when none is found, plus change gives the new balance. Example: 50.00 and change 20 give
     * 70.00. The old flag is cleared before the insert, so the new row is the one left flagged.
     */
    public static void incrementAccountBalanceTr(String trId, String dateStr,
	    String accNumber, String change) {
	Hashtable dta = new Hashtable();
	dta.put("Transaction_ID", new String());
	dta.put("Account_Number", new String());
	dta.put("Last_Transaction", new String());
	dta.put("Balance_Change", new String());
	dta.put("Balance", new String());
	dta.put("Classification", new String());
	String quiery = "Select Balance FROM  AccTransactionX WHERE  Last_Transaction = 1"
		+ " AND Account_Number='" + accNumber + "'";
	UseDB.getInstance(Utils.dbName);
	UseDB.selectUnique(quiery, dta);
	String currentBalS = "0.0";
	if (dta.get("Balance") != null
		&& ((String) dta.get("Balance")).length() > 0) {
	    currentBalS = (String) dta.get("Balance");
	}
	currentBalS = NumberUtils.addMoney(currentBalS, change);
	quiery = " UPDATE AccTransactionX SET Last_Transaction=0 WHERE "
		+ " Last_Transaction=1 AND Account_Number='" + accNumber + "'";
	UseDB.getInstance(Utils.dbName);
	UseDB.updateUnique(quiery, null);
	quiery = " INSERT INTO AccTransactionX VALUES ( '" + trId + "', '"
		+ dateStr + "', '" + accNumber + "', " + "1, " + change + ", "
		+ currentBalS + ", null ) ";
	UseDB.getInstance(Utils.dbName);
	UseDB.updateUnique(quiery, null);
	// Current_Balance is overwritten with the new ledger balance, not adjusted separately.
	quiery = " UPDATE AccountInfo SET Current_Balance='" + currentBalS
		+ "' WHERE Account_Number='" + accNumber + "'";
	UseDB.getInstance(Utils.dbName);
	UseDB.updateUnique(quiery, null);

    }

    /**
     * Classifications whose balance rises on a debit.
     */
    public static boolean typeAsset(String type) {
	boolean typeAsset = type.equals("Asset") || type.equals("Expenses")
		|| type.equals("Cost of Sales") || type.equals("Other Expenses");
	return typeAsset;
    }

    /**
     * Classifications whose balance rises on a credit. A classification in neither list makes both
     * tests false.
     */
    public static boolean typeLiability(String type) {
	boolean typeLiability = type.equals("Liability")
		|| type.equals("Income") || type.equals("Equity")
		|| type.equals("Other Income")
		|| type.equals("Assets Depreciation");
	return typeLiability;
    }

    /**
     * Inserts a ledger row dated dateStr for one account and then replays the balances of later
     * rows. The starting balance is the newest row on or before dateStr (ties by Transaction_ID),
     * or Opening_Balance, or 0.00.
     */
    public static void updateAccountBalanceTr(String trId, String dateStr,
	    String accNumber, String change, boolean debit) {
	boolean typeAsset;
	boolean typeLiability;
	Hashtable dta = new Hashtable();
	dta.put("Transaction_ID", new Vector());
	dta.put("Account_Number", new Vector());
	dta.put("Last_Transaction", new Vector());
	dta.put("Balance_Change", new Vector());
	dta.put("Balance", new Vector());
	String quiery = "Select Balance FROM  AccTransactionX WHERE "
		+ " TRANSACTION_DATE <= '" + dateStr + "' AND"
		+ " Account_Number='" + accNumber + "'"
		+ " ORDER BY TRANSACTION_DATE DESC, Transaction_ID DESC";
	UseDB.getInstance(Utils.dbName);
	UseDB.selectSet(quiery, dta);
	Vector balanceV = (Vector) dta.get("Balance");
	String currentBal = "0.0";
	// With the DESC ordering, element 0 is the latest row on or before dateStr.
	if (balanceV.size() > 0) {
	    String bal = (String) ((Vector) dta.get("Balance")).elementAt(0);
	    if (bal == null) {
		bal = "0.00";
	    }
	    currentBal = bal;
	} else {
	    Hashtable dta0 = new Hashtable();
	    dta0.put("Opening_Balance", new String());
	    quiery = "Select Opening_Balance FROM  AccountInfo WHERE "
		    + " Account_Number='" + accNumber + "' ";
	    UseDB.getInstance(Utils.dbName);
	    UseDB.selectUnique(quiery, dta0);
	    String bal = (String) dta0.get("Opening_Balance");
	    if (bal == null || bal.length() == 0) {
		bal = "0.00";
	    }
	    currentBal = bal;
	}
	// change Current_Balance
	Hashtable dta1 = new Hashtable();
	dta1.put("Classification", new String());
	dta1.put("CURRENT_BALANCE", new String());
	quiery = "Select Classification, CURRENT_BALANCE FROM AccountInfo "
		+ "WHERE  Account_Number='" + accNumber + "'";
	UseDB.getInstance(Utils.dbName);
	UseDB.selectUnique(quiery, dta1);
	String classification = (String) dta1.get("Classification");
	String accountBalance = (String) dta1.get("CURRENT_BALANCE");
	if (accountBalance == null || accountBalance.length() == 0) {
	    accountBalance = "0.0";
	}
	String type = classification;
	typeAsset = typeAsset(type);
	typeLiability = typeLiability(type);
	// If the classification is in neither list, neither branch runs. The row is then inserted with
	// the starting balance unchanged and the change as given, and Current_Balance is written back
	// unchanged.
	if ((debit && typeAsset) || (!debit && typeLiability)) {
	    // increment balance if:
	    // 1. account is Asset and transaction is debit
	    // 2. account is Liability type and transaction is credit
	    currentBal = NumberUtils.addMoney(currentBal, change);
	    accountBalance = NumberUtils.addMoney(accountBalance, change);
	} else if ((!debit && typeAsset) || (debit && typeLiability)) {
	    // Liability: decrement if debit
	    // Asset: decrement if credit
	    currentBal = NumberUtils.subtractMoney(currentBal, change);
	    accountBalance = NumberUtils.subtractMoney(accountBalance, change);
	    // The stored change is negated so Balance_Change carries the sign of its effect, which the
	    // addMoney replay below relies on. Example: an asset with 100 credited 25 stores -25 and
	    // balance 75; "-5" would be stored as "5".
	    if (change.startsWith("-")) {
		change = change.replace("-", "");
	    } else {
		change = "-" + change;
	    }
	}
	quiery = " INSERT INTO AccTransactionX VALUES ( '" + trId + "', '"
		+ dateStr + "', '" + accNumber + "', " + "1, " + change + ", "
		+ currentBal + " , null ) ";
	UseDB.getInstance();
	UseDB.updateUnique(quiery, null);
	Hashtable dtaV = new Hashtable();
	dtaV.put("Transaction_ID", new Vector());
	dtaV.put("Transaction_Date", new Vector());
	dtaV.put("Account_Number", new Vector());
	dtaV.put("Last_Transaction", new Vector());
	dtaV.put("Balance_Change", new Vector());
	dtaV.put("Balance", new Vector());
	// Only rows with a strictly later date are replayed, in ascending order.
	quiery = "Select Transaction_ID, Balance_Change, Balance FROM  AccTransactionX WHERE "
		+ " TRANSACTION_DATE > '"
		+ dateStr
		+ "' AND"
		+ " Account_Number='"
		+ accNumber
		+ "'"
		+ " ORDER BY TRANSACTION_DATE, Transaction_ID ";
	UseDB.getInstance(Utils.dbName);
	UseDB.selectSet(quiery, dtaV);
	double balChangeF = 0.0;
	String balance = "";
	Vector balChangeV = (Vector) dtaV.get("Balance_Change");
	Vector transactionIdV = (Vector) dtaV.get("Transaction_ID");
	String transactionId;
	String balChange;
	// recompute balances of the later transactions
	for (int i = 0; i < transactionIdV.size(); i++) {
	    transactionId = (String) transactionIdV.elementAt(i);
	    balChange = (String) balChangeV.elementAt(i);
	    // Each later row's balance is the previous balance plus that row's own stored
	    // Balance_Change.
	    currentBal = NumberUtils.addMoney(currentBal, balChange);
	    quiery = "UPDATE AccTransactionX SET Balance='" + currentBal
		    + "' WHERE Transaction_ID='" + transactionId + "' AND "
		    + " Account_Number='" + accNumber + "'";
	    UseDB.getInstance(Utils.dbName);
	    UseDB.updateUnique(quiery, null);
	}
	// Written after the replay, using the Current_Balance adjusted above.
	quiery = " UPDATE AccountInfo SET Current_Balance='" + accountBalance
		+ "' WHERE Account_Number='" + accNumber + "'";
	UseDB.getInstance(Utils.dbName);
	UseDB.updateUnique(quiery, null);

    }

    /**
     * Inserts a row that sets the account's ledger balance to balanceToSet at dateStr, then
     * replays later rows. It leaves AccountInfo alone.
     */
    public static void updateAccountBalanceToValue(String trId, String dateStr,
	    String accNumber, String balanceToSet, boolean debit) {
	boolean typeAsset;
	boolean typeLiability;
	Hashtable dta = new Hashtable();
	dta.put("Transaction_ID", new Vector());
	dta.put("Account_Number", new Vector());
	dta.put("Last_Transaction", new Vector());
	dta.put("Balance_Change", new Vector());
	dta.put("Balance", new Vector());

	String quiery = "Select Balance FROM  AccTransactionX WHERE "
		+ " TRANSACTION_DATE <= '" + dateStr + "' AND"
		+ " Account_Number='" + accNumber + "'"
		+ " ORDER BY TRANSACTION_DATE DESC, Transaction_ID DESC";
	UseDB.getInstance(Utils.dbName);
	UseDB.selectSet(quiery, dta);
	Vector balanceV = (Vector) dta.get("Balance");
	String currentBal = "0.0";
	if (balanceV.size() > 0) {
	    String bal = (String) ((Vector) dta.get("Balance")).elementAt(0);
	    if (bal == null) {
		bal = "0.00";
	    }
	    currentBal = bal;
	} else {
	    Hashtable dta0 = new Hashtable();
	    dta0.put("Opening_Balance", new String());
	    quiery = "Select Opening_Balance FROM  AccountInfo WHERE "
		    + " Account_Number='" + accNumber + "' ";
	    UseDB.getInstance(Utils.dbName);
	    UseDB.selectUnique(quiery, dta0);
	    String bal = (String) dta0.get("Opening_Balance");
	    if (bal == null || bal.length() == 0) {
		bal = "0.00";
	    }
	    currentBal = bal;
	}
	Hashtable dta1 = new Hashtable();
	dta1.put("Classification", new String());
	quiery = "Select Classification, CURRENT_BALANCE FROM AccountInfo "
		+ "WHERE  Account_Number='" + accNumber + "'";
	UseDB.getInstance(Utils.dbName);
	UseDB.selectUnique(quiery, dta1);
	String classification = (String) dta1.get("Classification");
	String type = classification;
	typeAsset = typeAsset(type);
	typeLiability = typeLiability(type);
	// The stored change is the difference needed to reach the target. Example: 80 before and
	// target 100 store change 20 and balance 100.
	String change = NumberUtils.subtractMoney(balanceToSet, currentBal);
	currentBal = balanceToSet;
	quiery = " INSERT INTO AccTransactionX VALUES ( '" + trId + "', '"
		+ dateStr + "', '" + accNumber + "', " + "1, " + change + ", "
		+ currentBal + " , null ) ";
	UseDB.getInstance();
	UseDB.updateUnique(quiery, null);
	Hashtable dtaV = new Hashtable();
	dtaV.put("Transaction_ID", new Vector());
	dtaV.put("Transaction_Date", new Vector());
	dtaV.put("Account_Number", new Vector());
	dtaV.put("Last_Transaction", new Vector());
	dtaV.put("Balance_Change", new Vector());
	dtaV.put("Balance", new Vector());
	quiery = "Select Transaction_ID, Balance_Change, Balance FROM  AccTransactionX WHERE "
		+ " TRANSACTION_DATE > '"
		+ dateStr
		+ "' AND"
		+ " Account_Number='"
		+ accNumber
		+ "'"
		+ " ORDER BY TRANSACTION_DATE, Transaction_ID ";
	UseDB.getInstance();
	UseDB.selectSet(quiery, dtaV);
	double balChangeF = 0.0;
	String balance = "";
	Vector balChangeV = (Vector) dtaV.get("Balance_Change");
	Vector transactionIdV = (Vector) dtaV.get("Transaction_ID");
	String transactionId;
	String balChange;
	// Later rows gain the same offset the new row added, because each one is rebuilt from the new
	// balance plus its stored change.
	for (int i = 0; i < transactionIdV.size(); i++) {
	    transactionId = (String) transactionIdV.elementAt(i);
	    balChange = (String) balChangeV.elementAt(i);
	    currentBal = NumberUtils.addMoney(currentBal, balChange);
	    quiery = "UPDATE AccTransactionX SET Balance='" + currentBal
		    + "' WHERE Transaction_ID='" + transactionId + "' AND "
		    + " Account_Number='" + accNumber + "'";
	    UseDB.getInstance();
	    UseDB.updateUnique(quiery, null);
	}

    }

    /**
     * Removes a transaction from the ledger of every account it touched. For each account it
     * undoes the change on later rows, deletes the row and lowers Current_Balance by the same
     * change.
     */
    public static void deleteAccountBalanceTr(String trId) {

	// NOTE: all related transactions in AccTransactionX must have same date!
	Hashtable dta = new Hashtable();
	dta.put("Transaction_ID", new Vector());
	dta.put("TRANSACTION_DATE", new Vector());
	dta.put("Account_Number", new Vector());
	dta.put("Last_Transaction", new Vector());
	dta.put("Balance_Change", new Vector());
	dta.put("Balance", new Vector());
	String quiery = "Select Transaction_ID, TRANSACTION_DATE, Account_Number, Balance_Change, Balance "
		+ " FROM  AccTransactionX WHERE  Transaction_ID = '" + trId + "' ";
	UseDB.getInstance();
	UseDB.selectSet(quiery, dta);
	String transactionDate = "";
	Vector transactionDateV = (Vector) dta.get("TRANSACTION_DATE");
	String transactionId = "";
	if (transactionDateV.size() > 0) {
	    transactionDate = (String) transactionDateV.elementAt(0);
	}
	Vector acountNumberV = (Vector) dta.get("Account_Number");

	Vector balanceChangeV = (Vector) dta.get("Balance_Change");
	String acountNumber;
	String balanceChange;
	String balance;
	for (int i = 0; i < acountNumberV.size(); i++) {
	    acountNumber = (String) acountNumberV.elementAt(i);
	    balanceChange = (String) balanceChangeV.elementAt(i);
	    // get related transactions for this account
	    Hashtable dta1 = new Hashtable();
	    dta1.put("Transaction_ID", new Vector());
	    dta1.put("TRANSACTION_DATE", new Vector());
	    dta1.put("Account_Number", new Vector());
	    dta1.put("Balance_Change", new Vector());
	    dta1.put("Balance", new Vector());
	    quiery = "SELECT Transaction_ID, TRANSACTION_DATE, Account_Number, Balance_Change, Balance FROM  "
		    + "AccTransactionX WHERE ";
	    // The date limit keeps the scan to rows on or after the deleted one; the deleted row
	    // itself is reached through the equality test below. With no date, every row of the
	    // account is scanned.
	    if (transactionDate.length() > 0) {
		quiery += " TRANSACTION_DATE >= '" + transactionDate + "' AND ";
	    }
	    quiery += " Account_Number='" + acountNumber + "' "
		    + " ORDER BY TRANSACTION_DATE DESC, Transaction_Id DESC ";
	    UseDB.getInstance();
	    UseDB.selectSet(quiery, dta1);

	    Vector transactionIdV = (Vector) dta1.get("Transaction_ID");
	    Vector balanceV = (Vector) dta1.get("Balance");
	    // newest first: undo the change on later entries until the deleted one is reached
	    for (int k = 0; k < transactionIdV.size(); k++) {
		transactionId = (String) transactionIdV.elementAt(k);
		// The scan stops at the deleted row, so rows older than it keep their balances.
		if (transactionId.equals(trId)) {
		    quiery = "DELETE FROM AccTransactionX   WHERE Transaction_ID='"
			    + transactionId
			    + "' "
			    + " AND Account_Number='"
			    + acountNumber + "' ";
		    UseDB.getInstance();
		    UseDB.updateUnique(quiery, null);
		    break;
		}
		balance = (String) balanceV.elementAt(k);
		balance = NumberUtils.subtractMoney(balance, balanceChange);
		quiery = "UPDATE AccTransactionX SET Balance='" + balance + "' "
			+ " WHERE Transaction_ID='" + transactionId + "' "
			+ " AND Account_Number='" + acountNumber + "' ";
		UseDB.getInstance();
		UseDB.updateUnique(quiery, null);
	    }
	    // reconstruct CURRENT_BALANCE
	    Hashtable dta0 = new Hashtable();
	    dta0.put("CURRENT_BALANCE", new String());
	    quiery = "SELECT CURRENT_BALANCE FROM ACCOUNTINFO   WHERE"
		    + " Account_Number='" + acountNumber + "' ";
	    UseDB.getInstance();
	    UseDB.selectUnique(quiery, dta0);
	    String currentBalance = (String) dta0.get("CURRENT_BALANCE");
	    // The deleted row's Balance_Change is taken out of Current_Balance, whatever its sign.
	    currentBalance = NumberUtils.subtractMoney(currentBalance,
		    balanceChange);
	    quiery = "UPDATE ACCOUNTINFO SET CURRENT_BALANCE='" + currentBalance + "' "
		    + " WHERE Account_Number='" + acountNumber + "' ";
	    UseDB.getInstance();
	    UseDB.updateUnique(quiery, null);
	}

    }

}
