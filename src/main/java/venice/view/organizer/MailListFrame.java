package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.comms.MailUtilities;
import venice.utils.PropNames;
import venice.utils.mailer.Mailer;

/**
 * The mailer's separate mail list: the mails of one account and one folder (Inbox, Outbox,
 * Drafts, Read, Trash), both chosen at the top. A click opens the mail in the mailer.
 */
public class MailListFrame extends JDialog {

	public static final String[] FOLDERS = { "Inbox", "Outbox", "Drafts", "Read", "Trash" };

	public JComboBox accountTypeField = new JComboBox();
	public JComboBox messageFolder = new JComboBox(FOLDERS);

	MailListPane list;
	Mailer mailer;
	boolean updating = false;

	/**
	 * @param let       search text on the address
	 * @param sql       condition on Emails (the account)
	 * @param listType  0 received, 1 sent mails
	 * @param folderIndex index in FOLDERS of the folder shown first
	 */
	public MailListFrame(JFrame owner, String let, String sql, Mailer mailer, int listType, int folderIndex) {
		super(owner, PropNames.getS("bt_email"), false);
		this.mailer = mailer;
		list = new MailListPane(let, sql, mailer, listType);

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.setBackground(new Color(30, 30, 50));
		JLabel accountL = new JLabel(PropNames.getS("bt_email_account") + " : ");
		accountL.setForeground(Color.white);
		top.add(accountL);
		top.add(accountTypeField);
		top.add(messageFolder);
		setAccoutTypeField();
		if (folderIndex >= 0 && folderIndex < FOLDERS.length) {
			updating = true;
			messageFolder.setSelectedIndex(folderIndex);
			updating = false;
		}
		messageFolder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!updating) {
					list.setFolder((String) messageFolder.getSelectedItem());
				}
			}
		});
		accountTypeField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!updating) {
					list.refreshTheList("", accountCondition());
				}
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(list, BorderLayout.CENTER);
		setSize(700, 400);
	}

	String accountCondition() {
		String account = (String) accountTypeField.getSelectedItem();
		if (account == null || account.length() == 0) {
			return "";
		}
		return " Account='" + account.replace("'", "''") + "'";
	}

	/**
	 * Reloads the accounts of EmailAccount into the account box, keeping the selected one when it
	 * is still there.
	 */
	public JComboBox setAccoutTypeField() {
		String selected = (String) accountTypeField.getSelectedItem();
		if (selected == null && mailer != null) {
			selected = mailer.getCurrentMailAccount();
		}
		Vector<String> accounts = MailUtilities.uploadEmailAccounts();
		updating = true;
		accountTypeField.removeAllItems();
		for (String a : accounts) {
			accountTypeField.addItem(a);
		}
		if (selected != null && accounts.contains(selected)) {
			accountTypeField.setSelectedItem(selected);
		}
		updating = false;
		return accountTypeField;
	}

	/** Shows the sent (Outbox) or the received (Inbox) mails. */
	public void setSent(boolean sent) {
		refreshTheListF(sent ? "Outbox" : "Inbox");
	}

	/** Selects folder in the folder box, which shows its mails. */
	public void setFolder(String folder) {
		messageFolder.setSelectedItem(folder);
	}

	/** Shows the mails of folder for the selected account. */
	public void refreshTheListF(String folder) {
		updating = true;
		messageFolder.setSelectedItem(folder);
		updating = false;
		list.condition = accountCondition();
		list.setFolder(folder);
	}

	/** Reloads with search text let and condition sql. */
	public void refreshTheList(String let, String sql) {
		list.refreshTheList(let, sql);
	}

	/** Reloads the selected account's mails with search text let. */
	public void refreshTheListA(String let) {
		list.refreshTheList(let, accountCondition());
	}
}
