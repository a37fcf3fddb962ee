package venice.view.stock;

import java.util.Hashtable;

import javax.swing.JTabbedPane;

import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.TheTableModel;
import venice.view.listDUtil;

/**
 * The "Batches" tab of a stock item's details: the quantities of the item tied to an order, one
 * batch per order (StockOrderRef rows), with a form for a new batch and a form to change or delete
 * the batch picked in the list.
 */
@SuppressWarnings("serial")
public class stockBatchDetails extends listDUtil
{
	static final String sTableName = "StockOrderRef";
	static final String sSelectIdName = "Product_ID";
	static final String sUniqueIdName = "Record_ID";
	static final String[] attrStr = {"Order_Number", "Quantity"};

	static String[] captions;
	static Hashtable nameVal;

	/**
	 * @param recordId the item (Product_ID of its batches)
	 * @param parent the details form whose tabs receive the tab
	 */
	public stockBatchDetails(String recordId, TheDetails parent)
	{
		super(parent.tabs, recordId, parent);
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	protected TheTableModel createTableModel(String sql)
	{
		return new stockUNumberDetails.EntryTableModel(sql, sTableName, attrStr);
	}

	protected void addTabPane()
	{
		if (tabs instanceof JTabbedPane)
			((JTabbedPane) tabs).addTab(ConfigureAttr.translateCaptionFromEnglish("STOCK_BATCH"), null,
					listDEntryL);
	}

	protected void init()
	{
		tableName = sTableName;
		captions = stockUNumberDetails.EntryTableModel.captions(sTableName, attrStr);
		// the order number as text, the quantity as a number
		String[] types = {"0", "4"};
		nameVal = ConfigureAttr.getAttrData1(captions, attrStr, types);
		init(captions, types, attrStr, new String[] {"", "0"}, new String[] {"", ""});
	}

	public void savePPressed(String panelName)
	{
		savePPressed(panelName, attrStr, captions, sTableName, sUniqueIdName);
	}

	public void L3PPressed(String panelName)
	{
		L3PPressed(panelName, sTableName, sUniqueIdName);
	}

	protected void displayDetails(String name)
	{
		displayDetails(name, nameVal, sTableName, sUniqueIdName);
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
