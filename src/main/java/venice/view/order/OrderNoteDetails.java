package venice.view.order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import venice.model.order.Order;
import venice.model.order.OrderNote;
import venice.utils.PropNames;
import venice.view.utils.ATextArea;

/**
 * The notes of an order (prefix "") or its memos (prefix "_"), as a tab of the order's form: the
 * notes kept in OrderNotes, a field to write a new one, and buttons to add it or delete the one
 * selected. Every change is stored at once.
 */
@SuppressWarnings("serial")
public class OrderNoteDetails extends JPanel
{
	String recordId;
	String prefix;
	DefaultListModel<String> notesModel = new DefaultListModel<String>();
	JList<String> notesList = new JList<String>(notesModel);
	ATextArea noteArea = new ATextArea(3, 30);

	public OrderNoteDetails(JTabbedPane tabs, String recordId)
	{
		this(tabs, recordId, "");
	}

	public OrderNoteDetails(JTabbedPane tabs, String recordId, String prefix)
	{
		super(new BorderLayout());
		this.recordId = recordId;
		this.prefix = prefix == null ? "" : prefix;
		setBackground(Color.WHITE);
		noteArea.setLineWrap(true);
		noteArea.setWrapStyleWord(true);

		JButton add = new JButton(PropNames.getS("bt_add"));
		add.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addNote();
			}
		});
		JButton delete = new JButton(PropNames.getS("bt_delete"));
		delete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteNote();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.setBackground(new Color(30, 30, 50));
		buttons.add(add);
		buttons.add(delete);

		JPanel entry = new JPanel(new BorderLayout());
		entry.add(new JScrollPane(noteArea), BorderLayout.CENTER);
		entry.add(buttons, BorderLayout.SOUTH);

		add(new JScrollPane(notesList), BorderLayout.CENTER);
		add(entry, BorderLayout.SOUTH);

		String caption = PropNames.getS(this.prefix.length() > 0 ? "bt_invoice_memo" : "bt_invoice_notes");
		tabs.addTab(caption, this);
		getNotesList();
	}

	/** Reads the notes of the order into the list; returns how many there are. */
	public int getNotesList()
	{
		notesModel.clear();
		for (String note : Order.getNotes(recordId, prefix))
			notesModel.addElement(note);
		return notesModel.size();
	}

	/** The texts of the notes listed. */
	public Vector<String> getNotes()
	{
		Vector<String> out = new Vector<String>();
		for (int i = 0; i < notesModel.size(); i++)
			out.add(notesModel.get(i));
		return out;
	}

	/** Stores the notes listed as the notes of the order with the given number too. */
	public void saveNotes(String newRecordId)
	{
		if (newRecordId == null || newRecordId.length() == 0)
			return;
		OrderNote.saveNotes(toOrderNotes(newRecordId), newRecordId, prefix);
	}

	Vector<OrderNote> toOrderNotes(String orderId)
	{
		Vector<OrderNote> notes = new Vector<OrderNote>();
		for (String note : getNotes())
			notes.add(OrderNote.createNote(note, orderId));
		return notes;
	}

	void addNote()
	{
		String text = noteArea.getText().trim();
		if (text.length() == 0)
			return;
		notesModel.addElement(text);
		noteArea.setText("");
		OrderNote.saveNotes(toOrderNotes(recordId), recordId, prefix);
	}

	void deleteNote()
	{
		int index = notesList.getSelectedIndex();
		if (index < 0)
			return;
		notesModel.remove(index);
		OrderNote.saveNotes(toOrderNotes(recordId), recordId, prefix);
	}
}
