package venice.view.order;

import java.util.Hashtable;

import venice.db.ModelDB;

/**
 * The delivery address of an order, kept in OrderDeliveryAddress (one row per order).
 */
public class orderDeliveryAddressTableModel
{
	/** Stores (or replaces) the address the order is delivered to, with its contact's name and phone. */
	public static void setOrderDeliveryAddress(String orderNumber, String address, String city, String state,
			String postcode, String country, String name, String phone)
	{
		Hashtable<String, String> row = new Hashtable<String, String>();
		row.put("ORDER_NUMBER", orderNumber);
		row.put("ADDRESS", address == null ? "" : address);
		row.put("CITY", city == null ? "" : city);
		row.put("STATE", state == null ? "" : state);
		row.put("POSTCODE", postcode == null ? "" : postcode);
		row.put("COUNTRY", country == null ? "" : country);
		row.put("NAME", name == null ? "" : name);
		row.put("PHONE", phone == null ? "" : phone);
		ModelDB.write("OrderDeliveryAddress", row, "ORDER_NUMBER");
	}
}
