/*
 * A report chooser window for an accounting program: the user picks a report and a start and end
 * date, then presses a button to produce it. Each report type has a fixed English name, held in
 * constants, and a display label read from the property file into shared static fields.
 * encodeReportType and decodeReportType convert between the two. The constructor loads the labels
 * and builds one panel per report category, each with a combo box and two date choosers, and
 * records each panel's fields in that category's vector. The create button reads the IFRS panel's
 * fields, turns the chosen label back into its fixed name, and calls the matching print method on
 * the parent pane or a static IFRS report in AccountingUtils4.
 */
package venice.view.accounting.archive;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import kiwi.ui.DateChooserField;

import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils4;
import venice.utils.graphics.UICobstants;
import venice.view.ConfigureAttr;
import venice.view.TheList;
import venice.view.accounting.AccountInfoPane;

/**
 * Internal frame holding a left-side tabbed pane of report selectors. The static label fields are
 * shared by every instance and rewritten each time one is constructed.
 */
public class SelectReportFormA extends JInternalFrame {
	
	/**
	 * Fixed report names. The selection handler compares the encoded combo text against these with
	 * case-sensitive equals, so their exact text, including spelling, is the key each report is
	 * dispatched on. Changing one changes which branch a selection reaches.
	 */
	public static final String BALNCE_SHEET_STANDARD = "Balance Sheet Standard";
	public static final String BALNCE_SHEET = "Balance Sheet";
	public static final String PROFIT_LOSS = "Profit Loss";
	public static final String CHART_OF_ACCOUNTS = "Chart of Accounts";
	public static final String TRAIL_BALANCE = "Trail Balance";
	public static final String BUSINESS_ACTIVITY = "Business Activity";
	public static final String JOURNALS = "Journals";
	
	public static final String AGED_DEBTORS = "Sales Unpaid";
	public static final String AGED_RECEIVABLES =
		"Aged Receivables";
	public static final String AGED_CREDITORS = "Purchases Unpaid";
	public static final String AGED_PAYABLES = "Aged Payable";
	
	public static final String INVOICES = "Invoices";
	public static final String QUOTES = "Quotes";
	public static final String SALES_ORDERS = "Sales Orders";
	
	public static final String INVENTORY_LIST = "Inventory List";
	
	public static final String CUSTOMERS = "Customers";
	public static final String VENDORS = "Vendors";
	
	/**
	 * The IFRS names have display-label counterparts that setReportTypeCaptions never reassigns,
	 * and neither converter maps them. Their labels therefore stay equal to these texts, and the
	 * combo text passes through encodeReportType unchanged.
	 */
	public static final String IFRS_PROFIT_LOSS = "Statement of Comprehensive Income";
	public static final String IFRS_CASH_FLOW = "Statement of Cash Flow";
	public static final String IFRS_FIN_POSITION = "Financial Position";
	public static final String IFRS_FIN_POSITION_PREC = "Financial Position: Preceding";
	public static final String IFRS_CHANGES_EQUITY = "Statement of Changes in Equity";
	
	public static final String BANK_REGISTER = "Bank Register";
	public static final String BANK_DEPOSIT_SLIP =
		"Bank Deposit Slip";
	public static final String UNDEPOSITED_FUNDS =
		"Undeposited Funds";
	
	public static final String SALES_PER_CUSTOMER =
		"Sales per Customer";
	
	public static final String SALES_PER_SUPPLIER =
		"Purchases per Supplier";
	
	public static final String SALES_PER_MONTH =
		"Sales per month";
	
	public static final String SALES_PER_QUARTER =
		"Sales per quarter";
	
	public static final String SALES_PER_ITEM =
		"Sales per item";
	
	public static final String SALES_GROSS_PROFIT =
		"Sales: Gross profit";
	
	public static final String SALES_TAX_PER_MONTH =
		"Sales tax per month";
	
	public static final String SALES_TAX_PER_QUARTER =
		"Sales tax per quarter";

	public static final String PAYMENTS_PER_MONTH =
		"Payments per month";

	public static final String PAYMENTS_PER_QUARTER =
		"Payments per quarter";
	
	public static final String PAYMENTS_PER_CUSTOMER =
		"Payments per customer";
	
	public static final String SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING =
		"Sales payments expected and outstanding";
	                   
	public static final String EXPENSES_PER_MONTH =
		"Expenses per month";
	
	public static final String EXPENSES_PER_QUARTER =
		"Expenses per quarter";
	
	public static final String STOCK_PURCHASES_PER_MONTH =
		"Stock purchases per month";
	
	public static final String STOCK_PURCHASES_PER_QUARTER =
		"Stock purchases per quarter";

	public static final String EXPENSES_PER_CATEGORY =
		"Expenses per category";
	
	public static final String TAX_ON_BILLS_PURCHASES =
		"Tax on bills amd purchases";
	
	public static final String EXPENSES_AND_PURCHASE_PAYMENTS =
		"Expenses and purchase payments";
	
	public static final String PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING =
		"Purchase payments expected and outstanding";


	/**
	 * Display labels, one per report name. Each starts equal to its fixed name and is replaced by
	 * setReportTypeCaptions with text from the property file. They are plain mutable statics, so
	 * every frame sees the most recent load. Panels copy these values when they are built, so a
	 * later change does not reach combo boxes that already exist.
	 */
	public static String BALNCE_SHEET_STANDARD_L =
		BALNCE_SHEET_STANDARD;
	public static String BALNCE_SHEET_L = BALNCE_SHEET;
	public static String PROFIT_LOSS_L = PROFIT_LOSS;
	public static String CHART_OF_ACCOUNTS_L = CHART_OF_ACCOUNTS;
	public static String TRAIL_BALANCE_L = TRAIL_BALANCE;
	public static String BUSINESS_ACTIVITY_L = BUSINESS_ACTIVITY;
	public static String JOURNALS_L = JOURNALS;
	public static String IFRS_PROFIT_LOSS_L = IFRS_PROFIT_LOSS;
	public static String IFRS_CASH_FLOW_L = IFRS_CASH_FLOW;
	public static String IFRS_FIN_POSITION_L = IFRS_FIN_POSITION;
	public static String IFRS_FIN_POSITION_PREC_L = IFRS_FIN_POSITION_PREC;
	public static String IFRS_CHANGES_EQUITY_L = IFRS_CHANGES_EQUITY;
	public static String AGED_DEBTORS_L = AGED_DEBTORS;
	public static String AGED_RECEIVABLES_L =
		AGED_RECEIVABLES;
	public static String AGED_CREDITORS_L = AGED_CREDITORS;
	public static String AGED_PAYABLES_L = AGED_PAYABLES;
	public static String INVOICES_L = INVOICES;
	public static String QUOTES_L = QUOTES;
	public static String SALES_ORDERS_L = SALES_ORDERS;
	public static String INVENTORY_LIST_L = INVENTORY_LIST;
	public static String CUSTOMERS_L = CUSTOMERS;
	public static String VENDORS_L = VENDORS;
	public static String BANK_REGISTER_L = BANK_REGISTER;
	public static String BANK_DEPOSIT_SLIP_L =
		BANK_DEPOSIT_SLIP;
	public static String UNDEPOSITED_FUNDS_L =
		UNDEPOSITED_FUNDS;
	public static String SALES_PER_CUSTOMER_L =
		SALES_PER_CUSTOMER;
	public static String SALES_PER_SUPPLIER_L =
		SALES_PER_SUPPLIER;
	public static String SALES_PER_MONTH_L =
		SALES_PER_MONTH;
	public static String SALES_PER_QUARTER_L =
		SALES_PER_QUARTER;
	
