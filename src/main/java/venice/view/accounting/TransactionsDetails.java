/*
 * Builds and drives a Swing form for one TransactionInfo row. The form has a header with a
 * reference-name picker, an ID field and a classification field, a details tab built from the
 * configured TransactionInfo captions and, for saved records, a journal panel and a documents tab.
 * Loading reads the row into dtaHTransactionInfo and fills the on-screen fields from it. Saving
 * writes those fields through the save arrays that the static initializer builds once. Confirm and
 * Complete first require debit to equal credit, then set State and save. Static helpers build
 * debit/credit account and amount vectors for sales, returns, purchases and expenses, and a chain
 * of overloads hands transaction creation to TransactionUtils.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import kiwi.ui.DateChooserField;

import venice.SetupPrefs;
import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.JButtonPanel;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.customer.CustomerFieldBtPanel;
import venice.view.graphs.GraphDetails;
import venice.view.organizer.FilePanel;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

/**
 * Detail form for a single transaction, built on TheDetails. The fields below are shared between
 * the UI-building methods and the load, save and journal methods.
 */
public class TransactionsDetails extends TheDetails
{

	public static int completeType = 0;// complete or cancel

	// LEFT
	protected Vector feildLVTransactionInfo = new Vector();
	/**
	 * Editable field components keyed by caption, filled by setupAPanel in init().
	 * createSaveFieldHashTable copies it, and createJournalsForTransaction reads its "Transaction
	 * Date" entry.
	 */
	protected Hashtable feildLHTransactionInfo;

	// Used for save
	protected Hashtable feildLHTransactionInfoSave;

	/**
	 * Column values of the loaded row keyed by column name. init() registers every save attribute
	 * in it and downloadTheData fills it. The state, classification, split and report code all
	 * read from it rather than from the on-screen fields.
	 */
	public Hashtable dtaHTransactionInfo;

	/**
	 * Account_Number values of accounts whose type is 'Details', filled by downloadTheAccountID.
	 * It is the item source of the credit-account combo box.
	 */
	Vector accountIDs;
	Vector orderIds = new Vector();
	/**
	 * Starts true. setupButtonsVisible clears it for Deposited, Confirmed, Cleared or Completed
	 * records, and it is passed to every TransactionsAccDetailsP this class creates.
	 */
	boolean readWrite = true;

	/**
	 * Reference-name picker. Its customer ID field, not conductedByField, is what gets saved as
	 * Conducted_By.
	 */
	CustomerFieldBtPanel customerB;

	/**
	 * Read-only totals. verifyJournal compares debit with credit before a record may be confirmed
	 * or completed.
	 */
	public ANumericField debit;
	public ANumericField subtotal;
	
	// Input freigh and discount
	public double freightD = 0;
	/**
	 * Set in init1 only when the loaded Split_ID holds exactly two '|'-separated parts (freight
	 * then discount); otherwise both stay 0.
	 */
	public double discountD = 0;
	
	public JLabel debitL;
	public JLabel taxL;
	public ANumericField credit;
	public ANumericField tax;
	public JComboBox accountNuCr;
	public JComboBox accountNuDb;
	/**
	 * Typed as Component, but createLeftVertical and createClassBox cast it to a text field.
	 * Anything that replaces createClassBox must therefore still supply an ATextField, or the cast
	 * throws ClassCastException.
	 */
	public Component classification;

	// State
	public ATextField stateField;
	// Employee conducted transaction
	public ATextField conductedByField;
	/**
	 * Saved under Split_ID through the save map.
	 */
	public ATextField splitIDField;
	/**
	 * Shows the record ID when the form was opened for an existing record.
	 */
	public ATextField transactionIdF;
	

	/**
	 * saveP holds the Confirm button and completedP the Cancel button. Both are hidden by
	 * setupButtonsVisible for locked states.
	 */
	JButtonPanel saveP;
	JPanel bankP;
	JPanel completedP;

	/**
	 * Created only for a new record, where it carries the Register button.
	 */
	protected JButtonPanel save1P;
	protected JPanel reportP;

	JPanel transactions;

	JScrollPane transactionsL;

	/**
	 * Set only by the three-argument constructor.
	 */
	protected String projectId = null;// project

	
	/**
	 * Per-field configuration for the "TransactionInfo Details" form, aligned by index: captions,
	 * field types, column names, defaults and selection lists. createSaveConf treats the last
	 * entry of the caption and attribute arrays as the record ID and leaves it out.
	 */
	static String[] transactionsCStr = ConfigureAttr.getDetCaptionsS(
			"TransactionInfo", "TransactionInfo Details");
	static String[] transactionsTypeInt = ConfigureAttr.getDTypeS(
			"TransactionInfo", "TransactionInfo Details");
	static String[] transactionsAStr = ConfigureAttr.getDetAttrsS(
			"TransactionInfo", "TransactionInfo Details");
	static String[] transactionsDfStr = ConfigureAttr.getDDefaultsS(
			"TransactionInfo", "TransactionInfo Details");
	static String[] transactionsSlStr = ConfigureAttr.getDSelectionS(
			"TransactionInfo", "TransactionInfo Details");

	/**
	 * Attribute format data for TransactionInfo. createSaveConf adds formats for the ten extra
	 * saved columns, and fillTheDataS uses it to show loaded values.
	 */
	static Hashtable transactionsNameVal = ConfigureAttr.getAttrData("TransactionInfo",
			"TransactionInfo Details");

	/**
	 * Both save arrays start with one slot and are replaced in createSaveConf by arrays holding
	 * the configured entries, ten extra columns and a closing null. The caption and attribute
	 * arrays line up index by index.
	 */
	public static String[] transactionsCStrSave = new String[1];// captons of
																// fields to
																// save
	public static String[] transactionsAStrSave = new String[1];// Attributes of
																// fields to
																// save

	static {
		// Must stay below the static arrays it reads. Static initializers run in text order, so
		// createSaveConf would otherwise see them as null.
		createSaveConf();
	}

	String transactionDetails = PropNames.getS("bt_transaction_details");

	protected String dbName = Utils.dbName;
	String transactionsType = new String();
	
	/**
	 * In this class the order and work-order panels are read only in dispose, where their list
	 * forms are closed.
	 */
	transactionsOrderDetailsP transactionsOrderDetailsP_2;
	protected TransactionsAccDetailsP transactionsAccDetailsP;
	transactionsWrkOrderDetailsP transactionsWrkOrderDetailsP;
	
	/**
	 * Created by setupAccountInfoListSearchPane after the first save. Until then
	 * hideShowSearchList does nothing.
	 */
	accountInfoListSearchPane accountInfoListSearchPaneC;

	// loading - recordId from TransactionsList
	public TransactionsDetails(JFrame f, Object parent)// called NEW button
														// from Transactions List
	{

		// A new record has no recordId, so init1 skips loading, the journal panel and the
		// documents tab.
		super("Transaction", parent, true);
	
		
		init1();
	}

	public TransactionsDetails(JFrame f, Object parent, String recordId)// call
																		// when
																		// record
																		// selected
	{

		// Opening an existing record makes init1 load it and add the journal and documents tabs.
		super("Transaction: " + recordId, parent, recordId, true);
		init1();
	}

	public TransactionsDetails(JFrame f, Object parent, String recordId,
			String projectId) {
		super("Transaction: " + recordId, parent, recordId, true);
		// Must be set before init1 so that any code init1 reaches sees the project ID.
		this.projectId = projectId;
		init1();
	}

	public void resetTable()
	{

	}

