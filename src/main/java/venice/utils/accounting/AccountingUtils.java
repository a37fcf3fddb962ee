/*
 * Translates the accounting module's stored English keywords for document types, statuses, account
 * types, record types, templates and payment terms to and from the captions shown to users, and
 * holds fixed account numbers and property names. Each encode and decode pair maps a caption field
 * ending in _L to a final English constant and back; input matching neither side is returned
 * unchanged, and null becomes an empty string. The _L fields start as English defaults and change
 * only when the set methods reload them from PropNames, so those methods must run before localized
 * text is converted. The class also estimates daily compound interest on an account and decides
 * whether a debit, credit or document type raises an account's balance.
 */
package venice.utils.accounting;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.model.order.Account;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TransactionsTableModel;

/**
 * All members are static, so the caption fields are shared by the whole process, and a set call
 * changes the results for every later caller.
 */
public class AccountingUtils {

	// property names
	public static final String ACCOUNTING_SETTING = "ACCOUNTING_SETTING";
	public static final String CHARGES_TAX = "CHARGES_TAX";
	public static final String CHARGES_TAX_OVER = "CHARGES_TAX_OVER";
	public static final String FISCAL_YEAR_START = "FISCAL_YEAR_START";
	public static final String BOOKS_CLOSED = "BOOKS_CLOSED";
	public static final String BOOKS_CLOSED_PREVIOUS = "BOOKS_CLOSED_PREVIOUS";
	public static final String CURRENCY = "CURRENCY";

	// transaction types

	public static final String TYPE_PAYMENT = "Payment";
	/**
	 * The stored transaction type values, from TYPE_PAYMENT down, are what encodeDocumentType
	 * returns and what decodeDocumentType matches with case-sensitive equals.
	 */
	public static final String TYPE_DEPOSIT = "Deposit";
	public static final String TYPE_WITHDRAWAL = "Withdrawal";
	public static final String TYPE_CHECK = "Check";
	public static final String TYPE_PURCHASE_PAYMENT = "Purchase Payment";

	/**
	 * Display captions for the transaction types. They stay English until setDocumentType replaces
	 * them from PropNames, which is why they are not final.
	 */
	public static String TYPE_PAYMENT_L = "Payment";
	public static String TYPE_DEPOSIT_L = "Deposit";
	public static String TYPE_WITHDRAWAL_L = "Withdrawal";
	public static String TYPE_CHECK_L = "Check";
	public static String TYPE_PURCHASE_PAYMENT_L = "Purchase Payment";

	// Order type names

	public static String INVOICE_L = "Invoice";
	/**
	 * Captions for the order types, replaced by setInvoiceCaptions, while the two memo captions
	 * are replaced by setDocumentType. BILL_L defaults to the same text as PURCHASE_ORDER_L, and
	 * encodeInvoiceType tests PURCHASE_ORDER_L first, so with the defaults that caption encodes to
	 * Purchase Order and never to Bill.
	 */
	public static String TYPE_CREDIT_MEMO_L = "Credit Memo";
	public static String TYPE_DEBIT_MEMO_L = "Debit Memo";
	public static String ORDER_L = "Order";
	public static String QUOTE_L = "Quote";
	public static String SALE_RECEIPT_L = "Sale Receipt";
	public static String PURCHASE_ORDER_L = "Purchase Order";
	public static String PURCHASE_L = "Purchase";
	public static String WORK_ORDER_L = "Internal Work Order";
	public static String SALE_L = "Sale";
	public static String PURCHASE_PAYMENT_L = "Purchase Payment";
	public static String SALE_PAYMENT_L = "Sale Payment";
	public static String BILL_L = "Purchase Order";
	public static String JOURNAL_L = "Journal";
	public static String GENERIC_JOURNAL_L = "Generic Journal";

	// Bank Transactions statuses
	public static final String TYPE_DEPOSITED = "Deposited";
	/**
	 * Stored bank transaction statuses, compared with case-sensitive equals by
	 * encodeDocumentStatus and decodeDocumentStatus.
	 */
	public static final String TYPE_CONFIRMED = "Confirmed";
	public static final String TYPE_CANCELLED = "Cancelled";
	// Accounts statuses
	public static final String TYPE_DEBIT = "Debit";
	/**
	 * TYPE_DEBIT and TYPE_CREDIT are the values isIncrementA expects in a transaction's
	 * DEBIT_OR_CREDIT column. The comparison is exact, so any other spelling counts as neither.
	 */
	public static final String TYPE_CREDIT = "Credit";
	public static final String TYPE_CURRENT = "Current";
	public static final String TYPE_NONCURRENT = "Noncurrent";

