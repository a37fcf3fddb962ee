package venice.view.catalogue;

import java.awt.Component;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.pos.PosMFrame;
import venice.view.pos.PosPane;

/**
 * The product groups tab (stock, catalogue and point of sale setup): the CatalogueGroupList, a
 * New button that opens an empty CatalogueGroupDetails, export and print. In the point of sale
 * the groups are its button pads, so a change to the list rebuilds the register.
 */
@SuppressWarnings("serial")
public class CatalogueGroupPane extends MainPane
{
	PosPane posPane;

	public CatalogueGroupPane()
	{
		super();
	}

	/** The register whose button pads show the groups, in the point of sale setup. */
	public void setPosPane(PosPane posPane)
	{
		this.posPane = posPane;
	}

	@Override
	protected void createTheList()
	{
		docList = new CatalogueGroupListPos(PropNames.getS("bt_catalogue_prodect_group"), desktop, this);
	}

	@Override
	protected void addToolbar()
	{
		addNewTbBt = true;
		addDeleteTbBt = true;
		super.addToolbar();
	}

	@Override
	protected void newForm()
	{
		CatalogueGroupDetails doc = new CatalogueGroupDetails(null, this);
		setFormLocation(doc);
	}

	@Override
	protected void exportToCSVPressed()
	{
		exportPressed("CatProductGroup", Utils.exportCatDir);
	}

	@Override
	protected void printList()
	{
		printListR(PropNames.getS("bt_catalogue_prodect_group"));
	}

	/**
	 * Rebuilds the register of the point of sale this pane serves, so its pads show the groups as
	 * they now are. The register is replaced by a new one, which is then served.
	 */
	void resetRegister()
	{
		if (posPane == null)
			return;
		Component frame = SwingUtilities.getAncestorOfClass(PosMFrame.class, posPane);
		if (frame == null)
			return;
		PosMFrame posFrame = (PosMFrame) frame;
		posFrame.resetPosPane();
		Component first = posFrame.tabs.getComponentAt(0);
		if (first instanceof PosPane)
			posPane = (PosPane) first;
	}
}

/**
 * The group list of a CatalogueGroupPane: a reload also rebuilds the pads of the register the pane
 * serves. A class of its own, not nested: the details screens tell a list from a pane by the class
 * name, and a nested class would carry the pane's name.
 */
@SuppressWarnings("serial")
class CatalogueGroupListPos extends CatalogueGroupList
{
	CatalogueGroupPane pane;

	CatalogueGroupListPos(String title, JDesktopPane desktop, CatalogueGroupPane pane)
	{
		super(title, desktop);
		this.pane = pane;
	}

	@Override
	public void refreshTheList(String restriction)
	{
		super.refreshTheList(restriction);
		// null while the pane is still being built
		if (pane != null)
			pane.resetRegister();
	}
}
