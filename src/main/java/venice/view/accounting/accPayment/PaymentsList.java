package venice.view.accounting.accPayment;

import javax.swing.JDesktopPane;

import venice.utils.PropNames;

/**
 * The payment categories of the expenses pane (AccPaymentHeader rows qualified 'Payment'); a row
 * opens the category (PaymentsDetails), whose payments refresh the pane's transactions.
 */
@SuppressWarnings("serial")
public class PaymentsList extends accPaymentList
{
	/** The pane the list belongs to; the category forms refresh its transactions. */
	public ExpensesTransactionsInfoPane theParent;

	public PaymentsList(JDesktopPane desktop, ExpensesTransactionsInfoPane parent)
	{
		this(PropNames.getS("bt_payments"), desktop, parent);
	}

	protected PaymentsList(String title, JDesktopPane desktop, ExpensesTransactionsInfoPane parent)
	{
		super(title, desktop);
		theParent = parent;
		setupParent(parent);
	}

	protected PaymentsDetails createDetails(String recordId)
	{
		return new PaymentsDetails(null, this, recordId);
	}
}
