// Stand-in for the NumericField of the kiwi.ui Swing toolkit (a third-party library that no
// Maven registry serves): a text field that accepts a number and gives it back as a double.
package kiwi.ui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumericField extends JTextField {

	private final int maxLength;

	public NumericField(int columns) {
		this(columns, Integer.MAX_VALUE);
	}

	/** @param maxLength the most characters the field takes */
	public NumericField(int columns, int maxLength) {
		super(columns);
		this.maxLength = maxLength;
		setHorizontalAlignment(JTextField.RIGHT);
		setDocument(new NumberDocument());
	}

	/** The number in the field; 0 when it is empty or not a number. Grouping commas and a
	 *  currency sign are ignored. */
	public double getValue() {
		String text = getText().replace(",", "").replace("$", "").trim();
		if (text.length() == 0) return 0;
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	/** Keeps only the characters a number can hold, up to maxLength of them. */
	class NumberDocument extends PlainDocument {
		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			if (str == null) return;
			StringBuilder sb = new StringBuilder();
			for (char c : str.toCharArray()) {
				if (Character.isDigit(c) || c == '.' || c == '-' || c == ',' || c == '$') sb.append(c);
			}
			int room = maxLength - getLength();
			if (room <= 0) return;
			String s = sb.length() > room ? sb.substring(0, room) : sb.toString();
			super.insertString(offs, s, a);
		}
	}
}
