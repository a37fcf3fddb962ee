/*
 * Edits one order-header document (invoice, quote, sale receipt, order, credit memo and related
 * types) in a Swing form, loading it from OrdHeader, from a prepopulated Order or from a chosen
 * template, and writing it back with its lines, stock, notes and accounting entries. Header values
 * move between database and widgets through the dtaHOrder table keyed by attrStr: downloadTheData
 * fills it, setTheData shows it, and saveOrder rebuilds and writes it. init2 dereferences title1
 * and orderTypeCB, so builders such as createTop and createTopBand must already have run by then.
 * Button handlers branch on the stored type and processing state to save, post payments, change
 * status, replicate, cancel, email or print.
 */
package venice.view.order;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.model.order.OrderNote;
import venice.report.ProcessReport;
import venice.report.ReportUtils;
import venice.report.ViewReport;
import venice.utils.ANumericField;
import venice.utils.CompanySettings;
import venice.utils.JParentPanel;
import venice.utils.LicenseAdmin;
import venice.utils.MessagesUtils;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.DataUtils;
import venice.utils.accounting.InventoryUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.csv.MapTableAttrsForm;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupInvoicePane;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.SaleTrDetailsA;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.TransactionsDetails;
import venice.view.buttonForm;
import venice.view.customer.CustomerAddressTableModel;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerTableModel;
import venice.view.customer.CustomerTableModelA;
import venice.view.editTableModel;
import venice.view.graphs.GraphDetails;
import venice.view.mainFrame;
import venice.view.organizer.FilePanel;
import venice.view.statusData;
import venice.view.statusListenerUpdate;
import venice.view.stock.StockListSearch;
import venice.view.stock.bom.StockBMList;
import venice.view.stock.bom.StockBMTableModel;
import venice.view.stock.bom.StockKitItemTableModel;
import venice.view.utils.ACComboBox;
import venice.view.utils.AComboBox;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;
import venice.view.warehouse.WarehouseTableModel;

/**
 * Behaviour switches on plain strings stored for type and state, such as "Quote", "Invoice", "Sale
 * Receipt", "In Progress", "Delivered" and "Paid". savePressed and createStatusB pass the selected
 * captions through AccountingUtils encode calls before comparing them. Most fields are protected
 * and are filled by the builder methods, so an override of a builder must still create the widgets
 * that later code dereferences.
 */
public  class InvoiceDetails extends GraphDetails
{
	/**
	 * Columns of OrdHeader, read and written as one row; saveOrder passes the array with
	 * attrStr[0] as the key column. Some columns carry form state: FUNCTION_ holds the
	 * ship-address combo index, PRIORITY the warehouse location and DESCRIPTION the linked
	 * project's order number. The trailing null is counted in the array length that initDataSet
	 * uses as the hashtable capacity.
	 */
	public static final String attrStr[] = {"ORDER_NUMBER", "ORDER_TYPE_QUALIFIER", "FUNCTION_", "ORDER_DATE", "DELIVERY_DATE", "PAYMENT_DUE_DATE", 
		"FREIGHT_CHARGE",  "TOTAL_PRICE", "TOTAL_TAX", "APPROVAL_STATUS", "ORDER_ID", "PROCESSING_STATE", "DOCUMENT_TYPE", "STOCK", "CUSTOMER", "LOCATION",
		"DISCOUNT", "COST", "TAXTYPE", "POREFERENCE", "TAXINCLUDED", "COMMENCEMENT_DATE", "COMPLETION_DATE", "NAME", "DESCRIPTION", "PRIORITY", null};
	/**
	 * Set by init2: true when the form was opened on an existing record id, false for a new
	 * document.
	 */
	protected  boolean isUpdate = false;
	protected StockListSearch stockListSearch;
	protected StockBMList stockKListSearch;
	protected OrderTemplateList orderTemplateList;
	/**
	 * Base caption of the two report templates that are built from pipe-separated strings;
	 * reportPressed compares the encoded template choice with TEMPLATE + " 1" and TEMPLATE + " 2"
	 * to pick that path.
	 */
	public static final String TEMPLATE	="Report Template";
	public static final String TEMPLATE_PREDEFINED	="Pre-cofigured Template";
	
	/**
	 * Non-final caption copies used to fill the template combo; the pipe-built report path is only
	 * chosen when encodeTemplateType turns the selected caption into a TEMPLATE-based name.
	 */
	public  static String TEMPLATE_L = TEMPLATE;
	public  static String TEMPLATE_PREDEFINED_L = TEMPLATE_PREDEFINED;
	
	/**
	 * Term values compared with the encoded terms choice in updatePaymentDueDate; only TERM_15,
	 * TERM_30 and TERM_60 move the due date.
	 */
	public static final String TERM_UPON_RECEIPT = "Upon receipt";
	public static final String TERM_15 = "15 Days";
	public static final String TERM_30 = "30 Days";
	public static final String TERM_60 = "60 Days";
	public static final String TERM_DAYS = "Days";
	
	static {
		// Runs once, when the class is first loaded, before any instance builds its combos from
		// AccountingUtils caption fields.
		AccountingUtils.setInvoiceCaptions();
	}
	
	protected  JButton logo;
	protected DateChooserField orderDateChooser;
	protected DateChooserField deliveryDateChooser;
	protected DateChooserField dueDateChooser;
	
	protected  ANumericField totalF;
	protected  ANumericField subtotalF;
	protected  ANumericField taxF;
	protected  ANumericField freightF;
	protected  ANumericField discountF;
	protected  ATextField statusF;
	protected  ATextField purchOrderRefF;
	protected  JCheckBox taxIncluded;
	protected  JTabbedPane tabs;
	/**
	 * Cost figure handed to TransactionUtils.confirmedPressed; nothing in this class assigns it
	 * except setCostS, so it stays null unless a caller sets it first.
	 */
	public String costS;
	
	protected  buttonForm bForm;
	/**
	 * Id of the customer last picked in customerB. selectCustomerData sets it, and
	 * createShipAddressCB and changeShipAddress look up addresses by it. While it is null,
	 * createShipAddressCB adds no items.
	 */
	protected String customerId = null;
	protected JLabel customerCaption;
	protected JLabel title;
	protected JLabel title1;
	protected JLabel title2;
	protected JComboBox orderTypeCB;
	protected JComboBox orderTemplate;
	protected JComboBox shipCb;
	protected ATextArea billingAddress;
	protected ATextArea shippingAddress;
	protected ATextField invoiceNu;
	protected JComboBox termsCb;
	protected JComboBox bankAccCb;
	protected JComboBox expenseCategoryCb;
	protected JPanel statusBox;
	protected JPanel dueDateBox;
	protected JPanel shipDateBox;
	protected JPanel termsBox;
	protected JPanel billTo;
	protected JPanel shipTo;
	protected JPanel poRefBox;
	protected JButton fulfillBt;
	/**
	 * Whether the lines and status can be changed. setEditable makes it true only for the "In
	 * Progress" state, and createCenter forces it to true whenever it builds the editable table.
	 */
	protected boolean isEditable = true;
	/**
	 * Order number of a linked Work Order or Project, kept in the DESCRIPTION column.
	 */
	protected String projectId = null;
	protected InvoiceTable theTable;
	protected JScrollPane orderLines;
	protected ACComboBox customerB;
	protected ATextField nameTB;
	protected JComboBox projectB;
	protected AComboBox taxTypeB;
	protected JComboBox statusB;
	/**
	 * Working copy of the OrdHeader row, mapping column name to string value. downloadTheData
	 * fills it, setTheData and several handlers read it, and saveOrder refills it and writes it.
	 */
	protected Hashtable<String, String> dtaHOrder;
	/**
	 * Customer row from OrdCustomer as loaded by downloadTheCustomerData; reportPressed,
	 * emailPressed and the B2B methods read Customer_Name and Contact_Email from it.
	 */
	protected Hashtable dtaHCustomer;
	protected JButton accountsBt;
	protected JLabel totalL;
	protected JLabel freightL;
	protected JLabel subtotalL;
	protected JLabel taxL;
	protected JLabel discountL;
	protected JButton save;
	protected JButton load;
	protected JButton itemSearch;
	protected JButton bmSearch;
	protected JButton delete;
	protected JButton report;
	protected JButton b2bB;
	protected ADComboBox locationCB;
	/**
	 * 1 selects the sale branches; 0 selects the purchase accounts and captions in
	 * orderPaidPressed. It also picks the stock operation type passed to InventoryUtils: 0 for a
	 * sale, 2 otherwise.
	 */
	int saleOrPurch = 1;
	/**
	 * Stored, encoded type and processing state of the loaded record; both stay empty for a new
	 * document.
	 */
	protected String type = "";
	protected String status = "";
	/**
	 * Memo-tab handler, built with the "_" suffix in createLeftBottom, and only when recordId is
	 * set; the replicate, email and report handlers read it.
	 */
	OrderNoteDetails orderNoteDetailsMemo;
	/**
	 * Notes-tab handler, built in createLeftBottom only for an existing record, with an empty
	 * suffix.
	 */
	OrderNoteDetails orderNoteDetails;
	/**
	 * Read-only line model for an existing record, built by createOrderLineTableModelPr;
	 * tableSetup and reportPressed read it.
	 */
	OrderLineTableModelPr orderLineTableModelPr;
	/**
	 * Notes and memos copied from a chosen template in openTemplateList; saveOrder saves them
	 * under the "" and "_" suffixes.
	 */
	Vector<OrderNote> orderNotes;
	Vector<OrderNote> orderMemoes;

/**
 * New, empty document: init2 finds no record id and only sets the title, then initIEnd decides
 * whether the project combo is shown.
 */
public InvoiceDetails(String title, Object parent) {
	 super(title, parent);
	 init2();
	 initIEnd();
}

/**
 * setPrepopulated runs after init2, so the prepopulated order's totals, status, customer and dates
 * overwrite whatever init2 left in the widgets.
 */
public InvoiceDetails(String title, Object parent, Order prepopulated) {
	 super(title, parent, prepopulated);
	 init2();
	 setPrepopulated(prepopulated);
	 initIEnd();
}
/**
 * recordId is assigned again after super(...) because init2 reads it to load the totals, the type
 * and the header data.
 */
public InvoiceDetails(String title, Object parent, String recordId) {
	  super(title, parent, recordId);
	  this.recordId = recordId;
	  init2();
	  initIEnd();
}
/**
 * Loads and selects the given customer after the record has been loaded; initIEnd therefore runs
 * twice, once inside this(...) and once here.
 */
public InvoiceDetails(String title, Object parent,
		String recordId, String customerId) {
	this(title, parent, recordId);
	setCustomerDatata(customerId);
	initIEnd();
}

/**
 * A project id already read from DESCRIPTION by the delegated constructor wins. The argument is
 * used only when none was loaded, and a null or empty argument leaves projectId unchanged.
 */
public InvoiceDetails(String title, Object parent, String recordId,
		String customerId, String projectId) {
	this(title, parent, recordId);
	if (this.projectId == null || this.projectId.length() == 0){
		if (projectId != null && projectId.length() > 0){
			this.projectId = projectId;
		}
		  
	}
	setCustomerDatata(customerId);
	initIEnd();
}
  
 /**
  * Final construction step. The project combo's visibility depends on recordId, projectId and, for
  * a loaded record, dtaHOrder, and all of these are set by now.
  */
 void initIEnd(){
	 setVisibleProjectCB();
 }

public String getCostS() {
	return costS;
}
public void setCostS(String costS) {
	this.costS = costS;
}
/**
 * For an existing record, fills the two headline labels with the total and paid strings. The title
 * comes from titleS, or from the default "Invoice", passed through decodeInvoiceType. Selecting
 * the stored type and calling changeOrderType before resetDetails makes the visible boxes and the
 * status items match the type before the header data is shown.
 */
protected void init2(){
	  if (recordId != null){
		 String total = OrderTableModel.getOrderTotalStr(recordId);
		 String paid =  OrderTableModel.getOrderPaidStr(recordId);
		  title1.setText(total);
		  title2.setText(paid);
		 isUpdate = true;
	  }else
		 isUpdate = false;
	  String titleStr;
	  if (titleS != null &&  titleS.length() > 0){
		  titleStr = AccountingUtils.decodeInvoiceType(titleS);  
	  }else{
		String invoiceTitleS = "Invoice";
		titleStr = AccountingUtils.decodeInvoiceType(invoiceTitleS);
	  }
	    
	  title.setText(titleStr);		  
	  setDesktop();
	  if (recordId != null){
		  type =  OrderTableModel.getOrderType(recordId);
		  String typeS = AccountingUtils.decodeInvoiceType(type);
		  orderTypeCB.setSelectedItem(typeS);
		  changeOrderType();
		  resetDetails();
	  }
  }

  /**
   * Order matters: initDataSet replaces dtaHOrder with an empty table, downloadTheData fills it,
   * and only then are type, state and project read from it. initCustomerData clears the customer
   * table and setTheData loads it again, which b2bPresent needs in order to find a contact email.
   */
  protected void resetDetails(){
	  if (recordId != null){
		  initDataSet();
		  downloadTheData();
		  type =  dtaHOrder.get("ORDER_TYPE_QUALIFIER");
		  status = dtaHOrder.get("PROCESSING_STATE"); 
		  projectId = dtaHOrder.get("DESCRIPTION");
		  setEditable(type, status);
		  String typeS = AccountingUtils.decodeInvoiceType(type);
		  orderTypeCB.setSelectedItem(typeS);
	  }
	  initCustomerData();
	  if (recordId!= null){
		  setTheData();
		  setupButtonPanel(type, status);
		 if (b2bPresent(type, status)){ 
			b2bB.setVisible(true);
		 }else
			b2bB.setVisible(false);
		 resetOrderTemplate(type, status);
	 }
  }

