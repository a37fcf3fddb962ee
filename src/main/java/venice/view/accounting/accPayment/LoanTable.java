package venice.view.accounting.accPayment;

import venice.view.editTableModel;
import venice.view.graphs.GraphDetails;

/**
 * The lines of a loan payment: the loan (a liability account) the payment reduces and the
 * interest or fees (an expense account) it pays, each with its part of the amount.
 */
@SuppressWarnings("serial")
public class LoanTable extends CheckTable
{
	public LoanTable(GraphDetails parent)
	{
		super(parent);
	}

	public editTableModel createDataModel(String recordId)
	{
		return new CheckTableModel(this, recordId, CheckTableModel.PAYMENT_CATEGORY, tableName, idName, names,
				editNames)
		{
			/** The loans and the expense accounts (interest, fees). */
			protected String keyCondition()
			{
				return " Account_Type='Details' AND Classification IN ('Liability', 'Expenses') ";
			}
		};
	}
}
