/*
 * A Swing detail pane that edits the component lines stored in StockItemKit for the kit id given
 * to the constructor. The lines appear in an embedded list. Picking a line opens a nested
 * StockBMDetails when its type is "Bill of Materials"; otherwise it opens an editable "Entry"
 * panel. A second panel, "ProductEntry", is filled from a stock search popup or a kit search popup
 * and is used to add lines. Saving from either panel writes one StockItemKit row, recalculates the
 * kit cost through InventoryUtils and reloads the list. Both panels share the caption arrays, the
 * field maps and the selection held in theEntryPanel.entryId.
 */
package venice.view.stock.bom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.InventoryUtils;
import venice.view.ConfigureAttr;
import venice.view.JFieldBtPanelI;
import venice.view.MainPane;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheDetailsPane;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.mainFrame;
import venice.view.stock.StockListSearch;
import venice.view.stock.StockSearchTableModel;

public class BOMProdGroupDetailsP extends TheDetailsPane {

	protected Vector feildLVProductEntry = new Vector();
	/**
	 * Maps each caption to its input component in the "ProductEntry" (add) panel; filled by
	 * setupLPanel in init.
	 */
	protected Hashtable feildLHProductEntry;
	/**
	 * Maps each caption to its input component in the "Entry" (edit) panel; filled by setupAPanel
	 * in init.
	 */
	protected Hashtable feildLHProductEntryDetails;
	/**
	 * Row data keyed by attribute name; displayDetails loads it and fillTheDataS copies it into
	 * both field maps.
	 */
	protected Hashtable dtaHProductEntry;

	public StockListSearch sListForm = null;

	/**
	 * Kit search popup, created on first use by stockKSearchPressed and reused afterwards.
	 */
	public StockKListSearch sKListForm = null;

	/**
	 * Row built from a search-popup selection in runChildCommand, then copied into the add panel.
	 */
	Hashtable dtaHProduct;

	TheListPane theEntryPanel = null;

	JPanel productEntry;

	JPanel catalogueProdGroupDetailsP;

	/**
	 * Product id read by the most recent save; an empty value makes savePPressed skip the database
	 * write.
	 */
	String productId = new String();

	JPanel productEntryL;

	JPanel noteListButtonPanel = null;
	JPanel noteDetailButtonPanel = null;

	/**
	 * savePPressed reads these positions by index: 0 is the product number, 2 the quantity and 3
	 * the item type.
	 */
	static String[] productEntryCStr = { "Product Number", "Product Name",
			"Quantity", "Item_Type", null };

	/**
	 * Per-field type codes passed to the panel builders; savePPressed casts field 3 to JComboBox
	 * and fields 0 and 2 to JTextField.
	 */
	static String[] productEntryTypeInt = { "0", "0", "1", "6", null };

	/**
	 * Attribute names come from the captions with spaces replaced by underscores, e.g. "Product
	 * Number" becomes "Product_Number". This runs before the static block, so the names stay based
	 * on these captions after productEntryCStr is replaced.
	 */
	static String[] productEntryAStr = ConfigureAttr.substituteInArray(
			productEntryCStr, " ", "_");

	/**
	 * Default value for each field; only the item type has one, "Inventory item".
	 */
	static String[] productEntryDfStr = { "", "", "", "Inventory item", null };

	static String[] productEntrySlStr = { "", "", "", "Inventory item", null };

	static Hashtable productEntryNameVal = ConfigureAttr.getAttrData(
			productEntryCStr, productEntryAStr, productEntryTypeInt);

	static { // captions are taken from the kit item table model

		// Static initializers run in textual order, so this replacement happens after
		// productEntryAStr is built; productEntryNameVal is then rebuilt to pair the new captions
		// with the old attribute names.
		productEntryCStr = StockKitItemTableModel.getDetListCaptionsS(true);

		productEntryNameVal = ConfigureAttr.getAttrData(productEntryCStr,
				productEntryAStr, productEntryTypeInt);

	}

	protected String dbName = Utils.dbName;

	TableSorter noteSorter = null;

	/**
	 * Replaced with a fresh model on every refreshTheLists call.
	 */
	public StockKitItemTableModel catalogueTableModel;

