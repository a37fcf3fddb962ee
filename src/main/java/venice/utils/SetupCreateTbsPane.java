package venice.utils;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import venice.SetupPrefs;
import venice.utils.graphics.VerticalTabPane;
import venice.view.utils.APanel;

/**
 * The "Custom Data" tab of the setup window: one page per group of screens whose custom data
 * fields can be set up, the inventory (SetupStockTabs, through SetupPrefs.buildCataloguePanel) and
 * the customers and suppliers (SetupCustTabs, through SetupPrefs.buildClientPanel).
 */
@SuppressWarnings("serial")
public class SetupCreateTbsPane extends VerticalTabPane {

	public SetupCreateTbsPane(SetupPrefs parent) {
		super();

		String title = PropNames.getS("bt_configure_custm_data");
		APanel helpP = ViewUtils.helpPanel(this, title, "HelpFiles/admin.html");
		add(helpP, BorderLayout.NORTH);

		String[] titles = { PropNames.getS("bt_inventory"), PropNames.getS("bt_customer_supplier") };
		JComponent[] components = { parent.buildCataloguePanel(), parent.buildClientPanel() };
		ImageIcon[] icons = {
				new ImageIcon(Utils.getImage("circle.png", this, 25, 25)),
				new ImageIcon(Utils.getImage("circle.png", this, 25, 25))
		};
		setTabs(components, titles, icons, null);
	}
}
