package venice.view.order;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import venice.db.ModelDB;
import venice.utils.NumberUtils;
import venice.utils.JParentPanel;
import venice.view.TheListPane;
import venice.view.TheTableModel;

/**
 * The confirmed (delivered or part-paid) orders of one customer or vendor still to be paid,
 * each with the amount paid so far and a Pay tick: ticking or unticking an order tells the
 * payment form, which pays the ticked orders' outstanding amounts.
 */
@SuppressWarnings("serial")
public class confirmedOrderListPane extends TheListPane
{
	static final String[] SALE_TYPES = { "Invoice", "Order" };
	static final String[] PURCHASE_TYPES = { "Purchase Order", "Purchase", "Bill" };

	confirmedOrderListPane(TheTableModel tableModel)
	{
		super(tableModel);
	}

	/** The vendor's confirmed purchases to pay (of the project, when one is given). */
	public static confirmedOrderListPane createThePurchaseList(String customer, String projectId,
			final JParentPanel details)
	{
		final OpenOrdersTableModel model = new OpenOrdersTableModel(PURCHASE_TYPES, customer, projectId, true);
		confirmedOrderListPane pane = new confirmedOrderListPane(model);
		pane.details = details;
		model.addTableModelListener(new TableModelListener()
		{
			public void tableChanged(TableModelEvent e)
			{
				int row = e.getFirstRow();
				if (e.getType() == TableModelEvent.UPDATE && row >= 0 && row < model.getRowCount() && details != null)
					details.runChildCommand((String) model.getValueAt(row, 0), "Pay");
			}
		});
		return pane;
	}

	/**
	 * The confirmed orders of the given types of one customer (or vendor) that are not paid in
	 * full: number, type, dates, total price, the amount paid and, when asked, a Pay tick.
	 */
	static class OpenOrdersTableModel extends TheTableModel
	{
		Object[] query;

		OpenOrdersTableModel(String[] types, String customer, String projectId, boolean withPay)
		{
			super(new Object[] { types, customer, projectId, Boolean.valueOf(withPay) });
		}

		protected void initO(Object object)
		{
			query = (Object[]) object;
		}

		protected void setupColumnNames()
		{
			sIdName = "Order_Number";
			String[] names = { "Order Number", "Order Type Qualifier", "Order Date", "Payment Due Date", "Total Price",
					"Paid" };
			for (String name : names)
				columnNames.add(name);
			if (((Boolean) query[3]).booleanValue())
				columnNames.add("Pay");
		}

		protected void downloadTheData()
		{
			String[] types = (String[]) query[0];
			String customer = (String) query[1];
			String projectId = (String) query[2];
			StringBuilder sql = new StringBuilder("SELECT * FROM OrdHeader WHERE CUSTOMER=?"
					+ " AND PROCESSING_STATE IN ('Delivered', 'Part Payment') AND ORDER_TYPE_QUALIFIER IN (");
			Vector<Object> params = new Vector<Object>();
			params.add(customer == null ? "" : customer);
			for (int i = 0; i < types.length; i++)
			{
				sql.append(i > 0 ? ", ?" : "?");
				params.add(types[i]);
			}
			sql.append(")");
			if (projectId != null && projectId.length() > 0)
			{
				sql.append(" AND DESCRIPTION=?");
				params.add(projectId);
			}
			sql.append(" ORDER BY PAYMENT_DUE_DATE, ORDER_NUMBER");

			for (Hashtable<String, String> row : ModelDB.selectRows(sql.toString(), params.toArray()))
			{
				String number = row.get("ORDER_NUMBER");
				String total = OrderTableModel.getOrderTotalStr(number);
				String paid = OrderTableModel.getOrderPaidStr(number);
				if (NumberUtils.stringToMoney(paid) >= NumberUtils.stringToMoney(total)
						&& NumberUtils.stringToMoney(total) > 0)
					continue;
				dtaList.get("Order_Number").add(number);
				dtaList.get("Order_Type_Qualifier").add(row.get("ORDER_TYPE_QUALIFIER"));
				dtaList.get("Order_Date").add(row.get("ORDER_DATE"));
				dtaList.get("Payment_Due_Date").add(row.get("PAYMENT_DUE_DATE"));
				dtaList.get("Total_Price").add(total);
				dtaList.get("Paid").add(paid);
				if (dtaList.containsKey("Pay"))
					dtaList.get("Pay").add(Boolean.FALSE);
			}
		}

		/** Only the Pay tick can be changed. */
		public boolean isCellEditable(int row, int col)
		{
			return "Pay".equals(columnNames.elementAt(col));
		}
	}
}
