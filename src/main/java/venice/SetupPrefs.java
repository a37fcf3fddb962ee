/*
 * Builds the non-modal preferences dialog. It places company details, licence status, email
 * account settings, warehouses, users and several setup panes into tabs. Values are read from the
 * posPropUtils singleton (pUtils), from ConfigureAttr settings and from database tables through
 * UseDB's static calls. Each list component calls back runChildCommand with a '#'-separated row,
 * which fills the edit fields and remembers the selected key in an "Old" field; the add, modify
 * and delete handlers then build SQL through escapeSql and refresh the list. OKPressed writes
 * every section and then calls pUtils.storeProperties, while CancelPressed only hides the dialog.
 */
package venice;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import kiwi.ui.DateChooserField;

import venice.comms.EmailSettings;
import venice.comms.MailUtilities;
import venice.comms.ProbeMailServer;
import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.JFieldBtPanel;
import venice.utils.JParentPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.LicenseAdmin;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SetupCreateTbsPane;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.utils.accounting.DataUtils;
import venice.utils.browserControl;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.utils.setup.AccessPermissoinsSetupPane;
import venice.view.pos.PosSetupPane;
import venice.utils.setup.SetupAccountingPane;
import venice.utils.setup.SetupAdminPane;
import venice.utils.setup.SetupAdvancedConfigurationPane;
import venice.utils.setup.SetupCommPrefs;
import venice.utils.setup.SetupCustTabs;
import venice.utils.setup.SetupEmailPane;
import venice.utils.setup.SetupInvoicePane;
import venice.utils.setup.SetupServerConnectionPane;
import venice.utils.setup.SetupStockTabs;
import venice.view.AInitDialog;
import venice.view.ATranslateDialog;
import venice.view.ConfigureAttr;
import venice.view.accounting.accountInfoListFrame;
import venice.view.accounting.archive.AccountInfoArchiveTableModel;
import venice.view.accounting.taxList;
import venice.view.accounting.taxListFrame;
import venice.view.catalogue.catalogueList;
import venice.view.mailSettings.mailSettingsTableModel;
import venice.view.organizer.FilePanelB;
import venice.view.utils.ACheckBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

/**
 * Implements JParentPanel so that the list components created here with "this" can report a
 * selected row through runChildCommand.
 */
public class SetupPrefs extends JDialog implements JParentPanel {

    public static int completeType = 0;

    /**
     * Created only by countryComboBox, so it is null until buildCompanyPanel runs; setCountry and
     * saveCountry check for null for that reason.
     */
    protected JComboBox  coutryCB;


    protected JLabel jLabelCAN1;
    protected JLabel jLabelCAN2;
    protected JLabel jLabelCAN3;

    protected JLabel jLabelPrfAN1;
    protected JLabel jLabelPrfAN2;
    protected JLabel jLabelPrfAN3;

    protected JLabel jLabelSocAN1;
    protected JLabel jLabelSocAN2;
    protected JLabel jLabelSocAN3;



    protected ATextField myobNoField;
    protected ATextField myobField;

    protected ATextField pcodeField;
    protected ATextField stateField;
    protected ATextField countryField;

    protected ATextField retVenIdField;

    protected ATextField address2Field;
    protected ATextField address1Field;
    protected ATextField abnField;
    protected ATextField acnField;
    protected ATextField cmpNameField;
    
    protected ATextField titleField;
    protected ATextField contNameField;
    protected ATextField phoneField;
    protected ATextField faxField;
    protected ATextField emailField;

    protected ATextField title2Field;
    protected ATextField contName2Field;
    protected ATextField phone2Field;
    protected ATextField fax2Field;
    protected ATextField email2Field;

    protected ATextField dbField;
    protected ATextField popField;
    protected ATextField incDirField;
    protected ATextField outDirField;


    protected ATextField mailUserDirField;
    protected ATextField mailPasswordDirField;

    protected ATextField myobDirField;
    protected ATextArea posDirField;

    protected ATextField emailReturnField;
    protected ATextField emailFilterField;
    protected ATextField emailUnsubscribed;    
    protected ATextField emailReturnNameField;

    /**
     * Copied from Utils.dbName when the dialog is constructed; the existence checks below select
     * Utils.dbName directly, while the writes select this field.
     */
    protected String dbName = Utils.dbName;


    protected JList locationsList;
    protected venice.view.user.userList usersList;

    protected ATextField locationEntry;


    /**
     * wName holds the text typed in warehouseEntry, and wNameOld holds the name of the row last
     * selected in the list; renameWarehouse and removeWarehouse use wNameOld as the WHERE key.
     */
    protected String wName = new String();
    protected String wNameOld = new String();


    /**
     * mailAccountName is a snapshot of the email field taken by setMailAccountDetails, and
     * mailAccountNameOld is the address of the row last selected; modify and delete match on the
     * old address, so an edited address can be renamed.
     */
    protected String mailAccountName = new String();
    protected String mailAccountNameOld = new String();
    protected String mailAccountPasswordName = new String();
    protected String mailAccountIncomingName = new String();
    protected String mailAccountOutgoingName = new String();
    protected String mailAccountIncomingTypeName = new String();
    protected String mailAccountOutgoingTypeName = new String();
    /**
     * The ports stay at -1 when the text field does not parse as an integer, and -1 is then
     * written unquoted into the SQL.
     */
    protected int mailIncomingPortName = -1;
    protected int mailOutgoingPortName = -1;
    protected String mailUserNameName = new String();
    protected String mailIncomingSocketTypeName = new String();
    protected String mailIncomingUserAuthName = new String();
    protected String mailOutgoingSocketTypeName = new String();
    protected String mailOutgoingUserAuthName = new String();    
    boolean keepEmailOnServerName = true;

    protected ATextField userEntry;
    protected ATextField userPassEntry;
    protected javax.swing.JComboBox userCapacity;


    /**
     * User editor snapshot filled by setupUserVal; wUserNameOld is set only by runChildCommand for
     * a "User" row and is the WHERE key for renameUser and removeUser.
     */
    protected String wUserName = new String();
    protected String wUserNameOld = new String();
    protected String wUserPassword = new String();
    protected String wUserCapacity = new String();


    protected ATextField accountEntry;
    protected ATextField accountPassEntry;
    protected javax.swing.JComboBox accountCapacity;

    protected venice.view.accounting.AccountList accountsList;


    protected String wAccountName = new String();
    protected String wAccountNameOld = new String();
    protected String wAccountPassword = new String();
    protected String wAccountCapacity = new String();

    /**
     * Static and shared by every SetupPrefs instance; setupCapacityList clears and refills it, and
     * its order gives the combo index of each role.
     */
    public static Vector capacityList = new Vector();

    protected venice.view.warehouse.WarehouseList warehouseList;
    protected ATextField warehouseEntry;

    public venice.view.mailSettings.mailSettingsList mailSettingsList;

    protected ATextField mailAccountEmail;
    protected javax.swing.JTextField mailAccountPassword;
    protected ATextField mailAccountIncoming;
    protected ATextField mailAccountOutgoing;
    protected JComboBox mailAccountIncomingType;
    protected JComboBox mailAccountOutgoingType;
    
    protected ATextField mailIncomingSocketType;
    protected ATextField mailOutgoingSocketType;
    
    protected ATextField mailIncomingPort;
    protected ATextField mailUserName;
    protected ATextField mailOutgoingPort;

    protected ACheckBox keepEmailOnServer;

    ATextField attr2Field;


    /**
     * Singleton obtained once at class load; setters on it change values in memory, and OKPressed
     * persists them with storeProperties.
     */
    public static posPropUtils pUtils = posPropUtils.getInstance();


    /**
     * Assigned in init and used by the inner JFieldBtPanel subclasses as the owner of the list
     * frames they open.
     */
    protected JDialog parentDialog;

    /**
     * Field initializers run before the constructor body, so this chooser exists when
     * createAccountingArchivePane adds it; runAccountingArchive reads its date.
     */
    DateChooserField accountingArchive = new DateChooserField();

    public HelpPane helpPane;
    public AccessPermissoinsSetupPane accessPermissions;
    public SetupEmailPane mailSettings;
    public SetupServerConnectionPane setupServerConnectionPane;

    public SetupAdminPane admin;
    public JPanel wLocation;
    public JTabbedPane tabs;
    public PosSetupPane setupPosPane;
    public SetupAccountingPane setupAccountingPane;
    public SetupInvoicePane setupInvoicePane;
	public JButton genPid;

    
    SetupAdvancedConfigurationPane configPane;
    
    
    
    /**
     * Passing false makes the dialog non-modal; uploadLicense(null) then refreshes the licence in
     * the background without showing any message boxes, because messages appear only when a field
     * is passed.
     */
    public SetupPrefs(JFrame f) {

        super(f, "Preferences", false);
        init();
        uploadLicense(null);
    }


    protected void init() {

        // Set before any pane is built, so the helper panels created below can use the dialog as
        // their owner.
        parentDialog = this;

        // The database singleton is prepared and insertInoNewSystem runs before any pane that
        // queries tables is constructed.
        UseDB.getInstance();
        UseDB.insertInoNewSystem();

        // Must run before buildUserPanel, which fills the role combo from capacityList; with an
        // empty list the combo would be empty.
        setupCapacityList();


        APanel container = new APanel();
        container.setLayout(new BorderLayout());


        tabs = new JTabbedPane();


        helpPane = new HelpPane();


        // buildCompanyPanel also adds buildSystemSettings, so the licence box and the trial-days
        // label are created here.
        JScrollPane company = buildCompanyPanel();

        // The warehouse panel is always built, but it is added as a tab further down only when
        // multiple warehouses are set up.
        wLocation = buildWLocationPanel();
        mailSettings = new SetupEmailPane();

        // The returned panel is discarded, but the call creates usersList, the user fields and
        // passProtCB; systemSettings reads passProtCB on OK, so this call must stay.
        buildUserPanel();

        admin = new SetupAdminPane();
        
        setupPosPane = new PosSetupPane();


        setupAccountingPane = new SetupAccountingPane(this);

        accessPermissions = new AccessPermissoinsSetupPane(this);

        SetupCreateTbsPane setupCreateTbsPane = new  SetupCreateTbsPane(this);

        setupInvoicePane = new SetupInvoicePane(this);
        
        configPane = new SetupAdvancedConfigurationPane(this);
        
        // saveSettings writes through this reference, so it must come from the same configPane
        // instance that is shown in the tabs.
        setupServerConnectionPane = configPane.getSetupServerConnectionPane();
        

        tabs.addTab(PropNames.getS("bt_help") + " ", helpPane);
        tabs.addTab(PropNames.getS("bt_company_details"), company);


        tabs.addTab(PropNames.getS("bt_communications") + " & " +
        		PropNames.getS("bt_configure_app"), configPane);

        tabs.addTab(PropNames.getS("bt_data_administration"), admin);

        // The access-permissions tab appears only when the server type is 1, but OKPressed still
        // calls accessPermissions.saveTheData in every case.
        int serverType = Utils.getServerType();
        if(serverType==1)tabs.addTab(PropNames.getS("bt_access_permissions"), accessPermissions);

        tabs.addTab(PropNames.getS("bt_accounting"), setupAccountingPane);

        tabs.addTab(PropNames.getS("bt_invoice_settings"), setupInvoicePane);

        boolean includeWRH = SystemUtils.multipleWarehousesSetup();
        if(includeWRH)tabs.addTab(PropNames.getS("bt_warehouse_loaction"), wLocation);


        // buildEmailSettingsPanel creates the fields that saveSettings and systemSettings read, so
        // this tab must be built before OK can be pressed.
        APanel mailPanel = new APanel(new BorderLayout());
        mailPanel.add(mailSettings, BorderLayout.CENTER);
        mailPanel.add(buildEmailSettingsPanel(), BorderLayout.SOUTH);

        tabs.addTab(PropNames.getS("bt_email_setting"), new JScrollPane(mailPanel));

        tabs.addTab(PropNames.getS("bt_configure_custm_data"), setupCreateTbsPane);

        APanel buttonPanel = new APanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton cancel = new JButton(PropNames.getS("bt_cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CancelPressed();
            }
        });
        buttonPanel.add(cancel);

