package venice.view.accounting.accIncome;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import kiwi.ui.DateChooserField;

import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.view.ConfigureAttr;
import venice.view.TableSorter;
import venice.view.TheTableModel;
import venice.view.accounting.TaxTableModel;
import venice.view.listDUtil;

/**
 * The incomes recorded for a deposit (type 0) or a receipt (type 1): the AccPaymentItem rows of
 * its number, limited to the period of the two dates. A new entry is recorded as an income of the
 * deposit or receipt: the journal from its asset account to its income account (tax apart), the
 * bank deposit and the history.
 */
@SuppressWarnings("serial")
public class accIncomeItemDetails extends listDUtil
{
	static final String sTableName = "AccPaymentItem";
	static final String sSelectIdName = "Payment_Number";
	static final String sUniqueIdName = "Record_ID";

	/** The fields of an entry, in the order of the columns of AccPaymentItem after the number. */
	static String[] listDEntryCStr = {"Amount", "Payment Date", "Name", "Comment", "Tax"};
	static String[] listDEntryAStr = {"AMOUNT", "PAYMENT_DATE", "NAME", "COMMENT", "TAX"};
	static String[] listDEntryTypeInt = {"3", "2", "0", "0", "6"};
	static String[] listDEntryDfStr = {"", "", "", "", " "};
	static Hashtable listDEntryNameVal = ConfigureAttr.getAttrData1(listDEntryCStr, listDEntryAStr, listDEntryTypeInt);

	static final String[] itemColumns = {"RECORD_ID", "PAYMENT_DATE", "NAME", "AMOUNT", "TAX", "COMMENT",
			"PAYMENT_NUMBER"};

	/** 0: the entries of a deposit (accIncomeDetails); 1: of a receipt (accIncomePDetails). */
	int type;

	DateChooserField searchDField_1;
	DateChooserField searchDField_1a;

	TheTableModel accIncomeItemTableModelA;

	public accIncomeItemDetails(JComponent tabs, String recordId, int type)
	{
		super(tabs, recordId);
		this.type = type;
	}

	protected void init()
	{
		tableName = sTableName;
		init(listDEntryCStr, listDEntryTypeInt, listDEntryAStr, listDEntryDfStr, taxSelection());
	}

	/** The Tax field offers the tax codes (empty: no tax). */
	static String[] taxSelection()
	{
		StringBuilder taxes = new StringBuilder(" ");
		for (String name : TaxTableModel.downloadTaxNames())
		{
			taxes.append("#").append(name);
		}
		return new String[] {"", "", "", "", taxes.toString()};
	}

	protected void addTabPane()
	{
		if (tabs instanceof JTabbedPane)
		{
			((JTabbedPane) tabs).addTab(PropNames.getS("bt_income"), null, listDEntryL);
		}
	}

	protected TheTableModel createTableModel(String sql)
	{
		accIncomeItemTableModelA = new IncomeItemTableModel(sql);
		return accIncomeItemTableModelA;
	}

	protected String creteSQL()
	{
		return "SELECT * FROM " + sTableName + " WHERE " + sSelectIdName + "='"
				+ String.valueOf(recordId).replace("'", "''") + "' ORDER BY Payment_Date ";
	}

