package venice.view.wrkOrder;

import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

/**
 * The labour lines of a project (WrkOrderLabor rows): Record_ID first, since the labour tab
 * hides that column and opens the line it names, then who worked, from and to which date, the
 * hours, the rate and the comment.
 */
@SuppressWarnings("serial")
public class wrkOrderLaborTableModel extends TheTableModel
{
	static final String[] attrStr = {"RECORD_ID", "NAME", "START_DATE", "END_DATE", "HOURS", "RATE", "COMMENT_"};

	/** Data keys of the chart data made by prepareGantChartData. */
	public static final String GANT_START = "GANT_START";
	public static final String GANT_DAYS = "GANT_DAYS";

	/**
	 * @param sql a SELECT on WrkOrderLabor
	 */
	public wrkOrderLaborTableModel(String sql)
	{
		super(sql);
		sTableName = "WrkOrderLabor";
	}

	/** The column caption of a WrkOrderLabor attribute, in the language of the program. */
	static String caption(String attr)
	{
		if (attr.equals("RECORD_ID"))
			return attr;
		return ConfigureAttr.translateCaptionFromEnglish(attr, "WrkOrderLabor").trim().toUpperCase();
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

	/** The value of an attribute (of attrStr) in a row, "" when there is none. */
	String valueOf(String attr, int row)
	{
		Vector data = dtaList.get(caption(attr).replace(' ', '_'));
		if (data == null || row >= data.size() || data.elementAt(row) == null)
			return "";
		return data.elementAt(row).toString();
	}

	/**
	 * Makes the bars of a Gantt chart of the lines: under GANT_START the day each line starts,
	 * counted from the earliest start of all lines (0 for that one), and under GANT_DAYS how many
	 * days it lasts, its first and last day included. A line without a readable start date
	 * starts at day 0; one without a readable end date lasts one day.
	 */
	public void prepareGantChartData()
	{
		int rows = getRowCount();
		Date[] starts = new Date[rows];
		Date[] ends = new Date[rows];
		Date first = null;
		for (int i = 0; i < rows; i++)
		{
			starts[i] = parse(valueOf("START_DATE", i));
			ends[i] = parse(valueOf("END_DATE", i));
			if (starts[i] != null && (first == null || starts[i].before(first)))
				first = starts[i];
		}
		Vector<String> startV = new Vector<String>();
		Vector<String> daysV = new Vector<String>();
		long day = 24L * 60 * 60 * 1000;
		for (int i = 0; i < rows; i++)
		{
			long start = (starts[i] == null || first == null) ? 0 : Math.round((starts[i].getTime() - first.getTime()) / (double) day);
			long days = 1;
			if (starts[i] != null && ends[i] != null && !ends[i].before(starts[i]))
				days = Math.round((ends[i].getTime() - starts[i].getTime()) / (double) day) + 1;
			startV.add(Long.toString(start));
			daysV.add(Long.toString(days));
		}
		dtaList.put(GANT_START, startV);
		dtaList.put(GANT_DAYS, daysV);
	}

	static Date parse(String date)
	{
		if (date == null || date.trim().length() == 0)
			return null;
		try
		{
			return Utils.simpleDateFormat.parse(date.trim());
		}
		catch (ParseException ex)
		{
			return null;
		}
	}
}
