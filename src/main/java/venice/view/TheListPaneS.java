/*
 * Shows database rows in a sortable Swing table inside a scroll pane and passes each selected row,
 * as a '#'-joined string, to a details panel or to the overridable runChildCommand hook. Each
 * constructor first runs a fillTheList variant to build the sorter, table and content pane, then
 * init1 adds the bottom margin and translates the column captions. The shared sorter, table and
 * newContentPane are rebuilt together by refreshTheList, so the sorter must exist before
 * theListPaneInt runs. It also hides ID columns, exports to CSV, filters by letter buttons, and
 * deletes ticked rows on a background thread.
 */
package venice.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import kiwi.ui.KPanel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.utils.graphics.UICobstants;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATable;

public class TheListPaneS extends JPanel implements statusListener {

	protected JParentPanel details = null;
	
	protected String runChildCommandName = "";
	/**
	 * Index 0 and 1 both give "0"; any index k from 2 up gives the letter 'A' plus k-2, so index 4
	 * gives "C".
	 */
	public static final String[] letter = { "0", "0", "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * When false, theListPaneInt turns off row selection and attaches no selection listener.
	 */
	protected boolean ALLOW_ROW_SELECTION = true;
	public String keyLetter = "0";
	/**
	 * Changed only by setSelectedRow, and only to a row index inside the table.
	 */
	public int selectedRow = -1;
	public Component theParent;
	/**
	 * Copied into the clearSelection field of each new selection listener.
	 */
	protected boolean clearSelection = false;
	public TableSorter sorter = null;

	/* Maintains the currently selectedRow as part of the instance */
	protected int selRow;
	public ATable table;
	public String recordId;
	protected String sql = null;
	protected String sql1 = null;
	protected String refreshSql = "";
	protected TheDetails selectedDetails = null;
	
	/**
	 * The sql field is still null here, so refreshSql stays null.
	 */
	public TheListPaneS() {
		super(new BorderLayout());
		refreshSql = sql;
		fillTheList();
		init1();
 
	}

	public TheListPaneS(String sql) {
		super(new BorderLayout());
		refreshSql = sql;
		this.sql = sql;
		fillTheList();
		init1();	
	}
	
	/**
	 * The int goes to fillTheList(int), which ignores it in this class.
	 */
	public TheListPaneS(String sql, JParentPanel details, int i) {
		super(new BorderLayout());
		this.refreshSql = sql;
		this.sql = sql;
				this.details = details;
		fillTheList(i);
		init1();
	}

	public TheListPaneS(String sql, String sql1, JParentPanel details, int i) {
		super(new BorderLayout());
		this.sql = sql;
		this.sql1 = sql1;
		this.details = details;
		fillTheList(i);
		init1();
	}
	
	/**
	 * The sorter is built from the given model before the pane, and the ID columns are then
	 * hidden.
	 */
	public TheListPaneS(TheTableModel tableModel) {
		super(new BorderLayout());
		this.sql = sql;
		fillTheList(tableModel);
		init1();

	}

	/**
	 * Writes the same Boolean into the last column of every row; deleteMultipleRecordsT reads its
	 * ticks from that column.
	 */
	protected void setTick(boolean val) {
		int nu = this.sorter.getRowCount();
		int last = this.sorter.getColumnCount() - 1;
		for (int i = 0; i < nu; i++) {
			this.sorter.setValueAt(new Boolean(val), i, last);
		}
	}
/* delete multiple non-contiguous records */

  public synchronized void deleteMultipleRecordsT() {
     String titleS = PropNames.getS("bt_delete_question_choose_m");
     String titleDeleteS = PropNames.getS("bt_delete_question_m");
     if (AuditUtils.isAudit()) {
        titleDeleteS = PropNames.getS("bt_delete_question_audit");
     }
     int nu0 = this.sorter.getRowCount();
     int colNu0 = this.sorter.getColumnCount() - 1;
     // only the first row's tick is checked before deleting
     int i = 0;
     if (i < nu0) {
        getRecordID(i, 0);
        boolean send = ((Boolean) this.sorter.getValueAt(i, colNu0))
              .booleanValue();
        if (!send) {
           // The prompt to choose records is shown and nothing is deleted.
           AOptionPane.showMessageDialog(this, titleS);
           return;
        }
     }
     int nu = this.sorter.getRowCount();
     int colNu = this.sorter.getColumnCount() - 1;
     // The progress frame stays open until the worker thread has checked every row.
     final JFrame dialog = AOptionPane.createProgressFrame(this, 125);

     // The loop uses the row count taken before the thread starts. deleteTheRecord(String) here
     // only hides the open details, and the list is rebuilt only if at least one ticked row was
     // found.
     Thread newTread = new Thread() {
        public void run() {
           boolean deleted = false;
           for (int i = 0; i < nu; i++) {
              String recordId = getRecordID(i, 0);
              boolean send = ((Boolean) sorter.getValueAt(i, colNu))
                    .booleanValue();
              if (send) {
                 deleteTheRecord(recordId);
                 deleted = true;
              }
           }
           dialog.dispose();
           if (deleted)
              refreshTheList();

        }
     };
     newTread.start();
  }
  
   /**
    * Empty here; theListPaneInt calls it on every build, so an override that returns nothing keeps
    * the current sorter.
    */
   protected void setupSorter() { }
   public void conductStatusAction(statusData sd) {}
	/**
	 * fillTheList(TheTableModel) calls this first, so the empty no-arg setupSorter leaves this
	 * sorter in place.
	 */
	public void setupSorter(TheTableModel tableModel) {
		sorter = new TableSorter(tableModel);
	}
	
	protected void setupSorter(String sql) {
	}
	
	protected void runChildCommand(String in, String name) {}
	public void runChildCommandD(String in, String name) {
		runChildCommand(in, name);
	}
	
	public void translateTableCaptions() {
		Vector<String> captions = getTableCaptions();
		translateTableCaptions(captions);
	}

	/**
	 * Sets headers up to the smaller of the two counts: 5 captions on 3 columns set only the first
	 * three. Null or empty input changes nothing.
	 */
	public void translateTableCaptions(Vector<String> captions) {
		if (this.table == null || captions == null || captions.size() == 0) {
			return;
		}
		int sz = this.table.getTableHeader().getColumnModel().getColumnCount();
		sz = Math.min(captions.size(), sz);
		for (int i = 0; i < sz; i++) {
			String caption = (String) captions.get(i);
			this.table.getTableHeader().getColumnModel().getColumn(i)
					.setHeaderValue(caption);
		}
	}
	
	/**
	 * Spaces in column names become underscores, and each name is looked up in the AttrName list
	 * from ConfigureAttr. A match takes the AttrCaption at the same index. With no match, all
	 * underscores become spaces, so "Record_ID" is shown as "Record ID". Returns null when the
	 * model has no table name.
	 */
	public Vector<String> getTableCaptions() {
		String tablename = this.sorter.tableModel.getsTableName();
		if (tablename == null || tablename.length() == 0) {
			return null;
		}
		Vector<String> captions = new Vector<String>();
		Vector<String> attr = new Vector<String>();
		Vector<String> colName = this.sorter.tableModel.getColumnNames();
		Vector<String> colNameS = new Vector<String>();
		for (String name : colName) {
			name = name.replaceAll(" ", "_");
			colNameS.add(name);
		}
		Hashtable<String, Vector<String>> data = ConfigureAttr
				.selectAttributes(tablename);
		captions = (Vector<String>) data.get("AttrCaption");
		attr = (Vector<String>) data.get("AttrName");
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

	public String entryId = new String();
	public ListSelectionModel lsm;

	/**
	 * The row index is in the sorter's order, and every cell is followed by '#': cells 7, Smith,
	 * true give "7#Smith#true#", and a null cell adds "null#".
	 */
	public String getSelectedRowVals(int i) {
		String out = new String();
		for (int k = 0; k < sorter.getColumnCount(); k++) {
			out += sorter.getValueAt(i, k) + "#";
		}
		return out;
	}

	protected ATable createTable(TableSorter sorter) {
		ATable table = new ATable(sorter);
		return table;
	}

	protected void finalize() {

	}
	public File exportToCSV(String filename) {
		TheTableModel theTableModel = (TheTableModel)sorter.getTableModel();
		return theTableModel.exportToCSV(filename);
	}

	/**
	 * Applied to each new table in theListPaneInt.
	 */
	public int listSelectionModel = ListSelectionModel.SINGLE_SELECTION;

	class ListSelectionListenerA implements ListSelectionListener {
		ListSelectionModel parent;
		boolean clearSelection = true;

		ListSelectionListenerA(ListSelectionModel parent) {
			this.parent = parent;
		}

		public void valueChanged(ListSelectionEvent e) {
			/* ignore intermediate events while the selection is still changing */
			if (e.getValueIsAdjusting())
				return;

			// The source model is kept in the outer lsm field.
			lsm = (ListSelectionModel) e.getSource();
			if (!lsm.isSelectionEmpty()) {
				// With several rows selected, only the lowest index is forwarded.
				int selectedRow = lsm.getMinSelectionIndex();
				String in = getSelectedRowVals(selectedRow);
				// When a details panel is set, it gets the row along with runChildCommandName
				// instead of the local hook.
				if (details != null) {
					details.runChildCommand(in, runChildCommandName);
				} else {
					runChildCommand(in, "");
				}
			}
			if (listSelectionModel == ListSelectionModel.SINGLE_SELECTION) {
				// Clearing fires one more event with an empty selection, which runs no command.
				// Clicking the same row again then fires a fresh change.
				parent.clearSelection();
			}
		}
	}

	/**
	 * Indexes out of range are ignored. Setting the row height to its current value makes the
	 * table lay itself out and repaint.
	 */
	public void setSelectedRow(int i) {
		if (i < 0 || i >= this.table.getRowCount()) {
			return;
		}
		selectedRow = i;
		this.table.setRowHeight(this.table.getRowHeight());
	}

	/* This is called to set up the scrolling table pane, with particular
	 *regard for the current table view */
	protected JPanel theListPaneInt(boolean newList) {
		// Each call makes a new panel and table on top of the current sorter.
		KPanel panel = new KPanel();
		panel.setLayout(new GridLayout(1,0));
		/* Create an instance of a TableSorter upon which we can perform sorting */
		setupSorter();
		table = createTable(sorter);
		sorter.setTableHeader(table.getTableHeader());
		table.setPreferredScrollableViewportSize(new Dimension(400, 70));
		table.setSelectionMode(listSelectionModel);
		if (ALLOW_ROW_SELECTION) {
			/* This gives us the currently selected row on the table.  This
			 can also be used to deselect a row, which we do in most applications. */
			ListSelectionModel rowSM = table.getSelectionModel();
			ListSelectionListenerA listSelectionListenerA = new ListSelectionListenerA(
					rowSM);
			listSelectionListenerA.clearSelection = this.clearSelection;
			rowSM.addListSelectionListener(listSelectionListenerA);

		} else {
			table.setRowSelectionAllowed(false);
		}
		table.setBorder(new EmptyBorder(0,0,0,0));
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setBorder(new EmptyBorder(0,0,0,0));
		scrollPane.getViewport().setBackground(Color.WHITE);
		// The one-cell grid makes the scroll pane fill the panel.
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.setBorder(new EmptyBorder(0,0,0,0));
		return panel;
	}

	void init1() {
		// The margin is created before the setupBottomMargin hook, so an override can fill it.
		bottomMargin = new JPanel(new BorderLayout());
		setupBottomMargin();
		add(newContentPane, BorderLayout.CENTER);
		add(bottomMargin, BorderLayout.SOUTH);
		translateTableCaptions();
	}

	public void fillTheList(int i) {
		fillTheList();
	}

	public void fillTheList() {
			// The old content pane is not removed here; refreshTheList does that before it
			// rebuilds.
			newContentPane = theListPaneInt(true);
		newContentPane.setOpaque(true);
		add(newContentPane, BorderLayout.CENTER);
	}

	public void fillTheList(TheTableModel tableModel) {
		setupSorter(tableModel);
		newContentPane = theListPaneInt(true);
		newContentPane.setOpaque(true);
		add(newContentPane, BorderLayout.CENTER);
		setupColumn0Width();
		setupColumn1Width();
	}
	protected void deleteTheRecord() {
		if (selectedDetails != null) {
			selectedDetails.setVisible(false);
			selectedDetails = null;
		}
		refreshTheList();
	}

	protected void deleteTheRecord(String recordId) {
		if (selectedDetails != null) {
			selectedDetails.setVisible(false);
			selectedDetails = null;
		}
	}

	/**
	 * Builds a fresh table, so the ID columns are hidden again and the captions translated again
	 * for the new header.
	 */
	public void refreshTheList() {
		if (newContentPane != null)
			remove(newContentPane);
		newContentPane = theListPaneInt(false);
		newContentPane.setOpaque(true);
		add(newContentPane, BorderLayout.CENTER);
		setupColumn0Width();
		setupColumn1Width();
		paintAll(getGraphics());
		translateTableCaptions();
	}

	/**
	 * The sql argument is not used in this class.
	 */
	public void refreshTheList(String sql) {
		refreshTheList();
	}

	/**
	 * Empty here, so the letter buttons do nothing unless this is overridden.
	 */
	public void refreshTheList(String let, String sql) {
	}

	public JPanel bottomMargin;
	public JPanel newContentPane;
	public JPanel panel1;


	protected void setupBottomMargin() {
	}

	/**
	 * A positive width caps the column and sets its preferred width. Zero or less hides it and
	 * blanks its header. JTable.getColumn throws for an unknown identifier, so an unknown id is
	 * quietly ignored.
	 */
	public void setupColumnWidth(Object id, int width) {
		try {
			TableColumn tc = table.getColumn(id);
			if (tc != null) {
				if (width > 0) {
					tc.setMaxWidth(width);
					tc.setPreferredWidth(width);
				} else {
					tc.setMaxWidth(0);
					tc.setPreferredWidth(0);
					tc.setWidth(0);
					tc.setHeaderValue("");
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Names the column hidden by setupColumn1Width; null means "Order Number".
	 */
	String columnZeroWidth = null;
	public void setColumnZeroWidth(String col) {
		columnZeroWidth = col;
		setupColumn1Width();
	}

	public void setupColumn1Width() {
		try {
			String id = columnZeroWidth;
			if (id == null) {
				id = "Order Number";
			}
			TableColumn tc = table.getColumn(id);
			tc.setMaxWidth(0);
			tc.setPreferredWidth(0);
			tc.setWidth(0);
			tc.setHeaderValue("");
		} catch (Exception e) {
		}

	}
 
	/**
	 * Unlike setupColumn1Width, this keeps the header text and does not force the current width to
	 * zero.
	 */
	public void setupColumn0Width() {
		try {
			String id = "Record ID";
			TableColumn tc = table.getColumn(id);
			tc.setMaxWidth(0);
			tc.setPreferredWidth(0);
		} catch (Exception e) {
		}

	}
	public String getRecordID(int selectedRow) {
		if (sorter.getRowCount() >= 0) {
			return (String)this.sorter.getValueAt(selectedRow, 0);
		}
		return "";
	}
	/**
	 * With col 0 or more, returns one cell. With -1, returns every cell up to the table's column
	 * count, each followed by '#'. Any other negative col returns "".
	 */
	public String getRecordID(int selectedRow, int col) {
		String out = new String();
		if (col >= 0) {
			out = (String)this.sorter.getValueAt(selectedRow, col);
		} else if (col == -1) {
			for (int i = 0; i < table.getColumnCount(); i++) {
				out += ((String)this.sorter.getValueAt(selectedRow, i)) + "#";
			}
			return out;
		}
		return out;
	}
	

	/**
	 * Button i gets the picture at index i and letter index 2*i: button 0 gives "0" with the
	 * refresh picture, button 1 gives "A" for "smallAB.gif", and button 12 gives "W" for
	 * "smallWX.gif".
	 */
	protected JToolBar initToolbar() {
		JToolBar toolbar = new JToolBar();
		toolbar.setBackground(UICobstants.darkGrey70);
		Vector btV = new Vector();
		String[] bPicNames = { "smallRefresh.gif", "smallAB.gif",
				"smallCD.gif", "smallEF.gif", "smallGH.gif", "smallIJ.gif",
				"smallKL.gif", "smallMN.gif", "smallOP.gif", "smallQR.gif",
				"smallST.gif", "smallUV.gif", "smallWX.gif",
				"smallYZ.gif" };
		for (int i = 0; i < 13; i++) {
			JButton bt = new JButton();
			btV.add(bt);
			Utils.specifyButton(this, bt, 27, 27, bPicNames[i], "ci.gif",
					"ci.gif");
			bt.addActionListener(new actionAdapter(this, 2 * i));
			btV.add(bt);
			toolbar.add(bt);
		}
		return toolbar;
	}

	class actionAdapter implements ActionListener {
		int i;
		TheListPaneS parent;

		actionAdapter(TheListPaneS parent, int i) {
			this.i = i;
			this.parent = parent;
		}

		public void actionPerformed(ActionEvent e) {
			// keyLetter is kept on the pane so the two-argument refresh can read the chosen letter
			// later.
			parent.keyLetter = TheListPaneS.letter[i];
			parent.refreshTheList(TheListPaneS.letter[i], "");
		}
	}
}
