/*
 * Shows the sale orders list with a toolbar for creating, importing, searching and printing
 * orders. Choosing a search category in the toolbar shows or hides the text field, the type box
 * and the status box. The search turns the chosen caption into a column name and hands an SQL
 * condition or a prepared query to the list's refresh. Captions are static upper-case property
 * strings. The same strings are both the category box items and the values that selections are
 * compared against, so they must match when the toolbar is built. Printing builds a title from the
 * active type or status filter and the list's date range.
 */
package venice.view.order;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import venice.report.ProcessReport;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.csv.MapCsvAttrsForm;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TheList;
import venice.view.TheTableModel;
import venice.view.utils.AOptionPane;

/**
 * Several methods cast the inherited docList to OrderListSales, so they rely on createTheList
 * having built it.
 */
public class SaleOrdersPane extends MainPane {

	/**
	 * Built in dummyToolbarPanel, where a press opens a new invoice form through newForm1.
	 */
	public JButton  bt0 ;
	
	protected JButton  lImport ;	
	protected JButton  lFind; //  magnifying glass
	protected TextField  findTF;
	protected JComboBox findCategoryCB,typeCB, statusCB;
	
	/**
	 * These fields start with the current property strings at class load. setCategoryCB adds them
	 * as combo items, and the listener and searchRecords compare the selection against them.
	 */
	static String orderNuS = PropNames.getS ("bt_order_number").toUpperCase();
	static String orderDateS = PropNames.getS ("bt_report_opder_date").toUpperCase();
	static String orderDueDateS = PropNames.getS ("bt_payment_due_date").toUpperCase();
	static String deliveryDateS = PropNames.getS ("bt_delivery_date").toUpperCase();
	static String customerS  = PropNames.getS ("bt_customer").toUpperCase();;
	static String orderTypeS = PropNames.getS ("bt_report_type").toUpperCase();;
	static String orderStatusS = PropNames.getS ("bt_report_status").toUpperCase(); ;
	static String nameS = PropNames.getS ("bt_transaction_ref_name").toUpperCase();
	

	public SaleOrdersPane() {
		// Hides the inherited tick button for this pane.
		tickB.setVisible(false);		
	}
	
	/**
	 * Reloads every caption from the property strings. Items already added to findCategoryCB keep
	 * their old text. The listener and searchRecords only match them if setCategoryCB runs after
	 * this.
	 */
	public static void setCaptions() {
		orderNuS = PropNames.getS ("bt_order_number").toUpperCase();
		orderDateS = PropNames.getS ("bt_report_opder_date").toUpperCase();
		orderDueDateS =  PropNames.getS ("bt_payment_due_date").toUpperCase();
		deliveryDateS = PropNames.getS ("bt_delivery_date").toUpperCase();
		customerS = PropNames.getS ("bt_customer").toUpperCase();;
		orderTypeS = PropNames.getS ("bt_report_type").toUpperCase();
		orderStatusS = PropNames.getS ("bt_report_status").toUpperCase() ;
		nameS = PropNames.getS ("bt_transaction_ref_name").toUpperCase();
	}

	
	protected void addToolbar(){
		// The flag is set before super.addToolbar so that the inherited toolbar adds its delete
		// button.
		addDeleteTbBt = true;
		super.addToolbar();
	}
	protected JComboBox createOrderStatusB() {
		JComboBox orderStatus = new JComboBox();
		// The blank first item means no status is chosen; printList skips the status caption when
		// the selection's length is zero.
		orderStatus.addItem("");
		orderStatus.addItem( AccountingUtils.STATUS_INPROGRESS_L);
		orderStatus.addItem( AccountingUtils.STATUS_DELIVRED_L);   	 
		orderStatus.addItem( AccountingUtils.STATUS_PAID_L);	
		return orderStatus;
	}
	protected JComboBox createOrderTypeB() {
		JComboBox orderType = new JComboBox();
		orderType.addItem("");
		orderType.addItem( AccountingUtils.INVOICE_L );
		orderType.addItem( AccountingUtils.QUOTE_L );
		orderType.addItem( AccountingUtils.SALE_RECEIPT_L );
		// searchRecords handles "Template" apart from the other types, using a direct condition
		// instead of the prepared query.
		orderType.addItem( "Template" );
		return orderType;
	}
	//create a list
	protected void createTheList() {	
		docList = new OrderListSales("Sale Orders", desktop);
		// Multiple interval selection lets the user select several orders at once.
		docList. setListSelectionModel(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);		
	}
	public void openTheList() {
		if(!docList.isVisible())docList. setVisible(true);	
		// The default view is the prepared query keyed on ORDER_DATE, with no type or status
		// filter.
		String sql = ((OrderListSales)docList).selectOrdersPrepare("ORDER_DATE",null, null);
		docList.refreshTheList(sql);  
	}


