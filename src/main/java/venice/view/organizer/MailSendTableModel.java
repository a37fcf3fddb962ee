package venice.view.organizer;

import java.util.Vector;

import venice.db.UseDB;
import venice.view.TheTableModel;

/**
 * Sent mails (table Emails): date, recipient, subject, copy, status and attachments, in the order
 * the mailer reads a selected row.
 */
public class MailSendTableModel extends TheTableModel {

	public MailSendTableModel() {
		super();
	}

	public MailSendTableModel(String query) {
		super(query);
	}

	protected void setupColumnNames() {
		for (String name : MailReceiveTableModel.COLUMNS) {
			columnNames.add(name);
		}
		sTableName = "Emails";
		sIdName = "Date_";
	}

	protected void downloadTheData() {
		UseDB.getInstance();
		UseDB.selectSet("SELECT * FROM Emails WHERE Folder='Outbox' ORDER BY Date_ DESC", dtaList);
	}

	static String value(String column, String address, String date) {
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT " + column + " FROM Emails WHERE Email=? AND Date_=?", address, date);
		if (rows.size() == 0 || rows.get(0).get(0) == null) {
			return "";
		}
		return rows.get(0).get(0);
	}

	/** Copy addresses of the message of address with date key date; "" when none. */
	public static String getMessageCc(String address, String date) {
		return value("Cc", address, date);
	}

	/** Type of the message ("1" HTML, "0" plain text); "" when unknown. */
	public static String getMessageType(String address, String date) {
		return value("Message_Type", address, date);
	}

	/**
	 * Files the message of address with date key date under the project entryId: it then shows
	 * in the project's mail lists.
	 */
	public static void attachToProject(String address, String date, String entryId) {
		UseDB.updateP("UPDATE Emails SET Entry_ID=?, Action_='Project' WHERE Email=? AND Date_=?", entryId, address,
				date);
	}
}
