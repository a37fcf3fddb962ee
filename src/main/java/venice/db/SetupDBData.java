/*
 * Keeps the AccountInfo and AccPaymentHeader tables filled with a fixed starting set.
 * setDefaultAccounts supplies the account rows. resetDataInAccountsTable and
 * updateDataInAccountsTable walk those rows and add the missing ones through insertAccount, which
 * gets each name from accountName. createInventoryDisposalAccount does the same for a single row.
 * resetPaymentCategories reads account names back out of AccountInfo, so it should run after the
 * accounts are seeded, or it finds nothing to copy. Each public method calls UseDB.getInstance()
 * before its first statement.
 */
package venice.db;

import java.util.Date;
import java.util.Vector;

import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.view.ConfigureAttr;

/**
 * Seeds the default chart of accounts in AccountInfo and the default payment categories in
 * AccPaymentHeader. Each account row is account number, name, classification, current or
 * noncurrent, Header or Details, and the header account it belongs to. The names are English;
 * for another language a name is taken from LanguageAttr when it holds a translation.
 */
public class SetupDBData {

	/**
	 * Used in two places: as the name of the 6-7900 row below, and as the fallback that
	 * createInventoryDisposalAccount returns when AccountingUtils1.INVENTORY_DISPOSAL matches no
	 * default row.
	 */
	public static final String INVENTORY_DISPOSAL_NAME = "Inventory Disposal";

