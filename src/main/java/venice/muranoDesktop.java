/*
 * Builds and runs the application's main launch-pad window. main sets the locale, shows a splash
 * on the Swing event thread, runs the licence, installation-date and functionality checks, and
 * prepares the system database. It then builds the singleton desktop and, depending on the Utils
 * mode, shows either the desktop plus organizer or the POS frame. The constructor lays out button
 * panels in jbInit and the language combo in jbInit0. Module frames live in static fields created
 * lazily by the create...Instance methods, so the button handlers, initFrames and closeMainFrames
 * all share them. A successful login applies capacity-based flags that decide which subsystem
 * buttons stay visible. The adapter classes at the end forward each button's ActionEvent to its
 * handler.
 */
package venice;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import kiwi.ui.KPanel;

import venice.comms.UploadService;
import venice.db.UseDB;
import venice.messenger.nameURLStruct;
import venice.messenger.scrInfo;
import venice.utils.DbAdmin;
import venice.utils.JButtonPanel;
import venice.utils.LabeledLayout;
import venice.utils.LanguageUtils;
import venice.utils.LicenseAdmin;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.activeCalendar;
import venice.utils.browserControl;
import venice.utils.graphics.UICobstants;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupServerConnectionWeb;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.accounting.AccountingMFrame;
import venice.view.catalogue.catalogueFrame;
import venice.view.customer.CustomerMFrame;
import venice.view.info.infoFrame;
import venice.view.notes.noteFrame;
import venice.view.order.orderMFrame;
import venice.view.order.purchOrderMFrame;
import venice.view.organizer.organizerContactDetails;
import venice.view.pos.PosMFrame;
import venice.view.statusData;
import venice.view.stock.StockMFrame;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;
import venice.view.wrkOrder.WrkOrderMFrame;

/**
 * Main launch pad frame of V-BuS.
 */
public class muranoDesktop extends JFrame implements launchPadI {

    int look = 0;

    public final static int trailPeriodDays = 30;
    /**
     * Recomputed by setFunctionality: it ends false when a non-empty license string exists or
     * trial days remain, and true otherwise.
     */
    public static boolean limitedFunctionality = false;

    Vector children = new Vector() ;

    // JLabels
    JLabel bookJLabel = new JLabel();
    JLabel omJLabel;
    /**
     * Both colours are assigned by setMainColor and setSecondColor during jbInit. They are static,
     * so they can be read without the instance once any desktop has been built.
     */
    public static Color mainColor;
    public static Color secondColor;
    /**
     * Loaded from image resources in jbInit. longBackgroundI and bgBackgroundI are also copied
     * into TheDetails.background and TheDetails.background1.
     */
    public static Image desktopIcon;
    public static Image desktopIconB;
    public static Image mainBackgroundI;
    public static Image longBackgroundI;
    public static Image bgBackgroundI;

    // JPanels
    JButtonPanel jPanelCat;
    /**
     * Each JButtonPanel comes from Utils.specifyBtn wrapping the matching JButton. The layout
     * holds the panel rather than the bare button, so includeSubsystems hides a whole subsystem by
     * hiding its panel.
     */
    JButtonPanel jPanelInv;
    JButtonPanel jPanelPartn;
    JButtonPanel jPanelSlOrders;
    JButtonPanel jPanelPrchOrders;
    JButtonPanel jPanelWrkOrders;
    JButtonPanel jPanelAccounts;
    JButtonPanel jPanelPOS;
    JButtonPanel jPanelOrganizer;
    JButtonPanel jPanelProc_3;
    JButtonPanel jPanelProc_1;
    JButtonPanel jPanelProc_0;
    JButtonPanel jPanelProc_2;
    JButtonPanel jPanelProc_5;
    JButtonPanel jPanelServBt1;
    JButtonPanel jPanelServBt2;
    JButtonPanel jPanelServBt3;
    JButtonPanel jPanelTp1;
    JButtonPanel jPanelTp2;
    JButtonPanel jPanelTp3;
    JButtonPanel jPanelTp4;
    JButtonPanel jPanelTp5;
    JButtonPanel jPanelTp6;

    JButtonPanel jPanelSetup;
    JButtonPanel jPanelMin;
    JButtonPanel jPanelExit;
    JButtonPanel jPanelExit1;

    JButtonPanel jPanelLogin;
    JButtonPanel jPanelSG;

    /**
     * Plain container panels. Only jPanelMain goes into the content pane. jPanel4 (WEST) collects
     * jPanel8 for subsystem buttons, jPanel9 for the organizer, jPanel13a for admin/exit and
     * jPanel10 for the language combo. jPanel3 (CENTER) is added and then removed again by
     * updateThePane.
     */
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel8 = new JPanel();
    JPanel jPanel9 = new JPanel();
    JPanel jPanel10 = new JPanel();
    JPanel jPanel11 = new JPanel();
    JPanel jPanel11a = new JPanel();
    JPanel jPanel12 = new JPanel();
    JPanel jPanel13 = new JPanel();
    JPanel jPanel13a = new JPanel();
    JPanel jPanel13b = new JPanel();
    JPanel jPanel15 = new JPanel();
    JPanel jPanel15a = new JPanel();
    /**
     * GridLayout(0,3) means three columns, with as many rows as the added components need; here it
     * holds the three SRV buttons, which fill a single row.
     */
    JPanel jPanel14 = new JPanel(new GridLayout(0,3));
    JPanel jPanel17 = new JPanel();
    JPanel jPanel16 = new JPanel();
    JPanel jPanelBt = new JPanel(new BorderLayout());
    JPanel jPanelMain = new JPanel();
    /**
     * Children are added with the "label" and "field" constraints of LabeledLayout, so each name
     * or password label pairs with the field added after it.
     */
    JPanel credentialsP = new JPanel(new LabeledLayout());
    /**
     * Built by createDateChooserPanel. It stays hidden until showThePanels attaches it to the EAST
     * side of jPanel12.
     */
    KPanel dateChooserP;
    JPanel jPanelF = new JPanel(new FlowLayout());

    // JButtons
    JButton jButtonCat = new JButton();
    /**
     * Listeners are attached in jbInit through the adapter classes at the end of the file.
     * Captions for the localised ones are refreshed by setCaptions after a language change.
     */
    JButton jButtonInv = new JButton();
    JButton jButtonPartn = new JButton();
    JButton jButtonSlOrders = new JButton();
    JButton jButtonPrchOrders = new JButton();
    JButton jButtonWrkOrders = new JButton();
    JButton jButtonAccounts = new JButton();
    JButton jButtonPOS = new JButton();
    JButton jButtonOrganizer = new JButton();
    JButton jButtonProc_3 = new JButton();
    JButton jButtonProc_1 = new JButton();
    JButton jButtonProc_0 = new JButton();
    JButton jButtonProc_2 = new JButton();
    JButton jButtonProc_5 = new JButton();
    JButton jButtonServBt1 = new JButton();
    JButton jButtonServBt2 = new JButton();
    JButton jButtonServBt3 = new JButton();
    JButton jButtonTp1 = new JButton();
    JButton jButtonTp2 = new JButton();
    JButton jButtonTp3 = new JButton();
    JButton jButtonTp4 = new JButton();
    JButton jButtonTp5 = new JButton();
    JButton jButtonTp6 = new JButton();

    /**
     * Heading over the export/import buttons. includeSubsystems hides it only when all four comm
     * flags are false.
     */
    JLabel srLabel;

    JButton jButtonSetup = new JButton();
    JButton jButtonMin = new JButton();
    JButton jButtonExit = new JButton();
    JButton jButtonExit1 = new JButton();

    JButton jButtonLogin = new JButton();
    JButton jButtonSG = new JButton();

    /**
     * Created in the constructor after the layout exists, and replaced by both setLanguage
     * overload paths. jButtonExit_actionPerformed reads its admin.dbBackupUponExit before exiting.
     */
    SetupPrefs sPrefs ;

    /**
     * The only window closeAllPanes disposes, which it does whenever the window is showing.
     */
    btImportOrders receive = new btImportOrders();

    //Variables
    public static JFrame purchOrderMFrame;
    /**
     * Static module frames shared by every desktop instance. They survive createInstance, so a
     * rebuilt desktop reuses them unless resetFrames or a create method replaces them.
     */
    public static JFrame orderMFrame;
    public static CustomerMFrame customerMFrame;
    public static StockMFrame stockFrame;
    public static AccountingMFrame accountingMFrame;
    public static JFrame catalogueFrame;
    public static JFrame infoFrame;
    public static JFrame noteFrame;
    public static WrkOrderMFrame wrkOrderMFrame ;
    public static JFrame posMFrame;

