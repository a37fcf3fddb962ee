package venice.view.config;

import javax.swing.JComponent;

/**
 * The "Custom Data" tab of a trading partner or client: the fields added to the customer
 * screens, which the customer and supplier CSV import (subsystem Client) keeps in OrdCustomerA,
 * keyed by CUSTOMER_ID (the record id of the form).
 */
@SuppressWarnings("serial")
public class configDetailsClient extends configDetails
{
	public configDetailsClient(JComponent tabs, String recordId)
	{
		super(tabs, recordId, "Client", "OrdCustomerA", "CUSTOMER_ID");
	}
}
