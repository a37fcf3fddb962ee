package venice.view.organizer.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import venice.view.organizer.organizerNoteTableModel;

/**
 * The appointments of a day as a day sheet: one line per hour from 07.00 to 21.00, each with
 * the notes that start in that hour (time, comment and note); notes outside those hours get a
 * line of their own, in time order. Lines with an Important or Priority note are coloured.
 */
@SuppressWarnings("serial")
public class AppPane extends JPanel {

	static final int firstHour = 7;
	static final int lastHour = 21;
	static final String[] columns = {"Time", "Appointment"};

	Vector<String[]> lines = new Vector<String[]>();
	JTable table;

	public AppPane(organizerNoteTableModel model) {
		super(new BorderLayout());
		table = new JTable(new AbstractTableModel() {
			public int getRowCount() {
				return lines.size();
			}

			public int getColumnCount() {
				return 2;
			}

			public String getColumnName(int col) {
				return columns[col];
			}

			public Object getValueAt(int row, int col) {
				return lines.elementAt(row)[col];
			}
		});
		table.getColumnModel().getColumn(0).setMaxWidth(60);
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
					boolean focus, int row, int col) {
				JLabel l = (JLabel) super.getTableCellRendererComponent(t, value, selected, focus, row, col);
				String importance = lines.elementAt(row)[2];
				if (!selected) {
					if ("Priority".equals(importance))
						l.setBackground(Color.RED);
					else if ("Important".equals(importance))
						l.setBackground(Color.ORANGE);
					else if ("Calendar".equals(importance))
						l.setBackground(new Color(180, 180, 205));
					else
						l.setBackground(Color.WHITE);
					l.setForeground("Priority".equals(importance) ? Color.WHITE : Color.BLACK);
				}
				return l;
			}
		});
		JScrollPane sp = new JScrollPane(table);
		sp.getViewport().setBackground(Color.WHITE);
		add(sp, BorderLayout.CENTER);
		setModel(model);
	}

	/** Shows the notes of model (rows without a record id are skipped). */
	public void setModel(organizerNoteTableModel model) {
		lines.clear();
		Vector<String[]> notes = new Vector<String[]>();
		if (model != null) {
			for (int i = 0; i < model.getRowCount(); i++) {
				if (model.getValue(i, "Record ID").length() == 0)
					continue;
				String text = model.getValue(i, "Comment");
				String note = model.getValue(i, "Note");
				if (note.length() > 0)
					text = text.length() > 0 ? text + ": " + note.replace('\n', ' ') : note.replace('\n', ' ');
				notes.add(new String[] {model.getValue(i, "Time Start"), text, model.getValue(i, "Importance")});
			}
		}
		java.util.Collections.sort(notes, new java.util.Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				return Double.compare(time(a[0]), time(b[0]));
			}
		});
		int next = 0;
		for (int h = firstHour; h <= lastHour + 1; h++) {
			// notes before this hour line (or, after the last line, all that are left)
			while (next < notes.size() && (h > lastHour || time(notes.elementAt(next)[0]) < h)) {
				String[] n = notes.elementAt(next++);
				lines.add(new String[] {n[0], n[1], n[2]});
			}
			if (h > lastHour)
				break;
			String text = "";
			String importance = "";
			while (next < notes.size() && time(notes.elementAt(next)[0]) < h + 1) {
				String[] n = notes.elementAt(next++);
				text += (text.length() > 0 ? "; " : "") + n[0] + " " + n[1];
				if (importance.length() == 0 || "Priority".equals(n[2]))
					importance = n[2];
			}
			lines.add(new String[] {String.format("%02d.00", h), text, importance});
		}
		((AbstractTableModel) table.getModel()).fireTableDataChanged();
	}

	/** A start time as hours (e.g. "14.30" is 14.5); -1 when there is none. */
	static double time(String t) {
		try {
			String[] p = t.trim().split("[.:]");
			double h = Double.parseDouble(p[0]);
			if (p.length > 1 && p[1].length() > 0)
				h += Double.parseDouble(p[1].length() == 1 ? p[1] + "0" : p[1].substring(0, 2)) / 60.0;
			return h;
		} catch (Exception ex) {
			return -1;
		}
	}
}
