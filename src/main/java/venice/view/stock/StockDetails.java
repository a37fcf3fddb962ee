/*
 * Shows and edits one inventory product in a Swing detail window, with its catalogue fields, its
 * stock quantities per warehouse, its supplier, and tabs for change history, notes, prices, files
 * and a chart of sales by period. Class setup runs createSaveConf, which builds the *Save caption
 * and attribute arrays that every product form and product save uses. Loading goes through init,
 * which reads StockItem, CatProduct and CatPrice rows into hashtables and fills the form, and then
 * init1, which adds the tabs once a record id exists. The save button runs saveRPressed and then
 * savePPressed("Product"). Together they write CatProduct and StockItem, add a stock history row
 * and an audit record, and refresh whichever list opened the window. The warehouse string passed
 * in ("", a name, ALL or NEW) limits which StockItem rows are read and updated and what the
 * location box offers.
 */
package venice.view.stock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import venice.comms.UploadDataUtils;
import venice.db.UseDB;
import venice.report.ProcessReport;
import venice.report.ReportViewer;
import venice.utils.ANumericField;
import venice.utils.DatesPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.AuditUtils;
import venice.utils.charts.barChartPane;
import venice.utils.posPropUtils;
import venice.utils.setup.AccessPermissionTableModel;
import venice.utils.setup.SetupServerConnectionWeb;
import venice.view.ConfigureAttr;
import venice.view.JFieldBtPanelI;
import venice.view.MainPane;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheDetailsPane;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.accounting.TaxTableModel;
import venice.view.catalogue.catalogueGroupListA;
import venice.view.config.configDetails;
import venice.view.config.configDetailsStock;
import venice.view.customer.customerListA;
import venice.view.graphs.GraphDetails;
import venice.view.order.StockDisposeDetails;
import venice.view.organizer.FilePanel;
import venice.view.utils.AComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;
import venice.view.warehouse.WarehouseTableModel;

public class StockDetails extends TheDetails {
    /**
     * Warehouse value meaning every location: reads and updates are then not limited by Location,
     * and the location box is hidden.
     */
    public static final String ALL = "ALL";
    /**
     * Warehouse value that makes setLocation fill the location box with every known warehouse
     * instead of a single one.
     */
    public static final String NEW = "NEW";
    protected Vector feildLVProduct = new Vector();
    protected Vector feildLVPrice = new Vector();
    /**
     * Static and shared by every instance; fillWarehouseList replaces it with a fresh download
     * each time it is called.
     */
    public static Vector warehouseList = new Vector();
    TheList customerList;
    JFieldBtPanelI customerB;
    JPanel locationBox;
    protected Hashtable feildLHProduct;
    protected Hashtable feildLHPrice;
    /**
     * Supplier row for this product, keyed by column name; saveCustomerData writes it to
     * StockSupplier.
     */
    Hashtable dtaHCustomer;
    /**
     * Warehouse this window is limited to; empty or ALL means no Location filter in
     * downloadTheData and saveRecord.
     */
    String warehouseS = "";
    protected AComboBox taxTypeB;
    protected JComboBox reportType;
    StockPricesDetailsP stockPricesDetailsP;
    Date startDate;
    Date endDate;
    /**
     * Interval code passed to the sales-by-month model; runUpdate sets it from the dates panel
     * selection.
     */
    int interval = 2;
    barChartPane barChartPane;
    DatesPanel dp;
    protected Hashtable dtaHProduct;
    protected Hashtable dtaHPrice;
    /**
     * Current StockItem row (quantities, unit type, location) that fills the quantity fields and
     * feeds saveRecord's change calculation.
     */
    protected Hashtable dtaHHeader;
    protected Vector feildLVSStockNote = new Vector();
    protected Hashtable feildLHSStockNote;
    protected Hashtable feildLHSStockNoteDetails;
    protected Hashtable dtaHSStockNote;
    protected Vector feildLVSStockCategory = new Vector();
    protected Hashtable feildLHSStockCategory;
    protected Hashtable feildLHSStockCategoryDetails;
    protected Hashtable dtaHSStockCategory;
    configDetailsStock configDetailsStock;
    TheListPane theCategoryPanel = null;
    JPanel stockCategory;
    JPanel stockCategoryDetails;
    JPanel stockCategoryL;
    JPanel rightMonthPanel;
    JPanel categoryListButtonPanel = null;
    JPanel categoryDetailButtonPanel = null;
    TableSorter categorySorter = null;
    TheListPane theNotePanel = null;
    JPanel stockNote;
    JPanel stockNoteDetails;
    JPanel stockNoteL;
    JPanel noteListButtonPanel = null;
    JPanel noteDetailButtonPanel = null;
    TableSorter noteSorter = null;
    stockBatchDetails stockBatchDetails;
    JScrollPane monthBalInfoL;
    /**
     * Note and category form layouts are read once from configuration when the class loads and are
     * shared by all windows.
     */
    static String[] stockNoteCStr = ConfigureAttr.getDetCaptionsS("Stock", "Stock Notes");
    static String[] stockNoteTypeInt = ConfigureAttr.getDTypeS("Stock", "Stock Notes");
    static String[] stockNoteAStr = ConfigureAttr.getDetAttrsS("StockNotes", "Stock Notes");
    static String[] stockNoteDfStr = ConfigureAttr.getDDefaultsS("Stock", "Stock Notes");
    static String[] stockNoteSlStr = ConfigureAttr.getDSelectionS("Stock", "Stock Notes");
    static Hashtable stockNoteNameVal = ConfigureAttr.getAttrData("Stock", "Stock Notes");
    static String[] stockCategoryCStr = ConfigureAttr.getDetCaptionsS("Stock", "Stock Category");
    static String[] stockCategoryTypeInt = ConfigureAttr.getDTypeS("Stock", "Stock Category");
    static String[] stockCategoryAStr = ConfigureAttr.getDetAttrsS("StockCategory", "Stock Category");
    static String[] stockCategoryDfStr = ConfigureAttr.getDDefaultsS("Stock", "Stock Category");
    static String[] stockCategorySlStr = ConfigureAttr.getDSelectionS("Stock", "Stock Category");
    static Hashtable stockCategoryNameVal = ConfigureAttr.getAttrData("Stock", "Stock Category");
    /**
     * Configured product captions, types and defaults; createSaveConf extends them into the *Save
     * arrays that the form actually uses.
     */
    public static String[] productCStr = ConfigureAttr.getDetCaptionsS("Catalogue", "Product");
    static String[] productCType = ConfigureAttr.getDTypeS("Catalogue", "Product");
    static String[] productAStr = ConfigureAttr.getDetAttrsS("CatProduct");
    static String[] productDfStr = ConfigureAttr.getDDefaultsS("Catalogue", "Product");
    static String[] productSlStr = ConfigureAttr.getDSelectionS("Catalogue", "Product");
    static Hashtable productNameVal = ConfigureAttr.getAttrData("Catalogue", "Product");
    /**
     * Placeholders of length 1 that createSaveConf replaces with null-terminated arrays holding
     * three extra product attributes.
     */
    public static String[] productCStrSave = new String[1];
    public static String[] productAStrSave = new String[1];
    public static String[] productCTypeSave = new String[1];
    public static String[] productDfStrSave = new String[1];
    public static String[] productSlStrSave = new String[1];
    /**
     * Price configuration arrays are assigned in the static block at the end of the class.
     */
    static String[] priceCStr;
    static String[] priceCType;
    static String[] priceAStr;
    static String[] priceDfStr;
    static String[] priceSlStr;
    static Hashtable priceNameVal;
    JPanel product;
    JScrollPane order;
    TheDetails.RefresableList stockHistory;
    boolean editable;
    ANumericField quantTotalF;
    ANumericField quantAvail;
    ANumericField quantMinF;
    ANumericField quantMaxF;
    ANumericField costF;
    JComboBox atLocation;
    JComboBox unitType;
    String location = new String();
    String unitTp = new String();
    String quantityTotal = new String();
    String quantityAvail = new String();
    String quantityMin = new String();
    String quantityMax = new String();
    /**
     * When true, init1 adds no history, notes or price tabs even though a record id is given, and
     * it hides the report type selector.
     */
    boolean registerNewItem = false;
    StockHistoryTableModel sHistoryTableModel;
    protected String dbName = Utils.dbName;
    stockUNumberDetails stockUNumberDetails;
    stockNoteDetailsP stockNoteDetailsP;
    JPanel monthPanel;
    monthBalanceStockSoldTableModel monthBalanceStockSoldTableModel;
    stockCategoryDetailsP stockCategoryDetailsP;

    /**
     * Opens an existing record; editable controls whether the quantity fields and the comment and
     * modified-by fields can be used.
     */
    public StockDetails(JFrame f, Object parent, String id, boolean editable) {
        super("Inventory Details", parent, id, true);
        this.editable = editable;
        this.init1();
        this.setMandatoryFields();
    }

    public StockDetails(JFrame f, Object parent) {
        super("Inventoty Details", parent, true);
        this.editable = true;
        this.init1();
        this.setMandatoryFields();
    }

    /**
     * Opens a window tied to a warehouse; setLocation fills the location box, and a non-empty
     * warehouse reloads the quantities for that location.
     */
    public StockDetails(JFrame f, Object parent, String warehouseLS) {
        super("Inventoty Details", parent, true);
        this.editable = true;
        this.warehouseS = warehouseLS;
        this.init1();
        this.setMandatoryFields();
        this.setLocation();
        if (warehouseLS != null && warehouseLS.length() > 0) {
            this.locationChangePressed(warehouseLS);
        }

    }

    public StockDetails(JFrame f, Object parent, String id, boolean editable, boolean registerNewItem) {
        super("Inventory Details", parent, id, true);
        this.registerNewItem = registerNewItem;
        this.editable = editable;
        this.init1();
        this.setMandatoryFields();
    }

    /**
     * Marks the product name and the caption at index 3 of productCStrSave as required;
     * savePPressed checks the same two captions.
     */
    void setMandatoryFields() {
        Vector names = new Vector();
        String[] namesS = new String[]{productCStrSave[1], productCStrSave[3]};
        String[] ss = namesS;
        int length = namesS.length;

        for(int i = 0; i < length; ++i) {
            String entry = ss[i];
            names.add(entry);
        }

        this.setMandatoryFields(names, this.feildLHProduct);
    }

