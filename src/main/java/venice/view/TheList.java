/*
 * Shows a sortable table of records in an internal frame on a desktop pane, and opens or forwards
 * details for the row the user selects. Each constructor stores the title, the desktop and any
 * details panel, SQL or object, then calls init. init builds a BorderLayout panel, fills its
 * center through theListInt and adds the bottom margin. theListInt calls the setupSorter hook,
 * wraps the sorter in a table and attaches ListSelectionListenerA, which turns a selection into a
 * details frame or a runChildCommand call. Subclasses fill the empty protected hooks, and
 * refreshTheList rebuilds the table panel.
 */
package venice.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import venice.utils.DatesPanelParent;
import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.view.pos.NumberPanel;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATable;

/**
 * Through statusListener, both conductStatusAction variants rebuild the table with refreshTheList.
 */
public class TheList extends JInternalFrame implements statusListener,
		DatesPanelParent {
	/**
	 * Last selection model reported by the listener; it is null until the first selection, and
	 * deleteMultipleRecords depends on it.
	 */
	public ListSelectionModel lsm;
	/**
	 * Read by theListInt when a table is built, so a change applies on the next refresh. With
	 * SINGLE_SELECTION the listener clears the selection after each event, so the same row can be
	 * chosen again.
	 */
	private int listSelectionModel = ListSelectionModel.SINGLE_SELECTION;
	protected NumberPanel grossPanel;

	protected boolean DEBUG = false;
	protected boolean ALLOW_COLUMN_SELECTION = false;
	protected boolean ALLOW_ROW_SELECTION = true;
	/**
	 * Must be assigned by the subclass's setupSorter before createTable runs; most row and caption
	 * methods dereference it.
	 */
	public TableSorter sorter = null;

	protected int selRow;
	protected ATable table;
	public String recordId;
	public JParentPanel details = null;
	protected String sql = null;
	protected String refreshSql = "";
	public Component theParent;

	/**
	 * Picks the key column for runChildCommand when above 0; 0 or below uses column 0, and -2
	 * makes getRecordID(int) join every column.
	 */
	public int keyValuePos = -1; // default value;
	/**
	 * When 1 and a details panel is set, a selection also opens a details frame.
	 */
	protected int displayDetails = 0;
	/**
	 * -1 means no row; initSelectedRow, incrSelectedRow and decrSelectedRow move it and draw that
	 * row at double height.
	 */
	protected int selectedRow = -1;
	public boolean clearSelection = true;
	public JLabel captionL;

	/**
	 * Last details frame shown; the delete methods hide it and drop the reference.
	 */
	protected TheDetails selectedDetails = null;
	public JDesktopPane desktop;
	protected JPanel bottomMargin;
	protected JPanel newContentPane;
	protected JPanel mainPanel;
	protected MainPane mainPane;
	protected TheTableModel theTableModel;
	protected String str;
	protected Object obj;

	public TheList(String title, JDesktopPane desktop) {
		super(title, true, // resizable
				true, // closable
				true, // maximizable
				true); // iconifiable
		this.str = title;
		this.desktop = desktop;
		init(false, 0);
	}

	public TheList(String title, JDesktopPane desktop, Object object) {
		super(title, true, // resizable
				true, // closable
				true, // maximizable
				true); // iconifiable
		this.str = title;
		this.desktop = desktop;
		this.obj = object;
		init();
	}

	public TheList(String title, JDesktopPane desktop, JParentPanel details) {
		super(title, true, // resizable
				true, // closable
				true, // maximizable
				true); // iconifiable
		this.str = title;
		this.desktop = desktop;
		this.details = details;
		init(false, 0);
	}

	public TheList(String title, JDesktopPane desktop, JParentPanel details,
			boolean clearSelection) {
		super(title, true, // resizable
				true, // closable
				true, // maximizable
				true); // iconifiable
		this.str = title;
		this.desktop = desktop;
		this.details = details;
		this.clearSelection = clearSelection;
		init(false, 0);
	}

	/**
	 * Only this constructor copies the SQL into refreshSql; every other one leaves getRefreshSql
	 * returning "".
	 */
	public TheList(String title, JDesktopPane desktop, JParentPanel details,
			String sql) {
		super(title, true, // resizable
				true, // closable
				true, // maximizable
				true); // iconifiable
		this.str = title;
		this.desktop = desktop;
		this.details = details;
		this.sql = sql;
		refreshSql = sql;
		init(false, 0);
	}

	public TheList(String title, JDesktopPane desktop, String sql) {
		super(title, true, // resizable
				true, // closable
				true, // maximizable
				true); // iconifiable
		this.str = title;
		this.desktop = desktop;
		this.sql = sql;
		init(false, 0);
	}

	/**
	 * setupParam runs before init so subclass state is ready when fillTheList(param) builds the
	 * table.
	 */
	public TheList(String title, JDesktopPane desktop, int param) {
		super(title, true, // resizable
				true, // closable
				true, // maximizable
				true); // iconifiable
		this.str = title;
		this.desktop = desktop;
		setupParam(param);
		init(true, param);
	}

	/**
	 * Unlike the other int constructors, this one does not call setupParam before init.
	 */
	public TheList(String title, JDesktopPane desktop, JParentPanel details,
			int param) {
		super(title, true, // resizable
				true, // closable
				true, // maximizable
				true); // iconifiable
		this.str = title;
		this.desktop = desktop;
		this.details = details;
		init(true, param);
	}

	public TheList(String title, JDesktopPane desktop, String sql, int param) {
		super(title, true, // resizable
				true, // closable
				true, // maximizable
				true); // iconifiable
		this.str = title;
		this.desktop = desktop;
		this.sql = sql;
		setupParam(param);
		init(true, param);
	}
	public void runUpdate(){
		
	}
	/**
	 * @return Returns theTableModel.
	 */
	public TheTableModel getTheTableModel() {
		return theTableModel;
	}

	/**
	 * @param theTableModel
	 *            The theTableModel to set.
	 */
	public void setTheTableModel(TheTableModel theTableModel) {
		this.theTableModel = theTableModel;
	}

	public void translateTableCaptions() {
		Vector<String> captions = getTableCaptions();
		translateTableCaptions(captions);
	}

	/**
	 * Captions are applied by position, and only the first min(captions, columns) headers change.
	 * With 5 captions and 3 columns, captions 3 and 4 are ignored. A null or empty list leaves the
	 * headers as they are.
	 */
	public void translateTableCaptions(Vector<String> captions) {
		if (table == null || captions == null || captions.size() == 0)
			return;
		int sz = table.getTableHeader().getColumnModel().getColumnCount();
		sz = Math.min(captions.size(), sz);
		for (int i = 0; i < sz; i++) {
			String caption = captions.get(i);
			table.getTableHeader().getColumnModel().getColumn(i)
					.setHeaderValue(caption);
		}
	}

	public Vector<String> getTableCaptions() {
		return getTableCaptions(true);
	}

	/**
	 * Returns null when the model has no table name. Column names get spaces turned into
	 * underscores so they match attribute names. A caption list in the model replaces those names
	 * and is paired with itself, translated through ConfigureAttr only when translate is true.
	 * Otherwise the table's attributes are loaded. Each name maps to its attribute's caption, or
	 * back to spaces when no attribute matches: "Unit Price" becomes "Unit_Price", then "Price" if
	 * that attribute's caption is "Price", else "Unit Price".
	 */
	public Vector<String> getTableCaptions(boolean translate) {
		String tablename = sorter.tableModel.getsTableName();
		Vector<String> captionV = sorter.tableModel.getcNamesV();
		Hashtable<String, Vector<String>> data;
		Vector<String> captions = new Vector<String>();
		Vector<String> attr = new Vector<String>();
		if (tablename == null || tablename.length() == 0)
			return null;
		// -- get the column Names into a vector
		Vector<String> colName = sorter.tableModel.getColumnNames();
		Vector<String> colNameS = new Vector<String>();
		for (String name : colName) {
			name = name.replaceAll(" ", "_");
			colNameS.add(name);
		}
		if (captionV != null) {
			colNameS.clear();
			data = new Hashtable<String, Vector<String>>();
			Vector<String> attrV = new Vector<String>();
			Vector<String> captionsV = new Vector<String>();
			for (String attrname : captionV) {
				String attrS = attrname;
				if (translate) {
					attrS = ConfigureAttr.selectAttributeC(attrname);
				}
				attrV.add(attrname);
				colNameS.add(attrname);
				captionsV.add(attrS);
			}
			data.put("AttrName", attrV);
			data.put("AttrCaption", captionsV);
		} else
			data = ConfigureAttr.selectAttributes(tablename);
		captions = data.get("AttrCaption");
		attr = data.get("AttrName");
		Vector<String> out = new Vector<String>();
		for (String name : colNameS) {
			boolean found = false;
			for (int i = 0; i < attr.size(); i++) {
				if (name.equals(attr.get(i))) {
					out.add(captions.get(i));
					found = true;
					break;
				}
			}
			if (!found) {
				name = name.replaceAll("_", " ");
				out.add(name);
			}

		}
		return out;
	}

	protected void setupSorter() {

	}

	protected void setupParam(int param) {
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	/**
	 * Out-of-range indexes are ignored; resetting the common row height also clears any row drawn
	 * at double height.
	 */
	public void setSelectedRow(int i) {
		if (i >= 0 && i < table.getRowCount()) {
			selectedRow = i;
			table.setRowHeight(table.getRowHeight());
		}
	}

	/**
	 * Writes val into the last column of every sorter row, the tick column that
	 * deleteMultipleRecordsT reads as Boolean.
	 */
	protected void setTick(boolean val) {
		int nu = sorter.getRowCount();
		int last = sorter.getColumnCount() - 1;
		for (int i = 0; i < nu; i++) {
			sorter.setValueAt(new Boolean(val), i, last);
		}
	}

	/**
	 * Resets every row to the base height, then doubles the height of the selected row to mark it.
	 */
	public void initSelectedRow() {
		if (table.getRowCount() > 0) {
			selectedRow = 0;
		}
		table.getColumnModel().getSelectionModel()
				.addSelectionInterval(selectedRow, selectedRow);
		table.setRowHeight(table.getRowHeight());
		table.setRowHeight(selectedRow, table.getRowHeight() * 2);

	}

	/**
	 * Restores the current row's height before moving down, and stops at the last row.
	 */
	public void incrSelectedRow() {
		if (selectedRow < table.getRowCount() - 1) {

			table.setRowHeight(selectedRow, table.getRowHeight());
			selectedRow++;
			table.getColumnModel().getSelectionModel()
					.addSelectionInterval(selectedRow, selectedRow);
			table.setRowHeight(selectedRow, table.getRowHeight() * 2);
		}
	}

	/**
	 * Mirror of incrSelectedRow; it stops at row 0.
	 */
	public void decrSelectedRow() {
		if (selectedRow < table.getRowCount() && selectedRow > 0) {

			table.setRowHeight(selectedRow, table.getRowHeight());
			selectedRow--;
			table.getColumnModel().getSelectionModel()
					.addSelectionInterval(selectedRow, selectedRow);
			table.setRowHeight(selectedRow, table.getRowHeight() * 2);
		}
	}

	public ATable getTable() {
		return table;
	}

	public int getListSelectionModel() {
		return listSelectionModel;
	}

	public void setListSelectionModel(int listSelectionModel) {
		this.listSelectionModel = listSelectionModel;
	}

	public void setupParent(Component parent) {
		theParent = parent;
	}

	protected void setupSorter(String sql) {

	}

	protected TheDetails getTheDetails(int selectedRow) {
		return null;
	}

	/**
	 * Removes "Record ID" only from the view's column model; sorter column 0 still holds the key
	 * read by getRecordID. A missing column is printed, not thrown.
	 */
	public void setupColumn0Width() {
		try {
			String id = new String("Record ID");
			TableColumn tc = table.getColumn(id);
			table.removeColumn(tc);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The column stays in the column model with zero width, so view indexes do not shift.
	 */
	public void setColumnZeroWidth(String col) {

		try {
			String id = new String(col);
			TableColumn tc = table.getColumn(id);
			tc.setMaxWidth(0);
			tc.setPreferredWidth(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Resolves the view index to its header name, then hides that column as the String overload
	 * does.
	 */
	public void setColumnZeroWidth(int col) {

		try {
			String name = table.getColumnName(col);
			TableColumn tc = table.getColumn(name);
			tc.setMaxWidth(0);
			tc.setPreferredWidth(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * A null from the default getTheDetails does nothing.
	 */
	public void displayDetails(TheDetails doc) {
		if (doc != null) {
			selectedDetails = doc;
			displayFrame(doc);
		}
	}

	/**
	 * The frame is added only if not already on the document layer. Height starts as the desktop
	 * height minus this list's height, growing to the full desktop if under 300, and the frame
	 * sits against the bottom. Desktops wider than 955 get a random x in the spare width and width
	 * capped at 955. Taller than 574 fixes height at 416 and adds a random y shift. Example
	 * 1200x800, list height 300: height 500, y 300, x in [0,245), then height 416 and y in
	 * [300,526).
	 */
	public void displayFrame(JInternalFrame doc) {
		if (JDesktopPane.getLayer(doc) != MainPane.DOCLAYER.intValue())
			desktop.add(doc, MainPane.DOCLAYER);
		int height = desktop.getHeight() - getHeight();
		int width = getWidth();
		int panelW = desktop.getWidth();
		int panelH = desktop.getHeight();
		int locationX = 0;

		if (height < 300)
			height = desktop.getHeight();
        int locationY = desktop.getHeight() - height;
		if (desktop.getWidth() > 955) {
			double rand = Math.random();
			int gap = desktop.getWidth() - 955;
			locationX = (int) ((double) gap * rand);
			width = Math.min(getWidth(), 955);
		}

		if (desktop.getHeight() > 574) {
			double rand = Math.random();
			int gap = desktop.getHeight() - 574;
			height = 416;
			locationY += (int) ((double) gap * rand);
		}
		try {
			doc.setVisible(true);
			doc.setSize(width, height);
			doc.setLocation(locationX, locationY);
			doc.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
		}
	}

	/**
	 * Same placement as the instance version, but the frame is always added, height starts from
	 * theHeight and width from the desktop width.
	 */
	public static void displayFrame(JDesktopPane desktop, JInternalFrame doc,
			int theHeight) {
		desktop.add(doc, MainPane.DOCLAYER);
		int desktopWidth = desktop.getWidth();
		int desktopHeight = desktop.getHeight();
		int height = desktopHeight - theHeight;
		int width = desktopWidth;
		int locationX = 0;

		if (height < 300)
			height = desktop.getHeight();
		int locationY = desktop.getHeight() - height;
		if (desktop.getWidth() > 955) {
			double rand = Math.random();
			int gap = desktop.getWidth() - 955;
			locationX = (int) ((double) gap * rand);
			width = Math.min(desktopWidth, 955);
		}
		if (desktop.getHeight() > 574) {
			double rand = Math.random();
			int gap = desktopHeight - 574;
			height = 416;
			locationY += (int) ((double) gap * rand);
		}
		try {
			doc.setVisible(true);
			doc.setSize(width, height);
			doc.setLocation(locationX, locationY);
			doc.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
		}
	}

	/**
	 * Placement is delegated to MainPane.setFormLocation relative to the given list.
	 */
	public static void displayFrame(JInternalFrame doc, TheList list) {
		JDesktopPane desktop = list.desktop;
		MainPane.setFormLocation(doc, list, desktop);
	}

	/**
	 * A positive width fixes the column width; zero or less removes the column from the view.
	 * Lookup failures are swallowed.
	 */
	public void setupColumnWidth(Object id, int width) {
		try {
			TableColumn tc = table.getColumn(id);
			if (tc != null) {
				if (width > 0) {
					tc.setMaxWidth(width);
					tc.setPreferredWidth(width);
				} else
					table.removeColumn(tc);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Expects the cell to hold a String; a null cell yields "".
	 */
	public String getRecordID(int selectedRow, int col) {
		if (sorter.getValueAt(selectedRow, col) != null)
			return new String((String) sorter.getValueAt(selectedRow,
					col));
		else
			return "";
	}

	/**
	 * A null or empty name returns null without touching the model; the sorter's model must be a
	 * TheTableModel.
	 */
	public File exportToCSV(String filename) {
		if (filename == null || filename.length() == 0)
			return null;
		TheTableModel theTableModel = (TheTableModel) sorter.getTableModel();
		return theTableModel.exportToCSV(filename);
	}

	/**
	 * With keyValuePos -2 each column value is followed by '#', so "A","B" gives "A#B#". Otherwise
	 * it returns column 0, or "" when that cell is null.
	 */
	protected String getRecordID(int selectedRow) {
		String out = new String();
		if (keyValuePos != -2 && sorter.getValueAt(selectedRow, 0) != null)
			out = (String) sorter.getValueAt(selectedRow, 0);
		else if (keyValuePos == -2)
			for (int i = 0; i < table.getColumnCount(); i++) {
				out += (String) sorter.getValueAt(selectedRow, i) + "#";
			}
		return out;

	}

	/**
	 * Hides any open details frame, then rebuilds the table.
	 */
	protected void deleteTheRecord() {
		if (selectedDetails != null) {
			selectedDetails.setVisible(false);
			selectedDetails = null;
		}
		refreshTheList();
	}

	/**
	 * Only hides the details frame; the batch deletes call it per row and refresh once at the end.
	 */
	protected void deleteTheRecord(String recordId) {
		if (selectedDetails != null) {
			selectedDetails.setVisible(false);
			selectedDetails = null;
		}
	}

	class ListSelectionListenerA implements ListSelectionListener {
		ListSelectionModel parent;
		boolean clearSelection = true;

		ListSelectionListenerA(ListSelectionModel parent) {
			this.parent = parent;
		}

		/**
		 * Adjusting events are skipped, and the lowest selected index is used. With no details
		 * panel a details frame opens; otherwise one may open, and the row key goes to
		 * runChildCommand. Clearing in single-selection mode fires another event, which the
		 * empty-selection check ignores.
		 */
		public void valueChanged(ListSelectionEvent e) {
			// Ignore extra messages
			if (e.getValueIsAdjusting())
				return;
			// Stored on the frame so deleteMultipleRecords can read the selection later.
			lsm = (ListSelectionModel) e.getSource();
			if (!lsm.isSelectionEmpty())
			{
				int selectedRow = lsm.getMinSelectionIndex();
				setSelectedRow(selectedRow);

				if (details == null) {
					displayDetails(getTheDetails(selectedRow));
				} else {
					if (displayDetails == 1) {

						displayDetails(getTheDetails(selectedRow));
					}
					if (keyValuePos <= 0)
						runChildCommand(getRecordID(selectedRow));
					else
						runChildCommand(getRecordID(selectedRow, keyValuePos));
				}
			}
			if (listSelectionModel == ListSelectionModel.SINGLE_SELECTION)
				parent.clearSelection();

		}
	}

	protected boolean showPrompt(String prompt) {
		return AOptionPane.showOptionDialog(desktop, prompt);
	}

	/**
	 * Deletes the rows ticked in the last column. The first pass only looks for a ticked row:
	 * reaching the last row without one shows a message and stops. Tick cells must hold Booleans.
	 */
	public synchronized void deleteMultipleRecordsT() {
		final String titleS = PropNames
				.getS("bt_delete_question_choose_m");
		String titleDeleteS = PropNames
				.getS("bt_delete_question_m");
		if (AuditUtils.isAudit())
			titleDeleteS = PropNames
					.getS("bt_delete_question_audit");
		int nu0 = getTable().getRowCount(), colNu0 = sorter.getColumnCount() - 1;
		for (int i = 0; i < nu0; i++) {
			getRecordID(i, 0);
			boolean send = (Boolean) sorter.getValueAt(i,
					colNu0);
			System.out.println(send);
			if (send)
				break;
			if (i == nu0 - 1) {
				AOptionPane.showMessageDialog(this, titleS);
				return;
			}
		}

		if (showPrompt(titleDeleteS)) {
			final int nu = getTable().getRowCount(), colNu = sorter
					.getColumnCount() - 1;

			final JFrame dialog = AOptionPane.createProgressFrame(
					this, 125);
			// Deletes run off the calling thread behind a progress frame. The table refreshes only
			// if a row was deleted; otherwise mainPane, when set, is told to flag the ticks.
			Thread newTread = new Thread() {
				public void run() {
					boolean deleted = false;
					for (int i = 0; i < nu; i++) {
						String recordId = getRecordID(i, 0);
						boolean send = (Boolean) sorter.getValueAt(i,
								colNu);
						if (send) {
							deleteTheRecord(recordId);
							deleted = true;
						}
					}
					dialog.dispose();
					if (deleted)
						refreshTheList();
					else if (mainPane != null)
						mainPane.setTickRed();
				}
			};
			newTread.start();
		}
	}

	/**
	 * Deletes the rows selected in lsm; a null lsm means no selection has been seen yet, and only
	 * a message is shown.
	 */
	public synchronized void deleteMultipleRecords() {
		final String titleS = PropNames
				.getS("bt_delete_question_choose_m");
		String titleDeleteS = PropNames
				.getS("bt_delete_question_m");
		if (AuditUtils.isAudit())
			titleDeleteS = PropNames
					.getS("bt_delete_question_audit");
		if (lsm == null) {
			String message = PropNames.getS(titleS);
			AOptionPane.showMessageDialog(this, message);
			return;
		}
		// Bounds are captured before the thread starts; rows in between are rechecked with
		// isSelectedIndex.
		final int start = lsm.getMinSelectionIndex(), end = lsm
				.getMaxSelectionIndex();
		if (showPrompt(titleDeleteS)) {
			final JFrame dialog = AOptionPane.createProgressFrame(
					this, 125);
			Thread newTread = new Thread() {
				public void run() {
					for (int i = start; i <= end; i++) {
						if (lsm.isSelectedIndex(i)) {
							int selectedRow = i;
							String recordId = "";

							// An out-of-range row is printed and leaves the key empty, so that row
							// is skipped.
							try {
								recordId = sorter.getValueAt(
										selectedRow, 0).toString();
							} catch (ArrayIndexOutOfBoundsException ex) {
								ex.printStackTrace();
							}
							if (recordId.length() != 0)
								deleteTheRecord(recordId);

						}
					}
					dialog.dispose();
					refreshTheList();
				}
			};

			newTread.start();
		}
	}

	/**
	 * Only the row is bounds-checked before its key in col goes to the details panel.
	 */
	public void runListCommand(int row, int col) {
		if (row >= 0 && row < table.getRowCount()) {
			runChildCommand(getRecordID(row, col));
		}
	}

	/**
	 * Requires a details panel; the key goes with an empty second argument.
	 */
	protected void runChildCommand(String key) {

		details.runChildCommand(key, "");

	}

	protected ATable createTable() {
		ATable table = new ATable(sorter);
		return table;
	}

	/**
	 * Order matters: setupSorter must create the sorter before createTable wraps it, and the
	 * header is then given to the sorter.
	 */
	protected JPanel theListInt(boolean newList) {
		JPanel panel = new JPanel(new GridLayout(1, 0));
		setupSorter();
		table = createTable();
		sorter.setTableHeader(table.getTableHeader());
		table.setPreferredScrollableViewportSize(new Dimension(500, 70));
		table.setSelectionMode(listSelectionModel);
		// Without row selection no listener is attached, so clicks never open details or run child
		// commands.
		if (ALLOW_ROW_SELECTION) { // true by default
			ListSelectionModel rowSM = table.getSelectionModel();
			ListSelectionListenerA listSelectionListenerA = new ListSelectionListenerA(
					rowSM);
			listSelectionListenerA.clearSelection = clearSelection;
			rowSM.addListSelectionListener(listSelectionListenerA);
		} else {
			table.setRowSelectionAllowed(false);
		}

		// Add the scroll pane to this panel.
		JScrollPane scrollPane = new JScrollPane(table);
		panel.add(scrollPane);

		return panel;
	}

	public void conductStatusAction() {
		refreshTheList();
	}

	/**
	 * A null statusData is ignored.
	 */
	public void conductStatusAction(statusData sd) {
		if (sd != null) {
			refreshTheList();
		}
	}

	private void printDebugData(ATable table) {
		int numRows = table.getRowCount();
		int numCols = table.getColumnCount();
		TableModel model = table.getModel();

		System.err.println("Value of data: ");
		for (int i = 0; i < numRows; i++) {
			System.err.print("    row " + i + ":");
			for (int j = 0; j < numCols; j++) {
				System.err.print("  " + model.getValueAt(i, j));
			}
			System.err.println();
		}
	}

	protected void tableSetup() {
		resetTableFont();
	}

	/**
	 * Cycles the table size through 0, 1, 2: size 2 gives (2+1)%3 = 0.
	 */
	public void resetTableFont() {
		int sz = table.getTableSize();
		sz = (sz + 1) % 3;
		table.resetSizes(sz);
	}

	public void resetTableAttrs(Vector<String> attrs) {

	}

	/**
	 * useParam routes to fillTheList(param) so subclasses can build from the parameter; the bottom
	 * margin hook runs after the center is filled, and pack sizes the frame last.
	 */
	protected void init(boolean useParam, int param) {

		mainPanel = new JPanel(new BorderLayout());
		bottomMargin = new JPanel(new BorderLayout());
		if (useParam)
			fillTheList(param);
		else
			fillTheList();

		setupBottomMargin();
		mainPanel.add(bottomMargin, BorderLayout.SOUTH);

		setContentPane(mainPanel);
		setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		pack();

	}

	/**
	 * Same build as init(false, 0).
	 */
	protected void init() {

		mainPanel = new JPanel(new BorderLayout());
		bottomMargin = new JPanel(new BorderLayout());
		fillTheList();
		setupBottomMargin();
		mainPanel.add(bottomMargin, BorderLayout.SOUTH);
		setContentPane(mainPanel);
		setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		pack();
	}

	public void setTheDetails(JParentPanel details) {
		this.details = details;
	}

	protected void finalize() {

	}

	public void fillTheList() {
		newContentPane = theListInt(true);
		newContentPane.setOpaque(true); // content panes must be opaque
		mainPanel.add(newContentPane, BorderLayout.CENTER);
	}

	public void fillTheList(int param) {
		fillTheList();
	}

	/**
	 * Replaces the table panel with a fresh one, which reruns setupSorter, and repaints at once.
	 * Captions are reapplied because the new table starts with model headers, then the gross count
	 * is updated.
	 */
	public void refreshTheList() {

		if (newContentPane != null)
			mainPanel.remove(newContentPane);
		newContentPane = theListInt(false);
		newContentPane.setOpaque(true); // content panes must be opaque
		mainPanel.add(newContentPane, BorderLayout.CENTER);
		mainPanel.paintAll(mainPanel.getGraphics());
		translateTableCaptions();
		refreshTheListA();
	}

	/**
	 * The count panel shows yellow bold 22-point digits on black.
	 */
	protected void setGrossField(JPanel panel) {
		grossPanel = NumberPanel.createIntPanel(panel, 70, 25);
		grossPanel.setColor(Color.YELLOW);
		grossPanel.setBackground(new Color(0, 0, 0));
		grossPanel.setTheFont(new Font("Arial", Font.BOLD, 22));
	}

	/**
	 * Skipped unless the count panel is visible and a TheTableModel was given through
	 * setTheTableModel; the shown value is its row count.
	 */
	protected void refreshTheListA() {
		if (grossPanel != null && grossPanel.isVisible()
				&& theTableModel != null) {
			int totalS = theTableModel.getRowCount();
			grossPanel.setValueV(totalS);
		}
	}

	/**
	 * The SQL argument is ignored; this is a plain rebuild.
	 */
	public void refreshTheList(String sql) {
		refreshTheList();
	}

	public void refreshTheList(String let, String sql) {

	}

	public void refreshTheListA(String sql) {

	}

	/**
	 * Hook for subclasses to fill the panel placed below the table.
	 */
	protected void setupBottomMargin() {

	}

	public String getRefreshSql() {
		return refreshSql;
	}

}