        JButton ok = new JButton(PropNames.getS("bt_OK"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                OKPressed();
            }
        });
        buttonPanel.add(ok);
        // Making OK the default button means pressing Enter in any field runs OKPressed.
        getRootPane().setDefaultButton(ok);


        container.add(tabs, BorderLayout.CENTER);
        container.add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().add(container);
        // pack must come before centerDialog, because centering uses the packed size from getSize.
        pack();
        centerDialog();

    }

    /**
     * Does nothing if setupInvoicePane has not been assigned yet; otherwise it reloads the invoice
     * captions for the given language.
     */
    public void resetInvoiceCaptions(String language) {
        if (setupInvoicePane != null) {
            setupInvoicePane.loadTheData(language);
        }
    }

    /**
     * Passing null as the approve text lets JFileChooser use its default; only the file's name,
     * without its path, is copied into the label, and cancelling leaves the label unchanged.
     */
    void choseFile(JLabel lb) {


        JFileChooser chooser = new JFileChooser();
        int retval = chooser.showDialog(this, null);
        if(retval == JFileChooser.APPROVE_OPTION) {
          lb.setText(chooser.getSelectedFile().getName());
        }

    }

    /**
     * A warehouse list sits above a name field, with add, modify and delete buttons at the bottom;
     * selecting a list row reaches runChildCommand, which fills warehouseEntry and wNameOld.
     */
    public APanel buildWLocationPanel() {

        APanel p = new APanel(new BorderLayout());

        APanel p1 = new APanel(new VerticalFlowLayout());
        APanel p2 = new APanel(new GridLayout(3, 0));


        warehouseList = new venice.view.warehouse.WarehouseList(this);
        warehouseEntry = new ATextField(10);

        p1.add(new JLabel("                   "), null);
        p1.add(warehouseList, null);
        p2.add(new JLabel(PropNames.getS("bt_warehouse_name")), null);
        p2.add(warehouseEntry, null);
        p1.add(p2, null);

        p.add(p1, BorderLayout.CENTER);

        APanel p3 = new APanel();

        JButton addWarehouse = new JButton(PropNames.getS("bt_add_warehouse"));
        addWarehouse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addWarehouse();
            }
        });

        JButton removeWarehouse = new JButton(PropNames.getS("bt_delete_warehouse"));
        removeWarehouse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeWarehouse();
            }
        });

        JButton renameWarehouse = new JButton(PropNames.getS("bt_modify"));
        renameWarehouse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                renameWarehouse();
            }
        });

    p3.add(addWarehouse, null);
    p3.add(renameWarehouse, null);
    p3.add(removeWarehouse, null);

    p.add(p3, BorderLayout.SOUTH);

    return p;

  }

    protected APanel p2a;
    JButton addMailAccount;
    JButton removeMailAccount;
    JButton renameMailAccount;
    /**
     * Shows or hides the server detail grid together with the add, modify and delete buttons; p2a
     * and the buttons exist only after buildMailSettingsPanel has run.
     */
    void setEmailButtonsVisible(boolean visible){
    	p2a.setVisible(visible);
    	addMailAccount.setVisible(visible);
    	removeMailAccount.setVisible(visible);
    	renameMailAccount.setVisible(visible);
    }
    /**
     * Address, password and keep-on-server use a label/field pair layout; the server details go
     * into p2a, a grid with 12 rows and 0 columns. Its 18 components give 18 / 12 rounded up = 2
     * columns.
     */
    public APanel buildMailSettingsPanel() {

        APanel p = new APanel(new BorderLayout());

        APanel p1 = new APanel(new VerticalFlowLayout());
        APanel p2 = new APanel(new LabeledPairLayout());
        p2a = new APanel(new GridLayout(12, 0));


        mailSettingsList = new venice.view.mailSettings.mailSettingsList(this);

        mailAccountEmail = new ATextField(10);
        mailAccountPassword = new JPasswordField(10);
        mailAccountIncoming = new ATextField(10);
        mailAccountOutgoing = new ATextField(10);
        
        mailIncomingSocketType = new ATextField(10);
        mailOutgoingSocketType = new ATextField(10);
        
        mailIncomingPort = new ATextField(10);
        mailOutgoingPort = new ATextField(10);
        
        mailUserName = new ATextField(10);
        
        keepEmailOnServer = new ACheckBox();
        // Starts checked to match the default of keepEmailOnServerName.
        keepEmailOnServer.setSelected(true);
        
        mailAccountIncomingType = new JComboBox();
        // configureMailAccount upper-cases the probed protocol so that it matches these items, for
        // example "imap" becomes "IMAP".
        mailAccountIncomingType.addItem("POP3");
        mailAccountIncomingType.addItem("IMAP");
        
        mailAccountOutgoingType = new JComboBox();
        mailAccountOutgoingType.addItem("SMTP");

        p1.add(new JLabel("                   "), null);
        p1.add(mailSettingsList, null);
        
        p2.add(new JLabel(PropNames.getS("bt_email_address")), "label");
        p2.add(mailAccountEmail, "field");

        p2.add(new JLabel(PropNames.getS("bt_password")), "label");
        p2.add(mailAccountPassword, "field");

        p2.add(new JLabel(PropNames.getS("bt_keep_email")), "label");
        p2.add(keepEmailOnServer, "field");

        p2.add(new JLabel("                   "), "label");
        p2.add(new JLabel("                   "), "field");

        p2a.add(new JLabel(PropNames.getS("bt_incoming_server")), null);
        p2a.add(mailAccountIncoming, null);
        
        p2a.add(new JLabel(PropNames.getS("bt_incoming_server_type")), null);
        p2a.add(mailAccountIncomingType, null);
        
        p2a.add(new JLabel(PropNames.getS("bt_incoming_port")), null);
        p2a.add(mailIncomingPort, null);
        p2a.add(new JLabel(PropNames.getS("bt_incoming_socket")), null);
        p2a.add(mailIncomingSocketType, null);

        p2a.add(new JLabel(PropNames.getS("bt_outgoing_server")), null);
        p2a.add(mailAccountOutgoing, null);
        p2a.add(new JLabel(PropNames.getS("bt_outgoing_server_type")), null);
        p2a.add(mailAccountOutgoingType, null);

        
        p2a.add(new JLabel(PropNames.getS("bt_outgoing_port")), null);
        p2a.add(mailOutgoingPort, null);
        p2a.add(new JLabel(PropNames.getS("bt_outgoing_socket")), null);
        p2a.add(mailOutgoingSocketType, null);

        
        p2a.add(new JLabel(PropNames.getS("bt_user_name")), null);
        p2a.add(mailUserName, null);
        p1.add(p2, null);
        p1.add(p2a, null);
        p.add(p1, BorderLayout.CENTER);

        APanel p3 = new APanel();
        addMailAccount = new JButton(PropNames.getS("bt_add_accoint"));
        removeMailAccount = new JButton(PropNames.getS("bt_delete_account"));
        renameMailAccount = new JButton(PropNames.getS("bt_modify_account"));
        // Hidden until Configure is pressed or an account row is selected, so a new account is
        // first set up through the probe.
        setEmailButtonsVisible(false);
        
        JButton configureMailAccount = new JButton(PropNames.getS("bt_configure_account"));
        // The buttons are shown after the attempt whether or not probing succeeded, so a user can
        // still enter details manually and save them.
        configureMailAccount.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	configureMailAccount();
            	setEmailButtonsVisible(true);
            }
        });

        addMailAccount.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addMailAccount();
            }
        });
        removeMailAccount.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeMailAccount();
            }
        });

        renameMailAccount.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                modifyMailAccount();
            }
        });

        p3.add(configureMailAccount, null);
        p3.add(addMailAccount, null);
        p3.add(renameMailAccount, null);
        p3.add(removeMailAccount, null);

        p.add(p3, BorderLayout.SOUTH);

        return p;

    }
    protected void setupLocationVal() {

        // The only place that copies warehouseEntry into wName; each warehouse handler calls it
        // first so it works on the current text.
        wName = warehouseEntry.getText();

    }


    /**
     * Renames the row whose name is wNameOld to the text now in warehouseEntry; with an empty
     * entry it returns without touching the database.
     */
    protected void renameWarehouse() {

        setupLocationVal();

        if(wName == null || wName.length() == 0) return;
        if(wNameOld == null || wName.length() == 0) return;


    // Both values pass through escapeSql, so a name such as Bob's becomes 'Bob''s' inside the
    // literal.
    String query = "UPDATE " +
                   "StockWLocation " +
                   "SET " +
                   "Warehouse_Name='" + escapeSql(wName) + "' " +
                   " WHERE " +
                   "Warehouse_Name='" + escapeSql(wNameOld) + "'";


    // Each static UseDB call in this class is preceded by getInstance, which selects the database
    // the call runs against.
    UseDB.getInstance(dbName);
    UseDB.updateUnique(query, new Hashtable());

    // Reloads the list from the table so that it shows the new name; wNameOld still holds the old
    // name until another row is selected.
    warehouseList.refreshTheList("");

    }

    /**
     * Deletes by wNameOld, the selected row, and not by the text in the entry, after the user
     * confirms.
     */
    protected void removeWarehouse() {

        setupLocationVal();

    // wNameOld starts as an empty string, so a delete before any row has been selected only shows
    // the message.
    if(wNameOld.length() == 0) {
            showPromptMessage("Please select the record to delete");
            return;
        }

    if(!showPrompt("Warehouse record")) return;

    String query = "DELETE FROM StockWLocation " +
                   " " +
                   " WHERE " +
                   "Warehouse_Name='" + escapeSql(wNameOld) + "'";


    UseDB.getInstance(dbName);
    UseDB.updateUnique(query, new Hashtable());

    warehouseList.refreshTheList("");

    }
    /**
     * Inserts a warehouse only when no row with the same name exists; a blank name or a duplicate
     * returns without any message.
     */
    protected void addWarehouse() {

        setupLocationVal();

    if(wName.length() == 0 ) return;

     String query = "SELECT * FROM StockWLocation " +
                   "WHERE " +
                   "Warehouse_Name='" + escapeSql(wName) + "'";

    UseDB.getInstance(Utils.dbName);
    // The boolean returned by selectSet is treated as "a matching row exists", so a true result
    // skips the insert.
    boolean isInDB = UseDB.selectSet(query,  new Vector());

    if(!isInDB) {

        // There is no column list, so the values must match the table's column order: the constant
        // 1 first, then the name.
        query = "INSERT INTO " +
                    "StockWLocation " +
                    "VALUES " +
                    "(1, '" +
                    escapeSql(wName) + "') ";


        UseDB.getInstance(dbName);
        UseDB.updateUnique(query, new Hashtable());

        warehouseList.refreshTheList("");

    }
    }
    /**
     * Copies every mail editor field into the snapshot fields used to build SQL; the single
     * user-name field feeds both the incoming and the outgoing user-auth values.
     */
    protected void setMailAccountDetails() {


        mailAccountName = mailAccountEmail.getText();
        mailAccountPasswordName = mailAccountPassword.getText();
        mailAccountIncomingName = mailAccountIncoming.getText();
        mailAccountIncomingTypeName = (String)mailAccountIncomingType.getSelectedItem();        
        mailIncomingSocketTypeName = mailIncomingSocketType.getText();
        mailIncomingUserAuthName = mailUserName.getText();
        
        
        mailAccountOutgoingName = mailAccountOutgoing.getText();
        mailAccountOutgoingTypeName = (String)mailAccountOutgoingType.getSelectedItem();        
        mailOutgoingSocketTypeName = mailOutgoingSocketType.getText();
        mailOutgoingUserAuthName = mailUserName.getText();        
        
        keepEmailOnServerName = keepEmailOnServer.isSelected();

        
        // Reset to -1 before parsing so that a value from an earlier call cannot remain; for
        // example "993" gives 993, while "" or "99x" leave -1.
        mailIncomingPortName = -1;
        try{
        	mailIncomingPortName = Integer.parseInt(mailIncomingPort.getText());
        }catch(Exception ex){}
        
        mailOutgoingPortName = -1;
        try{
        	mailOutgoingPortName = Integer.parseInt(mailOutgoingPort.getText());
        }catch(Exception ex){}
        

    }

    /**
     * Pushes the changed account type to the Mailer singleton and to its list frame; it runs after
     * each add, modify or delete.
     */
    protected void updateMailer(){
    	Mailer.getInstance().setAccoutTypeField();
        Mailer.getInstance().getMailListFrame().setAccoutTypeField();
    }

    /**
     * Updates the row whose Email equals mailAccountNameOld with every current field, so the
     * address itself can be changed; the checkbox is stored as 1 or 0.
     */
    protected void modifyMailAccount() {

        setMailAccountDetails();

        if(mailAccountName == null || mailAccountName.length() == 0) return;
        if(mailAccountNameOld == null || mailAccountName.length() == 0) return;


        int keepEmailOnServerVal = 0;
        if(keepEmailOnServerName){
        	keepEmailOnServerVal = 1;
        }     
        
	    // The outgoing protocol is written as 'smtp' and both authentication columns as 'plain'
	    // whatever the combos show; ports are written unquoted, and Password is a double-quoted
	    // identifier.
	    String query = "UPDATE " +
	                   "EmailAccount " +
	                   "SET " +
	                   "Email='" + escapeSql(mailAccountName) + "', "+
	                   "\"Password\"='" + escapeSql(mailAccountPasswordName) + "', "+
	                   "IncomingServerProtocol='" + escapeSql(mailAccountIncomingTypeName) + "', "+
	                   "IncomingServerName='" + escapeSql(mailAccountIncomingName) + "', "+
	                   "IncomingPort=" + mailIncomingPortName + ", "+
	                   "IncomingSocketType='" + escapeSql(mailIncomingSocketTypeName) + "', "+
	                   "IncomingUserAuth='" + escapeSql(mailIncomingUserAuthName) + "', "+
	                   "IncomingAuthentication='" + "plain" + "', "+
	                   
	                   "OutgoingServerProtocol='" + "smtp" + "', "+
	                   "OutgoingServerName='" + escapeSql(mailAccountOutgoingName) + "', "+
	                   "OutgoingPort=" + mailOutgoingPortName + ", "+
	                   "OutgoingSocketType='" + escapeSql(mailOutgoingSocketTypeName) + "', "+
	                   "OutgoingUserAuth='" + escapeSql(mailOutgoingUserAuthName) + "', "+
	                   "OutgoingAuthentication='" + "plain" + "', "+	                   
	                   "KeepEmailOnServer=" + keepEmailOnServerVal + " "+
	                   
	                   " WHERE " +
	                   "Email='" + escapeSql(mailAccountNameOld) + "'";



    UseDB.getInstance(dbName);
    UseDB.updateUnique(query, new Hashtable());

    mailSettingsList.refreshTheList("");

    updateMailer();
    }
    /**
     * Needs a selected account; after the user confirms, it deletes the row matching
     * mailAccountNameOld and then clears the editor fields.
     */
    protected void removeMailAccount() {

        setMailAccountDetails();


    if(mailAccountNameOld.length() == 0) {
            showPromptMessage("Please select the record to delete");
            return;
        }

    if(!showPrompt("MailAccount record")) return;

    String query = "DELETE FROM EmailAccount " +
                   " " +
                   " WHERE " +
                   "Email='" + escapeSql(mailAccountNameOld) + "'";


    UseDB.getInstance(dbName);
    UseDB.updateUnique(query, new Hashtable());

    mailSettingsList.refreshTheList("");


    // The fields are cleared after the list refresh so the editor no longer shows the deleted
    // account, and updateMailer then tells Mailer about the change.
    clearMailAccount();    
    updateMailer();
    }
    /**
     * Resets the text fields and sets the incoming type back to POP3; the keep-on-server checkbox
     * keeps its current state.
     */
    protected void clearMailAccount() {    	
    	mailAccountIncoming.setText("");
    	mailAccountOutgoing.setText("");
    	mailAccountIncomingType.setSelectedItem("POP3");
    	mailIncomingSocketType.setText("");
    	mailOutgoingSocketType.setText("");
    	mailIncomingPort.setText("");
    	mailOutgoingPort.setText("");
    	mailUserName.setText("");
    	mailAccountEmail.setText("");
    	mailAccountPassword.setText("");
    }    
    /**
     * Probes the mail domain for settings, fills the editor from the result, then tests a login
     * and saves the account only if the login works. Both address and password are required.
     */
    protected void configureMailAccount() {
        
    	String emailAddress = mailAccountEmail.getText();
        String emailPassword = mailAccountPassword.getText();
        
        if(emailAddress == null || emailAddress.length() == 0
        		|| emailPassword == null || emailPassword.length() == 0) {
            showPromptMessage("Please insert your email address\n and password");
            return;
        }
        
        String [] ss = emailAddress.split("@");
        String domain = ss[1];
        
    	ProbeMailServer pms = new ProbeMailServer();
    	EmailSettings emailSettings = pms.probeMailServer(domain);
    	// When the probe returns no settings, the server fields are blanked and the user name is
    	// set to the whole address; nothing is saved, so the user can fill in the rest and press
    	// add.
    	if(emailSettings == null){
    		showPromptMessage("The system can't automatically configure your account\n" +
    				"You can try to do it manually" +
    				"\nSave and try account with default settings or" +
    				"\nconsult your ISP to get the necessay information" );
    		mailAccountIncoming.setText("");
    		mailAccountOutgoing.setText("");
    		mailAccountIncomingType.setSelectedItem("POP3");
    		mailIncomingSocketType.setText("");
    		mailOutgoingSocketType.setText("");
    		mailIncomingPort.setText("");
    		mailOutgoingPort.setText("");    		
    		mailUserName.setText(emailAddress);    		

    		return;  
    	}
        
		mailAccountIncoming.setText(emailSettings.incomingHost);
		mailAccountOutgoing.setText(emailSettings.outgoingHost);
		mailAccountIncomingType.setSelectedItem(emailSettings.incomingProtocol.toUpperCase());
		mailIncomingSocketType.setText(emailSettings.incomingSocketType);
		mailOutgoingSocketType.setText(emailSettings.outgoingSocketType);
		
		mailIncomingPort.setText(emailSettings.incomingPort);
		mailOutgoingPort.setText(emailSettings.outgoingPort);
		if(emailSettings.outgoingUserName.matches(".*EMAILADDRESS.*")){
			mailUserName.setText(emailAddress);
		}else{
			mailUserName.setText(ss[0]);
		}
		
		p2a.setVisible(true);
		
        // On a failed login the probed values stay in the fields and nothing is written; on
        // success addMailAccount takes a new snapshot of those same fields and inserts them.
        if(!MailUtilities.probeEmailAccount(emailSettings, emailAddress, emailPassword)){
            showPromptMessage("Failed to connect" +
            		"\nYour email address or password is wrong" +
            		"\nPlease check and try again");    		
        		return;
        	}else{
        		addMailAccount();
        	}
		
    }	
    /**
     * Inserts a new EmailAccount row from the editor unless one with the same Email already
     * exists; updateMailer runs in both cases, while a blank address returns before it.
     */
    protected void addMailAccount() {

        setMailAccountDetails();

        if(mailAccountName.length() == 0 ) return;

        String query = "SELECT * FROM EmailAccount " +
                      "WHERE " +
                      "Email='" + escapeSql(mailAccountName) + "'";

        UseDB.getInstance(Utils.dbName);
        boolean isInDB = UseDB.selectSet(query,  new Vector());
        if(!isInDB){

	        int keepEmailOnServerVal = 0;
	        if(keepEmailOnServerName){
	        	keepEmailOnServerVal = 1;
	        }
	    
	        // There is no column list, so the 16 values must follow the table order: 1, email,
	        // password, incoming protocol, server, port, socket, user, authentication, then
	        // 'smtp', outgoing server, port, socket, user, 'plain', and the keep flag.
	        query = "INSERT INTO " +
	                   "EmailAccount " +
	                   "VALUES " +
	                   "(1, '" +
	                   escapeSql(mailAccountName) + "' " +
	                   ", '" +
	                   escapeSql(mailAccountPasswordName) + "' " +
	                   ", '" +
	                   escapeSql(mailAccountIncomingTypeName) + "' " +
	                   ", '" +
	                   escapeSql(mailAccountIncomingName) + "' " +
	                   ", " +
	                   mailIncomingPortName + " " +
	                   ", '" +
	                   escapeSql(mailIncomingSocketTypeName) + "' " +
	                   ", '" +
	                   escapeSql(mailIncomingUserAuthName) + "' " +
	                   ", '" +
	                   "palin" + "' " +
	                   
	                   ", '" +
	                   "smtp" + "' " +
	                   ", '" +
	                   escapeSql(mailAccountOutgoingName) + "' " +
	                   ", " +
	                   mailOutgoingPortName + " " +
	                   ", '" +
	                   escapeSql(mailOutgoingSocketTypeName) + "' " +
	                   ", '" +
	                   escapeSql(mailOutgoingUserAuthName) + "' " +	                   
	                   ", '" +
	                   "plain" + "' " +	                   
	                   ", " +
	                   keepEmailOnServerVal + " " +	                   
	                   ") ";
	    

	        UseDB.getInstance(dbName);
	        UseDB.updateUnique(query, new Hashtable());

	        mailSettingsList.refreshTheList("");
	}
	    updateMailer();
	    
    }



    /**
     * Clearing first means that a second dialog does not duplicate the roles; the resulting
     * indexes run 0 to 5, from Administrator to POS Sales.
     */
    protected void setupCapacityList() {
        capacityList.clear();

        capacityList.add("Administrator");
        capacityList.add("User");
        capacityList.add("ERP User");
        capacityList.add("Operator");
        capacityList.add("Receptionist");
        capacityList.add("POS Sales");

    }

    /**
     * Builds the password-protection checkbox, the user list and the name, password and role
     * editor; init discards the returned panel but keeps the fields.
     */
    public APanel buildUserPanel() {

        APanel p = new APanel(new BorderLayout());

        APanel p1 = new APanel(new VerticalFlowLayout());
        APanel p2 = new APanel(new GridLayout(3, 0));

        usersList = new venice.view.user.userList(this);
        userEntry = new ATextField(10);
        userPassEntry = new ATextField(10);
        userCapacity = new javax.swing.JComboBox();

        for(int i = 0 ; i < capacityList.size(); i++) {
              userCapacity.addItem(capacityList.elementAt(i));
        }


        p1.add(new JLabel("                   "), null);
        passProtCB = new ACheckBox("Password Protected Login");
        // The checkbox is ticked only when the stored value is exactly "1"; systemSettings writes
        // back "1" or "0".
        passProtCB.setSelected(pUtils.getDetPassProtected().equals("1"));
        p1.add(passProtCB, null);

        p1.add(new JLabel("                   "), null);
        p1.add(new JLabel("Users"), null);
        p1.add(usersList, null);
        
        p2.add(new JLabel("User"), null);
        p2.add(userEntry, null);
        p2.add(new JLabel("Password"), null);
        p2.add(userPassEntry, null);
        p2.add(new JLabel("Role"), null);
        p2.add(userCapacity, null);
        p1.add(p2, null);

        p.add(p1, BorderLayout.CENTER);

        APanel p3 = new APanel();

        JButton addUser = new JButton("Add User");
        addUser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addUser();
            }
        });

        JButton removeUser = new JButton("Delete User");
        removeUser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeUser();
            }
        });

        JButton renameUser = new JButton("Modify");
        renameUser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                renameUser();
            }
        });

        p3.add(addUser, null);
        p3.add(renameUser, null);
        p3.add(removeUser, null);

        p.add(p3, BorderLayout.SOUTH);

        return p;

    }

    Vector cbX = new Vector();

    public APanel buildCataloguePanel() {

        APanel p = new APanel(new BorderLayout());

        SetupStockTabs p3 = new SetupStockTabs("Catalogue", "Inventory");
        p.add(p3, BorderLayout.CENTER);

        return p;

    }
    public APanel buildClientPanel() {

        APanel p = new APanel(new BorderLayout());

        SetupCustTabs p3 = new SetupCustTabs("Client", "Customer / Supplier");
        p.add(p3, BorderLayout.CENTER);

        return p;

    }

   /**
    * A titled box with an explanation label, the date chooser and an Archive button that runs
    * runAccountingArchive.
    */
   APanel createAccountingArchivePane() {
   APanel p2b0 = new APanel(new BorderLayout());
   APanel p2bs0 = new APanel();
   p2b0.setBorder(new TitledBorder(" " + PropNames.getS("bt_archive_accounting_data") + " "));
   p2b0.add(new JLabel("<HTML><CENTER>" +
		   		PropNames.getS("bt_accounting_data_deleted") +
		   		"</CENTER></HTML>"), 
		     BorderLayout.CENTER);

   JButton bt0 = new JButton("Archive");
  bt0.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
         	runAccountingArchive();
         }
     });
   p2bs0.add(accountingArchive, null);
   p2bs0.add(new JLabel("             "), null);
   p2bs0.add(bt0, null);
   p2b0.add(p2bs0, BorderLayout.SOUTH);

   return p2b0;

   }

    /**
     * Archives accounting data older than the chosen date, using today when none is chosen, after
     * the user confirms.
     */
    void runAccountingArchive(){
		Date date = accountingArchive.getDate();
		if(date == null)date = new Date();
		SimpleDateFormat df = Utils.simpleDateFormat;

		String dateStr = df.format(date);
	
		// Any answer other than 0 cancels, so only the first option of the confirm dialog goes on
		// to archiveTheData.
		if (AOptionPane.showConfirmDialog(this,
	                    "The accounting data older than \n" +
	                    dateStr + " \n will be archived: \n " +
	                    " the transactions, journals and all related data will be deleted\n" +
	                    " only the account balance data will be kept\n" +
	                    "Are you certain, \n you want to archive the data \n")!=0) return;
		AccountInfoArchiveTableModel.archiveTheData(date, true);
    }

     void deleteCatalogueAllBts() {

         // Any answer other than 0 returns before the catalogue is deleted.
         if(AOptionPane.showConfirmDialog(this, "All the data in the Catalogue \n will be deleted\nAre you certain, \n you want to delete all the data \n")!=0) return;

         catalogueList.deleteTheCatalogue();

     }

     /**
      * Callback from the child lists, where the name says which list sent the row and the row's
      * fields are joined by '#'. Each branch is an independent if, and a name matching none of
      * them does nothing.
      */
     public void runChildCommand(String in, String name) {

     String [] inS = in.split("#");

     if(name.equals("User")) {

            // A User row must have at least three fields, name#password#role, for example
            // "bob#pw#User".
            userEntry.setText(inS[0]);
            userPassEntry.setText(inS[1]);
            String capacity = inS[2];
            wUserNameOld = inS[0];
            // Selects the role whose text equals the third field; when none matches, the last
            // role, index 5, ends up selected.
            for(int i = 0 ; i < capacityList.size(); i++) {

                if(capacity.equals((String)capacityList.elementAt(i))) {
                    userCapacity.setSelectedIndex(i);
                    break;
                }
                int k = capacityList.size()-1;
                userCapacity.setSelectedIndex(k);
            }
    }
        if(name.equals("Warehouse")) {

                // The first field is both shown for editing and kept as the key for rename and
                // delete.
                warehouseEntry.setText(inS[0]);
                wNameOld = inS[0];
        }

        if(name.equals("EmailAccount")) {
        	p2a.setVisible(true);
            mailAccountEmail.setText(inS[0]);
            mailAccountNameOld = inS[0];
            
            // The remaining settings come from the table by address, not from the row text;
            // KeepEmailOnServer equal to "1" ticks the box, and the ports arrive as strings.
            Hashtable email = mailSettingsTableModel.getEmailAccountDeatils(mailAccountNameOld);
            mailAccountPassword.setText((String)email.get("Password"));            
            if(email.get("KeepEmailOnServer").equals("1")){
            	keepEmailOnServer.setSelected(true);
            }else{
                keepEmailOnServer.setSelected(false);            	
            }
            mailAccountIncomingType.setSelectedItem((String)email.get("IncomingServerProtocol"));
            mailAccountIncoming.setText((String)email.get("IncomingServerName"));
            mailAccountOutgoing.setText((String)email.get("OutgoingServerName"));
            mailIncomingSocketType.setText((String)email.get("IncomingSocketType"));
            mailOutgoingSocketType.setText((String)email.get("OutgoingSocketType"));
            mailIncomingPort.setText((String)email.get("IncomingPort"));
            mailOutgoingPort.setText((String)email.get("OutgoingPort"));            
            // The single user field is filled from OutgoingUserAuth; saving writes it back to both
            // user-auth columns.
            mailUserName.setText((String)email.get("OutgoingUserAuth"));
            
            setEmailButtonsVisible(true);
        }
     }
    protected void setupUserVal() {

        wUserName = userEntry.getText();
        wUserPassword = userPassEntry.getText();
        wUserCapacity = (String)userCapacity.getSelectedItem();

    }


    /**
     * Renames the user selected in the list and sets its password and role from the editor; it
     * matches on wUserNameOld.
     */
    protected void renameUser() {

        setupUserVal();

        if(wUserName == null || wUserName.length() == 0) return;
        if(  wUserNameOld == null || wUserName.length() == 0) return;


    String query = "UPDATE " +
                   "OrdUser " +
                   "SET " +
                   "Name='" + escapeSql(wUserName) + "',  " +
                   "Passwd='" + escapeSql(wUserPassword) + "', " +
                   "Capacity='" + escapeSql(wUserCapacity) + "' " +
                   " WHERE " +
                   "Name='" + escapeSql(wUserNameOld) + "'";


    UseDB.getInstance(dbName);
    UseDB.updateUnique(query, new Hashtable());

    usersList.refreshTheList("");



    }
    /**
     * Needs a selected user and the user's confirmation, then deletes by wUserNameOld rather than
     * by the typed name.
     */
    protected void removeUser() {

        setupUserVal();

    if(wUserNameOld.length() == 0) {
            showPromptMessage("Please select the record to delete");
            return;
        }

    if(!showPrompt("User")) return;

    String query = "DELETE FROM OrdUser " +
                   " " +
                   " WHERE " +
                   "Name='" + escapeSql(wUserNameOld) + "'";


    UseDB.getInstance(dbName);
    UseDB.updateUnique(query, new Hashtable());

    usersList.refreshTheList("");

    }
    
    /**
     * Static results of the last setupUser call, read by other code after a login check.
     */
    public static String userName = new String();
    public static String userCpacity = new String();
    /**
     * Checks a name and password pair against OrdUser and stores the found name and capacity in
     * the static fields.
     */
    static boolean setupUser(String name, String password) {

    // Pre-filled with empty strings so that, if selectUnique fills nothing, userName is "" and the
    // check returns false, for example for a wrong password.
    Hashtable user = new Hashtable();
        user.put("Name", new String());
        user.put("Capacity", new String());

    String query = "SELECT * FROM OrdUser " +
                   " WHERE " +
                   "Name='" + escapeSql(name) + "'" +
                   " AND " +
                   "Passwd='" + escapeSql(password) + "'";



    UseDB.getInstance(Utils.dbName);

    UseDB.selectUnique(query, user);

    userName = (String) user.get("Name");
    userCpacity = (String) user.get("Capacity");


    if(userName.length() > 0) return true;


    return false;

    }
    protected void populateUserList() {


        usersList.removeAll();

        Vector listData = new Vector();
        listData.add("Administrator");

        String query = "SELECT " +
                       "Name " +
                       "FROM OrdUser ";

        UseDB.getInstance(dbName);

        UseDB.selectSet(query, listData);
        listData.add("Administrator");


    }
    /**
     * Created lazily by helpMailerPressed and then reused for later calls.
     */
    HelpFrame helpMailerFrame;



    /**
     * Adds a user only when both name and password are typed and no row with that name exists; the
     * role comes from the combo, and the local wName hides the warehouse field of the same name.
     */
    protected void addUser() {

        setupLocationVal();

        String wName = userEntry.getText();
        String wPassword = userPassEntry.getText();

    if(wName.length() == 0 || wPassword.length() == 0) return;

     String query = "SELECT * FROM OrdUser " +
                   "WHERE " +
                   "Name='" + escapeSql(wName) + "'";

    UseDB.getInstance(Utils.dbName);
    boolean isInDB = UseDB.selectSet(query,  new Vector());

    if(!isInDB) {

        // There is no column list, so the order is the constant 1, name, password, then role.
        query = "INSERT INTO " +
                    "OrdUser " +
                    "VALUES " +
                    "(1, '" +
                    escapeSql(wName) + "', '" +
                    escapeSql(wPassword) + "', '" +
                    escapeSql((String)userCapacity.getSelectedItem()) +
                    "') ";


        UseDB.getInstance(dbName);
        UseDB.updateUnique(query, new Hashtable());

    usersList.refreshTheList("");

    }

    }
    

    /**
     * Builds the outgoing-mail extras: filter, return address and name, signature, web address,
     * unsubscribe address and instant-processing flag, with the template image box to the east.
     * Values come from pUtils and ConfigureAttr.
     */
    public APanel buildEmailSettingsPanel() {

        APanel p1 = new APanel();

    p1.setBackground(Color.white);
    p1.setLayout(new LabeledPairLayout());

        JLabel l0 = new JLabel("             ");
        p1.add(l0, "label");
        p1.add(new JLabel("             "), "field");

    JLabel dbLabel = new JLabel(PropNames.getS("bt_mail_outgoing")
            + " : ", JLabel.RIGHT);
    // dbField, popField, mailUserDirField, mailPasswordDirField, incDirField, outDirField,
    // instantMessagingCB and attr2Field are loaded but not added to p1; systemSettings still
    // writes them, so OK stores the loaded values unchanged.
    dbField = new ATextField(20);
    dbField.setText(pUtils.getDetMailServer());

    JLabel popLabel = new JLabel(PropNames.getS("bt_mail_incoming")
            + " : ", JLabel.RIGHT);
    popField = new ATextField(20);
    popField.setText(pUtils.getDetPopServer());

    JLabel mailUserDirLabel = new JLabel(PropNames.getS("bt_mail_uer_name")
            + " : ", JLabel.RIGHT);
    mailUserDirField = new ATextField(20);
    mailUserDirField.setText(pUtils.getDetMailUser());

    JLabel mailPasswordDirLabel = new JLabel(PropNames.getS("bt_mail_password")
            + " : ", JLabel.RIGHT);
    mailPasswordDirField = new ATextField(20);
    mailPasswordDirField.setText(pUtils.getDetMailPassword());
    
    
    JLabel incDirLabel = new JLabel(PropNames.getS("bt_mail_incoming_email") +
            " : ", JLabel.RIGHT);
    incDirField = new ATextField(20);
    incDirField.setText(pUtils.getDetInDir());

    JLabel outDirLabel = new JLabel(PropNames.getS("bt_mail_process_mail") +
    " : ", JLabel.RIGHT);
    outDirField = new ATextField(20);
    outDirField.setText(pUtils.getDetOutDir());
    
    JLabel isEncryptedLabel = new JLabel(PropNames.getS("bt_mail_instant_mail_processing") +
            " : ", JLabel.RIGHT);
    isEncryptedCB = new ACheckBox("");
    // Ticked only when the stored value is "1"; systemSettings saves "1" or "0".
    isEncryptedCB.setSelected(pUtils.getDetIsEncrypted().equals("1"));
    isEncryptedCB.setBackground(Color.WHITE);
    

    JLabel instantMessagingLabel = new JLabel(PropNames.getS("bt_mail_accept_instant_messages") +
            " : ", JLabel.RIGHT);
    instantMessagingCB = new ACheckBox("");
    instantMessagingCB.setSelected(pUtils.getDetAttr1().equals("1"));
    
    JLabel myobDirLabel = new JLabel(PropNames.getS("bt_www") +
            " : ", JLabel.RIGHT);
    myobDirField = new ATextField(20);
    myobDirField.setText(pUtils.getDetMYOBDir());


    JLabel posDirLabel = new JLabel(PropNames.getS("bt_mail_signature") + " : ", JLabel.RIGHT);
    // The signature is a five-row text area stored through the POSDir property.
    posDirField = new ATextArea(5, 20);

    posDirField.setText(pUtils.getDetPOSDir());
    
    // These ConfigureAttr keys from MailUtilities are the same ones saveSettings writes back, so
    // reading and writing stay paired.
    String returnAddressS = ConfigureAttr.readSetting(MailUtilities.EMAIL_RETURN_ADDRESS);
    JLabel emailReturnDirLabel = new JLabel(PropNames.getS("bt_return_address") +
            " : ", JLabel.RIGHT);
    emailReturnField = new ATextField(20);
    emailReturnField.setText(returnAddressS);

    String returnAddressNameS = ConfigureAttr.readSetting(MailUtilities.EMAIL_RETURN_ADDRESS_NAME);
    JLabel emailReturnNameLabel = new JLabel(PropNames.getS("bt_return_address_name") +
            " : ", JLabel.RIGHT);
    emailReturnNameField = new ATextField(20);
    emailReturnNameField.setText(returnAddressNameS);    
    

    String returnFromS = ConfigureAttr.readSetting(MailUtilities.EMAIL_RETURN_FROM);
    JLabel emailReturnFromLabel = new JLabel(PropNames.getS("bt_set_from") +
            " : ", JLabel.RIGHT);

    String filterAddressS = ConfigureAttr.readSetting(MailUtilities.EMAIL_FILTER_ADDRESS);
    JLabel emailFilterLabel = new JLabel(PropNames.getS("bt_filter_address") +
            " : ", JLabel.RIGHT);
    emailFilterField = new ATextField(20);
    emailFilterField.setText(filterAddressS);

    String emailUnsubscribedS = ConfigureAttr.readSetting(MailUtilities.EMAIL_UNSUBSCRIBE_ADDRESS);
    JLabel emailUnsubscribedLabel = new JLabel(PropNames.getS("bt_unsubscribe_address") +
            " : ", JLabel.RIGHT);
    emailUnsubscribed = new ATextField(20);
    emailUnsubscribed.setText(emailUnsubscribedS);

    JLabel attr2Label = new JLabel(PropNames.getS("bt_mail_template_heading") +
            " : ", JLabel.RIGHT);
    attr2Field = new ATextField(20);
    attr2Field.setText(pUtils.getDetAttr2());

    p1.add(emailFilterLabel, "label");
    p1.add(emailFilterField, "field");

    p1.add(emailReturnDirLabel, "label");
    p1.add(emailReturnField, "field");

    p1.add(emailReturnNameLabel, "label");
    p1.add(emailReturnNameField, "field");

    p1.add(posDirLabel, "label");
    p1.add(posDirField, "field");

    p1.add(myobDirLabel, "label");
    p1.add(myobDirField, "field");

    p1.add(emailUnsubscribedLabel, "label");
    p1.add(emailUnsubscribed, "field");

    p1.add(isEncryptedLabel, "label");
    p1.add(isEncryptedCB, "field");

    p1.add(new JLabel("   "), "label");
    p1.add(new JLabel("   "), "field");

    APanel logoPanel = buildImageLogoPanel();
    
    logoPanel.setBackground(Color.WHITE);

    APanel dummy = new APanel(new BorderLayout());

    dummy.add(p1, BorderLayout.CENTER);    
    dummy.add(logoPanel, BorderLayout.EAST);    
    
        return dummy;

    }

	/**
	 * These checkboxes are assigned by buildUserPanel and buildEmailSettingsPanel; systemSettings
	 * reads all three, so both builders must run first.
	 */
	ACheckBox passProtCB;

    ACheckBox isEncryptedCB;
    ACheckBox instantMessagingCB;
    
    /**
     * A FilePanelB under the "EmailTemplate" name, initialised with a fixed key and shown at 60 by
     * 100 inside a titled box.
     */
    public APanel buildImageLogoPanel() {
        
    	APanel dummy0 = new APanel(new BorderLayout());

    	dummy0.setBorder(new EmptyBorder(5,5,5,5));
    	dummy0.setBackground(Color.WHITE);
    	
        FilePanelB dummy = new FilePanelB(new Dimension(60, 100), "EmailTemplate");
        dummy.initImage("10000");
        dummy.setBorder(new EtchedBorder());
        dummy.setBackground(Color.WHITE);
    	dummy.setPreferredSize(new Dimension(60, 100));

    	dummy0.add(dummy, BorderLayout.CENTER);
    	
        APanel customPanel = new APanel();

        customPanel.setBorder(new TitledBorder(PropNames.getS("bt_drop_email_template_image")));

        customPanel.add(dummy0);
        
        return customPanel;
    }



    /**
     * Like the template box but tied to Utils.companyLogoImage with its own fixed key; the empty
     * CENTER panel keeps the titled row pinned to the top.
     */
    public APanel buildReportLogoPanel() {
        
    	APanel out = new APanel(new BorderLayout());
    	
    	APanel dummy0 = new APanel(new BorderLayout());

    	dummy0.setBorder(new EmptyBorder(5,5,5,5));
    	dummy0.setBackground(Color.WHITE);
    	
        FilePanelB dummy = new FilePanelB(new Dimension(60, 100), "ReportImage", Utils.companyLogoImage);
        dummy.initImage("10001");
        dummy.setBorder(new EtchedBorder());
        dummy.setBackground(Color.WHITE);
    	dummy.setPreferredSize(new Dimension(60, 60));

    	dummy0.add(dummy, BorderLayout.CENTER);
    	
        APanel customPanel = new APanel(new FlowLayout(FlowLayout.LEFT));

        customPanel.setBorder(new TitledBorder(""));

        customPanel.add(new JLabel("   " + PropNames.getS("bt_drop_report_logo_image") + "   "));

        customPanel.add(dummy0);
        
        out.add(customPanel, BorderLayout.NORTH);
        out.add(new APanel(), BorderLayout.CENTER);
        
        return out;
        
    }
    /**
     * Opens a new SetupCommPrefs dialog owned by this one on each call.
     */
    public void setupCommsTypes() {

    	SetupCommPrefs setupCommPrefs = new SetupCommPrefs(this);
    	setupCommPrefs.setVisible(true);
    }