	/** New, and the period (the current month at first) the list shows. */
	protected JPanel theListButtonPanel(String panelName)
	{
		JPanel buttonPanel = super.theListButtonPanel(panelName);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		Vector dates = CalendarUtil.getMonthDates();
		searchDField_1 = new DateChooserField("yyyy-MM-dd");
		searchDField_1.setDate((Date) dates.elementAt(0));
		searchDField_1a = new DateChooserField("yyyy-MM-dd");
		searchDField_1a.setDate((Date) dates.elementAt(1));

		JButton button = new JButton(PropNames.getS("bt_from_to"));
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				refreshTheLists("");
			}
		});
		JPanel dates0 = new JPanel(new BorderLayout());
		dates0.setBackground(Color.WHITE);
		dates0.add(searchDField_1, BorderLayout.CENTER);
		JPanel dates1 = new JPanel(new BorderLayout());
		dates1.setBackground(Color.WHITE);
		dates1.add(searchDField_1a, BorderLayout.CENTER);
		buttonPanel.add(button);
		buttonPanel.add(dates0);
		buttonPanel.add(dates1);
		return buttonPanel;
	}

	protected void L2PPressed(String panelName)
	{
		displayNew(panelName);
		DateChooserField date = (DateChooserField) feildLHListDEntry.get(listDEntryCStr[1]);
		if (date != null)
		{
			date.setDate(new Date());
		}
	}

	protected void displayDetails(String name)
	{
		displayDetails(name, listDEntryNameVal, sTableName, sUniqueIdName);
	}

	/** The entries of the income in the period of the two dates. */
	public void refreshTheLists(String panelName)
	{
		String sql = "SELECT * FROM " + sTableName + " WHERE " + sSelectIdName + "='"
				+ String.valueOf(recordId).replace("'", "''") + "' ";
		SimpleDateFormat df = Utils.simpleDateFormat;
		if (searchDField_1 != null && searchDField_1.getDate() != null)
		{
			sql += " AND Payment_Date >= '" + df.format(searchDField_1.getDate()) + "' ";
		}
		if (searchDField_1a != null && searchDField_1a.getDate() != null)
		{
			sql += " AND Payment_Date <= '" + df.format(searchDField_1a.getDate()) + "' ";
		}
		sql += " ORDER BY Payment_Date ";
		theEntryPanel.sorter = new TableSorter(createTableModel(sql));
		theEntryPanel.refreshTheList();
	}

	/** Stores the entry; a new one is recorded as an income of the deposit or receipt. */
	public void savePPressed(String panelName)
	{
		boolean newEntry = panelName.equals("NewEntryDetail");
		Hashtable fields = newEntry ? feildLHListDEntry : feildLHListDEntryDetails;
		String amount = ConfigureAttr.getFieldData(fields.get(listDEntryCStr[0]));
		String dateS = ConfigureAttr.getFieldData(fields.get(listDEntryCStr[1]));
		String name = ConfigureAttr.getFieldData(fields.get(listDEntryCStr[2]));
		String comment = ConfigureAttr.getFieldData(fields.get(listDEntryCStr[3]));
		String taxType = ConfigureAttr.getFieldData(fields.get(listDEntryCStr[4]));

		savePPressed(panelName, listDEntryAStr, listDEntryCStr, sTableName, sUniqueIdName);
		if (newEntry)
		{
			recordIncome(amount, dateS, name, comment, taxType);
		}
	}

	/**
	 * Records amount (tax included, at the rate of taxType) as an income of the deposit or
	 * receipt, on dateS (today when empty), then refreshes the income pane.
	 */
	void recordIncome(String amount, String dateS, String name, String comment, String taxType)
	{
		double amountD = NumberUtils.stringToMoney(amount);
		if (amountD == 0 || parentDataHash == null)
		{
			return;
		}
		double rate = 0;
		if (taxType != null && taxType.trim().length() > 0)
		{
			rate = NumberUtils.stringToMoney(TaxTableModel.selectTaxPercent(taxType.trim()));
		}
		String totalAmount = NumberUtils.showMoney(amountD);
		String taxAmount = NumberUtils.showMoney(amountD * rate / (100 + rate));

		Date date = new Date();
		try
		{
			if (dateS != null && dateS.length() > 0)
				date = Utils.simpleDateFormat.parse(dateS);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		String debitAcc = (String) parentDataHash.get("Debit_Account");
		String creditAcc = (String) parentDataHash.get("Credit_Account");
		String taxAcc = (String) parentDataHash.get("Tax_Account");
		String cashAccount = (String) parentDataHash.get("Cash_Account");
		String text = (String) parentDataHash.get("Name");
		if (name != null && name.length() > 0)
		{
			text = (text == null || text.length() == 0) ? name : text + ": " + name;
		}

		transactionsInfoPane pane = null;
		if (type == 1)
		{
			accIncomePDetails.makeIncomePressed(debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount,
					recordId, text, date, comment);
			if (parentClass instanceof accIncomePDetails)
				pane = ((accIncomePDetails) parentClass).transactionsInfoPane;
		}
		else
		{
			accIncomeDetails.makeIncomePressed(debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount,
					recordId, text, date, comment);
			if (parentClass instanceof accIncomeDetails)
				pane = ((accIncomeDetails) parentClass).transactionsInfoPane;
		}
		if (pane != null)
		{
			pane.runTheSearch("");
		}
	}

	public void L3PPressed(String panelName)
	{
		L3PPressed(panelName, sTableName, sUniqueIdName);
	}

	/** The entries of an income: id, date, name, amount, tax, comment. */
	static class IncomeItemTableModel extends TheTableModel
	{
		IncomeItemTableModel(String sql)
		{
			super(sql);
			sTableName = "AccPaymentItem";
		}

		protected void setupColumnNames()
		{
			sIdName = "RECORD_ID";
			for (String name : itemColumns)
			{
				columnNames.add(name);
			}
		}
	}
}
