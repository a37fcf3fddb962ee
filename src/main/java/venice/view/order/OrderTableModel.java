package venice.view.order;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.ModelDB;
import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.ListTableModel;
import venice.view.accounting.TaxTableModel;

/**
 * Table model of the order list (OrdHeader), with the order helpers the screens share: the next
 * order number, the header figures of one order (type, status, total, paid, delivery date), the
 * overdue balance of a customer, and the purchase and work orders made from stock lines.
 */
public class OrderTableModel extends ListTableModel
{
  static public boolean langageChanged = false;
  /** The captions of the list columns; the list's table setup replaces them. */
  static public String[] cNames = null;

  public OrderTableModel()
  {
    super();
    sTableName = "OrdHeader";
  }

  public OrderTableModel(String sql)
  {
    super(sql);
    sTableName = "OrdHeader";
  }

  /**
   * The rows of the query under the plain column names of the model (a subclass's fixed
   * captions), without the caption mapping of the list.
   */
  public OrderTableModel(String sql, boolean ref)
  {
    super(sql, ref);
    sTableName = "OrdHeader";
  }

  protected void setupColumnNames()
  {
    String[] omiitedFields =
    {
        "FREIGHT"
    };

    // cached in the static field; rebuilt when none are cached or the language changed
    if (cNames == null || langageChanged)
    {
      cNames = getDetListCaptionsS();
      langageChanged = false;
    }

    for (int i = 0; i < cNames.length; i++)
    {
      if (cNames[i] == null) continue;
      String val = cNames[i].toUpperCase();
      boolean flag = false;
      for (String omitted : omiitedFields)
      {
        if (omitted.equalsIgnoreCase(val))
          flag = true;
      }
      if (flag) continue;
      else if (PropNames.languageS.equalsIgnoreCase("EN"))
      {
        if (val.equalsIgnoreCase("REF NUMBER"))
        {
          val = "ORDER NUMBER";
        }
      }
      columnNames.add(val);
    }
  }