    /**
     * Saves from the inherited logic go to the CatProduct table.
     */
    protected void initFields() {
        super.initFields();
        this.sTableName = "CatProduct";
    }

    /**
     * Fills the combo with every non-null tax name and preselects the configured default tax name.
     */
    JComboBox createTaxTypeB(JComboBox taxB) {
        Vector vals = TaxTableModel.downloadTaxNames();
        Iterator iterator = vals.iterator();

        while(iterator.hasNext()) {
            String entry = (String)iterator.next();
            if (entry != null) {
                taxB.addItem(entry);
            }
        }

        String taxName = TaxTableModel.getDefaultTaxName();
        taxB.setSelectedItem(taxName);
        return taxB;
    }

    /**
     * A leading empty entry lets the user leave the warehouse unselected.
     */
    JComboBox createWarehouseTypeB(JComboBox theB) {
        Vector vals = WarehouseTableModel.downloadTheDataS();
        theB.addItem("");
        Iterator iterator = vals.iterator();

        while(iterator.hasNext()) {
            String entry = (String)iterator.next();
            theB.addItem(entry);
        }

        return theB;
    }

    public static void fillWarehouseList() {
        warehouseList = WarehouseTableModel.downloadTheDataS();
    }

    /**
     * Builds the save arrays from the configured product arrays without their last element, then
     * appends Cost_tax_inclusive, Tax and UOM plus a closing null. For example, four configured
     * captions ending in null become three plus three new ones plus null, which is seven entries.
     */
    public static void createSaveConf() {
        Vector trCStr = new Vector();
        Vector trAStr = new Vector();

        // Stops at length - 1 so that the configured closing null is dropped and the new
        // attributes go before the new terminator.
        for(int i = 0; i < productCStr.length - 1; ++i) {
            trCStr.add(productCStr[i]);
        }

        trCStr.add(PropNames.getS("bt_cost_tax_inclusive"));
        trCStr.add(PropNames.getS("bt_invoice_tax"));
        trCStr.add(PropNames.getS("bt_uom"));
        trCStr.add((Object)null);

        for(int i = 0; i < productAStr.length - 1; ++i) {
            trAStr.add(productAStr[i]);
        }

        trAStr.add("Cost_tax_inclusive");
        trAStr.add("Tax");
        trAStr.add("UOM");
        trAStr.add((Object)null);
        // toArray fills a new array here because the length-1 placeholders are too short for the
        // list.
        productCStrSave = (String[])trCStr.toArray(productCStrSave);
        productAStrSave = (String[])trAStr.toArray(productAStrSave);
        String[] name = new String[]{"Cost_tax_inclusive", "Tax", "UOM"};
        String[] caption = new String[]{PropNames.getS("bt_cost_tax_inclusive"), PropNames.getS("bt_invoice_tax"), PropNames.getS("bt_uom")};
        // Column type codes for the three added attributes, in the same order as name and caption.
        String[] type = new String[]{"8", "6", "0"};
        String[] sl = new String[]{"", " ", ""};
        String[] slDf = new String[]{"NO", " ", ""};
        boolean nullTerminated = true;
        // Each merge appends the new entries to the configured array; the true flag asks
        // Utils.mergeStringArrays for a null-terminated result.
        productCTypeSave = (String[])Utils.mergeStringArrays(productCType, type, nullTerminated);
        productDfStrSave = (String[])Utils.mergeStringArrays(productDfStr, sl, nullTerminated);
        productSlStrSave = (String[])Utils.mergeStringArrays(productSlStr, slDf, nullTerminated);
        // Registers the format of the three added attributes in the product name-value table so
        // that forms and fillTheDataS handle them.
        ConfigureAttr.addAttrDataFormat(name, caption, type, productNameVal);
    }

    /**
     * Uses the product panel built by init, so init must have set product before this runs.
     */
    private void init1() {
        this.initFileChooser();
        String titleS = PropNames.getS("bt_drop_image");
        String productSummaryS = PropNames.getS("bt_product_summary");
        ((JTabbedPane)this.tabs).addTab(productSummaryS, null, this.buildImagesPanelDD(titleS, "Inventory", this.product));
        // History, notes, prices and other tabs need a stored product id, so new records get only
        // the summary tab until saveRPressed calls setupTabs.
        if (this.recordId != null && this.recordId.length() > 0) {
            if (!this.registerNewItem) {
                this.setDatesInterval();
                this.setupTabs();
            } else {
                this.reportType.setVisible(false);
            }
        }

        // With no specific warehouse the location box is hidden and Quantity Total is made
        // read-only, since the total then spans all locations.
        if (this.atLocation != null && (this.warehouseS == null || this.warehouseS.length() == 0 || this.warehouseS.equalsIgnoreCase("ALL")) && this.locationBox != null) {
            this.locationBox.setVisible(false);
            this.quantTotalF.setEditable(false);
        }

    }

