package venice.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A tab of a details form that lists the entries (lines) belonging to the record shown by the
 * form, with a form to add an entry and a form to see, change or delete the entry picked in the
 * list. The list shows the rows of the subclass's table whose select id is the record id; the
 * subclass gives the fields (init), the list model (createTableModel) and its query (creteSQL),
 * and adds the tab (addTabPane).
 * <ul>
 * <li>listDEntryL: the tab; it shows the list (with noteListButtonPanel), the new-entry form
 * listDEntry (panel "NewEntryDetail") or the entry form listDEntry1 (panel "EntryDetail").</li>
 * <li>feildLHListDEntry / feildLHListDEntryDetails: the fields of the two forms by caption;
 * dtaHListDEntry: the values of the entry read from the table.</li>
 * </ul>
 */
public abstract class listDUtil extends theDetailsUtil
{
	protected Hashtable feildLHListDEntry = new Hashtable();
	protected Hashtable feildLHListDEntryDetails = new Hashtable();
	protected Hashtable dtaHListDEntry = new Hashtable();
	protected JPanel listDEntry;
	protected JPanel listDEntry1;
	protected JPanel listDEntryL;
	protected JPanel noteListButtonPanel;
	protected JPanel noteDetailButtonPanel;
	protected TheListPane theEntryPanel;

	public listDUtil(Component parent, String recordId)
	{
		this(parent, recordId, true);
	}

	public listDUtil(Component parent, String recordId, boolean readWrite)
	{
		super(parent, recordId, readWrite);
		setupTheEntries(parent);
	}

	/** theParent: the details form the tab belongs to. */
	public listDUtil(Component parent, String recordId, Object theParent)
	{
		super(parent, recordId, true);
		this.theParent = theParent;
		if (theParent instanceof TheDetails)
		{
			setParentClass((TheDetails) theParent);
		}
		setupTheEntries(parent);
	}

	private void setupTheEntries(Component parent)
	{
		if (parent instanceof JComponent)
		{
			tabs = (JComponent) parent;
		}
		init();
		theEntryPanel = new TheListPane(createTableModel(creteSQL()))
		{
			protected void runChildCommand(String in, String name)
			{
				entryId = in.split("#")[0];
				displayDetails("EntryDetail");
			}
		};
		listDEntryL = new JPanel(new BorderLayout());
		listDEntryL.setBackground(Color.WHITE);
		showTheList("EntryDetail");
		addTabPane();
	}

	/** Builds the fields and button panels, through init(String[]...) with the subclass's data. */
	protected abstract void init();

	/** The model of the list for the query sql. */
	protected abstract TheTableModel createTableModel(String sql);

	/** The query of the entries of the record. */
	protected abstract String creteSQL();

	/** The list of the entries. */
	public TheListPane getTheEntryPanel()
	{
		return theEntryPanel;
	}

	/** Puts listDEntryL on the form's tabs, under the caption of the entries' table. */
	protected void addTabPane()
	{
		if (tabs instanceof JTabbedPane)
		{
			String caption = tableName == null ? "" : ConfigureAttr.selectAttribute(tableName);
			if (caption == null || caption.length() == 0)
			{
				caption = tableName == null ? "" : tableName.replaceAll("_", " ");
			}
			((JTabbedPane) tabs).addTab(caption, null, listDEntryL);
		}
	}

	/**
	 * Builds the new-entry form, the entry form, the list buttons and the value table.
	 *
	 * @param listDEntryCStr the captions of the fields, in display order
	 * @param listDEntryTypeInt the field types
	 * @param listDEntryAStr the table columns behind the fields
	 * @param listDEntryDfStr the default values
	 * @param listDEntrySlStr the selections (combo contents) or general text
	 */
	protected void init(String[] listDEntryCStr, String[] listDEntryTypeInt, String[] listDEntryAStr,
			String[] listDEntryDfStr, String[] listDEntrySlStr)
	{
		feildLHListDEntry = new Hashtable(listDEntryCStr.length);
		dtaHListDEntry = new Hashtable(listDEntryAStr.length);
		feildLHListDEntryDetails = new Hashtable(listDEntryCStr.length);
		listDEntry = setupLPanel(listDEntryCStr, listDEntryTypeInt, feildLHListDEntry, listDEntrySlStr,
				listDEntryDfStr, "NewEntryDetail", 0);
		listDEntry1 = setupAPanel(listDEntryCStr, listDEntryTypeInt, feildLHListDEntryDetails,
				listDEntrySlStr, listDEntryDfStr, "EntryDetail", true);
		noteListButtonPanel = theListButtonPanel("EntryDetail");
		noteDetailButtonPanel = thePanelButtonPanel("EntryDetail", true);
		for (String attr : listDEntryAStr)
		{
			if (attr != null)
			{
				dtaHListDEntry.put(attr, "");
			}
		}
	}

