/*
 * Provides a JTable whose row height and font come from a size level shared by every instance.
 * Each constructor applies the current shared level, and resetSizes both changes that level and
 * restyles the table it is called on. It also tracks a table name and can hide a column by index.
 */
package venice.view.utils;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ATable extends JTable {
	public static final int SIZE_SMALL = 0;
	public static final int SIZE_MIDIUM = 1;
	public static final int SIZE_LARGE = 2;
	/**
	 * Static, so a level set through any instance applies to every table created afterwards.
	 */
	static int tableSize = 0;

	public ATable() {
		super();
		// Styles the new table with whatever level was last stored by resetSizes or setTableSize.
		resetSizes(tableSize);
	}

	public ATable(int numRows, int numColumns) {
		super(numRows, numColumns);
		resetSizes(tableSize);
	}

	public ATable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		resetSizes(tableSize);
	}

	public ATable(TableModel dm) {
		super(dm);
		resetSizes(tableSize);
	}

	public ATable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
		resetSizes(tableSize);
	}

	public ATable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
		resetSizes(tableSize);
	}

	public ATable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
		resetSizes(tableSize);
	}

	public int getTableSize() {
		return tableSize;
	}

	/**
	 * Stores the shared level only. No table is restyled until resetSizes runs or a new table is
	 * built.
	 */
	public void setTableSize(int tableSize) {
		ATable.tableSize = tableSize;
	}

	String tableName = "";

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Hides a column by giving it zero width. The column is taken by its place, since its header
	 * may carry a translated caption instead of the model's name. An invalid index is only logged.
	 */
	public void setupColumnZeroWidth(int id) {
		try {
			TableColumn tc = getColumnModel().getColumn(id);
			tc.setMaxWidth(0);
			tc.setPreferredWidth(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stores the level for later tables, then applies row height and font to this one. Large gives
	 * 40 px and bold 20 pt, medium gives 30 px and plain 16 pt.
	 */
	public void resetSizes(int tableSize) {
		ATable.tableSize =tableSize; 
		switch (tableSize) {
		case SIZE_LARGE:
			setRowHeight(40);
			setFont(new Font("Arial MS Unicode", Font.BOLD, 20));
			break;
		case SIZE_MIDIUM:
			setRowHeight(30);
			setFont(new Font("Arial MS Unicode", Font.PLAIN, 16));
			break;
		// SIZE_SMALL and any unknown value get plain 12 pt with 20 px rows.
		default:
			setFont(new Font("Arial MS Unicode", Font.PLAIN, 12));
			setRowHeight(20);
		}
	}
}