/**
 * Creates the help frame once, at a fixed position and size, and on later calls only shows it
 * again and requests focus.
 */
void helpMailerPressed() {

 if(helpMailerFrame == null) {

   helpMailerFrame = new HelpFrame("HelpFiles/commsA.html");
   helpMailerFrame.setLocation(100,100);
   helpMailerFrame.setSize(600,500);
 }

 helpMailerFrame.setVisible(true);
 helpMailerFrame.requestFocus();

    }

    /**
     * The combo holds a blank entry and "Australia"; setCountry selects index 1 only when the
     * stored COUNTRY is exactly "Australia", and otherwise the blank index 0 stays selected.
     */
    public void countryComboBox(){

    	coutryCB  = new JComboBox();
    	coutryCB.addItem("");
    	coutryCB.addItem("Australia");
    	setCountry();
    }
    void setCountry(){
    	if(coutryCB != null){
        	String country = ConfigureAttr.readSetting("COUNTRY");
        	if(country.equals("Australia")){
        		coutryCB.setSelectedIndex(1);
        	}
    	}
    }
    /**
     * Writes the selected text, an empty string for the blank entry, under COUNTRY;
     * companySettings calls it first on OK.
     */
    void saveCountry(){
    	if(coutryCB != null){
    		String val = (String)coutryCB.getSelectedItem();
        	ConfigureAttr.writeSetting("COUNTRY", val);
    	}
    }
    /**
     * The help header is at the top, the company and contact pairs in the centre and the licence
     * settings below, all inside a scroll pane so a small screen can reach the bottom.
     */
    public JScrollPane buildCompanyPanel() {

        APanel out = new APanel(new BorderLayout());
        String title = PropNames.getS("bt_company_details");
        String url = "HelpFiles/admin.html#setCompany";
        APanel heplP = ViewUtils.helpPanel(this, title, url);        
        

        APanel p = new APanel();

        out.setBackground(Color.WHITE);
        p.setBackground(Color.WHITE);
        p.setLayout(new LabeledPairLayout());


        // The first pair row has an empty label with the country combo; the variable is then
        // reassigned for the company-name row.
        JLabel cmpNameLabel = new JLabel();
        
        countryComboBox();
        p.add(cmpNameLabel, "label");
        p.add(coutryCB, "field");              


        cmpNameLabel = new JLabel(PropNames.getS("bt_company_name") +
        " : ", JLabel.RIGHT);

        cmpNameField = new ATextField(20);
        cmpNameField.setText(pUtils.getDetCmpName());


        p.add(cmpNameLabel, "label");
        p.add(cmpNameField, "field");

        JLabel acnLabel = new JLabel(PropNames.getS("bt_company_id") +
        " : ", JLabel.RIGHT);
        acnField = new ATextField(20);
        acnField.setText(pUtils.getDetACN());

        p.add(acnLabel, "label");
        p.add(acnField, "field");

        JLabel abnLabel = new JLabel(PropNames.getS("bt_company_second_id") +
                " : ", JLabel.RIGHT);
        abnField = new ATextField(20);
        abnField.setText(pUtils.getDetABN());

        p.add(abnLabel, "label");
        p.add(abnField, "field");

        JLabel address1Label = new JLabel(PropNames.getS("bt_address_1") +
                " : ", JLabel.RIGHT);
        address1Field = new ATextField(20);
        address1Field.setText(pUtils.getDetAddress1());

        p.add(address1Label, "label");
        p.add(address1Field, "field");

        JLabel address2Label = new JLabel(PropNames.getS("bt_address_2") +
                " : ", JLabel.RIGHT);
        address2Field = new ATextField(20);
        address2Field.setText(pUtils.getDetAddress2());

        p.add(address2Label, "label");
        p.add(address2Field, "field");

        JLabel stateLabel = new JLabel(PropNames.getS("bt_sate") +
                " : ", JLabel.RIGHT);
        stateField = new ATextField(20);
        stateField.setText(pUtils.getDetState());

        p.add(stateLabel, "label");
        p.add(stateField, "field");

        JLabel pcodeLabel = new JLabel(PropNames.getS("bt_postcode") +
                " : ", JLabel.RIGHT);
        pcodeField = new ATextField(20);
        pcodeField.setText(pUtils.getDetPostcode());

        p.add(pcodeLabel, "label");
        p.add(pcodeField, "field");

        JLabel countryLabel = new JLabel(PropNames.getS("bt_country") +
                " : ", JLabel.RIGHT);
        countryField = new ATextField(20);
        countryField.setText(pUtils.getDetCountry());

        p.add(countryLabel, "label");
        p.add(countryField, "field");

        // retVenIdField starts empty and is not placed on the panel; this row only shows a contact
        // heading, with DETAILS in the field column.
        JLabel retVenIdLabel = new JLabel(PropNames.getS("bt_contact_c"), JLabel.RIGHT);
        retVenIdField = new ATextField(20);
        retVenIdField.setText("");

        p.add(retVenIdLabel, "label");

        JLabel retVenLabel = new JLabel(PropNames.getS("bt_details").toUpperCase());
        p.add(retVenLabel, "field");




        JLabel contNameLabel = new JLabel(PropNames.getS("bt_contact_name") + " : ", JLabel.RIGHT);
        contNameField = new ATextField(20);
        contNameField.setText(pUtils.getDetContName());
        p.add(contNameLabel, "label");
        p.add(contNameField, "field");

        JLabel phoneLabel = new JLabel(PropNames.getS("bt_contact_phone") + " : ", JLabel.RIGHT);
        phoneField = new ATextField(20);
        phoneField.setText(pUtils.getDetPhone());
        p.add(phoneLabel, "label");
        p.add(phoneField, "field");


        JLabel faxLabel = new JLabel(PropNames.getS("bt_contact_fax") + " : ", JLabel.RIGHT);
        faxField = new ATextField(20);
        faxField.setText(pUtils.getDetFax());
        p.add(faxLabel, "label");
        p.add(faxField, "field");

        JLabel emailLabel = new JLabel(PropNames.getS("bt_contact_email") +
                " : ", JLabel.RIGHT);
        emailField = new ATextField(20);
        emailField.setText(pUtils.getDetEMail());
        p.add(emailLabel, "label");
        p.add(emailField, "field");

        // Web site
        JLabel contName2Label = new JLabel(PropNames.getS("bt_contact_web_site") + " : ", JLabel.RIGHT);
        contName2Field = new ATextField(20);
        contName2Field.setText(pUtils.getDetCont2Name());
        p.add(contName2Label, "label");
        p.add(contName2Field, "field");



        // titleField and title2Field start empty and are not added to p; companySettings stores
        // their text, so OK stores empty strings for those two properties.
        JLabel titleLabel = new JLabel(PropNames.getS("bt_contact_header") + 
        		" : ", JLabel.RIGHT);
        titleField = new ATextField(20);
        titleField.setText("");


        JLabel title2Label = new JLabel(PropNames.getS("bt_contact_footer") +
        		" : ", JLabel.RIGHT);
        title2Field = new ATextField(20);
        title2Field.setText("");



        out.add(heplP, BorderLayout.NORTH);
        out.add(p, BorderLayout.CENTER);

        out.add(buildSystemSettings(), BorderLayout.SOUTH);

        return new JScrollPane(out);

    }

