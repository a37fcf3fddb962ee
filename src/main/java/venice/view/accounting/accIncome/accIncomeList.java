package venice.view.accounting.accIncome;

import java.util.Vector;

import javax.swing.JDesktopPane;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.TheTableModel;

/**
 * A list of the incomes (AccPaymentHeader rows qualified 'Deposit' or 'Receipt'): number, name,
 * kind and regular amount; a row opens the income's form (createDetails), which refreshes the list
 * when it saves.
 */
@SuppressWarnings("serial")
public abstract class accIncomeList extends TheList
{
	static final String[] columns = {"Payment_Number", "Name", "Payment_Type_Qualifier", "Amount", "Income_Schedule"};

	TheDetails details;

	public accIncomeList(String title, JDesktopPane desktop)
	{
		super(title, desktop);
	}

	protected void setupSorter()
	{
		sorter = new TableSorter(new IncomeHeaderTableModel(refreshSql));
	}

	/** sql: a condition on the incomes (alias o); empty lists them all. */
	public void refreshTheList(String sql)
	{
		refreshSql = sql == null ? "" : sql;
		super.refreshTheList();
	}

	protected TheDetails getTheDetails(int selectedRow)
	{
		recordId = (String) sorter.getValueAt(selectedRow, 0);
		if (recordId == null || recordId.length() == 0)
		{
			return null;
		}
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT Payment_Type_Qualifier FROM AccPaymentHeader WHERE Payment_Number = ?", recordId);
		String qualifier = rows.isEmpty() ? "" : rows.get(0).get(0);
		if (details != null && details.isVisible())
		{
			details.dispose();
		}
		details = createDetails(recordId, qualifier);
		return details;
	}

	/** The form of the income recordId, a deposit or a receipt as qualifier says. */
	protected abstract TheDetails createDetails(String recordId, String qualifier);

	/** The incomes meeting a condition (alias o), by number. */
	static class IncomeHeaderTableModel extends TheTableModel
	{
		IncomeHeaderTableModel(String sql)
		{
			super(query(sql));
			sTableName = "AccPaymentHeader";
		}

		static String query(String sql)
		{
			String query = "SELECT o.Payment_Number, o.Name, o.Payment_Type_Qualifier, o.Amount, o.Income_Schedule "
					+ " FROM AccPaymentHeader o WHERE o.Payment_Type_Qualifier IN ('Deposit', 'Receipt') ";
			if (sql != null && sql.length() > 0)
			{
				query += " AND " + sql;
			}
			return query + " ORDER BY o.Payment_Number ";
		}

		protected void setupColumnNames()
		{
			sIdName = "Payment_Number";
			for (String name : columns)
			{
				columnNames.add(name);
			}
		}
	}
}
