/*
 * Builds XML exports of local sales orders, customers and stock, uploads them to a Dropbox folder
 * on a background thread, and then marks the exported rows as sent. Records to send are queued by
 * inserting their ids into the dataUpload table through registerForUpload, or into dataUploadAcc
 * with a date through registerForUploadAcc. The upload methods read the queued rows, and order
 * headers not yet flagged UPLOADED, into the shared file reportPath + "attachment", which is
 * rebuilt on each call. That file is renamed with a timestamp or a given name before it is sent.
 * After a successful upload the queue rows are deleted or the headers are flagged, and request
 * uploads can trigger UploadService to pull data back.
 */
package venice.comms;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.model.customer.Contact;
import venice.model.order.Order;
import venice.model.stock.Stock;
import venice.utils.LicenseAdmin;
import venice.utils.Utils;
import venice.view.order.InvoiceDetails;
import venice.view.stock.StockTableModel;

public class UploadDataUtils {
    public static final String ACC_CONNECTION = "ACC_CONNECTION";

    /**
     * Exports every order header not yet flagged UPLOADED as one BULKUPLOAD document and uploads
     * it. The caller returns as soon as the upload thread starts.
     */
    public static void uploadSalesPurchaes() {              
        String filename = Utils.reportPath + "attachment";
        File f1 = new File(filename);
        // A stale attachment file would otherwise be appended to, because every write below
        // appends.
        if (f1.exists()) {
        	System.out.println("DELETE EXISTING FILE 4");
            f1.delete();
        }
        // 1. create the data 
        Hashtable<String, Vector<String>> dtaList = new Hashtable<String, Vector<String>>();
        Utils.initDataSetV(InvoiceDetails.attrStr, dtaList);        
        String query = "SELECT * FROM OrdHeader  WHERE    (Approval_Status IS NULL OR Approval_Status <> 'UPLOADED') ";
        
        UseDB.getInstance().selectSet(query, dtaList);
        // mapHashtables turns the column-to-values vectors into one Hashtable per row, which
        // Order.fromHash consumes.
        Vector<Hashtable<String, String>> dtaH = Utils.mapHashtables(dtaList);
        System.out.println(dtaH.toString());
        String deviceId = LicenseAdmin.getCpuIdShort();
        String content = "<DEVICE>" + deviceId + "</DEVICE>";      
        
        Utils.appendToTheFile(f1, "<BULKUPLOAD>\n");
        Utils.appendToTheFile(f1, content + "\n");             
        String prefix = LicenseAdmin.getCpuIdShort(); 
        // The prefix keeps at most the first three characters of the short CPU id. For example,
        // "AB12CD" gives "AB1" and then "CAB1-", while "AB" gives "CAB-".
        if (prefix.length() > 3) {
            prefix = prefix.substring(0, 3);
        }
        prefix = "C" + prefix + "-";
        for (Hashtable<String, String> entry : dtaH) {
            Order order = Order.fromHash(entry);
            String string = order.toStringWrk(prefix) + "\n";
            Utils.appendToTheFile(f1, string);
        }        
        Utils.appendToTheFile(f1, "</BULKUPLOAD>\n");     
        // upload file                
        SimpleDateFormat df = new SimpleDateFormat("ssS");
        // "ssS" is seconds plus unpadded milliseconds. At 12:00:07.045 this yields "_0745.xml", so
        // the remote name becomes "attachment_0745.xml".
        String timeStamp = "_" + df.format(new Date()) + ".xml";
        final String fileName = f1.getName() + timeStamp;
        final File newFile = new File(f1.getParent(), fileName);
        f1.renameTo(newFile);
        Thread newTread = new Thread() {
            public void run() {
                if (newFile == null) {
                    return;
                }
                try {
                	System.out.println("UPLOAD");
                    // The first argument is the auth file in notesDir, here the default
                    // dropbox.txt. The remote path always sits under /ANDROID_PC/.
                    DropboxActivity.uploadFile(Utils.notesDir + "dropbox.txt", newFile.getAbsolutePath(), "/ANDROID_PC/" + fileName);
                    System.out.println("UPLOAD DONE");
                    // This runs only if uploadFile returns without throwing, so a failed upload
                    // leaves the headers eligible for the next export.
                    markSalesPurchasesUploaded();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    f1.delete();
                }
            };
        };
        newTread.start();   
    }
    
    public static void markSalesPurchasesUploaded() {
        // The WHERE clause is the same filter as the export select, so rows flagged here are
        // skipped by later exports.
        String query = "UPDATE OrdHeader  SET Approval_Status='UPLOADED' WHERE    (Approval_Status IS NULL OR Approval_Status <> 'UPLOADED') ";
        UseDB.getInstance().updateUnique(query, null);
    }

