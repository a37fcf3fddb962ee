/*
 * Builds the sales payment form on top of the purchase payment form it extends, and holds the
 * shared routine that writes payments to the ledger. Choosing a customer in the top band rebuilds
 * the list of that customer's delivered or part-paid sales. Each click in that list adds a sale to
 * orderIds with its outstanding amount, or takes it off again, and updateTotal keeps the total and
 * reference fields in step. On save, the instance saveTransactions reads the form and hands
 * orderIds to the static saveTransactions. That routine splits the amount over those sales, writes
 * one transaction for each, links it to its order and updates the order's Processing_State.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.TransactionUtils;
import venice.view.TheListPane;
import venice.view.customer.CustomerTableModelA;
import venice.view.order.OrderTableModel;
import venice.view.order.OrderTableModel1;
import venice.view.utils.AComboBox;

/**
 * Payment screen for sales: receives a customer's payment into a cash account against the
 * default Receivables/Sales account and settles the open sales ticked in its list. Its static
 * saveTransactions is the routine every sale and purchase payment of the program goes through.
 */
public class SaleTrDetailsA extends PurchaseTrDetailsA
{
  /**
   * The list of open sales built by attachOrderTable; it is null until that method has run, which
   * is why updateTotal and updateScreen test it.
   */
  TheListPane saleOrdersPane;

  public SaleTrDetailsA(String title, Object parent, String recordId)
  {
    super(title, parent, recordId);
  }

  public SaleTrDetailsA(String title, Object parent, String recordId, String customerId)
  {
    super(title, parent, recordId, customerId);
  }

  public SaleTrDetailsA(String title, Object parent, String recordId, String customerId, String projectId)
  {
    super(title, parent, recordId, customerId, projectId);
  }

  /**
   * Records a payment: debitAcc is debited and creditAcc credited with totalAmount. When orders
   * are given (each a Hashtable with "Order_Number" and "Total_Price", the amount to pay on it),
   * the amount is shared out over them in turn, one transaction per order linked to it through
   * AccTransactionOrderX, and each order becomes Paid or Part Payment; what is left over is
   * recorded unlinked. Returns the id of the last transaction written.
   */
  public static String saveTransactions(String debitAcc, String creditAcc, String totalAmount, String comment,
      String ref, String conductedBy, Date theDate, Vector orderIds, String classif, String paymentId,
      String comment0, String projectId)
  {
    // Passes null for both prefix and recordCreatedBy.
    return saveTransactions(debitAcc, creditAcc, totalAmount, comment, ref, conductedBy, theDate, orderIds,
        classif, paymentId, comment0, null, projectId, null);
  }

  /**
   * As above; prefix goes before the new transaction ids, projectId is kept as the transactions'
   * Split_ID and recordCreatedBy names the user in the audit trail.
   */
  public static String saveTransactions(String debitAcc, String creditAcc, String totalAmount, String comment,
      String ref, String conductedBy, Date theDate, Vector orderIds, String classif, String paymentId,
      String comment0, String prefix, String projectId, String recordCreatedBy)
  {
    if (comment0 == null) comment0 = "";
    // Money still to share out; each order takes at most its Total_Price from it, and whatever
    // remains after the loop is written as one unlinked transaction.
    double remaining = NumberUtils.stringToMoney(totalAmount);
    String transactionId = "";
    if (orderIds != null)
    {
      for (Object entry : orderIds)
      {
        // Under half a cent nothing is left, so later orders get no transaction and keep their
        // state; for example, 100.00 over orders owing 60.00 and 70.00 pays 60.00 on the first and
        // 40.00 on the second.
        if (remaining < 0.005) break;
        Hashtable data = (Hashtable) entry;
        String orderId = (String) data.get("Order_Number");
        // Entries without an order number, or with nothing owing, are skipped and take nothing
        // from remaining.
        if (orderId == null || orderId.length() == 0) continue;
        double toPay = NumberUtils.stringToMoney((String) data.get("Total_Price"));
        if (toPay <= 0) continue;
        double amount = Math.min(toPay, remaining);
        String amountS = NumberUtils.showMoney(amount);
        // Read before this payment is recorded and linked; paid below adds this amount to it.
        String paidBefore = OrderTableModel.getOrderPaidStr(orderId);

        // With a comment the text reads prefix, order number, comment, as "Sale Paid: 1042
        // cheque"; without one only the prefix and order number; an empty ref falls back to the
        // order number.
        String commentS = (comment != null && comment.length() > 0) ? comment0 + orderId + " " + comment : comment0 + orderId;
        String refS = (ref != null && ref.length() > 0) ? ref : orderId;
        String id = TransactionUtils.createTransaction(debitAcc, creditAcc, "", amountS, "0", commentS, refS,
            classif, paymentId, theDate, true, true, conductedBy, prefix, true, projectId, true, recordCreatedBy);
        // When no id comes back, the order is neither linked nor given a new state and remaining
        // is not reduced, so its share passes to later orders or to the leftover transaction.
        if (id == null || id.length() == 0) continue;
        transactionId = id;
        transactionsOrderDetailsP.attachOrderToTransaction(id, orderId);

        double orderTotal = NumberUtils.stringToMoney(OrderTableModel.getOrderTotalStr(orderId));
        double paid = NumberUtils.stringToMoney(paidBefore) + amount;
        // The half-cent tolerance absorbs rounding; for example, a total of 60.00 with 20.00 paid
        // before and 40.00 now gives Paid, while 30.00 now gives 50.00 and so Part Payment.
        setOrderState(orderId, paid + 0.005 >= orderTotal ? "Paid" : "Part Payment");
        remaining -= amount;
      }
    }
    // The leftover, or the whole amount when orderIds is null or gives nothing, goes in one
    // transaction with the caller's ref as given; if every write fails, the empty string is
    // returned.
    if (remaining >= 0.005)
    {
      String commentS = comment0 + (comment == null ? "" : comment);
      String id = TransactionUtils.createTransaction(debitAcc, creditAcc, "", NumberUtils.showMoney(remaining), "0",
          commentS, ref, classif, paymentId, theDate, true, true, conductedBy, prefix, true, projectId, true, recordCreatedBy);
      if (id != null && id.length() > 0) transactionId = id;
    }
    return transactionId;
  }

