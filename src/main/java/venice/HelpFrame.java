package venice;

import javax.swing.JFrame;

import venice.utils.PropNames;
import venice.utils.Utils;

/**
 * A window of help pages: the contents, or the page about one screen ("HelpFiles/commsA.html").
 */
public class HelpFrame extends JFrame
{
	public HelpFrame()
	{
		this(HelpPane.HELP_INDEX);
	}

	public HelpFrame(String page)
	{
		super(PropNames.getS("bt_help"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setIconImage(Utils.getImage("v.gif", this));
		getContentPane().add(new HelpPane(page));
		setSize(600, 500);
		setLocation(100, 100);
	}
}
