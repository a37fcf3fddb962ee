/*
 * Builds the aged receivables table on each load. It reads the delivered and part-paid headers of
 * the types orderTypes gives, subtracts what has been paid on each, and adds the remainder into a
 * per-customer array by days past due. A subclass changes only orderTypes to age purchases the
 * same way. Customers appear in the order first met, which is CUSTOMER order from the query.
 */
package venice.view.order;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.ModelDB;
import venice.utils.NumberUtils;
import venice.view.TheTableModel;
import venice.view.customer.CustomerTableModel;

/**
 * The aged receivables: per customer, what is still owed on the confirmed (delivered or
 * part-paid) sales, split by how long it is past its payment due date (not yet due, 1-30,
 * 31-60, 61-90 and over 90 days), with the total.
 */
public class AgedOrdersTableModel extends TheTableModel
{
	static final String[] BUCKETS = { "Current", "Days 1-30", "Days 31-60", "Days 61-90", "Days Over 90" };

	public AgedOrdersTableModel()
	{
		super();
	}

	protected void setupColumnNames()
	{
		sIdName = "Customer";
		columnNames.add("Customer");
		for (String bucket : BUCKETS)
			columnNames.add(bucket);
		columnNames.add("Total");
	}

	/** The types of the orders aged. */
	String[] orderTypes()
	{
		return new String[] { "Invoice", "Order" };
	}

	protected void downloadTheData()
	{
		String[] types = orderTypes();
		// One placeholder per type: two types give IN (?, ?), three give IN (?, ?, ?).
		StringBuilder sql = new StringBuilder("SELECT * FROM OrdHeader WHERE PROCESSING_STATE IN ('Delivered', 'Part Payment')"
				+ " AND ORDER_TYPE_QUALIFIER IN (");
		for (int i = 0; i < types.length; i++)
			sql.append(i > 0 ? ", ?" : "?");
		sql.append(") ORDER BY CUSTOMER");

		Vector<String> customers = new Vector<String>();
		Hashtable<String, double[]> amounts = new Hashtable<String, double[]>();
		for (Hashtable<String, String> row : ModelDB.selectRows(sql.toString(), (Object[]) types))
		{
			String number = row.get("ORDER_NUMBER");
			double outstanding = NumberUtils.stringToMoney(row.get("TOTAL_PRICE"))
					- NumberUtils.stringToMoney(OrderTableModel.getOrderPaidStr(number));
			// Orders paid to within half a cent, or overpaid, are skipped.
			if (outstanding <= 0.004)
				continue;
			String customer = row.get("CUSTOMER") == null ? "" : row.get("CUSTOMER");
			double[] line = amounts.get(customer);
			if (line == null)
			{
				// One slot per bucket, plus a last slot for the customer's total.
				line = new double[BUCKETS.length + 1];
				amounts.put(customer, line);
				customers.add(customer);
			}
			int days = confirmedOrderTableModelA.daysPastDue(row.get("PAYMENT_DUE_DATE"));
			// Example: 45 days past due gives bucket 2, Days 31-60; a due date not yet passed (0
			// or fewer days) gives Current.
			int bucket = days <= 0 ? 0 : days <= 30 ? 1 : days <= 60 ? 2 : days <= 90 ? 3 : 4;
			line[bucket] += outstanding;
			line[BUCKETS.length] += outstanding;
		}

		for (String customer : customers)
		{
			String name = CustomerTableModel.getCustomerName(customer);
			dtaList.get("Customer").add(name == null || name.length() == 0 ? customer : name);
			double[] line = amounts.get(customer);
			for (int i = 0; i < BUCKETS.length; i++)
				dtaList.get(BUCKETS[i].replace(' ', '_')).add(NumberUtils.showMoney(line[i]));
			dtaList.get("Total").add(NumberUtils.showMoney(line[BUCKETS.length]));
		}
	}
}
