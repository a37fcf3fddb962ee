package venice.view.accounting.accPayment;

import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import venice.utils.PropNames;
import venice.view.order.OrderNoteDetails;

/**
 * The notes tab of a payment or income category (an AccPaymentHeader row): notes written about
 * the category, kept with the other notes (OrderNotes) under "PAY-" and the category's number.
 */
@SuppressWarnings("serial")
public class AccPaymentNoteDetails extends OrderNoteDetails
{
	/** The prefix that keeps the notes of the categories apart from those of the orders. */
	public static final String PREFIX = "PAY-";

	protected JTabbedPane tabPane;

	protected Hashtable parentDataHash;

	public AccPaymentNoteDetails(JComponent tabs, String recordId)
	{
		super((JTabbedPane) tabs, recordId, PREFIX);
		tabPane = (JTabbedPane) tabs;
		int index = tabPane.indexOfComponent(this);
		if (index >= 0)
		{
			tabPane.setTitleAt(index, PropNames.getS("bt_notes"));
		}
	}

	/** The category's data: its name goes into the title of the tab. */
	public void setParentData(Hashtable theHash)
	{
		parentDataHash = theHash;
		int index = tabPane.indexOfComponent(this);
		Object name = theHash == null ? null : theHash.get("Name");
		if (index >= 0 && name != null && name.toString().length() > 0)
		{
			tabPane.setTitleAt(index, PropNames.getS("bt_notes") + ": " + name);
		}
	}
}
