package venice.utils.graphics;

import java.awt.Color;

/**
 * Colours shared by the screens: the greys and blues of panels and toolbars, and the colour of
 * the tab captions of each area (general, cash / POS, sales, purchases).
 */
public class UICobstants {
	public static final Color darkGrey70 = new Color(70, 70, 70);
	public static final Color darkBlue = new Color(30, 30, 80);

	public static final Color defaultTabs = new Color(40, 40, 90);
	public static final Color cashTabs = new Color(0, 110, 60);
	public static final Color saleTabs = new Color(0, 70, 150);
	public static final Color purchaseTabs = new Color(150, 40, 20);
}
