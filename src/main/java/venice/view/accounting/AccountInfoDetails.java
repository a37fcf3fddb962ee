/*
 * Loads one ledger account into a details form, lists its journal lines with a date filter, and
 * saves or deletes the account. It also keeps static name/number caches of the chart of accounts.
 * The caches are built when the class loads and rebuilt after every save or delete, so other
 * screens see the change. A failed lookup falls back to AccountInfoTableModel, and a non-empty
 * answer is added to both direction maps. setup runs init, which builds the attribute panel and
 * its empty data set, before init1, which adds the tabs and loads the record when a recordId is
 * set.
 */
package venice.view.accounting;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.utils.AOptionPane;

/**
 * Details of one general ledger account (AccountInfo): its attributes and the journal of the
 * transactions posted to it. The class also keeps the name/number maps of the chart of accounts
 * that the other screens use to turn a chosen account name into its number and back.
 */
public class AccountInfoDetails extends TheDetails
{
  /** cash account display name ("Bank: Account", "Undeposited Funds") to its AccountInfo number */
  public static HashMap<String, String> accountCashAccNuMap = new HashMap<String, String>();
  /** account number to account name, every account */
  public static Hashtable<String, String> accountNuNameMap = new Hashtable<String, String>();
  /** account name to account number, every account */
  public static Hashtable<String, String> accountNameNuMap = new Hashtable<String, String>();
  /** expense and cost of sales account name to number */
  static HashMap<String, String> accountExpensesAccNuMap = new HashMap<String, String>();

  /**
   * These arrays are read from ConfigureAttr once, when the class loads. savePPressed reads the
   * field of caption 0 as the account number and the field of caption 2 as the classification, so
   * the configured order matters.
   */
  static String[] accountInfoCStr = ConfigureAttr.getDetCaptionsS("AccountInfo", "AccountInfo");
  static String[] accountInfoTypeInt = ConfigureAttr.getDTypeS("AccountInfo", "AccountInfo");
  static String[] accountInfoAStr = ConfigureAttr.getDetAttrsS("AccountInfo", "AccountInfo");
  static String[] accountInfoDfStr = ConfigureAttr.getDDefaultsS("AccountInfo", "AccountInfo");
  static String[] accountInfoSlStr = ConfigureAttr.getDSelectionS("AccountInfo", "AccountInfo");
  static Hashtable accountInfoNameVal = ConfigureAttr.getAttrData("AccountInfo", "AccountInfo");

  static
  {
    // Runs at class load, so the static maps are filled before any static lookup; this means
    // loading the class queries AccountInfo.
    createAccountMap();
  }

  protected Hashtable feildLHAccountInfo;
  protected Hashtable dtaHAccountInfo;
  protected JPanel accountInfo;
  protected TheDetails.RefresableList transactionInfoL;
  protected TransactionsAccTableModel transactionsAccTableModel;

  public AccountInfoDetails(JFrame f, Object parent)
  {
    super("", parent, true);
  }

  public AccountInfoDetails(JFrame f, Object parent, String recId)
  {
    super("", parent, recId, true);
  }

