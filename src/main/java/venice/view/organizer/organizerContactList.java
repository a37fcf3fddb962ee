package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;

/**
 * The address book of the mail composer: the organizer's contacts and the CRM's customers that
 * have an e-mail address, searchable by name or address. A double click (or the button) puts the
 * chosen address into the composer's To, Cc or Bcc field, whichever the window was opened for.
 */
@SuppressWarnings("serial")
public class organizerContactList extends JFrame {

	Mailer mailer;
	String addressField;
	JTextField search = new JTextField(15);
	DefaultTableModel model = new DefaultTableModel(new Object[] {"Name", "Email"}, 0) {
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	};
	JTable table = new JTable(model);

	public organizerContactList(Mailer mailer, String addressType) {
		super(PropNames.getS("bt_contacts"));
		this.mailer = mailer;
		this.addressField = addressType;
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.setBackground(new Color(100, 100, 100));
		JLabel l = new JLabel("Search: ");
		l.setForeground(Color.WHITE);
		top.add(l);
		top.add(search);
		search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fillTheList();
			}
		});
		JButton select = new JButton("OK");
		select.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				useSelected();
			}
		});
		top.add(select);

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					useSelected();
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		setSize(420, 360);
		fillTheList();
	}

	/** Which field of the composer gets the address: "to", "cc" or "bcc". */
	public void setAddressField(String addressType) {
		addressField = addressType;
	}

	/** Lists the contacts again (they may have changed since), when the window is shown. */
	public void setVisible(boolean b) {
		if (b)
			fillTheList();
		super.setVisible(b);
	}

	void fillTheList() {
		model.setRowCount(0);
		String like = "%" + search.getText().trim().toLowerCase() + "%";
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT Name, Email FROM OrganizerContacts WHERE Email IS NOT NULL AND Email<>'' "
				+ "AND (LOWER(Name) LIKE ? OR LOWER(Email) LIKE ?) ORDER BY Name", like, like);
		rows.addAll(UseDB.selectP(
				"SELECT Customer_Name, Contact_Email FROM OrdCustomer WHERE Contact_Email IS NOT NULL AND Contact_Email<>'' "
				+ "AND (LOWER(Customer_Name) LIKE ? OR LOWER(Contact_Email) LIKE ?) ORDER BY Customer_Name", like, like));
		for (Vector<String> row : rows)
			model.addRow(new Object[] {row.elementAt(0) == null ? "" : row.elementAt(0), row.elementAt(1)});
	}

	/** Puts the chosen contact, as "Name <address>", into the composer's field. */
	void useSelected() {
		int row = table.getSelectedRow();
		if (row < 0)
			return;
		String name = ((String) model.getValueAt(row, 0)).trim();
		String email = (String) model.getValueAt(row, 1);
		String address = name.length() > 0 ? name + " <" + email + ">" : email;
		if ("cc".equalsIgnoreCase(addressField))
			mailer.setEmailCc(address);
		else if ("bcc".equalsIgnoreCase(addressField))
			mailer.setEmailBCc(address);
		else
			mailer.setEmailAddress(address);
		setVisible(false);
	}
}
