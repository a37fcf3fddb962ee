/*
 * Static helpers for the accounting side of the program: account-number constants, posting of
 * order payments and miscellaneous expenses as double-entry transactions, upkeep of the
 * stock-on-hand balance, SQL filter builders, and splitting amounts into subtotal, tax and
 * freight. The payment methods first look up payment headers and accounts by name in
 * AccPaymentHeader and AccountInfo, create any that are missing, write an AccPaymentItem row, and
 * then pass the chosen debit, credit and tax accounts to TransactionUtils. The tax helpers turn a
 * tax type into a ratio in one of two ways: by parsing its trailing percentage, or by looking it
 * up in the tax table. The price calculators use those ratios. Every caller-supplied value placed
 * in an SQL literal goes through sqlQuote first.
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
 * Has no instance state: every member is a static constant or a static method, so callers use the
 * class name directly.
 */
public class AccountingUtils1 {

	/**
	 * Labels for period units, kept as plain display strings.
	 */
	public static final String YEARS = "Years"; 
	public static final String MONTHS = "Months"; 

	/**
	 * Account type labels. verifyAndCreateAccountForOrder and recordMiscPayment pick BANK_ACCOUNT
	 * for numbers starting with "1" and CREDIT_CARD for any other number.
	 */
	public static final String BANK_ACCOUNT = "Bank Account"; 
	public static final String CREDIT_CARD = "Credit Card"; 
	public static final String CURRENT = "Current"; 
	public static final String NON_CURRENT = "Noncurrent"; 

	// ACCOUNTS RECEIVABLE ACCOUNT
	public static final String SALES_RECEIVABLES = "1-1500";

	/**
	 * Account numbers use the form digit-dash-four-digits. Several names in this table share one
	 * number: SALES_NET and SALE_INCOME_ACCOUNT, SALES_DISCOUNT and SALE_DISCOUNT_ACCOUNT,
	 * SALES_RECEIVABLES and TRADE_RECEIVABLE, PURCHASE_PAYABLE and TRADE_PAYABLE. Editing one
	 * constant does not move the other.
	 */
	public static final String SALES_NET = "4-1000";
    public static final String SALES_DISCOUNT = "4-4000";
    public static final String SALES_CHARGES = "4-3000";
	public static final String TAX_COL_ACCOUNT = "2-1110";
	 
	/**
	 * recordMiscExpense always credits this payables account.
	 */
	public static final String PURCHASE_PAYABLE = "2-1500";
	public static final String GOODS_PURCHASED = "1-4000";
	
	public static final String PURCHASE_CHARGES = "5-4000";
	/**
	 * The fallback tax account for both payment methods when the payment header gives none.
	 */
	public static final String TAX_PAID_ACCOUNT = "1-1700";
	public static final String TAX_CREDIT_ACC_NU = "1-1750";
	
    /**
     * Differs from SALES_DISCOUNT ("4-4000") even though both names refer to a sale discount.
     */
    public static final String SALE_DICOUT_AACOUNT = "5-1110";
	public static final String STOCK_PURCHASE_ACCOUNT = "5-1120";

	// BALANCE SHEET
	// EQUITY 
	public static final String OWNERS_EQUITY = "3-1000"; 
	public static final String EQUITY_ACCOUNT = "3-1100"; 
	public static final String RETAINED_EARNINGS = "3-8000"; 

	// COST OF GOODS SOLD
	public static final String COSTS_INWARDS = "5-1200";  

    /**
     * Same numbers as SALES_RECEIVABLES and PURCHASE_PAYABLE above, under different names.
     */
    public static final String TRADE_RECEIVABLE = "1-1500"; 
    public static final String TRADE_PAYABLE = "2-1500"; 
    public static final String INTEREST_PAYABLE = "2-1620"; 
    public static final String OWNERS_DRAWING = "3-1200"; 
	
	/**
	 * Matches INCOME_GAIN_ON_REEVALUATION and GAINS_ON_REEVALUATION_FAIR_VALUE.
	 */
	public static final String OTHER_INCOME_A = "4-7000";
	public static final String INCOME_GAIN_ON_REEVALUATION = "4-7100";
	 
	public static final String DEPRECIATION_EXPENSE = "6-7000";
	public static final String ACCUMULATED_DEPRECIATION = "1-9000";
    public static final String EMPLOYEE_EXPENSE = "6-1170";
    public static final String INCOME_TAX = "6-8000"; 
    public static final String OPERATING_EXPENSES = "6-4000"; 
    /**
     * Matches LOSSES_ON_REEVALUATION_FAIR_VALUE.
     */
    public static final String IMPAIRMENT_RECOGNIZED = "6-7100";  
    
    // SALE COMPANY
    public static final String SALE_DISCOUNT_ACCOUNT = "4-4000";
    public static final String SALE_INCOME_ACCOUNT = "4-1000";
    public static final String SALE_CHARGES_ACCOUNT = "4-3000";

    public static final String TEMPORARY_INCOME_ACCOUNT = "4-9000";
 
    // PAYROLL
    public static final String PAYROLL = "2-1300"; 
    public static final String PAYROLL_INCOME_TAX_ACC = "2-1330";
    public static final String PAYROLL_DEDUCTIONS_ACC = "2-1340";
 
    public static final String PAYROLL_SUPERANUATION_ACC = "2-1350";
    public static final String PAYROLL_SALARY_ACC = "6-1180";
    
    public static final String INCOME_ACC = "4-0000";

    public static final String INTEREST_EXPENSES = "6-6100";
    public static final String INTEREST_RECEIVED = "4-6000";
    public static final String INTEREST_RECEIVED_INVEST = "4-6100";
    
    /**
     * INTEREST_PAYABLE_EXPENSE and INTEREST_EXPENSES_OVERSEAS below both use "6-6150".
     */
    public static final String INTEREST_PAID = "6-6000";
    public static final String INTEREST_PAYABLE_EXPENSE = "6-6150";
    
    public static final String OTHER_EXPENSES = "6-9000";
    public static final String INVENTORY_DISPOSAL = "6-7900";

    public static final String MOTOTOR_VEHICLE_EXPENSES = "6-4800"; 
    public static final String REPAIRS_EXPENSES = "6-5200"; 
    public static final String ROYALTY_EXPENSES = "6-5300"; 
    public static final String ROYALTY_EXPENSES_OVERSEAS = "6-5350"; 
    public static final String INTEREST_EXPENSES_OVERSEAS = "6-6150"; 
    public static final String RENT_EXPENSES = "6-4400"; 
    public static final String CONTRACTOR_EXPENSES = "6-8100";
    public static final String BAD_DEBTS = "6-7200"; 
    public static final String LEASE_EXPENSES = "6-7300"; 
    public static final String LEASE_EXPENSES_OVERESEAS = "6-7350"; 
 
    // foreign resident
    public static final String FOREIGHN_RESIDENT_EXPENSES = "6-7400"; 
    public static final String GROSS_PAY_FOREIGN_RESIDENT_INCOME = "6-7400"; 
    public static final String GROSS_PAY_ABN_NOT_QUOTED_INCOME = "6-7400"; 
    public static final String DISTR_PARTNERSHIPS_INCOME = "6-7400"; 
    public static final String DISTR_TRUSTS_INCOME = "6-7400"; 
    public static final String FOREST_INCOME = "6-7400"; 
    public static final String RENT_INCOME = "6-7400"; 
    public static final String DIVIDEDNDS_INCOME = "6-7400"; 
    public static final String FRINGE_BENEFIT_EMPLOYEE_CONTRIB_INCOME = "6-7400"; 
    public static final String GOVERN_INDUSTR_PAY_INCOME = "6-7400"; 