    /**
     * Static subsystem visibility flags. jbInit adds a subsystem panel only while its flag is
     * true, setUserAccess clears flags for restricted capacities, and includeSubsystems hides
     * panels whose flag is false. Nothing in this file sets them back to true, so a cleared flag
     * persists into a desktop rebuilt by createInstance.
     */
    public static boolean accFlag = true;
    public static boolean catFlag = true;
    public static boolean invFlag = true;
    public static boolean partnFalg = true;
    public static boolean wrkOrdersFlag = true;
    public static boolean slOrdersFlag = true;
    public static boolean prchOrdersFlag = true;
    public static boolean posFlag = true;

    /**
     * Per-instance flags for the export/import buttons (Proc_3, Proc_1, Proc_2, Proc_5).
     * setUserAccess clears them and includeSubsystems hides the matching panels.
     */
    public boolean accCommFlag = true;
    public boolean catCommFlag = true;
    public boolean salCommFlag = true;
    public boolean prcCommFlag = true;

    /**
     * Looked up once per construction with Utils.dbName. In main this happens after
     * SystemUtils.setupTheSystemDB, because getInstance runs later.
     */
    UseDB dataBase = UseDB.getInstance(Utils.dbName);

    /**
     * Created in jbInit0. Its item texts must match the strings compared in checkLanguage,
     * changeLanguage and both setLanguage methods, or a selection falls through to the default
     * mapping.
     */
    JComboBox language;
    ATextField nameJField = new ATextField(24);

    JPasswordField passwdJField = new JPasswordField(24);

    /**
     * Written only by setFullFunctionality, and only on Windows. On other platforms it keeps its
     * initial true.
     */
    public static boolean fullFunctionality = true;

    private static muranoDesktop instance = null;
    /**
     * Returns the shared desktop and constructs it on the first call. main and changeLanguage rely
     * on the instance field holding the frame that is currently shown.
     */
    public static muranoDesktop getInstance()
    {
        if(instance == null)
        {
            instance = new muranoDesktop();
        }
        return instance;
    }

    /**
     * Replaces the singleton unconditionally and does not dispose the previous frame.
     * changeLanguage disposes the old instance itself before calling this.
     */
    public static muranoDesktop createInstance()
    {
        instance = new muranoDesktop();
        return instance;
    }

    /**
     * On Windows, fullFunctionality becomes licence > 0 (2 > 0 gives true) and procLicence
     * registers that licence. Elsewhere neither step runs.
     */
    static void setFullFunctionality()
    {
        if(Utils.isWindowsPlatform())
        {
            int licence = 2;
            fullFunctionality = licence > 0;
            procLicence(licence);
        }
    }

    /**
     * Builds a user id string by formatting Math.random() through NumberUtils.showMoney, then
     * hands the licence to the LicenseAdmin obtained for that id. If testUserId reports false, the
     * splash is removed first so the message is visible, and the process ends with status 0.
     */
    static void procLicence(int licence)
    {
        double fl = Math.random();
        String userId = NumberUtils.showMoney( fl);

        LicenseAdmin la = LicenseAdmin.getInstance(userId);
        la.setLicence( licence);

        if(!la.testUserId())
        {
            hideSplash();
            AOptionPane.showMessageDialog("The number of users online exceeds the number of licenses" + "\n" + "You can try again in 5 min, after releasing a license" );
            System.exit( 0);
        }

    }

