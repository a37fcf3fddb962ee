/*
 * Assembles the accounting main window from the account, bank and cash, income and expense panels.
 * A financials panel is added unless completeType is 1. The frame keeps itself in a static
 * instance that getInstance hands out. Its menus import and export the chart of accounts in two
 * external formats and upload or download the "ACC" subsystem data. An import runs a file chooser,
 * then the table model import, then rebuilds the account map and reloads the account list.
 */
package venice.view.accounting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import venice.comms.UploadDataUtils;
import venice.comms.UploadService;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;
import venice.utils.graphics.VerticalTabPane;
import venice.view.MainMultiFrame;
import venice.view.accounting.accAssets.CapitalAssetPane;
import venice.view.accounting.accIncome.transactionsInfoPane;
import venice.view.accounting.accPayment.IncomeTransactionsInfoPane;
import venice.view.accounting.archive.ArchiveInfoPane;
import venice.view.utils.AOptionPane;

/**
 * The accounting module: the chart of accounts with the journals, the bank and cash accounts,
 * income, purchases and expenses, and the financials (capital assets and the archive).
 */
@SuppressWarnings("serial")
public class AccountingMFrame extends MainMultiFrame
{
	/** The licence of the suite; TransactionsList reads it. Set before the frame is built. */
	public static int licenseType = 0;

	/**
	 * Set before construction, read only in the constructor: 1 leaves the financials tab (assets
	 * and archive) out.
	 */
	public static int completeType = 0;

	/**
	 * Set by every constructor call, so a frame built with new also becomes the one getInstance
	 * returns.
	 */
	static AccountingMFrame instance;

	AccountInfoPane accountInfoPane;
	AccountCashPane accountCashPane;
	IncomeTabPane incomeTabPane;
	ExpensesTabPane expensesTabPane;
	FinancialsTabPane financialsTabPane;

	public AccountingMFrame()
	{
		super();
		// Assigned before the panels are built, so any getInstance call made while they are
		// constructed returns this frame rather than building a second one.
		instance = this;
		accountInfoPane = new AccountInfoPane();
		accountCashPane = new AccountCashPane();
		incomeTabPane = new IncomeTabPane();
		expensesTabPane = new ExpensesTabPane();

		addPanel(accountInfoPane, barChartI, PropNames.getS("bt_accounts").toUpperCase());
		addPanel(accountCashPane, barChartI, PropNames.getS("bt_bank_account").toUpperCase());
		addPanel(incomeTabPane, barChartI, PropNames.getS("bt_income").toUpperCase());
		addPanel(expensesTabPane, barChartI, PropNames.getS("bt_purchases_expenses").toUpperCase());
		// With completeType 1 the field stays null here; getFinancialsTabPane then creates a panel
		// that is never added to this frame.
		if (completeType != 1)
		{
			financialsTabPane = new FinancialsTabPane();
			addPanel(financialsTabPane, barChartI, PropNames.getS("bt_financial_year").toUpperCase());
		}
	}

	/** The frame in use, built on first call. */
	public static AccountingMFrame getInstance()
	{
		if (instance == null)
			instance = new AccountingMFrame();
		return instance;
	}

	/** The financials tabs; built on demand when the licence left them out of the frame. */
	public FinancialsTabPane getFinancialsTabPane()
	{
		// A panel created here exists only for the caller and is not added as a tab of the frame.
		if (financialsTabPane == null)
			financialsTabPane = new FinancialsTabPane();
		return financialsTabPane;
	}

	/**
	 * The upload menu is always built but attached only when UploadService.canUpload allows it,
	 * ahead of the export menu.
	 */
	protected void buildMenus()
	{
		subsystem = PropNames.getS("bt_accounts");
		menuBar = new JMenuBar();
		menuBar.setOpaque(true);
		buildFileMenu();
		JMenu export = buildExportMenu();
		JMenu upload = buildUploadMenu();
		buildHelpMenu();
		if (UploadService.canUpload())
			menuBar.add(upload);
		menuBar.add(export);
		addMenus("ACC");
		setJMenuBar(menuBar);
	}

