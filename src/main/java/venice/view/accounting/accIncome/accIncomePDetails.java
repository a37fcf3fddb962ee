/*
 * Shows and edits one income receipt stored as an AccPaymentHeader row, and turns it into
 * accounting transactions. On open the row is read by Payment_Number into dtaHAccIncome and shown
 * through caption-keyed widgets plus extra account, tax and amount fields. Saving writes those
 * widgets back through the save-field map from createSaveFieldHashTable and the column lists built
 * once by the static createSaveConf. Registering a new receipt takes the next Payment_ID, may add
 * a planner task for its schedule, and opens the item and note tabs. makeIncomePressed and
 * recordRegularIncome post income transactions, optional cash deposits and history rows, either
 * once per schedule period or when the last payment is a full period old.
 */
package venice.view.accounting.accIncome;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import kiwi.ui.DateChooserField;

import org.apache.commons.lang3.StringUtils;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.JButtonPanel;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.accounting.AccountCashTableModel;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.TransactionsAccDetailsP;
import venice.view.accounting.TransactionsDetails;
import venice.view.accounting.transactionsCashDetails;
import venice.view.accounting.transactionsCashDetailsP;
import venice.view.organizer.OrganizerPlannerDetails;
import venice.view.organizer.organizerNoteAppDetails;
import venice.view.statusData;
import venice.view.utils.ATextField;

public class accIncomePDetails extends TheDetails {
  
  /**
   * feildLHAccIncome maps configured captions to their input widgets, dtaHAccIncome holds the
   * column values of the loaded header row, and feildLHAccIncomeSave is the wider widget map that
   * saving reads from.
   */
  protected Vector feildLVAccIncome = new Vector();
  protected Hashtable feildLHAccIncomeSave;
  protected Hashtable feildLHAccIncome;
  protected Hashtable dtaHAccIncome;

  JScrollPane ordHistory = null;
  JScrollPane cashAccount = null;
  TransactionsAccDetailsP transactionsAccDetailsP;
  /**
   * Widgets and values for the read-only cash account panel, keyed by AccountCash column name.
   */
  Hashtable feildLHCashAccount, dtaHCashAccount;

  String buyer;

  Vector cashAccountIDs, infoAccountIDs,infoAccountIDsA, infoAccountIDsT;

  ATextField orderNumberF, orderIdF, functionF;
  ANumericField totalPriceF, totalTaxF, costF;
  ATextField approvalStatusF, processingStateF;
  JComboBox documentTypeF, cashAccountF, infoAccountF, infoAccountFA, infoAccountFT, taxTypeF, locationF, paymentTypeQualifierF;

  /**
   * Captions, types, attribute names, defaults and selections of the AccPaymentHeader
   * configuration, read once when the class loads; parallel arrays indexed alike.
   */
  static String[] accIncomeCStr = ConfigureAttr.getDetCaptionsS("AccPaymentHeader","AccPaymentHeader");
  static String[] accIncomeTypeInt = ConfigureAttr.getDTypeS("AccPaymentHeader","AccPaymentHeader");
  static String[] accIncomeAStr = ConfigureAttr.getDetAttrsS("AccPaymentHeader");
  static String[] accIncomeDfStr = ConfigureAttr.getDDefaultsS("AccPaymentHeader","AccPaymentHeader");
  static String[] accIncomeSlStr = ConfigureAttr.getDSelectionS("AccPaymentHeader","AccPaymentHeader");

  static Hashtable accIncomeNameVal = ConfigureAttr.getAttrData("AccPaymentHeader","AccPaymentHeader");
/**
 * Static initializers run in textual order, so these one-slot arrays exist before the static block
 * below calls createSaveConf, which replaces them with the full save column lists.
 */
static String[] accIncomeCStrSave= new String[1],accIncomeAStrSave = new String[1];

  JPanel accIncome;
  
  accIncomeItemDetails incomeItemDetails;
  accIncomeNoteDetails orderNoteDetails;
  transactionsInfoPane transactionsInfoPane;
  accIncomeHistoryTableModel accIncomeHistoryTableModelI;

  JButtonPanel saveP;
  JPanel makeIncomeP;

