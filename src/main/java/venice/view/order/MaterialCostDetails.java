/*
 * Builds and saves a form that writes off inventory as disposed. The line table reprices each
 * product from its catalogue cost, splitting out tax for tax-inclusive costs, and pushes the
 * total, tax and subtotal into shared fields of this screen. Saving runs savePressed: saveOrder
 * writes an OrdHeader row typed "Inventory disposed" plus the line items, then the order is
 * reloaded, a ledger transaction debits the chosen expense account for the total and tax, and
 * stock is booked out from the selected location. Reopening an existing record hides the save
 * button and refills the form from the stored header values.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import venice.db.SetupDBData;
import venice.db.UseDB;
import venice.model.order.Order;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.InventoryUtils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.utils.ADComboBox;

/**
 * Reuses the purchase-order screen but replaces the top band, centre and button bar, so only a
 * date, an optional warehouse box, an expense account and the line table are offered.
 */
public class MaterialCostDetails extends PurchaseOrderDetails {

	/**
	 * Money strings last computed by the table's calculateThePrice; createTransaction posts total
	 * and tax, so they stay "0.00" if no repricing has run.
	 */
	String total = "0.00";
	String tax = "0.00";
	String subtotal = "0.00";
	
	public MaterialCostDetails(String purchaseOrder, Object theParent,String rN, String customerId, String projectId) {
		super( purchaseOrder,  theParent,  rN,  customerId,  projectId);
	}

	public MaterialCostDetails(String purchaseOrder, Object theParent,String rN) {
		super( purchaseOrder,  theParent,  rN);
	}
	
	/**
	 * Does nothing, so no customer data is loaded; saveOrder stores CUSTOMER as an empty string.
	 */
	@Override
	protected void setCustomerDatata( String recordId){ 
		return; 
	}
	
	/**
	 * Hides save only for a record that already has an id; the null check avoids failing when the
	 * save button has not been built.
	 */
	@Override
	protected void setupButtonPanel(String aFrom, String shared){ 
		if ( (recordId != null) && (save != null) ){
			save.setVisible(false);
		}
	}

