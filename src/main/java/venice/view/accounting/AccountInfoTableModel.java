/*
 * Maintains the chart of accounts stored in the AccountInfo table and presents it as a Swing table
 * model. The instance side loads AccountInfo rows through UseDB into per-column vectors in dtaList
 * and serves five of those columns to the table by caption. The static side does several jobs. It
 * checks and generates account numbers of the form d-dddd, whose first digit encodes the
 * classification. It creates account and bank-account rows, recomputes header balances, posts
 * balance adjustments as transactions, and moves the account list to and from CSV and
 * tab-delimited files. SQL text is built by concatenation, and quoted values pass through
 * quoteSql.
 */
package venice.view.accounting;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

import venice.db.UseDB;
import venice.model.order.Account;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils3;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;
import venice.view.utils.AOptionPane;

/**
 *  <pre>
 * Purpose:  The class for storing and processing the table information
 * Description:
 *   Initialise from the constructor, otherwise just redirect to the parent class TheTableModel
 *   The data is accessible from the column name
 *
 * Functionality
 *		downloadTheData()     generates the list of data
 *
 * </pre>
 */



public class AccountInfoTableModel extends TheTableModel {
	/**
	 * Upper-case AccountInfo column names. They pre-seed the result table in downloadTheData and
	 * list the columns for the insert in the nine-argument createAccountInfo. Several methods
	 * declare a local array with the same contents, which hides this field inside those methods.
	 */
	public static final String[] attrStr = {
			"ACCOUNT_NUMBER","ACCOUNT_NAME","CLASSIFICATION","CLASS_TERM","ACCOUNT_TYPE",
			"OPENING_BALANCE","CURRENT_BALANCE","DESCRIPTION","ACCOUNT_LINKED","TAX_RETURN_CODE",
			"SALES_TAX","ACCOUNT_SUBTYPE","HEADER_REF","TYPE_REF","OLD_NM","DATE_OPENED"};

	public AccountInfoTableModel(){
		sTableName = "AccountInfo";
	}

	/**
	 * The table name is assigned only after super(sql) returns, so any work the parent constructor
	 * does with the query runs before sTableName is set here.
	 */
	public AccountInfoTableModel(String sql){
		super(sql);
		sTableName = "AccountInfo";
	}


	static String[] cNames = null;

	/**
	 * Picks five configured AccountInfo attributes by position: 0, 1, 2, 4 and 6. In attrStr order
	 * these are number, name, classification, type and current balance, so class term (3) and
	 * opening balance (5) are left out. The captions become columnNames, which getValueAt uses as
	 * keys into dtaList, so they must match the keys mapToObject writes.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void setupColumnNames(){
		Vector<Integer>	attrI = new Vector<>();
		attrI.add(0);
		attrI.add(1);
		attrI.add(2);
		attrI.add(4); //ACCOUNT_TYPE
		attrI.add(6);
		columnNames = ConfigureAttr.getLstCaptionsT("AccountInfo",attrI);
	}

	@Override
	public int getRowCount() {
		// Counts rows from the vector under whichever key the Hashtable yields first. This relies
		// on every column vector having the same length. A null vector for that key gives 0 rows.
		Vector<String> keySet = new Vector<>(dtaList.keySet());
		String key = keySet.get(0);
		Vector data = dtaList.get(key);
		if (data==null) return 0;
		return data.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getValueAt(int row, int col) {
		// Resolves a cell in two steps: the column index picks a caption from columnNames, and the
		// caption picks a column vector from dtaList. The result is null for negative indices, a
		// column past the captions, a caption with no data, or a row past the end of that vector.
		// Example: col 1, row 3 returns the fourth entry of the vector stored under the second
		// caption.
		if (row<0) return null;
		if (col<0) return null;

		String strV = null;
		int sz = columnNames.size();
		if (col<sz) strV =  columnNames.elementAt(col);

		Vector data = null;
		if (strV!=null) data = dtaList.get(strV);

		if (data!=null && data.size()>row) return data.elementAt(row);
		return null;

	}

	/**
	 * Refreshes the data - for example following an update
	 * Note: This overwrites the method in TheTableModel
	 */
	@Override
	protected void downloadTheData(){
				// Account numbers are d-dddd strings, so sorting by Account_Number also groups
				// accounts by their leading classification digit.
				String query = "SELECT * FROM AccountInfo ORDER BY Account_Number ";
				downloadTheData(query);
	}


	/**
	 * Refreshes the data - for example following an update
	 * Note: This overwrites the method in TheTableModel
	 */
	@Override
	protected void downloadTheData(String query){

				// Three steps. First, dta is seeded with an entry for each attrStr column. Next,
				// the query fills it. Finally, mapToObject renames the columns with the
				// AccountInfo caption map into dtaList, where getValueAt reads them by caption.
				@SuppressWarnings("unchecked")
				Hashtable<String,Vector<String>> dta = new Hashtable();
				initDataSetU(attrStr,dta);
				// The return value of getInstance is discarded here and at every other UseDB call
				// in this class. Each static UseDB select or update is preceded by such a call,
				// with or without Utils.dbName.
				UseDB.getInstance();
				UseDB.selectSet(query,dta);

				Hashtable<String,String> map = ConfigureAttr.getTableAttrsLangH("AccountInfo");
		   		mapToObject(dta,dtaList,map);

	}


	/**
	 * Rejects null and anything not shaped as one digit, a hyphen and four digits. It then
	 * requires the leading digit to match the singular classification: Asset 1, Liability 2,
	 * Equity 3, Income 4, Cost of Sales 5, Expenses 6, Other Income 8, Other Expenses 9. No type
	 * maps to 7. Example: ("4-1100","Income") is true, ("4-1100","Expenses") is false, and
	 * ("41100","Income") fails the pattern. type must be non-null once the number passes the
	 * pattern.
	 */
	public static boolean verifyAccountNumber(String accNumber,String type){
		boolean res = false;
		if(accNumber==null || !accNumber.matches("\\d-\\d\\d\\d\\d") ){
			return res;
		}

		if(type.equals("Asset") &&  accNumber.startsWith("1-") ){
			res = true;
		}else if(type.equals("Liability") && accNumber.startsWith("2-")  ){
			res = true;
		}else if(type.equals("Equity") && accNumber.startsWith("3-")  ){
			res = true;
		}else if(type.equals("Income") && accNumber.startsWith("4-")  ){
			res = true;
		}else if(type.equals("Cost of Sales") && accNumber.startsWith("5-")  ){
			res = true;
		}else if(type.equals("Expenses") && accNumber.startsWith("6-")  ){
			res = true;
		}else if(type.equals("Other Income") && accNumber.startsWith("8-")  ){
			res = true;
		}else if(type.equals("Other Expenses") && accNumber.startsWith("9-")  ){
			res = true;
		}

		return res;
	}

	/**
	 * Runs in two passes. The first rebuilds general header totals from their child accounts. The
	 * second sets the four fixed headers 1-1000, 1-2000, 2-1000 and 2-2000 from AccountingUtils3
	 * totals; the first pass skips those four so the second pass owns them.
	 */
	public static void updateTheHeaderBalances() {
		updateTheHeaderBalances0();
		updateTheHeaderBalancesCurrntNonurrent();
	}

