/*
 * Backs the product lines of an invoice, keeping each column as a Vector in dtaList keyed by
 * column name. Each fillDataRow variant fetches one product from CatProduct by number, sets the
 * quantity and copies PRODUCT_NUMBER into PRODUCT_ID. It then either appends the row followed by a
 * new empty row, or replaces an existing row; an empty id on a row that is not appended removes
 * that row. fillTheData loads saved lines from OrderInventory, or takes them from a given Order's
 * lines. getRowCount counts the PRODUCT_NAME entries, and getValueAt expects every column vector
 * to be at least that long.
 */
package venice.view.order;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.utils.Utils;
import venice.view.editTableModel;

class invoiceTableModel extends editTableModel{

	invoiceTableModel(String parentId,String parentIdName,String tableName,String idName,
			String [] cNames,String [] editNames){
		
		super(parentId,parentIdName,tableName,idName,cNames,editNames);	
	}

	/**
	 *  This method loads the data of the given product into the row
	 *  
	 * @param id
	 * @param row
	 */
	@Override
	public void fillDataRow(String id,int row){
		
		// Editing the last row appends, so the table always keeps a blank row to type into. A row
		// of -1 marks an add from outside the table, and that also appends.
		boolean lastLine = (getRowCount()== row+1);
	
		boolean external= false;
		
		if(row== -1 ){
			lastLine =true;
			external= true;			
		}
		Hashtable theData = new Hashtable();

		initDataSet(columnNames, theData);	

		theData.put("PRODUCT_NUMBER", new Vector());
		theData.put("PRODUCT_NAME", new Vector());
		
		// An empty id on the last row does not remove it; the lookup still runs and its result is
		// appended.
		if(id.length() == 0 &&  !lastLine){
		
			removeTheLine(row);		
			return;
		}
	
		String query = " SELECT * FROM CatProduct WHERE PRODUCT_NUMBER = '"+ id +"' ";

		// A newly filled row always starts with a quantity of "1".
		Vector quantity =new Vector();
		quantity.add("1");

		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,theData);
		theData.put("QUANTITY", quantity);	
		
		Vector productNumber = (Vector)theData.get("PRODUCT_NUMBER");
		// PRODUCT_ID is the same Vector object as PRODUCT_NUMBER, not a separate copy.
		theData.put("PRODUCT_ID", productNumber);
		