    /**
     * Startup runs in a fixed order on the main thread while the splash is queued to the event
     * thread. getInstance is called only after setupTheSystemDB, so the desktop's field
     * initialisers, including the UseDB lookup, run after the database setup. If Utils reports
     * neither MD nor POS mode, main shows no window.
     */
    public static void main(String[] args) throws Exception
    {
        // The locale is set before any formatting or Swing code in main runs, so later
        // default-locale lookups during startup see EN/us.
        Locale.setDefault(new Locale("EN", "us"));
        System.err.println( Locale.getDefault().getLanguage() + " " + Locale.getDefault().getCountry());

        SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    showSplashScreen();
                }});

        // setFunctionality reads the license and trial state after checkInstallationDate, which
        // registers an installation date when none exists yet.
        setFullFunctionality();
        Utils.setKunstoffLF();
        statusData.initStatusFunction() ;
        checkInstallationDate();
        setFunctionality();
        LicenseAdmin.createLicenseTypeString();

        SystemUtils.setupTheSystemDB();

        muranoDesktop mainDesk = getInstance();

        // The combo already holds the stored LANGUAGE selection from jbInit0. This call turns it
        // into PropNames.languageS, rebuilds the main frames and SetupPrefs, and refreshes the
        // captions.
        mainDesk.setLanguage();
        mainDesk.setLocation(100, 50);
        // Queued after showSplashScreen on the same event thread, so it runs after the splash has
        // been shown. hideSplash ignores a splash that jbInit or procLicence already removed.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                hideSplash();
            }});

        if (Utils.isMD())
        {
            mainDesk.setVisible(true);
            mainDesk.showOrganizerDesktop() ;
            // scrInfo.getInstance is called only when detail attribute 1 is "1". The returned
            // object is not kept here.
            if(posPropUtils.getInstance().getDetAttr1().equals("1"))
                scrInfo.getInstance(mainDesk);
        }
        else if(Utils.isPOS())
        {
            createPOSInstance();
            posMFrame.setVisible(true);
        }

        SetupServerConnectionWeb.clearPayload();
        
    }

    /**
     * Starts from the limited state. Example: no license and daysOfTrail() returning 0 leave
     * limitedFunctionality true and UseDB set to false. A non-empty license, or 12 trial days
     * left, clears it and sets UseDB to true.
     */
    public static void setFunctionality()
    {
        limitedFunctionality = true;
        String license = checkLicense();
        if(license != null && license.length() > 0)
        {
            limitedFunctionality = false;
            UseDB.setFullFunctionality( true);
        }
        else
        {
            int days = LicenseAdmin.daysOfTrail();
            if(days > 0)
            {
                limitedFunctionality = false;
                UseDB.setFullFunctionality( true);
            }
            else
                UseDB.setFullFunctionality( false);
        }
    }

    /**
     * Returns the registered date when one exists. Otherwise it formats today with
     * Utils.simpleDateFormat, stores it under INSTALL_DATE, asks LicenseAdmin to register the id
     * and returns the new string. main ignores the result.
     */
    public static String checkInstallationDate()
    {
        String attr = "INSTALL_DATE";
        
        String date = LicenseAdmin.getRegDate();
        if (date == null || date.length() == 0)
        {
            SimpleDateFormat df = Utils.simpleDateFormat;
            date = df.format(new Date());
            ConfigureAttr.writeSetting(attr, date);
            LicenseAdmin.registerId();
        }
        return date;
    }

    public static String checkLicense()
    {
        return LicenseAdmin.checkLicense();
    }

    /**
     * Called after a successful login. In MD mode it creates every module frame still null except
     * catalogueFrame and posMFrame, which are only created on demand. In POS mode it creates just
     * the POS frame.
     */
    static void initFrames()
    {
        if (Utils.isMD())
        {
            if (purchOrderMFrame == null)
            {
                purchOrderMFrame = new purchOrderMFrame();
            }

            if (orderMFrame == null)
            {
                orderMFrame = new orderMFrame();
            }

            if (customerMFrame == null)
            {
                customerMFrame = new CustomerMFrame();
            }

            if (stockFrame == null)
            {
                stockFrame = new StockMFrame();
            }

            if (accountingMFrame == null)
            {
                accountingMFrame = AccountingMFrame.getInstance();
            }

            if (infoFrame == null)
            {
                infoFrame = new infoFrame();
            }

            if (noteFrame == null)
            {
                noteFrame = new noteFrame();
            }


            if (wrkOrderMFrame == null)
            {
                wrkOrderMFrame = new WrkOrderMFrame();
            }
        }
        else if(Utils.isPOS())
        {
            createPOSInstance();
        }
    }
    
    /**
     * Replaces these three frames unconditionally and does not dispose the old ones here, so
     * callers run closeMainFrames first. Unlike createAccountingInstance, this builds the
     * accounting frame with its constructor rather than AccountingMFrame.getInstance().
     */
    static void resetFrames()
    {
        customerMFrame = new CustomerMFrame();
        stockFrame = new StockMFrame();
        accountingMFrame = new AccountingMFrame();
    }

    /**
     * Runs jbInit before jbInit0 because jbInit0 adds the language panel to jPanel4 and then
     * places jPanel4 into jPanelMain after jbInit has filled it. An exception is printed and
     * construction continues; if jbInit throws, jbInit0 is skipped.
     */
    public muranoDesktop()
    {
        super("V-BuS");
        setResizable( false);

        try
        {
            jbInit();
            jbInit0();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        sPrefs = new SetupPrefs(this);
        
        // This calls UploadService's method of the same name, not the static one declared in this
        // class.
        if(Utils.isMD())
            UploadService.uploadDataFromAndroid();

        // This overrides the 160x640 that updateThePane set during jbInit, so a newly built
        // desktop starts at 160x500.
        setSize(160, 500);
    }

    /**
     * Holds the last polling thread so that a later call can stop it before starting a
     * replacement.
     */
    static Thread newTread = null;
    /**
     * Null whenever no splash exists. hideSplash clears it, so the next showSplashScreen builds a
     * fresh window.
     */
    static JWindow splashScreen;

    // polls the configured Google account for uploaded data once a minute
    public static void uploadDataFromAndroid()
    {
        if(newTread != null)
            newTread.stop();
        // The account is read once when the thread starts, and a null or empty value ends the
        // thread immediately. Each loop pass receives mail and then sleeps 60000 ms (one minute).
        // Because the sleep is inside the try, an exception from receiveEmail skips the pause and
        // the next attempt follows at once.
        newTread = new Thread()
        {
            @Override
            public void run()
            {
                String googleAccount = posPropUtils.getInstance().getDetAttr3();
                if(googleAccount == null || googleAccount.length() == 0)
                {
                    System.out.println("Google account not set");
                    return;
                }

                Mailer mailer = Mailer.getInstance();
                while(true)
                {
                    try
                    {
                        System.out.println("uploadDataFromAndroid " + NumberUtils.formatCurrentDate());
                        mailer.receiveEmail(googleAccount, true);
                        Thread.sleep(60000L);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        };

        newTread.start();
    }

    /**
     * Any request to hide the desktop ends the process with status 0 instead. This includes
     * JFrame's default HIDE_ON_CLOSE handling, which calls setVisible(false), so closing the
     * window exits the application.
     */
    @Override
    public void setVisible(boolean in)
    {
        if(!in) System.exit(0);

        super.setVisible(in);
    }

    /**
     * The calendar is an anonymous activeCalendar whose calendarAction opens the organizer. The
     * panel stays hidden until showThePanels adds it to jPanel12 and makes it visible.
     */
    private void createDateChooserPanel()
    {
        dateChooserP = new KPanel();
        dateChooserP.setLayout( new BorderLayout());

        activeCalendar dateChooser = new activeCalendar(false){
            @Override
            public void calendarAction()
            {
                showOrganizerDesktop();
            }};

        dateChooserP.add(new JLabel("              "), BorderLayout.EAST);
        dateChooserP.add(dateChooser, BorderLayout.CENTER);

        dateChooserP.setVisible(false);

    }

    /**
     * Sets organizerContactDetails.systemType to 5 before showing the OrganizerDesktop singleton,
     * so the organizer sees that value when it becomes visible.
     */
    private void showOrganizerDesktop() {
        organizerContactDetails.systemType = 5;
        OrganizerDesktop op = OrganizerDesktop.getInstance();
        op.setVisible( true);
    }

    @Override
    public void updateDesktop() {

        scrInfo sInfo = scrInfo.getInstance(this);
        nameURLStruct nu = sInfo.extractNameUrl(1);
        Image image = scrInfo.getImage( 1, nu.name, this);

        String url = nu.url;
        if(url != null)
            OrganizerDesktop.getInstance().organizerPics.url = url;

        if(image != null) {
            ImageIcon ii = new ImageIcon(image.getScaledInstance(380, 410, Image.SCALE_DEFAULT));
            OrganizerDesktop.getInstance().organizerPics.ll.setIcon(ii);

            String fileName = "images/flash_2.jpg";
            File ff = scrInfo.getImageFile(nu.name, fileName);
            if(ff != null)
                try{
                    File oldFile = new File("images/flash.jpg");
                    Utils.copyFile(ff, oldFile);
                } catch(Exception e){}
        }

    }

    private void createLoginPanel() {
        // The first four blank cells form two empty label/field rows of spacing above the name and
        // password rows.
        credentialsP.add(new JLabel("   "), "label");
        credentialsP.add(new JLabel("   "), "field");
        credentialsP.add(new JLabel("   "), "label");
        credentialsP.add(new JLabel("   "), "field");

        JLabel nameJLabel = new JLabel("  Name");
        nameJLabel.setForeground(new Color(254, 254, 100));
        credentialsP.add(nameJLabel, "label");
        credentialsP.add(nameJField, "field");

        JLabel passwdJLabel = new JLabel("  Password");
        passwdJLabel.setForeground(new Color(254, 254, 100));
        credentialsP.add(passwdJLabel, "label");
        credentialsP.add(passwdJField, "field");

        jPanelLogin = Utils.specifyBtn(this, jButtonLogin, "Login");
        jButtonLogin.addActionListener(new muranoDesktop_jButtonLogin_actionAdapter(this));

        jPanelSG = Utils.specifyBtn(this, jButtonSG, "Supply Gate");
        jButtonSG.addActionListener(new muranoDesktop_jButtonSG_actionAdapter(this));

        // This Exit button shares the same exit adapter as jButtonExit, so both run the optional
        // backup and then System.exit.
        jPanelExit1 = Utils.specifyBtn(this, jButtonExit1, "Exit");
        jButtonExit1.addActionListener(new muranoDesktop_jButtonExit_actionAdapter(this));

        jPanelF.add(new JLabel("          "), null);
        jPanelF.add(jPanelLogin, null);
        jPanelF.add(jPanelExit1, null);

        credentialsP.add(new JLabel(" "), "label");
        credentialsP.add(jPanelF, "field");
    }

    /**
     * The listener is attached after setLanguage(languageS) selects the stored language.
     * Registering it earlier would make that programmatic selection fire the restart prompt during
     * construction.
     */
    void jbInit0()
    {
        language = new JComboBox();

        language.addItem("English");
        language.addItem("Español");
        language.addItem("Français");
        language.addItem("Italiano");
        language.addItem("Русский");
        language.addItem("اللغة العربية");
        language.addItem("TÜRK");
        language.addItem("PORTUGUÊS");
        language.addItem( "NEDERLANDSE");
        language.addItem("POLSKI");
        language.addItem("MALAY");
        language.addItem("BAHASA INDONESIA");

        String languageS = ConfigureAttr.readSetting("LANGUAGE");

        // A selection change delivers a DESELECTED and a SELECTED event, and both read the new
        // item. On the first event checkLanguage switches PropNames.languageS and returns false,
        // so the prompt appears. On the second it finds the code already current and returns true,
        // so the prompt shows once per change.
        ItemListener itemListener = new ItemListener() {
           @Override
            public void itemStateChanged(ItemEvent itemEvent) {

                    String selectedS = (String) language.getSelectedItem();
                    boolean ok = checkLanguage(selectedS);
                    if(ok)
                        return;

                    String message = PropNames.getS("bt_system_restarted");
                    // changeLanguage runs only when the dialog returns 0.
                    if(AOptionPane.showConfirmDialog(muranoDesktop.this, message) == 0)
                        changeLanguage();
                }};

        setLanguage(languageS);
        language.addItemListener(itemListener);

        jPanel10.add(language, null);
        jPanel4.add(jPanel10, null);
        jPanelMain.add(jPanel4, BorderLayout.WEST);
    }

    void setCaptions()
    {
        String accountsS = PropNames.getS("bt_accounts");
        String inventoryS = PropNames.getS("bt_inventory");
        String crmS = PropNames.getS("bt_crm");
        String catalogueS = PropNames.getS("bt_catalogue");
        String servicesS = PropNames.getS("bt_services");
        String  salesS = PropNames.getS("bt_sales");
        String purchasesS = PropNames.getS("bt_purchases");
        String organizerS = PropNames.getS("bt_organizer");

        String adminS = PropNames.getS("bt_admin");
        String exitS = PropNames.getS("bt_exit");

        jButtonAccounts.setText(accountsS);
        jButtonInv.setText(inventoryS);
        jButtonPartn.setText(crmS);
        jButtonCat.setText(catalogueS);
        jButtonExit.setText(exitS);
        jButtonSetup.setText(adminS);
        jButtonPrchOrders.setText(purchasesS);
        jButtonSlOrders.setText(salesS);
        jButtonWrkOrders.setText(servicesS);
        jButtonOrganizer.setText(organizerS);
    }

    /**
     * Builds the full launch-pad layout. Subsystem panels are added only for flags that are true
     * at construction time. The button groups are created hidden, and at the end showThePanels
     * reveals them, updateThePane narrows the window, and a password-protected setup opens the
     * login panel.
     */
    void jbInit() throws Exception
    {
        this.getContentPane().setLayout(new FlowLayout());

        String accountsS = PropNames.getS("bt_accounts");
        String inventoryS = PropNames.getS("bt_inventory");
        String crmS = PropNames.getS("bt_crm");
        String catalogueS = PropNames.getS("bt_catalogue");
        String servicesS = PropNames.getS("bt_services");
        String  salesS = PropNames.getS("bt_sales");
        String purchasesS = PropNames.getS("bt_purchases");
        String organizerS = PropNames.getS("bt_organizer");

        String adminS = PropNames.getS("bt_admin");
        String exitS = PropNames.getS("bt_exit");



        // These are the initial sizes. updateThePane, called at the end of this method, resets
        // jPanelMain to 155x635.
        jPanelMain.setMinimumSize(new Dimension(540, 370));
        jPanelMain.setPreferredSize(new Dimension(540, 370));
        jPanelMain.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new Dimension(500, 40));
        jPanel1.setPreferredSize(new Dimension(500, 40));
        jPanel1.setLayout(new BorderLayout());

        jPanelBt.setMinimumSize(new Dimension(500, 30));
        jPanelBt.setPreferredSize(new Dimension(500, 30));

        jPanel2.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel2.setMinimumSize(new Dimension(100, 10));
        jPanel2.setPreferredSize(new Dimension(100, 10));
        jPanel2.setRequestFocusEnabled(true);
        jPanel2.setLayout(new VerticalFlowLayout());

        jPanel3.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel3.setMinimumSize(new Dimension(330, 10));
        jPanel3.setPreferredSize(new Dimension(330, 10));
        jPanel3.setLayout(new VerticalFlowLayout());

        // These subsystem buttons pass an extra 100 to specifyBtn. The SRV, Tools, Connection,
        // Configure, Help and exit-tool buttons use the three-argument form.
        jPanelCat = Utils.specifyBtn(this, jButtonCat, catalogueS, 100);
        jPanelInv = Utils.specifyBtn(this, jButtonInv, inventoryS, 100);
        jPanelPartn = Utils.specifyBtn(this, jButtonPartn, crmS, 100);

        jButtonCat.addActionListener(new muranoDesktop_jButtonCat_actionAdapter(this));
        jButtonInv.addActionListener(new muranoDesktop_jButtonInv_actionAdapter(this));
        jButtonPartn.addActionListener(new muranoDesktop_jButtonPartn_actionAdapter(this));

        jPanel4.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel4.setMaximumSize(new Dimension(134, 309));
        jPanel4.setLayout(new VerticalFlowLayout());

        jPanel5.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel5.setMinimumSize(new Dimension(20, 30));
        jPanel5.setPreferredSize(new Dimension(136, 30));

        jPanel6.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel6.setMinimumSize(new Dimension(20, 295));
        jPanel6.setPreferredSize(new Dimension(136, 290));

        jPanel7.setMinimumSize(new Dimension(10, 10));

        jPanelSlOrders = Utils.specifyBtn(this, jButtonSlOrders, salesS, 100);
        jPanelPrchOrders = Utils.specifyBtn(this, jButtonPrchOrders, purchasesS, 100);

        jButtonSlOrders.addActionListener(new muranoDesktop_jButtonSlOrders_actionAdapter(this));
        jButtonPrchOrders.addActionListener(new muranoDesktop_jButtonPrchOrders_actionAdapter(this));

        jPanel8.setPreferredSize(new Dimension(100, 248));
        jPanel8.setBackground(UIManager.getColor("TableHeader.background"));
        jPanel8.setBorder(BorderFactory.createRaisedBevelBorder());

        jPanelWrkOrders = Utils.specifyBtn(this, jButtonWrkOrders, servicesS, 100);
        jPanelAccounts = Utils.specifyBtn(this, jButtonAccounts, accountsS, 100); // accounts
        jPanelPOS = Utils.specifyBtn(this, jButtonPOS, "POS", 100);
        jPanelOrganizer = Utils.specifyBtn(this, jButtonOrganizer, organizerS, 100);

        jButtonWrkOrders.addActionListener(new muranoDesktop_jButtonWrkOrders_actionAdapter(this));
        jButtonAccounts.addActionListener(new muranoDesktop_jButtonAccounts_actionAdapter(this));
        jButtonPOS.addActionListener(new muranoDesktop_jButtonPOS_actionAdapter(this));
        jButtonOrganizer.addActionListener(new muranoDesktop_jButtonOrganizer_actionAdapter(this));

        jPanel9.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel9.setPreferredSize(new Dimension(140, 40));

        jPanel10.setBorder(BorderFactory.createEtchedBorder());
        jPanel10.setMinimumSize(new Dimension(140, 30));
        jPanel10.setPreferredSize(new Dimension(140, 30));

        jPanel11.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel11.setMinimumSize(new Dimension(286, 305));
        jPanel11.setPreferredSize(new Dimension(286, 305));
        jPanel11.setLayout(new VerticalFlowLayout());

        jPanel11a.setLayout(new BorderLayout());

        jPanel12.setPreferredSize(new Dimension(160, 210));
        jPanel12.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel12.setLayout(new BorderLayout());

        jPanelProc_0 = Utils.specifyBtn(this, jButtonProc_0, "POS", 100);
        jPanelProc_1 = Utils.specifyBtn(this, jButtonProc_1, "Notes", 100);
        jPanelProc_2 = Utils.specifyBtn(this, jButtonProc_2, "Sales", 100);
        jPanelProc_3 = Utils.specifyBtn(this, jButtonProc_3, "Accounting", 100);
        jPanelProc_5 = Utils.specifyBtn(this, jButtonProc_5, "Purchases", 100);

        jButtonProc_0.addActionListener(new muranoDesktop_jButtonProc_0_actionAdapter(this));
        jButtonProc_1.addActionListener(new muranoDesktop_jButtonProc_1_actionAdapter(this));
        jButtonProc_2.addActionListener(new muranoDesktop_jButtonProc_2_actionAdapter(this));
        jButtonProc_3.addActionListener(new muranoDesktop_jButtonProc_3_actionAdapter(this));
        jButtonProc_5.addActionListener(new muranoDesktop_jButtonProc_5_actionAdapter(this));

        jPanel13.setMinimumSize(new Dimension(250, 150));
        jPanel13.setPreferredSize(new Dimension(250, 150));
        jPanel13.setBorder(BorderFactory.createRaisedBevelBorder());

        jPanel13a.setPreferredSize(new Dimension(89, 70));
        jPanel13a.setPreferredSize(new Dimension(89, 70));
        jPanel13a.setBorder(BorderFactory.createRaisedBevelBorder());

        jPanel15.setMinimumSize(new Dimension(10, 20));
        jPanel15.setPreferredSize(new Dimension(10, 20));

        jPanel15a.setMinimumSize(new Dimension(10, 10));
        jPanel15a.setPreferredSize(new Dimension(10, 10));

        jPanel14.setBackground(Color.gray);
        jPanelServBt1 = Utils.specifyBtn(this, jButtonServBt1, "SRV 1");
        jPanelServBt2 = Utils.specifyBtn(this, jButtonServBt2, "SRV 2");
        jPanelServBt3 = Utils.specifyBtn(this, jButtonServBt3, "SRV 3");

        jButtonServBt1.addActionListener(new muranoDesktop_jButtonServBt1_actionAdapter(this));
        jButtonServBt2.addActionListener(new muranoDesktop_jButtonServBt2_actionAdapter(this));
        jButtonServBt3.addActionListener(new muranoDesktop_jButtonServBt3_actionAdapter(this));

        jPanel16.setBackground(SystemColor.inactiveCaptionBorder);
        jPanel16.setMinimumSize(new Dimension(95, 105));
        jPanel16.setPreferredSize(new Dimension(96, 105));

        jPanelTp1 = Utils.specifyBtn(this, jButtonTp1, "Tools");
        jPanelTp2 = Utils.specifyBtn(this, jButtonTp2, "Connection");
        jPanelTp3 = Utils.specifyBtn(this, jButtonTp3, adminS, 100);
        jPanelTp4 = Utils.specifyBtn(this, jButtonTp4, "Configure");
        jPanelTp5 = Utils.specifyBtn(this, jButtonTp5, "Help");
        jPanelTp6 = Utils.specifyBtn(this, jButtonTp6, exitS);

        jButtonTp1.addActionListener(new muranoDesktop_jButtonTp1_actionAdapter(this));
        jButtonTp2.addActionListener(new muranoDesktop_jButtonTp2_actionAdapter(this));
        jButtonTp3.addActionListener(new muranoDesktop_jButtonTp3_actionAdapter(this));
        jButtonTp4.addActionListener(new muranoDesktop_jButtonTp4_actionAdapter(this));
        jButtonTp5.addActionListener(new muranoDesktop_jButtonTp5_actionAdapter(this));
        jButtonTp6.addActionListener(new muranoDesktop_jButtonTp6_actionAdapter(this));

        jPanel17.setPreferredSize(new Dimension(490, 35));
        jPanel17.setMinimumSize(new Dimension(490, 35));
        jPanel17.setBackground(Color.gray);
        jPanel17.setAlignmentX( 0);

        jButtonSetup.setMaximumSize(new Dimension(50, 27));
        jButtonSetup.setMinimumSize(new Dimension(50, 27));
        jButtonSetup.setPreferredSize(new Dimension(50, 27));

        // ImageIcon(String) loads from a file path, so Setup.gif and Small.gif are resolved
        // relative to the working directory, not as resources.
        jButtonSetup.setIcon(new ImageIcon("Setup.gif"));
        jButtonSetup.addActionListener(new muranoDesktop_jButtonSetup_actionAdapter(this));

        jButtonMin.setMaximumSize(new Dimension(27, 27));
        jButtonMin.setMinimumSize(new Dimension(27, 27));
        jButtonMin.setPreferredSize(new Dimension(27, 27));

        jButtonMin.setIcon(new ImageIcon("Small.gif"));
        jButtonMin.addActionListener(new muranoDesktop_jButtonMin_actionAdapter(this));

        jPanelExit = Utils.specifyBtn(this, jButtonExit, exitS, 100);
        jButtonExit.addActionListener(new muranoDesktop_jButtonExit_actionAdapter(this));

        JLabel rcJLabel = new JLabel();
        rcJLabel.setForeground(new Color(254, 254, 100));
        rcJLabel.setText("    Search   ");

        // Because the flags are static, a desktop rebuilt after setUserAccess cleared one omits
        // that panel entirely rather than just hiding it.
        if(accFlag)
            jPanel8.add(jPanelAccounts, null);

        if(catFlag)
            jPanel8.add(jPanelCat, null);

        if(invFlag)
            jPanel8.add(jPanelInv, null);

        if(partnFalg)
            jPanel8.add(jPanelPartn, null);

        if(wrkOrdersFlag)
            jPanel8.add(jPanelWrkOrders, null);

        if(slOrdersFlag)
            jPanel8.add(jPanelSlOrders, null);

        if(prchOrdersFlag)
            jPanel8.add(jPanelPrchOrders, null);

        if(posFlag)
            jPanel8.add(jPanelPOS, null);

        // The organizer panel is added regardless of any flag.
        jPanel9.add( jPanelOrganizer, null);

        // Hidden only for the duration of construction, because showThePanels at the end of jbInit
        // makes these visible again.
        jPanel8.setVisible( false);
        jPanel9.setVisible( false);

        jPanel4.add(jPanel8, null);
        jPanel4.add(jPanel9, null);
        jPanel4.add(jPanel13a, null);

        JLabel lgJLabel = new JLabel();
        lgJLabel.setForeground(new Color(254, 254, 100));
        lgJLabel.setText("    Logistics   ");

        jPanel6.add(lgJLabel, null);
        jPanel6.add(new JLabel("                "), null);
        jPanel6.add(new JLabel("                "), null);

        jPanel2.add(jPanel7, null);
        jPanel2.add(jPanel5, null);
        // updateThePane removes jPanel3 again later in this same method, so the CENTER area ends
        // up empty.
        jPanelMain.add(jPanel3, BorderLayout.CENTER);

        jPanel3.add(jPanel11, null);

        omJLabel = new JLabel();
        omJLabel.setForeground(new Color(254, 254, 100));
        omJLabel.setText("");

        jPanel15.add(omJLabel, null);

        // This has to run before showThePanels, which adds dateChooserP to jPanel12.
        createDateChooserPanel();

        jPanel12.add(new JLabel("   "), BorderLayout.CENTER);
        jPanel11.add(jPanel12, null);

        jPanel15a.add(new JLabel(" "), null);

        jPanel1.add(jPanel17, BorderLayout.NORTH);

        jPanel14.add(jPanelServBt1, null);
        jPanel14.add(jPanelServBt2, null);
        jPanel14.add(jPanelServBt3, null);

        srLabel = new JLabel( "<HTML><B>Export/Import</B></HTML>");
        srLabel.setForeground(new Color(254, 254, 100));

        jPanel13.add( srLabel, null);
        jPanel13.add(new JLabel("  "), null);
        jPanel13.add(jPanelProc_3, null);
        jPanel13.add(jPanelProc_1, null);
        jPanel13.add(jPanelProc_2, null);
        jPanel13.add(jPanelProc_5, null);
        // jPanel13 holds the four export/import buttons under srLabel. includeSubsystems can later
        // hide each button individually.
        jPanel13.setVisible( false);

        jPanel13a.add(jPanelTp3, null);
        jPanel13a.add(jPanelExit, null);
        jPanel13a.setVisible( false);
        jPanel13b.add(new JLabel("  "), null);

        jPanelBt.setBackground(Color.gray);

        JLabel logo = new JLabel(new ImageIcon( Utils.getImage("ci.gif", this)));
        logo.setMinimumSize(new Dimension(50,30));
        logo.setPreferredSize(new Dimension(50,30));
        jPanelBt.add(logo, BorderLayout.EAST);

        // Colours are applied after every panel they touch exists. setSecondColor runs after
        // jPanelBt was set to gray, so its 50,50,50 wins.
        setMainColor();
        setSecondColor();

        jPanelMain.add(jPanelBt, BorderLayout.NORTH);

        desktopIcon = Utils.getImage("v.gif", this);
        desktopIconB = Utils.getImage("V_logo.gif", this);

        mainBackgroundI = Utils.getImage("background.gif", this);
        longBackgroundI = Utils.getImage("bakground_longB.gif", this);
        // These backgrounds are published into TheDetails statics, so TheDetails sees them only
        // after a desktop has run jbInit.
        TheDetails.background = longBackgroundI;
        bgBackgroundI = Utils.getImage("background_bg.gif", this);
        TheDetails.background1 = bgBackgroundI;

        getContentPane().add(jPanelMain, null);

        setIconImage( desktopIcon);

        // updateThePane shrinks the window to the narrow left column, and showThePanels then
        // reveals the hidden button groups and the date chooser.
        updateThePane();
        showThePanels();
        String str = posPropUtils.getInstance().getDetPassProtected();
        // When the setup is password-protected, the splash is removed before the login panel
        // appears at (100,100) with size 550x285.
        if(str.equals("1"))
        {
            loginPanel login = new loginPanel(this);
            login.setSize(550, 285);
            login.setLocation(100, 100);
            hideSplash();
            login.setVisible(true);
        }

    }

    /**
     * Returns true when nothing needs to change: a null selection, or a language whose code
     * already equals PropNames.languageS. Otherwise it sets the new code and returns false.
     * Example: with "EN" current, choosing Русский sets "RU" and returns false; a repeat call
     * returns true. Unknown text changes nothing and returns false.
     */
    boolean checkLanguage(String selectedS)
    {
        if(selectedS == null)
            return true;

        if(selectedS.equals("English")) {
            if(PropNames.languageS.equals("EN"))
              return true;
            PropNames.languageS = "EN";
        }
        else if(selectedS.equals("Русский")) {
            if(PropNames.languageS.equals("RU"))
                return true;
            PropNames.languageS = "RU";
        }
        else if(selectedS.equals("Français")) {
            if(PropNames.languageS.equals("FR"))
                return true;
            PropNames.languageS = "FR";
        }
        else if (selectedS.equals("Deutsch")) {
            if(PropNames.languageS.equals("DE"))
                return true;
            PropNames.languageS = "DE";
        }
        else if (selectedS.equals("Español")) {
            if(PropNames.languageS.equals("ES"))
                return true;
            PropNames.languageS = "ES";
        }
        else if (selectedS.equals("Italiano")) {
            if(PropNames.languageS.equals("IT"))
                return true;
            PropNames.languageS = "IT";
        }
        else if (selectedS.equals("اللغة العربية")) {
            if(PropNames.languageS.equals("AR"))
                return true;
            PropNames.languageS = "AR";
        }
        else if (selectedS.equals("TÜRK")) {
            if(PropNames.languageS.equals("TR"))
                return true;
            PropNames.languageS = "TR";
        }
        else if (selectedS.equals("PORTUGUÊS")) {
            if(PropNames.languageS.equals("PT"))
                return true;
            PropNames.languageS = "PT";
        }
        else if (selectedS.equals("MALAY")) {
            if(PropNames.languageS.equals("MS"))
                return true;
            PropNames.languageS = "MS";
        }
        else if (selectedS.equals("BAHASA INDONESIA")) {
            if(PropNames.languageS.equals("ID"))
                return true;
            PropNames.languageS = "ID";
        }
        else if (selectedS.equals( "NEDERLANDSE")) {
            if(PropNames.languageS.equals("NL"))
                return true;
            PropNames.languageS = "NL";
        }
        else if (selectedS.equals( "POLSKI")) {
            if(PropNames.languageS.equals("PL"))
                return true;
            PropNames.languageS = "PL";
        }

        return false;
    }

    /**
     * The new code is written to the LANGUAGE setting before createInstance, because the new
     * desktop's jbInit0 reads that setting to select its combo entry. Statements after
     * createInstance that do not name instance act on this, the frame just disposed; only the last
     * two lines position and show the new desktop.
     */
    void changeLanguage()
    {
        String selectedS = language.getSelectedItem().toString();
        // Acts as the default, so unmatched combo text ends up as "EN".
        PropNames.languageS = "EN";

        if(selectedS.equals("Русский"))
            PropNames.languageS = "RU";
        else if(selectedS.equals("Français"))
            PropNames.languageS = "FR";
        else if (selectedS.equals("Deutsch"))
            PropNames.languageS = "DE";
        else if (selectedS.equals("Español"))
            PropNames.languageS = "ES";
        else if (selectedS.equals("Italiano"))
            PropNames.languageS = "IT";
        else if (selectedS.equals("اللغة العربية"))
            PropNames.languageS = "AR";
        else if (selectedS.equals("TÜRK"))
            PropNames.languageS = "TR";
        else if (selectedS.equals("PORTUGUÊS"))
            PropNames.languageS = "PT";
        else if (selectedS.equals("MALAY"))
            PropNames.languageS = "MS";
        else if (selectedS.equals("BAHASA INDONESIA"))
            PropNames.languageS = "ID";
        else if (selectedS.equals("POLSKI"))
            PropNames.languageS = "PL";
        else if (selectedS.equals("NEDERLANDSE"))
            PropNames.languageS = "NL";

        ConfigureAttr.writeSetting("LANGUAGE", PropNames.languageS);

        // Called before the frames are rebuilt, so the recreated frames see the changed table
        // language.
        LanguageUtils.changeTableLanguage();

        instance.dispose();
        
        createInstance();

        closeMainFrames() ;

        PropNames.reset();
        resetFrames();
        if(sPrefs.isVisible())
            sPrefs.dispose();

        sPrefs = new SetupPrefs(this);
        sPrefs.resetInvoiceCaptions( PropNames.languageS);

        Locale.getDefault();
        // Only a language code is given, for example new Locale("RU"), so the default locale has
        // no country.
        Locale.setDefault(new Locale(PropNames.languageS));
        setCaptions();
        repaint(); // update frame

        instance.setLocation(100, 50);
        instance.setVisible(true);
    }

    /**
     * This uses the same text-to-code mapping as changeLanguage but keeps the current desktop. It
     * closes and resets the module frames, rebuilds SetupPrefs for the new code, stores the
     * LANGUAGE setting and refreshes the captions. main calls it once after construction.
     */
    void setLanguage()
    {
        String selectedS = language.getSelectedItem().toString();
        PropNames.languageS = "EN";

        if(selectedS.equals("Русский"))
            PropNames.languageS = "RU";
        else if(selectedS.equals("Français"))
            PropNames.languageS = "FR";
        else if (selectedS.equals("Deutsch"))
            PropNames.languageS = "DE";
        else if (selectedS.equals("Español"))
            PropNames.languageS = "ES";
        else if (selectedS.equals("Italiano"))
            PropNames.languageS = "IT";
        else if (selectedS.equals("اللغة العربية"))
            PropNames.languageS = "AR";
        else if (selectedS.equals("TÜRK"))
            PropNames.languageS = "TR";
        else if (selectedS.equals("PORTUGUÊS"))
            PropNames.languageS = "PT";
        else if (selectedS.equals("MALAY"))
            PropNames.languageS = "MS";
        else if (selectedS.equals("BAHASA INDONESIA"))
            PropNames.languageS = "ID";
        else if (selectedS.equals("POLSKI"))
            PropNames.languageS = "PL";
        else if (selectedS.equals( "NEDERLANDSE"))
            PropNames.languageS = "NL";


        // Frames are closed before resetFrames replaces them, because resetFrames does not dispose
        // the previous objects.
        closeMainFrames() ;

        PropNames.reset();
        resetFrames();
        if(sPrefs.isVisible())
            sPrefs.dispose();

        sPrefs = new SetupPrefs(this);
        sPrefs.resetInvoiceCaptions( PropNames.languageS);

        ConfigureAttr.writeSetting("LANGUAGE", PropNames.languageS);
        setCaptions();
        repaint(); // update frame
    }

    /**
     * This is the reverse of the mapping above. A null, empty or unrecognised code leaves
     * "English" selected, for example setLanguage("XX") selects English. jbInit0 calls it before
     * attaching the item listener.
     */
    void setLanguage( String laguageTp)
    {
        String languageS = "English";

        if(laguageTp == null || laguageTp.length() <= 0)
            ; // keeps English
        else if(laguageTp.equals("RU"))
            languageS = "Русский";
        else if(laguageTp.equals("FR"))
            languageS = "Français";
        else if (laguageTp.equals("DE"))
            languageS = "Deutsch";
        else if (laguageTp.equals("ES"))
            languageS = "Español";
        else if (laguageTp.equals("IT"))
            languageS = "Italiano";
        else if (laguageTp.equals("AR"))
            languageS = "اللغة العربية";
        else if (laguageTp.equals("TR"))
            languageS = "TÜRK";
        else if (laguageTp.equals("PT"))
            languageS = "PORTUGUÊS";
        else if (laguageTp.equals("MS"))
            languageS = "MALAY";
        else if (laguageTp.equals("ID"))
            languageS = "BAHASA INDONESIA";
        else if (laguageTp.equals("PL"))
            languageS = "POLSKI";
        else if (laguageTp.equals("NL"))
            languageS = "NEDERLANDSE";

        language.setSelectedItem(languageS);
    }

    /**
     * jPanel14 and jPanel17 are not in this list. jPanel14 keeps the gray from jbInit, and
     * jPanel17 and jPanelBt take the second colour.
     */
    void setMainColor()
    {
        Color color = UICobstants.darkGrey70;
        mainColor = color;

        jPanel1.setBackground(color);
        jPanel2.setBackground(color);
        jPanel3.setBackground(color);
        jPanel4.setBackground(color);
        jPanel5.setBackground(color);
        jPanel6.setBackground(color);
        jPanel7.setBackground(color);
        jPanel8.setBackground(color);
        jPanel9.setBackground(color);
        jPanel10.setBackground(color);
        jPanel11.setBackground(color);
        jPanel11a.setBackground(color);
        jPanel12.setBackground(color);
        jPanel13.setBackground(color);
        jPanel13a.setBackground(color);
        jPanel13b.setBackground(color);
        jPanel15.setBackground(color);
        jPanel15a.setBackground(color);
        jPanel16.setBackground(color);
        jPanelMain.setBackground(color);
        credentialsP.setBackground(color);
        jPanelF.setBackground(color);
    }

    void setSecondColor()
    {
        Color color = new Color(50, 50, 50);
        secondColor = color;

        jPanelBt.setBackground(color);
        jPanel17.setBackground(color);
    }

    /**
     * Only the import dialog is closed here. The module frames are handled by closeMainFrames.
     */
    void closeAllPanes() // close the existing JFrames
    {
        if (receive.isShowing())
        {
            receive.dispose();
        }
    }

    /**
     * Disposes each frame that is currently showing but keeps the references, so the
     * create...Instance methods later return the same objects. infoFrame and noteFrame are not
     * touched.
     */
    public static void closeMainFrames() // close the existing JFrames
    {
        if (purchOrderMFrame != null && purchOrderMFrame.isShowing())
        {
            purchOrderMFrame.dispose();
        }

        if (orderMFrame != null && orderMFrame.isShowing())
        {
            orderMFrame.dispose();
        }

        if (customerMFrame != null && customerMFrame.isShowing())
        {
            customerMFrame.dispose();
        }

        if (stockFrame != null && stockFrame.isShowing())
        {
            stockFrame.dispose();
        }

        if (accountingMFrame != null && accountingMFrame.isShowing())
        {
            accountingMFrame.dispose();
        }

        if (catalogueFrame != null && catalogueFrame.isShowing())
        {
            catalogueFrame.dispose();
        }

        if (wrkOrderMFrame != null && wrkOrderMFrame.isShowing())
        {
            wrkOrderMFrame.dispose();
        }

        if (posMFrame != null && posMFrame.isShowing())
        {
            posMFrame.dispose();
        }
    }

    /**
     * Opens a fixed web address through browserControl.
     */
    void jButtonSG_actionPerformed(ActionEvent e)
    {
        new browserControl( "http://www.trade-portal.example/");
    }

    /**
     * The order matters. setUserAccess must clear the flags before includeSubsystems reads them to
     * hide panels, and the frames are created only after access is settled. The credentials panel
     * is hidden and removed from jPanel12 before the layout is narrowed again.
     */
    void jButtonLogin_actionPerformed(ActionEvent e)
    {
        boolean isValid = SetupPrefs.setupUser(nameJField.getText(), new String(passwdJField.getPassword()));
        if(isValid)
        {
            showThePanels();
            setUserAccess();
            includeSubsystems();
            initFrames();
            credentialsP.setVisible( false);
            jPanel12.remove( credentialsP);
            updateThePane();
        }
        else
            bookJLabel.setText("UNREGISTERED USER");
    }

    /**
     * Removing jPanel3 a second time does nothing, because Container.remove ignores a component it
     * does not hold. The frame is made 5 px larger each way than the 155x635 column.
     */
    private void updateThePane()
    {
        jPanelMain.remove( jPanel3);
        jPanel4.setPreferredSize( new Dimension(155, 635));
        jPanelMain.setPreferredSize( new Dimension(155, 635));
        setSize(160, 640);
    }

    /**
     * This only hides panels; it never shows a panel whose flag is true again. Example: after "POS
     * Sales", every subsystem panel except POS, all four export/import buttons and srLabel are
     * hidden.
     */
    void includeSubsystems()
    {
        if(!accFlag)
            jPanelAccounts.setVisible(false);

        if(!catFlag)
            jPanelCat.setVisible(false);

        if(!invFlag)
            jPanelInv.setVisible(false);

        if(!partnFalg)
            jPanelPartn.setVisible(false);

        if(!wrkOrdersFlag)
            jPanelWrkOrders.setVisible(false);

        if(!slOrdersFlag)
            jPanelSlOrders.setVisible(false);

        if(!prchOrdersFlag)
            jPanelPrchOrders.setVisible(false);

        if(!posFlag)
            jPanelPOS.setVisible(false);

        if(!accCommFlag)
            jPanelProc_3.setVisible(false);

        if(!catCommFlag)
            jPanelProc_1.setVisible(false);

        if(!salCommFlag)
            jPanelProc_2.setVisible(false);

        if(!prcCommFlag)
            jPanelProc_5.setVisible(false);

        if(!catCommFlag && !salCommFlag && !accCommFlag && !prcCommFlag)
            srLabel.setVisible(false);
    }
    /**
     * Any capacity other than "Administrator" loses the admin button. "User" keeps every flag, and
     * an unrecognised capacity changes none. Example: "Operator" clears posFlag and accFlag;
     * "Receptionist" also clears invFlag and all four comm flags.
     */
    void setUserAccess()
    {
        if(!SetupPrefs.userCpacity.equals( "Administrator"))
            jPanelTp3.setVisible( false);

        if(SetupPrefs.userCpacity.equals( "User"))
            return;

        if(SetupPrefs.userCpacity.equals( "ERP User"))
            accFlag = false;

        else if(SetupPrefs.userCpacity.equals( "Operator"))
        {
            posFlag = false;
            accFlag = false;
        }
        else if(SetupPrefs.userCpacity.equals( "POS Sales"))
        {
            accFlag = false;
            catFlag = false;
            invFlag = false;
            partnFalg = false;
            wrkOrdersFlag = false;
            slOrdersFlag = false;
            prchOrdersFlag = false;

            accCommFlag = false;
            catCommFlag = false;
            salCommFlag = false;
            prcCommFlag = false;
        }
        else if(SetupPrefs.userCpacity.equals( "Receptionist"))
        {
            accFlag = false;
            invFlag = false;
            posFlag = false;

            accCommFlag = false;
            catCommFlag = false;
            salCommFlag = false;
            prcCommFlag = false;
        }
    }

    /**
     * Closes the import dialog first, then places the pane 20 px right of and below the desktop's
     * top-left corner. Example: a desktop at (100,50) puts the pane at (120,70).
     */
    void showBtPane( JFrame pane)
    {
        closeAllPanes();
        getSize();
        Point lc = getLocation();
        int x = lc.x+20;
        int y = lc.y+20 ;

        pane.setLocation(x, y);
        pane.setVisible(true);
    }

    /**
     * Runs once in jbInit and again after login. The second add of dateChooserP does not duplicate
     * it, because Container.add first removes a component from its current parent. The month
     * abbreviation in the date follows the default locale.
     */
    private void showThePanels()
    {
        jPanel13.setVisible( true);
        jPanel13a.setVisible( true);
        jPanel8.setVisible( true);
        jPanel9.setVisible( true);

        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String foramtedDate = df.format(new Date());

        bookJLabel.setText(foramtedDate);
        jPanel12.add(dateChooserP, BorderLayout.EAST);
        dateChooserP.setVisible( true);
     }

    /**
     * Each module handler creates its frame on first use and shows the shared static instance
     * afterwards, so repeat clicks reuse one window.
     */
    void jButtonCat_actionPerformed(ActionEvent e)
    {
        createCatalogueInstance();
        catalogueFrame.setVisible(true);
    }

    void jButtonInv_actionPerformed(ActionEvent e)
    {
        createStockInstance();
        stockFrame.setVisible(true);
    }

    void jButtonPartn_actionPerformed(ActionEvent e)
    {
        createCustomerInstance();
        customerMFrame.setVisible(true);
    }

    void jButtonWrkOrders_actionPerformed(ActionEvent e)
    {
        createWrkOrderInstance();
        wrkOrderMFrame.setVisible(true);
    }

    void jButtonAccounts_actionPerformed(ActionEvent e)
    {
        createAccountingInstance();
        accountingMFrame.setVisible(true);
    }

    void jButtonSlOrders_actionPerformed(ActionEvent e)
    {
        createOrderInstance();
        orderMFrame.setVisible(true);
    }

    void jButtonPrchOrders_actionPerformed(ActionEvent e)
    {
        createPrchOrderInstance();
        purchOrderMFrame.setVisible(true);
    }

    void jButtonPOS_actionPerformed(ActionEvent e)
    {
        createPOSInstance();
        posMFrame.setVisible(true);
    }

    void jButtonOrganizer_actionPerformed(ActionEvent e)
    {
        showOrganizerDesktop();
    }

    /**
     * Every create method here constructs its frame only when the field is still null. Callers can
     * then call setVisible on the field directly.
     */
    public static void createPOSInstance()
    {
        if (posMFrame == null)
            posMFrame = new PosMFrame();
    }

    public static void createPrchOrderInstance()
    {
        if (purchOrderMFrame == null)
            purchOrderMFrame = new purchOrderMFrame();
    }

    public static void createOrderInstance()
    {
        if (orderMFrame == null)
            orderMFrame = new orderMFrame();
    }

    /**
     * The only create method that returns its frame, so callers can use the frame in one
     * expression.
     */
    public static CustomerMFrame createCustomerInstance()
    {
        if (customerMFrame == null)
            customerMFrame = new CustomerMFrame();

        return customerMFrame;
    }

    public static void createWrkOrderInstance()
    {
        if (wrkOrderMFrame == null)
            wrkOrderMFrame = new WrkOrderMFrame();
    }

    public static void createAccountingInstance()
    {
        // The accounting frame comes from AccountingMFrame's own getInstance rather than a
        // constructor.
        if (accountingMFrame == null)
            accountingMFrame = AccountingMFrame.getInstance();
    }

    public static void createStockInstance()
    {
        if (stockFrame == null)
            stockFrame = new StockMFrame();
    }

    public static void createCatalogueInstance()
    {
        if (catalogueFrame == null)
            catalogueFrame = new catalogueFrame();
    }

    public static void createInfoInstance()
    {
        if (infoFrame == null)
            infoFrame = new infoFrame();
    }

    public static void createNoteInstance()
    {
        if (noteFrame == null)
            noteFrame = new noteFrame();
    }

    void jButtonServBt1_actionPerformed(ActionEvent e)
    {
    }

    void jButtonServBt2_actionPerformed(ActionEvent e)
    {
    }

    void jButtonServBt3_actionPerformed(ActionEvent e)
    {
    }

    void jButtonTp1_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Shows the existing SetupPrefs. The admin button only stays visible for the "Administrator"
     * capacity.
     */
    void jButtonTp3_actionPerformed(ActionEvent e) // Setup
    {
        sPrefs.setVisible( true);
    }

    void jButtonTp2_actionPerformed(ActionEvent e)
    {
    }

    void updateLook( int look)
    {
    }

    void jButtonTp4_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Each click builds a new HelpFrame.
     */
    void jButtonTp5_actionPerformed(ActionEvent e) // help
    {
        HelpFrame hp = new HelpFrame();
        hp.setVisible( true);
    }

    void jButtonTp6_actionPerformed(ActionEvent e)
    {
    }

    /**
     * The backup to venice_bk.fdb runs only when the preference flag is set, and always before the
     * process exits with status 0.
     */
    void jButtonExit_actionPerformed(ActionEvent e)
    {
        if(sPrefs.admin.dbBackupUponExit)
            DbAdmin.backupDBFile("venice_bk.fdb");

        System.exit( 0);
    }

    void jButtonSetup_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Closes the import dialog and disposes this frame; nothing here iconifies it.
     */
    void jButtonMin_actionPerformed(ActionEvent e)
    {
        closeAllPanes(); // close the existing JFrames
        dispose();
    }

    void jButtonProc_0_actionPerformed(ActionEvent e)
    {

    }

    void jButtonProc_1_actionPerformed(ActionEvent e) // notes
    {
        createNoteInstance();
        noteFrame.setVisible(true);
    }

    void jButtonProc_2_actionPerformed(ActionEvent e)
    {

    }

    void jButtonProc_5_actionPerformed(ActionEvent e)
    {

    }

    /**
     * This handler closes every main module frame that is showing and opens nothing.
     */
    void jButtonProc_3_actionPerformed(ActionEvent e) // accounting
    {
        closeMainFrames() ;
    }

    /**
     * The window is owned by an invisible JFrame and centred on that frame's screen. Example: a
     * screen 1920 wide at x 0 and a splash 400 wide give x = 960 − 200 = 760, and y is derived the
     * same way.
     */
    public static void createSplashScreen()
    {
            JFrame frame = new JFrame();
            splashScreen = new JWindow(frame);
            Image img = Utils.getImageA("images/thebusinssoft_b.gif", frame);
            JLabel splashLabel = new JLabel(new ImageIcon( img));
            splashScreen.getContentPane().add(splashLabel);
            splashScreen.pack();
            Rectangle screenRect = frame.getGraphicsConfiguration().getBounds();
            splashScreen.setLocation(screenRect.x + screenRect.width/2 - splashScreen.getSize().width/2 ,
                                     screenRect.y + screenRect.height/2 - splashScreen.getSize().height/2);


    }

    /**
     * Builds the splash on demand, so a call after hideSplash creates a new window.
     */
    public static void showSplashScreen()
    {
        if(splashScreen == null)
        {
            createSplashScreen();
        }

        splashScreen.show();
    }

    /**
     * Clears the field after hiding, so later calls from main, procLicence or jbInit do nothing.
     */
    public static void hideSplash()
    {
        if(splashScreen != null) {
            splashScreen.setVisible( false);
            splashScreen = null;
        }
    }


}

/**
 * Forwards the Login button's ActionEvent to jButtonLogin_actionPerformed. Every adapter below
 * follows the same pattern for its own button and keeps a reference to the desktop it was built
 * for.
 */
class muranoDesktop_jButtonLogin_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonLogin_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonLogin_actionPerformed(e);
    }
}

