package venice.view.order;

import javax.swing.JDesktopPane;

import venice.utils.JParentPanel;
import venice.view.TheList;

/**
 * The confirmed purchases (delivered or part-paid purchase orders, purchases and bills) of one
 * vendor still to be paid, to pick from for the form that opened the list.
 */
@SuppressWarnings("serial")
public class confirmedPurchOrderListA extends confirmedOrderListA
{
	confirmedPurchOrderListA(String title, JDesktopPane desktop, JParentPanel details, String customerId)
	{
		super(title, desktop, details, customerId);
	}

	/** The list of the vendor's confirmed purchases for the given form. */
	public static TheList createTheList(String customerId, JDesktopPane desktop, JParentPanel details)
	{
		return new confirmedPurchOrderListA("", desktop, details, customerId);
	}

	String[] orderTypes()
	{
		return confirmedOrderListPane.PURCHASE_TYPES;
	}

	String captionKey()
	{
		return "bt_report_purchases_unpaid";
	}
}
