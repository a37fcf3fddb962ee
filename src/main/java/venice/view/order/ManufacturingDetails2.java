/*
 * Records a manufacturing run as an order screen: the user picks a finished product, a quantity,
 * material lines from stock and an optional extra expense, and saving posts all of it to the order
 * header, the general ledger and inventory. The inherited constructor builds the layout through
 * overridden factory methods such as createTop, createTopBand and theButtonPanel, after which
 * hideRedundantFields trims the purchase-order fields that do not apply. Choosing a product fires
 * setBorders, which reveals the quantity, expense and materials controls and, for new records, the
 * save and search buttons. savePressed validates, then calls saveOrder, createTransaction and the
 * inventory updates in that order, because the later steps rely on the recordId that saveOrder
 * assigns. Existing records are reloaded through init2, resetDetails and setTheData, which read
 * back the same header keys that saveOrder reuses for product, quantity and expense data.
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
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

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
import venice.view.warehouse.WarehouseTableModel;

/**
 * Inherits order storage, the materials table (theTable), the totals fields and the status and
 * date widgets from the purchase-order screen, and replaces customer and tax handling with
 * manufacturing inputs.
 */
public class ManufacturingDetails2 extends PurchaseOrderDetails {

	
	/**
	 * Product being manufactured; its selected item id is stored as the header's CUSTOMER value
	 * and is left out of the materials search.
	 */
	protected ACComboBox inventoryManufacturedCb;
	/**
	 * Number of units produced; it defaults to 1.0 in createTopBand, is saved as POREFERENCE and
	 * is the divisor for the unit cost in savePressed.
	 */
	ANumericField manufInventoryAmountF;
	/**
	 * Extra cost beyond materials, credited to the account chosen in expenseCategoryCb and added
	 * to the header total.
	 */
	ANumericField expenseAmountF;
	/**
	 * Label for the expense controls, hidden together with them until a product is chosen.
	 */
	JLabel titleD1;
	JPanel dummyPanel;
	
	String total = "0.00";
	String tax = "0.00";
	String subtotal = "0.00";

	public ManufacturingDetails2(String title, Object parent,
			String recordId, String customerId, String projectId) {
		super(title, parent, recordId, customerId, projectId);
		// Runs after the superclass constructor has returned, so the inherited fields it hides
		// already exist.
		hideRedundantFields();
	}

	public ManufacturingDetails2(String title, Object parent, String recordId) {
		super(title, parent, recordId);
		hideRedundantFields();
    } 
	
    /**
     * Left empty because a manufacturing record has no customer; the CUSTOMER column holds the
     * product id instead.
     */
    @Override
    protected void setCustomerDatata(String customerId) {
    }

    @Override
	public void updateScreen() {
		theTable.setBorder(BorderFactory.createLineBorder(new Color(30, 30, 50), 2));
	}
    
    @Override
    protected void setupButtonPanel(String type, String status) {
        // An existing record is view-only here: save stays hidden, and setBorders re-shows it only
        // when recordId is null.
        if(recordId != null && save != null ) {
        	save.setVisible(false);
        }
    }
    
