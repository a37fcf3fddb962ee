package venice.view;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.utils.NumberUtils;
import venice.utils.Utils;

/**
 * The model of an editable line table (the lines of an order, an invoice, a cheque): one Vector
 * of values per column name in dtaList, row i being element i of each. The lines belong to the
 * parent record whose id (parentId) sits in the column parentIdName of the lines table; new lines
 * are picked in column 0 from the idName values of tableName (a product, an account). The table
 * always keeps an empty line at its end to type the next line into: picking a key there fills
 * it (addTheLine) and adds a new empty line, picking a key on another line replaces it
 * (replaceTheLine), and clearing the key of another line removes it (removeTheLine).
 */
public class editTableModel extends AbstractTableModel
{
	public Hashtable<String, Vector> dtaList = new Hashtable<String, Vector>();
	protected Vector<String> columnNames = new Vector<String>();
	protected String[] cNames;
	protected String[] editNames;
	protected String parentId;
	protected String parentIdName;
	protected String tableName;
	protected String idName;

	public editTableModel(String parentId, String parentIdName, String tableName, String idName,
			String[] cNames, String[] editNames)
	{
		this.parentId = parentId;
		this.parentIdName = parentIdName;
		this.tableName = tableName;
		this.idName = idName;
		this.cNames = cNames;
		this.editNames = editNames == null ? new String[0] : editNames;
		for (String name : cNames)
		{
			columnNames.add(name);
		}
		initDataSet(columnNames, dtaList);
		downloadTheData();
	}

	/** Puts an empty Vector under each name. */
	protected void initDataSet(Vector<String> names, Hashtable values)
	{
		for (String name : names)
		{
			values.put(name, new Vector());
		}
	}

	/**
	 * A new parent record starts with one empty line; an existing one loads its lines.
	 */
	protected void downloadTheData()
	{
		if (parentId == null)
		{
			addEmptyLine();
		}
		else
		{
			fillTheData();
		}
	}

	/** Loads the lines of the parent record from tableName. */
	public void fillTheData()
	{
		if (parentIdName == null || parentId == null || parentId.length() == 0)
		{
			return;
		}
		selectRows(tableName, parentIdName, parentId, dtaList);
		fireTableDataChanged();
	}

	/**
	 * Loads the lines of an order not yet stored (an imported or a copied one): its line names
	 * go to the key column, with their prices and quantities. Without lines, the stored lines of
	 * the parent are loaded.
	 */
	public void fillTheData(Order prepopulated)
	{
		Vector<OrderLine> lines = prepopulated == null ? null : prepopulated.getOrderLines();
		if (lines == null || lines.size() == 0)
		{
			fillTheData();
			return;
		}
		initDataSet(columnNames, dtaList);
		for (OrderLine line : lines)
		{
			Hashtable<String, Vector> theData = new Hashtable<String, Vector>();
			theData.put(cNames[0], single(line.getName()));
			theData.put("PRICE", single(line.getPrice()));
			theData.put("QUANTITY", single(line.getQuantity()));
			appendLine(theData);
		}
		fireTableDataChanged();
	}

	private static Vector single(String value)
	{
		Vector out = new Vector();
		out.add(value == null ? "" : value);
		return out;
	}

	/** The values of idName in tableName: the keys offered for column 0. */
	public Vector seletKeyValues(String idName, String tableName)
	{
		Vector data = new Vector();
		String query = " SELECT " + idName + " FROM " + tableName + " ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, data);
		return data;
	}

	/**
	 * Fills a line from the record of tableName whose idName is id: on the last (empty) line the
	 * record becomes a new line followed by a new empty line; on another line it replaces that
	 * line, and an empty id removes it.
	 */
	public void fillDataRow(String id, int row)
	{
		fillRow(id, row, row == -1 || getRowCount() == row + 1, null);
	}

