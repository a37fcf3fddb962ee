package venice.view.organizer.calendar;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;

/**
 * Reads an iCalendar (.ics: a file received by mail, or the text a calendar service exports)
 * into the organizer's diary: every event (VEVENT) becomes an OrganizerNotes row on its start
 * day, with its start and end time, its summary as the comment and its description (and place)
 * as the note, importance Calendar and action Event. The calendar is registered in the Calendar
 * table under its name. An event read again (same calendar and UID, kept in Reference) replaces
 * the row read before instead of adding one.
 */
public class processCalendar {

	String text;
	// the events read: property name (DTSTART, SUMMARY, ...) to value, parameters dropped
	Vector<Hashtable<String, String>> events = new Vector<Hashtable<String, String>>();
	String description = "";

	/**
	 * @param source the file name of the .ics when isFile, else the iCalendar text itself
	 */
	public processCalendar(String source, boolean isFile) {
		try {
			text = isFile ? new String(Files.readAllBytes(new File(source).toPath()), StandardCharsets.UTF_8) : source;
		} catch (Exception ex) {
			ex.printStackTrace();
			text = "";
		}
		parse();
	}

	/** Splits the text into events; lines that start with a blank continue the line before. */
	void parse() {
		String unfolded = text.replace("\r\n", "\n").replace("\r", "\n").replaceAll("\n[ \t]", "");
		Hashtable<String, String> event = null;
		for (String line : unfolded.split("\n")) {
			int colon = line.indexOf(':');
			if (colon < 0)
				continue;
			String head = line.substring(0, colon);
			String value = line.substring(colon + 1);
			String name = head.split(";")[0].toUpperCase();
			if (name.equals("BEGIN") && value.equalsIgnoreCase("VEVENT")) {
				event = new Hashtable<String, String>();
			} else if (name.equals("END") && value.equalsIgnoreCase("VEVENT")) {
				if (event != null && event.get("DTSTART") != null)
					events.add(event);
				event = null;
			} else if (event != null) {
				// dates stay as written (dayAndTime reads them); text is unescaped
				event.put(name, name.startsWith("DT") ? value : unescape(value));
			} else if (name.equals("X-WR-CALDESC")) {
				description = unescape(value);
			}
		}
	}

	static String unescape(String s) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				out.append(n == 'n' || n == 'N' ? '\n' : n);
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * An iCalendar date or date-time as {yyyy-MM-dd, HH.mm}; the time is "" for a whole day.
	 * Times in UTC are turned into local time.
	 */
	static String[] dayAndTime(String v) {
		try {
			if (v.length() >= 15) {
				SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
				if (v.endsWith("Z"))
					in.setTimeZone(TimeZone.getTimeZone("UTC"));
				Date d = in.parse(v.substring(0, 15));
				return new String[] {Utils.simpleDateFormat.format(d), new SimpleDateFormat("HH.mm").format(d)};
			}
			Date d = new SimpleDateFormat("yyyyMMdd").parse(v.substring(0, 8));
			return new String[] {Utils.simpleDateFormat.format(d), ""};
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Writes the events into the diary as calendar calendarName; returns how many were written.
	 */
	public int processTheCalendar(String calendarName) {
		UseDB.getInstance(Utils.dbName);
		if (UseDB.selectP("SELECT Calendar_ID FROM Calendar WHERE Calendar_ID=?", calendarName).isEmpty())
			UseDB.updateP("INSERT INTO Calendar (Calendar_ID, Name, Description) VALUES (?,?,?)",
					calendarName, calendarName, description);
		int n = 0;
		for (Hashtable<String, String> e : events) {
			String[] start = dayAndTime(e.get("DTSTART"));
			if (start == null)
				continue;
			String[] end = e.get("DTEND") == null ? null : dayAndTime(e.get("DTEND"));
			String reference = reference(e, start, calendarName);
			String summary = e.get("SUMMARY") == null ? "" : e.get("SUMMARY");
			String note = e.get("DESCRIPTION") == null ? "" : e.get("DESCRIPTION");
			if (e.get("LOCATION") != null && e.get("LOCATION").length() > 0)
				note = (note + "\n" + e.get("LOCATION")).trim();
			String timeEnd = end == null || !end[0].equals(start[0]) ? "" : end[1];
			boolean ok;
			if (UseDB.selectP("SELECT Record_ID FROM OrganizerNotes WHERE Reference=?", reference).isEmpty())
				ok = UseDB.updateP("INSERT INTO OrganizerNotes (Date_, Time_Start, Time_End, Note, Comment_, Importance, Completed, Action_, Reference) "
						+ "VALUES (?,?,?,?,?,'Calendar','NO','Event',?)", start[0], start[1], timeEnd, note, summary, reference);
			else
				ok = UseDB.updateP("UPDATE OrganizerNotes SET Date_=?, Time_Start=?, Time_End=?, Note=?, Comment_=? WHERE Reference=?",
						start[0], start[1], timeEnd, note, summary, reference);
			if (ok)
				n++;
		}
		return n;
	}

	/** The reference of event e: the calendar and the event's UID (without one, its start and summary). */
	static String reference(Hashtable<String, String> e, String[] start, String calendarName) {
		String uid = e.get("UID") != null ? e.get("UID") : start[0] + " " + start[1] + " " + e.get("SUMMARY");
		return calendarName + ":" + uid;
	}

	/** The references (calendar:UID) of the events read, as processTheCalendar writes them. */
	public Vector<String> getReferences(String calendarName) {
		Vector<String> out = new Vector<String>();
		for (Hashtable<String, String> e : events) {
			String[] start = dayAndTime(e.get("DTSTART"));
			if (start != null)
				out.add(reference(e, start, calendarName));
		}
		return out;
	}
}
