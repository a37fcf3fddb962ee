package venice.view.stock;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTabbedPane;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.TheTableModel;
import venice.view.listDUtil;

/**
 * The "Unique Numbers" tab of a stock item's details: the serial numbers of the item's units
 * (StockUniqueNumber rows), each with the order that took the unit in or out, with a form for a
 * new number and a form to change or delete the number picked in the list.
 */
@SuppressWarnings("serial")
public class stockUNumberDetails extends listDUtil
{
	static final String sTableName = "StockUniqueNumber";
	static final String sSelectIdName = "Product_ID";
	static final String sUniqueIdName = "Record_ID";
	static final String[] attrStr = {"Unique_Number", "Order_Number"};

	static String[] captions;
	static Hashtable nameVal;

	/**
	 * @param recordId the item (Product_ID of its numbers)
	 * @param parent the details form whose tabs receive the tab
	 */
	public stockUNumberDetails(String recordId, TheDetails parent)
	{
		super(parent.tabs, recordId, parent);
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	protected TheTableModel createTableModel(String sql)
	{
		return new EntryTableModel(sql, sTableName, attrStr);
	}

	protected void addTabPane()
	{
		if (tabs instanceof JTabbedPane)
			((JTabbedPane) tabs).addTab(ConfigureAttr.translateCaptionFromEnglish("UNIQUE_NUMBER"), null,
					listDEntryL);
	}

	protected void init()
	{
		tableName = sTableName;
		captions = EntryTableModel.captions(sTableName, attrStr);
		String[] types = {"0", "0"};
		nameVal = ConfigureAttr.getAttrData1(captions, attrStr, types);
		init(captions, types, attrStr, new String[] {"", ""}, new String[] {"", ""});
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

	/**
	 * The rows of an entry table of a stock item: Record_ID first (hidden, it names the entry the
	 * list opens), then the given columns under their captions.
	 */
	static class EntryTableModel extends TheTableModel
	{
		String tablename;
		String[] attrs;

		EntryTableModel(String sql, String tablename, String[] attrs)
		{
			super(new Object[] {sql, tablename, attrs});
		}

		/** The captions of the columns attrs of tablename, in the language of the program. */
		static String[] captions(String tablename, String[] attrs)
		{
			String[] out = new String[attrs.length];
			for (int i = 0; i < attrs.length; i++)
				out[i] = ConfigureAttr.translateCaptionFromEnglish(attrs[i], tablename);
			return out;
		}

		String sql;

		@Override
		protected void initO(Object object)
		{
			Object[] args = (Object[]) object;
			sql = (String) args[0];
			tablename = (String) args[1];
			attrs = (String[]) args[2];
		}

		@Override
		protected void setupColumnNames()
		{
			columnNames.add("RECORD ID");
			for (String caption : captions(tablename, attrs))
				columnNames.add(caption.toUpperCase());
		}

		@Override
		protected void downloadTheData()
		{
			Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
			dta.put("RECORD_ID", new Vector<String>());
			for (String attr : attrs)
				dta.put(attr.toUpperCase(), new Vector<String>());
			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(sql, dta);
			dtaList.clear();
			dtaList.put("RECORD_ID", dta.get("RECORD_ID"));
			String[] caps = captions(tablename, attrs);
			for (int i = 0; i < attrs.length; i++)
				dtaList.put(caps[i].toUpperCase().replace(' ', '_'), dta.get(attrs[i].toUpperCase()));
		}

		@Override
		public int getRowCount()
		{
			Vector data = dtaList.get("RECORD_ID");
			return data == null ? 0 : data.size();
		}
	}
}
