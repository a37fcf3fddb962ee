/*
 * Builds the notes tab of a details form on top of listDUtil. Static arrays of captions, types,
 * attributes, defaults and selections from ConfigureAttr feed the inherited entry panel through
 * init. The save, L3P, display and refresh handlers pass on OrdCustomerNotes with Record_ID as the
 * unique key or Customer_ID as the selecting column. creteSQL chooses the notes of the form's
 * record, and CustomerNoteTableModel holds the rows.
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
 * A notes tab for a details form: the OrdCustomerNotes rows kept under the form's record id
 * (a customer, a client or a work order's customer), with forms to add, change and delete a
 * note. Fields come from DefDisplAttributes (Customer / Customer Notes).
 */
@SuppressWarnings("serial")
public class notesDetails extends listDUtil
{
	/**
	 * These arrays are read once, when the class loads, and every notes tab shares them.
	 */
	static String[] listDEntryCStr = ConfigureAttr.getDetCaptionsS("Customer", "Customer Notes");
	static String[] listDEntryTypeInt = ConfigureAttr.getDTypeS("Customer", "Customer Notes");
	static String[] listDEntryAStr = ConfigureAttr.getDetAttrsS("OrdCustomerNotes", "Customer Notes");
	static String[] listDEntryDfStr = ConfigureAttr.getDDefaultsS("Customer", "Customer Notes");
	static String[] listDEntrySlStr = ConfigureAttr.getDSelectionS("Customer", "Customer Notes");
	static Hashtable listDEntryNameVal = ConfigureAttr.getAttrData("Customer", "Customer Notes");
	static final String sTableName = "OrdCustomerNotes";
	static final String sSelectIdName = "Customer_ID";
	static final String sUniqueIdName = "Record_ID";

	public notesDetails(Component tabs, String recordId)
	{
		super(tabs, recordId);
		translateTableCaptions(sTableName);
		// Record_ID, the first column, stays in the model for look-ups but is shown at zero width.
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	protected TheTableModel createTableModel(String sql)
	{
		return new CustomerNoteTableModel(sql);
	}

	protected void addTabPane()
	{
		((JTabbedPane) tabs).addTab(PropNames.getS("bt_notes"), null, listDEntryL);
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
		// The zero width is set again after each reload, as in the constructor.
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	protected String creteSQL()
	{
		// Quotes in the id are doubled, so C'1 becomes 'C''1'. String.valueOf turns a null
		// recordId into the text "null", which then matches only a Customer_ID of that text.
		return "SELECT * FROM " + sTableName + " WHERE " + sSelectIdName + "='"
				+ String.valueOf(recordId).replace("'", "''") + "' ORDER BY Record_ID";
	}
}
