package venice.utils.accounting;

import venice.db.UseDB;

/**
 * The audit trail. Auditing starts when the user turns it on in the accounting setup, which
 * creates the audit table (UseDB.createAuditTable); from then on every audited activity is kept
 * there and cannot be switched off.
 */
public class AuditUtils {

	/** True once the audit trail has been started. */
	public static boolean isAudit() {
		UseDB.getInstance();
		return UseDB.tableExists(UseDB.AUDIT_TABLE);
	}

	/**
	 * Records one activity (type such as USER_ACTIVITY, SYSTEM_ACTIVITY or DATA_IMPORT, its date,
	 * who did it, what was done and up to two references) when auditing is on. True when the
	 * record was written.
	 */
	public static boolean createAuditRecord(String activityType, String dateS, String conductedBy,
			String description, String reference, String reference1) {
		if (!isAudit()) return false;
		return UseDB.updateP("INSERT INTO " + UseDB.AUDIT_TABLE
				+ " (AUDIT_ID, ACTIVITY_TYPE, ACTIVITY_DATE, CONDUCTED_BY, DESCRIPTION, REFERENCE, REFERENCE_1)"
				+ " VALUES (NEXT VALUE FOR AUDIT_ID_GEN, ?, ?, ?, ?, ?, ?)",
				cut(activityType, 40), cut(dateS, 30), cut(conductedBy, 100), cut(description, 1000),
				cut(reference, 255), cut(reference1, 255));
	}

	static String cut(String s, int max) {
		if (s == null) return "";
		return s.length() > max ? s.substring(0, max) : s;
	}
}
