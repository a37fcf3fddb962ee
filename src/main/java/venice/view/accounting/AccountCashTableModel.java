/*
 * Supplies the cash-account table model and a set of static helpers over the AccountCash table,
 * which ties each cash account to a ledger row in AccountInfo through Linked_Account. The instance
 * side fills dtaList with a join that brings in the ledger's Current_Balance for display. The
 * static side reads and writes Balance_Current, builds display IDs of the form "Bank: Account"
 * with createBankAccountRecord, and parses them back in getCashAccountNumber. Each UseDB query
 * selects the database with UseDB.getInstance first, and account numbers and names placed inside
 * SQL quotes go through quoteLiteral.
 */
package venice.view.accounting;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupAccountingPane;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

public class AccountCashTableModel extends TheTableModel
{
	/**
	 * Column keys in display order; cNames[0] is also the column getRowCount measures, so it must
	 * be a column the download query returns.
	 */
	static String[] cNames =
		{"Account_Number",
         "Account_Name",
		 "Bank_Name",
		 "Description",
		 "Current_Balance"};

	/**
	 * Adds a new copy of each cNames entry to the inherited columnNames list, so edits to that
	 * list do not reach the static array.
	 */
	protected void setupColumnNames()
	{
		for (int i = 0; i < cNames.length; i++)
			columnNames.add(new String(cNames[i]));
	}

	public AccountCashTableModel()
	{
		super();
		// The table name is assigned after the superclass constructor returns, so nothing that
		// constructor runs can see it.
		sTableName="AccountCash";
	}

	public AccountCashTableModel(String sql)
	{
		super(sql);
        sTableName="AccountCash";
	}

protected void downloadTheData()
{
	// The inner join keeps only cash accounts whose Linked_Account matches an AccountInfo row, and
	// Current_Balance comes from that ledger row, not from AccountCash.Balance_Current.
	String query = "SELECT c.*, a.Current_Balance FROM AccountCash  c INNER JOIN AccountInfo a ON c.Linked_Account=a.Account_Number ";
	UseDB.getInstance(Utils.dbName); UseDB.selectSet(query,dtaList);
}

		//------------------------------------------------
	public int getRowCount()
	//------------------------------------------------
	{
		// Before any download, or when the Account_Number key is absent, the model reports zero
		// rows.
		Vector data = dtaList.get(cNames[0]);
		if (data == null) return 0;
		return ( data.size() );
	}

/**
 * @param accNumber String
 * @param currentBalS String
 */
static void updateAccountBalanceTrRecon(String accNumber, String currentBalS)
{
	// currentBalS is placed unquoted into the SQL, so it must be a numeric literal such as
	// "125.50".
	String query = new StringBuilder(" UPDATE AccountCash SET Balance_Current=")
		   .append(currentBalS).append(" WHERE Account_Number='").append(quoteLiteral(accNumber)).append("'")
		   .toString();
	UseDB.getInstance(Utils.dbName);
	UseDB.updateUnique(query, null);
}

static public boolean isDeposit(String type)
{
	// True for exactly the four listed names, compared case-sensitively; "Withdrawal" gives false,
	// and a null type throws NullPointerException.
	boolean ref = true;
	if (!type.equals("Deposit") &&
		!type.equals("Sale Payment") &&
		!type.equals("Interest") &&
		!type.equals("Income")) ref = false;
	else ref = true;
	return ref;
}


