package venice.view.accounting.archive;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.utils.graphics.UICobstants;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheTableModel;

/**
 * The archive tab of the accounting module: the archived charts of accounts with their balances
 * at each archive date (chosen in the combo, or all of them), the reports over an archived
 * period, and, once auditing is on, the audit trail.
 */
public class ArchiveInfoPane extends JPanel {

	JComboBox archiveDateB = new JComboBox();
	JTabbedPane tabs = new JTabbedPane();
	JPanel accountsPanel = new JPanel(new BorderLayout());
	JPanel auditPanel = new JPanel(new BorderLayout());
	/** Set while the combo is refilled, so that its events don't reload the list each time. */
	boolean refreshing = false;

	public ArchiveInfoPane() {
		super(new BorderLayout());
		setBackground(UICobstants.darkGrey70);

		JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		toolbar.setBackground(UICobstants.darkGrey70);
		JLabel dateL = new JLabel(PropNames.getS("bt_archive_accounting_data") + ":");
		dateL.setForeground(Color.WHITE);
		toolbar.add(dateL);
		toolbar.add(archiveDateB);

		JButton refreshB = new JButton(PropNames.getS("bt_refresh"));
		refreshB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refreshTheData();
			}
		});
		toolbar.add(refreshB);

		JButton reportB = new JButton(PropNames.getS("bt_reports"));
		reportB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reportForm();
			}
		});
		toolbar.add(reportB);

		archiveDateB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!refreshing) showAccounts();
			}
		});

		tabs.addTab(PropNames.getS("bt_archive_accounting_data"), accountsPanel);
		add(toolbar, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);

		refreshTheData();
		resetAuditPane();
	}

	/** Reads the archive dates again and shows the archive chosen. */
	void refreshTheData() {
		Object selected = archiveDateB.getSelectedItem();
		refreshing = true;
		archiveDateB.removeAllItems();
		archiveDateB.addItem("");
		for (String date : AccountInfoArchiveTableModel.getArchiveDates()) {
			archiveDateB.addItem(date);
		}
		if (selected != null) archiveDateB.setSelectedItem(selected);
		refreshing = false;
		showAccounts();
	}

	void showAccounts() {
		Object selected = archiveDateB.getSelectedItem();
		String archiveDate = selected == null ? "" : selected.toString();
		showTable(accountsPanel, new AccountInfoArchiveTableModel(archiveDate));
	}

	/**
	 * Shows the audit trail in a tab of its own when auditing is on (the accounting setup turns it
	 * on and then calls this), latest activity first.
	 */
	public void resetAuditPane() {
		int index = tabs.indexOfComponent(auditPanel);
		if (!AuditUtils.isAudit()) {
			if (index > -1) tabs.removeTabAt(index);
			return;
		}
		TheTableModel auditModel = new TheTableModel("SELECT ACTIVITY_DATE, ACTIVITY_TYPE, CONDUCTED_BY, DESCRIPTION, "
				+ " REFERENCE, REFERENCE_1 FROM " + UseDB.AUDIT_TABLE + " ORDER BY AUDIT_ID DESC ") {
			@Override
			protected void setupColumnNames() {
				String[] names = {"ACTIVITY_DATE", "ACTIVITY_TYPE", "CONDUCTED_BY", "DESCRIPTION", "REFERENCE",
						"REFERENCE_1"};
				sIdName = "ACTIVITY_DATE";
				for (String name : names) {
					columnNames.add(name);
				}
			}
		};
		showTable(auditPanel, auditModel);
		if (index < 0) tabs.addTab(PropNames.getS("bt_audit"), auditPanel);
	}

	void showTable(JPanel panel, TheTableModel model) {
		TableSorter sorter = new TableSorter(model);
		RenderedTable table = new RenderedTable(sorter);
		sorter.setTableHeader(table.getTableHeader());
		panel.removeAll();
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		panel.revalidate();
		panel.repaint();
	}

	/**
	 * Opens the reports over the archive chosen: from the archive before it (or the start of the
	 * year) to the archive date.
	 */
	void reportForm() {
		Date endDate = new Date();
		Date startDate = null;
		Object selected = archiveDateB.getSelectedItem();
		try {
			if (selected != null && selected.toString().length() > 0) {
				endDate = Utils.simpleDateFormat.parse(selected.toString());
				Vector<String> dates = AccountInfoArchiveTableModel.getArchiveDates();
				int index = dates.indexOf(selected.toString());
				if (index > -1 && index + 1 < dates.size()) startDate = Utils.simpleDateFormat.parse(dates.get(index + 1));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (startDate == null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(endDate);
			cal.set(Calendar.DAY_OF_YEAR, 1);
			startDate = cal.getTime();
		}

		SelectReportFormA doc = new SelectReportFormA(PropNames.getS("bt_archive_accounting_data"), this, startDate,
				endDate);
		JDesktopPane desktop = (JDesktopPane) SwingUtilities.getAncestorOfClass(JDesktopPane.class, this);
		if (desktop == null) return;
		desktop.add(doc, MainPane.DOCLAYER);
		try {
			doc.setVisible(true);
			doc.setSelected(true);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}
}