	@Override
	protected void printList(){
		String titleS = PropNames.getS("bt_order_list");
		// Both dates come from the list's two date search fields; the range is added to the title
		// only when both are set.
		Date dateStart = ((OrderListSales)docList).searchDField_1.getDate();
		Date dateEnd = ((OrderListSales)docList).searchDField_1a.getDate();
		printList(titleS, dateStart, dateEnd);
	}
	protected void printList(String titleS, Date dateStart, Date dateEnd){
		String dateStr = "";
		if( (dateStart != null) && (dateEnd != null)){
			dateStr = Utils.simpleDateFormat.format(dateStart) + " - " + Utils.simpleDateFormat.format(dateEnd);
		}
		String type = (String) typeCB.getSelectedItem();
		String status = (String) statusCB.getSelectedItem();
		String categoryS = (String) findCategoryCB.getSelectedItem(); 	  
		String caption1 = "";
  		// The type or status text is used only when the chosen category matches. For example, with
  		// the type category and "Invoice" selected, the title becomes the type caption, then ":
  		// Invoice", then three spaces and the date range.
  		if (categoryS != null) {
  			if(categoryS.equalsIgnoreCase(orderTypeS) && (type.length()>0)){
  				caption1 =  categoryS+ ": " + type;
  			} else  if(categoryS.equalsIgnoreCase(orderStatusS) && (status.length()>0)){
  				caption1 =  categoryS+ ": " + status;
  			} 
  		}
		// Without a matching filter, the "bt_order_list" title is kept and still gets the three
		// spaces plus any date range.
		if(caption1!=null && caption1.length()>0)titleS = caption1;
		titleS += "   " + dateStr;
		printListR(titleS);
	}

	@SuppressWarnings("unchecked")
	protected void printListR(String title, TheList docList){
		String name = "listReport";
		TheTableModel tableModel = docList.sorter.getTheTableModel();
		int count= docList.sorter.getColumnCount ();
		tableModel.getDtaList();

		Vector<String> names = new  Vector<String>();
		String caption = "TOTAL_PRICE";
		String attr1 = "TOTAL_PRICE";
		String attr2 = "TOTAL_TAX";
		String caption1 = ConfigureAttr.translateCaptionFromEnglish(attr1).toUpperCase();
		String caption2 = ConfigureAttr.translateCaptionFromEnglish(attr2).toUpperCase();
		for(int i = 0; i<count;i++){
    		String nameS 	= docList.sorter.getColumnName(i);
    		names.add(nameS);
    	}		
		caption = caption1.replaceAll(" ","_");
		if(!names.contains(caption1)){
			caption = caption2.replaceAll(" ","_");
	    	if(!names.contains(caption2))caption="";
		}
		// The report translates the values in these two columns by looking them up in the map
		// below.
		Vector<String> attrs = new  Vector<String>();
		attrs.add("ORDER_TYPE_QUALIFIER");
		attrs.add("STATUS");		
		Hashtable<String,String> map = new Hashtable<String,String>();

		// The map keys are stored English values and the map values are property keys, so order
		// types and statuses print in the current language.
		map.put("Paid", "bt_status_paid");
		map.put("Delivered", "bt_status_delivered");
		map.put("In Progress", "bt_status_in_progress");

		map.put("Invoice", "bt_invoice_title");
		map.put("Quotation", "bt_invoice_quote_title");
		map.put("Sale Order","bt_invoice_order_title");
		map.put("Sale Receipt","bt_invoice_sale_receipt_title");
		map.put("Purchase Order","bt_invoice_po_title");
		map.put("Bill","bt_invoice_bill_title");
		map.put("Purchase","bt_invoice_purchase_title");
		
		ProcessReport.printListRLang(title, tableModel, attrs, caption, map );
	}

