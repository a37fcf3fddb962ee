package venice.view.stock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.csv.MapCsvAttrsForm;
import venice.view.MainPane;
import venice.view.TheList;
import venice.view.catalogue.CatalogueGroupList;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.warehouse.WarehouseTableModel;

/**********************************************************************************
 * CLASS DESCRIPTION
 * The pane listing the stock items of the warehouse locations. Its toolbar offers
 * a location filter, a search by the selected column, a category filter, the
 * assignment of a location to the ticked records, a CSV import and one button
 * per letter of the alphabet.
 **********************************************************************************
 */

@SuppressWarnings("serial")
public class StockWarehousePane extends MainPane {
	
	//the panel holding the refresh and letter buttons
	JPanel dummy1; 
	protected JComboBox atGroup;
	
	String letr = "A";
	
	//the selected category group
	String group = "";
	
	protected JButton setValB,  lFind;
	
    //the text field for the find property
    protected TextField findTF;
    
    // the location selectors and the search category selector
    protected ADComboBox locationCB, locationCBC, findCategoryCB;
    static String nameS = PropNames.getS("bt_report_product_name");
    static String idS = PropNames.getS("bt_report_product_id");
    static String catS = PropNames.getS("bt_report_category");
    static String taxS = PropNames.getS("bt_cost_tax_inclusive");
    static String amountS = PropNames.getS("bt_stock_quantity_total");
    static String minAmountS = PropNames.getS("bt_stock_quantity_min");
    static String supplierS = PropNames.getS("bt_report_supplier"); 
    static String locationS = PropNames.getS("bt_report_location");
	public static final String[] letter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	
	// add the buttons to the window, with function links
	protected void addToolbar() {
		// This is set before the inherited toolbar is built, so that build sees it.
		addDeleteTbBt = true;		
		super.addToolbar();
	}
	
	// add the local captions
	static public void setCaptions() {
		nameS = PropNames.getS("bt_report_product_name");
		idS = PropNames.getS("bt_report_product_id");
		catS = PropNames.getS("bt_report_category");
		taxS = PropNames.getS("bt_cost_tax_inclusive");
		amountS = PropNames.getS("bt_stock_quantity_total");
		minAmountS = PropNames.getS("bt_stock_quantity_min");
		supplierS = PropNames.getS("bt_report_supplier");
	}

	// set up the stock list
	protected void createTheList() {
		// The list is created as a StockList, because refreshLocation casts docList to that type.
		docList = (TheList) new StockList("", desktop,  this, true);	
	}
	
	protected void setupBForm() {
		bForm = new btStockForm("", this);
		desktop.add(bForm, TOOLLAYER);
	}

	protected void newForm() {
		String textL = (String) locationCB.getSelectedItem();
		if (textL == null || textL.length() == 0)
			textL = "NEW";

		// create a new instance of the detailed entry form for the selected location
		StockDetails doc =  new StockDetails( null, this, textL);
		if (doc != null) {
			TheList.displayFrame(doc, docList);
		}
	}
	