  /**
   * Opened from a transactionsInfoPane with no record id, so the form starts as a new receipt.
   */
  public accIncomePDetails(javax.swing.JFrame f, Object parent){   
    super("", parent, true);   
    transactionsInfoPane = (transactionsInfoPane) parent;
    init2();
	}

	/**
	 * Opened from an accIncomeList for an existing record; the pane used for refreshing searches
	 * is taken from that list's parent.
	 */
	public accIncomePDetails(javax.swing.JFrame f, Object parent, String recId){   
    super("", parent,recId,true);   
    transactionsInfoPane = ((accIncomeIList) parent).theParent;
    init2();
	}	
	
  /**
   * Builds the cash account panel from four AccountCash columns and an empty data set keyed on the
   * same names; fillCashAccountData fills it when a cash account is picked.
   */
  void initAccIncome(){
    String[] ss = new String[5];

    ss[0]      ="Account_Number";
    ss[1]      ="Account_Name";
    ss[2]      ="Balance_Current";
    ss[3]      ="Description";
    String[] cashAccountStr = ss;

    feildLHCashAccount = new Hashtable(cashAccountStr.length);
    dtaHCashAccount = new Hashtable(cashAccountStr.length);

    cashAccount = setupPanel(cashAccountStr,feildLHCashAccount);

    Utils.initDataSet(cashAccountStr,dtaHCashAccount); 
  }

  /**
   * Expects init to have already built feildLHAccIncome and dtaHAccIncome, since the save map
   * copies the first and the fill reads both. Item and note tabs are only built when a record id
   * exists; a new receipt gets them after its first save.
   */
  void init2(){     
		feildLHAccIncomeSave = createSaveFieldHashTable();
		fillTheDataS(feildLHAccIncome, dtaHAccIncome,accIncomeNameVal,AccountInfoDetails.accountNuNameMap);

    ((javax.swing.JTabbedPane) tabs).addTab("Summary",null,accIncome);				
    if(recordId != null && recordId.length()>0){
			setupPanels(); 
     	setupTheData(); 
		}
		setTitle("Receipt");
  }

  /**
   * Each tab is created at most once; the header row is reloaded first so the item tab receives
   * current parent data.
   */
  void setupPanels(){
    if(incomeItemDetails == null){
      downloadTheData();
      incomeItemDetails = new accIncomeItemDetails(tabs,recordId,1);
      incomeItemDetails.setParentData(dtaHAccIncome);
      incomeItemDetails.setParentClass(this);
    }
    if(orderNoteDetails == null){
      orderNoteDetails = new accIncomeNoteDetails(tabs,recordId);
      orderNoteDetails.setParentData(dtaHAccIncome);
    } 
  }

  /**
   * For a new receipt setupTheDataVals(true) must come before savePPressed, because savePPressed
   * returns at once while recordId is null. After the first save the form switches to
   * existing-record mode, shows the item tab and starts a new item line.
   */
  public void savePressed(){
    if(recordId == null||recordId.length() == 0){
      setupTheDataVals(true);
      savePPressed("AccIncome");
      schedulePayment();
      
			setupPanels();
      save.setVisible(false); 
			report.setVisible(true);
      ((javax.swing.JTabbedPane) tabs).setSelectedIndex(1);  
      incomeItemDetails.newButton.doClick();
    } else {  
      setupTheDataVals(false);
      savePPressed("AccIncome");
		} 
		refreshList();
  }
  
