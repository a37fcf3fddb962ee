package venice.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.SetupPrefs;
import venice.comms.UploadService;
import venice.db.UseDB;
import venice.muranoDesktop;
import venice.report.accounting.taxAU.VarNames;
import venice.utils.LicenseAdmin;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupCustTabs;
import venice.utils.setup.SetupInvoicePane;
import venice.utils.setup.SetupServerConnectionPane;
import venice.utils.setup.SetupStockTabs;
import venice.view.ConfigureAttr;
import venice.view.config.configDetailsStock;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerTableModel;
import venice.view.utils.ATextField;

/**
 * The setup window (Admin): company details and invoice settings (M1), users and the
 * password-protected start (M2), the server mode (M3), the licence and trial (M4) and the custom
 * data fields (M5). Each change is made in the window's fields and saved with OK, as a user does.
 */
public class SetupTest {

    static SetupPrefs prefs;

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("admin-setup");
        prefs = new SetupPrefs(null);
    }

    static void ok() {
        Reach.call(prefs, "OKPressed");
    }

    /** The part of OK that saves the Communications tab (the server pane). */
    static void saveServerTab() {
        Reach.call(prefs, "saveSettings");
    }

    static void type(String field, String text) {
        ((JTextField) Reach.get(prefs, field)).setText(text);
    }

    @Test
    public void companyDetailsAndInvoiceCaptionsAreSaved() throws Exception {
        type("cmpNameField", "Harbour Traders");
        type("abnField", "51 824 753 556");
        SetupInvoicePane invoice = prefs.setupInvoicePane;
        Hashtable<String, JTextField> captions = Reach.get(invoice, "fieldsH");
        captions.get(PropNames.getS("bt_bill_type")).setText("Tax Invoice");
        ok();

        assertEquals("Harbour Traders", posPropUtils.getInstance().getDetCmpName());
        assertEquals("Harbour Traders", ConfigureAttr.readSetting("DetCmpName"));
        VarNames tax = new VarNames();
        tax.loadAttrs();
        assertEquals("Harbour Traders", tax.getNameOfCompany());
        assertEquals("51 824 753 556", tax.getAustralianBusinessNumberAbn());
        assertEquals("Tax Invoice", Utils.getAttr("EN", "bt_bill_type_v"));
        // a new invoice settings tab shows the saved caption
        SetupInvoicePane reopened = new SetupInvoicePane(null);
        reopened.loadTheData("EN");
        Hashtable<String, JTextField> shown = Reach.get(reopened, "fieldsH");
        assertEquals("Tax Invoice", shown.get(PropNames.getS("bt_bill_type")).getText());

        // the tax form keeps the company name it has; the company details take the new one
        type("cmpNameField", "Harbour Traders Pty Ltd");
        ok();
        assertEquals("Harbour Traders Pty Ltd", posPropUtils.getInstance().getDetCmpName());
        tax = new VarNames();
        tax.loadAttrs();
        assertEquals("Harbour Traders", tax.getNameOfCompany());
    }

    static void fillUser(String name, String password, String role) {
        ((ATextField) Reach.get(prefs, "userEntry")).setText(name);
        ((ATextField) Reach.get(prefs, "userPassEntry")).setText(password);
        ((JComboBox<?>) Reach.get(prefs, "userCapacity")).setSelectedItem(role);
    }

    @Test
    public void usersAreAddedChangedAndProtectTheStart() {
        fillUser("anna", "first", "Operator");
        Reach.call(prefs, "addUser");
        // a second user of the same name is not added
        fillUser("anna", "other", "User");
        Reach.call(prefs, "addUser");
        assertEquals(1, UseDB.selectP("SELECT Name FROM OrdUser WHERE Name=?", "anna").size());

        assertTrue((Boolean) Reach.callStatic(SetupPrefs.class, "setupUser", "anna", "first"));
        assertEquals("Operator", SetupPrefs.userCpacity);
        assertFalse((Boolean) Reach.callStatic(SetupPrefs.class, "setupUser", "anna", "other"));

        // picking the row in the list and Modify changes password and role
        prefs.runChildCommand("anna#first#Operator#", "User");
        fillUser("anna", "second", "ERP User");
        Reach.call(prefs, "renameUser");
        assertFalse((Boolean) Reach.callStatic(SetupPrefs.class, "setupUser", "anna", "first"));
        assertTrue((Boolean) Reach.callStatic(SetupPrefs.class, "setupUser", "anna", "second"));
        assertEquals("ERP User", SetupPrefs.userCpacity);

        // the password-protected start is what the launch pad reads at its next start
        ((javax.swing.AbstractButton) Reach.get(prefs, "passProtCB")).setSelected(true);
        ok();
        assertEquals("1", ConfigureAttr.readSetting("DetPassProtected"));
        ((javax.swing.AbstractButton) Reach.get(prefs, "passProtCB")).setSelected(false);
        Reach.call(prefs, "systemSettings");
        assertEquals("0", posPropUtils.getInstance().getDetPassProtected());
    }

    @Test
    public void serverModeIsSavedAndSetsTheServerType() {
        SetupServerConnectionPane server = prefs.setupServerConnectionPane;
        JComboBox<?> serverType = Reach.get(server, "serverTypeCB");
        serverType.setSelectedItem(Utils.CLIENT);
        ok();
        assertEquals(Utils.CLIENT, ConfigureAttr.readSetting(Utils.SERVER_TYPE));
        assertEquals(0, Utils.getServerType());

        serverType.setSelectedItem(Utils.SERVER);
        saveServerTab();
        assertEquals(Utils.SERVER, ConfigureAttr.readSetting(Utils.SERVER_TYPE));
        assertEquals(1, Utils.getServerType());

        // the data exchange through the file-sharing folder, chosen and saved with OK, lets a
        // client upload; the server also needs the accountant's connection
        JComboBox<?> connection = Reach.get(server, "connectTypeCB");
        JComboBox<?> accountant = Reach.get(server, "connectTypeAccCB");
        connection.setSelectedItem(SetupServerConnectionPane.DROPBOX);
        saveServerTab();
        assertEquals(SetupServerConnectionPane.DROPBOX, posPropUtils.getInstance().getDetAttr3());
        assertEquals(1, Utils.getServerConnected());
        assertFalse(UploadService.canUpload());
        accountant.setSelectedItem(SetupServerConnectionPane.DROPBOX);
        saveServerTab();
        assertEquals(3, Utils.getServerConnected());
        assertTrue(UploadService.canUpload());
        serverType.setSelectedItem(Utils.CLIENT);
        accountant.setSelectedItem(SetupServerConnectionPane.NO_CONNECTION);
        saveServerTab();
        assertTrue(UploadService.canUpload());

        // no connection clears the stored data-exchange account
        connection.setSelectedItem(SetupServerConnectionPane.NO_CONNECTION);
        saveServerTab();
        assertEquals("", posPropUtils.getInstance().getDetAttr3());
        assertFalse(UploadService.canUpload());
        assertEquals(0, Utils.getServerConnected());
    }

    /**
     * Makes the program see a registry whose install date is daysAgo days back (the stand-in
     * keeps it in the user's home), for the calls of run; the real home is given back after.
     */
    static void installedDaysAgo(int daysAgo, Runnable run) throws Exception {
        File home = new File("target/test-db/home-" + daysAgo);
        home.mkdirs();
        Calendar installed = Calendar.getInstance();
        installed.add(Calendar.DAY_OF_MONTH, -daysAgo);
        Properties registry = new Properties();
        registry.setProperty("key:HKEY_CURRENT_USER", "");
        registry.setProperty("key:HKEY_CURRENT_USER\\Software", "");
        registry.setProperty("key:HKEY_CURRENT_USER\\Software\\theBusinesSoft", "com.ice.jni.registry.RegistryKey");
        registry.setProperty("value:HKEY_CURRENT_USER\\Software\\theBusinesSoft\\DATE_M",
                Utils.simpleDateFormat.format(installed.getTime()));
        try (OutputStream out = new FileOutputStream(new File(home, ".venice-registry.properties"))) {
            registry.store(out, null);
        }
        String realHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getAbsolutePath());
        try {
            run.run();
        } finally {
            System.setProperty("user.home", realHome);
            ConfigureAttr.writeSetting("LICENSE", "");
            muranoDesktop.setFunctionality();
            LicenseAdmin.createLicenseTypeString();
        }
    }

    @Test
    public void licenceAndTrialDecideTheFunctionality() throws Exception {
        // first day of the trial: everything, all add-ons
        installedDaysAgo(0, () -> {
            assertEquals(LicenseAdmin.trailPeriodDays, LicenseAdmin.daysOfTrail());
            muranoDesktop.setFunctionality();
            assertTrue(UseDB.isFullFunctionality());
            assertEquals("[PRJ][PRL][WRH]", LicenseAdmin.createLicenseTypeString());
        });

        // installed 40 days ago without a licence: the trial is over and data can't be changed
        installedDaysAgo(40, () -> {
            assertEquals(-1, LicenseAdmin.daysOfTrail());
            muranoDesktop.setFunctionality();
            assertFalse(UseDB.isFullFunctionality());
            assertEquals("", LicenseAdmin.createLicenseTypeString());
            assertFalse(LicenseAdmin.includeSubsystemBasedOnLicense(LicenseAdmin.S_PROJ));
            CustomerDetails.createNewCustomer("Late Buyer", true);
            assertEquals("", CustomerTableModel.getCustomerId("Late Buyer"));
            String label = ((javax.swing.JLabel) Reach.get(new SetupPrefs(null), "licenseLabel")).getText();
            assertTrue(label, label.contains("TRIAL PERIOD EXPIRED"));

            // a registered licence gives the functionality back, with the add-ons its number holds:
            // type digits 0261 % 256 = 5 = projects and warehouses
            ConfigureAttr.writeSetting("LICENSE", "AB1202610X");
            muranoDesktop.setFunctionality();
            assertTrue(UseDB.isFullFunctionality());
            assertEquals("[PRJ][WRH]", LicenseAdmin.createLicenseTypeString());
            assertTrue(LicenseAdmin.includeSubsystemBasedOnLicense(LicenseAdmin.S_WRH));
            assertFalse(LicenseAdmin.includeSubsystemBasedOnLicense(LicenseAdmin.S_PAYROLL));
        });
        assertTrue(UseDB.isFullFunctionality());
    }

    @Test
    public void customDataFieldsAreAddedCaptionedAndDeleted() {
        SetupStockTabs stock = new SetupStockTabs("Catalogue", "Inventory");
        assertTrue(stock.addField("Shoe Size"));
        assertTrue(UseDB.getTableAttrs("CatProductA").contains("SHOE_SIZE"));
        Vector<String> attrs = Reach.get(stock, "attrs");
        Vector<String> captions = Reach.get(stock, "captions");
        assertEquals("Shoe Size", captions.get(indexOf(attrs, "Shoe_Size")));
        // the same field twice is refused
        assertFalse(stock.addField("shoe size"));

        stock.setCaption("Shoe_Size", "EU size");
        stock.refresh();
        assertEquals("EU size", captions.get(indexOf(attrs, "Shoe_Size")));

        // a stock item's Custom Data tab shows the field and keeps its value
        configDetailsStock tab = new configDetailsStock(null, "P-1");
        Hashtable<String, JTextField> fields = Reach.get(tab, "fieldsH");
        assertEquals(1, fields.size());
        fields.values().iterator().next().setText("42");
        tab.saveValues();
        fields = Reach.get(new configDetailsStock(null, "P-1"), "fieldsH");
        assertEquals("42", fields.values().iterator().next().getText());

        stock.deleteField("Shoe_Size");
        stock.refresh();
        assertFalse(UseDB.getTableAttrs("CatProductA").contains("SHOE_SIZE"));
        assertEquals(-1, indexOf(attrs, "Shoe_Size"));

        // the customers' fields go to their own table
        SetupCustTabs customers = new SetupCustTabs("Client", "Customer / Supplier");
        assertTrue(customers.addField("Loyalty Card"));
        assertTrue(UseDB.getTableAttrs("OrdCustomerA").contains("LOYALTY_CARD"));
    }

    /** The place of a field in the list, whatever the case the database gives its name. */
    static int indexOf(Vector<String> attrs, String attr) {
        for (int i = 0; i < attrs.size(); i++) {
            if (attrs.get(i).equalsIgnoreCase(attr)) return i;
        }
        return -1;
    }
}
