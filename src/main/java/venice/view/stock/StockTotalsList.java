/*
 * Shows the stock catalogue as one row per product, joining StockItem with CatProduct and summing
 * quantities per product. Each refresh method builds an SQL string into refreshSql and calls the
 * inherited refreshTheList. setupSorter then builds a StockTableModelConsolidated over that SQL,
 * wrapped in a TableSorter, and the table, caption lookup and delete methods all read rows through
 * that sorter. The column set can be changed through the tableSetup form or resetTableAttrs; both
 * work through the model class's static cNames, so the change takes effect at the next refresh.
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
import venice.view.utils.ATable;

public class StockTotalsList  extends StockList {
	protected String Location = new String();// store Location.
    /**
     * Holds the one StockDetails window opened by getTheDetails; the previous window is disposed
     * before a new one is assigned.
     */
    StockDetails details;
	
	 // use for consolidated reporting
	 // all the stock items, one row per item

	 public StockTotalsList(String name, JDesktopPane desktop) {
	        super(name, desktop);
	    }
	 
	 
	 public StockTotalsList(String name, JDesktopPane desktop, MainPane mainpanel) {
	        super(name,desktop);
	        mainPane = mainpanel;
	    }

	 public StockTotalsList(String name, JDesktopPane desktop,
				JParentPanel details) {
			super(name, desktop, details);			
		}
	 
	 public StockTotalsList(String name, JDesktopPane desktop,
				JParentPanel details, String selectStatement) {
			super(name, desktop, details, selectStatement);							
		}

	 public StockTotalsList(String name, JDesktopPane desktop, String selectStatement) {
			super(name, desktop,  selectStatement);									
		}
	 
	 
	 /**
	  * Passes the location to the current details window, so details must already be set by
	  * getTheDetails.
	  */
	 protected void runChildCommand(String location) {
		 ((StockDetails)details).runChildCommand(location, "stockList");
	 }
	 
	 
	 /**
	  * The returned table reads its data from the shared sorter, so sorting and the row indexes
	  * used elsewhere refer to the same view.
	  */
	 public ATable createTable() {
			return new RenderedTable(sorter) {
				public void updateRenderers() {					

					Color clr =new Color(210,210,180);
					Color clrL=new Color(0,0,155);

					TableColumnModel tm = this.getColumnModel();
					// The loop stops one short of the column count, so the last column keeps its
					// default renderer. With 16 columns, columns 0 to 14 get the line renderer.
					for (int i=0; i<tm.getColumnCount()-1; i++) {
						TableColumn tc= tm.getColumn(i);
						tc.setCellRenderer(new LineCellRenderer(clrL, clr, 3));
					}
				}

				public void setValueAt(Object aValue, int aRow, int aColumn) {
					TableColumnModel tm = this.getColumnModel();
					int colCount = tm.getColumnCount()-1;
					// When a value is written into the last column, the row selection is cleared
					// first, then the value is stored as usual.
					if (aColumn==colCount) {
						ListSelectionModel selectionModel = this.getSelectionModel();
						selectionModel.clearSelection();
					}
					super.setValueAt(aValue, aRow, aColumn);
				}

			};
		}
	 
	 /**
	  * Builds the bottom bar with a caption in the centre and, on the right, the gross field and a
	  * setup button that opens tableSetup.
	  */
	 protected void setupBottomMargin() {
		 bottomMargin.setBackground(new Color(40,40,50));
		 bottomMargin.setForeground(Color.white);
	     
		 String titleS = PropNames.getS("bt_inventory_list_caption");
	    	
	     JLabel captionL = new JLabel("    "+titleS+"    ");
	     captionL.setForeground(Color.white);
		 bottomMargin.add(captionL, BorderLayout.CENTER);
		 
		  JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	     	dummyPanel.setBackground(new Color(30,30,50));
	     	
	     	setGrossField(dummyPanel);
	     	dummyPanel.add(grossPanel);
	     	
	     	dummyPanel.add(new JLabel("   "));	
	     	
	     	JButton logo = new JButton();
	     	Utils.specifyButtonScaled(this, logo, 27, 27, "ic_setup.png", "ci.gif", "ci.gif", 8);
	     	logo.addActionListener(new ActionListener() {
	     		public void actionPerformed(ActionEvent ev) {
	     			tableSetup();
	     		}
	     	});
	     	dummyPanel.add(logo);
	     	
	     	dummyPanel.add(new JLabel(" "));

		
		 bottomMargin.add(dummyPanel, BorderLayout.EAST);
	 }
	 
	 
	 
	 protected void tableSetup() {
			
			// Key, id, tax-inclusive cost and location columns are passed as omitted fields and
			// are not offered in the setup form.
			String[] omitedFieldsS = new String[]{"PRODUCT_NUMBER", "PRODUCT_ID","COST_TAX_INCLUSIVE","LOCATION"};
			Vector<String> omitedFields = new Vector<String>();
			for(String entry:omitedFieldsS) {
				omitedFields.add(entry);
			}
			Vector<String> defaultFields = new Vector<String>();
			// The model's current column names, upper-cased, are passed as the default fields.
			Vector<String> fields = this.theTableModel.getColumnNames();
			for(String entry:fields) {
				entry = entry.toUpperCase();
				defaultFields.add(entry);
			}
			
			Vector<String> inV = ConfigureAttr.getTableAttrsLang("CatProduct");	
			String valS = "UOM";
			valS = ConfigureAttr.translateCaptionFromEnglish(valS);
			inV.add(valS);
			// UOM is added as its translated caption, and removeDuplicates drops it again if
			// CatProduct already listed it.
			inV = NumberUtils.removeDuplicates(inV);
			
			MapTableAttrsForm form = new MapTableAttrsForm(this, "CatProduct", inV,  omitedFields, defaultFields, null);
			desktop.add(form, MainPane.TOOLLAYER);
			form.setVisible(true);
		}
	 
	 	 /**
	 	  * Returns null when the model has no table name. Otherwise it maps each column to a
	 	  * caption through AttrName/AttrCaption pairs, either built from the model's cNamesV or
	 	  * loaded for the table.
	 	  */
	 	 public Vector<String> getTableCaptions() {
		 	
		 	String tablename = sorter.getTheTableModel().getsTableName ();
		 	Vector<String> captionV = sorter.getTheTableModel().getcNamesV();
		 	if (tablename != null && tablename.length()!=0) {
		 		
		 		Vector<String> captions = new Vector<String>();
		 		Vector<String> attr = new Vector<String>();
		 		Hashtable<String, Vector<String>> data;

		 		Vector<String> colName = this.sorter.getTheTableModel().getColumnNames();
			    
				Vector<String> colNameS = new Vector<String>();
				for(String name:colName) {
					// Spaces become underscores to match attribute names. For example, "QUANTITY
					// TOTAL" is looked up as "QUANTITY_TOTAL".
					name = name.replaceAll(" ", "_");
					colNameS.add(name);
				}
								
		 		if(captionV != null) {
		 			// When cNamesV is present, its names replace the column-derived list. Because
		 			// attrV holds those same names, each one finds a match and its caption from
		 			// selectAttributeC is used.
		 			colNameS.clear();
		 			data = new Hashtable<String, Vector<String>>();
		 			Vector<String> attrV = new Vector<String>();
		 			Vector<String> captionsV = new Vector<String>();		 			
		 			for(String attrname:captionV) {
		 				String attrS = ConfigureAttr.selectAttributeC(attrname);
		 				attrV.add(attrname);
		 				colNameS.add(attrname);
		 				captionsV.add(attrS);
		 			}
		 			data.put("AttrName", attrV);
		 			data.put("AttrCaption", captionsV);
		 		} else {
		 			data = ConfigureAttr.selectAttributes(tablename);
		 		}
		 		
		 		Vector<String> out = new Vector<String>();
		 		
		 		captions = data.get("AttrCaption");
		 		attr = data.get("AttrName");
		 		
		 		boolean found = false;
		 		for(String name:colNameS) {
		 			found = false;
		 			// The search is linear, and the first matching attribute wins if a name
		 			// repeats.
		 			for(int i=0; i<attr.size(); i++) {
		 				if(name.equals(attr.get(i))) {
		 					out.add(captions.get(i));
		 					found = true;
		 					break;
		 				}
		 			}
		 			// A name with no matching attribute is returned with underscores turned back
		 			// into spaces, so "QUANTITY_TOTAL" becomes "QUANTITY TOTAL".
		 			if(!found) {
		 				name = name.replaceAll("_", " ");
		 				out.add(name);
		 			}
		 		}
		 		
		 		return out;
		 	} else {
		 		return null;
		 	}
		 }
	 
		/**
		 * Puts the translated key caption first and then appends each distinct entry in the given
		 * order. Example: [Name, Key, Price], where Key equals that caption, becomes [Key, Name,
		 * Price].
		 */
		public void resetTableAttrs(Vector<String> attrs) {
			Vector<String> vals = new Vector<String>();			

			String keyS = ConfigureAttr.translateCaptionFromEnglish(StockTableModelConsolidated.keyNameS);
			vals.add(keyS);
			
			for(String entry:attrs) {		
				if(!vals.contains(entry)) {
					vals.add(entry);
				}
			}
			
			String[] valsS = new String[0];
			valsS = vals.toArray(valsS);
			
			// setupColumnNames only reloads cNames when it is null or langageChanged is set, so
			// the model built by the next refresh uses this array.
			StockTableModelConsolidated.cNames = valsS;// reset the cls static value.
			refreshTheList();
		}

	 /**
	  * An empty refreshSql gives a model built with no statement; otherwise the model runs
	  * refreshSql. A new sorter is created on each call.
	  */
	 protected void setupSorter() {
	        if (refreshSql.length() == 0) {
	        	theTableModel = new StockTableModelConsolidated();
	        } else {
	        	theTableModel = new StockTableModelConsolidated(refreshSql);
	        }
	        sorter = new TableSorter(theTableModel);
	    }
	 
	 protected TheDetails getTheDetails( int curRow ) {
	    	
	        // Column 0 of the sorted row holds the product id used by the details window and by
	        // deletes.
	        recordId = new String((String)sorter.getValueAt(curRow, 0));
	        int colCount = sorter.getColumnCount();
	        String nameS = new String((String)sorter.getValueAt(curRow, colCount-2));
	        
	        if(details != null) details.dispose();
	        details = new StockDetails(null, this, "ALL"); 
	   
	        return details; 
	    }
	 
	 /**
	  * Deletes every stock row keyed by Product_ID, the CatProduct row keyed by Product_Number
	  * (the join column) and the Inventory-type organizer notes, then lets the parent finish.
	  */
	 protected void deleteTheRecord() {
			
			recordId = new  String((String)sorter.getValueAt(selectedRow, 0));
			
			ConfigureAttr.deleteFromDB("StockItem", "Product_ID", recordId);
			ConfigureAttr.deleteFromDB("StockCategory", "Product_ID", recordId);
			ConfigureAttr.deleteFromDB("StockOrderRef", "Product_ID", recordId);
			ConfigureAttr.deleteFromDB("StockHistory", "Product_ID", recordId);
			ConfigureAttr.deleteFromDB("StockNotes", "Product_ID", recordId);
			ConfigureAttr.deleteFromDB("StockUniqueNumber", "Product_ID", recordId);
			ConfigureAttr.deleteFromDB("StockItemKit", "Product_ID", recordId);
			ConfigureAttr.deleteFromDB("StockSupplier", "Product_ID", recordId);
			ConfigureAttr.deleteFromDB("CatProduct", "Product_Number", recordId);
				
			// quotes in the id are doubled for the SQL literal
			ConfigureAttr.deleteFromDB("OrganizerSimpleNote", null, " PLANNERENTRY_ID='"+String.valueOf(recordId).replace("'", "''")+"' AND Type_='Inventory'");
			super.deleteTheRecord();
		}
		
		/**
		 * Same cascade as the no-argument version, but for an id the caller supplies instead of
		 * the selected row.
		 */
		protected void deleteTheRecord( String recId ) {
		
		ConfigureAttr.deleteFromDB("StockItem", "Product_ID", recId);
		ConfigureAttr.deleteFromDB("StockCategory", "Product_ID", recId);
		ConfigureAttr.deleteFromDB("StockOrderRef", "Product_ID", recId);
		ConfigureAttr.deleteFromDB("StockHistory", "Product_ID", recId);
		ConfigureAttr.deleteFromDB("StockNotes", "Product_ID", recId);
		ConfigureAttr.deleteFromDB("StockUniqueNumber", "Product_ID", recId);
		ConfigureAttr.deleteFromDB("StockItemKit", "Product_ID", recId);
		ConfigureAttr.deleteFromDB("StockSupplier", "Product_ID", recId);
		ConfigureAttr.deleteFromDB("CatProduct", "Product_Number", recId);
						
		// quotes in the id are doubled for the SQL literal
		ConfigureAttr.deleteFromDB("OrganizerSimpleNote", null, " PLANNERENTRY_ID='"+String.valueOf(recId).replace("'", "''")+"' AND Type_='Inventory'");
		super.deleteTheRecord(recId);
}
	 
	 	/**
	 	 * location is an SQL predicate appended after AND. When it is null or empty, the list is
	 	 * limited to product names that start with A.
	 	 */
	 	public void refreshTheList( String location) {
	 		String projection = 
	 			"SELECT c.Product_Number, c.Product_Name, c.Product_Description, " +
	 			" c.Price, c.Cost, c.Category, c.Manufacturer_Code, c.Bar_Code, c.Cost_tax_inclusive, c.Tax, c.UOM, " +				
			" p.Product_ID,  SUM(p.QUANTITY_TOTAL) AS  QUANTITY_TOTAL, p.QUANTITY_MIN " +
			" FROM StockItem p, CatProduct c  "+
			" WHERE p.Product_ID = c.Product_Number  ";
			
			if (location == null || location.length()==0) {
				location = " UPPER(c.Product_Name) LIKE 'A%' ";
			} else {
				location.indexOf("Location");
			}
	 		
			/*
			 run group by, so the SUM will be calculated
			*/
			
			projection = projection + " AND " + location;
			// GROUP BY names every non-summed column, so the StockItem rows of one product
			// collapse into one. Quantities 5 and 7 give QUANTITY_TOTAL 12, but rows with
			// different QUANTITY_MIN values stay separate.
			projection = projection +		
			 " GROUP BY  c.Product_Number, p.Product_ID,  "+					
			 " c.Product_Name, c.Product_Description, "+
			 " c.Price, c.Cost, c.Category, c.Manufacturer_Code, c.Bar_Code, c.Cost_tax_inclusive, c.Tax, c.UOM, "+
			 "p.QUANTITY_MIN ";
	 							
			refreshSql = projection;
	        super.refreshTheList();
	    }
	 	
	 	/**
	 	 * The given SQL is used exactly as passed.
	 	 */
	 	public void refreshTheListFull( String sql ) {
	        refreshSql = sql;
	        super.refreshTheList();
	    }
	 	
	 	/**
	 	 * Same grouped query as refreshTheList(location), but with no filter, so every product
	 	 * appears.
	 	 */
	 	public void refreshTheList0( String location) {
	 		String projection = 
	 			"SELECT c.Product_Number, c.Product_Name, c.Product_Description, " +
	 			" c.Price, c.Cost, c.Category, c.Manufacturer_Code, c.Bar_Code, c.Cost_tax_inclusive, c.Tax, c.UOM, " +				
			" p.Product_ID,  SUM(p.QUANTITY_TOTAL) AS  QUANTITY_TOTAL, p.QUANTITY_MIN " +
			" FROM StockItem p, CatProduct c  "+
			" WHERE p.Product_ID = c.PRODUCT_NUMBER  ";
			
			/*
			 run group by, so the SUM will be calculated
			*/
			
			projection = projection +		
			 " GROUP BY  c.Product_Number, p.Product_ID,  "+					
			 " c.Product_Name, c.Product_Description, "+
			 " c.Price, c.Cost, c.Category, c.Manufacturer_Code, c.Bar_Code, c.Cost_tax_inclusive, c.Tax, c.UOM, "+
			 "p.QUANTITY_MIN  ";
	 							
			refreshSql = projection;
	        super.refreshTheList();
	    }	 	

	 	/**
	 	 * Quotes in prefix are doubled. For example, O'B becomes LIKE 'O''B%'. A non-empty
	 	 * predicate is appended as given.
	 	 */
	 	public void refreshTheList( String prefix, String predicate) {
	 		
	        String projection = new String();
	        // select with the join, filtered by the first letters of the name
	        
	        projection = "SELECT p.*, c.* " +
	    		"FROM StockItem p, CatProduct c  "+
	    		"WHERE p.Product_ID = c.Product_Number  "+
	    		"AND UPPER(c.Product_Name) LIKE '"+String.valueOf(prefix).replace("'", "''")+"%' ";
	    		
	        
	        
	        if (predicate != null && predicate.length() >0 ) 
	        	projection = projection + " AND " + predicate;
	        
	        refreshSql  = projection;
	        super.refreshTheList();
	    }
	 	
	 	
	 	/**
	 	 * Stores the given SQL unchanged and reloads the list, the same way refreshTheListFull
	 	 * does.
	 	 */
	 	public void refreshTheListA(String sql) { 
	        refreshSql = sql;
	        super.refreshTheList();	        
	    }
}
