// Stand-in for the DateField of the kiwi.ui Swing toolkit (a third-party library that no
// Maven registry serves): a text field that holds one date, shown and read in a given pattern.
package kiwi.ui;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;

import javax.swing.JTextField;

public class DateField extends JTextField {

	private final DateFormat format;

	public DateField(DateFormat format) {
		super(10);
		this.format = format;
		this.format.setLenient(false);
	}

	/** The date typed in the field, or null when it is empty or not a date in the pattern. */
	public Date getDate() {
		String text = getText().trim();
		if (text.length() == 0) return null;
		ParsePosition pos = new ParsePosition(0);
		Date date = format.parse(text, pos);
		if (date == null || pos.getIndex() != text.length()) return null;
		return date;
	}

	/** Shows the date in the field's pattern; null clears the field. */
	public void setDate(Date date) {
		setText(date == null ? "" : format.format(date));
	}
}
