package venice.view.utils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import venice.utils.PopupListener;
import venice.utils.PropNames;

/**
 * Text field of the forms: a JTextField with a right-click menu to cut, copy and paste.
 */
public class ATextField extends JTextField {

	public ATextField() {
		super();
		init();
	}

	public ATextField(int columns) {
		super(columns);
		init();
	}

	public ATextField(String text) {
		super(text);
		init();
	}

	void init() {
		addEditPopup(this);
	}

	/**
	 * Adds the cut / copy / paste menu to a text component; the captions are read when the menu
	 * is built, so they follow the current language.
	 */
	static void addEditPopup(final JTextComponent cmp) {
		JPopupMenu popup = new JPopupMenu();
		popup.add(new AbstractAction(PropNames.getS("bt_cut")) {
			public void actionPerformed(ActionEvent e) {
				cmp.cut();
			}
		});
		popup.add(new AbstractAction(PropNames.getS("bt_copy")) {
			public void actionPerformed(ActionEvent e) {
				cmp.copy();
			}
		});
		popup.add(new AbstractAction(PropNames.getS("bt_paste")) {
			public void actionPerformed(ActionEvent e) {
				cmp.paste();
			}
		});
		popup.setInvoker(cmp);
		cmp.addMouseListener(new PopupListener(popup));
	}
}
