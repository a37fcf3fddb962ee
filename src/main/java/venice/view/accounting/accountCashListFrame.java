package venice.view.accounting;

import java.awt.Dialog;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.view.TheTableModel;

/**
 * A picker over the bank and cash accounts (AccountCash): column 0 is the account number,
 * column 1 its name.
 */
public class accountCashListFrame extends accountInfoListFrame
{
	public accountCashListFrame(Dialog owner, String title, JParentPanel parent, int type)
	{
		super(owner, title, parent, type);
	}

	protected TheTableModel createModel()
	{
		return new AccountCashTableModel();
	}

	protected String captionText()
	{
		return PropNames.getS("bt_bank_account");
	}
}
