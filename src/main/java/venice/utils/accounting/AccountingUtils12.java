/*
 * Holds the chart-of-account numbers and names that the accounting code posts to, plus static
 * helpers built on them. The recording methods look up or create a payment header and an expense
 * account, write an AccPaymentItem row, then post a double-entry transaction through
 * TransactionUtils or TransactionsDetails. The payment overloads all funnel into the
 * thirteen-argument recordMiscPayment, which derives a payment id from the order number and caps
 * the amount at what is still owed. Other helpers keep the stock on hand account in step with
 * stock values, build where clauses for sale, purchase and payment reports, and split totals into
 * subtotal, tax and freight. Tax ratios come either from the trailing percentage in a tax type
 * string (getTaxRate, getTaxRatio) or from the tax table (getTaxRatioA).
 */
package venice.utils.accounting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.model.order.Account;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.utils.CompanySettings;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupAccountingPane;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.TransactionsDetails;
import venice.view.accounting.accPayment.PaymentsTableModel;
import venice.view.order.OrderTableModel;
import venice.view.pos.SetupPosPrefs;

/**
 * Stateless: every field is a static final String, every method is static, and no method keeps
 * state between calls.
 */
public class AccountingUtils12 {
	
	/**
	 * Time display
	 */
	public static final String YEARS = "Years";
	public static final String MONTHS = "Months";

	/**
	 * Account info selection
	 */
	public static final String BANK_ACCOUNT = "Bank Account";
	/**
	 * BANK_ACCOUNT and CREDIT_CARD are also passed as both type and name to
	 * AccountInfoTableModel.createBankAccount, picked by the first digit of the account number.
	 */
	public static final String CREDIT_CARD = "Credit Card";
	public static final String CURRENT = "Current";
	public static final String NON_CURRENT = "Noncurrent";


	/**
	 * Account Numbers
	 */

	/*
	 * Sales Account Order
	 * 
	 * ACCOUNT NAME / NUMBER
	 * Receivables      1-1500
	 * Net Sales        4-1000
	 * ...Discount      4-4000
	 * ...Charges       4-3000
	 * Tax Collected    2-1110
	 */
	public static final String SALES_RECEIVABLES = "1-1500";
	/**
	 * The first digit of each account number gives its class as the constants here group them: 1
	 * assets, 2 liabilities, 3 equity, 4 income, 5 cost of sales and purchase costs, 6 expenses;
	 * the part after the dash orders accounts within the class.
	 */
	public static final String SALES_NET = "4-1000";
	public static final String SALES_DISCOUNT = "4-4000";
	public static final String SALES_CHARGES = "4-3000";
	public static final String TAX_COL_ACCOUNT = "2-1110";

	/*
	 * Purchase Account Order
	 * 
	 * Payable          2-1500
	 * Goods Purchased  1-4000
	 * ...Charges       5-4000
	 * Tax Paid         1-1700
	 */
	public static final String PURCHASE_PAYABLE = "2-1500";
	/**
	 * The purchase side mirrors the sales side: a purchase is owed on payable 2-1500, and tax paid
	 * is held in the 1- asset range at 1-1700.
	 */
	public static final String GOODS_PURCHASED = "1-4000";
	public static final String PURCHASE_CHARGES = "5-4000";
	public static final String TAX_PAID_ACCOUNT = "1-1700";

	/*
	 * credit notes tax
	 */
	public static final String TAX_CREDIT_ACC_NU = "1-1750";
	
	/*
	 * credit notes sales returns, purchase returns
	 */
	public static final String SALE_DICOUT_AACOUNT = "5-1110";
	public static final String STOCK_PURCHASE_ACCOUNT = "5-1120";

	/*
	 * Owners equity
	 */
	public static final String OWNERS_EQUITY = "3-1000";
	/**
	 * Equity accounts share the 3- class; OWNERS_DRAWING below, 3-1200, sits in the same range.
	 */
	public static final String EQUITY_ACCOUNT = "3-1100";
	public static final String RETAINED_EARNINGS = "3-8000";

	/**
	 * payroll costs incurred
	 */
	public static final String COSTS_INWARDS = "5-1200";

	/**
	 * customers account
	 */
	public static final String TRADE_RECEIVABLE = AccountingUtils12.SALES_RECEIVABLES;

	/**
	 * supplier account
	 */
	public static final String TRADE_PAYABLE = AccountingUtils12.PURCHASE_PAYABLE;

	/**
	 * interest payable
	 */
	public static final String INTEREST_PAYABLE = "2-1620";

	/**
	 * all purpose drawing account
	 */
	public static final String OWNERS_DRAWING = "3-1200";

	/**
	 * income other
	 */
	public static final String OTHER_INCOME_A = "4-7000";
	/**
	 * Has the same number, 4-7100, as GAINS_ON_REEVALUATION_FAIR_VALUE further down, so both names
	 * post to one account.
	 */
	public static final String INCOME_GAIN_ON_REEVALUATION = "4-7100";

	/**
	 * expense depreciation
	 */
	public static final String DEPRECIATION_EXPENSE = "6-7000";

	/**
	 * accumulated Depreciation
	 */
	public static final String ACCUMULATED_DEPRECIATION = "1-9000";

	/**
	 * employee expenses
	 */
	public static final String EMPLOYEE_EXPENSE = "6-1170";

	/**
	 * income tax
	 */
	public static final String INCOME_TAX = "6-8000";

	/**
	 *operating expenses
	 */
	public static final String OPERATING_EXPENSES = "6-4000";

	/**
	 *impairment recognized
	 */
	public static final String IMPAIRMENT_RECOGNIZED = "6-7100";

	/**
	 * credit discount
	 */
	public static final String SALE_DISCOUNT_ACCOUNT =
		AccountingUtils12.SALES_DISCOUNT;

	/**
	 * credit income
	 */
	public static final String SALE_INCOME_ACCOUNT =
		AccountingUtils12.SALES_NET;

	/**
	 * credit
	 * charges
	 */
	public static final String SALE_CHARGES_ACCOUNT =
		AccountingUtils12.SALES_CHARGES;

	/**
	 * temporary income
	 */
	public static final String TEMPORARY_INCOME_ACCOUNT = "4-9000";

	/**
	 * Payroll
	 */
	public static final String PAYROLL = "2-1300";

	/**
	 * Payroll income tax account
	 */
	public static final String PAYROLL_INCOME_TAX_ACC = "2-1330";

	/**
	 * Payroll other deductions
	 */
	public static final String PAYROLL_DEDUCTIONS_ACC = "2-1340";

	/**
	 * Payroll superannutation
	 */
	public static final String PAYROLL_SUPERANUATION_ACC = "2-1350";

	/**
	 * Payroll salary
	 */
	public static final String PAYROLL_SALARY_ACC = "6-1180";

	/**
	 * income income
	 */
	public static final String INCOME_ACC = "4-0000";

	/**
	 * interest expenses
	 */
	public static final String INTEREST_EXPENSES = "6-6100";

	/**
	 * interest received
	 */
	public static final String INTEREST_RECEIVED = "4-6000";
	public static final String INTEREST_RECEIVED_INVEST = "4-6100";

	/**
	 * interest paid
	 */
	public static final String INTEREST_PAID = "6-6000";
	/**
	 * interest payable - expense
	 */
	public static final String INTEREST_PAYABLE_EXPENSE = "6-6150";

	/**
	 * other expenses
	 */
	public static final String OTHER_EXPENSES = "6-9000";

	/**
	 * inventory disposal
	 */
	public static final String INVENTORY_DISPOSAL = "6-7900";

	public static final String MOTOTOR_VEHICLE_EXPENSES = "6-4800";
	public static final String REPAIRS_EXPENSES = "6-5200";
	public static final String ROYALTY_EXPENSES = "6-5300";
	public static final String ROYALTY_EXPENSES_OVERSEAS = "6-5350";
	/**
	 * Has the same number, 6-6150, as INTEREST_PAYABLE_EXPENSE above, so both names post to one
	 * account.
	 */
	public static final String INTEREST_EXPENSES_OVERSEAS = "6-6150";
	public static final String RENT_EXPENSES = "6-4400";
	public static final String CONTRACTOR_EXPENSES = "6-8100";
	public static final String BAD_DEBTS = "6-7200";

	public static final String LEASE_EXPENSES = "6-7300";
	public static final String LEASE_EXPENSES_OVERESEAS = "6-7350";

	public static final String FOREIGHN_RESIDENT_EXPENSES = "6-7400";
	
	

