/*
 * Builds XML bulk-upload files from database rows, sends them to Dropbox on background threads,
 * and lists the local print services. uploadPosSales reads POS order headers that have no approval
 * status, writes them between BULKUPLOAD tags after a DEVICE element, uploads the renamed file,
 * then has markPosSalesUploaded flag those headers and refresh the document list.
 * uploadInventoryXML does the same for CatProduct rows under a fixed file name.
 * requestInventoryData uploads a small REQUEST file and, when the upload returns 0, calls
 * processRequest to bring data back. Both exports build their file at the same "attachment" path
 * under Utils.reportPath.
 */
package venice.view.pos;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import venice.comms.DropboxActivity;
import venice.comms.UploadService;
import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.stock.Stock;
import venice.utils.LicenseAdmin;
import venice.utils.Utils;
import venice.view.TheList;
import venice.view.order.InvoiceDetails;
import venice.view.stock.StockTableModel;

public class PosUtils {
	public final static String POS_PRINTER = "POS_PRINTER";
	public final static String POS_HEADER_FEED = "POS_HEADER_FEED";
	public final static String POS_FOOTER_FEED = "POS_FOOTER_FEED";
	
	public PosUtils() {
	}
	
	public static void uploadPosSales(final TheList docList) {
		String filename = Utils.reportPath + "attachment";
		final File attachment = new File(filename);
		// Any leftover file at this path is removed first, because the XML below is added piece by
		// piece with appendToTheFile.
		if(attachment.exists()) {
			System.out.println("DELETE EXISTING FILE P1");
			attachment.delete();
		}
		//Get POS sales not yet uploaded
		Hashtable < String, Vector<String> > dtaList = new
			Hashtable < String, Vector<String> >();
		// The data set is keyed by the InvoiceDetails attributes; selectSet fills it and
		// mapHashtables turns it into one Hashtable per row, which Order.fromHash reads.
		Utils.initDataSetV(InvoiceDetails.attrStr,dtaList);
		String query = "SELECT * FROM OrdHeader "+
				" WHERE " +
				"   Document_Type='POS' " +
				"AND (Approval_Status IS NULL OR Approval_Status='') ";
		
		UseDB.getInstance().selectSet(query, dtaList);
		Vector < Hashtable <String, String> > dtaH = 
				Utils.mapHashtables(dtaList);
		System.out.println(dtaH.toString());
		
		//Create an XML attachement
		String deviceId = LicenseAdmin.getCpuIdShort();
		String content = "<DEVICE>"+deviceId+"</DEVICE>";

		Utils.appendToTheFile(attachment, "<BULKUPLOAD>\n");
		
		Utils.appendToTheFile(attachment, content+"\n");
		
		// Order numbers get a prefix from the short CPU id: "ABCDEF" gives "CABC-", and a short id
		// such as "AB" is kept whole, giving "CAB-".
		String prefix = LicenseAdmin.getCpuIdShort();
		if (prefix.length() > 3) 
			prefix = prefix.substring(0,3);
		prefix = "C"+prefix+"-";
		for(Hashtable < String, String > entry: dtaH) {
			Order order = Order.fromHash(entry);
			String orderC = 
				order.toStringWrk(prefix)+"\n";
			Utils.appendToTheFile(attachment, orderC);
		}
		Utils.appendToTheFile(attachment, "</BULKUPLOAD>\n");
		
	
		//Upload to Dropbox
		SimpleDateFormat df = new SimpleDateFormat("ssS");
		// The pattern "ssS" gives seconds then milliseconds, so at second 7 and 45 ms the name
		// becomes "attachment_0745.xml".
		String timeStamp = "_"+df.format(new Date())+".xml";
		final String fileName = attachment.getName() + timeStamp;
		final File newFile = new File(attachment.getParent(), fileName);
		attachment.renameTo(newFile);
		Thread newTread = new Thread(){
			public void run() {
		        if(newFile == null) {
		        	return;
		        }
		        
		        try {
		        	System.out.println("UPLOAD");
		   	        // markPosSalesUploaded runs only when uploadFile returns without throwing, so
		   	        // after a failed upload the headers keep their empty status and are picked up
		   	        // again by the next call.
		   	        DropboxActivity.uploadFile(Utils.notesDir+
		   	        	"dropbox.txt",
		   	        		newFile.getAbsolutePath(), 
		   	        			"/ANDROID_PC/"+fileName);	
		   	        	System.out.println("UPLOAD DONE");
		   	        //Update the table
		   	        markPosSalesUploaded(docList);
		        } catch(Exception ex) {
		            ex.printStackTrace();
		        } finally {
		        	attachment.delete();
		        }
		    }
		};
		newTread.start();
	}
	
	
	public static void uploadInventoryXML(String requestId) {
		String deviceId = "";
		if(requestId != null && requestId.startsWith("request_")) {
			// A request id such as "request_ABC" is reduced to "ABC".
			deviceId = requestId.replaceAll("request_", "");
		}
		String filename = Utils.reportPath + "attachment";
		final File attachment = new File(filename);
		if(attachment.exists()) {
			System.out.println("DELETE EXISTING FILE P2");
			attachment.delete();
		}
		//Get catalogue products
		Hashtable < String, Vector<String> > dtaList = new
			Hashtable < String, Vector<String> >();
		Utils.initDataSetV(StockTableModel.attrStr,dtaList);
		String query = "SELECT * FROM CatProduct "; 	
		UseDB.getInstance().selectSet(query, dtaList);
		System.out.println(dtaList.toString());
		Vector < Hashtable <String, String> > dtaH = 
				Utils.mapHashtables(dtaList);
		System.out.println(dtaH.toString());
		
		//Create an XML attachement
		deviceId = LicenseAdmin.getCpuIdShort();
		String content = "<DEVICE>"+deviceId+"</DEVICE>";
		Utils.appendToTheFile(attachment, "<BULKUPLOAD>\n");	
		Utils.appendToTheFile(attachment, content+"\n");
		
		for(Hashtable < String, String > entry: dtaH) {
			Stock stock = Stock.fromHashWrk(entry);
			String orderC = 
				stock.toString()+"\n";
			Utils.appendToTheFile(attachment, orderC);
		}
		Utils.appendToTheFile(attachment, "</BULKUPLOAD>\n");
		
	
		//Upload to Dropbox
		SimpleDateFormat df = new SimpleDateFormat("ssS");
		String timeStamp = "_"+df.format(new Date())+".xml";
		// The name is fixed rather than time-stamped, so every inventory export goes to the same
		// remote path, /ANDROID_PC/dataX.xml.
		final String fileName = "dataX.xml";
		final File newFile = new File(attachment.getParent(), fileName);
		attachment.renameTo(newFile);
		Thread newTread = new Thread(){
			public void run() {
		        if(newFile == null) {
		        	return;
		        }
		        
		        try {
		        	System.out.println("UPLOAD");
		   	        DropboxActivity.uploadFile(Utils.notesDir+
		   	        	"dropbox.txt",
		   	        		newFile.getAbsolutePath(), 
		   	        			"/ANDROID_PC/dataX.xml");	
		   	        	System.out.println("UPLOAD DONE");
		        } catch(Exception ex) {
		            ex.printStackTrace();
		        } finally {
		        	attachment.delete();
		        }
		    }
		};
		newTread.start();
	}
	