JLabel il = new JLabel();

    public APanel buildGroupPanel() {

    APanel out = new APanel(new BorderLayout());

    APanel customPanel = new APanel(new FlowLayout());

    customPanel.setBorder(new TitledBorder(""));

    JLabel l = new JLabel(PropNames.getS("bt_message_logo") + " ");

     String imageLocation = "images/thebusinessoft_b.gif";

    // A height of -1 in getScaledInstance keeps the aspect ratio, so the logo is scaled to 50
    // pixels wide.
    Image ii = Utils.getImageA(imageLocation, this).getScaledInstance(50, -1, Image.SCALE_DEFAULT);


    il.setPreferredSize(new Dimension(100, 120));

    if(ii != null) {
            il.setIcon(new ImageIcon(ii));
    }

    APanel p0 = new APanel(new VerticalFlowLayout());


    JButton jImageBt = new JButton(PropNames.getS("bt_message_logo"));
    jImageBt.setPreferredSize(new Dimension(150, 22));
    jImageBt.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            pictureBtPressed();
        }
    });
    customPanel.add(jImageBt);
    customPanel.add(new JLabel("                "));

    customPanel.add(il);


    out.add(customPanel, BorderLayout.NORTH);
    out.add(new APanel(), BorderLayout.CENTER);

    return out;

    }

    void pictureBtPressed() {

        }

    /**
     * Saves the country and the company and contact fields to pUtils, and copies them into the tax
     * report attributes only where those are still empty.
     */
    protected void companySettings() {
    	saveCountry();
    	venice.report.accounting.taxAU.VarNames val = new venice.report.accounting.taxAU.VarNames();
		// A failure to load the attributes is printed and ignored, so the copying below still runs
		// against whatever VarNames holds.
		try {
			val.loadAttrs();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
       
    	String cmpName =  cmpNameField.getText();
        String acn = acnField.getText();
        String abn = abnField.getText();
        String addr1 = address1Field.getText();
        String addr2 = address2Field.getText();
        String postcode = pcodeField.getText();
        String state = stateField.getText();
        String country = countryField.getText();
        
        pUtils.setDetCmpName(cmpName);
        pUtils.setDetACN(acn);
        pUtils.setDetABN(abn);
        pUtils.setDetAddress1(addr1);
        pUtils.setDetAddress2(addr2);
        pUtils.setDetPostcode(postcode);
        pUtils.setDetState(state);
        pUtils.setDetCountry(country);
        
        String str = val.getNameOfCompany();
        // Each tax attribute is filled only when it is null or empty, so values already set for
        // tax reporting are not overwritten.
        if(str == null || str.length()==0){
        	val.setNameOfCompany(cmpName);
        }
        
        str = val.getAcn();
        if(str == null || str.length()==0){
        	val.setAcn(acn);
        }

        str = val.getAustralianBusinessNumberAbn();
        if(str == null || str.length()==0){
        	val.setAustralianBusinessNumberAbn(abn);
        }

        // The two address lines are joined and trimmed, for example "1 Main St" and "" give "1
        // Main St".
        String addr = addr1 + " " + addr2;
        addr = addr.trim();
        str = val.getCurrentPostalAddress();
        if(str == null || str.length()==0){
        	val.setCurrentPostalAddress(addr);
        }
        str = val.getCurrentPostalAddressPostcode();
        if(str == null || str.length()==0){
        	val.setCurrentPostalAddressPostcode(postcode);
        }

        str = val.getCurrentPostalAddressStateterritory();
        if(str == null || str.length()==0){
        	val.setCurrentPostalAddressStateterritory(state);
        }

        // Saved before the contact fields, which go only to pUtils and are persisted later by
        // storeProperties in OKPressed.
        val.saveAttrs();
        
        
        pUtils.setDetVenID(retVenIdField.getText());
        pUtils.setDetTitle(titleField.getText());
        pUtils.setDetContName(contNameField.getText());
        pUtils.setDetPhone(phoneField.getText());
        pUtils.setDetFax(faxField.getText());
        pUtils.setDetEMail(emailField.getText());
    
        pUtils.setDet2Title(title2Field.getText());
        pUtils.setDetCont2Name(contName2Field.getText());


    }
    /**
     * Copies the mail and system fields into pUtils, turning checkboxes into "1" or "0"; nothing
     * is persisted until OKPressed calls storeProperties.
     */
    protected void systemSettings() {

    pUtils.setDetPopServer(popField.getText());
    pUtils.setDetMailUser(mailUserDirField.getText());    
    pUtils.setDetMailPassword(mailPasswordDirField.getText());
    pUtils.setDetIsEncrypted(isEncryptedCB.isSelected()?"1":"0");
    pUtils.setDetAttr1(instantMessagingCB.isSelected()?"1":"0");

    pUtils.setDetPassProtected(passProtCB.isSelected()?"1":"0"); 
    pUtils.setDetMailServer(dbField.getText());
    pUtils.setDetInDir(incDirField.getText());
    pUtils.setDetOutDir(outDirField.getText());
    
    pUtils.setDetMYOBDir(myobDirField.getText());
    pUtils.setDetPOSDir(posDirField.getText());
    pUtils.setDetAttr2(attr2Field.getText());
    
  }

    /**
     * Works in halves with integer division, for example a 1920 by 1080 screen and an 800 by 600
     * dialog give x = 960 - 400 = 560 and y = 540 - 300 = 240.
     */
    protected void centerDialog() {
        Dimension screenSize = getToolkit().getScreenSize();
        Dimension size = getSize();
        screenSize.height = screenSize.height/2;
        screenSize.width = screenSize.width/2;
        size.height = size.height/2;
        size.width = size.width/2;
        int y = screenSize.height - size.height;
        int x = screenSize.width - size.width;
        setLocation(x, y);
    }

    protected void CancelPressed() {
        // The dialog is only hidden, not disposed, so edited text stays in the fields when it is
        // shown again.
        setVisible(false);
        mailSettings.resetData();
    }

    /**
     * OKPressed - method to save all Preferences and Settings
     *
     */
    protected void OKPressed() {
    	
    	// saveSettings goes first so Mailer picks up the new filter settings; the pane saves
    	// follow, and storeProperties runs after every pUtils setter so one store persists them
    	// all.
    	saveSettings();
    	companySettings();
        systemSettings();

        setupAccountingPane.saveTheData();
        setupInvoicePane.saveTheData();
        accessPermissions.saveTheData();
        configPane.saveTheData();

        pUtils.storeProperties();
        // The number templates are rebuilt after the properties are stored, so they use the values
        // just saved.
        NumberUtils.setOrderNumberTemplate();
        NumberUtils.setGLNumberTemplate();
// Hidden before the mail pane reset, the same order CancelPressed uses.
setVisible(false);
mailSettings.resetData();
    }
     void saveSettings(){
    	// Each text field is written to ConfigureAttr under its MailUtilities key; these keys are
    	// the ones buildEmailSettingsPanel reads.
    	String val = emailReturnField.getText();
    	ConfigureAttr.writeSetting(MailUtilities.EMAIL_RETURN_ADDRESS, val);
    	val = emailFilterField.getText();

    	ConfigureAttr.writeSetting(MailUtilities.EMAIL_FILTER_ADDRESS, val);

    	val = emailUnsubscribed.getText();
    	ConfigureAttr.writeSetting(MailUtilities.EMAIL_UNSUBSCRIBE_ADDRESS, val);

    	// Called after the filter and unsubscribe addresses are written, so Mailer reloads the new
    	// values.
    	Mailer.getInstance().setFilter();


    	val = emailReturnNameField.getText();
    	ConfigureAttr.writeSetting(MailUtilities.EMAIL_RETURN_ADDRESS_NAME, val);

        setupServerConnectionPane.saveSettings();
        // the connection types chosen (data exchange and accountant) are kept with the server type
        setupServerConnectionPane.systemSettings();

    }
void genPIDPressed() {

 LicenseAdmin.saveCpuId(null);
}
    /**
     * Shared by buildSystemSettings, which shows the trial days, and by uploadLicense's thread,
     * which replaces the text with the licence number once one comes back.
     */
    JLabel licenseLabel = new JLabel();
    /**
     * Stacks the licence purchase box above the trial label; a negative day count shows the
     * expired text, and otherwise for example 12 shows "TRIAL PERIOD EXPIRES IN 12 DAYS".
     */
    public APanel buildSystemSettings() {
        APanel p2 = new APanel(new VerticalFlowLayout());
        APanel purchLicense = purchaseLicenseBox();
        purchLicense.setBorder(new TitledBorder(" License  "));
        String android = ConfigureAttr.readSetting("LICENSE");
        p2.add(purchLicense, null);
        int daysI = LicenseAdmin.daysOfTrail();
	    String labelText = "";
	    if(daysI<0){
        	labelText = "<HTML><FONT COLOR='#0000FF'>TRIAL PERIOD EXPIRED </FONT></HTML>";    	
	    }else{
	        labelText = "<HTML><FONT COLOR='#0000FF'>TRIAL PERIOD EXPIRES IN " +
		    		daysI + " DAYS" +
		    		"</FONT></HTML>";
	    }
		licenseLabel.setText(labelText);	    
	    p2.add(licenseLabel, null);

        return p2;
    }


void setupOrderStages(String str) {
    pUtils.setOrderStages(str);
}
void setupWrkOrderStages(String str) {
    pUtils.setWrkOrderStages(str);
}
    /**
     * Its button opens an account list frame owned by the dialog and passes this field panel so a
     * choice can be written back to it.
     */
    class JFieldBtPanelAcc extends JFieldBtPanel {


protected void btPressed() {
accountInfoListFrame clf = new accountInfoListFrame(parentDialog, "", this, 1);

clf.setVisible(true);

}
}
    /**
     * Same pattern as the account picker, but it opens the tax list frame.
     */
    class JFieldBtPanelTax extends JFieldBtPanel {


protected void btPressed() {
taxListFrame clf = new taxListFrame(parentDialog, "", this, 1);

clf.setVisible(true);

}
}
/**
 * Base callback whose runActionCommand does nothing; subclasses override it to act on the chosen
 * radio title.
 */
class ActionListenerCommand {

public void runActionCommand(String str) {};

}

/**
 * Bound to a "Set" button; it passes the selected radio's action command, which is its title, to
 * the callback.
 */
class AListener implements ActionListener {

  ActionListenerCommand rac;
  javax.swing.ButtonGroup group;

  AListener(ActionListenerCommand rac, javax.swing.ButtonGroup group) {

    this.rac = rac;
    this.group = group;

  }
  public void actionPerformed(ActionEvent e) {

         // getSelection is non-null because both createRadioBox versions select one button before
         // the listener can fire.
         String command = group.getSelection().getActionCommand();
         rac.runActionCommand(command);

   }
}
/**
 * Each title becomes both the button text and its action command, and the first button starts
 * selected, so titles must not be empty.
 */
protected APanel createRadioBox(String name, String label, String [] titles, ActionListenerCommand rac) {

    int numButtons = titles.length;
        JRadioButton [] radioButtons = new JRadioButton[numButtons];

        javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();

        for(int i = 0; i < numButtons; i++) {
            radioButtons[i] = new JRadioButton(titles[i]);
            radioButtons[i].setActionCommand(titles[i]);
            group.add(radioButtons[i]);
        }

        radioButtons[0].setSelected(true);


    JButton bt1 = new JButton("Set");
    bt1.addActionListener(new AListener(rac, group));


        return createPane(name, label, radioButtons, bt1);

    }
    
/**
 * Two buttons open new AInitDialog and ATranslateDialog windows at 100,100; createPane2 lays them
 * out with the description in a titled box.
 */
protected APanel createSampleDataDeleteBox() {

	String titleS = PropNames.getS("bt_delete_all_sample");
	JButton bt1 = new JButton(titleS);
	bt1.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			AInitDialog in = new AInitDialog();
			in.setLocation(100, 100);
			in.setVisible(true);
		}
	});

	String titleT = PropNames.getS("bt_translate_accounts_bt");
	JButton bt2 = new JButton(titleT);
	bt2.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			ATranslateDialog in = new ATranslateDialog();
			in.setLocation(100, 100);
			in.setVisible(true);
		}
	});
         
    	String borderTitle = " " + PropNames.getS("bt_delete_sample_data" ) + "  " ; 
    	String label = PropNames.getS("bt_all_removed" ) ; 

	return createPane2(borderTitle, label, bt1, bt2);
}