	/** Shows the captions configured for the table on the list's headers. */
	public void translateTableCaptions(String tablename)
	{
		theEntryPanel.translateTableCaptions(tablename);
	}

	private void show(JComponent panel, boolean withListButtons)
	{
		listDEntryL.removeAll();
		if (withListButtons && noteListButtonPanel != null)
		{
			listDEntryL.add(noteListButtonPanel, BorderLayout.NORTH);
		}
		if (panel != null)
		{
			listDEntryL.add(panel, BorderLayout.CENTER);
			panel.setVisible(true);
		}
		listDEntryL.revalidate();
		listDEntryL.repaint();
	}

	protected void showTheList(String panelName)
	{
		show(theEntryPanel, true);
	}

	/** The new-entry form, emptied. */
	protected void displayNew(String panelName)
	{
		TheDetailsPane.resetFieldsToEmpty(feildLHListDEntry);
		show(listDEntry, false);
	}

	/** Shows the entry picked in the list; subclasses give their field data. */
	protected void displayDetails(String name)
	{
		show(listDEntry1, false);
	}

	/**
	 * Reads the entry picked in the list (its uniqueIdName is the list's entryId) from tableName
	 * into the entry form, nameVal giving the column behind each field.
	 */
	protected void displayDetails(String name, Hashtable nameVal, String tableName, String uniqueIdName)
	{
		if (theEntryPanel.entryId == null || theEntryPanel.entryId.length() == 0)
		{
			return;
		}
		downloadUniqueRecord(uniqueIdName, theEntryPanel.entryId, tableName, dtaHListDEntry);
		fillTheDataS(feildLHListDEntryDetails, dtaHListDEntry, nameVal);
		show(listDEntry1, false);
	}

	/** Details: the picked entry, or a new one when none is picked. */
	protected void L1PPressed(String panelName)
	{
		if (theEntryPanel.entryId != null && theEntryPanel.entryId.length() != 0)
			displayDetails(panelName);
		else
			displayNew(panelName);
	}

	/** New. */
	protected void L2PPressed(String panelName)
	{
		displayNew(panelName);
	}

	/** Back. */
	protected void A1PPressed(String panelName)
	{
		showTheList(panelName);
	}

	/** List. */
	protected void A2PPressed(String panelName)
	{
		showTheList(panelName);
	}

	/**
	 * Stores the new entry (panel "NewEntryDetail") under the record, or the changed entry picked
	 * in the list, then shows the list again.
	 *
	 * @param listDEntryAStr the table columns behind the fields
	 * @param listDEntryCStr the captions of the fields
	 * @param tableName the entries' table
	 * @param uniqueIdName the column identifying an entry
	 */
	protected void savePPressed(String panelName, String[] listDEntryAStr, String[] listDEntryCStr,
			String tableName, String uniqueIdName)
	{
		if (panelName.equals("NewEntryDetail"))
		{
			ConfigureAttr.writeTextUToDB(tableName, listDEntryAStr, listDEntryCStr, feildLHListDEntry, "",
					recordId, recordId, false, true);
		}
		else
		{
			String entryId = theEntryPanel.entryId;
			if (entryId == null || entryId.length() == 0)
			{
				return;
			}
			String sqlWhere = " WHERE " + uniqueIdName + "='" + entryId.replace("'", "''") + "' ";
			ConfigureAttr.writeTextUToDB(tableName, listDEntryAStr, listDEntryCStr,
					feildLHListDEntryDetails, sqlWhere, recordId, entryId, true, false);
		}
		refreshTheLists(panelName);
		showTheList(panelName);
	}

	/** Deletes the entry picked in the list from tableName and refreshes the list. */
	protected void L3PPressed(String panelName, String tableName, String uniqueIdName)
	{
		String entryId = theEntryPanel.entryId;
		if (entryId != null && entryId.length() > 0)
		{
			ConfigureAttr.deleteFromDB(tableName, uniqueIdName, entryId);
			theEntryPanel.entryId = "";
		}
		refreshTheLists(panelName);
	}

	/** Reads again the entries of tableName whose selectIdName is the record id. */
	protected void refreshTheLists(String panelName, String tableName, String selectIdName)
	{
		String sql = "SELECT * FROM " + tableName + " WHERE " + selectIdName + "='"
				+ String.valueOf(recordId).replace("'", "''") + "'";
		theEntryPanel.sorter = new TableSorter(createTableModel(sql));
		theEntryPanel.refreshTheList();
	}
}