  /**
   * Rereads type and state from the database and recomputes isEditable before the superclass work
   * runs, so that work sees the current state rather than the one loaded at construction.
   */
  protected void setupDetails(){
	  if (recordId != null){
		  type =  OrderTableModel.getOrderType(recordId);
		  status = OrderTableModel.getOrderStatus(recordId); 
		  setEditable(type, status);
	  }
	super.setupDetails();
  }
  /**
   * Only the exact state "In Progress" makes the form editable. The type argument is not
   * consulted, and a null status throws.
   */
  void setEditable(String type, String status){
		  if (status.equals("In Progress"))
		  isEditable = true;
	  else
		  isEditable = false;
  }
  /**
   * Loads the customer row and selects the customer's display name; changing the selection can
   * fire the combo's action listener and so run selectCustomerData.
   */
  protected void setCustomerDatata(String customerId){
	  downloadTheCustomerData(customerId);
	  String customerName =  CustomerTableModel.getCustomerName(customerId);
	  customerB.setSelectedItem(customerName);
  }

/**
 * Copies dtaHOrder into the widgets. For an "In Progress" record, subtotal and freight come from
 * AccountingUtils1.recalculateTheData when it returns a result. For any other state the stored
 * values are shown and, under the standard company setting, the freight label switches to the
 * net-freight caption.
 */
public void setTheData(){
	
		
	if (recordId != null){
		invoiceNu.setText(recordId);
		String statusS0 =  dtaHOrder.get("PROCESSING_STATE");
		String subtotal =  dtaHOrder.get("COST");			
		String freight =  dtaHOrder.get("FREIGHT_CHARGE");
		String total =  dtaHOrder.get("TOTAL_PRICE");	
		String tax =  dtaHOrder.get("TOTAL_TAX");
		String locationS = dtaHOrder.get("PRIORITY");
		// PROCESSING_STATE must be present; a null here throws before any widget is filled.
		if (statusS0.equalsIgnoreCase("In Progress")){
			Vector<String> recalculatedData = AccountingUtils1.recalculateTheData(dtaHOrder);
			if (recalculatedData != null){
				subtotal = recalculatedData.get(0);
				freight = recalculatedData.get(1);
			}
		}else{
			CompanySettings settings = CompanySettings.getInstance();
			boolean isStandard = settings.isStandard();
			if (isStandard){
				String freightTitle = PropNames.getS("bt_invoice_freight_net");
				freightL.setText(freightTitle);
			}
			
			
		}
		
		totalF.setValue(NumberUtils.stringToMoney(total));
		freightF.setText(freight);
		orderTypeCB.setSelectedItem((String)dtaHOrder.get("ORDER_TYPE_QUALIFIER"));
		String nameS = dtaHOrder.get("NAME");
		if (nameTB != null && nameS!= null)
			nameTB.setText(nameS);
		discountF.setText(dtaHOrder.get("DISCOUNT"));
		purchOrderRefF.setText(dtaHOrder.get("POREFERENCE"));
		taxTypeB.setSelectedItem((String)dtaHOrder.get("TAXTYPE"));
		String statusS = AccountingUtils.decodeInvoiceStatus(statusS0);
		Font font = new Font("Areal", Font.BOLD, 12);
		statusB.setFont(font);
		statusF.setFont(font);
		// Paid, part-paid and cancelled records get a red, non-editable status, and the
		// bank-account combo is hidden.
		if(statusS0.equals("Paid") || statusS0.equals("Part Payment") ||  statusS0.equals("Canceled")){
			statusB.setForeground(Color.RED);
			statusB.setBackground(Color.WHITE);
			statusB.setEditable(false);
			statusF.setForeground(Color.RED);
			statusF.setBackground(Color.WHITE);
			statusF.setEditable(false);
			bankAccCb.setVisible(false);
		}
		statusB.setSelectedItem(statusS);
		statusF.setText(statusS);
		locationCB.setSelectedItem(locationS);
		taxF.setValue(NumberUtils.stringToMoney(tax));
		// TAXINCLUDED "1" means prices include tax. When the column is missing, the inverse of the
		// company default from priceExclGST is used.
		String taxIncl = dtaHOrder.get("TAXINCLUDED");
		if (taxIncl != null)
			taxIncluded.setSelected(taxIncl.equals("1"));
		else
			taxIncluded.setSelected(!OrderTableModel.priceExclGST());
		subtotalF.setValue(NumberUtils.stringToMoney(subtotal));
		// Falls back to the raw CUSTOMER value when it does not resolve to a name, so the combo
		// still shows something.
		String customerS = CustomerTableModel.getCustomerName((String)dtaHOrder.get("CUSTOMER"));
		if (customerS == null || customerS.length() ==0)
			customerS = (String)dtaHOrder.get("CUSTOMER");
		customerB.setSelectedItem(customerS);
		// customerB holds names, so the name is mapped back to an id to load the full customer
		// row; an empty id skips the load.
		if (customerB.getSelectedItem() != null){
			String customerName = (String)customerB.getSelectedItem();		
			String customerStr = CustomerTableModel.getCustomerId(customerName);
			if (customerStr.length() != 0)
				downloadTheCustomerData(customerStr);
		}
		// Each date is parsed in its own try, so one bad value leaves the others intact. An
		// unparseable order date stays as now, and a missing delivery or due date falls back to
		// the order date.
		SimpleDateFormat df = Utils.simpleDateFormat;
		Date orderDate = new Date();
		Date deliveryDate = null;
		Date paymentDueDate = null;		
		try{
			orderDate = df.parse((String) dtaHOrder.get("ORDER_DATE"));
		}catch(Exception e){}
		try{
			deliveryDate = df.parse((String) dtaHOrder.get("DELIVERY_DATE"));
		}catch(Exception e){}
		try{
			paymentDueDate = df.parse((String) dtaHOrder.get("PAYMENT_DUE_DATE"));
		}catch(Exception e){}
		if (deliveryDate == null)
			deliveryDate = orderDate;
		if (paymentDueDate == null)
			paymentDueDate = orderDate;
		orderDateChooser.setDate(orderDate);
		deliveryDateChooser.setDate(deliveryDate);
		dueDateChooser.setDate(paymentDueDate);
		// FUNCTION_ holds the selected ship address index
		String function = dtaHOrder.get("FUNCTION_");
		// The text "null" counts as absent. A non-numeric or out-of-range index is ignored and the
		// current selection is kept, while -1, as saved when nothing was selected, clears the
		// selection.
		if (function != null && function.length() > 0 && !function.equals("null")){
			try{
				int anIndex = Integer.valueOf(function);
				shipCb.setSelectedIndex(anIndex);
			}catch(Exception e){}
		}
		
	}
  }


	/**
	 * Fills the widgets from an Order that is not read from OrdHeader here, such as one passed to
	 * the constructor or chosen in openTemplateList. It hides the item-search button and treats a
	 * missing status as "Delivered". It uses the order's due date for both the ship date and the
	 * due date, falling back to the order date, which itself falls back to now.
	 */
	protected void setPrepopulated(Order prepopulated) {
		if (prepopulated != null) {
			String statusS0 = prepopulated.getStatus();
			String subtotal = prepopulated.getSubtotal();
			String freight = prepopulated.getFreight();
			String discount = prepopulated.getDiscount();
			String total = prepopulated.getTotal();
			String type = prepopulated.getOrderType();
			String tax = prepopulated.getTax();
			String taxType = prepopulated.getTaxType();
			String taxIncl = prepopulated.getTaxApplied();
            String customerS = prepopulated.getCustomer();
            itemSearch.setVisible(false);
			
			if (statusS0 == null)
				statusS0 = "Delivered";
			{
				// Under the standard company setting the freight label switches to the net-freight
				// caption whatever the status.
				CompanySettings settings = CompanySettings.getInstance();
				boolean isStandard = settings.isStandard();
				if (isStandard) {
					String freightTitle = PropNames.getS("bt_invoice_freight_net");
					freightL.setText(freightTitle);
				}

			}

			totalF.setValue(NumberUtils.stringToMoney(total));
			freightF.setText(freight);
			// A null type keeps the combo's current choice.
			if (type != null){
				orderTypeCB.setSelectedItem(type);
			}
			discountF.setText(discount);
			
			taxTypeB.setSelectedItem(taxType);
			String statusS = AccountingUtils.decodeInvoiceStatus(statusS0);
			Font font = new Font("Areal", Font.BOLD, 12);
			statusB.setFont(font);
			statusF.setFont(font);
			// Only Paid and Canceled lock the status on this path.
			if (statusS0.equals("Paid") ||  statusS0.equals("Canceled")) {
				statusB.setForeground(Color.RED);
				statusB.setBackground(Color.WHITE);
				statusB.setEditable(false);
				statusF.setForeground(Color.RED);
				statusF.setBackground(Color.WHITE);
				statusF.setEditable(false);
				bankAccCb.setVisible(false);
			}
			statusB.setSelectedItem(statusS);
			statusF.setText(statusS);
			taxF.setValue(NumberUtils.stringToMoney(tax));
			if (taxIncl != null)
				taxIncluded.setSelected(taxIncl.equals("1"));
			else
				taxIncluded.setSelected(!OrderTableModel.priceExclGST());
			subtotalF.setValue(NumberUtils.stringToMoney(subtotal));
			// Nothing is selected when the customer id has no name. Otherwise the same name-to-id
			// round trip as in setTheData loads the customer row.
			String customerNm = CustomerTableModel.getCustomerName(customerS);
			
			if (customerNm != null && customerNm.length() != 0) {
			}
			
			if (customerNm != null){
				customerB.setSelectedItem(customerNm);
				if (customerB.getSelectedItem() != null) {
					String customerName = (String) customerB.getSelectedItem();
					String customerStr = CustomerTableModel
							.getCustomerId(customerName);
					if (customerStr.length() != 0)
						downloadTheCustomerData(customerStr);
				}
			}
			
			
			SimpleDateFormat df = Utils.simpleDateFormat;
			Date orderDate = prepopulated.getOrderDate();
			if (orderDate == null)
				orderDate = new Date();
			Date deliveryDate = prepopulated.getDueDate();
			Date paymentDueDate = prepopulated.getDueDate();			
			if (deliveryDate == null)
				deliveryDate = orderDate;
			if (paymentDueDate == null)
				paymentDueDate = orderDate;
			orderDateChooser.setDate(orderDate);
			deliveryDateChooser.setDate(deliveryDate);
			dueDateChooser.setDate(paymentDueDate);
			
		}
	}

 /**
  * Starts a fresh customer table with these keys; the list ends with null, in the same form as
  * attrStr.
  */
 protected void initCustomerData(){
	dtaHCustomer = new Hashtable<String, String> (); 
  	String customerStr[] = {"Customer_ID", "Customer_Name",  "Address", "City", "State", "Postcode", "Country", 
				"Contact_Name", "Contact_Phone", "Contact_Fax", "Contact_Email", null};
   Utils.initDataSet(customerStr, dtaHCustomer);
  }
 
