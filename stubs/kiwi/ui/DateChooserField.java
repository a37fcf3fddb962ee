// Stand-in for the DateChooserField of the kiwi.ui Swing toolkit (a third-party library that no
// Maven registry serves): a date text field with a button that opens a month chooser.
package kiwi.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class DateChooserField extends JPanel {

	/** The text field holding the date. */
	protected DateField t_date;
	/** Opens the month chooser. */
	protected JButton b_chooser;

	private JPopupMenu popup;
	private final Calendar shown = Calendar.getInstance();

	/** A field in the locale's medium date pattern. */
	public DateChooserField() {
		this(DateFormat.getDateInstance(DateFormat.MEDIUM));
	}

	/** A field in the given SimpleDateFormat pattern, e.g. "dd/MM/yyyy". */
	public DateChooserField(String pattern) {
		this(new SimpleDateFormat(pattern));
	}

	private DateChooserField(DateFormat format) {
		super(new BorderLayout(2, 0));
		t_date = new DateField(format);
		b_chooser = new JButton("...");
		b_chooser.setMargin(new Insets(0, 3, 0, 3));
		b_chooser.setFocusable(false);
		b_chooser.addActionListener(e -> showChooser());
		add(t_date, BorderLayout.CENTER);
		add(b_chooser, BorderLayout.EAST);
	}

	/** The date in the field, or null when it is empty or not a valid date. */
	public Date getDate() {
		return t_date.getDate();
	}

	/** Puts the date in the field; null empties it. */
	public void setDate(Date date) {
		t_date.setDate(date);
	}

	private void showChooser() {
		Date date = getDate();
		shown.setTime(date != null ? date : new Date());
		shown.set(Calendar.DAY_OF_MONTH, 1);
		popup = new JPopupMenu();
		popup.setLayout(new BorderLayout());
		fillChooser();
		popup.show(this, 0, getHeight());
	}

	/** Builds the chooser for the month in "shown": month navigation, weekday heads, day buttons. */
	private void fillChooser() {
		popup.removeAll();
		JPanel head = new JPanel(new BorderLayout());
		JButton prev = new JButton("<");
		JButton next = new JButton(">");
		prev.setMargin(new Insets(0, 4, 0, 4));
		next.setMargin(new Insets(0, 4, 0, 4));
		prev.addActionListener(e -> { shown.add(Calendar.MONTH, -1); fillChooser(); });
		next.addActionListener(e -> { shown.add(Calendar.MONTH, 1); fillChooser(); });
		JLabel month = new JLabel(new SimpleDateFormat("MMMM yyyy").format(shown.getTime()),
				SwingConstants.CENTER);
		head.add(prev, BorderLayout.WEST);
		head.add(month, BorderLayout.CENTER);
		head.add(next, BorderLayout.EAST);

		JPanel days = new JPanel(new GridLayout(0, 7, 1, 1));
		days.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		String[] names = new DateFormatSymbols().getShortWeekdays();
		int first = shown.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++) {
			days.add(new JLabel(names[(first - 1 + i) % 7 + 1], SwingConstants.CENTER));
		}
		int lead = (shown.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
		for (int i = 0; i < lead; i++) days.add(new JLabel());

		Date current = getDate();
		Calendar cur = Calendar.getInstance();
		if (current != null) cur.setTime(current);
		int max = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= max; d++) {
			final int day = d;
			JButton b = new JButton(Integer.toString(d));
			b.setMargin(new Insets(1, 1, 1, 1));
			if (current != null && cur.get(Calendar.YEAR) == shown.get(Calendar.YEAR)
					&& cur.get(Calendar.MONTH) == shown.get(Calendar.MONTH)
					&& cur.get(Calendar.DAY_OF_MONTH) == d) {
				b.setForeground(Color.RED);
			}
			b.addActionListener(e -> {
				Calendar c = (Calendar) shown.clone();
				c.set(Calendar.DAY_OF_MONTH, day);
				setDate(c.getTime());
				popup.setVisible(false);
			});
			days.add(b);
		}
		popup.add(head, BorderLayout.NORTH);
		popup.add(days, BorderLayout.CENTER);
		popup.pack();
		popup.revalidate();
		popup.repaint();
	}
}