	/**
	 * These income names and FOREIGHN_RESIDENT_EXPENSES all hold 6-7400, so any of them resolves
	 * to the same account number.
	 */
	public static final String GROSS_PAY_FOREIGN_RESIDENT_INCOME = "6-7400";
	
	public static final String GROSS_PAY_ABN_NOT_QUOTED_INCOME = "6-7400";
	public static final String DISTR_PARTNERSHIPS_INCOME = "6-7400";
	public static final String DISTR_TRUSTS_INCOME = "6-7400";
	public static final String FOREST_INCOME = "6-7400";
	public static final String RENT_INCOME = "6-7400";
	public static final String DIVIDEDNDS_INCOME = "6-7400";

	public static final String FRINGE_BENEFIT_EMPLOYEE_CONTRIB_INCOME = "6-7400";
	
	public static final String GOVERN_INDUSTR_PAY_INCOME = "6-7400";
	/**
	 * These two repeat the numbers of INCOME_GAIN_ON_REEVALUATION (4-7100) and
	 * IMPAIRMENT_RECOGNIZED (6-7100).
	 */
	public static final String GAINS_ON_REEVALUATION_FAIR_VALUE = "4-7100";
	public static final String LOSSES_ON_REEVALUATION_FAIR_VALUE = "6-7100";

	/*
	 * Payroll config properties
	 */
	public static final String PAYROLL_DAYS_IN_YEAR = "PAYROLL_DAYS_IN_YEAR";
	/**
	 * Payroll property keys; each value equals its constant's name, so it can be used directly as
	 * the key string.
	 */
	public static final String PAYROLL_HOURS_IN_DAY = "PAYROLL_HOURS_IN_DAY";

	/**
	 * Payroll config property: superannuation added or included
	 */
	public static final String SUPER_ADDED_INCLUDED =
		"SUPER_ADDED_INCLUDED";

	/**
	 * Account and payment header names, not numbers; MISC_EXPENCES is the payment category and
	 * AccPaymentHeader name that the recording methods use when none is given or when header
	 * creation yields no number.
	 */
	public static final String UNDEPOSITED_FUNDS = "Undeposited Funds";
	public static final String MISC_EXPENCES = "Miscellaneous Expenses";
	public static final String TAX_PAID = "Tax Paid";
	public static final String OWNERS_DRAWING_MAME = "Owners Drawing";

	/**
	 * Fallback numbers: MISC_EXPENCES_ACC_NU is the debit when no expense account is found for a
	 * category, UNDEPOSITED_FUNDS_ACC_NU the cash side when no bank or card account is given.
	 */
	public static final String MISC_EXPENCES_ACC_NU = "6-1100";
	public static final String UNDEPOSITED_FUNDS_ACC_NU = "1-1600";

	/**
	 * Account categories
	 */
	public static final String CURRENT_ASSETS = "1-1000";
	/**
	 * Category header numbers end in 000 and open the range of their class, e.g. current
	 * liabilities 2-1000 heads 2-1xxx while noncurrent ones start at 2-2000.
	 */
	public static final String NON_CURRENT_ASSETS = "1-2000";
	public static final String CURRENT_LIABILITIES = "2-1000";
	public static final String NON_CURRENT_LIABILITIES = "2-2000";

	/**
	 * Asset categories
	 */
	public static final String PROPERTY_PLANT_EQUIPMENT = "1-2100";
	public static final String INVESTMENT_PROPERTY = "1-2300";
	public static final String STOCK_ON_HAND = "1-1400";
	/**
	 * 1-1001 sits just inside the 1-1000 current assets range, ahead of receivables 1-1500 and
	 * undeposited funds 1-1600.
	 */
	public static final String CASH_AND_CASH_EQUIVALENTS = "1-1001";
	public static final String BIOLOGICAL_ASSETS = "1-1920";
	
	public static final String GOODWILL = "1-1910";

	public static final String OTHER_CURRENT_ASSETS = "1-1900";

	public static final String INTANGIBLE_ASSETS = "1-5000";

	public static final String FINANCIAL_ASSETS = "1-3000";

	public static final String TOTAL_ASSETS_HELD_FOR_SALE = "1-6000";

	public static final String NONCONTROLLING_INTERESTS = "3-7000";
	public static final String ISSUED_CAPITAL_OWNERS_PARENT = "3-9000";

	public static final String INVESTMENTS_ACCOUNTED_FOR_EQUITY_METHOD =
		"1-8000";

	/**
	 * Liability categories
	 */

	/* Financial_liabilities */
	public static final String FINANCIAL_LIABILITIES = "2-1610";

	/* provisions */
	public static final String PROVISIONS_LT = "2-2300";
	/**
	 * Short-term items use the 2-1xxx current liability range and long-term ones the 2-2xxx
	 * noncurrent range; BORROWING_ST and BORROWING_LT below follow the same split.
	 */
	public static final String PROVISIONS_ST = "2-1400";

	/* Other_current_liabilities */
	public static final String OTHER_CURRENT_LIABILITIES = "2-1900";
	
	/* Borrowings */
	public static final String BORROWING_LT = "2-2500";
	public static final String BORROWING_ST = "2-1600";

	/* Liabilities and assets for current tax */
	public static final String LIABILITIES_AND_ASSETS_FOR_CURRENT_TAX =
		"2-4000";

	/* Liabilities and assets for deferred tax */
	public static final String LIABILITIES_AND_ASSETS_FOR_DEFERRED_TAX =
		"2-4100";

	/* Liabilities held for sale */
	public static final String LIABILITIES_HELD_FOR_SALE = "2-5000";

	/* dividends */
	public static final String DIVIDENDS = "2-6000";

	/* cost of sales */
	public static final String COST_OF_SALES = "5-1000";

	/**
	 * Account names
	 */
	public static final String TERM_DEPOSIT_S = "Term Deposit";

	/**
	 * Plain account names, matched as text rather than as account numbers.
	 */
	public static final String LOAN_S = "Loan";

	/**
	 * Records a miscellaneous payment without prefix and project.
	 */
	public static String recordMiscPayment(
		String recordId,
		String totalAmount,
		String taxAmount,
		String comment,
		Date date,
		String conductedBy,
		String paymentCategory,
		String typeS,
		String creditAccount
	) {
		// Passes null prefix and project id to the eleven-argument overload, which adds a null
		// record creator and false for expenseAlreadyRecorded; recordId ends up treated as the
		// order number from which the payment id is derived.
		return recordMiscPayment(recordId, totalAmount, taxAmount, comment,
			    date, conductedBy, paymentCategory, typeS, creditAccount,
			    null, null);
    }

	/**
	 * Records the payment of a sale order, or of a purchase when
	 * saleOrPurch is 0, and links the transaction to the order.
	 */
	public static void recordPayment(
		String recordId, 
		String totalAmount, 
		Date date, 
		String customer,
		String account,
		int saleOrPurch, 
		String prefix, 
		String projectId) {
		
		// Only one id is added, so each loop below runs once: refs becomes the id and the comment
		// gains the id after its prefix.
		Vector recordIdV = new Vector();
		recordIdV.add(recordId);
		
		String depositAccountNu = UNDEPOSITED_FUNDS_ACC_NU;
		// Maps the account name to its cash account number; a missing or empty mapping falls back
		// to undeposited funds 1-1600.
		depositAccountNu = (String) AccountInfoDetails.getAccountCashAccNuMap().get(account);
		if(depositAccountNu == null || depositAccountNu.length() == 0){
			depositAccountNu = UNDEPOSITED_FUNDS_ACC_NU;
		}
		String comment = "Sale Order Paid: ";
		String classif = "Sale Payment";
		String paymentId = recordId;
		// For a sale the cash account is debited and the default Sales receivables account
		// credited, so the amount moves from what the customer owes into cash.
		String creditAcc =
			TransactionUtils.getDefaultAccount("Receivables", "Sales");
		String debitAcc = depositAccountNu;
		
		// Order is a purchase
		if (saleOrPurch == 0) {
			// saleOrPurch 0 means a purchase: the default Purchase payable is debited and the cash
			// account credited; any other value keeps the sale posting.
			comment = "Payment: ";
			classif = "Payment";
			debitAcc = TransactionUtils.getDefaultAccount("Payable", "Purchase");
			creditAcc = depositAccountNu;
		}

		// Get Transaction_refs and comment
		String refs = "";
		// Joins ids with a comma and a space; ids A1 and A2 would give "A1, A2".
		for (int i = 0; i < recordIdV.size(); i++) {
			if (refs.length() > 0)
				refs += ", ";
			refs += (String) recordIdV.elementAt(i);
			
		}
		// format comment
		for (int i = 0; i < recordIdV.size(); i++) {
			// Tests the index instead of the length because comment already holds its prefix, e.g.
			// "Sale Order Paid: A1".
			if (i > 0)
				comment += ", ";
			comment += (String) recordIdV.elementAt(i);
			
			
		}
		
		// Posts the whole totalAmount with zero tax and an empty tax account; paymentId, which is
		// the record id, is passed as the record reference.
		String transactionId = 
			TransactionsDetails.createTransaction(
					debitAcc, 
					creditAcc, 
					"", 
					totalAmount, 
					"0.0", 
					comment, 
					refs, 
					classif, 
					paymentId, 
					new java.util.Date(), 
					true, 
					true,	
					customer);
		
		// Writes one AccTransactionOrderX row per order linking it to the new transaction id; the
		// where clause matches that order and transaction pair.
		String[] attrStr = { "Transaction_ID", "Order_Number" };
		for (int i = 0; i < recordIdV.size(); i++) {
			String orderId = (String) recordIdV.elementAt(i);
			String where =
				" WHERE Order_Number='"
					+ sqlEscape(orderId)
					+ "' AND "
					+ "Transaction_ID='"
					+ sqlEscape(transactionId) + "'";
			Hashtable dta = new Hashtable();
			dta.put("Transaction_ID", transactionId);
			dta.put("Order_Number", orderId);
			ConfigureAttr.writeTextFToDB(
				"AccTransactionOrderX",
				attrStr,
				dta,
				where);
		}
	}
	
