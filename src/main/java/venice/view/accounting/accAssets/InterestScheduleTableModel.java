/*
 * Builds a table model over PaymentSchedule rows and offers static helpers that sum account
 * amounts up to today and regenerate an account's interest schedule. The model reads rows into the
 * inherited dtaList table, keyed by column name with one Vector per column. Each to-date helper
 * runs one filtered SELECT through the shared UseDB instance and adds the returned strings as
 * money. The F-suffixed helpers return a double, and their String wrappers format it as currency.
 * calculatePaymentSchedule first clears the account's schedule and then writes one row per period.
 */
package venice.view.accounting.accAssets;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

public class InterestScheduleTableModel extends TheTableModel {

	// the last entry is never shown as a column
	static String [] cNames = { "Date_", 
							   "Payment Number", "Principal", "Interest",
	                           "Balance", null };

	public InterestScheduleTableModel() {
		super();
		sTableName = "PaymentSchedule";
	}

	public InterestScheduleTableModel(String sql) {
		super(sql);
		sTableName = "PaymentSchedule";
	}

	protected void setupColumnNames() {
		for (int i = 0; i < cNames.length - 1; i++)
			columnNames.add(new String(cNames[i]));
	}

	public int getRowCount() {
		// The row count is the length of the Date_ column, so the count is 0 until data has been
		// loaded.
		Vector data = (Vector) dtaList.get("Date_");
		if (data == null)
			return 0;
		else
			return data.size();
	}

	protected void downloadTheData() {
		String query = "SELECT * FROM " + "PaymentSchedule" + "  ORDER BY " + "Date_" + " ";
		UseDB db = UseDB.getInstance(Utils.dbName);
		db.selectSet(query, dtaList);
	}

	protected void downloadTheData(String sql) {
		UseDB db = UseDB.getInstance(Utils.dbName);
		db.selectSet(sql, dtaList);
	}

	public Hashtable getDtaList() { 
		return dtaList;
	}

	// doubles single quotes so a value can sit inside a SQL string literal
	private static String escapeSql(String value) {
		// A null value stays null, and "a'b" becomes "a''b".
		return value == null ? null : value.replace("'", "''");
	}
	//----------------------------------------------------------
	// interstToDate () 
	//----------------------------------------------------------
	public static double interstToDateF (String accountNu ) {
		String curDate = Utils.getCurrentDate();
		String sql = 
				" SELECT Interest " 
					+ " FROM PaymentSchedule " 
					+ " WHERE Account_Number='" + escapeSql(accountNu) + "' " 
					+ " AND Date_<='" + curDate + "'";

		Hashtable dtaList = new Hashtable();
		// The column is put in before the query so that the lookup after it has a Vector to read,
		// even when no rows match.
		dtaList.put("Interest", new Vector());

		UseDB db = UseDB.getInstance(Utils.dbName);
		db.selectSet(sql, dtaList);

		Vector interest = (Vector)dtaList.get("Interest");

		// With no matching rows the method returns 0.0.
		int nu = interest.size();
		double in = 0.0d;
		if (nu == 0 ) {
			return in;
		}

		for (int i =0; i < nu; i++ ) {
			String interestS = (String)interest.elementAt(i);
			in += NumberUtils.stringToMoney(interestS);
		}

		return in;
	}
	public static String interstToDate (String accountNu ) {
		double in = interstToDateF(accountNu );
		// The currency format follows the default locale, so in a US locale 1234.5 becomes
		// "$1,234.50".
		String out = NumberFormat.getCurrencyInstance().format(in);
		return out;
	}
	//----------------------------------------
	// depreciationToDate () 
	//----------------------------------------
	public static double depreciationToDateF (String accountNu ) {
		String curDate = Utils.getCurrentDate();

		String sql = 
				" SELECT Depreciation "
					+ " FROM  AssetDeppreciation "
					+ " WHERE Account_Number='" + escapeSql(accountNu) + "' " 
					+ " AND Date_<='" + curDate + "'";

		Hashtable dtaList = new Hashtable();
		dtaList.put("Depreciation", new Vector());

		UseDB db = UseDB.getInstance(Utils.dbName);
		db.selectSet(sql, dtaList);

		Vector depreciation  =(Vector)dtaList.get("Depreciation");
		int nu = depreciation.size();
		double in = 0.0d;
		if (nu == 0 ) 
			return in;

		for (int i =0; i < nu; i++ ) {
			String depreciationS  = (String)depreciation.elementAt(i);
			in += NumberUtils.stringToMoney(depreciationS );
		}
		return in;
	}

