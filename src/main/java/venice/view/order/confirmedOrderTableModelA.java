package venice.view.order;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.ModelDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.TheTableModel;
import venice.view.customer.CustomerTableModel;

/**
 * Report rows of orders: by default the confirmed (delivered or part-paid) sales past their
 * payment due date with what is still owed on them; or the orders of one type (Invoice, Quote,
 * Order) dated within a period. Each row: number, customer, dates, status, total, paid,
 * outstanding and the days past due.
 */
public class confirmedOrderTableModelA extends TheTableModel
{
	/** Type, first and last date; no type: the overdue orders. */
	String[] selection;

	/** The confirmed orders past their due date. */
	public confirmedOrderTableModelA()
	{
		super(new String[] { null, null, null });
	}

	/** The orders of the type dated from reportDate to reportEndDate (yyyy-MM-dd, either may be empty). */
	public confirmedOrderTableModelA(String type, String reportDate, String reportEndDate)
	{
		super(new String[] { type, reportDate, reportEndDate });
	}

	protected void initO(Object object)
	{
		selection = (String[]) object;
	}

	protected void setupColumnNames()
	{
		sIdName = "Order_Number";
		String[] names = { "Order Number", "Customer", "Order Date", "Payment Due Date", "Status", "Total Price",
				"Paid", "Outstanding", "Days Overdue" };
		for (String name : names)
			columnNames.add(name);
	}

	/** The types of the overdue orders listed. */
	String[] overdueTypes()
	{
		return new String[] { "Invoice", "Order" };
	}

	protected void downloadTheData()
	{
		String today = Utils.simpleDateFormat.format(new Date());
		Vector<Object> params = new Vector<Object>();
		StringBuilder sql = new StringBuilder("SELECT * FROM OrdHeader WHERE ");
		String type = selection[0];
		boolean overdue = type == null || type.length() == 0;
		if (overdue)
		{
			String[] types = overdueTypes();
			sql.append("ORDER_TYPE_QUALIFIER IN (");
			for (int i = 0; i < types.length; i++)
			{
				sql.append(i > 0 ? ", ?" : "?");
				params.add(types[i]);
			}
			sql.append(") AND PROCESSING_STATE IN ('Delivered', 'Part Payment') AND PAYMENT_DUE_DATE<?");
			params.add(today);
		}
		else
		{
			sql.append("ORDER_TYPE_QUALIFIER=?");
			params.add(type);
			if (selection[1] != null && selection[1].length() > 0)
			{
				sql.append(" AND ORDER_DATE>=?");
				params.add(selection[1]);
			}
			if (selection[2] != null && selection[2].length() > 0)
			{
				sql.append(" AND ORDER_DATE<=?");
				params.add(selection[2]);
			}
		}
		sql.append(" ORDER BY ORDER_DATE, ORDER_NUMBER");

		for (Hashtable<String, String> row : ModelDB.selectRows(sql.toString(), params.toArray()))
		{
			String number = row.get("ORDER_NUMBER");
			String total = NumberUtils.showMoney(NumberUtils.stringToMoney(row.get("TOTAL_PRICE")));
			String paid = OrderTableModel.getOrderPaidStr(number);
			String outstanding = NumberUtils.subtractMoney(total, paid);
			if (overdue && NumberUtils.stringToMoney(outstanding) <= 0)
				continue;
			String customer = row.get("CUSTOMER");
			String name = CustomerTableModel.getCustomerName(customer);
			dtaList.get("Order_Number").add(number);
			dtaList.get("Customer").add(name == null || name.length() == 0 ? customer : name);
			dtaList.get("Order_Date").add(row.get("ORDER_DATE"));
			dtaList.get("Payment_Due_Date").add(row.get("PAYMENT_DUE_DATE"));
			dtaList.get("Status").add(row.get("PROCESSING_STATE"));
			dtaList.get("Total_Price").add(total);
			dtaList.get("Paid").add(paid);
			dtaList.get("Outstanding").add(outstanding);
			dtaList.get("Days_Overdue").add(Integer.toString(daysPastDue(row.get("PAYMENT_DUE_DATE"))));
		}
	}

	/** Whole days from the due date (yyyy-MM-dd) to today; 0 when not yet due or unknown. */
	static int daysPastDue(String dueDate)
	{
		if (dueDate == null || dueDate.length() < 10)
			return 0;
		try
		{
			Date due = Utils.simpleDateFormat.parse(dueDate.substring(0, 10));
			long days = (new Date().getTime() - due.getTime()) / (24L * 60 * 60 * 1000);
			return days > 0 ? (int) days : 0;
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
}
