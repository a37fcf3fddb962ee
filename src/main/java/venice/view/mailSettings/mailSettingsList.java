package venice.view.mailSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.view.TableSorter;
import venice.view.TheListPane;

/**
 * List of the mail accounts on the Email settings tab. A click hands the row ("email#...") to
 * the settings dialog under the name "EmailAccount".
 */
public class mailSettingsList extends TheListPane {

	JParentPanel theParentPanel = null;
	String filter = "";

	public mailSettingsList(JParentPanel parent) {
		super();
		theParentPanel = parent;
		setPreferredSize(new Dimension(400, 120));
	}

	protected void runChildCommand(String command, String name) {
		if (theParentPanel != null) {
			theParentPanel.runChildCommand(command, "EmailAccount");
		}
	}

	protected void setupSorter() {
		if (filter == null || filter.length() == 0) {
			sorter = new TableSorter(new mailSettingsTableModel());
		} else {
			sorter = new TableSorter(new mailSettingsTableModel(
					"SELECT * FROM EmailAccount WHERE " + filter + " ORDER BY Email"));
		}
	}

	protected void setupBottomMargin() {
		bottomMargin.setBackground(new Color(30, 30, 50));
		JLabel caption = new JLabel("    " + PropNames.getS("bt_email_account").toUpperCase());
		caption.setForeground(Color.white);
		bottomMargin.add(caption, BorderLayout.CENTER);
	}

	/**
	 * Reloads the accounts; sql, when not empty, is a condition on EmailAccount.
	 */
	public void refreshTheList(String sql) {
		filter = sql == null ? "" : sql;
		refreshTheList();
	}
}
