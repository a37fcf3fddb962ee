package venice.view.order;

/**
 * The aged payables: per vendor, what is still owed on the confirmed (delivered or part-paid)
 * purchases, split by how long it is past its payment due date, with the total.
 */
public class AgedPayblesTableModel extends AgedOrdersTableModel
{
	public AgedPayblesTableModel()
	{
		super();
	}

	String[] orderTypes()
	{
		return new String[] { "Purchase Order", "Purchase", "Bill" };
	}
}
