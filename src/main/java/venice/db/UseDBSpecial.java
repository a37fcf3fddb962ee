/*
 * Imports an order from a sectioned CSV file in which each section starts with a "Tablename:"
 * line, followed by a field line and comma-separated data rows. importOrderFromCSV reads the first
 * section name and sends an OrdCustomer file to createOrder and any other file to the plain table
 * import. createOrder first runs createCustomer on the same file and offset, then walks the
 * OrdHeader and OrdLine sections by advancing a line offset (shift). From these it builds an
 * in-memory theOrder with one header child and one line child per row, totals it and writes it to
 * the database. The sections must come in the order customer, header, lines, since each step reads
 * from where the previous one stopped.
 */
package venice.db;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.model.order.theOrder;
import venice.model.theModelObject;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.customer.CustomerDetails;
import venice.view.order.OrderTableModel;
import venice.view.order.theLineOrderDetails;

public class UseDBSpecial extends UseDB {

	UseDBSpecial(String dbName) {
		super(dbName);
	
	}
	
	//load data to  a table or table for an order
	//for an order two tables will be filled.
	// the function will try to guess the file type
	//return true if succedeed 
	public static boolean importOrderFromCSV(String filename) {
		boolean res = false;
		Vector attrNames = new Vector();
		String table = new String();
		String tablename ="";
		String keyword = "Tablename:"; 
		int keywordLength = keyword.length();
		
		try {
			
			// Without an open connection no line is read and the method reports false.
			if(con==null) 	return res;
			File importFile = new File(filename);
			String tab = "";
			tab = Utils.extractFirstLine(importFile, 0).trim();
			// Only a first line that begins with the keyword yields a name; for example
			// "Tablename: OrdCustomer" gives "OrdCustomer" after trimming.
			if(tab.indexOf(keyword) == 0) {
				tablename = tab.substring(keywordLength);
				tablename = tablename.trim();
			}
			if(tablename == null ||tablename.length()==0) {
				return res;		
			}
			if (tablename.equals("OrdCustomer")) {
				res = createOrder(importFile, 0);
			} 
			else {
				//the case that a simple table is passed 
				res = importTableFromCSV(filename, 0);
			}
		} catch (Exception e) {
			// Any exception here ends the import with false, because res is only set after a
			// successful import call.
			return res;
		}
		return res;
	}
	static boolean createOrder(File importFile, int shift) {
		boolean res = false; 
		Vector attrNames;
		String table;
		
//		read and insert customer data
		String customerId = createCustomer(importFile, shift);
		
		// The customer section is taken to be three lines: its name line, its field line and a
		// single data row; blank lines after it are skipped below.
		shift += 3;// header three lines
		// An empty id means the customer section was missing, empty or failed, so no order is
		// written.
		if(customerId.length() == 0 )
			return res;
		//	read and insert order data
		// write header 
		//then gather lines and compute total etc
		try {
		theOrder order = new theOrder(false,"");
			theModelObject header;
		// The same number serves as OrderID, as OrderNumber and as the order id of every line.
		String orderId =OrderTableModel.orderNumber();
			String tab;
			String freightS="";
			String discountS="";
			
		//insert header
			Vector headerData = new Vector();
		tab = "";
			while((tab = (Utils.extractFirstLine(importFile, shift)).trim()).equals("")) ++shift;
		// If the next non-blank line is not an OrdHeader section, headerData stays empty and the
		// method returns false.
		if(tab.indexOf("Tablename:") ==0 && tab.indexOf("OrdHeader")>-1) {
			table = tab.substring(keywordLength).trim(); 
			attrNames = getAttrs(table);
			++shift; // fields
			//the order id we use from order tablemodel
				headerData = Utils.processDelFile(importFile,attrNames,",",null,shift);
			// Starting from the name line at offset s, the earlier ++shift and this step leave
			// shift at s+3, so only one header data row is read before the line section.
			shift +=2;
			}
			if(headerData.size() ==0)
		return res;
			// process teh headerData as hash map
			Hashtable headerDataH =(Hashtable)headerData.elementAt(0); 
			//try to find them otherwise set them to zero
			freightS =ConfigureAttr.zeroSubstitute((String)headerDataH.get("FREIGHT_CHARGE"));
			discountS =ConfigureAttr.zeroSubstitute((String)headerDataH.get("DISCOUNT"));
			
		//create header
			header = order.createTheChild("Header");
			
			header.attrHVal.put("OrderTypeQualifier","Order");
			header.attrHVal.put("ProcessingState","Received");
			header.attrHVal.put("ApprovalStatus","Submited");
			SimpleDateFormat df = Utils.simpleDateFormat;
			String dateS = df.format(new Date());
			header.attrHVal.put("OrderDate", dateS);
			header.attrHVal.put("DeliveryDate", dateS);
			header.attrHVal.put("PaymentDueDate", dateS);
			header.attrHVal.put("DocumentType","Order");
			header.attrHVal.put("OrderID", orderId) ;
			header.attrHVal.put("OrderNumber", orderId) ;
			header.attrHVal.put("FreightCharge",freightS) ;
			header.attrHVal.put("Location","") ;
			header.attrHVal.put("Discount",discountS) ;
			header.attrHVal.put("Customer",customerId) ;
		
		//gather lines 
		
			tab = "";
			while((tab = (Utils.extractFirstLine(importFile, shift)).trim()).equals("")) ++shift;
		if(tab.indexOf("Tablename:") ==0  && tab.indexOf("OrdLine")>-1) {
			table = tab.substring(keywordLength).trim(); 
			attrNames = getAttrs(table);
			++shift; // fields
			Vector linesData = Utils.processDelFile(importFile,attrNames,",",null,shift);
				//process line by line and add these to the order
				for(int i = 0; i<linesData.size(); ++i) {
					Hashtable dataH =(Hashtable)linesData.elementAt(i);
					String eanCode = (String)dataH.get("EAN_CODE");
					String price =(String)dataH.get("PRICE_QUANTITY");
					String quantity=(String)dataH.get("QUANTITY_NUMBER");
					
					theModelObject line= theLineOrderDetails.setLineVales(
							orderId,i+1, eanCode, price, quantity);
					line.setTheParent(order);
					order.childVObject.add(line);
			}
		}
			// now compute total etc
			double discountF = NumberUtils.stringToMoney(discountS);
			double freightF = NumberUtils.stringToMoney(freightS);
			// Totals are computed only after every line is attached, using the header's discount
			// and freight; gross, GST and cost are then copied back into the header.
			order.calculateTotal( true,discountF, freightF);
			
			//and update header
			header.attrHVal.put("TotalPrice", 
					ConfigureAttr.zeroSubstitute(order.getGrossS()));
			header.attrHVal.put("TotalTax",
					ConfigureAttr.zeroSubstitute(order.getGstS()));
			header.attrHVal.put("Cost",
					ConfigureAttr.zeroSubstitute(order.getCostS()));
		// store everthing in the DB
			order.exportToDB(true);
			
			res = true;
			return res;
		}
		 catch (Exception ex){ex.printStackTrace();}
				
		return res;
	}
	
