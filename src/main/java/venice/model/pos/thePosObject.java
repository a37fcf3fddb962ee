/*
 * Looks up a scanned or keyed code in the product catalogue tables and holds the result as the
 * attribute table of one point-of-sale line. Lists of these line objects are then turned into
 * saved records: Sale Receipt or Sale Return orders, a theOrder tree exported with header and line
 * children, or PosSale rows. Each saving method reads the same attrHVal keys (Product_Number,
 * Product_Name, Bar_Code, Quantity, Net_Price, Cost, GST_Applied), so a line must come from
 * importFromDB or carry those keys. Amounts and quantities stay strings until NumberUtils converts
 * them.
 */
package venice.model.pos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.model.order.theOrder;
import venice.model.theModelObject;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupAccountingPane;
import venice.view.ConfigureAttr;
import venice.view.accounting.TaxTableModel;
import venice.view.order.OrderTableModel;
import venice.view.order.theOrderSummaryDetails;

public class thePosObject extends theModelObject {

	/**
	 * Loads the line's attributes at once; because initData overwrites attrHVal with
	 * importFromDB's result, an unknown code leaves attrHVal null.
	 */
	public thePosObject(String apn) {
		super(apn);
		initData(apn);
	}

	/**
	 * Wraps an existing attribute table without touching the database.
	 */
	public thePosObject(Hashtable dta) {
		super(dta);
	}

	protected boolean setTheKeys() {
		return true;
	}

	protected void setupSubSysName() {
		subSysName = "Pos";
	}

	/**
	 * Replaces whatever attrHVal the superclass set up with a fresh catalogue lookup.
	 */
	public void initData(String apn) {
		attrHVal = importFromDB(apn);

	}

	// escapes single quotes for use inside a quoted SQL literal
	private static String quote(String value) {
		// Doubles each single quote, so Joe's becomes Joe''s; a null value stays null, which
		// string concatenation then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Finds a price in up to three steps (POS price by bar code, catalogue price by bar code,
	 * catalogue price by product number) and returns null if none gives a non-empty price.
	 */
	public static Hashtable importFromDB(String apn) {

		String query;
		// Seeds every key callers read, with GST_Applied defaulting to YES and Quantity to 1, so
		// keys a query does not fill keep these defaults.
		Hashtable dta = new Hashtable();
		dta.put("Bar_Code", new String(apn));
		dta.put("Product_Name", new String());
		dta.put("Net_Price", new String());
		dta.put("GST_Applied", "YES");
		dta.put("Quantity", "1");
		dta.put("Cost", new String());
		dta.put("Image_Name", new String());
		dta.put("Product_Number", new String());
		dta.put("Price", new String());

		// First attempt joins the product to its POS price through Product_Number, matching the
		// product by bar code.
		query = "SELECT p.Product_Name, p.Product_Number, pr.Net_Price,  pr.GST_Applied "
				+ " FROM CatProduct p, CatPosPrice pr, CatPrice price "
				+ " WHERE p.Bar_Code='"
				+ quote(apn)
				+ "'"
				+ " AND p.Product_Number = pr.Product_Number ";

		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dta);

		// An empty Net_Price means no POS price row matched, so the plain catalogue price is tried
		// instead.
		if (dta.get("Net_Price") == null
				|| ((String) dta.get("Net_Price")).length() == 0) {
			// it may be direct pos
			query = "SELECT p.Product_Name, p.Product_Number, p.Price  "
					+ " FROM CatProduct p  WHERE p.Bar_Code='" + quote(apn) + "'";

			UseDB.getInstance(Utils.dbName);
			UseDB.selectUnique(query, dta);
			// A catalogue price is copied into Net_Price so every later step reads a single price
			// key.
			if (dta.get("Price") != null
					&& ((String) dta.get("Price")).length() != 0) {
				dta.put("Net_Price", dta.get("Price"));
			} else {
				// Last attempt treats the code as a product number rather than a bar code, for
				// items keyed in by number.
				query = "SELECT p.Product_Name, p.Product_Number, p.Price  "
						+ " FROM CatProduct p  WHERE p.Product_Number='" + quote(apn)
						+ "'";
				UseDB.getInstance(Utils.dbName);
				UseDB.selectUnique(query, dta);

				// Failing this too ends the lookup with null, and no image or cost is filled in.
				if (dta.get("Price") != null
						&& ((String) dta.get("Price")).length() != 0) {
					dta.put("Net_Price", dta.get("Price"));
				} else
					return null;

			}
		}

