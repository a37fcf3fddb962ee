/*
 * Moves stock quantities and product costs in the database as orders are checked, fulfilled or
 * cancelled, and as inventory is disposed of. getOrderLineProducts reads an order's lines as
 * parallel Product_ID and Quantity vectors. The availability check and the fulfilment pass both
 * walk those vectors; the fulfilment pass sends each line, by order type, to updateStockQuanity.
 * updateStockQuanity subtracts a signed quantity from StockItem's Quantity_Total and writes a
 * stock-history entry tied to the order, and kit products (UOM "PRODUCT") also pass down their
 * component quantities. Other helpers recompute product cost in CatProduct or post a disposal
 * transaction; all methods are static and share state only through UseDB and the stock-on-hand
 * flag in AccountingUtils1.
 */
package venice.utils.accounting;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.SetupPrefs;
import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.stock.Stock;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.order.OrderTableModel;
import venice.view.stock.StockHistoryTableModel;
import venice.view.stock.StockTableModel;

public class InventoryUtils {


	/**
	 * Checks that the available stock covers every line of the order.
	 */
	public static boolean saveStocAvailable(int actionType, String orderId, String location) {
		// Result starts true and is ANDed per line, so every line must pass; only actionType 1
		// lets a line pass.
		boolean result = true;
		// find products
		Hashtable data = InventoryUtils.getOrderLineProducts(orderId);
		Vector lines = (Vector) data.get("Product_ID");
		Vector quantitis = (Vector) data.get("Quantity");

		// A shortage does not end the loop: later lines are still queried, but the result stays
		// false.
		for(int i=0; i < lines.size(); i++){ 
			String productId = (String) lines.elementAt(i);
			String quantity = (String) quantitis.elementAt(i);
			double quantityF = NumberUtils.stringToMoney(quantity);

			Hashtable quantH = new Hashtable();
			quantH.put("QUANTITY_AVAILABLE", new String());
			// Availability is read by product alone, with no location filter, unlike the
			// fulfilment pass.
			String query = "SELECT QUANTITY_AVAILABLE FROM StockItem WHERE Product_ID='"+productId+ "' ";
			UseDB.getInstance(Utils.dbName);
			UseDB.selectUnique(query, quantH);

			// A product with no stock row, or a blank QUANTITY_AVAILABLE, fails the whole check at
			// once.
			if(quantH.get("QUANTITY_AVAILABLE") == null || ((String) quantH.get("QUANTITY_AVAILABLE")).length() == 0) return false;
			double quantityTotal = NumberUtils.stringToMoney((String) quantH.get("QUANTITY_AVAILABLE"));

			// Example: 5 available and 6 ordered gives false; 6 available and 6 ordered gives
			// true.
			boolean res = (actionType == 1 && quantityTotal >= quantityF);
			result = result && res;
		}

		return result;
	}


	/**
	 * Update fulfilled order. Inventory update
	 * @param orderType
	 * @param orderId
	 */
	public static boolean saveStockFulfilled(int orderType,String orderId) {
		// With no comment, history entries get the default text unless the order type supplies its
		// own.
		return saveStockFulfilled(orderType,orderId,null);
	}

	public static boolean saveStockFulfilled(int orderType,String orderId, String comment) {
		// With no location, StockItem rows are matched by product only.
		return saveStockFulfilled(orderType, orderId, comment, null);
	}

