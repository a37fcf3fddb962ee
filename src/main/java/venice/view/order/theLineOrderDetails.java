package venice.view.order;

import java.util.Hashtable;

import venice.db.ModelDB;
import venice.model.theModelObject;
import venice.utils.NumberUtils;
import venice.view.accounting.TaxTableModel;

/**
 * A line of an order in the order object tree (theOrder): the line (OrdLine) with its quantity
 * (OrdQuantity), price (OrdPrice) and, for a taxed product, tax (OrdTax).
 */
public class theLineOrderDetails
{
	/**
	 * Line number lineNumber of the order: the product of the bar code (or product number)
	 * eanCode, the quantity (1 when none is given) and the price (the catalogue's when none is
	 * given), with the product's name, cost and tax rate from the catalogue.
	 */
	public static theModelObject setLineVales(String orderId, int lineNumber, String eanCode, String price,
			String quantity)
	{
		String code = eanCode == null ? "" : eanCode.trim();
		Hashtable<String, String> product = ModelDB.selectRow("SELECT * FROM CatProduct WHERE BAR_CODE=?", code);
		if (product == null)
			product = ModelDB.selectRow("SELECT * FROM CatProduct WHERE PRODUCT_NUMBER=?", code);

		String productNumber = product == null ? code : product.get("PRODUCT_NUMBER");
		String name = product == null ? "" : product.get("PRODUCT_NAME");
		String cost = product == null ? "0" : product.get("COST");
		if (price == null || price.trim().length() == 0)
			price = product == null ? "0" : product.get("PRICE");
		if (quantity == null || quantity.trim().length() == 0)
			quantity = "1";
		price = NumberUtils.showMoney(NumberUtils.stringToMoney(price));
		quantity = NumberUtils.showMoney(NumberUtils.stringToMoney(quantity));
		cost = NumberUtils.showMoney(NumberUtils.stringToMoney(cost));

		theModelObject line = new theModelObject("Line");
		String lineRef = orderId + "." + lineNumber;
		line.attrHVal.put("Line_Ref", lineRef);
		line.attrHVal.put("Line_Number", Integer.toString(lineNumber));
		line.attrHVal.put("EAN_Code", code);
		line.attrHVal.put("Product_Number", productNumber == null ? code : productNumber);
		line.attrHVal.put("Name", name == null ? "" : name);
		line.attrHVal.put("Quantity_Number", quantity);
		line.attrHVal.put("Price_Quantity", price);
		line.attrHVal.put("Cost", cost);

		theModelObject quantityO = line.createTheChild("Quantity");
		quantityO.attrHVal.put("Quantity_Ref", lineRef + ".1");
		quantityO.attrHVal.put("Quantity_Type", "Ordered");
		quantityO.attrHVal.put("Quantity_Number", quantity);

		theModelObject priceO = line.createTheChild("Price");
		priceO.attrHVal.put("Price_Ref", lineRef + ".1");
		priceO.attrHVal.put("Price_Type", "Net");
		priceO.attrHVal.put("Price_Quantity", price);
		priceO.attrHVal.put("Cost", cost);

		String taxType = product == null ? null : product.get("TAX");
		if (taxType != null && taxType.trim().length() > 0)
		{
			String rate = TaxTableModel.selectTaxPercent(taxType.trim());
			if (rate != null && NumberUtils.stringToMoney(rate) > 0)
			{
				theModelObject taxO = line.createTheChild("Tax");
				taxO.attrHVal.put("Tax_Ref", lineRef + ".1");
				taxO.attrHVal.put("Tax_Type", taxType.trim());
				taxO.attrHVal.put("Tax_Percent", rate.trim());
			}
		}
		return line;
	}
}
