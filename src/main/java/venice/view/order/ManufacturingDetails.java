/*
 * Records a manufactured product: the user picks the product and the quantity made, adds material
 * lines, and can add one extra expense with its account. Saving writes an order header, a balanced
 * transaction with its journal lines, and stock changes. createTopBand builds the selectors
 * hidden. Picking a product fires setBorders, which shows them and, for a new record, the save and
 * search buttons. savePressed validates the input, then calls saveOrder, createTransaction and the
 * InventoryUtils updates in that order, because saveOrder sets recordId and the later steps use
 * it. Saved orders load through init2, resetDetails and setTheData, and their save button is
 * hidden.
 */
package venice.view.order;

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
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import kiwi.ui.DateChooserField;

import venice.db.SetupDBData;
import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.LicenseAdmin;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.InventoryUtils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.mainFrame;
import venice.view.stock.StockListSearch;
import venice.view.stock.StockSearchTableModelP;
import venice.view.stock.StockTableModelB;
import venice.view.stock.bom.StockBMTableModel;
import venice.view.utils.ACComboBox;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;
import venice.view.warehouse.WarehouseTableModel;

//Saving a manufactured product - materials and expenses are moved into inventory
//Debit - inventory
//Credit - inventory (materials cost) and the selected expense account
//project Id encoded in Description
// save accounting data
// update Inventory
// order numbers use the MNF prefix. Project is in description.
public class ManufacturingDetails extends PurchaseOrderDetails  {

 /**
  * The product being manufactured. The id in column 0 of its selected item is stored in the
  * header's CUSTOMER column and used as the stock product id.
  */
 protected ACComboBox inventoryManufacturedCb;
 /**
  * Quantity produced. createTopBand sets it to 1.0, savePressed rejects values of zero or less,
  * and it divides the total cost to give the unit price.
  */
 ANumericField manufInventoryAmountF;
 /**
  * Extra expense added on top of the material cost. Its amount is credited to the account chosen
  * in expenseCategoryCb.
  */
 ANumericField expenseAmountF;
 /**
  * Label for the expense selector. It stays hidden until setBorders sees a product chosen.
  */
 JLabel titleD1;
 JPanel dummyPanel;
 
 String total       = "0.00";
 String tax         = "0.00";     
 String subtotal   =  "0.00";

 /**
  * Hides the purchase-order fields that a manufacturing order does not use, once the superclass
  * constructor has run.
  */
 public ManufacturingDetails(String title, Object parent, String recordId, String customerId, String projectId) {
	 super(title, parent, recordId, customerId, projectId);
	 hideRedundantFields();
 }
   
 public ManufacturingDetails(String title, Object parent, String recordId) {
	 super(title, parent, recordId);
	 hideRedundantFields();
 }
 
 /**
  * Left empty, so no customer data is loaded; in this order type the CUSTOMER column holds the
  * product id instead.
  */
 @Override
 protected void setCustomerDatata(String customerId) {

 }

 /**
  * Only draws a dark 2-pixel border around the line table; nothing else on screen is refreshed.
  */
 @Override
public void updateScreen() {
	theTable.setBorder(BorderFactory.createLineBorder(new Color(30, 30, 50), 2));

 }
	 
 /**
  * Hides save on a saved record, so a manufacturing order cannot be saved again from here. The
  * type and status arguments are ignored.
  */
 @Override
protected	 void setupButtonPanel(String type, String status) {
		 if (recordId != null && save != null) {
				save.setVisible(false);
		}
	}
 
