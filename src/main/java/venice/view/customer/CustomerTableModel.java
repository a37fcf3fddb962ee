/*
 * Lists rows of the OrdCustomer table as a table model, filtered by Customer_Type to "Customer"
 * when the constructor's integer is 1 and to "Supplier" otherwise. init(int) records that choice
 * in customerType, which downloadTheData later puts into its WHERE clause. downloadTheData(String)
 * runs the query, adds a "Selected" column of "false" strings, and passes the columns to
 * mapToObject, which fills dtaList; getValueAt and getRowCount then read dtaList through
 * upper-cased translated captions. The captions are cached in the static cNames array, shared by
 * all instances and rebuilt when langageChanged is set. Static helpers look up or create customer
 * records with single-row queries, join address fields, and import a fixed CSV header layout into
 * OrdCustomer and its related tables.
 */
package venice.view.customer;

import java.util.Hashtable;
import java.util.Vector;

import venice.data.CsvExportImport;
import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.ListTableModel;

/**
 * used for creating table with list of customers or suppliers
 * 
 */

@SuppressWarnings("serial")
public class CustomerTableModel extends ListTableModel {
	/**
	 * Shared by every instance: setting it true makes the next setupColumnNames call rebuild
	 * cNames from the current language, after which it is reset to false.
	 */
	static public boolean langageChanged = false;
	int customerOrSupplier = 1; // 1 for customer, otherwise supplier

	/**
	 * Set by init(int) to "Customer" or "Supplier" and quoted directly into the WHERE clause built
	 * by downloadTheData().
	 */
	String customerType = new String();

	/**
	 * Each constructor passes its arguments to ListTableModel and then sets sTableName to
	 * OrdCustomer.
	 */
	public CustomerTableModel(int customerOrSupplier) {
		super(customerOrSupplier);
		sTableName = "OrdCustomer";
	}

	public CustomerTableModel(int customerOrSupplier, String sql) {
		super(customerOrSupplier, sql);
		sTableName = "OrdCustomer";
	}

	public CustomerTableModel(int customerOrSupplier, String sql, boolean ref) {
		super(customerOrSupplier, sql, ref);
		sTableName = "OrdCustomer";
	}

	@Override
	protected void init(int param) {
		// customerType must be set before downloadTheData() runs, because that method reads it to
		// build its query.
		customerOrSupplier = param;
		customerType = (customerOrSupplier == 1) ? "Customer" : "Supplier";
		init();
	}

	@Override
	protected void init() {
		super.init();
	}

	/**
	 * Static caption cache, so translated captions are built once and reused by later models until
	 * langageChanged is raised.
	 */
	static String[] cNames = null;

	@Override
	protected void setupColumnNames() {
		// Rebuilds the cache on first use or after a language change; otherwise the captions from
		// the earlier build are reused.
		if (cNames == null || langageChanged) {
			cNames = getDetListCaptionsS();
			langageChanged = false;
		}
		for (int i = 0; i < cNames.length; i++) {
			// Captions are upper-cased so they take the same form as the dtaList keys, which
			// getRowCount also looks up in upper case.
			columnNames.add(new String(cNames[i]).toUpperCase());
		}
		// Removes repeats, for example when two cached captions become equal after upper-casing.
		columnNames = NumberUtils.removeDuplicates(columnNames);
	}

