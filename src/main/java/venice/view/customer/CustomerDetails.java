/*
 * Shows and edits one trading-partner row from OrdCustomer, as a customer when customerOrVendor is
 * 1 or a supplier when it is 0. The constructor runs init to build the field panels and blank data
 * maps, then loads the row into dtaHCustomer and copies it into the form. When recordId is set,
 * setupTabs adds the linked tabs for orders, work orders, actions, notes, documents and e-mail.
 * The Action and Note tabs each switch between a list pane, a new-entry form and an edit form
 * through showTheList, displayNew and displayDetails, and savePPressed picks the table and WHERE
 * clause from the panel name. Static createNewCustomer, registerEmail and registerAppointment
 * write customer, note and organizer rows from outside the dialog.
 */
package venice.view.customer;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import venice.comms.UploadDataUtils;
import venice.db.UseDB;
import venice.model.customer.Contact;
import venice.report.ProcessReport;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.browserControl;
import venice.utils.charts.barChartPaneA;
import venice.utils.mailer.Mailer;
import venice.utils.mailer.MailerUtils;
import venice.view.ConfigureAttr;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheDetailsPane;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.accounting.TransactionsDetails;
import venice.view.config.configDetailsClient;
import venice.view.config.configDetailsCustomer;
import venice.view.order.OrderTableModel;
import venice.view.order.OrderTableModel1;
import venice.view.order.OrderTableModelS;
import venice.view.order.theOrderSummaryDetails;
import venice.view.organizer.MailListPane;
import venice.view.organizer.MailReceiveTableModel;
import venice.view.organizer.MailSendTableModel;
import venice.view.organizer.OrganizerPlannerDetails;
import venice.view.organizer.organizerNoteAppDetails;
import venice.view.utils.ATable;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;
import venice.view.wrkOrder.WrkOrderDetails;
import venice.view.wrkOrder.wrkOrderTableModel;

public class CustomerDetails extends TheDetails {
	/**
	 * Static, so its value is shared by every open dialog; setupTabs adds the "Orders And Quotes"
	 * tab only while it is 0.
	 */
	public static int completeType = 0;
	JLabel label;
	
	protected int interval = 2;
	//Customer
	protected Vector feildLVCustomer = new Vector();
	/**
	 * Keyed by field caption (for example "Customer ID"), holding the input components;
	 * dtaHCustomer is keyed by column name (for example "Customer_Name"), holding the loaded
	 * values.
	 */
	protected Hashtable feildLHCustomer;
	protected Hashtable dtaHCustomer;

	//Customer Action
	protected Vector feildLVCustomerAct = new Vector();
	protected Hashtable feildLHCustomerAct;
	/**
	 * The plain map backs the new-entry form, saved under the panel name "CustomerAct". The
	 * Details map backs the edit form, saved under "Action" and keyed by Record_ID. Both forms
	 * share dtaHCustomerAct.
	 */
	protected Hashtable feildLHCustomerActDetails;
	protected Hashtable dtaHCustomerAct;
	
	//Customer Note
	protected Vector feildLVCustomerNote = new Vector();
	/**
	 * Same split as the action maps: the plain map backs the new-note form ("CustomerNote") and
	 * the Details map backs the edit form ("Note").
	 */
	protected Hashtable feildLHCustomerNote;
	protected Hashtable feildLHCustomerNoteDetails;
	protected Hashtable dtaHCustomerNote;
	
	/**
	 * List panes for the Action and Note tabs; their entryId holds the Record_ID of the row last
	 * picked in the list, and the save, detail and delete handlers use it.
	 */
	TheListPane theActPanel = null;
	TheListPane theNotePanel = null;
	JScrollPane theIncomingMail = null;
	JScrollPane theOutgoingMail = null;
	MailReceiveTableModel mailReceiveTableModel;
	MailSendTableModel mailSendTableModel;

	JPanel customer;
	JPanel customerAct;
	JPanel customerActDetails;
	JScrollPane orderL;
	JScrollPane wrkOrderL;
	JScrollPane transactionL;
	
	JPanel customerNote;
	JPanel customerNoteDetails;
	
	JPanel customerActL;
	JPanel customerNoteL;
	
	/**
	 * Each tab has two button bars that are shown in turn: the list bar while the list is visible
	 * and the detail bar while a form is open.
	 */
	JPanel actionListButtonPanel = null;
	JPanel actionDetailButtonPanel = null;
	JPanel noteListButtonPanel = null;
	JPanel noteDetailButtonPanel = null;

	CustomerAddressDetailsP customerAddressDetailsP;

	/**
	 * Loaded once when the class loads and shared by all instances. Caption arrays key the field
	 * maps, and attribute arrays key the data maps. savePressedA takes customerCStr[0] as the ID
	 * field and customerCStr[1] as the name field.
	 */
	static String[] customerCStr = ConfigureAttr.getDetCaptionsS("Customer", "Customer Details");
	static String[] customerTypeInt = ConfigureAttr.getDTypeS("Customer", "Customer Details");
	public static String[] customerAStr = ConfigureAttr.getDetAttrsS("OrdCustomer");
	static String[] customerDfStr = ConfigureAttr.getDDefaultsS("Customer", "Customer Details");
	static String[] customerSlStr = ConfigureAttr.getDSelectionS("Customer", "Customer Details");
	static Hashtable customerNameVal = ConfigureAttr.getAttrData("Customer", "Customer Details");
	static String[] customerActCStr = ConfigureAttr.getDetCaptionsS("Customer", "Customer Action");
	static String[] customerActTypeInt = ConfigureAttr.getDTypeS("Customer", "Customer Action");
	public static String[] customerActAStr = ConfigureAttr.getDetAttrsS("OrdCustomerAction", "Customer Action");
	static String[] customerActDfStr = ConfigureAttr.getDDefaultsS("Customer", "Customer Action");
	static String[] customerActSlStr = ConfigureAttr.getDSelectionS("Customer", "Customer Action");
	static Hashtable customerActNameVal = ConfigureAttr.getAttrData("Customer", "Customer Action");
	static String[] customerNoteCStr = ConfigureAttr.getDetCaptionsS("Customer", "Customer Notes");
	static String[] customerNoteTypeInt = ConfigureAttr.getDTypeS("Customer", "Customer Notes");
	static String[] customerNoteAStr = ConfigureAttr.getDetAttrsS("OrdCustomerNotes", "Customer Notes");
	static String[] customerNoteDfStr = ConfigureAttr.getDDefaultsS("Customer", "Customer Notes");
	static String[] customerNoteSlStr = ConfigureAttr.getDSelectionS("Customer", "Customer Notes");
	static Hashtable customerNoteNameVal = ConfigureAttr.getAttrData("Customer", "Customer Notes");

	configDetailsCustomer configDetailsCustomer;
	configDetailsClient configDetailsClient;

	protected String dbName = Utils.dbName;
	TableSorter actSorter = null;
	TableSorter noteSorter = null;
	
	/**
	 * 1 means customer and 0 means supplier; init stores the matching text in customerType, and
	 * savePressedA writes that text to the type column when it inserts a row.
	 */
	int customerOrVendor = 0;
	String customerType = new String();
	OrderTableModelS orderTableModel;
	wrkOrderTableModel wrkOrderTableModel;
	JPanel bottomMargin;
	