 /**
  * Replaces dtaHOrder with a table preset to the attrStr keys, discarding any values loaded
  * earlier.
  */
 protected void initDataSet(){
	dtaHOrder = new Hashtable<String, String> (attrStr.length); 
   Utils.initDataSet(attrStr, dtaHOrder);
 }

protected void setupDesktopRecId(Object parent, String recId) {

}

/**
 * The three date fields share the dd/MM/yyyy pattern. invoiceNu is prefilled with a generated
 * number, and saveOrder takes its text as the id of a new document, so editing the field changes
 * the number that is saved.
 */
protected void createFields() {
	orderDateChooser = new DateChooserField("dd/MM/yyyy");
	deliveryDateChooser = new DateChooserField("dd/MM/yyyy");
	dueDateChooser = new DateChooserField("dd/MM/yyyy");
	billingAddress = new ATextArea();
	shippingAddress = new ATextArea();
	invoiceNu = new ATextField();
	statusF = new ATextField();
	purchOrderRefF = new ATextField();
	String recordIdS = thePurchaseOrder.orderNumber();
	invoiceNu.setText(recordIdS);
	System.out.println("============================================ createFields");
	System.out.println(recordIdS);
	
}
/**
 * Visibility rules for a loaded record. load is always hidden, and a Quote keeps save. For Order,
 * Credit Memo and Invoice: In Progress keeps save and shows accountsBt only for an Order;
 * Delivered hides save and shows fulfillBt with the bank-account choice; any other state hides
 * accountsBt. Other types leave the buttons as theButtonPanelA set them.
 */
protected void setupButtonPanel(String type, String status){
	if (recordId != null){
		load.setVisible(false);
		if (type.equals("Quote")){
			save.setVisible(true);
			accountsBt.setVisible(false);
		}else if (type.equals("Order") || type.equals("Credit Memo") || type.equals("Invoice")){
			if (status.equals("In Progress")) {
				save.setVisible(true);
				if (type.equals("Order")){
					accountsBt.setVisible(true);
	            }else
	            	accountsBt.setVisible(false);
			}else if (status.equals("Delivered")) {
				save.setVisible(false);
				fulfillBt.setVisible(true);
				bankAccCb.setVisible(true);
			}else if (status.equals("Paid") || status.equals("Canceled") || status.equals("Part Payment")){
				accountsBt.setVisible(false);
			}else{
				accountsBt.setVisible(false);
			}    
		}
		
	}
	
}

/**
 * Adds two state buttons to the common panel, both hidden until setupButtonPanel shows one.
 * accountsBt saves the order and marks it delivered; fulfillBt posts the payment and marks the
 * order paid. Their listeners return a statusData through statusListenerUpdate.
 */
protected JPanel theButtonPanel(){
	JPanel buttonPanel = this.theButtonPanelA();
	accountsBt = new JButton();
	Utils.specifyButtonScaled(this, accountsBt, 27, 27, "ic_pay_1.png", "ci.gif", "ci.gif", 5);
	accountsBt.addActionListener(new statusListenerUpdate(){
	    public  statusData statusBrodcusterExecute() {
			 return orderFulfillPressed();
			 }});
	buttonPanel.add(accountsBt);
	accountsBt.setVisible(false);	
	
	fulfillBt = new JButton();
	Utils.specifyButtonScaled(this,fulfillBt, 27, 27, "ic_pay_1.png", "ci.gif", "ci.gif", 5);
	fulfillBt.addActionListener(new statusListenerUpdate(){
	    public  statusData statusBrodcusterExecute() {
			 return orderPaidPressed();
			 }});
	buttonPanel.add(fulfillBt);
	fulfillBt.setVisible(false);	
	return buttonPanel;
}

/**
 * Saves first so the header and lines are current, then moves the record to Delivered through
 * statusiButtonPressed.
 */
public statusData orderFulfillPressed(){
	savePressed();
	String status = "Unavailable";
	String state = "Processed";
	String ordProcessingState = "";
	int orderType = (saleOrPurch == 1? 0: 2);
	return statusiButtonPressed("Delivered", "Delivered");
}

/**
 * Posts a payment for the total currently shown. The selected customer is the counterparty and the
 * order date is the payment date.
 */
public boolean paidPressed(){
	String totalAmount = NumberUtils.showMoney(totalF.getValue().doubleValue());  
	String conductedBy = (String)customerB.getSelectedItem();
	Date theDate = orderDateChooser.getDate();
	
	return paidPressed(recordId, conductedBy,  theDate,  totalAmount);
}

/**
 * Debits the cash account mapped from the chosen bank account, or from "Undeposited Funds" when
 * the bank combo is hidden, and credits the default Sales receivables account. The order is passed
 * as a one-entry list holding Order_Number and Total_Price. It reads DESCRIPTION from dtaHOrder,
 * so the header must be loaded or saved first, and it returns true whatever saveTransactions does.
 */
public boolean paidPressed(String recordId, String conductedBy, 
		 Date theDate, String totalAmount){
	String comment = "";
	String ref = "";
	String account = "Undeposited Funds"; 
	if (bankAccCb.isVisible()){
		account = (String)bankAccCb.getSelectedItem();			
	}
	projectId = dtaHOrder.get("DESCRIPTION");
	Vector<Hashtable<String, String>> orderIds = new Vector<Hashtable<String, String>>();
	Hashtable<String, String> dataH = new Hashtable<String, String>();
	dataH.put("Order_Number", recordId);
	dataH.put("Total_Price", totalAmount);
	orderIds.add(dataH);
	
	String debitAcc = (String)AccountInfoDetails.getAccountCashAccNuMap().get(account); 
	String creditAcc = TransactionUtils.getDefaultAccount("Receivables", "Sales");
	String classif = "Sale Payment";
	String paymentId = recordId;
	String comment0 = "Sale Paid: ";
			
	SaleTrDetailsA.saveTransactions( debitAcc,  creditAcc,  totalAmount,  comment,  ref,
			 conductedBy,  theDate,  orderIds,  classif,  paymentId,  comment0, projectId);
	
	return true;	
}

/**
 * Sale variant of confirmedPressed.
 */
public boolean confirmedPressed(){
	return confirmedPressed("Sale");
}

/**
 * Takes gross, tax, freight and discount from dtaHOrder, not from the widgets, so the figures are
 * those of the last saved or loaded header; savePressed calls it right after saveOrder.
 */
public boolean confirmedPressed(String type){
	String grossS = dtaHOrder.get("TOTAL_PRICE");	
	String taxS = dtaHOrder.get("TOTAL_TAX");
	String freightS = dtaHOrder.get("FREIGHT_CHARGE");
	String discountS = dtaHOrder.get("DISCOUNT"); 
	projectId = dtaHOrder.get("DESCRIPTION");
	String cost = costS;
	String customer = (String)customerB.getSelectedItem();
	Date date = orderDateChooser.getDate();
	
	return  TransactionUtils.confirmedPressed(grossS, cost, taxS, freightS, discountS, 
						customer, date, recordId,  null, projectId, type);
	
}

/**
 * Creates one payment transaction for the stored total and links it to the order. With saleOrPurch
 * 1, the deposit account is debited and the Sales receivables account credited. With 0, the
 * Purchase payables account is debited and the deposit account credited. It returns the result of
 * setting Paid, or shows a message and returns null when no transaction id comes back.
 */
public statusData orderPaidPressed(){
	Vector recordIdV    = new Vector();
	recordIdV.add(recordId);
	String customer = dtaHOrder.get("CUSTOMER");
	String type = dtaHOrder.get("ORDER_TYPE_QUALIFIER");
	String totalAmount = NumberUtils.moneyToString0(dtaHOrder.get("TOTAL_PRICE"));
	// Fallback deposit account number, used when the bank combo is hidden or its name is missing
	// from the cash-account map.
	String depositAccountNu = "1-1600";
	if (bankAccCb.isVisible()){
		String account = (String)bankAccCb.getSelectedItem();
		 depositAccountNu = (String)AccountInfoDetails.getAccountCashAccNuMap().get(account);
		if (depositAccountNu == null || depositAccountNu.length() == 0)
			depositAccountNu = "1-1600";
	}
	String commentPrefix = "Sale Order Paid: ";  
	String classif = "Sale Payment";
	String paymentId = recordId;
	String creditAcc = TransactionUtils.getDefaultAccount("Receivables", "Sales");
	String debitAcc = depositAccountNu;
    if (saleOrPurch == 0){
    	commentPrefix = type + " Paid: ";
    	classif = "Purchase Payment"; 
    	debitAcc = TransactionUtils.getDefaultAccount("Payable", "Purchase");
    	creditAcc = depositAccountNu;
    }
    // ref and comment list the order numbers separated by ", "; for the single order A1, ref is
    // "A1" and comment is "Sale Order Paid: A1".
    String ref = "";
    String comment = commentPrefix;
    for (int i=0; i < recordIdV.size(); i++){
  	  if (ref.length()>0){
  		  ref += ", ";
  	  }
  	  ref += (String)recordIdV.elementAt(i);  	  
    }
    for (int i=0; i <recordIdV.size(); i++){
       	if (i > 0)
    		comment += ", ";
    	comment += (String)recordIdV.elementAt(i);  	  
      }
      String transactionId = TransactionsDetails.createTransaction(  debitAcc, creditAcc,  "", totalAmount, "0.0", comment, ref, classif, paymentId, new Date(), true, true, customer);
  	  // Writes one AccTransactionOrderX row per order linking it to the new transaction, matching
  	  // any existing row by both ids.
  	  String[] writeAttrs = { "Transaction_ID" , "Order_Number" };
  	  for (int i=0; i <recordIdV.size(); i++){
  		  String orderId = (String)recordIdV.elementAt(i); 
  		  String sqlWhere = " WHERE Order_Number='" + sqlText(orderId) +"' AND " + "Transaction_ID='"+
  		     sqlText(transactionId) + "'";
  		  Hashtable dta = new Hashtable();
  		  dta.put("Transaction_ID", transactionId);
  		  dta.put("Order_Number", orderId);
  		  ConfigureAttr.writeTextFToDB("AccTransactionOrderX", writeAttrs, dta,sqlWhere);
  	  }
  		  
	// For a sale the local type becomes "Sale", for the message text.
	if (transactionId != null && transactionId.length() > 0){
		String type1 = "";
		if (saleOrPurch == 1){
			type= "Sale";
			type1 = "RECEIVE";
		}else 
			type1 = "PURCHASE";
		printMessage("The " + type + " is processed \n" + "The appropriate record has been created in " + type1+ " PAYMENTS");	
		return statusiButtonPressed("Paid", "Paid");
	}else{
		printMessage("Transaction record can't be created, as Debit / Credit Accounts are not configured \n" +
				"Configure the accounts in Setup->Accounts and repeat the operation");
		return null;	
	}
}

/**
 * Updates this form's own record.
 */
protected void updateRecordStatus(String state, String status) {
	updateRecordStatus(state, status, recordId);
}
/**
 * Does nothing when state is null or "". With a status, the update writes Function_ from
 * statusData.statusFunction for that status plus the processing state; with an empty status, only
 * PROCESSING_STATE is set. For state "Paid", status "Paid" and record A1 the query is UPDATE
 * OrdHeader SET Function_='<mapped value>', PROCESSING_STATE='Paid' where ORDER_NUMBER='A1'.
 */
public static void updateRecordStatus(String state, String status, String recordId) {
	if ((state == null || state == "")) {
		return;
	}
	Hashtable values = new Hashtable(1);
	values.put("APPROVAL_STATUS", status);
	String stateClause = "";
	String query = "";
	if ((state != null && state != "")) {
		stateClause = " PROCESSING_STATE='" + sqlText(state) + "'";
	}
	if ((status != null && status != "")) {
		query = "UPDATE OrdHeader SET " + " Function_='"+ statusData.statusFunction.get(status)+"', " +stateClause +
		" where ORDER_NUMBER='" + sqlText(recordId) + "'" ;
	} else if ((state != null && state != "")) {
		query = "UPDATE OrdHeader SET PROCESSING_STATE='" + sqlText(state) + "'"
				+ " where ORDER_NUMBER='" + sqlText(recordId) + "'" ;
	}
    UseDB.getInstance(Utils.dbName);
    UseDB.updateUnique(query, null);
}

/**
 * Doubles single quotes so a value can sit inside a quoted SQL literal: it's becomes it''s. A null
 * stays null, and once concatenated it reads as the text null.
 */
private static String sqlText(String value) {
	return value == null ? null : value.replace("'", "''");
}


/**
 * Does nothing unless the user confirms and a record exists. With auditing on, the sale is
 * cancelled; otherwise it is deleted. A parent list is then refreshed and the window closed.
 */
public void deletePressed(){
	if (!deleteRecordPrompt()) 
		return;
	if (recordId == null)
		return;
	if (AuditUtils.isAudit())
		TransactionUtils.cancelSale(recordId, true);
	else
	    TransactionUtils.deleteSaleC(recordId, true);
	if  (theParent != null && theParent instanceof TheList)
		((TheList)theParent).refreshTheList();
	this.dispose();
}  

/**
 * Refuses to save when DataUtils.isChangeble is false for the order date or when the total is
 * exactly zero. Then, by encoded type: a Sale Receipt is saved, confirmed, paid, taken from stock
 * and closed. An Invoice or Credit Memo is saved, then confirmed and taken from stock if
 * Delivered, also paid if Paid, and closed. An Order is saved and accountsBt shown; a Quote is
 * only saved. A JParentPanel parent is notified at the end.
 */
public void savePressed(){
	Date date = orderDateChooser.getDate();
	
	if (!DataUtils.isChangeble(date)){
		String titeS = PropNames.getS("bt_info_not_changable");
		AOptionPane.showMessageDialog(desktop,
				titeS);
		return;
	}
	double toatlValue = totalF.getValue();
	if (toatlValue == 0){
		String titleS = PropNames.getS("bt_order_zero_message");
		AOptionPane.showMessageDialog(desktop, titleS);
		return;
	}
	String typeS = (String)orderTypeCB.getSelectedItem();
	String statusS  = (String)statusB.getSelectedItem();
	statusS = AccountingUtils.encodeInvoiceStatus(statusS);
	typeS = AccountingUtils.encodeInvoiceType(typeS);
	
	String locationS = (String)locationCB.getSelectedItem();
	// Stock operation type for InventoryUtils: 0 for sales, 2 for purchases.
	int orderType = (saleOrPurch == 1? 0: 2);
	if (typeS.equals("Sale Receipt")) {
		saveOrder(typeS);
		confirmedPressed();
		paidPressed();
		InventoryUtils.saveStockFulfilled(orderType, recordId, null, locationS);   
		closePressed();
	}else if (typeS.equals("Invoice") || typeS.equals("Credit Memo")){
		saveOrder(typeS);
		
		if (statusS.equals("Delivered")){
			confirmedPressed();
			InventoryUtils.saveStockFulfilled(orderType, recordId, null, locationS);
		}else if (statusS.equals("Paid")){
			confirmedPressed();
			paidPressed();
			InventoryUtils.saveStockFulfilled(orderType, recordId, null, locationS);
		}
		closePressed();
	}else if (typeS.equals("Order")){
		saveOrder(typeS);
		accountsBt.setVisible(true);
	}else if (typeS.equals("Quote")){
		saveOrder(typeS);
	}
	if (theParent instanceof JParentPanel)
	    ((JParentPanel)theParent).runChildCommand("", "");
}


  protected void updateOrderBasedonLineData(){
	  theTable.updateParent();
  }

  /**
   * Builds the header from the widgets and writes it, then the ship address, lines, stock and
   * notes. For a new document, recordId is taken from invoiceNu or generated, so afterwards the
   * form acts as an existing record and a second save updates the same row.
   */
  protected void saveOrder(String type){
	  String orderType = type;
	  // Lets the line table push its figures into the header fields before they are read below.
	  updateOrderBasedonLineData();
	  String customerStr = "";
	  // An unknown typed customer name creates a new customer, flagged as a customer unless the
	  // type is "Purchase Order". A known customer with no ship address gets one from the shipping
	  // text, if that text is non-empty.
	  if (customerB.getSelectedItem() != null){
			String customerName = (String)customerB.getSelectedItem();		
			customerStr = CustomerTableModel.getCustomerId(customerName);
			String shipAddr = shippingAddress.getText().trim();
			if (customerStr.length() == 0){
				boolean isCustomer = !type.equals("Purchase Order");
			customerStr = CustomerDetails.createNewCustomer(customerName, billingAddress.getText(), shippingAddress.getText(), isCustomer);
			}else if (CustomerAddressTableModel.getShipAddress(customerStr).length() == 0 && shipAddr.length() > 0){
				CustomerAddressTableModel.createCustomerAddress(customerStr, shippingAddress.getText());
			}
		}
	  if (customerStr == null)
		  customerStr = "";
	  else 
		  downloadTheCustomerData(customerStr);
	  boolean update = false;
	  // A new document starts from an empty header table.
	  if (recordId == null){
		  dtaHOrder = new Hashtable<String, String> ();
		  recordId = invoiceNu.getText();
		  if (recordId == null || recordId.length() == 0)
	          recordId = thePurchaseOrder.orderNumber();
	  } else{
		  update = true;
	  }
	  // NAME is written only while the name field is visible, that is, only for types that show
	  // it.
	  if (nameTB.isVisible()){
			String nameS = nameTB.getText();
			if (nameS != null)
				dtaHOrder.put("NAME", nameS);
	  }
	  
	  dtaHOrder.put("ORDER_NUMBER", recordId);
	  dtaHOrder.put("ORDER_TYPE_QUALIFIER", orderType);	
	  dtaHOrder.put("CUSTOMER", customerStr);	
	  String locationStr = (String)locationCB.getSelectedItem();
	  if (locationStr != null && locationStr.length() > 0)
	       dtaHOrder.put("PRIORITY", locationStr);
	  // DESCRIPTION precedence: the project chosen in the combo, then the projectId field, else
	  // the existing value or an empty string.
	  String projectIdNew = getProjectID();
	  if (projectIdNew != null && projectIdNew.length() > 0)
	       dtaHOrder.put("DESCRIPTION", projectIdNew);
	  else if (projectId != null && projectId.length() > 0)
      	 dtaHOrder.put("DESCRIPTION", projectId);
	  else{
		  String descr = dtaHOrder.get("DESCRIPTION");
		  if (descr == null)
	          dtaHOrder.put("DESCRIPTION", "");   
	  }	 
	 
	  SimpleDateFormat df = Utils.simpleDateFormat;
	  String dateS = df.format(orderDateChooser.getDate());	  
	  dtaHOrder.put("ORDER_DATE", dateS);	  
	  // A Sale Receipt uses the order date for both delivery and payment due. Other types use
	  // their choosers and fall back to the order date.
	  if (orderType.equals("Sale Receipt")){
		 dtaHOrder.put("DELIVERY_DATE", dateS);
		 dtaHOrder.put("PAYMENT_DUE_DATE", dateS);  
	  }else{
	      if (deliveryDateChooser != null && deliveryDateChooser.getDate() != null)
	    	  dtaHOrder.put("DELIVERY_DATE", df.format(deliveryDateChooser.getDate()));
	      else
	    	 dtaHOrder.put("DELIVERY_DATE", df.format(orderDateChooser.getDate()));
	  
	      if (dueDateChooser != null && dueDateChooser.getDate() != null)
	    	  dtaHOrder.put("PAYMENT_DUE_DATE", df.format(dueDateChooser.getDate()));
	      else
	    	 dtaHOrder.put("PAYMENT_DUE_DATE", df.format(orderDateChooser.getDate())); 
	  }
	  
	  // The tax base is the subtotal, or the total when prices include tax. calculatePriceAndTax
	  // returns subtotal, tax and freight, and the total is subtotal + tax + freight − discount,
	  // so 100 + 10 + 5 − 3 gives 112. The discount is stored as entered.
	  String totalStr = NumberUtils.showMoney(totalF.getValue().doubleValue());
	  String saleTaxBaseS = NumberUtils.showMoney(subtotalF.getValue().doubleValue());
	  String discountS = NumberUtils.showMoney(discountF.getValue().doubleValue());
	  String freightS =  NumberUtils.showMoney(freightF.getValue().doubleValue());
	  String taxType = (String)taxTypeB.getSelectedItem();
		boolean taxIncludedB = taxIncluded.isSelected();
		// with tax-inclusive prices the total is the tax base
		if (taxIncludedB)
			saleTaxBaseS = totalStr;
	  Vector<String> data = AccountingUtils1.calculatePriceAndTax(saleTaxBaseS, discountS, freightS, taxType, taxIncludedB);
	  String subtotalS = data.get(0);
	  String taxS = data.get(1);
	  String freightStr = data.get(2);
	  
	  String totalS = subtotalS;
	  totalS =NumberUtils.addMoney(subtotalS, taxS);
	  totalS =NumberUtils.addMoney(totalS, freightStr);
	  totalS =NumberUtils.subtractMoney(totalS, discountS);
	  dtaHOrder.put("TOTAL_PRICE", totalS);	
	  dtaHOrder.put("TOTAL_TAX", taxS);	
	  dtaHOrder.put("TAXINCLUDED", taxIncluded.isSelected()?"1":"0");
	  dtaHOrder.put("COST", subtotalS);
	  dtaHOrder.put("DISCOUNT", NumberUtils.showMoney(discountF.getValue().doubleValue()));
	  dtaHOrder.put("FREIGHT_CHARGE", freightStr);	
	  dtaHOrder.put("POREFERENCE", (String)purchOrderRefF.getText());
	  String taxTypeS = "";
	  if (taxTypeB.getSelectedItem() != null)
	     taxTypeS = (String)taxTypeB.getSelectedItem();
	  dtaHOrder.put("TAXTYPE", taxTypeS);	
	  dtaHOrder.put("FUNCTION_", getShipAddrIndex());
	  String status  = (String)statusB.getSelectedItem();
	  status = AccountingUtils.encodeInvoiceStatus(status);
	 // This condition holds exactly when the type is "Sale Receipt", which is always saved as
	 // Paid.
	 if (!orderType.equals("Invoice") && !orderType.equals("Credit Memo") && orderType.equals("Sale Receipt")){
		 status = "Paid";
	 }
	 dtaHOrder.put("PROCESSING_STATE", status);	
	 // Writes the header keyed by ORDER_NUMBER.
	 ConfigureAttr.writeTextIdToDB("OrdHeader", attrStr, dtaHOrder, attrStr[0]);
	 
	 // The 0-based combo index selects which of the customer's ship addresses is copied to the
	 // order's delivery address.
	 int ind = shipCb.getSelectedIndex();
	 if (ind >= 0) {
		 if (recordId != null && recordId.length() > 0){
			Hashtable<String, String> shipAddress =  CustomerAddressTableModel.getShipAddressData(customerStr, ind);
			if (shipAddress != null) {
				String address = shipAddress.get("ADDRESS");
				String city = shipAddress.get("CITY");
				String state = shipAddress.get("STATE");
				String postcode = shipAddress.get("POSTCODE");
				String country = shipAddress.get("COUNTRY");
				String phone = shipAddress.get("PHONE_1");
				String name = shipAddress.get("CONTACT_NAME");
				orderDeliveryAddressTableModel.setOrderDeliveryAddress(recordId, address, city, state, postcode, 
						country, name, phone);
			}
		 }
	}
	 // Lines are saved before stock. For a sale, an update first calls saveStocAvailable with 2,
	 // then every save calls it with 1, both for the chosen location.
	 boolean isSale = Order.isSale(orderType);
	 theTable.saveTheData(recordId, isSale);
	 if (isSale){
		 if (update){
			 InventoryUtils.saveStocAvailable(2, recordId, locationStr);
		 }
		 InventoryUtils.saveStocAvailable(1, recordId, locationStr);
	 }
	 
	 // Notes use an empty suffix and memos "_", matching how the note tabs and openTemplateList
	 // keep them apart.
	 OrderNote.saveNotes(orderNotes, recordId, "");
	 OrderNote.saveNotes(orderMemoes, recordId, "_");
	 refreshParentList();
}
/**
 * Loads the whole OrdCustomer row for the id into dtaHCustomer, creating the table if needed.
 */
protected void downloadTheCustomerData(String id){
	if (dtaHCustomer == null)
		dtaHCustomer = new Hashtable<String, String> ();
  	String sql =  " SELECT * FROM OrdCustomer " +
    		" WHERE CUSTOMER_ID='" + sqlText(id) +"'";
	UseDB.getInstance(dbName);    
	UseDB.selectUnique(sql, dtaHCustomer);
}

/**
 * Top area: the title with the total and paid labels, an optional warehouse selector, and the
 * bill-to and ship-to boxes on the left; the info tabs and dates on the right. When only one
 * warehouse is used, locationCB is still created, empty, so saveOrder and openItemsList can read
 * it.
 */
protected JPanel createTop(){
	  JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);	  
	  JPanel left = new JPanel(new VerticalFlowLayout());
	  JPanel leftA = new JPanel(new FlowLayout(FlowLayout.LEFT));
      left.setBorder(new EmptyBorder(5,5,5,5));
      leftA.setBorder(new EmptyBorder(5,5,5,5));
      left.setBackground(Color.WHITE);  
      leftA.setBackground(Color.WHITE);
	  String titleS =  "Invoice";
	  titleS = AccountingUtils.encodeInvoiceType(titleS);
	  title = new JLabel(titleS);
	  title.setFont(new Font("Curier", Font.BOLD,22));
	  title1 = new JLabel();
	  title1.setFont(new Font("Curier", Font.BOLD, 26));
	  title2 = new JLabel();
	  title2.setFont(new Font("Curier", Font.BOLD, 20));
	  title2.setForeground(new Color(20, 50, 20));
	  leftA.add(title);
	  leftA.add(new JLabel(" "));
	  leftA.add(title1);
	  leftA.add(new JLabel(" "));
	  leftA.add(title2);
	  if (SystemUtils.multipleWarehouses()) {
		  locationCB = setLocationCB();
		  left.add(locationCB);
	  } else
		  locationCB = new ADComboBox();  
	  left.add(leftA);
	  JPanel leftBottom = new JPanel(new FlowLayout(FlowLayout.LEFT));  
	  leftBottom.setBackground(Color.WHITE);  
	  billTo = createTitledBox(PropNames.getS("bt_invoice_bill_to"), 160, 80, billingAddress);
	  // The ship combo is built before the titled box that embeds it.
	  shipCb = createShipAddressCB();
	  shipTo = createTitledComboBox(PropNames.getS("bt_invoice_ship_to"), 160, 80, shippingAddress, shipCb);
	  leftBottom.add(billTo);
	  leftBottom.add(shipTo);
	  leftBottom.add(new JLabel(" "), BorderLayout.CENTER);
	  left.add(leftBottom);
	  JPanel rightLeft = new JPanel(new BorderLayout());
	  rightLeft.setBackground(Color.WHITE);
	  rightLeft.add(createLeftTop(), BorderLayout.NORTH);
	  JPanel right =  new JPanel(new FlowLayout());
	  right.setBackground(Color.WHITE);
	  right.add(rightLeft);
	  right.add(new JLabel("    "));
	  right.add(createLeftVertical());
	  panel.add(left, BorderLayout.CENTER);
	  panel.add(right, BorderLayout.EAST);
	  return panel;
 }
 /**
  * Lists every warehouse name from WarehouseTableModel; the chosen name is saved in PRIORITY.
  */
 protected ADComboBox setLocationCB() {
	 ADComboBox locationCB = new ADComboBox();
	 	locationCB.setSize(25, 70);
		locationCB.setBackground(Color.WHITE);
		locationCB.setForeground(Color.RED);
		Vector<String> data = WarehouseTableModel.downloadTheDataS();
		for (String entry: data)
			locationCB.addItem(entry);
		return locationCB;
 }

