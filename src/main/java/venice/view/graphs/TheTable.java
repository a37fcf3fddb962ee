package venice.view.graphs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import venice.view.ConfigureAttr;
import venice.view.RenderedTable;
import venice.view.editTableModel;
import venice.view.utils.AComboBox;

/**
 * The line table of a document form (the lines of an invoice, a quotation, a cheque): a JTable
 * over an editTableModel whose column 0 is picked from a combo of idName values of tableName,
 * the columns named in editNames being typed in. Subclasses give the model (createDataModel) and
 * store the lines (saveTheData).
 */
public abstract class TheTable extends JPanel {

	public JTable tableView;

	protected String idName = "PRODUCT_NAME";
	protected String tableName = "CatProduct";

	public editTableModel dataModel;

	protected String[] names; // the columns shown
	protected String[] editNames; // the columns typed in
	protected GraphDetails parent;
	protected boolean isEditable = true;
	protected String recordId;
	protected int[] width;
	protected TableRowSorter sorter;
	public Color tableColor = new Color(204, 204, 214);

	public TheTable(GraphDetails parent, String tableName, String idName, String[] names,
			String[] editNames, boolean isEditable, int[] width) {
		super(new BorderLayout());
		this.parent = parent;
		this.tableName = tableName;
		this.idName = idName;
		this.names = names;
		this.editNames = editNames;
		this.isEditable = isEditable;
		this.width = width;
		recordId = parent.recordId;
		init();
	}

	public TheTable(GraphDetails parent, String tableName, String idName, String[] names,
			String[] editNames, boolean isEditable) {
		super(new BorderLayout());
		this.parent = parent;
		this.tableName = tableName;
		this.idName = idName;
		this.names = names;
		this.editNames = editNames;
		this.isEditable = isEditable;
		recordId = parent.recordId;
		init();
	}

	public TheTable(GraphDetails parent, String tableName, String idName, String[] names,
			String[] editNames) {
		super(new BorderLayout());
		this.parent = parent;
		this.tableName = tableName;
		this.idName = idName;
		this.names = names;
		this.editNames = editNames;
		recordId = parent.recordId;
		// A table bound to an existing record is read-only unless a subclass says otherwise.
		if (recordId != null) {
			isEditable = false;
		}
		init();
	}

	protected void init() {
		JScrollPane tableAggregate = createTable(recordId);
		tableAggregate.getViewport().setBackground(Color.WHITE);
		tableAggregate.setBorder(new EmptyBorder(0, 0, 0, 0));
		add(tableAggregate, BorderLayout.CENTER);
	}

	/** The model of the lines of the record (null for a new record). */
	public abstract editTableModel createDataModel(String recordId);

	/** Stores the lines under the record. */
	public abstract void saveTheData(String recordId, boolean isSale);

	public JComboBox createComboBox() {
		return new JComboBox();
	}

