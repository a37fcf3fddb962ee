/*
 * Keeps the rows of the ScheduledPayment table: a list built on ScheduledTableModel, a
 * three-column form below it, and Add, Modify and Delete buttons. Picking a row in the list calls
 * runChildCommand, which fills the form and sets recordId. recordId is the state the buttons
 * share: writeEntry and removeEntry use it as the key of the row they change. Every write goes
 * through UseDB.updateP and then refreshTheList, so the list is read again. The account combo
 * shows names, and the accounts map turns a name into its number on the way out and back on the
 * way in.
 */
package venice.utils;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import com.borland.jbcl.layout.VerticalFlowLayout;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.view.TableSorter;
import venice.view.TheListPane;
import venice.view.TheTableModel;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;
import venice.view.utils.ATextField;

/**
 * The scheduled payments of the accounting preferences (ScheduledPayment): regular amounts on an
 * account (a rent, a loan instalment, the interest rate of a bank account) with their period and
 * dates. The list shows them; the form adds one, changes the one picked or deletes it.
 */
@SuppressWarnings("serial")
public class SetupScheduledPayPrefsP extends APanel implements JParentPanel
{
	/**
	 * The model's SELECT, the INSERT column list and formValues all follow this order, and
	 * runChildCommand reads the row's fields at the same positions. The UPDATE in writeEntry names
	 * the columns in this order too, so a change here must be made in all of them.
	 */
	static final String[] columns = {"ScheduledPayment_Code", "Name", "Amount", "Start_Date", "End_Date", "Period",
			"Account_Number"};

	/**
	 * The period is stored as this text. When a stored value is not in this list, setSelectedItem
	 * does nothing and the combo keeps its previous choice.
	 */
	static final String[] periods = {"Weekly", "Fortnightly", "Monthly", "Quarterly", "Yearly"};

	ATextField codeF = new ATextField(15);
	ATextField nameF = new ATextField(25);
	ANumericField amountF = new ANumericField(10, 16);
	DateChooserField startDateF = new DateChooserField("yyyy-MM-dd");
	DateChooserField endDateF = new DateChooserField("yyyy-MM-dd");
	JComboBox periodF = new JComboBox(periods);
	JComboBox accountF = new JComboBox();

	/** Account names to numbers, for the account combo. */
	HashMap<String, String> accounts;

	/** The code of the row picked in the list. */
	String recordId;

	TheListPane scheduledList;

	public SetupScheduledPayPrefsP()
	{
		super(new BorderLayout());
		String title = PropNames.getS("bt_scheduled_cnf");
		APanel helpP = ViewUtils.helpPanel(this, title, "HelpFiles/admin.html#scheduledPayments");
		add(helpP, BorderLayout.NORTH);
		add(buildScheduledPanel(), BorderLayout.CENTER);
	}

