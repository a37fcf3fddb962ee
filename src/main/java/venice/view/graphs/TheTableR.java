/*
 * A Swing panel that wraps a sortable, editable JTable whose model comes from the overridable
 * createDataModel. Each constructor stores its settings and calls init, which runs createTable.
 * createTable builds the model and table, applies column widths and header captions, installs a
 * row sorter, puts a combo box editor on column 0 and then calls setCellEditors. Choosing a key in
 * that combo box makes the model fill the edited row. Finished edits go through updateParent;
 * updateParent, setCellEditors and saveTheData are empty here.
 */
package venice.view.graphs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import venice.view.ConfigureAttr;
import venice.view.EditTableModelR;
import venice.view.RenderedTable;
import venice.view.utils.AComboBox;

/**
 * This class implements a generic JTable, configurable to be
 * filled with any set of columns desired.
 */
public class TheTableR extends JPanel {

	// tabla principal
	public JTable tableView;

	// Infos para auto-llenado del nombre del item
	protected String idName = "PRODUCT_NAME";
	/**
	 * Passed with idName to seletKeyValues to load the key list for the column 0 combo box.
	 */
	protected String tableName = "CatProduct";

	public EditTableModelR dataModel;

	/**
	 * Entry i+1 is the column identifier that width[i] applies to; names[0] never gets a width.
	 */
	protected String[] names; // aggregate names from DB view
	protected String[] editNames; // params in Query
	protected GraphDetails parent;
	/**
	 * When false, column 0 gets no combo editor and createTable adds no empty line.
	 */
	boolean isEditable = true;
	String recordId;
	/**
	 * A value of zero or less removes the matching column from the view.
	 */
	int[] width;
	public Color tableColor = new Color(204, 204, 214);

