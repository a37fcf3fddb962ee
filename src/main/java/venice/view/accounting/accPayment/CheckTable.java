package venice.view.accounting.accPayment;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.utils.accounting.TransactionUtils;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.editTableModel;
import venice.view.graphs.GraphDetails;
import venice.view.graphs.TheTable;

/**
 * The lines of a cheque (or of a deposit, a withdrawal): the accounts the amount goes to, each
 * with its part of the amount. The account of a line is picked among the detail accounts; its
 * amount is typed in. The lines of a stored transaction are shown read-only.
 */
@SuppressWarnings("serial")
public class CheckTable extends TheTable
{
	public static final String[] names = {"ACCOUNT_NAME", "AMOUNT"};

	public static final String[] editNames = {"AMOUNT"};

	public static final String tableName = "AccountInfo";

	public static final String idName = "ACCOUNT_NAME";

	public CheckTable(GraphDetails parent)
	{
		super(parent, tableName, idName, names, editNames);
	}

	public editTableModel createDataModel(String recordId)
	{
		return new CheckTableModel(this, recordId, CheckTableModel.PAYMENT_CATEGORY, tableName, idName, names,
				editNames);
	}

	/**
	 * Writes the lines as the journal lines of the transaction recordId, on its date: debits for a
	 * payment, credits for a receipt (isSale).
	 */
	@SuppressWarnings("unchecked")
	public void saveTheData(String recordId, boolean isSale)
	{
		if (recordId == null || recordId.length() == 0)
		{
			return;
		}
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP("SELECT TRANSACTION_DATE FROM TransactionInfo WHERE TRANSACTION_ID = ?",
				recordId);
		String dateS = rows.isEmpty() ? Utils.simpleDateFormat.format(new java.util.Date()) : rows.get(0).get(0);

		Hashtable<String, Vector<String>> data = dataModel.getDtaList();
		Vector<String> accounts = data.get(CheckTableModel.PAYMENT_CATEGORY);
		Vector<String> amounts = data.get("AMOUNT");
		if (accounts == null || amounts == null)
		{
			return;
		}
		for (int i = 0; i < accounts.size() && i < amounts.size(); i++)
		{
			String account = accounts.elementAt(i) == null ? "" : accounts.elementAt(i).trim();
			String amount = amounts.elementAt(i) == null ? "" : amounts.elementAt(i).trim();
			if (account.length() == 0 || amount.length() == 0)
			{
				continue;
			}
			String accountN = AccountInfoTableModel.getAccountNumber(account);
			TransactionUtils.createJournalRecord(recordId, accountN, amount, dateS, !isSale);
		}
	}
}
