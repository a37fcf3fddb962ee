package venice.view.stock;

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
 * The quantity of one stock item sold by period, for the chart and the table of the "sold by
 * month" tab of the item: a label column (the month, or the day for short periods) and the column
 * "Sold", the quantity of the item on the sale documents (order lines of every order type but
 * quotes, purchases and internal documents) dated in that period. Order dates are 'yyyy-MM-dd'
 * text.
 */
@SuppressWarnings("serial")
public class monthBalanceStockSoldTableModel extends TheTableModel
{
	static final String SOLD = "Sold";
	static final String MONTH = "Month";
	static final String DAY = "Day";

	/** the order types that are not sales of the item */
	static final String NOT_SALES = "('Quote', 'Work Order', 'Project', 'Purchase Order', 'Purchase', 'Bill',"
			+ " 'Debit Memo', 'Timesheet', 'Time Sheet', 'Inventory disposed', 'Product manufactured',"
			+ " 'Template', 'Internal Work Order', 'Wrk Order')";

	// set by initO, before the data is read
	String productId;
	Date startDate;
	Date endDate;
	int interval;
	String labelName;

	/**
	 * The sales of the item by month over the current year.
	 */
	public monthBalanceStockSoldTableModel(String productId)
	{
		super(new Object[] {productId, null, null, Integer.valueOf(1)});
	}

	/**
	 * @param productId the item (CatProduct.Product_Number, OrderInventory.PRODUCT_ID)
	 * @param startDate first day of the period
	 * @param endDate last day of the period
	 * @param interval the grouping the details screen chose: 1 by month (a year), 6 a month and
	 *            7 a week, both by day; 2 (the first view) by month when the period is longer
	 *            than a month, else by day
	 */
	public monthBalanceStockSoldTableModel(String productId, Date startDate, Date endDate, int interval)
	{
		super(new Object[] {productId, startDate, endDate, Integer.valueOf(interval)});
	}

	@Override
	protected void initO(Object object)
	{
		Object[] args = (Object[]) object;
		productId = args[0] == null ? "" : (String) args[0];
		startDate = (Date) args[1];
		endDate = (Date) args[2];
		interval = ((Integer) args[3]).intValue();
		if (startDate == null || endDate == null)
		{
			// the current year
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.DAY_OF_YEAR, 1);
			startDate = cal.getTime();
			cal.add(Calendar.YEAR, 1);
			cal.add(Calendar.DAY_OF_YEAR, -1);
			endDate = cal.getTime();
		}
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
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		long spanDays = (endDate.getTime() - startDate.getTime()) / (24L * 3600 * 1000);
		boolean byMonth = interval == 1 || (interval == 2 && spanDays > 31);
		Vector<Vector<String>> rows = UseDB.getInstance(Utils.dbName).selectP(
				"SELECT l.QUANTITY, o.Order_Date FROM OrderInventory l, OrdHeader o"
						+ " WHERE l.ORDER_NUMBER = o.Order_Number AND l.PRODUCT_ID=?"
						+ " AND o.Order_Type_Qualifier NOT IN " + NOT_SALES
						+ " AND o.Order_Date >= ? AND o.Order_Date <= ?",
				productId, df.format(startDate), df.format(endDate));
		// every period of the range gets a row, sold or not
		TreeMap<String, Double> totals = new TreeMap<String, Double>();
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		while (!cal.getTime().after(endDate))
		{
			totals.put(periodKey(df.format(cal.getTime()), byMonth), 0d);
			cal.add(byMonth ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
		}
		for (Vector<String> row : rows)
		{
			if (row.size() < 2 || row.get(1) == null || row.get(1).trim().length() < 7)
				continue;
			String key = periodKey(row.get(1).trim(), byMonth);
			double quantity = row.get(0) == null ? 0d : NumberUtils.stringToMoney(row.get(0));
			Double sum = totals.get(key);
			totals.put(key, (sum == null ? 0d : sum) + quantity);
		}
		fillTheList(totals, byMonth);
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
