package venice.view.accounting;

import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.accounting.AccountingUtils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

/**
 * Table model of the general ledger transactions (TransactionInfo), one row per transaction with
 * its amount; plus the queries over the journal entries (TransactionAccInfoX) that the reports
 * and the posting routines use.
 */
public class TransactionsTableModel extends TheTableModel
{
  /**
   * The columns shown: the lists read the id from column 0, the comment from column 2 and the
   * classification (Withdrawal, Sale Payment ...) from column 5.
   */
  static String[] attrStr = {"Transaction_ID", "Transaction_Date", "Comment", "Amount", "Conducted_By",
      "Classification", "State", "Reference"};

  static final String defaultQuery = "SELECT t.*, t.Debit AS Amount FROM TransactionInfo t "
      + " ORDER BY t.Transaction_Date, t.Transaction_ID ";

  public TransactionsTableModel()
  {
    super(defaultQuery);
    sTableName = "TransactionInfo";
  }

  public TransactionsTableModel(String sql)
  {
    super(sql);
    sTableName = "TransactionInfo";
  }

  protected void setupColumnNames()
  {
    keyName = "Transaction_ID";
    sIdName = "Transaction_ID";
    for (String name : attrStr) columnNames.add(name);
  }

  protected void downloadTheData()
  {
    downloadTheData(defaultQuery);
  }

  /**
   * Before printing: the classification codes are replaced by the document type shown on the
   * screen.
   */
  @SuppressWarnings("unchecked")
  public void postProcessDtaList()
  {
    Vector<String> classif = dtaList.get("Classification");
    if (classif == null) return;
    Vector<String> decoded = new Vector<String>();
    for (String val : classif) decoded.add(AccountingUtils.decodeDocumentType(val));
    dtaList.put("Classification", decoded);
  }

  /**
   * The id of the transaction written last.
   */
  public static String getLastTransactionId()
  {
    Vector<String> data = new Vector<String>();
    UseDB.getInstance();
    UseDB.selectSet(" SELECT MAX(Transaction_ID) FROM TransactionInfo ", data);
    if (data.size() == 0) return "";
    return data.elementAt(0);
  }

  /**
   * The id the next transaction written will get, following the general ledger number template.
   */
  public static String getNextTransactionId()
  {
    String pattern = NumberUtils.getGLNumberTemplate();
    String last = ConfigureAttr.getMaxAttr("TransactionInfo", "TRANSACTION_ID");
    BigInteger next = NumberUtils.parseBigInteger(pattern, last).add(BigInteger.ONE);
    return NumberUtils.formatBigInteger(pattern, next);
  }

  /**
   * The journal entries of one account dated from startDate (and up to endDate when given), by
   * column: TRANSACTION_ID, TRANSACTION_DATE, AMOUNT, DEBIT_OR_CREDIT.
   */
  public static Hashtable<String, Vector<String>> getTtranastionsList(String startDate, String endDate, String accountNumber)
  {
    String sql = " SELECT x.TRANSACTION_ID, t.TRANSACTION_DATE, x.AMOUNT, x.DEBIT_OR_CREDIT "
        + " FROM TransactionAccInfoX x, TransactionInfo t "
        + " WHERE t.TRANSACTION_ID=x.TRANSACTION_ID AND x.ACCOUNT_NUMBER=? ";
    Vector<String> params = new Vector<String>();
    params.add(accountNumber);
    if (startDate != null && startDate.length() > 0)
    {
      sql += " AND t.TRANSACTION_DATE>=? ";
      params.add(startDate);
    }
    if (endDate != null && endDate.length() > 0)
    {
      sql += " AND t.TRANSACTION_DATE<=? ";
      params.add(endDate);
    }
    sql += " ORDER BY t.TRANSACTION_DATE, x.TRANSACTION_ID ";

    String[] names = {"TRANSACTION_ID", "TRANSACTION_DATE", "AMOUNT", "DEBIT_OR_CREDIT"};
    Hashtable<String, Vector<String>> out = new Hashtable<String, Vector<String>>();
    for (String name : names) out.put(name, new Vector<String>());
    for (Vector<String> row : UseDB.selectP(sql, params.toArray(new String[0])))
      for (int i = 0; i < names.length; i++) out.get(names[i]).add(row.elementAt(i));
    return out;
  }

