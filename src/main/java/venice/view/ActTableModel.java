/*
 * A table model that keeps each column as a Vector of display objects in dtaList, keyed by the
 * column name with spaces turned into underscores. init runs the subclass hooks and gives syntList
 * a type name for each column. downloadTheData runs a SELECT into a raw Hashtable of string
 * vectors, and mapToObject turns each raw value into a String, Boolean or ANumericField according
 * to that type. getValueAt reads straight from dtaList, and the two static processDataType methods
 * convert between raw strings and display objects in both directions.
 */
package venice.view;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.Utils;
import venice.view.utils.ATextArea;

public class ActTableModel extends TheTableModel {
  /**
   * Maps each underscored column name to the type name createObject uses; here every entry is
   * String.
   */
  protected Hashtable syntList;

  public ActTableModel() {
    super();
  }

  public ActTableModel(int fill) {
    super(fill);
  }

  public ActTableModel(String selectQuery) {
    super(selectQuery);
  }

  public ActTableModel(int fill, String selectQuery) {
    super(fill, selectQuery);
  }

  public ActTableModel(String selectQuery, boolean onSet) {
    super(selectQuery, onSet);
  }

  public ActTableModel(int fill, String selectQuery, boolean onSet) {
    super(fill, selectQuery, onSet);
  }

  /**
   * The hooks must finish the column list before both maps are sized from it and initSyntax reads
   * it.
   */
  protected void init() {
    initKeyName();
    setupColumnNames();
    addColumns();
    dtaList = new Hashtable(columnNames.size());
    syntList = new Hashtable(columnNames.size());
    initSyntax(columnNames, syntList);
  }

  protected void initKeyName() {

  }

  protected void addColumns() {

  }

  /**
   * Gives every column the String type; subclasses override this to mark columns with other types.
   */
  protected void initSyntax(Vector names, Hashtable syntList) {
    for (int i = 0; i < names.size(); i++) {
      String strV = ((String) names.elementAt(i)).replace(' ', '_');
      syntList.put(strV, "String");
    }
  }

  /**
   * Returns null when the column has no data vector or the row is past its end, so short or
   * unloaded columns show as blank cells.
   */
  public Object getValueAt(int row, int col) {
    String strV = columnNames.elementAt(col).replace(' ', '_');
    Vector data = dtaList.get(strV);
    if (data != null && data.size() > row)
      return data.elementAt(row);
    else
      return null;
  }

  /**
   * Reads every row of sTableName; initDataSet prepares dta with the column names before selectSet
   * fills it.
   */
  protected void downloadTheData() {
    Hashtable dta = new Hashtable();
    initDataSet(columnNames, dta);
    String query = new StringBuilder("SELECT * FROM ").append(sTableName).toString();
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(query, dta);
    mapToObject(dta, dtaList, syntList);
  }

  protected void downloadTheData(String query) {
    Hashtable dta = new Hashtable();
    initDataSet(columnNames, dta);
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(query, dta);
    mapToObject(dta, dtaList, syntList);
  }

  /**
   * Converts raw string columns to display objects in dtaList. The reference row count size0 comes
   * from keyName if it is set, otherwise from whichever key the Hashtable lists first. dta must
   * hold at least one key, because elementAt(0) throws on an empty Vector.
   */
  protected void mapToObject(Hashtable dta, Hashtable dtaList, Hashtable syntList) {
    Vector keys = new Vector(dta.keySet());
    String vv = (String) keys.elementAt(0);
    if (keyName != null && keyName.length() > 0)
      vv = keyName;
    Vector valueData0 = (Vector) dta.get(vv);
    int size0 = 0;
    if (valueData0 != null)
      size0 = valueData0.size();
    for (int k = 0; k < keys.size(); k++) {
      String key = (String) keys.elementAt(k);

      Vector setData = new Vector();
      Vector valueData = (Vector) dta.get(key);
      String syntax = (String) syntList.get(key);
      // A column whose length matches size0 is converted value by value; any other column is
      // replaced by size0 blank objects, so all columns end with the same row count. With 3 key
      // rows, a column holding 2 values becomes 3 empty values.
      if (valueData.size() == size0) {
        for (int i = 0; i < valueData.size(); i++) {
          Object cmp = createObject(syntax);
          cmp = processDataType(cmp, (String) valueData.elementAt(i));
          setData.add(cmp);
        }
      } else {
        for (int i = 0; i < size0; i++) {
          Object cmp = createObject(syntax);
          cmp = processDataType(cmp, "");
          setData.add(cmp);
        }
      }

      dtaList.put(key, setData);
    }
  }

  protected void mapToObject(Hashtable dta, Hashtable dtaList, Hashtable syntList,
      Hashtable<String, String> attrMap) {
    mapToObject(dta, dtaList, syntList, attrMap, true);
  }

