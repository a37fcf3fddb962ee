/*
 * Swing form for entering one employee's weekly hours as a "Timesheet" order, saved in the
 * OrdHeader table with one OrdInventory-style line per weekday in OrderInventory. Construction
 * builds the widgets and, for an existing record, loads the header into dtaHOrder and the day
 * lines into the fourteen hour fields; setupData then sets type and status, which decide the
 * button and project-combo visibility in initIEnd. Saving rebuilds dtaHOrder from the screen,
 * writes the header and then the seven day lines. The pay and charge buttons total the stored
 * hours, multiply them by the employee's rates and open a prefilled purchase or invoice form with
 * this panel as parent. runChildCommand marks the timesheet as Invoiced.
 */
package venice.view.wrkOrder;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import kiwi.ui.DateChooserField;
import kiwi.ui.NumericField;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.report.ViewReport;
import venice.utils.JParentPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.LicenseAdmin;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.DataUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.mailer.Mailer;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.accPayroll.PaymentsDetails;
import venice.view.buttonForm;
import venice.view.customer.CustomerAddressTableModel;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerTableModel;
import venice.view.customer.CustomerTableModelA;
import venice.view.graphs.GraphDetails;
import venice.view.order.InvoiceDetails;
import venice.view.order.OrderNoteDetails;
import venice.view.order.OrderTableModel;
import venice.view.order.PurchaseOrderDetails;
import venice.view.order.QuotationTable;
import venice.view.order.thePurchaseOrder;
import venice.view.organizer.FilePanel;
import venice.view.utils.AComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

/***
 *
 * Timesheet. 
 *
 */

public class TimesheetDetails extends GraphDetails implements JParentPanel {
    /**
     * Holds the timesheet date; savePressed checks it with DataUtils.isChangeble and saveOrder
     * stores it as ORDER_DATE.
     */
    protected  DateChooserField orderDateChooser;
    protected buttonForm bForm; 
    /**
     * Id of the customer last resolved by selectCustomerData; it stays unchanged when the typed
     * name matches no customer.
     */
    protected String customerId = null;
    protected JLabel customerCaption;
	protected JLabel title, title1,title2;
	protected ATextArea billingAddress;
    protected ATextField invoiceNu;
	protected JPanel billTo,fulfillP;
	/**
	 * Passed to QuotationTable in createTable; createCenter sets it to true for new records.
	 */
	protected boolean isEditable = true;
    /**
     * Order number of a work order or project; saveOrder falls back to it for DESCRIPTION, and
     * setEmployeeName also looks it up as a salary PAYMENT_ID.
     */
    protected  String projectId = null;
	
    protected JComboBox projectB;
    protected QuotationTable theTable;
    protected AComboBox customerB;
	protected JComboBox employeeB;
    /**
     * Header columns of this order, filled by downloadTheData and replaced by a fresh table inside
     * saveOrder.
     */
    protected Hashtable<String,String> dtaHOrder;
    /**
     * Customer row keyed by the mixed-case names from initCustomerData; reportPressed and
     * emailPressed read Customer_Name and Contact_Email from it.
     */
    protected Hashtable dtaHCustomer;
    JPanel accountsP;
    
    protected JButton save;
    protected JButton delete;
    protected JButton report;
    protected JButton accountsBt,accountsBt1;
    
    int saleOrPurch = 1;
    /**
     * ORDER_TYPE_QUALIFIER of the loaded record; it stays empty for new records, which makes
     * saveOrder create unknown customers as customers rather than suppliers.
     */
    String type = "";
    /**
     * PROCESSING_STATE of the loaded record; setButtonsVisible hides the accounting and save
     * buttons when it is Invoiced.
     */
    String status = "";//delivered or invoiced

    static{
        // Runs once per class load, so the invoice captions exist before init2 and createTop call
        // decodeInvoiceType and encodeInvoiceType.
        AccountingUtils.setInvoiceCaptions();
    }

    /**
     * Form for a new timesheet: no record is loaded, and initIEnd leaves delete and the accounting
     * buttons hidden.
     */
    public TimesheetDetails(String title,Object parent) {
        super(title,parent);
        init2();
        initIEnd();
    }
	/**
	 * Form for an existing record: init2 loads the header and day lines, and setEmployeeName
	 * selects the employee before initIEnd, which reads status set during loading.
	 */
	public TimesheetDetails(String title,Object parent,String recordId) {
        super(title,parent,recordId);
        init2();
		setEmployeeName(employeeB);
        initIEnd();
    }
    /**
     * Runs the whole three-argument chain first, then loads the given customer and repeats the
     * employee selection and visibility steps so they see that customer.
     */
    public TimesheetDetails(String title,Object parent,String recordId, String customerId) {
        this(title, parent, recordId);
        setCustomerDatata(customerId);
		setEmployeeName(employeeB);
        initIEnd();
    }
    /**
     * projectId is assigned only after the chained constructor has finished, so the repeated
     * setEmployeeName and initIEnd are what take it into account.
     */
    public TimesheetDetails(String title,Object parent,String recordId, String customerId, String projectId) {
        this(title, parent, recordId);
        this.projectId = projectId;        
        setCustomerDatata(customerId);
		setEmployeeName(employeeB);
        initIEnd();
    }
    /**
     * Must run after setupData has set status and after dtaHOrder is loaded, because both
     * visibility methods read them.
     */
    void initIEnd(){
        setButtonsVisible();
        setVisibleProjectCB();
    }

    /**
     * Relies on createTop having already created the title label; the placeholder "Invoice"
     * caption is replaced by the decoded "Timesheet" caption here.
     */
    protected void init2() {
        setDesktop();
        String titleStr = 
            AccountingUtils.decodeInvoiceType("Timesheet");
        title.setText(titleStr);
        if( recordId != null ){ //update
            resetDetails();
        }
    }
    /**
     * initDataSet must come first, because downloadTheData fills dtaHOrder in place; setupData
     * then queries the order a second time to fill the hour fields.
     */
    protected void resetDetails() {
        if( recordId != null ){ //update
            initDataSet();
            downloadTheData();
            setTheData();
            setupData();
        }
    }

    
    @Override
    protected void setupDetails() {
        // dtaHOrder has to exist before the superclass setup runs; the customer table is reset
        // afterwards.
        if( recordId != null ){ //update
            initDataSet();
        }
        super.setupDetails();
        initCustomerData();
        
    }
    @Override
    protected void setupData() {
        if( recordId != null ){ //update
            Order order = downloadTheData();
            if( order != null ){
                Vector<OrderLine> lines = order.getOrderLines();
                int sz =  lines.size();
                for( int i = 0; i < Math.min(sz, 7) ; i++ ){
                    OrderLine line = (OrderLine)lines.get(i);
                    String nameS = line.getName();
                    String normalTimeS = line.getQuantity();
                    String overtimeS= line.getProductId();
                    NumericField normalF = (NumericField)dayNormalF.get(i);
                    normalF.setText(normalTimeS);
                    NumericField overtimeF = (NumericField)dayOvertimeF.get(i);
                    overtimeF.setText(overtimeS);
                }
            }
            // Set whether or not an Order was found, so setButtonsVisible and saveOrder see the
            // stored type and state.
            type = (String)dtaHOrder.get("ORDER_TYPE_QUALIFIER");
            status = (String)dtaHOrder.get("PROCESSING_STATE");
        }
        
    }
          
