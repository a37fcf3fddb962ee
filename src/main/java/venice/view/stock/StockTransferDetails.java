/*
 * Transfers a stock quantity of one product from one warehouse to another through a Swing form
 * built on GraphDetails. The constructor stores the source warehouse and fills the destination
 * combo with every other warehouse; the top band holds the amount field and that combo, and the
 * top panel holds the title, comment field and a date tab. The save button calls savePressed,
 * which rejects a zero amount and otherwise runs saveRecord and closes the form. saveRecord
 * subtracts the amount from the source StockItem row, adds it to the destination row or inserts a
 * new one, and writes a StockHistory entry for each side.
 */
package venice.view.stock;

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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import kiwi.ui.DateChooserField;

import venice.db.SetupDBData;
import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.graphs.GraphDetails;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;
import venice.view.warehouse.WarehouseTableModel;

public class StockTransferDetails extends GraphDetails {
	
	protected JLabel title;
	JComboBox warehouseCB;
	ATextField commentF;
	
	protected ANumericField totalF;

	protected DateChooserField orderDateChooser;
	
	/**
	 * Source warehouse of the transfer; it is set only after the super constructor returns, so
	 * anything that runs inside super sees the empty string.
	 */
	String warehouseS = "";

	public StockTransferDetails(String _pName, Object _parent, String _recordId, String _warehouse){
		super(_pName, _parent, _recordId);
		warehouseS = _warehouse;
		// Needs warehouseCB to exist already; createLocationBox is the only code shown that
		// creates it, so without that earlier call addItem would throw a NullPointerException.
		setLocationBox();
	}

