/*
 * Shows one stored order read through Order.importFromDB: init loads it into the order field and
 * titles the window, and the header, tab and button builders then read that field, so they depend
 * on init having run. The header lists the order's figures, the two tabs hold read-only tables of
 * its lines and of its OrdHistory rows, and the Details button swaps the summary for the order's
 * sale or purchase form. Two static helpers serve other code: updateRecordStatus hands a state
 * change to the purchase payment form's handling, and saveStockHistoryPOS records stock dispatches
 * for a till sale's lines.
 */
package venice.view.order;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import venice.SetupPrefs;
import venice.db.ModelDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.accounting.PurchaseTrDetailsA;
import venice.view.customer.CustomerTableModel;
import venice.view.stock.StockHistoryTableModel;

/**
 * The summary of one order: its header figures (type, state, customer, dates, total, paid and
 * outstanding), its lines and the history of its states, with a button that opens the order's
 * own form.
 */
@SuppressWarnings("serial")
public class theOrderSummaryDetails extends TheDetails
{
	/**
	 * The order loaded by init and shared by theHeadPanel, createTabs and openPressed.
	 */
	Order order;

	public theOrderSummaryDetails(String title, Object parent, String recordId)
	{
		super(title, parent, recordId);
	}

	protected void init()
	{
		order = Order.importFromDB(recordId);
		String type = order.getOrderType() == null ? "" : order.getOrderType();
		// The title is the decoded order type followed by the order number.
		setTitle(AccountingUtils.decodeInvoiceType(type) + " " + recordId);
	}

	protected JPanel theHeadPanel()
	{
		// Zero rows means any number of rows with four columns, so each addPair caption and value
		// takes half a row: the eight pairs below fill four rows.
		JPanel panel = new JPanel(new GridLayout(0, 4, 6, 3));
		panel.setBackground(Color.WHITE);
		String total = OrderTableModel.getOrderTotalStr(recordId);
		String paid = OrderTableModel.getOrderPaidStr(recordId);
		String customer = order.getCustomer() == null ? "" : order.getCustomer();
		String customerName = CustomerTableModel.getCustomerName(customer);
		addPair(panel, PropNames.getS("bt_order_number"), recordId);
		// Shows the customer's name when the customer table has one, otherwise the stored customer
		// id itself.
		addPair(panel, PropNames.getS("bt_invoice_customer"),
				customerName == null || customerName.length() == 0 ? customer : customerName);
		addPair(panel, PropNames.getS("bt_report_opder_date"), date(order.getOrderDate()));
		addPair(panel, PropNames.getS("bt_payment_due_date"), date(order.getDueDate()));
		addPair(panel, PropNames.getS("bt_invoice_status"), AccountingUtils.decodeInvoiceStatus(
				order.getStatus() == null ? "" : order.getStatus()));
		addPair(panel, PropNames.getS("bt_invoice_total"), total);
		addPair(panel, PropNames.getS("bt_invoice_total_paid"), paid);
		// The balance is the total minus the paid amount, both as strings from OrderTableModel; a
		// total of 110.00 with 40.00 paid shows 70.00.
		addPair(panel, PropNames.getS("bt_invoice_balance_total"), NumberUtils.subtractMoney(total, paid));
		return panel;
	}

	/**
	 * Adds a caption label and its value label next to each other; a null value shows as an empty
	 * label.
	 */
	static void addPair(JPanel panel, String caption, String value)
	{
		panel.add(new JLabel(caption));
		panel.add(new JLabel(value == null ? "" : value));
	}

	/**
	 * A missing date shows as an empty string; others use Utils.simpleDateFormat, the same format
	 * orderHistoryTableModel writes into CHANGE_DATE.
	 */
	static String date(Date date)
	{
		return date == null ? "" : Utils.simpleDateFormat.format(date);
	}

