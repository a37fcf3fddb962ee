/*
 * Builds a table of lines, each pairing a payment category of this pane's kind with an amount, and
 * posts them as one payment split across the categories. savePressed checks every line and checks
 * that the lines add up to the total before it posts anything. It then resolves the chosen bank
 * account once and hands each filled line to postLine. postLine reads the category's header, works
 * out the tax held in the amount, posts the line and records it as an item of the category.
 */
package venice.view.accounting.accPayment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TaxTableModel;
import venice.view.editTableModel;
import venice.view.utils.AOptionPane;

/**
 * A new payment (or, from the income pane, a new receipt) split over the payment categories of
 * the pane: each line names a category (an AccPaymentHeader row, its regular amount offered) and
 * the part of the amount that goes to it. Saving posts every line as a payment of its category,
 * from the bank account chosen, as the category's processing mode says, and adds it to the
 * category's items.
 */
@SuppressWarnings("serial")
public class paymentTrNew extends CheckDetails
{
	/**
	 * Each line shows the category name and its amount; only AMOUNT is typed in, the name is
	 * chosen from the categories.
	 */
	static final String[] names = {"NAME", "AMOUNT"};

	static final String[] editNames = {"AMOUNT"};

	public paymentTrNew(String titleS, Object parent)
	{
		super(titleS, parent);
		title.setText(PropNames.getS(isIncome() ? "bt_income" : "bt_payments"));
	}

	/** True when opened from the income pane: the lines are income categories. */
	boolean isIncome()
	{
		return theParent instanceof IncomeTransactionsInfoPane;
	}

	/** The qualifier of the categories offered. */
	String qualifier()
	{
		// Used both to list the categories offered and in postLine's lookup, so a name only
		// matches a category of the same kind.
		return isIncome() ? "Income Payment" : "Payment";
	}

	protected JPanel createCenter()
	{
		JPanel panel = new JPanel(new BorderLayout());
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.setBackground(Color.WHITE);
		bottom.setBackground(Color.WHITE);
		bottom.add(new JLabel("      "));

		final String qualifier = qualifier();
		// The anonymous model reads qualifier, which is why it is copied into a final local first.
		theTable = new CheckTable(this)
		{
			public editTableModel createDataModel(String recordId)
			{
				return new CheckTableModel(this, recordId, CheckTableModel.PAYMENT_CATEGORY, "AccPaymentHeader",
						"NAME", names, editNames)
				{
					protected String keyCondition()
					{
						return " Payment_Type_Qualifier='" + qualifier + "' ";
					}

					/** The table asks for its own AccountInfo keys: the categories come from AccPaymentHeader. */
					public Vector seletKeyValues(String idName, String tableName)
					{
						// The arguments passed in are ignored; the choices are always the NAME
						// values of AccPaymentHeader.
						return super.seletKeyValues("NAME", "AccPaymentHeader");
					}
				};
			}
		};
		theTable.setBackground(Color.WHITE);
		theTable.setBorder(new EmptyBorder(5, 10, 5, 10));
		panel.add(theTable, BorderLayout.CENTER);
		panel.add(bottom, BorderLayout.SOUTH);
		theTable.setVisible(false);
		return panel;
	}

