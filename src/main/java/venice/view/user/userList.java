package venice.view.user;

import java.awt.Dimension;
import java.util.Vector;

import venice.utils.JParentPanel;
import venice.view.TableSorter;
import venice.view.TheListPane;
import venice.view.TheTableModel;

/**
 * The users of the program (OrdUser rows) in the setup screen: name, password and role. The row
 * picked is handed to the setup screen as "name#password#role#" under the name "User", which
 * fills its fields to change or delete that user.
 */
@SuppressWarnings("serial")
public class userList extends TheListPane
{
	public userList(JParentPanel parent)
	{
		super("SELECT Name, Passwd, Capacity FROM OrdUser ORDER BY Name", parent, 0);
		runChildCommandName = "User";
		setPreferredSize(new Dimension(400, 150));
	}

	@Override
	protected void setupSorter()
	{
		sorter = new TableSorter(new UserTableModel(sql));
	}

	/** The users' names, passwords and roles. */
	static class UserTableModel extends TheTableModel
	{
		static final String[] cNamesU = {"Name", "Passwd", "Capacity"};

		UserTableModel(String query)
		{
			super(query);
			sTableName = "OrdUser";
		}

		@Override
		protected void setupColumnNames()
		{
			for (String c : cNamesU)
				columnNames.add(c);
		}

		@Override
		public int getRowCount()
		{
			Vector data = (Vector) dtaList.get("Name");
			return data == null ? 0 : data.size();
		}
	}
}
