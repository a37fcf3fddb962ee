package venice.view.accounting.accIncome;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import venice.utils.PropNames;
import venice.view.MainPane;

/**
 * The incomes of the accounting module: the regular deposits and receipts (their list, found
 * through searchAccIncome), each opening its form, where the incomes are recorded.
 */
@SuppressWarnings("serial")
public class transactionsInfoPane extends MainPane
{
	public transactionsInfoPane()
	{
		super();
	}

	protected void createTheList()
	{
		docList = new accIncomeIList(PropNames.getS("bt_income"), desktop, this);
		docList.setListSelectionModel(ListSelectionModel.SINGLE_SELECTION);
	}

	protected void setupSerachForm()
	{
		sForm = new searchAccIncome("", this);
		desktop.add(sForm, TOOLLAYER);
	}

	/** A new deposit. */
	protected void newForm()
	{
		accIncomeDetails doc = new accIncomeDetails(null, this);
		setFormLocation(doc, docList, desktop);
	}

	/** A new receipt. */
	protected void newReceipt()
	{
		accIncomePDetails doc = new accIncomePDetails(null, this);
		setFormLocation(doc, docList, desktop);
	}

	/** The toolbar of the panes, with a button for a new receipt. */
	protected JToolBar initToolbar()
	{
		JToolBar toolbar = super.initToolbar();
		JButton receipt = new JButton("Receipt");
		receipt.setToolTipText(PropNames.getS("bt_new") + " Receipt");
		receipt.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newReceipt();
			}
		});
		toolbar.add(new JLabel("    "));
		toolbar.add(receipt);
		JLabel caption = new JLabel("  " + PropNames.getS("bt_income") + "  ");
		caption.setForeground(Color.WHITE);
		toolbar.add(caption);
		return toolbar;
	}

	protected void printList()
	{
		printListR(PropNames.getS("bt_income"), docList);
	}
}
