/*
 * Builds the deposit form on top of CheckDetails: a header with payer, comment, date and total, a
 * dark band with the cash account combo and a reference field, and a table that splits the total
 * across category accounts. When a record id is given, setTheData loads the stored transaction
 * into these fields. savePressed checks that the category rows are complete and add up to the
 * total. It then writes one TransactionInfo record, one journal line for the bank account and one
 * journal line per category row. Typing in the total reveals the table, and when accountName was
 * supplied it fills the first row.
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
import java.util.Enumeration;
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
import venice.view.accounting.accPayment.CheckTableModel;
import venice.view.customer.CustomerTableModel;
import venice.view.editTableModel;
import venice.view.graphs.TheTable;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

public class DepositDetails extends CheckDetails {

	/**
	 * Free-text description, saved under "Comment"; the two longest constructors preset it from
	 * commentT.
	 */
	protected ATextField comment;
	/**
	 * Reference field shown in the top band and saved under "Reference".
	 */
	protected ATextField commentRefF;

	/**
	 * When non-null, totalFAction writes this account and the current total into row 0 of the
	 * category table.
	 */
	protected String accountName = null;
	
	/**
	 * The title argument is not used here; the superclass receives null.
	 */
	public DepositDetails(String title, Object parent) {
		super(null, parent);
	}
	
	public DepositDetails(String title, Object parent,String recordId) {
		super(null, parent, recordId);
	}


	public DepositDetails(String title, Object parent,String recordId,String customerId,String commentT) {
		super(title, parent, recordId,customerId);
		comment.setText( commentT);
	}

	/**
	 * Same as the five-argument form, plus the category account that totalFAction preloads into
	 * the table.
	 */
	public DepositDetails(String title, Object parent,String recordId,String customerId,String commentT,String accountName) {
		super(title, parent, recordId,customerId);
		comment.setText( commentT);
		this.accountName = accountName;
	}

	/**
	 * Overrides the superclass hook with an empty body.
	 */
	protected void setThePane(Object parent) {
	}

	/**
	 * Acts only for an existing record; initDataSet and downloadTheData run first so dtaHCheck
	 * holds the stored fields read below.
	 */
	protected void setTheData(){
		if(recordId != null ) {
			
			initDataSet();
			downloadTheData();
			
			// The total is taken from "Debit"; savePressed writes the same amount to both Debit
			// and Credit.
			totalF.setValue( NumberUtils.stringToMoney(dtaHCheck.get("Debit")) );
			
			String customerId = dtaHCheck.get("Conducted_By");
			String customerName = CustomerTableModel.getCustomerName(customerId);
			String account = dtaHCheck.get("Debit_Account");
			// The stored value is the account number written by savePressed; it is mapped back to
			// the cash account name the combo lists.
			String bankAccount = AccountCashTableModel.getTheCashAccIDByLink(account);
			
			bankAccountB.setSelectedItem(bankAccount);

			// If the customer lookup returns empty, the raw stored value is shown instead.
			if(customerName.length() == 0) customerName = customerId;
			payTo.setText( customerName);
			
			commentRefF.setText( dtaHCheck.get("Reference")    );
			
			comment.setText( dtaHCheck.get("Comment")    );
			
			// Uses the same shared format that savePressed uses to write the date. On a parse
			// error, the trace is printed and the chooser keeps the date set in createLeftTopA.
			java.text.SimpleDateFormat df = Utils.simpleDateFormat;
			try {
				
				Date orderDate = df.parse( dtaHCheck.get("Transaction_Date"));
				 
	     		checkDateChooser.setDate( orderDate);
	     		
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
	}



	public void savePressed(){
			
		String titleS;
     	double val = totalF.getValue();

	     	// A zero total outlines the field in red and aborts before anything is checked or
	     	// saved.
	     	if(val == 0){
	     		totalF.setBorder( BorderFactory.createLineBorder(Color.RED, 2) );
	     		return;
	     	}

	     	// Formatted once and reused for Debit, Credit and the bank journal line.
	     	String amountS = NumberUtils.showMoney( val );

	     	// Columns are keyed by name; PAYMENT_CATEGORY is the vector that fillTheData stores
	     	// under both column keys.
	     	Hashtable <String, Vector<String>> data = ((TheTable)theTable).dataModel.getDtaList();
	     	
	 		Vector<String> accounts = data.get( "PAYMENT_CATEGORY" );
	    	Vector<String> amounts = data.get( "AMOUNT" );

			// the category amounts must add up to the deposit total
			double creditAmount =  totalF.getValue();
			double debitAmount = 0.0;	    	
			// Example: a total of 100.00 with rows 60.00 and 40.00 sums to 100.00 and passes; rows
			// 60.00 and 30.00 give 90.00 and show the message.
			for(int i=0; i <amounts.size();  i++) debitAmount = debitAmount + NumberUtils.stringToMoney(amounts.elementAt(i));
	    	if(creditAmount != debitAmount) {
	    		titleS = PropNames.getS("bt_info_specify_expense_category");
	        	AOptionPane.showMessageDialog(this, titleS );
	        	return;
	    	}
	    	
	    	int amSize = amounts.size();
	    	int accSize = accounts.size();
	    	
	    	titleS = PropNames.getS("bt_payment_ctegory_should_set");

	    	// Both columns must be non-empty and the same length.
	    	if( amSize == 0 || accSize == 0 || (amSize != accSize) ) {
	        	AOptionPane.showMessageDialog(this, titleS );
	        	return;
	    	}

	    	// The first row must have both an amount and an account after trimming.
	    	if( (amounts.elementAt(0)==null || amounts.elementAt(0).trim().length()==0) || (accounts.elementAt(0)==null || accounts.elementAt(0).trim().length()==0) ) {   	    		
	        	AOptionPane.showMessageDialog(this, titleS );
	        	return;
	    	} else {
	    		// Every other row must be filled in both columns or blank in both; one side filled
	    		// alone aborts the save.
	    		for(int i=0; i<amSize;i++){
	    			String amount = amounts.elementAt(i).trim();
	    			String account = accounts.elementAt(i).trim();
	    			
	    			if( ( amount==null) || (amount.length()==0)) {
	    				if(account != null && account.length()>0){
	    					AOptionPane.showMessageDialog(this, titleS );
	    					return;
	    				}	    				
	    			} else if( ( account==null) || (account.length()==0) ){
	    				if(amount != null && amount.length()>0){
	    					AOptionPane.showMessageDialog(this, titleS );
	    					return;
	    				}	    				
	    			}
	    		}
	    	}


     		Date date = checkDateChooser.getDate();
     		
     		
     		java.text.SimpleDateFormat df = Utils.simpleDateFormat;
     				
     		String dateS = df.format(date);
     		
     		String bankAccountS = (String)bankAccountB.getSelectedItem();
     		
     		// Converts the selected cash account name to its number using the same map that filled
     		// the combo.
     		String bankAccountN = (String)AccountInfoDetails.getAccountCashAccNuMap().get(bankAccountS);
     		
    		
			Hashtable <String,String> dta = new Hashtable<String,String>();
			dta.put("Transaction_Date", dateS );
			dta.put("Debit", amountS  );
			dta.put("Credit", amountS  );
			// A deposit carries no tax. Classification and State mark the record as a confirmed
			// deposit.
			dta.put("Tax", "0.0"  );
			dta.put("Debit_Account", bankAccountN );
			
			dta.put("Conducted_By", payTo.getText()  );
			dta.put("Comment", comment.getText()  );
			dta.put("Reference", commentRefF.getText()  );
			dta.put("Classification", "Deposit"  );
			dta.put("State", "Confirmed"  );
			
			String[] attrStr = TransactionUtils.transactionsAStrSave;
			
			// Inserts the transaction header; the journal lines below need its id.
			ConfigureAttr.writeTextTemplToDB("TransactionInfo", attrStr,  dta,  "TRANSACTION_ID", NumberUtils.getGLNumberTemplate(),"") ;
			
			// The new id is read back right after the insert, so the journal lines link to this
			// transaction; moving this line after other inserts would attach them elsewhere.
			recordId = TransactionsTableModel.getLastTransactionId();
			
			titleS = PropNames.getS("bt_deposit_caption");
			
			// The bank line takes the full amount with the flag true, while the category lines
			// below use false.
			TransactionUtils.createJournalRecordA(recordId,bankAccountN,amountS,dateS,true, titleS);
			
			for(int i=0; i<accounts.size(); i++) {
				// Category names from the table are converted to account numbers before posting
				// each row amount.
				String accountN = AccountInfoTableModel.getAccountNumber( accounts.elementAt(i)  );
				TransactionUtils.createJournalRecord(recordId,accountN,amounts.elementAt(i),dateS,false);
			}
			
			// Closes the form first and then refreshes the list so it shows the new deposit.
			closePressed();
			
			refreshList();
	}
	
	protected JPanel createTop() {
		
		
		// Left side: title, then payer and comment rows, each underlined by a 2-pixel bottom
		// border. Right side: the date and total panel from createLeftTopA.
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		JPanel left = new JPanel(new VerticalFlowLayout());
		left.setBorder( new EmptyBorder(15,45,5,5));
		left.setBackground(Color.WHITE);
		
		String name = PropNames.getS("bt_deposit_caption");
		title = new JLabel(name);
		
		title.setFont( new Font("Curier", Font.BOLD, 22));
		
		left.add(title);
		
		// Created here, so it exists for the constructors that later call comment.setText.
		comment = new ATextField();
		comment.setBorder(new EmptyBorder(0,0,0,0));
		
		String payToS = PropNames.getS("bt_paid_by");
		
		String commentS = PropNames.getS("bt_transaction_comment");
		
		payTo = new ATextField();
		payTo.setBorder(new EmptyBorder(0,0,0,0));
		
		JPanel leftBottom1 = new JPanel(new BorderLayout());
		leftBottom1.setBackground(Color.WHITE);
		leftBottom1.setBorder( BorderFactory.createMatteBorder(0,0,2,0,Color.BLACK));
		leftBottom1.add(new JLabel(payToS+"    "), BorderLayout.WEST);
		leftBottom1.add(payTo, BorderLayout.CENTER);
		
		JPanel leftBottom2 =  new JPanel(new BorderLayout());
		leftBottom2.setBackground(Color.WHITE);
		leftBottom2.setBorder( BorderFactory.createMatteBorder(0,0,2,0,Color.BLACK));
		leftBottom2.add(new JLabel( commentS + "    "), BorderLayout.WEST);
		leftBottom2.add(comment, BorderLayout.CENTER);
		
	
		left.add(new JLabel(" "));
		left.add(leftBottom1);
		left.add(leftBottom2);
		left.add(new JLabel(" "));
		left.add(new JLabel(" "));
	
		JPanel rightLeft = new JPanel(new BorderLayout());
		rightLeft.setBackground(Color.WHITE);
		rightLeft.add( createLeftTopA(), BorderLayout.NORTH);
		
		JPanel right = new JPanel( new FlowLayout());
		right.setBackground(Color.WHITE);
		right.add(rightLeft);
		right.add(new JLabel("    "));
	
		
		panel.add(left, BorderLayout.CENTER);
		panel.add(right , BorderLayout.EAST);
	
		return panel;
	}

	
	protected JPanel createTopBand(){
		JPanel topMargin = new JPanel(new BorderLayout());
		topMargin.setBackground(  new Color(30,30,50) );
		topMargin.setForeground(  new Color(0,0,0) );
		
		JLabel caption = new JLabel(" Ref: ");
		caption.setForeground(Color.white);
		
		// This placement is temporary. dummyPanel later replaces it in the BorderLayout centre,
		// and adding caption to dummyPanelR moves it there, because a Swing component has only one
		// parent.
		topMargin.add( caption ,BorderLayout.CENTER);
		
		// Choosing a customer copies its name into payTo through selectCustomer.
		customerB = createCustomerNameB();
		customerB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selectCustomer();
				}
		});
		
		
		
		bankAccountB = createOrderStatusB();
		
		// The reference field is created here, so setTheData and savePressed need this band built
		// first.
		commentRefF = new ATextField(15);
		
		bankAccountB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		
		
		JPanel dummyPanel = new JPanel( new FlowLayout(FlowLayout.LEFT) );
		dummyPanel.setBackground(  new Color(30,30,50) );
		
		dummyPanel.add(new JLabel("  "));
		
		dummyPanel.add(bankAccountB);
		
		topMargin.add(dummyPanel, BorderLayout.CENTER);
		
		JPanel dummyPanelR = new JPanel( new FlowLayout(FlowLayout.RIGHT) );
		dummyPanelR.setBackground(  new Color(30,30,50) );
		
		 JLabel logo = new JLabel(new javax.swing.ImageIcon( Utils.getImage("ci.gif", this)));
	        
		 logo.setMinimumSize(new Dimension(50,30));
		 logo.setPreferredSize(new Dimension(50,30));
	       
	        dummyPanelR.add(caption);
	        dummyPanelR.add(commentRefF);
	        dummyPanelR.add(logo);

	    topMargin.add(dummyPanelR, BorderLayout.EAST);
		
		return topMargin;
	}
	
	void selectCustomer(){
		String customerStr = (String)customerB.getSelectedItem();
		payTo.setText( customerStr);
		
	}

	/**
	 * Items are the keys of the cash account map, in that map's key iteration order; savePressed
	 * maps the selected key back to a number.
	 */
	static public JComboBox createOrderStatusB() {
		JComboBox bankAccountB = new JComboBox();
		bankAccountB.setBackground(Color.WHITE);
		
		Vector <String> accounts = new Vector <String> (AccountInfoDetails.getAccountCashAccNuMap().keySet());
		
		for(String acc : accounts) bankAccountB.addItem(acc);
		
		return bankAccountB;
	}


	/**
	 * Returns the names of OrdCustomer rows whose type is Customer; selectSet appends them into
	 * the vector.
	 */
	static public Vector downloadTheCustomerID() {

		Vector customerIDs = new Vector();
		
		String query = "SELECT Customer_Name FROM OrdCustomer ";	
		
		query =	query + " WHERE Customer_Type='Customer'";
		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, customerIDs);
		
		return customerIDs;
	}

	JComboBox  createCustomerNameB(){
		
		JComboBox  customerB = new JComboBox();
		
		// Editable, with a blank first item, so a payer can be typed in or left empty.
		customerB.setEditable(true);
		customerB.setBackground(  new Color(30,30,50) );
		customerB.setForeground(Color.WHITE);
		
		customerB.addItem("");
		
		Vector customerIDs = downloadTheCustomerID();
		for(int i=0; i<customerIDs.size(); i++){
			customerB.addItem(customerIDs.elementAt(i));
		}
		
		
		return customerB;
	}
	
	protected JPanel createLeftTopA() {
		
		JPanel panel = new JPanel(new VerticalFlowLayout());
		panel.setBackground(Color.WHITE);
		
		JPanel panel0 = new JPanel(new BorderLayout());
		panel0.setBackground(Color.WHITE);
		panel0.setBorder( BorderFactory.createMatteBorder(0,0,2,0,Color.BLACK) );
		
		String dateS = PropNames.getS("bt_invoice_date");
		panel0.add(new JLabel(dateS+"   "), BorderLayout.WEST);
		
		
		// Defaults to today; setTheData overwrites this when a stored date parses.
		checkDateChooser.setDate( new Date());
		
		panel0.add( checkDateChooser, BorderLayout.CENTER);
		
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		bottom.setBackground(Color.WHITE);
		
		payAmount = new ATextField();
	    totalF = new ANumericField(10, 16);
	    
	    totalF.setBorder(BorderFactory.createLineBorder( Color.GRAY, 3 ));
	     	   
	     	// Each change to the total's text calls totalFAction, so row 0 follows every
	     	// keystroke.
	     	totalF.getDocument().addDocumentListener( new DocumentListener(){
	     		
	     		public void changedUpdate(DocumentEvent evt) {
	     			totalFAction();
	     		}
	     		
	     		public void removeUpdate(DocumentEvent evt) {
	     			totalFAction();
	     		}
	     		
	     		public void insertUpdate(DocumentEvent evt) {
	     			totalFAction();
	     		}
	     	});
	     	
	     	String titleS = PropNames.getS("bt_payment_amount");
	     	
	     	JLabel totalL = new JLabel(titleS+"  ");
	     	
	     	bottom.add( totalL);
	     	
	     	bottom.add(totalF);
	    
	    panel.add(panel0);
	    panel.add(new JLabel("   "));

	    panel.add(new JLabel("   "));
	    panel.add(bottom);
	    panel.add(new JLabel("   "));

	    panel.add(new JLabel("   "));
	    return panel;
	}

	// shows the table and fills its first row with the preset account and the entered total
	void totalFAction() {
	    	
	    	double val;
	    	
	    	// The table starts hidden (see createCenter) and becomes visible on the first edit of
	    	// the total.
	    	if( !theTable.isVisible()) theTable.setVisible( true);
	    	
	    	// Example: typing "250" updates row 0 three times, with 2, 25 and 250, always with
	    	// accountName as the account.
	    	if(theTable.isVisible() && ( accountName != null) ) {
	         	val = totalF.getValue();
	         	((TheTable)theTable).dataModel.fillDataRowA(accountName, 0, val);
	    	}
	    }
	
	
	// Create Center panel, with Document Items List
	protected JPanel createCenter(){
		
		JPanel panel = new JPanel(new BorderLayout());
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		panel.setBackground(Color.WHITE);
		bottom.setBackground(Color.WHITE);
		bottom.add( new JLabel("      ") );
		
		//create theTable	     		   	   
		
		String names[] = {"ACCOUNT_NAME", "AMOUNT"};
		// Only the amount column is passed as editable.
		String editNames[] = {"AMOUNT"};
		
		theTable = new CheckTable(this){    
			
			// Empty override; table edits do not notify the parent.
			public void updateParent() {
				}
		
			public editTableModel createDataModel(String recordId){
			
				editTableModel dataModel = new CheckTableModel(this, recordId,"PAYMENT CATEGORY", "AccountInfo",
																		"ACCOUNT_NAME", names, editNames){
					
					public void fillTheData() {
						// Runs only for an existing parent, loading its Credit-side account rows.
						if(this.parentIdName != null && this.parentId != null) {
							// A fresh ACCOUNT_NAME vector is put in before the query so selectSet
							// fills it.
							dtaList.put("ACCOUNT_NAME",  new Vector<String>());
							
							String query = " SELECT * FROM TransactionAccInfoX WHERE TRANSACTION_ID = '"+ this.parentId+"' AND DEBIT_OR_CREDIT='Credit'";
							UseDB.getInstance(Utils.dbName);
							UseDB.selectSet(query, dtaList);
							
							Vector name = dtaList.get("ACCOUNT_NAME");
							 
							// The same vector object is stored under both keys, so
							// PAYMENT_CATEGORY, which savePressed reads, mirrors ACCOUNT_NAME.
							dtaList.put("PAYMENT_CATEGORY",  name);
						}
					}
					// Appends one blank cell to every column vector. PAYMENT_CATEGORY gets five
					// spaces, which savePressed trims and treats as blank.
					public void addEmptyLine() { 
						Enumeration keys = dtaList.keys();
						
						while( keys.hasMoreElements() ) {
							String name = (String)keys.nextElement();
							Vector data = (Vector)dtaList.get( name );
							if(name.equals("PAYMENT_CATEGORY")) data.add("     ");
							else data.add("");
						}
					}
				};
				return dataModel;
			}
		} ;
		
		theTable.setBackground(Color.WHITE);
		
		theTable.setBorder( new EmptyBorder(5,10,5,10));
		
		panel.add(theTable, BorderLayout.CENTER);
		
		panel.add(bottom, BorderLayout.SOUTH);
		
		// Stays hidden until totalFAction shows it.
		theTable.setVisible( false);
		
		return panel;
	
	}
		
}
