package venice.view.stock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.csv.MapTableAttrsForm;
import venice.view.MainPane;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.order.OrderTableModel;

/**
* This class creates the stock alerts list frame in the internal frame for
* stock operations.
*/

public  class StockAlertsList extends  StockList {
   	
    /**
     * Not read by any method in this class; kept as a field so subclasses or callers can set it.
     */
    String warehouseS = "";
    
  /** StockAlertsList constructor.
  */
  public StockAlertsList(String title, JDesktopPane desktop) { 
  	super(title, desktop);  	
  }
    
  
      /** StockAlertsList constructor.
  */
  public StockAlertsList(String title, JDesktopPane desktop, MainPane mainPane) { 
  	super(title, desktop);  	
    this.mainPane = mainPane;
 }
  
 
      /** StockAlertsList constructor.
  */
  public StockAlertsList(String title, JDesktopPane desktop, MainPane mainPane, boolean addLocation) { 
  	super(title, desktop);  	
    this.mainPane = mainPane;
    this.addLocation = addLocation;
   }
   
   
  /**
   * Set up the table header
   */
  protected void tableSetup() {    
  
    // remove the followig columns
    String[] omitedFieldsS = new String[] {"PRODUCT_NUMBER", "PRODUCT_ID",  "COST_TAX_INCLUSIVE", "TAX", "BAR_CODE"};
    Vector omitedFields = new Vector();
    for (String entry: omitedFieldsS) {
      omitedFields.add(entry);
    }
    // The following fields are those selected by deafult by users
    Vector defaultFields = new Vector();
    // Columns currently shown are upper-cased so they match the upper-case attribute names offered
    // by the form.
    Vector fields = theTableModel.getColumnNames();
    for (Object obj: fields) {
      String entry = (String) obj;
      entry = entry.toUpperCase();
      defaultFields.add(entry);
    }
    // The three quantity columns come from StockItem rather than CatProduct, so they are appended
    // by hand to the choices.
    Vector inV = UseDB.getTableAttrs("CatProduct");
    inV.add("QUANTITY_TOTAL");
    inV.add("QUANTITY_MIN");
    inV.add("QUANTITY_MAX");
    
    // The form calls back into resetTableAttrs with the user's selection; nothing is applied here.
    MapTableAttrsForm form = new MapTableAttrsForm(this, "CatProduct", inV, omitedFields, defaultFields, null); 
    desktop.add(form, MainPane.TOOLLAYER);
    form.setVisible(true);
           
  }
  
  
  /**
  * Set up the bottom margin
  */
  protected  void setupBottomMargin() {
  	bottomMargin.setBackground(new Color(40,40,50));
	  bottomMargin.setForeground(Color.white);
	    String titleS = PropNames.getS("bt_inventory_list_caption");
	  JLabel captionL = new JLabel("    " + titleS  + "    ");
	  captionL.setForeground(Color.white);
	  bottomMargin.add(captionL, BorderLayout.CENTER);
	  JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	  dummyPanel.setBackground(new Color(30,30,50));
   	  setGrossField(dummyPanel);
   	  dummyPanel.add(grossPanel);
	  dummyPanel.add(new JLabel("   "));
	  
	  Image imageC = Utils.getImage("ci.gif", this);
	  JLabel logo = new JLabel(new ImageIcon(imageC) );
      logo.setMinimumSize(new Dimension(50,30));
      logo.setPreferredSize(new Dimension(50,30));
	  bottomMargin.add(logo, BorderLayout.EAST);
			  
  }
  
  
  
  
   /**
   * resets the table attributes
   */
  public void resetTableAttrs(Vector<String> attrs) {    
    String[] cNames = StockAlertsTableModel.cNames;
    
    // Product_Number is always placed first because getTheDetails reads the record id from column
    // 0.
    Vector vals = new Vector();
    vals.add("Product_Number");
    for (Object obj: attrs) {
      String entry = (String) obj;
      vals.add(entry);
    }
    String[] valsS = new String[] {};
    valsS = (String[]) vals.toArray(valsS);
    // cNames is static, so the new column set applies to every StockAlertsTableModel, including
    // ones in other open lists.
    StockAlertsTableModel.cNames = valsS;
    
    refreshTheList();
                    
  }
   
   
   /**
   * add an sorter to the table
   */
  protected void setupSorter() {    
    // setup a table model that sorts the columns  
    if ( addLocation ) {
      // Setting the static namesS here affects every StockAlertsTableModel created afterwards, not
      // just this list, so the order of construction matters.
      StockAlertsTableModel.namesS =  new String[] { "QUANTITY_TOTAL", "QUANTITY_MIN", "QUANTITY_MAX", "LOCATION"};    
      // An empty refreshSql means no query has been built yet, so the model falls back to its own
      // default query.
      if ( refreshSql.length() == 0 ){
        theTableModel = new StockAlertsTableModel();
        } else {
        theTableModel = new StockAlertsTableModel(refreshSql);
        }
    } else {
      if ( refreshSql.length() == 0 ){
        theTableModel = new StockAlertsTableModel();
        } else {
        theTableModel = new StockAlertsTableModel(refreshSql);
      }
    }
    
    // The sorter wraps the model created just above, so row indexes used elsewhere refer to sorted
    // order, not model order.
    sorter = new TableSorter(theTableModel);
               
  }
   
   
 
