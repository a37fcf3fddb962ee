/*
 * Holds one catalogue product or service as string fields and moves it between database tables,
 * hash tables and a flat XML string. saveStock writes a Stock into the CatProduct and StockItem
 * tables through ConfigureAttr. fromHashWrk builds one from a row-like table with mixed-case keys.
 * toHashTable and the two toString variants export it under the upper-case KEY_ constants, and
 * parseStockXML reads that XML back. Getters turn a null field into an empty string and keep it,
 * so reading a field changes what later direct field access sees. getStockKitData is a separate
 * query listing the products of one kit.
 */
package venice.model.stock;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import venice.data.ImportXML;
import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.SystemUtils;
import venice.view.ConfigureAttr;

/**
 * Every value, prices and quantities included, is kept as text; nothing here parses or
 * range-checks numbers, so conversion and validation happen wherever the values are used.
 */
public class Stock {

	/**
	 * KEY_TYPE_PRODUCT and KEY_TYPE_SERVICE are type values rather than map keys; KEY_TYPE_PRODUCT
	 * has the same text as KEY_UOM_PRODUCT.
	 */
	public final static String KEY_TYPE_PRODUCT = "PRODUCT";
	
	public final static String KEY_TYPE_SERVICE = "SERVICE";
	
	public final static String KEY_NUMBER = "PRODUCT_NUMBER";
	
	public final static String KEY_NAME = "PRODUCT_NAME";

	public final static String KEY_DESCRIPTION = "PRODUCT_DESCRIPTION";
	
	public final static String KEY_PRICE = "PRICE";

	public final static String KEY_COST = "COST";

	public final static String KEY_CATEGORY = "CATEGORY";
	
	public final static String KEY_MANUFACTURER = "MANUFACTURER_CODE";
	
	public final static String KEY_BARCODE = "BAR_CODE";

	/**
	 * SEARCH_CATEGORY has the same text as KEY_CATEGORY, so either constant matches the same
	 * string.
	 */
	public final static String SEARCH_NAME = "NAME";

	public final static String SEARCH_DESCRIPTION = "DESCRIPTION";

	public final static String SEARCH_CATEGORY = "CATEGORY";
	
	public final static String KEY_IMAGE_FILE = "IMAGE_FILE";
	
	public final static String KEY_TAX = "TAX";
	
	public final static String KEY_TAX_RATE = "TAX_RATE";
	
	public final static String KEY_DUTY = "DUTY";
	
	public final static String KEY_UOM = "UOM";
	
	public final static String KEY_AMOUNT = "AMOUNT";

	public final static String KEY_MIN_AMOUNT = "MIN_AMOUNT";
	
	public final static String KEY_PURCHASE_AMOUNT = "PURCHASE_AMOUNT";
	
	public final static String KEY_MANUFACTURER_NAME = "MANUFACTURER";
	
	/**
	 * Only toHashTable and toStringAmnt emit these two keys, filled from quantityTotal and
	 * quantityMax; parseStockXML does not read either of them back.
	 */
	public final static String KEY_TOTAL_AMOUNT  = "TOTAL_AMOUNT";
	public final static String KEY_MAX_AMOUNT = "MAX_AMOUNT";
	
	public final static String STOCK_INSTANCE = "stock_instance";
	
	public final static String KEY_UOM_PRODUCT = "PRODUCT";
	
	// Numbers
	private String number;
	
	// Description
	private String description;
	
	private String cost;
	
	private String name;

	// Type of Stock
	private String type;
	
	private String price;
	
	private String barCode;
	
	private String manufCode;
	
	/**
	 * category is filled by setCategory and fromHashWrk and is used by saveStock and toString,
	 * while parseStockXML, toHashTable and toStringAmnt use type for the CATEGORY value, so the
	 * two fields can hold different things.
	 */
	private String category;
	
	private String imageFile="";
	
	private String tax;
	
	/**
	 * Travels only through fromHashWrk and saveStock as COST_TAX_INCLUSIVE; toHashTable, toString
	 * and parseStockXML do not carry it.
	 */
	private String costTaxInclusive;
	
