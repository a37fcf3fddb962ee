package venice.view.accounting;

import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;

/**
 * The chart of accounts for the account list report, by classification then number: number,
 * name, classification, type (header or details) and current balance. The header balances are
 * brought up to date first.
 */
public class accountInfoTableModelD extends AccountInfoTableModel {

	static final String[] reportAttrs = {"ACCOUNT_NUMBER", "ACCOUNT_NAME", "CLASSIFICATION", "ACCOUNT_TYPE",
			"CURRENT_BALANCE"};

	public accountInfoTableModelD() {
		super();
	}

	@Override
	protected void setupColumnNames() {
		for (String name : reportAttrs) {
			columnNames.add(name);
		}
	}

	@Override
	protected void downloadTheData() {
		updateTheHeaderBalances();
		String query = "SELECT ACCOUNT_NUMBER, ACCOUNT_NAME, CLASSIFICATION, ACCOUNT_TYPE, CURRENT_BALANCE "
				+ " FROM AccountInfo ORDER BY CLASSIFICATION, ACCOUNT_NUMBER ";
		initDataSet(reportAttrs, dtaList);
		UseDB.getInstance(Utils.dbName);
		for (Vector<String> row : UseDB.selectP(query)) {
			for (int i = 0; i < reportAttrs.length; i++) {
				String value = row.elementAt(i) == null ? "" : row.elementAt(i);
				if (i == 2) value = AccountingUtils.decodeAccountType(value);
				if (i == 3) value = AccountingUtils.decodeAccountRecType(value);
				if (i == 4) value = NumberUtils.showMoney(value);
				dtaList.get(reportAttrs[i]).add(value);
			}
		}
	}
}
