/*
 * The notes module as a frame: a list of the rows of Notes on the desktop with a search form above
 * it, a toolbar button that opens an empty note form, and one form per note that inserts, updates
 * or deletes its row. The list's query is kept in refreshSql, built by listQuery from the search
 * form's clause. Every save or delete in a note form reloads the list with no clause, so the list
 * then shows all notes again. Note forms read and write Notes through UseDB with bound parameters
 * keyed by Note_Number.
 */
package venice.view.notes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import venice.db.UseDB;
import venice.report.ReportUtils;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.TheTableModel;
import venice.view.mainFrame;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

/**
 * The notes module: the notes (table Notes: Note_Number, Title, Date_, Note_; alias p in the
 * searches) in a list on the frame's desktop, the notes search form (number, title, text), and a
 * form to write, change or delete a note.
 */
@SuppressWarnings("serial")
public class noteFrame extends mainFrame
{
	static final String TABLE = "Notes";

	public noteFrame()
	{
		super();
		setTitle(PropNames.getS("bt_notes"));
	}

	@Override
	protected void setupSerachForm()
	{
		// built with the list in createTheList, which runs later: the search form refreshes it
	}

	@Override
	protected void createTheList()
	{
		// The search form is made after the list because its constructor is handed the list; it
		// sits on the desktop's tool layer.
		docList = new NoteList(PropNames.getS("bt_notes"), desktop);
		sForm = new searchNote("", this, docList);
		desktop.add(sForm, TOOLLAYER);
	}

