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
 * The sales module: the sales documents (invoices, sale orders, quotes, sale receipts) in
 * SaleOrdersPane, with the import of orders and the upload of the sales data.
 */
@SuppressWarnings("serial")
public class orderMFrame extends MainMultiFrame
{
	SaleOrdersPane sPane;

	public orderMFrame()
	{
		this(new SaleOrdersPane(), "bt_orders_quotes");
	}

	/** The module frame of the given orders pane, whose tab takes the caption of captionKey. */
	protected orderMFrame(SaleOrdersPane pane, String captionKey)
	{
		super();
		sPane = pane;
		addPanel(sPane, archiveI, PropNames.getS(captionKey).toUpperCase());
	}

	/** The caption key of the subsystem; buildMenus asks for it while the frame is built. */
	protected String subsystemKey()
	{
		return "bt_sales";
	}

	/** The caption key of the Android import menu item. */
	protected String importListKey()
	{
		return "bt_order_list";
	}

	protected void buildMenus()
	{
		subsystem = PropNames.getS(subsystemKey());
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
		createExportMenuItem(importMenuItemA, PropNames.getS(importListKey()), new ActionListener()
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
