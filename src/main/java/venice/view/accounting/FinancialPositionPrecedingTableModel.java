/*
 * buildRows builds SQL WHERE fragments from the classification and the term, and passes each one
 * to the inherited addSection. That method adds the section's rows and returns its totals for the
 * two dates. The current and noncurrent totals are paired up with sum, and net assets is their
 * difference for each date.
 */
package venice.view.accounting;

import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.accounting.AccountingUtils;

/**
 * Statement of financial position against the preceding date: every account's balance at the
 * first date (Balance1) and at the second (Balance2), grouped as current and noncurrent assets,
 * current and noncurrent liabilities, net assets and equity (with the earnings not yet closed).
 */
public class FinancialPositionPrecedingTableModel extends balanceSheetTableModel {

	public FinancialPositionPrecedingTableModel(String date1, String date2) {
		super(date1, date2, "");
	}

	@Override
	protected void buildRows() {
		String assetsIn = " Classification IN ('" + AccountingUtils.ASSET + "', '" + AccountingUtils.ASSET_DEPRECIATION + "') ";
		String liabilitiesIn = " Classification='" + AccountingUtils.LIABILITY + "' ";
		String current = " AND Class_Term='" + AccountingUtils.TYPE_CURRENT + "' ";
		// A null Class_Term counts as noncurrent, so each asset or liability account falls into
		// exactly one of the two term sections.
		String noncurrent = " AND (Class_Term IS NULL OR Class_Term<>'" + AccountingUtils.TYPE_CURRENT + "') ";

		// The last argument is true only for the two asset sections.
		String[] currentAssets = addSection(PropNames.getS("bt_current_assets"), assetsIn + current, true);
		String[] noncurrentAssets = addSection(PropNames.getS("bt_noncurrent_assets"), assetsIn + noncurrent, true);
		String[] assets = sum(currentAssets, noncurrentAssets);
		addLine("", PropNames.getS("bt_total_type") + " " + PropNames.getS("bt_asset"), assets[0], assets[1]);

		String[] currentLiabilities = addSection(PropNames.getS("bt_current_liabilities"), liabilitiesIn + current, false);
		String[] noncurrentLiabilities = addSection(PropNames.getS("bt_noncurrent_liabilities"), liabilitiesIn + noncurrent, false);
		String[] liabilities = sum(currentLiabilities, noncurrentLiabilities);
		addLine("", PropNames.getS("bt_total_type") + " " + PropNames.getS("bt_liability"), liabilities[0], liabilities[1]);

		// The subtraction is done per date. For example, assets of 1000.00 and 1200.00 less
		// liabilities of 400.00 and 500.00 give 600.00 and 700.00.
		addLine("", PropNames.getS("bt_net_assets"), NumberUtils.subtractMoney(assets[0], liabilities[0]),
				NumberUtils.subtractMoney(assets[1], liabilities[1]));

		addSection(PropNames.getS("bt_equity"), " Classification='" + AccountingUtils.EQUITY + "' ", false);
	}

	/**
	 * Index 0 holds the first date's total and index 1 the second's. For example,
	 * {"10.00","20.00"} plus {"5.00","1.00"} gives {"15.00","21.00"}.
	 */
	static String[] sum(String[] a, String[] b) {
		return new String[] {NumberUtils.addMoney(a[0], b[0]), NumberUtils.addMoney(a[1], b[1])};
	}
}
