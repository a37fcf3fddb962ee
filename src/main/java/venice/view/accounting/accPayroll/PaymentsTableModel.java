package venice.view.accounting.accPayroll;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;

/**
 * The employees of the payroll: the salary categories (AccPaymentHeader rows qualified 'Salary',
 * their Amount the yearly pay) with the total paid to each through its pay items (AccPayrollItem).
 * It also reads the header and the employee record (Employee) of one employee.
 */
@SuppressWarnings("serial")
public class PaymentsTableModel extends venice.view.accounting.accPayment.PaymentsTableModel
{
	protected static String sqlStr = "SELECT o.Payment_Number, SUM(item.Amount) AS Amount "
			+ " FROM AccPaymentHeader o, AccPayrollItem item "
			+ " WHERE o.Payment_Type_Qualifier='Salary' AND o.Payment_Number = item.Payment_Number ";

	protected static String sqlStrA = "SELECT o.* FROM AccPaymentHeader o WHERE o.Payment_Type_Qualifier='Salary'";

	static final String[] headerAttrs = {"PROCESS_RECORD", "NAME", "COMMENT", "PAYEE", "PAYMENT_SCHEDULE", "DATE_",
			"PAYMENT_NUMBER", "PAYMENT_ID", "AMOUNT", "TAX", "CASH_ACCOUNT", "CREDIT_ACCOUNT", "DEBIT_ACCOUNT",
			"TAX_ACCOUNT", "TAX_TYPE", "PAYMENT_TYPE_QUALIFIER"};

	static final String[] employeeAttrs = {"PAYMENT_NUMBER", "NAME_ON_PAY_SLIP", "ADDRESS", "DATE_OF_BIRTH",
			"TAX_FILE_NUMBER", "PAYMENT_FREQUENCY", "EMPLOYMENT_TERM_START", "EMPLOYMENT_TERM_END", "PAY_TERM_BASIS",
			"PAY_RATE", "OVERTIME_RATE", "ANDROID_ID"};

	public PaymentsTableModel()
	{
		super();
	}

	/** sql: a condition on the employee (alias o) or on the pay items (alias item). */
	public PaymentsTableModel(String sql)
	{
		super(sql);
	}

	protected String sqlStr()
	{
		return sqlStr;
	}

	protected String sqlStrA()
	{
		return sqlStrA;
	}

	/**
	 * The header of the employee recordId (its Payment_Number), by upper-case column name; every
	 * value is "" when there is none.
	 */
	public static Hashtable<String, String> getPaymentData(String recordId)
	{
		return selectRow("SELECT " + String.join(", ", headerAttrs) + " FROM AccPaymentHeader WHERE PAYMENT_NUMBER = ?",
				headerAttrs, recordId);
	}

	/**
	 * The employee record of recordId, by upper-case column name (every value "" when there is
	 * none). SUPERANNUATION says whether the pay includes the superannuation ("Included") or has it
	 * added ("Added"), as the payroll settings say.
	 */
	public static Hashtable<String, String> getEmployeeData(String recordId)
	{
		Hashtable<String, String> out = selectRow(
				"SELECT " + String.join(", ", employeeAttrs) + " FROM Employee WHERE PAYMENT_NUMBER = ?", employeeAttrs,
				recordId);
		out.put("SUPERANNUATION", PaymentsDetails.getSuperAddedIncluded() == 1 ? "Included" : "Added");
		return out;
	}

	static Hashtable<String, String> selectRow(String sql, String[] attrs, String recordId)
	{
		Hashtable<String, String> out = new Hashtable<String, String>();
		for (String attr : attrs)
		{
			out.put(attr, "");
		}
		if (recordId == null || recordId.length() == 0)
		{
			return out;
		}
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, recordId);
		if (!rows.isEmpty())
		{
			Vector<String> row = rows.get(0);
			for (int i = 0; i < attrs.length && i < row.size(); i++)
			{
				out.put(attrs[i], row.get(i) == null ? "" : row.get(i));
			}
		}
		return out;
	}
}