	// Bank Transactions statuses
	public static String TYPE_DEPOSITED_L = "Deposited";
	/**
	 * Captions for the statuses above, loaded by setDocumentType.
	 */
	public static String TYPE_CONFIRMED_L = "Confirmed";
	public static String TYPE_CANCELLED_L = "Cancelled";

	// Preferences
	public static String INVENTORY_PROCESSING = "INVENTORY_PROCESSING";
	public static String INVENTORY_STANDARD_COST = "INVENTORY_STANDARD_COST";
	public static String INVENTORY_WEIGHTED_AVERAGE = "INVENTORY_WEIGHTED_AVERAGE";

	// Account type names
	public static final String ASSET_S = "Assets"; 
	/**
	 * Stored account type names. EXPENSE holds the plural and EXPENSE_S the singular, the reverse
	 * of ASSET_S and ASSET, so choose a constant by its value, not by its suffix.
	 */
	public static final String ASSET = "Asset";
	public static final String ASSET_DEPRECIATION = "Assets Depreciation";
	public static final String LIABILITY_S = "Liabilities";
	public static final String LIABILITY = "Liability";
	public static final String EQUITY = "Equity";
	public static final String INCOME = "Income";
	public static final String EXPENSE = "Expenses";
	public static final String EXPENSE_S = "Expense";
	public static final String OTHER_INCOME = "Other Income";
	public static final String OTHER_EXPENSES = "Other Expenses";
	public static final String COS = "Cost of Sales";
	public static final String HEADER = "Header";
	public static final String DETAILS = "Details";
	/**
	 * Captions matched by the account type and record type converters; setAccountTypes and
	 * setAccountRecTypes replace them.
	 */
	public static String HEADER_L = "Header";
	public static String DETAILS_L = "Details";
	public static String ASSET_L = "Asset";
	public static String ASSET_DEPRECIATION_L = "Assets Depreciation";
	public static String LIABILITY_L = "Liability";
	public static String EQUITY_L = "Equity";
	public static String INCOME_L = "Income";
	public static String EXPENSE_L = "Expenses";
	public static String OTHER_INCOME_L = "Other Income";
	public static String OTHER_EXPENSE_L = "Other Expenses";
	public static String COS_L = "Cost of Sales";

	// Template Type
	public static final String TEMPLATE = "Report Template";
	public static final String TEMPLATE_PREDEFINED = "Pre-cofigured Template";

	public static String TEMPLATE_L = "Report Template";

	// Terms
	public static final String TERM_UPON_RECEIPT = "Upon receipt";
	/**
	 * Stored payment terms. Day counts other than these fixed ones still convert, because
	 * encodeTerm and decodeTerm swap only the Days suffix.
	 */
	public static final String TERM_15 = "15 Days";
	public static final String TERM_30 = "30 Days";
	public static final String TERM_60 = "60 Days";
	public static final String TERM_DAYS = "Days";

	public static String TERM_DAYS_L = "Days";
	public static String TERM_UPON_RECEIPT_L = "Upon receipt";
	public static String STATUS_INPROGRESS_L = "In Progress";
	public static String STATUS_DELIVRED_L = "Delivered";
	public static String STATUS_PAID_L = "Paid";

	// Accounts
	public static final String TAX_COL_ACCOUNT = "2-1110";
	/**
	 * Fixed account numbers named for their use. EQUITY_ACCOUNT and OWNERS_CAPITAL hold the same
	 * number, so both refer to one account.
	 */
	public static final String TAX_PAID_ACCOUNT = "1-1700";
	public static final String SALE_DICOUT_AACOUNT = "5-1110";
	public static final String STOCK_PURCHASE_ACCOUNT = "5-1120";

	public static final String EQUITY_ACCOUNT = "3-1100";
	public static final String TRADE_RECEIVABLE = "1-1500";
	public static final String TRADE_PAYABLE = "2-1500";
	public static final String OWNERS_DRAWING = "3-1200";
	public static final String OWNERS_CAPITAL = "3-1100";
	public static final String OTHER_INCOME_A = "4-7000";
	public static final String INTEREST_RECEIVED = "4-6000";
	public static final String INTEREST_PAID = "6-6000";
	public static final String DEPRECIATION_EXPENSE = "6-7000";

