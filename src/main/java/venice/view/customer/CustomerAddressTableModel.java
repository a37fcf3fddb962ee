package venice.view.customer;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The shipping addresses of a customer (CustomerAddr rows), Record_ID first; and the look-ups of
 * those addresses that the order screens make by customer id.
 */
@SuppressWarnings("serial")
public class CustomerAddressTableModel extends TheTableModel
{
	static final String[] cNames = {"Record_ID", "Address", "City", "State", "Postcode", "Country"};

	/**
	 * @param sql a SELECT on CustomerAddr
	 */
	public CustomerAddressTableModel(String sql)
	{
		super(sql);
		sTableName = "CustomerAddr";
	}

	@Override
	protected void setupColumnNames()
	{
		for (int i = 0; i < cNames.length; i++)
			columnNames.add(cNames[i]);
	}

	@Override
	public int getRowCount()
	{
		Vector data = (Vector) dtaList.get("Record_ID");
		return data == null ? 0 : data.size();
	}

	/** The customer's address rows, in the order they were entered; each row by column name (upper case). */
	static Vector<Hashtable<String, String>> getAddressRows(String customerId)
	{
		Vector<Hashtable<String, String>> out = new Vector<Hashtable<String, String>>();
		if (customerId == null || customerId.length() == 0)
			return out;
		String[] names = {"ADDRESS", "CITY", "STATE", "POSTCODE", "COUNTRY"};
		Vector<Vector<String>> rows = UseDB.getInstance(Utils.dbName).selectP(
				"SELECT Address, City, State, Postcode, Country FROM CustomerAddr WHERE Customer_ID=? ORDER BY Record_ID",
				customerId);
		for (Vector<String> row : rows)
		{
			Hashtable<String, String> h = new Hashtable<String, String>();
			for (int i = 0; i < row.size() && i < names.length; i++)
			{
				if (row.get(i) != null)
					h.put(names[i], row.get(i));
			}
			out.add(h);
		}
		return out;
	}

	/** The address as the order screens show it: street, then city state postcode, then country. */
	static String formatAddress(Hashtable<String, String> h)
	{
		String address = value(h, "ADDRESS");
		String line2 = (value(h, "CITY") + " " + value(h, "STATE") + " " + value(h, "POSTCODE")).trim();
		String country = value(h, "COUNTRY");
		String out = address;
		if (line2.length() > 0) out += "\n" + line2;
		if (country.length() > 0) out += "\n" + country;
		return out;
	}

	static String value(Hashtable<String, String> h, String key)
	{
		String v = h.get(key);
		return v == null ? "" : v.trim();
	}

	/** The customer's first shipping address as text, "" when it has none. */
	public static String getShipAddress(String customerId)
	{
		Vector<Hashtable<String, String>> rows = getAddressRows(customerId);
		if (rows.size() == 0)
			return "";
		return formatAddress(rows.get(0));
	}

	/**
	 * @param number the address number, counted from 1 ("Address 1" of the order screens' combo)
	 * @return that shipping address as text, "" when there is no such address
	 */
	public static String getShipAddress(String customerId, int number)
	{
		Vector<Hashtable<String, String>> rows = getAddressRows(customerId);
		if (number < 1 || number > rows.size())
			return "";
		return formatAddress(rows.get(number - 1));
	}

	/**
	 * @param index the position of the address, counted from 0 (the combo's index)
	 * @return the columns of that address row by upper-case name, or null when there is none
	 */
	public static Hashtable<String, String> getShipAddressData(String customerId, int index)
	{
		Vector<Hashtable<String, String>> rows = getAddressRows(customerId);
		if (index < 0 || index >= rows.size())
			return null;
		return rows.get(index);
	}

	/** The number of shipping addresses of the customer, as text ("0" when none). */
	public static String getShipAddressCount(String customerId)
	{
		if (customerId == null || customerId.length() == 0)
			return "0";
		Vector<Vector<String>> rows = UseDB.getInstance(Utils.dbName)
				.selectP("SELECT COUNT(*) FROM CustomerAddr WHERE Customer_ID=?", customerId);
		if (rows.size() == 0 || rows.get(0).get(0) == null)
			return "0";
		return rows.get(0).get(0).trim();
	}

	/** Stores the typed shipping address text as a new address of the customer. */
	public static void createCustomerAddress(String customerId, String address)
	{
		if (customerId == null || customerId.length() == 0 || address == null || address.trim().length() == 0)
			return;
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("INSERT INTO CustomerAddr (Customer_ID, Address) VALUES (?, ?)", customerId, address.trim());
	}
}
