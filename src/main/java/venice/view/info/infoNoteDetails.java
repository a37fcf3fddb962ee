package venice.view.info;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTabbedPane;

import venice.utils.PropNames;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;
import venice.view.listDUtil;

/**
 * The notes tab of an information record of the work order type: the WrkOrderNotes rows kept
 * under the record id (Order_Number), with forms to add, change and delete a note. Fields come
 * from DefDisplAttributes (WrkOrderNotes). The form hands its record data in with setParentData.
 */
@SuppressWarnings("serial")
public class infoNoteDetails extends listDUtil
{
	static String[] listDEntryCStr;
	static String[] listDEntryTypeInt;
	static String[] listDEntryAStr;
	static String[] listDEntryDfStr;
	static String[] listDEntrySlStr;
	static Hashtable listDEntryNameVal;
	static final String sTableName = "WrkOrderNotes";
	static final String sSelectIdName = "Order_Number";
	static final String sUniqueIdName = "Record_ID";

	static
	{
		// the note's own fields: the record id and the order number are set by the tab
		listDEntryAStr = new String[] {"Note_Type", "Recorded", "Note"};
		listDEntryCStr = new String[listDEntryAStr.length];
		for (int i = 0; i < listDEntryAStr.length; i++)
		{
			String caption = ConfigureAttr.selectAttributeC(listDEntryAStr[i]);
			listDEntryCStr[i] = caption == null || caption.length() == 0 ? listDEntryAStr[i].replace('_', ' ') : caption;
		}
		listDEntryTypeInt = new String[] {"0", "2", "7"};
		listDEntryDfStr = new String[] {"", "", ""};
		listDEntrySlStr = new String[] {"", "", ""};
		listDEntryNameVal = ConfigureAttr.getAttrData1(listDEntryCStr, listDEntryAStr, listDEntryTypeInt);
	}

	public infoNoteDetails(Component tabs, String recordId)
	{
		super(tabs, recordId);
		translateTableCaptions(sTableName);
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	protected TheTableModel createTableModel(String sql)
	{
		return new NoteTableModel(sql);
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
		theEntryPanel.getTable().setupColumnZeroWidth(0);
	}

	protected String creteSQL()
	{
		return "SELECT * FROM " + sTableName + " WHERE " + sSelectIdName + "='"
				+ String.valueOf(recordId).replace("'", "''") + "' ORDER BY Record_ID";
	}

	/** The notes listed: Record_ID first, then type, date and text. */
	static class NoteTableModel extends TheTableModel
	{
		static final String[] cNamesN = {"Record_ID", "Note_Type", "Recorded", "Note"};

		NoteTableModel(String sql)
		{
			super(sql);
			sTableName = "WrkOrderNotes";
		}

		@Override
		protected void setupColumnNames()
		{
			for (String c : cNamesN)
				columnNames.add(c);
		}

		@Override
		public int getRowCount()
		{
			java.util.Vector data = (java.util.Vector) dtaList.get("Record_ID");
			return data == null ? 0 : data.size();
		}
	}
}
