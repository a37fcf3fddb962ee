package venice.view.wrkOrder;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JTabbedPane;

import venice.db.ModelDB;
import venice.utils.PropNames;
import venice.view.TheTableModel;

/**
 * The labour tab of a project: the WrkOrderLabor lines kept under its order number (who worked,
 * from and to which date, the hours, the rate and a comment), with the forms to add, change and
 * delete a line. Every change posts the project's cost. The name is picked from the employees
 * when there are any.
 */
@SuppressWarnings("serial")
public class wrkOrderLaborDetails extends wrkOrderLinesDetails
{
	/**
	 * Static, set before the form is built: 1 (the organizer's licences) keeps the rate out of the
	 * forms, so the lines are tasks with their hours only.
	 */
	public static int completeType = 0;

	static final String[] attrs = {"Start_Date", "End_Date", "Name", "Hours", "Rate", "Comment_"};

	/**
	 * @param tabs the tabs of the form that receive the labour tab
	 * @param recordId the project's order number
	 * @param parent the project form
	 * @param type 0 labour lines; any other value shows them as the project's tasks
	 */
	public wrkOrderLaborDetails(Component tabs, String recordId, Object parent, int type)
	{
		super(tabs, recordId, parent);
		if (type != 0 && tabs instanceof JTabbedPane)
		{
			int index = ((JTabbedPane) tabs).indexOfComponent(listDEntryL);
			if (index >= 0)
				((JTabbedPane) tabs).setTitleAt(index, PropNames.getS("bt_tasks"));
		}
	}

	String lineTable()
	{
		return "WrkOrderLabor";
	}

	String tabTitle()
	{
		return "Labour";
	}

	String[] lineAttrs()
	{
		return attrs;
	}

	String[] lineTypes()
	{
		String nameType = employeeNames().length() > 0 ? "6" : "0";
		return new String[] {"2", "2", nameType, "3", "3", "0"};
	}

	String[] lineSelections()
	{
		return new String[] {"", "", employeeNames(), "", completeType == 1 ? "HIDDEN" : "", ""};
	}

	/** The names on the employees' pay slips, '#'-separated, "" when there is none. */
	static String employeeNames()
	{
		Vector<String> names = ModelDB.selectColumn(
				"SELECT Name_on_pay_slip FROM Employee WHERE Name_on_pay_slip IS NOT NULL ORDER BY Name_on_pay_slip");
		String out = "";
		for (String name : names)
		{
			if (name.trim().length() == 0)
				continue;
			out += (out.length() > 0 ? "#" : "") + name.trim();
		}
		return out;
	}

	protected TheTableModel createTableModel(String sql)
	{
		return new wrkOrderLaborTableModel(sql);
	}

	/**
	 * Takes the field-and-button panels of list fields off the forms and forgets them; the form
	 * disposes their list frames (fieldBtPanelListV) when it closes.
	 */
	public void deleteFieldBtPanelH()
	{
		for (Object panel : fieldBtPanelH.values())
		{
			if (panel instanceof Component)
			{
				Container container = ((Component) panel).getParent();
				if (container != null)
					container.remove((Component) panel);
			}
		}
		fieldBtPanelH.clear();
	}
}
