/*
 * Shows stock kits in a list frame so they can be chosen as parts of a bill of materials, leaving
 * out the kit whose id is held in sql. setupSorter builds the stock kit model and its sorter. init
 * fills the list, then adds a dark bottom strip with a caption and a logo. openNewItem opens a
 * stock details frame on the desktop that closes itself once it has saved.
 */
package venice.view.stock.bom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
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
import venice.view.stock.StockDetails;
import venice.view.stock.StockList;

public class StockKListSearch extends StockList {

	SearchPane searchPaneI = null;

	public StockKListSearch(String heading, JDesktopPane desktopV) {
		super(heading, desktopV);
	}
	
	public StockKListSearch(String heading, JDesktopPane desktopV,JParentPanel details, String selection) {
		super(heading, desktopV,details, selection);
	}

	/**
	 * @param heading
	 * @param desktopV
	 * @param selection
	 */
	public StockKListSearch(String heading, JDesktopPane desktopV, String selection) {
		super(heading,desktopV, selection);
	}
		
	/**
	 * Lists all stock kits except the one given by sql
	 */
	protected void setupSorter() {
		// sql holds the id of the kit to exclude, so a kit is never offered as a part of itself.
		// Quotes in it are doubled before it goes into the literal.
		String query = "SELECT *  FROM StockKit  WHERE STOCKKIT_ID <> '"+ escapeQuotes(sql)+"'";
		theTableModel = new StockBMTableModel(query);
		sorter = new TableSorter(theTableModel);
	}

	// doubles single quotes so the value stays inside the SQL literal
	private static String escapeQuotes(String value) {
		// For example, a value of O'Neil becomes O''Neil, which the database reads back as O'Neil.
		return value == null ? null : value.replace("'", "''");
	}


	/**
	 * useParam selects which fillTheList overload runs. The list is filled before the bottom
	 * margin is set up, and pack runs last so sizing sees every component.
	 */
	protected void init(final boolean useParam, final int param){
		mainPanel = new JPanel(new BorderLayout());
		bottomMargin = new JPanel(new BorderLayout());

		if(useParam){
			fillTheList(param);
		} else {
			fillTheList();
		}
			
		setupBottomMargin();

		mainPanel.add(bottomMargin,BorderLayout.SOUTH);
		setContentPane(mainPanel);
		setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		pack();
	}

	/**
	 * Setups definition of the bottom panel 
	 */
	protected void setupBottomMargin(){
		bottomMargin.setBackground(new Color(40,40,50));
		bottomMargin.setForeground(Color.white);

		JPanel dummy = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummy.setBackground(new Color(40,40,50));
		dummy.setForeground(Color.white);

		// The caption text comes from the bt_bom property and is padded with four spaces on each
		// side.
		String listCaptionS = PropNames.getS("bt_bom");
		JLabel caption = new JLabel("    "+listCaptionS+"    ");
		caption.setForeground(Color.white);
		dummy.add(caption);
		bottomMargin.add(dummy,BorderLayout.CENTER);

		// Minimum and preferred size are both fixed at 50x30 so the logo keeps its space at the
		// east edge.
		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize(new Dimension(50,30));
		logo.setPreferredSize(new Dimension(50,30));

		bottomMargin.add(logo,BorderLayout.EAST);
	}

	
	void openNewItem() {			
		// initListFrame returns null, so this details frame opens no list frame of its own.
		// setupDesktopRecId keeps the parent and takes selection as the record id only when it is
		// not null. saveRPressed closes the frame after the normal save.
		StockDetails doc = 
			new StockDetails(null,this){
				protected TheList initListFrame(final String selection, final JFieldBtPanelI parentA){
					return null;
				}
				
				protected void setupDesktopRecId(final Object parent, final String selection){
					theParent = parent;
					if(selection!=null){
						recordId=selection;
					}
					desktop=desktop;
				}
				
				protected void saveRPressed() {
					super.saveRPressed();
					dispose();
				}
		
			};


		// The frame goes on the document layer at the top-left corner with a fixed 800x500 size.
		desktop.add(doc, mainFrame.DOCLAYER) ;
		doc.setLocation(0,0);
		doc.setSize(800,500);
		doc.setVisible(true);
	}

}
