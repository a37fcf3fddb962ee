/*
 * Shows and edits one inventory product: a product form built from configured attribute arrays, a
 * stock-quantity header, and tabs for images, change history, notes, configuration and units sold
 * per period. The static initialiser extends the configured product arrays with three hidden tax
 * and unit columns before any instance exists. Instance setup fills caption-to-field maps and
 * column-to-value maps from the CatProduct, CatPrice and StockItem rows, then pushes the values
 * into the fields. Saving goes through saveRecord(): a new product row and stock row if needed,
 * then the product attributes, then a StockItem update plus a history row. Static helpers let
 * order code subtract or add stock quantities, and the static warehouseList is shared by every
 * instance.
 */
package venice.view.pos;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import venice.SetupPrefs;
import venice.db.UseDB;
import venice.report.ProcessReport;
import venice.report.ReportViewer;
import venice.utils.ANumericField;
import venice.utils.DatesPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.charts.barChartPane;
import venice.utils.posPropUtils;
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
import venice.view.order.OrderTableModel;
import venice.view.organizer.FilePanel;
import venice.view.stock.StockCPane;
import venice.view.stock.StockHistoryTableModel;
import venice.view.stock.monthBalanceStockSoldTableModel;
import venice.view.stock.stockBatchDetails;
import venice.view.stock.stockCategoryDetailsP;
import venice.view.stock.stockCategoryTableModel;
import venice.view.stock.stockNoteDetailsP;
import venice.view.stock.stockNoteTableModel;
import venice.view.stock.stockUNumberDetails;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

public class PosCatalogueDetails extends TheDetails {
 
  protected Vector feildLVProduct = new Vector();
  protected Vector feildLVPrice = new Vector();
 
  /**
   * Shared by every instance and loaded at most once by fillWarehouseList, which appends "Central"
   * after the database names, so "Central" is the last entry whenever the list was filled that
   * way.
   */
  public static Vector warehouseList = new Vector();
 
  TheList customerList;
  JFieldBtPanelI customerB;
  JButton emailB;
  boolean addNewRecord=false;
  /**
   * Maps each caption in productCStrSave to the input component setupAPanel built for it; the rest
   * of the class reads fields by caption, usually as productCStrSave[n].
   */
  protected Hashtable feildLHProduct;
  protected Hashtable feildLHPrice;
  Hashtable dtaHCustomer;
  protected JComboBox reportType;
  boolean registerNewItem=false;
  Date startDate;
  Date endDate;

  int interval=2;
  barChartPane barChartPane;
  DatesPanel dp;
  /**
   * Column-name-to-value maps for the CatProduct, CatPrice and StockItem rows of this product;
   * dtaHHeader is the stock row whose quantities the quantity fields show.
   */
  protected Hashtable dtaHProduct;
  protected Hashtable dtaHPrice;
  protected Hashtable dtaHHeader;
  /**
   * stock details 
   */
  protected Vector feildLVSStockNote = new Vector();
  /**
   * The note form for a new entry and the note form for an existing entry both read and write
   * dtaHSStockNote, filled from the same configuration arrays below.
   */
  protected Hashtable feildLHSStockNote;
  protected Hashtable feildLHSStockNoteDetails;
  protected Hashtable dtaHSStockNote;
  
  protected Vector feildLVSStockCategory = new Vector();
  protected Hashtable feildLHSStockCategory;
  protected Hashtable feildLHSStockCategoryDetails;
  protected Hashtable dtaHSStockCategory;
  
  configDetailsStock configDetailsStock;
  
  TheListPane theCategoryPanel=null;
  JPanel stockCategory;
  JPanel stockCategoryDetails;
  JPanel stockCategoryL;
  JPanel rightMonthPanel;
  JPanel categoryListButtonPanel = null;
  JPanel categoryDetailButtonPanel = null;
  
  TableSorter categorySorter = null;
  TheListPane theNotePanel=null;
  JPanel stockNote;
  JPanel stockNoteDetails;
  JPanel stockNoteL;
  JPanel noteListButtonPanel = null;
  JPanel noteDetailButtonPanel = null;
  
  TableSorter noteSorter = null;
  stockBatchDetails stockBatchDetails;
  JScrollPane monthBalInfoL;
  PosPane pPane;
  
  /**
   * Parallel configuration arrays for notes (captions, type codes, attribute names, defaults,
   * selections), passed together to setupAPanel, so they must stay index-aligned.
   */
  static String[] stockNoteCStr=ConfigureAttr.getDetCaptionsS("Stock","Stock Notes"); 
  static String[] stockNoteTypeInt=ConfigureAttr.getDTypeS("Stock","Stock Notes");
  static String[] stockNoteAStr =ConfigureAttr.getDetAttrsS("StockNotes","Stock Notes"); 
  static String[] stockNoteDfStr = ConfigureAttr.getDDefaultsS("Stock","Stock Notes");
  static String[] stockNoteSlStr = ConfigureAttr.getDSelectionS("Stock","Stock Notes");
  static Hashtable stockNoteNameVal = ConfigureAttr.getAttrData("Stock","Stock Notes");
  
  static String[] stockCategoryCStr=ConfigureAttr.getDetCaptionsS("Stock","Stock Category"); 
  static String[] stockCategoryTypeInt=ConfigureAttr.getDTypeS("Stock","Stock Category");
  static String[] stockCategoryAStr =ConfigureAttr.getDetAttrsS("StockCategory","Stock Category"); 
  static String[] stockCategoryDfStr = ConfigureAttr.getDDefaultsS("Stock","Stock Category");
  static String[] stockCategorySlStr = ConfigureAttr.getDSelectionS("Stock","Stock Category");
  static Hashtable stockCategoryNameVal = ConfigureAttr.getAttrData("Stock","Stock Category");
  
  /**
   * Product configuration as loaded; productCStr and productAStr are still used unextended by
   * savePPressed, while the screen and new-record insert use the *Save copies.
   */
  public static String[] productCStr = ConfigureAttr.getDetCaptionsS("Catalogue","Product"); 
  
  static String[] productCType = ConfigureAttr.getDTypeS("Catalogue","Product");
  
  static String[] productAStr=ConfigureAttr.getDetAttrsS("CatProduct"); 

  static String[] productDfStr=ConfigureAttr.getDDefaultsS("Catalogue","Product");
  
  static String[] productSlStr = ConfigureAttr.getDSelectionS("Catalogue","Product");
  
  static Hashtable productNameVal = ConfigureAttr.getAttrData("Catalogue","Product");
   
  /**
   * One-element placeholders that createSaveConf replaces: toArray allocates a new array because
   * the copied vector always holds more than one element.
   */
  public static String [] productCStrSave = new String[1] ;
  public static String [] productAStrSave = new String[1] ;
  public static String [] productCTypeSave= new String[1];
  public static String [] productDfStrSave= new String[1];
  public static String [] productSlStrSave= new String[1];
 
  static String[] priceCStr;
  static String[] priceCType;
  static String[] priceAStr;  
  static String[] priceDfStr; 
  static String[] priceSlStr; 
  static Hashtable priceNameVal;
  
  static {
    // Static initialisers run in textual order, so createSaveConf sees the product arrays declared
    // above; it must stay after them.
    createSaveConf();
    priceCStr = ConfigureAttr.getDetCaptionsS("Catalogue","Price"); 
    priceCType = ConfigureAttr.getDTypeS("Catalogue","Price");
    priceAStr = ConfigureAttr.getDetAttrsS("CatPrice");  
    priceDfStr = ConfigureAttr.getDDefaultsS("Catalogue","Price");
    priceSlStr = ConfigureAttr.getDSelectionS("Catalogue","Price");
    priceNameVal = ConfigureAttr.getAttrData("Catalogue","Price");
  }

  JPanel product;
  JScrollPane order, stockHistory;
  boolean editable;
  ANumericField quantTotalF,quantMinF,quantMax;
  JComboBox atLocation,unitType;
  /**
   * Snapshot of the stock controls taken by setupData; the quantity strings are money-formatted
   * and spliced unquoted into the SQL in saveRecord.
   */
  String location=new String(),unitTp=new String(),quantity=new String(),quantityAvail="0",quantityMin="0",quantityMax="0";
  StockHistoryTableModel sHistoryTableModel; 
  protected String dbName=Utils.dbName;
  stockUNumberDetails stockUNumberDetails;
  stockNoteDetailsP stockNoteDetailsP;
  JPanel monthPanel;
  monthBalanceStockSoldTableModel monthBalanceStockSoldTableModel;
  stockCategoryDetailsP stockCategoryDetailsP;

  /**
   * Fields listed with initialisers and the assignments after super(...) take effect only once the
   * superclass constructor returns, so any overridden method it invokes still sees default values
   * such as editable false.
   */
  public PosCatalogueDetails(JFrame f,Object parent, String id,boolean editable){
    super("Inventory Details",parent,id,true);
    
    this.editable=editable;    
    init1();
    setMandatoryFields();
  }
 