	/**
	 * Blends a received quantity into the product's stock cost as a weighted average of the old
	 * cost over QUANTITY_TOTAL and the new price over quantityD; nothing is written unless both
	 * the stock and stock-item records are found.
	 */
	public static boolean updateStockPrice(String productID, double quantityD, double stockPrice){
		Hashtable<String,String> stock = null;
		Hashtable<String,String> stockItem = null;

		if((productID != null) && (productID.length() > 0)){
			stock =  StockTableModel.getStockRecord(productID);
			stockItem = StockTableModel.getStockItemRecord(productID);

			// update only if the stockItem was found in stock

			if((stock != null) && (stockItem != null)){
				String cost = stock.get("Cost");
				String amount = stockItem.get("QUANTITY_TOTAL");
				double costD = NumberUtils.stringToMoney(cost);
				double amountD = NumberUtils.stringToMoney(amount);

				// Example: 10 on hand at 5.00 plus 10 received at 8.00 gives (50 + 80) / 20 =
				// 6.50.
				double newCostD = (amountD * costD + quantityD * stockPrice)/(amountD + quantityD);
				String newCost = NumberUtils.showAbsMoney(newCostD);
				StockTableModel.updateStockCost(productID, newCost);
			}
		}
		return true;
	}

	/**
	 * Moves every order line in or out of StockItem, choosing the direction by orderType, and
	 * returns true only if each line's Quantity_Total covered its ordered quantity.
	 */
	public static boolean saveStockFulfilled(int orderType,String orderId, String comment, String location) {

		boolean result = true;
		boolean updateStockOnHandBalance = false;
		String dateS = "";
		String inventoryCostProcessingS = ConfigureAttr.readSetting(AccountingUtils.INVENTORY_PROCESSING);

		// Under standard-cost processing the order's costs are refreshed first;
		// updateStockOnHandBalance becomes true only for a sale whose status is set and not "In
		// Progress", while non-sale orders past that status get their weighted-average costs
		// recomputed.
		if(inventoryCostProcessingS.equals(AccountingUtils.INVENTORY_STANDARD_COST)){
			Order order = Order.importFromDB(orderId);
			Date date = order.getOrderDate();
			dateS = Utils.simpleDateFormat.format(date);
			AccountingUtils4.updateStockZeroPriceWeighetedAverage(order);
			if((order.getStatus() != null) && !(order.getStatus().equalsIgnoreCase("In Progress"))) {
				updateStockOnHandBalance = order.isSale();

				if(!updateStockOnHandBalance )
					AccountingUtils4.updateStockCostsWeighetedAverage(order);
			}

		}

		// A null location becomes empty, so the location filter below is left off.
		if(location == null) location = "";

		// find products
		Hashtable data = InventoryUtils.getOrderLineProducts(orderId);
		Vector lines = (Vector) data.get("Product_ID");
		Vector quantitis = (Vector) data.get("Quantity");
		for(int i=0; i < lines.size(); i++){ 
			String productId = (String) lines.elementAt(i);
			String quantity = (String) quantitis.elementAt(i);	
			double quantityF = NumberUtils.stringToMoney(quantity);

			Hashtable quantH = new Hashtable();
			quantH.put("Quantity_Total", new String());
			String query = "SELECT Quantity_Total  FROM StockItem WHERE Product_ID='"+productId+ "' ";
			if(location != null && location.length() > 0){
				query += " AND Location='"+location+"'";
			}

			UseDB.getInstance();
			UseDB.selectUnique(query, quantH);
			// amount only flags whether a stock row was found: 0 when Quantity_Total is missing or
			// blank; the move branches below skip the line's own update when it is 0.
			double amount = 1; // stock record exists
			if(quantH.get("Quantity_Total") == null || ((String) quantH.get("Quantity_Total")).length() == 0) amount = 0;
			double quantityTotal = NumberUtils.stringToMoney((String) quantH.get("Quantity_Total"));

			// check uom
			quantH = new Hashtable();
			quantH.put("UOM", new String());
			// UOM is looked up in CatProduct by the same id; "PRODUCT" marks a kit whose
			// components are also moved.
			query = "SELECT UOM  FROM CatProduct WHERE Product_Number='"+productId+ "' ";

			UseDB.getInstance();
			UseDB.selectUnique(query, quantH);
			String uom = (String) quantH.get("UOM");

			// Coverage uses the location-filtered total, so with a location given only stock at
			// that location counts.
			boolean res = (quantityTotal >= quantityF);
			result = result && res;

			// A short line is not moved itself unless orderType is 2; for orderType 0 kit lines
			// only the components are dispatched, and other short lines are skipped.
			if (!res && (orderType != 2) )
			{
				if(uom == null || !uom.equals("PRODUCT") || orderType != 0) continue;

				Hashtable<String, Vector<String>> inventoryData = Stock.getStockKitData(productId);
				Vector<String> idV = (Vector<String>) inventoryData.get("Product_Number");
				Vector<String> idQV = (Vector<String>) inventoryData.get("Quantity");

				for(int k=0; k < idV.size(); k++) {
					String productIdP = (String) idV.get(k);
					String productQP = (String) idQV.get(k);
					// A blank component quantity counts as 1; each is scaled by the line quantity,
					// e.g. component quantity 2 on a line of 3 dispatches 6.
					if(productQP == null || productQP.length() == 0) productQP = "1";
					double productQPD = NumberUtils.stringToMoney(productQP);
					productQPD *= quantityF;
					updateStockQuanity(orderId, productQPD, false, productIdP, location, updateStockOnHandBalance,comment);
				}

				// Sets the flag to true after the component updates, overriding the value the last
				// update set.
				AccountingUtils1.setStockOnHand(true);
				continue; //next product  
			}

			// sale cancelled
			if(orderType == 11){
				if(amount > 0)
					updateStockQuanity(orderId, -1.0D * quantityF, false, productId, location, updateStockOnHandBalance, "Sale cancelled");
			 	continue;
			}

			// purchase cancelled
			if(orderType == 12){
				if(amount > 0)
					updateStockQuanity(orderId, quantityF, false, productId, location, updateStockOnHandBalance, "Purchase cancelled");
			 	continue;
			}
			
			// orderType 2 adds each line to stock even when not covered, since the shortage branch
			// above excludes it.
			if(orderType == 2){
				if(amount > 0)
					updateStockQuanity(orderId, -1.0D * quantityF, false, productId, location, updateStockOnHandBalance,comment);
			 	continue;
			}
			
			// orderType 13 also adds lines to stock but always passes false for the stock-on-hand
			// flag.
			if(orderType == 13){
				if(amount > 0) updateStockQuanity(orderId, -1.0D * quantityF, false, productId, location, false,comment);
			 	continue;
			}

			// Any other order type dispatches the line, subtracting its quantity from
			// Quantity_Total when a stock row exists.
			if(amount > 0){
				updateStockQuanity(orderId, quantityF, false, productId, location, updateStockOnHandBalance,comment);
			}
		
			// Kits then have their components dispatched as well.
			if(uom == null || !uom.equals("PRODUCT")) continue;

			// upDate kit component inventory
			Hashtable<String, Vector<String>> inventoryData = Stock.getStockKitData(productId);
			Vector<String> idV = (Vector<String>) inventoryData.get("Product_Number");
			Vector<String> idQV = (Vector<String>) inventoryData.get("Quantity");

			for(int k=0; k < idV.size(); k++) {
				String productIdP = (String) idV.get(k);
				String productQP = (String) idQV.get(k);
				if(productQP == null || productQP.length() == 0) productQP = "1";
				double productQPD = NumberUtils.stringToMoney(productQP);
				productQPD *= quantityF;
				updateStockQuanity(orderId, productQPD, false, productIdP, location, updateStockOnHandBalance,comment);
			}

			AccountingUtils1.setStockOnHand(true);
		}

		return result;
	}

