/*
 * Builds the purchasing area as a vertical tab pane with tabs for purchase orders, purchase
 * payments and expenses. A fourth payroll tab is added only when the license check for "PRL"
 * passes. All four panes are created as fields when the object is built, whether or not payroll is
 * shown.
 */
package venice.view.accounting;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import venice.utils.LicenseAdmin;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;
import venice.utils.graphics.VerticalTabPane;
import venice.view.accounting.accPayment.ExpensesTransactionsInfoPane;
import venice.view.accounting.accPayroll.PayrollTransactionsInfoPane;
import venice.view.order.PurchaseOrderPane;

class ExpensesTabPane extends VerticalTabPane {

	public PurchaseTransactionsPane purchaseTrPane = new PurchaseTransactionsPane();
	
	public PurchaseOrderPane sPane = new PurchaseOrderPane();
	
	public ExpensesTransactionsInfoPane transactionsPane = new ExpensesTransactionsInfoPane();
	public PayrollTransactionsInfoPane payrollTransactionsPane = new PayrollTransactionsInfoPane();
	
	
	public ExpensesTabPane() {
		init();
	}
	
	void init() {
		
		String titlePrch = PropNames.getS("bt_abr_prch");
		String titlePmnt = PropNames.getS("bt_purchase_payments_caption");
		String titleExpn = PropNames.getS("bt_abr_expn");
		String titlePayroll = PropNames.getS("bt_payroll");
		// One 25×25 icon is shared by every tab.
		ImageIcon tickI = new ImageIcon(Utils.getImage("ic_import.png",this,25,25));
		
		// Titles, components and icons are parallel arrays; each index must name the same tab in
		// all three.
		String titles[] = {titlePrch, titlePmnt, titleExpn};
		
		JComponent[] components = new JComponent[]{sPane, purchaseTrPane, transactionsPane};
		ImageIcon[] icons = new ImageIcon[] {tickI, tickI, tickI};
		
		// the payroll tab is shown only when the license includes it
		boolean includePayroll = LicenseAdmin.includeSubsystemBasedOnLicense("PRL");
		if(includePayroll) {
			titles =  new String[] {titlePrch, titlePmnt, titleExpn,titlePayroll};
			components = new JComponent[]{sPane, purchaseTrPane, transactionsPane, payrollTransactionsPane};
			icons = new ImageIcon[] {tickI, tickI, tickI,tickI};
			
		}
		
		// Tabs are installed in array order, together with the purchase tab configuration from
		// UICobstants.
		setTabs(components,
				titles,icons,
				UICobstants.purchaseTabs);

		
	}
	
}
