/*
 * Provides the inventory pane: a stock list, a location combo box and 26 letter buttons, A to Z,
 * in the toolbar. Two state fields, letr and location, hold the current letter and warehouse. A
 * letter button or a change of location updates one of them and refreshes the list with both, so
 * the two filters always combine. The combo box items come from the shared
 * StockDetails.warehouseList.
 */
package venice.view.stock;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainPane;

@SuppressWarnings("serial")
class StockPane extends MainPane
{
	JComboBox atLocation;
	/**
	 * The last letter chosen. It starts at "A" and is read when the location changes.
	 */
	String    letr         = "A";
	String    location     = "";
	
	
	/**
	 * Button i maps to letter[i], so the array order must match bPicNames.
	 */
	public final static String[] letter  =
	{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	
	public StockPane()
	{
		super();
	}
	
	protected void createTheList()
	{
		String titleS = PropNames.getS("bt_report_inventory_list");
		docList = new StockList(titleS,desktop);
		docList.setListSelectionModel(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	
	protected void setupBForm()
	{
		bForm = new btStockForm("",this);
        desktop.add(bForm,TOOLLAYER);

	}
	
	protected JToolBar initToolbar()
	{
		// This flag is set before the parent builds the toolbar, so that the parent can add a
		// delete button.
		addDeleteTbBt     = true;
		JToolBar toolbar = super.initToolbar();
		
		atLocation = createLocationBox();

		toolbar.add(new JLabel("        "),null);
		toolbar.add(atLocation);
		toolbar.add(new JLabel("      "));
 	
		Vector btV = new Vector();
		String[] bPicNames = 
		{"smallA.gif","smallB.gif","smallC.gif","smallD.gif","smallE.gif","smallF.gif","smallG.gif","smallH.gif",
		"smallI.gif","smallJ.gif","smallK.gif","smallL.gif","smallM.gif","smallN.gif","smallO.gif","smallP.gif",
		"smallQ.gif","smallR.gif","smallS.gif","smallT.gif","smallU.gif","smallV.gif","smallW.gif",
		"smallX.gif","smallY.gif","smallZ.gif"};
		for(int i = 0; i < 26; i++)
		{
			JButton bt = new JButton();
			btV.add(bt); 
			Utils.specifyButton(this,bt,27,27,bPicNames[i],"ci.gif","ci.gif");
			bt.addActionListener(new actionAdapter(this,i));
			btV.add(bt); toolbar.add(bt);
		}
		return toolbar;
	}
	
	
	protected void setupSerachForm()
	{
		sForm = new searchStock("",this);
        desktop.add(sForm,TOOLLAYER);

	}
	
	/**
	 * Selects the last warehouse in the list. With an empty list k-1 is -1, which leaves nothing
	 * selected.
	 */
	protected JComboBox createLocationBox()
	{
		JComboBox atLocation = new JComboBox();

		int k = StockDetails.warehouseList.size();
		for(int i=0;i<k;i++)  atLocation.addItem((String)StockDetails.warehouseList.elementAt(i));
		atLocation.setSelectedIndex(k-1);
		atLocation.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						LocationChangePressed();
					}
				});
		atLocation.setMaximumSize(new Dimension(90,25));
		atLocation.setPreferredSize(new Dimension(90,25));
		return atLocation;
	}

	void LocationChangePressed()
	{
		// Refreshes the list with the current letter and the newly selected location. For example,
		// with "C" and "Main" it filters on p.Location='Main'.
		location = (String)atLocation.getSelectedItem();
		docList.refreshTheList(letr,"p.Location='"+location+"'");
	}
	
	protected void printList()
	{
		String titleS = PropNames.getS("bt_report_inventory_list");
		printListR(titleS);
	}
	
	/**
	 * Each adapter keeps its button index, stores the chosen letter back into the pane, and reuses
	 * the pane's current location.
	 */
	class actionAdapter implements ActionListener
	{  
		int i; MainPane parent;
		actionAdapter(MainPane parent, int i)
		{this.i = i; this.parent = parent;}
		public void actionPerformed(ActionEvent e)
		{   
			((StockPane)parent).letr     = letter[i]; 
			String location = ((StockPane)parent).location;
			((MainPane)parent).docList.refreshTheList(letter[i],"p.Location='"+location+"'"); 
		}
	}
	
}
