package venice.view.order;

/**
 * The purchases module: the purchase documents (purchase orders, purchases, bills, timesheets,
 * internal work orders) in PurchaseOrderPane, with the import of orders and the upload of the order data.
 */
@SuppressWarnings("serial")
public class purchOrderMFrame extends orderMFrame
{
	public purchOrderMFrame()
	{
		super(new PurchaseOrderPane(), "bt_purchases");
	}

	protected String subsystemKey()
	{
		return "bt_purchases";
	}

	protected String importListKey()
	{
		return "bt_po_list";
	}
}
