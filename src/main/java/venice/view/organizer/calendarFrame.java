package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import venice.OrganizerDesktop;
import venice.utils.PropNames;

/**
 * The organizer's calendar in a window of its own: the month and the year views of the
 * organizer's appointments, larger than on the desktop. type 1 opens on the month, any other on
 * the year. There is one such window; getInstance makes it on first use.
 */
@SuppressWarnings("serial")
public class calendarFrame extends JFrame {

	static calendarFrame instance;

	organizerMonth month;
	organizerYear year;
	JTabbedPane tabs = new JTabbedPane();

	calendarFrame(OrganizerDesktop desktop, int type) {
		super(PropNames.getS("bt_calendar"));
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		if (desktop != null && OrganizerDesktop.desktopIcon != null)
			setIconImage(OrganizerDesktop.desktopIcon);
		month = new organizerMonth(desktop, new Date());
		year = new organizerYear(desktop, new Date(), true);
		tabs.addTab(PropNames.getS("bt_month"), month);
		tabs.addTab(PropNames.getS("bt_year"), year);
		tabs.setSelectedIndex(type == 1 ? 0 : 1);
		// the view brought forward shows the notes as they are now
		tabs.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (tabs.getSelectedIndex() == 0)
					month.refresh();
				else
					year.refresh();
			}
		});
		getContentPane().add(tabs, BorderLayout.CENTER);
		setSize(new Dimension(640, 560));
		setLocationRelativeTo(desktop);
	}

	public static calendarFrame getInstance(OrganizerDesktop desktop, int type) {
		if (instance == null)
			instance = new calendarFrame(desktop, type);
		else
			instance.tabs.setSelectedIndex(type == 1 ? 0 : 1);
		return instance;
	}
}