	/**
	 * init must run before downloadTheData and fillTheDataS, because it creates the maps and
	 * panels they fill. The tabs that depend on the record are built only when recordId is
	 * non-empty when the constructor runs.
	 */
	public CustomerDetails( JFrame f, Object parent, int customerOrVendor ) {
		super( "Trading Partner", parent, true );
		sTableName = "OrdCustomer";
		theParent = parent;
		init( customerOrVendor );
		downloadTheData( recordId  ); 

		boolean oldRecord = false;
		if ( recordId != null && recordId.length() > 0 ) oldRecord = true;
		fillTheDataS( feildLHCustomer,  dtaHCustomer, customerNameVal );
		// The ID field and its label are hidden but stay in feildLHCustomer, so code that reads
		// fields by caption still finds them.
		ATextField dummy =   ( ATextField )feildLHCustomer.get( "Customer ID" );
		if ( dummy != null ) dummy.setVisible( false );
		JLabel dummyL =   (JLabel )panelLabels.get( "Customer ID" );
		if ( dummyL != null ) dummyL.setVisible( false );

		String detailsS = PropNames.getS("bt_details" );
		String titleS = PropNames.getS( "bt_drop_image" );
		// The details tab holds the customer form wrapped in an image drop panel.
		JPanel sp = buildImagesPanelDD( titleS, "Customer", customer );
		( ( JTabbedPane)tabs ).addTab( detailsS, null, sp );
		
	    if ( oldRecord ) {
			configDetailsClient = new configDetailsClient( tabs, recordId  ); 
			 setupTabs();
		}
		
		// Only the name caption, customerCStr[1], is marked mandatory.
		setMandatoryFields( customerCStr[1], feildLHCustomer );
	}
	
	/**
	 * Charts order totals by month for this partner and leaves quotes out. The query returns rows
	 * newest first, the model builds the bar data, and the table sits to the right of the chart.
	 */
	JPanel createMonthPanel(){
		String sql = "SELECT a.Total_Price, a.Order_Date  FROM OrdHeader a WHERE a.Order_Type_Qualifier <> 'Quote'  AND a.Customer='" + sqlText( recordId ) + "'" +
			" ORDER BY a.Order_Date DESC";
		monthBalanceSalesTableModel monthBalanceSalesTableModel1 = new monthBalanceSalesTableModel( sql );
		JPanel monthPanel = new JPanel( new BorderLayout() );
		barChartPaneA bp =  new barChartPaneA( "Sold", "Month", monthBalanceSalesTableModel1.getDtaList() );
		JScrollPane monthBalInfoL = setupListPanel( monthBalanceSalesTableModel1 );
		monthPanel.add( monthBalInfoL, BorderLayout.EAST );
		monthPanel.add( bp, BorderLayout.CENTER );
		return monthPanel;
	}
	/**
	 * Keeps the caption label in the label field so setTitle can change its text later; a value of
	 * 0 for customerOrVendor picks the vendor caption.
	 */
	protected JPanel theHeadPanelMain( Image image, Color color ){
		JPanel thePanel = new JPanel( new VerticalFlowLayout( ) );
		thePanel.setBackground( Color.WHITE );

		String jabelS = PropNames.getS("bt_customer_caption" );
		if ( customerOrVendor ==0) 
			jabelS = PropNames.getS("bt_vendor_caption" );
	
		JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel.setBackground( Color.WHITE );
		panel.setBorder( new EmptyBorder( 30,60, 10, 10 ) );
		Font font = new Font( "Areal", Font.BOLD, 14 );
		label = new JLabel( jabelS );
		label.setFont( font );
		panel.add( label );
		thePanel.add( panel );
		
		thePanel.add( new JLabel ( "    " ));
		return thePanel;
	}
	/**
	 * Sets the generic customer or supplier caption first, then replaces it with Customer_Name
	 * once a record exists.
	 */
	protected void setTitle(){
		String jabelS = PropNames.getS("bt_customer_caption" );
		if ( customerOrVendor ==0) 
			jabelS = PropNames.getS("bt_supplier_caption" );
		label.setText( jabelS );

		if ( recordId == null ) return;
		if ( recordId != null  ) {
			String name = ( String)dtaHCustomer.get( "Customer_Name" );
			label.setText( name );
		}
	}

	/**
	 * Needs a non-null recordId; the constructor calls it for an existing record and savePPressed
	 * calls it right after the first save. Suppliers see only purchase orders, and customers see
	 * every OrdHeader row whose Customer matches. The added tabs appear in this order: orders
	 * (when completeType is 0), Actions, Notes, Documents, then Emails when an e-mail address
	 * exists.
	 */
	protected void setupTabs() {
		String orderType = " AND Order_Type_Qualifier='Purchase Order'";
		String sql = "SELECT *  FROM OrdHeader  WHERE Customer='" + sqlText( recordId ) + "'";
		if ( customerOrVendor ==0) sql += orderType;
		orderTableModel = new OrderTableModelS( sql );
		orderL = setupListPanel( orderTableModel );
		orderL.setSize( getWidth() - 10, 40 );
		orderL.setBackground( new Color( 204, 204, 255 ) );
		// Writes the overdue amount into Debt before the tabs are shown.
		updateCredit();
		
		// Work orders are loaded only for customers, so wrkOrderL stays null for suppliers.
		if ( customerOrVendor ==1) {
			// Work orders
			sql = "SELECT *  FROM WrkOrdHeader  WHERE Customer='" + sqlText( recordId ) + "'";
			wrkOrderTableModel = new wrkOrderTableModel( sql );
			wrkOrderL = setupListPanel( wrkOrderTableModel );
			wrkOrderL.setSize( getWidth() - 10, 40 );
			wrkOrderL.setBackground( new Color( 204, 204, 255 ) );
		}

		//Actions
		sql = "SELECT * FROM OrdCustomerAction WHERE Customer_ID='" + sqlText( recordId ) + "'";
		// The list passes a string of the form "id#...", so "17#Call" sets entryId to "17" and
		// opens that action in the edit form.
		theActPanel= new TheListPane( new CustomerActTableModel( sql ) ){
			public void runChildCommand(String in, String name ){
				String[] id = in.split("#");
				entryId = id[0];
				CustomerDetails.this.displayDetails( "Action" );
			}

			// Gives every column a LineCellRenderer with black text on grey, so the action list
			// looks different from the note list, which keeps the default table.
			protected ATable createTable( TableSorter  sorter ){ 
			 	RenderedTable tableT= new RenderedTable( sorter ){ 
			 		public void updateRenderers( ){
			 			Color color = new Color( 200, 200, 205 );
			 			Color fcolor = Color.BLACK;
						TableColumnModel colModel =getColumnModel();
			 			for ( int i = 0; i < colModel.getColumnCount(); i++ ){
							TableColumn column = colModel.getColumn( i );
			 				column.setCellRenderer( new LineCellRenderer( fcolor, color, 2 ) );
			 			}
					}
			 	};
			 	return tableT;
			}
		 	// Takes the header captions from the OrdCustomerAction configuration and resets the
		 	// widths of the first two columns after renaming.
		 	public void translateTableCaptions(){
		 		Vector <String> captions = getTableCaptions( "OrdCustomerAction" );
		 		resetTableCaptions( captions );
		 		setupColumn0Width();
		 		setupColumn1Width();
	 		}

		};
		
		// Puts the list, the edit form, the new form and both button bars into one tab panel; then
		// only the list and its bar are left visible.
		customerActL = setupListEmbedPanel( theActPanel, customerActDetails, customerAct, actionListButtonPanel, actionDetailButtonPanel, "Action" );
		theActPanel.setVisible( true );
		actionListButtonPanel.setVisible( true );
		actionDetailButtonPanel.setVisible( false );
		
		//Notes
		sql = "SELECT * FROM OrdCustomerNotes WHERE Customer_ID='" + sqlText( recordId ) + "'";
		theNotePanel = new TheListPane( new CustomerNoteTableModel( sql ) ){
			public void runChildCommand(String in, String name ){
				String[] id = in.split("#");
				entryId = id[0];
				CustomerDetails.this.displayDetails( "Note" );
			}
		};
		customerNoteL = setupListEmbedPanel( theNotePanel, customerNoteDetails, customerNote, noteListButtonPanel, noteDetailButtonPanel, "Note" );
		theNotePanel.setVisible( true );
		noteListButtonPanel.setVisible( true );
		noteDetailButtonPanel.setVisible( false );

		// Copies the data maps into all four forms. Until a row is downloaded, those maps hold
		// only the blank entries that initDataSet set up in init.
		fillTheDataS( feildLHCustomerNote,  dtaHCustomerNote, customerNoteNameVal );
		fillTheDataS( feildLHCustomerAct,  dtaHCustomerAct, customerActNameVal );
		fillTheDataS( feildLHCustomerNoteDetails,  dtaHCustomerNote, customerNoteNameVal );
		fillTheDataS( feildLHCustomerActDetails,  dtaHCustomerAct, customerActNameVal );
		
		// The addresses panel is built only for customers and gets this dialog as its parent.
		if ( customerOrVendor ==1) {
			customerAddressDetailsP =  new CustomerAddressDetailsP( tabs, recordId );
			customerAddressDetailsP.setParentClass( this );
		}
			
		if ( completeType == 0 ) 
			( ( JTabbedPane)tabs ).addTab( "Orders And Quotes", orderL );

		( ( JTabbedPane)tabs ).addTab( "Actions", customerActL );
		( ( JTabbedPane)tabs ).addTab( "Notes", customerNoteL );

		( ( JTabbedPane)tabs ).addTab( "Documents", creteContactNote( ) );
		setupLinkedEmails();
		a1.setVisible( false );
	}
	
