package venice.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens a web address (or a local file given as a file: URL) in the system's browser: through
 * java.awt.Desktop where the platform supports it, otherwise through the desktop's opener
 * command (xdg-open on Linux, open on macOS, the url handler on Windows).
 */
public class browserControl {

	/** Opens the address at once. */
	public browserControl(String url) {
		displayURL(url);
	}

	public static void displayURL(String url) {
		if (url == null || url.trim().length() == 0)
			return;
		url = url.trim();
		// an address typed without its scheme, such as www.example.com
		if (!url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*"))
			url = "http://" + url;
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url.replace(" ", "%20")));
				return;
			}
		} catch (Exception ex) {
			System.err.println("Could not open " + url + " through the desktop: " + ex.getMessage());
		}
		String os = System.getProperty("os.name", "").toLowerCase();
		String[] cmd;
		if (os.startsWith("windows"))
			cmd = new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
		else if (os.startsWith("mac"))
			cmd = new String[] { "open", url };
		else
			cmd = new String[] { "xdg-open", url };
		try {
			Runtime.getRuntime().exec(cmd);
		} catch (IOException ex) {
			System.err.println("Could not open " + url + " with " + cmd[0] + ": " + ex.getMessage());
		}
	}
}