	/**
	 * Records a miscellaneous expense without a record creator.
	 */
	public static String recordMiscExpense(
			String recordId,
			String totalAmount,
			String taxAmount,
			String comment,
			Date date,
			String conductedBy,
			String paymentCategory,
			String transactionType,
			String prefix,
			String projectId) {
		
		// Delegates with a null record creator.
		return recordMiscExpense(
				recordId, 
				totalAmount, 
				taxAmount, 
				comment, 
				date, 
				conductedBy, 
				paymentCategory, 
				transactionType, 
				prefix, 
				projectId, null);
		
	}

	/**
	 * This method is used to record a miscellaneous expense
	 */	
	public static String recordMiscExpense(
		String recordId,
		String totalAmount,
		String taxAmount,
		String comment,
		Date date,
		String conductedBy,
		String paymentCategory,
		String transactionType,
		String prefix,
		String projectId,
		String recordCreatedBy
	) {
		
		// Defaults: the expense is owed on payable 2-1500, debited to miscellaneous expenses and
		// taxed to tax paid; the debit and tax accounts may be replaced below, the credit side
		// stays payable.
		String creditAcc = PURCHASE_PAYABLE;
		String debitAcc = MISC_EXPENCES_ACC_NU;
		String taxAcc = TAX_PAID_ACCOUNT;

		// A null or empty category becomes "Miscellaneous Expenses", the same header used when
		// header creation fails.
		if (paymentCategory == null || paymentCategory.length() == 0) {
			paymentCategory = MISC_EXPENCES;
		}
		SimpleDateFormat df = Utils.simpleDateFormat;
		// date must be non-null; SimpleDateFormat.format throws a NullPointerException otherwise.
		String dateS = df.format(date);

		String[] attrStr =
			{
				"RECORD_ID",
				"PAYMENT_NUMBER",
				"AMOUNT",
				"PAYMENT_DATE",
				"NAME",
				"COMMENT",
				"TAX" };
		String[] typeStr =
			{
				"INTEGER",
				"VARCHAR",
				"DECIMAL",
				"DATE",
				"VARCHAR",
				"VARCHAR",
				"VARCHAR" };
		// Pre-seeded with the columns selectUnique should fill; the same table is reused later as
		// the row for the AccPaymentItem insert.
		Hashtable dta = new Hashtable();
		// RETURN DATA
		dta.put("PAYMENT_NUMBER", new String());
		dta.put("CREDIT_ACCOUNT", new String());
		dta.put("DEBIT_ACCOUNT", new String());
		dta.put("TAX_ACCOUNT", new String());

		// Looks up an existing payment header by category name; an empty PAYMENT_NUMBER means the
		// category has no header yet.
		String q =
			" SELECT PAYMENT_NUMBER, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT FROM AccPaymentHeader WHERE NAME='"
				+ sqlEscape(paymentCategory)
				+ "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(q, dta);
		String paymentNumber = (String) dta.get("PAYMENT_NUMBER");
		String debitAccount = "";

		// Separately looks up the account named after the category; that account becomes the debit
		// even when a header already exists.
		q =
			" SELECT ACCOUNT_NUMBER FROM AccountInfo WHERE ACCOUNT_NAME='"
				+ sqlEscape(paymentCategory)
				+ "'";
		Hashtable dta1 = new Hashtable();
		dta1.put("ACCOUNT_NUMBER", new String());
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(q, dta1);

		debitAccount = (String) dta1.get("ACCOUNT_NUMBER");

		// No header yet: create an Expenses account under the category name if there is none, then
		// a header linking that account to payable; the header's TAX_ACCOUNT is only read when the
		// header already existed.
		if (paymentNumber == null || paymentNumber.length() == 0) {
			if (debitAccount == null || debitAccount.length() == 0) {
				debitAccount =
					AccountInfoTableModel.createAccountInfo(
						paymentCategory,
						"Expenses",
						null);
			}
			paymentNumber =
				PaymentsTableModel.createAccPaymentHeader(
					paymentCategory,
					"",
					debitAccount,
					creditAcc);

		} else {
			taxAcc = (String) dta.get("TAX_ACCOUNT");
		}

		/**
		 * Payment Name failed
		 */
		if (paymentNumber == null || paymentNumber.length() == 0) {
			// Header creation gave no number, so fall back to the Miscellaneous Expenses header
			// and its tax account; the category shown in the transaction comment changes to that
			// name too.
			paymentCategory = MISC_EXPENCES;
			q =
				" SELECT PAYMENT_NUMBER, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT FROM AccPaymentHeader WHERE NAME='"
					+ paymentCategory
					+ "'";
			UseDB.getInstance(Utils.dbName);
			UseDB.selectUnique(q, dta);

			paymentNumber = (String) dta.get("PAYMENT_NUMBER");
			taxAcc = (String) dta.get("TAX_ACCOUNT");
		}

		/**
		 * Create payment item
		 */
		debitAcc = debitAccount;


		// The debit is the category's account; if neither lookup nor creation produced one it is
		// 6-1100.
		if (debitAcc == null || debitAcc.length() == 0)
			debitAcc = MISC_EXPENCES_ACC_NU;
		// A header without a tax account, or a failed fallback lookup, leaves taxAcc empty, so
		// 1-1700 is used.
		if (taxAcc == null || taxAcc.length() == 0) {
			taxAcc = TAX_PAID_ACCOUNT;
		}

		String where = "";
		// Overwrites the looked-up values in dta with the item values; NAME receives the comment,
		// not the category.
		dta.put("AMOUNT", totalAmount);
		dta.put("PAYMENT_DATE", dateS);
		dta.put("PAYMENT_NUMBER", paymentNumber);
		dta.put("COMMENT", comment);

		dta.put("NAME", comment);
		dta.put("TAX", taxAmount);

		// The item is inserted before the transaction is posted, so it exists even if posting
		// fails afterwards.
		ConfigureAttr.insertTextUToDB(
			"AccPaymentItem",
			attrStr,
			typeStr,
			dta
		);

		/**
		 * Record transaction
		 */
		String transactionId = TransactionUtils.createTransaction(
			debitAcc,		// debit acc
			creditAcc,		// credit acc
			taxAcc,			// tax acc
			totalAmount,	// amount
			taxAmount,		// tax
			paymentCategory + ": " + comment,	// comment
			"Payment: " + recordId,				// references
			transactionType,
			recordId,
			date,
			true,
			false,
			conductedBy,
			prefix,
			true,
			projectId, 
			true,
			recordCreatedBy);	
		
		// Returns the id produced by createTransaction; its references text is "Payment: "
		// followed by the record id.
		return transactionId;
	}
	/**
	 * Records a miscellaneous payment by a record creator unknown here.
	 */	
	public static String recordMiscPayment(
		String recordId,
		String totalAmount,
		String taxAmount,
		String comment,
		Date date,
		String conductedBy,
		String paymentCategory,
		String typeS,
		String creditAccount,
		String prefix,
		String projectId) {
		
		// Delegates with a null record creator and expenseAlreadyRecorded false, so the header,
		// account and payment item steps run.
		return recordMiscPayment(
				recordId, 
				totalAmount, 
				taxAmount, 
				comment, 
				date, 
				conductedBy, 
				paymentCategory, 
				typeS, 
				creditAccount,
				prefix,
				projectId, 
			null, false);
	}
	