	public static final String ACCUMULATED_DEPRECIATION = "1-9000";

	public static final String EMPLOYEE_EXPENSE = "6-1170";
	public static final String INCOME_TAX = "6-8000";
	public static final String SALE_DISCOUNT_ACCOUNT = "4-4000";

	public static final String PAYROLL_INCOME_TAX_ACC = "2-1330";
	public static final String PAYROLL_DEDUCTIONS_ACC = "2-1340";
	public static final String PAYROLL_SUPERANUATION_ACC = "2-1350";
	public static final String PAYROLL_SALARY_ACC = "6-1180";

	/**
	 * Loads the invoice, order, status, term and template captions from PropNames. The invoice,
	 * status, term and template converters compare against these, so call this first or English
	 * defaults are used.
	 */
	public static void setInvoiceCaptions() {
		INVOICE_L = PropNames.getS("bt_invoice_title");
		QUOTE_L = PropNames.getS("bt_invoice_quote_title");
		ORDER_L = PropNames.getS("bt_invoice_order_title");
		SALE_RECEIPT_L = PropNames.getS("bt_invoice_sale_receipt_title");
		PURCHASE_ORDER_L = PropNames.getS("bt_invoice_po_title");
		PURCHASE_L = PropNames.getS("bt_invoice_purchase_title");
		SALE_L = PropNames.getS("bt_invoice_sale_title");
		PURCHASE_PAYMENT_L = PropNames
				.getS("bt_invoice_purchase_payment_title");
		SALE_PAYMENT_L = PropNames.getS("bt_invoice_sale_payment_title");
		BILL_L = PropNames.getS("bt_invoice_bill_title");
		JOURNAL_L = PropNames.getS("bt_invoice_jornal");
		GENERIC_JOURNAL_L = PropNames.getS("bt_invoice_generic_jornal");
		TEMPLATE_L = PropNames.getS("bt_report_template");
		STATUS_INPROGRESS_L = PropNames.getS("bt_status_in_progress");
		STATUS_DELIVRED_L = PropNames.getS("bt_status_delivered");
		STATUS_PAID_L = PropNames.getS("bt_status_paid");
		TERM_UPON_RECEIPT_L = PropNames.getS("bt_term_upon_receipt");
		TERM_DAYS_L = PropNames.getS("bt_term_days");
	}

	public static void setAccountRecTypes() {
		HEADER_L = PropNames.getS("bt_header");
		DETAILS_L = PropNames.getS("bt_details");
	}

	/**
	 * Record types are matched as a prefix because the stored value can carry text after the
	 * keyword. String.replace swaps every occurrence of the caption, not only the leading one. The
	 * captions are reloaded on each call, so this works even if setAccountRecTypes was never
	 * called.
	 */
	public static String encodeAccountRecType(String in) {
		if (in == null)
			return "";
		String out = "";
		setAccountRecTypes();
		System.out.println ( in + " " + HEADER_L );
		if (in.startsWith(HEADER_L)) {
			out = in.replace(HEADER_L, HEADER);
			return out;
		}
		if (in.startsWith(DETAILS_L)) {
			out = in.replace(DETAILS_L, DETAILS);
			return out;
		}
		return in;
	}

	/**
	 * Reverse of encodeAccountRecType, but it does not reload the captions. Until
	 * setAccountRecTypes or setAccountTypes runs, Header maps to the English default Header.
	 */
	public static String decodeAccountRecType(String in) {
		if (in == null)
			return "";
		String out = "";
		if (in.startsWith(HEADER)) {
			out = in.replace(HEADER, HEADER_L);
			return out;
		}
		if (in.startsWith(DETAILS)) {
			out = in.replace(DETAILS, DETAILS_L);
			return out;
		}
		return in;
	}