    /**
     * Loads the full customer row first, then selects the display name; JComboBox fires its action
     * listener on selection, so selectCustomerData also fills the bill-to address.
     */
    void setCustomerDatata(String customerId){
        downloadTheCustomerData(customerId);
        String customerName = CustomerTableModel.getCustomerName(customerId);
        customerB.setSelectedItem(customerName);
    }


    /**
     * Puts the loaded header on screen; each field stays unchanged for a new record.
     */
    public void setTheData() {
        if( recordId !=  null ){
            invoiceNu.setText(recordId);
            String statusS0 = (String)dtaHOrder.get("PROCESSING_STATE");
            String subtotal = (String)dtaHOrder.get("COST");
            String freight  = (String)dtaHOrder.get("FREIGHT_CHARGE");
            String total    = (String)dtaHOrder.get("TOTAL_PRICE");
            String tax      = (String)dtaHOrder.get("TOTAL_TAX");
            String customerS = 
                CustomerTableModel.getCustomerName
                ((String)dtaHOrder.get("CUSTOMER"));
            // When the stored CUSTOMER id has no name in the customer table, the raw id is shown
            // instead so the field is not blank.
            if( customerS == null || customerS.length() == 0)
                   customerS = (String)dtaHOrder.get("CUSTOMER");;
            customerB.setSelectedItem(customerS);
            if( customerB.getSelectedItem() != null){
                String customerName = (String)customerB.getSelectedItem();
                String customerStr = CustomerTableModel.getCustomerId(customerName);
                // A name that has no customer id yields an empty string, and the customer table is
                // then left as it was.
                if( customerStr.length() != 0){
                    downloadTheCustomerData(customerStr);
                }
            }
            SimpleDateFormat df = Utils.simpleDateFormat;
            Date orderDate = new Date();
            Date deliveryDate = null;
            Date paymentDueDate = null;
            // A missing or unparseable ORDER_DATE leaves the current date; the delivery and due
            // dates fall back to the order date the same way.
            try{orderDate = df.parse((String)dtaHOrder.get("ORDER_DATE"));}
            catch(Exception e){}
            try{deliveryDate = df.parse((String)dtaHOrder.get("DELIVERY_DATE"));}
            catch(Exception e){}
            try{ paymentDueDate = df.parse((String)dtaHOrder.get("PAYMENT_DUE_DATE"));}
            catch(Exception e){}
            if( deliveryDate == null) deliveryDate = orderDate;
            if( paymentDueDate == null) paymentDueDate = orderDate;
            orderDateChooser.setDate(orderDate);

         }
    }
    protected void initCustomerData() {
        // Reset to a fresh table with the customer keys; downloadTheCustomerData later fills it
        // from OrdCustomer.
        dtaHCustomer = new Hashtable<String,String>();
        String[] customerFields = {
            "Customer_ID",
            "Customer_Name",
            "Address",
            "City",
            "State",
            "Postcode",
            "Country",
            "Contact_Name",
            "Contact_Phone",
            "Contact_Fax",
            "Contact_Email",
            null,
        };
        Utils.initDataSet(customerFields, dtaHCustomer);
    }
    /** Initialise the data Hashtable
     * 
     */
    protected void initDataSet() 
    {
        // Uses the invoice header attribute list, the same list saveOrder passes to
        // writeTextIdToDB, so both read and write the same column set.
        dtaHOrder = new Hashtable<String,String>(InvoiceDetails.attrStr.length);
        Utils.initDataSet(InvoiceDetails.attrStr, dtaHOrder);
    }
    @Override
    protected void setupDesktopRecId(Object parent, String recId) {
    }
    /**
     * Creates the text widgets that createTop and createLeftTopA place, so it must run before
     * them.
     */
    protected void createFields() 
    {         
        orderDateChooser   =    new DateChooserField("dd/MM/yyyy");
        deliveryDateChooser =   new DateChooserField("dd/MM/yyyy");
        dueDateChooser =        new DateChooserField("dd/MM/yyyy");
        billingAddress  = new ATextArea();
        shippingAddress    = new ATextArea();
        invoiceNu = new ATextField();
		// A new record gets a generated number up front; saveOrder keeps whatever the user leaves
		// in this field as the order number.
		if( recordId == null) {
			String recordIdS = thePurchaseOrder.orderNumber();
			invoiceNu.setText(recordIdS);			
		}
    }

