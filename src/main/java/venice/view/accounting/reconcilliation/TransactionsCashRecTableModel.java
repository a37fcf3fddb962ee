package venice.view.accounting.reconcilliation;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The cash transactions of a bank account for its reconciliation (CashTransactionInfo): the
 * columns and the MARK tick box of TransactionsReconciliationTableModel, the data keyed by the
 * translated column captions.
 */
public class TransactionsCashRecTableModel extends TransactionsReconciliationTableModel
{
	static public boolean langageChanged = false;

	public TransactionsCashRecTableModel(String sql)
	{
		super(sql);
		sTableName = "CashTransactionInfo";
	}

	protected void setupColumnNames()
	{
		if (langageChanged)
		{
			TransactionsReconciliationTableModel.langageChanged = true;
			langageChanged = false;
		}
		super.setupColumnNames();
	}

	/** The data by column, as AccountingUtils5 compares it with a bank statement. */
	@SuppressWarnings("unchecked")
	public Hashtable<String, Vector<String>> getData()
	{
		return (Hashtable<String, Vector<String>>) (Hashtable) dtaList;
	}
}
