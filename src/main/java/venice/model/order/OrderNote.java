package venice.model.order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.ModelDB;

/**
 * A note of an order, a row of OrderNotes (Order_Number, Date_, Note). The notes of order 1005
 * are kept under the order number "1005", its memos under "_1005", as the order screens and
 * TransactionUtils name them.
 */
public class OrderNote {

	private String orderId;
	private String note;
	private String date;

	public static OrderNote createNote(String note, String orderId) {
		OrderNote out = new OrderNote();
		out.note = note;
		out.orderId = orderId;
		out.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		return out;
	}

	/**
	 * Replaces the notes kept under prefix + recordId with the given ones. Null means the notes
	 * were not touched, and the stored ones stay.
	 */
	public static void saveNotes(Vector<OrderNote> notes, String recordId, String prefix) {
		if (notes == null || recordId == null || recordId.length() == 0)
			return;
		String key = (prefix == null ? "" : prefix) + recordId;
		ModelDB.update("DELETE FROM OrderNotes WHERE Order_Number=?", key);
		for (OrderNote entry : notes) {
			if (entry == null || entry.note == null)
				continue;
			Hashtable<String, String> row = new Hashtable<String, String>();
			row.put("ORDER_NUMBER", key);
			row.put("DATE_", entry.date == null ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : entry.date);
			row.put("NOTE", entry.note);
			ModelDB.insert("OrderNotes", row);
		}
	}

	/** The texts of the notes kept under prefix + orderId, oldest first. */
	static Vector<String> readNotes(String orderId, String prefix) {
		String key = (prefix == null ? "" : prefix) + orderId;
		return ModelDB.selectColumn("SELECT Note FROM OrderNotes WHERE Order_Number=? ORDER BY Record_ID", key);
	}
}
