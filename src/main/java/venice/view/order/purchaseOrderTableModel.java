package venice.view.order;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.utils.Utils;
import venice.view.editTableModel;

class purchaseOrderTableModel extends editTableModel
{

	/**
	 * Creates a new <code>purchaseOrderTableModel</code> instance.
	 * 
	 * @param parentId
	 *            a <code>String</code> value
	 * @param parentIdName
	 *            a <code>String</code> value
	 * @param tableName
	 *            a <code>String</code> value
	 * @param idName
	 *            a <code>String</code> value
	 * @param cNames
	 *            the column names
	 * @param editNames
	 *            the editable column names
	 */
	purchaseOrderTableModel(String parentId, String parentIdName, String tableName,
			String idName, String[] cNames, String[] editNames)
	{
		super(parentId, parentIdName, tableName, idName, cNames, editNames);
	}

	private static String sqlLiteral(String value)
	{
		// Backslashes are doubled before quotes are doubled, so a value such as a\'b becomes
		// a\\''b and the quote cannot end the SQL string early. Throws on a null value.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public void fillDataRow(String id, int row)
	{
		Vector quantity;
		Vector price;
		String query;
		Hashtable theData;
		// The row being edited is the last one when it is the final row; the table keeps an empty
		// row at the end for new input.
		boolean lastLine = this.getRowCount() == row + 1;

		theData = new Hashtable();
		initDataSet(columnNames, theData);
		theData.put("COST", new Vector());
		theData.put("PRODUCT_NUMBER", new Vector());
		theData.put("PRODUCT_NAME", new Vector());

		// An empty id on any row but the last deletes that row. On the last row an empty id still
		// runs the query and adds a line.
		if (id.length() == 0 && !lastLine)
		{ // nothing in the line remove it if not the last one
			removeTheLine(row);
			return;
		}
		// fill query to search the product
		query = " SELECT * FROM CatProduct WHERE PRODUCT_NUMBER = '" + sqlLiteral(id) + "' ";

		// set quantity that is 1
		quantity = new Vector();
		quantity.add("1");
		// here i have to get the name and price
		UseDB.getInstance(Utils.dbName);
		// COST, PRODUCT_NUMBER and PRODUCT_NAME are put in beforehand so selectSet has vectors for
		// those columns to fill.
		UseDB.selectSet(query, theData);
		theData.put("QUANTITY", quantity);

		// PRODUCT_ID and PRICE point at the same vectors as PRODUCT_NUMBER and COST, not at
		// copies.
		price = (Vector) theData.get("PRODUCT_NUMBER");
		theData.put("PRODUCT_ID", price);

		price = (Vector) theData.get("COST");
		theData.put("PRICE", price);

		if (lastLine)
		{
			// A line added at the end is followed by a fresh empty row, so the last row is always
			// ready for the next product.
			addTheLine(theData);
			addEmptyLine();
		}
		else
		{
			replaceTheLine(theData, row);
		}
	}

	/**
	 * Fills a row with the product of the given number and quantity.
	 * 
	 * @param id
	 *            a <code>String</code> the product number
	 * @param quantityI
	 *            a <code>double</code> the quantity
	 * @param row
	 *            an <code>int</code> the row
	 * @param newLine
	 *            a <code>boolean</code> true to add the product as a new line
	 */
	@SuppressWarnings("unchecked")
	public void fillDataRow(String id, double quantityI, int row,
			boolean newLine)
	{
		Vector quantity;
		String query;
		// Here the caller's newLine flag decides between adding and replacing, not the row count.
		boolean lastLine = false;

		if (newLine)
		{
			lastLine = true;
		}

		Hashtable theData = new Hashtable();
		initDataSet(columnNames, theData);
		theData.put("PRODUCT_NUMBER", new Vector());
		theData.put("PRODUCT_NAME", new Vector());

		if (id.length() == 0 && !lastLine)
		{ // nothing in the line remove it if not the last one
			removeTheLine(row);
			System.out.println("REMOVE THE LINE");
			return;
		}
		query = " SELECT * FROM CatProduct WHERE PRODUCT_NUMBER = '" + sqlLiteral(id) + "' ";

		// set quantity
		quantity = new Vector();
		// Quantities of 1 or less, including zero and negatives, are stored as "1". A value of 2.5
		// is stored as "2.5".
		if (quantityI > 1)
		{
			quantity.add(Double.toString(quantityI));
		}
		else
		{
			quantity.add("1");
		}

		// here i have to get the name and price
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, theData);

		theData.put("QUANTITY", quantity);
		quantity = (Vector) theData.get("PRODUCT_NUMBER");
		theData.put("PRODUCT_ID", quantity);

		if (lastLine)
		{
			addTheLine(theData);
			addEmptyLine();
		}
		else
		{
			replaceTheLine(theData, row);
		}
	}

