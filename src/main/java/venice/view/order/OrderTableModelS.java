/*
 * Holds order header rows as one vector per caption. downloadTheData runs a query into a map of
 * column vectors, adds a "Selected" column and maps database columns to captions into dtaList.
 * setupColumnNames builds the visible captions from the static cNames, which is loaded from
 * configured captions on first use or after langageChanged is set. getValueAt finds the caption
 * for a column index and reads that row from dtaList.
 */
package venice.view.order;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.view.ConfigureAttr;
import venice.view.ListTableModel;

public class OrderTableModelS extends ListTableModel
{
  /**
   * Shared by every instance. Setting it true makes the next setupColumnNames reload cNames, which
   * then sets it back to false.
   */
  static public boolean langageChanged = false;
  static public String[] cNames = null;

  public OrderTableModelS()
  {
    super();
    sTableName = "OrdHeader";
  }

  public OrderTableModelS(String sql)
  {
    super(sql);
    sTableName = "OrdHeader";
  }

  protected void setupColumnNames()
  {
    String[] omiitedFields =
    {
        "FREIGHT"
    };

    if (cNames == null || langageChanged)
    {
      cNames = getDetListCaptionsS();
      langageChanged = false;
    }

    // Example in English: {"Ref Number", "Freight", "Total"} gives "ORDER NUMBER" and "TOTAL";
    // null entries and FREIGHT are skipped.
    for (int i = 0; i < cNames.length; i++)
    {
      if (cNames[i] == null) continue;
      String val = cNames[i].toUpperCase();
      boolean flag = false;
      for (String omitted : omiitedFields)
      {
        if (omitted.equalsIgnoreCase(val))
          flag = true;
      }
      if (flag) continue;
      else if (PropNames.languageS.equalsIgnoreCase("EN"))
      {
        if (val.equalsIgnoreCase("REF NUMBER"))
        {
            val = "ORDER NUMBER";
        }
      }
      columnNames.add(val);
    }
  }

  /**
   * With no configured captions, toArray returns the one-slot array holding null, which
   * setupColumnNames skips.
   */
  public static String[] getDetListCaptionsS()
  {
    Vector out = new Vector();

    Vector<String> out1 = ConfigureAttr.getLstCaptionsT("OrdHeader");
    for (String entry : out1)
    {
      out.add(entry);
    }

    String[] array = new String[1];
    try
    {
      array = (String[]) out.toArray(array);
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }

    return array;
  }

  protected void setupColumnNamesR()
  {
    Vector<Integer> attrI = new Vector<Integer>();
    attrI.add(0);
    attrI.add(1);
    attrI.add(2);
    attrI.add(3);
    attrI.add(7);

    columnNames = ConfigureAttr.getLstCaptionsT("OrdHeader");
  }

  /**
   * Counts rows from whichever column vector comes first in the key set, so every column vector
   * must have the same length.
   */
  public int getRowCount()
  {
    Vector<String> keySet = new Vector(dtaList.keySet());
    String key = keySet.get(0);
    Vector data = dtaList.get(key);
    if (data == null)
      return 0;
    return data.size();
  }

  protected void downloadTheData()
  {
    String query = "SELECT o.*, o.DOCUMENT_TYPE AS Attachments, o.APPROVAL_STATUS AS B2B"
                   + " FROM OrdHeader o"
                   + " WHERE o.Processing_State IS NOT NULL ";

    downloadTheData(query);
  }

  protected void downloadTheData(String query)
  {
    Hashtable<String, Vector<String>> dataMap = new Hashtable<String, Vector<String>>();

    String[] attrStr =
    { "ORDER_NUMBER", "ORDER_TYPE_QUALIFIER", "TOTAL_PRICE", "TOTAL_TAX", "FREIGHT_CHARGE", "DISCOUNT", "ORDER_DATE",
        "PAYMENT_DUE_DATE", "CUSTOMER", "NAME", "DESCRIPTION", "CATEGORY", "PROCESSING_STATUS", "PROCESSING_STATE", "ACCOUNT", "IMAGE_FILE" };

    // Sets up a vector for each listed column before the query fills them.
    initDataSetU(attrStr, dataMap);

    UseDB.getInstance().selectSet(query, dataMap);

    // add "Selected" field
    Vector<String> keySet = new Vector(dataMap.keySet());
    String key = keySet.get(0);
    Vector keyValues = dataMap.get(key);
    int sz = keyValues.size();
    Vector selectedValues = new Vector<String>();
    for (int i = 0; i < sz; i++)
      selectedValues.add("false");
    dataMap.put("Selected", selectedValues);

    Hashtable<String, String> map = ConfigureAttr.getTableAttrsLangH("OrdHeader");

    // PROCESSING_STATE shows as "STATUS" in English. Otherwise it shows the uppercased translated
    // APPROVAL_STATUS caption.
    String attr = "PROCESSING_STATE";
    String val = "STATUS";
    if (!PropNames.languageS.equals("EN"))
    {
      val = ConfigureAttr.translateCaptionFromEnglish("APPROVAL_STATUS");
    }
    if (val != null && val.length() > 0)
      val = val.toUpperCase();

    map.put(attr, val);
    map.put("Selected", "Selected");

    mapToObject(dataMap, dtaList, syntList, map);
  }

  public Object getValueAt(int row, int col)
  {
    if (row < 0 || col < 0) return null;

    String columnName = null;
    int sz = columnNames.size();
    // A column index past the caption list, a missing column or a row past its end all return
    // null.
    if (col < sz)
      columnName = (String) columnNames.elementAt(col);
    Vector data = null;
    if (columnName != null)
      data = (Vector) dtaList.get(columnName);
    if (data == null || data.size() <= row)
      return null;
    return data.elementAt(row);
  }
}
