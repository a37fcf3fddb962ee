/*
 * Builds a Swing form that records a manufacturing entry as an order of type "Product
 * manufactured", with a line table, a total field, an expense account chooser and an order date.
 * The table's calculateThePrice override reads each line's cost and tax from CatProduct and pushes
 * the results into totalF and into this form's total, tax and subtotal fields. Pressing save runs
 * savePressed, which writes the order header and lines, reloads the order, posts an accounting
 * transaction from the stored total and tax, records stock fulfilment and closes the form. When a
 * recordId is given, setTheData fills the fields from dtaHOrder and setupButtonPanel hides the
 * save button.
 */
package venice.view.order;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import venice.db.SetupDBData;
import venice.db.UseDB;
import venice.model.order.Order;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.InventoryUtils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.utils.ADComboBox;

public class MaterialCostDetails2 extends PurchaseOrderDetails {
	/**
	 * Money strings written by the table's calculateThePrice and read by createTransaction; they
	 * stay "0.00" until a price calculation has run.
	 */
	String total = "0.00";
	String tax = "0.00";
	String subtotal = "0.00";

	public MaterialCostDetails2(String userName, Object theParent,
			String shipperId, String customerId, String projectId) {
		super(userName, theParent, shipperId, customerId, projectId);
	}

	public MaterialCostDetails2(String userName, Object theParent,
			String shipperId) {
		super(userName, theParent, shipperId);
	}

	/**
	 * Empty override: calls from the base class to load customer data do nothing on this form.
	 */
	@Override
	protected void setCustomerDatata(String vendorId) {
	}

	/**
	 * An existing record (recordId set) gets no save button; the null check on save covers a call
	 * made before theButtonPanel has created it, and the base class's own button setup is not run.
	 */
	@Override
	protected void setupButtonPanel(String shipperId, String empFlag) {
		if (recordId != null && save != null) {
			save.setVisible(false);
		}
	}

	@Override
	protected JPanel createCenter() {
		JPanel mainCenterBase = new JPanel(new BorderLayout());
		JPanel mainCenter = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		mainCenterBase.setBackground(Color.WHITE);
		mainCenter.setBackground(Color.WHITE);
		// All five numeric fields are created even though only totalF is placed on screen, because
		// saveOrder reads the text of subtotalF and taxF and setTheData sets values on them.
		totalF = new ANumericField(7, 16);
		subtotalF = new ANumericField(7, 16);
		taxF = new ANumericField(7, 16);
		freightF = new ANumericField(7, 16);
		discountF = new ANumericField(7, 16);

		Color theColor = new Color(30, 30, 50);
		taxF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
		subtotalF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
		totalF.setBorder(BorderFactory.createLineBorder(Color.BLACK, 3));
		freightF.setBorder(BorderFactory.createLineBorder(theColor, 3));
		discountF.setBorder(BorderFactory.createLineBorder(theColor, 3));

		final JLabel totalL = new JLabel(PropNames.getS("bt_invoice_total")
				+ "  ");
		subtotalL = new JLabel(PropNames.getS("bt_invoice_subtotal") + "  ");
		taxL = new JLabel(PropNames.getS("bt_invoice_tax") + "  ");
		freightL = new JLabel(PropNames.getS("bt_invoice_freight") + "  ");
		discountL = new JLabel(PropNames.getS("bt_invoice_discount") + "  ");

		mainCenter.add(totalL);
		mainCenter.add(totalF);
		mainCenter.add(new JLabel(" "));

		// isEditable must be settled before createTable, which hands it to the table constructor;
		// a new record gets an editable table, while an existing one keeps the inherited value.
		if (recordId == null) {
			isEditable = true;
		}
		theTable = createTable(prepopulated);
		theTable.setBackground(Color.WHITE);
		theTable.setBorder(new EmptyBorder(0, 0, 0, 0));

		{
			JPanel theData = new JPanel(new BorderLayout());
			theData.setBackground(Color.WHITE);
			theData.setBorder(new EmptyBorder(5, 10, 5, 10));
			theData.add(theTable, BorderLayout.CENTER);
			mainCenterBase.add(theData, BorderLayout.CENTER);
		}

		mainCenterBase.add(mainCenter, BorderLayout.SOUTH);

		return mainCenterBase;
	}