	/**
	 * Adds a signed change to the product's CatProduct Cost, e.g. 10.00 plus 2.50 writes 12.50.
	 */
	public static void updateBMStockCost(String productId, double change){
		String sql = " SELECT Cost FROM CatProduct WHERE Product_Number='"+productId+"' ";
		Hashtable<String,String> data = new Hashtable<String,String>();
		data.put("Cost", new String());
		UseDB.selectUnique(sql, data);

		// update inventory cost

		String cost = (String)data.get("Cost");
		double costD = NumberUtils.stringToMoney(cost);
		costD += change;
		cost = NumberUtils.showMoney(costD);
		sql = " UPDATE CatProduct SET Cost='"+cost+"' WHERE Product_Number='"+productId+"' ";
		UseDB.updateUnique(sql, null);

	}

	/**
	 * Adds one component's cost times its quantity to the cost of productBMId, e.g. component cost
	 * 3.00 and quantity 2 add 6.00.
	 */
	public static void updateBMStockCost(String productBMId, String productId, String quantity){
		Hashtable<String,String> data = new Hashtable<String,String>();
		data.put("Cost", new String());
		String sql = " SELECT Cost FROM CatProduct WHERE Product_Number='"+productId+"' ";
		UseDB.selectUnique(sql, data);
		String prodCost = (String)data.get("Cost");
		double prodCostD = NumberUtils.stringToMoney(prodCost);
		double quantityD = NumberUtils.stringToMoney(quantity);

		double change = prodCostD * quantityD;
		// A zero change returns before the productBMId row is read or written.
		if(change == 0) return;
		sql = " SELECT Cost FROM CatProduct WHERE Product_Number='"+productBMId+"' ";
		// The shared table is reset so the component's cost is not carried into the second read.
		data.put("Cost", new String());
		UseDB.selectUnique(sql, data);

		// update inventory cost
		String cost = (String)data.get("Cost");
		double costD = NumberUtils.stringToMoney(cost);
		costD += change;
		cost = NumberUtils.showMoney(costD);
		sql = " UPDATE CatProduct SET Cost='"+cost+"' WHERE Product_Number='"+productBMId+"' ";
		UseDB.updateUnique(sql, null);

	}

