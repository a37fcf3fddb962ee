package venice.view;

import java.util.Hashtable;

/**
 * What a status button changed: the record, its new processing state and its new approval
 * status. statusFunction gives, for each status, the document function written into
 * OrdHeader.Function_ along with it.
 */
public class statusData
{
	public static Hashtable<String, String> statusFunction = new Hashtable<String, String>();

	public String state = "";
	public String status = "";
	public String recordId;

	public statusData(String status, String recordId)
	{
		this.state = status;
		this.status = status;
		this.recordId = recordId;
	}

	public statusData(String state, String status, String recordId)
	{
		this.state = state;
		this.status = status;
		this.recordId = recordId;
	}

	/** Fills statusFunction; muranoDesktop calls it once at start. */
	public static void initStatusFunction()
	{
		statusFunction.clear();
		statusFunction.put("Quote", "Quotation");
		statusFunction.put("Open", "Order");
		statusFunction.put("Confirmed", "Order");
		statusFunction.put("In Progress", "Order");
		statusFunction.put("Processed", "Order");
		statusFunction.put("Unavailable", "Back Order");
		statusFunction.put("Delivered", "Delivery");
		statusFunction.put("Received", "Receipt");
		statusFunction.put("Invoiced", "Invoice");
		statusFunction.put("Part Payment", "Payment");
		statusFunction.put("Paid", "Payment");
		statusFunction.put("Completed", "Completion");
		statusFunction.put("Canceled", "Cancellation");
		statusFunction.put("Cancelled", "Cancellation");
	}
}