	/** As fillDataRow(id, row); external: the key was picked outside the table, add a line. */
	public void fillDataRow(String id, int row, boolean external)
	{
		fillRow(id, row, external || getRowCount() == row + 1, null);
	}

	/**
	 * As fillDataRow(id, row); defaultS is the text typed in the key column, kept as the key of a
	 * new line when no record matches it.
	 */
	public void fillDataRow(String id, String defaultS, int row)
	{
		fillRow(id, row, row == -1 || getRowCount() == row + 1, defaultS);
	}

	private void fillRow(String id, int row, boolean lastLine, String defaultS)
	{
		if (id == null)
		{
			id = "";
		}
		if (id.length() == 0 && !lastLine)
		{
			removeTheLine(row);
			return;
		}
		Hashtable theData = new Hashtable();
		initDataSet(columnNames, theData);
		selectRows(tableName, idName, id, theData);
		if (lastLine)
		{
			if (defaultS != null)
			{
				addTheLine(theData, cNames[0], defaultS);
			}
			else
			{
				addTheLine(theData);
			}
			addEmptyLine();
		}
		else
		{
			replaceTheLine(theData, row);
		}
	}

	/**
	 * Puts a key (an account) and an amount (into the first editable column) on a line: the last
	 * (empty) line becomes a new line followed by a new empty one; another line keeps its other
	 * values.
	 */
	@SuppressWarnings("unchecked")
	public void fillDataRowA(String id, int row, double value)
	{
		String amount = NumberUtils.showMoney(value);
		String amountName = editNames.length > 0 ? editNames[0] : null;
		if (row < 0 || row >= getRowCount() - 1)
		{
			Hashtable theData = new Hashtable();
			initDataSet(columnNames, theData);
			((Vector) theData.get(cNames[0])).add(id);
			if (amountName != null && theData.get(amountName) != null)
			{
				((Vector) theData.get(amountName)).add(amount);
			}
			addTheLine(theData);
			addEmptyLine();
			return;
		}
		dtaList.get(cNames[0]).set(row, id);
		if (amountName != null && dtaList.get(amountName) != null)
		{
			dtaList.get(amountName).set(row, amount);
		}
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Puts under each key of data the values of that column of the rows of table whose column
	 * whereName holds value (a key naming no column gets empty values).
	 */
	@SuppressWarnings("unchecked")
	private static void selectRows(String table, String whereName, String value, Hashtable data)
	{
		UseDB.getInstance(Utils.dbName);
		Vector<String> attrs = UseDB.getTableAttrs(table);
		Vector keys = new Vector(data.keySet());
		Vector<String> cols = new Vector<String>();
		int[] pos = new int[keys.size()];
		for (int k = 0; k < keys.size(); k++)
		{
			pos[k] = -1;
			for (String attr : attrs)
			{
				if (attr.equalsIgnoreCase(keys.get(k).toString()))
				{
					pos[k] = cols.size();
					cols.add(attr);
					break;
				}
			}
		}
		if (cols.isEmpty())
		{
			cols.add(whereName);
		}
		String sql = "SELECT " + String.join(", ", cols) + " FROM " + table + " WHERE " + whereName + " = ?";
		Vector<Vector<String>> rows = UseDB.selectP(sql, value);
		for (int k = 0; k < keys.size(); k++)
		{
			Vector column = new Vector();
			for (Vector<String> row : rows)
			{
				column.add(pos[k] >= 0 ? row.get(pos[k]) : "");
			}
			data.put(keys.get(k), column);
		}
	}

	/** Adds an empty line at the end. */
	public void addEmptyLine()
	{
		// a column may share its Vector with another (invoiceTableModel: PRODUCT_NAME is NAME): grow each once
		java.util.Set<Vector> grown = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<Vector, Boolean>());
		Enumeration<String> keys = dtaList.keys();
		while (keys.hasMoreElements())
		{
			Vector data = dtaList.get(keys.nextElement());
			if (grown.add(data))
				data.add("");
		}
		fireTableDataChanged();
	}

