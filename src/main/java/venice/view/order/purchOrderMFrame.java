package venice.view.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import venice.comms.UploadDataUtils;
import venice.comms.UploadService;
import venice.model.order.Order;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainMultiFrame;
import venice.view.utils.AOptionPane;

/**
 * The purchases module: the purchase documents (purchase orders, purchases, bills, timesheets,
 * internal work orders) in PurchaseOrderPane, with the import of orders and the upload of the order data.
 */
@SuppressWarnings("serial")
public class purchOrderMFrame extends MainMultiFrame
{
	PurchaseOrderPane sPane;

	public purchOrderMFrame()
	{
		super();
		sPane = new PurchaseOrderPane();
		addPanel(sPane, archiveI, PropNames.getS("bt_purchases").toUpperCase());
	}

	protected void buildMenus()
	{
		subsystem = PropNames.getS("bt_purchases");
		menuBar = new JMenuBar();
		menuBar.setOpaque(true);
		buildFileMenu();
		JMenu export = buildExportMenu();
		JMenu upload = buildUploadMenu();
		buildHelpMenu();
		if (UploadService.canUpload()) menuBar.add(upload);
		menuBar.add(export);
		addMenus("SLS");
		setJMenuBar(menuBar);
	}

	public JMenu buildExportMenu()
	{
		JMenu exportMenu = new JMenu(PropNames.getS("bt_export_import"));
		JMenu importMenuItemA = (JMenu) exportMenu.add(new JMenu(PropNames.getS("bt_import_csv_android")));
		createExportMenuItem(importMenuItemA, PropNames.getS("bt_po_list"), new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				importAndroidOrders();
			}
		});
		return exportMenu;
	}

	/** Orders of a CSV file from the Android application, then the list shows them. */
	void importAndroidOrders()
	{
		String titleS = PropNames.getS("bt_choose_csv_file");
		String filename = Utils.choseFile(this, Utils.outcomingMYOBDir, "txt,csv", "Android CSV Files", true);
		if (filename == null) { AOptionPane.showMessageDialog(this, titleS); return; }
		if (filename.length() == 0) return;
		Order.processBulkCSV(filename, "Order");
		sPane.openTheList();
	}

	protected void uploadData()
	{
		UploadDataUtils.uploadSubsystemData("SLS");
	}

	protected void downloadDataReset()
	{
		UploadDataUtils.requestSubsystemData("SLS", true);
	}

	protected void downloadDataMerge()
	{
		UploadDataUtils.requestSubsystemData("SLS", false);
	}
}
