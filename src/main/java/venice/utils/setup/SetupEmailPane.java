/*
 * Panel that lists the rows of MailAutoreplyInfo in a read-only table and edits them through the
 * form beneath it. Selecting a row copies its values into the form and keeps its Record_ID in
 * selectedId. Add inserts the form as a new row, while Modify and Delete act on selectedId. Each
 * of the three reloads everything through resetData, which also empties the form.
 */
package venice.utils.setup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;

/**
 * The rules for incoming mail (table MailAutoreplyInfo) on the Email settings tab: mail sent to
 * an address is answered with a reply file (Autoreply), its contents taken into the program
 * (Download), or both. The mailer reads the rules when it starts receiving.
 */
public class SetupEmailPane extends JPanel {

	/**
	 * The action is stored as this text in Action_; a stored value not in this list leaves the
	 * uneditable combo's selection as it was when the row is shown.
	 */
	public static final String[] ACTIONS = { "Autoreply", "Download", "Autoreply Download" };

	/**
	 * No cell can be edited in place, so every change goes through the form and the buttons.
	 */
	DefaultTableModel model = new DefaultTableModel(new String[] { "Address", "Subject", "Reply File", "Action" }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	JTable table = new JTable(model);
	/**
	 * Holds the Record_IDs in the same order as the model's rows: row n's key is ids.get(n).
	 */
	Vector<String> ids = new Vector<String>();

	JTextField addressField = new JTextField(20);
	JTextField subjectField = new JTextField(20);
	JTextField replyFileField = new JTextField(20);
	JComboBox actionField = new JComboBox(ACTIONS);
	/**
	 * null means no stored row is chosen; modifyRule and deleteRule then do nothing.
	 */
	String selectedId = null;

	public SetupEmailPane() {
		super(new BorderLayout());
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Events that are still adjusting are skipped, so the form is filled once per change of
		// selection.
		table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				showSelected();
			}
		});
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(400, 100));

		JPanel fields = new JPanel(new GridLayout(4, 2));
		fields.add(new JLabel(PropNames.getS("bt_address") + " : ", JLabel.RIGHT));
		fields.add(addressField);
		fields.add(new JLabel("Subject : ", JLabel.RIGHT));
		fields.add(subjectField);
		JPanel fileP = new JPanel(new BorderLayout());
		fileP.add(replyFileField, BorderLayout.CENTER);
		JButton choose = new JButton("...");
		choose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A cancelled or empty choice leaves the typed file name as it was.
				String f = Utils.choseFile(SetupEmailPane.this, Utils.outcomingTemplateDir, "txt,html,htm", "", true);
				if (f != null && f.length() > 0) {
					replyFileField.setText(f);
				}
			}
		});
		fileP.add(choose, BorderLayout.EAST);
		fields.add(new JLabel(PropNames.getS("bt_file") + " : ", JLabel.RIGHT));
		fields.add(fileP);
		fields.add(new JLabel(PropNames.getS("bt_actions") + " : ", JLabel.RIGHT));
		fields.add(actionField);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton add = new JButton(PropNames.getS("bt_add"));
		JButton modify = new JButton(PropNames.getS("bt_modify"));
		JButton delete = new JButton(PropNames.getS("bt_delete"));
		add.addActionListener(e -> addRule());
		modify.addActionListener(e -> modifyRule());
		delete.addActionListener(e -> deleteRule());
		buttons.add(add);
		buttons.add(modify);
		buttons.add(delete);

		JPanel south = new JPanel(new BorderLayout());
		south.add(fields, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.SOUTH);
		add(scroll, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		resetData();
	}

	/**
	 * Shows the rules as stored, dropping what was typed and not saved.
	 */
	public void resetData() {
		// Emptying the model can fire selection events while ids is being rebuilt; the bounds
		// check in showSelected ignores those.
		model.setRowCount(0);
		ids.clear();
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT Record_ID, Address, Subject, Reply_File, Action_ FROM MailAutoreplyInfo ORDER BY Address");
		for (Vector<String> row : rows) {
			ids.add(row.get(0));
			model.addRow(new Object[] { row.get(1), row.get(2), row.get(3), row.get(4) });
		}
		// Row numbers may point at other records after a reload, so the form and selectedId are
		// reset rather than kept.
		clearFields();
	}

	void clearFields() {
		selectedId = null;
		addressField.setText("");
		subjectField.setText("");
		replyFileField.setText("");
		actionField.setSelectedIndex(0);
	}

	void showSelected() {
		int row = table.getSelectedRow();
		// getSelectedRow gives -1 when nothing is selected.
		if (row < 0 || row >= ids.size()) {
			return;
		}
		selectedId = ids.get(row);
		addressField.setText(text(model.getValueAt(row, 0)));
		subjectField.setText(text(model.getValueAt(row, 1)));
		replyFileField.setText(text(model.getValueAt(row, 2)));
		actionField.setSelectedItem(text(model.getValueAt(row, 3)));
	}

	/**
	 * Columns read from the table may be null; they are shown as empty text.
	 */
	static String text(Object o) {
		return o == null ? "" : o.toString();
	}

	void addRule() {
		String address = addressField.getText().trim();
		// Only the address is required; subject and reply file may be left empty.
		if (address.length() == 0) {
			return;
		}
		UseDB.updateP("INSERT INTO MailAutoreplyInfo (Address, Subject, Reply_File, Action_) VALUES (?,?,?,?)",
				address, subjectField.getText(), replyFileField.getText(), (String) actionField.getSelectedItem());
		resetData();
	}

	void modifyRule() {
		if (selectedId == null) {
			return;
		}
		UseDB.updateP("UPDATE MailAutoreplyInfo SET Address=?, Subject=?, Reply_File=?, Action_=? WHERE Record_ID=?",
				addressField.getText().trim(), subjectField.getText(), replyFileField.getText(),
				(String) actionField.getSelectedItem(), selectedId);
		resetData();
	}

	void deleteRule() {
		if (selectedId == null) {
			return;
		}
		UseDB.updateP("DELETE FROM MailAutoreplyInfo WHERE Record_ID=?", selectedId);
		resetData();
	}
}
