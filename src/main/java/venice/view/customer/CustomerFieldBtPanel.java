package venice.view.customer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JLabel;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.JFieldBtPanelI;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.utils.ATextField;

/**
 * A trading partner field of a details form: the field holds the customer (or supplier) id, as
 * the form stores it, the button opens the list to pick one, and the partner's name is shown
 * under the field. The value is read from the form's record: attrName of the tableName row whose
 * keyName is the form's record id.
 */
@SuppressWarnings("serial")
public class CustomerFieldBtPanel extends JFieldBtPanelI
{
	TheDetails details;
	int customerOrVendor;
	JLabel nameLabel = new JLabel(" ");

	/**
	 * @param details the form holding the field
	 * @param tableName the table of the form's record
	 * @param keyName the id column of that table
	 * @param attrName the column holding the partner's id
	 * @param customers true to pick among customers, false among suppliers
	 * @param readOnly true when the id can only be picked from the list, not typed
	 */
	public CustomerFieldBtPanel(TheDetails details, String tableName, String keyName, String attrName,
			boolean customers, boolean readOnly)
	{
		super(details);
		this.details = details;
		this.customerOrVendor = customers ? 1 : 0;
		field.setEditable(!readOnly);
		nameLabel.setForeground(new Color(60, 60, 60));
		add(nameLabel, BorderLayout.SOUTH);
		String recordId = details == null ? null : details.getRecordId();
		if (recordId != null && recordId.length() > 0)
		{
			Vector<Vector<String>> rows = UseDB.getInstance(Utils.dbName).selectP(
					"SELECT " + attrName + " FROM " + tableName + " WHERE " + keyName + "=?", recordId);
			if (rows.size() > 0 && rows.get(0).get(0) != null)
				setText(rows.get(0).get(0));
		}
	}

	/** The field that holds the partner's id, as the form saves it. */
	public ATextField getCustomerIdF()
	{
		return field;
	}

	@Override
	public void setText(String text)
	{
		super.setText(text);
		showName();
	}

	/** The partner's id in the field (what the order lists of the partner are looked up by). */
	public String getIdText()
	{
		return getText().trim();
	}

	/** Puts this customer (an order's customer id) in the field and reads its name. */
	public void downloadTheCustomerData(String customerId)
	{
		setText(customerId == null ? "" : customerId);
	}

	/** Shows the name of the partner whose id is in the field; a value that is no id shows nothing. */
	void showName()
	{
		String name = CustomerTableModel.getCustomerName(getText());
		nameLabel.setText(name == null || name.length() == 0 ? " " : name);
	}

	/** Opens the customer (or supplier) list beside the form; it is built on first use. */
	@Override
	protected void btPressed()
	{
		if (listFrame == null && details != null && details.desktop != null)
		{
			String title = customerOrVendor == 1 ? PropNames.getS("bt_customers_caption")
					: PropNames.getS("bt_suppliers_caption");
			customerListA list = new customerListA(title, details.desktop, this, customerOrVendor, this);
			details.desktop.add(list, MainPane.DOCLAYER);
			list.setSize(500, 300);
		}
		super.btPressed();
	}
}
