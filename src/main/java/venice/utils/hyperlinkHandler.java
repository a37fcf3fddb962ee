package venice.utils;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the links clicked in an HTML pane in the system's browser.
 */
public class hyperlinkHandler implements HyperlinkListener {

	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
			return;
		String url = e.getURL() != null ? e.getURL().toString() : e.getDescription();
		browserControl.displayURL(url);
	}
}
