package venice.model.order;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.opencsv.CSVReader;

import venice.comms.UploadDataUtilsAcc;
import venice.db.ModelDB;
import venice.db.UseDB;
import venice.model.stock.Stock;
import venice.utils.NumberUtils;
import venice.utils.SystemUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.InventoryUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.setup.AccessPermissionTableModel;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerTableModel;
import venice.view.order.InvoiceDetails;
import venice.view.order.OrderTableModel;

/**
 * A sale or purchase document: its OrdHeader row, its lines (OrderInventory) and its notes
 * (OrderNotes). The header fields are the OrdHeader columns InvoiceDetails reads and writes:
 * ORDER_NUMBER, ORDER_TYPE_QUALIFIER, PROCESSING_STATE (status), CUSTOMER, ORDER_DATE,
 * PAYMENT_DUE_DATE, COST (the subtotal), TOTAL_TAX, FREIGHT_CHARGE, DISCOUNT, TOTAL_PRICE,
 * TAXTYPE, TAXINCLUDED ("1" when prices include tax), NAME, DESCRIPTION (the project),
 * PRIORITY (the warehouse location) and STOCK (the expense category of a bill).
 *
 * Orders travel between installations, devices and businesses as the XML toStringWrk writes: an
 * "Order" element holding one element per OrdHeader column and one "orderLine" element per line
 * (name, quantity, price, stock_nu, cost), the shape UploadDataUtilsAcc.processOrder reads.
 * Bulk files hold such elements, with the CONTACT, STOCK, NOTE, TASK, PHONE_LOG, PAYMENT,
 * JOURNAL and ACCOUNT records, in a BULKUPLOAD element whose DEVICE names the sender.
 */
public class Order {

	/** The OrdHeader columns, in table order. */
	static final String[] HEADER = headerColumns();

	/** Order types of the purchase side; every other type is a sale. */
	static final String[] PURCHASE_TYPES = { "Purchase Order", "Purchase", "Bill", "Debit Memo",
			"Internal Work Order", "Inventory disposed" };

	private static final String FEATURE_NO_DOCTYPE = "http://apache.org/xml/features/disallow-doctype-decl";

	private String orderId;
	private String orderType;
	private String status;
	private String customer;
	private Date orderDate;
	private Date dueDate;
	private String subtotal;
	private String tax;
	private String freight;
	private String discount;
	private String total;
	private String taxType;
	private String taxApplied;
	private String name;
	private String description;
	private String priority;
	private String category;
	private String memo;

	/** The header columns the fields above don't hold (FUNCTION_, DELIVERY_DATE, ...). */
	private Hashtable<String, String> header = new Hashtable<String, String>();

	/** The lines; null until they are given or read. */
	private Vector<OrderLine> orderLines;

	public Order() {
	}

	private static String[] headerColumns() {
		Vector<String> out = new Vector<String>();
		for (String col : InvoiceDetails.attrStr) {
			if (col != null)
				out.add(col);
		}
		return out.toArray(new String[0]);
	}

	// ------------------------------------------------------------------ fields

	public String getOrderId() {
		return orderId;
	}

	/**
	 * A new number makes the order another document: the ORDER_ID and the approval (upload or
	 * sending) status of the old one don't go with it.
	 */
	public void setOrderId(String orderId) {
		if (this.orderId != null && !this.orderId.equals(orderId)) {
			header.remove("ORDER_ID");
			header.remove("APPROVAL_STATUS");
		}
		this.orderId = orderId;
	}