	/**
	 * Order matters: saveOrder assigns recordId for a new entry, and Order.importFromDB,
	 * createTransaction and saveStockFulfilled all use that id, so the save must come first and
	 * closePressed last.
	 */
	@Override
	public void savePressed() {
		// orderType  = "Product manufactured"
		saveOrder("Product manufactured");
		Order.importFromDB(recordId);

		createTransaction();
		InventoryUtils.saveStockFulfilled(0, recordId, "Product manufactured");
		closePressed();
	}

	/**
	 * Posts one transaction for the saved entry, passing the fixed account numbers 1-1400 and
	 * 1-1700, the account number found for the chosen expense account, and the total and tax last
	 * set by the table's price calculation.
	 */
	void createTransaction() {
		Date orderDate = orderDateChooser.getDate();
		String expenseAccName = expenseCategoryCb.getSelectedItem().toString();
		String dateS = Utils.simpleDateFormat.format(orderDate);
		// Single quotes in the account name are doubled so the name stays one SQL literal: A'B is
		// sent as 'A''B'.
		String q = " SELECT ACCOUNT_NUMBER FROM AccountInfo " + " WHERE ACCOUNT_NAME='"
				+ expenseAccName.replace("'", "''") + "'";
		// The key is seeded before the query, as elsewhere in this form, and the looked-up account
		// number is read back from it.
		Hashtable<String, String> dta1 = new Hashtable<String, String>();
		dta1.put("ACCOUNT_NUMBER", new String());
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(q, dta1);
		String creditAccount = dta1.get("ACCOUNT_NUMBER");

		String typeS = "Product manufactured";
		TransactionUtils.createTransaction("1-1400", creditAccount, "1-1700",
				total, tax, expenseAccName + ": " + typeS, typeS + recordId,
				typeS, recordId, orderDate, true, false, "", "", true,
				projectId, true, changedByStr);
	}

	@Override
	protected void saveOrder(final String orderType) {
		// The header is first recomputed from the table lines, but only while the table is shown,
		// so the totals read below reflect the lines.
		if (theTable.isVisible() == true) {
			updateOrderBasedonLineData();
		}
		// A new entry starts from an empty header map and takes its number from the invoice number
		// field, or from thePurchaseOrder.orderNumber() when that field is empty.
		if (recordId == null) {
			dtaHOrder = new Hashtable<String, String>();
			recordId = invoiceNu.getText();
			if (recordId == null || recordId.length() == 0) {
				recordId = thePurchaseOrder.orderNumber();
			}
		}

		dtaHOrder.put("ORDER_NUMBER", recordId);

		dtaHOrder.put("ORDER_TYPE_QUALIFIER", "Product manufactured");
		dtaHOrder.put("CUSTOMER", "");

		// DESCRIPTION holds the project id when there is one; otherwise an existing description is
		// kept and a missing one becomes an empty string.
		if (projectId != null && projectId.length() > 0) {
			dtaHOrder.put("DESCRIPTION", projectId);
		} else {
			String descr = dtaHOrder.get("DESCRIPTION");
			if (descr == null) {
				descr = "";
				dtaHOrder.put("DESCRIPTION", descr);
			}
		}

		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format(orderDateChooser.getDate());

		dtaHOrder.put("ORDER_DATE", dateS);
		String totalS = NumberUtils.showMoney(totalF.getValue().doubleValue());
		totalS = totalF.getText();
		String subtotalS = subtotalF.getText();
		String taxS = taxF.getText();

		// The stored amounts come from the fields' text, each normalised by showMoney, and the
		// header is marked Paid.
		totalS = NumberUtils.showMoney(totalS);
		subtotalS = NumberUtils.showMoney(subtotalS);
		taxS = NumberUtils.showMoney(taxS);
		String saleTaxBaseS = NumberUtils.showMoney(subtotalF.getValue()
				.doubleValue());
		saleTaxBaseS = totalS;

		dtaHOrder.put("TOTAL_PRICE", totalS);
		dtaHOrder.put("TOTAL_TAX", taxS);
		dtaHOrder.put("COST", subtotalS);
		dtaHOrder.put("PROCESSING_STATE", "Paid");

		// The header is written first, keyed on ORDER_NUMBER, and the lines are then saved under
		// the same recordId.
		ConfigureAttr.writeTextIdToDB("OrdHeader", attrStr, dtaHOrder,
				"ORDER_NUMBER");
		if (theTable.isVisible() == true) {
			theTable.saveTheData(recordId, false);
		}
		refreshParentList();
	}

