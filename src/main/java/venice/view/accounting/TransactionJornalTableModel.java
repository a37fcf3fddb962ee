package venice.view.accounting;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The journal entries (TransactionAccInfoX) of a transaction, as the transaction details list
 * them: record id (the hidden first column the entries are picked by), account number and name,
 * amount, and Debit or Credit shown in the user's language.
 */
public class TransactionJornalTableModel extends TheTableModel {

	/** Set when the user's language changes, so the Debit and Credit captions are read again. */
	public static boolean langageChanged = false;

	static final String[] attrStr = {"RECORD_ID", "ACCOUNT_NUMBER", "ACCOUNT_NAME", "AMOUNT", "DEBIT_OR_CREDIT"};

	static String debitS = null;
	static String creditS = null;

	public TransactionJornalTableModel(String sql) {
		super(sql);
		sTableName = "TransactionAccInfoX";
	}

	@Override
	protected void setupColumnNames() {
		keyName = "RECORD_ID";
		sIdName = "RECORD_ID";
		for (String name : attrStr) {
			columnNames.add(name);
		}
	}

	@Override
	protected void downloadTheData() {
		downloadTheData("SELECT * FROM TransactionAccInfoX ORDER BY TRANSACTION_ID, RECORD_ID ");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void downloadTheData(String query) {
		if (debitS == null || langageChanged) {
			debitS = PropNames.getS("bt_debit");
			creditS = PropNames.getS("bt_credit");
			langageChanged = false;
		}
		Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
		initDataSetU(attrStr, dta);
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);

		initDataSet(attrStr, dtaList);
		Vector<String> ids = dta.get("RECORD_ID");
		for (int i = 0; i < ids.size(); i++) {
			dtaList.get("RECORD_ID").add(ids.elementAt(i));
			dtaList.get("ACCOUNT_NUMBER").add(dta.get("ACCOUNT_NUMBER").elementAt(i));
			dtaList.get("ACCOUNT_NAME").add(dta.get("ACCOUNT_NAME").elementAt(i));
			dtaList.get("AMOUNT").add(NumberUtils.showMoney(dta.get("AMOUNT").elementAt(i)));
			String side = dta.get("DEBIT_OR_CREDIT").elementAt(i);
			if ("Debit".equalsIgnoreCase(side) && debitS.length() > 0) side = debitS;
			else if ("Credit".equalsIgnoreCase(side) && creditS.length() > 0) side = creditS;
			dtaList.get("DEBIT_OR_CREDIT").add(side);
		}
	}
}