  /** Builds the list panel with a red foreground.
  */
  protected JPanel theListInt(boolean newList){
    
    JPanel p = super.theListInt(newList);
    p.setForeground(Color.red);
    
    return p;
    
      
  }  
				
		/**refreshTheList 
	   * Fills the table with the stock items below their minimum quantity
	   */
	  public void refreshTheList(String sql ) {
		  
		String query = "SELECT p.*, c.Product_Name, c.Product_Number, c.Cost  FROM StockItem p, CatProduct c " +
              "   WHERE p.Product_ID = c.Product_Number ";
		// Only rows whose total is strictly below the minimum are listed; a total equal to the
		// minimum raises no alert.
		query += " AND p.Quantity_Total < p.Quantity_Min ";
		if (sql != null && sql.length() >  0 ) {
			// The extra criteria are appended verbatim with no quoting, so the caller must pass a
			// complete, well-formed condition.
			query += " AND " + sql;
			}
		refreshSql =  query;
	    super.refreshTheList();
	  }
	  
      /**	refreshTheList 
	   * Fills the table by location rather than by product
	   */
	  public void refreshTheListLocation(String location) {
		  
		String query = "SELECT i.*, c.Product_Name, c.Product_Number, c.Cost  FROM StockItem i, CatProduct c " +
              "   WHERE i.Product_ID = c.Product_Number ";
		if (location != null && location.length() >  0 ) {
			// The location is quoted through escapeQuotes so a value such as O'Neil becomes
			// O''Neil and stays one literal.
			query += " AND i.LOCATION='" + escapeQuotes(location) +"' ";
			}
	    query += " AND i.Quantity_Total < i.Quantity_Min ";
		refreshSql =  query;
	    super.refreshTheList();
	  }
	  
  
         /**
	   * This searches for product names  
	   * 1. Produces a sql statement where product names are like
	   * 	  'let%'
	   * 2. calls super.refreshTheList to refresh the list
	   * @param let can be a string containing a char, a word or simple expression
	   * @param sql is used for additional critera e.g. SALE_DATE = 'blah'
	   */
	  public void refreshTheList(String let, String sql) {
	  	
	  	String query = new String();
	  	// Joining StockSupplier limits results to products with at least one supplier row, and a
	  	// product with several suppliers appears once per supplier.
	  	query = "SELECT p.*, c.Product_Name, c.Product_Number, c.Cost  FROM StockItem p, CatProduct c, StockSupplier s " +
              "   WHERE p.Product_ID = c.Product_Number " +
              " AND s.Product_ID = p.Product_ID " +
              " AND p.Quantity_Total < p.Quantity_Min " +
              " AND c.Product_Name LIKE " + "'" + escapeQuotes(let) + "%' ";
		if (sql != null && sql.length() >  0 ) {
			query += " AND " + sql;
			}
		refreshSql =  query;
	    super.refreshTheList();
	  }
	
	  /**
	   * Doubles single quotes so a value can be placed inside a quoted sql literal
	   */
	  private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	  }
	
	  
	 /**
	   * Opens the stock details of the selected row with a purchase button
	   */
  	protected TheDetails getTheDetails(int selectedRow) {
	// data added below will be eventually passed to details window
	
	recordId = (String)sorter.getValueAt(selectedRow, 0);
     	
	return new StockDetails(null, this, recordId, false) {
	 
	 // Override base class function to add the purchase button
	 protected JPanel theButtonPanel() {
    JPanel button2Panel = super.theButtonPanel();
		    JButton purchase = new JButton();
		    String titleS = PropNames.getS("bt_purchase");  
		    Utils.specifyButtonScaled(this, purchase,27,27,"ic_sale.png", "ci.gif", "ci.gif", 5);
		    
		    purchase.setToolTipText(titleS);
		    purchase.addActionListener(new ActionListener() {
		                            public void actionPerformed(ActionEvent e) {
		                                    PurchasePressed();
		                                    closePressed();
		                            }
		            } );
		    
		    button2Panel.add(purchase);
		    return button2Panel;
 	 }
 	 
 	void PurchasePressed() {
               // create a purchase order
               
               double quantityMaxF = quantMaxF.getValue();
               double quantityTotalF = quantTotalF.getValue();
               String quantityS = "1";
               // Orders enough to refill to the maximum, for example max 50 and total 12 order 38;
               // if the total already exceeds the maximum, a quantity of 1 is ordered.
               if (quantityMaxF >= quantityTotalF ) {
                 double quantity = quantityMaxF - quantityTotalF;
                 quantityS = NumberUtils.showMoney(quantity);
               }
               
               // get the default purchase customer
               String customer = (String)dtaHCustomer.get("CUSTOMER_ID");
               Hashtable ordLines = new Hashtable();
               ordLines.put("Product_ID", recordId);
               ordLines.put("Product_Name", (String)dtaHProduct.get("Product_Name"));
               ordLines.put("Quantity", quantityS);
               ordLines.put("Cost", (String)dtaHProduct.get("Cost"));
               // customer is null if dtaHCustomer holds no CUSTOMER_ID; that null is passed on
               // unchanged.
               OrderTableModel.createPurchaseOrderSingle(ordLines, customer);
               
               // Refreshes the list so the product just ordered drops off once its stock is
               // updated.
               StockAlertsList.this.refreshTheList();

 	 }
 	 
 	 
	 };
	
	}
	
  
  
  
  
}
