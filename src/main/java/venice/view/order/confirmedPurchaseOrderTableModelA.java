package venice.view.order;

/**
 * Report rows of the confirmed (delivered or part-paid) purchases past their payment due date,
 * with what is still owed to the vendor on them.
 */
public class confirmedPurchaseOrderTableModelA extends confirmedOrderTableModelA
{
	public confirmedPurchaseOrderTableModelA()
	{
		super();
	}

	String[] overdueTypes()
	{
		return new String[] { "Purchase Order", "Purchase", "Bill" };
	}
}
