package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TableSorter;
import venice.view.utils.AOptionPane;

/**
 * The files filed under one record (an order, a transaction, a stock item, a contact's notes, the
 * organizer's desktop pictures...): the list of its FileAttachment rows with buttons to add, open
 * and remove files; files can also be dropped on the list. An added file is copied into the
 * record's folder (Utils.notesDir + kind + "/" + id, where MailerUtils files mail attachments
 * too) and listed with its name. initRecords chooses the record and tells how many files it has;
 * the forms override drop, addFile and deleteFile to flag the record as having attachments.
 */
@SuppressWarnings("serial")
public class FilePanel extends JPanel implements DropTargetListener {

	public JPanel buttonPanel;

	protected String itemName;
	protected String itemId;
	protected FileAttachmentTableModel tableModel;
	protected TableSorter sorter;
	protected JTable table;
	protected JScrollPane scrollPane;
	protected JLabel countLabel = new JLabel();

	public FilePanel() {
		super(new BorderLayout());
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.setBackground(new Color(100, 100, 100));

		JButton add = new JButton();
		Utils.specifyButton(this, add, 25, 25, "smallNew.gif", "ci.gif", "ci.gif");
		add.setToolTipText(PropNames.getS("bt_add"));
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addFile(true);
			}
		});
		buttonPanel.add(add);

		JButton link = new JButton();
		Utils.specifyButton(this, link, 25, 25, "smallExport.gif", "ci.gif", "ci.gif");
		link.setToolTipText("Link a file (not copied)");
		link.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addFile(false);
			}
		});
		buttonPanel.add(link);

		JButton open = new JButton();
		Utils.specifyButton(this, open, 25, 25, "smallDetails.gif", "ci.gif", "ci.gif");
		open.setToolTipText("Open");
		open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openFile(getSelectedFileName());
			}
		});
		buttonPanel.add(open);

		JButton delete = new JButton();
		Utils.specifyButton(this, delete, 25, 25, "smallDelete.gif", "ci.gif", "ci.gif");
		delete.setToolTipText(PropNames.getS("bt_delete"));
		delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getSelectedRow() < 0)
					return;
				int answer = AOptionPane.showConfirmDialog(FilePanel.this,
						"Delete the file from the disk as well?\n(No only removes it from the list)");
				if (answer == javax.swing.JOptionPane.CANCEL_OPTION || answer == javax.swing.JOptionPane.CLOSED_OPTION)
					return;
				deleteFile(answer == javax.swing.JOptionPane.YES_OPTION);
			}
		});
		buttonPanel.add(delete);
		countLabel.setForeground(Color.WHITE);
		buttonPanel.add(countLabel);

		table = new JTable();
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					openFile(getSelectedFileName());
			}
		});
		scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(Color.WHITE);
		new DropTarget(table, DnDConstants.ACTION_COPY, this, true);
		new DropTarget(scrollPane.getViewport(), DnDConstants.ACTION_COPY, this, true);

		add(buttonPanel, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Shows the files of the record id of kind itemName; returns how many there are.
	 */
	public int initRecords(String itemName, String itemId) {
		this.itemName = itemName;
		this.itemId = itemId;
		tableModel = new FileAttachmentTableModel(itemName, itemId);
		sorter = new TableSorter(tableModel);
		table.setModel(sorter);
		sorter.setTableHeader(table.getTableHeader());
		TableColumn idColumn = table.getColumnModel().getColumn(0);
		idColumn.setMinWidth(0);
		idColumn.setMaxWidth(0);
		idColumn.setPreferredWidth(0);
		int n = tableModel.getRowCount();
		countLabel.setText("  " + n);
		return n;
	}

	/** The folder the files of this record are copied into. */
	protected File recordDir() {
		String id = itemId == null ? "" : itemId.replaceAll("[^A-Za-z0-9._-]", "_");
		File dir = new File(Utils.notesDir + itemName + "/" + id);
		dir.mkdirs();
		return dir;
	}

	/**
	 * Files f under the record: copied into its folder when copy is true, else listed where it
	 * is. Returns false when no record is chosen or the copy failed.
	 */
	protected boolean fileTheFile(File f, boolean copy) {
		if (itemName == null || f == null || !f.isFile())
			return false;
		File target = f;
		if (copy) {
			target = new File(recordDir(), f.getName());
			try {
				if (!target.getCanonicalPath().equals(f.getCanonicalPath()))
					Utils.copyFile(f, target);
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
		}
		UseDB.getInstance(Utils.dbName);
		return UseDB.updateP("INSERT INTO FileAttachment (Item_Name, Item_ID, File_Name, Comment_) VALUES (?,?,?,?)",
				itemName, itemId, target.getAbsolutePath(), f.getName());
	}

	/**
	 * Lets the user choose a file and files it under the record: a copy in the record's folder
	 * when add is true, a link to the file where it lies when false.
	 */
	protected void addFile(boolean add) {
		if (itemName == null)
			return;
		String filename = Utils.choseFile(this, Utils.notesDir, null, "", true, PropNames.getS("bt_add"));
		if (filename == null || filename.length() == 0)
			return;
		fileTheFile(new File(filename), add);
		initRecords(itemName, itemId);
	}

	/**
	 * Removes the selected file from the record; with delete the file itself is deleted too when
	 * it is the record's own copy (it lies in the record's folder).
	 */
	protected void deleteFile(boolean delete) {
		int row = getSelectedRow();
		if (row < 0)
			return;
		int modelRow = modelRow(row);
		String recordId = tableModel.getRecordId(modelRow);
		String fileName = tableModel.getFileName(modelRow);
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("DELETE FROM FileAttachment WHERE Record_ID=?", recordId);
		if (delete && fileName != null) {
			File f = new File(fileName);
			try {
				if (f.getCanonicalFile().getParentFile().equals(recordDir().getCanonicalFile()))
					f.delete();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		initRecords(itemName, itemId);
	}

	protected int getSelectedRow() {
		return table.getSelectedRow();
	}

	/** The row of the table model behind view row (the list may be sorted). */
	protected int modelRow(int viewRow) {
		String id = (String) sorter.getValueAt(viewRow, 0);
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			if (id != null && id.equals(tableModel.getRecordId(i)))
				return i;
		}
		return viewRow;
	}

	protected String getSelectedFileName() {
		int row = getSelectedRow();
		if (row < 0 || tableModel == null)
			return null;
		return tableModel.getFileName(modelRow(row));
	}

	/** Opens the file with the program the system has for it. */
	public static void openFile(String fileName) {
		if (fileName == null || fileName.length() == 0)
			return;
		File f = new File(fileName);
		if (!f.exists()) {
			AOptionPane.showMessageDialog(null, "The file does not exist:\n" + fileName);
			return;
		}
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
				Desktop.getDesktop().open(f);
			else
				AOptionPane.showMessageDialog(null, "No program to open\n" + fileName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void dragEnter(DropTargetDragEvent dtde) {
		if (!dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor) || itemName == null)
			dtde.rejectDrag();
	}

	public void dragOver(DropTargetDragEvent dtde) {
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	public void dragExit(DropTargetEvent dte) {
	}

	/** Files dropped on the list are copied under the record. */
	public void drop(DropTargetDropEvent evt) {
		if (itemName == null || !evt.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			evt.rejectDrop();
			return;
		}
		evt.acceptDrop(DnDConstants.ACTION_COPY);
		try {
			List files = (List) evt.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
			for (Object o : files)
				fileTheFile((File) o, true);
			evt.dropComplete(true);
		} catch (Exception ex) {
			ex.printStackTrace();
			evt.dropComplete(false);
		}
		initRecords(itemName, itemId);
	}
}