	protected void newForm(){
		// Each new form gets this pane and the shared desktop before setFormLocation places it.
		thePurchaseOrder doc = new thePurchaseOrder(null,this, 1);
		doc.desktop = desktop;
		setFormLocation(doc);
	}
	protected void newForm1(){
		InvoiceDetails doc = new InvoiceDetails(null, this);
		doc.desktop = desktop;
		setFormLocation(doc);
	}
	protected void newForm2(){
		salesReceiptDetails doc = new salesReceiptDetails(null, this);
		doc.desktop = desktop;
		setFormLocation(doc);
	}
	protected JPanel dummyToolbarPanel(){
		 // The panel and the button share this dark grey, and white text keeps the label readable.
		 Color color = new java.awt.Color(100, 100, 100);
    	 String buttonNameS =	PropNames.getS ("bt_new_sale_c");
    	 bt0 = new JButton(buttonNameS);
    	 bt0.setBackground(color);
    	 bt0.setForeground(Color.WHITE);
      	 bt0.addActionListener(new java.awt.event.ActionListener(){
    		public void actionPerformed(java.awt.event.ActionEvent e){
      	    	newForm1();
    		}
    	});
    	JPanel dummy0 = new JPanel();
		dummy0.setMaximumSize(new java.awt.Dimension(160, 40));
		dummy0.setBackground(color);
		dummy0.setBorder(BorderFactory.createRaisedBevelBorder());
    	dummy0.add (bt0);   
    	return  dummy0;	
	}
	protected JToolBar initToolbar() {
        // Set before super.initToolbar so that the inherited toolbar includes its New button.
        addNewTbBt = true; // display New button
		JToolBar toolbar = super.initToolbar();
		toolbar.add (new JLabel("       "));
		lImport = new JButton();
		// The import icon is scaled to 27 by 27 pixels.
		Utils.specifyButtonScaled (this, lImport, 27, 27, "ic_import_icon.png", "ci.gif",  "ci.gif" , 4);
 	    lImport.setToolTipText(PropNames.getS ("bt_import_table"));
 	    lImport.addActionListener(new java.awt.event.ActionListener(){
          	public void actionPerformed(java.awt.event.ActionEvent e){ L2PPressed(); }
          	});
  	    toolbar.add(lImport, null);
		toolbar.add (new JLabel("              "));
		Color color = new java.awt.Color(100, 100, 100);
    	JPanel dummy0 = new JPanel();
		dummy0.setMaximumSize(new java.awt.Dimension(440, 40));
		dummy0.setBackground(color);
		dummy0.setBorder(BorderFactory.createRaisedBevelBorder());

  	    
		// The type and status boxes must exist before setCategoryCB, because its listener toggles
		// them.
		typeCB = createOrderTypeB();
		statusCB = createOrderStatusB();
		
		findTF = new TextField(13);
		findCategoryCB = new JComboBox();
		setCategoryCB();
		
	    lFind = new JButton();
		Utils.specifyButtonScaled (this, lFind, 27, 27, "ic_magnifier.png", "ci.gif",  "ci.gif",8);
		lFind.setToolTipText(PropNames.getS ("bt_export_table"));
		 lFind.addActionListener(new java.awt.event.ActionListener(){
        	public void actionPerformed(java.awt.event.ActionEvent e){  searchRecords(); }
        });
		
  	    dummy0.add(lFind);
  	  	dummy0.add(findTF);
  	    dummy0.add (findCategoryCB);
  	    dummy0.add (typeCB);
  	    dummy0.add (statusCB );  
		toolbar.add (dummy0);
  	    //hide items by default
  	    lFind.setVisible(false);
  	    findTF.setVisible(false);
  	    typeCB.setVisible(false);
   	    statusCB.setVisible(false);
   	    
		return toolbar;
	}
	