    /**
     * Parallel lists of the normal and overtime fields, index 0 for Sunday through index 6 for
     * Saturday; setupData, createTimesheetPanel and createOrderLines all rely on this order.
     */
    Vector<NumericField> dayNormalF,dayOvertimeF;
    /**
     * Builds the fourteen hour fields and lays them out as seven rows: a weekday label next to a
     * normal and an overtime field.
     */
    JScrollPane createTimesheetPanel(){
		dayNormalF = new Vector<NumericField>();
		dayOvertimeF = new Vector<NumericField>();
		for(int i = 0; i < 7 ; i++){
			NumericField field = new NumericField(12,20+44);
			dayNormalF.add(field);

			NumericField fieldO = new NumericField(12,20+44);
			dayOvertimeF.add(fieldO);
		}				
		Calendar cal = Calendar.getInstance();
		// Moves the calendar to a Sunday of the current week; only the weekday name is used, so
		// which calendar date this is does not matter.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		SimpleDateFormat df = new SimpleDateFormat("EE" );

		JPanel timesheetPanel = new JPanel(new LabeledPairLayout());
		timesheetPanel.setBackground(Color.WHITE);
		for(int i = 0; i < 7 ; i++){
			Date date = cal.getTime();
			// Advancing after reading gives labels Sun through Sat in the default locale, for
			// example "Sun" for i = 0 and "Sat" for i = 6.
			cal.add(Calendar.DAY_OF_WEEK, 1);
			String titleS = df.format(date);
            
            
			JTextField field = (JTextField)dayNormalF.get(i);
			JTextField fieldO = (JTextField)dayOvertimeF.get(i);
			JPanel dummy = new JPanel(new FlowLayout(FlowLayout.LEFT));
			dummy.setBackground(Color.WHITE);
			dummy.add(field);
			dummy.add(fieldO);

			JLabel label = new JLabel(titleS);
			// LabeledPairLayout takes the "label" and "field" constraints to pair each weekday
			// name with its two fields on one row.
			timesheetPanel.add(label, "label");
			timesheetPanel.add(dummy, "field");
		}		
		return  new JScrollPane(timesheetPanel,
					   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					   JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}
    @Override
    protected JPanel theButtonPanel(){
        JPanel buttonPanel = theButtonPanelA();
        return buttonPanel; 
    }
    /**
     * Takes the desktop from the parent, if any. 
     */
    protected void setDesktop() {
        // The desktop is later used to place dialogs and the replicate form; it is null when the
        // parent is none of these three types.
        if( theParent instanceof  TheList)
             desktop = ((TheList)theParent).desktop;
        else if( theParent instanceof MainPane)
            desktop = ((MainPane)theParent).desktop;
        else if( theParent instanceof TheDetails)
            desktop = ((TheDetails)theParent).desktop;//for copy
        else  desktop = null;        
    }  
    @Override
    public void deletePressed() {
        // Nothing happens if the user declines or the record was never saved.
        if(!deleteRecordPrompt())   return;
        if(recordId == null)    return;
        // With auditing on, the sale is cancelled rather than removed, keeping a trace of it.
        if( AuditUtils.isAudit() )
            TransactionUtils.cancelSale(recordId,true);
        else 
            TransactionUtils.deleteSale(recordId, false, false);            
         // refresh parent list
        if( theParent != null && theParent instanceof TheList){
            ((TheList)theParent).refreshTheList();
        }
        dispose();
    } 
    
    @Override
    public void savePressed() {
        // Dates in a closed period are refused with a message and the form stays open; otherwise
        // the record is saved as Delivered and the form closes.
        Date date = orderDateChooser.getDate();
        if(!DataUtils.isChangeble(date)){
            String titeS = PropNames.getS("bt_info_not_changable");
            AOptionPane.showMessageDialog(desktop, titeS);
            return;
        }
        saveOrder(null);
        dispose();
    } 
    
    /**
     * Writes the header from the screen; a null state means Delivered and also writes the seven
     * day lines.
     */
    protected void saveOrder(String state){
        //customer section
        String customerStr = "";
            if( customerB.getSelectedItem() != null ){
                String customerName = (String)customerB.getSelectedItem();
                customerStr = CustomerTableModel.getCustomerId(customerName);
                String shipAddr = shippingAddress.getText().trim();                
                // An empty id means the typed name is new, so a customer record is created from
                // the two address fields; it is a supplier only when the loaded type is "Purchase
                // Order".
                if(customerStr.length() == 0){
                    boolean isCustomer = !type.equals("Purchase Order");
                    customerStr =
                        CustomerDetails.createNewCustomer(customerName,
                        billingAddress.getText(),shippingAddress.getText(),isCustomer);     
                } else if( CustomerAddressTableModel.getShipAddress(customerStr).length() == 0
                    && shipAddr.length() > 0 ){
                    CustomerAddressTableModel.createCustomerAddress
                    (customerStr, shippingAddress.getText());
                }

            }
        
        // Only a null id is turned into an empty string; any other value reloads the customer row
        // used by the report and email.
        if(customerStr == null) customerStr = "";else
            downloadTheCustomerData(customerStr);
        
        // A fresh table means only the keys put below are written.
        dtaHOrder = new Hashtable<String,String>();
        // A new record takes the number from the invoice field, or a generated one if that field
        // is empty; recordId then stays set for later saves.
        if( recordId == null) {
            recordId = invoiceNu.getText();
            if( recordId == null || recordId.length() == 0)
                recordId = thePurchaseOrder.orderNumber();
        }
		//  mandatory  fields         
		dtaHOrder.put("ORDER_NUMBER",  recordId);
		dtaHOrder.put("ORDER_TYPE_QUALIFIER","Timesheet");
		dtaHOrder.put("CUSTOMER",  customerStr );
		
		
        //optional fields
        String projectIdNew = getProjectID();
        if( projectIdNew != null && projectIdNew.length() > 0)
            dtaHOrder.put("DESCRIPTION",projectIdNew);
        else if( projectId != null)
            dtaHOrder.put("DESCRIPTION",projectId);						
		
        // POREFERENCE stores the salary PAYMENT_ID of the chosen employee, which setEmployeeName
        // later uses to reselect the name.
        String name = (String)employeeB.getSelectedItem();
		if( name != null && name.length() > 0){
			String projectId = getProjectId(name);
			dtaHOrder.put("POREFERENCE", projectId);
		}	 else
			dtaHOrder.put("POREFERENCE", "");
		
        SimpleDateFormat df = Utils.simpleDateFormat;        
        String dateS = df.format(orderDateChooser.getDate());
        dtaHOrder.put("ORDER_DATE",dateS);        
        // The header money fields are zero; amounts are only worked out when savePayment prepares
        // the purchase or invoice.
        dtaHOrder.put("TOTAL_PRICE",  "0");
        dtaHOrder.put("TOTAL_TAX",   "0");
        dtaHOrder.put("TAXINCLUDED",  "0");
        dtaHOrder.put("COST",  "0");
        dtaHOrder.put("DISCOUNT",  "");
        dtaHOrder.put("FREIGHT_CHARGE",  "");
        dtaHOrder.put("TAXTYPE",   "");
        dtaHOrder.put("FUNCTION_","");
        if( state == null)
            state = "Delivered";
        dtaHOrder.put("PROCESSING_STATE",  state);

        // Inserts or updates the OrdHeader row whose ORDER_NUMBER matches dtaHOrder.
        ConfigureAttr.writeTextIdToDB("OrdHeader", 
            InvoiceDetails.attrStr,    dtaHOrder,  "ORDER_NUMBER");        
         
        //create order lines
        if(state == "Delivered")
            createOrderLines(recordId);
        
		//update parent list
		refreshParentList();
    }
    
    /* Creates one order line per weekday holding normal and overtime hours.
     */
    void createOrderLines(String recordId){
       // Same Sunday-first weekday walk as createTimesheetPanel, so each line's NAME matches the
       // label the hours were entered under.
       Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		SimpleDateFormat df = new SimpleDateFormat("EE" );        
        String[] names = {
            "RECORD_ID",                //0
            "ORDER_NUMBER",             //1
            "PRODUCT_ID",               //2    
            "NAME",                     //3
            "QUANTITY",                 //4
            "PRICE",                    //5
            "TAX_APPLICABLE",           //6         
            "COST", 
        };
		// Example: 8 normal and 2 overtime hours on Monday give a row with NAME "Mon", QUANTITY
		// from 8 and PRODUCT_ID from 2, with PRICE and COST "0".
		for(int i = 0; i < 7 ; i++){
            NumericField field = (NumericField)dayNormalF.get(i);
            double valD = field.getValue();
            String normalTimeS = NumberUtils.showMoney(valD);
            NumericField fieldO = (NumericField)dayOvertimeF.get(i);
            valD = fieldO.getValue();
            String overtimeS = NumberUtils.showMoney(valD);
						
			Date date = cal.getTime();
			cal.add(Calendar.DAY_OF_WEEK, 1);
			String titleS = df.format(date);
            
            // RECORD_ID is not put, so each written row carries only ORDER_NUMBER, NAME, QUANTITY,
            // PRICE, COST and PRODUCT_ID values.
            Hashtable dta = new Hashtable();
            dta.put("NAME", titleS);
            dta.put("ORDER_NUMBER", recordId);
            dta.put("PRICE","0");
            dta.put("COST","0");
            dta.put("QUANTITY", NumberUtils.showMoney(normalTimeS));
            dta.put("PRODUCT_ID", overtimeS);
            
            ConfigureAttr.writeTextUToDB
				("OrderInventory",names, dta, null, 1);			
        }
    }
    
       
    /** Retreives a record of customer's data from database
     * and writes it into Hashtable parameter.
     * @param id     the customer id
     */
    protected void  downloadTheCustomerData(String id) {
        // Creates the table if needed so the query has a target; the row comes back keyed by
        // column name.
        if( dtaHCustomer == null )
            dtaHCustomer = new Hashtable<String,String>();
        
        // quoteLiteral doubles each single quote, so an id such as a'b is sent as a''b inside the
        // literal.
        String sql = " SELECT * FROM OrdCustomer "
            + " WHERE CUSTOMER_ID='"
            + quoteLiteral(id) + "'";
        UseDB.getInstance(dbName);
        UseDB.selectUnique(sql, dtaHCustomer);
    }
    
    /** The top title panel.
     */
    protected JPanel createTop() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.WHITE);
        JPanel left = new JPanel(new VerticalFlowLayout());
        JPanel leftA = new JPanel(new FlowLayout(FlowLayout.LEFT));
        left.setBorder(new EmptyBorder(5,5,5,5));
        leftA.setBorder(new EmptyBorder(5,5,5,5));
        left.setBackground(Color.WHITE);
        leftA.setBackground(Color.WHITE);

