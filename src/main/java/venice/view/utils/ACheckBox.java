package venice.view.utils;

import javax.swing.JCheckBox;

/**
 * Check box of the forms. It takes the background of the panel it sits on, so it blends into
 * coloured forms.
 */
public class ACheckBox extends JCheckBox {

	public ACheckBox() {
		super();
		setOpaque(false);
	}

	public ACheckBox(String text) {
		super(text);
		setOpaque(false);
	}
}
