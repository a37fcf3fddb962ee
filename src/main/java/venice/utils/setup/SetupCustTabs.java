package venice.utils.setup;

/**
 * Set-up of the custom data fields of the customer, supplier and client screens: the columns of
 * OrdCustomerA (keyed by CUSTOMER_ID) that their "Custom Data" tab (view.config.configDetailsClient)
 * shows, listed in DefDisplAttributes. Adds, captions, deletes and orders them as SetupStockTabs
 * does for the inventory.
 */
@SuppressWarnings("serial")
public class SetupCustTabs extends SetupStockTabs {

	/**
	 * @param subsystem the DefDisplAttributes details pane of the fields ("Client")
	 * @param title the name of the screens shown above the list
	 */
	public SetupCustTabs(String subsystem, String title) {
		super(subsystem, title, "OrdCustomerA", "CUSTOMER_ID");
	}
}
