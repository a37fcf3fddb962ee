package venice.utils.graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel whose pages are chosen from tabs standing one under the other on its left side. The
 * setup and module panes subclass it and hand over their pages with setTabs.
 */
public class VerticalTabPane extends JPanel {
	protected JTabbedPane tabbedPane;

	public VerticalTabPane() {
		super(new BorderLayout());
		tabbedPane = new JTabbedPane(JTabbedPane.LEFT, JTabbedPane.SCROLL_TAB_LAYOUT);
		add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * Replaces the pages: one tab per component, captioned with the title and icon of the same
	 * index, the captions drawn in the given colour (the default colour when null). A null
	 * component is skipped.
	 */
	public void setTabs(JComponent[] components, String[] titles, ImageIcon[] icons, Color color) {
		tabbedPane.removeAll();
		for (int i = 0; i < components.length; i++) {
			if (components[i] == null)
				continue;
			String title = titles != null && i < titles.length && titles[i] != null ? titles[i] : "";
			ImageIcon icon = icons != null && i < icons.length ? icons[i] : null;
			tabbedPane.addTab(title, icon, components[i]);
			JLabel caption = new JLabel(title, icon, JLabel.LEFT);
			caption.setFont(caption.getFont().deriveFont(Font.BOLD));
			caption.setBorder(BorderFactory.createEmptyBorder(4, 2, 4, 8));
			if (color != null)
				caption.setForeground(color);
			tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, caption);
		}
		if (tabbedPane.getTabCount() > 0)
			tabbedPane.setSelectedIndex(0);
		revalidate();
		repaint();
	}

	/** The page now shown, null when there is none. */
	public java.awt.Component getSelectedComponent() {
		return tabbedPane.getSelectedComponent();
	}
}
