package venice.view.accounting;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * A new journal for a payment received: a TransactionsDetails whose classification is preset to
 * the given type ("Receipt").
 */
public class transactionsDetailsReceivePayment extends TransactionsDetails
{
	public transactionsDetailsReceivePayment(JFrame f, Object parent, String type)
	{
		super(f, parent);
		((JTextField) classification).setText(type);
		setTitle("Transaction: " + type);
	}
}