	/**
	 * Loads the account type captions and then the record type captions, so one call prepares
	 * encodeAccountType, decodeAccountType and both record type converters.
	 */
	public static void setAccountTypes() {
		ASSET_L = PropNames.getS("bt_asset");
		ASSET_DEPRECIATION_L = PropNames.getS("bt_asset_depreciation");
		LIABILITY_L = PropNames.getS("bt_liability");
		EQUITY_L = PropNames.getS("bt_equity");
		INCOME_L = PropNames.getS("bt_income");
		EXPENSE_L = PropNames.getS("bt_expense");
		OTHER_INCOME_L = PropNames.getS("bt_other_income");
		OTHER_EXPENSE_L = PropNames.getS("bt_other_expense");
		COS_L = PropNames.getS("bt_cos");
		setAccountRecTypes();
	}

	/**
	 * Matches the whole string, ignoring case, against each caption in turn; the first match wins,
	 * which only matters if two captions are equal apart from case.
	 */
	public static String encodeAccountType(String in) {
		if (in == null)
			return "";
		if (in.equalsIgnoreCase(ASSET_L))
			return ASSET;
		if (in.equalsIgnoreCase(ASSET_DEPRECIATION_L))
			return ASSET_DEPRECIATION;
		if (in.equalsIgnoreCase(LIABILITY_L))
			return LIABILITY;
		if (in.equalsIgnoreCase(EQUITY_L))
			return EQUITY;
		if (in.equalsIgnoreCase(INCOME_L))
			return INCOME;
		if (in.equalsIgnoreCase(EXPENSE_L))
			return EXPENSE;
		if (in.equalsIgnoreCase(OTHER_INCOME_L))
			return OTHER_INCOME;
		if (in.equalsIgnoreCase(OTHER_EXPENSE_L))
			return OTHER_EXPENSES;
		if (in.equalsIgnoreCase(COS_L))
			return COS;
		return in;
	}

	/**
	 * Inverse of encodeAccountType: a whole-string, case-insensitive match on the stored name that
	 * returns the current caption.
	 */
	public static String decodeAccountType(String in) {
		if (in == null)
			return "";
		if (in.equalsIgnoreCase(ASSET))
			return ASSET_L;
		if (in.equalsIgnoreCase(ASSET_DEPRECIATION))
			return ASSET_DEPRECIATION_L;
		if (in.equalsIgnoreCase(LIABILITY))
			return LIABILITY_L;
		if (in.equalsIgnoreCase(EQUITY))
			return EQUITY_L;
		if (in.equalsIgnoreCase(INCOME))
			return INCOME_L;
		if (in.equalsIgnoreCase(EXPENSE))
			return EXPENSE_L;
		if (in.equalsIgnoreCase(OTHER_INCOME))
			return OTHER_INCOME_L;
		if (in.equalsIgnoreCase(OTHER_EXPENSES))
			return OTHER_EXPENSE_L;
		if (in.equalsIgnoreCase(COS))
			return COS_L;
		return in;
	}

	/**
	 * Decodes the record type prefix first and then tries the whole result as an account type. The
	 * second step only changes a value that is exactly an account type name: Income becomes
	 * INCOME_L, while Header Income becomes HEADER_L followed by a space and Income.
	 */
	public static String decodeAccountTypeRecType(String in) {
		in = decodeAccountRecType( in );
		in = decodeAccountType(in);
		return in;
	}

	/**
	 * Matches the template caption as a prefix and swaps it for the stored TEMPLATE text; other
	 * values pass through unchanged.
	 */
	public static String encodeTemplateType(String in) {
		if (in == null)
			return "";
		String out = "";
		if (in.startsWith(TEMPLATE_L)) {
			out = in.replace(TEMPLATE_L, TEMPLATE);
			return out;
		}
		return in;
	}

	public static String decodeTemplateType(String in) {
		if (in == null)
			return "";
		String out = "";
		if (in.startsWith(TEMPLATE)) {
			out = in.replace(TEMPLATE, TEMPLATE_L);
			return out;
		}
		return in;
	}

	/**
	 * Upon receipt needs an exact match. Any other value ending in the Days caption keeps its
	 * count and gets the stored suffix: with a caption of X, 30 X becomes 30 Days.
	 */
	public static String encodeTerm(String in) {
		if (in == null)
			return "";
		String out = "";
		if (in.equals(TERM_UPON_RECEIPT_L))
			return TERM_UPON_RECEIPT;
		if (in.endsWith(TERM_DAYS_L)) {
			{
				out = in.replace(TERM_DAYS_L, TERM_DAYS);
				return out;
			}
		}
		return in;
	}

