package venice.view.accounting.accPayment;

import venice.view.TheTableModel;

/**
 * The history of a payment category: the regular payments recorded for it (AccPaymentHistory
 * rows of its Payment_Number), by date.
 */
@SuppressWarnings("serial")
public class accPaymentHistoryTableModel extends TheTableModel
{
	static final String[] attrStr = {"Record_ID", "Payment_Number", "Payment_Date", "Amount", "Comment"};

	/** The history of the category paymentNumber. */
	public accPaymentHistoryTableModel(String paymentNumber)
	{
		super(createQuery(paymentNumber));
		sTableName = "AccPaymentHistory";
	}

	static String createQuery(String paymentNumber)
	{
		String number = paymentNumber == null ? "" : paymentNumber.replace("'", "''");
		return "SELECT * FROM AccPaymentHistory WHERE Payment_Number='" + number + "' ORDER BY Payment_Date, Record_ID";
	}

	protected void setupColumnNames()
	{
		sIdName = "Record_ID";
		for (String name : attrStr)
		{
			columnNames.add(name);
		}
	}
}
