/*
 * Exercises data import, export, backup, purge and exchange against one fresh database. Each test
 * creates its own rows and checks them through CustomerTableModel.getCustomerId or direct selects.
 * Every file a test writes goes under dir. waitFor polls for a customer by name before an import's
 * result is asserted. The exchange test points the file share at a folder under dir through a
 * system property and switches the detail attribute, restoring both in finally.
 */
package venice.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.comms.DropboxActivity;
import venice.comms.UploadDataUtils;
import venice.comms.UploadService;
import venice.db.UseDB;
import venice.db.UseDBSpecial;
import venice.model.customer.Contact;
import venice.utils.DbAdmin;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.utils.csv.MapCsvAttrsForm;
import venice.view.ConfigureAttr;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerTableModel;

/**
 * Data import, export, backup and exchange: a list exported and imported back through the column
 * mapping (N1), the full business-data CSV backup and restore (N2), the purge of old history
 * (N3), the upload of the customers to the file-sharing folder and their import on the other side
 * (N4) and the import of an order file (N5).
 */
public class DataTest {

    /**
     * The folder for every file the tests write; start creates it together with any missing
     * parents.
     */
    static File dir = new File("target/test-db/admin-data");

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("admin-data");
        dir.mkdirs();
    }

    /**
     * The tests treat the empty string returned for an unknown name as the customer being absent.
     */
    static String customerId(String name) {
        return CustomerTableModel.getCustomerId(name);
    }

    static void waitFor(String name) throws InterruptedException {
        // Waits up to 60 tries, 250 ms apart, about 15 seconds. If time runs out it returns
        // without error and the next assertion fails.
        for (int i = 0; i < 60 && customerId(name).length() == 0; i++) Thread.sleep(250);
    }

    @Test
    public void exportedCustomersComeBackThroughTheColumnMapping() throws Exception {
        String id = CustomerDetails.createNewCustomer("Export One", true);
        // The city is set so the import can be shown to carry a column beyond the name.
        UseDB.updateP("UPDATE OrdCustomer SET CITY=? WHERE CUSTOMER_ID=?", "Perth", id);
        // the customers' toolbar Export
        String file = new File(dir, "customers.csv").getPath();
        assertTrue(UseDB.exportTableToCSV("OrdCustomer", file));
        // The customer is deleted so that the lookup after the import can only find the imported
        // row.
        ConfigureAttr.deleteFromDB("OrdCustomer", null, "CUSTOMER_ID='" + id + "'");
        assertEquals("", customerId("Export One"));

        // Import: the mapping form pairs the file's columns with the table's; Insert imports
        MapCsvAttrsForm form = new MapCsvAttrsForm("OrdCustomer", file, "CUSTOMER_ID", "Customer", null,
                new String[] {"CUSTOMER_NAME"});
        // The mapping form is built with CUSTOMER_ID as key, Customer as type and CUSTOMER_NAME as
        // mandatory. afterwards the customer must come back under its old id with its city and the
        // Customer type.
        Reach.call(form, "importData", false);
        waitFor("Export One");
        assertEquals(id, customerId("Export One"));
        assertEquals("Perth", Contact.importCustomerFromDB(id).get("CITY"));
        assertEquals("Customer", Contact.importCustomerFromDB(id).get("CUSTOMER_TYPE"));

        // a spreadsheet's semicolon-separated file goes in the same way
        File semi = new File(dir, "semicolon.csv");
        // A file with one header line, CUSTOMER_ID;CUSTOMER_NAME;CITY, and one row, in UTF-8.
        Files.write(semi.toPath(), "CUSTOMER_ID;CUSTOMER_NAME;CITY\nSEMI-1;Semi Co;Darwin\n".getBytes(StandardCharsets.UTF_8));
        MapCsvAttrsForm semiForm = new MapCsvAttrsForm("OrdCustomer", semi.getPath(), "CUSTOMER_ID", "Customer", null,
                new String[] {"CUSTOMER_NAME"});
        // the third column is paired with the table's third (ADDRESS); the user picks CITY for it
        Vector<javax.swing.JComboBox<?>> choices = Reach.get(semiForm, "searchFieldV");
        choices.get(2).setSelectedItem("CITY");
        Reach.call(semiForm, "importData", false);
        waitFor("Semi Co");
        assertEquals("Darwin", Contact.importCustomerFromDB(customerId("Semi Co")).get("CITY"));

        // a file without the mandatory name column is refused by the form
        Files.write(new File(dir, "noname.csv").toPath(), "CUSTOMER_ID,CITY\nNONAME-1,Hobart\n".getBytes(StandardCharsets.UTF_8));
        MapCsvAttrsForm noName = new MapCsvAttrsForm("OrdCustomer", new File(dir, "noname.csv").getPath(), "CUSTOMER_ID",
                "Customer", null, new String[] {"CUSTOMER_NAME"});
        // The mandatory-name check is called directly with the file's two headers. CUSTOMER_NAME
        // is missing, so the check gives false, and the form is disposed without importing.
        assertFalse(noName.verifyMandatoryNames(new Vector<String>(java.util.Arrays.asList("CUSTOMER_ID", "CITY"))));
        noName.dispose();
    }

    @Test
    public void fullBackupRestoresTheBusinessData() throws Exception {
        String kept = CustomerDetails.createNewCustomer("Backup Co", true);
        String file = new File(dir, "all.csv").getPath();
        // The backup is one text file with a "Tablename:" line before each table. The check is
        // case-insensitive so it does not depend on how names are written.
        SystemUtils.exportToSCVDataFileAll(file);
        String text = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("Backup Co"));
        for (String table : new String[] {"CatProduct", "OrdHeader", "AccountInfo", "AccPayrollItem", "Employee"}) {
            assertTrue(table, text.toUpperCase().contains("TABLENAME: " + table.toUpperCase()));
        }

        // a customer added after the backup goes with the reset; the backed-up one comes back
        String later = CustomerDetails.createNewCustomer("Later Co", true);
        assertNotNull(later);
        // The backed-up customer is deleted after the backup, so only the restore can bring it
        // back.
        ConfigureAttr.deleteFromDB("OrdCustomer", null, "CUSTOMER_ID='" + kept + "'");
        // The restore is called with true. Afterwards Later Co, which the backup never held, is
        // gone and Backup Co is back under its old id.
        SystemUtils.importFromSCVFileAll(file, true);
        assertEquals(kept, customerId("Backup Co"));
        assertEquals("", customerId("Later Co"));
    }

    @Test
    public void purgeDeletesOnlyTheHistoryBeforeTheDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -2);
        String old = Utils.simpleDateFormat.format(cal.getTime());
        String today = Utils.simpleDateFormat.format(new Date());
        // Each of the four tables gets one row dated two years ago and one dated today. The date
        // is part of the key, so the surviving row shows which one was kept.
        for (String date : new String[] {old, today}) {
            UseDB.updateP("INSERT INTO StockHistory (Product_ID, Change_Date, Change_Type) VALUES (?, ?, ?)", "P-" + date, date, "IN");
            UseDB.updateP("INSERT INTO OrderNotes (Order_Number, Date_, Note) VALUES (?, ?, ?)", "O-" + date, date, "note");
            UseDB.updateP("INSERT INTO OrdCustomerNotes (Customer_ID, Recorded, Note) VALUES (?, ?, ?)", "C-" + date, date, "note");
            UseDB.updateP("INSERT INTO OrdCustomerAction (Customer_ID, Action_End_Date) VALUES (?, ?)", "C-" + date, date);
        }
        // Moves the cut-off to one year ago, between the two dates, so only today's row in each
        // table may remain.
        cal.add(Calendar.YEAR, 1);
        DbAdmin.purgeDBData(cal.getTime());
        // The LIKE prefix confines the check to the rows inserted here. "[[x]]" is the vector's
        // string form for exactly one row of one column.
        assertEquals("[[P-" + today + "]]", UseDB.selectP("SELECT Product_ID FROM StockHistory WHERE Product_ID LIKE 'P-%'").toString());
        assertEquals("[[O-" + today + "]]", UseDB.selectP("SELECT Order_Number FROM OrderNotes WHERE Order_Number LIKE 'O-%'").toString());
        assertEquals("[[C-" + today + "]]", UseDB.selectP("SELECT Customer_ID FROM OrdCustomerNotes WHERE Customer_ID LIKE 'C-%'").toString());
        assertEquals("[[C-" + today + "]]", UseDB.selectP("SELECT Customer_ID FROM OrdCustomerAction WHERE Customer_ID LIKE 'C-%'").toString());
    }

    @Test
    public void purgeSalesDeletesTheOldSalesWithTheirLines() throws Exception {
        File order = new File(dir, "old-order.csv");
        // An order file has one "Tablename:" section per table. The customer's id is left empty,
        // so the customer is looked up by name afterwards.
        Files.write(order.toPath(), ("Tablename: OrdCustomer\nCUSTOMER_ID,CUSTOMER_NAME\n,Old Buyer\n"
                + "Tablename: OrdHeader\nFREIGHT_CHARGE,DISCOUNT\n0,0\n"
                + "Tablename: OrdLine\nEAN_CODE,PRICE_QUANTITY,QUANTITY_NUMBER\nP-9,3.00,1\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(UseDBSpecial.importOrderFromCSV(order.getPath()));
        String number = UseDB.selectP("SELECT ORDER_NUMBER FROM OrdHeader WHERE CUSTOMER=?", customerId("Old Buyer")).get(0).get(0);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -2);
        // an order of today is kept, the one of two years ago goes with its lines
        DbAdmin.purgeSales(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        assertEquals(1, UseDB.selectP("SELECT ORDER_NUMBER FROM OrdHeader WHERE ORDER_NUMBER=?", number).size());
        // The order is then back-dated two years and purged with a cut-off of one year ago. Its
        // header goes, and so does every line whose LINE_REF starts with the order number and a
        // dot.
        UseDB.updateP("UPDATE OrdHeader SET ORDER_DATE=? WHERE ORDER_NUMBER=?", Utils.simpleDateFormat.format(cal.getTime()), number);
        cal.add(Calendar.YEAR, 1);
        DbAdmin.purgeSales(cal.getTime());
        assertEquals(0, UseDB.selectP("SELECT ORDER_NUMBER FROM OrdHeader WHERE ORDER_NUMBER=?", number).size());
        assertEquals(0, UseDB.selectP("SELECT LINE_REF FROM OrdLine WHERE LINE_REF LIKE ?", number + ".%").size());
    }

    @Test
    public void customersGoUpToTheSharedFolderAndInOnTheOtherSide() throws Exception {
        File shared = new File(dir, "shared");
        // The share root is set before connecting and cleared in finally, so other tests do not
        // see it.
        System.setProperty("fileshare.root", shared.getPath());
        assertTrue(DropboxActivity.dropvoxConnect());
        // The current value is kept and the mode switched, so the upload goes to the shared
        // folder. finally puts it back.
        String attr3 = posPropUtils.getInstance().getDetAttr3();
        posPropUtils.getInstance().setDetAttr3("Dropbox");
        try {
            String id = CustomerDetails.createNewCustomer("Mobile Co", true);
            // Registering queues one dataUpload row for the customer. Uploading the CRM subsystem
            // then sends what is queued.
            UploadDataUtils.registerForUpload(id, "CUSTOMER");
            assertEquals(1, UseDB.selectP("SELECT objectId FROM dataUpload WHERE name='CUSTOMER'").size());
            UploadDataUtils.uploadSubsystemData("CRM");
            File folder = new File(shared, "ANDROID_PC");
            File[] sent = null;
            // Polls up to 40 times, 250 ms apart, for an attachment*.xml file in the ANDROID_PC
            // folder. If none appears, sent stays null or empty and the assertion fails.
            for (int i = 0; i < 40 && (sent == null || sent.length == 0); i++) {
                Thread.sleep(250);
                sent = folder.listFiles((d, n) -> n.startsWith("attachment") && n.endsWith(".xml"));
            }
            assertEquals(1, sent.length);
            String xml = new String(Files.readAllBytes(sent[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(xml, xml.contains("<CUSTOMER_ID>" + id + "</CUSTOMER_ID>"));
            // The queue is polled the same way until the upload has emptied it.
            for (int i = 0; i < 40 && UseDB.selectP("SELECT objectId FROM dataUpload").size() > 0; i++) Thread.sleep(250);
            assertEquals(0, UseDB.selectP("SELECT objectId FROM dataUpload").size());

            // the receiving side processes the file as its download does: the customer is merged in
            ConfigureAttr.deleteFromDB("OrdCustomer", null, "CUSTOMER_ID='" + id + "'");
            // The customer is deleted first, so processing the sent file is what brings it back
            // under the same id.
            UploadService.processBulk(sent[0].getAbsolutePath(), null, false);
            assertEquals(id, customerId("Mobile Co"));
        } finally {
            posPropUtils.getInstance().setDetAttr3(attr3);
            System.clearProperty("fileshare.root");
            // the upload leaves its renamed copy in the reports folder
            File[] left = new File(Utils.reportPath).listFiles((d, n) -> n.startsWith("attachment_") && n.endsWith(".xml"));
            if (left != null) for (File f : left) f.delete();
        }
    }

    @Test
    public void orderFileCreatesCustomerOrderAndLines() throws Exception {
        File order = new File(dir, "order.csv");
        // One customer, a header with 5.00 freight, and two lines: 2 at 10.00 and 1 at 4.50.
        Files.write(order.toPath(), ("Tablename: OrdCustomer\nCUSTOMER_ID,CUSTOMER_NAME,CITY\n,Order Buyer,Perth\n"
                + "Tablename: OrdHeader\nFREIGHT_CHARGE,DISCOUNT\n5.00,0\n"
                + "Tablename: OrdLine\nEAN_CODE,PRICE_QUANTITY,QUANTITY_NUMBER\nP-100,10.00,2\nP-200,4.50,1\n")
                .getBytes(StandardCharsets.UTF_8));
        assertTrue(UseDBSpecial.importOrderFromCSV(order.getPath()));
        String customer = customerId("Order Buyer");
        assertTrue(customer.length() > 0);
        Vector<Vector<String>> header = UseDB.selectP("SELECT ORDER_NUMBER, TOTAL_PRICE FROM OrdHeader WHERE CUSTOMER=?", customer);
        assertEquals(1, header.size());
        // 2 x 10.00 + 4.50 + 5.00 freight
        assertEquals(29.5, Double.parseDouble(header.get(0).get(1)), 0.001);
        // Lines are matched by the order number followed by a dot. There are exactly two, one per
        // line of the file.
        assertEquals(2, UseDB.selectP("SELECT LINE_REF FROM OrdLine WHERE LINE_REF LIKE ?", header.get(0).get(0) + ".%").size());

        // a file that names no table is not imported
        File plain = new File(dir, "plain.csv");
        Files.write(plain.toPath(), "CUSTOMER_NAME\nNobody\n".getBytes(StandardCharsets.UTF_8));
        // Without a "Tablename:" line the import returns false.
        assertFalse(UseDBSpecial.importOrderFromCSV(plain.getPath()));
    }
}
