package venice.model.order;

import java.util.Hashtable;

import venice.db.ModelDB;

/**
 * One line of an order, a row of OrderInventory: RECORD_ID, ORDER_NUMBER, PRODUCT_ID, NAME,
 * QUANTITY, PRICE, TAX_APPLICABLE and COST, the columns the order tables write.
 */
public class OrderLine {

	private String recordId;
	private String orderId;
	private String productId;
	private String name;
	private String quantity;
	private String price;
	private String taxApplicable;
	private String cost;

	public OrderLine() {
	}

	public OrderLine(String orderId, String name, String quantity, String price, String productId) {
		this.orderId = orderId;
		this.name = name;
		this.quantity = quantity;
		this.price = price;
		this.productId = productId;
	}

	/** A line from an OrderInventory row, keys in any case. */
	static OrderLine fromHash(Hashtable<String, String> row) {
		OrderLine line = new OrderLine();
		line.recordId = Order.value(row, "RECORD_ID");
		line.orderId = Order.value(row, "ORDER_NUMBER");
		line.productId = Order.value(row, "PRODUCT_ID");
		line.name = Order.value(row, "NAME");
		line.quantity = Order.value(row, "QUANTITY");
		line.price = Order.value(row, "PRICE");
		line.taxApplicable = Order.value(row, "TAX_APPLICABLE");
		line.cost = Order.value(row, "COST");
		return line;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	String getTaxApplicable() {
		return taxApplicable;
	}

	void setTaxApplicable(String taxApplicable) {
		this.taxApplicable = taxApplicable;
	}

	/** Forgets the row the line was read from, so that saving adds it anew. */
	void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	/** The line as OrderInventory columns; a value not set is left out. */
	private Hashtable<String, String> toHash() {
		Hashtable<String, String> out = new Hashtable<String, String>();
		put(out, "ORDER_NUMBER", orderId);
		put(out, "PRODUCT_ID", productId);
		put(out, "NAME", name);
		put(out, "QUANTITY", quantity);
		put(out, "PRICE", price);
		put(out, "TAX_APPLICABLE", taxApplicable);
		put(out, "COST", cost);
		return out;
	}

	private static void put(Hashtable<String, String> out, String key, String value) {
		if (value != null)
			out.put(key, value);
	}

	/**
	 * Writes the line: the row it was read from is updated, a new line is added to its order.
	 */
	public void saveToDB() {
		Hashtable<String, String> data = toHash();
		if (recordId != null && recordId.length() > 0) {
			data.put("RECORD_ID", recordId);
			ModelDB.write("OrderInventory", data, "RECORD_ID");
		} else {
			ModelDB.insert("OrderInventory", data);
		}
	}

	/**
	 * Writes the line as a timesheet line: NAME the day, QUANTITY the normal hours, PRODUCT_ID
	 * the overtime; a timesheet line has no price and no cost.
	 */
	public void saveToDBTS() {
		price = "0";
		cost = "0";
		saveToDB();
	}
}