	/**
	 * Reverse of encodeTerm. It uses case-sensitive equals and endsWith, so 30 days in lower case
	 * is returned unchanged.
	 */
	public static String decodeTerm(String in) {
		if (in == null)
			return "";
		String out = "";
		if (in.equals(TERM_UPON_RECEIPT))
			return TERM_UPON_RECEIPT_L;
		if (in.endsWith(TERM_DAYS)) {
			{
				out = in.replace(TERM_DAYS, TERM_DAYS_L);
				return out;
			}
		}
		return in;
	}

	/**
	 * Returns the stored English status for a caption, ignoring case; unknown text is returned as
	 * given.
	 */
	public static String encodeInvoiceStatus(String in) {
		if (in == null)
			return "";

		if (in.equalsIgnoreCase(STATUS_INPROGRESS_L))
			return "In Progress";
		if (in.equalsIgnoreCase(STATUS_DELIVRED_L))
			return "Delivered";
		if (in.equalsIgnoreCase(STATUS_PAID_L))
			return "Paid";
		return in;
	}

	public static String decodeInvoiceStatus(String in) {
		if (in == null)
			return "";
		if (in.equalsIgnoreCase("In Progress"))
			return STATUS_INPROGRESS_L;
		if (in.equalsIgnoreCase("Delivered"))
			return STATUS_DELIVRED_L;
		if (in.equalsIgnoreCase("Paid"))
			return STATUS_PAID_L;
		return in;
	}

	/**
	 * The tests run top to bottom and the first case-insensitive match wins, so when two captions
	 * share the same text the earlier branch decides the result.
	 */
	public static String encodeInvoiceType(String in) {
		if (in == null)
			return "";
		if (in.equalsIgnoreCase(INVOICE_L))
			return "Invoice";
		if (in.equalsIgnoreCase(QUOTE_L))
			return "Quote";
		if (in.equalsIgnoreCase(ORDER_L))
			return "Order";
		if (in.equalsIgnoreCase(SALE_RECEIPT_L))
			return "Sale Receipt";
		if (in.equalsIgnoreCase(PURCHASE_ORDER_L))
			return "Purchase Order";
		if (in.equalsIgnoreCase(PURCHASE_L))
			return "Purchase";
		if (in.equalsIgnoreCase(SALE_L))
			return "Sale";
		if (in.equalsIgnoreCase(PURCHASE_PAYMENT_L))
			return "Purchase Payment";
		if (in.equalsIgnoreCase(SALE_PAYMENT_L))
			return "Sale Payment";
		if (in.equalsIgnoreCase(BILL_L))
			return "Bill";
		if (in.equalsIgnoreCase(JOURNAL_L))
			return "Journal";
		if (in.equalsIgnoreCase(GENERIC_JOURNAL_L))
			return "Generic Journal";
		if (in.equalsIgnoreCase(TYPE_DEPOSIT_L))
			return "Deposit";
		if (in.equalsIgnoreCase(TYPE_CHECK_L))
			return "Check";
		if (in.equalsIgnoreCase(TYPE_PURCHASE_PAYMENT_L))
			return "Purchase Payment";
		if (in.equalsIgnoreCase(TYPE_CREDIT_MEMO_L))
			return "Credit Memo";
		if (in.equalsIgnoreCase(TYPE_DEBIT_MEMO_L))
			return "Debit Memo";		
		return in;
	}

	/**
	 * Maps a stored order or document type to its current caption. Purchase Payment matches the
	 * earlier branch and so yields PURCHASE_PAYMENT_L.
	 */
	public static String decodeInvoiceType(String in) {
		if (in == null)
			return "";
		if (in.equalsIgnoreCase("Invoice"))
			return INVOICE_L;
		if (in.equalsIgnoreCase("Quote"))
			return QUOTE_L;
		if (in.equalsIgnoreCase("Order"))
			return ORDER_L;
		if (in.equalsIgnoreCase("Sale Receipt"))
			return SALE_RECEIPT_L;
		if (in.equalsIgnoreCase("Purchase Order"))
			return PURCHASE_ORDER_L;
		if (in.equalsIgnoreCase("Purchase"))
			return PURCHASE_L;
		if (in.equalsIgnoreCase("Sale"))
			return SALE_L;
		if (in.equalsIgnoreCase("Purchase Payment"))
			return PURCHASE_PAYMENT_L;
		if (in.equalsIgnoreCase("Sale Payment"))
			return SALE_PAYMENT_L;
		if (in.equalsIgnoreCase("Bill"))
			return BILL_L;
		if (in.equalsIgnoreCase("Journal"))
			return JOURNAL_L;
		if (in.equalsIgnoreCase("Generic Journal"))
			return GENERIC_JOURNAL_L;
		if (in.equalsIgnoreCase("Purchase Payment"))
			return TYPE_PURCHASE_PAYMENT_L;
		if (in.equalsIgnoreCase("Credit Memo"))
			return TYPE_CREDIT_MEMO_L;
		if (in.equalsIgnoreCase("Debit Memo"))
			return TYPE_DEBIT_MEMO_L;		
		
		return in;
	}

