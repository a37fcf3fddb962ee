/*
 * Builds an internal frame where the user enters a new account. The header combo is refilled from
 * the database each time the classification changes. Save checks the name, reduces the chosen
 * header to its account number and formats the opening balance, then passes everything to
 * AccountInfoTableModel.createAccountInfo. After that it rebuilds the shared account map, reopens
 * the parent's list when the parent is a MainPane, and closes the frame. Close disposes the frame
 * without saving.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.utils.ATextField;

/**
 * A new account of the chart of accounts: name, classification, term, the header it comes
 * under, the opening balance and a description. The number is generated from the
 * classification (AccountInfoTableModel.createAccountInfo).
 */
public class AccountInfoNew extends JInternalFrame
{
	/**
	 * These strings are sent unchanged as the Classification filter in fillHeaders and as the
	 * classification of the new account, so a header only shows up when its stored Classification
	 * matches one of them exactly.
	 */
	static final String[] classifications = {"Asset", "Liability", "Equity", "Income", "Cost of Sales", "Expenses"};
	static final String[] terms = {"Current", "Noncurrent"};

	/**
	 * Used only after a save: if it is a MainPane, its list is reopened so the new account
	 * appears.
	 */
	Object parent;
	ATextField nameF = new ATextField(25);
	JComboBox classificationB = new JComboBox(classifications);
	JComboBox termB = new JComboBox(terms);
	/**
	 * Holds a blank first entry meaning no header, then one "number name" entry per header account
	 * of the selected classification.
	 */
	JComboBox headerB = new JComboBox();
	ANumericField openingBalanceF = new ANumericField(12);
	ATextField descriptionF = new ATextField(25);

	public AccountInfoNew(JFrame f, Object parent)
	{
		// The four flags make the frame resizable, closable, maximizable and iconifiable, in the
		// order JInternalFrame takes them.
		super(PropNames.getS("bt_new") + " " + PropNames.getS("bt_account"), true, true, true, true);
		this.parent = parent;
		setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));

		// Zero rows with two columns lets the grid grow as needed, so the components must be added
		// in label-then-field pairs to stay aligned.
		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		fields.add(new JLabel(PropNames.getS("bt_account_name")));
		fields.add(nameF);
		fields.add(new JLabel(PropNames.getS("bt_classification")));
		fields.add(classificationB);
		fields.add(new JLabel(caption("Class_Term")));
		fields.add(termB);
		fields.add(new JLabel(caption("Header_Ref")));
		fields.add(headerB);
		fields.add(new JLabel(caption("Opening_Balance")));
		fields.add(openingBalanceF);
		fields.add(new JLabel(PropNames.getS("bt_report_description")));
		fields.add(descriptionF);
		// Refilling on every change keeps a header of another classification from staying selected
		// after the user switches classification.
		classificationB.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				fillHeaders();
			}
		});
		// Adding the listener does not fire it, so the list is filled once here for the initial
		// selection, the first classification.
		fillHeaders();

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.setBackground(new Color(30, 30, 50));
		JButton save = new JButton(PropNames.getS("bt_save"));
		save.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				savePressed();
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
		buttons.add(save);
		buttons.add(close);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buttons, BorderLayout.NORTH);
		getContentPane().add(fields, BorderLayout.CENTER);
		setSize(520, 330);
	}

	/**
	 * Turns underscores into spaces before translating, so "Header_Ref" is looked up as "Header
	 * Ref".
	 */
	static String caption(String attr)
	{
		return venice.view.ConfigureAttr.translateCaptionFromEnglish(attr.replace('_', ' '));
	}

	/** The header accounts of the chosen classification, as "number name". */
	void fillHeaders()
	{
		// After a refill the blank entry is selected, so changing classification always resets the
		// header to none.
		headerB.removeAllItems();
		headerB.addItem("");
		Vector<Vector<String>> rows = UseDB.selectP("SELECT Account_Number, Account_Name FROM AccountInfo WHERE Account_Type='Header' AND Classification=? ORDER BY Account_Number",
				(String) classificationB.getSelectedItem());
		for (Vector<String> row : rows)
			headerB.addItem(row.get(0) + " " + row.get(1));
	}

	/**
	 * Saves the entered account; an empty name stops it before anything is written.
	 */
	void savePressed()
	{
		String name = nameF.getText();
		// A null, empty or all-blank name marks the field with a red border and returns with the
		// frame still open.
		if (name == null || name.trim().length() == 0)
		{
			nameF.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
			return;
		}
		String header = (String) headerB.getSelectedItem();
		// Keeps the text before the first space, so "1-1000 Cash" gives "1-1000"; the blank entry
		// gives null, which means no header.
		String headerRef = header == null || header.length() == 0 ? null : header.split(" ")[0];
		String openBalance = NumberUtils.showMoney(openingBalanceF.getValue());
		AccountInfoTableModel.createAccountInfo(null, (String) classificationB.getSelectedItem(), name.trim(), openBalance,
				descriptionF.getText(), "", headerRef, (String) termB.getSelectedItem(), new Date());
		// Rebuilt after the insert so that lookups through the map include the new account.
		AccountInfoDetails.createAccountMap();
		if (parent instanceof MainPane)
			((MainPane) parent).openTheList();
		dispose();
	}
}