  /**
   * registerNewItem marks a product being created from the POS screen: init1 then skips the
   * record-only tabs and theButtonPanel adds the report strip.
   */
  public PosCatalogueDetails(JFrame f,Object parent, String id,boolean editable,boolean registerNewItem ) {
    super("Inventory Details",parent,id,true);
    
    this.registerNewItem=registerNewItem;
    this.editable=editable;
    init1();
    setMandatoryFields();
  }
  
  /**
   * pPane is only used by saveRecord() to refresh the POS button pads after a new item is
   * registered.
   */
  public PosCatalogueDetails(JFrame f,Object parent, String id,boolean editable,boolean registerNewItem, PosPane pPane) {
    super("Inventory Details",parent,id,true);
    
    this.registerNewItem=registerNewItem;
    this.editable=editable;
    this.pPane=pPane;
    init1();
    setMandatoryFields();
  }
  
  /**
   * No record id: the window starts editable for a new product, and recordId is assigned on the
   * first save.
   */
  public PosCatalogueDetails(JFrame f,Object parent) {
    super("Inventoty Details",parent,true);
    editable=true;
    init1();
    setMandatoryFields();
  }

  /**
   * Builds the extended product arrays: copies every configured caption and attribute except the
   * trailing null, appends the three extra columns and a new null. Example: a product caption
   * array of 6 names plus null (length 7) yields 6 copies, 3 extras and a null, length 10.
   */
  static void createSaveConf() {
    Vector trCStr = new Vector();
    Vector trAStr = new Vector();
    
    for (int i=0; i<productCStr.length-1;i++) {
      trCStr.add(productCStr[i] );
    } 
    trCStr.add(PropNames.getS("bt_cost_tax_inclusive"));
    trCStr.add(PropNames.getS("bt_invoice_tax"));
    trCStr.add(PropNames.getS("bt_uom"));
    trCStr.add(null );  
    
    for (int i=0; i<productAStr.length-1;i++) {
      trAStr.add(productAStr[i] );
    } 
    trAStr.add("Cost_tax_inclusive");
    trAStr.add("Tax");
    trAStr.add("UOM");
    trAStr.add(null );  
    
    productCStrSave = (String[])trCStr.toArray(productCStrSave);
    productAStrSave = (String[])trAStr.toArray(productAStrSave);    
    // extra columns appended to the configured product attributes
    String[] name={"Cost_tax_inclusive","Tax","UOM"};
    String[] caption={PropNames.getS("bt_cost_tax_inclusive"),PropNames.getS("bt_invoice_tax"),PropNames.getS("bt_uom")};
    
    // Type codes and HIDDEN selections for the three appended columns; the same type array is
    // merged into the save arrays and registered in productNameVal, so the two stay in step.
    String[] type={"8","6","0"};
    String[] sl={"HIDDEN","HIDDEN","HIDDEN"};
    String[] slDf={"HIDDEN","HIDDEN","HIDDEN"};
    boolean nullTerminated=true;
    
    productCTypeSave = Utils.mergeStringArrays(productCType,type,nullTerminated);
    productDfStrSave = Utils.mergeStringArrays(productDfStr,sl,nullTerminated);
    productSlStrSave = Utils.mergeStringArrays(productSlStr,slDf,nullTerminated);
    
    // Registers the three extra attribute names with their captions and types in productNameVal,
    // which fillTheDataS later uses when filling the product form.
    ConfigureAttr.addAttrDataFormat(name,caption,type,productNameVal);
  } 

  /**
   * Indexes 1 and 3 of productCStrSave are the required captions; savePPressed checks the same
   * pair, and index 1 is also read as the product name elsewhere, so changing the configured order
   * shifts all of them.
   */
  void setMandatoryFields() {
    Vector names = new Vector();
    String[] namesS= { productCStrSave[1], productCStrSave[3] };    
    for (String entry : namesS) {
      names.add(entry);
    }
    setMandatoryFields(names,feildLHProduct);
  }
  
  /**
   * Points the base class at CatProduct after its own field initialisation.
   */
  @Override
  protected  void initFields() {
    super.initFields();
    sTableName = "CatProduct";
  }

  /**
   * The early return keeps the list from being loaded twice and from gaining a second "Central";
   * it must run before createLocationBox reads the list, or the location box starts empty.
   */
  public static void fillWarehouseList() {
    if (warehouseList.size()>0) { return; }
    String query="SELECT Warehouse_Name FROM StockWLocation ";

    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(query,warehouseList);
    warehouseList.add("Central");
  }
  
  /**
   * Adds the product summary tab wrapping the product form; the history, notes, configuration and
   * sales tabs need a stored record, so for a new product they are added later by savePressed
   * calling setupTabs.
   */
  private void init1(){
    initFileChooser();
    String titleS = PropNames.getS("bt_drop_image");  
    String productSummaryS = PropNames.getS("bt_product_summary");
    ((JTabbedPane)tabs).addTab(productSummaryS, null, buildImagesPanelDD(titleS, "Inventory", product)); 
    
    if (recordId!=null && recordId.length()>0 && !registerNewItem) {
      setDatesInterval();
      setupTabs();
    }
  }
  