	static void updateAccountBalanceTr(String accNumber, String type, String change, boolean debit)
	{
		java.util.Hashtable dta = new java.util.Hashtable();
		dta.put("Balance_Current", new String());
		String query = new StringBuilder("Select Balance_Current FROM  AccountCash WHERE  Account_Number='")
			   .append(quoteLiteral(accNumber)).append("'").toString();

		UseDB.getInstance(Utils.dbName); UseDB.selectUnique(query, dta);
		// When the lookup leaves the value null or empty, the balance starts from "0.0".
		String currentBalS = "0.0";
		if (dta.get("Balance_Current")!=null && ((String)dta.get("Balance_Current")).length()>0)
			currentBalS = (String)dta.get("Balance_Current");

		boolean typeAsset = TransactionsAccTableModel.typeAsset(type);
		boolean typeLiability =TransactionsAccTableModel.typeLiability(type);
		// With balance "100.00" and change "20.00", a debit on an asset type or a credit on a
		// liability type gives 120.00, the opposite pairings give 80.00, and a type that is
		// neither rewrites the balance unchanged.
		if ((debit && typeAsset) || (!debit && typeLiability))
			currentBalS = NumberUtils.addMoney(currentBalS, change);
		else if ((!debit && typeAsset) || (debit && typeLiability))
			currentBalS = NumberUtils.subtractMoney(currentBalS, change);

		query = new StringBuilder(" UPDATE AccountCash SET Balance_Current=")
							   .append(currentBalS).append(" WHERE Account_Number='").append(quoteLiteral(accNumber)).append("'")
							   .toString();
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query, null);
	}

	static public String getDefaultAccount()
	{
		// The default account is the global parameter stored under the first name in
		// SetupAccountingPane.bankAccountNames.
		return posPropUtils.getInstance().getGParam(SetupAccountingPane.bankAccountNames[0]);
	}

	static public Vector downloadTheCashAccID()
	{
		Vector cashAccountIDs = new Vector();
		java.util.Hashtable data = new java.util.Hashtable();
		data.put("Account_Name", new Vector());
		data.put("Bank_Name", new Vector());

		String sql = " SELECT Account_Name, Bank_Name FROM AccountCash ";
		UseDB.getInstance(Utils.dbName); UseDB.selectSet(sql, data);

		Vector accNames = (Vector)data.get("Account_Name");
		Vector bankNames = (Vector)data.get("Bank_Name");
		// Account_Name and Bank_Name are read index by index, so both vectors must have the same
		// length; IDs come back in query order.
		for (int i=0; i<accNames.size(); i++)
		{
			String accNameS = (String)accNames.elementAt(i);
			String  banknameS = (String)bankNames.elementAt(i);
			String accountId = createBankAccountRecord(accNameS, banknameS);
			cashAccountIDs.add(accountId);
		}
		return cashAccountIDs;
	}

	static public String getTheCashAccID(String accId)
	{
		java.util.Hashtable data = new java.util.Hashtable();

		data.put("Account_Name", new String());
		data.put("Bank_Name", new String());

		String sql = new StringBuilder(" SELECT Account_Name, Bank_Name FROM AccountCash WHERE Account_Number='")
						 .append(quoteLiteral(accId)).append("'").toString();
		UseDB.getInstance(Utils.dbName);UseDB.selectUnique(sql, data);

			String accNameS = (String)data.get("Account_Name");
			String bankNameS = (String)data.get("Bank_Name");
			return createBankAccountRecord(accNameS, bankNameS);
	}

	static public String getTheCashAccIDByLink(String accId)
	{
		// This account number is answered without a query, matching the pair that addCashAccount
		// puts in the map.
		if (accId.equals("1-1600")) return "Undeposited Funds";
		java.util.Hashtable data = new java.util.Hashtable();
		data.put("Account_Name", new String());
		data.put("Bank_Name", new String());

		String sql = new StringBuilder(" SELECT Account_Name, Bank_Name FROM AccountCash WHERE Linked_Account='")
						 .append(quoteLiteral(accId)).append("'").toString();
		UseDB.getInstance(Utils.dbName);UseDB.selectUnique(sql, data);

		String accNameS = (String)data.get("Account_Name");
		String bankNameS = (String)data.get("Bank_Name");
		return createBankAccountRecord(accNameS, bankNameS);
	}

	static public String getLinkedAccIDById(String accId)
	{
		java.util.Hashtable data = new java.util.Hashtable();
		data.put("Linked_Account", new String());

		String sql = new StringBuilder(" SELECT Linked_Account FROM AccountCash WHERE Account_Number='")
						 .append(quoteLiteral(accId)).append("'").toString();
		UseDB.getInstance(Utils.dbName);UseDB.selectUnique(sql, data);

		String accNameS = (String)data.get("Linked_Account");
		return accNameS;
	}

	static public HashMap mapCahsAccountsToAccounts()
	{
		HashMap out=new HashMap();
		Hashtable<String,Vector> data = new Hashtable<String,Vector>();
		data.put("Account_Name", new Vector());
		data.put("Bank_Name", new Vector());
		data.put("Linked_Account", new Vector());

		// The second table only filters: cash accounts with no matching AccountInfo row are left
		// out of the map.
		String sql = " SELECT c.Linked_Account, c.Account_Name, c.Bank_Name FROM AccountCash c, AccountInfo i WHERE c.Linked_Account=i.Account_Number ";
		UseDB.getInstance(Utils.dbName); UseDB.selectSet(sql, data);

		Vector<String> accName=data.get("Account_Name");
		Vector<String> bankName=data.get("Bank_Name");
		Vector<String> infoAccNumber=data.get("Linked_Account");
		for (int i=0;i<accName.size();i++)
		{
			String bankAccName=createBankAccountRecord(accName.elementAt(i),bankName.elementAt(i));
		    // Stops early if the link column is missing or shorter than the name column.
		    if (infoAccNumber == null || infoAccNumber.size()<i+1) break;
			if (bankAccName!=null && infoAccNumber.elementAt(i)!=null)
				out.put(bankAccName ,infoAccNumber.elementAt(i));
		}
		// The "Undeposited Funds" entry is added last, so it replaces any cash account with the
		// same display ID.
		out=addCashAccount( out);
		return out;
	}

	static public Vector<String> getBankAccounts()
	{
		Vector<String> out=new Vector<String>();
		Hashtable<String,Vector> data = new Hashtable<String,Vector>();
		data.put("Account_Name", new Vector());
		String sql = " SELECT  Account_Name FROM AccountCash WHERE Account_Type='Bank Account' ";
		UseDB.getInstance(Utils.dbName); UseDB.selectSet(sql, data);
		Vector<String> accName=data.get("Account_Name");
		for (int i=0;i<accName.size();i++)
			out.add(accName.elementAt(i));
		return out;
	}

	static public HashMap addCashAccount(HashMap out)
	{
		out.put("Undeposited Funds", "1-1600");
		return out;
	}

	static public String createBankAccountRecord(String accNameS, String banknameS)
	{
		// ("Checking", "First Bank") gives "First Bank: Checking"; a null or empty bank gives
		// "Checking"; both null give "".
		if (accNameS==null) accNameS = "";
		if (banknameS==null) banknameS = "";
		String accountId = accNameS;
		if (banknameS.length()>0)
			accountId = new StringBuilder(banknameS)
				   .append(": ").append(accNameS).toString();
		return accountId;
	}


