/*
 * Fits listDUtil's generic list-and-form handling to a customer's shipping addresses. The form's
 * captions, types, attribute names, defaults, selections and attribute data are held in static
 * fields shared by every instance. Each override passes these on to the base method of the same
 * name, together with the table CustomerAddr, its row key Record_ID and its customer key
 * Customer_ID. The rows shown are those creteSQL selects for the instance's recordId.
 */
package venice.view.customer;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTabbedPane;

import venice.utils.PropNames;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;
import venice.view.listDUtil;

/**
 * The shipping addresses tab of the customer details: the CustomerAddr rows of the customer, with
 * forms to add, change and delete one. Fields and captions come from DefDisplAttributes
 * (CustomerAddr / CustomerAddr).
 */
@SuppressWarnings("serial")
public class CustomerAddressDetailsP extends listDUtil
{
	/**
	 * These fields are filled by initTheClass, once when the class loads and again each time it is
	 * called, and every instance then reads the new values.
	 */
	static String[] listDEntryCStr;
	static String[] listDEntryTypeInt;
	static String[] listDEntryAStr;
	static String[] listDEntryDfStr;
	static String[] listDEntrySlStr;
	static Hashtable listDEntryNameVal;
	static String sTableName = "CustomerAddr";
	static String sSelectIdName = "Customer_ID";
	static String sUniqueIdName = "Record_ID";

	static
	{
		initTheClass();
	}

	public CustomerAddressDetailsP(Component parent, String recordId)
	{
		super(parent, recordId);
		translateTableCaptions(sTableName);
		// Column zero is given zero width to hide it from view, and refreshTheLists does the same
		// again after each reload.
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	/** Reads the fields of the address form again (after a change of language or of the fields). */
	public static void initTheClass()
	{
		listDEntryCStr = ConfigureAttr.getDetCaptionsS("CustomerAddr", "CustomerAddr");
		listDEntryTypeInt = ConfigureAttr.getDTypeS("CustomerAddr", "CustomerAddr");
		listDEntryAStr = ConfigureAttr.getDetAttrsS("CustomerAddr", "CustomerAddr");
		listDEntryDfStr = ConfigureAttr.getDDefaultsS("CustomerAddr", "CustomerAddr");
		listDEntrySlStr = ConfigureAttr.getDSelectionS("CustomerAddr", "CustomerAddr");
		listDEntryNameVal = ConfigureAttr.getAttrData("CustomerAddr", "CustomerAddr");
	}

	protected TheTableModel createTableModel(String sql)
	{
		return new CustomerAddressTableModel(sql);
	}

	protected void addTabPane()
	{
		String shipAddressS = PropNames.getS("bt_shipping_addr_type");
		((JTabbedPane) tabs).addTab(shipAddressS, null, listDEntryL);
	}

	protected void init()
	{
		tableName = sTableName;
		init(listDEntryCStr, listDEntryTypeInt, listDEntryAStr, listDEntryDfStr, listDEntrySlStr);
	}

	public void savePPressed(String panelName)
	{
		savePPressed(panelName, listDEntryAStr, listDEntryCStr, sTableName, sUniqueIdName);
	}

	public void L3PPressed(String panelName)
	{
		L3PPressed(panelName, sTableName, sUniqueIdName);
	}

	protected void displayDetails(String name)
	{
		displayDetails(name, listDEntryNameVal, sTableName, sUniqueIdName);
	}

	public void refreshTheLists(String panelName)
	{
		refreshTheLists(panelName, sTableName, sSelectIdName);
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	protected void fillTheDataS(Hashtable feildLHListDEntryDetails, Hashtable dtaHListDEntry)
	{
		fillTheDataS(feildLHListDEntryDetails, dtaHListDEntry, listDEntryNameVal);
	}

	protected String creteSQL()
	{
		// Single quotes in recordId are doubled so the value stays inside its SQL string literal:
		// for a'b the condition becomes Customer_ID='a''b'. A null recordId becomes the text null.
		return "SELECT * FROM " + sTableName + " WHERE " + sSelectIdName + "='"
				+ String.valueOf(recordId).replace("'", "''") + "' ORDER BY Record_ID";
	}
}