	/** The default chart of accounts. */
	public static String[][] setDefaultAccounts() {
		// The sixth column becomes HEADER_REF and is written as plain text. A parent can therefore
		// appear later in the array than its child: 1-1700 points to 1-1900, which is listed
		// further down. Inserting the rows in array order does not need the parent to exist first.
		// Top-level headers carry "" here.
		String[][] data = new String[][] {
			{ "1-1000", "Current Assets", "Asset", "Current", "Header", "" },
			{ "1-1001", "Cash and Cash Equivalents", "Asset", "Current", "Header", "1-1000" },
			{ "1-1100", "Cheque Account", "Asset", "Current", "Details", "1-1001" },
			{ "1-1200", "Cash Drawer", "Asset", "Current", "Details", "1-1001" },
			{ "1-1300", "Short Term Investments", "Asset", "Current", "Details", "1-1001" },
			{ "1-1400", "Inventory", "Asset", "Current", "Details", "1-1000" },
			{ "1-1500", "Trade Debtors", "Asset", "Current", "Details", "1-1000" },
			{ "1-1600", "Undeposited Funds", "Asset", "Current", "Details", "1-1001" },
			{ "1-1700", "Tax Paid", "Asset", "Current", "Details", "1-1900" },
			{ "1-1750", "Income Tax Credits", "Asset", "Current", "Details", "1-1900" },
			{ "1-1900", "Other Current Assets", "Asset", "Current", "Header", "1-1000" },
			{ "1-1910", "Goodwill", "Asset", "Noncurrent", "Details", "1-2000" },
			{ "1-1920", "Biological Assets", "Asset", "Noncurrent", "Details", "1-2000" },
			{ "1-2000", "Noncurrent Assets", "Asset", "Noncurrent", "Header", "" },
			{ "1-2100", "Property, Plant and Equipment", "Asset", "Noncurrent", "Header", "1-2000" },
			{ "1-2110", "Land and Buildings", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2120", "Prepayments", "Asset", "Current", "Details", "1-1900" },
			{ "1-2130", "Office Equipment", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2140", "Furniture and Fittings", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2150", "Motor Vehicles", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2160", "Computer Equipment", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2170", "Plant and Machinery", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2180", "Leasehold Improvements", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2300", "Investment Property", "Asset", "Noncurrent", "Header", "1-2000" },
			{ "1-2310", "Investment Property at Cost", "Asset", "Noncurrent", "Details", "1-2300" },
			{ "1-2400", "Long Term Investments", "Asset", "Noncurrent", "Details", "1-2000" },
			{ "1-2410", "Buildings at Cost", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2510", "Equipment at Cost", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2530", "Tools at Cost", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2610", "Vehicles at Cost", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2710", "Computers at Cost", "Asset", "Noncurrent", "Details", "1-2100" },
			{ "1-2900", "Assets Held for Sale", "Asset", "Noncurrent", "Details", "1-6000" },
			{ "1-3000", "Financial Assets", "Asset", "Noncurrent", "Header", "1-2000" },
			{ "1-4000", "Goods Purchased", "Asset", "Current", "Details", "1-1000" },
			{ "1-5000", "Intangible Assets", "Asset", "Noncurrent", "Header", "1-2000" },
			{ "1-6000", "Total Assets Held for Sale", "Asset", "Noncurrent", "Header", "1-2000" },
			{ "1-8000", "Investments Accounted for Equity Method", "Asset", "Noncurrent", "Details", "1-2000" },
			{ "1-9000", "Accumulated Depreciation", "Asset", "Noncurrent", "Details", "1-5000" },

			{ "2-1000", "Current Liabilities", "Liability", "Current", "Header", "" },
			{ "2-1110", "Tax Collected", "Liability", "Current", "Details", "2-4000" },
			{ "2-1300", "Payroll Liabilities", "Liability", "Current", "Header", "2-1000" },
			{ "2-1330", "PAYG Withholding Payable", "Liability", "Current", "Details", "2-4000" },
			{ "2-1340", "Payroll Deductions Payable", "Liability", "Current", "Details", "2-1900" },
			{ "2-1350", "Superannuation Payable", "Liability", "Current", "Details", "2-1900" },
			{ "2-1400", "Short Term Provisions", "Liability", "Current", "Details", "2-1000" },
			{ "2-1500", "Trade Creditors", "Liability", "Current", "Details", "2-1000" },
			{ "2-1600", "Short Term Borrowing", "Liability", "Current", "Header", "2-1000" },
			{ "2-1610", "Financial Liabilities", "Liability", "Current", "Details", "2-1600" },
			{ "2-1620", "Interest Payable", "Liability", "Current", "Details", "2-1000" },
			{ "2-1900", "Other Current Liabilities", "Liability", "Current", "Header", "2-1000" },
			{ "2-2000", "Noncurrent Liabilities", "Liability", "Noncurrent", "Header", "" },
			{ "2-2110", "Established Liabilities", "Liability", "Noncurrent", "Details", "2-1610" },
			{ "2-2120", "Other Established Liabilities", "Liability", "Noncurrent", "Details", "2-1610" },
			{ "2-2300", "Long Term Provisions", "Liability", "Noncurrent", "Details", "2-2000" },
			{ "2-2500", "Long Term Borrowing", "Liability", "Noncurrent", "Details", "2-2000" },
			{ "2-2900", "Deferred Noncurrent Liabilities", "Liability", "Noncurrent", "Details", "2-2000" },
			{ "2-4000", "Current Tax Liabilities", "Liability", "Current", "Header", "2-1000" },
			{ "2-4100", "Deferred Tax Liabilities", "Liability", "Noncurrent", "Details", "2-2000" },
			{ "2-5000", "Liabilities Held for Sale", "Liability", "Noncurrent", "Details", "2-2000" },
			{ "2-6000", "Dividends Payable", "Liability", "Current", "Details", "2-1610" },

			{ "3-1000", "Owners Equity", "Equity", "", "Header", "" },
			{ "3-1100", "Owners Capital", "Equity", "Current", "Details", "3-1000" },
			{ "3-1200", "Owners Drawings", "Equity", "Current", "Details", "3-1000" },
			{ "3-7000", "Noncontrolling Interests", "Equity", "Current", "Details", "3-1000" },
			{ "3-8000", "Retained Earnings", "Equity", "Current", "Details", "3-1000" },
			{ "3-9000", "Issued Capital and Reserves", "Equity", "Current", "Details", "3-1000" },

			{ "4-0000", "Income", "Income", "Current", "Header", "" },
			{ "4-1000", "Sales", "Income", "Current", "Details", "4-0000" },
			{ "4-2000", "Services Income", "Income", "Current", "Details", "4-0000" },
			{ "4-3000", "Freight and Charges Collected", "Income", "Current", "Details", "4-0000" },
			{ "4-4000", "Discounts Given", "Income", "Current", "Details", "4-0000" },
			{ "4-6000", "Interest Received", "Income", "Current", "Details", "4-0000" },
			{ "4-6100", "Interest Received on Investments", "Income", "Current", "Details", "4-0000" },
			{ "4-7000", "Other Income", "Income", "Current", "Details", "4-0000" },
			{ "4-7100", "Gains on Revaluation", "Income", "Current", "Details", "4-0000" },
			{ "4-9000", "Temporary Income", "Income", "Current", "Details", "4-0000" },

			{ "5-1000", "Cost of Sales", "Cost of Sales", "Current", "Header", "" },
			{ "5-1110", "Discounts Received", "Cost of Sales", "Current", "Details", "5-1000" },
			{ "5-1120", "Stock Purchases", "Cost of Sales", "Current", "Details", "5-1000" },
			{ "5-1200", "Costs Inwards", "Cost of Sales", "Current", "Details", "5-1000" },
			{ "5-1300", "Cost of Sales Taxation", "Cost of Sales", "Current", "Details", "5-1000" },
			{ "5-1400", "Other Cost of Sales", "Cost of Sales", "Current", "Details", "5-1000" },
			{ "5-4000", "Purchase Freight and Charges", "Cost of Sales", "Current", "Details", "5-1000" },

			{ "6-1000", "Selling Expenses", "Expenses", "Current", "Header", "" },
			{ "6-1050", "Advertising", "Expenses", "Current", "Details", "6-1000" },
			{ "6-1100", AccountingUtils1.MISC_EXPENCES, "Expenses", "Current", "Details", "6-4000" },
			{ "6-1170", "Employee Expenses", "Expenses", "Current", "Details", "6-5100" },
			{ "6-1180", "Wages and Salaries", "Expenses", "Current", "Details", "6-5100" },
			{ "6-1200", "Telephone", "Expenses", "Current", "Details", "6-1000" },
			{ "6-2000", "Depreciation and Amortisation", "Expenses", "Current", "Header", "" },
			{ "6-2200", "Amortisation", "Expenses", "Current", "Details", "6-2000" },
			{ "6-2300", "Freight Out", "Expenses", "Current", "Details", "6-4000" },
			{ "6-3000", "Employee Taxes", "Expenses", "Current", "Details", "6-1000" },
			{ "6-3100", "New Branch Promotions", "Expenses", "Current", "Details", "6-1000" },
			{ "6-4000", "Operating Expenses", "Expenses", "Current", "Header", "" },
			{ "6-4100", "Fuel and Office", "Expenses", "Current", "Details", "6-4000" },
			{ "6-4200", "Electricity and Water", "Expenses", "Current", "Details", "6-4000" },
			{ "6-4300", "Freight In", "Expenses", "Current", "Details", "6-4000" },
			{ "6-4400", "Rent", "Expenses", "Current", "Details", "6-4000" },
			{ "6-4500", "Insurance", "Expenses", "Current", "Details", "6-4000" },
			{ "6-4600", "Bank Charges", "Expenses", "Current", "Details", "6-4000" },
			{ "6-4700", "Office Suppliers", "Expenses", "Current", "Details", "6-4000" },
			{ "6-4800", "Motor Vehicle Expenses", "Expenses", "Current", "Details", "6-4000" },
			{ "6-4900", "Rates", "Expenses", "Current", "Details", "6-4000" },
			{ "6-5100", "Business Services", "Expenses", "Current", "Header", "6-4000" },
			{ "6-5110", "Accounting Fees", "Expenses", "Current", "Details", "6-5100" },
			{ "6-5120", "Legal Fees", "Expenses", "Current", "Details", "6-5100" },
			{ "6-5130", "Consulting Fees", "Expenses", "Current", "Details", "6-5100" },
			{ "6-5140", "Training", "Expenses", "Current", "Details", "6-5100" },
			{ "6-5150", "Subscriptions", "Expenses", "Current", "Details", "6-5100" },
			{ "6-5200", "Repairs and Maintenance", "Expenses", "Current", "Details", "6-4000" },
			{ "6-5300", "Royalties", "Expenses", "Current", "Details", "6-4000" },
			{ "6-5350", "Royalties Overseas", "Expenses", "Current", "Details", "6-4000" },
			{ "6-6000", "Interest Paid", "Expenses", "Current", "Details", "6-6100" },
			{ "6-6100", "Interest Expenses", "Expenses", "Current", "Header", "" },
			{ "6-6150", "Interest Expenses Overseas", "Expenses", "Current", "Details", "6-6100" },
			{ "6-7000", "Depreciation", "Expenses", "Current", "Details", "6-2000" },
			{ "6-7100", "Impairment and Revaluation Losses", "Expenses", "Current", "Details", "6-2000" },
			{ "6-7200", "Bad Debts", "Expenses", "Current", "Details", "6-9000" },
			{ "6-7300", "Lease Expenses", "Expenses", "Current", "Details", "6-9000" },
			{ "6-7350", "Lease Expenses Overseas", "Expenses", "Current", "Details", "6-9000" },
			{ "6-7400", "Payments to Foreign Residents", "Expenses", "Current", "Details", "6-9000" },
			{ "6-7900", INVENTORY_DISPOSAL_NAME, "Expenses", "Current", "Details", "6-9000" },
			{ "6-8000", "Income Tax Expense", "Expenses", "Current", "Details", "6-9000" },
			{ "6-8100", "Contractors", "Expenses", "Current", "Details", "6-9000" },
			{ "6-9000", "Other Expenses", "Expenses", "Current", "Header", "" }
		};
		// The array literal is built anew on every call, so a caller that edits the rows changes
		// nothing for later calls.
		return data;
	}

	/** The expense accounts that get a payment category of the same name. */
	static final String[] PAYMENT_CATEGORY_ACCOUNTS = { "6-1050", "6-1100", "6-1200", "6-4100", "6-4200", "6-4300",
			"6-4400", "6-4500", "6-4600", "6-4700", "6-4800", "6-4900", "6-5110", "6-5120", "6-5130", "6-5140",
			"6-5150", "6-5200", "6-7300", "6-8100" };

	/** The name of an account in language: LanguageAttr's translation, else the English name. */
	static String accountName(String name, String language) {
		// A null, empty or "EN" language (in any case) returns the English name without touching
		// the database.
		if (language == null || language.length() == 0 || language.equalsIgnoreCase("EN")) return name;
		// The language code is upper-cased before the lookup, so "de" and "DE" read the same
		// LanguageAttr rows.
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT AttrCaption FROM LanguageAttr WHERE AttrName = ? AND Language = ?", name, language.toUpperCase());
		// Only the first matching row counts, and a blank caption counts as no translation. For
		// example, "Rent" with no usable caption in "DE" stays "Rent".
		if (rows.size() > 0 && rows.get(0).get(0).trim().length() > 0) return rows.get(0).get(0).trim();
		return name;
	}

	/**
	 * row has the layout of setDefaultAccounts. The translated name fills both ACCOUNT_NAME and
	 * DESCRIPTION, and both balances start at the literal 0. dateS comes from the caller, so every
	 * account added in one run gets the same DATE_OPENED text.
	 */
	static void insertAccount(String[] row, String language, String dateS) {
		String name = accountName(row[1], language);
		UseDB.updateP("INSERT INTO AccountInfo (ACCOUNT_NUMBER, ACCOUNT_NAME, CLASSIFICATION, CLASS_TERM, ACCOUNT_TYPE,"
				+ " OPENING_BALANCE, CURRENT_BALANCE, DESCRIPTION, HEADER_REF, DATE_OPENED)"
				+ " VALUES (?, ?, ?, ?, ?, 0, 0, ?, ?, ?)",
				row[0], name, row[2], row[3], row[4], name, row[5], dateS);
	}

	/**
	 * Rebuilds AccountInfo with the default chart in language. Accounts that a cash account
	 * (AccountCash) still uses are kept, with their balance set back to zero.
	 */
	public static void resetDataInAccountsTable(String language) {
		// Called before any statement, as in the other public methods here; its return value is
		// not used.
		UseDB.getInstance();
		// The IS NOT NULL filter matters. In SQL, NOT IN against a list that holds a NULL is never
		// true, so one cash account without a number would stop every delete. Accounts that some
		// AccountCash row uses survive, with their current names and header references.
		UseDB.updateUnique("DELETE FROM AccountInfo WHERE Account_Number NOT IN "
				+ "(SELECT Account_Number FROM AccountCash WHERE Account_Number IS NOT NULL)", null);
		// Runs after the delete, so it zeroes only the accounts that survived; the new rows below
		// are inserted with zero balances already.
		UseDB.updateUnique("UPDATE AccountInfo SET Opening_Balance=0, Current_Balance=0", null);
		// Formatted once, so every account inserted by this reset shares one opening date.
		String dateS = Utils.simpleDateFormat.format(new Date());
		String[][] data = setDefaultAccounts();
		for (String[] row : data) {
			// Account numbers come from the fixed table, and testIfInDB only checks whether this
			// number is already present.
			String sqlWhere = " WHERE Account_Number='" + row[0] + "' ";
			// Only numbers that are absent get inserted. A kept account keeps its old name even
			// when language differs, because nothing here renames it. Example: if a cash account
			// still uses 1-1100, that row stays with balances 0 and is skipped.
			if (!ConfigureAttr.testIfInDB("AccountInfo", sqlWhere)) insertAccount(row, language, dateS);
		}
	}

	/**
	 * Renames the default accounts that exist to their names in language and adds the default
	 * accounts that are missing.
	 */
	public static void updateDataInAccountsTable(String language) {
		// Unlike the reset, nothing is deleted or zeroed. Accounts outside the default table, and
		// the balances of existing ones, are left as they are.
		UseDB.getInstance();
		// Computed once even when every account already exists and nothing is inserted.
		String dateS = Utils.simpleDateFormat.format(new Date());
		String[][] data = setDefaultAccounts();
		for (String[] row : data) {
			String sqlWhere = " WHERE Account_Number='" + row[0] + "' ";
			// Decides per account number between renaming the existing row and inserting a new
			// one.
			if (ConfigureAttr.testIfInDB("AccountInfo", sqlWhere)) {
				// With language "EN", null or empty this is the English name, so the update also
				// turns translated names back to English.
				String name = accountName(row[1], language);
				// Only Account_Name changes. Classification, type, header reference and
				// DESCRIPTION keep the values they had.
				UseDB.updateP("UPDATE AccountInfo SET Account_Name = ? WHERE Account_Number = ?", name, row[0]);
			} else {
				// A missing default account is added with zero balances and the shared date, as
				// the reset does.
				insertAccount(row, language, dateS);
			}
		}
	}

	/** Adds the inventory disposal expense account when it is missing; returns its name. */
	public static String createInventoryDisposalAccount() {
		// The account number to look for comes from AccountingUtils1, not from the table here.
		String accountNu = AccountingUtils1.INVENTORY_DISPOSAL;
		UseDB.getInstance();
		Vector<Vector<String>> rows = UseDB.selectP("SELECT Account_Name FROM AccountInfo WHERE Account_Number = ?",
				accountNu);
		// An existing account with a non-empty name is returned as stored, without translating or
		// changing it.
		if (rows.size() > 0 && rows.get(0).get(0).length() > 0) return rows.get(0).get(0);
		// Finds the default row with that number, which supplies its classification, type and
		// header account.
		for (String[] row : setDefaultAccounts()) {
			if (row[0].equals(accountNu)) {
				// Uses the language in PropNames.languageS, the same one the return line uses.
				insertAccount(row, venice.utils.PropNames.languageS, Utils.simpleDateFormat.format(new Date()));
				// The name is worked out again with the same lookup, so the caller gets the name
				// that insertAccount just wrote.
				return accountName(row[1], venice.utils.PropNames.languageS);
			}
		}
		// Reached only when no default row carries that number. Nothing is inserted and the
		// English name is returned.
		return INVENTORY_DISPOSAL_NAME;
	}

	/**
	 * Replaces the payment categories (AccPaymentHeader) with the default ones: one per common
	 * expense account, named like it, paid from Undeposited Funds, numbered from 10000 as
	 * PaymentsDetails.paymentNumber starts.
	 */
	public static void resetPaymentCategories() {
		// Runs before the delete and the lookups, as in the account methods.
		UseDB.getInstance();
		// Every existing category is removed, including any added by hand; only the defaults below
		// come back.
		UseDB.updateUnique("DELETE FROM AccPaymentHeader", null);
		// The first category written gets 10000. The twenty listed accounts give at most 10000 to
		// 10019.
		int number = 10000;
		// The accounts are visited in the order of PAYMENT_CATEGORY_ACCOUNTS, which decides which
		// payment number each one gets.
		for (String accountNu : PAYMENT_CATEGORY_ACCOUNTS) {
			// The name is read from AccountInfo, not from the default table, so it carries
			// whatever translation or rename the account now has.
			Vector<Vector<String>> rows = UseDB.selectP("SELECT Account_Name FROM AccountInfo WHERE Account_Number = ?",
					accountNu);
			// A missing account is skipped before the counter moves on, so the numbers stay
			// consecutive. If 6-1050 is absent, 6-1100 gets 10000.
			if (rows.isEmpty()) continue;
			String name = rows.get(0).get(0);
			// The same string fills both PAYMENT_NUMBER and PAYMENT_ID.
			String paymentNu = Integer.toString(number++);
			// The values are positional. AMOUNT and TAX are the literal zeros in the SQL. The
			// parameters then fill CASH_ACCOUNT with "Cash", CREDIT_ACCOUNT with Undeposited
			// Funds, DEBIT_ACCOUNT with the expense account and TAX_ACCOUNT with Tax Paid, while
			// COMMENT, PAYEE and TAX_TYPE stay empty.
			UseDB.updateP("INSERT INTO AccPaymentHeader (PROCESS_RECORD, NAME, COMMENT, PAYEE, PAYMENT_NUMBER, PAYMENT_ID,"
					+ " AMOUNT, TAX, CASH_ACCOUNT, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT, TAX_TYPE, PAYMENT_TYPE_QUALIFIER)"
					+ " VALUES (?, ?, ?, ?, ?, ?, 0, 0, ?, ?, ?, ?, ?, ?)",
					"Full Processing", name, "", "", paymentNu, paymentNu, "Cash",
					AccountingUtils1.UNDEPOSITED_FUNDS_ACC_NU, accountNu, AccountingUtils1.TAX_PAID_ACCOUNT, "", "Payment");
		}
	}
}
