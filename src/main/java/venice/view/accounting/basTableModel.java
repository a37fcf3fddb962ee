/*
 * Computes accounting totals over a date range from the AccTransactionX table and backs a
 * one-column table model. The static helpers query one account's transactions between two dates
 * and sum the Balance_Change column, optionally only tax-free ones through a join to
 * TransactionInfo. getTotalSales looks up default accounts, combines those sums with the income
 * from a ProfitLossTableModel and returns six figures. The instance load runs two balance queries
 * and fills the shared dtaList, whose TRANSACTION_ID vector sets the row count. Null or empty
 * dates default to today and three months before today.
 */
package venice.view.accounting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

public class basTableModel extends venice.view.TheTableModel {

  /**
   * Column list ending in a null entry; setupColumnNames stops one short of the end, so only
   * TRANSACTION_ID becomes a column, and the same name is the dtaList key that getRowCount reads.
   */
  static String[] cNames = {
      "TRANSACTION_ID",
      null,
  };

  public basTableModel() {
    ;
  }

  public basTableModel(String query) {
    super(query);
  }

  /**
   * Loads at construction; null or empty dates are replaced by defaults inside downloadTheData.
   */
  public basTableModel(String startDateS, String endDateS) {
    downloadTheData(startDateS, endDateS);
  }

  protected void setupColumnNames() {
    for(int i = 0; i < cNames.length-1; i++) {
      columnNames.add(new String(cNames[i]));
    }
  }
  
  /** getRowCount returns the number of rows.
   */
  public int getRowCount() {
    // The row count follows the TRANSACTION_ID vector in dtaList; until a load stores that key the
    // table reports zero rows.
    Vector data = dtaList.get(cNames[0]);
    if (data == null)
      return 0;
    else
      return data.size();
  }

  /**
   * The no-argument load does nothing, so data arrives only through the two-date overload.
   */
  protected void downloadTheData() {
  }

  /**
   * Doubles each single quote so a value stays inside a quoted SQL literal, e.g. a'b becomes a''b;
   * null comes back as null, which StringBuilder.append then writes as the text null.
   */
  private static String sqlText(String s) {
    return s == null ? null : s.replace("'", "''");
  }

  protected void downloadTheData(String startDateS, String endDateS) {
    SimpleDateFormat df = venice.utils.Utils.simpleDateFormat;
    Calendar calendar = new GregorianCalendar();

    Date date = calendar.getTime();
    // The end date defaults to today, formatted with the shared Utils date format that the SQL
    // literals use.
    if (endDateS == null || endDateS.length() == 0)
      endDateS = df.format(date);

    // Stepping the calendar back three months gives the default start; Calendar.add clamps the
    // day, so a day 31 lands on the last day of a shorter month.
    calendar.add(Calendar.MONTH, -3);
    date = calendar.getTime();
    if (startDateS == null || startDateS.length() == 0)
      startDateS = df.format(date);

		// Get the Account Numbers (if not --> Assume Null accounts)
		// ------------------------------------------------------------
    String totalSalesAccount = transactionsOrderDetailsP.
        getDefaultAccount("Receivables",
                          "Sales");
    String taxSalesAccount = transactionsOrderDetailsP.
        getDefaultAccount("Tax",
                          "Sales");

    // Get the total Sales
    // --------------------------------------------------------------
    Hashtable dta = new Hashtable();
    // Empty vectors are seeded under the column keys that selectSet fills; the Balance vector is
    // read from this table after the query.
    dta.put("Account_Number", new Vector());
    dta.put("Balance", new Vector());
    dta.put("Transaction_Date", new Vector());
    dta.put("Transaction_Id", new Vector());
    // Rows of the default sales receivables account, both bounds inclusive, ordered by date so the
    // first and last Balance values bracket the period.
    String sql = new StringBuilder(
			" SELECT ac.* ").
			append(" FROM ").
			append(" AccTransactionX ac ").
			append("WHERE ").
			append(" ac.ACCOUNT_NUMBER = '").append(sqlText(totalSalesAccount)).append("' ").
			append(" AND ac.TRANSACTION_DATE >= '").append(sqlText(startDateS)).append("' ").
			append(" AND ac.TRANSACTION_DATE <= '").append(sqlText(endDateS)).append("' ").
			append(" ORDER BY ac.TRANSACTION_DATE ").
			toString();
    venice.db.UseDB.getInstance(venice.utils.Utils.dbName);
    venice.db.UseDB.selectSet(sql, dta);
    Vector balanceV = (Vector) dta.get("Balance");

    // Get the Balance
    float totalSales = 0;
    float totalTax = 0;
    // One row makes its balance the total; several rows give last minus first, e.g. balances 100,
    // 150, 180 give 80; no rows leave zero.
    if (balanceV.size() == 1) {
      String sBalanceS = (String)balanceV.elementAt(0);
      totalSales = Float.valueOf(sBalanceS);
    } else if (balanceV.size() > 1) {
      String sBalanceS = (String)balanceV.elementAt(0);
      String eBalanceS = (String)balanceV.elementAt(balanceV.size()-1);
      float sBalance = Float.valueOf(sBalanceS);
      float eBalance = Float.valueOf(eBalanceS);
      totalSales = eBalance - sBalance;
    }


    // Get the total Tax
    // --------------------------------------------------------------
    dta.put("Account_Number", new Vector());
    dta.put("Balance", new Vector());
    dta.put("Transaction_Date", new Vector());
    sql = new StringBuilder(
			" SELECT ac.* ").
			append(" FROM ").
			append(" AccTransactionX ac ").
			append("WHERE ").
			append(" ac.ACCOUNT_NUMBER = '").append(sqlText(taxSalesAccount)).append("' ").
			append(" AND ac.TRANSACTION_DATE >= '").append(sqlText(startDateS)).append("' ").
			append(" AND ac.TRANSACTION_DATE <= '").append(sqlText(endDateS)).append("' ").
			append(" ORDER BY ac.TRANSACTION_DATE ").
			toString();
    venice.db.UseDB.getInstance(venice.utils.Utils.dbName);
    // This run writes the tax rows into dtaList, the model's own data that getRowCount reads; the
    // next run fills the local dta for the balance.
    venice.db.UseDB.selectSet(sql, dtaList);
    venice.db.UseDB.getInstance(venice.utils.Utils.dbName);
    venice.db.UseDB.selectSet(sql, dta);
    balanceV = (Vector) dta.get("Balance");

    // Get the Balance
    if (balanceV.size() == 1) {
      String sBalanceS = (String)balanceV.elementAt(0);
      totalTax = Float.valueOf(sBalanceS);
    } else if (balanceV.size() > 1) {
      String sBalanceS = (String)balanceV.elementAt(0);
      String eBalanceS = (String)balanceV.elementAt(balanceV.size()-1);
      float sBalance = Float.valueOf(sBalanceS);
      float eBalance = Float.valueOf(eBalanceS);
      totalTax = eBalance - sBalance;
    }
  }

