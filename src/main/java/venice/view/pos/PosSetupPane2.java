/*
 * Builds the same four setup tabs as PosSetupPane: inventory, categories, stock alerts and
 * preferences. Here the inventory pane only customizes its search box, and the alerts pane is the
 * stock default. It also builds a PosCataloguePane, reachable through the public `cataloguePane`
 * field. That pane has its own toolbar with delete, print, refresh, export and import buttons, a
 * second refresh that reloads the PosCatalogueList, and 26 letter buttons. `setPosPane` links that
 * list to a register pane.
 */
package venice.view.pos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;
import venice.utils.graphics.VerticalTabPane;
import venice.view.catalogue.CatalogueGroupPane;
import venice.view.stock.StockAlertsPane;
import venice.view.stock.StockCPane;
import venice.view.utils.ADComboBox;

/**
 * Vertical tab pane holding the POS setup panels: inventory items, product categories,
 * stock alerts and POS preferences.
 */
public class PosSetupPane2 extends VerticalTabPane {
  	CatalogueGroupPane cgPane ;
	SetupPosPrefs setupPrefs;
	public PosCataloguePane cataloguePane ;
	StockCPane  cPane ;
	StockAlertsPane sAlertsPane ;

  public  PosSetupPane2()    {
	  		init() ;
    }
    void init() {
    	cgPane = new CatalogueGroupPane();
    	setupPrefs = new SetupPosPrefs();
    	// The inventory pane offers the same eight search fields as in PosSetupPane; choosing one
    	// calls `setFeilds`.
    	cPane = new StockCPane() {
    		protected ADComboBox setCategoryCB() {
    			ADComboBox findCategoryCB = new ADComboBox();
    			findCategoryCB.addItem(nameS);
    			findCategoryCB.addItem(idS);
    			findCategoryCB.addItem(catS);
    			findCategoryCB.addItem(taxS);
    			findCategoryCB.addItem(amountS);
    			findCategoryCB.addItem(minAmountS);
    			findCategoryCB.addItem(setPriceS);
    			findCategoryCB.addItem(setCostMultiplyS);
    			findCategoryCB.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					setFeilds();
    				}
    			} );
    			return findCategoryCB;

    		}
    	};
    	cPane.stokOnHand.setVisible(false);
    	sAlertsPane = new StockAlertsPane();
    	cataloguePane = new PosCataloguePane() {
    		protected JToolBar initToolbar() {
    			// The flag is forced on here, so the spacer panel is always added at the start of
    			// this toolbar.
    			addNewTbBt = true ;
    			JToolBar toolbar = new JToolBar();
    			toolbar.setBackground(new Color(100,100,100));
    			if(addNewTbBt) {
    				toolbar.add(new JLabel("   "));
    				JPanel dummy0 =  dummyToolbarPanel(); 	
    				toolbar.add(dummy0);
    				toolbar.add(new JLabel("   "));
    			}
    			// The delete and print buttons appear only when their inherited flags are set.
    			if(addDeleteTbBt) {
    				JButton btDel = new JButton();
    				Utils.specifyButtonScaled(this,btDel,27,27,"ic_trash.png","ci.gif","ci.gif",8);
    				btDel.setToolTipText(PropNames.getS("bt_delete"));
    				btDel.addActionListener(new ActionListener(){
    					public void actionPerformed(ActionEvent e) {
    						deleteRecord();
    					}

    				});
    				toolbar.add(btDel);
    			}
    			if(addPrintTbBt) {
    				JButton bt1 = new JButton();
    				Utils.specifyButtonScaled(this,bt1,27,27,"ic_print.png","ci.gif","ci.gif",5);
    				bt1.setToolTipText(PropNames.getS("bt_print_list"));
    				bt1.addActionListener(new ActionListener(){
    					public void actionPerformed(ActionEvent e){
    						printList();
    					}
    				});
    				toolbar.add(bt1);
    			}
    			toolbar.add(new JLabel("  "));
    			// Kept in the inherited `btRf` field; it reloads through `openTheList`.
    			btRf = new JButton();
    			Utils.specifyButtonScaled(this,btRf,27,27,"ic_refresh.png","ci.gif","ci.gif",8);
    			btRf.setToolTipText(PropNames.getS("bt_refresh_list"));

    			btRf.addActionListener(new ActionListener(){
    				public void actionPerformed(ActionEvent e){
    					openTheList() ;
    				}
    			});
    			toolbar.add(btRf);
    			JButton exportF = new JButton();
    			Utils.specifyButtonScaled(this,exportF,27,27,"ic_note_multi.png","ci.gif","ci.gif",8);

    			exportF.setToolTipText(PropNames.getS("bt_export_table"));
    			exportF.addActionListener(new ActionListener(){
    				public void actionPerformed(ActionEvent e){
    					exportToCSVPressed();
    				}
    			});
    			toolbar.add(exportF);
    			toolbar.add(new JLabel("  "));	
    			JPanel dummy = new JPanel();
    			// Spacer width depends on `toolbarType`: 0 gives 143, 1 gives 163, and any other
    			// value gives 103.
    			if(toolbarType == 0)
    				dummy.setMaximumSize(new Dimension(143,40));
    			else if(toolbarType == 1)
    				dummy.setMaximumSize(new Dimension(163,40));
    			else
    				dummy.setMaximumSize(new Dimension(103,40));

    			dummy.setBackground(new Color(100,100,100));
    			dummy.setBorder(BorderFactory.createRaisedBevelBorder());

    			toolbar.add(new JLabel("  "));
    			// Only toolbar type 1 gets a search button, which shows `sForm` at (90,90).
    			if(toolbarType == 1) {
    				JButton btSearch = new JButton();
    				Utils.specifyButton(this,btSearch,27,27,"smallSearch.gif","ci.gif","ci.gif");
    				btSearch.setToolTipText(PropNames.getS("bt_search"));
    				btSearch.addActionListener(new ActionListener(){
    					public void actionPerformed(ActionEvent e){
    						sForm.setLocation(90,90);
    						sForm.setVisible(true);
    					}
    				});
    				dummy.add(btSearch);
    			}
    			toolbar.add(new JLabel("       "));
    			JButton lImport = new JButton();
    			Utils.specifyButtonScaled(this,lImport,27,27,"ic_import_icon.png","ci.gif","ci.gif",4);
    			lImport.setToolTipText( PropNames.getS("bt_import_table"));
    			lImport.addActionListener(new ActionListener(){
    				public void actionPerformed(ActionEvent e){
    					// Import is run for the Stock table, starting in `Utils.calendarDir`.
    					importPressed("Stock",Utils.calendarDir);
    				}
    			});
    			toolbar.add(lImport,null);
    			toolbar.add(new JLabel("      "));	
    			Vector btV = new Vector();
    			String [] bPicNames ={"smallA.gif","smallB.gif","smallC.gif","smallD.gif","smallE.gif","smallF.gif","smallG.gif","smallH.gif","smallI.gif","smallJ.gif","smallK.gif","smallL.gif","smallM.gif","smallN.gif","smallO.gif","smallP.gif","smallQ.gif","smallR.gif","smallS.gif","smallT.gif","smallU.gif","smallV.gif","smallW.gif","smallX.gif","smallY.gif","smallZ.gif"};
    			// The inherited refresh button is hidden, and `btP` below takes its place in the
    			// toolbar.
    			getRefreshBt().setVisible(false);
    			JButton btP = new JButton();
    			Utils.specifyButtonScaled(this,btP,27,27,"ic_refresh.png","ci.gif","ci.gif",8);
    			btP.setToolTipText("Refresh");

    			btP.addActionListener(new ActionListener(){
    				public void actionPerformed(ActionEvent e){
    					((PosCatalogueList)docList).refreshTheList0("");
    				}
    			});
    			toolbar.add(btP);
    			toolbar.add(new JLabel("   "));
    			// One filter button per letter A-Z
    			for(int i=0;i<26;i++){
    				JButton bt = new JButton();
    				btV.add(bt);
    				Utils.specifyButton(this,bt,27,27,bPicNames[i],"ci.gif","ci.gif");
    				bt.addActionListener(new actionAdapter(this,i));
    				btV.add(bt);	
    				toolbar.add(bt);

    			}
    			return toolbar;
    		}
    		protected void setupBForm() {
    			// The form is placed on the desktop's tool layer so it sits above the list's
    			// frames.
    			bForm = new btPOSForm("",this) ;
    			desktop.add(bForm,TOOLLAYER) ;
    		}
    		protected void printList() {
    			String titleS = PropNames.getS("bt_report_inventory_list");
    			// Prints the current list through the stockListReportA report with the
    			// inventory-list title.
    			printListRCap("stockListReportA",titleS,docList) ;
    		}
    		protected void createTheList() {
    			docList =  new PosCatalogueList( "Inventory List",desktop);
    		}
    		// Stores the register pane and passes it to the list, so `docList` must already be
    		// created when this is called.
    		public void setPosPane(PosPane posPane) {
    			this.posPane = posPane ;
    			((PosCatalogueList)docList).setPosPane(posPane);
    		}
    		protected void buildContent() {
    			// After the superclass builds the content, the flags are set to no "new" button
    			// and toolbar type 1.
    			super.buildContent();
    			addNewTbBt = false ;
				toolbarType = 1;
    		}
       	};
    	String title1 = PropNames.getS("bt_cash_pos_add_inventory_item");
    	String title2 = PropNames.getS("bt_product_categories");
    	String title2a = PropNames.getS("bt_stock_alerts");
    	String title3 = PropNames.getS("bt_pos_setup");
    	 String[] titles = {title1, title2,title2a,title3};
		 // Index i of the titles, components and icons arrays describes the same tab.
		 JComponent [] components = {cPane,cgPane,sAlertsPane,setupPrefs};
		ImageIcon tickI = new ImageIcon(Utils.getImage("bar_chart.png",this,25,25));
		ImageIcon circleI = new ImageIcon(Utils.getImage("circle.png",this,35,35));
		ImageIcon [] icons = {tickI,tickI,tickI, circleI};
		setTabs( components,titles,icons,UICobstants.cashTabs);
    }

}