    /**
     * Fills the tax combo, starts Cost tax inclusive on NO, and shows the tax field only while
     * that option is YES. The listener keeps this in step when the user changes it.
     */
    void refineFieldPresentation() {
        JComboBox ttb = (JComboBox)this.feildLHProduct.get(PropNames.getS("bt_invoice_tax"));
        ttb = this.createTaxTypeB(ttb);
        JComboBox ttbF = ttb;
        JComboBox ttp = (JComboBox)this.feildLHProduct.get(PropNames.getS("bt_cost_tax_inclusive"));
        ttp.setSelectedItem("NO");
        ttp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                StockDetails.this.setTaxVisible(ttp, ttbF);
            }
        });
        // Applies the initial visibility at once, because the listener fires only on later
        // changes.
        this.setTaxVisible(ttp, ttbF);
    }

    /**
     * Shows the tax combo and its label only when the selection is YES, with case ignored; the
     * label is looked up under "Tax" and may be absent.
     */
    void setTaxVisible(JComboBox ttp, JComboBox ttbF) {
        JLabel label = (JLabel)this.labelPanelH.get("Tax");
        String val = ttp.getSelectedItem().toString();
        if (val.equalsIgnoreCase("YES")) {
            if (label != null) {
                label.setVisible(true);
            }

            ttbF.setVisible(true);
        } else {
            ttbF.setVisible(false);
            if (label != null) {
                label.setVisible(false);
            }
        }

    }

    /**
     * Button bar for a stored record: delete, a grouped report button with its report type
     * selector, and upload to web.
     */
    protected JPanel theButtonPanel0() {
        this.captionL = new JLabel();
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(new Color(30, 30, 50));
        buttonPanel.setMinimumSize(new Dimension(500, 30));
        // FlowLayout(0) aligns the buttons to the left.
        buttonPanel.setLayout(new FlowLayout(0));
        JButton delete = new JButton();
        Utils.specifyButtonScaled(this, delete, 27, 27, "ic_trash.png", "ci.gif", "ci.gif", 5);
        delete.setToolTipText(PropNames.getS("bt_delete"));
        delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StockDetails.this.deletePressed();
            }
        });
        buttonPanel.add(delete);
        JButton report = new JButton();
        Utils.specifyButtonScaled(this, report, 27, 27, "ic_report.png", "ci.gif", "ci.gif", 5);
        report.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StockDetails.this.reportPressed();
            }
        });
        // Created here so that reportPressed and init1 can reach reportType later.
        this.reportType = this.createReportType();
        JPanel dummyPanel = new JPanel();
        dummyPanel.setBackground(new Color(70, 70, 90));
        dummyPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        dummyPanel.setLayout(new FlowLayout(0));
        dummyPanel.add(report);
        dummyPanel.add(this.reportType);
        buttonPanel.add(dummyPanel);
        JButton emailB = new JButton();
        Utils.specifyButtonScaled(this, emailB, 27, 27, "ic_mail.png", "ci.gif", "ci.gif", 5);
        emailB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StockDetails.this.emailPressed();
            }
        });
        JButton uploadB = new JButton();
        Utils.specifyButtonScaled(this, uploadB, 27, 27, "ic_web.png", "ci.gif", "ci.gif", 5);
        uploadB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Uploads the product row first and then its images, each with its own query.
                StockDetails.this.uploadDataToWeb();
                StockDetails.this.uploadDataImagesToWeb();
            }
        });
        buttonPanel.add(uploadB);
        return buttonPanel;
    }

    /**
     * Loads the product's CatProduct row into column vectors seeded from the StockTableModel
     * attributes, maps them into row hashtables and sends them to the web server.
     */
    void uploadDataToWeb() {
        Hashtable dtaList = new Hashtable();
        Utils.initDataSetV(StockTableModel.attrStr0, dtaList);
        String query = "SELECT c.* FROM CatProduct c WHERE c.Product_Number='" + sqlText(this.recordId) + "' ";
        UseDB.getInstance();
        UseDB.selectSet(query, dtaList);
        Vector dtaH = Utils.mapHashtables(dtaList);
        SetupServerConnectionWeb.uploadStockDataToWeb(dtaH);
    }

    void uploadDataImagesToWeb() {
        // Selects only Inventory images with a non-empty name; nothing is uploaded when none are
        // found.
        String sql = " SELECT ITEM_ID, IMAGE_NAME FROM ITEMIMAGE  WHERE ITEM_ID='" + sqlText(this.recordId) + "' AND IMAGE_NAME IS NOT NULL AND IMAGE_NAME <> '' ";
        sql = sql + " AND ITEM_NAME='Inventory' ";
        Hashtable data = new Hashtable();
        data.put("ITEM_ID", new Vector());
        data.put("IMAGE_NAME", new Vector());
        UseDB.selectSet(sql, data);
        Vector images = (Vector)data.get("IMAGE_NAME");
        if (images.size() > 0) {
            SetupServerConnectionWeb.uploadImagesToWeb(this, data);
        }

    }

    /**
     * After confirmation, deletes either the whole product with all of its stock, note, supplier
     * and kit rows, or, when a location is selected, just the StockItem row for that location. It
     * then refreshes a list parent and closes the window.
     */
    public void deletePressed() {
        if (this.deleteRecordPrompt()) {
            String location = "";
            if (this.atLocation != null) {
                location = (String)this.atLocation.getSelectedItem();
            }

            if (location == null) {
                location = "";
            }

            // Quotes are doubled in recordId itself, so the value used by the calls after this
            // point is already escaped.
            if (this.recordId.indexOf("'") > -1) {
                this.recordId = this.recordId.replaceAll("'", "''");
            }

            // An empty location, or no location box at all, means the product is removed
            // everywhere, including its CatProduct row and its organizer notes.
            if (location.length() == 0) {
                ConfigureAttr.deleteFromDB("StockItem", "Product_ID", this.recordId);
                ConfigureAttr.deleteFromDB("StockCategory", "Product_ID", this.recordId);
                ConfigureAttr.deleteFromDB("StockOrderRef", "Product_ID", this.recordId);
                ConfigureAttr.deleteFromDB("StockHistory", "Product_ID", this.recordId);
                ConfigureAttr.deleteFromDB("StockNotes", "Product_ID", this.recordId);
                ConfigureAttr.deleteFromDB("StockUniqueNumber", "Product_ID", this.recordId);
                ConfigureAttr.deleteFromDB("StockItemKit", "Product_ID", this.recordId);
                ConfigureAttr.deleteFromDB("StockSupplier", "Product_ID", this.recordId);
                ConfigureAttr.deleteFromDB("CatProduct", "Product_Number", this.recordId);
                ConfigureAttr.deleteFromDB("OrganizerSimpleNote", null, " PLANNERENTRY_ID='" + this.recordId + "' AND Type_='Inventory'");
            } else {
                String sqlWhere = " Product_ID ='" + this.recordId + "' AND LOCATION ='" + sqlText(location) + "'";
                ConfigureAttr.deleteFromDB("StockItem", sqlWhere);
            }

            if (this.theParent != null && this.theParent instanceof TheList) {
                ((TheList)this.theParent).refreshTheList();
            }

            this.dispose();
        }
    }

    /**
     * Index 0 is the product summary report and index 1 is bar code labels; reportPressed branches
     * on this index.
     */
    public JComboBox createReportType() {
        this.reportType = new JComboBox();
        String summary = PropNames.getS("bt_product_summary");
        String barCodeLabels = PropNames.getS("br_bar_code_lables");
        this.reportType.addItem(summary);
        this.reportType.addItem(barCodeLabels);
        this.reportType.setBackground(new Color(30, 30, 50));
        this.reportType.setForeground(Color.WHITE);
        return this.reportType;
    }

    /**
     * Builds the tabs that need a stored product: change history, notes, configuration, prices,
     * files and sold by month. It then applies the editable flag to the quantity, unit and comment
     * fields.
     */
    void setupTabs() {
        // History is limited to warehouseS when one is set.
        this.sHistoryTableModel = new StockHistoryTableModel(this.recordId, this.warehouseS);
        this.stockHistory = this.setupListPanel(this.sHistoryTableModel, this.createHistoryButtonPad());
        this.stockHistory.setSize(this.getWidth() - 10, 40);
        this.stockHistory.setBackground(new Color(204, 204, 255));
        this.setupNote();
        this.stockNoteDetailsP = new stockNoteDetailsP(this.recordId, this);
        String changesHistoryS = PropNames.getS("bt_report_changes_history_l");
        String imagesS = PropNames.getS("bt_images");
        new configDetails(this.tabs, this.recordId);
        this.stockPricesDetailsP = new StockPricesDetailsP(this.tabs, this.recordId);
        this.stockPricesDetailsP.setParentClass(this);
        ((JTabbedPane)this.tabs).addTab(changesHistoryS, this.stockHistory);
        ((JTabbedPane)this.tabs).addTab(imagesS, this.creteInventoryNote());
        this.monthBalanceStockSoldTableModel = new monthBalanceStockSoldTableModel(this.recordId);
        this.monthBalInfoL = this.setupListPanelA(this.monthBalanceStockSoldTableModel);
        this.monthPanel = this.setMonthBalPanel();
        String soldByMonthS = PropNames.getS("bt_sold_by_month");
        ((JTabbedPane)this.tabs).addTab(soldByMonthS, this.monthPanel);
        this.quantTotalF.setEditable(this.editable);
        this.quantAvail.setEditable(this.editable);
        this.quantMinF.setEditable(this.editable);
        this.quantMaxF.setEditable(this.editable);
        this.unitType.setEditable(this.editable);
        // Comment and modified-by entries are shown only in editable windows.
        this.commentField.setVisible(this.editable);
        this.commentLabel.setVisible(this.editable);
        this.changedByField.setVisible(this.editable);
        this.changedByLabel.setVisible(this.editable);
    }

    /**
     * Refresh, dispose, purge and transfer buttons are added only when the window was opened from
     * a list, because they display forms through that TheList.
     */
    JPanel createHistoryButtonPad() {
        JPanel panel = new JPanel(new FlowLayout(0));
        panel.setBackground(new Color(30, 30, 50));
        if (this.theParent instanceof TheList) {
            JButton newPayment0 = new JButton();
            Utils.specifyButton(this, newPayment0, 27, 27, "smallRefresh.gif", "ci.gif", "ci.gif");
            newPayment0.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    StockDetails.this.stockHistory.refreshTheList(new StockHistoryTableModel(StockDetails.this.recordId));
                }
            });
            newPayment0.setBackground(Color.WHITE);
            newPayment0.setToolTipText("Refresh the list");
            panel.add(newPayment0);
            String buttonNameS = PropNames.getS("bt_dispose_inventory");
            JButton newPayment = new JButton(buttonNameS);
            newPayment.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    StockDetails.this.openDisposeForm();
                }
            });
            panel.add(newPayment);
            buttonNameS = PropNames.getS("bt_purge_data");
            JButton purgeHistory = new JButton(buttonNameS);
            purgeHistory.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    StockDetails.this.purgeHistoryData();
                }
            });
            // newPayment was already added above; adding it again to the same panel only moves it,
            // so the bar shows it once, just before purge.
            panel.add(newPayment);
            panel.add(purgeHistory);
            String transferS = PropNames.getS("bt_new_transfer");
            JButton transferBT = new JButton(transferS);
            transferBT.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    StockDetails.this.openTransferForm();
                }
            });
            // Transfers only make sense between warehouses, so the button appears only when
            // multiple warehouses are enabled.
            if (SystemUtils.multipleWarehouses()) {
                panel.add(transferBT);
            }

        }
        return panel;
    }

    /**
     * After confirmation (a dialog result of 0), deletes this product's history rows and reloads
     * the history tab.
     */
    void purgeHistoryData() {
        String message = PropNames.getS("bt_purge_date");
        if (AOptionPane.showConfirmDialog(this.desktop, message) == 0) {
            StockHistoryTableModel.deleteTheRecord(this.recordId);
            this.stockHistory.refreshTheList(new StockHistoryTableModel(this.recordId));
        }

    }

    void openDisposeForm() {
        StockDisposeDetails doc = new StockDisposeDetails(null, this, this.recordId);
        TheList.displayFrame(doc, (TheList)this.theParent);
    }

    /**
     * Transfers start from the currently selected location, which also becomes warehouseS for this
     * window.
     */
    void openTransferForm() {
        if (this.atLocation != null) {
            this.warehouseS = (String)this.atLocation.getSelectedItem();
            StockTransferDetails doc = new StockTransferDetails(null, this, this.recordId, this.warehouseS);
            TheList.displayFrame(doc, (TheList)this.theParent);
        }

    }

    /**
     * Default range is the current month: first day of the month (DAY_OF_MONTH = 1), then plus one
     * MONTH and minus one DAY_OF_YEAR to reach the month's last day.
     */
    void setDatesInterval() {
        Calendar cal = Calendar.getInstance();
        cal.set(5, 1);
        this.startDate = cal.getTime();
        cal.add(2, 1);
        cal.add(6, -1);
        this.endDate = cal.getTime();
    }

    /**
     * Rebuilds the sales model for the current start, end and interval, and creates both a new
     * chart and a new table from it; callers must swap these into the panels.
     */
    void setLineChartPane() {
        this.monthBalanceStockSoldTableModel = new monthBalanceStockSoldTableModel(this.recordId, this.startDate, this.endDate, this.interval);
        Color col = new Color(40, 90, 40);
        this.barChartPane = new barChartPane(PropNames.getS("bt_amount_sold"), "", this.monthBalanceStockSoldTableModel.getDtaList());
        this.monthBalInfoL = this.setupListPanelA(this.monthBalanceStockSoldTableModel);
    }

    /**
     * Chart in the centre; the dates panel above the sales table on the east side.
     */
    JPanel setMonthBalPanel() {
        this.setLineChartPane();
        this.monthPanel = new JPanel(new BorderLayout());
        this.dp = new DatesPanel(this, 1);
        this.dp.setBackgroundColor(new Color(30, 30, 80));
        this.rightMonthPanel = new JPanel(new BorderLayout());
        this.rightMonthPanel.add(this.dp, "North");
        this.rightMonthPanel.add(this.monthBalInfoL, "Center");
        this.monthPanel.add(this.rightMonthPanel, "East");
        this.monthPanel.add(this.barChartPane, "Center");
        return this.monthPanel;
    }

    /**
     * Reacts to the dates panel: works out the new period, removes the old chart and table, and
     * adds freshly built ones. It does nothing before setMonthBalPanel has created dp.
     */
    public void runUpdate() {
        if (this.dp != null) {
            int intervalT = this.dp.getInterval();
            Calendar cal = Calendar.getInstance();
            this.monthPanel.remove(this.barChartPane);
            this.rightMonthPanel.remove(this.monthBalInfoL);
            // Code 3 is a week: DAY_OF_WEEK set to 1 (Sunday), then plus one WEEK_OF_YEAR and
            // minus one day, which ends on Saturday.
            if (intervalT == 3) {
                cal.set(7, 1);
                this.startDate = cal.getTime();
                cal.add(3, 1);
                cal.add(6, -1);
                this.endDate = cal.getTime();
                this.interval = 7;
            } else if (intervalT == 1) {
                cal.set(6, 1);
                this.startDate = cal.getTime();
                cal.add(1, 1);
                cal.add(2, -1);
                this.endDate = cal.getTime();
                this.interval = 1;
            } else if (intervalT == 2) {
                cal.set(5, 1);
                this.startDate = cal.getTime();
                cal.add(2, 1);
                cal.add(6, -1);
                this.endDate = cal.getTime();
                this.interval = 6;
            }

            SimpleDateFormat df = Utils.simpleDateFormat;
            this.setLineChartPane();
            this.monthPanel.add(this.barChartPane, "Center");
            this.rightMonthPanel.add(this.monthBalInfoL, "Center");
            this.repaint();
        }
    }

    /**
     * Creates the quantity, comment and supplier components through setupTheData before laying
     * them out.
     */
    protected JPanel theHeadPanel() {
        this.setupTheData();
        JPanel thePanel = new JPanel(new BorderLayout());
        JPanel headPanel = this.theHeadPanelMain((Image)null, (Color)null);
        thePanel.add(headPanel, "Center");
        return thePanel;
    }

    protected JPanel theHeadPanelMain(Image image, Color color) {
        JPanel headPanel = new JPanel(new BorderLayout());
        headPanel.setBackground(Color.WHITE);
        headPanel.add(this.createLeftVertical(), "Center");
        return headPanel;
    }

    /**
     * Row of titled boxes for total, min, max, location (only with multiple warehouses) and
     * supplier; the blank label only adds spacing.
     */
    JPanel createLeftVertical() {
        JPanel panel = new JPanel(new FlowLayout(0));
        panel.setBackground(Color.WHITE);
        panel.setBorder(new EmptyBorder(20, 20, 20, 20));
        String quantityTotalS = PropNames.getS("bt_stock_quantity_total");
        String quantityAvailS = PropNames.getS("bt_stock_quantity_avalable");
        String quantityMinS = PropNames.getS("bt_stock_quantity_min");
        String quantityMaxS = PropNames.getS("bt_stock_quantity_max");
        String supplierS = PropNames.getS("bt_stock_supplier");
        String locationS = PropNames.getS("bt_warehouse_loaction");
        panel.add(GraphDetails.createTitledBox(quantityTotalS, 160, 50, this.quantTotalF));
        panel.add(new JLabel("                     "));
        panel.add(GraphDetails.createTitledBox(quantityMinS, 120, 50, this.quantMinF));
        panel.add(GraphDetails.createTitledBox(quantityMaxS, 120, 50, this.quantMaxF));
        if (this.atLocation != null) {
            this.locationBox = GraphDetails.createTitledBox(locationS, 120, 50, this.atLocation);
            panel.add(this.locationBox);
        }

        panel.add(GraphDetails.createTitledBox(supplierS, 200, 50, this.customerB));
        return panel;
    }

    /**
     * Opens a picker list for product groups or customers and adds it to the desktop; any other
     * selection returns null.
     */
    protected TheList initListFrame(String selection, JFieldBtPanelI parentA) {
        String sql = "SELECT * FROM " + selection;
        TheList list = null;
        if (selection.equals("CatProductGroup")) {
            list = new catalogueGroupListA(selection, this.desktop, parentA, sql, parentA);
        } else if (selection.equals("Customer")) {
            // The customer picker is kept in customerList so that dispose can close it with this
            // window.
            this.customerList = new customerListA(selection, this.desktop, parentA, 0, parentA);
            if (this.customerList != null) {
                this.desktop.add(this.customerList, MainPane.DOCLAYER);
            }

            return this.customerList;
        }

        if (list != null) {
            this.desktop.add(list, MainPane.DOCLAYER);
        }

        return list;
    }

    /**
     * Files tab listing StockFiles entries for this product.
     */
    public JPanel creteInventoryNote() {
        FilePanel filePanel = new FilePanel();
        filePanel.buttonPanel.setBackground(new Color(30, 30, 50));
        filePanel.initRecords("StockFiles", this.recordId);
        return filePanel;
    }

    /**
     * Writes the supplier link for this product to StockSupplier, keyed on Product_ID; nothing
     * happens if no supplier data was loaded.
     */
    void saveCustomerData() {
        if (this.dtaHCustomer != null) {
            this.dtaHCustomer.put("Product_ID", this.recordId);
            String[] attr = new String[]{"Product_ID", "CUSTOMER_ID", "Status"};
            ConfigureAttr.writeTextIdToDB("StockSupplier", attr, this.dtaHCustomer, "Product_ID");
        }

    }

    /**
     * Exports products joined with their stock rows as CSV. When file is null it creates
     * reportPath/attachment.csv; otherwise it appends to the given file. Each block is a TABLENAME
     * line, then the caption line, then one line per row with nine formatted columns in the
     * caption order.
     */
    public static File getStockCSVString(File file, String tablename, String deviceId) {
        boolean newFile = true;
        String filename = Utils.reportPath + "attachment.csv";
        if (file != null) {
            newFile = false;
            filename = file.getAbsolutePath();
        }

        Vector captions = new Vector();
        Vector data = new Vector();
        String[] captionsS = new String[]{"Product Number", "Product Name", "Price", "Product Description", "Bar Code", "Manufacturer Code", "Cost", "Quantity Total", "Quantity Min"};

        for(int i = 0; i < captionsS.length; ++i) {
            captions.add(captionsS[i]);
        }

        String location = "";
        // With multiple warehouses only the device's warehouse is exported; an empty or null
        // warehouse exports every location.
        boolean includeWRH = SystemUtils.multipleWarehouses();
        if (includeWRH) {
            location = AccessPermissionTableModel.getWarehouse(deviceId);
        }

        String query = "SELECT p.Product_Number, p.Product_Name, p.Price, p.Product_Description, p.Bar_Code, p.Manufacturer_Code,  p.Cost, s.Quantity_Total, s.Quantity_Min  FROM CatProduct p, StockItem s WHERE p.Product_Number=s.Product_ID";
        if (location != null && location.length() > 0) {
            query = query + " AND s.LOCATION='" + sqlText(location) + "' ";
        }

        UseDB.getInstance(Utils.dbName);
        UseDB.selectSetV(query, data);
        File accountsF = new File(filename);
        Vector tablenameV = new Vector();
        tablenameV.add("TABLENAME: " + tablename);
        if (newFile) {
            Utils.createCSVFile(accountsF, tablenameV);
        } else {
            Utils.appendToCSVFile(accountsF, tablenameV);
        }

        Utils.appendToCSVFile(accountsF, captions);

        // Columns are copied by position, so the SELECT list and captionsS must stay in the same
        // order.
        for(int i = 0; i < data.size(); ++i) {
            Vector item = (Vector)data.elementAt(i);
            Vector newItem = new Vector();
            newItem.add(Utils.formatCSV(item.elementAt(0)));
            newItem.add(Utils.formatCSV(item.elementAt(1)));
            newItem.add(Utils.formatCSV(item.elementAt(2)));
            newItem.add(Utils.formatCSV(item.elementAt(3)));
            newItem.add(Utils.formatCSV(item.elementAt(4)));
            newItem.add(Utils.formatCSV(item.elementAt(5)));
            newItem.add(Utils.formatCSV(item.elementAt(6)));
            newItem.add(Utils.formatCSV(item.elementAt(7)));
            newItem.add(Utils.formatCSV(item.elementAt(8)));
            Utils.appendToCSVFile(accountsF, newItem);
        }

        return accountsF;
    }

    /**
     * Loads a supplier into dtaHCustomer. With no id it reads the supplier linked to this product
     * through StockSupplier; with an id it reads that customer from OrdCustomer. Returns false
     * only when there is nothing to look up.
     */
    protected boolean downloadTheCustomerData(String id) {
        String sql;
        if (this.recordId == null && id == null) {
            return false;
        } else {
            this.dtaHCustomer = new Hashtable();
            if (this.recordId != null) {
                this.dtaHCustomer.put("Product_ID", this.recordId);
            }

            // Preset to empty strings so that the name lookup after loading finds a value even
            // when no supplier matches.
            this.dtaHCustomer.put("CUSTOMER_ID", new String());
            this.dtaHCustomer.put("CUSTOMER_NAME", new String());
            if (id == null && this.recordId != null) {
                sql = " SELECT c.* FROM StockSupplier s, OrdCustomer c WHERE s.Product_ID='" + sqlText(this.recordId) + "' AND s.CUSTOMER_ID=c.CUSTOMER_ID";
            } else {
                if (id == null) {
                    return false;
                }

                sql = " SELECT * FROM OrdCustomer  WHERE CUSTOMER_ID='" + sqlText(id) + "'";
            }

            UseDB.getInstance(this.dbName);
            UseDB.selectUnique(sql, this.dtaHCustomer);
            return true;
        }
    }

    /**
     * Fills both the new-note form and the note detail form from the same data set.
     */
    void setupNoteDataS() {
        this.fillTheDataS(this.feildLHSStockNote, this.dtaHSStockNote, stockNoteNameVal);
        this.fillTheDataS(this.feildLHSStockNoteDetails, this.dtaHSStockNote, stockNoteNameVal);
    }

    /**
     * Builds the notes list with its embedded new and detail forms and starts in list mode.
     */
    void setupNote() {
        this.initNote();
        this.setupNoteDataS();
        String sql = "SELECT * FROM StockNotes WHERE Product_ID='" + sqlText(this.recordId) + "'";
        this.theNotePanel = new TheListPane(new stockNoteTableModel(sql)) {
            // The row command starts with the record id before any '#', and that id becomes the
            // entry that displayDetails("Note") loads.
            public void runChildCommand(String in, String name) {
                String[] id = in.split("#");
                this.entryId = id[0];
                StockDetails.this.displayDetails("Note");
            }
        };
        this.theNotePanel.setupColumn0Width();
        this.stockNoteL = this.setupListEmbedPanel(this.theNotePanel, this.stockNoteDetails, this.stockNote, this.noteListButtonPanel, this.noteDetailButtonPanel, "Note");
        this.theNotePanel.setVisible(true);
        this.noteListButtonPanel.setVisible(true);
        this.noteDetailButtonPanel.setVisible(false);
    }

    /**
     * Creates both note forms and their button bars and seeds dtaHSStockNote with every note
     * attribute before any data is filled in.
     */
    void initNote() {
        this.feildLHSStockNote = new Hashtable(stockNoteCStr.length);
        this.dtaHSStockNote = new Hashtable(stockNoteAStr.length);
        this.feildLHSStockNoteDetails = new Hashtable(stockNoteCStr.length);
        this.stockNote = this.setupAPanel(stockNoteCStr, stockNoteTypeInt, this.feildLHSStockNote, stockNoteSlStr, stockNoteDfStr, "StockNote", true);
        this.stockNoteDetails = this.setupAPanel(stockNoteCStr, stockNoteTypeInt, this.feildLHSStockNoteDetails, stockNoteSlStr, stockNoteDfStr, "Note", true);
        this.noteListButtonPanel = this.theListButtonPanel("Note");
        this.noteDetailButtonPanel = this.thePanelButtonPanel("Note", true);
        Utils.initDataSet(stockNoteAStr, this.dtaHSStockNote);
    }

    /**
     * Reloads the list that opened this window, filtered to products whose name starts with the
     * same first letter and, when one is chosen, to the selected location. For example, the name
     * "widget" gives UPPER(c.Product_Name) LIKE 'W%'.
     */
    protected void refreshList() {
        if (this.theParent != null) {
            String name = "";
            if (this.feildLHProduct.get(productCStrSave[1]) != null) {
                name = ((JTextField)this.feildLHProduct.get(productCStrSave[1])).getText();
                if (name != null && name.length() > 1) {
                    name = name.substring(0, 1);
                    name = name.toUpperCase();
                    name = "UPPER(c.Product_Name) LIKE '" + sqlText(name) + "%'";
                }
            }

            String location = "";
            if (this.atLocation != null) {
                location = (String)this.atLocation.getSelectedItem();
            }

            if (location != null && location.length() > 0) {
                name = name + " AND LOCATION='" + sqlText(location) + "' ";
            }

            // StockTotalPane and other *Pane parents hold the StockList in docList; a TheList
            // parent whose class name contains List is refreshed directly.
            if (this.theParent instanceof StockTotalPane) {
                StockList list = (StockList)((StockTotalPane)this.theParent).docList;
                list.refreshTheList(name);
            } else if (this.theParent.getClass().getName().indexOf("Pane") > 0) {
                StockList list = (StockList)((MainPane)this.theParent).docList;
                list.refreshTheList(name);
            } else if (this.theParent.getClass().getName().indexOf("List") > 0 && this.theParent instanceof TheList) {
                ((TheList)this.theParent).refreshTheList(name);
            }

        }
    }

    /**
     * Saves one sub-form, chosen by panelName, after checking that the mandatory product fields
     * are filled. Product rewrites CatProduct, records the group link, audits and updates stock on
     * hand; the note and category names write or update their rows. Afterwards the matching list
     * is reloaded and shown.
     */
    protected void savePPressed(String panelName) {
        Vector names = new Vector();
        String[] namesS = new String[]{productCStrSave[1], productCStrSave[3]};
        String[] ss = namesS;
        int length = namesS.length;

        for(int i = 0; i < length; ++i) {
            String entry = ss[i];
            names.add(entry);
        }

        Vector dsId = new Vector(this.feildLHProduct.keySet());
        if (this.checkMandatoryFields(names, this.feildLHProduct)) {
            String sqlWhere = new String();
            if (panelName.equals("Product") && this.recordId != null) {
                sqlWhere = " WHERE Product_Number='" + sqlText(this.recordId) + "' ";
                ConfigureAttr.writeTextFToDB("CatProduct", productAStrSave, productCStrSave, this.feildLHProduct, sqlWhere, this.recordId, true, false);
                // The field at index 5 of productCStrSave is a button-field panel whose text is
                // the product group; a non-empty group is written to CatProductGroupX.
                String category = ((JFieldBtPanelI)this.feildLHProduct.get(productCStrSave[5])).getText();
                if (category != null && category.length() > 0) {
                    sqlWhere = " WHERE Product_Number='" + sqlText(this.recordId) + "' AND " + "Product_Group='" + sqlText(category) + "'";
                    String[] attrStr = new String[]{"Product_Group", "Product_Number"};
                    Hashtable dta = new Hashtable();
                    dta.put("Product_Number", new String(this.recordId));
                    dta.put("Product_Group", new String(category));
                    ConfigureAttr.writeTextFToDB("CatProductGroupX", attrStr, dta, sqlWhere);
                }

                this.refreshList();
                String titeS = PropNames.getS("bt_inventory_change");
                String ref = PropNames.getS("bt_report_inventory");
                // The audit reference is the first three characters of the localized inventory
                // label plus the id; for example "Inventory" and P100 give "Inv: P100".
                if (ref.length() > 3) {
                    ref = ref.substring(0, 3);
                }

                ref = ref + ": " + this.recordId;
                String dateStr = Utils.simpleDateFormat.format(new Date());
                AuditUtils.createAuditRecord("USER_ACTIVITY", dateStr, "PC_USER", titeS, ref, ref);
                AccountingUtils1.setStockOnHand();
            }

            if (panelName.equals("StockNote")) {
                // New rows are written with the product id; detail saves update the row chosen in
                // the list through its entryId.
                ConfigureAttr.writeTextUToDB("StockNotes", stockNoteAStr, stockNoteCStr, this.feildLHSStockNote, "", this.recordId, this.recordId, false, true);
            } else if (panelName.equals("Note")) {
                sqlWhere = " WHERE Record_ID=" + this.theNotePanel.entryId + " ";
                ConfigureAttr.writeTextUToDB("StockNotes", stockNoteAStr, stockNoteCStr, this.feildLHSStockNoteDetails, sqlWhere, this.recordId, this.theNotePanel.entryId, true, false);
            } else if (panelName.equals("StockCategory")) {
                ConfigureAttr.writeTextUToDB("StockCategory", stockCategoryAStr, stockCategoryCStr, this.feildLHSStockCategory, "", this.recordId, this.recordId, false, true);
            } else if (panelName.equals("Category")) {
                sqlWhere = " WHERE Record_ID='" + this.theCategoryPanel.entryId + "' ";
                ConfigureAttr.writeTextUToDB("StockCategory", stockCategoryAStr, stockCategoryCStr, this.feildLHSStockCategoryDetails, sqlWhere, this.recordId, this.theCategoryPanel.entryId, true, false);
            }

            this.refreshTheLists(panelName);
            this.showTheList(panelName);
        }
    }

    /**
     * Left empty because this window opens no child detail documents.
     */
    protected void displayDetails(TheDetailsPane doc) {
    }

    public void displayDetails(TheDetails doc) {
    }

    protected TheDetails getTheDetails(int selectedRow) {
        return null;
    }

    /**
     * Allocates the product, price and stock header data sets, builds the product form (named
     * Product only for a stored record), applies the tax field rules, and then loads and displays
     * the stored data.
     */
    protected void init() {
        String[] headerStr = new String[]{"Product ID", "Location", "Unit Type", "Quantity Total", "Quantity Available", "Quantity Min", "Quantity Max", null};
        if (!this.theParent.getClass().getName().equals("venice.view.stock.stockList") && this.theParent.getClass().getName().equals("venice.view.stock.stockAlertsList")) {
        }

        this.feildLHProduct = new Hashtable(productAStrSave.length);
        this.feildLHPrice = new Hashtable(priceAStr.length);
        this.dtaHProduct = new Hashtable(productAStr.length);
        this.dtaHPrice = new Hashtable(priceAStr.length);
        this.dtaHHeader = new Hashtable(headerStr.length);
        if (this.recordId != null) {
            // The panel name decides which save path the form's buttons use; a new record passes
            // null.
            this.product = this.setupAPanel(productCStrSave, productCTypeSave, this.feildLHProduct, productSlStrSave, productDfStrSave, "Product", false);
        } else {
            this.product = this.setupAPanel(productCStrSave, productCTypeSave, this.feildLHProduct, productSlStrSave, productDfStrSave, null, false);
        }

        this.refineFieldPresentation();
        Utils.initDataSet(productAStrSave, this.dtaHProduct);
        Utils.initDataSet(priceAStr, this.dtaHPrice);
        Utils.initDataSet(headerStr, this.dtaHHeader);
        // Data must be loaded before fillTheDataS, and before setupTheData reads dtaHHeader for
        // the quantity fields.
        this.downloadTheData(this.recordId);
        this.fillTheDataS(this.feildLHProduct, this.dtaHProduct, productNameVal);
        this.fillTheDataS(this.feildLHPrice, this.dtaHPrice, priceNameVal);
    }

    /**
     * After the inherited fill, selects YES in the Cost tax inclusive combo when the stored value
     * is 1 or YES; any other value leaves the combo as it was.
     */
    protected void fillTheDataS(Hashtable textLabel, Hashtable data, Hashtable attrDta, Hashtable map) {
        super.fillTheDataS(textLabel, data, attrDta, map);
        String keyS = PropNames.getS("bt_cost_tax_inclusive");
        String keyStr = "Cost_tax_inclusive";
        Vector textLabelV = new Vector(textLabel.keySet());
        Vector dataV = new Vector(data.keySet());
        Vector attrDtaV = new Vector(attrDta.keySet());
        String val = (String)data.get(keyS);
        Component cmp = (Component)textLabel.get(keyS);
        if (cmp instanceof JComboBox) {
            JComboBox field = (JComboBox)cmp;
            if (val != null && (val.equals("1") || val.equalsIgnoreCase("YES"))) {
                field.setSelectedItem("YES");
            }
        }

    }

    /**
     * Looks up a product number by bar code; the result stays an empty string when no row matches.
     */
    public static String getStockId(String productID) {
        Hashtable output = new Hashtable();
        output.put("Product_Number", new String());
        String query = "SELECT Product_Number FROM CatProduct  WHERE Bar_Code='" + sqlText(productID) + "'";
        UseDB.getInstance(Utils.dbName);
        UseDB.selectUnique(query, output);
        return (String)output.get("Product_Number");
    }

    /**
     * Loads the StockItem row, limited to warehouseS when it is specific, plus the CatProduct and
     * CatPrice rows for the id.
     */
    protected void downloadTheData(String StockId) {
        String query = "SELECT * FROM StockItem WHERE Product_ID='" + sqlText(StockId) + "' ";
        if (this.warehouseS != null && this.warehouseS.length() > 0 && !this.warehouseS.equals("ALL")) {
            query = query + " AND Location='" + sqlText(this.warehouseS) + "'";
        }

        UseDB.getInstance(this.dbName);
        UseDB.selectUnique(query, this.dtaHHeader);
        this.downloadUniqueRecord("Product_Number", StockId, "CatProduct", this.dtaHProduct);
        this.downloadUniqueRecord("Product_Number", StockId, "CatPrice", this.dtaHPrice);
    }

    /**
     * Reloads only the stock header for one location. For ALL it first loads a row for the product
     * and then runs a query whose summed Quantity_Total is written into the same header.
     */
    protected void downloadTheData(String StockId, String location) {
        // Clearing first keeps values from the previous location from staying when the new query
        // finds nothing.
        Utils.resetDataSet(this.dtaHHeader);
        if (!location.equals("ALL")) {
            String query = "SELECT * FROM StockItem WHERE Product_ID='" + sqlText(StockId) + "' " + " AND Location='" + sqlText(location) + "'";
            UseDB.getInstance(this.dbName);
            UseDB.selectUnique(query, this.dtaHHeader);
        } else {
            String query = "SELECT * FROM StockItem WHERE Product_ID='" + sqlText(StockId) + "' ";
            UseDB.getInstance(this.dbName);
            UseDB.selectUnique(query, this.dtaHHeader);
            query = "SELECT SUM(Quantity_Total) AS Quantity_Total FROM StockItem WHERE Product_ID='" + sqlText(StockId) + "' ";
            UseDB.getInstance(this.dbName);
            UseDB.selectUnique(query, this.dtaHHeader);
        }

    }

    /**
     * Adds a read-only labelled field and registers it in textLabel under its caption; new label
     * and field are created when null is passed.
     */
    protected void setupTextLabel(JPanel p, JLabel labelField, ATextField textField, String labelText, String fieldText, Hashtable textLabel) {
        if (labelField == null) {
            // Alignment 4 is SwingConstants.RIGHT, so captions sit against their fields.
            labelField = new JLabel("", 4);
        }

        ((JLabel)labelField).setText(labelText);
        if (textField == null) {
            textField = new ATextField(20);
        }

        ((ATextField)textField).setText(fieldText);
        ((ATextField)textField).setEditable(false);
        textLabel.put(labelText, textField);
        p.add((Component)labelField, "label");
        p.add((Component)textField, "field");
    }

    /**
     * Each caption key becomes a data key with spaces turned into underscores, for example
     * "Quantity Total" becomes "Quantity_Total". Every value in textLabel must be an ATextField.
     */
    protected void fillTheData(Hashtable textLabel, Hashtable data) {
        Vector valuesV = new Vector(textLabel.values());
        Vector keysV = new Vector(textLabel.keySet());

        for(int i = 0; i < valuesV.size(); ++i) {
            ATextField fl = (ATextField)((ATextField)valuesV.elementAt(i));
            String tmp = (String)keysV.elementAt(i);
            String keyStr = tmp.replace(' ', '_');
            fl.setText((String)data.get(keyStr));
        }

    }

    protected void setTheData(Hashtable textLabel, String name, String value) {
        ATextField fl;
        if ((fl = (ATextField)textLabel.get(name)) != null) {
            fl.setText(value);
        }

    }

    /**
     * Scroll pane codes 22 and 30 mean the vertical bar is always shown and the horizontal bar
     * only when needed.
     */
    protected JScrollPane setupPanel(Vector labels, Hashtable textLabel) {
        JPanel p = new JPanel();
        p.setLayout(new LabeledPairLayout());

        for(int i = 0; i < labels.size(); ++i) {
            this.setupTextLabel(p, (JLabel)null, (ATextField)null, labels.elementAt(i).toString(), "", textLabel);
        }

        JScrollPane ret = new JScrollPane(p, 22, 30);
        return ret;
    }

    /**
     * The labels array must end with null, because the loop stops only there.
     */
    protected JScrollPane setupPanel(String[] labels, Hashtable textLabel) {
        JPanel p = new JPanel();
        p.setLayout(new LabeledPairLayout());

        for(int i = 0; labels[i] != null; ++i) {
            this.setupTextLabel(p, (JLabel)null, (ATextField)null, labels[i], "", textLabel);
        }

        JScrollPane ret = new JScrollPane(p, 22, 30);
        return ret;
    }

    /**
     * A stored record gets the full button bar; a new one gets an empty bar with just the save
     * button.
     */
    protected JPanel theButtonPanel() {
        JPanel buttonPanel;
        if (this.recordId != null) {
            buttonPanel = this.theButtonPanel0();
        } else {
            buttonPanel = new JPanel();
            buttonPanel.setBackground(new Color(30, 30, 50));
            buttonPanel.setMinimumSize(new Dimension(500, 30));
            buttonPanel.setLayout(new FlowLayout(0));
        }

        JButton ok = new JButton();
        Utils.specifyButtonScaled(this, ok, 27, 27, "ic_save.png", "ci.gif", "ci.gif", 5);
        if (this.recordId != null) {
            // For a stored record the stock row is saved first, then the product fields; a new
            // record only needs saveRPressed, which writes CatProduct itself.
            ok.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    StockDetails.this.saveRPressed();
                    StockDetails.this.savePPressed("Product");
                }
            });
        } else {
            ok.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    StockDetails.this.saveRPressed();
                }
            });
        }

        buttonPanel.add(ok);
        return buttonPanel;
    }

    /**
     * Saves the stock side. A new record first takes its id from the form or generates one, writes
     * CatProduct, audits the registration and builds the tabs. Then the quantities, the supplier,
     * list refresh, upload registration and the stock-on-hand update follow.
     */
    protected void saveRPressed() {
        String let = "";
        String costS = ((JTextField)this.feildLHProduct.get(productCStrSave[4])).getText();
        String amountS = this.quantTotalF.getText();
        boolean newRecord = false;
        String[] namesS = new String[]{productCStrSave[1], productCStrSave[3]};
        if (this.recordId == null) {
            this.recordId = ((JTextField)this.feildLHProduct.get(productCStrSave[0])).getText();
            if (this.recordId == null || this.recordId.length() == 0) {
                this.recordId = this.generateRecordId();
            }

            newRecord = true;
            String sqlWhere = " WHERE Product_Number='" + sqlText(this.recordId) + "' ";
            ConfigureAttr.writeTextFToDB("CatProduct", productAStrSave, productCStrSave, this.feildLHProduct, sqlWhere, this.recordId, true, false);
            String titeS = PropNames.getS("bt_inventory_registered");
            String ref = PropNames.getS("bt_report_inventory");
            if (ref.length() > 3) {
                ref = ref.substring(0, 3);
            }

            ref = ref + ": " + this.recordId;
            String dateStr = Utils.simpleDateFormat.format(new Date());
            AuditUtils.createAuditRecord("USER_ACTIVITY", dateStr, "PC_USER", titeS, ref, ref);
            this.setupTabs();
        }

        String name = ((JTextField)this.feildLHProduct.get(productCStrSave[1])).getText();
        if (name != null && name.length() > 0) {
            let = name.substring(0, 1).toUpperCase();
        }

        // setupData copies the widget values into location, unitTp and the quantity strings that
        // saveRecord writes.
        this.setupData();
        this.saveRecord(amountS, costS);
        this.saveCustomerData();
        if (this.theParent != null) {
            String sql = "";
            this.refreshList();
        }

        UploadDataUtils.registerForUpload(this.recordId, "STOCK");
        // New products and changed ones use different stock-on-hand updates; the changed case gets
        // the entered amount and cost.
        if (newRecord) {
            AccountingUtils1.updateStockOnHandNew(this.recordId);
        } else {
            AccountingUtils1.updateStockOnHand(this.recordId, amountS, costS);
        }

    }

    /**
     * Reads the location, unit type and four quantities from the widgets; quantities are formatted
     * with showMoney so that they can go into SQL as numbers.
     */
    protected void setupData() {
        super.setupData();
        if (this.atLocation != null) {
            this.location = (String)this.atLocation.getSelectedItem();
        }

        if (this.location == null) {
            this.location = "";
        }

        this.unitTp = (String)this.unitType.getSelectedItem();
        this.quantityTotal = NumberUtils.showMoney(this.quantTotalF.getValue().doubleValue());
        this.quantityAvail = NumberUtils.showMoney(this.quantAvail.getValue().doubleValue());
        this.quantityMin = NumberUtils.showMoney(this.quantMinF.getValue().doubleValue());
        this.quantityMax = NumberUtils.showMoney(this.quantMaxF.getValue().doubleValue());
    }

    /**
     * Adds an empty StockItem row (no unit, no location, zero quantities) for a product that has
     * no stock row yet.
     */
    public static boolean saveNewRecord(String recordId) {
        boolean ret = true;
        String query = "SELECT * FROM StockItem WHERE Product_ID='" + sqlText(recordId) + "'";
        UseDB.getInstance(Utils.dbName);
        Vector dta = new Vector();
        boolean isInDB = UseDB.selectSet(query, dta);
        String location = "";
        if (!isInDB) {
            query = "INSERT INTO StockItem VALUES ( '" + sqlText(recordId) + "', '" + "', '" + sqlText(location) + "', " + "0, " + "0, " + "0, " + "0 )";
        }

        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(query, null);
        return ret;
    }

    /**
     * Inserts or updates this product's StockItem row and logs the change in stock history. For an
     * existing row the change is the new total minus the stored total, and available moves by the
     * same amount. For example, stored total 10 and available 7 with a new total 15 give a change
     * of 5 and an available of 12.
     */
    boolean saveRecord(String amountS, String costS) {
        boolean ret = true;
        String changeType = new String();
        String quantityChange = new String();
        String quantityAvail = new String();
        // A read-only total (no specific warehouse, or a non-editable window) means only min, max
        // and unit type are updated.
        boolean updateQuantity = this.quantTotalF.isEditable();
        String lication = "";
        String query = "SELECT * FROM StockItem WHERE Product_ID='" + sqlText(this.recordId) + "' ";
        UseDB.getInstance(Utils.dbName);
        Vector dta = new Vector();
        boolean isInDB = UseDB.selectSet(query, dta);
        if (!isInDB) {
            // A new row starts with available equal to the total, and the whole total is logged as
            // New Stock.
            query = "INSERT INTO StockItem VALUES ( '" + sqlText(this.recordId) + "', '" + sqlText(this.unitTp) + "', '" + sqlText(this.location) + "', " + this.quantityTotal + ", " + this.quantityTotal + ", " + this.quantityMin + ", " + this.quantityMax + " )";
            changeType = "New Stock";
            quantityChange = this.quantityTotal;
        } else {
            String quantityT = (String)this.dtaHHeader.get("Quantity_Total");
            String quantityA = (String)this.dtaHHeader.get("Quantity_Available");
            // Missing stored quantities count as 0, so the first edit treats the whole new total
            // as the change.
            if (quantityT == null || quantityT.length() == 0) {
                quantityT = "0";
            }

            if (quantityA == null || quantityA.length() == 0) {
                quantityA = "0";
            }

            double quantityChangeF = NumberUtils.stringToMoney(this.quantityTotal) - NumberUtils.stringToMoney(quantityT);
            double newQuantityAvail = NumberUtils.stringToMoney(quantityA) + quantityChangeF;
            quantityAvail = NumberUtils.showMoney(newQuantityAvail);
            quantityChange = NumberUtils.showMoney(quantityChangeF);
            // A decrease is logged in parentheses; a total going from 10 to 8 logs 2 in
            // parentheses instead of -2.
            if (quantityChangeF < 0.0D) {
                quantityChange = "(" + NumberUtils.showAbsMoney(quantityChangeF) + ")";
            }

            if (updateQuantity) {
                query = "UPDATE StockItem SET Quantity_Total=" + this.quantityTotal + ", Quantity_Available=" + quantityAvail + ", Quantity_Min=" + this.quantityMin + ", Quantity_Max=" + this.quantityMax + " , Unit_Type='" + sqlText(this.unitTp) + "' " + " WHERE Product_ID='" + sqlText(this.recordId) + "' ";
            } else {
                query = "UPDATE StockItem SET  Quantity_Min=" + this.quantityMin + ", Quantity_Max=" + this.quantityMax + " , Unit_Type='" + sqlText(this.unitTp) + "' " + " WHERE Product_ID='" + sqlText(this.recordId) + "' ";
            }

            // With a specific warehouse only that location's row is updated.
            if (this.warehouseS != null && this.warehouseS.length() > 0 && !this.warehouseS.equals("ALL")) {
                query = query + " AND Location='" + sqlText(this.warehouseS) + "'";
            }

            changeType = PropNames.getS("bt_supply_upgrade");
        }

        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(query, null);
        StockHistoryTableModel.insertTheRecord(this.recordId, changeType, "", null, quantityChange, this.commentStr, this.changedByStr, this.location);
        refreshList();
        return ret;
    }

    /**
     * Copies the four quantities from the stock header; they are null when the header holds none.
     */
    protected void setupQuanityVals() {
        this.quantityTotal = (String)this.dtaHHeader.get("Quantity_Total");
        this.quantityAvail = (String)this.dtaHHeader.get("Quantity_Available");
        this.quantityMin = (String)this.dtaHHeader.get("Quantity_Min");
        this.quantityMax = (String)this.dtaHHeader.get("Quantity_Max");
    }

    protected void setupQuanityFields() {
        this.setupQuanityVals();
        this.quantTotalF.setText(this.quantityTotal);
        this.quantAvail.setText(this.quantityAvail);
        this.quantMinF.setText(this.quantityMin);
        this.quantMaxF.setText(this.quantityMax);
    }

    /**
     * Builds the quantity, comment, modified-by, location, unit type and supplier components from
     * the loaded stock header and supplier. It must run after downloadTheData.
     */
    protected void setupTheData() {
        this.quantTotalF = new ANumericField(10);
        this.quantAvail = new ANumericField(10);
        this.quantMinF = new ANumericField(10);
        this.quantMaxF = new ANumericField(10);
        this.commentField = new ATextField(10);
        this.commentLabel = new JLabel("Comments    ");
        this.changedByLabel = new JLabel("Modified By");
        this.setupQuanityFields();
        this.changedByField = new ATextField(25);
        this.changedByField.setText(posPropUtils.getInstance().getDetCmpName());
        this.changedByField.setEditable(false);
        if (SystemUtils.multipleWarehouses()) {
            this.createLocationBox();
        }

        this.unitType = new JComboBox();
        String[] sTypeStr = new String[]{"Box", "Pack", "Bag", "Weight", "Volume"};

        int i;
        for(i = 0; i < sTypeStr.length; ++i) {
            this.unitType.addItem(sTypeStr[i]);
        }

        // Selects the stored unit type; with no match the combo stays on Box, the first item
        // added.
        for(i = 0; i < sTypeStr.length; ++i) {
            if (this.dtaHHeader.get("Unit_Type").equals(sTypeStr[i])) {
                this.unitType.setSelectedIndex(i);
                break;
            }
        }

        this.createCustomerB();
        String customerName = null;
        // With no id argument the supplier linked to this product is loaded and its name shown.
        if (this.downloadTheCustomerData((String)null)) {
            customerName = (String)this.dtaHCustomer.get("CUSTOMER_NAME");
        }

        if (customerName != null) {
            this.customerB.setText(customerName);
        }

    }

    /**
     * NEW fills the location box with every warehouse; a specific warehouse adds just that one;
     * ALL or empty adds nothing.
     */
    void setLocation() {
        if (this.atLocation != null && this.warehouseS != null && this.warehouseS.length() != 0) {
            if (this.warehouseS.equals("NEW")) {
                fillWarehouseList();
                int k = warehouseList.size();

                for(int i = 0; i < k; ++i) {
                    this.atLocation.addItem((String)warehouseList.elementAt(i));
                }
            } else if (this.warehouseS != null && this.warehouseS.length() > 0 && !this.warehouseS.equals("ALL")) {
                this.atLocation.addItem(this.warehouseS);
            }
        }

    }

    /**
     * The supplier field's callback loads the chosen customer into dtaHCustomer, which
     * saveCustomerData later writes.
     */
    protected void createCustomerB() {
        this.customerB = new JFieldBtPanelI(this) {
            public void runCallback(String in) {
                StockDetails.this.downloadTheCustomerData(in);
            }
        };
        this.customerList = this.initListFrame("Customer", this.customerB);
        this.customerB.listFrame = this.customerList;
    }

    /**
     * Closes a visible customer picker as well, since it sits on the desktop apart from this
     * window.
     */
    public void dispose() {
        if (this.customerList != null && this.customerList.isVisible()) {
            this.customerList.dispose();
        }

        super.dispose();
    }

    /**
     * Grid layout of the header: gridwidth 0 (REMAINDER) ends each row and fill 1 (BOTH) stretches
     * cells. The rows are modified by and comments, then total, available and min, then supplier
     * and max.
     */
    protected GridBagLayout specifyHeadLayout() {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        this.setupTheData();
        c.gridheight = 1;
        c.gridwidth = 1;
        c.fill = 1;
        c.weightx = 1.0D;
        this.makeComponent(new JLabel(" "), gridbag, c);
        c.gridwidth = 0;
        this.makeComponent(new JLabel(" "), gridbag, c);
        c.gridheight = 1;
        c.gridwidth = 1;
        this.makeComponent(new JLabel(" "), gridbag, c);
        this.makeComponent(this.changedByLabel, gridbag, c);
        this.makeComponent(this.changedByField, gridbag, c);
        this.makeComponent(new JLabel("     "), gridbag, c);
        this.makeComponent(this.commentLabel, gridbag, c);
        this.makeComponent(this.commentField, gridbag, c);
        c.gridwidth = 0;
        this.makeComponent(new JLabel(" "), gridbag, c);
        c.gridheight = 1;
        c.gridwidth = 1;
        this.makeComponent(new JLabel(" "), gridbag, c);
        JLabel locationLabel = new JLabel("Quantity Total      ");
        this.makeComponent(locationLabel, gridbag, c);
        this.makeComponent(this.quantTotalF, gridbag, c);
        this.makeComponent(new JLabel(" "), gridbag, c);
        locationLabel = new JLabel("Quantity Available      ");
        this.makeComponent(locationLabel, gridbag, c);
        this.makeComponent(this.quantAvail, gridbag, c);
        this.makeComponent(new JLabel("     "), gridbag, c);
        JLabel quantMinFL = new JLabel("Quantity Min      ");
        this.makeComponent(quantMinFL, gridbag, c);
        this.makeComponent(this.quantMinF, gridbag, c);
        c.gridwidth = 0;
        this.makeComponent(new JLabel(" "), gridbag, c);
        c.gridheight = 1;
        c.gridwidth = 1;
        this.makeComponent(new JLabel(" "), gridbag, c);
        locationLabel = new JLabel("Quantity Available      ");
        this.makeComponent(new JLabel("Supplier"), gridbag, c);
        this.makeComponent(this.customerB, gridbag, c);
        this.makeComponent(new JLabel("     "), gridbag, c);
        JLabel quantMaxFL = new JLabel("Quantity Max      ");
        this.makeComponent(quantMaxFL, gridbag, c);
        this.makeComponent(this.quantMaxF, gridbag, c);
        c.gridwidth = 0;
        this.makeComponent(new JLabel(" "), gridbag, c);
        c.weightx = 0.0D;
        c.gridwidth = 0;
        this.makeComponent(new JLabel("      "), gridbag, c);
        return gridbag;
    }

    /**
     * Builds the summary report without showing it, turns it into a PDF and passes that to the
     * mail action.
     */
    public void emailPressed() {
        String filename = "stockDetailsReport";
        this.reportPressed(false);
        File attachment = ReportViewer.createPdf(filename);
        this.mailPressed(attachment);
    }

    /**
     * Index 1 prints a bar code label whose text is the name cut to 10 characters, a line break
     * and the price. For example "Blue widget large" becomes "Blue widge". Without a bar code a
     * message is shown instead; any other index runs the summary report.
     */
    public void reportPressed() {
        int reprtTypeI = this.reportType.getSelectedIndex();
        String name;
        String price;
        String barCode;
        String barCodeNotSet;
        String text;
        if (reprtTypeI == 1) {
            name = (String)this.dtaHProduct.get("Product_Name");
            price = (String)this.dtaHProduct.get("Price");
            barCode = (String)this.dtaHProduct.get("Bar_Code");
            barCodeNotSet = PropNames.getS("br_bar_code_not_set");
            if (barCode != null && barCode.length() != 0) {
                if (name == null) {
                    name = "";
                }

                if (name.length() > 10) {
                    name = name.substring(0, 10);
                }

                if (price == null) {
                    price = "";
                }

                text = name + "\n" + price;
                ProcessReport.barCodeReportA(barCode, text);
            } else {
                AOptionPane.showMessageDialog(this, barCodeNotSet);
            }
        } else {
            this.reportPressed(true);
        }

    }

    /**
     * parNames and parValues are parallel lists joined with '|', eight entries each, title first;
     * the report also gets the history model as its table.
     */
    public void reportPressed(boolean show) {
        String titeS = PropNames.getS("bt_report_title");
        String idS = PropNames.getS("bt_report_product_id");
        String nameS = PropNames.getS("bt_report_product_name");
        String descriptionS = PropNames.getS("bt_report_product_description");
        String priceS = PropNames.getS("bt_report_price");
        String costS = PropNames.getS("bt_report_cost");
        String categoryS = PropNames.getS("bt_report_category");
        String manufacturerCodeS = PropNames.getS("bt_report_manuf_code");
        String stockItemS = PropNames.getS("bt_stock_item");
        String inventoryItemS = PropNames.getS("bt_inventory_item");
        this.parNames = titeS + "|" + idS + "|" + nameS + "|" + descriptionS + "|" + priceS + "|" + costS + "|" + categoryS + "|" + manufacturerCodeS + "|";
        this.parValues = stockItemS + "|" + (String)this.dtaHHeader.get("Product_ID") + "|" + (String)this.dtaHProduct.get("Product_Name") + "|" + (String)this.dtaHProduct.get("Product_Description") + "|" + (String)this.dtaHProduct.get("Price") + "|" + (String)this.dtaHProduct.get("Cost") + "|" + (String)this.dtaHProduct.get("Category") + "|" + (String)this.dtaHProduct.get("Manufacturer_Code") + "|";
        this.reportPressedRCap("stockDetailsReport", inventoryItemS, this.sHistoryTableModel, show);
    }

    protected void L1PPressed(String panelName) {
        this.displayDetails(panelName);
    }

    protected void L2PPressed(String panelName) {
        this.displayNew(panelName);
    }

    /**
     * Deletes the note or category currently selected in its list, then reloads that list.
     */
    protected void L3PPressed(String panelName) {
        if (panelName.equals("Note")) {
            ConfigureAttr.deleteFromDB("StockNotes", "Record_ID", this.theNotePanel.entryId);
        } else if (panelName.equals("Category")) {
            ConfigureAttr.deleteFromDB("StockCategory", "Record_ID", this.theCategoryPanel.entryId);
        }

        this.refreshTheLists(panelName);
    }

    /**
     * Rebuilds the sorter of the note or category list with a fresh model so that the refresh
     * shows the current rows.
     */
    public void refreshTheLists(String panelName) {
        String sql;
        if (!panelName.equals("StockNote") && !panelName.equals("Note")) {
            if (panelName.equals("StockCategory") || panelName.equals("Category")) {
                sql = "SELECT * FROM StockCategory WHERE Product_ID='" + sqlText(this.recordId) + "'";
                this.theCategoryPanel.sorter = new TableSorter(new stockCategoryTableModel(this.recordId));
                this.theCategoryPanel.refreshTheList();
            }
        } else {
            sql = "SELECT * FROM StockNotes WHERE Product_ID='" + sqlText(this.recordId) + "'";
            this.theNotePanel.sorter = new TableSorter(new stockNoteTableModel(sql));
            this.theNotePanel.refreshTheList();
        }

    }

    protected void A1PPressed(String panelName) {
        this.showTheList(panelName);
    }

    /**
     * Shows the detail form for the selected note or category, loading its row by Record_ID; with
     * nothing selected it opens the new-entry form instead.
     */
    protected void displayDetails(String name) {
        if (name.equals("Note")) {
            if (this.theNotePanel.entryId != null && this.theNotePanel.entryId.length() != 0) {
                this.stockNoteDetails.setVisible(true);
                this.downloadUniqueRecord("Record_ID", this.theNotePanel.entryId, "StockNotes", this.dtaHSStockNote);
                this.fillTheDataS(this.feildLHSStockNoteDetails, this.dtaHSStockNote, stockNoteNameVal);
                this.theNotePanel.setVisible(false);
                this.noteListButtonPanel.setVisible(false);
                this.noteDetailButtonPanel.setVisible(true);
            } else {
                this.displayNew(name);
            }
        } else if (name.equals("Category")) {
            if (this.theCategoryPanel.entryId != null && this.theCategoryPanel.entryId.length() != 0) {
                this.stockCategoryDetails.setVisible(true);
                this.downloadUniqueRecord("Record_ID", this.theCategoryPanel.entryId, "StockCategory", this.dtaHSStockCategory);
                this.fillTheDataS(this.feildLHSStockCategoryDetails, this.dtaHSStockCategory, stockCategoryNameVal);
                this.theCategoryPanel.setVisible(false);
                this.categoryListButtonPanel.setVisible(false);
                this.categoryDetailButtonPanel.setVisible(true);
            } else {
                this.displayNew(name);
                return;
            }
        }

    }

    /**
     * Swaps the list for the empty new-entry form and shows the detail buttons.
     */
    protected void displayNew(String name) {
        if (name.equals("Note")) {
            this.stockNote.setVisible(true);
            this.stockNoteDetails.setVisible(false);
            this.theNotePanel.setVisible(false);
            this.noteListButtonPanel.setVisible(false);
            this.noteDetailButtonPanel.setVisible(true);
        } else if (name.equals("Category")) {
            this.stockCategory.setVisible(true);
            this.stockCategoryDetails.setVisible(false);
            this.theCategoryPanel.setVisible(false);
            this.categoryListButtonPanel.setVisible(false);
            this.categoryDetailButtonPanel.setVisible(true);
        }

    }

    /**
     * Hides both forms and returns to the list with its list buttons.
     */
    protected void showTheList(String panelName) {
        if (panelName.equals("Category") || panelName.equals("StockCategory")) {
            this.stockCategoryDetails.setVisible(false);
            this.stockCategory.setVisible(false);
            this.theCategoryPanel.setVisible(true);
            this.categoryListButtonPanel.setVisible(true);
            this.categoryDetailButtonPanel.setVisible(false);
        } else if (panelName.equals("Note") || panelName.equals("StockNote")) {
            this.stockNoteDetails.setVisible(false);
            this.stockNote.setVisible(false);
            this.theNotePanel.setVisible(true);
            this.noteListButtonPanel.setVisible(true);
            this.noteDetailButtonPanel.setVisible(false);
        }

    }

    /**
     * Created only when missing, so a box that already has items is kept.
     */
    protected void createLocationBox() {
        if (this.atLocation == null) {
            this.atLocation = new JComboBox();
        }

    }

    /**
     * Reloads the stock header for the given location and refreshes the four quantity fields.
     */
    private void locationChangePressed(String location) {
        this.downloadTheData(this.recordId, location);
        this.setupQuanityFields();
    }

    /**
     * Doubles single quotes for SQL string literals, so it's becomes it''s; null stays null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Stores the image path for an inventory item in ItemImage, keyed on Item_ID.
     */
    public static void setImageLocation(String imageLocation, String recordId) {
        String sqlWhere = " WHERE Item_ID='" + sqlText(recordId) + "'";
        String[] attrStr = new String[]{"Item_Name", "Item_ID", "Image_Name"};
        Hashtable dta = new Hashtable();
        dta.put("Item_ID", recordId);
        dta.put("Item_Name", "Inventory");
        dta.put("Image_Name", imageLocation);
        ConfigureAttr.writeTextFToDB("ItemImage", attrStr, dta, sqlWhere);
    }

    /**
     * Return value 0 is JFileChooser.APPROVE_OPTION; the chosen file is shown and saved as the
     * product image. The selection is cleared afterwards either way.
     */
    public void pictureBtPressed() {
        int returnVal = this.fc.showOpenDialog(this);
        if (returnVal == 0) {
            File file = this.fc.getSelectedFile();
            String pth = file.getAbsolutePath();
            this.setupPicture(pth);
            setImageLocation(pth, this.recordId);
            this.repaint();
        }

        this.fc.setSelectedFile((File)null);
    }

    protected void setupPicture(String name) {
        try {
            // Width 120 with height -1 keeps the aspect ratio; a load failure is printed and the
            // old image stays.
            this.mainImage = Utils.getImageA(name, this).getScaledInstance(120, -1, 1);
            if (this.mainImage != null) {
                this.jMainImage.setIcon(new ImageIcon(this.mainImage));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    static {
        // Runs after the static fields above, so the configured product arrays already exist when
        // the save arrays are built.
        createSaveConf();
        priceCStr = ConfigureAttr.getDetCaptionsS("Catalogue", "Price");
        priceCType = ConfigureAttr.getDTypeS("Catalogue", "Price");
        priceAStr = ConfigureAttr.getDetAttrsS("CatPrice");
        priceDfStr = ConfigureAttr.getDDefaultsS("Catalogue", "Price");
        priceSlStr = ConfigureAttr.getDSelectionS("Catalogue", "Price");
        priceNameVal = ConfigureAttr.getAttrData("Catalogue", "Price");
    }
}
