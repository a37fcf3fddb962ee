package venice.view.accounting;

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
}
