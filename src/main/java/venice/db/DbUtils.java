package venice.db;

import java.io.File;
import java.util.Vector;

import venice.utils.LicenseAdmin;
import venice.utils.Utils;

/**
 * Table-level helpers: custom tables made for imported columns, and the accounting data written
 * out as one XML file.
 */
public class DbUtils {

	/**
	 * Makes tablename hold the key column and one text column per name of attrNames (created, or
	 * extended with the columns it lacks; dropped first with reset) and lists the new attributes
	 * in DefDisplAttributes under detailsPane / subsystem. Returns the table's columns, or null
	 * when the table could not be made.
	 */
	public static Vector<String> createConfigureCustomTable(String subsystem, String tablename, String key,
			Vector<String> attrNames, String detailsPane, boolean reset) {
		UseDB.getInstance();
		if (tablename == null || key == null || key.length() == 0) return null;
		if (reset && UseDB.tableExists(tablename)) {
			UseDB.updateUnique("DROP TABLE " + tablename, null);
			UseDB.updateP("DELETE FROM DefDisplAttributes WHERE DBTabName = ?", tablename);
		}
		if (!UseDB.tableExists(tablename)) {
			String sql = "CREATE TABLE " + tablename + " (" + key + " VARCHAR(100) NOT NULL PRIMARY KEY";
			Vector<String> added = new Vector<String>();
			for (String attr : attrNames) {
				if (attr == null || attr.length() == 0 || attr.equalsIgnoreCase(key)
						|| added.contains(attr.toUpperCase())) continue;
				sql += ", " + attr + " VARCHAR(255)";
				added.add(attr.toUpperCase());
			}
			sql += ")";
			if (!UseDB.updateUnique(sql, null)) return null;
		} else {
			Vector<String> have = UseDB.getTableAttrs(tablename);
			for (String attr : attrNames) {
				if (attr == null || attr.length() == 0 || have.contains(attr.toUpperCase())) continue;
				if (UseDB.updateUnique("ALTER TABLE " + tablename + " ADD " + attr + " VARCHAR(255)", null))
					have.add(attr.toUpperCase());
			}
		}
		Vector<String> columns = UseDB.getTableAttrs(tablename);
		if (columns.isEmpty()) return null;
		int order = 0;
		for (String attr : columns) {
			order++;
			Vector<Vector<String>> known = UseDB.selectP(
					"SELECT AttrName FROM DefDisplAttributes WHERE DBTabName = ? AND UPPER(AttrName) = ?", tablename, attr);
			if (!known.isEmpty()) continue;
			String caption = attr.replace('_', ' ');
			UseDB.updateP("INSERT INTO DefDisplAttributes (DetailsPane, DetailsTabs, ListPane, DBTabName, TabName, AttrName,"
					+ " AttrCaption, AttrDType, AttrOrder, Defaults, AllowedVals, ATTACHMENTS)"
					+ " VALUES (?, ?, '0', ?, ?, ?, ?, '0', ?, '', '', 'EN')",
					detailsPane, subsystem, tablename, tablename, attr, caption, Integer.toString(order));
		}
		// the caller compares these with names cleaned the same way, case as written
		Vector<String> out = new Vector<String>();
		for (String attr : attrNames) {
			if (attr != null && columns.contains(attr.toUpperCase())) out.add(attr);
		}
		for (String col : columns) {
			boolean listed = false;
			for (String attr : out) if (attr.equalsIgnoreCase(col)) listed = true;
			if (!listed) out.add(col);
		}
		return out;
	}

	/**
	 * Writes the accounting data (accounts, cash accounts, investments, payments, employees,
	 * journal with its lines, payroll and vendor payments) into Utils.reportPath/accounting.xml,
	 * in the BULKUPLOAD form that the accountant's side imports. Returns the file.
	 */
	public static File exportToXMLAccountingDataFromDB() {
		UseDB.getInstance();
		File file = new File(Utils.reportPath + "accounting.xml");
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.exists()) dir.mkdirs();
		Utils.writeToTheFile(file, "<BULKUPLOAD>\n");
		Utils.appendToTheFile(file, "<DEVICE>" + LicenseAdmin.getCpuIdShort() + "</DEVICE>\n");
		Utils.appendToTheFile(file, UseDB.exportTableToXML("AccountInfo", "ACCOUNT", null));
		Utils.appendToTheFile(file, UseDB.exportTableToXML("AccountCash", null, null));
		Utils.appendToTheFile(file, UseDB.exportTableToXML("AccountInvestments", null, null));
		Utils.appendToTheFile(file, UseDB.exportTableToXML("TransactionPayment", null, null));
		Utils.appendToTheFile(file, UseDB.exportTableToXML("AccPaymentHeader", null, null));
		Utils.appendToTheFile(file, UseDB.exportTableToXML("Employee", null, null));
		Vector<String> tables = new Vector<String>();
		tables.add("TRANSACTIONINFO");
		tables.add("TransactionAccInfoX");
		Vector<String> tags = new Vector<String>();
		tags.add("TRANSACTION");
		tags.add("JOURNAL");
		Utils.appendToTheFile(file, UseDB.exportTableToXML(tables, "TRANSACTION_ID", tags, null));
		Utils.appendToTheFile(file, UseDB.exportTableToXML("AccPayrollItem", null, null));
		Utils.appendToTheFile(file, UseDB.exportTableToXML("AccPaymentItem", "PAYMENT", null));
		Utils.appendToTheFile(file, "</BULKUPLOAD>\n");
		return file;
	}
}
