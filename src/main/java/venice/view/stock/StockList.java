/*
 * Swing list of stock items, each a StockItem row joined to its CatProduct row, with two modes
 * chosen by addLocation. In location mode the model is StockTableModel and the second-to-last
 * column holds the location, which is read when opening details or deleting. Otherwise the model
 * is StockTableModelConsolidated. The refreshTheList variants build the SQL, store it in
 * refreshSql and reload through the parent class, and setupSorter later picks the model
 * constructor from that SQL. Column choices made in the setup form return through resetTableAttrs,
 * which rewrites the static column list of the active model class.
 */
package venice.view.stock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import venice.utils.JParentPanel;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.csv.MapTableAttrsForm;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.pos.PosPane;
import venice.view.utils.ATable;

public class StockList extends TheList {
    
    protected String Location = new String();
    protected TheDetails details;
    /**
     * Chooses the table model class and whether per-location handling is applied in details and
     * deletion.
     */
    boolean addLocation = false;
    PosPane posPane;
    
    public StockList(String sTabName, JDesktopPane d) {
    	super(sTabName, d); 
    }
    
    public StockList(String sTabName, JDesktopPane d, MainPane mainPane) {
    	super(sTabName, d); 
    	this.mainPane = mainPane;
    }
    
    public StockList(String sTabName, JDesktopPane d, 
    					MainPane mainPane, boolean addLocation) {
        	super(sTabName, d); 
        	this.mainPane = mainPane;
        	this.addLocation = addLocation;
        }
    
    public StockList(String sTabName, JDesktopPane d, JParentPanel details) {
    	super(sTabName, d, details); 
    }
    public StockList(String sTabName, JDesktopPane d, JParentPanel details, String refreshSql) {
    	super(sTabName, d, details, refreshSql); 
    }

    public StockList(String sTabName, JDesktopPane d, String refreshSql) {
    	super(sTabName, d, refreshSql); 
    }
    
    public void setPosPane(PosPane posPane) {
    	this.posPane = posPane;
    }

    /**
     * Relies on details having been created by getTheDetails first.
     */
    protected void runChildCommand(String cmd) {
		details.runChildCommand(cmd, "stockList");
	}

    /**
     * Builds the table with a custom renderer on every column except the last.
     */
    public ATable createTable()
    {
    	ATable out = new RenderedTable (sorter) {
			public void updateRenderers() {
			Color bkg = new Color(210, 210, 180);
			Color fore = new Color(0, 0, 155);

			TableColumnModel colModel = getColumnModel();
            for (int i=0; i<colModel.getColumnCount()-1; i++) {
	            TableColumn column = colModel.getColumn(i);
		            column.setCellRenderer (new LineCellRenderer(fore, bkg, 3));
            }
		 }
		 
	     // Writing a value into the last column first clears the row selection, then stores the
	     // value as usual.
	     public void setValueAt(Object obj, int row, int col) {
	    	 TableColumnModel colModel = getColumnModel();
	    	 int count = colModel.getColumnCount() - 1; 
	    	 if (col == count) {
                    ListSelectionModel lsm = getSelectionModel();
             		lsm.clearSelection();
	               }
	    	 super.setValueAt(obj,row,col);
	     }
		 };
		 return out;
    }