    public static final String GAINS_ON_REEVALUATION_FAIR_VALUE = "4-7100";
    public static final String LOSSES_ON_REEVALUATION_FAIR_VALUE = "6-7100";
    
    
	// PAYROLL 
    public static final String PAYROLL_DAYS_IN_YEAR = "PAYROLL_DAYS_IN_YEAR";
    public static final String PAYROLL_HOURS_IN_DAY = "PAYROLL_HOURS_IN_DAY";
    public static final String SUPER_ADDED_INCLUDED = "SUPER_ADDED_INCLUDED";

	/**
	 * Account and category names, not numbers. MISC_EXPENCES is the default payment category and
	 * the name of the fallback AccPaymentHeader row.
	 */
	public static final String UNDEPOSITED_FUNDS = "Undeposited Funds"; 
	public static final String MISC_EXPENCES = "Miscellaneous Expenses"; 
	public static final String TAX_PAID = "Tax Paid"; 
	public static final String OWNERS_DRAWING_MAME = "Owners Drawing"; 


	/**
	 * Default debit account for miscellaneous payments and expenses when no account matches the
	 * category name.
	 */
	public static final String MISC_EXPENCES_ACC_NU = "6-1100"; 
		
    // BALANCE SHEET
	// ASSETS
	public static final String UNDEPOSITED_FUNDS_ACC_NU = "1-1600"; 
	public static final String CURRENT_ASSETS = "1-1000"; 
	public static final String NON_CURRENT_ASSETS = "1-2000";
	public static final String CURRENT_LIABILITIES = "2-1000"; 
	public static final String NON_CURRENT_LIABILITIES = "2-2000";
	
	public static final String PROPERTY_PLANT_EQUIPMENT = "1-2100"; //Property, plant and equipment
	public static final String INVESTMENT_PROPERTY = "1-2300"; 
	public static final String STOCK_ON_HAND = "1-1400"; 
	/**
	 * Uses the same "1-1..." prefix as the current assets header "1-1000", but a different number.
	 */
	public static final String CASH_AND_CASH_EQUIVALENTS = "1-1001"; 
	public static final String BIOLOGICAL_ASSETS = "1-1920"; 
	public static final String GOODWILL = "1-1910"; 
	public static final String OTHER_CURRENT_ASSETS = "1-1900"; 
	public static final String INTANGIBLE_ASSETS = "1-5000"; 
	public static final String FINANCIAL_ASSETS = "1-3000";   //Financial assets,
	public static final String TOTAL_ASSETS_HELD_FOR_SALE = "1-6000"; 

	//TOTAL LIABILITIES Liabilities, Equity
	public static final String NONCONTROLLING_INTERESTS = "3-7000"; 
	public static final String ISSUED_CAPITAL_OWNERS_PARENT = "3-9000"; 
    public static final String INVESTMENTS_ACCOUNTED_FOR_EQUITY_METHOD = "1-8000"; 
	public static final String FINANCIAL_LIABILITIES = "2-1610"; 
	public static final String PROVISIONS_LT = "2-2300";  // PROVISIONS - LONG TERM		
	public static final String PROVISIONS_ST = "2-1400";  // PROVISIONS - SHORT TERM
	public static final String OTHER_CURRENT_LIABILITIES = "2-1900"; 
	public static final String BORROWING_LT = "2-2500";  // LONG TERM BORROWING
	public static final String BORROWING_ST = "2-1600";  
	public static final String LIABILITIES_AND_ASSETS_FOR_CURRENT_TAX = "2-4000"; 
	public static final String LIABILITIES_AND_ASSETS_FOR_DEFERRED_TAX = "2-4100"; 
	public static final String LIABILITIES_HELD_FOR_SALE = "2-5000"; 
	public static final String DIVIDENDS = "2-6000";
	
	/**
	 * Separate from COSTS_INWARDS ("5-1200") and STOCK_PURCHASE_ACCOUNT ("5-1120").
	 */
	public static final String COST_OF_SALES = "5-1000";

	
	// BANK 
		
	public static final String TERM_DEPOSIT_S = "Term Deposit";
	public static final String LOAN_S = "Loan";

	// doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String sqlQuote(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	//	 ------------------------  PAYMENTS  ------------------------------//
	
	
	public static String recordMiscPayment(String recordId, String totalAmount, String taxAmount, String comment, 
			Date date, String conductedBy, String paymentCategory, String typeS, String creditAccount) {
		// Convenience overload that passes null prefix and project id. It goes through the
		// eleven-argument form to the full one, with expenseAlreadyRecorded set to false.
		return recordMiscPayment(recordId, totalAmount, taxAmount, comment, 
				date, conductedBy, paymentCategory, typeS, creditAccount, null, null);
	}

