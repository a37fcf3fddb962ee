/*
 * Records a disposal of inventory for one product by reusing the purchase order dialog and
 * replacing its top area, band, center and button panels. The user enters an amount, a date, a
 * comment, an expense account and, when several warehouses exist, a location. The save button
 * calls savePressed, which rejects a zero amount and passes the formatted amount to saveRecord.
 * saveRecord lowers the StockItem total, prices the amount from CatProduct cost and tax, writes a
 * stock history line and posts a transaction. The fields totalF, expenseCategoryCb, locationCB,
 * commentF and orderDateChooser are read at save time, so the panels that create them must be
 * built before saving.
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
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import venice.db.SetupDBData;
import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.TransactionUtils;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.stock.StockHistoryTableModel;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

public class StockDisposeDetails extends PurchaseOrderDetails{

	/**
	 * Created in createTop; saveRecord reads its text and stores it as the stock history comment.
	 */
	ATextField commentF;

	public StockDisposeDetails(String title, Object parent,String recordId) {
		super(title, parent, recordId );	
	}
	
	/**
	 * Returns an empty white panel, so this dialog shows no line-item table in the middle.
	 */
	@Override
	protected JPanel createCenter(){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		return panel;
	}
	
	/**
	 * Holds only the date chooser; the date picked there becomes the date of both the stock
	 * history line and the transaction.
	 */
	@Override
	JPanel createLeftTopA() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.setBackground(Color.WHITE);
		panel.add(createDateBox(PropNames.getS("bt_invoice_date"), 120, 50, orderDateChooser));
		return panel;
	}

	/**
	 * Empty override, so nothing from a stored record is loaded into the fields.
	 */
	@Override
	public void setTheData(){
		
	}
	
	/**
	 * Only replaces the heading text; title is the label that createTop creates.
	 */
	@Override
	protected void init2(){
		
		String titleStr = PropNames.getS("bt_dispose_inventory");
		
		title.setText(titleStr);
		
	}
	
	@Override
	protected JPanel createTop(){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);	
		JPanel left= new JPanel(new VerticalFlowLayout());
		JPanel leftA= new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		left.setBorder(new EmptyBorder(5, 5, 5, 5));
		leftA.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		left.setBackground(Color.WHITE);
		leftA.setBackground(Color.WHITE);
		
		JPanel leftB= new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftB.setBorder(new EmptyBorder(5, 5, 5, 5));
		leftB.setBackground(Color.WHITE);
		
		title = new JLabel();		
		title.setFont(new Font("Curier",Font.BOLD, 22));
		commentF = new ATextField (20);
		
            leftA.add(title );
            leftA.add(new javax.swing.JLabel(" ")); 
		    left.add(new javax.swing.JLabel(" "));
			left.add(leftA);

			// With one warehouse, a hidden empty combo still gets assigned so locationCB is never
			// null, and saveRecord treats a hidden combo as "no location".
			if(SystemUtils.multipleWarehouses()){
				locationCB = setLocationCB();
				left.add(locationCB);
			}else{
				locationCB = new ADComboBox();
				locationCB.setVisible(false);
			}
			
			leftB.add(new JLabel(PropNames.getS("bt_comment") ));
			leftB.add(commentF);
			
			left.add(leftB);
			
			JPanel leftBottom= new JPanel(new FlowLayout(FlowLayout.LEFT));
			leftBottom.setBackground(Color.WHITE);
			leftBottom.add(new JLabel(" "),BorderLayout.CENTER);		 
		    left.add(leftBottom);	  
			
		    JPanel rightLeft = new JPanel(new BorderLayout());	
		    rightLeft.setBackground(Color.WHITE);	
		    rightLeft.add(createLeftTop(),BorderLayout.NORTH);	
		    
		    JPanel right = new JPanel(new FlowLayout());
		    right.setBackground(Color.WHITE);
		    right.add(rightLeft);
		    right.add(new JLabel("    "));// to create a padding
		    right.add(createLeftVertical());
		    panel.add(left,BorderLayout.WEST);
		    panel.add(right,BorderLayout.EAST);
		    return panel;       
	}
	
	
	/**
	 * Shows a single tab that wraps the date panel from createLeftTopA, with a preferred size of
	 * 400 by 150.
	 */
	@Override
	JPanel createLeftBottom(){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
						
		JTabbedPane tabs = new JTabbedPane();
		tabs.setBackground(Color.WHITE);
		tabs.setBorder(new EmptyBorder(0, 0, 0, 0));
		panel.setPreferredSize(new Dimension(400,150));
		
		panel.add(tabs,BorderLayout.CENTER);	
		panel.setBackground(Color.WHITE);
		tabs.addTab(" "+ PropNames.getS("bt_invoice_info")+"  ", createLeftTopA() );	
		tabs.setBackgroundAt(0, Color.WHITE);
		return panel;
	}

	/**
	 * Returns an empty panel, so the right column holds only the padding label and the
	 * createLeftTop panel.
	 */
	@Override
	JPanel createLeftVertical(){	
		JPanel panel = new JPanel(new VerticalFlowLayout());
		panel.setBackground(Color.WHITE);	
		return panel;
	}

	/**
	 * Assigns totalF and expenseCategoryCb, which savePressed and saveRecord read later, so this
	 * method must run before a save.
	 */
	@Override
	protected JPanel createTopBand(){

		JPanel topMargin = new  JPanel(new BorderLayout());//create empty margin
		topMargin.setBackground(new Color(30,30,50));
		topMargin.setForeground(new Color(0, 0, 0));
		
		expenseCategoryCb = createExpenseCategoryB();
		
		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummyPanel.setBackground(new Color(30,30,50));
		
		totalF = new ANumericField(7,16);
		
		totalF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
		
		JLabel totalL = new JLabel(PropNames.getS("bt_amount")+"  ");
		
		totalL.setForeground(Color.WHITE);
		dummyPanel.add(new JLabel("  "));
		dummyPanel.add(totalL);		
		dummyPanel.add(totalF);			
		dummyPanel.add(new JLabel("  "));
		dummyPanel.add(expenseCategoryCb);
		
		topMargin.add(dummyPanel,BorderLayout.CENTER);	
		
		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)))	;
		
		logo.setMinimumSize(new Dimension(50,30));
		logo.setMaximumSize(new Dimension(50,30));
		logo.setPreferredSize(new Dimension(50,30));
		
		topMargin.add(logo,BorderLayout.EAST);
		
		return topMargin;
		
	}

	/**
	 * Offers the keys of the expense account map as choices. It preselects the name found for
	 * account 6-7900, and when that lookup returns an empty name it uses the string returned by
	 * SetupDBData.createInventoryDisposalAccount instead.
	 */
	@Override
	protected ADComboBox createExpenseCategoryB(){
		
		final  ADComboBox expenseCategoryB = new ADComboBox();
		String defaultS = AccountInfoTableModel.getAccountName("6-7900");

		if(defaultS.length() == 0 ){
			defaultS = SetupDBData.createInventoryDisposalAccount();
		}
		expenseCategoryB.setBackground(Color.WHITE);

		Vector<String> accounts = new Vector<String> ( AccountInfoDetails.getAccountExpensesAccNuMap().keySet());

		for ( String acc: accounts){	
			expenseCategoryB.addItem(acc);
		}	
				
		expenseCategoryB.setDefaultS(defaultS);

		// Any selection event gives the combo a 2-pixel line border, which marks that the choice
		// was touched.
		expenseCategoryB.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				expenseCategoryB.setBorder(BorderFactory.createLineBorder(Color.getColor("#30FA30"),2));		
			}
		});
		return expenseCategoryB;
	}

	/**
	 * Builds only a save button, so this dialog has no other actions.
	 */
	@Override
	protected JPanel theButtonPanel(){
		
		JPanel buttonPanel = new JPanel();

		buttonPanel.setBackground(new Color(30,30,50));
		buttonPanel.setMinimumSize(new Dimension( 500,30));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		JButton save = new JButton();	

		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png","ci.gif", "ci.gif",5 );

		save.setToolTipText(PropNames.getS("bt_save"));
		
		// adding listeners on the button
		save.addActionListener(new ActionListener(){
			public void actionPerformed (ActionEvent e){

				savePressed();
			}
		});

		buttonPanel.add(save);

		return buttonPanel;
	}

	/**
	 * A zero amount shows a message and returns without saving or closing. Any other value,
	 * negative included, is formatted with NumberUtils.showMoney, saved, and then the dialog is
	 * closed.
	 */
	@Override
	public void savePressed(){

		orderDateChooser.getDate();
		
		// a zero amount is rejected
		
		double totalValue = totalF.getValue();
		
		if(totalValue == 0){
			String titleS = PropNames.getS("bt_change_zero_message");
			AOptionPane.showMessageDialog(desktop, titleS);	
			return;
		}
			
		saveRecord(NumberUtils.showMoney(totalValue));	
		
		closePressed();	
			
	}

	/**
	 * Empty override, so the button panel never changes with the order type or status.
	 */
	@Override
	protected void setupButtonPanel(String type,String status){

		
	}

	/**
	 * qTyS is the disposed amount as a money-formatted string. The method returns true on every
	 * path, because ret is never changed.
	 */
	boolean saveRecord(String qTyS){

		boolean ret = true;

		String changeType = new String();
		String qTyT = new String();
		String avaQuantity = new String();
		

		String comment = commentF.getText();
			
		Hashtable<String,String> dtaHHeader = new Hashtable<String,String> ();
		dtaHHeader.put("Quantity_Total", new String());
		dtaHHeader.put("Quantity_Available", new String());		

		String query = "SELECT * FROM StockItem WHERE Product_ID='"+ recordId +"' ";	

		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaHHeader);

		String quantityT =(String) dtaHHeader.get("Quantity_Total");	
		String quantityA =(String) dtaHHeader.get("Quantity_Available");	

		// A missing or empty stock value counts as zero, so a product with no StockItem row ends
		// negative. For example, a total of 10 with 3 disposed gives 7, while a missing row with 3
		// disposed gives -3.
		if(quantityT== null || quantityT.length() == 0 ){
			quantityT = "0";
		}
		if(quantityA== null || quantityA.length() == 0 ){
			quantityA = "0";
		}		

		double quantityTotalF = NumberUtils.stringToMoney(quantityT) - NumberUtils.stringToMoney(qTyS);	
		double newQuantityAvail = NumberUtils.stringToMoney(quantityA) - NumberUtils.stringToMoney(qTyS);	

		avaQuantity = NumberUtils.showMoney(newQuantityAvail);

		qTyT = NumberUtils.showMoney(quantityTotalF);    

		String locationS = "";

		// A location applies only when the combo is visible, meaning multiple warehouses. In that
		// case the UPDATE also matches LOCATION, so only that warehouse's row changes.
		if(locationCB!= null && locationCB.isVisible()){
			locationS =((String)locationCB.getSelectedItem());
		}
	
		changeType = PropNames.getS("bt_supply_upgrade");

		// Only Quantity_Total is written back by this statement.
		query = "UPDATE StockItem SET Quantity_Total="+ qTyT +" " +
		"WHERE Product_ID='"+ recordId +"' ";

		if(locationS.length() > 0){
			query += " AND LOCATION='"+ locationS +"' ";
		}	

		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query, null);

		query = "SELECT * FROM CatProduct "  + 
		" WHERE Product_Number='"+ recordId +"' ";	

		dtaHHeader = new Hashtable<String,String> ();

		dtaHHeader.put("Cost", new String());
		dtaHHeader.put("Cost_tax_inclusive", new String());
		dtaHHeader.put("Tax", new String());		

		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaHHeader);

		String cost =  dtaHHeader.get("Cost").toString();	
		String prodTaxS ="0.00";		

		String taxInclusiveS =  dtaHHeader.get("Cost_tax_inclusive");	
		String tax =  dtaHHeader.get("Tax");	

		boolean costTaxIncluded = (taxInclusiveS != null && taxInclusiveS.equalsIgnoreCase("YES"));

		double costD = NumberUtils.stringToMoney(cost);
		double taxD = 0;

		if ( costD > 0 && taxInclusiveS != null && taxInclusiveS.equalsIgnoreCase("YES") && tax != null ) {

			tax = tax.trim();

			if(tax.length()>0 ){	
				Vector <Double> vals = AccountingUtils1.calculateNetCost( costD, tax);	
				costD = vals.get(0);
				taxD =  vals.get(1);
			}
		}

		// Both strings are scaled by the disposed amount to give the transaction values; for
		// example, a cost of 2.50 and an amount of 4 gives 10.00.
		tax =NumberUtils.multiplyMoney(tax, qTyS );
		cost = NumberUtils.multiplyMoney(cost, qTyS );

		//start filling in the stock history	
		Date date = orderDateChooser.getDate();

		// The selected account name is used twice: as the history entry's account and as the key
		// for finding the account number below.
		String expenseAccName  =	expenseCategoryCb.getSelectedItem().toString();

		String dateS =Utils.simpleDateFormat.format( date );

		// The amount is stored inside parentheses, the usual accounting notation for a reduction.
		StockHistoryTableModel.insertTheRecord(recordId,changeType,expenseAccName,
				dateS,"("+ qTyS +")", comment, changedByStr, locationS);

		String typeS = PropNames.getS("bt_dispose_inventory");

		// Looks up the number of the chosen expense account by its name; that number becomes the
		// first account passed to createTransaction, together with the fixed 1-1400 and 1-1700.
		String sql =" SELECT ACCOUNT_NUMBER FROM AccountInfo WHERE ACCOUNT_NAME='"+ expenseAccName +"'";

		Hashtable<String,String> dta = new Hashtable<String,String> ();

		dta.put("ACCOUNT_NUMBER", new String());	
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sql, dta);

		String debitAccount=(String)  dta.get("ACCOUNT_NUMBER");

		//create entries for stock account
		TransactionUtils.createTransaction(debitAccount, 
				"1-1400",		
				"1-1700", 

				cost,tax, expenseAccName +": "+ typeS,
				typeS+recordId, typeS, recordId, 
				date, true, false,"","",true, projectId,true,changedByStr);	
			
		return ret;
	}


}
