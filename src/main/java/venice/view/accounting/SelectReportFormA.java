/*
 * Builds a Swing internal frame where the user picks an accounting report and runs it. Each
 * left-side tab holds a combo box of report captions and a start and end date field. Captions are
 * loaded at construction into mutable static fields. encodeReportType turns the chosen caption
 * back into a fixed English key, and decodeReportType goes the other way. Each tab's three input
 * components sit in a per-tab Vector in a fixed order, and the Create handler picks the Vector by
 * selected tab index, so tab order in jbInit and the switch in jButtonSelect_actionPerformed must
 * stay in step. The handler then calls print methods on the parent, cast to AccountInfoPane, or
 * static AccountingUtils4 methods, passing dates as text or as Date objects.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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

/**
 * Holds one JTabbedPane whose tabs jbInit builds once; apart from construction, its behaviour is
 * the static caption mapping and the Create and Close buttons wired through the two adapter
 * classes at the end.
 */
public class SelectReportFormA extends JInternalFrame {
	
    //REPORTS
	public static final String BALNCE_SHEET_STANDARD = "Balance Sheet Standard";
    /**
     * Fixed report keys: these texts never change at run time. jButtonSelect_actionPerformed
     * compares against them with case-sensitive equals after encodeReportType has turned a shown
     * caption back into one of them.
     */
    public static final String BALNCE_SHEET = "Balance Sheet";
    public static final String PROFIT_LOSS = "Profit Loss";
    public static final String CHART_OF_ACCOUNTS = "Chart of Accounts";
    public static final String TRAIL_BALANCE = "Trail Balance";
    public static final String BUSINESS_ACTIVITY = "Business Activity";
    public static final String JOURNALS = "Journals";

    /**
     * Names and texts differ here (AGED_DEBTORS holds "Sales Unpaid"); only the text takes part in
     * matching, so search by constant name when tracing where a report is handled.
     */
    public static final String AGED_DEBTORS = "Sales Unpaid";
    public static final String AGED_RECEIVABLES = "Aged Receivables";
    public static final String AGED_CREDITORS = "Purchases Unpaid";
    public static final String AGED_PAYABLES = "Aged Payable";
    public static final String INVOICES = "Invoices";

    public static final String QUOTES = "Quotes";
    public static final String SALES_ORDERS = "Sales Orders";
    public static final String INVENTORY_LIST = "Inventory List";
    public static final String CUSTOMERS = "Customers";
    public static final String VENDORS = "Vendors";

    public static final String IFRS_PROFIT_LOSS = "Statement of Comprehensive Income";
    public static final String IFRS_CASH_FLOW = "Statement of Cash Flow";
    public static final String IFRS_FIN_POSITION = "Financial Position";
    public static final String IFRS_FIN_POSITION_PREC = "Financial Position: Preceding";
    public static final String IFRS_CHANGES_EQUITY = "Statement of Changes in Equity";

    public static final String BANK_REGISTER = "Bank Register";
    public static final String BANK_DEPOSIT_SLIP = "Bank Deposit Slip";
    public static final String UNDEPOSITED_FUNDS = "Undeposited Funds";

    public static final String SALES_PER_CUSTOMER = "Sales per Customer";
    public static final String SALES_PER_SUPPLIER = "Purchases per Supplier";
    /**
     * These two keys have no _L caption, so the Australia tab shows this raw text and
     * encodeReportType returns it unchanged, which is how the handler still reaches AUSTRALIA_BUS
     * and AUSTRALIA_TAX_ANNUAL.
     */
    public static final String AUSTRALIA_BUS = "Business activity statement";
    public static final String AUSTRALIA_TAX_ANNUAL = "Company tax return";

    //------SALES
    public static final String SALES_PER_MONTH = "Sales per month";
    public static final String SALES_PER_QUARTER = "Sales per quarter";

    /**
     * Each ACCRUAL key is routed in the handler to the same report method as its plain key, but
     * with the boolean argument true and an invoiced, current-year title; each CASH key goes to
     * the matching ...Paid method where one exists.
     */
    public static final String SALES_PER_MONTH_ACCRUAL = "Sales per month: Invoices";
    public static final String SALES_PER_QUARTER_ACCRUAL = "Sales per quarter: Invoices";
    public static final String SALES_PER_MONTH_CASH = "Sales per month: Paid";
    public static final String SALES_PER_QUARTER_CASH = "Sales per quarter: Paid";

    public static final String SALES_PER_ITEM = "Sales per item";
    public static final String PURCHASES_PER_ITEM = "Purchases per item";
    
    /**
     * SALES_PER_ITEM_CASH has its own branch in the handler, calling salesPrerItemReport rather
     * than the salesPrerItemReport2 used for the plain key.
     */
    public static final String SALES_PER_ITEM_ACCRUAL = "Sales per item: Invoiced";
    public static final String SALES_PER_ITEM_CASH = "Sales per item: Paid";
    
    public static final String SALES_GROSS_PROFIT = "Gross profit";
    
    /**
     * SALES_GROSS_PROFIT_CASH is sent by the handler to grpssProfitReportCash with the text dates.
     */
    public static final String SALES_GROSS_PROFIT_ACCRUAL = "Sales: Gross profit: Invoiced";
    public static final String SALES_GROSS_PROFIT_CASH = "Sales: Gross profit: Paid";
    
    public static final String SALES_TAX_PER_MONTH = "Sales tax per month";
    public static final String SALES_TAX_PER_QUARTER = "Sales tax per quarter";
    
    public static final String SALES_TAX_PER_MONTH_ACCRUAL = "Invoiced sales tax per month";
    public static final String SALES_TAX_PER_QUARTER_ACCRUAL = "Invoiced sales tax per quarter";
    public static final String SALES_TAX_PER_MONTH_CASH = "Paid sales tax per month";
    public static final String SALES_TAX_PER_QUARTER_CASH = "Paid sales tax per quarter";
    
    public static final String PAYMENTS_PER_MONTH = "Payments per month";
    public static final String PAYMENTS_PER_QUARTER = "Payments per quarter";
    public static final String PAYMENTS_PER_CUSTOMER = "Payments per customer";
    public static final String SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING = "Sales payments expected and outstanding";

    //----ACCRUAL
    public static final String EXPENSES_PER_MONTH = "Expenses per month";
    public static final String EXPENSES_PER_QUARTER = "Expenses per quarter";
    
    public static final String EXPENSES_PER_MONTH_ACCRUAL = "Expenses per month: Invoiced";
    public static final String EXPENSES_PER_QUARTER_ACCRUAL = "Expenses per quarter: Invoiced";
    public static final String EXPENSES_PER_MONTH_CASH = "Expenses per month: Paid";
    public static final String EXPENSES_PER_QUARTER_CASH = "Expenses per quarter: Paid";
    
    public static final String STOCK_PURCHASES_PER_MONTH = "Stock purchases per month";
    public static final String STOCK_PURCHASES_PER_QUARTER = "Stock purchases per quarter";
    
    public static final String STOCK_PURCHASES_PER_MONTH_ACCRUAL = "Stock purchases per month: Invoiced";
    public static final String STOCK_PURCHASES_PER_QUARTER_ACCRUAL = "Stock purchases per quarter: Invoiced";
    public static final String STOCK_PURCHASES_PER_MONTH_CASH = "Stock purchases per month: Paid";
    public static final String STOCK_PURCHASES_PER_QUARTER_CASH = "Stock purchases per quarter: Paid";
    
    public static final String EXPENSES_PER_CATEGORY = "Expenses per category";
    
    public static final String EXPENSES_PER_CATEGORY_ACCRUAL = "Expenses per category: Invoiced";
    public static final String EXPENSES_PER_CATEGORY_CASH = "Expenses per category: Paid";
    
    public static final String TAX_ON_BILLS_PURCHASES = "Tax on bills and purchases";
    
    public static final String TAX_ON_BILLS_PURCHASES_ACCRUAL = "Tax on invoiced bills and purchases: Invoiced";
    public static final String TAX_ON_BILLS_PURCHASES_CASH = "Tax on paid bills and purchases: Paid";
    
    public static final String EXPENSES_AND_PURCHASE_PAYMENTS = "Expenses and purchase payments";
    public static final String PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING = "Purchase payments expected and outstanding";

    //Translatable captions
    public static String BALNCE_SHEET_STANDARD_L = "Balance Sheet Standard";
    /**
     * Shown captions start as English defaults and are reassigned from PropNames by
     * setReportTypeCaptions, so they are shared, mutable state for every instance. The combo boxes
     * are filled from them, and encodeReportType and decodeReportType read their current values,
     * so a caption reloaded after a form was built may no longer match that form's combo items.
     */
    public static String BALNCE_SHEET_L = "Balance Sheet";
    public static String PROFIT_LOSS_L = "Profit Loss";
    public static String CHART_OF_ACCOUNTS_L = "Chart of Accounts";
    public static String TRAIL_BALANCE_L = "Trail Balance";
    public static String BUSINESS_ACTIVITY_L = "Business Activity";
    public static String JOURNALS_L = "Journals";
    public static String IFRS_PROFIT_LOSS_L = "Statement of Comprehensive Income";
    public static String IFRS_CASH_FLOW_L = "Statement of Cash Flow";
    public static String IFRS_FIN_POSITION_L = "Financial Position";
    public static String IFRS_FIN_POSITION_PREC_L = "Financial Position: Preceding";
    public static String IFRS_CHANGES_EQUITY_L = "Statement of Changes in Equity";

    public static String AGED_DEBTORS_L = "Sales Unpaid";
    public static String AGED_RECEIVABLES_L = "Aged Receivables";
    public static String AGED_CREDITORS_L = "Purchases Unpaid";
    public static String AGED_PAYABLES_L = "Aged Payable";
    public static String INVOICES_L = "Invoices";

    public static String QUOTES_L = "Quotes";
    public static String SALES_ORDERS_L = "Sales Orders";
    public static String INVENTORY_LIST_L = "Inventory List";
    public static String CUSTOMERS_L = "Customers";
    public static String VENDORS_L = "Vendors";
    //BANKING
    public static String BANK_REGISTER_L = "Bank Register";
    public static String BANK_DEPOSIT_SLIP_L = "Bank Deposit Slip";
    public static String UNDEPOSITED_FUNDS_L = "Undeposited Funds";
    //SALES
    public static String SALES_PER_CUSTOMER_L = "Sales per Customer";
    public static String SALES_PER_SUPPLIER_L = "Purchases per Supplier";
    //------SALES
    public static String SALES_PER_MONTH_L = "Sales per month";
    public static String SALES_PER_QUARTER_L = "Sales per quarter";
    
    
    
