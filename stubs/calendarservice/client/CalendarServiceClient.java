// Stands in for Google's online calendar service, which the organizer (GoogleCalendar) keeps its
// appointments in step with, signing in with the Google account of the settings. That service
// cannot be reached here, so this replacement keeps each account's calendar in a local file:
// <root>/<account>.events, where root is the system property "calendarservice.root", by default
// ./wrk/CalendarService. The password given at sign-in is kept with the account's first use and
// must match afterwards. Events are read back as iCalendar text, as the service exports them.
package calendarservice.client;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CalendarServiceClient {

	final File file;
	// uid -> {start, end, summary, description}; start and end are yyyy-MM-dd or yyyy-MM-dd'T'HH:mm
	final TreeMap<String, String[]> events = new TreeMap<String, String[]>();

	/**
	 * Signs in to the calendar of account; fails when the password is not the account's.
	 */
	public CalendarServiceClient(String account, String password) throws IOException {
		if (account == null || account.trim().length() == 0)
			throw new IOException("no account");
		File root = new File(System.getProperty("calendarservice.root", "wrk/CalendarService"));
		root.mkdirs();
		String name = account.trim().toLowerCase().replaceAll("[^a-z0-9._@-]", "_");
		File pw = new File(root, name + ".password");
		String given = password == null ? "" : password;
		if (pw.exists()) {
			if (!new String(Files.readAllBytes(pw.toPath()), StandardCharsets.UTF_8).equals(given))
				throw new IOException("wrong password for " + account);
		} else {
			Files.write(pw.toPath(), given.getBytes(StandardCharsets.UTF_8));
		}
		file = new File(root, name + ".events");
		load();
	}

	void load() throws IOException {
		events.clear();
		if (!file.exists())
			return;
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t", -1);
			if (f.length == 5)
				events.put(unescape(f[0]), new String[] {unescape(f[1]), unescape(f[2]), unescape(f[3]), unescape(f[4])});
		}
	}

	void save() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String[]> e : events.entrySet()) {
			String[] v = e.getValue();
			sb.append(escape(e.getKey())).append('\t').append(escape(v[0])).append('\t').append(escape(v[1]))
					.append('\t').append(escape(v[2])).append('\t').append(escape(v[3])).append('\n');
		}
		Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	static String escape(String s) {
		return (s == null ? "" : s).replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "");
	}

	static String unescape(String s) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				out.append(n == 't' ? '\t' : n == 'n' ? '\n' : n);
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Adds the event uid, or replaces it. start and end are yyyy-MM-dd (all day) or
	 * yyyy-MM-dd'T'HH:mm.
	 */
	public synchronized void putEvent(String uid, String start, String end, String summary, String description)
			throws IOException {
		events.put(uid, new String[] {start, end == null ? "" : end, summary == null ? "" : summary,
				description == null ? "" : description});
		save();
	}

	/** Removes the event uid; false when there is none. */
	public synchronized boolean deleteEvent(String uid) throws IOException {
		boolean found = events.remove(uid) != null;
		if (found)
			save();
		return found;
	}

	/** The uids of the events that start on the days from..to (yyyy-MM-dd, both included). */
	public synchronized List<String> listEvents(String from, String to) {
		List<String> out = new ArrayList<String>();
		for (Map.Entry<String, String[]> e : events.entrySet()) {
			String day = e.getValue()[0].length() >= 10 ? e.getValue()[0].substring(0, 10) : e.getValue()[0];
			if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0)
				out.add(e.getKey());
		}
		return out;
	}

	/** The events that start on the days from..to as an iCalendar (VCALENDAR) text. */
	public synchronized String exportICalendar(String from, String to) {
		StringBuilder sb = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//calendarservice//EN\r\n");
		for (String uid : listEvents(from, to)) {
			String[] v = events.get(uid);
			sb.append("BEGIN:VEVENT\r\n");
			sb.append("UID:").append(text(uid)).append("\r\n");
			sb.append(dateProperty("DTSTART", v[0]));
			if (v[1].length() > 0)
				sb.append(dateProperty("DTEND", v[1]));
			sb.append("SUMMARY:").append(text(v[2])).append("\r\n");
			if (v[3].length() > 0)
				sb.append("DESCRIPTION:").append(text(v[3])).append("\r\n");
			sb.append("END:VEVENT\r\n");
		}
		return sb.append("END:VCALENDAR\r\n").toString();
	}

	static String dateProperty(String name, String value) {
		String digits = value.replace("-", "").replace(":", "");
		if (digits.length() <= 8)
			return name + ";VALUE=DATE:" + digits + "\r\n";
		return name + ":" + digits + "00\r\n";
	}

	static String text(String s) {
		return s.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n");
	}
}
