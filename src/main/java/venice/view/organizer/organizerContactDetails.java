package venice.view.organizer;

import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import venice.utils.PropNames;
import venice.utils.mailer.Mailer;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;
import venice.view.customer.CustomerDetails;

/**
 * The organizer's address book (OrganizerContacts): the list of contacts by name, a form for a
 * new one and the form of the chosen one, with the files kept for the contact (FileAttachment
 * rows "ContactFiles"); the mail button writes to the contact. Where the suite's CRM is present
 * (systemType 3 and above: the organizer with a full licence, or the organizer opened from the
 * launch pad) a saved contact is also written to the CRM's customers, and keeps the customer id.
 */
@SuppressWarnings("serial")
public class organizerContactDetails extends organizerTableDetails {

	/** 3 and above: the contacts are kept in the CRM's customers too. */
	public static int systemType = 0;

	public static String[] organizerContactAStr = ConfigureAttr.getDetAttrsS("OrganizerContacts", "Organizer Contacts");

	static final String[] listCaptions = {"Name", "Email", "Phone", "Mobile", "Contact Type"};
	static final String[] listCols = {"Name", "Email", "Phone", "Mobile", "Contact_Type"};

	FilePanel filePanel;

	public organizerContactDetails(String recordId, Object parent) {
		super(recordId, parent);
		build("OrganizerContacts", "Organizer", "Organizer Contacts", "Contact");
	}

	protected TheTableModel createTableModel() {
		return new RecordTableModel("OrganizerContacts", listCaptions, listCols, "ORDER BY Name");
	}

	/** The chosen contact's form, with its files beside it. */
	protected JPanel detailsPanel(JPanel form) {
		JTabbedPane tp = new JTabbedPane();
		tp.addTab(PropNames.getS("bt_contacts"), form);
		filePanel = new FilePanel();
		tp.addTab(PropNames.getS("bt_documents"), filePanel);
		JPanel p = new JPanel(new java.awt.BorderLayout());
		p.add(tp, java.awt.BorderLayout.CENTER);
		return p;
	}

	protected void displayDetails(String panelName) {
		super.displayDetails(panelName);
		if (!newRecord)
			filePanel.initRecords("ContactFiles", selectedId());
	}

	protected void beforeSave(Hashtable<String, String> data, String id) {
		super.beforeSave(data, id);
		if (systemType >= 3) {
			String customerId = CustomerDetails.createNewCustomer(data, true);
			if (customerId != null)
				data.put("Customer_ID", customerId);
		}
	}

	/** Writes a mail to the contact. */
	protected void A2PPressed(String panelName) {
		Hashtable<String, String> data = formData(feildLHDetails);
		String email = data.get("Email");
		String name = data.get("Name");
		Mailer.runMailer(email == null ? "" : email, name == null ? "" : name);
	}
}
