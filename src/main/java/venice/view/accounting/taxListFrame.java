package venice.view.accounting;

import java.awt.Dialog;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.view.TheTableModel;

/**
 * A picker over the tax codes (TaxInfo): column 0 is the tax code.
 */
public class taxListFrame extends accountInfoListFrame
{
	public taxListFrame(Dialog owner, String title, JParentPanel parent, int type)
	{
		super(owner, title, parent, type);
	}

	protected TheTableModel createModel()
	{
		return new TaxTableModel();
	}

	protected String captionText()
	{
		return PropNames.getS("bt_tax_cnf");
	}
}
