/*
 * A Swing window that lets the user map each column of an uploaded CSV file to a column of a
 * database table, then runs the import. Constructors either receive the CSV captions (inV), table
 * columns (outV) and delimiter directly, or get them from CsvUtil using the file plus a table name
 * or tag value. jbInit builds one labelled combo box per CSV caption and keeps searchFieldV and
 * searchLabelS aligned by index. The insert and reset buttons call importData, which checks the
 * mandatory names and builds a table-column-to-CSV-caption map. It then runs the matching CsvUtil
 * import on a background thread and refreshes the parent list.
 */
package venice.utils.csv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.AuditUtils;
import venice.utils.graphics.UICobstants;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.utils.AOptionPane;

public class MapCsvAttrsForm extends JFrame {
	/**
	 * Empty by default, so verifyMandatoryNames accepts any selection unless a constructor
	 * replaces this array.
	 */
	public String[] mandatoryFields = {
	};

	protected Vector<String> mandatoryFieldsV;
	/**
	 * inV holds the CSV header captions and outV the table column names offered in each combo;
	 * constructors replace these initial empty vectors.
	 */
	protected Vector<String> inV = new Vector<String>();
	protected Vector<String> outV = new Vector<String>();

	/**
	 * Passed through to every CsvUtil import call; constructors that read captions take it from
	 * the first element of the third captions vector.
	 */
	protected String delemeter = ",";
	protected String tablename;
	protected String filename;
	/**
	 * key is handed to the import calls and, with dontShowKey, removed from the combo choices; a
	 * null tagVal selects the plain importDataFromCSV path.
	 */
	protected String key = null;
	protected String tagVal = null;

	/**
	 * After an import at most one of these is refreshed, parentList being checked first.
	 */
	protected TheList parentList = null;
	protected TheListPane parentListP = null;

	/**
	 * Parallel lists: index i holds the combo box and the CSV caption for inV.get(i), and
	 * importData relies on that alignment.
	 */
	protected Vector<JComboBox> searchFieldV;
	protected Vector<String> searchLabelS;

	protected JPanel jPanelMain;

	protected Color color;
	/**
	 * Toggled by resetComboBoxes to alternate between clearing all choices and restoring
	 * positional defaults; importData's parameter of the same name is a separate value.
	 */
	protected boolean reset = false;

	protected JPanel jPanelClose;
	protected JPanel jPanelSelect;

	/**
	 * Only the constructor taking a boolean sets this, and it must be set before jbInit because
	 * setupSelectPanel reads it.
	 */
	boolean dontShowKey = false;

	/**
	 * 
	 * @param inV:  in the Uploaded CVS file
	 * @param outV: in the database table
	 */
	public MapCsvAttrsForm(Vector<String> inV, Vector<String> outV, String delemeter,
			String tablename, String filename) {
		// These must exist before jbInit, since setupSelectPanel appends to searchFieldV and
		// searchLabelS.
		searchFieldV = new Vector<JComboBox>();
		searchLabelS = new Vector<String>();
		jPanelMain = new JPanel();

		this.inV = inV;
		this.outV = outV;
		this.delemeter = delemeter;
		this.tablename = tablename;
		this.filename= filename;
		try {

			// createPanel reads inV and outV, so the fields are assigned first; this constructor
			// does not call setVisible, leaving that to the caller.
			jbInit();
			setIconImage(Utils.getImage("v.gif", this));
			setSizeLocation();
		} catch (Exception ex) {
			// A failure is only printed, leaving a constructed but possibly incomplete frame.
			ex.printStackTrace();
		}

	}