	/**
	 * The editor of column 0: picking a key fills the line being edited from its record (a new
	 * line when it is the last one), then puts the cursor back on column 0.
	 */
	public JComboBox createTheComboBox() {
		final JComboBox comboBox = createComboBox();
		comboBox.setEditable(true);
		// An AComboBox fills itself from its own model.
		if (!(comboBox instanceof AComboBox)) {
			Vector keys = dataModel.seletKeyValues(idName, tableName);
			comboBox.addItem("");
			for (int i = 0; i < keys.size(); i++) {
				String str = (String) keys.elementAt(i);
				if (str != null && str.length() != 0)
					comboBox.addItem(str);
			}
		}

		comboBox.addItemListener(new ItemListener() {
			// setValueAt and setSelectedItem below fire the listener again: this flag stops it
			// re-entering.
			boolean notEntered = true;

			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED || !notEntered) {
					return;
				}
				notEntered = false;
				String key = (String) e.getItem();
				int row = tableView.getEditingRow();
				if (row == -1) {
					notEntered = true;
					return;
				}
				dataModel.fillDataRow(key, row);
				// An emptied key removed the line: show the key the row now holds.
				boolean erase = false;
				String data = (String) comboBox.getSelectedItem();
				if (data == null || data.trim().length() == 0) {
					data = row < dataModel.getRowCount() ? (String) dataModel.getValueAt(row, 0) : "";
					erase = true;
				}
				if (row < tableView.getRowCount()) {
					tableView.setValueAt(data, row, 0);
				}
				if (erase)
					tableView.clearSelection();
				comboBox.setSelectedItem(data);
				comboBox.repaint();
				updateParent();
				notEntered = true;
				if (editNames.length > 0 && row < tableView.getRowCount()) {
					tableView.setEditingRow(row);
					tableView.setEditingColumn(0);
					tableView.editCellAt(row, 0);
					tableView.repaint();
				}
				repaint();
			}
		});
		return comboBox;
	}

	public JScrollPane createTable(String recordId) {
		return createTable(recordId, true);
	}

	/**
	 * Builds the model and the table; sortable: the headers sort the lines (only for tables not
	 * edited through the key combo, whose rows must stay the model's rows).
	 */
	public JScrollPane createTable(String recordId, boolean sortable) {
		dataModel = createDataModel(recordId);
		// A new record gets its empty line from the model; an existing editable one gets it here.
		if (isEditable && recordId != null) {
			dataModel.addEmptyLine();
		}

		tableView = new RenderedTable(dataModel) {

			public void updateRenderers() {
				Color color = tableColor, fcolor = new Color(0, 0, 0);
				TableColumnModel colModel = getColumnModel();
				for (int i = 0; i < colModel.getColumnCount(); i++) {
					TableColumn column = colModel.getColumn(i);
					column.setCellRenderer(new LineCellRenderer(fcolor, color, 2));
				}
			}

			public void editingStopped(ChangeEvent e) {
				// The value goes to the model before updateParent reads the lines.
				Object value = ((DefaultCellEditor) e.getSource()).getCellEditorValue();
				setValueAt(value, getEditingRow(), getEditingColumn());
				updateParent();
				super.editingStopped(e);
			}
		};

		if (width != null && width.length > 0) {
			// width[i] sizes names[i+1]; a width of 0 hides that column.
			int sz = Math.min(width.length, names.length - 1);
			for (int i = 0; i < sz; i++) {
				TableColumn tc = tableView.getColumn(names[i + 1]);
				if (width[i] > 0) {
					tc.setMaxWidth(width[i]);
					tc.setPreferredWidth(width[i]);
				} else
					tableView.removeColumn(tc);
			}
		}
		tableView.setRowHeight(20);
		translateTableCaptions();
		if (sortable) {
			sorter = new TableRowSorter(dataModel);
			tableView.setRowSorter(sorter);
		}

		JComboBox comboBox = createTheComboBox();
		TableColumn comboBoxColumn = tableView.getColumnModel().getColumn(0);
		if (isEditable) {
			comboBoxColumn.setCellEditor(new DefaultCellEditor(comboBox));
		}

		return new JScrollPane(tableView, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	/** Headers show the configured caption of each column, or its name without underscores. */
	protected void translateTableCaptions() {
		TableColumnModel colModel = tableView.getColumnModel();
		for (int i = 0; i < colModel.getColumnCount(); i++) {
			TableColumn column = colModel.getColumn(i);
			String name = dataModel.getColumnName(column.getModelIndex()).replaceAll(" ", "_");
			String caption = ConfigureAttr.selectAttribute(name);
			if (caption == null || caption.length() == 0) {
				caption = name.replaceAll("_", " ");
			}
			column.setHeaderValue(caption);
		}
	}

	/** After a line was added from outside: the cursor goes to column 0 of the empty last line. */
	public void updateDataRow() {
		tableView.clearSelection();
		updateParent();
		int row = tableView.getRowCount() - 1;
		if (isEditable && row >= 0) {
			tableView.editCellAt(row, 0);
			tableView.repaint();
		}
		repaint();
	}

	/** Called after each change of the lines: the form shows them again. */
	public void updateParent() {
		parent.validate();
		parent.repaint();
	}
}