	@SuppressWarnings("unchecked")
	APanel buildScheduledPanel()
	{
		APanel p = new APanel(new BorderLayout());
		APanel p1 = new APanel(new VerticalFlowLayout());
		APanel p2 = new APanel(new GridLayout(0, 3));

		// The list is given its own table model through setupSorter.
		scheduledList = new TheListPane(null, this, 0)
		{
			protected void setupSorter()
			{
				sorter = new TableSorter(new ScheduledTableModel());
			}
		};

		// The names are sorted so the combo is alphabetical. The empty first item has no number in
		// the map, so formValues writes "" for the account.
		accounts = AccountInfoTableModel.mapAccountNamesToNumbers(null);
		Vector<String> names = new Vector<String>(accounts.keySet());
		Collections.sort(names);
		accountF.addItem("");
		for (String name : names)
		{
			accountF.addItem(name);
		}
		periodF.setSelectedItem("Monthly");

		// Each addRow fills one line of the three-column grid with the caption, a spacer label and
		// the field.
		addRow(p2, "Code", codeF);
		addRow(p2, PropNames.getS("bt_name_l_type"), nameF);
		addRow(p2, PropNames.getS("bt_amount"), amountF);
		addRow(p2, PropNames.getS("bt_date_start"), startDateF);
		addRow(p2, PropNames.getS("bt_date_end"), endDateF);
		addRow(p2, PropNames.getS("bt_payment_period"), periodF);
		addRow(p2, PropNames.getS("bt_account"), accountF);

		p1.add(new JLabel("                   "));
		p1.add(new JLabel(PropNames.getS("bt_scheduled_cnf").toUpperCase()));
		p1.add(scheduledList);
		p1.add(p2);
		p.add(p1, BorderLayout.CENTER);

		APanel p3 = new APanel();
		JButton addEntry = new JButton(PropNames.getS("bt_add"));
		addEntry.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addEntry();
			}
		});
		JButton modifyEntry = new JButton(PropNames.getS("bt_modify"));
		modifyEntry.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				writeEntry();
			}
		});
		JButton removeEntry = new JButton(PropNames.getS("bt_delete"));
		removeEntry.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removeEntry();
			}
		});
		p3.add(addEntry);
		p3.add(modifyEntry);
		p3.add(removeEntry);
		p.add(p3, BorderLayout.SOUTH);
		return p;
	}

	static void addRow(APanel p, String caption, java.awt.Component field)
	{
		p.add(new JLabel(caption));
		p.add(new JLabel("           "));
		p.add(field);
	}

	/** in: the row picked, Code#Name#Amount#Start_Date#End_Date#Period#Account_Number#. */
	public void runChildCommand(String in, String name)
	{
		// String.split drops trailing empty strings, so a blank is added first. For "A##" + " ",
		// the result is {"A", "", " "}, so every field keeps its position. value() returns "" for
		// positions past the end.
		String[] inS = (in + " ").split("#");
		recordId = value(inS, 0);
		codeF.setText(recordId);
		nameF.setText(value(inS, 1));
		amountF.setValue(NumberUtils.stringToMoney(value(inS, 2)));
		startDateF.setDate(parse(value(inS, 3)));
		endDateF.setDate(parse(value(inS, 4)));
		periodF.setSelectedItem(value(inS, 5));
		String account = value(inS, 6);
		// The combo is reset to "" first, so an account number not found in the map shows blank
		// rather than the previous row's account.
		accountF.setSelectedItem("");
		for (String accName : accounts.keySet())
		{
			if (account.equals(accounts.get(accName)))
			{
				accountF.setSelectedItem(accName);
				break;
			}
		}
	}

	static String value(String[] in, int i)
	{
		// A field that is the text "null" counts as empty.
		if (i >= in.length || in[i] == null || in[i].trim().equals("null"))
			return "";
		return in[i].trim();
	}

	static java.util.Date parse(String date)
	{
		// An empty or unparsable date gives null, which clears the date field.
		if (date == null || date.length() == 0)
			return null;
		try
		{
			return Utils.simpleDateFormat.parse(date);
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/** The values of the form, in the order of columns. */
	String[] formValues(String code)
	{
		SimpleDateFormat df = Utils.simpleDateFormat;
		// Dates use the same Utils.simpleDateFormat as parse, so they read back unchanged. An
		// amount of 12.5 is written as "12.5".
		String account = accounts.get((String) accountF.getSelectedItem());
		return new String[] {code, nameF.getText(), Double.toString(amountF.getValue().doubleValue()),
				startDateF.getDate() == null ? "" : df.format(startDateF.getDate()),
				endDateF.getDate() == null ? "" : df.format(endDateF.getDate()), (String) periodF.getSelectedItem(),
				account == null ? "" : account};
	}

	/** Adds the scheduled payment typed (a code already there gets the values typed). */
	void addEntry()
	{
		String code = codeF.getText().trim();
		// With no code, the name is used as the code. With neither, the message is shown and
		// nothing is written.
		if (code.length() == 0)
			code = nameF.getText().trim();
		if (code.length() == 0)
		{
			AOptionPane.showMessageDialog(this, "Code");
			return;
		}
		UseDB.getInstance(Utils.dbName);
		// Deleting before inserting makes Add replace a row that has the same code, so the same
		// code is never stored twice.
		UseDB.updateP("DELETE FROM ScheduledPayment WHERE ScheduledPayment_Code = ?", code);
		UseDB.updateP("INSERT INTO ScheduledPayment (" + String.join(", ", columns) + ") VALUES (?, ?, ?, ?, ?, ?, ?)",
				formValues(code));
		// Setting recordId lets Modify and Delete act on the row just added without picking it in
		// the list.
		recordId = code;
		codeF.setText(code);
		scheduledList.refreshTheList("");
	}

	/** Writes the values typed over the scheduled payment picked in the list. */
	void writeEntry()
	{
		if (recordId == null || recordId.length() == 0)
		{
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_delete_question_choose"));
			return;
		}
		String code = codeF.getText().trim();
		// An empty code field keeps the old key. The params are the seven form values followed by
		// recordId for the WHERE clause, so the code can be renamed. For example, with recordId
		// "RENT" and the code typed as "RENT2", row RENT becomes RENT2 and recordId follows it.
		if (code.length() == 0)
			code = recordId;
		String[] values = formValues(code);
		String[] params = new String[values.length + 1];
		System.arraycopy(values, 0, params, 0, values.length);
		params[values.length] = recordId;
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("UPDATE ScheduledPayment SET ScheduledPayment_Code = ?, Name = ?, Amount = ?, Start_Date = ?,"
				+ " End_Date = ?, Period = ?, Account_Number = ? WHERE ScheduledPayment_Code = ?", params);
		recordId = code;
		scheduledList.refreshTheList("");
	}

	/** Deletes the scheduled payment picked in the list. */
	void removeEntry()
	{
		if (recordId == null || recordId.length() == 0)
		{
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_delete_question_choose"));
			return;
		}
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("DELETE FROM ScheduledPayment WHERE ScheduledPayment_Code = ?", recordId);
		// After the delete, Modify and Delete ask for a new pick. The period and account combos
		// keep their last values.
		recordId = null;
		codeF.setText("");
		nameF.setText("");
		amountF.setValue(0.0);
		startDateF.setDate(null);
		endDateF.setDate(null);
		scheduledList.refreshTheList("");
	}

	/** The scheduled payments, by code. */
	static class ScheduledTableModel extends TheTableModel
	{
		ScheduledTableModel()
		{
			// Rows are listed by code, with columns in the order of the columns array.
			super("SELECT " + String.join(", ", columns) + " FROM ScheduledPayment ORDER BY ScheduledPayment_Code");
			sTableName = "ScheduledPayment";
		}

		protected void setupColumnNames()
		{
			sIdName = "ScheduledPayment_Code";
			for (String name : columns)
			{
				columnNames.add(name);
			}
		}
	}
}
