package venice.view.pos;

/**
 * The Help tab of the point of sale's setup: the help pages opened at the point of sale's own
 * page, whose links lead to the keys of the register and to the other pages.
 */
public class HelpPane extends venice.HelpPane
{
	public static final String POS_HELP = "HelpFiles/posGeneralA.html";

	public HelpPane()
	{
		super(POS_HELP);
	}
}
