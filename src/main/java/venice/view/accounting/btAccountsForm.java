/*
 * A panel of six buttons for the accounts pane, labelled from PropNames. Each handler calls one
 * method of the parent, which must be an AccountInfoPane, and then hides this form, so every
 * button opens one action and closes the panel.
 */
package venice.view.accounting;

import java.awt.event.ActionEvent;

import venice.utils.PropNames;
import venice.view.buttonForm;

/**
 * The buttons of the accounts pane: a new account, a new journal, a payment made or received, a
 * special payment (dividends) and the accounting reports.
 */
public class btAccountsForm extends buttonForm
{
	public btAccountsForm(String title, Object parent)
	{
		super(title, parent);
	}

	/**
	 * The order of the add calls sets the order of the buttons in jPanel1. Captions built from two
	 * keys join them with a single space.
	 */
	protected void addButtons()
	{
		jBtPanel1.setText(PropNames.getS("bt_new") + " " + PropNames.getS("bt_account"));
		jBtPanel2.setText(PropNames.getS("bt_new_journal"));
		jBtPanel3.setText(PropNames.getS("bt_new_payment"));
		jBtPanel4.setText(PropNames.getS("bt_new") + " " + PropNames.getS("bt_receiept_type"));
		jBtPanel5.setText(PropNames.getS("bt_new_special_pay"));
		jBtPanel6.setText(PropNames.getS("bt_acc_reports"));
		jPanel1.add(jBtPanel1, null);
		jPanel1.add(jBtPanel2, null);
		jPanel1.add(jBtPanel3, null);
		jPanel1.add(jBtPanel4, null);
		jPanel1.add(jBtPanel5, null);
		jPanel1.add(jBtPanel6, null);
	}

	/**
	 * The cast fails with a ClassCastException when the parent given to the constructor is not an
	 * AccountInfoPane. Every handler reaches the pane this way.
	 */
	AccountInfoPane pane()
	{
		return (AccountInfoPane) parent;
	}

	protected void jButton1_actionPerformed(ActionEvent e)
	{
		pane().newForm();
		setVisible(false);
	}

	protected void jButton2_actionPerformed(ActionEvent e)
	{
		pane().newJournal();
		setVisible(false);
	}

	protected void jButton3_actionPerformed(ActionEvent e)
	{
		pane().newJournalMakePayment();
		setVisible(false);
	}

	protected void jButton4_actionPerformed(ActionEvent e)
	{
		pane().newJournalReceivePayment();
		setVisible(false);
	}

	protected void jButton5_actionPerformed(ActionEvent e)
	{
		pane().newSpecialPayment();
		setVisible(false);
	}

	protected void jButton6_actionPerformed(ActionEvent e)
	{
		pane().reportForm();
		setVisible(false);
	}
}