	/**
	 * Loads the transaction type, bank status and memo captions used by the document converters
	 * and by the memo branches of the invoice converters.
	 */
	public static void setDocumentType() {
		TYPE_PAYMENT_L = PropNames.getS("bt_report_payment");
		TYPE_DEPOSIT_L = PropNames.getS("bt_deposit_caption");
		TYPE_WITHDRAWAL_L = PropNames.getS("bt_withdrawal_caption");
		TYPE_CHECK_L = PropNames.getS("bt_check_caption");
		TYPE_DEPOSITED_L = PropNames.getS("bt_deposited");
		TYPE_CONFIRMED_L = PropNames.getS("bt_confirmed");
		TYPE_CANCELLED_L = PropNames.getS("bt_type_cancelled");
		TYPE_PURCHASE_PAYMENT_L = PropNames.getS("bt_purchase_payment");
		TYPE_CREDIT_MEMO_L = PropNames.getS("bt_credit_memo");
		TYPE_DEBIT_MEMO_L = PropNames.getS("bt_debit_memo");
		
	}

	/**
	 * Exact, case-sensitive match of a status caption to its stored value.
	 */
	public static String encodeDocumentStatus(String in) {
		if (in == null)
			return "";
		if (in.equals(TYPE_DEPOSITED_L))
			return TYPE_DEPOSITED;
		if (in.equals(TYPE_CONFIRMED_L))
			return TYPE_CONFIRMED;
		if (in.equals(TYPE_CANCELLED_L))
			return TYPE_CANCELLED;
		return in;
	}

	public static String decodeDocumentStatus(String in) {
		if (in == null)
			return "";
		if (in.equals(TYPE_DEPOSITED))
			return TYPE_DEPOSITED_L;
		if (in.equals(TYPE_CONFIRMED))
			return TYPE_CONFIRMED_L;
		if (in.equals(TYPE_CANCELLED))
			return TYPE_CANCELLED_L;
		return in;
	}

	/**
	 * The four bank transaction captions need an exact match, while the order captions below are
	 * compared ignoring case; unknown values come back unchanged.
	 */
	public static String encodeDocumentType(String in) {
		if (in == null)
			return "";
		if (in.equals(TYPE_PAYMENT_L)) {
			return TYPE_PAYMENT;
		}
		if (in.equals(TYPE_DEPOSIT_L)) {
			return TYPE_DEPOSIT;
		}
		if (in.equals(TYPE_WITHDRAWAL_L)) {
			return TYPE_WITHDRAWAL;
		}
		if (in.equals(TYPE_CHECK_L)) {
			return TYPE_CHECK;
		}
		if (in.equalsIgnoreCase(PURCHASE_L)) {
			return "Purchase";
		}
		if (in.equalsIgnoreCase(SALE_L)) {
			return "Sale";
		}
		if (in.equalsIgnoreCase(PURCHASE_PAYMENT_L)) {
			return "Purchase Payment";
		}
		if (in.equalsIgnoreCase(SALE_PAYMENT_L)) {
			return "Sale Payment";
		}
		return in;
	}

	/**
	 * Reverse of encodeDocumentType. Purchase must match exactly, while Sale and the two payment
	 * types ignore case.
	 */
	public static String decodeDocumentType(String in) {
		if (in == null)
			return "";
		if (in.equals(TYPE_PAYMENT)) {
			return TYPE_PAYMENT_L;
		}
		if (in.equals(TYPE_DEPOSIT)) {
			return TYPE_DEPOSIT_L;
		}
		if (in.equals(TYPE_WITHDRAWAL)) {
			return TYPE_WITHDRAWAL_L;
		}
		if (in.equals(TYPE_CHECK)) {
			return TYPE_CHECK_L;
		}
		if (in.equals("Purchase")) {
			return PURCHASE_L;
		}
		if (in.equalsIgnoreCase("Sale")) {
			return SALE_L;
		}
		if (in.equalsIgnoreCase("Purchase Payment")) {
			return PURCHASE_PAYMENT_L;
		}
		if (in.equalsIgnoreCase("Sale Payment")) {
			return SALE_PAYMENT_L;
		}
		return in;
	}