  /**
   * A planner task is added only when the Income Schedule field is non-empty; Schedule_Ref is the
   * current time, formatted by the shared date format.
   */
  void schedulePayment(){
    String schedule = ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Income Schedule"));
    if(schedule.length()>0){
      Hashtable data = new Hashtable();
      Utils.initDataSet(OrganizerPlannerDetails.organizerPlannerAStr,data);
      data.put  ("To_Do","Income Due");
      data.put  ("Date_",ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Date ")));
      data.put  ("Comment_",ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Name")));
      data.put  ("Importance","Important");
      data.put  ("Action_","Income");
      data.put  ("Completed","NO");
      data.put  ("Schedule",schedule);
      data.put  ("Schedule_End_Date",ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Schedule End Date")));
      SimpleDateFormat df = Utils.simpleDateFormat;
      data.put  ("Schedule_Ref",df.format(new Date()));
      organizerNoteAppDetails.scheduleTask(data);
    }
  }

  /**
   * Only the AccIncome panel is handled. Rows are matched on Payment_ID, which setupTheDataVals
   * sets to the same value as Payment_Number, and the Payment Schedule value is passed as the
   * leading attribute for the write.
   */
  protected void savePPressed(String panelName){
    if (panelName.equals("AccIncome")){  
			if(recordId == null) return;			
      String sqlWhere = new StringBuilder().append(" WHERE Payment_ID='").append(sqlValue(recordId)).append("' ").toString();
      String firstAttr = ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Payment Schedule"));
      ConfigureAttr.writeTextFToDB("AccPaymentHeader",accIncomeAStrSave,accIncomeCStrSave,feildLHAccIncomeSave,sqlWhere,firstAttr,true,false,AccountInfoDetails.accountNameNuMap);
      refreshList(); 
    } 
  }

  /**
   * A parent whose class name contains Pane after its first character is treated as the main pane
   * and reopens its list; an accIncomeList parent reruns its search with an empty filter.
   */
  protected void refreshList(){
    if(theParent.getClass().getName().indexOf("Pane")>0){
      ((MainPane) theParent).openTheList();
    }else if(theParent instanceof accIncomeList){
      ((accIncomeList) theParent).refreshTheList("");       
    }
	}
  
  /**
   * Builds the period label from the item tab's two date filters; a missing date leaves its side
   * blank, so with neither set the result is just space, dash, space.
   */
  String paymentsDates(){
    String out = " - ";
    Date startDate = incomeItemDetails.searchDField_1.getDate();
    Date endDate = incomeItemDetails.searchDField_1a.getDate();
    SimpleDateFormat df = Utils.simpleDateFormat;
    if(startDate != null) out = df.format(startDate) +out;
    if(endDate != null) out += df.format(endDate);
    return out;
  }

  /**
   * parNames and parValues are pipe-separated lists that must line up by position: title, period,
   * payment type, an empty slot, debit account and credit account, six slots in each. Account
   * numbers are turned into names for the report.
   */
  public void reportPressed(){   
    parNames = "Title|Payment Period|Payment Type|";
    parNames+= "|Debit Account|Credit Account|";
    String debitAccount = AccountInfoTableModel.getAccountName((String)dtaHAccIncome.get("Debit_Account"));
    String creditAccount = AccountInfoTableModel.getAccountName((String)dtaHAccIncome.get("Credit_Account"));
    
    parValues = (String) dtaHAccIncome.get("Name") + "|";
    parValues += paymentsDates()+"|"+(String) dtaHAccIncome.get("Payment_Type_Qualifier") + "|";
    parValues += "|"+debitAccount+"|"+creditAccount+"|";

    reportPressedRCap("accIncomeDetailsReport",(String) dtaHAccIncome.get("Name"),incomeItemDetails.accIncomeItemTableModelA);
  }

  /**
   * Both arguments are ignored; the result is an empty grey left-aligned strip.
   */
  protected JPanel thePanelButtonPanel(String panelName, boolean calledFromTheList){   
    JPanel buttonPanel = new JPanel();   

    buttonPanel.setBackground(new Color(190,190,190));
    buttonPanel.setPreferredSize(new Dimension(750,30));
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    return buttonPanel;
  }

  /**
   * Builds the header widgets from configuration, then an empty data set keyed on the save
   * attribute list, then loads the row before building the cash panel.
   */
  protected void init(){   
    feildLHAccIncome = new Hashtable(accIncomeCStr.length);
    dtaHAccIncome = new Hashtable(accIncomeAStr.length);

    accIncome = setupAPanel(accIncomeCStr,accIncomeTypeInt,feildLHAccIncome,accIncomeSlStr,accIncomeDfStr,"AccIncome",false);
    Utils.initDataSet(accIncomeAStrSave,dtaHAccIncome); 
    
    downloadTheData();   
    initAccIncome();
  }
  
  /**
   * Loads the single header row whose Payment_Number equals recordId into dtaHAccIncome; the id is
   * quote-escaped before being placed in the literal.
   */
  protected void downloadTheData(){
    String query;
    query = new StringBuilder().append("SELECT * FROM AccPaymentHeader WHERE Payment_Number='").
      append(sqlValue(recordId)).append("'").toString();

    UseDB.getInstance(dbName);
    UseDB.selectUnique(query, dtaHAccIncome);
  }

  protected JPanel theHeadPanel() { 
    JPanel thePanel = new JPanel(new BorderLayout());

    JPanel headPanel = theHeadPanelMain(null,null);
    
    JPanel bottomMargin = new JPanel(new BorderLayout());
    bottomMargin.setBorder(BorderFactory.createEtchedBorder());
    bottomMargin.setForeground(Color.white);
    bottomMargin.add(new JLabel("        RECEIPT "),BorderLayout.CENTER);

    thePanel.add(headPanel,BorderLayout.CENTER);
    thePanel.add(bottomMargin,BorderLayout.SOUTH);

    return thePanel;
  } 
  
  /**
   * For a new record the inherited save and report buttons are hidden and a Register button that
   * calls savePressed is added. For an existing record the local button, titled Modify, is built
   * but not added to the panel.
   */
  protected JPanel theButtonPanel(){   
    JPanel buttonPanel = super.theButtonPanel();
    String saveTitle = new String("Modify");
    if(recordId == null){
      this.save.setVisible(false);
      saveTitle = "Register";
    }    
    
    JButton save = new JButton();
    saveP = Utils.specifyBtn(this,save,saveTitle);
    save.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){ 
        savePressed();
      }
    });

    if(recordId == null) buttonPanel.add(saveP);

    if(recordId == null) report.setVisible(false);

    return buttonPanel;
  } 
  
