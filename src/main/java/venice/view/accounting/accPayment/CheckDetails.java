/*
 * A check-style payment form that records a payment and deletes or reports existing ones. Its
 * header holds the payee, the amount, a date, the total, the bank account and a memo, and a table
 * below splits the payment across categories. With a record id it loads a TransactionInfo row into
 * dtaHCheck and shows it. savePressed writes a new TransactionInfo row, one credit journal line
 * for the bank account and one debit line per category row. setTheData and savePressed read
 * widgets that the panel builders create, so those builders must have run first.
 */
package venice.view.accounting.accPayment;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TheList;
import venice.view.accounting.AccountCashTableModel;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TransactionsAccTableModel;
import venice.view.accounting.TransactionsTableModel;
import venice.view.customer.CustomerTableModel;
import venice.view.graphs.GraphDetails;
import venice.view.graphs.TheTable;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

public class CheckDetails extends GraphDetails {

	/**
	 * Assigned only by setThePane, which only the two-argument constructor calls; savePressed
	 * re-runs this pane's search after writing.
	 */
	protected MainPane transactionsInfoPane;
	
	protected JComboBox bankAccountB;
	protected DateChooserField checkDateChooser; 
	protected ATextField payTo;
	protected ATextField payAmount;
	protected ATextField commentF;
	
	protected JLabel title;
	
	protected String classification = "";
	
	/**
	 * Customer row keyed by column name, filled by downloadTheCustomerData and created on first
	 * use.
	 */
	Hashtable<String, String> dtaHCustomer;
	
	/**
	 * TransactionInfo row keyed by column name. initDataSet builds it from the save-attribute
	 * list, downloadTheData fills it, and setTheData, deletePressed and reportPressed read it.
	 */
	protected Hashtable<String, String> dtaHCheck;
	
	/**
	 * Entry for a new check: no record is loaded and parent is cast to
	 * ExpensesTransactionsInfoPane, so any other parent type throws ClassCastException. title is
	 * only created in createTop, so that builder must have run inside the superclass constructor.
	 */
	public CheckDetails(String titleS, Object parent) {
		super(titleS, parent);
		theParent = parent; 
		setThePane(parent);
		
		if (titleS != null) {
			if (titleS.length() > 0) {
				title.setText(titleS);
			}
		}
	}

	protected void setThePane(Object parent) {
		transactionsInfoPane = (ExpensesTransactionsInfoPane) parent;
	}

	/**
	 * Entry for an existing transaction: loads recordId through setTheData but does not call
	 * setThePane.
	 */
	public CheckDetails(String titleS, Object parent, String recordId) {
		super(titleS, parent, recordId);
		theParent = parent;
		setTheData();
		
		if (titleS != null) {
			if (titleS.length() > 0) {
				title.setText(titleS);
			}
		}
	}
	
	/**
	 * Loads the record, then preselects the given customer in the payee combo.
	 */
	public CheckDetails(String titleS, Object parent, String recordId, String customerId) {
		this(titleS, parent, recordId);
		setCustomerDatata(customerId);
	}
	
	/**
	 * setSelectedItem on a JComboBox notifies its ActionListeners, so the listener from
	 * createTopBand runs selectCustomer and copies the name into payTo.
	 */
	protected void setCustomerDatata(String customerId) {
		downloadTheCustomerData(customerId);
		String customerName = CustomerTableModel.getCustomerName(customerId);
		customerB.setSelectedItem(customerName);
	}
	
	/**
	 * The id is placed directly in the WHERE clause; selectUnique copies the single matching row's
	 * columns into dtaHCustomer.
	 */
	protected void downloadTheCustomerData(String id) {
		if (dtaHCustomer == null) {
			dtaHCustomer = new Hashtable<String, String>();
		}
		
		String sql = new StringBuilder(" SELECT * FROM OrdCustomer ").
		append(" WHERE CUSTOMER_ID='").append(id).append("'").toString();
		
		UseDB.getInstance(dbName);
		UseDB.selectUnique(sql, dtaHCustomer);
	}
	
