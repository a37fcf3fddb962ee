package venice.utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import venice.view.utils.ATextField;

/**
 * A text field with a small button beside it. The button calls btPressed, where a subclass opens
 * the list to choose from (accounts, tax codes); the list hands the chosen value back through
 * runChildCommand, which puts it in the field.
 */
public class JFieldBtPanel extends JPanel implements JParentPanel {
	protected ATextField field;
	protected JButton button;

	public JFieldBtPanel() {
		super(new BorderLayout(2, 0));
		setOpaque(false);
		field = new ATextField(15);
		button = new JButton("...");
		button.setMargin(new java.awt.Insets(0, 2, 0, 2));
		button.setPreferredSize(new Dimension(24, field.getPreferredSize().height));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btPressed();
			}
		});
		add(field, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
	}

	/** Opens the chooser; the subclasses say which. The plain panel is a free text field. */
	protected void btPressed() {
		field.requestFocusInWindow();
	}

	public String getText() {
		return field.getText();
	}

	public void setText(String text) {
		field.setText(text);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		field.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	/** The chosen value comes back from the list as in. */
	public void runChildCommand(String in, String name) {
		setText(in);
	}
}
