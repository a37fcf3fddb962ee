package venice.view.stock;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

/**
 * The notes of a stock item (StockNotes rows), Record_ID first: the notes tab hides that column
 * and opens the note it names. Then the note type, the date recorded and the note.
 */
@SuppressWarnings("serial")
public class stockNoteTableModel extends TheTableModel
{
	static final String[] attrStr = {"RECORD_ID", "NOTE_TYPE", "RECORDED", "NOTE"};

	/**
	 * @param sql a SELECT on StockNotes
	 */
	public stockNoteTableModel(String sql)
	{
		super(sql);
		sTableName = "StockNotes";
	}

	/** The column caption of a StockNotes attribute, in the language of the program. */
	static String caption(String attr)
	{
		if (attr.equals("RECORD_ID"))
			return "RECORD ID";
		return ConfigureAttr.translateCaptionFromEnglish(attr, "StockNotes").toUpperCase();
	}

	@Override
	protected void setupColumnNames()
	{
		for (String attr : attrStr)
			columnNames.add(caption(attr));
	}

	@Override
	protected void downloadTheData(String query)
	{
		Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
		initDataSetU(attrStr, dta);
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);
		Hashtable<String, String> map = new Hashtable<String, String>();
		for (String attr : attrStr)
			map.put(attr, caption(attr).replace(' ', '_'));
		mapToObject(dta, dtaList, map, false);
	}

	@Override
	public int getRowCount()
	{
		Vector data = dtaList.get("RECORD_ID");
		return data == null ? 0 : data.size();
	}
}
