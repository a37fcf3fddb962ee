package venice.view.accounting;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;

/**
 * Statement of financial position by line item: the balances at the two dates (Balance1,
 * Balance2) summed per header account (the IFRS line the account is filed under: property, plant
 * and equipment, inventories, trade receivables, cash...), in the order assets, liabilities,
 * equity, with the totals and net assets.
 */
public class FinancialPositionTableModel extends balanceSheetTableModel {

	public FinancialPositionTableModel(String date1, String date2) {
		super(date1, date2, "");
	}

	@Override
	protected void buildRows() {
		String[] assets = addLineItems(PropNames.getS("bt_asset"),
				new String[] {AccountingUtils.ASSET, AccountingUtils.ASSET_DEPRECIATION}, true);
		String[] liabilities = addLineItems(PropNames.getS("bt_liability"), new String[] {AccountingUtils.LIABILITY}, false);
		addLine("", PropNames.getS("bt_net_assets"), NumberUtils.subtractMoney(assets[0], liabilities[0]),
				NumberUtils.subtractMoney(assets[1], liabilities[1]));
		String[] equity = addLineItems(PropNames.getS("bt_equity"), new String[] {AccountingUtils.EQUITY}, false);
		String e1 = getEarnings(balances1);
		String e2 = getEarnings(balances2);
		addLine("", PropNames.getS("bt_net_profit"), e1, e2);
		addLine("", PropNames.getS("bt_total_type") + " " + PropNames.getS("bt_equity"),
				NumberUtils.addMoney(equity[0], e1), NumberUtils.addMoney(equity[1], e2));
	}

	/**
	 * A caption row, one row per header account holding accounts of the classifications, and the
	 * total row; returns the totals.
	 */
	String[] addLineItems(String caption, String[] classifications, boolean debitSide) {
		addLine("", caption, "", "");
		StringBuilder in = new StringBuilder();
		for (int i = 0; i < classifications.length; i++) {
			in.append(i == 0 ? "?" : ", ?");
		}
		String sql = " SELECT a.Account_Number, a.Header_Ref, h.Account_Name FROM AccountInfo a "
				+ " LEFT JOIN AccountInfo h ON h.Account_Number=a.Header_Ref "
				+ " WHERE a.Classification IN (" + in + ") AND a.Account_Type<>? ORDER BY a.Header_Ref, a.Account_Number ";
		String[] params = new String[classifications.length + 1];
		System.arraycopy(classifications, 0, params, 0, classifications.length);
		params[classifications.length] = AccountingUtils.HEADER;
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(sql, params);

		LinkedHashMap<String, String[]> items = new LinkedHashMap<String, String[]>();
		for (Vector<String> row : rows) {
			String header = row.elementAt(1) == null ? "" : row.elementAt(1);
			String name = row.elementAt(2) == null || row.elementAt(2).length() == 0 ? caption : row.elementAt(2);
			String[] item = items.get(header);
			if (item == null) {
				item = new String[] {name, "0.00", "0.00"};
				items.put(header, item);
			}
			item[1] = NumberUtils.addMoney(item[1], sided(balances1.get(row.elementAt(0)), debitSide));
			item[2] = NumberUtils.addMoney(item[2], sided(balances2.get(row.elementAt(0)), debitSide));
		}
		String[] total = {"0.00", "0.00"};
		for (Map.Entry<String, String[]> entry : items.entrySet()) {
			String[] item = entry.getValue();
			addLine(entry.getKey(), item[0], item[1], item[2]);
			total[0] = NumberUtils.addMoney(total[0], item[1]);
			total[1] = NumberUtils.addMoney(total[1], item[2]);
		}
		addLine("", PropNames.getS("bt_total_type") + " " + caption, total[0], total[1]);
		return total;
	}
}