    /**
     * Hides the purchase-order totals that do not apply, leaving only the total field, relabelled
     * as manufactured cost; the materials table stays hidden until setBorders reveals it after a
     * product is picked.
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
    	
    	if(theTable != null)
    		theTable.setVisible(false);
    	
		totalL.setText(PropNames.getS("bt_manufactured_total_cost"));
	}

	@Override
    public void savePressed() {
		// totalF holds the materials cost from the table lines; expenseAmountF holds the extra
		// expense.
		double quantityD = manufInventoryAmountF.getValue();
		double expenseAmountD  = expenseAmountF.getValue();
		double costAmountD = totalF.getValue();

		//both 0 nothing to save
		double totalAmount = costAmountD + expenseAmountD;
		// Rejects the save when materials plus expense are zero or negative, before anything is
		// written.
		if(totalAmount <= 0) {
			String titleS = PropNames.getS("bt_order_zero_message");
			AOptionPane.showMessageDialog(desktop, titleS);
			return;
		}
		
		//must have manufactured quanity
		if(quantityD <= 0) {
			// A zero quantity would also make the unit price below a division by zero, so it is
			// rejected and the quantity field is outlined in red.
			String titleS = PropNames.getS("bt_change_zero_message");
			AOptionPane.showMessageDialog(desktop, titleS);
			manufInventoryAmountF.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
			return;
		}
		
		//save record
		String productID = inventoryManufacturedCb.getSeletedcItemId(0);
		
		// saveOrder must run first: it assigns recordId for new records, which createTransaction
		// uses as its reference and the inventory calls below use as the order id.
		saveOrder("Product manufactured");
		
		createTransaction();
		
		// Unit cost spreads the whole manufacturing cost over the units made, e.g. materials 80.00
		// plus expense 20.00 for 4 units gives 25.00 per unit.
		double stockPrice = totalAmount / quantityD;
		// Location stays empty when only one warehouse exists, since locationCB is then a hidden
		// placeholder; the value is passed to the fulfilment record and to the quantity change
		// below.
		String locationS = "";
    	if(locationCB != null && locationCB.isVisible()) {
    		locationS = (String) locationCB.getSelectedItem();
    	}
		//remove costs
    	InventoryUtils.saveStockFulfilled(0, recordId, "Inventory disposed", locationS);
    	// The product's stored price becomes the unit cost computed above, and the quantity call
    	// passes the produced quantity negated, keyed by this order and the product id.
    	InventoryUtils.updateStockPrice(productID, quantityD, stockPrice);
    	InventoryUtils.updateStockQuanity(recordId, -1.0 * quantityD, false, productID, locationS, true,  "Product manufactured");
	
    	closePressed();
	}

	/**
	 * Posts one balanced journal entry for the run: the full cost is debited to product inventory
	 * (1-1400), the materials cost is credited back to that same account, and the expense is
	 * credited to the chosen expense account. For materials 80.00 and expense 20.00 the debit is
	 * 100.00 against credits of 80.00 and 20.00.
	 */
	void createTransaction() {
		Date date = orderDateChooser.getDate();
		String dateStr = Utils.simpleDateFormat.format(date);
		
		String  debitAcc 		= "1-1400"; //Product inventory
		String  creditAcc1 		= "1-1400";
		String  accountName = (String) expenseCategoryCb.getSelectedItem();
		// The combo shows account names, so the number is looked up from the selected name.
		String  creditAcc2 	= AccountInfoTableModel.getAccountNumber(accountName);

		double expenseAmountD = expenseAmountF.getValue();
		double costAmountD = totalF.getValue();
		double totalAmount = costAmountD + expenseAmountD;
		
		// Nothing to post when both amounts are zero; savePressed already rejects that case before
		// calling here.
		if (totalAmount == 0) return;
		
		String typeS = "Product manufactured";
	
		Hashtable<String, String> transactionData  = new Hashtable<String, String>();
		// Initialises the map from the transactionsAStrSave column list before the specific values
		// are set below.
		Utils.initDataSet(TransactionUtils.transactionsAStrSave, transactionData);
		
		transactionData.put("Transaction_Date", dateStr);
		transactionData.put("Status", 			"Deposited");
	     
		// recordId here is still the screen's order number, because the local variable of the same
		// name is only declared further down.
		transactionData.put("Reference", typeS + ": " + recordId);
		transactionData.put("Comment", typeS);
		transactionData.put("Debit", 	NumberUtils.showMoney(totalAmount));
		transactionData.put("Credit", NumberUtils.showMoney(totalAmount));
		transactionData.put("Tax", "0.00");
		transactionData.put("Classification", typeS);
		
		transactionData.put("State", "Deposited");// Accounting invoice status 
		transactionData.put("Debit_Account", debitAcc);
		transactionData.put("Credit_Account", creditAcc1);
		
		transactionData.put("Split_ID", projectId);
		transactionData.put("Order_Type_Qualifier", "Product manufactured");
		
		// The returned id is the new transaction's key; when it comes back empty, the highest
		// Transaction_ID is read from the table instead. The journal lines written after this all
		// use that id: the debit always, and each credit only when its amount is positive, so a
		// run without expense gets a single credit.
		String recordId = ConfigureAttr.writeTextTemplToDB("TransactionInfo", TransactionUtils.transactionsAStrSave, 
				transactionData, "TRANSACTION_ID", NumberUtils.getGLNumberTemplate(), "", "", null);

		String transactionId;
		
		if(recordId == null || recordId.length() == 0) {
		  Vector trData = new Vector();
		  String sql = " SELECT MAX(Transaction_ID) FROM TransactionInfo ";
		  UseDB.getInstance(Utils.dbName);
	      UseDB.selectSet(sql, trData);
	      transactionId =  (String) trData.elementAt(0);
		} else {
	      transactionId =   recordId;
		}
	      
	    //debit
	    TransactionUtils.createJournalRecord(transactionId, debitAcc, 
				 NumberUtils.showMoney(totalAmount), dateStr, true, true, false, "");

	    //credit for materials
	    if(costAmountD > 0) 
	    	TransactionUtils.createJournalRecord(transactionId, creditAcc1, 
    				 NumberUtils.showMoney(costAmountD), dateStr, false, true, false, "");
	    
	    //expense
	    if(expenseAmountD > 0) 
	    	TransactionUtils.createJournalRecord(transactionId, creditAcc2, 
    				 NumberUtils.showMoney(expenseAmountD), dateStr, false, true, false, "");
	}

