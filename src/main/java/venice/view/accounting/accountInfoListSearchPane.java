package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.view.TableSorter;
import venice.view.TheListPane;
import venice.view.utils.ATextField;

/**
 * The account search shown above the journal entries of a transaction: a number or name typed
 * in narrows the postable accounts not yet in the transaction; a click on one hands its row
 * ("number#name#...") to the journal entries panel.
 */
public class accountInfoListSearchPane extends JPanel
{
	JDesktopPane desktop;
	String transactionId;
	ATextField searchField = new ATextField(15);
	TheListPane listPane;
	String condition = "";

	public accountInfoListSearchPane(String title, JDesktopPane desktop, JParentPanel parent, String transactionId)
	{
		super(new BorderLayout());
		this.desktop = desktop;
		this.transactionId = transactionId;

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.setBackground(new Color(70, 70, 70));
		JLabel label = new JLabel((title == null || title.length() == 0 ? PropNames.getS("bt_report_chart_accounts") : title) + ":  ");
		label.setForeground(Color.WHITE);
		JButton search = new JButton(PropNames.getS("bt_search"));
		ActionListener action = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				search();
			}
		};
		search.addActionListener(action);
		searchField.addActionListener(action);
		top.add(label);
		top.add(searchField);
		top.add(search);

		listPane = new TheListPane(null, parent, 0)
		{
			protected void setupSorter()
			{
				sorter = new TableSorter(new AccountInfoTableModel(createSql()));
			}
		};
		add(top, BorderLayout.NORTH);
		add(listPane, BorderLayout.CENTER);
	}

	/** Accounts whose number or name starts with the text typed ("*" is a wildcard). */
	void search()
	{
		String text = searchField.getText();
		condition = "";
		if (text != null && text.length() > 0)
		{
			String pattern = (text.toUpperCase().replace("'", "''") + "%").replaceAll("\\*", "%");
			condition = " AND (UPPER(Account_Number) LIKE '" + pattern + "' OR UPPER(Account_Name) LIKE '" + pattern + "') ";
		}
		listPane.refreshTheList();
	}

	String createSql()
	{
		String sql = "SELECT * FROM AccountInfo WHERE Account_Type='Details' ";
		if (transactionId != null && transactionId.length() > 0)
			sql += " AND Account_Number NOT IN (SELECT ACCOUNT_NUMBER FROM TransactionAccInfoX WHERE TRANSACTION_ID='"
					+ transactionId.replace("'", "''") + "') ";
		if (condition != null)
			sql += condition;
		return sql + " ORDER BY Account_Number ";
	}
}
