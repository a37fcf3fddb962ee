package venice.view;

/**
 * The line model of the tables shown through a row sorter (TheTableR): the same editable lines
 * as editTableModel, whose key column is picked from idName values of tableName.
 */
public class EditTableModelR extends editTableModel
{
	public EditTableModelR(String parentId, String parentIdName, String tableName, String idName,
			String[] cNames, String[] editNames)
	{
		super(parentId, parentIdName, tableName, idName, cNames, editNames);
	}
}
