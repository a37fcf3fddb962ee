/*
 * Shows the rows of a table model in a combo box. Each list entry is rendered as the row's columns
 * padded to fixed widths in a monospaced font, and an empty first item stands for "no selection".
 * In map mode, column 0 holds keys that are shown and selected, column 1 holds the values that
 * getSelectedItem returns, and getSelectedId returns the key. A right-click popup on the editor
 * component offers paste or copy through the system clipboard, depending on whether the selection
 * is empty.
 */
package venice.view.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.table.AbstractTableModel;

import venice.utils.NumberUtils;
import venice.utils.PopupListener;
import venice.utils.PropNames;

public class ACComboBox extends JComboBox implements ActionListener {
	AbstractTableModel theTableModel;
	/**
	 * Used both as the renderer's preferred cell width and as the minimum width that getSize
	 * reports.
	 */
	int size = 100;
	/**
	 * Pad width for every column, used when stringLengthA is null or its length differs from the
	 * model's column count.
	 */
	int stringLength = 15;
	int[] stringLengthA = null;
	/**
	 * Nothing shown ever changes this, so combo index i always maps to model row i - 1.
	 */
	boolean firstLineEmpty = true;
	boolean useMap = false;
	int columnIndex = -1;
	JPopupMenu popup;
	Hashtable<String, String> dataMap = new Hashtable<String, String>();
	/**
	 * Parallel to the combo items: keys[i] is the key shown at combo index i, including the
	 * leading "" entry.
	 */
	Vector<String> keys = new Vector<String>();

	/**
	 * Every constructor sets its fields before calling init, because init reads size, useMap and
	 * the model to fill and style the box.
	 */
	public ACComboBox(AbstractTableModel theTableModel, int size, int[] stringLengthA, boolean useMap) {
		super();
		this.size = size;
		this.stringLengthA = stringLengthA;
		this.theTableModel = theTableModel;
		this.useMap = useMap;
		init();
	}

	public ACComboBox(AbstractTableModel theTableModel, int size, int[] stringLengthA) {
		super();
		this.size = size;
		this.stringLengthA = stringLengthA;
		this.theTableModel = theTableModel;
		init();
	}

	public ACComboBox(AbstractTableModel theTableModel, int size, int stringLength) {
		super();
		this.size = size;
		this.stringLength = stringLength;
		this.theTableModel = theTableModel;
		init();
	}

	public ACComboBox(AbstractTableModel theTableModel, int size) {
		super();
		this.size = size;
		this.theTableModel = theTableModel;
		init();
	}

	public ACComboBox(AbstractTableModel theTableModel, int size, boolean useMap) {
		super();
		this.size = size;
		this.theTableModel = theTableModel;
		this.useMap = useMap;
		init();
	}

	/**
	 * Subtracts one from the selected index to skip the empty first item, then reads that model
	 * row. For example, selecting combo index 3 with columnIndex 2 returns the value at row 2,
	 * column 2. A negative column, or the empty or unselected entry, falls back to
	 * getSelectedItem.
	 */
	public String getSeletedcItemId(int columnIndex) {
		if (columnIndex < 0)
			return (String) this.getSelectedItem();
		int index = this.getSelectedIndex() - 1;
		if (index < 0) {
			return (String) this.getSelectedItem();
		}
		String out = (String) theTableModel.getValueAt(index, columnIndex);
		return out;
	}

	private boolean drag = false;
	private Point dragLocation = new Point();

	void init() {
		if (firstLineEmpty)
			this.addItem("");
		if (useMap) {
			// Keeps keys and dataMap aligned with the combo's leading empty item.
			dataMap.put("", "");
			keys.add("");
		}
		for (int i = 0; i < theTableModel.getRowCount(); i++) {
			if (useMap) {
				String key = (String) theTableModel.getValueAt(i, 0);
				String value = (String) theTableModel.getValueAt(i, 1);
				// Rows with a null key or value are left out of the items, keys and map alike.
				if (key != null && value != null) {
					this.addItem(key);
					dataMap.put(key, value);
					keys.add(key);
				}
				;
			} else
				this.addItem(theTableModel.getValueAt(i, 0));
		}
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		renderer.setPreferredSize(new Dimension(size, 20));
		this.setRenderer(renderer);
		
		this.initCutPaste();
	}

