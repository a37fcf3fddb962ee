/*
 * Table model for account-transaction reconciliation that keeps each column as a Vector in
 * dtaList, keyed by its upper-cased translated caption. downloadTheData runs the query through
 * UseDB.selectSet, splits amounts into deposit and withdrawal columns by classification or sign,
 * and adds a MARK column. mapToObject then turns the strings into typed cell objects using the
 * syntax types in syntList. setupColumnNames builds columnNames from the same captions, which is
 * how getValueAt and setValueAt find each column's Vector, while getRowCount reads the raw
 * Transaction_ID column.
 */
package venice.view.accounting.reconcilliation;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ActTableModel;
import venice.view.ConfigureAttr;

public class TransactionsReconciliationTableModel extends ActTableModel {

  /**
   * Shared by every instance: cNames caches the captions and is rebuilt only when null or when
   * langageChanged is set, which setupColumnNames then clears.
   */
  static public boolean langageChanged = false;
  static String[] cNames = null;

  // 1. Data attributes definition
  public static String[] attrStrM = {
      "Transaction_ID",  "Transaction_Date", "Balance",
      "Classification" , "Comment", "Account" , "MARK"};

  /**
   * attrStr gives the displayed columns in order; attrStrM above lists the database attribute
   * names that downloadTheData maps to translated captions.
   */
  public static String[] attrStr = {"Transaction Date",
                                  "Deposit", "Withdrawal",
                                  "Comment", "Account", "MARK" };

  public TransactionsReconciliationTableModel() {
    sTableName = "TransactionInfo";
  }

  public TransactionsReconciliationTableModel(String sql) {
    super(sql);
    sTableName = "TransactionInfo";
  }

  public TransactionsReconciliationTableModel(String type, boolean bool) {
    super(type, true);
  }

  /**
   * The captions fill columnNames, upper-cased for getValueAt lookups, and columnNamesV, which
   * alone gets Balance_Change. columnNames is not cleared here, and both lists then pass through
   * NumberUtils.removeDuplicates.
   */
  protected void setupColumnNames() {
    keyName = "Transaction_ID";
    //  from the configuration we obtain captions of columns
    columnNamesV.clear();
    if (cNames == null || langageChanged) {
      cNames = getDetListCaptionsS(false);
      langageChanged = false;
    }
    // Initialize column names
    for (int i = 0; i < cNames.length; i++) {
      columnNames.add(cNames[i].toUpperCase());
      columnNamesV.add(cNames[i]);
    }
    columnNamesV.add("Balance_Change");
    columnNamesV = NumberUtils.removeDuplicates(columnNamesV);
    columnNames = NumberUtils.removeDuplicates(columnNames);


  }