	public static String SALES_PER_ITEM_L =
		SALES_PER_ITEM;
	
	public static String SALES_GROSS_PROFIT_L =
		SALES_GROSS_PROFIT;
	public static String SALES_TAX_PER_MONTH_L =
		SALES_TAX_PER_MONTH;
	public static String SALES_TAX_PER_QUARTER_L =
		SALES_TAX_PER_QUARTER;
	public static String PAYMENTS_PER_MONTH_L =
		PAYMENTS_PER_MONTH;
	public static String PAYMENTS_PER_QUARTER_L =
		PAYMENTS_PER_QUARTER;
	
	public static String PAYMENTS_PER_CUSTOMER_L =
		PAYMENTS_PER_CUSTOMER;
	
	public static String SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L =
		SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING;
	                   
	public static String EXPENSES_PER_MONTH_L =
		EXPENSES_PER_MONTH;
	
	public static String EXPENSES_PER_QUARTER_L =
		EXPENSES_PER_QUARTER;
	
	public static String STOCK_PURCHASES_PER_MONTH_L =
		STOCK_PURCHASES_PER_MONTH;
	
	public static String STOCK_PURCHASES_PER_QUARTER_L =
		STOCK_PURCHASES_PER_QUARTER;

	public static String EXPENSES_PER_CATEGORY_L =
		EXPENSES_PER_CATEGORY;
	
	public static String TAX_ON_BILLS_PURCHASES_L =
		TAX_ON_BILLS_PURCHASES;
	
	public static String EXPENSES_AND_PURCHASE_PAYMENTS_L =
		EXPENSES_AND_PURCHASE_PAYMENTS;
	
	public static String PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L =
		PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING;

	/**
	 * One vector per category. setupSelectPanel appends that panel's start date chooser, end date
	 * chooser and combo box, in that order, each time the panel is built. The selection handler
	 * reads ifrsComponents at indexes 0, 1 and 2, so this order must be kept.
	 */
	Vector accountComponents = new Vector();
	Vector bankComponents = new Vector();
	Vector salesComponents = new Vector();
	Vector purchaseComponents = new Vector();
	Vector inventoryComponents = new Vector();
	Vector contactComponents = new Vector();
	Vector ifrsComponents = new Vector();

	protected JPanel jPanelMain = new JPanel();
	/**
	 * Background colour for panels and tabs. jbInit sets it before any panel is created, because
	 * createPanel and setMainColor read it.
	 */
	Color color;
	protected JPanel jPanelClose, jPanelSelect;
	JTabbedPane tabs;

	/**
	 * Replaced by setupSelectPanel for every panel built, and again from ifrsComponents in the
	 * selection handler, so these initial instances are not the ones shown.
	 */
	protected DateChooserField
		searchField_1 = new DateChooserField("yyyy-MM-dd");
	protected DateChooserField
		searchField_2 = new DateChooserField("yyyy-MM-dd");
	protected JComboBox searchField = new JComboBox();
	protected JLabel searchLabel = new JLabel();
	protected JLabel searchLabel_1 = new JLabel();
	protected JLabel searchLabel_2 = new JLabel();

	/**
	 * The owner pane. Non-IFRS report branches cast it to AccountInfoPane, so a parent of another
	 * type fails with ClassCastException only when such a branch is chosen.
	 */
	protected Object parent;
	/**
	 * Caption text passed to the constructor; createPanel puts it into each panel's caption label.
	 */
	protected String str;
	protected TheList list = null;
	
	/**
	 * Initial range; setupSelectPanel copies these into each panel's new date choosers.
	 */
	protected Date startDate;
	protected Date endDate;
	
