package venice.view.wrkOrder;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.table.TableColumn;

import venice.db.ModelDB;
import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;
import venice.view.listDUtil;

/**
 * What the line tabs of a project (labour, inventory, equipment) share: the lines of one table
 * kept under the project's order number (Order_Number), listed with Record_ID first (hidden),
 * with the forms to add, change and delete a line. A change is posted to the project: its cost
 * (labour hours times rate plus inventory quantity times price) is written to the project's
 * header, the parent's data and the parent form's cost field.
 */
@SuppressWarnings("serial")
abstract class wrkOrderLinesDetails extends listDUtil
{
	static final String ID_NAME = "Record_ID";
	static final String SELECT_ID_NAME = "Order_Number";

	wrkOrderLinesDetails(Component tabs, String recordId, Object parent)
	{
		super(tabs, recordId, parent);
		hideRecordId();
	}

	/** Gives the first column (Record_ID, what a row opens) no width. */
	void hideRecordId()
	{
		if (theEntryPanel.getTable() == null || theEntryPanel.getTable().getColumnModel().getColumnCount() == 0)
			return;
		TableColumn column = theEntryPanel.getTable().getColumnModel().getColumn(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);
		column.setPreferredWidth(0);
	}

	/** The table of the lines. */
	abstract String lineTable();

	/** The caption of the tab. */
	abstract String tabTitle();

	/** The columns of a line shown in the forms (after Record_ID and Order_Number). */
	abstract String[] lineAttrs();

	/** The field types of lineAttrs (ConfigureAttr codes). */
	abstract String[] lineTypes();

	/** The selections of lineAttrs: "a#b" lists for combos, "HIDDEN" for a field not shown. */
	abstract String[] lineSelections();

	/** The captions of lineAttrs: the configured caption of the column, or its name. */
	String[] lineCaptions()
	{
		String[] attrs = lineAttrs();
		String[] out = new String[attrs.length];
		for (int i = 0; i < attrs.length; i++)
		{
			String caption = ConfigureAttr.selectAttributeC(attrs[i]);
			out[i] = caption == null || caption.length() == 0 ? attrs[i].replace('_', ' ').trim() : caption;
		}
		return out;
	}

	protected TheTableModel createTableModel(String sql)
	{
		return new LinesTableModel(sql);
	}

	protected void addTabPane()
	{
		if (tabs instanceof JTabbedPane)
			((JTabbedPane) tabs).addTab(tabTitle(), null, listDEntryL);
	}

	protected void init()
	{
		tableName = lineTable();
		String[] defaults = new String[lineAttrs().length];
		for (int i = 0; i < defaults.length; i++)
			defaults[i] = "";
		init(lineCaptions(), lineTypes(), lineAttrs(), defaults, lineSelections());
	}

	/** The values of the form's fields by column. */
	Hashtable<String, String> formValues(Hashtable fields)
	{
		String[] attrs = lineAttrs();
		String[] captions = lineCaptions();
		Hashtable<String, String> values = new Hashtable<String, String>();
		for (int i = 0; i < attrs.length; i++)
		{
			String value = ConfigureAttr.getFieldData(fields.get(captions[i]));
			values.put(attrs[i], value == null ? "" : value);
		}
		return values;
	}

	/**
	 * Stores the new line (panel "NewEntryDetail") under the project, or the changed line picked
	 * in the list, posts the change to the project and shows the list again.
	 */
	protected void savePPressed(String panelName)
	{
		if (recordId == null || recordId.length() == 0)
			return;
		if (panelName.equals("NewEntryDetail"))
		{
			Hashtable<String, String> values = formValues(feildLHListDEntry);
			values.put(SELECT_ID_NAME, recordId);
			ModelDB.insert(lineTable(), values);
		}
		else
		{
			String entryId = theEntryPanel.entryId;
			if (entryId == null || entryId.length() == 0)
				return;
			Hashtable<String, String> values = formValues(feildLHListDEntryDetails);
			values.put(SELECT_ID_NAME, recordId);
			values.put(ID_NAME, entryId);
			ModelDB.write(lineTable(), values, ID_NAME);
		}
		postToProject();
		refreshTheLists(panelName);
		showTheList(panelName);
	}

	/** Deletes the line picked in the list and posts the change to the project. */
	protected void L3PPressed(String panelName)
	{
		L3PPressed(panelName, lineTable(), ID_NAME);
		postToProject();
	}