  /**
   * Rebuilds all the account maps from AccountInfo and AccountCash.
   */
  public static void createAccountMap()
  {
    // New maps are filled locally and only assigned at the end, so a reader of the static fields
    // sees either the old maps or the complete new ones, never a half-filled map.
    Hashtable<String, String> nameNu = new Hashtable<String, String>();
    Hashtable<String, String> nuName = new Hashtable<String, String>();
    HashMap<String, String> expenses = new HashMap<String, String>();

    Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
    data.put("Account_Number", new Vector<String>());
    data.put("Account_Name", new Vector<String>());
    data.put("Classification", new Vector<String>());
    data.put("Account_Type", new Vector<String>());
    String sql = " SELECT Account_Number, Account_Name, Classification, Account_Type FROM AccountInfo ORDER BY Account_Number ";
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(sql, data);

    Vector<String> numbers = data.get("Account_Number");
    Vector<String> names = data.get("Account_Name");
    Vector<String> classes = data.get("Classification");
    Vector<String> types = data.get("Account_Type");
    // Rows with a null number or name are skipped. Rows come in Account_Number order, so when two
    // accounts share a name the higher number wins in the name-to-number map.
    for (int i = 0; i < numbers.size() && i < names.size(); i++)
    {
      String nu = numbers.elementAt(i);
      String name = names.elementAt(i);
      if (nu == null || name == null) continue;
      nuName.put(nu, name);
      nameNu.put(name, nu);
      String cls = i < classes.size() ? classes.elementAt(i) : null;
      String type = i < types.size() ? types.elementAt(i) : null;
      // Only accounts classified as Expenses or Cost of Sales go into the expenses map. Accounts
      // whose type is Header are left out, while a null type counts as a regular account.
      if (cls != null && (cls.equals("Expenses") || cls.equals("Cost of Sales"))
          && (type == null || !type.equals("Header")))
        expenses.put(name, nu);
    }
    accountNameNuMap = nameNu;
    accountNuNameMap = nuName;
    accountExpensesAccNuMap = expenses;
    // The cash map is rebuilt along with the chart maps, so one call refreshes all four.
    createCashAccountMap();
  }

  @SuppressWarnings("unchecked")
  static void createCashAccountMap()
  {
    // The result of mapCahsAccountsToAccounts is copied into a new HashMap that replaces the
    // static field.
    accountCashAccNuMap = new HashMap<String, String>(AccountCashTableModel.mapCahsAccountsToAccounts());
  }

  /**
   * The cash accounts (bank accounts, credit cards, Undeposited Funds) by display name, each
   * mapped to its linked AccountInfo number. Read fresh, since cash accounts are added from
   * several screens.
   */
  public static HashMap<String, String> getAccountCashAccNuMap()
  {
    createCashAccountMap();
    return accountCashAccNuMap;
  }

  public static HashMap<String, String> getAccountExpensesAccNuMap()
  {
    // Each call requeries the whole chart and the cash accounts, which also replaces
    // accountNameNuMap and accountNuNameMap.
    createAccountMap();
    return accountExpensesAccNuMap;
  }

  /**
   * The AccountInfo number of a cash account given by its display name.
   */
  public static String getAccCashNumber(String cashAccountName)
  {
    if (cashAccountName == null) return null;
    String nu = getAccountCashAccNuMap().get(cashAccountName);
    // When the name is not a cash display name, it is looked up as an ordinary account name.
    if (nu == null || nu.length() == 0) nu = getAccNumber(cashAccountName);
    return nu;
  }

  /**
   * The number of the account named; the name may be a cash account display name as well.
   */
  public static String getAccNumberCash(String accountName)
  {
    if (accountName == null) return null;
    String nu = getAccountCashAccNuMap().get(accountName);
    if (nu == null || nu.length() == 0) nu = getAccNumber(accountName);
    return nu;
  }

  public static String getAccNumber(String accountName)
  {
    // A null or empty name yields "" rather than null.
    if (accountName == null || accountName.length() == 0) return "";
    String nu = accountNameNuMap.get(accountName);
    if (nu == null)
    {
      // On a cache miss the table is queried. Only a non-empty result is cached, in both
      // directions, so an unknown name is queried again on the next call.
      nu = AccountInfoTableModel.getAccountNumber(accountName);
      if (nu.length() > 0)
      {
        accountNameNuMap.put(accountName, nu);
        accountNuNameMap.put(nu, accountName);
      }
    }
    return nu;
  }

  public static String getAccName(String accountNumber)
  {
    if (accountNumber == null || accountNumber.length() == 0) return "";
    String name = accountNuNameMap.get(accountNumber);
    if (name == null)
    {
      // Same miss handling as getAccNumber, in the other direction: only a non-empty name is
      // cached.
      name = AccountInfoTableModel.getAccountName(accountNumber);
      if (name.length() > 0)
      {
        accountNuNameMap.put(accountNumber, name);
        accountNameNuMap.put(name, accountNumber);
      }
    }
    return name;
  }