	/** A number for the order: the digits of its ORDER_ID or, failing that, of its number. */
	public long getId() {
		String digits = value(header, "ORDER_ID");
		if (digits == null || digits.replaceAll("\\D", "").length() == 0)
			digits = orderId;
		digits = digits == null ? "" : digits.replaceAll("\\D", "");
		if (digits.length() == 0)
			return 0;
		if (digits.length() > 18)
			digits = digits.substring(digits.length() - 18);
		return Long.parseLong(digits);
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public String getTaxApplied() {
		return taxApplied;
	}

	public void setTaxApplied(String taxApplied) {
		this.taxApplied = taxApplied;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The warehouse location the order draws from or delivers to. */
	public String getPriority() {
		return priority;
	}

	/** The expense category (account name) of a bill. */
	public String getCategory() {
		return category;
	}

	/** The memo given for the printout. */
	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/** The memo given, or else the memos stored with the order. */
	public String getTheMemo() {
		if (memo != null && memo.trim().length() > 0)
			return memo;
		if (orderId == null || orderId.length() == 0)
			return memo;
		return String.join("\n", getNotes(orderId, "_"));
	}

	/** The lines; for an order read from the database without them, its stored lines. */
	public Vector<OrderLine> getOrderLines() {
		if (orderLines == null) {
			orderLines = new Vector<OrderLine>();
			if (orderId != null && orderId.length() > 0) {
				for (Hashtable<String, String> row : ModelDB.selectRows(
						"SELECT * FROM OrderInventory WHERE ORDER_NUMBER=? ORDER BY RECORD_ID", orderId))
					orderLines.add(OrderLine.fromHash(row));
			}
		}
		return orderLines;
	}

	public void setOrderLines(Vector<OrderLine> orderLines) {
		this.orderLines = orderLines;
	}

	public boolean isSale() {
		return isSale(orderType);
	}

	public boolean isPurchase() {
		return orderType != null && !isSale(orderType);
	}

	/** Whether an order of this type is a sale: every type but those of the purchase side. */
	public static boolean isSale(String orderType) {
		if (orderType == null)
			return true;
		for (String type : PURCHASE_TYPES) {
			if (type.equalsIgnoreCase(orderType.trim()))
				return false;
		}
		return true;
	}

	// ------------------------------------------------------------------ rows

	/** The value of key in h, the key matched regardless of case; null when absent. */
	static String value(Hashtable<String, String> h, String key) {
		if (h == null)
			return null;
		String v = h.get(key);
		if (v != null)
			return v;
		for (String k : h.keySet()) {
			if (k.equalsIgnoreCase(key))
				return h.get(k);
		}
		return null;
	}

	private static Date parseDate(String s) {
		if (s == null || s.trim().length() < 8)
			return null;
		s = s.trim();
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(s.length() > 10 ? s.substring(0, 10) : s);
		} catch (Exception ex) {
			return null;
		}
	}

	private static String formatDate(Date d) {
		return d == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	/** An order from an OrdHeader row (keys are the column names, in any case). */
	public static Order fromHash(Hashtable<String, String> values) {
		Order order = new Order();
		for (String key : values.keySet()) {
			String v = values.get(key);
			if (v != null)
				order.header.put(key.toUpperCase(), v);
		}
		order.orderId = value(values, "ORDER_NUMBER");
		order.orderType = value(values, "ORDER_TYPE_QUALIFIER");
		order.status = value(values, "PROCESSING_STATE");
		order.customer = value(values, "CUSTOMER");
		order.orderDate = parseDate(value(values, "ORDER_DATE"));
		order.dueDate = parseDate(value(values, "PAYMENT_DUE_DATE"));
		if (order.dueDate == null)
			order.dueDate = parseDate(value(values, "DELIVERY_DATE"));
		order.subtotal = value(values, "COST");
		order.tax = value(values, "TOTAL_TAX");
		order.freight = value(values, "FREIGHT_CHARGE");
		order.discount = value(values, "DISCOUNT");
		order.total = value(values, "TOTAL_PRICE");
		order.taxType = value(values, "TAXTYPE");
		order.taxApplied = value(values, "TAXINCLUDED");
		order.name = value(values, "NAME");
		order.description = value(values, "DESCRIPTION");
		order.priority = value(values, "PRIORITY");
		order.category = value(values, "STOCK");
		return order;
	}

	/** The header as OrdHeader columns; values not set are left out. */
	private Hashtable<String, String> toHash() {
		Hashtable<String, String> out = new Hashtable<String, String>(header);
		put(out, "ORDER_NUMBER", orderId);
		put(out, "ORDER_TYPE_QUALIFIER", orderType);
		put(out, "PROCESSING_STATE", status);
		put(out, "CUSTOMER", customer);
		put(out, "ORDER_DATE", formatDate(orderDate));
		put(out, "PAYMENT_DUE_DATE", formatDate(dueDate));
		if (value(header, "DELIVERY_DATE") == null)
			put(out, "DELIVERY_DATE", formatDate(dueDate));
		put(out, "COST", subtotal);
		put(out, "TOTAL_TAX", tax);
		put(out, "FREIGHT_CHARGE", freight);
		put(out, "DISCOUNT", discount);
		put(out, "TOTAL_PRICE", total);
		put(out, "TAXTYPE", taxType);
		put(out, "TAXINCLUDED", taxApplied);
		put(out, "NAME", name);
		put(out, "DESCRIPTION", description);
		put(out, "PRIORITY", priority);
		put(out, "STOCK", category);
		if (value(out, "ORDER_ID") == null)
			put(out, "ORDER_ID", orderId);
		return out;
	}

	private static void put(Hashtable<String, String> out, String key, String value) {
		if (value != null)
			out.put(key, value);
	}

	/** Puts a value that says something: an empty one leaves the stored value as it is. */
	private static void putText(Hashtable<String, String> out, String key, String value) {
		if (value != null && value.trim().length() > 0)
			out.put(key, value.trim());
	}

	/** The order stored under this number; an empty order of that number when there is none. */
	public static Order importFromDB(String orderId) {
		Order order = getOrder(orderId);
		if (order == null) {
			order = new Order();
			order.orderId = orderId;
		}
		return order;
	}

	/** The order stored under this number with its lines, or null when there is none. */
	public static Order getOrder(String orderId) {
		if (orderId == null || orderId.length() == 0)
			return null;
		Hashtable<String, String> row = ModelDB.selectRow("SELECT * FROM OrdHeader WHERE ORDER_NUMBER=?", orderId);
		if (row == null)
			return null;
		Order order = fromHash(row);
		order.getOrderLines();
		return order;
	}

	/** The texts of the order's notes (prefix "") or memos (prefix "_"). */
	public static Vector<String> getNotes(String orderId, String prefix) {
		return OrderNote.readNotes(orderId, prefix);
	}

	public static void updateStatus(String recordId, String status) {
		ModelDB.update("UPDATE OrdHeader SET PROCESSING_STATE=? WHERE ORDER_NUMBER=?", status, recordId);
	}

	/**
	 * The transactions of the order: the one that records it (its reference is the order
	 * number) and the payments linked to it in AccTransactionOrderX.
	 */
	public static Vector<String> getTransactionsIds(String recordId) {
		Vector<String> out = new Vector<String>();
		Vector<String> ids = ModelDB.selectColumn("SELECT TRANSACTION_ID FROM TransactionInfo WHERE REFERENCE=?",
				recordId);
		ids.addAll(ModelDB.selectColumn("SELECT TRANSACTION_ID FROM AccTransactionOrderX WHERE ORDER_NUMBER=?",
				recordId));
		for (String id : ids) {
			if (id.length() > 0 && !out.contains(id))
				out.add(id);
		}
		return out;
	}

	/**
	 * A copy of the stored order as a new document of the given type, "In Progress", with its
	 * lines; it keeps the number only when sameNumber is set, else gets the next one. The copy is
	 * not stored.
	 */
	public static Order replicate(String recordId, boolean sameNumber, String orderType) {
		Order order = importFromDB(recordId);
		for (OrderLine line : order.getOrderLines())
			line.setRecordId(null);
		if (!sameNumber)
			order.setOrderId(OrderTableModel.orderNumber());
		if (orderType != null)
			order.orderType = orderType;
		order.status = "In Progress";
		return order;
	}

	/**
	 * Readies the order for the business it is sent to: what is a sale here is a purchase
	 * there and the other way round (a quote stays a quote); our customer id, stock numbers and costs mean nothing
	 * there and are not sent.
	 */
	public void b2bPreporocessOrder() {
		if (orderType != null && !orderType.equals("Quote"))
			orderType = isSale(orderType) ? "Purchase Order" : "Order";
		customer = "";
		header.remove("APPROVAL_STATUS");
		for (OrderLine line : getOrderLines()) {
			line.setProductId("");
			line.setCost("");
			line.setRecordId(null);
		}
	}

	// ------------------------------------------------------------------ saving

	/**
	 * Stores the header and replaces the stored lines with the order's. With recalculate, the
	 * subtotal, tax, freight and total are first worked out from the lines, the discount, the
	 * freight and the tax type as the order screens work them out. An order without a number
	 * gets the next one.
	 */
	public static Order saveOrder(Order order, boolean recalculate) {
		if (order.orderId == null || order.orderId.length() == 0)
			order.orderId = OrderTableModel.orderNumber();
		if (recalculate)
			order.calculateTotals();
		ModelDB.write("OrdHeader", order.toHash(), "ORDER_NUMBER");
		ModelDB.update("DELETE FROM OrderInventory WHERE ORDER_NUMBER=?", order.orderId);
		for (OrderLine line : order.getOrderLines()) {
			line.setOrderId(order.orderId);
			line.setRecordId(null);
			line.saveToDB();
		}
		return order;
	}

	/**
	 * Stores the order as a document of the given kind (DOCUMENT_TYPE, "POS" for the till), its
	 * totals as they are. With confirm the order is also delivered: its transaction is recorded
	 * (a sale, a sale return or a purchase) and its lines are taken from, or a return put back
	 * into, the stock.
	 */
	public static Order saveOrder(Order order, String documentType, boolean confirm) {
		order.header.put("DOCUMENT_TYPE", documentType == null ? "" : documentType);
		saveOrder(order, false);
		if (confirm) {
			Date date = order.orderDate == null ? new Date() : order.orderDate;
			String cost = order.linesCost();
			boolean isReturn = "Sale Return".equals(order.orderType);
			String totalS = money(order.total);
			String taxS = money(order.tax);
			String freightS = money(order.freight);
			String discountS = money(order.discount);
			String customerS = order.customer == null ? "" : order.customer;
			if (isReturn)
				TransactionUtils.processSaleReturn(totalS, cost, taxS, freightS, discountS, customerS, date,
						order.orderId, null, "", null);
			else
				TransactionUtils.confirmedPressed(totalS, cost, taxS, freightS, discountS, customerS, date,
						order.orderId, null, "", order.isSale() ? "Sale" : "Purchase Order");
			InventoryUtils.saveStockFulfilled(order.isSale() && !isReturn ? 0 : 2, order.orderId, null,
					order.priority);
		}
		return order;
	}

	private static String money(String s) {
		return s == null || s.trim().length() == 0 ? "0" : s;
	}

	/** Quantity times cost of every line, the cost of the stock item where the line has none. */
	private String linesCost() {
		String sum = "0";
		for (OrderLine line : getOrderLines()) {
			String cost = line.getCost();
			if ((cost == null || cost.length() == 0) && line.getProductId() != null) {
				Hashtable<String, String> row = ModelDB.selectRow(
						"SELECT COST FROM CatProduct WHERE PRODUCT_NUMBER=?", line.getProductId());
				cost = row == null ? "0" : row.get("COST");
			}
			sum = NumberUtils.addMoney(sum, NumberUtils.multiplyMoney(cost, line.getQuantity()));
		}
		return sum;
	}

	/**
	 * Subtotal, tax and freight from the lines by AccountingUtils1 (the company's standard or
	 * simple tax layout), and the total as subtotal + freight - discount + tax.
	 */
	private void calculateTotals() {
		String base = AccountingUtils1.calculateOrderTotal(this);
		boolean taxIncluded = taxApplied != null ? taxApplied.equals("1") : !OrderTableModel.priceExclGST();
		if (taxApplied == null)
			taxApplied = taxIncluded ? "1" : "0";
		String discountS = discount == null || discount.length() == 0 ? "0" : discount;
		String freightS = freight == null || freight.length() == 0 ? "0" : freight;
		Vector<String> data = AccountingUtils1.calculatePriceAndTax(base, discountS, freightS, taxType, taxIncluded);
		subtotal = data.elementAt(0);
		tax = data.elementAt(1);
		if (data.size() > 2)
			freightS = data.elementAt(2);
		freight = freightS;
		discount = discountS;
		String totalS = NumberUtils.addMoney(subtotal, freightS);
		totalS = NumberUtils.subtractMoney(totalS, discountS);
		total = NumberUtils.addMoney(totalS, tax);
	}

	// ------------------------------------------------------------------ exchanged XML

	private static String xml(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Escapes the ampersands that start no entity, so text written without escaping parses. */
	private static String fixAmpersands(String s) {
		return s.replaceAll("&(?!(amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;");
	}

	/**
	 * The order as exchanged XML. A prefix (e.g. "CAB1-" from this computer, "BAB1-" to a
	 * business) goes before the number (and is the ORDER_ID the receiver keeps it under),
	 * unless the number already carries one.
	 */
	public String toStringWrk(String prefix) {
		Hashtable<String, String> h = toHash();
		String number = orderId == null ? "" : orderId;
		if (prefix != null && prefix.length() > 0 && !number.matches("^[A-Za-z]\\w{3}-.*")) {
			number = prefix + number;
			h.put("ORDER_ID", number);
		}
		h.put("ORDER_NUMBER", number);
		StringBuilder out = new StringBuilder("<Order>");
		for (String col : HEADER) {
			String v = value(h, col);
			if (v != null)
				out.append('<').append(col).append('>').append(xml(v)).append("</").append(col).append('>');
		}
		for (OrderLine line : getOrderLines()) {
			out.append("<orderLine>");
			out.append("<name>").append(xml(line.getName())).append("</name>");
			out.append("<quantity>").append(xml(line.getQuantity())).append("</quantity>");
			out.append("<price>").append(xml(line.getPrice())).append("</price>");
			out.append("<stock_nu>").append(xml(line.getProductId())).append("</stock_nu>");
			out.append("<cost>").append(xml(line.getCost())).append("</cost>");
			out.append("<tax>").append(xml(line.getTaxApplicable())).append("</tax>");
			out.append("</orderLine>");
		}
		out.append("</Order>");
		return out.toString();
	}

	private static Document parse(String input) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature(FEATURE_NO_DOCTYPE, true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(new ByteArrayInputStream(fixAmpersands(input.trim()).getBytes(StandardCharsets.UTF_8)));
		doc.getDocumentElement().normalize();
		return doc;
	}

	private static List<Element> childElements(Element e) {
		List<Element> out = new Vector<Element>();
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE)
				out.add((Element) nl.item(i));
		}
		return out;
	}

	private static String childText(Element e, String tag) {
		for (Element c : childElements(e)) {
			if (c.getNodeName().equalsIgnoreCase(tag))
				return c.getTextContent().trim();
		}
		return null;
	}

	private static Element findElement(Element e, String tag) {
		if (e.getNodeName().equalsIgnoreCase(tag))
			return e;
		for (Element c : childElements(e)) {
			Element found = findElement(c, tag);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The order of exchanged XML (the first Order element), or null when there is none. */
	public static Order parseOrderXML(String input) {
		if (input == null)
			return null;
		try {
			Element e = findElement(parse(input).getDocumentElement(), "Order");
			if (e == null)
				return null;
			Hashtable<String, String> values = new Hashtable<String, String>();
			Vector<OrderLine> lines = new Vector<OrderLine>();
			for (Element c : childElements(e)) {
				if (c.getNodeName().equalsIgnoreCase("orderLine")) {
					OrderLine line = new OrderLine(null, childText(c, "name"), childText(c, "quantity"),
							childText(c, "price"), childText(c, "stock_nu"));
					line.setCost(childText(c, "cost"));
					line.setTaxApplicable(childText(c, "tax"));
					lines.add(line);
				} else if (childElements(c).isEmpty()) {
					values.put(c.getNodeName().toUpperCase(), c.getTextContent().trim());
				}
			}
			Order order = fromHash(values);
			order.orderLines = lines;
			return order;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Stores the order of exchanged XML, under orderNumber when one is given (else under its own
	 * number, or the next one when it has none) and at the given warehouse location when one is
	 * given. Returns the number it was stored under, null when the XML holds no order.
	 */
	public static String saveOrderXMLToDB(String input, String orderNumber, String location) {
		Order order = parseOrderXML(input);
		if (order == null)
			return null;
		if (orderNumber != null && orderNumber.length() > 0)
			order.setOrderId(orderNumber);
		if (location != null && location.length() > 0)
			order.priority = location;
		saveOrder(order, false);
		return order.orderId;
	}

	// ------------------------------------------------------------------ exchanged data

	/** The warehouse the device is assigned to, when the stock is kept in several. */
	private static String warehouseOf(String deviceId) {
		if (deviceId == null || deviceId.length() == 0 || !SystemUtils.multipleWarehouses())
			return "";
		String location = AccessPermissionTableModel.getWarehouse(deviceId);
		return location == null ? "" : location;
	}

	/** Stores an order sent by a device, at the device's warehouse. Returns its number. */
	public static String processOrder(String input, String deviceId) {
		return saveOrderXMLToDB(input, null, warehouseOf(deviceId));
	}

	/** A PAYMENT record (an AccPaymentItem row), stored unless it is there already. */
	public static String processPayment(String input) {
		return UploadDataUtilsAcc.processPayment(input);
	}

	/** A TRANSACTION (or JOURNAL) record with its journal lines and the balances they change. */
	public static void processJournal(String input) {
		UploadDataUtilsAcc.processJournal(input);
	}

	/** An ACCOUNT record: the AccountInfo row as Account.toStringWrk writes it. */
	public static String processAccount(String input) {
		return UseDB.importTableFromXML("AccountInfo", input);
	}

	/**
	 * Stores a record whose elements are the columns of a table: the row of the record's id
	 * (the table's first column) is updated when the record has one, else a row is added.
	 * Returns the id of the row.
	 */
	private static String importRecord(String table, String input) {
		try {
			Element e = parse(input).getDocumentElement();
			Hashtable<String, String> row = new Hashtable<String, String>();
			for (Element c : childElements(e)) {
				if (childElements(c).isEmpty())
					row.put(c.getNodeName().toUpperCase(), c.getTextContent().trim());
			}
			Vector<String> columns = ModelDB.columns(table);
			if (row.isEmpty() || columns.isEmpty())
				return null;
			String keyColumn = columns.firstElement();
			String id = row.get(keyColumn);
			if (id != null && id.length() > 0) {
				ModelDB.write(table, row, keyColumn);
				return id;
			}
			row.remove(keyColumn);
			ModelDB.insert(table, row);
			Hashtable<String, String> last = ModelDB.selectRow("SELECT MAX(" + keyColumn + ") AS ID FROM " + table);
			return last == null ? null : last.get("ID");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/** A NOTE record: an OrganizerSimpleNote row, its columns as elements. Returns its id. */
	public static String processNote(String input) {
		return importRecord("OrganizerSimpleNote", input);
	}

	/** A TASK record: an OrganizerNotePlanner row, its columns as elements. Returns its id. */
	public static String processTask(String input) {
		return importRecord("OrganizerNotePlanner", input);
	}

	/** A PHONE_LOG record: a call, kept as a customer action (an OrdCustomerAction row). */
	public static String processPhoneLog(String input) {
		return importRecord("OrdCustomerAction", input);
	}

	/**
	 * A CONTACT record as Contact writes it (CUSTOMER_ID, NAME, ADDRESS, CITY, STATE, POSTCODE,
	 * COUNTRY, CONTACT_NAME, PHONE, MOBILE, FAX, EMAIL, WWW, CONTACT_TYPE): the customer of that
	 * id or e-mail is updated, or a new one made, as CustomerDetails does for an organizer
	 * contact. Returns the customer id.
	 */
	public static String processContact(String input) {
		try {
			Element e = findElement(parse(input).getDocumentElement(), "CONTACT");
			if (e == null)
				return null;
			Hashtable<String, String> values = new Hashtable<String, String>();
			for (Element c : childElements(e))
				values.put(c.getNodeName().toUpperCase(), c.getTextContent().trim());
			Hashtable<String, String> contact = new Hashtable<String, String>();
			putText(contact, "Customer_ID", values.get("CUSTOMER_ID"));
			putText(contact, "Name", values.get("NAME"));
			putText(contact, "Address_1", values.get("ADDRESS"));
			putText(contact, "Phone", values.get("PHONE"));
			putText(contact, "Mobile", values.get("MOBILE"));
			String email = values.get("EMAIL");
			contact.put("Email", email == null ? "" : email.trim());
			putText(contact, "Contact_Type", values.get("CONTACT_TYPE"));
			String customerId = CustomerDetails.createNewCustomer(contact, false);
			if (customerId == null)
				return null;
			Hashtable<String, String> more = new Hashtable<String, String>();
			more.put("CUSTOMER_ID", customerId);
			String[][] columns = { { "CITY", "CITY" }, { "STATE", "STATE" }, { "POSTCODE", "POSTCODE" },
					{ "COUNTRY", "COUNTRY" }, { "CONTACT_NAME", "CONTACT_NAME" }, { "FAX", "CONTACT_FAX" },
					{ "WWW", "WWW" } };
			for (String[] col : columns)
				putText(more, col[1], values.get(col[0]));
			if (more.size() > 1)
				ModelDB.write("OrdCustomer", more, "CUSTOMER_ID");
			return customerId;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * A STOCK record as Stock writes it: the product and its stock, the quantities at the
	 * device's warehouse when the stock is kept in several. Returns the product number.
	 */
	public static String processStock(String input, String deviceId) {
		Stock stock = Stock.parseStockXML(fixAmpersands(input));
		if (stock.getNumber().length() == 0)
			stock.setNumber(NumberUtils.generateRecordId(6));
		if (stock.getAmount().length() == 0) {
			try {
				String totalAmount = childText(parse(input).getDocumentElement(), Stock.KEY_TOTAL_AMOUNT);
				if (totalAmount != null)
					stock.setAmount(totalAmount);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		String location = warehouseOf(deviceId);
		String amount = stock.getAmount();
		String minAmount = stock.getMinAmount();
		if (location.length() > 0) {
			stock.setAmount("");
			stock.setMinAmount("");
		}
		Stock.saveStock(stock);
		if (location.length() > 0 && amount.length() > 0) {
			int n = ModelDB.update("UPDATE StockItem SET QUANTITY_TOTAL=?, QUANTITY_MIN=? WHERE PRODUCT_ID=? AND LOCATION=?",
					amount, minAmount.length() == 0 ? null : minAmount, stock.getNumber(), location);
			if (n == 0) {
				Hashtable<String, String> row = new Hashtable<String, String>();
				row.put("PRODUCT_ID", stock.getNumber());
				row.put("LOCATION", location);
				row.put("QUANTITY_TOTAL", amount);
				row.put("QUANTITY_MIN", minAmount);
				ModelDB.insert("StockItem", row);
			}
		}
		return stock.getNumber();
	}

	private static String toXmlString(Node node) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StreamResult result = new StreamResult(new StringWriter());
		transformer.transform(new DOMSource(node), result);
		return result.getWriter().toString();
	}

	/** Hands one exchanged record to its process method. Returns the record's id. */
	private static String processRecord(String tag, String input, String deviceId) {
		if (tag.equalsIgnoreCase("Order"))
			return processOrder(input, deviceId);
		if (tag.equalsIgnoreCase("STOCK"))
			return processStock(input, deviceId);
		if (tag.equalsIgnoreCase("CONTACT"))
			return processContact(input);
		if (tag.equalsIgnoreCase("NOTE"))
			return processNote(input);
		if (tag.equalsIgnoreCase("TASK"))
			return processTask(input);
		if (tag.equalsIgnoreCase("PHONE_LOG"))
			return processPhoneLog(input);
		if (tag.equalsIgnoreCase("PAYMENT"))
			return processPayment(input);
		if (tag.equalsIgnoreCase("JOURNAL") || tag.equalsIgnoreCase("TRANSACTION")) {
			processJournal(input);
			return null;
		}
		if (tag.equalsIgnoreCase("ACCOUNT"))
			return processAccount(input);
		return null;
	}

	/** Tags only the books sent to or from an accountant hold (UploadDataUtilsAcc). */
	private static final String[] ACCOUNTANT_TAGS = { "OPERATION", "TRANSACTION", "AccountCash",
			"AccountInvestments", "TransactionPayment", "AccPaymentHeader", "Employee", "AccPayrollItem" };

	public static void processBulk(String filename) {
		processBulk(filename, null);
	}

	/**
	 * Reads an exchanged file: one record, or a BULKUPLOAD (possibly in a REQUESTUPLOAD) of them,
	 * and stores each. The books an accountant exchanges go to UploadDataUtilsAcc. An order
	 * another business sent (from its e-mail address) is stored as that customer's.
	 */
	public static void processBulk(String filename, String fromAddress) {
		try {
			String text = new String(Files.readAllBytes(new File(filename).toPath()), StandardCharsets.UTF_8);
			Element root = parse(text).getDocumentElement();
			String deviceId = null;
			Element device = findElement(root, "DEVICE");
			if (device != null)
				deviceId = device.getTextContent().trim();
			Vector<Element> records = new Vector<Element>();
			if (processRecordTag(root.getNodeName()))
				records.add(root);
			else {
				Element bulk = findElement(root, "BULKUPLOAD");
				for (Element e : childElements(bulk == null ? root : bulk)) {
					for (String tag : ACCOUNTANT_TAGS) {
						if (tag.equalsIgnoreCase(e.getNodeName())) {
							UploadDataUtilsAcc.importTheDatatoAccApp(filename);
							return;
						}
					}
					records.add(e);
				}
			}
			String senderId = null;
			if (fromAddress != null && fromAddress.length() > 0)
				senderId = customerOf(fromAddress);
			for (Element e : records) {
				String id = processRecord(e.getNodeName(), toXmlString(e), deviceId);
				if (senderId != null && id != null && e.getNodeName().equalsIgnoreCase("Order"))
					ModelDB.update("UPDATE OrdHeader SET CUSTOMER=? WHERE ORDER_NUMBER=?", senderId, id);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static boolean processRecordTag(String tag) {
		String[] tags = { "Order", "STOCK", "CONTACT", "NOTE", "TASK", "PHONE_LOG", "PAYMENT", "JOURNAL",
				"TRANSACTION", "ACCOUNT" };
		for (String t : tags) {
			if (t.equalsIgnoreCase(tag))
				return true;
		}
		return false;
	}

	/** The customer with this e-mail address, made when there is none. */
	private static String customerOf(String email) {
		String id = CustomerTableModel.getCustomerIdByEmail(email);
		if (id != null && id.length() > 0)
			return id;
		Hashtable<String, String> contact = new Hashtable<String, String>();
		contact.put("Email", email);
		contact.put("Name", email);
		return CustomerDetails.createNewCustomer(contact, true);
	}

	/**
	 * Reads a CSV file of records of one kind (type, e.g. "STOCK"): a "TABLENAME: ..." line may
	 * open each section, the next line names the columns ("Product Number", "Quantity Total" or
	 * PRODUCT_NUMBER ...), every further line is a record, stored as its XML record would be.
	 * Sections of other tables are skipped.
	 */
	public static void processBulkCSV(String filename, String type) {
		try (CSVReader reader = new CSVReader(new FileReader(filename, StandardCharsets.UTF_8))) {
			String[] captions = null;
			boolean inSection = true;
			String[] row;
			while ((row = reader.readNext()) != null) {
				if (row.length == 0 || (row.length == 1 && row[0].trim().length() == 0))
					continue;
				String first = row[0].trim();
				if (first.toUpperCase().startsWith("TABLENAME:")) {
					String table = first.substring("TABLENAME:".length()).trim();
					inSection = table.length() == 0 || table.equalsIgnoreCase(type);
					captions = null;
					continue;
				}
				if (!inSection)
					continue;
				if (captions == null) {
					captions = new String[row.length];
					for (int i = 0; i < row.length; i++)
						captions[i] = csvColumn(row[i], type);
					continue;
				}
				StringBuilder xmlS = new StringBuilder("<" + type + ">");
				for (int i = 0; i < row.length && i < captions.length; i++) {
					if (captions[i].length() == 0)
						continue;
					xmlS.append('<').append(captions[i]).append('>').append(xml(row[i].trim())).append("</")
							.append(captions[i]).append('>');
				}
				xmlS.append("</").append(type).append('>');
				processRecord(type, xmlS.toString(), null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** A CSV caption as the element name of the record: "Quantity Total" of STOCK is AMOUNT. */
	private static String csvColumn(String caption, String type) {
		String col = caption.trim().toUpperCase().replaceAll("[^A-Z0-9]+", "_").replaceAll("^_+|_+$", "");
		if (type.equalsIgnoreCase("STOCK")) {
			if (col.equals("QUANTITY_TOTAL") || col.equals("QUANTITY"))
				return Stock.KEY_AMOUNT;
			if (col.equals("QUANTITY_MIN"))
				return Stock.KEY_MIN_AMOUNT;
		}
		return col;
	}
}
