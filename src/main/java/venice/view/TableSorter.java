package venice.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * A view model over a TheTableModel that shows its rows in a sorted order. Clicking a column
 * header sorts by that column: the first click ascending, the second descending, the third back
 * to the model's own order. Row indexes given to and taken from the sorter are view rows; they are
 * mapped onto the model rows underneath, so edits go to the right record.
 */
public class TableSorter extends AbstractTableModel
{
	public TheTableModel tableModel;

	private static final int NOT_SORTED = 0;
	private static final int ASCENDING = 1;
	private static final int DESCENDING = -1;

	private int sortColumn = -1;
	private int sortDirection = NOT_SORTED;
	// viewToModel[viewRow] = modelRow; null while the rows keep the model's order
	private int[] viewToModel;

	private JTableHeader tableHeader;
	private final MouseAdapter headerListener = new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e)
		{
			JTableHeader h = (JTableHeader) e.getSource();
			TableColumnModel columnModel = h.getColumnModel();
			int viewColumn = columnModel.getColumnIndexAtX(e.getX());
			if (viewColumn < 0)
			{
				return;
			}
			int column = columnModel.getColumn(viewColumn).getModelIndex();
			if (column < 0)
			{
				return;
			}
			if (column != sortColumn)
			{
				sortColumn = column;
				sortDirection = ASCENDING;
			}
			else if (sortDirection == ASCENDING)
			{
				sortDirection = DESCENDING;
			}
			else
			{
				sortDirection = NOT_SORTED;
			}
			sortRows();
			fireTableDataChanged();
		}
	};

	private final TableModelListener modelListener = new TableModelListener()
	{
		public void tableChanged(TableModelEvent e)
		{
			if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
			{
				viewToModel = null;
				fireTableChanged(new TableModelEvent(TableSorter.this, TableModelEvent.HEADER_ROW));
				return;
			}
			// Unsorted, the view rows are the model rows: pass the change on as it is.
			if (viewToModel == null)
			{
				fireTableChanged(new TableModelEvent(TableSorter.this, e.getFirstRow(), e.getLastRow(),
						e.getColumn(), e.getType()));
				return;
			}
			// A cell changed outside the sort column keeps the order: repaint its view row only.
			if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == e.getLastRow()
					&& e.getColumn() != TableModelEvent.ALL_COLUMNS && e.getColumn() != sortColumn)
			{
				for (int i = 0; i < viewToModel.length; i++)
				{
					if (viewToModel[i] == e.getFirstRow())
					{
						fireTableChanged(new TableModelEvent(TableSorter.this, i, i, e.getColumn()));
						return;
					}
				}
			}
			// Otherwise the order may have changed: sort again and repaint the whole view.
			sortRows();
			fireTableDataChanged();
		}
	};

	public TableSorter(TheTableModel tableModel)
	{
		setTableModel(tableModel);
	}

	private void setTableModel(TheTableModel tableModel)
	{
		if (this.tableModel != null)
		{
			this.tableModel.removeTableModelListener(modelListener);
		}
		this.tableModel = tableModel;
		if (tableModel != null)
		{
			tableModel.addTableModelListener(modelListener);
		}
		sortColumn = -1;
		sortDirection = NOT_SORTED;
		viewToModel = null;
		fireTableStructureChanged();
	}

	public TheTableModel getTableModel()
	{
		return tableModel;
	}

	public TheTableModel getTheTableModel()
	{
		return tableModel;
	}

	public void setTableHeader(JTableHeader tableHeader)
	{
		if (this.tableHeader != null)
		{
			this.tableHeader.removeMouseListener(headerListener);
		}
		this.tableHeader = tableHeader;
		if (tableHeader != null)
		{
			tableHeader.addMouseListener(headerListener);
		}
	}

	/** The model row shown at a view row. */
	protected int modelIndex(int viewIndex)
	{
		if (viewToModel == null || viewIndex < 0 || viewIndex >= viewToModel.length)
		{
			return viewIndex;
		}
		return viewToModel[viewIndex];
	}

	private void sortRows()
	{
		if (tableModel == null || sortDirection == NOT_SORTED || sortColumn < 0
				|| sortColumn >= tableModel.getColumnCount())
		{
			viewToModel = null;
			return;
		}
		int n = tableModel.getRowCount();
		Integer[] rows = new Integer[n];
		for (int i = 0; i < n; i++)
		{
			rows[i] = i;
		}
		final int col = sortColumn;
		final int dir = sortDirection;
		Arrays.sort(rows, new Comparator<Integer>()
		{
			public int compare(Integer r1, Integer r2)
			{
				int c = compareValues(tableModel.getValueAt(r1, col), tableModel.getValueAt(r2, col));
				// equal values keep the model order
				return c != 0 ? c * dir : r1.compareTo(r2);
			}
		});
		viewToModel = new int[n];
		for (int i = 0; i < n; i++)
		{
			viewToModel[i] = rows[i];
		}
	}

	/**
	 * Empty values sort first. Texts that both read as numbers (amounts, quantities, ids are held
	 * as text) compare as numbers; other values compare by their natural order or by their text.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareValues(Object o1, Object o2)
	{
		boolean e1 = o1 == null || o1.toString().trim().length() == 0;
		boolean e2 = o2 == null || o2.toString().trim().length() == 0;
		if (e1 || e2)
		{
			return e1 == e2 ? 0 : (e1 ? -1 : 1);
		}
		Double d1 = toNumber(o1), d2 = toNumber(o2);
		if (d1 != null && d2 != null)
		{
			return d1.compareTo(d2);
		}
		if (o1.getClass() == o2.getClass() && o1 instanceof Comparable && !(o1 instanceof String))
		{
			return ((Comparable) o1).compareTo(o2);
		}
		return o1.toString().compareToIgnoreCase(o2.toString());
	}

	private static Double toNumber(Object o)
	{
		if (o instanceof Number)
		{
			return ((Number) o).doubleValue();
		}
		String s = o.toString().trim().replace(",", "").replace("$", "");
		try
		{
			return Double.valueOf(s);
		}
		catch (NumberFormatException ex)
		{
			return null;
		}
	}

	public int getRowCount()
	{
		return tableModel == null ? 0 : tableModel.getRowCount();
	}

	public int getColumnCount()
	{
		return tableModel == null ? 0 : tableModel.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return tableModel.getColumnNameUnchanged(column);
	}

	public Class<?> getColumnClass(int column)
	{
		return tableModel.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return tableModel.isCellEditable(modelIndex(row), column);
	}

	public Object getValueAt(int row, int column)
	{
		return tableModel.getValueAt(modelIndex(row), column);
	}

	public void setValueAt(Object aValue, int row, int column)
	{
		tableModel.setValueAt(aValue, modelIndex(row), column);
	}
}
