package venice.view.stock;

import javax.swing.JTabbedPane;

import venice.utils.PropNames;
import venice.view.TheDetails;
import venice.view.TheTableModel;
import venice.view.listDUtil;

/**
 * The "Notes" tab of a stock item's details: the item's notes (StockNotes rows) in a list, a form
 * for a new note and a form to change or delete the note picked in the list. The fields are the
 * ones configured for the "Stock Notes" tab, as StockDetails reads them.
 */
@SuppressWarnings("serial")
public class stockNoteDetailsP extends listDUtil
{
	static final String sTableName = "StockNotes";
	static final String sSelectIdName = "Product_ID";
	static final String sUniqueIdName = "Record_ID";

	/**
	 * @param recordId the item (Product_ID of its notes)
	 * @param parent the details form whose tabs receive the notes tab
	 */
	public stockNoteDetailsP(String recordId, TheDetails parent)
	{
		super(parent.tabs, recordId, parent);
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	protected TheTableModel createTableModel(String sql)
	{
		return new stockNoteTableModel(sql);
	}

	protected void addTabPane()
	{
		if (tabs instanceof JTabbedPane)
			((JTabbedPane) tabs).addTab(PropNames.getS("bt_notes"), null, listDEntryL);
	}

	protected void init()
	{
		tableName = sTableName;
		init(StockDetails.stockNoteCStr, StockDetails.stockNoteTypeInt, StockDetails.stockNoteAStr,
				StockDetails.stockNoteDfStr, StockDetails.stockNoteSlStr);
	}

	public void savePPressed(String panelName)
	{
		savePPressed(panelName, StockDetails.stockNoteAStr, StockDetails.stockNoteCStr, sTableName, sUniqueIdName);
	}

	public void L3PPressed(String panelName)
	{
		L3PPressed(panelName, sTableName, sUniqueIdName);
	}

	protected void displayDetails(String name)
	{
		displayDetails(name, StockDetails.stockNoteNameVal, sTableName, sUniqueIdName);
	}

	public void refreshTheLists(String panelName)
	{
		refreshTheLists(panelName, sTableName, sSelectIdName);
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	protected String creteSQL()
	{
		return "SELECT * FROM " + sTableName + " WHERE " + sSelectIdName + "='"
				+ String.valueOf(recordId).replace("'", "''") + "'";
	}
}