	// if the account number is not in AccountInfo - create a credit card or bank account
	public static boolean verifyAndCreateAccountForOrder(String creditAccount){
		if(creditAccount == null || creditAccount.length() == 0)
			return false;
		String sqlWhere = "WHERE Account_Number='" + sqlQuote(creditAccount) + "'";
		boolean isInDb = ConfigureAttr.testIfInDB("AccountInfo", sqlWhere);
		if(!isInDb){
			// The leading digit decides the kind: "1-1234" becomes a bank account and "2-1234" a
			// credit card.
			String type = creditAccount.startsWith("1") ?  BANK_ACCOUNT : CREDIT_CARD;	
			creditAccount = AccountInfoTableModel.createBankAccount(type, creditAccount, type, true);
			return false; // needs initialisation
		}
		else
			return true;
	}
	
	
	/**
	 * Resolves an account's header name in two lookups. The first reads HEADER_REF, the number of
	 * the parent header account. The second reads that header's Account_Name. Returns "" when
	 * there is no header reference or the header has no name.
	 */
	public static String getIFRSHeader(String accountNu){
		String accName = "";
		String query = "SELECT HEADER_REF FROM AccountInfo WHERE Account_Number='" + sqlQuote(accountNu) + "'";
		Hashtable<String, String> data = new Hashtable<>();
		// selectUnique fills the values for the keys already present in the table, so each key
		// must be seeded before the query.
		data.put("HEADER_REF", new String());
		
	    UseDB.getInstance();
	   UseDB.selectUnique(query, data);
	   String accNu = (String)data.get("HEADER_REF");
	   if(accNu != null && accNu.length() > 0){
		   data = new Hashtable<>();
		   data.put("Account_Name", new String());
		   query = "SELECT Account_Name FROM AccountInfo WHERE Account_Number='" + sqlQuote(accNu) + "'";
			
		    UseDB.getInstance();
		   UseDB.selectUnique(query, data);
		   accName = (String)data.get("Account_Name");
		   if(accName == null)
			   accName = "";
	   }
	   return accName;
	}
	
	
	// ( asset - liability )
	public static String getEquityBalance(String assetS, String liabailityS, String equityS){
		posPropUtils.getInstance().getGParam("Equity");
		double assetD = NumberUtils.doubleValue(assetS);
		double liabailityD = NumberUtils.doubleValue(liabailityS);
		double equityD = NumberUtils.doubleValue(equityS);
		if (assetD == (liabailityD + equityD))
			return equityS;
		String balanceS = NumberUtils.subtractMoney(assetS, liabailityS);
		return balanceS;
	}
	
//---------------------------------------------------------------------------------------
	// saleOrPurch: 0 - purchase, otherwise sale
	public static void recordPayment(String recordId, String totalAmount, Date date, String customer,
					String account, int saleOrPurch, String prefix, String projectId) {
		
		Vector recordIdV = new Vector();
		recordIdV.add(recordId); 
	
		// look up the cash account number for the account
		String depositAccountNu = AccountingUtils1.UNDEPOSITED_FUNDS_ACC_NU;
		// The deposit account comes from the account-to-cash-account map. A missing or empty entry
		// falls back to undeposited funds ("1-1600").
		depositAccountNu = (String) AccountInfoDetails.getAccountCashAccNuMap().get(account);
		if(depositAccountNu == null || depositAccountNu.length() == 0)
			depositAccountNu = AccountingUtils1.UNDEPOSITED_FUNDS_ACC_NU;
		
		String commentPrefix = "Sale Order Paid: ";
		String classif = "Sale Payment";
		String paymentId = recordId;

		String creditAcc = TransactionUtils.getDefaultAccount("Receivables", "Sales");
		String debitAcc = depositAccountNu;
		if (saleOrPurch == 0) {
			commentPrefix =  "Payment: ";
			classif = "Payment";
			debitAcc = TransactionUtils.getDefaultAccount("Payable", "Purchase");
			creditAcc = depositAccountNu;
			
		}		

		String ref  = "";
		String comment = commentPrefix;

		// The vector holds only recordId, so both loops yield ref = recordId and comment = prefix
		// + recordId, e.g. "Sale Order Paid: ORD42".
		for (int i=0; i<recordIdV.size(); i++){
			if (ref.length() > 0)
				ref += ", ";
			ref += (String)recordIdV.elementAt(i);
		}
		for (int i=0; i<recordIdV.size(); i++){
			if (i>0)
				comment += ", ";
			comment += (String)recordIdV.elementAt(i);
		}	

		// The transaction is dated with the current time and posted with zero tax. Its returned id
		// is the key for the link row written below.
		String transactionId = TransactionsDetails.createTransaction(debitAcc, creditAcc, 
				"", totalAmount, "0.0", comment, ref, classif, 
				paymentId, new Date(), true, true, customer);
		String[] attrStr0 = {"Transaction_ID", "Order_Number"};

		// save in Order -  AccTransactionOrderX table
		for (int i=0; i<recordIdV.size(); i++){
			String orderId = (String)recordIdV.elementAt(i);
	
			// Writes an AccTransactionOrderX row keyed by order and transaction. Repeating the
			// call for the same pair targets the same WHERE clause.
			String sqlWhere = " WHERE Order_Number='" + sqlQuote(orderId) + "' AND " + 
								"Transaction_ID='" + sqlQuote(transactionId) + "'";
	
			Hashtable dta = new Hashtable();

			dta.put("Transaction_ID",transactionId);
			dta.put("Order_Number",orderId);
			ConfigureAttr.writeTextFToDB("AccTransactionOrderX", 
													attrStr0, dta, sqlWhere);

		}		
	}

	
	/**
	 * Overload that passes a null recordCreatedBy to the full form.
	 */
	public static String recordMiscExpense(String recordId, String totalAmount, String taxAmount, String comment, 
			Date date, String conductedBy, String paymentCategory, String transactionType, 
			String prefix, String projectId){
		return recordMiscExpense( recordId, totalAmount, taxAmount, comment, 
				 date,  conductedBy,  paymentCategory,  transactionType, 
				 prefix, projectId, null);
	}
	
