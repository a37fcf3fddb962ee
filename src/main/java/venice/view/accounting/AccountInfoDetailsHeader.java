package venice.view.accounting;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import venice.utils.PropNames;
import venice.view.MainPane;
import venice.view.TheListPane;

/**
 * Details of a header account of the chart of accounts: its attributes and the accounts it
 * heads (Header_Ref), whose balances make up its own; a click opens one of them.
 */
public class AccountInfoDetailsHeader extends AccountInfoDetails
{
	TheListPane subAccountsL;

	public AccountInfoDetailsHeader(JFrame f, Object parent, String recId)
	{
		super(f, parent, recId);
	}

	protected void init1()
	{
		((JTabbedPane) tabs).addTab(PropNames.getS("bt_account_details_caption"), null, accountInfo);
		if (recordId == null)
			return;
		downloadTheData(recordId);
		fillTheDataS(feildLHAccountInfo, dtaHAccountInfo, accountInfoNameVal);
		String sql = "SELECT * FROM AccountInfo WHERE Header_Ref='" + quote(recordId) + "' ORDER BY Account_Number ";
		subAccountsL = new TheListPane(new AccountInfoTableModel(sql))
		{
			public void runChildCommand(String in, String name)
			{
				openSubAccount(in.split("#")[0]);
			}
		};
		subAccountsL.setBackground(new Color(204, 204, 255));
		((JTabbedPane) tabs).addTab(PropNames.getS("bt_report_chart_accounts"), null, subAccountsL);
		setTitle(recordId + "  " + dtaHAccountInfo.get("Account_Name"));
	}

	void openSubAccount(String accountNumber)
	{
		if (desktop == null)
			return;
		AccountInfoDetails doc = new AccountInfoDetails(null, theParent, accountNumber);
		doc.desktop = desktop;
		MainPane.setFormLocation(doc, null, desktop);
	}
}
