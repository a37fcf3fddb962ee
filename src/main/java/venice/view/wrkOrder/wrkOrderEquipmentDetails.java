package venice.view.wrkOrder;

import java.awt.Component;

/**
 * The equipment tab of a project: the WrkOrderEquipment lines kept under its order number (the
 * equipment, how many and a comment), with the forms to add, change and delete a line.
 */
@SuppressWarnings("serial")
public class wrkOrderEquipmentDetails extends wrkOrderLinesDetails
{
	static final String[] attrs = {"Name", "Quantity", "Comment_"};

	/**
	 * @param tabs the tabs of the form that receive the equipment tab
	 * @param recordId the project's order number
	 */
	public wrkOrderEquipmentDetails(Component tabs, String recordId)
	{
		super(tabs, recordId, null);
	}

	String lineTable()
	{
		return "WrkOrderEquipment";
	}

	String tabTitle()
	{
		return "Equipment";
	}

	String[] lineAttrs()
	{
		return attrs;
	}

	String[] lineTypes()
	{
		return new String[] {"0", "3", "0"};
	}

	String[] lineSelections()
	{
		return new String[] {"", "", ""};
	}
}