	/**
	 * Builds the frame. The internal frame flags make it resizable, closable, maximizable and
	 * iconifiable. The labels must be loaded before jbInit, because the panel builders copy the
	 * label fields into the combo boxes at that point.
	 */
	public SelectReportFormA(String caption, Object parent, Date startDate, Date endDate) {
		super("", true, true, true, true);

		this.str = caption;
		this.parent = parent;
		this.startDate = startDate;
		this.endDate = endDate;

		// Overridden later: jbInit ends with setResizable(false), so the finished frame cannot be
		// resized.
		setResizable(true);
			
		// Prints a marker line to standard output each time a frame is constructed.
		System.out.println("REPORT ================================");
		
		// Runs before jbInit so the combo entries and encodeReportType use the current property
		// texts rather than the fixed defaults.
		setReportTypeCaptions();
		
		// Any exception from building the UI is printed and swallowed, so the constructor still
		// returns, possibly with only some tabs or panels in place.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Adds panel as a new tab whose header is a JLabel carrying the name, colour and icon, instead
	 * of a plain tab title. A null colour or icon leaves the label's default.
	 */
	protected void addPanel(
		JComponent panel,
		ImageIcon icon,
		String name,
		Color color) {
		String prefix = " ";
		String suffix = " ";

		// The tab is added with a null title because its header is replaced below; addTab appends,
		// so the new tab is at index count minus one.
		tabs.addTab(null, panel);
		// One trailing space is appended to the name, so the header text is the name followed by a
		// space.
		name += suffix;
		JLabel labTab = new JLabel(name);
		// The header label is fixed at 170 by 30 pixels (preferred and minimum), so long labels
		// are cut off rather than widening the tab strip.
		labTab.setPreferredSize(new Dimension(170, 30));
		labTab.setMinimumSize(new Dimension(170, 30));
		if (color != null)
			labTab.setForeground(color);
		if(icon != null)
			labTab.setIcon(icon);
		// getTabCount after the append gives, for example, 1 for the first tab, so the header goes
		// to index 0, the tab just added.
		int i = tabs.getTabCount();
		tabs.setTabComponentAt(i - 1, labTab);
	}

	/**
	 * Same as the four-argument form with gray header text.
	 */
	protected void addPanel(
		JComponent panel,
		ImageIcon icon,
		String name) {
		addPanel(panel, icon, name, Color.GRAY);
	}

	/**
	 * Uses the archive.png image scaled to 25 by 25 pixels as the tab icon, with gray text.
	 */
	protected void addPanel(JComponent panel, String name) {
		ImageIcon icon =
			new ImageIcon(
				Utils.getImage("archive.png", this, 25, 25));
		addPanel(panel, icon, name);
	}
	
	/**
	 * Loads every display label from the property file, one key per label. The IFRS labels are not
	 * set here and keep their fixed English text. If two keys give the same text, encodeReportType
	 * and decodeReportType resolve the clash by checking order, first match wins.
	 */
	public static void setReportTypeCaptions(){
		BALNCE_SHEET_STANDARD_L = PropNames.getS("bt_report_balance_sheet_standand");
		BALNCE_SHEET_L = PropNames.getS("bt_report_balance_sheet"); 
		PROFIT_LOSS_L = PropNames.getS("bt_report_profit_loss"); 
		CHART_OF_ACCOUNTS_L = PropNames.getS("bt_report_chart_accounts"); 
		TRAIL_BALANCE_L = PropNames.getS("bt_report_trial_balance"); 
		BUSINESS_ACTIVITY_L = PropNames.getS("bt_report_business_activity"); 
		JOURNALS_L = PropNames.getS("bt_report_journals"); 
		
		AGED_DEBTORS_L = PropNames.getS("bt_report_sales_unpaid"); 
		AGED_RECEIVABLES_L = PropNames.getS("bt_report_aged_receivable"); 
		AGED_CREDITORS_L = PropNames.getS("bt_report_purchases_unpaid"); 
		AGED_PAYABLES_L = PropNames.getS("bt_report_aged_payable"); 
		
		INVOICES_L = PropNames.getS("bt_report_invoices"); 
		QUOTES_L = PropNames.getS("bt_report_quotes"); 
		SALES_ORDERS_L = PropNames.getS("bt_report_sale_orders"); 
		INVENTORY_LIST_L = PropNames.getS("bt_report_inventory_list"); 
		CUSTOMERS_L = PropNames.getS("bt_report_customers");
		VENDORS_L = PropNames.getS("bt_report_vendors"); 
		BANK_REGISTER_L = PropNames.getS("bt_report_bamk_register"); 
		BANK_DEPOSIT_SLIP_L = PropNames.getS("bt_report_bank_depost"); 
		UNDEPOSITED_FUNDS_L = PropNames.getS("bt_report_undeposited_funds"); 
		SALES_PER_CUSTOMER_L = PropNames.getS("bt_report_sales_per_customer"); 
		SALES_PER_SUPPLIER_L = PropNames.getS("bt_report_purchases_per_supplier"); 
		
		SALES_PER_MONTH_L = PropNames.getS("bt_sales_per_month");
		SALES_PER_QUARTER_L = PropNames.getS("bt_sales_per_quarter");
		SALES_PER_ITEM_L = PropNames.getS("bt_sales_per_item");
		SALES_GROSS_PROFIT_L = PropNames.getS("bt_sales_gross_profit");
		SALES_TAX_PER_MONTH_L = PropNames.getS("bt_tax_per_month");
		SALES_TAX_PER_QUARTER_L = PropNames.getS("bt_tax_per_quarter");
		PAYMENTS_PER_MONTH_L = PropNames.getS("bt_payments_per_month");
		PAYMENTS_PER_QUARTER_L = PropNames.getS("bt_payments_per_quarter");
		PAYMENTS_PER_CUSTOMER_L = PropNames.getS("bt_payments_per_customer");
		SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L = PropNames.getS("bt_sales_expected_and_outstanding");
		EXPENSES_PER_MONTH_L = PropNames.getS("bt_expenses_per_month");
		EXPENSES_PER_QUARTER_L = PropNames.getS("bt_expenses_per_quarter");
		STOCK_PURCHASES_PER_MONTH_L = PropNames.getS("bt_purchases_per_month");
		STOCK_PURCHASES_PER_QUARTER_L = PropNames.getS("bt_purchases_per_quarter");
		EXPENSES_PER_CATEGORY_L = PropNames.getS("bt_expenses_per_category");
		TAX_ON_BILLS_PURCHASES_L = PropNames.getS("bt_tax_on_bills_purchases");
		EXPENSES_AND_PURCHASE_PAYMENTS_L = PropNames.getS("bt_expenses_purchase_payments");
		PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L = PropNames.getS("bt_expenses_purchase_payments_expected_outstanding");
	}
	
	/**
	 * Maps a display label back to its fixed report name. It compares case-insensitively against
	 * each label field, in the order written, and returns the first match. For example, if the
	 * property bt_report_journals gives label L, then L in any letter case returns "Journals".
	 * Text matching no label, including the IFRS entries, is returned unchanged; null gives an
	 * empty string.
	 */
	public static String encodeReportType(String in){
		// Null becomes an empty string, so callers can use the result with equals without a null
		// check.
		if(in == null) return "";
		if(in.equalsIgnoreCase(SelectReportFormA.BALNCE_SHEET_STANDARD_L)) 
			return SelectReportFormA.BALNCE_SHEET_STANDARD;
		if(in.equalsIgnoreCase(SelectReportFormA.BALNCE_SHEET_L)) 
			return SelectReportFormA.BALNCE_SHEET;
		if(in.equalsIgnoreCase(SelectReportFormA.PROFIT_LOSS_L)) 
			return SelectReportFormA.PROFIT_LOSS;
		if(in.equalsIgnoreCase(SelectReportFormA.CHART_OF_ACCOUNTS_L)) 
			return SelectReportFormA.CHART_OF_ACCOUNTS;
		if(in.equalsIgnoreCase(SelectReportFormA.TRAIL_BALANCE_L)) 
			return SelectReportFormA.TRAIL_BALANCE;
		if(in.equalsIgnoreCase(SelectReportFormA.BUSINESS_ACTIVITY_L)) 
			return SelectReportFormA.BUSINESS_ACTIVITY;
		if(in.equalsIgnoreCase(SelectReportFormA.JOURNALS_L)) 
			return SelectReportFormA.JOURNALS;
		
		if(in.equalsIgnoreCase(SelectReportFormA.AGED_DEBTORS_L)) 
			return SelectReportFormA.AGED_DEBTORS;
		if(in.equalsIgnoreCase(SelectReportFormA.AGED_RECEIVABLES_L)) 
			return SelectReportFormA.AGED_RECEIVABLES;
		if(in.equalsIgnoreCase(SelectReportFormA.AGED_CREDITORS_L)) 
			return SelectReportFormA.AGED_CREDITORS;
		if(in.equalsIgnoreCase(SelectReportFormA.AGED_PAYABLES_L)) 
			return SelectReportFormA.AGED_PAYABLES;
		
		if(in.equalsIgnoreCase(SelectReportFormA.INVOICES_L)) 
			return SelectReportFormA.INVOICES;
		if(in.equalsIgnoreCase(SelectReportFormA.QUOTES_L)) 
			return SelectReportFormA.QUOTES;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_ORDERS_L)) 
			return SelectReportFormA.SALES_ORDERS;
		if(in.equalsIgnoreCase(SelectReportFormA.INVENTORY_LIST_L)) 
			return SelectReportFormA.INVENTORY_LIST;
		if(in.equalsIgnoreCase(SelectReportFormA.CUSTOMERS_L)) 
			return SelectReportFormA.CUSTOMERS;
		if(in.equalsIgnoreCase(SelectReportFormA.VENDORS_L)) 
			return SelectReportFormA.VENDORS;
		if(in.equalsIgnoreCase(SelectReportFormA.BANK_REGISTER_L)) 
			return SelectReportFormA.BANK_REGISTER;
		if(in.equalsIgnoreCase(SelectReportFormA.BANK_DEPOSIT_SLIP_L)) 
			return SelectReportFormA.BANK_DEPOSIT_SLIP;
		if(in.equalsIgnoreCase(SelectReportFormA.UNDEPOSITED_FUNDS_L)) 
			return SelectReportFormA.UNDEPOSITED_FUNDS;
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_CUSTOMER_L)) 
			return SelectReportFormA.SALES_PER_CUSTOMER;
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_SUPPLIER_L)) 
			return SelectReportFormA.SALES_PER_SUPPLIER;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_MONTH_L)) 
			return SelectReportFormA.SALES_PER_MONTH;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_QUARTER_L)) 
			return SelectReportFormA.SALES_PER_QUARTER;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_ITEM_L)) 
			return SelectReportFormA.SALES_PER_ITEM;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_GROSS_PROFIT_L)) 
			return SelectReportFormA.SALES_GROSS_PROFIT;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_TAX_PER_MONTH_L)) 
			return SelectReportFormA.SALES_TAX_PER_MONTH;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_TAX_PER_QUARTER_L)) 
			return SelectReportFormA.SALES_TAX_PER_QUARTER;

		if(in.equalsIgnoreCase(SelectReportFormA.PAYMENTS_PER_MONTH_L)) 
			return SelectReportFormA.PAYMENTS_PER_MONTH;

		if(in.equalsIgnoreCase(SelectReportFormA.PAYMENTS_PER_QUARTER_L)) 
			return SelectReportFormA.PAYMENTS_PER_QUARTER;
		
		if(in.equalsIgnoreCase(SelectReportFormA.PAYMENTS_PER_CUSTOMER_L)) 
			return SelectReportFormA.PAYMENTS_PER_CUSTOMER;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L)) 
			return SelectReportFormA.SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING;
		                   
		if(in.equalsIgnoreCase(SelectReportFormA.EXPENSES_PER_MONTH_L)) 
			return SelectReportFormA.EXPENSES_PER_MONTH;
		
		if(in.equalsIgnoreCase(SelectReportFormA.EXPENSES_PER_QUARTER_L)) 
			return SelectReportFormA.EXPENSES_PER_QUARTER;
		
		if(in.equalsIgnoreCase(SelectReportFormA.STOCK_PURCHASES_PER_MONTH_L)) 
			return SelectReportFormA.STOCK_PURCHASES_PER_MONTH;
		
		if(in.equalsIgnoreCase(SelectReportFormA.STOCK_PURCHASES_PER_QUARTER_L)) 
			return SelectReportFormA.STOCK_PURCHASES_PER_QUARTER;

		if(in.equalsIgnoreCase(SelectReportFormA.EXPENSES_PER_CATEGORY_L)) 
			return SelectReportFormA.EXPENSES_PER_CATEGORY;
		
		if(in.equalsIgnoreCase(SelectReportFormA.TAX_ON_BILLS_PURCHASES_L)) 
			return SelectReportFormA.TAX_ON_BILLS_PURCHASES;
		
		if(in.equalsIgnoreCase(SelectReportFormA.EXPENSES_AND_PURCHASE_PAYMENTS_L)) 
			return SelectReportFormA.EXPENSES_AND_PURCHASE_PAYMENTS;
		
		if(in.equalsIgnoreCase(SelectReportFormA.PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L)) 
			return SelectReportFormA.PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING;
		
		// Unknown text passes through as-is. This is how IFRS combo entries, whose labels equal
		// their fixed names, reach the dispatch in jButtonSelect_actionPerformed.
		return in;
	}
	
	/**
	 * Inverse of encodeReportType: maps a fixed report name, matched case-insensitively, to its
	 * current display label. For example, "journals" returns whatever bt_report_journals loaded.
	 * Unmatched text is returned unchanged, and null gives an empty string. The result depends on
	 * when setReportTypeCaptions last ran.
	 */
	public static String decodeReportType(String in){
		if(in == null)
			return "";

		if(in.equalsIgnoreCase(SelectReportFormA.BALNCE_SHEET_STANDARD)) 
			return SelectReportFormA.BALNCE_SHEET_STANDARD_L;
		if(in.equalsIgnoreCase(SelectReportFormA.BALNCE_SHEET)) 
			return SelectReportFormA.BALNCE_SHEET_L;
		if(in.equalsIgnoreCase(SelectReportFormA.PROFIT_LOSS)) 
			return SelectReportFormA.PROFIT_LOSS_L;
		if(in.equalsIgnoreCase(SelectReportFormA.CHART_OF_ACCOUNTS)) 
			return SelectReportFormA.CHART_OF_ACCOUNTS_L;
		if(in.equalsIgnoreCase(SelectReportFormA.TRAIL_BALANCE)) 
			return SelectReportFormA.TRAIL_BALANCE_L;
		if(in.equalsIgnoreCase(SelectReportFormA.BUSINESS_ACTIVITY)) 
			return SelectReportFormA.BUSINESS_ACTIVITY_L;
		if(in.equalsIgnoreCase(SelectReportFormA.JOURNALS)) 
			return SelectReportFormA.JOURNALS_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.AGED_DEBTORS)) 
			return SelectReportFormA.AGED_DEBTORS_L;
		if(in.equalsIgnoreCase(SelectReportFormA.AGED_RECEIVABLES)) 
			return SelectReportFormA.AGED_RECEIVABLES_L;
		if(in.equalsIgnoreCase(SelectReportFormA.AGED_CREDITORS)) 
			return SelectReportFormA.AGED_CREDITORS_L;
		if(in.equalsIgnoreCase(SelectReportFormA.AGED_PAYABLES)) 
			return SelectReportFormA.AGED_PAYABLES_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.INVOICES)) 
			return SelectReportFormA.INVOICES_L;
		if(in.equalsIgnoreCase(SelectReportFormA.QUOTES)) 
			return SelectReportFormA.QUOTES_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_ORDERS)) 
			return SelectReportFormA.SALES_ORDERS_L;
		if(in.equalsIgnoreCase(SelectReportFormA.INVENTORY_LIST)) 
			return SelectReportFormA.INVENTORY_LIST_L;
		if(in.equalsIgnoreCase(SelectReportFormA.CUSTOMERS)) 
			return SelectReportFormA.CUSTOMERS_L;
		if(in.equalsIgnoreCase(SelectReportFormA.VENDORS)) 
			return SelectReportFormA.VENDORS_L;
		if(in.equalsIgnoreCase(SelectReportFormA.BANK_REGISTER)) 
			return SelectReportFormA.BANK_REGISTER_L;
		if(in.equalsIgnoreCase(SelectReportFormA.BANK_DEPOSIT_SLIP)) 
			return SelectReportFormA.BANK_DEPOSIT_SLIP_L;
		if(in.equalsIgnoreCase(SelectReportFormA.UNDEPOSITED_FUNDS)) 
			return SelectReportFormA.UNDEPOSITED_FUNDS_L;
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_CUSTOMER)) 
			return SelectReportFormA.SALES_PER_CUSTOMER_L;
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_SUPPLIER)) 
			return SelectReportFormA.SALES_PER_SUPPLIER_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_MONTH)) 
			return SelectReportFormA.SALES_PER_MONTH_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_QUARTER)) 
			return SelectReportFormA.SALES_PER_QUARTER_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PER_ITEM)) 
			return SelectReportFormA.SALES_PER_ITEM_L;

		if(in.equalsIgnoreCase(SelectReportFormA.SALES_GROSS_PROFIT)) 
			return SelectReportFormA.SALES_GROSS_PROFIT_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_TAX_PER_MONTH)) 
			return SelectReportFormA.SALES_TAX_PER_MONTH_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_TAX_PER_QUARTER)) 
			return SelectReportFormA.SALES_TAX_PER_QUARTER_L;

		if(in.equalsIgnoreCase(SelectReportFormA.PAYMENTS_PER_MONTH)) 
			return SelectReportFormA.PAYMENTS_PER_MONTH_L;

		if(in.equalsIgnoreCase(SelectReportFormA.PAYMENTS_PER_QUARTER)) 
			return SelectReportFormA.PAYMENTS_PER_QUARTER_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.PAYMENTS_PER_CUSTOMER)) 
			return SelectReportFormA.PAYMENTS_PER_CUSTOMER_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING)) 
			return SelectReportFormA.SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L;
		                   
		if(in.equalsIgnoreCase(SelectReportFormA.EXPENSES_PER_MONTH)) 
			return SelectReportFormA.EXPENSES_PER_MONTH_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.EXPENSES_PER_QUARTER)) 
			return SelectReportFormA.EXPENSES_PER_QUARTER_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.STOCK_PURCHASES_PER_MONTH)) 
			return SelectReportFormA.STOCK_PURCHASES_PER_MONTH_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.STOCK_PURCHASES_PER_QUARTER)) 
			return SelectReportFormA.STOCK_PURCHASES_PER_QUARTER_L;

		if(in.equalsIgnoreCase(SelectReportFormA.EXPENSES_PER_CATEGORY)) 
			return SelectReportFormA.EXPENSES_PER_CATEGORY_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.TAX_ON_BILLS_PURCHASES)) 
			return SelectReportFormA.TAX_ON_BILLS_PURCHASES_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.EXPENSES_AND_PURCHASE_PAYMENTS)) 
			return SelectReportFormA.EXPENSES_AND_PURCHASE_PAYMENTS_L;
		
		if(in.equalsIgnoreCase(SelectReportFormA.PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING)) 
			return SelectReportFormA.PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L;
		
		// Names with no mapping here, such as the IFRS names, come back exactly as given.
		return in;
	}

	/**
	 * Fixes panel dimensions through Utils.setPanelDimensions. The values apply to whichever panel
	 * is passed in each slot.
	 */
	protected void setSizes(
		JPanel selectPanel,
		JPanel fieldPanel,
		JPanel buttonPanel,
		JPanel borderPanel,
		JPanel jPanelMain) {
		// The first slot gets 290 by 130. createPanel passes its fieldPanel here and its
		// selectPanel second, so the field panel gets 290 by 130 and the select panel 310 by 150.
		Utils.setPanelDimensions(selectPanel, 290, 130);
		Utils.setPanelDimensions(fieldPanel, 310, 150);
		Utils.setPanelDimensions(buttonPanel, 310, 35);
		Utils.setPanelDimensions(borderPanel, 310, 40);
		Utils.setPanelDimensions(jPanelMain, 317, 245);
	}

	/**
	 * Builds the whole frame: sets the colour, creates the tab pane and every category panel, adds
	 * the tab, and fixes the frame size. Called once from the constructor.
	 */
	void jbInit() throws Exception {
		// Must be set before the panel builders run, because createPanel and setMainColor read
		// this field.
		color = UICobstants.darkGrey70;
		
		// Tabs sit on the left side, which is where the fixed-size header labels from addPanel
		// appear.
		tabs = new JTabbedPane(JTabbedPane.LEFT);
		tabs.setBackground(color);

		// All six category panels are built. Each build fills its component vector and reassigns
		// searchField_1 and searchField_2. The IFRS panel is built last, so those fields end up
		// pointing at its date choosers.
		JPanel jPanelA = createAccountPanel();
		JPanel jPanelB = createBankPanel();
		JPanel jPanelC = createSalesPanel();
		JPanel jPanelE = createInventoryPanel();
		JPanel jPanelF = createContactPanel();
		JPanel jPanelG = createIfrsPanel();
		
		// Category titles are looked up here but only the IFRS title is used below.
		String msgAccountsS = PropNames.getS("bt_report_accounts"); 
		String msgBankingS = PropNames.getS("bt_report_banking"); 
		String msgSalesS = PropNames.getS("bt_report_sales"); 
		String msgPurchasesS = PropNames.getS("bt_report_purchases"); 
		String msgInventoryS = PropNames.getS("bt_report_inventory"); 
		String msgContactsS = PropNames.getS("bt_report_contacts");
		
		String ifrsS = PropNames.getS("bt_ifrs_standard");

		// Only the IFRS panel is shown as a tab; the other panels are built but not added.
		addPanel(jPanelG, ifrsS);

		// Index 0 exists because exactly one tab was added just above; without it this call would
		// throw IndexOutOfBoundsException.
		tabs.setBackgroundAt(0, color);

		getContentPane().add(tabs);
		getContentPane().setBackground(color);

		// Fixed 540 by 275 size, then resizing is turned off, so this is the final window size.
		setSize(540, 275);
		setResizable(false);
	}

	/**
	 * Copies the array into a new Vector in the same order, so combo entries appear in array
	 * order.
	 */
	Vector<String> setEntries(String[] entries) {
		Vector<String> out = new Vector<String>();
		for(String entry : entries){
			out.add(entry);
		}
		return out;
	}

	/**
	 * Styles the combo box dark with white text and appends the entries in order. A combo box that
	 * starts empty selects its first added item, so the first entry is the default choice.
	 */
	void setReportSelection(
		JComboBox searchField,
		Vector<String> entries) {
		searchField.setBackground(UICobstants.darkGrey70);
		searchField.setForeground(Color.WHITE);
		for(String entry : entries){
			searchField.addItem(entry);
		}
	}
	/**
	 * Builds one category panel: a bevelled selection area with the field grid, then a button row
	 * with Close and Create, all nested in a FlowLayout panel. components receives this panel's
	 * date choosers and combo box, which the selection handler later reads by index.
	 */
	JPanel createPanel(Vector components, Vector<String> entries) {

		JPanel panel = new JPanel();
		panel.setBackground(color);
		panel.setLayout(new FlowLayout());

		JPanel selectPanel = new JPanel();
		JPanel fieldPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		JPanel borderPanel = new JPanel();
		JPanel jPanelSelectStatement = new JPanel();
		// This local jPanelMain, not the field of the same name, is the container filled and sized
		// below.
		JPanel jPanelMain = new JPanel();

		// Caption label built from the constructor's caption, in a pale yellow colour.
		JLabel captionLabel = new JLabel(str);
		captionLabel.setForeground(new Color(254, 254, 100));

		selectPanel.setLayout(new FlowLayout());

		selectPanel.setBorder(BorderFactory.createRaisedBevelBorder());

		// LabeledPairLayout arranges children added with the "label" and "field" constraints as
		// label-field rows, as setupSelectPanel does.
		fieldPanel.setLayout(new LabeledPairLayout());

		// setupSelectPanel adds the rows and returns the combo box it created, which is then
		// filled with this category's entries.
		JComboBox select =
			setupSelectPanel(fieldPanel, components);
		setReportSelection(select, entries);
		selectPanel.add(fieldPanel,null);

		String createS = PropNames.getS("bt_create");
		String closeS = PropNames.getS("bt_close");
		
		// Both buttons get listeners that call back into this frame. Every panel's Create button
		// goes to the same handler, which reads only the IFRS fields.
		JButton jButtonSelect = new JButton();
		JPanel jPanelSelect =
			Utils.specifyBtn(this, jButtonSelect, createS);
		jButtonSelect.addActionListener(
			new selectReportFormA_jButtonSelect_actionAdapter(this));
		
		JButton jButtonClose = new JButton();
		JPanel jPanelClose =
			Utils.specifyBtn(this, jButtonClose, closeS);
		jButtonClose.addActionListener(
			new selectReportFormA_jButtonClose_actionAdapter(this));

		// Close is added before Create, so with FlowLayout it appears to the left.
		buttonPanel.setBackground(new Color(50, 50, 50));
		buttonPanel.add(jPanelClose,null);
		buttonPanel.add(jPanelSelect,null);

		borderPanel.setBorder(BorderFactory.createRaisedBevelBorder());

		jPanelMain.setLayout(new FlowLayout());
		jPanelMain.add(selectPanel,null);
		jPanelMain.add(buttonPanel,null);
		
		// Colours are applied before sizing. setMainColor uses the frame's colour field, set in
		// jbInit.
		setMainColor(
			selectPanel,
			fieldPanel,
			borderPanel,
			jPanelMain);

		panel.add(jPanelMain,null);

		// The first two arguments are passed as fieldPanel, then selectPanel, so each receives the
		// dimensions of the other's named parameter in setSizes.
		setSizes(
			fieldPanel,
			selectPanel,
			buttonPanel,
			borderPanel,
			jPanelMain);
		
		return panel;
	}

	/**
	 * Contact category: customers and vendors. In the selection handler both dispatch to
	 * parameterless print methods, so the dates are ignored.
	 */
	JPanel createContactPanel() {
		
		String[] entries = new String[]{CUSTOMERS_L, VENDORS_L};
		Vector<String> entriesV = setEntries(entries);
		
		return createPanel(contactComponents, entriesV);
	}
	
	/**
	 * IFRS category, the only one shown as a tab. Its three labels keep their fixed English text,
	 * and those texts are what the selection handler matches.
	 */
	JPanel createIfrsPanel() {
		
		String[] entries = new String[]{IFRS_PROFIT_LOSS_L, IFRS_CASH_FLOW_L, IFRS_FIN_POSITION_L};
		Vector<String> entriesV = setEntries(entries);
		
		return createPanel(ifrsComponents, entriesV);
	}

	/**
	 * Inventory category with a single entry, whose print call takes no dates.
	 */
	JPanel createInventoryPanel() {
		
		String[] entries = new String[]{INVENTORY_LIST_L};
		Vector<String> entriesV = setEntries(entries);
		
		return createPanel(inventoryComponents, entriesV);
	}

	/**
	 * Sales and purchases category. The array order is the order shown in the combo box, with
	 * sales monthly totals first.
	 */
	JPanel createSalesPanel() {
		String[] entries = new String[]
		                              {SALES_PER_MONTH_L,
		                               SALES_PER_QUARTER_L,
		                               SALES_PER_ITEM_L,
		                               SALES_GROSS_PROFIT_L,
		                               SALES_TAX_PER_MONTH_L,
		                               SALES_TAX_PER_QUARTER_L,
		                               PAYMENTS_PER_MONTH_L,
		                               PAYMENTS_PER_QUARTER_L,
		                               PAYMENTS_PER_CUSTOMER_L,
		                               SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L,
		                               AGED_DEBTORS_L,
		                               SALES_PER_CUSTOMER_L,
		                               INVOICES_L,
		                               QUOTES_L,
		                               AGED_RECEIVABLES_L,
		                               AGED_CREDITORS_L, 
		                               EXPENSES_PER_MONTH_L,
		                               EXPENSES_PER_QUARTER_L,
		                               STOCK_PURCHASES_PER_MONTH_L,
		                               STOCK_PURCHASES_PER_QUARTER_L,
		                               EXPENSES_PER_CATEGORY_L,
		                               TAX_ON_BILLS_PURCHASES_L,
		                               EXPENSES_AND_PURCHASE_PAYMENTS_L,
		                               PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L,
		                               SALES_PER_SUPPLIER_L,
		                               AGED_PAYABLES_L};
		 
		Vector<String> entriesV = setEntries(entries);

		return createPanel(salesComponents, entriesV);
	}

	/**
	 * Banking category. Both entries dispatch with Date objects rather than formatted strings.
	 */
	JPanel createBankPanel() {
		
		String[] entries = new String[]
		                              {BANK_REGISTER_L,
		                               UNDEPOSITED_FUNDS_L
		};
		
		Vector<String> entriesV = setEntries(entries);

		return createPanel(bankComponents, entriesV);
	}

	/**
	 * Accounts category; the business activity label is not among its entries.
	 */
	JPanel createAccountPanel() {
		String[] entries = new String[]
		                              {BALNCE_SHEET_STANDARD_L,
		                               BALNCE_SHEET_L,
		                               PROFIT_LOSS_L,
		                               CHART_OF_ACCOUNTS_L,
		                               TRAIL_BALANCE_L,
		                               JOURNALS_L
		};
		
		
		Vector<String> entriesV = setEntries(entries);

		return createPanel(accountComponents, entriesV);
	}

	/**
	 * Adds a blank spacer row and then report, start date and end date rows to fieldPanel,
	 * returning the new combo box. The labels and combo box are locals, while the two date
	 * choosers are stored in the instance fields, overwriting what earlier calls put there.
	 */
	protected JComboBox setupSelectPanel(
		JPanel fieldPanel,
		Vector components) {

		JLabel searchLabel = new JLabel();
		JLabel searchLabel_1 = new JLabel();
		JLabel searchLabel_2 = new JLabel();
		
		// New choosers are made for every call, so each panel has its own pair; sharing one pair
		// would move it between panels.
		searchField_1 = new DateChooserField("yyyy-MM-dd");
		searchField_2 = new DateChooserField("yyyy-MM-dd");
		
		// Each chooser starts at the constructor's dates, so all panels open on the same range.
		searchField_1.setDate(startDate);
		searchField_2.setDate(endDate);
		
		JComboBox searchField = new JComboBox();

		// Order start, end, combo is what the selection handler relies on when reading elements 0,
		// 1 and 2.
		components.add(searchField_1);
		components.add(searchField_2);
		components.add(searchField);

		String reportS = PropNames.getS("bt_report"); 
		String dateStartS = PropNames.getS("bt_date_start"); 
		String dateEndS = PropNames.getS("bt_date_end");
		
		searchLabel.setText(reportS);
		searchLabel.setForeground(Color.white);
		searchLabel_1.setText(dateStartS);
		searchLabel_1.setForeground(Color.white);
		searchLabel_2.setText(dateEndS);
		searchLabel_2.setForeground(Color.white);
		

		// A pair of blank labels forms an empty first row, which adds space above the report
		// selector.
		fieldPanel.add(new JLabel("   "), "label");
		fieldPanel.add(new JLabel("   "), "field");

		fieldPanel.add(searchLabel, "label");
		fieldPanel.add(searchField, "field");

		fieldPanel.add(searchLabel_1, "label");
		// Each date chooser is placed in the centre of a white BorderLayout panel, so it fills the
		// field cell on a white background.
		JPanel dummy = new JPanel(new BorderLayout());
		dummy.setBackground(Color.WHITE);
		dummy.add(searchField_1, BorderLayout.CENTER);
		fieldPanel.add(dummy, "field");

		JPanel dummy2 = new JPanel(new BorderLayout());
		dummy2.setBackground(Color.WHITE);
		dummy2.add(searchField_2, BorderLayout.CENTER);
		fieldPanel.add(searchLabel_2, "label");
		fieldPanel.add(dummy2, "field");

		return searchField;
	}

	/**
	 * Hides the frame without disposing it, so it can be shown again with its current selections.
	 */
	void jButtonClose_actionPerformed(ActionEvent e) {
		this.setVisible(false);
	}

	/**
	 * Reads the chosen report and dates from the IFRS panel's fields, converts the label to its
	 * fixed name, and runs each matching branch. The branches are independent ifs compared with
	 * case-sensitive equals. String dates go to most print methods, Date objects to the
	 * per-customer, aged, bank and supplier reports, and some reports take no dates. A name
	 * matching no branch does nothing.
	 */
	protected void jButtonSelect_actionPerformed(ActionEvent e){
		int index = tabs.getSelectedIndex();
		
		// The fields are always taken from the IFRS panel, the only tab shown.
		searchField_1 = (DateChooserField) ifrsComponents.elementAt(0);
		searchField_2 = (DateChooserField) ifrsComponents.elementAt(1);
		searchField = (JComboBox) ifrsComponents.elementAt(2);
		
		// The combo's text is read through ConfigureAttr.getFieldData and then encoded, so a
		// translated label such as the one loaded for bt_report_journals becomes "Journals" before
		// matching.
		String reportName =
			ConfigureAttr.getFieldData(searchField);
		
		reportName = encodeReportType(reportName);
		
		// Both the string forms and the Date objects of the two choosers are taken, because
		// different print methods expect different types.
		String reportDate =
			ConfigureAttr.getFieldData(searchField_1);
		String reportEndDate =
			ConfigureAttr.getFieldData(searchField_2);
		
		Date reportDateD = searchField_1.getDate();
		Date reportEndDateD = searchField_2.getDate();
		
		// Matched by literal text, which equals the BALNCE_SHEET constant.
		if(reportName.equals("Balance Sheet"))
			((AccountInfoPane) parent).printBalanceSheetReport(
			reportDate,
		reportEndDate);
		
		// The IFRS branches call static AccountingUtils4 methods and never use parent, so they
		// work whatever object was passed as parent.
		if(reportName.equals(IFRS_CASH_FLOW))
			AccountingUtils4.ifrsCashFlowReport(
			reportDate,
		reportEndDate);
		
		if(reportName.equals(IFRS_PROFIT_LOSS))
			AccountingUtils4.ifrsProfitLossReport(
			reportDate,
		reportEndDate);
		
		// The financial position choice calls the preceding-period report with a title from
		// bt_ifrs_financial_position_preceding. The separate preceding-period name below calls the
		// two-argument form without a title.
		if(reportName.equals(IFRS_FIN_POSITION)){
			String titleS = PropNames.getS("bt_ifrs_financial_position_preceding");
			AccountingUtils4.ifrsFinancialPositionPreceding(
					titleS,
				reportDate,
			reportEndDate);
		}
		
		if(reportName.equals(IFRS_FIN_POSITION_PREC))
			AccountingUtils4.ifrsFinancialPositionPreceding(
			reportDate,
		reportEndDate);
		
		if(reportName.equals(IFRS_CHANGES_EQUITY))
			AccountingUtils4.ifrsChangesEquity(
			reportDate,
		reportEndDate);

		// The remaining branches cast parent to AccountInfoPane and call its print methods.
		if(reportName.equals(BALNCE_SHEET_STANDARD))
			((AccountInfoPane) parent).printBalanceSheetStandardReport(
			reportDate,
		reportEndDate);

		if(reportName.equals(PROFIT_LOSS))
			((AccountInfoPane) parent).printProfitLossReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(CHART_OF_ACCOUNTS))
			((AccountInfoPane) parent).printChartOfAccountsReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(TRAIL_BALANCE))
			((AccountInfoPane) parent).printTrailBalanceReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(BUSINESS_ACTIVITY))
			((AccountInfoPane) parent).printBASReport(
				reportDate,
			reportEndDate);

		// Literal names with no constant or label. encodeReportType passes unknown text through
		// unchanged, so these match only when the combo text is exactly this string.
		if(reportName.equals("Income Tax"))
			((AccountInfoPane) parent).printIncomeTaxReport(
				reportDate,
			reportEndDate);

		if(reportName.equals("Sales Tax"))
			((AccountInfoPane) parent).printSalesTaxReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(JOURNALS))
			((AccountInfoPane) parent).printJournals(
				reportDate,
			reportEndDate);

		// Customer and supplier totals take the Date values from the choosers rather than the
		// formatted strings.
		if(reportName.equals(SALES_PER_CUSTOMER))
			((AccountInfoPane) parent).printSalesPerCustomer(
				reportDateD,
			reportEndDateD);
		
		if(reportName.equals(SALES_PER_SUPPLIER))
			((AccountInfoPane) parent).printSalesPerSupplier(
				reportDateD,
			reportEndDateD);

		// Unpaid sales and unpaid purchases print with no date range, so the chosen dates do not
		// affect them.
		if(reportName.equals(AGED_DEBTORS))
			((AccountInfoPane) parent).printAgedDebtors();

		if(reportName.equals(AGED_RECEIVABLES))
			((AccountInfoPane) parent).printAgedReceivablesReport(
			reportDateD,
			reportEndDateD);
		
		if(reportName.equals(AGED_PAYABLES))
			((AccountInfoPane) parent).printAgedPayablesReport(
			reportDateD,
			reportEndDateD);
		
		if(reportName.equals(AGED_CREDITORS))
			((AccountInfoPane) parent).printAgedCreditors();

		if(reportName.equals(INVOICES))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(QUOTES))
			((AccountInfoPane) parent).printQuotesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(SALES_ORDERS))
			((AccountInfoPane) parent).printSalesOrdersReports(
				reportDate,
			reportEndDate);

		// Further literal-named routes. The two payment names both call printPaymentsReport with
		// the string dates.
		if(reportName.equals("Account Payable"))
			((AccountInfoPane) parent).printAccountsPayableReport(
			reportDate,
		reportEndDate);

		if(reportName.equals("Account Payments"))
			((AccountInfoPane) parent).printPaymentsReport(
			reportDate,
		reportEndDate);

		if(reportName.equals("Receivable Aging Report"))
			((AccountInfoPane) parent).printPaymentsReport(
				reportDate,
			reportEndDate);

		// Each sales, payments, tax, expense and stock purchase name from here down to the
		// purchase payments entry calls printInvoicesReport with the same string dates. The chosen
		// name is not passed on, so these selections all produce the same call.
		if(reportName.equals(SALES_PER_MONTH))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(SALES_PER_QUARTER))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(SALES_PER_ITEM))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(SALES_GROSS_PROFIT))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(SALES_TAX_PER_MONTH))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(SALES_TAX_PER_QUARTER))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(PAYMENTS_PER_MONTH))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(PAYMENTS_PER_QUARTER))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(PAYMENTS_PER_CUSTOMER))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(EXPENSES_PER_MONTH))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(EXPENSES_PER_QUARTER))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(STOCK_PURCHASES_PER_MONTH))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(STOCK_PURCHASES_PER_QUARTER))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(EXPENSES_PER_CATEGORY))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(TAX_ON_BILLS_PURCHASES))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(EXPENSES_AND_PURCHASE_PAYMENTS))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		if(reportName.equals(PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING))
			((AccountInfoPane) parent).printInvoicesReport(
				reportDate,
			reportEndDate);

		// Contact and inventory lists print with no arguments.
		if(reportName.equals(CUSTOMERS))
			((AccountInfoPane) parent).printCustomersReport();

		if(reportName.equals(VENDORS))
			((AccountInfoPane) parent).printVendorsReport();
		
		if(reportName.equals(INVENTORY_LIST))
			((AccountInfoPane) parent).printInventoryListReport();

		// Banking reports take the Date values from the choosers.
		if(reportName.equals(BANK_REGISTER))
			((AccountInfoPane) parent).printBankRegister(
				reportDateD,
			reportEndDateD);

		if(reportName.equals(BANK_DEPOSIT_SLIP))
			((AccountInfoPane) parent).printDepositSlip(
				reportDateD,
			reportEndDateD);

		if(reportName.equals(UNDEPOSITED_FUNDS))
			((AccountInfoPane) parent).printUndepositedFunds(
				reportDateD,
			reportEndDateD);
	}

	/**
	 * Sets the shared frame colour on the given panels; it relies on jbInit having set color
	 * first.
	 */
	void setMainColor(
		JPanel selectPanel,
		JPanel fieldPanel,
		JPanel borderPanel,
		JPanel jPanelMain) {
		selectPanel.setBackground(color);
		fieldPanel.setBackground(color);
		borderPanel.setBackground(color);
		jPanelMain.setBackground(color);
	}
}

/**
 * Forwards the Create button's action to the frame's protected handler, so a subclass overriding
 * jButtonSelect_actionPerformed receives every Create click from every panel.
 */
class selectReportFormA_jButtonSelect_actionAdapter implements java.awt.event.ActionListener {
	SelectReportFormA adaptee;

	selectReportFormA_jButtonSelect_actionAdapter(SelectReportFormA adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonSelect_actionPerformed(e);
	}
}

/**
 * Forwards the Close button's action to the frame, which hides it.
 */
class selectReportFormA_jButtonClose_actionAdapter implements java.awt.event.ActionListener {
	SelectReportFormA adaptee;

	selectReportFormA_jButtonClose_actionAdapter(SelectReportFormA adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonClose_actionPerformed(e);
	}
}
