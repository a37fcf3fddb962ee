package venice.view.catalogue;

import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The catalogue products (CatProduct rows): product number first (the record id of the lists),
 * then bar code, name, description and price.
 */
@SuppressWarnings("serial")
public class catalogueTableModel extends TheTableModel
{
	static final String BASE_QUERY = "SELECT p.Product_Number, p.Bar_Code, p.Product_Name, p.Product_Description, p.Price"
			+ " FROM CatProduct p ";
	static final String[] cNamesC = {"Product_Number", "Bar_Code", "Product_Name", "Product_Description", "Price"};

	/** Every product of the catalogue. */
	public catalogueTableModel()
	{
		super();
		sTableName = "CatProduct";
	}

	/**
	 * @param clause a condition on the products (alias p), with or without its WHERE, as the lists
	 *            and the catalogue search form give it; empty for every product
	 */
	public catalogueTableModel(String clause)
	{
		super(clause);
		sTableName = "CatProduct";
	}

	/**
	 * @param selection a full query giving product columns (for example the products of a group);
	 *            subclasses read their own rows for it
	 * @param srchName true: the query is used as it is given
	 */
	public catalogueTableModel(String selection, boolean srchName)
	{
		super(selection, srchName);
		sTableName = "CatProduct";
	}

	@Override
	protected void setupColumnNames()
	{
		for (int i = 0; i < cNamesC.length; i++)
			columnNames.add(cNamesC[i]);
	}

	@Override
	protected void downloadTheData()
	{
		downloadTheData("");
	}

	@Override
	protected void downloadTheData(String clause)
	{
		String query = BASE_QUERY;
		// the search form gives a bare WHERE when all its fields are empty
		if (clause != null && clause.trim().length() > 0 && !clause.trim().equalsIgnoreCase("WHERE"))
		{
			String c = clause.trim();
			query += c.toUpperCase().startsWith("WHERE") ? " " + c : " WHERE " + c;
		}
		query += " ORDER BY p.Product_Name";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dtaList);
	}

	@Override
	public int getRowCount()
	{
		Vector data = (Vector) dtaList.get("Product_Number");
		return data == null ? 0 : data.size();
	}
}