	@Override
	protected PurchaseOrderTable createTable(Order prepopulated) {
		int[] widths = { 150, 100, 0 };
		PurchaseOrderTable table = null;

		// The anonymous table replaces calculateThePrice so totals come from catalogue cost and
		// tax, and it writes its results back into the owning form through parent.
		table = new PurchaseOrderTable(this, isEditable, widths, InvoiceTable.namesSPO) {
			@Override
			protected void calculateThePrice() {
				int rows = tableView.getRowCount();
				Vector<String> prodIds = dataModel.dtaList.get("PRODUCT_ID");
				Vector<String> costV = new Vector<String>();
				Vector<String> taxV = new Vector<String>();

				// For each product id, COST, Cost_tax_inclusive and Tax are read from CatProduct,
				// and costV and taxV get one entry per id in the same order.
				for (final String id : prodIds) {
					// Get product data
					String q = " SELECT COST " + // java.lang.String
							" , Cost_tax_inclusive " + // java.lang.String
							" , Tax " + 
							" FROM CatProduct " + " WHERE "
							+ " PRODUCT_NUMBER = '" + String.valueOf(id).replace("'", "''") + "' ";
					Hashtable<String, String> data = new Hashtable<String, String>();
					data.put("COST", new String());
					data.put("Cost_tax_inclusive", new String());
					data.put("Tax", new String());
					UseDB.getInstance(Utils.dbName);
					UseDB.selectUnique(q, data);

					String prodCostS = data.get("COST");
					String prodTaxS = "0.00"; 
					String gaxIn = data.get("Cost_tax_inclusive");
					String tax = data.get("Tax");
					boolean costTaxIncluded = gaxIn != null
							&& gaxIn.equalsIgnoreCase("YES");

					double costD = NumberUtils.stringToMoney(prodCostS);
					double taxD = 0.0;

					// Only a positive cost marked tax-inclusive with a non-blank Tax is split by
					// calculateNetCost into net cost (index 0) and tax (index 1); in every other
					// case the full cost is kept and the line tax is 0.00.
					if (costD > 0) {
						if (gaxIn != null && gaxIn.equalsIgnoreCase("YES")) {
							if (tax != null && (tax = tax.trim()).length() > 0) {
								Vector<Double> vals = AccountingUtils1
										.calculateNetCost(costD, tax);
								costD = vals.get(0);
								taxD = vals.get(1);
							}
						}
					}
					prodCostS = NumberUtils.showMoney(costD);
					prodTaxS = NumberUtils.showMoney(taxD);
					costV.add(prodCostS);
					taxV.add(prodTaxS);
				}
				String valueSum = "", valueCost = "", valueTax = "", value = "", valueC = "", valueT = "";
				// Each row adds column 1 times the amount in column 2 to valueSum; cost and tax
				// are scaled by the same amount and matched to rows by position, and they are
				// skipped for every row when fewer costs than rows were read.
				for (int i = 0; i < rows; i++) {

					String amount = (String) tableView.getValueAt(i, 2);
					value = NumberUtils.multiplyMoney(
							(String) tableView.getValueAt(i, 1), amount);
					valueSum = NumberUtils.addMoney(valueSum, value);
					if (costV.size() >= rows) {
						valueC = NumberUtils.multiplyMoney(costV.get(i), amount);
						valueCost = NumberUtils.addMoney(valueCost, valueC);

						valueT = NumberUtils.multiplyMoney(taxV.get(i), amount);
						valueTax = NumberUtils.addMoney(valueTax, valueT);
					}
				}
				double taxD = 0.0, valueSumD = 0.0, subtotalD = 0.0;
				valueSumD = NumberUtils.stringToMoney(valueSum);
				taxD = NumberUtils.stringToMoney(valueTax);
				// The subtotal is the line sum less the tax: a sum of 30.00 with tax 3.00 gives a
				// subtotal of 27.00, while the total stays 30.00.
				subtotalD = valueSumD - taxD;
				String tax = NumberUtils.showMoney(taxD);
				String subtotal = NumberUtils.showMoney(subtotalD);
				double total = valueSumD;

				// parent must be a MaterialCostDetails2 or these casts throw ClassCastException;
				// only totalF changes on screen, while tax and subtotal go to fields that
				// createTransaction reads later.
				valueSum = NumberUtils.showMoney(total);
				((MaterialCostDetails2) parent).totalF.setText(valueSum);
				((MaterialCostDetails2) parent).total = valueSum;
				((MaterialCostDetails2) parent).tax = tax;
				((MaterialCostDetails2) parent).subtotal = subtotal;
			}
		};
		return table;
	}

