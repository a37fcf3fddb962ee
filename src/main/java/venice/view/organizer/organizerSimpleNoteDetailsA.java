package venice.view.organizer;

import java.io.File;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import venice.db.UseDB;
import venice.organizer.organizerDesktopI;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;
import venice.view.TheTableModel;

/**
 * The organizer's notes (OrganizerSimpleNote): the list of notes, newest first, and the forms for
 * a new note and the chosen one, with the files kept with the note (FileAttachment rows
 * "NoteFiles", which notes received from the mobile app get too). A note whose files include
 * pictures is a photo album (getPhotoAlbums).
 */
@SuppressWarnings("serial")
public class organizerSimpleNoteDetailsA extends organizerTableDetails {

	static final String[] listCaptions = {"Importance", "Title", "Date", "Type"};
	static final String[] listCols = {"Importance", "Title", "Date_", "Type_"};

	protected organizerDesktopI organizerDesktop;
	FilePanel filePanel;

	public organizerSimpleNoteDetailsA(String recordId, Object parent, organizerDesktopI desktop) {
		super(recordId, parent);
		this.organizerDesktop = desktop;
		printButton = true;
		build("OrganizerSimpleNote", "Organizer Simple Notes", "Organizer Simple Notes", "Note");
	}

	protected TheTableModel createTableModel() {
		return new RecordTableModel("OrganizerSimpleNote", listCaptions, listCols, "ORDER BY Date_ DESC, Title");
	}

	/** The chosen note's form, with its files beside it. */
	protected JPanel detailsPanel(JPanel form) {
		JTabbedPane tp = new JTabbedPane();
		tp.addTab(PropNames.getS("bt_notes"), form);
		filePanel = new FilePanel();
		tp.addTab(PropNames.getS("bt_documents"), filePanel);
		JPanel p = new JPanel(new java.awt.BorderLayout());
		p.add(tp, java.awt.BorderLayout.CENTER);
		return p;
	}

	protected void displayDetails(String panelName) {
		super.displayDetails(panelName);
		if (!newRecord)
			filePanel.initRecords("NoteFiles", selectedId());
	}

	/** Sends the note by mail: its title as the subject, its text as the message. */
	protected void A2PPressed(String panelName) {
		java.util.Hashtable<String, String> data = formData(feildLHDetails);
		Mailer.runMailerD(data.get("Title"), data.get("Note"), "Note", selectedId());
	}

	/**
	 * The photo albums: the notes that have pictures among their files, newest first. Each album
	 * is a Vector whose first element is the note's title and the rest the paths of its pictures
	 * (the files that still exist).
	 */
	public Vector getPhotoAlbums() {
		Vector albums = new Vector();
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT n.Record_ID, n.Title, f.File_Name FROM OrganizerSimpleNote n, FileAttachment f "
				+ "WHERE f.Item_Name='NoteFiles' AND f.Item_ID=CAST(n.Record_ID AS VARCHAR(100)) "
				+ "ORDER BY n.Date_ DESC, n.Record_ID, f.Record_ID");
		String lastId = null;
		Vector album = null;
		for (Vector<String> row : rows) {
			String file = row.elementAt(2);
			if (file == null || !Utils.isFileName(file) || !new File(file).exists())
				continue;
			if (!row.elementAt(0).equals(lastId)) {
				lastId = row.elementAt(0);
				album = new Vector();
				album.add(row.elementAt(1) == null ? "" : row.elementAt(1));
				albums.add(album);
			}
			album.add(file);
		}
		return albums;
	}
}
