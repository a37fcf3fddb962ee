/*
 * Builds the inventory main window: its panels, its menus, CSV import and data transfer. The
 * constructor picks its panel set by whether several warehouses are configured. With several
 * warehouses there are four panels: per warehouse, consolidated, categories and tabbed alerts.
 * Otherwise there are three: full inventory, categories and alerts. A bill-of-materials panel is
 * added last, but only when the licence includes "WRH". Each upload and download action passes the
 * subsystem code "INV".
 */
package venice.view.stock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import venice.comms.UploadDataUtils;
import venice.comms.UploadService;
import venice.model.order.Order;
import venice.utils.LicenseAdmin;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.view.MainMultiFrame;
import venice.view.catalogue.CatalogueGroupPane;
import venice.view.stock.bom.StockBMPane;
import venice.view.utils.AOptionPane;

@SuppressWarnings("serial")
public class StockMFrame extends MainMultiFrame 
{
	public StockMFrame()
	{
		super();
		boolean includeWRH = SystemUtils.multipleWarehouses();
		
		CatalogueGroupPane     cgPane = new CatalogueGroupPane();
		// The BOM pane is created every time, but it is added only under the licence check below.
		StockBMPane            bomPane = new StockBMPane();
		
		if(includeWRH)
		{
			StockTotalPane  cPane            = new StockTotalPane();
			StockWarehousePane warehoulsePane   = new StockWarehousePane();
			StockAlertsTabPane  stockAlertsTabPane  = new StockAlertsTabPane();
			
			addPanel(warehoulsePane,barChartI,PropNames.getS("bt_inventory_warehouse"));
			addPanel(cPane,barChartI,PropNames.getS("bt_inventory_consolidated"));
			addPanel(cgPane,barChartI,PropNames.getS("bt_product_categories"));
			addPanel(stockAlertsTabPane,barChartI,PropNames.getS("bt_stock_alerts"));
		}
		else
		{
			StockCPane      cPane            = new StockCPane();
			StockAlertsPane sAlertsPane      = new StockAlertsPane();
			
			addPanel(cPane,barChartI,PropNames.getS("bt_full_inventory_caption"));
			addPanel(cgPane,barChartI,PropNames.getS("bt_product_categories"));
			addPanel(sAlertsPane,barChartI,PropNames.getS("bt_stock_alerts"));
		}
		
		boolean res = LicenseAdmin.includeSubsystemBasedOnLicense("WRH");
		if(res) addPanel(bomPane,barChartI,PropNames.getS("bt_bom"));
	}
	
	/**
	 * The upload menu is always built, but it is attached only when UploadService allows uploads.
	 * The export menu follows it, and the "INV" menus are added after both.
	 */
	protected void buildMenus()
	{
		subsystem = PropNames.getS("bt_inventory");
		menuBar = new JMenuBar();
		menuBar.setOpaque(true);
		buildFileMenu(); 
		JMenu export = buildExportMenu();
		JMenu upload = buildUploadMenu();
		buildHelpMenu();
		if(UploadService.canUpload()) menuBar.add(upload);
		menuBar.add(export);
	    addMenus("INV");
	    setJMenuBar(menuBar);
	}
	
	/**
	 * Holds two submenus, for MYOB CSV and Android CSV imports, and each has one stock items
	 * entry.
	 */
	public JMenu buildExportMenu()
	{
		JMenu exportMenu = new JMenu(PropNames.getS("bt_export_import"));
		
		JMenu  importMenuItem     = (JMenu) exportMenu.add(new JMenu(PropNames.getS("bt_import_csv_myob")));
		JMenu  importMenuItemA    = (JMenu) exportMenu.add(new JMenu(PropNames.getS("bt_import_csv_android")));
		
		createExportMenuItem(importMenuItem,PropNames.getS("bt_stock_items"),new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	        	importMYOBItems();
	        } 
	    });
		
		createExportMenuItem(importMenuItemA,PropNames.getS("bt_stock_items"),new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	        	importAndroidItems();
	        } 
	    });
		return exportMenu;
	}
	
	/**
	 * A null filename shows the choose-a-CSV-file prompt. An empty filename returns without any
	 * message. Any other name is passed to the stock table model's MYOB import.
	 */
	void importMYOBItems()
	{
		String titleS    = PropNames.getS("bt_choose_csv_file");
		String filename  = Utils.choseFile(this,Utils.outcomingMYOBDir,"txt,csv","MYOB CSV Files",true);
		if(filename == null) {AOptionPane.showMessageDialog(this,titleS);return;}
		if(filename.length() == 0) return;
		StockTableModel.importMYOBItemData(filename);
	}
	
	/**
	 * Uses the same file rules as the MYOB import, but hands the file to the order bulk CSV
	 * processing in "STOCK" mode.
	 */
	void importAndroidItems()
	{
		String titleS    = PropNames.getS("bt_choose_csv_file");
		String filename  = Utils.choseFile(this,Utils.outcomingMYOBDir,"txt,csv","Android CSV Files",true);
		if(filename == null) {AOptionPane.showMessageDialog(this,titleS);return;}
		if(filename.length() == 0) return;
		Order.processBulkCSV(filename,"STOCK");
	}
	
	protected void uploadData()
	{
		UploadDataUtils.uploadSubsystemData("INV");
	}
	
	protected void downloadDataReset()
	{
		// The true flag asks for a reset download, while the merge variant below passes false.
		UploadDataUtils.requestSubsystemData("INV",true);
	}
	
	protected void downloadDataMerge()
	{
		UploadDataUtils.requestSubsystemData("INV",false);
	}

}