	// ======================= CONSTRUCTOR ==============================
	public BOMProdGroupDetailsP(String recordIdA, Object parent) {
		super(recordIdA, parent);
		theParent = parent;
		// init must run first: it creates the panels and field maps that setupListEmbedPanel and
		// fillTheDataS use below.
		init();
		String sqlStr = "SELECT p.Product_Number, p.Product_Name, k.Quantity, k.Item_Type "
				+ " FROM CatProduct p, StockItemKit k WHERE "
				+ " k.StockKit_ID='"
				+ recordIdA
				+ "' AND "
				+ " p.Product_Number=k.Product_ID ";

		// The model loads the kit lines for recordIdA; the true flag is passed the same way in
		// refreshTheLists.
		catalogueTableModel = new StockKitItemTableModel(recordIdA, true);

		theEntryPanel = new TheListPane(catalogueTableModel) {
			protected void runChildCommand(String in, String name) {
				// A selection arrives as fields joined by '#': id, name, quantity, type. For
				// example, "P1#Bolt#4#Inventory item" sets entryId to P1 and opens the "Entry"
				// panel. Fewer than four parts throws.
				String id[] = in.split("#");
				entryId = id[0];
				String entryName = id[1];
				String entryQ = id[2];
				String entryType = id[3];
				// A nested bill of materials opens in the parent TheDetails instead of this pane,
				// so theParent must be a TheDetails.
				if (entryType.equalsIgnoreCase("Bill of Materials")) {
					StockBMDetails doc1;

					TheDetails details = (TheDetails) BOMProdGroupDetailsP.this.theParent;
					JDesktopPane desktopA = details.desktop;

					doc1 = new StockBMDetails(null, parent, entryId);
					details.displayDetails(doc1);

				} else
					BOMProdGroupDetailsP.this.displayDetails("Entry");
			}
		};

		productEntryL = setupListEmbedPanel(theEntryPanel,
				catalogueProdGroupDetailsP, productEntry, noteListButtonPanel,
				noteDetailButtonPanel, "Entry");
		theEntryPanel.setVisible(true);
		noteListButtonPanel.setVisible(true);
		// Both field maps start from the same data row, so the add and edit panels open with
		// identical values.
		fillTheDataS(feildLHProductEntry, dtaHProductEntry,
				productEntryNameVal);
		fillTheDataS(feildLHProductEntryDetails, dtaHProductEntry,
				productEntryNameVal);

		add(productEntryL, BorderLayout.CENTER);

	}

	protected TheList initListFrame(String selection, JFieldBtPanelI parentA) {

		String selectString1 = "SELECT * FROM " + selection;

		TheList noteForm1 = null;

		if (noteForm1 != null) {
			JDesktopPane desktop = ((StockBMDetails) theParent).desktop;

			desktop.add(noteForm1, MainPane.DOCLAYER);
		}
		return noteForm1;
	}

	/**
	 * Builds the add panel and the edit panel from the same captions, types and defaults; only the
	 * field map and panel name differ.
	 */
	protected void init() {
		feildLHProductEntry = new Hashtable(productEntryCStr.length);
		dtaHProductEntry = new Hashtable(productEntryAStr.length);
		feildLHProductEntryDetails = new Hashtable(productEntryCStr.length);

		productEntry = setupLPanel(productEntryCStr, productEntryTypeInt,
				feildLHProductEntry, productEntrySlStr, productEntryDfStr,
				"ProductEntry", 0);

		catalogueProdGroupDetailsP = setupAPanel(productEntryCStr,
				productEntryTypeInt, feildLHProductEntryDetails,
				productEntrySlStr, productEntryDfStr, "Entry", true);

		noteListButtonPanel = theListButtonPanel("Entry");

		Utils.initDataSet(productEntryAStr, dtaHProductEntry);

	}

