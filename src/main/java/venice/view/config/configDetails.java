package venice.view.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import venice.db.DbUtils;
import venice.db.UseDB;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.utils.ATextField;

/**
 * The "Custom Data" tab of a details form: the fields a user added to the record's screen, beyond
 * the table's own. They live in a secondary table (the table's name with "A", one row per record,
 * keyed by the record id; the CSV import creates it from the file's extra columns) and are listed
 * in DefDisplAttributes under that table, where their captions are kept. The tab shows one field
 * per attribute, saves their values, adds a field and changes a field's caption.
 * <p>
 * This class serves the catalogue product and stock screens (CatProductA, keyed by PRODUCT_ID,
 * subsystem Catalogue); its subclasses serve the other screens.
 */
@SuppressWarnings("serial")
public class configDetails extends JPanel
{
	protected JComponent tabs;
	protected String recordId;
	protected String subsystem;
	protected String tableName;
	protected String keyName;

	// the custom attributes, their captions and their fields, in display order
	protected Vector<String> attrs = new Vector<String>();
	protected Vector<String> captions = new Vector<String>();
	protected Hashtable<String, ATextField> fieldsH = new Hashtable<String, ATextField>();

	/** Captions and values of the custom fields for a report: "caption|caption|" and "value|value|". */
	public String attrNames = "";
	public String attrVals = "";

	JPanel fieldsPanel = new JPanel(new LabeledPairLayout());

	/**
	 * The custom data of a catalogue product (stock item), added to the form's tabs.
	 */
	public configDetails(JComponent tabs, String recordId)
	{
		this(tabs, recordId, "Catalogue", "CatProductA", "PRODUCT_ID");
	}

	/**
	 * @param subsystem the DefDisplAttributes details pane of the custom fields
	 * @param tableName the secondary table holding them
	 * @param keyName its column holding the record id
	 */
	protected configDetails(JComponent tabs, String recordId, String subsystem, String tableName, String keyName)
	{
		super(new BorderLayout());
		this.tabs = tabs;
		this.recordId = recordId;
		this.subsystem = subsystem;
		this.tableName = tableName;
		this.keyName = keyName;
		buildPanel();
		refresh();
		if (tabs instanceof JTabbedPane)
			((JTabbedPane) tabs).addTab(PropNames.getS("bt_configure_custm_data"), null, this);
	}