        // A placeholder caption; init2 replaces it with the decoded Timesheet caption.
        String titleS = "Invoice";
        titleS = AccountingUtils.encodeInvoiceType(titleS);
        title = new JLabel(titleS );
        title.setFont(new Font("Curier",Font.BOLD,22));
        title1 = new JLabel();
        title1.setFont(new Font("Curier",Font.BOLD,26));
        title2 = new JLabel();
        title2.setFont(new Font("Curier",Font.BOLD,20));
        title2.setForeground(new Color(20,50,20));
        leftA.add(title);
        leftA.add(new JLabel(" "));
        leftA.add(title1);
        leftA.add(new JLabel(" "));
        leftA.add(title2);
        left.add(new JLabel(" "));
        left.add(leftA);
        JPanel leftBottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        leftBottom.setBackground(Color.WHITE);
        // Uses billingAddress from createFields, so this panel must be built after it.
        billTo 
            = createTitledBox(PropNames.getS("bt_invoice_bill_to"), 160,80,billingAddress);
        leftBottom.add(billTo);
        leftBottom.add(new JLabel(" "), BorderLayout.CENTER);
        left.add(leftBottom);   
        
        JPanel rightLeft = new JPanel(new BorderLayout());
        rightLeft.setBackground(Color.WHITE);

        // The right side holds the tabbed info, notes, memo and documents panel from
        // createLeftTop.
        rightLeft.add(createLeftTop(), BorderLayout.NORTH);
        JPanel right = new JPanel(new FlowLayout());
        right.setBackground(Color.WHITE);
        right.add(rightLeft);
        
        panel.add(left, BorderLayout.WEST);
        panel.add(right, BorderLayout.EAST);
        return panel;
    }
    
        
    /** The top band with project, employee and customer selection.
     */    
    protected JPanel createTopBand() {
        JPanel topMargin= new JPanel(new BorderLayout());
        topMargin.setBackground(new Color(30,30,50));
        topMargin.setForeground(new Color(0,0,0));
        
        //customer data
        customerCaption = new JLabel(PropNames.getS("bt_invoice_customer"));
        customerCaption.setForeground(Color.white);
        // The customer combo starts with a red border, cleared by setBorders once a selection
        // event is handled.
        customerB = createCustomerNameB();


		employeeB = createEmployeeNameB();

        //projects
        projectB = createProjectCB();
        JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        dummyPanel.setBackground(new Color(30,30,50));
        dummyPanel.add(projectB);
        // Hidden at build time; setVisibleProjectCB decides visibility once the record and
        // projectId are known.
        projectB.setVisible(false);
        dummyPanel.add(new JLabel("  "));

        dummyPanel.add(employeeB);
        dummyPanel.add(new JLabel("      "));
                              
        dummyPanel.add(customerCaption);        
        dummyPanel.add(customerB);                
        dummyPanel.add(new JLabel("  "));

        JPanel dummyPanel1 = new JPanel();
        dummyPanel1.setBackground(new Color(30,30,50));
        dummyPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
        dummyPanel1.add(dummyPanel);
        topMargin.add(dummyPanel1, BorderLayout.CENTER);

        
        JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
        logo.setMinimumSize(new Dimension(50, 30));
        logo.setMaximumSize(new Dimension(50, 30));
        logo.setPreferredSize(new Dimension(50, 30));
        topMargin.add(logo, BorderLayout.EAST);
        return topMargin;
    }
    public void updateScreen() {
        // theTable is set only by resetTable, so this needs resetTable to have run first.
        theTable.setBorder(BorderFactory.createLineBorder(
                new Color(30,30,50),2));
    }
    void setBorders() {        
        // Called on every customer selection event, removing the red border from
        // createCustomerNameB even when the name is new.
        customerB.setBorder(new EmptyBorder(0,0,0,0));
    }

/** Assign projects to Orders 
 */
    JComboBox createProjectCB() {
        // Project names are only listed when the PRJ subsystem is licensed; otherwise the combo
        // holds just the blank item.
        boolean includeProj 
            = LicenseAdmin.includeSubsystemBasedOnLicense("PRJ");//
        projectB = new JComboBox();
        // The blank first item stands for no project; getProjectID returns an empty string for it.
        projectB.addItem("");
        if( includeProj ){
            Vector<String> results = new Vector();
            String query = "SELECT NAME FROM OrdHeader "
                + " WHERE Order_Type_Qualifier IN ('Work Order', 'Project') ";
            UseDB.getInstance();
            UseDB.selectSet(query, results);
            for(String entry : results)
                projectB.addItem(entry);
        }
        return projectB;
    } 
    
    /**
     * The combo stays hidden unless it has at least one project beyond the blank item.
     */
    void setVisibleProjectCB() {
        if( projectB == null ) return;
        int nu = projectB.getItemCount();
        
        projectB.setVisible(false);
        if(nu > 1){ //non trivial
            // New record: shown always, with the project named by the constructor's projectId
            // preselected when it matches a Work Order or Project.
            if( recordId == null){
                projectB.setVisible(true);
                if( projectId != null && projectId.length() > 0){
                    Hashtable<String,String> data = new Hashtable<String,String>();
                    data.put("NAME", new String());
                    String query = "SELECT NAME FROM OrdHeader "
                        + " WHERE Order_Type_Qualifier IN ('Work Order', 'Project')"
                        + " AND ORDER_NUMBER='" + quoteLiteral(projectId) + "'";
                    UseDB.getInstance();
                    UseDB.selectUnique(query, data);
                    String nameS = data.get("NAME");
                    if( nameS != null && nameS.length() > 0) 
                        projectB.setSelectedItem(nameS);
                }
            } else{ //update
                // Existing record: projectId is replaced by the stored DESCRIPTION, and the combo
                // is shown only while the order status is not Invoiced.
                Order order = Order.importFromDB( recordId);
                String status = order.getStatus();
                projectId = (String)dtaHOrder.get("DESCRIPTION");
                if( projectId != null && projectId.length() > 0){
                    Hashtable<String,String> data = new Hashtable<String,String>();
                    data.put("NAME", new String());
                    String query = "SELECT NAME FROM OrdHeader "
                        + " WHERE Order_Type_Qualifier IN ('Work Order', 'Project')"
                        + " AND ORDER_NUMBER='" + quoteLiteral(projectId) + "'";
                    UseDB.getInstance();
                    UseDB.selectUnique(query, data);
                    String nameS = data.get("NAME");
                    if( nameS != null && nameS.length() > 0) 
                        projectB.setSelectedItem(nameS);
                }
                
                if(!status.equals("Invoiced"))
                    projectB.setVisible(true);                
            }
        } 
    }
    /**
     * Maps the selected project name back to its ORDER_NUMBER; the blank item or no selection
     * yields an empty string.
     */
    String getProjectID() {   
        String out = "";
        if( projectB == null ) return out;
        String name = (String)projectB.getSelectedItem();
        if( name == null || name.length()  == 0) return out;
        Hashtable<String,String> data = new Hashtable<String,String>();
        data.put("ORDER_NUMBER", new String());
        String query = "SELECT ORDER_NUMBER FROM OrdHeader "
            + " WHERE Order_Type_Qualifier IN ('Work Order', 'Project')"
            + " AND NAME='" + quoteLiteral(name) + "'";
        UseDB.getInstance();
        UseDB.selectUnique(query, data);
        out = data.get("ORDER_NUMBER");
        return out;
    } 
