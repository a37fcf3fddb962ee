package venice.systemTest;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

import venice.utils.Utils;

/**
 * Runs the program's own system test, TestInvoice, which lives in the main tree, against a
 * database file of its own: TestInvoice wipes and reseeds the data it works on.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(TestInvoice.class)
public class SystemTest {

    @BeforeClass
    public static void ownDatabase() {
        File db = new File("target/test-db/system-test.fdb");
        db.getParentFile().mkdirs();
        db.delete();
        Utils.firbirdDbLocation = db.getPath();
    }
}
