/*
 * Shows the payroll items of one payment record as a tab inside a PaymentsDetails pane. The list
 * is filtered by two date choosers, and period totals of amount, tax, deductions and
 * superannuation sit beside it. There is a new-entry form and a payslip report. The static
 * initializer fills parallel caption, type, attribute, default and selection arrays; form fields
 * are looked up by caption at fixed positions, so those positions must stay aligned. Saving adds
 * up the paid days, hands them to PaymentsDetails.makePaymentPressed, writes the returned tax,
 * deductions and super into hidden fields and then stores the row. The nested PayrollTableModel
 * turns either a salary calculation or stored item amounts into attribute/value rows for the
 * report.
 */
package venice.view.accounting.accPayroll;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.report.ProcessReport;
import venice.report.ReportViewer;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils2;
import venice.utils.calendarUtils.CalendarUtil;
import venice.utils.graphics.UICobstants;
import venice.view.ConfigureAttr;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheTableModel;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.accPayment.AccPaymentPaneDetails;
import venice.view.theDetailsUtil;
import venice.view.utils.ATextField;

public class AccPaymentItemDetails extends AccPaymentPaneDetails {

	public static final String DAYS_WORKED = "Days worked";
	
	public static final String DAYS_HOLIDAYS = "Days Annual Leave & Public holidays";
	
	public static final String DAYS_SICK = "Days Paid Sick Leave";
	

	/**
	 * Captions of the form fields, which are also the keys of feildLHListDEntry and
	 * feildLHListDEntryDetails. Positions are relied on throughout: 0 daily pay, 1 to 4
	 * amount/tax/deductions/super, 5 to 7 the three dates, 8 to 10 the day counts, 11 name, 12
	 * comment.
	 */
	static String[] listDEntryCStr;

	/**
	 * One type code per caption, in the same order. The casts elsewhere read "3" and "1" fields as
	 * ANumericField, "2" as DateChooserField, "6" as JComboBox and "0" as ATextField.
	 */
	static String[] listDEntryTypeInt;

	/**
	 * Database column names, parallel to the captions; savePPressed and Utils.initDataSet take
	 * them in this order.
	 */
	static String[] listDEntryAStr;

	/**
	 * Default values per field; only the Name field has one, the salary label.
	 */
	static String[] listDEntryDfStr;

	/**
	 * Per-field selection strings: "HIDDEN" for amount, tax, deductions and super, and for Name
	 * the salary, allowance and bonus labels joined by "#".
	 */
	static String[] listDEntrySlStr;

	/**
	 * Caption/attribute/type mapping built by ConfigureAttr.getAttrData1 and handed to
	 * fillTheDataS.
	 */
	static Hashtable listDEntryNameVal; 

	/**
	 * Set once by initTheClass: the table name, the column that selects the rows of one payment,
	 * and the unique row id column.
	 */
	static String sTableName;

	static String sSelectIdName;

	static String sUniqueIdName;  	

	DateChooserField searchDField_1;

	DateChooserField searchDField_1a;

	JComboBox nameCB;

	/**
	 * The most recent model made by createTableModel; each list refresh replaces it.
	 */
	AccPaymentItemTableModel AccPaymentItemTableModelA;

	 /**
	  * Cash account number found from the parent's bank-account selector by setBanlAccount. It
	  * stays null until a selection maps to one, and savePPressed then falls back to the parent's
	  * Credit_Account.
	  */
	 String cashAccNu = null;


	 static {
		 // Runs once when the class loads, so every caption and column array exists before any
		 // instance builds its panels. Rows are selected by Payment_Number and identified by
		 // Record_ID in AccPayrollItem.
		 initTheClass("AccPayrollItem", "AccPayrollItem", "Payment Notes",
		 "Payment_Number", "Record_ID", "Items");
	 }


	String amountTotal = "0.00";

	/**
	 * The super constructor receives null as its parent, so the owning pane is kept here and used
	 * for its tab pane and its bank-account selector.
	 */
	PaymentsDetails theParent;

	/**
	 * Label holding the period totals; it is rebuilt when the list toolbar is built and again when
	 * the filter button is pressed.
	 */
	JLabel   periodTotal;




	/**
	 * The order matters: theParent must be set before addTabPaneA reaches its tabs, and
	 * refreshTheLists then loads this payment's items for the date range.
	 */
	public AccPaymentItemDetails(PaymentsDetails parent, String recordId) {
		super(null, recordId);
		theParent = (PaymentsDetails) parent;

		addTabPaneA();

		refreshTheLists("");
	}


	public void displayNew(String name) {
		// After the base class resets the form, initData prefills the daily pay and, for
		// non-fortnightly employees, the period and days worked.
		super.displayNew(name);
		initData();
	}

	protected TheTableModel createTableModel(String sql) {
		AccPaymentItemTableModelA = new AccPaymentItemTableModel(sql);
		return AccPaymentItemTableModelA;
	}



	protected void addTabPaneA() {
		// Adds the list panel listDEntryL to the parent's tab pane under the localized payments
		// title.
		String titleS = PropNames.getS("bt_payments");
		((JTabbedPane) ((PaymentsDetails) theParent).tabs).addTab(  
				titleS, null,  
				listDEntryL);

	}


	public static void initTheClass(String systemName, String tableName,
			String tabName, String selectIdName, String uniqueIdName, String cmpName) {

		// The captions below come from PropNames once, when the class loads; later label lookups
		// elsewhere must return the same text to find these fields.
		sTableName = tableName;
		sSelectIdName = selectIdName;
		sUniqueIdName = uniqueIdName;



		String salaryS = PropNames.getS("bt_payroll_salary");
		String allowanceS = PropNames.getS("bt_payroll_allowance");
		String bonusS = PropNames.getS("bt_payroll_bonus");
		String dailyPayAmountS =  PropNames.getS("bt_pay_per_day");
		String daysWorkedS =  PropNames.getS("bt_days_worked");
		String daysHolidaysS =  PropNames.getS("bt_paid_hoidays");
		String daysSickLeaveS =  PropNames.getS("bt_paid_sick_leave");



		// Each entry here lines up by index with listDEntryTypeInt, listDEntryAStr,
		// listDEntryDfStr and listDEntrySlStr, so an added field needs an entry in all five arrays
		// at the same position.
		listDEntryCStr = new String[] { dailyPayAmountS, "AMOUNT", "TAX", "DEDUCTIONS", "SUPERANNUATION",
				"PAYMENT DATE", "DATE START", "DATE END",  daysWorkedS,  daysHolidaysS,  daysSickLeaveS, "Name",
				"Comment"};



		listDEntryTypeInt = new String[] { "3", "3", "3", "3", "3", "2", "2", "2", "1", "1", "1", "6", "0" };

		listDEntryAStr = new String[] { "DAILY_PAY", "AMOUNT", "TAX",
				"DEDUCTIONS", "SUPERANNUATION",
				"PAYMENT_DATE", "DATE_START", "DATE_END", "DAYS_WORKED", "DAYS_PAID_HOLIDAYS", "DAYS_SICK_LEAVE",  
				"NAME", "COMMENT" };


		listDEntryDfStr = new String[] { "", "", "", "", "", "", "", "", "", "", "", salaryS, "" };

		listDEntrySlStr = new String[] {"", "HIDDEN", "HIDDEN", "HIDDEN", "HIDDEN", "", "", "", "", "", "", 
				salaryS + "#" +allowanceS +"#" +bonusS , "" };

		// Built only after all three arrays it reads have been assigned.
		listDEntryNameVal = ConfigureAttr.getAttrData1(listDEntryCStr, listDEntryAStr,
				listDEntryTypeInt);

	}


