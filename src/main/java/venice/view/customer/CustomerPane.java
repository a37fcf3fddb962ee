package venice.view.customer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.csv.MapCsvAttrsForm;
import venice.view.MainPane;
import venice.view.utils.AOptionPane;

/**
 * The customers (type 1) or the suppliers (type 0) tab of the CRM frame: the CustomerList of the
 * OrdCustomer rows of that type, a search by name, id, city, phone or email, and a New button.
 */
@SuppressWarnings("serial")
public class CustomerPane extends MainPane
{
	// set in setParam, which MainPane(int) calls before the list is built: no initializer
	int customerOrVendor;

	protected JButton lFind;
	protected TextField findTF;
	protected JComboBox findCategoryCB;

	static String nameS = PropNames.getS("bt_report_name").toUpperCase();
	static String idS = PropNames.getS("bt_report_id").toUpperCase();
	static String cityS = PropNames.getS("bt_report_city").toUpperCase();
	static String phoneS = PropNames.getS("bt_contact_phone").toUpperCase();
	static String emailS = PropNames.getS("bt_contact_email").toUpperCase();
	static String contactS = PropNames.getS("bt_contact_name").toUpperCase();

	/**
	 * @param customerOrVendor 1 for customers, 0 for suppliers, the codes of CustomerList
	 */
	public CustomerPane(int customerOrVendor)
	{
		super(customerOrVendor);
	}

	/**
	 * Reloads the search captions after a language change; the static initialisers only read the
	 * language at class load.
	 */
	public static void setCaptions()
	{
		nameS = PropNames.getS("bt_report_name").toUpperCase();
		idS = PropNames.getS("bt_report_id").toUpperCase();
		cityS = PropNames.getS("bt_report_city").toUpperCase();
		phoneS = PropNames.getS("bt_contact_phone").toUpperCase();
		emailS = PropNames.getS("bt_contact_email").toUpperCase();
		contactS = PropNames.getS("bt_contact_name").toUpperCase();
	}

	@Override
	protected void setParam(int param)
	{
		customerOrVendor = param;
	}

	@Override
	protected void createTheList()
	{
		String titleS = (customerOrVendor == 1) ? PropNames.getS("bt_customers_caption")
				: PropNames.getS("bt_suppliers_caption");
		docList = new CustomerList(titleS, desktop, customerOrVendor, this);
		docList.setListSelectionModel(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	@Override
	protected void newForm()
	{
		// the entry form of a new customer or supplier, of this pane's type
		customerNew doc = new customerNew(null, this, customerOrVendor);
		setFormLocation(doc);
	}

	@Override
	protected JToolBar initToolbar()
	{
		addNewTbBt = true;
		JToolBar toolbar = super.initToolbar();
		toolbar.add(new JLabel("       "));

		JButton lImport = new JButton();
		Utils.specifyButtonScaled(this, lImport, 27, 27, "ic_import_icon.png", "ci.gif", "ci.gif", 4);
		lImport.setToolTipText(PropNames.getS("bt_import_table"));
		lImport.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				importCustomers();
			}
		});
		toolbar.add(lImport);
		toolbar.add(new JLabel("       "));

		Color color = new Color(100, 100, 100);
		JPanel dummy0 = new JPanel();
		dummy0.setMaximumSize(new Dimension(360, 40));
		dummy0.setBackground(color);
		dummy0.setBorder(BorderFactory.createRaisedBevelBorder());

		findTF = new TextField(13);
		findTF.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				searchRecords();
			}
		});
		findCategoryCB = new JComboBox();
		findCategoryCB.addItem(nameS);
		findCategoryCB.addItem(idS);
		findCategoryCB.addItem(contactS);
		findCategoryCB.addItem(cityS);
		findCategoryCB.addItem(phoneS);
		findCategoryCB.addItem(emailS);

		lFind = new JButton();
		Utils.specifyButtonScaled(this, lFind, 27, 27, "ic_magnifier.png", "ci.gif", "ci.gif", 8);
		lFind.setToolTipText(PropNames.getS("bt_search"));
		lFind.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				searchRecords();
			}
		});
		dummy0.add(lFind);
		dummy0.add(findTF);
		dummy0.add(findCategoryCB);
		toolbar.add(dummy0);
		return toolbar;
	}

	/**
	 * Lists the rows whose chosen column starts with the typed text, ignoring case; "*" works as
	 * a wildcard. An empty text lists every row of the pane's type.
	 */
	protected void searchRecords()
	{
		String text = findTF.getText().trim();
		if (text.length() == 0)
		{
			docList.refreshTheList("");
			return;
		}
		String categoryS = (String) findCategoryCB.getSelectedItem();
		String category = "c.CUSTOMER_NAME";
		if (categoryS != null)
		{
			if (categoryS.equals(idS)) category = "c.CUSTOMER_ID";
			else if (categoryS.equals(contactS)) category = "c.CONTACT_NAME";
			else if (categoryS.equals(cityS)) category = "c.CITY";
			else if (categoryS.equals(phoneS)) category = "c.CONTACT_PHONE";
			else if (categoryS.equals(emailS)) category = "c.CONTACT_EMAIL";
		}
		text = text.replaceAll("\\*", "%");
		if (!text.endsWith("%")) text += "%";
		text = text.toUpperCase().replace("'", "''");
		docList.refreshTheList(" UPPER(" + category + ") LIKE '" + text + "'");
	}

	/**
	 * Imports customers (or suppliers) from a CSV file into OrdCustomer with this pane's type; the
	 * file's columns that OrdCustomer lacks go to the custom data of the partners (OrdCustomerA).
	 */
	void importCustomers()
	{
		String filename = Utils.choseFile(this, Utils.calendarDir, "txt,csv", "", true, PropNames.getS("bt_import_table"));
		if (filename == null)
		{
			AOptionPane.showMessageDialog(desktop, PropNames.getS("bt_choose_csv_file"));
			return;
		}
		if (filename.length() == 0)
			return;
		String tagVal = (customerOrVendor == 1) ? "Customer" : "Supplier";
		new MapCsvAttrsForm("OrdCustomer", filename, "CUSTOMER_ID", tagVal, docList, new String[] {"CUSTOMER_NAME"});
	}

	@Override
	protected void exportToCSVPressed()
	{
		exportPressed("OrdCustomer", Utils.calendarDir);
	}

	@Override
	protected void printList()
	{
		String titleS = (customerOrVendor == 1) ? PropNames.getS("bt_customers_caption")
				: PropNames.getS("bt_suppliers_caption");
		printListR(titleS);
	}
}