  /**
   * Empty stored values leave the combo selection unchanged; non-empty account numbers are
   * converted to account names before selection, because the account combos list names.
   */
  protected void setupTheData(){
    if(!StringUtils.isEmpty((String) dtaHAccIncome.get("Cash_Account")))
      cashAccountF.setSelectedItem((String) dtaHAccIncome.get("Cash_Account"));
    if(!StringUtils.isEmpty((String)dtaHAccIncome.get("Credit_Account")))
      infoAccountF.setSelectedItem(AccountInfoDetails.getAccName((String) dtaHAccIncome.get("Credit_Account")));
    if(!StringUtils.isEmpty((String) dtaHAccIncome.get("Debit_Account")))
      infoAccountFA.setSelectedItem(AccountInfoDetails.getAccName((String) dtaHAccIncome.get("Debit_Account")));
    if(!StringUtils.isEmpty((String) dtaHAccIncome.get("Tax_Account")))
      infoAccountFT.setSelectedItem(AccountInfoDetails.getAccName((String) dtaHAccIncome.get("Tax_Account"))); 
    paymentTypeQualifierF.setSelectedItem("Receipt");
  }
  
  /**
   * Loads the header rows for one payment number, or every header row when payNumber is null, and
   * posts an income for each row that is due. The due test takes the newest Payment_Date in the
   * whole history table and compares it with now minus one period.
   */
  public static void recordRegularIncome(String payNumber){
    Hashtable dta = new Hashtable();
    dta.put("Paynet_Number",new Vector());
    dta.put("Income_Schedule",new Vector());
    dta.put("Name",new Vector());
    dta.put("Cash_Account",new Vector());
    dta.put("Credit_Account",new Vector());
    dta.put("Debit_Account",new Vector());
    dta.put("Tax_Account",new Vector());
    dta.put("Amount",new Vector());
    dta.put("Tax",new Vector());
    
    String query =  " SELECT Payment_Number,  Income_Schedule, Name, Cash_Account,  Credit_Account, Debit_Account, Tax_Account,  Amount, Tax ";
    query += " FROM AccPaymentHeader ";
    if(payNumber!=null)query += " WHERE Payment_Number='"+sqlValue(payNumber)+"'";
    UseDB.getInstance(Utils.dbName);   
    UseDB.selectSet(query, dta);

    Vector incomeNumberV = (Vector)dta.get("Payment_Number");
    Vector scheduleV = (Vector)dta.get("Income_Schedule");
    Vector cashAccountV = (Vector)dta.get("Cash_Account");
    Vector debitAccV = (Vector)dta.get("Debit_Account");
    Vector creditAccV = (Vector)dta.get("Credit_Account");
    Vector taxAccV = (Vector)dta.get("Tax_Account");
    Vector totalAmountV = (Vector)dta.get("Amount");
    Vector taxAmountV = (Vector)dta.get("Tax");
    Vector nameV = (Vector)dta.get("Name");
    Vector commentV = (Vector)dta.get("Comment");
    for(int i = 0; i< incomeNumberV.size(); i++){
      String incomeNumber = (String) incomeNumberV.elementAt(i);
      String schedule = (String) scheduleV.elementAt(i);
      String cashAccount = (String)cashAccountV.elementAt(i);
      String debitAcc = (String)debitAccV.elementAt(i);
      String creditAcc = (String)creditAccV.elementAt(i);
      String taxAcc = (String)taxAccV.elementAt(i);
      String totalAmount = (String)totalAmountV.elementAt(i);
      String taxAmount = (String)taxAmountV.elementAt(i);
      String name =  (String)nameV.elementAt(i);
      String comment =  (String)commentV.elementAt(i);
      query =  " SELECT MAX( Payment_Date ) FROM AccPaymentHistory ";
      Vector dtaV = new Vector();
      UseDB.getInstance(Utils.dbName);   
      UseDB.selectSet(query, dtaV);
      // With no history date income is always posted; with a date, posting waits until the period
      // test below passes.
      boolean conductIncome = true; 
      if(dtaV.size()> 0){
        conductIncome = false;
        String datePaidS = (String)dtaV.elementAt(0);
        SimpleDateFormat df = Utils.simpleDateFormat;
        try{
          Date datePaid = df.parse(datePaidS);
          Calendar cal = Calendar.getInstance();
          cal.setTime(new Date());
          // For example on a Weekly row the cutoff is one week ago: a last payment ten days old is
          // before it and the income is posted, one five days old is not. Any schedule other than
          // Weekly, Monthly or Quarterly skips the row through continue.
          if(schedule.equals("Weekly")) {
            cal.add(Calendar.WEEK_OF_YEAR, -1);
          } else if(schedule.equals("Monthly")) {
            cal.add(Calendar.MONTH, -1);
          } else if(schedule.equals("Quarterly")) {
            cal.add(Calendar.MONTH, -3);
          } else continue;
          Date prevDate = cal.getTime();
          // Income is due again once the last payment is older than one schedule period
          if(datePaid.before(prevDate))conductIncome = true; 
        }catch(Exception e){ };        
      }
      if(conductIncome){
        makeIncomePressed(debitAcc, creditAcc, cashAccount, taxAcc, totalAmount,  taxAmount,  incomeNumber, name, null,comment);
      }
    }    
  }
  
