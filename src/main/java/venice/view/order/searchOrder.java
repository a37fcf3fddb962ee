package venice.view.order;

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
import venice.view.mainFrame;

/**
 * search for the Order
 * 
 */
public class searchOrder extends SearchForm
{
    /**
     * Each date criterion uses a pair of fields. The unsuffixed field is the lower bound and the
     * "a" field is the upper bound.
     */
    protected DateChooserField searchDField_1; // first order date
    protected DateChooserField searchDField_2;// first delivery date
    protected DateChooserField searchDField_3;// payment due date
    protected DateChooserField searchDField_1a;// second order date
    protected DateChooserField searchDField_2a;// second delivery date
    protected DateChooserField searchDField_3a;// payment due date

    /**
     * the Constructor of the search panel
     * 
     * @param name
     *            <code>String</code> the name of the search panel
     * @param parent
     *            <code>Object Panel or Frame</code> the parent
     */
    public searchOrder(String name, Object parent)
    {
	super(name, parent);
    }

    /**
     * the Constructor of the search panel
     * 
     * @param name
     *            <code>String</code> the name of the search panel
     * @param parent
     *            <code>Object Panel or Frame</code> the parent
     * @param list
     *            <code>theList</code> the list
     */
    public searchOrder(String name, Object parent, TheList list)
    {
	super(name, parent, list);
    }

    /**
     * setupSearchPanel() defines the elements of the search panel. The
     * objects Id, Order Date, Delivery date, Payment due date
     * 
     */
    protected void setupSearchPanel()
    {
	jPanel1a.setLayout(new VerticalFlowLayout());

	// The grid has three columns, so each label sits on one row with its From and To fields.
	JPanel jPanel1b = new JPanel(new GridLayout(0, 3));
	JPanel jPanel1c = new JPanel(new LabeledPairLayout());
	Color blackC = new Color(70, 70, 70);
	jPanel1b.setBackground(blackC);
	jPanel1c.setBackground(blackC);

	searchLabel.setText("Order Id");
	searchLabel.setForeground(Color.white);
	searchLabel_1.setText("Order Date   From/To");
	searchLabel_1.setForeground(Color.white);
	searchLabel_2.setText("Delivery Date From/To");
	searchLabel_2.setForeground(Color.white);
	searchLabel_3.setText("Due Date  From/To");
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

	jPanel1c.add(searchLabel, "label");
	jPanel1c.add(searchField, "field");

	jPanel1b.add(searchLabel_1);
	jPanel1b.add(searchDField_1);
	jPanel1b.add(searchDField_1a);
	jPanel1b.add(searchLabel_2);
	jPanel1b.add(searchDField_2);
	jPanel1b.add(searchDField_2a);
	jPanel1b.add(searchLabel_3);
	jPanel1b.add(searchDField_3);
	jPanel1b.add(searchDField_3a);

	jPanel1a.add(jPanel1c, null);
	jPanel1a.add(jPanel1b, null);
    }

    protected void setSizes()
    {
	Utils.setPanelDimensions(jPanel1, 455, 150);
	Utils.setPanelDimensions(jPanel2, 455, 35);
	Utils.setPanelDimensions(jPanel3, 455, 40);
	Utils.setPanelDimensions(jPanel4, 455, 10);
	Utils.setPanelDimensions(jPanelMain, 460, 245);
	setSize(465, 245);
    }

    /**
     * launch the search
     * 
     * @param e
     *            an <code>ActionEvent</code> the actionEvent
     */
    protected void jButtonSearch_actionPerformed(ActionEvent e)
    {
	Date date;
	String sql = ""; // the where part of the sql
	SimpleDateFormat df = Utils.simpleDateFormat;
	String dateStr = new String();
	// here we have to set the query condition for mysql
	// get the search data

	// for Order number
	if (searchField.getText().length() > 0)
	{
	    // The typed id is escaped for a quoted SQL literal, then "%" is added so it matches as a
	    // prefix.
	    String ordId = searchField.getText().replace("\\", "\\\\").replace("'", "''") + "%";
	    // This runs after escaping, so a "*" typed by the user also becomes a LIKE wildcard. For
	    // example, "12*4" becomes "12%4%".
	    ordId = ordId.replaceAll("\\*", "%");
	    sql += " o.Order_Number LIKE '" + ordId + "'";
	}
	// order date first time
	date = searchDField_1.getDate();
	if (date != null)
	{
	    // Each condition is joined with AND only when text is already there. With no criteria the
	    // where part stays empty.
	    if (sql.length() > 0)
		sql += " AND ";
	    dateStr = df.format(date);
	    // Both bounds are inclusive, and the date text follows Utils.simpleDateFormat.
	    sql += " o.Order_Date >= '" + dateStr + "'";
	}
	// order date second time
	date = searchDField_1a.getDate();
	if (date != null)
	{
	    if (sql.length() > 0)
		sql += " AND ";
	    dateStr = df.format(date);
	    sql += " o.Order_Date <= '" + dateStr + "'";
	}
	// delivery date first part
	date = searchDField_2.getDate();
	if (date != null)
	{
	    if (sql.length() > 0)
		sql += " AND ";
	    dateStr = df.format(date);
	    sql += " o.Delivery_Date >= '" + dateStr + "'";
	}
	// delivery date second part
	date = searchDField_2a.getDate();
	if (date != null)
	{
	    if (sql.length() > 0)
		sql += " AND ";
	    dateStr = df.format(date);
	    sql += " o.Delivery_Date <= '" + dateStr + "'";
	}
	// payment due date first part
	date = searchDField_3.getDate();
	if (date != null)
	{
	    if (sql.length() > 0)
		sql += " AND ";
	    dateStr = df.format(date);
	    sql += " o.Payment_Due_Date >= '" + dateStr + "'";
	}
	// payment due date second part
	date = searchDField_3a.getDate();
	if (date != null)
	{
	    if (sql.length() > 0)
		sql += " AND ";
	    dateStr = df.format(date);
	    sql += " o.Payment_Due_Date <= '" + dateStr + "'";
	}

	// The parent type is found from its class name. A parent whose name contains neither "Pane"
	// nor "Frame" after the first character gets no search.
	if (parent.getClass().getName().indexOf("Pane") > 0)
	{
	    // When a list is given, MainPane shows the results in that list rather than its default
	    // one.
	    if (list == null)
	    {
		((MainPane) parent).runTheSearch(sql);
	    }
	    else
	    {
		((MainPane) parent).runTheSearch(sql, list);
	    }
	}
	else if (parent.getClass().getName().indexOf("Frame") > 0)
	{
	    ((mainFrame) parent).runTheSearch(sql);
	}
    }
}
