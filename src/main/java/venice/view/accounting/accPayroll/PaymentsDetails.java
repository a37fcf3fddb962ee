package venice.view.accounting.accPayroll;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.AccountingUtils2;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;
import venice.view.accounting.AccountCashTableModel;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.accPayment.AccPaymentNoteDetails;
import venice.view.accounting.accPayment.PaymentsList;
import venice.view.accounting.transactionsCashDetails;
import venice.view.accounting.transactionsCashDetailsP;
import venice.view.graphs.GraphDetails;
import venice.view.utils.AComboBox;
import venice.view.utils.ATextField;

/**
 * The form of an employee of the payroll: a payment category qualified 'Salary' whose Amount is
 * the yearly pay, with the employee's record (Employee), the pay items (AccPaymentItemDetails),
 * which post each pay as a journal, and notes. The working days per year, the hours per day and
 * whether the superannuation is included in the pay or added to it come from the payroll settings.
 */
@SuppressWarnings("serial")
public class PaymentsDetails extends venice.view.accounting.accPayment.PaymentsDetails
{
	/** The employee's fields, in display order, with the Employee columns behind them. */
	static String[] employeeCStr = {"Name on pay slip", "Address", "Date of Birth", "Tax file number",
			"Payment Frequency", "Employment Term Start", "Employment Term End", "Pay term basis", "Pay rate",
			"Overtime rate", "Android ID"};

	static String[] employeeAStr = {"NAME_ON_PAY_SLIP", "ADDRESS", "DATE_OF_BIRTH", "TAX_FILE_NUMBER",
			"PAYMENT_FREQUENCY", "EMPLOYMENT_TERM_START", "EMPLOYMENT_TERM_END", "PAY_TERM_BASIS", "PAY_RATE",
			"OVERTIME_RATE", "ANDROID_ID"};

	static String[] employeeTypeInt = {"0", "0", "2", "0", "6", "2", "2", "6", "3", "3", "0"};

	static String[] employeeSlStr = {"", "", "", "", "Monthly#Fortnightly#Weekly", "", "", "Salary#Hourly", "", "",
			""};

	static String[] employeeDfStr = {"", "", "", "", "Monthly", "", "", "Salary", "", "", ""};

	static Hashtable employeeNameVal;

	/** The bank account the pay is paid from. */
	JComboBox infoAccountFA;

	ATextField employeeNameF;

	ANumericField annualPayF;

	PayrollTransactionsInfoPane transactionsInfoPane;

	AccPaymentItemDetails paymentItemDetails;

	AccPaymentNoteDetails noteDetails;

	Hashtable feildLHEmployee;

	Hashtable<String, String> dtaHEmployee;

	JPanel employeeP;

	static
	{
		createSaveConf();
	}

	/** A new employee, from the payroll pane. */
	public PaymentsDetails(JFrame f, Object parent)
	{
		super(f, parent);
		transactionsInfoPane = (PayrollTransactionsInfoPane) parent;
	}

	/** The employee recId, from the list of employees of the payroll pane. */
	public PaymentsDetails(JFrame f, Object parent, String recId)
	{
		super(f, parent, recId);
		transactionsInfoPane = (PayrollTransactionsInfoPane) ((PaymentsList) parent).theParent;
	}

	/** Builds the save layout of the header again, and the map of the employee's fields. */
	public static void createSaveConf()
	{
		venice.view.accounting.accPayment.PaymentsDetails.createSaveConf();
		employeeNameVal = ConfigureAttr.getAttrData1(employeeCStr, employeeAStr, employeeTypeInt);
	}

	// ------------------------------------------------------------------ payroll settings

	/** The working days of a year (setting PAYROLL_DAYS_IN_YEAR, 261 when not set). */
	public static int getWorkingDaysPerYear()
	{
		int days = NumberUtils.stringToInt(ConfigureAttr.readSetting(AccountingUtils1.PAYROLL_DAYS_IN_YEAR));
		return days > 0 ? days : 261;
	}

	/** The working hours of a day (setting PAYROLL_HOURS_IN_DAY, 8 when not set). */
	public static double getHoursPerWorkingDay()
	{
		double hours = NumberUtils.stringToMoney(ConfigureAttr.readSetting(AccountingUtils1.PAYROLL_HOURS_IN_DAY));
		return hours > 0 ? hours : 8.0;
	}