  /** Get the change in an account's balance for the requested time period.
   *  Only tax exempt transactions are included.
   * @param startDateS starting date
   * @param endDateS ending date
   * @param accountNumber the account Number
   * @return the change in balance
   */
  public static double getTaxFreeAccountChange(String startDateS, String endDateS, String accountNumber) {
    SimpleDateFormat df = venice.utils.Utils.simpleDateFormat;
    Calendar calendar = new GregorianCalendar();

    float[] out = new float[5];

    Date date = calendar.getTime();
    if (endDateS == null || endDateS.length() == 0)
      endDateS = df.format(date);

    calendar.add(Calendar.MONTH, -3);
    date = calendar.getTime();
    if (startDateS == null || startDateS.length() == 0)
      startDateS = df.format(date);

    // Get the account's transactions
    // --------------------------------------------------------------
    Hashtable dta = new Hashtable();
    dta.put("Account_Number", new Vector());
    dta.put("Balance_Change", new Vector());
    dta.put("Transaction_Date", new Vector());
    // The join keeps only transactions whose TransactionInfo row has TAX = 0; the start date is
    // exclusive and the end date inclusive.
    String sql = new StringBuilder(
			" SELECT ac.* ").
			append(" FROM ").
			append(" AccTransactionX ac,").
			append(" TransactionInfo tr ").
			append("WHERE ").
			append(" ac.ACCOUNT_NUMBER = '").append(sqlText(accountNumber)).append("' ").
			append(" AND ac.TRANSACTION_DATE > '").append(sqlText(startDateS)).append("' ").
			append(" AND ac.TRANSACTION_DATE <= '").append(sqlText(endDateS)).append("' ").
			append(" AND ac.TRANSACTION_ID = tr.TRANSACTION_ID ").
			append(" AND tr.TAX = 0 ").
			append(" ORDER BY ac.TRANSACTION_DATE  ").
			toString();
    venice.db.UseDB.getInstance(venice.utils.Utils.dbName);
    venice.db.UseDB.selectSet(sql, dta);
    Vector balanceV = (Vector) dta.get("Balance_Change");

    // Get the Change in the Account's Balance
    double balanceChange = 0;
    // Each Balance_Change string is converted by NumberUtils.stringToMoney and added; no rows give
    // 0.
    for(int i=0; i<balanceV.size(); i++) {

      balanceChange += venice.utils.NumberUtils.stringToMoney((String) balanceV.elementAt(i));
    }

    return balanceChange;
  }

