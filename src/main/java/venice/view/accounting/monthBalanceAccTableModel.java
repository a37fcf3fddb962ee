package venice.view.accounting;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The balance of a bank account at points of a period, for its line chart and list: the period
 * from startDate to endDate is cut into interval equal steps, and the balance is given at the
 * start of the period and at the end of every step (Date, Balance).
 *
 * setupOpeningBal gives the balance before the account's first transaction; setupTheDataB reads
 * the account's running balances (Transaction_Date, Balance, latest first) and takes for every
 * point the balance after the last transaction on or before it.
 */
public class monthBalanceAccTableModel extends TheTableModel {

	static final String[] attrStr = {"Date", "Balance"};

	Date startDate;
	Date endDate;
	int interval;
	String openingBalance = "0.00";
	double minRange = 0;
	double maxRange = 0;

	public monthBalanceAccTableModel(Date startDate, Date endDate, int interval) {
		super();
		this.startDate = startDate;
		this.endDate = endDate;
		this.interval = interval < 1 ? 1 : interval;
	}

	@Override
	protected void setupColumnNames() {
		for (String name : attrStr) {
			columnNames.add(name);
		}
	}

	/** Nothing is read until setupTheDataB gives the query. */
	@Override
	protected void downloadTheData() {
		initDataSet(attrStr, dtaList);
	}

	@Override
	public int getRowCount() {
		Vector data = dtaList.get("Date");
		if (data == null) return 0;
		return data.size();
	}

	/**
	 * The opening balance of the bank account (its record in AccountCash) from the account it is
	 * linked to.
	 */
	public void setupOpeningBal(String bankAccountId) {
		String sql = " SELECT i.Opening_Balance FROM AccountCash c, AccountInfo i "
				+ " WHERE c.Account_Number=? AND i.Account_Number=c.Linked_Account ";
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, bankAccountId);
		if (rows.size() > 0 && rows.get(0).elementAt(0) != null) {
			openingBalance = NumberUtils.showMoney(rows.get(0).elementAt(0));
		}
	}

	@SuppressWarnings("unchecked")
	public void setupTheDataB(String sql) {
		Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
		data.put("Transaction_Date", new Vector<String>());
		data.put("Balance", new Vector<String>());
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, data);
		Vector<String> dates = data.get("Transaction_Date");
		Vector<String> balances = data.get("Balance");

		initDataSet(attrStr, dtaList);
		if (startDate == null || endDate == null) return;

		long start = startDate.getTime();
		long step = (endDate.getTime() - start) / interval;
		Calendar cal = Calendar.getInstance();
		minRange = Double.MAX_VALUE;
		maxRange = -Double.MAX_VALUE;
		for (int i = 0; i <= interval; i++) {
			cal.setTimeInMillis(i == interval ? endDate.getTime() : start + step * i);
			String point = Utils.simpleDateFormat.format(cal.getTime());

			// The rows come latest first: the first one dated on or before the point holds the
			// balance at that point.
			String balance = openingBalance;
			for (int r = 0; r < dates.size(); r++) {
				String date = dates.elementAt(r);
				if (date != null && date.length() >= 10 && date.substring(0, 10).compareTo(point) <= 0) {
					balance = NumberUtils.showMoney(balances.elementAt(r));
					break;
				}
			}
			dtaList.get("Date").add(point);
			dtaList.get("Balance").add(balance);

			double value = NumberUtils.stringToMoney(balance);
			minRange = Math.min(minRange, value);
			maxRange = Math.max(maxRange, value);
		}
	}

	/** The lowest balance of the points. */
	public double getMinRange() {
		return minRange;
	}

	/** The highest balance of the points. */
	public double getMaxRange() {
		return maxRange;
	}
}