	protected void displayDetails(String name)
	{
		displayDetails(name, ConfigureAttr.getAttrData1(lineCaptions(), lineAttrs(), lineTypes()), lineTable(), ID_NAME);
	}

	protected void refreshTheLists(String panelName)
	{
		refreshTheLists(panelName, lineTable(), SELECT_ID_NAME);
		hideRecordId();
	}

	protected String creteSQL()
	{
		return "SELECT * FROM " + lineTable() + " WHERE " + SELECT_ID_NAME + "='"
				+ String.valueOf(recordId).replace("'", "''") + "' ORDER BY " + ID_NAME;
	}

	/**
	 * The cost of the project: its labour (hours times rate) and the inventory it uses
	 * (quantity times price).
	 */
	static double projectCost(String recordId)
	{
		double cost = 0;
		for (Hashtable<String, String> row : ModelDB.selectRows(
				"SELECT Hours, Rate FROM WrkOrderLabor WHERE Order_Number=?", recordId))
			cost += NumberUtils.stringToMoney(row.get("HOURS")) * NumberUtils.stringToMoney(row.get("RATE"));
		for (Hashtable<String, String> row : ModelDB.selectRows(
				"SELECT Quantity, Price FROM WrkOrderInventory WHERE Order_Number=?", recordId))
			cost += NumberUtils.stringToMoney(row.get("QUANTITY")) * NumberUtils.stringToMoney(row.get("PRICE"));
		return cost;
	}

	/** Writes the project's cost to its header, to the parent's data and to its cost field. */
	void postToProject()
	{
		double costD = projectCost(recordId);
		// the database takes the plain number, the forms show it in the money format
		ModelDB.update("UPDATE OrdHeader SET Cost=? WHERE Order_Number=? AND Order_Type_Qualifier IN "
				+ wrkOrderListFrame.PROJECT_TYPES, String.format(java.util.Locale.US, "%.2f", costD), recordId);
		String cost = NumberUtils.showMoney(costD);
		if (parentDataHash != null)
			parentDataHash.put("Cost", cost);
		if (parentClass instanceof WrkOrderDetails && ((WrkOrderDetails) parentClass).costF != null)
			((WrkOrderDetails) parentClass).costF.setText(cost);
	}

	/** The lines of a query on one line table: RECORD_ID, then its columns but Order_Number. */
	static class LinesTableModel extends TheTableModel
	{
		String[] attrs;
		String table;

		LinesTableModel(String sql)
		{
			super(sql);
			sTableName = table;
		}

		String caption(String attr)
		{
			if (attr.equals("RECORD_ID"))
				return attr;
			return ConfigureAttr.translateCaptionFromEnglish(attr, table).trim().toUpperCase();
		}

		/** Columns come from the query's table: its columns but Order_Number, Record_ID first. */
		@Override
		protected void setupColumnNames()
		{
		}

		@Override
		protected void downloadTheData(String query)
		{
			// the table and the columns are known from the query, as the constructor of
			// TheTableModel loads the data before the fields of this class are set
			table = tableOf(query);
			Vector<String> cols = UseDB.getTableAttrs(table);
			Vector<String> names = new Vector<String>();
			names.add("RECORD_ID");
			for (String col : cols)
				if (!col.equalsIgnoreCase("RECORD_ID") && !col.equalsIgnoreCase(SELECT_ID_NAME))
					names.add(col.toUpperCase());
			attrs = names.toArray(new String[0]);
			columnNames.clear();
			for (String attr : attrs)
				columnNames.add(caption(attr));
			Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
			initDataSetU(attrs, dta);
			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(query, dta);
			Hashtable<String, String> map = new Hashtable<String, String>();
			for (String attr : attrs)
				map.put(attr, caption(attr).replace(' ', '_'));
			mapToObject(dta, dtaList, map, false);
		}

		/** The table named after FROM in the query. */
		static String tableOf(String query)
		{
			String[] words = query.trim().split("\\s+");
			for (int i = 0; i < words.length - 1; i++)
				if (words[i].equalsIgnoreCase("FROM"))
					return words[i + 1];
			return "";
		}

		@Override
		public int getRowCount()
		{
			Vector data = dtaList.get("RECORD_ID");
			return data == null ? 0 : data.size();
		}
	}
}
