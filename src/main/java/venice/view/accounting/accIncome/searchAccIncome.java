/*
 * Builds a search dialog for income records and turns its inputs into a SQL condition on the alias
 * o. setupSearchPanel lays out an ID text field and from/to date choosers, setSizes fixes the
 * panel dimensions, and the search button handler reads those widgets and joins every filled
 * criterion with AND. The finished string goes to the parent pane. The date fields are only
 * created in setupSearchPanel, so it must run before the handler reads them.
 */
package venice.view.accounting.accIncome;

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

/**
 * <p>The AccIncome Search Form. Contains ID and date Params
 */
public class searchAccIncome extends SearchForm {

	/**
	 * Lower bounds for payment, commencement and completion dates; a chooser with no date adds no
	 * filter.
	 */
	protected DateChooserField searchDField_1;
	protected DateChooserField searchDField_2;
	protected DateChooserField searchDField_3;

	/**
	 * Upper bounds matching the fields above, compared with <= in the search handler.
	 */
	protected DateChooserField searchDField_1a;
	protected DateChooserField searchDField_2a;
	protected DateChooserField searchDField_3a;

	public searchAccIncome(String title, Object parent){
		super(title, parent);
		
	}
	
	public searchAccIncome(String title, Object parent, TheList list){
		super(title, parent, list);
		
	}

	protected void setupSearchPanel()
	{
		jPanel1a.setLayout(new VerticalFlowLayout());

		// Three columns, so each row holds a label, its from chooser and its to chooser.
		JPanel jPanel1b = new JPanel(new GridLayout(0,3));
		JPanel jPanel1c = new JPanel(new LabeledPairLayout());
		final Color FLY_GREY = new Color( 70, 70, 70);
		jPanel1b.setBackground(FLY_GREY );
		jPanel1c.setBackground(FLY_GREY );
		
		searchLabel.setText( "AccIncome Id" );
		searchLabel.setForeground(Color.white);
		searchLabel_1.setText( "Income Date   From/To");
		searchLabel_1.setForeground(Color.white);
		searchLabel_2.setText( "Commencement From/To");
		searchLabel_2.setForeground(Color.white);
		searchLabel_3.setText( "Completion  From/To");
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

		// VerticalFlowLayout stacks children in the order added, so the ID row sits above the date
		// grid.
		jPanel1a.add(jPanel1c, null);
		jPanel1a.add(jPanel1b, null);
	}

	protected void setSizes()
	{
		Utils.setPanelDimensions(jPanel1a, 255, 135);
		Utils.setPanelDimensions(jPanel1, 260, 170);
		Utils.setPanelDimensions(jPanel2, 260, 35);
		Utils.setPanelDimensions(jPanel3, 260, 40);
		Utils.setPanelDimensions(jPanel4, 260, 10);
		Utils.setPanelDimensions(jPanelMain, 270, 265);
		setSize(275, 265);
	}

	/**
	 * Each clause is prefixed with AND only when sql already holds text, so no leading or doubled
	 * AND appears. When nothing is filled in, sql stays empty and is still passed on.
	 */
	protected void jButtonSearch_actionPerformed(ActionEvent e)
	{
		// Now add the search details
		String sql = "";

		if (searchField.getText().length() > 0)
		{
			// The trailing % makes the ID a prefix match and * acts as a user wildcard, so 12*3
			// becomes 12%3%.
			String ordId = searchField.getText() + "%";
			ordId = ordId.replaceAll("\\*", "%");
			// Escape quotes so the text stays inside the literal
			ordId = ordId.replace("'", "''");
			sql = sql + " o.Payment_Number LIKE '" + ordId + "'";
		}

		// Setup Date Formatter
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String dateStr = new String();

		// Each date is formatted as yyyyMMdd and subtracted from the column; >= 0 makes a from
		// bound inclusive, and the to bounds below use <= 0 in the same way.
		Date date = searchDField_1.getDate();
		if (date != null)
		{
			if (sql.length() > 0)
				sql = sql + " AND ";
			// setup date Params
			dateStr = df.format(date);
			// Add payment date from params
			sql = sql + " o.Payment_Date - '" + dateStr + "' >= 0";
		}
		date = searchDField_1a.getDate();
		if (date != null)
		{
			if (sql.length() > 0)
				sql = sql + " AND ";
			// setup date Params
			dateStr = df.format(date);
			// Add payment date to params
			sql = sql + " o.Payment_Date - '" + dateStr + "' <= 0";
		}

		date = searchDField_2.getDate();
		if (date != null)
		{
			if (sql.length() > 0)
				sql = sql + " AND ";
			// setup date Params
			dateStr = df.format(date);
			// Add commencement date from params
			sql = sql + " o.Commencement_Date - '" + dateStr + "' >= 0";
		}
		date = searchDField_2a.getDate();
		if (date != null)
		{
			if (sql.length() > 0)
				sql = sql + " AND ";
			// setup date Params
			dateStr = df.format(date);
			// Add commencement date to params
			sql = sql + " o.Commencement_Date - '" + dateStr + "' <= 0";
		}

		date = searchDField_3.getDate();
		if (date != null)
		{
			if (sql.length() > 0)
				sql = sql + " AND ";
			// setup date Params
			dateStr = df.format(date);
			// Add completion date from params
			sql = sql + " o.Completion_Date - '" + dateStr + "' >= 0";
		}
		date = searchDField_3a.getDate();
		if (date != null)
		{
			if (sql.length() > 0)
				sql = sql + " AND ";
			// setup date Params
			dateStr = df.format(date);
			// Add completion date to params
			sql = sql + " o.Completion_Date - '" + dateStr + "' <= 0";
		}
		// Add to the search if we have main pane
		if (parent.getClass().getName().indexOf("Pane") > 0)
		{
			// A search runs only when the parent's class name contains Pane somewhere after its
			// first character, and the parent is then cast to MainPane. A null list runs the
			// default search; otherwise results go to the given list.
			if (list == null)
				((MainPane) parent).runTheSearch(sql);
			else
				((MainPane) parent).runTheSearch(sql, list);
		}
	}

}