	public void setTitle(String titleS) {
		title.setText(titleS);
	}
	
	/**
	 * Fills the form from the loaded row. Conducted_By goes to both payTo and the customer combo,
	 * and Credit_Account is mapped back to a cash account name for the bank combo. Writing
	 * payAmount fires its document listener and so payToFAction. If the stored date fails to
	 * parse, the stack trace is printed and the chooser keeps the date set in createLeftTopA.
	 */
	protected void setTheData() {
		if (recordId == null) {
			return;
		}
		
		initDataSet();
		downloadTheData();
		
		totalF.setValue(NumberUtils.stringToMoney(dtaHCheck.get("Credit")));
		String customer = dtaHCheck.get("Conducted_By");
		payTo.setText(customer);
		customerB.setSelectedItem(customer);
		commentF.setText(dtaHCheck.get("Comment"));
		
		String account = dtaHCheck.get("Credit_Account");
		String bankAccount = AccountCashTableModel.getTheCashAccIDByLink(account);
		bankAccountB.setSelectedItem(bankAccount);
		// A record paid from the "Cash on Hand" account is retitled as a cash payment rather than
		// a check.
		if (bankAccount.equals("Cash on Hand")) {
			title.setText("Cash Payment");
		}
		String totalT = totalF.getText();
		payAmount.setText(totalT + "  only");
		
		SimpleDateFormat df = Utils.simpleDateFormat;
		Date orderDate;
		try {
			orderDate = df.parse(dtaHCheck.get("Transaction_Date"));
			checkDateChooser.setDate(orderDate);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * In audit mode the transaction is cancelled through TransactionUtils and no rows are removed.
	 * Otherwise the TransactionInfo row and its linked rows are deleted. The parent list is
	 * refreshed only when it is a TheList, then the dialog closes.
	 */
	public void deletePressed() {
		if (!deleteRecordPrompt()) {
    		return;
    	}
		
		if (AuditUtils.isAudit()) {
			TransactionUtils.cancelTransaction(recordId);
		} else {
			ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID", recordId);
			String state = dtaHCheck.get("State");
			// A non-empty State means balances were posted, so deleteAccountBalanceTr handles
			// them; otherwise the raw AccTransactionX rows are deleted directly.
			if (state != null && state.length() != 0) {
				TransactionsAccTableModel.deleteAccountBalanceTr(recordId);
			} else {
				ConfigureAttr.deleteFromDB("AccTransactionX", "Transaction_ID", recordId);
			}
			ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID", recordId);
			ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID", recordId);
		}
		if (theParent != null) {
			if (theParent instanceof TheList) {
				((TheList) theParent).refreshTheList();
			}
		}
		dispose();
	}
	
	public static String encodeDocumentType(String in)  {
		return AccountingUtils.encodeDocumentType(in);
	}
	
	public static String decodeDocumentType(String in)  {
		return AccountingUtils.decodeDocumentType(in);
	}
	
	/**
	 * Builds two pipe-separated strings whose positions must match: Title, id, date, amount,
	 * state, account, reference, comment. parNames ends with "||" and parValues with "|". Both go
	 * to reportPressedRCap along with the table's model.
	 */
	protected void reportPressed() {
		String transactionIdS = PropNames.getS("bt_report_transaction_id");
		String tranasctionDateS = PropNames.getS("bt_transaction_date");
		String amountS = PropNames.getS("bt_payment_amount"); 
		String stateS = PropNames.getS("bt_payment_state");  
		String accountS = PropNames.getS("bt_account");  
		String referenceS = PropNames.getS("bt_transaction_ref");  
		String commentS = PropNames.getS("bt_transaction_comment");  

		parNames = new StringBuilder("Title|").append(transactionIdS).append("|").append(tranasctionDateS).
		append("|").append(amountS).append("|").append(stateS).append("|").append(accountS).append("|").
		append(referenceS).append("|").append(commentS).append("||").toString();
				
		// This local title shadows the title label field; it holds the decoded Classification, or
		// the journal report caption when that decodes to null or empty.
		String title = dtaHCheck.get("Classification");
		title = decodeDocumentType(title);
		if (title == null || title.length() == 0) {
			title = PropNames.getS("bt_report_journal");
		}
		
		String date = dtaHCheck.get("Transaction_Date");
		
		parValues = new StringBuilder(title).append("|").append(recordId).append("|").append(date).
		append("|").append(dtaHCheck.get("Credit")).append("|").append(dtaHCheck.get("State")).
		append("|").append((String) bankAccountB.getSelectedItem()).append("|").
		append(dtaHCheck.get("Reference")).append("|").append(dtaHCheck.get("Comment")).append("|").toString();
		
		reportPressedRCap("transactionDetailsBReport", title, ((TheTable) theTable).dataModel);
	}
	
	/**
	 * Starts dtaHCheck afresh with the keys of TransactionUtils.transactionsAStrSave before
	 * downloadTheData overwrites them.
	 */
	protected void initDataSet() {
		String[] attrStr;
		attrStr = TransactionUtils.transactionsAStrSave;
		
		dtaHCheck = new Hashtable<String, String>();
		Utils.initDataSet(attrStr, dtaHCheck);
	}

	protected void downloadTheData() {
			
		String query = new StringBuilder("SELECT * FROM TransactionInfo WHERE Transaction_ID='").
		append(recordId).append("'").toString();
		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaHCheck);
	}
	
	/**
	 * Empty override: no desktop record setup is done for this form.
	 */
	protected void setupDesktopRecId(Object parent, String recId) {
	}
	
	protected void setup() {
	}
	
	/**
	 * Only the date chooser is made here; createLeftTopA calls setDate on it, so this must run
	 * before that builder.
	 */
	protected void createFields() {
	    checkDateChooser = new DateChooserField("dd/MM/yyyy");
	} // protected void createFields() 
	
	/**
	 * Checks the input, then writes the transaction and its journal lines. A zero total only gets
	 * a red border and nothing is saved. The category amounts must add up to exactly the total: a
	 * total of 150.00 with rows 100.00 and 50.00 passes, while 100.00 and 40.00 shows the message.
	 * Because the sum check comes first, an empty table with a nonzero total gets the sum message,
	 * not the category message.
	 */
	public void savePressed() {
		double val = totalF.getValue();
		if (val == 0) {
			totalF.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
			return;
		}
		String amountS = NumberUtils.showMoney(val);
		
		
		Hashtable<String, Vector<String>> data = ((TheTable) theTable).dataModel.getDtaList();
		
		Vector<String> accounts = data.get("PAYMENT_CATEGORY");
		
		Vector<String> amounts = data.get("AMOUNT");
		
		double creditAmount = totalF.getValue();
		double debitAmount = 0;
		for (int i = 0; i < amounts.size(); i++) {
			debitAmount += NumberUtils.stringToMoney(amounts.elementAt(i));
		}
		
		if (creditAmount != debitAmount) {
			AOptionPane.showMessageDialog(this, "Specify PAYMENT_CATEGORY\nThe sum of amounts in the Payment Categories should be equal to Check amount");
			return;
		}
		
		int amSize = amounts.size();
		int accSize = accounts.size();
		
		String amount;
		String account = "";
		// The AMOUNT and PAYMENT_CATEGORY columns must be non-empty and of equal length so that
		// row i of one pairs with row i of the other.
		if (amSize == 0 || accSize == 0 || amSize != accSize) {
			AOptionPane.showMessageDialog(this, "The Payment Category should be set");
			return;
		}
		if (amounts.elementAt(0) == null || amounts.elementAt(0).trim().length() == 0 
				|| accounts.elementAt(0) == null || accounts.elementAt(0).trim().length() == 0) {
			AOptionPane.showMessageDialog(this, "The Payment Category should be set");
			return;
		}
		// A row may leave both cells blank, but a row with only an amount or only a category stops
		// the save.
		for (int i = 0; i < amSize; i++ ) {
			amount = amounts.elementAt(i).trim();
			account = accounts.elementAt(i).trim();
			if ((amount == null || amount.length() == 0) && account != null && account.length() > 0 
					|| (account == null || account.length() == 0) && amount != null && amount.length() > 0) {
				AOptionPane.showMessageDialog(this, "The Payment Category should be set");
				return;
			}
		}
		
		
		
	    Date date = checkDateChooser.getDate();
	    SimpleDateFormat df = Utils.simpleDateFormat;
	    String dateS = df.format(date);
	    
	    String bankAccountS = (String) bankAccountB.getSelectedItem();
		// The saved bank account number comes from the cash-account name-to-number map, not from
		// the map that filled the combo in createBankAccountB.
		String bankAccountN = (String) AccountInfoDetails.getAccountCashAccNuMap().get(bankAccountS);
		
		
		// The header row's Debit_Account records only the first category; each category still gets
		// its own debit journal line below.
		String accountName = accounts.elementAt(0);
		String accountN = AccountInfoTableModel.getAccountNumber(accountName);
		
	    Hashtable<String, String> dta = new Hashtable<String, String>();
	    dta.put("Transaction_Date", dateS);
	    dta.put("Debit", amountS);
	    dta.put("Credit", amountS);
	    dta.put("Tax", "0.0");
	    dta.put("Credit_Account", bankAccountN);
	    dta.put("Debit_Account", accountN);
	    dta.put("Conducted_By", payTo.getText());
	    dta.put("Comment", commentF.getText());
	    dta.put("Classification", "Check");
	    dta.put("State", "Confirmed");
	    
	    String[] attrStr = TransactionUtils.transactionsAStrSave;

	    // The new TRANSACTION_ID is generated from the GL number template, and
	    // getLastTransactionId then reads that id back into recordId for the journal lines.
	    ConfigureAttr.writeTextTemplToDB("TransactionInfo", attrStr, dta, "TRANSACTION_ID", 
	    		NumberUtils.getGLNumberTemplate(), "");
	    
	    recordId = TransactionsTableModel.getLastTransactionId();
	    
	    // One credit line (flag false) for the full amount on the bank account, then one debit
	    // line (flag true) per category with that row's amount.
	    TransactionUtils.createJournalRecord(recordId, bankAccountN, amountS, 
				dateS, false);
		
		for (int i = 0; i < accounts.size(); i++) {
			accountN = AccountInfoTableModel.getAccountNumber(accounts.elementAt(i));
			
			TransactionUtils.createJournalRecord(recordId, accountN, amounts.elementAt(i), 
					dateS, true);
		}
	    
	    transactionsInfoPane.runTheSearch("");
		
		closePressed();
	    
	} // void savePressed()

	/**
	 * The left column stacks the title, the pay-to line and the sum line. The right column holds
	 * the date and total block from createLeftTopA.
	 */
	protected JPanel createTop() {
		JPanel panel = new JPanel(new BorderLayout());
	    panel.setBackground(Color.WHITE);
	    
	    JPanel left = new JPanel(new VerticalFlowLayout());
	    left.setBorder(new EmptyBorder(15, 45, 5, 5));
	    left.setBackground(Color.WHITE);
	    
	    
	    
	    String titleStr = PropNames.getS("bt_check_caption");
	    title = new JLabel(titleStr);
	    title.setFont(new java.awt.Font("Curier", Font.BOLD, 22));
	    left.add(title);
	    
	    payAmount = new ATextField();
	    payAmount.setBorder(new EmptyBorder(0, 0, 0, 0));
	    // Any edit to payAmount, typed or set by code, runs payToFAction, which copies the value
	    // into totalF.
	    payAmount.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {
				payToFAction();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				payToFAction();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				payToFAction();
			}
	    });
	    
