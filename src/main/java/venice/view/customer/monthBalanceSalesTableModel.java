package venice.view.customer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * A customer's sales by period, for the chart and the table of the customer details: a label
 * column (the month, or the day for short periods) and the column "Sold", the total of the
 * customer's orders other than quotes in that period. Order dates are 'yyyy-MM-dd' text.
 */
@SuppressWarnings("serial")
public class monthBalanceSalesTableModel extends TheTableModel
{
	static final String SOLD = "Sold";
	static final String MONTH = "Month";
	static final String DAY = "Day";

	// the label column of this model: MONTH, or DAY for a period grouped by day
	String labelName;

	/**
	 * @param sql a query giving Total_Price and Order_Date of the orders to add up by month
	 */
	public monthBalanceSalesTableModel(String sql)
	{
		super(sql);
	}

	/**
	 * @param customerId the customer whose orders are added up
	 * @param startDate first day of the period
	 * @param endDate last day of the period
	 * @param interval the grouping the details screen chose: 1 by month (a year), 6 a month and
	 *            7 a week, both by day; 2 (the first view) by month when the period is longer
	 *            than a month, else by day
	 */
	public monthBalanceSalesTableModel(String customerId, Date startDate, Date endDate, int interval)
	{
		super();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		long spanDays = (endDate.getTime() - startDate.getTime()) / (24L * 3600 * 1000);
		boolean byMonth = interval == 1 || (interval == 2 && spanDays > 31);
		Vector<Vector<String>> rows = UseDB.getInstance(Utils.dbName).selectP(
				"SELECT Total_Price, Order_Date FROM OrdHeader WHERE Order_Type_Qualifier <> 'Quote'"
						+ " AND Customer=? AND Order_Date >= ? AND Order_Date <= ?",
				customerId == null ? "" : customerId, df.format(startDate), df.format(endDate));
		// every period of the range gets a row, sold or not
		TreeMap<String, Double> totals = new TreeMap<String, Double>();
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		while (!cal.getTime().after(endDate))
		{
			totals.put(periodKey(df.format(cal.getTime()), byMonth), 0d);
			cal.add(byMonth ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
		}
		addRows(rows, totals, byMonth);
		fillTheList(totals, byMonth);
	}

	@Override
	protected void setupColumnNames()
	{
		// the label column is named once the grouping is known (fillTheList)
		columnNames.add(MONTH);
		columnNames.add(SOLD);
	}

	@Override
	protected void downloadTheData()
	{
		// the date range constructor fills the model itself
	}

	@Override
	protected void downloadTheData(String query)
	{
		Vector<Vector<String>> rows = new Vector<Vector<String>>();
		UseDB.getInstance(Utils.dbName);
		Vector all = new Vector();
		UseDB.selectSetV(query, all);
		for (Object row : all)
			rows.add((Vector<String>) row);
		TreeMap<String, Double> totals = new TreeMap<String, Double>();
		addRows(rows, totals, true);
		fillTheList(totals, true);
	}

	/** Adds each [Total_Price, Order_Date] row to the total of its period. */
	static void addRows(Vector<Vector<String>> rows, TreeMap<String, Double> totals, boolean byMonth)
	{
		for (Vector<String> row : rows)
		{
			if (row.size() < 2 || row.get(1) == null || row.get(1).trim().length() < 7)
				continue;
			String key = periodKey(row.get(1).trim(), byMonth);
			double amount = row.get(0) == null ? 0d : NumberUtils.stringToMoney(row.get(0));
			Double sum = totals.get(key);
			totals.put(key, (sum == null ? 0d : sum) + amount);
		}
	}

	/** "yyyy-MM" of a 'yyyy-MM-dd' date when grouping by month, else the date itself. */
	static String periodKey(String date, boolean byMonth)
	{
		if (byMonth)
			return date.substring(0, 7);
		return date.length() > 10 ? date.substring(0, 10) : date;
	}

	void fillTheList(TreeMap<String, Double> totals, boolean byMonth)
	{
		labelName = byMonth ? MONTH : DAY;
		columnNames.set(0, labelName);
		Vector<String> labels = new Vector<String>();
		Vector<String> sold = new Vector<String>();
		SimpleDateFormat in = new SimpleDateFormat(byMonth ? "yyyy-MM" : "yyyy-MM-dd");
		SimpleDateFormat out = new SimpleDateFormat(byMonth ? "MMM yyyy" : "EEE dd MMM");
		for (String key : totals.keySet())
		{
			String label = key;
			try
			{
				label = out.format(in.parse(key));
			}
			catch (ParseException ex)
			{
				// a date the pattern does not read is shown as stored
			}
			labels.add(label);
			sold.add(NumberUtils.showMoney(totals.get(key)));
		}
		dtaList.clear();
		dtaList.put(labelName, labels);
		dtaList.put(SOLD, sold);
	}

	@Override
	public int getRowCount()
	{
		Vector data = (Vector) dtaList.get(SOLD);
		return data == null ? 0 : data.size();
	}
}