	// Accrues daily interest on the account balance from dateStart to dateEnd (not past today)
	public static double calculateInterest(
			String accountNumber, Date dateStart, Date dateEnd, double interest) {
		
		// Stays 0 when the account number is not found.
		double res = 0;
		Account account = AccountInfoTableModel.getAccount ( accountNumber );
		if (account != null) {
			
			// The calendar starts at dateStart and moves forward one day on each pass of the loop
			// below.
			Calendar cal = Calendar.getInstance();
			cal.setTime( dateStart );
			// The account's current balance, held as a money string.
			String balance = account.getBalance();
			String accountType = account.getType();
			
			String startDate = Utils.simpleDateFormat.format( dateStart );
			// Rows from dateStart onward for this account, turned into a list of column-name maps.
			// The same list is scanned once for the roll-back and then again on every day of the
			// loop.
			Hashtable<String, Vector<String>> transactionListD = TransactionsTableModel.getTtranastionsList( startDate, null, accountNumber );
			Vector<Hashtable<String, String>> transactionList = Utils.mapHashtables(transactionListD);
			
			// Get transaction to date
			for (Hashtable<String, String> entry : transactionList) {
				String type = entry.get ( "DEBIT_OR_CREDIT" );
				String amountTr = entry.get ( "AMOUNT" );
				String dateTr = entry.get ( "TRANSACTION_DATE" );
				
				// Rolls the balance back toward its value at dateStart by subtracting each
				// transaction that raises this kind of account. For example, a current balance of
				// 1500 with one 500 debit to a Bank Account gives 1000.
				if ( isIncrementA ( accountType, type )) {
					balance = NumberUtils.subtractMoney( balance, amountTr );
				} 				
			}
			double balanceD = NumberUtils.stringToMoney( balance );
	
			// calculate interest 
			double balance0 = balanceD;
			double totalInterest = 0;
			Date currentDate = cal.getTime();
			// Now. Accrual stops once the next day would pass it, so an end date in the future is
			// cut off at today.
			Date date = new Date();
			// With no end date, the end becomes the start date, so the loop does not run and the
			// result is 0.
			if ( dateEnd == null )
				dateEnd = currentDate;

			while ( currentDate.before( dateEnd )) {
				// A daily share of the yearly rate, applied to the running balance and compounded
				// by adding it back. For example, 1000 at 3.65 gives 1000 × 3.65 / 100 / 365 =
				// 0.10 on the first day and a base of 1000.10 for the next day.
				double dailyInterest = balanceD * interest / 100 / 365;
				balanceD += dailyInterest;
				totalInterest += dailyInterest;				
				cal.add(Calendar.DAY_OF_YEAR, 1);
				currentDate = cal.getTime();
				// That day's interest has already been counted before this check, so the last day
				// accrued is the one that ends at or before now.
				if ( currentDate.after ( date )) 
					break;
					
				// check if there is any transaction on the current date
				String dateStr = Utils.simpleDateFormat.format(currentDate);
				// Transactions dated on the new day change the balance before the next pass
				// computes its interest. Dates are compared as strings formatted with
				// Utils.simpleDateFormat, so TRANSACTION_DATE must use the same pattern to match.
				for (Hashtable<String, String> entry : transactionList) {
					
					String type = entry.get ( "DEBIT_OR_CREDIT" );
					String dateTr = entry.get ( "TRANSACTION_DATE" );
					String amountTr = entry.get ( "AMOUNT" );
					
					if ( dateTr.equals( dateStr )) {
						double amountTrD = NumberUtils.stringToMoney( amountTr );
						// Movements that raise the balance are added and all others are
						// subtracted, using the same rule as the roll-back above.
						if ( isIncrementA ( accountType, type )) {
							balanceD += amountTrD;
						} else {
							balanceD -= amountTrD;
						}
					} 
				}			
			}
			// Only the accrued interest is returned; the grown balance is discarded.
			res = totalInterest;
		}
		return res;
	}
	
