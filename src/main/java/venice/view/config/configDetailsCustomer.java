package venice.view.config;

import javax.swing.JComponent;

/**
 * The "Custom Data" tab of a customer: the customer fields of the CSV import, kept in
 * OrdCustomerA like those of the other trading partners.
 */
@SuppressWarnings("serial")
public class configDetailsCustomer extends configDetailsClient
{
	public configDetailsCustomer(JComponent tabs, String recordId)
	{
		super(tabs, recordId);
	}
}
