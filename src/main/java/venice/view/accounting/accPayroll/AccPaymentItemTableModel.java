package venice.view.accounting.accPayroll;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The pay items of an employee (AccPayrollItem rows): each payment with its period, the days it
 * pays, the gross amount, the tax and other deductions withheld and the superannuation.
 */
@SuppressWarnings("serial")
public class AccPaymentItemTableModel extends TheTableModel
{
	static final String[] attrStr = {"RECORD_ID", "PAYMENT_DATE", "NAME", "AMOUNT", "TAX", "DEDUCTIONS",
			"SUPERANNUATION", "DATE_START", "DATE_END", "DAYS_WORKED", "DAYS_PAID_HOLIDAYS", "DAYS_SICK_LEAVE",
			"DAILY_PAY", "COMMENT", "PAYMENT_NUMBER"};

	/** sql: the query of the items shown (SELECT * FROM AccPayrollItem ...). */
	public AccPaymentItemTableModel(String sql)
	{
		super(sql);
		sTableName = "AccPayrollItem";
	}

	protected void setupColumnNames()
	{
		sIdName = "RECORD_ID";
		for (String name : attrStr)
		{
			columnNames.add(name);
		}
	}

	/** The pay item payItemId (its RECORD_ID), by upper-case column name ("" when none). */
	public static Hashtable<String, String> getPaymentData(String payItemId)
	{
		Hashtable<String, String> out = new Hashtable<String, String>();
		for (String attr : attrStr)
		{
			out.put(attr, "");
		}
		if (payItemId == null || payItemId.length() == 0)
		{
			return out;
		}
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT " + String.join(", ", attrStr) + " FROM AccPayrollItem WHERE RECORD_ID = ?", payItemId);
		if (!rows.isEmpty())
		{
			Vector<String> row = rows.get(0);
			for (int i = 0; i < attrStr.length && i < row.size(); i++)
			{
				out.put(attrStr[i], row.get(i) == null ? "" : row.get(i));
			}
		}
		return out;
	}
}
