/*
 * Polls for incoming data files and mail messages and imports what they carry into the local
 * records. Each polling method stores its worker in the shared static newTread, stopping the
 * worker held there before starting a new one. The new thread loops forever with one-minute
 * sleeps. Each round it fetches file names through DropboxActivity, or mail through Mailer, and
 * parses each file as a MIME message. It takes the text of the first body part, writes it to a
 * shared temporary file and passes that file to processBulk or to the CSV importer. processBulk
 * parses the XML, dispatches on element names to the Order process methods and can delete whole
 * tables first. processEmail decrypts and imports a message marked with a B2B header, and
 * canUpload maps the server type and connection state to a yes or no.
 */
package venice.comms;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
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
import venice.model.order.Order;
import venice.utils.CriptUtils;
import venice.utils.LicenseAdmin;
import venice.utils.NumberUtils;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;
import venice.utils.mailer.MailerUtils;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.stock.StockDetails;

/**
 * All members are static and the class is never instantiated here, so its only state is the two
 * thread handles below, guarded by the class lock that every synchronized static method shares.
 */
public class UploadService {

    /**
     * Worker started by setupDataExchangeAccount. It is kept in a field separate from newTread so
     * that a repeated setup call stops only the previous setup worker.
     */
    static Thread createDataExchangeAccount = null;

