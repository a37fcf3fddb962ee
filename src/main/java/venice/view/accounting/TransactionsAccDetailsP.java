package venice.view.accounting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheTableModel;
import venice.view.listDUtil;
import venice.view.utils.AOptionPane;

/**
 * TransactionsAccDetailsP is a class used to display the transactions account details
 * The class extends the panel used to list and display detais about a 
 * specific account transaction.
 * This panel support LPanel, Apanel and tabbed pane operations.
 *
 */
public class TransactionsAccDetailsP extends listDUtil
{
    //The textfields caption and display sequence data
    static String[] listDEntryCStr ; 
    // Data field types
    static String[] listDEntryTypeInt ;   
    //The database attributes which coresponds to the text fields.
    static String[] listDEntryAStr ;
    //The default values for the listDEntryAStr filed elements 
    static String[] listDEntryDfStr ; 
    //The selection values for the fields
    static String[] listDEntrySlStr ;
    //The text field and database row column settings
    static Hashtable listDEntryNameVal ;
     
    //The database table name
    static String sTableName;
    //The entry identifier name
    static String sSelectIdName;
    //The database required entry unique id name
    static String sUniqueIdName; 
     
    public accountInfoListSearch sListForm = null;
    public accountInfoListSearchPane accountInfoListSearchPane;
    Hashtable dtaHAccount;
    TransactionsDetails td;

    JButton editButton;
    accountInfoListSearchPane accountInfoListSearchPaneC;
    public TransactionJornalTableModel transactionJornalTableModel;
    JLabel debitL, creditL, outOfBalanceL;
       
    
    /**
     * Create a panel which is used in the tabbed pane
     */
   public TransactionsAccDetailsP(Component parent, String recordId, boolean readWrite) 
    {
        // The parent is cast to TheDetails here and to TransactionsDetails just below, so this
        // panel only works inside a transactions details window.
        super(((TheDetails) parent).tabs, recordId, readWrite);
        this.theParent = parent;
        td = (TransactionsDetails) theParent;
        // The labels used here are built while the superclass constructor sets up the button
        // panel, so this call has to follow super(...).
        setDebitCredit();
        hideShowTheButtons();
        translateTableCaptions(sTableName);
        theEntryPanel.setColumnZeroWidth(0); 
    }
   
   
   public TransactionsAccDetailsP(Component parent, String recordId) 
   {
       super(((TheDetails) parent).tabs, recordId);
       this.theParent = parent;
       td = (TransactionsDetails) theParent;
       setDebitCredit();
       hideShowTheButtons();
       translateTableCaptions(sTableName);
       theEntryPanel.setColumnZeroWidth(0);
   }
    
    /**
     * Add the specified panel to the tabbed pane
     */
    protected void addTabPane()
    {
    	String caption =  PropNames.getS("bt_journal_records");
        ((JTabbedPane) tabs).addTab(caption,
    		null,listDEntryL);         
    }
    
   /**
    * Opens the account search pane used to add a new entry
    * @param panelName
    */
   public void L2PPressed(String panelName) {
	   // A fresh search pane is created each time and handed to the parent, which shows it.
	   accountInfoListSearchPaneC = new accountInfoListSearchPane("", desktop, this, recordId);
	   td.accountInfoListSearchPaneC = accountInfoListSearchPaneC;
	   td.showAccountInfoListSearchPane();
   }

   
   protected TheTableModel createTableModel(String sql)
   {
      transactionJornalTableModel = new TransactionJornalTableModel(sql);
      return transactionJornalTableModel;
   }
   
   public void AccountSearchPressed() {
       if (sListForm == null) 
       {
           // The search frame is created once and then reused; later calls only reposition it and
           // show it again.
           sListForm = new accountInfoListSearch("Account List",
                   ((TheDetails) theParent).desktop, this, recordId);
           ((TheDetails) theParent).desktop.add(sListForm, MainPane.DOCLAYER);
       }
       sListForm.setTheDetails(this);
       sListForm.setSize(((TheDetails) theParent).getWidth(), 150);
       sListForm.setLocation(0, 0);
       sListForm.setVisible(true);
       try
       {
           // setSelected can be vetoed or can fail. The error is printed and the frame stays
           // visible anyway.
           sListForm.setSelected(true);
       }
       catch (Exception ex)
       {
           ex.printStackTrace();
       }

   }
   /** 
     * Handles the add new item display
     * i.e will open the search account details form<p/>
     */
    public void A2PPressed(String panelName) {
        // The pane is created lazily just once, while the list display is toggled on every call.
        if (accountInfoListSearchPane == null) 
        {
        	accountInfoListSearchPane = new accountInfoListSearchPane("", td.desktop,this, recordId);
        }
        td.hideShowSearchList();
    }

