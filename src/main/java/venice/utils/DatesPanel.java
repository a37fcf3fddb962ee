package venice.utils;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import kiwi.ui.DateChooserField;

/**
 * The period chooser of the lists and details screens. With interval 1, 2 or 3 it shows the
 * buttons Year (1), Month (2) and Week (3); choosing one tells the parent to recompute through
 * runUpdate, and the parent reads the choice with getInterval. With interval 4 (and with the
 * constructor without interval) it shows the From and To date fields, read by the parent through
 * getSearchDField_1 and getSearchDField_1a.
 */
public class DatesPanel extends JPanel {
	static final int YEAR = 1;
	static final int MONTH = 2;
	static final int WEEK = 3;
	static final int PERIOD = 4;

	DatesPanelParent parent;
	int interval;
	Color background;
	Color fieldBackground;
	Color foreground = Color.WHITE;
	JLabel[] labels = new JLabel[0];
	JToggleButton[] buttons = new JToggleButton[0];
	DateChooserField searchDField_1, searchDField_1a;

	public DatesPanel(DatesPanelParent parent, int interval) {
		this(parent, interval, null, null, null);
	}

	public DatesPanel(DatesPanelParent parent, Color background, Color fieldBackground, Color foreground) {
		this(parent, PERIOD, background, fieldBackground, foreground);
	}

	public DatesPanel(DatesPanelParent parent, int interval, Color background, Color fieldBackground,
			Color foreground) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		this.parent = parent;
		this.interval = interval;
		this.background = background;
		this.fieldBackground = fieldBackground;
		if (foreground != null)
			this.foreground = foreground;
		if (interval == PERIOD)
			buildDateFields();
		else
			buildIntervalButtons();
		setBackgroundColor(background);
	}

	void buildIntervalButtons() {
		String[] titles = { caption("bt_year", "Year"), caption("bt_month", "Month"),
				caption("bt_week", "Week") };
		ButtonGroup group = new ButtonGroup();
		buttons = new JToggleButton[titles.length];
		for (int i = 0; i < titles.length; i++) {
			final int value = i + 1;
			JToggleButton b = new JToggleButton(titles[i]);
			b.setFont(new Font(null, Font.BOLD, 10));
			b.setFocusPainted(false);
			b.setSelected(value == interval);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (interval != value) {
						interval = value;
						if (DatesPanel.this.parent != null)
							DatesPanel.this.parent.runUpdate();
					}
				}
			});
			group.add(b);
			buttons[i] = b;
			add(b);
		}
	}

	void buildDateFields() {
		searchDField_1 = new DateChooserField("yyyy-MM-dd");
		searchDField_1a = new DateChooserField("yyyy-MM-dd");
		labels = new JLabel[] { new JLabel(caption("bt_from", "From")), new JLabel(caption("bt_to", "To")) };
		for (JLabel l : labels)
			l.setFont(new Font(null, Font.BOLD, 11));
		add(labels[0]);
		add(searchDField_1);
		add(labels[1]);
		add(searchDField_1a);
		if (fieldBackground != null) {
			searchDField_1.setBackground(fieldBackground);
			searchDField_1a.setBackground(fieldBackground);
		}
	}

	static String caption(String key, String fallback) {
		String s = PropNames.getS(key);
		return s.length() > 0 ? s : fallback;
	}

	/** 1 year, 2 month, 3 week, 4 the dates in the From / To fields. */
	public int getInterval() {
		return interval;
	}

	public DateChooserField getSearchDField_1() {
		return searchDField_1;
	}

	public DateChooserField getSearchDField_1a() {
		return searchDField_1a;
	}

	/**
	 * Puts the period of the last given months into the date fields: From becomes today less
	 * the months, and To today when toToday is true (else To is left empty, an open end).
	 */
	public void setCal(int months, boolean toToday) {
		if (searchDField_1 == null)
			return;
		Calendar cal = Calendar.getInstance();
		searchDField_1a.setDate(toToday ? cal.getTime() : null);
		cal.add(Calendar.MONTH, -months);
		searchDField_1.setDate(cal.getTime());
	}

	/** Colours the panel; the captions are drawn in the foreground colour given at creation. */
	public void setBackgroundColor(Color color) {
		background = color;
		if (color != null) {
			setOpaque(true);
			setBackground(color);
		} else {
			setOpaque(false);
		}
		for (JLabel l : labels)
			l.setForeground(foreground);
	}
}
