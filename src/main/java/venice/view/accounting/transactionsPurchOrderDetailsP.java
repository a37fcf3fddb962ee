package venice.view.accounting;

import venice.view.mainFrame;
import venice.view.order.confirmedPurchOrderListA;

/**
 * The purchase orders of a transaction: the orders list of transactionsOrderDetailsP whose
 * search offers the confirmed purchase orders of the transaction's vendor, whatever journal
 * screen holds it.
 */
public class transactionsPurchOrderDetailsP extends transactionsOrderDetailsP
{
	public transactionsPurchOrderDetailsP(String recordId, Object parent)
	{
		super(recordId, parent);
	}

	public void OrderSerachPressed()
	{
		TransactionsDetails td = (TransactionsDetails) theParent;
		if (sListForm == null)
		{
			if (desktop == null)
				desktop = td.desktop;
			sListForm = confirmedPurchOrderListA.createTheList(td.customerB.getCustomerIdF().getText(), desktop, this);
			desktop.add(sListForm, mainFrame.DOCLAYER);
		}
		sListForm.setTheDetails(this);
		sListForm.setLocation(0, 0);
		sListForm.setSize(td.getWidth(), 180);
		sListForm.setVisible(true);
	}
}
