package venice.view.accounting;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The income tax report: the movement within the period of every account that carries a tax
 * return code (AccountInfo.Tax_Return_Code), grouped by that code with a total per code. An empty
 * end date counts up to the last transaction.
 */
public class incomeTaxTableModel extends TheTableModel {

	static final String[] attrStr = {"Tax_Return_Code", "Account_Number", "Account_Name", "Amount"};

	String startDateS;
	String endDateS;

	public incomeTaxTableModel(String startDateS, String endDateS) {
		super();
		this.startDateS = startDateS == null ? "" : startDateS;
		this.endDateS = endDateS == null ? "" : endDateS;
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
	 * Reads the movements for the dates set; the base class calls this before they are known, and
	 * then there is nothing to read yet.
	 */
	@Override
	protected void downloadTheData() {
		if (startDateS == null) return;
		initDataSet(attrStr, dtaList);
		Hashtable<String, String> movements = balanceSheetTableModel.getDebitBalances(startDateS, endDateS);

		String sql = " SELECT Account_Number, Account_Name, Classification, Tax_Return_Code FROM AccountInfo "
				+ " WHERE Tax_Return_Code IS NOT NULL AND Tax_Return_Code<>'' ORDER BY Tax_Return_Code, Account_Number ";
		UseDB.getInstance(Utils.dbName);
		String code = null;
		String total = "0.00";
		for (Vector<String> row : UseDB.selectP(sql)) {
			if (code != null && !code.equals(row.elementAt(3))) {
				addLine(code, "", PropNames.getS("bt_total_type"), total);
				total = "0.00";
			}
			code = row.elementAt(3);
			String amount = naturalSide(movements.get(row.elementAt(0)), row.elementAt(2));
			addLine(code, row.elementAt(0), row.elementAt(1), amount);
			total = NumberUtils.addMoney(total, amount);
		}
		if (code != null) addLine(code, "", PropNames.getS("bt_total_type"), total);
	}

	/**
	 * A debit balance counted positive on the side an account of the classification grows on.
	 */
	static String naturalSide(String debitBalance, String classification) {
		if (debitBalance == null) return "0.00";
		if (classification != null && TransactionsAccTableModel.typeAsset(classification)) {
			return NumberUtils.showMoney(debitBalance);
		}
		return NumberUtils.subtractMoney("0", debitBalance);
	}

	@SuppressWarnings("unchecked")
	void addLine(String code, String number, String name, String amount) {
		dtaList.get("Tax_Return_Code").add(code);
		dtaList.get("Account_Number").add(number);
		dtaList.get("Account_Name").add(name);
		dtaList.get("Amount").add(amount);
	}
}
