/*
 * Turns the withdrawal form into a transfer form by adding a receiving account chooser above the
 * inherited centre. Saving first checks the amount and the accounts, then posts the ledger
 * transfer between the two accounts' ledger numbers. For each side that has a cash register
 * account, it records a withdrawal or a deposit linked to the transfer's id, then closes the form
 * and refreshes the list.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.accounting.TransactionUtils;

/**
 * A transfer of money between two bank or cash accounts: the account in the top band pays, the
 * account chosen in the form receives. The ledger side goes through TransactionUtils.transferMoney
 * and both registers get their cash transaction.
 */
public class TransferDetails extends WithdrawalDetails
{
	JComboBox toAccountB;
	JLabel toAmountL;

	public TransferDetails(String title, Object parent)
	{
		super(title, parent);
		this.title.setText(PropNames.getS("bt_new_transfer"));
	}

	protected JPanel createCenter()
	{
		JPanel toPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		toPanel.setBackground(Color.WHITE);
		// Reuses the deposit form's account chooser for the receiving side.
		toAccountB = DepositDetails.createOrderStatusB();
		toAmountL = new JLabel("");
		toPanel.add(new JLabel("      " + PropNames.getS("bt_deposit_caption") + ":  "));
		toPanel.add(toAccountB);
		toPanel.add(new JLabel("    "));
		toPanel.add(toAmountL);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		panel.add(toPanel, BorderLayout.NORTH);
		panel.add(super.createCenter(), BorderLayout.CENTER);
		return panel;
	}

	/** Shows the amount the receiving account will get; there are no categories to fill. */
	void totalFAction()
	{
		toAmountL.setText(NumberUtils.showMoney(totalF.getValue()));
	}

	public void savePressed()
	{
		double val = totalF.getValue();
		String from = (String) bankAccountB.getSelectedItem();
		String to = (String) toAccountB.getSelectedItem();
		// A zero amount, or a receiving account that is missing or equal to the paying one, only
		// marks the field in red and keeps the form open; nothing is written.
		if (val == 0)
		{
			totalF.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
			return;
		}
		if (to == null || to.equals(from))
		{
			toAccountB.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
			return;
		}
		String amountS = NumberUtils.showMoney(val);
		String fromN = AccountInfoDetails.getAccountCashAccNuMap().get(from);
		String toN = AccountInfoDetails.getAccountCashAccNuMap().get(to);
		Date date = checkDateChooser.getDate();
		String commentT = comment.getText();
		// An empty comment becomes the transfer caption with both account names, as "caption: Cash
		// -> Bank".
		if (commentT == null || commentT.length() == 0)
			commentT = PropNames.getS("bt_new_transfer") + ": " + from + " -> " + to;
		// The receiving account number is passed before the paying one; a null id means no ledger
		// transfer was written, so no cash rows are added and the form stays open.
		recordId = TransactionUtils.transferMoney(toN, fromN, amountS, commentT, commentRefF.getText(), payTo.getText(), date, "Transfer");
		if (recordId == null)
			return;

		// Accounts without a cash register number are skipped; the paying one gets a Withdrawal
		// and the receiving one a Deposit, each for the same amount and linked to recordId.
		String fromCash = AccountCashTableModel.getCashAccountNumber(from);
		String toCash = AccountCashTableModel.getCashAccountNumber(to);
		if (fromCash != null && fromCash.length() > 0)
			transactionsCashDetailsP.setupTransactionCash(recordId,
					transactionsCashDetails.createTransaction(fromCash, amountS, "Withdrawal", commentT, false, date));
		if (toCash != null && toCash.length() > 0)
			transactionsCashDetailsP.setupTransactionCash(recordId,
					transactionsCashDetails.createTransaction(toCash, amountS, "Deposit", commentT, false, date));
		closePressed();
		refreshList();
	}
}