	@Override
	protected void savePPressed(String panelName) {

		String quantity = new String();

		String itemType = "";

		if (panelName.equals("ProductEntry")) {
			quantity = ((JTextField) feildLHProductEntry
					.get(productEntryCStr[2])).getText();

			productId = ((JTextField) feildLHProductEntry
					.get(productEntryCStr[0])).getText();

			itemType = (String) ((JComboBox) feildLHProductEntry
					.get(productEntryCStr[3])).getSelectedItem();

		} else if (panelName.equals("Entry")) {
			quantity = ((JTextField) feildLHProductEntryDetails
					.get(productEntryCStr[2])).getText();

			productId = ((JTextField) feildLHProductEntryDetails
					.get(productEntryCStr[0])).getText();

			itemType = (String) ((JComboBox) feildLHProductEntryDetails
					.get(productEntryCStr[3])).getSelectedItem();

		}
		if (productId != null && productId.length() > 0) {

			// The condition joins product and kit, so the write targets this product's line within
			// this kit only.
			String sqlWhere = " WHERE Product_ID='" + productId + "' AND "
					+ "StockKit_ID='" + recordId + "'";

			String attrW[] = { "Product_ID", "StockKit_ID", "Quantity",
					"Item_Type" };
			if (quantity == null || quantity.length() == 0)
				quantity = "1";

			Hashtable dta = new Hashtable();
			dta.put("Product_ID", new String(productId));
			dta.put("StockKit_ID", new String(recordId));
			dta.put("Quantity", quantity);
			dta.put("Item_Type", itemType);

			ConfigureAttr.writeTextFToDB("StockItemKit", attrW, dta, sqlWhere);

			// The kit's stock cost depends on its lines, so it is recalculated after each write.
			InventoryUtils.setBMStockCost(recordId);

			refreshTheLists(panelName);
		}
		refreshTheLists(panelName);

		showTheList(panelName);

	}