	public static String depreciationToDate (String accountNu) {
		double in = depreciationToDateF(accountNu );
		String out = NumberFormat.getCurrencyInstance().format(in);
		return out;
	}
	//----------------------------------------
	// paymentsToDate ()
	//----------------------------------------
	public static double paymentsToDateF (String accountNu, String type ) {

		String curDate = Utils.getCurrentDate();
		String sql = 
				" SELECT Credit " 
					+ " FROM CashTransactionInfo " 
					+ " WHERE Credit_Account='" + escapeSql(accountNu) + "' "
					+ " AND Transaction_Date<='" + curDate + "'";

		if (type != null )
			sql += " AND Classification='" + escapeSql(type) + "'";
		Hashtable dtaList = new Hashtable();
		dtaList.put("Credit", new Vector());

		UseDB db = UseDB.getInstance(Utils.dbName);
		db.selectSet(sql, dtaList);

		Vector payment =(Vector)dtaList.get("Credit");
		int nu = payment.size();
		double in = 0.0d;
		if (nu == 0 )
			return in;

		for (int i =0; i < nu; i++ ) {

			String paymentS  = (String)payment.elementAt(i);
			in += NumberUtils.stringToMoney(paymentS );
		}
		return in;
	}
	public static String paymentsToDate (String accountNu ) {
		// Passing null leaves out the Classification filter, so credits of every classification
		// are counted.
		double in = paymentsToDateF(accountNu, null);
		String out = NumberFormat.getCurrencyInstance().format(in);
		return out;
	}
	//----------------------------------------------------
	// paymentsTransToDate () 
	//----------------------------------------------------
	public static double paymentsTransToDateF (String accountNu, String type ) {
		String curDate = Utils.getCurrentDate();
		String sql = 
				" SELECT Credit " 
					+ " FROM TransactionInfo " 
					+ " WHERE Comment='Depreciation: " + escapeSql(accountNu) + "' "
					+ " AND Transaction_Date<='" + curDate + "'";

		if (type != null )
			sql += " AND Classification='" + escapeSql(type) + "'";

		Hashtable dtaList = new Hashtable();
		dtaList.put("Credit", new Vector());

		UseDB db = UseDB.getInstance(Utils.dbName);
		db.selectSet(sql, dtaList);

		Vector payment = (Vector) dtaList.get("Credit");
		int nu = payment.size();
		double in = 0.0d;
		if (nu == 0 )
			return in;

		for (int i =0; i < nu; i++) {

			String paymentS = (String)payment.elementAt(i);
			in += NumberUtils.stringToMoney(paymentS );
		}

		return in;
	}


	//-----------------------------------------------------------
	// calculatePaymentSchedule  () 
	//-----------------------------------------------------------

	static void calculatePaymentSchedule  (String recordId, Date startDate, Date currentDate,
			int nuOfMonths, double interest,
			double fee, double loanSum, String termType, boolean reinvest ) {

		System.out.println("calculatePaymentSchedule INTEREST ====================================================");

		int numberOfPayments = nuOfMonths;

		// For YEAR the month count becomes a count of yearly periods, so 24 gives 2 at the given
		// rate; for MONTH an annual rate is split per month, so 0.12 gives 0.01.
		if (termType.equals("YEAR"))
			numberOfPayments = numberOfPayments / 12;
		else if (termType.equals("MONTH"))
			interest = interest / 12;


		Calendar cal = Calendar.getInstance();
		SimpleDateFormat df = Utils.simpleDateFormat;
		Date date ;
		String currentDateS = "";
		double balanceOut ;
		int paymentNu = 0 ;
		String quiry = " Account_Number='" + escapeSql(recordId) + "'";
		int num = numberOfPayments;
		double printcipal, paymentSum1 = loanSum * interest;
		double interest1 = interest, paymentSum = paymentSum1;

		// Delete the PaymentSchedule for this account
		int days = 0;
		// This runs before any row is written, so each run replaces the account's schedule rather
		// than adding to it.
		ConfigureAttr.deleteFromDB("PaymentSchedule",null,quiry );

		// Periods are counted from currentDate when it is given, and from startDate otherwise.
		if (currentDate == null)
			currentDate = startDate;
		Date startDateNew = currentDate ;

		if (startDateNew != null) {
			cal.setTime(startDateNew);
			days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		double interestC =0.0d;
		balanceOut = loanSum ;

		for (int i = 0 ; i < num ;i++) {

			// Reset the calendar back to orig date
			cal.setTime(startDateNew);

			if (termType.equals("YEAR"))
				cal.add(Calendar.YEAR,i +1);
			else
				cal.add(Calendar.MONTH,i +1); 
			date = cal.getTime();
			String dateS = df.format(date);
			printcipal  = 0.0d;
			// With reinvest, interest compounds on the running balance: 1000 at 0.01 gives 10 and
			// then 1010, then 10.10 and 1020.10. Without it, each period earns 10 on 1000, giving
			// balances of 1010, 1020 and 1030.
			if (reinvest) {
				printcipal = balanceOut ;
				interestC = (balanceOut * interest);
			} else  {
				printcipal = loanSum ;
				interestC =  (loanSum * interest);
			}
			balanceOut  +=  interestC;
			// Rows stop being written once the balance is no longer positive.
			if (balanceOut <= 0)
				break;

			Hashtable data = new Hashtable();
			data.put("Account_Number",recordId);
			data.put("Interest_Rate", NumberUtils.showMoney(interest));
			data.put("Date_",dateS) ;
			data.put("Actual_Amount_Paid","0");
			data.put("Payment_Number",Integer.toString(i+1 + paymentNu ));
			data.put("Principal",NumberUtils.showMoney(printcipal));
			data.put("Interest", NumberUtils.showMoney(interestC));
			data.put("Balance",NumberUtils.showMoney(balanceOut));

			String [] attrStr = new String[] { "Account_Number" , "Interest_Rate",
					"Date_", "Payment_Number", "Actual_Amount_Paid",
					"Principal", "Interest", "Balance" };


			try {
				// A failed insert is printed and the loop goes on, so the schedule can be left
				// with gaps.
				ConfigureAttr.writeTextFToDB("PaymentSchedule", attrStr, data, null );
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}



}
