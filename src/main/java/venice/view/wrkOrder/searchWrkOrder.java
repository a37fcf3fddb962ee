/*
 * Work-order search dialog: builds a text field for the order number plus three From/To date
 * ranges, and on Search turns every filled field into an AND-joined SQL condition on alias o. The
 * condition string, without WHERE, goes to the parent, picked by its class name: a MainPane also
 * gets the form's list when one was supplied, while a mainFrame gets only the string.
 * setupSearchPanel must have run before a search, since the handler reads all six date fields.
 */
package venice.view.wrkOrder;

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
 Search form for work orders
 */

public class searchWrkOrder extends SearchForm {

	/**
	 * Date fields pair up as lower and upper bounds: _1/_1a order date, _2/_2a commencement,
	 * _3/_3a completion; a null date skips that bound.
	 */
	protected DateChooserField searchDField_1 =null;
	protected DateChooserField searchDField_2 =null;
	protected DateChooserField searchDField_3 =null;
	protected DateChooserField searchDField_1a =null;
	protected DateChooserField searchDField_2a =null;
	protected DateChooserField searchDField_3a =null;

	public searchWrkOrder(String t,Object toWho) {
		super(t,toWho);
	}
	public searchWrkOrder(String t,Object toWho,TheList l) {
		super(t,toWho,l);
	}
	
	/* (non-Javadoc)
	 * @see venice.view.SearchForm#setupSearchPanel()
	 */
	protected void setupSearchPanel() {
		jPanel1a.setLayout(new VerticalFlowLayout());
		// Three columns hold each row as label, From field, To field, so the adds below must keep
		// that order.
		JPanel jPanel1b = new JPanel(new GridLayout(0,3));
		JPanel jPanel1c = new JPanel(new LabeledPairLayout());
		
		Color c = new Color(70,70,70);
		jPanel1b.setBackground(c);
		jPanel1c.setBackground(c);
		
		searchLabel.setText("Order Number");
		searchLabel.setForeground (Color.white);
		searchLabel_1.setText("Order Date   From/To");
		searchLabel_1.setForeground(Color.white);
		searchLabel_2.setText("Commenced From/To");
		searchLabel_2.setForeground(Color.white);
		searchLabel_3.setText("Completed  From/To");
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

	/* (non-Javadoc)
	 * @see venice.view.SearchForm#setSizes()
	 */
	protected void setSizes() {
		Utils.setPanelDimensions(jPanel1, 495, 150);
		Utils.setPanelDimensions(jPanel2, 495, 35);
		Utils.setPanelDimensions(jPanel3, 495, 40);
		Utils.setPanelDimensions(jPanel4, 495, 10);
		Utils.setPanelDimensions(jPanelMain, 500, 245);
		setSize(505, 245);
	}
	
	protected void jButtonSearch_actionPerformed(ActionEvent e) {
	    {
	      String sql = "";
	      
	      // Example: input 12*A becomes 12%A% after the trailing wildcard and star replacement,
	      // matching any order number that starts with 12 and has an A later.
	      if (searchField.getText().length() > 0) {
	    	  String ordId = searchField.getText() + "%";
	    	  ordId = ordId.replaceAll("\\*", "%");
	    	  // escape quotes so the value stays inside the SQL literal
	    	  ordId = ordId.replace("'", "''");
	    	  sql += " o.Order_Number LIKE '" + ordId + "'";
	      }
		    // Dates are formatted with the shared Utils.simpleDateFormat pattern and quoted as SQL
		    // string literals.
		    SimpleDateFormat df = Utils.simpleDateFormat;
		    String dateStr = new String();
		    Date date = searchDField_1.getDate();
	      	if (date != null) {
	      		// Each clause after the first gets an AND prefix, so a search with only a To order
	      		// date yields just o.Order_Date <= '...'.
	      		if (sql.length() > 0) sql += " AND ";
	      		dateStr = df.format(date);
	      		sql += " o.Order_Date >= '" + dateStr + "' ";
	      	}
	      	
	      	date = searchDField_1a.getDate();
	      	if (date != null) {
	      		if (sql.length() > 0) sql += " AND ";
	      		dateStr = df.format(date);
	      		sql += " o.Order_Date <= '" + dateStr + "' ";
	      	}
	      	
	      	date = searchDField_2.getDate();
	      	if (date != null) {
	      		if (sql.length() > 0) sql += " AND ";
	      		dateStr = df.format(date);
	      		sql += " o.Commencement_Date >= '" + dateStr + "' ";
	      	}
	      	
	      	date = searchDField_2a.getDate();
	      	if (date != null) {
	      		if (sql.length() > 0) sql += " AND ";
	      		dateStr = df.format(date);
	      		sql += " o.Commencement_Date <= '" + dateStr + "' ";
	      	}

	      	date = searchDField_3.getDate();
	      	if (date != null) {
	      		if (sql.length() > 0) sql += " AND ";
	      		dateStr = df.format(date);
	      		sql += " o.Completion_Date >= '" + dateStr + "' ";
	      	}
	      	date = searchDField_3a.getDate();
	      	if (date != null) {
	      		if (sql.length() > 0) sql += " AND ";
	      		dateStr = df.format(date);
	      		sql += " o.Completion_Date <= '" + dateStr + "' ";
	      	} 
	      	
	      // indexOf > 0 needs the text after the start of the fully qualified name, which holds
	      // for packaged classes; a parent matching neither gets no search, and with no fields
	      // filled an empty string is passed.
	      if (parent.getClass().getName().indexOf("Pane") >0 ) {
	    	  if (list == null)
	    	  ((MainPane) parent).runTheSearch(sql);
	    	  else
	    		  ((MainPane) parent).runTheSearch(sql,list);
	      } else if (parent.getClass().getName().indexOf("Frame") >0) {
	        ((mainFrame)parent).runTheSearch(sql);
	      }
	    }
	}
	
}