  /**
   * Writes the payment state straight to OrdHeader by order number, after
   * UseDB.getInstance(Utils.dbName) as in the other database calls here.
   */
  static void setOrderState(String orderId, String state)
  {
    UseDB.getInstance(Utils.dbName);
    UseDB.updateP("UPDATE OrdHeader SET Processing_State=? WHERE Order_Number=?", state, orderId);
  }

  /**
   * The customer pays into the chosen cash account; the Receivables/Sales account is credited.
   */
  String saveTransactions()
  {
    // The total comes from the number field, not from the sum of the ticked sales. A larger total
    // leaves an unlinked remainder, and a smaller one leaves the later sales unpaid.
    String totalAmount = NumberUtils.showMoney(totalF.getValue().doubleValue());
    String comment = commentF.getText();
    String ref = referenceF.getText();
    String account = (String) bankAccount.getSelectedItem();
    String conductedBy = (String) customerB.getSelectedId();
    Date theDate = orderDateChooser.getDate();

    // The chosen deposit account's name is mapped to its ledger number for the debit side. The
    // static routine then runs with the classification "Sale Payment" and the comment prefix "Sale
    // Paid: ".
    String debitAcc = (String) AccountInfoDetails.getAccountCashAccNuMap().get(account);
    String creditAcc = TransactionUtils.getDefaultAccount("Receivables", "Sales");
    return saveTransactions(debitAcc, creditAcc, totalAmount, comment, ref, conductedBy, theDate, orderIds,
        "Sale Payment", null, "Sale Paid: ", projectId);
  }