  /**
   * Works like the three-argument form but also renames columns through attrMap.
   */
  protected void mapToObject(Hashtable dta, Hashtable dtaList, Hashtable syntList,
      Hashtable<String, String> attrMap, boolean upper) {
    // Cleared first so that no column from an earlier load survives under an old name.
    dtaList.clear();
    Vector keys = new Vector(dta.keySet());
    String vv = (String) keys.elementAt(0);
    if (keyName != null && keyName.length() > 0)
      vv = keyName;

    int size0 = 0;
    if (dta != null && vv != null) {
      Vector valueData0 = (Vector) dta.get(vv);
      if (valueData0 != null)
        size0 = valueData0.size();
    }
    for (int k = 0; k < keys.size(); k++) {
      String key = (String) keys.elementAt(k);
      Vector setData = new Vector();
      Vector valueData = (Vector) dta.get(key);
      String syntax = (String) syntList.get(key);
      if (valueData.size() == size0) {
        for (int i = 0; i < valueData.size(); i++) {
          Object cmp = createObject(syntax);
          cmp = processDataType(cmp, (String) valueData.elementAt(i));
          setData.add(cmp);
        }
      } else {
        for (int i = 0; i < size0; i++) {
          Object cmp = createObject(syntax);
          cmp = processDataType(cmp, "");
          setData.add(cmp);
        }
      }

      // The reference column is always kept under its own key, even when attrMap also renames it.
      if (key.equalsIgnoreCase(vv))
        dtaList.put(key, setData);

      // With upper true the lookup uses the upper-cased key, so acct_no is looked up as ACCT_NO. A
      // hit stores the data under the mapped name; a miss keeps the original name for every column
      // except the reference one, which is already stored.
      String key0 = (upper==true) ? key.toUpperCase() : key;
      String wrkKey = attrMap.get(key0);
      if(wrkKey == null && !key.equals(vv)) {
        wrkKey = key;
      }
      if(wrkKey != null) {
        if (setData != null)
          dtaList.put(wrkKey, setData);
        else
          dtaList.put(wrkKey, "");
      }
    }
  }

  /**
   * A null or unknown type name gives an empty String; Integer columns get an ANumericField built
   * with 2.
   */
  protected Object createObject(String syntax) {
    Object cmp;
    if (syntax != null && syntax.equals("Boolean"))
      cmp = new Boolean(false);
    else if (syntax != null && syntax.equals("Integer")) {
      cmp = new ANumericField(2);
    } else {
      cmp = new String();
    }

    return cmp;
  }

  protected void mapFromObject(Hashtable dta, Hashtable dtaList) {
    for (Enumeration keys = dta.keys(); keys.hasMoreElements();) {
      String key = (String) keys.nextElement();
      Vector setData = (Vector) dtaList.get(key);
      Vector valueData = (Vector) dta.get(key);
      for (int i = 0; i < valueData.size(); i++) {
        valueData.clear();
        valueData.add(processDataType(setData.elementAt(i)));
      }
    }
  }

  /**
   * Fills or replaces cmp with value and returns the result. The caller must keep the result,
   * because String, Boolean and Integer inputs are replaced, not changed. The type is found by a
   * substring search on the qualified class name, with the match past position 0. The String test
   * runs first, so any class whose name contains String is handled there. A Boolean becomes true
   * only for "1"; a null value leaves a String as it was and gives false for a Boolean.
   */
  public static Object processDataType(Object cmp, String value) {
    if (cmp.getClass().getName().indexOf("String") > 0) {
      if (value != null)
        cmp = new String(value);
    } else if (cmp.getClass().getName().indexOf("ATextField") > 0) {
      ((JTextField) cmp).setText(value);
    } else if (cmp.getClass().getName().indexOf("Boolean") > 0) {
      if (value != null)
        cmp = new Boolean(value.equals("1"));
      else
        cmp = new Boolean(false);
    } else if (cmp.getClass().getName().indexOf("Integer") > 0) {
      cmp = new ANumericField(2);
      if (value != null)
        ((ANumericField) cmp).setText(value);
    } else if (cmp.getClass().getName().indexOf("ANumericField") > 0) {
      ((ANumericField) cmp).setText(value);
    } else if (cmp.getClass().getName().indexOf("JCheckBox") > 0) {
      ((JCheckBox) cmp).setSelected(value.equals("1"));
    }

    return cmp;
  }

  /**
   * Turns a display object back into a raw string: text components give their text, a checked
   * JCheckBox gives 1, and an unchecked box or any unlisted type gives an empty string.
   */
  public static String processDataType(Object cmp) {
    String ret = "";
    if (cmp.getClass().getName().indexOf("String") > 0)
      ret = (String) cmp;
    else if (cmp.getClass().getName().indexOf("ATextField") > 0)
      ret = ((JTextField) cmp).getText();
    else if (cmp.getClass().getName().indexOf("ATextArea") > 0)
      ret = ((ATextArea) cmp).getText();
    else if (cmp.getClass().getName().indexOf("ANumericField") > 0)
      ret = ((ANumericField) cmp).getText();
    else if (cmp.getClass().getName().indexOf("JCheckBox") > 0) {
      if (((JCheckBox) cmp).isSelected())
        ret = "1";
    }

    return ret;
  }

}
