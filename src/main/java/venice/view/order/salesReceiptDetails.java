package venice.view.order;

/**
 * A sale receipt: a sale paid on the spot, saved, delivered and paid in one step by the invoice
 * form (InvoiceDetails) it is a kind of.
 */
@SuppressWarnings("serial")
public class salesReceiptDetails extends InvoiceDetails
{
	public salesReceiptDetails(String title, Object parent)
	{
		super(receiptTitle(title), parent);
	}

	public salesReceiptDetails(String title, Object parent, String recordId, String customerId)
	{
		super(receiptTitle(title), parent, recordId, customerId);
	}

	/** The form's type: the one given, otherwise Sale Receipt. */
	static String receiptTitle(String title)
	{
		return title == null || title.length() == 0 ? "Sale Receipt" : title;
	}
}
