/*
 * Builds the CRM window from a customer pane, a supplier pane and a contact tab pane, and sets its
 * menus. The supplier pane is added only when the static completeType is 0 or 2 at construction
 * time. The export menu leads to two CSV imports, which pick a file and hand it on to
 * CustomerTableModel or to a MapCsvAttrsForm. The upload and download actions pass the "CRM"
 * subsystem name to UploadDataUtils.
 */
package venice.view.customer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import venice.comms.UploadDataUtils;
import venice.comms.UploadService;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.csv.MapCsvAttrsForm;
import venice.view.MainMultiFrame;
import venice.view.utils.AOptionPane;

public class CustomerMFrame extends MainMultiFrame
{	
	CustomerPane cPane = new CustomerPane(1); 
	CustomerPane sPane = new CustomerPane(0); 
	public ContactTabPane contactTabPane;
	OrganizerPane organizerPane;

	
	/**
	 * Read only in the constructor, so it must be set before the frame is created to decide
	 * whether the suppliers tab appears.
	 */
	public static int completeType = 0;
	
	public CustomerMFrame()
	{
		 contactTabPane = new ContactTabPane(this);
		 organizerPane = new OrganizerPane(this);
		 addPanel(cPane, profileI, PropNames.getS("bt_customers_caption").toUpperCase());
		 
		if(completeType == 0 || completeType == 2)
		addPanel(sPane, profileI, PropNames.getS("bt_suppliers_caption").toUpperCase());
		
		addPanel(contactTabPane, profileI, PropNames.getS("bt_clients_caption").toUpperCase());
	}
	
	protected void buildMenus()
	{
		subsystem = PropNames.getS("bt_crm");
		menuBar = new JMenuBar();
        menuBar.setOpaque(true);
        
        // create menu bar items
        buildFileMenu();
    	JMenu exportMenu = buildExportMenu();
    	buildHelpMenu();
    	// The upload menu is always built but is attached only when UploadService.canUpload()
    	// allows it.
    	JMenu uploadMenu = buildUploadMenu();       

    	if(UploadService.canUpload())
    		menuBar.add(uploadMenu);
    		
    	menuBar.add(exportMenu);
    	addMenus("CRM");
        setJMenuBar(menuBar);
	}
	
	public JMenu buildExportMenu()
	{
    	JMenu exportMenu = new JMenu(PropNames.getS("bt_export_import"));
    	
    	// JMenu.add returns the item it was given, so the cast recovers each submenu for adding
    	// entries.
    	JMenu importMenuItem = (JMenu) exportMenu.add(new JMenu(PropNames.getS("bt_import_csv_myob")));
    	JMenu importMenuItemA = (JMenu) exportMenu.add(new JMenu(PropNames.getS("bt_import_csv_android")));
    	
    	createExportMenuItem(importMenuItem , PropNames.getS("bt_customers_caption"), new ActionListener()
    	{
    		  public  void actionPerformed(ActionEvent e)
    		  {
    			  importMYOBCustomers();
    		  }
    	});
    	
    	createExportMenuItem(importMenuItemA , PropNames.getS("bt_contacts_caption"), new ActionListener()
    	{
    		  public  void actionPerformed(ActionEvent e)
    		  {			   
    			  importAndroidItems(); 
    		  }
    	});
    	
    	return exportMenu;
	}
	
	
	 void importMYOBCustomers()
	{
		String filename = 	Utils.choseFile(this, Utils.outcomingMYOBDir,"txt,csv", "MYOB CSV Files", true);
		// A null file name shows a message, while an empty one returns without one.
		if( filename == null )
		{
			AOptionPane.showMessageDialog(this, "Please choose a valid csv file");
			return;
		}
		if( filename.length() == 0)
			return;
		CustomerTableModel.importMYOBCustomerData(filename);		
	}

	void importAndroidItems()
	{
		String filename = 	Utils.choseFile(this, Utils.outcomingMYOBDir,"txt,csv", "Android CSV Files", true);
		if( filename == null )
		{
			AOptionPane.showMessageDialog(this, "Please choose a valid csv file");
			return;
		}
		if( filename.length() == 0)
			return;
		
		String tablename = "OrganizerContacts";
		// Building the form is all this step does; the form is given the target table and the
		// chosen file.
		new MapCsvAttrsForm( tablename, filename);
	}

	protected void uploadData()
	{UploadDataUtils.uploadSubsystemData("CRM");}
	
	/**
	 * true asks for the subsystem data as a reset, while downloadDataMerge passes false to merge
	 * it.
	 */
	protected void downloadDataReset()
	{UploadDataUtils.requestSubsystemData("CRM", true);}
	
	protected void downloadDataMerge()
	{UploadDataUtils.requestSubsystemData("CRM", false);}


}