	@SuppressWarnings("unchecked")
	public void savePressed()
	{
		double val = totalF.getValue();
		// A zero total only marks the total field red; no message is shown.
		if (val == 0)
		{
			totalF.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
			return;
		}
		Hashtable<String, Vector<String>> data = theTable.dataModel.getDtaList();
		Vector<String> categories = data.get(CheckTableModel.PAYMENT_CATEGORY);
		Vector<String> amounts = data.get("AMOUNT");

		double linesAmount = 0;
		boolean anyLine = false;
		// Stops at the shorter of the two columns, so extra entries in the longer one are ignored.
		for (int i = 0; i < amounts.size() && i < categories.size(); i++)
		{
			String category = categories.elementAt(i) == null ? "" : categories.elementAt(i).trim();
			String amount = amounts.elementAt(i) == null ? "" : amounts.elementAt(i).trim();
			// A line with a category but no amount, or an amount but no category, is rejected; a
			// fully empty line is skipped.
			if ((category.length() == 0) != (amount.length() == 0))
			{
				AOptionPane.showMessageDialog(this, PropNames.getS("bt_payment_ctegory_should_set"));
				return;
			}
			if (category.length() > 0)
			{
				anyLine = true;
				linesAmount += NumberUtils.stringToMoney(amount);
			}
		}
		if (!anyLine)
		{
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_payment_ctegory_should_set"));
			return;
		}
		// The lines must match the total to within half a cent: a total of 100.00 split 60.00 and
		// 39.99 differs by 0.01 and is rejected.
		if (Math.abs(linesAmount - val) >= 0.005)
		{
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_info_specify_expense_category"));
			return;
		}

		Date date = checkDateChooser.getDate();
		if (date == null)
		{
			date = new Date();
		}
		String bankAccountS = (String) bankAccountB.getSelectedItem();
		// Looks for the number in the cash-account map first and falls back to a lookup by account
		// name.
		String bankAccountN = AccountInfoDetails.getAccountCashAccNuMap().get(bankAccountS);
		if (bankAccountN == null || bankAccountN.length() == 0)
		{
			bankAccountN = AccountInfoTableModel.getAccountNumber(bankAccountS);
		}
		String comment = commentF.getText();
		String payee = payTo.getText();

		// This second pass runs only after every line has passed the checks above, so one bad line
		// means nothing is posted.
		for (int i = 0; i < amounts.size() && i < categories.size(); i++)
		{
			String category = categories.elementAt(i) == null ? "" : categories.elementAt(i).trim();
			if (category.length() == 0)
			{
				continue;
			}
			postLine(category, amounts.elementAt(i).trim(), bankAccountS, bankAccountN, date, payee, comment);
		}

		transactionsInfoPane.runTheSearch("");
		((ExpensesTransactionsInfoPane) transactionsInfoPane).refreshJournals();
		closePressed();
	}

	/**
	 * Posts amount (tax included) as a payment of the category named category, from the bank
	 * account bankAccountN, and adds it to the category's items.
	 */
	void postLine(String category, String amount, String bankAccountS, String bankAccountN, Date date, String payee,
			String comment)
	{
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT PAYMENT_NUMBER, DEBIT_ACCOUNT, TAX_TYPE, PROCESS_RECORD FROM AccPaymentHeader "
						+ " WHERE NAME = ? AND PAYMENT_TYPE_QUALIFIER = ?", category, qualifier());
		// A name with no header of this qualifier posts nothing for that line, without a message.
		if (rows.isEmpty())
		{
			return;
		}
		Vector<String> header = rows.get(0);
		String paymentNumber = header.get(0);
		String categoryAcc = header.get(1);
		String taxType = header.get(2);
		String processRecord = header.get(3);
		if (processRecord == null || processRecord.length() == 0)
		{
			// An empty processing mode is taken as full processing before it is mapped to a record
			// type.
			processRecord = "Full Processing";
		}
		int recordType = PaymentsDetails.mapProcessRecordType(processRecord);

		double amountD = NumberUtils.stringToMoney(amount);
		double rate = 0;
		if (taxType != null && taxType.length() > 0)
		{
			rate = NumberUtils.stringToMoney(TaxTableModel.selectTaxPercent(taxType));
		}
		// The amount already includes the tax, so only the tax share is taken out: 110 at a rate
		// of 10 gives 110 * 0.1 / 1.1 = 10.
		double taxD = amountD * rate * .01 / (1 + rate * .01);
		String totalAmount = NumberUtils.showMoney(amountD);
		String taxAmount = NumberUtils.showMoney(taxD);
		// Entries read "category: payee" when a payee is given, otherwise just the category name.
		String name = payee == null || payee.length() == 0 ? category : category + ": " + payee;

		if (isIncome())
		{
			// Income puts the category account before the bank account; the payment call below
			// reverses that order and passes a different fixed account number.
			IncomeDetails.makePaymentPressed(categoryAcc, bankAccountN, bankAccountS, "2-1110", totalAmount, taxAmount,
					paymentNumber, name, date, comment, recordType);
		}
		else
		{
			PaymentsDetails.makePaymentPressed(bankAccountN, categoryAcc, bankAccountS, "1-1700", totalAmount, taxAmount,
					paymentNumber, name, date, comment, recordType);
		}
		// The item is added whatever the processing mode, with the full amount including tax.
		PaymentsDetails.inserPaymentItem(paymentNumber, totalAmount, payee, comment);
	}
}
