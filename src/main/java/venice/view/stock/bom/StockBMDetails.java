/*
 * Shows and edits one stock kit (bill of materials) record in a detail window whose fields,
 * captions and types come from the "StockKit" configuration, loaded once into parallel static
 * arrays. The constructors call init, which builds the field panel and downloads the record, then
 * initA, which fills the fields and adds tabs, then setMandatoryFields. Once the kit has an id, a
 * products tab and a consolidated inventory tab are added. Buttons on the inventory list take the
 * selected rows and compare each row's required quantity with its total to dispose stock, raise a
 * work order or raise purchase orders for shortfalls. Saving a new kit assigns its id, writes the
 * StockKit row and creates a matching Stock product.
 */
package venice.view.stock.bom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import venice.model.stock.Stock;
import venice.report.ProcessReport;
import venice.report.ReportUtils;
import venice.report.ReportViewer;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.InventoryUtils;
import venice.utils.csv.MapTableAttrsForm;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.TheTableModel;
import venice.view.order.OrderTableModel;

class StockBMDetails extends TheDetails {
	protected Vector       feildLVStockBM = new Vector();
	/**
	 * Caption-to-field-component map built by setupAPanel in init; savePPressed casts the entries
	 * for the first two captions to JTextField.
	 */
	protected Hashtable    feildLHStockBM;

	/**
	 * Attribute-to-value map seeded in init and filled by downloadUniqueRecord; reportPressed
	 * reads "Description" from it.
	 */
	protected Hashtable    dtaHStockBM;

	/**
	 * Per-field defaults passed to setupAPanel together with stockBMSlStr; the third and fourth
	 * entries are "HIDDEN".
	 */
	static String [] stockBMDfStr = new String [] {"","","HIDDEN","HIDDEN",null};
	static String [] stockBMSlStr = new String [] {"","","","",null};
	static String [] stockBMCStr;
	static String [] stockBMTypeInt;
	static String [] stockBMAStr;
	static Hashtable stockBMNameVal;
	
	static {
		// Captions, types and attribute names are parallel arrays indexed by field position, and
		// stockBMNameVal is built from all three, so it must be computed after them.
		stockBMCStr    = ConfigureAttr.getDetCaptionsS("StockKit","StockKit");
		stockBMTypeInt = ConfigureAttr.getDTypeS("StockKit","StockKit");
		stockBMAStr    = ConfigureAttr.getDetAttrsS("StockKit","StockKit");
		stockBMNameVal = ConfigureAttr.getAttrData(stockBMCStr,stockBMAStr,stockBMTypeInt);
	}		
	/**
	 * Created only for a kit that has no record id yet.
	 */
	JButton ok;  // create product
	JPanel     stockBM;
	BOMProdGroupDetailsP stockBMList;
	RefresableList inventoryL;
	ConsolidatesStockTableModel consolidatesStockTableModel;
	
	/**
	 * Opens an unsaved kit. init must run first because it creates feildLHStockBM, which initA and
	 * setMandatoryFields both use.
	 */
	public StockBMDetails(JFrame f, Object parent){		
		super("Stock Kit",parent,true);		
		init();		
		initA();
		setMandatoryFields();
	}	
	
	/**
	 * Opens an existing kit; init downloads the record before initA copies it into the fields.
	 */
	public StockBMDetails(JFrame f, Object parent, String recordId){
		super("Stock Kit",parent,recordId);
		init();
		initA();
		setMandatoryFields();		
	}
	
	/**
	 * Only the second caption is mandatory, and savePPressed reads that field as the product name.
	 * Keep this list in step with the one savePPressed checks.
	 */
	void setMandatoryFields(){
		Vector<String> names = new Vector<String>();
		String [] namesS = new String[] {stockBMCStr[1]};
		for(String entry: namesS)
			names.add(entry);
		
		setMandatoryFields(names,feildLHStockBM);
	}
	
