/*
 * Lays out three labelled search fields. On Search, each non-empty field becomes a
 * case-insensitive prefix LIKE condition, and the conditions are joined with AND. The resulting
 * WHERE text is handed to the parent's runTheSearch, which requires the parent to be a MainPane.
 */
package venice.view.accounting;

import java.awt.Color;
import java.awt.event.ActionEvent;

import venice.utils.PropNames;
import venice.view.MainPane;
import venice.view.SearchPane;

/**
 * The account search shown beside the chart of accounts: account number, name and
 * classification, each matched from its beginning without regard to case ("*" is a wildcard).
 * The panel form of accountInfoSearch.
 */
public class AccountInfoPSearch extends SearchPane
{
	public AccountInfoPSearch(String title, Object parent)
	{
		super(title, parent);
	}

	protected void setupSearchPanel()
	{
		searchLabel.setText(PropNames.getS("bt_account_number"));
		searchLabel.setForeground(Color.white);
		searchLabel_1.setText(PropNames.getS("bt_account_name"));
		searchLabel_1.setForeground(Color.white);
		searchLabel_2.setText(PropNames.getS("bt_classification"));
		searchLabel_2.setForeground(Color.white);
		jPanel1a.add(searchLabel);
		jPanel1a.add(searchField);
		jPanel1a.add(searchLabel_1);
		jPanel1a.add(searchField_1);
		jPanel1a.add(searchLabel_2);
		jPanel1a.add(searchField_2);
	}

	protected void jButtonSearch_actionPerformed(ActionEvent e)
	{
		// Empty fields add no condition, so with all three empty an empty string is passed on.
		String sql = "";
		sql = addClause(sql, "Account_Number", searchField.getText());
		sql = addClause(sql, "Account_Name", searchField_1.getText());
		sql = addClause(sql, "Classification", searchField_2.getText());
		((MainPane) parent).runTheSearch(sql);
	}

	/**
	 * Upper-cases the text, doubles single quotes, appends "%" and turns every "*" into "%". For
	 * example, "ca*h" on Account_Name gives " UPPER(Account_Name) LIKE 'CA%H%'" and "o'b" gives
	 * 'O''B%'. The text is not trimmed, so spaces count.
	 */
	static String addClause(String sql, String column, String text)
	{
		if (text == null || text.length() == 0)
			return sql;
		String pattern = text.toUpperCase().replace("'", "''") + "%";
		pattern = pattern.replaceAll("\\*", "%");
		// AND is added only when an earlier condition exists, so the first condition has no
		// leading connector.
		if (sql.length() > 0)
			sql += " AND ";
		return sql + " UPPER(" + column + ") LIKE '" + pattern + "'";
	}
}