/**
 * Creates the dark top band with the customer, bank-account, name, project and type selectors. The
 * bank and project combos start hidden; changeOrderType, createStatusB and setVisibleProjectCB
 * reveal them.
 */
protected JPanel createTopBand(){
  JPanel topMargin = new JPanel(new BorderLayout());
  topMargin.setBackground(new Color(30, 30, 50));
  topMargin.setForeground(new Color(0, 0, 0));

  customerCaption =  new JLabel(PropNames.getS("bt_invoice_customer"));
  customerCaption.setForeground(Color.white);
  customerB = createCustomerNameB();
  bankAccCb = createBankAccountB();
  nameTB = new ATextField(10);
  projectB = createProjectCB();
  orderTypeCB = createOrderTypeB();
  JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  dummyPanel.setBackground(new Color(30, 30, 50));
  dummyPanel.add(projectB);
  projectB.setVisible(false);
  dummyPanel.add(new JLabel("  "));
  dummyPanel.add(nameTB);
  dummyPanel.add(new JLabel("  "));
  dummyPanel.add(customerCaption);
  dummyPanel.add(customerB);
  dummyPanel.add(new JLabel("  "));
  dummyPanel.add(orderTypeCB);
  dummyPanel.add(new JLabel("  "));
  dummyPanel.add(bankAccCb);
  bankAccCb.setVisible(false);
  JPanel dummyPanel1 = new JPanel();
  dummyPanel1.setBackground(new Color(30, 30, 50));
  dummyPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
  dummyPanel1.add(dummyPanel);
  
  topMargin.add(dummyPanel1, BorderLayout.CENTER);
  
  JLabel logoI = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
  logoI.setMinimumSize(new Dimension(50, 30));
  logoI.setMaximumSize(new Dimension(50, 30));
  logoI.setPreferredSize(new Dimension(50, 30));
  topMargin.add(logoI, BorderLayout.EAST);
   return topMargin;
}

/**
 * The first item is the empty string, meaning no project. Names of Work Order and Project headers
 * follow only when the PRJ subsystem is licensed.
 */
protected JComboBox createProjectCB(){
	boolean includeProj = LicenseAdmin.includeSubsystemBasedOnLicense("PRJ");
	projectB = new JComboBox();
	projectB.addItem("");
	if (includeProj){
		Vector<String> results = new Vector<String>();
		String query = "SELECT NAME FROM OrdHeader " + " WHERE Order_Type_Qualifier IN ('Work Order', 'Project') ";
		UseDB.getInstance();
		UseDB.selectSet(query, results);
		for (String entry: results){
			projectB.addItem(entry);
		} 	
	}	
	return projectB;
}

/**
 * More than one item means at least one project besides the blank. A new document always shows the
 * combo and preselects the name of any given projectId. A loaded one takes projectId from
 * DESCRIPTION, preselects its name, and shows the combo only while In Progress.
 */
protected void setVisibleProjectCB(){
	if (projectB == null)
		return;
	int nu = projectB.getItemCount();
	projectB.setVisible(false);
	if (nu > 1) {
		if (recordId == null){
			projectB.setVisible(true);
			if (projectId != null && projectId.length() > 0){
				Hashtable<String, String> data = new Hashtable<String, String>();
				data.put("NAME", new String());
				String query = "SELECT NAME FROM OrdHeader " + " WHERE Order_Type_Qualifier IN ('Work Order', 'Project') "
						+ " AND ORDER_NUMBER='" + sqlText(projectId) +"'" ;
				UseDB.getInstance();
				UseDB.selectUnique(query, data);
				String nameS = data.get("NAME");
				if (nameS != null && nameS.length() > 0){
					projectB.setSelectedItem(nameS);
				}
			}
		} else {
			Order order = Order.importFromDB(recordId);
			String status = order.getStatus();
			projectId = dtaHOrder.get("DESCRIPTION");
			if (projectId != null && projectId.length() > 0){
				Hashtable<String, String> data = new Hashtable<String, String>();
				data.put("NAME", new String());
				String query = "SELECT NAME FROM OrdHeader " + " WHERE Order_Type_Qualifier IN ('Work Order', 'Project') "
						+ " AND ORDER_NUMBER='" + sqlText(projectId) +"'" ;
				UseDB.getInstance();
				UseDB.selectUnique(query, data);
				String nameS = data.get("NAME");
				if (nameS != null && nameS.length() > 0){
					projectB.setSelectedItem(nameS);
				}
			}
			if (status.equals("In Progress"))
			  projectB.setVisible(true);
		}
	}
}

/**
 * Maps the selected project name back to its order number; an empty or null selection gives "".
 */
protected String getProjectID(){
	String out =  "";
	if (projectB == null)
		return out;
	String name = (String)projectB.getSelectedItem();
	if (name != null && name.length() != 0){
		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("ORDER_NUMBER", new String());
		String query = "SELECT ORDER_NUMBER FROM OrdHeader " + " WHERE Order_Type_Qualifier IN ('Work Order', 'Project') "
				+ " AND NAME='" + sqlText(name) +"'" ;
		UseDB.getInstance();
		UseDB.selectUnique(query, data);
		out = data.get("ORDER_NUMBER");
		return out;
	} else
		return out;
}
/**
 * Shows the name field for Quote and Invoice, and the bank-account combo only for Sale Receipt,
 * comparing the displayed caption directly.
 */
protected void setOrderType() {
	String orderTypeS = (String)orderTypeCB.getSelectedItem();
	if (orderTypeS.equals("Quote") ||
			orderTypeS.equals("Invoice"))
	   nameTB.setVisible(true);
	else
	   nameTB.setVisible(false);
	if (orderTypeS.equals("Sale Receipt"))
		   bankAccCb.setVisible(true);
		else
		   bankAccCb.setVisible(false);
	
	}
public void updateScreen(){
	theTable.setBorder(BorderFactory.createLineBorder(new Color(30, 30, 50), 2));
}


/**
 * Removes customerB's red border once a customer is picked, and gives the line table a red border
 * while the total field is empty.
 */
protected void setBorders(){
	customerB.setBorder(new EmptyBorder(0,0,0,0));
	if (totalF.getText().length() == 0){
		theTable.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
	}
}

	/**
	 * Runs on every customer-combo action, and names with no id stop after the border update.
	 * Otherwise customerId is set and the billing box gets the OrdCustomer address on three lines:
	 * address, then city state postcode, then country, so A, B, C, D, E gives "A\nB C D\nE". The
	 * ship combo is then rebuilt for the new customer.
	 */
	void selectCustomerData() {
		setBorders();
		String name = (String) customerB.getSelectedItem();
		String id = CustomerTableModel.getCustomerId(name);
		if (id.length() == 0)
			return;
		customerId = id;
		Hashtable<String, String> dta = new Hashtable<String, String>();
		dta.put("ADDRESS", new String());
		dta.put("CITY", new String());
		dta.put("STATE", new String());
		dta.put("POSTCODE", new String());
		dta.put("COUNTRY", new String());

		String sql = "SELECT ADDRESS, CITY, STATE, POSTCODE, COUNTRY FROM OrdCustomer"
				+ " WHERE CUSTOMER_ID='" + sqlText(id) + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sql, dta);

		String addressStr = (dta.get("ADDRESS"));
		String stateStr = dta.get("CITY") + " " + dta.get("STATE") + " "
				+ dta.get("POSTCODE");
		String countryStr = dta.get("COUNTRY");

		addressStr += "\n" + stateStr + "\n" + countryStr;
		billingAddress.setText(addressStr);

		// shipping address
		dta.put("ADDRESS", new String());
		dta.put("CITY", new String());
		dta.put("STATE", new String());
		dta.put("POSTCODE", new String());
		dta.put("COUNTRY", new String());

		sql = "SELECT ADDRESS, CITY, STATE, POSTCODE, COUNTRY FROM CustomerAddr"
				+ " WHERE CUSTOMER_ID='" + sqlText(id) + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sql, dta);

		String addressStr1 = (dta.get("ADDRESS"));
		String stateStr1 = dta.get("CITY") + " " + dta.get("STATE") + " "
				+ dta.get("POSTCODE");

		String countryStr1 = dta.get("COUNTRY");

		addressStr1 += "\n" + stateStr1 + "\n" + countryStr1;
		shipCb = createShipAddressCB();
	}
	
	/**
	 * Returns the 0-based selection as text, or "-1" when nothing is selected; saveOrder stores it
	 * in FUNCTION_.
	 */
	protected String getShipAddrIndex(){
		return Integer.toString(shipCb.getSelectedIndex());
	}
    /**
     * Reuses the existing combo, so the ship-to box keeps showing the same component, and refills
     * it with "Address 1" to "Address n" for customerId. Selecting index 0 normally fires
     * changeShipAddress and fills the shipping text. With no customerId the combo is left empty.
     * The count must parse as an integer.
     */
    public JComboBox createShipAddressCB(){
    	if (shipCb == null)
            shipCb = new JComboBox();
        else
        	shipCb.removeAllItems();
        shipCb.setForeground(Color.WHITE);
        if (customerId != null){
        	String count = CustomerAddressTableModel.getShipAddressCount(customerId);
        	int countI = Integer.valueOf(count);
        	for (int i = 0; i < countI; i++){
        		shipCb.addItem("Address " + Integer.toString(i +1));
        	}
        	shipCb.addActionListener(new java.awt.event.ActionListener() {
   	            public void actionPerformed(ActionEvent e) {
   	            	changeShipAddress();
   	            }
   	           });
        	if (countI > 0)
        		shipCb.setSelectedIndex(0);
        }
        shipCb.repaint();
        return shipCb;
     } 
    
    /**
     * Parses n from the item text: "Address 2" gives 2, which is passed unchanged (1-based) to
     * getShipAddress, while saveOrder passes the 0-based combo index to getShipAddressData.
     */
    protected void changeShipAddress(){
    	String addr = (String)shipCb.getSelectedItem();
    	if (addr != null && addr.length() > 0){
    		// items are named "Address <n>"
    		String[] addrS = addr.split(" ");
    		int i = Integer.valueOf(addrS[1]);
    		String shipAddress = CustomerAddressTableModel.getShipAddress(customerId, i);
    		shippingAddress.setText(shipAddress);
    	}
     	
    }

  /**
   * When type already holds "Quote", offers Quote, Invoice and Sale Receipt. A new document with
   * no title offers Invoice first, then Quote and Sale Receipt. A new document with a title, or a
   * loaded record, gets only its own decoded type. Every change runs changeOrderType.
   */
  public JComboBox createOrderTypeB(){
    JComboBox orderType = new JComboBox();
	orderType.setForeground(new Color(30, 30, 50));
	orderType.setBackground(Color.WHITE);
   if (type != null && type.equals("Quote")){   
	 orderType.addItem(AccountingUtils.QUOTE_L);
     orderType.addItem(AccountingUtils.INVOICE_L);
     orderType.addItem(AccountingUtils.SALE_RECEIPT_L);
   }else if (recordId == null){
     if (titleS == null){
       orderType.addItem(AccountingUtils.INVOICE_L);
       orderType.addItem(AccountingUtils.QUOTE_L);
       orderType.addItem(AccountingUtils.SALE_RECEIPT_L);
     }else{
    	 String titleSS = AccountingUtils.decodeInvoiceType(titleS);
    	 orderType.addItem(titleSS);
     }
   }else{
	   type = OrderTableModel.getOrderType(recordId);
	   String titleSS = AccountingUtils.decodeInvoiceType(type);
   	   orderType.addItem(titleSS);
   }
   orderType.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	            changeOrderType();
	           }
	    });
  return orderType;
}
 
 /**
  * Items read TEMPLATE_L + " 1", TEMPLATE_L + " 2", then TEMPLATE_PREDEFINED_L; with the default
  * captions the first is "Report Template 1".
  */
 public JComboBox createOrderTemplateB(){
	    JComboBox orderTemplate = new JComboBox();
	    for (int i=1; i < 3; i++)
	       orderTemplate.addItem(TEMPLATE_L+" " + i);
	    orderTemplate.addItem(TEMPLATE_PREDEFINED_L);
	    orderTemplate.setBackground(new Color(30, 30, 50));
	    orderTemplate.setForeground(Color.WHITE);
	  return orderTemplate;
	}
 
 protected void resetOrderTemplate(String type, String status){
 }
 

 /**
  * Shows the boxes that fit the selected type. A Quote hides the due and ship dates, status,
  * terms, ship-to, PO reference and bank account. A Sale Receipt keeps the status and shows the
  * bank account. Every other type shows everything except the bank account. The status choices are
  * then rebuilt for the type.
  */
 protected void changeOrderType(){
	 	String typeS = (String)orderTypeCB.getSelectedItem();
	 	title.setText(typeS);
	 	if (typeS.equals("Quote")){
	 		dueDateBox.setVisible(false);
	 		shipDateBox.setVisible(false);
	 		statusBox.setVisible(false);
	 		termsBox.setVisible(false);
	 		shipTo.setVisible(false);
	 		poRefBox.setVisible(false);
	 		bankAccCb.setVisible(false);
	 		nameTB.setVisible(true);
	 	}else if (typeS.equals("Sale Receipt")){
	 		dueDateBox.setVisible(false);
	 		shipDateBox.setVisible(false);
	 		statusBox.setVisible(true);	 		
	 		termsBox.setVisible(false);
	 		shipTo.setVisible(false);
	 		poRefBox.setVisible(false);
	 		bankAccCb.setVisible(true);
	 		nameTB.setVisible(false);
	 	}else{
	 		dueDateBox.setVisible(true);
	 		shipDateBox.setVisible(true);
	 		statusBox.setVisible(true);
	 		termsBox.setVisible(true);
	 		shipTo.setVisible(true);
	 		poRefBox.setVisible(true);
	 		bankAccCb.setVisible(false);
	 		nameTB.setVisible(true);
	 	}
	 	createStatusB(null);
	 	
	 }
 
 
    /**
     * Names of rows whose Customer_Type is 'Customer', in the order the query returns them.
     */
    public static Vector downloadTheCustomerNames(){
    	Vector customerIDs = new Vector();
    	String query = "SELECT Customer_Name FROM OrdCustomer " ;
    	query += " WHERE Customer_Type='Customer'";
		UseDB.getInstance(Utils.dbName); 
    	UseDB.selectSet(query, customerIDs);  
    	return customerIDs;
    }
	
    
   /**
    * Offers the account names keyed in the cash-account map, in its key order; the same map later
    * turns the chosen name into an account number.
    */
   protected JComboBox createBankAccountB(){
	   JComboBox bankAccountB = new JComboBox();
	   bankAccountB.setBackground(Color.WHITE);
	   Vector<String> accounts = new Vector<String>(AccountInfoDetails.getAccountCashAccNuMap().keySet());
	   for (String acc :accounts) {
		   bankAccountB.addItem(acc);
	   }
	   return bankAccountB;
   }

