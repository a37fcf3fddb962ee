/*
 * Edit pane for recording a cash withdrawal, built on CheckDetails. createTop, createTopBand,
 * createLeftTopA and createCenter build the form: pay-to and comment fields, a cash-account combo
 * filled from AccountInfoDetails' cash account map, a customer combo loaded from OrdCustomer, a
 * date chooser, an amount field and a category table that starts hidden. Editing the amount shows
 * the table and, when accountName is preset, puts the amount in its first row. setTheData loads an
 * existing record when recordId is set. savePressed checks the amount against the table, writes
 * one TransactionInfo row, adds journal records for the cash account and for each table row, then
 * closes the pane.
 */
package venice.view.accounting;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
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

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.accounting.accPayment.CheckDetails;
import venice.view.accounting.accPayment.CheckTable;
import venice.view.graphs.TheTable;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

// this is edit pane for a cash withdrawal.
public class WithdrawalDetails extends CheckDetails {
	/**
	 * Assigned in createTop; savePressed stores its text as Comment only when the commentS field
	 * is empty.
	 */
	ATextField comment; // comment
	ATextField commentRefF; // reference
	/**
	 * Set only by the six-argument constructor; when non-null, totalFAction writes the typed
	 * amount against this account in table row 0.
	 */
	String accountName; // account preset in the payment table
	public WithdrawalDetails(String title, Object parent) {
		super(title, parent);
	}
	public WithdrawalDetails(String title, Object parent, String recordId) {
		super(title, parent, recordId);
	}
	public WithdrawalDetails(String title, Object parent, String recordId, String customerId, String commentT) {
		super(title, parent, recordId, customerId);
		// comment is created in createTop, so it must already exist when this line runs.
		this.comment.setText(commentT);
	}
	public WithdrawalDetails(String title, Object parent, String recordId, String customerId, String commentT,
			String accountName) {
		super(title, parent, recordId, customerId);
		this.comment.setText(commentT);
		this.accountName = accountName;
	}
	// reset pane:
	protected void setThePane(Object parent) {
	}
	/**
	 * Acts only when recordId is set: initDataSet and downloadTheData fill dtaHCheck, whose
	 * Credit, Conducted_By, Reference, Comment, Credit_Account and Transaction_Date values are
	 * copied into the fields.
	 */
	protected void setTheData() {
		if(recordId != null) {
			initDataSet();
			downloadTheData();
			totalF.setValue(NumberUtils.stringToMoney(dtaHCheck.get("Credit")));
			payTo.setText(dtaHCheck.get("Conducted_By"));
			commentRefF.setText(dtaHCheck.get("Reference"));
			comment.setText(dtaHCheck.get("Comment"));
			String account = dtaHCheck.get("Credit_Account");
			// The combo lists cash account names, so the stored account link is turned back into
			// the matching display name before selecting it.
			String bankAccount = AccountCashTableModel.getTheCashAccIDByLink(account);
			bankAccountB.setSelectedItem(bankAccount);
			SimpleDateFormat df = Utils.simpleDateFormat;
			// A date that fails to parse is only printed, and the chooser keeps whatever date it
			// already held.
			try {
				Date orderDate = df.parse(dtaHCheck.get("Transaction_Date"));
				checkDateChooser.setDate(orderDate);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Validates in stages and returns after the first failure with nothing written; only when
	 * every check passes are the transaction and its journal records saved.
	 */
	public void savePressed() {
		double val = totalF.getValue();
		// A zero amount turns the field border red and stops the save; the border is not reset
		// here.
		if(val == 0) { // draw attention:
			totalF.setBorder(BorderFactory.createLineBorder(Color.RED, 2)); return;
		}
		String amountS = NumberUtils.showMoney(val);
		System.out.println("SAVE PRESSED");
		// read the data from the table and check if it consistent:
		Hashtable<String, Vector<String>> data = ((TheTable)theTable).dataModel.getDtaList();
		Vector<String> accounts = data.get("PAYMENT_CATEGORY");
		Vector<String> amounts = data.get("AMOUNT");
		// The entered total must equal the sum of the AMOUNT column, e.g. 100.00 against rows
		// 60.00 and 40.00 passes, while rows 60.00 and 30.00 shows the message and returns.
		double creditAmount = totalF.getValue(); // credit is amount paid.
		double debitAmount = 0; // debit is the table
		for(int i=0; i < amounts.size(); i++) {
			debitAmount += NumberUtils.stringToMoney(amounts.elementAt(i));
		}
		if(creditAmount != debitAmount) { // error: credit and debit is not matching
			String msg0 = "bt_info_specify_expense_category";// pay_category_obligatory
			String titleS = PropNames.getS(msg0);
			AOptionPane.showMessageDialog(this, titleS);
			return;
		}
		// Both columns must be non-empty and the same length, since rows are later paired by
		// index.
		int amSize = amounts.size(); int accSize = accounts.size();
		if(amSize ==0 || accSize==0 || amSize != accSize) {// draw attention:
			 String msg0 = "bt_payment_ctegory_should_set";
			 String titleS = PropNames.getS(msg0);
			 AOptionPane.showMessageDialog(this, titleS);
			 return;			 
		} else { // amounts and accounts exist:
			// check the first row:
			if(amounts.elementAt(0)==null || amounts.elementAt(0).trim().length() == 0||
			accounts.elementAt(0)==null || accounts.elementAt(0).trim().length() == 0) {
				  String msg0 = "bt_payment_ctegory_should_set";
					 String titleS = PropNames.getS(msg0);
					 AOptionPane.showMessageDialog(this, titleS);
					 return;
			} // check all other rows:
			// Each row must have both an amount and a category or neither; a row with only one of
			// them blocks the save.
			for(int i=0; i<amSize; i++) {
				String amount = amounts.elementAt(i).trim();
				String account = accounts.elementAt(i).trim();
				if((amount == null || amount.length()==0) && account != null && account.length() > 0 ||
				(account == null || account.length() == 0) && amount != null && amount.length()>0) {
					 String msg0 = "bt_payment_ctegory_should_set";
					 String titleS = PropNames.getS(msg0);
					 AOptionPane.showMessageDialog(this, titleS);
					 return;
				}
			}
		}
		// data are saved from here:
		Date date = checkDateChooser.getDate();
		// The same shared Utils.simpleDateFormat is used to parse in setTheData, so a saved date
		// reads back in the same format.
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format(date);
		String bankAccountS = (String) bankAccountB.getSelectedItem();
		// The combo shows the map key; the map value is the account number stored as
		// Debit_Account.
		String bankAccountN = (String) AccountInfoDetails.getAccountCashAccNuMap().get(bankAccountS);
		Hashtable<String, String> dta = new Hashtable<String, String>();
		dta.put("Transaction_Date", dateS);
		// Debit and Credit both get the same formatted total, and Tax is fixed at 0.0.
		dta.put("Debit", amountS);
		dta.put("Credit", amountS);
		dta.put("Tax", "0.0"); // nothing about tax here
		dta.put("Debit_Account", bankAccountN); // this is bank account
		if(payTo != null) {
			dta.put("Conducted_By", payTo.getText()); // name of customer
		}
		// commentS here is a field, not the local label text in createTop; when it is non-empty it
		// takes priority over the comment field.
		if(commentS != null && commentS.length() > 0) {
			dta.put("Comment", commentS);
		} else if(comment != null) {
			dta.put("Comment", comment.getText());
		}
		dta.put("Reference", commentRefF.getText());
		dta.put("Classification", "Withdrawal");
		dta.put("State", "Confirmed");
		String[] attrStr = TransactionUtils.transactionsAStrSave;
		// Writes the TransactionInfo row, with TRANSACTION_ID built from the GL number template.
		ConfigureAttr.writeTextTemplToDB("TransactionInfo", attrStr, 
				dta, "TRANSACTION_ID", NumberUtils.getGLNumberTemplate(), "");

		// The id of the row just written is read back as the last transaction id so the journal
		// records below attach to it.
		recordId = TransactionsTableModel.getLastTransactionId();// transaction
		String titleS = PropNames.getS("bt_withdrawal_caption");
		// The cash account gets one journal record with the flag false, then each table row gets
		// one with the flag true, after its category name is mapped to an account number.
		TransactionUtils.createJournalRecordA(this.recordId, bankAccountN, amountS, dateS, false, titleS);
		for(int i=0; i < accounts.size(); i++) {
			String accountN = AccountInfoTableModel.getAccountNumber(accounts.elementAt(i));			
			TransactionUtils.createJournalRecord(this.recordId, accountN, amounts.elementAt(i), dateS, true);
		}
		this.closePressed();
	}
	// top panel (Title)
	protected JPanel createTop() {
		// Left side holds the title, pay-to and comment fields; right side holds the date and
		// amount block from createLeftTopA. comment and payTo are created here, and other methods
		// read them later.
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		JPanel left = new JPanel(new VerticalFlowLayout());
		left.setBorder(new EmptyBorder(15, 45, 5, 5));
		left.setBackground(Color.WHITE);
		String titleS = PropNames.getS("bt_withdrawal_caption");
		title = new JLabel(titleS);
		title.setFont(new Font("Curier", Font.BOLD, 22));
		left.add(title);
		comment = new ATextField(); comment.setBorder(new EmptyBorder(0, 0, 0, 0));
		payTo = new ATextField(); payTo.setBorder(new EmptyBorder(0, 0, 0, 0));
		JPanel leftBottom1 = new JPanel(new BorderLayout());
		leftBottom1.setBackground(Color.WHITE);
		leftBottom1.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.BLACK));
		String payToS = PropNames.getS("bt_pay_to");
		// Label text only; unrelated to the commentS field read in savePressed.
		String commentS = PropNames.getS("bt_transaction_comment");
		leftBottom1.add(new JLabel(payToS+"    "), BorderLayout.WEST);
		leftBottom1.add(payTo, BorderLayout.CENTER);
		JPanel leftBottom2 = new JPanel(new BorderLayout());
		leftBottom2.setBackground(Color.WHITE);
		leftBottom2.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.BLACK));
		leftBottom2.add(new JLabel(commentS+"    "), BorderLayout.WEST);
		leftBottom2.add(comment, BorderLayout.CENTER);
		left.add(new JLabel(" "));
		left.add(leftBottom1);
		left.add(leftBottom2);
		left.add(new JLabel(" "));
		left.add(new JLabel(" "));
		
