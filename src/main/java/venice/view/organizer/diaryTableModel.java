package venice.view.organizer;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The diary entries (OrganizerNotes rows of action Diary) for the diary report: record id, date,
 * comment and note, in the order of the query.
 */
@SuppressWarnings("serial")
public class diaryTableModel extends TheTableModel {

	static final String[] cNames = {"Record ID", "Date", "Comment", "Note"};
	static final String[] attrStr = {"Record_ID", "Date_", "Comment_", "Note"};

	/**
	 * @param query a SELECT of Record_ID, Date_, Comment_ and Note on OrganizerNotes
	 */
	public diaryTableModel(String query) {
		super(query);
		sTableName = "OrganizerNotes";
	}

	@Override
	protected void setupColumnNames() {
		for (int i = 0; i < cNames.length; i++)
			columnNames.add(cNames[i]);
	}

	@Override
	protected void downloadTheData(String query) {
		Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
		initDataSet(attrStr, dta);
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);
		dtaList.clear();
		for (int i = 0; i < attrStr.length; i++) {
			Vector<String> values = dta.get(attrStr[i]);
			dtaList.put(cNames[i].replace(' ', '_'), values == null ? new Vector<String>() : values);
		}
	}

	@Override
	public int getRowCount() {
		Vector data = (Vector) dtaList.get("Record_ID");
		return data == null ? 0 : data.size();
	}
}