  /**
   * Each caption is translated from English, except Deposit and Withdrawal, which take the
   * bt_deposit_caption and bt_withdrawal_caption properties, and MARK, which stays as is. All are
   * upper-cased to match the keys mapToObject stores.
   */
  public static String[] getDetListCaptionsS(boolean addNull) {
    String val, value;
    Vector out = new Vector();
    for (String s : attrStr) {
      val = s;
      if (val == null) {
        continue;
      }
      if (!val.equalsIgnoreCase("MARK")) {
        value = ConfigureAttr.translateCaptionFromEnglish(val);
        if (val.equalsIgnoreCase("Deposit")) {
          value = PropNames.getS("bt_deposit_caption");
        }
        else if (val.equalsIgnoreCase("Withdrawal")) {
          value = PropNames.getS("bt_withdrawal_caption");
        }
        out.add(value.toUpperCase());
      }
      else {
        out.add("MARK".toUpperCase());
      }
    }
    if (addNull) {
      out.add(null);
    }
    // toArray fills this one-slot array when the list fits and allocates a new one otherwise.
    String[] result = new String[1];
    try {
      result = (String[]) out.toArray(result);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  /**
   * The column's caption from columnNames selects its Vector in dtaList. Negative indices, columns
   * past the list, missing vectors and rows past a vector's end all give null.
   */
  public Object getValueAt(int row, int col) {
    if (row < 0 || col < 0) {
      return null;
    }
    String strV = null;
    int sz = columnNames.size();
    if (col < sz) {
      strV = (String) columnNames.elementAt(col);
    }
    Vector data = null;
    if (strV != null) {
      data = (Vector) dtaList.get(strV);
    }
    if (data != null && data.size() > row) {
      return data.elementAt(row);
    }
    else {
      return null;
    }
  }

  public int getRowCount() {
    Vector data = (Vector) dtaList.get("Transaction_ID");
    if (data == null) {
      return 0;
    }
    return data.size();
  }


  /**
   * Spaces become underscores. MARK is recorded as Boolean and every other attribute as String.
   */
  protected void initSyntax(Vector names, Hashtable values) {
    String strV;
    for (int i = 0; i < names.size(); i++) {
      strV = ((String) names.elementAt(i)).replace(' ', '_');

      System.out.println(strV);
      if (strV.equalsIgnoreCase("MARK")) {
        values.put("MARK", "Boolean");
      }
      else {
        values.put(strV, "String");
      }

    }
  }

  /**
   * There are no bounds checks: col must index columnNames and its caption must have a vector in
   * dtaList, or this throws.
   */
  public void setValueAt(Object value, int row, int col) {
    String strV = columnNames.elementAt(col);
    Vector data = (Vector) dtaList.get(strV);
    data.set(row, value);

    fireTableCellUpdated(row, col);
  }

  /**
   * Gives an empty prototype that processDataType then fills: a false Boolean for "Boolean", an
   * empty String otherwise.
   */
  protected Object createObject(String syntax) {
    Object cmp;
    if (syntax != null && syntax.equals("Boolean")) {
      cmp = new Boolean(false);
    }
    else {
      cmp = new String();
    }
    return cmp;
  }

  /**
   * Every attribute gets an empty vector up front so selectSet has a slot for each column.
   */
  protected void downloadTheData(String sql) {
    Hashtable dta = new Hashtable();
    String[] attrs = {"Transaction_ID", "Transaction_Date", "Deposit", "Withdrawal",
        "Balance", "Classification", "Comment", "Account", "MARK" };

    for(String entry : attrs) dta.put(entry, new Vector());

    UseDB.getInstance(Utils.dbName);

    UseDB.selectSet(sql, dta);

    Vector classification = (Vector)dta.get("Classification");
    Vector debit = (Vector)dta.get("Deposit");
    Vector credit = (Vector)dta.get("Withdrawal");
    Vector change = (Vector)dta.get("Balance_Change");
    Vector newDebit = new Vector();
    Vector newCredit = new Vector();

    if(classification != null) {
        int sz = Math.min(classification.size(),credit.size());
        sz = Math.min(sz,debit.size());

        for(int i=0; i< sz; i++) {
        String classificationS = (String)classification.elementAt(i);
        String creditS = (String) credit.elementAt(i);
        String debitS = (String) debit.elementAt(i);

          // Income-type classifications keep the Deposit value and blank the withdrawal;
          // expense-type ones keep the Withdrawal value and blank the deposit. A classification in
          // neither list adds nothing for that row.
          if (classificationS != null) {
            if (classificationS.equals("Deposit") ||
                classificationS.equals("Interest") ||
                classificationS.equals("Sale Payment") ||
                classificationS.equals("Income") ) {
              newDebit.add(debitS);
              newCredit.add("");
            }
            else if (classificationS.equals("Withdrawal") ||
                     classificationS.equals("Account Fee") ||
                     classificationS.equals("Check") ||
                     classificationS.equals("Purchase Order") ||
                     classificationS.equals("Payment") ||
                     classificationS.equals("Expense")) {
              newDebit.add("");
              newCredit.add(creditS);
            }
          }
          else {
            //now use sign + and -
            if(debitS.startsWith("+")) {
              debitS = debitS.replaceAll("\\+","");
            }
            else if(debitS.startsWith("-")) {
              creditS = debitS.replaceAll("\\-","");
              debitS = "";
            }
            newDebit.add(debitS);
            newCredit.add(creditS);
          }
      }
    }
    else {
        // With no Classification column every row takes the sign rule, after null amounts are
        // replaced by empty strings.
        int sz = Math.min(credit.size(),debit.size());
        for(int i=0; i< sz; i++) {
        String creditS = (String) credit.elementAt(i);
        String debitS = (String) debit.elementAt(i);

          if(debitS == null) {
            debitS = "";
          }
          if(creditS == null) {
            creditS = "";
          }

          if(debitS.startsWith("+")) {
            debitS = debitS.replaceAll("\\+","");
          }
          else if(debitS.startsWith("-")) {
            creditS = debitS.replaceAll("\\-","");
            debitS = "";
          }

          newDebit.add(debitS);
          newCredit.add(creditS);
        }
    }
    // The rebuilt columns go under upper-case keys and the raw ones are removed, so mapToObject
    // sees only the split values and finds their captions in map.
    dta.put("Deposit".toUpperCase(),newDebit);
    dta.put("Withdrawal".toUpperCase(),newCredit);

    //now remove source depit/withdarwal
    dta.remove("Deposit");
    dta.remove("Withdrawal");

    // map sends each upper-cased English attribute to its upper-cased translated caption, the same
    // text getDetListCaptionsS yields, so dtaList keys line up with columnNames.
    Hashtable<String, String> map = new Hashtable<String, String> ();
    for(String entry : attrStrM) {
      if(entry.equalsIgnoreCase("MARK")) continue;
      String val = ConfigureAttr.translateCaptionFromEnglish(entry);
      map.put(entry.toUpperCase(),val.toUpperCase());
    }
    map.put("MARK","MARK");
    map.put("Deposit".toUpperCase(),PropNames.getS("bt_deposit_caption").toUpperCase());
    map.put("Withdrawal".toUpperCase(),PropNames.getS("bt_withdrawal_caption").toUpperCase());

    //add more attribute Mark
    Vector keyV = (Vector)dta.get("Transaction_ID");
    // MARK starts as "false" once per Transaction_ID value, so its length matches the key column.
    int sz = keyV.size();
    Vector valS = new Vector();
    for(int i=0; i< sz; i++) valS.add("false");
    dta.put("MARK", valS);

    mapToObject(dta, dtaList, syntList, map,true);
  }
  
  /**
   * The key column vv is keyName when set, else the first key, and size0 is its length. A column
   * of that length is converted value by value; any other column is replaced by size0 blank
   * objects so all columns share one row count.
   */
  protected void mapToObject(Hashtable dta, Hashtable dtaList, Hashtable syntaxH, Hashtable<String,String> attrMap,boolean upper) {
    dtaList.clear();
    Vector keys = new Vector(dta.keySet());

    String vv= (String)keys.elementAt(0);
    if(keyName != null && keyName.length() > 0) vv = keyName;
    Vector valueData, setData;
    String key, syntax,key0, wrkKey;
    int size0=0;
    if(dta != null && vv != null) {
        Vector valueData0 = (Vector)dta.get(vv);
        System.out.println(vv);
        System.out.println(valueData0.toString());
      if(valueData0 != null) size0 = valueData0.size();
    }
    for (int k = 0; k < keys.size(); k++) {
      key = (String) keys.elementAt(k);
      setData  = new Vector();
      valueData = (Vector) dta.get(key);
      syntax = (String) syntaxH.get(key);

      // !!! we will rather check the size because the key might accidentally be the last attribute
     if(valueData.size() == size0) {
      for (int i = 0; i < valueData.size(); i++) {
          Object cmp = createObject(syntax);
          cmp = processDataType(cmp,
                                (String)valueData.elementAt(i));
          setData.add(cmp);
        }
      }
      else {
          for (int i = 0; i < size0; i++) {
            Object cmp = createObject(syntax);
            cmp = processDataType(cmp,"");
            setData.add(cmp);
          }
      }
      // The key column is stored under its raw name for getRowCount as well as under its caption.
      // An attribute with no caption falls back to its own name, except the key column, which then
      // keeps only its raw entry.
      if(key.equalsIgnoreCase(vv)) dtaList.put(key, setData);

      key0 = upper?key.toUpperCase():key;
      wrkKey = (String) attrMap.get(key0);
      System.out.println(key0+" ["+wrkKey+"]");
      if (wrkKey == null && !key.equals(vv)) {
        wrkKey = key;
      }
      if (wrkKey != null) {
        if (setData != null) {
          dtaList.put(wrkKey, setData);
        }
        else {
          dtaList.put(wrkKey, "");
        }
      }
    }
  }
}
