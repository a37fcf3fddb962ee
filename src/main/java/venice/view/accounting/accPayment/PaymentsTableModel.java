/*
 * A table model listing payment headers whose qualifier is 'Payment', with columns for number,
 * Name and Amount. downloadTheData runs two queries: one reads every matching header, and one sums
 * item amounts per payment number. It merges the sums into the header rows and stores each column
 * under its translated caption. The other methods read those columns by caption. The static
 * helpers write header and item rows directly to the database.
 */
package venice.view.accounting.accPayment;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.ListTableModel;

public class PaymentsTableModel extends ListTableModel {

	/**
	 * The join drops headers with no items, so downloadTheData merges these sums into the full
	 * header list.
	 */
	protected static String sqlStr = "SELECT o.Payment_Number, SUM(item.Amount) AS Amount FROM AccPaymentHeader o, AccPaymentItem item   WHERE o.Payment_Type_Qualifier='Payment' AND o.Payment_Number = item.Payment_Number ";
	protected static String sqlStrA = "SELECT o.* FROM AccPaymentHeader o WHERE o.Payment_Type_Qualifier='Payment'";

	public PaymentsTableModel() {
		this.sTableName="AccPaymentHeader";

	}
	public  PaymentsTableModel(String str) {
		super(str);
		this.sTableName="AccPaymentHeader";
	}
	public  PaymentsTableModel(String str, boolean base) {
		super(str);
		this.sTableName="AccPaymentHeader";
	}
	protected String sqlStr() {
		return sqlStr;
	}

	protected String sqlStrA() {
		return sqlStrA;
	}

	protected void setupColumnNames() {

		Vector columns = new Vector();
		// Column titles are the translated captions, which are also the keys of the column vectors
		// in dtaList.
		String caption =  ConfigureAttr.translateCaptionFromEnglish("Payment_Number");
		columns.add(caption);

		caption =  ConfigureAttr.translateCaptionFromEnglish("Name");
		columns.add(caption);

		caption =  ConfigureAttr.translateCaptionFromEnglish("Amount");
		columns.add(caption);

		String[] cNames = SystemUtils.getArray(columns);
			
		for(int i = 0; i < cNames.length; i++)
			columnNames.add(new String(cNames[i]));
			
	}
  

	/**
	 * Counts rows as the length of whichever column comes first in the key set, which relies on
	 * every column holding one entry per row.
	 */
	public int getRowCount() { 
		Vector keys = new Vector(dtaList.keySet());
		String key = (String)keys.get(0);
		Vector data = (Vector)dtaList.get(key);

		if (data == null) return 0;

		return data.size();

	}	



	/**
	 * Parses each Amount cell and adds them up; for example, "12.50" and "7.50" give 20.0. If
	 * there is no Amount column, the result is 0.
	 */
	public double getTotalAmount() {
		double out = 0;
		String caption =  ConfigureAttr.translateCaptionFromEnglish("Amount");
		Vector data = (Vector)dtaList.get(caption);
		if (data != null)
			for (int i=0; i<data.size(); i++){
				String sV = (String)data.get(i);
				double dV = NumberUtils.doubleValue(sV);

				out += dV;
			}
		else return out;
		return out;
	}



  	/**
  	 * Linear search of the number column. For example, with rows [P1, P2], P2 gives 1, while P3
  	 * ends the loop at i == 2 == size and gives -1.
  	 */
  	public int findTheDataRow(String recordId) {
  		
  		String caption =  ConfigureAttr.translateCaptionFromEnglish("Payment_Number");
  		Vector data = (Vector)dtaList.get(caption);
  		int i = 0;
  		for (i=0;i!=data.size(); ++i){
  			Object val = data.elementAt(i);
  			if (val.equals(recordId)) break;
  		}
  		
  		if (i == data.size()) i = -1;
  		
  	 return i;
  	}


 
  	protected void downloadTheData() {
		downloadTheData("");
 		
	}

	
	protected void downloadTheData(String paraStr) {
		Hashtable dtaList = new Hashtable();
		// Columns loaded for each header row; Amount is overwritten below with the summed item
		// amounts.
		String[] attrStr = {"Payment_Number", "Name", "Amount"};
		initDataSetL(attrStr, dtaList);
		String sqlStrA = sqlStrA();
		// The header query takes the filter only when it mentions TAX_TYPE, while the item query
		// below takes any non-empty filter.
		if (paraStr.contains("TAX_TYPE"))
		    sqlStrA += " AND " + paraStr;
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sqlStrA, dtaList); 
		String sqlStrL = sqlStr();

