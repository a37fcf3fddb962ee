package venice.view.stock;

/**
 * The stock picker of the purchase and manufacturing forms: as StockSearchTableModel, with the
 * cost of the items in place of their sale price.
 */
@SuppressWarnings("serial")
public class StockSearchTableModelP extends StockSearchTableModel
{
	public StockSearchTableModelP()
	{
		super();
	}

	public StockSearchTableModelP(String sql)
	{
		super(sql);
	}

	@Override
	protected String[][] getAttrs()
	{
		return new String[][] {
			{"PRODUCT_ID", "CatProduct"},
			{"PRODUCT_NAME", "CatProduct"},
			{"PRODUCT_DESCRIPTION", "CatProduct"},
			{"COST", "CatProduct"},
			{"QUANTITY_TOTAL", "StockItem"},
			{"LOCATION", "StockItem"}};
	}
}