	/**
	 * Items are added before the listener is attached, so adding them fires no visibility change.
	 * The first item, the order date, is the initial selection.
	 */
	protected void setCategoryCB(){
		findCategoryCB.addItem(orderDateS);
		findCategoryCB.addItem(orderNuS);
		findCategoryCB.addItem(customerS);
		findCategoryCB.addItem(orderTypeS);
		findCategoryCB.addItem(orderStatusS);
		findCategoryCB.addItem(deliveryDateS);
		findCategoryCB.addItem(orderDueDateS);
		findCategoryCB.addItem(nameS);
   	    findCategoryCB.addActionListener(new ActionListener(){
 	        public void actionPerformed(ActionEvent arg0) {
 	        	String val = (String) findCategoryCB.getSelectedItem();
 	        	if(val != null){
	 	        	// Each change first hides both combos, and then the matching branch shows only
	 	        	// the input that category needs.
	 	        	typeCB.setVisible(false);
	    	   	    statusCB.setVisible(false);
		 	        // Date categories take no input. Searching on them only reloads the list keyed
		 	        // on that date column.
		 	        if(		val.equals(orderDateS) ||
		 	        		val.equals(deliveryDateS) ||
		 	        		val.equals(orderDueDateS)
		 	        		){
		 	  	  	  	lFind.setVisible(false);  
		 	  	  	    findTF.setVisible(false);  
		 	        } else if(val.equals(orderTypeS)){
		 	        	typeCB.setVisible(true);
		 	  	  	  	lFind.setVisible(true);  
		 	  	  	    findTF.setVisible(false); 
		 	        }else if(val.equals(orderStatusS)){
		 	        	statusCB.setVisible(true);
		 	  	  	  	lFind.setVisible(true);  
		 	  	  	    findTF.setVisible(false);  
		 	        } else {
		 	        	lFind.setVisible(true);  
		 	  	  	    findTF.setVisible(true);  
		 	        }
 	        }
 	        }
 	    });
	}


