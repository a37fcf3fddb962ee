package venice.view.accounting.accPayment;

import javax.swing.JDesktopPane;

import venice.utils.PropNames;
import venice.view.TheTableModel;

/**
 * The income categories of the income pane (AccPaymentHeader rows qualified 'Income Payment')
 * with the total received through each; a row opens the category (IncomeDetails).
 */
@SuppressWarnings("serial")
public class IncomeList extends PaymentsList
{
	public IncomeList(JDesktopPane desktop, IncomeTransactionsInfoPane parent)
	{
		super(PropNames.getS("bt_income"), desktop, parent);
	}

	protected TheTableModel createTableModel(String sql)
	{
		return new IncomeTableModel(sql == null ? "" : sql);
	}

	protected PaymentsDetails createDetails(String recordId)
	{
		return new IncomeDetails(null, this, recordId);
	}
}
