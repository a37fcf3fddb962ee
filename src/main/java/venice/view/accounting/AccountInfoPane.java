/*
 * Runs an accounting screen with three areas: the chart-of-accounts list, a pie chart of account
 * balances, and a journal (transaction) window. It also starts the many accounting reports.
 * createThePanel builds docList, the toolbar and the search panel, and most account actions go
 * through docList. createGraphPanel must run before showExpenses or showAssets, because it creates
 * captionL and graphPanelP. The journal window and its search form are built the first time they
 * are needed, by createJournals and searchJournals, and later calls reuse the same objects. The
 * report methods pick default date ranges from CalendarUtil, join title and dates into
 * pipe-separated captions or inherited parNames/parValues, and pass a table model or template name
 * to ProcessReport or the inherited print helpers.
 */
package venice.view.accounting;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import venice.db.UseDB;
import venice.report.ProcessReport;
import venice.utils.JParentPanel;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AuditUtils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.utils.csv.MapCsvAttrsFormAccount;
import venice.utils.graphics.UICobstants;
import venice.view.MainPane;
import venice.view.customer.CustomerTableModel;
import venice.view.order.AgedOrdersTableModel;
import venice.view.order.AgedPayblesTableModel;
import venice.view.order.confirmedOrderTableModelA;
import venice.view.order.confirmedPurchaseOrderTableModelA;
import venice.view.stock.StockTableModel;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

// Shows a list of the company's accounts
public class AccountInfoPane extends MainPane implements JParentPanel {
	
	int accountInfoOrSupplier = 0;
	
	/**
	 * Title handed to TransactionsList when createJournals builds the journal window.
	 */
	String caption = new String();
	
	/**
	 * Account list set by createThePanel; searching, refreshing, importing, printing and deleting
	 * accounts all read it, so it must be built before any of those run.
	 */
	AccountList docList;
	/**
	 * Public handle to the special-payment button that initToolbar creates; createGraphPanel and
	 * initToolbar0 each declare a local bt1 that hides this field inside those methods.
	 */
	public JButton bt1;
	
	/**
	 * Journal window, null until createJournals first runs; every journal action calls
	 * createJournals or checks for null before using it.
	 */
	TransactionsList transactionsList;
	/**
	 * Journal search form, built once by searchJournals and then re-shown instead of rebuilt.
	 */
	TransactionsSearch transactionsSearch;

	Hashtable graphScreens=new Hashtable();	
	
	/**
	 * Caption above the pie chart, created in createGraphPanel; showExpenses and showAssets write
	 * to it, so calling them before createGraphPanel would dereference null.
	 */
	JLabel captionL;
	
	/**
	 * The chart currently shown; each switch removes the old one from graphPanelP and stores the
	 * new one here.
	 */
	JPanel graphPanel;
	/**
	 * Holder for graphPanel inside the graph area, so charts can be swapped without rebuilding the
	 * surrounding buttons and caption.
	 */
	JPanel graphPanelP;
	
	JPanel eastPanel;
	JPanel southPanel;
	
	/**
	 * Account-type filter whose selection drives resetAccountList.
	 */
	JComboBox accountType;
	
	
	/**
	 * Column choices for journal search; setCategoryCB fills it and searchRecords maps the
	 * selected text back to a column name.
	 */
	protected JComboBox findCategoryCB;
	protected ATextField findTF;	
	/**
	 * The upper-cased localized labels are used both as combo items and as the keys searchRecords
	 * compares against, so both sides always see the same text.
	 */
	static String transactionIdS = PropNames.getS("bt_report_transaction_id").toUpperCase();
	static String transactionDateS = PropNames.getS("bt_report_date").toUpperCase();
	static String classificationS = PropNames.getS("bt_classification").toUpperCase();
	static String referenceS = PropNames.getS("bt_report_reference").toUpperCase();
	static String commentS = PropNames.getS("bt_comment").toUpperCase();
	
	/**
	 * Empty implementation: commands sent from child forms have no effect on this pane.
	 */
	public void runChildCommand(String in, String name) {}

	
	/**
	 * Places the panel from createThePanel in the SOUTH area of this pane and keeps it in
	 * southPanel.
	 */
	protected void addTheList() 
	{
		southPanel = createThePanel();
		add(southPanel, BorderLayout.SOUTH);		
	}
	
	/**
	 * Creates the btAccountsForm subsystem form on the desktop's tool layer; the Subsystems button
	 * in initToolbar0 only positions and shows this existing form.
	 */
	protected void setupBForm() 
	{
		bForm = new btAccountsForm("", this);
		desktop.add(bForm, TOOLLAYER);
	}
	
	/**
	 * Sets up the AccountingUtils account types, invoice captions and document type before it
	 * builds the AccountList. It then puts the toolbar from createToolbar on top, the list in the
	 * center and an AccountInfoPSearch panel on the right. docList is assigned here.
	 */
	protected JPanel createThePanel() 
	{
		JPanel thePanel = new  JPanel(new BorderLayout());
		
		AccountingUtils.setAccountTypes();
		AccountingUtils.setInvoiceCaptions();
		AccountingUtils.setDocumentType();
		docList = new AccountList(desktop);
		AccountInfoPSearch as = new AccountInfoPSearch("", this);
		thePanel.add(createToolbar(), BorderLayout.NORTH);
		thePanel.add(docList, BorderLayout.CENTER);
		thePanel.add(as, BorderLayout.EAST);
		
		return thePanel;
		}
    
    @Override
	protected void init() 
    {
        super.init();
        }
    
    /**
     * Loads AccountInfo rows with the given SQL into a new table model, takes the previous chart
     * out of graphPanelP and shows a pie chart that splits Current_Balance by Account_Name.
     */
    void addPanel(String sql)
    {
    	AccountInfoTableModel tm = new AccountInfoTableModel(sql); 
    	hideGraphPanel(graphPanel);
    	graphPanel = tm.createPieChart("", "Account_Name", "Current_Balance");
    	showGraphPanel(graphPanel);
    }
    
    /**
     * Charts detail accounts whose number starts with "6-". A number like "6-1200" matches, but
     * "61-00" does not, because the pattern needs the hyphen as the second character. The caption
     * uses the localized expenses label.
     */
    void showExpenses()
    {
    	String sql = "SELECT * FROM AccountInfo "+
    	"WHERE Account_Type='Details' "+
    	" AND Account_Number LIKE '6-%'";
    	addPanel(sql);
    	String captionS = PropNames.getS("bt_expenses_caption");
    	captionL.setText("       "+captionS+":");
    }
 
    /**
     * Same as showExpenses but for detail accounts numbered "1-..."; the caption here is fixed
     * English text, not a localized string.
     */
    void showAssets()
    {
    	String sql = "SELECT * FROM AccountInfo "+
    	"WHERE Account_Type='Details' "+
    	" AND Account_Number LIKE '1-%'";
    	addPanel(sql);
    	captionL.setText("       ASSETS:");
    }
    
    /**
     * A null panel is ignored, so the first switch works even if no chart has been shown yet.
     */
    private void hideGraphPanel(JPanel panel)
    {
    	if( panel == null) return;
    	panel.setVisible(false);
    	graphPanelP.remove(panel);
    }

    /**
     * Adds the chart to graphPanelP and makes it visible, reversing what hideGraphPanel does.
     */
    private void showGraphPanel(JPanel panel)
    {
    	graphPanelP.add(panel, BorderLayout.CENTER);
    	panel.setVisible(true);
    }
    