  /**
   * Customer chooser; every selection reloads the customer's data through selectCustomerData, and
   * its red border marks the field to fill first until setBorders clears it.
   */
  AComboBox createCustomerNameB()
  {
    AComboBox customerB = new AComboBox(new CustomerTableModelA(1), 270, true);
    customerB.setEditable(true);
    customerB.setBackground(new Color(30, 30, 50));
    customerB.setForeground(Color.WHITE);
    customerB.setPreferredSize(new Dimension(150, 24));
    customerB.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        selectCustomerData();
      }
    });
    customerB.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
    return customerB;
  }

  /**
   * Dark band holding the customer and deposit account choosers; customerB and bankAccount must be
   * assigned here because saving, listing and reporting read them.
   */
  protected JPanel createTopBand()
  {
    JPanel topMargin = new JPanel(new BorderLayout());
    Color topColor = new Color(30, 30, 50);
    topMargin.setBackground(topColor);
    caption = new JLabel(PropNames.getS("bt_report_customer") + ": ");
    caption.setForeground(Color.white);
    customerB = createCustomerNameB();
    bankAccount = createBankAccountB();

    JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    dummyPanel.setBackground(topColor);
    dummyPanel.add(caption);
    dummyPanel.add(customerB);
    JLabel caption1 = new JLabel("          " + PropNames.getS("bt_deposit_caption") + ": ");
    caption1.setForeground(Color.white);
    dummyPanel.add(caption1);
    dummyPanel.add(bankAccount);
    topMargin.add(dummyPanel, BorderLayout.CENTER);

    JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
    logo.setPreferredSize(new Dimension(50, 30));
    topMargin.add(logo, BorderLayout.EAST);
    return topMargin;
  }

  /**
   * Keeps the parent's top panel and only changes the title to the sales caption.
   */
  protected JPanel createTop()
  {
    JPanel panel = super.createTop();
    title.setText(PropNames.getS("bt_sale_transaction"));
    return panel;
  }

  /**
   * Clears the customer's highlight and rebuilds the sales list; while the total is empty the list
   * gets a red border until updateScreen turns it dark blue.
   */
  void setBorders()
  {
    customerB.setBorder(new EmptyBorder(0, 0, 0, 0));
    attachOrderTable();
    if (totalF.getText().length() == 0)
      saleOrdersPane.setBorder(BorderFactory.createLineBorder(Color.RED, 3));
  }

  public void updateScreen()
  {
    if (saleOrdersPane != null)
      saleOrdersPane.setBorder(BorderFactory.createLineBorder(venice.utils.graphics.UICobstants.darkBlue, 3));
  }

  /**
   * Lists the customer's sales not yet paid in full; a click on one adds it to the payment (or
   * takes it off again) with what is still owed on it.
   */
  void attachOrderTable()
  {
    // Rebuilding discards the earlier choice: orderIds and the total are cleared, so sales picked
    // for one customer are never paid under another.
    String customer = (String) customerB.getSelectedId();
    dummy.removeAll();
    orderIds.clear();
    totalF.setText("");
    // Lists only sales, not quotes, purchase orders or bills, that are Delivered or Part Payment;
    // quotes in the id are doubled, and a null customer matches Customer=''.
    String sql = "SELECT * FROM OrdHeader WHERE Customer='" + (customer == null ? "" : customer.replace("'", "''")) + "' "
        + " AND Order_Type_Qualifier NOT IN ('Quote', 'Purchase Order', 'Bill') "
        + " AND Processing_State IN ('Delivered', 'Part Payment') ";
    // With a project set, only sales whose Description equals the project id are shown.
    if (projectId != null && projectId.length() > 0)
      sql += " AND Description='" + projectId.replace("'", "''") + "' ";
    sql += " ORDER BY Payment_Due_Date, Order_Number ";
    orderTableModel = new OrderTableModel1(sql, true);
    saleOrdersPane = new TheListPane(orderTableModel)
    {
      public void runChildCommand(String in, String name)
      {
        // The command string carries the order number before the first '#'.
        toggleOrder(in.split("#")[0]);
      }

      public void setupColumn1Width()
      {
      }
    };
    saleOrdersPane.setBackground(Color.WHITE);
    dummy.add(saleOrdersPane, BorderLayout.CENTER);
    dummy.revalidate();
  }

  /**
   * A second click on a sale already in orderIds removes it; otherwise it is added with total
   * minus paid, so an 80.00 sale with 30.00 paid adds 50.00.
   */
  @SuppressWarnings("unchecked")
  void toggleOrder(String orderId)
  {
    for (Object entry : orderIds)
    {
      if (orderId.equals(((Hashtable) entry).get("Order_Number")))
      {
        orderIds.remove(entry);
        updateTotal();
        return;
      }
    }
    String outstanding = NumberUtils.subtractMoney(OrderTableModel.getOrderTotalStr(orderId), OrderTableModel.getOrderPaidStr(orderId));
    Hashtable<String, String> data = new Hashtable<String, String>();
    data.put("Order_Number", orderId);
    data.put("Total_Price", outstanding);
    orderIds.add(data);
    updateTotal();
  }

  /**
   * Sums the outstanding amounts and joins the order numbers as the reference; 50.00 on 1042 and
   * 20.00 on 1043 give 70.00 and "1042, 1043".
   */
  void updateTotal()
  {
    String total = "0.0";
    StringBuilder ref = new StringBuilder();
    for (Object entry : orderIds)
    {
      Hashtable data = (Hashtable) entry;
      total = NumberUtils.addMoney(total, (String) data.get("Total_Price"));
      if (ref.length() > 0) ref.append(", ");
      ref.append(data.get("Order_Number"));
    }
    totalF.setText(total);
    referenceF.setText(ref.toString());
    if (saleOrdersPane != null) updateScreen();
  }

  /**
   * parNames and parValues are parallel pipe-separated lists, each caption matching the value in
   * the same position, so both must change together; the transaction record is read first if not
   * yet loaded.
   */
  protected void reportPressed()
  {
    String titleS = PropNames.getS("bt_sale_transaction");
    parNames = "Title|" + PropNames.getS("bt_report_transaction_id") + "|" + PropNames.getS("bt_report_customer") + "|"
        + PropNames.getS("bt_transaction_date") + "|" + PropNames.getS("bt_payment_amount") + "|"
        + PropNames.getS("bt_payment_state") + "|" + PropNames.getS("bt_transaction_ref") + "|"
        + PropNames.getS("bt_transaction_comment") + "|";
    String customer = (String) customerB.getSelectedItem();
    if (dtaHTransactionInfo == null) initDataSet();
    parValues = titleS + " |" + recordId + "|" + customer + "|" + dtaHTransactionInfo.get("Transaction_Date") + "|"
        + dtaHTransactionInfo.get("Debit") + "|" + dtaHTransactionInfo.get("State") + "|"
        + dtaHTransactionInfo.get("Reference") + "|" + dtaHTransactionInfo.get("Comment") + "|";
    reportPressedRCap("orderListAReport", titleS, orderTableModel);
  }
}
