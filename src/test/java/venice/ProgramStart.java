package venice;

import java.io.File;

import venice.db.UseDB;
import venice.utils.LicenseAdmin;
import venice.utils.SystemUtils;
import venice.utils.Utils;

/**
 * Gives a test a new database file of its own and starts the session as muranoDesktop.main does:
 * the install date, the licence or trial check, then the system tables.
 */
public class ProgramStart {

    public static void newDatabase(String name) {
        File db = new File("target/test-db/" + name + ".fdb");
        db.getParentFile().mkdirs();
        db.delete();
        Utils.firbirdDbLocation = db.getPath();
        UseDB.getInstance(Utils.dbName);
        muranoDesktop.checkInstallationDate();
        muranoDesktop.setFunctionality();
        LicenseAdmin.createLicenseTypeString();
        SystemUtils.setupTheSystemDB();
    }
}