  /**
   * Collects account numbers, amounts and tax from the form, then posts one income per schedule
   * period or a single income on the chosen date. The Income account combo supplies the credit
   * account and the operational account combo the debit account through its cash lookup.
   */
  void makeIncomePressed(){
    NumberUtils.showMoney(totalPriceF.getValue().doubleValue()); 
    String creditAcc = AccountInfoDetails.getAccNumber(ConfigureAttr.getFieldData(infoAccountFA));    
    String debitAcc = AccountInfoDetails.getAccNumberCash(ConfigureAttr.getFieldData(infoAccountF));
    String taxAcc = AccountInfoDetails.getAccNumber(ConfigureAttr.getFieldData(infoAccountFT));
    String totalAmount = ConfigureAttr.getFieldData(totalPriceF);
    String taxType = ConfigureAttr.getFieldData(taxTypeF);
    // The value looked up for the selected tax type is used as the tax amount that
    // makeIncomePressed subtracts from the total.
    String taxAmount = TaxTableModel.selectTaxPercent(taxType);
    String cashAccount = ConfigureAttr.getFieldData(cashAccountF);
    String name = ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Name"));
    String schedule =(String) ((JComboBox)feildLHAccIncomeSave.get("Payment Schedule")).getSelectedItem();
    String paymentComment = ((JTextField)feildLHAccIncomeSave.get("Comment")).getText();
    Date date = ((DateChooserField)feildLHAccIncomeSave.get("Date ")).getDate();
    Date endDate  = ((DateChooserField)feildLHAccIncomeSave.get("Schedule End Date")).getDate();
    // With a schedule, entries start at the form date and step by one period while the date stays
    // strictly before the end date. For example Weekly with an end four weeks after the start
    // posts four incomes, at weeks zero to three; an unknown schedule posts one and stops.
    if(schedule!= null && schedule.length()>0){
      try{
        Calendar cal = Calendar.getInstance();
        Date nextDate = date;
        cal.setTime(nextDate);
        // Record one income per schedule period up to the end date
        while(nextDate.before(endDate)&& !nextDate.after(endDate)){
          makeIncomePressed( debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount, recordId, name, nextDate,paymentComment);
          if(schedule.equals("Weekly")) {
            cal.add(Calendar.WEEK_OF_YEAR, 1);
          } else if(schedule.equals("Monthly")) {
            cal.add(Calendar.MONTH, 1);
          } else if(schedule.equals("Quarterly")) {
            cal.add(Calendar.MONTH, 3);
          } else break;            
          nextDate = cal.getTime(); 
        } 
      }catch(Exception ex){ ex.printStackTrace();}
    } else {
      makeIncomePressed( debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount, recordId, name,date, paymentComment);
    }
    // Reruns the owning pane's search with an empty filter so the new transactions appear.
    transactionsInfoPane.runTheSearch("");
  }
  