    /**
     * Builds the chart area: a dark bar with a Reports button and the expenses and assets buttons,
     * the caption label, and graphPanelP holding the chart. An expenses chart is built and added
     * first. The closing call to showAssets then hides it and shows assets, so the panel opens on
     * the assets chart with the "ASSETS:" caption.
     */
    JPanel createGraphPanel() 
    {
    	JPanel out = new JPanel(new BorderLayout());
    	JPanel buttons = new JPanel(new BorderLayout());
    	buttons.setBackground(UICobstants.darkGrey70);
    	buttons.setBorder(BorderFactory.createRaisedBevelBorder());
    	
    	JPanel buttons1 = new JPanel();
    	buttons1.setBackground(UICobstants.darkGrey70);
    	JButton bt0 = new JButton();
	    // The expenses button has no tooltip text; its action redraws the chart from the "6-"
	    // accounts.
	    Utils.specifyButton(this, bt0, 27, 27, "smallE.gif", "ci.gif", "ci.gif");
	    bt0.setToolTipText("");
	    bt0.addActionListener(new ActionListener() {
		   public void actionPerformed(ActionEvent e) 
		   {
		       showExpenses();
		   }
	    });
	    
	    // Local button that hides the public bt1 field; it switches the chart to the "1-" asset
	    // accounts.
	    JButton bt1 = new JButton();
	    Utils.specifyButton(this, bt1, 27, 27, "smallA.gif", "ci.gif", "ci.gif");
	    bt1.setToolTipText("");
	    bt1.addActionListener(new ActionListener() {
		   public void actionPerformed(ActionEvent e) 
		   {
		       showAssets();
		   }
	    });
	    
	    JButton reportButton = new JButton(PropNames.getS("bt_reports"));
	    reportButton.setBackground(UICobstants.darkGrey70);
	    reportButton.setForeground(Color.WHITE);
  	    reportButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reportForm();
			}
	    }
  	    );
  	    
    	buttons1.add(reportButton);
 	    buttons1.add(new JLabel("   "));
 	    buttons1.add(bt0);
 	    buttons1.add(bt1);
	    
    	JPanel captionP = new JPanel(new BorderLayout());
    	captionP.setBackground(UICobstants.darkGrey70);
       	// captionL is created and given the expenses caption here; showAssets at the end of this
       	// method overwrites it.
       	captionL = new JLabel();
       	captionL.setForeground(Color.WHITE);
       	String captionS = PropNames.getS("bt_expenses_caption");
    	captionL.setText("       "+captionS+":");
 	    captionP.add(captionL, BorderLayout.SOUTH);
    	
    	// This placeholder panel is replaced by the expenses pie chart below before it is ever
    	// added to the layout.
    	graphPanel = new JPanel(new VerticalFlowLayout());
    	graphPanel.setBackground(UICobstants.darkGrey70);
    	graphPanel.setBorder(BorderFactory.createRaisedBevelBorder());

    	// Graph panel
    	graphPanelP = new JPanel(new VerticalFlowLayout());
    	graphPanelP.setBackground(UICobstants.darkGrey70);
    	graphPanelP.setBorder(BorderFactory.createRaisedBevelBorder());

    	out.setBackground(UICobstants.darkGrey70);
    	String sql = "SELECT * FROM AccountInfo "+
        				"WHERE Account_Type='Details' "+
        				" AND Account_Number LIKE '6-%'";
        				AccountInfoTableModel tm = new AccountInfoTableModel(sql);
        				// This first chart is put in graphPanel so that showAssets can find it and
        				// remove it through hideGraphPanel.
        				graphPanel= tm.createPieChart("", "Account_Name", "Current_Balance");
        				graphPanelP.add(graphPanel);
        				buttons.add(buttons1, BorderLayout.WEST);
        				out.add(buttons, BorderLayout.NORTH);
        				out.add(captionP, BorderLayout.CENTER);
        				out.add(graphPanelP, BorderLayout.SOUTH);
        				// Must come after graphPanelP and captionL exist; it replaces the expenses
        				// chart with the assets chart.
        				showAssets();
        				return out;
    }  
    
    @Override
	protected void setupSerachForm() 
    {
    }
    
	/**
	 * Passes the search string unchanged to docList, so its filtering rules are those of
	 * AccountList.refreshTheList.
	 */
	public void runTheSearch(String searchStr)
	{ docList.refreshTheList(searchStr); }

	/**
	 * Builds the account-list toolbar. New opens AccountInfoNew, Delete removes the selected
	 * account, Print runs the inherited runPrintList, and Refresh recomputes balances through
	 * openTheList. Export and Import work on the AccountInfo table, starting in
	 * Utils.outcomingMYOBDir. Spacer labels set the gaps between groups.
	 */
	protected JToolBar initToolbar0() 
	{
		JToolBar toolbar = new JToolBar();
		toolbar.setBackground(new Color(100, 100, 100));
		
		toolbar.add(new JLabel(" "));
		
		// Reports
		JButton bt1R = new JButton();
		Utils.specifyButton(this, bt1R, 27, 27, "smallPrint1.gif",
				 "ci.gif", "ci.gif");
		bt1R.setToolTipText("Reports");
		bt1R.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reportForm();
		        }
		   }
		 );
		
		JPanel dummy1 = new JPanel();
		dummy1.setMaximumSize(new Dimension(40, 40));
   	    dummy1.setBackground(new Color(40, 40, 40));
   	    dummy1.setBorder(BorderFactory.createRaisedBevelBorder());
   	    
   	    dummy1.add(bt1R);
   	    
   	    toolbar.add(new JLabel("   "));
   	    // New
		JButton bt0 = new JButton();
		Utils.specifyButtonScaled(this, bt0, 27, 27, "ic_pen.png",
				 "ci.gif", "ci.gif", 4);
		bt0.setToolTipText(PropNames.getS("bt_new"));
		bt0.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) 
	           {
		          newForm();
	           }  
		  } );
	    toolbar.add(bt0);
	    
	    toolbar.add(new JLabel("   "));
	    
	    // Delete
	    JButton btDel = new JButton();
		Utils.specifyButtonScaled(this, btDel, 27, 27, "ic_trash.png",
				 "ci.gif", "ci.gif", 8);
		btDel.setToolTipText(PropNames.getS("bt_delete"));
		btDel.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) 
	           {
		          deleteRecord();
	           }  
		  } );
	    toolbar.add(btDel);
	    // Print
	    JButton bt1 = new JButton();
		Utils.specifyButtonScaled(this, bt1, 27, 27, "ic_print.png",
				 "ci.gif", "ci.gif", 5);
		bt1.setToolTipText(PropNames.getS("bt_print_list"));
		bt1.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) 
	           {
				   runPrintList();
	           }  
		  } );
	    toolbar.add(bt1);
	    
	    toolbar.add(new JLabel("   "));
	    
		// Refresh list
	    JButton btRf = new JButton();
		Utils.specifyButtonScaled(this, btRf, 27, 27, "ic_refresh.png",
				 "ci.gif", "ci.gif", 8);
		btRf.setToolTipText(PropNames.getS("bt_refresh_list"));
		btRf.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) 
	           {
		           // Refresh goes through openTheList, not a plain reload, so balances are
		           // recomputed before the list redraws.
		           openTheList();
	           }  
		  } );
	    toolbar.add(btRf);
	    
	    // Module form
	    if( setupBForm == true ) 
	    {
	       JButton bt7 = new JButton();
		   Utils.specifyButton(this, bt7, 27, 27, "smallModules.gif",
				 "ci.gif", "ci.gif");
		   bt7.setToolTipText("Subsystems");
	       bt7.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) 
	           {
			   bForm.setLocation(40, 40);
		       bForm.setVisible(true);
	           }  
		    });
	    }
	    
	    // Export accounts
	    toolbar.add(new JLabel("   "));
	    JButton lExport = new JButton();
	    Utils.specifyButtonScaled(this, lExport, 27, 27, "ic_report.png",
	    		"ci.gif", "ci.gif", 8);
	    lExport.setToolTipText(PropNames.getS("bt_export_table"));
	    lExport.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	// Export and import hand the table name and start directory to the handlers this
	        	// class inherits; the three-argument importPressed below is a separate overload.
	        	exportAccounts();
	        }
	    });
	    toolbar.add(lExport);
	    // Import accounts
	    JButton lImport = new JButton();
	    Utils.specifyButtonScaled(this, lImport, 27, 27, "ic_import_icon.png",
				"ci.gif", "ci.gif", 4);
	    lImport.setToolTipText(PropNames.getS("bt_import_table"));
	    lImport.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	importAccounts();
	        }
	 
	    });
	    toolbar.add(lImport);
	    toolbar.add(new JLabel("                 "));
	    JPanel dummy = new JPanel();
		dummy.setMaximumSize(new Dimension(103, 40));
   	    dummy.setBackground(new Color(100, 100, 100));
   	    dummy.setBorder(BorderFactory.createRaisedBevelBorder());
   	    
   	    // Cut
  	    JButton btCut = new JButton();
  		Utils.specifyButtonScaled(this, btCut, 27, 27, "ic_cut.png",
  				 "ci.gif", "ci.gif", 5);
  		btCut.setToolTipText(PropNames.getS("bt_cut"));
  		// The clipboard buttons reuse the pane's named actions, so they act on whatever text
  		// component those actions target.
  		btCut.addActionListener(this.getAction("cut-to-clipboard"));
  		btCut.setActionCommand("cut");
  	    
  	    // Copy
		  JButton btCopy = new JButton();
			Utils.specifyButtonScaled(this, btCopy, 27, 27, "ic_copy.png",
					 "ci.gif", "ci.gif", 5);
			btCopy.setToolTipText(PropNames.getS("bt_copy"));
			btCopy.addActionListener(this.getAction("copy-to-clipboard"));
			
		  // Paste
		  JButton btPaste = new JButton();
			Utils.specifyButtonScaled(this, btPaste, 27, 27, "ic_paste.png",
					 "ci.gif", "ci.gif", 5);
			btPaste.setToolTipText(PropNames.getS("bt_paste"));
			btPaste.addActionListener(this.getAction("paste-from-clipboard"));
			
			toolbar.add(new JLabel("                "));
		    JPanel dummy2 = new JPanel(new BorderLayout());
			dummy2.setMaximumSize(new Dimension(103, 40));
	   	    dummy2.setBackground(new Color(100, 100, 100));
	   	    dummy2.setBorder(BorderFactory.createRaisedBevelBorder());
	   	    
	   	    // Account type
	   	    accountType = new JComboBox();
	   	 accountType.setBackground(Color.WHITE);
	   	    // The blank first item is the default selection, and it maps to an empty filter in
	   	    // resetAccountList.
	   	    accountType.addItem("");  
	   	    
	   	    accountType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each change of selection reloads the account list through
					// refreshTheListIFRS.
					resetAccountList();
				}
		   	    }
		   	    );
	   	    dummy2.add(accountType, BorderLayout.CENTER);
	    
		return toolbar;
		
	}
	
	/**
	 * Transaction ID is added first, so it is the default selection searchRecords sees before the
	 * user picks a category.
	 */
	protected void setCategoryCB() 
    {
	 findCategoryCB.addItem(transactionIdS);	
	 findCategoryCB.addItem(classificationS);	
	 findCategoryCB.addItem(referenceS);
	 findCategoryCB.addItem(commentS);
	    
	 findCategoryCB.addActionListener(new ActionListener() 
	 { public void actionPerformed(ActionEvent arg0) 
	   {
		  String val =(String)findCategoryCB.getSelectedItem();
		 }
	 });
   }
	
	/**
	 * Turns the find text and category into a WHERE fragment for the journal list. For example,
	 * text "ab*c" with Reference selected becomes "ab%c", then "ab%c%", then "AB%C%", which gives
	 * UPPER (t.REFERENCE) LIKE 'AB%C%'. A null selection, or text that matches no label, falls
	 * back to TRANSACTION_ID.
	 */
	protected void searchRecords() 
	{
	String text = findTF.getText();
		
	String categoryS = (String)findCategoryCB.getSelectedItem();
	String category = "TRANSACTION_ID";
	if( categoryS != null ) {
		if( categoryS.equalsIgnoreCase(transactionIdS) )
			category = "TRANSACTION_ID";
		else if( categoryS.equalsIgnoreCase(classificationS) )
			category = "CLASSIFICATION";
		else if( categoryS.equalsIgnoreCase(referenceS) )
			category = "REFERENCE";
		else if( categoryS.equalsIgnoreCase(commentS) )
			category = "COMMENT";
		}
	
	// '*' is a wildcard; the pattern always matches any suffix
	text = text.replaceAll("\\*", "%");
	// Empty find text becomes just "%", which matches every row.
	if( !text.endsWith("%")) text += "%";
	
	// The pattern is upper-cased because the column is wrapped in UPPER, which makes the match
	// ignore case.
	text = text.toUpperCase();
	// Single quotes are doubled so they stay inside the SQL string literal; "o'k" becomes O''K%.
	text = text.replace("'", "''");
	String sql = "  UPPER (t."+category+") LIKE '"+text+"'";
	
	// Makes sure the journal window exists before it is reloaded with the filter.
	createJournals();
	transactionsList.refreshTheList(sql);
    }
	
	/**
	 * A selection of "IFRS", in any letter case, limits the list to IFRS header accounts. Any
	 * other selection, including the blank default, passes an empty filter to refreshTheListIFRS.
	 */
	void resetAccountList()
	{
		String type = accountType.getSelectedItem().toString();
		String sql = "";
		if( type.equalsIgnoreCase("IFRS") ) sql = " TYPE_REF='IFRS' AND ACCOUNT_TYPE='Header' ";
		docList.refreshTheListIFRS(sql);
	}

	/**
	 * The account screen's toolbar comes from initToolbar0; the journal toolbar is built
	 * separately in initToolbar.
	 */
	protected JToolBar createToolbar() 
	{
		JToolBar toolbar = initToolbar0();
		return toolbar;
	}

    void exportAccounts() 
	{ exportPressed("AccountInfo", Utils.outcomingMYOBDir);  }
	
    void importAccounts() 
	{ importPressed("AccountInfo", Utils.outcomingMYOBDir);  }
	
	/**
	 * Only the first call builds the journal window. It is added to the desktop's document layer,
	 * stretched to the desktop's full size at the top-left corner and selected. A vetoed selection
	 * is printed and does not stop the build.
	 */
	void createJournals()
	{
		if( transactionsList == null ) {
			transactionsList = new TransactionsList(caption, desktop);
			desktop.add(transactionsList, MainPane.DOCLAYER);
			
			try { 
				transactionsList.setVisible(true);
				transactionsList.setSize(new Dimension(desktop.getWidth(), 
					desktop.getHeight()));
				transactionsList.setLocation(0, 0);
				transactionsList.setSelected(true);
		       }catch (PropertyVetoException e2) 
		         {  e2.printStackTrace(); }	
			 }
		}


	/**
	 * Public entry point that reloads the journal list through refreshJournals.
	 */
	public void refreshList1() 
	{
		refreshJournals();
	}
	
	/**
	 * Ensures the window exists. If it has been hidden, it is added to the desktop again and
	 * shown. It is then brought to the front and its rows reloaded with selectTransactions. A
	 * failure to select is printed and the reload still happens.
	 */
	void refreshJournals() 
	{
		createJournals();
		
		if( !transactionsList.isVisible()) {
			desktop.add(transactionsList, DOCLAYER);
			transactionsList.setVisible(true);
		}
		
		try {
		    transactionsList.setSelected(true);
		}catch (Exception ex) { ex.printStackTrace(); }
		
		transactionsList.selectTransactions();
	}
	
	/**
	 * Refreshes the journal list first so there is a window for the results. It builds the search
	 * form once at (100,100), re-shows it if hidden and selects it. Selection failures are
	 * ignored.
	 */
	void searchJournals() 
	{
		refreshJournals();
		if( transactionsSearch == null ) {
			transactionsSearch = new TransactionsSearch("Search Journals", this);
			desktop.add(transactionsSearch, DOCLAYER);
			try {
				transactionsSearch.setVisible(true);
				transactionsSearch.setLocation(100, 100);
				transactionsSearch.setSelected(true);
			}catch (PropertyVetoException e2) {}
			}
		
		if( transactionsSearch.isVisible() == false ) transactionsSearch.setVisible(true);
		
		try {
			transactionsSearch.setSelected(true);
		}catch (Exception e) { }	
		}

	/**
	 * Rebuilds the journal rows with a caller-supplied WHERE fragment, creating the window first
	 * if needed.
	 */
	void runSearchJournals(String sql)
	{
		createJournals();
		transactionsList.refreshTheList(sql);
	}
	
	/**
	 * Takes the table model behind the journal window's sorter and lets postProcessDtaList prepare
	 * its rows before the model goes to the "transactionListReportA" template.
	 */
	void printTransactions()
	{
		if( transactionsList == null ) { createJournals();
		}
		
		String titleS = PropNames.getS("bt_transactions_summary");
    	
		TransactionsTableModel model = (TransactionsTableModel)transactionsList.sorter.getTheTableModel();
    
    	model.postProcessDtaList();
    	
    	ProcessReport.printListRCap("transactionListReportA", titleS, model);
		}
    
    /**
     * A null or empty start or end date falls back to element 0 or 1 of
     * CalendarUtil.getMonthDatesStringsA. The inherited parNames and parValues are set in matching
     * order: with title T and dates A and B, parNames is "Title|date1|date2|" and parValues is
     * "T|A|B|". The company-data caption becomes "T|A - B".
     */
    public void printJournals(String dateS, String endDateS)
	{
		String dateStr = dateS;
		String endDateStr = endDateS;
		
		String reportStart = dateS;
		String reportEnd = endDateS;
		
		SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
		SimpleDateFormat df0 = Utils.simpleDateFormat;
		
		Vector dateV = CalendarUtil.getMonthDatesStringsA();
		if( dateStr == null || dateStr.length() == 0 ) {
			dateStr = (String) dateV.elementAt(0);
			reportStart = dateStr;
			}
		if( endDateStr == null || endDateStr.length() == 0 ) {
			endDateStr = (String) dateV.elementAt(1);
			reportEnd = endDateStr;
			}
		
		
		parNames = "Title|date1|date2|";
		
		String titleS = PropNames.getS("bt_journal_entries_report");
		
		parValues = titleS+"|"+reportStart+"|"+reportEnd+"|";
		
	    
	    Vector subreports = new Vector();
	    subreports.add("journalSReport");
	    HashMap parameters = Utils.createCopanyData(titleS+"|"+dateStr+" - "+endDateStr);
	    ProcessReport.runSubreport("transactionListReport", subreports, parNames, 
	    		 parValues, parameters, null, true);
		}
	
	/**
	 * Prints confirmed sales orders (confirmedOrderTableModelA) with the "agedCreditorReport"
	 * template under the overdue-sales-orders title.
	 */
	public static void printAgedDebtors()
	{
		String titeS = PropNames.getS("bt_seles_orders_overdue");
		ProcessReport.printListRCap( "agedCreditorReport", titeS, new confirmedOrderTableModelA());
	}
	
	/**
	 * Same template as printAgedDebtors, fed with confirmed purchase orders instead.
	 */
	public static void printAgedCreditors()
	{
		String titeS = PropNames.getS("bt_purchase_orders_overdue");
		ProcessReport.printListRCap( "agedCreditorReport", titeS, new confirmedPurchaseOrderTableModelA());
	}
	
    // Sales per customer
	public void printSalesPerCustomer(Date reportDateD, Date reportEndDateD)
	{
		if( reportDateD == null ) {
			Vector dates = CalendarUtil.getMonthDates();
			reportDateD = (Date)dates.elementAt(0);
			reportEndDateD = (Date)dates.elementAt(1);
		}
		
		String dateStr = NumberUtils.tranformDate(reportDateD);
		String endDateStr = NumberUtils.tranformDate(reportEndDateD);
		
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateStrD = df.format(reportDateD);
		String endDateStrD = df.format(reportEndDateD);
		
		String titleS = PropNames.getS("bt_report_sales_per_customer");
		
		parNames = "Title|date1|date2|";
		parValues = titleS+"|"+dateStrD+"|"+endDateStrD+"|";
		
		Vector subreports = new Vector();
	    subreports.add("salesPerCustomerSReport");
	    HashMap parameters = Utils.createCopanyData(titleS+"|"+dateStr+" - "+endDateStr);
	    ProcessReport.runSubreport("salesPerCustomerReport", subreports, parNames, 
	    		 parValues, parameters, null, true);
	    }
	
	// Purchases per vendor
	public void printSalesPerSupplier(Date reportDateD, Date reportEndDateD)
	{
		if( reportDateD == null ) {
			Vector dates = CalendarUtil.getMonthDates();
			reportDateD = (Date)dates.elementAt(0);
			reportEndDateD = (Date)dates.elementAt(1);
		}
		
		String dateStr = NumberUtils.tranformDate(reportDateD);
		String endDateStr = NumberUtils.tranformDate(reportEndDateD);
		
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateStrD = df.format(reportDateD);
		String endDateStrD = df.format(reportEndDateD);
		
		parNames = "Title|date1|date2|";
		
		String titleS = PropNames.getS("bt_report_purchases_per_supplier");
		parValues = titleS+"|"+dateStrD+"|"+endDateStrD+"|";
		
		Vector subreports = new Vector();
	    subreports.add("salesPerCustomerSReport");
	    HashMap parameters = Utils.createCopanyData(titleS+"|"+dateStr+" - "+endDateStr);
	    ProcessReport.runSubreport("salesPerVendorReport", subreports, parNames, 
	    		 parValues, parameters, null, true);
	    }
	
	/**
	 * Uses the inherited printListR with confirmed orders, the "agedCreditorReport" template and
	 * the aged-creditors title.
	 */
	void printAccountsReport()
	{
		String titleS = PropNames.getS("bt_report_aged_creditors");
		printListR("agedCreditorReport", titleS, new confirmedOrderTableModelA());	}
	
	
	/**
	 * Only the report date is formatted, as dd/MM/yyyy, and it defaults to the current moment when
	 * null. The caption takes the form "title|date".
	 */
	public static void printAgedReceivablesReport(Date reportDate, Date reportEndDate)
	{
		if( reportDate == null ) reportDate = new Date();
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String dateString = df.format(reportDate);
		
		String titleS = PropNames.getS("bt_report_aged_receivable");
		ProcessReport.printListRCap( "agedReceivablesReport",
				titleS+"|"+dateString, new AgedOrdersTableModel());
	}
	
	/**
	 * Same template and caption form as the receivables report, filled from AgedPayblesTableModel.
	 */
	public static void printAgedPayablesReport(Date reportDate, Date reportEndDate)
	{
		if( reportDate == null ) reportDate = new Date();
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String dateString = df.format(reportDate);
		
		String titleS = PropNames.getS("bt_report_aged_payable");
		ProcessReport.printListRCap( "agedReceivablesReport",
				titleS+"|"+dateString, new AgedPayblesTableModel());
	}
	
	/**
	 * Date rule shared with the next four reports. A missing end date replaces both dates with the
	 * current month strings, even if a start was given. A given end date with a missing start gets
	 * the start from CalendarUtil.getMaonthOldDate(end). The raw strings go to the table model;
	 * the tranformDate forms build the caption "Invoices|A - B".
	 */
	public static void printInvoicesReport(String reportDate, String reportEndDate)
	{
		if( reportEndDate == null || reportEndDate.length() == 0) {
			Vector dates = CalendarUtil.getMonthDatesStringsA();
			reportDate = (String)dates.elementAt(0);
			reportEndDate = (String)dates.elementAt(1);
		} else {
			if( reportDate == null || reportDate.length() == 0) {
			    reportDate = CalendarUtil.getMaonthOldDate(reportEndDate);
			}
		}
		
		String dateStr = NumberUtils.tranformDate(reportDate);
		String endDateStr = NumberUtils.tranformDate(reportEndDate);
		String dateString = dateStr+" - "+endDateStr;
		
		ProcessReport.printListRCap( "invoicesReport",
				"Invoices|"+dateString, new confirmedOrderTableModelA("Invoice", reportDate, reportEndDate));
	}
	
	/**
	 * Same date rule as invoices, selecting rows of type "Quote" for the "quotesReport" template.
	 */
	public static void printQuotesReport(String reportDate, String reportEndDate)
	{
		if( reportEndDate == null || reportEndDate.length() == 0) {
			Vector dates = CalendarUtil.getMonthDatesStringsA();
			reportDate = (String)dates.elementAt(0);
			reportEndDate = (String)dates.elementAt(1);
		} else {
			if( reportDate == null || reportDate.length() == 0) {
			    reportDate = CalendarUtil.getMaonthOldDate(reportEndDate);
			}
		}
		
		String dateStr = NumberUtils.tranformDate(reportDate);
		String endDateStr = NumberUtils.tranformDate(reportEndDate);
		String dateString = dateStr+" - "+endDateStr;
		
		ProcessReport.printListRCap( "quotesReport",
				"Quotes|"+dateString, new confirmedOrderTableModelA("Quote", reportDate, reportEndDate));
	}
	
	/**
	 * Same date rule, selecting "Order" rows for the "salesOrdersReport" template.
	 */
	public static void printSalesOrdersReports(String reportDate, String reportEndDate)
	{
		
		if( reportEndDate == null || reportEndDate.length() == 0) {
			Vector dates = CalendarUtil.getMonthDatesStringsA();
			reportDate = (String)dates.elementAt(0);
			reportEndDate = (String)dates.elementAt(1);
		} else {
			if( reportDate == null || reportDate.length() == 0) {
			    reportDate = CalendarUtil.getMaonthOldDate(reportEndDate);
			}
		}
		
		String dateStr = NumberUtils.tranformDate(reportDate);
		String endDateStr = NumberUtils.tranformDate(reportEndDate);;
		String dateString = dateStr+" - "+endDateStr;
		
		ProcessReport.printListRCap( "salesOrdersReport",
				"Sales Orders|"+dateString, new confirmedOrderTableModelA("Order", reportDate, reportEndDate));
	}
	
	/**
	 * Same date rule; purchase transactions marked "Payable" print with the
	 * "transactionListReportA" template.
	 */
	public static void printAccountsPayableReport(String reportDate, String reportEndDate)
	{
		if( reportEndDate == null || reportEndDate.length() == 0) {
			Vector dates = CalendarUtil.getMonthDatesStringsA();
			reportDate = (String)dates.elementAt(0);
			reportEndDate = (String)dates.elementAt(1);
		} else {
			if( reportDate == null || reportDate.length() == 0) {
			    reportDate = CalendarUtil.getMaonthOldDate(reportEndDate);
			}
		}
		String dateStr = NumberUtils.tranformDate(reportDate);
		String endDateStr = NumberUtils.tranformDate(reportEndDate);
		String dateString = dateStr+" - "+endDateStr;
		
		ProcessReport.printListRCap( "transactionListReportA",
				"Accounts Payable|"+dateString, new PurchaseTransactionsTableModel("Payable", reportDate, reportEndDate));
	}
	
	/**
	 * Same as the payable report but with transactions marked "Paid" and an "Accounts Paid"
	 * caption.
	 */
	public static void printPaymentsReport(String reportDate, String reportEndDate)
	{
		if( reportEndDate == null || reportEndDate.length() == 0) {
			Vector dates = CalendarUtil.getMonthDatesStringsA();
			reportDate = (String)dates.elementAt(0);
			reportEndDate = (String)dates.elementAt(1);
		} else {
			if( reportDate == null || reportDate.length() == 0) {
			    reportDate = CalendarUtil.getMaonthOldDate(reportEndDate);
			}
		}
		String dateStr = NumberUtils.tranformDate(reportDate);
		String endDateStr = NumberUtils.tranformDate(reportEndDate);
		String dateString = dateStr+" - "+endDateStr;
		
		ProcessReport.printListRCap( "transactionListReportA",
				"Accounts Paid|"+dateString, new PurchaseTransactionsTableModel("Paid", reportDate, reportEndDate));
	}
	
	/**
	 * A null start date replaces both dates with the current month. The date1/date2 parameters
	 * reuse the journal-entries title, while the company caption uses the bank-register title with
	 * the range "A - B".
	 */
	public void printBankRegister(Date reportDateD, Date reportEndDateD)
	{
		Vector<Date> dates = null;
		if( reportDateD == null ) {
			dates = CalendarUtil.getMonthDates();
			reportDateD = (Date)dates.elementAt(0);
			reportEndDateD = (Date)dates.elementAt(1);
		}
		
		String dateStr = NumberUtils.tranformDate(reportDateD);
		String endDateStr = NumberUtils.tranformDate(reportEndDateD);
		
		parNames = "Title|date1|date2|";
		String titleS = PropNames.getS("bt_journal_entries_report");
	    parValues = titleS+"|"+dateStr+"|"+endDateStr+"|";
	    
	    Vector subreports = new Vector();
	    subreports.add("bankTransactionSReport");
	    String titleBS = PropNames.getS("bt_report_bamk_register");
	    
	    HashMap parameters = Utils.createCopanyData(titleBS+"|"+dateStr+" - "+endDateStr);
	    ProcessReport.runSubreport("bankTransactionsListReportA", subreports, parNames, 
	    		 parValues, parameters, null, true);
	    }
	
	/**
	 * Same month default as printBankRegister. Paid undeposited-funds transactions print with the
	 * "transactionCashListReport" template, and the caption joins the dates with a bare dash, as
	 * "T|A-B".
	 */
	public static void printDepositSlip(Date reportDateD, Date reportEndDateD)
	{
		if( reportDateD == null ) {
			Vector<Date> dates = CalendarUtil.getMonthDates();
			reportDateD = (Date)dates.elementAt(0);
			reportEndDateD = (Date)dates.elementAt(1);
		}
		String dateStr = NumberUtils.tranformDate(reportDateD);
		String endDateStr = NumberUtils.tranformDate(reportEndDateD);
		String titleS = PropNames.getS("bt_report_bamk_register");
		
		ProcessReport.printListRCap( "transactionCashListReport",
				titleS+"|"+dateStr+"-"+endDateStr, new undepositedFundsTrTableModel("Paid", reportDateD, reportEndDateD));
	}
	
	/**
	 * Same data model and defaults as printDepositSlip, with the "undepositedFundsReport" template
	 * and the undeposited-funds title.
	 */
	public static void printUndepositedFunds(Date reportDateD, Date reportEndDateD)
	{
		if( reportDateD == null ) {
			Vector<Date> dates = CalendarUtil.getMonthDates();
			reportDateD = (Date)dates.elementAt(0);
			reportEndDateD = (Date)dates.elementAt(1);
		}
		String dateStr = NumberUtils.tranformDate(reportDateD);
		String endDateStr = NumberUtils.tranformDate(reportEndDateD);
		String titleS = PropNames.getS("bt_undposited_funds_report");
		
		ProcessReport.printListRCap( "undepositedFundsReport",
				titleS+"|"+dateStr+"-"+endDateStr, new undepositedFundsTrTableModel("Paid", reportDateD, reportEndDateD));
	}
	
	/**
	 * Refreshes first so the window exists and matches the database. If no row is selected, the
	 * row index is out of range and the caught exception shows the choose-a-record message; an
	 * empty id in column 0 shows the same message. The confirmation text switches to the audit
	 * wording when AuditUtils.isAudit() is true, and the list is refreshed again afterwards.
	 */
	void deleteJournal() 
	{
		String id = null;
		refreshJournals();
		String titleS = PropNames.getS("bt_delete_question_choose");
		String titleDeleteS = PropNames.getS("bt_delete_question");
		if( AuditUtils.isAudit() ) titleDeleteS = PropNames.getS("bt_delete_question_audit");
		try {
		    id = (String) transactionsList.sorter.getValueAt(transactionsList.getSelectedRow(), 0);
		}catch (ArrayIndexOutOfBoundsException ex) {
		    AOptionPane.showMessageDialog( desktop, titleS);
		    return;
		    }
		if( id == null || id.length() == 0 ) {
			AOptionPane.showMessageDialog( desktop, titleS);
			return;
			}
		if( showPrompt(titleDeleteS)) transactionsList.deleteTheRecord(); 
		refreshJournals();
	}
	
	/**
	 * Each new-document method assigns desktop before setFormLocation places the form on it; the
	 * null first argument means no existing record is loaded.
	 */
	void newSpecialPayment()
	{
		DividendsPayDetails doc = new DividendsPayDetails(null, this);
		doc.desktop = desktop;
		MainPane.setFormLocation(doc, null, desktop);
	}
	
	void newJournal()
	{
		TransactionsDetails doc = new TransactionsDetails(null, this);
		doc.desktop = desktop;
		MainPane.setFormLocation(doc, null, desktop);
	}
	
	void newJournalMakePayment()
	{
		// The "Payment" and "Receipt" strings passed to these two forms pick which kind of
		// transaction they create.
		transactionsDetailsMakePayment doc = new transactionsDetailsMakePayment(null, this, "Payment");
		doc.desktop = desktop;
		MainPane.setFormLocation(doc, null, desktop);
	}
	
	void newJournalReceivePayment()
	{
		transactionsDetailsReceivePayment doc = new transactionsDetailsReceivePayment(null, this, "Receipt");
		doc.desktop = desktop;
		MainPane.setFormLocation(doc, null, desktop);
	}

	
	/**
	 * Builds the journal toolbar. It holds New Journal in its own bevelled panel, Delete and
	 * Print, Refresh and Export, a find group (button, text field and category combo), and a
	 * Reports button. Several other buttons are created and wired in this method.
	 */
	protected JToolBar initToolbar() 
	{
	    JToolBar toolbar = new JToolBar();
		toolbar.setBackground(new Color(120, 120, 120));
		JLabel label = new JLabel(" ");
		label.setForeground(Color.WHITE);
		toolbar.add(label);
	    
	    // Refresh list
		JButton btList = new JButton();
		Utils.specifyButtonScaled(this, btList, 27, 27, "ic_refresh.png",
				 "ci.gif", "ci.gif", 8);
		btList.setToolTipText("Journals: Refresh List");
		btList.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) 
		          {
				  refreshJournals();
		          }  
		    });
	    
	    // Export all
		JButton exportF = new JButton();
		Utils.specifyButtonScaled(this, exportF, 27, 27, "ic_report.png",
				 "ci.gif", "ci.gif", 8);
		exportF.setToolTipText(PropNames.getS("bt_export_table"));
		exportF.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) 
		          {
			          exportJournalsToCSVPressed();
		          }  
		    });
		
	    // Import CSV records
	    JButton lImport = new JButton();
	    Utils.specifyButtonScaled(this, lImport, 27, 27, "ic_import_icon.png",
				"ci.gif", "ci.gif", 4);
	    lImport.setToolTipText(PropNames.getS("bt_import_table"));
	    lImport.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	importPressed("Transaction", Utils.calendarDir);
	        }
	 
	    });
	    
	    // Search
		  JButton btTrans6 = new JButton();
		  Utils.specifyButton(this, btTrans6, 27, 27, "smallSearch.gif",
					 "ci.gif", "ci.gif");
		  btTrans6.setToolTipText("Search Journals");
		  btTrans6.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent e) {
				  searchJournals();	
				  }  
		      });
		
		  // Print
		  JButton btTrans1 = new JButton();
		  Utils.specifyButtonScaled(this, btTrans1, 27, 27, "ic_print.png",
				  "ci.gif", "ci.gif", 5);
		  btTrans1.setToolTipText("Print Journal List");
		  btTrans1.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent e) 
			  {
				  printTransactions();
				  }  
		      });
		  
		  // Delete journal
		  JButton btTransDel= new JButton();
		  Utils.specifyButtonScaled(this, btTransDel, 27, 27, "ic_trash.png",
					 "ci.gif", "ci.gif", 8);
		  btTransDel.setToolTipText("Delete Journal");
		  btTransDel.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent e) { 
				  deleteJournal(); 
				  }  
		      });
	        
	        Color color = new Color(100, 100, 100);
	        // New journal
			String newJournalS =  PropNames.getS("bt_new_journal");
			newJournalS = newJournalS.toUpperCase();
			// bt0 is not declared locally here, so this assigns the inherited field and leaves the
			// New Journal button reachable from the pane.
			bt0 =  new JButton(newJournalS);
			bt0.setBackground(color);  
			bt0.setForeground(Color.WHITE); 
			bt0.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					newJournal();
				}
			});
	        
			// Special payment
		    String newSpecialPayS = PropNames.getS("bt_new_special_pay");
		    newSpecialPayS = newSpecialPayS.toUpperCase();
		    // Assigns the public bt1 field, so other code can reach the special-payment button.
		    bt1 =  new JButton(newSpecialPayS);
		    bt1.setBackground(color); 
		    bt1.setForeground(Color.WHITE); 
	            bt1.addActionListener(new ActionListener() {
	            	public void actionPerformed(ActionEvent e) {
	            		newSpecialPayment();
	            	}
	            });
	            
				// Payment
  	            JButton btTrans3 = new JButton();
  	            Utils.specifyButton(this, btTrans3, 27, 27, "smallNew.gif", "ci.gif", "ci.gif");
  	            btTrans3.setToolTipText("Make Payment");
  	            btTrans3.addActionListener(new ActionListener() {
  	            	public void actionPerformed(ActionEvent e) {
  	            		newJournalMakePayment();
  	            	}
  	            });
        	
  	            // Receipt
  	          JButton btTrans2 = new JButton();
	            Utils.specifyButton(this, btTrans2, 27, 27, "smallNew.gif", "ci.gif", "ci.gif");
	            btTrans2.setToolTipText("Receive Payment");
	            btTrans2.addActionListener(new ActionListener() {
	            	public void actionPerformed(ActionEvent e) {
	            		newJournalReceivePayment();
	            	}
	            });
	            
			    JPanel dummy0 = new JPanel();
				dummy0.setMaximumSize(new Dimension(300, 40));
		   	    dummy0.setBackground(new Color(120, 120, 120));
		   	    dummy0.setBorder(BorderFactory.createRaisedBevelBorder());
		   	    
		    dummy0.add(bt0);
		    toolbar.add(dummy0);	          
	       
		    toolbar.add(new JLabel("    "));
		    toolbar.add(btTransDel);
		    toolbar.add(btTrans1);
		    
		    toolbar.add(new JLabel("    "));
		    toolbar.add(btList);
		    toolbar.add(exportF);
		    
		    // Find
	        findCategoryCB = new JComboBox();
		    setCategoryCB();
		    findTF = new ATextField(13);
		    JButton lFind = new JButton();
			Utils.specifyButtonScaled(this, lFind, 27, 27, "ic_magnifier.png",
					 "ci.gif", "ci.gif", 8);
			lFind.setToolTipText(PropNames.getS("bt_export_table"));
			lFind.addActionListener(new ActionListener() {
				   public void actionPerformed(ActionEvent e) 
			          {
				       // The magnifier button runs searchRecords, which reads findTF and
				       // findCategoryCB.
				       searchRecords();
			          }  
			    });
		    toolbar.add(new JLabel("      "));
		    JPanel dummy1 = new JPanel();
			dummy1.setMaximumSize(new Dimension(380, 40));
	   	    dummy1.setBackground(new Color(120, 120, 120));
	   	    dummy1.setBorder(BorderFactory.createRaisedBevelBorder());
		   	dummy1.add(lFind);
		    dummy1.add(findTF);
		    dummy1.add(findCategoryCB);
		    toolbar.add(dummy1);
            toolbar.add(new JLabel("      "));
		    
		    // Reports
			JButton reportButton = new JButton(PropNames.getS("bt_acc_reports"));
			reportButton.setBackground(new Color(20, 20, 50));  
			reportButton.setForeground(Color.WHITE); 
	        reportButton.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) 
			   {
		         reportForm();
			   }  
		      });
	        toolbar.add(reportButton);
            
			return toolbar;
	}
	
	/**
	 * Asks for a txt or csv file before making sure the journal window exists, then lets the
	 * window write its rows to the chosen path.
	 */
	protected void exportJournalsToCSVPressed()
	{
		String pth = Utils.choseFile(this, null, "txt,csv", "", false);
		if( transactionsList == null ) createJournals();
		transactionsList.exportToCSV(pth);
		return;		
		}
    
	/**
	 * A null result from the file chooser shows the choose-a-CSV message. An empty name returns
	 * silently. Otherwise a MapCsvAttrsFormAccount is opened for AccountInfo with the file, the
	 * key and docList, and dir only sets where the chooser starts.
	 */
	public void importPressed(String tablename, String dir, String key)
	{
		String titleS = PropNames.getS("bt_choose_csv_file");
		String filename = Utils.choseFile(this, dir, "txt,csv", "", true, PropNames.getS("bt_import_table"));
		
		if( filename == null )  {
			AOptionPane.showMessageDialog( desktop, titleS);
			return;
		}
		
		if(filename.length() == 0) return;
	    
	    new MapCsvAttrsFormAccount("AccountInfo", filename, key, docList);
	}

	/**
	 * Balances are recomputed and the equity balance adjusted before the list reloads with an
	 * empty filter, so the rows shown carry the updated figures.
	 */
	public void openTheList()
	{
		AccountList.updateTheBalances();
		AccountInfoDetails.adjustEquityBalance(null);
		docList.refreshTheList("");
	}
	
	/**
	 * Opens a blank AccountInfoNew form, placed by MainPane.setFormLocation.
	 */
	protected void newForm()
	{
		AccountInfoNew doc = new AccountInfoNew(null,  this);
		MainPane.setFormLocation(doc, null, desktop);
		
	}
	
	/**
	 * Opens the report chooser on the document layer at (100,100); a vetoed selection is ignored.
	 */
	protected void reportForm()
	{
		SelectReportFormA doc = new SelectReportFormA(null,  this);
		if( doc != null ) {
			desktop.add(doc, DOCLAYER);
			try {
				doc.setVisible(true);
				doc.setLocation(100, 100);
				doc.setSelected(true);
				}catch (PropertyVetoException e2) {}
			}
		
	}
	
	   /**
	    * Missing dates default from CalendarUtil.getYearDatesStringsDiffCurrent: the left date
	    * takes element 1 and the right date element 0. The caption shows the right date first, as
	    * "right - left". The blank extra filter keeps zero-balance accounts.
	    */
	   public static void printBalanceSheetReport(String dateLeft, String dateRight)
	   {
		   Vector<String> dateV = CalendarUtil.getYearDatesStringsDiffCurrent();
		   		
		   if( dateLeft == null || dateLeft.length() == 0) dateLeft = dateV.get(1);
		   if( dateRight == null || dateRight.length() == 0) dateRight = dateV.get(0);
		   
		   String dateStr = NumberUtils.tranformDate(dateRight);
		   String endDateStr = NumberUtils.tranformDate(dateLeft);
		   
		   String titleS = PropNames.getS("bt_balance_sheet_standard_report");
   		   ProcessReport.printListRCap( "balanceSheetReportCmp", 
				   titleS+"|"+dateStr+" - "+endDateStr, new balanceSheetTableModel(dateLeft, dateRight, "  "));
	   }
	
	   /**
	    * Same as printBalanceSheetReport except that the extra filter " AND Current_Balance <> 0 "
	    * drops accounts with a zero balance.
	    */
	   public static void printBalanceSheetStandardReport(String dateLeft, String dateRight)
	   {
		   
		   Vector<String> dateV = CalendarUtil.getYearDatesStringsDiffCurrent();
		   		
		   if( dateLeft == null || dateLeft.length() == 0) dateLeft = dateV.get(1);
		   if( dateRight == null || dateRight.length() == 0) dateRight = dateV.get(0);
		   
		   String dateStr = NumberUtils.tranformDate(dateRight);
		   String endDateStr = NumberUtils.tranformDate(dateLeft);
		   
		   String titleS = PropNames.getS("bt_balance_sheet_standard_report");
   		   ProcessReport.printListRCap( "balanceSheetReportCmp", 
				   titleS+"|"+dateStr+" - "+endDateStr, new balanceSheetTableModel(dateLeft, dateRight, " AND Current_Balance <> 0 "));
		   
	   }
		   
	   /**
	    * CustomerTableModel(1) feeds customers and CustomerTableModel(0) feeds vendors into the
	    * same "customerListReport" template.
	    */
	   public static void printCustomersReport()
	   {
		   String titleS = PropNames.getS("bt_report_customers");
		   ProcessReport.printListRCap( "customerListReport", titleS, new CustomerTableModel(1));
	   }
	   
	   public static void printVendorsReport()
	   {
		   String titleS = PropNames.getS("bt_suppliers_caption");
		   ProcessReport.printListRCap( "customerListReport", titleS, new CustomerTableModel(0));
	   }
	
	   /**
	    * Prints the stock list from StockTableModel with the "stockListReport" template.
	    */
	   public static void printInventoryListReport()
	   {
		   String titleS = PropNames.getS("bt_report_inventory_list");
		   ProcessReport.printListRCap( "stockListReport", titleS, new StockTableModel());
	   }
		  
	   /**
	    * Prints the account list's own table model as the chart-of-accounts summary, passing
	    * CLASSIFICATION and ACCOUNT_TYPE as the attributes for printListRLang.
	    */
	   protected void printList()
	   {
		   String titleS = PropNames.getS("bt_chart_account_summary");
		   
		   Vector<String> attrs = new Vector<String>();
		   attrs.add("CLASSIFICATION");
		   attrs.add("ACCOUNT_TYPE");
			
		   ProcessReport.printListRLang( titleS, docList.theTableModel, 
				   attrs, "", null);
		   }
		   
	   /**
	    * Stops with a message when no account has a non-empty Tax_Return_Code. Date.getMonth is
	    * zero-based, so a month of 0 minus 1 becomes 11 of the previous year, and the default
	    * start is the same day one month earlier. Date(year, month, day) rolls over: day 31 in a
	    * 30-day month becomes day 1 of the next month. A start that cannot be parsed keeps the
	    * current moment; a future start falls back to a month ago.
	    */
	   public void printIncomeTaxReport(String dateS, String endDateS) 
     {
   	   
   	   String sql = "SELECT Tax_Return_Code FROM AccountInfo "+
   	   				   " WHERE Tax_Return_Code IS NOT NULL "+
    				   " AND Tax_Return_Code <> '' ";
	
   	   UseDB.getInstance(Utils.dbName);
   	   if( !UseDB.selectSet(sql, new Vector())) {
   		   AOptionPane.showMessageDialog( desktop, " The accounts are not configured,\n to use the report you need to set 'Tax Return Code' in the accounts ");
   		   return;
   	   }
        	  
     	Date date = new Date();
     	Date endDate = new Date();
     	int month = date.getMonth() -1;
     	int year = date.getYear();
     	if( month < 0 ) {  month += 12; year--; }
     	
     	int day = date.getDate();
     	SimpleDateFormat df0 = Utils.simpleDateFormat;
      	 if( dateS != null && dateS.length() > 0) {
      	 	try {
      	 		 date = df0.parse(dateS);
   			 if( date.after(new Date()))   date = new Date(year, month, day);
      	 	   }catch (Exception ex) {
       		}
     	 }else{
     		date = new Date(year, month, day);
     	}
      	 
      	// A future end date, or no end date, sets endDateS to null and the end to now. The model
      	// then receives null while the caption still shows today's date.
      	if( endDateS != null && endDateS.length() > 0) {
      	 	try {
      	 		 endDate = df0.parse(endDateS);
   			 if( endDate.after(new Date())){
   				    endDateS = null;
   			         endDate = new Date();
   				 }
      	 	   }catch (Exception ex) {
      	 		}
     	 }else{
     		 endDateS = null;
     	 }
      	 
      	SimpleDateFormat df = Utils.simpleDateFormat;
        String dateStr = df.format(date);
      	
        if( endDateS != null ) endDateS = df.format(endDate);
   	   
        SimpleDateFormat df1 = new SimpleDateFormat("dd MMM yyyy");
     	 String dateString = df1.format(date)+"    -   "+ df1.format(endDate)+"";
     	 
     	 // Built with the formatted start and the normalised end string; the caption goes in as
     	 // the second report parameter.
     	 incomeTaxTableModel incomeTaxTableModel1 = new incomeTaxTableModel(dateStr, endDateS);
   
    	Vector params = new Vector();
    	params.add("Income Tax");
    	params.add(dateString);
    	printListR( "incomeTaxReport", params, incomeTaxTableModel1);
    }
	   
    /**
     * Same date handling as printIncomeTaxReport, but it checks that some account has a non-empty
     * Sales_Tax and prints saleTaxTableModel with the "saleTaxReport" template.
     */
    public void printSalesTaxReport(String dateS, String endDateS) 
   {
 	   
 	   String sql = "SELECT Sales_Tax FROM AccountInfo "+
 	   				   " WHERE Sales_Tax IS NOT NULL "+
  				   " AND Sales_Tax <> '' ";
	
 	   UseDB.getInstance(Utils.dbName);
 	   if( !UseDB.selectSet(sql, new Vector())) {
 		   AOptionPane.showMessageDialog( desktop, " The accounts are not configured,\n to use the report you need to set 'Sales Tax' in the accounts ");
 		   return;
 	   }
      	  
   	Date date = new Date();
   	Date endDate = new Date();
   	int month = date.getMonth() -1;
   	int year = date.getYear();
   	if( month < 0 ) {  month += 12; year--; }
   	
   	int day = date.getDate();
   	SimpleDateFormat df0 = Utils.simpleDateFormat;
    	 if( dateS != null && dateS.length() > 0) {
    	 	try {
    	 		 date = df0.parse(dateS);
 			 if( date.after(new Date()))   date = new Date(year, month, day);
    	 	   }catch (Exception ex) {
     		}
   	 }else{
   		date = new Date(year, month, day);
   	}
    	 
    	if( endDateS != null && endDateS.length() > 0) {
    	 	try {
    	 		 endDate = df0.parse(endDateS);
 			 if( endDate.after(new Date())){
 				    endDateS = null;
 			         endDate = new Date();
 				 }
    	 	   }catch (Exception ex) {
    	 		}
   	 }else{
   		 endDateS = null;
   	 }
    	 
    	SimpleDateFormat df = Utils.simpleDateFormat;
      String dateStr = df.format(date);
    	
      if( endDateS != null ) endDateS = df.format(endDate);
 	   
      SimpleDateFormat df1 = new SimpleDateFormat("dd MMM yyyy");
   	 String dateString = df1.format(date)+"    -   "+ df1.format(endDate)+"";
   	 
   	 saleTaxTableModel saleTaxTableModel1 = new saleTaxTableModel(dateStr, endDateS);
 
  	Vector params = new Vector();
  	params.add("Sales Tax Report");
  	params.add(dateString);
  	printListR( "saleTaxReport", params, saleTaxTableModel1);
  }

    /**
     * startDateD is now and endDateD is three months earlier. An empty start therefore defaults to
     * three months ago, and a future start is set back to now. The end date follows the same rules
     * as the tax reports.
     */
    public void printBASReport(String dateS, String endDateS) 
  {    
    	Calendar calendar = new GregorianCalendar();
    	Date date =  new Date();
      	Date endDate = new Date();
      	Date startDateD = calendar.getTime();
      	calendar.add(Calendar.MONTH,-3);
      	Date endDateD = calendar.getTime();
      	
    	SimpleDateFormat df0 = Utils.simpleDateFormat;
     	 if( dateS != null && dateS.length() > 0) {
     	 	try {
     	 		 date = df0.parse(dateS);
  			 if( date.after(new Date()))   date = startDateD;
     	 	   }catch (Exception ex) {
      		}
    	 }else{
    		date = endDateD;
    	}
     	 
     	if( endDateS != null && endDateS.length() > 0) {
     	 	try {
     	 		 endDate = df0.parse(endDateS);
  			 if( endDate.after(new Date())){
  				    endDateS = null;
  			         endDate = new Date();
  				 }
     	 	   }catch (Exception ex) {
     	 		}
    	 }else{
    		 endDateS = null;
    	 }
     	 
     	SimpleDateFormat df = Utils.simpleDateFormat;
       String dateStr = df.format(date);
     	
       if( endDateS != null ) endDateS = df.format(endDate);
  	   
       SimpleDateFormat df1 = new SimpleDateFormat("dd MMM yyyy");
    	 String dateString = df1.format(date)+"    -   "+ df1.format(endDate)+"";
    
	Vector params = new Vector();
	
	String titleS = PropNames.getS("bt_business_activity_report");
	params.add(titleS);
	params.add(dateString);
	
    // getTotalSales gets the caller's dateS as passed and the normalised endDateS. Result slots
    // are 0 net sales, 1 sales tax, 2 purchases, 3 income, 4 purchase tax and 5 tax-free sales.
    double[] out = basTableModel.getTotalSales(dateS, endDateS);
    double netSalesF = out[0];
    double totalSaleTaxF = out[1];
    // Gross sales are net plus tax, so 1000 net and 100 tax give 1100.
    double totalSalesF = netSalesF + totalSaleTaxF;
    
    double taxFreeSalesF = out[5];
    
    // Amounts are formatted with the default locale's currency format before being added as report
    // parameters.
    String totalSales = NumberFormat.getCurrencyInstance().format(totalSalesF);
    params.add(totalSales);
    String totalSaleTax = NumberFormat.getCurrencyInstance().format(totalSaleTaxF);
    
    String taxFreeSales = NumberFormat.getCurrencyInstance().format(taxFreeSalesF);
    params.add(taxFreeSales);
    String totalPurchases = NumberFormat.getCurrencyInstance().format(out[2]);
  	params.add(totalPurchases);
  	String totalIncome = NumberFormat.getCurrencyInstance().format(out[3]);
   	params.add(totalIncome);
   	String totalPurchaseTax= NumberFormat.getCurrencyInstance().format(out[4]);
   	
   	// Parameter order after title and range: gross sales, tax-free sales, purchases, income, sales
   	// tax twice, then purchase tax; the "basReport" template reads them by position.
   	params.add(totalSaleTax);
   	params.add(totalSaleTax);
   	params.add(totalPurchaseTax);
   	printListRCap( "basReport", params, null);
  }
  	 
     /**
      * Prints every account from accountInfoTableModelD with the "accountListReportClass" template
      * under the chart-of-accounts title.
      */
     public static void printChartOfAccountsReport(String dateS, String endDateS)
     {
	   String titleS = PropNames.getS("bt_chart_account_summary");
	   ProcessReport.printListRCap("accountListReportClass", titleS, new accountInfoTableModelD());

     }
     
     /**
      * Uses the same date rule as the invoice report. The model's total income is formatted as
      * currency and added as a third caption part, as "T|A - B|total".
      */
     public static void printProfitLossReport(String dateS, String endDateS)
     {
 		 SimpleDateFormat df = Utils.simpleDateFormat;
 		 if( endDateS == null || endDateS.length() == 0) {
 			Vector dates = CalendarUtil.getMonthDatesStringsA();
 			dateS = (String)dates.elementAt(0);
 			endDateS = (String)dates.elementAt(1);
 		 }
 		 else {
 			 if( dateS == null || dateS.length() == 0) {
 			  dateS = CalendarUtil.getMaonthOldDate(endDateS);
 		     }
 		 }
 		 
 		 ProfitLossTableModel profitLossTableModel = new ProfitLossTableModel(dateS, endDateS);
 		 
 		 double totalIncome = profitLossTableModel.totalIncome();
		 NumberFormat priceFormat = NumberFormat.getCurrencyInstance();
		 String totalIncomeS = priceFormat.format(totalIncome);
		 
		 String dateStr = NumberUtils.tranformDate(dateS);
		 String endDateStr = NumberUtils.tranformDate(endDateS);
		 
		 String titleS = PropNames.getS("bt_profit_loss_l_report");
       	 ProcessReport.printListRCap( "profitLossReport", 
       			titleS+"|"+dateStr+" - "+endDateStr+"|"+totalIncomeS, profitLossTableModel);
       	 
     }
     
     /**
      * Missing dates for the caption come from CalendarUtil.getYearDatesStringsA, elements 0 and
      * 1, while trailBalanceTableModel gets the arguments exactly as passed.
      */
     public static void printTrailBalanceReport(String dateS, String endDateS)
     {
     	 String dateStr = dateS;
    	 String endDateStr = endDateS;
    	 
    	 SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
    	 
    	 Vector dateV = CalendarUtil.getYearDatesStringsA();
    	 if( dateStr == null || dateStr.length() == 0 ) {
    	      dateStr = (String) dateV.elementAt(0);
    	      }
    	  if( endDateStr == null || endDateStr.length() == 0 ) {
    	      endDateStr = (String) dateV.elementAt(1);
    	  }
    	  
    	  String titleS = PropNames.getS("bt_trial_balance_l_report");
    	  ProcessReport.printListRCap( "trailBalanceReport", 
            	  titleS+"|"+dateStr+" - "+endDateStr, new trailBalanceTableModel(dateS, endDateS));
      }
     
     /**
      * Creates the journal window if needed and passes the window itself, not its model, to the
      * inherited printListRCap.
      */
     protected void printTransactionList(String dateS, String endDateS)
     {
    	 if( transactionsList == null ) createJournals();
    	 
    	 String titleS = PropNames.getS("bt_journal_entries_summary_report");
    	 printListRCap("transactionListReport", titleS, transactionsList);
     }
	
	 /**
	  * Reads the id from column 0 of the sorter at docList.selectedRow. An out-of-range row, or an
	  * empty id, shows the choose-a-record message; otherwise the list deletes its selected record
	  * after the user confirms.
	  */
	 public void deleteRecord()
     {
     		String id = null;
     		try {
     		    id = (String) docList.sorter.getValueAt(docList.selectedRow, 0);
     		}catch (ArrayIndexOutOfBoundsException ex) {
     			AOptionPane.showMessageDialog( desktop, PropNames.getS("bt_delete_question_choose"));
     		         return;
     		         }
     		if( id == null || id.length() == 0 )  {
     			AOptionPane.showMessageDialog( desktop, PropNames.getS("bt_delete_question_choose"));
     			return;
     		}
     		if( showPrompt( PropNames.getS("bt_delete_question") )) docList.deleteTheRecord(); 
     	 }

}