  public static String[] getDetListCaptionsS()
  {
    Vector out = new Vector();
    Vector<String> out1 = ConfigureAttr.getLstCaptionsT("OrdHeader");
    for (String entry : out1)
    {
      out.add(entry);
    }
    String[] array = new String[1];
    try
    {
      array = (String[]) out.toArray(array);
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return array;
  }

  public int getRowCount()
  {
    if (dtaList == null || dtaList.size() == 0)
      return 0;
    Vector<String> keySet = new Vector(dtaList.keySet());
    Vector data = dtaList.get(keySet.get(0));
    if (data == null)
      return 0;
    return data.size();
  }

  protected void downloadTheData()
  {
    String query = "SELECT o.*, o.DOCUMENT_TYPE AS Attachments, o.APPROVAL_STATUS AS B2B"
                   + " FROM OrdHeader o"
                   + " WHERE o.Processing_State IS NOT NULL ";
    downloadTheData(query);
  }

  protected void downloadTheData(String query)
  {
    Hashtable<String, Vector<String>> dataMap = new Hashtable<String, Vector<String>>();

    // every column of OrdHeader (the list's set-up may show any), and the two aliases
    Vector<String> attrs = new Vector<String>(UseDB.getTableAttrs("OrdHeader"));
    String[] attrStr =
    { "ORDER_NUMBER", "ORDER_TYPE_QUALIFIER", "TOTAL_PRICE", "TOTAL_TAX", "FREIGHT_CHARGE", "DISCOUNT", "ORDER_DATE",
        "DELIVERY_DATE", "PAYMENT_DUE_DATE", "CUSTOMER", "NAME", "DESCRIPTION", "PROCESSING_STATE", "ATTACHMENTS", "B2B" };
    for (String attr : attrStr)
      attrs.add(attr);

    initDataSetU(attrs.toArray(new String[0]), dataMap);
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(query, dataMap);

    // the tick column
    Vector keyValues = dataMap.get("ORDER_NUMBER");
    Vector selectedValues = new Vector<String>();
    for (int i = 0; i < keyValues.size(); i++)
      selectedValues.add("false");
    dataMap.put("Selected", selectedValues);

    Hashtable<String, String> map = ConfigureAttr.getTableAttrsLangH("OrdHeader");
    String val = "STATUS";
    if (!PropNames.languageS.equals("EN"))
      val = ConfigureAttr.translateCaptionFromEnglish("APPROVAL_STATUS");
    if (val != null && val.length() > 0)
      val = val.toUpperCase();
    map.put("PROCESSING_STATE", val);
    map.put("Selected", "Selected");

    mapToObject(dataMap, dtaList, syntList, map);
  }

  /**
   * The rows under the model's own column names ("Total Price" is kept as Total_Price), each
   * cell typed by its column.
   */
  protected void downloadRefData(String query)
  {
    Hashtable dta = new Hashtable();
    initDataSet(columnNames, dta);
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(query, dta);
    mapToObject(dta, dtaList, syntList);
  }

  public Object getValueAt(int row, int col)
  {
    if (row < 0 || col < 0 || col >= columnNames.size()) return null;
    String columnName = columnNames.elementAt(col);
    // the column under its caption, its underscore key, or the upper-case caption of the list
    String[] keys = { columnName, columnName.replace(' ', '_'), columnName.replace('_', ' ').toUpperCase() };
    Vector data = null;
    for (int i = 0; i < keys.length && data == null; i++)
      data = dtaList.get(keys[i]);
    if (data == null || data.size() <= row)
      return null;
    return data.elementAt(row);
  }

  /** The sum of the total price of the rows listed. */
  public double getTotalAmount()
  {
    String[] keys = { ConfigureAttr.translateCaptionFromEnglish("TOTAL_PRICE").toUpperCase(), "TOTAL PRICE",
        "Total_Price", "TOTAL_PRICE" };
    for (String key : keys)
    {
      Vector data = dtaList.get(key);
      if (data != null)
      {
        double total = 0;
        for (Object entry : data)
          total += NumberUtils.stringToMoney(entry == null ? "" : entry.toString());
        return total;
      }
    }
    return 0;
  }

  // ------------------------------------------------------------------ order numbers

  /** The next free order number in the company's order number template. */
  public static String orderNumber()
  {
    return orderNumberA(NumberUtils.getOrderNumberTemplate());
  }

  /**
   * The next free order number of a template: its letters then the number padded to the width it
   * gives ("AAA05" gives AAA00001, AAA00002, ...; "MNF" gives MNF00001). Numbers taken by an
   * exchanged order ("CAB1-INV00007") count too.
   */
  public static String orderNumberA(String template)
  {
    if (template == null || template.length() == 0)
      template = "05";
    String prefix = template;
    if (template.length() >= 2 && template.substring(template.length() - 2).matches("\\d\\d"))
      prefix = template.substring(0, template.length() - 2);

    Vector<String> numbers = ModelDB.selectColumn("SELECT ORDER_NUMBER FROM OrdHeader WHERE ORDER_NUMBER LIKE ?",
        "%" + prefix + "%");
    long max = 0;
    for (String number : numbers)
    {
      if (number == null) continue;
      String plain = number.trim().replaceAll("^[A-Za-z]\\w{3}-", "");
      if (!plain.startsWith(prefix)) continue;
      String digits = plain.substring(prefix.length());
      if (digits.length() == 0 || !digits.matches("\\d+") || digits.length() > 18) continue;
      long val = Long.parseLong(digits);
      if (val > max) max = val;
    }
    return NumberUtils.formatBigInteger(template, java.math.BigInteger.valueOf(max + 1));
  }

  /** Whether the prices are entered without the tax (the company setting). */
  public static boolean priceExclGST()
  {
    return posPropUtils.getInstance().getPriceExclGSTB();
  }

  // ------------------------------------------------------------------ one order's figures

  static String headerValue(String orderId, String column)
  {
    if (orderId == null)
      return "";
    Hashtable<String, String> row = ModelDB.selectRow("SELECT " + column + " FROM OrdHeader WHERE ORDER_NUMBER=?",
        orderId);
    if (row == null)
      return "";
    String val = row.get(column);
    return val == null ? "" : val;
  }

  /** The processing state of the order (In Progress, Delivered, Part Payment, Paid ...). */
  public static String getOrderStatus(String orderId)
  {
    return headerValue(orderId, "PROCESSING_STATE");
  }

  /** The type of the order (Invoice, Quote, Purchase Order ...). */
  public static String getOrderType(String orderId)
  {
    return headerValue(orderId, "ORDER_TYPE_QUALIFIER");
  }

  public static String getOrderDeliveryDate(String orderId)
  {
    return headerValue(orderId, "DELIVERY_DATE");
  }

  /** The total price of the order as money text. */
  public static String getOrderTotalStr(String orderId)
  {
    return NumberUtils.showMoney(NumberUtils.stringToMoney(headerValue(orderId, "TOTAL_PRICE")));
  }

  /**
   * What has been paid on the order: the payment transactions linked to it in
   * AccTransactionOrderX, cancelled ones left out.
   */
  public static String getOrderPaidStr(String orderId)
  {
    if (orderId == null)
      return NumberUtils.showMoney(0);
    Vector<String> amounts = ModelDB.selectColumn("SELECT t.DEBIT FROM TransactionInfo t, AccTransactionOrderX x"
        + " WHERE x.ORDER_NUMBER=? AND t.TRANSACTION_ID=x.TRANSACTION_ID"
        + " AND t.CLASSIFICATION LIKE '%Payment' AND (t.STATE IS NULL OR t.STATE<>'Cancelled')", orderId);
    String paid = "0";
    for (String amount : amounts)
      paid = NumberUtils.addMoney(paid, amount == null || amount.length() == 0 ? "0" : amount);
    return NumberUtils.showMoney(NumberUtils.stringToMoney(paid));
  }

  /**
   * What the customer owes on sales past their payment due date: the unpaid rest of the
   * delivered or part-paid invoices and sale orders due before today. Empty without a customer.
   */
  public static String calculateOverdue(String customerId)
  {
    if (customerId == null || customerId.length() == 0)
      return "";
    String today = Utils.simpleDateFormat.format(new Date());
    Vector<Hashtable<String, String>> rows = ModelDB.selectRows("SELECT ORDER_NUMBER, TOTAL_PRICE FROM OrdHeader"
        + " WHERE CUSTOMER=? AND ORDER_TYPE_QUALIFIER IN ('Invoice', 'Order')"
        + " AND PROCESSING_STATE IN ('Delivered', 'Part Payment') AND PAYMENT_DUE_DATE<?", customerId, today);
    double overdue = 0;
    for (Hashtable<String, String> row : rows)
    {
      double total = NumberUtils.stringToMoney(row.get("TOTAL_PRICE"));
      double paid = NumberUtils.stringToMoney(getOrderPaidStr(row.get("ORDER_NUMBER")));
      if (total > paid)
        overdue += total - paid;
    }
    return NumberUtils.showMoney(overdue);
  }

  // ------------------------------------------------------------------ orders made from stock lines

  /**
   * Purchase orders for the products and quantities given (vectors under "Product_ID" and
   * "Quantity"): one order per supplier, the supplier being the product's first in
   * StockSupplier; products without one go on an order without a vendor.
   */
  public static void createPurchaseOrder(Hashtable lines)
  {
    Vector productIds = (Vector) lines.get("Product_ID");
    Vector quantities = (Vector) lines.get("Quantity");
    if (productIds == null || quantities == null)
      return;
    Hashtable<String, Vector<OrderLine>> bySupplier = new Hashtable<String, Vector<OrderLine>>();
    Vector<String> suppliers = new Vector<String>();
    for (int i = 0; i < productIds.size() && i < quantities.size(); i++)
    {
      String productId = (String) productIds.elementAt(i);
      if (productId == null || productId.length() == 0)
        continue;
      String supplier = "";
      Vector<String> ids = ModelDB.selectColumn("SELECT CUSTOMER_ID FROM StockSupplier WHERE PRODUCT_ID=?",
          productId);
      for (String id : ids)
      {
        if (id != null && id.length() > 0)
        {
          supplier = id;
          break;
        }
      }
      if (!bySupplier.containsKey(supplier))
      {
        bySupplier.put(supplier, new Vector<OrderLine>());
        suppliers.add(supplier);
      }
      bySupplier.get(supplier).add(stockLine(productId, null, (String) quantities.elementAt(i), null));
    }
    for (String supplier : suppliers)
      saveStockOrder("Purchase Order", supplier, bySupplier.get(supplier));
  }

  /**
   * A purchase order of one product from the given supplier; the line holds "Product_ID",
   * "Product_Name", "Quantity" and "Cost".
   */
  public static String createPurchaseOrderSingle(Hashtable line, String customer)
  {
    Vector<OrderLine> orderLines = new Vector<OrderLine>();
    orderLines.add(stockLine((String) line.get("Product_ID"), (String) line.get("Product_Name"),
        (String) line.get("Quantity"), (String) line.get("Cost")));
    return saveStockOrder("Purchase Order", customer, orderLines);
  }

  /**
   * An internal work order taking the products and quantities given (vectors under
   * "Product_ID" and "Quantity") out of the stock, at their cost.
   */
  public static String createWorkOrder(Hashtable lines)
  {
    Vector productIds = (Vector) lines.get("Product_ID");
    Vector quantities = (Vector) lines.get("Quantity");
    if (productIds == null || quantities == null)
      return "";
    Vector<OrderLine> orderLines = new Vector<OrderLine>();
    for (int i = 0; i < productIds.size() && i < quantities.size(); i++)
    {
      String productId = (String) productIds.elementAt(i);
      if (productId == null || productId.length() == 0)
        continue;
      orderLines.add(stockLine(productId, null, (String) quantities.elementAt(i), null));
    }
    return saveStockOrder("Internal Work Order", "", orderLines);
  }

  /** A line of the product at its cost; name and cost from the catalogue when not given. */
  static OrderLine stockLine(String productId, String name, String quantity, String cost)
  {
    Hashtable<String, String> product = ModelDB.selectRow(
        "SELECT PRODUCT_NAME, COST FROM CatProduct WHERE PRODUCT_NUMBER=?", productId);
    if (product != null)
    {
      if (name == null || name.length() == 0)
        name = product.get("PRODUCT_NAME");
      if (cost == null || cost.length() == 0)
        cost = product.get("COST");
    }
    if (cost == null || cost.length() == 0)
      cost = "0";
    if (quantity == null || quantity.length() == 0)
      quantity = "1";
    OrderLine line = new OrderLine(null, name, NumberUtils.showMoney(NumberUtils.stringToMoney(quantity)),
        NumberUtils.showMoney(NumberUtils.stringToMoney(cost)), productId);
    line.setCost(line.getPrice());
    return line;
  }

  /** Saves a new In Progress order of the lines, totals worked out; returns its number. */
  static String saveStockOrder(String type, String customer, Vector<OrderLine> lines)
  {
    if (lines == null || lines.size() == 0)
      return "";
    Order order = new Order();
    order.setOrderType(type);
    order.setStatus("In Progress");
    order.setCustomer(customer == null ? "" : customer);
    order.setOrderDate(new Date());
    order.setDueDate(new Date());
    order.setTaxType(TaxTableModel.getDefaultTaxName());
    order.setTaxApplied(priceExclGST() ? "0" : "1");
    order.setDiscount("0");
    order.setFreight("0");
    order.setOrderLines(lines);
    order = Order.saveOrder(order, true);
    return order.getOrderId();
  }
}