  /**
   * Posts one income: the net is total minus tax, e.g. a total of 100.00 and tax of 15.00 give a
   * net of 85.00. The general transaction takes the net and the tax, a deposit of the net is added
   * and linked when a cash account other than Cash is chosen, and a history row records the full
   * total.
   */
  static void makeIncomePressed(String debitAcc, String creditAcc, String cashAccount, String taxAcc, String totalAmount,  
      String taxAmount,  String recordId, String comment,Date date, String paymentComment){
    double netAmountD = NumberUtils.stringToMoney(totalAmount)- NumberUtils.stringToMoney(taxAmount);
    String netAmount = NumberUtils.showMoney(netAmountD);
    String transactionId = TransactionsDetails.createTransaction(debitAcc, creditAcc, taxAcc, netAmount, taxAmount, comment, 
       new StringBuilder().append("Payment Receipt: ").append(recordId).toString() ,"Income", recordId,date,false,false);
    if(cashAccount != null && cashAccount.length()>0){
      if(!cashAccount.equals("Cash")){
        String cashAccountNu =cashAccount; 
        if(cashAccountNu != null && cashAccountNu.length()>0){
          String cashTransactionId = 
              transactionsCashDetails.createTransaction(cashAccountNu, netAmount, "Deposit", new StringBuilder().append("Income ").append(recordId).toString(),false);
          transactionsCashDetailsP.setupTransactionCash(transactionId, cashTransactionId);
        }
      }
    } 
    // An empty comment is stored as Regular Income in the history row.
    if(paymentComment== null || paymentComment.length()==0) paymentComment = "Regular Income";
    accIncomeHistoryTableModel.insertTheRecord( recordId ,totalAmount,paymentComment);
  }

	static { createSaveConf(); }

	/**
	 * Builds the save column lists from the configured captions and attributes, dropping the last
	 * configured entry, then appends the ten fixed columns this form writes and a trailing null.
	 * The same ten names are registered in accIncomeNameVal with their type codes so the writer
	 * can format them.
	 */
	static void createSaveConf(){
    Vector trCStr = new Vector();
    Vector trAStr = new Vector();
    for (int i=0; i<accIncomeCStr.length-1; i++) 
      trCStr.add(accIncomeCStr[i]);   
    trCStr.add("Payment_Number");
    trCStr.add("Payment_ID");
    trCStr.add("Amount");
    trCStr.add("Tax");
    trCStr.add("Cash_Account");
    trCStr.add("Credit_Account");
    trCStr.add("Debit_Account");
    trCStr.add("Tax_Account");
    trCStr.add("Tax_Type");
    trCStr.add("Payment_Type_Qualifier");
    trCStr.add(null);
    
    for (int i=0; i<accIncomeAStr.length-1; i++) 
      trAStr.add(accIncomeAStr[i]);
    trAStr.add("Payment_Number");  
    trAStr.add("Payment_ID");
    trAStr.add("Amount");
    trAStr.add("Tax");
    trAStr.add("Cash_Account");
    trAStr.add("Credit_Account");
    trAStr.add("Debit_Account");
    trAStr.add("Tax_Account");
    trAStr.add("Tax_Type");
    trAStr.add("Payment_Type_Qualifier");
    trAStr.add(null);
    
   	// toArray returns a new array when the list holds more than one element, so the one-slot
   	// arrays are only used for their element type.
   	accIncomeCStrSave = (String[]) trCStr.toArray(accIncomeCStrSave);   
    accIncomeAStrSave = (String[]) trAStr.toArray(accIncomeAStrSave);   
		
    String[] name =  { "Payment_Number", "Payment_ID", "Amount","Tax", "Cash_Account","Credit_Account", "Debit_Account", "Tax_Account", "Tax_Type", "Payment_Type_Qualifier"};
    String[] caption =  { "Payment_Number", "Payment_ID", "Amount","Tax", "Cash_Account","Credit_Account", "Debit_Account", "Tax_Account", "Tax_Type", "Payment_Type_Qualifier"};
    String[] type =   { "0" , "5", "3", "3", "0", "0", "0" , "0", "0" ,"6"};
    ConfigureAttr.addAttrDataFormat(name,caption,type,accIncomeNameVal);
	}
	
