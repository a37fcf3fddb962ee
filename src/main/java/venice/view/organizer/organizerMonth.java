/*
 * Draws a month of the organizer as a Swing panel of day buttons and reads the entries behind it.
 * readDays runs two queries over an inclusive date range, one for diary notes and one for planner
 * tasks not marked completed, and groups the rows by their Date_ text into pairs of label and
 * importance. dayColor and dayTip turn one day's pairs into a background colour and an HTML tool
 * tip, and organizerYear reuses all three. The inner monthGrid keeps one Calendar pinned to the
 * first of the shown month. Every change to it, by arrow, externalAction or refresh, is followed
 * by fillMonth, which clears the grid, queries again and rebuilds it.
 */
package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import venice.OrganizerDesktop;
import venice.db.UseDB;
import venice.utils.Utils;

/**
 * The organizer's month: the days of a month in weeks, each showing how many appointments and
 * open tasks it has (coloured by the most important one, the list in its tool tip). A click on a
 * day opens that day's notes; the arrows page through the months.
 */
@SuppressWarnings("serial")
public class organizerMonth extends JPanel {

	/**
	 * organizerYear uses background and the day colours through organizerMonth.
	 */
	static final Color background = new Color(30, 30, 50);
	static final Color dayColor = new Color(60, 60, 80);
	static final Color noteColor = new Color(90, 120, 90);
	static final Color importantColor = new Color(200, 130, 30);
	static final Color priorityColor = new Color(200, 60, 40);
	static final Color todayBorder = new Color(150, 150, 220);

	OrganizerDesktop desktop;
	public monthGrid dateChooser;

	public organizerMonth(OrganizerDesktop desktop, Date date) {
		super(new BorderLayout());
		this.desktop = desktop;
		setBackground(background);
		// A null date shows the current month.
		dateChooser = new monthGrid(date == null ? new Date() : date);
		add(dateChooser, BorderLayout.CENTER);
	}

	/** Reads the month's notes again. */
	public void refresh() {
		// Queries again and rebuilds every cell, so entries changed elsewhere appear.
		dateChooser.fillMonth();
	}