	/**
	 * A non-empty splitId wins and is returned formatted as money; otherwise the result is price
	 * minus tax. For example, price "110" and tax "10" with no splitId give subtractMoney("110",
	 * "10"), i.e. 100.
	 */
	String calculateSubtotal(String price, String tax, String splitId)
	{
		if (splitId != null && splitId.length() > 0)
		{
			return NumberUtils.moneyToString0(splitId);
		}

		return NumberUtils.subtractMoney(price, tax);
	};

	/**
	 * The "MAX" key is seeded so that selectUnique has a slot to write the maximum into. When it
	 * comes back empty, as with no rows, "1" is returned.
	 */
	public static String getLastRecordId() {
		Hashtable data = new Hashtable();
		data.put("MAX", new String());

		String sql = " SELECT MAX(Transaction_ID) FROM TransactionInfo ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sql, data);// write in Hash table
		String recordId = (String) data.get("MAX");
		if (recordId.length() == 0)
			return "1";

		return recordId;
	}

	/**
	 * Order matters here. init builds the details panel, the row is loaded, the save map is built,
	 * and fillTheDataS pushes values into the fields. Only then can setupButtonsVisible read the
	 * saved state and set readWrite before the journal panel is created with it. The tab listener
	 * is added last, once all tabs exist.
	 */
	protected void init1()
	{
		init();

		if (recordId != null && recordId.length() > 0)
		{
			downloadTheData(recordId);
			// Calculate Subtotal
			String price = (String) dtaHTransactionInfo.get("Credit");
			String tax = (String) dtaHTransactionInfo.get("Tax");
			String infoD = (String) dtaHTransactionInfo.get("Split_ID");
			// Split_ID is read as "freight|discount", so "12.50|3.00" gives freightD 12.5 and
			// discountD 3.0. A value with no '|', such as the copied transaction ID that
			// setTransactionSplitID writes, yields one part and leaves both at 0.
			String[] infoS = infoD.split("\\|");
			if (infoS.length == 2)
			{
				String freightS = infoS[0];
				String discountS = infoS[1];
				freightD = NumberUtils.stringToMoney(freightS);
				discountD = NumberUtils.stringToMoney(discountS);
			}
			
				
			
		}

		// Built after loading so it maps each saved column to its live component, including the
		// header fields made by setupTheData.
		feildLHTransactionInfoSave = createSaveFieldHashTable();

		// This fills stateField too, because "State" maps to it in the save map;
		// setupButtonsVisible relies on that.
		fillTheDataS(feildLHTransactionInfoSave, dtaHTransactionInfo,
				transactionsNameVal);

		((JTabbedPane) tabs).addTab(transactionDetails, null, transactions);

		setupButtonsVisible();
		
		
		// Created with readWrite already set from the loaded state.
		if (recordId != null && recordId.length() > 0) 
			transactionsAccDetailsP = new TransactionsAccDetailsP(this , recordId,
					readWrite);
		
		if (recordId != null && recordId.length() > 0)
		{
			 // Keeps the row's Attachments column in step with the documents. Dropping or adding a
			 // file marks it, and deleting a file clears the mark once initRecords counts no files
			 // left for this transaction.
			 FilePanel filePanel = new FilePanel() {

					@Override
				public void drop(DropTargetDropEvent evt) {
					super.drop(evt);
					setAttachment(true);
					}
				@Override
				protected void addFile(boolean add)
				{
					super.addFile(add);
					setAttachment(true);
				}
				
				@Override
				protected void deleteFile(boolean delete) {
					super.deleteFile(delete);
					int haveDocs = initRecords("TransactionsFiles", TransactionsDetails.this.recordId);
					if (haveDocs == 0)
						setAttachment(false);

					}
			 };
			
			 filePanel.buttonPanel.setBackground(new Color(30,30, 50));
			String caption    = PropNames.getS("bt_invoice_documents");
			
			((JTabbedPane) tabs).addTab(caption, null, filePanel);
			// Check if Files exist
			// Put in red and Notes tabs "Files"
			int haveDocs = filePanel.initRecords("TransactionsFiles", recordId);
			// Index 2 is taken to be the documents tab just added, so this depends on exactly two
			// tabs coming before it.
			if (haveDocs > 0)
			{
				caption = "<HTML><FONT color='#FF2020'>" + caption + "</FONT></HTML>";
				((JTabbedPane) tabs).setTitleAt(2, caption);
				((JTabbedPane) tabs).setBackgroundAt(2, new Color(30, 30, 80));
			}
		}
		
		// show hide search instead of tabs when non active tab
		// should be done after all tabs are defined
		 ((JTabbedPane) tabs).addChangeListener(new ChangeListener() {
		 // Fires on every tab switch so the header and the account search pane can trade places.
		 public void stateChanged(ChangeEvent evt) {
			 hideShowSearchList();
		 }
		 });
	}
	
	/**
	 * Does nothing for an unsaved record. Otherwise it writes 'Attachment' when add is true and an
	 * empty string when it is false.
	 */
	void setAttachment(boolean add)
	{
		if (recordId == null  || recordId.length() == 0)
			return;
		
		String query = " UPDATE TransactionInfo SET Attachments='Attachment' WHERE TRANSACTION_ID='" +  recordId + "' ";
		if (!add)
			query = " UPDATE TransactionInfo SET Attachments='' WHERE TRANSACTION_ID='" +  recordId + "' ";
		UseDB.getInstance();
		UseDB.updateUnique(query, null);
	}
	
	
	/**
	 * Builds the save arrays from the configured captions and attributes minus the final record ID
	 * entry, then appends ten fixed columns and a null. For example, five configured entries (four
	 * plus the ID) give 4 + 10 + 1 = 15 saved entries. It then registers formats for the ten added
	 * columns.
	 */
	public static void createSaveConf() {

		Vector trCStr = new Vector();
		Vector trAStr = new Vector();

		// Captions and Attributes
		for (int i = 0; i < transactionsCStr.length - 1; i++)// skip recordId
		{
			trCStr.add(transactionsCStr[i]);
		}
		trCStr.add("Debit");
		trCStr.add("Credit");
		trCStr.add("Tax");

		// Include at the end of the list
		trCStr.add("Credit_Account");
		trCStr.add("Debit_Account");
	
		trCStr.add("Classification");
		trCStr.add("State");
		trCStr.add("Conducted_By");
		trCStr.add("Split_ID");
		trCStr.add("Attachments");

		// The null takes the place of the skipped record ID and keeps both arrays the same length.
		trCStr.add(null);// recordId skipped

		for (int i = 0; i < transactionsAStr.length - 1; i++)
		{
			trAStr.add(transactionsAStr[i]);
		}
		trAStr.add("Debit");
		trAStr.add("Credit");
		trAStr.add("Tax");

		trAStr.add("Credit_Account");
		trAStr.add("Debit_Account");

		trAStr.add("Classification");
		trAStr.add("State");
		trAStr.add("Conducted_By");
		trAStr.add("Split_ID");
		trAStr.add("Attachments");

		trAStr.add(null);// recordId skipped

		// toArray allocates a new array of the right length, because the one-slot array passed in
		// is too short.
		transactionsCStrSave = (String[]) trCStr.toArray(transactionsCStrSave);
		transactionsAStrSave = (String[]) trAStr.toArray(transactionsAStrSave);

		// Add other data
		String[] name = { "Debit", "Credit", "Tax",// debit ,credit and tax
													// added to saved data
				"Credit_Account", "Debit_Account",
				"Classification", "State",// Transaction type (Sale/ purchase ,
											// wrkOrder (paycheck etc.) )
				"Conducted_By", "Split_ID", "Attachments"};

		String[] caption = { "Debit", "Credit", "Tax", "Credit_Account",
				"Debit_Account", "Classification", "State", "Conducted_By", "Split_ID", "Attachments"};
		String[] type    = { "3", "3", "3", "6",
				"0", "6", "0", "0", "0", "0"};

		// The name, caption and type arrays must stay the same length and order as the ten columns
		// appended above.
		ConfigureAttr.addAttrDataFormat(name, caption, type, transactionsNameVal);
	}