	/**
	 * Records a miscellaneous expense: an AccPaymentItem row plus a transaction that debits the
	 * category's expense account, credits payables "2-1500" and posts tax to the category's tax
	 * account. If a transaction already exists for recordId, the item is updated and the
	 * transaction rebuilt instead. Returns the transaction id, or "" when the payment already
	 * exists.
	 */
	public static String recordMiscExpense(String recordId, String totalAmount, String taxAmount, String comment, 
			Date date, String conductedBy, String paymentCategory, String transactionType, 
			String prefix, String projectId, String recordCreatedBy) {
		
		UseDB.inspectTable("TransactionInfo");
		UseDB.inspectTable("AccTransactionAccPaymentX");
		
		// skip if this payment already exists
		String paymentId = recordId;
		// Returning "" here means a repeated call for the same recordId writes nothing. Callers
		// must treat an empty result as "already recorded", not as a failure.
		if(TransactionUtils.checkPaymentExists(paymentId))
			return "";

		///  edit  transaction if it exists 
		String transactionId = TransactionUtils.isAndroidTransactionInDB(recordId);
		
		String creditAcc = PURCHASE_PAYABLE;
		String debitAcc = AccountingUtils1.MISC_EXPENCES_ACC_NU;
	    String taxAcc = AccountingUtils1.TAX_PAID_ACCOUNT;
		
		// A null or empty category is recorded under "Miscellaneous Expenses".
		if (paymentCategory == null || paymentCategory.length() == 0)
			paymentCategory =  AccountingUtils1.MISC_EXPENCES;

		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format(date) ;
		
		String sql = "";
		String sqlWhere;
		String[] attrStr = {"RECORD_ID", "PAYMENT_NUMBER", "AMOUNT", "PAYMENT_DATE", "NAME", "COMMENT", "TAX"};
		String[] typeStr = {"INTEGER", "VARCHAR", "DECIMAL", "DATE", "VARCHAR" , "VARCHAR", "VARCHAR"};
		// dta first receives the header lookup. It is later reused as the row written to
		// AccPaymentItem.
		Hashtable<String, String> dta = new Hashtable<>();
		dta.put("PAYMENT_NUMBER", new String());
		dta.put("CREDIT_ACCOUNT", new String());
		dta.put("DEBIT_ACCOUNT", new String());
		dta.put("TAX_ACCOUNT", new String());
		
		sql = " SELECT PAYMENT_NUMBER, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT"
				+ " FROM AccPaymentHeader"
				+ " WHERE NAME='" + sqlQuote(paymentCategory) + "'";

		UseDB.getInstance(Utils.dbName);
	 	
		UseDB.selectUnique(sql, dta);
		String paymentNumber = dta.get("PAYMENT_NUMBER");
		
		String debitAccount = "";
		// check account name - if exists - ok if no - create one
		sql = " SELECT ACCOUNT_NUMBER"
				+ " FROM AccountInfo"
				+ " WHERE ACCOUNT_NAME='" + sqlQuote(paymentCategory) + "'";

		Hashtable<String, String> dta1 = new Hashtable<>();
		dta1.put("ACCOUNT_NUMBER", new String());

		UseDB.getInstance(Utils.dbName);
	 	
		UseDB.selectUnique(sql, dta1);
		debitAccount = dta1.get("ACCOUNT_NUMBER");

		// No header for this category: an "Expenses" account named after the category is created
		// if none exists, then a header linking it to payables. When a header exists, its
		// TAX_ACCOUNT is used instead.
		if(paymentNumber == null || paymentNumber.length() == 0){
			// create a debit account and payment header named after the payment category

			if(debitAccount == null || debitAccount.length() == 0){
				debitAccount =  AccountInfoTableModel.createAccountInfo(paymentCategory,
								"Expenses", null);
			}
			paymentNumber = PaymentsTableModel.createAccPaymentHeader(paymentCategory, "",
							debitAccount, creditAcc); 
		}
		else
			taxAcc = dta.get("TAX_ACCOUNT") ;
		
		
		// get payment Number for Paymment Category name
		if(paymentNumber == null || paymentNumber.length() == 0){
			// push in a general MISC payment category 
			paymentCategory = AccountingUtils1.MISC_EXPENCES;
			sql = " SELECT PAYMENT_NUMBER, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT"
					+ " FROM AccPaymentHeader"
					+ " WHERE NAME='" + sqlQuote(paymentCategory) + "'";

			UseDB.getInstance(Utils.dbName);
 	
			UseDB.selectUnique(sql, dta);
			paymentNumber = dta.get("PAYMENT_NUMBER");
			taxAcc = dta.get("TAX_ACCOUNT");
		}
		
		// Defaults apply when lookups return nothing: debit "6-1100", tax "1-1700".
		debitAcc = debitAccount;
		if(debitAcc == null || debitAcc.length() == 0)
			debitAcc = AccountingUtils1.MISC_EXPENCES_ACC_NU;
		if(taxAcc == null || taxAcc.length() == 0)
			taxAcc = AccountingUtils1.TAX_PAID_ACCOUNT;

		dta.put("AMOUNT", totalAmount);
		dta.put("PAYMENT_DATE", dateS);
		dta.put("PAYMENT_NUMBER",paymentNumber);
		// COMMENT holds recordId and NAME holds the free-text comment. The edit path finds the
		// existing item by COMMENT = recordId, so the two must stay in this arrangement.
		dta.put("COMMENT",recordId);
		dta.put("NAME", comment);
		dta.put("TAX",taxAmount);
		
		
		// Edit mode updates the matching item. Otherwise a new item is inserted with the column
		// types listed in typeStr.
		if (transactionId != null && transactionId.length() > 0) {
			sqlWhere = " WHERE COMMENT='" + sqlQuote(recordId) + "' ";
			ConfigureAttr.writeTextUToDB("AccPaymentItem", attrStr, 
								dta, sqlWhere, 1);
		}
		else
			ConfigureAttr.insertTextUToDB("AccPaymentItem", attrStr, typeStr, dta);

		if (transactionId != null && transactionId.length() > 0){
			// Old transaction lines are removed before the rebuild, so the edit does not leave two
			// postings. The existing id is passed back in, and the method returns that same id.
			TransactionUtils.deleteTransactions(transactionId);
	
			TransactionUtils.createTransaction(debitAcc, creditAcc, taxAcc, totalAmount, taxAmount, 
					paymentCategory + ": " + comment, "Payment: " + recordId, 
					transactionType, recordId, date, true, false, conductedBy, prefix, 	
					true, projectId, true, recordCreatedBy, transactionId, false ) ;
		
		}
		else {
			transactionId = TransactionUtils.createTransaction(debitAcc, creditAcc, taxAcc, totalAmount, taxAmount, 
								paymentCategory + ": " + comment, "Payment: " + recordId, 
								transactionType, recordId, date, true, false, conductedBy, prefix, 	
								true, projectId, true, recordCreatedBy, null, false ) ;
		}
		
		return transactionId;
	
	}
	
	
	/**
	 * Overload with no recordCreatedBy, always writing the expense item (expenseAlreadyRecorded
	 * false).
	 */
	public static String recordMiscPayment(String recordId, String totalAmount, String taxAmount, String comment, 
			Date date, String conductedBy, String paymentCategory, String typeS, 
			String creditAccount, String prefix, String projectId) {
		return recordMiscPayment( recordId, totalAmount, taxAmount, comment, 
		 		 date,  conductedBy,  paymentCategory,  typeS, 
		 		 creditAccount,  prefix,  projectId, null, false);
		
	}

	
	/**
	 * Records a payment against an order. It may first write an AccPaymentItem row and resolve
	 * accounts from the payment category. It then posts a transaction for the amount still unpaid
	 * on the order and links it to a payment id derived from the order number. orderNumber must be
	 * non-null.
	 */
	public static String recordMiscPayment(String orderNumber, String totalAmount, String taxAmount, String comment, 
			Date date, String conductedBy, String paymentCategory, String typeS, 
			String creditAccount, String prefix, String projectId, String recordCreatedBy, 
			boolean expenseAlreadyRecorded) {
		 
		String paymentId = orderNumber;
		// The payment id swaps the order prefix: "ORD17" gives "PMT17", "PRC9" gives "PMP9". Any
		// other number is used unchanged. replaceAll changes every occurrence, and "ORD" is tested
		// first.
		if(orderNumber.contains("ORD"))
			paymentId = orderNumber.replaceAll("ORD", "PMT");
		else if(orderNumber.contains("PRC"))
			paymentId = orderNumber.replaceAll("PRC", "PMP");
		
		// skip if this payment already exists
		
		if(TransactionUtils.checkPaymentExists(paymentId))
			return "";
		
		// limit the payment to the unpaid rest of the order
		String paid = OrderTableModel.getOrderPaidStr(orderNumber);
		String orderTotal = OrderTableModel.getOrderTotalStr(orderNumber);
		
		double totalD = NumberUtils.stringToMoney(orderTotal);
		double paidD = NumberUtils.stringToMoney(paid) ;
		double paymentAmoutD = NumberUtils.stringToMoney(totalAmount);
		if(paymentAmoutD > (totalD - paidD))
			paymentAmoutD = totalD - paidD;
		
		String paymentAmount = NumberUtils.showMoney(paymentAmoutD);
		
		// These defaults are the accounts used when expenseAlreadyRecorded is true, because the
		// block that resolves real accounts is then skipped.
		String creditAcc = AccountingUtils1.UNDEPOSITED_FUNDS_ACC_NU; 
		
		String debitAcc = AccountingUtils1.MISC_EXPENCES_ACC_NU;
	    String taxAcc = AccountingUtils1.TAX_PAID_ACCOUNT;
		
		if (paymentCategory == null || paymentCategory.length() == 0)
			paymentCategory =  AccountingUtils1.MISC_EXPENCES;

		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format(date) ;
		
		// When the expense was already recorded, no header lookup, account creation or item insert
		// happens; only the transaction below is posted.
		if(!expenseAlreadyRecorded){
		String sql = "";
		String sqlWhere;
		String[] attrStr = {"RECORD_ID", "PAYMENT_NUMBER", "AMOUNT", "PAYMENT_DATE", "NAME", "COMMENT", "TAX"};
		String[] typeStr = {"INTEGER", "VARCHAR", "DECIMAL", "DATE", "VARCHAR" , "VARCHAR", "VARCHAR"};
		Hashtable<String, String> dta = new Hashtable<>();
		dta.put("PAYMENT_NUMBER", new String());
		dta.put("CREDIT_ACCOUNT", new String());
		dta.put("DEBIT_ACCOUNT", new String());
		dta.put("TAX_ACCOUNT", new String());
		
		sql = " SELECT PAYMENT_NUMBER, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT"
				+ " FROM AccPaymentHeader"
				+ " WHERE NAME='" + sqlQuote(paymentCategory) + "'";

		UseDB.getInstance(Utils.dbName);
	 	
		UseDB.selectUnique(sql, dta);
		String paymentNumber = dta.get("PAYMENT_NUMBER");
		
		String debitAccount = "";
		// check account name - if exists - ok if no - create one
		sql = " SELECT ACCOUNT_NUMBER"
				+ " FROM AccountInfo"
				+ " WHERE ACCOUNT_NAME='" + sqlQuote(paymentCategory) + "'";

		Hashtable<String, String> dta1 = new Hashtable<>();
		dta1.put("ACCOUNT_NUMBER", new String());

		UseDB.getInstance(Utils.dbName);
	 	
		UseDB.selectUnique(sql, dta1);
		debitAccount = dta1.get("ACCOUNT_NUMBER");

		if(paymentNumber == null || paymentNumber.length() == 0){
			// create a debit account and payment header named after the payment category

			if(debitAccount == null || debitAccount.length() == 0){
				debitAccount =  AccountInfoTableModel.createAccountInfo(paymentCategory,
								"Expenses", null);
			}
			// A newly created header takes the caller's creditAccount as its credit side, which
			// may be null or empty at this point.
			paymentNumber = PaymentsTableModel.createAccPaymentHeader(paymentCategory, "",
							debitAccount, creditAccount);
		}
		else
			taxAcc = dta.get("TAX_ACCOUNT") ;
		
		//Check account  number for credit account in accountCash
		if(creditAccount != null && creditAccount.length() > 0 &&  (!creditAccount.equals(AccountingUtils1.UNDEPOSITED_FUNDS_ACC_NU))){
			String sqlWhere1 = " WHERE ACCOUNT_NUMBER='" + sqlQuote(creditAccount) + "'";
			boolean isInDb = ConfigureAttr.testIfInDB("accountCash", sqlWhere1);
			if(!isInDb){
				String type = creditAccount.startsWith("1") ?  BANK_ACCOUNT : CREDIT_CARD;	
				creditAccount = AccountInfoTableModel.createBankAccount(type, creditAccount, type, true);
			}
		}
		
		// get payment Number for Paymment Category name
		if(paymentNumber == null || paymentNumber.length() == 0){
			// push in a general MISC payment category 
			paymentCategory = AccountingUtils1.MISC_EXPENCES;
			sql = " SELECT PAYMENT_NUMBER, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT"
					+ " FROM AccPaymentHeader"
					+ " WHERE NAME='" + sqlQuote(paymentCategory) + "'";

			UseDB.getInstance(Utils.dbName);
 	
			UseDB.selectUnique(sql, dta);
			paymentNumber = dta.get("PAYMENT_NUMBER");
			taxAcc = dta.get("TAX_ACCOUNT");
		}
		
		// Null or empty results fall back to "1-1600" credit, "6-1100" debit and "1-1700" tax.
		creditAcc = creditAccount;
		debitAcc = debitAccount;
		if(creditAcc == null || creditAcc.length() == 0)
			creditAcc = AccountingUtils1.UNDEPOSITED_FUNDS_ACC_NU;
		if(debitAcc == null || debitAcc.length() == 0)
			debitAcc = AccountingUtils1.MISC_EXPENCES_ACC_NU;
		if(taxAcc == null || taxAcc.length() == 0)
			taxAcc = AccountingUtils1.TAX_PAID_ACCOUNT;

		sqlWhere = "";

		dta.put("AMOUNT", totalAmount);
		dta.put("PAYMENT_DATE", dateS);
		dta.put("PAYMENT_NUMBER",paymentNumber);
		// Both COMMENT and NAME receive the comment text here, unlike recordMiscExpense, which
		// stores the record id in COMMENT.
		dta.put("COMMENT",comment);
		dta.put("NAME", comment);
		ConfigureAttr.insertTextUToDB("AccPaymentItem", attrStr, typeStr, dta);
	
		}
		
			// Posts the capped amount with the order number as reference, labelled typeS + "
			// Payment". The transaction must exist before the payment id can be attached to it.
			String transactionId = TransactionUtils.createTransaction(debitAcc, creditAcc, taxAcc, paymentAmount, taxAmount, 
					paymentCategory + ": " + comment, "Payment: " + orderNumber, 
					typeS + " Payment", orderNumber, date, true, false, conductedBy, prefix, 	
					true, projectId, true, recordCreatedBy, null, true ) ;
		// also link payment and transaction
			TransactionUtils.attachPaymentToTransaction(paymentId, transactionId);
			return transactionId;
	}