	/** The frame's toolbar with a button for a new note. */
	@Override
	protected JToolBar initToolbar()
	{
		JToolBar toolbar = super.initToolbar();
		JButton btNew = new JButton();
		Utils.specifyButtonScaled(this, btNew, 27, 27, "ic_pen.png", "ci.gif", "ci.gif", 8);
		btNew.setToolTipText(PropNames.getS("bt_new"));
		btNew.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newForm();
			}
		});
		// Added at index 0, so the new-note button comes before the inherited toolbar buttons.
		toolbar.add(btNew, 0);
		return toolbar;
	}

	@Override
	protected void newForm()
	{
		// A null record id makes this a new note, inserted on its first save.
		NoteDetails doc = new NoteDetails(this, null, (NoteList) docList);
		TheList.displayFrame(doc, docList);
	}

	@Override
	protected void printList()
	{
		// The report is built from the sorter's current model, so a printed list keeps the search
		// filter in force.
		ReportUtils.createListReportFile(docList.sorter.getTheTableModel(), null);
		printListR("listReport", PropNames.getS("bt_notes"));
	}

	/** The notes, newest number last. */
	static class NoteList extends TheList
	{
		NoteList(String title, JDesktopPane desktop)
		{
			super(title, desktop);
		}

		@Override
		protected void setupBottomMargin()
		{
			bottomMargin.setBackground(new Color(30, 30, 50));
			JLabel caption = new JLabel("    " + PropNames.getS("bt_notes") + "    ");
			caption.setForeground(Color.white);
			bottomMargin.add(caption, BorderLayout.CENTER);
		}

		@Override
		protected void setupSorter()
		{
			// refreshSql is empty until the first search or reload, so the first load shows every
			// note through listQuery("").
			String query = (refreshSql != null && refreshSql.length() > 0) ? refreshSql : listQuery("");
			theTableModel = new NoteTableModel(query);
			sorter = new TableSorter(theTableModel);
		}

		/** @param clause " WHERE ..." on alias p as the search form gives it, or empty */
		static String listQuery(String clause)
		{
			// Example: the clause " WHERE p.Title LIKE 'a%' " gives SELECT p.Note_Number, p.Title,
			// p.Date_, p.Note_ FROM Notes p WHERE p.Title LIKE 'a%' ORDER BY p.Note_Number; a null
			// or blank clause gives the same query without the WHERE.
			String query = "SELECT p.Note_Number, p.Title, p.Date_, p.Note_ FROM " + TABLE + " p";
			// a search with every field empty gives a bare WHERE
			if (clause != null && clause.trim().length() > 0 && !clause.trim().equalsIgnoreCase("WHERE"))
				query += " " + clause.trim();
			return query + " ORDER BY p.Note_Number";
		}

		@Override
		public void refreshTheList(String clause)
		{
			// Kept in refreshSql, which setupSorter prefers over the full list, before the list
			// reloads.
			refreshSql = listQuery(clause);
			super.refreshTheList();
		}

		@Override
		protected TheDetails getTheDetails(int selectedRow)
		{
			// Column 0 of the sorted row is Note_Number, the first column of the query.
			recordId = (String) sorter.getValueAt(selectedRow, 0);
			return new NoteDetails(this, recordId, this);
		}

		@Override
		protected void deleteTheRecord()
		{
			// The row is removed from Notes first, then the inherited delete runs with recordId
			// set.
			recordId = (String) sorter.getValueAt(selectedRow, 0);
			UseDB.getInstance(Utils.dbName);
			UseDB.updateP("DELETE FROM " + TABLE + " WHERE Note_Number=?", recordId);
			super.deleteTheRecord();
		}
	}

	static class NoteTableModel extends TheTableModel
	{
		static final String[] cNamesN = {"Note_Number", "Title", "Date_", "Note_"};

		NoteTableModel(String query)
		{
			super(query);
			sTableName = TABLE;
		}

		@Override
		protected void setupColumnNames()
		{
			for (String c : cNamesN)
				columnNames.add(c);
		}

		@Override
		public int getRowCount()
		{
			// The row count follows the Note_Number column, and is zero while that column has no
			// data vector.
			Vector data = (Vector) dtaList.get("Note_Number");
			return data == null ? 0 : data.size();
		}
	}

	/** One note: its title, date and text; saved under its number, made on the first save. */
	static class NoteDetails extends TheDetails
	{
		NoteList list;
		ATextField titleF;
		ATextField dateF;
		ATextArea noteF;

		NoteDetails(Object parent, String recId, NoteList list)
		{
			super(PropNames.getS("bt_notes"), parent, recId, list.desktop);
			this.list = list;
			buildForm();
		}

		void buildForm()
		{
			titleF = new ATextField(40);
			dateF = new ATextField(12);
			noteF = new ATextArea(12, 40);
			noteF.setLineWrap(true);
			noteF.setWrapStyleWord(true);
			// Today's date is the default; for a stored note it is replaced by Date_ below, and if
			// no row matches the id, all three fields keep their defaults.
			dateF.setText(Utils.simpleDateFormat.format(new Date()));
			if (recordId != null && recordId.length() > 0)
			{
				Vector<Vector<String>> rows = UseDB.selectP(
						"SELECT Title, Date_, Note_ FROM " + TABLE + " WHERE Note_Number=?", recordId);
				if (rows.size() > 0)
				{
					Vector<String> row = rows.get(0);
					titleF.setText(row.get(0) == null ? "" : row.get(0));
					dateF.setText(row.get(1) == null ? "" : row.get(1));
					noteF.setText(row.get(2) == null ? "" : row.get(2));
				}
			}
			JPanel fields = new JPanel(new LabeledPairLayout());
			fields.setBackground(Color.WHITE);
			fields.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			fields.add(new JLabel("Title  ", JLabel.RIGHT), "label");
			fields.add(titleF, "field");
			fields.add(new JLabel("Date  ", JLabel.RIGHT), "label");
			fields.add(dateF, "field");
			fields.add(new JLabel("Note  ", JLabel.RIGHT), "label");
			fields.add(new JScrollPane(noteF), "field");

			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
			buttons.setBackground(new Color(30, 30, 50));
			JButton save = new JButton();
			buttons.add(Utils.specifyBtn(this, save, PropNames.getS("bt_save")));
			save.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					savePressed();
				}
			});
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(buttons, BorderLayout.NORTH);
			panel.add(fields, BorderLayout.CENTER);
			((JTabbedPane) tabs).addTab(PropNames.getS("bt_notes"), null, panel);
		}

		@Override
		public void savePressed()
		{
			if (recordId == null || recordId.length() == 0)
			{
				// The number is made only on the first save and kept in recordId, so later saves
				// from the same form update this row instead of inserting another.
				recordId = "NT-" + NumberUtils.generateRecordId(6);
				UseDB.updateP("INSERT INTO " + TABLE + " (Note_Number, Title, Date_, Note_) VALUES (?, ?, ?, ?)",
						recordId, titleF.getText(), dateF.getText(), noteF.getText());
			}
			else
			{
				UseDB.updateP("UPDATE " + TABLE + " SET Title=?, Date_=?, Note_=? WHERE Note_Number=?",
						titleF.getText(), dateF.getText(), noteF.getText(), recordId);
			}
			// Reloading with an empty clause drops any search filter on the list.
			list.refreshTheList("");
		}

		@Override
		protected void deletePressed()
		{
			// Nothing is deleted unless the prompt is confirmed and the form has a record id; the
			// form closes only after the row is gone and the list is reloaded.
			if (!deleteRecordPrompt() || recordId == null)
				return;
			UseDB.updateP("DELETE FROM " + TABLE + " WHERE Note_Number=?", recordId);
			list.refreshTheList("");
			dispose();
		}
	}
}
