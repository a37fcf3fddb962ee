package venice.view.accounting.accIncome;

import java.util.Date;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.accounting.accPayment.accPaymentHistoryTableModel;

/**
 * The history of an income category: the regular incomes recorded for it (AccPaymentHistory
 * rows), each written when the income is recorded.
 */
@SuppressWarnings("serial")
public class accIncomeHistoryTableModel extends accPaymentHistoryTableModel
{
	public accIncomeHistoryTableModel(String paymentNumber)
	{
		super(paymentNumber);
	}

	/** Records that the category recordId brought amount today, with the comment given. */
	public static void insertTheRecord(String recordId, String amount, String comment)
	{
		String dateS = Utils.simpleDateFormat.format(new Date());
		String amountS = Double.toString(NumberUtils.stringToMoney(amount));
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("INSERT INTO AccPaymentHistory (Payment_Number, Payment_Date, Amount, Comment) VALUES (?, ?, ?, ?)",
				recordId, dateS, amountS, comment);
	}
}