	/** The notes and open tasks of the days from..to (yyyy-MM-dd): per day, lines "time text|importance". */
	static Hashtable<String, Vector<String[]>> readDays(String from, String to) {
		// Keys are the stored Date_ strings, so fillMonth finds a day only when its
		// Utils.simpleDateFormat text equals that stored value.
		Hashtable<String, Vector<String[]>> out = new Hashtable<String, Vector<String[]>>();
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT Date_, Time_Start, Comment_, Importance FROM OrganizerNotes WHERE Date_>=? AND Date_<=? ORDER BY Date_, Time_Start",
				from, to);
		// Tasks are appended after all notes, so within a day the notes come first and the tasks
		// after them, each group in start-time order; a task whose Completed is NULL counts as
		// open.
		rows.addAll(UseDB.selectP(
				"SELECT Date_, Time_Start, To_Do, Importance FROM OrganizerNotePlanner "
				+ "WHERE Date_>=? AND Date_<=? AND (Completed IS NULL OR Completed<>'YES') ORDER BY Date_, Time_Start",
				from, to));
		for (Vector<String> row : rows) {
			String day = row.elementAt(0);
			// A row without a date belongs to no day and is skipped.
			if (day == null)
				continue;
			Vector<String[]> v = out.get(day);
			if (v == null) {
				v = new Vector<String[]>();
				out.put(day, v);
			}
			String time = row.elementAt(1) == null ? "" : row.elementAt(1);
			String text = row.elementAt(2) == null ? "" : row.elementAt(2);
			// trim drops the joining space when time or text is empty: time "" and text "Call"
			// give "Call". A null importance becomes "", which dayColor treats as an ordinary
			// note.
			v.add(new String[] {(time + " " + text).trim(), row.elementAt(3) == null ? "" : row.elementAt(3)});
		}
		return out;
	}

	/** The colour of a day with notes v: by the most important note. */
	static Color dayColor(Vector<String[]> v) {
		// A day without entries keeps the plain cell colour.
		if (v == null || v.isEmpty())
			return dayColor;
		Color c = noteColor;
		for (String[] n : v) {
			// Priority ends the scan at once, while Important only sets the colour, so a later
			// Priority still wins: importances Normal, Important, Priority give priorityColor at
			// the third entry.
			if ("Priority".equals(n[1]))
				return priorityColor;
			if ("Important".equals(n[1]))
				c = importantColor;
		}
		return c;
	}

	/** The tool tip of a day: its notes, one a line. */
	static String dayTip(Vector<String[]> v) {
		// Returning null leaves the button without a tool tip.
		if (v == null || v.isEmpty())
			return null;
		StringBuilder sb = new StringBuilder("<html>");
		for (String[] n : v)
			sb.append(n[0].replace("<", "&lt;")).append("<br>");
		return sb.append("</html>").toString();
	}

	/** Opens the notes of date in the organizer. */
	void openDay(Date date) {
		if (desktop == null)
			return;
		// The new details view is stored on the desktop before openDateNote is called.
		desktop.organizerNoteDetails = desktop.createOrganizerNoteDetails(date);
		desktop.openDateNote();
	}

	/** The month sheet; externalAction shows the month of a date. */
	public class monthGrid extends JPanel {
		/**
		 * Kept on the first of the shown month: fillMonth takes the leading blanks from its
		 * weekday and starts the query range at it.
		 */
		Calendar shown = Calendar.getInstance(Utils.locale);
		JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
		/**
		 * Zero rows lets the grid grow to fit seven weekday labels, then the leading blanks, then
		 * one button per day.
		 */
		JPanel days = new JPanel(new GridLayout(0, 7, 2, 2));

		monthGrid(Date date) {
			super(new BorderLayout(0, 4));
			setBackground(background);
			shown.setTime(date);
			// Pinning to day 1 keeps month steps from clamping, where 31 January plus one month
			// would land at the end of February. It also makes the weekday used for the leading
			// blanks that of the 1st.
			shown.set(Calendar.DAY_OF_MONTH, 1);
			JPanel head = new JPanel(new BorderLayout());
			head.setOpaque(false);
			monthLabel.setForeground(Color.WHITE);
			monthLabel.setFont(new Font(null, Font.BOLD, 13));
			head.add(navButton("<", -1), BorderLayout.WEST);
			head.add(monthLabel, BorderLayout.CENTER);
			head.add(navButton(">", 1), BorderLayout.EAST);
			days.setOpaque(false);
			add(head, BorderLayout.NORTH);
			add(days, BorderLayout.CENTER);
			fillMonth();
		}

		JButton navButton(String text, final int months) {
			JButton b = new JButton(text);
			b.setMargin(new Insets(0, 4, 0, 4));
			b.setFocusable(false);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Calendar.add carries into the year, so December plus one shows January of
					// the next year.
					shown.add(Calendar.MONTH, months);
					fillMonth();
				}
			});
			return b;
		}

		/** Shows the month of date. */
		public void externalAction(Date date) {
			shown.setTime(date);
			shown.set(Calendar.DAY_OF_MONTH, 1);
			fillMonth();
		}

		void fillMonth() {
			days.removeAll();
			SimpleDateFormat df = Utils.simpleDateFormat;
			monthLabel.setText(new SimpleDateFormat("MMMM yyyy", Utils.locale).format(shown.getTime()));
			// A copy set to the month's last day closes the range, e.g. 2024-02-01 to 2024-02-29.
			Calendar last = (Calendar) shown.clone();
			last.set(Calendar.DAY_OF_MONTH, shown.getActualMaximum(Calendar.DAY_OF_MONTH));
			Hashtable<String, Vector<String[]>> notes = readDays(df.format(shown.getTime()), df.format(last.getTime()));

			String[] names = new DateFormatSymbols(Utils.locale).getShortWeekdays();
			int first = shown.getFirstDayOfWeek();
			for (int i = 0; i < 7; i++) {
				// getShortWeekdays is indexed from 1 for Sunday and leaves index 0 unused. With
				// Monday first (2), the labels run from index 2 up to 7, then wrap to 1 for
				// Sunday.
				JLabel l = new JLabel(names[(first - 1 + i) % 7 + 1], SwingConstants.CENTER);
				l.setForeground(Color.LIGHT_GRAY);
				days.add(l);
			}
			// Blank cells before day 1: a month starting on Wednesday (4) with Monday first (2)
			// gets (4 - 2 + 7) % 7 = 2 blanks.
			int lead = (shown.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
			for (int i = 0; i < lead; i++)
				days.add(new JLabel());
			String today = df.format(new Date());
			int max = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int d = 1; d <= max; d++) {
				// Each day works on a copy so shown stays on the 1st.
				Calendar c = (Calendar) shown.clone();
				c.set(Calendar.DAY_OF_MONTH, d);
				final Date date = c.getTime();
				String key = df.format(date);
				Vector<String[]> v = notes.get(key);
				String text = "<html><center><b>" + d + "</b>"
						+ (v == null ? "" : "<br><font size=-2>" + v.size() + "</font>") + "</center></html>";
				JButton b = new JButton(text);
				b.setMargin(new Insets(1, 1, 1, 1));
				b.setForeground(Color.WHITE);
				b.setBackground(dayColor(v));
				b.setFocusPainted(false);
				b.setToolTipText(dayTip(v));
				if (key.equals(today))
					b.setBorder(javax.swing.BorderFactory.createLineBorder(todayBorder, 2));
				b.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						openDay(date);
					}
				});
				days.add(b);
			}
			// Needed because cells are removed and added while the panel may already be on screen.
			revalidate();
			repaint();
		}
	}
}
