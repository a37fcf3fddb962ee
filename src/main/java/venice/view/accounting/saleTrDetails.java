package venice.view.accounting;

import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.order.OrderTableModel;

/**
 * The journal of a sale: a TransactionsDetails with a tab of the sale orders it is paid for,
 * where more confirmed orders of the same customer can be attached.
 */
public class saleTrDetails extends TransactionsDetails
{
	public saleTrDetails(JFrame f, Object parent)
	{
		super(f, parent);
	}

	public saleTrDetails(JFrame f, Object parent, String recordId)
	{
		super(f, parent, recordId);
		if (recordId != null && recordId.length() > 0)
		{
			transactionsOrderDetailsP_2 = createTransactionsOrderDetailsP();
			((JTabbedPane) tabs).addTab(PropNames.getS("bt_report_sale_orders"), null, transactionsOrderDetailsP_2);
		}
	}

	transactionsOrderDetailsP createTransactionsOrderDetailsP()
	{
		return new transactionsOrderDetailsP(recordId, this);
	}

	/**
	 * Pays a customer's overdue sales, oldest due date first, out of the credit the customer has
	 * with the business (money received beyond the paid sales). Each order the credit covers in
	 * full becomes Paid; the credit is used up in that order. Returns the credit left.
	 */
	public static double applyCredit(String customerId, double credit)
	{
		String today = Utils.simpleDateFormat.format(new Date());
		Vector<Vector<String>> rows = UseDB.selectP("SELECT Order_Number, Total_Price FROM OrdHeader WHERE Customer=? "
				+ " AND Payment_Due_Date<=? AND Order_Type_Qualifier NOT IN ('Quote', 'Purchase Order') "
				+ " AND Processing_State IN ('Delivered', 'Part Payment') ORDER BY Payment_Due_Date, Order_Number ",
				customerId, today);
		for (Vector<String> row : rows)
		{
			String orderId = row.elementAt(0);
			double outstanding = NumberUtils.stringToMoney(row.elementAt(1))
					- NumberUtils.stringToMoney(OrderTableModel.getOrderPaidStr(orderId));
			if (outstanding > credit + 0.005)
				break;
			SaleTrDetailsA.setOrderState(orderId, "Paid");
			credit -= Math.max(outstanding, 0);
		}
		return credit;
	}
}