  /**
   * The line table is also hidden here, and setBorders shows it again once a product is picked.
   */
  void hideRedundantFields() {
	subtotalL.setVisible(false);
	taxL.setVisible(false);
	freightL.setVisible(false);
	discountL.setVisible(false);
	
	subtotalF.setVisible(false);
	taxF.setVisible(false);
	freightF.setVisible(false);
	discountF.setVisible(false);
	if (theTable != null)
		theTable.setVisible(false);
	totalL.setText(PropNames.getS("bt_manufactured_total_cost"));
}
 /**
  * Example: materials 40.00 in totalF, expense 10.00 and quantity 5 give totalAmount 50.00 and a
  * unit price of 10.00. A total of zero or less stops the save with a message; a quantity of zero
  * or less stops it and marks the quantity field red.
  */
 @Override
 public void savePressed() {
	 double quantityD = manufInventoryAmountF.getValue();
	 double expenseAmountD = expenseAmountF.getValue();
	 double costAmountD = this.totalF.getValue();
	 double totalAmount = costAmountD + expenseAmountD;

	 if ( totalAmount <= 0) {
			String titleS = PropNames.getS("bt_order_zero_message");
    		AOptionPane.showMessageDialog(desktop, titleS);
    		  return;
    		} else if (quantityD <= 0) {
    			String titleS = PropNames.getS("bt_change_zero_message");
    		    AOptionPane.showMessageDialog(desktop,titleS);						

    			manufInventoryAmountF.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
    			return;
    		}
		 
		 String productID = inventoryManufacturedCb.getSeletedcItemId(0);

		 // saveOrder must run first, because on a first save it assigns recordId, which the
		 // transaction reference and the stock calls below use.
		 saveOrder("Product manufactured");
		 createTransaction();
		 // Unit cost of the product: materials plus expense, spread over the quantity. The check
		 // above keeps the divisor above zero.
		 double stockPrice = totalAmount/quantityD;
			String locationS = "";
			// A location is passed only when the warehouse selector is shown, that is, with
			// several warehouses; otherwise it is an empty string.
			if (locationCB != null && locationCB.isVisible ()) {
				 locationS =  (String) locationCB.getSelectedItem();
			}
		 InventoryUtils.saveStockFulfilled(13, recordId,"Inventory disposed", locationS);
		 // The product's stock price is set to the new unit cost before the quantity change is
		 // posted for the same product and location.
		 InventoryUtils.updateStockPrice(productID,quantityD,stockPrice);
		 InventoryUtils.updateStockQuanity(recordId,  -1*quantityD,  false, productID,locationS,false,"Product manufactured");

		 closePressed();
 }
 
