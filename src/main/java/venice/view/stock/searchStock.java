package venice.view.stock;

import java.awt.Color;
import java.awt.event.ActionEvent;

import venice.view.MainPane;
import venice.view.SearchForm;
import venice.view.TheList;
import venice.view.mainFrame;

/**********************************************************************************
 * CLASS DESCRIPTION
 * This class creates a search box for the stock items with 3 fields - Product ID,
 * Product Name and Location.
 * 
 **********************************************************************************
 */

@SuppressWarnings("serial")
public class searchStock extends SearchForm {

	public searchStock(String title, Object parent) {
		super(title, parent);
	}

	public searchStock(String title, Object parent, TheList list) {
		super(title, parent, list);
	}

	/**********************************************************************************
	 * * The setupSearchPanel method creates the fields needed for the search.
	 ***********************************************************************************/

	protected void setupSearchPanel() {

		searchLabel.setText("Product ID");
		searchLabel.setForeground(Color.white);

		searchLabel_1.setText("Product Name");
		searchLabel_1.setForeground(Color.white);
		
		searchLabel_2.setText("Location");
		searchLabel_2.setForeground(Color.white);

		jPanel1a.add(searchLabel);
		jPanel1a.add(searchField);

		jPanel1a.add(searchLabel_1);
		jPanel1a.add(searchField_1);
		
		jPanel1a.add(searchLabel_2);
		jPanel1a.add(searchField_2);

	}
	/**********************************************************************************
	 * * The jButtonSearch_actionPerformed method is used to perform the search function.
	 * @param e
	 ***********************************************************************************/

	protected void jButtonSearch_actionPerformed(ActionEvent e) {
		
		
		// build the filter from the product ID, product name and location fields
		String sql = "";
		
		if (searchField.getText().length() > 0) {
			// Quotes are doubled first, then % is appended, then * becomes %. For example, "12*"
			// becomes "12%%", which matches the same rows as "12%".
			String idText = searchField.getText().replace("'", "''") + "%"; 
			idText = idText.replaceAll("\\*", "%");
			sql += " p.Product_ID LIKE '" + idText + "'";
		}

		if (searchField_1.getText().length() > 0) {
			String nameText = searchField_1.getText().toUpperCase().replace("'", "''") + "%"; 
			nameText = nameText.replaceAll("\\*", "%");
			// AND is added only after an earlier condition, so any subset of the three fields
			// gives a valid filter. With all fields empty, sql stays empty.
			if (sql.length() > 0)
				sql += " AND ";
			sql += " UPPER(c.Product_Name) LIKE '" + nameText + "'";
		}

		if (searchField_2.getText().length() > 0) {
			String locationText = searchField_2.getText().toUpperCase().replace("'", "''") + "%"; 
			locationText = locationText.replaceAll("\\*", "%");
			if (sql.length() > 0)
				sql += " AND ";
			sql += " UPPER(p.Location) LIKE '" + locationText + "'";
		}

		// establish the source parent for running the search
		if (parent.getClass().getName().indexOf("Pane") > 0) {
			// for a superclass of the MainPane
			if(list==null)
				((MainPane) parent).runTheSearch(sql);
			else
				((MainPane) parent).runTheSearch(sql, list);
		} else if (parent.getClass().getName().indexOf("Frame") > 0) {
			// run the search on the main frame
			((mainFrame) parent).runTheSearch(sql, list);
		} else if (list != null) {
			// run from the list, registered elsewhere
			list.refreshTheList(sql);
		}

	}

}