	/**
	 * For an unsaved kit, report and delete stay hidden and a save button is added instead.
	 */
	protected JPanel theButtonPanel(){
		captionL   = new JLabel();	
		
		JPanel buttonPanel = new JPanel();	
		buttonPanel.setBackground(new Color(30,30,50));
		buttonPanel.setMinimumSize(new Dimension(500,30));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		report = new JButton();
		Utils.specifyButtonScaled(this, report, 27, 27, "ic_report.png", "ci.gif", "ci.gif",5);
		
		report.addActionListener(new java.awt.event.ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   reportPressed();
			}
		});		    
		buttonPanel.add(report);
		
		delete = new JButton();
		Utils.specifyButtonScaled(this, delete, 27, 27, "ic_trash.png", "ci.gif", "ci.gif",5);
		delete.setToolTipText(PropNames.getS("bt_delete"));
		delete.addActionListener(new java.awt.event.ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   deletePressed();
			}
		});		    
		buttonPanel.add(delete,null);
		
		if(recordId == null){			
			report.setVisible(false);
			delete.setVisible(false);
			
			ok = new JButton();
			Utils.specifyButtonScaled(this, ok, 27, 27, "ic_save.png", "ci.gif", "ci.gif",5);
			
			ok.addActionListener(new java.awt.event.ActionListener() {
				   public void actionPerformed(ActionEvent e) {
					   // savePPressed assigns recordId for a new kit, so addTabs can then add the
					   // products and inventory tabs.
					   savePPressed("Product");				   
					   addTabs();
					   ok.setVisible(false);
					   report.setVisible(true);	
				}
			});		    
			buttonPanel.add(ok);
		}
		
		return buttonPanel;
	}
	
	void setStockList(){
		// getInventoryTableModel builds a fresh model on every call, so the list is set up and
		// then refreshed with two separate model instances.
		inventoryL = setupListPanelS(inventoryL, getInventoryTableModel(), createInventoryButtonPad());
		inventoryL.setSize(this.getWidth()-10,40);
		inventoryL.setBackground(new Color(204,204,255));
		inventoryL.refreshTheList(getInventoryTableModel(),0);
	}
	
	TheTableModel getInventoryTableModel(){
		// Replaces the shared field on every call, so tableSetup works on the most recently built
		// model.
		consolidatesStockTableModel = new ConsolidatesStockTableModel(recordId);
		return consolidatesStockTableModel;
	}
	
	JPanel createInventoryButtonPad(){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(new Color(30,30,50));

		// The refresh, setup, print and order buttons are added only when the window was opened
		// from a TheList.
		if(theParent != null &&  theParent instanceof TheList){		
			JButton refresh = new JButton();
			Utils.specifyButtonScaled(this, refresh, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif",8);					
			
			refresh.addActionListener(new java.awt.event.ActionListener() {
				   public void actionPerformed(ActionEvent e) {				   
					   inventoryL.refreshTheList(getInventoryTableModel(),0);
				}
			});	
			refresh.setToolTipText("Refresh the list");
						
			JButton print = new JButton();
			Utils.specifyButtonScaled(this, print, 27, 27, "ic_print.png", "ci.gif", "ci.gif",8);		
			print.addActionListener(new java.awt.event.ActionListener() {
				   public void actionPerformed(ActionEvent e) {				   
					   TheTableModel theTableModelA = getInventoryTableModel();
					   printReportRList(inventoryL, theTableModelA, PropNames.getS("bt_abr_sale"),"parameter",false);
				}
			});	
			
			print.setToolTipText("Print selected");
			
			JButton logo = new JButton();
			Utils.specifyButtonScaled(this, logo, 27, 27, "ic_setup.png", "ci.gif", "ci.gif",8);	
			logo.addActionListener(new java.awt.event.ActionListener() {
				   public void actionPerformed(ActionEvent e) {	
					   tableSetup(consolidatesStockTableModel,"CatProduct",inventoryL);
				}
			});
			
			panel.add(refresh);
			panel.add(logo);
			panel.add(print);

			String buttonNameS = PropNames.getS("bt_dispose_inventory");
			JButton newPayment = new JButton(buttonNameS);
			newPayment.setBackground(new Color(50,50,50));
			newPayment.setForeground(Color.WHITE);

			newPayment.addActionListener(new ActionListener()	{
				public void actionPerformed(ActionEvent e)	{
					disposeInventory();
				}  
			});
			panel.add(newPayment);
			
			buttonNameS = PropNames.getS("bt_create_work_order");
			JButton newPayment1 = new JButton(buttonNameS);
			newPayment1.setBackground(new Color(50,50,50));
			newPayment1.setForeground(Color.WHITE);

			newPayment1.addActionListener(new ActionListener()	{
				public void actionPerformed(ActionEvent e)	{
					createWorkOrder();
				}  
			});
			panel.add(newPayment1);
			
			buttonNameS = PropNames.getS("bt_create_purchase_oders");
			JButton newPayment2 = new JButton(buttonNameS);
			newPayment2.setBackground(new Color(50,50,50));
			newPayment2.setForeground(Color.WHITE);

			newPayment2.addActionListener(new ActionListener()	{
				public void actionPerformed(ActionEvent e)	{
					createPurchaseOrders();
				}  
			});
			panel.add(newPayment2);
			
		}
		
		return panel;
	}
	
	/**
	 * Disposes the required quantity for each selected row that has enough stock, posting every
	 * disposal against the fixed account below. For example, required 5 with total 8 disposes 5,
	 * while required 5 with total 3 is skipped.
	 */
	void disposeInventory(){
		TableSorter sorter = this.sorterRV.get(inventoryL);	  
		TheTableModel theTableModel = TheTableModel.getSelectedTableModel(sorter);	    		
		Hashtable<String, Vector<String>> dtaList =  theTableModel.getDtaList();
		// Columns are picked by position in cNames, as the order actions below read them.
		Vector<String> recordId     =  dtaList.get(ConsolidatesStockTableModel.cNames[0]);
		Vector<String> quantity     =  dtaList.get(ConsolidatesStockTableModel.cNames[2]);
		Vector<String> quantityT    =  dtaList.get(ConsolidatesStockTableModel.cNames[3]);
		Vector<String> recordIds     = new Vector<String>();
		Vector<String> quantities    = new Vector<String>();
			
		for(int i = 0; i < recordId.size(); i++){
			String recordIdS = recordId.get(i);
			String quantityS = quantity.get(i);			
			String quantityTS = quantityT.get(i);

			double quantityD  = NumberUtils.stringToMoney(quantityS);
			double quantityTD = NumberUtils.stringToMoney(quantityTS);
			
			// Rows without enough total stock to cover the required quantity are left out.
			if(quantityTD < quantityD)
				continue;

			// Reformats the parsed quantity so it is passed in the money format that NumberUtils
			// produces.
			quantityS = NumberUtils.showMoney(quantityD);
			
			recordIds.add(recordIdS);
			quantities.add(quantityS);
		}
		String debitAccount = "6-7900";
		// Disposals start only after every selected row has been filtered.
		for(int i = 0; i < recordIds.size(); i++){
			String recordIdVS = recordIds.get(i);
			String quantityChange = quantities.get(i);
			
			InventoryUtils.diposeInventory(recordIdVS, quantityChange, PropNames.getS("bt_dispose_inventory"), new Date(), debitAccount, "", "");
		}
			
	}
	
	/**
	 * Unlike the other two actions, this one does no stock comparison. Every selected row goes
	 * into the work order with its full required quantity.
	 */
	void createWorkOrder(){
		TableSorter sorter = this.sorterRV.get(inventoryL);	  
		TheTableModel theTableModel = TheTableModel.getSelectedTableModel(sorter);	    		
		Hashtable<String, Vector<String>> dtaList =  theTableModel.getDtaList();
		Vector<String> recordId     =  dtaList.get(ConsolidatesStockTableModel.cNames[0]);
		Vector<String> quantity     =  dtaList.get(ConsolidatesStockTableModel.cNames[2]);
		Vector<String> quantityT    =  dtaList.get(ConsolidatesStockTableModel.cNames[3]);
		Vector<String> recordIds     = new Vector<String>();
		Vector<String> quantities    = new Vector<String>();
			
		for(int i = 0; i < recordId.size(); i++){
			String recordIdS = recordId.get(i);
			String quantityS = quantity.get(i);			
			String quantityTS = quantityT.get(i);

			double quantityD  = NumberUtils.stringToMoney(quantityS);
			double quantityTD = NumberUtils.stringToMoney(quantityTS);

			quantityS = NumberUtils.showMoney(quantityD);
			
			recordIds.add(recordIdS);
			quantities.add(quantityS);
		}
		// Order lines are two parallel vectors keyed "Product_ID" and "Quantity"; no order is
		// created when nothing is selected.
		if(recordIds.size() > 0){
			Hashtable lines = new Hashtable();
			lines.put("Product_ID", recordIds);
			lines.put("Quantity", quantities);
			OrderTableModel.createWorkOrder(lines);
		}
	}
	
	/**
	 * Orders only the shortfall for each selected row. For example, required 10 with total 4 gives
	 * a line for 6, while required 10 with total 10 or more is skipped.
	 */
	void createPurchaseOrders(){
			TableSorter sorter = this.sorterRV.get(inventoryL);	  
			TheTableModel theTableModel = TheTableModel.getSelectedTableModel(sorter);	    		
			Hashtable<String, Vector<String>> dtaList =  theTableModel.getDtaList();
			Vector<String> recordId     =  dtaList.get(ConsolidatesStockTableModel.cNames[0]);
			Vector<String> quantity     =  dtaList.get(ConsolidatesStockTableModel.cNames[2]);
			Vector<String> quantityT    =  dtaList.get(ConsolidatesStockTableModel.cNames[3]);
			Vector<String> recordIds     = new Vector<String>();
			Vector<String> quantities    = new Vector<String>();
				
			for(int i = 0; i < recordId.size(); i++){
				String recordIdS  = recordId.get(i);
				String quantityS  = quantity.get(i);			
				String quantityTS = quantityT.get(i);

				double quantityD  = NumberUtils.stringToMoney(quantityS);
				double quantityTD = NumberUtils.stringToMoney(quantityTS);
				
				if(quantityTD >= quantityD)
					continue;
				
				quantityD = quantityD - quantityTD;
				quantityS = NumberUtils.showMoney(quantityD);
				
				recordIds.add(recordIdS);
				quantities.add(quantityS);
			}
			if(recordIds.size() > 0){
				Hashtable lines = new Hashtable();
				lines.put("Product_ID", recordIds);
				lines.put("Quantity", quantities);
				OrderTableModel.createPurchaseOrder(lines);
			}
		}
	
	/**
	 * Opens a column-picker form over the inventory list. Both the default and the setup field
	 * lists are the upper-cased names from the fields array, and three names are passed as omitted
	 * fields.
	 */
	protected void tableSetup(TheTableModel theTableModel, String tableName, RefresableList list){
		String [] omitedFieldsS = new String []{ "Product_Number", "Product_Name","Quantity"};
		
		Vector<String> omitedFields = new Vector<String>();
    	if(omitedFieldsS != null)
    		for(String entry: omitedFieldsS)
    			omitedFields.add(entry);  	
		
		
    	Vector<String> defaultFields    = new Vector<String>();
    	Vector<String> setupFieldsV     = new Vector<String>();
    	
    	String [] fields = new String [] {"Quantity_Total","Item_Type","Product_ID","Product_Description","Category",
                "Manufacturer_Code","Bar_Code","UOM"};
			
    	for(String entry: fields){
    		entry = entry.toUpperCase();
    		defaultFields.add(entry);
    	}
    	
    	for(String entry: fields){
    		entry = entry.toUpperCase();
    		setupFieldsV.add(entry);
    	}
    	Hashtable<String,String> map = new Hashtable<String,String>();
        map.put("UOM", "UOM");
        
    	MapTableAttrsForm form = new MapTableAttrsForm(this,tableName,setupFieldsV, omitedFields,defaultFields, map){

			@Override
			protected JPanel createPanel() {
				JPanel jPanel1  = new JPanel(); 
				JPanel jPanel1a   = new JPanel(); 
				JPanel jPanel2  = new JPanel(); 
				JPanel jPanelMain  = new JPanel(); 
				jPanelMain.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
				
				JLabel captionLabel = new JLabel();
				captionLabel.setForeground(new Color(254,254,100)); 
				
				// Border stuff
				jPanel1.setLayout(new BorderLayout());
				jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
				
				jPanel1a.setLayout(new LabeledPairLayout());

				// Fills the picker panel from the form's inV data.
				setupSelectPanel(jPanel1a,this.inV);

				jPanel1.add(jPanel1a, BorderLayout.CENTER);	
				
				jPanel2.setBackground(new Color(50,50,50));
				
			    JButton jButtonClose = new JButton();
			    Utils.specifyButtonScaled(this, jButtonClose, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8);

			    // Applies the chosen fields as the new column set and then closes the picker.
			    jButtonClose.addActionListener(new java.awt.event.ActionListener() {
			    	   public void actionPerformed(ActionEvent e) {
			    		   Vector<String> attrs = getSelectedFields();
			    		   StockBMDetails.this.resetTableAttrs(attrs, tableName, theTableModel, list);
			    		   dispose();			    		  
			    	   }
				});		    
			    jPanel2.add(jButtonClose, null);	    

				jPanelMain.setLayout(new BorderLayout());	    		
				
				// 20 and 30 are the Swing as-needed policies for the vertical and horizontal
				// scrollbars.
				JScrollPane scrollpane = new JScrollPane(jPanel1,20, 30);
			
				jPanelMain.add(scrollpane,BorderLayout.CENTER);
			
				jPanelMain.add(jPanel2,BorderLayout.SOUTH); 
				setMainColor(jPanel1,jPanel1a,jPanelMain);
				return jPanelMain;
			}

        };
		    		
	    // The picker is shown on the main desktop's tool layer rather than inside this window.
	    desktop.add(form,MainPane.TOOLLAYER); 
	    form.setVisible(true);	
	}
	
	/**
	 * Replaces the static ConsolidatesStockTableModel.cNames, which affects every model built
	 * afterwards. The order actions read columns 0, 2 and 3 of cNames by position, so the order of
	 * the chosen fields decides which columns they use.
	 */
	public void resetTableAttrs(Vector<String> attrs, String tablename, TheTableModel tableModel, RefresableList list){
		String [] cNames = ConsolidatesStockTableModel.cNames;
		Vector<String> vals = new Vector<String>();
		for(String entry: attrs)
			vals.add(entry);
		
		String [] valsS = new String[0];
		valsS = vals.toArray(valsS);
		ConsolidatesStockTableModel.cNames = valsS;
		list.refreshTheList(tableModel);
	}
	

	@Override
	protected void downloadTheData(String recordId) {
		// A null or empty id means an unsaved kit, so there is nothing to download.
		if(recordId != null && recordId.length() > 0){			
			downloadUniqueRecord("StockKit_ID",recordId,"StockKit",dtaHStockBM);
		}	
	}

	@Override
	protected void init() {
		// Both maps are sized to the configured field counts.
		feildLHStockBM    = new Hashtable (stockBMCStr.length);	 //for data fields
		dtaHStockBM     = new Hashtable (stockBMAStr.length);
		
		stockBM = setupAPanel(stockBMCStr, stockBMTypeInt, feildLHStockBM, stockBMSlStr, stockBMDfStr,"StockKit",false);
		       
		// The data map is seeded from the attribute names before the download fills it.
		Utils.initDataSet(stockBMAStr, dtaHStockBM);		

		downloadTheData(recordId);

	}
	
	protected void initA(){
		
		// Copies the downloaded values into the fields; stockBMNameVal supplies the configured
		// attribute data.
		fillTheDataS(feildLHStockBM, dtaHStockBM, stockBMNameVal);	
		
		String titleGroupS = PropNames.getS("bt_bom");
		
		((JTabbedPane) tabs).addTab(titleGroupS,null, stockBM); 
		
		addTabs();
	}
	
	protected void addTabs(){
		String titleS = PropNames.getS("bt_products");		
		String titleInvS  = PropNames.getS("bt_consolidated_inventory_list");
		
		// Tabs that depend on the kit's id are skipped until it has one, which is why the save
		// button calls this again.
		if(recordId != null && recordId.length() > 0){			
			stockBMList = new BOMProdGroupDetailsP(recordId,this);
			((JTabbedPane) tabs).addTab(titleS,null, stockBMList);	
			
			setStockList();
			((JTabbedPane) tabs).addTab(titleInvS,null, inventoryL);	
		}
	}


	@Override
	protected void deletePressed() {
		// Removes the kit, its kit item rows, and the stock item and catalogue product that share
		// the kit's id. After that the parent list is refreshed and the window is closed.
		ConfigureAttr.deleteFromDB("StockKit","StockKit_ID",recordId);
		ConfigureAttr.deleteFromDB("StockItemKit","StockKit_ID",recordId);
		ConfigureAttr.deleteFromDB("StockItem","Product_ID",recordId);
		ConfigureAttr.deleteFromDB("CatProduct","Product_Number",recordId);
	
		if(theParent != null &&  theParent instanceof TheList){
			((TheList)theParent).refreshTheList();
		}
		
		super.dispose();			
	}

	@Override
	public void savePPressed(String subject) {
		// createProduct is set only on the first save of a new kit, so a matching Stock product is
		// created once.
		boolean createProduct = false;
		String  productName = "";
		Vector<String> names = new Vector<String>();
		String [] namesS = new String[] {stockBMCStr[1]};
		for(String entry: namesS)
			names.add(entry);
		
		// Stops before anything is written if the mandatory name field fails the check.
		if(!checkMandatoryFields(names,feildLHStockBM))
			return;	
		
		if(recordId == null){
			// A new kit takes its id from the first caption field.
			recordId = ((JTextField) feildLHStockBM.get(stockBMCStr[0])).getText();	
			createProduct = true;
			productName = ((JTextField) feildLHStockBM.get(stockBMCStr[1])).getText();
			if(recordId == null || recordId.length() == 0){
				// If that field is blank, a "BM-" id is generated, and the same id is then used
				// for the kit row and the Stock product.
				recordId = "BM-" + NumberUtils.generateRecordId(5);
			}
		}	
		
		// quotes in the id are doubled so the SQL literal stays intact
		String sqlWhere = " WHERE StockKit_ID='" + recordId.replace("'", "''") + "' ";
	
		ConfigureAttr.writeTextFToDB("StockKit", stockBMAStr, stockBMCStr, feildLHStockBM, sqlWhere, recordId,true,false);	
		
		// The product is created only when a name was entered. Its number is the kit id and its
		// unit of measure is "PRODUCT".
		if(createProduct && productName != null && productName.length() > 0){
			Stock stock = new Stock();
			stock.setNumber(recordId);
			stock.setName(productName);
			stock.setUnitOfMeasure("PRODUCT");
			Stock.saveStock(stock);
		}
		
		refreshList();
			
	}
	
	@Override
	public void dispose(){
		// Closes the forms opened from the products tab before closing this window.
		if(stockBMList != null){
			if(stockBMList.sListForm != null)
				stockBMList.sListForm.dispose();
			if(stockBMList.sKListForm != null)
				stockBMList.sKListForm.dispose();
		}
		
		super.dispose();
	}		

	@Override
	protected JPanel theHeadPanel() {
		JPanel thePanel = new JPanel(new BorderLayout());	
		JPanel bottomMargin = setBottomMargin();
		thePanel.add(bottomMargin,BorderLayout.SOUTH);
		return thePanel;
	}
	
	protected JPanel setBottomMargin(){
	    JPanel bottomMargin = new JPanel(new BorderLayout());
	    bottomMargin.setBorder(BorderFactory.createEtchedBorder());
	    bottomMargin.setForeground(Color.white);	
	    
	    JLabel titleLabel = new JLabel("      " + PropNames.getS("bt_bom") + "  ");
	    titleLabel.setPreferredSize(new Dimension(300,27));
	    bottomMargin.add(titleLabel,BorderLayout.CENTER);
		   
	    return bottomMargin;
	}
	
	/**
	 * Builds and shows a list report of the products tab. The title becomes "BOM: description"
	 * when the kit has a description. This relies on stockBMList, which exists only after the kit
	 * has an id, and the report button is hidden until then.
	 */
	public void reportPressed(){
		String titleS       = PropNames.getS("bt_bom");
		String description  = (String) dtaHStockBM.get("Description");
		if(description != null && description.length() > 0)
			titleS = titleS + ": " + description;
		String name = "listReport";		 
		TheTableModel tableModel = stockBMList.catalogueTableModel;
		// The report steps run in order: write the list layout file, set its name, compile, fill
		// from the products model, then view the resulting .jrprint file.
		ReportUtils.createListReportFile(tableModel, null);
		ProcessReport.setReportFileName(name);
		try {
			String jReportName = Utils.reportPath + name + ".jasper";

			File inFile = new File(jReportName);
			ProcessReport.compile();

			Map parameters = new HashMap();
			parameters.put("ReportTitle", titleS);
			parameters.put("Paramter1", "");
		
			ProcessReport.fillReport(parameters, tableModel);

			String reportName  = Utils.reportPath + name + ".jrprint";

			ReportViewer.viewReport(reportName,false,false);
			
		} catch (Exception ex) {

			// Any failure is only printed, so the user sees no report and no error message.
			ex.printStackTrace();
		}	
	}

}
