/*
 * Shows a stock list that can be limited to one warehouse, with a search pane on the left and a
 * bottom bar for opening a new stock item. The warehouse name in warehouseS drives all three
 * paths: the initial query built in setupSorter, the filter that each search adds, and the
 * location given to new item windows. The init method builds the frame in a fixed order: it fills
 * the list, then builds the bottom bar and the search pane, then packs the window.
 */
package venice.view.stock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.JFieldBtPanelI;
import venice.view.SearchPane;
import venice.view.TableSorter;
import venice.view.TheList;
import venice.view.mainFrame;

@SuppressWarnings("serial")
public class StockListSearch extends StockList
{
	SearchPane searchPaneI;
	/**
	 * The warehouse name, where empty means no location filter; the constructors and init set it.
	 */
	protected String warehouseS = "";

	public StockListSearch(String title,JDesktopPane desktop)
	{
		super(title,desktop);
	}
	
	public StockListSearch(String title,JDesktopPane desktop,JParentPanel details)
	{
		super(title,desktop,details);
	}
	
	public StockListSearch(String title,JDesktopPane desktop,JParentPanel details,String warehouseS)
	{
		// This passes warehouseS, not title, up to the parent constructor.
		super(warehouseS,desktop,details);
		this.warehouseS = warehouseS;
	}
	
	public StockListSearch(String title,JDesktopPane desktop,String sql)
	{
		super(title,desktop,sql);
	}

	/**
	 * Picks the table model from three cases. An existing refreshSql is used as is. With no
	 * refreshSql and a warehouse set, a join of StockItem and CatProduct filtered by Location is
	 * built and stored back in refreshSql. Otherwise the default model is used. The sorter always
	 * wraps whichever model was chosen.
	 */
	protected void setupSorter()
	{
		if(refreshSql.length() == 0)
		{
			if(warehouseS != null && warehouseS.length() > 0)
			{
				refreshSql = "SELECT p.*, c.* FROM StockItem p, CatProduct c  WHERE p.Product_ID = c.Product_Number AND p.Location = '"+warehouseS+"'";
				theTableModel = new StockSearchTableModel(refreshSql);
			}
			else theTableModel = new StockSearchTableModel();
		}
		else theTableModel = new StockSearchTableModel(refreshSql);
		sorter = new TableSorter(theTableModel); 
	}
	
	protected void init(boolean useParam,int param)
	{
		// Copies the inherited str into warehouseS before the list is filled, so the fill and the
		// later panels see the same warehouse.
		warehouseS = str;
		mainPanel = new JPanel(new BorderLayout());
		bottomMargin = new JPanel(new BorderLayout());
		if(useParam) fillTheList(param);
		else fillTheList();
		setupBottomMargin();
		mainPanel.add(bottomMargin, BorderLayout.SOUTH);
		setContentPane(mainPanel);
		// The content pane must be set before the icon, the search pane and pack, because those
		// steps work on mainPanel.
		setFrameIcon(new  ImageIcon(Utils.getImage("v.gif",this)));
		searchPaneI = initSearchPane();
		mainPanel.add(searchPaneI, BorderLayout.WEST);
		pack();
	}
	