		// The image is looked up only when a product number was found, under the fixed category
		// Inventory.
		String productId = (String) dta.get("Product_Number");
		if (productId != null && productId.length() > 0) {
			Hashtable dtaI = new Hashtable();
			dtaI.put("Image_Name", new String());

			query = " SELECT Image_Name FROM ItemImage  "
					+ " WHERE Item_Name='Inventory' "
					+ " AND Item_ID='" + quote(productId) + "'";

			UseDB.getInstance(Utils.dbName);
			UseDB.selectUnique(query, dtaI);

			if (dtaI.get("Image_Name") != null
					&& ((String) dtaI.get("Image_Name")).length() != 0) {
				dta.put("Image_Name", dtaI.get("Image_Name"));
			}
		}

	//fill in something for the cost if it's blank
	if (dta.get("Cost") == null || ((String) dta.get("Cost")).length() == 0) {
							// None of the queries select Cost, so cost takes the net price and a
							// line's cost then equals its price.
							dta.put("Cost", dta.get("Net_Price") );

	}

		// Every freshly loaded line is a single unit, whatever a query may have put in Quantity.
		dta.put("Quantity", "1");

		return dta;
	}

	/**
	 * Returns an empty string when productId is empty or no image name comes back, otherwise the
	 * stored image name.
	 */
	public static String getImageName(String category, String productId) {
		String out = new String("");
		if (productId != null && productId.length() > 0) {
			Hashtable dtaI = new Hashtable();
			dtaI.put("Image_Name", new String());

			String query = " SELECT Image_Name FROM ItemImage  "
					+ " WHERE Item_Name='"
					+ quote(category)
					+ "' "

					+ " AND Item_ID='" + quote(productId) + "'";

			UseDB.getInstance(Utils.dbName);
			UseDB.selectUnique(query, dtaI);

			if (dtaI.get("Image_Name") != null) {
				out = (String) dtaI.get("Image_Name");
			}
		}

		return out;
	}

	public double getQuantity() {
		// Quantities go through money parsing, so fractional quantities survive but are formatted
		// like amounts.
		return NumberUtils.stringToMoney((String) attrHVal.get("Quantity"));
	}

	public void setQuantity(double quantity) {
		// Stored with money formatting, which is the form getQuantity and the saving methods read
		// back.
		attrHVal.put("Quantity", NumberUtils.showMoney(quantity));
	}

	/**
	 * Returns the extended line amount, not the unit price: quantity "3" and Net_Price "2.50" give
	 * 7.5.
	 */
	public double getNetPrice() {
		return NumberUtils.stringToMoney((String) attrHVal.get("Quantity"))
				* NumberUtils.stringToMoney((String) attrHVal.get("Net_Price"));
	}

	public void exportToDB(boolean processChildren) {
		// Lines are never written through the model's export; saving goes through saveSale,
		// saveReturn, createOrder and saveList.
		return;

	}

	public static void saveSale(ArrayList lines, int discount, int payType) {
		// discount is a whole percentage; payType 1 records the sale as cash and any other value
		// as credit card.
		createSaveOrder(lines, "POS", discount, payType);
	}

	 public static void saveReturn(ArrayList lines, int discount) {
		createSaveReturn(lines, "POS", discount);
	 }

	/**
	 * Adds a placeholder catalogue product named NEW PRODUCT, using the code as both product
	 * number and bar code; a null or empty code does nothing.
	 */
	public static void createCatalogueItem(String ean, String category) {

		if (ean != null && ean.length() > 0) {
			Hashtable dta = new Hashtable();
			String[] attrStr = { "Product_Number", "Product_Name",
					"Product_Description", "Price", "Cost", "Category",
					"Manufacturer_Code", "Bar_Code", "Cost_tax_inclusive",
					"Tax", "UOM"

			};
			Utils.initDataSet(attrStr, dta);
			dta.put("Product_Number", ean);
			dta.put("Product_Name", "NEW PRODUCT");
			dta.put("Bar_Code", ean);
			if (category != null) {
				dta.put("Category", category);

			}

			String sqlWhere = " WHERE Bar_Code='" + quote(ean) + "'";
			String query = "SELECT * FROM CatProduct " + sqlWhere;
			UseDB.getInstance(Utils.dbName);
			// A false result from selectSet is taken as no product with this bar code, so an
			// existing product is never overwritten.
			if (!(UseDB.selectSet(query, new Vector())))
				ConfigureAttr.writeTextFToDB("CatProduct", attrStr, dta,
						sqlWhere);

		}

	}

	/**
	 * Every element of lines must be a thePosObject, since each is cast before its attributes are
	 * copied into an OrderLine.
	 */
	public static void createSaveOrder(ArrayList lines, String type,
			int discount, int payType) {

		Order order = new Order();
		String orderId = OrderTableModel.orderNumber();
		order.setOrderId(orderId);
		order.setOrderType("Sale Receipt");
		order.setCustomer("POS");
		order.setStatus("Paid");
		order.setOrderDate(new Date());
		order.setDueDate(new Date());

		int lineNumber = 0;

		Iterator iter = lines.iterator();
		Vector<OrderLine> orderLines = new Vector<OrderLine>();

		while (iter.hasNext()) {
			lineNumber++;
			thePosObject li = (thePosObject) iter.next();
			OrderLine line = new OrderLine();
			line.setOrderId(orderId);

			String number = (String) li.attrHVal.get("Product_Number");
			String name = (String) li.attrHVal.get("Product_Name");
			String quantity = (String) li.attrHVal.get("Quantity");
			String price = (String) li.attrHVal.get("Net_Price");

			line.setProductId(number);
			line.setName(name);
			line.setQuantity(quantity);
			line.setPrice(price);

			orderLines.add(line);
		}

		order.setOrderLines(orderLines);
		// discount first then tax
		String saleTaxBaseS = AccountingUtils1.calculateOrderTotal(order);
		double totalD = NumberUtils.stringToMoney(saleTaxBaseS);
		double discountD = totalD * discount / 100;
		totalD = totalD - discountD;
		String taxName = TaxTableModel.getDefaultTaxName();
		String discountS = NumberUtils.showMoney(discountD);
		// Prices count as tax-inclusive unless the order settings say prices exclude GST.
		boolean taxIncluded = !OrderTableModel.priceExclGST();

		// Freight is passed as an empty string; the result holds subtotal, tax and freight at
		// positions 0, 1 and 2.
		Vector<String> taxData = AccountingUtils1.calculatePriceAndTax(
				saleTaxBaseS, discountS, "", taxName, taxIncluded);

		String subtotalS = (String) taxData.elementAt(0);
		String taxS = (String) taxData.elementAt(1);
		String freightStr = (String) taxData.elementAt(2);

		// The total is built as subtotal plus freight, minus discount, plus tax.
		String totalS = subtotalS;

		totalS = NumberUtils.addMoney(totalS, freightStr);
		totalS = NumberUtils.subtractMoney(totalS, discountS);
		totalS = NumberUtils.addMoney(totalS, taxS);

		order.setTotal(totalS);
		order.setTax(taxS);
		order.setDiscount(discountS);
		order.setSubtotal(subtotalS);
		String description = (payType == 1) ? PropNames.getS("bt_cash")

		: PropNames.getS("bt_credit_card");

		order.setDescription(description);
		Order.saveOrder(order, "POS", true);
		// Stock history is written only for sales; the return path saves its order without this
		// call.
		theOrderSummaryDetails.saveStockHistoryPOS(orderId);

	}

	/**
	 * Mirrors createSaveOrder step for step, but records a Sale Return with a fixed description
	 * and writes no stock history.
	 */
	public static void createSaveReturn(ArrayList lines, String type,
			int discount) {

		Order order = new Order();
		String orderId = OrderTableModel.orderNumber();
		order.setOrderId(orderId);
		order.setOrderType("Sale Return");
		order.setCustomer("POS Sale Return");
		order.setStatus("Paid");
		order.setOrderDate(new Date());
		order.setDueDate(new Date());

		int lineNumber = 0;

		Iterator iter = lines.iterator();
		Vector<OrderLine> orderLines = new Vector<OrderLine>();

		while (iter.hasNext()) {
			lineNumber++;
			thePosObject li = (thePosObject) iter.next();
			OrderLine line = new OrderLine();
			line.setOrderId(orderId);

			String number = (String) li.attrHVal.get("Product_Number");
			String name = (String) li.attrHVal.get("Product_Name");
			String quantity = (String) li.attrHVal.get("Quantity");
			String price = (String) li.attrHVal.get("Net_Price");

			line.setProductId(number);
			line.setName(name);
			line.setQuantity(quantity);
			line.setPrice(price);

			orderLines.add(line);
		}

		order.setOrderLines(orderLines);
		// discount first then tax
		String saleTaxBaseS = AccountingUtils1.calculateOrderTotal(order);
		double totalD = NumberUtils.stringToMoney(saleTaxBaseS);
		double discountD = totalD * discount / 100;
		totalD = totalD - discountD;
		String taxName = TaxTableModel.getDefaultTaxName();
		String discountS = NumberUtils.showMoney(discountD);
		boolean taxIncluded = !OrderTableModel.priceExclGST();

		Vector<String> taxData = AccountingUtils1.calculatePriceAndTax(
				saleTaxBaseS, discountS, "", taxName, taxIncluded);

		String subtotalS = (String) taxData.elementAt(0);
		String taxS = (String) taxData.elementAt(1);
		String freightStr = (String) taxData.elementAt(2);

		String totalS = subtotalS;

		totalS = NumberUtils.addMoney(totalS, freightStr);
		totalS = NumberUtils.subtractMoney(totalS, discountS);
		totalS = NumberUtils.addMoney(totalS, taxS);

		order.setTotal(totalS);
		order.setTax(taxS);
		order.setDiscount(discountS);
		order.setSubtotal(subtotalS);
		String description = "POS Sale Return";

		order.setDescription(description);
		Order.saveOrder(order, "POS", true);

	}

	/**
	 * Builds a theOrder tree with one Header child and one Line child per POS line, then totals it
	 * and exports it; type Return marks it Received, any other type Cash Sale.
	 */
	public static void createOrder(ArrayList lines, String type, int discount) {

		theOrder order;
		order = new theOrder(false, "");
		String processingState = "Cash Sale";
		if (type.equals("Return")) {
			processingState = "Received";
		}

		String orderId = OrderTableModel.orderNumber();

		// Header
		theModelObject header = order.createTheChild("Header");
		header.attrHVal.put("OrderTypeQualifier", type);
		header.attrHVal.put("OrderNumber", orderId);
		header.attrHVal.put("Function ", "9");

		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format(new Date());

		header.attrHVal.put("OrderDate", dateS);
		header.attrHVal.put("DeliveryDate", dateS);
		header.attrHVal.put("PaymentDueDate", dateS);

		header.attrHVal.put("DeliveryInstructions", "");
		header.attrHVal.put("Location", "Central");
		header.attrHVal.put("OrderID", orderId);
		header.attrHVal.put("Customer", "POS");
		header.attrHVal.put("HeaderRef", orderId + ".0");
		header.attrHVal.put("ApprovalStatus", "Cash Sale");
		header.attrHVal.put("ProcessingState", processingState);
		header.attrHVal.put("DocumentType", "POS");

		// Lines
		int lineNumber = 0;

		Iterator iter = lines.iterator();
		while (iter.hasNext()) {
			lineNumber++;
			thePosObject li = (thePosObject) iter.next();
			// create and initialise a lineobject
			theModelObject lineObject;
			lineObject = new theOrder(false, "").createTheChild("Line");
			lineObject = new theOrder(false, "").createTheChild("Line");
			lineObject.attrHVal.put("Line_Number", new Integer(lineNumber)
					.toString());

			String lineRef = orderId + "." + Integer.toString(lineNumber);
			lineObject.attrHVal.put("Line_Ref", lineRef);
			lineObject.attrHVal.put("EAN_Code", li.attrHVal.get("Bar_Code"));

			// Quantity data
			theModelObject quantityObject = lineObject.createTheChild("Quantity");
			// set a quantityRef to the lineRef.0
			quantityObject.attrHVal.put("Quantity_Ref", lineRef + ".0");
			quantityObject.attrHVal.put("Quantity_Type", "NET");
			quantityObject.attrHVal.put("Quantity_Number", li.attrHVal
					.get("Quantity"));

			// Price data
			theModelObject priceObject = lineObject.createTheChild("Price");
			priceObject.attrHVal.put("Price_Ref", lineRef + ".1");
			priceObject.attrHVal.put("Price_Type", "NET");

			priceObject.attrHVal.put("Price_Quantity", li.attrHVal
					.get("Net_Price"));
			priceObject.attrHVal.put("Cost", li.attrHVal.get("Cost"));

// A Tax child is added only when GST_Applied is exactly YES, taking its type and percent from the
// global tax settings.
if (li.attrHVal.get("GST_Applied").equals("YES")) {
			// Tax data
			theModelObject taxObject = lineObject.createTheChild("Tax");
			taxObject.attrHVal.put("Tax_Ref", lineRef + ".2");

			taxObject.attrHVal.put("Tax_Type", posPropUtils.getInstance()
					.getGParam(SetupAccountingPane.taxNames[1]));

			taxObject.attrHVal.put("Tax_Percent", posPropUtils.getInstance()
					.getGParam(SetupAccountingPane.taxNames[2]));
};
			// Lines are attached straight to the order's child list, which is what calculateTotal
			// later walks.
			order.childVObject.add(lineObject);
		}
		// calculate totals
		order.calculateTotal(false, discount);

		String totalS = order.getGrossS();
		String costS = order.getCostS();
		String taxS = order.getGstS();
		String discountS = order.getDiscountS();

		header.attrHVal.put("TotalPrice", totalS);
		header.attrHVal.put("TotalTax", taxS);
		header.attrHVal.put("Discount", discountS);
		header.attrHVal.put("Cost", costS);

		// Passing true exports the header and every line child with the order.
		order.exportToDB(true);
	}

	/**
	 * Records an order with only a header, for totals already known; discount and cost are fixed
	 * at "0".
	 */
	public static void createOrder(String totalS, String taxS, String type) {
		theOrder order;
		order = new theOrder(false, "");
		String processingState = "Cash Sale";
		if (type.equals("Return")) {
			processingState = "Received";
		}

		String orderId = OrderTableModel.orderNumber();
		// Header
		theModelObject header = order.createTheChild("Header");
		header.attrHVal.put("OrderTypeQualifier", type);
		header.attrHVal.put("OrderNumber", orderId);
		header.attrHVal.put("Function ", "9");

		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateS = df.format(new Date());

		header.attrHVal.put("OrderDate", dateS);
		header.attrHVal.put("DeliveryDate", dateS);
		header.attrHVal.put("PaymentDueDate", dateS);

		header.attrHVal.put("DeliveryInstructions", "");
		header.attrHVal.put("Location", "Central");
		header.attrHVal.put("OrderID", orderId);
		header.attrHVal.put("Customer", "POS");
		header.attrHVal.put("HeaderRef", orderId + ".0");
		header.attrHVal.put("ApprovalStatus", "Cash Sale");
		header.attrHVal.put("ProcessingState", processingState);
		header.attrHVal.put("DocumentType", "POS");

		header.attrHVal.put("TotalPrice", totalS);
		header.attrHVal.put("TotalTax", taxS);
		header.attrHVal.put("Discount", "0");
		header.attrHVal.put("Cost", "0");

		order.exportToDB(true);
	}

	/**
	 * Appends one PosSale row per line, and stamps each line's own attrHVal with the current date
	 * and the transaction type before writing.
	 */
	public static void saveList(ArrayList lines, String type) {
		String[] attrStr = { "Bar_Code", "Date_", "Transaction_Type",
				"Quantity", null };
		thePosObject li;
		for (Iterator iter = lines.iterator(); iter.hasNext();) {
			li = (thePosObject) iter.next();

			SimpleDateFormat df = Utils.simpleDateFormat;
			String dateS = df.format(new Date());
			li.attrHVal.put("Date_", dateS);
			li.attrHVal.put("Transaction_Type", type);
			ConfigureAttr.writeTextUToDB("PosSale", attrStr, li.attrHVal, null);
		}

	}

}
