package venice.view.accounting;

import venice.view.accounting.accPayment.ExpensesTransactionsInfoPane;

/**
 * A withdrawal from a bank account debited to one given ledger account (for example the
 * superannuation paid out of Superannuation Payable): the account fills the first row of the
 * category table with the total.
 */
public class WithdrawalDetailsAcc extends WithdrawalDetails
{
	public WithdrawalDetailsAcc(String title, Object parent, String accountNumber)
	{
		super(title, parent);
		accountName = AccountInfoTableModel.getAccountName(accountNumber);
	}

	/** The expenses pane is refreshed after the save when it opened the form. */
	protected void setThePane(Object parent)
	{
		if (parent instanceof ExpensesTransactionsInfoPane)
			super.setThePane(parent);
	}
}
