package venice.view.organizer;

import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;

import venice.OrganizerDesktop;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;
import venice.view.TheTableModel;

/**
 * The organizer's events: the diary's appointments and notes (OrganizerNotes) from start (today
 * when none) up to end (open when none), of action type (all when empty), by date and time,
 * with the forms for a new event (on the start day) and the chosen one. The calendar button
 * of the list opens the chosen event's day in the organizer.
 */
@SuppressWarnings("serial")
public class organizerNoteDetailsB extends organizerTableDetails {

	static final String[] listCaptions = {"Date", "Time Start", "Comment", "Importance", "Action"};
	static final String[] listCols = {"Date_", "Time_Start", "Comment_", "Importance", "Action_"};

	String start;
	String end;
	String type;
	OrganizerDesktop desktop;

	public organizerNoteDetailsB(String start, String end, String type, OrganizerDesktop desktop) {
		super(null, desktop);
		this.start = start == null || start.length() == 0 ? Utils.simpleDateFormat.format(new Date()) : start;
		this.end = end;
		this.type = type;
		this.desktop = desktop;
		printButton = true;
		build("OrganizerNotes", "Organizer", "Organizer Notes", "Events");
	}

	protected TheTableModel createTableModel() {
		String where = "WHERE Date_>=?";
		java.util.Vector<String> params = new java.util.Vector<String>();
		params.add(start);
		if (end != null && end.length() > 0) {
			where += " AND Date_<?";
			params.add(end);
		}
		if (type != null && type.length() > 0) {
			where += " AND Action_=?";
			params.add(type);
		}
		return new RecordTableModel("OrganizerNotes", listCaptions, listCols, where + " ORDER BY Date_, Time_Start",
				params.toArray(new String[0]));
	}

	protected JPanel theListButtonPanel(String panelName) {
		JPanel buttonPanel = super.theListButtonPanel(panelName);
		JButton day = new JButton();
		Utils.specifyButton(this, day, 25, 25, "smallDetails.gif", "ci.gif", "ci.gif");
		day.setToolTipText(PropNames.getS("bt_calendar"));
		day.addActionListener(new AListener(this, panelName) {
			public void actionPerformed(ActionEvent e) {
				openTheDay();
			}
		});
		buttonPanel.add(day, null);
		return buttonPanel;
	}

	/** Opens the day of the chosen event in the organizer. */
	void openTheDay() {
		String id = selectedId();
		if (desktop == null || id == null || id.length() == 0 || !loadRecord(id))
			return;
		try {
			Date date = Utils.simpleDateFormat.parse((String) dtaH.get("Date_"));
			desktop.organizerNoteDetails = desktop.createOrganizerNoteDetails(date);
			desktop.openDateNote();
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
	}

	/** The table's key columns the form has no field for: the date (and action) of a new event. */
	protected void beforeSave(Hashtable<String, String> data, String id) {
		super.beforeSave(data, id);
		if (id == null) {
			data.put("Date_", start);
			if (type != null && type.length() > 0 && (data.get("Action_") == null || data.get("Action_").length() == 0))
				data.put("Action_", type);
		}
	}

	/** Writes a mail about the chosen event: its comment as the subject, its note as the text. */
	protected void A2PPressed(String panelName) {
		Hashtable<String, String> data = formData(feildLHDetails);
		Mailer.runMailerD(data.get("Comment_"), data.get("Note"), "Event", selectedId());
	}
}
