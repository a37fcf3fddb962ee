package venice.model.customer;

import java.util.Hashtable;

import venice.db.ModelDB;

/**
 * A customer (a row of OrdCustomer) as the data exchange carries it, and the mailing-list client
 * (a row of OrdClient, REFERENCE_ID naming its customer) made from a customer or an e-mail.
 */
public class Contact {

	/** The OrdCustomer columns a contact carries. */
	public static final String[] attrStr = { "CUSTOMER_ID", "CUSTOMER_NAME", "ADDRESS", "CITY", "STATE", "POSTCODE",
			"COUNTRY", "CONTACT_NAME", "CONTACT_PHONE", "CONTACT_MOBILE", "CONTACT_FAX", "CONTACT_EMAIL", "WWW",
			"CUSTOMER_TYPE" };

	/** attrStr[i] is written as the element tags[i] (the names Order.processContact reads). */
	private static final String[] tags = { "CUSTOMER_ID", "NAME", "ADDRESS", "CITY", "STATE", "POSTCODE", "COUNTRY",
			"CONTACT_NAME", "PHONE", "MOBILE", "FAX", "EMAIL", "WWW", "CONTACT_TYPE" };

	private final Hashtable<String, String> values = new Hashtable<String, String>();

	/** The value of key, matched regardless of case; "" when absent. */
	private static String get(Hashtable<?, ?> h, String key) {
		if (h == null)
			return "";
		Object v = h.get(key);
		if (v == null) {
			for (Object k : h.keySet()) {
				if (k.toString().equalsIgnoreCase(key)) {
					v = h.get(k);
					break;
				}
			}
		}
		return v == null ? "" : v.toString();
	}

	/** A contact from an OrdCustomer row (keys are the column names, in any case). */
	public static Contact fromHash(Hashtable<String, String> entry) {
		Contact contact = new Contact();
		for (String col : attrStr)
			contact.values.put(col, get(entry, col));
		return contact;
	}

	/** The contact as the exchanged CONTACT record. */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("<CONTACT>");
		for (int i = 0; i < attrStr.length; i++) {
			String v = values.get(attrStr[i]);
			v = v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			out.append('<').append(tags[i]).append('>').append(v).append("</").append(tags[i]).append('>');
		}
		out.append("</CONTACT>");
		return out.toString();
	}

	/** The OrdCustomer row of the customer, keyed by column name; empty when there is none. */
	public static Hashtable<String, String> importCustomerFromDB(String customerId) {
		Hashtable<String, String> row = null;
		if (customerId != null && customerId.length() > 0)
			row = ModelDB.selectRow("SELECT * FROM OrdCustomer WHERE CUSTOMER_ID=?", customerId);
		return row == null ? new Hashtable<String, String>() : row;
	}

	/**
	 * Makes (or brings up to date) the client of the customer from its OrdCustomer row: its
	 * contact person, or else its own name, with its address, phones and e-mail.
	 */
	public static void createClient(String customerId, Hashtable<String, String> customer) {
		createClientC(customerId, customer);
	}

	/**
	 * Like createClient, from the customer data a details screen holds (keys such as
	 * "Customer_Name" or "Contact_Email").
	 */
	public static void createClientC(String customerId, Hashtable customer) {
		if (customerId == null || customerId.length() == 0 || customer == null)
			return;
		String person = get(customer, "Contact_Name").trim();
		if (person.length() == 0)
			person = get(customer, "Customer_Name").trim();
		String[] names = splitName(person);
		Hashtable<String, String> client = new Hashtable<String, String>();
		client.put("REFERENCE_ID", customerId);
		client.put("NAME", names[0]);
		client.put("SURNAME", names[1]);
		client.put("ADDRESS", get(customer, "Address"));
		client.put("CITY", get(customer, "City"));
		client.put("STATE", get(customer, "State"));
		client.put("POSTCODE", get(customer, "Postcode"));
		client.put("COUNTRY", get(customer, "Country"));
		client.put("PHONE", get(customer, "Contact_Phone"));
		client.put("MOBILE", get(customer, "Contact_Mobile"));
		client.put("FAX", get(customer, "Contact_Fax"));
		client.put("EMAIL", get(customer, "Contact_Email"));
		Hashtable<String, String> row = ModelDB.selectRow("SELECT ID FROM OrdClient WHERE REFERENCE_ID=?", customerId);
		if (row != null) {
			client.put("ID", row.get("ID"));
			ModelDB.write("OrdClient", client, "ID");
		} else {
			ModelDB.insert("OrdClient", client);
		}
	}

	/** "A B C" is name "A B" and surname "C"; one word is a name alone. */
	private static String[] splitName(String person) {
		int at = person.lastIndexOf(' ');
		if (at < 0)
			return new String[] { person, "" };
		return new String[] { person.substring(0, at).trim(), person.substring(at + 1).trim() };
	}

	/** The id of the client with this e-mail address, "" when there is none. */
	public static String findClientByEmail(String email) {
		if (email == null || email.trim().length() == 0)
			return "";
		Hashtable<String, String> row = ModelDB.selectRow(
				"SELECT ID FROM OrdClient WHERE LOWER(EMAIL)=? ORDER BY ID", email.trim().toLowerCase());
		return row == null ? "" : row.get("ID");
	}

	/** Makes a client for an e-mail address that has none yet. */
	public static void createClientFromEmail(String email, String name, String lastName) {
		if (email == null || email.trim().length() == 0 || findClientByEmail(email).length() > 0)
			return;
		Hashtable<String, String> client = new Hashtable<String, String>();
		client.put("EMAIL", email.trim());
		client.put("NAME", name == null ? "" : name);
		client.put("SURNAME", lastName == null ? "" : lastName);
		ModelDB.insert("OrdClient", client);
	}
}