  /**
   * The save map holds every configured widget plus the ten fixed columns, so it must be built
   * after setupTheDataFields has created those widgets. Credit_Account is taken from the Income
   * combo and Debit_Account from the operational account combo.
   */
  Hashtable createSaveFieldHashTable(){
    Hashtable out = new Hashtable();
    out.putAll(feildLHAccIncome);
    out.put("Payment_Number",orderNumberF);
    out.put("Payment_ID",orderIdF);
    out.put("Amount",totalPriceF);
    out.put("Tax",totalTaxF);
    out.put("Cash_Account",cashAccountF);
    out.put("Credit_Account",infoAccountFA);
    out.put("Debit_Account",infoAccountF);
    out.put("Tax_Account",infoAccountFT);
    out.put("Payment_Type_Qualifier",paymentTypeQualifierF);
    out.put("Tax_Type",taxTypeF);
    
    return out;
  }
    
  /**
   * Amount and Tax are read-only, filled from the loaded row by setupTheDataVals. Account combos
   * are limited by category: operational assets or liabilities, income, and current assets for
   * tax.
   */
  protected void setupTheDataFields(){
    orderNumberF = new ATextField(25);
    orderIdF = new ATextField(25);
    functionF = new ATextField(25);
    totalPriceF = new ANumericField(10, 16);
    totalPriceF.setEditable(false);
    totalTaxF = new ANumericField(10, 16);
    totalTaxF.setEditable(false);
    costF = new ANumericField(10, 16);
    approvalStatusF = new ATextField(25);
    processingStateF = new ATextField(25);
    processingStateF.setEditable(false);

    cashAccountF = createCashAccountB();
    infoAccountF = 
      AccountInfoTableModel.createInfoAccountB("Assets#Liabilities","Operational");
    infoAccountFA = 
      AccountInfoTableModel.createInfoAccountB("Income");
    infoAccountFT = AccountInfoTableModel.createInfoAccountB("Asset","Current");
    taxTypeF = TaxTableModel.createtaxTypeB();
    paymentTypeQualifierF = createDocTypeCBox();
  }

  /**
   * The document type combo offers only Receipt, the value setupTheData selects.
   */
  JComboBox createDocTypeCBox(){    
    JComboBox  cb = new JComboBox();
    cb.addItem("Receipt");
    return cb;
  }
  
  JComboBox createLocationBox(){    
    JComboBox  atLocation = new JComboBox();
    return atLocation;
  }
  
  /**
   * Fills cashAccountIDs straight from AccountCash; createCashAccountB fills the same field from
   * AccountCashTableModel.
   */
  protected void downloadTheCashAccID(){
		cashAccountIDs = new Vector();
		String sql = " SELECT Account_Number FROM AccountCash "; 
    UseDB.getInstance(Utils.dbName);   
    UseDB.selectSet(sql, cashAccountIDs);
	}
  
