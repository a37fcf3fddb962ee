package venice.view.accounting.accPayment;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.editTableModel;

/**
 * The lines of a cheque, a deposit or a withdrawal: an account (column 0, picked among the detail
 * accounts) and the amount that goes to it. The lines of a stored transaction are its journal
 * lines on one side (the debits of a payment). The forms read the accounts of the lines under
 * PAYMENT_CATEGORY, whatever the name of column 0.
 */
@SuppressWarnings("serial")
public class CheckTableModel extends editTableModel
{
	public static final String PAYMENT_CATEGORY = "PAYMENT_CATEGORY";

	/** The table showing the lines; told when lines are set from outside. */
	protected CheckTable table;

	/**
	 * @param parentId the transaction whose lines are shown (null for a new one)
	 * @param parentIdName what the lines are (a label; null: no stored lines are loaded)
	 * @param tableName the table the keys of column 0 come from (AccountInfo)
	 * @param idName the column of tableName that column 0 shows (ACCOUNT_NAME)
	 */
	public CheckTableModel(CheckTable table, String parentId, String parentIdName, String tableName,
			String idName, String[] cNames, String[] editNames)
	{
		super(parentId, parentIdName, tableName, idName, cNames, editNames);
		this.table = table;
	}

	/** The side (Debit or Credit) of the journal lines that are the lines of the table. */
	protected String linesSide()
	{
		return "Debit";
	}

	/** The condition on tableName the keys offered for column 0 meet: the detail accounts. */
	protected String keyCondition()
	{
		return " Account_Type='Details' ";
	}

	/** Loads the journal lines of the transaction parentId: account name and amount. */
	@SuppressWarnings("unchecked")
	public void fillTheData()
	{
		if (parentIdName == null || parentId == null || parentId.length() == 0)
		{
			return;
		}
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT ACCOUNT_NAME, AMOUNT FROM TransactionAccInfoX WHERE TRANSACTION_ID = ? AND DEBIT_OR_CREDIT = ?",
				parentId, linesSide());
		initDataSet(columnNames, dtaList);
		for (Vector<String> row : rows)
		{
			for (String name : cNames)
			{
				Vector data = dtaList.get(name);
				if (name.equals(cNames[0]))
					data.add(row.get(0));
				else if (name.equalsIgnoreCase("AMOUNT"))
					data.add(row.get(1));
				else
					data.add("");
			}
		}
		fireTableDataChanged();
	}

	/** The detail accounts (keyCondition) by name. */
	public Vector seletKeyValues(String idName, String tableName)
	{
		Vector data = new Vector();
		String query = " SELECT " + idName + " FROM " + tableName + " WHERE " + keyCondition() + " ORDER BY " + idName;
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, data);
		return data;
	}

	/** The lines by column, with PAYMENT_CATEGORY holding the accounts of column 0. */
	@SuppressWarnings("unchecked")
	public Hashtable getDtaList()
	{
		if (!PAYMENT_CATEGORY.equals(cNames[0]) && dtaList.get(cNames[0]) != null)
		{
			dtaList.put(PAYMENT_CATEGORY, new Vector(dtaList.get(cNames[0])));
		}
		return dtaList;
	}

	/** Sets an account and its amount on a line, then has the form show the lines again. */
	public void fillDataRowA(String id, int row, double value)
	{
		super.fillDataRowA(id, row, value);
		if (table != null)
		{
			table.updateParent();
		}
	}
}
