package venice.view;

import java.awt.Component;

import venice.utils.JFieldBtPanel;
import venice.view.utils.ATextField;

/**
 * A link field of a details form (field type 9): a text field whose button opens a list frame of
 * the linked table; the row picked in the list puts its key into the field and hides the list.
 * The list is placed beside the form that holds the field.
 */
public class JFieldBtPanelI extends JFieldBtPanel
{
	public TheList listFrame;
	protected Object parent;

	public JFieldBtPanelI(Object parent)
	{
		super();
		this.parent = parent;
	}

	public JFieldBtPanelI(TheList listFrame, Object parent)
	{
		this(parent);
		this.listFrame = listFrame;
	}

	public ATextField getTf()
	{
		return field;
	}

	/** Shows the list beside the form. */
	protected void btPressed()
	{
		if (listFrame == null)
		{
			super.btPressed();
			return;
		}
		if (parent instanceof Component)
		{
			Component form = (Component) parent;
			if (form.getParent() == listFrame.getParent())
			{
				listFrame.setLocation(form.getX() + form.getWidth(), form.getY());
			}
		}
		listFrame.setVisible(true);
		listFrame.toFront();
		try
		{
			listFrame.setSelected(true);
		}
		catch (java.beans.PropertyVetoException ex)
		{
			ex.printStackTrace();
		}
	}

	/** The key of the row picked in the list (the first of its "#"-joined values). */
	public void runChildCommand(String in, String name)
	{
		String key = in == null ? "" : in.split("#")[0];
		setText(key);
		if (listFrame != null)
		{
			listFrame.setVisible(false);
		}
	}
}