	//search records with given parameters 
	protected void searchRecords(){
		String text = findTF.getText();
		String categoryS = (String) findCategoryCB.getSelectedItem(); 	  
    	// ORDER_NUMBER stays the column if the selection matches no caption.
    	String category ="ORDER_NUMBER";
    	if (categoryS != null) {
    		if(categoryS.equalsIgnoreCase(orderNuS)){
  	   	   			category = "ORDER_NUMBER";
    		}else if( (categoryS.equalsIgnoreCase(nameS)) ) {
  	   	   			category = "NAME";
    		}else if( (categoryS.equalsIgnoreCase(orderDateS)) ) {
  	   	   			category = "ORDER_DATE";
    		}else if( (categoryS.equalsIgnoreCase(orderDueDateS)) ) {
	   	   			category = "PAYMENT_DUE_DATE";
    		}else if( (categoryS.equalsIgnoreCase(deliveryDateS)) ) {
	   	   			category = "DELIVERY_DATE";
    		}else if( (categoryS.equalsIgnoreCase(customerS)) ) {
	   	   			category = "CUSTOMER";
    		}else if(categoryS.equalsIgnoreCase(orderTypeS)){
    			category = "ORDER_TYPE_QUALIFIER";
  	   	   		// The type and status values come from their combos, not from the text field. They
  	   	   		// are encoded into stored values before the query is built.
  	   	   		text = (String) typeCB.getSelectedItem().toString();
  	   	   		text = AccountingUtils.encodeInvoiceType(text);
  	   	   	}else if(categoryS.equalsIgnoreCase(orderStatusS)){
  	   	   		category = "PROCESSING_STATE";
  	   	   		text = (String) statusCB.getSelectedItem().toString();
  	   	  		text = AccountingUtils.encodeInvoiceStatus(text);
  	   	   	} 
		}
    	
		// For order number, customer and name, "*" becomes the SQL "%" wildcard and a trailing "%"
		// is added, which makes a case-insensitive prefix match. For example, "ab*c" becomes
		// "AB%C%".
		if(categoryS.equalsIgnoreCase(orderNuS) 
				|| categoryS.equalsIgnoreCase(customerS)
				|| categoryS.equalsIgnoreCase(nameS)){	  
			text = text.replaceAll("\\*","%");
			if(!text.endsWith("%"))text = text + "%";	
			text = text.toUpperCase();
			// escape quotes so the search text stays a literal
			text = text.replace("'", "''");
			String sql = "  UPPER (o." + category + ") LIKE '"+text+"'";
			docList.refreshTheList(sql);	
		} else if(categoryS.equalsIgnoreCase(orderDateS)
				|| categoryS.equalsIgnoreCase(orderDueDateS)
				|| categoryS.equalsIgnoreCase(deliveryDateS)){	
    		// The text field is ignored here. The chosen date column keys the prepared query.
    		String sql  = ((OrderListSales)docList).selectOrdersPrepare(category,null, null);
    		docList.refreshTheList(sql); 
		} else  if(categoryS.equalsIgnoreCase(orderTypeS)){
			String sql;
	  	   	// A "Template" value is matched with a plain equality condition and loaded through
	  	   	// refreshTheListA. Other types go through the prepared query as its type argument.
	  	   	if(!text.equals("Template"))
	  	   		sql  = ((OrderListSales)docList).selectOrdersPrepare("ORDER_DATE",text, null);
	  	   	else sql = " o.Order_Type_Qualifier='"+ text + "'";
	  	   	docList.refreshTheListA(sql);
	  	} else if(categoryS.equalsIgnoreCase(orderStatusS)){
	  	   	// The encoded status is passed as the prepared query's third argument, with ORDER_DATE
	  	   	// as the key.
	  	   	String sql  = ((OrderListSales)docList).selectOrdersPrepare("ORDER_DATE",null, text);
	  	   	docList.refreshTheList(sql);
	  	}

	}
	
	protected void addTheList(){
		super.addTheList();
		// After the inherited setup, the list is resized to 80 pixels narrower than the pane and
		// 180 pixels high.
		docList.setSize(new java.awt.Dimension(getWidth()-80, 180)) ;
		
	}
	
    public void L2PPressed(){
    	// Imports into the OrdHeader table, opening the file chooser in the calendar directory.
    	importPressed("OrdHeader", Utils.calendarDir);
    }	
    public void importPressed(String tablename, String dir, String key){	
    	String titleS = PropNames.getS("bt_choose_csv_file");
		// A null file name shows the "choose a CSV file" message. An empty name returns with no
		// message.
		String filename = Utils.choseFile(this, dir, "txt,csv","",true);
   		if(filename == null){
   			AOptionPane.showMessageDialog(desktop, titleS);
			return;
        }
		if(filename.length() == 0)return;
		// Rows must have ORDER_DATE and TOTAL_PRICE. ORDER_NUMBER is passed as the key column, and
		// docList is passed to the mapping form.
		String[] mandatoryFields = {"ORDER_DATE", "TOTAL_PRICE" } ; 
		new MapCsvAttrsForm(tablename, filename, "ORDER_NUMBER", "OrdHeader", docList,mandatoryFields );
}

}
