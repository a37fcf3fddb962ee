package venice.utils.csv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;
import venice.view.ConfigureAttr;
import venice.view.TheList;
import venice.view.order.InvoiceDetails;

/**
 * Column chooser of a list: one check box per table attribute. The attributes the caller omits are
 * not offered, the columns the table shows now start ticked. The apply button hands the ticked
 * captions, in the order of inV, to the parent's resetTableAttrs and closes the form.
 */
public class MapTableAttrsForm extends JInternalFrame {

	protected Vector<String> inV;
	protected Vector<String> omitedFields;
	protected Vector<String> defaultFields;
	/** attribute name (English) to the column name the table model shows for it */
	protected Hashtable<String, String> map;

	protected Vector<JCheckBox> checkBoxV = new Vector<JCheckBox>();
	protected Vector<String> fieldV = new Vector<String>();

	protected Color color;
	protected JButton resetComboBoxes = new JButton();
	protected boolean reset = false;

	private Object parentForm;

	/**
	 * @param parent        the list or details screen whose resetTableAttrs receives the choice
	 * @param tablename     the database table of the list
	 * @param inV           the captions offered; null offers every attribute of the table
	 * @param omitedFields  attributes not offered
	 * @param defaultFields the columns shown now (upper case)
	 * @param map           attribute name to column name, for columns shown under another name
	 */
	public MapTableAttrsForm(Object parent, String tablename, Vector<String> inV,
			Vector<String> omitedFields, Vector<String> defaultFields, Hashtable<String, String> map) {
		super(tablename, true, true, false, false);
		this.parentForm = parent;
		if (inV == null)
			inV = ConfigureAttr.getTableAttrsLang(tablename);
		this.inV = inV;
		this.omitedFields = omitedFields == null ? new Vector<String>() : omitedFields;
		this.defaultFields = defaultFields == null ? new Vector<String>() : defaultFields;
		this.map = map == null ? new Hashtable<String, String>() : map;
		try {
			jbInit();
			setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
			setSizeLocation();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		color = UICobstants.darkGrey70;
		JPanel panel = createPanel();
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().setBackground(color);
		pack();
	}

	protected void setSizeLocation() {
		setSize(360, 420);
		setLocation(100, 60);
	}

	protected JPanel createPanel() {
		JPanel jPanel1 = new JPanel();
		JPanel jPanel1a = new JPanel();
		JPanel jPanel2 = new JPanel();
		JPanel jPanelMain = new JPanel();
		jPanelMain.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

		jPanel1.setLayout(new BorderLayout());
		jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel1a.setLayout(new LabeledPairLayout());

		setupSelectPanel(jPanel1a, inV);
		jPanel1.add(jPanel1a, BorderLayout.CENTER);

		jPanel2.setBackground(new Color(50, 50, 50));

		JButton jButtonSelect = new JButton();
		Utils.specifyButtonScaled(this, jButtonSelect, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
		jButtonSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applySelection(getSelectedFields());
				dispose();
			}
		});
		jPanel2.add(jButtonSelect, null);

		JButton jButtonClose = new JButton();
		JPanel jPanelClose = Utils.specifyBtn(this, jButtonClose, PropNames.getS("bt_close"));
		jButtonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		jPanel2.add(jPanelClose, null);