	public MapCsvAttrsForm(Vector<String> inV, Vector<String> outV, String delemeter,
			String tablename, String filename, String[] mandatoryFields) {
		searchFieldV = new Vector<JComboBox>();
		searchLabelS = new Vector<String>();
		jPanelMain = new JPanel();

		this.inV = inV;
		this.outV = outV;
		this.delemeter = delemeter;
		this.tablename = tablename;
		this.filename= filename;

		this.mandatoryFields = mandatoryFields;
		try {

			jbInit();
			setIconImage(Utils.getImage("v.gif", this));
			setSizeLocation();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * The form is built and shown only when CsvUtil returns exactly three vectors (captions,
	 * columns, delimiter); otherwise the frame stays empty and hidden with inV and outV left as
	 * empty vectors.
	 */
	public MapCsvAttrsForm(String tablename, String filename) {
		searchFieldV = new Vector<JComboBox>();
		searchLabelS = new Vector<String>();
		jPanelMain = new JPanel();

		this.tablename = tablename;
		this.filename= filename;

		Vector<Vector<String>> captions = CsvUtil.getInOutScvCaptions(filename, tablename);
		if (captions.size() == 3) {
			inV = captions.get(0);
			outV = captions.get(1);
			Vector<String> delemeterV = captions.get(2);
			delemeter = delemeterV.get(0);

			try {

				jbInit();
				setIconImage(Utils.getImage("v.gif", this));
				setSizeLocation();
				setVisible(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	public MapCsvAttrsForm(String tablename, String filename, String key, TheList parentList) {
		// Passes null mandatory fields, which the null check below turns into keeping the default
		// empty array.
		this(tablename, filename, key, parentList, null);
	}

	public MapCsvAttrsForm(String tablename, String filename, String key, TheList parentList,
			String[] mandatoryFields) {
		searchFieldV = new Vector<JComboBox>();
		searchLabelS = new Vector<String>();
		jPanelMain = new JPanel();

		this.tablename = tablename;
		this.filename= filename;
		this.key = key;
		this.parentList = parentList;
		// Skipping null keeps the default empty array, so verifyMandatoryNames never iterates over
		// null here.
		if (mandatoryFields != null) {
			this.mandatoryFields = mandatoryFields;
		}

		Vector<Vector<String>> captions = CsvUtil.getInOutScvCaptions(filename, tablename);
		if (captions.size() == 3) {
			inV = captions.get(0);
			outV = captions.get(1);
			Vector<String> delemeterV = captions.get(2);
			delemeter = delemeterV.get(0);

			try {

				jbInit();
				setIconImage(Utils.getImage("v.gif", this));
				setSizeLocation();
				setVisible(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	public MapCsvAttrsForm(String tablename, String filename, String key, TheListPane parentListP) {
		this(tablename, filename, key, parentListP, null);
	}

	public MapCsvAttrsForm(String tablename, String filename, String key, TheListPane parentListP,
			String[] mandatoryFields) {
		searchFieldV = new Vector<JComboBox>();
		searchLabelS = new Vector<String>();
		jPanelMain = new JPanel();

		this.tablename = tablename;
		this.filename= filename;
		this.key = key;
		this.parentListP = parentListP;
		if (mandatoryFields != null) {
			this.mandatoryFields = mandatoryFields;
		}

		Vector<Vector<String>> captions = CsvUtil.getInOutScvCaptions(filename, tablename);
		if (captions.size() == 3) {
			inV = captions.get(0);
			outV = captions.get(1);
			Vector<String> delemeterV = captions.get(2);
			delemeter = delemeterV.get(0);

			try {

				jbInit();
				setIconImage(Utils.getImage("v.gif", this));
				setSizeLocation();
				setVisible(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	public MapCsvAttrsForm(String tablename, String filename, String key, TheListPane parentListP,
			String[] mandatoryFields, boolean dontShowKey) {
		searchFieldV = new Vector<JComboBox>();
		searchLabelS = new Vector<String>();
		jPanelMain = new JPanel();

		this.tablename = tablename;
		this.filename= filename;
		this.key = key;
		this.parentListP = parentListP;
		// Assigned before jbInit so the key column is already filtered out when the combos are
		// filled.
		this.dontShowKey = dontShowKey;
		if (mandatoryFields != null) {
			this.mandatoryFields = mandatoryFields;
		}

		Vector<Vector<String>> captions = CsvUtil.getInOutScvCaptions(filename, tablename);
		if (captions.size() == 3) {
			inV = captions.get(0);
			outV = captions.get(1);
			Vector<String> delemeterV = captions.get(2);
			delemeter = delemeterV.get(0);

			try {

				jbInit();
				setIconImage(Utils.getImage("v.gif", this));
				setSizeLocation();
				setVisible(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	public MapCsvAttrsForm(String tablename, String filename, String key, String tagVal,
			TheList parentList) {
		this(tablename, filename, key, tagVal, parentList, null);
	}

	public MapCsvAttrsForm(String tablename, String filename, String key, String tagVal,
			TheList parentList, String[] mandatoryFields) {
		searchFieldV = new Vector<JComboBox>();
		searchLabelS = new Vector<String>();
		jPanelMain = new JPanel();

		this.tablename = tablename;
		this.filename= filename;
		this.key = key;
		this.tagVal = tagVal;
		this.parentList = parentList;
		if (mandatoryFields != null) {
			this.mandatoryFields = mandatoryFields;
		}

		// Captions are looked up by tag value rather than table name; the same tagVal later picks
		// the import routine.
		Vector<Vector<String>> captions = CsvUtil.getInOutScvCaptionsTag(filename, tagVal);
		if (captions.size() == 3) {
			inV = captions.get(0);
			outV = captions.get(1);
			Vector<String> delemeterV = captions.get(2);
			delemeter = delemeterV.get(0);

			try {
				jbInit();
				setIconImage(Utils.getImage("v.gif", this));
				setSizeLocation();
				setVisible(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * pack computes a preferred size, but setSizeLocation called after jbInit overrides it with a
	 * fixed 540 by 275 frame at 100,100.
	 */
	void jbInit() throws Exception {

		color = UICobstants.darkGrey70;

		JPanel panelLeft = createPanel();

		getContentPane().add(panelLeft, BorderLayout.CENTER);

		getContentPane().setBackground(color);

		pack();
	}

	protected void setSizeLocation() {
		setSize(540, 275);
		setLocation(100, 100);
	}

	/**
	 * Copies the array into a new Vector in the same order.
	 */
	Vector<String> setEntries(String[] entries) {
		Vector<String> out = new Vector<String>();
		for (String entry : entries) {
			out.add(entry);
		}
		return out;
	}

	/**
	 * Add entries choice and set colors
	 */

	void setReportSelection(JComboBox searchField, Vector<String> entries) {

		// Items are appended after any existing ones; with no explicit selection, the combo keeps
		// its default selection.
		searchField.setBackground(UICobstants.darkGrey70);
		searchField.setForeground(Color.WHITE);

		for (String entry : entries) {
			searchField.addItem(entry);
		}
	}

	protected JPanel createPanel() {

		JPanel jPanel1 = new JPanel();
		JPanel jPanel1a = new JPanel();
		JPanel jPanel2 = new JPanel();
		// This local panel, not the jPanelMain field, is the one built and returned.
		JPanel jPanelMain = new JPanel();

		jPanelMain.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		JLabel captionLabel = new JLabel();

		captionLabel.setForeground(new Color(254, 254, 100));

		jPanel1.setLayout(new BorderLayout());
		jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel1a.setLayout(new LabeledPairLayout());

		// Fills jPanel1a with label/field pairs and populates searchFieldV and searchLabelS in the
		// same pass.
		setupSelectPanel(jPanel1a, inV, outV);

		// Add panel with the mapping content to main jPanel1
		jPanel1.add(jPanel1a, BorderLayout.CENTER);

		// BUTTON_PANEL
		String createS = PropNames.getS("bt_insert");
		String resetS = PropNames.getS("bt_reset");
		String closeS = PropNames.getS("bt_close");

		JButton jButtonSelect = new JButton();
		// Insert calls importData(false) and reset calls importData(true); the flag reaches
		// CsvUtil as its reset argument.
		JPanel jPanelSelect = Utils.specifyBtn(this, jButtonSelect, createS);
		jButtonSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importData(false);
			};
		});

		JButton jButtonReset = new JButton();
		JPanel jPanelReset = Utils.specifyBtn(this, jButtonReset, resetS);
		jButtonReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importData(true);
			};
		});

		JButton jButtonClose = new JButton();
		JPanel jPanelClose = Utils.specifyBtn(this, jButtonClose, closeS);
		jButtonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		jPanel2.setBackground(new Color(50, 50, 50));

		jPanel2.add(jPanelSelect, null);

		// In audit mode the reset-import button is left out, so only insert and close remain.
		if (!AuditUtils.isAudit()) {
			jPanel2.add(jPanelReset, null);
		}

		jPanel2.add(jPanelClose, null);

		JButton resetComboBoxes = new JButton();
		Utils.specifyButtonScaled(this, resetComboBoxes, 27, 27, "ic_refresh.png", "ci.gif",
				"ci.gif", 8);
		resetComboBoxes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetComboBoxes();
			};
		});
		// Blank label used as a spacer before the refresh button.
		jPanel2.add(new JLabel("                          "), null);
		jPanel2.add(resetComboBoxes);

		// END_BUTTON_PANEL

		jPanelMain.setLayout(new BorderLayout());

		// apply scrool bar to main panel
		JScrollPane scrollpane = new JScrollPane(jPanel1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jPanelMain.add(scrollpane, BorderLayout.CENTER);
		jPanelMain.add(jPanel2, BorderLayout.SOUTH);

		setMainColor(jPanel1, jPanel1a, jPanelMain);

		return jPanelMain;
	}

	/**
	 * The first press sets every box to the trailing empty item; the next press restores
	 * positional defaults. Example with three boxes each holding A, B and the empty item (count
	 * 3): box 0 selects A, box 1 selects B, box 2 fails 2 < 2 and gets the empty item.
	 */
	protected void resetComboBoxes() {
		int sz = searchFieldV.size();
		if (!reset) {
			for (int i = 0; i < sz; i++) {
				JComboBox entry = searchFieldV.get(i);
				entry.setSelectedItem("");
			}
			reset = true;
		} else {
			for (int i = 0; i < sz; i++) {
				JComboBox entry = searchFieldV.get(i);
				int cnt = entry.getItemCount();
				// cnt - 1 excludes the trailing empty item, so index i is chosen only when it
				// names a real column.
				if (i < sz && i < cnt - 1) {
					entry.setSelectedIndex(i);
				} else {
					entry.setSelectedItem("");
				}
			}
			reset = false;
		}
	}

	/**
	 * Returns false at the first mandatory name missing from the selected names; returns true when
	 * all are present or the mandatory list is empty.
	 */
	public boolean verifyMandatoryNames(Vector<String> csvAttrNamesV) {
		boolean out = true;
		for (String entry : mandatoryFields) {
			if (!csvAttrNamesV.contains(entry)) {
				return false;
			}
		}

		return out;
	}

	/**
	 * A blank pair is added first as a spacer row. Each combo lists outV in order, skipping the
	 * key when dontShowKey is set, then an empty entry. Row i defaults to item i when i <
	 * outV.size() and its caption is non-empty. Example: outV ID, NAME with ID hidden gives items
	 * NAME and empty; row 1 passes 1 < 2 and selects index 1, the empty entry, because the check
	 * counts the unfiltered outV.
	 */
	protected void setupSelectPanel(JPanel jPanel1a, Vector<String> inV, Vector<String> outV) {
		jPanel1a.add(new JLabel("   "), "label");
		jPanel1a.add(new JLabel("   "), "field");
		for (int i = 0; i < inV.size(); i++) {
			String outS = "";
			String inS = inV.get(i);
			searchLabelS.add(inS);
			JLabel searchLabel = new JLabel();
			searchLabel.setBorder(new EmptyBorder(new Insets(0, 20, 0, 0)));
			JComboBox searchField = new JComboBox();
			int sz = outV.size();
			for (String outS1 : outV) {
				outS = outS1;
				if (dontShowKey && outS.equalsIgnoreCase(key)) {
					// the key column is hidden from the choice
				} else {
					searchField.addItem(outS);
				}
			}

			// The trailing empty entry means not mapped; importData skips empty selections.
			searchField.addItem("");

			if (i < sz && inS.length() > 0) {
				searchField.setSelectedIndex(i);
			} else {
				// select the trailing empty entry
				searchField.setSelectedIndex(searchField.getItemCount() - 1);
			}

			searchFieldV.add(searchField);
			searchLabel.setText(inS);

			searchLabel.setForeground(Color.white);
			jPanel1a.add(searchLabel, "label");
			jPanel1a.add(searchField, "field");
		}
	}

	void jButtonClose_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	protected void importData(boolean reset) {
		Vector<String> selectedAttrs = new Vector<String>();
		for (int i = 0; i < searchFieldV.size(); i++) {
			JComboBox box = searchFieldV.get(i);
			// Every box holds at least the empty entry, so a selection exists to read.
			String attr = box.getSelectedItem().toString();
			selectedAttrs.add(attr);
		}

		// The check runs before anything is started, so on failure the form stays open for
		// correction and the message lists every mandatory name.
		boolean allAttrs = verifyMandatoryNames(selectedAttrs);
		if (!allAttrs) {
			String message = PropNames.getS("bt_mandatory_fields");
			message += "\n";
			for (String name : mandatoryFields) {
				message += " " + name;
			}

			AOptionPane.showMessageDialog(message);
			return;
		}

		// The worker thread disposes this progress frame when the import finishes.
		final JFrame dialog = AOptionPane.createProgressFrame(this, 125);

		// The import runs off the event thread; it reads the combo selections after the form is
		// disposed, which still hold their values.
		Thread newTread = new Thread() {
			public void run() {
				boolean createNewTable = false;

				Vector<String> newTabAttrs = new Vector<String>();
				for (int i = 0; i < searchFieldV.size(); i++) {
					JComboBox box = searchFieldV.get(i);
					String attr = box.getSelectedItem().toString();

					// A choice starting with "=== " marks its CSV caption for newTabAttrs, which
					// only the Customer/Supplier and Stock imports receive.
					if (attr.length() > 0 && attr.startsWith("=== ")) {
						String attrS = searchLabelS.get(i);
						if (attrS != null && attrS.length() != 0) {
							createNewTable = true;
							newTabAttrs.add(attrS);
						}

					}
				}

				// Maps the chosen table column to its CSV caption, e.g. NAME to name. Empty
				// choices, empty captions and "=== " choices are skipped, and if two captions pick
				// the same column, Hashtable.put keeps the later one.
				Hashtable<String, String> map = new Hashtable<String, String>();
				for (int i = 0; i < searchFieldV.size(); i++) {
					String attrS = searchLabelS.get(i);
					if (attrS != null && attrS.length() != 0) {
						JComboBox box = searchFieldV.get(i);
						String attr = box.getSelectedItem().toString();

						if (attr.length() > 0 && !attr.startsWith("=== ")) {

							map.put(attr, inV.get(i));
						}

					}
				}

				// The tag picks the import: Customer or Supplier go to tablename and Client with
				// prefix CST- or VND-, Stock goes to the catalogue tables, and OrdHeader imports
				// sales. Any other tag runs no import but still refreshes the parent list.
				if (tagVal != null) {
					if (tagVal.equalsIgnoreCase("Customer")
							|| tagVal.equalsIgnoreCase("Supplier")) {
						String defaultKeyName = "Customer_Type".toUpperCase();
						String pattern = "CST-";
						if (tagVal.equals("Supplier")) {
							defaultKeyName = "Customer_Type".toUpperCase();
							pattern = "VND-";
						}

						CsvUtil.importDataFromCSV2(tablename, "Client", inV, newTabAttrs,
								filename, map, delemeter, key, defaultKeyName, tagVal, 1, reset,
								pattern);

					} else if (tagVal.equalsIgnoreCase("Stock")) {
						String defaultKeyName = "PRODUCT_ID";
						String pattern = "INV-";
						// Stock rows are matched on PRODUCT_NUMBER and placed by LOCATION;
						// afterwards stock on hand is recomputed and an audit record is written.
						CsvUtil.importDataFromCSV2("CatProduct", "StockItem", "Catalogue", inV,
								newTabAttrs, filename, map, delemeter, "PRODUCT_NUMBER",
								defaultKeyName, null, null, "LOCATION", "", 1, reset, pattern);

						AccountingUtils1.setStockOnHand();

						String dateStr = Utils.simpleDateFormat.format(new Date());
						String tite0S = PropNames.getS("bt_report_inventory");
						String titeS = tite0S + ": " + PropNames.getS("bt_import_data");

						AuditUtils.createAuditRecord("DATA_IMPORT", dateStr, "PC_USER", titeS,
								titeS, titeS);
					} else if (tagVal.equalsIgnoreCase("OrdHeader")) {
						String pattern = "ORD-";

						// ORDER_DATE is the one column listed for date formatting; imported orders
						// are marked as Invoice type and Paid state.
						Vector<String> formatDates = new Vector<String>();
						formatDates.add("ORDER_DATE");

						CsvUtil.importDataFromCSVSale(tablename, inV, filename, map, delemeter,
								key, "ORDER_TYPE_QUALIFIER", "Invoice", "PROCESSING_STATE",
								"Paid", 1, reset, formatDates, true);

						String dateStr = Utils.simpleDateFormat.format(new Date());
						String tite0S = PropNames.getS("bt_invoice_sale_title");
						String titeS = tite0S + ": " + PropNames.getS("bt_import_data");

						AuditUtils.createAuditRecord("DATA_IMPORT", dateStr, "PC_USER", titeS,
								titeS, titeS);
					}

				} else {
					// Without a tag, rows go straight into tablename using the user's mapping and
					// key.
					CsvUtil.importDataFromCSV(tablename, inV, filename, map, delemeter, key, 1,
							reset);
				}

				if (parentList != null) {
					parentList.refreshTheList();
				} else if (parentListP != null) {
					parentListP.refreshTheList();
				}

				// If an import call throws, this line is not reached and the progress frame stays
				// open.
				dialog.dispose();

			};
		};

		newTread.start();
		// The form closes right after the thread starts, without waiting for the import.
		dispose();

	}

	/**
	 * Uses the color assigned in jbInit, so it must run after that assignment, as createPanel
	 * does.
	 */
	void setMainColor(JPanel jPanel1, JPanel jPanel1a, JPanel jPanelMain) {
		jPanel1.setBackground(color);
		jPanel1a.setBackground(color);
		jPanelMain.setBackground(color);
	}

}
