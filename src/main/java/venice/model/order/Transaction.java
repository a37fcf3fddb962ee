package venice.model.order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.ModelDB;

/**
 * A transaction of the books, a row of TransactionInfo, with its journal lines
 * (TransactionAccInfoX rows of the same TRANSACTION_ID).
 */
public class Transaction {

	private String transactionId;
	private Date date;
	private String classification;
	private final Vector<Journal> journals = new Vector<Journal>();

	/** The transaction as stored; one without date, class or lines when there is none. */
	public static Transaction importFromDB(String transactionId) {
		Transaction transaction = new Transaction();
		transaction.transactionId = transactionId;
		Hashtable<String, String> row = ModelDB.selectRow("SELECT * FROM TransactionInfo WHERE TRANSACTION_ID=?",
				transactionId);
		if (row != null) {
			transaction.classification = Order.value(row, "CLASSIFICATION");
			String dateS = Order.value(row, "TRANSACTION_DATE");
			if (dateS != null && dateS.length() >= 10) {
				try {
					transaction.date = new SimpleDateFormat("yyyy-MM-dd").parse(dateS.substring(0, 10));
				} catch (Exception ex) {
					transaction.date = null;
				}
			}
		}
		for (Hashtable<String, String> line : ModelDB.selectRows(
				"SELECT * FROM TransactionAccInfoX WHERE TRANSACTION_ID=? ORDER BY RECORD_ID", transactionId))
			transaction.journals.add(Journal.fromHash(line));
		return transaction;
	}

	/** The date of the transaction, null when it has none. */
	public Date getDate() {
		return date;
	}

	public String getClassification() {
		return classification == null ? "" : classification;
	}

	public Vector<Journal> getJournals() {
		return journals;
	}

	@Override
	public String toString() {
		return transactionId + " " + getClassification() + " " + journals;
	}
}
