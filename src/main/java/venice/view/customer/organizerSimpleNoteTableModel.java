package venice.view.customer;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The simple notes (OrganizerSimpleNote rows) of a contact, for the notes list of
 * OrganizerContactNoteDetails: the hidden record id first, then the importance (which colours the
 * row), the title, the date and the type.
 */
@SuppressWarnings("serial")
public class organizerSimpleNoteTableModel extends TheTableModel
{
	// column captions; getValueAt reads the key with spaces as underscores ("Record ID" -> "Record_ID")
	static final String[] cNames = {"Record ID", "Importance", "Title", "Date", "Type"};
	// the table's columns behind them, in the same order
	static final String[] attrStr = {"Record_ID", "Importance", "Title", "Date_", "Type_"};

	/**
	 * @param sql a SELECT on OrganizerSimpleNote
	 */
	public organizerSimpleNoteTableModel(String sql)
	{
		super(sql);
		sTableName = "OrganizerSimpleNote";
	}

	@Override
	protected void setupColumnNames()
	{
		for (int i = 0; i < cNames.length; i++)
			columnNames.add(cNames[i]);
	}

	@Override
	protected void downloadTheData(String query)
	{
		Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
		initDataSet(attrStr, dta);
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);
		dtaList.clear();
		for (int i = 0; i < attrStr.length; i++)
		{
			Vector<String> values = dta.get(attrStr[i]);
			dtaList.put(cNames[i].replace(' ', '_'), values == null ? new Vector<String>() : values);
		}
	}

	@Override
	public int getRowCount()
	{
		Vector data = (Vector) dtaList.get("Record_ID");
		return data == null ? 0 : data.size();
	}
}
