package venice.view.accounting;

import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;

/**
 * Links a general ledger transaction to the cash transaction of a bank account that it went
 * through (AccCashX: the bank account, its ledger account, the ledger transaction and the
 * amount), and gives the cash transaction the ledger id as its reference.
 */
public class transactionsCashDetailsP
{
	public static void setupTransactionCash(String transactionId, String cashTransactionId)
	{
		if (transactionId == null || transactionId.length() == 0 || cashTransactionId == null || cashTransactionId.length() == 0)
			return;
		Vector<Vector<String>> rows = UseDB.selectP("SELECT Account_Number, Balance_Change FROM AccCashTransactionX WHERE Transaction_ID=?",
				cashTransactionId);
		if (rows.size() == 0)
			return;
		String cashAccountNu = rows.get(0).get(0);
		String amount = rows.get(0).get(1);
		String linkedAccount = AccountCashTableModel.getLinkedAccIDById(cashAccountNu);
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("INSERT INTO AccCashX (Cash_Acc_Number, Account_Number, Transaction_ID, Amount) VALUES (?, ?, ?, ?)",
				cashAccountNu, linkedAccount, transactionId, amount);
		UseDB.updateP("UPDATE CashTransactionInfo SET Reference=? WHERE Transaction_ID=?", transactionId, cashTransactionId);
	}
}