	protected JComponent createTabs()
	{
		JTabbedPane tabsP = new JTabbedPane();

		String[] lineColumns = { PropNames.getS("bt_report_product_id"), PropNames.getS("bt_report_product_name"),
				PropNames.getS("bt_quantity_l_type"), PropNames.getS("bt_price_l_type") };
		// Overriding isCellEditable makes every cell of both tables read-only, as the summary only
		// shows the order.
		DefaultTableModel lines = new DefaultTableModel(lineColumns, 0)
		{
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		for (OrderLine line : order.getOrderLines())
			lines.addRow(new Object[] { line.getProductId(), line.getName(), line.getQuantity(), line.getPrice() });
		tabsP.addTab(PropNames.getS("bt_invoice_info"), new JScrollPane(new JTable(lines)));

		String[] historyColumns = { "Change Date", "Processing State", "Comment", "Changed By" };
		DefaultTableModel history = new DefaultTableModel(historyColumns, 0)
		{
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		// These are the rows orderHistoryTableModel.insertTheRecord writes; COMMENT_ holds the
		// approval status it copies there.
		for (Hashtable<String, String> row : ModelDB.selectRows(
				"SELECT * FROM OrdHistory WHERE ORDER_NUMBER=? ORDER BY CHANGE_DATE", recordId))
			history.addRow(new Object[] { row.get("CHANGE_DATE"), row.get("PROCESSING_STATE"), row.get("COMMENT_"),
					row.get("CHANGED_BY") });
		tabsP.addTab(PropNames.getS("bt_report_changes_history_l"), new JScrollPane(new JTable(history)));
		return tabsP;
	}

	protected JPanel theButtonPanel()
	{
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.setBackground(new Color(30, 30, 50));
		buttonPanel.setMinimumSize(new Dimension(500, 30));
		JButton open = new JButton(PropNames.getS("bt_details"));
		open.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openPressed();
			}
		});
		JButton closeB = new JButton(PropNames.getS("bt_close"));
		closeB.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closePressed();
			}
		});
		buttonPanel.add(open);
		buttonPanel.add(closeB);
		return buttonPanel;
	}

	/** Opens the order in the form of its side (sale or purchase) in place of the summary. */
	void openPressed()
	{
		String type = order.getOrderType();
		// PurchaseOrderDetails is held as an InvoiceDetails, so both forms share the desktop field
		// set below.
		InvoiceDetails doc = order.isPurchase() ? new PurchaseOrderDetails(type, theParent, recordId)
				: new InvoiceDetails(type, theParent, recordId);
		doc.desktop = desktop;
		// With no desktop the form is built but not shown, and the summary still closes.
		if (desktop != null)
			TheList.displayFrame(desktop, doc, 0);
		closePressed();
	}

	/**
	 * Sets the order's processing state and approval status and records the change in its
	 * history, as the payment forms do.
	 */
	public static void updateRecordStatus(String state, String status, String recordId)
	{
		PurchaseTrDetailsA.updateRecordStatus(state, status, recordId);
	}

	/**
	 * The stock history of a till sale: every line whose product has no record of the sale yet
	 * (the stock was not taken when it ran short) gets its dispatch recorded.
	 */
	public static void saveStockHistoryPOS(String orderId)
	{
		Order order = Order.importFromDB(orderId);
		// The order's priority field is passed as the stock location of the dispatch.
		String location = order.getPriority() == null ? "" : order.getPriority();
		// Takes the order date, or today when the order has none.
		String dateS = date(order.getOrderDate() == null ? new Date() : order.getOrderDate());
		Vector<OrderLine> lines = order.getOrderLines();
		for (OrderLine line : lines)
		{
			String productId = line.getProductId();
			if (productId == null || productId.length() == 0)
				continue;
			// A product that already has a stock history record for this order is skipped, so
			// running this again for the same sale adds nothing.
			if (StockHistoryTableModel.selectTheRecord(orderId, productId) != null)
				continue;
			// The quantity is put into money format and written in parentheses, marked as a POS
			// dispatch by the current user.
			String quantity = NumberUtils.showMoney(NumberUtils.stringToMoney(line.getQuantity()));
			StockHistoryTableModel.insertTheRecord(productId, "Dispatched", orderId, dateS, "(" + quantity + ")",
					"POS", SetupPrefs.userName, location);
		}
	}
}