class muranoDesktop_jButtonSG_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonSG_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonSG_actionPerformed(e);
    }
}

class muranoDesktop_jButtonCat_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonCat_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonCat_actionPerformed(e);
    }
}

class muranoDesktop_jButtonInv_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonInv_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonInv_actionPerformed(e);
    }
}

class muranoDesktop_jButtonPartn_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonPartn_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonPartn_actionPerformed(e);
    }
}

class muranoDesktop_jButtonSlOrders_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonSlOrders_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonSlOrders_actionPerformed(e);
    }
}

class muranoDesktop_jButtonPrchOrders_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonPrchOrders_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonPrchOrders_actionPerformed(e);
    }
}

class muranoDesktop_jButtonWrkOrders_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonWrkOrders_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonWrkOrders_actionPerformed(e);
    }
}

class muranoDesktop_jButtonAccounts_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonAccounts_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonAccounts_actionPerformed(e);
    }
}
class muranoDesktop_jButtonPOS_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonPOS_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonPOS_actionPerformed(e);
    }
}

class muranoDesktop_jButtonOrganizer_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonOrganizer_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonOrganizer_actionPerformed(e);
    }
}

class muranoDesktop_jButtonServBt1_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonServBt1_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonServBt1_actionPerformed(e);
    }
}

class muranoDesktop_jButtonServBt2_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonServBt2_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonServBt2_actionPerformed(e);
    }
}