	public static void updateTheHeaderBalances0() {
		// Handles each Header account except the four fixed ones. It sums Current_Balance over all
		// non-header accounts whose ACCOUNT_SUBTYPE or HEADER_REF equals the header number, and
		// writes the sum as the header balance. Headers are excluded from the sum, so a sub-header
		// total is not rolled into its parent here.
		String query ="SELECT Account_Number FROM AccountInfo  WHERE Account_Type = 'Header' ";
		Vector<String> data0 = new Vector();
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,data0);
		for(String recordId : data0){
			if(recordId.equals("1-1000"))continue;
			if(recordId.equals("1-2000"))continue;
			if(recordId.equals("2-1000"))continue;
			if(recordId.equals("2-2000"))continue;
			recordId.replaceAll("0", "");
			query = "SELECT Current_Balance FROM AccountInfo  WHERE ( ACCOUNT_SUBTYPE = '"+quoteSql(recordId)+"' " +
					" OR HEADER_REF='"+quoteSql(recordId)+"') " +
					" AND Account_Type <> 'Header' ";
			Vector<String> data = new Vector();
			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(query,data);
			// Summing starts from "0.0" through NumberUtils.addMoney, so a header with no matching
			// children is written as 0.0. Example: children of 30.00 and 12.50 give 42.5 in money
			// form.
			String balanceS = "0.0";
			for(int i =0;i<data.size();i++){
				String balS = data.elementAt(i);
				balanceS = NumberUtils.addMoney(balanceS,balS);
			}
			// The balance goes into the SQL unquoted, as a numeric literal, so balanceS must be a
			// plain number string.
			query = " UPDATE AccountInfo SET Current_Balance="+balanceS+" WHERE Account_Number = '"+quoteSql(recordId)+"'";
			UseDB.getInstance(Utils.dbName);
			UseDB.updateUnique(query,null);
		}
	}

	public static void updateTheHeaderBalancesCurrntNonurrent() {
		// Four updates, one per fixed header. Current Asset goes to 1-1000, noncurrent Asset to
		// 1-2000, current Liability to 2-1000 and noncurrent Liability to 2-2000. The totals are
		// written unquoted, so AccountingUtils3 must return numeric strings.
		String balanceB = AccountingUtils3.getCurrent("Asset");
		String query = " UPDATE AccountInfo SET Current_Balance="+balanceB+" WHERE Account_Number = '"+"1-1000"+"'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query,null);

		balanceB = AccountingUtils3.getNoncurrent("Asset");
		query = " UPDATE AccountInfo SET Current_Balance="+balanceB+" WHERE Account_Number = '"+"1-2000"+"'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query,null);

		balanceB = AccountingUtils3.getCurrent("Liability");
		query = " UPDATE AccountInfo SET Current_Balance="+balanceB+" WHERE Account_Number = '"+"2-1000"+"'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query,null);

		balanceB = AccountingUtils3.getNoncurrent("Liability");
		query = " UPDATE AccountInfo SET Current_Balance="+balanceB+" WHERE Account_Number = '"+"2-2000"+"'";
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query,null);
	}

	/**
	 * Applies the same prefix rule as verifyAccountNumber, with the arguments swapped. It also
	 * accepts "Assets" and "Assets Depreciation" for prefix 1 and "Liabilities" for prefix 2.
	 * number must be non-null, and an unknown type gives false.
	 */
	public static boolean validateAccNu(String type, String number){
		boolean res = false;
		if(!number.matches("\\d-\\d\\d\\d\\d")) return res;
		if(type.equals("Assets") || type.equals("Asset") || type.equals("Assets Depreciation")){
			res = number.startsWith("1-");

		}else if(type.equals("Liabilities") || type.equals("Liability")){
			res = number.startsWith("2-");

		}else if(type.equals("Equity")){
			res = number.startsWith("3-");

		}else if(type.equals("Income")){
			res = number.startsWith("4-");

		}else if(type.equals("Cost of Sales")){
			res = number.startsWith("5-");

		}else if(type.equals("Expenses")){
			res = number.startsWith("6-");

		}else if(type.equals("Other Income")){
			res = number.startsWith("8-");

		}else if(type.equals("Other Expenses")){
			res = number.startsWith("9-");
		}
		return res;

	}

	/**
	 * Reverses the prefix rule and returns the singular classification for a well-formed number.
	 * It returns "" both for a malformed number and for a leading digit of 0 or 7. Example:
	 * "5-2300" gives "Cost of Sales"; "7-1000" gives "".
	 */
	public static String getAccClassification(String number){
		String type = "";
		if(!number.matches("\\d-\\d\\d\\d\\d")) return "";

		if(number.startsWith("1-")){
			type = "Asset";
		}else if(number.startsWith("2-")){
			type = "Liability";

		}else if(number.startsWith("3-")){
			type = "Equity";

		}else if(number.startsWith("4-")){
			type = "Income";

		}else if(number.startsWith("5-")){
			type = "Cost of Sales";

		}else if(number.startsWith("6-")){
			type = "Expenses";

		}else if(number.startsWith("8-")){
			type = "Other Income";

		}else if(number.startsWith("9-")){
			type = "Other Expenses";
		}
		return type;
	}


	/**
	 * Builds the number from the classification prefix, "11" and two random digits, and unknown
	 * types fall back to 1-11. Math.random()*100 truncates to 0..99, and single digits are
	 * zero-padded, so Income with 7 becomes "4-1107". The result is not looked up in AccountInfo,
	 * and each prefix allows only 100 values.
	 */
	public static String generateAccNu(String type){
		String prefix = "1-11";

		if(type.equals("Assets") || type.equals("Asset") || type.equals("Assets Depreciation") ){
			prefix = "1-11";

		}else if(type.equals("Liabilities") || type.equals("Liability")){
			prefix = "2-11";

		}else if(type.equals("Equity")){
			prefix = "3-11";

		}else if(type.equals("Income")){
			prefix = "4-11";

		}else if(type.equals("Cost of Sales")){
			prefix = "5-11";

		}else if(type.equals("Expenses")){
			prefix = "6-11";

		}else if(type.equals("Other Income")){
			prefix = "8-11";

		}else if(type.equals("Other Expenses")){
			prefix =  "9-11";
		}

		int rand = (int)(Math.random()*100);

		String randS = Integer.toString(rand);
		if(randS.length()<2) randS = "0"+randS;
		return prefix+randS;

	}

		/**
		 * Builds a name-to-number map of Details accounts, filtered by Classification when
		 * category is non-empty. The select fills two pre-seeded vectors in parallel, and the loop
		 * pairs them by index. Pairs with a null name or number are skipped. When two accounts
		 * share a name, the one later in Account_Name order overwrites the earlier.
		 */
		public static HashMap mapAccountNamesToNumbers(String category) {

			HashMap out = new HashMap();

			Hashtable<String,Vector> data = new Hashtable<String,Vector>();

			data.put("Account_Name",new Vector<String>());
			data.put("Account_Number",new Vector<String>());

			String sql = " SELECT Account_Number, Account_Name FROM AccountInfo WHERE Account_Type='Details' ";

			if(category!=null && category.length()>0){
				sql+= 	" AND  Classification='"+quoteSql(category)+"'  ";
			}

			sql += " ORDER BY Account_Name ";

			UseDB.getInstance();
			UseDB.selectSet(sql,data);

			Vector<String> accName = data.get("Account_Name");
			Vector<String> infoAccNumber = data.get("Account_Number");

			for(int i=0;i<accName.size() && infoAccNumber.size()>=i;i++){
				String name = accName.elementAt(i);
				String num = infoAccNumber.elementAt(i);
				if(name!=null && num!=null){
					out.put(name, num);
				}
			}
			return out;
		}

		/**
		 * Pairs names and numbers the same way as the filtered overload, but covers every account,
		 * headers included. It uses the database named by Utils.dbName instead of the default
		 * instance.
		 */
		public static HashMap mapAccountNamesToNumbers() {

			HashMap out = new HashMap();
			Hashtable<String,Vector> data = new Hashtable<String,Vector>();

			data.put("Account_Name",new Vector<String>());
			data.put("Account_Number",new Vector<String>());

			String sql = " SELECT Account_Number, Account_Name FROM AccountInfo    ORDER BY Account_Name ";

			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(sql,data);

			Vector<String> accName = data.get("Account_Name");
			Vector<String> infoAccNumber = data.get("Account_Number");


			for(int i=0;i<accName.size() && infoAccNumber.size()>=i;i++){
				String name = accName.elementAt(i);
				String num = infoAccNumber.elementAt(i);
				if(name!=null && num!=null){
					out.put(name, num);
				}
			}
			return out;
		}



		/**
		 * Writes the eight main AccountInfo columns of every account as CSV and returns the file.
		 * With null it creates attachment.csv under Utils.reportPath. With a given file it
		 * appends, so blocks from several tables can share one file. Each block is a "TABLENAME:
		 * AccountInfo" line, the caption row, then one row per account.
		 */
		public static File getAccountsCSVString(File file){
			boolean newFile = true;
			String filename = Utils.reportPath+"attachment.csv";
			if(file!=null){
				newFile = false;
				filename = file.getAbsolutePath();
			}
			Vector captions = new Vector();
			Vector data = new Vector();
			String[] captionsS = {"Account_Number","Account_Name","Classification","Account_Type","Opening_Balance","Current_Balance","Description","Account_Linked"};
			for(int i=0;i<captionsS.length;i++) captions.add(captionsS[i]);
			String query = "SELECT Account_Number, Account_Name, Classification, Account_Type, Opening_Balance, Current_Balance, Description, Account_Linked FROM AccountInfo ";
			UseDB.getInstance(Utils.dbName);
			UseDB.selectSetV(query,data);
			File accountsF = new File(filename);
			Vector<String> tablenameV = new Vector();
			tablenameV.add("TABLENAME: AccountInfo");
			if(newFile) Utils.createCSVFile(accountsF,tablenameV);
			else  Utils.appendToCSVFile(accountsF,tablenameV);
			Utils.appendToCSVFile(accountsF,captions);
			for(int i=0;i<data.size();i++){
				Vector item = (Vector)data.elementAt(i);
				Vector newItem = new Vector();
				// Cells are copied by position, so captionsS must list the columns in the same
				// order as the select.
				for(int k=0;k<captionsS.length;k++){
					newItem.add(Utils.formatCSV(item.elementAt(k)));
				}
				Utils.appendToCSVFile(accountsF,newItem);
			}
			return accountsF;
		}



		/**
		 * accountLinked is the lookup key. If an account with that number exists, its balance is
		 * moved to openBalance through balanceAdjustment and its number is returned. Otherwise a
		 * new Details row is inserted and the given or generated number is returned. Example:
		 * existing "1-1105" at 100 with openBalance 150 posts a 50 adjustment.
		 */
		public static String writeToAccountInfo(String accNu, String type, String name, String openBalance,
				String description, String accountLinked,
				String headerRef, String term, Date date) {
			Account account = getAccount(accountLinked);
			if(account!=null){
				System.out.println("ACCOUNT EXISTS");
				return updateAccountBalance(account,openBalance);
			} else {
				System.out.println("ACCOUNT DOES NOT EXIST");
				return createAccountInfo(accNu, type, name, openBalance, description, accountLinked, headerRef, term, date);
			}
		}

		public static String updateAccountBalance(Account account, String openBalance) {
			NumberUtils.showMoney(openBalance);

			balanceAdjustment(account, openBalance);
			return account.getNumber();
		}


		public static void balanceAdjustment(Account account, String balanceS){
			balanceAdjustment(account,balanceS,null);
		}

		/**
		 * Moves Current_Balance to balanceS in three steps: post the difference as a transaction
		 * against account 3-1200, record it through TransactionsAccTableModel, then write balanceS
		 * directly. Only an increase on an account starting "1-" debits the account and credits
		 * 3-1200. Every other non-zero change debits 3-1200 and credits the account. The posted
		 * amount is the absolute difference. Example: an asset at 100 set to 80 posts 20 with
		 * 3-1200 as debit and debit=false. A zero difference changes nothing.
		 */
		public static void balanceAdjustment(Account account, String balanceS, String comment0){
			if(account==null)return;
			String recordId = account.getNumber();

			String oldBalS = account.getBalance();
			double oldBalanceV = NumberUtils.stringToMoney(oldBalS);
			double balanceV = NumberUtils.stringToMoney(balanceS);

			boolean debit = true;
			boolean isAsset = recordId.startsWith("1-");


			double diffD = balanceV - oldBalanceV;
			String diffS = NumberUtils.showAbsMoney(diffD);

			if (diffD != 0) {
				// The localized "bt_balance_adjustment" text has comment0 appended directly, with
				// no separator.
				String comment = PropNames.getS("bt_balance_adjustment");
				if(comment0!=null) comment += comment0;

				String debitAcc;
				String creditAcc;
				if(diffD > 0 && isAsset){
					debit = true;
					debitAcc = recordId;
					creditAcc = "3-1200";
				} else {
					debit = false;
					debitAcc = "3-1200";
					creditAcc = recordId;
				}

				Date date = new Date();// current date

				System.out.println("createTransactionNoAudit SSS ===============================================");
				System.out.println("debitAcc : " + debitAcc);
				System.out.println("creditAcc: " + creditAcc);
				System.out.println("diffS    : " + diffS);
				System.out.println("createTransactionNoAudit SSS ===============================================");

				// The transaction is created first because its id and the same date string are
				// handed to updateAccountBalanceToValue. The AccountInfo row is written last. The
				// date is the current time.
				String transactionId = TransactionsDetails.createTransactionNoAudit( debitAcc, creditAcc, diffS, comment, "", "Balance Adjustment", date,false);

				String dateStr = Utils.simpleDateFormat.format(date);

				TransactionsAccTableModel.updateAccountBalanceToValue( transactionId, dateStr, recordId, balanceS, debit);

				// change the account info entailed in the transaction
				String sql = "UPDATE AccountInfo SET Current_Balance='"+quoteSql(balanceS)+"' "
						+ " WHERE Account_Number='"+quoteSql(recordId)+"' ";
				UseDB.getInstance();
				UseDB.updateUnique(sql,null);

		  }
		}



		/**
		 * Inserts a Details account whose opening and current balance are both openBalance.
		 * DATE_OPENED is the given date or now, and the number is generated when accNu is empty.
		 * "Assets"/"Asset" and "Liability"/"Liabilities" become the singular classification; other
		 * types are stored as given. CLASS_TERM and HEADER_REF are omitted when null. This is the
		 * only create method here that calls insertTextFToDB rather than writeTextFToDB with a
		 * WHERE clause.
		 */
		@SuppressWarnings("unchecked")
		public static String createAccountInfo(String accNu, String type, String name, String openBalance,
				String description, String accountLinked, String headerRef, String term, Date date) {

			Hashtable data = new Hashtable();

			if(date==null) date = new Date();

			SimpleDateFormat df = Utils.simpleDateFormat;
			String dateS = df.format(date);

			if(accNu==null || accNu.length()==0){
				accNu = generateAccNu(type);
			}

			String accountName = name;
			String classification =  type;

			if(type.equals("Assets") || type.equals("Asset")){
				classification =  "Asset";
			}else if(type.equals("Liability") || type.equals("Liabilities")){
				classification = "Liability";
			}

			data.put("ACCOUNT_NUMBER", accNu);
			data.put("ACCOUNT_NAME", accountName);
			data.put("CLASSIFICATION", classification);

			if(term!=null)data.put("CLASS_TERM", term);
			data.put("ACCOUNT_TYPE", "Details");
			data.put("OPENING_BALANCE", openBalance);
			data.put("CURRENT_BALANCE",openBalance);
			data.put("DESCRIPTION", description);
			data.put("ACCOUNT_LINKED", accountLinked);
			if(headerRef!=null)data.put("HEADER_REF", headerRef);
			data.put("TAX_RETURN_CODE", "");
			data.put("SALES_TAX", "");
			data.put("DATE_OPENED", dateS);

			ConfigureAttr.insertTextFToDB("accountInfo",attrStr,data);

			return accNu;
		}

		/**
		 * get account by name - if it exists in Account information - return its number
		 * if not - create a new account
		 * @param accountName
		 * @param type
		 * @param linkedAccount0
		 * @return - account number
		 */
		public static String createNewAccountInfo(String accountName, String type, String linkedAccount0) {
			// getAccountNumber returns "" when no account has this exact name, and that falls
			// through to creation. Creation uses linkedAccount0 as the number when given, else a
			// random one.
			String accNu = getAccountNumber(accountName);

			if(accNu!=null && accNu.length()>0) return accNu;

			return createAccountInfo(accountName, type, linkedAccount0);
		}

		/**
		 * create account to linkedAccount0 - if not exist
		 * @param accountName
		 * @param type
		 * @param linkedAccount0
		 * @return
		 */
		public static  String createAccountInfo(String accountName, String type, String linkedAccount0) {

			// A non-empty linkedAccount0 becomes both ACCOUNT_NUMBER and ACCOUNT_LINKED. Otherwise
			// a random number is generated and ACCOUNT_LINKED stays empty. The row starts with
			// zero balances, term Operational and the name as description. DATE_OPENED is not put
			// into data. The WHERE clause passed to writeTextFToDB selects the row by the chosen
			// number.
			Hashtable data = new Hashtable();

			String accNu = generateAccNu(type);

			String linkedAccount = "";
			if(linkedAccount0!=null && linkedAccount0.length()>0){
				accNu = linkedAccount0;
				linkedAccount = linkedAccount0;
			}

			String classification =  type;

			if(type.equals("Assets") || type.equals("Asset")){
				classification =  "Asset";
			}else if(type.equals("Liability") || type.equals("Liabilities")){
				classification = "Liability";
			}

			String[] attrStr = {"ACCOUNT_NUMBER","ACCOUNT_NAME","CLASSIFICATION","CLASS_TERM","ACCOUNT_TYPE",
					"OPENING_BALANCE","CURRENT_BALANCE","DESCRIPTION","ACCOUNT_LINKED","TAX_RETURN_CODE",
					"SALES_TAX","ACCOUNT_SUBTYPE","HEADER_REF","TYPE_REF","OLD_NM","DATE_OPENED"};

			data.put("ACCOUNT_NUMBER", accNu);
			data.put("ACCOUNT_NAME", accountName);
			data.put("CLASSIFICATION", classification);
			data.put("CLASS_TERM", "Operational");
			data.put("ACCOUNT_TYPE", "Details");
			data.put("OPENING_BALANCE", "0");
			data.put("CURRENT_BALANCE", "0");
			data.put("DESCRIPTION", accountName);
			data.put("ACCOUNT_LINKED", linkedAccount);
			data.put("TAX_RETURN_CODE", "");
			data.put("SALES_TAX", "");


			SimpleDateFormat df = Utils.simpleDateFormat;
			df.format(new Date());

			String sql = " WHERE ACCOUNT_NUMBER='"+quoteSql(accNu)+"'";
			ConfigureAttr.writeTextFToDB("accountInfo", attrStr,data,  sql);

			return accNu;
		}



		/**
		 * create account accountNu - if not exist
		 * @param accountNu
		 * @param accountName
		 * @return
		 */
		public static  String createAccountInfo(String accountNu, String accountName) {

			// Returns null for an empty number, and returns the number unchanged if a row with it
			// already exists, so repeated calls add no second row. Classification comes from the
			// number prefix, so a number outside the prefix rule gets an empty classification.
			if(!Utils.isNotEmpyStr(accountNu)) return null;

			boolean testExists = ConfigureAttr.testIfInDB("AccountInfo"," WHERE ACCOUNT_NUMBER='"+quoteSql(accountNu)+"'");
			if(testExists) return accountNu;

			Hashtable data = new Hashtable();

			String classification = getAccClassification(accountNu);

			// With no name given, the default "<classification> account" is tested first. Then
			// come "... 0" to "... 8", because each suffix is built after the test on the current
			// name. Example: if "Asset account" and "Asset account 0" exist, "Asset account 1" is
			// chosen. If all ten are taken, "... 9" is used without being tested.
			if(accountName==null || accountName.length()==0){
				String accountName0 = classification + " account";
				String accountNameTest = accountName0;
				accountName = accountName0;
				int i = 0;
				// try up to 10 numbered variants of the default name
				for(i=0;i<10;i++){
					testExists = ConfigureAttr.testIfInDB("AccountInfo"," WHERE ACCOUNT_NAME='"+quoteSql(accountNameTest)+"'");
					if(!testExists){
						break;
					}
					accountNameTest = accountName0 + " "+ Integer.toString(i);
				}
				accountName = accountNameTest;
			}


			String linkedAccount = "";

			String[] attrStr = {"ACCOUNT_NUMBER","ACCOUNT_NAME","CLASSIFICATION","CLASS_TERM","ACCOUNT_TYPE",
					"OPENING_BALANCE","CURRENT_BALANCE","DESCRIPTION","ACCOUNT_LINKED","TAX_RETURN_CODE",
					"SALES_TAX","ACCOUNT_SUBTYPE","HEADER_REF","TYPE_REF","OLD_NM","DATE_OPENED"};

			data.put("ACCOUNT_NUMBER", accountNu);
			data.put("ACCOUNT_NAME", accountName);
			data.put("CLASSIFICATION", classification);
			data.put("CLASS_TERM", "Operational");
			data.put("ACCOUNT_TYPE", "Details");
			data.put("OPENING_BALANCE", "0");
			data.put("CURRENT_BALANCE", "0");
			data.put("DESCRIPTION", accountName);
			data.put("ACCOUNT_LINKED", linkedAccount);
			data.put("TAX_RETURN_CODE", "");
			data.put("SALES_TAX", "");

			SimpleDateFormat df = Utils.simpleDateFormat;
			df.format(new Date());

			String sql = " WHERE ACCOUNT_NUMBER='"+quoteSql(accountNu)+"'";
			ConfigureAttr.writeTextFToDB("accountInfo", attrStr, data, sql);

			return accountNu;
		}


				/**
				 * Delegates with a null account number; the six-argument overload then generates
				 * one.
				 */
				public static String createBankAccount(String accountName,String type, boolean createAccount) {
					return createBankAccount(accountName, null, type, createAccount);
				}

				/**
				 *
				 * @param accountName - account name
				 * @param accNu // - account number
				 * @param type
				 * @param createAccount
				 * @return
				 */

				public static String createBankAccount(String accountName, String accNu, String type, boolean createAccount) {
					// Passes accNu both as the account number and as the linked account.
					return createBankAccount( accountName,  accNu, accNu, type, null, createAccount);
				}

				/**
				 *
				 * @param accountName - account name
				 * @param accNu // - account number
				 * @param linkedAcc
				 * @param type
				 * @param description
				 * @param createAccount
				 * @return
				 */
				public static String createBankAccount(String accountName, String accNu, String linkedAcc, String type,
						String description, boolean createAccount) {
					// "Bank Account" makes the ledger account an Asset, and any other type makes
					// it a Liability. With createAccount true, a ledger row is created through the
					// three-argument createAccountInfo, using accNu as both number and link. The
					// accountCash row then stores linkedAcc in ACCOUNT_NUMBER and accNu in
					// LINKED_ACCOUNT. Its bank fields are empty, cleared balance is 0 and date
					// cleared is today.
					String classification = "Bank Account".equals(type) ? "Asset" : "Liability";

					if(accNu==null || accNu.length()==0){
						accNu = generateAccNu(classification);
					}
					if(createAccount){
						createAccountInfo(accountName, classification, accNu);
					}

					String[] attrStr = {	"ACCOUNT_NUMBER","ACCOUNT_NAME", "ACCOUNT_TYPE","BANK_NAME",  "BRANCH",
							"BANK_ADDRESS",	"SWIFT_CODE","DESCRIPTION",	"BALANCE_CLEARED", "DATE_CLEARED",
							"LINKED_ACCOUNT",	"INTEREST"};


					String dataS =  Utils.simpleDateFormat.format(new Date());
					String descriptionS = "";
					// When linkedAcc equals accNu the description is a fixed text, and the
					// description argument is ignored. Otherwise the given description is used, or
					// "" when it is null.
					if(linkedAcc.equals(accNu)){
						descriptionS = "Account configured on Android";
					} else if (description!=null){
						descriptionS = description;
					}

					Hashtable data = new Hashtable();
					if(linkedAcc==null || linkedAcc.length()==0) accNu = linkedAcc;

					data.put("ACCOUNT_NUMBER", linkedAcc);
					data.put("ACCOUNT_NAME", accountName);
					data.put("ACCOUNT_TYPE", type);
					data.put("BANK_NAME", "");
					data.put("BRANCH", "");
					data.put("BANK_ADDRESS", "");
					data.put("SWIFT_CODE", "");
					data.put("DESCRIPTION", descriptionS);
					data.put("BALANCE_CLEARED", "0");
					data.put("DATE_CLEARED", dataS);
					data.put("LINKED_ACCOUNT", accNu);
					data.put("INTEREST", "");

					String sql = " WHERE ACCOUNT_NUMBER='"+quoteSql(accNu)+"'";
					ConfigureAttr.writeTextFToDB("accountCash", attrStr,data,  sql);

					return accNu;

				}

					/**
					 * Seeds every AccountInfo column with an empty string, then fills it from the
					 * row with this number. Every key therefore holds a value, and callers can
					 * test ACCOUNT_NUMBER for emptiness to detect a missing account.
					 */
					public static Hashtable<String,String> getAccountInfo(String accNu) {


							Hashtable<String,String> data = new Hashtable<String,String>();

							String[] attrStr = {
									"ACCOUNT_NUMBER","ACCOUNT_NAME","CLASSIFICATION","CLASS_TERM","ACCOUNT_TYPE",
									"OPENING_BALANCE","CURRENT_BALANCE","DESCRIPTION","ACCOUNT_LINKED","TAX_RETURN_CODE",
									"SALES_TAX","ACCOUNT_SUBTYPE","HEADER_REF","TYPE_REF","OLD_NM","DATE_OPENED"};

							for(String item: attrStr){
								data.put(item,new String());
							}

							String query = " SELECT * FROM accountInfo WHERE ACCOUNT_NUMBER='"+quoteSql(accNu)+"'";
							UseDB.getInstance();
							UseDB.selectUnique(query,data);

						return data;


					}

					/**
					 * Returns null when the lookup yields no account number. Otherwise it builds
					 * the Account from all columns through Account.mapToAccount.
					 */
					public static Account getAccount(String accNu) {

						Hashtable<String, String> data = getAccountInfo(accNu);

						String accountNumber =  data.get("ACCOUNT_NUMBER");
						if(accountNumber==null || accountNumber.length()==0) return null;

						Account account = Account.mapToAccount(data);

						return account;
					}


					/**
					 * Applies one transaction leg to Current_Balance: a credit adds change and a
					 * debit subtracts it. An empty stored balance counts as 0.0. Example: 200 with
					 * change 50 and debit=true becomes 150. The result is written unquoted, so it
					 * must be numeric.
					 */
					static void updateAccountBalanceTr(String accNumber, String change, boolean debit){

						@SuppressWarnings("unchecked")
						Hashtable dta = new Hashtable();
						dta.put("Current_Balance",new String());

						String query = "Select Current_Balance FROM  AccountInfo WHERE  Account_Number='"+quoteSql(accNumber)+"'";
						UseDB.getInstance(Utils.dbName);
						UseDB.selectUnique(query,dta);

					   	String currentBalS = "0.0";
					   	if ( dta.get("Current_Balance")!=null   && ((String)(dta.get("Current_Balance"))).length()>0 ){
					   		currentBalS = (String)dta.get("Current_Balance");
						}
					   	if(!debit){
					   		currentBalS = NumberUtils.addMoney(currentBalS,change);
					   	} else {
					   		currentBalS = NumberUtils.subtractMoney(currentBalS,change);
					   	}

						query = " UPDATE AccountInfo SET Current_Balance="+currentBalS+" WHERE Account_Number='"+quoteSql(accNumber)+"'";
						UseDB.getInstance(Utils.dbName);
						UseDB.updateUnique(query,null);

					}

	/**
	 * Inserts a hyphen after the first character, turning "11200" into "1-1200". The input must be
	 * non-null and non-empty, or substring throws.
	 */
	public static String processMYOBAccNu(String in){
		String out = in.substring(0,1) + "-" + in.substring(1, in.length());
		return out;
	}

	/**
	 * Keeps only the last colon-separated segment as the name, so "Assets:Bank:Cheque" gives
	 * "Cheque". out[1] is never set.
	 */
	public static String[] processQBAccName(String in){
		String[] out = new String[2];
		String[] ss = in.split(":");
		String name = ss[ss.length-1];
		out[0] = name;
		return out;
	}

	/**
	 * Maps a type code to a classification in out[0] and a class term in out[1]. FIXASSET gives
	 * Asset/Fixed, OCASSET Asset/Operational, LTLIAB Liability/Long Term and OCLIAB
	 * Liability/Operational. Equity and the income and expense codes set only a classification,
	 * leaving out[1] null. Any other code becomes "Bank". Matching is exact and case-sensitive.
	 */
	public static String[] processQBAccType(String str){
		String[] out = new String[2];
		String str1 = "";
		String str2 = "";
		if(str.equals("FIXASSET")){
			str1 = "Asset";
			str2 = "Fixed";
		}else if(str.equals("OCASSET")){
			str1 = "Asset";
			str2 = "Operational";
		}else if(str.equals("LTLIAB")){
			str1 = "Liability";
			str2 = "Long Term";
		}else if(str.equals("OCLIAB")){
			str1 = "Liability";
			str2 = "Operational";
		}else if(str.equals("Equity")){
			str1 = "Equity";
		}else if(str.equals("INC")){
			str1 = "Income";
		}else if(str.equals("COGS")){
			str1 = "Cost of Sales";
		}else if(str.equals("EXP")){
			str1 = "Expenses";
		}else if(str.equals("EXINC")){
			str1 = "Other Income";
		}else if(str.equals("EXEXP")){
			str1 = "Other Expenses";
		}else{
			str1 = "Bank";
		}
		out[0] = str1;
		if(str2.length()>0) out[1] = str2;
		return out;
	}


	/**
	 * Reads a tab-delimited file of rows tagged ACCNT and writes each as an AccountInfo record
	 * keyed by Account_Number. Each record gets the number as given, the last name segment,
	 * classification and term from the type code, the opening amount as Current_Balance, and the
	 * description. An exception anywhere in the loop stops the remaining rows and shows one
	 * generic message; rows already written remain.
	 */
	public static void importAccountsFromQB(String filename) {
		Vector captions = new Vector();
		String[] captionsS = {"!ACCNT","NAME","DESC","ACCNTTYPE","ACCNUM","OBAMOUNT"};
		String[] attrStr = {"Account_Number","Account_Name", "Classification", "Class_Term", "Account_Type",
				"Opening_Balance", "Current_Balance", "Description", "Account_Linked", "Tax_Return_Code",
				"Sales_Tax", "Account_Subtype", "Header_Ref", "Type_Ref", "Old_Nm", "Date_Opened", null};
		for(int i=0;i<captionsS.length;i++) captions.add(captionsS[i]);
		File accountsF = new File(filename);
		Vector data;
		try {
			data = Utils.processDelFile(accountsF,captions,"\t","ACCNT");
			String tableName = "AccountInfo";
			for(int i=0;i<data.size();i++){
				Hashtable dataH = (Hashtable)data.elementAt(i);
				Hashtable dta = new Hashtable();
				Utils.initDataSet(attrStr,dta);
				String accNumber = (String)dataH.get("ACCNUM");
				dta.put("Account_Number",accNumber);
				String[] accName = processQBAccName((String)dataH.get("NAME"));
				dta.put("Account_Name",accName[0]);
				if(accName[1]!=null) dta.put("Account_Type",accName[1]);
				String[] accTypes = processQBAccType((String)dataH.get("ACCNTTYPE"));
				if(accTypes[0]!=null) dta.put("Classification",accTypes[0]);
				if(accTypes[1]!=null) dta.put("Class_Term",accTypes[1]);
				// Commas are removed from whatever processDollarAmount returns, so "1,250.00"
				// would be stored as "1250.00". An empty result is stored as "0".
				String balance = Utils.processDollarAmount((String)dataH.get("OBAMOUNT"));
				balance = balance.replaceAll(",","");
				if(balance.length()==0) balance = "0";
				dta.put("Current_Balance",balance);
				dta.put("Description",dataH.get("DESC"));
				dta.put("Tax_Return_Code","");
				ConfigureAttr.writeTextIdToDB("AccountInfo",attrStr,dta,"Account_Number");
			}
		} catch (Exception ex) {
			AOptionPane.showMessageDialog("The format of input file is not recognised\nProcessing aborted");
		}
	}

	/**
	 * Reads a CSV import whose numbers lack the hyphen, adding it through processMYOBAccNu. A
	 * Header value of "H" makes a Header account and anything else a Details account;
	 * classification and term are not set. Error handling matches the tab-delimited import: the
	 * first exception stops the loop and shows one message.
	 */
	public static void importAccountsFromMYOB(String filename) {
		Vector captions = new Vector();
		String[] captionsS = {"Account Number","Account Name","Header","Balance","Description"};
		String[] attrStr = {"Account_Number","Account_Name", "Classification", "Class_Term", "Account_Type",
				"Opening_Balance", "Current_Balance", "Description", "Account_Linked", "Tax_Return_Code",
				"Sales_Tax", "Account_Subtype", "Header_Ref", "Type_Ref", "Old_Nm", "Date_Opened", null};
		for(int i=0;i<captionsS.length;i++) captions.add(captionsS[i]);
		File accountsF = new File(filename);
		Vector data;
		try {
			data = Utils.processCSVFile(accountsF,captions);
			String tableName = "AccountInfo";
			for(int i=0;i<data.size();i++){
				Hashtable dataH = (Hashtable)data.elementAt(i);
				Hashtable dta = new Hashtable();
				Utils.initDataSet(attrStr,dta);
				String accNumber = processMYOBAccNu((String)dataH.get("Account Number"));
				dta.put("Account_Number",accNumber);
				dta.put("Account_Name",dataH.get("Account Name"));
				dta.put("Account_Type",((String)dataH.get("Header")).equals("H")?"Header":"Details");
				String balance = Utils.processDollarAmount((String)dataH.get("Balance"));
				balance = balance.replaceAll(",","");
				if(balance.length()==0) balance = "0";
				dta.put("Current_Balance",balance);
				dta.put("Description",dataH.get("Description"));
				dta.put("Tax_Return_Code","");
				ConfigureAttr.writeTextIdToDB("AccountInfo",attrStr,dta,"Account_Number");
			}
		} catch (Exception ex) {
			AOptionPane.showMessageDialog("The format of input file is not recognised\nProcessing aborted");
		}
	}

	public static void exportAccountsToMYOB() {
		exportAccountsToMYOB(Utils.outcomingMYOBDir+"/account.txt");
	}

	/**
	 * Writes the caption row, then one row per account. Each row has the number with hyphens
	 * removed (so "1-1200" becomes "11200"), the name, "H" for headers or empty otherwise, the
	 * current balance, and the description. The selected Classification at index 4 is not written.
	 */
	public static void exportAccountsToMYOB(String filename) {
		Vector captions = new Vector();
		Vector data = new Vector();
		String[] captionsS = {"Account Number","Account Name","Header","Balance","Description"};
		for(int i=0;i<captionsS.length;i++) captions.add(captionsS[i]);
		String query = "SELECT Account_Number, Account_Name,   Account_Type,  Current_Balance, Classification, Description FROM AccountInfo ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSetV(query,data);
		File accountsF = new File(filename);
		Utils.createCSVFile(accountsF,captions);
		for(int i=0;i<data.size();i++){
			Vector item = (Vector)data.elementAt(i);
			Vector newItem = new Vector();
			String accNu = (String)item.elementAt(0);
			newItem.add(Utils.formatCSV(accNu.replaceAll("-","")));
			newItem.add(Utils.formatCSV(item.elementAt(1)));
			String isHeader = ((String)item.elementAt(2)).equals("Header")?"H":"";
			newItem.add(isHeader);
			newItem.add(Utils.formatCSV(item.elementAt(3)));
			// description rather than classification
			newItem.add(Utils.formatCSV(item.elementAt(5)));
			Utils.appendToCSVFile(accountsF,newItem);
		}
	}

	public static void exportAccountsToQB(boolean exportRegisters) {
		exportAccountsToQB(Utils.outcomingMYOBDir+"/accounts.iif",exportRegisters);
	}

	/**
	 * Writes a tab-delimited file with each row tagged ACCNT. A row holds the colon-joined header
	 * path from getFullAccountName, the description, a type code, the number and the current
	 * balance. The type code is looked up by Class_Term followed by Classification, e.g. "Fixed"
	 * plus "Assets" gives "FixedAssets" and so FIXASSET. A combination with no entry puts null in
	 * that cell.
	 */
	public static void exportAccountsToQB(String filename, boolean exportRegisters) {
		Vector captions = new Vector();
		Vector data = new Vector();
		String[] captionsS = {"!ACCNT","NAME","DESC","ACCNTTYPE","ACCNUM","OBAMOUNT"};
		for(int i=0;i<captionsS.length;i++) captions.add(captionsS[i]);
		String query = "SELECT Account_Name, Description, Classification, Class_Term,  Account_Number, Current_Balance FROM AccountInfo ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSetV(query,data);
		File accountsF = new File(filename);
		Utils.createTabDelFile(accountsF,captions);
		Hashtable accTypesMap = new Hashtable();
		accTypesMap.put("FixedAssets","FIXASSET");
		accTypesMap.put("OperationalAssets","OCASSET");
		accTypesMap.put("Long TermAssets","OCASSET");
		accTypesMap.put("Long TermLiabilities","LTLIAB");
		accTypesMap.put("FixedLiabilities","LTLIAB");
		accTypesMap.put("OperationalLiabilities","OCLIAB");
		accTypesMap.put("Equity","Equity");
		accTypesMap.put("Income","INC");
		accTypesMap.put("Cost of Sales","COGS");
		accTypesMap.put("Expenses","EXP");
		accTypesMap.put("Other Income","EXINC");
		accTypesMap.put("Other Expenses","EXEXP");
		for(int i=0;i<data.size();i++){
			Vector item = (Vector)data.elementAt(i);
			Vector newItem = new Vector();
			newItem.add("ACCNT");
			newItem.add(Utils.formatCSV(getFullAccountName((String)item.elementAt(4))));
			newItem.add(Utils.formatCSV(item.elementAt(1)));
			newItem.add(accTypesMap.get(((String)item.elementAt(3))+((String)item.elementAt(2))));
			newItem.add(Utils.formatCSV(item.elementAt(4)));
			newItem.add(Utils.formatCSV(item.elementAt(5)));
			Utils.appendToTabDelFile(accountsF,newItem);
		}
	}

	/**
	 * Builds a colon-separated path. It lists the names of header accounts whose number starts
	 * with the first three characters of accountNu (e.g. "1-1" for "1-1205"), excluding the
	 * account itself, in number order. The account's own name goes last. Example: headers named A
	 * and B and an account named C give "A:B:C". accountNu must have at least three characters and
	 * must exist, since element 0 of the second select is read.
	 */
	static String getFullAccountName(String accountNu){
		if(accountNu==null || accountNu.length()==0) return "";
		String fullName = "";
		String accNu = accountNu.substring(0,3);
		Vector names = new Vector();
		String query = "SELECT Account_Name  FROM AccountInfo WHERE Account_Type='Header' AND Account_Number LIKE '" + quoteSql(accNu) + "%' AND Account_Number <> '"+quoteSql(accountNu)+"' ORDER BY Account_Number";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,names);
		for(int i=0;i<names.size();i++){
			fullName += (String)names.elementAt(i) + ":";
		}
		names.clear();
		query = "SELECT Account_Name  FROM AccountInfo WHERE Account_Number='"+quoteSql(accountNu)+"'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,names);
		fullName += (String)names.elementAt(0);
		return  fullName;
	}

	/**
	 * Returns "" for empty input or no match, otherwise the first name returned.
	 */
	public static String getAccountName(String accountNu){
		if(accountNu==null || accountNu.length()==0) return "";
		Vector names = new Vector();
		String fullName = "";
		String query = "SELECT Account_Name  FROM AccountInfo WHERE Account_Number='"+quoteSql(accountNu)+"'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,names);
		if(names.size()>0) fullName += (String)names.elementAt(0);
		return  fullName;
	}


	/**
	 * Looks up by exact name and returns "" when none matches. If several accounts share the name,
	 * the first row the database returns wins.
	 */
	public static String getAccountNumber(String accountName){
		if(accountName==null || accountName.length()==0) return "";
		Vector names = new Vector();
		String fullName = "";
		String query = "SELECT Account_Number  FROM AccountInfo WHERE Account_Name='"+quoteSql(accountName)+"'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,names);
		if(names.size()>0) fullName += (String)names.elementAt(0);
		return  fullName;
	}




	/**
	 * Doubles single quotes so a value can sit inside a single-quoted SQL literal, e.g. "Owner's
	 * Equity" becomes "Owner''s Equity". null passes through and concatenates as the text "null".
	 */
	private static String quoteSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Selects Details accounts whose Header_Ref equals accountClass. Utils.mapHashtables turns the
	 * column vectors into one table per row, and each row becomes an Account.
	 */
	public static List<Account> getAccountListBySubtypeRef(String accountClass) {

			List<Account> out  = new ArrayList();

			@SuppressWarnings("unchecked")
			Hashtable<String,Vector<String>> data = new Hashtable();
			String[] attrStr = {
					"ACCOUNT_NUMBER","ACCOUNT_NAME","CLASSIFICATION","CLASS_TERM","ACCOUNT_TYPE",
					"OPENING_BALANCE","CURRENT_BALANCE","DESCRIPTION","ACCOUNT_LINKED","TAX_RETURN_CODE",
					"SALES_TAX","ACCOUNT_SUBTYPE","HEADER_REF","TYPE_REF","OLD_NM","DATE_OPENED"};
					for(String item: attrStr){
						data.put(item,new Vector<String>());
					}

					String sql = " SELECT * FROM AccountInfo  WHERE  Header_Ref='"+quoteSql(accountClass)+"'  AND ACCOUNT_TYPE='Details'";

					UseDB.getInstance();
					UseDB.selectSet(sql,data);

					 Vector<Hashtable<String,String>>	dataV = Utils.mapHashtables(data);
				     for(Hashtable<String,String> dataH: dataV){
						 Account account = Account.mapToAccount(dataH);
						 out.add(account);
					 }

					return out;
	}

	/**
	 * Runs the caller's complete SQL, so only columns whose names match the seeded keys are
	 * filled. It prints the raw data and each resulting Account to standard output.
	 */
	public static List<Account> getAccountListBySql(String sql) {

				List<Account> out  = new ArrayList();
				@SuppressWarnings("unchecked")
				Hashtable<String,Vector<String>> data = new Hashtable();

				String[] attrStr = {
						"ACCOUNT_NUMBER","ACCOUNT_NAME","CLASSIFICATION","CLASS_TERM","ACCOUNT_TYPE",
						"OPENING_BALANCE","CURRENT_BALANCE","DESCRIPTION","ACCOUNT_LINKED","TAX_RETURN_CODE",
						"SALES_TAX","ACCOUNT_SUBTYPE","HEADER_REF","TYPE_REF","OLD_NM","DATE_OPENED"};

						for(String item: attrStr){
							data.put(item,new Vector<String>());
						}


						UseDB.getInstance();
						UseDB.selectSet(sql,data);
						System.out.println(data.toString());

						 Vector<Hashtable<String,String>>	dataV = Utils.mapHashtables(data);
					     for(Hashtable<String,String> dataH: dataV){
								 Account account = Account.mapToAccount(dataH);
								 System.out.println(account.toString());
								 out.add(account);
						 }

					return out;
		}

		public static JComboBox createInfoAccountB(String type) {
			return createInfoAccountB( type,null);
		}



		/**
		 * The combo box lists names of Details accounts in the '#'-separated classifications,
		 * optionally limited to one class term. Null and empty names are skipped, and the box is
		 * not editable.
		 */
		public static JComboBox createInfoAccountB(String type, String classTerm) {

			Vector infoAccountIDs = downloadTheInfoAccName(type,classTerm);

			JComboBox infoAccountB = new JComboBox();
			for(int i=0;i<infoAccountIDs.size();i++){
				String item = (String)infoAccountIDs.elementAt(i);
				if ( (item!=null)  && (item.length()>0 )  ) {
					infoAccountB.addItem(item);
				}
			}
			return infoAccountB;
		}

		/**
		 * Lists names of Details accounts whose number starts with namePref, e.g. "1-" for all
		 * asset accounts.
		 */
		public static JComboBox createInfoAccountPr(String namePref) {
			Vector infoAccountIDs = downloadTheInfoAccNamePr(namePref);
			JComboBox infoAccountB = new JComboBox();
			for(int i=0;i<infoAccountIDs.size();i++){
				String item = (String)infoAccountIDs.elementAt(i);
				if ( (item!=null)  && (item.length()>0 )  ) {
					infoAccountB.addItem(item);
				}
			}
			return infoAccountB;
		}

		/**
		 * The first item is an empty string, so the editable box starts on a blank entry that the
		 * user can keep or overwrite.
		 */
		public static JComboBox createInfoAccountEditable(String namePref) {
			Vector infoAccountIDs = downloadTheInfoAccNamePr(namePref);
			JComboBox infoAccountB = new JComboBox();
			infoAccountB.setEditable(true);
			infoAccountB.addItem("");
			for(int i=0;i<infoAccountIDs.size();i++){
				String item = (String)infoAccountIDs.elementAt(i);
				if ( (item!=null)  && (item.length()>0 )  ) {
					infoAccountB.addItem(item);
				}
			}
			return infoAccountB;
		}

		/**
		 * Calls the two-argument form with no class-term filter.
		 */
		public static Vector downloadTheInfoAccID(String type) {
			return	 downloadTheInfoAccID(type,null);
		}


		/**
		 * Splits type on '#' into an IN list, so "Asset#Liability" becomes IN ('Asset',
		 * 'Liability'). A non-null classTerm adds an exact match, and an empty string still
		 * filters.
		 */
		public static Vector downloadTheInfoAccName(String type, String classTerm) {
			Vector infoAccountIDs = new Vector();
			String[] typeS = type.split("#");
			String typeStr = new String();
			for(int i=0;i<typeS.length;i++){
				if(typeStr.length()>0) typeStr += ", ";
				typeStr += "'"+quoteSql(typeS[i])+"'";
			}
			String sql = " SELECT Account_Name FROM AccountInfo WHERE  Account_Type='Details' AND Classification IN ("+typeStr+")";
			if(classTerm!=null){
				sql += " AND Class_Term='"+quoteSql(classTerm)+"'";
			}

			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(sql,infoAccountIDs);
			return infoAccountIDs;
		}

		public static Vector downloadTheInfoAccNamePr(String namePref) {
			Vector infoAccountIDs = new Vector();
			// quoteSql escapes only single quotes, so % or _ inside namePref still act as LIKE
			// wildcards.
			String sql = " SELECT Account_Name FROM AccountInfo WHERE  Account_Type='Details' AND Account_Number LIKE '"+quoteSql(namePref)+"%'";
			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(sql,infoAccountIDs);
			return infoAccountIDs;
		}



		/**
		 * Builds the same IN list and class-term filter as downloadTheInfoAccName, but returns
		 * account numbers instead of names.
		 */
		public static Vector downloadTheInfoAccID(String type, String classTerm) {
			Vector infoAccountIDs = new Vector();
			String[] typeS = type.split("#");
			String typeStr = new String();
			for(int i=0;i<typeS.length;i++){
				if(typeStr.length()>0) typeStr += ", ";
				typeStr += "'"+quoteSql(typeS[i])+"'";
			}
			String sql = " SELECT Account_Number FROM AccountInfo WHERE  Account_Type='Details' AND Classification IN ("+typeStr+")";
			if(classTerm!=null){
				sql += " AND Class_Term='"+quoteSql(classTerm)+"'";
			}
			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(sql,infoAccountIDs);
			return infoAccountIDs;
		}


}