    /**
     * Queues one object for upload unless the server is flagged as not connected or the same
     * name/objectId pair is already queued.
     */
    public static void registerForUpload(String objectId, String objectType) {        
        if (Utils.getServerConnected() == 0) {
            System.out.println("SERVER NOT CONNETCTED");
            return;
        }
        String query = "SELECT objectId FROM dataUpload WHERE name= '" + quoteLiteral(objectType) + "' AND objectId='" + quoteLiteral(objectId) + "' ";
        // The key is pre-filled so selectUnique has a column to fill, and get never returns null
        // for it.
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("objectId", new String());
        UseDB.getInstance().selectUnique(query, data);
        String test = data.get("objectId");
        if (test != null && test.equals(objectId)) {
            return;
        }
        // The positional insert writes the object type, an empty string, the id and another empty
        // string, so the table column order must match.
        query = "INSERT INTO dataUpload " + "VALUES( '" + 
                    quoteLiteral(objectType) + "', '', '" + quoteLiteral(objectId) + "', '') ";      
        UseDB.getInstance().updateUnique(query, null);
    }

    /**
     * Doubles single quotes so that values can sit inside SQL string literals; for example, it's
     * becomes it''s. Null passes through unchanged.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    // date is the registering date
    public static void registerForUploadAcc(String objectId, String objectType, Date date) {
        // Works like registerForUpload, but uses dataUploadAcc, skips the server-connected check
        // and stores a fifth date column.
        String query = "SELECT objectId FROM dataUploadAcc WHERE name= '" + quoteLiteral(objectType) + "' AND objectId='" + quoteLiteral(objectId) + "' ";
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("objectId", new String());
        UseDB.getInstance().selectUnique(query, data);
        String test = data.get("objectId");
        if (test != null && test.equals(objectId)) {
            return;
        }
        if (date == null) {
            date = new Date();
        }
        // A null date was replaced with now just above, so format always receives a value.
        String dateStr = Utils.simpleDateFormat.format(date);
        query = "INSERT INTO dataUploadAcc " + "VALUES( '" + 
                    quoteLiteral(objectType) + "', '', '" + quoteLiteral(objectId) + "', '', '" + 
                    dateStr + "') ";      
        UseDB.getInstance().updateUnique(query, null);
    }

    /**
     * Removes every queued CUSTOMER entry in one statement, not only the ones just exported.
     */
    public static void markCustomerUploaded() {
        String query = "DELETE FROM dataUpload  WHERE  name='CUSTOMER'"; 
        UseDB.getInstance().updateUnique(query, null);
    }
    
    public static void markStockUploaded() {
        String query = "DELETE FROM dataUpload  WHERE  name='STOCK'"; 
        UseDB.getInstance().updateUnique(query, null);
    }
    
    /**
     * Shortcut for a plain timestamped bulk upload with no request wrapper and the default auth
     * file.
     */
    public static void uploadSubsystemData(String subsystem) {
    	uploadSubsystemData(subsystem, null, null, true, null);
    }
    
    /**
     * Uses the full CPU id, not the short one, as the user id for the reset.
     */
    public static void uploadServerAll(String dropboxServer) {
    	String userId = LicenseAdmin.getCpuId();    	
    	DropboxActivity.resetClientDataCsv(userId, dropboxServer, false);
    }
    
