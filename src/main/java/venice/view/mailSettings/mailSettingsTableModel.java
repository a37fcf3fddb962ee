package venice.view.mailSettings;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.view.TheTableModel;

/**
 * The mail accounts of table EmailAccount: address, incoming protocol and servers.
 */
public class mailSettingsTableModel extends TheTableModel {

	static final String[] COLUMNS = { "Email", "IncomingServerProtocol", "IncomingServerName", "OutgoingServerName" };

	/** Every column of EmailAccount, as getEmailAccountDeatils hands them out. */
	static final String[] ACCOUNT_COLUMNS = { "Account_ID", "Email", "Password", "IncomingServerProtocol",
			"IncomingServerName", "IncomingPort", "IncomingSocketType", "IncomingUserAuth", "IncomingAuthentication",
			"OutgoingServerProtocol", "OutgoingServerName", "OutgoingPort", "OutgoingSocketType", "OutgoingUserAuth",
			"OutgoingAuthentication", "KeepEmailOnServer" };

	public mailSettingsTableModel() {
		super();
	}

	public mailSettingsTableModel(String query) {
		super(query);
	}

	protected void setupColumnNames() {
		for (String name : COLUMNS) {
			columnNames.add(name);
		}
		sTableName = "EmailAccount";
		sIdName = "Email";
	}

	protected void downloadTheData() {
		UseDB.getInstance();
		UseDB.selectSet("SELECT * FROM EmailAccount ORDER BY Email", dtaList);
	}

	/**
	 * All settings of the account with address account, every value as text: ports and
	 * KeepEmailOnServer as numbers ("-1" for a missing port, "1" when keeping mail is not set),
	 * the rest "" when empty. Null when there is no such account.
	 */
	public static Hashtable getEmailAccountDeatils(String account) {
		if (account == null || account.length() == 0) {
			return null;
		}
		StringBuilder sql = new StringBuilder("SELECT ");
		for (int i = 0; i < ACCOUNT_COLUMNS.length; i++) {
			if (i > 0) {
				sql.append(", ");
			}
			sql.append(ACCOUNT_COLUMNS[i].equals("Password") ? "\"Password\"" : ACCOUNT_COLUMNS[i]);
		}
		sql.append(" FROM EmailAccount WHERE Email=?");
		Vector<Vector<String>> rows = UseDB.selectP(sql.toString(), account);
		if (rows.size() == 0) {
			return null;
		}
		Vector<String> row = rows.get(0);
		Hashtable<String, String> out = new Hashtable<String, String>();
		for (int i = 0; i < ACCOUNT_COLUMNS.length; i++) {
			String v = i < row.size() ? row.get(i) : null;
			v = v == null ? "" : v.trim();
			String name = ACCOUNT_COLUMNS[i];
			if ((name.equals("IncomingPort") || name.equals("OutgoingPort")) && !isInt(v)) {
				v = "-1";
			}
			if (name.equals("KeepEmailOnServer") && !isInt(v)) {
				v = "1";
			}
			out.put(name, v);
		}
		return out;
	}

	static boolean isInt(String v) {
		try {
			Integer.parseInt(v);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}
}
