package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TableSorter;
import venice.view.TheDetailsPane;
import venice.view.TheListPane;
import venice.view.TheTableModel;

/**
 * What the organizer's list-and-form screens share (contacts, tasks, notes, project stages,
 * events): the list of the rows of one table keyed by Record_ID, a form for a new row and a
 * form for the row chosen in the list, with the fields that DefDisplAttributes gives for the
 * table. The subclasses name the table and the rows listed, and add their own buttons and tabs.
 */
@SuppressWarnings("serial")
abstract class organizerTableDetails extends TheDetailsPane {

	protected String[] cStr;
	protected String[] typeStr;
	protected String[] aStr;
	protected String[] dfStr;
	protected String[] slStr;
	protected Hashtable nameVal;

	protected Hashtable feildLHNew;
	protected Hashtable feildLHDetails;
	protected Hashtable dtaH = new Hashtable();

	protected JPanel listL;
	protected JPanel newPanel;
	protected JPanel detailsPanel;
	protected JPanel listButtonPanel;
	protected TheListPane listPane;
	protected String panelNameS;
	protected Color color = new Color(100, 100, 100);
	// true while the new-row form is shown, false while a chosen row's form is
	protected boolean newRecord = true;

	protected organizerTableDetails(String recordId, Object parent) {
		super(recordId, parent);
	}

	/** The content replaces the base's tab pane. */
	protected JComponent createTabs() {
		tabs = new JPanel(new BorderLayout());
		return tabs;
	}

	/**
	 * Builds the screen: table is the table, detPane/detTab name its fields in DefDisplAttributes
	 * and panelName the screen (for the button handlers).
	 */
	protected void build(String table, String detPane, String detTab, String panelName) {
		tableNameS = table;
		keyAttrNameS = "Record_ID";
		panelNameS = panelName;
		cStr = ConfigureAttr.getDetCaptionsS(detPane, detTab);
		typeStr = ConfigureAttr.getDTypeS(detPane, detTab);
		aStr = ConfigureAttr.getDetAttrsS(table, detTab);
		dfStr = ConfigureAttr.getDDefaultsS(detPane, detTab);
		slStr = ConfigureAttr.getDSelectionS(detPane, detTab);
		nameVal = ConfigureAttr.getAttrData(detPane, detTab);

		feildLHNew = new Hashtable();
		feildLHDetails = new Hashtable();
		newPanel = setupAPanelK(cStr, typeStr, feildLHNew, slStr, dfStr, panelName, false);
		detailsPanel = detailsPanel(setupLPanelK(cStr, typeStr, feildLHDetails, slStr, dfStr, panelName, 0));
		listButtonPanel = theListButtonPanel(panelName);
		listButtonPanel.setBackground(color);

		listPane = new TheListPane(createTableModel()) {
			protected void runChildCommand(String in, String name) {
				// the row comes as "recordId#value#...": the record id is the first column
				entryId = in.split("#", -1)[0];
				organizerTableDetails.this.displayDetails(panelNameS);
			}
		};
		listPane.setupColumnWidth("Record ID", 0);
		listL = setupListEmbedPanel(listPane, listButtonPanel, panelName);
		((JPanel) tabs).add(listL, BorderLayout.CENTER);
	}

	/** The form of a chosen row as it is shown; subclasses may put it among tabs. */
	protected JPanel detailsPanel(JPanel form) {
		return form;
	}

	/** The rows listed. */
	protected abstract TheTableModel createTableModel();

	/** The record id of the row chosen in the list. */
	protected String selectedId() {
		return listPane.entryId;
	}

	public void refreshTheLists(String panelName) {
		listPane.sorter = new TableSorter(createTableModel());
		listPane.refreshTheList();
		listPane.setupColumnWidth("Record ID", 0);
	}

	protected void showTheList(String panelName) {
		hideShow(listL, detailsPanel, newPanel, listPane);
		listButtonPanel.setVisible(true);
	}

	protected void displayNew(String panelName) {
		hideShow(listL, listPane, detailsPanel, newPanel);
		listButtonPanel.setVisible(false);
		resetFieldsToEmpty(feildLHNew);
		newRecord = true;
	}

	protected void displayDetails(String panelName) {
		String id = selectedId();
		if (id == null || id.length() == 0) {
			displayNew(panelName);
			return;
		}
		hideShow(listL, listPane, newPanel, detailsPanel);
		listButtonPanel.setVisible(false);
		newRecord = false;
		loadRecord(id);
		fillTheDataS(feildLHDetails, dtaH, nameVal);
	}

