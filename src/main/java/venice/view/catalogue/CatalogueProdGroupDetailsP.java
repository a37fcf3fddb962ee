/*
 * Edits the products linked to one product group: a list of linked products, a read-only details
 * view of one product, and an entry panel for adding a product picked through a stock search. A
 * row click in the list records the product number and opens its details. The add button opens the
 * entry panel and the search, and a pick loads that product into the entry fields. Saving writes
 * the link row, sets the product's CATEGORY to the group id and refreshes the list, while delete
 * removes only the link. The group id in recordId, the selected entryId and the picked product map
 * are the state these steps share.
 */
package venice.view.catalogue;

import java.awt.BorderLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JPanel;

import venice.db.UseDB;
import venice.utils.Utils;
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

public class CatalogueProdGroupDetailsP extends TheDetailsPane {
  protected Vector feildLVProductEntry = new Vector();

  /**
   * Field components for the entry panel and for the details panel, plus the value map both are
   * filled from, all created in init.
   */
  protected Hashtable feildLHProductEntry, feildLHProductEntryDetails, dtaHProductEntry;

  public StockListSearch sListForm = null;

  TheListPane theEntryPanel = null;

  JPanel productEntry, catalogueProdGroupDetailsP;

  String productId = new String();

  JPanel productEntryL;

  JPanel noteListButtonPanel = null, noteDetailButtonPanel = null;

  /**
   * Captions, types, attribute names, defaults, selections and value lookups for the
   * Catalogue/Product form, loaded once with the class and shared by every instance.
   */
  static String[] productEntryCStr = ConfigureAttr.getDetCaptionsS("Catalogue", "Product");

  static String[] productEntryTypeInt = ConfigureAttr.getDTypeS("Catalogue", "Product");

  static String[] productEntryAStr = ConfigureAttr.getDetAttrsS("CatProduct");

  static String[] productEntryDfStr = ConfigureAttr.getDDefaultsS("Catalogue", "Product");

  static String[] productEntrySlStr = ConfigureAttr.getDSelectionS("Catalogue", "Product");

  static Hashtable productEntryNameVal = ConfigureAttr.getAttrData("Catalogue", "Product");

  protected String dbName = Utils.dbName;

  TableSorter noteSorter = null;

  public catalogueTableModel catalogueTableModel;

  /**
   * init must run first because setupListEmbedPanel below takes the panels and the button panel it
   * creates. The list shows the products linked to the group id passed in.
   */
  public CatalogueProdGroupDetailsP(String id, Object parent) {
    super(id, parent);
    theParent = parent;
    init(); // sets up the entry panels
    String sql = "SELECT p.Product_Number, p.Product_Name,  p.Bar_Code, p.Product_Description  "
        + "FROM CatProduct p, CatProductGroupX k WHERE  k.Product_Group='" + quoteLiteral(id) + "' AND "
        + " p.Product_Number=k.Product_Number ";
    catalogueTableModel = new catalogueTableModel(sql, true);
    theEntryPanel = new TheListPane(catalogueTableModel) {
      // A row click stores the first '#'-separated field as the selected product number and opens
      // the details view.
      protected void runChildCommand(final String in, final String name) {
        final String[] id = in.split("#");
        entryId = id[0];
        CatalogueProdGroupDetailsP.this.displayDetails("Entry");
      }
    };
    // list panel with its button panels
    productEntryL = setupListEmbedPanel(theEntryPanel, catalogueProdGroupDetailsP, productEntry,
        noteListButtonPanel, noteDetailButtonPanel, "Entry");

    theEntryPanel.setVisible(true);
    noteListButtonPanel.setVisible(true);

    fillTheDataS(feildLHProductEntry, dtaHProductEntry, productEntryNameVal);
    fillTheDataS(feildLHProductEntryDetails, dtaHProductEntry, productEntryNameVal);

    add(productEntryL, BorderLayout.CENTER);
  }

  /**
   * Only CatProductGroup yields a list; any other entity name returns null and nothing is added.
   * The list goes onto the parent form's desktop, so theParent must be a CatalogueGroupDetails.
   */
  protected TheList initListFrame(final String entityName, JFieldBtPanelI parent) {
    final String sql = "SELECT * FROM " + entityName;
    TheList list = null;

    if (entityName.equals("CatProductGroup")) {
      list = new catalogueGroupListA(entityName, desktop, parent, sql, parent);
    }

    if (list != null)
      ((CatalogueGroupDetails) theParent).desktop.add(list, MainPane.DOCLAYER);
    return list;
  }

  /**
   * The value map is seeded with every CatProduct attribute. The entry panel is tagged
   * ProductEntry and the details panel Entry, the names savePPressed and L3PPressed compare
   * against.
   */
  protected void init() {
    // init the details panels
    feildLHProductEntry = new Hashtable(productEntryCStr.length);
    dtaHProductEntry = new Hashtable(productEntryAStr.length);
    feildLHProductEntryDetails = new Hashtable(productEntryCStr.length);

    productEntry = setupLPanel(productEntryCStr, productEntryTypeInt, feildLHProductEntry,
        productEntrySlStr, productEntryDfStr, "ProductEntry", 0);

    catalogueProdGroupDetailsP = setupAPanel(productEntryCStr, productEntryTypeInt,
        feildLHProductEntryDetails, productEntrySlStr, productEntryDfStr, "Entry", true);

    noteListButtonPanel = theListButtonPanel("Entry");

    Utils.initDataSet(productEntryAStr, dtaHProductEntry);
  }

