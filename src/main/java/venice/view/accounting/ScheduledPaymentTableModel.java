package venice.view.accounting;

import java.util.Date;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;

/**
 * The scheduled payments (ScheduledPayment): regular amounts on an account from a start date,
 * such as the interest rate of a bank account, kept by registerInterest.
 */
public class ScheduledPaymentTableModel
{
	/**
	 * Records the interest rate (percent a year) of a bank or cash account from date, monthly;
	 * comment names it ("Interest" when empty). A rate already recorded for the account is
	 * replaced.
	 */
	public static void registerInterest(String accountNumber, double interest, Date date, String comment)
	{
		if (accountNumber == null || accountNumber.length() == 0)
			return;
		String code = "Interest " + accountNumber;
		String name = comment == null || comment.length() == 0 ? "Interest" : comment;
		String dateS = Utils.simpleDateFormat.format(date == null ? new Date() : date);
		String rate = NumberUtils.showMoney(interest);
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP("SELECT ScheduledPayment_Code FROM ScheduledPayment WHERE ScheduledPayment_Code=?", code);
		if (rows.size() > 0)
			UseDB.updateP("UPDATE ScheduledPayment SET Name=?, Amount=?, Start_Date=?, Period=?, Account_Number=? WHERE ScheduledPayment_Code=?",
					name, rate, dateS, "Monthly", accountNumber, code);
		else
			UseDB.updateP("INSERT INTO ScheduledPayment (ScheduledPayment_Code, Name, Amount, Start_Date, End_Date, Period, Account_Number) VALUES (?, ?, ?, ?, ?, ?, ?)",
					code, name, rate, dateS, "", "Monthly", accountNumber);
	}
}