    /**
     * Writes one TransactionInfo row whose Debit and Credit both equal materials plus expense,
     * then the journal lines. Example: cost 40.00 and expense 10.00 give a debit of 50.00 on
     * 1-1400, a credit of 40.00 on 1-1400 and a credit of 10.00 on the expense account, so the
     * journal balances.
     */
    void createTransaction() {
    
   		Date date = orderDateChooser.getDate();
   		String dateStr =  Utils.simpleDateFormat.format(date);
   		
   		String debitAcc = "1-1400";
   		String creditAcc1 = "1-1400";
  		String accountName = (String) expenseCategoryCb.getSelectedItem();
  		// Turns the chosen expense account name into its account number for the second credit
  		// line.
  		String creditAcc2 = AccountInfoTableModel.getAccountNumber(accountName);
  		
  		double expenseAmountD = expenseAmountF.getValue();
  		double costAmountD = this.totalF.getValue();
  		double totalAmount = costAmountD + expenseAmountD;
   		// savePressed already rejects totals of zero or less; this check stops a zero-value
   		// transaction if the method is reached another way.
   		if (totalAmount == 0)
   			return;
   		
   		String typeS = "Product manufactured";
   		
   		Hashtable<String,String> transactionData = new Hashtable<>( );
   		// Fills in every column listed in transactionsAStrSave before the specific values below
   		// are set, so the row write finds an entry for each column.
   		Utils.initDataSet(TransactionUtils.transactionsAStrSave,transactionData);
   		
   		transactionData.put ("Transaction_Date", dateStr);
   		transactionData.put("Status","Deposited");
   		transactionData.put ("Reference",typeS + ": "+ this.recordId);
   		transactionData.put ("Comment",typeS);
   		transactionData.put("Debit",NumberUtils.showMoney(totalAmount));
   		transactionData.put("Credit",NumberUtils.showMoney(totalAmount));
   		transactionData.put("Tax","0.00");
   	
   		transactionData.put("Classification",typeS);
   		transactionData.put("State","Deposited");
   		transactionData.put("Debit_Account",debitAcc);
   		transactionData.put("Credit_Account",creditAcc1);
   		// The project id travels with the transaction in Split_ID.
   		transactionData.put("Split_ID",this.projectId);
   		transactionData.put("Order_Type_Qualifier","Product manufactured");
   		
   		// This local recordId hides the order's recordId field. It holds the id the write returns
   		// for the new transaction row.
   		String recordId = ConfigureAttr.writeTextTemplToDB("TransactionInfo",
     			 TransactionUtils.transactionsAStrSave, transactionData,"TRANSACTION_ID",NumberUtils.getGLNumberTemplate(),"","",null);

   		String transactionId;
  		// When the write returns no id, the largest Transaction_ID in TransactionInfo is taken as
  		// the id of the row just written.
  		if (recordId != null && recordId.length() != 0) {
  			transactionId = recordId;
  		} else {
  			 Vector trData = new Vector();
			 String  sql = " SELECT MAX(Transaction_ID) FROM TransactionInfo ";

			 UseDB.getInstance(Utils.dbName);
			 UseDB.selectSet(sql, trData); 
			 transactionId = (String)trData.elementAt(0);
		  }
   		// record journal record
   		TransactionUtils.createJournalRecord(transactionId, debitAcc, NumberUtils.showMoney(totalAmount),
				dateStr, true, true, false, "");
				// Credit lines are written only for positive parts, so a zero expense adds no
				// line; the credits together still equal the debit of the total.
				if (costAmountD > 0) {
						TransactionUtils.createJournalRecord(transactionId, creditAcc1, NumberUtils.showMoney(costAmountD),
								dateStr, false, true, false, "");
				}
				if (expenseAmountD > 0) {
						TransactionUtils.createJournalRecord(transactionId, creditAcc2, NumberUtils.showMoney(expenseAmountD),
								dateStr, false, true, false, "");
				}
   		
    }

  /**
   * Static, so createFields can fill the order number field and saveOrder can fall back to a fresh
   * number.
   */
  public static String orderNumber () {
     	   return OrderTableModel.orderNumberA ("MNF");
    } 
  
  @Override
  protected void createFields() {
		// All three date choosers use the day/month/year pattern. Order date and status are the
		// only ones placed on screen, in createLeftTopA.
		orderDateChooser = new DateChooserField("dd/MM/yyyy");
		deliveryDateChooser = new DateChooserField("dd/MM/yyyy");
		dueDateChooser = new DateChooserField("dd/MM/yyyy");
		
		billingAddress = new ATextArea();
		shippingAddress = new ATextArea();
		invoiceNu = new ATextField();
		statusF = new ATextField();	
		purchOrderRefF = new ATextField();	
		
		// The order number field is filled at once; on a first save saveOrder takes it as the
		// record id.
		String recordIdS = orderNumber();
		invoiceNu.setText(recordIdS);

	}

