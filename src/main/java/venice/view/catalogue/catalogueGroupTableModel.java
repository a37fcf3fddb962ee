package venice.view.catalogue;

import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The product groups (CatProductGroup rows), group id first; and the groups and their items as
 * the point of sale's button pads show them.
 */
@SuppressWarnings("serial")
public class catalogueGroupTableModel extends TheTableModel
{
	static final String[] cNamesG = {"Product_Group", "Vendor_ID", "Product_Group_Description"};

	/** Every product group. */
	public catalogueGroupTableModel()
	{
		super("SELECT * FROM CatProductGroup ORDER BY Product_Group");
		sTableName = "CatProductGroup";
	}

	/**
	 * @param query a SELECT on CatProductGroup
	 */
	public catalogueGroupTableModel(String query)
	{
		super(query);
		sTableName = "CatProductGroup";
	}

	@Override
	protected void setupColumnNames()
	{
		for (int i = 0; i < cNamesG.length; i++)
			columnNames.add(cNamesG[i]);
	}

	@Override
	public int getRowCount()
	{
		Vector data = (Vector) dtaList.get("Product_Group");
		return data == null ? 0 : data.size();
	}

	/** The product groups, in name order: one button pad of the point of sale each. */
	public static Vector<String> getCategpries()
	{
		Vector<String> out = new Vector<String>();
		Vector<Vector<String>> rows = UseDB.getInstance(Utils.dbName)
				.selectP("SELECT Product_Group FROM CatProductGroup ORDER BY Product_Group");
		for (Vector<String> row : rows)
		{
			if (row.get(0) != null && row.get(0).trim().length() > 0)
				out.add(row.get(0));
		}
		return out;
	}

	/**
	 * The codes the point of sale scans for the products of a group (linked to it, or having it
	 * as category): the bar code, or the product number when there is none. Always in the same
	 * order, since the pad's keys F1.. pick them by position.
	 */
	public static Vector<String> getItemsForCategpry(String category)
	{
		Vector<String> out = new Vector<String>();
		if (category == null)
			return out;
		Vector<Vector<String>> rows = UseDB.getInstance(Utils.dbName).selectP(
				"SELECT p.Product_Number, p.Bar_Code FROM CatProduct p WHERE p.Category=?"
						+ " OR p.Product_Number IN (SELECT k.Product_Number FROM CatProductGroupX k WHERE k.Product_Group=?)"
						+ " ORDER BY p.Product_Number",
				category, category);
		for (Vector<String> row : rows)
		{
			String barCode = row.get(1);
			out.add(barCode != null && barCode.trim().length() > 0 ? barCode.trim() : row.get(0));
		}
		return out;
	}
}