	private String taxRate;
	
	private String duty;
	
	private String unitOfMeasure;
	
	/**
	 * amount and minAmount are what saveStock writes as StockItem QUANTITY_TOTAL and QUANTITY_MIN,
	 * whereas fromHashWrk reads those columns into quantityTotal and quantityMin, so a Stock built
	 * by fromHashWrk saves empty quantities unless amount and minAmount are set first.
	 */
	private String amount;

	private String minAmount;
	
	private String purchaseAmount;
	
	private String manufacturer;
	
	private String quantityTotal;
	
	private String quantityMin;
	
	private String quantityMax;
	
	

	/**
	 * Like every getter in this class, a null field is replaced by an empty string and stored, so
	 * reading a value also changes the object; toHashTable depends on this because it reads fields
	 * directly.
	 */
	public String getCategory()
	{
		if( category== null)
			category="";
		return category;
	}
	
	public void setCategory(String category){		
		this.category=category;
	}
	
	
	public String getUnitOfMeasure()
	{
		if( unitOfMeasure== null)
			unitOfMeasure="";
		return unitOfMeasure;
	}
	
	public void setUnitOfMeasure(String unitOfMeasure){		
		this.unitOfMeasure=unitOfMeasure;
	}
	
	public String getName() {
		if( name== null)
			name="";
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		if( number== null)
			number="";
		return number;
	}

