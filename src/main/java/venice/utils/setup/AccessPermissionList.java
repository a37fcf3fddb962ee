package venice.utils.setup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.view.TableSorter;
import venice.view.TheListPane;

/**
 * The devices and users of the access permissions tab (ACCESSPERMISSIONS rows). A click hands
 * the row ("deviceId#type#name#warehouse#") to the permissions pane under the name
 * "AccessPermission", which fills its fields to change or delete that entry.
 */
@SuppressWarnings("serial")
public class AccessPermissionList extends TheListPane {

	JParentPanel theParentPanel = null;

	public AccessPermissionList(JParentPanel parent) {
		super();
		theParentPanel = parent;
		setPreferredSize(new Dimension(400, 120));
	}

	protected void runChildCommand(String command, String name) {
		if (theParentPanel != null) {
			theParentPanel.runChildCommand(command, "AccessPermission");
		}
	}

	protected void setupSorter() {
		sorter = new TableSorter(new AccessPermissionTableModel());
	}

	protected void setupBottomMargin() {
		bottomMargin.setBackground(new Color(30, 30, 50));
		JLabel caption = new JLabel("    " + PropNames.getS("bt_access_permissions").toUpperCase());
		caption.setForeground(Color.white);
		bottomMargin.add(caption, BorderLayout.CENTER);
	}

	/**
	 * Reloads the entries from ACCESSPERMISSIONS; the model reads the whole table, so sql is not
	 * a filter here.
	 */
	public void refreshTheList(String sql) {
		refreshTheList();
	}
}
