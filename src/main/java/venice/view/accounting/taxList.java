package venice.view.accounting;

import venice.utils.JParentPanel;
import venice.view.TableSorter;
import venice.view.TheListPane;

/**
 * The tax codes (TaxInfo) listed in the tax preferences; a click hands the row
 * (Tax_Code#Description#Rate#Tax_Type#) to the preferences under the name "Tax".
 */
public class taxList extends TheListPane
{
	public taxList(JParentPanel parent)
	{
		super(null, parent, 0);
		runChildCommandName = "Tax";
	}

	protected void setupSorter()
	{
		sorter = new TableSorter(new TaxTableModel());
	}
}
