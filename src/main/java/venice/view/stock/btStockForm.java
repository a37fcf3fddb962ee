package venice.view.stock;

import java.awt.event.ActionEvent;

import venice.muranoDesktop;
import venice.utils.PropNames;
import venice.view.MainPane;
import venice.view.buttonForm;

/**
 * The buttons of the inventory panes: a new item in the pane that opened the form, then the
 * modules the inventory works with: sales, purchases, CRM, accounts and services.
 */
public class btStockForm extends buttonForm
{
	public btStockForm(String title, Object parent)
	{
		super(title, parent);
	}

	protected void addButtons()
	{
		jBtPanel1.setText(PropNames.getS("bt_new_item"));
		jBtPanel2.setText(PropNames.getS("bt_sales"));
		jBtPanel3.setText(PropNames.getS("bt_purchases"));
		jBtPanel4.setText(PropNames.getS("bt_crm"));
		jBtPanel5.setText(PropNames.getS("bt_accounts"));
		jBtPanel6.setText(PropNames.getS("bt_services"));
		jPanel1.add(jBtPanel1, null);
		jPanel1.add(jBtPanel2, null);
		jPanel1.add(jBtPanel3, null);
		jPanel1.add(jBtPanel4, null);
		jPanel1.add(jBtPanel5, null);
		jPanel1.add(jBtPanel6, null);
	}

	/** The new-item form of the pane: a stock item, a catalogue item or a kit. */
	protected void jButton1_actionPerformed(ActionEvent e)
	{
		if (parent instanceof StockCPane)
			((StockCPane) parent).newForm();
		else if (parent instanceof StockTotalPane)
			((StockTotalPane) parent).newForm();
		else if (parent instanceof StockWarehousePane)
			((StockWarehousePane) parent).newForm();
		else if (parent instanceof MainPane && ((MainPane) parent).bt0 != null)
			// the pane's own "new" toolbar button (the bills of materials pane)
			((MainPane) parent).bt0.doClick();
		setVisible(false);
	}

	protected void jButton2_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createOrderInstance();
		muranoDesktop.orderMFrame.setVisible(true);
		setVisible(false);
	}

	protected void jButton3_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createPrchOrderInstance();
		muranoDesktop.purchOrderMFrame.setVisible(true);
		setVisible(false);
	}
}