static public  String createAccountCash(String accNu,String name,String type)
{
	Hashtable data = new Hashtable();
	String typeA="Assets";
	// Picks the ledger class for number generation: the literal "Credir Card", ignoring case,
	// gives Liabilities, and any other type gives Assets.
	if(type.equalsIgnoreCase("Credir Card")) typeA="Liabilities";

	// A null or empty number is replaced by a generated one, and that number is what the method
	// returns.
	if (accNu == null || accNu.length()==0)
		accNu = AccountInfoTableModel.generateAccNu(typeA);
	String accountName = name;

	String[] attrStr =
		  { "ACCOUNT_NUMBER","ACCOUNT_NAME","ACCOUNT_TYPE","BANK_NAME","BRANCH","BANK_ADDRESS",
			"SWIFT_CODE","DESCRIPTION","BALANCE_CLEARED","DATE_CLEARED","LINKED_ACCOUNT","INTEREST"};

	// Only three of the twelve listed attributes are put into data.
	data.put ("ACCOUNT_NUMBER",accNu);
	data.put ("ACCOUNT_NAME",accountName);
	data.put ("ACCOUNT_TYPE",type);
	ConfigureAttr.insertTextFToDB("AccountCash",attrStr,data);
	return accNu;
}
	/**
	 * getCashAccountNumber
	 * Example:  Bank Name: Account Name; the name is supposed to be unique
	 * @param accountId String
	 * @return String
	 */
	static public String getCashAccountNumber(String accountId)
	{
		// "First Bank: Checking" splits into bank "First Bank" and account "Checking"; an ID
		// without a bank or with a second colon does not give two parts and returns null.
		String[] data = accountId.split(":");
		if (data.length!=2) return null;
		String bank = data[0].trim();
		String account = data[1].trim();
		// Both names are matched as prefixes with LIKE, so "Checking" also matches "Checking 2".
		String sql = new StringBuilder(" SELECT Account_Number FROM AccountCash WHERE Account_Name LIKE '").append(quoteLiteral(account))
			   .append("%' AND Bank_Name LIKE '").append(quoteLiteral(bank)).append("%'").toString();
		Hashtable dataH = new Hashtable();
		dataH.put("Account_Number", new String());
		UseDB.getInstance();
		UseDB.selectUnique(sql, dataH);
		String accountNumber = (String)dataH.get("Account_Number");
		return accountNumber;
	}

	private static String quoteLiteral(String value)
	{
		// Doubles single quotes, so "O'Brien" becomes "O''Brien" inside the SQL literal; null
		// comes back as null.
		return value == null ? null : value.replace("'", "''");
	}

}