	static String createCustomer(File importFile, int shift) {
		String customerId ="";
		Vector attrNamesV;
		String[] attrNamesS =new String[1];
		String table;
		Vector customerData;
		String tab;
		try {
			customerData = new Vector();
			
			tab = "";
			while((tab = (Utils.extractFirstLine(importFile, shift)).trim()).equals("")) ++shift;
			if(tab.indexOf("Tablename:") ==0 && tab.indexOf("OrdCustomer")>-1) {
				table = tab.substring(keywordLength).trim(); 
				Vector attrNames = getAttrs(table);
				++shift; // fields
					customerData = Utils.processDelFile(importFile,attrNames,",",null,shift);
			}
			if(customerData.size() ==0)
				return  customerId ;
			Hashtable customerH =(Hashtable)customerData.elementAt(0);
			customerId = (String)customerH.get("CUSTOMER_ID");
			customerH.put("CUSTOMER_TYPE", "Customer");
					
			// A missing or empty id, or the literal text NULL in any letter case, is replaced with
			// a fresh id that is also put into the row, so the stored row and the returned id
			// match.
			boolean hasAnId = (customerId != null && customerId.length() > 0&& !customerId.equalsIgnoreCase("NULL"));
			if (!hasAnId) {
				customerId = CustomerDetails.newCustomerID();
				customerH.put("CUSTOMER_ID", customerId);
				
			}
			attrNamesV = getAttrNames("OrdCustomer");
			attrNamesS = new String[1];
			attrNamesS = (String[]) attrNamesV.toArray(attrNamesS);
			// The row is written with every OrdCustomer attribute name, and CUSTOMER_ID is passed
			// as the id column.
			ConfigureAttr.writeTextIdToDB("OrdCustomer",attrNamesS, customerH, "CUSTOMER_ID");
			
		} catch (Exception ex){ex.printStackTrace();}
		// After an exception the id reached so far is returned, which is non-empty if the failure
		// came after the id was set.
		return customerId ;	
	}
}
