package venice.view.customer;

import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * Compact customer or supplier list for the combo boxes of the order and transaction screens:
 * column 0 is the customer id, column 1 the name (the key/value pair the combo maps).
 */
@SuppressWarnings("serial")
public class CustomerTableModelA extends TheTableModel
{
	// set in init(int), which the super constructor calls: no initializer, or it would be reset
	int customerOrSupplier; // 1 for customers, otherwise suppliers

	public CustomerTableModelA(int customerOrSupplier)
	{
		super(customerOrSupplier);
	}

	@Override
	protected void init(int option)
	{
		customerOrSupplier = option;
		init();
	}

	@Override
	protected void setupColumnNames()
	{
		String[] cNames = {"Customer_ID", "Customer_Name"};
		for (int i = 0; i < cNames.length; i++)
			columnNames.add(cNames[i]);
	}

	@Override
	public int getRowCount()
	{
		Vector data = (Vector) dtaList.get("Customer_ID");
		if (data == null)
			return 0;
		return data.size();
	}

	@Override
	protected void downloadTheData()
	{
		// only 1 means customers, any other value suppliers, as in CustomerTableModel
		String customerType = (customerOrSupplier == 1) ? "Customer" : "Supplier";
		Vector<Vector<String>> rows = UseDB.getInstance(Utils.dbName).selectP(
				"SELECT Customer_ID, Customer_Name FROM OrdCustomer WHERE Customer_Type=? ORDER BY Customer_Name",
				customerType);
		Vector ids = (Vector) dtaList.get("Customer_ID");
		Vector names = (Vector) dtaList.get("Customer_Name");
		for (Vector<String> row : rows)
		{
			ids.add(row.get(0));
			names.add(row.get(1) == null ? "" : row.get(1));
		}
	}
}
