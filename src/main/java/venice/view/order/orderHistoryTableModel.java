package venice.view.order;

import java.util.Date;
import java.util.Hashtable;

import venice.db.ModelDB;
import venice.utils.Utils;

/**
 * The history of an order's states, kept in OrdHistory.
 */
public class orderHistoryTableModel
{
	/**
	 * Records that the order went into the given processing state (and approval status) today,
	 * by the given user.
	 */
	public static void insertTheRecord(String orderNumber, String state, String status, String changedBy)
	{
		Hashtable<String, String> row = new Hashtable<String, String>();
		row.put("ORDER_NUMBER", orderNumber);
		Hashtable<String, String> header = ModelDB.selectRow("SELECT ORDER_ID FROM OrdHeader WHERE ORDER_NUMBER=?",
				orderNumber);
		String orderId = header == null ? null : header.get("ORDER_ID");
		row.put("ORDER_ID", orderId == null || orderId.length() == 0 ? orderNumber : orderId);
		row.put("CHANGE_DATE", Utils.simpleDateFormat.format(new Date()));
		if (state != null)
			row.put("PROCESSING_STATE", state);
		if (status != null)
		{
			row.put("APPROVAL_STATUS", status);
			row.put("COMMENT_", status);
		}
		if (changedBy != null)
			row.put("CHANGED_BY", changedBy);
		ModelDB.insert("OrdHistory", row);
	}
}
