package venice.view.accounting;

import java.util.Date;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.view.TheTableModel;

/**
 * The money taken into Undeposited Funds in a period (payments received and not yet banked), for
 * the deposit slip and the undeposited funds report: transaction, date, the order paid, who paid,
 * comment and amount, and the total. Payments of orders count only when the order is in the state
 * given (as "Paid"); payments not tied to an order always count.
 */
public class undepositedFundsTrTableModel extends TheTableModel {

	static final String[] attrStr = {"Transaction_ID", "Transaction_Date", "Order_Number", "Conducted_By", "Comment",
			"Amount"};

	String orderState;
	Date startDate;
	Date endDate;

	public undepositedFundsTrTableModel(String orderState, Date startDate, Date endDate) {
		super();
		this.orderState = orderState == null ? "" : orderState;
		this.startDate = startDate;
		this.endDate = endDate;
		downloadTheData();
	}

	@Override
	protected void setupColumnNames() {
		for (String name : attrStr) {
			columnNames.add(name);
		}
	}

	@Override
	public int getRowCount() {
		Vector data = dtaList.get("Transaction_ID");
		if (data == null) return 0;
		return data.size();
	}

	/**
	 * Reads the payments for the period set; the base class calls this before it is known, and
	 * then there is nothing to read yet.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void downloadTheData() {
		if (startDate == null || endDate == null) return;
		initDataSet(attrStr, dtaList);

		String sql = " SELECT t.TRANSACTION_ID, t.TRANSACTION_DATE, ao.ORDER_NUMBER, t.CONDUCTED_BY, t.COMMENT, x.AMOUNT "
				+ " FROM TransactionAccInfoX x JOIN TransactionInfo t ON t.TRANSACTION_ID=x.TRANSACTION_ID "
				+ " LEFT JOIN AccTransactionOrderX ao ON ao.TRANSACTION_ID=t.TRANSACTION_ID "
				+ " LEFT JOIN OrdHeader o ON o.ORDER_NUMBER=ao.ORDER_NUMBER "
				+ " WHERE x.ACCOUNT_NUMBER=? AND x.DEBIT_OR_CREDIT='Debit' "
				+ " AND t.TRANSACTION_DATE>=? AND t.TRANSACTION_DATE<=? "
				+ (orderState.length() > 0 ? " AND (o.ORDER_NUMBER IS NULL OR o.PROCESSING_STATE=?) " : "")
				+ " ORDER BY t.TRANSACTION_DATE, t.TRANSACTION_ID ";
		Vector<String> params = new Vector<String>();
		params.add(AccountingUtils1.UNDEPOSITED_FUNDS_ACC_NU);
		params.add(Utils.simpleDateFormat.format(startDate));
		params.add(Utils.simpleDateFormat.format(endDate));
		if (orderState.length() > 0) params.add(orderState);
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, params.toArray(new String[0]));
		String total = "0.00";
		for (Vector<String> row : rows) {
			for (int i = 0; i < attrStr.length - 1; i++) {
				dtaList.get(attrStr[i]).add(row.elementAt(i) == null ? "" : row.elementAt(i));
			}
			String amount = NumberUtils.showMoney(row.elementAt(5));
			dtaList.get("Amount").add(amount);
			total = NumberUtils.addMoney(total, amount);
		}
		for (int i = 0; i < attrStr.length - 1; i++) {
			dtaList.get(attrStr[i]).add(i == 4 ? PropNames.getS("bt_totals") : "");
		}
		dtaList.get("Amount").add(total);
	}
}
