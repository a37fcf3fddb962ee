package venice.utils.setup;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import kiwi.ui.DateChooserField;

import venice.utils.DbAdmin;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.view.ConfigureAttr;
import venice.view.utils.ACheckBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;

/**
 * The "Data Administration" tab of the setup window: the database file backup (on exit, read by
 * the launch pad's Exit, and on demand), the export and import of the whole business data as CSV,
 * and the purge of the history and of the sales older than a date.
 * <p>
 * The backup-on-exit choice is kept in the setting table (DB_BACKUP_UPON_EXIT, "1" when set) as
 * soon as it is ticked; the other controls act at once.
 */
@SuppressWarnings("serial")
public class SetupAdminPane extends APanel {

	public final static String DB_BACKUP_UPON_EXIT = "DB_BACKUP_UPON_EXIT";

	/** Whether Exit copies the database file first (./db/venice_bk.fdb). */
	public boolean dbBackupUponExit = false;

	ACheckBox backupUponExitCB;
	DateChooserField purgeDate = new DateChooserField();

	public SetupAdminPane() {

		super(new BorderLayout());

		String title = PropNames.getS("bt_data_administration");
		String url = "HelpFiles/admin.html";
		APanel helpP = ViewUtils.helpPanel(this, title, url);

		APanel p = new APanel(new VerticalFlowLayout());
		p.setBackground(Color.WHITE);
		p.add(buildBackupPanel(), null);
		p.add(buildExportImportPanel(), null);
		p.add(buildPurgePanel(), null);

		add(helpP, BorderLayout.NORTH);
		add(p, BorderLayout.CENTER);

		setTheData();
	}

	APanel buildBackupPanel() {

		APanel p = new APanel(new VerticalFlowLayout());
		p.setBorder(new TitledBorder(" " + PropNames.getS("bt_db_backup") + " "));

		backupUponExitCB = new ACheckBox(PropNames.getS("bt_db_backup_upon_exit"));
		backupUponExitCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveTheData();
			}
		});

		APanel p1 = new APanel(new FlowLayout(FlowLayout.LEFT));
		JButton backupNow = new JButton(PropNames.getS("bt_db_backup_now"));
		backupNow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				backupNowPressed();
			}
		});
		p1.add(backupNow, null);

		p.add(backupUponExitCB, null);
		p.add(p1, null);
		return p;
	}

	APanel buildExportImportPanel() {

		APanel p = new APanel(new FlowLayout(FlowLayout.LEFT));
		p.setBorder(new TitledBorder(" " + PropNames.getS("bt_export_import") + " "));

		JButton export = new JButton(PropNames.getS("bt_export_file"));
		export.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DbAdmin.exportBusinessData(SetupAdminPane.this);
			}
		});
		JButton importB = new JButton(PropNames.getS("bt_import_file"));
		importB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DbAdmin.importBusinessData(SetupAdminPane.this);
			}
		});
		p.add(export, null);
		p.add(importB, null);
		return p;
	}

	APanel buildPurgePanel() {

		APanel p = new APanel(new BorderLayout());
		p.setBorder(new TitledBorder(" " + PropNames.getS("bt_purge_data") + " "));

		p.add(new JLabel("<HTML>" + PropNames.getS("bt_purge_data_before") + "</HTML>"), BorderLayout.NORTH);

		APanel p1 = new APanel(new FlowLayout(FlowLayout.LEFT));
		JButton purgeHistory = new JButton(PropNames.getS("bt_purge_data"));
		purgeHistory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				purgeHistoryPressed();
			}
		});
		JButton purgeSales = new JButton(PropNames.getS("bt_purge_sales"));
		purgeSales.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				purgeSalesPressed();
			}
		});
		p1.add(purgeDate, null);
		p1.add(new JLabel("     "), null);
		p1.add(purgeHistory, null);
		p1.add(purgeSales, null);
		p.add(p1, BorderLayout.SOUTH);
		return p;
	}

	/**
	 * Copies the database file to a dated copy (./db/venice_yyyy_MM_dd.fdb) and says where it is.
	 */
	void backupNowPressed() {
		String name = "venice_" + new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + ".fdb";
		DbAdmin.backupDBFile(name);
		File copy = new File(Utils.firbirdRelDbDir + name);
		if (copy.exists()) {
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_db_backup_done") + "\n" + copy.getPath());
		} else {
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_db_backup_failed"));
		}
	}

	/** The date chosen for a purge, today when none is. */
	Date getPurgeDate() {
		Date date = purgeDate.getDate();
		if (date == null) date = new Date();
		return date;
	}

	/** Deletes, after confirmation, the history and notes older than the date (DbAdmin.purgeDBData). */
	void purgeHistoryPressed() {
		Date date = getPurgeDate();
		String dateS = Utils.simpleDateFormat.format(date);
		if (AOptionPane.showConfirmDialog(this,
				PropNames.getS("bt_purge_data_confirm") + "\n" + dateS) != 0) return;
		DbAdmin.purgeDBData(date);
		AOptionPane.showMessageDialog(this, PropNames.getS("bt_purge_done"));
	}

	/** Deletes, after confirmation, the sales dated before the date (DbAdmin.purgeSales). */
	void purgeSalesPressed() {
		Date date = getPurgeDate();
		String dateS = Utils.simpleDateFormat.format(date);
		if (AOptionPane.showConfirmDialog(this,
				PropNames.getS("bt_purge_sales_confirm") + "\n" + dateS) != 0) return;
		DbAdmin.purgeSales(date);
		AOptionPane.showMessageDialog(this, PropNames.getS("bt_purge_done"));
	}

	/** Loads the backup-on-exit choice; only the stored value "1" sets it. */
	public void setTheData() {
		String valS = ConfigureAttr.readSetting(DB_BACKUP_UPON_EXIT);
		dbBackupUponExit = valS != null && valS.equals("1");
		backupUponExitCB.setSelected(dbBackupUponExit);
	}

	/** Stores the backup-on-exit choice, "1" when ticked, "" otherwise. */
	public void saveTheData() {
		dbBackupUponExit = backupUponExitCB.isSelected();
		ConfigureAttr.writeSetting(DB_BACKUP_UPON_EXIT, dbBackupUponExit ? "1" : "");
	}
}
