package venice.view.stock;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

/**
 * The price levels of a stock item (ProductPriceLevels rows): Record_ID first (the prices tab
 * hides it and opens the entry by it), then the price type and the price. Also gives the prices an
 * order line can pick for a product.
 */
@SuppressWarnings("serial")
public class StockPricesTableModel extends TheTableModel
{
	/**
	 * Set after a language change so that the next model rebuilds the cached captions.
	 */
	public static boolean langageChanged = false;

	static final String[] attrStr = {"RECORD_ID", "PRICE_TYPE", "PRICE"};

	/** captions of attrStr, cached for every instance until the language changes */
	static String[] cNames = null;

	/**
	 * @param sql a SELECT on ProductPriceLevels
	 */
	public StockPricesTableModel(String sql)
	{
		super(sql);
		sTableName = "ProductPriceLevels";
	}

	@Override
	protected void setupColumnNames()
	{
		if (cNames == null || langageChanged)
		{
			String[] names = new String[attrStr.length];
			names[0] = "RECORD ID";
			for (int i = 1; i < attrStr.length; i++)
				names[i] = ConfigureAttr.translateCaptionFromEnglish(attrStr[i], "ProductPriceLevels").toUpperCase();
			cNames = names;
			langageChanged = false;
		}
		for (int i = 0; i < cNames.length; i++)
			columnNames.add(cNames[i]);
	}

	@Override
	protected void downloadTheData(String query)
	{
		Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
		initDataSetU(attrStr, dta);
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);
		Vector<String> prices = dta.get("PRICE");
		for (int i = 0; i < prices.size(); i++)
			prices.set(i, NumberUtils.showMoney(prices.get(i)));
		// attribute name to column caption (with the spaces getValueAt turns into underscores)
		Hashtable<String, String> map = new Hashtable<String, String>();
		for (int i = 0; i < attrStr.length; i++)
			map.put(attrStr[i], cNames[i].replace(' ', '_'));
		mapToObject(dta, dtaList, map, false);
	}

	@Override
	public int getRowCount()
	{
		Vector data = dtaList.get("RECORD_ID");
		return data == null ? 0 : data.size();
	}

	/**
	 * The prices an order line can take for the product: its list price, then its price levels,
	 * each once.
	 *
	 * @param productNumber the product number (CatProduct.Product_Number)
	 */
	public static Vector<String> getPriceList(String productNumber)
	{
		Vector<String> out = new Vector<String>();
		if (productNumber == null || productNumber.length() == 0)
			return out;
		UseDB db = UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = db.selectP(
				"SELECT Price FROM CatProduct WHERE Product_Number=?", productNumber);
		Vector<Vector<String>> levels = db.selectP(
				"SELECT Price FROM ProductPriceLevels WHERE Product_Number=? ORDER BY Record_ID", productNumber);
		rows.addAll(levels);
		for (Vector<String> row : rows)
		{
			String price = row.get(0);
			if (price == null || price.length() == 0)
				continue;
			price = NumberUtils.showMoney(price);
			if (!out.contains(price))
				out.add(price);
		}
		return out;
	}
}
