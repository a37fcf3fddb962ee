package venice.view;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTabbedPane;

import venice.utils.graphics.UICobstants;

/**
 * The tab pane of the details forms, in the suite's look: bold captions on the dark tab colour.
 */
public class ATabbedPane extends JTabbedPane
{
	public ATabbedPane()
	{
		super(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		setFont(new Font("Arial", Font.BOLD, 12));
		setBackground(UICobstants.defaultTabs);
		setForeground(Color.WHITE);
	}
}
