/*
 * Provides a details tab for the price levels of one product, from the ProductPriceLevels table.
 * It edits two columns, Price_Type and Price. The column captions, types and attribute data are
 * static, so they are set once by the static initialiser and shared by every instance. Each
 * instance method passes this static setup, together with the table, key and id names, to the
 * matching listDUtil method.
 */
package venice.view.stock;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTabbedPane;

import venice.utils.PropNames;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;
import venice.view.listDUtil;

@SuppressWarnings("serial")
public class StockPricesDetailsP extends listDUtil
{
	static String[] listDEntryCStr;
	static String[] listDEntryTypeInt;
	static String[] listDEntryAStr;
	static String[] listDEntryDfStr;
	static String[] listDEntrySlStr;
	static Hashtable listDEntryNameVal;
	static String      sTableName;
	static String      sSelectIdName;
	/**
	 * Record_ID is the unique key for saves and detail lookups. Product_Number links the rows to
	 * the product that is shown.
	 */
	static String      sUniqueIdName;
	
	static {initTheClass("ProductPriceLevels","ProductPriceLevels","ProductPriceLevels","Product_Number","Record_ID");}
	
	public StockPricesDetailsP(Component parent,String recordId)
	{
		super(parent,recordId);
		translateTableCaptions(sTableName);
		// Column zero is collapsed to zero width, and this is done again after each refresh.
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}
	
	protected TheTableModel createTableModel(String sql)
	{
		return new StockPricesTableModel(sql);
	}
	
	protected void addTabPane()
	{
		String shipAddressS = PropNames.getS("bt_prices");
		((JTabbedPane)tabs).addTab(shipAddressS,null,listDEntryL);
	}
	
	/**
	 * Fills the shared static fields. Calling it again changes the setup for every existing and
	 * future instance.
	 */
	public static void initTheClass(String systemName,String tableName,String tabName,String selectIdName,String uniqueIdName)
	{
		sTableName     = tableName;
		sSelectIdName  = selectIdName;
		sUniqueIdName  = uniqueIdName;
	    listDEntryCStr  = ConfigureAttr.getDetCaptionsAddS("ProductPriceLevels");
	    listDEntryAStr  = new String[]{"Price_Type","Price"};
	    // These type codes are given in the same order as listDEntryAStr, one for each column.
	    listDEntryTypeInt = new String[]{"0","4"}; 
	    listDEntryDfStr = new String[]{"",""};
	    listDEntrySlStr = new String[]{"",""};
	    listDEntryNameVal = ConfigureAttr.getAttrData1(listDEntryCStr,listDEntryAStr,listDEntryTypeInt);
	}
	
	protected void init()
	{
		tableName   = "ProductPriceLevels";
		init(listDEntryCStr,listDEntryTypeInt,listDEntryAStr,listDEntryDfStr,listDEntrySlStr); 
	}
	
	public void savePPressed(String panelName)
	{
		savePPressed(panelName,listDEntryAStr,listDEntryCStr,sTableName,sUniqueIdName);
	}
	
	public void L3PPressed(String panelName) 
	{
		 L3PPressed(panelName,sTableName,sUniqueIdName);
	}
	
	protected void displayDetails(String name)
	{
		displayDetails(name,listDEntryNameVal,sTableName,sUniqueIdName);
	}
	
	public void refreshTheLists(String panelName)
	{
		refreshTheLists(panelName,sTableName,sSelectIdName);
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}
	
	protected void fillTheDataS(Hashtable feildLHListDEntryDetails, Hashtable dtaHListDEntry)
	{
		fillTheDataS(feildLHListDEntryDetails,dtaHListDEntry,listDEntryNameVal);
	}
	
	/**
	 * Selects the price rows of the current product. For example, a recordId of "P100" gives
	 * SELECT * FROM ProductPriceLevels WHERE Product_Number='P100'.
	 */
	protected String creteSQL()
	{
		return "SELECT * FROM "+sTableName+"  WHERE "+sSelectIdName+"='"+recordId+"'";
	}

}
