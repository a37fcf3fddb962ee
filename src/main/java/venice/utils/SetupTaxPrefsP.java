/*
 * Lets the user keep the TaxInfo table. Picking a row in the embedded list fills the four fields
 * and records its code in recordId, and the Add, Modify and Delete buttons write the typed values
 * back through UseDB. The list is reloaded after every write, so it shows the table as changed.
 * recordId is the state the three actions share: Add sets it to the code written, Modify moves it
 * to the new code, and Delete clears it along with the fields.
 */
package venice.utils;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

import com.borland.jbcl.layout.VerticalFlowLayout;

import venice.db.UseDB;
import venice.view.accounting.taxList;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;
import venice.view.utils.ATextField;

/**
 * The tax codes of the accounting preferences (TaxInfo): the list of the codes with their rate,
 * and a form to add a code, change the one picked in the list or delete it.
 */
@SuppressWarnings("serial")
public class SetupTaxPrefsP extends APanel implements JParentPanel
{
	ATextField taxCodeF = new ATextField(15);
	ATextField descriptionF = new ATextField(25);
	ANumericField rateF = new ANumericField(10);
	ATextField taxTypeF = new ATextField(15);

	/** The code of the row picked in the list (the row Modify and Delete act on). */
	String recordId;

	taxList taxListP;

	public SetupTaxPrefsP()
	{
		super(new BorderLayout());
		String title = PropNames.getS("bt_tax_cnf");
		APanel helpP = ViewUtils.helpPanel(this, title, "HelpFiles/admin.html#taxSetup");
		add(helpP, BorderLayout.NORTH);
		add(buildTaxPanel(), BorderLayout.CENTER);
	}

	APanel buildTaxPanel()
	{
		APanel p = new APanel(new BorderLayout());
		APanel p1 = new APanel(new VerticalFlowLayout());
		// Three columns per row: a caption, a spacer label and the field, in the order addRow adds
		// them.
		APanel p2 = new APanel(new GridLayout(0, 3));
		taxListP = new taxList(this);

		addRow(p2, PropNames.getS("bt_payroll_taxname"), taxCodeF);
		addRow(p2, PropNames.getS("bt_description_l_type"), descriptionF);
		addRow(p2, PropNames.getS("bt_payroll_interest"), rateF);
		addRow(p2, PropNames.getS("bt_payroll_taxtype"), taxTypeF);

		p1.add(new JLabel("                   "));
		p1.add(new JLabel(PropNames.getS("bt_tax_cnf").toUpperCase()));
		p1.add(taxListP);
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

	/** in: the row picked in the list, Tax_Code#Description#Rate#Tax_Type#. */
	public void runChildCommand(String in, String name)
	{
		// The appended space keeps split from dropping trailing empty fields, so a row such as
		// A#d#5# still yields an entry for the type; value() trims that space off again.
		String[] inS = (in + " ").split("#");
		recordId = inS.length > 0 ? inS[0] : "";
		taxCodeF.setText(recordId);
		descriptionF.setText(inS.length > 1 ? value(inS[1]) : "");
		rateF.setValue(inS.length > 2 ? NumberUtils.stringToMoney(value(inS[2])) : 0.0);
		taxTypeF.setText(inS.length > 3 ? value(inS[3]) : "");
	}

	static String value(String in)
	{
		// Both a null and the text null give an empty field rather than the word null.
		return in == null || in.equals("null") ? "" : in.trim();
	}

	/** The type of the code: the one typed, else the code itself. */
	String taxType(String code)
	{
		String type = taxTypeF.getText().trim();
		// For example, code VAT with the type field left blank is stored with type VAT.
		return type.length() == 0 ? code : type;
	}

	/** Adds the code typed (a code already there gets the values typed). */
	void addEntry()
	{
		String code = taxCodeF.getText().trim();
		if (code.length() == 0)
		{
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_payroll_taxname"));
			return;
		}
		// The rate is written as Double text, so 7.5 goes in as "7.5" whatever the locale.
		String rate = Double.toString(rateF.getValue().doubleValue());
		UseDB.getInstance(Utils.dbName);
		// Add works as an upsert: a code already in the table is updated rather than inserted a
		// second time.
		Vector<Vector<String>> rows = UseDB.selectP("SELECT TAX_CODE FROM TaxInfo WHERE TAX_CODE = ?", code);
		if (rows.isEmpty())
		{
			UseDB.updateP("INSERT INTO TaxInfo (TAX_CODE, DESCRIPTION, RATE, TAX_TYPE) VALUES (?, ?, ?, ?)", code,
					descriptionF.getText(), rate, taxType(code));
		}
		else
		{
			UseDB.updateP("UPDATE TaxInfo SET DESCRIPTION = ?, RATE = ?, TAX_TYPE = ? WHERE TAX_CODE = ?",
					descriptionF.getText(), rate, taxType(code), code);
		}
		// Makes the row just written the target of a following Modify or Delete.
		recordId = code;
		taxListP.refreshTheList("");
	}

	/** Writes the values typed over the code picked in the list. */
	void writeEntry()
	{
		if (recordId == null || recordId.length() == 0)
		{
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_delete_question_choose"));
			return;
		}
		String code = taxCodeF.getText().trim();
		// A blank code field keeps the picked code instead of renaming the row to an empty code.
		if (code.length() == 0)
			code = recordId;
		String rate = Double.toString(rateF.getValue().doubleValue());
		UseDB.getInstance(Utils.dbName);
		// Matching on the old recordId while setting TAX_CODE renames the row: with VAT picked and
		// VAT2 typed, the VAT row becomes VAT2.
		UseDB.updateP("UPDATE TaxInfo SET TAX_CODE = ?, DESCRIPTION = ?, RATE = ?, TAX_TYPE = ? WHERE TAX_CODE = ?", code,
				descriptionF.getText(), rate, taxType(code), recordId);
		// Follows the rename; otherwise a second Modify would match no row.
		recordId = code;
		taxListP.refreshTheList("");
	}

	/** Deletes the code picked in the list. */
	void removeEntry()
	{
		if (recordId == null || recordId.length() == 0)
		{
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_delete_question_choose"));
			return;
		}
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("DELETE FROM TaxInfo WHERE TAX_CODE = ?", recordId);
		// Cleared so a second Delete asks for a pick instead of deleting the same code again.
		recordId = null;
		taxCodeF.setText("");
		descriptionF.setText("");
		rateF.setValue(0.0);
		taxTypeF.setText("");
		taxListP.refreshTheList("");
	}
}
