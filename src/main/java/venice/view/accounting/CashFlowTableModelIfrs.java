package venice.view.accounting;

import java.util.Hashtable;

import venice.utils.NumberUtils;
import venice.utils.PropNames;

/**
 * The statement of cash flows (IFRS layout): the cash movements of the period grouped as
 * operating (customers, suppliers, expenses, other), investing and financing activities, each
 * with its net amount, and the net change in cash.
 */
public class CashFlowTableModelIfrs extends CashFlowTableModel {

	public CashFlowTableModelIfrs(String startDateS, String endDateS) {
		super(startDateS, endDateS);
	}

	@Override
	protected void downloadTheData() {
		if (startDate == null || endDate == null) return;
		initDataSet(attrStr, dtaList);

		Hashtable<String, String> flows = getCashFlows(startDate, endDate);
		String customers = flows.get(CUSTOMERS);
		String purchases = flows.get(PURCHASES);
		String expenses = flows.get(EXPENSES);
		String other = flows.get(OTHER);

		addLine(PropNames.getS("bt_cash_flow_operating"), "", "");
		addLine(PropNames.getS("bt_cash_customers"), customers, "");
		addLine(PropNames.getS("bt_cash_suppliers"), purchases, "");
		addLine(PropNames.getS("bt_cash_expenses"), expenses, "");
		addLine(PropNames.getS("bt_cash_other"), other, "");
		String operating = NumberUtils.addMoney(customers, purchases);
		operating = NumberUtils.addMoney(operating, expenses);
		operating = NumberUtils.addMoney(operating, other);
		addLine("", "", operating);

		String investing = flows.get(INVESTING);
		addLine(PropNames.getS("bt_cash_flow_investing"), "", investing);

		String financing = flows.get(FINANCING);
		addLine(PropNames.getS("bt_cash_flow_financing"), "", financing);

		String net = NumberUtils.addMoney(operating, investing);
		net = NumberUtils.addMoney(net, financing);
		addLine(PropNames.getS("bt_cash_net"), "", net);
	}
}
