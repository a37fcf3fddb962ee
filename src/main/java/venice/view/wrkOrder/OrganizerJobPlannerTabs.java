package venice.view.wrkOrder;

import java.util.Hashtable;

import javax.swing.JTabbedPane;

import venice.utils.PropNames;
import venice.view.organizer.organizerJobsPlannerDetails;

/**
 * The planning of one project, in tabs: its stages (the organizer's job planner opened for the
 * project), its tasks (the labour lines), the equipment and the inventory it needs. The line
 * tabs post to the project form they are given.
 */
@SuppressWarnings("serial")
public class OrganizerJobPlannerTabs extends JTabbedPane
{
	/**
	 * @param title the caption of the stages tab; null for the default one
	 * @param recordId the project's order number
	 * @param parent the project form
	 */
	public OrganizerJobPlannerTabs(String title, String recordId, Object parent)
	{
		super(JTabbedPane.TOP);
		organizerJobsPlannerDetails stagesDetails = new organizerJobsPlannerDetails(recordId, parent);
		addTab(title == null ? PropNames.getS("bt_project_stages") : title, stagesDetails);
		Hashtable parentData = parent instanceof WrkOrderDetails ? ((WrkOrderDetails) parent).dtaHWrkOrder : null;
		wrkOrderLaborDetails tasksDetails = new wrkOrderLaborDetails(this, recordId, parent, 1);
		wrkOrderEquipmentDetails equipmentDetails = new wrkOrderEquipmentDetails(this, recordId);
		wrkOrderInventoryDetails inventoryDetails = new wrkOrderInventoryDetails(this, recordId, parent);
		if (parent instanceof WrkOrderDetails)
		{
			equipmentDetails.setParentClass((WrkOrderDetails) parent);
			((WrkOrderDetails) parent).orderInventoryDetails = inventoryDetails;
		}
		if (parentData != null)
		{
			tasksDetails.setParentData(parentData);
			equipmentDetails.setParentData(parentData);
			inventoryDetails.setParentData(parentData);
		}
	}
}
