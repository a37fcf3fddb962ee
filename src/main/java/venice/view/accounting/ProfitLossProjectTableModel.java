package venice.view.accounting;

/**
 * Profit and loss of one project: only the transactions recorded for the project (their
 * TransactionInfo.Split_ID holds the project id) count. An empty project id gives the profit and
 * loss of the whole business.
 */
public class ProfitLossProjectTableModel extends ProfitLossTableModel {

	public ProfitLossProjectTableModel(String startDateS, String endDateS, String projectId) {
		super(startDateS, endDateS, projectId);
	}
}
