package venice.data;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;

/**
 * Imports a MYOB-style CSV export (one line per card or item, the columns of several tables side
 * by side) into the tables of the program. Used for customers, suppliers and stock.
 */
public class CsvExportImport {

	public static Vector processCSVFile(File file, Vector attrNames) throws Exception {
		String namesS[] = { "- Line 2", "- Line 3", "- Line 4", "- City", "- State", "- Postcode", "- Country",
				"- Phone # 1", "- Phone # 2", "- Phone # 3", "- Fax #", "- Email", "- WWW", "- Contact Name",
				"- Salutation" };
		Vector namesV = new Vector();
		for (int i = 0; i < namesS.length; i++) {
			namesV.add(namesS[i]);
		}
		Vector out = new Vector();
		String delimiter = ",";
		RandomAccessFile in = new RandomAccessFile(file, "r");
		long filePointer = 0, length = in.length();
		String head = in.readLine(); // header
		String headS[] = Utils.extractCSV(head, delimiter);
		Vector headV = new Vector();
		String prefix = "";
		for (int i = 0; i < headS.length; i++) {
			if (headS[i].startsWith("Addr ")) {
				prefix = headS[i].substring(0, 7);
			}
			for (int jj = 0; jj < namesV.size(); jj++) {
				if (headS[i].endsWith((String) namesV.elementAt(jj))) {
					headS[i] = headS[i].replaceFirst("           ", prefix);
					headS[i] = headS[i].replaceFirst("\t", prefix);
				}
			}
			headV.add(headS[i]);
		}
		Vector vv = Utils.verifyAttrNames(headV, attrNames);
		int sz = headV.size(), sz1 = vv.size(), k = 0, i = 0;
		for (filePointer = 1; filePointer < length; filePointer = in.getFilePointer()) {
			String line = in.readLine();
			String lineS[] = Utils.extractCSV(line, delimiter);
			if (lineS.length >= sz) {
				Hashtable ht = new Hashtable();
				for (k = 0; k < sz1; k++) {
					i = (Integer) vv.elementAt(k);
					String val = i == -1 ? "" : lineS[i];
					ht.put(attrNames.elementAt(k), val);
				}
				out.add(ht);
			}
		}
		in.close();
		return out;
	}

	/**
	 * Imports data from CSV file and puts it into different tables. Data for
	 * tables whose name starts with CustomerAddr are written to CustomerAddr.
	 * 
	 * @param tablenamesV
	 *            - names of the tables to fill
	 * @param attrNamesV
	 *            - names of the attributes in the file
	 * @param filename
	 * @param keyName
	 *            - name of key attr in database
	 * @param externalKeyName
	 *            - name of attribute in the file
	 * @param attrMap
	 *            - key is "table|attribute", value is the header in the file
	 * @param defaultKeyValue
	 *            - prefix of the key used when the key in the file is empty
	 * @param customTable
	 *            - values put into every written row
	 */
	public static void importDataFromCSV(Vector tablenamesV, Vector attrNamesV, String filename, String keyName,
			String externalKeyName, Hashtable attrMap, String defaultKeyValue, Hashtable customTable) {
		File importFile = new File(filename);
		int flag = 0;
		Vector data = new Vector();
		Enumeration attrSet = null;
		String dta;
		try {
			data = processCSVFile(importFile, attrNamesV);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		for (int k = 0; k < data.size(); k++) {
			Hashtable dataH = (Hashtable) data.elementAt(k);
			for (int i = 0; i < tablenamesV.size(); i++) {
				String tablename = (String) tablenamesV.elementAt(i);
				String tablenameS = tablename + "|";
				flag = 0;
				Vector atrNames = new Vector();
				Hashtable dataHDb = new Hashtable();
				String keyValue = (String) dataH.get(externalKeyName);
				if (keyValue == null || keyValue.length() == 0) { // in case key
																	// value in
																	// file is
																	// empty
					keyValue = defaultKeyValue + Integer.toString(k);
				}
				// Map where key is name of table, property.
				// Value is property (header) in CSV file
				attrSet = attrMap.keys();
				dta = new String();
				int counter = 0;
				while (attrSet.hasMoreElements()) {
					flag = 1;
					String element = (String) attrSet.nextElement();
					String element1 = element;
					if (element.startsWith(tablenameS)) {
						element1 = element.replaceAll(tablename + "\\|", "");
						if (attrMap.get(element) != null) {
							dta = (String) dataH.get(attrMap.get(element));
							if (dta != null) {
								dataHDb.put(element1, dta);
							}
						}
					}
				}
				if (flag == 0) { // empty map, nothing to import
					continue;
				}
				dataHDb.putAll(customTable);
				if (!tablename.startsWith("CustomerAddr")) {
					atrNames = ConfigureAttr.getDetAttrs(tablename);
				} else {
					atrNames = ConfigureAttr.getDetAttrs("CustomerAddr");
				}
				if (!atrNames.contains(keyName)) {
					atrNames.add(0, keyName);
				}
				// The inserts are positional: an address starts with its generated Record_ID (the
				// insert writes null for the first name), and the table's columns that no field
				// names (OrdCustomer's REFERENCE_ID) close the list with no value.
				if (tablename.startsWith("CustomerAddr")) {
					atrNames.add(0, "Record_ID");
				}
				Vector<String> columns = UseDB.getTableAttrs(tablename.startsWith("CustomerAddr") ? "CustomerAddr" : tablename);
				for (int c = atrNames.size(); c < columns.size(); c++) {
					// the database gives the names upper-cased: take the spelling of the mapped field
					String column = columns.get(c);
					for (Object field : dataHDb.keySet()) {
						if (column.equalsIgnoreCase((String) field)) {
							column = (String) field;
						}
					}
					atrNames.add(column);
				}
				String attrNamesS[] = new String[1];
				try {
					attrNamesS = (String[]) atrNames.toArray(attrNamesS);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				dataHDb.put(keyName, keyValue); // set key field
				if (tablename.startsWith("CustomerAddr")) {
					String sqlWhere = " WHERE " + keyName + "='" + keyValue.replaceAll("'", "''") + "'";
					if (dataHDb.get("Address") == null || ((String) dataHDb.get("Address")).length() == 0) {
						continue;
					} else {
						sqlWhere += " AND Address='" + ((String) dataHDb.get("Address")).replaceAll("'", "''") + "'";
					}
					ConfigureAttr.writeTextUToDB("CustomerAddr", attrNamesS, dataHDb, sqlWhere, 1);
				} else {
					ConfigureAttr.writeTextIdToDB(tablename, attrNamesS, dataHDb, keyName);
				}
			}
		}
	}
}
