/*
 * Search form for cash transactions that turns the entered transaction id, classification, state
 * and date range into an SQL condition string. setupSearchPanel lays out the inherited search
 * labels and fields plus two date choosers as label and field pairs; the Search handler reads
 * them, joins the non-empty conditions with AND and, when the parent is an AccountCashPane, hands
 * the string to its runSearchTransactions.
 */
package venice.view.accounting;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

import kiwi.ui.DateChooserField;

import venice.utils.LabeledPairLayout;
import venice.utils.Utils;
import venice.view.SearchForm;
import venice.view.TheList;

/** Class to control the search when looking for cash transactions in a company.
 */

public class transactionsCashSearch extends SearchForm {

  /**
   * Start of the date range; with no date chosen getDate gives null and the lower bound is left
   * out.
   */
  protected DateChooserField searchDField_1;
  /**
   * End of the date range, left out in the same way when no date is chosen.
   */
  protected DateChooserField searchDField_1a;

  public transactionsCashSearch(String primaryKey, Object parent) {
    super(primaryKey, parent);
  }

  public transactionsCashSearch(String primaryKey, Object parent, TheList list) {
    super(primaryKey, parent, list);
  }

  protected void setupSearchPanel() {
    jPanel1a.setLayout(new VerticalFlowLayout());
    JPanel jPanel1b = new JPanel(new GridLayout(0, 3));
    JPanel jPanel1c = new JPanel(new LabeledPairLayout());
    Color myColor = new Color(70, 70, 70);
    jPanel1b.setBackground(myColor);
    jPanel1c.setBackground(myColor);

    searchLabel.setText("Transaction Id");
    searchLabel.setForeground(Color.white);
    searchLabel_2.setText("Classification");
    searchLabel_2.setForeground(Color.white);
    JLabel searchLabel_1a = new JLabel();
    searchLabel_1.setText("Date From");
    searchLabel_1.setForeground(Color.white);
    // HTML non-breaking spaces indent the To label placed before the end date chooser.
    searchLabel_1a.setText("<HTML>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; To </HTML> ");
    searchLabel_1a.setForeground(Color.white);
    searchLabel_3.setText("State");
    searchLabel_3.setForeground(Color.white);
    searchDField_1 = new DateChooserField();
    searchDField_1.setForeground(Color.white);
    searchDField_1a = new DateChooserField();

    // Each label goes in with the label constraint just before its field with the field
    // constraint; rows appear in this order.
    jPanel1c.add(searchLabel, "label");
    jPanel1c.add(searchField, "field");
    jPanel1c.add(searchLabel_2, "label");
    jPanel1c.add(searchField_2, "field");
    jPanel1c.add(searchLabel_3, "label");
    jPanel1c.add(searchField_3, "field");
    jPanel1c.add(searchLabel_1, "label");
    jPanel1c.add(searchDField_1, "field");
    jPanel1c.add(searchLabel_1a, "label");
    jPanel1c.add(searchDField_1a, "field");
    jPanel1a.add(jPanel1c, null);
  }

  protected void setSizes() {
    // Fixed pixel sizes for the panels and window; the search rows sit in jPanel1a at 255 by 180.
    Utils.setPanelDimensions(jPanel1a, 255, 180);
    Utils.setPanelDimensions(jPanel1, 275, 200);
    Utils.setPanelDimensions(jPanel2, 275, 35);
    Utils.setPanelDimensions(jPanel3, 275, 40);
    Utils.setPanelDimensions(jPanel4, 275, 10);
    Utils.setPanelDimensions(jPanelMain, 280, 295);
    this.setSize(285, 295);
  }

  protected void jButtonSearch_actionPerformed(ActionEvent e) {
    // Conditions are collected without a WHERE keyword; if every input is empty the string stays
    // empty and is still passed on.
    String sql = new String();


    if (searchField.getText().length() > 0) {
      // A trailing % gives a prefix match and each * becomes %, e.g. 12*4 yields 12%4%; quotes are
      // then doubled to stay inside the literal.
      String ordId = new StringBuilder(searchField.getText()).append("%").toString();
      ordId = ordId.replaceAll("\\*", "%");
      // escape quotes so the text stays inside the SQL literal
      ordId = ordId.replace("'", "''");

      sql = new StringBuilder(sql).
          append(" Transaction_ID LIKE ").
          append("'").append(ordId).append("'").toString();
      }
    // test the date range
    SimpleDateFormat df = Utils.simpleDateFormat;
    String dateStr = new String();
    Date date = searchDField_1.getDate();
    if(date != null) {
      // AND is inserted only after an earlier condition, so the first condition has no leading
      // connector.
      if (sql.length() > 0) sql = new StringBuilder(sql).append(" AND ").toString();
      dateStr = df.format(date);
      // Both date bounds are inclusive and use the shared Utils date format.
      sql = new StringBuilder(sql).append(" Transaction_Date >= ").append("'").append(dateStr).append("'").toString();
    }

    date = searchDField_1a.getDate();
    if(date != null) {
      if (sql.length() > 0) sql = new StringBuilder(sql).append(" AND ").toString();
      dateStr = df.format(date);
      sql = new StringBuilder(sql).append(" Transaction_Date <= ").append("'").append(dateStr).append("'").toString();
    }

    if (searchField_2.getText().length() > 0) {
      // Upper-casing both the input and the column makes the match case-insensitive.
      String classification =
          new StringBuilder(searchField_2.getText().toUpperCase()).append("%").toString();
      classification = classification.replaceAll("\\*", "%");
      classification = classification.replace("'", "''");
      if (sql.length() > 0) sql = new StringBuilder(sql).append(" AND ").toString();

      sql = new StringBuilder(sql).append(" UPPER(Classification) LIKE ").append("'").append(classification).append("'").toString();
    }

    if (searchField_3.getText().length() > 0) {
      String state =
          new StringBuilder(searchField_3.getText().toUpperCase()).append("%").toString();
      state = state.replaceAll("\\*", "%");
      state = state.replace("'", "''");
      if (sql.length() > 0) sql = new StringBuilder(sql).append(" AND ").toString();

      sql = new StringBuilder(sql).append(" UPPER(State) LIKE ").append("'").append(state).append("'").toString();
    }

    // With any other parent the built condition is not used.
    if (this.parent instanceof AccountCashPane) {
      // Let the pane run the search
  	  ((AccountCashPane)parent).runSearchTransactions(sql);
    }
  }

}