	/**
	 * Creates a bank or credit card account for the given number if it
	 * is not in the cash accounts yet. Returns true if it already existed.
	 */	
	public static boolean verifyAndCreateAccountForOrder(String creditAcc) {
		// Null or empty returns false without creating anything, the same result as when an
		// account is created.
		if(creditAcc == null || creditAcc.length() == 0) return false;
		
		String where =  
		new StringBuilder("WHERE Account_Number='")
			.append(sqlEscape(creditAcc))
			.append("'")
		.toString();
		// Looks the number up in the accountCash table; only a missing number triggers creation.
		boolean is = ConfigureAttr.testIfInDB("accountCash", where);
		if(!is) {
			// Numbers starting with 1 (assets) become bank accounts, any other start a credit
			// card; 1-1110 would give a bank account, 2-1220 a credit card.
			String type =  creditAcc.startsWith("1") ? BANK_ACCOUNT : CREDIT_CARD;
			creditAcc = 
				AccountInfoTableModel.createBankAccount(type, creditAcc, type, true);
			return false;
		}
		return true;
	}
	/**
	 * Returns the name of the IFRS header account of the given account,
	 * or an empty string.
	 */	
	public static String getIFRSHeader(String accountNu) {
		// Two lookups: the HEADER_REF of the given account, then the Account_Name of the account
		// that reference holds.
		String out = "";
		String q = 
		new StringBuilder(" SELECT HEADER_REF FROM AccountInfo")
			.append(" WHERE Account_Number='")
			.append(sqlEscape(accountNu))
			.append("'")
        .toString();	
		Hashtable dta = new Hashtable();
		dta.put("HEADER_REF", new String());
		UseDB.getInstance();
		UseDB.selectUnique(q, dta);
		String accNu = (String) dta.get("HEADER_REF");
		// An empty or missing reference returns "" without the second query.
		if(accNu != null && accNu.length() > 0) {
			dta = new Hashtable();
			dta.put("Account_Name", new String());

			q =  new StringBuilder(" SELECT Account_Name FROM AccountInfo")
			.append(" WHERE Account_Number='")
			.append(sqlEscape(accNu))
			.append("'")
			.toString();	
			UseDB.getInstance();
			UseDB.selectUnique(q, dta);
			out = (String) dta.get("Account_Name");
			// A reference with no matching row also returns "".
			if(out == null) out = "";
		}
		return out;
	}

	/**
	 * Returns the equity if assets equal liabilities plus equity,
	 * otherwise assets minus liabilities.
	 */	
	public static String getEquityBalance(
	String assetS, 
	String liabailityS, 
	String equityS) {
		
		posPropUtils.getInstance().getGParam("Equity");
		
		// NumberUtils.doubleValue turns each string into a number for the comparison only; the
		// result is returned as one of the input or derived strings.
		double assetD = NumberUtils.doubleValue(assetS);
		double liabailityD = NumberUtils.doubleValue(liabailityS);
		double equityD = NumberUtils.doubleValue(equityS);
		
		// Exact double comparison: assets 1000, liabilities 400, equity 600 returns "600"; with
		// equity 550 it returns assets minus liabilities instead.
		if(assetD == (liabailityD + equityD)) {
			return equityS;
		}
		// With assets 1000 and liabilities 400 this gives the 600 that makes the sheet balance.
		String balanceS = NumberUtils.subtractMoney(assetS, liabailityS);	
		return balanceS;
	}

	/**
	 * Records a payment for an order and attaches it to the transaction.
	 * Returns an empty string if the payment already exists.
	 */
	public static String recordMiscPayment(
		String orderNumber,
		String totalAmount,
		String taxAmount,
		String comment,
		Date date,
		String conductedBy,
		String paymentCategory,
		String typeS,
		String creditAccount,
		String prefix,
		String projectId,
		String recordCreatedBy,
		boolean expenseAlreadyRecorded) {
		
		// payment number derived from the order number
		String paymentId = orderNumber;
		// orderNumber must be non-null. Every "ORD" becomes "PMT", or else every "PRC" becomes
		// "PMP"; ORD-0012 gives PMT-0012, and a number with neither is used as is.
		if(orderNumber.contains("ORD")) 
			paymentId = orderNumber.replaceAll("ORD", "PMT");
		else {
			if(orderNumber.contains("PRC"))
				paymentId = orderNumber.replaceAll("PRC", "PMP");
		}	

		// payment already attached
		if(TransactionUtils.checkPaymentExists(paymentId)) return "";
		
		/*
		 * order paid amount
		 */
		String paid = OrderTableModel.getOrderPaidStr(orderNumber);	
		// Reads the order's total and what has been paid so far to bound this payment.
		String orderTotal = OrderTableModel.getOrderTotalStr(orderNumber);

		double totalD = NumberUtils.stringToMoney(orderTotal);
		double paidD =  NumberUtils.stringToMoney(paid);
		double paymentAmoutD = NumberUtils.stringToMoney(totalAmount);

		// Caps the payment at the outstanding amount: total 100, paid 30, amount 90 gives 70; a
		// fully paid order gives 0.
		if(paymentAmoutD > (totalD - paidD)) paymentAmoutD = (totalD - paidD);

		// The capped amount, not totalAmount, is what the transaction below posts.
		String paymentAmount = NumberUtils.showMoney(paymentAmoutD);

		// These defaults stand when expenseAlreadyRecorded is true: credit undeposited funds,
		// debit miscellaneous expenses, tax to tax paid; otherwise the block below replaces them.
		String creditAcc = UNDEPOSITED_FUNDS_ACC_NU;
		String debitAcc = MISC_EXPENCES_ACC_NU;
		String taxAcc = TAX_PAID_ACCOUNT;

		if (paymentCategory == null || paymentCategory.length() == 0) {
			paymentCategory = MISC_EXPENCES;
		}
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format(date);

		// The header, account and payment item work runs only when the expense was not recorded
		// yet; the transaction is posted in both cases.
		if(!expenseAlreadyRecorded) {
			String[] attrStr =
				{
					"RECORD_ID",
					"PAYMENT_NUMBER",
					"AMOUNT",
					"PAYMENT_DATE",
					"NAME",
					"COMMENT",
					"TAX" };
			String[] typeStr =
				{
					"INTEGER",
					"VARCHAR",
					"DECIMAL",
					"DATE",
					"VARCHAR",
					"VARCHAR",
					"VARCHAR" };
			Hashtable dta = new Hashtable();
			// RETURN DATA
			dta.put("PAYMENT_NUMBER", new String());
			dta.put("CREDIT_ACCOUNT", new String());
			dta.put("DEBIT_ACCOUNT", new String());
			dta.put("TAX_ACCOUNT", new String());

			// Same header lookup as in recordMiscExpense: an empty PAYMENT_NUMBER means the
			// category has no header yet.
			String q =
				" SELECT PAYMENT_NUMBER, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT FROM AccPaymentHeader WHERE NAME='"
					+ sqlEscape(paymentCategory)
					+ "'";
			UseDB.getInstance(Utils.dbName);
			UseDB.selectUnique(q, dta);
			String paymentNumber = (String) dta.get("PAYMENT_NUMBER");
			String debitAccount = "";

			q =
				" SELECT ACCOUNT_NUMBER FROM AccountInfo WHERE ACCOUNT_NAME='"
					+ sqlEscape(paymentCategory)
					+ "'";
			Hashtable dta1 = new Hashtable();
			dta1.put("ACCOUNT_NUMBER", new String());
			UseDB.getInstance(Utils.dbName);
			UseDB.selectUnique(q, dta1);

			debitAccount = (String) dta1.get("ACCOUNT_NUMBER");

			// Unlike recordMiscExpense, a newly created header is tied to the caller's
			// creditAccount rather than to payable.
			if (paymentNumber == null || paymentNumber.length() == 0) {
				if (debitAccount == null || debitAccount.length() == 0) {
					debitAccount =
						AccountInfoTableModel.createAccountInfo(
							paymentCategory,
							"Expenses",
							null);
				}
				paymentNumber =
					PaymentsTableModel.createAccPaymentHeader(
						paymentCategory,
						"",
						debitAccount,
						creditAccount);

			} else {
				taxAcc = (String) dta.get("TAX_ACCOUNT");
			}


			// A given account other than undeposited funds gets a cash account if accountCash
			// lacks it, by the same first-digit rule as verifyAndCreateAccountForOrder;
			// creditAccount then takes the number createBankAccount returns.
			if(creditAccount != null && creditAccount.length() > 0 &&
			!creditAccount.equals(UNDEPOSITED_FUNDS_ACC_NU)) {
				String where =  
					new StringBuilder(" WHERE ACCOUNT_NUMBER='")
					.append(sqlEscape(creditAccount))
					.append("'")
					.toString();
				boolean is = ConfigureAttr.testIfInDB("accountCash", where);
				if(!is) {
					String type =  creditAccount.startsWith("1") ? BANK_ACCOUNT : CREDIT_CARD;
					creditAccount = 
						AccountInfoTableModel.createBankAccount(type, creditAccount, type, true);
				}
			}

			/**
			 * Failed to get header for Payment Name
			 */
			if (paymentNumber == null || paymentNumber.length() == 0) {
				// Header creation gave no number, so fall back to the Miscellaneous Expenses
				// header and its tax account.
				paymentCategory = MISC_EXPENCES;
				q =
					" SELECT PAYMENT_NUMBER, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT FROM AccPaymentHeader WHERE NAME='"
						+ paymentCategory
						+ "'";
				UseDB.getInstance(Utils.dbName);
				UseDB.selectUnique(q, dta);

				paymentNumber = (String) dta.get("PAYMENT_NUMBER");
				taxAcc = (String) dta.get("TAX_ACCOUNT");
			}

			// The cash side is credited and the category's expense account debited; blanks fall
			// back to 1-1600 and 6-1100.
			creditAcc = creditAccount;
			debitAcc = debitAccount;


			if (creditAcc == null || creditAcc.length() == 0)
				creditAcc = UNDEPOSITED_FUNDS_ACC_NU;
			if (debitAcc == null || debitAcc.length() == 0)
				debitAcc = MISC_EXPENCES_ACC_NU;
			if (taxAcc == null || taxAcc.length() == 0) {
				taxAcc = TAX_PAID_ACCOUNT;
			}

			String where = "";
			dta.put("AMOUNT", totalAmount);
			dta.put("PAYMENT_DATE", dateS);
			dta.put("PAYMENT_NUMBER", paymentNumber);
			dta.put("COMMENT", comment);

			dta.put("NAME", comment);

			// Writes the item with the values put above; it is the only table write in this branch
			// apart from account and header creation.
			ConfigureAttr.insertTextUToDB(
				"AccPaymentItem",
				attrStr,
				typeStr,
				dta);


		}
		/**
		 * Record transaction
		 */
		String transactionId = 
			TransactionUtils.createTransaction(
					debitAcc,		// debit acc
					creditAcc,		// credit acc
					taxAcc,			// tax acc
					paymentAmount,	// amount
					taxAmount,		// tax
					paymentCategory + ": " + comment,	// comment
					"Payment: " +
					orderNumber, 	// references
					typeS + " Payment",
					orderNumber,
					date,
					true,
					false,
					conductedBy,
					prefix,
					true,
					projectId, 
					true,
					recordCreatedBy,
					null,
					true
		);
		// Attaches the payment id to the new transaction; checkPaymentExists at the start tests
		// this same id.
		TransactionUtils.attachPaymentToTransaction(paymentId, transactionId);

		return transactionId;
	}
	/**
	 * Calculates the stock value without adjusting the balance.
	 */	
	public static void setStockOnHand() {
		// Computes the stock value without posting it.
		setStockOnHand(false);
	}
	/**
	 * Calculates the value of the stock on hand and, if adjustBlance is
	 * set, adjusts the stock on hand account by it.
	 */	
	public static void setStockOnHand(boolean adjustBlance) {
		// Stock on hand, 1-1400, is the account adjusted when adjustBlance is set.
		String accountNumber = STOCK_ON_HAND;
		// selectSet fills one Vector per column in row order, so index i across the five Vectors
		// is one stock item joined with its product.
		Hashtable dtaList = new Hashtable();
		dtaList.put("Product_ID", new Vector());
		dtaList.put("Quantity_Total", new Vector());
		dtaList.put("Cost", new Vector());
		dtaList.put("Cost_tax_inclusive", new Vector());		
		dtaList.put("Tax", new Vector());
		String query =
			"SELECT c.Product_ID, c.Quantity_Total, p.Cost " +
			" , p.Cost_tax_inclusive, p.Tax " +
				" FROM StockItem c, CatProduct p " +
				"WHERE c.Product_ID=p.Product_Number " 
			;
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dtaList);