	/**
	 * Uses the caller's editability, whatever recordId is.
	 */
	public TheTableR(GraphDetails parent, String tableName, String idName, String[] names,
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

	
	/**
	 * Leaves width null, so createTable applies no column widths.
	 */
	public TheTableR(GraphDetails parent, String tableName, String idName, String[] names,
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

	/**
	 * Editable only when the parent has no recordId. For example, recordId "7" makes isEditable
	 * false, so no empty line is added and column 0 has no combo editor.
	 */
	public TheTableR(GraphDetails parent, String tableName, String idName, String[] names,
			String[] editNames) {
		super(new BorderLayout());
		this.parent = parent;
		this.tableName = tableName;
		this.idName = idName;
		this.names = names;
		this.editNames = editNames;

		recordId = parent.recordId;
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

	/**
	 * createTable calls methods on the returned model, so this null default makes createTable
	 * throw a NullPointerException.
	 */
	public EditTableModelR createDataModel(String recordId) {
		return null;
	}

	
	public void saveTheData(String recordId) {

	}


	/**
	 * If an override returns an AComboBox, createTheComboBox does not fill it with keys.
	 */
	public  JComboBox createComboBox() {
		JComboBox comboBox = new JComboBox();
		return comboBox;
	}
	

	
	public JComboBox createTheComboBox() {
		JComboBox comboBox = createComboBox();

		comboBox.setEditable(true);

		// Adds a blank first entry, then each non-empty key. For example, keys ["A","","B"] give
		// the items "", "A", "B".
		if (!(comboBox instanceof AComboBox)) {
			Vector keys = dataModel.seletKeyValues(idName, tableName);
			comboBox.addItem("");
			for (int i = 0; i < keys.size(); i++) {
				String str = (String) keys.elementAt(i);
				if (str.length() != 0)
					comboBox.addItem(str);
			}
		}

		comboBox.addItemListener(new ItemListener() {
			// estos son para evitar la doble entrada del itemStateChanged. del
			// doble letter
			boolean notEntered = true;

			public void itemStateChanged(ItemEvent e) {

				if (e.getStateChange() == ItemEvent.SELECTED && notEntered) {

					notEntered = false; // evitar doble llamada

					String key = (String) e.getItem();
					// Row that is being currently edited:

					int row = tableView.getEditingRow();

					// A selection made while no cell is being edited has no row, so the flag is
					// reset and nothing happens.
					if (row == -1) {
						notEntered = true;
						return;
					}

					dataModel.fillDataRow(key, row);

					// Fairy tail to get bombo text: (if edit control is
					// cleaned in datamodel.fillRow, then recuperating to base
					// col=0)
					boolean erase = false;
					String data = (String) comboBox.getSelectedItem();
					// A blank selection means the model left column 0 empty, so the model's column
					// 0 value is written back and the selection is cleared.
					if (data.trim().length() == 0) {
						data = (String) dataModel.getValueAt(row, 0);
						erase = true;
					} else {
						erase = false;
					}

					tableView.setValueAt(data, row, 0);

					if (erase)
						tableView.clearSelection();

					comboBox.setSelectedItem(data);
					comboBox.repaint();
					updateParent();

					// Add: set cell in column 0 for editing.
					notEntered = true;
					// Restarts editing of column 0 on the same row, so the combo box stays open
					// for the next entry.
					if (editNames.length > 0) {

						String name = editNames[0];

						int col = 0;

						tableView.setEditingRow(row);
						tableView.setEditingColumn(col);
						tableView.editCellAt(row, col);
						tableView.repaint();

					}

					repaint();
				}
			}
		});

		return comboBox;
	}


	public JScrollPane createTable(String recordId) {

		dataModel = createDataModel(recordId);
		// Adds a blank row for new input, but only for an editable table tied to a record.
		if (isEditable && recordId != null) {
			dataModel.addEmptyLine();
		}

		tableView = new RenderedTable(dataModel) {

			// Gives every column a LineCellRenderer with black text and tableColor.
			public void updateRenderers() {

				Color color = tableColor, fcolor = new Color(0, 0, 0);

				TableColumnModel colModel = getColumnModel();
				for (int i = 0; i < colModel.getColumnCount(); i++) {
					TableColumn column = colModel.getColumn(i);
					column.setCellRenderer(new LineCellRenderer(fcolor, color, 2));
				}
			};

			// Every cell editor must be a DefaultCellEditor, or this cast fails. The value is
			// written before super.editingStopped removes the editor, and only then is
			// updateParent told.
			public void editingStopped(ChangeEvent e) {

				// Update table model (mas)
				Object value = ((DefaultCellEditor) e.getSource()).getCellEditorValue();

				setValueAt(value, getEditingRow(), getEditingColumn());

				updateParent();

				super.editingStopped(e);
			}

		};

		dataModel.addTableModelListener(tableView);


		
		tableView.setShowVerticalLines(true);
		tableView.setShowHorizontalLines(true);
		tableView.setCellSelectionEnabled(true);
		tableView.setIntercellSpacing(new Dimension(2, 1));
		tableView.getTableHeader().setReorderingAllowed(false);
		tableView.getTableHeader().setBackground(new Color(50, 50, 50));
		tableView.getTableHeader().setFont(new Font("Areal", Font.BOLD, 12));
		tableView.getTableHeader().setForeground(Color.WHITE);

		tableView.setAutoCreateRowSorter(false);

		tableView.setBorder(new EmptyBorder(0, 0, 0, 0));

		// Column widths for names[1..]; a non-positive width hides the column
		if (width != null && width.length>0) {
			// For example, names of length 4 and width {80,0,50} give sz=3: "names[1]" gets 80,
			// "names[2]" is removed and "names[3]" gets 50. getColumn throws
			// IllegalArgumentException for a name with no column.
			int sz = Math.min(width.length, names.length-1);
			for (int i = 0; i < sz; i++) {
				String name = names[i+1];
				TableColumn tc = tableView.getColumn(name);
				if (width[i]>0){
					tc.setMaxWidth(width[i]);
					tc.setPreferredWidth(width[i]);
				}
				else
					tableView.removeColumn(tc);
			}
		}

		tableView.setRowHeight(20);
		
		
		// translateTableCaptions relabels the headers and installs this sorter; the next line
		// installs it again.
		TableRowSorter sorter = new TableRowSorter(dataModel); 
		translateTableCaptions(sorter);
		tableView.setRowSorter(sorter);

		
		new DefaultTableCellRenderer() {
			public void setValue(Object value) {
				super.setValue(value);
			}
		};
		
		// defining comboBox for column 0.

		JComboBox comboBox = createTheComboBox();
		// File combo (edit) col. 0
		TableColumn comboBoxColumn = tableView.getColumnModel().getColumn(0);
		// The combo box is always built and filled, but it becomes the column 0 editor only when
		// the table is editable.
		if (isEditable) {
			comboBoxColumn.setCellEditor(new DefaultCellEditor(comboBox));
		}

		// Config Cells Editors set at subclasses
		int sz = editNames.length;
		// Runs after the column 0 editor is set, so a subclass can replace it.
		setCellEditors();
		
		JScrollPane scrollpane = new JScrollPane(tableView, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		return scrollpane;
	}


	// Traductor de los nombre de columna a captions:
	protected void translateTableCaptions(TableRowSorter sorter) {

		// Captions are taken in model column order and set by position on the first min(view
		// columns, captions) view columns.
		Vector<String> captions = getTableCaptionsList(dataModel);

		String colNameStr[] = dataModel.getcNames();
		Vector<String> names = new Vector<String>();
		for (int i = 0; i < colNameStr.length; i++) {
			names.add(colNameStr[i]);
		}

		int sz = tableView.getColumnCount();

		if (captions != null) {
			sz = Math.min(sz, captions.size());
			for (int i = 0; i < sz; i++) {
				String caption = captions.get(i);
				tableView.getColumnModel().getColumn(i).setHeaderValue(caption); // cName change.
			}
			
		}
		
		tableView.setRowSorter(sorter);
		

	}

	// Si no encuentra el caption devuelve el nombre de columna de
	// la data base (reemplazando solo caracter _ por espacio - blank) .
	public Vector<String> getTableCaptionsList(EditTableModelR dataModel) {

		// Stays null when the model has no table name, so the headers keep their model names.
		Vector<String> out = null;

		String tablename = dataModel.getTableName();
		if (tablename != null && tablename.length() > 0) { // Column names of DB
															// Caption

			Vector namesT = new Vector();
			Vector captionNameT = new Vector();

			String[] colNameStr = dataModel.getcNames();
			Vector<String> colNameS = new Vector();
			out = new Vector();
			for (int i = 0; i < colNameStr.length; i++) {
				String name = colNameStr[i];

				name = name.replaceAll(" ", "_");

				colNameS.add(name);

				// For example, "UNIT PRICE" is looked up as "UNIT_PRICE"; if no attribute is
				// found, the caption is "UNIT PRICE".
				String nameS = ConfigureAttr.selectAttribute(name);
				if (nameS != null && nameS.length() > 0) {
					out.add(nameS);
				} else {
					String name2 = name.replaceAll("_", " ");
					out.add(name2);
				}

			}

			return out;
		}

		return out;
	}

	// To Override
	public void updateParent() {
	}
	
	/**
	 * Runs at the end of createTable, once the column 0 editor is set.
	 */
	public void setCellEditors() {

	}


}
