package venice.model.order;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.ModelDB;

import venice.model.theModelObject;
import venice.utils.NumberUtils;
import venice.utils.accounting.AccountingUtils1;

/**
 * An order as an object tree: one "Header" child (stored in OrdHeader, keyed by its order
 * number) and one "Line" child per line (OrdLine, keyed Line_Ref = order number "." line
 * number), each line with its "Quantity" (Quantity_Number), "Price" (Price_Quantity, Cost) and,
 * for taxed items, "Tax" (Tax_Type, Tax_Percent) children in OrdQuantity, OrdPrice and OrdTax.
 * calculateTotal sums the lines; the getters give the figures the header stores.
 */
public class theOrder extends theModelObject {

	private double gross = 0;
	private double gst = 0;
	private double cost = 0;
	private double discount = 0;

	/**
	 * An empty order, or, when fromDB is set, the order with the given number read back from
	 * its tables.
	 */
	public theOrder(boolean fromDB, String orderNumber) {
		super("Order");
		if (fromDB && orderNumber != null && orderNumber.length() > 0)
			importFromDB(orderNumber);
	}

	protected void setupSubSysName() {
		subSysName = "Ord";
	}

	/** The order's tables are its children's; the order itself has none. */
	protected boolean setTheKeys() {
		return false;
	}

	/** A Header child is keyed by the order number, the others as every node. */
	public theModelObject createTheChild(String name) {
		theModelObject child;
		if ("Header".equals(name)) {
			child = new theModelObject(name) {
				protected String getKeyName() {
					return "Order_Number";
				}

				protected boolean setTheKeys() {
					String number = getTheRef();
					if (number == null || number.length() == 0) {
						number = getObjectValue("OrderID");
						if (number == null || number.length() == 0)
							return false;
						attrHVal.put("OrderNumber", number);
					}
					return true;
				}
			};
		} else {
			child = new theModelObject(name);
		}
		child.setTheParent(this);
		childVObject.add(child);
		return child;
	}

	/** The order number, taken from the header. */
	protected String getTheRef() {
		theModelObject header = getHeader();
		if (header == null)
			return null;
		String number = header.getObjectValue("OrderNumber");
		if (number == null || number.length() == 0)
			number = header.getObjectValue("OrderID");
		return number;
	}

	private theModelObject getHeader() {
		for (Object child : childVObject) {
			if (child instanceof theModelObject && "Header".equals(((theModelObject) child).getObjectName()))
				return (theModelObject) child;
		}
		return null;
	}

	private Vector<theModelObject> getChildren(theModelObject node, String name) {
		Vector<theModelObject> out = new Vector<theModelObject>();
		for (Object child : node.childVObject) {
			if (child instanceof theModelObject && name.equals(((theModelObject) child).getObjectName()))
				out.add((theModelObject) child);
		}
		return out;
	}

	private String childValue(theModelObject line, String childName, String attr) {
		for (theModelObject child : getChildren(line, childName)) {
			String val = child.getObjectValue(attr);
			if (val != null && val.trim().length() > 0)
				return val;
		}
		// a line read from a flat file carries the values itself
		return line.getObjectValue(attr);
	}

	/**
	 * Totals with a discount given in percent of the lines' total.
	 */
	public void calculateTotal(boolean taxIncluded, int discountPercent) {
		double linesTotal = 0;
		for (theModelObject line : getChildren(this, "Line")) {
			linesTotal += NumberUtils.stringToMoney(lineAmount(line));
		}
		calculateTotal(taxIncluded, linesTotal * discountPercent / 100.0, 0.0);
	}

	/**
	 * Sums the lines: quantity times price, the tax at the line's Tax_Percent (prices with or
	 * without tax, as taxIncluded says), and quantity times cost. The discount lowers the taxed
	 * amount of every line in proportion; the freight is added to the gross as it is.
	 */
	public void calculateTotal(boolean taxIncluded, double discountAmount, double freight) {
		Vector<theModelObject> lines = getChildren(this, "Line");
		double linesTotal = 0;
		for (theModelObject line : lines)
			linesTotal += NumberUtils.stringToMoney(lineAmount(line));
		double ratio = (linesTotal > 0 && discountAmount > 0) ? Math.max(0, 1 - discountAmount / linesTotal) : 1;

		double net = 0;
		double tax = 0;
		double costSum = 0;
		for (theModelObject line : lines) {
			double amountD = NumberUtils.stringToMoney(lineAmount(line)) * ratio;
			String amountS = NumberUtils.showMoney(amountD);
			String percent = childValue(line, "Tax", "Tax_Percent");
			String taxType = "";
			if (percent != null && percent.trim().length() > 0) {
				String type = childValue(line, "Tax", "Tax_Type");
				taxType = (type == null || type.trim().length() == 0 ? "Tax" : type.trim()) + " "
						+ percent.trim().replaceAll("%", "") + "%";
			}
			Vector<String> split = AccountingUtils1.calculatePriceAndTax(amountS, taxType, taxIncluded, "0");
			net += NumberUtils.stringToMoney(split.elementAt(0));
			tax += NumberUtils.stringToMoney(split.elementAt(1));
			String quantity = childValue(line, "Quantity", "Quantity_Number");
			String unitCost = childValue(line, "Price", "Cost");
			costSum += NumberUtils.stringToMoney(NumberUtils.multiplyMoney(unitCost, quantity));
		}
		gst = NumberUtils.showMoneyD(tax);
		gross = NumberUtils.showMoneyD(net + tax + freight);
		cost = NumberUtils.showMoneyD(costSum);
		discount = NumberUtils.showMoneyD(discountAmount);
	}

	private String lineAmount(theModelObject line) {
		String quantity = childValue(line, "Quantity", "Quantity_Number");
		String price = childValue(line, "Price", "Price_Quantity");
		return NumberUtils.multiplyMoney(price, quantity);
	}

	public String getGrossS() {
		return NumberUtils.showMoney(gross);
	}

	public String getGstS() {
		return NumberUtils.showMoney(gst);
	}

	public String getCostS() {
		return NumberUtils.showMoney(cost);
	}

	public String getDiscountS() {
		return NumberUtils.showMoney(discount);
	}

	/** Reads the header and the lines of the order back into the tree. */
	private void importFromDB(String orderNumber) {
		Hashtable<String, String> headerRow = ModelDB.selectRow("SELECT * FROM OrdHeader WHERE ORDER_NUMBER=?",
				orderNumber);
		if (headerRow == null)
			return;
		theModelObject header = createTheChild("Header");
		header.attrHVal.putAll(headerRow);
		String[] parts = { "Quantity", "Price", "Tax" };
		for (Hashtable<String, String> lineRow : ModelDB
				.selectRows("SELECT * FROM OrdLine WHERE LINE_REF LIKE ? ORDER BY LINE_REF", orderNumber + ".%")) {
			theModelObject line = createTheChild("Line");
			line.attrHVal.putAll(lineRow);
			String lineRef = lineRow.get("LINE_REF");
			for (String part : parts) {
				for (Hashtable<String, String> row : ModelDB.selectRows("SELECT * FROM Ord" + part + " WHERE "
						+ part.toUpperCase() + "_REF LIKE ?", lineRef + ".%")) {
					theModelObject child = line.createTheChild(part);
					child.attrHVal.putAll(row);
				}
			}
		}
	}
}