	/**
	 * Rebuilds productBMId's cost from scratch as the sum of component cost times quantity over
	 * its StockItemKit rows, e.g. 3.00×2 and 1.50×4 give 12.00; a kit with no rows gets 0.
	 */
	public static void setBMStockCost(String productBMId){
		// get product numbers and quantity

		Hashtable<String, Vector<String>> dataV = new  Hashtable<String, Vector<String>>();
		dataV.put("Product_ID", new Vector<String>());	
		dataV.put("Quantity", new Vector<String>());

		String sql = " SELECT * FROM StockItemKit WHERE StockKit_ID='"+productBMId+"' ";
		// selectSet fills both vectors in parallel, so index i pairs a component with its
		// quantity.
		UseDB.selectSet(sql, dataV);

		Vector<String> prodNu = (Vector<String>)dataV.get("Product_ID");
		Vector<String> quantityV = (Vector<String>)dataV.get("Quantity");
		double costD = 0;
		for(int i=0; i < prodNu.size(); i++){
			String productId = prodNu.get(i);
			String quantity = quantityV.get(i);

			// update cost

			Hashtable<String,String> data = new Hashtable<String,String>();
			data.put("Cost", new String());
			sql = " SELECT Cost FROM CatProduct WHERE Product_Number='"+productId+"' ";
			UseDB.selectUnique(sql, data);
			String prodCost = (String)data.get("Cost");
			double prodCostD = NumberUtils.stringToMoney(prodCost);
			double quantityD = NumberUtils.stringToMoney(quantity);

			double change = prodCostD * quantityD;

			costD += change;

		}

		String cost = NumberUtils.showMoney(costD);
		sql = " UPDATE CatProduct SET Cost='"+cost+"' WHERE Product_Number='"+productBMId+"' ";
		UseDB.updateUnique(sql, null);
	}

	/**
	 * Dispose of inventory.
	 */

