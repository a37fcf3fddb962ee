/*
 * Search form for account payments that turns the user's entries into a SQL condition and hands it
 * to the owning pane. setupSearchPanel lays out an id field above a payment-date from/to row, and
 * setSizes fixes the pixel sizes. jButtonSearch_actionPerformed reads the id field and the six
 * date pickers and joins each filled one into the condition with AND before calling
 * MainPane.runTheSearch.
 */
package venice.view.accounting.accPayroll;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;

import kiwi.ui.DateChooserField;

import venice.utils.LabeledPairLayout;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.SearchForm;
import venice.view.TheList;

public class searchAccPayment extends SearchForm {

    /**
     * Date pickers come in from/to pairs: the plain-numbered field is the lower bound and the "a"
     * field the upper bound, for payment, commencement and completion dates in that order.
     */
    protected DateChooserField searchDField_1;
    protected DateChooserField searchDField_2;
    protected DateChooserField searchDField_3;
    protected DateChooserField searchDField_1a;
    protected DateChooserField searchDField_2a;
    protected DateChooserField searchDField_3a;

    public searchAccPayment(String sFormName, Object main) {
        super(sFormName,main);
    }

  public searchAccPayment(String sFormName, Object main, TheList list) {
    super(sFormName,main,list);

  }
    protected void setupSearchPanel()  {
        // Layout for jPanel1a
        jPanel1a.setLayout(new VerticalFlowLayout());

        // A three-column grid puts a caption, its from picker and its to picker on one row.
        JPanel jPanel1b = new JPanel(new GridLayout(0,3));
        JPanel jPanel1c = new JPanel(new LabeledPairLayout());

        Color cc = new Color(70,70,70);
        jPanel1b.setBackground(cc);
        jPanel1c.setBackground(cc);

        // Fields instantation
        searchLabel.setText  ("AccPayment Id");
        searchLabel.setForeground(Color.white);

        searchLabel_1.setText  ("Payment Date   From/To");
        searchLabel_1.setForeground(Color.white);

        searchLabel_2.setText  ("Commencement From/To");
        searchLabel_2.setForeground(Color.white);

        searchLabel_3.setText  ("Completion  From/To");
        searchLabel_3.setForeground(Color.white);

        searchDField_1 = new DateChooserField();
        searchDField_1.setForeground(Color.white);
        searchDField_2 = new DateChooserField();
        searchDField_2.setBackground(Color.white);
        searchDField_3 = new DateChooserField();
        searchDField_3.setBackground(Color.white);

        searchDField_1a = new DateChooserField();
        searchDField_2a = new DateChooserField();
        searchDField_3a = new DateChooserField();

        // Adding fields to the layoyt
        jPanel1c.add(searchLabel, "label");
        jPanel1c.add(searchField, "field");

        jPanel1b.add(searchLabel_1);
        jPanel1b.add(searchDField_1);
        jPanel1b.add(searchDField_1a);

        // jPanel1c is added first so the id row sits above the date row in the vertical flow.
        jPanel1a.add(jPanel1c, null);
        jPanel1a.add(jPanel1b, null);
    }
    protected void setSizes() {

        Utils.setPanelDimensions(jPanel1, 455, 150);
        Utils.setPanelDimensions(jPanel2, 455, 35);
        Utils.setPanelDimensions(jPanel3, 455, 40);
        Utils.setPanelDimensions(jPanel4, 455, 10);
        Utils.setPanelDimensions(jPanelMain, 460, 245);
        setSize(465, 245);
    }
    protected void jButtonSearch_actionPerformed(ActionEvent e) {
     String sql = "";
     if (searchField.getText().length() > 0) {
            // The trailing % makes the id a prefix match, and after the next replacement any *
            // typed by the user is also a wildcard, so "12*4" becomes "12%4%".
            String ordId = searchField.getText() + "%";
            // Make it SQL
            ordId = ordId.replaceAll("\\*","%");
            // Escape quotes so the text stays inside the literal
            ordId = ordId.replace("'", "''");
            sql += " o.Payment_Number LIKE '" + ordId + "'";
     }
    // Dates are written as eight-digit year-month-day text. A picker left empty adds no condition,
    // and AND is prefixed only when something precedes it, so with nothing filled sql stays empty.
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
    String dateStr = new String();
    Date date1;

     // The lower bound keeps rows whose date minus the chosen day is at least zero; the matching
     // "a" picker gives the "at most zero" test, so together the range is inclusive at both ends.
     date1 =  searchDField_1.getDate ();
        if (date1 != null) {
            if (sql.length() > 0) sql += " AND ";
            dateStr = df.format(date1);
            sql +=  " o.Payment_Date - '" + dateStr + "' >= 0";
        }

    date1 =  searchDField_1a.getDate ();
        if (date1 != null) {
            if (sql.length() > 0) sql += " AND ";
            dateStr = df.format(date1);
            sql +=  " o.Payment_Date - '" + dateStr + "' <= 0";
        }

    date1 =  searchDField_2.getDate ();
        if (date1 != null) {
            if (sql.length() > 0) sql += " AND ";
            dateStr = df.format(date1);
            sql +=  " o.Commencement_Date - '" + dateStr + "' >= 0";
        }

    date1 =  searchDField_2a.getDate ();
        if (date1 != null) {
            if (sql.length() > 0) sql += " AND ";
            dateStr = df.format(date1);
            sql +=  " o.Commencement_Date - '" + dateStr + "' <= 0";
        }

    date1 =  searchDField_3.getDate ();
        if (date1 != null) {
            if (sql.length() > 0) sql += " AND ";
            dateStr = df.format(date1);
            sql +=  " o.Completion_Date - '" + dateStr + "' >= 0";
        }

    date1 =  searchDField_3a.getDate ();
        if (date1 != null) {
            if (sql.length() > 0) sql += " AND ";
            dateStr = df.format(date1);
            sql +=  " o.Completion_Date - '" + dateStr + "' <= 0";
        }

     // The search runs only when the parent's runtime class name contains "Pane" after its first
     // character, as a fully qualified name such as venice.view.MainPane does; with a list set,
     // the two-argument overload is used.
     if (parent.getClass().getName().indexOf("Pane") > 0) {
       if (list == null ) ((MainPane) parent).runTheSearch(sql);
       else ((MainPane) parent).runTheSearch(sql, list);
    }
  }
}