public void deleteSampleData(){

    // Only an answer of 0 reaches DataUtils.deleteSampleDataS.
    if(AOptionPane.showConfirmDialog(this, "You are going to delete all Catalogue, Stock, Customer & Client data\nPlease confirm")!=0) return;
    DataUtils.deleteSampleDataS();


}
        /**
         * Builds the licence box with a purchase button, an upload button and, below them, the
         * module checkboxes.
         */
        protected APanel purchaseLicenseBox() {    
			ATextField field = new ATextField("                            ");
			JLabel purchaseLicenseLabel = new JLabel(" Android license Nu: ");
	
			Vector<Component> pl = null;
			
// Fixed at 3, so the else branch runs: the module checkboxes are listed and the CRM one is forced
// on and disabled, and the text field is never shown.
int licenseType = 3;			
	    	if(licenseType == 2){
	    		pl = new Vector<Component>();
	    		pl.add(purchaseLicenseLabel);	    		
	    		pl.add(field);
	    	}else{
	    		pl = new Vector<Component>();
	    		purchLicenseCrm.setSelected(true);
	    		purchLicenseCrm.setEnabled(false);
	    		
	    		purchaseLicenseLabel.setText("   Include modules");
	    		pl.add(purchaseLicenseLabel);	    		
	    		pl.add(purchLicensePrj);
	    		pl.add(purchLicensePrl);
	    		pl.add(purchLicenseWrh);
	    		pl.add(purchLicenseCrm);
	    	}
	    	
	        // Shows an instruction message first, then purchaseLicense opens the payment page in
	        // the browser.
	        JButton bt1 = new JButton("Purchase the license");
	        bt1.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	String message = "Purchase the license using the PayPal;\n" +
	                        "Press 'Upload license' button when transaction is completed";
	            	AOptionPane.showMessageDialog(SetupPrefs.this, message);
	            	
	                purchaseLicense();
	            }
	        });
	
	        JButton uploadLicense = new JButton("Upload license");
	        uploadLicense.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	// Passing the field makes uploadLicense show its result dialogs; that field
	            	// still holds its initial spaces, which trim to an empty value.
	            	uploadLicense(field);
	            }
	        });
	
			Vector<JButton> bt = new Vector<JButton>();
	        bt.add(bt1);
			
	
	        bt.add(uploadLicense);
	        return createPaneV("", "", bt, pl);
	}
    /**
     * Requests the licence number for this machine's CPU id on a background thread so the network
     * call does not block the dialog. It stores the result under LICENSE, updates the label and
     * then calls LicenseAdmin.setFunctionality.
     */
    void uploadLicense(ATextField field){
    	
    	String text = "";
    	if(field != null){
        	text = field.getText();
        	if(text == null)text = "";
    	}
    	// A final copy is needed for the anonymous Thread to capture it; null or missing text
    	// becomes "".
    	final String android = text.trim();
    	
    	Thread newThread = new Thread() {
    	public void run() {
		SimpleDateFormat df = Utils.simpleDateFormat;
		String baseURLLicenseDownloadRequest = "http://www.vendor.example/scripts/pc_license_request_M.php";
    	String id = LicenseAdmin.getCpuId();
    	
    	try{
    		
    		String messageStr = baseURLLicenseDownloadRequest + 
    				"?id=" + id +
    				"&android=" + android;
    		
    		URL url = new URL(messageStr);

            HttpURLConnection con = (HttpURLConnection) url.openConnection();


            String message =  Utils.readStream(con.getInputStream());
            // Removes anything between angle brackets, so "<b>AB_12</b>" becomes "AB_12" before
            // trimming.
            message = message.replaceAll("<[^>]*>", "");
            message = message.trim();
        	
        	String timeStamp = "";
        	String userId = "";
        	String textS = "";
        	
        	String timeStamp1 = "";
        	String userId1 = "";
        	String textS1 = "";
        	
        	
        if (message != null && message.length()>0){
        	// Only the first space-separated token is used, with underscores turned into spaces,
        	// so "AB_12 ok" gives the licence number "AB 12".
        	String [] messageS = message.split(" ");
        	
        	textS = messageS[0];
        	
        	
        	textS = textS.trim();
        	textS = textS.replaceAll("_", " ");
        	
        	final String val = textS;
        	
        	String messageD = "Application license number: " +
	            			textS;
        	
        	if(field != null){
            	AOptionPane.showMessageDialog(SetupPrefs.this, messageD);            	
        	}
        	ConfigureAttr.writeSetting("LICENSE", val);
            String labelText = "<HTML><FONT COLOR='#0000FF'>APPLICATION LICENSE NUMBER: " +
		    		textS +
		    		"</FONT></HTML>";        	
            licenseLabel.setText(labelText);
        }else{

        	// An empty response clears the LICENSE setting; dialogs appear only when a field was
        	// passed, so the constructor's call stays silent.
        	String messageD = "License not registered"; 
        	
        	if(field != null){
        		AOptionPane.showMessageDialog(SetupPrefs.this, messageD);
        	}
			ConfigureAttr.writeSetting("LICENSE", "");
		}
        LicenseAdmin.setFunctionality();

    	}catch(Exception ex){
    		
    	}
    	}};
    	 newThread.start();


    }

				/**
				 * Field initializers run before the constructor calls init, so these checkboxes
				 * exist when purchaseLicenseBox adds them even though they are declared later.
				 */
				ACheckBox purchLicensePrj = new ACheckBox("Projects");
				ACheckBox purchLicensePrl = new ACheckBox("Payroll");
				ACheckBox purchLicenseWrh = new ACheckBox("Advanced Inventory Management");
				ACheckBox purchLicenseCrm = new ACheckBox("Advanced Customers Relationship Management");
    
    /**
     * Builds the add-on code from the ticked modules in the fixed order j, l, w; for example
     * Projects plus Inventory gives "jw", and with none ticked no md parameter is added. The CRM
     * box is not read.
     */
    void purchaseLicense() {
    		
    	boolean prj = purchLicensePrj.isSelected();
    	boolean prl = purchLicensePrl.isSelected();
    	boolean wrh = purchLicenseWrh.isSelected();
    	
    	String addOns = "";
    	if(prj)addOns += "j";
    	if(prl)addOns += "l";
    	if(wrh)addOns += "w";
    	String id = LicenseAdmin.getCpuId();
  	  
    	String url = "http://www.vendor.example/scripts/paymentM.php?id=" + id;
    	if(addOns.length()>0){
        	url += "&md=" + addOns;
    	}
    	
    	  	

System.out.println(url);  	            
            
        browserControl.displayURL(url);
    }
    