	/**
	 * Renames four English column headers to their localized captions. For example, a header
	 * "Amount" becomes the bt_payment_amount text, and other headers stay as they are. Each header
	 * value is cast to String, so a header of any other type throws ClassCastException.
	 */
	protected TheDetails.RefresableList setupListPanel( AbstractTableModel tableModel, JPanel top ){
		JTable tableT = createRenderedTable( tableModel );
		String valR0 = PropNames.getS("bt_delivery_date" );
		String valR1 = PropNames.getS("bt_payment_due_date" );
		String valR2 = PropNames.getS("bt_invoice_status" );
		String valR3 = PropNames.getS("bt_payment_amount" );
		String val0 = "Delivery Date";
		String val1 = "Payment Due Date";
		String val2 = "Processing State";
		String val3 = "Amount";

		TableColumnModel model = tableT.getTableHeader().getColumnModel();
	    for ( int i =0; i < model.getColumnCount(); i++ ) {
	    	String value = ( String)model.getColumn( i ).getHeaderValue();
	    	if ( value.equals( val0 ) ) { 
	    		value = valR0;
	    	}
	    	else if ( value.equals( val1 ) ) { 
	    		value = valR1;
	    	}
	    	else if ( value.equals( val2 ) ) { 
	    		value = valR2;
	    	}
	    	else if ( value.equals( val3 ) ) { 
	    		value = valR3;
	    	}
	    	tableT.getTableHeader().getColumnModel().getColumn( i ).setHeaderValue( value );
	    }
	
		JScrollPane ret = new JScrollPane( tableT, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		ret.getViewport().setBackground( Color.WHITE );

		// Refreshing removes the old scroll pane and builds a new table for the new model, passing
		// the old table to createRenderedTable. It then adds a fresh scroll pane in the centre and
		// repaints, while the top panel in NORTH stays.
		TheDetails.RefresableList rl =  new TheDetails.RefresableList( ret, tableT ){
			public void refreshTheList( AbstractTableModel tableModel  ){
				remove( pane );
				
				table = CustomerDetails.this.createRenderedTable( tableModel, table );
				pane = new JScrollPane( table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
				add( pane, BorderLayout.CENTER );
				paintAll( getGraphics() );
			}
		};
		rl.setLayout( new BorderLayout() );
		rl.add( ret, BorderLayout.CENTER );
		rl.add( top, BorderLayout.NORTH );
		return rl;
	}

	
	/**
	 * The Documents tab is a contact-note panel bound to this record id and to this dialog.
	 */
	public JPanel creteContactNote( ){
		OrganizerContactNoteDetails organizerContactNoteDetails = new OrganizerContactNoteDetails( recordId, this );
		return organizerContactNoteDetails;
    }
	
	//--------------------------
	void updateCredit(){
		if ( recordId == null )
			return;
		String credit = OrderTableModel1.calculateOverdue( recordId );
		if ( credit.length() > 0 ) {
			String sql = "UPDATE OrdCustomer SET Debt=" + credit + " WHERE Customer_ID='" + sqlText( recordId ) + "'";
			UseDB.getInstance( Utils.dbName );
			UseDB.updateUnique( sql, null  );
		}
	}

	/**
	 * Returns a plain ATable over the sorter whatever the model type.
	 */
	protected ATable createTable( TableSorter  sorter, AbstractTableModel tableModel ){
		boolean z =  tableModel instanceof OrderTableModel;
		
	 	return new ATable( sorter );
	}
	   
	/**
	 * Picks the detail dialog from the selected tab. It expects sorterV to hold the order sorter
	 * at index 0, work orders at 1 and transactions at 2, with the record id in column 0. Any
	 * other tab gives null.
	 */
	protected TheDetails getTheDetails(int selectedRow ) {
		String recId;
		if ( ( ( JTabbedPane)tabs). getSelectedComponent() == orderL ){
			TableSorter sorter = sorterV.elementAt(0);
			recId = ( String)sorter.getValueAt( selectedRow, 0 );
			return new theOrderSummaryDetails( null, this, recId );		
		}
		if ( ( ( JTabbedPane)tabs). getSelectedComponent() == transactionL ){
			TableSorter sorter = sorterV.elementAt(2);
			recId = ( String)sorter.getValueAt( selectedRow, 0 );
			return new TransactionsDetails( null, this, recId );		
		}
		if ( ( ( JTabbedPane)tabs). getSelectedComponent() == wrkOrderL ){
			TableSorter sorter = sorterV.elementAt(1);
			recId = ( String)sorter.getValueAt( selectedRow, 0 );
			return new WrkOrderDetails( null, this, recId );		
		}
		return null;
	}
	
	/**
	 * Builds every form panel and field map and presets the data maps with initDataSet, so later
	 * fills find a key for each attribute. Hashtable sizes come from the caption and attribute
	 * counts.
	 */
	protected void init( int customerOrVendor ) {
		this.customerOrVendor = customerOrVendor;
		customerType = ( customerOrVendor == 1 )? "Customer": "Supplier"; 

		feildLHCustomer = new Hashtable( customerCStr.length );
		dtaHCustomer = new Hashtable( customerAStr.length );
		customer = setupAPanel( customerCStr, customerTypeInt, 	feildLHCustomer,  customerSlStr, customerDfStr, 
				"Customer", false );

		feildLHCustomerAct = new Hashtable( customerActCStr.length );
		dtaHCustomerAct = new Hashtable( customerActAStr.length );
		feildLHCustomerActDetails = new Hashtable( customerActCStr.length );
		customerAct = setupAPanel1( customerActCStr, customerActTypeInt, 
				feildLHCustomerAct, customerActSlStr, customerActDfStr, "CustomerAct", true, "OrdCustomerAction" );
		customerActDetails = setupAPanel1( customerActCStr, customerActTypeInt, 
				feildLHCustomerActDetails, customerActSlStr, customerActDfStr, "Action", true, "OrdCustomerAction" );
		actionListButtonPanel = theListButtonPanel( "Action" );
		actionDetailButtonPanel = thePanelButtonPanel( "Action", true );
		actionListButtonPanel.setBackground( new Color( 30, 30, 50 ) );
		actionDetailButtonPanel.setBackground( new Color( 30, 30, 50 ) );

		feildLHCustomerNote = new Hashtable( customerNoteCStr.length );
		dtaHCustomerNote = new Hashtable( customerNoteAStr.length );
		feildLHCustomerNoteDetails = new Hashtable( customerNoteCStr.length );
		customerNote = setupAPanel( customerNoteCStr, customerNoteTypeInt, feildLHCustomerNote,
				customerNoteSlStr, customerNoteDfStr, "CustomerNote", true );
		customerNoteDetails = setupAPanel( customerNoteCStr, customerNoteTypeInt, feildLHCustomerNoteDetails,
				customerNoteSlStr, customerNoteDfStr, "Note", true );
		noteListButtonPanel = theListButtonPanel( "Note" );
		noteDetailButtonPanel = thePanelButtonPanel( "Note", true );

		Utils.initDataSet( customerAStr, dtaHCustomer );
		Utils.initDataSet( customerNoteAStr, dtaHCustomerNote );
		Utils.initDataSet( customerActAStr, dtaHCustomerAct );
	}
	//-----------------------------------
	protected void downloadTheData( String CustomerId  ){
		downloadUniqueRecord( "Customer_ID", CustomerId, "OrdCustomer", dtaHCustomer );
	}	
	
	/**
	 * After the user confirms, deletes the customer row, its action and note rows, and its
	 * organizer simple notes of type Contact. It then refreshes the parent when that parent is a
	 * TheList and closes the dialog.
	 */
	public void deletePressed(){
		if ( ! deleteRecordPrompt() ) return;
		ConfigureAttr.deleteFromDB( "OrdCustomer", "Customer_ID", recordId );
		ConfigureAttr.deleteFromDB( "OrdCustomerAction", "Customer_ID", recordId );
		ConfigureAttr.deleteFromDB( "OrdCustomerNotes", "Customer_ID", recordId );
		ConfigureAttr.deleteFromDB( "OrganizerSimpleNote", null, " PLANNERENTRY_ID='" + sqlText( recordId ) + "' AND Type_='Contact'" );

		if( theParent != null ){
			if ( theParent instanceof TheList )
				( ( TheList )theParent).refreshTheList();
		}	
		this.dispose();
	}
	/**
	 * On the first save the main row is inserted and the method returns after building the tabs,
	 * refreshing the parent list and registering the upload, so no sub-panel is written. For an
	 * existing record the panel name picks what is written, and a name that matches no branch
	 * writes nothing but still refreshes and shows the list.
	 */
	protected void savePPressed( String panelName ){
		if ( recordId == null )  {
			recordId = savePressedA();
			if ( recordId == null ) return;
			setupTabs();
			refreshList();
    		UploadDataUtils.registerForUpload( recordId, "CUSTOMER" );
			return;
		}
		UploadDataUtils.registerForUpload( recordId, "CUSTOMER" );
		String sqlWhere = " WHERE Customer_ID='" + sqlText( recordId )  + "' ";
		// New action and note entries are written against the customer's Customer_ID, and the
		// action is also copied into the organizer by registerAppointment.
		if ( panelName.equals( "CustomerAct" )  ) {
			ConfigureAttr.writeTextUToDB( "OrdCustomerAction", customerActAStr, 
					customerActCStr, feildLHCustomerAct, sqlWhere, recordId, recordId, false, true );
			String name = ConfigureAttr.getFieldData( feildLHCustomer.get( "Customer Name" ) );
			registerAppointment( feildLHCustomerAct, recordId, name );
		}
		else if ( panelName.equals( "Action" )  ) {
			// entryId goes in unquoted, so it must be the numeric Record_ID taken from the list.
			sqlWhere = " WHERE Record_ID=" + theActPanel.entryId + " ";
			ConfigureAttr.writeTextUToDB( "OrdCustomerAction", customerActAStr, 
					customerActCStr, feildLHCustomerActDetails, sqlWhere, recordId, theActPanel.entryId, true, false );
		}
		else if ( panelName.equals( "CustomerNote" )  ) {
			ConfigureAttr.writeTextUToDB( "OrdCustomerNotes", customerNoteAStr, 
					customerNoteCStr, feildLHCustomerNote, sqlWhere, recordId, recordId, false,  true );
		}
		else if ( panelName.equals( "Note" )  ) {
			sqlWhere = " WHERE Record_ID=" + theNotePanel.entryId + " ";
			ConfigureAttr.writeTextUToDB( "OrdCustomerNotes", customerNoteAStr, 
					customerNoteCStr, feildLHCustomerNoteDetails, sqlWhere, recordId, theNotePanel.entryId, true,  false );
		}
		else if ( panelName.equals( "Customer" )  ) {
			// The main row is written by Customer_ID, and the parent list is refreshed because
			// names or types shown there may have changed.
			sqlWhere = " WHERE Customer_ID='" + sqlText( recordId )  + "' ";
			ConfigureAttr.writeTextFToDB( "OrdCustomer", customerAStr, 
					customerCStr, feildLHCustomer, sqlWhere, recordId, true, false );
			refreshList();
		}
		refreshTheLists( panelName );
		showTheList( panelName );
	}
	
	/**
	 * Takes the id from the ID field; if that is empty, it generates one from the name and writes
	 * it back into the field. A row is inserted only if no OrdCustomer row has that id yet, and
	 * the id is returned either way.
	 */
	public String savePressedA( ){
		String name = (( JTextField )feildLHCustomer.get( customerCStr[1] )).getText();
		if ( recordId == null )  {
			recordId = (( JTextField )feildLHCustomer.get( customerCStr[0] )).getText();
			if ( recordId == null || recordId.length() == 0  ) {
				recordId = CustomerTableModel.generateCustomerId( name );
				(( JTextField )feildLHCustomer.get( customerCStr[0] )).setText(recordId );
			}
		}
		String query = "SELECT * FROM OrdCustomer WHERE Customer_ID='" + sqlText( recordId ) + "' ";
		UseDB.getInstance( Utils.dbName );
		boolean isInDB = UseDB.selectSet( query,  new Vector() );
		// Writes the first length-1 captions as values, then the type text, then null. With 5
		// captions nu is 4, the loop writes captions 0 to 2, the next line writes caption 3, and
		// the VALUES list ends up with 6 entries.
		int nu = customerCStr.length -1;
		if ( ! isInDB ) {
			query = "INSERT INTO OrdCustomer VALUES ( ";
			for ( int i = 0; i < nu-1; i++ ) 
				query += ConfigureAttr.processDataType( feildLHCustomer.get( customerCStr[ i ] ) ) + ", " ;
			query += ConfigureAttr.processDataType( feildLHCustomer.get( customerCStr[ nu-1 ] ) ) + ", '" + customerType + "', null ) " ;
			UseDB.getInstance( Utils.dbName );
			UseDB.updateUnique( query, null  );
		}
		
		return recordId;
	}
	
	/**
	 * Returns null for an empty name, or the existing id when a customer with this name exists.
	 * Otherwise it inserts a row holding only the id, name and type.
	 */
	public static String createNewCustomer( String name, boolean isCustomer  ){
		if ( name == null || name.length() == 0 ) return null;
		String recordId = CustomerTableModel.getCustomerId( name );

		// Adds the REFERENCE_ID pair to the customer attribute list before the insert.
		String[] customerAStrM = ConfigureAttr.mergeArrays( customerAStr, new String[]{ "REFERENCE_ID", null } );
		if ( recordId == null || recordId.length() == 0 ) {
			recordId = CustomerTableModel.generateCustomerId( name );
			Hashtable dta = new Hashtable();
			dta.put( "Customer_ID", recordId )	;
			dta.put( "Customer_Name", name )	;
			if ( isCustomer )	dta.put( "Customer_Type", "Customer" )	;
			else  dta.put( "Customer_Type", "Supplier" )	;
			ConfigureAttr.insertTextFToDB( "OrdCustomer", customerAStrM, dta );
		}
		return recordId;
	}

	/**
	 * Works like the two-argument overload but also saves addresses. Both address strings must be
	 * non-null because they are trimmed, and addresses are written only when a new customer is
	 * created.
	 */
	public static String createNewCustomer( String name, String billingAddress, String shippingAddress, boolean isCustomer  ){
		if ( name == null || name.length() == 0 ) return null;
		String recordId = CustomerTableModel.getCustomerId( name );
		String[] customerAStrM = ConfigureAttr.mergeArrays( customerAStr, new String[]{ "REFERENCE_ID", null } );
		if ( recordId == null || recordId.length() == 0 ) {
			recordId = CustomerTableModel.generateCustomerId( name );
			Hashtable dta = new Hashtable();
			dta.put( "Customer_ID", recordId )	;
			dta.put( "Customer_Name", name )	;
			// An address that is blank after trimming is left out of the row.
			if (billingAddress.trim().length() > 0 )  dta.put( "Address", billingAddress.trim() )	;
			if ( isCustomer )	dta.put( "Customer_Type", "Customer" )	;
			else  dta.put( "Customer_Type", "Supplier" )	;
			ConfigureAttr.insertTextFToDB( "OrdCustomer", customerAStrM, dta );
			// The shipping address goes to CustomerAddr by reusing dta with Address replaced.
			// Customer_ID is put in front of the CustomerAddr attributes so the row is linked to
			// the new customer.
			if (shippingAddress.trim().length() > 0 ){
				dta.put( "Address", shippingAddress.trim() )	;
				String[] custId = new String[]{ "Customer_ID", null };
				String[] attrStr =  ConfigureAttr.getDetAttrsS( "CustomerAddr", "CustomerAddr" );
				String[] attrStrSave = ConfigureAttr.mergeArrays( custId, attrStr );
				ConfigureAttr.insertTextUToDB( "CustomerAddr"  , attrStrSave, dta, 0 );
			}
		}
		return recordId;
	}

	
	/**
	 * Matches an existing row first by the given Customer_ID, then by e-mail. It inserts a new row
	 * or updates the match, and returns the id. When checkEmail is true, a contact without an
	 * e-mail address returns null and nothing is written.
	 */
	public static String createNewCustomer( Hashtable<String, String> dtaHOrganizerContact, boolean checkEmail ){
		String email = dtaHOrganizerContact.get( "Email" );
		if ( checkEmail && ( email == null || email.length( ) == 0 ) ) return null;
		String recordId0 = ( String ) dtaHOrganizerContact.get( "Customer_ID" );
		String recordId = CustomerTableModel.getCustomerIdByCustomerId( recordId0 );
		if ( recordId ==null || recordId.length() == 0 )
			recordId = CustomerTableModel.getCustomerIdByEmail( email );

		Hashtable dta = new Hashtable();
		if ( dtaHOrganizerContact.get( "Name" ) != null ) 
			dta.put( "Customer_Name", ( String )dtaHOrganizerContact.get( "Name" ))	;
		if ( dtaHOrganizerContact.get( "Address_1" )!= null ){
			String address = dtaHOrganizerContact.get( "Address_1" );
			// Address_2 is added after a space and the result trimmed, so "12 Main St" and "Unit
			// 4" give "12 Main St Unit 4"; without Address_2, Address_1 is stored untrimmed.
			if ( dtaHOrganizerContact.get( "Address_2" )!= null ) {
				address += ( " " + dtaHOrganizerContact.get( "Address_2" ) );
				address = address.trim();
			}
			dta.put( "Address", address )	;
		}
		if ( dtaHOrganizerContact.get( "Phone" ) != null ) 
			dta.put( "Contact_Phone", ( String )dtaHOrganizerContact.get( "Phone" ))	;
		if ( dtaHOrganizerContact.get( "Mobile" ) != null ) 
			dta.put( "Contact_Mobile", ( String )dtaHOrganizerContact.get( "Mobile" ))	;
		dta.put( "Contact_Email", email )	;
		
		String type = dtaHOrganizerContact.get( "Contact_Type" );
		// A missing or empty Contact_Type is stored as "Customer".
		if ( type == null || type.length() == 0  ) type = "Customer"; 
		dta.put( "Customer_Type", type )	;

		String[] customerAStrM = ConfigureAttr.mergeArrays( customerAStr, new String[]{ "REFERENCE_ID", null } );
		String name = dtaHOrganizerContact.get( "Name" ); 
		// For an insert, the id comes from the contact's Customer_ID or is generated from the
		// name. An update writes dta without Customer_ID, so the key stays as it is.
		if ( recordId == null || recordId.length() == 0 ) {
			recordId = dtaHOrganizerContact.get( "Customer_ID" ); 
			if ( recordId == null || recordId.length() == 0 )  {
				recordId = CustomerTableModel.generateCustomerId( name );
	    	}
			dta.put( "Customer_ID", recordId )	;
			ConfigureAttr.insertTextFToDB( "OrdCustomer", customerAStrM, dta );
		}
		else {
			String sqlWhere = " WHERE Customer_ID='" + sqlText( recordId )  + "'";
			ConfigureAttr.updateTextFToDB( "OrdCustomer", customerAStrM,
					dta, sqlWhere );
		}
		return recordId;
	}
	/**
	 * Two blank labels in each column act as spacers for the head layout.
	 */
	protected GridBagLayout specifyHeadLayout(){
		Vector lableList = new Vector(), fieldList = new Vector();
		lableList.add( new JLabel( "      " ) );
		lableList.add( new JLabel( "      " ) );
		fieldList.add( new JLabel( "      " ) );
		fieldList.add( new JLabel( "      " ) );
		return specifyHeadLayout( lableList, fieldList );
	}
	
	protected JPanel theHeadPanel(){
		JPanel thePanel = new JPanel( new BorderLayout () );
		JPanel headPanel = theHeadPanelMain( null, null );
		thePanel.add( headPanel, BorderLayout.CENTER );
		return thePanel;
	}
	
	/**
	 * Picks the parent type from its class name and expects theParent to be non-null.
	 * "customerListA" must be tested before "List", because that name also contains "List" and
	 * would otherwise be cast to CustomerList.
	 */
	protected void refreshList( ) {
		if (theParent.getClass().getName().indexOf( "Pane") > 0 ){
			( (CustomerPane )theParent).docList.refreshTheList( "" );
		}
		else if (theParent.getClass().getName().indexOf( "customerListA") > 0 ){
			( (customerListA )theParent).refreshTheList( "" );
		}
		else if (theParent.getClass().getName().indexOf( "List") > 0 ){
			( (CustomerList )theParent).refreshTheList( "" );
		}	
	    
	}
	
	/**
	 * Builds two parallel pipe-separated strings for the report, captions in parNames and values
	 * in parValues, each ending with "|". The title is "Customer" or "Supplier" unless titl
	 * replaces it.
	 */
	void setupReportHeader( String titl ){
		String title = "Customer";
		if ( customerOrVendor != 1 ) title = "Supplier";
		if ( titl != null ) title = titl;
		String titeS = PropNames.getS("bt_report_title" );
		String idS = PropNames.getS("bt_report_id" );
		String nameS = PropNames.getS("bt_report_name" );
		String addressS = PropNames.getS("bt_address" ); 
		String cityS = PropNames.getS("bt_report_city" ); 
		String stateS = PropNames.getS("bt_report_state" ); 
		String postcodeS = PropNames.getS("bt_report_postcode" ); 
		String countryS = PropNames.getS("bt_report_country" ); 

		String vendorIdS = PropNames.getS("bt_report_venor_id" ); 
		String contactNameS = PropNames.getS("bt_report_contact_name" ); 
		String contactTitleS = PropNames.getS("bt_report_contact_title" ); 
		String contactPhoneS = PropNames.getS("bt_report_contact_phone" ); 
		PropNames.getS("bt_report_contact_mobile" ); 
		String contactFaxS = PropNames.getS("bt_report_contact_fax" ); 
		String contactEmailS = PropNames.getS("bt_contact_email" ); 
		String wwwS = PropNames.getS("bt_report_www" ); 
		String debtS = PropNames.getS("bt_report_debt" ); 
		String creditLimitS = PropNames.getS("bt_report_credit_limit" ); 
		
		parNames = titeS + "|" +  idS + "|" +  nameS + "|" +  addressS + "|" +
			cityS + "|" +  stateS + "|" +  postcodeS + "|" + 	countryS + "|" +
			vendorIdS + "|" +  contactNameS + "|" +  contactTitleS + "|" + 
			contactPhoneS + "|" +  contactPhoneS + " 1" + "|" + contactFaxS + "|" + contactFaxS + "|" +  contactEmailS + "|" +
			wwwS + "|" + debtS + "|" + creditLimitS + "|";
		
		// A key missing from dtaHCustomer becomes the text "null" here, because string
		// concatenation turns null into "null".
		parValues = 
			title + "|" +
			( String )dtaHCustomer.get( "Customer_ID" ) + "|" +
			( String )dtaHCustomer.get( "Customer_Name" ) + "|" + 
			( String )dtaHCustomer.get( "Address" ) + "|" +
			( String )dtaHCustomer.get( "City" ) + "|" +
			( String )dtaHCustomer.get( "State" ) + "|" + 
			( String )dtaHCustomer.get( "Postcode" ) + "|" +
			( String )dtaHCustomer.get( "Country" ) + "|" +
			( String )dtaHCustomer.get( "Vendor_ID" ) + "|" +
			( String )dtaHCustomer.get( "Contact_Name" ) + "|" +
			( String )dtaHCustomer.get( "Contact_Title" ) + "|" +
			( String )dtaHCustomer.get( "Contact_Phone" ) + "|" +
			( String )dtaHCustomer.get( "Contact_Phone_1" )  + 
					"|" +
			( String )dtaHCustomer.get( "Contact_Mobile" ) + "|" +
			( String )dtaHCustomer.get( "Contact_Fax" ) +
			"|" +
			( String )dtaHCustomer.get( "Contact_Email" ) + "|" +
			( String )dtaHCustomer.get( "WWW" ) + "|" +
			( String )dtaHCustomer.get( "Debt" ) + "|" +
			( String )dtaHCustomer.get( "Credit_Limit" ) + "|";
	}
	
	public void emailPressed(){
		reportPressed( true );
	}
	public void reportPressed() {
		reportPressed( false );
	}

	/**
	 * Runs the details report with its order, transaction and work-order subreports. When mailing
	 * it passes the contact e-mail, or an empty string if there is none; otherwise it passes null.
	 */
	public void reportPressed( boolean mail ) {
		setupReportHeader( null );
		Vector subreports = new Vector();
		subreports.add( "customerOrderSReport" );
		subreports.add( "customerTransactionSReport" );
		subreports.add( "customerWrkOrderSReport" );
		String customerS = PropNames.getS("bt_report_customer" );
		String vendorS = PropNames.getS("bt_report_vendor" );
		String detailsS = PropNames.getS("bt_details" );
		String title = customerS + " " + detailsS;
		if ( customerOrVendor != 1 )
			title = vendorS + " " + detailsS;
		HashMap parameters = Utils.createCopanyData( title );

		if ( ! mail ) {
			ProcessReport.runSubreport( "customerDetailsReport", subreports, parNames, parValues, parameters, null, true );
		}
		else {
			String email = (String) dtaHCustomer.get( "Contact_Email" );
			if ( email == null ) email = "";
			ProcessReport.runSubreport( "customerDetailsReport", subreports, parNames, parValues, parameters, email, true );
		}
	}
	
	/**
	 * Outlines the field at caption index 16 in red, then opens the mailer for Contact_Email with
	 * or without the attachment.
	 */
	public void mailPressed( File attachment ) {
		String customerName = ( String )dtaHCustomer.get( "Contact_Name" );
		ATextField field = ( ATextField )feildLHCustomer.get( customerCStr[16]);
		field.setBorder( BorderFactory.createLineBorder( Color.RED , 2 ) );	
		if ( attachment == null )
			Mailer.runMailer( (String) dtaHCustomer.get( "Contact_Email" ), customerName, this );// simple mail message
		else {
			Mailer.runMailer( (String) dtaHCustomer.get( "Contact_Email" ), customerName, attachment, this );
		}
	}
	
	/**
	 * Outlines the field at caption index 17 in red and opens the WWW value, or a fixed default
	 * address when WWW is empty.
	 */
	void browserPressed(){
		ATextField field = ( ATextField )feildLHCustomer.get( customerCStr[17]);
		field.setBorder( BorderFactory.createLineBorder( Color.RED , 2 ) );	
		String url = (String) dtaHCustomer.get( "WWW" );
		if ( url == null || url.length() == 0 ) url = "www.sample-company.example"; 
		browserControl.displayURL( url );
	}

	public static void registerEmail( String recordId, String subject ){
		registerEmail(recordId, subject, "Email Broadcast" );
	}	
		
	/**
	 * Writes one OrdCustomerNotes row holding the customer id, the caption as Note_Type, the
	 * current date formatted by Utils.simpleDateFormat, and the subject as Note. Nothing is
	 * written when recordId is null or empty.
	 */
	public static void registerEmail( String recordId, String subject, String recordCaption  ){
		if ( recordId == null || recordId.length() == 0  ) return;
		Hashtable data = new Hashtable();
		Utils.initDataSet(customerNoteAStr, data);
		String[] attr0 = new String[]{ "Customer_ID"};
		
		// Customer_ID goes in front of the note attributes so the id column is written too.
		String[] attr = ConfigureAttr.mergeArrays( attr0, customerNoteAStr );
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format(new Date()); 
		data.put( "Customer_ID", recordId )	;
		data.put( "Note_Type", recordCaption )	;
		data.put( "Recorded", dateS )	;
		data.put( "Note", subject )	;
		ConfigureAttr.writeTextUToDB( "OrdCustomerNotes", attr, data,
			" WHERE Note_Type='Email'  AND Recorded='" + sqlText( dateS )  + "' " +
			" AND Customer_ID='" + sqlText( recordId ) + "' " + 
		" AND Note='" + sqlText( subject ) + "' ", 0 );
	}

	/**
	 * Runs the overdue report and exports it to overdueReport.pdf in the outgoing letters folder,
	 * then hands that file to mailPressed as an attachment; the export has to finish before the
	 * mailer gets the file.
	 */
	public void OverduereportPressed( ) {
		setupReportHeader( "Payments Overdue" );
		Vector subreports = new Vector();
		subreports.add( "customerOverdueOrderSReport" );
		ProcessReport.runSubreport( "customerOverdueReport", subreports, parNames, parValues );
		String filenameOut = Utils.outcomingLettersDir + "/overdueReport.pdf";
		ProcessReport.exportToPDF( "customerOverdueReport", filenameOut);
		File ff = new File(filenameOut);
        mailPressed( ff );
	}

	protected JPanel theButtonPanel(){
		JPanel buttonPanel	= new JPanel();
		buttonPanel.setBackground( new Color( 30, 30, 50 ) );
		buttonPanel.setMinimumSize( new Dimension( 500, 30 ) );
		buttonPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

		PropNames.getS("bt_close" );
		PropNames.getS("bt_save" );
		String printS = PropNames.getS("bt_print" );
		String emailS = PropNames.getS("bt_email" );
		JButton save;
		// A new record gets only a save button, whose empty panel name sends savePPressed down its
		// first-save path. A stored record gets the delete, print, mail, web and register buttons
		// instead.
		if ( recordId == null ){
			save = new JButton(  );
			Utils.specifyButtonScaled( this, save, 27, 27,  "ic_save.png",  "ci.gif", "ci.gif", 5);
			save.setToolTipText(  PropNames.getS("bt_save" ) );
			save.addActionListener( new ActionListener(){
				public void actionPerformed( ActionEvent e ){
					savePPressed( "" );
				}
			});
			buttonPanel.add( save );
		}
		else {
			buttonPanel.setBackground( new Color( 30, 30, 50 ) );
			buttonPanel.setMinimumSize( new Dimension( 500, 30 ) );
			buttonPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );
			JButton delete = new JButton(  );
			Utils.specifyButtonScaled( this, delete, 27, 27,  "ic_trash.png",  "ci.gif", "ci.gif", 5);
			delete.setToolTipText(  PropNames.getS("bt_delete" ) );
			delete.addActionListener( new ActionListener(){
				public void actionPerformed( ActionEvent e ){
					deletePressed();
				}
			});
			buttonPanel.add( delete );
			
			JButton report = new JButton( );
			Utils.specifyButtonScaled( this, report, 27, 27,  "ic_print.png",  "ci.gif", "ci.gif", 5);
			report.setToolTipText( printS );
			report.addActionListener( new ActionListener(){
				public void actionPerformed( ActionEvent e ){
					reportPressed();
				}
			});
			buttonPanel.add( report );

			JButton mail = new JButton(   );
			Utils.specifyButtonScaled( this, mail, 27, 27,  "ic_mail.png",  "ci.gif", "ci.gif", 5);
			mail.setToolTipText( emailS );
			mail.addActionListener( new ActionListener(){
				public void actionPerformed( ActionEvent e ){
					mailPressed( null );
				}
			});
			buttonPanel.add( mail );
			
			JButton www = new JButton(  );
			Utils.specifyButtonScaled( this, www, 27, 27,  "ic_web.png",  "ci.gif", "ci.gif", 5);
			www.addActionListener( new ActionListener(){
				public void actionPerformed( ActionEvent e ){
					browserPressed();
				}
			});
			buttonPanel.add( www );
			
			String registerS = PropNames.getS("bt_register" );
			JButton customer = new JButton( );
			Utils.specifyButtonScaled( this, customer, 27, 27,  "ic_pin.png",  "ci.gif", "ci.gif", 5);
			customer.setToolTipText( registerS );
			customer.addActionListener( new ActionListener(){
				public void actionPerformed( ActionEvent e ){
					customerPressed();
				}
			});
			buttonPanel.add( customer );
		}
		return buttonPanel;
	}
	
	/**
	 * Unlike browserPressed, a missing WWW value opens an empty, trimmed string rather than a
	 * default.
	 */
	void wwwPressed(){
		String www = ( String ) dtaHCustomer.get( "WWW" );
		if ( www == null ) www = "";
		www = www.trim();
		browserControl.displayURL( www );
	}
	
	/**
	 * Downloads the row again first, so Contact.createClientC gets the current stored values
	 * rather than unsaved edits.
	 */
	public void customerPressed(  ){
		downloadTheData( recordId );
		Contact.createClientC( recordId, dtaHCustomer );
	}
	protected void L1PPressed( String panelName ) {
		displayDetails( panelName );
	}
	
	//---------------------------------------------------------
	protected void L2PPressed( String panelName  ) {
		displayNew( panelName );
	}
	/**
	 * Deletes the selected entry by its Record_ID, then reloads the list and shows it again.
	 */
	protected void L3PPressed( String panelName  ) {
		if ( panelName.equals( "Action" ) ) {
			ConfigureAttr.deleteFromDB( "OrdCustomerAction", "Record_ID", theActPanel.entryId );
		}
		else if ( panelName.equals( "Note" ) ) {
			ConfigureAttr.deleteFromDB( "OrdCustomerNotes", "Record_ID", theNotePanel.entryId );
		}
		refreshTheLists( panelName );
		showTheList( panelName );
	}
	
	protected void A1PPressed( String panelName  ) {
		showTheList( panelName );
	}
	
	/**
	 * With no entry selected, it falls back to the new-entry form. Otherwise it downloads the row
	 * by Record_ID, fills the edit form, hides the list and swaps the button bars.
	 */
	protected void displayDetails( String name ){

		if ( name.equals( "Note" )  ){
			if ( theNotePanel.entryId == null || theNotePanel.entryId.length() == 0)
				{ displayNew( name ); return; }
			customerNoteDetails.setVisible( true );
			downloadUniqueRecord( "Record_ID", theNotePanel.entryId, "OrdCustomerNotes", dtaHCustomerNote );
			fillTheDataS( feildLHCustomerNoteDetails,  dtaHCustomerNote, customerNoteNameVal );
			theNotePanel.setVisible( false );;
			noteListButtonPanel.setVisible( false );
			noteDetailButtonPanel.setVisible( true );
		}
		else if ( name.equals( "Action" )  ) {
			if ( theActPanel.entryId == null || theActPanel.entryId.length() == 0)
				{ displayNew( name ); return; }
			// Passes the list and the new form first and the edit form last; showTheList and
			// displayNew use the same pattern, with the panel they open in the last position.
			TheDetailsPane.hideShow( customerActL, theActPanel, customerAct, customerActDetails );
			downloadUniqueRecord( "Record_ID", theActPanel.entryId, "OrdCustomerAction", dtaHCustomerAct );
			fillTheDataS( feildLHCustomerActDetails,  dtaHCustomerAct, customerActNameVal );
			actionListButtonPanel.setVisible( false );
			actionDetailButtonPanel.setVisible( true );
		}
	}

	/**
	 * Opens the blank new-entry form without loading anything, so the form keeps whatever values
	 * it already holds.
	 */
	protected void displayNew( String name ){
		if ( name.equals( "Note" )  ) {
			customerNote.setVisible( true );
			customerNoteDetails.setVisible( false );
			theNotePanel.setVisible( false );;
			noteListButtonPanel.setVisible( false );
			noteDetailButtonPanel.setVisible( true );
		}
		else if ( name.equals( "Action" )  ) {
			TheDetailsPane.hideShow( customerActL, theActPanel, customerActDetails, customerAct );
			actionListButtonPanel.setVisible( false );
			actionDetailButtonPanel.setVisible( true );
		}
	}
	protected void showTheList( String panelName ) {
		//Displays list of records
		if ( panelName.equals( "Action" ) || panelName.equals( "CustomerAct" )  ) {
			TheDetailsPane.hideShow( customerActL, customerActDetails, customerAct, theActPanel );
			actionListButtonPanel.setVisible( true );
			actionDetailButtonPanel.setVisible( false );
		}
		else if ( panelName.equals( "Note" )  || panelName.equals( "CustomerNote" ) ){
			customerNoteDetails.setVisible( false );
			customerNote.setVisible( false );
			theNotePanel.setVisible( true );
			noteListButtonPanel.setVisible( true );
			noteDetailButtonPanel.setVisible( false );

		}
	}
	
	/**
	 * Builds a fresh sorter over a new query, so the list shows the rows just saved or deleted.
	 */
	public void refreshTheLists( String panelName ){
		//Refresh list
		if ( panelName.equals( "CustomerAct" ) || panelName.equals( "Action" )  ){
			String sql = "SELECT * FROM OrdCustomerAction WHERE Customer_ID='" + sqlText( recordId ) + "'";
			theActPanel.sorter = new TableSorter( new CustomerActTableModel( sql ) );
			theActPanel.refreshTheList();
		}
		else if ( panelName.equals( "CustomerNote" ) || panelName.equals( "Note" ) ){
			String sql = "SELECT * FROM OrdCustomerNotes WHERE Customer_ID='" + sqlText( recordId ) + "'";
			theNotePanel.sorter = new TableSorter( new CustomerNoteTableModel( sql ) );
			theNotePanel.refreshTheList();
		}

	}
	
	/**
	 * Copies a saved action into the organizer; nothing happens when recordId is empty. The action
	 * type comes from the combo box under customerActCStr[0], and a selected item is expected.
	 * Types other than Event, Appointment and Task write nothing.
	 */
	static void registerAppointment( Hashtable in, String recordId, String name  ){
		if ( recordId == null || recordId.length() == 0 ) return;
		Hashtable fields = in;
		String actionType = ( String )(( JComboBox )fields.get( customerActCStr[0] )).getSelectedItem();
		Hashtable data = new Hashtable();
		
		// For name "ABC" and type "Appointment", Comment_ becomes "ABC: Appointment"; the start
		// and end times are fixed at "00.00", and Completed is "YES" only when Status is
		// "Completed".
		if ( actionType.equals( "Event" ) || actionType.equals( "Appointment" ) ) {
			String[] attr0 = new String[]{ "Date_"};
			String[] attr = ConfigureAttr.mergeArrays( attr0, organizerNoteAppDetails.organizerNoteAStr );
			
			String dateS = ConfigureAttr.getFieldData( fields.get( "Action Start Date" ) );
			data.put( "Date_", dateS )	;
			data.put( "Time_Start", "00.00" )	;
			data.put( "Time_End", "00.00" )	;
			String memo2 = name + ": " + actionType; 
			data.put( "Comment_", memo2 )	;
			String note= ((ATextArea) fields.get( "Comments" ) ).getText();
			String status = ConfigureAttr.getFieldData( fields.get( "Status" ) );
			String completed = status.equals( "Completed" ) ? "YES" :"NO";
			data.put( "Completed", completed );

			data.put( "Note", note )	;
			data.put( "Action_", actionType )	;
			ConfigureAttr.writeTextUToDB( "OrganizerNotes", attr, 
				data, " WHERE Date_='" + sqlText( dateS ) + "' " +
				" AND Comment_='" + sqlText( memo2 ) + "' " + 
				" AND Note='" + sqlText( note ) + "' " );
		}
		else if ( actionType.equals( "Task" ) 	 ) {
			// A task goes to OrganizerNotePlanner with PLANNERENTRY_ID in front of the planner
			// attributes. Its To_Do is the record id, a colon and the Summary field.
			String[] attr0 = new String[]{ "PLANNERENTRY_ID"};
			String[] attr = ConfigureAttr.mergeArrays( attr0, OrganizerPlannerDetails.organizerPlannerAStr );
			String dateS = ConfigureAttr.getFieldData( fields.get( "Action Start Date" ) );
			String dateEndS = ConfigureAttr.getFieldData( fields.get( "Action End Date" ) );
			data.put( "Date_", dateS )	;
			data.put( "Schedule_End_Date", dateEndS )	;
			String memo2 = recordId + ": " + ConfigureAttr.getFieldData( fields.get( "Summary" ) ); 
			String note = ((ATextArea) fields.get( "Comments" ) ).getText();
			String status = ConfigureAttr.getFieldData( fields.get( "Status" ) );
			String completed = status.equals( "Completed" ) ? "YES" :"NO";
			data.put( "Completed", completed );

			data.put( "To_Do", memo2 )	;
			data.put( "Action_", actionType )	;
			data.put( "Comment_", name + " : " + ConfigureAttr.getFieldData( fields.get( "Action Type" ) ) )	;
			data.put( "Memo", note )	;
			ConfigureAttr.writeTextUToDB( "OrganizerNotePlanner", attr, data,
				" WHERE Date_='" + sqlText( dateS ) + "' " +
				" AND Comment_='Customer: " + sqlText( recordId ) + "' " + 
				" AND Memo='" + sqlText( memo2 ) + "' " +
				" AND To_Do='" + sqlText( note ) + "' "  );
		}
	}
	
	/**
	 * Acts only when the command string has a part after "#". That second part is used as the
	 * address for the mailer, and the full command is then passed to the mailer instance.
	 */
	public void runChildCommand(String in, String runChildCommandName ){
		String[] id = in.split( "#" );
		if (id.length >1) {
			Mailer mailer = Mailer.getInstance();;
			String address = id[1]; 
			Mailer.runMailer(address, runChildCommandName );
			mailer.runChildCommand( in, runChildCommandName );	
		} 
  	}
	/**
	 * Adds the Emails tab only when Contact_Email is non-empty. Both lists filter with a
	 * case-insensitive substring match: the upper-cased address inside % wildcards, compared with
	 * UPPER(Email). Mode 0 lists incoming mail and mode 1 outgoing.
	 */
	void setupLinkedEmails(){
		String emailAddress = ( String )dtaHCustomer.get( "Contact_Email" ); 
		if ( emailAddress != null && emailAddress.length() > 0 ) {
			
			ImageIcon  ii2 = new ImageIcon( Utils.getImage( "ic_launcher.png", this, 30, 30 ) );
			ImageIcon  ii3 = new ImageIcon( Utils.getImage( "ic_launcher.png", this, 30, 30 ) );
			JPanel emailsP = new JPanel( new BorderLayout() ); 
			JPanel emailsTop = new JPanel( new FlowLayout( FlowLayout.RIGHT )  ); 
			emailsTop.setBackground( new Color( 30, 30, 50 ) );
			JTabbedPane emails = new JTabbedPane( JTabbedPane.RIGHT );
			emailsP.add( emailsTop, BorderLayout.NORTH );
			emailsP.add( emails, BorderLayout.CENTER );
			String sql0 = 
			" UPPER(Email) LIKE '%" + sqlText( emailAddress.toUpperCase() ) + "%'  ";
			MailListPane incoming = new MailListPane( "",sql0, this, 0 );
			MailListPane outgoing = new MailListPane( "", sql0, this, 1 );
			
			emails.addTab( "", ii2, incoming );
			emails.addTab( "", ii3, outgoing );
			JButton uploadEmails = new JButton( PropNames.getS("bt_upload_emails" ) ); 
			uploadEmails.addActionListener( new ActionListener(){
	 			public void actionPerformed( ActionEvent arg0 ){
	 				uploadEmail( emailAddress, incoming );
	 			}
	 		} );
	 		emailsTop.add( uploadEmails );
			
			( ( JTabbedPane)tabs ).addTab( "Emails",  null,  emailsP );
		}
	}
	/**
	 * Fetches the Inbox headers for the address on a new thread, then reloads the incoming list
	 * with the same filter. Any exception is printed and the list is not refreshed.
	 */
	void uploadEmail(  final String emailAddress, final MailListPane incoming ){
		Thread newThread = new Thread() {
			public void run() {
				try {
	 				String sql0 = 
	 					" UPPER(Email) LIKE '%" + sqlText( emailAddress.toUpperCase() ) + "%'  ";

					MailerUtils.receiveEmailHeadersT(emailAddress, "Inbox", false );
					incoming.refreshTheList( "",sql0 );
				}
				catch(Exception ex ) {
					ex.printStackTrace();
				}
			}
		};
		newThread.start();
	}
	/**
	 * Lists Inbox rows whose Email equals the contact address exactly, and adds the tab only when
	 * an address exists.
	 */
	protected void createIncomingMailList(){
		String emailAddress = ( String )dtaHCustomer.get( "Contact_Email" ); 
		if ( emailAddress != null && emailAddress.length() > 0 ) {
			String sql = "SELECT * FROM Emails WHERE Email='" + sqlText( emailAddress ) + "' AND Folder='Inbox' " ;
			mailReceiveTableModel = new MailReceiveTableModel( sql );
			theIncomingMail = setupListPanel( mailReceiveTableModel );
			theIncomingMail.setSize( getWidth() - 10, 40 );
			theIncomingMail.setBackground( new Color( 204, 204, 255 ) );
			( ( JTabbedPane)tabs ).addTab( PropNames.getS("bt_mail_received" ), theIncomingMail  );
		}
	}

	/**
	 * Same as the incoming list but reads the Outbox folder.
	 */
	protected void createOutgoingMailList(){
		String emailAddress = ( String )dtaHCustomer.get( "Contact_Email" ); 
		if ( emailAddress != null && emailAddress.length() > 0 ) {
			String sql = "SELECT * FROM Emails WHERE Email='" + sqlText( emailAddress ) + "' AND Folder='Outbox' " ;
			mailSendTableModel = new MailSendTableModel( sql );
			theOutgoingMail = setupListPanel( mailSendTableModel );
			theOutgoingMail.setSize( getWidth() - 10, 40 );
			theOutgoingMail.setBackground( new Color( 204, 204, 255 ) );
			( ( JTabbedPane)tabs ).addTab( PropNames.getS("bt_mail_sent" ), theOutgoingMail  );
		}
	}
	//----------------------------------------------------------------------------------------------------------------------
	private static String sqlText( String value ){
		return value == null ? null : value.replace( "'", "''" );
	}

	/**
	 * Returns "CUST00001" when the query gives no row; otherwise it adds one to the numeric part
	 * of the highest "CUST" id.
	 */
	public static String newCustomerID(){
		String customerId = "CUST00001";
		String sql = "SELECT MAX(CUSTOMER_ID) FROM OrdCustomer WHERE  CUSTOMER_ID LIKE 'CUST%'";
		Vector dta = new Vector();
		UseDB.getInstance( Utils.dbName );
		UseDB.selectSet( sql, dta );
		if ( dta.size() > 0 ){
			// Drops the four-letter prefix and the leading zeros, so "CUST00042" gives "42", which
			// is then parsed and incremented to 43.
			String custId = (( String )dta.elementAt( 0 )).substring( 4 );
			custId = custId.replaceAll( "^[0]+", "" );
			int custIdI = Integer.parseInt( custId );
			custIdI ++;
			customerId =  Integer.toString( custIdI );
			int lg = customerId.length();
			// Pads back to nine characters: "43" has length 2, so it takes
			// "CUST00001".substring(0, 7), which is "CUST000", and gives "CUST00043".
			customerId = "CUST00001".substring( 0, 9-lg ) + customerId;
		}
		return customerId;
	}
}
