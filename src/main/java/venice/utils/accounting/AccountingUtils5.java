/*
 * Static accounting helpers with no state of their own. They work out the last completed fiscal
 * year from the FISCAL_YEAR_START setting and read the books-closed settings. They map vendors to
 * accounts through AccountForVendor and AccountInfo, add expense or income rows to AccPaymentItem
 * under a header looked up by name, and scan a reconciliation table model for rows with a given
 * deposit and withdrawal. Every value spliced into SQL here first goes through escapeSql.
 */
package venice.utils.accounting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.accounting.reconcilliation.TransactionsCashRecTableModel;

/**
 * AccountingUtils5 is a suite of stand-alone functions providing accountancy functionality.<br>
 * These methods do not maintain state.
 */

public class AccountingUtils5 {
   

	/**
	 * Escapes single quotes so a value can be placed inside a quoted SQL literal.
	 */
	private static String escapeSql(String value){
		// Doubling each quote keeps a name like O'Brien inside its literal; null passes through
		// unchanged.
		return value==null ? null : value.replace("'", "''");
	}
	
	/**
	 * Returns the start and end, formatted with Utils.simpleDateFormat, of the most recently
	 * completed fiscal year.
	 */
	public static Vector<String> startEndFinYear(){
		Calendar cal=Calendar.getInstance();
		// This day one of the current year is the base that the fiscal start month and day are
		// added to.
		cal.set(Calendar.DAY_OF_YEAR, 1);
		Date date=cal.getTime();
			
		String value=ConfigureAttr.readSetting("FISCAL_YEAR_START");
		if (value!=null && value.length()>0){			
	    	String languageTag=PropNames.languageS;		    	
	    	SimpleDateFormat df = new SimpleDateFormat("dd MMM",Locale.forLanguageTag(languageTag));
			try {
				// Parsing "dd MMM" yields only a day and month; on a failed parse the default of
				// day one of the year is kept.
				date= df.parse(value);
			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}
	    // getDate is the day of the month and getMonth is zero-based, so both can be added as
	    // offsets from day one of the year.
	    int dayD=date.getDate();
	    int mnthD=date.getMonth();
	    cal.add(Calendar.MONTH, mnthD);
	    cal.add(Calendar.DAY_OF_MONTH, dayD-1);	
	    // The day before the fiscal start is the fiscal year end. For "01 Jul", adding six months
	    // and zero days gives the first of July, and stepping back one day gives the last of June.
	    cal.add(Calendar.DAY_OF_YEAR, -1);
	    Date currentDate=new Date();
	    Date yearEndDate=cal.getTime();
	    // If that year end is not yet past, the year is still open, so the end moves to the
	    // previous year. Without a setting the end is the last day of last year, which is always
	    // past.
	    if (!yearEndDate.before(currentDate)){
	    	cal.add(Calendar.YEAR, -1);
	    	yearEndDate=cal.getTime();
	    }

		cal.add(Calendar.YEAR, -1);
	    // Going back one year and forward one day gives the start. For a year ending on the last
	    // of June, the start is the first of July a year earlier.
	    cal.add(Calendar.DAY_OF_YEAR, 1);
	    Date yearStartDate=cal.getTime();
	    
		String end=Utils.simpleDateFormat.format(yearEndDate);
		String start=Utils.simpleDateFormat.format( yearStartDate );
		
		Vector<String> out=new Vector<String>();
		out.add(start);
		out.add(end);
		return out;
	}
	
	public static String getBooksClosingDate(){
		String val=ConfigureAttr.readSetting("BOOKS_CLOSED");		

		return val;
	}
	
	/**
	 * Reads the BOOKS_CLOSED_PREVIOUS setting as stored, without parsing.
	 */
	public static String getBooksClosingDatePrevious(){
		String val=ConfigureAttr.readSetting("BOOKS_CLOSED_PREVIOUS");		

		return val;
	}
	/**
	 * End date of the previous fiscal year, taken from the books-closed setting.
	 * @return the parsed date, or null if the setting is empty or cannot be parsed
	 */
	public static Date endPreviousFiscalYear(){
		Date endFiscalDate=null;
		String value=ConfigureAttr.readSetting("BOOKS_CLOSED");		
		if (value!=null && value.length()>0){			
	    	SimpleDateFormat df = Utils.simpleDateFormat;
			try {
				endFiscalDate= df.parse(value);
			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}
		return endFiscalDate;
	}

	/**
	 * Finds the account name registered for a trimmed vendor name. A null name throws at the trim.
	 */
	public static String getAccountForVendor( String name,String accountNu){
		name=name.trim();
		String out="Miscellaneous Expenses";
		Hashtable<String,String> data=new Hashtable<String,String>();
		// Both keys are seeded with empty strings so selectUnique has the columns to fill.
		data.put("ACCOUNT_NUMBER",new String());
		data.put("ACCOUNT_NAME",	new String());


		String sql=	"SELECT i.ACCOUNT_NAME, i.ACCOUNT_NUMBER"+
				" FROM AccountForVendor v, AccountInfo i "+
				" WHERE v.VENDOR_NAME='" +escapeSql(name) +"'" +
				" AND i.ACCOUNT_NUMBER=v.ACCOUNT_NUMBER ";
		// The bank account filter is added only when an account number is given, so otherwise any
		// mapping row for the vendor can match.
		if (accountNu!=null && accountNu.length()>0){
			sql += " AND v.BANK_ACC_NU='"+escapeSql(accountNu) +"' ";
		}
		UseDB.selectUnique(sql, data);

		// The default assigned to out is replaced by whatever the map holds after the query.
		out=data.get("ACCOUNT_NAME");
		return out;
	}
	
	public static void registerAccountForVendor( String vendor,String accountN,String bankAccNu){
		String[] attrStr={"ACCOUNT_NUMBER","VENDOR_NAME","BANK_ACC_NU"};
		Hashtable<String,String> data=new Hashtable<String,String>();
		data.put("ACCOUNT_NUMBER",accountN);
		data.put("VENDOR_NAME",	vendor);
		data.put("BANK_ACC_NU",	bankAccNu);
		
		// The match is on vendor name alone, so the bank account number never picks out a row.
		String sqlWhere =" WHERE VENDOR_NAME='"+escapeSql(vendor) +"' ";
		ConfigureAttr.writeTextFToDB("AccountForVendor", attrStr, data, sqlWhere);
		
		
	}


	public static void recordExpense( String paymentCategory,String totalAmount,String dateS,String comment){
		
		// An empty or null category falls back to the Miscellaneous Expenses header.
		if (paymentCategory==null || paymentCategory.length()==0)paymentCategory="Miscellaneous Expenses";

		Hashtable<String,String> dta=new Hashtable<String,String>();
		dta.put("PAYMENT_NUMBER","");
		String sql=" SELECT PAYMENT_NUMBER FROM AccPaymentHeader WHERE NAME='"+escapeSql(paymentCategory)+"'";	
		// The database instance is obtained before the lookup that needs it.
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sql, dta);		
		String paymentNumber=dta.get("PAYMENT_NUMBER");

		String[] attrStr={"RECORD_ID","PAYMENT_NUMBER","AMOUNT","PAYMENT_DATE","NAME","COMMENT","TAX"};
		String[] typeStr={"INTEGER", "VARCHAR","DECIMAL","DATE","VARCHAR","VARCHAR","VARCHAR"};


		Hashtable<String,String> dta2=new Hashtable<String,String>();	
		dta2.put("AMOUNT",totalAmount);	
		dta2.put("PAYMENT_DATE",dateS);	
		dta2.put("PAYMENT_NUMBER",paymentNumber);
		dta2.put("COMMENT",comment);
		// NAME is filled from the comment. RECORD_ID and TAX are listed in the columns but get no
		// map entry.
		dta2.put("NAME",comment);
		ConfigureAttr.insertTextUToDB("AccPaymentItem", attrStr, typeStr, dta2);

	}
	
	public static void recordIncome( String paymentCategory,String totalAmount,String dateS,String comment){
		
		// An empty or null category falls back to the header named 4-7000.
		if (paymentCategory==null || paymentCategory.length()==0)paymentCategory="4-7000";

		Hashtable<String,String> dta=new Hashtable<String,String>();
		dta.put("PAYMENT_NUMBER","");
		String sql=" SELECT PAYMENT_NUMBER FROM AccPaymentHeader WHERE NAME='"+escapeSql(paymentCategory)+"'";	
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sql, dta);		
		String paymentNumber=dta.get("PAYMENT_NUMBER");

		String[] attrStr={"RECORD_ID","PAYMENT_NUMBER","AMOUNT","PAYMENT_DATE","NAME","COMMENT","TAX"};
		String[] typeStr={"INTEGER", "VARCHAR","DECIMAL","DATE","VARCHAR","VARCHAR","VARCHAR"};


		Hashtable<String,String> dta2=new Hashtable<String,String>();	
		dta2.put("AMOUNT",totalAmount);	
		dta2.put("PAYMENT_DATE",dateS);	
		dta2.put("PAYMENT_NUMBER",paymentNumber);
		dta2.put("COMMENT",comment);
		dta2.put("NAME",comment);
		ConfigureAttr.insertTextUToDB("AccPaymentItem", attrStr, typeStr, dta2);

	}
	/**
	 * True when some row has the same deposit and withdrawal strings and a date that parses to the
	 * given date. A null model gives false.
	 */
	public static boolean analyseDataTransactionPresent( TransactionsCashRecTableModel transactionsCashRecTableModel,
			Date date, String theDeposit,String theWithdrawal,Hashtable<String,String> map){		
		if (transactionsCashRecTableModel==null)return false;
		Hashtable<String, Vector<String>> dtaList= transactionsCashRecTableModel.getData();
		// map turns upper-case logical column names into the model's data keys. The columns are
		// parallel vectors indexed by row.
		Vector<String> dataDate=	dtaList.get(map.get("Transaction_Date".toUpperCase()));
		Vector<String> dataDeposit= dtaList.get(map.get("Deposit".toUpperCase()));
		Vector<String> dataWithdrawal= dtaList.get(map.get("Withdrawal".toUpperCase()));
		for (int i=0;i<dataDate.size();i++){
			String deposit=dataDeposit.get(i);
			String withdrawal=dataWithdrawal.get(i);
			String dateS=dataDate.get(i);
			try {
				Date theDate=Utils.simpleDateFormat.parse(dateS);		
				// Amounts are compared as strings, so "10.0" does not match "10.00". A null
				// theDeposit throws inside the try, so every row is skipped.
				if (theDeposit.equals(deposit)&&theWithdrawal.equals(withdrawal)&&date.equals(theDate)){
					return true;
				}
			} catch (Exception ex) {
				// rows that cannot be compared are skipped
			}
		}
		return false;
	}
	