	public JMenu buildExportMenu()
	{
		JMenu exportMenu = new JMenu(PropNames.getS("bt_export_import"));
		// The cast holds because JMenu.add returns the item it was given, so the two submenus can
		// receive their own items.
		JMenu importMenuItem = (JMenu) exportMenu.add(new JMenu(PropNames.getS("bt_import_csv_myob")));
		JMenu exportMenuItem = (JMenu) exportMenu.add(new JMenu(PropNames.getS("bt_export_table")));

		// Each import entry differs only in the qb flag it passes: false for the first format,
		// true for the second.
		createExportMenuItem(importMenuItem, "MYOB: " + PropNames.getS("bt_report_chart_accounts"), new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				importAccounts(false);
			}
		});
		createExportMenuItem(importMenuItem, "QuickBooks: " + PropNames.getS("bt_report_chart_accounts"), new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				importAccounts(true);
			}
		});
		createExportMenuItem(exportMenuItem, "MYOB: " + PropNames.getS("bt_report_chart_accounts"), new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				AccountInfoTableModel.exportAccountsToMYOB();
			}
		});
		createExportMenuItem(exportMenuItem, "QuickBooks: " + PropNames.getS("bt_report_chart_accounts"), new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				AccountInfoTableModel.exportAccountsToQB(true);
			}
		});
		return exportMenu;
	}

	/** Reads a chart of accounts exported from MYOB, or from QuickBooks when qb is true. */
	void importAccounts(boolean qb)
	{
		// A null result shows the prompt to choose a CSV file, an empty name returns silently, and
		// anything else is imported.
		String filename = Utils.choseFile(this, Utils.outcomingMYOBDir, "txt,csv,iif", qb ? "QuickBooks Files" : "MYOB CSV Files", true);
		if (filename == null)
		{
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_choose_csv_file"));
			return;
		}
		if (filename.length() == 0)
			return;
		if (qb)
			AccountInfoTableModel.importAccountsFromQB(filename);
		else
			AccountInfoTableModel.importAccountsFromMYOB(filename);
		// The account map and the list are refreshed only after the import finishes, so both show
		// the imported accounts.
		AccountInfoDetails.createAccountMap();
		accountInfoPane.openTheList();
	}

	protected void uploadData()
	{
		UploadDataUtils.uploadSubsystemData("ACC");
	}

	protected void downloadDataReset()
	{
		// Reset and merge share the same request and differ only in the boolean flag: true for
		// reset, false for merge.
		UploadDataUtils.requestSubsystemData("ACC", true);
	}

	protected void downloadDataMerge()
	{
		UploadDataUtils.requestSubsystemData("ACC", false);
	}

	/** The income tabs: the income received (receipts) and the regular income records of accIncome. */
	public static class IncomeTabPane extends VerticalTabPane
	{
		public IncomeTransactionsInfoPane incomePane = new IncomeTransactionsInfoPane();
		public transactionsInfoPane accIncomePane = new transactionsInfoPane();

		public IncomeTabPane()
		{
			// Both tabs share one 25 by 25 icon; the title, component and icon arrays must match
			// in length and order.
			ImageIcon tickI = new ImageIcon(Utils.getImage("ic_import.png", this, 25, 25));
			String[] titles = {PropNames.getS("bt_income"), PropNames.getS("bt_other_income")};
			JComponent[] components = {incomePane, accIncomePane};
			ImageIcon[] icons = {tickI, tickI};
			setTabs(components, titles, icons, UICobstants.saleTabs);
		}
	}

	/** The financials tabs: the capital assets and the archived accounts. */
	public static class FinancialsTabPane extends VerticalTabPane
	{
		/**
		 * Created together with the tab pane, so the archive panel exists for as long as the pane
		 * does.
		 */
		CapitalAssetPane capitalAssetPane = new CapitalAssetPane();
		ArchiveInfoPane archiveInfoPane = new ArchiveInfoPane();

		public FinancialsTabPane()
		{
			ImageIcon tickI = new ImageIcon(Utils.getImage("archive.png", this, 25, 25));
			String[] titles = {PropNames.getS("bt_asset_depreciation"), PropNames.getS("bt_archive_accounting_data")};
			JComponent[] components = {capitalAssetPane, archiveInfoPane};
			ImageIcon[] icons = {tickI, tickI};
			setTabs(components, titles, icons, UICobstants.purchaseTabs);
		}

		/**
		 * Hands out the archive panel this tab pane shows.
		 */
		public ArchiveInfoPane getAccountArchivePane()
		{
			return archiveInfoPane;
		}
	}
}
