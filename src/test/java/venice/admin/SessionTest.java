package venice.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ItemListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import venice.HelpFrame;
import venice.HelpPane;
import venice.ProgramStart;
import venice.SetupPrefs;
import venice.loginPanel;
import venice.muranoDesktop;
import venice.utils.DbAdmin;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.setup.AccessPermissionTableModel;
import venice.utils.setup.PermissionsDialog;
import venice.utils.setup.SetupAdminPane;
import venice.view.ConfigureAttr;
import venice.view.utils.ATextField;

/**
 * The session jobs from the launch pad: log in with a role (A1), change the UI language (A2), the
 * database backup on exit (A3), the help pages (A4) and the access permissions of the devices
 * (A5).
 */
public class SessionTest {

    static muranoDesktop desktop;

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("admin-session");
        desktop = muranoDesktop.createInstance();
    }

    @AfterClass
    public static void restore() {
        desktop.dispose();
        // the module flags and the language are static: give the next test class the defaults
        muranoDesktop.accFlag = muranoDesktop.invFlag = muranoDesktop.posFlag = true;
        muranoDesktop.catFlag = muranoDesktop.partnFalg = muranoDesktop.wrkOrdersFlag = true;
        muranoDesktop.slOrdersFlag = muranoDesktop.prchOrdersFlag = true;
        PropNames.languageS = "EN";
        PropNames.reset();
        Locale.setDefault(new Locale("EN", "us"));
    }

    /** Fills the setup's user box and presses Add User, as the Users tab does. */
    static void addUser(SetupPrefs prefs, String name, String password, String role) {
        ((ATextField) Reach.get(prefs, "userEntry")).setText(name);
        ((ATextField) Reach.get(prefs, "userPassEntry")).setText(password);
        ((JComboBox<?>) Reach.get(prefs, "userCapacity")).setSelectedItem(role);
        Reach.call(prefs, "addUser");
    }

    static void login(loginPanel login, String name, String password) {
        ((ATextField) Reach.get(login, "nameField")).setText(name);
        ((JPasswordField) Reach.get(login, "passwdField")).setText(password);
        Reach.call(login, "loginPressed");
    }

    @Test
    public void loginGivesTheAccessOfTheRole() {
        SetupPrefs prefs = Reach.get(desktop, "sPrefs");
        addUser(prefs, "rita", "desk", "Receptionist");

        loginPanel login = new loginPanel(desktop);
        login.pack();
        // a wrong password is refused and the launch pad keeps every module
        login(login, "rita", "wrong");
        assertEquals("UNREGISTERED USER", ((JLabel) Reach.get(login, "message")).getText());
        assertTrue(muranoDesktop.accFlag);

        // the receptionist loses Accounts, Inventory, POS and the Admin button
        login(login, "rita", "desk");
        assertEquals("Receptionist", SetupPrefs.userCpacity);
        assertFalse(muranoDesktop.accFlag);
        assertFalse(muranoDesktop.invFlag);
        assertFalse(muranoDesktop.posFlag);
        assertTrue(muranoDesktop.partnFalg);
        assertFalse(((java.awt.Component) Reach.get(desktop, "jPanelTp3")).isVisible());
        assertFalse(((java.awt.Component) Reach.get(desktop, "jPanelAccounts")).isVisible());
        assertTrue(((java.awt.Component) Reach.get(desktop, "jPanelPartn")).isVisible());
        assertFalse(login.isDisplayable());
    }

    @Test
    public void languageChangeIsStoredAndRebuildsTheLaunchPad() {
        muranoDesktop old = muranoDesktop.getInstance();
        select(old, "Français");
        // the answer "yes" to the restart question runs changeLanguage
        Reach.call(old, "changeLanguage");
        assertEquals("FR", PropNames.languageS);
        assertEquals("FR", ConfigureAttr.readSetting("LANGUAGE"));
        muranoDesktop rebuilt = muranoDesktop.getInstance();
        assertNotSame(old, rebuilt);
        // the new launch pad reads the stored language back into its combo
        assertEquals("Français", ((JComboBox<?>) Reach.get(rebuilt, "language")).getSelectedItem());

        old.dispose();
        desktop = rebuilt;
    }

    /** Picks a language in the combo without its listener's restart question. */
    static void select(muranoDesktop d, String label) {
        JComboBox<?> combo = Reach.get(d, "language");
        ItemListener[] listeners = combo.getItemListeners();
        for (ItemListener l : listeners) combo.removeItemListener(l);
        combo.setSelectedItem(label);
        for (ItemListener l : listeners) combo.addItemListener(l);
    }

    @Test
    public void backupOnExitIsKeptAndCopiesTheDatabase() {
        SetupAdminPane admin = new SetupAdminPane();
        assertFalse(admin.dbBackupUponExit);
        ((javax.swing.AbstractButton) Reach.get(admin, "backupUponExitCB")).doClick();
        assertEquals("1", ConfigureAttr.readSetting(SetupAdminPane.DB_BACKUP_UPON_EXIT));
        // the next setup window (the one Exit asks) reads the choice back
        assertTrue(new SetupAdminPane().dbBackupUponExit);

        String dir = Utils.firbirdRelDbDir;
        Utils.firbirdRelDbDir = new File(Utils.firbirdDbLocation).getParent() + File.separator;
        try {
            File copy = new File(Utils.firbirdRelDbDir, "venice_bk.fdb");
            copy.delete();
            DbAdmin.backupDBFile("venice_bk.fdb");
            assertEquals(new File(Utils.firbirdDbLocation).length(), copy.length());
        } finally {
            Utils.firbirdRelDbDir = dir;
        }
    }

    @Test
    public void helpPagesOpenAtTheirSection() throws Exception {
        HelpFrame frame = new HelpFrame("HelpFiles/admin.html#taxSetup");
        JEditorPane pane = find(frame.getContentPane(), JEditorPane.class);
        // the page loads in the background
        for (int i = 0; i < 40 && pane.getPage() == null; i++) Thread.sleep(250);
        assertTrue(pane.getPage().toString().endsWith("admin.html#taxSetup"));
        String text = pane.getDocument().getText(0, pane.getDocument().getLength());
        assertTrue(text.contains("Scheduled payments"));
        frame.dispose();
        assertTrue(new File(HelpPane.HELP_INDEX).isFile());
    }

    static <T> T find(java.awt.Container c, Class<T> type) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof java.awt.Container) {
                T found = find((java.awt.Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void permissionsOfADeviceAreGrantedPerSubsystem() {
        AccessPermissionTableModel.registerAccessPermission("TAB-0001", AccessPermissionTableModel.SUBSYSTEM_PERMISSIONS,
                "Shop tablet", "");
        Hashtable<String, Vector<String>> rows = AccessPermissionTableModel.getTheData(" WHERE DEVICE_ID='TAB-0001' ");
        assertEquals("Shop tablet", rows.get(AccessPermissionTableModel.COMMENT).get(0));

        // Permissions > CRM: the tablet is listed without access; choosing access and Save grants it
        PermissionsDialog dialog = new PermissionsDialog(null, "CRM");
        Hashtable<String, JComboBox<?>> boxes = Reach.get(dialog, "boxH");
        assertEquals(PropNames.getS("bt_access_no"), boxes.get("TAB-0001").getSelectedItem());
        boxes.get("TAB-0001").setSelectedItem(PropNames.getS("bt_access"));
        Reach.call(dialog, "savePressed");
        dialog.dispose();
        assertEquals("<CRM>", AccessPermissionTableModel.getSubsystemsForDeviceId("TAB-0001"));
        assertTrue(AccessPermissionTableModel.getAccessPermissions("TAB-0001", "CRM").get("CRM"));
        assertFalse(AccessPermissionTableModel.getAccessPermissions("TAB-0001", "INV").get("INV"));
        assertFalse(AccessPermissionTableModel.getAccessPermissions("TAB-0001", "ALL").get("ACC"));

        // a device with every permission is left out of the per-subsystem dialog and sees all
        AccessPermissionTableModel.registerAccessPermission("PC-0002", AccessPermissionTableModel.ALL_PERMISSIONS, "Office", "");
        dialog = new PermissionsDialog(null, "CRM");
        assertFalse(((Hashtable<?, ?>) Reach.get(dialog, "boxH")).containsKey("PC-0002"));
        dialog.dispose();
        assertTrue(AccessPermissionTableModel.getAccessPermissions("PC-0002", "ALL").get("ACC"));
        assertTrue(AccessPermissionTableModel.getAccessPermissions("PC-0002", "INV").get("INV"));
    }
}