	/**
	 * 1 when the superannuation is included in the pay, 0 when it is added to it (setting
	 * SUPER_ADDED_INCLUDED).
	 */
	public static int getSuperAddedIncluded()
	{
		String value = ConfigureAttr.readSetting(AccountingUtils1.SUPER_ADDED_INCLUDED);
		return "1".equals(value == null ? null : value.trim()) ? 1 : 0;
	}

	// ------------------------------------------------------------------ posting

	/**
	 * Pays the employee recordId for daysWorked paid days at dailyAmount a day, on date: the gross
	 * pay goes to the employee's expense account; the tax and the other deductions withheld (the
	 * payroll tax table) go to their payable accounts, the superannuation to the superannuation
	 * payable (and, when it is added to the pay, to the employee expenses as well); the rest is
	 * paid from the bank account creditAcc (the employee's account when null). The employee's
	 * processing mode says whether the journal, the bank register or both are written.
	 *
	 * @return the tax, the other deductions and the superannuation of the pay
	 */
	@SuppressWarnings("unchecked")
	public static double[] makePaymentPressed(String creditAcc, String dailyAmount, String recordId, String comment,
			Date date, String paymentComment, int daysWorked, boolean superIncluded)
	{
		double dailyD = NumberUtils.stringToMoney(dailyAmount);
		double grossD = round(dailyD * daysWorked);

		Hashtable<String, Double> deductions = AccountingUtils2.calculatePayrollPayments(dailyD, grossD, superIncluded);
		double taxD = 0, deductionsD = 0, superD = 0;
		for (String key : deductions.keySet())
		{
			Double value = deductions.get(key);
			double val = value == null ? 0 : value.doubleValue();
			if (key.equals("TAX"))
				taxD = val;
			else if (key.equals("SUPER"))
				superD = val;
			else
				deductionsD += val;
		}
		taxD = round(taxD);
		deductionsD = round(deductionsD);
		superD = round(superD);
		double[] out = {taxD, deductionsD, superD};
		if (grossD <= 0)
		{
			return out;
		}

		Hashtable<String, String> header = PaymentsTableModel.getPaymentData(recordId);
		String name = header.get("NAME");
		String salaryAcc = header.get("DEBIT_ACCOUNT");
		if (salaryAcc == null || salaryAcc.length() == 0)
			salaryAcc = AccountingUtils.PAYROLL_SALARY_ACC;
		if (creditAcc == null || creditAcc.length() == 0)
			creditAcc = header.get("CREDIT_ACCOUNT");
		if (creditAcc == null || creditAcc.length() == 0)
			creditAcc = AccountingUtils1.UNDEPOSITED_FUNDS_ACC_NU;
		String processRecord = header.get("PROCESS_RECORD");
		int recordType = mapProcessRecordType(processRecord == null || processRecord.length() == 0 ? "Full Processing"
				: processRecord);

		double netD = round(grossD - taxD - deductionsD - (superIncluded ? superD : 0));
		double totalD = round(grossD + (superIncluded ? 0 : superD));
		if (date == null)
			date = new Date();
		String text = comment;
		if (paymentComment != null && paymentComment.length() > 0)
			text = (text == null || text.length() == 0) ? paymentComment : text + " " + paymentComment;
		if (text == null || text.length() == 0)
			text = PropNames.getS("bt_payroll") + ": " + name;

		String transactionId = null;
		if (recordType == 1 || recordType == 3)
		{
			Vector<String> debitAccV = new Vector<String>(), debitAmountV = new Vector<String>();
			Vector<String> creditAccV = new Vector<String>(), creditAmountV = new Vector<String>();
			debitAccV.add(salaryAcc);
			debitAmountV.add(NumberUtils.showMoney(grossD));
			if (!superIncluded && superD > 0)
			{
				debitAccV.add(AccountingUtils.EMPLOYEE_EXPENSE);
				debitAmountV.add(NumberUtils.showMoney(superD));
			}
			creditAccV.add(creditAcc);
			creditAmountV.add(NumberUtils.showMoney(netD));
			creditAccV.add(AccountingUtils.PAYROLL_INCOME_TAX_ACC);
			creditAmountV.add(NumberUtils.showMoney(taxD));
			creditAccV.add(AccountingUtils.PAYROLL_DEDUCTIONS_ACC);
			creditAmountV.add(NumberUtils.showMoney(deductionsD));
			creditAccV.add(AccountingUtils.PAYROLL_SUPERANUATION_ACC);
			creditAmountV.add(NumberUtils.showMoney(superD));
			transactionId = TransactionUtils.createTransaction(debitAccV, creditAccV, debitAmountV, creditAmountV,
					NumberUtils.showMoney(totalD), "0", text, "Payroll: " + recordId, "Payroll", "Confirmed", name,
					recordId, date);
		}

		// the net pay also leaves the bank register of the account it is paid from
		if (recordType == 2 || recordType == 3)
		{
			String cashAccount = AccountCashTableModel.getTheCashAccIDByLink(creditAcc);
			String cashAccountNu = cashAccount == null ? null : AccountCashTableModel.getCashAccountNumber(cashAccount);
			if (cashAccountNu != null && cashAccountNu.length() > 0)
			{
				String cashTransactionId = transactionsCashDetails.createTransaction(cashAccountNu,
						NumberUtils.showMoney(netD), "Withdrawal", PropNames.getS("bt_payroll") + ": " + name, false, date);
				if (transactionId != null && transactionId.length() > 0)
				{
					transactionsCashDetailsP.setupTransactionCash(transactionId, cashTransactionId);
				}
			}
		}
		return out;
	}

