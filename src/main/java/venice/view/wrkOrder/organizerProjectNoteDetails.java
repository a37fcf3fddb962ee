/*
 * Shows a project's notes in a card layout that switches between a list and an edit form. The list
 * reads the OrganizerSimpleNote rows with the record's id and type "Project", newest date first.
 * Picking a row loads it by Record_ID into the form, and noteId keeps which row is being edited.
 * Saving inserts a row when noteId is null and updates it otherwise. Deleting removes the row only
 * if it also belongs to this record. Both then rebuild the list from listQuery and switch back to
 * it.
 */
package venice.view.wrkOrder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import kiwi.ui.DateChooserField;

import venice.db.ModelDB;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TableSorter;
import venice.view.TheListPane;
import venice.view.customer.organizerSimpleNoteTableModel;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

/**
 * The organizer notes of a project (or of an information record): the OrganizerSimpleNote rows
 * kept under its id (PLANNERENTRY_ID) with type "Project", in a list, and a form to write a new
 * note or change or delete the one picked in the list.
 */
@SuppressWarnings("serial")
public class organizerProjectNoteDetails extends JPanel
{
	static final String TABLE = "OrganizerSimpleNote";
	static final String NOTE_TYPE = "Project";
	static final String LIST = "list";
	static final String FORM = "form";

	String recordId;
	Object parent;
	// the note shown in the form; null for a new note
	String noteId;

	CardLayout cards = new CardLayout();
	TheListPane list;
	ATextField titleF = new ATextField(40);
	DateChooserField dateF = new DateChooserField("yyyy-MM-dd");
	JComboBox importanceF = new JComboBox(new String[] {"Low", "Normal", "High"});
	ATextArea noteF = new ATextArea(10, 40);
	/**
	 * Set only when the form's button panel is built; newNote and showNote hide or show it.
	 */
	JButton deleteB;

	/**
	 * @param recordId the id the notes are kept under (the project's order number)
	 * @param parent the form the notes belong to
	 */
	public organizerProjectNoteDetails(String recordId, Object parent)
	{
		this.recordId = recordId;
		this.parent = parent;
		setLayout(cards);
		list = new TheListPane(new organizerSimpleNoteTableModel(listQuery()))
		{
			protected void runChildCommand(String in, String name)
			{
				// A row command looks like "42#..."; only the part before the first '#' is used as
				// the Record_ID. A null or empty command opens nothing.
				String id = in == null ? "" : in.split("#")[0];
				if (id.length() > 0)
					showNote(id);
			}
		};
		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.add(buttonPanel(true), BorderLayout.NORTH);
		listPanel.add(list, BorderLayout.CENTER);
		add(listPanel, LIST);
		add(formPanel(), FORM);
		// A zero width hides the id column; refreshTheList does this again after each reload.
		list.setupColumnWidth("Record ID", 0);
		cards.show(this, LIST);
	}

	String listQuery()
	{
		// Single quotes in the id are doubled, so O'Neil becomes 'O''Neil'. A null id becomes the
		// text "null" through String.valueOf. Notes with the same date are ordered by Record_ID,
		// highest first.
		return "SELECT * FROM " + TABLE + " WHERE PLANNERENTRY_ID='" + String.valueOf(recordId).replace("'", "''")
				+ "' AND Type_='" + NOTE_TYPE + "' ORDER BY Date_ DESC, Record_ID DESC";
	}

	JButton button(String image, String tip, ActionListener action)
	{
		JButton b = new JButton();
		// Images ending in ".gif" get the unscaled 25x25 setup; any other image is scaled to
		// 27x27.
		if (image.endsWith(".gif"))
			Utils.specifyButton(this, b, 25, 25, image, "ci.gif", "ci.gif");
		else
			Utils.specifyButtonScaled(this, b, 27, 27, image, "ci.gif", "ci.gif", 8);
		b.setToolTipText(tip);
		b.addActionListener(action);
		return b;
	}

