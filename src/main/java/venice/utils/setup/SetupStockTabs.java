package venice.utils.setup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import venice.db.DbUtils;
import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;

/**
 * Set-up of the custom data fields of the inventory screens: the "Custom Data" tab of a stock item
 * or catalogue product (view.config.configDetails) shows one field per column of the secondary
 * table CatProductA (keyed by PRODUCT_ID) that is listed in DefDisplAttributes. This pane lists
 * those fields with their captions and adds a field (DbUtils.createConfigureCustomTable), changes
 * its caption, deletes it (column and DefDisplAttributes rows) and moves it up or down (AttrOrder).
 * <p>
 * SetupCustTabs does the same for the customer and supplier screens.
 */
@SuppressWarnings("serial")
public class SetupStockTabs extends APanel {

	protected String subsystem;
	protected String title;
	protected String tableName;
	protected String keyName;

	// the custom attributes in display order, with their captions and orders
	protected Vector<String> attrs = new Vector<String>();
	protected Vector<String> captions = new Vector<String>();
	protected Vector<String> orders = new Vector<String>();

	DefaultTableModel model;
	JTable table;

	/**
	 * @param subsystem the DefDisplAttributes details pane of the fields ("Catalogue")
	 * @param title the name of the screens shown above the list
	 */
	public SetupStockTabs(String subsystem, String title) {
		this(subsystem, title, "CatProductA", "PRODUCT_ID");
	}

	/**
	 * @param tableName the secondary table holding the fields
	 * @param keyName its column holding the record id
	 */
	protected SetupStockTabs(String subsystem, String title, String tableName, String keyName) {
		super(new BorderLayout());
		this.subsystem = subsystem;
		this.title = title;
		this.tableName = tableName;
		this.keyName = keyName;
		buildPanel();
		refresh();
	}

