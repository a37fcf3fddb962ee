/*
 * Bundles local accounting data into one XML file and sends it as a B2B message, and on the
 * receiving side parses such a bundle and writes each part into the local database. The upload
 * path builds the file in stages. It writes an optional REQUESTUPLOAD wrapper, then a BULKUPLOAD
 * block holding the device id, an optional books-closed operation, whole account and employee
 * tables, and date-filtered orders, journal transactions and payments. A background thread then
 * reads the file, sends it and deletes it. The import path serialises each direct child of the
 * root back to text and routes it by tag to a handler or a generic table import. The payment,
 * payroll and journal handlers look for a matching row first and skip records already stored, so a
 * bundle can be imported again without duplicating them.
 */
package venice.comms;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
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

import venice.data.ImportXML;
import venice.db.UseDB;
import venice.model.order.Account;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.utils.LicenseAdmin;
import venice.utils.MessagesUtils;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils5;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.order.InvoiceDetails;

/**
 * Holds only static routines; the one resource shared between calls is the fixed attachment file
 * that the upload builds on disk.
 */
public class UploadDataUtilsAcc
{
	/**
	 * Parser feature URI; when set to true the parser throws on any document that contains a
	 * DOCTYPE declaration. Each of the six parsers built in this class sets it before building the
	 * parser.
	 */
	private static final String DISALLOW_DOCTYPE_FEATURE = "http://apache.org/xml/features/disallow-doctype-decl";

	//requestUpload - optional. If passed, it must be a valid XML and it will be added at the top of the other stuff
			
