package venice.view.organizer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The appointments and notes of the organizer (OrganizerNotes rows) that a query selects, for the
 * day screen (AppPane) and the diary report: record id, date, start and end time, comment, note,
 * importance, completed and action.
 */
@SuppressWarnings("serial")
public class organizerNoteTableModel extends TheTableModel {

	static final String[] cNames = {"Record ID", "Date", "Time Start", "Time End", "Comment", "Note",
			"Importance", "Completed", "Action"};
	static final String[] attrStr = {"Record_ID", "Date_", "Time_Start", "Time_End", "Comment_", "Note",
			"Importance", "Completed", "Action_"};

	String query;

	/**
	 * @param sql a SELECT on OrganizerNotes
	 */
	public organizerNoteTableModel(String sql) {
		super(sql);
		query = sql;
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

	/** The value of column name (a caption, e.g. "Time Start") in row; "" when empty. */
	public String getValue(int row, String name) {
		Vector data = (Vector) dtaList.get(name.replace(' ', '_'));
		if (data == null || row >= data.size() || data.elementAt(row) == null)
			return "";
		return data.elementAt(row).toString();
	}

	/**
	 * Adds an empty row for every day of the month of the notes that has no note, and orders the
	 * rows by date and start time, so that the diary report lists the whole month. The month is
	 * that of the first note; without notes, that of the date the query selects, else the current
	 * one. Empty rows have no record id.
	 */
	public void addEmptyEvents() {
		SimpleDateFormat df = Utils.simpleDateFormat;
		Vector dates = (Vector) dtaList.get("Date");
		Date month = null;
		try {
			if (dates.size() > 0)
				month = df.parse(dates.elementAt(0).toString());
			else {
				Matcher m = Pattern.compile("\\d{4}-\\d{2}-\\d{2}").matcher(query == null ? "" : query);
				if (m.find())
					month = df.parse(m.group());
			}
		} catch (Exception ex) {
			month = null;
		}
		Calendar cal = Calendar.getInstance();
		if (month != null)
			cal.setTime(month);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= max; d++) {
			cal.set(Calendar.DAY_OF_MONTH, d);
			String day = df.format(cal.getTime());
			if (dates.contains(day))
				continue;
			for (int i = 0; i < cNames.length; i++) {
				Vector col = (Vector) dtaList.get(cNames[i].replace(' ', '_'));
				col.add(i == 1 ? day : "");
			}
		}
		sortRows();
		fireTableDataChanged();
	}

	/** Orders the rows by date, then start time. */
	void sortRows() {
		int n = getRowCount();
		Integer[] order = new Integer[n];
		for (int i = 0; i < n; i++)
			order[i] = i;
		java.util.Arrays.sort(order, new java.util.Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				int c = getValue(a, "Date").compareTo(getValue(b, "Date"));
				return c != 0 ? c : getValue(a, "Time Start").compareTo(getValue(b, "Time Start"));
			}
		});
		for (int i = 0; i < cNames.length; i++) {
			String key = cNames[i].replace(' ', '_');
			Vector col = (Vector) dtaList.get(key);
			Vector sorted = new Vector();
			for (int k = 0; k < n; k++)
				sorted.add(col.elementAt(order[k]));
			dtaList.put(key, sorted);
		}
	}
}
