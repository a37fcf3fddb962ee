package venice.view.accounting;

/**
 * The chart of accounts as the account list shows it (number, name, classification, type,
 * current balance), with the balances of the header accounts brought up to date from the accounts
 * under them before each reading.
 */
public class accountInfoTableModelReport extends AccountInfoTableModel {

	public accountInfoTableModelReport() {
		super();
	}

	public accountInfoTableModelReport(String sql) {
		super(sql);
	}

	@Override
	protected void downloadTheData(String query) {
		updateTheHeaderBalances();
		super.downloadTheData(query);
	}
}
