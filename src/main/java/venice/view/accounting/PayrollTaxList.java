package venice.view.accounting;

import venice.utils.JParentPanel;
import venice.view.TableSorter;
import venice.view.TheListPane;

/**
 * The payroll taxes, deductions and superannuation rates (PAYROLLTAX) listed in the payroll
 * preferences; a click hands the row (ID#TAX_NAME#TAX_TYPE#THRESHOLD#PERCENTAGE#) to them.
 */
public class PayrollTaxList extends TheListPane
{
	public PayrollTaxList(JParentPanel parent)
	{
		super(null, parent, 0);
	}

	protected void setupSorter()
	{
		sorter = new TableSorter(new PayrollTaxTableModel("SELECT * FROM PAYROLLTAX ORDER BY ID "));
	}
}
