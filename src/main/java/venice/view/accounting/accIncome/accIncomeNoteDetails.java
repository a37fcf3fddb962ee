package venice.view.accounting.accIncome;

import javax.swing.JComponent;

import venice.view.accounting.accPayment.AccPaymentNoteDetails;

/**
 * The notes tab of an income (a deposit or a receipt): kept like the notes of the other payment
 * categories, under its number.
 */
@SuppressWarnings("serial")
public class accIncomeNoteDetails extends AccPaymentNoteDetails
{
	public accIncomeNoteDetails(JComponent tabs, String recordId)
	{
		super(tabs, recordId);
	}
}
