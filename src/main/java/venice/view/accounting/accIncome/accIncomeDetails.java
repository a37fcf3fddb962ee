/*
 * Shows and saves a deposit record from the AccPaymentHeader table in a tabbed details dialog
 * built on TheDetails, and posts the matching ledger and cash transactions. At class load the
 * configured captions and attributes are extended with the account, amount and tax columns, so
 * saving writes those widget values as well. init2 builds the save-field map and the Summary tab,
 * and for an existing record adds the item and note tabs. savePressed writes the header; for a new
 * record it first assigns a number, schedules a planner task and then opens the item tab.
 * makeIncomePressed and the static recordRegularIncome turn header values into transactions
 * through TransactionsDetails and transactionsCashDetails, and log each posting to the income
 * history.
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
import venice.utils.NumberUtils;
import venice.utils.PropNames;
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

public class accIncomeDetails extends TheDetails{

	protected Vector feildLVAccIncome = new Vector();
	
	/**
	 * Save-time map from column name or caption to widget, built by createSaveFieldHashTable;
	 * savePPressed, schedulePayment and makeIncomePressed read field values from it.
	 */
	protected Hashtable feildLHAccIncomeSave;
	
	/**
	 * Caption-to-widget map for the Summary panel, filled by setupAPanel in init.
	 */
	protected Hashtable feildLHAccIncome;
	/**
	 * Column values of the current AccPaymentHeader row, loaded by downloadTheData; the item and
	 * note tabs get it as parent data, and the report reads names and accounts from it.
	 */
	protected Hashtable dtaHAccIncome;
	
	JScrollPane ordHistory = null;
	JScrollPane cashAccount = null;
	
	TransactionsAccDetailsP transactionsAccDetailsP;
	
	/**
	 * Widgets and values for the cash account columns, built in initAccIncome and refilled by
	 * fillCashAccountData.
	 */
	Hashtable feildLHCashAccount;
	
	Hashtable	dtaHCashAccount;
	
	String buyer;
	
	Vector  cashAccountIDs;
	Vector  infoAccountIDs;
	
	Vector  infoAccountIDsA;
	Vector  infoAccountIDsT;	
	
	ATextField orderNumberF;
	ATextField orderIdF;
	ATextField functionF;
	ANumericField  totalPriceF;
	ANumericField  totalTaxF;
	ANumericField  costF;
	ATextField approvalStatusF;
	ATextField processingStateF;	
	
	JComboBox			documentTypeF;
	JComboBox 		cashAccountF;
	JComboBox 		infoAccountF;
	JComboBox 		infoAccountFA;
	JComboBox 		infoAccountFT;	
	JComboBox 		taxTypeF;
	JComboBox 		locationF;
	
	JComboBox 		paymentTypeQualifierF;
	
	
	//Income details

	static String[] accIncomeCStr  = ConfigureAttr.getDetCaptionsS("AccPaymentHeader","AccPaymentHeader");
	/**
	 * Captions, type codes, attribute names, defaults and selections for AccPaymentHeader, read
	 * from ConfigureAttr once per class; createSaveConf builds the extended save lists from the
	 * caption and attribute arrays.
	 */
	static String[] accIncomeTypeInt 	= ConfigureAttr.getDTypeS("AccPaymentHeader","AccPaymentHeader");
	static String[] accIncomeAStr 	= ConfigureAttr.getDetAttrsS("AccPaymentHeader");
	static String[] accIncomeDfStr 	= ConfigureAttr.getDDefaultsS("AccPaymentHeader","AccPaymentHeader");
	static String[] accIncomeSlStr 	= ConfigureAttr.getDSelectionS("AccPaymentHeader","AccPaymentHeader");
	
	/**
	 * Attribute format data for AccPaymentHeader; createSaveConf adds entries for the ten extra
	 * save columns so the writer can format them.
	 */
	static Hashtable accIncomeNameVal = ConfigureAttr.getAttrData("AccPaymentHeader","AccPaymentHeader");
	
	/**
	 * One-element arrays used as the type argument of toArray in createSaveConf, which replaces
	 * them with the extended lists.
	 */
	static String[]	accIncomeCStrSave = new String[1];
	static String[]	accIncomeAStrSave = new String[1];
	
	
	static{
		// Static initializers run in text order, so this call sees the configured arrays above
		// already filled.
		createSaveConf();


	}
	
	
	JPanel accIncome;
	
	
	accIncomeItemDetails incomeItemDetails ;
	accIncomeNoteDetails orderNoteDetails;
	
	transactionsInfoPane transactionsInfoPane;
	
	accIncomeHistoryTableModel accIncomeHistoryTableModelI;
	
	JPanel makeIncomeP;
	
	/**
	 * The parent must be a transactionsInfoPane, or the cast throws; it is kept so
	 * makeIncomePressed can rerun its transaction search.
	 */
	public accIncomeDetails(JFrame f, Object parent){
		super("",parent,true);
		this.transactionsInfoPane = (transactionsInfoPane)parent;

	  
	  
	  init2();
	}

	/**
	 * Opens an existing record from a list; the parent must be an accIncomeList, and that list's
	 * own parent pane is kept.
	 */
	public accIncomeDetails(JFrame f, Object parent,String recId){
		super("",parent,recId,true);
		
		transactionsInfoPane = ((accIncomeIList)parent).theParent;
		
		init2();

	  
	}
	
	/**
	 * Builds the cash account panel and an empty data set for its four columns;
	 * fillCashAccountData later loads one AccountCash row into them.
	 */
	void initAccIncome(){
		String[] cashAccountStr = {"Account_Number", "Account_Name",	"Balance_Current", "Description", null};
		feildLHCashAccount = new Hashtable(cashAccountStr.length);
		dtaHCashAccount = new Hashtable(cashAccountStr.length);
		cashAccount = setupPanel(cashAccountStr, feildLHCashAccount);
		Utils.initDataSet(cashAccountStr, dtaHCashAccount);		
	}

  /**
   * createSaveFieldHashTable copies the current widget references, and a Hashtable rejects null
   * values, so this must run after setupTheDataFields has created every widget. Item and note tabs
   * are added here only for an existing record; a new record gets them in savePressed once it has
   * a number.
   */
  void init2(){
			
		feildLHAccIncomeSave = createSaveFieldHashTable();
		
			
		// Fills the Summary widgets from the loaded row, turning account numbers into names
		// through AccountInfoDetails.accountNuNameMap.
		fillTheDataS(feildLHAccIncome,dtaHAccIncome,accIncomeNameVal, AccountInfoDetails.accountNuNameMap);
		
	  ((JTabbedPane)tabs).addTab("Summary",null,accIncome);
		
	  if(recordId != null && recordId.length() > 0){
	  	setupPanels();
	  	setupTheData();
	  	
	  }  

	  String name = PropNames.getS("bt_deposit_caption");
	  setTitle(name);
		
	}
	
	/**
	 * The null checks create each tab at most once, so calling this again after a save adds no
	 * duplicate tabs. The header row is reloaded first, so the item tab receives the row just
	 * written.
	 */
	void setupPanels(){
		if(incomeItemDetails == null){
	  	downloadTheData();
	 	  incomeItemDetails = new accIncomeItemDetails(tabs,recordId,0);
	 	  incomeItemDetails.setParentData(dtaHAccIncome);
	 	  incomeItemDetails.setParentClass(this);
		}
					  
	  if(orderNoteDetails == null){
	 	  orderNoteDetails = new accIncomeNoteDetails(tabs,recordId);
	 	  orderNoteDetails.setParentData(dtaHAccIncome);
		}		
	}

  /**
   * An existing record keeps its id and is rewritten. A new record gets the next Payment_ID, is
   * written, may be scheduled in the planner, then gets its tabs. Clicking the item tab's new
   * button starts the first item, and save is swapped for report before the second tab is
   * selected.
   */
  public void savePressed(){
  	if(recordId != null && recordId.length() != 0){
  		setupTheDataVals(false);
  		savePPressed("AccIncome");
  	}else{
  		setupTheDataVals(true);
  		savePPressed("AccIncome");
  		schedulePayment();
  		setupPanels();
  		incomeItemDetails.newButton.doClick();
  		save.setVisible(false);
  		report.setVisible(true);
  		((JTabbedPane)tabs).setSelectedIndex(1);
  	}
  	refreshList();
	}	
	
  /**
   * Only the "AccIncome" panel is written. With no record id there is nothing to update, so it
   * returns. The write matches on Payment_ID, while downloadTheData reads by Payment_Number;
   * setupTheDataVals puts the same recordId into both fields, so the two keys agree.
   */
  protected void savePPressed(String panelName){
		if(panelName.equals("AccIncome")){
			
			if(recordId == null)
				return;
			
			String sqlWhere = " WHERE Payment_ID='"+recordId+"' ";
			// The value of the "Payment Schedule" widget is handed to writeTextFToDB as its
			// firstAttr argument.
			String firstAttr = ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Payment Schedule"));
			ConfigureAttr.writeTextFToDB("AccPaymentHeader", accIncomeAStrSave, accIncomeCStrSave, feildLHAccIncomeSave, sqlWhere, firstAttr, true, false, AccountInfoDetails.accountNameNuMap);
			
			refreshList();
			
		}
		
	}	
  
  /**
   * A planner task is created only when the "Income Schedule" field is non-empty. The data set is
   * first seeded with every planner attribute, so columns not set here are still present.
   * Schedule_Ref stores the current date formatted with Utils.simpleDateFormat.
   */
  void schedulePayment(){
  	String schedule = ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Income Schedule"));
  	if(schedule.length() > 0){
			Hashtable data = new Hashtable();
			
			Utils.initDataSet(OrganizerPlannerDetails.organizerPlannerAStr, data);
			
  		data.put("To_Do", "Income Due");
			data.put("Date_", ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Date ")));
			data.put("Comment_", ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Name")));
			data.put("Importance", "Important");
			data.put("Action_", "Income");
			data.put("Completed", "NO");
			data.put("Schedule", schedule);
			
			data.put("Schedule_End_Date",ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Schedule End Date")));
			SimpleDateFormat df1 = Utils.simpleDateFormat;
			data.put("Schedule_Ref",df1.format(new Date()));
			
			organizerNoteAppDetails.scheduleTask(data);
			

  	}
  	
  }
  
	/**
	 * A parent whose class name contains "Pane" past its first character is treated as a MainPane
	 * and reopens its list. An accIncomeList reruns its search with an empty filter, and any other
	 * parent is left alone.
	 */
	protected void refreshList(){
		if(theParent.getClass().getName().indexOf("Pane") > 0)
			 ((MainPane)theParent).openTheList();
		else if(theParent instanceof accIncomeList){
			((accIncomeList)theParent).refreshTheList("");
		}	
	}
	
	/**
	 * Needs incomeItemDetails, so setupPanels must have run. Builds "start - end" from the item
	 * tab's two search dates: only a start gives "start - ", only an end gives " - end", and
	 * neither gives " - ".
	 */
	String paymentsDates(){
		String out = " - ";
		Date startDate = incomeItemDetails.searchDField_1.getDate();
		Date endDate = incomeItemDetails.searchDField_1a.getDate();

		SimpleDateFormat df = Utils.simpleDateFormat;
		
		if(startDate != null)
			out = df.format(startDate)+out;
		if(endDate != null)
			out += df.format(endDate);

		return out;		
	}
  /**
   * parNames and parValues are pipe-separated lists that reportPressedRCap pairs by position:
   * Title with Name, Payment Period with the dates, Payment Type with the qualifier, an empty slot
   * with an empty value, then the debit and credit account names. Stored account numbers are
   * converted to names for display.
   */
  public void reportPressed(){
  	
  	   parNames = "Title|Payment Period|Payment Type||";
  	   parNames += "Debit Account|Credit Account|";
  	   
  	   String debitAccount  = AccountInfoTableModel.getAccountName((String)dtaHAccIncome.get("Debit_Account"));
  	   String creditAccount = AccountInfoTableModel.getAccountName((String)dtaHAccIncome.get("Credit_Account"));
  	   		   
  	   parValues = (String)dtaHAccIncome.get("Name")+"|";
  	   parValues += paymentsDates()+"|"+(String)dtaHAccIncome.get("Payment_Type_Qualifier")+"||";
  	   parValues += debitAccount+"|";
  	   parValues += creditAccount+"|";

  		reportPressedRCap("accIncomeDetailsReport", (String)dtaHAccIncome.get("Name"),incomeItemDetails.accIncomeItemTableModelA);
  }

	/**
	 * Returns an empty grey, left-aligned strip 750 by 30 pixels, whatever the arguments.
	 */
	protected JPanel thePanelButtonPanel(String panelName, boolean calledFromTheList){
		JPanel buttonPanel = new JPanel();
	  buttonPanel.setBackground(new Color(190,190,190));
		buttonPanel.setPreferredSize(new Dimension(750,30));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	  
		return buttonPanel;
	}	
  /**
   * The data set is seeded from accIncomeAStrSave rather than accIncomeAStr, so the extra save
   * columns also have entries before the row is loaded.
   */
  protected void init(){
  	
		feildLHAccIncome = new Hashtable(accIncomeCStr.length);
		dtaHAccIncome = new Hashtable(accIncomeAStr.length);
  	accIncome = setupAPanel(accIncomeCStr, accIncomeTypeInt, feildLHAccIncome, accIncomeSlStr, accIncomeDfStr,"AccIncome", false);
  	Utils.initDataSet(accIncomeAStrSave, dtaHAccIncome);
		
  	downloadTheData();

    initAccIncome();
		
  }
  
  /**
   * selectUnique fills dtaHAccIncome with the row whose Payment_Number equals recordId.
   */
  protected void downloadTheData(){
		String query = "SELECT * FROM AccPaymentHeader WHERE Payment_Number='"+recordId+"'";
		UseDB.getInstance(dbName);	  
		UseDB.selectUnique(query, dtaHAccIncome);
  }

  
	/**
	 * Only the panel from theHeadPanelMain is placed, in the centre of a BorderLayout wrapper.
	 */
	protected JPanel theHeadPanel(){

		JPanel thePanel = new JPanel(new BorderLayout());

		JPanel headPanel = theHeadPanelMain(null,null);
 		
  	JPanel bottomMargin = new JPanel(new BorderLayout());
		bottomMargin.setBorder(BorderFactory.createEtchedBorder());
		bottomMargin.setForeground(Color.white);
 		
 		JLabel bottomLabel = new JLabel("        SCHEDULED PAYMENT ");
 		
 		bottomMargin.add(bottomLabel,BorderLayout.CENTER);		  
 		
		thePanel.add(headPanel,BorderLayout.CENTER);
		
		return thePanel;
	}  
  
	/**
	 * A new save button replaces the inherited reference and calls savePressed. It is added to the
	 * panel only when there is no record id, and in that case report stays hidden until
	 * savePressed shows it.
	 */
	protected JPanel theButtonPanel(){
		JPanel buttonPanel = super.theButtonPanel();

		String saveTitle = new String("Modify");
			
		if(recordId == null) {
			save.setVisible(false);
			saveTitle="Register";

		}
		
	  	save = new JButton();
	
  	
	  	Utils.specifyButtonScaled(this, save, 27,27,"ic_save.png","ci.gif","ci.gif", 5);
		  
	  	save.addActionListener(
	  		new ActionListener() {	
	  			public void actionPerformed(ActionEvent e){
	  				savePressed();
		  	}	
	  	}); 
	  
		  
			
			if(recordId == null) {
				buttonPanel.add(save);
			}
		
	    if(recordId == null)
	      report.setVisible(false);	  
		
		return buttonPanel;
	}	  
  
  
 
  
  
  /**
   * The account columns hold account numbers but the combo boxes list names, so each value goes
   * through AccountInfoDetails.getAccName; the cash account is selected as stored. Empty columns
   * leave the current selection unchanged.
   */
  protected void setupTheData(){
  	
		if(!StringUtils.isEmpty((String)dtaHAccIncome.get("Cash_Account")))
			cashAccountF.setSelectedItem((String)dtaHAccIncome.get("Cash_Account"));

		if(!StringUtils.isEmpty((String)dtaHAccIncome.get("Credit_Account")))
			infoAccountF.setSelectedItem(AccountInfoDetails.getAccName((String)dtaHAccIncome.get("Credit_Account")));

		if(!StringUtils.isEmpty((String)dtaHAccIncome.get("Debit_Account")))
			infoAccountFA.setSelectedItem(AccountInfoDetails.getAccName((String)dtaHAccIncome.get("Debit_Account")));

		if(!StringUtils.isEmpty((String)dtaHAccIncome.get("Tax_Account")))
			infoAccountFT.setSelectedItem(AccountInfoDetails.getAccName((String)dtaHAccIncome.get("Tax_Account")));

  	// "Deposit" is the only item createDocTypeCBox adds, so the qualifier is always set to it.
  	paymentTypeQualifierF.setSelectedItem("Deposit");

  }

  /**
   * Catch-up posting for scheduled income, covering every header row or only payNumber when it is
   * given. For each row it reads the latest Payment_Date in the whole AccPaymentHistory table.
   * With no history row it posts at once. Otherwise it posts only if that date lies before now
   * minus one week, month or quarter. Example: Monthly, last paid 40 days ago is before now minus
   * one month, so it posts; 20 days ago does not.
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

		
  	String query = " SELECT Payment_Number,  Income_Schedule, Name, Cash_Account,  Credit_Account, Debit_Account, Tax_Account, " +
  								 " Amount, Tax  FROM AccPaymentHeader ";
  	
  	if(payNumber != null)
  		query += " WHERE Payment_Number='"+payNumber+"'";
  	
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
		
		for(int i = 0; i < incomeNumberV.size(); i++){
			String incomeNumber = (String)incomeNumberV.elementAt(i);
			String schedule = (String)scheduleV.elementAt(i);
				
			String cashAccount = (String)cashAccountV.elementAt(i);
			String debitAcc = (String)debitAccV.elementAt(i);
			String creditAcc = (String)creditAccV.elementAt(i);
			String taxAcc = (String)taxAccV.elementAt(i);
			String totalAmount = (String)totalAmountV.elementAt(i);
			String taxAmount = (String)taxAmountV.elementAt(i);
  		String name = (String)nameV.elementAt(i);
  		String comment = (String)commentV.elementAt(i);
	  		
			// The query has no filter, so the same latest date is compared for every header row.
			query = " SELECT MAX( Payment_Date ) FROM AccPaymentHistory ";
			
			  Vector dtaV = new Vector();
			  
			  UseDB.getInstance(Utils.dbName);
				UseDB.selectSet(query, dtaV);
				Date prevDate;
				boolean conductIncome = true;
				
				if(dtaV.size() > 0){
					conductIncome = false;
					String datePaidS = (String)dtaV.elementAt(0);
					SimpleDateFormat df = Utils.simpleDateFormat;
					// If the date fails to parse, the empty catch leaves conductIncome false and
					// nothing is posted for this row.
					try{
					Date datePaid = df.parse(datePaidS);
					
			  	Calendar cal = Calendar.getInstance();
				  cal.setTime(new Date());
				  // With history present, a schedule other than Weekly, Monthly or Quarterly skips
				  // this row through continue.
				  if(schedule.equals("Weekly")){
				  	cal.add(Calendar.WEEK_OF_YEAR, -1);
				  	prevDate = cal.getTime();
				  	if(datePaid.before(prevDate))
				  		conductIncome = true;
				  		
				  }else if(schedule.equals("Monthly")){
				  	cal.add(Calendar.MONTH, -1);
				  	prevDate = cal.getTime();
				  	if(datePaid.before(prevDate))
				  		conductIncome = true;
				  	
				  }else if(schedule.equals("Quarterly")){
				  	cal.add(Calendar.MONTH, -3);	
				  	prevDate = cal.getTime();
				  	if(datePaid.before(prevDate))
				  		conductIncome = true;
				  	
				  }else
				  	continue;
					}catch(Exception e){
					}
			  }
			  		  
			  if(conductIncome)
			  	makeIncomePressed(debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount, incomeNumber, name,null,comment);
  }
  	
  }

  /**
   * Reads the form: the Income account (infoAccountFA) becomes the credit side and the asset
   * account (infoAccountF) the debit side. The tax amount is whatever
   * TaxTableModel.selectTaxPercent returns for the chosen tax type. After posting, the owning pane
   * reruns its transaction search.
   */
  void makeIncomePressed(){
  	NumberUtils.showMoney(totalPriceF.getValue().doubleValue());
   
  	String creditAcc = AccountInfoDetails.getAccNumber(ConfigureAttr.getFieldData(infoAccountFA));
  	
  	String debitAcc = AccountInfoDetails.getAccNumberCash(ConfigureAttr.getFieldData(infoAccountF));

  	String taxAcc = AccountInfoDetails.getAccNumber(ConfigureAttr.getFieldData(infoAccountFT));

  	String totalAmount = ConfigureAttr.getFieldData(totalPriceF);
  	
  	String taxType = ConfigureAttr.getFieldData(taxTypeF);
  	
  	String taxAmount = TaxTableModel.selectTaxPercent(taxType);
  	
  	String cashAccount = ConfigureAttr.getFieldData(cashAccountF);

  	String name = ConfigureAttr.getFieldData(feildLHAccIncomeSave.get("Name"));
  	
		String schedule = (String)((JComboBox)feildLHAccIncomeSave.get("Payment Schedule")).getSelectedItem();
		
		String paymentComment = ((JTextField)feildLHAccIncomeSave.get("Comment")).getText();
  	
		Date date = ((DateChooserField)feildLHAccIncomeSave.get("Date ")).getDate();
		
		Date endDate = ((DateChooserField)feildLHAccIncomeSave.get("Schedule End Date")).getDate();
		
		// With a schedule, one income is posted per step from the start date while the date is
		// before the end date. For example, Monthly with an end date three months after the start
		// posts at the start, one month later and two months later. An unknown schedule posts once
		// and breaks. An empty end date makes Date.before throw, and the catch ends the loop
		// before any posting. With no schedule, one income is posted on the chosen date.
		if(schedule != null && schedule.length() > 0){
			try{
			Calendar cal = Calendar.getInstance();
			Date nextDate = date;
			cal.setTime(nextDate);
			// record one income per schedule step up to the end date
			while(nextDate.before(endDate) && !nextDate.after(endDate)){
				
				makeIncomePressed(debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount, recordId, name,nextDate,paymentComment);
				
				if(schedule.equals("Weekly")){
					cal.add(Calendar.WEEK_OF_YEAR, 1);
					nextDate = cal.getTime();
				}else if(schedule.equals("Monthly")){
					cal.add(Calendar.MONTH, 1);
					nextDate = cal.getTime();						
				}else if(schedule.equals("Quarterly")){
					cal.add(Calendar.MONTH, 3);
					nextDate = cal.getTime();
				}else{
					break;
				}
			}
			}catch(Exception ex){ ex.printStackTrace();}
		}else
			makeIncomePressed(debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount, recordId, name, date,paymentComment);
		
		transactionsInfoPane.runTheSearch("");
  }  
  
  /**
   * The net amount is total minus tax; for example, 110.00 with 10.00 tax posts 100.00 net plus
   * 10.00 to the tax account. A cash transaction is created and linked to the ledger transaction
   * only when the cash account is non-empty and not "Cash". com falls back to recordId when the
   * name is empty. The history row stores the gross total.
   */
  static void makeIncomePressed(String debitAcc, String creditAcc, String cashAccount, String taxAcc, String totalAmount, String taxAmount, String recordId, String comment, Date date,String paymentComment){
  			
			String com = comment;
			if(com == null || com.length() == 0)
				com = recordId;
  		
  			double netAmountD = NumberUtils.stringToMoney(totalAmount) - NumberUtils.stringToMoney(taxAmount);
				String netAmount = NumberUtils.showMoney(netAmountD);
  			
  			
  			String transactionId = TransactionsDetails.createTransaction(debitAcc, creditAcc, taxAcc, netAmount, taxAmount, comment,"Deposit: "+recordId,"Income",recordId, date,false,true);
  			if((cashAccount != null && cashAccount.length() > 0) && !cashAccount.equals("Cash")){
  				
  				String cashAccountNu = cashAccount;
  				
  				if(cashAccountNu != null && cashAccountNu.length() > 0){
						String cashTransactionId = transactionsCashDetails.createTransaction(cashAccountNu, netAmount, "Deposit", "Income: "+com,true,date);
						transactionsCashDetailsP.setupTransactionCash(transactionId,cashTransactionId);
  				}
  			}
  			
  			// An empty payment comment is recorded in the history as "Regular Income".
  			if(paymentComment == null || paymentComment.length() == 0)
  				paymentComment = "Regular Income";
  			
  			accIncomeHistoryTableModel.insertTheRecord(recordId, totalAmount, paymentComment);

  }  
  
  /**
   * Copies every configured caption and attribute except the last, appends the ten extra columns,
   * then appends null again, so both save lists still end in null. The extra columns are
   * registered in accIncomeNameVal with the same names as captions and the type codes given below.
   */
  static void createSaveConf(){
		Vector trCStr = new Vector();
		Vector trAStr = new Vector();
		
		for(int i = 0;i < accIncomeCStr.length-1;i++)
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

		for(int i = 0;i < accIncomeAStr.length-1;i++)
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
		
		accIncomeCStrSave = (String[])trCStr.toArray(accIncomeCStrSave);
		accIncomeAStrSave = (String[])trAStr.toArray(accIncomeAStrSave);

		
		String[] name = { "Payment_Number", "Payment_ID", "Amount", "Tax", "Cash_Account",
											"Credit_Account", "Debit_Account", "Tax_Account", "Tax_Type", "Payment_Type_Qualifier"			
		};
	
		String[] caption = { "Payment_Number", "Payment_ID", "Amount", "Tax", "Cash_Account",
												"Credit_Account", "Debit_Account", "Tax_Account", "Tax_Type", "Payment_Type_Qualifier"			
		};
	
		String[] type = { "0", "5", "3", "3", "0", 
											"0", "0", "0", "0", "6"			 
		};
		
		ConfigureAttr.addAttrDataFormat(name, caption, type, accIncomeNameVal);
		
  }
	  
  
  /**
   * Keys for the extra widgets equal the column names appended in createSaveConf, so
   * writeTextFToDB finds a widget for each column. Credit_Account maps to the Income combo and
   * Debit_Account to the asset combo, matching makeIncomePressed.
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
   * Amount, tax and processing state are read-only; setupTheDataVals fills the totals from the
   * stored Amount and Tax. The account combos are loaded by account type, and for the asset and
   * tax combos also by class.
   */
  protected void setupTheDataFields(){
  	
		orderNumberF = new ATextField(25);
		orderIdF = new ATextField(25);
		
		functionF = new ATextField(25);
		totalPriceF = new ANumericField(10,16);
		totalPriceF.setEditable(false);
		
		totalTaxF = new ANumericField(10,16);
		totalTaxF.setEditable(false);
		
		costF = new ANumericField(10,16);
		approvalStatusF = new ATextField(25);
		processingStateF = new ATextField(25);
		processingStateF.setEditable(false);
		
		cashAccountF = createCashAccountB();
		infoAccountF = createInfoAccountB("Asset","Operational");
		infoAccountFA = createInfoAccountB("Income",null);
		infoAccountFT = createInfoAccountB("Other Expenses","Operational");
		taxTypeF = TaxTableModel.createtaxTypeB();
		
  	paymentTypeQualifierF = createDocTypeCBox();
  }
  
  JComboBox createDocTypeCBox(){
  	JComboBox cb = new JComboBox();
  	cb.addItem("Deposit");
  	return cb;
  }
  
  /**
   * Null or empty account ids are skipped, so the combo lists only usable entries.
   */
  JComboBox createInfoAccountB(String type, String classTerm){
		Vector infoAccountIDs = AccountInfoTableModel.downloadTheInfoAccID(type, classTerm);
		JComboBox infoAccountB = new JComboBox();
		for(int i = 0; i < infoAccountIDs.size(); i++){
			String item = (String)infoAccountIDs.elementAt(i);
			if(item != null && item.length() > 0)
				infoAccountB.addItem(item);
		}
		return infoAccountB;                                     
  }

  JComboBox createLocationBox(){
  	JComboBox atLocation = new JComboBox();
  	return atLocation;
  }


  /**
   * Fills cashAccountIDs straight from AccountCash; createCashAccountB loads the same field
   * through AccountCashTableModel instead.
   */
  protected void downloadTheCashAccID(){
  	cashAccountIDs = new Vector();
  	
  	String sql = " SELECT Account_Number FROM AccountCash ";
  	UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, cashAccountIDs);
 	
  }

  /**
   * "Cash" is added last; choosing it makes makeIncomePressed skip the cash transaction.
   */
  JComboBox createCashAccountB(){
  	cashAccountIDs = AccountCashTableModel.downloadTheCashAccID();
		JComboBox cashAccountB = new JComboBox();
		for(int i = 0; i < cashAccountIDs.size(); i++)
			cashAccountB.addItem(cashAccountIDs.elementAt(i));
		
		cashAccountB.addItem("Cash");
		return cashAccountB;                                     
  }
  
  /**
   * With nothing selected it falls back to the first cash account id; with no ids at all nothing
   * is loaded.
   */
  void fillCashAccountData(){
  	String cashAccountId = (String)cashAccountF.getSelectedItem();
  	if(cashAccountId == null || cashAccountId.length() == 0){
  	  if(cashAccountIDs.size() > 0){
  	  	cashAccountId = (String)cashAccountIDs.elementAt(0);
  	  }
  	}
  	
  	if(cashAccountId != null){
  		downloadTheCashAccountData(cashAccountId);
  		fillTheData(feildLHCashAccount,dtaHCashAccount);
  	}  	
  }
  
  protected void downloadTheCashAccountData(String accountId){
		String query = "SELECT * FROM AccountCash WHERE Account_Number = '"+accountId+"'";
	  UseDB.getInstance(dbName);	  
	  UseDB.selectUnique(query, dtaHCashAccount);
  }
  
  boolean showTax = false;
  
  /**
   * Creates the widgets and sets their values before the four label and field pairs are laid out;
   * labels and fields are paired by position in the two vectors.
   */
  protected GridBagLayout specifyHeadLayout(){
		Vector lableList = new Vector();
		Vector	fieldList = new Vector();

		setupTheDataFields();
		setupTheDataVals(false);
		showTax = false;
		lableList.add(new JLabel("Payment To")        );
		lableList.add(new JLabel("Payment For")       );
		lableList.add(new JLabel("Income Tax")        );
		lableList.add(new JLabel("Tax Type"))					;	
		
		fieldList.add(infoAccountF);
		fieldList.add(infoAccountFA);
		fieldList.add(infoAccountFT);
		fieldList.add(taxTypeF);
		
		return specifyHeadLayout(lableList, fieldList);
  }  
  
  void fillThePayeeData(boolean newForm){
  	fillTheData(feildLHCashAccount,dtaHCashAccount);
  }
  
  /**
   * For a new record the next id comes from orderNumber. Both the number field and the id field
   * get that same value, so the read key and the write key match.
   */
  void setupTheDataVals(boolean newRecord){
  	if(newRecord == true)
  		recordId = orderNumber();
  	orderNumberF.setText(recordId);
  	orderIdF.setText(recordId);
  	functionF.setText("");
  	totalPriceF.setText((String)dtaHAccIncome.get("Amount"));
  	totalTaxF.setText((String)dtaHAccIncome.get("Tax"));
  }  
 
  protected void updateRecordStatus(String state, String status){
  	updateRecordStatus(state, status, recordId);
  }  
  
  /**
   * Returns MAX(Payment_ID)+1 as a string, for example "10042" when the highest id is 10041, or
   * "10000" when the query returns no row.
   */
  public static String orderNumber(){
		String recordID = "10000";
  	Vector results = new Vector();
		String query = "SELECT  MAX(Payment_ID) + 1 FROM AccPaymentHeader";


		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, results);
		if(results.size() > 0)
			recordID = (String)results.elementAt(0);

		return recordID;
  }
  
  /**
   * The body is empty, and the instance overload only delegates here, so status updates change
   * nothing.
   */
  public static void updateRecordStatus(String state, String status, String recordId){
  }
  
  /**
   * Passes an empty status and an empty state to statusiButtonPressed.
   */
  public statusData IncomeFulfillPressed(){
  	
  	String status = ""; 
  	String  state = "";
  	
		return statusiButtonPressed(status, state);
  }

  /**
   * Closes the transaction list form if one is open before disposing the dialog itself.
   */
  public void dispose(){
  	if(transactionsAccDetailsP != null && transactionsAccDetailsP.sListForm != null)
  		transactionsAccDetailsP.sListForm.dispose();
  	super.dispose();
  }
  
}
