package venice.view.customer;

import javax.swing.JFrame;

/**
 * The details of a supplier: the trading partner form for an OrdCustomer row of type Supplier,
 * whose orders tab lists the purchase orders (CustomerDetails with type 0).
 */
@SuppressWarnings("serial")
public class SupplierDetails extends CustomerDetails
{
	public SupplierDetails(JFrame f, Object parent)
	{
		super(f, parent, 0);
		sTableName = "OrdCustomer";
	}
}
