package venice.view.organizer;

import venice.db.UseDB;
import venice.view.TheTableModel;

/**
 * Received mails (table Emails): date, sender, subject, copy, status and attachments, in the
 * order the mailer reads a selected row.
 */
public class MailReceiveTableModel extends TheTableModel {

	static final String[] COLUMNS = { "Date_", "Email", "Subject", "Cc", "Status", "Attachments" };

	public MailReceiveTableModel() {
		super();
	}

	public MailReceiveTableModel(String query) {
		super(query);
	}

	protected void setupColumnNames() {
		for (String name : COLUMNS) {
			columnNames.add(name);
		}
		sTableName = "Emails";
		sIdName = "Date_";
	}

	protected void downloadTheData() {
		UseDB.getInstance();
		UseDB.selectSet("SELECT * FROM Emails WHERE Folder='Inbox' ORDER BY Date_ DESC", dtaList);
	}

	/**
	 * Sets the status of the message from address with date key date.
	 */
	public static void updateMessageStatus(String address, String date, String status) {
		UseDB.updateP("UPDATE Emails SET Status=? WHERE Email=? AND Date_=?", status, address, date);
	}
}
