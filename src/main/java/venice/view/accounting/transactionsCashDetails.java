package venice.view.accounting;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;

/**
 * The register of a bank or cash account (AccountCash): each cash transaction is a
 * CashTransactionInfo row plus an AccCashTransactionX row with the balance change and the
 * account balance after it.
 */
public class transactionsCashDetails
{
	static String[] cashAttrStr = {"Transaction_Date", "Reference", "Comment", "Debit", "Credit", "Tax",
			"Credit_Account", "Debit_Account", "Classification", "State"};

	public static String createTransaction(String cashAccountNu, String amount, String type, String comment, boolean cleared)
	{
		return createTransaction(cashAccountNu, amount, type, comment, cleared, new Date());
	}

	/**
	 * Writes a cash transaction of type (Deposit, Withdrawal, Interest, Account Keeping Fee ...)
	 * on the AccountCash account and moves its balance: deposit types (see
	 * AccountCashTableModel.isDeposit) raise it by the amount, the others lower it; the sign of
	 * amount is ignored. cleared marks it as already cleared by the bank (State Cleared) rather
	 * than waiting for the reconciliation. Returns the cash transaction id.
	 */
	public static String createTransaction(String cashAccountNu, String amount, String type, String comment, boolean cleared, Date date)
	{
		if (cashAccountNu == null || cashAccountNu.length() == 0)
			return "";
		if (date == null)
			date = new Date();
		String dateS = Utils.simpleDateFormat.format(date);
		String amountAbs = NumberUtils.showAbsMoney(NumberUtils.stringToMoney(amount));
		boolean deposit = AccountCashTableModel.isDeposit(type);

		Hashtable<String, String> dta = new Hashtable<String, String>();
		dta.put("Transaction_Date", dateS);
		dta.put("Reference", "");
		dta.put("Comment", comment == null ? "" : comment);
		dta.put("Debit", deposit ? amountAbs : "0");
		dta.put("Credit", deposit ? "0" : amountAbs);
		dta.put("Tax", "0");
		dta.put("Credit_Account", deposit ? "" : cashAccountNu);
		dta.put("Debit_Account", deposit ? cashAccountNu : "");
		dta.put("Classification", type);
		dta.put("State", cleared ? "Cleared" : "Uncleared");
		String transactionId = ConfigureAttr.insertTextTemplToDB("CashTransactionInfo", cashAttrStr, dta, "TRANSACTION_ID",
				NumberUtils.getGLNumberTemplate(), null, null);

		String change = deposit ? amountAbs : "-" + amountAbs;
		String balance = NumberUtils.addMoney(getCashBalance(cashAccountNu), change);
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("UPDATE AccountCash SET Balance_Current=? WHERE Account_Number=?", balance, cashAccountNu);
		UseDB.updateP("INSERT INTO AccCashTransactionX (Transaction_ID, Transaction_Date, Account_Number, Balance_Change, Balance) VALUES (?, ?, ?, ?, ?)",
				transactionId, dateS, cashAccountNu, change, balance);
		return transactionId;
	}

	/** The current balance of a bank or cash account, "0.0" when it has none. */
	static String getCashBalance(String cashAccountNu)
	{
		Vector<Vector<String>> rows = UseDB.selectP("SELECT Balance_Current FROM AccountCash WHERE Account_Number=?", cashAccountNu);
		if (rows.size() == 0 || rows.get(0).get(0) == null || rows.get(0).get(0).length() == 0)
			return "0.0";
		return rows.get(0).get(0);
	}

	/**
	 * Posts to the general ledger the interest earned ("Interest") or the account keeping fee
	 * ("Account Fee") of a bank account, already written in its register as cashTransactionId:
	 * interest debits the bank account's ledger account and credits the interest income account;
	 * the fee debits the bank charges account and credits the bank account. Both go through
	 * TransactionUtils and are linked to the cash transaction.
	 */
	public static String recordInterestAccountFee(String type, String dateStr, String cashAccountNu, String amount, String cashTransactionId)
	{
		String bankAccount = AccountCashTableModel.getLinkedAccIDById(cashAccountNu);
		if (bankAccount == null || bankAccount.length() == 0)
			return "";
		Date date = new Date();
		try
		{
			date = Utils.simpleDateFormat.parse(dateStr);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		String amountAbs = NumberUtils.showAbsMoney(NumberUtils.stringToMoney(amount));
		String debitAcc;
		String creditAcc;
		if (type.equals("Interest"))
		{
			debitAcc = bankAccount;
			creditAcc = AccountCashDetails.getAccount(cashAccountNu, "Income", 0);
			if (creditAcc.length() == 0)
				creditAcc = "4-6000"; // Interest Received
		}
		else
		{
			debitAcc = AccountCashDetails.getAccount(cashAccountNu, "Expense", 0);
			if (debitAcc.length() == 0)
				debitAcc = "6-4600"; // Bank Charges
			creditAcc = bankAccount;
		}
		String transactionId = TransactionUtils.createTransaction(debitAcc, creditAcc, "", amountAbs, "0", type, cashTransactionId,
				type, null, date, true, true, null, null, true, null, true);
		if (transactionId != null && transactionId.length() > 0)
			transactionsCashDetailsP.setupTransactionCash(transactionId, cashTransactionId);
		return transactionId;
	}
}
