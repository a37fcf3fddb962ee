package venice.view.accounting;

import venice.utils.PropNames;

/**
 * Interest received into a bank account: a deposit credited to the interest income account,
 * Interest Received (4-6000) for type 1, the interest on a bank account, and Interest Received on
 * Investments (4-6100) otherwise.
 */
public class InterestDetails extends DepositDetails
{
	public InterestDetails(String title, Object parent, int type)
	{
		super(title, parent);
		accountName = AccountInfoTableModel.getAccountName(type == 1 ? "4-6000" : "4-6100");
		this.title.setText(PropNames.getS("bt_interest"));
	}
}