  /**
   * Lists the cash account numbers and then the Cash entry; each selection change reloads the cash
   * panel.
   */
  JComboBox createCashAccountB(){
    cashAccountIDs = AccountCashTableModel.downloadTheCashAccID();
		JComboBox cashAccountB = new JComboBox();
		for(int i = 0; i< cashAccountIDs.size(); i++){
				cashAccountB.addItem(cashAccountIDs.elementAt(i));      
		}
    cashAccountB.addItem("Cash");
		cashAccountB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {fillCashAccountData();}
		}); 
    return 	cashAccountB;
	}

  /**
   * With an empty selection the first listed cash account is shown instead, if any exist.
   */
  void fillCashAccountData(){
		String cashAccountId =  (String)cashAccountF.getSelectedItem();
		if((cashAccountId == null||cashAccountId.length()==0)&&cashAccountIDs.size()>0)cashAccountId = (String)cashAccountIDs.elementAt(0);
		if(cashAccountId != null){
			downloadTheCashAccountData(cashAccountId);
			fillTheData(feildLHCashAccount, dtaHCashAccount);
		}
	}
	
  /**
   * Loads the AccountCash row with the given account number into dtaHCashAccount, with the id
   * quote-escaped.
   */
  protected void downloadTheCashAccountData(String accountId){
    String query;

    query = new StringBuilder().append("SELECT * FROM AccountCash WHERE Account_Number = '").append(sqlValue(accountId)).append("'").toString();

    UseDB.getInstance(dbName);
    UseDB.selectUnique(query, dtaHCashAccount);
  }

  /**
   * For a new record a fresh number is assigned, and both Payment_Number and Payment_ID fields get
   * the same value, so later saves that match on Payment_ID find the row.
   */
  void setupTheDataVals(boolean newRecord){
    if(newRecord) recordId = orderNumber();
    orderNumberF.setText(recordId);
    orderIdF.setText(recordId);
    functionF.setText(""); 
    totalPriceF.setText((String)dtaHAccIncome.get("Amount"));
    totalTaxF.setText((String)dtaHAccIncome.get("Tax")); 
  }

  /**
   * Returns one more than the largest Payment_ID, or 10000 when the query returns no row.
   */
  public static String orderNumber(){
    String recordID = "10000";
    Vector results = new Vector();
    String query =  "SELECT  MAX(Payment_ID) + 1 FROM AccPaymentHeader";
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(query, results);

    if(results.size()>0) recordID = (String)results.elementAt(0) ;      
    return recordID;
  }

  // Doubles single quotes so the value can be placed inside a quoted SQL literal
  static String sqlValue(String value){
    return value == null ? null : value.replace("'", "''");
  }
		 
	/**
	 * The head layout pairs four labels with four fields by position; setupTheDataFields must run
	 * first, since the lists use the widgets it creates.
	 */
	boolean showTax = false;
	protected GridBagLayout specifyHeadLayout(){
    Vector lableList = new Vector( );
    Vector fieldList = new Vector( );

		setupTheDataFields();   
    setupTheDataVals(false); 
		showTax = false;
    lableList.add(new JLabel("Payment To")); 
    lableList.add(new JLabel("Receipt From")); 
    lableList.add(new JLabel("Tax Record")); 
    lableList.add(new JLabel("Tax Type"));

    fieldList.add(infoAccountF);
    fieldList.add(infoAccountFA);
    fieldList.add(infoAccountFT);
    fieldList.add(taxTypeF);
		 		
    return specifyHeadLayout(lableList,fieldList);
  }
  
  /**
   * The newForm flag is unused; the cash panel is simply refilled from dtaHCashAccount.
   */
  void fillThePayeeData(boolean newForm){
    fillTheData(feildLHCashAccount, dtaHCashAccount);
  }
  
  protected void updateRecordStatus(String state,String status){
    updateRecordStatus( state, status,recordId);    
  }
	public static void updateRecordStatus(String state,String status,String recordId){
	}
  
	public statusData IncomeFulfillPressed(){
    String status = "";
    String state = "";
    return statusiButtonPressed(status,state);
	}
  
  /**
   * Closes the transaction list window owned by transactionsAccDetailsP, if one exists, before
   * closing this dialog.
   */
  public void dispose(){
		if(transactionsAccDetailsP != null && transactionsAccDetailsP.sListForm != null)transactionsAccDetailsP.sListForm.dispose();
		super.dispose();
  }
  
  
}