	static double round(double value)
	{
		return Math.round(value * 100) / 100.0;
	}

	// ------------------------------------------------------------------ the form

	/** The summary tab shows the employee; the pay items and notes come once it is saved. */
	protected void init2()
	{
		taxTypeB = new AComboBox(new TaxTableModel(), 240, 8);
		taxTypeB.setEditable(true);
		taxTypeB.setSelectedItem(TaxTableModel.getDefaultTaxName());

		feildLHAccPaymentSave = createSaveFieldHashTable();
		fillTheDataS(feildLHAccPaymentSave, dtaHAccPayment, accPaymentNameVal, AccountInfoDetails.accountNuNameMap);

		employeeP = createEmployeePane();
		((JTabbedPane) tabs).addTab(PropNames.getS("bt_payroll"), null, employeeP);

		if (recordId != null && recordId.length() > 0)
		{
			setupPanels(null, null);
		}
		setupTheData();

		tabs.setBackground(Color.WHITE);
		setBackground(Color.WHITE);
		setTitle(PropNames.getS("bt_payroll"));
	}

	/** The employee's record, the yearly pay and the default tax, with a save button. */
	JPanel createEmployeePane()
	{
		JPanel out = new JPanel(new BorderLayout());
		out.setBackground(Color.WHITE);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.setBackground(new Color(190, 190, 190));
		JButton saveB = new JButton();
		Utils.specifyButtonScaled(this, saveB, 27, 27, "ic_save.png", "ci.gif", "ci.gif", 8);
		saveB.setToolTipText(PropNames.getS("bt_save"));
		saveB.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				savePressed();
			}
		});
		buttons.add(saveB);
		out.add(buttons, BorderLayout.NORTH);

		JPanel pay = new JPanel(new LabeledPairLayout());
		pay.setBackground(Color.WHITE);
		pay.setBorder(new EmptyBorder(10, 0, 0, 0));
		pay.add(new JLabel(PropNames.getS("bt_payroll_salary")), "label");
		pay.add(annualPayF, "field");
		pay.add(new JLabel(PropNames.getS("bt_default_tax")), "label");
		pay.add(taxTypeB, "field");

		feildLHEmployee = new Hashtable();
		JPanel fields = setupAPanel(employeeCStr, employeeTypeInt, feildLHEmployee, employeeSlStr, employeeDfStr, null,
				false);
		dtaHEmployee = PaymentsTableModel.getEmployeeData(recordId);
		fillTheDataS(feildLHEmployee, dtaHEmployee, employeeNameVal);

		JPanel center = new JPanel(new BorderLayout());
		center.setBackground(Color.WHITE);
		center.add(pay, BorderLayout.NORTH);
		center.add(fields, BorderLayout.CENTER);
		out.add(center, BorderLayout.CENTER);
		return out;
	}

	protected void setupTheDataFields()
	{
		super.setupTheDataFields();
		employeeNameF = new ATextField(25);
		infoAccountFA = createBankAccountB();
		annualPayF = new ANumericField(10, 16);
	}

	protected JComboBox createDocTypeCBox()
	{
		JComboBox cb = new JComboBox();
		cb.addItem("Salary");
		return cb;
	}

	/** The employee's name and the bank account the pay is paid from. */
	protected JPanel createLeftVertical()
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(Color.WHITE);
		panel.setBorder(new EmptyBorder(20, 20, 10, 10));

		JPanel name = new JPanel(new BorderLayout());
		name.setBackground(Color.WHITE);
		name.add(employeeNameF, BorderLayout.CENTER);
		String titleS = PropNames.getS("bt_payroll").toUpperCase();
		panel.add(GraphDetails.createHorizontalTitledBox("  " + titleS + " ", "     " + PropNames.getS("bt_paid_to") + "    ",
				300, 60, name));
		panel.add(new JLabel("      "));

		JPanel bank = new JPanel(new BorderLayout());
		bank.setBackground(Color.WHITE);
		bank.add(infoAccountFA, BorderLayout.CENTER);
		panel.add(GraphDetails.createHorizontalTitledBox("  " + PropNames.getS("bt_bank_account").toUpperCase() + " ",
				"     ", 300, 60, bank));
		return panel;
	}

	protected void setupTheData()
	{
		super.setupTheData();
		if (employeeNameF != null)
		{
			String name = (String) dtaHAccPayment.get("Name");
			employeeNameF.setText(name == null ? "" : name);
		}
		if (annualPayF != null)
		{
			annualPayF.setValue(NumberUtils.stringToMoney((String) dtaHAccPayment.get("Amount")));
		}
		String credit = (String) dtaHAccPayment.get("Credit_Account");
		if (infoAccountFA != null && credit != null && credit.length() > 0)
		{
			infoAccountFA.setSelectedItem(AccountCashTableModel.getTheCashAccIDByLink(credit));
		}
		String taxType = (String) dtaHAccPayment.get("Tax_Type");
		if (taxTypeB != null && taxType != null && taxType.length() > 0)
		{
			taxTypeB.setSelectedItem(taxType);
		}
	}

	/** The pay items and the notes of the employee. */
	protected void setupPanels(String paymentNumber, String accNu)
	{
		if (paymentItemDetails == null)
		{
			if (paymentNumber != null && paymentNumber.length() > 0 && accNu != null && accNu.length() > 0)
			{
				UseDB.getInstance(Utils.dbName);
				UseDB.updateP("UPDATE AccPaymentHeader SET DEBIT_ACCOUNT = ? WHERE PAYMENT_NUMBER = ?", accNu, paymentNumber);
			}
			downloadTheData();
			paymentItemDetails = new AccPaymentItemDetails(this, recordId);
			paymentItemDetails.setParentData(dtaHAccPayment);
			paymentItemDetails.setParentClass(this);
		}
		if (noteDetails == null)
		{
			noteDetails = new AccPaymentNoteDetails(tabs, recordId);
			noteDetails.setParentData(dtaHAccPayment);
		}
	}

	/**
	 * A new employee gets its number and its header (its pay going to the wages account, its tax
	 * to the withholding payable); then the header and the employee's record are stored.
	 */
	public void savePressed()
	{
		String name = employeeNameF.getText().trim();
		if (name.length() == 0)
		{
			employeeNameF.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
			return;
		}
		boolean newRecord = recordId == null || recordId.length() == 0;
		if (newRecord)
		{
			recordId = paymentNumber();
			UseDB.getInstance(Utils.dbName);
			UseDB.updateP("INSERT INTO AccPaymentHeader (PROCESS_RECORD, NAME, COMMENT, PAYEE, PAYMENT_NUMBER, PAYMENT_ID,"
					+ " AMOUNT, TAX, CASH_ACCOUNT, CREDIT_ACCOUNT, DEBIT_ACCOUNT, TAX_ACCOUNT, TAX_TYPE, PAYMENT_TYPE_QUALIFIER)"
					+ " VALUES (?, ?, '', ?, ?, ?, 0, 0, '', '', ?, ?, '', 'Salary')", "Full Processing", name, name, recordId,
					recordId, AccountingUtils.PAYROLL_SALARY_ACC, AccountingUtils.PAYROLL_INCOME_TAX_ACC);
		}
		savePPressed("AccPayment");
		if (newRecord)
		{
			setupPanels(recordId, null);
			report.setVisible(true);
			save.setVisible(true);
		}
	}

	/** Stores the header (name, yearly pay, bank account, tax) and the employee's record. */
	public void savePPressed(String panelName)
	{
		if (!panelName.equals("AccPayment") || recordId == null || recordId.length() == 0)
		{
			return;
		}
		String name = employeeNameF.getText().trim();
		String amount = Double.toString(annualPayF.getValue().doubleValue());
		String bankAccountS = (String) infoAccountFA.getSelectedItem();
		String bankAccountN = bankAccountS == null ? null : AccountInfoDetails.getAccountCashAccNuMap().get(bankAccountS);
		String taxType = (String) taxTypeB.getSelectedItem();
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("UPDATE AccPaymentHeader SET NAME = ?, PAYEE = ?, AMOUNT = ?, CASH_ACCOUNT = ?, CREDIT_ACCOUNT = ?,"
				+ " TAX_TYPE = ? WHERE PAYMENT_NUMBER = ?", name, name, amount, bankAccountS == null ? "" : bankAccountS,
				bankAccountN == null ? "" : bankAccountN, taxType == null ? "" : taxType, recordId);
		saveEmployee();
		downloadTheData();
		refreshList();
	}

	/** Replaces the Employee row of the employee with the values of its fields. */
	void saveEmployee()
	{
		String[] values = new String[employeeAStr.length + 1];
		values[0] = recordId;
		StringBuilder columns = new StringBuilder("PAYMENT_NUMBER");
		StringBuilder marks = new StringBuilder("?");
		for (int i = 0; i < employeeAStr.length; i++)
		{
			String value = ConfigureAttr.getFieldData(feildLHEmployee.get(employeeCStr[i]));
			if (employeeTypeInt[i].equals("3"))
			{
				value = Double.toString(NumberUtils.stringToMoney(value));
			}
			else if (value != null && value.length() == 0 && !employeeTypeInt[i].equals("0"))
			{
				value = null;
			}
			values[i + 1] = value;
			columns.append(", ").append(employeeAStr[i]);
			marks.append(", ?");
		}
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("DELETE FROM Employee WHERE PAYMENT_NUMBER = ?", recordId);
		UseDB.updateP("INSERT INTO Employee (" + columns + ") VALUES (" + marks + ")", values);
		dtaHEmployee = PaymentsTableModel.getEmployeeData(recordId);
	}

	/** Deletes the employee with its pay items and its record, then refreshes the list. */
	protected void deletePressed()
	{
		if (!deleteRecordPrompt() || recordId == null)
		{
			return;
		}
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("DELETE FROM AccPayrollItem WHERE PAYMENT_NUMBER = ?", recordId);
		UseDB.updateP("DELETE FROM Employee WHERE PAYMENT_NUMBER = ?", recordId);
		UseDB.updateP("DELETE FROM AccPaymentHeader WHERE PAYMENT_NUMBER = ?", recordId);
		dispose();
		refreshList();
	}

	/** The pay items of the period shown, as a report. */
	public void reportPressed()
	{
		if (paymentItemDetails == null)
		{
			return;
		}
		String name = (String) dtaHAccPayment.get("Name");
		SimpleDateFormat df = Utils.simpleDateFormat;
		Date startDate = paymentItemDetails.searchDField_1.getDate();
		Date endDate = paymentItemDetails.searchDField_1a.getDate();
		String period = (startDate == null ? "" : df.format(startDate)) + " - "
				+ (endDate == null ? "" : df.format(endDate));
		parNames = "Title|" + PropNames.getS("bt_payment_period") + "||" + PropNames.getS("bt_paid_to") + "|";
		parValues = name + "|" + period + "||" + name + "|";
		reportPressedRCap("accPaymentDetailsReport", name, paymentItemDetails.AccPaymentItemTableModelA);
	}

	/**
	 * The employees of the payroll pane (salary categories) with the total paid to each; a row
	 * opens the employee's form.
	 */
	static class EmployeeList extends PaymentsList
	{
		EmployeeList(JDesktopPane desktop, PayrollTransactionsInfoPane parent)
		{
			super(PropNames.getS("bt_payroll"), desktop, parent);
		}

		protected TheTableModel createTableModel(String sql)
		{
			return new PaymentsTableModel(sql == null ? "" : sql);
		}

		protected venice.view.accounting.accPayment.PaymentsDetails createDetails(String recordId)
		{
			return new PaymentsDetails(null, this, recordId);
		}
	}
}
