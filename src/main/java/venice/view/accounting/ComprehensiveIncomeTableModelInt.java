package venice.view.accounting;

import java.util.Vector;

import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.accounting.AccountingUtils;

/**
 * Statement of comprehensive income (IFRS layout) for a period: revenue, cost of sales, gross
 * profit, other income, expenses, other expenses, profit before tax, income tax expense and the
 * profit for the period, from the same account changes as the profit and loss.
 */
public class ComprehensiveIncomeTableModelInt extends ProfitLossTableModel {

	// Set by downloadTheData, which the super constructor runs: no initializer here, or it would
	// overwrite the value afterwards.
	String incomeTaxS;

	public ComprehensiveIncomeTableModelInt(String startDateS, String endDateS) {
		super(startDateS, endDateS);
	}

	@Override
	protected void downloadTheData() {
		if (startDateS == null || endDateS == null) return;
		initDataSet(attrStr, dtaList);

		incomeS = addSection(AccountingUtils.INCOME, PropNames.getS("bt_income"));
		cosS = addSection(AccountingUtils.COS, PropNames.getS("bt_cos"));
		addLine("", PropNames.getS("bt_sales_gross_profit"), "", NumberUtils.showMoney(getGrossProfit()));
		otherIncomeS = addSection(AccountingUtils.OTHER_INCOME, PropNames.getS("bt_other_income"));

		// The income tax expense is shown apart, below the profit before tax.
		Vector<String[]> expenses = getAccountChanges(startDateS, endDateS, AccountingUtils.EXPENSE, projectId);
		String caption = PropNames.getS("bt_expense");
		addLine("", caption, "", "");
		expensesS = "0.00";
		incomeTaxS = "0.00";
		for (String[] account : expenses) {
			if (account[0].equals(AccountingUtils.INCOME_TAX)) {
				incomeTaxS = NumberUtils.addMoney(incomeTaxS, account[2]);
				continue;
			}
			addLine(account[0], account[1], account[2], "");
			expensesS = NumberUtils.addMoney(expensesS, account[2]);
		}
		addLine("", PropNames.getS("bt_total_type") + " " + caption, "", expensesS);
		otherExpensesS = addSection(AccountingUtils.OTHER_EXPENSES, PropNames.getS("bt_other_expense"));

		String beforeTax = NumberUtils.subtractMoney(NumberUtils.showMoney(getGrossProfit()), expensesS);
		beforeTax = NumberUtils.addMoney(beforeTax, otherIncomeS);
		beforeTax = NumberUtils.subtractMoney(beforeTax, otherExpensesS);
		addLine("", PropNames.getS("bt_profit_before_tax"), "", beforeTax);
		addLine(AccountingUtils.INCOME_TAX, PropNames.getS("bt_income_tax"), "", incomeTaxS);
		addLine("", PropNames.getS("bt_net_profit"), "", NumberUtils.showMoney(totalIncome()));
	}

	/** The profit for the period, after the income tax expense. */
	@Override
	public double totalIncome() {
		return NumberUtils.stringToMoney(NumberUtils.subtractMoney(NumberUtils.showMoney(super.totalIncome()), incomeTaxS));
	}
}
