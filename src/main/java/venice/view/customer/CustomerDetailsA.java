/*
 * Shows one customer's sales summary and activity tabs in a details window. setupData runs
 * aggregate SQL over OrdHeader and OrdCustomerAction for recordId and writes the totals into
 * numeric header fields; resetData recomputes the overdue and credit figures after applyCredit
 * changes them. setupTabs builds the monthly sales chart, the orders, payments, actions and
 * documents tabs, and getTheDetails maps a selected row on the active tab to the matching detail
 * window. startDate, endDate and interval are state shared by setDatesInterval, runUpdate and
 * setLineChartPane, which rebuilds the chart and its table from them. setupData writes into fields
 * that createFeilds creates, so theHeadPanelMain must have run before any totals are loaded.
 */
package venice.view.customer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.DatesPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.charts.barChartPane;
import venice.utils.csv.MapTableAttrsForm;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.TheTableModel;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.SaleTrDetailsA;
import venice.view.accounting.TransactionsTableModel;
import venice.view.accounting.WithdrawalDetails;
import venice.view.accounting.saleTrDetails;
import venice.view.graphs.GraphDetails;
import venice.view.order.InvoiceDetails;
import venice.view.order.OrderTableModelS;
import venice.view.order.salesReceiptDetails;
import venice.view.order.thePurchaseOrder;
import venice.view.utils.ATable;
import venice.view.wrkOrder.WrkOrderDetails;
import venice.view.wrkOrder.wrkOrderTableModel;

/**
 * Customer variant of the details window; the superclass flags customerOrVendor and completeType
 * decide whether a work order list is built and whether the orders tab is added.
 */
public class CustomerDetailsA extends CustomerDetails {

	/**
	 * Sum of Total_Price over this customer's paid orders, excluding quotes and purchase orders,
	 * written by setupData.
	 */
	ANumericField totalSalesF;
	ANumericField totalOverdueF;
	ANumericField creditLimitF;
	/**
	 * Number of this customer's actions whose Status is In Progress, shown as a number.
	 */
	ANumericField actInProgressF;

	/**
	 * Created and filled only by setSummarySaledata; createSalesSummaryPane lays them out, so they
	 * stay null until that method runs.
	 */
	JTextField overdue30, overdue60, overdue90, currentOverdue;
	JTextField yearToDateSales, yearAgoSales;
	RefresableList transactionL, orderL;

	/**
	 * Period for the monthly sales chart; set by setDatesInterval and runUpdate and read by
	 * setLineChartPane.
	 */
	Date startDate, endDate;
	barChartPane barChartPane;

	/**
	 * The dates panel, chart table and both month panels are kept as fields so runUpdate can
	 * remove the old chart and table and insert rebuilt ones in the same places.
	 */
	DatesPanel dp;
	JScrollPane monthBalInfoL;
	JPanel rightMonthPanel, monthPanel;
	monthBalanceSalesTableModel monthBalanceSalesTableModel;

	/**
	 * The table name is set after the superclass constructor returns, and totals are loaded only
	 * for an existing record; a new customer with a null recordId shows empty fields.
	 */
	public CustomerDetailsA( JFrame f, Object parent ) {
		super( f, parent, 1 );
		sTableName = "OrdCustomer";
		if (recordId != null)
			setupData();
	}

	/**
	 * Overridden with an empty body, so a setTitle call on this window has no effect.
	 */
	protected void setTitle() {

	}

	/**
	 * Holds the total sales string from setupData so resetData can subtract from it without
	 * running that query again; it stays "" until setupData runs.
	 */
	String totalSalesS = "";

	/**
	 * Runs four queries in sequence, reusing one map: total paid sales, overdue amount, paid
	 * orders that are past their due date, and actions in progress. It then derives the credit
	 * shown in creditLimitF.
	 */
	protected void setupData() {

		super.setupData();
		String creditLimitS = (String) dtaHCustomer.get( "Credit_Limit" );
		double creditLimitD = NumberUtils.stringToMoney( creditLimitS );

		// Counts only paid orders and sums Total_Price alone, without freight or discount.
		String sql = "SELECT SUM(Total_Price) AS \"SUM\" FROM OrdHeader WHERE Customer='" + recordId + "'" +
			" AND Order_Type_Qualifier NOT IN ('Quote', 'Purchase Order') AND Processing_State='Paid' ";
		Hashtable<String, String> dataV = new Hashtable<String, String>();
		// The SUM slot is reset before each query, so every query starts from an empty value
		// rather than the previous result.
		dataV.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, dataV );
		totalSalesS = (String) dataV.get( "SUM" );
		double totalSalesD = NumberUtils.stringToMoney( totalSalesS );
		totalSalesF.setValue( totalSalesD );