    /**
     * Creates the list and details panels, their button panels and the
     * data set from the provided field configuration.
     * 
     * @param listDEntryCStr ,The panel to display filed captions, and field display sequence data
     * @param listDEntryTypeInt ,The panel fields datatype
     * @param listDEntryAStr ,The database attributes which correspond to the entries defined in listDEntryCStr
     * @param listDEntryDfStr ,The default values for the listDEntryAStr filed elements 
     * @param listDEntrySlStr ,The selection values for the fields
     */
    protected void init(String[] listDEntryCStr, String[] listDEntryTypeInt,
            String[] listDEntryAStr, String[] listDEntryDfStr,
            String[] listDEntrySlStr)
    {       
    	feildLHListDEntry = new Hashtable(listDEntryCStr.length);
        dtaHListDEntry = new Hashtable(listDEntryAStr.length);
        feildLHListDEntryDetails = new Hashtable(listDEntryCStr.length);
        listDEntry = setupLPanel(listDEntryCStr,listDEntryTypeInt, 
                feildLHListDEntry,listDEntrySlStr,listDEntryDfStr, "NewEntryDetail", 0);
        listDEntry1 = setupAPanel(listDEntryCStr, listDEntryTypeInt, 
                feildLHListDEntryDetails, listDEntrySlStr,listDEntryDfStr, "EntryDetail", true); 
        noteListButtonPanel = theListButtonPanel("EntryDetail");
        noteDetailButtonPanel = thePanelButtonPanel("EntryDetail", true);
        // Sets up the data map so it has one key for each database attribute.
        Utils.initDataSet(listDEntryAStr, dtaHListDEntry);
    }
    
    protected JPanel theListButtonPanel0(String panelName)
    {        
        JPanel buttonPanel;
        buttonPanel = new JPanel();
        buttonPanel.setBackground(new java.awt.Color(190,190,190));
        buttonPanel.setPreferredSize(new Dimension(750,30));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        String caption =  PropNames.getS("bt_totals");
        buttonPanel.add(new JLabel("           "+caption+":    "));
        JPanel labelPane = createLabelPane();
        buttonPanel.add(labelPane);
        return buttonPanel;
    }
    
