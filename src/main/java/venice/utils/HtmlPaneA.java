package venice.utils;

import java.awt.Color;
import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * A scrolled, read-only HTML view (the mail viewer): it shows an HTML file or an HTML text, and
 * opens its links in the system's browser.
 */
public class HtmlPaneA extends JScrollPane {
	JEditorPane html;

	public HtmlPaneA() {
		super();
		html = new JEditorPane();
		html.setContentType("text/html");
		html.setEditable(false);
		html.setBackground(Color.WHITE);
		html.addHyperlinkListener(new hyperlinkHandler());
		setViewportView(html);
	}

	/**
	 * Shows the file name found in the folder dir ("" for the working directory, where the
	 * program keeps its files); a missing file empties the view.
	 */
	public void setupThePane(String dir, String name) {
		File file = (dir == null || dir.length() == 0) ? new File(name) : new File(dir, name);
		try {
			// A new document each time, so the page is read again even when the URL is the same.
			html.setDocument(html.getEditorKit().createDefaultDocument());
			if (file.exists())
				html.setPage(file.toURI().toURL());
			else
				html.setText("");
		} catch (Exception ex) {
			ex.printStackTrace();
			html.setText("");
		}
		html.setCaretPosition(0);
	}

	/** Shows an HTML text. */
	public void setupThePaneTxt(String text) {
		html.setContentType("text/html");
		html.setText(text == null ? "" : text);
		html.setCaretPosition(0);
	}
}
