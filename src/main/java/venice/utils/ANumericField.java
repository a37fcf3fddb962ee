package venice.utils;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.AbstractDocument;

import venice.view.utils.ATextField;

/**
 * Text field that takes numbers only. Without a type it holds a plain unsigned number; the type
 * is a set of flags: DECIMAL (16, an amount shown with two decimals), SIGNED (32, a leading minus
 * sign allowed) and SIGNED_DECIMAL (64, a signed amount). Text set by the program is kept as
 * given, so stored values always show; only typing and pasting are checked.
 */
public class ANumericField extends ATextField {
	static final int DECIMAL = 16;
	static final int SIGNED = 32;
	static final int SIGNED_DECIMAL = 64;

	int type;
	boolean checking = true;

	public ANumericField(int columns) {
		this(columns, 0);
	}

	public ANumericField(int columns, int type) {
		super(columns);
		this.type = type;
		setHorizontalAlignment(JTextField.RIGHT);
		((AbstractDocument) getDocument()).setDocumentFilter(new NumericFilter());
	}

	@Override
	public void setText(String text) {
		checking = false;
		try {
			super.setText(text);
		} finally {
			checking = true;
		}
	}

	/** The number in the field, 0 when it is empty. */
	public Double getValue() {
		return Double.valueOf(NumberUtils.stringToMoney(getText().trim()));
	}

	/** Shows an amount with two decimals, a plain number as it is. */
	public void setValue(double value) {
		if ((type & (DECIMAL | SIGNED_DECIMAL)) != 0)
			setText(NumberUtils.showMoney(value));
		else if (value == Math.rint(value) && !Double.isInfinite(value))
			setText(Long.toString((long) value));
		else
			setText(Double.toString(value));
	}

	public void setValue(int value) {
		setValue((double) value);
	}

	boolean allowsSign() {
		return (type & (SIGNED | SIGNED_DECIMAL)) != 0;
	}

	/** A text is accepted while it can still grow into a number of this field's type. */
	boolean isAcceptable(String text) {
		String s = text.trim();
		if (s.length() == 0)
			return true;
		if (allowsSign() && s.startsWith("-"))
			s = s.substring(1);
		boolean point = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '.' && !point)
				point = true;
			else if (c == ',' && !point)
				continue; // thousands separator of formatted amounts
			else if (!Character.isDigit(c))
				return false;
		}
		return true;
	}

	class NumericFilter extends DocumentFilter {
		@Override
		public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
				throws BadLocationException {
			replace(fb, offset, 0, string, attr);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
				throws BadLocationException {
			if (checking) {
				String current = fb.getDocument().getText(0, fb.getDocument().getLength());
				String next = current.substring(0, offset) + (text == null ? "" : text)
						+ current.substring(offset + length);
				if (!isAcceptable(next)) {
					java.awt.Toolkit.getDefaultToolkit().beep();
					return;
				}
			}
			fb.replace(offset, length, text, attrs);
		}
	}
}
