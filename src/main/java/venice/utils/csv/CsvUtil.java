package venice.utils.csv;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import venice.db.DbUtils;
import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;

public class CsvUtil {
    // Delimiter used in CSV file
	public static final String COMMA = ",";
	public static final String BLANK_SPACE = " ";
	public static final String NEXT_LINE_OPERATOR = " ";

	public InputStream convertxlstoCSV(final InputStream inputStream) {
		Workbook wb;
		try {
			wb = WorkbookFactory.create(inputStream);
			return csvConverter(wb.getSheetAt(0));
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static void echoAsCSV(final InputStream inputStream) {
		Workbook wBook;
		try {
			wBook = WorkbookFactory.create(inputStream);
			CsvUtil.echoAsCSV(wBook.getSheetAt(0));
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void echoAsCSV(final Sheet sheet) {
		Row row = null;
		// Each row prints as many cells as its own last cell number, so ragged rows print
		// different widths.
		for (int i = 0; i <= sheet.getLastRowNum(); i++) {
			row = sheet.getRow(i);
			for (int j = 0; j < row.getLastCellNum(); j++) {
				System.out.print("\"" + row.getCell(j) + "\";");
			}
			System.out.println();
		}
	}

	private InputStream csvConverter(final Sheet sheet) {
		Row row = null;
		String str = new String();
		for (int i = 0; i < sheet.getLastRowNum() + 1; i++) {
			row = sheet.getRow(i);
			String rowString = new String();
			// Only the first three cells of each row go out; a missing cell becomes a blank space
			// so the column count stays at three. For example, cells "A", empty, "C" give "A, ,C".
			for (int cellNum = 0; cellNum < 3; cellNum++) {
				if (row.getCell(cellNum) == null) {
					rowString += CsvUtil.BLANK_SPACE + CsvUtil.COMMA;
				} else {
					rowString += row.getCell(cellNum) + CsvUtil.COMMA;
				}
			}
			// The trailing comma is cut and rows are joined by a space, not a line break, so the
			// stream is one line of text.
			str += rowString.substring(0, rowString.length() - 1) + " ";
		}
		System.out.println(str);
		return new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8));
	}
	
	public static Vector<Vector<String>> getInOutScvCaptions(String filename, String tablename) {
		Vector<Vector<String>> out = new Vector<Vector<String>>();
		
		Vector<String> outV = UseDB.getInstance().extractAttrsFromTable(tablename);
		Vector<String> delemeterV = new Vector<String>();
		
		File file = new File(filename);
		if (file.exists()) {
			Vector<String> inV = processDelFile(file, null);
			// The result holds three vectors only when the header has fields and the table has
			// more than one attribute: [0] file field names, [1] table attribute names, [2] a
			// single-element delimiter vector. Otherwise it is empty, and callers must check its
			// size.
			if ((inV.size() > 0) && (outV.size() > 1)) {
				Vector<String> inV1 = new Vector<String>();
				// The last element of inV is the detected delimiter, not a field, so it is left
				// out here and stored separately below.
				for (int i = 0; i < (inV.size() - 1); i++) {
					String entry = (String) inV.get(i);
					inV1.add(entry);
				}
				String delemeter = (String) inV.get(inV.size() - 1);
				delemeterV.add(delemeter);
				out.add(inV1);
				out.add(outV);
				out.add(delemeterV);
				return out;
				
			}
		}
		return out;
	}
	
	public static Vector<Vector<String>> getInOutScvCaptions(String filename, String tablename, String notShowID) {
		Vector<Vector<String>> out = new Vector<Vector<String>>();
		
		Vector<String> outV = UseDB.getInstance().extractAttrsFromTable(tablename);
		Vector<String> delemeterV = new Vector<String>();
		
		File file = new File(filename);
		if (file.exists()) {
			Vector<String> inV = processDelFile(file, null);
			if ((inV.size() > 0) && (outV.size() > 1)) {
				Vector<String> inV1 = new Vector<String>();
				for (int i = 0; i < (inV.size() - 1); i++) {
					String entry = (String) inV.get(i);
					inV1.add(entry);
				}
				String delemeter = (String) inV.get(inV.size() - 1);
				delemeterV.add(delemeter);
				out.add(inV1);
				out.add(outV);
				out.add(delemeterV);
				return out;
				
			}
		}
		return out;
	}
	
	public static Vector<Vector<String>> getInOutScvCaptionsTag(String filename, String tagname) {
		Vector<Vector<String>> out = new Vector<Vector<String>>();
		
		String tablename = tagname;
		// Customers and suppliers share the OrdCustomer table, and stock maps to CatProduct; any
		// other tag is used directly as the table name.
		if (tagname.equalsIgnoreCase("Customer") || tagname.equalsIgnoreCase("Supplier")) {
			tablename = "OrdCustomer";
		} else if (tagname.equalsIgnoreCase("Stock")) {
			tablename = "CatProduct";
		}
		
		out = getInOutScvCaptions( filename,  tablename);
		
		return out;
	}
	
	/**
	 * 
	 * Reads the first line of the file to get the field names; the detected
	 * delimiter is appended as the last element.
	 * 
	 * @param file
	 * @param delimiter
	 *            detected from the header line when null
	 * 
	 */
	public static Vector<String> processDelFile(File file, String delimiter) {
		Vector<String> out = new Vector<String>();
		// The header is the first line, or the second when the first starts with "TABLENAME:";
		// only that one line is read, so the data rows never affect field names or delimiter
		// detection.
		try {
			RandomAccessFile in = new RandomAccessFile(file, "r");

			long filePointer = 0L;
			in.length();

			String head = in.readLine();
			if ((head != null) && (head.startsWith("TABLENAME:"))) {
				head = in.readLine();
			}
			// A missing or empty header gives an empty vector with no delimiter element, which
			// callers check by size before reading the last element.
			if ((head == null) || (head.length() == 0)) {
				return out;
			}

			// Field Names
			String[] headS = new String[0];
			// Detection tries comma, then semicolon, then tab, and keeps the first that splits the
			// header into at least two fields; if none does, the tab result is kept, even with one
			// field.
			if (delimiter == null) {
				delimiter = ",";
				// A single trailing comma is dropped so "a,b," yields two fields rather than a
				// trailing empty one; headers of two characters or fewer are left alone.
				if ((head.endsWith(delimiter)) && (head.length() > 2)) {
					head = head.substring(0, head.length() - 1);
				}
				headS = Utils.extractCSV(head, delimiter);
				if (headS.length < 2) {
					delimiter = ";";
					headS = Utils.extractCSV(head, delimiter);
				}
				if (headS.length < 2) {
					delimiter = "\t";
					headS = Utils.extractCSV(head, delimiter);
				}
			} else {
				headS = Utils.extractCSV(head, delimiter);
			}

			// Attributes Vectors
			for (final String entry : headS) {
				out.add(entry);
			}
			// The delimiter always goes last, after the field names, so callers take fields from 0
			// to size-2 and the delimiter from size-1.
			out.add(delimiter);

			return out;
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		return out;
	}

	public static String getDelimiter(String head) {
		String delimiter = ",";
		try {
			delimiter = ",";
			// Same order as processDelFile (comma, semicolon, tab), but when no candidate yields
			// two fields this falls back to comma instead of tab.
			if ((head.endsWith(delimiter)) && (head.length() > 2)) {
				head = head.substring(0, head.length() - 1);
			}
			String[] headS = Utils.extractCSV(head, delimiter);
			if (headS.length < 2) {
				delimiter = ";";
				headS = Utils.extractCSV(head, delimiter);
			}
			if (headS.length < 2) {
				delimiter = "\t";
				headS = Utils.extractCSV(head, delimiter);
			}
			if (headS.length < 2) {
				delimiter = ",";
			}

			return delimiter;
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		return delimiter;
	}

	/**
	 * 
	 * @param delemeter
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static public void importDataFromCSV(final String tablename,
			final Vector csvAttrNamesV, final String filename,
			final Hashtable<String, String> map, final String delemeter,
			String key, final int shift, final boolean reset) {
		final File importFile = new File(filename);
		int flag = 0;

		// parsed rows
		Vector data = new Vector();

		try {
			// verify compatibility of csv file and attribute names of the table
			// and remove empty and extra fields in Strings from the
			// delimetered line
			Vector vv = Utils.verifyAttrNames(csvAttrNamesV, csvAttrNamesV);
			data = Utils.processDelFileSimple(importFile, csvAttrNamesV,
					delemeter, vv);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		Vector<Vector<String>> nameType = UseDB.getInstance().getTableAttrsTypes(tablename);
		Vector<String> atrNames = (Vector<String>) nameType.get(0);
		Vector<String> attrTypes = (Vector<String>) nameType.get(1);

		// put fields in a string array
		String[] attrNamesS = new String[1];
		String[] attrTypesS = new String[1];
		try {
			attrNamesS = (String[]) atrNames.toArray(attrNamesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		try {
			attrTypesS = (String[]) attrTypes.toArray(attrTypesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// reset if necessary
		if (reset) {
			// delete table
			String sql = "DELETE FROM " + tablename;
			UseDB.getInstance().updateUnique(sql, null);
		}

		// Rows before index shift are skipped; shift is a count of leading parsed rows, such as a
		// header row.
		for (int k = shift; k < data.size(); k++) {
			Hashtable dataH = (Hashtable) data.elementAt(k);
			Hashtable dataHDb = new Hashtable();

			// The map goes from table attribute to file column name; a table attribute with no
			// mapping, or an empty one, is written as an empty string so every column gets a
			// value.
			for (int i = 0; i < atrNames.size(); i++) {
				String tabAttr = (String) atrNames.get(i);
				String attr1 = (String) map.get(tabAttr);

				// put the value in Db Hash if string not empty

				if ((attr1 != null) && (attr1.length() > 0)) {
					dataHDb.put(tabAttr, dataH.get(attr1));
				} else {
					dataHDb.put(tabAttr, "");

				}
			}

			// Without a key, the table's first attribute is used; the assignment sticks for every
			// later row.
			if ((key == null) || (key.length() == 0)) {
				key = attrNamesS[0];
			}
			System.out.println(dataHDb.toString());
			// write to Db

			ConfigureAttr.writeTextIdToDBCounter(tablename, attrNamesS,
					attrTypesS, dataHDb, key, null);

		}
	}

	/**
	 * 
	 * @param delemeter
	 * @param defaultKey
	 *            this attribute will always be set to defaultVal regardless of
	 *            what is in file
	 * @param defaultVal
	 * 
	 * @param csvAttrNamesV2
	 *            attributes of secondary table
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static public void importDataFromCSV2(final String tablename,
			final String subsystem, final Vector<String> csvAttrNamesV,
			final Vector<String> csvAttrNamesV2, final String filename,
			final Hashtable<String, String> map, final String delemeter,
			String key, final String defaultKey, final String defaultVal,
			final int shift, final boolean reset, final String pattern) {
		CsvUtil.importDataFromCSV2(tablename, subsystem, csvAttrNamesV,
				csvAttrNamesV2, filename, map, delemeter, key, defaultKey,
				defaultVal, shift, reset, pattern, null);
	}
	
	/**
	 * 
	 * @param delemeter
	 * @param defaultKey
	 *            this attribute will always be set to defaultVal regardless of
	 *            what is in file
	 * @param defaultVal
	 * 
	 * @param csvAttrNamesV2
	 *            attributes of secondary table
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static public void importDataFromCSV2(final String tablename,
			final String subsystem, final Vector<String> csvAttrNamesV,
			final Vector<String> csvAttrNamesV2, final String filename,
			final Hashtable<String, String> map, final String delemeter,
			String key, final String defaultKey, final String defaultVal,
			final int shift, final boolean reset, final String pattern, final String sqlWhere) {

		Vector<String> csvAttrNamesV22 = new Vector<String>();
		final File importFile = new File(filename);
		int flag = 0;

		boolean tab2 = false;

		// Data to copy
		Vector data = new Vector();

		// data from additional file
		Vector dataA = new Vector();

		String tablenameA = null;
		Vector csvAttrNamesV2ToUse = new Vector();
		try {
			// verify compatibility of csv file and attribute names of the
			// table
			// and remove empty and extra fields in Strings from the
			// delimetered line
			Vector vv = Utils.verifyAttrNames(csvAttrNamesV, csvAttrNamesV);
			data = Utils.processDelFileSimple(importFile, csvAttrNamesV,
					delemeter, vv);

			if ((csvAttrNamesV2 != null) && (csvAttrNamesV2.size() > 0)
					&& (subsystem != null)) {
				// create secondary table
				tablenameA = tablename + "A";

				for (int i = 0; i < csvAttrNamesV2.size(); i++) {
					String val = csvAttrNamesV2.get(i);
					// Column names are made identifier-safe: spaces become underscores, then dots
					// and any other non-word characters are removed. For example, "Unit Price."
					// becomes "Unit_Price".
					val = val.replaceAll(" ", "_");
					val = val.replaceAll("\\.", "");
					val =val.replaceAll("\\W", "");
					csvAttrNamesV22.add(val);
				}
				Vector<String> attrsV = DbUtils.createConfigureCustomTable(
						subsystem, tablenameA, key, csvAttrNamesV22, subsystem,
						reset);
				if (attrsV != null) {
					// Only the original names whose cleaned form exists in the created table are
					// kept, so file columns and table columns stay paired by position.
					for (final String val0 : csvAttrNamesV2) {
						String val = val0.replaceAll(" ", "_");
						val = val.replaceAll("\\.", "");
						val = val.replaceAll("\\W", "");
						if (attrsV.contains(val)) {
							csvAttrNamesV2ToUse.add(val0);
						}
					}
				} else {
					csvAttrNamesV2ToUse = csvAttrNamesV2;
				}

				// recreate
				csvAttrNamesV22 = new Vector<String>();
				for (int i = 0; i < csvAttrNamesV2ToUse.size(); i++) {
					String val = (String) csvAttrNamesV2ToUse.get(i);
					val = val.replaceAll(" ", "_");
					val = val.replaceAll("\\.", "");
					val =val.replaceAll("\\W", "");
					csvAttrNamesV22.add(val);
				}
				Vector vvA = Utils.verifyAttrNames(csvAttrNamesV,
						csvAttrNamesV2ToUse);
				// The same file is parsed a second time for the extra columns, so dataA rows line
				// up with data rows by index k.
				dataA = Utils.processDelFileSimple(importFile,
						csvAttrNamesV2ToUse, delemeter, vvA);
				tab2 = true;
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		Vector<Vector<String>> nameType = UseDB.getInstance().getTableAttrsTypes(tablename);
		Vector<String> atrNames = (Vector<String>) nameType.get(0);
		Vector<String> attrTypes = (Vector<String>) nameType.get(1);

		// put fields in a string array
		String[] attrNamesS = new String[1];
		String[] attrTypesS = new String[1];
		try {
			attrNamesS = (String[]) atrNames.toArray(attrNamesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		try {
			attrTypesS = (String[]) attrTypes.toArray(attrTypesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// reset if necessary
		if (reset) {
			// delete table
			String sql = "DELETE FROM " + tablename;
			UseDB.getInstance().updateUnique(sql, null);
		}

		// current row from file
		Hashtable dataH = null;

		// current row for the secondary table
		Hashtable dataHA = null;

		// list of attribute names
		Vector<String> attrV = new Vector<String>();
		// The key comes first, so the secondary table's first column links each row back to the
		// main record.
		attrV.add(key);
		for (final String entry : csvAttrNamesV22) {
			attrV.add(entry);
		}

		// transform vectors to arrays
		String[] csvAttrNamesV2S = new String[1];
		String[] attrTypes2S = new String[1];
		if (tab2) {
			int sz = attrV.size();
			Vector<String> attrTypes2 = new Vector<String>();
			for (int i = 0; i < sz; i++) {
				// Every secondary column, the key included, is typed VARCHAR.
				attrTypes2.add("VARCHAR");
			}
			csvAttrNamesV2S = attrV.toArray(csvAttrNamesV2S);
			attrTypes2S = attrTypes2.toArray(attrTypes2S);
		}
		for (int k = shift; k < data.size(); k++) {
			dataH = (Hashtable) data.elementAt(k);
			Hashtable dataHDb = new Hashtable();
			Hashtable dataHDbA = new Hashtable();

			for (int i = 0; i < atrNames.size(); i++) {
				String tabAttr = (String) atrNames.get(i);
				String attr1 = (String) map.get(tabAttr);

				// defaultKey takes defaultVal for every row, whatever the file holds for it.
				if ((defaultKey != null) && (tabAttr.equalsIgnoreCase(defaultKey))) {
					dataHDb.put(defaultKey, defaultVal);
				} else if ((attr1 != null) && (attr1.length() > 0)) {
					String val = dataH.get(attr1).toString();
					// Each single quote is doubled for SQL text, so "O'Neil" becomes "O''Neil".
					if (val.indexOf("'") > -1) {
						val = val.replaceAll("'{1}+", "''");
					}
					dataHDb.put(tabAttr, val);
					dataHDb.put(tabAttr, dataH.get(attr1));
				} else {
					dataHDb.put(tabAttr, "");
				}
			}

			if ((key == null) || (key.length() == 0)) {
				key = attrNamesS[0];
			}

			// write to first Db
			String recordId = ConfigureAttr.writeTextIdToDBCounter(tablename,
					attrNamesS, attrTypesS, dataHDb, key, pattern, sqlWhere);

			if (tab2) {

				// get second record
				dataHA = (Hashtable) dataA.elementAt(k);
				// construct secondary table
				dataHDbA.put(key, recordId);

				// We need the ORIGINAL names of attributes, and not the
				// slightly modified
				for (int i = 0; i < csvAttrNamesV22.size(); i++) {
					// Values are looked up by the original file column name and stored under the
					// cleaned column name.
					dataHDbA.put(csvAttrNamesV22.get(i),
							dataHA.get(csvAttrNamesV2ToUse.get(i)));
				}

				// write to second DB
				String recordIdLiteral = (recordId == null) ? null : recordId.replace("'", "''");
				String sqlWhere0 =   " WHERE " + key + "='" + recordIdLiteral  + "' ";
				ConfigureAttr.writeTextIdToDBCounter(tablenameA, csvAttrNamesV2S,
						attrTypes2S, dataHDbA, key, pattern, sqlWhere0);

			}
		}
	}

	/**
	 * 
	 * @param tablename
	 * @param tablename1
	 *            coupled to tablename by key1
	 * @param subsystem
	 * @param csvAttrNamesV
	 * @param csvAttrNamesV2
	 *            attributes of secondary table
	 * @param filename
	 * @param map
	 * @param delemeter
	 * @param key
	 *            generated for tablename
	 * @param key1
	 *            links tablename1 and the secondary table to the record
	 * @param defaultKey0
	 * @param defaultVal0
	 * @param defaultKey
	 *            this field will always be set to defaultVal
	 * @param defaultVal
	 * @param shift
	 * @param reset
	 * @param pattern
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static public void importDataFromCSV2(final String tablename,
			final String tablename1, final String subsystem,
			final Vector<String> csvAttrNamesV,
			final Vector<String> csvAttrNamesV2, final String filename,
			final Hashtable<String, String> map, final String delemeter,
			String key, final String key1, final String defaultKey0,
			final String defaultVal0, final String defaultKey,
			final String defaultVal, final int shift, final boolean reset,
			final String pattern) {

		Vector<String> csvAttrNamesV22 = new Vector<String>();
		final File importFile = new File(filename);
		int flag = 0;

		boolean tab2 = false;

		// Data to copy
		Vector data = new Vector();

		// data from additional file
		Vector dataA = new Vector();

		String tablenameA = null;
		Vector csvAttrNamesV2ToUse = new Vector();
		try {
			// verify compatibility of csv file and attribute names of the
			// table
			// and remove empty and extra fields in Strings from the
			// delimetered line
			Vector vv = Utils.verifyAttrNames(csvAttrNamesV, csvAttrNamesV);
			data = Utils.processDelFileSimple(importFile, csvAttrNamesV,
					delemeter, vv);

			if ((csvAttrNamesV2 != null) && (csvAttrNamesV2.size() > 0)
					&& (subsystem != null)) {
				// create secondary table
				tablenameA = tablename + "A";

				for (int i = 0; i < csvAttrNamesV2.size(); i++) {
					String val = csvAttrNamesV2.get(i);
					val = val.replaceAll(" ", "_");
					val = val.replaceAll("\\.", "");
					val =val.replaceAll("\\W", "");
					csvAttrNamesV22.add(val);
				}
				Vector<String> attrsV = DbUtils.createConfigureCustomTable(
						subsystem, tablenameA, key1, csvAttrNamesV22, subsystem,
						reset);
				if (attrsV != null) {
					for (final String val0 : csvAttrNamesV2) {
						String val = val0.replaceAll(" ", "_");
						val = val.replaceAll("\\.", "");
						val = val.replaceAll("\\W", "");
						if (attrsV.contains(val)) {
							csvAttrNamesV2ToUse.add(val0);
						}
					}
				} else {
					csvAttrNamesV2ToUse = csvAttrNamesV2;
				}

				// recreate
				csvAttrNamesV22 = new Vector<String>();
				for (int i = 0; i < csvAttrNamesV2ToUse.size(); i++) {
					String val = (String) csvAttrNamesV2ToUse.get(i);
					val = val.replaceAll(" ", "_");
					val = val.replaceAll("\\.", "");
					val =val.replaceAll("\\W", "");
					csvAttrNamesV22.add(val);
				}
				Vector vvA = Utils.verifyAttrNames(csvAttrNamesV,
						csvAttrNamesV2ToUse);
				dataA = Utils.processDelFileSimple(importFile,
						csvAttrNamesV2ToUse, delemeter, vvA);
				tab2 = true;
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		Vector<Vector<String>> nameType = UseDB.getInstance().getTableAttrsTypes(tablename);
		Vector<String> atrNames = (Vector<String>) nameType.get(0);
		Vector<String> attrTypes = (Vector<String>) nameType.get(1);

		// put fields in a string array
		String[] attrNamesS = new String[1];
		String[] attrTypesS = new String[1];
		try {
			attrNamesS = (String[]) atrNames.toArray(attrNamesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		try {
			attrTypesS = (String[]) attrTypes.toArray(attrTypesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// Get attribute names for tablename 1
		Vector<Vector<String>> nameType1 = UseDB.getInstance().getTableAttrsTypes(tablename1);
		Vector<String> atrNames1 = (Vector<String>) nameType1.get(0);
		Vector<String> attrTypes1 = (Vector<String>) nameType1.get(1);

		// put fields in a string array
		String[] attrNames1S = new String[1];
		String[] attrTypes1S = new String[1];
		try {
			attrNames1S = (String[]) atrNames1.toArray(attrNames1S);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		try {
			attrTypes1S = (String[]) attrTypes1.toArray(attrTypes1S);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// reset if necessary
		if (reset) {
			// delete table
			String sql = "DELETE FROM " + tablename;
			UseDB.getInstance().updateUnique(sql, null);

			// delete table 1
			sql = "DELETE FROM " + tablename1;
			UseDB.getInstance().updateUnique(sql, null);
		}

		// current row from file
		Hashtable dataH = null;

		// current row for the secondary table
		Hashtable dataHA = null;

		// list of attribute names
		Vector<String> attrV = new Vector<String>();
		attrV.add(key1);
		for (final String entry : csvAttrNamesV22) {
			attrV.add(entry);
		}

		// transform vectors to arrays
		String[] csvAttrNamesV2S = new String[1];
		String[] attrTypes2S = new String[1];
		if (tab2) {
			int sz = attrV.size();
			Vector<String> attrTypes2 = new Vector<String>();
			for (int i = 0; i < sz; i++) {
				attrTypes2.add("VARCHAR");
			}
			csvAttrNamesV2S = attrV.toArray(csvAttrNamesV2S);
			attrTypes2S = attrTypes2.toArray(attrTypes2S);
		}
		for (int k = shift; k < data.size(); k++) {
			dataH = (Hashtable) data.elementAt(k);
			Hashtable dataHDb = new Hashtable();
			Hashtable dataHDbA = new Hashtable();

			for (int i = 0; i < atrNames.size(); i++) {
				String tabAttr = (String) atrNames.get(i);
				String attr1 = (String) map.get(tabAttr);

				if ((defaultKey != null)
						&& (tabAttr.equalsIgnoreCase(defaultKey))) {
					dataHDb.put(defaultKey, defaultVal);
				} else if ((attr1 != null) && (attr1.length() > 0)) {
					String val = dataH.get(attr1).toString();
					if (val.indexOf("'") > -1) {
						// The second replace turns a run of four quotes back into two, so text
						// that already held doubled quotes does not grow again: "a''b" becomes
						// "a''''b" and then "a''b" again.
						val = val.replaceAll("'{1}+", "''");
						val = val.replaceAll("''''", "''");
					}
					dataHDb.put(tabAttr, val);
				} else {
					dataHDb.put(tabAttr, "");
				}
			}

			if ((key == null) || (key.length() == 0)) {
				key = attrNamesS[0];
			}
			// The key name has its quotes doubled too, before it is handed to the write.
			if (key.indexOf("'") > -1) {
				key = key.replaceAll("'", "''");
			}

			// write to first Db
			String recordId = ConfigureAttr.writeTextIdToDB(tablename,
					attrNamesS, attrTypesS, dataHDb, key, pattern);

			// create the linked record in tablename1
			Hashtable dataHDb1 = new Hashtable();
			// The linked row in tablename1 takes the new main record id under key1; its other
			// columns start blank.
			dataHDb1.put(key1, recordId);

			// The loop starts at 1, skipping the first attribute of tablename1, which is left to
			// the key1 entry set above.
			for (int j = 1; j < attrNames1S.length; j++) {
				if ((defaultKey != null)
						&& (attrNames1S[j].equalsIgnoreCase(defaultKey))) {
					dataHDb1.put(defaultKey, defaultVal);
				} else {
					dataHDb1.put(attrNames1S[j], "");
				}
			}
			ConfigureAttr.writeTextIdToDB(tablename1, attrNames1S, attrTypes1S,
					dataHDb1, key1, null);

			if (tab2) {
				// get second record
				dataHA = (Hashtable) dataA.elementAt(k);
				// construct secondary table
				dataHDbA.put(key1, recordId);

				// We need the ORIGINAL names of attributes, and not the
				// slightly modified
				for (int i = 0; i < csvAttrNamesV22.size(); i++) {
					dataHDbA.put(csvAttrNamesV22.get(i),
							dataHA.get(csvAttrNamesV2ToUse.get(i)));
				}

				// write to second DB
				ConfigureAttr.writeTextIdToDBCounter(tablenameA,
						csvAttrNamesV2S, attrTypes2S, dataHDbA, key1, pattern);

			}
		}
	}

	/**
	 * 
	 * @param delemeter
	 * @param defaultKey
	 *            this attribute will always be set to defaultVal regardless of
	 *            what is in file
	 * @param defaultVal
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static public void importDataFromCSV(final String tablename,
			final Vector csvAttrNamesV, final String filename,
			final Hashtable<String, String> map, final String delemeter,
			String key, final String defaultKey, final String defaultVal,
			final int shift, final boolean reset) {
		CsvUtil.importDataFromCSV(tablename, csvAttrNamesV, filename, map,
				delemeter, key, defaultKey, defaultVal, shift, reset, null);
	}

	/**
	 * 
	 * @param delemeter
	 * @param defaultKey
	 *            this attribute will always be set to defaultVal regardless of
	 *            what is in file
	 * @param defaultVal
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static public void importDataFromCSV(final String tablename,
			final Vector csvAttrNamesV, final String filename,
			final Hashtable<String, String> map, final String delemeter,
			String key, final String defaultKey, final String defaultVal,
			final int shift, final boolean reset, final String pattern) {
		final File importFile = new File(filename);
		int flag = 0;

		// parsed rows
		Vector data = new Vector();

		try {
			// verify compatibility of csv file and attribute names of the table
			// and remove empty and extra fields in Strings from the
			// delimetered line
			Vector vv = Utils.verifyAttrNames(csvAttrNamesV, csvAttrNamesV);
			data = Utils.processDelFileSimple(importFile, csvAttrNamesV,
					delemeter, vv);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		Vector<Vector<String>> nameType = UseDB.getInstance().getTableAttrsTypes(tablename);
		Vector<String> atrNames = (Vector<String>) nameType.get(0);
		Vector<String> attrTypes = (Vector<String>) nameType.get(1);

		// put fields in a string array
		String[] attrNamesS = new String[1];
		String[] attrTypesS = new String[1];
		try {
			attrNamesS = (String[]) atrNames.toArray(attrNamesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		try {
			attrTypesS = (String[]) attrTypes.toArray(attrTypesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// reset if necessary
		if (reset) {
			// delete table
			String sql = "DELETE FROM " + tablename;
			UseDB.getInstance().updateUnique(sql, null);
		}

		for (int k = shift; k < data.size(); k++) {
			Hashtable dataH = (Hashtable) data.elementAt(k);
			Hashtable dataHDb = new Hashtable();

			for (int i = 0; i < atrNames.size(); i++) {
				String tabAttr = (String) atrNames.get(i);
				String attr1 = (String) map.get(tabAttr);

				// retrieve from dataH file and assign in dataHDb hash
				if ((defaultKey != null) && (tabAttr.equalsIgnoreCase(defaultKey))) {
					dataHDb.put(defaultKey, defaultVal);
				} else if ((attr1 != null) && (attr1.length() > 0)) {
					dataHDb.put(tabAttr, dataH.get(attr1));
				} else {
					dataHDb.put(tabAttr, "");
				}
			}

			if ((key == null) || (key.length() == 0)) {
				key = attrNamesS[0];
			}

			// write to Db
			ConfigureAttr.writeTextIdToDBCounter(tablename, attrNamesS,
					attrTypesS, dataHDb, key, pattern);

		}
	}

	/**
	 * 
	 * @param delemeter
	 * @param defaultKey
	 *            set to defaultVal when the file has no value for it
	 * @param defaultVal
	 * @param defaultKey1
	 *            set to defaultVal1 when the file has no value for it
	 * @param defaultVal1
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static public void importDataFromCSVSale(final String tablename,
			final Vector csvAttrNamesV, final String filename,
			final Hashtable<String, String> map, final String delemeter,
			String key, final String defaultKey, final String defaultVal,
			final String defaultKey1, final String defaultVal1,
			final int shift, final boolean reset, final Vector<String> formatDates,
			boolean createOrder) {
		final File importFile = new File(filename);
		int flag = 0;

		// parsed rows
		Vector data = new Vector();

		try {
			// verify compatibility of csv file and attribute names of the table
			// and remove empty and extra fields in Strings from the
			// delimetered line
			Vector vv = Utils.verifyAttrNames(csvAttrNamesV, csvAttrNamesV);
			data = Utils.processDelFileSimple(importFile, csvAttrNamesV,
					delemeter, vv);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		Vector<Vector<String>> nameType = UseDB.getInstance().getTableAttrsTypes(tablename);
		Vector<String> atrNames = (Vector<String>) nameType.get(0);
		Vector<String> attrTypes = (Vector<String>) nameType.get(1);

		// put fields in a string array
		String[] attrNamesS = new String[1];
		String[] attrTypesS = new String[1];
		try {
			attrNamesS = (String[]) atrNames.toArray(attrNamesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		try {
			attrTypesS = (String[]) attrTypes.toArray(attrTypesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// reset if necessary
		if (reset) {
			// delete all existing sales
			String sql = "SELECT ORDER_NUMBER FROM OrdHeader ";
			// Reset here removes every existing sale one at a time through the transaction code,
			// not with a single table delete.
			Hashtable<String, Vector> dta =  new Hashtable<String, Vector>();
			dta.put("ORDER_NUMBER", new Vector<String>());
			UseDB.getInstance().selectSet(sql, dta);
			Vector<String> recordIdV = (Vector<String>) dta.get("ORDER_NUMBER");
			for (final String recordId : recordIdV) {
				TransactionUtils.deleteSale(recordId, true, false);
			}

		}

		for (int k = shift; k < data.size(); k++) {
			Hashtable dataH = (Hashtable) data.elementAt(k);
			Hashtable<String, String> dataHDb = new Hashtable<String, String>();

			for (int i = 0; i < atrNames.size(); i++) {
				String tabAttr = (String) atrNames.get(i);
				String attr1 = (String) map.get(tabAttr);

				if ((defaultKey != null) && (tabAttr.equalsIgnoreCase(defaultKey))) {
					// For the two default keys, the value is read from the file column of the same
					// name, not through the map, and the default applies only when that value is
					// missing or empty.
					String val = (String) dataH.get(defaultKey);
					if ((val == null) || (val.length() == 0)) {
						dataHDb.put(defaultKey, defaultVal);
					} else {
						dataHDb.put(defaultKey, val);
					}
				} else if ((defaultKey1 != null) && (tabAttr.equalsIgnoreCase(defaultKey1))) {
					String val = (String) dataH.get(defaultKey1);
					if ((val != null) && (val.length() != 0)) {
						dataHDb.put(defaultKey1, val);
					} else {
						dataHDb.put(defaultKey1, defaultVal1);
					}
				} else if ((attr1 != null) && (attr1.length() > 0)) {
					String val = (String) dataH.get(attr1);
					// reformat date fields
					if (formatDates != null && formatDates.size() > 0) {
						for (int j = 0; j < formatDates.size(); j++) {
							if (tabAttr.equalsIgnoreCase(formatDates.get(j))) {
								val = NumberUtils.reformatDate(val);
							}
						}
					}
					dataHDb.put(tabAttr, val);
				} else {
					dataHDb.put(tabAttr, "");
				}
			}

			if ((key == null) || (key.length() == 0)) {
				key = attrNamesS[0];
			}
			String pattern = "";
			if (createOrder) {
				// The "ORD-" pattern is passed to the id generator only when orders are created;
				// otherwise the pattern is empty.
				pattern = "ORD-";
			}

			// normalise amounts
			String grossS = (String) dataHDb.get("TOTAL_PRICE");
			double grossD = NumberUtils.stringToMoney(grossS);
			String taxS = (String) dataHDb.get("TOTAL_TAX");
			String freightS = (String) dataHDb.get("FREIGHT_CHARGE");
			String discountS = (String) dataHDb.get("DISCOUNT");
			double taxD = NumberUtils.stringToMoney(taxS);
			double freightD = NumberUtils.stringToMoney(freightS);
			double discountD = NumberUtils.stringToMoney(discountS);
			// Tax, freight and discount are stored as absolute values, so their sign in the file
			// is ignored.
			taxD = Math.abs(taxD);
			freightD = Math.abs(freightD);
			discountD = Math.abs(discountD);

			// if gross is negative, assume purchase
			if (grossD < 0) {
				dataHDb.put("ORDER_TYPE_QUALIFIER", "Purchase");
				grossD = Math.abs(grossD);
			}
			// beautify
			taxS = NumberUtils.showMoney(taxD);
			freightS = NumberUtils.showMoney(freightD);
			discountS = NumberUtils.showMoney(discountD);
			grossS = NumberUtils.showMoney(grossD);
			dataHDb.put("TOTAL_TAX", taxS);
			dataHDb.put("FREIGHT_CHARGE", freightS);
			dataHDb.put("DISCOUNT", discountS);
			dataHDb.put("TOTAL_PRICE", grossS);
			String descriptionS = (String) dataHDb.get("DESCRIPTION");

			// write to Db
			if (grossD > 0) {
				String recordId = ConfigureAttr.writeTextIdToDBCounter(tablename, attrNamesS, attrTypesS,
					dataHDb, key, pattern);
				if (createOrder && (recordId != null) && (recordId.length() > 0)) {
					String customer = (String) dataHDb.get("CUSTOMER");
					String date = (String) dataHDb.get("ORDER_DATE");
					String type = (String) dataHDb.get("ORDER_TYPE_QUALIFIER");

					SimpleDateFormat df = Utils.simpleDateFormat;
					Date dateD = new Date();
					try {
						// If the order date cannot be parsed, the current date is used.
						dateD = df.parse(date);
					} catch (final Exception ex) {
					}
					// Invoices are confirmed and then marked paid; purchases are recorded as a
					// misc payment; any other type writes only the order row.
					if (type.equals("Invoice")) {
						TransactionUtils.confirmedPressedS(grossS,"", taxS, freightS,
								discountS,  customer, dateD, recordId, "", null, "REMOTE_USER");
						TransactionUtils.paidPressedS(recordId,  customer, dateD,  grossS, "",null, "REMOTE_USER", null, type );
					} else if (type.equals("Purchase")) {
						AccountingUtils1.recordMiscPayment(recordId, grossS, taxS, recordId, dateD, customer, "", "Purchase", "", "", null, "REMOTE_USER", false);
					}

				}

			}

		}
	}

	/**
	 * 
	 * @param delemeter
	 * @param defaultKey
	 *            this attribute will always be set to defaultVal regardless of
	 *            what is in file
	 * @param defaultVal
	 */
	@SuppressWarnings("rawtypes")
	static public void importDataFromCSV(final String tablename,
			final String tablename1, final Vector csvAttrNamesV,
			final String filename, final Hashtable<String, String> map,
			final String delemeter, String key, final String key1,
			final String defaultKey0, final String defaultVal0,
			final String defaultKey, final String defaultVal,
			final int shift, final boolean reset) {
		CsvUtil.importDataFromCSV(tablename, tablename1, csvAttrNamesV,
				filename, map, delemeter, key, key1, defaultKey0, defaultVal0,
				defaultKey, defaultVal, shift, reset, null);
	}

	/**
	 * 
	 * @param tablename
	 * @param tablename1
	 *            coupled to tablename by key1
	 * @param csvAttrNamesV
	 * @param filename
	 * @param map
	 * @param delemeter
	 * @param key
	 *            generated for tablename
	 * @param key1
	 *            links tablename1 to the record
	 * @param defaultKey0
	 * @param defaultVal0
	 * @param defaultKey
	 *            this field will always be set to defaultVal
	 * @param defaultVal
	 * @param shift
	 * @param reset
	 * @param pattern
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static public void importDataFromCSV(final String tablename,
			final String tablename1, final Vector csvAttrNamesV,
			final String filename, final Hashtable<String, String> map,
			final String delemeter, String key, final String key1,
			final String defaultKey0, final String defaultVal0,
			final String defaultKey, final String defaultVal,
			final int shift, final boolean reset, final String pattern) {
		final File importFile = new File(filename);
		int flag = 0;

		// parsed rows
		Vector data = new Vector();

		try {
			// verify compatibility of csv file and attribute names of the table
			// and remove empty and extra fields in Strings from the
			// delimetered line
			Vector vv = Utils.verifyAttrNames(csvAttrNamesV, csvAttrNamesV);
			data = Utils.processDelFileSimple(importFile, csvAttrNamesV,
					delemeter, vv);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// Get attribute names for tablename
		Vector<Vector<String>> nameType = UseDB.getInstance().getTableAttrsTypes(tablename);
		Vector<String> atrNames = (Vector<String>) nameType.get(0);
		Vector<String> attrTypes =  nameType.get(1);

		// put fields in a string array
		String[] attrNamesS = new String[1];
		String[] attrTypesS = new String[1];
		try {
			attrNamesS = (String[]) atrNames.toArray(attrNamesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		try {
			attrTypesS = (String[]) attrTypes.toArray(attrTypesS);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		// Get attribute names for tablename 1
		Vector<Vector<String>> nameType1 = UseDB.getInstance().getTableAttrsTypes(tablename1);
		Vector<String> atrNames1 = (Vector<String>) nameType1.get(0);
		Vector<String> attrTypes1 = (Vector<String>) nameType1.get(1);

		// put fields in a string array
		String[] attrNames1S = new String[1];
		String[] attrTypes1S = new String[1];
		try {
			attrNames1S = (String[]) atrNames1.toArray(attrNames1S);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		try {
			attrTypes1S = (String[]) attrTypes1.toArray(attrTypes1S);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		// reset if necessary
		if (reset) {
			// delete table
			String sql = "DELETE FROM " + tablename;
			UseDB.getInstance().updateUnique(sql, null);

			// delete table 1
			sql = "DELETE FROM " + tablename1;
			UseDB.getInstance().updateUnique(sql, null);
		}

		for (int k = shift; k < data.size(); k++) {
			Hashtable dataH = (Hashtable) data.elementAt(k);
			Hashtable dataHDb = new Hashtable();

			for (int i = 0; i < atrNames.size(); i++) {
				String tabAttr = (String) atrNames.get(i);
				String attr1 = (String) map.get(tabAttr);

				// retrieve from dataH file and assign in dataHDb hash
				if ((defaultKey != null)
						&& (tabAttr.equalsIgnoreCase(defaultKey))) {
					dataHDb.put(defaultKey, defaultVal);
				} else if ((attr1 != null) && (attr1.length() > 0)) {
					String val = dataH.get(attr1).toString();
					if (val.indexOf("'") > -1) {
						val = val.replaceAll("'{1}+", "''");
					}
					dataHDb.put(tabAttr, val);
				} else {
					dataHDb.put(tabAttr, "");
				}
			}

			if ((key == null) || (key.length() == 0)) {
				key = attrNamesS[0];
			}

			if (key.indexOf("'") > -1) {
				key = key.replaceAll("'", "''");
			}

			// write to Db
			String recordId = ConfigureAttr.writeTextIdToDB(tablename,
					attrNamesS, attrTypesS, dataHDb, key, pattern);

			// create the linked record in tablename1
			Hashtable dataHDb1 = new Hashtable();

			// The linked record in tablename1 holds the new record id under key1, with defaultKey
			// set to defaultVal and every other column empty.
			dataHDb1.put(key1, recordId);

			for (int j = 1; j < attrNames1S.length; j++) {
				if ((defaultKey != null)
						&& (attrNames1S[j].equalsIgnoreCase(defaultKey))) {
					dataHDb1.put(defaultKey, defaultVal);
				} else {
					dataHDb1.put(attrNames1S[j], "");
				}
			}
			ConfigureAttr.writeTextIdToDB(tablename1, attrNames1S, attrTypes1S,
					dataHDb1, key1, null);

		}
	}
}
