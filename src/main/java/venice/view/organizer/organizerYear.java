/*
 * Draws a whole year as twelve small month grids and routes clicks to the organizer desktop. The
 * only state is the year number in yearGrid. The arrows, present only when navigation is true, and
 * externalAction change it and call fillYear, which rebuilds every month panel. fillYear reads the
 * year's entries with one organizerMonth.readDays call and hands the resulting table to each
 * monthPanel. monthPanel looks days up by their formatted date and colours them with
 * organizerMonth's dayColor and dayTip. A month name opens that month through desktop.openMonth,
 * and a day opens its notes.
 */
package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import venice.utils.Utils;

/**
 * The organizer's year: the twelve months of a year side by side, the days that have
 * appointments or open tasks coloured as in the month view (their notes in the tool tip). A
 * click on a month's name opens that month, a click on a day that day's notes; with navigation
 * the arrows page through the years.
 */
@SuppressWarnings("serial")
public class organizerYear extends JPanel {

	OrganizerDesktop desktop;
	boolean navigation;
	public yearGrid dateChooser;

	public organizerYear(OrganizerDesktop desktop, Date date, boolean navigation) {
		super(new BorderLayout());
		this.desktop = desktop;
		// Set before yearGrid is built, because its constructor reads navigation to decide whether
		// to add the arrows.
		this.navigation = navigation;
		setBackground(organizerMonth.background);
		dateChooser = new yearGrid(date == null ? new Date() : date);
		add(dateChooser, BorderLayout.CENTER);
	}

	/** Reads the year's notes again. */
	public void refresh() {
		dateChooser.fillYear();
	}

	/** The year sheet; externalAction shows the year of a date. */
	public class yearGrid extends JPanel {
		int year;
		JLabel yearLabel = new JLabel("", SwingConstants.CENTER);
		/**
		 * Four rows of three hold the twelve month panels.
		 */
		JPanel months = new JPanel(new GridLayout(4, 3, 4, 4));

		yearGrid(Date date) {
			super(new BorderLayout(0, 4));
			setBackground(organizerMonth.background);
			Calendar c = Calendar.getInstance(Utils.locale);
			c.setTime(date);
			year = c.get(Calendar.YEAR);
			JPanel head = new JPanel(new BorderLayout());
			head.setOpaque(false);
			yearLabel.setForeground(Color.WHITE);
			yearLabel.setFont(new Font(null, Font.BOLD, 13));
			head.add(yearLabel, BorderLayout.CENTER);
			if (navigation) {
				head.add(navButton("<", -1), BorderLayout.WEST);
				head.add(navButton(">", 1), BorderLayout.EAST);
			}
			months.setOpaque(false);
			add(head, BorderLayout.NORTH);
			add(months, BorderLayout.CENTER);
			fillYear();
		}

		JButton navButton(String text, final int years) {
			JButton b = new JButton(text);
			b.setMargin(new Insets(0, 4, 0, 4));
			b.setFocusable(false);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Steps one year per click with no bounds.
					year += years;
					fillYear();
				}
			});
			return b;
		}

		/** Shows the year of date. */
		public void externalAction(Date date) {
			Calendar c = Calendar.getInstance(Utils.locale);
			c.setTime(date);
			year = c.get(Calendar.YEAR);
			fillYear();
		}

		void fillYear() {
			months.removeAll();
			yearLabel.setText(Integer.toString(year));
			// One query covers the year: 2024 gives the range 2024-01-01 to 2024-12-31, compared
			// against the stored Date_ text.
			Hashtable<String, Vector<String[]>> notes = organizerMonth.readDays(year + "-01-01", year + "-12-31");
			for (int m = 0; m < 12; m++)
				months.add(monthPanel(m, notes));
			revalidate();
			repaint();
		}

		JPanel monthPanel(int month, Hashtable<String, Vector<String[]>> notes) {
			SimpleDateFormat df = Utils.simpleDateFormat;
			final Calendar first = Calendar.getInstance(Utils.locale);
			// clear() drops the current time and other fields so first is exactly the 1st at
			// midnight; month counts from 0 as Calendar.MONTH does.
			first.clear();
			first.set(year, month, 1);
			JPanel p = new JPanel(new BorderLayout());
			p.setOpaque(false);
			JLabel name = new JLabel(new SimpleDateFormat("MMM", Utils.locale).format(first.getTime()), SwingConstants.CENTER);
			name.setForeground(Color.WHITE);
			name.setFont(new Font(null, Font.BOLD, 10));
			name.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			name.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// Without a desktop the click does nothing.
					if (desktop != null)
						desktop.openMonth(first.getTime());
				}
			});
			p.add(name, BorderLayout.NORTH);
			JPanel days = new JPanel(new GridLayout(0, 7, 0, 0));
			days.setOpaque(false);
			// Same leading-blank rule as the month view: the weekday of the 1st minus the first
			// day of the week, taken modulo 7.
			int lead = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
			for (int i = 0; i < lead; i++)
				days.add(new JLabel());
			String today = df.format(new Date());
			int max = first.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int d = 1; d <= max; d++) {
				Calendar c = (Calendar) first.clone();
				c.set(Calendar.DAY_OF_MONTH, d);
				final Date date = c.getTime();
				String key = df.format(date);
				Vector<String[]> v = notes.get(key);
				JLabel l = new JLabel(Integer.toString(d), SwingConstants.CENTER);
				// Today is bold and yellow; a day with entries turns white below and keeps only
				// the bold.
				l.setFont(new Font(null, key.equals(today) ? Font.BOLD : Font.PLAIN, 8));
				l.setForeground(key.equals(today) ? Color.YELLOW : Color.LIGHT_GRAY);
				if (v != null) {
					// A JLabel paints its background only when opaque.
					l.setOpaque(true);
					l.setBackground(organizerMonth.dayColor(v));
					l.setForeground(Color.WHITE);
					l.setToolTipText(organizerMonth.dayTip(v));
				}
				// Every day takes clicks, even one without entries, and opens that day's notes the
				// same way organizerMonth.openDay does.
				l.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						if (desktop != null) {
							desktop.organizerNoteDetails = desktop.createOrganizerNoteDetails(date);
							desktop.openDateNote();
						}
					}
				});
				days.add(l);
			}
			p.add(days, BorderLayout.CENTER);
			return p;
		}
	}
}
