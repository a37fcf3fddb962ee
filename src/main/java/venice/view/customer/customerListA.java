package venice.view.customer;

import javax.swing.JDesktopPane;
import javax.swing.WindowConstants;

import venice.utils.JParentPanel;
import venice.view.JFieldBtPanelI;

/**
 * The customer or supplier list a link field opens to pick a trading partner: the row picked
 * puts its Customer_ID into the field, which hides the list again. The list is only hidden when
 * closed, so the field can show it again.
 */
@SuppressWarnings("serial")
public class customerListA extends CustomerList
{
	JFieldBtPanelI fieldBtPanel;

	/**
	 * @param details the panel told of the row picked (the link field)
	 * @param customerOrVendor 1 for customers, 0 for suppliers
	 * @param fieldBtPanel the link field the list serves; its list becomes this one
	 */
	public customerListA(String title, JDesktopPane theDesktop, JParentPanel details, int customerOrVendor,
			JFieldBtPanelI fieldBtPanel)
	{
		super(title, theDesktop, details, customerOrVendor);
		this.fieldBtPanel = fieldBtPanel;
		if (fieldBtPanel != null)
			fieldBtPanel.listFrame = this;
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	}
}
