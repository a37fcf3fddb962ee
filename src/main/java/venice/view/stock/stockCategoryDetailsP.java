package venice.view.stock;

import javax.swing.JTabbedPane;

import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.TheTableModel;
import venice.view.listDUtil;

/**
 * The "Stock Category" tab of a stock item's details: the categories and sub-categories the item
 * is filed under (StockCategory rows), with a form for a new entry and a form to change or delete
 * the entry picked in the list. The fields are the ones configured for the "Stock Category" tab,
 * as StockDetails reads them.
 */
@SuppressWarnings("serial")
public class stockCategoryDetailsP extends listDUtil
{
	static final String sTableName = "StockCategory";
	static final String sSelectIdName = "Product_ID";
	static final String sUniqueIdName = "Record_ID";

	/**
	 * @param recordId the item (Product_ID of its categories)
	 * @param parent the details form whose tabs receive the category tab
	 */
	public stockCategoryDetailsP(String recordId, TheDetails parent)
	{
		super(parent.tabs, recordId, parent);
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	/**
	 * The list of the item's categories. The model reads them by the item id itself, with the
	 * query creteSQL describes.
	 */
	protected TheTableModel createTableModel(String sql)
	{
		return new stockCategoryTableModel(recordId);
	}

	protected void addTabPane()
	{
		if (tabs instanceof JTabbedPane)
			((JTabbedPane) tabs).addTab(ConfigureAttr.translateCaptionFromEnglish("STOCK_CATEGORY"), null,
					listDEntryL);
	}

	protected void init()
	{
		tableName = sTableName;
		init(StockDetails.stockCategoryCStr, StockDetails.stockCategoryTypeInt, StockDetails.stockCategoryAStr,
				StockDetails.stockCategoryDfStr, StockDetails.stockCategorySlStr);
	}

	public void savePPressed(String panelName)
	{
		savePPressed(panelName, StockDetails.stockCategoryAStr, StockDetails.stockCategoryCStr, sTableName,
				sUniqueIdName);
	}

	public void L3PPressed(String panelName)
	{
		L3PPressed(panelName, sTableName, sUniqueIdName);
	}

	protected void displayDetails(String name)
	{
		displayDetails(name, StockDetails.stockCategoryNameVal, sTableName, sUniqueIdName);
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
