/*
 * Gives captions to the six buttons inherited from buttonForm and handles each one. The first
 * three act on the PosCataloguePane held in parent. The last three open the stock, order and
 * accounting frames of muranoDesktop. Every handler hides the form after acting, so it works as a
 * one-shot menu.
 */
package venice.view.pos;

import java.awt.event.ActionEvent;

import venice.muranoDesktop;
import venice.utils.PropNames;
import venice.view.buttonForm;

/**
 * The buttons of the point of sale's catalogue pane: a new catalogue item, the whole list again,
 * the list printed, and the inventory, sales and accounts modules the sales feed.
 */
public class btPOSForm extends buttonForm
{
	public btPOSForm(String title, Object parent)
	{
		super(title, parent);
	}

	protected void addButtons()
	{
		jBtPanel1.setText(PropNames.getS("bt_new_item"));
		jBtPanel2.setText(PropNames.getS("bt_refresh_list"));
		jBtPanel3.setText(PropNames.getS("bt_print_list"));
		jBtPanel4.setText(PropNames.getS("bt_inventory"));
		jBtPanel5.setText(PropNames.getS("bt_sales"));
		jBtPanel6.setText(PropNames.getS("bt_accounts"));
		jPanel1.add(jBtPanel1, null);
		jPanel1.add(jBtPanel2, null);
		jPanel1.add(jBtPanel3, null);
		jPanel1.add(jBtPanel4, null);
		jPanel1.add(jBtPanel5, null);
		jPanel1.add(jBtPanel6, null);
	}

	/**
	 * parent must be a PosCataloguePane; this handler and the next two cast it without a check and
	 * would throw ClassCastException otherwise.
	 */
	protected void jButton1_actionPerformed(ActionEvent e)
	{
		((PosCataloguePane) parent).newForm();
		setVisible(false);
	}

	/**
	 * Reloads the pane's list through its PosCatalogueList, passing an empty string as the filter.
	 */
	protected void jButton2_actionPerformed(ActionEvent e)
	{
		((PosCatalogueList) ((PosCataloguePane) parent).docList).refreshTheList0("");
		setVisible(false);
	}

	protected void jButton3_actionPerformed(ActionEvent e)
	{
		((PosCataloguePane) parent).printList();
		setVisible(false);
	}

	protected void jButton4_actionPerformed(ActionEvent e)
	{
		// The create call runs first, before stockFrame is read and shown; the next two handlers
		// keep the same order for their frames.
		muranoDesktop.createStockInstance();
		muranoDesktop.stockFrame.setVisible(true);
		setVisible(false);
	}

	protected void jButton5_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createOrderInstance();
		muranoDesktop.orderMFrame.setVisible(true);
		setVisible(false);
	}

	protected void jButton6_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createAccountingInstance();
		muranoDesktop.accountingMFrame.setVisible(true);
		setVisible(false);
	}
}