	///------------------------   QUANTITY INVENTORY------------------------------------------------------------
	public static void setStockOnHand(){
		// Recomputes stock value without changing any account balance.
		setStockOnHand( false);
	}
	
	/**
	 * Sums quantity times cost over every stock item joined to its catalogue product, netting tax
	 * out of tax-inclusive costs. Only positive line totals are added. The Stock On Hand account
	 * ("1-1400") is adjusted by that sum only when adjustBlance is true.
	 */
	public static void setStockOnHand(boolean adjustBlance){
		// stock on hand = Quantity on hand * (cost - tax ) 
		String accountNumber = AccountingUtils1.STOCK_ON_HAND; 

		Hashtable<String, Vector> dtaList = new Hashtable<>();
		dtaList.put("Product_ID", new Vector<>());
		dtaList.put("Quantity_Total", new Vector<>());
		dtaList.put("Cost", new Vector<>());
		dtaList.put("Cost_tax_inclusive", new Vector<>());
		dtaList.put("Tax", new Vector<>());

		// The join keeps only stock items that have a matching catalogue product; selectSet fills
		// one vector per column, aligned by row index.
		String query = "SELECT c.Product_ID, c.Quantity_Total, p.Cost " +
				" , p.Cost_tax_inclusive, p.Tax " +
				" FROM StockItem c, CatProduct p" +     
						" WHERE c.Product_ID=p.Product_Number ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dtaList);
		
		Vector<String> costV = dtaList.get("Cost");
		Vector<String> quantityV = dtaList.get("Quantity_Total");
		Vector<String> idV = dtaList.get("Product_ID");
		Vector<String> taxIncV = dtaList.get("Cost_tax_inclusive");
		Vector<String> taxV = dtaList.get("Tax");
		double amountChange = 0.0;
		for (int i=0; i<idV.size(); i++){
			String amount = costV.get(i);
			String cost = quantityV.get(i);
			
			String gaxIn = taxIncV.get(i);
			String tax = taxV.get(i);

			double amountD = NumberUtils.stringToMoney(amount);
			double costD = NumberUtils.stringToMoney(cost);

			// if the cost is tax inclusive need to subtract TAX
			if(gaxIn != null && gaxIn.equalsIgnoreCase("YES") && tax != null) {
				tax = tax.trim();
				if(tax.length() > 0){
					Vector<Double> vals = calculateNetCost(costD, tax);
					costD = vals.get(0);
				}
			}
			double total = amountD * costD;

			if(total > 0.0)
				amountChange += total;
			
		}
		
		// do not mess around when NO actual stock
		if(amountChange < 0.0)
			return;
		
		// The adjustment comment is built from localised labels for inventory and "quantity
		// changed".
		String comment = ": " + PropNames.getS("bt_inventory") + " " +
				PropNames.getS("bt_report_quantity_changed").toLowerCase();
		String amountChangeS = NumberUtils.showAbsMoney(amountChange);
		
		Account account = AccountInfoTableModel.getAccount(accountNumber);
		if(adjustBlance)
			AccountInfoTableModel.balanceAdjustment(account, amountChangeS, comment);
	 
	}

	//-------------------------------------------------------------------------------
	public static Vector<Double> calculateNetCost(double saleAmountD, String taxType){
		
		double ratioD = getTaxRatioA(taxType);
		double subtotalD = saleAmountD / (1.0 + ratioD);
		double taxD = subtotalD * ratioD;
		Vector<Double> out = new Vector<>();
		out.add(Double.valueOf(subtotalD));
		out.add(Double.valueOf(taxD));
		return out;

	}
	
	
	// stockOnHand = qantity * COST
	public static void updateStockOnHand(String recordId, String amount0, String cost0){
		if(recordId == null || recordId.length() == 0)
			return;
	
		double amountD0 = NumberUtils.stringToMoney(amount0);
		double costD0 = NumberUtils.stringToMoney(cost0);
	
 		double total0 = amountD0 * costD0; // if amount < 0 - the change in amount is positive
		
		String accountNumber = AccountingUtils1.STOCK_ON_HAND; 

		Hashtable<String, String> dtaList = new Hashtable<>();
		dtaList.put("Product_ID", new String());
		dtaList.put("Quantity_Total", new String());
		dtaList.put("Cost", new String());
		dtaList.put("Cost_tax_inclusive", new String());
		dtaList.put("Tax", new String());

		// when quantity is changed  - the OnHand must be changed by the difference
		String query = "SELECT c.Product_ID, c.Quantity_Total, p.Cost " +
				" , p.Cost_tax_inclusive, p.Tax" +
				" FROM StockItem c, CatProduct p " +     
						" WHERE c.Product_ID=p.Product_Number "+
						" AND c.Product_ID='" + sqlQuote(recordId) + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaList);
		
