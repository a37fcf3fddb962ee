package venice.view.accounting;

import javax.swing.JFrame;

import venice.utils.PropNames;
import venice.utils.accounting.AccountingUtils1;

/**
 * The special payment of the accounts pane: dividends paid out of a bank account, debited to
 * Dividends Payable (2-6000), which the year end declared.
 */
public class DividendsPayDetails extends WithdrawalDetailsAcc
{
	public DividendsPayDetails(JFrame f, Object parent)
	{
		super(null, parent, AccountingUtils1.DIVIDENDS);
		setTitle(PropNames.getS("bt_new_special_pay"));
	}
}