	/**
	 * Maps each saved column to the component it is read from. Attachments, though listed in the
	 * save arrays, gets no component here; setAttachment writes that column directly.
	 */
	Hashtable createSaveFieldHashTable() {
		Hashtable out = new Hashtable();
		out.putAll(feildLHTransactionInfo);
		out.put("Debit", debit);
		out.put("Credit", credit);
		out.put("Tax", tax);

		out.put("Credit_Account", accountNuCr);
		out.put("Debit_Account", accountNuDb);
		out.put("Classification", classification);
		out.put("State", stateField);
		// The picker's ID field is stored, so the saved Conducted_By is the chosen ID.
		out.put("Conducted_By", customerB.getCustomerIdF());
		out.put("Split_ID", splitIDField);
		return out;
	}

	transactionsOrderDetailsP createTransactionsOrderDetailsP()
	{
		// Always builds the purchase-order variant of the order panel.
		return new transactionsPurchOrderDetailsP(recordId, this);
	}

	
	@Override
	protected void init()
	{
		// Sized by the caption count; setupAPanel fills it with one component per field.
		feildLHTransactionInfo = new Hashtable(transactionsCStr.length);
		dtaHTransactionInfo = new Hashtable();

		transactions = setupAPanel(transactionsCStr, transactionsTypeInt,
				feildLHTransactionInfo, transactionsSlStr, transactionsDfStr,
				"TransactionInfo Details", false, "TransactionInfo"); // Regular
																		// Panel

		Utils.initDataSet(transactionsAStrSave,  dtaHTransactionInfo);
		
		
	}

	/**
	 * Fills dtaHTransactionInfo with the row's columns keyed by column name, overwriting the keys
	 * init registered.
	 */
	@Override
protected void downloadTheData(String transactionsId)
	{
		String query = "SELECT * FROM TransactionInfo WHERE Transaction_ID='"
				+ transactionsId + "' ";
		UseDB.getInstance(dbName);
		UseDB.selectUnique(query, dtaHTransactionInfo);// write in Hash table

	}

	/**
	 * An existing record is updated through a WHERE clause on its ID, and a new one is inserted
	 * with an empty clause. After an insert the new ID is written into the row, split IDs are set,
	 * and recordId is read back as the table's maximum ID.
	 */
	@Override
public void savePPressed(String panelName)
	{
		String sqlWhere = null;

		// Check if saved in this form set of SubProperty
		if (recordId != null && recordId.length() > 0)
		{
			sqlWhere = " WHERE Transaction_ID='" + recordId + "' ";
		}
		else
		{
			sqlWhere = "";

		}

		// A new journal is inserted with no id (the first value is null): it takes the next
		// number of the GL template, as the other transactions do.
		String nextId = sqlWhere.length() == 0 ? TransactionsTableModel.getNextTransactionId() : null;
		// Column values are taken from the components in feildLHTransactionInfoSave, in the order
		// of the save arrays.
		ConfigureAttr.writeTextUToDB("TransactionInfo", transactionsAStrSave,
				transactionsCStrSave, feildLHTransactionInfoSave, sqlWhere,
				null, recordId, false, false);
		
		// Only after an insert: the row still holding a null ID gets the number fetched before the
		// write, then setTransactionSplitID fills its split ID.
		if (sqlWhere.length() == 0) {
			UseDB.updateP("UPDATE TransactionInfo SET Transaction_ID=? WHERE Transaction_ID IS NULL", nextId);
			setTransactionSplitID();
		}
		
		// For a new record the ID is learned afterwards from MAX(Transaction_ID), falling back to
		// "1" when nothing is returned.
		if (recordId == null) {
			Vector data = new Vector();
			String sql = " SELECT MAX(Transaction_ID) FROM TransactionInfo ";
			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(sql, data);
			if (data.size() > 0)
			{
				recordId = (String) data.elementAt(0);
			} else
				recordId = "1";

		}
		else {
			// check if in damage Mode

			resetDamagedTransaction();
		}

		refreshList();// mainList

	}

	/**
	 * Uses the state as it was loaded from the database, not the text now in stateField. A DAMAGED
	 * record becomes Confirmed.
	 */
	void resetDamagedTransaction() {
		if ((recordId == null) || (recordId.length() == 0))
			return;

		String state = (String) dtaHTransactionInfo.get("State");

		if ((state != null) && (state.equals("DAMAGED")))
			ConfigureAttr.updateAttr("TransactionInfo", "STATE", "Confirmed",
					"TRANSACTION_ID", recordId);
	}

	// set splitID for all new transactions Equal to transactionID
	static void setTransactionSplitID() {
		// Updates every row whose Split_ID is the literal text 'null', not just the current one,
		// copying its Transaction_ID into it.
		String sql = "UPDATE TransactionInfo SET Split_ID=Transaction_ID WHERE Split_ID='null'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(sql, null);
	}

	
	/**
	 * Creates the header and total fields. theHeadPanel calls it before laying them out. Debit,
	 * credit, tax and subtotal are read-only, and stateField starts read-only here but
	 * createLeftVertical makes it editable.
	 */
	@Override
	protected void setupTheData()
	{
		debit = new ANumericField(10);
		subtotal = new ANumericField(10);
		subtotal.setEditable(false);
		debit.setEditable(false);
		credit = new ANumericField(10);
		transactionIdF = new ATextField();
		// Null means the form was opened with the NEW button.
		if (recordId != null)//sent from List
			transactionIdF.setText(recordId);
		credit.setEditable(false);
		tax = new ANumericField(10);
		tax.setEditable(false);

		// Add Jcombo box after data fetched
		createAccountNuBox();
		// Classification box
		createClassBox();
		
		commentField = new ATextField(10);
		changedByField = new ATextField(10);

		changedByField.setText(SetupPrefs.userName);
		changedByField.setEditable(false);

		stateField = new ATextField(25);
		stateField.setEditable(false);
		conductedByField = new ATextField(10);
		splitIDField = new ATextField(25);
		
		
	}

	protected void downloadTheAccountID()
	{
		accountIDs = new Vector();// The JComboBox

		String query = "SELECT Account_Number FROM AccountInfo  WHERE Account_Type='Details'";
		UseDB.getInstance(dbName);
		UseDB.selectSet(query, accountIDs);
	}

