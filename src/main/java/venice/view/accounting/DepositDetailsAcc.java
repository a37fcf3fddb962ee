package venice.view.accounting;

/**
 * A deposit into a bank account credited to one given ledger account (for example a tax refund
 * credited to Tax Paid): the account fills the first row of the category table with the total.
 */
public class DepositDetailsAcc extends DepositDetails
{
	public DepositDetailsAcc(String title, Object parent, String accountNumber)
	{
		super(title, parent);
		accountName = AccountInfoTableModel.getAccountName(accountNumber);
	}
}