		JPanel rightLeft = new JPanel(new BorderLayout());
		rightLeft.setBackground(Color.WHITE);
		rightLeft.add(createLeftTopA(),BorderLayout.NORTH);
		JPanel right = new JPanel(new FlowLayout());
		right.setBackground(Color.WHITE);
		right.add(rightLeft);
		right.add(new JLabel("    "));
		// put all to into layout:
		panel.add(left, BorderLayout.CENTER);		
		panel.add(right, BorderLayout.EAST);
		return panel;
	}
	/**
	 * Builds the dark band holding the cash-account combo, the Ref field and a logo; bankAccountB
	 * and commentRefF are created here, and setTheData and savePressed use them.
	 */
	protected JPanel createTopBand() {
		JPanel topMargin = new JPanel(new BorderLayout());
		topMargin.setBackground(new Color(30, 30, 50));
		topMargin.setForeground(new Color(0,0,0));
		JLabel caption = new JLabel(" Ref: ");
		caption.setForeground(Color.white);
		topMargin.add(caption, BorderLayout.CENTER);
		customerB = createCustomerNameB();
		// Picking a customer copies the name into the pay-to field.
		customerB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectCustomer();
			}});
		bankAccountB = createOrderStatusB();
		commentRefF = new ATextField(15);
		bankAccountB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}});
		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummyPanel.setBackground(new Color(30, 30, 50));
		dummyPanel.add(new JLabel("  "));
		dummyPanel.add(bankAccountB);
		topMargin.add(dummyPanel, BorderLayout.CENTER);
		JPanel dummyPanelR = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		dummyPanelR.setBackground(new Color(30, 30, 50));
		JLabel logo = new JLabel(new ImageIcon( Utils.getImage("ci.gif"  , this)));
		logo.setMinimumSize(new Dimension(50, 30));
		logo.setPreferredSize(new Dimension(50, 30));
		dummyPanelR.add(caption);
		dummyPanelR.add(commentRefF);
		dummyPanelR.add(logo);
		topMargin.add(dummyPanelR, BorderLayout.EAST);
		return topMargin;
	}
	void selectCustomer() {
		String customerStr = (String) customerB.getSelectedItem();
		payTo.setText(customerStr);
	}
	////////////////////// cash accounts combo box ////////////////////////
	public static JComboBox createOrderStatusB() {
		// Items are the key set of the cash account map, in the map's iteration order; savePressed
		// looks the selected key up in the same map to get the account number.
		JComboBox bankAccountB = new JComboBox();
		bankAccountB.setBackground(Color.WHITE);
		Vector<String> accounts = new Vector<String>( AccountInfoDetails.getAccountCashAccNuMap().keySet());
		for(String acc:accounts) {
			bankAccountB.addItem(acc);
		}
		return bankAccountB;
	}
	public static Vector downloadTheCustomerID() {
		// Collects the Customer_Name of every OrdCustomer row with Customer_Type 'Customer';
		// UseDB.selectSet fills the vector passed in.
		Vector customerIDs = new Vector();
		String query = "SELECT Customer_Name FROM OrdCustomer ";
		query = query +" WHERE Customer_Type='Customer'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, customerIDs);
		return customerIDs;
	}
	JComboBox createCustomerNameB() {
		JComboBox customerB = new JComboBox();
		// Editable, so a name not in the list can be typed; the leading empty item comes first in
		// the list.
		customerB.setEditable(true);
		customerB.setBackground(new Color(30, 30, 50));
		customerB.setForeground(Color.WHITE);
		customerB.addItem("");
		Vector customerIDs = downloadTheCustomerID();
		for(int i=0; i < customerIDs.size(); i++) {
			customerB.addItem(customerIDs.elementAt(i));
		}
		return customerB;
	}
	// top left:
	@Override
	protected JPanel createLeftTopA() {
		// Date row defaulting to today above the amount field totalF; payAmount is created here
		// but not added to the panel.
		JPanel panel =  new JPanel(new VerticalFlowLayout());
		panel.setBackground(Color.WHITE);
		////////////// North: date row //////////////////////
		JPanel panel0 = new JPanel(new BorderLayout());
		panel0.setBackground(Color.WHITE);
		panel0.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.BLACK));
		String dateS = PropNames.getS("bt_invoice_date"); // Date
		panel0.add( new JLabel(dateS+"   "),  BorderLayout.WEST);
		checkDateChooser.setDate(new Date());
		panel0.add(checkDateChooser, BorderLayout.CENTER);
		///////////////// Bottom: total //////////////////////////////
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.setBackground(Color.WHITE);
		payAmount = new ATextField(); 
		totalF = new ANumericField(10, 16);
		totalF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
		// Any insert, removal or attribute change in the amount text calls totalFAction, so the
		// table follows every keystroke.
		totalF.getDocument().addDocumentListener(new DocumentListener() {
			// implement the methods of the DocumentListener:
			public void changedUpdate(DocumentEvent e) {totalFAction();} 
			public void removeUpdate(DocumentEvent e) {totalFAction();} 
			public void insertUpdate(DocumentEvent e) {totalFAction();} });
		String titleS = PropNames.getS("bt_payment_amount");
		JLabel totalL = new JLabel(titleS+"  ");
		bottom.add(totalL);
		bottom.add(totalF);
		panel.add(panel0);
		panel.add(new JLabel("   "));
		panel.add(new JLabel("   "));
		panel.add(bottom);
		panel.add(new JLabel("   ")); 
		panel.add(new JLabel("   ")); 
		return panel;
	}
	/**
	 * The first change to the amount makes the table visible; with accountName preset, e.g. typing
	 * 50 puts 50 against that account in row 0, so savePressed's sum check passes without editing
	 * the table.
	 */
	void totalFAction() {
		if(!theTable.isVisible()) {
			theTable.setVisible(true);
		}
		 if(theTable.isVisible() && this.accountName != null) {
			 double amount = totalF.getValue();
			 ((TheTable)theTable).dataModel.fillDataRowA(accountName, 0, amount);
		}
	}
	//////////////// TABLE of PAYMENTS  /////////////////////////////////
	protected JPanel createCenter() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.setBackground(Color.WHITE);
		bottom.setBackground(Color.WHITE);
		JLabel totalL = new JLabel("      ");
		bottom.add(totalL);
		// updateParent is overridden empty, so table edits do not call back into this pane.
		theTable = new CheckTable(this) {
			public void updateParent() {} };
		theTable.setBackground(Color.WHITE);
		theTable.setBorder(new EmptyBorder(5, 10, 5, 10));
		panel.add(theTable, BorderLayout.CENTER);
		panel.add(bottom, BorderLayout.SOUTH);
		// Starts hidden until totalFAction shows it.
		theTable.setVisible(false);
		return panel;
	}
}
