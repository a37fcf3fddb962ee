package venice.view.organizer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

/**
 * The organizer's tasks (OrganizerNotePlanner): the list of tasks, open ones first by date, and
 * the forms for a new task and the chosen one. A task with a schedule (Once, Weekly, Monthly,
 * Quarterly, Interval up to its end date) is written into the diary as well, one note per date
 * (organizerNoteAppDetails.scheduleTask); the schedule Cancel takes those notes out again.
 */
@SuppressWarnings("serial")
public class OrganizerPlannerDetails extends organizerTableDetails {

	public static String[] organizerPlannerAStr = ConfigureAttr.getDetAttrsS("OrganizerNotePlanner", "Organizer Planner");

	static final String[] listCaptions = {"Date", "Time Start", "To Do", "Importance", "Completed"};
	static final String[] listCols = {"Date_", "Time_Start", "To_Do", "Importance", "Completed"};

	public OrganizerPlannerDetails(String recordId, Object parent) {
		super(recordId, parent);
		printButton = true;
		build("OrganizerNotePlanner", "Organizer", "Organizer Planner", "Planner");
		// the schedule reference is kept for the diary notes, not typed
		setFieldInvisible("Schedule Ref", feildLHNew);
		setFieldInvisible("Schedule Ref", feildLHDetails);
	}

	protected TheTableModel createTableModel() {
		return new RecordTableModel("OrganizerNotePlanner", listCaptions, listCols,
				"ORDER BY Completed DESC, Date_, Time_Start");
	}

	/** A scheduled task gets a schedule reference, which ties its diary notes to it. */
	protected void beforeSave(Hashtable<String, String> data, String id) {
		super.beforeSave(data, id);
		String ref = data.get("Schedule_Ref");
		if (ref == null || ref.length() == 0) {
			ref = id != null && loadRecord(id) ? (String) dtaH.get("Schedule_Ref") : "";
			if (ref == null || ref.length() == 0)
				// unique, as tasks saved within the same second must not share their diary notes
				ref = "Task " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " "
						+ java.util.UUID.randomUUID();
			data.put("Schedule_Ref", ref);
		}
	}

	protected void savePPressed(String panelName) {
		Hashtable<String, String> data = saveRecord();
		String schedule = data.get("Schedule");
		if (schedule != null && schedule.length() > 0)
			organizerNoteAppDetails.scheduleTask(data);
		refreshTheLists(panelName);
		showTheList(panelName);
	}
}