	    payTo = new ATextField();
	    payTo.setBorder(new EmptyBorder(0, 0, 0, 0));
	    
	    JPanel leftBottom1 = new JPanel(new BorderLayout());
	    leftBottom1.setBackground(Color.WHITE);
	    leftBottom1.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.BLACK));
	    
	    String payToS = PropNames.getS("bt_pay");  
	    String commentS = PropNames.getS("bt_thesum_of");  
	    

	    leftBottom1.add(new JLabel(payToS + "    "), BorderLayout.WEST);
	    leftBottom1.add(payTo, BorderLayout.CENTER);
	    
	    JPanel leftBottom2 = new JPanel(new BorderLayout());
	    leftBottom2.setBackground(Color.WHITE);
	    leftBottom2.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.BLACK));
	    
	    leftBottom2.add(new JLabel(commentS + "    "), BorderLayout.WEST);
	    leftBottom2.add(payAmount, BorderLayout.CENTER);
	    
	    left.add(new JLabel(" "));
	    left.add(leftBottom1);
	    left.add(leftBottom2);
	    left.add(new JLabel(" "));
	    left.add(new JLabel(" "));
	    
	    JPanel rightLeft = new JPanel(new BorderLayout());
	    rightLeft.setBackground(Color.WHITE);
	    rightLeft.add(createLeftTopA(), BorderLayout.NORTH);
	    
	    JPanel right = new JPanel(new FlowLayout());
	    right.setBackground(Color.WHITE);
	    
	    right.add(rightLeft);
	    right.add(new JLabel("    "));
	    
	    panel.add(left, BorderLayout.CENTER);
	    panel.add(right, BorderLayout.EAST);
	    
	    return panel;
	}

	/**
	 * A dark band holding the payee combo, the bank account combo, the memo field (commentF) and a
	 * logo. Picking a payee copies it into payTo.
	 */
	protected JPanel createTopBand() {

		JPanel topMargin = new JPanel(new BorderLayout());
		topMargin.setBackground(new Color(30, 30, 50));
		topMargin.setForeground(new Color(0, 0, 0));

		JLabel caption = new JLabel("Memo: ");
		caption.setForeground(Color.white);
		customerB = createCustomerNameB();
		customerB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectCustomer();
			}
		});
		bankAccountB = createBankAccountB();
		commentF = new ATextField(30);
		
		bankAccountB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		
		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummyPanel.setBackground(new Color(30, 30, 50));
		
		

		dummyPanel.add(customerB);
		dummyPanel.add(new JLabel("  "));
		dummyPanel.add(bankAccountB);
		
		
		topMargin.add(dummyPanel, BorderLayout.CENTER);
		
		
		JPanel dummyPanelA = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		dummyPanelA.setBackground(new Color(30, 30, 50));
		dummyPanelA.add(caption);
		dummyPanelA.add(commentF);
		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize(new Dimension(50, 30));
		logo.setPreferredSize(new Dimension(50, 30));
		
		
		dummyPanelA.add(logo);
		
		topMargin.add(dummyPanelA, BorderLayout.EAST);
		
		return topMargin;
	}
	
	void  selectCustomer() {
		String customerStr = (String) customerB.getSelectedItem();
		payTo.setText(customerStr);
	}

	/**
	 * Lists every account name from mapAccountNamesToNumbers(null), sorted alphabetically. It is
	 * static, so it reads no state of a form.
	 */
	public static JComboBox createBankAccountB() {
		JComboBox bankAccountB = new JComboBox();
		bankAccountB.setBackground(Color.WHITE);
		
		HashMap accMap = AccountInfoTableModel.mapAccountNamesToNumbers(null); 
		
		Vector<String> accounts = new Vector<String>(accMap.keySet());
		
		Collections.sort(accounts);
		
		for (String acc: accounts) {
			bankAccountB.addItem(acc);
		}
		
		return bankAccountB;
	}
	
	/**
	 * Inverts the cash-account name-to-number map to look up the name for linkedAccountId. If a
	 * name is found, the combo is cut down to that single entry; an unknown id leaves the list as
	 * it is.
	 */
	public void resetBankAccountB(String linkedAccountId) {
		HashMap<String, String> dataMap = AccountInfoDetails.getAccountCashAccNuMap();
		dataMap = Utils.invertMap(dataMap);
		String accName = dataMap.get(linkedAccountId);
		if (accName == null || accName.length() == 0) {
			return;
		}
		bankAccountB.removeAllItems();
		bankAccountB.addItem(accName);
	}
	
	/**
	 * Returns the Customer_Name values of OrdCustomer rows whose Customer_Type is 'Customer'.
	 */
	public static Vector downloadTheCustomerID() {
		Vector customerIDs = new Vector();
		String query = "SELECT Customer_Name FROM OrdCustomer ";
		query += " WHERE Customer_Type='Customer'";
		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, customerIDs);
		
		return customerIDs;
	}
	
	/**
	 * Editable so a payee not in the list can be typed. The blank first entry lets the combo start
	 * with no payee.
	 */
	JComboBox createCustomerNameB() {
		JComboBox customerB = new JComboBox();
		customerB.setEditable(true);
		customerB.setBackground(new Color(30, 30, 50));
		customerB.setForeground(Color.WHITE);
		
		customerB.addItem("");
		
		Vector customerIDs = downloadTheCustomerID();
		
		for (int i = 0; i < customerIDs.size(); i++) {
			customerB.addItem(customerIDs.elementAt(i));
		}
		
		
		return customerB;
	}

	protected JPanel createLeftTopA() {
		JPanel panel = new JPanel(new VerticalFlowLayout()); 
		
		panel.setBackground(Color.WHITE);
		
		JPanel panel0 = new JPanel(new BorderLayout());
		panel0.setBackground(Color.WHITE);
		panel0.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.BLACK));
		String titleS = PropNames.getS("bt_invoice_date");
		panel0.add(new JLabel(titleS + "   "), BorderLayout.WEST);
		// A new check defaults to today; setTheData later replaces this with the stored date.
		checkDateChooser.setDate(new Date());
		
		
		panel0.add(checkDateChooser, BorderLayout.CENTER);
		
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.setBackground(Color.WHITE);
		
		totalF = new ANumericField(10, 16);
		totalF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
		// Any change to totalF reveals the category table. This listener does not write back to
		// payAmount, so payToFAction writing totalF does not loop.
		totalF.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e) {
				totalFAction();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				totalFAction();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				totalFAction();
			}
	    });
		
		JLabel totalL = new JLabel("  ");
		bottom.add(totalL);
		bottom.add(totalF);
		
		panel.add(panel0);
		panel.add(new JLabel("   "));
		panel.add(bottom);
		panel.add(new JLabel("   "));
		panel.add(new JLabel("   "));
		
		return panel;
	}
	
	/**
	 * createCenter hides the table, so it first appears when the total or the amount text is
	 * edited.
	 */
	void totalFAction() {
		if (!theTable.isVisible()) {
			theTable.setVisible(true);
		}
	}
	
	/**
	 * Shows the current total text followed by "  only" in the sum line, which in turn runs
	 * payToFAction.
	 */
	public void updatePayAmount() {
		String totalT = totalF.getText();
		payAmount.setText(totalT + "  only");
	}

	/**
	 * payToFAction does nothing while this flag is true; it starts false.
	 */
	protected boolean accountsSetStarted = false;
	/**
	 * Shows the table, then reformats the sum-line text as money into totalF; for example, typing
	 * 150 sets totalF to showMoney(150.0). Text that stringToMoney cannot parse leaves totalF
	 * unchanged and the exception is swallowed.
	 */
	void payToFAction() {
		if (!accountsSetStarted) {
			totalFAction();
			
			String amount = payAmount.getText();
			
			try {
				double amountD = NumberUtils.stringToMoney(amount);
				amount = NumberUtils.showMoney(amountD);
				totalF.setText(amount);
			} catch (Exception x) {
				
			}
		}
	}
	
	/**
	 * The category table starts hidden and is shown by totalFAction.
	 */
	protected JPanel createCenter() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.setBackground(Color.WHITE);
		bottom.setBackground(Color.WHITE);
		bottom.add(new JLabel("      "));
		
		theTable = new CheckTable(this);
		theTable.setBackground(Color.WHITE);
		theTable.setBorder(new EmptyBorder(5, 10, 5, 10));
		panel.add(theTable, BorderLayout.CENTER);
		
		panel.add(bottom, BorderLayout.SOUTH);
		theTable.setVisible(false);
		return panel;
	} 
	
}