	@Override
	public Object getValueAt(int row, int col) {
		// The column index is first turned into a caption, and the caption into a column vector in
		// dtaList. The method returns null for a negative index, a column past columnNames, a
		// caption with no data, or a row past the end of that column.
		if (row >= 0 && col >= 0) {
			String strV = null;
			int sz = columnNames.size();
			if (col < sz) {
				strV = columnNames.elementAt(col);
			}
			Vector data = null;
			if (strV != null) {
				data = dtaList.get(strV);
			}
			if (data != null && data.size() > row) {
				return data.elementAt(row);
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Builds the caption list: the translated CUSTOMER_ID caption comes first, followed by the
	 * OrdCustomer captions that getLstCaptionsT returns for positions 0, 1, 3, 12 and 16.
	 */
	public static String[] getDetListCaptionsS() {
		Vector<String> out = new Vector<String>();
		String value = ConfigureAttr.translateCaptionFromEnglish("CUSTOMER_ID", "OrdCustomer");
		out.add(value.toUpperCase());
		Vector<Integer> intV = new Vector<Integer>();
		intV.add(0);
		intV.add(1);
		intV.add(3);
		intV.add(12);
		intV.add(16);
		Vector<String> out1 = ConfigureAttr.getLstCaptionsT("OrdCustomer", intV);
		String language = PropNames.languageS;
		// A missing or empty language setting is treated as English, so the EMAIL/PONE renaming
		// below still applies.
		if (language == null || language.length() == 0) {
			language = "EN";
		}
		// In English, the captions EMAIL and PONE are removed and replaced by CONTACT EMAIL and
		// CONTACT PHONE at the end of the list, so [NAME, EMAIL, CITY] becomes [NAME, CITY,
		// CONTACT EMAIL].
		if (language.equals("EN")) {
			if (out1.contains("EMAIL")) {
				out1.remove("EMAIL");
				out1.add("CONTACT EMAIL");
			}
			if (out1.contains("PONE")) {
				out1.remove("PONE");
				out1.add("CONTACT PHONE");
			}
		}
		for (String entry : out1) {
			out.add(entry);
		}
		// Drops repeats, such as an ID caption that getLstCaptionsT also returned.
		out = NumberUtils.removeDuplicates(out);
		// The one-element array is only a type hint for toArray; a list of more than one caption
		// is copied into a new array of the right size.
		String a[] = new String[1];
		try {
			a = out.toArray(a);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return a;
	}

	/*
	 * getRowCount gets the size of data Vectors and returns the Vectors size
	 */
	@Override
	public int getRowCount() {
		Vector keyV = new Vector(dtaList.keySet());
		// The row count is the length of the ID column, found under the translated CUSTOMER_ID
		// caption in upper case, the same key that downloadTheData maps CUSTOMER_ID to. It is 0 if
		// that column is absent.
		String key = ConfigureAttr.translateCaptionFromEnglish("CUSTOMER_ID", "OrdCustomer");
		Vector data = dtaList.get(key.toUpperCase());
		if (data == null) {
			return 0;
		}
		return data.size();
	}

	@Override
	protected void downloadTheData() {
		// Selects every column of the rows whose Customer_Type matches this model's customerType.
		// The contact phone and email columns are also named explicitly.
		String query = "SELECT c.*,	 c.CONTACT_PHONE , c.CONTACT_EMAIL "
				+ " FROM OrdCustomer c"
				+ " WHERE c.Customer_Type='" + customerType + "'";
		super.downloadTheData(query);
	}

	@Override
	protected void downloadTheData(String query) {

		Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
		// dta is prepared from the CustomerDetails.customerAStr column list before selectSet fills
		// it with the query's result columns.
		initDataSetU(CustomerDetails.customerAStr, dta);
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);
		// The map turns raw column names into display captions. CUSTOMER_ID is forced to the
		// upper-cased translated caption, so getRowCount finds the ID column, and Selected keeps
		// its own name.
		Hashtable<String, String> map = ConfigureAttr.getTableAttrsLangH("OrdCustomer", "Customer_ID");
		String value = ConfigureAttr.translateCaptionFromEnglish("CUSTOMER_ID", "OrdCustomer");
		map.put("CUSTOMER_ID", value.toUpperCase());
		map.put("Selected", "Selected");
		Vector keyV = dta.get("CUSTOMER_ID");
		// Without a CUSTOMER_ID column the method returns before mapToObject, so dtaList and
		// syntList keep their earlier contents.
		if (keyV == null) {
			return;
		}
		int sz = keyV.size();
		Vector valS = new Vector();
		// Adds one "false" per fetched ID, so three rows give a Selected column of ["false",
		// "false", "false"], the same length as the other columns.
		for (int i = 0; i < sz; i++) {
			valS.add("false");
		}
		dta.put("Selected", valS);
		mapToObject(dta, dtaList, syntList, map);
	}

	public static String getCustomerName(String id) {
		// A null or empty id returns "" without querying the database.
		if (id == null || id.length() == 0) {
			return "";
		}
		Hashtable dta = new Hashtable();
		dta.put("CUSTOMER_NAME", new String());
		// Apostrophes are doubled for the SQL literal, so O'Brien becomes O''Brien. The second
		// replace collapses four quotes back to two, so an input that already holds '' stays as
		// ''.
		id = id.replaceAll("'", "''");
		id = id.replaceAll("''''", "''");
		String query = "SELECT " + "CUSTOMER_NAME FROM OrdCustomer WHERE CUSTOMER_ID='" + id + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dta);
		// Returns whatever selectUnique left under CUSTOMER_NAME in dta, which was seeded with an
		// empty string before the query.
		String name = (String) dta.get("CUSTOMER_NAME");
		return name;
	}

	public static String createNewCustomer(String name, String email, boolean isCustomer) {
		// A null or empty name creates nothing and returns null.
		if (name == null || name.length() == 0) {
			return null;
		}
		// An exact-name match reuses the existing ID, so calling this twice with the same name
		// inserts only one row.
		String recordId = getCustomerId(name);
		String refId[] = new String[2];
		refId[0] = "REFERENCE_ID";
		// Adds REFERENCE_ID to the standard customer column list passed to insertTextFToDB.
		String customerAStrM[] = ConfigureAttr.mergeArrays(CustomerDetails.customerAStr, refId);
		if (recordId == null || recordId.length() == 0) {
			// A new row is written only when no ID was found; its Customer_Type follows
			// isCustomer.
			recordId = generateCustomerId(name);
			Hashtable dta = new Hashtable();
			dta.put("Customer_ID", recordId);
			dta.put("Customer_Name", name);
			dta.put("Contact_Email", email);
			if (isCustomer) {
				dta.put("Customer_Type", "Customer");
			} else {
				dta.put("Customer_Type", "Supplier");
			}
			ConfigureAttr.insertTextFToDB("OrdCustomer", customerAStrM, dta);
		}
		return recordId;
	}

	public static String generateCustomerId(String name) {
		// A blank name gets a 6-character ID from generateRecordId(6).
		if (name == null || name.trim().length() == 0) {
			return NumberUtils.generateRecordId(6);
		}
		// Spaces become hyphens, apostrophes are removed, and the result is upper-cased and cut to
		// 10 characters, so "Joe's Coffee Shop" gives "JOES-COFFEE-SHOP" and then "JOES-COFFE".
		String prefix = name.replaceAll(" ", "-").replaceAll("'", "");
		prefix = prefix.toUpperCase();
		if (prefix.length() > 10) {
			prefix = prefix.substring(0, 10);
		}
		// getCustomerName is queried with the prefix used as an ID. If it returns a name, that ID
		// is taken, and generateRecordId(2) adds 2 more characters to the prefix.
		String existingId = getCustomerName(prefix);
		if (existingId.length() > 0) {
			prefix += NumberUtils.generateRecordId(2);
		}
		return prefix;
	}

	public static String getCustomerId(String name) {
		// name must be non-null, because replaceAll is called on it directly. The quote handling
		// is the same as in getCustomerName.
		Hashtable dta = new Hashtable();
		dta.put("CUSTOMER_ID", new String());
		name = name.replaceAll("'", "''");
		name = name.replaceAll("''''", "''");
		String query = "SELECT " + "CUSTOMER_ID FROM OrdCustomer WHERE CUSTOMER_NAME='" + name + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dta);
		String id = (String) dta.get("CUSTOMER_ID");
		return id;
	}

	/**
	 * Queries by CUSTOMER_ID and returns the same ID when that row exists, so callers can use it
	 * to check whether an ID exists. Null or empty input returns null.
	 */
	public static String getCustomerIdByCustomerId(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		Hashtable dta = new Hashtable();
		dta.put("CUSTOMER_ID", new String());
		name = name.replaceAll("'", "''");
		name = name.replaceAll("''''", "''");
		String query = "SELECT " + "CUSTOMER_ID FROM OrdCustomer WHERE CUSTOMER_ID='" + name + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dta);
		String id = (String) dta.get("CUSTOMER_ID");
		return id;
	}