	@Override
	JPanel createLeftTopA() {
		// Only the order date chooser is shown here.
		JPanel leftTop = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		leftTop.setBackground(Color.WHITE);
		leftTop.add(createDateBox(PropNames.getS("bt_invoice_date"), 120, 50, orderDateChooser));
		return leftTop;
	}

	@Override
	protected void init2() {
		String titleStr = PropNames.getS("bt_manufacturing");
		title.setText(titleStr);
	}

	@Override
	protected JPanel createTop() {
		// The title label is created here, and init2 later sets its text, so this panel must be
		// built before init2 runs.
		JPanel dummy = new JPanel(new BorderLayout());
		dummy.setBackground(Color.WHITE);

		JPanel leftBase = new JPanel(new VerticalFlowLayout());
		JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));

		leftBase.setBorder(new EmptyBorder(5, 5, 5, 5));
		left.setBorder(new EmptyBorder(5, 5, 5, 5));

		leftBase.setBackground(Color.WHITE);
		left.setBackground(Color.WHITE);
		JPanel leftAB = new JPanel(new FlowLayout(FlowLayout.LEFT));

		leftAB.setBorder(new EmptyBorder(5, 5, 5, 5));
		leftAB.setBackground(Color.WHITE);
		title = new JLabel();
		title.setFont(new Font("Curier", Font.BOLD, 22));

		left.add(title);
		left.add(new JLabel(" "));

		leftBase.add(new JLabel(" "));
		leftBase.add(left);

		JPanel leftB = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftB.setBackground(Color.WHITE);

		leftB.add(new JLabel(" "), BorderLayout.CENTER);

		leftBase.add(leftB);
		JPanel rightLeft = new JPanel(new BorderLayout());
		rightLeft.setBackground(Color.WHITE);
		rightLeft.add(createLeftTop(), BorderLayout.NORTH);

		JPanel right = new JPanel(new FlowLayout());
		right.setBackground(Color.WHITE);
		right.add(rightLeft);
		right.add(new JLabel("    "));
		right.add(createLeftVertical());

		dummy.add(leftBase,  BorderLayout.WEST);
		dummy.add(right,  BorderLayout.EAST);
		return dummy;
	}

	@Override
	JPanel createLeftVertical() {
		// Returns an empty panel, so nothing is added beside the date area in the top layout.
		JPanel supplierAndButtonPanel = new JPanel(new VerticalFlowLayout());

		supplierAndButtonPanel.setBackground(Color.WHITE);

		return supplierAndButtonPanel;
	}

	/**
	 * This band runs in direction W-E on the top of the window. It has a
	 * different color and includes the expense account chooser and the logo.
	 * 
	 * @return the top band panel
	 */
	@Override
	protected JPanel createTopBand() {
		JPanel topMargin = new JPanel(new BorderLayout());
		topMargin.setBackground(new Color(30, 30, 50));
		topMargin.setForeground(new Color(0, 0, 0));
		// expenseCategoryCb is created here, and createTransaction reads its selection, so the top
		// band must be built before a save.
		expenseCategoryCb = createExpenseCategoryB();
		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummyPanel.setBackground(new Color(30, 30, 50));
		dummyPanel.add(new JLabel("  "));
		dummyPanel.add(expenseCategoryCb);
		topMargin.add(dummyPanel, BorderLayout.CENTER);
		JLabel logo = new JLabel(
				new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize(new Dimension(50, 30));
		logo.setMaximumSize(new Dimension(50, 30));
		logo.setPreferredSize(new Dimension(50, 30));
		topMargin.add(logo, BorderLayout.EAST);
		return topMargin;
	}

	@Override
	protected ADComboBox createExpenseCategoryB() {
		ADComboBox expenseCategoryB = new ADComboBox();
		// The default is the name of account 5-1200; when that lookup gives an empty name,
		// SetupDBData.createInventoryDisposalAccount is called and the name it returns is used.
		String defaultS = AccountInfoTableModel.getAccountName("5-1200");
		if (defaultS.length() == 0) {
			defaultS = SetupDBData.createInventoryDisposalAccount();
		}
		expenseCategoryB.setBackground(Color.WHITE);

		// Items are the keys of the expense account map, in that map's iteration order.
		Vector<String> accounts = new Vector<String>(
				AccountInfoDetails.getAccountExpensesAccNuMap().keySet());
		for (String acc : accounts) {
			expenseCategoryB.addItem(acc);
		}
		expenseCategoryB.setDefaultS(defaultS);

		// Any action event on the chooser gives it a green border as a visual mark that a choice
		// was made.
		expenseCategoryB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				expenseCategoryB.setBorder(BorderFactory.createLineBorder(
						Color.decode("#30FA30"), 2));
			}
		});
		return expenseCategoryB;
	}

	/**
	 * Returns the panel with button Save. The methods creates listeners
	 * 
	 * @return the button panel
	 */
	@Override
	protected JPanel theButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(30, 30, 50));

		buttonPanel.setMinimumSize(new Dimension(500, 30));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		save = new JButton();

		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png", "ci.gif",
				"ci.gif", 5);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				savePressed();
			}
		});

		buttonPanel.add(save);
		return buttonPanel;
	}

	@Override
	public void setTheData() {
		// Only existing records are loaded; COST, TOTAL_PRICE and TOTAL_TAX are the same keys that
		// saveOrder writes.
		if (recordId != null) {
			invoiceNu.setText(recordId);
			String subtotal = dtaHOrder.get("COST");
			String total = dtaHOrder.get("TOTAL_PRICE");
			String tax = dtaHOrder.get("TOTAL_TAX");
			totalF.setValue(NumberUtils.stringToMoney(total));
			taxF.setValue(NumberUtils.stringToMoney(tax));
			subtotalF.setValue(NumberUtils.stringToMoney(subtotal));
			SimpleDateFormat df = Utils.simpleDateFormat;

			Date orderDate = new Date();
			Date deliveryDate = null;
			Date paymentDueDate = null;

			// If ORDER_DATE is missing or cannot be parsed, the exception is ignored and the
			// chooser shows the current date.
			try {
				orderDate = df.parse(dtaHOrder.get("ORDER_DATE"));

			} catch (Exception ex) {
			}

			orderDateChooser.setDate(orderDate);
		}
	}
}
