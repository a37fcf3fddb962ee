/*
 * Builds the books a client sends as one bulk-upload XML file, exported from this test's own
 * database, then reads it back through the accountant's import. The class shares one database and
 * the SERVER_TYPE_ACC and BOOKS_CLOSED settings, so the steps of the test depend on one another in
 * order. A journal is exported first, deleted from the local tables, imported, then imported again
 * to show nothing is doubled. Last, the import runs as the server, which does not take the
 * client's closing date.
 */
package venice.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.comms.UploadDataUtilsAcc;
import venice.db.SetupDBData;
import venice.db.UseDB;
import venice.utils.accounting.DataUtils;
import venice.view.ConfigureAttr;
import venice.view.accounting.TransactionsDetails;

/**
 * H15: the books a client sends, in the layout UploadDataUtilsAcc.uploadSubsystemDataToAccountant
 * writes them (its XML exports and its books-closed operation), read back by the accountant's
 * side (importTheDatatoAccApp).
 */
public class AccountantBooksTest {

    @BeforeClass
    public static void start() {
        // A database file of its own, emptied of sample data, with the chart of accounts reset in
        // its EN form, so accounts such as 6-4600 and 1-1100 exist.
        ProgramStart.newDatabase("accounting-accountant");
        DataUtils.deleteSampleDataS();
        SetupDBData.resetDataInAccountsTable("EN");
        SetupDBData.resetPaymentCategories();
    }

    /**
     * The export reads the tables when this is called, so the file holds whatever TransactionInfo
     * and TransactionAccInfoX hold at that moment. The file name carries the closing date, so two
     * calls with the same date write the same file.
     */
    static File books(String closedDate) throws Exception {
        Vector<String> tables = new Vector<>(Arrays.asList("TRANSACTIONINFO", "TransactionAccInfoX"));
        Vector<String> tags = new Vector<>(Arrays.asList("TRANSACTION", "JOURNAL"));
        // The order is the device, the BOOKS_CLOSED operation with its date, the AccountInfo rows
        // under ACCOUNT tags, then the two transaction tables grouped by TRANSACTION_ID under
        // TRANSACTION and JOURNAL tags.
        String xml = "<BULKUPLOAD>\n<DEVICE>CLIENT1</DEVICE>\n"
                + "<OPERATION><COMMAND>BOOKS_CLOSED</COMMAND><DATE>" + closedDate + "</DATE></OPERATION>\n"
                + UseDB.exportTableToXML("AccountInfo", "ACCOUNT", null) + "\n"
                + UseDB.exportTableToXML(tables, "TRANSACTION_ID", tags, "") + "\n</BULKUPLOAD>\n";
        File f = new File("target/test-db/books-" + closedDate + ".xml");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8")) {
            w.write(xml);
        }
        return f;
    }

    @Test
    public void journalsAndClosingDateOfTheClientAreTakenOnce() throws Exception {
        // A 110.00 journal between 6-4600 and 1-1100 with the comment "bank fee". Each check below
        // looks it up by the id returned here.
        String id = TransactionsDetails.createTransaction("6-4600", "1-1100", "", "110.00", "0", "bank fee", "ref",
                "Journal", null);
        // Exported before the deletes below, so the file carries the journal that the local tables
        // will no longer hold.
        File first = books("2025-06-30");
        // the accountant's books do not hold the journal yet
        UseDB.updateP("DELETE FROM TransactionInfo");
        UseDB.updateP("DELETE FROM TransactionAccInfoX");
        // AccTransactionX is emptied too, so the line counts after the import come only from the
        // file.
        UseDB.updateP("DELETE FROM AccTransactionX");
        // As a client accountant the closing date in the file is taken, and 2024-06-30 is the
        // earlier date it should push aside.
        ConfigureAttr.writeSetting("SERVER_TYPE_ACC", "CLIENT_ACC");
        ConfigureAttr.writeSetting("BOOKS_CLOSED", "2024-06-30");

        UploadDataUtilsAcc.importTheDatatoAccApp(first.getPath());
        assertEquals("bank fee", Screens.value("SELECT Comment FROM TransactionInfo WHERE Transaction_ID=?", id));
        // One journal line for each of the two accounts, in both line tables.
        assertEquals("2", Screens.value("SELECT COUNT(*) FROM TransactionAccInfoX WHERE Transaction_ID=?", id));
        assertEquals("2", Screens.value("SELECT COUNT(*) FROM AccTransactionX WHERE Transaction_ID=?", id));
        assertEquals(110.0, Screens.balance("6-4600"), 0.001);
        // The file's date, 2025-06-30, replaces the closing date, and the old one, 2024-06-30,
        // becomes the previous closing date.
        assertEquals("2025-06-30", ConfigureAttr.readSetting("BOOKS_CLOSED"));
        assertEquals("2024-06-30", ConfigureAttr.readSetting("BOOKS_CLOSED_PREVIOUS"));

        // the same books again add nothing; the same date keeps the previous one
        UploadDataUtilsAcc.importTheDatatoAccApp(books("2025-06-30").getPath());
        // After the second import there is still one row, not two.
        assertEquals("1", Screens.value("SELECT COUNT(*) FROM TransactionInfo WHERE Transaction_ID=?", id));
        assertEquals("2", Screens.value("SELECT COUNT(*) FROM TransactionAccInfoX WHERE Transaction_ID=?", id));
        // The incoming date equals the current one, so BOOKS_CLOSED_PREVIOUS is not overwritten
        // with 2025-06-30.
        assertEquals("2024-06-30", ConfigureAttr.readSetting("BOOKS_CLOSED_PREVIOUS"));

        // the server that closes the books does not take a closing date from a client
        ConfigureAttr.writeSetting("SERVER_TYPE_ACC", "SERVER_ACC");
        // This file is exported after the imports, so it holds the same journal and a 2026-06-30
        // date. The check below expects BOOKS_CLOSED to stay at 2025-06-30.
        UploadDataUtilsAcc.importTheDatatoAccApp(books("2026-06-30").getPath());
        assertEquals("2025-06-30", ConfigureAttr.readSetting("BOOKS_CLOSED"));
        // No transaction other than the journal may have come in from any of the three files.
        assertNull(Screens.value("SELECT Transaction_ID FROM TransactionInfo WHERE Transaction_ID<>?", id));
    }
}