  /**
   * Header columns are reused: CUSTOMER holds the product id, POREFERENCE the quantity, PRIORITY
   * the expense amount, STOCK the expense account name and DESCRIPTION the project id. On a later
   * save dtaHOrder is the map loaded by resetDetails, so only the values below change.
   */
  @Override
  protected void saveOrder(String orderType) {

	if (theTable.isVisible()) {
		updateOrderBasedonLineData();
	}

	if (recordId == null) { // this is the first save
		dtaHOrder = new Hashtable<String, String>();
		recordId = invoiceNu.getText();       // this is human generated invoiceNumber- purchase record
		if (recordId == null || recordId.length() == 0) {
			// Falls back to a system-made MNF number when the user cleared the order number field.
			recordId = orderNumber ();        // this is system generated key- saveOrder record	
		}
	}


	dtaHOrder.put("ORDER_NUMBER", recordId);
	dtaHOrder.put("ORDER_TYPE_QUALIFIER", "Product manufactured");
	dtaHOrder.put("DOCUMENT_TYPE", "Product manufactured");
	dtaHOrder.put("CUSTOMER", "");  // string
	// A project id replaces the description; without one, any loaded description is kept and a
	// missing one becomes empty.
	if (projectId != null && projectId.length() > 0) {
		dtaHOrder.put("DESCRIPTION", projectId);  // string
	} else {
		String descr = dtaHOrder.get("DESCRIPTION");
		if (descr == null)
			dtaHOrder.put("DESCRIPTION", "");  // string
	}

	String dateS = "";
	SimpleDateFormat df = Utils.simpleDateFormat;
	dateS = df.format(orderDateChooser.getDate());
	dtaHOrder.put("ORDER_DATE", dateS);  // date
	NumberUtils.showMoney(totalF.getValue().doubleValue());
	String totalS = totalF.getText();
	String amountS = expenseAmountF.getText();
	double amountD= NumberUtils.stringToMoney(amountS);
	String subtotalS = subtotalF.getText();
	String taxS = taxF.getText();

	totalS =  NumberUtils.showMoney(totalS);
	 // The stored total includes the expense. Example: totalF "40.00" and expense "10.00" give
	 // TOTAL_PRICE and COST of "50.00".
	 double totalD= NumberUtils.stringToMoney(totalS);
	 totalD += amountD;
	 totalS =  NumberUtils.showMoney(totalD);
	subtotalS =  NumberUtils.showMoney(subtotalS);
	taxS =  NumberUtils.showMoney(taxS);
	 String saleTaxBaseS = NumberUtils.showMoney(subtotalF.getValue().doubleValue());
	 saleTaxBaseS = totalS;


	dtaHOrder.put("TOTAL_PRICE", totalS);  // currency
	// Tax is always zero and the state is always Paid for a manufacturing order.
	dtaHOrder.put("TOTAL_TAX", "0.00");  // currency
	dtaHOrder.put("COST", totalS);  // currency
	dtaHOrder.put("PROCESSING_STATE", "Paid");  // string

	String productID = inventoryManufacturedCb.getSeletedcItemId(0);
	dtaHOrder.put("CUSTOMER", productID);  // string

	double manufInventoryAmountD = manufInventoryAmountF.getValue();
	String manufInventoryAmountS = NumberUtils.showMoney(manufInventoryAmountD);
	dtaHOrder.put("POREFERENCE", manufInventoryAmountS);
	
	String expenseAccName = 	(String) expenseCategoryCb.getSelectedItem();
	double expAmount = expenseAmountF.getValue();
   // The expense is recorded only when an account is chosen and the amount is positive; otherwise
   // those keys keep any loaded values.
   if (expenseAccName != null && expAmount >0) {
	   String expAmountS = NumberUtils.showMoney(expAmount);
	   dtaHOrder.put("PRIORITY", expAmountS);
	   dtaHOrder.put("STOCK", expenseAccName);
   }	

	// The header is written, keyed on ORDER_NUMBER, before the line rows are saved under the same
	// recordId.
	ConfigureAttr.writeTextIdToDB("OrdHeader", attrStr, dtaHOrder, "ORDER_NUMBER");
	if (theTable.isVisible()) {
	   theTable.saveTheData(recordId, false);
	}

	if (locationCB != null && locationCB.isVisible ()) {
		String locationS =  (String) locationCB.getSelectedItem();
		if (locationS != null) {
			dtaHOrder.put ("PRIORITY", locationS);
		}
	}
	}
	
	@Override
	protected void updateOrderBasedonLineData() {
		theTable.updateParent();

	}
  
  @Override
  protected JComboBox createStatusB(String status) {
		statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L);
		statusB.addItem(AccountingUtils.STATUS_PAID_L);

		if (status != null) {           // existing order
					statusB.setSelectedItem(status);
		}
		