	protected JPanel dummyToolbarPanel(){
		final Color color = new Color(100, 100, 100);
		String titleS = PropNames.getS("bt_new_item");
		bt0 = new JButton(titleS);
		bt0.setBackground(color);
		bt0.setForeground(Color.WHITE);
		
		bt0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newForm();
			}
		});
		JPanel dummy0 = new JPanel();
		dummy0.setMaximumSize(new Dimension(120, 40));
		dummy0.setBackground(color);
		dummy0.setBorder(BorderFactory.createRaisedBevelBorder());
		dummy0.add(bt0);
		return dummy0;
		
	}
	
	// setup the tool bar
	protected JToolBar initToolbar() {

		// button for adding more then one record to the list
		addNewTbBt = true;
		JToolBar toolbar = super.initToolbar();

		int smallSize = 27;
		int iconSize = 27;
		final Color color = new Color(100, 100, 100);
		
		lFind = new JButton();
		Utils.specifyButtonScaled(this,lFind, smallSize, iconSize, "ic_magnifier.png", "ci.gif",
				"ci.gif", 8);
		lFind.setToolTipText(PropNames.getS("bt_export_table"));
		lFind.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				searchRecords();
			}});

		setValB = new JButton();
		Utils.specifyButtonScaled(this, setValB, smallSize,iconSize, "ic_pen.png", "ci.gif","ci.gif",8);
		setValB.setToolTipText("Select contacts");
		setValB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setGroup();
			}
		});
		//create the drop down for the selector
		JPanel dummy0 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummy0.setBackground(color);
		dummy0.setBorder(BorderFactory.createRaisedBevelBorder());

		findTF = new TextField(13);
		findCategoryCB = setCategoryCB();
		// locationCB carries an empty first entry, which stands for "all locations". locationCBC
		// has no empty entry because it supplies the value assigned to records.
		locationCB = setLocationCB(true); //with empty first entry
		locationCBC = setLocationCB(false); //without empty first entry
				
		dummy0.add(setValB);
		// setValB and locationCBC start hidden. setFeilds swaps them in place of the search field
		// when the location category is chosen.
		setValB.setVisible(false);
		dummy0.add(lFind);
		dummy0.add(findTF);
		dummy0.add(locationCBC);
		locationCBC.setVisible(false);
		dummy0.add(findCategoryCB);
		
		toolbar.add(locationCB);
		toolbar.add(new JLabel(" "));
		toolbar.add(dummy0);
		toolbar.add(new JLabel("    "));
		
		// add the import table	
		JButton lImport = new JButton();
		Utils.specifyButtonScaled(this,lImport, smallSize, iconSize, "ic_import_icon.png", "ci.gif",
				"ci.gif", 4);
		lImport.setToolTipText(PropNames.getS("bt_import_table"));
		lImport.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				L2PPressed();
			}});
		toolbar.add(lImport, null);
		toolbar.add(new JLabel("        "), null);
		
		// create the category group combo box
		atGroup = createGroupBox();
		// add it to the toolbar
		toolbar.add(new JLabel(" "), null);
		toolbar.add(new JLabel(" "), null);
		toolbar.add(atGroup);
		toolbar.add(new JLabel("      "));
		
		// buttons ans list of all
		Vector btV = new Vector();

		// names for the butons
		String[] bPicNames = { "smallA.gif", "smallB.gif", "smallC.gif",
				"smallD.gif", "smallE.gif", "smallF.gif", "smallG.gif",
				"smallH.gif", "smallI.gif", "smallJ.gif", "smallK.gif",
				"smallL.gif", "smallM.gif", "smallN.gif", "smallO.gif",
				"smallP.gif", "smallQ.gif", "smallR.gif", "smallS.gif",
				"smallT.gif", "smallU.gif", "smallV.gif", "smallW.gif",
				"smallX.gif", "smallY.gif", "smallZ.gif" };

		// hide the inherited refresh button
		getRefreshBt().setVisible(false);

		// create a panel for the buttons
		dummy1 = new JPanel();
		dummy1.setMaximumSize(new Dimension(300, 40));
		dummy1.setBackground(color);
		dummy1.setBorder(BorderFactory.createRaisedBevelBorder());

		JButton btP = new JButton();
		Utils.specifyButtonScaled(this, btP, smallSize, iconSize, "ic_refresh.png", "ci.gif",
				"ci.gif", 8);
		btP.setToolTipText("Refresh");
		btP.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The refresh button reloads the whole list for the current location. A location
				// change reloads from the first letter only.
				refreshLocation(false);
			}
		});
		dummy1.add(btP);
		dummy1.add(new JLabel("   "));
		// create a button for each of the letters of the alphabet
		JButton bt;
		// The loop count must match the 26 entries of bPicNames and of letter, because index i is
		// used in both.
		for (int i = 0; i < 26; i++) {
			bt = new JButton();
			btV.add(bt);
			Utils.specifyButton(this, bt, smallSize, iconSize,bPicNames[i], "ci.gif", "ci.gif");
			bt.addActionListener(new actionAdapter(this, i));
			btV.add(bt);
			dummy1.add(bt);
		}
		toolbar.add(dummy1);
		
		// show the fields fitting the selected category
		setFeilds();

		return toolbar;
	}
	
	//assign the location selected in locationCBC to the ticked records
	public void setGroup() {
		// The location assignment runs only when the search category is the location caption. The
		// ticked rows are still scanned for any other category, but nothing is written.
		String type = this.findCategoryCB.getSelectedItem().toString();
		String val = this.findTF.getText();
		val = val.trim();
		
		
			String list = "";
			Vector<String> ids = new Vector<String>();
			// get the number of rows
			int nu = this.docList.getTable().getRowCount();
			// get the col index for the mark
			int last = this.docList.sorter.getColumnCount() - 1;
			// scan the rows to take the marked ones
			for (int i = 0; i < nu; i++) {
				String recordIdS = docList.getRecordID(i, 0);
				boolean send = (Boolean) docList.sorter.getValueAt(i, last);
				if (send) {
					if (list.length() > 0)
						list += ",";
					// Ids are quoted and have their quotes doubled here, once, so the batch loops
					// can join them without escaping again.
					String quotedId = "'" + escapeSql(recordIdS) + "'";
					list += quotedId;
					ids.add(quotedId);
				}
			}
			// only done when the location category is selected
			if (type!=null && type.equalsIgnoreCase(locationS)) {
				String typeS = "LOCATION";
				String sqlWhere;
				String sql;
				// This local value holds the location filter from locationCB and hides the caption
				// field of the same name. It is read in this branch only after the caption
				// comparison above.
				String locationS = escapeSql((String) locationCB.getSelectedItem());	
				// The new location value comes from locationCBC, which has no empty entry, so a
				// real location is always offered.
				String valS =  escapeSql((String) locationCBC.getSelectedItem());				
				if (list.length() > 0) {
					// Split the list refresh it for every 100 items
					String[] listS = ids.toArray(new String[0]);
					// Each batch holds at most 100 ids; 250 ticked rows give k = 0, 1, 2 with
					// batches of 100, 100 and 50, each sent as its own UPDATE and followed by its
					// own list refresh.
					int size = 100;
					if(listS.length > size){
						for (int k = 0; k * size < listS.length; k++){
							list = "";
							for (int i = (0 + k*size); i < (Math.min(listS.length, (k+1)*size)); i++) {
								list += listS[i] + ",";
							}
							// Drops the trailing comma left by the loop above, so the IN list
							// stays well formed.
							list = list.substring(0, list.length() - 1);
							sqlWhere = " c.Product_Number" + " IN (" + list + ")" ;
							 sql = "UPDATE StockItem set " + typeS + "='" + valS + "' ";
							sql += " WHERE Product_ID IN (" + list
									+ ") ";
							//Need to add the location id to the sql stmt. If there is one selected.
							if (locationS != null && locationS.length() > 0) {
								sql += " AND LOCATION='" + locationS + "' ";
							}
							UseDB.getInstance();
							UseDB.updateUnique(sql, null);
							// update the list with the changed records
							docList.refreshTheList(sqlWhere);
						}
							// Returns once all the batches are done, so the single-statement path
							// below never runs a second time on the same ids.
							return; 
					} else {
					//the number of rows in listS is <= size of the cycle interval
					sqlWhere = " c.Product_Number" + " IN (" + list + ")" ;
					 sql = "UPDATE StockItem set " + typeS + "='" + valS + "' ";
					sql += " WHERE Product_ID IN (" + list
							+ ") ";
					//Need to add the location id to the sql stmt. If there is one selected.
					if (locationS != null && locationS.length() > 0) {
						sql += " AND LOCATION='" + locationS + "' ";
					}
					UseDB.getInstance();
					UseDB.updateUnique(sql, null);
					// update the list with the changed records
					docList.refreshTheList(sqlWhere);
					}

				} else {
					// nothing ticked, mark the tick button
					this.tickB.setBorder(BorderFactory.createLineBorder(
							Color.RED, 2));
				}
			} 
		}

	// complete a search on all the table, based on the column selected.
	protected void searchRecords() {
		
		String text = findTF.getText();
		// filter on the selected location, if any
		String textL;

		// The first, empty entry of locationCB means no location filter.
		textL = (String) locationCB.getSelectedItem();
		String locationSql = "";
		if (textL != null && textL.length() > 0)
			locationSql += " LOCATION ='" + escapeSql(textL) + "' ";
				
		String categoryS = (String) findCategoryCB.getSelectedItem();
		// set the default first
		
		String category = "PRODUCT_NAME";
		String catF = null;
		// With no search category selected, no filter is built and the list is not refreshed.
		if (categoryS != null ){
			if (categoryS.equalsIgnoreCase(nameS))
				category = "PRODUCT_NAME";
			else if (categoryS.equalsIgnoreCase(idS))
				category = "PRODUCT_ID";
			else if (categoryS.equalsIgnoreCase(taxS))
				category = "TAX";
			else if (categoryS.equalsIgnoreCase(catS)) // this is the search by Category
				category = "CATEGORY";
			else if (categoryS.equalsIgnoreCase(amountS))
				category = "QUANTITY_TOTAL";
			else if (categoryS.equalsIgnoreCase(minAmountS))
				category = "QUANTITY_MIN";
			// convert the * wildcard to % for sql
			text = text.replaceAll("\\*", "%");

			// complete the string
			if (!text.endsWith("%"))
				text += "%";
			// change to upper case
			text = text.toUpperCase();
			// escape quotes for the SQL literal
			text = text.replace("'", "''");

			String sql;
			// While catF is null, the column chosen from the category caption is used. Captions
			// with no match keep PRODUCT_NAME.
			if (catF == null)
				sql = "  UPPER(" + category + ") LIKE '" + text + "'";
			else
				sql = "  UPPER(" + catF + ") LIKE '" + text + "'";

			if (locationSql.length() > 0)
				sql += " AND " + locationSql;
			docList.refreshTheList(sql);
		}
	}
	
	protected ADComboBox setCategoryCB() {
		ADComboBox findCategoryCB;
		findCategoryCB = new ADComboBox();
		findCategoryCB.addItem(nameS);
		findCategoryCB.addItem(idS);
		findCategoryCB.addItem(catS);
		findCategoryCB.addItem(locationS);
		findCategoryCB.addItem(taxS);
		findCategoryCB.addItem(amountS);
		findCategoryCB.addItem(minAmountS);

		findCategoryCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setFeilds();
			}
		});
		return findCategoryCB;
	}
	// A combo box containing the warehouse locations
		protected ADComboBox setLocationCB(boolean addEmpty) {
			ADComboBox locationCB = new ADComboBox();
			locationCB.setSize(25, 70);
			locationCB.setBackground(Color.WHITE);
			if (addEmpty)
				locationCB.setForeground(Color.RED);
			//Download the data from the WarehouseTableModel
			Vector<String> data = WarehouseTableModel.downloadTheDataS();
			// The empty entry is added before the locations, so index 0 means no filter.
			if (addEmpty)
				locationCB.addItem("");
			for (String entry :data)
				locationCB.addItem(entry);
			// Both location boxes use this listener, so any change in either one reloads the list
			// with the filter from locationCB.
			locationCB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					refreshLocation(true);
				}
			});
			return locationCB;
		}
		
		// manage external location options change
		void refreshLocation(boolean includeButton) {
			String textL;
			textL = (String) locationCB.getSelectedItem();
			String locationSql = "";
			if (textL != null && textL.length() > 0)
				locationSql += " LOCATION ='" + escapeSql(textL) + "' ";
			// refresh from the first letter or the whole list
			if (includeButton)
				((StockList) docList).refreshTheList(letter[0], locationSql);
			else
				((StockList) docList).refreshTheList0(locationSql);
		}
	
	// show the controls fitting the selected search category
	protected void setFeilds() {
		String val = (String) findCategoryCB.getSelectedItem();
		// With nothing selected, the controls are laid out as for a name search.
		if (val == null)
			val = nameS;
		
		// add the catagory selection box.
		if (val.equals(catS))  {
			this.atGroup.setVisible(true);
		} else {
			this.atGroup.setVisible(false);
		}
		
		// The letter buttons appear only for a name search.
		if (val.equals(nameS)){
			this.dummy1.setVisible(true);
		} else {
			this.dummy1.setVisible(false);
		}
		// The location category swaps the free-text search for the location picker and the assign
		// button used by setGroup.
		if (val.equals(locationS)){
			this.findTF.setVisible(false);
			this.lFind.setVisible(false);
			this.setValB.setVisible(true);
			this.locationCBC.setVisible(true);
		}	else {
			this.findTF.setVisible(true);
			this.lFind.setVisible(true);
			this.setValB.setVisible(false);
			this.locationCBC.setVisible(false);
		}
		
	}
	
	protected void setupSerachForm() {
		sForm = new searchStock("", this);
		desktop.add(sForm, TOOLLAYER);
	}
	
	// Creating a combo box with all the catalogue groups
	protected JComboBox createGroupBox() {
		CatalogueGroupList.fillGroupList();
		JComboBox atGroup = new JComboBox();
		int k = CatalogueGroupList.groupList.size();
		
		for (int i =0; i <k; i++){
			atGroup.addItem((String) CatalogueGroupList.groupList.elementAt(i));
		}

		// select the last one
		atGroup.setSelectedIndex(k - 1);
		// The listener is attached after the initial selection, so building the box does not
		// trigger a filter.
		atGroup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				locationChangePressed();
			}
		});
		atGroup.setBackground(new Color(90, 90, 90));
		atGroup.setForeground(Color.WHITE);
		atGroup.setMaximumSize(new Dimension(150, 25));
		atGroup.setPreferredSize(new Dimension(150, 25));

		return atGroup;
	}


	public void L2PPressed() {
		importPressed("Stock", Utils.calendarDir);		
	}

	protected void exportToCSVPressed() {
		exportPressed("CatProduct", Utils.calendarDir);
	}
	
	// import a CSV file through the attribute mapping form
	public void importPressed(String tablename, String dir, String key) {
		String titleS = PropNames.getS("bt_choose_csv_file");
		String filename = Utils.choseFile(this, dir, "txt,csv", "", true);
		// A null file name shows the choose-file prompt, while an empty one returns silently.
		if (filename == null) {
			AOptionPane.showMessageDialog(desktop, titleS);
			return;
		}
		if (filename.length() == 0)
			return;
		
		// PRODUCT_NAME must be mapped before an import, and rows are matched on PRODUCT_NUMBER.
		String[] mandatoryFields = {"PRODUCT_NAME"};
		new MapCsvAttrsForm(tablename, filename, "PRODUCT_NUMBER", "Stock",
				docList, mandatoryFields );
	}

	
	// do the filter for the selected category group
	void locationChangePressed() {
		// read the selected group
		group = (String) atGroup.getSelectedItem();

		// An empty or missing group leaves the list unchanged.
		if (group != null && group.length() > 0) {
			String sql = "SELECT p.*, c.Product_Name FROM StockItem p, CatProduct c, CatProductGroupX g "
					+ " WHERE p.Product_ID = c.Product_Number "
					+ " AND   c.Product_Number=g.Product_Number "
					+ " AND  g.Product_Group='"
					+ escapeSql(group) + "'";

			docList.refreshTheListA(sql);
		}
	}
	
	protected void printList(){
		String titleS = PropNames.getS("bt_report_inventory_list");
				
		printListR(titleS);
		
	}
	
	// double the quotes of a value placed inside an SQL string literal
	private static String escapeSql(String value) {
		// Null passes through unchanged, so callers check the result before comparing lengths.
		return value == null ? null : value.replace("'", "''");
	}
	
	//set the actions for the button's - which populate the list
	class actionAdapter implements ActionListener {
		int i;
		MainPane parent;

		actionAdapter(MainPane parent, int i) {
			this.i = i;
			this.parent = parent;
		}

		public void actionPerformed(ActionEvent e) {
			// get the location id if any
			String textL;

			// The location is read when the button is pressed, not when the adapter is created, so
			// the letter buttons follow later location changes.
			textL = (String) locationCB.getSelectedItem();
			String locationSql = "";
			if (textL != null && textL.length() > 0)
				locationSql += " LOCATION ='" + escapeSql(textL) + "' ";
			
			((MainPane) parent).docList.refreshTheList(StockWarehousePane.letter[i],
					locationSql);
		}
	}
}