  /**
   * The cash account linked to an AccountInfo number: type 0 gives its display name
   * ("Bank: Account"), any other type the AccountCash number. Empty when none is linked.
   */
  public static String getCashAccount(String accountNumber, int type)
  {
    if (accountNumber == null || accountNumber.length() == 0) return "";
    if (type == 0) return AccountCashTableModel.getTheCashAccIDByLink(accountNumber);
    // The Undeposited Funds number is returned unchanged, with no AccountCash lookup.
    if (accountNumber.equals(AccountingUtils1.UNDEPOSITED_FUNDS_ACC_NU)) return accountNumber;
    Vector<Vector<String>> rows = UseDB.selectP(" SELECT Account_Number FROM AccountCash WHERE Linked_Account=? ", accountNumber);
    // The first AccountCash row linked to this number is used; "" means none is linked.
    return rows.size() > 0 ? rows.elementAt(0).elementAt(0) : "";
  }

  /**
   * Recomputes the header balances and the equity account; tells the user on the given desktop
   * when no equity account is configured.
   */
  public static void adjustEquityBalance(JDesktopPane desktop)
  {
    // A false result means no equity account is configured. The message is skipped when no desktop
    // is given.
    boolean done = TransactionUtils.adjustEquityBalance();
    if (!done && desktop != null)
      AOptionPane.showMessageDialog(desktop, PropNames.getS("bt_equity_account") + " ?");
  }

  protected void setup()
  {
    // init must come before init1, because init1 adds the panel built by init and fills the data
    // set it creates.
    init();
    initStep();
    initEnd();
    init1();
    setSize(700, 560);
  }

  protected void init()
  {
    feildLHAccountInfo = new Hashtable(accountInfoCStr.length);
    dtaHAccountInfo = new Hashtable(accountInfoAStr.length);
    accountInfo = setupAPanel(accountInfoCStr, accountInfoTypeInt, feildLHAccountInfo, accountInfoSlStr, accountInfoDfStr, "AccountInfo", false, "AccountInfo");
    // Gives dtaHAccountInfo one key per attribute name; downloadTheData later overwrites these
    // keys with the stored values.
    Utils.initDataSet(accountInfoAStr, dtaHAccountInfo);
  }

  protected void init1()
  {
    ((JTabbedPane) tabs).addTab(PropNames.getS("bt_account_details_caption"), null, accountInfo);
    // A new account with no recordId gets only the attribute tab. transactionInfoL then stays
    // null, which makes searchRecords return at once.
    if (recordId == null) return;
    downloadTheData(recordId);
    fillTheDataS(feildLHAccountInfo, dtaHAccountInfo, accountInfoNameVal);

    transactionsAccTableModel = new TransactionsAccTableModel(sqlString() + " ORDER BY a.Transaction_Date, a.Transaction_ID ");
    transactionInfoL = setupListPanelWithDateInterval(transactionsAccTableModel);
    transactionInfoL.setBackground(new Color(204, 204, 255));
    ((JTabbedPane) tabs).addTab(PropNames.getS("bt_transactions_caption"), null, transactionInfoL);
    // For example, recordId "1010" with account name "Checking" gives the title "1010  Checking".
    setTitle(recordId + "  " + dtaHAccountInfo.get("Account_Name"));
  }

  protected String sqlString()
  {
    // Joins the account's AccTransactionX lines to TransactionInfo to add the classification and
    // comment. recordId is passed through quote before it goes into the literal.
    return "SELECT a.Transaction_ID, a.Balance_Change, a.Balance, a.Transaction_Date, tr.Classification, tr.Comment "
        + " FROM AccTransactionX a, TransactionInfo tr WHERE a.Account_Number='" + quote(recordId) + "' "
        + " AND tr.Transaction_ID=a.Transaction_ID ";
  }

  protected void searchRecords()
  {
    if (transactionInfoL == null) return;
    SimpleDateFormat df = Utils.simpleDateFormat;
    String sql = "";
    // Both date bounds are optional and inclusive. With neither set, the full journal is listed
    // again.
    Date date = searchDField_1.getDate();
    if (date != null) sql += " AND a.Transaction_Date >= '" + df.format(date) + "'";
    date = searchDField_1a.getDate();
    if (date != null) sql += " AND a.Transaction_Date <= '" + df.format(date) + "'";
    // A new model is built with the added conditions and handed to the list, rather than the
    // existing model being altered.
    transactionsAccTableModel = new TransactionsAccTableModel(sqlString() + sql + " ORDER BY a.Transaction_Date, a.Transaction_ID ");
    transactionInfoL.refreshTheList(transactionsAccTableModel);
  }