class muranoDesktop_jButtonServBt3_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonServBt3_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonServBt3_actionPerformed(e);
    }
}

class muranoDesktop_jButtonTp1_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonTp1_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonTp1_actionPerformed(e);
    }
}

class muranoDesktop_jButtonTp3_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonTp3_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonTp3_actionPerformed(e);
    }
}

class muranoDesktop_jButtonTp2_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonTp2_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonTp2_actionPerformed(e);
    }
}

class muranoDesktop_jButtonTp4_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonTp4_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonTp4_actionPerformed(e);
    }
}

class muranoDesktop_jButtonTp5_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonTp5_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonTp5_actionPerformed(e);
    }
}

class muranoDesktop_jButtonTp6_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonTp6_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonTp6_actionPerformed(e);
    }
}

/**
 * Registered on both jButtonExit and jButtonExit1, so both buttons share one exit path.
 */
class muranoDesktop_jButtonExit_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonExit_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonExit_actionPerformed(e);
    }
}

class muranoDesktop_jButtonSetup_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonSetup_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonSetup_actionPerformed(e);
    }
}

/**
 * Despite the button's name, the handler it calls disposes the desktop rather than minimising it.
 */
class muranoDesktop_jButtonMin_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonMin_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonMin_actionPerformed(e);
    }
}

class muranoDesktop_jButtonProc_2_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonProc_2_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonProc_2_actionPerformed(e);
    }
}

class muranoDesktop_jButtonProc_5_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonProc_5_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonProc_5_actionPerformed(e);
    }
}

/**
 * Wired to the Accounting export/import button, whose handler only closes the main module frames.
 */
class muranoDesktop_jButtonProc_3_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonProc_3_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonProc_3_actionPerformed(e);
    }
}

class muranoDesktop_jButtonProc_1_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonProc_1_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonProc_1_actionPerformed(e);
    }
}

class muranoDesktop_jButtonProc_0_actionAdapter implements ActionListener
{
    private muranoDesktop adaptee;

    muranoDesktop_jButtonProc_0_actionAdapter(muranoDesktop adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonProc_0_actionPerformed(e);
    }
}