	public static boolean diposeInventory(String recordId, String quantityChange, String comment, 
			Date date, String debitAccount, String changedByStr, String location){

		// Removes quantityChange units of recordId from stock, writes a history entry and posts
		// the cost and tax of the removed units as one transaction.
		boolean ret = true;
		String changeType = new String();
		String quantityTotal = new String();
		String quantityAvail = new String();

		Hashtable<String,String> dtaHHeader = new Hashtable<String,String>();
		dtaHHeader.put("Quantity_Total", new String());
		dtaHHeader.put("Quantity_Available", new String());
		String query = "SELECT * FROM StockItem WHERE Product_ID='" +recordId+"' ";

		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaHHeader);
		String quantityT = (String) dtaHHeader.get("Quantity_Total");
		String quantityA = (String) dtaHHeader.get("Quantity_Available");
		// Blank or missing quantities start from 0 before the change is subtracted; e.g. total 8
		// minus 3 writes 5.
		if(quantityT == null || quantityT.length() == 0) quantityT = "0";
		if(quantityA == null || quantityA.length() == 0) quantityA = "0";

		double quantityTotalF = NumberUtils.stringToMoney(quantityT) - NumberUtils.stringToMoney(quantityChange);
		double newQuantityAvail = NumberUtils.stringToMoney(quantityA) - NumberUtils.stringToMoney(quantityChange);

		quantityAvail = NumberUtils.showMoney(newQuantityAvail);
		quantityTotal = NumberUtils.showMoney(quantityTotalF);
		changeType = (String) PropNames.getS("bt_supply_upgrade");
		// Only Quantity_Total is written, with no location filter.
		query = "UPDATE StockItem SET Quantity_Total=" +quantityTotal +" WHERE Product_ID='"+recordId+"' ";		

		// Update stock quantity
		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(query, null);

		//  Read inventory cost