    /**
     * Lays out the footer: the caption in the centre, and on the right the gross panel followed by
     * a setup button that opens tableSetup.
     */
    protected void setupBottomMargin()  {
        bottomMargin.setBackground(new Color(40, 40, 50));
        bottomMargin.setForeground(Color.white);
        
        String titleS = PropNames.getS("bt_inventory_list_caption");
        JLabel captionL = new JLabel("    " + titleS+"    ");
    	captionL.setForeground(Color.white);
        bottomMargin.add(captionL, BorderLayout.CENTER);
        
	    JPanel dummyPanel = new JPanel (new FlowLayout(FlowLayout.RIGHT));
	    dummyPanel.setBackground(new Color(30, 30, 50));

	    setGrossField (dummyPanel);
	    dummyPanel.add(grossPanel);
	    dummyPanel.add(new JLabel("   "));
	    
	    JButton logo = new JButton();
	    Utils.specifyButtonScaled (this, logo, 27, 27, "ic_setup.png", "ci.gif", "ci.gif", 8) ;

	    logo.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent actionEvent) {
	        	tableSetup();
	        }
	    });
	    
	    dummyPanel.add(logo);
	    dummyPanel.add (new JLabel(" "));
	    bottomMargin.add(dummyPanel, BorderLayout.EAST );
    }

    /**
     * Opens the attribute form for CatProduct, preselecting the current columns and hiding three
     * internal fields.
     */
    protected void tableSetup() {//skip certain table attributes in the form    
        String[] omitedFieldsS = {"PRODUCT_NUMBER", "PRODUCT_ID",  
        		                  "COST_TAX_INCLUSIVE"};
        Vector<String> omitedFields = new Vector<String>();
        for (String entry:omitedFieldsS)
        	omitedFields.add(entry);

        
        Vector<String> defaultFields = new Vector<String>();
        Vector<String> fields = theTableModel.getColumnNames();
        for (String entry:fields) {
        	// Column names are uppercased so they compare with attribute names in the form.
        	entry = entry.toUpperCase();
        	defaultFields.add(entry);
        }
        
        Vector<String> inV = ConfigureAttr.getTableAttrsLang("CatProduct");
        // UOM is added to the offered attributes in its translated form, and duplicates are then
        // removed so it appears only once.
        String valS = "UOM";
        valS = ConfigureAttr.translateCaptionFromEnglish(valS);
        inV.add(valS);
        inV = NumberUtils.removeDuplicates(inV);
        MapTableAttrsForm form = new MapTableAttrsForm(this , 
                                      "CatProduct", inV, omitedFields,
                                      defaultFields, null);
        desktop.add (form, MainPane.TOOLLAYER);
        form.setVisible(true);
        
    }

    /**
     * Maps each column to its display caption, or returns null when the model has no table name.
     * For example, column "Product Name" becomes Product_Name; if that name is in AttrName, its
     * AttrCaption is used, and if not, the underscores turn back into spaces.
     */
    public Vector<String> getTableCaptions() {
        String tablename = sorter.getTheTableModel().getsTableName();
        Vector<String> captionV = sorter.getTheTableModel().getcNamesV();
        if (tablename == null || tablename.length() == 0)
        	return null;
        
        Vector<String> captions = new Vector<String>();
        Vector<String> attr     = new Vector<String>();
        
        Vector<String> colName = sorter.getTheTableModel().getColumnNames();
        Vector<String> colNameS = new Vector<String>();
        for (String name:colName) {
        	name = name.replaceAll(" ", "_");
        	colNameS.add(name);
        }
        
        Hashtable<String, Vector<String>> data = null;
        // When the model supplies its own column names, those names replace the column list, and
        // each caption is looked up one attribute at a time instead of per table.
        if (captionV != null) {
            colNameS.clear();
            data = new Hashtable<String, Vector<String>>();
        	Vector<String> attrV = new Vector<String> ();
            Vector<String> captionsV = new Vector<String> ();
        	for (String attrname : captionV) {
        		String attrS = ConfigureAttr.selectAttributeC(attrname);
        		attrV.add(attrname);
        		colNameS.add(attrname);
        		captionsV.add(attrS);
        	}
	        data.put("AttrName", attrV);
	        data.put("AttrCaption", captionsV);
        }
        else
            data = ConfigureAttr.selectAttributes (tablename);
        captions = data.get("AttrCaption");
        attr = data.get("AttrName");
        Vector<String> out = new Vector<String>();
        
        for (String name : colNameS) {
        	boolean found = false;
            for (int i=0; i<attr.size(); i++) {
            	if (name.equals(attr.get(i))) {
            		out.add(captions.get(i));
            		found = true;
            		break;
            	}
            }
            if (!found) {
            	name = name.replaceAll("_", " ");
            	out.add(name);
            }
        }
        return out;
    }
    
    /**
     * The translated key column is always placed first, followed by the chosen attributes in order
     * with repeats skipped.
     */
    public void resetTableAttrs(Vector<String> attrs) {
    	Vector<String> vals = new Vector<String>();
    	String keyS = StockTableModel.keyNameS;
    	keyS = ConfigureAttr.translateCaptionFromEnglish(keyS);
    	vals.add(keyS);
    	for (String entry:attrs)
    		if (!vals.contains(entry))
    			vals.add(entry);
    	String[] valsS = new String[]{};
    	valsS = vals.toArray(valsS);
    	// cNames is static, so the new column list applies to every list that uses the same model
    	// class, and the refresh then rebuilds the table with it.
    	if (addLocation)
    		StockTableModel.cNames = valsS;
    	else
    		StockTableModelConsolidated.cNames = valsS;
    	refreshTheList();
    }    

  
    /**
     * An empty refreshSql selects each model's default constructor, otherwise the stored query is
     * passed to it.
     */
    protected void setupSorter() {
    	if (addLocation) {
    		if (refreshSql.length() == 0)
    			theTableModel = new StockTableModel ();
    		else
    			theTableModel = new StockTableModel (refreshSql);
    	} else {
    		if (refreshSql.length() == 0)
    			theTableModel = new StockTableModelConsolidated ();
    		else 
    			theTableModel = new StockTableModelConsolidated (refreshSql);
    	}
    	sorter = new TableSorter(theTableModel);
        
    }
    

    
    /**
     * Column 0 holds the product id. Any open details window is disposed before a new one is made,
     * so only one is open at a time.
     */
    protected TheDetails getTheDetails(int selectedRow) {
	    recordId = new String((String)sorter.getValueAt(selectedRow, 0));
	    if (details != null)
	    	details.dispose();
	    if (addLocation) {
	    	int count = sorter.getColumnCount();
	    	// In location mode the location sits in the second-to-last column; when it is empty,
	    	// details open without a location.
	    	String location = (String)sorter.getValueAt(selectedRow, count-2);
	    	if (location != null && location.length() > 0)
	    		details = new StockDetails (null, this, location);
	    	else
	    		details = new StockDetails (null, this);
	    }
	    else
	    	details = new StockDetails (null, this);

	    return details;
	}
    
    
    protected void deleteTheRecord() {
        System.out.println("deleteTheRecord 11 =======================================");

		recordId =  new String((String)sorter.getValueAt(selectedRow, 0));
		if (addLocation) {
        	int count = sorter.getColumnCount();
        	String location = (String)sorter.getValueAt(selectedRow, count-2);
        	// With a location, only that location's StockItem row is removed and the product's
        	// other data is kept.
        	if (location != null && location.length() > 0) {
                String sqlWhere = " Product_ID ='" + recordId +
                                    "' AND LOCATION ='" +  location + "'";
                ConfigureAttr.deleteFromDB ("StockItem", sqlWhere);
        	} else {
                // Without a location, every table row keyed by the product is removed, and so are
                // its catalogue rows and its inventory notes.
                ConfigureAttr.deleteFromDB ("StockItem", "Product_ID", recordId);
                ConfigureAttr.deleteFromDB ("StockCategory", "Product_ID", recordId);
                ConfigureAttr.deleteFromDB ("StockOrderRef", "Product_ID", recordId);
                ConfigureAttr.deleteFromDB ("StockHistory", "Product_ID", recordId);
                ConfigureAttr.deleteFromDB ("StockNotes", "Product_ID", recordId);
                ConfigureAttr.deleteFromDB ("StockUniqueNumber", "Product_ID", recordId);
                ConfigureAttr.deleteFromDB ("StockItemKit", "Product_ID", recordId);
                ConfigureAttr.deleteFromDB ("StockSupplier", "Product_ID", recordId);
                
                ConfigureAttr.deleteFromDB ("CatProduct", "Product_Number", recordId);
                ConfigureAttr.deleteFromDB ("CatProductGroupX", "Product_Number", recordId);
                
                ConfigureAttr.deleteFromDB ("OrganizerSimpleNote", null, 
                		" PLANNERENTRY_ID='" + recordId + "' AND Type_='Inventory'");
        	}
        }
		else {
			ConfigureAttr.deleteFromDB ("StockItem", "Product_ID", recordId);
            ConfigureAttr.deleteFromDB ("StockCategory", "Product_ID", recordId);
	        ConfigureAttr.deleteFromDB ("StockOrderRef", "Product_ID", recordId);
	        ConfigureAttr.deleteFromDB ("StockHistory", "Product_ID", recordId);
	        ConfigureAttr.deleteFromDB ("StockNotes", "Product_ID", recordId);
	        ConfigureAttr.deleteFromDB ("StockUniqueNumber", "Product_ID", recordId);
            ConfigureAttr.deleteFromDB ("StockItemKit", "Product_ID", recordId);
            ConfigureAttr.deleteFromDB ("StockSupplier", "Product_ID", recordId);
            
            ConfigureAttr.deleteFromDB ("CatProduct", "Product_Number", recordId);
            ConfigureAttr.deleteFromDB ("CatProductGroupX", "Product_Number", recordId);
            
            ConfigureAttr.deleteFromDB ("OrganizerSimpleNote", null, 
            		" PLANNERENTRY_ID='" + recordId + "' AND Type_='Inventory'");
		}
		
		// The parent deletion runs only after the product's own tables have been cleared.
		super.deleteTheRecord ();
	}

    /**
     * Removes the same product data as the no-location path, except that CatProductGroupX rows are
     * not deleted here.
     */
    protected void deleteTheRecord(String recordId) {
    	ConfigureAttr.deleteFromDB ("StockItem", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB ("StockCategory", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB ("StockOrderRef", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB ("StockHistory", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB ("StockNotes", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB ("StockUniqueNumber", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB ("StockItemKit", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB ("StockSupplier", "Product_ID", recordId);
        
        ConfigureAttr.deleteFromDB ("CatProduct", "Product_Number", recordId);
        
        ConfigureAttr.deleteFromDB ("OrganizerSimpleNote", null, 
        		" PLANNERENTRY_ID='" + recordId + "' AND Type_='Inventory'");
    	super.deleteTheRecord (recordId);
	}

    
    /**
     * Appends the condition to the StockItem/CatProduct join; with no condition given, only
     * products whose name starts with A are listed.
     */
    public void refreshTheList(String sql) {
        String query = new String();
        query = 
            "SELECT p.*, c.* FROM StockItem p, CatProduct c  " + 
    		"WHERE p.Product_ID = c.Product_Number  ";
        
        if (sql != null && sql.length() != 0) {
        	sql.indexOf("Location");
    	} else
    		sql = " UPPER(c.Product_Name) LIKE 'A%' ";

        query += " AND " + sql;
        refreshSql = query;
        super.refreshTheList ();
    }

    /**
     * Uses sql as the complete query, without adding the join.
     */
    public void refreshTheListFull(String sql) {

        refreshSql = sql;
        super.refreshTheList ();
    }

    /**
     * Like refreshTheList(String), but an empty condition lists every joined product.
     */
    public void refreshTheList0(String sql) {
        String query = new String();
        query = 
            "SELECT p.*, c.* FROM StockItem p, CatProduct c  " + 
    		"WHERE p.Product_ID = c.Product_Number  ";
        
        if (sql != null && sql.length() > 0) 
            query += " AND " + sql;
        
        refreshSql = query;
        super.refreshTheList ();
    }

    
    /**
     * Limits the list to product names that start with let, in uppercase comparison, plus the
     * optional extra condition.
     */
    public void refreshTheList(String let, String sql) {
        String query = new String();
        query = 
            "SELECT p.*, c.* FROM StockItem p, CatProduct c  " + 
    		"WHERE p.Product_ID = c.Product_Number " + 
    		" AND UPPER(c.Product_Name) LIKE '" + let + "%' ";
        
        if (sql != null && sql.length() > 0) 
            query += " AND " + sql;
        refreshSql = query;
        super.refreshTheList ();
    }

    /**
     * Also uses sql as the complete query, the same as refreshTheListFull.
     */
    public void refreshTheListA(String sql) {
        refreshSql = sql;
        super.refreshTheList ();
    }

}
