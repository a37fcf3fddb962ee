/*
 * Sets up the POS vertical tab pane with four tabs: inventory items, product categories, stock
 * alerts and POS preferences. The inventory tab is a StockCPane whose search box offers eight
 * fields and whose list opens a PosCatalogueDetails editor tied to the register pane. Deleting a
 * product removes its rows from the stock, catalogue and note tables, then refreshes the
 * register's button pads. The register pane comes only from the one-argument constructor, and both
 * delete paths call it.
 */
package venice.view.pos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;
import venice.utils.graphics.VerticalTabPane;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.catalogue.CatalogueGroupPane;
import venice.view.stock.StockAlertsList;
import venice.view.stock.StockAlertsPane;
import venice.view.stock.StockCPane;
import venice.view.stock.StockList;
import venice.view.utils.ADComboBox;

/**
 * Vertical tab pane holding the POS setup panels: inventory items, product categories,
 * stock alerts and POS preferences.
 */
public class PosSetupPane extends VerticalTabPane {
  	CatalogueGroupPane cgPane ;
	SetupPosPrefs setupPrefs;
	public StockCPane  cPane ;
	StockAlertsPane sAlertsPane ;
	/**
	 * Stays null with the no-argument constructor; both delete overrides dereference it.
	 */
	PosPane pPane = null ;

  public  PosSetupPane()    {
	  		init() ;
    }
    public  PosSetupPane(PosPane pPane)    {
    	this.pPane = pPane ;
    	init() ;
    }
    /**
     * The anonymous subclasses below are built here, and the four tabs are added at the end in a
     * fixed order.
     */
    void init() {
    	cgPane = new CatalogueGroupPane();
    	setupPrefs = new SetupPosPrefs();
    	cPane = new StockCPane() {
    		// Search choices offered in the inventory find box; each change calls `setFeilds` to
    		// update the form for the chosen field.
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
    		protected void createTheList() {
    			docList = new StockList("",desktop,this) {
    				protected TheDetails getTheDetails(int selectedRow) {
    					// The record id is taken from column 0 of the sorted view at the selected
    					// row.
    					recordId =  new String((String)sorter.getValueAt(selectedRow,0));
    					// Any open details window is disposed before a new one is made, so at most
    					// one is held in `details`.
    					if(details != null)
    						details.dispose();
    					details = new PosCatalogueDetails(null,this,recordId,true,false,PosSetupPane.this.pPane) {
    						// Keeps the existing `recordId` when a null id is passed, and puts the
    						// editor on the inventory pane's desktop.
    						protected void setupDesktopRecId(Object parent, String recId) {
    							theParent = parent;
    							
    							if(recId != null)
    								recordId = recId;
    							
    							desktop = PosSetupPane.this.cPane.desktop ;
    						}
    					};
    					return details;
    				}
    				// Removes the product together with all records that refer to it.
    				protected void deleteTheRecord() {
        				// Removes dependent rows from every table keyed by the product id, then
        				// the base record through `super`. StockItem through StockSupplier use
        				// Product_ID, and the two catalogue tables use Product_Number.
        				recordId  = new String((String)sorter.getValueAt(selectedRow,0));
    					ConfigureAttr.deleteFromDB("StockItem","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockCategory","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockOrderRef","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockHistory","Product_ID", recordId); 
    					ConfigureAttr.deleteFromDB("StockNotes","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockUniqueNumber","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockItemKit","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockSupplier","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("CatProduct","Product_Number", recordId);
    					ConfigureAttr.deleteFromDB("CatProductGroupX","Product_Number", recordId);
    					
    					// Notes match on PLANNERENTRY_ID with type Inventory. The column argument
    					// is null, so the full condition is passed as text, with the id escaped by
    					// `quoteLiteral`.
    					ConfigureAttr.deleteFromDB("OrganizerSimpleNote",null," PLANNERENTRY_ID='"+quoteLiteral(recordId)+"' AND Type_='Inventory'");
    					super.deleteTheRecord() ;
    					// Refreshing the pads keeps the register from showing a button for the
    					// deleted product.
    					PosSetupPane.this.pPane.refreshTheButtonPads() ;
    				}
    				// Same cascade as the selection-based delete, but for an id supplied by the
    				// caller.
    				protected void deleteTheRecord(String recordId) {
    					ConfigureAttr.deleteFromDB("StockItem","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockCategory","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockOrderRef","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockHistory","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockNotes","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockUniqueNumber","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockItemKit","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("StockSupplier","Product_ID", recordId);
    					ConfigureAttr.deleteFromDB("CatProduct","Product_Number", recordId);
    					ConfigureAttr.deleteFromDB("CatProductGroupX","Product_Number", recordId);
    					ConfigureAttr.deleteFromDB("OrganizerSimpleNote",null," PLANNERENTRY_ID='"+quoteLiteral(recordId)+"' AND Type_='Inventory'");
    					super.deleteTheRecord(recordId) ; 
    					PosSetupPane.this.pPane.refreshTheButtonPads() ;
    				}
    			}; 
    		}
    	};
    	// The stock-on-hand control is hidden in the POS inventory tab.
    	cPane.stokOnHand.setVisible(false);
    	sAlertsPane = new StockAlertsPane() {
    		protected void createTheList() {
    			docList = new StockAlertsList("",desktop,this) {
    				protected TheDetails getTheDetails(int selectedRow) {
    					// Returning null means selecting an alert row yields no details editor.
    					return null;
    				}
    				
    			}; 
    		}
    	};
    	sAlertsPane.dummy0.setVisible(false);
    	String title1 = PropNames.getS("bt_cash_pos_add_inventory_item");
    	String title2 = PropNames.getS("bt_product_categories");
    	String title2a = PropNames.getS("bt_stock_alerts");
    	String title3 = PropNames.getS("bt_pos_setup");
    	 // Titles, components and icons are parallel arrays: index i of each describes the same
    	 // tab, so all three must keep the same length and order.
    	 String[] titles = {title1, title2,title2a,title3};
		 JComponent [] components = {cPane, cgPane,sAlertsPane,setupPrefs};
		ImageIcon tickI = new ImageIcon(Utils.getImage("bar_chart.png",this,25,25));
		ImageIcon circleI = new ImageIcon(Utils.getImage("circle.png",this,35,35));
		// The first three tabs share the 25-pixel bar-chart icon; the preferences tab uses the
		// 35-pixel circle icon.
		ImageIcon [] icons = {tickI,tickI,tickI, circleI};
		setTabs( components,titles,icons,UICobstants.cashTabs);
    }

    // Doubles single quotes so the value stays inside an SQL string literal.
    private static String quoteLiteral(String value) {
    	// A null value returns null. For example, `ab'c` becomes `ab''c`, which SQL reads back as
    	// the single-quoted text.
    	return value == null ? null : value.replace("'", "''");
    }

}
