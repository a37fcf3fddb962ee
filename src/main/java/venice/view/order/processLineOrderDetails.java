package venice.view.order;

import venice.db.ModelDB;

/**
 * The processing of an order's lines against the stock: the quantities of the products that
 * processing ties to an order are kept in StockOrderRef.
 */
public class processLineOrderDetails
{
	/** Drops the stock references the processing of the order's lines left. */
	public static void deleteTheChanges(String orderNu)
	{
		if (orderNu == null || orderNu.length() == 0)
			return;
		ModelDB.update("DELETE FROM StockOrderRef WHERE ORDER_NUMBER=?", orderNu);
	}
}