		String cost = dtaList.get("Cost");
		String amount = dtaList.get("Quantity_Total");
		String id = dtaList.get("Product_ID");
		String gaxIn = dtaList.get("Cost_tax_inclusive");
		String tax = dtaList.get("Tax");
		double amountChange = 0.0;
		
		double amountD = NumberUtils.stringToMoney(amount);
		double costD = NumberUtils.stringToMoney(cost);

		// if the cost is tax inclusive need to subtract TAX
		if(gaxIn != null && gaxIn.equalsIgnoreCase("YES") && tax != null) {
			tax = tax.trim();
			if(tax.length() > 0){
				Vector<Double> vals = calculateNetCost(costD, tax);
				costD = vals.get(0);
			}
		}
		
		double total = amountD * costD;
		// If old and new values are exactly equal, the method returns before any read or write of
		// the balance.
		if (total != total0){
			amountChange = total - total0;
		}
		else
			return;
		
		Hashtable<String, String> dtaList0 = new Hashtable<>();
		dtaList0.put("Current_Balance", new String());
		// Read-modify-write of Current_Balance: the new balance is the stored one plus
		// amountChange, written back as a formatted money string.
		query = " SELECT Current_Balance"
				+ " FROM AccountInfo "
				+ " WHERE Account_Number='" + accountNumber + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaList0);
		String balance = dtaList0.get("Current_Balance");
		double balanceD = NumberUtils.stringToMoney(balance);
		balanceD += amountChange;

		query = " UPDATE AccountInfo"
				+ " SET Current_Balance=" + NumberUtils.showMoney(balanceD)
				+ " WHERE Account_Number='" + accountNumber + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query, null);	
		 
	}
	
	
 ///stockOnHand = NEW QUANTITY * COST
	public static void updateStockOnHandNew(String recordId){
		if(recordId == null || recordId.length() == 0)
			return;
		
		String accountNumber = AccountingUtils1.STOCK_ON_HAND; 

		Hashtable<String, String> dtaList = new Hashtable<>();
		dtaList.put("Product_ID", new String());
		dtaList.put("Quantity_Total", new String());
		dtaList.put("Cost", new String());
		dtaList.put("Cost_tax_inclusive", new String());
		dtaList.put("Tax", new String());

		String query = "SELECT c.Product_ID, c.Quantity_Total, p.Cost " +
						" , p.Cost_tax_inclusive, p.Tax" +
						" FROM StockItem c, CatProduct p" +
						" WHERE c.Product_ID=p.Product_Number "+
						" AND c.Product_ID='" + sqlQuote(recordId) + "'";

		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaList);
		
		String cost = dtaList.get("Cost");
		String amount = dtaList.get("Quantity_Total");
		String id = dtaList.get("Product_ID");
		String gaxIn = dtaList.get("Cost_tax_inclusive");
		String tax = dtaList.get("Tax");

		double amountD = NumberUtils.stringToMoney(amount);
		double costD = NumberUtils.stringToMoney(cost);

		// if the cost is tax inclusive need to subtract TAX
		if(gaxIn != null && gaxIn.equalsIgnoreCase("YES") && tax != null) {
			tax = tax.trim();
			if(tax.length() > 0){
				Vector<Double> vals = calculateNetCost(costD, tax);
				costD = vals.get(0);
			}
		}
		
		double amountChange = amountD * costD;
		
		Hashtable<String, String> dtaList0 = new Hashtable<>();
		dtaList0.put("Current_Balance", new String());
		query = " SELECT Current_Balance"
				+ " FROM AccountInfo "
				+ " WHERE Account_Number='" + accountNumber + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaList0);
		
		String balance = dtaList0.get("Current_Balance");
		
		double balanceD = NumberUtils.stringToMoney(balance);
		balanceD += amountChange;

		String val = NumberUtils.showMoney(balanceD);
		query = " UPDATE AccountInfo"
				+ " SET Current_Balance=" + val
				+ " WHERE Account_Number='" + accountNumber + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query, null);	
		 
	}
	
	//---------------------------------------------------------------------------------------------------------------
	
	public static String sqlSaleWhereRecord(String startDate, String endDate) {
				String sqlWhere =
						"(ORDER_TYPE_QUALIFIER  IN ('Sale Receipt'  ) AND PROCESSING_STATE='Paid')" 
						+ " OR ("
						+ "ORDER_TYPE_QUALIFIER  IN ('Invoice', 'Credit Memo')"
						+ " AND  PROCESSING_STATE  IN ('Paid', 'Part Payment', 'Delivered')  )";
			   	
				if(startDate != null && startDate.length() > 0)
					sqlWhere +=  " AND ORDER_DATE >='" + sqlQuote(startDate) + "'";
				if(endDate != null && endDate.length() > 0)
					sqlWhere += " AND  ORDER_DATE <='" + sqlQuote(endDate) + "'";
		return sqlWhere;
	}	
	
	/**
	 * Same shape for purchase orders in the paid, part-payment or delivered states.
	 */
	public static String sqlPurchaseWhereRecord(String startDate, String endDate) {
				String sqlWhere = " (ORDER_TYPE_QUALIFIER  IN ('Purchase Order') AND  PROCESSING_STATE  IN ('Paid', 'Part Payment', 'Delivered')  )";
			   	
				if(startDate != null && startDate.length() > 0)
					sqlWhere +=  " AND ORDER_DATE >='" + sqlQuote(startDate) + "'";
				if(endDate != null && endDate.length() > 0)
					sqlWhere += " AND  ORDER_DATE <='" + sqlQuote(endDate) + "'";
				
		return sqlWhere;
	}	

	/**
	 * Returns a complete SELECT over payment-classified TransactionInfo rows, not just a
	 * condition, with optional date bounds appended to it.
	 */
	public static String sqlExpenseWhereRecord(String startDate, String endDate) {
				String sqlWhere =  " SELECT TRANSACTION_DATE, DEBIT, COMMENT  "  
                   + "  FROM TransactionInfo WHERE  CLASSIFICATION ='Payment' ";
			   	
				
				if(startDate != null && startDate.length() > 0)
					sqlWhere +=  " AND ORDER_DATE >='" + sqlQuote(startDate) + "'";
				if(endDate != null && endDate.length() > 0)
					sqlWhere += " AND  ORDER_DATE <='" + sqlQuote(endDate) + "'";
				
		return sqlWhere;
	}	
	
	
	
	/**
	 * Splits a total into [subtotal, tax] using the percentage at the end of taxType, e.g. "GST
	 * 10%" gives 10. Tax-exclusive 100.00 at 10% gives tax 10.00 and subtotal 100.00.
	 * Tax-inclusive 110.00 gives subtotal 100.00 and tax 10.00. The discount is added back to the
	 * subtotal at the end. An empty tax type or one without a space gives zero tax.
	 */
	public static Vector<String> calculatePriceAndTax(String totalS, String taxType, boolean taxIncluded, 
			String discountS) { 
		Vector<String> out = new Vector<>();
		
				
		String subtotalS;
		String taxS;
		double taxD = 0.0;
		double subtotalD = 0.0;
		double totalD = NumberUtils.stringToMoney(totalS);
		double taxRateD = 0.0;
		double ratioD = 0.1;
		double discountD = NumberUtils.stringToMoney(discountS);

		if(discountD > 0.0){
			
				totalS = NumberUtils.subtractMoney(totalS,
								discountS);
			
		}
		
		if (taxType == null || taxType.equals("")) {
			subtotalS = totalS;
			taxS = "0.00";
		}
		else {
			String[] taxRateS = taxType.split(" ");
			if (taxRateS.length < 2) {
				subtotalS = totalS;
				taxS = "0.00";
			}
			else {
				int last = taxRateS.length - 1;
				String taxRate = taxRateS[last];
				taxRate = taxRate.replaceAll("%", "");
				taxRateD = NumberUtils.doubleValue(taxRate); // %
				ratioD = taxRateD / 100.0;
				if (taxIncluded) {
					subtotalD = totalD / (1 + ratioD);
					taxD = totalD - subtotalD;
				}
				else {
					taxD = totalD * ratioD;
					subtotalD = totalD;
				}
				
				subtotalS = NumberUtils.formatMoney(subtotalD);
				taxS = NumberUtils.formatMoney(taxD);
			}
		}
		
		subtotalS = NumberUtils.addMoney(subtotalS, discountS);
		out.add(subtotalS);
		out.add(taxS);
		return out;
	}  
	
