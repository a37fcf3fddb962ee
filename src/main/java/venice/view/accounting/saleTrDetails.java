package venice.view.accounting;

import javax.swing.JFrame;

/**
 * The journal of a sale: a TransactionsDetails with a tab of the sale orders it is paid for,
 * where more confirmed orders of the same customer can be attached.
 */
public class saleTrDetails extends purchaseTrDetails
{
	public saleTrDetails(JFrame f, Object parent)
	{
		super(f, parent);
	}

	public saleTrDetails(JFrame f, Object parent, String recordId)
	{
		super(f, parent, recordId);
	}

	transactionsOrderDetailsP createTransactionsOrderDetailsP()
	{
		return new transactionsOrderDetailsP(recordId, this);
	}

	/** The customer's overdue sales paid out of a credit; see SaleTrDetailsA.applyCredit. */
	public static double applyCredit(String customerId, double credit)
	{
		return SaleTrDetailsA.applyCredit(customerId, credit);
	}
}
