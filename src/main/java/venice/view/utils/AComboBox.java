package venice.view.utils;

import javax.swing.table.AbstractTableModel;

/**
 * The combo box the forms fill from a table model (customers, stock items, tax codes,
 * accounts). It is ACComboBox under the name the forms use.
 */
public class AComboBox extends ACComboBox {

	public AComboBox(AbstractTableModel theTableModel, int size, int stringLength) {
		super(theTableModel, size, stringLength);
	}

	public AComboBox(AbstractTableModel theTableModel, int size, int[] stringLengthA) {
		super(theTableModel, size, stringLengthA);
	}

	public AComboBox(AbstractTableModel theTableModel, int size, boolean useMap) {
		super(theTableModel, size, useMap);
	}
}
