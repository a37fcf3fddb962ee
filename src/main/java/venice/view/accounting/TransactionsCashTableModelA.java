/*
 * Builds the table model behind a list of cash transactions. downloadTheData runs a query into
 * per-column vectors, splits each amount into deposit and withdrawal columns and sets blank
 * cleared flags to false; mapToObject then stores each column in dtaList under its translated
 * upper-case caption. setupColumnNames builds the same translated upper-case captions, so
 * getValueAt finds a column's data by the name at that index. The row count comes from the
 * Transaction_ID column, which mapToObject also stores under its raw name, and initSyntax picks
 * the value type mapToObject uses when converting the raw strings.
 */
package venice.view.accounting;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ActTableModel;
import venice.view.ConfigureAttr;

/**
 * Table model for the cash transactions of an account.
 * Deposits and withdrawals are shown in separate columns.
 */
public class TransactionsCashTableModelA extends ActTableModel {

	/**
	 * When set, the next setupColumnNames call rebuilds the cached captions and clears the flag.
	 */
	public static boolean langageChanged = false;
	public static String attrStr[] = {"Transaction ID", "Transaction Date",
			"Deposit", "Withdrawal", "Comment", "Cleared"};

	/**
	 * These are the columns of the master table.
	 */
	public static String attrStrM[] = {"Transaction_ID", "Transaction_Date",
			"Balance", "Classification", "Comment", "Cleared"};

	/**
	 * The actual columns of the table.
	 */
	static String cNames[] = null;

	@Override
	protected void setupColumnNames() {
		keyName = "Transaction_ID";
		// cNames is static, so the captions are built once and shared by all instances until
		// langageChanged is set.
		if (cNames == null || langageChanged == true) {
			cNames = getDetListCaptionsS(false);
			langageChanged = false;
		}
		for (int i = 0; i < cNames.length; i++) {
			columnNames.add((new String(cNames[i])).toUpperCase());
		}
		columnNames = NumberUtils.removeDuplicates(columnNames);
	}

