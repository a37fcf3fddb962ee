package venice.view.organizer;

import java.util.Hashtable;

import javax.swing.JTextField;

import venice.view.TheTableModel;

/**
 * The planner of project work (WrkOrderStages): the stages of the projects by start date, with
 * the forms for a new stage and the chosen one. Opened for one project (recordId = its order
 * number) it lists and adds that project's stages only; without one (the organizer's Planner) it
 * covers every project.
 */
@SuppressWarnings("serial")
public class organizerJobsPlannerDetails extends organizerTableDetails {

	static final String[] listCaptions = {"Order Number", "Stage Type", "Start Date", "End Date", "Status"};
	static final String[] listCols = {"Order_Number", "Stage_Type", "Start_Date", "End_Date", "Status"};

	// the project shown; null for all of them
	String projectId;

	public organizerJobsPlannerDetails(String recordId, Object parent) {
		super(recordId, parent);
		projectId = recordId == null || recordId.trim().length() == 0 ? null : recordId;
		printButton = true;
		build("WrkOrderStages", "WrkOrderStages", "WrkOrderStages", "Stages");
		// the record id is the table's own key
		setFieldInvisible("Record ID", feildLHNew);
		setFieldInvisible("Record ID", feildLHDetails);
	}

	protected TheTableModel createTableModel() {
		if (projectId == null)
			return new RecordTableModel("WrkOrderStages", listCaptions, listCols, "ORDER BY Start_Date, Order_Number");
		return new RecordTableModel("WrkOrderStages", listCaptions, listCols,
				"WHERE Order_Number=? ORDER BY Start_Date", projectId);
	}

	/** A new stage of the project shown starts with its order number. */
	protected void displayNew(String panelName) {
		super.displayNew(panelName);
		Object field = feildLHNew.get("Order Number");
		if (projectId != null && field instanceof JTextField)
			((JTextField) field).setText(projectId);
	}

	protected void beforeSave(Hashtable<String, String> data, String id) {
		super.beforeSave(data, id);
		if (projectId != null && (data.get("Order_Number") == null || data.get("Order_Number").length() == 0))
			data.put("Order_Number", projectId);
	}
}
