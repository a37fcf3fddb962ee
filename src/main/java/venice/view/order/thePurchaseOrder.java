/*
 * Builds and saves a new order: saleOrPurch picks between a sale order to a customer and a
 * purchase order from a vendor, and with it the party list, whether the catalogue's price or cost
 * fills a line, and the stored order type. init creates the fields and the lines model, whose
 * listener runs lineChanged on every edit, filling name and price from a typed product number and
 * then calling updateTotals; the tax combo and inclusive box also call updateTotals. savePressed
 * turns the non-empty rows into OrderLines, saves the Order In Progress, refreshes the list and
 * closes. The filling flag keeps lineChanged from reacting to its own writes.
 */
package venice.view.order;

import java.awt.BorderLayout;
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
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import kiwi.ui.DateChooserField;

import venice.db.ModelDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.view.TheDetails;
import venice.view.accounting.TaxTableModel;
import venice.view.customer.CustomerTableModel;
import venice.view.customer.CustomerTableModelA;
import venice.view.utils.ACComboBox;
import venice.view.utils.AComboBox;
import venice.view.utils.ATextField;

/**
 * A new order entered line by line: a sale order (type 1) to a customer or a purchase order
 * (type 0) from a vendor. A line takes its name and its price (the cost for a purchase) from the
 * catalogue when its product number is typed. Saving stores it In Progress, under the next order
 * number, with its totals worked out, and it is then opened and processed from the order list.
 */
public class thePurchaseOrder extends TheDetails
{
  /** 1 for a sale order, 0 for a purchase order; set by setupParam before the form is built. */
  int saleOrPurch;

  /**
   * Starts with the next order number but can be edited; the typed number is what gets saved.
   */
  ATextField orderNuF;
  DateChooserField orderDateChooser;
  DateChooserField dueDateChooser;
  /**
   * Lists customers or vendors according to saleOrPurch; its selected id becomes the order's
   * customer.
   */
  ACComboBox customerB;
  AComboBox taxTypeB;
  JCheckBox taxIncluded;
  /**
   * Column 0 is the product number, 1 the name, 2 the quantity and 3 the price; cell, lineChanged,
   * updateTotals and savePressed all rely on these indices.
   */
  DefaultTableModel linesModel;
  JTable linesTable;
  JLabel subtotalL;
  JLabel taxL;
  JLabel totalL;
  /**
   * True while lineChanged writes a name and price back, so the events those writes fire return at
   * once instead of looking the product up again.
   */
  boolean filling;

  public thePurchaseOrder(String title, Object parent, int type)
  {
    super(title, parent, type);
  }

  /** The order made out to the given customer (or vendor). */
  public thePurchaseOrder(String title, Object parent, int type, String customerId)
  {
    // Relies on customerB having been created by init during construction; the party is selected
    // by its name, and an id with no name leaves the combo unchanged.
    this(title, parent, type);
    if (customerId != null && customerId.length() > 0)
    {
      String name = CustomerTableModel.getCustomerName(customerId);
      if (name != null && name.length() > 0)
        customerB.setSelectedItem(name);
    }
  }

  /** The next order number. */
  public static String orderNumber()
  {
    return OrderTableModel.orderNumber();
  }

  protected void setupParam(int param)
  {
    // Any value other than 0 gives a sale order.
    saleOrPurch = (param == 0) ? 0 : 1;
  }

  String orderType()
  {
    // This type string is saved on the order and, when no title is given, decoded for the window
    // title.
    return saleOrPurch == 0 ? "Purchase Order" : "Order";
  }

