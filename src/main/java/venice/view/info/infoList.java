package venice.view.info;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.TheTableModel;

/**
 * The list of the information records (InfoProduct rows, alias c in the search conditions),
 * record id first; a row opens infoDetails. The lists of the infoA and infoB packages are this
 * list on their own tables.
 */
@SuppressWarnings("serial")
public class infoList extends TheList
{
	public infoList(String title, JDesktopPane desktop)
	{
		super(title, desktop);
	}

	/** The table listed. Read while the list is built, so a method, not a field. */
	protected String getInfoTable()
	{
		return "InfoProduct";
	}

	/** Its columns shown, Record_ID first, named as the table's attributes. */
	protected String[] getInfoColumns()
	{
		return new String[] {"Record_ID", "Name", "Edibility", "Medicinal_Rating", "Description"};
	}

	@Override
	protected void setupBottomMargin()
	{
		bottomMargin.setBackground(new Color(30, 30, 50));
		JLabel caption = new JLabel("    " + ConfigureAttr.selectAttribute(getInfoTable()) + "    ");
		caption.setForeground(Color.white);
		bottomMargin.add(caption, BorderLayout.CENTER);
	}

	@Override
	protected void setupSorter()
	{
		String query = (refreshSql != null && refreshSql.length() > 0) ? refreshSql : listQuery(null);
		theTableModel = new InfoTableModel(new Object[] {getInfoTable(), getInfoColumns(), query});
		sorter = new TableSorter(theTableModel);
	}

	/** The query of the records meeting the condition on alias c; all records without one. */
	protected String listQuery(String condition)
	{
		String query = "SELECT c.* FROM " + getInfoTable() + " c";
		if (condition != null && condition.trim().length() > 0)
			query += " WHERE " + condition;
		return query + " ORDER BY c.Record_ID";
	}

	/**
	 * @param letter not used by these lists (kept for the search forms' call)
	 * @param sql a condition on the records, alias c, as the search form builds it
	 */
	@Override
	public void refreshTheList(String letter, String sql)
	{
		refreshSql = listQuery(sql);
		super.refreshTheList();
	}

	@Override
	public void refreshTheList(String sql)
	{
		refreshTheList(null, sql);
	}

	@Override
	protected TheDetails getTheDetails(int selectedRow)
	{
		recordId = (String) sorter.getValueAt(selectedRow, 0);
		return new infoDetails(null, this);
	}

	@Override
	public String getRecordID(int selectedRow)
	{
		return (String) sorter.getValueAt(selectedRow, 0);
	}

	@Override
	protected void deleteTheRecord()
	{
		recordId = (String) sorter.getValueAt(selectedRow, 0);
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("DELETE FROM " + getInfoTable() + " WHERE Record_ID=?", recordId);
		super.deleteTheRecord();
	}

	/** The rows of an info table: {table, columns, query} come through the object constructor. */
	static class InfoTableModel extends TheTableModel
	{
		String[] columns;
		String query;

		InfoTableModel(Object[] config)
		{
			super(config);
		}

		@Override
		protected void initO(Object object)
		{
			Object[] config = (Object[]) object;
			sTableName = (String) config[0];
			columns = (String[]) config[1];
			query = (String) config[2];
		}

		@Override
		protected void setupColumnNames()
		{
			for (String c : columns)
				columnNames.add(c);
		}

		@Override
		protected void downloadTheData()
		{
			UseDB.getInstance(Utils.dbName);
			UseDB.selectSet(query, dtaList);
		}

		@Override
		public int getRowCount()
		{
			Vector data = (Vector) dtaList.get("Record_ID");
			return data == null ? 0 : data.size();
		}
	}
}
