/*
 * Modeless find-and-replace dialog over a text component. resetDialog sets the component and
 * direction, and the constructor calls it. Each find re-reads the component's document, ignores
 * case unless Match case is ticked, wraps to the other end when nothing lies beyond the selection,
 * and selects the hit. replace swaps the selection only when it is itself a match, then searches
 * on.
 */
package venice.utils.mailer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import venice.utils.PropNames;

/**
 * Find (and replace) in the text of the mailer's editor. type 0 searches forward from the caret,
 * 1 backward.
 */
public class FindDialog extends JDialog {

	String text;
	JTextComponent component;
	int type;

	JTextField findField = new JTextField(20);
	JTextField replaceField = new JTextField(20);
	JCheckBox matchCase = new JCheckBox("Match case");
	JLabel status = new JLabel(" ");

	public FindDialog(JFrame owner, String text, JTextComponent component, int type) {
		super(owner, "Find", false);
		resetDialog(text, component, type);
		JPanel fields = new JPanel(new GridLayout(3, 2));
		fields.add(new JLabel("Find : "));
		fields.add(findField);
		fields.add(new JLabel("Replace with : "));
		fields.add(replaceField);
		fields.add(matchCase);
		fields.add(status);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton next = new JButton("Find");
		JButton replace = new JButton("Replace");
		JButton close = new JButton(PropNames.getS("bt_close"));
		buttons.add(next);
		buttons.add(replace);
		buttons.add(close);
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				find();
			}
		});
		findField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				find();
			}
		});
		replace.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				replace();
			}
		});
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * Searches text (the current text of component) from now on.
	 */
	public void resetDialog(String text, JTextComponent component, int type) {
		this.text = text == null ? "" : text;
		this.component = component;
		this.type = type;
		status.setText(" ");
	}

	/**
	 * Selects the next match in the component; returns its position, -1 when there is none.
	 */
	int find() {
		String what = findField.getText();
		// An empty search string or a missing component returns -1 and leaves the status label as
		// it was.
		if (what.length() == 0 || component == null) {
			return -1;
		}
		// The document is re-read so that edits made since resetDialog are seen; the stored text
		// is used only when reading fails.
		text = documentText();
		String in = matchCase.isSelected() ? text : text.toLowerCase();
		String w = matchCase.isSelected() ? what : what.toLowerCase();
		int pos;
		if (type == 1) {
			// The search starts one before the selection so the selected match is skipped: with a
			// selection starting at 10, only hits at index 9 or earlier count.
			pos = in.lastIndexOf(w, Math.max(0, component.getSelectionStart() - 1));
			if (pos < 0) {
				pos = in.lastIndexOf(w);
			}
		} else {
			// The search starts at the selection end, so the selected match is skipped; when
			// nothing follows it, the first hit in the text is taken.
			pos = in.indexOf(w, component.getSelectionEnd());
			if (pos < 0) {
				pos = in.indexOf(w);
			}
		}
		if (pos < 0) {
			status.setText("Not found");
			return -1;
		}
		status.setText(" ");
		component.requestFocus();
		component.select(pos, pos + what.length());
		return pos;
	}

	String documentText() {
		try {
			return component.getDocument().getText(0, component.getDocument().getLength());
		} catch (Exception ex) {
			return text;
		}
	}

	/** Replaces the selected match and finds the next one. */
	void replace() {
		String sel = component == null ? null : component.getSelectedText();
		String what = findField.getText();
		// The same case rule as find is applied, so a selection that is not a match is never
		// overwritten; find then continues after the inserted text.
		if (sel != null && (matchCase.isSelected() ? sel.equals(what) : sel.equalsIgnoreCase(what))) {
			component.replaceSelection(replaceField.getText());
		}
		find();
	}
}