	void buildPanel()
	{
		Color color = new Color(30, 30, 50);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.setBackground(color);

		JButton save = new JButton();
		buttonPanel.add(Utils.specifyBtn(this, save, PropNames.getS("bt_save")));
		save.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveValues();
			}
		});
		JButton add = new JButton();
		buttonPanel.add(Utils.specifyBtn(this, add, PropNames.getS("bt_add")));
		add.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String name = JOptionPane.showInputDialog(configDetails.this, "Field name");
				if (name != null && addField(name))
					refresh();
			}
		});
		JButton caption = new JButton();
		buttonPanel.add(Utils.specifyBtn(this, caption, "Caption"));
		caption.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				renameField();
			}
		});

		fieldsPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		fieldsPanel.setBackground(Color.WHITE);
		JPanel holder = new JPanel(new BorderLayout());
		holder.setBackground(Color.WHITE);
		holder.add(fieldsPanel, BorderLayout.NORTH);
		add(buttonPanel, BorderLayout.NORTH);
		add(new JScrollPane(holder), BorderLayout.CENTER);
	}

	/** Reads the custom attributes and this record's values again and rebuilds the fields. */
	public void refresh()
	{
		loadAttributes();
		Hashtable<String, String> values = loadValues();
		fieldsPanel.removeAll();
		fieldsH.clear();
		for (int i = 0; i < attrs.size(); i++)
		{
			ATextField field = new ATextField(30);
			String value = values.get(attrs.get(i).toUpperCase());
			field.setText(value == null ? "" : value);
			fieldsH.put(attrs.get(i), field);
			fieldsPanel.add(new JLabel(captions.get(i) + "  ", JLabel.RIGHT), "label");
			fieldsPanel.add(field, "field");
		}
		fieldsPanel.revalidate();
		fieldsPanel.repaint();
	}

	/** The custom attributes of the table, the key left out, with their captions. */
	protected void loadAttributes()
	{
		attrs.clear();
		captions.clear();
		if (!UseDB.tableExists(tableName.toUpperCase()))
			return;
		Vector<String> columns = UseDB.getTableAttrs(tableName);
		String language = PropNames.languageS;
		if (language == null || language.length() == 0)
			language = "EN";
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT AttrName, AttrCaption, ATTACHMENTS FROM DefDisplAttributes WHERE UPPER(DBTabName)=? ORDER BY AttrOrder",
				tableName.toUpperCase());
		// the rows of the current language, else those of English (the import writes English)
		for (String lang : new String[] {language, "EN"})
		{
			for (Vector<String> row : rows)
			{
				String attr = row.get(0);
				if (attr == null || !lang.equalsIgnoreCase(row.get(2)) || attr.equalsIgnoreCase(keyName)
						|| !columns.contains(attr.toUpperCase()) || containsIgnoreCase(attrs, attr))
					continue;
				attrs.add(attr);
				String caption = row.get(1);
				captions.add(caption == null || caption.length() == 0 ? attr.replace('_', ' ') : caption);
			}
			if (attrs.size() > 0)
				break;
		}
	}

	static boolean containsIgnoreCase(Vector<String> v, String s)
	{
		for (String e : v)
			if (e.equalsIgnoreCase(s))
				return true;
		return false;
	}

	/** This record's row of the secondary table, by upper-case column name; empty when none. */
	protected Hashtable<String, String> loadValues()
	{
		Hashtable<String, String> out = new Hashtable<String, String>();
		if (recordId == null || recordId.length() == 0 || attrs.size() == 0)
			return out;
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT " + String.join(", ", attrs) + " FROM " + tableName + " WHERE " + keyName + "=?", recordId);
		if (rows.size() > 0)
		{
			Vector<String> row = rows.get(0);
			for (int i = 0; i < attrs.size() && i < row.size(); i++)
			{
				if (row.get(i) != null)
					out.put(attrs.get(i).toUpperCase(), row.get(i));
			}
		}
		return out;
	}

	/** Writes the fields into the record's row of the secondary table, making the row if needed. */
	public void saveValues()
	{
		if (recordId == null || recordId.length() == 0 || attrs.size() == 0)
			return;
		String[] values = new String[attrs.size() + 1];
		String set = "";
		for (int i = 0; i < attrs.size(); i++)
		{
			values[i] = fieldsH.get(attrs.get(i)).getText();
			set += (i > 0 ? ", " : "") + attrs.get(i) + "=?";
		}
		values[attrs.size()] = recordId;
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT " + keyName + " FROM " + tableName + " WHERE " + keyName + "=?", recordId);
		if (rows.size() > 0)
		{
			UseDB.updateP("UPDATE " + tableName + " SET " + set + " WHERE " + keyName + "=?", values);
		}
		else
		{
			String[] insert = new String[values.length];
			insert[0] = recordId;
			System.arraycopy(values, 0, insert, 1, attrs.size());
			String marks = "?";
			for (int i = 0; i < attrs.size(); i++)
				marks += ", ?";
			UseDB.updateP("INSERT INTO " + tableName + " (" + keyName + ", " + String.join(", ", attrs)
					+ ") VALUES (" + marks + ")", insert);
		}
	}

	/**
	 * Adds a custom field: a column of the secondary table (made if it does not exist yet) and its
	 * DefDisplAttributes row, captioned with the name as typed.
	 *
	 * @return true when the field was added
	 */
	public boolean addField(String name)
	{
		String attr = name.trim().replaceAll(" ", "_").replaceAll("\\W", "");
		if (attr.length() == 0 || attr.equalsIgnoreCase(keyName))
			return false;
		Vector<String> attrV = new Vector<String>();
		attrV.add(attr);
		Vector<String> columns = DbUtils.createConfigureCustomTable(subsystem, tableName, keyName, attrV, subsystem,
				false);
		if (columns == null)
			return false;
		UseDB.updateP("UPDATE DefDisplAttributes SET AttrCaption=? WHERE UPPER(DBTabName)=? AND UPPER(AttrName)=?",
				name.trim(), tableName.toUpperCase(), attr.toUpperCase());
		return true;
	}

	/** Asks which field to caption and its new caption, and keeps it in DefDisplAttributes. */
	void renameField()
	{
		if (captions.size() == 0)
			return;
		Object chosen = JOptionPane.showInputDialog(this, "Field", "Caption", JOptionPane.QUESTION_MESSAGE, null,
				captions.toArray(), captions.get(0));
		if (chosen == null)
			return;
		int i = captions.indexOf(chosen);
		String caption = JOptionPane.showInputDialog(this, "Caption", chosen);
		if (i < 0 || caption == null || caption.trim().length() == 0)
			return;
		setCaption(attrs.get(i), caption.trim());
		refresh();
	}

	/** Sets the caption a custom field shows (in every language row of it). */
	public void setCaption(String attr, String caption)
	{
		UseDB.updateP("UPDATE DefDisplAttributes SET AttrCaption=? WHERE UPPER(DBTabName)=? AND UPPER(AttrName)=?",
				caption, tableName.toUpperCase(), attr.toUpperCase());
	}

	/** Puts the captions and this record's values of the custom fields into attrNames and attrVals. */
	public void fillReportData()
	{
		attrNames = "";
		attrVals = "";
		for (int i = 0; i < attrs.size(); i++)
		{
			ATextField field = fieldsH.get(attrs.get(i));
			attrNames += captions.get(i) + "|";
			attrVals += (field == null ? "" : field.getText()) + "|";
		}
	}
}