	public String getType() {
		if( type== null)
			type="";
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	
	public String getPrice() {
		if( price== null)
			price="";
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getDescription() {
		if( description== null)
			description="";
		return description;
	}

	
	
	public void setDescription(String description) {
		this.description = description;
	}

	public String getCost() {
		if(cost == null) cost = "";
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}
	
	public String getBarCode() {
		if( barCode== null)
			barCode="";
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getManufCode() {
		if( manufCode== null)
			manufCode="";
		return manufCode;
	}

	public void setManufCode(String manufCode) {
		this.manufCode = manufCode;
	}
	
	
	/**
	 * imageFile starts as an empty string, unlike the other fields, so it is null only after
	 * setImageFile(null).
	 */
	public String getImageFile() {
		if(imageFile==null) imageFile="";
		return imageFile;
	}

	public void setImageFile(String imageFile) {
		this.imageFile = imageFile;
	}
	
	

	public String getTax() {
		if( tax== null)
			tax="";
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}
	
	public String getCostTaxInclusive() {
		if( costTaxInclusive== null)
			costTaxInclusive="";
		return costTaxInclusive;
	}

	public void setCostTaxInclusive(String costTaxInclusive) {
		this.costTaxInclusive = costTaxInclusive;
	}

	public String getTaxRate() {
		if( taxRate== null)
			taxRate="";
		return taxRate;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	
	public String getDuty() {
		if( duty== null)
			duty="";
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	
	public String getAmount() {
		if( amount== null)
			amount="";
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMinAmount() {
		if( minAmount== null)
			minAmount="";
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}
	
	public String getPurchaseAmount() {
		if( purchaseAmount== null)
			purchaseAmount="";
		return purchaseAmount;
	}

	public void setPurchaseAmount(String purchaseAmount) {
		this.purchaseAmount = purchaseAmount;
	}
	
	public String getManufacturer() {
		if( manufacturer== null)
			manufacturer="";
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	
	public String getQuantityTotal() {
		if(quantityTotal == null) quantityTotal = "";
		return quantityTotal;
	}

	public void setQuantityTotal(String quantityTotal) {
		this.quantityTotal = quantityTotal;
	}
	public String getQuantityMin() {
		if(quantityMin == null) quantityMin = "";
		return quantityMin;
	}

	public void setQuantityMin(String quantityMin) {
		this.quantityMin = quantityMin;
	}
	public String getQuantityMax() {
		if(quantityMax == null) quantityMax = "";
		return quantityMax;
	}

	public void setQuantityMax(String quantityMax) {
		this.quantityMax = quantityMax;
	}

	
	
	/**
	 * Both rows are keyed by recordId: the product's number, or a new id from
	 * NumberUtils.generateRecordId(6) when that number is empty. The generated id is used only for
	 * these two writes and is not stored on stock, so a second call on the same object generates a
	 * different id.
	 */
	public static void saveStock( Stock stock)
	{
	    	// The column names repeat the keys put into data below, so adding a CatProduct column
	    	// means changing both places together.
	    	String []pArrPr = { "PRODUCT_NUMBER",
	        					"PRODUCT_NAME",
	        					"PRODUCT_DESCRIPTION",
	        					"PRICE",
	        					"COST",
	        					"CATEGORY",
	        					"MANUFACTURER_CODE",
	        					"BAR_CODE",
	        					"COST_TAX_INCLUSIVE",
	        					"TAX",
	        					"UOM",
	        					null };
	   	
	    	// pArrII also names UNIT_TYPE, QUANTITY_AVAILABLE and QUANTITY_MAX, which dataI never
	    	// receives; only PRODUCT_ID, QUANTITY_TOTAL, QUANTITY_MIN and LOCATION are put.
	    	String []pArrII = {   "PRODUCT_ID",
	                              "UNIT_TYPE",
	                              "LOCATION",
	                              "QUANTITY_TOTAL",
	                              "QUANTITY_AVAILABLE",
	                              "QUANTITY_MIN",
	                              "QUANTITY_MAX",
	                              null };
	
	    	String recordId = stock.getNumber();

	    	Hashtable<String,String>data =  new Hashtable<String,String>();
	    	// getNumber never returns null, so only the empty-string case actually reaches the
	    	// generator.
	    	if( recordId == null || recordId.length()==0)
	    	{
	    			  recordId = NumberUtils.generateRecordId(6);
	    	}
	    	
	    	// Values come through the getters, so none is null; Hashtable.put would throw
	    	// NullPointerException on a null value.
	    	data.put("PRODUCT_NUMBER",recordId);
	    	data.put("PRODUCT_NAME", stock.getName());
			data.put("PRODUCT_DESCRIPTION", stock.getDescription());
			data.put("PRICE", stock.getPrice());
			data.put("COST", stock.getCost());
			data.put("CATEGORY", stock.getCategory());
			data.put("MANUFACTURER_CODE", stock.getManufCode());
			data.put("BAR_CODE", stock.getBarCode());
			data.put("COST_TAX_INCLUSIVE", stock.getCostTaxInclusive());
			data.put("TAX", stock.getTax());
			data.put("UOM", stock.getUnitOfMeasure());
		
			ConfigureAttr.writeTextIdToDB("CatProduct", pArrPr, data, "PRODUCT_NUMBER" );  // saves data into CatProduct 

			Hashtable<String,String>dataI =  new Hashtable<String,String>();
			dataI.put("PRODUCT_ID", recordId);
			dataI.put("QUANTITY_TOTAL", stock.getAmount());
			dataI.put("QUANTITY_MIN", stock.getMinAmount());
			
			// With a single warehouse the location stays an empty string; with several, newly
			// saved stock is placed at Central.
			String location = "";
			if( SystemUtils.multipleWarehouses())
				location = "Central";			
			
			dataI.put("LOCATION", location);
			ConfigureAttr.writeTextIdToDB("StockItem", pArrII, dataI, "PRODUCT_ID" );  // saves data into StockItem 
	}
	
	/**
	 * Keys are matched case-sensitively: product columns in mixed case such as Product_Number,
	 * quantity columns in upper case. A missing key yields an empty string. The three QUANTITY_
	 * values go into quantityTotal, quantityMin and quantityMax, not amount and minAmount; image
	 * file, tax rate, duty, purchase amount and manufacturer name are not read. A null table
	 * throws NullPointerException at the first get.
	 */
	public static Stock fromHashWrk( Hashtable<String, String> values )
	{
		Stock stock = new Stock();
		String val = values.get("Product_Number");
		if(val==null) val = "";
		stock.setNumber(val);	

		val = values.get("Product_Name");
		if(val==null) val = "";
		stock.setName(val);	
		
		val = values.get("Product_Description");
		if(val==null) val = "";
		stock.setDescription(val);	
		
		val = values.get("Price");
		if(val==null) val = "";
		stock.setPrice(val);
		
		val = values.get("Cost");
		if(val==null) val = "";
		stock.setCost(val);
		
		val = values.get("Category");
		if(val==null) val = "";
		stock.setCategory(val);

		val = values.get("Manufacturer_Code");
		if(val==null) val = "";
		stock.setManufCode(val);			
		
		val = values.get("Bar_Code");
		if(val==null) val = "";
		stock.setBarCode(val);
		
		val = values.get("Cost_tax_inclusive");
		if(val==null) val = "";
		stock.setCostTaxInclusive(val);
		
		val = values.get("Tax");
		if(val==null) val = "";
		stock.setTax(val);
		
		val = values.get("UOM");
		if(val==null) val = "";
		stock.setUnitOfMeasure(val);	
		
		val = values.get("QUANTITY_TOTAL");
		if(val==null) val = "";
		stock.setQuantityTotal(val);	
		
		val = values.get("QUANTITY_MIN");
		if(val==null) val = "";
		stock.setQuantityMin(val);	
		
		val = values.get("QUANTITY_MAX");
		if(val==null) val = "";
		stock.setQuantityMax(val);	
		
		
		return stock;
	}
	
	/**
	 * Reads fields directly instead of through getters, and Hashtable rejects null values, so any
	 * field other than imageFile that was never set or read through its getter makes this throw
	 * NullPointerException. For example, a new Stock whose only call was setName throws at the
	 * first put, for number. CATEGORY is taken from type, and quantityMin and costTaxInclusive are
	 * left out.
	 */
	public Hashtable< String, String > toHashTable( )
	{
		Hashtable< String, String > values = new Hashtable<String, String>();
		
		values.put( KEY_NUMBER, number );
		values.put( KEY_NAME, name );
		values.put( KEY_DESCRIPTION, description );
		values.put( KEY_PRICE, price );
		values.put( KEY_COST, cost );
		values.put( KEY_CATEGORY, type );
		values.put( KEY_MANUFACTURER, manufCode );
		values.put( KEY_BARCODE, barCode );
		
		if(imageFile!=null)
			values.put( KEY_IMAGE_FILE, imageFile );
		
		values.put( KEY_TAX, tax );
		values.put( KEY_TAX_RATE, taxRate );
		values.put( KEY_DUTY, duty );
		values.put( KEY_UOM, unitOfMeasure  );
		values.put( KEY_AMOUNT, amount );
		values.put( KEY_MIN_AMOUNT, minAmount );
		values.put( KEY_PURCHASE_AMOUNT, purchaseAmount );
		values.put( KEY_MANUFACTURER_NAME, manufacturer );
		values.put( KEY_TOTAL_AMOUNT, quantityTotal );
		values.put( KEY_MAX_AMOUNT, quantityMax );
		
		return values;
	}
	
	/**
	 * Fields are concatenated as they are, so a never-set field appears as the text null, for
	 * example <TAX>null</TAX>. CATEGORY comes from category here, whereas toStringAmnt and
	 * parseStockXML use type.
	 */
	@Override
	public String toString( )
	{
		String out = "<STOCK>";
		
		out +="<"+KEY_NUMBER+">"+ number +"</"+KEY_NUMBER+">"; 
		out +="<"+KEY_NAME+">"+ name +"</"+KEY_NAME+">";
		out +="<"+KEY_PRICE+">"+ price +"</"+KEY_PRICE+">";
		out +="<"+KEY_DESCRIPTION+">"+ description +"</"+KEY_DESCRIPTION+">";
		out +="<"+KEY_COST+">"+ cost +"</"+KEY_COST+">";
		out +="<"+KEY_CATEGORY+">"+ category +"</"+KEY_CATEGORY+">";
		out +="<"+KEY_MANUFACTURER+">"+ manufCode +"</"+KEY_MANUFACTURER+">";
		out +="<"+KEY_BARCODE+">"+ barCode +"</"+KEY_BARCODE+">";
		out +="<"+KEY_IMAGE_FILE+">"+ imageFile +"</"+KEY_IMAGE_FILE+">";
		out +="<"+KEY_TAX+">"+ tax +"</"+KEY_TAX+">";
		out +="<"+KEY_TAX_RATE+">"+ taxRate +"</"+KEY_TAX_RATE+">";
		out +="<"+KEY_DUTY+">"+ duty +"</"+KEY_DUTY+">";
		out +="<"+KEY_UOM+">"+ unitOfMeasure +"</"+KEY_UOM+">";
		out +="<"+KEY_AMOUNT+">"+ amount +"</"+KEY_AMOUNT+">";
		out +="<"+KEY_MIN_AMOUNT+">"+ minAmount +"</"+KEY_MIN_AMOUNT+">";
		out +="<"+KEY_PURCHASE_AMOUNT+">"+ purchaseAmount +"</"+KEY_PURCHASE_AMOUNT+">";
		out +="<"+KEY_MANUFACTURER_NAME+">"+ manufacturer +"</"+KEY_MANUFACTURER_NAME+">";
		
		out += "</STOCK>";
		
		return out;
	}
	
	// like toString, but with the stock quantities (total, max, min) instead of the min amount
	public String toStringAmnt( )
	{
		String out = "<STOCK>";
		
		out +="<"+KEY_NUMBER+">"+ number +"</"+KEY_NUMBER+">"; 
		out +="<"+KEY_NAME+">"+ name +"</"+KEY_NAME+">";
		out +="<"+KEY_PRICE+">"+ price +"</"+KEY_PRICE+">";
		out +="<"+KEY_DESCRIPTION+">"+ description +"</"+KEY_DESCRIPTION+">";
		out +="<"+KEY_COST+">"+ cost +"</"+KEY_COST+">";
		// Unlike toString, CATEGORY is written from type, which is the field parseStockXML reads
		// it back into.
		out +="<"+KEY_CATEGORY+">"+ type +"</"+KEY_CATEGORY+">";
		out +="<"+KEY_MANUFACTURER+">"+ manufCode +"</"+KEY_MANUFACTURER+">";
		out +="<"+KEY_BARCODE+">"+ barCode +"</"+KEY_BARCODE+">";
		out +="<"+KEY_IMAGE_FILE+">"+ imageFile +"</"+KEY_IMAGE_FILE+">";
		out +="<"+KEY_TAX+">"+ tax +"</"+KEY_TAX+">";
		out +="<"+KEY_TAX_RATE+">"+ taxRate +"</"+KEY_TAX_RATE+">";
		out +="<"+KEY_DUTY+">"+ duty +"</"+KEY_DUTY+">";
		out +="<"+KEY_UOM+">"+ unitOfMeasure +"</"+KEY_UOM+">";
		out +="<"+KEY_AMOUNT+">"+ amount +"</"+KEY_AMOUNT+">";
		out +="<"+KEY_PURCHASE_AMOUNT+">"+ purchaseAmount +"</"+KEY_PURCHASE_AMOUNT+">";
		out +="<"+KEY_MANUFACTURER_NAME+">"+ manufacturer +"</"+KEY_MANUFACTURER_NAME+">";
		
		out +="<"+KEY_TOTAL_AMOUNT+">"+ quantityTotal +"</"+KEY_TOTAL_AMOUNT+">";
		out +="<"+KEY_MAX_AMOUNT+">"+ quantityMax +"</"+KEY_MAX_AMOUNT+">";
		// The MIN_AMOUNT tag carries quantityMin here, so parseStockXML would load it into
		// minAmount.
		out +="<"+KEY_MIN_AMOUNT+">"+ quantityMin +"</"+KEY_MIN_AMOUNT+">";
		
		out += "</STOCK>";
		
		return out;
	}
	
	
	/**
	 * Reads the element names that toString writes; TOTAL_AMOUNT and MAX_AMOUNT are ignored. Any
	 * exception, including one from a null input, is printed and an empty Stock is returned.
	 * Because every value is read before any setter runs, a failure during reading leaves no field
	 * set.
	 */
	public static Stock parseStockXML( String input )
	{
		Stock stock = new Stock();
		
		try{
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// no DTDs, so no external entities
			docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

			// The string is encoded as UTF-8 before parsing; toString output carries no XML
			// declaration, so the parser's default UTF-8 reading matches these bytes.
			InputStream is = new ByteArrayInputStream(input.getBytes("UTF-8")); 
			Document doc = docBuilder.parse(is);

			// normalize text representation
			doc.getDocumentElement().normalize();

			NodeList listOfEntrys = doc.getElementsByTagName("linkedImage");
			listOfEntrys.getLength();

			// returns the item value 
			String numberS = ImportXML.getTextValue( doc, "PRODUCT_NUMBER" );
			String nameS = ImportXML.getTextValue( doc, "PRODUCT_NAME" );
			String descriptionS = ImportXML.getTextValue( doc, "PRODUCT_DESCRIPTION" );
			String imageFileS = ImportXML.getTextValue( doc, "IMAGE_FILE" );
			String priceS = ImportXML.getTextValue( doc, "PRICE" );
			String costS = ImportXML.getTextValue( doc, "COST" );
			String categoryS = ImportXML.getTextValue( doc, "CATEGORY" );
			String manufacturerS = ImportXML.getTextValue( doc, "MANUFACTURER_CODE" );
			String barcodeS = ImportXML.getTextValue( doc, "BAR_CODE" );
			String taxS = ImportXML.getTextValue( doc, "TAX" );
			String taxRateS = ImportXML.getTextValue( doc, "TAX_RATE" );
			String dutyS = ImportXML.getTextValue( doc, "DUTY" );
			String uomS = ImportXML.getTextValue( doc, "UOM" );
			String amount = ImportXML.getTextValue( doc, "AMOUNT" );
			String minAmount = ImportXML.getTextValue( doc, "MIN_AMOUNT" );
			String purchaseAmount = ImportXML.getTextValue( doc, "PURCHASE_AMOUNT" );
			String manufacturer = ImportXML.getTextValue( doc, "MANUFACTURER" );
			
			stock.setNumber( numberS );
			stock.setName( nameS );
			stock.setDescription( descriptionS );
			stock.setImageFile( imageFileS );
			stock.setPrice( priceS );
			stock.setCost( costS );
			// CATEGORY goes into type, not category, so getCategory on the result returns an empty
			// string.
			stock.setType( categoryS );
			stock.setManufCode( manufacturerS );
			stock.setBarCode( barcodeS );
			stock.setTax( taxS );
			stock.setTaxRate( taxRateS );
			stock.setDuty( dutyS );
			stock.setUnitOfMeasure( uomS );
			stock.setAmount( amount );
			stock.setMinAmount( minAmount );
			stock.setPurchaseAmount( purchaseAmount );
			stock.setManufacturer( manufacturer );

		}catch(Exception t){
			t.printStackTrace();
		}
		
		return stock;
	}
	
	/**
	 * Joins CatProduct to StockItemKit on Product_Number = Product_ID for one kit id. Apart from
	 * the quote doubling the id is concatenated into the SQL, and a null entryId puts the text
	 * null inside the literal, giving StockKit_ID='null'.
	 */
	public static Hashtable<String, Vector<String>> getStockKitData( String entryId )
	{
		// quotes are doubled so the id stays inside the SQL literal
		String safeId = entryId == null ? null : entryId.replace("'", "''");
		String sql = "SELECT p.Product_Number, p.Product_Name, k.Quantity, k.Item_Type"+
				"  FROM CatProduct p, StockItemKit k" +
				" WHERE  k.StockKit_ID='"+ safeId+"'" +
				" AND "+
				" p.Product_Number=k.Product_ID ";

		// The result table starts with empty vectors under Product_Number and Quantity, is handed
		// to UseDB.selectSet, and is returned as it stands afterwards.
		Hashtable<String, Vector<String>> dataH = new Hashtable<String, Vector<String>>();
		dataH.put("Product_Number", new Vector<String>());
		dataH.put("Quantity", new Vector<String>());
		
		UseDB.selectSet( sql, dataH );
		
		return dataH;
	}
	
}