    /**
     * Subsystem codes select sections: CRM adds customers, INV adds stock, and SLS or ACC adds
     * order headers; ALL adds all three. Other codes write no records, so nothing is uploaded.
     */
    public static void uploadSubsystemData(String subsystem, String remoteFilename, String xmlPrefix, boolean bulkupload, String dropboxServer) {
        String filename = Utils.reportPath + "attachment";
        File f1 = new File(filename);
        // Stays true unless at least one record is written. When bulkupload is false, no record is
        // written, so the method returns before uploading.
        boolean emptyFile = true;
        if (f1.exists()) {
        	System.out.println("DELETE EXISTING FILE 5");
            f1.delete();
        }
        // With a non-empty xmlPrefix the file starts fresh with writeToTheFile and the prefix is
        // wrapped in REQUESTUPLOAD. Otherwise the first write below creates the file by appending.
        if(xmlPrefix != null && xmlPrefix.length() > 0) {
        	Utils.writeToTheFile(f1, "<REQUESTUPLOAD>\n");
        	Utils.appendToTheFile(f1, xmlPrefix);
        }
        String deviceId = LicenseAdmin.getCpuIdShort();
        String content = "<DEVICE>" + deviceId + "</DEVICE>";      
        if(bulkupload) {
        	Utils.appendToTheFile(f1, "<BULKUPLOAD>\n");
            Utils.appendToTheFile(f1, content + "\n");
            Hashtable<String, Vector<String>> dtaList = new Hashtable<String, Vector<String>>();
            // Customers are joined to their dataUpload entries by CUSTOMER_ID, so only queued
            // customers are exported.
            if (subsystem.equals("CRM") || subsystem.equals("ALL")) {
                Utils.initDataSetV(Contact.attrStr, dtaList);                        
                String query = "SELECT c.* FROM OrdCustomer c, dataUpload du WHERE  c.CUSTOMER_ID=du.objectId AND du.name='CUSTOMER' ";
                UseDB.getInstance().selectSet(query, dtaList);            
                Vector<Hashtable<String, String>> dtaH = Utils.mapHashtables(dtaList);
                for (Hashtable<String, String> entry : dtaH) {
                    Contact item = Contact.fromHash(entry);
                    String string = item.toString() + "\n";
                    Utils.appendToTheFile(f1, string);
                    emptyFile = false;
                }
            }
            if (subsystem.equals("INV") || subsystem.equals("ALL")) {
                Utils.initDataSetV(StockTableModel.attrStr, dtaList);        
                // Stock rows are matched on PRODUCT_NUMBER against queued STOCK entries.
                String query = "SELECT c.* FROM CatProduct c, dataUpload du WHERE  c.PRODUCT_NUMBER=du.objectId AND du.name='STOCK' ";                  
                UseDB.getInstance().selectSet(query, dtaList);        
                Vector<Hashtable<String, String>> dtaH = Utils.mapHashtables(dtaList);
                System.out.println(dtaH.toString());
                for (Hashtable<String, String> entry : dtaH) {
                    Stock stock = Stock.fromHashWrk(entry);
                    String string = stock.toString() + "\n";
                    Utils.appendToTheFile(f1, string);
                    emptyFile = false;
                }
            }
            if (subsystem.equals("SLS") || subsystem.equals("ACC") || subsystem.equals("ALL")) {
                Utils.initDataSetV(InvoiceDetails.attrStr, dtaList);        
                // Same header selection and "C" + three-character prefix as uploadSalesPurchaes,
                // so both paths name orders alike.
                String query = "SELECT * FROM OrdHeader  WHERE    (Approval_Status IS NULL OR Approval_Status <> 'UPLOADED') ";                               
                UseDB.getInstance().selectSet(query, dtaList);        
                Vector<Hashtable<String, String>> dtaH = Utils.mapHashtables(dtaList);
                System.out.println(dtaH.toString());                             
                String prefix = LicenseAdmin.getCpuIdShort(); 
                if (prefix.length() > 3) {
                    prefix = prefix.substring(0, 3);
                }
                prefix = "C" + prefix + "-";
                for (Hashtable<String, String> entry : dtaH) {
                    Order order = Order.fromHash(entry);
                    String string = order.toStringWrk(prefix) + "\n";
                    Utils.appendToTheFile(f1, string);
                    emptyFile = false;
                }
            }
            Utils.appendToTheFile(f1, "</BULKUPLOAD>\n");
        }
        if(xmlPrefix != null && xmlPrefix.length() > 0) {
        	Utils.appendToTheFile(f1, "</REQUESTUPLOAD>\n");
        }
        if(emptyFile) {
        	System.out.println("EMPTY FILE ======================================");
            return;
        }
        try {
            // Dumping the file to the console is only diagnostic, and its failure does not stop
            // the upload.
            String testS = Utils.pipeFileToString(f1);
            System.out.println(testS);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        // upload file
        
        SimpleDateFormat df = new SimpleDateFormat("ssS");
        String timeStamp = "_" + df.format(new Date()) + ".xml";
        String filename0 = f1.getName() + timeStamp;
        // A caller-given remote name replaces the timestamped one. requestAllData relies on this
        // to produce a name that starts with "requestData".
        if(remoteFilename != null && remoteFilename.length() > 0) {
        	filename0 = remoteFilename;
        }
        final String fileName = filename0;
        final File newFile = new File(f1.getParent(), fileName);
        f1.renameTo(newFile);
        Thread newTread = new Thread() {
            public void run() {
                if (newFile == null) {
                    return;
                }
                try {
                	// A null dropboxServer falls back to dropbox.txt in notesDir.
                	String theSeverAuth = 	"dropbox.txt";
                	if(dropboxServer != null) {
                		theSeverAuth = dropboxServer;
                	}
                	int res = DropboxActivity.uploadFile(Utils.notesDir + theSeverAuth, newFile.getAbsolutePath(), "/ANDROID_PC/" + fileName);
                	// The mark steps mirror the section choices above. They run whenever
                	// uploadFile returns without throwing, whatever value res has.
                	if (subsystem.equals("SLS") || subsystem.equals("ACC") || subsystem.equals("ALL")) {
                        markSalesPurchasesUploaded();
                    }
                    if (subsystem.equals("INV") || subsystem.equals("ALL")) {
                        markStockUploaded();
                    }
                    if (subsystem.equals("CRM") || subsystem.equals("ALL")) {
                        markCustomerUploaded();
                    }
                    // Pulling data back happens only for request uploads whose upload returned 0.
                    if(remoteFilename != null && remoteFilename.startsWith("requestData") && res == 0) {
                    	processRequest(dropboxServer);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    f1.delete();
                }
            };
        };
        newTread.start();
    }
    
    // retrieve data from dropbox
    static void processRequest(String dropboxServer) {
    	// Calls the CSV import with true and the same auth file used for the upload.
    	UploadService.uploadDataFromPcCSV(true, dropboxServer);    	
    }
    
    // upload data to dropbox for the Server to make a bulk upload
    public static void requestAllData(String subsystem, boolean bulkupload, String server) {
    	// The short id names the remote file and the full id goes into the DEVICE tag.
    	String shortId = LicenseAdmin.getCpuIdShort();
    	String deviceId = LicenseAdmin.getCpuId();
        SimpleDateFormat dfS = new SimpleDateFormat("ssS");
        String tomestamp = dfS.format(new Date());
        // The timestamp uses the same seconds-plus-milliseconds "ssS" form as the file names.
        String content = "<REQUEST><TIMESTAMP>" + tomestamp + "</TIMESTAMP>";
        
        content += "<DEVICE>" + deviceId + "</DEVICE>";      
        content += "<SUBSYSTEM>ALL</SUBSYSTEM>" ;  
        content += "</REQUEST>\n" ;
        // Sends under the fixed name requestData_<shortId>.xml, so each call replaces this
        // device's previous request on the server, and the name triggers processRequest once the
        // upload returns 0.
        uploadSubsystemData("ALL", "requestData_"+ shortId + ".xml", content, bulkupload, server);
    }
    
    /**
     * Uses the default dropbox.txt auth file.
     */
    public static void requestSubsystemData(String subsystem, boolean reset) {
    	requestSubsystemData(subsystem, reset, null);
    }
    
    // uploads a request file for the subsystem, then fetches the server's data on success
    public static void requestSubsystemData(final String subsystem, final boolean reset, final String serverAuth) {
    	// All work, including building the request, runs on the new thread, so the caller never
    	// waits and never sees failures.
    	Thread newTread = new Thread() {
            public void run() {
                String deviceId = LicenseAdmin.getCpuId();
                String shortId = LicenseAdmin.getCpuIdShort();
                // The name has no extension and is used both locally in reportPath and remotely,
                // so one device always overwrites its own request file.
                String fileName = "request_" + shortId;
                File ff1 = new File(Utils.reportPath, fileName);
                SimpleDateFormat dfS = new SimpleDateFormat("ssS");
                String tomestamp = dfS.format(new Date());
                String content = "<REQUEST><TIMESTAMP>" + tomestamp + "</TIMESTAMP>";                                
                content += "<DEVICE>" + deviceId + "</DEVICE>";      
                content += "<SUBSYSTEM>" + subsystem + "</SUBSYSTEM>" ;
                content += "</REQUEST>\n" ;
                System.out.println(content);
                
                // writeToTheFile replaces any earlier request file instead of appending to it.
                Utils.writeToTheFile(ff1, content);
                final File newFile = ff1;
                if (newFile == null) {
                    return;
                }
                try {
                	String serverAuthS = 	"dropbox.txt";
                	if(serverAuth != null) {
                		serverAuthS = serverAuth;
                	}
                    int res = DropboxActivity.uploadFile(Utils.notesDir + serverAuthS, newFile.getAbsolutePath(), "/ANDROID_PC/" + fileName);
                    if(res == 0) {
                        // The pull runs only after a 0 result, and it passes the original
                        // serverAuth, which may be null, rather than the resolved file name.
                        processRequest(reset, serverAuth);
                    }
                    System.out.println("UPLOAD REQUEST DONE");
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // The local request file is deleted on success, on failure and on exception.
                    newFile.delete();
                }
            };
        };
        newTread.start();
    }
    
    /**
     * Overload used by request uploads; it passes false and the caller's reset flag to the Dropbox
     * import.
     */
    static void processRequest(boolean reset, String dropboxServer) {
    	UploadService.uploadDataFromPCDropbox(false, reset, dropboxServer);
    }        
}