/**
 * Reuses the caller's array when one is given so the caller keeps references to the buttons; the
 * array needs at least titles.length slots, and selected must be a valid index.
 */
protected APanel createRadioBox(String name, String label, String [] titles, ActionListenerCommand rac, JRadioButton [] radioButtons, int selected) {

    int numButtons = titles.length;

    	if(radioButtons == null) radioButtons = new JRadioButton[numButtons];

        javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();

        for(int i = 0; i < numButtons; i++) {
            radioButtons[i] = new JRadioButton(titles[i]);
            radioButtons[i].setActionCommand(titles[i]);
            group.add(radioButtons[i]);
        }

        radioButtons[selected].setSelected(true);


    JButton bt1 = new JButton("Set");
    bt1.addActionListener(new AListener(rac, group));


        return createPane(name, label, radioButtons, bt1);

}
/**
 * The left column of the two-column grid holds lDescription, and the right holds the description
 * label above the radio buttons; the button is centred below.
 */
protected APanel createPane(String description, String lDescription, JRadioButton [] radioButtons, JButton b1) {
        int numChoices = 0;
        if(radioButtons != null) numChoices = radioButtons.length;
        APanel box = new APanel();
        APanel extBox = new APanel(new GridLayout(0,2));
        JLabel label = new JLabel(description);


        box.setLayout(new BoxLayout(box, BoxLayout.PAGE_AXIS));
        box.add(label);
        for(int i = 0; i < numChoices; i++) {
            box.add(radioButtons[i]);
        }

        APanel pane = new APanel(new BorderLayout());

        extBox.setAlignmentX(10.0F);


    extBox.add(new JLabel(lDescription), null);
        extBox.add(box, null);

        pane.add(extBox, BorderLayout.NORTH);
        APanel pan = new APanel();

        pan.add(b1, null);
        pane.add(pan, BorderLayout.SOUTH);

        return pane;
    }

    /**
     * The left box has a titled border around the label and b1, with b2 beside it; the empty
     * extBox grid sits at the top.
     */
    protected APanel createPane2(String borderTitle, String lDescription, JButton b1, JButton b2) {


        APanel left = new APanel(new VerticalFlowLayout());
        APanel right = new APanel();

        APanel extBox = new APanel(new GridLayout(0,2));

        APanel pane = new APanel(new BorderLayout());
        pane.add(extBox, BorderLayout.NORTH);

        APanel pan = new APanel(new FlowLayout());

        left.add(new JLabel(lDescription), null);
        left.add(b1, null);

        left.setBorder(new TitledBorder(borderTitle));
        right.add(b2, null);

        pan.add(left, null);
        pan.add(right, null);
        pane.add(pan, BorderLayout.CENTER);

        return pane;
    }
    /**
     * All buttons are followed by all components in one flow panel; a null component list returns
     * the buttons alone.
     */
    protected APanel createPane(String description, String lDescription, Vector<JButton> b1, Vector<Component> field) {
    	APanel pan = new APanel();
		for (int i = 0; i < b1.size(); i++) {
			JButton b = b1.elementAt(i);
			pan.add(b, null);
		}
		if (field != null) {
			for (int i = 0; i < field.size(); i++) {
				Component cmp = field.elementAt(i);
				pan.add(cmp, null);
			}
		}else{
			return pan;
		}
		return pan;
	}
    
    /**
     * The buttons sit in one flow row and the components are stacked vertically in panV, which is
     * appended after the buttons.
     */
    protected APanel createPaneV(String description, String lDescription, Vector<JButton> b1, Vector<Component> field) {
        APanel pan = new APanel();
        APanel panV = new APanel(new VerticalFlowLayout());
        for(int i=0; i<b1.size(); i++){
        	JButton b = b1.elementAt(i);
        	pan.add(b, null);
        }
        if(field != null){
            for(int i=0; i<field.size(); i++){
            	Component cmp = field.elementAt(i);
            	panV.add(cmp, null);
            }
        }

        pan.add(panV);
        return pan;
    }
