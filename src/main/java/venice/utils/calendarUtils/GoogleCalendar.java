package venice.utils.calendarUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import calendarservice.client.CalendarServiceClient;
import venice.db.UseDB;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.view.organizer.calendar.processCalendar;

/**
 * Keeps the organizer's diary (OrganizerNotes) in step with the Google calendar of the account
 * set in the settings (posPropUtils DetAttr3 and DetAttr4), a month at a time: the organizer's
 * own appointments go up as events "venice-<record id>", and the events made at the calendar
 * come down into the diary as the calendar "Google" (processCalendar). Months are 0-based, as
 * OrganizerDesktop passes them.
 */
public class GoogleCalendar {

	static final String calendarName = "Google";
	static final String uidPrefix = "venice-";

	static CalendarServiceClient signIn() throws Exception {
		posPropUtils props = posPropUtils.getInstance();
		return new CalendarServiceClient(props.getDetAttr3(), props.getDetAttr4());
	}

	/** The first and the last day (yyyy-MM-dd) of month (0-based) of year. */
	static String[] monthDays(int year, int month) {
		Calendar c = Calendar.getInstance(Utils.locale);
		c.clear();
		c.set(year, month, 1);
		String first = Utils.simpleDateFormat.format(c.getTime());
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return new String[] {first, Utils.simpleDateFormat.format(c.getTime())};
	}

	/** A diary time ("14.30", "9.5", "14:30") as HH:mm; null when there is none. */
	static String time(String t) {
		if (t == null || t.trim().length() == 0)
			return null;
		try {
			String[] p = t.trim().split("[.:]");
			int h = Integer.parseInt(p[0]);
			int m = p.length > 1 && p[1].length() > 0 ? Integer.parseInt(p[1].length() == 1 ? p[1] + "0" : p[1].substring(0, 2)) : 0;
			if (h < 0 || h > 23 || m < 0 || m > 59)
				return null;
			return String.format("%02d:%02d", h, m);
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	/**
	 * Puts the organizer's appointments of month of year on the calendar (those that came from
	 * it are left out) and takes off the calendar the ones since deleted from the diary.
	 */
	public static void uploadDailyEventsToGoogle(int year, int month) throws Exception {
		CalendarServiceClient client = signIn();
		String[] days = monthDays(year, month);
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT Record_ID, Date_, Time_Start, Time_End, Comment_, Note, Reference FROM OrganizerNotes "
				+ "WHERE Date_>=? AND Date_<=? ORDER BY Date_", days[0], days[1]);
		Vector<String> uploaded = new Vector<String>();
		for (Vector<String> row : rows) {
			String reference = row.elementAt(6);
			if (reference != null && reference.startsWith(calendarName + ":"))
				continue;
			String uid = uidPrefix + row.elementAt(0);
			String date = row.elementAt(1);
			String start = time(row.elementAt(2));
			String end = time(row.elementAt(3));
			client.putEvent(uid, start == null ? date : date + "T" + start, start == null || end == null ? "" : date + "T" + end,
					row.elementAt(4), row.elementAt(5));
			uploaded.add(uid);
		}
		List<String> atService = client.listEvents(days[0], days[1]);
		for (String uid : atService) {
			if (uid.startsWith(uidPrefix) && !uploaded.contains(uid))
				client.deleteEvent(uid);
		}
	}

	/**
	 * Brings the calendar's events of month of year into the diary (the organizer's own, which
	 * it uploaded, are left out). With replace, the diary's Google events of that month that are
	 * no longer on the calendar are deleted.
	 */
	public static void uploadMonthEventsFromGoogle(int year, int month, boolean replace) throws Exception {
		CalendarServiceClient client = signIn();
		String[] days = monthDays(year, month);
		String ics = client.exportICalendar(days[0], days[1]);
		// the organizer's own events come back as they went up: leave them out
		ics = ics.replaceAll("(?s)BEGIN:VEVENT\r\nUID:" + uidPrefix + ".*?END:VEVENT\r\n", "");
		processCalendar pc = new processCalendar(ics, false);
		pc.processTheCalendar(calendarName);
		if (replace) {
			Vector<String> references = pc.getReferences(calendarName);
			UseDB.getInstance(Utils.dbName);
			Vector<Vector<String>> rows = UseDB.selectP(
					"SELECT Record_ID, Reference FROM OrganizerNotes WHERE Date_>=? AND Date_<=? AND Reference LIKE ?",
					days[0], days[1], calendarName + ":%");
			for (Vector<String> row : rows) {
				if (!references.contains(row.elementAt(1)))
					UseDB.updateP("DELETE FROM OrganizerNotes WHERE Record_ID=?", row.elementAt(0));
			}
		}
	}
}
