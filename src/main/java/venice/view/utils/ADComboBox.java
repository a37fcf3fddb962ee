package venice.view.utils;

import javax.swing.JComboBox;

/**
 * Combo box with a default entry: setDefaultS selects the default (adding it when the items
 * lack it), and the default stands as the selection while nothing is selected.
 */
public class ADComboBox extends JComboBox {
	String defaultS = null;

	public ADComboBox() {
		super();
	}

	public void setDefaultS(String defaultS) {
		this.defaultS = defaultS;
		if (defaultS == null)
			return;
		boolean found = false;
		for (int i = 0; i < getItemCount(); i++) {
			if (defaultS.equals(getItemAt(i))) {
				found = true;
				break;
			}
		}
		if (!found)
			addItem(defaultS);
		setSelectedItem(defaultS);
	}

	@Override
	public Object getSelectedItem() {
		Object item = super.getSelectedItem();
		if (item == null && defaultS != null)
			return defaultS;
		return item;
	}
}
