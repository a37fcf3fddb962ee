package venice.view.accounting;

import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.accounting.AccountingUtils;

/**
 * Gross profit for a period: the income and cost of sales sections of the profit and loss, and
 * their difference.
 */
public class GrossProfitTableModel extends ProfitLossTableModel {

	public GrossProfitTableModel(String startDateS, String endDateS) {
		super(startDateS, endDateS);
	}

	@Override
	protected void downloadTheData() {
		if (startDateS == null || endDateS == null) return;
		initDataSet(attrStr, dtaList);

		incomeS = addSection(AccountingUtils.INCOME, PropNames.getS("bt_income"));
		cosS = addSection(AccountingUtils.COS, PropNames.getS("bt_cos"));
		addLine("", PropNames.getS("bt_sales_gross_profit"), "", NumberUtils.showMoney(getGrossProfit()));
	}

	/** Here the bottom line is the gross profit. */
	@Override
	public double totalIncome() {
		return getGrossProfit();
	}
}