    public static String SALES_PER_ITEM_L = "Sales per item";
    public static String PURCHASES_PER_ITEM_L="Purchases per item";


    public static String SALES_GROSS_PROFIT_L = "Gross profit";
    
    public static String SALES_TAX_PER_MONTH_L = "Sales tax per month";
    public static String SALES_TAX_PER_QUARTER_L = "Sales tax per quarter";

    public static String PAYMENTS_PER_MONTH_L = "Payments per month";
    public static String PAYMENTS_PER_QUARTER_L = "Payments per quarter";
    public static String PAYMENTS_PER_CUSTOMER_L = "Payments per customer";
    public static String SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L = "Sales payments expected and outstanding";

    //----ACCRUAL
    public static String EXPENSES_PER_MONTH_L = "Expenses per month";
    public static String EXPENSES_PER_QUARTER_L = "Expenses per quarter";
    
    public static String STOCK_PURCHASES_PER_MONTH_L = "Stock purchases per month";
    public static String STOCK_PURCHASES_PER_QUARTER_L = "Stock purchases per quarter";
    
    
    public static String EXPENSES_PER_CATEGORY_L = "Expenses per category";
    
    public static String TAX_ON_BILLS_PURCHASES_L = "Tax on bills and purchases";
    
    public static String EXPENSES_AND_PURCHASE_PAYMENTS_L = "Expenses and purchase payments";
    public static String PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L = "Purchase payments expected and outstanding";

    /**
     * These cash and accrual captions are not loaded from keys of their own; setReportTypeCaptions
     * composes each from a base caption, a ": " separator and the bt_cash or bt_accrual text.
     */
    public static String SALES_PER_MONTH_CASH_L = "Sales per month: Paid";
    public static String SALES_PER_QUARTER_CASH_L = "Sales per quarter: Paid";
    
    public static String SALES_TAX_PER_MONTH_CASH_L = "Paid sales tax per month";
    public static String SALES_TAX_PER_QUARTER_CASH_L = "Paid sales tax per quarter";
    
    public static String EXPENSES_PER_MONTH_CASH_L = "Expenses per month: Paid";
    public static String EXPENSES_PER_QUARTER_CASH_L = "Expenses per quarter: Paid";
    
    public static String STOCK_PURCHASES_PER_MONTH_CASH_L = "Stock purchases per month: Paid";
    public static String STOCK_PURCHASES_PER_QUARTER_CASH_L = "Stock purchases per quarter: Paid";
    
    public static String EXPENSES_PER_CATEGORY_CASH_L = "Expenses per category: Paid";
    
    public static String TAX_ON_BILLS_PURCHASES_CASH_L = "Tax on paid bills and purchases: Paid";
    

    
    public static String SALES_PER_MONTH_ACCRUAL_L = "Sales per month: Invoices";
    public static String SALES_PER_QUARTER_ACCRUAL_L = "Sales per quarter: Invoices";
    
    public static String SALES_TAX_PER_MONTH_ACCRUAL_L = "Invoiced sales tax per month";
    public static String SALES_TAX_PER_QUARTER_ACCRUAL_L = "Invoiced sales tax per quarter";
    
    public static String EXPENSES_PER_MONTH_ACCRUAL_L = "Expenses per month: Invoiced";
    public static String EXPENSES_PER_QUARTER_ACCRUAL_L = "Expenses per quarter: Invoiced";
    
    public static String STOCK_PURCHASES_PER_MONTH_ACCRUAL_L = "Stock purchases per month: Invoiced";
    public static String STOCK_PURCHASES_PER_QUARTER_ACCRUAL_L = "Stock purchases per quarter: Invoiced";
    
    public static String EXPENSES_PER_CATEGORY_ACCRUAL_L = "Expenses per category: Invoiced";
    
    public static String TAX_ON_BILLS_PURCHASES_ACCRUAL_L = "Tax on invoiced bills and purchases: Invoiced";
    
    
    
    

    
    
    /**
     * One Vector per tab; setupSelectPanel appends that tab's start date field, end date field and
     * report combo, in that order, and the Create handler reads them back at indexes 0, 1 and 2.
     * jbInit builds each panel once, so each Vector holds three items, or none for the Australia
     * tab when that tab is not built. Building a panel twice would append three more, and the
     * handler would still read the first three.
     */
    Vector accountComponents = new Vector();
    Vector bankComponents = new Vector();
    Vector salesComponents = new Vector();
    Vector cashComponents = new Vector();
    Vector accrualComponents = new Vector();
    Vector purchaseComponents = new Vector();
    Vector inventoryComponents = new Vector();
    Vector contactComponents = new Vector();
    Vector ifrsComponents = new Vector();
    Vector australiaComponents = new Vector();
    /**
     * Separate from the local jPanelMain that createPanel builds and returns for each tab.
     */
    protected JPanel jPanelMain = new JPanel();

    /**
     * Background for the tab strip, every panel and the content pane; jbInit must set it before
     * building any panel, because createPanel and setMainColor read it.
     */
    Color color;
    protected JPanel jPanelClose;
    protected JPanel jPanelSelect;
    JTabbedPane tabs;
    /**
     * These three fields are what the handler reads from. At construction they are standalone
     * instances; jButtonSelect_actionPerformed replaces them with the selected tab's components
     * before reading.
     */
    protected DateChooserField searchField_1 = new DateChooserField("yyyy-MM-dd");
    protected DateChooserField searchField_2 = new DateChooserField("yyyy-MM-dd");
    protected JComboBox searchField = new JComboBox();
    protected JLabel searchLabel = new JLabel();
    protected JLabel searchLabel_1 = new JLabel();
    protected JLabel searchLabel_2 = new JLabel();
    /**
     * Typed as Object, but each handler branch that calls a print method casts it to
     * AccountInfoPane, so for those reports it must be one or the cast throws ClassCastException.
     */
    protected Object parent;
    /**
     * Caption given to the constructor; createPanel uses it as the text of a label it creates for
     * each tab.
     */
    protected String str;
    /**
     * Only set by the three-argument constructor, and only after jbInit has run, so it is null
     * while the tabs are built.
     */
    protected TheList list = null;

