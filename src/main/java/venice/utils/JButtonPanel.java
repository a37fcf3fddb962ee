package venice.utils;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The framed button of the desktops and toolbars, built by Utils.specifyBtn: a panel that holds
 * the button (or the caption beside an icon button) as jLabelText.
 */
public class JButtonPanel extends JPanel {
	public JButton jLabelText = new JButton();

	public JButtonPanel() {
		super();
		// Until Utils.specifyBtn puts a button here, jLabelText is the caption beside an icon
		// button, drawn over the panel's colour like a label.
		jLabelText.setBorder(null);
		jLabelText.setFocusPainted(false);
		jLabelText.setContentAreaFilled(false);
		jLabelText.setOpaque(false);
	}
}