	public synchronized static void uploadSubsystemDataToAccountant(final String emailServerAcc, final String email, 
			String requestUpload, final int typeOfDownload)
	{
		// typeOfDownload picks which orders, transactions and payments go out: 0 for all, 1 for
		// orders not marked UPLOADED, 2 for records on or after the books closing date, 3 for the
		// closed period. A null or empty recipient returns before the file is touched.
		if (email == null || email.length() == 0)return;
    	
		// The file name is fixed, so the method is synchronized to stop two uploads writing into
		// the same file at once.
		final String filename = Utils.reportPath+"attachment";	    
	    
	    final File attachment = new File(filename);
		boolean emptyFile = true;
	    // A leftover file from an earlier run must go first, because every later write except the
	    // REQUESTUPLOAD opener appends. Without this, a run with no requestUpload would add its
	    // BULKUPLOAD after the old content.
	    if(attachment.exists()){
	    	System.out.println("DELETE EXISTING FILE 5");
	    	attachment.delete();
	    }	
	    
	    // The same condition guards the closing tag near the end, so REQUESTUPLOAD wraps the whole
	    // bulk block only when the caller supplied request XML.
	    if(requestUpload != null && requestUpload.length() > 0){
	    	Utils.writeToTheFile(attachment, "<REQUESTUPLOAD>\n");
	    	Utils.appendToTheFile(attachment, requestUpload);
	    }
		    
	    // The short CPU id is the first child of BULKUPLOAD; the importer reads it back by the
	    // DEVICE tag.
	    String deviceId = LicenseAdmin.getCpuIdShort();
	    String content = "<DEVICE>"+deviceId+"</DEVICE>";
	    Utils.appendToTheFile(attachment, "<BULKUPLOAD>\n");
	    Utils.appendToTheFile(attachment, content+"\n");
	    
	    // Only a SERVER_ACC installation doing a closed-books download (type 3) emits the
	    // BOOKS_CLOSED operation. The importer applies OPERATION elements only when its own
	    // setting is not SERVER_ACC, so the closing date flows from the server to the other side.
	    String serverTypeAcc = ConfigureAttr.readSetting("SERVER_TYPE_ACC");//SERVER_ACC
	    if(serverTypeAcc.equals("SERVER_ACC")){
		    switch(typeOfDownload){
			    case 3:
			    	//send the books closing date
			    	String dateFinYearStart = AccountingUtils5.getBooksClosingDate();
			    	content = "<OPERATION>";			    	
			    	content += "<COMMAND>BOOKS_CLOSED</COMMAND>";
			    	content += "<DATE>"+dateFinYearStart+"</DATE>";
			    	content += "</OPERATION>";
			    	Utils.appendToTheFile(attachment, content+"\n");
			    	break;
			    default:
			    	
		    }	
		}
	    emptyFile = false;
	    
	    // These six tables are exported whole, with no WHERE clause, whatever typeOfDownload is.
	    // AccountInfo rows use the tag ACCOUNT, which the importer maps back to the AccountInfo
	    // table.
	    content = UseDB.exportTableToXML("AccountInfo", "ACCOUNT", null);
	    Utils.appendToTheFile(attachment, content+"\n");   
	    
	    content = UseDB.exportTableToXML("AccountCash", null, null);
	    Utils.appendToTheFile(attachment, content+"\n");
	    
	    content = UseDB.exportTableToXML("AccountInvestments", null, null);
	    Utils.appendToTheFile(attachment, content+"\n");
	    
	    content = UseDB.exportTableToXML("TransactionPayment", null, null);
	    Utils.appendToTheFile(attachment, content+"\n");
	    
	    content = UseDB.exportTableToXML("AccPaymentHeader", null, null);
	    Utils.appendToTheFile(attachment, content+"\n");  
	    
	    content = UseDB.exportTableToXML("Employee", null, null);
	    Utils.appendToTheFile(attachment, content+"\n");  
	    
	    // Order rows are read column-wise into this map, keyed by the column names in
	    // InvoiceDetails.attrStr, and later turned into one hashtable per row.
	    Hashtable<String, Vector<String>> dtaList = new Hashtable<String, Vector<String>>();
	 	Utils.initDataSetV(InvoiceDetails.attrStr, dtaList);
        String query = "SELECT * FROM OrdHeader  ";
        String queryWhere = "";
        String queryWhereT = "";
        String queryWhereP = "";
        
	    // Builds three parallel filters: queryWhere for OrdHeader, queryWhereT for transactions
	    // and queryWhereP for payroll and vendor payments. Any type other than 1 to 3 leaves them
	    // all empty, so everything is exported.
	    switch(typeOfDownload){
		    case 0:
		    	
		    	break;
		    case 1:
		    	// The IS NULL test is needed because in SQL a NULL status fails the <> comparison,
		    	// so orders never given a status would otherwise be left out.
		    	queryWhere = " WHERE (Approval_Status IS NULL OR Approval_Status <> 'UPLOADED') ";
		    	break;
		    case 2:
		    	// If no closing date is set, all three filters stay empty and type 2 exports
		    	// everything, like type 0.
		    	String dateFinYearStart = AccountingUtils5.getBooksClosingDate();
		        if(Utils.isNotEmpyStr(dateFinYearStart)){
		        	queryWhere = " WHERE (ORDER_DATE  >= '"+dateFinYearStart+"') ";
		        	queryWhereT = " WHERE (TRANSACTION_DATE  >= '"+dateFinYearStart+"') ";
		        	queryWhereP = " WHERE (PAYMENT_DATE >= '"+dateFinYearStart+"') ";
		        }
		    	break;
		    case 3://for closed books
		    	String dateFinYearStartP = AccountingUtils5.getBooksClosingDate();
		    	String dateFinYearStartPrevious = AccountingUtils5.getBooksClosingDatePrevious();
		        // With current closing date D2 and previous date D1 both set, the result is DATE
		        // <= D2 AND DATE > D1, the period that was just closed. With only D1 set, it is
		        // everything after D1; with only D2 set, everything up to D2.
		        if(Utils.isNotEmpyStr(dateFinYearStartP)){
		        	queryWhere = " WHERE (ORDER_DATE  <= '"+dateFinYearStartP+"') ";
		        	queryWhereT = " WHERE (TRANSACTION_DATE  <= '"+dateFinYearStartP+"') ";
		        	queryWhereP = " WHERE (PAYMENT_DATE <= '"+dateFinYearStartP+"') ";
		        }
		        if(Utils.isNotEmpyStr(dateFinYearStartPrevious)){
		        	if(queryWhere.length() > 0){
			        	queryWhere += " AND (ORDER_DATE  > '"+dateFinYearStartPrevious+"') ";
			        	queryWhereT += " AND (TRANSACTION_DATE  > '"+dateFinYearStartPrevious+"') ";
			        	queryWhereP += " AND (PAYMENT_DATE > '"+dateFinYearStartPrevious+"') ";
		        	}else{
			        	queryWhere = " WHERE (ORDER_DATE  > '"+dateFinYearStartPrevious+"') ";
			        	queryWhereT = " WHERE (TRANSACTION_DATE  > '"+dateFinYearStartPrevious+"') ";
			        	queryWhereP = " WHERE (PAYMENT_DATE > '"+dateFinYearStartPrevious+"') ";			        
			        }	
		        }
		    	break;
		    default:
		    	
	    }
	    // Only OrdHeader takes queryWhere; results are sorted by order number, so orders appear in
	    // the file in that order.
	    query += queryWhere;
	    query += "  ORDER BY ORDER_NUMBER ";
        UseDB.getInstance();
        UseDB.selectSet(query, dtaList);
        
        //attach the orders saved locally
		Vector<Hashtable<String , String>> dtaH = Utils.mapHashtables(dtaList); 
		// Each row is rebuilt as an Order and written on its own line in the order's own XML form.
		for (Hashtable<String, String> entry : dtaH) {
			Order order  = Order.fromHash(entry);
			String string = order.toStringWrk("");
			string += "\n";
			
			Utils.appendToTheFile(attachment, string);
			emptyFile = false;//when has orders
		}
		
		//attach journal
		Vector<String> tablenameV = new Vector<String>();
		tablenameV.add("TRANSACTIONINFO");
		tablenameV.add("TransactionAccInfoX");
		
		Vector<String> tagTV = new Vector<String>();
		tagTV.add("TRANSACTION");
		tagTV.add("JOURNAL");
		
	    content = UseDB.exportTableToXML(tablenameV, "TRANSACTION_ID", tagTV, queryWhereT);
	    Utils.appendToTheFile(attachment, content+"\n");
		
	   //payroll payments
	    content = UseDB.exportTableToXML("AccPayrollItem", null, queryWhereP);
	    Utils.appendToTheFile(attachment, content+"\n");
	    
	    //vendor payments
	    content = UseDB.exportTableToXML("AccPaymentItem", "PAYMENT", queryWhereP);
	    Utils.appendToTheFile(attachment, content+"\n");
		
	    // Closing tags are written in reverse order of opening, so BULKUPLOAD closes inside
	    // REQUESTUPLOAD.
	    Utils.appendToTheFile(attachment, "</BULKUPLOAD>\n");
	    if(requestUpload != null && requestUpload.length() > 0){
	    	Utils.appendToTheFile(attachment, "</REQUESTUPLOAD>\n");
	    }
	    
	    if(emptyFile){
	    	System.out.println("EMPTY FILE ======================================");
	    	return;
	    }

        //create the attachment name
        SimpleDateFormat df = new SimpleDateFormat("ssS");
        String attachmentName = "_"+df.format(new Date())+".xml";
		
		// Sending runs on its own thread, so the caller returns as soon as it starts without
		// waiting for the mail server. Send errors are only printed, and the finally block deletes
		// the file whether or not the send worked.
		Thread newTread = new Thread() {
            public void run() {
            	try
            	{
		            //send the data as a B2B message
		    	    String prefix = LicenseAdmin.getCpuIdShort();//get the first 3 letters of cpuId
		    	    // The message id is "B", up to the first three characters of the device id,
		    	    // then "-". For example, "A1B2C3" gives "BA1B-" and "X7" gives "BX7-".
		    	    if(prefix.length() > 3)prefix = prefix.substring(0, 3);
		    	    prefix = "B"+prefix+"-";
		    	    // The whole file is read into one string for the message body, so the bundle
		    	    // must fit in memory.
		    	    String text = Utils.pipeFileToString(attachment);
		    	    
		    	    String messageId = prefix;
		    	    String summary = "B2B";
		    	    MessagesUtils.sendB2BMessage(emailServerAcc, messageId, summary, text, email, true);
	            	
            	}
            	catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            	finally
                {
               	 	attachment.delete();
                }
            }
		};
		
		newTread.start();
	}
	