  /**
   * The journal entries dated within the period of the accounts in numberList (a list of quoted
   * account numbers, as "'4-1000','4-4000'") when in is true; when in is false, of the accounts
   * of classification type that are not in the list. Each entry has Account_Number,
   * Account_Name, Amount and Debit_or_Credit.
   */
  public static Vector<Hashtable<String, String>> getRecordListInAccounts(String startDate, String endDate,
      String numberList, String type, boolean in)
  {
    Vector<String> params = new Vector<String>();
    String sql = " SELECT x.ACCOUNT_NUMBER, a.ACCOUNT_NAME, x.AMOUNT, x.DEBIT_OR_CREDIT "
        + " FROM TransactionAccInfoX x, TransactionInfo t, AccountInfo a "
        + " WHERE t.TRANSACTION_ID=x.TRANSACTION_ID AND a.ACCOUNT_NUMBER=x.ACCOUNT_NUMBER ";
    sql += periodClause(startDate, endDate, params);
    sql += numberListClause(numberList, in, params);
    if (!in && type != null && type.length() > 0)
    {
      sql += " AND a.CLASSIFICATION=? ";
      params.add(type);
    }
    return selectEntries(sql, params);
  }

  /**
   * Like getRecordListInAccounts, with the accounts not in the list chosen by the beginning of
   * their number (numPrefix, as "6-") instead of their classification.
   */
  public static Vector<Hashtable<String, String>> getRecordListInAccountsNm(String startDate, String endDate,
      String numberList, String numPrefix, boolean in)
  {
    Vector<String> params = new Vector<String>();
    String sql = " SELECT x.ACCOUNT_NUMBER, a.ACCOUNT_NAME, x.AMOUNT, x.DEBIT_OR_CREDIT "
        + " FROM TransactionAccInfoX x, TransactionInfo t, AccountInfo a "
        + " WHERE t.TRANSACTION_ID=x.TRANSACTION_ID AND a.ACCOUNT_NUMBER=x.ACCOUNT_NUMBER ";
    sql += periodClause(startDate, endDate, params);
    sql += numberListClause(numberList, in, params);
    if (!in && numPrefix != null && numPrefix.length() > 0)
    {
      sql += " AND x.ACCOUNT_NUMBER LIKE ? ";
      params.add(numPrefix + "%");
    }
    return selectEntries(sql, params);
  }

  static String periodClause(String startDate, String endDate, Vector<String> params)
  {
    String sql = "";
    if (startDate != null && startDate.length() > 0)
    {
      sql += " AND t.TRANSACTION_DATE>=? ";
      params.add(startDate);
    }
    if (endDate != null && endDate.length() > 0)
    {
      sql += " AND t.TRANSACTION_DATE<=? ";
      params.add(endDate);
    }
    return sql;
  }

  /** "'a', 'b'" becomes " AND x.ACCOUNT_NUMBER [NOT] IN (?, ?)" with a and b as parameters. */
  static String numberListClause(String numberList, boolean in, Vector<String> params)
  {
    if (numberList == null) return in ? " AND 1=0 " : "";
    Vector<String> numbers = new Vector<String>();
    for (String item : numberList.split(","))
    {
      String nu = item.trim().replace("'", "");
      if (nu.length() > 0) numbers.add(nu);
    }
    if (numbers.size() == 0) return in ? " AND 1=0 " : "";
    StringBuilder sb = new StringBuilder(in ? " AND x.ACCOUNT_NUMBER IN (" : " AND x.ACCOUNT_NUMBER NOT IN (");
    for (int i = 0; i < numbers.size(); i++)
    {
      sb.append(i == 0 ? "?" : ", ?");
      params.add(numbers.elementAt(i));
    }
    return sb.append(") ").toString();
  }

  static Vector<Hashtable<String, String>> selectEntries(String sql, Vector<String> params)
  {
    Vector<Hashtable<String, String>> out = new Vector<Hashtable<String, String>>();
    for (Vector<String> row : UseDB.selectP(sql, params.toArray(new String[0])))
    {
      Hashtable<String, String> entry = new Hashtable<String, String>();
      entry.put("Account_Number", nn(row.elementAt(0)));
      entry.put("Account_Name", nn(row.elementAt(1)));
      entry.put("Amount", nn(row.elementAt(2)));
      entry.put("Debit_or_Credit", nn(row.elementAt(3)));
      out.add(entry);
    }
    return out;
  }

  static String nn(String value)
  {
    return value == null ? "" : value;
  }
}