	@Override
	protected JPanel theLinkedPanelButtonPanel3(String panelName, int type) {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(100, 100, 100));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		JButton save = new JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",
				"ci.gif", "ci.gif", 8);

		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new AListener(this, panelName));

		buttonPanel.add(save, null);

		if (readWrite) {
			JButton deleteButton = new JButton();
			Utils.specifyButtonScaled(this, deleteButton, 27, 27,
					"ic_trash.png",
					"ci.gif", "ci.gif", 8);
			deleteButton.setToolTipText(PropNames.getS("bt_delete"));
			deleteButton.addActionListener(new AListener(this, panelName) {
				public void actionPerformed(ActionEvent e) {
					// Deletes first, then switches back to the list view.
					L3PPressed(panelName);
					A1PPressed(panelName);
				}
			});
			buttonPanel.add(deleteButton, null);
		}

		if (printButton) {
			JButton pdfButton = new JButton();
			Utils.specifyButtonScaled(this, pdfButton, 27, 27,
					"ic_print.png",
					"ci.gif", "ci.gif", 5);
			pdfButton.setToolTipText("Pdf");
			pdfButton.addActionListener(new AListener(this, panelName) {
				public void actionPerformed(ActionEvent e) {
					A4PPressed(panelName);
				}
			});
			buttonPanel.add(pdfButton, null);
		}
		
		JButton insertButton = new JButton();
		Utils.specifyButtonScaled(this, insertButton, 27, 27,
				"ic_magnifier.png",
				"ci.gif", "ci.gif", 5);

		insertButton.setToolTipText("Insert");
		insertButton.addActionListener(new AListener(this, panelName) {
			public void actionPerformed(ActionEvent e) {
				A2PPressed(panelName);
			}
		});
		buttonPanel.add(insertButton, null);
		
		JButton folderButton = new JButton();
		Utils.specifyButtonScaled(this, folderButton, 27, 27,
				"ic_folder.png",
				"ci.gif", "ci.gif", 5);

		folderButton.setToolTipText("Insert");
		folderButton.addActionListener(new AListener(this, panelName) {
			public void actionPerformed(ActionEvent e) {
				A3PPressed(panelName);
			}
		});
		buttonPanel.add(folderButton, null);
		
		buttonPanel.add(new JLabel("    "), null);

		JButton backButton = new JButton();
		Utils.specifyButton(this, backButton, 25, 25, "smallArrowUP.gif",

		"ci.gif", "ci.gif");

		backButton.setToolTipText("Back");
		backButton.addActionListener(new AListener(this, panelName) {
			public void actionPerformed(ActionEvent e) {

				A1PPressed(panelName);
				// Reloads the list as well as showing it, so edits made elsewhere appear.
				refreshTheLists(panelName);
			}
		});
		buttonPanel.add(backButton, null);

		return buttonPanel;
	}

	@Override
	protected JPanel theLinkedPanelButtonPanel(String panelName, int type) {

		return theLinkedPanelButtonPanel3(panelName, type);
	}

	protected void L1PPressed(String panelName) {

		displayDetails(panelName);

	}

	protected void L2PPressed(String panelName) {
		// Shows the empty add panel and opens the stock search so a product can be picked into it.
		displayNew(panelName);

		stockSearchPressed();

	}

	protected void L3PPressed(String panelName) {

		// Deletes StockItemKit rows whose Product_ID equals the selected entryId; no delete
		// happens for other panel names.
		if (panelName.equals("Entry")) {
			ConfigureAttr.deleteFromDB("StockItemKit", "Product_ID",
					theEntryPanel.entryId);
		}

		refreshTheLists(panelName);
	}

	protected void A1PPressed(String panelName) {
		showTheList(panelName);

	}

	protected void A2PPressed(String panelName) {

		stockSearchPressed();

	}
	
	protected void A3PPressed(String panelName) {

		stockKSearchPressed();

	}

	protected void showTheList(String panelName) {

		// showTheList, displayDetails and displayNew pass the same four panels in different
		// orders; each puts the panel it presents last.
		TheDetailsPane.hideShow(productEntryL, catalogueProdGroupDetailsP,
				productEntry, theEntryPanel);

		noteListButtonPanel.setVisible(true);

	}

	protected void displayDetails(String name) {

		// With no selected entry, the add panel is shown instead.
		if (theEntryPanel.entryId == null
				|| theEntryPanel.entryId.length() == 0) {
			displayNew(name);
			return;
		}

		TheDetailsPane.hideShow(productEntryL, theEntryPanel, productEntry,
				catalogueProdGroupDetailsP);

		// Looks up the line by product number only and joins the product name from CatProduct.
		String sql = "SELECT p.Product_Number, p.Product_Name, "
				+ " k.Quantity, k.Item_Type "
				+ " FROM CatProduct p, StockItemKit k WHERE "
				+ " p.Product_Number='" + theEntryPanel.entryId
				+ "' AND "
				+ " p.Product_Number=k.Product_ID ";

		UseDB db = UseDB.getInstance(Utils.dbName);

		// selectUnique writes the result columns into dtaHProductEntry, which is then copied into
		// the edit fields.
		UseDB.selectUnique(sql, dtaHProductEntry);

		fillTheDataS(feildLHProductEntryDetails, dtaHProductEntry,
				productEntryNameVal);


		// The list buttons are hidden while a detail panel is visible and shown again by
		// showTheList.
		noteListButtonPanel.setVisible(false);
	}

	public void displayNew(String name) {

		TheDetailsPane.hideShow(productEntryL, theEntryPanel,
				catalogueProdGroupDetailsP, productEntry);

		noteListButtonPanel.setVisible(false);
	}

	public void refreshTheLists(String panelName) {

		String sqlStr = "SELECT p.Product_Number, p.Product_Name,  "
				+ "p.Bar_Code, k.Quantity "
				+ " FROM CatProduct p, StockItemKit k WHERE "
				+ " k.StockKit_ID='"
				+ recordId
				+ "' AND "
				+ " p.Product_Number=k.Product_ID ";
		
		// A new model and sorter are attached before refreshTheList so the table re-reads the kit
		// lines for recordId.
		catalogueTableModel = new StockKitItemTableModel(recordId, true);
		theEntryPanel.sorter = new TableSorter(catalogueTableModel);

		theEntryPanel.refreshTheList();


	}

	public void stockSearchPressed() {

		TheDetails details = (TheDetails) theParent;

		JDesktopPane desktop = details.desktop;

		if (sListForm == null) {

			// Created once and added to the desktop. Later calls only rebind, reposition and show
			// it: at the origin, 180 high and as wide as the parent.
			sListForm = new StockListSearch("", desktop, this) {

				// ----- Command from the search panel form
				protected void runChildCommand(String in) {

					// Selections are routed to this pane's runChildCommand tagged "Stock".
					BOMProdGroupDetailsP.this.runChildCommand(in, "Stock");

				}

				protected void setupSorter() {
					// Catalogue rows whose UOM is 'PRODUCT' are excluded. With no query yet, a
					// base query is built, filtered by warehouseS when set; otherwise the filter
					// is appended to the existing query.
					if (refreshSql.length() == 0) {
						if (warehouseS != null && warehouseS.length() > 0) {
							refreshSql = "SELECT p.*, c.* FROM StockItem p, "
									+ "CatProduct c  WHERE "
									+ " p.Product_ID = c.Product_Number "
									+ " AND c.UOM <> 'PRODUCT' " + " AND p.Location = '"
									+ warehouseS + "'";

							theTableModel = new StockSearchTableModel(refreshSql);
						} else {
							refreshSql = "SELECT p.*, c.* FROM StockItem p, "
									+ "CatProduct c  WHERE "
									+ " p.Product_ID = c.Product_Number "
									+ " AND c.UOM <> 'PRODUCT' ";
							theTableModel = new StockSearchTableModel(refreshSql);
						}
					} else {
						refreshSql += " AND c.UOM <> 'PRODUCT' ";
						theTableModel = new StockSearchTableModel(refreshSql);
					}
					sorter = new TableSorter(theTableModel);
				}

			};

			desktop.add(sListForm, mainFrame.DOCLAYER);

		}

		sListForm.setTheDetails(this);

		sListForm.setLocation(0, 0);

		sListForm.setSize(details.getWidth(), 180);

		sListForm.setVisible(true);

	}
	
	public void stockKSearchPressed() {

		TheDetails details = (TheDetails) theParent;

		JDesktopPane desktop = details.desktop;

		if (sKListForm == null) {

			// The kit search receives recordId and is titled with the bt_bom text.
			sKListForm = new StockKListSearch(PropNames
					.getS("bt_bom"), desktop, this, recordId) {

				// ----- Command from the search panel form
				protected void runChildCommand(String in) {

					// Selections are routed to runChildCommand tagged "Kit".
					BOMProdGroupDetailsP.this.runChildCommand(in, "Kit");

				}

			};

			desktop.add(sKListForm, mainFrame.DOCLAYER);

		}

		sKListForm.setTheDetails(this);

		sKListForm.setLocation(0, 0);

		sKListForm.setSize(details.getWidth(), 180);

		sKListForm.setVisible(true);

	}

	public void runChildCommand(String id, String name) {

		// A stock pick loads the CatProduct row into a fresh data row and marks it "Inventory
		// item". Only the add panel is filled; nothing is saved until Save is pressed.
		if (name != null && name.equals("Stock")) {
			dtaHProduct = new Hashtable();
			Utils.initDataSet(productEntryAStr, dtaHProduct);
			downloadUniqueRecord("Product_Number", id, "CatProduct",
					dtaHProduct);
			dtaHProduct.put("Item_Type", "Inventory item");
			fillTheDataS(feildLHProductEntry, dtaHProduct,
					productEntryNameVal);

			return;
		}
		if (name != null && name.equals("Kit")) {
			dtaHProduct = new Hashtable();
			Utils.initDataSet(productEntryAStr, dtaHProduct);
			// Aliasing the kit columns to Product_Number and Product_Name lets the same add-panel
			// fields show a kit. The "Bill of Materials" type set below is the value the list
			// selection checks to open a nested kit.
			String query = "SELECT StockKit_ID AS Product_Number, "
					+ "Description AS Product_Name FROM StockKit " + "WHERE StockKit_ID='" + id + "' ";
			UseDB db = UseDB.getInstance(Utils.dbName);
			UseDB.selectUnique(query, dtaHProduct); 
			dtaHProduct.put("Item_Type", "Bill of Materials");
			fillTheDataS(feildLHProductEntry, dtaHProduct,
					productEntryNameVal);
			return;
		}

	}
}