	/**
	 * add a product to the PO list so the name and the price have to
	 * be retreived and shown in the proper list
	 * 
	 * @param id
	 *            <code>String</code> the product number to search
	 * @param row
	 *            <code>int</code> the row
	 * @param newLine
	 *            <code>boolean</code> true to add the product as a new line
	 */
	public void fillDataRow(String id, int row, boolean newLine)
	{
		Vector quantity;
		String query;
		boolean lastLine = false;

		if (newLine)
		{
			lastLine = true;
		}

		Hashtable theData = new Hashtable();
		initDataSet(columnNames, theData);
		theData.put("PRODUCT_NUMBER", new Vector());
		theData.put("PRODUCT_NAME", new Vector());

		if (id.length() == 0 && !lastLine)
		{ // nothing in the line remove it if not the last one
			removeTheLine(row);
			System.out.println("REMOVE THE LINE");
			return;
		}
		// COST is returned as PRICE, so no COST vector is put in beforehand and no copy to PRICE
		// is needed afterwards.
		query = " SELECT PRODUCT_NUMBER, PRODUCT_NAME, COST AS PRICE FROM CatProduct WHERE PRODUCT_NUMBER = '"
				+ sqlLiteral(id) + "' ";

		// set quantity that is 1
		quantity = new Vector();
		quantity.add("1");
		// here i have to get the name and price
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, theData);
		theData.put("QUANTITY", quantity);
		quantity = (Vector) theData.get("PRODUCT_NUMBER");
		theData.put("PRODUCT_ID", quantity);