	protected void setupBottomMargin()
	{
		// The bottom bar is dark with white text: the new-item button and the caption sit on the
		// left, and the logo sits in the east slot at a fixed 50x30.
		bottomMargin.setBackground(new Color(40,40,50));
		bottomMargin.setForeground(Color.white);
		JPanel dummy = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummy.setBackground(new Color(40,40,50));
		dummy.setForeground(Color.white);
		String listCaptionS = PropNames.getS("bt_inventory_list_caption");
		JLabel caption = new JLabel("    "+listCaptionS+"    ");
		caption.setForeground(Color.white);
		String titleS = PropNames.getS("bt_new_item");
		JButton newItem = new JButton(titleS);
		newItem.setBackground(new Color(40,40,50));
		newItem.setForeground(Color.white);
		newItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openNewItem();
			}
		});
		caption.setForeground(Color.white);
		dummy.add(newItem);
		dummy.add(caption);
		bottomMargin.add(dummy,BorderLayout.CENTER);
		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif",this)));
		logo.setMinimumSize(new Dimension(50,30));
		logo.setPreferredSize(new Dimension(50,30));
		bottomMargin.add(logo,BorderLayout.EAST);
	}
	
	void openNewItem()
	{
		// Opens a blank StockDetails for the current warehouse. It is given no list frame, it
		// keeps a record id only when one is passed, and it closes itself once the normal save has
		// finished.
		StockDetails doc = new StockDetails(null,this,warehouseS)
		{
		    @Override
			protected TheList initListFrame(String selection,JFieldBtPanelI parentA){return null;}
		    @Override
			protected void setupDesktopRecId(Object parent, String recId)
	    	{
	    		theParent = parent;
	    		if(recId != null) recordId = recId;
	    		this.desktop = desktop;
	    	}
		    @Override
		    protected void saveRPressed()
		    {
		    	super.saveRPressed();
		    	dispose();
		    }
		};
		// The window is placed at the origin at 800x500, on the document layer of the shared
		// desktop.
		desktop.add(doc, mainFrame.DOCLAYER);
		doc.setLocation(0,0);
		doc.setSize(800,500);
		doc.setVisible(true);
	}
	
	SearchPane initSearchPane()
	{
		SearchPane searchPaneI = new SearchPane("",desktop, this)
		{
			// Labels the two search fields as product id and product name, and shows the warehouse
			// name in red as a third label.
			protected void setupSearchPanel()
			{
				searchLabel.setText(PropNames.getS("bt_report_product_id"));
				searchLabel.setForeground(Color.white);
				searchLabel_1.setText(PropNames.getS("bt_report_product_name"));
				searchLabel_1.setForeground(Color.white);
				searchLabel_2.setText(warehouseS);
				searchLabel_2.setForeground(Color.red);
				searchLabel_2.setBackground(Color.white);

				jPanel1a.add(searchLabel);
				jPanel1a.add(searchField);
				jPanel1a.add(searchLabel_1);
				jPanel1a.add(searchField_1);
				jPanel1a.add(searchLabel_2);
			}
			
			// Builds a WHERE fragment from the filled fields, joined by AND, and hands it to the
			// list. For example, an id of "12*" becomes "12*%" and then "12%%", which gives
			// p.Product_ID LIKE '12%%'.
			protected void jButtonSearch_actionPerformed(ActionEvent e)
			{
				String sql = "";
				if(searchField.getText().length() > 0)
				{
					String keyword = searchField.getText()+"%";
					keyword = keyword.replaceAll("\\*","%");
					// quotes are doubled so the input stays inside the SQL literal
					keyword = keyword.replace("'","''");
					sql = sql+" p.Product_ID LIKE '"+keyword+"'";
				}
				if(searchField_1.getText().length() > 0)
				{
					// Names are matched in upper case, so "o'neil" becomes "O'NEIL%" and then
					// "O''NEIL%". Matching is case-insensitive because both sides are upper-cased.
					String upperName = searchField_1.getText().toUpperCase()+"%";
					upperName = upperName.replaceAll("\\*","%");
					upperName = upperName.replace("'","''");
					if(sql.length() > 0) sql = sql+" AND ";
					sql = sql+" UPPER(c.Product_Name) LIKE '"+upperName+"'";
				}
				
				// The warehouse filter is added even when both fields are empty. If no field is
				// filled and no warehouse is set, an empty string is passed to the list.
				if(warehouseS != null && warehouseS.length() > 0) 
				{
					if(sql.length() > 0) sql = sql+" AND ";
					sql = sql+" p.Location = '"+warehouseS+"'";
				}
				
				list.refreshTheList(sql);
			}
		};
		return searchPaneI;
	}
	
}
