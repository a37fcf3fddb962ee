package venice.view.accounting;

import venice.utils.PropNames;
import venice.view.MainPane;
import venice.view.TheDetails;

/**
 * The purchase payments of the expenses tabs: the journal of the payments made for purchases;
 * a row opens the payment, the new button pays open purchase orders of a vendor
 * (PurchaseTrDetailsA).
 */
public class PurchaseTransactionsPane extends MainPane
{
	static final String paymentsCondition =  " t.Classification='Purchase Payment' ";

	public PurchaseTransactionsPane()
	{
		super();
	}

	protected javax.swing.JToolBar initToolbar()
	{
		addNewTbBt = true;
		return super.initToolbar();
	}

	protected void createTheList()
	{
		docList = new TransactionsList(PropNames.getS("bt_purchase_payments_caption"), desktop)
		{
			TheDetails details;

			protected TheDetails getTheDetails(int selectedRow)
			{
				recordId = (String) sorter.getValueAt(selectedRow, 0);
				if (details != null)
					details.dispose();
				details = new PurchaseTrDetailsA(null, this, recordId);
				return details;
			}
		};
	}

	/** searchStr: a condition on TransactionInfo, such as the date range PurchaseTrDetailsA sets. */
	public void runTheSearch(String searchStr)
	{
		String sql = paymentsCondition;
		if (searchStr != null && searchStr.length() > 0)
			sql += " AND " + searchStr;
		docList.refreshTheList(sql);
	}

	public void openTheList()
	{
		if (docList == null)
			return;
		docList.setVisible(true);
		runTheSearch("");
	}

	protected void newForm()
	{
		PurchaseTrDetailsA doc = new PurchaseTrDetailsA(PropNames.getS("bt_payment_title_purchase"), this);
		doc.desktop = desktop;
		MainPane.setFormLocation(doc, docList, desktop);
	}
}