	//save record
	@Override
	protected void saveOrder(String orderType) {
	   	// Refreshes the totals from the line items before they are read into the header.
	   	if(theTable.isVisible())
	   	   updateOrderBasedonLineData();
	   	
	    // A new record takes its number from the invoice number field, or from a generated order
	    // number when that field is empty, and starts from an empty header map.
	    if(recordId == null) {
	    	dtaHOrder = new Hashtable<>();
	        recordId  = invoiceNu.getText();
	        if (recordId == null || recordId.length() == 0)
	        	 recordId = thePurchaseOrder.orderNumber();  
	    }
	    
		dtaHOrder.put("ORDER_NUMBER", recordId);
	 	dtaHOrder.put("ORDER_TYPE_QUALIFIER", "Product manufactured");
	    
		dtaHOrder.put("DOCUMENT_TYPE", "Product manufactured");
	 	
	 	dtaHOrder.put("CUSTOMER", "");
	    // The project id, when given, becomes the description; otherwise any loaded description is
	    // kept, and a missing one is stored as empty text.
	    if (projectId != null && projectId.length() > 0)
    	  dtaHOrder.put("DESCRIPTION", projectId);
	    else {
	      String descr = (String) dtaHOrder.get("DESCRIPTION");
	      if (descr == null)
	 	      dtaHOrder.put("DESCRIPTION", "");
	     }

	 	SimpleDateFormat df = Utils.simpleDateFormat;
	 	String dateS = df.format(orderDateChooser.getDate());  
	 	dtaHOrder.put("ORDER_DATE", dateS);
	 		
	 	NumberUtils.showMoney(totalF.getValue().doubleValue());
	 	String totalS = totalF.getText();
	 	
	 	String amountS = expenseAmountF.getText();
	 	double amountD = NumberUtils.stringToMoney(amountS);
	 	
	 	String subtotalS = subtotalF.getText();
	 	String taxS   = taxF.getText();
	 	// The header total is materials plus expense, e.g. totalF 80.00 and expense 20.00 store
	 	// 100.00 as both TOTAL_PRICE and COST.
	 	totalS = NumberUtils.showMoney(totalS);
 		double totalD = NumberUtils.stringToMoney(totalS);
 		
 		totalD += amountD; //add extra expenses to total
 		totalS = NumberUtils.showMoney(totalD);
	 	subtotalS = NumberUtils.showMoney(subtotalS);
	 	taxS = NumberUtils.showMoney(taxS);
	 	String saleTaxBaseS = NumberUtils.showMoney(subtotalF.getValue().doubleValue());
	 	saleTaxBaseS = totalS;
	
	 	dtaHOrder.put("TOTAL_PRICE", totalS);
	 	dtaHOrder.put("TOTAL_TAX", "0.00");
	 	
	 	dtaHOrder.put("COST", totalS);
	 	
	 	// Manufacturing records are saved as already settled, with zero tax.
	 	dtaHOrder.put("PROCESSING_STATE", "Paid");

	 	// Existing order columns are reused for manufacturing data: CUSTOMER holds the product id
	 	// and POREFERENCE holds the quantity formatted as money, and setTheData reads both back.
	 	String  productID = inventoryManufacturedCb.getSeletedcItemId(0);
	 	dtaHOrder.put("CUSTOMER", productID);

	 	double manufInventoryAmountD = manufInventoryAmountF.getValue();
	 	String manufInventoryAmountS = NumberUtils.showMoney(manufInventoryAmountD);
	 	dtaHOrder.put("POREFERENCE", manufInventoryAmountS);
	    
	 	
	 	String expenseAccName = (String) expenseCategoryCb.getSelectedItem();
	 	double expAmount = expenseAmountF.getValue();
		// The expense amount and account name go into PRIORITY and STOCK only when an account is
		// selected and the amount is positive, so a run without expense leaves those keys as
		// loaded, or unset for a new record.
		if(expenseAccName != null && expAmount > 0) {
		 	String expAmountS = NumberUtils.showMoney(expAmount);		
		    dtaHOrder.put("PRIORITY", expAmountS);
		    dtaHOrder.put("STOCK", expenseAccName);
		 }
	    
		// Writes the header keyed by ORDER_NUMBER, then the material lines under the same recordId
		// when the table is shown.
		ConfigureAttr.writeTextIdToDB("OrdHeader", attrStr, dtaHOrder,"ORDER_NUMBER");
	
		if(theTable.isVisible())
		    theTable.saveTheData(recordId, false);
		
		if(locationCB != null && locationCB.isVisible()) {	
			String locationS = (String) locationCB.getSelectedItem();
			if(locationS != null)
				dtaHOrder.put("PRIORITY",  locationS);
		}	
	} //end save order
        