  /**
   * Saving the ProductEntry panel takes the product number loaded by runChildCommand. It writes a
   * CatProductGroupX link matched on both product and group, then sets that product's CATEGORY to
   * the group id. For group G1 and product P7 this stores the link (P7, G1) and sets P7's CATEGORY
   * to G1. An empty product number skips the writes, and the list view is shown in every case.
   */
  protected void savePPressed(final String panelName) {
    if (panelName.equals("ProductEntry")) {
      productId = (String) dtaHProduct.get("Product_Number");

      if (productId != null && productId.length() > 0) {
        String sqlWhere = " WHERE Product_Number='" + quoteLiteral(productId) + "' AND " + "Product_Group='"
            + quoteLiteral(recordId) + "'";
        final String[] attrStr = new String[] { "Product_Number", "Product_Group" };
        final Hashtable dta = new Hashtable();

        dta.put("Product_Number", new String(productId));
        dta.put("Product_Group", new String(recordId));

        ConfigureAttr.writeTextFToDB("CatProductGroupX", attrStr, dta, sqlWhere);

        String sql = "UPDATE CatProduct SET CATEGORY='" + quoteLiteral(recordId) + "' WHERE PRODUCT_NUMBER='"
            + quoteLiteral(productId) + "'";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        refreshTheLists(panelName);
      }
    }
    showTheList(panelName);
  }

  protected JPanel theLinkedPanelButtonPanel(String entityName, int i) {
    return theLinkedPanelButtonPanel3(entityName, i);
  }

  protected void L1PPressed(String entityName) {
    displayDetails(entityName);
  }

  /**
   * Opens an empty entry form together with the stock search from which the product to add is
   * picked.
   */
  protected void L2PPressed(String entityName) {
    displayNew(entityName);
    stockSearchPressed();
  }

  /**
   * Removes only the link between the selected product and this group; the CatProduct row itself
   * stays.
   */
  protected void L3PPressed(String entityName) {
    if (entityName.equals("Entry")) {

      ConfigureAttr.deleteFromDB("CatProductGroupX", null, "Product_Number='" + quoteLiteral(theEntryPanel.entryId)
          + "' AND Product_Group='" + quoteLiteral(recordId) + "' ");
    }

    refreshTheLists(entityName);
  }

  protected void A1PPressed(String entityName) {
    showTheList(entityName);
  }

  protected void A2PPressed(String entityName) {
    stockSearchPressed();
  }

  protected void showTheList(String entityName) {
    TheDetailsPane.hideShow(productEntryL, catalogueProdGroupDetailsP, productEntry, theEntryPanel);
    noteListButtonPanel.setVisible(true);

  }

  /**
   * When a product number is selected, loads its CatProduct row into the shared value map and
   * shows it in the details fields; otherwise falls back to the empty entry form.
   */
  protected void displayDetails(String entityName) {
    if (theEntryPanel.entryId != null && theEntryPanel.entryId.length() != 0) {

      TheDetailsPane.hideShow(productEntryL, theEntryPanel, productEntry, catalogueProdGroupDetailsP);

      downloadUniqueRecord("Product_Number", theEntryPanel.entryId, "CatProduct", dtaHProductEntry);
      fillTheDataS(feildLHProductEntryDetails, dtaHProductEntry, productEntryNameVal);

      noteListButtonPanel.setVisible(false);
      return;
    }
    displayNew(entityName);
  }

  public void displayNew(String entityName) {
    TheDetailsPane.hideShow(productEntryL, theEntryPanel, catalogueProdGroupDetailsP, productEntry);
    noteListButtonPanel.setVisible(false);
  }

  /**
   * Rebuilds the model and sorter from the current group's links so that additions and deletions
   * show up in the list.
   */
  public void refreshTheLists(String entityName) {
    String sql = "SELECT p.Product_Number, p.Product_Name,  p.Bar_Code  FROM CatProduct p, CatProductGroupX k WHERE "
        + " k.Product_Group='"
        + quoteLiteral(recordId)
        + "' AND " + " p.Product_Number=k.Product_Number ";
    catalogueTableModel = new catalogueTableModel(sql, true);
    theEntryPanel.sorter = new TableSorter(catalogueTableModel);
    theEntryPanel.refreshTheList();
  }

  /**
   * Creates the search form once and adds it to the parent's desktop. Later calls reuse it,
   * rebinding it to this pane and placing it at the top left, as wide as the details form and 180
   * pixels high.
   */
  public void stockSearchPressed() {
    TheDetails details = (TheDetails) theParent;
    JDesktopPane desktop = details.desktop;
    // search within the list of stock
    if (sListForm == null) {
      sListForm = new StockListSearch("", desktop, this) {
        // A choice in the search is forwarded to this pane's runChildCommand with an empty name.
        protected void runChildCommand(final String in) {
          CatalogueProdGroupDetailsP.this.runChildCommand(in, "");
        }
      };
      desktop.add(sListForm, mainFrame.DOCLAYER);
    }
    sListForm.setTheDetails(this);
    sListForm.setLocation(0, 0);
    sListForm.setSize(details.getWidth(), 180);
    sListForm.setVisible(true);
  }

  /**
   * Holds the product picked in the stock search; savePPressed reads its Product_Number from here.
   */
  Hashtable dtaHProduct;

  /**
   * Doubles apostrophes for single-quoted SQL literals; null stays null.
   */
  private static String quoteLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Starts a fresh map seeded with all CatProduct attributes on each pick, so values from an
   * earlier pick do not linger. It then loads the product and fills the entry fields; name is not
   * used.
   */
  public void runChildCommand(final String id, final String name) {
    // load the chosen product and show it in the entry panel
    dtaHProduct = new Hashtable();
    Utils.initDataSet(productEntryAStr, dtaHProduct);
    downloadUniqueRecord("Product_Number", id, "CatProduct", dtaHProduct);
    fillTheDataS(feildLHProductEntry, dtaHProduct, productEntryNameVal);
  }
}
