package venice.view.wrkOrder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;

import venice.db.ModelDB;
import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;

/**
 * The list of the projects (work orders): the OrdHeader rows of type Project or Work Order,
 * newest first (alias o in the searches, as searchWrkOrder gives them). A row opens the project
 * in WrkOrderDetails; with details given (the mailer attaching a mail to a project) the order
 * number of the row is handed to them instead, and the caption at the bottom tells the result.
 */
@SuppressWarnings("serial")
public class wrkOrderListFrame extends TheList
{
	static final String PROJECT_TYPES = "('Project', 'Work Order')";

	/** The caption at the bottom of the list. */
	public JLabel caption;

	public wrkOrderListFrame(String title, JDesktopPane desktop)
	{
		super(title, desktop);
	}

	/**
	 * @param details told the order number of the project picked in the list
	 */
	public wrkOrderListFrame(String title, JDesktopPane desktop, JParentPanel details)
	{
		super(title, desktop, details);
	}

	/**
	 * @param clause a condition on alias o as the search form gives it (without WHERE), or empty
	 */
	static String listQuery(String clause)
	{
		String query = "SELECT o.* FROM OrdHeader o WHERE o.Order_Type_Qualifier IN " + PROJECT_TYPES;
		if (clause != null)
		{
			clause = clause.trim();
			if (clause.toUpperCase().startsWith("WHERE"))
				clause = clause.substring(5).trim();
			if (clause.length() > 0)
				query += " AND (" + clause + ")";
		}
		return query + " ORDER BY o.Order_Date DESC, o.Order_Number DESC";
	}

	@Override
	protected void setupSorter()
	{
		String query = (refreshSql != null && refreshSql.length() > 0) ? refreshSql : listQuery("");
		theTableModel = new wrkOrderTableModel(query);
		sorter = new TableSorter(theTableModel);
	}

	@Override
	public void refreshTheList(String clause)
	{
		refreshSql = listQuery(clause);
		super.refreshTheList();
	}

	@Override
	public void refreshTheList(String let, String clause)
	{
		refreshTheList(clause);
	}

	@Override
	protected void setupBottomMargin()
	{
		bottomMargin.setBackground(new Color(30, 30, 50));
		caption = new JLabel("    " + PropNames.getS("bt_projects").toUpperCase() + "    ");
		caption.setForeground(Color.white);
		bottomMargin.add(caption, BorderLayout.CENTER);
		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize(new Dimension(50, 30));
		logo.setPreferredSize(new Dimension(50, 30));
		bottomMargin.add(logo, BorderLayout.EAST);
	}

	@Override
	protected TheDetails getTheDetails(int selectedRow)
	{
		recordId = (String) sorter.getValueAt(selectedRow, 0);
		if (recordId == null || recordId.length() == 0)
			return null;
		return new WrkOrderDetails(null, this, recordId);
	}

	/** Deletes the project of the selected row, then refreshes the list. */
	@Override
	protected void deleteTheRecord()
	{
		String id = (String) sorter.getValueAt(selectedRow, 0);
		deleteProject(id);
		super.deleteTheRecord();
	}

	/** Deletes the project (one of the ticked rows); the caller refreshes the list. */
	@Override
	protected void deleteTheRecord(String recordId)
	{
		deleteProject(recordId);
		super.deleteTheRecord(recordId);
	}

	/** Removes the project's header and everything kept under its order number. */
	static void deleteProject(String id)
	{
		if (id == null || id.length() == 0)
			return;
		ModelDB.update("DELETE FROM OrdHeader WHERE Order_Number=? AND Order_Type_Qualifier IN " + PROJECT_TYPES, id);
		String[] lineTables = {"WrkOrderLabor", "WrkOrderInventory", "WrkOrderEquipment", "WrkOrderStages",
				"WrkOrderNotes", "WrkOrdHistory"};
		for (String table : lineTables)
			ModelDB.update("DELETE FROM " + table + " WHERE Order_Number=?", id);
		ModelDB.update("DELETE FROM WrkOrderImage WHERE Order_ID=?", id);
	}
}
