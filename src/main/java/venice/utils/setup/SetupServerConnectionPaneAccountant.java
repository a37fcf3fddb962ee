/*
 * Builds a Swing settings panel that links this installation with an accountant or client through
 * a mail account, and moves data both ways over that account. The constructor loads stored values
 * through ConfigureAttr and builds the server-type combo, the connection-type combo and the
 * credential fields. serverTypeCB() then sets the titles and colours and decides which button
 * panel is visible. The login, password and client address live in string fields shared by the
 * save methods, the account-setup worker thread and receiveMessages. Uploads go to
 * UploadDataUtilsAcc. Downloads scan the mailbox inbox, pass each new tagged message to
 * processEmail and flag it deleted.
 */
package venice.utils.setup;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import venice.SetupPrefs;
import venice.comms.AttachmentBundle;
import venice.comms.MailUtilities;
import venice.comms.UploadDataUtilsAcc;
import venice.comms.UploadService;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.utils.mailer.Mailer;
import venice.utils.mailer.MailerUtils;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.mailSettings.mailSettingsTableModel;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;
import venice.view.utils.ATextField;

public class SetupServerConnectionPaneAccountant extends JPanel {

    /*======================*\
     |*      Variables       *|
     |*======================*|
     \*======================*/
    Thread createGoogleAccount;
    /**
     * Owning setup window. It is read only after an account is configured, to refresh its mail
     * settings list, and may be null.
     */
    SetupPrefs parent;
    String titleS = "";
    String titleSA = "";
    /**
     * EMAIL and NO_CONNECTION are the items of connectTypeCB. The selected item is compared
     * against them to decide whether the credential fields show and whether saving clears the
     * stored credentials.
     */
    public static final String EMAIL = "Email";
    public static final String NO_CONNECTION = "NO CONNECTION";

    protected JButton attrAndroidConnectB;
    protected JLabel attrAndroidConnectDescriptionLB;
    JLabel attr3Label, attr4Label, attrELabel;
    ATextField attrEField;

    JComboBox connectTypeCB;
    JComboBox serverTypeCB;

    JPanel descroptionL;
    JLabel connectL, statusLabel;

    JPanel p1, p2;
    JPanel buttonPanelServer, buttonPanelAcc;
    JPanel connectTypeP, connectTypeAccP;
    JLabel connectTypeAccLB, connectTypeLB;

    JButton uploadToServerB, restoreFromServerB, resetFromServerB, uploadNewToServerAccB,
            uploadAllToServerAccB, uplaoadAndRestoreFromServerAccB, resetFromServerAccB, uploadRevisedToServerB, downlaodFromServerB;

    ATextField attr3Field;
    JPanel attr3FieldP;
    JPanel attrEFieldP;
    JTextField attr4Field;
    JCheckBox attr5Field;
    JPanel connectTypeP1;

    /**
     * In-memory copies of stored settings, loaded by uploadSettings. A non-empty serverTypeAcc
     * counts as connected. The other three are overwritten by systemSettings and by the account
     * setup thread, and are written back by saveSettings.
     */
    String serverTypeAcc = "";
    String serverTypeAccLogin = "";
    String serverTypeAccPassword = "";
    String clientEmail = "";

    /*======================*\
     |*      Constructor     *|
     |*======================*|
     \*======================*/
    public SetupServerConnectionPaneAccountant(SetupPrefs parent) {
        super(new BorderLayout());
        // Must run before the panels are built, because buildSeverConnectionPanel prefills the
        // text fields from these values and setInitialTypeCB reads serverTypeAcc.
        uploadSettings();//read current settings
        this.parent = parent;

        JPanel panel = buildSeverConnectionPanel();
        JPanel panelL = buildLabelPanel();

        add(panel, BorderLayout.CENTER);
        add(panelL, BorderLayout.SOUTH);

        // The server-type listener is already attached at this point. The explicit serverTypeCB()
        // call after it still brings titles and panels into line even when no SERVER_ACC value is
        // stored.
        setServerType();

        serverTypeCB();
        // p2 holds the upload and download buttons, and it only appears once a non-empty
        // SERVER_TYPE_ACC is stored.
        if (isConnected()) {
            p2.setVisible(true);
        } else {
            p2.setVisible(false);
        }

    }

    void setServerType() {
        // SERVER_ACC holds the server-type item written by saveServerType or the setup thread. The
        // combo is not editable, so a value that is not one of its items leaves the selection
        // unchanged.
        String serverType = (String)ConfigureAttr.readSetting("SERVER_ACC");; 
        if( serverType!=null && serverType.length()>0 )
           serverTypeCB.setSelectedItem(serverType);
    }
    public void saveServerType() {
        String serverType = (String)serverTypeCB.getSelectedItem();
        if( serverType !=null)
            ConfigureAttr.writeSetting("SERVER_ACC", serverType);
    }

