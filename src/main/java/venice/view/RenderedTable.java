package venice.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import venice.view.utils.ATable;

/**
 * A table whose cells are drawn by LineCellRenderers. Subclasses choose the colours in
 * updateRenderers, which runs again each time the columns are rebuilt from the model (a new
 * model, a changed structure), so the renderers never get lost.
 */
public class RenderedTable extends ATable
{
	public RenderedTable(TableModel dm)
	{
		super(dm);
		updateRenderers();
	}

	public void createDefaultColumnsFromModel()
	{
		super.createDefaultColumnsFromModel();
		// JTable's constructor builds the first columns before it makes the header, which
		// subclasses' updateRenderers use: the constructor above runs it once that is done.
		if (getTableHeader() != null)
			updateRenderers();
	}

	/**
	 * Default look: light grey every second line, black text. Subclasses override it with
	 * their own colours.
	 */
	public void updateRenderers()
	{
		TableColumnModel colModel = getColumnModel();
		for (int i = 0; i < colModel.getColumnCount(); i++)
		{
			TableColumn column = colModel.getColumn(i);
			column.setCellRenderer(new LineCellRenderer(Color.BLACK, new Color(220, 220, 225), 2));
		}
	}

	/**
	 * Puts the captions configured for the model's table (ConfigureAttr) on the headers; a
	 * column without a caption shows its name with underscores turned into spaces.
	 */
	public void translateTableCaptions()
	{
		TableModel model = getModel();
		TheTableModel theModel = null;
		if (model instanceof TableSorter)
		{
			theModel = ((TableSorter) model).getTheTableModel();
		}
		else if (model instanceof TheTableModel)
		{
			theModel = (TheTableModel) model;
		}
		if (theModel == null)
		{
			return;
		}
		String tablename = theModel.getsTableName();
		if (tablename == null || tablename.length() == 0)
		{
			return;
		}
		Hashtable<String, Vector<String>> data = ConfigureAttr.selectAttributes(tablename);
		Vector<String> captions = data == null ? null : data.get("AttrCaption");
		Vector<String> attr = data == null ? null : data.get("AttrName");
		TableColumnModel colModel = getTableHeader().getColumnModel();
		for (int i = 0; i < colModel.getColumnCount(); i++)
		{
			TableColumn column = colModel.getColumn(i);
			String name = model.getColumnName(column.getModelIndex()).replaceAll(" ", "_");
			String caption = name.replaceAll("_", " ");
			if (attr != null && captions != null)
			{
				int pos = attr.indexOf(name);
				if (pos >= 0 && pos < captions.size() && captions.get(pos) != null)
				{
					caption = captions.get(pos);
				}
			}
			column.setHeaderValue(caption);
		}
		getTableHeader().repaint();
	}

	/**
	 * Draws a cell in the given text and background colours on the lines it marks, white with
	 * black text on the others; a selected cell keeps the table's selection colours.
	 * <ul>
	 * <li>(fore, back, n): every n-th line (the first, then each n lines) is coloured.</li>
	 * <li>(fore, back, n, header): the same, and a line where a cell starts with the header
	 * text (an account header) is coloured and bold.</li>
	 * <li>(fores, backs, count, column, values): a line whose cell in that column equals
	 * values[k] (k &lt; count) takes fores[k] and backs[k]; other lines stay white.</li>
	 * </ul>
	 */
	public static class LineCellRenderer extends DefaultTableCellRenderer
	{
		private Color[] fColors;
		private Color[] bColors;
		private int lines = 1;
		private String header;
		private int column = -1;
		private String[] values;

		public LineCellRenderer(Color fcolor, Color color, int lines)
		{
			this.fColors = new Color[] { fcolor };
			this.bColors = new Color[] { color };
			this.lines = lines > 0 ? lines : 1;
		}

		public LineCellRenderer(Color fcolor, Color color, int lines, String header)
		{
			this(fcolor, color, lines);
			this.header = header;
		}

		public LineCellRenderer(Color[] fcolor, Color[] color, int count, int column, String[] values)
		{
			int n = Math.min(count, Math.min(values.length, Math.min(fcolor.length, color.length)));
			this.fColors = new Color[n];
			this.bColors = new Color[n];
			this.values = new String[n];
			System.arraycopy(fcolor, 0, fColors, 0, n);
			System.arraycopy(color, 0, bColors, 0, n);
			System.arraycopy(values, 0, this.values, 0, n);
			this.column = column;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int col)
		{
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			Font font = table.getFont();
			Color fore = Color.BLACK;
			Color back = Color.WHITE;
			if (values != null)
			{
				int k = valueIndex(table, row);
				if (k >= 0)
				{
					fore = fColors[k];
					back = bColors[k];
				}
			}
			else
			{
				boolean headerLine = header != null && header.length() > 0 && isHeaderLine(table, row);
				if (headerLine || row % lines == 0)
				{
					fore = fColors[0];
					back = bColors[0];
				}
				if (headerLine && font != null)
				{
					font = font.deriveFont(Font.BOLD);
				}
			}
			if (font != null)
			{
				c.setFont(font);
			}
			if (!isSelected)
			{
				c.setForeground(fore);
				c.setBackground(back);
			}
			return c;
		}

		private int valueIndex(JTable table, int row)
		{
			if (column < 0 || column >= table.getModel().getColumnCount())
			{
				return -1;
			}
			Object v = table.getModel().getValueAt(table.convertRowIndexToModel(row), column);
			String s = v == null ? "" : v.toString().trim();
			for (int k = 0; k < values.length; k++)
			{
				if (s.equals(values[k]))
				{
					return k;
				}
			}
			return -1;
		}

		private boolean isHeaderLine(JTable table, int row)
		{
			TableModel model = table.getModel();
			int modelRow = table.convertRowIndexToModel(row);
			for (int i = 0; i < model.getColumnCount(); i++)
			{
				Object v = model.getValueAt(modelRow, i);
				if (v != null && v.toString().startsWith(header))
				{
					return true;
				}
			}
			return false;
		}
	}
}
