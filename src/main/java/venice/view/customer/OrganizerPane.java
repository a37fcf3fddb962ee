/*
 * Lists the OrganizerContacts rows in the CRM frame through the nested list and table model. The
 * list keeps its query in refreshSql: refreshTheList sets it from a WHERE condition, and
 * setupSorter builds the model from it, or from every contact ordered by name when it is unset.
 * Opening a row shows the contact's notes panel in an internal frame of its own instead of a
 * details form. Deleting removes the contact together with its OrganizerSimpleNote rows of type
 * Contact. The toolbar's import button hands the work to the parent frame and then reloads the
 * list.
 */
package venice.view.customer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.ListTableModel;
import venice.view.MainPane;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;

/**
 * The organizer's address book in the CRM frame: the OrganizerContacts rows (filled by hand or by
 * the frame's Android CSV import). A row opens the contact's notes and documents
 * (OrganizerContactNoteDetails) in a frame of its own.
 */
@SuppressWarnings("serial")
public class OrganizerPane extends MainPane
{
	CustomerMFrame parent;

	public OrganizerPane(CustomerMFrame parent)
	{
		super();
		// The parent frame is kept only for the import button, which calls back into it.
		this.parent = parent;
	}

	@Override
	protected void createTheList()
	{
		docList = new OrganizerContactList(PropNames.getS("bt_contacts_caption"), desktop, this);
		docList.setListSelectionModel(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	@Override
	protected JToolBar initToolbar()
	{
		JToolBar toolbar = super.initToolbar();
		toolbar.add(new JLabel("       "));
		JButton lImport = new JButton();
		Utils.specifyButtonScaled(this, lImport, 27, 27, "ic_import_icon.png", "ci.gif", "ci.gif", 4);
		lImport.setToolTipText(PropNames.getS("bt_import_csv_android"));
		lImport.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// the frame's Android import maps the CSV into OrganizerContacts
				parent.importAndroidItems();
				// An empty filter resets the query to every contact ordered by name, so the
				// imported rows appear.
				docList.refreshTheList("");
			}
		});
		toolbar.add(lImport);
		return toolbar;
	}

	@Override
	protected void exportToCSVPressed()
	{
		exportPressed("OrganizerContacts", Utils.calendarDir);
	}

	@Override
	protected void printList()
	{
		printListR(PropNames.getS("bt_contacts_caption"));
	}

	/** The OrganizerContacts rows, with the trailing tick column of ListTableModel. */
	static class OrganizerContactTableModel extends ListTableModel
	{
		/**
		 * RECORD_ID comes first and NAME second because getTheDetails, getRecordID and
		 * deleteTheRecord read the id from column 0 of the sorter and the title from column 1.
		 */
		static final String[] cNames = {"RECORD_ID", "NAME", "EMAIL", "PHONE", "MOBILE", "CONTACT_TYPE", "CUSTOMER_ID"};

		OrganizerContactTableModel(String query)
		{
			super(query);
			sTableName = "OrganizerContacts";
		}

		@Override
		protected void setupColumnNames()
		{
			for (int i = 0; i < cNames.length; i++)
				columnNames.add(cNames[i]);
		}

		@Override
		public int getRowCount()
		{
			// The row count is the length of the RECORD_ID column, and 0 before that column has
			// been loaded.
			Vector data = (Vector) dtaList.get("RECORD_ID");
			return data == null ? 0 : data.size();
		}
	}

	static class OrganizerContactList extends TheList
	{
		OrganizerContactList(String title, JDesktopPane desktop, MainPane parent)
		{
			super(title, desktop);
			mainPane = parent;
		}

		@Override
		protected void setupBottomMargin()
		{
			bottomMargin.setBackground(new Color(30, 30, 50));
			JLabel caption = new JLabel("    " + PropNames.getS("bt_contacts_caption") + "    ");
			caption.setForeground(Color.white);
			bottomMargin.add(caption, BorderLayout.CENTER);
		}

		@Override
		protected void setupSorter()
		{
			// Before the first refreshTheList call refreshSql is unset, so the first build lists
			// every contact by name.
			String query = (refreshSql != null && refreshSql.length() > 0) ? refreshSql
					: "SELECT * FROM OrganizerContacts ORDER BY Name";
			theTableModel = new OrganizerContactTableModel(query);
			sorter = new TableSorter(theTableModel);
		}

		@Override
		public void refreshTheList(String param)
		{
			// The param is a raw SQL condition placed after WHERE; for example "NAME LIKE 'A%'"
			// gives SELECT * FROM OrganizerContacts WHERE NAME LIKE 'A%' ORDER BY Name.
			String query = "SELECT * FROM OrganizerContacts";
			if (param != null && param.length() > 0)
				query += " WHERE " + param;
			refreshSql = query + " ORDER BY Name";
			super.refreshTheList();
		}

		@Override
		protected TheDetails getTheDetails(int selectedRow)
		{
			// The contact's notes and documents are a panel, not a details frame: they get a frame
			// of their own here, and no TheDetails is returned.
			recordId = (String) sorter.getValueAt(selectedRow, 0);
			String name = (String) sorter.getValueAt(selectedRow, 1);
			JInternalFrame frame = new JInternalFrame(name == null ? "" : name, true, true, true, true);
			frame.getContentPane().add(new OrganizerContactNoteDetails(recordId, this), BorderLayout.CENTER);
			displayFrame(frame);
			return null;
		}

		@Override
		public String getRecordID(int selectedRow)
		{
			return (String) sorter.getValueAt(selectedRow, 0);
		}

		@Override
		protected void deleteTheRecord()
		{
			// The id comes from the sorted view at the inherited selectedRow, so it matches the
			// row the user picked.
			recordId = (String) sorter.getValueAt(selectedRow, 0);
			deleteTheRecord(recordId);
			super.deleteTheRecord();
		}

		@Override
		protected void deleteTheRecord(String recId)
		{
			// A null or empty id deletes nothing, in either table.
			if (recId == null || recId.length() == 0)
				return;
			ConfigureAttr.deleteFromDB("OrganizerContacts", "Record_ID", recId);
			// Notes belong to a contact through PLANNERENTRY_ID with Type_ 'Contact'. The id goes
			// into the condition as text with its quotes doubled, so an id like O'Neil becomes
			// 'O''Neil'.
			ConfigureAttr.deleteFromDB("OrganizerSimpleNote", null,
					" PLANNERENTRY_ID='" + recId.replace("'", "''") + "' AND Type_='Contact'");
			super.deleteTheRecord(recId);
		}
	}
}
