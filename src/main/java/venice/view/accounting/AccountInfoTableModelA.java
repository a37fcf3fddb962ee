package venice.view.accounting;

import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;

/**
 * The accounts that take entries (header accounts left out) for a combo box: name (the value
 * chosen), number, classification and type, by name.
 */
public class AccountInfoTableModelA extends AccountInfoTableModel {

	static final String[] comboAttrs = {"ACCOUNT_NAME", "ACCOUNT_NUMBER", "CLASSIFICATION", "ACCOUNT_TYPE"};

	public AccountInfoTableModelA() {
		super();
	}

	@Override
	protected void setupColumnNames() {
		for (String name : comboAttrs) {
			columnNames.add(name);
		}
	}

	@Override
	protected void downloadTheData() {
		String query = "SELECT ACCOUNT_NAME, ACCOUNT_NUMBER, CLASSIFICATION, ACCOUNT_TYPE FROM AccountInfo "
				+ " WHERE ACCOUNT_TYPE<>? ORDER BY ACCOUNT_NAME ";
		initDataSet(comboAttrs, dtaList);
		UseDB.getInstance(Utils.dbName);
		for (Vector<String> row : UseDB.selectP(query, AccountingUtils.HEADER)) {
			for (int i = 0; i < comboAttrs.length; i++) {
				String value = row.elementAt(i) == null ? "" : row.elementAt(i);
				if (i == 2) value = AccountingUtils.decodeAccountType(value);
				dtaList.get(comboAttrs[i]).add(value);
			}
		}
	}
}