	@Override
	protected void updateOrderBasedonLineData() { //update totals
		theTable.updateParent();
  }
	

	@Override
    protected JComboBox createStatusB(String status) {
		
        // Fills the combo created by the caller; statusB must already be set, as createLeftTopA
        // does just before calling.
        statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L);
        statusB.addItem(AccountingUtils.STATUS_PAID_L);
        if(status != null)
            statusB.setSelectedItem(status);
        statusB.setEditable(false);
        statusB.setBackground(Color.WHITE);
        statusB.setForeground(Color.BLACK);
         return statusB;
    }	

	@Override
    JPanel createLeftTopA()  {
       // Top-right block holding only the order date and a status box; the status combo is
       // recreated here before it is filled.
       JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
       panel.setBackground(Color.WHITE);
     
       panel.add(createDateBox(PropNames.getS("bt_invoice_date"), 120, 50, orderDateChooser));

       statusB         = new JComboBox();
	   createStatusB(null);
	   setStatusFileld();      
	   panel.add(statusBox);
	
	   return panel;
    }

	@Override
    protected void init2() {
       // The heading stays blank until a product is selected; an existing record is loaded
       // straight away.
       title.setText( ""); //created  a basic doc
       if(recordId != null) {
          resetDetails();
       }
    }
	
	@Override
	protected void resetDetails() {
    	   // Order matters: the data set is initialised, the stored header is downloaded into
    	   // dtaHOrder, and only then is it copied into the widgets.
    	   initDataSet();
           downloadTheData(); //in purchaseorder
           status = dtaHOrder.get("PROCESSING_STATE");
          setTheData();
    }
	
	@Override
	protected JPanel createTop() {
    	JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		
		JPanel left  = new JPanel(new com.borland.jbcl.layout.VerticalFlowLayout());
		JPanel leftA = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		left.setBorder((new EmptyBorder(5, 5, 5, 5)));
		leftA.setBorder((new EmptyBorder(5, 5, 5, 5)));
		left.setBackground(Color.WHITE);
			leftA.setBackground(Color.WHITE);
		JPanel leftB = new JPanel(new FlowLayout(FlowLayout.LEFT));
			leftB.setBorder((new EmptyBorder(5, 5, 5, 5)));
			leftB.setBackground(Color.WHITE);
		title = new JLabel();
		title.setFont(new Font("Curier", Font.BOLD, 16));
		leftA.add(title);
		leftA.add(new JLabel(" "));
		
		left.add(new JLabel(" "));
		left.add(leftA);
		
		
		// With one warehouse, a hidden placeholder combo is still created, so locationCB is never
		// null once the top panel is built.
		if(SystemUtils.multipleWarehouses()) {
			locationCB = setLocationCB();
			left.add(locationCB);
		} else {
			locationCB = new ADComboBox();// only one warehouse
			locationCB.setVisible(false);
		}
		
		JPanel leftBottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
		    leftBottom.setBackground(Color.WHITE);
		    leftBottom.add(new JLabel(" "),
                BorderLayout.CENTER);

        left.add(leftBottom);
        
		JPanel rightLeft = new JPanel(new BorderLayout());
		   rightLeft.setBackground(Color.WHITE);
		   // The right side pairs the date and status block with the empty vertical panel from
		   // createLeftVertical.
		   rightLeft.add(createLeftTop(), BorderLayout.NORTH);
		JPanel right = new JPanel(new FlowLayout());
		
		   right.setBackground(Color.WHITE);
		   right.add(rightLeft);	
		   right.add(new JLabel("    "));
		   right.add(createLeftVertical()); 
		  
		//*********************Assembly and add
		panel.add(left, BorderLayout.WEST);
		panel.add(right, BorderLayout.EAST);
	
		return panel;
    }
    
    @Override
    JPanel createLeftVertical() {
    	 // Returns an empty panel, keeping the inherited side block out of this screen.
    	 JPanel panel = new JPanel(new com.borland.jbcl.layout.VerticalFlowLayout());
    	 panel.setBackground(Color.WHITE);

        return panel;
    }
    
    @Override
    protected JPanel createTopBand() {
    	JPanel topMargin = new JPanel(new BorderLayout());
   
    	topMargin.setBackground(new Color(30, 30, 50));
    	topMargin.setForeground (new Color(0, 0, 0));
    	
    	// Creates the product, quantity and expense controls in one dark band; everything except
    	// the product combo starts hidden and is revealed by setBorders.
    	expenseCategoryCb = createExpenseCategoryB();
    	inventoryManufacturedCb = createManufacturedB();
    	
    	manufInventoryAmountF = new ANumericField(7, 64);
    	expenseAmountF = new ANumericField(7, 64);
    	
    	dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    	dummyPanel.setBackground(new Color(30, 30, 50));
    	
    	String titleS = PropNames.getS("bt_inventory_manufactured");
    	JLabel titleD = new JLabel("  " + titleS + "  ");
    	titleD.setForeground(Color.WHITE);
    	dummyPanel.add(titleD);
    	dummyPanel.add(inventoryManufacturedCb);
    	
    	titleS = PropNames.getS("bt_income_expenses");
    	titleD1 = new JLabel("  " + titleS + "  ");
    	titleD1.setForeground(Color.WHITE);
    	
    	dummyPanel.add(new JLabel("  "));
    	dummyPanel.add(manufInventoryAmountF);
    	dummyPanel.add(titleD1); 
    	dummyPanel.add(expenseCategoryCb);  
    	dummyPanel.add(new JLabel("  "));
    	dummyPanel.add(expenseAmountF); 
       
    	expenseCategoryCb.setVisible(false);
    	expenseAmountF.setVisible(false);
        manufInventoryAmountF.setVisible(false);
        // Quantity defaults to one unit, so a run can be saved without editing it.
        manufInventoryAmountF.setValue(1.0);
        titleD1.setVisible(false);
 	   
    	topMargin.add(dummyPanel, BorderLayout.CENTER);    	
      
		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize (new Dimension(50, 30));
		logo.setMaximumSize (new Dimension(50, 30));
		logo.setPreferredSize (new Dimension(50, 30));
		topMargin.add(logo, "East");
	
	
    	return topMargin;
    }
    
    @Override
    protected ADComboBox createExpenseCategoryB() {
    	//select account number and send to the second field
    	ADComboBox expenseCategoryB      = new ADComboBox();
    	  
		// The default entry is the account named for 5-1200; if no name is found, the inventory
		// disposal account is created and its name is used.
		String defaultS = AccountInfoTableModel.getAccountName("5-1200");
		
		if(defaultS.length() == 0) 
			defaultS = SetupDBData.createInventoryDisposalAccount();
		
    	expenseCategoryB.setBackground(Color.WHITE);
    	
    	// The combo lists expense account names, which createTransaction later converts back to
    	// account numbers.
    	Vector accounts = new Vector<String>(AccountInfoDetails.getAccountExpensesAccNuMap().keySet());
  
    	Iterator it = accounts.iterator();
    	while(it.hasNext()) {
    		String acc = (String) it.next();
            expenseCategoryB.addItem(acc);
    	}
    	
    	expenseCategoryB.setDefaultS(defaultS);
    	
		expenseCategoryB.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent arg0) {
	             // A green outline marks the account as chosen.
	             expenseCategoryB.setBorder(BorderFactory.createLineBorder(Color.decode("#30FA30"), 2));
	         }
	    } );
    	   return expenseCategoryB;
    }
    
    protected ACComboBox createManufacturedB() {
        // Lists every catalogue product by name; the combo starts with a red outline that
        // setBorders clears on the first selection.
        String  query = "SELECT c.Product_NUMBER AS Product_ID, c.Product_Name, c.Price, c.Cost  FROM CatProduct c ";
        query += " ORDER BY c.Product_Name ";
        // This clears the inherited customerB field, not the local combo of the same name declared
        // below.
        if (customerB != null)
            customerB.removeAllItems();
        StockTableModelB tableModel = new StockTableModelB(query);
        ACComboBox customerB  = new ACComboBox(tableModel, 370, true);
        
        customerB.setEditable(true);
        customerB.setBackground(new Color(30, 30, 50));
        customerB.setForeground(Color.WHITE);
        customerB.setPreferredSize (new Dimension(180, 24));
            
        customerB.addActionListener(new ActionListener() {
        	   public void actionPerformed(ActionEvent e) {
        		 setBorders();
        	   }
        });

        customerB.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
        customerB.repaint();
        return customerB;
    }
    
    protected ADComboBox setLocationCB() {
  	    ADComboBox locationCB = new ADComboBox();
  	    locationCB.setSize(25, 70);
  	    locationCB.setBackground(Color.WHITE);
        locationCB.setForeground(Color.RED);
        // Each warehouse name becomes an entry; the selected one is used as the stock location on
        // save and when searching items.
        Vector<String> data = WarehouseTableModel.downloadTheDataS();
        Iterator<String> it = data.iterator();
        while(it.hasNext()) {
        	String entry = it.next();
        	locationCB.addItem(entry);
        }
        
  	    locationCB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        return locationCB;
  }
   
    //**********************************Event
	@Override
	protected void setBorders() {
		
		 // Called on every product selection; the red outline is removed even when the selection
		 // is empty.
		 inventoryManufacturedCb.setBorder(new EmptyBorder(0, 0, 0, 0));
		 String val = (String) inventoryManufacturedCb.getSelectedItem();
	 	  if(val != null && val.length() > 0) {
	 		 
	 		 if(theTable != null)
	 			theTable.setVisible(true);

	 		 expenseCategoryCb.setVisible(true);
	 		 expenseAmountF.setVisible(true);
	 		 manufInventoryAmountF.setVisible(true);
	 		 titleD1.setVisible(true);
	 		 
	 		String titleStr = PropNames.getS("bt_manufactured_details_materials");
	 		title.setText(titleStr);
	 	
	 		// Save and search buttons appear only for new records, matching setupButtonPanel,
	 		// which hides save for existing ones.
	 		if(recordId == null) {
	 			save.setVisible(true);
	 			itemSearch.setVisible(true);
	 		    bmSearch.setVisible(true);
	 		}
	 	 }
		 
		 // An empty total outlines the materials table in red to prompt adding lines.
		 if(totalF.getText().length() == 0 && theTable != null)
			 theTable.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
	}
	
	protected JPanel theButtonPanel() {
        JPanel buttonPanel =   new JPanel();
        buttonPanel.setBackground(new Color(30, 30, 50));
        buttonPanel.setMinimumSize (new Dimension(500, 30));
         
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
       
        save= new JButton();
		 Utils.specifyButtonScaled(this, save, 27, 27,
		        "ic_save.png", "ci.gif", "ci.gif", 5);
	     save.setToolTipText(PropNames.getS("bt_save"));
		     		    
	  	save.addActionListener(new ActionListener() {
	      		public void actionPerformed(ActionEvent e) {
	      			savePressed();
	     		} 
	      });
	  	
        itemSearch = new JButton();
 		Utils.specifyButtonScaled(this, itemSearch, 27, 27,
 				   "ic_magnifier.png", "ci.gif", "ci.gif", 5);
 		itemSearch.setToolTipText(PropNames.getS("bt_save"));
 		    
 		itemSearch.addActionListener(new ActionListener() {
 		   	public void actionPerformed(ActionEvent e) {
 		   		openItemsList();
 		   	}
 		});
        
 	   bmSearch = new JButton();
 		Utils.specifyButtonScaled(this, bmSearch, 27, 27,
 				   "ic_pin.png", "ci.gif", "ci.gif", 5);
 		bmSearch.setToolTipText(PropNames.getS("bt_save"));	    
 		bmSearch.addActionListener(new ActionListener() {
 		   	public void actionPerformed(ActionEvent e) {
 		   		openBmList();
 		   	}
 		});
 		
 		 //true only if licensed and there are BM on the list
 		boolean res = LicenseAdmin.includeSubsystemBasedOnLicense("WRH");
 	    if(res)
 		  res = StockBMTableModel.stockKitPresent();
       
        buttonPanel.add(itemSearch);
        if(res)
            buttonPanel.add(bmSearch);
         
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
    	// The manufactured product's id is captured so that the search can leave it out of its own
    	// materials.
    	String id = inventoryManufacturedCb.getSeletedcItemId(0);
    	
    	if(locationCB != null) {
    		locationS = (String) locationCB.getSelectedItem();
    	}
    	
    	stockListSearch= new StockListSearch("", desktop, this, locationS) {
    		@Override
    		protected void setupSorter() {
    			// A fresh search with a warehouse lists the stock items at that location joined to
    			// their catalogue entries, with single quotes doubled inside the values; without a
    			// warehouse the model's default query is used, and a refreshSql that is already
    			// set is reused as is.
    			if(refreshSql.length() == 0) {
    				if(warehouseS != null && warehouseS.length() > 0) {
    					refreshSql = "SELECT p.*, c.* FROM StockItem p, CatProduct c  WHERE p.Product_ID = c.Product_Number AND p.Location = '" + warehouseS.replace("'", "''") + "' ";		
    					
    					if(id != null && id.length() > 0) {
        					refreshSql += " AND p.Product_ID <> '" + id.replace("'", "''") + "' ";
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
	    	protected void runChildCommand(String in) {
	    		//executed when an item is selected
    			String id = in;
    		
    		    // The chosen item is written into a new row at the end of the materials table,
    		    // e.g. a table with 3 rows receives it at index 3; the table is then removed and
    		    // re-added to the centre panel to force a relayout.
    		    int row = ManufacturingDetails2.this.theTable.dataModel.getRowCount();
    		    ManufacturingDetails2.this.theTable.tableView.setEditingRow(row);
    		    ManufacturingDetails2.this.theTable.dataModel.fillDataRow(in, row, true);
    		    ManufacturingDetails2.this.theTable.updateDataRow();
    
    		    ManufacturingDetails2.this.center.remove(ManufacturingDetails2.this.theTable);
    		    ManufacturingDetails2.this.center.add(ManufacturingDetails2.this.theTable, BorderLayout.CENTER);
    		    ManufacturingDetails2.this.theTable.repaint();
    	        ManufacturingDetails2.this.repaint();
        }
    };
    	
        // When this screen has no desktop of its own, the parent details screen's desktop hosts
        // the search window.
        if(desktop == null) {
        	if(theParent instanceof TheDetails) {
            	  TheDetails parent = (TheDetails) theParent;
            	  desktop = parent.desktop;
            	}
          }
	    
        desktop.add(stockListSearch, mainFrame.DOCLAYER);
      	stockListSearch.setTheDetails(this);
      	stockListSearch.setLocation(0, 0);
        // The search window spans the screen width at a fixed height of 180 pixels, placed at the
        // desktop's top-left corner.
        stockListSearch.setSize(getWidth(), 180);
        stockListSearch.setVisible(true);
    } 
   
    
    
    @Override
    protected void changeOrderType() {
        // Shows the materials table, or the inherited order lines when there is no table.
        if(theTable != null)
          theTable.setVisible(true);
        else if (orderLines != null)
          orderLines.setVisible(true);

    }
    
	@Override
	protected void setOrderType() {
		expenseCategoryCb.setVisible(true);
		theTable.setVisible(true);
		
	}
	
	@Override
    public void setTheData() {
      // Only existing records are loaded; the header keys map back to the widgets in reverse of
      // saveOrder: COST to subtotal, TOTAL_PRICE to total, CUSTOMER to product, POREFERENCE to
      // quantity, PRIORITY to expense amount and STOCK to expense account.
      if (recordId != null) {
    	//amounts
    	invoiceNu.setText(recordId);
    	
        String subtotal = (String) dtaHOrder.get("COST");
        String statusS0 = (String) dtaHOrder.get("PROCESSING_STATE");
        status = statusS0;
 
        String total    = (String) dtaHOrder.get("TOTAL_PRICE");
        String tax =  (String) dtaHOrder.get("TOTAL_TAX");
        
        totalF.setValue(NumberUtils.stringToMoney(total));
        taxF.setValue(NumberUtils.stringToMoney(tax));
        subtotalF.setValue(NumberUtils.stringToMoney(subtotal));
   
        SimpleDateFormat df = Utils.simpleDateFormat;
        Date orderDate = new Date();
        Date deliveryDate = null;
        Date paymentDueDate = null;
       
        try {
            // An unreadable or missing date leaves the current date in place.
            orderDate = df.parse((String) dtaHOrder.get("ORDER_DATE"));
        } catch(Exception e) {
        }
    
        orderDateChooser.setDate(orderDate);
        
        String productID  = (String) dtaHOrder.get("CUSTOMER");
        inventoryManufacturedCb.setSelectedItem(productID);
        
        String productAmount = (String) dtaHOrder.get("POREFERENCE");
        manufInventoryAmountF.setText(productAmount);
       
        String expAmountS = (String) dtaHOrder.get("PRIORITY");
        expenseAmountF.setText(expAmountS);
       
        String expAccNameS = (String) dtaHOrder.get("STOCK");
        expenseCategoryCb.setSelectedItem(expAccNameS);
                
        Font font = new Font("Areal", Font.BOLD, 12);
        statusB.setFont(font);
        statusF.setFont(font);
        
     	// Paid, part-paid and cancelled records get red, read-only status widgets; saveOrder
     	// stores Paid, so records saved by this screen fall into this case.
     	if(statusS0.equals("Paid") || statusS0.equals("Part Payment") || statusS0.equals("Canceled")) {
            statusB.setForeground(Color.RED);
            statusB.setBackground(Color.WHITE);
            statusB.setEditable(false);
            
            statusF.setForeground(Color.RED);
            statusF.setBackground(Color.WHITE);
            statusF.setEditable(false);
        }
    
     	// The stored state is converted to its display label before it is selected and shown.
     	String statusS = AccountingUtils.decodeInvoiceStatus(statusS0);
     
     	statusB.setSelectedItem(statusS);
     	statusF.setText(statusS);
     	
     	String locationS = (String) dtaHOrder.get("PRIORITY");
     	locationCB.setSelectedItem(locationS);
        
     }     
   }
}