	/** The buttons above the list (new) or above the form (save, delete, back). */
	JPanel buttonPanel(boolean forList)
	{
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p.setBackground(new Color(30, 30, 50));
		if (forList)
		{
			p.add(button("ic_pen.png", PropNames.getS("bt_new"), new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					newNote();
				}
			}));
			// The list panel gets only the New button and returns here, so deleteB is set only by
			// the form's panel.
			return p;
		}
		p.add(button("ic_save.png", PropNames.getS("bt_save"), new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveNote();
			}
		}));
		deleteB = button("ic_trash.png", PropNames.getS("bt_delete"), new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteNote();
			}
		});
		p.add(deleteB);
		p.add(button("smallArrowUP.gif", "Back", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Back switches to the list without saving; whatever is in the form stays there
				// until the next newNote or showNote.
				cards.show(organizerProjectNoteDetails.this, LIST);
			}
		}));
		return p;
	}

	JPanel formPanel()
	{
		JPanel fields = new JPanel(new LabeledPairLayout());
		fields.setBackground(Color.WHITE);
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel("Title "), "label");
		fields.add(titleF, "field");
		fields.add(new JLabel("Date "), "label");
		fields.add(dateF, "field");
		fields.add(new JLabel("Importance "), "label");
		fields.add(importanceF, "field");
		noteF.setLineWrap(true);
		fields.add(new JLabel("Note "), "label");
		fields.add(new JScrollPane(noteF), "field");
		JPanel form = new JPanel(new BorderLayout());
		form.add(buttonPanel(false), BorderLayout.NORTH);
		form.add(new JScrollPane(fields), BorderLayout.CENTER);
		return form;
	}

	/** An empty form for a new note, dated today. */
	void newNote()
	{
		noteId = null;
		titleF.setText("");
		dateF.setDate(new Date());
		importanceF.setSelectedItem("Normal");
		noteF.setText("");
		// A new note has no row yet, so there is nothing to delete.
		deleteB.setVisible(false);
		cards.show(this, FORM);
	}

	/** The note picked in the list, in the form. */
	void showNote(String id)
	{
		Hashtable<String, String> row = ModelDB.selectRow("SELECT * FROM " + TABLE + " WHERE Record_ID=?", id);
		// For an unknown id, noteId and the form stay unchanged and the list stays shown.
		if (row == null)
			return;
		noteId = id;
		titleF.setText(value(row, "TITLE"));
		Date date = null;
		try
		{
			// A parse failure is ignored, and the date falls back to today below. A later save
			// then stores today's date.
			date = Utils.simpleDateFormat.parse(value(row, "DATE_"));
		}
		catch (Exception ex)
		{
		}
		dateF.setDate(date == null ? new Date() : date);
		// On this non-editable combo, an importance that is not one of the three items leaves the
		// previous selection in place.
		importanceF.setSelectedItem(value(row, "IMPORTANCE"));
		noteF.setText(value(row, "NOTE"));
		deleteB.setVisible(true);
		cards.show(this, FORM);
	}

	static String value(Hashtable<String, String> row, String key)
	{
		String v = row.get(key);
		// A missing column reads as "", so the form never receives null.
		return v == null ? "" : v;
	}

	/** Stores the note of the form under the record, then shows the list again. */
	void saveNote()
	{
		// Without a record id, nothing is stored and the form stays open.
		if (recordId == null || recordId.length() == 0)
			return;
		Hashtable<String, String> values = new Hashtable<String, String>();
		values.put("PLANNERENTRY_ID", recordId);
		values.put("TYPE_", NOTE_TYPE);
		values.put("TITLE", titleF.getText());
		Date date = dateF.getDate();
		// An empty date field is saved as today.
		values.put("DATE_", Utils.simpleDateFormat.format(date == null ? new Date() : date));
		Object importance = importanceF.getSelectedItem();
		values.put("IMPORTANCE", importance == null ? "" : importance.toString());
		values.put("NOTE", noteF.getText());
		if (noteId == null)
			ModelDB.insert(TABLE, values);
		else
			ModelDB.update("UPDATE " + TABLE + " SET Title=?, Date_=?, Importance=?, Note=? WHERE Record_ID=?",
					values.get("TITLE"), values.get("DATE_"), values.get("IMPORTANCE"), values.get("NOTE"), noteId);
		refreshTheList();
	}

	void deleteNote()
	{
		if (noteId != null)
			ModelDB.update("DELETE FROM " + TABLE + " WHERE Record_ID=? AND PLANNERENTRY_ID=?", noteId, recordId);
		// Clearing noteId means the next save from this form inserts a new row.
		noteId = null;
		refreshTheList();
	}

	/** Reads the notes again and shows the list. */
	void refreshTheList()
	{
		// Builds a fresh model from listQuery, so notes saved or deleted above appear in the list.
		list.sorter = new TableSorter(new organizerSimpleNoteTableModel(listQuery()));
		list.refreshTheList();
		list.setupColumnWidth("Record ID", 0);
		cards.show(this, LIST);
	}
}
