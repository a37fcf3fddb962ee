/*
 * Journal lines are made only by fromHash, and every getter turns a missing value into "", so
 * toString never prints null.
 */
package venice.model.order;

import java.util.Hashtable;

/**
 * One line of a transaction, a row of TransactionAccInfoX: an amount debited or credited to an
 * account.
 */
public class Journal {

	private String accountNumber;
	private String accountName;
	private String amount;
	private String debitOrCredit;

	/**
	 * Each field goes through Order.value, which tries the exact key and then any case, so an
	 * absent column leaves the field null.
	 */
	static Journal fromHash(Hashtable<String, String> row) {
		Journal journal = new Journal();
		journal.accountNumber = Order.value(row, "ACCOUNT_NUMBER");
		journal.accountName = Order.value(row, "ACCOUNT_NAME");
		journal.amount = Order.value(row, "AMOUNT");
		journal.debitOrCredit = Order.value(row, "DEBIT_OR_CREDIT");
		return journal;
	}

	public String getAccountNumber() {
		return accountNumber == null ? "" : accountNumber;
	}

	public String getAmount() {
		return amount == null ? "" : amount;
	}

	/** "Debit" or "Credit". */
	public String getDebitOrCredit() {
		return debitOrCredit == null ? "" : debitOrCredit;
	}

	@Override
	public String toString() {
		// A row of Debit, 1-1100, no name and 50 prints "Debit 1-1100  50", with two spaces where
		// the name would be.
		return getDebitOrCredit() + " " + getAccountNumber() + " " + (accountName == null ? "" : accountName) + " "
				+ getAmount();
	}
}
