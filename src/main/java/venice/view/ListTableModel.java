/*
 * A table model that adds a Selected column after the inherited columns and types it as Boolean,
 * so each loaded row carries a false Boolean until it is set.
 */
package venice.view;

import java.util.Hashtable;
import java.util.Vector;

public class ListTableModel extends ActTableModel {

  public ListTableModel() {
    super();
  }

  public ListTableModel(String selectQuery) {
    super(selectQuery);
  }

  public ListTableModel(int fill, String selectQuery) {
    super(fill, selectQuery);
  }

  public ListTableModel(int fill, String selectQuery, boolean onSet) {
    super(fill, selectQuery, onSet);
  }

  public ListTableModel(String selectQuery, boolean onSet) {
    super(selectQuery, onSet);
  }

  public ListTableModel(int fill) {
    super(fill);
  }

  /**
   * Replaces the whole column list, in the given order, with copies of cNames.
   */
  public void resetCulumnNames(String[] cNames) {
    columnNames.clear();

    for (int i = 0; i < cNames.length; i++)
      columnNames.add(new String(cNames[i]));
  }

  protected void addColumns() {
    columnNames.add("Selected");
  }

  /**
   * Works like the parent except for the Selected column, which createObject then fills with false
   * Boolean values.
   */
  protected void initSyntax(Vector names, Hashtable syntList) {
    for (int i = 0; i < names.size(); i++) {
      String strV = ((String) names.elementAt(i)).replace(' ', '_');
      if (strV.equals("Selected"))
        syntList.put(strV, "Boolean");
      else
        syntList.put(strV, "String");
    }
  }

}