		Utils.specifyButtonScaled(this, resetComboBoxes, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
		resetComboBoxes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetComboBoxes();
			}
		});
		jPanel2.add(new JLabel("          "), null);
		jPanel2.add(resetComboBoxes);

		jPanelMain.setLayout(new BorderLayout());
		JScrollPane scrollpane = new JScrollPane(jPanel1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jPanelMain.add(scrollpane, BorderLayout.CENTER);
		jPanelMain.add(jPanel2, BorderLayout.SOUTH);

		setMainColor(jPanel1, jPanel1a, jPanelMain);
		return jPanelMain;
	}

	/**
	 * Hands the choice to the parent: a list or an order screen rebuilds its columns from it.
	 */
	protected void applySelection(Vector<String> attrs) {
		if (parentForm instanceof TheList)
			((TheList) parentForm).resetTableAttrs(attrs);
		else if (parentForm instanceof InvoiceDetails)
			((InvoiceDetails) parentForm).resetTableAttrs(attrs);
	}

	/**
	 * Toggles between every box cleared and the boxes of the columns shown now.
	 */
	protected void resetComboBoxes() {
		for (int i = 0; i < checkBoxV.size(); i++) {
			JCheckBox box = checkBoxV.get(i);
			box.setSelected(reset && isDefault(fieldV.get(i)));
		}
		reset = !reset;
	}

	public JButton getResetComboBoxes() {
		return resetComboBoxes;
	}

	/**
	 * One label and check box per offered caption, with a blank first pair so the pairs line up in
	 * LabeledPairLayout.
	 */
	protected void setupSelectPanel(JPanel jPanel1a, Vector<String> inV) {
		checkBoxV.clear();
		fieldV.clear();
		jPanel1a.add(new JLabel("   "), "label");
		jPanel1a.add(new JLabel("   "), "field");
		if (inV == null)
			return;
		for (String entry : inV) {
			if (entry == null || entry.trim().length() == 0 || isOmited(entry) || fieldV.contains(entry))
				continue;
			JLabel label = new JLabel(entry.replaceAll("_", " "));
			label.setBorder(new EmptyBorder(new Insets(0, 20, 0, 0)));
			label.setForeground(Color.white);
			JCheckBox box = new JCheckBox();
			box.setBackground(color);
			box.setSelected(isDefault(entry));
			fieldV.add(entry);
			checkBoxV.add(box);
			jPanel1a.add(label, "label");
			jPanel1a.add(box, "field");
		}
	}

	/**
	 * The ticked captions, in the order they are offered, written with spaces as the table
	 * models name their columns ("PRODUCT_NAME" gives "PRODUCT NAME"); an attribute the map
	 * names is given under the map's column name.
	 */
	public Vector<String> getSelectedFields() {
		Vector<String> out = new Vector<String>();
		for (int i = 0; i < checkBoxV.size(); i++) {
			if (!checkBoxV.get(i).isSelected())
				continue;
			String entry = fieldV.get(i);
			String column = mappedName(entry);
			out.add((column == null ? entry : column).replace('_', ' '));
		}
		return out;
	}

	/** English attribute names of the captions, looked up once each */
	private Hashtable<String, String> englishNames = new Hashtable<String, String>();

	String english(String caption) {
		String out = englishNames.get(caption);
		if (out == null) {
			out = ConfigureAttr.translateCaptionToEnglish(caption);
			englishNames.put(caption, out);
		}
		return out;
	}

	static String norm(String val) {
		if (val == null)
			return "";
		return val.trim().replaceAll("_", " ").toUpperCase();
	}

	/** the column name the map gives for the caption or its English attribute name, or null */
	String mappedName(String caption) {
		Vector<String> names = new Vector<String>();
		names.add(norm(caption));
		names.add(norm(english(caption)));
		for (String key : map.keySet()) {
			if (names.contains(norm(key)))
				return map.get(key);
		}
		return null;
	}

	/** the caption, its English attribute name and the column name the map gives for it */
	Vector<String> names(String caption) {
		Vector<String> out = new Vector<String>();
		out.add(norm(caption));
		out.add(norm(english(caption)));
		String column = mappedName(caption);
		if (column != null)
			out.add(norm(column));
		return out;
	}

	static boolean contains(Vector<String> in, Vector<String> names) {
		for (String entry : in) {
			if (names.contains(norm(entry)))
				return true;
		}
		return false;
	}

	boolean isOmited(String caption) {
		Vector<String> names = new Vector<String>();
		names.add(norm(caption));
		names.add(norm(english(caption)));
		return contains(omitedFields, names);
	}

	boolean isDefault(String caption) {
		return contains(defaultFields, names(caption));
	}

	protected void setMainColor(JPanel jPanel1, JPanel jPanel1a, JPanel jPanelMain) {
		jPanel1.setBackground(color);
		jPanel1a.setBackground(color);
		jPanelMain.setBackground(color);
	}
}