	void buildPanel() {

		JLabel titleL = new JLabel(title);
		titleL.setFont(new Font("Arial", Font.BOLD, 14));
		titleL.setBorder(new EmptyBorder(10, 10, 10, 10));

		String[] columns = { PropNames.getS("bt_custom_field"), PropNames.getS("bt_custom_caption") };
		model = new DefaultTableModel(columns, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scroll = new JScrollPane(table);
		scroll.getViewport().setBackground(Color.WHITE);

		APanel buttonPanel = new APanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.setBackground(new Color(30, 30, 50));
		addButton(buttonPanel, PropNames.getS("bt_add"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addPressed();
			}
		});
		addButton(buttonPanel, PropNames.getS("bt_custom_caption"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				captionPressed();
			}
		});
		addButton(buttonPanel, PropNames.getS("bt_delete"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deletePressed();
			}
		});
		addButton(buttonPanel, PropNames.getS("bt_move_up"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movePressed(-1);
			}
		});
		addButton(buttonPanel, PropNames.getS("bt_move_down"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movePressed(1);
			}
		});

		add(titleL, BorderLayout.NORTH);
		add(scroll, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
	}

	void addButton(APanel p, String caption, ActionListener l) {
		JButton bt = new JButton();
		p.add(Utils.specifyBtn(this, bt, caption));
		bt.addActionListener(l);
	}

	/** Reads the fields again from DefDisplAttributes and the table, and lists them. */
	public void refresh() {
		loadAttributes();
		model.setRowCount(0);
		for (int i = 0; i < attrs.size(); i++) {
			model.addRow(new Object[] { attrs.get(i), captions.get(i) });
		}
	}

	/**
	 * The custom attributes of the table, the key left out: those listed in DefDisplAttributes
	 * whose column exists, once each (a field may have one row per language), in AttrOrder.
	 */
	protected void loadAttributes() {
		attrs.clear();
		captions.clear();
		orders.clear();
		if (!UseDB.tableExists(tableName.toUpperCase())) return;
		Vector<String> columns = UseDB.getTableAttrs(tableName);
		String language = PropNames.languageS;
		if (language == null || language.length() == 0) language = "EN";
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT AttrName, AttrCaption, ATTACHMENTS, AttrOrder FROM DefDisplAttributes"
						+ " WHERE UPPER(DBTabName)=? ORDER BY AttrOrder",
				tableName.toUpperCase());
		for (Vector<String> row : rows) {
			String attr = row.get(0);
			if (attr == null || attr.equalsIgnoreCase(keyName) || !columns.contains(attr.toUpperCase())) continue;
			int i = indexOfIgnoreCase(attrs, attr);
			String caption = row.get(1);
			if (caption == null || caption.length() == 0) caption = attr.replace('_', ' ');
			if (i < 0) {
				attrs.add(attr);
				captions.add(caption);
				orders.add(row.get(3) == null ? "0" : row.get(3));
			} else if (language.equalsIgnoreCase(row.get(2))) {
				// the caption of the current language wins over that of another
				captions.set(i, caption);
			}
		}
	}

	static int indexOfIgnoreCase(Vector<String> v, String s) {
		for (int i = 0; i < v.size(); i++)
			if (v.get(i).equalsIgnoreCase(s)) return i;
		return -1;
	}

	/** The field of the selected row, or -1 after telling the user to pick one. */
	int selectedField() {
		int row = table.getSelectedRow();
		if (row < 0 || row >= attrs.size()) {
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_custom_field_select"));
			return -1;
		}
		return row;
	}

	void addPressed() {
		String name = JOptionPane.showInputDialog(this, PropNames.getS("bt_custom_field_name"));
		if (name == null || name.trim().length() == 0) return;
		if (addField(name)) {
			refresh();
		} else {
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_custom_field_not_added") + " " + name);
		}
	}

	/**
	 * Adds a custom field: a column of the secondary table (the table is made if it does not exist
	 * yet) and its DefDisplAttributes row, captioned with the name as typed. The column name is
	 * the name with spaces made underscores and other non-word characters removed, as the CSV
	 * import makes them.
	 *
	 * @return true when the field is listed afterwards
	 */
	public boolean addField(String name) {
		String attr = name.trim().replaceAll(" ", "_").replaceAll("\\.", "").replaceAll("\\W", "");
		if (attr.length() == 0 || attr.equalsIgnoreCase(keyName)) return false;
		if (indexOfIgnoreCase(attrs, attr) >= 0) return false;
		Vector<String> attrV = new Vector<String>();
		attrV.add(attr);
		Vector<String> columns = DbUtils.createConfigureCustomTable(subsystem, tableName, keyName, attrV, subsystem,
				false);
		if (columns == null || !UseDB.getTableAttrs(tableName).contains(attr.toUpperCase())) return false;
		setCaption(attr, name.trim());
		// a new field goes after the fields already listed
		int last = 0;
		for (String order : orders) last = Math.max(last, toInt(order));
		setOrder(attr, last + 1);
		loadAttributes();
		return indexOfIgnoreCase(attrs, attr) >= 0;
	}

	void captionPressed() {
		int i = selectedField();
		if (i < 0) return;
		String caption = JOptionPane.showInputDialog(this, PropNames.getS("bt_custom_caption"), captions.get(i));
		if (caption == null || caption.trim().length() == 0) return;
		setCaption(attrs.get(i), caption.trim());
		refresh();
		table.getSelectionModel().setSelectionInterval(i, i);
	}

	/** Sets the caption a custom field shows (in every language row of it). */
	public void setCaption(String attr, String caption) {
		UseDB.updateP("UPDATE DefDisplAttributes SET AttrCaption=? WHERE UPPER(DBTabName)=? AND UPPER(AttrName)=?",
				caption, tableName.toUpperCase(), attr.toUpperCase());
	}

	void setOrder(String attr, int order) {
		UseDB.updateP("UPDATE DefDisplAttributes SET AttrOrder=? WHERE UPPER(DBTabName)=? AND UPPER(AttrName)=?",
				Integer.toString(order), tableName.toUpperCase(), attr.toUpperCase());
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	void deletePressed() {
		int i = selectedField();
		if (i < 0) return;
		if (AOptionPane.showConfirmDialog(this, PropNames.getS("bt_custom_field_delete") + "\n" + captions.get(i)) != 0)
			return;
		deleteField(attrs.get(i));
		refresh();
	}

	/**
	 * Deletes a custom field: its column of the secondary table, with the values every record had
	 * in it, and its DefDisplAttributes rows.
	 */
	public void deleteField(String attr) {
		if (UseDB.getTableAttrs(tableName).contains(attr.toUpperCase())) {
			if (!UseDB.updateUnique("ALTER TABLE " + tableName + " DROP " + attr, null)) return;
		}
		UseDB.updateP("DELETE FROM DefDisplAttributes WHERE UPPER(DBTabName)=? AND UPPER(AttrName)=?",
				tableName.toUpperCase(), attr.toUpperCase());
	}

	/**
	 * Moves the selected field one place up (-1) or down (1) on the custom data tab: the fields
	 * are numbered again in their new order.
	 */
	void movePressed(int step) {
		int i = selectedField();
		if (i < 0) return;
		int j = i + step;
		if (j < 0 || j >= attrs.size()) return;
		String attr = attrs.remove(i);
		attrs.add(j, attr);
		for (int k = 0; k < attrs.size(); k++) setOrder(attrs.get(k), k + 1);
		refresh();
		table.getSelectionModel().setSelectionInterval(j, j);
	}
}
