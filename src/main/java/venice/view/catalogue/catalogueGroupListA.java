package venice.view.catalogue;

import javax.swing.JDesktopPane;
import javax.swing.WindowConstants;

import venice.utils.JParentPanel;
import venice.view.JFieldBtPanelI;

/**
 * The product group list a link field opens to pick a group: the row picked puts its
 * Product_Group into the field, which hides the list again. The list is only hidden when closed,
 * so the field can show it again.
 */
@SuppressWarnings("serial")
public class catalogueGroupListA extends CatalogueGroupList
{
	JFieldBtPanelI fieldBtPanel;

	/**
	 * @param details the panel told of the row picked (the link field)
	 * @param addQuery the query of the list's table
	 * @param fieldBtPanel the link field the list serves; its list becomes this one
	 */
	public catalogueGroupListA(String fileName, JDesktopPane desktop, JParentPanel details, String addQuery,
			JFieldBtPanelI fieldBtPanel)
	{
		super(fileName, desktop, details, addQuery);
		this.fieldBtPanel = fieldBtPanel;
		if (fieldBtPanel != null)
			fieldBtPanel.listFrame = this;
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	}
}