		if (paraStr.length() > 0)
			sqlStrL += " AND " + paraStr;

		// One summed amount per payment number.
		sqlStrL += " GROUP BY o.Payment_Number ";

		Hashtable data = new Hashtable(); 
		data.put("Amount", new Vector());
		data.put("Payment_Number", new Vector());
		data.put("Name", new Vector());

		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sqlStrL, data);

		Vector PaymentNumbers = (Vector)dtaList.get("Payment_Number");
		Vector Amounts = (Vector)dtaList.get("Amount");
		Vector Names = (Vector)dtaList.get("Name");

		Vector PaymentNumbers0 = (Vector)data.get("Payment_Number");
		Vector Amounts0 = (Vector)data.get("Amount");


		// take the summed item amounts; payments without items get zero
		for (int i=0; i<PaymentNumbers.size(); i++) {
			String PaymentNumber = (String)PaymentNumbers.elementAt(i);
			int index = PaymentNumbers0.indexOf(PaymentNumber);
			if (index == -1)
				Amounts.set(i, "0.00");
			else {
				String amount = (String)Amounts0.elementAt(index);
				Amounts.set(i, amount);
			}

		}

		dtaList.put("Amount", Amounts);

		String aS = "Amount";
		String caption =  ConfigureAttr.translateCaptionFromEnglish(aS);

		Hashtable mappedDta = new Hashtable();
		   
		caption =  ConfigureAttr.translateCaptionFromEnglish("Payment_Number");
		mappedDta.put("Payment_Number", caption);
 		caption =  ConfigureAttr.translateCaptionFromEnglish("Name");
		mappedDta.put("Name", caption);
 		caption =  ConfigureAttr.translateCaptionFromEnglish("Amount");
		mappedDta.put("Amount", caption);
	    // Selected is not translated, and each row starts unticked as "false".
	    mappedDta.put("Selected", "Selected");

		Vector keys = (Vector)dtaList.get("Payment_Number");
		int sz = keys.size();
         
		Vector data1 = new Vector();
			  	
        for (int i = 0; i < sz; i++) {
	  		data1.add("false");
        }
	   		
        dtaList.put("Selected", data1);
        
		// Moves the columns into this model's dtaList under their captions, through mappedDta.
		mapToObject(dtaList, this.dtaList, syntList,  mappedDta, false);
	}

	
  	  public Object getValueAt(int rowIndex, int columnIndex) {
  		  if(rowIndex<0 || columnIndex<0)return null;
  		  
  		String str = null;
  		// A column index past the known columns, or a row past the data, gives null.
  		int sz= columnNames.size();
  		  if (columnIndex < sz)
  		str = (String)columnNames.elementAt(columnIndex);
  		
  		Vector data = null;
  		
  		if (str != null) data = (Vector)dtaList.get(str);
  		
  		if (data != null && data.size() > rowIndex)	return  data.elementAt(rowIndex);
  		return null;
	  }


	public static void updatePaymentRecord(String recordId, String amountAll, String taxS) {

		// Amount and tax are written as bare numbers, not quoted text.
		String str = "UPDATE AccPaymentHeader SET AMOUNT=" + amountAll + ", TAX=" + taxS + " WHERE PAYMENT_NUMBER='" + recordId  + "'";

		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(str, (Hashtable)null);

	}
	
	  public static String createAccPaymentHeader(String accName, String recordId, String debitAccount, String creditAccount) {
		  String[] accPaymentAStrSave = {"PROCESS_RECORD", "NAME", "COMMENT", "PAYEE", "PAYMENT_SCHEDULE", "INCOME_SCHEDULE", "DATE_", "SCHEDULE_END_DATE", "PAYMENT_NUMBER", "PAYMENT_ID", "AMOUNT", "TAX", 
				   		"CASH_ACCOUNT", "CREDIT_ACCOUNT", "DEBIT_ACCOUNT",  "TAX_ACCOUNT", "TAX_TYPE",  "PAYMENT_TYPE_QUALIFIER"};
		  String nowS = Utils.simpleDateFormat.format(new Date());
		  String mS = "Account configured on Android" ;
		 
		  Hashtable dta = new Hashtable();

		  // Without a number, a new one is generated, and it is used both as the payment number
		  // and as the payment ID.
		  if (recordId == null || recordId.length() == 0) {
			  recordId = venice.view.accounting.accPayroll.PaymentsDetails.paymentNumber();
		  }
		  // Defaults for a new header: full processing, Cash as the cash account, and zero amount
		  // and tax.
		  dta.put("PROCESS_RECORD", "Full Processing");
		  dta.put("NAME", accName);
		  dta.put("COMMENT", "");
		  dta.put("PAYEE", "");
		  dta.put("PAYMENT_NUMBER", recordId);
		  dta.put("PAYMENT_ID", recordId);
		  dta.put("AMOUNT", "0"); 
		  dta.put("TAX", "0");
		  dta.put("CASH_ACCOUNT", "Cash");
		  dta.put("CREDIT_ACCOUNT", creditAccount);
		  dta.put("DEBIT_ACCOUNT", debitAccount);
		  dta.put("TAX_ACCOUNT", "");
		  dta.put("TAX_TYPE", "");
		  dta.put("PAYMENT_TYPE_QUALIFIER", "Payment"); 
		
		  String whStr = "";
		  if (recordId != null && recordId.length()> 0) {
			  // After the step above, recordId is never empty here, so the write is always
			  // targeted by Payment_ID.
			  whStr = " WHERE Payment_ID='" + recordId + "' ";
		  }
		
		  ConfigureAttr.writeTextFToDB("AccPaymentHeader", accPaymentAStrSave, dta, whStr);

		  return recordId;
		
	}
	
	  /**
	   * Writes one row to the AccPayrollItem table. The given date fills the payment, start and
	   * end dates, empNu is stored as the Comment, and the day counts, deductions and
	   * superannuation are zero.
	   */
	  public static String createAccPaymentItem(String accName, String recordId, String total, String tax, String nowS, String empNu) {
		  String[] accPaymentItemAStrSave = {"PAYMENT_NUMBER", "DAILY_PAY", "AMOUNT", "TAX", 
					"DEDUCTIONS", "SUPERANNUATION", "PAYMENT_DATE", "DATE_START", "DATE_END", "DAYS_WORKED",  "DAYS_PAID_HOLIDAYS",
					"DAYS_SICK_LEAVE", "NAME", "COMMENT"};
		  String nowS1 = Utils.simpleDateFormat.format(new Date());
		  String mS = "Account configured on Android" ;
		 
		  Hashtable dta = new Hashtable();

		  // Without a number, a fresh one is generated and returned, so the caller can attach
		  // further rows.
		  if (recordId == null || recordId.length() == 0) {
			  recordId = venice.view.accounting.accPayroll.PaymentsDetails.paymentNumber();
		  }
		  dta.put("NAME", accName);
		  dta.put("COMMENT", empNu);
		  dta.put("PAYMENT_NUMBER", recordId);
		  dta.put("PAYMENT_DATE", nowS);
		  dta.put("DAILY_PAY", "0");
		  dta.put("AMOUNT", total);
		  dta.put("TAX", tax); 
		  dta.put("DEDUCTIONS", "0");
		  dta.put("SUPERANNUATION", "0");
		  dta.put("DATE_START", nowS);
		  dta.put("DATE_END", nowS);
		  dta.put("DAYS_WORKED", "0");
		  dta.put("DAYS_PAID_HOLIDAYS", "0"); 
		  dta.put("DAYS_SICK_LEAVE", "0");
		
		  String whStr = "";
		  
		  ConfigureAttr.writeTextUToDB("AccPayrollItem", accPaymentItemAStrSave, dta, whStr);

		  return recordId;
		
	}
}