  /**
   * Builds the dark button strip holding the print button and report-type selector; theButtonPanel
   * adds the save button to it when registering a new item.
   */
  protected JPanel theButtonPanel0(){
    captionL=new JLabel();
    JPanel buttonPanel=new JPanel();
    buttonPanel.setBackground(new Color(30,30,50));
    buttonPanel.setMinimumSize(new Dimension(500,30));
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    JButton report=new JButton();
    Utils.specifyButtonScaled(this,report,27,27,"ic_print.png","ci.gif","ci.gif",5);
    report.addActionListener(new java.awt.event.ActionListener() {
	public void actionPerformed(ActionEvent e) {
          reportPressed();
	}
      });
    // reportPressed reads this combo's selected index, so it must exist before the print button
    // can be pressed.
    reportType = createReportType();
    JPanel dummyPanel=new JPanel();
    dummyPanel.setBackground( new Color(70,70,90));                                                             
    dummyPanel.setBorder(BorderFactory.createRaisedBevelBorder());       
    dummyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    dummyPanel.add( report );
    dummyPanel.add(reportType);
    buttonPanel.add(dummyPanel);

    emailB=new JButton();
    Utils.specifyButtonScaled(this,emailB,27,27,"ic_mail.png","ci.gif","ci.gif",5);
    emailB.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        emailPressed();
      }
    });

    return buttonPanel;
  }
  
  /**
   * Item order matters: index 0 is the product summary and index 1 the bar-code label report, the
   * index reportPressed tests for.
   */
  public JComboBox createReportType() {
    reportType=new JComboBox();
    String summary=PropNames.getS("bt_product_summary");
    String barCodeLabels=PropNames.getS("br_bar_code_lables");
    reportType.addItem( summary);
    reportType.addItem( barCodeLabels);
    reportType.setBackground(new Color(30,30,50));
    reportType.setForeground(Color.WHITE);
    return reportType;
  }
  
  /**
   * Needs recordId set and the header components built by setupTheData, because it reads the
   * StockItem history for the id and then toggles quantTotalF, atLocation and unitType.
   */
  void setupTabs() {
    sHistoryTableModel= new StockHistoryTableModel(recordId);
    stockHistory = setupListPanel(sHistoryTableModel);
    stockHistory.setSize(getWidth()-10,40);
    stockHistory.setBackground(new Color(204,204,255));

    setupNote();

    stockNoteDetailsP = new stockNoteDetailsP(recordId,this);
    String changesHistoryS = PropNames.getS("bt_report_changes_history_l");  
    ((JTabbedPane)tabs).addTab(changesHistoryS, stockHistory);
     
    new configDetails(tabs,recordId);
   
    monthBalanceStockSoldTableModel= new monthBalanceStockSoldTableModel(recordId);
    monthBalInfoL = setupListPanelA(monthBalanceStockSoldTableModel);
    
    monthPanel= setMonthBalPanel();
    String soldByMonthS = PropNames.getS("bt_sold_by_month");  
    ((JTabbedPane)tabs).addTab(soldByMonthS, monthPanel);

    // When not editable the quantity and combos are locked and the comment and modified-by
    // controls are hidden, so no history comment can be entered.
    quantTotalF.setEditable(editable);
    atLocation.setEditable(editable);
    unitType.setEditable(editable);
    
    commentField.setVisible( editable);
    commentLabel.setVisible( editable);
    changedByField.setVisible( editable);
    changedByLabel.setVisible( editable);
  }

  /**
   * Covers the current month: day 1, then plus one month minus one day lands on the month's last
   * day, which handles 28-, 30- and 31-day months alike.
   */
  void setDatesInterval


   () {
    Calendar cal=Calendar.getInstance();
    cal.set(Calendar.DAY_OF_MONTH,1);
    startDate=cal.getTime();
    cal.add(Calendar.MONTH,1);
    cal.add(Calendar.DAY_OF_YEAR,-1);
    endDate=cal.getTime();
  }

  /**
   * Rebuilds the period model, its bar chart and its table pane for startDate..endDate and
   * interval; callers must take the old chart and table out of their panels before calling,
   * because the fields are overwritten.
   */
  void setLineChartPane() {
    monthBalanceStockSoldTableModel= new monthBalanceStockSoldTableModel(recordId,startDate,endDate,interval);                                                          
    Color barColor=new Color(40,90,40);
    barChartPane=new barChartPane( PropNames.getS("bt_amount_sold"),"",monthBalanceStockSoldTableModel.getDtaList());
    monthBalInfoL = setupListPanelA(monthBalanceStockSoldTableModel);
  }

  /**
   * Lays out the chart in the centre and the DatesPanel above the table on the right; the
   * DatesPanel triggers runUpdate when its interval changes.
   */
  JPanel setMonthBalPanel() {
    setLineChartPane();

    monthPanel=new JPanel(new BorderLayout());
    dp = new DatesPanel(this, 1);
    dp.setBackgroundColor(new Color(30,30,80));

    rightMonthPanel=new JPanel(new BorderLayout());
    rightMonthPanel.add(dp,"North");
    rightMonthPanel.add(monthBalInfoL,"Center");

    monthPanel.add(rightMonthPanel,"East");
    monthPanel.add(barChartPane,"Center");

    return monthPanel;
  }

  /**
   * Called when the DatesPanel changes; returns early while dp is still null, which is the case
   * until the sales tab has been built.
   */
  @Override
  public void runUpdate() {
    if (dp==null) return;
    int intervalT=dp.getInterval();
    Calendar cal=Calendar.getInstance();
    // The old components are removed before setLineChartPane replaces the fields; afterwards the
    // old references would be lost and the stale chart would stay on screen.
    monthPanel.remove(barChartPane);
    rightMonthPanel.remove(monthBalInfoL);
    // Interval code 3 selects the current week: day-of-week 1 (Calendar.SUNDAY) in this week, then
    // plus one week minus one day gives the week's seventh day; the model gets interval 7.
    if (intervalT==3) {
      cal.set(Calendar.DAY_OF_WEEK,1);
      startDate=cal.getTime();
      cal.add(Calendar.WEEK_OF_YEAR,1);
      cal.add(Calendar.DAY_OF_YEAR,-1);
      endDate=cal.getTime();
      interval=7;
    } else if (intervalT==1) {
      // Interval code 1 selects the year: day 1 of the year, plus one year then minus one month
      // lands on the first day of this year's last month; the model gets interval 1.
      cal.set(Calendar.DAY_OF_YEAR,1);
      startDate=cal.getTime();

      cal.add(Calendar.YEAR,1);
      cal.add(Calendar.MONTH,-1);
      endDate=cal.getTime();
      interval=1;
    } else if (intervalT==2) {
      // Interval code 2 selects the current month, as setDatesInterval does, with model interval
      // 6; any other code keeps the previous dates and interval but still rebuilds the chart.
      cal.set(Calendar.DAY_OF_MONTH,1);
      startDate=cal.getTime();

      cal.add(Calendar.MONTH,1);
      cal.add(Calendar.DAY_OF_YEAR,-1);
      endDate=cal.getTime();
      interval=6;
    }
    SimpleDateFormat df=Utils.simpleDateFormat;
    setLineChartPane();
    
    monthPanel.add(barChartPane,"Center");
    rightMonthPanel.add(monthBalInfoL,"Center");
    repaint();
  }

  /**
   * setupTheData must run first because createLeftVertical places quantTotalF and quantMinF, which
   * it creates.
   */
  protected JPanel theHeadPanel(){
    setupTheData();

    JPanel thePanel=new JPanel(new BorderLayout());
    JPanel headPanel=theHeadPanelMain(null,null);

    thePanel.add(headPanel,"Center");
    return thePanel;
  }
  
  protected JPanel theHeadPanelMain(Image image, Color color) {
    JPanel headPanel = new JPanel(new BorderLayout());
    headPanel.setBackground(Color.white);

    headPanel.add(createLeftVertical(),"Center");
    return headPanel; 
  }

  /**
   * FlowLayout places the total box, a wide blank label as a spacer, then the minimum box, left to
   * right with 20-pixel margins.
   */
  JPanel createLeftVertical() {
    JPanel panel=new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel.setBackground(Color.white);
    panel.setBorder(new EmptyBorder(20,20,20,20));
    
    String quantityTotalS=PropNames.getS("bt_stock_quantity_total");
    String quantityMinS=PropNames.getS("bt_stock_quantity_min");
    String quantityMaxS=PropNames.getS("bt_stock_quantity_max");
    String qantittySupplierS=PropNames.getS("bt_stock_supplier");
    
    panel.add(GraphDetails.createTitledBox(quantityTotalS,160,50, quantTotalF));
    panel.add(new JLabel("                                                "));
    panel.add(GraphDetails.createTitledBox( quantityMinS ,120,50, quantMinF));
    
    return panel;  
  }

  /**
   * Only "CatProductGroup" and "Customer" build a list; any other selection returns null. The
   * customer list is also kept in customerList so dispose can close it.
   */
  protected TheList initListFrame(String selection,JFieldBtPanelI parentA) {
    String sql="SELECT * FROM "+ selection;
    TheList list=null;
    if (selection.equals("CatProductGroup")) {
      list = (TheList) new catalogueGroupListA(selection, desktop, parentA, sql, parentA);
    } else if (selection.equals("Customer")) {
      list = (TheList) new customerListA(selection, desktop, parentA, 0, parentA);
      if (list!=null && desktop!=null) desktop.add(list,MainPane.DOCLAYER);
      customerList=list;
      return list;
    }
    if (list!=null && desktop!=null) desktop.add(list,MainPane.DOCLAYER);    
    return list;
  }
  
  /**
   * Lists the StockFiles attachments stored under this product's record id.
   */
  public JPanel creteInventoryNote() {
    FilePanel filePanel = new FilePanel();
    filePanel.buttonPanel.setBackground( new Color(30,30,50)); 
    filePanel.initRecords("StockFiles",recordId);
    return filePanel;
   }

  
  /**
   * Writes every product that has a StockItem row (the WHERE clause joins the two tables) as a CSV
   * section: a TABLENAME line, the nine captions, then one formatted row per product.
   */
  public static File getStockCSVString(File file, String tablename) {
    boolean newFile = true;
    String filename=Utils.reportPath+"attachment.csv";
    // A null file starts a new attachment.csv in the report path; a given file gets the new
    // section appended, so several tables can share one file.
    if (file != null) {
      newFile = false;
      filename = file.getAbsolutePath();
    }
    Vector captions = new Vector();
    Vector data = new Vector();

    String[] captionsS={"Product Number","Product Name","Price","Product Description","Bar Code","Manufacturer Code","Cost", "Quantity Total", "Quantity Min"};
    for (int i=0;i<captionsS.length;i++) {
      captions.add(captionsS[i]);
    }
    // Column order in the SELECT must match captionsS and the nine element indexes read below.
    String query="SELECT p.Product_Number, p.Product_Name, p.Price, p.Product_Description, p.Bar_Code, p.Manufacturer_Code,  p.Cost, s.Quantity_Total, s.Quantity_Min  FROM CatProduct p, StockItem s WHERE p.Product_Number=s.Product_ID";
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSetV(query,data);

    File accountsF = new File(filename);
    Vector<String> tablenameV = new Vector();
    tablenameV.add("TABLENAME: "+tablename);
    if (newFile)
      Utils.createCSVFile(accountsF, tablenameV);
    else
      Utils.appendToCSVFile(accountsF, tablenameV);
    Utils.appendToCSVFile(accountsF, captions);

    // Each row is passed through formatCSV column by column, indexes 0 to 8, in the caption order.
    for (int i = 0; i < data.size(); i++) {
      Vector item=(Vector)data.elementAt(i);
      Vector newItem= new Vector();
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
   * Returns false only when both ids are null; otherwise true, whether or not a row was found.
   * Keys are seeded with empty strings, so a caller reading CUSTOMER_NAME gets that empty string
   * if the select leaves it untouched.
   */
  protected boolean downloadTheCustomerData(String id) {
    if (recordId==null && id==null) { return false; }
    dtaHCustomer=new Hashtable();
    if (recordId!=null) {
      dtaHCustomer.put("Product_ID",recordId);
    }
    dtaHCustomer.put("CUSTOMER_ID",new String());
    dtaHCustomer.put("CUSTOMER_NAME",new String());
    String sql;
    // With no id the supplier is found through the StockSupplier link for this product; a given id
    // loads that customer directly, which is the picker's callback path.
    if (id==null && recordId!=null) {
      sql=" SELECT c.* FROM StockSupplier s, OrdCustomer c WHERE s.Product_ID='"+sqlText(recordId)+"'"+" AND s.CUSTOMER_ID=c.CUSTOMER_ID";
    } else if (id!=null) {
      sql=" SELECT * FROM OrdCustomer  WHERE CUSTOMER_ID='"+sqlText(id)+"'";
    } else return false;
    UseDB.getInstance(dbName);
    UseDB.selectUnique(sql,dtaHCustomer);
    return true;
  }

  
  /**
   * Both note forms are filled from the same data map, so they show the same values after this
   * call.
   */
  void setupNoteDataS() {
    fillTheDataS(feildLHSStockNote,dtaHSStockNote,stockNoteNameVal);
    fillTheDataS(feildLHSStockNoteDetails,dtaHSStockNote,stockNoteNameVal);
  }
  
  /**
   * initNote must run first because setupListEmbedPanel places the forms and button panels it
   * creates; the view then starts showing the list with its list buttons.
   */
  void setupNote(){
    initNote();
    setupNoteDataS();
    String sql="SELECT * FROM StockNotes WHERE Product_ID='"+sqlText(recordId)+"'";
    theNotePanel=new TheListPane(new stockNoteTableModel(sql)){
	@Override
	public void runChildCommand(String in, String name){
	  // Row text arrives as "id#..."; the part before the first '#' is the note's Record_ID, used
	  // later by displayDetails, save and delete.
	  String[] id = in.split("#");
	  entryId = id[0];
	  PosCatalogueDetails.this.displayDetails("Note");
	}
      }; 
    theNotePanel.setupColumn0Width();
     stockNoteL= setupListEmbedPanel(theNotePanel, stockNoteDetails, stockNote,noteListButtonPanel,noteDetailButtonPanel,"Note");
    theNotePanel.setVisible(true);
    noteListButtonPanel.setVisible(true);
    noteDetailButtonPanel.setVisible(false);
  }
  /**
   * Two forms from one configuration: stockNote for a new entry (panel name "StockNote") and
   * stockNoteDetails for an existing one ("Note"); the name selects the insert or update branch in
   * savePPressed.
   */
  void initNote(){
    feildLHSStockNote = new Hashtable(stockNoteCStr.length);
    dtaHSStockNote = new Hashtable(stockNoteAStr.length); 	
    feildLHSStockNoteDetails= new Hashtable(stockNoteCStr.length); 	

    stockNote  = setupAPanel(stockNoteCStr,  stockNoteTypeInt, feildLHSStockNote, stockNoteSlStr,  stockNoteDfStr, "StockNote",true);  
    stockNoteDetails  = setupAPanel(stockNoteCStr,  stockNoteTypeInt, feildLHSStockNoteDetails, stockNoteSlStr,  stockNoteDfStr, "Note",true);
    noteListButtonPanel = theListButtonPanel("Note");
    noteDetailButtonPanel= thePanelButtonPanel ("Note",true);
    Utils.initDataSet(stockNoteAStr,dtaHSStockNote);    
  }

  /**
   * Builds a first-letter filter from the product name: "widget" becomes "W" and then
   * UPPER(c.Product_Name) LIKE 'W%'. Only names longer than one character become a clause; shorter
   * text is passed on as read.
   */
  @Override
  protected void refreshList() {
    if (this.theParent == null) { return; }
    String name = new String();
    if (feildLHProduct.get(productCStrSave[1])!=null) {    
      name = ((JTextField)feildLHProduct.get(productCStrSave[1])).getText();
      if (name!=null && name.length()>1) {
        name = name.substring(0,1); name=name.toUpperCase();
        name = "UPPER(c.Product_Name) LIKE '"+sqlText(name)+"%'";
      }
    }
    // The check on the anonymous "PosSetupPane$1$2" class must stay before the broader
    // "PosSetupPane" match, which casts to StockCPane; indexOf > 0 works because full class names
    // carry a package prefix.
    if (theParent.getClass().getName().indexOf("PosSetupPane$1$2") >0) {
      ((TheList)theParent).refreshTheList(name);
    } else if (theParent.getClass().getName().indexOf("PosSetupPane") >0) {
      StockCPane pane =((StockCPane)theParent);
      pane.docList.refreshTheList(name);    
    } else if (theParent.getClass().getName().indexOf("List") >0 && theParent instanceof TheList) {
      ((TheList)theParent).refreshTheList(name);
    }
  }
  
  /**
   * Aborts before any write when a required product field is empty; the panel name then selects
   * what is written: product attributes, a new or existing note, or a new or existing category.
   */
  @Override
  protected void savePPressed(String panelName) {
    Vector names = new Vector();
    String[] namesS= { productCStrSave[1], productCStrSave[3] };    
    for (String entry : namesS) {
      names.add(entry);
    }

    if (!checkMandatoryFields(names,feildLHProduct)) { return; }
    
    String sqlWhere=new String();
    // The "Product" branch writes with the unextended productAStr and productCStr, so the three
    // hidden extra columns are written only by the new-record insert in savePressed.
    if (panelName.equals("Product") && recordId!=null) {
      sqlWhere=" WHERE Product_Number='"+sqlText(recordId)+"' ";
      ConfigureAttr.writeTextFToDB("CatProduct",productAStr,productCStr,feildLHProduct,sqlWhere,recordId,true,false);
      // Caption index 5 is the category picker; a non-empty value also writes a CatProductGroupX
      // row linking this product to that group, keyed on both values.
      String category = ((JFieldBtPanelI)feildLHProduct.get(productCStrSave[5])).getText();
      if (category != null && category.length()>0 ) {
        sqlWhere=" WHERE Product_Number='"+sqlText(recordId)+"' AND " +"Product_Group='"+sqlText(category)+"'";
        String[] attrStr = {"Product_Group","Product_Number"};
        Hashtable dta = new Hashtable();
        dta.put("Product_Number",new String(recordId));
        dta.put("Product_Group",new String(category));
        ConfigureAttr.writeTextFToDB("CatProductGroupX",attrStr,dta,sqlWhere);
      }  
      refreshList(); 
    }
    // "StockNote" writes the new-entry form with no WHERE clause; "Note" writes the detail form
    // filtered by the Record_ID of the selected row.
    if (panelName.equals("StockNote")) {
      ConfigureAttr.
      writeTextUToDB("StockNotes",stockNoteAStr,stockNoteCStr,feildLHSStockNote,"",recordId,recordId,false,true);
    } else if (panelName.equals("Note")) {
      sqlWhere=" WHERE Record_ID="+theNotePanel.entryId+" ";
      ConfigureAttr.writeTextUToDB("StockNotes",stockNoteAStr,stockNoteCStr,feildLHSStockNoteDetails,sqlWhere,recordId,theNotePanel.entryId,true,false);
    } else if (panelName.equals("StockCategory")) {
      ConfigureAttr.
      writeTextUToDB("StockCategory",stockCategoryAStr,stockCategoryCStr,feildLHSStockCategory,"",recordId,recordId,false,true);
    } else if (panelName.equals("Category")) {
      sqlWhere=" WHERE Record_ID='"+sqlText(theCategoryPanel.entryId)+"' ";
      ConfigureAttr.writeTextUToDB("StockCategory",stockCategoryAStr,stockCategoryCStr,feildLHSStockCategoryDetails,sqlWhere,recordId,theCategoryPanel.entryId,true,false);
    } 
    // For "Product" neither call matches a branch, so only the note and category views are
    // refreshed and switched back to their lists.
    refreshTheLists(panelName);
    showTheList(panelName);
  }

  /**
   * Empty overrides required by the base class; the String overload of displayDetails does the
   * work for this window.
   */
  protected void displayDetails(TheDetailsPane doc) {
  }
  public void displayDetails(TheDetails doc) {
  }
  protected TheDetails getTheDetails(int selectedRow) {
    return null;
  }


  /**
   * theParent must be non-null, as its class name is read. Order matters: maps first, then the
   * form, then the tax combos (which need the form's fields), then empty data sets, then the
   * download and the push into the fields.
   */
  protected void init(){
    String[] headerStr = { "Product ID", "Location", "Unit Type", "Quantity Total", "Quantity Available","Quantity Min", "Quantity Max", null };
    if (theParent.getClass().getName().equals("venice.view.stock.stockList")) {
    } else if (theParent.getClass().getName().equals("venice.view.stock.stockAlertsList")) {
    }
    
    feildLHProduct = new Hashtable(productAStrSave.length);
    feildLHPrice = new Hashtable(priceAStr.length); 	

    dtaHProduct = new Hashtable(productAStr.length);
    dtaHPrice = new Hashtable(priceAStr.length); 	
    
    dtaHHeader = new Hashtable(headerStr.length);
    // The form uses the extended *Save arrays, so it includes the hidden tax and unit columns that
    // refineFieldPresentation looks up by caption.
    product  = setupAPanel(productCStrSave,  productCTypeSave, feildLHProduct, productSlStrSave,  productDfStrSave, null,false);  
    refineFieldPresentation();
    Utils.initDataSet(productAStrSave,dtaHProduct);    
    Utils.initDataSet(priceAStr,dtaHPrice);    
    Utils.initDataSet(headerStr,dtaHHeader);    

    downloadTheData(recordId);
    fillTheDataS(feildLHProduct,dtaHProduct,productNameVal);	
    fillTheDataS(feildLHPrice,dtaHPrice,priceNameVal);	
  }
  
  /**
   * The casts assume setupAPanel built combo boxes for the two captions appended by
   * createSaveConf.
   */
  void refineFieldPresentation() {
    JComboBox ttb = ((JComboBox)feildLHProduct.get(PropNames.getS("bt_invoice_tax")));
    ttb = createTaxTypeB(ttb);
    final JComboBox ttbF=ttb;  
    // Tax inclusion starts as "NO", and the listener re-runs setTaxVisible on every change; the
    // direct call afterwards applies the initial hidden state.
    final JComboBox ttp = ((JComboBox)feildLHProduct.get(PropNames.getS("bt_cost_tax_inclusive")));
    
    ttp.setSelectedItem("NO");
    ttp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        setTaxVisible(ttp, ttbF);
      }
    });
    setTaxVisible(ttp, ttbF);
  }
  
  /**
   * Adds every tax name from the tax table and preselects the default one; items are added to
   * whatever the combo already holds.
   */
  JComboBox createTaxTypeB(JComboBox taxB) {
    Vector<String> vals = TaxTableModel.downloadTaxNames();
    for (String entry : vals) {
      taxB.addItem(entry);
    }
    String taxName=TaxTableModel.getDefaultTaxName();
    taxB.setSelectedItem(taxName);
    return taxB;
  }
  
  /**
   * The label is found under the attribute name "Tax" in labelPanelH and may be absent; both
   * controls show only when the selection is "YES" in any letter case.
   */
  void setTaxVisible(JComboBox ttp, JComboBox ttbF) {
    JLabel label = (JLabel) labelPanelH.get("Tax");
    String val = ttp.getSelectedItem().toString();
    if (val.equalsIgnoreCase("YES")) {
      if (label!=null)label.setVisible(true);
      ttbF.setVisible(true);
    } else {
      ttbF.setVisible(false);
      if (label!=null)label.setVisible(false);
    }
  }
  
   //utilities
  public static String getStockId( String productID ) {
    // Finds the product whose Bar_Code equals the argument and returns its Product_Number; the
    // seeded empty string is what comes back if the select leaves it untouched.
    Hashtable output = new Hashtable();
    output.put("Product_Number",new String());    
    String query= "SELECT Product_Number FROM CatProduct  WHERE Bar_Code='"+sqlText(productID)+"'";
    UseDB.getInstance(Utils.dbName);
    UseDB.selectUnique(query,output);
    return (String) output.get("Product_Number");    
  }

  /**
   * Loads the StockItem row into dtaHHeader and the CatProduct and CatPrice rows keyed by
   * Product_Number into their maps; init calls it before filling the fields.
   */
  protected void downloadTheData (String StockId){
    String query= "SELECT * FROM StockItem WHERE Product_ID='"+sqlText(StockId)+"' ";
    UseDB.getInstance(dbName);
    UseDB.selectUnique(query,dtaHHeader);
    downloadUniqueRecord("Product_Number", StockId,"CatProduct" ,dtaHProduct);  
    downloadUniqueRecord("Product_Number", StockId,"CatPrice" ,dtaHPrice);  
  }

  /**
   * Clears dtaHHeader first so values from an earlier load do not survive a select that fills
   * nothing, then reloads only the StockItem row.
   */
  protected void downloadTheData (String StockId, String location){
    Utils.resetDataSet(dtaHHeader);
    String query= "SELECT * FROM StockItem WHERE Product_ID='"+sqlText(StockId)+"' ";
    UseDB.getInstance(dbName);
    UseDB.selectUnique(query,dtaHHeader);
  }
   
  /**
   * Null arguments get new components; the field is read-only and registered in textLabel under
   * its label text, and LabeledPairLayout pairs the "label" and "field" constraints.
   */
  protected void setupTextLabel(JPanel p , JLabel labelField, ATextField textField, String labelText, String fieldText, Hashtable textLabel) {
    if (labelField==null) labelField = new JLabel("", JLabel.RIGHT);
    labelField.setText(labelText);
    if (textField==null) textField = new ATextField(20);
    textField.setText( fieldText);
    textField.setEditable(false);
    textLabel.put(labelText,textField);
    p.add(labelField, "label");
    p.add(textField, "field");
  }

  protected void fillTheData(Hashtable textLabel, Hashtable data) {
    Vector valuesV =  new Vector(textLabel.values());
    // Relies on values() and keySet() of the unchanged table listing entries in the same order, so
    // index i pairs a caption with its field.
    Vector keysV =  new Vector(textLabel.keySet());
    for (int i=0;i<valuesV.size();i++){
      ATextField fl = (ATextField)  valuesV.elementAt(i);
      String tmp=(String) keysV.elementAt(i);
      // Captions map to column names by replacing spaces: "Quantity Total" reads the value stored
      // under "Quantity_Total".
      String keyStr=tmp.replace(' ','_');
      fl.setText((String) data.get(keyStr));
    }
  }
  /**
   * Names with no registered field are ignored.
   */
  protected void setTheData(Hashtable textLabel, String name, String value) {
    ATextField fl;
    if ((fl = (ATextField) textLabel.get(name)) != null) {
      fl.setText(value);
    }
  }
  /**
   * Adds one read-only pair per vector element, using each element's toString() as the label.
   */
  protected JScrollPane setupPanel(Vector labels, Hashtable textLabel){
    JPanel p = new JPanel();
    p.setLayout(new LabeledPairLayout()); 
    for(int i=0;i<labels.size();i++) {
      setupTextLabel(p,null, null, labels.elementAt(i).toString(), "", textLabel);
    }
    JScrollPane ret = new JScrollPane(p, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    return ret;
  }
  
  protected JScrollPane setupPanel (String[] labels,Hashtable textLabel){
    JPanel p = new JPanel();
    p.setLayout(new LabeledPairLayout()); 
    // Stops at the first null, so the array must be null-terminated like the configuration arrays;
    // one without a null runs off its end.
    for(int i=0;labels[i]!=null;i++) {
      setupTextLabel(p,null, null, labels[i], "", textLabel);
    }
    JScrollPane ret =new JScrollPane(p, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    return ret;
  }

  /**
   * With a record id while registering a new item, the save button joins the report strip;
   * otherwise the strip holds only the save button. Both save through saveRecord().
   */
  protected JPanel theButtonPanel(){
     JPanel buttonPanel;
     if (recordId!=null && registerNewItem ) {
       buttonPanel = theButtonPanel0();
       JButton ok=new JButton();
       Utils.specifyButtonScaled(this,ok,27,27,"ic_save.png","ci.gif","ci.gif",5);
       Utils.specifyBtn(this, ok, saveS); 
       ok.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
             saveRecord();
           }
         });
       buttonPanel.add(ok);
     } else {
       buttonPanel=new JPanel();
       buttonPanel.setBackground(new Color(30,30,50));
       buttonPanel.setMinimumSize(new Dimension(500,30));
       buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
       JButton ok=new JButton();
       Utils.specifyButtonScaled(this,ok,27,27,"ic_save.png","ci.gif","ci.gif",5);
       ok.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
             saveRecord();
           }
         });
    
       buttonPanel.add(ok);
     }
     return buttonPanel;   
   } 
  
  /**
   * Order matters: savePressed assigns recordId and inserts a new product, so the following
   * savePPressed("Product") also takes its recordId branch for a brand-new item.
   */
  void saveRecord() {
    savePressed();
    savePPressed("Product");   
    // Pads are refreshed only on the registering save; clearing the flag keeps later saves in this
    // window from refreshing them again.
    if (pPane!=null && registerNewItem)pPane.refreshTheButtonPads();
    registerNewItem=false;
  }
  
  /**
   * Math.random() lies in [0,1), so the result is 0 to 999999 as decimal text; for example 0.4271
   * gives "427100".
   */
  public static String generateRecordId() {
    int rand=(int)(Math.random()*1000000);
    return Integer.toString(rand);
  }

  /**
   * Doubles single quotes so the value can sit inside a quoted SQL literal, e.g. it's becomes
   * it''s; null comes back as null and prints as "null" when concatenated.
   */
  private static String sqlText(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * A null recordId means a first save: the id comes from the field at caption index 0, or a
   * random one when that is empty, then the product row, its group link and the record tabs are
   * created.
   */
  public void savePressed() {
    String let = "";
    String costS=((JTextField)feildLHProduct.get(productCStrSave[4])).getText();
    String amountS=quantTotalF.getText();
    if (recordId==null) {
      addNewRecord=true;
      recordId = ((JTextField)feildLHProduct.get(productCStrSave[0])).getText();
      if (recordId==null || recordId.length()==0) {
        recordId=generateRecordId();
      }
      String sqlWhere=" WHERE Product_Number='"+sqlText(recordId)+"' ";
      // This insert uses the extended save arrays, so the hidden tax and unit columns are written
      // with the new product.
      ConfigureAttr.writeTextFToDB("CatProduct",productAStrSave,productCStrSave,feildLHProduct,sqlWhere,recordId,true,false);
      String refId=PropNames.getS("bt_inventory_registered");
      String ref=PropNames.getS("bt_report_inventory"); 
      if (ref.length()>3) ref=ref.substring(0,3);
      ref=ref+": "+recordId;
      SimpleDateFormat df=Utils.simpleDateFormat;
      String category = ((JFieldBtPanelI)feildLHProduct.get(productCStrSave[5])).getText();
      if (category != null && category.length()>0 ) {
        sqlWhere=" WHERE Product_Number='"+sqlText(recordId)+"' AND " +"Product_Group='"+sqlText(category)+"'";
        String[] attrStr = {"Product_Group","Product_Number"};
        Hashtable dta = new Hashtable();
        dta.put("Product_Number",new String(recordId));
        dta.put("Product_Group",new String(category));
        ConfigureAttr.writeTextFToDB("CatProductGroupX",attrStr,dta,sqlWhere);
      }  
      // The history, notes and sales tabs could not exist before an id was assigned, so they are
      // added here.
      setupTabs();
    }    
    
    String name   = ((JTextField)feildLHProduct.get(productCStrSave[1])).getText();
    // The upper-cased first letter of the name is passed to the parent list's refresh; an empty
    // name passes "".
    if (name!=null && name.length()>0 )  let=name.substring(0,1).toUpperCase();
    
    // setupData must run before saveRecord(amountS,costS) because that method reads the quantity,
    // location and unit strings it sets.
    setupData();
    saveRecord(amountS,costS);
    
    if (theParent!=null) {
      if (theParent  instanceof PosInventoryList) {
        TheList  list = (PosInventoryList) theParent;
        list.refreshTheList(let,"");
      } else if (theParent instanceof  StockCPane) {
        TheList list= ((StockCPane)theParent).docList;
        list.refreshTheList(let,"");
      }
    }
  }
  
  /**
   * Copies combo selections and numeric field values into the string fields; quantities pass
   * through showMoney so they can be spliced into SQL as numbers.
   */
  @Override
  protected void setupData() {
    super.setupData();
    location= (String)atLocation.getSelectedItem();
    unitTp = (String)unitType.getSelectedItem();
    quantity = NumberUtils.showMoney(quantTotalF.getValue().doubleValue());
    quantityMin = NumberUtils.showMoney(quantMinF.getValue().doubleValue());
    quantityMax = NumberUtils.showMoney(quantMax.getValue().doubleValue());
  }
  /**
   * Inserts a stock row only when the product has none: empty unit type, location "Central" and
   * four zero quantities, in the same positional order as saveRecord uses; it returns true in
   * every case.
   */
  public static boolean saveNewRecord(String recordId) {
    boolean ret = true;
    String query = "SELECT * FROM StockItem WHERE Product_ID='"+sqlText(recordId)+"'";
    UseDB.getInstance(Utils.dbName);

    boolean isInDB = UseDB.selectSet(query, new Vector());
    if (!isInDB) {
      query = "INSERT INTO StockItem VALUES ( '"+sqlText(recordId)+"', '"+"', '"+"Central', "+"0, "+"0, "+"0, "+"0"+" )";
     }
    UseDB.getInstance(Utils.dbName);
    UseDB.updateUnique(query, null);
    return ret;
  }
  /**
   * Old values come from dtaHHeader as last downloaded, not from a fresh read; ret is never
   * changed, so the result is always true.
   */
  boolean saveRecord(String amountS,String costS) {
    boolean ret = true;
    String changeType =new String(),quantityChange=new String(),quantityAvail=new String(),lication="Central";
    String query = "SELECT * FROM StockItem WHERE Product_ID='"+sqlText(recordId)+"' ";
    UseDB.getInstance(Utils.dbName);
    boolean isInDB = UseDB.selectSet(query, new Vector());
    if (!isInDB) {
      // A new stock row sets both total and available to the entered quantity, and the full
      // quantity is recorded as "New Stock".
      query = "INSERT INTO StockItem VALUES ( '"+sqlText(recordId)+"', '"+sqlText(unitTp)+"', '"+sqlText(location)+"', "+quantity+", "+quantity+", "+quantityMin+", "+quantityMax+" )";
      changeType = "New Stock";
      quantityChange = quantity;
    } else {
      String quantityT=(String)dtaHHeader.get("Quantity_Total");
      String quantityA=(String)dtaHHeader.get("Quantity_Available");
      if (quantityT==null || quantityT.length()==0) quantityT="0";
      if (quantityA==null || quantityA.length()==0) quantityA="0";
      // The change is new total minus old total, added to the available amount. Example: old total
      // 10, available 7, new total 15 gives change 5 and available 12; new total 8 gives change -2
      // and available 5.
      double quantityChangeF =  (NumberUtils.stringToMoney(quantity) - NumberUtils.stringToMoney(quantityT));      
      double newQuantityAvail = ( NumberUtils.stringToMoney(quantityA) + quantityChangeF);
      quantityAvail = NumberUtils.showMoney(newQuantityAvail);
      quantityChange = NumberUtils.showMoney(quantityChangeF); 
      // A negative change is written into the history in parentheses, e.g. -3 is shown as
      // "(3.00)"-style text from showAbsMoney, not with a minus sign.
      if (quantityChangeF<0) quantityChange="("+NumberUtils.showAbsMoney(quantityChangeF)+")";
      query = "UPDATE StockItem SET Quantity_Total="+quantity+", Quantity_Available="+quantityAvail+", Quantity_Min="+quantityMin+", Quantity_Max="+quantityMax+" , Unit_Type='"+sqlText(unitTp)+"' "+" WHERE Product_ID='"+sqlText(recordId)+"' ";
      changeType = PropNames.getS("bt_supply_upgrade");
    }
    UseDB.getInstance(Utils.dbName);
    UseDB.updateUnique(query,null);
    // Every save writes one history row carrying the change, the comment and the modified-by text,
    // then re-filters the parent list.
    StockHistoryTableModel.insertTheRecord(recordId, changeType, "", null, quantityChange, commentStr, changedByStr, location);    
   refreshList();
    return ret;
  }

  /**
   * Subtracts quantity from Quantity_Total and writes only when a total exists and the result is
   * not negative. Example: total 10 and quantity 3 writes 7; quantity 12 gives -2 and nothing is
   * written. A negative quantity adds stock: -4 turns 10 into 14.
   */
  public static boolean updateStockQuanity(String orderId,double quantity, boolean isAvail, String recordId, String location ){
    boolean ret = false;
    String quantityS,quantityChange=NumberUtils.showMoney(quantity);
    Hashtable data = new Hashtable();
    boolean proc=false;
    double quantF=0.0;
    data.put("Quantity_Total",new String());
    String stockString="Quantity_Total";
    String changeType= isAvail?"Assigned to Order":"Dispatched";
    
    String query= "SELECT Quantity_Total  FROM StockItem WHERE Product_ID='"+sqlText(recordId)+"' ";
    UseDB.getInstance(Utils.dbName);
    UseDB.selectUnique(query,data);
    // An empty Quantity_Total means no stock row was found; proc stays false and nothing is
    // written.
    if (((String)data.get("Quantity_Total")).length()>0) {
      quantityS=(String)data.get("Quantity_Total");
      quantF=NumberUtils.stringToMoney(quantityS)-quantity;     
      proc= quantF>=0.0;
    }
    String quantityTotal=NumberUtils.showMoney(quantF);

    if(proc){
      query= "UPDATE StockItem SET Quantity_Total="+quantityTotal +" WHERE Product_ID='"+sqlText(recordId)+"' ";
      UseDB.getInstance(Utils.dbName);
      UseDB.updateUnique(query,null);
      // History is written only for dispatches (isAvail false): a positive quantity appears in
      // parentheses, a negative one as a positive "Stock Purchased" amount, and zero unchanged.
      if (!isAvail) {       
        if (quantity>0) quantityChange="("+quantityChange+")";
        else if (quantity<0) {
          quantityChange=NumberUtils.showMoney(-1.0*quantity);
          changeType="Stock Purchased"; 
        }
  
        String orderDelDate=OrderTableModel.getOrderDeliveryDate(orderId);
        StockHistoryTableModel.insertTheRecord(recordId, changeType, orderId,orderDelDate, quantityChange, "Order Fulfillment",SetupPrefs.userName,location);
      }
    }
    // Stock on hand is recalculated even when nothing was written; the method always returns
    // false.
    AccountingUtils1.setStockOnHand();    

    return ret;
  }
  
  /**
   * Works on any table with Product_ID plus the given key column; keyName is spliced in as a
   * column name, so it must be a column name, not user text. isAvail picks which column is read
   * and written.
   */
  public static boolean updateStockQuanity(String tableName, String orderId,double quantity, boolean isAvail, String recordId, String keyName, String keyValue, String location){
    boolean ret = false;
    NumberUtils.showMoney(quantity);    
    String quantityAvail=new String();
    Hashtable data = new Hashtable();
    boolean proc=false;
    double quantF=0.0,quantityAvailF=0.0;
    String quantityS;
    String andStr="";    
    data.put("Quantity_Available",new String());
    data.put("Quantity_Total",new String());
    String stockString=isAvail?"Quantity_Available":"Quantity_Total";
    String changeType=isAvail?"Assigned to Order":"Dispatched";
    
    String query= "SELECT Quantity_Total, Quantity_Available  FROM "+tableName+" WHERE Product_ID='"+sqlText(recordId)+"' AND "+ keyName +"='"+sqlText(keyValue)+"' ";
    UseDB.getInstance(Utils.dbName);
    UseDB.selectUnique(query,data);
    
    if (((String)data.get("Quantity_Total")).length()>0) {
      String quantityT=(String)data.get("Quantity_Total");
      String quantityA=(String)data.get("Quantity_Available");
      quantityAvailF=NumberUtils.stringToMoney(quantityA);
      quantityS=quantityT;
      if(isAvail)  quantityS=quantityA;
      // Example with isAvail true: available 5 and quantity 2 gives 3, which is written to
      // Quantity_Available. A result below zero blocks the update.
      quantF=NumberUtils.stringToMoney(quantityS)-quantity;     
      proc= quantF>=0.0;
      // For a negative quantity the written value is computed from Quantity_Available plus the
      // returned amount; otherwise it is the value just computed from the chosen column. No
      // history row is written by this overload.
      if (quantity<0) {
        quantityAvail=NumberUtils.showMoney(NumberUtils.stringToMoney(quantityA) -quantity);
      } else {
        quantityAvail=NumberUtils.showMoney(quantF);
      }
    }
   
    if(proc){
      query= "UPDATE "+tableName+" SET "+stockString+"="+quantityAvail +andStr+" WHERE Product_ID='"+sqlText(recordId)+"' "+" AND "+ keyName+"='"+sqlText(keyValue)+"'";
      UseDB.getInstance(Utils.dbName);
      UseDB.updateUnique(query,null);
    }
    AccountingUtils1.setStockOnHand();    
    return ret;
  }
  
  /**
   * Copies the four quantities from dtaHHeader into the string fields; setupQuanityFields then
   * shows three of them and needs the numeric fields to exist.
   */
  protected void setupQuanityVals() {
    quantity=(String)dtaHHeader.get("Quantity_Total");
    quantityAvail=(String)dtaHHeader.get("Quantity_Available");
    quantityMin=(String)dtaHHeader.get("Quantity_Min");
    quantityMax=(String)dtaHHeader.get("Quantity_Max");
  }
  
  protected void setupQuanityFields() {
    setupQuanityVals();
    quantTotalF.setText(quantity);
    quantMinF.setText(quantityMin);
    quantMax.setText(quantityMax);
   }
 
  /**
   * Creates the header components, then fills quantities, location, unit type and supplier from
   * dtaHHeader and the supplier link; it is called from both theHeadPanel and specifyHeadLayout,
   * and each call replaces the components.
   */
  protected void setupTheData(){
    quantTotalF=new ANumericField(10);
    quantMinF=new ANumericField(10);
    quantMax=new ANumericField(10);
    
    commentField=new ATextField(10);
    commentLabel=new JLabel("Comments    ");
    changedByLabel=new JLabel("Modified By");

    setupQuanityFields();
    
    changedByField=new ATextField(25);
    changedByField.setText(posPropUtils.getInstance().getDetCmpName());
    changedByField.setEditable(false);
    createLocationBox();
    // Each miss selects the last entry and a match selects its index and stops, so with no match
    // the last entry ("Central" when fillWarehouseList filled the list) stays selected. A null
    // stored Location throws here.
    for (int i=0; i<warehouseList.size(); i++) {
      if(dtaHHeader.get("Location").equals((String)warehouseList.elementAt(i))) {
        atLocation.setSelectedIndex(i); break;
      } 
      int k=warehouseList.size()-1;
      atLocation.setSelectedIndex(k);
    }
    unitType =  new JComboBox();
    String[] sTypeStr = { "Box", "Pack", "Bag", "Weight", "Volume" };

    // The first item added becomes the selection, so with no matching stored Unit_Type "Box" stays
    // selected.
    for (int i=0;i<sTypeStr.length;i++) {
      unitType.addItem(sTypeStr[i]);
    }
    for(int i=0;i<sTypeStr.length;i++) {
      if(dtaHHeader.get("Unit_Type").equals(sTypeStr[i])) {
        unitType.setSelectedIndex(i); break;
      }
    }
    // The supplier name, if any, is shown on the picker button; a customer chosen later reloads
    // dtaHCustomer through the button's callback.
    createCustomerB();
    String customerName=null;
    if(downloadTheCustomerData(null)) {
      customerName=(String) dtaHCustomer.get("CUSTOMER_NAME");
    }
    if (customerName!=null ) customerB.setText(customerName);
  }
  

  /**
   * Choosing a customer in the picker calls runCallback with its id, which reloads dtaHCustomer
   * for that customer.
   */
  protected void createCustomerB(){
		customerB=new JFieldBtPanelI(this){
			public void runCallback(String in){
        downloadTheCustomerData(in);
			}
		};
    customerList= initListFrame("Customer", customerB);
    customerB.listFrame = customerList;
	}

  /**
   * Closes the customer picker if it is still open, since it lives on the desktop, not inside this
   * window.
   */
  public void dispose() {
    if (customerList!=null && customerList.isVisible()){
      customerList.dispose();
    }
    super.dispose();
  }
  
  /**
   * setupTheData is called here too, so the head components are new objects after this call;
   * atLocation survives because createLocationBox only builds it when null.
   */
  protected GridBagLayout specifyHeadLayout(){
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    setupTheData();
    c.gridheight = 1;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1.0;
    
    // Each row starts with a blank spacer and ends with a REMAINDER cell; gridwidth is reset to 1
    // after every row so the next row's cells sit side by side.
    makeComponent(new JLabel(" "), gridbag, c); 
    c.gridwidth = GridBagConstraints.REMAINDER;  
    makeComponent(new JLabel(" "), gridbag, c);
   
    c.gridheight = 1;
    c.gridwidth = 1;
    makeComponent(new JLabel(" "), gridbag, c);
   
    makeComponent(changedByLabel, gridbag, c);
    makeComponent(changedByField, gridbag, c);
    makeComponent(new JLabel("     "), gridbag, c);  
   
    makeComponent(commentLabel, gridbag, c);
    makeComponent(commentField, gridbag, c); 
    c.gridwidth = GridBagConstraints.REMAINDER;  
    makeComponent(new JLabel(" "), gridbag, c);

    c.gridheight = 1;
    c.gridwidth = 1;  
    makeComponent(new JLabel(" "), gridbag, c);   
    
    JLabel  locationLabel=new JLabel("Quantity Total      ");
    makeComponent( locationLabel, gridbag, c);
    makeComponent( quantTotalF , gridbag, c);
    makeComponent(new JLabel("     "), gridbag, c);     
    c.gridwidth = GridBagConstraints.REMAINDER;  
    makeComponent(new JLabel(" "), gridbag, c); 
    
    c.gridheight = 1;
    c.gridwidth = 1;  
    makeComponent(new JLabel(" "), gridbag, c);  
    
    makeComponent(new JLabel("Supplier"), gridbag, c);    
    makeComponent(customerB, gridbag, c);
    makeComponent(new JLabel("     "), gridbag, c);
        
    c.gridwidth = GridBagConstraints.REMAINDER;  
    makeComponent(new JLabel(" "), gridbag, c);
    c.weightx = 0;
    
    c.gridwidth = GridBagConstraints.REMAINDER;
    makeComponent(new JLabel("      "), gridbag, c);
    
    return gridbag;
  }
  /**
   * Builds the summary report without showing it, turns it into a PDF named stockDetailsReport and
   * passes that file to the mail dialog.
   */
  public void emailPressed() {
   String filename="stockDetailsReport";
   reportPressed(false);
   
   File attachment=ReportViewer.createPdf(filename);
   mailPressed(attachment); 
  }
 
  /**
   * Index 1 prints a bar-code label and needs a bar code; the label text is the name cut to 10
   * characters, a newline and the price. Example: "Garden Hose Large" becomes "Garden Hos". Any
   * other index shows the summary.
   */
  public void reportPressed() {
    int reprtTypeI = reportType.getSelectedIndex();
    if (reprtTypeI==1) {
      String name = (String)dtaHProduct.get("Product_Name");
      String price = (String)dtaHProduct.get("Price");
      String barCode = (String)dtaHProduct.get("Bar_Code");
      String barCodeNotSet=PropNames.getS("br_bar_code_not_set");
      if (barCode==null || barCode.length()==0) {
        AOptionPane.showMessageDialog(this,barCodeNotSet); return; 
      } else if (name==null){ name=""; }       
      if (name.length()>10) { name=name.substring(0,10); }       
      if (price==null){ price=""; }       
      String text= name+"\n"+price;
      ProcessReport.barCodeReportA(barCode,text);
    } else { 
      reportPressed(true);
    }
  }

  /**
   * sHistoryTableModel is assigned in setupTabs, so before that it is null when passed as the
   * report table.
   */
  public void reportPressed(boolean show) {
    String titeS=PropNames.getS("bt_report_title");
    String idS=PropNames.getS("bt_report_product_id");
    String nameS=PropNames.getS("bt_report_product_name");
    String descriptionS=PropNames.getS("bt_report_product_description");
    String priceS=PropNames.getS("bt_report_price");
    String costS=PropNames.getS("bt_report_cost");
    String categoryS=PropNames.getS("bt_report_category");
    String manufacturerCodeS=PropNames.getS("bt_report_manuf_code");
    
    String stockItemS=PropNames.getS("bt_stock_item");
    String inventoryItemS=PropNames.getS("bt_inventory_item");
    
    // Names and values are pipe-separated in the same order, eight pairs each ending in "|"; a
    // missing value appears as the text "null" through string concatenation.
    parNames=titeS+"|"+ idS +"|"+ nameS+"|"+ descriptionS +"|"+ priceS +"|"+ costS +
             "|"+ categoryS+
             "|"+ manufacturerCodeS+"|";
    parValues=stockItemS+"|"+(String)dtaHHeader.get("Product_ID")+"|"+(String)dtaHProduct.get("Product_Name")+"|"+(String)dtaHProduct.get("Product_Description")+"|"+(String)dtaHProduct.get("Price") +"|"+
              (String)dtaHProduct.get("Cost") +"|"+(String)dtaHProduct.get("Category")+
              "|"+(String)dtaHProduct.get("Manufacturer_Code")+"|";
    reportPressedRCap("stockDetailsReport",inventoryItemS,sHistoryTableModel, show);
  }

  /**
   * Opens the selected row of the note or category list, falling back to the new-entry form when
   * nothing is selected.
   */
  @Override
  protected void L1PPressed(String panelName) {
    displayDetails(panelName);
  }
  /**
   * Shows the empty-entry form for the named list.
   */
  @Override
  protected void L2PPressed(String panelName) {
    displayNew(panelName);
  }
  /**
   * Deletes the selected row by its Record_ID, then reloads the list.
   */
  @Override
  protected void L3PPressed(String panelName) {
    if (panelName.equals("Note")) {
      ConfigureAttr.deleteFromDB("StockNotes","Record_ID",theNotePanel.entryId);
    } else if (panelName.equals("Category")) {
      ConfigureAttr.deleteFromDB("StockCategory","Record_ID",theCategoryPanel.entryId);
    }
    refreshTheLists(panelName);
  }
  /**
   * Reloads a list by giving its pane a new sorter over a freshly queried model; both panel-name
   * variants map to the same list.
   */
  @Override
  public void refreshTheLists(String panelName) {
    if (panelName.equals("StockNote") || panelName.equals("Note")) {
      String sql = "SELECT * FROM StockNotes WHERE Product_ID='"+sqlText(recordId)+"'"; 
      theNotePanel.sorter= new TableSorter(new stockNoteTableModel(sql));
      theNotePanel.refreshTheList( );
    } else if (panelName.equals("StockCategory") || panelName.equals("Category")) {
      String sql = "SELECT * FROM StockCategory WHERE Product_ID='"+sqlText(recordId)+"'"; 
      theCategoryPanel.sorter= new TableSorter(new stockCategoryTableModel(recordId));
      theCategoryPanel.refreshTheList( );    
    }
  }
  /**
   * Returns from a form to its list without saving.
   */
  @Override
  protected void A1PPressed(String panelName) {
    showTheList(panelName);
  }
  
  /**
   * Loads the selected note or category by Record_ID into its data map, fills the detail form and
   * swaps the list and its buttons for the detail view.
   */
  protected void displayDetails(String name){
    if (name.equals("Note")){
      if (theNotePanel.entryId==null || theNotePanel.entryId.length()==0){
        displayNew(name);
        return;
      }
      stockNoteDetails.setVisible(true);
  
      downloadUniqueRecord("Record_ID", theNotePanel.entryId,"StockNotes" ,dtaHSStockNote);  

      fillTheDataS(feildLHSStockNoteDetails,dtaHSStockNote,stockNoteNameVal);
      theNotePanel.setVisible(false);
      noteListButtonPanel.setVisible(false);
      noteDetailButtonPanel.setVisible(true);
    } else if  (name.equals("Category")) {
      if (theCategoryPanel.entryId==null || theCategoryPanel.entryId.length()==0){
        displayNew(name);
        return;
      }
      stockCategoryDetails.setVisible(true);
  
      downloadUniqueRecord("Record_ID", theCategoryPanel.entryId,"StockCategory" ,dtaHSStockCategory);  
      
      fillTheDataS(feildLHSStockCategoryDetails,dtaHSStockCategory,stockCategoryNameVal);
      theCategoryPanel.setVisible(false);
      categoryListButtonPanel.setVisible(false);
      categoryDetailButtonPanel.setVisible(true);
    }
  }

  /**
   * Shows the new-entry form and detail buttons and hides the list and the existing-entry form.
   */
  protected void displayNew(String name){
    if (name.equals("Note")){
      stockNote.setVisible(true);
      stockNoteDetails.setVisible(false);
      theNotePanel.setVisible(false);
      noteListButtonPanel.setVisible(false);
      noteDetailButtonPanel.setVisible(true);
    } else if  (name.equals("Category")) {
      stockCategory.setVisible(true);
      stockCategoryDetails.setVisible(false);
      theCategoryPanel.setVisible(false);
      categoryListButtonPanel.setVisible(false);
      categoryDetailButtonPanel.setVisible(true);
    }
  }
  
  /**
   * Hides both forms and brings back the list with its list buttons; accepts both panel-name
   * variants.
   */
  protected void showTheList(String panelName){
    if (panelName.equals("Category") || panelName.equals("StockCategory")){
      stockCategoryDetails.setVisible(false);
      stockCategory.setVisible(false);
      theCategoryPanel.setVisible(true);
      categoryListButtonPanel.setVisible(true);
      categoryDetailButtonPanel.setVisible(false);
    } else if  (panelName.equals("Note") || panelName.equals("StockNote")) {
      stockNoteDetails.setVisible(false);
      stockNote.setVisible(false);
      theNotePanel.setVisible(true);
      noteListButtonPanel.setVisible(true);
      noteDetailButtonPanel.setVisible(false);
    }
  }
  
  /**
   * Built only once per instance, so repeated setupTheData calls keep the same box and listener;
   * the items come from warehouseList as it stands at that moment.
   */
  protected void createLocationBox(){
    if (atLocation==null) {
      atLocation =  new JComboBox();
      int k=warehouseList.size();
      for (int i=0; i<k; i++ ){
        atLocation.addItem ((String)warehouseList.elementAt(i));
      }
      // Selects the last item, which is "Central" when fillWarehouseList filled the list.
      atLocation.setSelectedIndex(k-1);
      atLocation.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          LocationChangePressed();
        }
      });
    }
  }

  /**
   * Whatever is chosen, location becomes "Central", and the stock row and quantity fields are
   * reloaded.
   */
  private void LocationChangePressed(){
    location= "Central";
    downloadTheData(recordId,location);
    setupQuanityFields();
  }
  
  /**
   * Stores the image path in the ItemImage row keyed by Item_ID, with Item_Name "Inventory".
   */
  public static void setImageLocation(String imageLocation, String recordId) {
    String sqlWhere=" WHERE Item_ID='"+sqlText(recordId)+"'";
    String[] attrStr = {"Item_Name","Item_ID","Image_Name"};
    Hashtable dta = new Hashtable();
    dta.put("Item_ID", recordId);
    dta.put("Item_Name",  "Inventory");
    dta.put("Image_Name", imageLocation);
    ConfigureAttr.writeTextFToDB("ItemImage", attrStr, dta, sqlWhere);
  }

  /**
   * On approval the picture is shown and its absolute path stored for this record; the chooser's
   * selection is cleared either way so the next dialog starts empty.
   */
  @Override
  public void pictureBtPressed(){
    int returnVal = fc.showOpenDialog(this);
    if (returnVal ==  JFileChooser.APPROVE_OPTION){
      File file = fc.getSelectedFile();
      String pth = file.getAbsolutePath();
      setupPicture(pth);
      setImageLocation(pth, recordId);
      repaint();
    }
    fc.setSelectedFile(null);
  }
  /**
   * Scales to 120 pixels wide; a height of -1 keeps the aspect ratio. Failures are printed and
   * leave the current icon unchanged.
   */
  @Override
  protected void setupPicture(String name){
    try{
      mainImage = Utils.getImageA(name,this).getScaledInstance(120,-1,Image.SCALE_DEFAULT);
      if (mainImage!=null){
        jMainImage.setIcon(new ImageIcon(mainImage));
      }
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }

  
}
