package venice.view.accounting.accIncome;

import javax.swing.JDesktopPane;

import venice.view.TheDetails;

/**
 * The incomes of the income pane (transactionsInfoPane): a deposit opens in accIncomeDetails, a
 * receipt in accIncomePDetails; their incomes refresh the pane.
 */
@SuppressWarnings("serial")
public class accIncomeIList extends accIncomeList
{
	/** The pane the list belongs to. */
	public transactionsInfoPane theParent;

	public accIncomeIList(String title, JDesktopPane desktop, transactionsInfoPane parent)
	{
		super(title, desktop);
		theParent = parent;
		setupParent(parent);
	}

	protected TheDetails createDetails(String recordId, String qualifier)
	{
		if ("Receipt".equals(qualifier))
		{
			return new accIncomePDetails(null, this, recordId);
		}
		return new accIncomeDetails(null, this, recordId);
	}
}
