/*
 * The constructor works out the year's income once and shows it read-only, next to an editable
 * dividends amount. The year-end button calls closeTheYear, which asks for confirmation first. It
 * then closes the books at closingDate, posts a journal for any positive dividend, adjusts the
 * equity balance and disables the button, so the same frame cannot run the closing twice.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.AccountingUtils2;
import venice.utils.accounting.TransactionUtils;
import venice.view.utils.AOptionPane;

/**
 * The year end closing at a date: shows the net income of the year, closes the income and
 * expense accounts into retained earnings (AccountingUtils2.closeAccountingBooksOperations) and
 * declares the dividends entered, moving them from Retained Earnings (3-8000) to Dividends
 * Payable (2-6000), from where DividendsPayDetails pays them.
 */
public class DividendsPayDetailsFrame extends JFrame
{
	/**
	 * Passed as the first account of the dividends journal, with Dividends Payable as the second.
	 */
	static final String RETAINED_EARNINGS = "3-8000";

	Date closingDate;
	ANumericField incomeF = new ANumericField(12);
	ANumericField dividendsF = new ANumericField(12);
	JButton closeBooks;

	public DividendsPayDetailsFrame(Date closingDate)
	{
		super(PropNames.getS("bt_year_end_proc") + "  " + Utils.simpleDateFormat.format(closingDate));
		this.closingDate = closingDate;
		setIconImage(Utils.getImage("v.gif", this));

		// Computed only here when the frame opens; closeTheYear never refreshes it, so after
		// closing it still shows the figure read before closing.
		incomeF.setValue(AccountingUtils2.closeAccountingBooksIncome(closingDate));
		incomeF.setEditable(false);

		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		fields.add(new JLabel(PropNames.getS("bt_income")));
		fields.add(incomeF);
		fields.add(new JLabel(AccountInfoTableModel.getAccountName(AccountingUtils1.DIVIDENDS)));
		fields.add(dividendsF);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.setBackground(new Color(30, 30, 50));
		closeBooks = new JButton(PropNames.getS("bt_year_end_proc"));
		closeBooks.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closeTheYear();
			}
		});
		JButton close = new JButton(PropNames.getS("bt_close"));
		close.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttons.add(closeBooks);
		buttons.add(close);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buttons, BorderLayout.NORTH);
		getContentPane().add(fields, BorderLayout.CENTER);
		setSize(480, 200);
	}

	void closeTheYear()
	{
		// Declining the dialog leaves every account untouched and the button enabled.
		if (!AOptionPane.showOptionDialog(this, PropNames.getS("bt_year_end_proc") + " ?"))
			return;
		// The closing runs before the dividend journal, and both are dated closingDate.
		AccountingUtils2.closeAccountingBooksOperations(closingDate);
		double dividends = dividendsF.getValue();
		// A dividend of zero or less posts no journal, but the books have already been closed and
		// the equity balance is still adjusted.
		if (dividends > 0)
			TransactionUtils.createTransaction(RETAINED_EARNINGS, AccountingUtils1.DIVIDENDS, "", NumberUtils.showMoney(dividends), "0",
					AccountInfoTableModel.getAccountName(AccountingUtils1.DIVIDENDS), "", "Journal", null, closingDate, true, true, null, null,
					true, null, true);
		AccountInfoDetails.adjustEquityBalance(null);
		// Only the year-end button is disabled; the close button stays usable.
		closeBooks.setEnabled(false);
	}
}