	/**
	 * The inverse of analyseDataTransactionPresent, except that a null model also gives false, so
	 * nothing can be inserted without a model.
	 */
	public static boolean analyseDataCanInsert( TransactionsCashRecTableModel transactionsCashRecTableModel,
			Date date, String theDeposit,String theWithdrawal,Hashtable<String,String> map){		
		if (transactionsCashRecTableModel==null)return false;
		Hashtable<String, Vector<String>> dtaList= transactionsCashRecTableModel.getData();
		Vector<String> dataDate=	dtaList.get(map.get("Transaction_Date".toUpperCase()));
		Vector<String> dataDeposit= dtaList.get(map.get("Deposit".toUpperCase()));
		Vector<String> dataWithdrawal= dtaList.get(map.get("Withdrawal".toUpperCase()));
		for (int i=0;i<dataDate.size();i++){
			String deposit=dataDeposit.get(i);
			String withdrawal=dataWithdrawal.get(i);
			String dateS=dataDate.get(i);
			try {
				Date theDate=Utils.simpleDateFormat.parse(dateS);		
				if (theDeposit.equals(deposit)&&theWithdrawal.equals(withdrawal)&&date.equals(theDate)){
					return false;
				}
			} catch (Exception ex) {

				// A row whose date fails to parse is skipped, so it cannot block an insert.
				ex.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Matches on deposit and withdrawal only. The date column is loaded but never compared.
	 */
	public static boolean analyseData(TransactionsCashRecTableModel transactionsCashRecTableModel, String theDeposit, 
			String theWithdrawal,Hashtable<String,String> map){		
		if (transactionsCashRecTableModel==null)return false;
		Hashtable<String, Vector<String>> dtaList= transactionsCashRecTableModel.getData();
		Vector<String> dataDate=	dtaList.get(map.get("Transaction_Date".toUpperCase()));
		Vector<String> dataDeposit= dtaList.get(map.get("Deposit".toUpperCase()));
		Vector<String> dataWithdrawal= dtaList.get(map.get("Withdrawal".toUpperCase()));
		for (int i=0;i<dataDate.size();i++){
			String deposit=dataDeposit.get(i);
			String withdrawal=dataWithdrawal.get(i);
			
			try {
				if (theDeposit.equals(deposit)&&theWithdrawal.equals(withdrawal)){
					return true;
				}
			} catch (Exception ex) {
				// rows that cannot be compared are skipped
			}
		}
		return false;
	}
}