/**
 * Loads the header row for recordId into dtaHOrder, which must already exist; resetDetails creates
 * it with initDataSet just before.
 */
protected void downloadTheData(){
	String query = "SELECT * FROM OrdHeader WHERE ORDER_NUMBER='"
		   + sqlText(recordId) +"'"; 
	   UseDB.getInstance();
	   UseDB.selectUnique(query, dtaHOrder);
	    String orderId = dtaHOrder.get("ORDER_NUMBER");
		if (orderId != null) {
			Order.importFromDB(orderId);
		}
}

/**
 * Editable tax selector, preset to the default tax name. On each change the figures are recomputed
 * from the widgets. With tax-inclusive prices the tax base is total − freight + discount;
 * otherwise it is the subtotal field. The new total is base + returned freight − discount, so a
 * total of 115 with freight 5 and discount 0 gives a base of 110 and a total of 115 again, while
 * subtotal and tax take the calculated values.
 */
AComboBox createTaxTypeB(){
 	AComboBox taxB;
 	taxB = new AComboBox(new TaxTableModel(), 240, 8);
 	String taxName = TaxTableModel.getDefaultTaxName();
 	taxB.setSelectedItem(taxName);
 	taxB.setEditable(true);
 	taxB.setBackground(new Color(30, 30, 50));
 	taxB.setForeground(Color.WHITE);
 	taxB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				  String totalStr = NumberUtils.showMoney(totalF.getValue().doubleValue());
				  String saleTaxBaseS = NumberUtils.showMoney(subtotalF.getValue().doubleValue());
				  String discountS = NumberUtils.showMoney(discountF.getValue().doubleValue());
				  String freightS =  NumberUtils.showMoney(freightF.getValue().doubleValue());
				  String taxType = (String)taxTypeB.getSelectedItem();
				  boolean taxIncludedB = taxIncluded.isSelected();			
				  if (taxIncludedB){
					  saleTaxBaseS = NumberUtils.subtractMoney(totalStr, freightS);
					  saleTaxBaseS = NumberUtils.addMoney(saleTaxBaseS, discountS);
				  }
				  Vector<String> data = AccountingUtils1.calculatePriceAndTax(saleTaxBaseS, discountS, freightS, taxType, taxIncludedB);
				  String subtotalS = data.get(0);
				  String taxS = data.get(1);
				  String freightStr = data.get(2);
				  
				  String totalS = subtotalS; 
				  totalS =NumberUtils.addMoney(saleTaxBaseS, freightStr);
				  totalS =NumberUtils.subtractMoney(totalS, discountS);
				  subtotalF.setValue(NumberUtils.stringToMoney(subtotalS));
				  taxF.setValue(NumberUtils.stringToMoney(taxS));
				  totalF.setValue(NumberUtils.stringToMoney(totalS));
				  freightF.setValue(NumberUtils.stringToMoney(freightStr));
			}
 	    	      }
 	    	    );                    
 	return taxB;
  }

/**
 * Common buttons. The print, table-setup and template group is added only for an existing record,
 * and the setup button shows only when the read-only lines panel is visible. Replicate, email and
 * B2B appear for existing records depending on type and state; item and kit search appear for new
 * or In Progress records. Save is hidden and delete shown for existing records, and the reverse
 * for new ones.
 */
protected JPanel theButtonPanelA(){
	JPanel buttonPanel = new  JPanel();
	buttonPanel.setBackground(new Color(30, 30, 50));
	buttonPanel.setMinimumSize(new Dimension(500, 30));
	buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	JPanel dummyPanel = new JPanel();
	
	dummyPanel.setBackground(new Color(70, 70, 90));
	dummyPanel.setBorder(BorderFactory.createRaisedBevelBorder());
	dummyPanel.setLayout(new FlowLayout(FlowLayout.LEFT)); 
	report = new JButton();
	Utils.specifyButtonScaled(this, report, 27,27, "ic_print.png", "ci.gif", "ci.gif", 5);
	report.setToolTipText(PropNames.getS("bt_print_list"));
	report.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						reportPressed(true);
					};});
	logo = new JButton();
	Utils.specifyButtonScaled(this,logo, 27,27, "ic_setup.png", "ci.gif", "ci.gif", 8);
	logo.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent arg0) {
			   tableSetup();
		}});
	orderTemplate = createOrderTemplateB(); 
    dummyPanel.add(report);
    dummyPanel.add(logo);
    if (orderLines != null && orderLines.isVisible()){
    	logo.setVisible(true);
    }else
    	logo.setVisible(false);
    dummyPanel.add(orderTemplate);
	if (recordId != null && recordId.length() > 0)
	   buttonPanel.add(dummyPanel); 
	JButton emailB = new JButton();
	Utils.specifyButtonScaled(this,emailB, 27,27, "ic_mail.png", "ci.gif", "ci.gif", 5);
	emailB.setToolTipText(PropNames.getS("bt_email"));
	emailB.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						emailPressed();
					};});

	b2bB = new JButton();
	Utils.specifyButtonScaled(this,b2bB, 27,27, "ic_arrow_right.png", "ci.gif", "ci.gif", 5);
	b2bB.setToolTipText(PropNames.getS("bt_message"));
	b2bB.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						b2bPressed();
						b2bB.setVisible(false);
					};});
	JButton replicateB = new JButton();
	Utils.specifyButtonScaled(this,replicateB, 27,27, "ic_change_type.png", "ci.gif", "ci.gif", 5);
	replicateB.setToolTipText(PropNames.getS("bt_replicate"));
	replicateB.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						replicateList();
					};});
    
	itemSearch = new JButton();
	Utils.specifyButtonScaled(this,itemSearch, 27,27, "ic_magnifier.png", "ci.gif", "ci.gif", 5);
	itemSearch.setToolTipText(PropNames.getS("bt_save"));
	itemSearch.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						openItemsList();
					};});
	
	bmSearch = new JButton();
	Utils.specifyButtonScaled(this,bmSearch, 27,27, "ic_pin.png", "ci.gif", "ci.gif", 5);
	bmSearch.setToolTipText(PropNames.getS("bt_save"));
	bmSearch.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						openBmList();
					};});
	// The kit search needs the WRH license and at least one stock kit.
	boolean res = LicenseAdmin.includeSubsystemBasedOnLicense("WRH"); 
	if (res)
		res = StockBMTableModel.stockKitPresent();
	if (recordId != null){
		Order order = Order.importFromDB(recordId);
		String type = order.getOrderType();
		String status = order.getStatus();
		if (type.equals("Quote")) {
			buttonPanel.add(replicateB);
		} else if (!status.equals("Canceled")) {
			buttonPanel.add(replicateB);
		}
		if (status.equals("In Progress")){
			buttonPanel.add(itemSearch);
			if (res)
			    buttonPanel.add(bmSearch);
		}
		if (!status.equals("Canceled"))
			buttonPanel.add(emailB);
		buttonPanel.add(b2bB);
	} else {
		buttonPanel.add(itemSearch);
		if (res)
		    buttonPanel.add(bmSearch);
	}
	bmSearch.setVisible(false);
	
   // The setting inv_inv_v set to "1" hides the item-search button.
   String value = ConfigureAttr.readSetting("inv_inv_v");
   boolean showItemSearchB = false;
   if (value != null && value.equals("1")){
	   showItemSearchB = true;
   }
   itemSearch.setVisible(!showItemSearchB);
	
	save = new JButton();
	Utils.specifyButtonScaled(this,save, 27,27, "ic_save.png", "ci.gif", "ci.gif", 5);
	save.setToolTipText(PropNames.getS("bt_save"));
	save.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						savePressed();
					};});
	load = new JButton();
	Utils.specifyButtonScaled(this,load, 27,27, "ic_folder.png", "ci.gif", "ci.gif", 5);
	load.setToolTipText(PropNames.getS("bt_invoice_templates"));
	load.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						openTemplateList();
					};});
	
	delete = new JButton();
	Utils.specifyButtonScaled(this,delete, 27,27, "ic_trash.png", "ci.gif", "ci.gif", 5);
	delete.setToolTipText(PropNames.getS("bt_delete"));
	delete.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						deletePressed();
					};});
	buttonPanel.add(save);
	buttonPanel.add(load);
	buttonPanel.add(delete);
	if (recordId == null)
		delete.setVisible(false);
	else
		save.setVisible(false);
	return buttonPanel;
}
/**
 * Opens a column-mapping form for the read-only line table. It offers the translated line fields
 * and leaves out record id, order number, tax flag and cost. It reads orderLineTableModelPr, which
 * exists only after a loaded record has built its lines panel.
 */
protected void tableSetup() {
	String[] omitedFieldsS = new String[] { "RECORD_ID", "ORDER_NUMBER", "TAX_APPLICABLE", "COST" };
	Vector<String> omitedFields = new Vector<String>();
	for (String entry : omitedFieldsS) {
		omitedFields.add(entry);
	}
	Vector<String> defaultFields = new Vector<String>();
	Vector<String> inV = new Vector<String>();
	
	String[] inNames = new String[] { "PRODUCT_ID", "NAME", "QUANTITY", "PRICE", "PRODUCT_DESCRIPTION", "MANUFACTURER_CODE", "UOM" };
	for (String entry : inNames) {
		entry = ConfigureAttr.translateCaptionFromEnglish(entry);
		inV.add(entry);
	}
	Vector<String> fields = orderLineTableModelPr.getColumnNames();
	for (String entry : fields) {
		entry = entry.toUpperCase();
		defaultFields.add(entry);
	}

	Hashtable<String, String> map = new Hashtable<String, String>();
	MapTableAttrsForm form = new MapTableAttrsForm(this, "OrderInventory", inV, omitedFields, defaultFields, map);
	JButton button = form.getResetComboBoxes();
	button.setVisible(false);

	if (desktop == null) {
		if (theParent instanceof TheDetails){
			 desktop =  ((TheDetails)theParent).desktop;		
		}
	}
	desktop.add(form, MainPane.TOOLLAYER);
	form.setVisible(true);
}

/**
 * Replaces the static column-name list of OrderLineTableModelPr, which every later model of that
 * class reads, and rebuilds the lines panel.
 */
public void resetTableAttrs(Vector<String> attrs) {
	String[] cNames = OrderLineTableModelPr.cNames;
	Vector<String> vals = new Vector<String>();
	for (String entry : attrs) {
		vals.add(entry);
	}
	String[] valsS = new String[0];
	valsS = vals.toArray(valsS);
	OrderLineTableModelPr.cNames = valsS;
	refreshOrderLineTableModel();
}

/**
 * Swaps the lines panel in center for a new one with a freshly loaded model.
 */
void refreshOrderLineTableModel() {
	center.remove(orderLines);
	orderLines = setupOrderLinesPanel(true);
	center.add(orderLines, BorderLayout.CENTER);
	repaint();
}


/**
 * Opens a template picker. On a pick, the template's notes and memos replace the ones held here
 * only when it has any, and its dates are reset to now. Its header is applied through
 * setPrepopulated, and each of its product lines is appended as a new last row. setPrepopulated
 * hides item search, so it is shown again at the end.
 */