	/** Puts the first values of theData in place of the last (empty) line. */
	protected void addTheLine(Hashtable theData)
	{
		addTheLine(theData, null, null);
	}

	/**
	 * Puts the first values of theData in place of the last (empty) line; the column
	 * defaultKeyS takes defaultS when theData has no value for it.
	 */
	protected void addTheLine(Hashtable theData, String defaultKeyS, String defaultS)
	{
		Enumeration<String> keys = dtaList.keys();
		while (keys.hasMoreElements())
		{
			String name = keys.nextElement();
			Vector data = dtaList.get(name);
			if (data.size() > 0)
			{
				data.removeElementAt(data.size() - 1);
			}
			data.add(firstValue(theData, name, defaultKeyS, defaultS));
		}
		fireTableDataChanged();
	}

	private void appendLine(Hashtable theData)
	{
		java.util.Set<Vector> grown = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<Vector, Boolean>());
		Enumeration<String> keys = dtaList.keys();
		while (keys.hasMoreElements())
		{
			String name = keys.nextElement();
			if (grown.add(dtaList.get(name)))
				dtaList.get(name).add(firstValue(theData, name, null, null));
		}
	}

	private static Object firstValue(Hashtable theData, String name, String defaultKeyS, String defaultS)
	{
		Vector dataV = (Vector) theData.get(name);
		if (dataV != null && dataV.size() > 0 && dataV.elementAt(0) != null)
		{
			return dataV.elementAt(0);
		}
		if (defaultKeyS != null && defaultKeyS.equals(name) && defaultS != null)
		{
			return defaultS.trim();
		}
		return "";
	}

	/** Puts the first values of theData in place of the line at row. */
	protected void replaceTheLine(Hashtable theData, int row)
	{
		if (row < 0 || row >= getRowCount())
		{
			return;
		}
		Enumeration<String> keys = dtaList.keys();
		while (keys.hasMoreElements())
		{
			String name = keys.nextElement();
			Vector data = dtaList.get(name);
			if (row < data.size())
			{
				data.set(row, firstValue(theData, name, null, null));
			}
		}
		fireTableRowsUpdated(row, row);
	}

	/** Removes the line at row. */
	public void removeTheLine(int row)
	{
		if (row < 0 || row >= getRowCount())
		{
			return;
		}
		Enumeration<String> keys = dtaList.keys();
		while (keys.hasMoreElements())
		{
			Vector data = dtaList.get(keys.nextElement());
			if (row < data.size())
			{
				data.removeElementAt(row);
			}
		}
		fireTableRowsDeleted(row, row);
	}

	public Hashtable getDtaList()
	{
		return dtaList;
	}

	public String[] getcNames()
	{
		return cNames;
	}

	public String getTableName()
	{
		return tableName;
	}

	public int getColumnCount()
	{
		return cNames.length;
	}

	public String getColumnName(int col)
	{
		return cNames[col];
	}

	public int getRowCount()
	{
		Vector data = dtaList.get(cNames[0]);
		return data == null ? 0 : data.size();
	}

	public Object getValueAt(int row, int col)
	{
		Vector data = dtaList.get(cNames[col]);
		if (data == null || row < 0 || row >= data.size())
		{
			return "";
		}
		return data.elementAt(row);
	}

	/** Column 0 (the key, picked from the combo) and the columns named in editNames. */
	public boolean isCellEditable(int row, int col)
	{
		if (col == 0)
		{
			return true;
		}
		for (String name : editNames)
		{
			if (name.equals(cNames[col]))
			{
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public void setValueAt(Object value, int row, int col)
	{
		Vector data = dtaList.get(cNames[col]);
		if (data == null)
		{
			return;
		}
		while (data.size() <= row)
		{
			data.add("");
		}
		data.set(row, value);
		fireTableCellUpdated(row, col);
	}
}