//--------------------------------------------------------------------------------------------------------------
	
	 
	public static String calculateOrderTotal(Order order) {
		Vector <OrderLine> lines = order.getOrderLines();
		String valueSum = "";
		String value = "";
		String price = "";
		String quantity = "";
		for (OrderLine line : lines) {
			price = line.getPrice();
			quantity = line.getQuantity();
			value = NumberUtils.multiplyMoney(price, quantity);		
			valueSum = NumberUtils.addMoney(valueSum, value);
		
			
		}
		return valueSum;
	}

	/**
	 * Chooses the calculation from the company setting. Standard mode returns [subtotal, tax,
	 * freight] and accounts for discount. Simple mode ignores the discount. Note that the standard
	 * method takes freight before discount in its parameter list.
	 */
	public static Vector<String> calculatePriceAndTax(String saleTaxBaseS, String discountS, String freightS,  
			String taxType, boolean taxIncluded) { 
		CompanySettings settings = CompanySettings.getInstance();
		boolean isStandard = settings.isStandard();
		if(isStandard)
			return calculatePriceAndTaxStandard(saleTaxBaseS, freightS, discountS, taxType, taxIncluded);
		else
			return calculatePriceAndTaxSimple(saleTaxBaseS, freightS,taxType, taxIncluded);
				
		
	}
	
	// discount is not taxable
	// freight is taxed at the charges tax rate
	public static Vector<String> calculatePriceAndTaxStandard(String saleAmountS, String freightS, String discountS, 
			String taxType, boolean taxIncluded) { 
		Vector<String> out = new Vector<>();
	
		
		String subtotalS;
		String taxS = "0.00";
		double taxD = 0.0;
		
		double total0D = NumberUtils.stringToMoney(saleAmountS);
		double freightD = NumberUtils.stringToMoney(freightS);
		double discountD = NumberUtils.stringToMoney(discountS);
		
		double saleAmountD = NumberUtils.stringToMoney(saleAmountS);
		double subtotalD = saleAmountD;
		double taxRateD = 0.0;
		double ratioD = getTaxRatioA(taxType);
		double ratioChargesD = ratioD;
		// freight tax is  overwritten
		// by other value
		CompanySettings settings = CompanySettings.getInstance();
		if(settings.isOverwriteChargesTaxB()){
			String chargesTax = settings.getChargesTax();
			ratioChargesD = getTaxRatioA(chargesTax);
		}
		if(discountD > 0.0)
			saleAmountD -= discountD;
	
			// if prices include tax - accomodate disc and freight
		if (taxIncluded) {
				total0D = total0D + freightD - discountD;
				subtotalD = saleAmountD / (1 + ratioD);
				taxD = subtotalD * ratioD;
				if(freightD > 0.0){
					freightD = freightD / (1 + ratioChargesD);
					taxD += freightD * ratioChargesD;
				}
		}
		else {
				taxD = saleAmountD * ratioD;
				if(freightD > 0.0)
					taxD += freightD * ratioChargesD;
				subtotalD = saleAmountD;
			}
			
			
		if(discountD > 0.0)
			subtotalD += discountD;

		// Formatting and re-parsing rounds each value to money precision, so the balancing check
		// below works on the amounts that will actually be shown.
		subtotalS = NumberUtils.formatMoney(subtotalD);
		taxS = NumberUtils.formatMoney(taxD);
		freightS = NumberUtils.formatMoney(freightD);
		taxD = NumberUtils.stringToMoney(taxS);
		freightD = NumberUtils.stringToMoney(freightS);
			
			subtotalD = NumberUtils.stringToMoney(subtotalS);
			
			double total1D = total0D;
			// With tax included, subtotal + tax + freight − discount must reproduce the original
			// total. Any rounding difference, such as one cent, is added to the subtotal.
			if(taxIncluded){
				// put any rounding difference into the subtotal
				total1D = subtotalD + taxD + freightD - discountD;
				double diff = total0D - total1D;
				
				if(diff != 0.0){
					subtotalD += diff;
				}
			}
			
		
		subtotalS = NumberUtils.formatMoney(subtotalD);
		taxS = NumberUtils.formatMoney(taxD);
		freightS = NumberUtils.formatMoney(freightD);

		out.add(subtotalS);
		out.add(taxS);
		out.add(freightS);
		return out;

	}
	
	//*****************************Order editing************************************************
	
	
public static Vector<String> recalculateTheData(Hashtable<String, String> dtaHOrder){
	CompanySettings settings = CompanySettings.getInstance();
	boolean isStandard = settings.isStandard();
	if(!isStandard)
		return null;
		
		Vector<String> out = new Vector<>();
		
	String total = dtaHOrder.get("TOTAL_PRICE");
		String subtotal = dtaHOrder.get("COST");
		String discount = dtaHOrder.get("DISCOUNT");
		String freight = dtaHOrder.get("FREIGHT_CHARGE");
		String tax = dtaHOrder.get("TOTAL_TAX");
		
		String taxIncludedS = dtaHOrder.get("TAXINCLUDED");
		
		boolean taxIncludedB = taxIncludedS.equals("1");
		String taxType = dtaHOrder.get("TAXTYPE");
		String cargesTaxS = settings.getChargesTax();
		boolean overrideChargesTax = settings.isOverwriteChargesTaxB();
		
		if(taxType == null || taxType.length() == 0){
			// no tax type - return the values unchanged
			out.add(subtotal);
			out.add(freight);
			out.add(tax);
			out.add(total);
			return out;
			
		}
		double freightD = NumberUtils.stringToMoney(freight);
		double discountD = NumberUtils.stringToMoney(discount);
		double subtotalD = NumberUtils.stringToMoney(subtotal);
		double taxD = NumberUtils.stringToMoney(tax);
		double totalD = NumberUtils.stringToMoney(total);
		// The charges ratio comes from parsing the company's charges tax name when override is on;
		// otherwise it is looked up in the tax table from the order's tax type.
		double cargesTaxD = getTaxRatio(cargesTaxS);
		if(!overrideChargesTax)
			cargesTaxD = getTaxRatioA(taxType);
		double freightTaxD = 0.0;
		
		if(taxIncludedB){
				freightD = freightD * (1 + cargesTaxD);
				double saleTax = taxD - cargesTaxD;
				subtotalD = totalD + discountD - freightD - saleTax ;
			}
			else {
				double saleTax = taxD - cargesTaxD;
					subtotalD = totalD - saleTax + discountD - freightD;
			}

			subtotal = NumberUtils.showMoney(subtotalD);
		    freight = NumberUtils.showMoney(freightD);
			total = NumberUtils.showMoney(totalD);
			tax = NumberUtils.showMoney(taxD);
			
			out.add(subtotal);
			out.add(freight);
			out.add(tax);
			out.add(total);
			return out;
}  
	
	
	