    /**
     * Create the required button panel which support the defined data entries and
     * display the panel.
     */
    protected JPanel theListButtonPanel(String panelName)
    {
        JPanel buttonPanel;
        buttonPanel = new JPanel();
        buttonPanel.setBackground(new java.awt.Color(190,190,190));
        buttonPanel.setPreferredSize(new Dimension(750,30));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JButton newButton;  
        newButton = new JButton(); 
        Utils.specifyButton(this, newButton, 25, 25, "smallNew.gif", "ci.gif", "ci.gif");
        newButton.setToolTipText( PropNames.getS( "bt_new"));
        newButton.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		L2PPressed("Entry");    
        	}
        });        
    
        // Kept in a field so that hideShowTheButtons can hide it when the transaction has a state.
        this.newButton = newButton;
        
        JButton detailsBtn = new JButton(); 
        Utils.specifyButton(this, detailsBtn, 25, 25, "smallDetails.gif", "ci.gif", "ci.gif");
        detailsBtn.setToolTipText("Delails");
        detailsBtn.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		L1PPressed("Entry");    
        	}
        }); 
        // Kept in a field so that hideShowTheButtons can hide it along with the new button.
        this.editButton = detailsBtn;

        buttonPanel.add(newButton, null);
        buttonPanel.add(detailsBtn, null);
        
        String caption =  PropNames.getS("bt_totals");
        buttonPanel.add(new JLabel("           "+caption+":    "));
        // The totals labels are created again with every button panel, and setDebitCredit writes
        // to whichever labels were created last.
        JPanel labelPane = createLabelPane();
        buttonPanel.add(labelPane);
        
        return buttonPanel;
    }
    
    void hideShowTheButtons()
    {
    	String state = (String) td.dtaHTransactionInfo.get("State");
    	// Any non-empty State hides the new and details buttons. This is wider than the three
    	// frozen states checked when saving.
    	if (!(state==null || state.length()<1))
    	{
    		newButton.setVisible(false);
    		editButton.setVisible(false);
    	}
    }
    
    protected void setDebitCredit()
    {
    	String debit = td.debit.getText();
    	String credit = td.credit.getText();
    	if (debit!=null) 	debitL.setText(debit);
    	if (credit!=null)	creditL.setText(credit);
        // Requires the debit text to be non-null, even though the null checks above allow it to be
        // null; a null debit would throw here.
        if (!debit.equals(credit)) 
        {
        	// Example: debit 100.00 and credit 130.00 give -30.00, which is shown as "(30.00)" to
        	// mark a negative balance.
        	String difference =  NumberUtils.subtractMoney(debit,credit);
            double diff = NumberUtils.stringToMoney(difference);
            if (diff< 0.0)
            {
              difference =  NumberUtils.showAbsMoney(diff);
              // Used for min values
              difference = "(" +difference +")";
            }
            String titleS = PropNames.getS(""); 
            outOfBalanceL.setText("      "+titleS+": "+difference);
        }
        else
        {
            outOfBalanceL.setText("");
        }
    }
    
    JPanel createLabelPane()
	{
		JPanel out = new JPanel();
		out.setBackground(new java.awt.Color(190,190,190));
		debitL = new JLabel();
        debitL.setPreferredSize(new Dimension(60,20));
        creditL = new JLabel();
        creditL.setPreferredSize(new Dimension(60,20));
        outOfBalanceL = new JLabel();
        String debitS =  PropNames.getS("bt_debit"); 
        String creditS =  PropNames.getS("bt_credit");
        out.add(new JLabel (debitS+" "));
        out.add(debitL);
        out.add(new JLabel (creditS+" "));
        out.add(creditL);
        out.add(outOfBalanceL);
        return out;
	}

    /**
     * Sets the class specific variables values (Id's, Table names, ect.)
     * and imports the field configuration through ConfigureAttr.
     *  
     * @param systemName
     * @param tableName
     * @param tabName
     * @param selectIdName
     * @param uniqueIdName
     * @param cmpName
     */
    public static void initTheClass(String systemName, String tableName, String tabName, 
            String selectIdName, String uniqueIdName, String cmpName)
    {
        sTableName = tableName;
        sSelectIdName = selectIdName;
        sUniqueIdName = uniqueIdName; 
        
        // Captions, types, defaults and selections are keyed by system name, while the attributes
        // are keyed by table name; all five arrays are expected to line up by index.
        listDEntryCStr = ConfigureAttr.getDetCaptionsS(systemName, tabName); 
        listDEntryTypeInt =  ConfigureAttr.getDTypeS(systemName, tabName);
        listDEntryAStr = ConfigureAttr.getDetAttrsS(tableName, tabName);     
        listDEntryDfStr = ConfigureAttr.getDDefaultsS(systemName, tabName); 
        listDEntrySlStr = ConfigureAttr.getDSelectionS(systemName, tabName); 
        listDEntryNameVal = ConfigureAttr.getAttrData(systemName, tabName);
    }

    static
    {
    	// Runs once when the class loads, so every instance shares the same table name, id names
    	// and field configuration.
    	initTheClass("TransactionAccInfo","TransactionAccInfoX","TransactionAccInfo",
    			"Transaction_ID", "Record_ID", "Accounts");
    }
    
    /**
     * Initialises the panels using the class field configuration.
     */
    protected void init()
    {
        init(listDEntryCStr, listDEntryTypeInt,
        		listDEntryAStr, listDEntryDfStr, listDEntrySlStr);
    }

    public void savePPressed(String panelName)
    {
    	//If set Accounts cant be edited or deleted
        String state = (String) ((TransactionsDetails) theParent).dtaHTransactionInfo.get("State");
        // Once the transaction is Completed, Confirmed or Deposited, its journal rows are frozen;
        // the method returns before any save or change to the totals.
        if (("Completed".equals(state)) || ("Confirmed".equals(state)) 
        		|| ("Deposited".equals(state)))
        {
        	String titleS = PropNames.getS("bt_transaction_confirmed");
        	AOptionPane.showMessageDialog(((TheDetails) theParent).desktop, titleS);
        	return;
        }
        
        savePPressed(panelName, listDEntryAStr, listDEntryCStr, 
                sTableName, sUniqueIdName); 
        
        if (panelName.equals("NewEntryDetail")) 
        {
            // Save is called with the panel name, and that name selects the adjustment: 0 for the
            // new-entry panel, 2 for the details panel. Any other name leaves the totals
            // unchanged.
            updateTheDebit(0);
        } 
        else if (panelName.equals("EntryDetail")) 
        {
            updateTheDebit(2);
        }       
    } 
    
    public void L3PPressed(String panelName)
    {
        L3PPressed(panelName, sTableName, sUniqueIdName);
        if (panelName.equals("EntryDetail")) 
        {
            updateTheDebit(1);
        } 
    }
    
    /**
     * Display the details pana for the requested entry
     */
    protected void displayDetails(String name)
    {
        String state = (String) ((TransactionsDetails) theParent).dtaHTransactionInfo.get("State");
        // Uses the same frozen-state rule as savePPressed, so the details of a closed transaction
        // are never opened, and productDebit and productCredit keep their old values.
        if (("Completed".equals(state)) || ("Confirmed".equals(state)) 
        		|| ("Deposited".equals(state)))
        {
        	String titleS = PropNames.getS("bt_transaction_confirmed");
        	AOptionPane.showMessageDialog(titleS);
        	return;
        }
        displayDetails(name, listDEntryNameVal, 
                sTableName, sUniqueIdName);
        double res[];
        // The amounts of the opened entry are kept before any edit so that a later update or
        // delete can take them back out of the totals.
        res=calculateTheDebit(false);
        productDebit = res[0];
        productCredit = res[1];          
    }

    /**
     * Refreash the list data dispapyed in the panel
     */
    public void refreshTheLists(String panelName)
    {
        refreshTheLists(panelName, sTableName, sSelectIdName);
    }
    
    /**
     * Update the feild table model with the new data 
     * @param sql
     */
    public void refreshTheList(String sql)
    {
    	// The new model and sorter replace the old ones before the panel redraws; the sorter is
    	// built on the new model, so sorting follows the fresh data.
    	transactionJornalTableModel = new TransactionJornalTableModel(sql);
       theEntryPanel.sorter = new TableSorter(transactionJornalTableModel);
       theEntryPanel.refreshTheList();
    }

    /** 
     * Fills in the details frame Component selected in the list
     */
    protected void fillTheDataS(Hashtable feildLHListDEntryDetails, Hashtable dtaHListDEntry)
    {
        fillTheDataS(feildLHListDEntryDetails, dtaHListDEntry, listDEntryNameVal);
    }
    
    protected String creteSQL()
    {
        // Quotes in the id are doubled so they cannot end the SQL literal
        String SQL  = "SELECT * FROM "+sTableName+
                        "  WHERE "+sSelectIdName+"='"+String.valueOf(recordId).replace("'", "''")+"'";
        return SQL;
    }
    
    public void runChildCommand(String in, String callerTabComponentName)
    {
        // The input is expected in the form "account#name"; if there is no '#', id[1] throws an
        // ArrayIndexOutOfBoundsException.
        String[] id = in.split("#");
        // The account is replaced on each selection, and updateTheDebit reads its Customer value
        // afterwards.
        dtaHAccount = new Hashtable();
        dtaHAccount.put("Transaction_ID", recordId);
        dtaHAccount.put("Account_Number", id[0]);
        dtaHAccount.put("Account_Name", id[1]);
        fillTheDataS(feildLHListDEntry, dtaHAccount, listDEntryNameVal);
    }
    
    void updateTransactionValues()
    {
        TransactionsDetails td = (TransactionsDetails) theParent;
        // Total_Debit and Customer are never put into dtaHAccount by runChildCommand, so total is
        // null unless something else adds it.
        String total = (String) dtaHAccount.get("Total_Debit");
        String customer = (String) dtaHAccount.get("Customer");
        if (total.length() > 0)
        {
            double totalF = NumberUtils.stringToMoney(total);
            // The same value is written to both debit and credit, so the transaction stays in
            // balance after the addition.
            double valF = td.debit.getValue() + totalF;
            td.debit.setValue(valF);
            td.credit.setValue(valF);
            td.conductedByField.setText(customer);
        }
    }

    /**
     * Temporary storage of the debit and credit of the displayed entry
     */
    double productDebit = 0.0;
    double productCredit = 0.0;
    
    
    /**
     * Updates the debit and credit acounts to keep track of the debit
     * and credit of the transation values to enable auto updates of totals
     * @param type, the operational type code
     * 0 = New Item
     * 1 = Delete Item
     * 2 = Update Item
     */
    public void updateTheDebit(int type) {
    	// The running totals in the parent are adjusted by difference rather than recomputed, so
    	// productDebit and productCredit must still hold the amounts of the entry as it was when
    	// its details were opened. Example: totals 100/100, the entry held a debit of 30 and is
    	// edited to 45, so the new debit total is 100 + 45 - 30 = 115.
    	TransactionsDetails td = (TransactionsDetails) theParent;
        double oldDebit = 0.0;
        double oldCredit = 0.0;
        NumberFormat.getCurrencyInstance();
        if (dtaHAccount != null) 
        {
            String customer = (String) dtaHAccount.get("Customer");
            td.conductedByField.setText(customer);
        }
        oldDebit= td.debit.getValue();
        oldCredit = td.credit.getValue();
        double updatedDebit = oldDebit;
        double updatedCredit = oldCredit;
        double currentDebit = 0.0;
        double currentCredit = 0.0;
        double res[] = {0.0,0.0}; 
        //Record to store computed values from record details
        switch(type)
    	{
    	case 0: //New item
    		 res=calculateTheDebit(true);
             currentDebit = res[0];
             currentCredit = res[1];
             updatedDebit = oldDebit + currentDebit;
             updatedCredit = oldCredit + currentCredit;
    		break;

    	case 1://Delete Item
            // A delete reuses the amounts captured when the details were displayed, because the
            // deleted row's fields can no longer be read back.
            currentDebit = productDebit;
            currentCredit = productCredit;
            updatedDebit =  oldDebit - currentDebit;
            updatedCredit = oldCredit - currentCredit;
    		break;

    	case 2: //Update Item
    		res=calculateTheDebit(false);
            currentDebit = res[0];
            currentCredit = res[1];
            // Replaces the previously displayed amount with the edited one; productDebit and
            // productCredit come from displayDetails, so an update made without first opening the
            // details subtracts the values of whatever entry was shown last, or 0.0 if none was.
            updatedDebit =  oldDebit + currentDebit - productDebit;
            updatedCredit = oldCredit + currentCredit - productCredit;
    		break;
    	}

        td.debit.setValue(updatedDebit);
        td.credit.setValue(updatedCredit);
        
        setDebitCredit();
        
        // Saving the parent after every change keeps its stored debit and credit in step with the
        // journal rows just saved or deleted.
        td.savePPressed("");  
    }
    
    /**
     * Calculates the debit and credit amounts of the entry in the new entry
     * or details panel.
     */
    protected double[] calculateTheDebit(boolean newEntry)
    {
    	//[0] = debit and [1] = credit
    	
    	double currentAmmount[] = {0.0,0.0};;
        // The new-entry panel and the details panel keep separate field tables, so the flag
        // chooses which panel's values are read.
        Hashtable dtaF = newEntry?feildLHListDEntry:feildLHListDEntryDetails;
        double amount =  NumberUtils.stringToMoney(ConfigureAttr.
                getFieldData(dtaF.get("Amount"))); 
        String debitCredit = ConfigureAttr.
            getFieldData(dtaF.get("Debit or Credit")); 
        // Any value other than the exact string "Debit", including an empty value, is counted as a
        // credit.
        if(debitCredit.equals("Debit"))
        	currentAmmount[0] += amount;
        else //credit
        	currentAmmount[1] += amount;
        return currentAmmount;
    }        
}
