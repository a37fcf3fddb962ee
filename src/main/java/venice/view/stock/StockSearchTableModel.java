package venice.view.stock;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.ListTableModel;

/**
 * The stock items an order or a kit picks from (StockItem joined to CatProduct): product number
 * first, since the picker hands that to the form, then name, description, the sale price, the
 * quantity on hand and the warehouse, and the trailing "Selected" tick column of the lists.
 */
@SuppressWarnings("serial")
public class StockSearchTableModel extends ListTableModel
{
	public StockSearchTableModel()
	{
		super();
		sTableName = "CatProduct";
	}

	public StockSearchTableModel(String sql)
	{
		super(sql);
		sTableName = "CatProduct";
	}

	/** the query columns shown, in order; the second of each pair is the table it belongs to */
	protected String[][] getAttrs()
	{
		return new String[][] {
			{"PRODUCT_ID", "CatProduct"},
			{"PRODUCT_NAME", "CatProduct"},
			{"PRODUCT_DESCRIPTION", "CatProduct"},
			{"PRICE", "CatProduct"},
			{"QUANTITY_TOTAL", "StockItem"},
			{"LOCATION", "StockItem"}};
	}

	/** The caption of a query column; the product id is shown as the product number. */
	protected String getCaption(String attr, String table)
	{
		if (attr.equals("PRODUCT_ID"))
			attr = "PRODUCT_NUMBER";
		return ConfigureAttr.translateCaptionFromEnglish(attr, table).toUpperCase();
	}

	// the data key of the product number column, set with the column names
	String keyColumn;

	@Override
	protected void setupColumnNames()
	{
		for (String[] entry : getAttrs())
			columnNames.add(getCaption(entry[0], entry[1]));
		keyColumn = columnNames.get(0).replace(' ', '_');
	}

	@Override
	protected void downloadTheData()
	{
		downloadTheData("SELECT p.*, c.* FROM StockItem p, CatProduct c "
				+ " WHERE p.Product_ID = c.Product_Number ORDER BY c.Product_Name");
	}

	@Override
	protected void downloadTheData(String query)
	{
		String[][] attrs = getAttrs();
		String[] names = new String[attrs.length];
		Hashtable<String, String> map = new Hashtable<String, String>();
		for (int i = 0; i < attrs.length; i++)
		{
			names[i] = attrs[i][0];
			map.put(attrs[i][0], columnNames.get(i).replace(' ', '_'));
		}
		Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
		initDataSetU(names, dta);
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);

		int sz = dta.get("PRODUCT_ID").size();
		Vector<String> selected = new Vector<String>();
		for (int i = 0; i < sz; i++)
			selected.add("false");
		dta.put("Selected", selected);
		map.put("Selected", "Selected");
		mapToObject(dta, dtaList, syntList, map, false);
	}

	@Override
	public int getRowCount()
	{
		Vector data = dtaList.get(keyColumn);
		return data == null ? 0 : data.size();
	}
}