    /**
     * Stores caption and parent, reloads the shared translated captions, then builds the tabs. The
     * captions must be loaded first, because jbInit fills every combo box from the _L fields.
     */
    public SelectReportFormA(String caption, Object parent) {
        // JInternalFrame(title, resizable, closable, maximizable): empty title, not resizable, not
        // closable, maximizable. jbInit later turns resizing on, and the Close button hides the
        // frame instead.
        super("", false, false, true);
        this.str = caption;
        this.parent = parent;
        setReportTypeCaptions();
        // An Exception from jbInit is printed and swallowed, so construction carries on, possibly
        // with only some tabs added.
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delegates to the two-argument constructor, so the list is stored only after every tab
     * exists.
     */
    public SelectReportFormA(String caption, Object parent, TheList list) {
        this(caption, parent);
        this.list = list;
    }

    /**
     * Appends panel as a new tab and replaces its title with a JLabel, so the tab can carry its
     * own icon, colour and fixed size. The tab is first added with a null title. setTabComponentAt
     * then places the label on the last index, which is the new tab because addTab appends.
     */
    protected void addPanel(JComponent panel, ImageIcon icon, String name, Color color) {
        String prefix = " ";
        String suffix = " ";

        tabs.addTab(null, panel);
        {
            // One trailing space is added to the text shown on the tab.
            name = name + suffix;
            JLabel labTab = new JLabel(name);
            // Preferred and minimum size are both pinned to 170 by 28 pixels, so every tab label
            // has the same width in the left-hand strip.
            labTab.setPreferredSize(new Dimension(170, 28));
            labTab.setMinimumSize(new Dimension(170, 28));
            // A null colour or icon leaves the JLabel's default in place rather than clearing it.
            if (color != null)  labTab.setForeground(color);
            if (icon != null)  labTab.setIcon(icon);
            // For example, with four tabs already present, getTabCount returns 5 after addTab, so
            // the label goes on index 4, the tab just added.
            int i = tabs.getTabCount();
            tabs.setTabComponentAt(i - 1, labTab);
        }
    }

    /**
     * Uses gray text for the tab label.
     */
    protected void addPanel(JComponent panel, ImageIcon icon, String name) {
        addPanel(panel, icon, name, java.awt.Color.GRAY);
    }

    protected void addPanel(JComponent panel, String name) {
        // Loads archive.png at 25 by 25 pixels through Utils.getImage for each tab added this way,
        // then delegates with gray text.
        ImageIcon icon = new ImageIcon(Utils.getImage("archive.png", this, 25, 25));
        addPanel(panel, icon, name);
    }

    // Loads the translated captions of the report types.
    public static void setReportTypeCaptions(){
        //ACCOUNT
        BALNCE_SHEET_STANDARD_L = PropNames.getS("bt_report_balance_sheet_standand");
        // Each caption comes from PropNames.getS with a fixed key. The keys are spelled as they
        // stand in the property data, so copy them exactly when adding a report.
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
        //BANKING
        BANK_REGISTER_L = PropNames.getS("bt_report_bamk_register");
        BANK_DEPOSIT_SLIP_L = PropNames.getS("bt_report_bank_depost");
        UNDEPOSITED_FUNDS_L = PropNames.getS("bt_report_undeposited_funds");
       
        SALES_PER_CUSTOMER_L = PropNames.getS("bt_report_sales_per_customer");
        SALES_PER_SUPPLIER_L = PropNames.getS("bt_report_purchases_per_supplier");
        //----REVENUE--------
        //------SALES
        SALES_PER_MONTH_L = PropNames.getS("bt_sales_per_month");
        SALES_PER_QUARTER_L = PropNames.getS("bt_sales_per_quarter");
        SALES_PER_ITEM_L = PropNames.getS("bt_sales_per_item");
        PURCHASES_PER_ITEM_L=PropNames.getS("bt_purchases_per_item");

        SALES_GROSS_PROFIT_L = PropNames.getS("bt_sales_gross_profit");
        
        SALES_TAX_PER_MONTH_L = PropNames.getS("bt_tax_per_month");
        SALES_TAX_PER_QUARTER_L = PropNames.getS("bt_tax_per_quarter");

        PAYMENTS_PER_MONTH_L = PropNames.getS("bt_payments_per_month");
        PAYMENTS_PER_QUARTER_L = PropNames.getS("bt_payments_per_quarter");
        PAYMENTS_PER_CUSTOMER_L = PropNames.getS("bt_payments_per_customer");
        SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L = PropNames.getS("bt_sales_expected_and_outstanding");

        //----ACCRUAL

        EXPENSES_PER_MONTH_L = PropNames.getS("bt_expenses_per_month");
        EXPENSES_PER_QUARTER_L = PropNames.getS("bt_expenses_per_quarter");
        STOCK_PURCHASES_PER_MONTH_L = PropNames.getS("bt_purchases_per_month");
        STOCK_PURCHASES_PER_QUARTER_L = PropNames.getS("bt_purchases_per_quarter");
        EXPENSES_PER_CATEGORY_L = PropNames.getS("bt_expenses_per_category");
        TAX_ON_BILLS_PURCHASES_L = PropNames.getS("bt_tax_on_bills_purchases");
        
        EXPENSES_AND_PURCHASE_PAYMENTS_L = PropNames.getS("bt_expenses_purchase_payments");
        PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L = PropNames.getS("bt_expenses_purchase_payments_expected_outstanding");
        
        // Composed captions: for example, if bt_sales_per_month gives "Sales per month" and
        // bt_cash gives "Paid", this becomes "Sales per month: Paid". encodeReportType matches
        // only if the combo still shows exactly this composed text, ignoring case.
        SALES_PER_MONTH_CASH_L = PropNames.getS("bt_sales_per_month")+": "+PropNames.getS("bt_cash");
        SALES_PER_QUARTER_CASH_L = PropNames.getS("bt_sales_per_quarter")+": "+PropNames.getS("bt_cash");
        
        SALES_TAX_PER_MONTH_CASH_L = PropNames.getS("bt_tax_per_month")+": "+PropNames.getS("bt_cash");
        SALES_TAX_PER_QUARTER_CASH_L = PropNames.getS("bt_tax_per_quarter")+": "+PropNames.getS("bt_cash");
        
        EXPENSES_PER_MONTH_CASH_L = PropNames.getS("bt_expenses_per_month")+": "+PropNames.getS("bt_cash");
        EXPENSES_PER_QUARTER_CASH_L = PropNames.getS("bt_expenses_per_quarter")+": "+PropNames.getS("bt_cash");
        
        STOCK_PURCHASES_PER_MONTH_CASH_L = PropNames.getS("bt_purchases_per_month")+": "+PropNames.getS("bt_cash");
        STOCK_PURCHASES_PER_QUARTER_CASH_L = PropNames.getS("bt_purchases_per_quarter")+": "+PropNames.getS("bt_cash");
        
        EXPENSES_PER_CATEGORY_CASH_L = PropNames.getS("bt_expenses_per_category")+": "+PropNames.getS("bt_cash");
        TAX_ON_BILLS_PURCHASES_CASH_L = PropNames.getS("bt_tax_on_bills_purchases")+": "+PropNames.getS("bt_cash");
        
        // Accrual captions reuse the cash ones' base keys with bt_accrual as suffix, so a cash and
        // an accrual caption differ only after the ": ".
        SALES_PER_MONTH_ACCRUAL_L = PropNames.getS("bt_sales_per_month")+": "+PropNames.getS("bt_accrual");
        SALES_PER_QUARTER_ACCRUAL_L = PropNames.getS("bt_sales_per_quarter")+": "+PropNames.getS("bt_accrual");
        
        SALES_TAX_PER_MONTH_ACCRUAL_L = PropNames.getS("bt_tax_per_month")+": "+PropNames.getS("bt_accrual");
        SALES_TAX_PER_QUARTER_ACCRUAL_L = PropNames.getS("bt_tax_per_quarter")+": "+PropNames.getS("bt_accrual");
        
        EXPENSES_PER_MONTH_ACCRUAL_L = PropNames.getS("bt_expenses_per_month")+": "+PropNames.getS("bt_accrual");
        EXPENSES_PER_QUARTER_ACCRUAL_L = PropNames.getS("bt_expenses_per_quarter")+": "+PropNames.getS("bt_accrual");
        
        STOCK_PURCHASES_PER_MONTH_ACCRUAL_L = PropNames.getS("bt_purchases_per_month")+": "+PropNames.getS("bt_accrual");
        STOCK_PURCHASES_PER_QUARTER_ACCRUAL_L = PropNames.getS("bt_purchases_per_quarter")+": "+PropNames.getS("bt_accrual");
        
        EXPENSES_PER_CATEGORY_ACCRUAL_L = PropNames.getS("bt_expenses_per_category")+": "+PropNames.getS("bt_accrual");
        TAX_ON_BILLS_PURCHASES_ACCRUAL_L = PropNames.getS("bt_tax_on_bills_purchases")+": "+PropNames.getS("bt_accrual");
                
        // The IFRS captions are plain keys, loaded last and not composed from the cash or accrual
        // pieces.
        IFRS_PROFIT_LOSS_L = PropNames.getS("bt_ifrs_profit_loss");
        IFRS_CASH_FLOW_L = PropNames.getS("bt_ifrs_cash_flow");
        IFRS_FIN_POSITION_L = PropNames.getS("bt_ifrs_financial_position");
        IFRS_FIN_POSITION_PREC_L = PropNames.getS("bt_ifrs_financial_position_preceding");
        IFRS_CHANGES_EQUITY_L = PropNames.getS("bt_ifrs_changes_equity");
       
    }

    /**
     * Turns a caption shown in a combo box back into its fixed English key. It compares the
     * caption, ignoring case, against the current value of each _L field in turn and returns the
     * key of the first match. Order matters: if two captions were equal ignoring case, the earlier
     * check wins and the later report could not be reached from its caption.
     */
    public static String encodeReportType(String in) {
        // Null gives an empty string, which matches no key in the handler, so nothing runs.
        if(in==null) return "";
        // The captions are static, so this reflects the last call to setReportTypeCaptions; before
        // any call it compares against the English defaults.
        if (in.equalsIgnoreCase(BALNCE_SHEET_STANDARD_L))return BALNCE_SHEET_STANDARD;
        if (in.equalsIgnoreCase(BALNCE_SHEET_L))return BALNCE_SHEET;
        if (in.equalsIgnoreCase(PROFIT_LOSS_L))return PROFIT_LOSS;
        if (in.equalsIgnoreCase(CHART_OF_ACCOUNTS_L))return CHART_OF_ACCOUNTS;
        if (in.equalsIgnoreCase(TRAIL_BALANCE_L))return TRAIL_BALANCE;
        if (in.equalsIgnoreCase(BUSINESS_ACTIVITY_L))return BUSINESS_ACTIVITY;
        if (in.equalsIgnoreCase(JOURNALS_L))return JOURNALS;


        if (in.equalsIgnoreCase(AGED_DEBTORS_L))return AGED_DEBTORS;
        if (in.equalsIgnoreCase(AGED_RECEIVABLES_L))return AGED_RECEIVABLES;
        if (in.equalsIgnoreCase(AGED_CREDITORS_L))return AGED_CREDITORS;
        if (in.equalsIgnoreCase(AGED_PAYABLES_L))return AGED_PAYABLES;
        if (in.equalsIgnoreCase(INVOICES_L))return INVOICES;
        if (in.equalsIgnoreCase(QUOTES_L))return QUOTES;
        if (in.equalsIgnoreCase(SALES_ORDERS_L))return SALES_ORDERS;
        if (in.equalsIgnoreCase(INVENTORY_LIST_L))return INVENTORY_LIST;
        if (in.equalsIgnoreCase(CUSTOMERS_L))return CUSTOMERS;
        if (in.equalsIgnoreCase(VENDORS_L))return VENDORS;
        //BANKING
        if (in.equalsIgnoreCase(BANK_REGISTER_L))return BANK_REGISTER;
        if (in.equalsIgnoreCase(BANK_DEPOSIT_SLIP_L))return BANK_DEPOSIT_SLIP;
        if (in.equalsIgnoreCase(UNDEPOSITED_FUNDS_L))return UNDEPOSITED_FUNDS;
        //SALES
        
        if (in.equalsIgnoreCase(SALES_PER_CUSTOMER_L))return SALES_PER_CUSTOMER;
        if (in.equalsIgnoreCase(SALES_PER_SUPPLIER_L))return SALES_PER_SUPPLIER;
        //------SALES
        if (in.equalsIgnoreCase(SALES_PER_MONTH_L)){
           return SALES_PER_MONTH;
        }
        if (in.equalsIgnoreCase(SALES_PER_QUARTER_L)){
            return SALES_PER_QUARTER;
         }
        if (in.equalsIgnoreCase(SALES_PER_ITEM_L)){
            return SALES_PER_ITEM;
         }
        if (in.equalsIgnoreCase(PURCHASES_PER_ITEM_L)){
            return PURCHASES_PER_ITEM;
         }

        if (in.equalsIgnoreCase(SALES_GROSS_PROFIT_L)){
            return SALES_GROSS_PROFIT;
         }

        if (in.equalsIgnoreCase(SALES_TAX_PER_MONTH_L)){
            return SALES_TAX_PER_MONTH;
         }
        if (in.equalsIgnoreCase(SALES_TAX_PER_QUARTER_L)){
            return SALES_TAX_PER_QUARTER;
         }


        if (in.equalsIgnoreCase(PAYMENTS_PER_MONTH_L)){
            return PAYMENTS_PER_MONTH;
         }
        if (in.equalsIgnoreCase(PAYMENTS_PER_QUARTER_L)){
            return  PAYMENTS_PER_QUARTER;
         }

        if (in.equalsIgnoreCase(PAYMENTS_PER_CUSTOMER_L)){
           return PAYMENTS_PER_CUSTOMER;
         }


        if (in.equalsIgnoreCase(SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L)){
            return SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING;
         }

        //---ACCRUAL
        if (in.equalsIgnoreCase(EXPENSES_PER_MONTH_L)){
            return EXPENSES_PER_MONTH;
         }
         if (in.equalsIgnoreCase(EXPENSES_PER_QUARTER_L)){
            return EXPENSES_PER_QUARTER;
         }

         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_MONTH_L)){
             return STOCK_PURCHASES_PER_MONTH;
          }
          if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_QUARTER_L)){
             return STOCK_PURCHASES_PER_QUARTER;
          }
         if (in.equalsIgnoreCase(EXPENSES_PER_CATEGORY_L)){
             return EXPENSES_PER_CATEGORY;
          }
         if (in.equalsIgnoreCase(TAX_ON_BILLS_PURCHASES_L)){
             return TAX_ON_BILLS_PURCHASES;
          }

         if (in.equalsIgnoreCase(EXPENSES_AND_PURCHASE_PAYMENTS_L)){
             return EXPENSES_AND_PURCHASE_PAYMENTS;
          }
         if (in.equalsIgnoreCase(PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L)){
             return PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING;
          }

        //------IFRS

         if (in.equalsIgnoreCase(IFRS_PROFIT_LOSS_L)){
            return IFRS_PROFIT_LOSS;
         }
         if (in.equalsIgnoreCase(IFRS_CASH_FLOW_L)){
            return  IFRS_CASH_FLOW;
         }
         if (in.equalsIgnoreCase(IFRS_FIN_POSITION_L)){
           return IFRS_FIN_POSITION;
         }
         if (in.equalsIgnoreCase(IFRS_FIN_POSITION_PREC_L)){
            return IFRS_FIN_POSITION_PREC;
         }
         if (in.equalsIgnoreCase(IFRS_CHANGES_EQUITY_L)){
            return IFRS_CHANGES_EQUITY;
         }

         //----CASH
         if (in.equalsIgnoreCase(SALES_PER_MONTH_CASH_L)){
            return SALES_PER_MONTH_CASH;
         }
         if (in.equalsIgnoreCase(SALES_PER_QUARTER_CASH_L)){
            return  SALES_PER_QUARTER_CASH;
         }
         
         if (in.equalsIgnoreCase(SALES_TAX_PER_MONTH_CASH_L)){
            return SALES_TAX_PER_MONTH_CASH;
         }
         if (in.equalsIgnoreCase(SALES_TAX_PER_QUARTER_CASH_L)){
            return  SALES_TAX_PER_QUARTER_CASH;
         }
         
         if (in.equalsIgnoreCase(EXPENSES_PER_MONTH_CASH_L)){
            return EXPENSES_PER_MONTH_CASH;
         }
         if (in.equalsIgnoreCase(EXPENSES_PER_QUARTER_CASH_L)){
            return  EXPENSES_PER_QUARTER_CASH;
         }
         
         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_MONTH_CASH_L)){
            return STOCK_PURCHASES_PER_MONTH_CASH;
         }
         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_QUARTER_CASH_L)){
            return  STOCK_PURCHASES_PER_QUARTER_CASH;
         }
         
         if (in.equalsIgnoreCase(EXPENSES_PER_CATEGORY_CASH_L)){
            return EXPENSES_PER_CATEGORY_CASH;
         }
         if (in.equalsIgnoreCase(TAX_ON_BILLS_PURCHASES_CASH_L)){
            return  TAX_ON_BILLS_PURCHASES_CASH;
         }
        //-----ACCRUAL
         if (in.equalsIgnoreCase(SALES_PER_MONTH_ACCRUAL_L)){
            return SALES_PER_MONTH_ACCRUAL;
         }
         if (in.equalsIgnoreCase(SALES_PER_QUARTER_ACCRUAL_L)){
            return SALES_PER_QUARTER_ACCRUAL;
         }
         
         if (in.equalsIgnoreCase(SALES_TAX_PER_MONTH_ACCRUAL_L)){
            return SALES_TAX_PER_MONTH_ACCRUAL;
         }
         if (in.equalsIgnoreCase(SALES_TAX_PER_QUARTER_ACCRUAL_L)){
            return  SALES_TAX_PER_QUARTER_ACCRUAL;
         }
         
         if (in.equalsIgnoreCase(EXPENSES_PER_MONTH_ACCRUAL_L)){
            return EXPENSES_PER_MONTH_ACCRUAL;
         }
         if (in.equalsIgnoreCase(EXPENSES_PER_QUARTER_ACCRUAL_L)){
            return  EXPENSES_PER_QUARTER_ACCRUAL;
         }
         
         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_MONTH_ACCRUAL_L)){
            return STOCK_PURCHASES_PER_MONTH_ACCRUAL;
         }
         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_QUARTER_ACCRUAL_L)){
            return  STOCK_PURCHASES_PER_QUARTER_ACCRUAL;
         }
         
         if (in.equalsIgnoreCase(EXPENSES_PER_CATEGORY_ACCRUAL_L)){
            return EXPENSES_PER_CATEGORY_ACCRUAL;
         }
         if (in.equalsIgnoreCase(TAX_ON_BILLS_PURCHASES_ACCRUAL_L)){
            return  TAX_ON_BILLS_PURCHASES_ACCRUAL;
         }
        // Text that matches no caption is returned unchanged. The Australia entries rely on this,
        // and any other unmatched entry fails every comparison in the handler.
        return in;
    
    }
 
   
    /**
     * Reverse of encodeReportType: maps a fixed key, compared ignoring case, to its current shown
     * caption, with the same first-match order and the same fallback of returning the input
     * unchanged.
     */
    public static String decodeReportType(String in) {
        // Null maps to an empty string here as well.
        if(in==null) return "";
        if (in.equalsIgnoreCase(BALNCE_SHEET_STANDARD))return BALNCE_SHEET_STANDARD_L;
        if (in.equalsIgnoreCase(BALNCE_SHEET))return BALNCE_SHEET_L;
        if (in.equalsIgnoreCase(PROFIT_LOSS))return PROFIT_LOSS_L;
        if (in.equalsIgnoreCase(CHART_OF_ACCOUNTS))return CHART_OF_ACCOUNTS_L;
        if (in.equalsIgnoreCase(TRAIL_BALANCE))return TRAIL_BALANCE_L;
        if (in.equalsIgnoreCase(BUSINESS_ACTIVITY))return BUSINESS_ACTIVITY_L;
        if (in.equalsIgnoreCase(JOURNALS))return JOURNALS_L;


        if (in.equalsIgnoreCase(AGED_DEBTORS))return AGED_DEBTORS_L;
        if (in.equalsIgnoreCase(AGED_RECEIVABLES))return AGED_RECEIVABLES_L;
        if (in.equalsIgnoreCase(AGED_CREDITORS))return AGED_CREDITORS_L;
        if (in.equalsIgnoreCase(AGED_PAYABLES))return AGED_PAYABLES_L;
        if (in.equalsIgnoreCase(INVOICES))return INVOICES_L;
        if (in.equalsIgnoreCase(QUOTES))return QUOTES_L;
        if (in.equalsIgnoreCase(SALES_ORDERS))return SALES_ORDERS_L;
        if (in.equalsIgnoreCase(INVENTORY_LIST))return INVENTORY_LIST_L;
        if (in.equalsIgnoreCase(CUSTOMERS))return CUSTOMERS_L;
        if (in.equalsIgnoreCase(VENDORS))return VENDORS_L;
        //BANKING
        if (in.equalsIgnoreCase(BANK_REGISTER))return BANK_REGISTER_L;
        if (in.equalsIgnoreCase(BANK_DEPOSIT_SLIP))return BANK_DEPOSIT_SLIP_L;
        if (in.equalsIgnoreCase(UNDEPOSITED_FUNDS))return UNDEPOSITED_FUNDS_L;
        //SALES
        
        if (in.equalsIgnoreCase(SALES_PER_CUSTOMER))return SALES_PER_CUSTOMER_L;
        if (in.equalsIgnoreCase(SALES_PER_SUPPLIER))return SALES_PER_SUPPLIER_L;
        //------SALES
        if (in.equalsIgnoreCase(SALES_PER_MONTH)){
           return SALES_PER_MONTH_L;
        }
        if (in.equalsIgnoreCase(SALES_PER_QUARTER)){
            return SALES_PER_QUARTER_L;
         }
        if (in.equalsIgnoreCase(SALES_PER_ITEM)){
            return SALES_PER_ITEM_L;
         }
        if (in.equalsIgnoreCase(PURCHASES_PER_ITEM)){
            return PURCHASES_PER_ITEM_L;
         }
        if (in.equalsIgnoreCase(SALES_GROSS_PROFIT)){
            return SALES_GROSS_PROFIT_L;
         }
       
         if (in.equalsIgnoreCase(SALES_TAX_PER_MONTH)){
            return SALES_TAX_PER_MONTH_L;
         }
        if (in.equalsIgnoreCase(SALES_TAX_PER_QUARTER)){
            return SALES_TAX_PER_QUARTER_L;
         }

        if (in.equalsIgnoreCase(PAYMENTS_PER_MONTH)){
            return PAYMENTS_PER_MONTH_L;
         }
        if (in.equalsIgnoreCase(PAYMENTS_PER_QUARTER)){
            return  PAYMENTS_PER_QUARTER_L;
         }

        if (in.equalsIgnoreCase(PAYMENTS_PER_CUSTOMER)){
           return PAYMENTS_PER_CUSTOMER_L;
         }


        if (in.equalsIgnoreCase(SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING)){
            return SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L;
         }

        //---ACCRUAL
        if (in.equalsIgnoreCase(EXPENSES_PER_MONTH)){
            return EXPENSES_PER_MONTH_L;
         }
         if (in.equalsIgnoreCase(EXPENSES_PER_QUARTER)){
            return EXPENSES_PER_QUARTER_L;
         }

         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_MONTH)){
             return STOCK_PURCHASES_PER_MONTH_L;
          }
          if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_QUARTER)){
             return STOCK_PURCHASES_PER_QUARTER_L;
          }
         if (in.equalsIgnoreCase(EXPENSES_PER_CATEGORY)){
             return EXPENSES_PER_CATEGORY_L;
          }
         if (in.equalsIgnoreCase(TAX_ON_BILLS_PURCHASES)){
             return TAX_ON_BILLS_PURCHASES_L;
          }

         if (in.equalsIgnoreCase(EXPENSES_AND_PURCHASE_PAYMENTS)){
             return EXPENSES_AND_PURCHASE_PAYMENTS_L;
          }
         if (in.equalsIgnoreCase(PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING)){
             return PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L;
          }

        //------IFRS

         if (in.equalsIgnoreCase(IFRS_PROFIT_LOSS)){
            return IFRS_PROFIT_LOSS_L;
         }
         if (in.equalsIgnoreCase(IFRS_CASH_FLOW)){
            return  IFRS_CASH_FLOW_L;
         }
         if (in.equalsIgnoreCase(IFRS_FIN_POSITION)){
           return IFRS_FIN_POSITION_L;
         }
         if (in.equalsIgnoreCase(IFRS_FIN_POSITION_PREC)){
            return IFRS_FIN_POSITION_PREC_L;
         }
         if (in.equalsIgnoreCase(IFRS_CHANGES_EQUITY)){
            return IFRS_CHANGES_EQUITY_L;
         }
         //----CASH
         if (in.equalsIgnoreCase(SALES_PER_MONTH_CASH)){
            return SALES_PER_MONTH_CASH_L;
         }
         if (in.equalsIgnoreCase(SALES_PER_QUARTER_CASH)){
            return  SALES_PER_QUARTER_CASH_L;
         }
         
         if (in.equalsIgnoreCase(SALES_TAX_PER_MONTH_CASH)){
            return SALES_TAX_PER_MONTH_CASH_L;
         }
         if (in.equalsIgnoreCase(SALES_TAX_PER_QUARTER_CASH)){
            return  SALES_TAX_PER_QUARTER_CASH_L;
         }

         if (in.equalsIgnoreCase(EXPENSES_PER_MONTH_CASH)){
             return EXPENSES_PER_MONTH_CASH_L;
          }
          if (in.equalsIgnoreCase(EXPENSES_PER_QUARTER_CASH)){
             return EXPENSES_PER_QUARTER_CASH_L;
          }
         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_MONTH_CASH)){
             return STOCK_PURCHASES_PER_MONTH_CASH_L;
          }
         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_QUARTER_CASH)){
             return STOCK_PURCHASES_PER_QUARTER_CASH_L;
          }         
         if (in.equalsIgnoreCase(EXPENSES_PER_CATEGORY_CASH)){
            return EXPENSES_PER_CATEGORY_CASH_L;
         }
         if (in.equalsIgnoreCase(TAX_ON_BILLS_PURCHASES_CASH)){
            return  TAX_ON_BILLS_PURCHASES_CASH_L;
         }
         //-----ACCRUAL
         if (in.equalsIgnoreCase(SALES_PER_MONTH_ACCRUAL)){
            return SALES_PER_MONTH_ACCRUAL_L;
         }
         if (in.equalsIgnoreCase(SALES_PER_QUARTER_ACCRUAL)){
            return SALES_PER_QUARTER_ACCRUAL_L;
         }
         
         if (in.equalsIgnoreCase(SALES_TAX_PER_MONTH_ACCRUAL)){
            return SALES_TAX_PER_MONTH_ACCRUAL_L;
         }
         if (in.equalsIgnoreCase(SALES_TAX_PER_QUARTER_ACCRUAL)){
            return  SALES_TAX_PER_QUARTER_ACCRUAL_L;
         }
         
         if (in.equalsIgnoreCase(EXPENSES_PER_MONTH_ACCRUAL)){
            return EXPENSES_PER_MONTH_ACCRUAL_L;
         }
         if (in.equalsIgnoreCase(EXPENSES_PER_QUARTER_ACCRUAL)){
            return  EXPENSES_PER_QUARTER_ACCRUAL_L;
         }
         
         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_MONTH_ACCRUAL)){
            return STOCK_PURCHASES_PER_MONTH_ACCRUAL_L;
         }
         if (in.equalsIgnoreCase(STOCK_PURCHASES_PER_QUARTER_ACCRUAL)){
            return  STOCK_PURCHASES_PER_QUARTER_ACCRUAL_L;
         }
         
         if (in.equalsIgnoreCase(EXPENSES_PER_CATEGORY_ACCRUAL)){
            return EXPENSES_PER_CATEGORY_ACCRUAL_L;
         }
         if (in.equalsIgnoreCase(TAX_ON_BILLS_PURCHASES_ACCRUAL)){
            return  TAX_ON_BILLS_PURCHASES_ACCRUAL_L;
         }
        // AUSTRALIA_BUS and AUSTRALIA_TAX_ANNUAL have no caption fields, so they come back as
        // their own text.
        return in;
    }

    /**
     * Fixes the pixel sizes of the given panels through Utils.setPanelDimensions, with the outer
     * panel set a little wider than the top, button and footer panels it holds.
     */
    protected void setSizes(JPanel formPanel, JPanel topPanel, JPanel buttonPanel, JPanel footerPanel, JPanel jPanelMain) {
        Utils.setPanelDimensions(formPanel, 320, 130);
        Utils.setPanelDimensions(topPanel, 340, 150);
        Utils.setPanelDimensions(buttonPanel, 340, 35);
        Utils.setPanelDimensions(footerPanel, 340, 40);
        Utils.setPanelDimensions(jPanelMain, 347, 245);
    }

    /**
     * Builds the whole frame in this order: colour, tabbed pane, every panel, tabs in a fixed
     * order, then the optional Australia tab. The order of the addPanel calls sets the tab indexes
     * that the Create handler switches on.
     */
    void jbInit() throws Exception {
        // Set before any create*Panel call, because createPanel and setMainColor read color.
        this.color = UICobstants.darkGrey70;
        // Tabs sit on the left, which is why addPanel gives every tab label the same fixed width.
        this.tabs = new JTabbedPane(javax.swing.JTabbedPane.LEFT);
        tabs.setBackground(color);

        // Each call builds a panel and also fills that tab's component Vector; the handler reads
        // the Vectors, not the panels.
        JPanel accountPanel = createAccountPanel();
        JPanel bankPanel = createBankPanel();
        JPanel salesPanel = createSalesPanel();
        JPanel cashPanel = createCashPanel();
        JPanel accrualPanel = createAccrualPanel();
        createInventoryPanel();
        createContactPanel();
        JPanel ifrsPanel = createIfrsPanel();

        // Tab titles are the translated texts upper-cased.
        String accountS = PropNames.getS("bt_report_accounting").toUpperCase();
        String bankingS = PropNames.getS("bt_report_banking").toUpperCase();
        String salesS = PropNames.getS("bt_report_sales").toUpperCase();
        String cashS = PropNames.getS("bt_report_cash").toUpperCase();
        String accrualS = PropNames.getS("bt_report_acrual").toUpperCase();
        PropNames.getS("bt_report_purchases").toUpperCase();
        PropNames.getS("bt_report_inventory").toUpperCase();
        PropNames.getS("bt_report_contacts").toUpperCase();
        String ifrsS = PropNames.getS("bt_ifrs_standard").toUpperCase();

        // This tab order fixes the indexes the handler switches on: account 0, cash 1, accrual 2,
        // bank 3, sales 4, IFRS 5. Moving a line here without changing the matching case in
        // jButtonSelect_actionPerformed makes Create read another tab's fields.
        addPanel(accountPanel, accountS);
        addPanel(cashPanel, cashS);
        addPanel(accrualPanel, accrualS);
        addPanel(bankPanel, bankingS);
        addPanel(salesPanel, salesS);
        addPanel(ifrsPanel, ifrsS);



        // The extra tab is built only when the COUNTRY setting is exactly "Australia" under
        // case-sensitive equals. It is added last, so it takes index 6, the case the handler uses
        // for australiaComponents.
        String country = ConfigureAttr.readSetting("COUNTRY");
        if (country.equals("Australia")) {
            JPanel australiaPanel = createAustraliaPanel();
            String australiaS = "Australia".toUpperCase();
            ImageIcon icon = new ImageIcon(Utils.getImage("archive.png", this, 25, 25));
            // Unlike the other tabs, this one passes its own label colour instead of the gray
            // default.
            addPanel(australiaPanel, icon,australiaS, new Color(130,130,30));
        }
        // Index 0 exists here because six tabs were added above.
        tabs.setBackgroundAt(0, color);
        getContentPane().add(tabs);
        getContentPane().setBackground(color);
        // Initial size in pixels; resizing is turned on here, overriding the false given to the
        // superclass constructor.
        this.setSize(540, 335);
        this.setResizable(true);
    }

    /**
     * Copies the array into a new Vector in the same order, which becomes the order of the combo
     * items. An empty array gives an empty Vector and so an empty combo box.
     */
    Vector<String> setEntries(String[] entries) {
        Vector<String> out = new Vector();
        for (String entry : entries) {
            out.add(entry);
        }
        return out;
    }

    /**
     * Styles the combo box and adds entries in order. With the default combo model, the first item
     * added becomes the selected one, so each tab opens with its first report chosen.
     */
    void setReportSelection(JComboBox searchField, Vector<String> entries) {
        searchField.setBackground(UICobstants.darkGrey70);
        searchField.setForeground(java.awt.Color.WHITE);
        for(String entry: entries){
        searchField.addItem(entry);
        }
    }

    /**
     * Builds one tab's panel: a bevel-bordered top panel holding the form, with Close and Create
     * buttons below it. setupSelectPanel creates the form components and appends them to the given
     * Vector, which is how the handler finds them later. The returned panel is the local
     * jPanelMain, a new one for each tab.
     */
    JPanel createPanel(Vector components, Vector<String> entries) {
        JPanel panel = new JPanel();
        panel.setBackground(color);
        panel.setLayout(new BorderLayout());
        JPanel topPanel = new JPanel();
        JPanel formPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JPanel footerPanel = new JPanel();
        JPanel jPanelMain = new JPanel(); 
        jPanelMain.setLayout(new BorderLayout());
        JLabel captionLabel = new JLabel(str);
        captionLabel.setForeground(new Color(254, 254, 100));

        topPanel.setLayout(new BorderLayout());
        topPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        // setupSelectPanel feeds LabeledPairLayout alternating "label" and "field" constraints.
        formPanel.setLayout(new LabeledPairLayout());
        // Must run before setReportSelection, since it creates the combo box that call fills.
        JComboBox select = setupSelectPanel(formPanel, components);
        setReportSelection(select, entries);
        topPanel.add(formPanel, BorderLayout.CENTER);

        String createS = PropNames.getS("bt_create");
        String closeS = PropNames.getS("bt_close");
        JButton jButtonSelect = new JButton();
        // Utils.specifyBtn returns the panel that holds the button; that panel, not the button, is
        // what goes into buttonPanel below.
        JPanel jPanelSelect = Utils.specifyBtn(this, jButtonSelect, createS);
        // Every tab's Create button goes to the same handler, which decides what to read from the
        // selected tab index, not from which button was pressed.
        jButtonSelect.addActionListener(new selectReportFormA_jButtonSelect_actionAdapter(this));

        JButton jButtonClose = new JButton();
        JPanel jPanelClose = Utils.specifyBtn(this, jButtonClose, closeS);
        jButtonClose.addActionListener(new selectReportFormA_jButtonClose_actionAdapter(this));
        buttonPanel.setBackground(new Color(50, 50, 50));
        // Close is added before Create, so with JPanel's default flow layout it appears to the
        // left.
        buttonPanel.add(jPanelClose, null);
        buttonPanel.add(jPanelSelect, null);

        jPanelMain.add(topPanel,BorderLayout.CENTER);
        jPanelMain.add(buttonPanel,BorderLayout.SOUTH);
        // Applies the shared colour to the panels built here; buttonPanel keeps the background set
        // on it above.
        setMainColor(topPanel, formPanel, jPanelMain);
        return jPanelMain;
    }
   
    /**
     * Fills contactComponents and a combo with the customer and vendor captions; the handler sends
     * these keys to printCustomersReport and printVendorsReport, which take no dates.
     */
    JPanel createContactPanel() {
        String[] entries = {CUSTOMERS_L, VENDORS_L};
        Vector<String> entriesV = setEntries(entries);
        return createPanel(contactComponents, entriesV);
    }
    
    JPanel createIfrsPanel() {
        // The IFRS tab's entries all encode to keys whose handler branches call static
        // AccountingUtils4 methods with the text dates.
        String[] entries = {IFRS_PROFIT_LOSS_L, IFRS_CASH_FLOW_L, IFRS_FIN_POSITION_L, IFRS_FIN_POSITION_PREC_L};
        Vector<String> entriesV = setEntries(entries);
        return createPanel(ifrsComponents, entriesV);
    }
    
    JPanel createAustraliaPanel() {
         // Uses the raw key texts as entries, because these two reports have no translated
         // captions; encodeReportType passes them through unchanged.
         String[] entries = {AUSTRALIA_BUS, AUSTRALIA_TAX_ANNUAL};
        Vector<String> entriesV = setEntries(entries);
        return createPanel(australiaComponents, entriesV);
    }
  
    /**
     * Builds a one-entry panel for the inventory list and fills inventoryComponents.
     */
    JPanel createInventoryPanel() {
         String[] entries = {INVENTORY_LIST_L};
        Vector<String> entriesV = setEntries(entries);
        return createPanel(inventoryComponents, entriesV);
    }
    
    JPanel createSalesPanel() {
         // This tab mixes sales and purchase reports and lists the plain captions. For the month
         // and quarter reports, the handler sends these to the variants called with false and a
         // year-to-date title.
         String[] entries =
                        {SALES_PER_MONTH_L, SALES_PER_QUARTER_L,
                        SALES_PER_ITEM_L,
                        SALES_GROSS_PROFIT_L,
                        SALES_TAX_PER_MONTH_L, SALES_TAX_PER_QUARTER_L,
                        PAYMENTS_PER_MONTH_L, PAYMENTS_PER_QUARTER_L, PAYMENTS_PER_CUSTOMER_L,
                        SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L,
                        AGED_DEBTORS_L,
                        SALES_PER_CUSTOMER_L,
                        INVOICES_L, QUOTES_L, AGED_RECEIVABLES_L, AGED_CREDITORS_L,
                        EXPENSES_PER_MONTH_L,
                        EXPENSES_PER_QUARTER_L,
                        STOCK_PURCHASES_PER_MONTH_L,
                        STOCK_PURCHASES_PER_QUARTER_L,
                        PURCHASES_PER_ITEM_L,
                        EXPENSES_PER_CATEGORY_L,
                        TAX_ON_BILLS_PURCHASES_L,
                        EXPENSES_AND_PURCHASE_PAYMENTS_L,
                        PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L,
                        SALES_PER_SUPPLIER_L,
                        AGED_PAYABLES_L
                        };
        Vector<String> entriesV = setEntries(entries);
        return createPanel(salesComponents, entriesV);
    }
    
    /**
     * Cash captions, each composed in setReportTypeCaptions from a base caption and the bt_cash
     * text; the handler sends most of them to the ...Paid report methods.
     */
    JPanel createCashPanel() {
         String[] entries =
                        {SALES_PER_MONTH_CASH_L, SALES_PER_QUARTER_CASH_L,
                         SALES_TAX_PER_MONTH_CASH_L, SALES_TAX_PER_QUARTER_CASH_L,
                         EXPENSES_PER_MONTH_CASH_L, EXPENSES_PER_QUARTER_CASH_L,
                         STOCK_PURCHASES_PER_MONTH_CASH_L, STOCK_PURCHASES_PER_QUARTER_CASH_L,
                         EXPENSES_PER_CATEGORY_CASH_L,
                         TAX_ON_BILLS_PURCHASES_CASH_L
                        };
        Vector<String> entriesV = setEntries(entries);
        return createPanel(cashComponents, entriesV);
    }
    
    JPanel createAccrualPanel() {
        // Accrual captions; the handler sends each to the same method as the plain report, but
        // with true and an invoiced, current-year title.
        final String[] entries =
                        {SALES_PER_MONTH_ACCRUAL_L, SALES_PER_QUARTER_ACCRUAL_L,
                        SALES_TAX_PER_MONTH_ACCRUAL_L, SALES_TAX_PER_QUARTER_ACCRUAL_L,
                        EXPENSES_PER_MONTH_ACCRUAL_L, EXPENSES_PER_QUARTER_ACCRUAL_L,
                        STOCK_PURCHASES_PER_MONTH_ACCRUAL_L, STOCK_PURCHASES_PER_QUARTER_ACCRUAL_L,
                        EXPENSES_PER_CATEGORY_ACCRUAL_L,
                        TAX_ON_BILLS_PURCHASES_ACCRUAL_L
                        };
        Vector<String> entriesV = setEntries(entries);
        return createPanel(accrualComponents, entriesV);
    }
  
    /**
     * The bank tab offers the register and undeposited funds; both handler branches pass the dates
     * as Date objects.
     */
    JPanel createBankPanel() {
        String[] entries = {BANK_REGISTER_L,  UNDEPOSITED_FUNDS_L};
        Vector<String> entriesV = setEntries(entries);
        return createPanel(bankComponents, entriesV);
    }

    JPanel createAccountPanel() {
        // IFRS_CASH_FLOW_L appears here and on the IFRS tab; both encode to IFRS_CASH_FLOW, so the
        // same report runs from either.
        String[] entries = {BALNCE_SHEET_STANDARD_L, BALNCE_SHEET_L, PROFIT_LOSS_L, IFRS_CASH_FLOW_L, CHART_OF_ACCOUNTS_L, TRAIL_BALANCE_L, JOURNALS_L};
        Vector<String> entriesV = setEntries(entries);
        return createPanel(accountComponents, entriesV);
    }

    /**
     * Creates one tab's form: a blank spacer row, then report combo, start date and end date rows,
     * each as a label and field pair. The locals shadow the fields of the same names, so the
     * fields are left as they are. The three components are appended as start date, end date,
     * combo, the order the handler's elementAt(0), (1) and (2) rely on.
     */
    protected JComboBox setupSelectPanel(JPanel formPanel, Vector components) {
        JLabel searchLabel = new JLabel();
        JLabel searchLabel_1 = new JLabel();
        JLabel searchLabel_2 = new JLabel();

        // Both date fields use the yyyy-MM-dd pattern.
        DateChooserField searchField_1 = new DateChooserField("yyyy-MM-dd");
        DateChooserField searchField_2 = new DateChooserField("yyyy-MM-dd");
        JComboBox searchField = new JComboBox();
        // This append order is the contract with jButtonSelect_actionPerformed; changing it makes
        // the casts there throw ClassCastException.
        components.add(searchField_1);
        components.add(searchField_2);
        components.add(searchField);

        String reportS = PropNames.getS("bt_report");
        String dateStartS = PropNames.getS("bt_date_start");
        String dateEndS = PropNames.getS("bt_date_end");
        
        searchLabel.setText(reportS);
        searchLabel.setForeground(java.awt.Color.white);
        searchLabel_1.setText(dateStartS);
        searchLabel_1.setForeground(java.awt.Color.white);
        searchLabel_2.setText(dateEndS);
        searchLabel_2.setForeground(java.awt.Color.white);
        // Spacer row: two blank labels keep the first real row off the top border.
        formPanel.add(new JLabel("   "), "label");
        formPanel.add(new JLabel("   "), "field");
        formPanel.add(searchLabel, "label");
        formPanel.add(searchField, "field");
        formPanel.add(searchLabel_1, "label");
        // Each date field sits in its own white BorderLayout panel, so it fills the field column.
        JPanel dummy = new JPanel(new BorderLayout());
        dummy.setBackground(java.awt.Color.WHITE);
        dummy.add(searchField_1, BorderLayout.CENTER);
        formPanel.add(dummy, "field");
        JPanel dummy2 = new JPanel(new BorderLayout());
        dummy2.setBackground(java.awt.Color.WHITE);
        dummy2.add(searchField_2, BorderLayout.CENTER);
        formPanel.add(searchLabel_2, "label");
        formPanel.add(dummy2, "field");
        // Returns the combo so createPanel can fill it with this tab's entries.
        return searchField;
    }

    /**
     * Hides the frame without disposing of it, so the tabs, Vectors and last chosen values remain
     * and the same instance can be shown again.
     */
    void jButtonClose_actionPerformed(ActionEvent e) {
        this.setVisible(false);
    }

  /**
   * Runs the chosen report in steps: pick the selected tab's three components, read the combo text
   * and both dates, turn the caption into a fixed key, then test that key against every known
   * report. The tests are separate ifs, not else-ifs, but every value compared holds different
   * text, so at most one report runs. A key that matches none runs nothing.
   */
  protected void jButtonSelect_actionPerformed(ActionEvent e) {
        // getSelectedIndex returns -1 when no tab is selected, which falls to the default case.
        int index = tabs.getSelectedIndex();
        
        // The selected tab decides which panel's fields are read
        switch(index){
         // Tab 0 is the account tab. Each case reads indexes 0, 1 and 2 as start date, end date
         // and combo, matching the append order in setupSelectPanel.
         case 0:
             searchField_1 = (DateChooserField) accountComponents.elementAt(0);
             searchField_2 = (DateChooserField) accountComponents.elementAt(1);
             searchField = (JComboBox) accountComponents.elementAt(2);
           break;
         case 1:
            searchField_1 = (DateChooserField) cashComponents.elementAt(0);
            searchField_2 = (DateChooserField) cashComponents.elementAt(1);
            searchField = (JComboBox) cashComponents.elementAt(2);
           break;
         case 2:
            searchField_1 = (DateChooserField) accrualComponents.elementAt(0);
            searchField_2 = (DateChooserField) accrualComponents.elementAt(1);
            searchField = (JComboBox) accrualComponents.elementAt(2);
            break;
         case 3:
            searchField_1 = (DateChooserField) bankComponents.elementAt(0);
            searchField_2 = (DateChooserField) bankComponents.elementAt(1);
            searchField = (JComboBox) bankComponents.elementAt(2);
            break;
         case 4:
            searchField_1 = (DateChooserField) salesComponents.elementAt(0);
            searchField_2 = (DateChooserField) salesComponents.elementAt(1);
            searchField = (JComboBox) salesComponents.elementAt(2);
            break;
         case 7:
            searchField_1 = (DateChooserField) inventoryComponents.elementAt(0);
            searchField_2 = (DateChooserField) inventoryComponents.elementAt(1);
            searchField = (JComboBox) inventoryComponents.elementAt(2);
            break;
         case 8:
            searchField_1 = (DateChooserField) contactComponents.elementAt(0);
            searchField_2 = (DateChooserField) contactComponents.elementAt(1);
            searchField = (JComboBox) contactComponents.elementAt(2);
            break;
           // Case 5 is the IFRS tab and case 6 the Australia tab, matching the order jbInit adds
           // them in.
           case 5:
            searchField_1 = (DateChooserField) ifrsComponents.elementAt(0);
            searchField_2 = (DateChooserField) ifrsComponents.elementAt(1);
            searchField = (JComboBox) ifrsComponents.elementAt(2);
            break;
           case 6:
            searchField_1 = (DateChooserField) australiaComponents.elementAt(0);
            searchField_2 = (DateChooserField) australiaComponents.elementAt(1);
            searchField = (JComboBox) australiaComponents.elementAt(2);
            break;
         // With no match the three fields keep their previous values, which at first are the
         // standalone instances created with the form.
         default:
            break;
        }
        
        // The combo's text is a translated caption, so it is encoded to a fixed key before any
        // comparison.
        String reportName = ConfigureAttr.getFieldData(searchField);
       
        reportName = encodeReportType(reportName);
        
        // Dates are read twice: as text for report methods that take strings, and as Date objects
        // for those that take dates. Each branch below uses whichever form its method expects.
        String reportDate = ConfigureAttr.getFieldData(searchField_1);
        String reportEndDate = ConfigureAttr.getFieldData(searchField_2);

        Date reportDateD = searchField_1.getDate();
        Date reportEndDateD = searchField_2.getDate();

        // Comparisons use case-sensitive equals. That suits encoded keys, which are the constants
        // themselves, but passthrough text must match exactly.
        if (reportName.equals(BALNCE_SHEET)) {
            // Each print branch casts parent afresh, so for these reports the form must have been
            // created with an AccountInfoPane parent.
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printBalanceSheetReport(reportDate, reportEndDate);
        }
        // IFRS reports go to static AccountingUtils4 methods and do not touch parent.
        if (reportName.equals(IFRS_CASH_FLOW)) {
            AccountingUtils4.ifrsCashFlowReport(reportDate, reportEndDate);
        }
        if (reportName.equals(IFRS_PROFIT_LOSS)) {
            AccountingUtils4.ifrsProfitLossReport(reportDate, reportEndDate);
        }
         if (reportName.equals(IFRS_FIN_POSITION)) {
            AccountingUtils4.ifrsFinancialPosition(reportDate, reportEndDate);
        }
        if (reportName.equals(IFRS_FIN_POSITION_PREC)) {
             AccountingUtils4.ifrsFinancialPositionPreceding(reportDate, reportEndDate);
        }
       
        if (reportName.equals(IFRS_CHANGES_EQUITY)) {
            AccountingUtils4.ifrsChangesEquity(reportDate, reportEndDate);
        }

        if (reportName.equals(BALNCE_SHEET_STANDARD)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printBalanceSheetStandardReport(reportDate, reportEndDate);
        }
        if (reportName.equals(PROFIT_LOSS)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printProfitLossReport(reportDate, reportEndDate);
        }
        if (reportName.equals(CHART_OF_ACCOUNTS)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printChartOfAccountsReport(reportDate, reportEndDate);
        }
        if (reportName.equals(TRAIL_BALANCE)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printTrailBalanceReport(reportDate, reportEndDate);
        }
        if (reportName.equals(BUSINESS_ACTIVITY)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printBASReport(reportDate, reportEndDate);
        }
        // This and the other literal names have no constant. They run only if a combo entry
        // carries exactly this text, which encodeReportType would pass through unchanged.
        if (reportName.equals("Income Tax")) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printIncomeTaxReport(reportDate, reportEndDate);
        }
        if (reportName.equals("Sales Tax")) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printSalesTaxReport(reportDate, reportEndDate);
        }
        if (reportName.equals(JOURNALS)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printJournals(reportDate, reportEndDate);
        }
        if (reportName.equals(SALES_PER_CUSTOMER)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printSalesPerCustomer(reportDateD, reportEndDateD);
        }
        if (reportName.equals(SALES_PER_SUPPLIER)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printSalesPerSupplier(reportDateD, reportEndDateD);
        }
        // AGED_DEBTORS and AGED_CREDITORS take no dates, while the aged receivables and payables
        // reports take Date objects.
        if (reportName.equals(AGED_DEBTORS)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printAgedDebtors();
        }
        if (reportName.equals(AGED_RECEIVABLES)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printAgedReceivablesReport(reportDateD,reportEndDateD);
        }
        if (reportName.equals(AGED_PAYABLES)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printAgedPayablesReport(reportDateD, reportEndDateD);
        }
        if (reportName.equals(AGED_CREDITORS)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printAgedCreditors();
        }
        if (reportName.equals(INVOICES)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printInvoicesReport(reportDate, reportEndDate);
        }
        if (reportName.equals(QUOTES)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printQuotesReport(reportDate, reportEndDate);
        }
        if (reportName.equals(SALES_ORDERS)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printSalesOrdersReports(reportDate, reportEndDate);
        }
        if (reportName.equals("Account Payable")) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printAccountsPayableReport(reportDate, reportEndDate);
        }
        if (reportName.equals("Account Payments")) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printPaymentsReport(reportDate, reportEndDate);
        }
         // This literal also goes to printPaymentsReport, the same method as "Account Payments".
         if (reportName.equals("Receivable Aging Report")) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printPaymentsReport(reportDate, reportEndDate);
        }

       
        // Title pieces for the reports below, read fresh from PropNames on each click.
        String CASH = PropNames.getS("bt_cash");
        // From here on, INVOICES names this local translated string, not the class constant
        // INVOICES; the earlier INVOICES branch compared against the constant.
        String INVOICES = PropNames.getS("bt_invoiced");
        String CURRENT_YEAR = PropNames.getS("bt_current_financial_year");
        String YEAR_TO_DATE = PropNames.getS("bt_year_to_date");
        
        
        // Month and quarter reports share one method. The first argument is 12 for months and 4
        // for quarters; the boolean is false for the plain, year-to-date titled variant and true
        // for the invoiced, current-year one. For example, SALES_PER_QUARTER_ACCRUAL calls
        // salesPerMonthReport(4, true, title), where the title is the quarter caption, ": ", the
        // bt_invoiced text, ". " and the current-year text.
        if (reportName.equals(SALES_PER_MONTH)) {
             AccountingUtils4.salesPerMonthReport(12,false, SALES_PER_MONTH_L+": "+YEAR_TO_DATE);
        }
        if (reportName.equals(SALES_PER_QUARTER)) {
             AccountingUtils4.salesPerMonthReport(4,false, SALES_PER_QUARTER_L+": "+YEAR_TO_DATE);
        }
        if (reportName.equals(SALES_PER_MONTH_ACCRUAL)) {
             AccountingUtils4.salesPerMonthReport(12,true, SALES_PER_MONTH_L+": "+INVOICES+". "+CURRENT_YEAR);
        }
        if (reportName.equals(SALES_PER_QUARTER_ACCRUAL)) {
            AccountingUtils4.salesPerMonthReport(4,true, SALES_PER_QUARTER_L+": "+INVOICES+". "+CURRENT_YEAR);
        }
        
        // Every paid variant uses its ...Paid method with true and a title built from the caption,
        // the bt_cash text and the current-year text.
        if (reportName.equals(SALES_PER_MONTH_CASH)) {
             AccountingUtils4.salesPerMonthReportPaid(12,true, SALES_PER_MONTH_L+": "+CASH+". "+CURRENT_YEAR);
        }
        if (reportName.equals(SALES_PER_QUARTER_CASH)) {
            AccountingUtils4.salesPerMonthReportPaid(4,true, SALES_PER_QUARTER_L+": "+CASH+". "+CURRENT_YEAR);
        }
        // Per-item reports take their caption as title plus the Date range.
        if (reportName.equals(SALES_PER_ITEM)) {
             AccountingUtils4.salesPrerItemReport2(SALES_PER_ITEM_L,reportDateD, reportEndDateD);
        }
        if (reportName.equals(PURCHASES_PER_ITEM)) {
             AccountingUtils4.purchasesPrerItemReport(PURCHASES_PER_ITEM_L,reportDateD, reportEndDateD);
        }
        if (reportName.equals(SALES_PER_ITEM_CASH)) {
             AccountingUtils4.salesPrerItemReport(SALES_PER_ITEM_L,reportDateD, reportEndDateD);
        }
        // Gross profit takes the text dates, not the Date objects.
        if (reportName.equals(SALES_GROSS_PROFIT)) {
             AccountingUtils4.grpssProfitReport(reportDate, reportEndDate);
        }
        if (reportName.equals(SALES_GROSS_PROFIT_CASH)) {
             AccountingUtils4.grpssProfitReportCash(reportDate, reportEndDate);
        }
        if (reportName.equals(SALES_TAX_PER_MONTH)) {
             AccountingUtils4.salesTaxPerMonthReport(12,false, SALES_TAX_PER_MONTH_L+": "+YEAR_TO_DATE);
        }
        if (reportName.equals(SALES_TAX_PER_QUARTER)) {
             AccountingUtils4.salesTaxPerMonthReport(4,false,SALES_TAX_PER_QUARTER_L+": "+YEAR_TO_DATE);
        }
        if (reportName.equals(SALES_TAX_PER_MONTH_ACCRUAL)) {
             AccountingUtils4.salesTaxPerMonthReport(12,true,SALES_TAX_PER_MONTH_L+": "+INVOICES+". "+CURRENT_YEAR);
        }
        if (reportName.equals(SALES_TAX_PER_QUARTER_ACCRUAL)) {
             AccountingUtils4.salesTaxPerMonthReport(4,true,SALES_TAX_PER_QUARTER_L+": "+INVOICES+". "+CURRENT_YEAR);
        }
        //PAID
        if (reportName.equals(SALES_TAX_PER_MONTH_CASH)) {
             AccountingUtils4.salesTaxPerMonthReportPaid(12,true,SALES_TAX_PER_MONTH_L+": "+CASH+". "+CURRENT_YEAR);
        }
        if (reportName.equals(SALES_TAX_PER_QUARTER_CASH)) {
             AccountingUtils4.salesTaxPerMonthReportPaid(4,true,SALES_TAX_PER_QUARTER_L+": "+CASH+". "+CURRENT_YEAR);
        }

        // Payments per period take no title and no dates; only the 12 or 4 differs between the
        // two.
        if (reportName.equals(PAYMENTS_PER_MONTH)) {
             AccountingUtils4.paymentsMonthReport(12,false);
        }
        if (reportName.equals(PAYMENTS_PER_QUARTER)) {
             AccountingUtils4.paymentsMonthReport(4,false);
        }
        if (reportName.equals(PAYMENTS_PER_CUSTOMER)) {
             AccountingUtils4.payPerCustomerReport(PAYMENTS_PER_CUSTOMER_L,reportDateD, reportEndDateD);
        }
        // Uses only the start date Date. The numeric arguments are 1, 1 here and 2, 1 in the
        // purchase variant below, with the caption as title.
        if (reportName.equals(SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING)) {
             AccountingUtils4.reportUnpaidSalePurchasesByMonth(reportDateD, 1, 1, SALES_PAYMENTS_EXPECTED_AND_OUTSTANDING_L);
        }
        // Expense and stock purchase reports follow the same 12-or-4 and false-or-true pattern as
        // the sales reports above.
        if (reportName.equals(EXPENSES_PER_MONTH)) {
             AccountingUtils4.expensesMonthReport(12,false, EXPENSES_PER_MONTH_L+": "+YEAR_TO_DATE);
        }
        if (reportName.equals(EXPENSES_PER_QUARTER)) {
             AccountingUtils4.expensesMonthReport(4,false,EXPENSES_PER_QUARTER_L+": "+YEAR_TO_DATE);
        }
        if (reportName.equals(EXPENSES_PER_MONTH_ACCRUAL)) {
             AccountingUtils4.expensesMonthReport(12,true, EXPENSES_PER_MONTH_L+": "+INVOICES+". "+CURRENT_YEAR);
        }
        if (reportName.equals(EXPENSES_PER_QUARTER_ACCRUAL)) {
             AccountingUtils4.expensesMonthReport(4,true,EXPENSES_PER_QUARTER_L+": "+INVOICES+". "+CURRENT_YEAR);
        }
        //PAID
        if (reportName.equals(EXPENSES_PER_MONTH_CASH)) {
             AccountingUtils4.expensesMonthReportPaid(12,true, EXPENSES_PER_MONTH_L+": "+CASH+". "+CURRENT_YEAR);
        }
        if (reportName.equals(EXPENSES_PER_QUARTER_CASH)) {
             AccountingUtils4.expensesMonthReportPaid(4,true,EXPENSES_PER_QUARTER_L+": "+CASH+". "+CURRENT_YEAR);
        }
        
        if (reportName.equals(STOCK_PURCHASES_PER_MONTH)) {
             AccountingUtils4.stockPurchasesPerMonthReport(12,false, STOCK_PURCHASES_PER_MONTH_L+": "+YEAR_TO_DATE);
        }
        if (reportName.equals(STOCK_PURCHASES_PER_QUARTER)) {
             AccountingUtils4.stockPurchasesPerMonthReport(4,false,STOCK_PURCHASES_PER_QUARTER_L+": "+YEAR_TO_DATE);
        }
        if (reportName.equals(STOCK_PURCHASES_PER_MONTH_ACCRUAL)) {
             AccountingUtils4.stockPurchasesPerMonthReport(12,true, STOCK_PURCHASES_PER_MONTH_L+": "+INVOICES+". "+CURRENT_YEAR);
        }
        if (reportName.equals(STOCK_PURCHASES_PER_QUARTER_ACCRUAL)) {
             AccountingUtils4.stockPurchasesPerMonthReport(4,true,STOCK_PURCHASES_PER_QUARTER_L+": "+INVOICES+". "+CURRENT_YEAR);
        }
          //PAID
        if (reportName.equals(STOCK_PURCHASES_PER_MONTH_CASH)) {
             AccountingUtils4.stockPurchasesPerMonthReportPaid(12,true, STOCK_PURCHASES_PER_MONTH_L+": "+CASH+". "+CURRENT_YEAR);
        }
        if (reportName.equals(STOCK_PURCHASES_PER_QUARTER_CASH)) {
             AccountingUtils4.stockPurchasesPerMonthReportPaid(4,true,STOCK_PURCHASES_PER_QUARTER_L+": "+CASH+". "+CURRENT_YEAR);
        }
        // Expense per category reports take the Date range. Plain and accrual both call
        // expensePreCategoryReport and differ only in title, while the cash key calls
        // expensePreCategoryReportPaid.
        if (reportName.equals(EXPENSES_PER_CATEGORY)) {
             AccountingUtils4.expensePreCategoryReport(EXPENSES_PER_CATEGORY_L,reportDateD, reportEndDateD);
        }
        // Tax on purchases is monthly (12) in all three variants; accrual and cash both pass true
        // and differ only in their titles.
        if (reportName.equals(TAX_ON_BILLS_PURCHASES)) {
             AccountingUtils4.taxOnPurchasesPerMonthReport(12,false, TAX_ON_BILLS_PURCHASES_L+": "+YEAR_TO_DATE);
        }
        if (reportName.equals(TAX_ON_BILLS_PURCHASES_ACCRUAL)) {
             AccountingUtils4.taxOnPurchasesPerMonthReport(12,true, TAX_ON_BILLS_PURCHASES_L+": "+INVOICES+". "+CURRENT_YEAR);
        }
        if (reportName.equals(TAX_ON_BILLS_PURCHASES_CASH)) {
             AccountingUtils4.taxOnPurchasesPerMonthReport(12,true, TAX_ON_BILLS_PURCHASES_L+": "+CASH+". "+CURRENT_YEAR);
        }
        if (reportName.equals(EXPENSES_PER_CATEGORY_CASH)) {
             AccountingUtils4.expensePreCategoryReportPaid(EXPENSES_PER_CATEGORY_L+": "+CASH+". "+CURRENT_YEAR,reportDateD, reportEndDateD);
        }
        if (reportName.equals(EXPENSES_PER_CATEGORY_ACCRUAL)) {
             AccountingUtils4.expensePreCategoryReport(EXPENSES_PER_CATEGORY_L+": "+INVOICES+". "+CURRENT_YEAR,reportDateD, reportEndDateD);
        }
        // Expenses and purchase payments use reportPaidSalePurchasesByMonth with the start date
        // only.
        if (reportName.equals(EXPENSES_AND_PURCHASE_PAYMENTS)) {
             AccountingUtils4.reportPaidSalePurchasesByMonth(reportDateD, 2, 1, EXPENSES_AND_PURCHASE_PAYMENTS_L);
        }
        if (reportName.equals(PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING)) {
             AccountingUtils4.reportUnpaidSalePurchasesByMonth(reportDateD, 2, 1,PURCHASE_PAYMENTS_EXPECTED_AND_OUTSTANDING_L);
        }
        
        // Reached through the Australia tab's raw entries. The annual return receives this frame,
        // passed as this, together with the start date.
        if (reportName.equals(AUSTRALIA_BUS)) {
             AccountingUtils4.reportAustraliaBAS(reportDateD, reportEndDateD);
        }
        if (reportName.equals(AUSTRALIA_TAX_ANNUAL)) {
             AccountingUtils4.reportAustraliaTaxReturn(this, reportDateD);
        }
        // Contact and inventory lists ignore both dates.
        if (reportName.equals(CUSTOMERS)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printCustomersReport();
        }
        if (reportName.equals(VENDORS)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printVendorsReport();
        }
         if (reportName.equals(INVENTORY_LIST)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printInventoryListReport();
        }
        
        // Bank reports pass the Date objects to the parent.
        if (reportName.equals(BANK_REGISTER)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printBankRegister(reportDateD, reportEndDateD);
        }
         if (reportName.equals(BANK_DEPOSIT_SLIP)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printDepositSlip(reportDateD, reportEndDateD);
        }
          if (reportName.equals(UNDEPOSITED_FUNDS)) {
            AccountInfoPane parent = (AccountInfoPane) this.parent;
            parent.printUndepositedFunds(reportDateD, reportEndDateD);
        }
    }

    /**
     * Gives the three panels the shared frame colour; createPanel calls it once for each tab.
     */
    void setMainColor(JPanel topPanel, JPanel formPanel, JPanel jPanelMain){
       topPanel.setBackground(color);
       formPanel.setBackground(color);
       jPanelMain.setBackground(color);
    }

}

/**
 * Forwards Create button clicks to jButtonSelect_actionPerformed on the form it was built with;
 * there is one instance per tab, all pointing at the same form.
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
 * Forwards Close button clicks to jButtonClose_actionPerformed, which hides the form.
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
