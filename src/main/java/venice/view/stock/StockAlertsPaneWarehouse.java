/*
 * Shows stock alerts for one warehouse location and turns ticked alert rows into purchase orders.
 * createTheList makes docList a StockAlertsList. The location combo box filters that list, either
 * through its own listener or through openTheList, which builds a SQL WHERE fragment.
 * purchaseAction reads the ticked rows from docList and passes product IDs with order quantities
 * to OrderTableModel.createPurchaseOrder.
 */
package venice.view.stock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.order.OrderTableModel;
import venice.view.order.thePurchaseOrder;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.warehouse.WarehouseTableModel;

public class StockAlertsPaneWarehouse  extends StockWarehousePane {

	public StockAlertsPaneWarehouse() {
		super();
		this.tickB.setVisible(true);
	}

	protected void createTheList() {
		// The list starts with an empty filter, and setLocationCB casts docList to
		// StockAlertsList, so docList must keep this type.
		this.docList = new StockAlertsList("", this.desktop, this, true);
	}
	@Override
	protected void printList() {
		String titleS = PropNames.getS("bt_report_inventory_list");
		printListR(titleS);
	}

	@Override
	protected void setFeilds() {}

	/**
	* Refresh the JTable for the user
	*/
	public void openTheList() {
		//enter the query
		String sql="";
		String locationS = (String) locationCB.getSelectedItem();
		// A null or empty selection, such as the blank last entry, leaves sql empty; otherwise
		// each single quote is doubled so the name stays one SQL string literal, e.g. North's
		// becomes 'North''s'.
		if(locationS != null && locationS.length() >0)
			sql=" LOCATION ='" + locationS.replace("'", "''") +"' ";
		docList.refreshTheList(sql);
	}
	
	
	@Override
	protected JToolBar initToolbar() {
		JToolBar toolbar = initBToolbar();
		toolbar.add(new JLabel("    "));
		
		JPanel dummy0 = new JPanel();
		dummy0.setMaximumSize(new Dimension(80, 40));
		dummy0.setBackground(new Color(100, 100, 100));
		dummy0.setBorder(BorderFactory.createRaisedBevelBorder());
		// locationCB has to be set here before openTheList runs, because that method reads its
		// selection.
		locationCB = setLocationCB();

		JButton newButton = new JButton();
		Utils.specifyButton(this, newButton, 27, 27, "smallNew.gif", "ci.gif", "ci.gif");
		newButton.setToolTipText("Purchase Order");
		newButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				purchaseOrderForm();
			}
		});

		
		JButton purchaseAllButton = new JButton();
		Utils.specifyButtonScaled(this, purchaseAllButton, 27, 27, "ic_sale.png", "ci.gif", "ci.gif", 8);
		purchaseAllButton.setToolTipText("Purchase All");
		purchaseAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				purchaseAction();
			}
		});
		dummy0.add(purchaseAllButton);
		toolbar.add(locationCB);
		toolbar.add(new JLabel("                                "));
		
		return toolbar;
	}
	/**
	 * Specify the location ComboBox
	 *
	 */
	protected ADComboBox setLocationCB() {
		final ADComboBox locationCB = new ADComboBox();
		locationCB.setSize(25, 70);
		locationCB.setBackground(Color.WHITE);
		locationCB.setForeground(Color.RED);
		// Warehouse names come first and an empty entry comes last; choosing the empty entry
		// passes "" to refreshTheListLocation.
		Vector<String> data = WarehouseTableModel.downloadTheDataS();
		for(String entry:data) {
			locationCB.addItem(entry);
		}
		locationCB.addItem("");
		// The listener is attached only after the items are added, so filling the box triggers no
		// refresh.
		locationCB.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				String location = (String) locationCB.getSelectedItem();
				((StockAlertsList) docList).refreshTheListLocation(location);
			}
		});
		return locationCB;
	}
	/**
	 * Create the PurchaseOrder Form
	 *
	 */
	protected void purchaseOrderForm() {
		// Opens an empty purchase order as an internal frame on the desktop, 5 pixels narrower
		// than this pane and 480 pixels high; if selection is vetoed, the frame stays shown but
		// unselected.
		thePurchaseOrder doc =  new thePurchaseOrder(null,this,0);
		if(doc !=null){
			this.desktop.add(doc, this.DOCLAYER);
			try {
				doc.setVisible(true);
				doc.setSize((int) this.getSize().getWidth()-5, 480);
				doc.setLocation(100, 100);
				doc.setSelected(true);
			} catch (PropertyVetoException e) {}
		}
	}
	/**
	 * Perform the purchase of the inventory: create the PurchaseOrder
	 *
	 */
	protected void purchaseAction() {
		// Product IDs and order quantities go into two parallel vectors, so index n of Product_ID
		// and index n of Quantity describe the same order line.
		Hashtable lines = new Hashtable();
		Vector recordIds = new Vector();
		Vector quantities = new Vector();
		int rowCount = docList.getTable().getRowCount();
		int lastColumn = docList.getTable().getColumnCount()-1;
		for(int i=0; i<rowCount; i++){
			// The last column holds each row's tick as a Boolean; any other value type there would
			// throw ClassCastException.
			boolean send = ((Boolean)docList.sorter.getValueAt(i, lastColumn)).booleanValue();
			if(send) {
				String recordId = docList.getRecordID(i,0);
				String quantity=docList.getRecordID(i,4);
				String quantityCurrent=docList.getRecordID(i,2);
				// The order quantity is column 4 minus column 2 of the row, e.g. 50 and 12 give
				// 38.
				String orderQuantity = NumberUtils.subtractMoney(quantity, quantityCurrent);
				recordIds.add(recordId);
				quantities.add(orderQuantity);
			}
		}
		lines.put("Product_ID", recordIds);
		lines.put("Quantity", quantities);
		// Runs even when no row is ticked, passing two empty vectors, and the confirmation is
		// shown in every case.
		OrderTableModel.createPurchaseOrder(lines);
		AOptionPane.showMessageDialog(this.desktop,"The Purchase Orders has been created");
	}


}
