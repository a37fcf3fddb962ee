package venice.view.customer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;
import venice.utils.graphics.VerticalTabPane;

/**
 * The contacts tab of the CRM frame: the clients (OrdClient) and the organizer's address book
 * (OrganizerContacts, where the frame's Android import puts its contacts), each on a side tab.
 */
@SuppressWarnings("serial")
public class ContactTabPane extends VerticalTabPane
{
	public ClientPane clientPane;
	public OrganizerPane organizerPane;
	CustomerMFrame parent;

	public ContactTabPane(CustomerMFrame parent)
	{
		super();
		this.parent = parent;
		clientPane = new ClientPane();
		organizerPane = new OrganizerPane(parent);
		init();
	}

	void init()
	{
		String title1 = PropNames.getS("bt_clients_caption");
		String title2 = PropNames.getS("bt_contacts_caption");
		// titles, components and icons are matched by position
		String[] titles = {title1, title2};
		JComponent[] components = {clientPane, organizerPane};
		ImageIcon icon = new ImageIcon(Utils.getImage("ic_launcher.png", this, 25, 25));
		ImageIcon[] icons = {icon, icon};
		setTabs(components, titles, icons, UICobstants.saleTabs);
	}
}