	@Override
	protected JPanel createCenter() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		return panel;
	}
	
	
	JPanel createLeftTopA(){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.setBackground(Color.WHITE);
		orderDateChooser = new DateChooserField("yyyy-MM-dd");
		panel.add(createDateBox(PropNames.getS("bt_invoice_date"), 120, 50, orderDateChooser));
		
		return panel;
	}

	protected void createLocationBox(){
		if(warehouseCB == null)warehouseCB = new JComboBox();
	}
	
	/**
	 * Offers as destinations every warehouse except the source one. For example, warehouses [A, B,
	 * C] with warehouseS "B" give the items A and C; a null warehouseS leaves all three.
	 */
	protected void setLocationBox(){
		Vector warehouseList = WarehouseTableModel.downloadTheDataS();
		int k = warehouseList.size();
		for(int i=0;i<k;i++){
			String name = (String) warehouseList.elementAt(i);
			if(warehouseS == null || !warehouseS.equals(name)){
				warehouseCB.addItem(name);
			}
		}
		
		warehouseCB.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            }
        });
	}
	
	public void setTheData(){ }
	
	/**
	 * Uses the title label, so createTop must have run before this method.
	 */
	protected void init2(){
		String titleStr = PropNames.getS("bt_new_transfer");
		
		title.setText(titleStr);
	}
	
	/**
	 * Left column: title, then the comment field, stacked by VerticalFlowLayout with spacer
	 * labels. Right side: the tabbed date panel plus an empty vertical panel.
	 */
	protected JPanel createTop(){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		JPanel left = new JPanel(new VerticalFlowLayout());
		JPanel leftA = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		left.setBorder(new EmptyBorder(5,5,5,5));
		leftA.setBorder(new EmptyBorder(5,5,5,5));
		left.setBackground(Color.WHITE);
		leftA.setBackground(Color.WHITE);
		JPanel leftB = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftB.setBorder(new EmptyBorder(5,5,5,5));
		leftB.setBackground(Color.WHITE);
		
		title = new JLabel();
		title.setFont(new Font("Curier", Font.BOLD, 22));
		
		commentF = new ATextField(20);
		
		leftA.add(title);
		
		leftA.add(new JLabel(" "));
		left.add(new JLabel(" "));
		left.add(leftA);
		
		leftB.add(new JLabel(PropNames.getS("bt_comment")));
		leftB.add(commentF);
		left.add(leftB);
		
		JPanel leftBottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftBottom.setBackground(Color.WHITE);
		leftBottom.add(new JLabel(" "), BorderLayout.CENTER);
		left.add(leftBottom);
		
		JPanel rightLeft = new JPanel(new BorderLayout());
		rightLeft.setBackground(Color.WHITE);
		rightLeft.add(createLeftTop(), BorderLayout.NORTH);
				
		JPanel right = new JPanel(new FlowLayout());
		right.setBackground(Color.WHITE);
		
		right.add(rightLeft);
		right.add(new JLabel("    "));
		right.add(createLeftVertical());
		
		panel.add(left, BorderLayout.WEST);
		panel.add(right, BorderLayout.EAST);
		return panel;
	}
	
	JPanel createLeftTop(){
		JPanel panel = new JPanel(new VerticalFlowLayout(VerticalFlowLayout.TOP));
		panel.setBackground(Color.WHITE);
		panel.add(createLeftBottom());
		return panel;
	}
	
	/**
	 * Wraps the date panel in a single-tab pane sized 400x150; the tab index 0 used for its
	 * background is that only tab.
	 */
	JPanel createLeftBottom(){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		JTabbedPane tabs = new JTabbedPane();
		tabs.setBackground(Color.WHITE);
		tabs.setBorder(new EmptyBorder(0,0,0,0));
		
		panel.setPreferredSize(new Dimension(400,150));
		
		panel.add(tabs, BorderLayout.CENTER);
		panel.setBackground(Color.WHITE);
		
		
		tabs.addTab(new StringBuilder(" ").
				append(PropNames.getS("bt_invoice_info")).append("  ").toString(), createLeftTopA());
		
		tabs.setBackgroundAt(0, Color.WHITE);
		return panel;
	}
	
	JPanel createLeftVertical(){
		JPanel panel = new JPanel(new VerticalFlowLayout());
		panel.setBackground(Color.WHITE);
		return panel;
	}
	
	/**
	 * Builds the dark band above the form with the amount field, the destination combo and a logo
	 * fixed at 50x30 on the east side.
	 */
	protected JPanel createTopBand(){
		JPanel topMargin = new JPanel(new BorderLayout());
		topMargin.setBackground(new Color(30,30,50));
		topMargin.setForeground(new Color(0, 0, 0));
		
		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		dummyPanel.setBackground(new Color(30,30,50));

		totalF = new ANumericField(7, 16);
		totalF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
		JLabel totalL = new JLabel(new StringBuilder(String.valueOf(PropNames.getS("bt_amount"))).append("  ").toString());
		

		totalL.setForeground(Color.WHITE);

		// The null check inside makes repeated calls reuse the same combo, so items added by
		// setLocationBox are kept.
		createLocationBox();

		dummyPanel.add(new JLabel("  "));
		dummyPanel.add(totalL);
		dummyPanel.add(totalF);
		
		dummyPanel.add(new JLabel("  "));
		dummyPanel.add(warehouseCB);

		
		topMargin.add(dummyPanel, BorderLayout.CENTER);

		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize(new Dimension(50, 30));
		logo.setMaximumSize(new Dimension(50, 30));
		logo.setPreferredSize(new Dimension(50, 30));
		topMargin.add(logo, BorderLayout.EAST);
		return topMargin;
	}
	
	/**
	 * Offers expense accounts for selection, defaulting to the name of account 6-7900. If that
	 * name comes back empty, the account is created through SetupDBData and the name it returns
	 * becomes the default. Items follow the key-set order of the map returned by
	 * getAccountExpensesAccNuMap.
	 */
	protected ADComboBox createExpenseCategoryB(){
		final ADComboBox expenseCategoryB = new ADComboBox();
		String defaultS = AccountInfoTableModel.getAccountName("6-7900");
		if(defaultS.length() == 0){
			defaultS = SetupDBData.createInventoryDisposalAccount();
		}
		
		expenseCategoryB.setBackground(Color.WHITE);
		Vector<String> accounts = new Vector(AccountInfoDetails.getAccountExpensesAccNuMap().keySet());
		for(String acc : accounts){
			expenseCategoryB.addItem(acc);
		}
		
		expenseCategoryB.setDefaultS(defaultS);
		
		// Any selection change marks the combo with a green border.
		expenseCategoryB.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				expenseCategoryB.setBorder(BorderFactory.createLineBorder
						(Color.decode("#30FA30"), 2));
			}
		});
		
		return expenseCategoryB;
	}
	
	
	
	
	
	protected JPanel theButtonPanel(){
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(30,30,50));
	
		buttonPanel.setMinimumSize(new Dimension(500, 30));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JButton save = new JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png", "ci.gif", "ci.gif", 5);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				savePressed();
			}
		});
		
		buttonPanel.add(save);
		
		return buttonPanel;
	}
	
	/**
	 * A zero amount shows a message and leaves the form open without touching the database. Any
	 * other value is formatted by showMoney and handed to saveRecord as text, then the form
	 * closes.
	 */
	public void savePressed(){
	    orderDateChooser.getDate();
	    
	    double totalValue = totalF.getValue();
	    if(totalValue == 0){
	    	String titleS = PropNames.getS("bt_change_zero_message");
	    	AOptionPane.showMessageDialog(desktop, titleS);
	    	return;
	    }
	 	saveRecord(NumberUtils.showMoney(totalValue));
	 	closePressed();
	}
	
	protected void setupButtonPanel(String type, String status){
		
			
	}
	
	// Escapes single quotes for use inside an SQL string literal
	private static String sqlQuote(String s){
		return s == null ? null : s.replace("'", "''");
	}
	
	/**
	 * Moves quantityChange from warehouseS to the selected combo warehouse. Worked example with a
	 * transfer of 5: a source total of 12 becomes 7; a destination holding 3 becomes 8, and one
	 * with no row gets a new row with a total of 5. Returns true on every path shown.
	 */
	boolean saveRecord(String quantityChange){
	 	boolean ret = true;
	 	
	 	//Update stock quantity
	 	String changeType = new String();
	 	String quantityTotal = new String();
	 	String query = new String();
	 	String comment = commentF.getText();
	 	
	 	//First retrieve quantity total
	 	Hashtable<String, String> dtaHHeader = new Hashtable<String, String>();
	 	dtaHHeader.put("Quantity_Total", new String());

	 	query = "SELECT Quantity_Total FROM StockItem WHERE Product_ID='" + sqlQuote(recordId) + "' ";
	 	query += " AND LOCATION ='" + sqlQuote(warehouseS) + "' ";
	 	
	 	UseDB.getInstance();
	 	UseDB.selectUnique(query, dtaHHeader);
	 	
	    // A missing or empty source total counts as 0, so a transfer of 5 then leaves the source
	    // at -5.
	    String quantityT = dtaHHeader.get("Quantity_Total");
	 	if(quantityT == null || quantityT.length() == 0)quantityT = "0";
		double quantityTotalF =  NumberUtils.stringToMoney(quantityT) - NumberUtils.stringToMoney(quantityChange);
		quantityTotal = NumberUtils.showMoney(quantityTotalF);
		changeType = PropNames.getS("bt_new_transfer");
		
		// The total is written back as formatted text straight into the statement, without quotes
		// around it.
		query = "UPDATE StockItem SET Quantity_Total=" + quantityTotal + " WHERE Product_ID='" + sqlQuote(recordId) + "'";
		query += " AND Location='" + sqlQuote(warehouseS) + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query, null);
		
		//Save values to StockHistory
		Date date = orderDateChooser.getDate();
		String dateS = Utils.simpleDateFormat.format(date);
		String newWarehouseS = (String) warehouseCB.getSelectedItem();
		// The source-side history reference names the destination, and its quantity is wrapped in
		// parentheses, e.g. "(5)", to mark an outgoing amount.
		String ref = new StringBuilder("[").append(PropNames.getS("bt_to")).
				append("] ").append(newWarehouseS).toString();
		StockHistoryTableModel.insertTheRecord(recordId, changeType,
				ref,
				dateS, new StringBuilder("(").append(quantityChange).append(")").toString(), 
				comment, changedByStr, warehouseS);
		
		String sqlWhere = "  WHERE Product_ID='" + sqlQuote(recordId) + "' AND Location='" + sqlQuote(newWarehouseS) + "'";
		String[] attrs = {"PRODUCT_ID", "UNIT_TYPE", "LOCATION", "QUANTITY_TOTAL",
				"QUANTITY_AVAILABLE", "QUANTITY_MIN", "QUANTITY_MAX"};
		
		// The destination is checked with the same product and location condition that the later
		// SELECT and UPDATE use, so its row is updated only when it exists.
		if(ConfigureAttr.testIfInDB("StockItem", sqlWhere)){
			//Destination already holds the product: add to its total
		 	dtaHHeader.put("Quantity_Total", new String());

		 	query = "SELECT Quantity_Total FROM StockItem WHERE Product_ID='" + sqlQuote(recordId) + "' ";
		 	query += " AND LOCATION ='" + sqlQuote(newWarehouseS) + "' ";
		 	
		 	UseDB.getInstance();
		 	UseDB.selectUnique(query, dtaHHeader);
		 	
		 	quantityT = dtaHHeader.get("Quantity_Total");
		 	double quantityTotalNewF =  NumberUtils.stringToMoney(quantityT) + NumberUtils.stringToMoney(quantityChange);
			quantityTotal = NumberUtils.showMoney(quantityTotalNewF);
			
			query = "UPDATE StockItem SET Quantity_Total=" + quantityTotal + " WHERE Product_ID='" + sqlQuote(recordId) + "'";
			query += " AND Location='" + sqlQuote(newWarehouseS) + "'";
			UseDB.getInstance(Utils.dbName);
			UseDB.updateUnique(query, null);
			//Save values to StockHistory
			ref = new StringBuilder("[").append(PropNames.getS("bt_from")).
					append("] ").append(warehouseS).toString();
			StockHistoryTableModel.insertTheRecord(recordId, changeType,
					ref,
					dateS, quantityChange, 
					comment, changedByStr, newWarehouseS);

		}
		else{
			//First get other data:
			Hashtable<String, String> data0 = downloadThedata();
			Hashtable<String, String> data = new Hashtable<String, String>();
			data.put("PRODUCT_ID", recordId);
			data.put("UNIT_TYPE", data0.get("UNIT_TYPE"));
			data.put("QUANTITY_TOTAL", quantityChange);
			data.put("QUANTITY_MIN", data0.get("QUANTITY_MIN"));
			data.put("QUANTITY_MAX", data0.get("QUANTITY_MAX"));
			data.put("QUANTITY_AVAILABLE", data0.get("QUANTITY_AVAILABLE"));
			data.put("LOCATION", newWarehouseS);
			
			ConfigureAttr.insertTextFToDB("StockItem", attrs, data);
			ref = new StringBuilder("[").append(PropNames.getS("bt_from")).
					append("] ").append(warehouseS).toString();
			StockHistoryTableModel.insertTheRecord(recordId, changeType,
					ref,
					dateS, quantityChange, 
					comment, changedByStr, newWarehouseS);
		}
		
		return ret;
	}
	
	/**
	 * Reads the source warehouse's StockItem row for this product. Each listed column name is
	 * seeded with an empty string before selectUnique, as the Quantity_Total lookups in saveRecord
	 * do. saveRecord reads the values back by these same upper-case names.
	 */
	Hashtable <String, String> downloadThedata(){
		Hashtable <String, String> data = new Hashtable<String, String>();
		String[] attrs = {"PRODUCT_ID", "UNIT_TYPE", "LOCATION", "QUANTITY_TOTAL",
				"QUANTITY_AVAILABLE", "QUANTITY_MIN", "QUANTITY_MAX"};
		
		for(String attr:attrs){
			data.put(attr, new String());
		}
		
		String query = "SELECT * FROM StockItem WHERE Product_ID='" + sqlQuote(recordId) + "'" +
				" AND Location='" + sqlQuote(warehouseS) + "'";
		UseDB.selectUnique(query, data);
		return data;
	}
	
	
}
