package venice.view.accounting;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import venice.utils.PropNames;

/**
 * The journal of a purchase: a TransactionsDetails with a tab of the purchase orders it pays,
 * where more confirmed purchase orders of the same vendor can be attached.
 */
public class purchaseTrDetails extends TransactionsDetails
{
	public purchaseTrDetails(JFrame f, Object parent)
	{
		super(f, parent);
	}

	public purchaseTrDetails(JFrame f, Object parent, String recordId)
	{
		super(f, parent, recordId);
		if (recordId != null && recordId.length() > 0)
		{
			transactionsOrderDetailsP_2 = createTransactionsOrderDetailsP();
			((JTabbedPane) tabs).addTab(PropNames.getS("bt_abr_prch"), null, transactionsOrderDetailsP_2);
		}
	}
}
