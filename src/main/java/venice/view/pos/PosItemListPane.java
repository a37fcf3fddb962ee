package venice.view.pos;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.view.MainPane;

/**
 * The Inventory list tab of the point of sale: the catalogue's items, for selling those with no
 * bar code at hand. Choosing a row puts its item in the register's cart and brings the register
 * forward: the list tells this pane, which hands the item to the frame's register of the moment
 * (the setup replaces the register when the catalogue changes). While the tab is shown, a letter key shows
 * the items whose name starts with it, Home shows them all again and Alt goes back to the
 * register.
 */
public class PosItemListPane extends MainPane implements KeyEventDispatcher, JParentPanel
{
	PosMFrame frame;

	public PosItemListPane(PosMFrame frame, PosPane posPane)
	{
		super(posPane);
		this.frame = frame;
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
	}

	@Override
	protected void addToolbar()
	{
		// items are deleted in the setup's catalogue, not while selling
		addDeleteTbBt = false;
		super.addToolbar();
	}

	@Override
	protected void createTheList()
	{
		docList = new PosInventoryList(PropNames.getS("bt_cash_inventory_list"), desktop, this, true);
	}

	/** The product number of the chosen row goes to the register. */
	public void runChildCommand(String in, String name)
	{
		PosPane posPane = frame != null ? frame.posPane : (PosPane) parentPanel;
		posPane.runChildCommand(in, name);
	}

	@Override
	protected void printList()
	{
		printListRCap("stockListReport", PropNames.getS("bt_report_inventory_list"), docList);
	}

	public boolean dispatchKeyEvent(KeyEvent e)
	{
		if (frame == null || frame.tabs.getSelectedComponent() != this || e.getID() != KeyEvent.KEY_PRESSED)
			return false;
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		// typing into a field of the pane (a search) is left alone
		if (owner instanceof JTextComponent)
			return false;
		int code = e.getKeyCode();
		if (code >= KeyEvent.VK_A && code <= KeyEvent.VK_Z)
		{
			String letter = String.valueOf((char) ('A' + code - KeyEvent.VK_A));
			((PosInventoryList) docList).refreshTheList(letter, "");
			return true;
		}
		switch (code)
		{
		case KeyEvent.VK_HOME:
			docList.refreshTheList("");
			return true;
		case KeyEvent.VK_ALT:
			frame.posPane.setTheFocus();
			return true;
		}
		return false;
	}
}