/** Fills the Bill to: address from the selected customer.
 */
    void selectCustomerData() {
        setBorders();
        String name = (String)customerB.getSelectedItem();
        String id = CustomerTableModel.getCustomerId(name);
        if(id.length() == 0)
            return;
        customerId = id;
        Hashtable<String,String> dta
            = new Hashtable<String,String>();
        dta.put("ADDRESS", new String());
        dta.put("CITY", new String());
        dta.put("STATE",new String());
        dta.put("POSTCODE",new String());
        dta.put("COUNTRY",new String());

        String sql = "SELECT ADDRESS, CITY, STATE, POSTCODE, COUNTRY"
            + " FROM OrdCustomer WHERE CUSTOMER_ID='" + quoteLiteral(id) + "'";
        UseDB.getInstance(Utils.dbName);
        UseDB.selectUnique(sql,dta);
        String addressStr = (String)dta.get("ADDRESS");
        String stateStr = (String)dta.get("CITY")+" "+
            dta.get("STATE")+" "+ dta.get("POSTCODE");
        String countryStr = (String)dta.get("COUNTRY");
        addressStr +="\n"+stateStr+"\n"+countryStr;
        billingAddress.setText(addressStr);
     }
    
    /**
     * Create a JComboBox of order types, holding Timesheet only.
     */
    public JComboBox createOrderTypeB() {
        JComboBox orderType = new JComboBox();
        orderType.setForeground(new Color(30,30,50));
        orderType.setBackground(Color.WHITE);
        orderType.addItem("Timesheet");
        return orderType;
    }
   
        
   /** Retreives the names of all customers of type Customer.
     * @return      the customer names
     */
    public static Vector downloadTheCustomerNames() {
        Vector  customerIDs = new Vector();
        String query = "SELECT Customer_Name FROM OrdCustomer ";
        {
            query += " WHERE Customer_Type='Customer'";
        } 
        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(query, customerIDs);
        return customerIDs;
    }    
    /*
     * Create bank account dropdownbox. 
     */
    protected JComboBox createBankAccountB() {
        // Lists the keys of the cash account map, in that map's key order.
        JComboBox bankAccountB
            = new JComboBox();
        bankAccountB.setBackground(Color.WHITE);
        Vector<String> accounts 
            = new Vector<String>(AccountInfoDetails.getAccountCashAccNuMap().keySet());
        for(String acc : accounts){
            bankAccountB.addItem(acc);
        }
        return  bankAccountB;
    }

    /**
     * Needs dtaHOrder to exist, since the header row is copied into it. Returns the full Order
     * with its lines only when ORDER_NUMBER has a value afterwards, otherwise null.
     */
    protected Order  downloadTheData() {
        String query = "SELECT * FROM OrdHeader"
            + " WHERE ORDER_NUMBER='"
            + quoteLiteral(recordId) + "'";
        UseDB.getInstance(dbName);
        UseDB.selectUnique(query, dtaHOrder);
        String orderId = dtaHOrder.get("ORDER_NUMBER");
		if( orderId != null){
			Order order =  Order.importFromDB(orderId);
			return order;
		}
        return null;
    }
	
	AComboBox createTaxTypeB(){
		// Starts on the default tax name; it is editable, so values not in the model can be typed.
		AComboBox taxB  = new AComboBox(new TaxTableModel(), 240, 8);
		
		String taxName = TaxTableModel.getDefaultTaxName();
		taxB.setSelectedItem(taxName);
		taxB.setEditable(true);
		taxB.setBackground(new Color(30,30,50));
		taxB.setForeground(Color.WHITE);
		return taxB;
	}
    /**
     * The dark button strip. Print appears only for a saved record, and delete, pay and charge are
     * hidden for a new one; setButtonsVisible adjusts them later from status.
     */
    protected  JPanel theButtonPanelA(){
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(new Color(30,30,50));
        buttonPanel.setMinimumSize(new Dimension(500, 30));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        //report button
        JPanel dummyPanel = new JPanel();
        dummyPanel.setBackground(new Color(70,70,90));
        dummyPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        dummyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        report = new JButton();
        Utils.specifyButtonScaled(this, report, 27, 27,
            "ic_print.png", "ci.gif",
            "ci.gif", 5);
        report.setToolTipText( PropNames.getS("bt_print_list"));
        report.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                reportPressed();
            }
        });
        dummyPanel.add(report);
        // Report is only offered for saved records, which also ensures orderNoteDetailsMemo exists
        // when reportPressed reads it.
        if( recordId != null && recordId.length() > 0)
            buttonPanel.add(dummyPanel);
        
        save = new JButton();
        Utils.specifyButtonScaled(this,  save, 27, 27, 
            "ic_save.png", "ci.gif",
            "ci.gif", 5);
        save.setToolTipText(PropNames.getS("bt_save"));
        save.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                savePressed();
            }
        });
        delete = new JButton();
        Utils.specifyButtonScaled(this,  delete, 27,27,
            "ic_trash.png", "ci.gif",
            "ci.gif", 5);
        delete.setToolTipText(PropNames.getS("bt_delete"));
        delete.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                deletePressed();
            }
        });                       
        //Account purchase button
        accountsBt = new JButton(PropNames.getS("bt_pay_subcontractor").toUpperCase());
        accountsBt.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
              payTimesheet("Purchase");
            }
        });                
        //Account Sale button
        accountsBt1 = new JButton(PropNames.getS("bt_charge_customer").toUpperCase());
        accountsBt1.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
              payTimesheet("Invoice");
            }
        });                
        
        buttonPanel.add(save);
        buttonPanel.add(delete);        
        buttonPanel.add(accountsBt);
        buttonPanel.add(accountsBt1);
        

        if( recordId == null){  
            delete.setVisible(false);
            accountsBt.setVisible(false);            
            accountsBt1.setVisible(false);
        } 
        return buttonPanel;
    }
    
    /**
     * An Invoiced timesheet can no longer be saved, paid or charged; delete stays available.
     */
    void setButtonsVisible(){
        if( recordId == null) return;
        if( status.equalsIgnoreCase("Invoiced") ){                           
            accountsBt.setVisible(false);
            accountsBt1.setVisible(false);
            save.setVisible(false); 
        }else{
            accountsBt.setVisible(true);
            accountsBt1.setVisible(true);   
        }
    }
    /**
     * Both accounting buttons go through here with "Purchase" or "Invoice".
     */
    void payTimesheet(String type){
        savePayment(type);
    }
    
    /** Retreives, for this Employee, the pay rate and overtime rate from the employee record.
     * @return      the pay rate and overtime rate, or an empty vector if not found
     */
    protected Vector<String> downloadEmployeeData() {
        Vector<String> out = new Vector();
			
		// Inside payroll, the parent's recordId is used directly as the Employee Payment_Number.
		if( theParent instanceof PaymentsDetails){ //from payroll
			String recordId = ((PaymentsDetails)theParent).recordId;
			
			String query = "SELECT * FROM Employee"
				+ " WHERE Payment_Number='"
				+ quoteLiteral(recordId) + "'";
			Hashtable<String,String> dtaHAccEmployee = new Hashtable<String,String>();
			String[] accPaymentCStr0 = { 
			"Name on pay slip",   "Address", 		 "Date of Birth",  "Tax file number", 
			"Payment Frequency", 	"Employment Term Start", "Employment Term End", "Pay term basis",
			"Pay rate",		 "Overtime rate",
			"Android ID", null,
			};            
			Utils.initDataSet(accPaymentCStr0, dtaHAccEmployee);


			UseDB.getInstance();
			UseDB.selectUnique(query,dtaHAccEmployee);

			// The values are read under the underscore column names that the query fills.
			String payRate =   (String)dtaHAccEmployee.get("Pay_rate");
			String overtimeRate =   (String)dtaHAccEmployee.get("Overtime_rate");
			out.add(payRate);
			out.add(overtimeRate);
			
		} else { //from list
			// Otherwise the selected employee name is resolved to its AccPaymentHeader PAYMENT_ID,
			// which is then used as the Employee Payment_Number.
			String name = (String)employeeB.getSelectedItem();
			if( name != null ){
				String query = "SELECT PAYMENT_ID FROM AccPaymentHeader"
					+ " WHERE NAME='"
					+ quoteLiteral(name) + "'";
				Hashtable<String,String> data = new Hashtable<String,String>();
				data.put("PAYMENT_ID", new String());
				UseDB.getInstance();
				UseDB.selectUnique(query, data);
				String recordId  = (String)data.get("PAYMENT_ID");
				
				if( recordId != null && recordId.length() > 0){
				
					Hashtable<String,String> dtaHAccEmployee = new Hashtable<String,String>();
					query = "SELECT * FROM Employee"
						+ " WHERE Payment_Number='"
						+ quoteLiteral(recordId) + "'";
					
					String[] accPaymentCStr0 = { 
					"Name on pay slip",   "Address", 		 "Date of Birth",  "Tax file number", 
					"Payment Frequency", 	"Employment Term Start", "Employment Term End", "Pay term basis",
					"Pay rate",		 "Overtime rate",
					"Android ID", null,
					};            
					Utils.initDataSet(accPaymentCStr0, dtaHAccEmployee);


					UseDB.getInstance();
					UseDB.selectUnique(query,dtaHAccEmployee);

					String payRate =   (String)dtaHAccEmployee.get("Pay_rate");
					String overtimeRate =   (String)dtaHAccEmployee.get("Overtime_rate");
					out.add(payRate);
					out.add(overtimeRate);		
				}
			}
		}
		return out;
    }
	
    /**
     * Totals the hours from the stored lines, not the screen, so unsaved edits are left out. It
     * prices them with the employee's rates and opens the chosen form with the result.
     */
    void savePayment(String type){

		Order order = downloadTheData();
		
		Vector<String> rates = downloadEmployeeData();
		String payRate = "";
		String overtimeRate = "";
		// Without both rates, the rates stay empty strings and are multiplied as they are.
		if( rates.size() > 1){
			payRate = rates.get(0);
			overtimeRate = rates.get(1);
		}		
		String totalNormal = "0.00";
		String totalOvertime = "0.00";

		String totalNormalAmount = "0.00";
		String totalOvertimeAmount = "0.00";

		if( order !=  null){
			Vector<OrderLine> lines = order.getOrderLines();
			int sz =  lines.size();

			// Same first-seven-lines rule as setupData: QUANTITY is normal time and PRODUCT_ID is
			// overtime.
			for( int i = 0; i < Math.min(sz, 7) ; i++ ){
				OrderLine line = (OrderLine)lines.get(i);
				String normalTimeS = line.getQuantity();
				String overtimeS= line.getProductId();
				totalNormal = NumberUtils.addMoney(totalNormal, normalTimeS);
				totalOvertime = NumberUtils.addMoney(totalOvertime, overtimeS);
			}
		}
		//calculate total amounts as timesheet * rates

		totalNormalAmount =  NumberUtils.multiplyMoney(totalNormal,payRate);
		totalOvertimeAmount = NumberUtils.multiplyMoney(totalOvertime,overtimeRate);

		double totalNormalAmountD = NumberUtils.stringToMoney(totalNormalAmount);
		double totalOvertimeAmountD = NumberUtils.stringToMoney(totalOvertimeAmount);

		String price = NumberUtils.addMoney(totalNormalAmount,totalOvertimeAmount);

		Vector<OrderLine> orderLines = new Vector<OrderLine>();
		Order prepopulate = new Order();
		prepopulate.setTotal(price);
		prepopulate.setStatus("In Progress");
		// A line is added only for a positive amount, so a week with no overtime yields a single
		// normal-time line.
		if( totalNormalAmountD > 0){
			OrderLine line = new OrderLine();
			line.setName(PropNames.getS("bt_working_hours") + ": " + PropNames.getS("bt_normal_time"));
			line.setPrice(payRate);
			line.setQuantity(totalNormal);
			orderLines.add(line);
		}
		
		if( totalOvertimeAmountD > 0){
			OrderLine line = new OrderLine();
			line.setName(PropNames.getS("bt_working_hours") + ": " + PropNames.getS("bt_overtime"));
			line.setPrice(overtimeRate);
			line.setQuantity(totalOvertime);
			orderLines.add(line);
		}
		
		// With no priced line, no prefill is passed and the form opens empty.
		if( orderLines.size() == 0)
			prepopulate = null;
		else		
			prepopulate.setOrderLines(orderLines);
		
		
		
		//start sales dialog
		InvoiceDetails doc;
		// PurchaseOrderDetails can be held in an InvoiceDetails variable, so both forms share that
		// type; each gets this panel as its parent.
		if( type.equals("Purchase")){
			doc = new PurchaseOrderDetails("Purchase", this, prepopulate);
		}
		else{
			doc = new InvoiceDetails("Invoice", this, prepopulate);
		}
        doc.desktop = desktop;
        MainPane.setFormLocation(doc,null,desktop);
    }

    /** Child form command invocation method. 
     *  Saves the timesheet as invoiced.
     */
    public void runChildCommand(String in, String name) {
        // Both arguments are ignored. The header is rewritten from the screen with state Invoiced,
        // and the day lines are not rewritten because the state is not the Delivered literal.
        saveOrder("Invoiced");
    }
    

    /**
     * Builds the replicate, cancel and return form on first use only, then reuses it on later
     * calls.
     */
    protected void replicateList() {
        
		if( bForm == null ){
            bForm = new buttonForm("", this) {
                protected void addButtons() {                                        
                    Order order = Order.importFromDB(TimesheetDetails.this.recordId);
                    String orderType = order.getOrderType();
                    String orderTypeS = AccountingUtils.decodeInvoiceType(orderType);
                    // Quotes offer only replication; any other type also gets cancel and return
                    // buttons.
                    if( orderType.equals("Quote") ){                        
                        jBtPanel1.setText(
                            PropNames.getS("bt_replicate") + " " + orderTypeS);
                    } else{
                        jBtPanel1.setText(PropNames.getS("bt_replicate_invoice"));
                        jBtPanel2.setText(PropNames.getS("bt_cancel_invoice"));
                        jBtPanel3.setText(PropNames.getS("bt_process_return"));
                    }
                    jPanel1.add(jBtPanel1, null);
                    if( !orderType.equals("Quote") ){
                        jPanel1.add(jBtPanel2, null);
                        jPanel1.add(jBtPanel3, null);
                    }
                    
                }
                protected void jButton1_actionPerformed(ActionEvent e) {
                    Order order = Order.importFromDB(TimesheetDetails.this.recordId);
                    String orderType = order.getOrderType();                    
                    // A quote is copied as a quote; any other type is passed as null, which
                    // replicatePressed turns into an Invoice.
                    if( !orderType.equals("Quote") )
                        orderType = null;
                    TimesheetDetails.this.replicatePressed(orderType);
                }
                protected void jButton2_actionPerformed(ActionEvent e) {
                    TimesheetDetails.this.cancelledPressed();
                }
                protected void jButton3_actionPerformed(ActionEvent e) {
                    TimesheetDetails.this.refundPressed();
                }
                protected void jButton4_actionPerformed(ActionEvent e) {
                }
            };
            // Falls back to the parent's desktop when setDesktop found none; the add then needs a
            // non-null desktop.
            if( desktop == null ){
                if( theParent instanceof  TheList)
                    desktop = ((TheList)theParent).desktop;
                else if( theParent instanceof  TheDetails)
                    desktop = ((TheDetails)theParent).desktop;
            } 
            desktop.add(bForm, MainPane.TOOLLAYER);     
        }
        bForm.setLocation(40,40);
        bForm.setVisible(true);
    }
    
    /**
     * Copies the stored order under a new number, with today's date and status In Progress, as the
     * given type or an Invoice when null.
     */
    protected void replicatePressed(String orderType) {
        Order order = Order.importFromDB(recordId);
        order.setStatus("In Progress");
        if( orderType != null )
            order.setOrderType(orderType);
        else
            order.setOrderType("Invoice");
        //set date
        order.setOrderDate(new Date());
        //set new order number
        String orderNumber = OrderTableModel.orderNumber();
        order.setOrderId(orderNumber);      
        String input = order.toStringWrk(null);                        
        Order.saveOrderXMLToDB(input, null, null);
        refreshParentList();
    }
    protected void cancelledPressed() {
        // The order is read before it is cancelled, so isSale reflects the original, and the copy
        // becomes a Credit Memo for a sale or a Debit Memo otherwise.
        Order order = Order.importFromDB(recordId);
        TransactionUtils.cancelSale(recordId,true);
        boolean isSale = order.isSale();
        String type = isSale ? "Credit Memo" : "Debit Memo";
        replicatePressed(type);        
    }
    protected void refundPressed() {
        // Cancels the sale without creating a replacement document.
        TransactionUtils.cancelSale(recordId,true);        
    }
		
	//returns names of employees from the salary payment headers
	JComboBox createEmployeeNameB(){
        // Lists the names of all salary payment headers; the local variable hides the field of the
        // same name.
        JComboBox employeeB = new JComboBox();
		
		String query = "SELECT NAME FROM AccPaymentHeader "
			+ " WHERE PAYMENT_TYPE_QUALIFIER='Salary' ";
		Hashtable<String,Vector<String>> data = new Hashtable<String,Vector<String>>();
		data.put("NAME", new Vector<String>());
		UseDB.getInstance();
		// selectSet fills the vector stored under the NAME key with one entry per row.
		UseDB.selectSet(query, data);
		Vector<String> values = data.get("NAME");
		for(String name : values)
			employeeB.addItem(name);	
		return employeeB;		
	}
	
	String getProjectId(String name){
		// Returns the salary PAYMENT_ID for an employee name, which saveOrder stores in
		// POREFERENCE.
		String query = "SELECT PAYMENT_ID FROM AccPaymentHeader "
			+ " WHERE PAYMENT_TYPE_QUALIFIER='Salary' "
			+ " AND NAME='" + quoteLiteral(name) + "'";
		Hashtable<String,String> data = new Hashtable<String,String>();
		data.put("PAYMENT_ID", new String());
		UseDB.getInstance();
		UseDB.selectUnique(query, data);
		String paymentId = (String)data.get("PAYMENT_ID");
		return paymentId;		
	}

	private static String quoteLiteral(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal; null passes
		// through as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Selects the employee whose salary PAYMENT_ID matches projectId, or else the stored
	 * POREFERENCE. Example: with DESCRIPTION holding a project number that matches no salary
	 * header, the POREFERENCE id written by saveOrder supplies the name. Nothing is selected when
	 * projectId is null.
	 */
	void setEmployeeName(JComboBox employeeB){

		// A stored DESCRIPTION takes precedence over the projectId given to the constructor.
		if( dtaHOrder != null){
			String projectId0 = dtaHOrder.get("DESCRIPTION");
			if( projectId0 != null && projectId0.length() > 0)
				projectId =  projectId0;
		}
		if( projectId != null){
			
			String query = "SELECT NAME FROM AccPaymentHeader "
				+ " WHERE PAYMENT_TYPE_QUALIFIER='Salary' "
				+ " AND PAYMENT_ID='" + quoteLiteral(projectId) + "'";
			Hashtable<String,String> data = new Hashtable<String,String>();
			data.put("NAME", new String());
			UseDB.getInstance();
			UseDB.selectUnique(query, data);
			String name = (String)data.get("NAME");
			if( (name == null || name.length() == 0) && dtaHOrder != null){
				String projectId0 = dtaHOrder.get("POREFERENCE");
				if( projectId0 != null && projectId0.length() > 0){
					query = "SELECT NAME FROM AccPaymentHeader "
						+ " WHERE PAYMENT_TYPE_QUALIFIER='Salary' "
						+ " AND PAYMENT_ID='" + quoteLiteral(projectId0) + "'";
					data = new Hashtable<String,String>();
					data.put("NAME", new String());
					UseDB.getInstance();
					UseDB.selectUnique(query, data);
					name = (String)data.get("NAME");
				}			
			}
			
			employeeB.setSelectedItem(name);
		}
	}
	
        /**
         * Create a JComboBox of customer names
         */
        AComboBox createCustomerNameB (){
 
	    // Editable, so a new name can be typed; saveOrder then creates the customer.
	    AComboBox customerB = new AComboBox(new 
                CustomerTableModelA(1), 270, true);
            customerB.setEditable(true);
            customerB.setBackground(new Color(30,30,50));
            customerB.setForeground(Color.WHITE);
            customerB.setPreferredSize(new Dimension(150,24));
            // Every selection, including the programmatic ones in setTheData and
            // setCustomerDatata, refills the bill-to address.
            customerB.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    selectCustomerData();
                }
            });
            
            customerB.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
            return customerB;
	}        
    /** The order number and date panel.
     */
    
    JPanel createLeftTopA() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.setBackground(Color.WHITE);
        panel.add(createTitledBox(PropNames.getS("bt_invoice_order_nu"),120,50,invoiceNu));
        panel.add(createDateBox(PropNames.getS("bt_invoice_date"),120,50,orderDateChooser));
        return panel;
    }
    /**
     * Sets DOCUMENT_TYPE to Attachment when add is true and clears it otherwise; this does nothing
     * for an unsaved record.
     */
    void setAttachment(boolean add){
        if(recordId == null || recordId.length() == 0)
            return;
     
        String query = " UPDATE OrdHeader"
            + " SET DOCUMENT_TYPE='Attachment' WHERE ORDER_NUMBER='" + quoteLiteral(recordId) + "' "; 
        if(!add)
              query = " UPDATE OrdHeader"
            + " SET DOCUMENT_TYPE='' WHERE ORDER_NUMBER='" + quoteLiteral(recordId) + "' ";   
        UseDB.getInstance();
        UseDB.updateUnique(query, null);
    }
    /**
     * Created only for saved records in createLeftBottom; reportPressed reads its notes as the
     * report memo.
     */
    OrderNoteDetails orderNoteDetailsMemo;
    /**
     * Create the tabbed panel with info, notes, memo and documents.
     * @return JPanel
     */
    JPanel createLeftBottom() {
        JPanel panel = new JPanel(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane();
        tabs.setBackground(Color.WHITE);
        tabs.setBorder(new EmptyBorder(0,0,0,0));
        panel.setPreferredSize(new Dimension(400,150));
        panel.add(tabs, BorderLayout.CENTER);
        panel.setBackground(Color.WHITE);
        
        tabs.addTab(" "+PropNames.getS("bt_invoice_info")+"  ",
            createLeftTopA());
            tabs.setBackgroundAt((0), Color.WHITE);
        
               
        if( recordId != null ){//update only
            final OrderNoteDetails orderNoteDetails  
                = new OrderNoteDetails(tabs, recordId);//notes
            orderNoteDetailsMemo  
                = new OrderNoteDetails(tabs, recordId, "_");//memo
            FilePanel filePanel
                = new FilePanel(){
                    // Dropping or adding a file marks the header as having attachments.
                    public void drop(DropTargetDropEvent evt) {
                        super.drop(evt);
                        TimesheetDetails.this.setAttachment(true);
                    }
                    protected void addFile(boolean add){
                        super.addFile(add);
                        TimesheetDetails.this.setAttachment(true);
                    }
                    protected void deleteFile(boolean delete){
                        super.deleteFile(delete);
                        // The flag is cleared only when the recount after a delete finds no files
                        // left.
                        int haveDocs = initRecords("OrderFiles",TimesheetDetails.this.recordId);
                        if(haveDocs == 0)
                            TimesheetDetails.this.setAttachment(false);
                    }
                };
            filePanel.buttonPanel.setBackground(new Color(30,30,50));
            int haveDocs = filePanel.initRecords("OrderFiles", recordId);
            int haveNotes = orderNoteDetails.getNotesList();
            int haveNotesMemo = orderNoteDetailsMemo.getNotesList();
            tabs.addTab(PropNames.getS("bt_invoice_documents"),
                filePanel);
            tabs.setBackgroundAt((1), Color.WHITE);
            tabs.setBackgroundAt((2), Color.WHITE);
            tabs.setBackgroundAt((3), Color.WHITE);
            
            String docsS = PropNames.getS("bt_invoice_notes");              
            String docsSMemo = PropNames.getS("bt_invoice_memo");            
            // Tabs with content get a red title and a dark background so they stand out.
            if(haveNotes > 0){
                docsS = "<HTML><FONT color='#FF2020'>"+docsS+"</FONT></HTML>";
                tabs.setBackgroundAt((1), new Color(30,30,80));
            } else
                tabs.setBackgroundAt((1), Color.WHITE);
            tabs.setTitleAt((1), docsS);
            
            
            if(haveNotesMemo > 0){
                docsSMemo = "<HTML><FONT color='#FF2020'>"+docsSMemo+"</FONT></HTML>";
                tabs.setBackgroundAt((2), new Color(30,30,80));
            } else
                tabs.setBackgroundAt((2), Color.WHITE);
            tabs.setTitleAt((2), docsSMemo);
                    
            if(haveDocs > 0){
                String docsSF = PropNames.getS("bt_invoice_documents");
                docsSF= "<HTML><FONT color='#FF2020'>"+docsSF+"</FONT></HTML>";
                tabs.setTitleAt((3), docsSF);
                tabs.setBackgroundAt((3), new Color(30,30,80));
            }
            else
                tabs.setBackgroundAt((3), Color.WHITE);
        }
        
        panel.setBorder(new EmptyBorder(0,0,0,0));
        return panel;
    }
        /**
     * Create the Left Top Panel.
     * @return JPanel
     */
    JPanel createLeftTop() {
        JPanel panel = new JPanel(new VerticalFlowLayout(0));
        panel.setBackground(Color.WHITE);
        panel.add(createLeftBottom());
        return panel;
    }
    
    /**
     * Create panel with the weekly timesheet fields.
     */
    protected JPanel createCenter() {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.setBackground(Color.WHITE);
        bottom.setBackground(Color.WHITE);
		// New records are always editable; saved records keep the current value.
		if( recordId == null){
            isEditable = true;
		}
        JScrollPane dummy = createTimesheetPanel();
 		dummy.setBackground(Color.WHITE);
		dummy.setBorder(new EmptyBorder(5,10,5,10));
        panel.add(dummy, BorderLayout.CENTER);
 
        panel.add(bottom, BorderLayout.SOUTH);
        return panel;       
    }
    
     /** Recreate the table and reset the details. */
    public void resetTable() {
        // The table must be created before setupDetails runs, since updateScreen and other code
        // read theTable.
        theTable = createTable();
        setupDetails();
	}

	protected QuotationTable createTable() {
		// Column widths passed to QuotationTable; the third column gets width 0.
		int[]  width2 ={150,100,0};
		return new QuotationTable(
                   this, isEditable,  width2);
	}
	
	/**
	 * refresh the parent panel with updated records.
	 * 
	 */
	public void refreshParentList(){
		// A MainPane parent is refreshed through its docList; other parent types are not
		// refreshed.
		if( theParent != null){
			if( theParent instanceof TheList){
				TheList list = (TheList)theParent;
				list.refreshTheList();
			}
			else if( theParent instanceof MainPane){
				MainPane pane = (MainPane)theParent;
				TheList  list = pane.docList;
				list.refreshTheList();
			}
		}
	}
    /** Email the order report to the customer.
     */
    protected void emailPressed(){
        // Builds the report without showing it, then mails a separately generated report file to
        // Contact_Email, or to an empty address when no customer row was loaded.
        String number = invoiceNu.getText();
        reportPressed(title.getText(), null,false);
		Order order = Order.importFromDB(recordId);
		String orderNumber = order.getOrderId();
		String orderType = order.getOrderType();
		orderType = AccountingUtils.decodeInvoiceType(orderType);
		
		
		String subject = orderType+": " + orderNumber;
        String text = "";
        File reportFile  = ViewReport.getInstance().orderReport(order, 2);
		String email = "";
		if(dtaHCustomer != null){
			email = (String)dtaHCustomer.get("Contact_Email");
		}
		           
        Mailer.runMailer(email,
            subject, text, null, reportFile, null);
    }
    /** Show the order report.
     */
    protected void reportPressed(){
        String number = invoiceNu.getText();
        reportPressed(title.getText(), null, true);
        
       
    }
    
    /**
     * Needs dtaHCustomer and orderNoteDetailsMemo to exist, so it only works for saved records
     * that have a customer table.
     */
    protected void reportPressed(String title, String reportName, boolean show){
        
        String customerName = (String)dtaHCustomer.get("Customer_Name");
        CustomerTableModel.prepareCustomerAddress(dtaHCustomer);
		
		String email = (String)dtaHCustomer.get("Contact_Email");
		
        String type = "Timesheet";
        String number = invoiceNu.getText();
        
        Vector<String> memos = orderNoteDetailsMemo.getNotes();
        String memo = ""; 
        // Trimmed, non-empty memo notes each end with a newline, for example " a ", "" and "b"
        // giving "a\nb\n".
        for(String entry : memos){
            entry = entry.trim();
            if( entry.length() > 0)
                memo += entry + "\n";                
        }
        String shipAddress = null;
        // Without a stored customer name, the name shown in the combo is used.
        if( customerName == null || customerName.length() == 0)
            customerName = (String)customerB.getSelectedItem();
        
        Order order = Order.importFromDB(recordId);        
        String shipAddr = shippingAddress.getText().trim();
        // The shipping address is passed only when the field holds text after trimming.
        if(  shipAddr != null && shipAddr.length() > 0 ) 
            shipAddress = shipAddr;
        
        order.setMemo(memo);        
        
		// HTML greeting text for the report, addressed to the customer name worked out above.
		String text = "Dear "  + customerName + ",<br><br>";
		text += "Please find "  + type + " in the attachment <br><br>";
		text += "Yours sincerely";
        if( show )
            ViewReport.showOrderReport(order, shipAddress,
                11, email, type + " " + number, text);	
    }
}
