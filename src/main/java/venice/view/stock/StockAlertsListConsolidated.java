/*
 * Shows stock below its minimum as one row per product and minimum/maximum pair, summing the
 * quantities of the matching StockItem rows. refreshTheList(String) builds the grouped query and
 * stores it in refreshSql, and setupSorter hands that string to a new
 * StockAlertsTableModelConsolidated wrapped in a TableSorter. tableSetup opens a MapTableAttrsForm
 * for choosing columns, and resetTableAttrs rewrites the static column list of
 * StockAlertsTableModelConsolidated before refreshing. getTheDetails opens a StockDetails for the
 * selected product, and its extra button raises a single purchase order and then refreshes this
 * list.
 */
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
 * This class creates the consolidated stock alerts list frame in the internal frame for
 * stock operations.
 */
class StockAlertsListConsolidated extends  StockList {

    String warehouseS = "";

    /** StockAlertsListConsolidated constructor.
     */
    public StockAlertsListConsolidated(String title, JDesktopPane desktop) {
        super(title, desktop);
    }

    /** StockAlertsListConsolidated constructor.
     */
    public StockAlertsListConsolidated(String title, JDesktopPane desktop, MainPane mainPane) {
        super(title, desktop);
        this.mainPane = mainPane;
    }
  
    /** StockAlertsListConsolidated constructor; addLocation is ignored.
     */
    public StockAlertsListConsolidated(String title, JDesktopPane desktop, MainPane mainPane, boolean addLocation) {
        super(title, desktop);
        this.mainPane = mainPane;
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
    // The model's current column names, upper-cased, become the preselected entries, so the form
    // opens with the columns now shown already chosen.
    Vector fields = theTableModel.getColumnNames();
    for (Object obj: fields) {
      String entry = (String) obj;
      entry = entry.toUpperCase();
      defaultFields.add(entry);
    }
    // The choice offered is every CatProduct attribute plus the three StockItem quantity columns
    // that the alert query returns.
    Vector inV = UseDB.getTableAttrs("CatProduct");
    inV.add("QUANTITY_TOTAL");
    inV.add("QUANTITY_MIN");
    inV.add("QUANTITY_MAX");
    
    MapTableAttrsForm form = new MapTableAttrsForm(this, "CatProduct", inV, omitedFields, defaultFields, null); 
    // The form is added on the desktop's MainPane.TOOLLAYER and shown at once; this method returns
    // without waiting for a choice.
    desktop.add(form, MainPane.TOOLLAYER);
    form.setVisible(true);
           
  }
  
  
  /**
  * Set up the bottom margin
  */
  protected  void setupBottomMargin() {
    // Dark bar with the caption in the centre and a 50x30 logo on the east side.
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
    String[] cNames = StockAlertsTableModelConsolidated.cNames;
    
    Vector vals = new Vector();
    // Product_Number always leads, ahead of the chosen attributes; for example attrs
    // [PRODUCT_NAME, COST] gives [Product_Number, PRODUCT_NAME, COST], which keeps the product
    // number in column 0, where getTheDetails reads the record id.
    vals.add("Product_Number");
    for (Object obj: attrs) {
      String entry = (String) obj;
      vals.add(entry);
    }
    String[] valsS = new String[] {};
    valsS = (String[]) vals.toArray(valsS);
     // cNames is a static field, so the new list is held by the consolidated model class rather
     // than by this list, and is shared by all its instances.
     StockAlertsTableModelConsolidated.cNames = valsS;
    
    // Refreshing afterwards lets the table be rebuilt with the new column list.
    refreshTheList();
                    
  }
   
   
   /**
   * add an sorter to the table
   */
  protected void setupSorter() {    
        // setup a table model that sorts the columns  
            if ( refreshSql.length() == 0 ){
                // With no query stored yet the no-argument constructor is used; otherwise the
                // string built in refreshTheList(String) is passed in.
                theTableModel = new StockAlertsTableModelConsolidated();
            } else {
                theTableModel = new StockAlertsTableModelConsolidated(refreshSql);
            }
    
        // The sorter wraps the model, and getTheDetails and the panes read rows through it, so row
        // indexes used there are sorter rows.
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
     * Fills the table with the stock totals per product below their minimum; sql is ignored
     */
    public void refreshTheList(String sql ) {
		  
		// SQL applies the WHERE clause before GROUP BY, so only StockItem rows whose own
		// QUANTITY_TOTAL is below their QUANTITY_MIN are summed. Because QUANTITY_MIN and
		// QUANTITY_MAX are grouping columns, rows of one product with different minimums stay
		// separate; rows with totals 2 and 3 and minimum 10 give one row with QUANTITY_TOTAL 5.
		String query = "SELECT c.Product_Number, c.Product_Name,   c.Price, c.Cost, c.Category,   p.Product_ID, "
        + " SUM(p.QUANTITY_TOTAL) AS  QUANTITY_TOTAL, p.QUANTITY_MIN, p.QUANTITY_MAX FROM StockItem p, CatProduct c "
        + " WHERE p.Product_ID = c.PRODUCT_NUMBER "
        + " AND QUANTITY_TOTAL < p.QUANTITY_MIN "
        + " GROUP BY  c.Product_Number, p.Product_ID,   c.Product_Name,   c.Price, c.Cost, c.Category, p.QUANTITY_MIN, p.QUANTITY_MAX  ";
       
		// The sql argument plays no part; the stored string is what setupSorter passes to the
		// model.
		refreshSql = query;
	    super.refreshTheList();
	  }
	  
	  
    
    /**
     * Opens the stock details of the selected row with a purchase button
     */
    protected TheDetails getTheDetails(int selectedRow) {
	// data added below will be eventually passed to details window
	
       recordId = (String)sorter.getValueAt(selectedRow, 0);
     	
	// The anonymous StockDetails subclass opens for recordId, read from sorter column 0 at
	// selectedRow, and adds a purchase button to the inherited button panel.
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
		                                    // PurchasePressed runs first, so it reads the quantity
		                                    // fields and product data before closePressed is
		                                    // called.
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
               // The order tops stock up to the maximum: max 20 and total 5 give 15, formatted by
               // NumberUtils.showMoney, and equal values give 0; if the total is above the
               // maximum, say 25 against 20, the quantity stays "1".
               if (quantityMaxF >= quantityTotalF ) {
                 double quantity = quantityMaxF - quantityTotalF;
                 quantityS = NumberUtils.showMoney(quantity);
               }
               
               // get the default purchase customer
               String customer = (String)dtaHCustomer.get("CUSTOMER_ID");
               // The single order line carries product id, name, quantity and cost, with name and
               // cost from dtaHProduct, and is raised for the CUSTOMER_ID held in dtaHCustomer.
               Hashtable ordLines = new Hashtable();
               ordLines.put("Product_ID", recordId);
               ordLines.put("Product_Name", (String)dtaHProduct.get("Product_Name"));
               ordLines.put("Quantity", quantityS);
               ordLines.put("Cost", (String)dtaHProduct.get("Cost"));
               OrderTableModel.createPurchaseOrderSingle(ordLines, customer);
               
               // Qualifying with StockAlertsListConsolidated.this makes the call reach the list
               // rather than any refreshTheList of StockDetails.
               StockAlertsListConsolidated.this.refreshTheList();

 	 }
 	 
 	 
	 };
	
	}
	
  
  
  
  
}
