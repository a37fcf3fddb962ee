package venice.view.accounting;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.view.TheTableModel;

/**
 * The sales tax report: the movement within the period of every account that carries a sales tax
 * (AccountInfo.Sales_Tax, a tax code), and the tax on it at that code's rate, grouped by tax code
 * with the totals per code. An empty end date counts up to the last transaction.
 */
public class saleTaxTableModel extends TheTableModel {

	static final String[] attrStr = {"Sales_Tax", "Account_Number", "Account_Name", "Amount", "Tax"};

	String startDateS;
	String endDateS;

	public saleTaxTableModel(String startDateS, String endDateS) {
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

		String sql = " SELECT Account_Number, Account_Name, Classification, Sales_Tax FROM AccountInfo "
				+ " WHERE Sales_Tax IS NOT NULL AND Sales_Tax<>'' ORDER BY Sales_Tax, Account_Number ";
		UseDB.getInstance(Utils.dbName);
		String code = null;
		double ratio = 0;
		String total = "0.00";
		String totalTax = "0.00";
		for (Vector<String> row : UseDB.selectP(sql)) {
			if (code == null || !code.equals(row.elementAt(3))) {
				if (code != null) addLine(code, "", PropNames.getS("bt_total_type"), total, totalTax);
				total = "0.00";
				totalTax = "0.00";
				code = row.elementAt(3);
				ratio = AccountingUtils1.getTaxRatioA(code);
			}
			String amount = incomeTaxTableModel.naturalSide(movements.get(row.elementAt(0)), row.elementAt(2));
			String tax = NumberUtils.showMoney(NumberUtils.stringToMoney(amount) * ratio);
			addLine(code, row.elementAt(0), row.elementAt(1), amount, tax);
			total = NumberUtils.addMoney(total, amount);
			totalTax = NumberUtils.addMoney(totalTax, tax);
		}
		if (code != null) addLine(code, "", PropNames.getS("bt_total_type"), total, totalTax);
	}

	@SuppressWarnings("unchecked")
	void addLine(String code, String number, String name, String amount, String tax) {
		dtaList.get("Sales_Tax").add(code);
		dtaList.get("Account_Number").add(number);
		dtaList.get("Account_Name").add(name);
		dtaList.get("Amount").add(amount);
		dtaList.get("Tax").add(tax);
	}
}
