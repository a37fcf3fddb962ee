package venice.utils;

import java.awt.Color;

/**
 * Colour helpers of the editor: the colours of its templates are kept as "#RRGGBB" strings.
 */
public class colorDialog {

	/**
	 * The colour of an "#RRGGBB" (or "RRGGBB", "0xRRGGBB") string; white when the string is not
	 * a colour.
	 */
	public static Color getColorFromRGBStr(String rgb) {
		if (rgb == null)
			return Color.WHITE;
		String s = rgb.trim();
		if (s.startsWith("#"))
			s = s.substring(1);
		else if (s.startsWith("0x") || s.startsWith("0X"))
			s = s.substring(2);
		try {
			return new Color(Integer.parseInt(s, 16) & 0xFFFFFF);
		} catch (NumberFormatException ex) {
			return Color.WHITE;
		}
	}
}