	/**
	 * Only the credit combo gets the account numbers and a listener; the debit combo is created
	 * empty. The listener calls AccountNuPressed, which does nothing in this class.
	 */
	protected void createAccountNuBox()
	{
		downloadTheAccountID();

		accountNuCr = new JComboBox();
		for (int i = 0; i < accountIDs.size(); i++)
		{
			accountNuCr.addItem(accountIDs.elementAt(i));
		}

		accountNuCr.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e)
			{
				AccountNuPressed();
			}

		});

		accountNuDb = new JComboBox();
	}

	void createClassBox()
	{
		// "Generic" is only the starting value; fillTheDataS overwrites it with a loaded
		// Classification.
		classification = new ATextField();
		((JTextField)classification).setText("Generic");
	}

	void AccountNuPressed()
	{

	}

	/**
	 * Totals price, tax and cost over all orders linked to this transaction through
	 * AccTransactionOrderX and posts them. The first row of the result holds the three sums in
	 * that order. Null or empty sums become "0" in the overload.
	 */
	public void createSplitForTransaction()
	{
		
		String sql = "SELECT SUM(o.Total_Price), SUM(o.Total_Tax), SUM(o.Cost)  FROM OrdHeader o, AccTransactionOrderX x"
				+ " WHERE x.Order_Number=o.Order_Number  AND x.Transaction_ID='"
				+ recordId + "'";

		Vector res = new Vector();
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSetV(sql, res);

		Vector results = (Vector) res.elementAt(0);

		String gross = (String) results.elementAt(0);
		String tax   = (String) results.elementAt(1);
		String cost  = (String) results.elementAt(2);
	
		
		createSplitForTransaction(gross, tax, cost);
		
	}
	
	/**
	 * Picks accounts by the loaded Classification prefix, then posts receivable/payable for gross,
	 * income or goods for gross minus tax, and tax when it is non-zero. In createJournalRecord,
	 * true debits and false credits. A Sale with gross 110 and tax 10 debits receivables 110 and
	 * credits income 100 and tax 10. A Purchase Order reverses both sides: payable is credited
	 * 110, goods purchased debited 100 and tax debited 10.
	 */
	public void  createSplitForTransaction(String gross, String tax, String cost) {
		String type = (String)dtaHTransactionInfo.get("Classification");
		if (gross == null || gross.length()==0)
			gross ="0";
		if (tax == null || tax.length()==0)
			tax ="0";
		if (cost == null || cost.length()==0)
			cost ="0";
		

 String netSaleAccount   = null;
 String chargesAccount   = null;
 String taxAccount       = null;
 String recPayAccount    = null;
 String incomeAccount    = null;
 boolean debitB = false;
 boolean taxCredit = true;
 String credit  = transactionsOrderDetailsP.netPrice(gross, tax);
 
 if (type.startsWith("Sale"))
 {
  
     taxAccount     = transactionsOrderDetailsP.getDefaultAccount("Tax", "Sales");
     recPayAccount  = transactionsOrderDetailsP.getDefaultAccount("Receivables", "Sales");
     incomeAccount  = transactionsOrderDetailsP.getDefaultAccount("(Income)", "Sales");
  
     debitB = false;
     taxCredit = true;
 }
	
   else if (type.startsWith("Purchase Order"))
     {
     	taxAccount = transactionsOrderDetailsP.getDefaultAccount("Tax", "Purchase Order");
     	incomeAccount = transactionsOrderDetailsP.getDefaultAccount("Goods Purchased", "");
     	recPayAccount = transactionsOrderDetailsP.getDefaultAccount("Payable", "Purchase Order");
         debitB = true;
         taxCredit = false;
     }

      else if (type.startsWith("Wrk Order"))
     {
          recPayAccount = transactionsOrderDetailsP.getDefaultAccount("Receivables", "Wrk Order");
     	incomeAccount = transactionsOrderDetailsP.getDefaultAccount("Income", "Wrk Order");
     	taxAccount = transactionsOrderDetailsP.getDefaultAccount("Tax", "Wrk Order");
        
     	debitB = true;
     	taxCredit = true;
  
     }

  // Journal lines are dated today, not with the transaction date.
  SimpleDateFormat df = Utils.simpleDateFormat;
  String dateS = df.format(new Date());    

// The cost argument is replaced by the net amount, so the income or goods line always equals gross
// minus tax.
cost = NumberUtils.subtractMoney(gross, tax);

// Every type except Purchase Order debits the receivable/payable account; Purchase Order credits
// it.
debitB = !type.startsWith("Purchase Order");

TransactionUtils.createJournalRecord(recordId, recPayAccount, gross, dateS, debitB);
TransactionUtils.createJournalRecord(recordId, incomeAccount, cost, dateS, !debitB);

if (netSaleAccount != null && chargesAccount != null)
{
			TransactionUtils.createJournalRecord(recordId, netSaleAccount, cost, dateS, true);
			TransactionUtils.createJournalRecord(recordId, chargesAccount, credit, dateS, false);
}

	// zeroSubstitute is applied before parsing, so an empty tax counts as zero and no tax line is
	// posted.
	if (NumberUtils.stringToMoney(ConfigureAttr.zeroSubstitute(tax)) != 0)
	{
		if (!type.startsWith("Purchase Order"))
			TransactionUtils.createJournalRecord(recordId, taxAccount, tax, dateS, false);// credit;
		else
			TransactionUtils.createJournalRecord(recordId, taxAccount, tax, dateS, true);
	}

	}
	
	
	/******************************** HEAD PANEL **********************/
	@Override
protected JPanel theHeadPanel()
	{
		// setupTheData and createCustomerB must run before the layout, because createLeftVertical
		// places customerB, transactionIdF and classification.
		setupTheData();
		createCustomerB();
		JPanel thePanel = new JPanel(new BorderLayout());// theHeadPanelMain
		JPanel headPanel = theHeadPanelMain(null, null);

		thePanel.add(headPanel, BorderLayout.CENTER);
		return thePanel;
	}

	/**
	 * The image and color arguments are not used here; the head panel is plain white around the
	 * left block.
	 */
	@Override
protected JPanel theHeadPanelMain(Image image, Color color)
	{
		JPanel headPanel = new JPanel(new BorderLayout());
		headPanel.setBackground(Color.WHITE);
		
		headPanel.add(createLeftVertical(), BorderLayout.CENTER);
		return headPanel;
	}
	
	
	/**
	 * Lays out the reference-name box, the transaction ID box and the classification box left to
	 * right. Labels come from PropNames and the title is upper-cased.
	 */
	protected JPanel createLeftVertical()
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		panel.setBackground(Color.WHITE);
		panel.setBorder(new EmptyBorder(20, 20, 10, 10));

		String transactionS = PropNames.getS("bt_transaction");
		String refS         = PropNames.getS("bt_transaction_ref");
		String refNameS     = PropNames.getS("bt_transaction_ref_name");
		String classS       = PropNames.getS("bt_transaction_class");
		transactionS = transactionS.toUpperCase();
	panel.add(GraphDetails.createHorizontalTitledBox(" " + transactionS + " ", "   " + refNameS + "    ", 250, 50, customerB));
	panel.add( new JLabel("           "));
	
	panel.add(GraphDetails.createTitledBox(refS, 100, 50, transactionIdF));
	panel.add( new JLabel("     "));
	panel.add(GraphDetails.createTitledBox(classS, 100, 50,(ATextField)classification));
	
	// stateField is not placed in this panel, but it is made editable here after setupTheData
	// created it read-only.
	stateField.setEditable(true);
	
	return panel;
	}
	
	

protected void createCustomerB()
	{
		// Binds the picker to the CONDUCTED_BY column of the TRANSACTIONINFO row keyed by
		// TRANSACTION_ID.
		customerB = new CustomerFieldBtPanel(this, "TRANSACTIONINFO", "TRANSACTION_ID","CONDUCTED_BY", true, false);
	}
	
	

	/*********************** REPORT *******************/
	@Override