ATextField taxEntry = new ATextField(10);
ATextField taxDescription = new ATextField(10);
ANumericField taxRate = new ANumericField(10);
ATextField taxType = new ATextField(10);

/**
 * Builds a tax-code list with an editor grid of 3 rows; its 8 components give 8 / 3 rounded up = 3
 * columns.
 */
public APanel buildTaxPanel() {

    APanel p = new APanel(new BorderLayout());

    APanel p1 = new APanel(new VerticalFlowLayout());
    APanel p2 = new APanel(new GridLayout(3, 0));


    taxList taxList1 = new taxList(this);

    // Replaces the taxEntry made by the field initializer; the other three tax fields keep their
    // initial instances.
    taxEntry = new ATextField(10);

    p1.add(new JLabel("                   "), null);
    p1.add(new JLabel("                   "), null);
    p1.add(new JLabel("Tax Codes"), null);
    p1.add(taxList1, null);

    p2.add(new JLabel("Tax Code"), null);
    p2.add(taxEntry, null);
    p2.add(new JLabel("Description"), null);
    p2.add(taxDescription, null);
    p2.add(new JLabel("Rate"), null);
    p2.add(taxRate, null);
    p2.add(new JLabel("Tax Type"), null);
    p2.add(taxType, null);
    p1.add(p2, null);

    p.add(p1, BorderLayout.CENTER);

    APanel p3 = new APanel();

    JButton addTax = new JButton("Add Tax");
    addTax.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            addTax();
        }
    });

    JButton removeTax = new JButton("Delete Tax");
    removeTax.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            removeTax();
        }
    });

    JButton renameTax = new JButton("Link Orders");
    renameTax.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            renameTax();
        }
    });

    p3.add(addTax, null);
    p3.add(renameTax, null);
    p3.add(removeTax, null);

    p.add(p3, BorderLayout.SOUTH);

    return p;

  }

  void addTax() {
  }
  void removeTax() {
  }

  void renameTax() {
  }

// Doubles single quotes so a value can be embedded in an SQL string literal
static String escapeSql(String value) {
    // Each single quote becomes two, for example it's becomes it''s; null returns null, which
    // string concatenation turns into the text null.
    return value == null ? null : value.replace("'", "''");
}

/**
 * A null name falls back to "record"; the method returns true only when the confirm dialog answers
 * 0.
 */
protected boolean showPrompt(String in) {
String str = in;

if(str == null) str = "record";

if(AOptionPane.showConfirmDialog(this, "Are you certain, \n you want to delete the " + str) == 0) return true;

return false;

}
protected void showPromptMessage(String in) {
    AOptionPane.showMessageDialog(this, in);
}
/**
 * Lets other panes reach the incoming-server field that systemSettings saves.
 */
public ATextField getPopField(){
	return popField;
}
}
