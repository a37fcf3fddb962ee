package venice.view.accounting;

/**
 * The purchase side of the journal within a period, in the columns of TransactionsTableModel:
 * "Payable" gives the purchases, purchase orders and bills recorded whose order is not paid yet
 * (the accounts payable), "Paid" the purchase payments made.
 */
public class PurchaseTransactionsTableModel extends TransactionsTableModel
{
	public PurchaseTransactionsTableModel(String type, String startDate, String endDate)
	{
		super(createSql(type, startDate, endDate));
	}

	static String createSql(String type, String startDate, String endDate)
	{
		String sql = "SELECT t.*, t.Debit AS Amount FROM TransactionInfo t WHERE ";
		if (type.equals("Paid"))
			sql += " t.Classification IN ('Purchase Payment', 'Payment') ";
		else
			sql += " t.Classification IN ('Purchase Order', 'Purchase', 'Bill') "
					+ " AND t.Reference IN (SELECT Order_Number FROM OrdHeader WHERE Processing_State IS NULL OR Processing_State <> 'Paid') ";
		sql += " AND (t.State IS NULL OR t.State <> 'Cancelled') ";
		if (startDate != null && startDate.length() > 0)
			sql += " AND t.Transaction_Date >= '" + startDate.replace("'", "''") + "' ";
		if (endDate != null && endDate.length() > 0)
			sql += " AND t.Transaction_Date <= '" + endDate.replace("'", "''") + "' ";
		return sql + " ORDER BY t.Transaction_Date, t.Transaction_ID ";
	}
}