public void reportPressed()
	{
		// Show Table In Report

		String transactionIdS    = PropNames.getS("bt_report_transaction_id");
		// Report parameters are two '|'-joined lists in the same order: title, ID, reference name,
		// date, amount (the Credit column), state, reference and comment, each followed by '|'.
		String refNameS          = PropNames.getS("bt_transaction_ref_name");
		String transactionDateS	 = PropNames.getS("bt_transaction_date");
		String amountS           = PropNames.getS("bt_payment_amount");
		String stateS            = PropNames.getS("bt_payment_state");
		String referenceS        = PropNames.getS("bt_transaction_ref");
		String commentS          = PropNames.getS("bt_transaction_comment");
		
		parNames = "Title|" + transactionIdS + "|" + refNameS + "|" + transactionDateS + 
				"|" + amountS + "|" + stateS + "|" + referenceS +"|" + commentS + "|";
		// The report title is the Classification, or the journal label when that is empty.
		String title = (String) dtaHTransactionInfo.get("Classification");
		if (title == null || title.length()==0)
			title =  PropNames.getS("bt_report_journal");
		String refName = (String) dtaHTransactionInfo.get("Conducted_By");
		String date = (String) dtaHTransactionInfo.get("Transaction_Date");
		parValues = title + "|" + recordId + "|" + refName + "|" +  date + "|" +
				(String) dtaHTransactionInfo.get("Credit") + "|" +
				(String) dtaHTransactionInfo.get("State") + "|" +
				(String) dtaHTransactionInfo.get("Reference") + "|" +
				(String) dtaHTransactionInfo.get("Comment") + "|";

		// The table comes from transactionsAccDetailsP, which exists only once the record has been
		// saved (created in init1 or savePressed).
		reportPressedRCap("transactionDetailsAReport", title,
				transactionsAccDetailsP.transactionJornalTableModel);
	}

	
	
	/**
	 * Deletes the transaction row and its rows in the three link tables by Transaction_ID. It then
	 * refreshes the parent list when the parent is a TheList, and closes.
	 */
	public void cancelPressed()
	{
		ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID" , recordId);
		ConfigureAttr.deleteFromDB("AccTransactionX", "Transaction_ID" , recordId);
		ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID" , recordId);
		ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID" , recordId);

		
			if (theParent instanceof TheList)
				((TheList) theParent).refreshTheList();
		 
		closePressed();
		
	}

	/**
	 * Sets Completed only when the journal balances. The state reaches the database because
	 * stateField is in the save map.
	 */
	public void completedPressed()
	{
		//Verify debit=credit
		if (!verifyJournal())
		{
			AOptionPane.showMessageDialog(desktop, " Debit and Credit are not equal,\n cannot Confirm ");
			return;
		}
		
		stateField.setText("Completed");
		savePPressed("TransactionInfo Details");
		closePressed();
	}
	
	/**
	 * The overloads below fill in defaults and end in TransactionUtils.createTransaction. This one
	 * passes no date, typeBill true and taxDebit true.
	 */
	public static String createTransaction(String debitAcc, String creditAcc,String taxAcc, String totalAmount,
			String taxAmount, String comment, String reference,
			String classif, String paymentId)
	{
		 return createTransaction(debitAcc,  creditAcc, taxAcc,  totalAmount,
				  taxAmount,  comment,  reference,
				 classif,  paymentId, null, true, true);
	}
	
	/**
	 * Passes no tax account, tax "0", no payment and empty conductedBy down to the full NoAudit
	 * overload, which hands TransactionUtils false as the last argument.
	 */
	public static String createTransactionNoAudit(String debitAcc, String creditAcc,String totalAmount,
					 String comment, String reference,
					String classif, Date theDate, boolean adjustBalance)
	{
		 return createTransactionNoAudit(debitAcc,  creditAcc, "", totalAmount,
				  "0",  comment,  reference, classif,  null, 
				   theDate, true, true, "", null, adjustBalance);
	}
	
	public static String createTransaction(String debitAcc, String creditAcc,
            String totalAmount, String comment, String reference,
			String classif, Date theDate, boolean adjustBalance)
	{
		 // Same defaults as the short NoAudit form, but the last argument passed to
		 // TransactionUtils is true.
		 return TransactionUtils.createTransaction(debitAcc,  creditAcc, "", totalAmount,
				  "0",  comment,  reference, classif,  null, 
				   theDate, true, true, "", null, adjustBalance, null, true);
	}
	
	// tax account,tax amount and payment are set
	public static String createTransaction(String debitAcc, String creditAcc,String taxAcc, String totalAmount,
			String taxAmount, String comment, String reference,
			String classif, String paymentId, Date theDate, boolean typeBill)
	{
		 // Adds taxDebit true.
		 return createTransaction(debitAcc,  creditAcc, taxAcc,  totalAmount,
				  taxAmount,  comment,  reference,
				 classif,  paymentId, theDate, typeBill, true);
	}
	
	public static String createTransaction(String debitAcc, String creditAcc,String taxAcc, String totalAmount,
			String taxAmount, String comment, String reference,
			String classif, String paymentId, Date theDate, boolean typeBill,boolean taxDebit)
	{
		 // Adds a null conductedBy.
		 return createTransaction(debitAcc,  creditAcc, taxAcc,  totalAmount,
				  taxAmount,  comment,  reference,
				 classif,  paymentId, theDate, typeBill, taxDebit, null);
	}
	
	
	public static String createTransactionRecord(String debitAcc, String creditAcc,String taxAcc, String totalAmount,
			String taxAmount, String comment, String reference,
			String classif, Date theDate, String conductedBy)
	{
	
		// Adds a null prefix.
		return createTransactionRecord(debitAcc,  creditAcc, taxAcc,  totalAmount,
				   taxAmount,  comment,  reference,
				   classif, theDate, conductedBy, null);
}
	
	public static String createTransactionRecord(String debitAcc, String creditAcc,String taxAcc, String totalAmount,
			String taxAmount, String comment, String reference,
			String classif, Date theDate, String conductedBy, String prefix)
	{
	
		// The extra trailing argument is always null from this class.
		return TransactionUtils.createTransactionRecord(debitAcc,  creditAcc, taxAcc,  totalAmount,
				   taxAmount,  comment,  reference,
				   classif, theDate, conductedBy, prefix, null);
}
	
	public static String createTransaction(String debitAcc, String creditAcc,String taxAcc, String totalAmount,
			String taxAmount, String comment, String reference,
			String classif, String paymentId, Date theDate, boolean typeBill,boolean taxDebit, String conductedBy)
	{
		
		// Adds a null prefix and adjustBalance true.
		return createTransaction(debitAcc,  creditAcc, taxAcc,  totalAmount,
				   taxAmount,  comment,  reference,
				   classif,  paymentId, theDate, typeBill, taxDebit, conductedBy, null, true);
	}
	
	// tax account,tax amount payment are set
	public static String createTransaction(String debitAcc, String creditAcc,String taxAcc, String totalAmount,
			String taxAmount, String comment, String reference,
			String classif, String paymentId, Date theDate, boolean typeBill,boolean taxDebit, String conductedBy, String prefix, boolean adjustBalance)
	{
	
		// The final true is the only difference from createTransactionNoAudit below, which passes
		// false.
		return TransactionUtils.createTransaction(debitAcc,  creditAcc, taxAcc,  totalAmount,
				   taxAmount,  comment,  reference,
				   classif,  paymentId, theDate, typeBill, taxDebit, conductedBy, prefix, adjustBalance, null, true);
	
	}
	
	public static String createTransactionNoAudit(String debitAcc, String creditAcc,String taxAcc, String totalAmount,
			String taxAmount, String comment, String reference,
			String classif, String paymentId, Date theDate, boolean typeBill,boolean taxDebit, String conductedBy, String prefix, boolean adjustBalance)
	{
	
		return TransactionUtils.createTransaction(debitAcc,  creditAcc, taxAcc,  totalAmount,
				   taxAmount,  comment,  reference,
				   classif,  paymentId, theDate, typeBill, taxDebit, conductedBy, prefix, adjustBalance, null, false);
	
	}
	

	 static String netPrice( String grossPrice,  String tax)
	{
		return  NumberUtils.subtractMoney(grossPrice, tax);
	}
	 
	 /**
	  * Empty or null inputs count as "0", so maxPrice("12.5", "") returns 12.5 as formatted by
	  * showMoney.
	  */
	 static String maxPrice( String price1,  String price2)
		{
		 if (price1 == null || price1.length() == 0)
			 price1= "0";
		 if (price2 == null || price2.length() == 0)
			 price2="0";
			 
			String netPriceS =NumberUtils.showMoney(Math.max( NumberUtils.stringToMoney(price1),  NumberUtils.stringToMoney(price2)));
			return netPriceS;
		}
  
	 /**
	  * Returns true only when both accounts are set. Otherwise it shows a message asking for
	  * accounts in the Admin Panel.
	  */
	 static boolean checkOrderTransactionAccounts(String incomeAccount, String recPayAccount)
	 {
		 if (incomeAccount != null && recPayAccount != null)
			 return true;
		 AOptionPane.showMessageDialog( " Income and Recievable Accounts  have not been defined \n To use the feature "+
		 " please specify Accounts  in the Admin Panel");
		 return false;
		 
	 }
	
	 /**
	  * With no payment account and no cost, the purchase case falls back to the default payable
	  * and no inventory lines are added.
	  */
	 public static Hashtable prepareJournalData(String type, String saleAmountG, String chargesG, String discount, String tax, boolean grossCalculated)
	 {
		 return TransactionsDetails.prepareJournalData(type, null, saleAmountG,  null, chargesG, discount,  tax, grossCalculated);
	 }
	 /**
	  * Returns parallel vectors: DebitNames with DebitValues and CreditNames with CreditValues,
	  * each pair index-aligned, plus transactionAmount as a one-element vector. With sale 120,
	  * discount 10, charges 5 and tax 10, gross is 110 and net is 110 - 5 + 10 - 10 = 105. A Sale
	  * then credits charges 5, tax 10 and net 105, and debits discount 10 and receivables 110, so
	  * both sides total 120.
	  */
	 public static Hashtable prepareJournalData(String type, String paymentAccount, String saleAmountG, String costAmount, String chargesG, String discount, String tax, boolean grossCalculated)
	{
		 
		 String transactionAmount = saleAmountG;
		 // When the gross was not already calculated, charges are added and the discount
		 // subtracted for the reported transaction amount.
		 if (!grossCalculated)
		 {
			 transactionAmount = NumberUtils.addMoney(transactionAmount, chargesG);
			 transactionAmount = NumberUtils.subtractMoney(transactionAmount, discount);	 
		 }
		 
	 String chargesAccount   = null;
	 String netSaleAccount   = null;
	 String discountAccount  = null;
	 // Fixed inventory account, credited with the cost on a sale and debited on a sale return.
	 String stockOnHandAccount = "1-1400";
	 String taxAccount       = null;
	 String recPayAccount    = null;
	 String incomeAccount    = null;
	
	 String grossAmmountG = NumberUtils.subtractMoneyAbs(saleAmountG, discount);
	 String saleNetAmountG = NumberUtils.subtractMoney(grossAmmountG, chargesG);
	 saleNetAmountG = NumberUtils.addMoney(saleNetAmountG, discount);
	 saleNetAmountG = NumberUtils.subtractMoney(saleNetAmountG, tax);
  
   String transactionId = "";
  
   Vector debitAccV = new Vector();
   Vector creditAccV   = new Vector();
   Vector debitAmountV = new Vector();
   Vector creditAmountV = new Vector();
 
   String tpStr = "Order";
   // Types are matched exactly. Any other type leaves all four vectors empty.
   if (type.equals("Sale")  || type.equals("Wrk Order"))
   {
       chargesAccount = TransactionUtils.getDefaultAccount("Charges", "Sales");
       taxAccount     = TransactionUtils.getDefaultAccount("Tax", "Sales");
       discountAccount=  TransactionUtils.getDefaultAccount("Discount", "Sales");
	   // Any discount account not starting with "4-" is replaced by "4-4000".
	   if (!discountAccount.startsWith("4-"))
		   discountAccount = "4-4000";
       recPayAccount  = TransactionUtils.getDefaultAccount("Receivables", "Sales");
       netSaleAccount      = TransactionUtils.getDefaultAccount("Net", "Sales");
       
        
       //Transactions Credit Accounts Vector
       if (chargesAccount != null && chargesAccount.length() >0) 
       {
           creditAccV.add(chargesAccount);
           creditAmountV.add(chargesG);
       }
       if (discountAccount != null && discountAccount.length() >0) 
       {
           debitAccV.add(discountAccount);
           debitAmountV.add(discount);
       }
       if (taxAccount != null && taxAccount.length() >0) 
       {
           creditAccV.add(taxAccount);
           creditAmountV.add(tax);
       }
       
       if (netSaleAccount != null && netSaleAccount.length() >0) 
       {
           creditAccV.add(netSaleAccount);
           creditAmountV.add(saleNetAmountG);
       }
     //Transactions Debit Accounts Vector
       
       if (recPayAccount != null && recPayAccount.length() >0) 
       {
           debitAccV.add(recPayAccount);
           debitAmountV.add(grossAmmountG);
       }

       //Inventory Journal
      
       chargesAccount = TransactionUtils.getDefaultAccount("Goods Purchased", "");
       // The inventory pair is added only when a cost is given. It posts the same amount on both
       // sides, so balance is kept.
       if (costAmount != null && chargesAccount != null && chargesAccount.length() >0) 
       {
           creditAccV.add(stockOnHandAccount);
           creditAmountV.add(costAmount);
           
           debitAccV.add(chargesAccount);
           debitAmountV.add(costAmount);   
       }
   }
   
   //Sale Returns
   else if (type.equals("Sale Return"))
   {
       // Mirrors the sale case with every side swapped, and uses the fixed account "1-1600" in
       // place of the receivables default.
       chargesAccount = TransactionUtils.getDefaultAccount("Charges", "Sales");
       taxAccount     = TransactionUtils.getDefaultAccount("Tax", "Sales");
       discountAccount=  TransactionUtils.getDefaultAccount("Discount", "Sales");
	   if (!discountAccount.startsWith("4-"))
		   discountAccount = "4-4000";
       recPayAccount  = "1-1600";
       netSaleAccount      = TransactionUtils.getDefaultAccount("Net", "Sales");
       
       
        
       //Transactions Debit Accounts Vector
       if (chargesAccount != null && chargesAccount.length() >0) 
       {
           debitAccV.add(chargesAccount);
           debitAmountV.add(chargesG);
       }
       if (discountAccount != null && discountAccount.length() >0) 
       {
           creditAccV.add(discountAccount);
           creditAmountV.add(discount);
       }
       if (taxAccount != null && taxAccount.length() >0) 
       {
           debitAccV.add(taxAccount);
           debitAmountV.add(tax);
       }
       
       if (netSaleAccount != null && netSaleAccount.length() >0) 
       {
           debitAccV.add(netSaleAccount);
           debitAmountV.add(saleNetAmountG);
       }
     //Transactions Credit Accounts Vector
       
       if (recPayAccount != null && recPayAccount.length() >0) 
       {
           creditAccV.add(recPayAccount);
           creditAmountV.add(grossAmmountG);
       }

       //Inventory Journal
      
       chargesAccount = TransactionUtils.getDefaultAccount("Goods Purchased", "");
       if (costAmount != null && chargesAccount != null && chargesAccount.length() >0) 
       {
           debitAccV.add(stockOnHandAccount);
           debitAmountV.add(costAmount);
           
           creditAccV.add(chargesAccount);
           creditAmountV.add(costAmount);   
       }
       
   }
   
//Purchase 
   else if (type.equals("Purchase Order")  || type.equals("Purchase"))
   {
      // With the sale figures above, a purchase debits charges 5, goods purchased 105 and tax 10,
      // and credits payable 110 and discount 10, for 120 on each side.
      chargesAccount = TransactionUtils.getDefaultAccount("Charges", "Purchase");
      taxAccount      = TransactionUtils.getDefaultAccount("Tax", "Purchase");
      incomeAccount  = TransactionUtils.getDefaultAccount("Goods Purchased", "");
      discountAccount=  TransactionUtils.getDefaultAccount("Discount", "Purchase");

      // A supplied payment account replaces the default payable.
      recPayAccount     = paymentAccount;
    
      if (recPayAccount == null)
    		  recPayAccount    = TransactionUtils.getDefaultAccount("Payable", "Purchase");
     
      //Transactions Debit Accounts Vector
       if (chargesAccount != null && chargesAccount.length() >0) 
       {
           debitAccV.add(chargesAccount);
           debitAmountV.add(chargesG);
       }
         
       if (incomeAccount != null && incomeAccount.length() >0) 
       {
           debitAccV.add(incomeAccount);
           debitAmountV.add(saleNetAmountG);
       }
          
       if (taxAccount != null && taxAccount.length() >0) 
       {
           debitAccV.add(taxAccount);
           debitAmountV.add(tax);
       }
      
     //Transactions Credit Accounts Vector
    
      if (recPayAccount != null && recPayAccount.length() >0) 
       {
           creditAccV.add(recPayAccount);
           creditAmountV.add(grossAmmountG);
       }
      
      if (discountAccount != null && discountAccount.length() >0) 
        {
            creditAccV.add(discountAccount);
            creditAmountV.add(discount);
        }
      
   }
           
   Hashtable out = new Hashtable();
    
    out.put("DebitNames", debitAccV);
    out.put("CreditNames", creditAccV);
    out.put("DebitValues", debitAmountV);
    out.put("CreditValues", creditAmountV);
    
    Vector transactionAmountV = new Vector();
    transactionAmountV.add(transactionAmount);
    out.put("transactionAmount", transactionAmountV);
  
 return out;}
	
	 
	 //The same as Purchase transaction but try to eliminate COGS
	 
	 public static Hashtable prepareExpenseJournalData(String expenseAccount, String paymentAccount, String saleAmountG, String costAmount, String chargesG, String discount, String tax, boolean grossCalculated)
	{
		 // Returns null without an expense account. Unlike the purchase case, gross is the sale
		 // amount itself, and charges and discount affect only the net expense amount, with no
		 // lines of their own. The debits are expense (net) and tax; the credit is payment or
		 // payable (gross).
		 if (expenseAccount == null)
			 return null;
		 
		 String transactionAmount = saleAmountG;
		 if (!grossCalculated)
		 {
			 transactionAmount = NumberUtils.addMoney(transactionAmount, chargesG);
			 transactionAmount = NumberUtils.subtractMoney(transactionAmount, discount);	 
		 }
		 
	 String grossAmmountG = saleAmountG;
	 String saleNetAmountG = NumberUtils.subtractMoney(grossAmmountG, chargesG);
	 saleNetAmountG = NumberUtils.addMoney(saleNetAmountG, discount);
	 saleNetAmountG = NumberUtils.subtractMoney(saleNetAmountG, tax);
	 
	String transactionId = "";
  
	Vector debitAccV = new Vector();
	Vector creditAccV   = new Vector();
	Vector debitAmountV = new Vector();
	Vector creditAmountV = new Vector();
	
   String tpStr = "Order";

   String taxAccount      = TransactionUtils.getDefaultAccount("Tax", "Purchase Order");
   
   String recPayAccount     = paymentAccount;
   if (recPayAccount == null)
	   recPayAccount    = TransactionUtils.getDefaultAccount("Payable", "Purchase Order");
     
   //Transactions Debit Accounts Vector
    if (expenseAccount != null && expenseAccount.length() >0) 
    {
        debitAccV.add(expenseAccount);
        debitAmountV.add(saleNetAmountG);
    }
      
       
    if (taxAccount != null && taxAccount.length() >0) 
    {
        debitAccV.add(taxAccount);
        debitAmountV.add(tax);
    }
   
  //Transactions Credit Accounts Vector
 
   if (recPayAccount != null && recPayAccount.length() >0) 
    {
        creditAccV.add(recPayAccount);
        creditAmountV.add(grossAmmountG);
    }
   
   Hashtable out = new Hashtable();
    
    out.put("DebitNames", debitAccV);
    out.put("CreditNames", creditAccV);
    out.put("DebitValues", debitAmountV);
    out.put("CreditValues", creditAmountV);
    
    Vector transactionAmountV = new Vector();
    transactionAmountV.add(transactionAmount);
    out.put("transactionAmount", transactionAmountV);
  
 
 return out;}
	
	/**
	 * Charges arrive before cost here and are passed on in the eight-argument order, cost first,
	 * with gross recalculation on.
	 */
	public void createJournalsForTransaction(String type, String paynemtAccount, String saleAmountG, String chargesG, String cost, String discount, String tax)
	{
		createJournalsForTransaction(type, paynemtAccount, saleAmountG,  cost,  chargesG,  discount,  tax, true);
	}
	
	/**
	 * Same as above with no payment account.
	 */
	public void createJournalsForTransaction(String type,  String saleAmountG, String cost, String chargesG, String discount, String tax)
	{
		createJournalsForTransaction(type, null, saleAmountG,  cost,  chargesG,  discount,  tax, true);
	}
	
	/**
	 * The journal date comes from the "Transaction Date" field, which must be a DateChooserField.
	 * The lines are posted against this form's recordId.
	 */
	public void createJournalsForTransaction(String type, String paynemtAccount, String saleAmountG, String cost, String chargesG, String discount, String tax, boolean recalculateGross)
	{
		
		Date date = ((DateChooserField) feildLHTransactionInfo.get("Transaction Date")).getDate();
	    
		TransactionUtils.createJournalsForTransaction(type, paynemtAccount, null, saleAmountG, cost, chargesG, discount, tax, recalculateGross, recordId, date);
	}
	
	/**
	 * Does nothing unless both IDs are non-empty. Otherwise it writes a payment-to-transaction
	 * link row in AccTransactionAccPaymentX, keyed by both IDs.
	 */
	static void attachPaymentToTransaction(String accPaymentId, String transactionId )
	{
		if (accPaymentId == null || accPaymentId.length() == 0)
			return;
		if (transactionId == null || transactionId.length() == 0)
			return;
		String[] attrStr = {"Transaction_ID", "Payment_Number"};
		String sqlWhere = " WHERE Payment_Number='" + accPaymentId + "' AND " +
		  "Transaction_ID='" + transactionId + "'";
		
		Hashtable dta = new Hashtable();
		 dta.put("Transaction_ID", new String(transactionId));
		 dta.put("Payment_Number", new String(accPaymentId));
		//Add only to AccTransactionAccPaymentX
		 ConfigureAttr.writeTextFToDB("AccTransactionAccPaymentX", attrStr, dta,
				sqlWhere);
		
	}

	/**
	 * Closes any list form a sub-panel opened before the window itself is disposed.
	 */
	@Override
