package venice.view.organizer;

import java.io.File;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

/**
 * The files filed under one record (rows of FileAttachment with Item_Name = the kind of record,
 * e.g. "OrderFiles", "NoteContactFilesT", "StockFiles", and Item_ID = its id), for the list of a
 * FilePanel: the hidden record id, the name shown and the path of the file. The rows come from
 * FilePanel itself, PdfUtil.savePdf (documents written from the editor) and
 * MailerUtils.saveAttachment (files received by mail).
 */
@SuppressWarnings("serial")
public class FileAttachmentTableModel extends TheTableModel {

	static final String[] cNames = {"Record ID", "Name", "File Name"};

	// the item the panel lists, set before the data is read
	static String itemNameS;
	static String itemIdS;

	public FileAttachmentTableModel(String itemName, String itemId) {
		super(prepare(itemName, itemId));
		sTableName = "FileAttachment";
	}

	/** Remembers the item for downloadTheData, which the base constructor calls. */
	static String prepare(String itemName, String itemId) {
		itemNameS = itemName;
		itemIdS = itemId;
		return "SELECT Record_ID, Comment_, File_Name FROM FileAttachment WHERE Item_Name=? AND Item_ID=? ORDER BY Record_ID";
	}

	@Override
	protected void setupColumnNames() {
		for (int i = 0; i < cNames.length; i++)
			columnNames.add(cNames[i]);
	}

	@Override
	protected void downloadTheData(String query) {
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(query, itemNameS, itemIdS);
		Vector<String> ids = new Vector<String>();
		Vector<String> names = new Vector<String>();
		Vector<String> files = new Vector<String>();
		for (Vector<String> row : rows) {
			String fileName = row.elementAt(2);
			String name = row.elementAt(1);
			// rows written without a comment (PdfUtil) show the file's own name
			if (name == null || name.length() == 0)
				name = new File(fileName == null ? "" : fileName).getName();
			ids.add(row.elementAt(0));
			names.add(name);
			files.add(fileName);
		}
		dtaList.put("Record_ID", ids);
		dtaList.put("Name", names);
		dtaList.put("File_Name", files);
	}

	@Override
	public int getRowCount() {
		Vector data = (Vector) dtaList.get("Record_ID");
		return data == null ? 0 : data.size();
	}

	/** The path of the file in row (model order). */
	public String getFileName(int row) {
		return (String) ((Vector) dtaList.get("File_Name")).elementAt(row);
	}

	/** The FileAttachment Record_ID of row (model order). */
	public String getRecordId(int row) {
		return (String) ((Vector) dtaList.get("Record_ID")).elementAt(row);
	}

	/**
	 * The files of the contacts whose e-mail address is email: those filed under the customer
	 * (OrdCustomer.Contact_Email) or under the organizer contact (OrganizerContacts.Email) with
	 * that address, in the order they were filed. Only files that still exist are returned.
	 */
	public static Vector getFileSetForEmail(String email) {
		Vector out = new Vector();
		if (email == null || email.length() == 0)
			return out;
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT f.File_Name FROM FileAttachment f, OrdCustomer c "
				+ "WHERE f.Item_ID=c.Customer_ID AND f.Item_Name IN ('NoteContactFiles', 'NoteContactFilesT') "
				+ "AND LOWER(c.Contact_Email)=LOWER(?) ORDER BY f.Record_ID", email);
		rows.addAll(UseDB.selectP(
				"SELECT f.File_Name FROM FileAttachment f, OrganizerContacts c "
				+ "WHERE f.Item_ID=CAST(c.Record_ID AS VARCHAR(100)) AND f.Item_Name='ContactFiles' "
				+ "AND LOWER(c.Email)=LOWER(?) ORDER BY f.Record_ID", email));
		for (Vector<String> row : rows) {
			String fileName = row.elementAt(0);
			if (fileName != null && fileName.length() > 0 && new File(fileName).exists()
					&& !out.contains(fileName))
				out.add(fileName);
		}
		return out;
	}
}