	/**
	 * Finds the customer whose Contact_Email equals the argument. Null or empty input returns null
	 * without querying.
	 */
	public static String getCustomerIdByEmail(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		Hashtable dta = new Hashtable();
		dta.put("CUSTOMER_ID", new String());
		name = name.replaceAll("'", "''");
		name = name.replaceAll("''''", "''");
		String query = "SELECT " + "CUSTOMER_ID FROM OrdCustomer WHERE Contact_Email='" + name + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dta);
		String id = (String) dta.get("CUSTOMER_ID");
		return id;
	}

	// this method is customised for MYOB files
	static void importMYOBCustomerData(String filename) {
		// put list of tables into vector
		Vector tablenamesV = new Vector();
		// These are the target tables passed to the importer, one per group of keys in
		// getMYOBTableMap.
		tablenamesV.add("OrdCustomer");
		tablenamesV.add("CustomerAddr1");
		tablenamesV.add("CustomerAddr2");
		tablenamesV.add("CustomerAddr3");
		tablenamesV.add("CustomerAddr4");
		tablenamesV.add("CustomerAddr5");
		tablenamesV.add("CustomerPaymentTerms");
		tablenamesV.add("CustomerPaymentDetails");
		tablenamesV.add("CustomerSale");

		// List of attributes in the file
		Vector attrNamesV = new Vector();
		// The fixed header string is split on commas into the list of column names expected in the
		// file.
		String attrNamesS = getMYOBString();
		String attrs[] = Utils.extractCSV(attrNamesS, ",");
		for (int i = 0; i < attrs.length; i++) {
			attrNamesV.add(attrs[i]);
		}

		// This is map used for importing data from MYOB csv file
		Hashtable attrMap = getMYOBTableMap();

		// set type of customer - Customer or Supplier
		Hashtable data = new Hashtable();
		// Extra values given to the importer; they mark every imported record as a Customer, never
		// a Supplier.
		data.put("Customer_Type", "Customer");

		// Records are keyed by Customer_ID, which the importer pairs with the file's "Card ID"
		// column.
		CsvExportImport.importDataFromCSV(tablenamesV, attrNamesV, filename, "Customer_ID", "Card ID", attrMap, "CUSTOMER_", data);
	}

	static String getMYOBString() {
		// This is one comma-separated header row. The values in getMYOBTableMap name entries from
		// it, which is how file columns are tied to table columns.
		return "Co./Last Name,First Name,Card ID,Card Status,Currency Code,"
				+ "Addr 1 - Line 1,Addr 1 - Line 2,Addr 1 - Line 3,Addr 1 - Line 4,Addr 1 - City,Addr 1 - State,Addr 1 - Postcode,Addr 1 - Country,"
				+ "Addr 1 - Phone # 1,Addr 1 - Phone # 2,Addr 1 - Phone # 3,Addr 1 - Fax #,Addr 1 - Email,Addr 1 - WWW,Addr 1 - Contact Name,Addr 1 - Salutation,"
				+ "Addr 2 - Line 1,Addr 2 - Line 2,Addr 2 - Line 3,Addr 2 - Line 4,Addr 2 - City,Addr 2 - State,Addr 2 - Postcode,Addr 2 - Country,Addr 2 - Phone # 1,Addr 2 - Phone # 2,Addr 2 - Phone # 3,Addr 2 - Fax #,Addr 2 - Email,Addr 2 - WWW,Addr 2 - Contact Name,Addr 2 - Salutation,"
				+ "Addr 3 - Line 1,Addr 3 - Line 2,Addr 3 - Line 3,Addr 3 - Line 4,Addr 3 - City,Addr 3 - State,Addr 3 - Postcode,Addr 3 - Country,Addr 3 - Phone # 1,Addr 3 - Phone # 2,Addr 3 - Phone # 3,Addr 3 - Fax #,Addr 3 - Email,Addr 3 - WWW,Addr 3 - Contact Name,Addr 3 - Salutation,"
				+ "Addr 4 - Line 1,Addr 4 - Line 2,Addr 4 - Line 3,Addr 4 - Line 4,Addr 4 - City,Addr 4 - State,Addr 4 - Postcode,Addr 4 - Country,Addr 4 - Phone # 1,Addr 4 - Phone # 2,Addr 4 - Phone # 3,Addr 4 - Fax #,Addr 4 - Email,Addr 4 - WWW,Addr 4 - Contact Name,Addr 4 - Salutation,"
				+ "Addr 5 - Line 1,Addr 5 - Line 2,Addr 5 - Line 3,Addr 5 - Line 4,Addr 5 - City,Addr 5 - State,Addr 5 - Postcode,Addr 5 - Country,Addr 5 - Phone # 1,Addr 5 - Phone # 2,Addr 5 - Phone # 3,Addr 5 - Fax #,Addr 5 - Email,Addr 5 - WWW,Addr 5 - Contact Name,Addr 5 - Salutation,"
				+ "Picture,Notes,Identifiers,Custom List 1,Custom List 2,Custom List 3,Custom Field 1,Custom Field 2,Custom Field 3,"
				+ "Billing Rate,Terms - Payment is Due,Addr 1 - Discount Days,Addr 1 - Balance Due Days,Addr 1 - % Discount,Addr 1 - % Monthly Charge,"
				+ "Tax Code,Credit Limit,Tax ID No.,Volume Discount %,Sales/Purchase Layout,Price Level,"
				+ "Payment Method,Payment Notes,Name on Card,Card Number,Expiry Date,BSB,Account Number,Account Name,A.B.N. ,A.B.N. Branch,Account,"
				+ "Salesperson,Salesperson Card ID,"
				+ "Comment,Shipping Method,Printed Form,"
				+ "Freight Tax Code,Use Customer's Tax Code," + "Receipt Memo";
	}

	static Hashtable getMYOBTableMap() {
		// This is map used for importing data
		Hashtable attrMap = new Hashtable();
		// Customer
		attrMap.put("OrdCustomer|Customer_Name", "Co./Last Name");
		attrMap.put("OrdCustomer|Customer_FName", "First Name");
		attrMap.put("OrdCustomer|Customer_ID", "Card ID");
		// DetailsA
		attrMap.put("CustomerPaymentDetails|Currency_Code", "Currency Code");
		attrMap.put("OrdCustomer|Address", "Addr 1 - Line 1");
		attrMap.put("OrdCustomer|City", "Addr 1 - City");
		attrMap.put("OrdCustomer|State", "Addr 1 - State");
		attrMap.put("OrdCustomer|Postcode", "Addr 1 - Postcode");
		attrMap.put("OrdCustomer|Country", "Addr 1 - Country");
		attrMap.put("OrdCustomer|Contact_Phone", "Addr 1 - Phone # 1");
		attrMap.put("OrdCustomer|Contact_Phone_1", "Addr 1 - Phone # 2");
		attrMap.put("OrdCustomer|Contact_Mobile", "Addr 1 - Phone # 3");
		attrMap.put("OrdCustomer|Contact_Fax", "Addr 1 - Fax #");
		attrMap.put("OrdCustomer|Contact_Email", "Addr 1 - Email");
		attrMap.put("OrdCustomer|WWW", "Addr 1 - WWW");
		attrMap.put("OrdCustomer|Contact_Name", "Addr 1 - Contact Name");
		attrMap.put("OrdCustomer|Contact_Title", "Addr 1 - Salutation");
		// DetailsB
		attrMap.put("CustomerAddr1|Address", "Addr 1 - Line 1");
		attrMap.put("CustomerAddr1|City", "Addr 1 - City");
		attrMap.put("CustomerAddr1|State", "Addr 1 - State");
		attrMap.put("CustomerAddr1|Postcode", "Addr 1 - Postcode");
		attrMap.put("CustomerAddr1|Country", "Addr 1 - Country");
		attrMap.put("CustomerAddr1|Phone_1", "Addr 1 - Phone # 1");
		attrMap.put("CustomerAddr1|Phone_2", "Addr 1 - Phone # 2");
		attrMap.put("CustomerAddr1|Phone_3", "Addr 1 - Phone # 3");
		attrMap.put("CustomerAddr1|Fax", "Addr 1 - Fax #");
		attrMap.put("CustomerAddr1|Email", "Addr 1 - Email");
		attrMap.put("CustomerAddr1|WWW", "Addr 1 - WWW");
		attrMap.put("CustomerAddr1|Contact_Name", "Addr 1 - Contact Name");
		attrMap.put("CustomerAddr1|Salutation", "Addr 1 - Salutation");
		// DetailsC
		attrMap.put("CustomerAddr2|Address", "Addr 2 - Line 1");
		attrMap.put("CustomerAddr2|City", "Addr 2 - City");
		attrMap.put("CustomerAddr2|State", "Addr 2 - State");
		attrMap.put("CustomerAddr2|Postcode", "Addr 2 - Postcode");
		attrMap.put("CustomerAddr2|Country", "Addr 2 - Country");
		attrMap.put("CustomerAddr2|Phone_2", "Addr 2 - Phone # 1");
		attrMap.put("CustomerAddr2|Phone_2", "Addr 2 - Phone # 2");
		attrMap.put("CustomerAddr2|Phone_3", "Addr 2 - Phone # 3");
		attrMap.put("CustomerAddr2|Fax", "Addr 2 - Fax #");
		attrMap.put("CustomerAddr2|Email", "Addr 2 - Email");
		attrMap.put("CustomerAddr2|WWW", "Addr 2 - WWW");
		attrMap.put("CustomerAddr2|Contact_Name", "Addr 2 - Contact Name");
		attrMap.put("CustomerAddr2|Salutation", "Addr 2 - Salutation");
		// DetailsD
		attrMap.put("CustomerAddr3|Address", "Addr 3 - Line 1");
		attrMap.put("CustomerAddr3|City", "Addr 3 - City");
		attrMap.put("CustomerAddr3|State", "Addr 3 - State");
		attrMap.put("CustomerAddr3|Postcode", "Addr 3 - Postcode");
		attrMap.put("CustomerAddr3|Country", "Addr 3 - Country");
		attrMap.put("CustomerAddr3|Phone_3", "Addr 3 - Phone # 1");
		attrMap.put("CustomerAddr3|Phone_3", "Addr 3 - Phone # 2");
		attrMap.put("CustomerAddr3|Phone_3", "Addr 3 - Phone # 3");
		attrMap.put("CustomerAddr3|Fax", "Addr 3 - Fax #");
		attrMap.put("CustomerAddr3|Email", "Addr 3 - Email");
		attrMap.put("CustomerAddr3|WWW", "Addr 3 - WWW");
		attrMap.put("CustomerAddr3|Contact_Name", "Addr 3 - Contact Name");
		attrMap.put("CustomerAddr3|Salutation", "Addr 3 - Salutation");
		// DetailsE
		attrMap.put("CustomerAddr4|Address", "Addr 4 - Line 1");
		attrMap.put("CustomerAddr4|City", "Addr 4 - City");
		attrMap.put("CustomerAddr4|State", "Addr 4 - State");
		attrMap.put("CustomerAddr4|Postcode", "Addr 4 - Postcode");
		attrMap.put("CustomerAddr4|Country", "Addr 4 - Country");
		attrMap.put("CustomerAddr4|Phone_4", "Addr 4 - Phone # 1");
		attrMap.put("CustomerAddr4|Phone_4", "Addr 4 - Phone # 2");
		attrMap.put("CustomerAddr4|Phone_4", "Addr 4 - Phone # 3");
		attrMap.put("CustomerAddr4|Fax", "Addr 4 - Fax #");
		attrMap.put("CustomerAddr4|Email", "Addr 4 - Email");
		attrMap.put("CustomerAddr4|WWW", "Addr 4 - WWW");
		attrMap.put("CustomerAddr4|Contact_Name", "Addr 4 - Contact Name");
		attrMap.put("CustomerAddr4|Salutation", "Addr 4 - Salutation");
		// DetailsF
		attrMap.put("CustomerAddr5|Address", "Addr 5 - Line 1");
		attrMap.put("CustomerAddr5|City", "Addr 5 - City");
		attrMap.put("CustomerAddr5|State", "Addr 5 - State");
		attrMap.put("CustomerAddr5|Postcode", "Addr 5 - Postcode");
		attrMap.put("CustomerAddr5|Country", "Addr 5 - Country");
		attrMap.put("CustomerAddr5|Phone_5", "Addr 5 - Phone # 1");
		attrMap.put("CustomerAddr5|Phone_5", "Addr 5 - Phone # 2");
		attrMap.put("CustomerAddr5|Phone_5", "Addr 5 - Phone # 3");
		attrMap.put("CustomerAddr5|Fax", "Addr 5 - Fax #");
		attrMap.put("CustomerAddr5|Email", "Addr 5 - Email");
		attrMap.put("CustomerAddr5|WWW", "Addr 5 - WWW");
		attrMap.put("CustomerAddr5|Contact_Name", "Addr 5 - Contact Name");
		attrMap.put("CustomerAddr5|Salutation", "Addr 5 - Salutation");
		// CustomerPaymentTerms
		attrMap.put("CustomerPaymentTerms|Billing_Rate", "Billing Rate");
		attrMap.put("CustomerPaymentTerms|Payment_is_Due", "Terms - Payment is Due");
		attrMap.put("CustomerPaymentTerms|Discount_Days", "           - Discount Days");
		attrMap.put("CustomerPaymentTerms|Balance_Due_Days", "           - Balance Due Days");
		attrMap.put("CustomerPaymentTerms|Discount_Pc", "           - % Discount");
		attrMap.put("CustomerPaymentTerms|Monthly_Charge_Pc", "           - % Monthly Charge");
		attrMap.put("CustomerPamentTerms|Tax_Code", "Tax Code");
		attrMap.put("OrdCustomer|Credit_Limit", "Credit Limit");
		attrMap.put("CustomerPaymentTerms|Tax_ID_No", "Tax ID No.");
		attrMap.put("CustomerPaymentTerms|Volume_Discount_Pc", "Volume Discount %");
		attrMap.put("CustomerPaymentTerms|Sales_Purchase_Layout", "Sales/Purchase Layout");
		attrMap.put("CustomerPaymentTerms|Price_Level", "Price Level");
		// CustomerPaymentDetails
		attrMap.put("CustomerPaymentDetails|Payment_Method", "Payment Method");
		attrMap.put("CustomerPaymentDetails|Payment_Notes", "Payment Notes");
		attrMap.put("CustomerPaymentDetails|Name_on_Card", "Name on Card");
		attrMap.put("CustomerPaymentDetails|Card_Number", "Card Number");
		attrMap.put("CustomerPaymentDetails|Expiry_Date", "Expiry Date");
		attrMap.put("CustomerPaymentDetails|BSB", "BSB");
		attrMap.put("CustomerPaymentDetails|Account_Number", "Account Number");
		attrMap.put("CustomerPaymentDetails|Account_Name", "Account Name");
		attrMap.put("CustomerPaymentDetails|A_B_N", "A.B.N. ");
		attrMap.put("CustomerPaymentDetails|A_B_N_Branch", "A.B.N. Branch");
		attrMap.put("CustomerPaymentDetails|Account", "Account");
		// CustomerSale
		attrMap.put("CustomerSale|Salesperson", "Salesperson");
		attrMap.put("CustomerSale|User_Name", "Salesperson Card ID");
		attrMap.put("CustomerSale|Comment", "Comment");
		attrMap.put("CustomerSale|Shipping_Method", "Shipping Method");
		attrMap.put("CustomerSale|Printed_Form", "Printed Form");
		attrMap.put("CustomerSale|Freight_Tax_Code", "Freight Tax Code");
		attrMap.put("CustomerSale|Use_Customers_Tax_Code", "Use Customer's Tax Code");
		attrMap.put("CustomerSale|Receipt_Memo", "Receipt Memo");
		return attrMap;
	}

	public static String prepareCustomerAddress(Hashtable dtaHCustomer) {
		// Joins Address, City, State, Postcode and Country in that order and skips any key that is
		// missing. Each part after Address is preceded by a space, so City "Perth" and Postcode
		// "6000" with no Address give " Perth 6000", and an empty map gives "".
		String address = "";
		if (dtaHCustomer.get("Address") != null) {
			address += (String) dtaHCustomer.get("Address");
		}
		if (dtaHCustomer.get("City") != null) {
			address += " " + (String) dtaHCustomer.get("City");
		}
		if (dtaHCustomer.get("State") != null) {
			address += " " + (String) dtaHCustomer.get("State");
		}
		if (dtaHCustomer.get("Postcode") != null) {
			address += " " + (String) dtaHCustomer.get("Postcode");
		}
		if (dtaHCustomer.get("Country") != null) {
			address += " " + (String) dtaHCustomer.get("Country");
		}
		return address;
	}

}