    /*======================*\
     |*      Methods         *|
     |*======================*|
     \*======================*/
    JPanel setServerButtonsPanel() {
        // Each builder has its own year-scope combo, captured by the upload listener. Its selected
        // index goes to uploadServer, which maps it to an upload type.
        final JComboBox cb = new JComboBox();
        cb.addItem(PropNames.getS("bt_current_financial_year"));
        cb.addItem(PropNames.getS("bt_replicate"));
        cb.addItem(PropNames.getS("bt_year_end_proc"));        
        uploadNewToServerAccB = new JButton(PropNames.getS("bt_upload_app_server_sales"));
        uploadNewToServerAccB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                uploadToServer(cb.getSelectedIndex());
            }
        });
        // Both button panels send their download button to downloadFromAccServer.
        resetFromServerAccB = new JButton(PropNames.getS("bt_request_upload_acc_server"));
        resetFromServerAccB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {                
                downloadFromAccServer();
            }
        });

        // The upload button and its combo are grouped in an etched box. This panel places the box
        // before the download button, while setAccServerButtonsPanel places it after.
        JPanel out = new JPanel(new FlowLayout());
        JPanel left = new JPanel(new FlowLayout());
        left.setBorder(BorderFactory.createEtchedBorder());        
        left.add(uploadNewToServerAccB);        
        left.add(cb);
        left.setBackground(Color.WHITE);
        out.add(left);
        out.setBackground(Color.WHITE);
        out.add(resetFromServerAccB);
        return out;
    }

    JPanel setAccServerButtonsPanel() {        
        final JComboBox cb = new JComboBox();
        cb.addItem(PropNames.getS("bt_current_financial_year"));
        cb.addItem(PropNames.getS("bt_replicate"));
        cb.addItem(PropNames.getS("bt_year_end_proc"));
        uploadRevisedToServerB = new JButton(PropNames.getS("bt_choose_connect_acc_acc"));
        uploadRevisedToServerB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                uploadToServer(cb.getSelectedIndex());
            }
        });

        downlaodFromServerB = new JButton(PropNames.getS("bt_request_upload_acc_server"));
        downlaodFromServerB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                downloadFromAccServer();
            }
        });

        JPanel out = new JPanel(new FlowLayout());
        JPanel left = new JPanel(new FlowLayout());
        left.setBorder(BorderFactory.createEtchedBorder());
        left.add(uploadRevisedToServerB);
        left.add(cb);
        left.setBackground(Color.WHITE);
        out.setBackground(Color.WHITE);
        out.add(downlaodFromServerB);
        out.add(left);

        
        return out;

    }

    /**
     * Imports from the PC using "dropboxAcc.txt" for either known server type, and does nothing
     * for any other selection.
     */
    void downloadFromServerToAcc() {
        String serverTypeS = serverTypeCB.getSelectedItem().toString();
        if (serverTypeS == null || serverTypeS.length() == 0) {
            return;
        }

        if (serverTypeS.equals("SERVER: ACCOUNTANT")
                || serverTypeS.equals("SERVER")) {
            UploadService.uploadDataFromPcCSVorXML(true, "dropboxAcc.txt");
        }
    }

    /**
     * Mail is fetched only for the two known server types. receiveMessages itself returns false at
     * once when no login is stored.
     */
    void downloadFromAccServer() {
        String serverTypeS = serverTypeCB.getSelectedItem().toString();
        if (serverTypeS == null || serverTypeS.length() == 0) {
            return;
        }

        if (serverTypeS.equals("SERVER: ACCOUNTANT")
                || serverTypeS.equals("SERVER")) {
            receiveMessages();
        }
    }

    /**
     * uploadToServer, restoreFromServer and resetFromServer all read the current server type and
     * return on an empty one before delegating.
     */
    void uploadToServer(int i) {
        String serverTypeS = serverTypeCB.getSelectedItem().toString();
        if (serverTypeS == null || serverTypeS.length() == 0) {
            return;
        }
        uploadServer(serverTypeS, i);
    }

    void restoreFromServer() {
        String serverTypeS = serverTypeCB.getSelectedItem().toString();
        if (serverTypeS == null || serverTypeS.length() == 0) {
            return;
        }
        // downloadServer acts only when the type is "SERVER", and it fetches mail there whichever
        // flag is passed.
        downloadServer(serverTypeS, true);
    }

    synchronized void resetFromServer() {
        String serverTypeS = serverTypeCB.getSelectedItem().toString();
        if (serverTypeS == null || serverTypeS.length() == 0) {
            return;
        }
        downloadServer(serverTypeS, false);
    }    

    synchronized void uploadServer(String serverTypeS, int i) {
        // Maps the year-scope combo index to the upload type: index 1 gives 0, index 2 gives 3,
        // and index 0 or anything else gives 2. For example, picking the third item (year end)
        // sends type 3.
        int type = 0;
        switch(i) {
            case 1: type = 0; break;
            case 2: type = 3; break;
            default: type = 2; break;
        }
        // Uses the stored login and client address rather than the text fields, so these must have
        // been filled by systemSettings, the setup thread or uploadSettings.
        UploadDataUtilsAcc.uploadSubsystemDataToAccountant(this.serverTypeAccLogin, this.clientEmail, "", type);
    }

    void uploadServerAll() {
        String serverTypeS = serverTypeCB.getSelectedItem().toString();
        if (serverTypeS == null || serverTypeS.length() == 0) {
            return;
        }

        if (serverTypeS.equals("SERVER")) {
        } else if (serverTypeS.equals("SERVER: ACCOUNTANT")) {
        }
    }

    void downloadServer(String serverTypeS, boolean bulkupload) {
        if (serverTypeS.equals("SERVER")) {
            receiveMessages();
        } else if (serverTypeS.equals("SERVER: ACCOUNTANT")) {
        }
    }


    /**
     * Any of these values can be null when never stored. isConnected and setInitialTypeCB both
     * check for null.
     */
    void uploadSettings() {
        serverTypeAcc = ConfigureAttr.readSetting("SERVER_TYPE_ACC");
        serverTypeAccLogin = ConfigureAttr.readSetting("SERVER_TYPE_ACC_LOGIN");
        serverTypeAccPassword = ConfigureAttr.readSetting("SERVER_TYPE_ACC_PASSWORD");
        clientEmail = ConfigureAttr.readSetting("CLIENT_ACC");
    }
    
    boolean isConnected() {
        // True after the setup thread writes EMAIL to SERVER_TYPE_ACC, and false after the
        // NO_CONNECTION branch writes "".
        boolean res = serverTypeAcc != null && serverTypeAcc.length()>0;
        return res;
    }




    /**
     * Dark strip at the bottom where receiveMessages reports its result. It starts with a single
     * space rather than empty text.
     */
    public JPanel buildLabelPanel() {
        JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        statusLabel = new JLabel(" ");
        statusLabel.setForeground(Color.WHITE);
        statusPanel.add(statusLabel);
        statusPanel.setBackground(new Color(30, 30, 50));
        return statusPanel;
    }

    public JPanel buildSeverConnectionPanel() {

        // Both button panels are built first because p2 adds them later. serverTypeCB and
        // showUploadButtons decide which one is visible.
        buttonPanelServer = setServerButtonsPanel();
        buttonPanelAcc = setAccServerButtonsPanel();

        JPanel customPanel = new JPanel(new VerticalFlowLayout());
        customPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        connectTypeAccP = new JPanel(new VerticalFlowLayout());
        connectTypeP = new JPanel(new VerticalFlowLayout());

        p1 = new JPanel(new VerticalFlowLayout());

        titleS = PropNames.getS("bt_choose_connect_acc_server");
        p1.setBorder(new TitledBorder(" " + titleS + "  "));


        attr3FieldP = new JPanel(new FlowLayout(FlowLayout.LEFT));
        attr3FieldP.setBackground(Color.WHITE);

        attr3Label = new JLabel(PropNames.getS("bt_android_connect_login_acc") + " : ", SwingConstants.RIGHT);
        attr3Field = new ATextField(20);

        // The login and contact fields are followed by a fixed "@gmail.com" label. The suffix is
        // appended to the typed text only when it is absent.
        attr3Field.setText(serverTypeAccLogin);
        attr3FieldP.add(attr3Field);

        attr3FieldP.add(new JLabel("@gmail.com"));

        attr4Label = new JLabel(PropNames.getS("bt_android_connect_password_acc") + " : ", SwingConstants.RIGHT);
        attr4Field = new JPasswordField(20);
        attr4Field.setText(serverTypeAccPassword);

        String titleS = PropNames.getS("bt_contact_email_acc");

        attrELabel = new JLabel(titleS + " : ", SwingConstants.RIGHT);
        attrEField = new ATextField(20);
        attrEFieldP = new JPanel(new FlowLayout(FlowLayout.LEFT));
        attrEFieldP.setBackground(Color.WHITE);
        attrEField.setText(clientEmail);

        attrEFieldP.add(attrEField);
        attrEFieldP.add(new JLabel("@gmail.com"));

        attrAndroidConnectB = new JButton(" " + PropNames.getS("bt_android_connect_acc") + " ");
        // When a SERVER_TYPE_ACC value is already stored, the button shows the reset label instead
        // of the connect label.
        String googlAccount = ConfigureAttr.readSetting("SERVER_TYPE_ACC");
        if (googlAccount != null && googlAccount.length() > 0) {
            attrAndroidConnectB.setText(" " + PropNames.getS("bt_android_reset") + " ");
        }

        attrAndroidConnectB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // NO_CONNECTION clears the credentials both in memory and in storage straight
                // away, so isConnected is false on the next load. Any other selection starts
                // setupGoogleAccount.
                String type = (String) connectTypeCB.getSelectedItem();
                if (type.equals(NO_CONNECTION)) {
                    serverTypeAccLogin = "";
                    serverTypeAccPassword = "";
                    clientEmail = "";
                    ConfigureAttr.writeSetting("SERVER_TYPE_ACC", "");
                    ConfigureAttr.writeSetting("SERVER_TYPE_ACC_LOGIN", serverTypeAccLogin);
                    ConfigureAttr.writeSetting("SERVER_TYPE_ACC_PASSWORD", serverTypeAccPassword);
                    ConfigureAttr.writeSetting("CLIENT_ACC", clientEmail);
                } else {
                    setupGoogleAccount();
                }
            }
        });

        serverTypeCB = new JComboBox();
        // "SERVER" is added first, so it is the selected item when connectTypeCB is filled just
        // below.
        serverTypeCB.addItem("SERVER");
        serverTypeCB.addItem("SERVER: ACCOUNTANT");
        serverTypeCB.setBackground(new Color(30, 30, 80));
        serverTypeCB.setForeground(Color.WHITE);


        connectL = new JLabel();
        connectL.setBackground(Color.WHITE);

        connectTypeCB = new JComboBox();
        connectTypeCB.addItem(NO_CONNECTION);
        // The only possible selection here is the first item, "SERVER", so connectTypeCB always
        // ends up with both NO_CONNECTION and EMAIL.
        String type = (String) serverTypeCB.getSelectedItem();
        if (type.equals("SERVER")) {
            connectTypeCB.addItem(EMAIL);
        }
        // Attached before setInitialTypeCB runs, so the initial selection already triggers
        // resetConnectionMethod to show or hide the credential fields.
        connectTypeCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (connectTypeCB.getItemCount() == 0) {
                    return;
                }
                String val = (String) connectTypeCB.getSelectedItem();
                if (val.equals(EMAIL)) {
                    connectL.setText(PropNames.getS("bt_one_step_authorization"));
                } else {
                    connectL.setText("");
                }
                resetConnectionMethod();
            }
        });

        // Created before setInitialTypeCB fires the listener, because resetConnectionMethod calls
        // connectTypeP1.setVisible without a null check in its non-EMAIL branch.
        connectTypeP1 = new JPanel(new LabeledPairLayout());

        // The stored selection is applied before the server-type listener is attached, so
        // serverTypeCB(), which needs p2 and the labels built further down, is not run yet.
        setServerTypeCB();
        setInitialTypeCB();

        serverTypeCB.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                serverTypeCB();
            }
        });



        connectTypeP1.add(attr3Label, "label");
        connectTypeP1.add(attr3FieldP, "field");

        connectTypeP1.add(attr4Label, "label");
        connectTypeP1.add(attr4Field, "field");

        connectTypeP1.add(attrELabel, "label");
        connectTypeP1.add(attrEFieldP, "field");

        connectTypeP.add(connectTypeCB);
        connectTypeP.add(connectTypeP1);

        connectTypeP.add(attrAndroidConnectB);
        connectTypeP.add(connectL);

        connectTypeP1.setBackground(Color.WHITE);
        connectTypeP.setBackground(Color.WHITE);
        connectTypeLB = new JLabel(titleS);

        p1.add(connectTypeP, "field");

        attrAndroidConnectDescriptionLB = new JLabel();
        attrAndroidConnectDescriptionLB.setForeground(Color.WHITE);
        descroptionL = new JPanel(new BorderLayout());
        descroptionL.setBorder(new EmptyBorder(20, 20, 20, 20));

        descroptionL.setBackground(new Color(30, 30, 80));
        descroptionL.add(attrAndroidConnectDescriptionLB);

        // p2 gets connectTypeAccP (hidden here, shown by serverTypeCB) and both button panels.
        p2 = new JPanel(new VerticalFlowLayout());

        titleS = PropNames.getS("bt_choose_connect_acc_server");
        titleSA = PropNames.getS("bt_choose_connect_acc_acc");
        p2.setBorder(new TitledBorder(" " + titleS + "  "));

        connectTypeAccLB = new JLabel(PropNames.getS("bt_choose_connect_accounting"));

        connectTypeAccP.setBackground(Color.WHITE);

        p2.add(connectTypeAccP, "field");

        p2.add(buttonPanelServer);
        p2.add(buttonPanelAcc);
        connectTypeAccP.setVisible(false);

        JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        titlePanel.setBackground(Color.WHITE);

        String title = PropNames.getS("bt_client_server_acc");
        String url = "HelpFiles/admin.html#configureConnectAcc";

        APanel helpP = ViewUtils.helpPanel(this, title, url);
        titlePanel.add(helpP, BorderLayout.EAST);
        titlePanel.add(new JLabel("         "), null);

        customPanel.add(titlePanel);
        customPanel.add(new JLabel());
        customPanel.add(serverTypeCB);

        customPanel.add(descroptionL);
        customPanel.add(new JLabel(" "));

        customPanel.add(p1);
        customPanel.add(p2);
        // Hidden by default. The constructor shows it when isConnected is true, and
        // showUploadButtons shows it after a successful setup.
        p2.setVisible(false);

        p1.setBackground(Color.WHITE);
        p2.setBackground(Color.WHITE);
        customPanel.setBackground(Color.WHITE);

        // Runs a second time once the whole panel is assembled, so the connection-type selection
        // and field visibility are applied again.
        setInitialTypeCB();
        return customPanel;
    }

    /**
     * Each call attaches one more listener to connectTypeCB. It differs from the one in
     * buildSeverConnectionPanel only in the authorization text key it shows.
     */
    void resetConnectionType() {
        connectTypeCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (connectTypeCB.getItemCount() == 0) {
                    return;
                }
                String val = (String) connectTypeCB.getSelectedItem();
                if (val.equals(EMAIL)) {
                    connectL.setText(PropNames.getS("bt_one_step_authorization_acc"));
                } else {
                    connectL.setText("");
                }
                resetConnectionMethod();
            }
        });

    }

    public void saveSettings() {
        // Writes the server-type item under SERVER_TYPE_ACC, the same key the setup thread sets to
        // EMAIL and saveAccConnectionSettings sets to the connection type.
        String val = (String) serverTypeCB.getSelectedItem().toString();
        ConfigureAttr.writeSetting("SERVER_TYPE_ACC", val);

        // NO_CONNECTION clears the three credential values. Otherwise the current in-memory values
        // are written, not the text fields.
        String type = (String) connectTypeCB.getSelectedItem();
        if (type.equals(NO_CONNECTION)) {
            serverTypeAccLogin = "";
            serverTypeAccPassword = "";
            clientEmail = "";
        }
        ConfigureAttr.writeSetting("SERVER_TYPE_ACC_LOGIN", serverTypeAccLogin);
        ConfigureAttr.writeSetting("SERVER_TYPE_ACC_PASSWORD", serverTypeAccPassword);
        ConfigureAttr.writeSetting("CLIENT_ACC", clientEmail);
    }

    public void saveAccConnectionSettings() {
        String val = (String) connectTypeCB.getSelectedItem().toString();
        ConfigureAttr.writeSetting("SERVER_TYPE_ACC", val);
    }

    synchronized boolean receiveMessages() {

        // Works from the stored login, so text typed but not yet set up has no effect here.
        String currentMailAccount = this.serverTypeAccLogin;

        boolean ret = false;
        if (currentMailAccount == null || currentMailAccount.length() == 0) {
            return false;
        }

        // Connection details are looked up by login in the mail settings table. A null result
        // means that account has no entry, and the method returns false.
        Hashtable emailSettings = mailSettingsTableModel.getEmailAccountDeatils(currentMailAccount);
        if (emailSettings == null) {
            System.out.println("NO EMAIL ON SERVER =========================================");
            return false;
        } else {
            System.out.println(emailSettings.toString());
        }

        // Address filter that MailerUtils.filterMessages applies to each message below.
        String filterString = ConfigureAttr.readSetting(MailUtilities.EMAIL_FILTER_ADDRESS);

        // The protocol is lower-cased because it builds property names, for example "POP3" becomes
        // "mail.pop3.host".
        String protocol = ((String) emailSettings.get("IncomingServerProtocol")).toLowerCase();
        String host = (String) emailSettings.get("IncomingServerName");
        String user = (String) emailSettings.get("IncomingUserAuth");
        String password = (String) emailSettings.get("Password");
        String useSSL = (String) emailSettings.get("IncomingSocketType");
        String useSSLOut = (String) emailSettings.get("OutgoingSocketType");
        String portS = (String) emailSettings.get("IncomingPort");

        // An empty port becomes -1, which JavaMail treats as the protocol's default port.
        if (portS == null || portS.length() == 0) {
            portS = "-1";
        }
        int port = Integer.parseInt(portS);
        String keepSettingsS = (String) emailSettings.get("KeepEmailOnServer");

        if (keepSettingsS == null || keepSettingsS.length() == 0) {
            keepSettingsS = "1";
        }

        Integer.parseInt(keepSettingsS);
        // An empty user name falls back to the full account address.
        if (user.length() == 0) {
            user = currentMailAccount;
        }

        if (host.length() == 0) {
            host = currentMailAccount.split("@")[1];
            host = "pop." + host;
        }

        boolean debug = false;

        Properties props = new Properties();
        props.put("mail." + protocol + ".host", host);
        props.put("mail." + protocol + ".port", port);
        props.put("mail.store.protocol", protocol);
        if (useSSL.equals("SSL")) {
            if (host.indexOf("gmail") != 1) {
                props.setProperty("mail." + protocol + ".socketFactory.class",
                        "javax.net.ssl.SSLSocketFactory");
            }
            props.setProperty("mail." + protocol + ".socketFactory.fallback",
                    "false");
        } else if (useSSL.equals("STARTTLS")) {
            // STARTTLS only enables the upgrade on the normal connection and sets no socket
            // factory.
            props.put("mail." + protocol + ".starttls.enable", "true");
        } else {
            // For any socket type other than SSL or STARTTLS, connect receives -1 instead of the
            // parsed port.
            port = -1;
        }

        Store store = null;
        Folder folder = null;

        try {
            Session session = Session.getInstance(props, null);
            if (session == null || protocol == null || protocol.length() == 0) {
                return false;
            }
            store = session.getStore(protocol);
            // Any account containing "gmail" logs in with "recent:" in front of the user name.
            if (currentMailAccount.indexOf("gmail") > -1) {
                user = "recent:" + user;
            }

            if (!store.isConnected()) {
                store.connect(host, port, user, password);
            }

            // The inbox is opened READ_WRITE so that DELETED flags can be set and then removed by
            // close(true) in the finally block.
            folder = store.getDefaultFolder();
            folder = folder.getFolder("Inbox");
            if (!folder.isOpen()) {
                folder.open(Folder.READ_WRITE);
            }

            int totalMimeMessages = folder.getMessageCount();
            int totalUploadMessages = 0;

            // An empty inbox sets the no-data status and returns false before any scan.
            if (totalMimeMessages == 0) {
                statusLabel.setText(" " + PropNames.getS("bt_no_new_data"));
                folder.close(false);
                store.close();
                return false;
            }
            ret = true;
            Message[] msgs = folder.getMessages();
            AttachmentBundle attachmentBundle = null;
            totalMimeMessages = 0;

            // Walks from the last message backwards, newest first. A message rejected by the
            // filter is skipped but does not end the scan.
            for (int i = msgs.length - 1; i >= 0; i--) {
                MimeMessage msg = (MimeMessage) msgs[i];
                boolean filterIn = MailerUtils.filterMessages(filterString, msg, true);
                if (!filterIn) {
                    continue;
                }

                // stop at the first message that was already seen
                if (MailerUtils.messageExists(msg.getMessageID(), currentMailAccount)) {
                    break;
                }

                // Only messages carrying the "V-BuS-B2B" header are imported; others are left on
                // the server unflagged.
                String[] b2bMessage = msg.getHeader("V-BuS-B2B");
                if (b2bMessage == null || b2bMessage.length == 0) {
                    continue;
                }

                // processEmail may decline the import, but the message is flagged deleted after it
                // returns either way, and close(true) then expunges it.
                processEmail(msg);
                totalUploadMessages++;
                msgs[i].setFlag(Flags.Flag.DELETED, true);
            } //for

            // The return value and status come from the import count. For example, three tagged
            // new messages give true and the uploaded status, while none gives false.
            if (totalUploadMessages > 0) {
                ret = true;
                statusLabel.setText(" " + PropNames.getS("bt_data_uplaoded"));
            } else {
                ret = false;
                statusLabel.setText(" " + PropNames.getS("bt_no_new_data"));
            }

        } catch (Exception ex) {
            // Any failure shows the failed status. ret keeps whatever it held, and it is already
            // true once the inbox had messages.
            statusLabel.setText(" " + PropNames.getS("bt_request_failed"));
        } finally {
            try {
                if (folder != null) {
                    folder.close(true);
                }
                if (store != null) {
                    store.close();
                }
            } catch (Exception ex3) {
                statusLabel.setText(" " + PropNames.getS("bt_request_failed"));
            }
        }
        return ret;
    }

    synchronized void processEmail(MimeMessage msg) {

        // Asks for confirmation. Nothing is imported unless the user chooses OK.
        String message = PropNames.getS("bt_acc_info_download");

        if (AOptionPane.showConfirmDialog(null, message) == JOptionPane.OK_OPTION) {

            Thread newTread = new Thread() {
                public void run() {
                    // A full CSV export named "backup_" plus the yyyy-MM-dd-hh-mm timestamp is
                    // written to Utils.outcomingMYOBDir before the message is imported. It runs on
                    // its own thread, so receiveMessages goes on to the next message without
                    // waiting.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-hh-mm");
                    String nameS = "backup_" + df.format(new Date()) + ".csv";
                    File file = new File(Utils.outcomingMYOBDir, nameS);
                    String filename = file.getAbsolutePath();
                    SystemUtils.exportToSCVDataFileAll(filename);
                    UploadService.processEmail(msg, null, null);
                }
            };
            newTread.start();
        }
    }

    /**
     * Copies the text fields into the in-memory credentials that saveSettings writes. Any
     * connection type other than EMAIL clears them.
     */
    public void systemSettings() {
        String connectType = (String) this.connectTypeCB.getSelectedItem();
        if (connectType.equals(EMAIL)) {
            String email = attr3Field.getText();

            if (!email.endsWith("@gmail.com")) {
                email += "@gmail.com";
            }
            this.serverTypeAccLogin = email;
            this.clientEmail = attrEField.getText();

            if (!this.clientEmail.endsWith("@gmail.com")) {
                this.clientEmail += "@gmail.com";
            }

            this.serverTypeAccPassword = attr4Field.getText();

        } else {
            this.serverTypeAccLogin = "";
            this.serverTypeAccPassword = "";
            this.clientEmail = "";

        }
    }

    /**
     * Applies the selected server type to the layout. "SERVER" uses the server title, the client
     * description and dark blue, while "SERVER: ACCOUNTANT" uses titleSA, the accountant
     * description and purple.
     */
    void serverTypeCB() {
        String titleC = PropNames.getS("bt_choose_connect_client");
        String titleA = PropNames.getS("bt_choose_connect_accounting");

        String serverTypeS = serverTypeCB.getSelectedItem().toString();
        if (serverTypeS == null || serverTypeS.length() == 0) {
            return;
        }
        String in = "";
        if (serverTypeS.equals("SERVER")) {
            in = PropNames.getS("bt_connection_type_descr_client_acc");
            p1.setVisible(true);
            p2.setBorder(new TitledBorder(" " + titleS + "  "));
            connectTypeLB.setText(this.titleS);
            connectTypeAccLB.setVisible(true);
            connectTypeLB.setVisible(true);
            connectTypeAccP.setVisible(true);
            connectTypeP.setVisible(true);
            descroptionL.setBackground(new Color(30, 30, 80));
            serverTypeCB.setBackground(new Color(30, 30, 80));
            // This local titleS shadows the field; the p2 border above still uses the field.
            String titleS = PropNames.getS("bt_contact_email_acc");
            attrELabel.setText(titleS);
        } else if (serverTypeS.equals("SERVER: ACCOUNTANT")) {
            in = PropNames.getS("bt_connection_type_descr_accountant");
            p1.setVisible(true);
            p2.setBorder(new TitledBorder(" " + titleSA + "  "));
            connectTypeLB.setText(titleA);
            connectTypeAccLB.setVisible(true);
            connectTypeLB.setVisible(true);
            connectTypeAccP.setVisible(true);
            connectTypeP.setVisible(true);
            String titleS = PropNames.getS("bt_contact_email_client");
            attrELabel.setText(titleS);
            descroptionL.setBackground(new Color(80, 30, 80));
            serverTypeCB.setBackground(new Color(80, 30, 80));
        } 
            
        // The label is replaced only when the folded text is non-empty, so an unknown server type
        // keeps the previous description.
        String val = NumberUtils.foldStringH(in, 250);
        if (val != null && val.length() > 0) {
            this.attrAndroidConnectDescriptionLB.setText(val);
        }
        // show the button panel that fits the selected server type
        
        posPropUtils.getInstance().getDetAttr3();
        // A button panel becomes visible only when getDetAttr5 returns a non-empty value.
        // Otherwise both panels stay hidden for that server type.
        String googlAccountAcc = posPropUtils.getInstance().getDetAttr5();
        
        if (serverTypeS.equals("SERVER")) {
            buttonPanelAcc.setVisible(false);
            if( googlAccountAcc != null && googlAccountAcc.length()>0 )
                buttonPanelServer.setVisible(true);
            else
                buttonPanelServer.setVisible(false);
        } else if (serverTypeS.equals("SERVER: ACCOUNTANT")) {
            buttonPanelServer.setVisible(false);
            
            if( googlAccountAcc != null && googlAccountAcc.length()>0 )
                buttonPanelAcc.setVisible(true);
            else
                buttonPanelAcc.setVisible(false);
        }        

    }

    /**
     * Reads SERVER_TYPE_ACC and selects it only when it matches a combo item, since the combo is
     * not editable.
     */
    void setServerTypeCB() {
        String val = (String) ConfigureAttr.readSetting("SERVER_TYPE_ACC");
        if (val != null && val.length() > 0) {
            this.serverTypeCB.setSelectedItem(val);
        }
    }

    /**
     * EMAIL is selected only when the stored type equals EMAIL exactly. null or any other value
     * selects NO_CONNECTION.
     */
    void setInitialTypeCB() {
        String type = serverTypeAcc;
        if (type != null) {
            if (type.equals(EMAIL)) {
                connectTypeCB.setSelectedItem(EMAIL);
            } else {
                connectTypeCB.setSelectedItem(NO_CONNECTION);
            }
        } else {
            connectTypeCB.setSelectedItem(NO_CONNECTION);
        }
    }

    void resetConnectionMethod() {
        String type = (String) connectTypeCB.getSelectedItem();

        // Compared ignoring case. EMAIL shows every credential field and the setup button, while
        // NO_CONNECTION also hides the setup button.
        if (type.equalsIgnoreCase(EMAIL)) {
            attr3Label.setVisible(true);
            attr4Label.setVisible(true);
            attr3FieldP.setVisible(true);
            attrEFieldP.setVisible(true);
            attrELabel.setVisible(true);
            attr4Field.setVisible(true);
            attrAndroidConnectB.setVisible(true);
            if (connectTypeP1 != null) {
                connectTypeP1.setVisible(true);
            }
        } else {
            if (type.equalsIgnoreCase(NO_CONNECTION)) {
                attrAndroidConnectB.setVisible(false);
                connectTypeP1.setVisible(false);                
            } else {
                attrAndroidConnectB.setVisible(true);
                connectTypeP1.setVisible(true);
            }
            attr3Label.setVisible(false);
            attr4Label.setVisible(false);
            attr3FieldP.setVisible(false);

            attrEFieldP.setVisible(false);
            attrELabel.setVisible(false);
            attr4Field.setVisible(false);
            connectTypeP1.setVisible(false);
        }
    }

    /**
     * Validates the form, then configures the mail account on a worker thread and stores the
     * settings only when that succeeds.
     */
    protected synchronized void setupGoogleAccount() {
        String type = (String) connectTypeCB.getSelectedItem();
        String emailPassword = attr4Field.getText();
        String email = attr3Field.getText();
        String emailC = attrEField.getText();
        boolean empty = false;

        // All three fields are checked before returning, so each empty one gets a red border in
        // one pass and a filled one goes back to grey.
        if (emailPassword.length() == 0) {
            attr4Field.setBorder(BorderFactory.createLineBorder(Color.RED));
            empty = true;
        } else {
            attr4Field.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        }

        if (email.length() == 0) {
            attr3Field.setBorder(BorderFactory.createLineBorder(Color.RED));
            empty = true;
        } else {
            attr3Field.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        }

        if (emailC.length() == 0) {
            attrEField.setBorder(BorderFactory.createLineBorder(Color.RED));
            empty = true;
        } else {
            attrEField.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        }

        if (empty) {
            return;
        }
        if (!email.endsWith("@gmail.com")) {
            email += "@gmail.com";
        }

        final String emailAddress = email;
        // When checkMailAccount returns true, the method ends without starting a setup thread or
        // saving anything.
        if (MailUtilities.checkMailAccount(emailAddress, emailPassword)) {
            return;
        }

        // A previous setup thread that is still referenced is stopped before the new one starts.
        if (createGoogleAccount != null) {
            createGoogleAccount.stop();
        }

        // configureMailAccount runs off the calling thread. The settings, the button text and the
        // dialog change only if it returns true.
        createGoogleAccount = new Thread() {
            public void run() {
                if (MailUtilities.configureMailAccount(emailAddress, emailPassword, true)) {
                    // The fields are read again here, so values edited while the setup ran are the
                    // ones saved; the password is re-read too.
                    String email = attr3Field.getText();
                    String emailC = attrEField.getText();

                    if (!email.endsWith("@gmail.com")) {
                        email += "@gmail.com";
                    }

                    if (!emailC.endsWith("@gmail.com")) {
                        emailC += "@gmail.com";
                    }

                    String serverType = (String) serverTypeCB.getSelectedItem();
                    serverTypeAccLogin = email;
                    serverTypeAccPassword = attr4Field.getText();

                    // SERVER_TYPE_ACC becomes EMAIL, which makes isConnected true and switches the
                    // button to the reset label on the next load.
                    ConfigureAttr.writeSetting("SERVER_TYPE_ACC", EMAIL);
                    ConfigureAttr.writeSetting("SERVER_TYPE_ACC_LOGIN", serverTypeAccLogin);
                    ConfigureAttr.writeSetting("SERVER_TYPE_ACC_PASSWORD", serverTypeAccPassword);
                    ConfigureAttr.writeSetting("SERVER_ACC", serverType);
                    ConfigureAttr.writeSetting("CLIENT_ACC", emailC);

                    // Refreshes the owning window's mail settings list so the new account appears
                    // there.
                    if (parent != null && parent.mailSettingsList != null) {
                        parent.mailSettingsList.refreshTheList("");
                    }

                    try {
                        String titleS = PropNames.getS("bt_android_reset");
                        attrAndroidConnectB.setText(" " + titleS + " ");

                        String message = PropNames.getS("bt_connected_message_acc");
                        AOptionPane.showMessageDialog(message);
                        showUploadButtons();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }//run()
        };//thread
        createGoogleAccount.start();
    }

    /**
     * Shows p2 and exactly one button panel for a known server type; any other type leaves both
     * panels as they were.
     */
    void showUploadButtons() {
        String serverType = (String) serverTypeCB.getSelectedItem();
        if (p2 != null) {
            p2.setVisible(true);
        }
        if (serverType.equals("SERVER")) {
            buttonPanelServer.setVisible(true);
            buttonPanelAcc.setVisible(false);
        } else if (serverType.equals("SERVER: ACCOUNTANT")) {
            buttonPanelAcc.setVisible(true);
            buttonPanelServer.setVisible(false);
        }
    }

    /**
     * Stores the connection-type item under SERVER_TYPE_ACC, then shows the button panel that
     * matches the server type.
     */
    protected void setupGoogleAccountAcc() {

        String serverType = (String) serverTypeCB.getSelectedItem();

        try {
            saveAccConnectionSettings();
            if (serverType.equals("SERVER")) {
                buttonPanelServer.setVisible(true);
                buttonPanelAcc.setVisible(false);
            } else if (serverType.equals("SERVER: ACCOUNTANT")) {
                buttonPanelAcc.setVisible(true);
                buttonPanelServer.setVisible(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the Mailer instance and its list frame to update their account type fields.
     */
    protected void updateMailer() {
        Mailer.getInstance().setAccoutTypeField();
        Mailer.getInstance().getMailListFrame().setAccoutTypeField();
    }


}