protected void openTemplateList(){
	  JDesktopPane desktop = this.desktop;
	  orderTemplateList = new OrderTemplateList("", desktop, this){
		  protected void runChildCommand(String in){
			  	String orderId = in;
				Order order = Order.importFromDB(orderId);
				Vector<String> notes = Order.getNotes(orderId, "");
				if (notes.size() > 0) {
					Vector<OrderNote> orderNotes = new Vector<OrderNote>();
					for (String note : notes) {
						OrderNote oNote = OrderNote.createNote(note, orderId);
						orderNotes.add(oNote);
					}
					InvoiceDetails.this.orderNotes = orderNotes;
				}

				Vector<String> memo = Order.getNotes(orderId, "_");
				if (memo.size() > 0) {
					Vector<OrderNote> orderMemoes = new Vector<OrderNote>();
					for (String note : memo) {
						OrderNote oNote = OrderNote.createNote(note, orderId);
						orderMemoes.add(oNote);
					}
					InvoiceDetails.this.orderMemoes = orderMemoes;
				}
				order.setOrderDate(new Date());
				order.setDueDate(new Date());
				InvoiceDetails.this.setPrepopulated(order);
				
				Vector<OrderLine> lines = order.getOrderLines();
				// Each product goes into the row whose index equals the current row count, the
				// first free slot at the end.
				if (InvoiceDetails.this.theTable != null
						&& ((InvoiceTable) InvoiceDetails.this.theTable).dataModel != null) {
					for (OrderLine line : lines) {
						String productId = line.getProductId();
					int row0 = ((InvoiceTable)InvoiceDetails.this.theTable).dataModel.getRowCount();
					InvoiceDetails.this.theTable.tableView.setEditingRow(row0);
					((InvoiceTable)InvoiceDetails.this.theTable).dataModel.fillDataRow(productId, row0, true);
					InvoiceDetails.this.theTable.updateDataRow();
					InvoiceDetails.this.center.remove(InvoiceDetails.this.theTable);
					InvoiceDetails.this.center.add(InvoiceDetails.this.theTable, BorderLayout.CENTER);
					InvoiceDetails.this.theTable.repaint();
					}
				}
				InvoiceDetails.this.itemSearch.setVisible(true);
				
			};
	};
		
	   // Falls back to the parent's desktop when this form has none, since the picker is added to
	   // a desktop.
	   if (desktop == null){
			  if (theParent instanceof TheDetails){
				 desktop =  ((TheDetails)theParent).desktop;		
			  }
		 }
	  desktop.add(orderTemplateList, mainFrame.DOCLAYER);
	  orderTemplateList.setTheDetails(this);
	  
	  orderTemplateList.setLocation(0, 0);
	  orderTemplateList.setSize(getWidth(), 180);
	  orderTemplateList.setVisible(true);
}

/**
 * Opens a product search limited to the selected location. Each chosen product id becomes a new
 * last row of the line table, which is removed from center and added back so it redraws.
 */
protected void openItemsList(){
	  JDesktopPane desktop = this.desktop;
	  String locationS = (String)locationCB.getSelectedItem();
	  stockListSearch = new StockListSearch("", desktop, this, locationS){
		  protected void runChildCommand(String in){
			  String id = in;
			  if (InvoiceDetails.this.theTable != null && ((InvoiceTable)InvoiceDetails.this.theTable).dataModel != null){
			  	 InvoiceDetails.this.center.remove(InvoiceDetails.this.theTable);
				 int row0 = ((InvoiceTable)InvoiceDetails.this.theTable).dataModel.getRowCount();
				 InvoiceDetails.this.theTable.tableView.setEditingRow(row0);
			 	  ((InvoiceTable)InvoiceDetails.this.theTable).dataModel.fillDataRow(in, row0, true);
			 	  InvoiceDetails.this.theTable.updateDataRow();
				  InvoiceDetails.this.center.add(InvoiceDetails.this.theTable, BorderLayout.CENTER);
				  InvoiceDetails.this.theTable.repaint();
				  InvoiceDetails.this.repaint();
			}
		  };
	};
		
	   if (desktop == null){
			  if (theParent instanceof TheDetails){
				 desktop =  ((TheDetails)theParent).desktop;		
			  }
		 }
	  desktop.add(stockListSearch, mainFrame.DOCLAYER);
	  stockListSearch.setTheDetails(this);
	  
	  stockListSearch.setLocation(0, 0);
	  stockListSearch.setSize(getWidth(), 180);
	  stockListSearch.setVisible(true);
}

/**
 * Opens a kit picker with an amount field. A picked value is split on '#' and its first part is
 * used as the kit id; every product of that kit is appended as a new row. The amount field sets
 * the quantity, or 1 when it is zero or negative. A kit item's own Quantity only decides whether
 * the quantity-taking fillDataRow is tried, with the plain one used if that throws.
 */
protected void openBmList(){
	  stockKListSearch = new StockBMList("", desktop){
		  // Amount field, replaced when the bottom margin is built; runChildCommand reads its
		  // value.
		  ANumericField amountF = new ANumericField(5);
		 
			protected void setupBottomMargin(){
				bottomMargin.setBackground(new Color(30, 30, 50));
				bottomMargin.setForeground(Color.white);
				JLabel caption = new JLabel("    " + PropNames.getS("bt_bom") +"   ");
				caption.setForeground(Color.white);
				bottomMargin.add(caption, BorderLayout.CENTER);
				JPanel panel = new JPanel(new FlowLayout());
				panel.setBackground(new Color(30, 30, 50));
				panel.setForeground(Color.white);
				caption = new JLabel("    " + PropNames.getS("bt_report_amount") +"   ");
				caption.setForeground(Color.white);
				panel.add(caption);
				amountF = new  ANumericField(5);
				panel.add(amountF);
				bottomMargin.add(panel, BorderLayout.EAST);
			};
		  
		  protected void runChildCommand(String in){
			  String[] id = in.split("#");
			  String entryId = id[0];
			  
			  String sql = 
				  "SELECT p.Product_Number, p.Product_Name, k.Quantity, k.Item_Type " +
				  " FROM CatProduct p, StockItemKit k" +
				  " WHERE  k.StockKit_ID='" + sqlText(entryId) +"' AND " +
				  " p.Product_Number=k.Product_ID ";
			  Hashtable<String, Vector<String>> dataH = new  Hashtable<String,Vector<String>>(); 
			   dataH.put("Product_Number", new Vector<String>());
			   dataH.put("Quantity", new Vector<String>());			   
			   UseDB.selectSet(sql, dataH);
			   StockKitItemTableModel catalogueTableModel = new StockKitItemTableModel(recordId, true);
			   catalogueTableModel.getDtaList();
			   ConfigureAttr.translateCaptionFromEnglish("Product_Number");
		 		   Vector<String> idV = dataH.get("Product_Number");
		 		   
		 		   Vector<String> idQV = dataH.get("Quantity");
		 		   if (InvoiceDetails.this.theTable != null && ((InvoiceTable)InvoiceDetails.this.theTable).dataModel != null){
					 	   for (int i=0; i < idV.size(); i++){
					 		  String inS = idV.get(i);
							 InvoiceDetails.this.center.remove(InvoiceDetails.this.theTable);
							 int row0 = ((InvoiceTable)InvoiceDetails.this.theTable).dataModel.getRowCount();
							 InvoiceDetails.this.theTable.tableView.setEditingRow(row0);
							 double amountV = amountF.getValue();
							 if (amountV <= 0)
								 amountV = 1;
							 String amountS = idQV.get(i);
							 if (amountS != null && amountS.length() > 0){
								 try{
								     ((InvoiceTable)InvoiceDetails.this.theTable).dataModel.fillDataRow(inS, amountV, row0, true);
								 }catch(Exception ex){
									 ((InvoiceTable)InvoiceDetails.this.theTable).dataModel.fillDataRow(inS, row0, true); 
								 }
							 }else{
								 ((InvoiceTable)InvoiceDetails.this.theTable).dataModel.fillDataRow(inS, row0, true); 
							 }
							  InvoiceDetails.this.theTable.updateDataRow();
							  InvoiceDetails.this.center.add(InvoiceDetails.this.theTable, BorderLayout.CENTER);
							  InvoiceDetails.this.theTable.repaint();
					 	   }
						  InvoiceDetails.this.repaint();
					}
		  };
	};
		
	   if (desktop == null){
			  if (theParent instanceof TheDetails){
				 desktop =  ((TheDetails)theParent).desktop;		
			  }
		 }
	  desktop.add(stockKListSearch, mainFrame.DOCLAYER);
	  stockKListSearch.setTheDetails(this);
	  
	  stockKListSearch.setLocation(0, 0);
	  stockKListSearch.setSize(getWidth(), 180);
	  stockKListSearch.setVisible(true);
}


/**
 * Builds the replicate menu once, keeps it in bForm, then shows it. A Quote offers replicate,
 * template, purchase orders and work order; other types also offer cancel and return.
 */
protected void replicateList(){
	if (bForm == null){
	    bForm = new buttonForm("",  this){
	
			protected void addButtons() {
				Order order = Order.importFromDB(InvoiceDetails.this.recordId);
				String orderType = order.getOrderType();
				String orderTypeS = AccountingUtils.decodeInvoiceType(orderType);
	            jBtPanel4.setText(PropNames.getS("bt_replicate_as_template"));
	            jBtPanel5.setText(PropNames.getS("bt_create_purchase_oders"));
	            jBtPanel6.setText(PropNames.getS("bt_create_work_order"));
			    if (orderType.equals("Quote")) {
			        jBtPanel1.setText(PropNames.getS("bt_replicate") +" " + orderTypeS);
			    } else {
			        jBtPanel1.setText(PropNames.getS("bt_replicate_invoice"));        
			        jBtPanel2.setText(PropNames.getS("bt_cancel_invoice"));
			        jBtPanel3.setText(PropNames.getS("bt_process_return"));
			    } 
			    
				jPanel1.add(jBtPanel1, null);
				if (!orderType.equals("Quote")) {
						jPanel1.add(jBtPanel2, null);
						jPanel1.add(jBtPanel3, null);
				}
				jPanel1.add(jBtPanel4, null);
				jPanel1.add(jBtPanel5, null);
				jPanel1.add(jBtPanel6, null);
			}

			// A Quote is copied as a Quote; any other type is passed as null, which
			// replicatePressed turns into an Invoice.
			protected void jButton1_actionPerformed(ActionEvent e) {
				Order order = Order.importFromDB(InvoiceDetails.this.recordId);
				String orderType = order.getOrderType();
				if (!orderType.equals("Quote")){
					orderType = null;
				}
				InvoiceDetails.this.replicatePressed(orderType);
				this.dispose();
			}

			protected void jButton2_actionPerformed(ActionEvent e) {
				InvoiceDetails.this.cancelledPressed();
				this.dispose();
			}

			protected void jButton3_actionPerformed(ActionEvent e) {
				InvoiceDetails.this.refundPressed();
				this.dispose();
			}
			
			protected void jButton4_actionPerformed(ActionEvent e) {
				InvoiceDetails.this.replicatePressedTmpl();

				this.dispose();
			}

			protected void jButton5_actionPerformed(ActionEvent e) {
				InvoiceDetails.this.createPrcOrders();
				this.dispose();
			}
			
			protected void jButton6_actionPerformed(ActionEvent e) {
				InvoiceDetails.this.createWrkOrder();
				this.dispose();
			}
		};
		if (desktop == null){
		  if (theParent instanceof TheList)  
			 desktop = ((TheList)theParent).desktop;
		  else if (theParent instanceof TheDetails)  
			 desktop = ((TheDetails)theParent).desktop;
		 }
	     desktop.add(bForm, MainPane.TOOLLAYER);
	}
		bForm.setLocation(40,40);
		bForm.setVisible(true);

}

/**
 * Also closes any search or template windows this form opened.
 */
public void dispose() {
	super.dispose();
	if (stockListSearch != null) {
		stockListSearch.dispose();
	}
	if (stockKListSearch != null) {
		stockKListSearch.dispose();
	}
	if (orderTemplateList != null) {
		orderTemplateList.dispose();
	}
}

/**
 * Copies the stored order under a new number from OrderTableModel.orderNumber, set to In Progress
 * and dated now, with the given type, or Invoice when null. Both note tabs are copied to the new
 * record, so this needs a loaded record, since the tabs exist only then.
 */
protected void replicatePressed(String  orderType){
	Order order = Order.importFromDB(recordId);
	order.setStatus("In Progress");
	if (orderType != null) {
		order.setOrderType(orderType);
	}else
		order.setOrderType("Invoice");
	order.setOrderDate(new Date());
	String orderNumber = OrderTableModel.orderNumber();
	order.setOrderId(orderNumber);
	String input = order.toStringWrk(null);
	String recordIdNew = Order.saveOrderXMLToDB(input, null, null);
	
	orderNoteDetailsMemo.saveNotes(recordIdNew);
	orderNoteDetails.saveNotes(recordIdNew);

	refreshParentList();
	
}
/**
 * Same copy as replicatePressed, but typed "Template" and numbered through
 * OrderTableModel.orderNumberA; the parent list is not refreshed.
 */
protected void replicatePressedTmpl(){
	Order order = Order.importFromDB(recordId);
	order.setStatus("In Progress");
	order.setOrderType("Template");
	order.setOrderDate(new Date());
	String orderNumber = OrderTableModel.orderNumberA("AAA05");
	order.setOrderId(orderNumber);
	String input = order.toStringWrk(null);
	String recordIdNew = Order.saveOrderXMLToDB(input, null, null);
	
	orderNoteDetailsMemo.saveNotes(recordIdNew);
	orderNoteDetails.saveNotes(recordIdNew);
}

/**
 * Gathers the product ids and quantities of the stored lines, skipping lines with no product, into
 * two parallel vectors: index i of Quantity belongs to index i of Product_ID.
 */
protected void createPrcOrders() {
	Order order = Order.importFromDB(recordId);
	Vector<OrderLine> orderLines = order.getOrderLines();
	Vector recordIds = new Vector();
	Vector quantities = new Vector();
	for (OrderLine line : orderLines) {
		String recordId = line.getProductId();
		if (recordId == null || recordId.length() == 0) {
			continue;
		}
		String orderQuantity = line.getQuantity();
		recordIds.add(recordId);
		quantities.add(orderQuantity);
	}
	Hashtable lines = new Hashtable();
	
	lines.put("Product_ID", recordIds);
	lines.put("Quantity", quantities);
    OrderTableModel.createPurchaseOrder(lines);
	
}

/**
 * Creates an Internal Work Order from the stored order, dated now.
 */
protected void createWrkOrder(){
	Order order = Order.replicate(recordId, false, "Internal Work Order");
	order.setOrderDate(new Date());
	String input = order.toStringWrk(null);
	Order.saveOrderXMLToDB(input, null, null);
}

/**
 * Cancels the sale, then creates the opposite document through replicatePressed (a Credit Memo for
 * a sale, otherwise a Debit Memo) and closes.
 */
protected void cancelledPressed(){
	Order order = Order.importFromDB(recordId);
	TransactionUtils.cancelSale(recordId, true);
	boolean isSale = order.isSale();
	String type = isSale ? "Credit Memo" : "Debit Memo";
	replicatePressed(type);
	this.dispose();
}

/**
 * Cancels the sale without creating a memo, refreshes the parent list and closes.
 */
protected void refundPressed(){
	TransactionUtils.cancelSale(recordId, true);
	refreshParentList();
	this.dispose();
}

/**
 * Refills the status combo with the states allowed for the encoded type. Invoices, credit memos,
 * orders, purchase orders and debit memos get In Progress, Delivered and Paid; a Sale Receipt gets
 * only Paid; a Quote gets only In Progress; other types get nothing. Choosing Paid on an editable
 * form shows the bank-account combo.
 */