public void dispose()
	{
		
		if(transactionsOrderDetailsP_2 != null && transactionsOrderDetailsP_2.sListForm != null)
			transactionsOrderDetailsP_2.sListForm.dispose();
		if(transactionsWrkOrderDetailsP != null && transactionsWrkOrderDetailsP.sListForm != null)
			transactionsWrkOrderDetailsP.sListForm.dispose();
		
		if(transactionsAccDetailsP != null && transactionsAccDetailsP.sListForm != null)
			transactionsAccDetailsP.sListForm.dispose();
		super.dispose();
	}
	
	 /**
	  * Exact double comparison of the two read-only totals; 100.0 against 100.0 passes.
	  */
	 boolean verifyJournal()
	 {
		if (debit.getValue().doubleValue() == credit.getValue().doubleValue())
				return true;
		return false;
	 }

	/**
	 * Returns true only when it actually moved the record to Confirmed. A record already Confirmed
	 * or Cleared is just closed. After saving, the row is reloaded so the account balance update
	 * gets the stored Transaction_Date, and then the equity balance is adjusted.
	 */
	public boolean confirmedPressed()
	{
		//Verify debit=credit
		 boolean res = false;
		if (!verifyJournal())
		{
			AOptionPane.showMessageDialog(desktop, " Debit and Credit are not equal,\n cannot Confirm ");
			return res;
		}
		if (stateField.getText().equals("Confirmed") || stateField.getText().equals("Cleared"))
			{
			closePressed();
			return res;
		}
	
		res = true;
		stateField.setText("Confirmed");
		savePPressed("TransactionInfo Details");
		downloadTheData(recordId);
		TransactionsAccTableModel.updateAccountBalanceTr(recordId, (String) dtaHTransactionInfo.get("Transaction_Date"));
		AccountInfoDetails.adjustEquityBalance(desktop);
		refreshList();// mainList

		closePressed();
		return res;
	}

	/***************
	 * Buttons
	 ***************/
	@Override
	protected JPanel theButtonPanel()
	{
		// Register appears only for a new record. The Confirm button is created hidden and Cancel
		// runs cancelPressed.
		JPanel buttonPanel = new JPanel();
		
		buttonPanel.setBackground( new Color(30,30, 50));
		buttonPanel.setMinimumSize(new Dimension(500, 30));
		
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// ************ customize ************
		JButton report = new JButton();
		
		Utils.specifyButtonScaled(this, report, 27, 27, "ic_report.png", "ci.gif", "ci.gif", 5);
		report.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				reportPressed();
			}
		});// close()

		if (recordId == null)
		{
			// ************ customize ************
			JButton save = new JButton();
			String titleRegister    = PropNames.getS("bt_register");
			save1P = Utils.specifyBtn(this, save,
					titleRegister);
			save.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e)
				{
					savePressed();
				}

			});// close()

			buttonPanel.add(save1P);
		}

		// ************ customize ************
		JButton save = new JButton();
		saveP =  Utils.specifyBtn(this, save,
				"<HTML><FONT color='#00FF00'>Confirm</FONT></HTML>");
		save.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				confirmedPressed();
			}

		});// close()

		buttonPanel.add(saveP);
		saveP.setVisible(false);
	
		// ************ customize ************
		JButton completed = new JButton();
		completedP = Utils.specifyBtn(this, completed,
				"<HTML><FONT color='#FF0000'>Cancel</FONT></HTML>");
		completed.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				cancelPressed();
			}

		});// close()

		
		
		if (recordId == null)
		{
			if (reportP != null)
				reportP.setVisible(false);

			saveP.setVisible(false);
		}

		return buttonPanel;

	}

	/**
	 * Locked states (Deposited, Confirmed, Cleared, Completed) turn off readWrite and hide the
	 * Confirm and Cancel buttons. init1 calls this before creating the journal panel, which is
	 * given readWrite.
	 */
	void setupButtonsVisible() {
		if (stateField.getText().equals("Deposited")
				|| stateField.getText().equals("Confirmed")
				|| stateField.getText().equals("Cleared")
				|| stateField.getText().equals("Completed")) {
			readWrite = false;

			saveP.setVisible(false);
			if (stateField.getText().equals("Confirmed") || stateField.getText().equals("Cleared"))
				completedP.setVisible(false);
			else
				completedP.setVisible(false);
		} else if (stateField.getText().length() > 0) {
	
		}

	}

	/**
	 * Removes the tab at index 1 unless the record is in one of the four locked states.
	 */
	public void removeSplitTab() {
		if (!(stateField.getText().equals("Confirmed") || stateField.getText()
				.equals("Cleared")
				|| stateField.getText().equals("Completed") || stateField
				.getText().equals("Deposited"))) {
			((JTabbedPane) tabs).remove(1);

		}

	}

	/**
	 * After the save, Register and Confirm are hidden and Cancel is shown. On the first save the
	 * journal panel and search pane are created for the new recordId, and tab 1 is selected so the
	 * change listener swaps in the search pane.
	 */
	@Override
	public void savePressed()//from save button
	{
		savePPressed("");
		
		if (save1P != null)
			save1P.setVisible(false);
		saveP.setVisible(false);
		if (reportP != null)
			reportP.setVisible(true);
		completedP.setVisible(true);

		if (transactionsAccDetailsP == null)
		{
			transactionsAccDetailsP = new TransactionsAccDetailsP(this, recordId , readWrite)
			{
				@Override
				protected JPanel theListButtonPanel(String panelName)
				{
					return theListButtonPanel0(panelName);
				}
			};
			setupAccountInfoListSearchPane();
			((JTabbedPane)tabs).setSelectedIndex(1); 
		}
		
		refreshList();// mainList
	}
	
	protected void setupAccountInfoListSearchPane() 
	{
		accountInfoListSearchPaneC = new accountInfoListSearchPane("", desktop, transactionsAccDetailsP, recordId);
	}
	
	/**
	 * Selecting tab 0 then tab 1 forces two change events, so the search pane is shown even when
	 * tab 1 was already selected.
	 */
	void showAccountInfoListSearchPane()
	{
		  ((JTabbedPane) tabs).setSelectedIndex(0);
		  ((JTabbedPane) tabs).setSelectedIndex(1);
	}
	
	/**
	 * The main tab shows the header in the container's NORTH area; any other tab puts the account
	 * search pane there instead.
	 */
	void hideShowSearchList()
	{
		if (accountInfoListSearchPaneC == null)
			return;
		if (((JTabbedPane) tabs).getSelectedIndex() == 0 ) //Main tab
		{
			container.remove(accountInfoListSearchPaneC);
			accountInfoListSearchPaneC.setVisible(false);
			container.add(theHeadPanel, BorderLayout.NORTH);
			theHeadPanel.setVisible(true);
		}
		else
		{
			container.remove(theHeadPanel);
			theHeadPanel.setVisible(false);
			container.add(accountInfoListSearchPaneC, BorderLayout.NORTH);
			accountInfoListSearchPaneC.setVisible(true);
		}
	
	}
	
}
