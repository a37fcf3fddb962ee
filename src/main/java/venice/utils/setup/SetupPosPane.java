package venice.utils.setup;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The point of sale's settings that the shop's configuration (posPropUtils) keeps as general
 * parameters: the devices of the till and the settings of each of its programmable buttons, and
 * the colours of the register's screen, which are kept as text.
 */
public class SetupPosPane
{
	/** The devices of the till, one general parameter each (the device's name or port). */
	public static String[] hardwareDevicesNames = new String[]{
		"POS Printer",
		"Cash Drawer",
		"Barcode Scanner",
		"Customer Display"
	};

	/**
	 * The settings of a programmable button of the register; posPropUtils keeps each of them for
	 * every button, as name + "_AAA_" + the button's number.
	 */
	public static String[] btNames = new String[]{
		"Bt Caption",
		"Bt Code",
		"Bt Image"
	};

	/**
	 * A colour kept as text: "r,g,b" (0 to 255 each, blanks or commas between), "#rrggbb" (or
	 * 0xrrggbb) or the name of a colour of java.awt.Color ("white", "LIGHT_GRAY"). An empty or
	 * unreadable text gives white, the text colour of the register on its dark screen.
	 */
	public static Color strToCol(String text)
	{
		if (text == null || text.trim().length() == 0)
			return Color.WHITE;
		String s = text.trim();
		try {
			if (s.startsWith("#") || s.toLowerCase().startsWith("0x"))
				return Color.decode(s);
			String[] parts = s.split("[,\\s]+");
			if (parts.length == 3)
				return new Color(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
						Integer.parseInt(parts[2]));
			if (parts.length == 1 && s.matches("-?\\d+"))
				return new Color(Integer.parseInt(s));
		} catch (IllegalArgumentException ex) {
			return Color.WHITE;
		}
		String name = s.replace(' ', '_');
		for (Field field : Color.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == Color.class
					&& field.getName().equalsIgnoreCase(name)) {
				try {
					return (Color) field.get(null);
				} catch (IllegalAccessException ex) {
					break;
				}
			}
		}
		return Color.WHITE;
	}
}
