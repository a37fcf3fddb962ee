package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.view.TableSorter;
import venice.view.TheListPane;
import venice.view.TheTableModel;

/**
 * List of the mails of one folder (received: Inbox, sent: Outbox), narrowed by a condition on
 * table Emails (an account, a correspondent, a project) and a search text on the address. A click
 * hands the row (date#address#subject#cc#status#attachments#) to the parent as "received" or
 * "sent".
 */
public class MailListPane extends TheListPane {

	String folder;
	String search;
	String condition;
	JLabel caption;

	/**
	 * @param let   search text on the address ("" for all)
	 * @param sql   condition on Emails ("" for none)
	 * @param type  0 received mails, 1 sent mails
	 */
	public MailListPane(String let, String sql, JParentPanel details, int type) {
		super(let, sql, details, type);
	}

	/** Called by the constructor of the list before the list is built. */
	public void fillTheList(int type) {
		folder = type == 1 ? "Outbox" : "Inbox";
		search = sql == null ? "" : sql;
		condition = sql1 == null ? "" : sql1;
		runChildCommandName = runName();
		super.fillTheList(type);
	}

	String runName() {
		return folder.equals("Outbox") || folder.equals("Drafts") ? "sent" : "received";
	}

	String query() {
		StringBuilder q = new StringBuilder("SELECT * FROM Emails WHERE Folder='");
		q.append(folder.replace("'", "''")).append("'");
		if (condition != null && condition.trim().length() > 0) {
			q.append(" AND (").append(condition).append(")");
		}
		if (search != null && search.trim().length() > 0) {
			q.append(" AND UPPER(Email) LIKE '%").append(search.trim().toUpperCase().replace("'", "''")).append("%'");
		}
		q.append(" ORDER BY Date_ DESC");
		return q.toString();
	}

	protected void setupSorter() {
		TheTableModel model = folder.equals("Inbox") ? new MailReceiveTableModel(query())
				: new MailSendTableModel(query());
		sorter = new TableSorter(model);
	}

	protected void setupBottomMargin() {
		bottomMargin.setBackground(new Color(30, 30, 50));
		caption = new JLabel();
		caption.setForeground(Color.white);
		setCaption();
		bottomMargin.add(caption, BorderLayout.CENTER);
	}

	void setCaption() {
		String text = folder;
		if (folder.equals("Inbox")) {
			text = PropNames.getS("bt_mail_received");
		} else if (folder.equals("Outbox")) {
			text = PropNames.getS("bt_mail_sent");
		}
		caption.setText("    " + text.toUpperCase());
	}

	/** Shows the mails of folder (Inbox, Outbox, Drafts, Read, Trash). */
	public void setFolder(String folder) {
		this.folder = folder;
		runChildCommandName = runName();
		setCaption();
		refreshTheList();
	}

	public String getFolder() {
		return folder;
	}

	/** Reloads with search text let on the address ("" for all); the condition stays. */
	public void refreshTheList(String let) {
		search = let == null ? "" : let;
		refreshTheList();
	}

	/** Reloads with search text let and condition sql. */
	public void refreshTheList(String let, String sql) {
		search = let == null ? "" : let;
		condition = sql == null ? "" : sql;
		refreshTheList();
	}

	/** Reloads with condition sql and no search text. */
	public void refreshTheListA(String sql) {
		refreshTheList("", sql);
	}
}