  protected void downloadTheData(String accountId)
  {
    Hashtable<String, String> data = AccountInfoTableModel.getAccountInfo(accountId);
    // The data keys are matched in upper case. An attribute with no stored value keeps the value
    // initDataSet gave it.
    for (Object key : new Vector(dtaHAccountInfo.keySet()))
    {
      String value = data.get(((String) key).toUpperCase());
      if (value != null) dtaHAccountInfo.put(key, value);
    }
  }

  public void savePressed()
  {
    savePPressed("AccountInfo");
  }

  protected void savePPressed(String panelName)
  {
    // Only the AccountInfo panel is saved; any other panel name does nothing.
    if (!panelName.equals("AccountInfo")) return;
    String accountNu = recordId;
    if (accountNu == null || accountNu.length() == 0)
    {
      // For a new account the number is taken from the number field. If that field is empty, a
      // number is generated from the classification field, or from "" when the classification is
      // null.
      accountNu = ConfigureAttr.getFieldData(feildLHAccountInfo.get(accountInfoCStr[0]));
      if (accountNu == null || accountNu.length() == 0)
      {
        String cls = ConfigureAttr.getFieldData(feildLHAccountInfo.get(accountInfoCStr[2]));
        accountNu = AccountInfoTableModel.generateAccNu(cls == null ? "" : cls);
      }
    }
    String sqlWhere = " WHERE Account_Number='" + quote(accountNu) + "' ";
    ConfigureAttr.writeTextFToDB("AccountInfo", accountInfoAStr, accountInfoCStr, feildLHAccountInfo, sqlWhere, accountNu, true, false);
    // Setting recordId makes later saves target the same row. The following steps rebuild the
    // maps, recompute the equity balance and refresh the list in that order.
    recordId = accountNu;
    createAccountMap();
    adjustEquityBalance(desktop);
    refreshList();
  }

  protected void deletePressed()
  {
    // Nothing is deleted unless the user confirms. The account's rows are then removed from
    // AccountInfo and from the three tables keyed by Account_Number.
    if (!deleteRecordPrompt()) return;
    if (recordId == null) return;
    ConfigureAttr.deleteFromDB("AccountInfo", "Account_Number", recordId);
    ConfigureAttr.deleteFromDB("AccCashX", "Account_Number", recordId);
    ConfigureAttr.deleteFromDB("AccTransactionX", "Account_Number", recordId);
    ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Account_Number", recordId);
    // The maps are rebuilt so the deleted account no longer resolves by name or number.
    createAccountMap();
    if (theParent != null && theParent instanceof TheList) ((TheList) theParent).refreshTheList();
    dispose();
  }

  public void reportPressed()
  {
    String accountNumberS = PropNames.getS("bt_account_number");
    String accountNameS = PropNames.getS("bt_account_name");
    String currentBalanceS = PropNames.getS("bt_report_balance_current");
    String descriptionS = PropNames.getS("bt_report_description");
    // parNames and parValues are pipe-separated lists in matching order: the title followed by
    // number, name, current balance and description.
    parNames = "Title|" + accountNumberS + "|" + accountNameS + "|" + currentBalanceS + "|" + descriptionS + "|";
    parValues = PropNames.getS("bt_report_account") + " |" + dtaHAccountInfo.get("Account_Number") + "|"
        + dtaHAccountInfo.get("Account_Name") + "|"
        + NumberUtils.showMoneyA((String) dtaHAccountInfo.get("Current_Balance")) + "|"
        + dtaHAccountInfo.get("Description") + "|";
    reportPressedRCap("accountCashReport", "Account", transactionsAccTableModel);
  }

  static String quote(String value)
  {
    // Doubles each single quote for use inside an SQL literal, e.g. "Owner's" becomes "Owner''s";
    // null gives "".
    return value == null ? "" : value.replace("'", "''");
  }
}