		statusB.setEditable (false);
		statusB.setBackground(Color.WHITE);
		statusB.setForeground(Color.BLACK);
		return statusB;
	}
  
  @Override
  JPanel createLeftTopA() {	
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT)); 
		panel.setBackground(Color.WHITE);
		panel.add(createDateBox(PropNames.getS("bt_invoice_date"), 120,50,orderDateChooser));		
		statusB = new JComboBox();
		createStatusB(null); 
		setStatusFileld(); 
		panel.add(statusBox);		
		return panel;
	}
  
  @Override
  protected void init2()  {
	  title.setText("");
	  if (recordId != null) { // other  order
			resetDetails();
		}

  }
  
  @Override
  protected void resetDetails() {
		initDataSet ();
		downloadTheData();

		status = dtaHOrder.get("PROCESSING_STATE");
		setTheData ();
  }
  
  
   @Override
   protected JPanel createTop() {
		JPanel panel = new JPanel(new BorderLayout()); 
		panel.setBackground(Color.WHITE);

		JPanel left     = new JPanel(new VerticalFlowLayout());    	
		JPanel leftA = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		left.setBorder(new EmptyBorder(5,5,5,5));
		leftA.setBorder(new EmptyBorder(5,5,5,5));
		left.setBackground(Color.WHITE);
		leftA.setBackground(Color.WHITE);
		
		JPanel leftB = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftB.setBorder(new EmptyBorder(5,5,5,5));
		leftB.setBackground(Color.WHITE);
		
		title = new JLabel();
		title.setFont(new Font("Curier", Font.BOLD, 16));
		leftA.add(title);
		leftA.add(new JLabel (" "));
		left.add(new JLabel (" "));
		left.add(leftA);
		
		if (SystemUtils.multipleWarehouses()) {
		  locationCB = setLocationCB();
		  left.add(locationCB);
		} else {
			 // With a single warehouse a hidden, empty selector is still made, so later code can
			 // call isVisible on it without a null check.
			 locationCB = new ADComboBox();
			 locationCB.setVisible(false);
		}
		
		JPanel leftBottom = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
		leftBottom.setBackground(Color.WHITE);
		leftBottom.add(new JLabel (" "),"Center");
		left.add(leftBottom);
	
		JPanel rightLeft = new JPanel(new BorderLayout()); 
		rightLeft.setBackground(Color.WHITE);
				
		// right top
		rightLeft.add(createLeftTop(), "North");
		
		JPanel right = new JPanel(new FlowLayout()); 
		right.setBackground(Color.WHITE);
		right.add(rightLeft);
		
		//space
		right.add(new JLabel ("    "));
		right.add(createLeftVertical());
		
		// them together
		panel.add(left, "West");	
		panel.add(right, "East");		

		return panel;
	 }
   
   @Override
   JPanel createLeftVertical() {
		JPanel panel = new JPanel (new VerticalFlowLayout());
		panel.setBackground(Color.WHITE);
		return panel;
	}
	 
	 
 //band with details, items, explainations
   @Override
 protected JPanel createTopBand() {
		JPanel topMargin = new JPanel(new BorderLayout());
		topMargin.setBackground(new Color(30, 30, 50));
		topMargin.setForeground(new Color(0,0,0));
		
		expenseCategoryCb = createExpenseCategoryB();
		 inventoryManufacturedCb = createManufacturedB();
		 manufInventoryAmountF = new ANumericField(7, 64);
		 expenseAmountF = new ANumericField(7, 64);
		 
		 dummyPanel =  new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummyPanel.setBackground(new Color(30, 30, 50));
		
		String titleS = PropNames.getS("bt_inventory_manufactured");
		JLabel titleD = new JLabel("  "+titleS+"  ");
		titleD.setForeground(Color.WHITE);
		
		dummyPanel.add (titleD);
		dummyPanel.add(inventoryManufacturedCb);
		
		titleS = PropNames.getS("bt_income_expenses");
		titleD1 = new JLabel("  "+titleS+"  ");
		titleD1.setForeground(Color.WHITE);
		
		dummyPanel.add (new JLabel ("  "));
		dummyPanel.add(manufInventoryAmountF);
		
		dummyPanel.add(titleD1);
		dummyPanel.add(expenseCategoryCb);
		dummyPanel.add (new JLabel ("  "));
		dummyPanel.add(expenseAmountF);
		
		expenseCategoryCb.setVisible(false);
		expenseAmountF.setVisible(false);
		 manufInventoryAmountF.setVisible(false);
		 // Quantity starts at 1, so a single unit is assumed unless the user changes it.
		 manufInventoryAmountF.setValue( 1.0);
		 titleD1.setVisible(false);
		
		 topMargin.add(dummyPanel, "Center");
					
		JLabel logo = new JLabel (new ImageIcon (Utils.getImage("ci.gif", this))) ;
		logo.setMinimumSize(new Dimension(50, 30));
		logo.setMaximumSize(new Dimension(50, 30));
		logo.setPreferredSize(new Dimension(50, 30));
		topMargin.add(logo, "East");
	
		return topMargin;
	} 
 
   @Override
   protected ADComboBox createExpenseCategoryB () {
		ADComboBox expenseCategoryB = new ADComboBox();
		
		String defaultS = AccountInfoTableModel.getAccountName("5-1200");
		if (defaultS.length() == 0) {
			defaultS = SetupDBData.createInventoryDisposalAccount();
		}
		expenseCategoryB.setBackground(Color.WHITE);
		
		Vector<String> accounts = new Vector<String>( AccountInfoDetails.getAccountExpensesAccNuMap().keySet());
		
		for (String acc : accounts) {
			expenseCategoryB.addItem(acc);
		}
		
		expenseCategoryB.setDefaultS(defaultS);
		expenseCategoryB.addActionListener(new ActionListener(){
    		   public void actionPerformed(ActionEvent arg0) {
    			   
    			    expenseCategoryB.setBorder(BorderFactory.createLineBorder(Color.decode("#30FA30"),2));
    				
    		   }});
		return expenseCategoryB;
	}
 
   /**
    * Product selector over the whole product catalogue, sorted by name. Its red border marks a
    * required choice; each selection calls setBorders, which removes the border.
    */
   protected ACComboBox createManufacturedB() {
		String query = "SELECT c.Product_NUMBER AS Product_ID, c.Product_Name, c.Price, c.Cost  FROM CatProduct c ";
		 query = query+ " ORDER BY c.Product_Name ";

		if (this.customerB != null)
			this.customerB.removeAllItems();
		
		StockTableModelB tableModel = new StockTableModelB(query);
		
		// This local customerB hides the field of the same name; only the field is cleared above.
		ACComboBox customerB = new ACComboBox(tableModel, 370, true);
		customerB.setEditable(true);

		customerB.setBackground( new Color(30, 30, 50));
		customerB.setForeground(Color.WHITE);
		customerB.setPreferredSize(new Dimension(180, 24));
		customerB.addActionListener(new ActionListener() {
    	    public void actionPerformed(ActionEvent e) {
    	            setBorders();
    	       }
    	  });
		customerB.setBorder(BorderFactory.createLineBorder(Color.RED,2));
		customerB.repaint();
		
		return customerB;
	}

 
 @Override
 protected ADComboBox  setLocationCB () {
	ADComboBox   locationCB = new ADComboBox ();
		locationCB.setSize(25,70);
		locationCB.setBackground(Color.WHITE);
		locationCB.setForeground(Color.RED);
		
		Vector<String> data = WarehouseTableModel.downloadTheDataS();
		for (String entry : data) {
			locationCB.addItem(entry);
		}
    locationCB.addActionListener(new ActionListener() {
    	    public void actionPerformed(ActionEvent e) {
    	            
    	       }
    	  });
		return locationCB;
}
  
 
 @Override
 protected void setBorders() {
	// when a product is selected
	inventoryManufacturedCb.setBorder(new EmptyBorder(0,0,0,0));
	String val = (String) inventoryManufacturedCb.getSelectedItem();
	if (val != null && val.length() >0) {
		if (theTable != null)
			 theTable.setVisible(true);
		 expenseCategoryCb.setVisible(true);
		 expenseAmountF.setVisible(true);
		 manufInventoryAmountF.setVisible(true);
		 titleD1.setVisible(true);
		 String titleStr = PropNames.getS("bt_manufactured_details_materials");
		 title.setText(titleStr);
		 
		 if (recordId == null) {			 
		    	save.setVisible(true);
		    	itemSearch.setVisible(true);
		    	bmSearch.setVisible(true);
		    }
	}
			if (totalF.getText().length() == 0 && theTable != null) {
				theTable.setBorder(BorderFactory.createLineBorder(Color.RED,2));
			}			
 }
 
