package venice.view.organizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The button listener of the organizer's appointment screens (organizerNoteAppDetails): it
 * remembers the screen and the panel the button belongs to. Pressed as it is, it saves the panel
 * (the save buttons); the other buttons override actionPerformed and call the screen's other
 * *PPressed handlers through parent.
 */
public class AppAListener implements ActionListener {

	protected String panelName = "";
	public organizerNoteAppDetails parent = null;

	public AppAListener(organizerNoteAppDetails parent, String panelName) {
		this.parent = parent;
		this.panelName = panelName;
	}

	public void actionPerformed(ActionEvent e) {
		parent.savePPressed(panelName);
	}
}