		if(lastLine){	
			addTheLine(theData);

			addEmptyLine();
		}else{

			replaceTheLine(theData, row);

		}

	}
	
	/**
	 * Unlike the two-argument form, this one never compares row with the row count: external
	 * appends, and anything else replaces the row at that position.
	 */
	@Override
	public void fillDataRow(String id,int row,boolean external){	
	
		boolean lastLine = false;	
	
		if(external){
			lastLine =true;
		}

		Hashtable theData = new Hashtable();
		initDataSet(columnNames, theData);		
		theData.put("PRODUCT_NUMBER", new Vector());
		theData.put("PRODUCT_NAME", new Vector());
		
		if(id.length() == 0 && !lastLine ){				
			removeTheLine(row);	
			System.out.println("REMOVE THE LINE");
			return;
		}
	
		String query = " SELECT * FROM CatProduct WHERE PRODUCT_NUMBER = '"+ id +"' ";

		Vector quantity =new Vector();	
		quantity.add("1");
		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,theData);
		theData.put("QUANTITY", quantity);	
		
		Vector productNumber = (Vector)theData.get("PRODUCT_NUMBER");
		theData.put("PRODUCT_ID", productNumber);
			
		if(lastLine){
			addTheLine(theData);
			addEmptyLine();
			//add an empty line to the list
		}else{			
			replaceTheLine(theData, row);			
		}
	}

	public void fillDataRow(String id,double quantityValue,int row,boolean external){	
	
		boolean lastLine = false;	
	
		if(external){
			lastLine =true;
		}

		Hashtable theData = new Hashtable();
		initDataSet(columnNames, theData);		
		theData.put("PRODUCT_NUMBER", new Vector());
		theData.put("PRODUCT_NAME", new Vector());
		
		if(id.length() == 0 && !lastLine ){				
			removeTheLine(row);	
			System.out.println("REMOVE THE LINE");
			return;
		}
	
		String query = " SELECT * FROM CatProduct WHERE PRODUCT_NUMBER = '"+ id +"' ";

		Vector quantity =new Vector();	
		
		// A quantity above 1 is stored with Double.toString, so 2 becomes "2.0"; a quantity of 1
		// or less, including zero and negatives, becomes "1".
		if(quantityValue> 1){
			quantity.add(Double.toString(quantityValue));
		}else{
			quantity.add("1");
		}
		
		Vector quantityAvailable =new Vector();
		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,theData);
		theData.put("QUANTITY", quantity);			
		Vector productNumber = (Vector)theData.get("PRODUCT_NUMBER");
		theData.put("PRODUCT_ID", productNumber);
			
		if(lastLine){	
			addTheLine(theData);
			addEmptyLine();
		}else{			
			replaceTheLine(theData, row);			
		}
	}

	
	/**
	 * Like the first variant, but when appending it passes defaultS to addTheLine under the
	 * PRODUCT_NAME key; when replacing a row, defaultS is ignored.
	 */
	@Override
	public void fillDataRow(String id,String defaultS,int row){	
	
		boolean lastLine = (getRowCount()== row+1 );	
	
		Hashtable theData = new Hashtable();
		initDataSet(columnNames, theData);	

		theData.put("PRODUCT_NUMBER", new Vector());
		theData.put("PRODUCT_NAME", new Vector());
		
		if(id.length() == 0 &&  !lastLine){		
			removeTheLine(row);	
			return;
		}	
	
		String query = " SELECT * FROM CatProduct WHERE PRODUCT_NUMBER = '"+ id +"' ";

		Vector quantity =new Vector();
		quantity.add("1");

		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,theData);
		
		theData.put("QUANTITY", quantity);
		
		Vector productNumber = (Vector)theData.get("PRODUCT_NUMBER");
		
		theData.put("PRODUCT_ID", productNumber);
		
		String defaultKey = "PRODUCT_NAME";			
		
		if(lastLine){	 
			addTheLine(theData, defaultKey, defaultS);
			
			addEmptyLine();
		}else{			
			replaceTheLine(theData, row);
			
		}
	
	}

	/**
	 * This method fetches the product names 
	 * from the CatProduct table
	 *  
	 * @param idName
	 * @param tableName
	 * @return the product names
	 */
	@Override
	public Vector seletKeyValues(String idName,String tableName){
		
		// Both parameters are ignored; UseDB.selectSet fills data with the single-column result.
		String query = " SELECT PRODUCT_NAME FROM CatProduct ";
		Vector data = new Vector();	
	
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,data);
		
		return data;

	}	
	
	/**
	 *  this method returns the value at specified row 
	 *  and column as a string
	 * 
	 */
	@Override
	public String getValueAt(int row ,int column){

		// row must be below the size of that column's vector, and the entry must be a String, or
		// the cast fails.
		String name = cNames[column];
		Vector data = (Vector)dtaList.get(name);
		String out = (String)data.elementAt(row);
		return out; 
	}
	
	@Override
	public void  fillTheData(){		
		// Always loads from OrderInventory; the Order overload is the one that can use in-memory
		// lines.
		fillTheData1();		
	}
	
	public void  fillTheData1(){

		// With no parent set, dtaList is left unchanged and nothing is queried.
		if(parentIdName == null || parentId ==null){
			return;
		}
		
		//collection of all invoice products
		
		dtaList.put("NAME", new Vector());

		String query = " SELECT * FROM OrderInventory WHERE "+	parentIdName +" = '"+	 parentId +"' ";
		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query,dtaList);	
		
		// the stored names are shown as product names
		
		Vector name = (Vector) dtaList.get("NAME"); 		
		dtaList.put("PRODUCT_NAME",name);
	}

	@Override
	public void  fillTheData(Order prepoulated){
		
		// A null order or an order without lines falls back to loading the saved lines from the
		// database.
		if(prepoulated == null ){
			fillTheData1();
			return;
		}
		
		Vector<OrderLine> lines = prepoulated.getOrderLines();
		
		if(lines==null || lines.size()==0){
			fillTheData1();	
			return;
		}
		
		Vector <String> name  = new Vector <String> ();
		Vector <String> price = new Vector <String> ();
		Vector <String> quantity = new Vector <String> ();
		
		// Each order line adds its name, price and quantity at the same index, so these three
		// columns stay aligned; no other columns are set here.
		for (OrderLine line: lines) {
			String nameS = line.getName();
			String priceS = line.getPrice();
			String quantityS = line.getQuantity();
			name.add(nameS);
			price.add(priceS);
			quantity.add(quantityS);
		}

		dtaList.put("PRODUCT_NAME", name);	
		dtaList.put("PRICE", price);
		dtaList.put("QUANTITY", quantity);
	}
	

	@Override
	public int getRowCount() {

		Vector data = (Vector) dtaList.get("PRODUCT_NAME");

		// Before any data is loaded, PRODUCT_NAME is absent and the table reports zero rows.
		if(data == null){
			return 0;
		}

		return data.size();
	}
	
	
}
