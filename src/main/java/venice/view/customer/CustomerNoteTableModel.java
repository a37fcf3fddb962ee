/*
 * Holds the notes of one customer or client from OrdCustomerNotes for a details tab. The column
 * names come from the table's list captions, kept in a static cache that is reloaded after a
 * language change; downloadTheData reads five columns into a hashtable and maps them into dtaList,
 * which getValueAt then reads by column name.
 */
package venice.view.customer;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

/**
 * The notes (OrdCustomerNotes rows) of one customer or client, Record_ID first, for the notes tab
 * of the customer and client details.
 */
public class CustomerNoteTableModel extends TheTableModel
{
	/**
	 * Set after a language change so that the next setupColumnNames reloads the captions; it is
	 * cleared there.
	 */
	public static boolean langageChanged = false;
	
	public CustomerNoteTableModel(String sql)
	{
		super(sql);
		sTableName = "OrdCustomerNotes";
	}
	
	/**
	 * Shared by all instances; null until the first setupColumnNames.
	 */
	static String [] cNames = null;
	
	@Override
	protected void setupColumnNames()
	{
		if( cNames==null || langageChanged)
		{
			cNames = getDetListCaptionsS("OrdCustomerNotes");
			langageChanged = false;
		}
		
		for(int i = 0; i < cNames.length; i++)
		{
			// Null captions are skipped, so columnNames can be shorter than cNames.
			if(cNames[i] == null)
				continue;

			String val = cNames[i].toUpperCase();
			columnNames.add(val);
		}
	}

	@Override
	public int getRowCount()
	{
		// Rows are counted from whichever column the key set lists first.
		Vector<String> keySet = new Vector<String>(dtaList.keySet());  
		String key = keySet.get(0);
		Vector data = dtaList.get(key);
		
		if( data==null)
			return 0;
		
		return data.size();
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		if(row <0 ||col <0)
			return null;

		String strV = null;
		int sz = columnNames.size();
		// A column past the names, or a row past the data, gives null rather than an exception.
		if(col < sz)
			strV = columnNames.elementAt(col);
		
		
		Vector data = null;
		if(strV != null)
			data = dtaList.get(strV);
		
		if(data!=null && data.size() > row)
			return data.elementAt(row);
		else
			return null;
	}

	@Override
	protected void downloadTheData(String query)
	{
		Hashtable<String, Vector<String>> dta = new Hashtable<String,Vector<String>>();
		String [] attrStr = 
			{
			"RECORD_ID","CUSTOMER_ID","NOTE_TYPE",
				"RECORDED","NOTE"
			};
		initDataSetU(attrStr,dta );
		UseDB.getInstance().selectSet(query, dta);
		Hashtable<String, String> map = ConfigureAttr.getTableAttrsLangH("OrdCustomerNotes");
		mapToObject(dta, dtaList, map);
	}
}