		// Today's date in the shared format; the queries compare it as a string with
		// Payment_Due_Date.
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format( new Date() );
		// Overdue means delivered, not a quote, and due today or earlier; each order contributes
		// price plus freight minus discount.
		sql = "SELECT SUM(Total_Price) + SUM(FREIGHT_CHARGE) - SUM(DISCOUNT) AS \"SUM\" FROM OrdHeader WHERE Customer='" + recordId +
			"' AND Payment_Due_Date <= '" + dateS + "' AND Order_Type_Qualifier<>'Quote' AND Processing_State='Delivered' ";
		dataV.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, dataV );
		String totalOverdueS = (String) dataV.get( "SUM" );
		double totalOverdueD = NumberUtils.stringToMoney( totalOverdueS );
		totalOverdueF.setValue( totalOverdueD );

		// Same due-date and quote filter as the overdue query, but for paid orders; the result
		// feeds the credit calculation below.
		sql = "SELECT SUM(Total_Price) + SUM(FREIGHT_CHARGE) - SUM(DISCOUNT) AS \"SUM\" FROM OrdHeader WHERE Customer='" + recordId +
			"' AND Payment_Due_Date <= '" + dateS + "' AND Order_Type_Qualifier<>'Quote' AND Processing_State='Paid' ";
		dataV.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, dataV );
		String totalOrdersPaidS = (String) dataV.get( "SUM" );

		// The count is read back from the COUNT key and converted with stringToMoney before it is
		// shown.
		sql = " SELECT COUNT(*) FROM OrdCustomerAction WHERE Customer_ID='" + recordId +
			"' AND Status='In Progress'";
		dataV.put( "COUNT", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, dataV );
		String totalActionsS = (String) dataV.get( "COUNT" );
		double totalActionsD = NumberUtils.stringToMoney( totalActionsS );
		actInProgressF.setValue( totalActionsD );

		// Credit is total paid sales minus paid net amounts already due, e.g. 1000 in sales and
		// 900 paid and due gives 100. Only a positive result is written; otherwise creditLimitF
		// keeps its earlier value.
		totalOrdersPaidS = NumberUtils.subtractMoney( totalSalesS, totalOrdersPaidS );
		double totalCreditD = NumberUtils.stringToMoney( totalOrdersPaidS );
		if (totalCreditD > 0)
			creditLimitF.setValue( totalCreditD );

	}

	/**
	 * Called after credit is applied. It refreshes the overdue field and the credit field only;
	 * total sales and the action count are left as they are.
	 */
	@SuppressWarnings("null")
	protected void resetData() {

		Hashtable<String, String> dataV = new Hashtable<String, String>();
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format( new Date() );
		// Unlike setupData, this overdue sum uses Total_Price alone and also excludes purchase
		// orders.
		String sql = "SELECT SUM(Total_Price) AS \"SUM\" FROM OrdHeader WHERE Customer='" + recordId +
			"' AND Payment_Due_Date <= '" + dateS + "' AND Order_Type_Qualifier NOT IN ('Quote', 'Purchase Order') AND Processing_State='Delivered' ";

		dataV.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, dataV );
		String totalOverdueS = (String) dataV.get( "SUM" );
		double totalOverdueD = NumberUtils.stringToMoney( totalOverdueS );
		totalOverdueF.setValue( totalOverdueD );

		sql = "SELECT SUM(Total_Price) AS \"SUM\" FROM OrdHeader WHERE Customer='" + recordId +
			"' " + " AND Order_Type_Qualifier NOT IN ('Quote', 'Purchase Order') AND Processing_State='Paid' ";
		dataV.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, dataV );
		String totalOrdersPaidS = (String) dataV.get( "SUM" );
		// Subtracts from the totalSalesS cached by setupData, so the total sales figure is not
		// queried again here.
		totalOrdersPaidS = NumberUtils.subtractMoney( totalSalesS, totalOrdersPaidS );
		double totalCreditD = NumberUtils.stringToMoney( totalOrdersPaidS );
		// Uses >= rather than setupData's >, so a credit that drops to exactly zero is written,
		// e.g. 500 in sales and 500 paid shows 0.
		if (totalCreditD >= 0)
			creditLimitF.setValue( totalCreditD );

	}

	/**
	 * Builds every list first and then adds the tabs in a fixed order: monthly sales, orders (only
	 * when completeType is 0), payments, actions and documents.
	 */
	protected void setupTabs() {

		// The orders list gets the sales button pad; its buttons exist only when the parent is a
		// TheList.
		orderL = setupListPanelS( orderL, getOrderTableModel(), createSalesButtonPad() );

		orderL.setSize( getWidth() - 10, 40 );
		orderL.setBackground( new Color( 204, 204, 255 ) );

		updateCredit();

		String sql = "";
		if (customerOrVendor == 1) {

			// The work order list is built only when customerOrVendor is 1.
			sql = "SELECT *  FROM WrkOrdHeader  WHERE Customer='" + recordId + "'";
			wrkOrderTableModel = new wrkOrderTableModel( sql );
			wrkOrderL = setupListPanel( wrkOrderTableModel );

			wrkOrderL.setSize( getWidth() - 10, 40 );
			wrkOrderL.setBackground( new Color( 204, 204, 255 ) );
		}

		transactionL = setupListPanel( getTransactionTableModel(), createTransactionsButtonPad() );

		transactionL.setSize( getWidth() - 10, 40 );

		transactionL.setBackground( new Color( 204, 204, 255 ) );

		// The actions tab lists every OrdCustomerAction row for this customer, whatever its
		// Status.
		sql = "SELECT * FROM OrdCustomerAction WHERE Customer_ID='" + recordId + "'";

		// Row commands arrive as text separated by '#'; only the first part is kept as the entry
		// id, e.g. "42#x" gives "42", and the embedded Action details are then opened.
		theActPanel = new TheListPane( new CustomerActTableModel( sql ) ) {
			@Override
			public void runChildCommand( String in, String name ) {
				String[] id = in.split( "#" );
				entryId = id[ 0 ];
				CustomerDetailsA.this.displayDetails( "Action" );
			}

			// Gives every column the gray line renderer and then replaces the header captions by
			// position with those from getTableCaptionsList.
			protected ATable createTable( TableSorter sorter ) {
				final TableSorter sorterS = sorter;
				return new RenderedTable( sorter ) {
					public void updateRenderers() {
						final Color color = new Color( 200, 200, 205 );
						final Color fcolor = Color.BLACK;

						final TableColumnModel colModel = getColumnModel();
						Vector<String> captions = CustomerDetailsA.this.getTableCaptionsList( sorterS );
						@SuppressWarnings("unused")
						int si = captions.size();
						for (int i = 0; i < colModel.getColumnCount(); i++) {
							final TableColumn column = colModel.getColumn( i );
							column.setCellRenderer( new LineCellRenderer( fcolor, color, 2 ) );
						}

						if (captions != null) {
							// Captions are applied by position, so the list must not be longer
							// than the table's column count.
							for (int i = 0; i < captions.size(); i++) {
								final String caption = (String) captions.get( i );
								getTableHeader().getColumnModel().getColumn( i ).setHeaderValue( caption );
							}
						}
					}
				};

			}

		};
		// Embeds the action list and its detail panel in one component; it starts on the list
		// view, so the list buttons are shown and the detail buttons are hidden.
		customerActL =
			setupListEmbedPanel( theActPanel, customerActDetails, customerAct, actionListButtonPanel, actionDetailButtonPanel, "Action" );

		theActPanel.setVisible( true );
		actionListButtonPanel.setVisible( true );
		actionDetailButtonPanel.setVisible( false );

		// The list and detail variants of the note and action fields are filled from the same data
		// maps.
		fillTheDataS( feildLHCustomerNote, dtaHCustomerNote, customerNoteNameVal );
		fillTheDataS( feildLHCustomerAct, dtaHCustomerAct, customerActNameVal );

		fillTheDataS( feildLHCustomerNoteDetails, dtaHCustomerNote, customerNoteNameVal );
		fillTheDataS( feildLHCustomerActDetails, dtaHCustomerAct, customerActNameVal );

		customerAddressDetailsP = new CustomerAddressDetailsP( tabs, recordId );
		customerAddressDetailsP.setParentClass( this );

		// Tab captions come from the localized property names.
		String monthSalesS = PropNames.getS( "bt_monthly_sales" );
		String ordersQuotesS = PropNames.getS( "bt_orders_quotes" );
		String paymentsS = PropNames.getS( "bt_payments" );
		String actionsS = PropNames.getS( "bt_actions" );
		String documentsS = PropNames.getS( "bt_documents" );

		// Must run before setMonthBalPanel, because the chart model is built from startDate and
		// endDate.
		setDatesInterval();

		( (JTabbedPane) tabs ).addTab( monthSalesS, setMonthBalPanel() );

		if (completeType == 0)
			( (JTabbedPane) tabs ).addTab( ordersQuotesS, orderL );

		// The order list is refreshed even when its tab was not added.
		orderL.refreshTheList( getOrderTableModel() );

		( (JTabbedPane) tabs ).addTab( paymentsS, transactionL );
		( (JTabbedPane) tabs ).addTab( actionsS, customerActL );

		( (JTabbedPane) tabs ).addTab( documentsS, creteContactNote() );

		setupLinkedEmails();

		a1.setVisible( false );

	};

	/**
	 * The table model argument is ignored; the table comes from the sorter alone.
	 */
	protected ATable createTable( TableSorter sorter, AbstractTableModel tableModel ) {

		ATable table = createTable( sorter );

		return table;
	}

	/**
	 * Order and transaction tables use green rows with white text. When there are more than two
	 * columns, every column except the last gets the renderer, e.g. columns 0 to 4 of six; tables
	 * with two or fewer columns keep the default renderers.
	 */
	public ATable createTable( TableSorter sorter ) {

		ATable out = new RenderedTable( sorter ) {
			public void updateRenderers() {
				final Color color = new Color( 100, 128, 64 );
				final Color fcolor = Color.WHITE;

				final TableColumnModel colModel = getColumnModel();
				int sz = colModel.getColumnCount();
				if (sz > 2) {
					String last = getColumnName( sz - 2 );
					if (null != last && !last.equals( "Selected" )) {
						for (int i = 0; i < sz - 1; i++) {
							final TableColumn column = colModel.getColumn( i );
							column.setCellRenderer( new LineCellRenderer( fcolor, color, 3 ) );
						}
						return;
					}

					for (int i = 0; i < sz - 1; i++) {
						final TableColumn column = colModel.getColumn( i );
						column.setCellRenderer( new LineCellRenderer( fcolor, color, 3 ) );
					}
				}

			}

			// Editing the last column first clears the row selection and then stores the value,
			// e.g. column 5 in a six-column table.
			@Override
			public void setValueAt( Object value, int row, int column ) {
				TableColumnModel colModel = getColumnModel();
				int count = colModel.getColumnCount() - 1;
				if (column == count) {
					ListSelectionModel lsm = getSelectionModel();
					lsm.clearSelection();
				}

				super.setValueAt( value, row, column );
			}

		};

		return out;
	}

	/**
	 * Payments are matched on Conducted_By being either the customer id or the customer name,
	 * limited to three classifications, with Debit exposed as Amount.
	 */
	TheTableModel getTransactionTableModel() {
		String name = (String) dtaHCustomer.get( "Customer_Name" );

		// modifies sql statement to select transactions by conductor id as well as conductor name
		String inStr = "'" + recordId + "'";
		if (name != null && name.length() > 0) {
			// Quotes in the name are doubled for the SQL literal, e.g. O'Brien becomes O''Brien; a
			// name that already held '' would become '''' and is collapsed back to ''.
			name = name.replaceAll( "'", "''" );
			name = name.replaceAll( "''''", "''" );
			inStr += ", '" + name + "' ";
		}

		String sql = "SELECT t.*, t.Debit AS Amount FROM  TransactionInfo t " + " WHERE Conducted_By IN (" + inStr +
			") AND Classification IN ('Sale Payment', 'Work Order', 'Withdrawal')";

		return new TransactionsTableModel( sql );
	}

	TheTableModel getOrderTableModel() {
		String sql = "SELECT * FROM OrdHeader  WHERE Customer='" + recordId + "'";
		return new OrderTableModelS( sql );
	}

	/**
	 * The selected tab decides which window opens; a row on any other tab returns null.
	 */
	@SuppressWarnings("unused")
	protected TheDetails getTheDetails( int selectedRow ) {

		if (( (JTabbedPane) tabs ).getSelectedComponent() == orderL) {

			JTable sorter = orderL.getTable();
			// Column 0 of the order table holds the order id.
			String recId = (String) sorter.getValueAt( selectedRow, 0 );
			return new InvoiceDetails( null, this, recId );

		}
		else if (( (JTabbedPane) tabs ).getSelectedComponent() == transactionL) {
			// Payment rows carry the id in column 0, the comment in column 2 and the
			// classification in column 5.
			JTable sorter = transactionL.getTable();
			String recId = (String) sorter.getValueAt( selectedRow, 0 );
			String type = (String) sorter.getValueAt( selectedRow, 5 );
			String comment = (String) sorter.getValueAt( selectedRow, 2 );
			// Only the exact text Withdrawal opens a withdrawal window; every other classification
			// opens a sale payment window.
			if (type.equals( "Withdrawal" ))
				return new WithdrawalDetails( comment, this, recId );

			return new SaleTrDetailsA( null, this, recId );
		}

		else if (( (JTabbedPane) tabs ).getSelectedComponent() == wrkOrderL) {
			// The work order id is read through the second stored sorter rather than through the
			// list's own table.
			TableSorter sorter = (TableSorter) sorterV.elementAt( 1 );
			String recId = (String) sorter.getValueAt( selectedRow, 0 );
			return new WrkOrderDetails( null, this, recId );
		}
		else
			return null;
	}

	/**
	 * Buttons are added only when the parent is a TheList, because the handlers open windows
	 * through TheList.displayFrame with that cast; other parents get an empty dark bar.
	 */
	JPanel createTransactionsButtonPad() {
		JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel.setBackground( new Color( 30, 30, 50 ) );

		if (theParent instanceof TheList) {
			JButton newPayment0 = new JButton();

			Utils.specifyButtonScaled( this, newPayment0, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8 );

			newPayment0.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// Refresh rebuilds the model, so a changed customer name takes effect.
					transactionL.refreshTheList( getTransactionTableModel() );
				}
			} );
			newPayment0.setToolTipText( "Refresh the list" );
			panel.add( newPayment0 );

			String newPaymentS = PropNames.getS( "bt_new_payment" );
			String applyCreditS = PropNames.getS( "bt_apply_credit" );
			String payBouncedS = PropNames.getS( "bt_pay_bounced" );
			String refundGivenS = PropNames.getS( "bt_refund_given" );

			JButton newPayment = new JButton( newPaymentS );
			newPayment.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					openSaleTransaction();
				}
			} );
			panel.add( newPayment );

			JButton applyCreditPayment = new JButton( applyCreditS );
			applyCreditPayment.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					applyCredit();
				}
			} );
			panel.add( applyCreditPayment );

			JButton paymentBounced = new JButton( payBouncedS );
			paymentBounced.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					paymentBounced();
				}
			} );
			panel.add( paymentBounced );

			JButton refundGiven = new JButton( refundGivenS );
			refundGiven.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					refundGiven();
				}
			} );
			panel.add( refundGiven );
		}

		return panel;
	}

	JPanel createSalesButtonPad() {
		JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel.setBackground( new Color( 30, 30, 50 ) );

		if (theParent instanceof TheList) {

			JButton refresh0 = new JButton();
			Utils.specifyButtonScaled( this, refresh0, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8 );
			refresh0.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// The order list refresh passes 1 as an extra argument, as resetTableAttrs
					// also does.
					orderL.refreshTheList( getOrderTableModel(), 1 );
				}
			} );
			refresh0.setToolTipText( "Refresh the list" );

			JButton print0 = new JButton();
			Utils.specifyButtonScaled( this, print0, 27, 27, "ic_print.png", "ci.gif", "ci.gif", 8 );
			print0.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					TheTableModel theTableModelA = getOrderTableModel();
					// Printing builds a new order model instead of reusing the one shown.
					printReportRList( orderL, theTableModelA, PropNames.getS( "bt_abr_sale" ), "parameter" );
				}
			} );
			print0.setToolTipText( "Print selected" );

			JButton logo = new JButton();
			Utils.specifyButtonScaled( this, logo, 27, 27, "ic_setup.png", "ci.gif", "ci.gif", 8 );

			logo.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent arg0 ) {
					tableSetup( getOrderTableModel(), orderL );
				}

			} );

			panel.add( refresh0 );
			panel.add( logo );
			panel.add( print0 );

			String buttonNameS = PropNames.getS( "bt_new_sale_c" );

			JButton newPayment = new JButton( buttonNameS );
			newPayment.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					openInvoice();
				}
			} );

			panel.add( newPayment );

		}

		return panel;
	}

	/**
	 * Opens a form for choosing which OrdHeader attributes the order list shows. The current
	 * columns, upper-cased, are marked as defaults and the listed fields are left out; closing the
	 * form applies the choice through resetTableAttrs.
	 */
	protected void tableSetup( final TheTableModel theTableModel, @SuppressWarnings("hiding") final RefresableList list ) {

		// Upper case here matches the upper-cased default field names built below.
		String[] omitedFieldsS =
			{ "FUNCTION_", "ORDER_ID", "STOCK", "LOCATION", "POREFERENCE", "TAXINCLUDED", "COST", "COMMENCEMENT_DATE", "COMPLETION_DATE",
				"TOTAL_PRICE",
				"ORDER_TYPE_QUALIFIER", "DOCUMENT_TYPE", "APPROVAL_STATUS", "NAME", "DESCRIPTION", "PRIORITY", "PROCESSING_STATE" };
		Vector<String> omitedFields = new Vector<String>();
		for (String entry : omitedFieldsS)
			omitedFields.add( entry );

		Vector<String> defaultFields = new Vector<String>();
		Vector<String> fields = theTableModel.getColumnNames();
		for (String entry : fields) {
			entry = entry.toUpperCase();
			defaultFields.add( entry );
		}

		String dbFormName = "OrdHeader";
		Vector<String> inV = ConfigureAttr.getTableAttrsLang( dbFormName );
		// Duplicate attribute names are removed before the choices are built.
		inV = NumberUtils.removeDuplicates( inV );

		Hashtable<String, String> outLookup = new Hashtable<String, String>();

		// Replaces the form's panel with a scrollable choice panel above a one-button bar.
		MapTableAttrsForm form = new MapTableAttrsForm( this, dbFormName, inV, omitedFields, defaultFields, null ) {
			protected JPanel createPanel() {

				JPanel jPanel1 = new JPanel(); // table panel
				JPanel jPanel1a = new JPanel(); // internal panel
				JPanel jPanel2 = new JPanel(); // button panel
				JPanel jPanelMain = new JPanel(); // panel in the frame
				jPanelMain.setBorder( new EmptyBorder( new Insets( 10, 10, 10, 10 ) ) );

				JLabel captionLabel = new JLabel();
				captionLabel.setForeground( new Color( 254, 254, 100 ) );

				jPanel1.setLayout( new BorderLayout() );
				jPanel1.setBorder( BorderFactory.createRaisedBevelBorder() );

				jPanel1a.setLayout( new LabeledPairLayout() );
				setupSelectPanel( jPanel1a, this.inV );
				jPanel1.add( jPanel1a, BorderLayout.CENTER );

				jPanel2.setBackground( new Color( 50, 50, 50 ) );
				JButton jButtonClose = new JButton();

				Utils.specifyButtonScaled( this, jButtonClose, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8 );

				// The only button applies the selection to the list and then closes the form.
				jButtonClose.addActionListener( new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						Vector<String> attrs = getSelectedFields();
						CustomerDetailsA.this.resetTableAttrs( attrs, "OrdHeader", theTableModel, list );
						dispose();
					}
				} );
				jPanel2.add( jButtonClose, null );

				jPanelMain.setLayout( new BorderLayout() );

				JScrollPane scrollpane = new JScrollPane( jPanel1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );

				jPanelMain.add( scrollpane, BorderLayout.CENTER );
				jPanelMain.add( jPanel2, BorderLayout.SOUTH );
				setMainColor( jPanel1, jPanel1a, jPanelMain );

				return jPanelMain;
			}
		};

		// The form is placed on the desktop's tool layer so it sits above the detail windows.
		desktop.add( form, MainPane.TOOLLAYER );
		form.setVisible( true );
	}

	/**
	 * Copies the chosen attributes into the static OrderTableModelS.cNames, which every later
	 * OrderTableModelS shares. The given list is then refreshed with a fresh order model, whatever
	 * table model was passed in.
	 */
	public void resetTableAttrs( Vector<String> attrs, String tablename, TheTableModel tableModel, RefresableList list ) {

		Vector<String> vals = new Vector<String>();
		for (String entry : attrs)
			vals.add( entry );
		String[] valsS = {};
		valsS = (String[]) vals.toArray( valsS );
		OrderTableModelS.cNames = valsS;
		list.refreshTheList( getOrderTableModel(), 1 );
	}

	/**
	 * Sets the range from the first day of the current month, keeping the current time of day, to
	 * one day before the same day a year later. If today is in month M, it ends on the last day of
	 * month M-1 of the next year.
	 */
	void setDatesInterval() {

		Calendar cal = Calendar.getInstance();

		cal.set( Calendar.DATE, 1 );

		startDate = cal.getTime();
		cal.add( Calendar.YEAR, 1 );
		cal.add( Calendar.DAY_OF_YEAR, -1 );
		endDate = cal.getTime();

	}

	/**
	 * Builds the sales model for the current range and interval; the bar chart and the side table
	 * are both built from that one model.
	 */
	void setLineChartPane() {

		monthBalanceSalesTableModel = new monthBalanceSalesTableModel( recordId, startDate, endDate, interval );

		Color lineColor = new Color( 40, 90, 40 );

		barChartPane = new barChartPane( PropNames.getS( "bt_amount_sold" ), "", monthBalanceSalesTableModel.getDtaList() );
		monthBalInfoL = setupListPanelA( monthBalanceSalesTableModel );

	}

	/**
	 * Lays out the chart in the center with a dates panel above the sales table on the right; the
	 * chart and table must exist first, so setLineChartPane runs before anything is added.
	 */
	JPanel setMonthBalPanel() {

		setLineChartPane();

		monthPanel = new JPanel( new BorderLayout() );

		dp = new DatesPanel( this, 1 );
		dp.setBackgroundColor( new Color( 30, 30, 80 ) );

		rightMonthPanel = new JPanel( new BorderLayout() );
		rightMonthPanel.add( dp, BorderLayout.NORTH );

		rightMonthPanel.add( monthBalInfoL, BorderLayout.CENTER );

		monthPanel.add( rightMonthPanel, BorderLayout.EAST );

		monthPanel.add( barChartPane, BorderLayout.CENTER );

		return monthPanel;
	}

	/**
	 * Does nothing until the month panel exists. Otherwise it removes the old chart and table,
	 * moves the range to match the dates panel's interval, rebuilds both and puts them back.
	 */
	public void runUpdate() {

		if (dp == null)
			return;

		int intervalT = dp.getInterval();
		Calendar cal = Calendar.getInstance();
		monthPanel.remove( barChartPane );
		rightMonthPanel.remove( monthBalInfoL );

		// Value 3 covers the current week from Calendar's first weekday, value 1 (SUNDAY), through
		// six days later, and sets interval 7.
		if (intervalT == 3) {
			cal.set( Calendar.DAY_OF_WEEK, 1 );
			startDate = cal.getTime();

			cal.add( Calendar.WEEK_OF_YEAR, 1 );
			cal.add( Calendar.DAY_OF_YEAR, -1 );
			endDate = cal.getTime();
			interval = 7;
		}
		else if (intervalT == 1) {
			cal.set( Calendar.DAY_OF_YEAR, 1 );
			startDate = cal.getTime();

			cal.add( Calendar.YEAR, 1 );
			cal.add( Calendar.MONTH, -1 );
			endDate = cal.getTime();
			interval = 1;
		}
		else if (intervalT == 2) {
			cal.set( Calendar.DATE, 1 );
			startDate = cal.getTime();

			cal.add( Calendar.MONTH, 1 );
			cal.add( Calendar.DAY_OF_YEAR, -1 );
			endDate = cal.getTime();
			interval = 6;
		}

		SimpleDateFormat df = Utils.simpleDateFormat;

		setLineChartPane();
		monthPanel.add( barChartPane, BorderLayout.CENTER );
		rightMonthPanel.add( monthBalInfoL, BorderLayout.CENTER );

		repaint();
	}

	/**
	 * Opens a purchase order window whose setup clears its recordId, so a new document is created,
	 * and takes the desktop from this window; refreshing the parent list is turned into a no-op.
	 */
	void openSaleOrder() {

		thePurchaseOrder doc = new thePurchaseOrder( null, this, 1, recordId ) {

			protected void setupDesktopRecId( Object parent, String recId ) {
				theParent = parent;
				recordId = null;
				desktop = ( (TheDetails) parent ).desktop;
			}

			public void refreshParentList() {

			}
		};

		TheList.displayFrame( doc, (TheList) theParent );
	}

	/**
	 * A null document id creates a new invoice, with this customer's id passed along.
	 */
	void openInvoice() {

		InvoiceDetails doc = new InvoiceDetails( null, this, null, recordId );
		TheList.displayFrame( doc, (TheList) theParent );
	}

	/**
	 * The default Receivables/Sales account is resolved to its account name and passed, with the
	 * Refund Given type, to a new withdrawal window.
	 */
	void refundGiven() {

		String debitName = TransactionUtils.getDefaultAccount( "Receivables", "Sales" );

		String creditName = AccountInfoTableModel.getAccountName( debitName );

		String titleS = PropNames.getS( "bt_refund" );
		WithdrawalDetails doc = new WithdrawalDetails( titleS, this, null, recordId, "Refund Given", creditName );
		TheList.displayFrame( doc, (TheList) theParent );

	}

	/**
	 * Same account lookup as refundGiven, opening a Payment Bounced withdrawal.
	 */
	void paymentBounced() {

		String debitName = TransactionUtils.getDefaultAccount( "Receivables", "Sales" );

		String creditName = AccountInfoTableModel.getAccountName( debitName );

		String titleS = PropNames.getS( "bt_payment_bounced" );
		WithdrawalDetails doc = new WithdrawalDetails( titleS, this, null, recordId, "Payment Bounced", creditName );
		TheList.displayFrame( doc, (TheList) theParent );

	}

	void openCreditNote() {

		salesReceiptDetails doc = new salesReceiptDetails( null, this, null, recordId );
		TheList.displayFrame( doc, (TheList) theParent );
	}

	void openSaleTransaction() {

		SaleTrDetailsA saleTrDetails = new SaleTrDetailsA( null, this, null, recordId );
		TheList.displayFrame( saleTrDetails, (TheList) theParent );
	}

	/**
	 * Reads the credit and overdue values from the display fields, so they reflect the last
	 * setupData or resetData. Nothing happens unless both are positive, and resetData runs
	 * afterwards to show the new figures.
	 */
	void applyCredit() {
		double credit = creditLimitF.getValue();
		double overdue = totalOverdueF.getValue();
		if (credit > 0 && overdue > 0) {
			saleTrDetails.applyCredit( recordId, credit );
			// need to reset the data
			resetData();
		}

	}

	/**
	 * The image and color arguments are not used; the fields are created first because
	 * createLeftVertical places them.
	 */
	protected JPanel theHeadPanelMain( Image image, Color color ) {

		createFeilds();

		JPanel headPanel = new JPanel( new BorderLayout() );

		headPanel.setBackground( Color.WHITE );

		headPanel.add( createCenterVertical(), BorderLayout.CENTER );
		return headPanel;
	}

	JPanel createCenterVertical() {
		JPanel panel = new JPanel( new BorderLayout() );

		panel.add( createLeftVertical(), BorderLayout.CENTER );

		JPanel south = new JPanel( new BorderLayout() );
		south.setBackground( Color.WHITE );
		// A blank label below the figures acts as a bottom spacer.
		south.add( new JLabel( "    " ), BorderLayout.CENTER );
		panel.add( south, BorderLayout.SOUTH );

		return panel;
	}

	void createFeilds() {
		totalSalesF = new ANumericField( 10, 16 );
		totalOverdueF = new ANumericField( 10, 16 );
		creditLimitF = new ANumericField( 10, 16 );
		actInProgressF = new ANumericField( 10, 48 );
	}

	/**
	 * Total sales sits in a wide titled box, wrapped in a BorderLayout panel; the overdue and
	 * action figures use narrower boxes, with blank labels as spacing.
	 */
	JPanel createLeftVertical() {

		JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		panel.setBackground( Color.WHITE );
		panel.setBorder( new EmptyBorder( 20, 20, 10, 10 ) );

		JPanel dummy = new JPanel( new BorderLayout() );
		dummy.add( totalSalesF, BorderLayout.CENTER );

		String totalPaidS = PropNames.getS( "bt_total_paid" );
		String salesOverdueS = PropNames.getS( "bt_sales_overdue" );
		String actionsS = PropNames.getS( "bt_actions_progress" );
		String titleS = PropNames.getS( "bt_customer_caption" );

		panel.add( GraphDetails.createHorizontalTitledBox( " " + titleS + " ",
				"     " + totalPaidS + "     ",
				320, 50, dummy ) );

		panel.add( new JLabel( "      " ) );

		panel.add( GraphDetails.createTitledBox( salesOverdueS, 120, 50, totalOverdueF ) );

		panel.add( new JLabel( "            " ) );
		panel.add( GraphDetails.createTitledBox( actionsS, 120, 50, actInProgressF ) );

		return panel;
	}

	/**
	 * Creates six fields and fills them with raw query text, without money formatting. Net sales
	 * are split at one year before today, and delivered, non-quote orders are aged by due date
	 * into windows of today to 30 days, 30 to 60, 60 to 90 and older than 90 days.
	 */
	@SuppressWarnings("unused")
	void setSummarySaledata() {

		overdue30 = new ANumericField( 8 );
		overdue60 = new ANumericField( 8 );
		overdue90 = new ANumericField( 8 );
		currentOverdue = new ANumericField( 8 );
		yearToDateSales = new ANumericField( 8 );
		yearAgoSales = new ANumericField( 8 );

		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put( "SUM", new String() );
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format( new Date() );

		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add( Calendar.YEAR, -1 );
		Date yearOldDate = calendar.getTime();
		String yearOldS = df.format( yearOldDate );

		// Counts orders dated from one year before today up to today, with each order's price plus
		// freight minus discount.
		String sql = "SELECT SUM(Total_Price)" + " + SUM(FREIGHT_CHARGE)" + " - SUM(DISCOUNT)" +
			" AS \"SUM\" FROM OrdHeader WHERE Customer='" + recordId + "' AND Order_Date <= '" + dateS + "' AND Order_Date >= '" +
			yearOldS + "' AND Order_Type_Qualifier<>'Quote' ";
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, data );
		String value = (String) data.get( "SUM" );
		yearToDateSales.setText( value );

		// sales older than one year
		sql = "SELECT SUM(Total_Price)" + " + SUM(FREIGHT_CHARGE)" + " - SUM(DISCOUNT)" +
			" AS \"SUM\" FROM OrdHeader WHERE Customer='" + recordId + "' AND Order_Date <= '" + yearOldS +
			"' AND Order_Type_Qualifier<>'Quote' ";
		data.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, data );
		String value1 = (String) data.get( "SUM" );
		yearAgoSales.setText( value1 );

		calendar = new GregorianCalendar();
		calendar.add( Calendar.DAY_OF_YEAR, -30 );
		yearOldDate = calendar.getTime();
		yearOldS = df.format( yearOldDate );
		sql =
			"SELECT SUM(Total_Price) FROM OrdHeader WHERE Customer='" + recordId + "' AND Payment_Due_Date <= '" + dateS +
				"' AND Payment_Due_Date >= '" + yearOldS + "' AND Processing_State='Delivered' "
				+ " AND Order_Type_Qualifier<>'Quote' ";
		data.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, data );
		String value2 = (String) data.get( "SUM" );
		currentOverdue.setText( value2 );

		// Each window's upper bound is the previous window's lower bound, and both comparisons are
		// inclusive, so an order due exactly on a boundary date falls into two windows.
		dateS = yearOldS;
		calendar = new GregorianCalendar();
		calendar.add( Calendar.DAY_OF_YEAR, -60 );
		yearOldDate = calendar.getTime();
		yearOldS = df.format( yearOldDate );
		sql =
			"SELECT SUM(Total_Price) FROM OrdHeader WHERE Customer='" + recordId + "' AND Payment_Due_Date <= '" + dateS +
				"' AND Payment_Due_Date >= '" + yearOldS + "' AND Processing_State='Delivered' "
				+ " AND Order_Type_Qualifier<>'Quote' ";
		data.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, data );
		String value3 = (String) data.get( "SUM" );
		overdue30.setText( value3 );

		dateS = yearOldS;
		calendar = new GregorianCalendar();
		calendar.add( Calendar.DAY_OF_YEAR, -90 );
		yearOldDate = calendar.getTime();
		yearOldS = df.format( yearOldDate );
		sql =
			"SELECT SUM(Total_Price) FROM OrdHeader WHERE Customer='" + recordId + "' AND Payment_Due_Date <= '" + dateS + "' "
				+ "AND Payment_Due_Date >= '" + yearOldS + "' AND Processing_State='Delivered' "
				+ " AND Order_Type_Qualifier<>'Quote' ";
		data.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, data );
		String value4 = (String) data.get( "SUM" );
		overdue60.setText( value4 );

		dateS = yearOldS;
		// The last bucket has no lower bound and takes everything due on or before 90 days ago.
		sql =
			"SELECT SUM(Total_Price) FROM OrdHeader WHERE Customer='" + recordId + "' AND Payment_Due_Date <= '" + dateS + "' "
				+ "AND Processing_State='Delivered' "
				+ " AND Order_Type_Qualifier<>'Quote' ";
		data.put( "SUM", new String() );
		UseDB.getInstance( Utils.dbName );
		UseDB.selectUnique( sql, data );
		String value5 = (String) data.get( "SUM" );
		overdue90.setText( value5 );

	}

	/**
	 * setSummarySaledata must have run first; otherwise the six fields are still null when they
	 * are added here.
	 */
	JPanel createSalesSummaryPane() {
		JPanel panel = new JPanel( new BorderLayout() );
		panel.setBackground( Color.WHITE );

		JPanel left = new JPanel( new LabeledPairLayout() );
		left.setBackground( Color.WHITE );
		left.setBorder( BorderFactory.createTitledBorder( BorderFactory.createLineBorder( Color.BLUE, 1 ), "Balance Overdue" ) );
		left.setPreferredSize( new Dimension( 300, 170 ) );
		left.setSize( new Dimension( 300, 170 ) );
		left.add( new JLabel( " " ), "label" );
		left.add( new JLabel( " " ), "field" );
		left.add( new JLabel( "Current:" ), "label" );
		left.add( currentOverdue, "field" );
		left.add( new JLabel( "30 Days:" ), "label" );
		left.add( overdue30, "field" );
		left.add( new JLabel( "60 Days:" ), "label" );
		left.add( overdue60, "field" );
		left.add( new JLabel( "90 Days:" ), "label" );
		left.add( overdue90, "field" );
		left.add( new JLabel( " " ), "label" );
		left.add( new JLabel( " " ), "field" );

		JPanel right = new JPanel( new LabeledPairLayout() );
		right.setBorder( BorderFactory.createTitledBorder( BorderFactory.createLineBorder( Color.GRAY, 1 ), "Total Net Sales" ) );
		right.setBackground( Color.WHITE );
		right.setPreferredSize( new Dimension( 300, 170 ) );
		right.setSize( new Dimension( 300, 170 ) );
		right.add( new JLabel( " " ), "label" );
		right.add( new JLabel( " " ), "field" );
		right.add( new JLabel( "Year To Date : " ), "label" );
		right.add( yearToDateSales, "field" );
		right.add( new JLabel( "One Year Ago : " ), "label" );
		right.add( yearAgoSales, "field" );

		JPanel bottom = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		bottom.setBackground( Color.WHITE );
		bottom.add( new JLabel( "   " ) );
		// The right panel is added first, so Total Net Sales appears to the left of Balance
		// Overdue in the flow.
		bottom.add( right );
		bottom.add( left );

		panel.add( bottom, BorderLayout.CENTER );

		return panel;
	}

}
