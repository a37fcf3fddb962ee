package venice.utils.mailer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;
import javax.swing.JLabel;
import javax.swing.JPanel;
import venice.comms.AttachmentBundle;
import venice.comms.MailUtilities;
import venice.utils.JParentPanel;
import venice.utils.Utils;
import venice.view.customer.ClientTableModel;

/*
 * Mail panel: connects to the incoming mail server, fetches message headers and
 * messages, and records or filters them.
 */
public class Mailer extends JPanel implements Runnable, JParentPanel {
    String filterString = "";
    String toString = "";
    public int totalUploadMessages;
    static final String                mbox                  = "Inbox";
    public  static int mailerType;

    public String currentMailAccount;

    /**
     * Both tables are passed to processEmail for normal mail; bounces get neither.
     */
    static Hashtable autoreply;
    static Hashtable download;
    /**
     * Shared by every instance and written by all receive methods, so it must be set before any of
     * them runs.
     */
    static JLabel statusLabel;
    String subject;

    /**
     * Finds the message whose Message-ID equals messageId, saves it and returns it. Returns null
     * when there is no store or settings, the folder is empty, nothing matches, or an exception is
     * printed.
     */
    public MimeMessage receiveAndSaveEmail(String currentMailAccount, String messageId) {
        MimeMessage ret = null;

        Store store = getStore(currentMailAccount,false);

        if (store == null)
            return ret;

        Folder folder = null;
        try {
            folder = store.getDefaultFolder();
            String mbox = "Inbox";
            folder = folder.getFolder(mbox);
            if (!folder.isOpen())
                folder.open(Folder.READ_WRITE);
            int totalMimeMessages = folder.getMessageCount();

            totalUploadMessages = 0;

            SimpleDateFormat df = new SimpleDateFormat("hh:mm");
            String timeStr = df.format(new Date());

            if (totalMimeMessages == 0) {
                folder.close(true);
                store.close();
                return ret;
            }
            Message[] msgs = folder.getMessages();

            AttachmentBundle attachmentBundle = null;

            totalMimeMessages = 0;

            // Newest first, so the loop can stop as soon as a match is found.
            for (int i = msgs.length - 1; i >= 0; i--) {
                MimeMessage msg = (MimeMessage) msgs[i];
                String id = msg.getMessageID();
                if (id.equals(messageId)) {
                    ret = msg;
                    // The folder is closed right after saving, so the caller gets a message whose
                    // folder is already closed.
                    MailerUtils.saveEmail(msg, mbox, currentMailAccount, msg.getSentDate(), 0);
                    folder.close(true);
                    store.close();
                    return ret;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns null when there are no settings or when getStore throws. A store that is not null
     * may still be unconnected, because a failed connect is only printed.
     */
    private Store getStore(String currentMailAccount, boolean googlePoll) {

        Store store = null;

        Hashtable emailSettings = getEmailAccountDeatils(currentMailAccount);

        if (emailSettings == null)
            return store;

        String protocol = ((String) emailSettings.get("IncomingServerProtocol"))
                .toLowerCase();
        String host = (String) emailSettings.get("IncomingServerName");
        String user = (String) emailSettings.get("IncomingUserAuth");
        String password = (String) emailSettings.get("Password");
        boolean useSSL = ((String) emailSettings.get("IncomingSocketType"))
                .equals("SSL");
        // IncomingPort and KeepEmailOnServer must be decimal integers here, otherwise parseInt
        // throws. receiveEmail instead defaults them to -1 and 1.
        int port = Integer.parseInt((String) emailSettings.get("IncomingPort"));
        int keepSettings = Integer.parseInt((String) emailSettings
                .get("KeepEmailOnServer"));

        // An empty login name falls back to the whole account name.
        if (user.length() == 0)
            user = currentMailAccount;
        // The default host is "pop." plus the part after '@': with domain part d it becomes
        // "pop.d". An account without '@' throws here.
        if (host.length() == 0) {
            host = currentMailAccount.split("@")[1];
            host = "pop." + host;
        }

        boolean debug = false;

        Properties props = new Properties();

        props.put("mail." + protocol + ".host", host);
        props.put("mail." + protocol + ".port", port);
        props.put("mail.store.protocol", protocol);

        if (useSSL) {
            props.put("mail." + protocol + ".host", host);
            props.put("mail." + protocol + ".port", port);
            props.put("mail.store.protocol", protocol);

            if (host.indexOf("gmail") != 1) {
                props.setProperty("mail." + protocol
                        + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            }

            // With fallback off, a failed SSL handshake is reported and the connection does not
            // drop back to a plain socket.
            props.setProperty("mail." + protocol + ".socketFactory.fallback",
                    "false");
        }
        else {
            // -1 lets the store pick the port instead of the configured one; the value already put
            // in props stays unchanged.
            port = -1;
        }

        try {
            Session session = Session.getInstance(props, null);
            store = session.getStore(protocol);

            // The prefix is added after the settings are read, so it is sent to the server as part
            // of the login name.
            if (googlePoll)
                user = "recent:" + user;


            if (!store.isConnected())
                store.connect(host, port, user, password);

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return store;
    }

    /**
     * Registers headers of new messages and counts uploads. Connection and folder errors are
     * thrown to the caller, not caught.
     */
    public boolean receiveEmailHeaders(String currentMailAccount, boolean googlePoll) throws Exception {

        boolean ret = false;

        Hashtable emailSettings = getEmailAccountDeatils(currentMailAccount);

        if (emailSettings == null)
            return false;

        String protocol = ((String) emailSettings.get("IncomingServerProtocol"))
                .toLowerCase();
        String host = (String) emailSettings.get("IncomingServerName");
        String user = (String) emailSettings.get("IncomingUserAuth");
        String password = (String) emailSettings.get("Password");
        boolean useSSL = ((String) emailSettings.get("IncomingSocketType"))
                .equals("SSL");
        int port = Integer.parseInt((String) emailSettings.get("IncomingPort"));
        int keepSettings = Integer.parseInt((String) emailSettings
                .get("KeepEmailOnServer"));

        if (user.length() == 0)
            user = currentMailAccount;
        if (host.length() == 0) {
            host = currentMailAccount.split("@")[1];
            host = "pop." + host;
        }

        boolean debug = false;

        Properties props = new Properties();

        props.put("mail." + protocol + ".host", host);
        props.put("mail." + protocol + ".port", port);
        props.put("mail.store.protocol", protocol);

        if (useSSL) {
            props.put("mail." + protocol + ".host", host);
            props.put("mail." + protocol + ".port", port);
            props.put("mail.store.protocol", protocol);

            if (host.indexOf("gmail") != 1) {
                props.setProperty("mail." + protocol
                        + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            }

            props.setProperty("mail." + protocol + ".socketFactory.fallback",
                    "false");
        }
        else {
            port = -1;
        }

        Session session = Session.getInstance(props, null);
        Store store = session.getStore(protocol);

        if (googlePoll)
            user = "recent:" + user;


        if (!store.isConnected())
            store.connect(host, port, user, password);

        Folder folder = store.getDefaultFolder();
        folder = folder.getFolder(mbox);
        if (!folder.isOpen())
            folder.open(Folder.READ_WRITE);
        int totalMimeMessages = folder.getMessageCount();

        totalUploadMessages = 0;

        // 12-hour clock without AM/PM: 14:05 shows as "02:05".
        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String timeStr = df.format(new Date());

        if (totalMimeMessages == 0) {
            statusLabel.setText(timeStr + "  No new messages");
            folder.close(false);
            store.close();
            return ret;
        }

        ret = true;
        Message[] msgs = folder.getMessages();

        AttachmentBundle attachmentBundle = null;

        totalMimeMessages = 0;

        for (int i = msgs.length - 1; i >= 0; i--) {
            MimeMessage msg = (MimeMessage) msgs[i];

            String uploadMessage[] = msg.getHeader("V-BuS-Upload");
            String refreshMessage[] = msg.getHeader("V-BuS-Refresh");
            String b2bMessage[] = msg.getHeader("V-BuS-B2B");

            // During a poll only messages with a V-BuS-Upload, V-BuS-Refresh or V-BuS-B2B header
            // are handled; otherwise every message is.
            if (!googlePoll
                    || ((uploadMessage != null && uploadMessage.length != 0)
                            || (refreshMessage != null && refreshMessage.length != 0) || (b2bMessage != null && b2bMessage.length != 0))) {

                // Messages are walked newest first and the scan stops at the first one already
                // recorded, so anything older than that is never looked at again.
                if (MailerUtils.messageExists(msg.getMessageID(), currentMailAccount))
                    break;

                Address amddresS[] = msg.getFrom();
                if (amddresS == null || amddresS.length == 0)
                    continue;

                // -1 means skip the message; 5 means an upload, which is counted but not stored;
                // any other value is stored.
                int mailAction = processEmail(msg, autoreply, download);
                if (mailAction == -1)
                    continue;

                File file = new File(Utils.incomingLettersDir);
                String subject = msg.getSubject();

                String messageId = msg.getMessageID();
                Date dateD = msg.getSentDate();
                String address = amddresS[0].toString();
                String disposition = msg.getDisposition();
                // Only the headers are registered here, with an empty Cc and attachment string;
                // the body is not saved.
                if (mailAction > -1 && mailAction != 5) {
                    SimpleDateFormat df1 = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
                    String date = df1.format(dateD);

                    String addressCc = "";
                    String attachmentString = "";
                    MailerUtils.registerEmail(address, addressCc, date, subject, attachmentString, false, mailAction, messageId, currentMailAccount, "1");
                    totalMimeMessages++;
                }
                else
                if (mailAction == 5) {
                    totalUploadMessages++;
                }

                // Only upload messages are removed, and only during a poll. The folder.close(true)
                // below expunges them.
                if (googlePoll && mailAction == 5) {
                    msgs[i].setFlag(Flags.Flag.DELETED, true);
                }
            }
        }

        // The result is true only when at least one non-upload message was recorded. An
        // upload-only run returns false and shows just the time.
        if (totalMimeMessages <= 0 && totalUploadMessages <= 0) {
            ret = false;
            statusLabel.setText(timeStr + "  No new messages");
        }
        else {
            String statusString = timeStr + "  ";

            ret = false;
            if (totalMimeMessages > 0) {
                ret = true;
                statusString += Integer.toString(totalMimeMessages) + " new messages ";
            }
            statusLabel.setText(statusString);
        }
        // Closing with true expunges the messages flagged DELETED. The empty-folder path closes
        // with false because it has nothing to remove.
        folder.close(true);
        store.close();

        return ret;
    }

    /**
     * The synchronized lock covers only the connect and fetch; the scan runs on a new thread after
     * this returns. A second call can therefore start another scan while the first one is still
     * running.
     */
    public synchronized void receiveEmailHeadersT(String currentMailAccount) throws Exception {

        boolean ret = false;

        Hashtable emailSettings = getEmailAccountDeatils(currentMailAccount);

        if (emailSettings == null)
            return;

        String protocol = ((String) emailSettings.get("IncomingServerProtocol"))
                .toLowerCase();
        String host = (String) emailSettings.get("IncomingServerName");
        String user = (String) emailSettings.get("IncomingUserAuth");
        String password = (String) emailSettings.get("Password");
        boolean useSSL = ((String) emailSettings.get("IncomingSocketType"))
                .equals("SSL");
        boolean useSTARTTLS = ((String) emailSettings.get("IncomingSocketType"))
                .equals("STARTTLS");

        int port = Integer.parseInt((String) emailSettings.get("IncomingPort"));
        int keepSettings = Integer.parseInt((String) emailSettings
                .get("KeepEmailOnServer"));

        if (user.length() == 0)
            user = currentMailAccount;
        if (host.length() == 0) {
            host = currentMailAccount.split("@")[1];
            host = "pop." + host;
        }

        boolean debug = false;

        Properties props = new Properties();

        props.put("mail." + protocol + ".host", host);
        props.put("mail." + protocol + ".port", port);
        props.put("mail.store.protocol", protocol);

        if (useSTARTTLS)
            props.put("mail." + protocol + ".starttls.enable","true");

        if (useSSL) {
            props.put("mail." + protocol + ".host", host);
            props.put("mail." + protocol + ".port", port);
            props.put("mail.store.protocol", protocol);

            if (host.indexOf("gmail") != 1) {
                props.setProperty("mail." + protocol
                        + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            }

            props.setProperty("mail." + protocol + ".socketFactory.fallback",
                    "false");
        }
        else {
            port = -1;
        }

        Session session = Session.getInstance(props, null);
        Store store = session.getStore(protocol);

        if (store == null) {
            statusLabel.setText("No connection");
            return ;
        }

        // A store that is already connected is treated as a failure here, and so is an open folder
        // below. Both leave "No connection" in the status.
        if (!store.isConnected())
            store.connect(host, port, user, password);
        else {
            statusLabel.setText("No connection");
            return;
        }
        statusLabel.setText("Server: connected");

        Folder folder0 = store.getDefaultFolder();
        Folder folder =  folder0.getFolder(mbox);


        if (!folder.isOpen())
            folder.open(Folder.READ_WRITE);
        else {
            store.close();
            statusLabel.setText("No connection");
            return;
        }

        statusLabel.setText("Mail server: connected");

        int totalMimeMessages = folder.getMessageCount();

        totalUploadMessages = 0;

        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String timeStr = df.format(new Date());

        if (totalMimeMessages == 0) {
            statusLabel.setText(timeStr + "  No new messages");
            folder.close(false);
            store.close();
            return;
        }

        ret = true;
        // Final so the worker thread can read it. The folder and store stay open until that thread
        // closes them.
        final Message[] msgs = folder.getMessages();

        final AttachmentBundle attachmentBundle = null;

        // Messages are processed in the background; the folder and store are closed when done.
        Thread newThread = new Thread() {

            @Override
            public void run() {

                int totalMimeMessages = 0;
                int k = 0;
                // This total shadows the outer count; totalUploadMessages is the field, reset
                // before the thread starts.
                for (int i = msgs.length - 1; i >= 0; i--) {
                    MimeMessage msg = (MimeMessage) msgs[i];
                    try {
                        String uploadMessage[] = msg.getHeader("V-BuS-Upload");
                        String refreshMessage[] = msg.getHeader("V-BuS-Refresh");

                        // The count shown on this early stop is k, the number saved so far in this
                        // run.
                        if (MailerUtils.messageExists(msg.getMessageID(), Mailer.this.currentMailAccount)) {
                            if (k>0)
                                statusLabel.setText(Integer.toString(k) + " new messages");
                            else
                                statusLabel.setText("No new messages");
                            break;
                        }

                        Address amddresS[] = msg.getFrom();
                        if (amddresS == null || amddresS.length == 0)
                            continue;

                        int mailAction = processEmail(msg, autoreply, download);
                        if (mailAction == -1)
                            continue;

                        File file = new File(Utils.incomingLettersDir);

                        boolean filterIn = true;
                        // Only messages that pass the filter are saved, counted or deleted.
                        filterIn = MailerUtils.filterMessages(filterString, msg, true);

                        if (filterIn) {
                            String messageId = msg.getMessageID();
                            Date dateD = msg.getSentDate();
                            String address = amddresS[0].toString();
                            if (mailAction > -1 && mailAction != 5) {
                                SimpleDateFormat df1 = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
                                String date = df1.format(dateD);

                                String addressCc = "";
                                MailerUtils.saveEmail(msg, mbox, Mailer.this.currentMailAccount, dateD, 2);
                                k++;
                                // This is called from the worker thread once for each saved
                                // message.
                                listPressed(false);
                                totalMimeMessages++;
                            }
                            else
                            if (mailAction == 5) {
                                totalUploadMessages++;
                            }

                            // Here upload messages that pass the filter are flagged for deletion
                            // on every run, not only during a poll.
                            if (mailAction == 5) {
                                msgs[i].setFlag(Flags.Flag.DELETED, true);
                            }
                        }
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (totalMimeMessages <= 0 && totalUploadMessages <= 0) {
                    statusLabel.setText(timeStr + "  No new messages");
                }
                else {
                    String statusString = timeStr + "  ";

                    if (totalMimeMessages > 0) {
                        statusString += Integer.toString(totalMimeMessages) + " new messages ";
                    }
                    statusLabel.setText(statusString);
                }
                try {
                    folder.close(true);
                    store.close();
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        };
        newThread.start();
    }

    /**
     * Saves each new message whole with its action code, instead of only registering its headers.
     */
    public boolean receiveEmail(String currentMailAccount, boolean googlePoll) throws Exception {
        boolean ret = false;

        Hashtable emailSettings = getEmailAccountDeatils(currentMailAccount);

        if (emailSettings == null) {
            System.out.println("emailSettings not set");
            return false;
        }

        String protocol = ((String) emailSettings.get("IncomingServerProtocol"))
                .toLowerCase();
        String host = (String) emailSettings.get("IncomingServerName");
        String user = (String) emailSettings.get("IncomingUserAuth");
        String password = (String) emailSettings.get("Password");

        String useSSL = ((String) emailSettings.get("IncomingSocketType"));

        String useSSLOut = ((String) emailSettings.get("OutgoingSocketType"));

        // A missing or empty port becomes -1, so the store uses its default port.
        String portS = (String) emailSettings.get("IncomingPort");
        if (portS == null || portS.length() == 0)
            portS = "-1";
        int port = Integer.parseInt(portS);


        String keepSettingsS = (String) emailSettings
                .get("KeepEmailOnServer");
        // A missing or empty keep setting becomes 1.
        if (keepSettingsS == null || keepSettingsS.length() == 0)
            keepSettingsS = "1";

        int keepSettings = Integer.parseInt(keepSettingsS);

        if (user.length() == 0)
            user = currentMailAccount;

        if (host.length() == 0) {
            host = currentMailAccount.split("@")[1];
            host = "pop." + host;
        }

        boolean debug = false;

        Properties props = new java.util.Properties();

        props.put("mail." + protocol + ".host", host);
        props.put("mail." + protocol + ".port", port);
        props.put("mail.store.protocol", protocol);


        if (useSSL.equals("SSL")) {
            if (host.indexOf("gmail") != 1) {
                props.setProperty("mail." + protocol
                    + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            }

            props.setProperty("mail." + protocol + ".socketFactory.fallback",
                    "false");
        } else {
            if (useSSL.equals("STARTTLS")) {
                props.put("mail." + protocol + ".starttls.enable","true");
            }
            else {
                port = -1;
            }
        }

        Session session = Session.getInstance(props, null);
        if (session ==  null) {
            return ret;
        }
        if (protocol == null || protocol.length() == 0) {
            return ret;
        }
        Store store = session.getStore(protocol);

        // Here the "recent:" prefix is added only when the account name contains "gmail".
        if (googlePoll && currentMailAccount.indexOf("gmail") > -1)
            user = "recent:" + user;


        if (!store.isConnected())
            store.connect(host, port, user, password);

        Folder folder = store.getDefaultFolder();
        folder = folder.getFolder(mbox);
        if (!folder.isOpen())
            folder.open(Folder.READ_WRITE);
        int totalMimeMessages = folder.getMessageCount();

        totalUploadMessages = 0;

        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String timeStr = df.format(new Date());

        if (totalMimeMessages == 0) {
            statusLabel.setText(timeStr + "  No new messages");
            folder.close(false);
            store.close();
            return ret;
        }

        ret = true;
        Message[] msgs = folder.getMessages();

        AttachmentBundle attachmentBundle = null;

        totalMimeMessages = 0;
        String uploadMessage[] = null;
        String bounceBack;

        for (int i = msgs.length - 1; i >= 0; i--) {
            MimeMessage msg = (MimeMessage) msgs[i];

            // Unlike receiveEmailHeaders, the known-message check comes before the header filter
            // here, so during a poll a known message ends the scan even when it carries no V-BuS
            // header.
            if (MailerUtils.messageExists(msg.getMessageID(), currentMailAccount))
                break;

            uploadMessage = msg.getHeader("V-BuS-Upload");
            String refreshMessage[] = msg.getHeader("V-BuS-Refresh");

            if (!googlePoll
                    || ((uploadMessage != null && uploadMessage.length != 0)
                            || (refreshMessage != null && refreshMessage.length != 0))) {

                // A MimeMessage returns its From addresses when there is no Reply-To header, so
                // this list is empty only when both are missing.
                Address amddresS[] = msg.getReplyTo();
                if (amddresS == null || amddresS.length == 0)
                    continue;
                bounceBack = MailUtilities.checkBounceBack(msg);

                int mailAction = -1;
                // For a bounce, the failing address is marked "Wrong Email" in the client table
                // only when mailerType is not negative. The message is then classified without the
                // autoreply and download tables.
                if (bounceBack.length() > 0) {
                    mailAction = 4;
                    if (mailerType > -1)
                        ClientTableModel.updateEmailStatus(bounceBack, "Wrong Email");
                    mailAction = processEmail(msg, null, null);
                } else {
                    mailAction = processEmail(msg, autoreply, download);
                }
                if (mailAction == -1)
                    continue;

                File file = new File(Utils.incomingLettersDir);
                String subject = msg.getSubject();

                String messageId = msg.getMessageID();
                Date dateD = msg.getSentDate();
                String address = amddresS[0].toString();
                String disposition = msg.getDisposition();
                if (mailAction > -1 && mailAction != 5) {

                    MailerUtils.saveEmail(msg, mbox, currentMailAccount, dateD, mailAction);

                    totalMimeMessages++;

                } else {
                    if (mailAction == 5) {
                        totalUploadMessages++;
                    }
                }

                if (googlePoll && mailAction == 5) {
                    msgs[i].setFlag(Flags.Flag.DELETED, true);
                }
            }
        }



        // Same result rule as receiveEmailHeaders: uploads alone give false.
        if (totalMimeMessages <= 0 && totalUploadMessages <= 0) {
            ret = false;
            statusLabel.setText(timeStr + "  No new messages");
        }
        else {
            String statusString = timeStr + "  ";

            ret = false;
            if (totalMimeMessages > 0) {
                ret = true;
                statusString += Integer.toString(totalMimeMessages) + " new messages ";
            }
            statusLabel.setText(statusString);
        }
        folder.close(true);
        store.close();

        return ret;
    }

}
