/*
 * Static helpers for the rest of the program: trimming and splitting text, parsing a delimited
 * multi-table text dump into rows, reading and writing whole files and streams, sorting
 * value/caption pairs, exporting and importing database tables through a shared CSV file, and
 * checking server type and warehouse licensing. In processDelString, extractCSV splits the header
 * and each row, and verifyAttrNamesU maps the requested attribute names to column positions. The
 * export methods all work on the fixed path Utils.reportPath + "attachment.csv". Each successive
 * exporter receives the File returned by the previous one.
 */
package venice.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.setup.AccessPermissionTableModel;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.accPayment.AccPaymentItemDetails;
import venice.view.stock.StockDetails;
import venice.view.warehouse.WarehouseTableModel;

public class SystemUtils {

	public static final String ENG = "English";
	public static final String SPAN = "Español";
	public static final String ITAL = "Italiano";
	public static final String FR = "Français";
	public static final String GERM = "Deutsch";
	public static final String RUS = "Русский";
	public static final String PORT = "Português";
	public static final String CHIN = "中国的";
	public static final String CHIN_TR = "中國的";
	public static final String JAP = "日本の";
	public static final String KORN = "한국의";
	public static final String ARAB = "العربية";

	// IMPORTANT: DO NOT TRANSLATE THIS
	public static final String APPLICATION_DIRECTORY = "VBuS";
	public static final String HELP_DIRECTORY = "Help";
	public static final String REPORTS_DIRECTORY = "Reports";
	public static final String IMAGES_DIRECTORY = "Images";
	public static final String PHOTO_TAKEN = "photo_taken";

	public static final String APP_NAME = "Small Business Accounting PRO";
	public static final String HTML_EMPTY = "&nbsp;";

	/**
	 * abbreviate the category string 
	 */
	public static String abbreviateCat(String cat) {
		// Keeps at most the first six characters, e.g. "Electronics" becomes "Electr", while
		// "Food" is returned unchanged.
		if (cat.length() > 6) {
			cat = cat.substring(0, 6);
		}
		return cat;
	}

	/**
	 * helper function to clear a directory and remove it
	 */
	public static void clearTheDirectory(String dirName) {
		String imageDir = dirName;
		File dirFile = new File(imageDir);
		if (dirFile.exists()) {
			// Only direct children are deleted; File.delete removes only files and empty
			// directories, so a non-empty subdirectory stays and the directory itself then stays
			// too.
			File[] children = dirFile.listFiles();
			if (children != null) {
				for (File child : children) {
					if (child.exists()) {
						child.delete();
					}
				}
			}
			dirFile.delete();
		}
	}

	/**
	 * Relative path, so it resolves against the process working directory; pipeStringToFile
	 * creates it and keeps its temporary file there.
	 */
	public static final String rootDir = "ROOT_DIR";

	public static String[] getArray(Vector<String> out) {
		return getArray(out, false);
	}

