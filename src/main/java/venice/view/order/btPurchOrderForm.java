package venice.view.order;

import java.awt.event.ActionEvent;

import venice.muranoDesktop;
import venice.utils.PropNames;
import venice.utils.accounting.AccountingUtils;
import venice.view.buttonForm;

/**
 * The buttons of the purchases module: a new purchase order, purchase or bill, a purchase order
 * entered line by line, and the inventory and accounts modules the purchases feed.
 */
public class btPurchOrderForm extends buttonForm
{
	public btPurchOrderForm(String title, Object parent)
	{
		super(title, parent);
	}

	protected void addButtons()
	{
		jBtPanel1.setText(AccountingUtils.PURCHASE_ORDER_L);
		jBtPanel2.setText(AccountingUtils.PURCHASE_L);
		jBtPanel3.setText(AccountingUtils.BILL_L);
		jBtPanel4.setText(PropNames.getS("bt_new_purchase_c"));
		jBtPanel5.setText(PropNames.getS("bt_inventory"));
		jBtPanel6.setText(PropNames.getS("bt_accounts"));
		jPanel1.add(jBtPanel1, null);
		jPanel1.add(jBtPanel2, null);
		jPanel1.add(jBtPanel3, null);
		jPanel1.add(jBtPanel4, null);
		jPanel1.add(jBtPanel5, null);
		jPanel1.add(jBtPanel6, null);
	}

	/** A new purchase document of the given type on the pane's desktop. */
	void newDocument(String type)
	{
		PurchaseOrderPane pane = (PurchaseOrderPane) parent;
		PurchaseOrderDetails doc = new PurchaseOrderDetails(type, pane);
		doc.desktop = pane.desktop;
		pane.setFormLocation(doc);
		setVisible(false);
	}

	protected void jButton1_actionPerformed(ActionEvent e)
	{
		newDocument("Purchase Order");
	}

	protected void jButton2_actionPerformed(ActionEvent e)
	{
		newDocument("Purchase");
	}

	protected void jButton3_actionPerformed(ActionEvent e)
	{
		newDocument("Bill");
	}

	protected void jButton4_actionPerformed(ActionEvent e)
	{
		((PurchaseOrderPane) parent).newForm();
		setVisible(false);
	}

	protected void jButton5_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createStockInstance();
		muranoDesktop.stockFrame.setVisible(true);
		setVisible(false);
	}

	protected void jButton6_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createAccountingInstance();
		muranoDesktop.accountingMFrame.setVisible(true);
		setVisible(false);
	}
}
