package venice.view.stock;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

/**
 * The categories a stock item is filed under (StockCategory rows of the item), Record_ID first:
 * the category tab hides that column and opens the entry it names. Then the category, the
 * sub-category and the description.
 */
@SuppressWarnings("serial")
public class stockCategoryTableModel extends TheTableModel
{
	static final String[] attrStr = {"RECORD_ID", "CATEGORY", "SUB_CATEGORY", "DESCRIPTION"};

	/**
	 * @param productId the item (StockCategory.Product_ID)
	 */
	public stockCategoryTableModel(String productId)
	{
		super(productId);
		sTableName = "StockCategory";
	}

	/** The column caption of a StockCategory attribute, in the language of the program. */
	static String caption(String attr)
	{
		if (attr.equals("RECORD_ID"))
			return "RECORD ID";
		return ConfigureAttr.translateCaptionFromEnglish(attr, "StockCategory").toUpperCase();
	}

	@Override
	protected void setupColumnNames()
	{
		for (String attr : attrStr)
			columnNames.add(caption(attr));
	}

	/** Reads the categories of the item productId. */
	@Override
	protected void downloadTheData(String productId)
	{
		Vector<Vector<String>> rows = UseDB.getInstance(Utils.dbName).selectP(
				"SELECT Record_ID, Category, Sub_Category, Description FROM StockCategory"
						+ " WHERE Product_ID=? ORDER BY Category, Sub_Category",
				productId == null ? "" : productId);
		dtaList.clear();
		for (int i = 0; i < attrStr.length; i++)
		{
			Vector<String> column = new Vector<String>();
			for (Vector<String> row : rows)
				column.add(row.get(i));
			dtaList.put(caption(attrStr[i]).replace(' ', '_'), column);
		}
	}

	@Override
	public int getRowCount()
	{
		Vector data = dtaList.get("RECORD_ID");
		return data == null ? 0 : data.size();
	}
}
