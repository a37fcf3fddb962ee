/*
 * Builds a catalogue pane for the point-of-sale screen around a PosCatalogueList, with a toolbar
 * for moving CatProduct data and for filtering by initial letter. The export and import buttons
 * work on the CatProduct table, the refresh button reloads every product, and 26 letter buttons
 * each refresh the list to names starting with their letter. setPosPane casts docList and hands it
 * the owning pane, so it needs createTheList to have run first; after that, list refreshes can
 * reset the point-of-sale frame.
 */
package venice.view.pos;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.TheList;

public class PosCataloguePane2 extends MainPane
{

    PosPane posPane;
    /**
     * Positions 0 to 25 match bPicNames and the order in which the letter buttons are added.
     */
    public static final String[] letter =
            {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

    public PosCataloguePane2()
    {
    }

    public void setPosPane(PosPane posPane)
    {
        this.posPane = posPane;
        ((PosCatalogueList)docList).setPosPane(posPane);

    }

    protected void createTheList()
    {
        docList = new PosCatalogueList("", desktop);
    }


    protected void newForm()
    {
        PosCatalogueDetails doc = new PosCatalogueDetails(null, this);

        if (doc != null)
            TheList.displayFrame(doc, docList);
    }


    protected void buildContent()
    {
        super.buildContent();

        addNewTbBt = true;
    }

    protected JToolBar initToolbar()
	{
        // Raised before super.initToolbar, so the export and import block below runs unless the
        // base toolbar clears the flag.
        addNewTbBt = true;

		JToolBar toolbar = super.initToolbar();
        if (addNewTbBt)
		{

			toolbar.add(new JLabel("   "));

            final JButton btExport = new JButton();
			Utils.specifyButton(this, btExport,  27, 27, "smallExport.gif", "ci.gif", "ci.gif");
			btExport.setToolTipText("Export List Data");
			btExport.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{

                    exportPressed("CatProduct", Utils.exportCatDir);
                }
			});
			toolbar.add(btExport);

            final JButton btImport = new JButton();
            Utils.specifyButton(this, btImport,  27, 27, "smallImport.gif", "ci.gif", "ci.gif");
            btImport.setToolTipText("Import List Data");
            btImport.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {

                    importPressed("CatProduct", Utils.importCatDir);
                }
            });
            toolbar.add(btImport);

        }

        toolbar.add(new JLabel("      "));

    	Vector btV=new Vector();

        String[] bPicNames=new String[]{
                "smallA.gif", "smallB.gif", "smallC.gif", "smallD.gif",  "smallE.gif", "smallF.gif", "smallG.gif",
                "smallH.gif",  "smallI.gif",  "smallJ.gif", "smallK.gif",  "smallL.gif", "smallM.gif", "smallN.gif",
                "smallO.gif", "smallP.gif",  "smallQ.gif",  "smallR.gif", "smallS.gif",  "smallT.gif",
                "smallU.gif",  "smallV.gif", "smallW.gif", "smallX.gif","smallY.gif",  "smallZ.gif" };

        JButton btP = new JButton();
        Utils.specifyButtonScaled(this, btP, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
        btP.setToolTipText("Refresh");
        // Uses refreshTheList0 to load the full product and stock query; that path calls the base
        // refresh directly and skips the pane reset.
        btP.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ((PosCatalogueList)docList).refreshTheList0("");
            }
        });
        toolbar.add(btP);

        JLabel sizeLabel = new JLabel("   ");

        sizeLabel.setMaximumSize(new Dimension(10, 40));
        sizeLabel.setPreferredSize(new Dimension(10, 40));

        toolbar.add(sizeLabel);

        // Each pass pairs image bPicNames[index] with an adapter for letter[index]; index 25, for
        // example, is the Z button filtering names that start with Z.
        for(int index=0;index<26;index++)
		{
			JButton bt = new JButton();
			btV.add(bt);
            Utils.specifyButton( this, bt,  27, 27, bPicNames[index], "ci.gif", "ci.gif" );
			bt.addActionListener(new actionAdapter(this, index));
			btV.add(bt);
			toolbar.add(bt);
		}

		return toolbar;
	}

    protected void printList()
    {

        String titleS = PropNames.getS("bt_report_inventory_list");

        // Prints under the title read from the inventory-list property key, using the report name
        // and the current list object.
        printListRCap("stockListReport",titleS, docList);
    }

    /**
     * Binds one letter index to its parent pane; a click refreshes the parent's list with that
     * letter and an empty extra condition.
     */
    class actionAdapter implements ActionListener
	{
		int index;
		MainPane parent;

		actionAdapter(MainPane parent,int index)
		{
			this.index=index;
			this.parent=parent;
		}

		public void actionPerformed(ActionEvent e)
		{
			// The two-argument refresh builds the LIKE clause and resets the attached
			// point-of-sale frame.
			parent.docList.refreshTheList(letter[index], "");
		}
	}
}
