package venice.utils;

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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The month calendar of the desktops. A click on a day makes it the selected date and calls
 * calendarAction, which the desktop overrides to react (open the note of that day, open the
 * organizer). With navigation the months can be paged back and forth; without it the calendar
 * shows the current month only.
 */
public class activeCalendar extends JPanel {
	boolean navigation;
	Calendar selectedDate = Calendar.getInstance();
	Calendar shown = Calendar.getInstance();
	JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
	JPanel daysPanel = new JPanel(new GridLayout(0, 7, 1, 1));

	static final Color background = new Color(30, 30, 50);
	static final Color dayBackground = new Color(60, 60, 80);
	static final Color todayBackground = new Color(90, 90, 140);
	static final Color selectedBackground = new Color(200, 60, 40);

	public activeCalendar(boolean navigation) {
		super(new BorderLayout(0, 2));
		this.navigation = navigation;
		setBackground(background);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		shown.set(Calendar.DAY_OF_MONTH, 1);

		JPanel head = new JPanel(new BorderLayout());
		head.setOpaque(false);
		monthLabel.setForeground(Color.WHITE);
		monthLabel.setFont(new Font(null, Font.BOLD, 12));
		head.add(monthLabel, BorderLayout.CENTER);
		if (navigation) {
			head.add(navButton("<", -1), BorderLayout.WEST);
			head.add(navButton(">", 1), BorderLayout.EAST);
		}
		daysPanel.setOpaque(false);
		add(head, BorderLayout.NORTH);
		add(daysPanel, BorderLayout.CENTER);
		fillMonth();
	}

	JButton navButton(String text, final int months) {
		JButton b = new JButton(text);
		b.setMargin(new Insets(0, 4, 0, 4));
		b.setFocusable(false);
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shown.add(Calendar.MONTH, months);
				fillMonth();
			}
		});
		return b;
	}

	/** Builds the weekday heads and one button per day of the month shown. */
	void fillMonth() {
		daysPanel.removeAll();
		monthLabel.setText(new SimpleDateFormat("MMMM yyyy", Utils.locale).format(shown.getTime()));
		String[] names = new DateFormatSymbols(Utils.locale).getShortWeekdays();
		int first = shown.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++) {
			JLabel l = new JLabel(names[(first - 1 + i) % 7 + 1], SwingConstants.CENTER);
			l.setForeground(Color.LIGHT_GRAY);
			l.setFont(new Font(null, Font.PLAIN, 10));
			daysPanel.add(l);
		}
		int lead = (shown.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
		for (int i = 0; i < lead; i++)
			daysPanel.add(new JLabel());
		Calendar today = Calendar.getInstance();
		int max = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= max; d++) {
			final int day = d;
			JButton b = new JButton(Integer.toString(d));
			b.setMargin(new Insets(1, 1, 1, 1));
			b.setFont(new Font(null, Font.BOLD, 10));
			b.setForeground(Color.WHITE);
			b.setFocusPainted(false);
			Color bg = dayBackground;
			if (sameDay(today, d))
				bg = todayBackground;
			if (sameDay(selectedDate, d))
				bg = selectedBackground;
			b.setBackground(bg);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Calendar c = (Calendar) shown.clone();
					c.set(Calendar.DAY_OF_MONTH, day);
					selectedDate = c;
					fillMonth();
					calendarAction();
				}
			});
			daysPanel.add(b);
		}
		revalidate();
		repaint();
	}

	boolean sameDay(Calendar c, int day) {
		return c.get(Calendar.YEAR) == shown.get(Calendar.YEAR) && c.get(Calendar.MONTH) == shown.get(Calendar.MONTH)
				&& c.get(Calendar.DAY_OF_MONTH) == day;
	}

	/** The date last clicked; today until a day is clicked. */
	public Calendar getSelectedDate() {
		return (Calendar) selectedDate.clone();
	}

	/**
	 * Called after a click on a day. The desktops override it; the calendar alone only shows
	 * the selection.
	 */
	public void calendarAction() {
		repaint();
	}
}