	/**
	 * lookupPrintServices with no flavor and no attributes returns every print service; the names
	 * come back in lookup order, and the vector is empty when none exist.
	 */
	public static Vector < String > getPrinterLis() {
		Vector < String > out = new Vector<String>();
		PrintService[] services = PrintServiceLookup.lookupPrintServices(null,
				null);
		for (PrintService service : services) {
			out.add(service.getName());
		}
		return out;
	}
	
	public static void requestInventoryData() {
		final String SUBSYSTEM_INVENTORY = "INV";
		//Upload to Dropbox
		Thread newTread = new Thread(){
			public void run() {
				// The full CPU id goes into the DEVICE element, while the short id names the file
				// "request_" plus that id, the prefix that uploadInventoryXML strips.
				String deviceId = LicenseAdmin.getCpuId();
				String shortId = LicenseAdmin.getCpuIdShort();
				String fileName = "request_"+shortId;
				File ff1 =	new File(Utils.reportPath,fileName);
				SimpleDateFormat dfS = new SimpleDateFormat("ssS");
				String tomestamp = dfS.format(new Date());
				String content="<REQUEST><TIMESTAMP>"+tomestamp+"</TIMESTAMP>";
				content += "<DEVICE>"+deviceId+"</DEVICE>";
				content += "<SUBSYSTEM>"+SUBSYSTEM_INVENTORY+"</SUBSYSTEM>";
				content += "</REQUEST>\n";
				System.out.println(content);
				Utils.writeToTheFile(ff1, content);
				if(ff1 == null) {
				        	return;
				}
				     	        
			    try {
			    	int res = DropboxActivity.uploadFile(Utils.notesDir+
					   	        	"dropbox.txt",
					   	        	ff1.getAbsolutePath(), 
					   	        	"/ANDROID_PC/"+fileName);	
					// Only a return value of 0 leads to processRequest; any other value, or an
					// exception, just ends with the request file being deleted.
					if(res == 0) { 
						//Fetch the data sent back through Dropbox
						processRequest();	
					}
			    } catch(Exception ex) {
			        ex.printStackTrace();
		        } finally {
		        	ff1.delete();
			    }
			 }
		};
		newTread.start();
	}	
	
	static void processRequest() {
		UploadService.uploadDataFromPCDropbox(false,false,null);
	}
	

	/**
	 * The WHERE clause matches uploadPosSales, so every POS header still without a status when
	 * this update runs is set to UPLOADED; the list is then refreshed with an empty filter.
	 */
	public static void markPosSalesUploaded(TheList docList) {
		String query = "UPDATE OrdHeader "+
				" SET Approval_Status='UPLOADED' "+
				" WHERE " +
				"   Document_Type='POS' " +
				"AND (Approval_Status IS NULL OR Approval_Status='') ";
		
		UseDB.getInstance().updateUnique(query, null);
		docList.refreshTheList("");
	}
	
	
	
}