  /** Get the change in an account's balance for the requested time period.
   * @param startDateS starting date
   * @param endDateS ending date
   * @param accountNumber the account Number
   * @return the change in balance
   */
  public static double getAccountChange(String startDateS, String endDateS, String accountNumber) {
    SimpleDateFormat df = venice.utils.Utils.simpleDateFormat;
    Calendar calendar = new GregorianCalendar();

    float[] out = new float[5];

    Date date = calendar.getTime();
    if (endDateS == null || endDateS.length() == 0)
      endDateS = df.format(date);

    calendar.add(Calendar.MONTH, -3);
    date = calendar.getTime();
    if (startDateS == null || startDateS.length() == 0)
      startDateS = df.format(date);

    // Get the account's transactions
    // --------------------------------------------------------------
    Hashtable dta = new Hashtable();
    dta.put("Account_Number", new Vector());
    dta.put("Balance_Change", new Vector());
    dta.put("Transaction_Date", new Vector());
    // Unlike the instance load, the start bound uses a strict greater-than, so transactions dated
    // on the start day are left out while those on the end day are kept.
    String sql = new StringBuilder(
			" SELECT ac.* ").
			append(" FROM ").
			append(" AccTransactionX ac ").
			append("WHERE ").
			append(" ac.ACCOUNT_NUMBER = '").append(sqlText(accountNumber)).append("' ").
			append(" AND ac.TRANSACTION_DATE > '").append(sqlText(startDateS)).append("' ").
			append(" AND ac.TRANSACTION_DATE <= '").append(sqlText(endDateS)).append("' ").
			append(" ORDER BY ac.TRANSACTION_DATE  ").
			toString();
    venice.db.UseDB.getInstance(venice.utils.Utils.dbName);
    venice.db.UseDB.selectSet(sql, dta);
    Vector balanceV = (Vector) dta.get("Balance_Change");

    // Get the Change in the Account's Balance
    double balanceChange = 0;
    for(int i=0; i<balanceV.size(); i++) 
    	balanceChange += venice.utils.NumberUtils.stringToMoney((String) balanceV.elementAt(i));

    return balanceChange;
  }

  /** Return the total Sales/Tax Sales/Purchases/Income/Tax Purchases/Tax free Sales for the period indicated
   */
  public static double[] getTotalSales(String startDateS, String endDateS) {
    SimpleDateFormat df = venice.utils.Utils.simpleDateFormat;
    Calendar calendar = new GregorianCalendar();

    // Slots: 0 net sales plus work orders, 1 sales tax plus work-order tax, 2 purchases, 3 income,
    // 4 tax on purchases, 5 tax-free sales.
    double[] out = new double[6];
   
    // Dates are defaulted here, so every helper below receives the same non-empty range and skips
    // its own defaulting.
    Date date = calendar.getTime();
    if (endDateS == null || endDateS.length() == 0)
      endDateS = df.format(date);

    calendar.add(Calendar.MONTH, -3);
    date = calendar.getTime();
    if (startDateS == null || startDateS.length() == 0)
      startDateS = df.format(date);

    // Get the Account Numbers (if not --> Assume Null accounts)
    // ------------------------------------------------------------
    String totalSalesAccount = transactionsOrderDetailsP.
        getDefaultAccount("Net",
                          "Sales");
    String taxSalesAccount = transactionsOrderDetailsP.
        getDefaultAccount("Tax",
                          "Sales");
    String purchasesAccount = transactionsOrderDetailsP.
        getDefaultAccount("Payable",
                          "Purchase Order");
    String taxPurchasesAccount = transactionsOrderDetailsP.
        getDefaultAccount("Tax",
                          "Purchase Order");

    // Include the work order accounts
    String totalWOAccount = transactionsOrderDetailsP.
    getDefaultAccount("Receivables",
                      "Wrk Order");
    // Work-order accounts come from the Receivables and Tax defaults of the Wrk Order type and are
    // compared with the sales accounts below.
    String taxWOAccount = transactionsOrderDetailsP.
    getDefaultAccount("Tax",
                      "Wrk Order");
    // When sales and work orders share one account its change is taken once; only distinct
    // accounts are added together, so one account is never summed twice.
    if(totalSalesAccount.equals(totalWOAccount)) {
      out[0] = getAccountChange(startDateS, endDateS, totalSalesAccount);
    }
    else {
      out[0] = getAccountChange(startDateS, endDateS, totalSalesAccount) +
               getAccountChange(startDateS, endDateS, totalWOAccount);
    }
    if(taxSalesAccount.equals(taxWOAccount)) {
      out[1] = getAccountChange(startDateS, endDateS, taxSalesAccount);
    }
    else {
      out[1] = getAccountChange(startDateS, endDateS, taxSalesAccount) +
      getAccountChange(startDateS, endDateS, taxWOAccount);
    }
    // The tax-free figure uses the same shared-account rule with the TAX = 0 filter.
    if(totalSalesAccount.equals(totalWOAccount)) {
      out[5] = getTaxFreeAccountChange(startDateS, endDateS, totalSalesAccount);
    }
    else {
      out[5] = getTaxFreeAccountChange(startDateS, endDateS, totalSalesAccount) +
               getTaxFreeAccountChange(startDateS, endDateS, totalWOAccount);
    }

    // Total Purchases
    out[2] = getAccountChange(startDateS, endDateS, purchasesAccount);

    // Total Income
    ProfitLossTableModel profitLossTableModel = new ProfitLossTableModel(startDateS, endDateS);
    // Income comes from a ProfitLossTableModel built for the same range, through its totalIncome
    // method.
    out[3] = profitLossTableModel.totalIncome();

    // Total Tax paid
    out[4] = getAccountChange(startDateS, endDateS, taxPurchasesAccount);

    return out;
  }
}
