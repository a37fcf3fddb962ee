package venice.view.accounting;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.view.TheTableModel;

/**
 * Trial balance: every account with a balance, in the Debit or the Credit column, and the two
 * totals. The asset, liability and equity accounts show their balance at the end date; the
 * income, cost and expense accounts their movement from the start date to the end date. An empty
 * start date counts from the first transaction, an empty end date up to today.
 */
public class trailBalanceTableModel extends TheTableModel {

	static final String[] attrStr = {"Account_Number", "Account_Name", "Debit", "Credit"};

	String startDateS;
	String endDateS;

	public trailBalanceTableModel(String startDateS, String endDateS) {
		super();
		this.startDateS = startDateS == null ? "" : startDateS;
		this.endDateS = (endDateS == null || endDateS.length() == 0)
				? Utils.simpleDateFormat.format(new java.util.Date()) : endDateS;
		downloadTheData();
	}

	@Override
	protected void setupColumnNames() {
		for (String name : attrStr) {
			columnNames.add(name);
		}
	}

	@Override
	public int getRowCount() {
		Vector data = dtaList.get("Account_Name");
		if (data == null) return 0;
		return data.size();
	}

	/**
	 * Reads the balances for the dates set; the base class calls this before they are known, and
	 * then there is nothing to read yet.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void downloadTheData() {
		if (endDateS == null) return;
		initDataSet(attrStr, dtaList);

		Hashtable<String, String> balances = balanceSheetTableModel.getDebitBalances(null, endDateS);
		Hashtable<String, String> movements = balanceSheetTableModel.getDebitBalances(startDateS, endDateS);

		String sql = " SELECT Account_Number, Account_Name FROM AccountInfo WHERE Account_Type<>? ORDER BY Account_Number ";
		UseDB.getInstance(Utils.dbName);
		String debitTotal = "0.00";
		String creditTotal = "0.00";
		for (Vector<String> row : UseDB.selectP(sql, AccountingUtils.HEADER)) {
			String number = row.elementAt(0);
			if (number == null) continue;
			boolean balanceSheet = number.startsWith("1") || number.startsWith("2") || number.startsWith("3");
			String value = balanceSheet ? balances.get(number) : movements.get(number);
			double valueD = NumberUtils.stringToMoney(value);
			if (Math.abs(valueD) < 0.005) continue;
			String debit = "";
			String credit = "";
			if (valueD > 0) {
				debit = NumberUtils.showMoney(valueD);
				debitTotal = NumberUtils.addMoney(debitTotal, debit);
			} else {
				credit = NumberUtils.showMoney(-valueD);
				creditTotal = NumberUtils.addMoney(creditTotal, credit);
			}
			dtaList.get("Account_Number").add(number);
			dtaList.get("Account_Name").add(row.elementAt(1));
			dtaList.get("Debit").add(debit);
			dtaList.get("Credit").add(credit);
		}
		// The income and expenses before the start date are part of the equity at the end date;
		// they are shown on a line of their own so that the two columns balance.
		String prior = "0.00";
		for (String number : balances.keySet()) {
			if (number.startsWith("1") || number.startsWith("2") || number.startsWith("3")) continue;
			String before = NumberUtils.subtractMoney(balances.get(number),
					movements.containsKey(number) ? movements.get(number) : "0.00");
			prior = NumberUtils.addMoney(prior, before);
		}
		double priorD = NumberUtils.stringToMoney(prior);
		if (Math.abs(priorD) >= 0.005) {
			String debit = priorD > 0 ? NumberUtils.showMoney(priorD) : "";
			String credit = priorD < 0 ? NumberUtils.showMoney(-priorD) : "";
			if (priorD > 0) debitTotal = NumberUtils.addMoney(debitTotal, debit);
			else creditTotal = NumberUtils.addMoney(creditTotal, credit);
			dtaList.get("Account_Number").add("");
			dtaList.get("Account_Name").add(PropNames.getS("bt_prior_earnings"));
			dtaList.get("Debit").add(debit);
			dtaList.get("Credit").add(credit);
		}

		dtaList.get("Account_Number").add("");
		dtaList.get("Account_Name").add(PropNames.getS("bt_totals"));
		dtaList.get("Debit").add(debitTotal);
		dtaList.get("Credit").add(creditTotal);
	}
}