	/**
	 * With addNull the null is appended to the caller's vector itself, so the returned array ends
	 * with a null entry and the vector keeps it. Because toArray reuses the one-slot array when it
	 * is big enough, an empty vector yields a one-element array holding null rather than an empty
	 * array.
	 */
	public static String[] getArray(Vector<String> out, boolean addNull) {
		String[] arr = new String[1];
		if (addNull) {
			out.add(null);
		}
		try {
			arr = out.toArray(arr);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return arr;
	}
	
	public static String[] extractCSV(String in, String delimeter) {
		String val = in;
		Vector aux = new Vector();
		String[] arr = new String[1];
		// Quote rejoining happens only for a comma delimiter on input that contains a double
		// quote. For a,"b,c",d the split gives a, "b and c", then the inner loop glues "b and c"
		// back with the comma and strips quotes, giving a, b,c, d. This branch splits without the
		// -1 limit, so trailing empty fields are dropped, unlike the other two branches.
		if (delimeter.equals(",") && val.indexOf("\"") != -1) {
			String fields[] = val.split(",");
			int i = 0;
			while (i < fields.length) {
				if (fields[i].startsWith("\"")) {
					// rejoin the pieces of a quoted field that contained the delimiter
					String joined = "";
					// A field that opens a quote and never closes one makes this loop advance past
					// the last field and throw ArrayIndexOutOfBoundsException.
					while (!fields[i].endsWith("\"")) {
						joined += fields[i];
						joined += delimeter;
						i++;
					}
					joined += fields[i];
					joined = joined.replaceAll("\"", "");
					aux.add(joined);
					i++;
				} else {
					aux.add(fields[i]);
					i++;
				}
			}
			arr = (String[]) aux.toArray(arr);
		} else if (delimeter.equals("|")) {
			// The pipe is a regex metacharacter, so it is escaped. The -1 limit keeps trailing
			// empty fields, so "a||" gives three fields: "a", "" and "".
			arr = in.split("\\" + delimeter, -1);
		} else {
			// Any other delimiter is used directly as a regex pattern.
			arr = in.split(delimeter, -1);
		}
		return arr;
	}

	/**
	 * Returns, for each wanted name in order, the position of the first matching column in the
	 * input names (trimmed, case-insensitive), or -1 when absent. For example, columns [ID, NAME]
	 * and wanted [name, price] give [1, -1]. A null list of wanted names gives the identity
	 * positions 0 to in.size()-1.
	 */
	public static Vector verifyAttrNamesU(Vector in, Vector attrNames) {
		Vector out = new Vector();
		if (attrNames != null) {
			for (int i = 0; i < attrNames.size(); i++) {
				String attrN = ((String) attrNames.elementAt(i)).toUpperCase().trim();
				int index = -1;
				for (int k = 0; k < in.size(); k++) {
					String elN = ((String) in.elementAt(k)).trim();
					if (attrN.equalsIgnoreCase(elN)) {
						index = k;
						break;
					}
				}
				out.add(new Integer(index));
			}
		} else {
			for (int i = 0; i < in.size(); i++) {
				out.add(new Integer(i));
			}
		}
		return out;
	}

	public static Vector processDelString(String input, Vector attrNames, String delimiter, Integer shift, Vector tablenameV)
	        throws Exception {
		Vector out = new Vector();
		// Expected layout from line k on: a line like "TABLENAME: Stock" whose second
		// space-separated token is the table name, then a header line, then data rows up to the
		// next line starting with "TABLENAME:". Only that one section is parsed per call.
		String[] stringS = input.split("\n");

		int k = 0;
		if (shift != null) {
			k = shift;
		}
		// When fewer than k+1 lines exist, the method returns null. A table-name line with no
		// header line after it throws at the header read below.
		if (stringS.length <= k) {
			shift = -1;
			return null;
		}
		String tablenameS = stringS[k];
		String[] tablenameSS = tablenameS.split(" ");
		String tablename = "";
		if (tablenameSS.length > 1) {
			tablename = new String(tablenameSS[1].trim());
		} else {
			tablename = "";
		}
		// tablenameV is an output parameter: it is emptied and then receives just the parsed table
		// name, or "" when that line has no space.
		tablenameV.clear();
		tablenameV.add(tablename);

		String head = stringS[k + 1];
		String[] headS = extractCSV(head, delimiter);
		Vector headV = new Vector();
		for (int i = 0; i < headS.length; i++) {
			headV.add(headS[i].toUpperCase());
		}

		// Without requested names, the upper-cased header names themselves become both the columns
		// to read and the row keys.
		if (attrNames == null) {
			attrNames = headV;
		}
		Vector vv = verifyAttrNamesU(headV, attrNames);
		int sz = headV.size();
		int sz1 = vv.size();

		for (int i = k + 2; i < stringS.length; i++) {
			String line = stringS[i];
			if (line.startsWith("TABLENAME:")) {
				shift = new Integer(i);
				break;
			}
			String[] lineS = extractCSV(line, delimiter);
			// Rows with fewer fields than the header are skipped. Each kept row maps every
			// requested name, as given by the caller, to its column value or to "" when the header
			// lacks that column. With header ID,NAME and requested [NAME, PRICE], the row 7,Bolt
			// gives {NAME=Bolt, PRICE=""}.
			if (lineS.length >= sz) {
                                Hashtable ht = new Hashtable();
                                for (int j = 0; j < sz1; j++) {
                                        int col = (Integer) (vv.elementAt(j));
                                        String val = col == -1 ? "" : lineS[col];
                                        ht.put(attrNames.elementAt(j), val);
                                }
                                out.add(ht);
			}
		}
		return out;
	}

	public static String pipeFileToString(File file) throws FileNotFoundException, UnsupportedEncodingException, IOException {
		FileInputStream is = new FileInputStream(file);
		byte[] buf = new byte[1024];
		int count = 0;
		// buf with the file contents
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((count = is.read(buf)) != -1) {
			bos.write(buf, 0, count);
		}
		byte[] barray = bos.toByteArray();
		// ISO-8859-1 maps each byte to exactly one char, so any byte content decodes without
		// error. The input stream is read to end-of-stream.
		return new String(barray, "iso-8859-1");
	}

	public static String pipeStreamToString(InputStream is) throws Exception {
		byte[] buf = new byte[1024];
		int count = 0;
		// buf with the file contents
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((count = is.read(buf)) != -1) {
			bos.write(buf, 0, count);
		}
		byte[] barray = bos.toByteArray();
		// Same byte-for-char decoding as pipeFileToString, on a caller-supplied stream that is
		// left open.
		return new String(barray, "iso-8859-1");
	}

	public static void pipeStringToFile(File file, String string) throws Exception {
		File root = new File(rootDir);
		if (!root.exists()) {
			root.mkdirs();
		}

		// Content goes first to ROOT_DIR/tmp.tmp and is then moved over the target, so every call
		// reuses that one temporary name. The text is written as UTF-8 bytes.
		File tmpFile = new File(root.getAbsolutePath(), "tmp.tmp");
		FileOutputStream fos = new FileOutputStream(tmpFile);
		InputStream is = new ByteArrayInputStream(string.getBytes("UTF-8"));
		pipeStream(is, fos);
		fos.close();
		moveFile(tmpFile, file);
	}

	public static void pipeStream(InputStream is, OutputStream out) throws Exception {
		byte[] buf = new byte[1024];
		int count = 0;
		// Neither stream is closed here; the caller owns both.
		while ((count = is.read(buf)) > 0) {
			out.write(buf, 0, count);
		}
	}

	public static void moveFile(File in, File out) {
		try {
			// renameTo can fail, for example across file systems. In that case the bytes are
			// copied and the source deleted. Any exception is printed, not thrown.
			if (!in.renameTo(out)) {
				copyFile(in, out);
				in.delete();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void copyFile(File in, File out) throws Exception {
		FileInputStream is = new FileInputStream(in);
		byte[] buf = new byte[1024];
		int count = 0;
		// An existing output file is overwritten.
		FileOutputStream os = new FileOutputStream(out);
		while ((count = is.read(buf)) != -1) {
			os.write(buf, 0, count);
		}
		os.close();
	}

	// descending
	public static Vector<Vector<String>> sortVector(Vector<String> values, Vector<String> captions) {
		Vector<Vector<String>> out = new Vector<Vector<String>>();
		String[] strVal = new String[0];
		String[] strCap = new String[0];
		strVal = values.toArray(strVal);
		strCap = captions.toArray(strCap);

		// Pairs beyond the shorter of the two vectors are dropped. The exchange sort orders values
		// descending by String.compareTo, which is lexicographic, and moves the caption at each
		// swap. Values ["10","9"] with captions [a,b] swap, because "10" sorts before "9", and
		// give [[b,9],[a,10]]; each result row is [caption, value].
		int sz = Math.min(strVal.length, strCap.length);
		for (int i = 0; i < sz; i++) {
			for (int j = i + 1; j < sz; j++) {
				if (strVal[i].compareTo(strVal[j]) < 0) {
					String temp = strVal[i];
					strVal[i] = strVal[j];
					strVal[j] = temp;
					temp = strCap[i];
					strCap[i] = strCap[j];
					strCap[j] = temp;
				}
			}
		}
		for (int i = 0; i < sz; i++) {
			Vector<String> data = new Vector<String>();
			data.add(strCap[i]);
			data.add(strVal[i]);
			out.add(data);
		}
		return out;
	}

	public static String randomString() {
		String out = "";
		double rand = Math.random();
		out = NumberUtils.showMoney(rand);
		// Every '.' in the formatted random number is removed, leaving only the other characters
		// of the formatted value.
		out = out.replaceAll("\\.", "");
		return out;
	}

	public static String getValueForArrayList(ArrayList<HashMap<String, String>> data, String key) {
		String out = null;
		// Scans the maps in list order and returns the first non-null, non-empty value for the
		// key, or null when no map has one.
		for (HashMap<String, String> entry : data) {
			String dataS = entry.get(key);
			if (dataS != null && dataS.length() > 0) {
				out = dataS;
				break;
			}
		}
		return out;
	}

	public static String exceptionMessage(Exception ex) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream err = new PrintStream(out);
		// Captures the full stack trace text, decoded with the platform default charset.
		ex.printStackTrace(err);
		String str = out.toString();
		return str;
	}

	// Deletes all files and subdirectories under dir.
	// Returns true if all deletions were successful.
	// If a deletion fails, the method stops attempting to delete and returns false.
	public static boolean deleteDir(File dir) {
	    // Depth-first: children, including subdirectories, are removed before their parent. A
	    // plain file skips the loop and is deleted directly.
	    if (dir != null && dir.isDirectory()) {
	        String[] children = dir.list();
	        for (int i=0; i<children.length; i++) {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if (!success) {
	                return false;
	            }
	        }
	    }

	    // The directory is now empty so delete it
	    return dir.delete();
	}

	public static File exportToSCVDataFile() {
		return exportToSCVDataFile(null, "");
	}

	public static File exportToSCVDataFile(String idStr, String subsystem) {
		return exportToSCVDataFile(null, idStr, subsystem); 
	}

	public static File exportToSCVDataFile(String filenameIn, String idStr, String subsystem) {
		boolean exportStock = true;
		boolean exportCRM = true;
		boolean exportAccounting = true;
		boolean exportSalesPurchasesPayments = true;

		// The sales, purchases and payments section is driven by the same "ACC" permission as the
		// accounting section.
		Hashtable<String, Boolean> permissions = AccessPermissionTableModel.getAccessPermissions(idStr, subsystem);
		exportStock = permissions.get("INV");
		exportCRM = permissions.get("CRM");
		exportAccounting = permissions.get("ACC");
		exportSalesPurchasesPayments= permissions.get("ACC");

		// Any earlier attachment.csv is removed. The variable is then set to null, so the first
		// exporter called receives null rather than this path.
		String filename = Utils.reportPath + "attachment.csv";
		File attachment = new File(filename);
		if (attachment.exists()) {
			attachment.delete();
		}

		attachment = null;
		String tablename = "";
		Hashtable<String, String> map = new Hashtable<String, String>();

		if (exportStock) {
			tablename = "Stock";
			attachment = StockDetails.getStockCSVString(attachment, tablename, idStr);
		}

		if (exportSalesPurchasesPayments) {
			attachment = AccPaymentItemDetails.getPaymentCategoriesCSVString(attachment, "accPaymentHeader");

			tablename = "OrdHeader";
			map = new Hashtable<String, String>();
			// These two column-name pairs are mapped only when idStr does not start with "ID-".
			if (!idStr.startsWith("ID-")) {
				map.put("PROCESSING_STATE", "PROCESSING_STATUS");
				map.put("DESCRIPTION", "ACCOUNT");
			}
			UseDB.getInstance(Utils.dbName);
			attachment = UseDB.exportTableToCSV(attachment, tablename, map);

			tablename = "OrderInventory";
			map = new Hashtable<String, String>();
			map.put("ORDER_NUMBER", "order_id");
			map.put("NAME", "name");
			map.put("PRICE", "price");
			map.put("QUANTITY", "quantity");
			map.put("PRODUCT_ID", "stock_nu");
			UseDB.getInstance(Utils.dbName);
			attachment = UseDB.exportTableToCSV(attachment, tablename, map);
		}

		if (exportCRM) {
			tablename = "OrdCustomer";
			map = new Hashtable<String, String>();
			map.put("CUSTOMER_ID", "COMMENT_");
			map.put("CUSTOMER_NAME", "NAME");
			map.put("ADDRESS", "ADDRESS_1");
			map.put("CUSTOMER_TYPE", "CONTACT_TYPE");
			map.put("CONTACT_PHONE", "PHONE");
			map.put("CONTACT_MOBILE", "MOBILE");
			map.put("CONTACT_EMAIL", "EMAIL");
			UseDB.getInstance(Utils.dbName);
			attachment = UseDB.exportTableToCSV(attachment, tablename, map);
		}

		if (exportAccounting) {
			tablename = "TransactionInfo";
			String tablename1 = "TransactionAccInfoX";
			Hashtable<String, String> exclude = new Hashtable<String, String>();
			// Transactions are exported by joining the two tables on TRANSACTION_ID. The
			// Classification exclusion carries the pipe-separated values Sale, Purchase and Sale
			// Payment.
			exclude.put("Classification", "Sale|Purchase|Sale Payment");
			String key0 = "TRANSACTION_ID";
			String key1 = "TRANSACTION_ID";
			UseDB.getInstance(Utils.dbName);
			attachment = UseDB.exportTtransactionsToCSV(attachment, tablename, tablename1, null, exclude, key0, key1);

			attachment = AccountInfoTableModel.getAccountsCSVString(attachment);
		}

		// renameTo does not change the File object, so the returned File still names the original
		// attachment path even after a successful rename.
		if (filenameIn != null && filenameIn.length() > 0) {
			File fileOut = new File(filenameIn);
			attachment.renameTo(fileOut);
		}
		return attachment;
	}

	public static File exportToSCVDataFileAll(String filenameIn) {

		String filename = Utils.reportPath + "attachment.csv";
		File attachment = new File(filename);
		if (attachment.exists()) {
			attachment.delete();
		}

		String tablename;
		String[] tablenames = new String[]{
				"StockItem",
				"CatProduct",
				"CatPrice",
				"CatPackDim",
				"CatPriceDim",
				"CatPackConf",
				"CatTax",
				"CatHazardInfo",
				"CatOrderCountry",
				"CatPalletConf",
				"CatNextLowLevel",
				"CatAllowCharges",
				"CatDates",
				"CatProductGroupX",
				"AssetDeppreciation",
				"PaymentSchedule",
				"OrdClient",
				"OrdCustomer",
				"OrdCustomerAction",
				"OrdCustomerNotes",
				"AccountInvestments",
				"SCHEDULEDPAYMENT",
				"TransactionInfo",
				"AccTransactionX",
				"TransactionAccInfoX",
				"AccTransactionOrderX",
				"OrdHeader",
				"OrdHistory",
				"OrderInventory",
				"AccPaymentItem",
				"OrganizerContacts",
				"OrganizerSimpleNote",
				"Employee",
				"AccountInfoArchive",
				"AccountInfo",
				"AccountCash",
				"AccPaymentHeader",
				"AccPayrollItem"
		};
		// Every table is exported, in this fixed order, with no column map, into the same File.
		// Each call's return value is not used.
		for (String tablename1 : tablenames) {
			tablename = tablename1;
			UseDB.exportTableToCSV(attachment, tablename, null);
		}
		System.out.println("backup done ==================================================");

		if (filenameIn != null && filenameIn.length() > 0) {
			File fileOut = new File(filenameIn);
			// An existing target is deleted first because renameTo may fail when the destination
			// already exists on some platforms. As in exportToSCVDataFile, the returned File keeps
			// the original path.
			if (fileOut.exists()) {
				fileOut.delete();
			}
			attachment.renameTo(fileOut);
		}
		return attachment;
	}

	public static void importFromSCVFileAll(String filenameIn, boolean resetTable) {
		String tablename;
		String[] tablenames = new String[]{
				"StockItem",
				"CatProduct",
				"CatPrice",
				"CatPackDim",
				"CatPriceDim",
				"CatPackConf",
				"CatTax",
				"CatHazardInfo",
				"CatOrderCountry",
				"CatPalletConf",
				"CatNextLowLevel",
				"CatAllowCharges",
				"CatDates",
				"CatProductGroupX",
				"AssetDeppreciation",
				"PaymentSchedule",
				"OrdClient",
				"OrdCustomer",
				"OrdCustomerAction",
				"OrdCustomerNotes",
				"AccountInvestments",
				"SCHEDULEDPAYMENT",
				"TransactionInfo",
				"AccTransactionX",
				"TransactionAccInfoX",
				"AccTransactionOrderX",
				"OrdHeader",
				"OrdHistory",
				"OrderInventory",
				"OrganizerContacts",
				"OrganizerSimpleNote",
				"AccountInfoArchive",
				"AccountInfo",
				"AccountCash",
				"AccPaymentHeader",
				"AccPaymentItem",
				"Employee",
				"AccPayrollItem"
		};
		// Each listed table is imported in turn from the same file, with resetTable passed on
		// unchanged. This list differs from the export list only in where AccPaymentItem and
		// Employee appear.
		for (String tablename1 : tablenames) {
			tablename = tablename1;
			UseDB.importTableFromCSVT(tablename, filenameIn, resetTable);
		}
	}

	/**
	 * Console dump with each element in brackets, followed by the element count.
	 */
	public static void printArray(String[] array) {
		for (int i = 0; i < array.length; i++) {
			System.out.println("[" + array[i] + "]");
		}
		System.out.println("TOTAL " + array.length);
	}

	public static void printArray(Vector array) {
		// A null vector prints nothing, not even the count.
		if (array == null) {
			return;
		}
		for (int i = 0; i < array.size(); i++) {
			System.out.println("[" + array.get(i) + "]");
		}
		System.out.println("TOTAL " + array.size());
	}

	public static void setupTheSystemDB() {
		// the first connection opens DB and create tables (as needed) and fix (as needed)
		UseDB.getInstance();
		UseDB.createTables();
		UseDB.fixDatabase();
	}

	public static boolean multipleWarehouses() {
		int serverType = Utils.getServerType();
		// Server type 0 (see isClient) always disables multiple warehouses. Otherwise the WRH
		// licence must be present and at least one warehouse must exist. The warehouse list is
		// downloaded even when the licence check has already failed.
		if (serverType == 0) {
			return false;
		}
		boolean res = LicenseAdmin.includeSubsystemBasedOnLicense("WRH");
		Vector<String> warehouseList = WarehouseTableModel.downloadTheDataS();
		int sz = warehouseList.size();
		if (sz == 0) {
			res = false;
		}
		return res;
	}
	
	public static boolean isClient() {
		int serverType = Utils.getServerType();
		// Server type 0 is treated as the client role. Both warehouse checks return false in that
		// case.
		if (serverType == 0) {
			return true;
		}
		return false;
	}
	
	public static boolean multipleWarehousesSetup() {
		int serverType = Utils.getServerType();
		// Same server-type and licence test as multipleWarehouses, but without requiring any
		// warehouse to exist, so it can be true before the first warehouse is created.
		if (serverType == 0) {
			return false;
		}
		boolean res = LicenseAdmin.includeSubsystemBasedOnLicense("WRH");
		return res;
	}
}