	void initCutPaste() {
		// Both the popup and the listener are attached to the editor component, not to the combo
		// box itself.
		final Component cmp = this.getEditor().getEditorComponent();
		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String item = (String) ACComboBox.this.getSelectedItem();
				if (item == null)
					item = "";
				setPopupMenu(cmp, item);
			}
		});
		// Builds the first popup with only Paste visible, since nothing is selected yet.
		this.setPopupMenu(cmp, "");
	}

	/**
	 * The first call builds the popup. Paste is visible only when item is empty and Copy only when
	 * it is not. Any call made while a popup exists just clears the field, and the next call
	 * builds a new popup and adds another PopupListener to cmp.
	 */
	public void setPopupMenu(Component cmp, String item) {
		if (popup == null) {
			popup = new JPopupMenu();
			JMenuItem menuItemP = new JMenuItem(PropNames.getS("bt_paste"));
			menuItemP.addActionListener(this);
			popup.add(menuItemP);
			if (item.length() > 0)
				menuItemP.setVisible(false);
			JMenuItem menuItem = new JMenuItem(PropNames.getS("bt_copy"));
			menuItem.addActionListener(this);
			popup.add(menuItem);
			if (item.length() == 0)
				menuItem.setVisible(false);
			popup.setInvoker(this);
			MouseListener popupListener = new PopupListener(popup);
			cmp.addMouseListener(popupListener);
		} else if (popup != null) {
			popup = null;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Menu clicks are told apart by comparing their text with the localized labels. Every
		// other event goes to JComboBox's own handler.
		if (e != null && e.getSource() != null && e.getSource() instanceof JMenuItem) {
			JMenuItem source = (JMenuItem) (e.getSource());
			String action = source.getText();
			if (action.equals(PropNames.getS("bt_paste"))) {
				this.paste();
			}
			if (action.equals(PropNames.getS("bt_copy"))) {
				this.copy();
			}
		} else
			super.actionPerformed(e);
		;
	}

	void paste() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable contents = clipboard.getContents(null);

		if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			String text;
			try {
				text = (String) contents.getTransferData(DataFlavor.stringFlavor);
				// Selects the clipboard text. Failures to read the clipboard are printed and
				// change nothing.
				this.setSelectedItem(text);
			} catch (UnsupportedFlavorException | IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	void copy() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.getContents(null);
		try {
			// In map mode this is the mapped value, not the key, so Copy puts the column-1 value
			// on the clipboard. An empty or null selection leaves the clipboard as it is.
			String text = (String) this.getSelectedItem();
			if (text != null && text.length() > 0) {
				StringSelection stringSelection = new StringSelection(text);
				clipboard.setContents(stringSelection, null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	 
	/**
	 * In map mode, index 0 or -1 returns the plain item. Otherwise the key at that index is looked
	 * up. For example, with rows (A,x) and (B,y), the items are "", A, B, and index 2 returns "y".
	 */
	public Object getSelectedItem() {
		if ( useMap) {
			int index = this.getSelectedIndex();
			if ( index == -1 || index == 0)
				return super.getSelectedItem();
			if ( keys.size() > index) {
				String key = keys.elementAt(index);
				return dataMap.get(key);	
			}
			else
				return super.getSelectedItem();	
		}
		return super.getSelectedItem();
	}
	
	/**
	 * Same lookup as getSelectedItem, but returns the key shown in the list.
	 */
	public Object getSelectedId() {
		if ( useMap) {
			int index = this.getSelectedIndex();
			if ( index == -1 || index == 0)
				return super.getSelectedItem();
			if ( keys.size() > index) {
				String key = keys.elementAt(index);
				return key;	
			}
			else
				return super.getSelectedItem();	
		}
		return super.getSelectedItem();
	}

	/**
	 * Reports at least size as the width. An 80-pixel-wide box with size 100 reports 100.
	 */
	public Dimension getSize() {
		Dimension dim = super.getSize();
		dim.width = Math.max(dim.width, size);
		return dim;
	}

	class ComboBoxRenderer extends JLabel implements ListCellRenderer {
		public ComboBoxRenderer() {
			setOpaque(true);
			setHorizontalAlignment(CENTER);
			setVerticalAlignment(CENTER);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			// Per-column widths are used only when there is exactly one width per model column.
			if (stringLengthA != null && theTableModel.getColumnCount() == stringLengthA.length)
				return getListCellRendererComponent1(list, value, index, isSelected, cellHasFocus);
			return getListCellRendererComponent0(list, value, index, isSelected, cellHasFocus);
		}

		public Component getListCellRendererComponent0(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			if (isSelected) {
				setBackground(new Color(50, 50, 80));
				setForeground(Color.WHITE);
			} else {
				setBackground(Color.WHITE);
				setForeground(Color.BLACK);
			}

			String data = "";
			// Index -1 is the cell painted inside the closed box, and its text stays empty.
			if (index > -1) {
				if (!firstLineEmpty) {
					for (int i = 0; i < theTableModel.getColumnCount(); i++) {
						data += paddedString((String) theTableModel.getValueAt(index, i), stringLength) + " ";
					}
				} else {
					// Index 0 is the empty first item. Any other index renders model row index -
					// 1, ignoring the value passed in.
					if (index != 0) {
						for (int i = 0; i < theTableModel.getColumnCount(); i++) {
							data += paddedString((String) theTableModel.getValueAt(index - 1, i), stringLength) + " ";
						}
					} else {
						data = "";
					}
				}
			}
			// A monospaced font lets the padded columns line up across entries.
			Font font = new Font("Monospaced", Font.BOLD, 14);
			setFont(font);
			setText(data);

			return this;
		}

		/**
		 * Same as getListCellRendererComponent0, except column i is padded to stringLengthA[i].
		 */
		public Component getListCellRendererComponent1(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			if (isSelected) {
				setBackground(new Color(50, 50, 80));
				setForeground(Color.WHITE);
			} else {
				setBackground(Color.WHITE);
				setForeground(Color.BLACK);
			}

			String data = "";
			if (index > -1) {
				if (!firstLineEmpty) {
					for (int i = 0; i < theTableModel.getColumnCount(); i++) {
						data += paddedString((String) theTableModel.getValueAt(index, i), stringLengthA[i]) + " ";
					}
				} else {
					if (index != 0) {
						for (int i = 0; i < theTableModel.getColumnCount(); i++) {
							data += paddedString((String) theTableModel.getValueAt(index - 1, i), stringLengthA[i]) + " ";
						}
					} else {
						data = "";
					}
				}
			}
			Font font = new Font("Monospaced", Font.BOLD, 14);
			setFont(font);
			setText(data);
			return this;
		}

		String paddedString(String string, int length) {
			return NumberUtils.paddedString(string, length);
		}

	}
}
