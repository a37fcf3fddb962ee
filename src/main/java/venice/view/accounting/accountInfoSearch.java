/*
 * Search form for the account list with three labeled fields: account number, name and
 * classification. On search, each non-empty field becomes a case-insensitive prefix LIKE test, the
 * tests are joined with AND, and the condition is passed to MainPane.runTheSearch.
 */
package venice.view.accounting;

import java.awt.Color;
import java.awt.event.ActionEvent;

import venice.view.MainPane;
import venice.view.SearchForm;

// this is search form for the account info pane
public class accountInfoSearch extends SearchForm {
	public accountInfoSearch(String title, Object parent) {
		super(title, parent);
	}
	// labels and fields of the search panel:
	protected void setupSearchPanel() {
		searchLabel.setText("Account Number"); searchLabel.setForeground(Color.white);
		searchLabel_1.setText("Account Name");	searchLabel_1.setForeground(Color.white);
		searchLabel_2.setText("Classification");	searchLabel_2.setForeground(Color.white);
		jPanel1a.add(searchLabel); jPanel1a.add(searchField);
		jPanel1a.add(searchLabel_1); jPanel1a.add(searchField_1);
		jPanel1a.add(searchLabel_2); jPanel1a.add(searchField_2);
	}
	protected void jButtonSearch_actionPerformed(ActionEvent e) {
		String sql = "";
		// quotes are doubled so the input stays inside the SQL string literal
		if(searchField.getText().length()>0) {
			// Upper-cased, with % added for a prefix match and * turned into %; e.g. "ab*c"
			// becomes "AB%C%".
			String numberPattern = searchField.getText().toUpperCase().replace("'", "''")+"%";
			numberPattern = numberPattern.replaceAll("\\*", "%");
			sql += " UPPER(Account_Number) LIKE '"+numberPattern+"'";
		}
		if(searchField_1.getText().length()>0) {
			String namePattern = searchField_1.getText().toUpperCase().replace("'", "''")+"%";
			namePattern = namePattern.replaceAll("\\*", "%");
			// AND is added only when an earlier test exists, so no condition starts with it.
			if(sql.length()>0) sql += " AND ";
			sql += " UPPER(Account_Name) LIKE '"+namePattern+"'";
		}
		if(searchField_2.getText().length()>0) {
			String classPattern = searchField_2.getText().toUpperCase().replace("'", "''")+"%";
			classPattern = classPattern.replaceAll("\\*", "%");
			if(sql.length()>0) sql += " AND ";
			sql += " UPPER(Classification) LIKE '"+classPattern+"'";
		}
		// reset the data in parent:
		((MainPane)parent).runTheSearch(sql);
	}
}