		if (lastLine)
		{
			addTheLine(theData);
			addEmptyLine();
		}
		else
		{
			replaceTheLine(theData, row);
		}
	}

	/* (non-Javadoc)
	 * @see venice.view.editTableModel#fillDataRow(java.lang.String, java.lang.String, int)
	 */
	public void fillDataRow(String id, String columnN, int row)
	{
		Vector price;
		String query;
		Hashtable theData;
		boolean lastLine = this.getRowCount() == row + 1;

		theData = new Hashtable();
		initDataSet(columnNames, theData);
		theData.put("COST", new Vector());
		theData.put("PRODUCT_NUMBER", new Vector());
		theData.put("PRODUCT_NAME", new Vector());

		if (id.length() == 0 && !lastLine)
		{ // nothing in the line remove it if not the last one
			removeTheLine(row);
			return;
		}
		// fill query to search the product
		query = " SELECT * FROM CatProduct WHERE PRODUCT_NUMBER = '" + sqlLiteral(id) + "' ";

		// set quantity that is 1
		Vector vquantity = new Vector();
		vquantity.add("1");
		// here i have to get the name and price
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, theData);
		price = (Vector) theData.get("PRODUCT_NAME");
		// If no product matched the id, the name typed by the user is used as the product name.
		if (price.size() == 0)
		{
			if (columnN != null && columnN.length() > 0)
			{
				price.add(columnN);
				theData.put("PRODUCT_NAME", price);
			}
		}

		theData.put("QUANTITY", vquantity);

		price = (Vector) theData.get("PRODUCT_NUMBER");
		theData.put("PRODUCT_ID", price);

		price = (Vector) theData.get("COST");
		theData.put("PRICE", price);

		String columnNa = "PRODUCT_NAME";
		if (lastLine)
		{
			// Only the add path passes the column name and typed value; replacing a row ignores
			// them.
			addTheLine(theData, columnNa, columnN);
			addEmptyLine();
		}
		else
		{
			replaceTheLine(theData, row);
		}
	}

	/**
	 * returns the product names for the combo boxes used to edit the row data
	 * 
	 * @param columnName
	 *            <code>String</code> the id name
	 * @param fromTab
	 *            <code>String</code> the table name
	 * @return a <code>Vector</code> of product names
	 */
	public Vector seletKeyValues(String columnName, String fromTab)
	{
		Vector data = new Vector();
		String query = " SELECT PRODUCT_NAME FROM CatProduct ";

		UseDB.getInstance(Utils.dbName);
		// The query reads only PRODUCT_NAME, so the method returns the product names whatever the
		// arguments are.
		UseDB.selectSet(query, data);

		return data;
	}

	/**
	 * returns the value for a cell (column,rows)
	 * 
	 * @param row
	 *            <code>int</code>
	 * @param column
	 *            <code>int</code>
	 * @return a <code>String</code> value containing the data
	 * @see TableModel#getValueAt
	 */
	public String getValueAt(int row, int column)
	{
		Vector data; // the data vector
		String out; // the value string conventionally formatted to be
		// displayed on screen
		String name;

		// Values are fetched by column name from dtaList. A column with no vector, or a row past
		// its end, throws here.
		name = (String) cNames[column];
		data = (Vector) dtaList.get(name);
		out = (String) data.elementAt(row);

		return out;
	}

	public void fillTheData() {
		fillTheData1();
	}
	// fill the data from the order inventory of the parent
	//
	public void fillTheData1()
	{
		String query;

		// Without both parent values no data is loaded, and the table stays as it is.
		if ((parentIdName != null) && (parentId != null))
		{
			// An empty NAME vector is put in first so selectSet fills it. Rows are then shown
			// under PRODUCT_NAME, which getRowCount reads.
			dtaList.put("NAME", new Vector());
			query = " SELECT * FROM OrderInventory WHERE " + parentIdName
					+ " = '" + sqlLiteral(parentId)
					+ "' ";

			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(query, dtaList);
			Vector name = (Vector)dtaList.get("NAME");
			dtaList.put("PRODUCT_NAME", name);
		}
	}

	public void fillTheData(Order prepoulated) {
		if(prepoulated == null)
			fillTheData1();
		else {
			Vector<OrderLine> lines = prepoulated.getOrderLines();
			// An order with no lines loads from the database, just like a null order.
			if((lines == null) || (lines.size() == 0)) {
				fillTheData1();
			} else {
				String nameS;
				String priceS;
				String quantityS;
				Vector<String> name = new Vector<String>();
				Vector<String> price = new Vector<String>();
				Vector<String> quantity = new Vector<String>();

				for(OrderLine line : lines) {
					nameS = line.getName();
					priceS = line.getPrice();
					quantityS = line.getQuantity();
					name.add(nameS);
					price.add(priceS);
					quantity.add(quantityS);
				}
				// Only name, price and quantity are filled from the order lines. The three vectors
				// stay the same length, one entry per line.
				dtaList.put("PRODUCT_NAME", name);
				dtaList.put("PRICE", price);
				dtaList.put("QUANTITY", quantity);				
			}
		}
	}
	/**
	 * returns the number of rows
	 * 
	 * @return <code>int</code> the number of rows
	 * @see TableModel#getRowCount
	 */
	public int getRowCount()
	{
		Vector data;

		// The row count is the length of PRODUCT_NAME, so every other column must be at least that
		// long.
		data = (Vector) dtaList.get("PRODUCT_NAME");

		if (data == null)
			return 0;
		else
			return data.size();
	}
}