	/**
	 * Imports the uploaded XML data into the accounting app.
	 *
	 * @param file path of the XML file
	 * @return always true
	 */
	public static boolean importTheDatatoAccApp(String file)
	{		
		final File attachment = new File(file);

		// Any parse or handler exception ends the loop at that element. Elements handled before it
		// stay imported, and the method still returns true.
		try
		{		
			// serialises nodes back to XML strings
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
		    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			
			// The parser is given a file URI built from the absolute path, so relative paths
			// resolve against the working directory.
			String xmlFileURI = "file:" + attachment.getAbsolutePath();

			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setFeature(DISALLOW_DOCTYPE_FEATURE, true);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			documentBuilderFactory.setValidating(true);

			Document document = documentBuilder.parse(xmlFileURI);
			// Normalising merges adjacent text nodes, so values read later come back as single
			// strings.
			document.getDocumentElement().normalize();
			
			Element docEle = document.getDocumentElement();

			// The whole root is serialised to text so that getXMLValue can search it by tag name.
			String rootName = docEle.getNodeName();     
			StreamResult resultt = new StreamResult(new StringWriter());
			DOMSource source = new DOMSource(docEle);
			transformer.transform(source, resultt);
			String str = resultt.getWriter().toString();
			
			//read the device id
			String deviceId = ImportXML.getXMLValue(str, "DEVICE");
			System.out.println("importTheDatatoAccApp =================================================");
			// get a nodelist of elements
			NodeList nodeList = docEle.getChildNodes();	
			
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				// Each child is serialised into its own XML string, so every handler parses a
				// small standalone document.
				StreamResult result = new StreamResult(new StringWriter());
				source = new DOMSource(node);
				transformer.transform(source, result);
				String input = result.getWriter().toString();
				
				String tag = node.getNodeName();
				System.out.println(tag);
				
				// The setting is re-read for each child. A null setting or a SERVER_ACC
				// installation ignores OPERATION, the mirror of the upload side, which only emits
				// it on SERVER_ACC.
				String serverType = ConfigureAttr.readSetting("SERVER_TYPE_ACC");
				if(serverType != null && !serverType.equals("SERVER_ACC") && tag.equalsIgnoreCase("OPERATION")){
					processOperation( input );
				}
				
		    	// Tags are compared without regard to case. Tables sent whole are imported
		    	// straight into the same-named table, while orders, transactions and the two
		    	// payment kinds go through handlers that check for duplicates or link child rows.
		    	if(tag.equalsIgnoreCase("Order")){
		    		System.out.println("UPLOAD DATA UTILS PROCESS ORDER ========================================");
		    		processOrder( input );
		    	}else if(tag.equalsIgnoreCase("TRANSACTION")){
		    		processJournal( input );
		    	}else if(tag.equalsIgnoreCase("ACCOUNT")){
		    		UseDB.importTableFromXML("AccountInfo", input);
		    	}else if(tag.equalsIgnoreCase("AccountCash")){
		    		UseDB.importTableFromXML("AccountCash", input);
		    	}else if(tag.equalsIgnoreCase("AccountInvestments")){
		    		UseDB.importTableFromXML("AccountInvestments", input);
		    	}else if(tag.equalsIgnoreCase("TransactionPayment")){
		    		UseDB.importTableFromXML("TransactionPayment", input);
		    	}else if(tag.equalsIgnoreCase("AccPaymentHeader")){
		    		UseDB.importTableFromXML("AccPaymentHeader", input);
		    	}
		    	else if(tag.equalsIgnoreCase("PAYMENT")){
		    		
		    		processPayment( input );
		    	}
		    	else if(tag.equalsIgnoreCase("Employee")){
		    		UseDB.importTableFromXML("Employee", input);
		    	}else if(tag.equalsIgnoreCase("AccPayrollItem")){
		    		processPayrollPay( input );
		    	}
		    	
			}
			
		}catch(Exception e){
			
			// Errors are printed and not passed on; the caller cannot tell a failed import from a
			// successful one.
			e.printStackTrace();
		}finally{
			//delete the attachment
			if(attachment.exists())attachment.deleteOnExit();
			
		}
		