/**
 * Same recalculation as the hashtable version, reading the fields from an Order. getTaxApplied
 * must not return null.
 */
public static Vector<String> recalculateTheData(Order order){
	CompanySettings settings = CompanySettings.getInstance();
	boolean isStandard = settings.isStandard();
	if(!isStandard)
		return null;
		
		Vector<String> out = new Vector<>();
		
		String total = order.getTotal();
		String subtotal = order.getSubtotal();
		String discount = order.getDiscount();
		String freight = order.getFreight();
		String tax = order.getTax();
		
		String taxIncludedS = order.getTaxApplied();
		
		boolean taxIncludedB = taxIncludedS.equals("1");
		String taxType = order.getTaxType();
		
		String cargesTaxS = settings.getChargesTax();
		boolean overrideChargesTax = settings.isOverwriteChargesTaxB();
		
		if(taxType == null || taxType.length() == 0){
			// no tax type - return the values unchanged
			out.add(subtotal);
			out.add(freight);
			out.add(tax);
			out.add(total);
			return out;
			
		}
		double freightD = NumberUtils.stringToMoney(freight);
		double discountD = NumberUtils.stringToMoney(discount);
		double subtotalD = NumberUtils.stringToMoney(subtotal);
		double taxD = NumberUtils.stringToMoney(tax);
		double totalD = NumberUtils.stringToMoney(total);
		double cargesTaxD = getTaxRatio(cargesTaxS);
		if(!overrideChargesTax)
			cargesTaxD = getTaxRatioA(taxType);
		double freightTaxD = 0.0;
		
		if(taxIncludedB){
				freightD = freightD * (1 + cargesTaxD);
				double saleTax = taxD - cargesTaxD;
				subtotalD = totalD + discountD - freightD - saleTax ;
			}
			else {
				double saleTax = taxD - cargesTaxD;
					subtotalD = totalD - saleTax + discountD - freightD;
			}

			subtotal = NumberUtils.showMoney(subtotalD);
		    freight = NumberUtils.showMoney(freightD);
			total = NumberUtils.showMoney(totalD);
			tax = NumberUtils.showMoney(taxD);
			
			out.add(subtotal);
			out.add(freight);
			out.add(tax);
			out.add(total);
			return out;
}  
	
	/**
	 * Splits totalS into subtotal and tax with the tax-table ratio, and returns freightS unchanged
	 * as the third element. Example: tax-inclusive 110.00 at 10% gives [100.00, 10.00, freight].
	 * An empty tax type gives [totalS, "0.00", freight].
	 */
	public static Vector<String> calculatePriceAndTaxSimple(String totalS, String freightS, 
										String taxType, boolean taxIncluded) { 
		Vector<String> out = new Vector<>();
		
		String subtotalS;
		String taxS;
		
		double taxD = 0.0;
		double subtotalD = 0.0;
		double totalD = NumberUtils.stringToMoney(totalS);
		double taxRateD = 0.0;
		double ratioD = 0.1;
		if (taxType == null || taxType.length() == 0) {
			subtotalS = totalS;
			taxS = "0.00";
		}
		else {
			ratioD = getTaxRatioA(taxType);

				if (taxIncluded) {
					subtotalD = totalD / (1 + ratioD);
					taxD = totalD - subtotalD;
				}
				else {
					taxD = totalD * ratioD;
					subtotalD = totalD;
				}
			
				subtotalS = NumberUtils.formatMoney(subtotalD);
				taxS = NumberUtils.formatMoney(taxD);
			}
			
		out.add(subtotalS);
		out.add(taxS);
		out.add(freightS);
		
		return out;

	}
	
	/**
	 * Parses the percentage from the last space-separated word of a tax name with "%" removed:
	 * "GST 10%" gives 10.0. Null, empty or single-word names give 0.0.
	 */
	public static double getTaxRate(String taxType) {
		double out = 0.0;
		
		if (taxType == null || taxType.length() == 0) {
			return out;
			
		}
		
		String[] taxRateS = taxType.split(" ");
		if (taxRateS.length < 2) {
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
	
	 

	/**
	 * Converts the parsed percentage to a ratio, e.g. "GST 10%" gives 0.1. A zero rate returns 0
	 * directly.
	 */
	public static double getTaxRatio(String taxType) { // tax = 0.1
		double out = getTaxRate(taxType);
		
		if (out == 0) {
			return out;
			
		}

		out = out/100.0;
		return out;
	}
	
	/**
	 * Unlike getTaxRatio, this looks the percentage up in the tax table by tax name rather than
	 * parsing the name, then divides by 100. Null or empty names, and names with a zero or missing
	 * percentage, give 0.0.
	 */
	public static double getTaxRatioA(String taxType) { // tax = 0.1
		if (taxType == null || taxType.length() == 0)
			return 0.0;
		String taxTypeS = "0";
		double out;
		if("MD".equals("POS")){
		taxTypeS = SetupPosPrefs.pUtils.getGParam(SetupAccountingPane.taxNames[2]);
		}
	else
		 taxTypeS = TaxTableModel.selectTaxPercent(taxType);
		out = NumberUtils.stringToMoney(taxTypeS);
		
		if (out == 0)
			return out;

		out = out/100.0;
		return out;
	}

	 
	/**
	 * String-arithmetic variant with no discount, returning [subtotal, tax]. taxType must be
	 * non-null because it is split directly. Example: tax-inclusive "110" with "GST 10%" gives
	 * ratio 0.1, subtotal 110 / 1.1 = 100 and tax 10. Tax-exclusive "100" gives tax 10 and
	 * subtotal 100.
	 */
	public static Vector<String> calculatePriceAndTax(String totalS, String taxType, boolean taxIncluded) { 
		Vector<String> out = new Vector<>();
		
		String subtotalS;
		String taxS;
			
		String[] taxRateS = taxType.split(" ");
		if (taxRateS.length < 2) {
			subtotalS = totalS;
			taxS = "0.00";
		}
		else {
			int last = taxRateS.length - 1;
			String taxRate = taxRateS[last];
			taxRate = taxRate.replaceAll("%", "");
			
			String ratio = NumberUtils.devideMoney(taxRate, "100");
			if (taxIncluded) {
				subtotalS = NumberUtils.devideMoney(totalS, 
						NumberUtils.addMoney("1", ratio));
				taxS = NumberUtils.subtractMoney(totalS, subtotalS);
			}
			else {
							
				taxS = NumberUtils.multiplyMoney(totalS, ratio);
				subtotalS = totalS;
			}
			
		}
		out.add(subtotalS);
		out.add(taxS);
		return out;
	}
	
	
}