	public static String[] getDetListCaptionsS(boolean addNull) {
		Vector out = new Vector();
		for (String val : attrStr) {
			if (val != null) {
				// Translate based on language
				String value = ConfigureAttr.translateCaptionFromEnglish(val);
				// Deposit and Withdrawal take their captions from properties instead of the
				// general translation, matching the names downloadTheData maps those columns to.
				if (val.equalsIgnoreCase("Deposit")) {
					value = PropNames.getS("bt_deposit_caption");
				} else if (val.equalsIgnoreCase("Withdrawal")) {
					value = PropNames.getS("bt_withdrawal_caption");
				}

				out.add(value.toUpperCase());
			}
		}

		if (addNull) {
			out.add(null);
		}
		// The one-element template is reused only when out has at most one entry; with no entries
		// the result is a single null element, not an empty array.
		String template[] = new String[1];
		try {
			template = (String[]) out.toArray(template);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return template;
	}


	public TransactionsCashTableModelA() {
		sTableName = "CashTransactionInfo";
	}

	public TransactionsCashTableModelA(String sql) {
		super(sql);
		sTableName = "CashTransactionInfo";
	}

	/**
	 * Returns the number of rows in the table.
	 */
	@Override
	public int getRowCount() {
		// The key column is stored here under its raw name by mapToObject, and every other column
		// is padded to its length.
		Vector data = (Vector) dtaList.get("Transaction_ID");
		if (data == null) {
			return 0;
		}
		return data.size();
	}

	/**
	 * Returns the value of the specified row and column.
	 */
	@Override
	public Object getValueAt(int row, int col) {
		if (row < 0 || col < 0) {
			return null;
		}
		String strV = null;
		int sz = columnNames.size();
		if (col < sz) {
			strV = columnNames.elementAt(col);
		}

		Vector data = null;
		// Column names are translated upper-case captions, which is how mapToObject keys dtaList;
		// a row past the end of a column gives null.
		if (strV != null) {
			data = (Vector) dtaList.get(strV);
		}
		if (data == null || data.size() <= row) {
			return null;
		} else {
			return data.elementAt(row);
		}
	}



	@Override
	protected void downloadTheData(String sql) {
		Hashtable dta = new Hashtable();
		String attrs[] = {"Transaction_ID", "Transaction_Date", "Deposit",
				"Withdrawal", "Balance", "Classification", "Comment", "Account", "Cleared"};
		for (String entry : attrs) {
			dta.put(entry, new Vector());
		}

		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet((String) sql, dta);
		System.out.println(dta.toString());


		Vector classification = (Vector) dta.get("Classification");
		Vector debit = (Vector) dta.get("Deposit");
		Vector credit = (Vector) dta.get("Withdrawal");
		Vector change = (Vector) dta.get("Balance_Change");

		Vector newDebit = new Vector();
		Vector newCredit = new Vector();
		if (classification != null) {
			int sz = Math.min(classification.size(), credit.size());
			sz = Math.min(sz, debit.size());
			for (int i = 0; i < sz; i++) {
				String classificationS = (String) classification.elementAt(i);
				String creditS = (String) credit.elementAt(i);
				String debitS = (String) debit.elementAt(i);

				if (classificationS != null) {
					// Income-type classifications keep the Deposit amount with a blank Withdrawal,
					// and expense-type ones do the reverse; any other classification adds no entry
					// to either list.
					if (classificationS.equalsIgnoreCase("Deposit") ||
							classificationS.equalsIgnoreCase("Interest") ||
							classificationS.equalsIgnoreCase("Income") ||
							classificationS.equalsIgnoreCase("Sale Payment")) {
						newDebit.add(debitS);
						newCredit.add("");
					} else if (classificationS.equalsIgnoreCase("Withdrawal")
							|| classificationS.equalsIgnoreCase("Account Fee")
							|| classificationS.equalsIgnoreCase("Check")
							|| classificationS.equalsIgnoreCase("Purchase Order")
							|| classificationS.equalsIgnoreCase("Payment")
							|| classificationS.equalsIgnoreCase("Expense")) {
						newDebit.add("");
						newCredit.add(creditS);
					}
				} else {
					// Without a classification the sign decides: "+12.50" becomes deposit "12.50",
					// while "-8.00" becomes withdrawal "8.00" with a blank deposit; an unsigned
					// value leaves both columns as read.
					if (debitS == null) {
						debitS = "";
					}
					if (creditS == null) {
						creditS = "";
					}
					if (debitS.startsWith("+")) {
						debitS = debitS.replaceAll("\\+", "");
					} else if (debitS.startsWith("-")) {
						creditS = debitS.replaceAll("\\-", "");
						debitS = "";
					}
					newDebit.add(debitS);
					newCredit.add(creditS);
				}
			}
		} else {
			int sz = Math.min(credit.size(), debit.size());
			for (int i = 0; i < sz; i++) {
				String creditS = (String) credit.elementAt(i);
				String debitS = (String) debit.elementAt(i);
				if (debitS == null) {
					debitS = "";
				}
				if (creditS == null) {
					creditS = "";
				}
				if (debitS.startsWith("+")) {
					debitS = debitS.replaceAll("\\+", "");
				} else if (debitS.startsWith("-")) {
					creditS = debitS.replaceAll("\\-", "");
					debitS = "";
				}
				newDebit.add(debitS);
				newCredit.add(creditS);
			}
		}

		System.out.println(newDebit);
		System.out.println(newCredit);

		// The split columns go under upper-case keys to match the upper-case Deposit and
		// Withdrawal entries in map, and the original keys are dropped so the raw amounts are not
		// carried into dtaList.
		dta.put("Deposit".toUpperCase(), newDebit);
		dta.put("Withdrawal".toUpperCase(), newCredit);
		dta.remove("Deposit");
		dta.remove("Withdrawal");


		// Map the hashatable
		Hashtable<String, String> map = new Hashtable<String, String>();
		// Maps each master column's upper-case name to its translated upper-case caption, the same
		// form setupColumnNames puts in columnNames.
		for (String entry : attrStrM) {
			if (entry != null) {
				// Translate based on language
				String val = ConfigureAttr.translateCaptionFromEnglish(entry);
				map.put(entry.toUpperCase(), val.toUpperCase());
			}
		}


		// Put some static ones in
		map.put("Cleared", "Cleared");
		map.put("Deposit".toUpperCase(), PropNames.getS("bt_deposit_caption").toUpperCase());
		map.put("Withdrawal".toUpperCase(), PropNames.getS("bt_withdrawal_caption").toUpperCase());

		Vector<String> keyV = (Vector) dta.get("Cleared");
		int sz = keyV.size();
		Vector valS = new Vector();
		for (int i = 0; i < sz; i++) {
			String keyS = keyV.get(i);
			// A missing or empty cleared flag becomes "false", so every row has an explicit value.
			if (keyS == null || keyS.length() == 0) {
				valS.add("false");
			} else {
				valS.add(keyS);
			}
		}
		dta.put("Cleared", valS);
		mapToObject(dta, dtaList, syntList, map);
	}

	@Override
	protected void mapToObject(Hashtable dta, Hashtable dtaList,
			Hashtable syntaxH, Hashtable<String, String> attrMap, boolean upper) {
		dtaList.clear();

		Vector keys = new Vector(dta.keySet());

		// The key column defaults to the first key, but keyName takes over when set; its length
		// becomes size0, the row count each other column is checked against.
		String vv = (String) keys.elementAt(0);
		if (keyName != null && keyName.length() > 0) {
			vv = keyName;
		}
		int size0 = 0;
		if (dta != null && vv != null) {
			Vector valueData0 = (Vector) dta.get(vv);
			if (valueData0 != null) {
				size0 = valueData0.size();
			}
		}
		for (int k = 0; k < keys.size(); k++) {
			String key = (String) keys.elementAt(k);
			Vector setData = new Vector();
			Vector valueData = (Vector) dta.get(key);
			String syntax = (String) syntaxH.get(key);
			// A null data, so set up enough blank Vectors to cover each vv value.
			if (valueData.size() == size0) {
				for (int i = 0; i < valueData.size(); i++) {
					Object cmp = null;
					cmp = createObject(syntax);
					cmp = processDataType(cmp, (String) valueData.elementAt(i));
					setData.add(cmp);
				}
			} else {
				for (int i = 0; i < size0; i++) {
					Object cmp = null;
					cmp = createObject(syntax);
					cmp = processDataType(cmp, "");
					setData.add(cmp);
				}
			}
			// Storing the key column under its raw name is what lets getRowCount read it.
			if (key.equalsIgnoreCase(vv)) {
				dtaList.put(key, setData);
			}

			String key0 = upper ? key.toUpperCase() : key;
			String wrkKey = attrMap.get(key0);

			// Some keys are not part of the actual table model
			// so those won't be in the mapping.
			if (wrkKey == null && !key.equals(vv)) {
				wrkKey = key;
			}

			if (wrkKey != null) {
				if (setData != null) {
					dtaList.put(wrkKey, setData);
				} else {
					dtaList.put(wrkKey, "");
				}
			}
		}
	}

	@Override
	protected void initSyntax(Vector captions, Hashtable values) {
		for (int i = 0; i < captions.size(); i++) {
			// Spaces become underscores, so "Transaction Date" is keyed as "Transaction_Date", the
			// spelling of the query keys mapToObject looks up; Cleared is stored in that exact
			// case so its column gets Boolean syntax.
			String strV = ((String) captions.elementAt(i)).replace(' ', '_');
			if (strV.equalsIgnoreCase("CLEARED")) {
				values.put("Cleared", "Boolean");
			} else {
				values.put(strV, "String");
			}
		}
	}
}
