package venice.view.accounting;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * A new journal for a payment made: a TransactionsDetails whose classification is preset to the
 * given type ("Payment").
 */
public class transactionsDetailsMakePayment extends TransactionsDetails
{
	public transactionsDetailsMakePayment(JFrame f, Object parent, String type)
	{
		super(f, parent);
		((JTextField) classification).setText(type);
		setTitle("Transaction: " + type);
	}
}
