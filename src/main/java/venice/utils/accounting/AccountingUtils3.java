package venice.utils.accounting;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;

/**
 * Balances of the current and noncurrent groups of the balance sheet, and the date the business
 * started its operations (the setting OPERATIONS_START_DATE).
 */
public class AccountingUtils3 {

	public static final String OPERATIONS_START_DATE = "OPERATIONS_START_DATE";

	/**
	 * The sum of the current balances of the detail accounts of a classification (Asset,
	 * Liability) whose term is Current.
	 */
	public static String getCurrent(String classification) {
		return getTermBalance(classification, AccountingUtils.TYPE_CURRENT);
	}

	/**
	 * The sum of the current balances of the detail accounts of a classification (Asset,
	 * Liability) whose term is Noncurrent.
	 */
	public static String getNoncurrent(String classification) {
		return getTermBalance(classification, AccountingUtils.TYPE_NONCURRENT);
	}

	static String getTermBalance(String classification, String term) {
		String sql = " SELECT Current_Balance FROM AccountInfo WHERE Classification=? AND Class_Term=? "
				+ " AND Account_Type<>? ";
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, classification, term, AccountingUtils.HEADER);
		String balance = "0.00";
		for (Vector<String> row : rows) {
			balance = NumberUtils.addMoney(balance, row.elementAt(0));
		}
		// The value goes into SQL, so it is written with a point, whatever the locale.
		return new BigDecimal(NumberUtils.stringToMoney(balance)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * The date operations started: the one set in the accounting setup, otherwise the date of the
	 * first transaction, otherwise today.
	 */
	public static Date getOpertaionStartDate() {
		SimpleDateFormat df = Utils.simpleDateFormat;
		String value = ConfigureAttr.readSetting(OPERATIONS_START_DATE);
		if (value == null || value.length() == 0) {
			Vector<Vector<String>> rows = UseDB.selectP(" SELECT MIN(Transaction_Date) FROM TransactionInfo ");
			if (rows.size() > 0 && rows.get(0).size() > 0) value = rows.get(0).get(0);
		}
		if (value != null && value.length() > 0) {
			try {
				return df.parse(value);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return new Date();
	}

	public static void setOpertaionStartDate(Date date) {
		if (date == null) return;
		ConfigureAttr.writeSetting(OPERATIONS_START_DATE, Utils.simpleDateFormat.format(date));
	}
}