protected JComboBox createStatusB(String status){
	String orderTypeS =  (String)orderTypeCB.getSelectedItem();
	orderTypeS = AccountingUtils.encodeInvoiceType(orderTypeS);
	if (status != null){
		statusB.setSelectedItem(status);
	}
    	if (orderTypeS != null){
    		statusB.removeAllItems();
    	    if (orderTypeS.equals("Invoice") || orderTypeS.equals("Credit Memo")){
    	         statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L);
    	         statusB.addItem(AccountingUtils.STATUS_DELIVRED_L);
    	         statusB.addItem(AccountingUtils.STATUS_PAID_L);
    	    }else if (orderTypeS.equals("Order")){
   	           statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L);
   	           statusB.addItem(AccountingUtils.STATUS_DELIVRED_L);
   	           statusB.addItem(AccountingUtils.STATUS_PAID_L);
    	    }else if (orderTypeS.equals("Sale Receipt")){
    	    	statusB.addItem(AccountingUtils.STATUS_PAID_L); 
    	    }else if (orderTypeS.equals("Quote")){
    	    	statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L); 
    	    }else if (orderTypeS.equals("Purchase Order") || orderTypeS.equals("Debit Memo")){
    	    	statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L);
    	    	statusB.addItem(AccountingUtils.STATUS_DELIVRED_L);
    	    	statusB.addItem(AccountingUtils.STATUS_PAID_L);
    	    }
    	    
    	}
    	statusB.setEditable(false);
    	statusB.setBackground(Color.WHITE);
    	statusB.setForeground(Color.BLACK);
    	statusB.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	    	   String status = (String)statusB.getSelectedItem(); 
	    	   status = AccountingUtils.encodeInvoiceStatus(status);
	    	   if (status != null && status.equals("Paid") && isEditable){
	    		   bankAccCb.setVisible(true);
	    	   }else
	    		   bankAccCb.setVisible(false);
	      }
	    });
   return statusB;
}

  /**
   * Editable customer selector, so a new name can be typed and saveOrder can create that customer.
   * It starts with a red border, which setBorders removes once a customer is picked.
   */
  ACComboBox createCustomerNameB(){
	  	ACComboBox customerB = new ACComboBox(new CustomerTableModelA(1), 270, true);
	  	customerB.setEditable(true);
	  	customerB.setBackground(new Color(30, 30, 50));
	  	customerB.setForeground(Color.WHITE);
	  	customerB.setPreferredSize(new Dimension(180, 24));
	  	customerB.addActionListener(new java.awt.event.ActionListener() {
	    	    public void actionPerformed(ActionEvent e) {
	    	    	selectCustomerData();
	    	    };});
	  	customerB.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
	  	return customerB;
}


	
	
 /**
  * An editable form gets the status combo; otherwise it gets a read-only text field, which
  * setTheData fills.
  */
 protected void setStatusFileld(){
	 String titleS = PropNames.getS("bt_invoice_status");
	 if (isEditable)
		 statusBox = createComboBox(titleS, statusB, 120, 50);
	 else{
	    statusBox = createTitledBox(titleS, 120, 50, statusF);
	 }
 }
 
 /**
  * Contents of the info tab. statusB is created here, after orderTypeCB exists, because
  * createStatusB reads the selected type. The first space in the tax-inclusive caption becomes
  * <br>, so a caption such as "Prices tax inclusive" wraps after "Prices".
  */
 JPanel createLeftTopA(){
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      panel.setBackground(Color.WHITE);
      panel.add(createTitledBox(PropNames.getS("bt_invoice_order_nu"), 120, 50, invoiceNu));
      panel.add(createDateBox(PropNames.getS("bt_invoice_date"), 120, 50, orderDateChooser));
      statusB = new JComboBox();
      createStatusB(null);
      setStatusFileld();
     poRefBox = createTitledBox(PropNames.getS("bt_invoice_purch_order_ref"), 120, 50, purchOrderRefF);
	  String titleS = PropNames.getS("bt_prices_tax_inclusive");
	  titleS = titleS.replaceFirst(" ", "<br>");
	  taxIncluded = new JCheckBox("<HTML>" + titleS + "</HTML>");
	  taxIncluded.setBackground(Color.WHITE);
	
	  taxIncluded.setSelected(!OrderTableModel.priceExclGST());
	  taxIncluded.setPreferredSize(new Dimension(120, 50));
	  taxTypeB = createTaxTypeB();
	  JPanel taxBox = createComboBox(PropNames.getS("bt_invoice_tax_applied"), taxTypeB, 120, 50);
	  panel.add(taxBox);
	  panel.add(taxIncluded);
	  panel.add(poRefBox);
	  panel.add(statusBox);
      return panel;
 }
 
 /**
  * Flags the header as having attachments by setting DOCUMENT_TYPE to 'Attachment', or clears it
  * to ''; does nothing for an unsaved document.
  */
 void setAttachment(boolean add){
	 if (recordId == null || recordId.length() == 0)
		 return;
	 
	 String query = " UPDATE OrdHeader SET DOCUMENT_TYPE='Attachment' "  
			 + " WHERE ORDER_NUMBER='" + sqlText(recordId) +"' "; 
	 if (!add)
		 query = " UPDATE OrdHeader SET DOCUMENT_TYPE='' "  
		 + " WHERE ORDER_NUMBER='" + sqlText(recordId) +"' "; 
	 UseDB.getInstance();
	 UseDB.updateUnique(query, null);
 }
 
 /**
  * Tabbed info area. For an existing record, tab indices 1 and 2 are titled as notes and memo and
  * index 3 as documents, each shown with a red title and a dark background when it has content.
  * The file panel's overrides keep DOCUMENT_TYPE in step: dropping or adding a file sets the flag,
  * and deleting clears it once no OrderFiles remain.
  */
 JPanel createLeftBottom(){
	 JPanel panel = new JPanel(new BorderLayout());
	 tabs = new JTabbedPane();
	 tabs.setBackground(Color.WHITE);
	 tabs.setBorder(new EmptyBorder(0,0,0,0));
	 panel.setPreferredSize(new Dimension(400, 150));
	 panel.add(tabs, BorderLayout.CENTER);
	 panel.setBackground(Color.WHITE);
	 tabs.addTab(" " + PropNames.getS("bt_invoice_info")+ "  ", createLeftTopA());
	 tabs.setBackgroundAt(0, Color.WHITE);
	 if (recordId != null){
		 orderNoteDetails = new OrderNoteDetails(tabs, recordId);
		 orderNoteDetailsMemo = new OrderNoteDetails(tabs, recordId, "_");
		 FilePanel filePanel = new FilePanel(){
			 public void drop(DropTargetDropEvent evt) {
				 super.drop(evt);
				 InvoiceDetails.this.setAttachment(true);
			    }
			 protected void addFile(boolean add){
				 super.addFile(add);
				 InvoiceDetails.this.setAttachment(true);
			 }
			 protected void deleteFile(boolean delete){
				 super.deleteFile(delete);
				 int haveDocs = initRecords("OrderFiles", InvoiceDetails.this.recordId);
				 if (haveDocs == 0)
					 InvoiceDetails.this.setAttachment(false); 
			 }
		 };
		 filePanel.buttonPanel.setBackground(new Color(30, 30, 50));
	     int haveDocs = filePanel.initRecords("OrderFiles", recordId);
		 int haveNotes = orderNoteDetails.getNotesList();
		 int haveNotesMemo = orderNoteDetailsMemo.getNotesList();
		 tabs.addTab(PropNames.getS("bt_invoice_documents"), filePanel);
		 tabs.setBackgroundAt(1, Color.WHITE);
		 tabs.setBackgroundAt(2, Color.WHITE);
		 tabs.setBackgroundAt(3, Color.WHITE);
		 String docsS = PropNames.getS("bt_invoice_notes");
		 String docsSMemo = PropNames.getS("bt_invoice_memo");
		 if (haveNotes > 0) {
			 docsS = "<HTML><FONT color='#FF2020'>" + docsS + "</FONT></HTML>";
			 tabs.setBackgroundAt(1, new Color(30, 30, 80));
		 } else
			 tabs.setBackgroundAt(1,  Color.WHITE);
		 tabs.setTitleAt(1, docsS);
		 
		 if (haveNotesMemo > 0) {
			 docsSMemo = "<HTML><FONT color='#FF2020'>" + docsSMemo + "</FONT></HTML>";
			 tabs.setBackgroundAt(2,  new Color(30, 30, 80));
		 } else
			 tabs.setBackgroundAt(2,  Color.WHITE);
		 tabs.setTitleAt(2, docsSMemo);
		 if (haveDocs > 0){
			 String docsSF = PropNames.getS("bt_invoice_documents");
			 docsSF = "<HTML><FONT color='#FF2020'>" + docsSF + "</FONT></HTML>";
			 tabs.setTitleAt(3, docsSF);
			 tabs.setBackgroundAt(3, new Color(30, 30, 80));
		 }else 
			 tabs.setBackgroundAt(3,  Color.WHITE);
	 }
	 
	 panel.setBorder(new EmptyBorder(0,0,0,0));
     return panel;
 }
 
 JPanel createLeftTop(){
	 JPanel panel = new JPanel(new VerticalFlowLayout(0));
	  panel.setBackground(Color.WHITE);
	  panel.add(createLeftBottom());
	  return panel;
 }
 
 /**
  * Terms, ship-date and due-date column. For a new document the due date is computed from the
  * default term at build time.
  */
 JPanel createLeftVertical(){
	  JPanel panel = new JPanel(new VerticalFlowLayout());
	  panel.setBackground(Color.WHITE);
	  termsCb = createTermsCB();
	  termsBox = createComboBox(PropNames.getS("bt_invoice_term"), termsCb, 120, 50);
	  panel.add( termsBox);
	  dueDateBox = createDateBox(PropNames.getS("bt_invoice_due_date"), 120, 50, dueDateChooser);
	  shipDateBox = createDateBox( PropNames.getS("bt_invoice_ship_date"), 120, 50, deliveryDateChooser);
	  panel.add(shipDateBox);
	  panel.add(dueDateBox);
	  if (recordId == null || recordId.length() == 0)
	     updatePaymentDueDate();
	  return panel;
 }
 
 
 /**
  * Totals row plus either a read-only lines panel, for an existing record that is not editable, or
  * the editable InvoiceTable, built from the prepopulated order when there is one.
  */
 protected JPanel createCenter(){
  JPanel panel = new JPanel(new BorderLayout());
  JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  panel.setBackground(Color.WHITE);
  bottom.setBackground(Color.WHITE);
  totalF = new ANumericField(7, 16);
  subtotalF = new ANumericField(7, 16);
  taxF = new ANumericField(7, 16);
  freightF = new ANumericField(7, 16);
  discountF = new ANumericField(7, 16);
  Color color = new Color(30, 30, 50);
  taxF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
  subtotalF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
  totalF.setBorder(BorderFactory.createLineBorder(Color.BLACK, 3));
  freightF.setBorder(BorderFactory.createLineBorder(color, 3));
  discountF.setBorder(BorderFactory.createLineBorder(color, 3));
 
  totalL = new JLabel (PropNames.getS("bt_invoice_total")+ "  ");
  subtotalL = new JLabel (PropNames.getS("bt_invoice_subtotal")+ "  ");
  taxL = new JLabel (PropNames.getS("bt_invoice_tax")+ "  ");
  freightL = new JLabel (PropNames.getS("bt_invoice_freight")+ "  ");
  discountL = new JLabel (PropNames.getS("bt_invoice_discount")+ "  ");
  
  bottom.add(freightL);
  bottom.add(freightF);
  bottom.add(new JLabel("      "));
  bottom.add(discountL);
  bottom.add(discountF);
  bottom.add(new JLabel("      "));
  bottom.add(taxL);
  bottom.add(taxF);
  bottom.add(new JLabel("      "));
  bottom.add(subtotalL);
  bottom.add(subtotalF);
  bottom.add(new JLabel("      "));
  bottom.add(totalL);
  bottom.add(totalF);
  bottom.add(new JLabel(" "));
  if (recordId != null && !isEditable){
	  orderLines = setupOrderLinesPanel(true);
      panel.add(orderLines, BorderLayout.CENTER);
  }else{
	  isEditable = true;
      if (prepopulated != null)
          theTable = 		createTable(prepopulated);
       else
         theTable = 		createTable();
	theTable.setBackground(Color.WHITE);
	theTable.setBorder(new EmptyBorder(0,0,0,0));
	panel.add(theTable, BorderLayout.CENTER);
  }
  panel.add(bottom, BorderLayout.SOUTH);
  return panel;
 }
 /**
  * Builds a new editable table and runs setupDetails again, which rereads type and state first.
  */
 public void resetTable(){
	 theTable = createTable();
	 setupDetails();
 }
 /**
  * Leaves the current model in place for an unsaved document.
  */
 void createOrderLineTableModelPr(){
	  if (recordId != null){  
	    orderLineTableModelPr = new OrderLineTableModelPr(recordId);
	  }
 }
  /**
   * Wraps the line model in a RenderedTable whose columns all use LineCellRenderer with a grey
   * background and black text, inside scroll bars shown as needed.
   */
  protected JScrollPane setupOrderLinesPanel(boolean create){
     if (create) {
        createOrderLineTableModelPr();
     }
	  RenderedTable table = new RenderedTable(orderLineTableModelPr){
	    	 public void updateRenderers(){
	    	    Color color = new Color(204, 204, 214);
	    	    Color fcolor = new Color(0, 0, 0);
                TableColumnModel colModel = getColumnModel();    
                for (int i = 0; i < colModel.getColumnCount(); i++) {
        	       TableColumn column = colModel.getColumn (i);
   		           column.setCellRenderer (new LineCellRenderer(fcolor, color, 2));			    	    
     	       }
	    		}		
	    };
	    table.translateTableCaptions();
	    table.repaint();
	  JScrollPane ret = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	  ret.getViewport().setBackground(Color.WHITE);
	  ret.setBorder(BorderFactory.createLineBorder(new Color(30, 30, 80), 2));
	  return ret;
 }
 
 /**
  * Column widths are 150 and 100 for the first two columns; the third entry stays 0.
  */
 protected InvoiceTable createTable(){
	 int[] widths = new int[3];
	 widths[0] = 150;
	 widths[1] = 100;
	 int[] width = widths;
	 return new InvoiceTable(this, isEditable, width, InvoiceTable.namesS);
      }
 /**
  * Builds a PurchaseOrderTable whose model loads its lines from the prepopulated order, or adds
  * one empty line when there is neither a parent id nor a prepopulated order.
  */
 protected InvoiceTable createTable(Order prepopulated){
	 if (prepopulated == null)
         createTable();
	 int[] widths = new int[3];
	 widths[0] = 150;
	 widths[1] = 100;
	 int[] width = widths;
	 return new PurchaseOrderTable(this, isEditable, width){
		 public editTableModel createDataModel(String recordId){
		  	return new invoiceTableModel(recordId, "ORDER_NUMBER", "CatProduct", "PRODUCT_NAME", names, editNames){
		  		public void fillTheData(){
		  			super.fillTheData(prepopulated);
		  		}
		  		protected void downloadTheData(){
		  			if ((parentId == null && prepopulated == null))
		  				addEmptyLine();
		  			else
		  			   fillTheData();
		  			}
		  	};
		  }
	 };
  }

 
 /**
  * Editable terms list; any change recomputes the due date.
  */
 JComboBox createTermsCB(){
	 JComboBox cb = new JComboBox();
	 cb.setEditable(true);
	 cb.addItem(AccountingUtils.TERM_UPON_RECEIPT_L);
	 cb.addItem("15 " + AccountingUtils.TERM_DAYS_L);
	 cb.addItem("30 " + AccountingUtils.TERM_DAYS_L);
	 cb.addItem("60 " + AccountingUtils.TERM_DAYS_L);
	 cb.addActionListener(new java.awt.event.ActionListener() {
 	    	      public void actionPerformed(ActionEvent e) {
 	    	        updatePaymentDueDate();
 	    	      }
 	    	    }
 	    	  );           
	 return cb;
	 
 }

 /**
  * The due date is the delivery date plus the term, 15, 30 or 60 days, rolling into later months
  * as the calendar needs. Upon receipt, or any other text, leaves it equal to the delivery date.
  */
 void updatePaymentDueDate(){
	 Date deliveryDate = deliveryDateChooser.getDate();
	 Calendar calendar = new GregorianCalendar();
	 calendar.setTime(deliveryDate);
	 String term = (String)termsCb.getSelectedItem(); 
	 term = AccountingUtils.encodeTerm(term);
	 if (term.equals(TERM_15)){
		calendar.add(Calendar.DAY_OF_MONTH, 15);
	 }else if (term.equals(TERM_30)){
		calendar.add(Calendar.DAY_OF_MONTH, 30); 
	 }else if (term.equals(TERM_60)){
		calendar.add(Calendar.DAY_OF_MONTH, 60);  
	 }
	 dueDateChooser.setDate(calendar.getTime());
 }

/**
 * Refreshes a TheList parent directly, or a MainPane parent's document list; other parents are
 * left alone.
 */