		Vector costV = (Vector) dtaList.get("Cost");
		Vector quantityV = (Vector) dtaList.get("Quantity_Total");
		Vector idV = (Vector) dtaList.get("Product_ID");
		Vector taxIncV = (Vector) dtaList.get("Cost_tax_inclusive");
		Vector taxV = (Vector) dtaList.get("Tax");
		double amountChange = 0.0;
		for (int i = 0; i < idV.size(); i++) {
			String costS = (String) costV.get(i);
			String quantityS = (String) quantityV.get(i);
			String gaxIn = (String) taxIncV.get(i);
			String tax = (String) taxV.get(i);

			// amountD is parsed from the Cost column and costD from Quantity_Total; their product
			// below is the item's value.
			double amountD = NumberUtils.stringToMoney(costS);
			double costD = NumberUtils.stringToMoney(quantityS);
			
			// substitute cost taxIncD
			// if tax inc and tax is not blank
			if(gaxIn != null && gaxIn.equalsIgnoreCase("YES") && tax != null) {
				tax = tax.trim();
				if(tax.length() > 0) {
			        Vector vals = calculateNetCost(costD, tax);
			        costD = ((Double)(vals.get(0))).doubleValue();
				}
			}
			// Cost 2.50 with 40 on hand adds 100.00; items whose product is zero or negative add
			// nothing.
			double total = amountD*costD;
			if(total > 0.0) amountChange += total;
		}
		
		if(amountChange < 0) return;