	/** Reads row id into dtaH (column name to value). */
	protected boolean loadRecord(String id) {
		dtaH.clear();
		Vector<String> cols = columns();
		StringBuilder sql = new StringBuilder("SELECT ");
		for (int i = 0; i < cols.size(); i++)
			sql.append(i > 0 ? ", " : "").append(cols.elementAt(i));
		sql.append(" FROM ").append(tableNameS).append(" WHERE Record_ID=?");
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql.toString(), id);
		if (rows.isEmpty())
			return false;
		Vector<String> row = rows.elementAt(0);
		for (int i = 0; i < cols.size(); i++)
			dtaH.put(cols.elementAt(i), row.elementAt(i) == null ? "" : row.elementAt(i));
		return true;
	}

	/** The table's columns behind the fields. */
	protected Vector<String> columns() {
		Vector<String> out = new Vector<String>();
		for (int i = 0; i < aStr.length && aStr[i] != null; i++)
			out.add(aStr[i]);
		return out;
	}

	/** The values of the form's fields, by column name. */
	protected Hashtable<String, String> formData(Hashtable fields) {
		Hashtable<String, String> out = new Hashtable<String, String>();
		for (int i = 0; cStr[i] != null && i < aStr.length && aStr[i] != null; i++) {
			String v = ConfigureAttr.getFieldData(fields.get(cStr[i]));
			out.put(aStr[i], v == null ? "" : v);
		}
		return out;
	}

	/** Inserts data (column name to value) as a new row. */
	protected boolean insertRecord(Hashtable<String, String> data) {
		Vector<String> cols = new Vector<String>(data.keySet());
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(tableNameS).append(" (");
		StringBuilder marks = new StringBuilder();
		String[] values = new String[cols.size()];
		for (int i = 0; i < cols.size(); i++) {
			sql.append(i > 0 ? ", " : "").append(cols.elementAt(i));
			marks.append(i > 0 ? ", ?" : "?");
			values[i] = data.get(cols.elementAt(i));
		}
		sql.append(") VALUES (").append(marks).append(")");
		UseDB.getInstance(Utils.dbName);
		return UseDB.updateP(sql.toString(), values);
	}

	/** Writes data (column name to value) over row id. */
	protected boolean updateRecord(String id, Hashtable<String, String> data) {
		Vector<String> cols = new Vector<String>(data.keySet());
		StringBuilder sql = new StringBuilder("UPDATE ").append(tableNameS).append(" SET ");
		String[] values = new String[cols.size() + 1];
		for (int i = 0; i < cols.size(); i++) {
			sql.append(i > 0 ? ", " : "").append(cols.elementAt(i)).append("=?");
			values[i] = data.get(cols.elementAt(i));
		}
		sql.append(" WHERE Record_ID=?");
		values[cols.size()] = id;
		UseDB.getInstance(Utils.dbName);
		return UseDB.updateP(sql.toString(), values);
	}

	/** Saves the new-row form (a new row) or the chosen row's form (over that row). */
	protected void savePPressed(String panelName) {
		saveRecord();
		refreshTheLists(panelName);
		showTheList(panelName);
	}

	/** Writes the form shown; returns the values written (column name to value). */
	protected Hashtable<String, String> saveRecord() {
		Hashtable<String, String> data;
		if (newRecord) {
			data = formData(feildLHNew);
			beforeSave(data, null);
			insertRecord(data);
		} else {
			data = formData(feildLHDetails);
			beforeSave(data, selectedId());
			updateRecord(selectedId(), data);
		}
		return data;
	}

	/** Completes data before it is written (id is null for a new row). */
	protected void beforeSave(Hashtable<String, String> data, String id) {
		data.remove("Record_ID");
	}

	/** Deletes the chosen row. */
	protected void L3PPressed(String panelName) {
		String id = selectedId();
		if (id != null && id.length() > 0) {
			UseDB.getInstance(Utils.dbName);
			UseDB.updateP("DELETE FROM " + tableNameS + " WHERE Record_ID=?", id);
			listPane.entryId = "";
		}
		refreshTheLists(panelName);
	}

	/** Prints the chosen row. */
	protected void A4PPressed(String panelName) {
		printDetailsR("detailsReport", aStr, null, dtaH);
	}

	/**
	 * The rows of a table that a screen lists: the record id (hidden) first, then the columns
	 * cols under captions; where is the rest of the query after the table's name (WHERE ...
	 * ORDER BY ...) with its ? values in params.
	 */
	static class RecordTableModel extends TheTableModel {
		// the list being built, read by the base constructor's calls
		static String[] pendingCaptions;
		static String[] pendingCols;
		static String[] pendingParams;

		RecordTableModel(String table, String[] captions, String[] cols, String where, String... params) {
			super(prepare(table, captions, cols, where, params));
			sTableName = table;
		}

		static String prepare(String table, String[] captions, String[] cols, String where, String[] params) {
			pendingCaptions = captions;
			pendingCols = cols;
			pendingParams = params;
			StringBuilder sql = new StringBuilder("SELECT Record_ID");
			for (int i = 0; i < cols.length; i++)
				sql.append(", ").append(cols[i]);
			sql.append(" FROM ").append(table).append(' ').append(where == null ? "" : where);
			return sql.toString();
		}

		protected void setupColumnNames() {
			columnNames.add("Record ID");
			for (int i = 0; i < pendingCaptions.length; i++)
				columnNames.add(pendingCaptions[i]);
		}

		protected void downloadTheData(String query) {
			UseDB.getInstance(Utils.dbName);
			Vector<Vector<String>> rows = UseDB.selectP(query, pendingParams);
			for (int c = 0; c < columnNames.size(); c++) {
				Vector<String> col = new Vector<String>();
				for (Vector<String> row : rows)
					col.add(row.elementAt(c) == null ? "" : row.elementAt(c));
				dtaList.put(columnNames.elementAt(c).replace(' ', '_'), col);
			}
		}

		public int getRowCount() {
			Vector data = (Vector) dtaList.get("Record_ID");
			return data == null ? 0 : data.size();
		}
	}
}