	/**
	 * Decides from the account type and a Debit or Credit flag whether a movement raises the
	 * balance. Types in the first group rise on TYPE_DEBIT and those in the second rise on
	 * TYPE_CREDIT; any other type or flag gives false. Both arguments must be non-null and names
	 * are matched exactly: Bank Account with Debit is true, and Income with Debit is false.
	 */
	public static boolean isIncrementA( String accountType, String type) {
		boolean isIncrement = false;
		if ( accountType.equals( "Bank Account" ) || accountType.equals( "Cash" ) 
				|| accountType.equals( "Asset" ) ||	accountType.equals( "Loan (Lended)" ) 
				|| accountType.equals( "Term Deposit" ) || accountType.equals( "Expenses" ) 
				|| accountType.equals( "Other Expense" ) || accountType.equals( "Cost of Sale" ) ) {
			if ( type.equals( TYPE_DEBIT )  ) 
				isIncrement = true;
			
		} else  
			if (    ( accountType.equals( "Loan (Borrowed)" ) 
					|| accountType.equals( "Credit Card" )  
					|| accountType.equals( "Liability" ) 
					|| accountType.equals( "Asset Depreciation" ) 
					|| accountType.equals( "Income" ) ) 
					
					&& type.equals ( TYPE_CREDIT ) ) 
			
			isIncrement = true;
	
		return isIncrement;
	}
	
	/**
	 * Uses the same grouping as isIncrementA but is keyed by document type. Invoice, Sale Receipt,
	 * Payment and Interest raise Bank Account, Cash, Asset, Loan (Lended), Term Deposit, Expenses
	 * and Other Expense. Bill, Purchase, Purchase Order, Sale Return and Depreciation raise Loan
	 * (Borrowed), Credit Card, Liability, Asset Depreciation and Income. Anything else, including
	 * a null type and a Cost of Sale account, gives false.
	 */
	public static boolean isIncrement ( String accountType, String type ) {
		
		boolean isIncrement = false;
		String orderType = type;
		if ( orderType == null )
			return isIncrement;
		
		boolean moneyPlus = orderType.equals( "Invoice" ) ||
				orderType.equals( "Sale Receipt" ) ||
				orderType.equals( "Payment" ) ||
				orderType.equals( "Interest" );
		
		boolean moneyMinus = orderType.equals( "Bill" ) ||
				orderType.equals( "Purchase" ) ||
				orderType.equals( "Purchase Order" ) ||
				orderType.equals( "Sale Return" ) ||
				orderType.equals( "Depreciation" );		
		
		if ( accountType.equals( "Bank Account" ) || accountType.equals( "Cash" ) ) {
			if ( moneyPlus ) 
				isIncrement = true;
			else if ( moneyMinus )  
				isIncrement = false;
			
		} else  if ( accountType.equals( "Loan (Borrowed)" ) || accountType.equals( "Credit Card" ) ) {
			if ( moneyPlus ) 
				isIncrement = false;
			else if ( moneyMinus )  
				isIncrement = true;
		
		}  else  if (    accountType.equals( "Asset" ) ||
						 accountType.equals( "Loan (Lended)" ) ||
						 accountType.equals( "Term Deposit" ) ||
						 accountType.equals( "Expenses" ) ||
						 accountType.equals( "Other Expense" ) ) {
			if ( moneyPlus ) 
				isIncrement = true;
			else if ( moneyMinus )  
				isIncrement = false;
			
			} else  if ( accountType.equals( "Liability" ) || 
					accountType.equals( "Asset Depreciation" ) || 
					accountType.equals( "Income" ) ) {
			if ( moneyPlus ) 
				isIncrement = false;
			else if ( moneyMinus )  
				isIncrement = true;
							
		}
				
		return isIncrement;
		
	}

	/**
	 * True only for Sale Receipt or Invoice, compared exactly; type must be non-null.
	 */
	public static boolean orderIncrement(String type) {
		boolean isIncrement = false;
		
		boolean orderIncrement = type.equals( "Sale Receipt" ) || type.equals( "Invoice" );
		boolean orderDecrement = type.equals( "Bill" ) || type.equals( "Purchase" ) ||
		type.equals( "Purchase Order" ); 
		return orderIncrement;		
	}
	
}