		// Journal comment built from localized labels, with a leading ": ".
		String comment =  ": " 
		   + PropNames.getS("bt_inventory") + " "
		   + PropNames.getS("bt_report_quantity_changed")
		   .toLowerCase();
		String amountChangeS = NumberUtils.showAbsMoney(amountChange);
		Account account = AccountInfoTableModel.getAccount(accountNumber);
		// Only with adjustBlance is the stock on hand account adjusted; otherwise the computed
		// total is discarded.
		if(adjustBlance) AccountInfoTableModel.balanceAdjustment(account, amountChangeS, comment);
	}
	/**
	 * Splits a tax inclusive amount into net amount and tax.
	 */	
	
	public static Vector<Double> calculateNetCost(double saleAmountD, String taxType) {
        
    	// The ratio comes from the tax table through getTaxRatioA: 110 with a 10% type gives 100
    	// net and 10 tax; a null or empty type gives ratio 0, so the net equals the input and the
    	// tax is 0.
    	double ratioD = getTaxRatioA(taxType);
        double subtotalD = saleAmountD/(1.0 +ratioD);
        double taxD = subtotalD*ratioD;
        
        // Index 0 holds the net amount, index 1 the tax.
        Vector<Double> out = new Vector<Double>();
        out.add(Double.valueOf(subtotalD));
        out.add(Double.valueOf(taxD));
        return out;
	}
	/**
	 * Adjusts the stock on hand account by the change of a product's
	 * stock value against the previous quantity and cost.
	 */	
	public static void updateStockOnHand(String id, String amount0, String cost0) {
		// A null or empty product id returns without any query.
		if(id == null || id.length() == 0) return;
		
		// amount0 and cost0 are the quantity and cost before the change; their product is the old
		// stock value.
		double amountD0 = NumberUtils.stringToMoney(amount0);
		double costD0 = NumberUtils.stringToMoney(cost0);
		double total0 = amountD0*costD0;
		
		String accountNumber = STOCK_ON_HAND;
		Hashtable dtaList = new Hashtable();
		dtaList.put("Product_ID", new String());
		dtaList.put("Quantity_Total", new String());
		dtaList.put("Cost", new String());
		dtaList.put("Cost_tax_inclusive", new String());		
		dtaList.put("Tax", new String());
		
		// Reads the product's current quantity, cost and tax settings from one joined row.
		String query = 
			"SELECT c.Product_ID, c.Quantity_Total, p.Cost " +
			" , p.Cost_tax_inclusive, p.Tax " +
			" FROM StockItem c, CatProduct p " +
			" WHERE c.Product_ID=p.Product_Number "
			+ " AND c.Product_ID='"
			+ sqlEscape(id)
			+ "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaList);

		String costS = (String) dtaList.get("Cost");
		String quantityS = (String) dtaList.get("Quantity_Total");
		String productId = (String) dtaList.get("Product_ID");
		String gaxIn = (String) dtaList.get("Cost_tax_inclusive");
		String tax = (String) dtaList.get("Tax");

		double amountChange = 0.0;
		double amountD = NumberUtils.stringToMoney(quantityS);
		double costD = NumberUtils.stringToMoney(costS);
		
		// substitute cost taxIncD
		// if tax inc and tax is not blank
		if(gaxIn != null && gaxIn.equalsIgnoreCase("YES") && tax != null) {
			// A tax inclusive cost with a non-blank tax type is reduced to its net; cost 11.00 at
			// 10% becomes 10.00.
			tax = tax.trim();
			if(tax.length() > 0) {
		        Vector vals = calculateNetCost(costD, tax);
		        costD = ((Double)(vals.get(0))).doubleValue();
			}
		}
		// Only the difference is posted: old 5 x 10 = 50 and new 8 x 10 = 80 add 30 to the
		// balance; equal values return without touching the account.
		double total = amountD*costD;
		if(total != total0) {
			amountChange = total - total0;
		}
		else return;
		
		// get balance
		Hashtable dta = new Hashtable();
		dta.put("Current_Balance", new String());
		 query = " SELECT Current_Balance FROM AccountInfo "
				+ " WHERE Account_Number='"
				+ accountNumber
				+ "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dta);
		String balance = (String) dta.get("Current_Balance");
		
		// The balance is read, changed in memory and written back with a separate UPDATE.
		double balanceD = NumberUtils.stringToMoney(balance);
		balanceD += amountChange;

		// showMoney formats the new balance, which goes unquoted into the SET clause.
		query = 
			" UPDATE AccountInfo SET Current_Balance="+NumberUtils.showMoney(balanceD)
				+ " WHERE Account_Number='"
				+ accountNumber
				+ "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query, null);
	}
	/**
	 * Adds the current stock value of a product to the stock on hand account.
	 */	
	public static void updateStockOnHandNew(String id) {
		// A null or empty product id returns without any query.
		if(id == null || id.length() == 0) return;
		
		
		String accountNumber = STOCK_ON_HAND;
		Hashtable dtaList = new Hashtable();
		dtaList.put("Product_ID", new String());
		dtaList.put("Quantity_Total", new String());
		dtaList.put("Cost", new String());
		dtaList.put("Cost_tax_inclusive", new String());
		dtaList.put("Tax", new String());
		
		/*
		 * get current cost and amount for ONLY this product
		 */
		String query = 
			"SELECT c.Product_ID, c.Quantity_Total, p.Cost " +
			" , p.Cost_tax_inclusive, p.Tax " +
			" FROM StockItem c, CatProduct p " +
			"WHERE c.Product_ID=p.Product_Number "
			+ " AND c.Product_ID='"
			+ sqlEscape(id)
			+ "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaList);

		String costS = (String) dtaList.get("Cost");
		String quantityS = (String) dtaList.get("Quantity_Total");
		String productId = (String) dtaList.get("Product_ID");
		String gaxIn = (String) dtaList.get("Cost_tax_inclusive");
		String tax = (String) dtaList.get("Tax");
		
		// Adds the product's full current value, not a difference from an earlier value, so each
		// call adds the value again.
		double amountD = NumberUtils.stringToMoney(quantityS);
		double costD = NumberUtils.stringToMoney(costS);
		
		/*
		 * adjust to cost without tax
		 * if tax inlcuded and tax is not blank
		 */		
		if(gaxIn != null && gaxIn.equalsIgnoreCase("YES") && tax != null) {
			// A tax inclusive cost with a non-blank tax type is reduced to its net before the
			// value is computed.
			tax = tax.trim();
			if(tax.length() > 0) {
		        Vector vals = calculateNetCost(costD, tax);
		        costD = ((Double)(vals.get(0))).doubleValue();
			}
		}
		// adjust balance
		double amountChange = amountD*costD;
		
		// get balance
		Hashtable dta = new Hashtable();
		dta.put("Current_Balance", new String());
		 query = " SELECT Current_Balance FROM AccountInfo "
				+ " WHERE Account_Number='"
				+ accountNumber
				+ "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dta);
		String balance = (String) dta.get("Current_Balance");
		
		// Balance 500.00 plus 12 units at a net cost of 5.00 gives 560.00.
		double balanceD = NumberUtils.stringToMoney(balance);
		balanceD += amountChange;
		String val = NumberUtils.showMoney(balanceD);

		query = 
			" UPDATE AccountInfo SET Current_Balance="+val
				+ " WHERE Account_Number='"
				+ accountNumber
				+ "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query, null);
	}
	/**
	 * Returns the where clause for recorded sale orders in a date range.
	 */	
	public static String sqlSaleWhereRecord(String startDate, String endDate) {
		// Includes paid sale receipts, and invoices or credit memos that are paid, part paid or
		// delivered; other states are left out.
		String sqlWhere = 
			"((ORDER_TYPE_QUALIFIER  IN ('Sale Receipt'  ) AND PROCESSING_STATE='Paid')" + 
		" OR "+
		"(ORDER_TYPE_QUALIFIER  IN ('Invoice', 'Credit Memo') " +
		"AND  PROCESSING_STATE  IN ('Paid', 'Part Payment', 'Delivered')  " +
			" ))";
		
		//| Delivered | Part Payment | No Payment
		if(startDate != null && startDate.length() > 0) {
			// Each bound is inclusive, escaped and added only when non-empty, so two empty bounds
			// leave just the type and state filter.
			sqlWhere += " AND ORDER_DATE >='"+sqlEscape(startDate)+"'";
		} 
		if(endDate != null && endDate.length() > 0) {
			sqlWhere += " AND  ORDER_DATE <='"+ sqlEscape(endDate) + "'";
		}
		
		return sqlWhere;
	}	
	/**
	 * Returns the where clause for recorded purchase orders in a date range.
	 */	
	public static String sqlPurchaseWhereRecord(String startDate, String endDate) {
		// Same states as the sale clause, for purchase orders only.
		String sqlWhere = 
			" (ORDER_TYPE_QUALIFIER  IN ('Purchase Order') " +
		"AND  PROCESSING_STATE  IN ('Paid', 'Part Payment', 'Delivered')  " +
			" )";
		
		//| Delivered | Part Payment | No Payment
		if(startDate != null && startDate.length() > 0) {
			sqlWhere += " AND ORDER_DATE >='"+sqlEscape(startDate)+"'";
		} 
		if(endDate != null && endDate.length() > 0) {
			sqlWhere += " AND  ORDER_DATE <='"+ sqlEscape(endDate) + "'";
		}
		
		return sqlWhere;
	}	
	/**
	 * Returns the query for payment transactions in a date range.
	 */	
	public static String sqlExpenseWhereRecord(String startDate, String endDate) {
		// Unlike the two clauses above, this returns a full SELECT of payment-classified
		// TransactionInfo rows, with the non-empty bounds appended as AND conditions.
		String sqlWhere = 
			" SELECT TRANSACTION_DATE, DEBIT, COMMENT " 
			+ "   FROM TransactionInfo "
			+ "WHERE "
			+ " CLASSIFICATION ='Payment' ";
				
		//| Delivered | Part Payment | No Payment
		if(startDate != null && startDate.length() > 0) {
			sqlWhere += " AND ORDER_DATE >='"+sqlEscape(startDate)+"'";
		} 
		if(endDate != null && endDate.length() > 0) {
			sqlWhere += " AND  ORDER_DATE <='"+ sqlEscape(endDate) + "'";
		}
		return sqlWhere;
	}	
	/**
	 * Splits a total into subtotal and tax using the rate at the end of
	 * the tax type, e.g. "GST 10%".
	 */	
	public static Vector<String> calculatePriceAndTax(
			String totalS, 
			String taxType,
			boolean taxIncluded,
			String discountS
		) {

		Vector<String> out = new Vector<String>();
		
		double taxD = 0.0;
		double subtotalD = 0.0;
		double totalD =  NumberUtils.stringToMoney(totalS);
		double taxRateD  = 0.0;
		double ratioD = 0.1;
		double discountD = NumberUtils.stringToMoney(discountS);
		// A positive discount is subtracted from totalS, which the branches below return as the
		// subtotal when there is no tax.
		if(discountD > 0) {
			totalS = NumberUtils.subtractMoney(totalS, discountS);
		}
		
		String subtotalS, taxS;
		// No tax type: the total passes through as subtotal with tax "0.00".
		if(taxType == null || taxType.equals("")) {
			subtotalS = totalS;
			taxS = "0.00";	
		}
		else {
			// The rate is the last space-separated word with % removed: "GST 10%" gives 10 and
			// ratio 0.1; a one-word type means no tax.
			String[] taxRateS = taxType.split(" ");
			if(taxRateS.length < 2) {
				subtotalS = totalS;
				taxS = "0.00";				
			}
			else {			
				int last = taxRateS.length - 1;	
				String taxRate = taxRateS[last];
				taxRate = taxRate.replaceAll("%", "");
				taxRateD = NumberUtils.doubleValue(taxRate);
				ratioD 	 = 	taxRateD/100;			
				// Included: 110 gives subtotal 100 and tax 10. Excluded: tax is 10% of the total
				// and the subtotal is the total itself.
				if(taxIncluded) {
					subtotalD = totalD/(1.0+ratioD);
					taxD = totalD - subtotalD;					
				}
				else {
					taxD = totalD*ratioD;
					subtotalD = totalD;
				}
				subtotalS = NumberUtils.formatMoney(subtotalD);
				taxS = NumberUtils.formatMoney(taxD);				
			}
		}
		// The discount is added back so the subtotal is shown before discount; with no tax type,
		// total 110 and discount 10 return subtotal 110 and tax 0.00.
		subtotalS = NumberUtils.addMoney(subtotalS, discountS);
		out.add(subtotalS);
		out.add(taxS);
		return out;
	}
	
	
	/**
	 * Sums price times quantity over the order lines with NumberUtils money arithmetic, starting
	 * from an empty string, so an order without lines returns ""; lines of 2 at 3.50 and 1 at 4.00
	 * sum to 11.00.
	 */
	public static String calculateOrderTotal(Order order) {
		
		Vector<OrderLine> lines = order.getOrderLines();
		String valueSum = "";
		String value = "";
		for(OrderLine line : lines){
			String price = line.getPrice();
			String  quantity =  line.getQuantity();
			value = NumberUtils.multiplyMoney(price, quantity);
			valueSum = NumberUtils.addMoney(valueSum, value);
			
		}
		return valueSum;
}

	/**
	 * Calculates subtotal, tax and freight with the standard or the
	 * simple calculation, depending on the company settings.
	 */	
	public static Vector<String> calculatePriceAndTax(
		String saleTaxBaseS, 
		String discountS, 
		String freightS, 
		String taxType,
		boolean taxIncluded) {
		
		// The company setting chooses the calculation: the standard one subtracts the discount and
		// taxes freight, the simple one ignores the discount and returns freight unchanged.
		CompanySettings settings = CompanySettings.getInstance();
		boolean isStandard = settings.isStandard();
		
		if(isStandard) {
			// The standard method takes freight before discount, the reverse of this method's
			// parameter order.
			return calculatePriceAndTaxStandard(
				saleTaxBaseS, freightS, discountS, 
				taxType,
				taxIncluded);
		}
		// discountS is not passed on, so the simple path returns the same subtotal whatever the
		// discount.
		return calculatePriceAndTaxSimple(
			saleTaxBaseS, freightS, taxType,
			taxIncluded);
		
	}


	/**
	 * Calculates subtotal, tax and freight, taxing the charges with the
	 * charges tax if the settings override it.
	 */	
	public static Vector<String> calculatePriceAndTaxStandard(
			String saleAmountS, 
			String freightS, 
			String discountS, 
			String taxType,
			boolean taxIncluded) {
		
		Vector<String> out = new Vector<String>();
		
		String taxS  = "0.00";
		double taxD = 0.0;

		// total0D starts as the sale amount and, for included tax, becomes the gross total used
		// for the rounding check further down.
		double total0D = NumberUtils.stringToMoney(saleAmountS);			
		double freightD = NumberUtils.stringToMoney(freightS);
		double discountD = NumberUtils.stringToMoney(discountS);
		double saleAmountD = NumberUtils.stringToMoney(saleAmountS);
		double subtotalD = saleAmountD;
		
		double taxRateD  = 0.0;
		// The sale ratio comes from the tax table; charges use the same ratio unless the settings
		// override it with the charges tax.
		double ratioD = getTaxRatioA(taxType);	
		double ratioChargesD = ratioD;		
		
		CompanySettings settings = CompanySettings.getInstance();
		
		if(settings.isOverwriteChargesTaxB()) {
			String chargesTax = settings.getChargesTax();
			ratioChargesD = getTaxRatioA(chargesTax);
		}
		
		// The discount reduces the taxable sale amount.
		if(discountD > 0) {
			saleAmountD -= discountD;	
		}
		
		
		String subtotalS;
		if(taxIncluded) {
			// Included, 10% on both: sale 110, freight 11, no discount gives subtotal 100, tax 10
			// plus 1 on freight, freight 10 net and gross 121.
			total0D = total0D + freightD - discountD;
			subtotalD = saleAmountD/(1.0+ratioD);					
			taxD = subtotalD*ratioD;
			// add taxes on charges						
			if(freightD > 0) {
				freightD = freightD/(1.0 + ratioChargesD);
				taxD += (freightD * ratioChargesD);
			}	
		}
		else {
			// Excluded, 10% on both: sale 100 and freight 10 give tax 11, subtotal 100, freight
			// 10.
			taxD = saleAmountD*ratioD;
			if(freightD > 0) {
				taxD += (freightD*ratioChargesD);					
			}
			subtotalD = saleAmountD;
		}
		if(discountD > 0) {
			// the subtotal is shown before discount
			subtotalD += discountD;
		}
		
		// Rounded to money strings and parsed back, so the check below works on the rounded
		// values.
		subtotalS = NumberUtils.formatMoney(subtotalD);
		taxS = NumberUtils.formatMoney(taxD);	
		freightS = NumberUtils.formatMoney(freightD);

		taxD = NumberUtils.stringToMoney(taxS);
		freightD = NumberUtils.stringToMoney(freightS);
		subtotalD = NumberUtils.stringToMoney(subtotalS);
			
		double total1D = total0D;
		// For included tax, any gap between the gross and subtotal plus tax plus freight less
		// discount goes into the subtotal, so the returned parts add up to the gross.
		if(taxIncluded) {
			total1D = subtotalD+taxD+freightD  - discountD;
			double diff = total0D-total1D;
			if(diff != 0.0) {
			//	adjust net
				subtotalD += diff;
			}
		}

		subtotalS = NumberUtils.formatMoney(subtotalD);
		taxS = NumberUtils.formatMoney(taxD);	
		freightS = NumberUtils.formatMoney(freightD);

		// out is [subtotal, tax, freight].
		out.add(subtotalS);
		out.add(taxS);
		out.add(freightS);
			
		return out;
	}

	/**
	 * Rebuilds subtotal, freight, tax and total strings from a stored order row when the company
	 * uses the standard calculation, and returns null otherwise; TAXINCLUDED must be present, and
	 * with no tax type the stored values pass through unchanged; out is [subtotal, freight, tax,
	 * total].
	 */
	public static Vector<String> recalculateTheData(Hashtable<String, String> dtaHOrder) {
		CompanySettings settings = CompanySettings.getInstance();
		boolean isStandard = settings.isStandard();
		if(!isStandard) return null;
		
		Vector<String> out = new Vector<String>();

		String total = dtaHOrder.get("TOTAL_PRICE");
		String subtotal = dtaHOrder.get("COST");
		String discount = dtaHOrder.get("DISCOUNT");

		String freight = dtaHOrder.get("FREIGHT_CHARGE");
		String tax = dtaHOrder.get("TOTAL_TAX");


		String taxIncludedS = dtaHOrder.get("TAXINCLUDED");
		// The tax is taken as included only when the flag is the string "1".
		boolean taxIncludedB = taxIncludedS.equals("1");

		String taxType = dtaHOrder.get("TAXTYPE");
		
		String cargesTaxS = settings.getChargesTax();
		boolean overrideChargesTax = settings.isOverwriteChargesTaxB();
		
		if(taxType != null && taxType.length() != 0) {
			double freightD = NumberUtils.stringToMoney(freight);
			double discountD = NumberUtils.stringToMoney(discount);
			double subtotalD = NumberUtils.stringToMoney(subtotal);
			double taxD = NumberUtils.stringToMoney(tax);
			double totalD = NumberUtils.stringToMoney(total);
			
			// With the charges override set, the charges ratio comes from the trailing percentage
			// of the charges tax; otherwise from the order's tax type in the tax table.
			double cargesTaxD = getTaxRatio(cargesTaxS);
			if(!overrideChargesTax)cargesTaxD = getTaxRatioA(taxType);

			/*
			 * Adjust freight if any
			 */
			double freightTaxD = 0.0;
			
			if(taxIncludedB) {		

				// Freight is grossed up by the charges ratio: 10 at 0.1 becomes 11.
				freightD *= (1+cargesTaxD);

				double saleTax = taxD - cargesTaxD;	
				subtotalD = totalD + discountD - 			
					freightD
					- saleTax;	
				
			}
			else {
				double saleTax = taxD - cargesTaxD;						
				subtotalD = totalD - saleTax + discountD - freightD;	
			}


			// Total and tax are only reformatted; subtotal and freight are the recomputed values.
			subtotal = NumberUtils.showMoney(subtotalD);
			freight = 	NumberUtils.showMoney(freightD);		
			total = NumberUtils.showMoney(totalD);		
			tax = NumberUtils.showMoney(taxD);
			
			out.add(subtotal);
			out.add(freight);
			out.add(tax);
			out.add(total);			
		}
		else {
			out.add(subtotal);
			out.add(freight);
			out.add(tax);
			out.add(total);
		}
		
		return out;
	}
	
	
	/**
	 * Same steps as the Hashtable version, reading the fields from the Order; getTaxApplied must
	 * not return null.
	 */
	public static Vector<String> recalculateTheData(Order order) {
		CompanySettings settings = CompanySettings.getInstance();
		boolean isStandard = settings.isStandard();
		if(!isStandard) return null;
		
		Vector<String> out = new Vector<String>();

		String total = order.getTotal();
		String subtotal = order.getSubtotal();
		String discount = order.getDiscount();
		String freight = order.getFreight();
		String tax = order.getTax();
	
		
		String taxIncludedS = order.getTaxApplied();
		// The tax is taken as included only when getTaxApplied is "1".
		boolean taxIncludedB = taxIncludedS.equals("1");

		String taxType = order.getTaxType();
		
		String cargesTaxS = settings.getChargesTax();
		boolean overrideChargesTax = settings.isOverwriteChargesTaxB();
		
		if(taxType != null && taxType.length() != 0) {
			double freightD = NumberUtils.stringToMoney(freight);
			double discountD = NumberUtils.stringToMoney(discount);
			double subtotalD = NumberUtils.stringToMoney(subtotal);
			double taxD = NumberUtils.stringToMoney(tax);
			double totalD = NumberUtils.stringToMoney(total);
			
			double cargesTaxD = getTaxRatio(cargesTaxS);
			if(!overrideChargesTax)cargesTaxD = getTaxRatioA(taxType);

			/*
			 * Adjust freight if any
			 */
			double freightTaxD = 0.0;
			
			if(taxIncludedB) {		

				freightD *= (1+cargesTaxD);

				double saleTax = taxD - cargesTaxD;	
				subtotalD = totalD + discountD - 			
					freightD
					- saleTax;	
				
			}
			else {
				double saleTax = taxD - cargesTaxD;						
				subtotalD = totalD - saleTax + discountD - freightD;	
			}


			subtotal = NumberUtils.showMoney(subtotalD);
			freight = 	NumberUtils.showMoney(freightD);		
			total = NumberUtils.showMoney(totalD);		
			tax = NumberUtils.showMoney(taxD);
			
			out.add(subtotal);
			out.add(freight);
			out.add(tax);
			out.add(total);			
		}
		else {
			out.add(subtotal);
			out.add(freight);
			out.add(tax);
			out.add(total);
		}
		
		return out;
	}
	
	/**
	 * Splits a total into subtotal and tax; freight is passed through.
	 */	
	public static Vector<String> calculatePriceAndTaxSimple(
			String totalS, 
			String freightS, 
			String taxType,
			boolean taxIncluded) {
		Vector<String> out = new Vector<String>();
		
		double taxD = 0.0;
		double subtotalD = 0.0;
		double totalD = NumberUtils.stringToMoney(totalS);
		double taxRateD  = 0.0;
		double ratioD = 0.1;
		String subtotalS, taxS;
		// No tax type: the total passes through as subtotal with tax "0.00".
		if(taxType == null || taxType.length() == 0) {
			subtotalS = totalS;
			taxS = "0.00";	
		}
		else {
			// The ratio comes from the tax table: total 55 included at 10% gives 50 and 5,
			// excluded gives 55 and 5.50.
			ratioD = getTaxRatioA(taxType);
			if(taxIncluded) {
				subtotalD = totalD/(1.0 +ratioD);
				taxD = totalD - subtotalD;
			}
			else {
				taxD = totalD*ratioD;
				subtotalD = totalD;
			}
			subtotalS = NumberUtils.formatMoney(subtotalD);
			taxS = NumberUtils.formatMoney(taxD);				
		}
		out.add(subtotalS);
		out.add(taxS);
		// freightS is returned unchanged; out is [subtotal, tax, freight].
		out.add(freightS);
		return out;
	}

	/**
	 * Returns the percentage at the end of the tax type, e.g. 10 for "GST 10%".
	 */	
	public static double getTaxRate(String taxType) {	
		double out = 0.0;
		
		if(taxType == null || taxType.length() == 0) {
			return out;	
		}
		else {
			// "VAT 20%" gives 20, a one-word type gives 0, and "Rate 7.5" gives 7.5 since the %
			// sign is optional.
			String[] taxRateS = taxType.split(" ");
			if(taxRateS.length < 2) {	
				return out;
			}
			else {
				int last = taxRateS.length - 1;	
				String taxRate = taxRateS[last];
				taxRate = taxRate.replaceAll("%", "");
				out = NumberUtils.doubleValue(taxRate);
				return out;
			}
		}
	}
	
	/**
	 * Returns the tax rate of the tax type as a ratio.
	 */	
	public static double getTaxRatio(String taxType) {
		// 20 becomes 0.2; zero stays zero.
		double out = getTaxRate(taxType);
		if(out == 0.0) return out;
		out = out/100;
		return out;
	}
	
	/**
	 * Returns the tax percentage stored for the tax type as a ratio.
	 */	
	public static double getTaxRatioA(String taxType) {	
		
		// A null or empty type returns 0 without a table lookup.
		if(taxType == null || taxType.length() == 0) {
			return 0.0;	
		}
		
		String taxTypeS="0";
		/*
		 * Get for POS
		 */
		if("MD".equals("POS")) {
			taxTypeS = 
				SetupPosPrefs.pUtils
				.getGParam(SetupAccountingPane.taxNames[2]);				
		}
		else {
			// The rate comes from the stored tax table, not from the wording of taxType as in
			// getTaxRatio.
			taxTypeS = TaxTableModel.selectTaxPercent(taxType);
		}
		// A stored "10" gives 0.1; a stored percentage that parses to 0 returns 0.
		double out = NumberUtils.stringToMoney(taxTypeS);
		if(out == 0.0) return out;
		out = out/100;
		return out;
	}
	
	/**
	 * Splits a total into subtotal and tax with money arithmetic.
	 */	
	public static Vector<String> calculatePriceAndTax(
			String totalS, 
			String taxType,
			boolean taxIncluded
		) {

		Vector<String> out = new Vector<String>();

		// taxType must be non-null or split throws; an empty string splits into one element, so it
		// means no tax.
		String[] taxRateS = taxType.split(" ");
		String subtotalS, taxS;

		// A one-word type returns the total as subtotal with tax "0.00".
		if(taxRateS.length < 2) {
			subtotalS = totalS;
			taxS = "0.00";
		}
		else {			
			int last = taxRateS.length - 1;	
			String taxRate = taxRateS[last];
			taxRate = taxRate.replaceAll("%", "");
			// All arithmetic uses NumberUtils string money operations: "110" with "GST 10%" gives
			// ratio 0.1, subtotal 110 / 1.1 = 100 and tax 10.
			String ratio = NumberUtils.devideMoney(taxRate, "100");
			if(taxIncluded) {
				subtotalS = NumberUtils.devideMoney(totalS, NumberUtils.addMoney("1", ratio));
				taxS = NumberUtils.subtractMoney(totalS, subtotalS);
			}
			else {
				taxS = NumberUtils.multiplyMoney(totalS, ratio);
				subtotalS = totalS;
			}
		}


		// out is [subtotal, tax].
		out.add(subtotalS);
		out.add(taxS);
		return out;
	}

	/**
	 * Doubles single quotes so a value can be placed inside a quoted SQL literal.
	 */
	private static String sqlEscape(String value) {
		// Null passes through; it's becomes it''s, which SQL reads as one quote inside the
		// literal.
		return value == null ? null : value.replace("'", "''");
	}

}