		return true;//continue process

	}
	
	/**
	 * Inserts one PAYMENT element into AccPaymentItem unless a row already matches on all six key
	 * fields. Returns what importTableFromXML returns, or null when a match exists or parsing
	 * fails.
	 */
	public static String processPayment(String str)
	{
		String orderNumber = null;
		
		try 
		{
	        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	        docBuilderFactory.setFeature(DISALLOW_DOCTYPE_FEATURE, true);
	        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	        InputStream is = new ByteArrayInputStream(str.getBytes("UTF-8"));
	        Document doc = docBuilder.parse(is);
	        
	        String payNumber   = ImportXML.getTextValue(doc, "PAYMENT_NUMBER");
	        String amount   = ImportXML.getTextValue(doc, "AMOUNT");
	        String payDate   = ImportXML.getTextValue(doc, "PAYMENT_DATE");
	        
	        String name   = ImportXML.getTextValue(doc, "NAME");
	        String comment   = ImportXML.getTextValue(doc, "COMMENT");
	        String tax   = ImportXML.getTextValue(doc, "TAX");
	        
	        // Each value is quote-escaped before it goes inside a string literal. A null value
	        // turns into the literal text null, so such a row matches only a stored 'null'.
	        String sqlWhere = " WHERE  PAYMENT_NUMBER='"+escapeSql(payNumber)+"' AND ";
	        sqlWhere += " AMOUNT='"+escapeSql(amount)+"' AND ";
	        sqlWhere += " PAYMENT_DATE='"+escapeSql(payDate)+"' AND ";
	        sqlWhere += " NAME='"+escapeSql(name)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " COMMENT='"+escapeSql(comment)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " TAX='"+escapeSql(tax)+"'";
	        
	        System.out.println("processPayment =======================================");
	        System.out.println(sqlWhere);
	        // Changing any one of the six fields makes the record count as new and adds another
	        // row.
	        if(!ConfigureAttr.isInDb("AccPaymentItem", sqlWhere))
	        {
	        	System.out.println("INSERT INTO DB");
	        	orderNumber = UseDB.importTableFromXML("AccPaymentItem", str);
	        }
	        
        }catch (Exception ex) {
            ex.printStackTrace();
        }
		
		return orderNumber;
	}
	
	/**
	 * Same check-then-insert as processPayment, but on fourteen fields, so a payroll item counts
	 * as a duplicate only when every pay, date and day-count value matches too.
	 */
	public static String processPayrollPay(String str)
	{
		String orderNumber = null;
		
		try 
		{
	        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	        docBuilderFactory.setFeature(DISALLOW_DOCTYPE_FEATURE, true);
	        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	        InputStream is = new ByteArrayInputStream(str.getBytes("UTF-8"));
	        Document doc = docBuilder.parse(is);
	        
	        String payNumber   = ImportXML.getTextValue(doc, "PAYMENT_NUMBER");
	        String dailyPay   = ImportXML.getTextValue(doc, "DAILY_PAY");
	        String deductions   = ImportXML.getTextValue(doc, "DEDUCTIONS");
	        String superanuation   = ImportXML.getTextValue(doc, "SUPERANNUATION");
	        String dateStart   = ImportXML.getTextValue(doc, "DATE_START");
	        String dateEnd   = ImportXML.getTextValue(doc, "DATE_END");
	        String daysWorked   = ImportXML.getTextValue(doc, "DAYS_WORKED");
	        String daysPaidHolidays   = ImportXML.getTextValue(doc, "DAYS_PAID_HOLIDAYS");
	        String daysSickLeave   = ImportXML.getTextValue(doc, "DAYS_SICK_LEAVE");
	        
	        String amount   = ImportXML.getTextValue(doc, "AMOUNT");
	        String payDate   = ImportXML.getTextValue(doc, "PAYMENT_DATE");
	        
	        String name   = ImportXML.getTextValue(doc, "NAME");
	        String comment   = ImportXML.getTextValue(doc, "COMMENT");
	        String tax   = ImportXML.getTextValue(doc, "TAX");
	        
	        String sqlWhere = " WHERE  PAYMENT_NUMBER='"+escapeSql(payNumber)+"' ";
	        sqlWhere += " AND ";
	        sqlWhere += " AMOUNT='"+escapeSql(amount)+"' ";
	        sqlWhere += " AND ";
	        sqlWhere += " PAYMENT_DATE='"+escapeSql(payDate)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " NAME='"+escapeSql(name)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " COMMENT='"+escapeSql(comment)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " TAX='"+escapeSql(tax)+"'";
	        sqlWhere += " AND ";	        
	        sqlWhere += " DAILY_PAY='"+escapeSql(dailyPay)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " DEDUCTIONS='"+escapeSql(deductions)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " SUPERANNUATION='"+escapeSql(superanuation)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " DATE_START='"+escapeSql(dateStart)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " DATE_END='"+escapeSql(dateEnd)+"'";
	        sqlWhere += " AND ";	        	        	        
	        sqlWhere += " DAYS_WORKED='"+escapeSql(daysWorked)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " DAYS_PAID_HOLIDAYS='"+escapeSql(daysPaidHolidays)+"'";
	        sqlWhere += " AND ";
	        sqlWhere += " DAYS_SICK_LEAVE='"+escapeSql(daysSickLeave)+"'";
	        
	        // Only when no row matches is the whole element imported into AccPayrollItem;
	        // otherwise null is returned.
	        if(!ConfigureAttr.isInDb("AccPayrollItem", sqlWhere))
	        {
	        	orderNumber = UseDB.importTableFromXML("AccPayrollItem", str);
	        }
	        
        }catch (Exception ex) {
            ex.printStackTrace();
        }
		
		return orderNumber;
	}
	
	/**
	 * Handles one OPERATION element and always returns null. Only BOOKS_CLOSED with a non-empty
	 * DATE does anything.
	 */
	public static String processOperation(String str)
	{
		String res = null;
		
		try 
		{
	        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	        docBuilderFactory.setFeature(DISALLOW_DOCTYPE_FEATURE, true);
	        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	        InputStream is = new ByteArrayInputStream(str.getBytes("UTF-8"));
	        Document doc = docBuilder.parse(is);
	        
	        String command = ImportXML.getTextValue(doc, "COMMAND");
	        String dateS = ImportXML.getTextValue(doc, "DATE");
	        
	        if(command != null && command.equals("BOOKS_CLOSED") && Utils.isNotEmpyStr(dateS))
	        {
	        	// The stored date shifts into BOOKS_CLOSED_PREVIOUS only when it differs from the
	        	// new one. If D1 is stored and D2 arrives, previous becomes D1 and current becomes
	        	// D2; receiving D2 again leaves previous at D1.
	        	String datePrevious = ConfigureAttr.readSetting("BOOKS_CLOSED");
	        	if(Utils.isNotEmpyStr(datePrevious) && !datePrevious.equals(dateS)){
	        		ConfigureAttr.writeSetting("BOOKS_CLOSED_PREVIOUS", datePrevious);
	        	}
	        	
	        	ConfigureAttr.writeSetting("BOOKS_CLOSED", dateS);
	        }
	        
        }catch (Exception ex) {
            ex.printStackTrace();
        }
		
		return res;
	}
	
	/**
	 * Imports an order header and then its lines. Returns the order number from the header import,
	 * or null when that import gives none or parsing fails.
	 */
	public static String processOrder(String str)
	{
		String orderNumber = null;
		
		try 
		{
			// Bare ampersands are escaped before any parsing. In "A & B &amp; C" only the first
			// becomes &amp;, and hexadecimal references such as &#x26; do not match the lookahead,
			// so they are escaped too.
			Vector<Integer> typeV = new Vector<Integer>();
			//fix if the string contains "&" make "&amp;"
			if (str.contains("&")) {
				// A bare ampersand would make the order XML fail to parse, so it is escaped before
				// both the replicate import and the line parse; entities already written stay.
				str = str.replaceAll("&(?!(amp|lt|gt|quot|apos|#[0-9]+);)", "&amp;");
			}
			
			// The header goes in first because its returned number is stored on every line. A null
			// return stops before any line is saved.
			orderNumber = UseDB.importTableFromXMLReplicate("OrdHeader", str, null, null, "ORDER_NUMBER", null, typeV);
			if(orderNumber == null)return null;
			
			boolean isTimeSheet = false;
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilderFactory.setFeature(DISALLOW_DOCTYPE_FEATURE, true);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			InputStream is = new ByteArrayInputStream(str.getBytes("UTF-8"));
			// read the input xml file
			Document doc = docBuilder.parse(is);
			doc.getDocumentElement().normalize();

			// get a nodelist of elements
			NodeList listOfEntrys = doc.getElementsByTagName("orderLine");

			int total = listOfEntrys.getLength(); 

			// loop statement
			for (int s = 0; s < listOfEntrys.getLength(); s++) 
			{
				Node firstEntryNode = listOfEntrys.item(s);
			
				
				// Check if the specified node is an element node
				if (firstEntryNode.getNodeType() == Node.ELEMENT_NODE) 
				{
					
					Element ele = (Element) firstEntryNode;

					String name = ImportXML.getTextValue(ele, "name");
					String quantity = ImportXML.getTextValue(ele, "quantity");
					String price = ImportXML.getTextValue(ele, "price");
					String productId = ImportXML.getTextValue(ele, "stock_nu");
					
					// A missing or empty price is stored as "0"; quantity gets no default.
					if(price == null || price.length() == 0)price = "0";//just in case
					
					OrderLine orderLine = new OrderLine(orderNumber, name, quantity, price, productId);
					
					
					if(isTimeSheet){
						orderLine.saveToDBTS();
					}else{
						orderLine.saveToDB();
					}
					
				}

			}
			
        }catch (Exception ex) {
            ex.printStackTrace();
        }
		
		return orderNumber;
	}
	
	/**
	 * Imports one TRANSACTION element. A transaction whose TRANSACTION_ID is already in
	 * TRANSACTIONINFO is skipped whole. Otherwise the header is imported, then each JOURNAL line
	 * is written and its account's running balance is recorded.
	 */
	public static void processJournal(String str){
		 try 
         {

             DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
             docBuilderFactory.setFeature(DISALLOW_DOCTYPE_FEATURE, true);
             DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
             InputStream is = new ByteArrayInputStream(str.getBytes("UTF-8"));
             Document doc = docBuilder.parse(is);
             
             String recordId   = ImportXML.getTextValue(doc, "TRANSACTION_ID");
             String transactionDate   = ImportXML.getTextValue(doc, "TRANSACTION_DATE");
             
             // A missing or empty id skips the duplicate check, so such a transaction is always
             // imported.
             if(recordId != null && recordId.length() > 0)
             {
            	 String sqlWhere = " WHERE TRANSACTION_ID='"+escapeSql(recordId)+"'";
            	 if(ConfigureAttr.isInDb("TRANSACTIONINFO", sqlWhere)){
            		 return;
            	 }
             }
             
             UseDB.importTableFromXML("TransactionInfo", str);
             
             doc.getDocumentElement().normalize();

             // get a nodelist of elements
             NodeList listOfEntrys = doc.getElementsByTagName("JOURNAL");

             int total = listOfEntrys.getLength(); 

             // loop statement
             for (int s = 0; s < listOfEntrys.getLength(); s++) 
             {
                 Node firstEntryNode = listOfEntrys.item(s);
                 
                 // Check if the specified node is an element node
                 if (firstEntryNode.getNodeType() == Node.ELEMENT_NODE) 
                 {
                     Element ele = (Element) firstEntryNode;

                     String transactionId = ImportXML.getTextValue(ele, "TRANSACTION_ID");
                     String accountNu = ImportXML.getTextValue(ele, "ACCOUNT_NUMBER");
                     String accountName = ImportXML.getTextValue(ele, "ACCOUNT_NAME");
                     String amount = ImportXML.getTextValue(ele, "AMOUNT");
                     String debitOrCredit = ImportXML.getTextValue(ele, "DEBIT_OR_CREDIT");
                     
                     // A line missing any of the id, account, amount or direction is skipped; the
                     // account name may be empty.
                     if(!Utils.isNotEmpyStr(transactionId) || !Utils.isNotEmpyStr(accountNu)
                    		 || !Utils.isNotEmpyStr(amount) || !Utils.isNotEmpyStr(debitOrCredit))continue;
                     
                     // Zero amounts add nothing to a balance and are skipped. The amount must also
                     // parse as a BigDecimal, because its plain form goes into the WHERE clause
                     // unquoted, as a number. For example, " 1.5E+3 " becomes 1500.
                     double amountD = NumberUtils.stringToMoney(amount);
                     if(amountD == 0)continue;
                     
                     String amountSql;
                     try
                     {
                    	 amountSql = new BigDecimal(amount.trim()).toPlainString();
                     }
                     catch (NumberFormatException nfe)
                     {
                    	 continue;
                     }
                     
                     //verify if there is an account if not, create it
                     Account account = AccountInfoTableModel.getAccount(accountNu);
                     
                     // An unknown account number is created with the line's name and then read
                     // again, so the balance update below has an account to work on.
                     if(account == null)
                     {
                    	 AccountInfoTableModel.createAccountInfo(accountNu, accountName);
                    	 account = AccountInfoTableModel.getAccount(accountNu);
                     }
                     
                     Hashtable<String , String> dta  = new Hashtable<String , String>(); 
                     dta.put("TRANSACTION_ID", transactionId);
                     dta.put("ACCOUNT_NUMBER", accountNu);
                     dta.put("ACCOUNT_NAME", accountName);
                     dta.put("AMOUNT", amount); 
                     dta.put("DEBIT_OR_CREDIT", debitOrCredit);
                     
                     
                     // The line counts as already written when the id, account, amount and
                     // direction all match.
                     String sqlWhere = " WHERE  TRANSACTION_ID='"+escapeSql(transactionId)+"' AND ";
                     sqlWhere += " ACCOUNT_NUMBER='"+escapeSql(accountNu)+"' AND ";
                     sqlWhere += " AMOUNT="+amountSql+" AND ";
                     sqlWhere += " DEBIT_OR_CREDIT='"+escapeSql(debitOrCredit)+"'";
                     String[] attrStr = {"TRANSACTION_ID", "ACCOUNT_NUMBER", "ACCOUNT_NAME",
                    		  "AMOUNT", "DEBIT_OR_CREDIT"};
                     String[] typeStr = {"INTEGER", "VARCHAR", "VARCHAR", "VARCHAR", "DECIMAL", "VARCHAR"};
                     ConfigureAttr.writeTextUToDB("TRANSACTIONACCINFOX", attrStr, dta , sqlWhere); 
                     
                     System.out.println(account.toStringWrk());
                     
                     //Update balance
                     String balance = account.getBalance();
                     String classification = account.getClassification();
                     boolean isAssetType = account.isAssetTypeW();
                     
                     boolean isDebit = debitOrCredit.equalsIgnoreCase("Debit");
                     if((isAssetType && isDebit) || (!isAssetType && !isDebit))
                     {
                    	 balance = NumberUtils.addMoney(balance, amount);
                     }
                     else
                     {
                    	 balance = NumberUtils.subtractMoney(balance, amount);
                     }
                     
                     // BALANCE_CHANGE holds the amount as given, without a sign, so the direction
                     // shows only in how BALANCE moved. The row is matched on id, account, change
                     // and date.
                     dta  = new Hashtable<String , String>(); 
                     dta.put("TRANSACTION_ID", transactionId);
                     dta.put("ACCOUNT_NUMBER", accountNu);
                     dta.put("TRANSACTION_DATE", transactionDate);
                     dta.put("BALANCE_CHANGE", amount); 
                     dta.put("BALANCE", balance);
                     
                     sqlWhere = " WHERE  TRANSACTION_ID='"+escapeSql(transactionId)+"' AND ";
                     sqlWhere += " ACCOUNT_NUMBER='"+escapeSql(accountNu)+"' AND ";
                     sqlWhere += " BALANCE_CHANGE="+amountSql+" AND ";
                     sqlWhere += " TRANSACTION_DATE='"+escapeSql(transactionDate)+"'";
                     attrStr = new String[]{"TRANSACTION_ID", "TRANSACTION_DATE", "ACCOUNT_NUMBER", "LAST_TRANSACTION",
                     "BALANCE_CHANGE", "BALANCE", "CLEARED"};
                     typeStr = new String[]{"VARCHAR", "VARCHAR", "VARCHAR", "INTEGER", "DECIMAL", "DECIMAL", "INTEGER"};
                     ConfigureAttr.writeTextToDB("ACCTRANSACTIONX", attrStr, typeStr, dta , sqlWhere); 
                      
                 }
             }

         }catch (Exception ex) {
             ex.printStackTrace();
         }
	}
	
	// doubles single quotes so the value can be used inside an SQL string literal
	private static String escapeSql(String value)
	{
		// For example, O'Brien becomes O''Brien. A null value is returned as null, which callers
		// concatenate into the text null.
		return value == null ? null : value.replace("'", "''");
	}
}
