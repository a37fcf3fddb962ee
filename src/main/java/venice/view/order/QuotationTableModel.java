package venice.view.order;

/**
 * The lines of a quotation (or a timesheet) in the quotation table: kept in OrderInventory like
 * an invoice's, a new line filled from the catalogue product picked, with a quantity of 1.
 */
class QuotationTableModel extends invoiceTableModel
{
	QuotationTableModel(String parentId, String parentIdName, String tableName, String idName, String[] cNames,
			String[] editNames)
	{
		super(parentId, parentIdName, tableName, idName, cNames, editNames);
	}
}
