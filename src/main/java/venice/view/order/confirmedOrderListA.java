package venice.view.order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.view.TableSorter;
import venice.view.TheList;

/**
 * The confirmed sales (delivered or part-paid invoices and sale orders) of one customer still to
 * be paid, to pick from: the number of the order chosen goes to the form that opened the list.
 */
@SuppressWarnings("serial")
public class confirmedOrderListA extends TheList
{
	/** The list of the customer given (kept in obj, which the list reads while it is built). */
	confirmedOrderListA(String title, JDesktopPane desktop, JParentPanel details, String customerId)
	{
		super(title, desktop, (Object) customerId);
		setTheDetails(details);
	}

	/** The list of the customer's confirmed sales for the given form. */
	public static TheList createTheList(String customerId, JDesktopPane desktop, JParentPanel details)
	{
		return new confirmedOrderListA("", desktop, details, customerId);
	}

	String[] orderTypes()
	{
		return confirmedOrderListPane.SALE_TYPES;
	}

	String captionKey()
	{
		return "bt_report_sales_unpaid";
	}

	protected void setupSorter()
	{
		theTableModel = new confirmedOrderListPane.OpenOrdersTableModel(orderTypes(), (String) obj, null, false);
		sorter = new TableSorter(theTableModel);
	}

	protected void setupBottomMargin()
	{
		Color color = new Color(30, 30, 50);
		bottomMargin.setBackground(color);
		JPanel dummy = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummy.setBackground(color);
		JLabel caption = new JLabel("    " + PropNames.getS(captionKey()) + "    ");
		caption.setForeground(Color.white);
		dummy.add(caption);
		bottomMargin.add(dummy, BorderLayout.CENTER);
	}
}