	protected void init() {
		// Hands the class-wide arrays to the five-argument init below, which builds both panels.
		init(listDEntryCStr, listDEntryTypeInt, listDEntryAStr, listDEntryDfStr,
				listDEntrySlStr);

	}

	protected void downloadUniqueRecord(String idName, String theId, String tablename, Hashtable dtaHash) {
		// Always reads AccPayrollItem by Record_ID, whatever idName and tablename say;
		// UseDB.selectUnique fills dtaHash with the matching row.
		String query = "SELECT * FROM AccPayrollItem WHERE Record_ID='" + theId + "' ";   
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaHash);
	}

	protected void initData() { 
		// The daily amount is derived from the payment's total, the employee's frequency and the
		// super flag, as calculatePaymentAmount shows.
		String paymentAmount = calculatePaymentAmount();
		String dailyAmountS =  PropNames.getS("bt_pay_per_day");
		String daysWorkedS =  PropNames.getS("bt_days_worked");
		String daysHolidaysS =  PropNames.getS("bt_paid_hoidays");
		String daysSickLeaveS =  PropNames.getS("bt_paid_sick_leave");

		// The field is found by its caption text, so listDEntryCStr[0] must equal the key
		// setupAPanel stored it under.
		ANumericField fieldAmount = (ANumericField) feildLHListDEntry.get(listDEntryCStr[0]);
		fieldAmount.setText(paymentAmount);

		String title1S = PropNames.getS("bt_payment_for");
		// Employee data must carry PAYMENT_FREQUENCY; the comparison below ignores case, so
		// "fortnightly" also takes the first branch.
		Hashtable<String, String>  employeeData = PaymentsTableModel.getEmployeeData(  recordId );
		String frequencyS = employeeData.get("PAYMENT_FREQUENCY");
		ATextField fieldC = (ATextField) feildLHListDEntry.get(listDEntryCStr[12]);
		DateChooserField fieldDS = (DateChooserField) feildLHListDEntry.get(listDEntryCStr[6]);
		DateChooserField fieldDE = (DateChooserField) feildLHListDEntry.get(listDEntryCStr[7]);
		ANumericField fieldBD = (ANumericField) feildLHListDEntry.get(daysWorkedS);
		ANumericField fieldAL = (ANumericField) feildLHListDEntry.get(daysHolidaysS);
		ANumericField fieldSL = (ANumericField) feildLHListDEntry.get(daysSickLeaveS);

		Vector<String> keys = new Vector<String>(feildLHListDEntry.keySet());


		// Fortnightly employees get no prefilled dates or day count; only the title text changes.
		if(frequencyS.equalsIgnoreCase("Fortnightly")) {
			title1S += " " + PropNames.getS("bt_payment_for_1_fortnight");
		}  else {
			// monthly payment: prefill the current month's range and its business days
			SimpleDateFormat df = new SimpleDateFormat("MMMM");
			String month = df.format(new Date());
			title1S += " " + month;
			// NumberUtils.monthDates supplies the start at index 0 and the end at index 1 of the
			// current month.
			Vector<Date> dates = NumberUtils.monthDates();
			Date dateS = dates.get(0);
			Date dateE = dates.get(1);
			fieldDS.setDate( dateS );
			fieldDE.setDate( dateE );
			// The result goes into the days-worked field, so a save without editing pays for
			// exactly that many days.
			int businessDays = NumberUtils.businessDaysIn(dateS, dateE);
			fieldBD.setValue(businessDays);
		}
	}


	protected JPanel theListButtonPanel(String panelName) {
		// Builds the list toolbar: a new-payment button, a filter button with two date choosers,
		// and the totals label. The choosers are created here, and selectTransactions reads them,
		// so this method must run before any list refresh or total.
		JPanel buttonPanel = new JPanel(
				new  FlowLayout(FlowLayout.LEFT));
		buttonPanel.setBackground( Color.WHITE);

		buttonPanel.setLayout(new  FlowLayout(FlowLayout.LEFT)); 


		JButton l2 = new JButton();
		Utils.specifyButtonScaled(this, l2, 27, 27, 
				"ic_pen.png", 
				"ci.gif", "ci.gif", 4);
		l2.setToolTipText(
				"New Payment"
				);

		// The anonymous AListener subclass keeps this instance and the panel name, and forwards
		// the click to L2PPressedP with that name.
		l2.addActionListener( new AListener(this, panelName){
			public void actionPerformed(ActionEvent e) {
				parent.L2PPressedP(panelName);                                              
			}
		}
				);

		buttonPanel.add( l2 );
		// Kept in the inherited newButton field so the base class can reach the same button.
		newButton = l2;


		JButton button = new JButton(PropNames.getS("bt_from_to"));
		button.addActionListener(
				new ActionListener()
				{			
					public void actionPerformed(ActionEvent e)
					{	
						// Refilters the list first and then recomputes the totals, so both use the
						// date range currently in the choosers.
						refreshTheLists("");
						String titleS = "";


						String[] dataS = calculatePeriodTotal();

						// Each label is shortened to its first three characters; a PropNames label
						// shorter than three characters would make substring throw.
						titleS += "     " + PropNames.getS("bt_payment_amount").substring(0, 3) +  ": " + dataS[0];
						titleS += "     " + PropNames.getS("bt_tax_deducted").substring(0, 3) +  ": " + dataS[1];
						titleS += "     " + PropNames.getS("bt_other_deducted").substring(0, 3) +  ": " + dataS[2];
						titleS += "     " + PropNames.getS("bt_superannuation_amount").substring(0, 3) + ": " + dataS[3];


						periodTotal.setForeground(new Color(80, 30, 30));
						periodTotal.setText(titleS);

					}
				}
				);



		// Both choosers default to the current month's first and last dates from CalendarUtil, so
		// the initial list and totals cover that month.
		Vector dates = CalendarUtil.getMonthDates();
		Date startDate = (Date) dates.elementAt(0);
		Date endDate = (Date) dates.elementAt(1);

		searchDField_1 = new DateChooserField("yyyy-MM-dd");
		searchDField_1.setDate( startDate );
		searchDField_1.setForeground( Color.white);

		searchDField_1a = new DateChooserField("yyyy-MM-dd");
		searchDField_1a.setBackground(Color.WHITE);
		searchDField_1a.setDate( endDate );



		JPanel panelBlank0 = new JPanel(new BorderLayout()); 
		panelBlank0.setBackground(Color.WHITE);
		panelBlank0.add(searchDField_1, BorderLayout.CENTER);

		JPanel panelBlank = new JPanel(new BorderLayout()); 
		panelBlank.setBackground(Color.WHITE);
		panelBlank.add(searchDField_1a, BorderLayout.CENTER);


		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummyPanel.setBackground(new Color(190, 190, 190));
		// Overrides the white background set above, so the whole toolbar shows grey.
		buttonPanel.setBackground(new Color(190, 190, 190));
		dummyPanel.add(new JLabel("   "));
		dummyPanel.add(button);
		dummyPanel.add(panelBlank0);
		dummyPanel.add(panelBlank);

		buttonPanel.add(dummyPanel);


		periodTotal = new JLabel();

		String titleS = "";

		// Totals computed here use the choosers' default month range, because the button listener
		// has not yet run.
		String[] dataS = calculatePeriodTotal();

		titleS += "      " + PropNames.getS("bt_payment_amount").substring(0, 3) +  ": " + dataS[0];
		titleS += "      " + PropNames.getS("bt_tax_deducted").substring(0, 3) +  ": " + dataS[1];
		titleS += "      " + PropNames.getS("bt_other_deducted").substring(0, 3) +  ": " + dataS[2];
		titleS += "      " + PropNames.getS("bt_superannuation_amount").substring(0, 3) + ": " + dataS[3];




		periodTotal.setForeground(new Color(80, 30, 30));
		periodTotal.setText(titleS);

		buttonPanel.add(new JLabel("   "));
		buttonPanel.add(periodTotal);

		return buttonPanel;
	}


	// builds the payment date range condition from the two date choosers
	String selectTransactions() {
		// Either bound is optional: a chooser returning null drops that side. With both null the
		// result is empty and callers add no date condition. Dates are written in
		// Utils.simpleDateFormat and quoted as string literals.
		String sql  = "";
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateStr = new String();
		String dateStrEnd = new String();

		Date date = this.searchDField_1.getDate();
		if (date != null) {
			if (sql.length() > 0) {
				sql += " AND ";
			}

			dateStr = df.format(date);
			sql += " Payment_Date >= '" + dateStr + "'";
		}

		date = this.searchDField_1a.getDate();
		if (date != null) {
			if (sql.length() > 0) {
				sql +=  " AND ";
			}
			dateStrEnd = df.format(date);
			sql += " Payment_Date <= '" + dateStrEnd + "'";
		}

		return sql;
	}

	protected void setBanlAccount() {
		// Returns without touching cashAccNu when there is no parent or no selector, so an earlier
		// value can remain.
		if(theParent == null) {
			return;
		}
		if(theParent.infoAccountFA == null) {
			return;
		}
		String bankAccountS = (String) theParent.infoAccountFA.getSelectedItem();
		// Maps the selected bank-account name to its cash account number through
		// AccountInfoDetails.accountCashAccNuMap.
		cashAccNu =  AccountInfoDetails.accountCashAccNuMap.get(bankAccountS);
	}


	protected JPanel thePanelButtonPanel(String panelName,
			boolean calledFromTheList) {
		JPanel buttonPanel = new JPanel();

		buttonPanel.setBackground( new Color(190, 190, 190) );
		buttonPanel.setPreferredSize(new Dimension(
				750,  
				40));
		buttonPanel.setLayout(new  FlowLayout(FlowLayout.LEFT)); 
		if(panelName.equals("NewEntryDetail")) {
			JButton  save  = new JButton();
			Utils.specifyButtonScaled(this, save, 27,27, "ic_save.png",
					"ci.gif", "ci.gif", 4);
			save.setToolTipText(PropNames.getS("bt_save"));

			save.addActionListener( new AListener(this, panelName) {
				public void actionPerformed(ActionEvent e) {
					// Saving runs first and then the same handler the Back button uses, so a
					// failed save still moves on.
					parent.savePPressedP(panelName);

					parent.A1PPressedP(panelName);
				}
			}
					);
			buttonPanel.add(save, null);
		} else {
			JButton l3  = new JButton();
			Utils.specifyButton(this, l3, 25,25, "smallDelete.gif", "ci.gif", "ci.gif");
			l3.setToolTipText(PropNames.getS("bt_delete"
					));

			l3.addActionListener( new AListener(this, panelName) {
				public void actionPerformed(ActionEvent e) {
					// Deletion is followed by the Back button's handler, as with save.
					parent.L3PPressedP(panelName);

					parent.A1PPressedP(panelName);
				}

			}
					);
			buttonPanel.add(l3, null);

		}     

		// Stored in the inherited a1 field; its listener passes the panel name to A1PPressedP.
		a1  = new JButton();
		Utils.specifyButton(this, a1, 25,25, "smallArrowUP.gif", "ci.gif", "ci.gif");
		a1.setToolTipText(("Back"
				));
		a1.addActionListener(
				new AListener(this, panelName) { 
					public void actionPerformed(ActionEvent e) {
						parent.A1PPressedP(panelName);
					}
				}
				);
		buttonPanel.add( a1 , null);
		
		
		if(panelName.equals("NewEntryDetail")) {
			JLabel messageLabel = new JLabel(); 
			String title1S = PropNames.getS("bt_payment_for");

			// Repeats the frequency test of initData to build a "payment for" text ending in the
			// daily amount.
			String paymentAmount = calculatePaymentAmount();
			Hashtable<String, String>  employeeData = PaymentsTableModel.getEmployeeData(  recordId );
			String frequencyS = employeeData.get("PAYMENT_FREQUENCY");

			if(frequencyS.equalsIgnoreCase("Fortnightly")) {
				title1S += " " + PropNames.getS("bt_payment_for_1_fortnight");
			} else {
				SimpleDateFormat df = new SimpleDateFormat("MMMM");
				String month = df.format(new Date());
				title1S += " " + month;
			}
			title1S += ": " + paymentAmount;
			messageLabel.setText("   " + title1S );
		} else {

			String title1S = PropNames.getS("bt_print_payslip");
			JButton reportButton = new JButton(title1S);
			reportButton.setBackground(UICobstants.darkGrey70);
			reportButton.setForeground(Color.WHITE);


			reportButton.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {


							// The payslip is built for the entry currently shown in the entry
							// panel, identified by its entryId.
							String id = getTheEntryPanel().entryId;
							reportForm(id);
						}
					}
					);

			buttonPanel.add(reportButton, null);
		}

		return buttonPanel;
	}



	protected void reportForm(String payItemId) { 
		// Builds and shows a payslip for one item. A Name of salary gives a computed slip from
		// daily pay and day counts; any other Name shows the stored amount, tax, deductions and
		// super. The period is always the current month from CalendarUtil, not the item's own
		// dates. Failures while compiling, filling or viewing are printed and no report appears.
		SimpleDateFormat df = Utils.simpleDateFormat;  
		Vector<String> dates = CalendarUtil.getMonthDatesStringsA();
		String dateS = dates.elementAt(0);
		String endDateS = dates.elementAt(1);


		PropNames.getS("bt_pay_per_day");

		// Daily pay is read from the details panel's field, not the new-entry form, because the
		// report describes an existing entry.
		ANumericField field = (ANumericField) feildLHListDEntryDetails.get(listDEntryCStr[0]);
		double payAmntD = field.getValue();
		String payAmntS = NumberUtils.showMoney(payAmntD);

		Hashtable<String, String> paymentData = PaymentsTableModel.getPaymentData(  recordId );

		Hashtable<String, String>  paymentItemData = AccPaymentItemTableModel.getPaymentData(  payItemId );
		Hashtable<String, String>  employeeData = PaymentsTableModel.getEmployeeData(  recordId );


		String amountTotalS = NumberUtils.showMoney(payAmntD);

		String nameS = paymentData.get("NAME");
		
		String amountS = paymentItemData.get("AMOUNT"); 
		String taxS = paymentItemData.get("TAX"); 
		String superannuationS = paymentItemData.get("SUPERANNUATION"); 
		String deductionsS = paymentItemData.get("DEDUCTIONS"); 
		String paySlipName = employeeData.get("NAME_ON_PAY_SLIP");
		

		String superIncludedS = employeeData.get("SUPERANNUATION"); 


		String daysWorkedS = paymentItemData.get("DAYS_WORKED");
		String daysHolidaysS = paymentItemData.get("DAYS_PAID_HOLIDAYS");
		String daysSickS = paymentItemData.get("DAYS_SICK_LEAVE");


		String salaryS = PropNames.getS("bt_payroll_salary");
		String allowanceS = PropNames.getS("bt_payroll_allowance");
		String bonusS = PropNames.getS("bt_payroll_bonus"); 
		
		
		String paymentName = salaryS;
		nameCB = (JComboBox) feildLHListDEntryDetails.get(listDEntryCStr[11]);
		// When the details form has no Name combo, the slip defaults to the salary layout.
		if(nameCB != null) { 
			paymentName = nameCB.getSelectedItem().toString();
		}

		int daysWorked = NumberUtils.stringToInt(daysWorkedS);
		int daysHolidays = NumberUtils.stringToInt(daysHolidaysS);
		int daysSick = NumberUtils.stringToInt(daysSickS);
	

		boolean superIncluded = false;
		// Super counts as included only when the employee's SUPERANNUATION text starts with
		// "Included"; null or any other text gives false.
		if(superIncludedS != null && superIncludedS.startsWith("Included")) {
			superIncluded = true;
		}

		// A blank pay-slip name falls back to the payment's NAME.
		if(paySlipName == null || paySlipName.length() == 0) {
			paySlipName = nameS;
		}
		
		PayrollTableModel  payrollTableModel;
		String titleS;
		
		// For example, a Name of salary with a daily amount of 200.00 and 8 worked, 1 holiday and
		// 1 sick day builds rows from 200.00 × 10 = 2000.00. A bonus item instead shows its stored
		// figures under the bonus label as title.
		if(paymentName.equals(salaryS)) {
			payrollTableModel = 
				new PayrollTableModel(dateS, endDateS, amountTotalS, payAmntS, daysWorked, daysHolidays, daysSick, 
						superIncluded);
			titleS = PropNames.getS("bt_pay_slip"); 
		} else { 
			payrollTableModel = 
				new PayrollTableModel(dateS, endDateS, amountS, taxS, deductionsS, 
						superannuationS
						);
			titleS = paymentName;
		} 

		NumberFormat formatter = NumberFormat.getCurrencyInstance();
		String dateStr = NumberUtils.tranformDate(dateS);
		String endDateStr =  NumberUtils.tranformDate(endDateS);
		
		// Prefixes the title with the person's name, e.g. "Name: Pay slip", unless both the
		// pay-slip name and the payment name are empty.
		if(paySlipName != null && paySlipName.length() > 0) {
			titleS = paySlipName + ": " + titleS;
		}
		
		String name = "paymentItemReport";


		ProcessReport.setReportFileName(name);
		try {
			ProcessReport.compile();


			// Company data is built from the title and the formatted period joined with "|", then
			// merged with the employee parameters below.
			HashMap parameters = Utils.createCopanyData(titleS + "|" +  dateStr + " - " +
					endDateStr + "|"
					) ;

			HashMap employeeData1 = employeeData();
			HashMap params = Utils.mergeHashMap(parameters, employeeData1);

			ProcessReport.fillReport(params, payrollTableModel);
			// The viewer opens the .jrprint file that fillReport wrote under Utils.reportPath
			// using the same report name.
			String reportName = Utils.reportPath + name + ".jrprint";
			ReportViewer.viewReport(reportName, 
					false, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}	    	
	}

	HashMap employeeData() {
		// Returns three label/value pairs for the report: tax file number, address and date of
		// birth from the employee record of recordId, under ParName1 to ParName3 and ParValue1 to
		// ParValue3.
		HashMap parameters = new HashMap();

		String dateBirthS = PropNames.getS("bt_date_birth" );
		String taxFileNuS = PropNames.getS("bt_tax_file_number" );
		String addressS = PropNames.getS("bt_address" );


		Hashtable<String, String> dtaHAccEmpl = PaymentsTableModel.getEmployeeData(  recordId );
		String addressVS = dtaHAccEmpl.get("ADDRESS");
		String taxFileNuVS = dtaHAccEmpl.get("TAX_FILE_NUMBER");
		String dateBirthVS = dtaHAccEmpl.get("DATE_OF_BIRTH");


		parameters.put("ParName1", taxFileNuS);
		parameters.put("ParValue1", taxFileNuVS);

		parameters.put("ParName2", addressS);
		parameters.put("ParValue2", addressVS);

		parameters.put("ParName3", dateBirthS);
		parameters.put("ParValue3", dateBirthVS);

		return parameters;
	}

	/**
	 * Two-column attribute/value model for the payslip. Each data constructor fills dtaList at
	 * once, with one row per attribute, by one of two paths: the salary calculation or stored item
	 * amounts.
	 */
	public class PayrollTableModel extends TheTableModel {
		protected void setupColumnNames() {
			String []    cNames = {
					"attribute", "value"
			};

			for (int i = 0; i < cNames.length; i++) {
				columnNames.add(new String(cNames[i]));
			}

		}
		protected void downloadTheData() {

		}



		public PayrollTableModel() {
		}

		/**
		 * The dailyAmountS argument is the daily pay shown on the form; sIdName is set to
		 * "attribute" before the data is built.
		 */
		public PayrollTableModel(String date1, String date2, String dailyAmountS, String payAmntS, int daysWorked, int daysHolidays, int daysSick, boolean superIncludedP) {
			this.sIdName = "attribute";

			downloadTheData( date1, date2,  dailyAmountS, daysWorked, daysHolidays, daysSick, superIncludedP );

		}

		public PayrollTableModel(String date1, String date2, String amountS, String taxS, String deductionsS, 
				String superannuationS) {
			// Stored-amount variant: the strings are shown as passed, and only the paid amount is
			// derived from them.
			this.sIdName = "attribute";

			downloadTheData( date1, date2, amountS, taxS, deductionsS, superannuationS );


		}

		protected void downloadTheData(String dateStr, String endDateS, 
				String dailyAmountS, int daysWorked, int daysHolidays, int daysSick, boolean superIncludedP
		) {
			SimpleDateFormat df = Utils.simpleDateFormat;
			// An empty start date defaults to one year before today, and an empty end date to
			// today. The dates are only passed through to the row builder.
			if (dateStr == null || dateStr.length() == 0) {
				Date date = new Date();
				date = new Date(date.getYear() - 1, date.getMonth(),
						date.getDate());
				dateStr = df.format(date);
			}

			if (endDateS == null || endDateS.length() == 0) {
				Date date = new Date();
				endDateS = df.format(date);
			}

			// The calculated rows replace dtaList, which the inherited model reads.
			dtaList = getReportDataV(dateStr, endDateS, dailyAmountS, daysWorked, daysHolidays, daysSick, superIncludedP);
		}

		protected void downloadTheData(String dateStr, String endDateS, String amountS, String taxS, String deductionsS, 
				String superannuationS) {
			SimpleDateFormat df = Utils.simpleDateFormat;
			if (dateStr == null || dateStr.length() == 0) {
				Date date = new Date();
				date = new Date(date.getYear() - 1, date.getMonth(),
						date.getDate());
				dateStr = df.format(date);
			}

			if (endDateS == null || endDateS.length() == 0) {
				Date date = new Date();
				endDateS = df.format(date);
			}

			dtaList = getReportDataV(dateStr, endDateS, amountS, taxS, deductionsS,   superannuationS);
		}

		Hashtable<String, Vector> getReportDataV(String startDate, String endDate, 
				 String dailyAmountS, int daysWorked, int daysHolidays, int daysSick, boolean superIncludedP) {

			// Reshapes the list of row maps into the Hashtable<String, Vector> form kept in
			// dtaList, with "attribute" and "value" as both source keys and column names.
			ArrayList<HashMap<String, String>>  
			data = getReportData(startDate, endDate,  dailyAmountS, daysWorked, daysHolidays, daysSick, superIncludedP);

			Vector<String> inV = new Vector();
			inV.add("attribute");
			inV.add("value");
			Hashtable<String, Vector>    dataV = Utils.mapHashtables(data, inV,
					inV);    

			return dataV;
		}

		Hashtable<String, Vector> getReportDataV(String startDate, String endDate,  String damountS, String taxS, String deductionsS, String superannuationS) {

			ArrayList<HashMap<String, String>>  
			data = getReportData(startDate, endDate,   damountS, taxS, deductionsS, superannuationS);

			Vector<String> inV = new Vector();
			inV.add("attribute");
			inV.add("value");
			Hashtable<String, Vector>    dataV = Utils.mapHashtables(data, inV,
					inV);    

			return dataV;
		}

		ArrayList<HashMap<String, String>> getReportData(String startDate,
				String endDate, String dailyAmountS, int daysWorked, int daysHolidays, int daysSick, boolean superIncluded) {

			// Salary payslip rows. Paid = daily × (worked + holidays + sick).
			// AccountingUtils2.calculatePayrollPayments returns TAX, SUPER and other deduction
			// entries. Deposited = paid − tax − other deductions, and also − super when super is
			// included. E.g. 2000 paid, 300 tax, 50 other, 210 super: 1440 if included, 1650 if
			// not.
			double dailyAmountD = NumberUtils.stringToMoney(dailyAmountS);
			ArrayList< 	HashMap<String, String> >   data = new ArrayList< 	HashMap<String, String> > ();

			String annualPayVS =  dailyAmountS;
			AccountingUtils2.calculateDailyPayment(dailyAmountS, superIncluded);

			double paidD = dailyAmountD * (daysWorked + daysHolidays + daysSick);
			String payAmountVS = NumberUtils.showMoney(paidD);
			String payPeriodVS = " PAY PERIOD ";
			// The returned table must hold TAX and SUPER entries, because their values are unboxed
			// straight into doubles.
			Hashtable<String, Double> deductions = AccountingUtils2.calculatePayrollPayments(dailyAmountD, paidD, superIncluded);
			double taxDeductedVD = deductions.get("TAX");
			Hashtable<String, Double> otherDeductedVD = new Hashtable();
			double otherDeductedD = 0;
			deductions.get("DEDUCTION");
			double superannuationAmountVD = deductions.get("SUPER");

			Vector<String> keys = new Vector(deductions.keySet());

			// every entry other than tax and super counts as another deduction
			for(int i = 0; i < keys.size(); i++) {
				String key = keys.get(i);
				if(key.equals("TAX") || key.equals("SUPER")) {
					continue;
				}
				double val = deductions.get(key);
				// Strips the literal "DEDUCTION|" prefix with the pipe escaped for the regex, e.g.
				// "DEDUCTION|Fees" becomes "Fees" as the row label.
				key = key.replaceAll("DEDUCTION\\|", "");

				otherDeductedD += val;
				otherDeductedVD.put(key, val);
			}

			String taxDeductedVS = NumberUtils.showMoney(taxDeductedVD);
			String superannuationAmountVS = NumberUtils.showMoney(superannuationAmountVD);
			double depositedAmountD = paidD - taxDeductedVD;
			depositedAmountD -= otherDeductedD; 
			if(superIncluded) {
				depositedAmountD -=  superannuationAmountVD;
			}
			String depositedAmountS = NumberUtils.showMoneyA(depositedAmountD);
			String amountPaidVS =  NumberUtils.showMoney(paidD);

			String dailyPayS =  PropNames.getS("bt_pay_per_day" );	 
			String daysWorkedS =  PropNames.getS("bt_days_worked" );
			String daysHolidaysS =  PropNames.getS("bt_paid_hoidays" );
			String daysSickLeaveS =  PropNames.getS("bt_paid_sick_leave" );

			String payAmountS = PropNames.getS("bt_total_amount" );
			String payPeriodS = PropNames.getS("bt_payment_period" );
			String taxDeductedS = PropNames.getS("bt_tax_deducted" );
			String otherDeductedS = PropNames.getS("bt_other_deducted" );   
			String superannuationAmountS = PropNames.getS("bt_superannuation_amount" ); 
			String amountPaidS = PropNames.getS("bt_amount_paid");


			// Rows are appended in display order; the first shows the daily amount exactly as the
			// caller passed it.
			HashMap<String, String> map = new HashMap();
			map.put("attribute",  dailyPayS );
			map.put("value",  annualPayVS);
			data.add(map);


			map = new HashMap();
			String daysWorkedVS = Integer.toString(daysWorked);
			map.put("attribute",  daysWorkedS );
			map.put("value",  daysWorkedVS );
			data.add(map); 

			// Holiday and sick rows appear only for positive counts; zero days leaves them out.
			if(daysHolidays > 0) {
				map = new HashMap(); 
				String daysHolidaysVS = Integer.toString(daysHolidays); 
				map.put("attribute",  daysHolidaysS );
				map.put("value",  daysHolidaysVS  );
				data.add(map);
			}
			
			if(daysSick > 0) {
				map = new HashMap(); 
				String daysSickVS = Integer.toString(daysSick); 
				map.put("attribute",  daysSickLeaveS );
				map.put("value",  daysSickVS   );
				data.add(map);
			}
			
			// Rows with empty attribute and value act as blank spacer lines in the report.
			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",  "" );
			data.add(map);

			map = new HashMap();
			map.put("attribute",  payAmountS );
			map.put("value",  payAmountVS);
			data.add(map);

			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",  "" );
			data.add(map);


			map = new HashMap();
			map.put("attribute",  taxDeductedS );
			map.put("value",  taxDeductedVS );
			data.add(map);

			Vector<String> keysV = new Vector(otherDeductedVD.keySet());
			// With two or more itemized deductions, each is listed indented under an "other
			// deducted" heading. With one or none, a single row shows their total, e.g. 0.00 when
			// there are none.
			if(keysV.size() > 1) {
				String padding = "         ";

				map = new HashMap();
				map.put("attribute",  "" );
				map.put("value",  "" );
				data.add(map);

				map = new HashMap();
				map.put("attribute",  otherDeductedS + ":");
				map.put("value",  "");
				data.add(map);

				for(int i = 0; i < keysV.size(); i++) {
					String name = keysV.get(i);
					Double val = otherDeductedVD.get(name);
					map = new HashMap();


					map.put("attribute",  padding + name );
					String otherDeductedVS = NumberUtils.showMoneyA(val);
					map.put("value",  otherDeductedVS);
					data.add(map);
				}
			} else { 
				map = new HashMap();
				map.put("attribute",  otherDeductedS );
				String otherDeductedVS = NumberUtils.showMoneyA(otherDeductedD);
				map.put("value",  otherDeductedVS);
				data.add(map);
			}

			// An underline row goes in the value column above the deposited amount.
			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",   "______________________");
			data.add(map); 


			map = new HashMap();
			map.put("attribute",  amountPaidS );
			map.put("value",  depositedAmountS );
			data.add(map);


			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",  "" );
			data.add(map);


			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",  "______________________");
			data.add(map);

			// Super is listed last, after the deposited amount, whether or not it was subtracted.
			map = new HashMap();
			map.put("attribute",  superannuationAmountS );
			map.put("value",  superannuationAmountVS);
			data.add(map);


			return data;
		}

		ArrayList<HashMap<String, String>> getReportData(String startDate,
				String endDate, String damountS, String taxS, String deductionsS, 
				String superannuationS) {

			// Stored-amount payslip rows: the item's total, tax and deductions as given, with paid
			// = amount − tax − deductions worked out on the money strings. Super is shown but
			// never subtracted, e.g. 500.00 − 75.00 − 10.00 = 415.00 paid.
			ArrayList< 	HashMap<String, String> >   data = new ArrayList< 	HashMap<String, String> > ();


			String dailyPayS =  PropNames.getS("bt_pay_per_day" );	 
			String daysWorkedS =  PropNames.getS("bt_days_worked" );
			String daysHolidaysS =  PropNames.getS("bt_paid_hoidays" );
			String daysSickLeaveS =  PropNames.getS("bt_paid_sick_leave" );


			String payAmountS = PropNames.getS("bt_total_amount" );
			String payPeriodS = PropNames.getS("bt_payment_period" );
			String taxDeductedS = PropNames.getS("bt_tax_deducted" );
			String otherDeductedS = PropNames.getS("bt_other_deducted" );   
			String superannuationAmountS = PropNames.getS("bt_superannuation_amount" ); 
			String amountPaidS = PropNames.getS("bt_amount_paid");





			HashMap<String, String> map;

			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",  "" );
			data.add(map);

			map = new HashMap();
			map.put("attribute",  payAmountS );
			map.put("value",  damountS);
			data.add(map);

			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",  "" );
			data.add(map);


			map = new HashMap();
			map.put("attribute",  taxDeductedS );
			map.put("value",  taxS );
			data.add(map);

			map = new HashMap();
			map.put("attribute",  otherDeductedS);
			map.put("value", deductionsS);
			data.add(map);

			String depositedAmountS = damountS;
			depositedAmountS = NumberUtils.subtractMoney(depositedAmountS,
					taxS  );
			depositedAmountS = NumberUtils.subtractMoney(depositedAmountS,
					deductionsS  );



			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",   "______________________");
			data.add(map); 


			map = new HashMap();
			map.put("attribute",  amountPaidS );
			map.put("value",  depositedAmountS );
			data.add(map);


			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",  "" );
			data.add(map);


			map = new HashMap();
			map.put("attribute",  "" );
			map.put("value",  "______________________");
			data.add(map);

			map = new HashMap();
			map.put("attribute",  superannuationAmountS );
			map.put("value",  superannuationS);
			data.add(map);


			return data;
		}

	}

	protected String calculatePaymentAmount() {

		// Daily pay for this payment: the payment's AMOUNT, the employee's PAYMENT_FREQUENCY and
		// the "Included" super flag go to AccountingUtils2.dailyPaymentAmount, and its string
		// result is returned unchanged.
		Hashtable<String, String>  paymentData = PaymentsTableModel.getPaymentData(  recordId );

		String amountTotal0S = paymentData.get("AMOUNT");
		Hashtable<String, String>  employeeData = PaymentsTableModel.getEmployeeData(  recordId );

		String superIncludedS = employeeData.get("SUPERANNUATION");
		boolean superIncluded = false;

		if(superIncludedS != null && superIncludedS.startsWith("Included")) {
			superIncluded = true;
		} 

		String amountTotalS = paymentData.get("AMOUNT");
		String frequencyS = employeeData.get("PAYMENT_FREQUENCY");
		String paymentAmount = AccountingUtils2.dailyPaymentAmount(amountTotalS, frequencyS, superIncluded);

		return paymentAmount;
	}

	/**
	 * Base listener whose own actionPerformed does nothing; the buttons override it and call the
	 * stored parent with the stored panel name.
	 */
	class AListener implements ActionListener {
		String panelName = new String();
		theDetailsUtil parent = null; 
		public AListener(theDetailsUtil parentP, String panelNameP) {
			parent = parentP;
			panelName = panelNameP;

		}
		public void actionPerformed(ActionEvent e) {

		}
	} 

	public void savePPressed(String panelName) {
		// Credit account: the parent's selected bank account when it maps to a cash account,
		// otherwise the parent record's Credit_Account.
		setBanlAccount();
		String creditAcc = cashAccNu;
		if(creditAcc == null) {
			creditAcc = (String) parentDataHash.get("Credit_Account");
		}
		
		ANumericField fieldAmount = (ANumericField) feildLHListDEntry.get(listDEntryCStr[0]);
		String dailyAmount0 = fieldAmount.getText();
		
		String totalAmount = (String) parentDataHash.get("Amount");
		// This local recordId is the parent pane's, shadowing the field of the same name.
		String recordId = ((TheDetails) parentClass).recordId;
		String processRecord = (String) parentDataHash.get("Process_Record");
		PaymentsDetails.mapProcessRecordType(processRecord);
		
		double totalAmountD = NumberUtils.stringToMoney(totalAmount);
		String dailyAmount = dailyAmount0;
		double dailyAmountD = NumberUtils.stringToMoney(dailyAmount);
		// A blank daily field falls back to the yearly total divided by working days per year,
		// e.g. 52000 / 260 = 200.00.
		if(dailyAmount == null || dailyAmount.length() == 0) {
			dailyAmountD = totalAmountD/PaymentsDetails.getWorkingDaysPerYear();
			dailyAmount = NumberUtils.showMoney(dailyAmountD);
		}
		System.out.println(totalAmountD);
		System.out.println(dailyAmountD + " " + PaymentsDetails.getWorkingDaysPerYear());
		
		// The comment text starts from the Name field (caption 11). If that is empty it comes from
		// the parent data's "Comment". A non-empty parent "Name" then prefixes it, e.g. "Parent:
		// Bonus".
		String comment = ConfigureAttr.getFieldData(feildLHListDEntry
				.get(listDEntryCStr[11]));
		
		if(comment == null || comment.length() == 0) {
			comment = (String) parentDataHash.get(listDEntryCStr[12]);
		}

		String commentN = (String) parentDataHash.get(listDEntryCStr[11]);
		if(commentN != null && commentN.length() > 0) {
			comment = commentN + ": " + comment;
		}
		
		String dateP = ConfigureAttr.getFieldData(feildLHListDEntry
				.get(listDEntryCStr[5]));
		
		String daysWorkedS =  PropNames.getS("bt_days_worked");
		String daysHolidaysS =  PropNames.getS("bt_paid_hoidays");
		String daysSickLeaveS =  PropNames.getS("bt_paid_sick_leave");
		
		String dysWorked = ConfigureAttr.getFieldData(feildLHListDEntry
				.get(listDEntryCStr[8])); 
		String dysHolidays = ConfigureAttr.getFieldData(feildLHListDEntry
				.get(listDEntryCStr[9])); 
		String dysSick = ConfigureAttr.getFieldData(feildLHListDEntry
				.get(listDEntryCStr[10]));

		
		// Day counts are parsed separately and then summed, e.g. 8 worked + 1 holiday + 1 sick =
		// 10 days paid.
		int dysWorkedI = NumberUtils.stringToInt(dysWorked);
		int dysHolidaysI = NumberUtils.stringToInt(dysHolidays);
		int dysSickI = NumberUtils.stringToInt(dysSick);
		// all paid days: worked, holidays and sick leave
		dysWorkedI = dysWorkedI + dysHolidaysI + dysSickI;
		
		
		SimpleDateFormat df = Utils.simpleDateFormat;
		Date date = new Date();
		try {
			// If the payment date cannot be parsed, the stack trace is printed and the current
			// date is used instead.
			date = df.parse(dateP);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		String paymentComment = ConfigureAttr.getFieldData(feildLHListDEntry
				.get(listDEntryCStr[12]));


		Hashtable<String, String>  employeeData = PaymentsTableModel.getEmployeeData(  recordId );
		int superIncludedI = PaymentsDetails.getSuperAddedIncluded();
		// The super flag comes from PaymentsDetails.getSuperAddedIncluded(), where 1 means
		// included, not from the employee record used by the report.
		boolean superIncluded = superIncludedI == 1;

		
		System.out.println(creditAcc + " " + dailyAmount + " " +
				recordId + " " + comment + " " + date
				+ " "  + paymentComment  + " " + dysWorkedI 
				+ " " + superIncluded);
		// The returned array is read by position: tax at 0, other deductions at 1, super at 2.
		double[] deductions = PaymentsDetails.makePaymentPressed(creditAcc, dailyAmount, recordId, 
				comment, date,  paymentComment, dysWorkedI, superIncluded);
		double taxD = 0;
		double deductionsD = 0;
		
		double superD = 0;
		
		double amountD = 0;
		
		taxD = deductions[0];
		deductionsD = deductions[1];
		superD = deductions[2];
		// The stored amount is daily pay × all paid days, e.g. 200.00 × 10 = 2000.00.
		amountD = dailyAmountD * dysWorkedI;
		ANumericField taxF = (ANumericField) feildLHListDEntry.get(listDEntryCStr[2]);
		ANumericField deductionsF = (ANumericField) feildLHListDEntry.get(listDEntryCStr[3]);
		ANumericField superF = (ANumericField) feildLHListDEntry.get(listDEntryCStr[4]);
		ANumericField amountF = (ANumericField) feildLHListDEntry.get(listDEntryCStr[1]);
		// The hidden amount, tax, deductions and super fields must be set before the generic save
		// below, which reads the form to build the stored row.
		amountF.setValue(amountD);
		taxF.setValue(taxD);
		deductionsF.setValue(deductionsD);
		superF.setValue(superD);
		savePPressed(panelName, listDEntryAStr, listDEntryCStr,  sTableName,
				sUniqueIdName);



		((PaymentsDetails) parentClass).transactionsInfoPane.runTheSearch("");
		
	}
	

	public void L3PPressed(String panelName) {
		// The generic delete runs with this class's table and unique id column; the detail view
		// then also calls updateThePrice(1).
		L3PPressed(panelName, sTableName,    
				sUniqueIdName);
		
		if(panelName.equals("EntryDetail")) {  
			updateThePrice(1);
		}

	}


	protected
	void init(String[] listDEntryCStr, String[] listDEntryTypeInt,
			String[] listDEntryAStr, String[] listDEntryDfStr,
			String[] listDEntrySlStr) {

		// Two separate field maps are built: feildLHListDEntry for the new-entry form (listDEntry)
		// and feildLHListDEntryDetails for the detail view (listDEntry1). The same caption
		// therefore finds a different widget in each.
		feildLHListDEntry = new Hashtable(
				listDEntryCStr.length);

		dtaHListDEntry = new Hashtable(listDEntryAStr.length);

		feildLHListDEntryDetails = new Hashtable(
				listDEntryCStr.length);

		listDEntry = setupAPanel(listDEntryCStr, listDEntryTypeInt,
				feildLHListDEntry, listDEntrySlStr, listDEntryDfStr,
				"NewEntryDetail", true);
		listDEntry1 = setupAPanel(listDEntryCStr, listDEntryTypeInt,
				feildLHListDEntryDetails, listDEntrySlStr, listDEntryDfStr,
				"EntryDetail", true);

		// Building the list toolbar creates the date choosers, which later refreshes and totals
		// depend on.
		noteListButtonPanel = theListButtonPanel( "EntryDetail");
		noteDetailButtonPanel = thePanelButtonPanel( "EntryDetail", true);
		// Seeds dtaHListDEntry with every column name from listDEntryAStr.
		Utils.initDataSet(listDEntryAStr, dtaHListDEntry);
	}

	protected
	JPanel setupAPanelID(String[] labels
			, String[] types, Hashtable textLabel,
			String[] selection, String[] defStrings, String panelName,
			boolean btType
			) {
		// The panel is square, getWidth() − 5 on each side, with the button bar on top and the
		// NAME value from dtaHListDEntry shown as a label.
		JPanel p = new JPanel(new BorderLayout());

		p.setPreferredSize(new Dimension(
				getWidth() - 5, 
				getWidth() - 5
				));
		if (panelName != null) {
			JPanel panelA = thePanelButtonPanel(panelName, btType);
			p.add(panelA, BorderLayout.NORTH);
		}

		String[] labelsS = getTableCaptions(labels);
		// setupPanel fills textLabel with the created widgets, keyed as the other lookups expect.
		setupPanel(labels, labelsS, types, textLabel, selection, defStrings);
		String payName = (String) dtaHListDEntry.get("NAME");

		JPanel sp = new JPanel(new VerticalFlowLayout());
		sp.add(new JLabel (  payName));
		sp.setBorder(new EmptyBorder(0, 0, 0, 0));

		p.add(sp, BorderLayout.CENTER);

		p.setBackground(Color.WHITE);

		return p;  
	}

	public void refreshTheLists(String panelName) { 

		// panelName is not used. The query excludes rows named "Payment Category", adds the date
		// bounds when present and sorts by Payment_Date. Each call wraps a fresh model in a new
		// TableSorter.
		String sql = "SELECT * FROM AccPayrollItem WHERE Payment_Number='"
				+ recordId
				+ "' AND Name <> 'Payment Category' ";

		String sql1 = selectTransactions();
		if (sql1 != null && sql1.length() > 0) {
			sql += " AND " + sql1;
		}
		sql += " ORDER BY Payment_Date ";

		theEntryPanel.sorter = new TableSorter(createTableModel(sql));
		theEntryPanel.refreshTheList();

	}
	protected String[] calculatePeriodTotal() {
		// Sums the four money columns for this payment within the chosen date range. With no
		// matching rows the sums come back empty, and each null or "null" value is replaced by
		// "0.0" before formatting.
		String sql = "SELECT SUM(Amount) AS AMOUNT, SUM(TAX) AS TAX, SUM(DEDUCTIONS) AS DEDUCTIONS, SUM(SUPERANNUATION) AS SUPERANNUATION FROM AccPayrollItem WHERE Payment_Number='"
				+ recordId + "'";

		String sql1 = selectTransactions();
		if (sql1 != null && sql1.length() > 0) {
			sql += " AND " + sql1;
		}

		Hashtable<String, String> data1 = new Hashtable();
		// The four keys match the column aliases of the query.
		data1.put("AMOUNT", new String());
		data1.put("TAX", new String());
		data1.put("DEDUCTIONS", new String());    
		data1.put("SUPERANNUATION", new String());  

		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sql, data1);

		String amount = data1.get("AMOUNT");  
		String tax = data1.get("TAX");    
		String deductions = data1.get("DEDUCTIONS");
		String superannuation = data1.get("SUPERANNUATION"); 

		if(amount == null || amount.equals("null")) {
			amount = "0.0";
		} 
		if(tax == null || tax.equals("null")) {
			tax = "0.0";
		} 
		if(deductions == null || deductions.equals("null")) {
			deductions = "0.0";
		} 
		if(superannuation == null || superannuation.equals("null")) {
			superannuation = "0.0";
		} 

		amount    = NumberUtils.showMoneyA(amount);
		tax = NumberUtils.showMoneyA(tax);
		deductions =  NumberUtils.showMoneyA(deductions);
		superannuation =   NumberUtils.showMoneyA(superannuation);
		
		// The order is amount, tax, deductions, super, matching dataS[0] to dataS[3] in the
		// toolbar labels.
		String[] out = new String[]{amount, tax, deductions, superannuation}; 
		
		return out;
	}



	protected
	void fillTheDataS(Hashtable feildLHListDEntryDetails,
			Hashtable dtaHListDEntry) {
		// Fills the detail fields from the row data using the class-wide name mapping.
		fillTheDataS(feildLHListDEntryDetails, dtaHListDEntry,
				listDEntryNameVal);

	}

	protected
	String creteSQL() {
		// Selects every row of this payment by sSelectIdName (Payment_Number) equal to recordId.
		return "SELECT * FROM " + sTableName
		+ "  WHERE " + sSelectIdName + "='" + recordId
		+ "'";
	}
	
	public static String getPaymentCategoriesString() {
		// Returns a heading line followed by all accPaymentHeader names joined by "|" with no
		// trailing separator. For example, names A and B give "PAYMENT CATEGORIES\nA|B", and no
		// names leave only the heading line.
		String out = "PAYMENT CATEGORIES" + "\n";
		
		String sql = "SELECT Name FROM accPaymentHeader ";
		Hashtable<String, Vector> data = new Hashtable();
		data.put("Name", new Vector());
		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, data);
		
		Vector<String> categories = data.get("Name");
		
		for(int i = 0; i < 	categories.size(); i++) { 
			out += categories.elementAt(i);
			
			
			
			if(i != 	categories.size() - 1) {
				out += "|";
			}
		}
		return out;
	}
	
	  
	public static File getPaymentCategoriesCSVString(File file, String tablename) {
		// A null file means a new attachment.csv under Utils.reportPath is created; otherwise the
		// given file is appended to. Either way a TABLENAME line, then the caption line, then one
		// row per name is written.
		boolean newFile = true;
		String filename = Utils.reportPath + "attachment.csv";
		if(file != null) {
			newFile = false;
			filename = file.getAbsolutePath();
		}
		
		Vector captions = new Vector();
		Vector data = new Vector();
		
		String[] captionsS = new String[]{"Name"};
		for(int i = 0; i < captionsS.length; i++) {
			captions.add(captionsS[i]);
		}
		
		String query = "SELECT Name FROM accPaymentHeader ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSetV(query, data);

		File accountsF = new File(filename);

		Vector<String> tablenameV = new Vector();
		tablenameV.add("TABLENAME: " + tablename);

		if(newFile) {
			Utils.createCSVFile(accountsF, tablenameV);
			Utils.createCSVFile(accountsF, captions);
		} else {
			Utils.appendToCSVFile(accountsF, tablenameV); 
			Utils.appendToCSVFile(accountsF, captions);
		}

		for(int i = 0; i < data.size(); i++) {
			 // Each result row is a Vector whose first element is the single selected Name column,
			 // passed through Utils.formatCSV.
			 Vector item = (Vector) data.elementAt(i); 
			 Vector newItem = new Vector();
			 
			newItem.add(Utils.formatCSV(item.elementAt(0))); 
			Utils.appendToCSVFile(accountsF, newItem); 
		}
		

		return accountsF;
	}
}
