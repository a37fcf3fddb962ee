package venice.view.accounting;

import venice.utils.accounting.TransactionUtils;

/**
 * A tax instalment paid to the tax office out of a bank account: a withdrawal debited to the
 * sales tax account (the default Tax/Sales account), which settles the tax collected.
 */
public class TaxInstallmentDetailsAcc extends WithdrawalDetailsAcc
{
	public TaxInstallmentDetailsAcc(String title, Object parent)
	{
		super(title, parent, TransactionUtils.getDefaultAccount("Tax", "Sales"));
	}
}
