package venice.view.utils;

import javax.swing.JTextArea;

/**
 * Text area of the forms: a JTextArea with the same cut / copy / paste menu as ATextField.
 */
public class ATextArea extends JTextArea {

	public ATextArea() {
		super();
		ATextField.addEditPopup(this);
	}

	public ATextArea(int rows, int columns) {
		super(rows, columns);
		ATextField.addEditPopup(this);
	}
}