public void refreshParentList(){
	if (theParent != null){
	 if (theParent instanceof TheList){
		 TheList list = (TheList)theParent;
		 list.refreshTheList();
	 }else if (theParent instanceof MainPane){
		 MainPane pane = (MainPane)theParent;
		 TheList list = pane.docList;
		 list.refreshTheList();
	 }
	}
}

/**
 * True only for an existing Invoice or Purchase Order that is In Progress, with B2B messaging
 * configured and a non-empty customer contact email.
 */
protected boolean b2bPresent(String type, String status){
	if (recordId == null)
		return false;
	boolean res = false;
	boolean proceed = false;
	if ((type.equals("Invoice") || type.equals("Purchase Order")) && status.equals("In Progress"))
			proceed = true;
	String email = null;
	boolean b2bConfigured = MessagesUtils.b2bConfigured();
	if (proceed  && b2bConfigured &&
   		recordId != null && dtaHCustomer != null){
       email = (String)dtaHCustomer.get("Contact_Email");
	}	
	if (email == null || email.length() == 0)
		res = false;
	else
		res = true;
	return res;
}

/**
 * Sends the order as a B2B message on a background thread. The message id is "B", then up to three
 * leading characters of LicenseAdmin.getCpuIdShort, then "-", then the order number, so a short id
 * ABC and order A1 give BABC-A1. Result 1 stamps APPROVAL_STATUS with the sent caption and date, 0
 * reports an unset account, and any other value reports failure.
 */
protected synchronized void b2bPressed(){
	Thread newTread = new Thread(){
		  public void run(){
			  String email = null;
				if (dtaHCustomer != null){
			       email = (String)dtaHCustomer.get("Contact_Email");
				}	
			  if (email == null || email.length() == 0)
				  return;
			  
				Order order = Order.importFromDB(recordId);
				order.b2bPreporocessOrder();
				
				String prefix = LicenseAdmin.getCpuIdShort();
				if (prefix.length() > 3) {
					prefix = prefix.substring(0, 3);
				}
				prefix = "B" + prefix + "-";
				String text = order.toStringWrk(prefix);
				String messageId = prefix + order.getOrderId();
				String summary = "B2B";
				int resI = MessagesUtils.sendB2BMessage(messageId, summary, text, email, true);
				String res = "";
				String attrVal = "";
				switch (resI) {
					case 0:
						res = PropNames.getS("bt_b2b_account_not_set");
						break;
					case 1:
						attrVal = PropNames.getS("bt_b2b_sent") + " " + Utils.simpleDateFormat.format(new Date());
						res = PropNames.getS("bt_message") + ": " + PropNames.getS("bt_success");
						break;
					default:
						res = PropNames.getS("bt_message") + ": " + PropNames.getS("bt_failure");
				
				}
				if (resI == 1) {
					ConfigureAttr.updateAttr("OrdHeader", "APPROVAL_STATUS", attrVal, "Order_Number", recordId);
				}
				AOptionPane.showMessageDialog(desktop, res);
				b2bB.setVisible(true);
		  }
	  };
	newTread.start();
}
 /**
  * Produces the report without showing it, converts a .jrprint result to <order number>.pdf, then
  * mails it to the customer's contact email with the decoded type and number as the subject.
  */
 protected void emailPressed(){
	 String number = invoiceNu.getText();
	 reportPressed(title.getText(), null, false);
	 
	 Order order = Order.importFromDB(recordId);
	 Vector<String> memos = orderNoteDetailsMemo.getNotes();
	 String memo = "";
	 for (String entry : memos) {
		 entry = entry.trim();
		 if (entry.length() > 0)
		    memo += entry + "\n";
	 }
	 order.setMemo(memo);
	 String orderNumber = order.getOrderId();
	 String orderType = order.getOrderType();
		orderType = AccountingUtils.decodeInvoiceType(orderType);
	    String subject = orderType + ": " + orderNumber;
	    String text = "";
	 String orderTemplateS = orderTemplate.getSelectedItem().toString();
		String shipAddr = shippingAddress.getText().trim();

		File reportFile = reportPressed(false);
		String sourceFileName = reportFile.getName();

		if (sourceFileName.endsWith(".jrprint")){
			sourceFileName = sourceFileName.replaceAll(".jrprint", "");
			String filenameOut = order.getOrderId() + ".pdf";
			ProcessReport.exportToPDF(sourceFileName, filenameOut);
			reportFile = new File(filenameOut);
		}    

		String customerEmail = "";
		String customerName = "";
		if (dtaHCustomer != null) {
			customerEmail = (String) dtaHCustomer
					.get("Contact_Email");
			customerName = (String) dtaHCustomer
					.get("Customer_Name");
		}
		Mailer.runMailerT(customerEmail, subject, customerName, orderType, reportFile, null);
	}


 /**
  * Report for the current title: with show it is opened, otherwise its file is returned.
  */
 protected File reportPressed(boolean show){
	 String number = invoiceNu.getText();
	 return reportPressed(title.getText(), null, show);
	}
 
/**
 * Two paths, chosen by the encoded template. Anything other than TEMPLATE 1 or 2 goes through
 * ViewReport.orderReport with the shipping text, and with show the desktop opens the file.
 * TEMPLATE 1 and 2 build pipe-separated caption and value strings and pass them to ProcessReport.
 * A null result falls back to a File named reportName under Utils.reportPath.
 */
protected File reportPressed(String title, String reportName, boolean show){
	File out = null;
	String template =  (String)orderTemplate.getSelectedItem();
	template = AccountingUtils.encodeTemplateType(template);
	String customerName = (String)dtaHCustomer.get("Customer_Name");
	String customerAddress = CustomerTableModel.prepareCustomerAddress(dtaHCustomer);
	String email = (String)dtaHCustomer.get("Contact_Email");
	String type = (String)orderTypeCB.getSelectedItem();
	String freightS =  freightF.getText();
	String discountS =  discountF.getText();
	String number = invoiceNu.getText();
	Order order = Order.importFromDB(recordId);
	boolean isPurchase = order.isPurchase();
	Vector<String> memos = orderNoteDetailsMemo.getNotes();
	Vector<String> notes = orderNoteDetails.getNotes();
	String memo = "";
	String note = "";
	 for (String entry : memos) {
		 entry = entry.trim();
		 if (entry.length() > 0)
		    memo += entry + "\n";
	 }
	 
	 for (String entry : notes) {
		 entry = entry.trim();
		 if (entry.length() > 0)
		    note += entry + "\n";
	 }
	 
	 String shipAddress = null;
	 // Uses the combo text when the customer row has no name.
	 if(customerName==null||customerName.length()==0) {
			customerName = (String)customerB.getSelectedItem();
	 }
	 
	 if (!template.equals(TEMPLATE+" 1") && !template.equals(TEMPLATE+" 2")) {
		 String shipAddr = shippingAddress.getText().trim();
		 if (shipAddr != null && shipAddr.length() > 0) {
			 shipAddress = shipAddr;  
		 }
		 order.setMemo(memo);
		 String[] templateS = template.split(" ");
		 int templ =0;
		    if (templateS.length == 3) {
		    	String templS = templateS[2];
		    	try {
		    		templ = Integer.valueOf(templS); 
		    		templ -=3;
		    	} catch (Exception ex) {  
		    	}
		    }
		reportName = order.getOrderId() + ".pdf";
		String text = "Dear " + customerName+ ",<br><br>" ;
		text += "Please find " + type+" in the attachment <br><br>";
		text += "Yours sincerely";
	    
		if (show) {
			  try {
				 File reportFile = ViewReport.getInstance().orderReport(order, shipAddress, 1);
				 if (reportFile != null) {
			         Desktop desktop = Desktop.getDesktop();
			         desktop.open(reportFile);
			        }
	          } catch (Exception ex){ex.printStackTrace();}
		} else
			out = ViewReport.getInstance().orderReport(order, shipAddress, 1);
		
	} else {
		
	// typeI picks which invoice layout's included attributes and captions apply: 2 for TEMPLATE 2,
	// otherwise 1.
	int typeI = 1;	
	if (template.equals(TEMPLATE+" 2")) {
		typeI = 2;
	}
	
	Vector<String> attrs = ReportUtils.includedInvoiceAttrList(typeI);
	int sz = attrs.size();
	String[] titleS = title.split(" ");
	String titleStr = title;
	// When the layout has included attributes, the report title comes from the layout's first
	// caption setting instead of the form title.
	if (sz > 0){
		String attrName = SetupInvoicePane.captionsInclude1[0]+"_v";
		if (typeI == 2)
			attrName = SetupInvoicePane.captionsInclude2[0]+"_v";
		String val = Utils.getAttr("EN", attrName);
		titleStr = val;
	}
	// The sale amount starts as the total net of tax and is adjusted below, plus the discount and
	// minus the freight: a total of 115 with tax 10, discount 3 and freight 5 gives 105 + 3 − 5 =
	// 103.
	String netAmountS =  NumberUtils.showMoney(totalF.getValue().doubleValue() - taxF.getValue().doubleValue());
	String grossAmountS =  NumberUtils.showMoney(totalF.getValue().doubleValue());
	
	String payAmountS = OrderTableModel.getOrderPaidStr(recordId);
	payAmountS = 	NumberUtils.showMoney(payAmountS);
	String taxName = (String)taxTypeB.getSelectedItem();
	String languageS =  ConfigureAttr.readSetting("LANGUAGE");
	String addressHeaderS = Utils.getAttr(languageS, "bt_contact_header_v");
	String footerS = Utils.getAttr(languageS, "bt_contact_footer_v");
	String detContact = posPropUtils.getInstance().getDetContName();
	detContact = ConfigureAttr.stringSubstitute(detContact, "");
	String saleAmount = netAmountS;
	
	
	String currency = ConfigureAttr.readSetting("CURRENCY");
	
	String invoiceNumberS = PropNames.getS("bt_invoice_number");
	String dateS = PropNames.getS("bt_invoice_date");
	String accountPayableS = PropNames.getS("bt_invoice_accounts_payable");
	String subtotalS = PropNames.getS("bt_invoice_subtotal");
	Hashtable<String, String> includedAttrs = ReportUtils.includedInvoiceAttrs(typeI);
	String discountTS = includedAttrs.get(ReportUtils.DISCOUNT);
	String freightTS = includedAttrs.get(ReportUtils.FREIGHT);
	String balanceTotalTS = PropNames.getS("bt_invoice_balance_total");
	if (currency != null && currency.length() > 0){
		balanceTotalTS = PropNames.getS("bt_total_type") + " (" + currency + ")";
	}
	String invoiceTotalTS = PropNames.getS("bt_invoice_total_paid");
	String totalPaid = PropNames.getS("bt_invoice_total_amout_due");
	String dueDateTS =  PropNames.getS("bt_invoice_due_date");
	
	// report captions and values are pipe separated, position by position
	parNames = "|" + 
			  titleS[0] + " " + invoiceNumberS + "|" +
			  titleS[0] + " " + dateS + "|" +
			  accountPayableS  +  "|" +
			  "||" + subtotalS + " |" ;
	// A stored tax of zero blanks the tax name, so both the caption slot and the value slot stay
	// empty.
	String totalTax = dtaHOrder.get("TOTAL_TAX");
	if (NumberUtils.stringToMoney(totalTax) != 0){
		taxName = taxName.length() > 0? taxName : "TAX";
		parNames += (taxName + "|");
	}else{
		taxName = "";
		parNames += "|"; 
	}
	if (discountS.length() > 0 && NumberUtils.stringToMoney(discountS) > 0){
        parNames += (discountTS + "|");
        saleAmount = NumberUtils.addMoney(saleAmount, discountS);
        
	}else
		parNames += "|"; 
	if (freightS.length() > 0 && NumberUtils.stringToMoney(freightS) > 0){
		parNames += (freightTS + "|");	
		saleAmount = NumberUtils.subtractMoney(saleAmount, freightS);
	}else
		parNames += "|";
	parNames += balanceTotalTS + "|";
	String state = dtaHOrder.get("PROCESSING_STATE");
	// A Paid record labels the last slot with the date caption; other states use the due-date
	// caption.
	if (state.equals("Paid"))
	  parNames += invoiceTotalTS + "|" + dateS + "|";
	else
	  parNames += invoiceTotalTS + "|" + dueDateTS + "|";
			  
	// Values line up with the captions above by position, and the empty slots keep that alignment.
	parValues = "|" + 
	           dtaHOrder.get("ORDER_NUMBER") + "|" + 
	           NumberUtils.tranformDateLong(dtaHOrder.get("DELIVERY_DATE")) + "|" +
			  customerName + "|" + 
			  customerAddress + "||";
	
	
	parValues += saleAmount + "|";
	if (taxName.length()> 0){
		parValues += totalTax + "|" ;	 
	}else 
		parValues += "|";
	if (discountS.length() > 0 && NumberUtils.stringToMoney(discountS) > 0){
		parValues += (discountS + "|");	
	}else
		parValues += "|";

	if (freightS.length() > 0 && NumberUtils.stringToMoney(freightS) > 0){
		parValues += (freightS + "|");	
	}else
		parValues += "|";
	
	
	parValues += grossAmountS + "|";
	parValues += payAmountS + "|";
	
	parValues += NumberUtils.tranformDateLong(dtaHOrder.get("PAYMENT_DUE_DATE")) +  "||";
	parValues += footerS + "|";
	
	// Reads the stored delivery-address row; a non-empty shipping text adds the delivery-address
	// subreport.
	String sql =  "SELECT * FROM OrderDeliveryAddress " +
	" WHERE Order_Number = '" + sqlText(recordId) +"'";

	Hashtable<String, String> data = new Hashtable<String, String>();
	data.put("Order_Number", new String());
	data.put("Address", new String());
	data.put("City", new String());
	data.put("State", new String());
	data.put("Postcode", new String());
	data.put("Country", new String());
	
	UseDB.getInstance(Utils.dbName);    
	UseDB.selectUnique(sql, data);
	Vector subreports = new Vector();
	
	String shipAddr = shippingAddress.getText().trim();
	if (shipAddr != null && shipAddr.length() > 0) {
		shipAddress = shipAddr;
		subreports.add("orderDeliveryAddressReport");
	}
	// Company data plus the title, record id, memo and note, joined with pipes.
	HashMap parameters = Utils.createCopanyData(titleStr+"|"+recordId +"|"+ memo + "|" + note);
	// Without a given report name, TEMPLATE 1 uses orderInvoice and TEMPLATE 2 uses orderInvoiceA,
	// each with its matching line subreport.
	if(reportName==null){
		if(template.equals(TEMPLATE+" 1")){
			  typeI = 1;
			  reportName = "orderInvoice";
			  subreports.add("orderInventorySReportNoTax");
		}else if (template.equals(TEMPLATE+" 2")){
			  typeI = 2;
			  reportName = "orderInvoiceA";
			  subreports.add("orderInventorySReportNoTaxA");
		}
	}

	String text = "Dear " + customerName+ ",<br><br>" ;
	text += "Please find " + type+" in the attachment <br><br>";
	text += "Yours sincerely";
	String typeS = AccountingUtils.encodeInvoiceType(type);
	// With included attributes, the orderReportC1 layout is used. It is fed by the read-only line
	// model when that model exists and the setup button is visible, otherwise by the editable
	// table's model. Without included attributes, the named report runs with its subreports.
	if (sz > 0) {
		if (orderLineTableModelPr != null && logo.isVisible())
		    out = ProcessReport.printListR("orderReportC1", parNames, parValues, parameters, email, 
				false, type, text, show, orderLineTableModelPr, typeI, 0);
		else
			out = ProcessReport.printListR("orderReportC1", parNames, parValues, parameters, email, 
				false, type, text, show, ((InvoiceTable)theTable).dataModel, typeI, 1);
	}else
	out = ProcessReport.runSubreport(reportName, number, subreports, parNames, parValues, 
			 parameters, email,  false, typeS+" "+number, text, show);
	}
	if(out==null){
		out = new File(Utils.reportPath,reportName);
	}
	return out;

}

}