//button panel -  item search, bill of materials search, save
 @Override
 protected JPanel theButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(30, 30, 50));
		buttonPanel.setMinimumSize(new Dimension(500, 30));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		save = new JButton();
		Utils.specifyButtonScaled( this,save,27,27, "ic_save.png", "ci.gif","ci.gif",5);
	    save.setToolTipText(PropNames.getS("bt_save")); 
	    save.addActionListener(new java.awt.event.ActionListener() {
	   public void actionPerformed(ActionEvent e) {
		   savePressed();
	   }});
	   
	    itemSearch = new JButton();
		Utils.specifyButtonScaled( this,itemSearch,27,27, "ic_magnifier.png", "ci.gif","ci.gif",5);
	    itemSearch.setToolTipText(PropNames.getS("bt_save")); 
	    itemSearch.addActionListener(new java.awt.event.ActionListener() {
	   public void actionPerformed(ActionEvent e) {
		   openItemsList();
	   }});
	    
	    bmSearch = new JButton();
		Utils.specifyButtonScaled( this,bmSearch,27,27, "ic_pin.png", "ci.gif","ci.gif",5);
	    bmSearch.setToolTipText(PropNames.getS("bt_save")); 
	    bmSearch.addActionListener(new java.awt.event.ActionListener() {
	   public void actionPerformed(ActionEvent e) {
		   openBmList();
	   }});
	    
	    boolean res = LicenseAdmin.includeSubsystemBasedOnLicense( "WRH");
		if (res) {
			res = StockBMTableModel.stockKitPresent() ;
		}
	    buttonPanel.add(itemSearch);
	     if (res) {
			  buttonPanel.add(bmSearch);
		   }
	    buttonPanel.add(save);
	    

		save.setVisible(false);
		itemSearch.setVisible(false);
		bmSearch.setVisible(false);

		return buttonPanel;
 }
 
 @Override
 protected void openItemsList() {
		
		JDesktopPane desktop = this.desktop;
		String locationS = "";
		String id =  inventoryManufacturedCb.getSeletedcItemId(0);
    	 if (locationCB != null) {
    		    locationS =  (String) locationCB.getSelectedItem();
    	 }
	     stockListSearch = new StockListSearch ("", desktop, this, locationS) {

			// excludes the manufactured product itself from the list
	 		@Override
			protected void setupSorter() {
				if (refreshSql.length() == 0) {
					if (warehouseS != null && warehouseS.length () >0) {
						 refreshSql = "SELECT p.*, c.* FROM StockItem p, CatProduct c  WHERE p.Product_ID = c.Product_Number AND p.Location = '"+ sqlText(warehouseS) + "' ";					  
						 if (id != null && id.length () >0 ) {
								refreshSql = refreshSql + " AND p.Product_ID <> '"+sqlText(id)+ "' ";
							}
					     theTableModel = new StockSearchTableModelP(refreshSql);
					} else {
						theTableModel = new StockSearchTableModelP();
					}
				} else {	 
					 theTableModel = new StockSearchTableModelP(refreshSql);	
				}
				sorter = new TableSorter(theTableModel);
			}
	 		
	 		 @Override
	 		 protected void runChildCommand (String in) {
	 			String id = in;
	 			int row0 = ManufacturingDetails.this.theTable.dataModel.getRowCount();
	 	        ManufacturingDetails.this.theTable.tableView.setEditingRow(row0);
	 	        ManufacturingDetails.this.theTable.dataModel.fillDataRow( in, row0,true);
	 	       
	 	       ManufacturingDetails.this.theTable.updateDataRow();

	 	     ManufacturingDetails.this.center.remove(ManufacturingDetails.this.theTable);
	 	     ManufacturingDetails.this.center.add(ManufacturingDetails.this.theTable,"Center");
	 	     ManufacturingDetails.this.theTable.repaint();

				 ManufacturingDetails.this.repaint();
		    }
	 		 
	 	};
	 	// Without a desktop of its own, the form uses its parent's desktop.
	 	if (desktop == null && theParent instanceof TheDetails) {
 		   desktop = ((TheDetails)theParent).desktop;
    	}
		desktop.add(stockListSearch,  mainFrame.DOCLAYER);
	    stockListSearch.setTheDetails(this);
        stockListSearch.setLocation(0,0);
        stockListSearch.setSize(this.getWidth(), 180);
        stockListSearch.setVisible(true);
}
 
 /**
  * Doubles each single quote so a value can sit inside a quoted SQL literal; for example, A'B
  * becomes A''B.
  */
 private static String sqlText(String value) {
	 return value.replace("'", "''");
 }

 @Override
 protected void changeOrderType() {			
		 if (theTable != null) {
			 theTable.setVisible(true);
		 } else if (orderLines != null) {
	    	 orderLines.setVisible(true);	    	 
	     }
	}
 
 // screen preset
	@Override
	protected void setOrderType ( ) {
		// Shows the expense account selector and the line table together.
		expenseCategoryCb.setVisible(true);
		theTable.setVisible(true);
	}
	
	 @Override
	 public void setTheData() {

			if (recordId != null) {
				invoiceNu.setText(recordId);
				
				String subtotal = dtaHOrder.get("COST");
				
				String statusS0 = dtaHOrder.get("PROCESSING_STATE");
				status = statusS0;
				
				String total = dtaHOrder.get("TOTAL_PRICE");
	
				String tax = dtaHOrder.get("TOTAL_TAX");  

				totalF.setValue(NumberUtils.stringToMoney(total));
				taxF.setValue(NumberUtils.stringToMoney(tax));
				subtotalF.setValue(NumberUtils.stringToMoney(subtotal));
				
				SimpleDateFormat df = Utils.simpleDateFormat;
				Date orderDate = new Date();
				Date deliveryDate = null;
				Date paymentDueDate = null;

				try {
					orderDate = df.parse(dtaHOrder.get("ORDER_DATE"));
				} catch (Exception e) {
				}

				orderDateChooser.setDate(orderDate);
				String productID = dtaHOrder.get("CUSTOMER");
				inventoryManufacturedCb.setSelectedItem(productID);
				String productAmount = dtaHOrder.get("POREFERENCE");
				manufInventoryAmountF.setText(productAmount);
				String expAmountS = dtaHOrder.get("PRIORITY");
				expenseAmountF.setText(expAmountS);
				
				String expAccNameS = dtaHOrder.get("STOCK");
				expenseCategoryCb.setSelectedItem(expAccNameS);
				
				Font font = new Font("Areal", Font.BOLD, 12);
				statusB.setFont(font);
				statusF.setFont(font);

				// Paid, Part Payment and Canceled orders show the status in red and read-only. The
				// stored state is then decoded into the label that is displayed.
				if (statusS0.equals("Paid") ||  
						 statusS0.equals("Part Payment")				 ||
						 statusS0.equals("Canceled")  ) {
					statusB.setForeground(Color.RED);
					statusB.setBackground(Color.WHITE);
					statusB.setEditable(false);
					statusF.setForeground(Color.RED);
					statusF.setBackground(Color.WHITE);
					statusF.setEditable(false);
				}
				
				String statusS = AccountingUtils.decodeInvoiceStatus(statusS0);
				statusB.setSelectedItem(statusS);
				statusF.setText(statusS);
				
				String locationS = dtaHOrder.get("PRIORITY");																		
				locationCB.setSelectedItem(locationS);

			}

		}

 
  }
