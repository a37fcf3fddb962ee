package venice.view.accounting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils5;
import venice.view.TheTableModel;

/**
 * Amounts summed per period for the monthly and quarterly reports, and per category for the
 * category reports.
 *
 * setupTheData12 / setupTheData4 read a query giving Transaction_Date and Balance_Change rows and
 * sum the changes per month (12 periods) or per quarter (4 periods) of the twelve months that end
 * with the current month, or of the current fiscal year when setFromFinYearStart(true). The
 * periods are named with the date format set (setSimpleDateFormat) and the sums published as
 * Transaction_Date and Balance.
 *
 * setupCategorySales / setupCategorySales2 read a query giving CATEGORY and AMOUNT (and COUNT2)
 * and publish CATEGORY, TOTAL (and COUNT2).
 */
public class MonthBalanceChangeAccReportTableModel extends TheTableModel {

	static final String[] periodAttrs = {"Transaction_Date", "Balance"};

	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy");
	boolean fromFinYearStart = false;
	Date startDate;
	Date endDate;

	public MonthBalanceChangeAccReportTableModel() {
		super();
	}

	@Override
	protected void setupColumnNames() {
		for (String name : periodAttrs) {
			columnNames.add(name);
		}
	}

	/** Nothing is read until one of the setup methods gives the query. */
	@Override
	protected void downloadTheData() {
		initDataSet(periodAttrs, dtaList);
	}

	@Override
	public int getRowCount() {
		Vector data = dtaList.get(columnNames.elementAt(0));
		if (data == null) return 0;
		return data.size();
	}

	public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) {
		this.simpleDateFormat = simpleDateFormat;
	}

	public void setFromFinYearStart(boolean fromFinYearStart) {
		this.fromFinYearStart = fromFinYearStart;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	/** The changes summed per month. */
	public void setupTheData12(String sql) {
		setupTheData(sql, 1);
	}

	/** The changes summed per quarter. */
	public void setupTheData4(String sql) {
		setupTheData(sql, 3);
	}

	/**
	 * Sums the Balance_Change of the query's rows per period of monthsPerPeriod months.
	 */
	@SuppressWarnings("unchecked")
	void setupTheData(String sql, int monthsPerPeriod) {
		Calendar cal = Calendar.getInstance();
		if (fromFinYearStart) {
			// The fiscal year running now starts the day after the last one closed.
			try {
				Date lastEnd = Utils.simpleDateFormat.parse(AccountingUtils5.startEndFinYear().get(1));
				cal.setTime(lastEnd);
				cal.add(Calendar.DAY_OF_YEAR, 1);
			} catch (Exception ex) {
				cal.set(Calendar.DAY_OF_YEAR, 1);
			}
		} else {
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.add(Calendar.MONTH, -11);
		}
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		startDate = cal.getTime();

		int periods = 12 / monthsPerPeriod;
		Date[] bounds = new Date[periods + 1];
		for (int i = 0; i <= periods; i++) {
			bounds[i] = cal.getTime();
			cal.add(Calendar.MONTH, monthsPerPeriod);
		}
		Calendar endCal = Calendar.getInstance();
		endCal.setTime(bounds[periods]);
		endCal.add(Calendar.DAY_OF_YEAR, -1);
		endDate = endCal.getTime();

		Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
		data.put("Transaction_Date", new Vector<String>());
		data.put("Balance_Change", new Vector<String>());
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, data);
		Vector<String> dates = data.get("Transaction_Date");
		Vector<String> changes = data.get("Balance_Change");

		String[] sums = new String[periods];
		for (int i = 0; i < periods; i++) sums[i] = "0.00";
		for (int r = 0; r < dates.size(); r++) {
			Date date = parseDate(dates.elementAt(r));
			if (date == null) continue;
			for (int i = 0; i < periods; i++) {
				if (!date.before(bounds[i]) && date.before(bounds[i + 1])) {
					sums[i] = NumberUtils.addMoney(sums[i], changes.elementAt(r));
					break;
				}
			}
		}

		initDataSet(periodAttrs, dtaList);
		for (int i = 0; i < periods; i++) {
			dtaList.get("Transaction_Date").add(simpleDateFormat.format(bounds[i]));
			dtaList.get("Balance").add(sums[i]);
		}
	}

	static Date parseDate(String value) {
		if (value == null || value.length() < 10) return null;
		try {
			return Utils.simpleDateFormat.parse(value.substring(0, 10));
		} catch (Exception ex) {
			return null;
		}
	}

	/** The query's AMOUNT per CATEGORY, published as CATEGORY and TOTAL. */
	public void setupCategorySales(String sql) {
		setupCategory(sql, false);
	}

	/** As setupCategorySales, with the query's COUNT2 as well. */
	public void setupCategorySales2(String sql) {
		setupCategory(sql, true);
	}

	@SuppressWarnings("unchecked")
	void setupCategory(String sql, boolean withCount) {
		Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
		data.put("CATEGORY", new Vector<String>());
		data.put("AMOUNT", new Vector<String>());
		if (withCount) data.put("COUNT2", new Vector<String>());
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, data);

		columnNames.clear();
		columnNames.add("CATEGORY");
		columnNames.add("TOTAL");
		if (withCount) columnNames.add("COUNT2");
		dtaList.clear();
		initDataSet(columnNames, dtaList);
		Vector<String> categories = data.get("CATEGORY");
		for (int i = 0; i < categories.size(); i++) {
			dtaList.get("CATEGORY").add(categories.elementAt(i));
			dtaList.get("TOTAL").add(NumberUtils.showMoney(data.get("AMOUNT").elementAt(i)));
			if (withCount) dtaList.get("COUNT2").add(data.get("COUNT2").elementAt(i));
		}
	}
}
