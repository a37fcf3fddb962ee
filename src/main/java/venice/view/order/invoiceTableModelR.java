package venice.view.order;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.ModelDB;
import venice.view.EditTableModelR;

/**
 * The lines of an invoice in the sorted invoice table (InvoiceTableR): the order's lines read
 * from OrderInventory (their NAME shown as the product name), a line picked from the catalogue
 * by product number with a quantity of 1.
 */
class invoiceTableModelR extends EditTableModelR
{
	invoiceTableModelR(String parentId, String parentIdName, String tableName, String idName, String[] cNames,
			String[] editNames)
	{
		super(parentId, parentIdName, tableName, idName, cNames, editNames);
	}

	/** The stored lines of the order. */
	public void fillTheData()
	{
		if (parentIdName == null || parentId == null || parentId.length() == 0)
			return;
		initDataSet(columnNames, dtaList);
		for (Hashtable<String, String> row : ModelDB.selectRows(
				"SELECT * FROM OrderInventory WHERE ORDER_NUMBER=? ORDER BY RECORD_ID", parentId))
		{
			for (String name : columnNames)
			{
				String val = "PRODUCT_NAME".equals(name) ? row.get("NAME") : row.get(name);
				dtaList.get(name).add(val == null ? "" : val);
			}
		}
		fireTableDataChanged();
	}

	/**
	 * The catalogue product numbered id on the line (a new line when row is the last); a key that
	 * matches no product keeps the text typed, as the name of the line.
	 */
	public void fillDataRow(String id, String defaultS, int row)
	{
		boolean lastLine = (row == -1 || getRowCount() == row + 1);
		if ((id == null || id.length() == 0) && !lastLine)
		{
			removeTheLine(row);
			return;
		}
		Hashtable theData = new Hashtable();
		initDataSet(columnNames, theData);
		Hashtable<String, String> product = ModelDB.selectRow("SELECT * FROM CatProduct WHERE PRODUCT_NUMBER=?",
				id == null ? "" : id);
		if (product != null)
		{
			for (String name : columnNames)
			{
				String val = "PRODUCT_ID".equals(name) ? product.get("PRODUCT_NUMBER") : product.get(name);
				if (val != null)
					((Vector) theData.get(name)).add(val);
			}
		}
		Vector quantity = (Vector) theData.get("QUANTITY");
		if (quantity != null)
		{
			quantity.clear();
			quantity.add("1");
		}
		if (lastLine)
		{
			addTheLine(theData, "PRODUCT_NAME", defaultS);
			addEmptyLine();
		}
		else
		{
			replaceTheLine(theData, row);
		}
	}
}