  protected void init()
  {
    String typeS = (titleS != null && titleS.length() > 0) ? titleS : orderType();
    setTitle(AccountingUtils.decodeInvoiceType(typeS));

    orderNuF = new ATextField(12);
    orderNuF.setText(orderNumber());
    orderDateChooser = new DateChooserField("dd/MM/yyyy");
    orderDateChooser.setDate(new Date());
    dueDateChooser = new DateChooserField("dd/MM/yyyy");
    dueDateChooser.setDate(new Date());

    customerB = new ACComboBox(new CustomerTableModelA(saleOrPurch), 270, true);
    customerB.setEditable(true);
    customerB.setPreferredSize(new Dimension(180, 24));

    taxTypeB = new AComboBox(new TaxTableModel(), 240, 8);
    // The default tax is selected before the listener is added, so this choice does not trigger
    // updateTotals.
    taxTypeB.setSelectedItem(TaxTableModel.getDefaultTaxName());
    taxTypeB.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        updateTotals();
      }
    });
    taxIncluded = new JCheckBox(PropNames.getS("bt_prices_tax_inclusive"));
    // Starts ticked unless the settings say prices exclude GST.
    taxIncluded.setSelected(!OrderTableModel.priceExclGST());
    taxIncluded.setBackground(Color.WHITE);
    taxIncluded.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        updateTotals();
      }
    });

    String[] columns = { PropNames.getS("bt_report_product_id"), PropNames.getS("bt_report_product_name"),
        PropNames.getS("bt_quantity_l_type"), PropNames.getS("bt_price_l_type") };
    linesModel = new DefaultTableModel(columns, 0);
    linesModel.addTableModelListener(new TableModelListener()
    {
      public void tableChanged(TableModelEvent e)
      {
        lineChanged(e);
      }
    });
    linesTable = new JTable(linesModel);
    subtotalL = new JLabel();
    taxL = new JLabel();
    totalL = new JLabel();
    // The form opens with one blank line ready to fill.
    addLine();
  }

  protected JPanel theHeadPanel()
  {
    JPanel panel = new JPanel(new GridLayout(0, 4, 5, 3));
    panel.setBackground(Color.WHITE);
    String partyS = PropNames.getS(saleOrPurch == 0 ? "bt_invoice_vendor" : "bt_invoice_customer");
    panel.add(new JLabel(partyS));
    panel.add(customerB);
    panel.add(new JLabel(PropNames.getS("bt_order_number")));
    panel.add(orderNuF);
    panel.add(new JLabel(PropNames.getS("bt_report_opder_date")));
    panel.add(orderDateChooser);
    panel.add(new JLabel(PropNames.getS("bt_payment_due_date")));
    panel.add(dueDateChooser);
    panel.add(new JLabel(PropNames.getS("bt_invoice_tax_applied")));
    panel.add(taxTypeB);
    panel.add(taxIncluded);
    panel.add(new JLabel(""));
    return panel;
  }

  protected JComponent createTabs()
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JScrollPane(linesTable), BorderLayout.CENTER);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton add = new JButton(PropNames.getS("bt_add"));
    add.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        addLine();
      }
    });
    JButton remove = new JButton(PropNames.getS("bt_delete"));
    remove.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        removeLine();
      }
    });
    buttons.add(add);
    buttons.add(remove);

    JPanel totals = new JPanel(new GridLayout(0, 2, 5, 2));
    totals.add(new JLabel(PropNames.getS("bt_invoice_subtotal")));
    totals.add(subtotalL);
    totals.add(new JLabel(PropNames.getS("bt_invoice_tax")));
    totals.add(taxL);
    totals.add(new JLabel(PropNames.getS("bt_invoice_total")));
    totals.add(totalL);

    JPanel bottom = new JPanel(new BorderLayout());
    bottom.add(buttons, BorderLayout.WEST);
    bottom.add(totals, BorderLayout.EAST);
    panel.add(bottom, BorderLayout.SOUTH);
    // Fills the total labels once the lines exist: the blank starting line gives all zeros.
    updateTotals();
    return panel;
  }

  protected JPanel theButtonPanel()
  {
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.setBackground(new Color(30, 30, 50));
    buttonPanel.setMinimumSize(new Dimension(500, 30));
    JButton saveB = new JButton(PropNames.getS("bt_save"));
    saveB.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        savePressed();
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
    buttonPanel.add(saveB);
    buttonPanel.add(closeB);
    return buttonPanel;
  }

  void addLine()
  {
    // A new line has no product or name, a quantity of 1 and a price of 0.00.
    linesModel.addRow(new Object[] { "", "", "1", "0.00" });
  }

  void removeLine()
  {
    int row = linesTable.getSelectedRow();
    // Stops an edit in progress so the typed value is committed before a row is removed.
    if (linesTable.isEditing())
      linesTable.getCellEditor().stopCellEditing();
    // With no selected row the last row goes; an empty table removes nothing.
    if (row < 0)
      row = linesModel.getRowCount() - 1;
    if (row >= 0)
      linesModel.removeRow(row);
  }

  /** A product number typed into a line brings its name and its price (cost for a purchase). */
  void lineChanged(TableModelEvent e)
  {
    if (filling)
      return;
    int row = e.getFirstRow();
    // Only an update of column 0 on an existing row starts a lookup; inserts, deletes and edits of
    // other columns just refresh the totals.
    if (e.getType() == TableModelEvent.UPDATE && e.getColumn() == 0 && row >= 0 && row < linesModel.getRowCount())
    {
      String productId = cell(row, 0);
      Hashtable<String, String> product = ModelDB.selectRow(
          "SELECT PRODUCT_NAME, PRICE, COST FROM CatProduct WHERE PRODUCT_NUMBER=?", productId);
      // An unknown product number keeps whatever name and price were typed.
      if (product != null)
      {
        filling = true;
        linesModel.setValueAt(product.get("PRODUCT_NAME"), row, 1);
        // A purchase takes the catalogue cost, a sale its price, shown in money format.
        String price = saleOrPurch == 0 ? product.get("COST") : product.get("PRICE");
        linesModel.setValueAt(NumberUtils.showMoney(NumberUtils.stringToMoney(price)), row, 3);
        filling = false;
      }
    }
    updateTotals();
  }

  String cell(int row, int col)
  {
    Object val = linesModel.getValueAt(row, col);
    // Empty cells read as an empty string, and other values are trimmed.
    return val == null ? "" : val.toString().trim();
  }

  /** Subtotal, tax and total of the lines, split by the chosen tax type as the orders do it. */
  void updateTotals()
  {
    if (linesModel == null || subtotalL == null)
      return;
    String base = "0";
    for (int i = 0; i < linesModel.getRowCount(); i++)
      base = NumberUtils.addMoney(base, NumberUtils.multiplyMoney(money(cell(i, 3)), money(cell(i, 2))));
    // The inclusive box tells calculatePriceAndTax whether the chosen tax is already inside the
    // base; element 0 of its result is the subtotal and element 1 the tax.
    Vector<String> data = AccountingUtils1.calculatePriceAndTax(base, "0", "0", taxType(), taxIncluded.isSelected());
    String subtotal = data.elementAt(0);
    String tax = data.elementAt(1);
    subtotalL.setText(subtotal);
    taxL.setText(tax);
    // The total is the subtotal plus the tax, shown in money format.
    totalL.setText(NumberUtils.showMoney(NumberUtils.stringToMoney(NumberUtils.addMoney(subtotal, tax))));
  }

  static String money(String in)
  {
    // Passes text through stringToMoney and showMoney, so amounts are summed and saved in one
    // format.
    return NumberUtils.showMoney(NumberUtils.stringToMoney(in));
  }

  String taxType()
  {
    Object item = taxTypeB.getSelectedItem();
    // No selected tax type gives an empty string.
    return item == null ? "" : item.toString();
  }

  /** Stores the order In Progress with its lines; its totals are worked out as it is saved. */
  public void savePressed()
  {
    // Commits the cell being edited so the last typed value is saved.
    if (linesTable.isEditing())
      linesTable.getCellEditor().stopCellEditing();
    String number = orderNuF.getText().trim();
    if (number.length() == 0)
      number = orderNumber();

    Vector<OrderLine> lines = new Vector<OrderLine>();
    for (int i = 0; i < linesModel.getRowCount(); i++)
    {
      String productId = cell(i, 0);
      String name = cell(i, 1);
      // Rows with neither product number nor name are skipped; a row with only a name is kept.
      if (productId.length() == 0 && name.length() == 0)
        continue;
      OrderLine line = new OrderLine(number, name, money(cell(i, 2)), money(cell(i, 3)), productId);
      // On a purchase order the entered price is also the line's cost.
      if (saleOrPurch == 0)
        line.setCost(line.getPrice());
      lines.add(line);
    }

    Order order = new Order();
    order.setOrderId(number);
    order.setOrderType(orderType());
    order.setStatus("In Progress");
    Object customer = customerB.getSelectedId();
    order.setCustomer(customer == null ? "" : customer.toString());
    order.setOrderDate(orderDateChooser.getDate() == null ? new Date() : orderDateChooser.getDate());
    // With no due date the order's date is used.
    order.setDueDate(dueDateChooser.getDate() == null ? order.getOrderDate() : dueDateChooser.getDate());
    order.setTaxType(taxType());
    // Stored as 1 when prices include tax and 0 otherwise.
    order.setTaxApplied(taxIncluded.isSelected() ? "1" : "0");
    order.setDiscount("0");
    order.setFreight("0");
    order.setOrderLines(lines);
    Order.saveOrder(order, true);
    // From here recordId names the saved order.
    recordId = number;

    refreshParentList();
    closePressed();
  }

  /** Shows the new order in the list the form was opened from. */
  public void refreshParentList()
  {
    refreshList();
  }
}