	/**
	 * All five numeric fields are created because saveOrder and setTheData read them, but only the
	 * total and its label are placed on screen.
	 */
	protected JPanel createCenter() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT ) );
		panel.setBackground( Color.WHITE);
		bottom.setBackground( Color.WHITE);

		this.totalF = new ANumericField(7,16);
		this.subtotalF = new ANumericField(7,16);
		this.taxF = new ANumericField(7,16);
		this.freightF = new ANumericField(7,16);
		this.discountF = new ANumericField(7,16);

		Color emph = new Color(30,30,50);

		this.taxF.setBorder( BorderFactory.createLineBorder( Color.GRAY ,3));
		this.subtotalF.setBorder( BorderFactory.createLineBorder( Color.GRAY, 3) );   
		this.totalF.setBorder( BorderFactory.createLineBorder( Color.BLACK, 3) );
		this.freightF.setBorder( BorderFactory.createLineBorder( emph, 3) );
		this.discountF.setBorder( BorderFactory.createLineBorder( emph,3) );

		JLabel totalL = new JLabel(PropNames.getS("bt_invoice_total") + "  "  );
		subtotalL = new JLabel(PropNames.getS("bt_invoice_subtotal") + "  "  );
		taxL = new JLabel(PropNames.getS("bt_invoice_tax") + "  "  );
		freightL = new JLabel(PropNames.getS("bt_invoice_freight") + "  "  );
		discountL = new JLabel(PropNames.getS("bt_invoice_discount") + "  " );

		bottom.add(totalL);   
		bottom.add(totalF);
		bottom.add( new JLabel(" ") );

		// A new record gets an editable table; an existing one keeps whatever isEditable already
		// holds. This must run before createTable, which takes isEditable.
		if ((recordId == null )){
			isEditable = true;
		}

		theTable = createTable( this.prepopulated);	
		theTable.setBackground( Color.WHITE);

		theTable.setBorder( new EmptyBorder(0,0,0,0));

		JPanel dummy = new JPanel( new BorderLayout());
		dummy.setBackground( Color.WHITE);
		dummy.setBorder( new EmptyBorder(5, 10, 5 ,10));
		dummy.add(   theTable ,BorderLayout.CENTER);

		panel.add( dummy, BorderLayout.CENTER);
		panel.add( bottom, BorderLayout.SOUTH);

		return  panel;
	}

	/**
	 * The order of steps matters: saveOrder assigns recordId for a new record, and the reload, the
	 * transaction and the stock update all key on that id.
	 */
	public void savePressed() {
		final String typeS = "Inventory disposed";
		this.saveOrder( typeS);
		Order.importFromDB(recordId);
		createTransaction();
		    
		String locationS = "";
		// With no visible warehouse box the stock is booked with an empty location.
		if ( locationCB != null &&  locationCB.isVisible())  {
			locationS = (String)locationCB.getSelectedItem() ;
		}

		InventoryUtils.saveStockFulfilled( 0, recordId,  typeS, locationS);
		this.closePressed();
	}

	/**
	 * Resolves the selected expense account name to its account number and posts one transaction
	 * for this.total and this.tax, so the amounts are only non-zero after calculateThePrice has
	 * run.
	 */
	void createTransaction() {
		Date date =	 orderDateChooser.getDate();
		String expenseAccName =	 (String) this.expenseCategoryCb.getSelectedItem().toString();
		String dateS = Utils.simpleDateFormat.format( date);
		String aField = "ACCOUNT_NUMBER";
		// Single quotes in the name are doubled so the SQL literal stays well-formed, e.g. Staff's
		// Supplies becomes Staff''s Supplies.
		String query = " SELECT " + aField + " FROM AccountInfo WHERE ACCOUNT_NAME='" +    expenseAccName.replace("'", "''") + "'";
		Hashtable<String,String> dta =  new Hashtable<String,String>();
		// The column is preset as a key so selectUnique has a slot to fill with the looked-up
		// value.
		dta.put( aField, new String() );	
		UseDB.getInstance( Utils.dbName);
		UseDB.selectUnique( query, dta);			
		String debitAccount = dta.get( aField);
		
		final String typeS= "Inventory disposed";

		// The two fixed account codes and the flags are passed as given; the description joins the
		// expense name and the type, and the reference is the type followed directly by the order
		// id.
		TransactionUtils.createTransaction(  debitAccount, "1-1400",
				  	"1-1700", this.total, this.tax, expenseAccName+ ": " + typeS, typeS +  recordId,  
				  	typeS, recordId,	  date	, true,	false, "", "", true,
				  	this.projectId,	  true,	  this.changedByStr);
		 
	}
	
	/**
	 * Line data is folded into the header first when the table is shown. A new record takes the
	 * number typed into invoiceNu, or a generated number if that is empty; an existing record
	 * reuses the dtaHOrder it was loaded with.
	 */
	@Override
	protected void saveOrder( String orderType) {
 
		if (theTable.isVisible()) {
			updateOrderBasedonLineData();
		}

		if ( recordId == null) { // it is a fresh one
			dtaHOrder =  new Hashtable<String,String>();
		 	recordId = invoiceNu.getText();// users can override it		  
			if( (recordId == null)|| (recordId.length() == 0)){
			    recordId = thePurchaseOrder.orderNumber();
			}
		}		

		dtaHOrder.put("ORDER_NUMBER" , recordId);
		dtaHOrder.put( "ORDER_TYPE_QUALIFIER", "Inventory disposed" );
		
		dtaHOrder.put("CUSTOMER","");		
		// A project id, when given, becomes the description; otherwise an existing description is
		// kept and a missing one is stored as empty.
		if ( (projectId != null) && ( projectId.length( )> 0)  ) {
			dtaHOrder.put("DESCRIPTION" , projectId);
		}else {
			final String descr=  dtaHOrder.get("DESCRIPTION");
			if ( descr == null){
				dtaHOrder.put("DESCRIPTION" , "");
			}
		}		
		
		    SimpleDateFormat df = Utils.simpleDateFormat;
			String dateS = df.format(orderDateChooser.getDate());
 	    	dtaHOrder.put("ORDER_DATE" , dateS);
	
	    	NumberUtils.showMoney( this.totalF.getValue().doubleValue());
	    	String totalS = this.totalF.getText();
	    	String subtotalS = this.subtotalF.getText();
	    	String taxS = this.taxF.getText();
	    	
	    	// Each amount is normalised through showMoney before being stored as TOTAL_PRICE,
	    	// TOTAL_TAX and COST.
	    	totalS = NumberUtils.showMoney( totalS);
	    	subtotalS = NumberUtils.showMoney( subtotalS);
	    	taxS = NumberUtils.showMoney( taxS);
	    	
	    	double amnt =  this.subtotalF.getValue().doubleValue();
	    	String saleTaxBaseS = NumberUtils.showMoney( amnt);
	    	saleTaxBaseS = totalS;
		    	
    	    dtaHOrder.put("TOTAL_PRICE",totalS);
    	    dtaHOrder.put("TOTAL_TAX",taxS);
    	    dtaHOrder.put("COST",subtotalS);
	    	// Disposals are stored as already Paid.
	    	dtaHOrder.put("PROCESSING_STATE",  "Paid" );
		
		// The header row is written keyed on ORDER_NUMBER, then the line items are saved under the
		// same recordId.
		ConfigureAttr.writeTextIdToDB("OrdHeader",  this.attrStr, this.dtaHOrder, "ORDER_NUMBER");  


		if (theTable.isVisible()) {
			theTable.saveTheData( recordId, false);
		}
		
		// The selected warehouse is kept in dtaHOrder under PRIORITY, the key setTheData reads
		// back.
		if (locationCB != null &&  locationCB.isVisible())  {
			String locationS = (String)locationCB.getSelectedItem() ;
			if ( locationS != null){
				dtaHOrder.put("PRIORITY" , locationS);
			}
		}

		refreshParentList();
	}
 
	protected PurchaseOrderTable createTable(  Order prepopulated) {
		int[] width = {150,100,0   };

		PurchaseOrderTable tableA = new  PurchaseOrderTable( this,  isEditable , width,InvoiceTable.namesSPO  ) {
 
			// Reprices the whole order from the table rows each time it is called.
			protected void calculateThePrice() {

				int rows = tableView.getRowCount();
				// Product ids are read in row order, so costV and taxV built from them are indexed
				// by row in the second loop.
				Vector<String> prodIdV = (Vector<String>) this.dataModel.dtaList.get("PRODUCT_ID");

				String query = "";
				String prodCostS = "";
				String prodTaxS = "", costTaxInclusiveS = "", tax ="";
				Hashtable<String, String> dt = null;
				
				double costD = 0;
				double valueSumD = 0.00D;
				double subtotalD = 0.00D;
				double taxD = 0.00D;

				Vector<String> costV = new Vector<String>();
				Vector<String> taxV = new Vector<String>();
				Vector<Double> vals = null;
				
				for (final String id : prodIdV) {
					// A null id is concatenated as the text null, so the query then searches for
					// that literal word.
					query = " SELECT COST  , Cost_tax_inclusive, Tax  FROM CatProduct WHERE PRODUCT_NUMBER = '"
							+ (id == null ? null : id.replace("'", "''")) + "' ";
					dt = new Hashtable<String, String>();
					dt.put("COST", new String());
					dt.put("Cost_tax_inclusive", new String());
					dt.put("Tax", new String());

					UseDB.getInstance(Utils.dbName);
					UseDB.selectUnique(query, dt);

					prodCostS = dt.get("COST");
					// Tax defaults to zero; it is split out only for a positive cost flagged YES
					// (any case) with a non-blank tax code, where calculateNetCost returns the net
					// cost first and the tax second.
					prodTaxS = "0.00";
					costTaxInclusiveS = dt.get("Cost_tax_inclusive");
					tax = dt.get("Tax"); 
					
					 final boolean costTaxIncluded =( ( costTaxInclusiveS != null) && costTaxInclusiveS.equalsIgnoreCase("YES") );

					 costD = NumberUtils.stringToMoney(prodCostS);
					 taxD = 0.00D;

					if ( ( costD > 0.00D) && ( (costTaxInclusiveS != null) && costTaxInclusiveS.equalsIgnoreCase("YES")) && (tax != null) )  {
						tax= tax.trim();
						if ( tax.length( )  > 0) {
							vals = AccountingUtils1.calculateNetCost( costD, tax);
							costD = vals.get(0).doubleValue();
							taxD = vals.get(1).doubleValue();							
						}
					}
					
					prodCostS = NumberUtils.showMoney(costD);
					prodTaxS = NumberUtils.showMoney(taxD);
					
					costV.add( prodCostS);
					taxV.add( prodTaxS);
				}
				
				String valueSum = "", valueCost ="", valueTax = "";
				String value = "", valueC=  "", valueT= "";

				// Column 1 times the amount in column 2 feeds the running total, and the per-unit
				// tax from taxV times the same amount feeds the tax total. Example: rows 2.00 x 4
				// and 3.00 x 1 give a total of 11.00; with per-unit tax 0.50 on the first row the
				// tax is 2.00 and the subtotal 9.00.
				for (int i = 0; i < rows; i++) {
					String amount = (String) tableView.getValueAt(i, 2);
					value = NumberUtils.multiplyMoney( (String) tableView.getValueAt(i, 1), amount);
					valueSum = NumberUtils.addMoney(valueSum, value);
					
					// Per-row cost and tax are summed only when there is a catalogue result for
					// every row; otherwise tax accumulation is skipped.
					if ( costV.size() >= rows){
						valueC = NumberUtils.multiplyMoney( costV.get( i), amount);
						valueCost= NumberUtils.addMoney( valueCost, valueC);
						
						valueT = NumberUtils.multiplyMoney( taxV.get( i), amount);
						valueTax= NumberUtils.addMoney( valueTax, valueT);
				}
			}
				
				valueSumD = NumberUtils.stringToMoney( valueSum);
				subtotalD = 0.00D;
				taxD = NumberUtils.stringToMoney( valueTax);
				// The subtotal is the total less the tax, so a tax-inclusive total is split into
				// its two parts.
				subtotalD = valueSumD - taxD;

				// Results go to the enclosing screen through parent, which must be a
				// MaterialCostDetails for the casts to succeed; only totalF is updated on screen.
				valueTax= NumberUtils.showMoney( taxD);
				valueSum= NumberUtils.showMoney( valueSumD);
				
				((MaterialCostDetails) parent).totalF.setText(valueSum);
				((MaterialCostDetails) parent).total = valueSum;
				((MaterialCostDetails) parent).tax = valueTax;
				((MaterialCostDetails) parent).subtotal = NumberUtils.showMoney( subtotalD);

		}
 
	};

		return  tableA;
	};

  /**
   * Holds only the date picker, labelled as the invoice date and bound to orderDateChooser, whose
   * date saveOrder and createTransaction read.
   */
  JPanel createLeftTopA() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT ) );
		panel.setBackground(  Color.WHITE);

		panel.add(createDateBox( PropNames.getS("bt_invoice_date"), 120, 50, orderDateChooser) );
 
		return   panel;
			
	}

	/**
	 * Sets the heading text on the title label created in createTop.
	 */
	@Override
	protected  void init2() {
		String titleStr = PropNames.getS("bt_dispose_inventory");
		this.title.setText( titleStr);
	};


	protected JPanel createTop() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground( Color.WHITE);

		JPanel left = new JPanel(new VerticalFlowLayout());
		JPanel leftA = new JPanel(new FlowLayout(FlowLayout.LEFT));
		left.setBorder(new EmptyBorder(5, 5, 5, 5));
		leftA.setBorder(new EmptyBorder(5, 5, 5, 5));
		left.setBackground(Color.WHITE);
		leftA.setBackground(Color.WHITE);
		
		JPanel leftB = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftB.setBorder(new EmptyBorder(5, 5, 5, 5));
		leftB.setBackground(Color.WHITE);
		
		title = new JLabel();
		title.setFont(new Font("Curier", Font.BOLD, 22));
		leftA.add(title);
		leftA.add(new JLabel(" "));

		left.add(new JLabel(" ") );		
		left.add(leftA);
 
		// With a single warehouse a hidden empty combo is made instead, so later isVisible checks
		// and setTheData's setSelectedItem have an object to work on.
		if (  SystemUtils.multipleWarehouses()) {
			locationCB =  setLocationCB( ); 
 			left.add( locationCB);
		} else {
			locationCB = new ADComboBox();
			locationCB.setVisible( false);
		}
		
		JPanel leftBottom = new JPanel( new FlowLayout(FlowLayout.LEFT));
 		leftBottom.setBackground( Color.WHITE);
 		leftBottom.add(new JLabel(" "), BorderLayout.CENTER );
		left.add( leftBottom);

  
		JPanel rightLeft = new JPanel(new BorderLayout());
		rightLeft.setBackground( Color.WHITE);
 	
		rightLeft.add(createLeftTop(), BorderLayout.NORTH);
		
		JPanel right = new JPanel(new FlowLayout());
		right.setBackground(Color.WHITE);
		right.add(rightLeft);
		right.add(new JLabel("    ") );
		right.add( createLeftVertical());

		panel.add(left, BorderLayout.WEST);
		panel.add(right, BorderLayout.EAST);

		return panel;
	}
  
	/**
	 * Returns an empty panel that fills the right-hand layout slot.
	 */
	JPanel createLeftVertical() {
		// no left side parts here
		JPanel panel = new JPanel(new VerticalFlowLayout());
		panel.setBackground(Color.WHITE);
		
		return panel;
	}

	/**
	 * Also creates expenseCategoryCb, which createTransaction reads, so this band must be built
	 * before saving.
	 */
	protected JPanel createTopBand() {
		JPanel topMargin = new JPanel(new BorderLayout());

		topMargin.setBackground(new Color(30, 30, 50));
		topMargin.setForeground(new Color(0, 0, 0));

		expenseCategoryCb = createExpenseCategoryB( );

		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummyPanel.setBackground(new Color(30, 30, 50));

		dummyPanel.add(new JLabel("  "));
		dummyPanel.add(expenseCategoryCb);

		topMargin.add(dummyPanel, BorderLayout.CENTER);

		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize(new Dimension(50, 30));
		logo.setMaximumSize(new Dimension(50, 30));
		logo.setPreferredSize(new Dimension(50, 30));

		topMargin.add(logo, BorderLayout.EAST);

		return topMargin;
	}

	  /**
	   * Defaults to the name of account 5-1200; if that name is empty, SetupDBData creates the
	   * disposal account and its returned name is used. The choices are the keys of the expense
	   * account map, which createTransaction looks up as account names.
	   */
	  protected ADComboBox createExpenseCategoryB( ) {
			ADComboBox expenseCategoryB =  new ADComboBox( );
		 
			String defaultS = AccountInfoTableModel.getAccountName( "5-1200" );
		  
		  if  ( defaultS.length( ) == 0) {
			  defaultS = SetupDBData.createInventoryDisposalAccount();
		  }
		  
		  expenseCategoryB.setBackground( Color.WHITE);
			Vector<String> accounts = new Vector<String>(  AccountInfoDetails.getAccountExpensesAccNuMap().  keySet());
			
			for (final String acc : accounts) {
				expenseCategoryB.addItem( acc);
			}

			expenseCategoryB.setDefaultS( defaultS);

			// Any selection change redraws the box with a 2-pixel line border as a visual cue.
			expenseCategoryB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					expenseCategoryB.setBorder(BorderFactory.createLineBorder(Color.getColor("#30FA30"), 2));;
				}
			});
			return  expenseCategoryB;
	  }

	
 

	/**
	 * Save is the only button, and it runs savePressed.
	 */
	protected JPanel theButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground( new Color(30,30,50) );
		buttonPanel.setMinimumSize(new Dimension(500, 30 ));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		save = new JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png", "ci.gif", "ci.gif", 5);
		save.setToolTipText( PropNames.getS("bt_save"));
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				savePressed();
			}
		});

		buttonPanel.add(save);
    	return   buttonPanel;
	}

	
	
	/**
	 * Acts only for an existing record, filling the number, amounts, date and location from
	 * dtaHOrder.
	 */
	@Override
	public void setTheData() {
		if( recordId != null){
	    	this.invoiceNu.setText( recordId);
		
			String subtotal = this.dtaHOrder.get( "COST");
			String total = this.dtaHOrder.get("TOTAL_PRICE");
			String tax = this.dtaHOrder.get("TOTAL_TAX");
			
			this.totalF.setValue( NumberUtils.stringToMoney(total));
			this.taxF.setValue( NumberUtils.stringToMoney(tax));
			this.subtotalF.setValue( NumberUtils.stringToMoney(subtotal));
			 
			SimpleDateFormat df = Utils.simpleDateFormat;
			Date orderDate =  new Date(), deliveryDate = null,  paymentDueDate= null;
	 
			 // If ORDER_DATE is missing or cannot be parsed the exception is ignored and the
			 // current date is shown.
			 try {
				 orderDate = df.parse( this.dtaHOrder.get("ORDER_DATE"));
			} catch (Exception cis) {
			 
			}

			this.orderDateChooser.setDate( orderDate);
			
			// Location comes back from PRIORITY; with the hidden combo this selection has no
			// visible effect.
			String locationS = this.dtaHOrder.get("PRIORITY");
			this.locationCB.setSelectedItem( locationS);
		}
	};
	
 
}
