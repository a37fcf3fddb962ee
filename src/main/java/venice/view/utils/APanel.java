package venice.view.utils;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel of the forms and setup screens: a JPanel with the white background the forms use.
 */
public class APanel extends JPanel {

	public APanel() {
		super();
		setBackground(Color.WHITE);
	}

	public APanel(LayoutManager layout) {
		super(layout);
		setBackground(Color.WHITE);
	}
}
