/*
 * Table model for payment line items in AccPaymentItem. Column captions come from ConfigureAttr
 * and are cached once for all instances. downloadTheData selects seven attributes into per-column
 * vectors and maps them into dtaList. getValueAt then resolves a column index to its caption and
 * reads that caption's vector by row. createPaymentItemRecord inserts a new item dated today.
 */
package venice.view.accounting.accPayment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

/** data model for payment line items
 * 
 */
class accPaymentItemTableModel extends TheTableModel {
	
	
	String organizerID = new String();
	
	public accPaymentItemTableModel(String sql) {
		super(sql);
	
		sTableName = "AccPaymentItem";
	}
	
	/**
	 * Shared by every instance and filled only on the first setupColumnNames call, so caption
	 * changes are not picked up until the class reloads.
	 */
	static String cNames[] = null;

	@Override
	protected void setupColumnNames() {
		
		if (  cNames == null)
			cNames = getDetListCaptionsS();
		
		// The last caption is left out; with eight captions only the first seven become columns.
		for(int i=0; i< (cNames.length-1); i++)
		{
			columnNames.add(new String(cNames[i]));
		}
		
	}

	
	
	public static String[] getDetListCaptionsS ()
	{

		java.util.Vector out = new java.util.Vector();
			
			java.util.Vector out1 = ConfigureAttr.getLstCaptionsT("AccPaymentItem");
			for (java.util.Iterator i = out1.iterator(); i.hasNext();)
			{
				Object entry = i.next();				
				out.add(entry);
			}
		
		// If the copy throws, the stack trace is printed and this initial one-element array is
		// returned instead.
		String []arr = new String[1] ; 

		try {
			arr = (String[])out.toArray(arr);
		  }
		catch ( Exception ex)
		{ ex.printStackTrace(); }
		
		return arr; 
	}


	//	 Returns the number of rows in the model.
	public int getRowCount() {
		// The row count is taken from whichever column comes first in the key set, so this assumes
		// every column vector has the same length and that dtaList holds at least one key.
		java.util.Vector<String>keySet = new java.util.Vector<String>(dtaList.keySet()); 
	    // first key
	    String key = keySet.get(0);
	    
	    java.util.Vector data = dtaList.get(key);
	    
	    // no data yet
	    if(data == null)
	        return 0;
	    
	    return data.size();
	}
	
	
	protected void downloadTheData(String query) {
		// dta field we are selecting
		Hashtable<String, Vector<String> >dta = new Hashtable<String, Vector<String> >();
		
		String[] attrStr = {"RECORD_ID", "PAYMENT_NUMBER", 
				"AMOUNT", "PAYMENT_DATE", "NAME", "COMMENT", "TAX"};
		
		initDataSetU(attrStr, dta);

		UseDB db = UseDB.getInstance();
		db.selectSet(query, dta);
		
		System.out.println("AccPayItem =========================================");
		System.out.println(dta.toString());
		System.out.println("====================================================");
		
		
		Hashtable<String,String> map = ConfigureAttr.getTableAttrsLangH("AccPaymentItem");
		
		// The language attribute map is used to place the selected columns into dtaList under
		// their caption names, which getValueAt later looks up.
		mapToObject(dta, dtaList, map, false);
	}
	
	public Object getValueAt(int row, int col) {
		
		// Null is returned for a negative index, a column past the captions, a caption with no
		// data, or a row past the end of that column.
		if (row < 0 || col < 0)
			return null;
		
		
		String strV=null;
		
		int sz = columnNames.size();
		if(col < sz)
			strV = (String)columnNames.elementAt(col);
		
		Vector data=null;
		
		if(strV != null)
			data= (Vector) dtaList.get(strV);
		
		if(data == null || (data.size() <= row))
			return null;

		return data.elementAt(row);
	}
	
	
	public static void createPaymentItemRecord(String paymentId, String amount, String name, String comment) {

		String[] cNames = {"Record_ID", "Payment_Number", "Amount", "Payment_Date", "Name", "Comment", "Tax", null};
		
		SimpleDateFormat df = Utils.simpleDateFormat;
		
		// The payment date is always the current day, formatted with the shared
		// Utils.simpleDateFormat.
		String dateStr = df.format(new Date());
		
		
		java.util.Hashtable data = new java.util.Hashtable();
		
		data.put("Payment_Number", paymentId);
		data.put("Amount", amount);
		data.put("Payment_Date", dateStr);
		data.put("Name", name);
		data.put("Comment", comment);

		ConfigureAttr.insertTextUToDB("AccPaymentItem", cNames, data, 1);
	}
	
}