		query = "SELECT * FROM CatProduct "
			+" WHERE Product_Number='" +recordId+"' ";
		dtaHHeader = new Hashtable<String,String>();
		dtaHHeader.put("Cost", new String());
		dtaHHeader.put("Cost_tax_inclusive", new String());
		dtaHHeader.put("Tax", new String());

		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaHHeader);
		// toString relies on the Cost entry being non-null after the query.
		String cost = dtaHHeader.get("Cost").toString();
		String prodTaxS = "0.00";

		String gaxIn = (String) dtaHHeader.get("Cost_tax_inclusive");
		String tax = (String) dtaHHeader.get("Tax");
		boolean costTaxIncluded = (gaxIn != null && gaxIn.equalsIgnoreCase("YES"));
		double costD = NumberUtils.stringToMoney(cost);

		double taxD = 0;
		if(costD > 0 && gaxIn != null && gaxIn.equalsIgnoreCase("YES") && tax != null){
			tax = tax.trim();
			if(tax.length() > 0) {
				Vector<Double> vals = AccountingUtils1.calculateNetCost(costD, tax); 
				costD = vals.get(0);
				taxD =  vals.get(1);
			}
		}

		// Per-unit tax and cost are multiplied by the disposed quantity, e.g. cost 4.00 times 3
		// units gives 12.00; these totals go into the transaction.
		tax = NumberUtils.multiplyMoney(tax, quantityChange);
		cost = NumberUtils.multiplyMoney(cost, quantityChange);

		String dateS = Utils.simpleDateFormat.format(date);
		String typeS = (String) PropNames.getS("bt_dispose_inventory");

		// The debit account's name labels both the history entry and the transaction description.
		String sql = " SELECT ACCOUNT_NAME FROM AccountInfo WHERE ACCOUNT_NUMBER='" +debitAccount + "'";
		Hashtable<String,String> dta1 = new Hashtable<String,String>();
		dta1.put("ACCOUNT_NAME", new String());	
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sql, dta1);
		String expenseAccName = dta1.get("ACCOUNT_NAME");

		// Parentheses mark the quantity as a removal; the account name fills the slot that order
		// updates fill with an order id.
		StockHistoryTableModel.insertTheRecord(recordId, changeType, expenseAccName,	dateS, "(" +quantityChange + ")",	comment, changedByStr, location);

		// debitAccount and the fixed account numbers "1-1400" and "1-1700" get the scaled cost and
		// tax, keyed by the disposal type plus product id.
		TransactionUtils.createTransaction(debitAccount, "1-1400", 
				"1-1700", cost, tax, 
				expenseAccName+": "+typeS,typeS+recordId, 
				typeS, recordId, date,
				true, false, "", 
				"", true, "",true, changedByStr);

		return ret;

	}

	/**
	 * Loads the order's OrderInventory rows as parallel Product_ID and Quantity vectors; an order
	 * with no rows gives empty vectors, so callers loop zero times.
	 */
	public static Hashtable getOrderLineProducts(String orderId) {
		Hashtable data = new Hashtable();
		data.put("Product_ID", new Vector());	
		data.put("Quantity", new Vector());

		String sql = " SELECT * FROM OrderInventory WHERE ORDER_NUMBER='" + orderId+"'";

		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(sql, data);
		return data;
	}

	public static boolean updateStockQuanity(String orderId, double quantity, boolean isAvail, String recordId, String location){
		// Short form that sets the stock-on-hand flag to true and uses the default history
		// comment.
		return updateStockQuanity(orderId, quantity, isAvail, recordId, location, true, null);
	}

	/**
	 * Subtracts quantity from the product's Quantity_Total, so a negative quantity adds stock,
	 * then records or rewrites this order's stock-history entry.
	 */
	public static boolean updateStockQuanity(String orderId, double quantity, boolean isAvail, String recordId, String location, boolean updateStockOnHand, String comment){
		boolean ret = false;
		double quantity0 = quantity;
		Hashtable data = new Hashtable();
		String quantityTotal = new String();
		String quantityAvail = new String();
		boolean proc = false;
		double quantF = 0;
		double quantA = 0;
		data.put("Quantity_Total", new String());	
		data.put("Quantity_Available", new String());
		String stockString = "Quantity_Total";
		String changeType = (isAvail)? "Assigned to Order" : "Dispatched";
		String query = "SELECT Quantity_Total, Quantity_Available  FROM StockItem WHERE Product_ID='"+recordId+ "' ";
		if(location != null && location.length() > 0){
			query += " AND Location='"+location+"'";
		}
		UseDB.getInstance();
		UseDB.selectUnique(query, data);
		// An existing history entry for this order and product means the line was posted before.
		Hashtable<String,String> hist = StockHistoryTableModel.selectTheRecord(orderId, recordId);

		// check if dispatched. Main object in final order fulfillment is StockItem table
		if(hist != null){
			String quantityCh = "0";
			quantityCh = (String)hist.get("QUANTITY_CHANGED");
			double quantityChD = NumberUtils.stringToMoney(quantityCh);
			// The recorded change is added to the new quantity; if they cancel out, e.g. 3 against
			// a recorded -3, the call returns without any update or flag change.
			quantity += quantityChD;
			if(quantity == 0){
				return true;
			}
		}
		// History text uses the original quantity, while the stock update below uses the adjusted
		// one.
		String quantityChange = NumberUtils.showMoney(quantity0);


		// Needs a stock row; relies on Quantity_Total being non-null after the query, where it
		// starts as an empty string.
		if(((String)data.get("Quantity_Total")).length() > 0) {
			String quantityS = (String)data.get("Quantity_Total");
			String quantityAS = (String)data.get("Quantity_Available");
			quantF = NumberUtils.stringToMoney(quantityS) - quantity;	
			quantA = NumberUtils.stringToMoney(quantityAS) - quantity;
			// Nothing is written if the total would go negative, e.g. 2 on hand and 3 dispatched
			// leaves stock and history unchanged.
			proc = (quantF >= 0);
		}

		quantityTotal = NumberUtils.showMoney(quantF);
		quantityAvail = NumberUtils.showMoney(quantA);		

		if(proc){
			query = "UPDATE StockItem SET Quantity_Total=" +quantityTotal +" WHERE Product_ID='"+recordId + "' ";		
			if(location != null && location.length() > 0){
				query += " AND Location='"+location+"'";
			}

			// Update stock quantity
			UseDB.getInstance(Utils.dbName);
			UseDB.updateUnique(query, null);

			// create history balanceItem

			if(!isAvail) {
				if(quantity0 > 0)
				quantityChange = "(" +quantityChange + ")";
				else if(quantity0 < 0) { 
					quantityChange = NumberUtils.showMoney(-1.0D * quantity0);
					changeType = "Stock Purchased";
				}
				String orderDelDate = OrderTableModel.getOrderDeliveryDate(orderId);
				String commentS = "Order Fulfillment";
				if(comment != null){
					commentS = comment;
				}
				// A first posting inserts a history row dated with the order's delivery date; a
				// repeat posting updates that row's quantity and date.
				if(hist == null)
					StockHistoryTableModel.insertTheRecord(recordId, changeType, orderId,
							orderDelDate, quantityChange,
							commentS, SetupPrefs.userName, location);
				else
					StockHistoryTableModel.updateTheRecord(recordId, orderId, quantityChange,orderDelDate);
			}
		}

		// Runs even when no update was made, so every call that gets past the history check sets
		// the flag.
		AccountingUtils1.setStockOnHand(updateStockOnHand);

		return ret;
	}

	/**
	 * For any table keyed by Product_ID and keyName=keyValue: subtracts quantity from
	 * Quantity_Available when isAvail, else from Quantity_Total, and writes only if the result is
	 * not negative.
	 */
	public static boolean updateStockQuanity(String tableName, String orderId, double quantity, boolean isAvail, String recordId, String keyName, String keyValue, String location){
		boolean ret = false;
		String quantityTotal = NumberUtils.showMoney(quantity);
		String quantityAvail = new String();

		Hashtable data = new Hashtable();
		boolean proc = false;
		double quantF = 0;
		double quantityAvailF = 0;
		String andStr = "";
		data.put("Quantity_Available", new String());	
		data.put("Quantity_Total", new String());
		String stockString = (isAvail)? "Quantity_Available" : "Quantity_Total";
		String changeType = (isAvail)? "Assigned to Order" : "Dispatched";
		String query = "SELECT Quantity_Total, Quantity_Available  FROM "+tableName+" WHERE Product_ID='"+recordId
		+ "' AND "+keyName+"='"+keyValue+ "' ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, data);

		if(((String)data.get("Quantity_Total")).length() > 0) {
			String quantityT = (String)data.get("Quantity_Total");
			String quantityA = (String)data.get("Quantity_Available");
			quantityAvailF = NumberUtils.stringToMoney(quantityA);	
			String quantityS = quantityT;
			if(isAvail) quantityS = quantityA;	
			// Example: isAvail with 10 available and quantity 4 writes 6.
			quantF = NumberUtils.stringToMoney(quantityS) - quantity;	
			proc = (quantF >= 0);
			// For a negative quantity the written value is Quantity_Available minus quantity in
			// either column, e.g. 4 available and -2 gives 6.
			if(quantity < 0){
				quantityAvail = NumberUtils.showMoney(NumberUtils.stringToMoney(quantityA) - quantity);
			}
			else
				quantityAvail = NumberUtils.showMoney(quantF);
		}
		if(proc){
			query = "UPDATE "+tableName+" SET "+ stockString + "=" +quantityAvail +andStr+ " WHERE Product_ID='"+recordId
			+ "' " + " AND "+keyName+"='"+keyValue+"'";

			// Update stock quantity
			UseDB.getInstance(Utils.dbName);
			UseDB.updateUnique(query, null);
		}

		AccountingUtils1.setStockOnHand();

		return ret;
	}

}
