package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import venice.utils.PropNames;
import venice.utils.mailer.Mailer;

/**
 * The attachment list of a mail being written or read (Mailer): it shows the names of the files
 * and keeps their paths, in the same order (getModel gives the paths, for sending). Files can be
 * dropped on it; a right click on a file offers to open it, save a copy, import it (an .ics
 * calendar or a customer list) or remove it from the mail.
 */
@SuppressWarnings("serial")
public class FilePanelA extends JPanel {

	DefaultListModel view = new DefaultListModel();
	Vector model = new Vector();
	JList list = new JList(view);

	public FilePanelA() {
		super(new BorderLayout());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setBackground(Color.WHITE);
		add(new JScrollPane(list), BorderLayout.CENTER);

		final JPopupMenu popup = new JPopupMenu();
		String[] actions = {"Open", PropNames.getS("bt_save"), "Import", PropNames.getS("bt_delete")};
		for (int i = 0; i < actions.length; i++) {
			JMenuItem item = new JMenuItem(actions[i]);
			final int action = i;
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					runAction(action);
				}
			});
			popup.add(item);
		}
		list.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}

			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && list.getSelectedIndex() >= 0)
					FilePanel.openFile((String) model.elementAt(list.getSelectedIndex()));
			}

			void showPopup(MouseEvent e) {
				if (!e.isPopupTrigger())
					return;
				int index = list.locationToIndex(e.getPoint());
				if (index < 0)
					return;
				list.setSelectedIndex(index);
				popup.show(list, e.getX(), e.getY());
			}
		});
		new DropTarget(list, DnDConstants.ACTION_COPY, new DropTargetAdapter() {
			public void drop(DropTargetDropEvent evt) {
				if (!evt.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
					evt.rejectDrop();
					return;
				}
				evt.acceptDrop(DnDConstants.ACTION_COPY);
				try {
					List files = (List) evt.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
					for (Object o : files)
						add((File) o);
					evt.dropComplete(true);
				} catch (Exception ex) {
					ex.printStackTrace();
					evt.dropComplete(false);
				}
			}
		}, true);
	}

	/** 0 open, 1 save a copy, 2 import, 3 remove from the list; on the selected file. */
	void runAction(int action) {
		int index = list.getSelectedIndex();
		if (index < 0)
			return;
		String path = (String) model.elementAt(index);
		switch (action) {
		case 0:
			FilePanel.openFile(path);
			break;
		case 1:
			Mailer.saveAttachmentToFile(path);
			break;
		case 2:
			Mailer.importAttachment(path);
			break;
		default:
			view.remove(index);
			model.remove(index);
		}
	}

	/** Adds the file f: its name is shown, its path kept. */
	public void add(File f) {
		add(f.getName(), f.getAbsolutePath());
	}

	/** Shows name and keeps path. */
	public void add(String name, String path) {
		view.addElement(name);
		model.add(path);
	}

	/** Empties the list (the panel keeps its components). */
	public void removeAll() {
		view.clear();
		model.clear();
	}

	/** The paths of the files listed, in list order. */
	public Vector getModel() {
		return model;
	}
}
