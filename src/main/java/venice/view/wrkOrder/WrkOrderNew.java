package venice.view.wrkOrder;

import javax.swing.JFrame;

import venice.utils.PropNames;

/**
 * The form for a new project. The first save numbers and stores the project, records its
 * starting state in its header and its history and turns the form into the project's full form: the planner
 * tabs and, unless the licence is the organizer's (completeType 1), the sales, expenses and
 * manufacturing tabs.
 */
@SuppressWarnings("serial")
public class WrkOrderNew extends WrkOrderDetails
{
	/**
	 * Static, set before the form is built: 1 (the organizer's licences) leaves out the money
	 * tabs of a new project; 0 and 2 include them.
	 */
	public static int completeType = 0;

	public WrkOrderNew(JFrame f, Object parent)
	{
		super(f, parent);
		setTitle(PropNames.getS("bt_new") + " " + PropNames.getS("bt_project"));
	}

	public void savePressed()
	{
		boolean isNew = recordId == null || recordId.length() == 0;
		super.savePressed();
		if (!isNew || recordId == null || recordId.length() == 0)
			return;
		// the label of the state is not a saved field: its state goes to the header and the history
		updateRecordStatus(processingStateF.getText().trim(), "");
		if (completeType != 1)
			setupTabs();
		setTitle(PropNames.getS("bt_project") + " " + recordId);
	}
}
