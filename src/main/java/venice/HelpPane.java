/*
 * Shows HTML help pages in a read-only editor pane, follows clicked links and keeps a back stack.
 * A link click pushes the page on display onto history before loading the target, and the Back
 * button pops the top URL and loads it. Every load goes through show, which sets the Back button
 * from the stack and records the current page only when loading succeeds.
 */
package venice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import venice.utils.PropNames;

/**
 * Shows the help pages (HTML files under HelpFiles/ of the working directory) and follows their
 * links, with a Back button; the setup windows hold one as their Help tab. A page name may carry
 * an anchor ("HelpFiles/admin.html#setCompany").
 */
public class HelpPane extends JPanel
{
	public static final String HELP_INDEX = "HelpFiles/index.html";

	/**
	 * Any load that fails leaves current on the last page that loaded, so Back and later pushes
	 * never point at a broken URL.
	 */
	private final JEditorPane pane = new JEditorPane();
	private final Stack<URL> history = new Stack<URL>();
	private final JButton back = new JButton();
	private URL current;

	public HelpPane()
	{
		this(HELP_INDEX);
	}

	public HelpPane(String page)
	{
		super(new BorderLayout());
		pane.setEditable(false);
		pane.setContentType("text/html");
		pane.addHyperlinkListener(new HyperlinkListener()
		{
			public void hyperlinkUpdate(HyperlinkEvent e)
			{
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
				{
					// Current is null only when no page has loaded yet, such as a start page that
					// failed; in that case nothing is pushed.
					if (current != null)
					{
						history.push(current);
					}
					show(e.getURL());
				}
			}
		});
		back.setText("<");
		back.setToolTipText(PropNames.getS("bt_help"));
		back.setEnabled(false);
		back.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!history.isEmpty())
				{
					// The URL is popped before show runs, so the Back button's state reflects the
					// pages still left below it.
					show(history.pop());
				}
			}
		});
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.setBackground(new Color(30, 30, 50));
		JLabel title = new JLabel(PropNames.getS("bt_help"));
		title.setForeground(Color.WHITE);
		top.add(back);
		top.add(title);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(pane), BorderLayout.CENTER);
		show(toURL(page));
	}

	/**
	 * Splits off the anchor and resolves the path against the working directory:
	 * "HelpFiles/admin.html#setCompany" becomes the file URL of the absolute path plus
	 * "#setCompany".
	 */
	private static URL toURL(String page)
	{
		String anchor = null;
		int hash = page.indexOf('#');
		if (hash >= 0)
		{
			anchor = page.substring(hash + 1);
			page = page.substring(0, hash);
		}
		try
		{
			URL url = new File(page).getAbsoluteFile().toURI().toURL();
			return anchor == null ? url : new URL(url, "#" + anchor);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			// A null URL makes show only refresh the Back button and keep the old page.
			return null;
		}
	}

	private void show(URL url)
	{
		// This is set before the null check so that even a load that goes nowhere keeps the button
		// in step with the stack.
		back.setEnabled(!history.isEmpty());
		if (url == null)
		{
			return;
		}
		try
		{
			pane.setPage(url);
			current = url;
		}
		catch (IOException ex)
		{
			pane.setText("<html><body><p>" + url.getPath() + ": " + ex.getMessage() + "</p></body></html>");
		}
	}
}
