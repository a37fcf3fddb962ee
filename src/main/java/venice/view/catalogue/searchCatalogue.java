/*
 * Search form with three fields, for product number, product name and bar code. The filled fields
 * become a WHERE condition on a table aliased p, which is passed to the parent pane or to the
 * linked list.
 */
package venice.view.catalogue;

import java.awt.Color;
import java.awt.event.ActionEvent;

import venice.view.MainPane;
import venice.view.SearchForm;
import venice.view.TheList;

public class searchCatalogue extends SearchForm {

  public searchCatalogue(String tableName, Object theParent) {
    super(tableName, theParent);
  }

  public searchCatalogue(String tableName, Object theParent, TheList list) {
    super(tableName, theParent, list);
  }

  protected void setupSearchPanel() {
    searchLabel.setText("Product Nu");
    searchLabel.setForeground(Color.white);
    searchLabel_1.setText("Product Name");
    searchLabel_1.setForeground(Color.white);
    searchLabel_2.setText("Bar Code");
    searchLabel_2.setForeground(Color.white);
    jPanel1a.add(searchLabel);
    jPanel1a.add(searchField);
    jPanel1a.add(searchLabel_1);
    jPanel1a.add(searchField_1);
    jPanel1a.add(searchLabel_2);
    jPanel1a.add(searchField_2);
  }

  /**
   * Each non-empty field becomes a prefix LIKE test: apostrophes are doubled, a '%' is appended
   * and every '*' becomes '%'. For example, entering ab*c gives the pattern ab%c%. The tests are
   * joined with AND.
   */
  protected void jButtonSearch_actionPerformed(ActionEvent e) {
    String sql = "";
    if (searchField.getText().length() > 0) {
      String numberPattern = searchField.getText().replace("'", "''") + "%";
      numberPattern = numberPattern.replaceAll("\\*", "%");
      sql += "  p.Product_Number LIKE '" + numberPattern + "'";
    }
    if (searchField_1.getText().length() > 0) {
      // The entered name and the column are both uppercased, so the match ignores case.
      String namePattern = searchField_1.getText().toUpperCase().replace("'", "''") + "%";
      namePattern = namePattern.replaceAll("\\*", "%");

      if (sql.length() > 0)
        sql += " AND ";
      sql += " UPPER(p.Product_Name) LIKE '" + namePattern + "'";
    }
    if (searchField_2.getText().length() > 0) {
      String barCodePattern = searchField_2.getText().replace("'", "''") + "%";
      barCodePattern = barCodePattern.replaceAll("\\*", "%");

      if (sql.length() > 0)
        sql += " AND ";
      sql += " p.Bar_Code LIKE '" + barCodePattern + "'";
    }

    // A parent whose class name contains "Pane" after its first character is treated as a MainPane
    // and runs the search, together with the list when one was given. Otherwise only a linked list
    // is refreshed, and with neither nothing happens.
    if (parent != null && parent.getClass().getName().indexOf("Pane") > 0) {
      if (list == null)
        ((MainPane) parent).runTheSearch(" WHERE " + sql);
      else
        ((MainPane) parent).runTheSearch(" WHERE " + sql, list);
    } else {
      if (list != null)
        list.refreshTheList(" WHERE " + sql);
    }
  }

}