    /**
     * Returns at once when MailUtilities.checkMailAccount accepts the credentials. Otherwise it
     * starts a background worker. For type "Email" in any letter case, the worker configures the
     * mail account and, only if that succeeds, starts mail polling. Any other type value calls
     * DropboxActivity.dropvoxConnect. Exceptions in the worker are printed and end that worker.
     */
    public static synchronized void setupDataExchangeAccount(final String type, final String emailAddress, final String emailPassword) {
        if (MailUtilities.checkMailAccount(emailAddress, emailPassword)) {
            return;
        }
        if (createDataExchangeAccount != null) {
            // Stops the earlier setup worker before the handle is replaced, so a second call
            // within a short time does not leave two setup workers running against the same
            // account.
            createDataExchangeAccount.stop();
        }
        createDataExchangeAccount = new Thread() {
            public void run() {
                if (type.equalsIgnoreCase("Email")) {
                    if (MailUtilities.configureMailAccount(emailAddress, emailPassword, true)) {
                        try {
                            // Passing false makes the poller receive mail right away and sleep
                            // afterwards, so the newly configured account is read at once instead
                            // of after one minute.
                            uploadDataFromAndroidEmail(false);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    try {
                        DropboxActivity.dropvoxConnect();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
        createDataExchangeAccount.start();
    }

    /**
     * Picks the channel from the getDetAttr3 property. Null or empty prints a message and returns
     * without starting anything. "DROPBOX" in any case starts the file poller with serverAuth
     * null, which is later replaced by "dropbox.txt". Any other non-empty value is treated as a
     * mail account name. Both channels wait one minute before their first read.
     */
    public static synchronized void uploadDataFromAndroid() {
        String dataExchangeAccount = posPropUtils.getInstance().getDetAttr3();
        if (dataExchangeAccount == null || dataExchangeAccount.length() == 0) {
            System.err.println("Data exchange account not set");
            return;
        }
        if (dataExchangeAccount.equalsIgnoreCase("DROPBOX")) {
            uploadCsvDataFromClientDropbox(true,null);
        } else {
            uploadDataFromAndroidEmail(true);
        }
    }
    /**
     * Shared by all five polling methods. Starting any of them stops the worker the previous one
     * left here, so switching from mail to file polling, or between file pollers, replaces the
     * running loop rather than adding one.
     */
    static Thread newTread = null;

    /**
     * The loop sleeps 60000 ms either before each receive (delayOnStart true) or after it (false),
     * so each round takes about one minute plus the receive time. A thrown exception is printed
     * and the loop goes on, so the worker ends only when it is stopped.
     */
    public static synchronized void uploadDataFromAndroidEmail(final boolean delayOnStart) {
        if (newTread != null) {
            newTread.stop();
        }

        newTread = new Thread() {
            public void run() {
                // The account is read once when the worker starts, so a later change to the
                // property takes effect only after this method is called again.
                String dataExchangeAccount = posPropUtils.getInstance().getDetAttr3();
                if (dataExchangeAccount == null || dataExchangeAccount.length() == 0) {
                    System.out.println("Google account not set");
                    return;
                }
                Mailer mailer = Mailer.getInstance();
                while (true) {
                    try {
                        if (delayOnStart) {
                            Thread.sleep(60000);
                        }
                        System.out.println("uploadDataFromAndroid " + NumberUtils.formatCurrentDate());
                        // The account value is passed as the address argument, with true as the
                        // second argument, on every round.
                        mailer.receiveEmail(dataExchangeAccount, true);
                        if (!delayOnStart) {
                            Thread.sleep(60000);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
        newTread.start();
    }

    /**
     * Starts a file poller that imports message files from the "/ANDROID_PC" remote folder into
     * Utils.notesDir. It imports every non-csv name through processBulk, without reset. serverAuth
     * names the credential file and defaults to "dropbox.txt".
     */
    public static synchronized void uploadCsvDataFromClientDropbox(final boolean delayOnStart, final String serverAuth) {

        if (newTread != null) {
            newTread.stop();
        }
        newTread = new Thread() {
            public void run() {
                String dataExchangeAccount = posPropUtils.getInstance().getDetAttr3();
                String dataExchangeAccountAcc = posPropUtils.getInstance().getDetAttr5();
                // Example: serverAuth null with getDetAttr3 "EMAIL" fails both tests and only
                // prints "Dropbox account not set". serverAuth "dropboxAcc.txt" passes the first
                // test whatever getDetAttr3 holds, and is then checked against getDetAttr5 below.
                if((serverAuth != null
                        && !serverAuth.equals("dropbox.txt"))
                        || (dataExchangeAccount != null
                        && dataExchangeAccount.length() != 0
                        && dataExchangeAccount.equalsIgnoreCase("DROPBOX"))) {
                    // This applies only to the "dropboxAcc.txt" credential, which also requires
                    // getDetAttr5 to be "DROPBOX". For example, getDetAttr5 empty ends the worker
                    // before the loop starts.
                    if((serverAuth != null
                            && serverAuth.equals("dropboxAcc.txt"))
                            && (dataExchangeAccountAcc == null
                            || dataExchangeAccountAcc.length() == 0
                            || !dataExchangeAccountAcc.equalsIgnoreCase("DROPBOX"))) {
                        System.out.println("Dropbox account not set");
                        return;
                    }
                    LicenseAdmin.getCpuIdShort();
                    while (true) {
                        try {
                            if (delayOnStart) {
                                Thread.sleep(60000);
                            }
                            // The default credential name is used when the caller passed null. It
                            // is recomputed each round but cannot change, because serverAuth is
                            // final.
                            String serverAuthS = "dropbox.txt";
                            if(serverAuth != null) {
                                serverAuthS = serverAuth;
                            }
                            // The call gets the credential name, the remote folder and the local
                            // folder. A null result means nothing to handle this round, and
                            // continue returns to the top of the while loop.
                            Vector<String> fileNames = DropboxActivity.processData(serverAuthS, "/ANDROID_PC", Utils.notesDir);
                            if(fileNames == null) {
                                continue;
                            }
                            String dirname = Utils.notesDir + "/";
                            for (String name : fileNames) {
                                // csv files are skipped here, only message files are processed
                                if(name.endsWith("csv")) {
                                    continue;
                                }
                                // mkdir creates only the last directory level. If a parent of
                                // notesDir is missing, the directory stays absent and the reads
                                // below fail into the catch.
                                File dir = new File(dirname);
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }
                                File attachmentF = new File(dirname, name);
                                // isInsideDir compares canonical paths, so a remote name such as
                                // "../x" that resolves outside notesDir is skipped instead of
                                // being read.
                                if (!isInsideDir(dir, attachmentF)) {
                                    continue;
                                }
                                // Every file reuses the same temporary name under notesDir. Each
                                // file overwrites the previous temporary content, which works
                                // because processBulk finishes with it before the next iteration
                                // writes.
                                File attachmentTmp = new File(dirname, Utils.TMP);
                                // The raw file text is read before MIME parsing and serves as the
                                // import text when the message turns out not to be multipart.
                                String data = Utils.pipeFileToString(attachmentF);
                                MimeMessage msg = UploadService.createMimeMessage(attachmentF);
                                if (msg == null) {
                                    System.out.println("MESSAGE EMPTY");
                                    continue;
                                } else {
                                    MailUtilities.dumpToString(msg);
                                    //1. Get html part of message
                                    String input = "";
                                    AttachmentBundle attachmentBundle = null;
                                    // Multipart content is recognised by its class name. The first
                                    // body part is taken to hold the XML text and is cast to
                                    // String, and the attachments are collected separately. Any
                                    // other content falls back to the whole raw file text.
                                    if (msg.getContent().getClass().getName().endsWith("MimeMultipart")) {
                                        MimeMultipart content = (MimeMultipart) msg.getContent();
                                        MimeBodyPart bodyPart = (MimeBodyPart) content.getBodyPart(0);//html msg body
                                        input = (String) bodyPart.getContent();
                                        //2. Get possible attachments
                                        attachmentBundle = MailUtilities.parseAttachments(msg);
                                    } else {
                                        input = data;
                                    }
                                    // Texts shorter than 10 characters are skipped. For example,
                                    // an empty body (0) or "<a/>" (4) never reaches processBulk.
                                    if (input.length() < 10) {
                                        System.out.println("EMPTY MESSAGE");
                                        continue;
                                    }
                                    // The text is written to the temporary file and read back by
                                    // processBulk through its absolute path.
                                    Utils.pipeStringToFile(attachmentTmp, Utils.baseDir, input);
                                    processBulk(attachmentTmp.getAbsolutePath(), attachmentBundle);
                                }
                                // With delayOnStart false the sleep comes after each imported file
                                // rather than after each round. A round that imports three files
                                // therefore takes about three minutes, while files skipped by
                                // continue add no wait.
                                if (!delayOnStart) {
                                    Thread.sleep(60000);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    System.out.println("Dropbox account not set");
                }
            }
        };
        newTread.start();
    }

    /**
     * Same file loop as uploadCsvDataFromClientDropbox, with these differences: it always requires
     * getDetAttr3 to be "DROPBOX", whatever serverAuth is; it lists files through
     * processDataClient; it does not skip csv names; and it passes reset on to processBulk.
     */
    public static synchronized void uploadDataFromPCDropbox(final boolean delayOnStart, final boolean reset, final String serverAuth) {

        if (newTread != null) {
            newTread.stop();
        }
        newTread = new Thread() {
            public void run() {

                String dataExchangeAccount = posPropUtils.getInstance().getDetAttr3();
                if (dataExchangeAccount == null || dataExchangeAccount.length() == 0
                        || !dataExchangeAccount.equalsIgnoreCase("DROPBOX")) {
                    System.out.println("Dropbox account not set");
                    return;
                }
                while (true) {
                    try {
                        if (delayOnStart) {
                            Thread.sleep(60000);
                        }
                        String serverAuthS = "dropbox.txt";
                        if(serverAuth != null) {
                            serverAuthS = serverAuth;
                        }
                        // The credential name is appended directly to Utils.notesDir to form the
                        // credential path, unlike the bare name passed to processData above.
                        Vector<String> fileNames = DropboxActivity.processDataClient(Utils.notesDir+ serverAuthS,
                                "/ANDROID_PC", Utils.notesDir);
                        if(fileNames == null) {
                            continue;
                        }
                        String dirname = Utils.notesDir + "/";
                        for (String name : fileNames) {

                            File dir = new File(dirname);
                            if (!dir.exists()) {
                                dir.mkdir();
                            }
                            File attachmentF = new File(dirname, name);
                            if (!isInsideDir(dir, attachmentF)) {
                                continue;
                            }
                            File attachmentTmp = new File(dirname, Utils.TMP);
                            String data = Utils.pipeFileToString(attachmentF);
                            MimeMessage msg = UploadService.createMimeMessage(attachmentF);
                            if (msg == null) {
                                System.out.println("MESSAGE EMPTY");
                                continue;
                            } else {
                                MailUtilities.dumpToString(msg);
                                //1. Get html part of message
                                String input = "";
                                AttachmentBundle attachmentBundle = null;
                                if (msg.getContent().getClass().getName().endsWith("MimeMultipart")) {
                                    MimeMultipart content = (MimeMultipart) msg.getContent();
                                    MimeBodyPart bodyPart = (MimeBodyPart) content.getBodyPart(0);//html msg body
                                    input = (String) bodyPart.getContent();
                                    //2. Get possible attachments
                                    attachmentBundle = MailUtilities.parseAttachments(msg);
                                } else {
                                    input = data;
                                }
                                if (input.length() < 10) {
                                    System.out.println("EMPTY MESSAGE");
                                    continue;
                                }
                                Utils.pipeStringToFile(attachmentTmp, Utils.baseDir, input);
                                // With reset true, processBulk deletes the table group of each new
                                // child tag before importing the children of a container root.
                                processBulk(attachmentTmp.getAbsolutePath(), attachmentBundle, reset);
                            }
                            if (!delayOnStart) {
                                Thread.sleep(60000);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
        newTread.start();
    }

    /**
     * Handles one received message. It acts only when the first value of the "V-BuS-B2B" header is
     * non-empty and starts with "B2B". Every return path, including a caught exception, yields -1.
     */
    public static synchronized int processEmail(MimeMessage msg, Hashtable autoreply, Hashtable download) {
        System.out.println("Process Email ====================================");
        int ret = -1;
        try {
            if (msg == null) {
                return ret;
            }
            // A message with no recipients returns before the sender or any content is read.
            if (msg.getAllRecipients() == null || msg.getAllRecipients().length == 0) {
                return ret;
            }
            ((InternetAddress) msg.getAllRecipients()[0]).getAddress();
            Address[] addr = msg.getFrom();
            // Only the first From address is used. It becomes an input to the decryption below, so
            // the same attachment from another sender decrypts differently.
            String fromAddress = ((InternetAddress) addr[0]).getAddress();

            String uploadStr = null;

            // Only the first value of the header is used, and a missing header leaves uploadStr
            // empty, so the message is ignored.
            String[] b2bMessage = msg.getHeader("V-BuS-B2B");
            uploadStr = "";
            if (b2bMessage != null && b2bMessage.length > 0) {
                uploadStr = b2bMessage[0];
            }
            if (uploadStr != null && uploadStr.length() > 0) {
                //1. Get html part of message
                String input = "";
                AttachmentBundle attachmentBundle = null;
                // A multipart message gives its first body part as text plus the attachments. A
                // plain String body is used directly. Any other content type leaves input empty
                // and no attachment bundle.
                if (msg.getContent().getClass().getName().endsWith("MimeMultipart")) {
                    MimeMultipart content = (MimeMultipart) msg.getContent();
                    MimeBodyPart bodyPart = (MimeBodyPart) content.getBodyPart(0);//html msg body
                    input = (String) bodyPart.getContent();
                    //2. Get possible attachments
                    attachmentBundle = MailUtilities.parseAttachments(msg);
                } else if (msg.getContent().getClass().getName().endsWith("String")) {
                    input = (String) msg.getContent();
                }
                // The first attachment is saved to notesDir/bulkUpload.tmp. The message id is the
                // header with every "B2B" removed, so "B2B1234" gives "1234". The saved text is
                // decrypted with that id and the sender address, written back to the same file and
                // handed to the accounting import.
                if (uploadStr.startsWith("B2B")) {//B2B upload

                    Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);
                    String dirname = Utils.notesDir + "/";
                    String filename = "bulkUpload.tmp";
                    File dir = new File(dirname);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File attachmentF = new File(dirname, filename);

                    attachment.saveContent(attachmentF);

                    String messageId = uploadStr.replaceAll("B2B", "");
                    //Decript----------------------------
                    String in = Utils.pipeFileToString(attachmentF);
                    String data = CriptUtils.decriptBase64AS1A(in, messageId, fromAddress);

                    // The encrypted file is deleted before the decrypted text is written, so the
                    // same path ends up holding only the decrypted data that the import reads.
                    attachmentF.delete();
                    Utils.pipeStringToFile(attachmentF, Utils.baseDir, data);

                    UploadDataUtilsAcc.importTheDatatoAccApp(attachmentF.getAbsolutePath());
                }
            }
            return ret;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Polls for a single CSV request addressed to this machine. It always sleeps one minute first,
     * and looks only for "dataRequest_" plus LicenseAdmin.getCpuIdShort plus ".csv". The matching
     * file is imported through SystemUtils.importFromSCVFileAll with reset.
     */
    public static synchronized void uploadDataFromPcCSV(final boolean reset, final String serverAuth) {

        if (newTread != null) {
            newTread.stop();
        }
        newTread = new Thread() {
            public void run() {
                String dataExchangeAccount = posPropUtils.getInstance().getDetAttr3();
                String dataExchangeAccountAcc = posPropUtils.getInstance().getDetAttr5();
                // Leaving out the length check does not change the result, because
                // equalsIgnoreCase("DROPBOX") is already false for an empty string.
                if((serverAuth != null
                        && !serverAuth.equals("dropbox.txt"))
                        || (dataExchangeAccount != null
                        && dataExchangeAccount.equalsIgnoreCase("DROPBOX"))){
                    if((serverAuth != null
                            && serverAuth.equals("dropboxAcc.txt"))
                            && (dataExchangeAccountAcc == null
                            || !dataExchangeAccountAcc.equalsIgnoreCase("DROPBOX"))){
                        System.out.println("Dropbox account not set");
                        return;
                    }
                    String shortId = LicenseAdmin.getCpuIdShort();
                    while (true) {
                        try {
                            Thread.sleep(60000);
                            String serverAuthS = "dropbox.txt";
                            if(serverAuth != null) {
                                serverAuthS = serverAuth;
                            }
                            Vector<String> fileNames = DropboxActivity.processDataClient(Utils.notesDir + serverAuthS,
                                    "/ANDROID_PC", Utils.notesDir);
                            if(fileNames == null) {
                                continue;
                            }
                            String dirname = Utils.notesDir + "/";
                            for (String name : fileNames) {
                                // The name match ignores case. For example, with a short id
                                // "AB12", "DATAREQUEST_ab12.CSV" is accepted, while any other file
                                // in the list is ignored.
                                if(!name.equalsIgnoreCase("dataRequest_"+shortId+".csv")) {
                                    continue;
                                }
                                File dir = new File(dirname);
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }
                                File attachmentF = new File(dirname, name);
                                File attachmentTmp = new File(dirname, Utils.TMP);
                                String data = Utils.pipeFileToString(attachmentF);
                                MimeMessage msg = UploadService.createMimeMessage(attachmentF);
                                if (msg == null) {
                                    System.out.println("MESSAGE EMPTY");
                                    continue;
                                } else {
                                    MailUtilities.dumpToString(msg);
                                    //1. Get html part of message
                                    String input = "";

                                    if (msg.getContent().getClass().getName().endsWith("MimeMultipart")) {
                                        MimeMultipart content = (MimeMultipart) msg.getContent();
                                        MimeBodyPart bodyPart = (MimeBodyPart) content.getBodyPart(0);//html msg body
                                        input = (String) bodyPart.getContent();

                                    } else {
                                        input = data;
                                    }
                                    if (input.length() < 10) {
                                        System.out.println("EMPTY MESSAGE");
                                        continue;
                                    }
                                    Utils.pipeStringToFile(attachmentTmp, Utils.baseDir, input);
                                    String filename = attachmentTmp.getAbsolutePath();
                                    // The break leaves the file loop after the first successful
                                    // import, so at most one request is imported per round.
                                    SystemUtils.importFromSCVFileAll(filename, reset);

                                    break;
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }else{
                    System.out.println("Dropbox account not set");
                }
            }
        };newTread.start();
    }

    /**
     * Like uploadDataFromPcCSV, but it also accepts an XML request named "request_" plus the short
     * id, with no extension. CSV requests go to the CSV importer. XML requests go to processBulk
     * without attachments and without reset. Each round ends after the first request it imports.
     */
    public static synchronized void uploadDataFromPcCSVorXML(final boolean reset, final String serverAuth) {

        if (newTread != null) {
            newTread.stop();
        }
        newTread = new Thread() {
            public void run() {
                String dataExchangeAccount = posPropUtils.getInstance().getDetAttr3();
                String dataExchangeAccountAcc = posPropUtils.getInstance().getDetAttr5();
                if((serverAuth != null
                        && !serverAuth.equals("dropbox.txt"))
                        || (dataExchangeAccount != null
                        && dataExchangeAccount.equalsIgnoreCase("DROPBOX"))){
                    if((serverAuth != null
                            && serverAuth.equals("dropboxAcc.txt"))
                            && (dataExchangeAccountAcc == null
                            || !dataExchangeAccountAcc.equalsIgnoreCase("DROPBOX"))){
                        System.out.println("Dropbox account not set");
                        return;
                    }
                    String shortId = LicenseAdmin.getCpuIdShort();
                    while (true) {
                        try {
                            Thread.sleep(60000);
                            String serverAuthS = "dropbox.txt";
                            if(serverAuth != null) {
                                serverAuthS = serverAuth;
                            }
                            Vector<String> fileNames = DropboxActivity.processDataClient(Utils.notesDir + serverAuthS,
                                    "/ANDROID_PC", Utils.notesDir);
                            if(fileNames == null) {
                                continue;
                            }
                            String dirname = Utils.notesDir + "/";
                            for (String name : fileNames) {
                                // A name is processed only if it matches one of the two forms for
                                // this machine, compared without regard to case.
                                if(!name.equalsIgnoreCase("dataRequest_"+shortId+".csv")
                                        && !name.equalsIgnoreCase("request_"+shortId)) {
                                    continue;
                                }
                                File dir = new File(dirname);
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }
                                File attachmentF = new File(dirname, name);
                                File attachmentTmp = new File(dirname, Utils.TMP);
                                String data = Utils.pipeFileToString(attachmentF);
                                MimeMessage msg = UploadService.createMimeMessage(attachmentF);
                                if (msg == null) {
                                    System.out.println("MESSAGE EMPTY");
                                    continue;
                                } else {
                                    //1. Get html part of message
                                    String input = "";

                                    if (msg.getContent().getClass().getName().endsWith("MimeMultipart")) {
                                        MimeMultipart content = (MimeMultipart) msg.getContent();
                                        MimeBodyPart bodyPart = (MimeBodyPart) content.getBodyPart(0);//html msg body
                                        input = (String) bodyPart.getContent();

                                    } else {
                                        input = data;
                                    }
                                    if (input.length() < 10) {
                                        System.out.println("EMPTY MESSAGE");
                                        continue;
                                    }
                                    Utils.pipeStringToFile(attachmentTmp, Utils.baseDir, input);
                                    String filename = attachmentTmp.getAbsolutePath();
                                    // The "csv" suffix picks the CSV importer. A "request_" name
                                    // has no suffix and takes the XML path.
                                    if(name.endsWith("csv")) {
                                        SystemUtils.importFromSCVFileAll(filename, reset);
                                        break;
                                    } else {
                                        // DEVICE and SUBSYSTEM are read from the request text.
                                        // Only when both are non-empty is the client data for that
                                        // device reset with the "dropboxAcc.txt" credential, and
                                        // this happens before the XML is imported.
                                        String deviceId = ImportXML.getXMLValue(input, "DEVICE");
                                        String subsystem = ImportXML.getXMLValue(input, "SUBSYSTEM");
                                        if(deviceId != null
                                                && deviceId.length() > 0
                                                && subsystem != null
                                                && subsystem.length() > 0) {
                                            DropboxActivity.resetClientDataCsv(deviceId, "dropboxAcc.txt", false);
                                        }

                                        String dummy = Utils.pipeFileToString(attachmentTmp);
                                        System.out.println(dummy);
                                        // reset is false here even when the caller passed true, so
                                        // XML requests never delete tables. The caller's reset
                                        // affects only the CSV import.
                                        processBulk(attachmentTmp.getAbsolutePath(), null, false);
                                        break;
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }else{
                    System.out.println("Dropbox account not set");
                }
            }
        };
        newTread.start();
    }

    /**
     * Imports a file without deleting any tables first.
     */
    public static void processBulk(String filename, AttachmentBundle attachmentBundle) {
        processBulk(filename, attachmentBundle, false);
    }

    /**
     * Parses the file as XML with external entities and external DTD loading turned off. It
     * serialises the root back to text for the Order methods. A root named NOTE, TASK, CONTACT,
     * STOCK, Order, PAYMENT, JOURNAL, ACCOUNT or PHONE_LOG is a single record; any other root is a
     * container whose children are imported one by one. Names are matched without regard to case.
     * Exceptions are printed and not rethrown, so callers cannot tell whether the import failed.
     */
    public static void processBulk(String filename, AttachmentBundle attachmentBundle, boolean reset) {


        File file = new File(filename);
        String recordId = null;
        // The attachment folder name is used only for a single NOTE root.
        String type = "NoteFiles";
        try {
            // The transformer turns DOM nodes back into indented text, because the Order process
            // methods take strings rather than nodes.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            String xmlFileURI = "file:" + file.getAbsolutePath();

            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // the file comes from outside, so external entities are not resolved
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // With entity references left unexpanded, entity content is not inlined into the text
            // handed to Order.
            documentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            documentBuilderFactory.setValidating(true);
            Document document = documentBuilder.parse(xmlFileURI);
            // normalize merges adjacent text nodes, so each element's text reaches the serialised
            // string as one piece.
            document.getDocumentElement().normalize();
            Element element = document.getDocumentElement();
            String rootN = element.getNodeName();
            StreamResult result0 = new StreamResult(new StringWriter());
            DOMSource source0 = new DOMSource(element);
            transformer.transform(source0, result0);
            String input0 = result0.getWriter().toString();
            // DEVICE is looked up in the whole root text. In a container, that one value is passed
            // to every STOCK and Order child in the loop below.
            String deviceId = ImportXML.getXMLValue(input0, "DEVICE");
            if (rootN.equalsIgnoreCase("NOTE")) {
                recordId = Order.processNote(input0);
                //Process attachment
                if (attachmentBundle != null) {
                    // Only the first attachment is used. A NOTE attachment is saved under the
                    // record id that processNote returned, so the record must be processed before
                    // its file is saved.
                    Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);
                    MailerUtils.saveAttachment(attachment, type, recordId);
                }

            } else if (rootN.equalsIgnoreCase("TASK")) {
                recordId = Order.processTask(input0);
            } else if (rootN.equalsIgnoreCase("CONTACT")) {
                Order.processContact(input0);
            } else if (rootN.equalsIgnoreCase("STOCK")) {
                recordId = Order.processStock(input0, deviceId);
                if (attachmentBundle != null) {
                    Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);
                    // The STOCK attachment is saved twice, under "Inventory" and "StockFiles".
                    // Only the Inventory copy's path is recorded as the item's image location, and
                    // only when that save returned a file.
                    File attachmentF = MailerUtils.saveAttachment(attachment, "Inventory", recordId);
                    MailerUtils.saveAttachment(attachment, "StockFiles", recordId);
                    if (attachmentF != null) {
                        StockDetails.setImageLocation(attachmentF.getAbsolutePath(), recordId);
                    }
                }
            } else if (rootN.equalsIgnoreCase("Order")) {
                recordId = Order.processOrder(input0, deviceId);
                if (attachmentBundle != null) {
                    Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);
                    MailerUtils.saveAttachment(attachment, "OrderFiles", recordId);
                }
            } else if (rootN.equalsIgnoreCase("PAYMENT")) {
                Order.processPayment(input0);
            } else if (rootN.equalsIgnoreCase("JOURNAL")) {
                Order.processJournal(input0);
            } else if (rootN.equalsIgnoreCase("ACCOUNT")) {
                Order.processAccount(input0);
            } else if (rootN.equalsIgnoreCase("PHONE_LOG")) {
                Order.processPhoneLog(input0);
            } else {

                //4. Parse content
                NodeList nodeList = element.getChildNodes();
                String oldTag = "";
                //Erase old items
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node node = nodeList.item(i);
                    StreamResult result = new StreamResult(new StringWriter());
                    DOMSource source = new DOMSource(node);
                    transformer.transform(source, result);
                    result.getWriter().toString();
                    String tag =  node.getNodeName();
                    String sql = "";
                    if (reset) {
                        // A group's tables are deleted when a child's tag differs from the
                        // previous child's tag. Whitespace between elements appears as "#text"
                        // nodes and also changes oldTag. For children STOCK, text, STOCK, the
                        // stock tables are therefore deleted twice, which has no effect because
                        // nothing has been imported yet.
                        if (!tag.equals(oldTag)) {

                            oldTag = tag;
                            // Only STOCK, CONTACT and Order children have tables to clear. A reset
                            // import of NOTE, TASK or PAYMENT children adds to the existing rows.
                            if (tag.equalsIgnoreCase("STOCK")) {
                                ConfigureAttr.deleteFromDB("CatProduct", "", "");
                                ConfigureAttr.deleteFromDB("StockItem", "", "");
                            } else if (tag.equalsIgnoreCase("CONTACT")) {
                                ConfigureAttr.deleteFromDB("OrdCustomer", "", "");
                                ConfigureAttr.deleteFromDB("OrdCustomerAction", "", "");
                                ConfigureAttr.deleteFromDB("OrdCustomerNotes", "", "");

                            } else if (tag.equalsIgnoreCase("Order")) {
                                ConfigureAttr.deleteFromDB("OrdHeader", "", "");
                                ConfigureAttr.deleteFromDB("OrderInventory", "", "");
                                ConfigureAttr.deleteFromDB("OrdHistory", "", "");
                                ConfigureAttr.deleteFromDB("OrderNotes", "", "");
                            }

                        }
                    }

                }
                //Add from new
                for (int i = 0; i <nodeList.getLength(); i++) {
                    Node node = nodeList.item(i);
                    StreamResult result = new StreamResult(new StringWriter());
                    DOMSource source = new DOMSource(node);
                    transformer.transform(source, result);
                    String input = result.getWriter().toString();
                    String tag = node.getNodeName();
                    // Children with any other name, including whitespace text nodes, are ignored.
                    // Container children never get attachments.
                    if (tag.equalsIgnoreCase("NOTE")) {
                        recordId = Order.processNote(input);
                    } else if (tag.equalsIgnoreCase("TASK")) {
                        recordId = Order.processTask(input);
                    } else if (tag.equalsIgnoreCase("CONTACT")) {

                        Order.processContact(input);
                    } else if (tag.equalsIgnoreCase("STOCK")) {
                        recordId = Order.processStock(input, deviceId);
                    } else if (tag.equalsIgnoreCase("Order")) {
                        recordId = Order.processOrder(input, deviceId);

                    } else if (tag.equalsIgnoreCase("PAYMENT")) {
                        Order.processPayment(input);
                    } else if (tag.equalsIgnoreCase("JOURNAL")) {
                        Order.processJournal(input);
                    } else if (tag.equalsIgnoreCase("ACCOUNT")) {
                        Order.processAccount(input);
                    } else if (tag.equalsIgnoreCase("PHONE_LOG")) {
                        Order.processPhoneLog(input);
                    }
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // deleteOnExit leaves the temporary file on disk until the JVM exits. Meanwhile the
            // next import overwrites the same path.
            if (file.exists()) {
                file.deleteOnExit();
            }

        }
    }

    /**
     * Canonical paths resolve "..", so "notes/../etc" is compared as its real location. The
     * trailing separator keeps a sibling such as "/data/notes2/x" from matching a base of
     * "/data/notes".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Parses a whole file as a MIME message with no mail session, reading the stream to its end in
     * the constructor. Any read or parse failure is printed, and null is returned, which the
     * callers treat as an empty message.
     */
    public static MimeMessage createMimeMessage(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            MimeMessage msg = new MimeMessage(null, in);
            in.close();

            String type = msg.getContentType();
            if (type.equals("multipart/mixed")) {
                MimeMultipart mp = (MimeMultipart) msg.getContent();
                BodyPart bp = mp.getBodyPart(0);
                String content = (String) bp.getContent();

            }

            return msg;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * serverConnected 0 always refuses. serverType 0 allows any non-zero connection state.
     * serverType 1 needs a state of at least 2, so type 1 with state 1 is refused and state 3 is
     * allowed. Any other server type is refused.
     */
    public static boolean canUpload() {
        int serverType = Utils.getServerType();
        int serverConnected = Utils.getServerConnected();
        if (serverConnected == 0) {
            return false;
        }
        if (serverType == 0) {
            return true;
        }
        if (serverType == 1 && serverConnected >= 2) {
            return true;
        }
        if (serverType == 1 && serverConnected >= 2) {
            return true;
        }
        return false;

    }
} //class UploadService
