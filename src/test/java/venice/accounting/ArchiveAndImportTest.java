/*
 * Reads a chart of accounts from a CSV file through the column map the import form builds. It then
 * archives the accounting data older than a date a month back and checks that the balances hold
 * across the archive. A closed-books date must block changes to earlier documents. Last, the year
 * end closing must empty the income and expense accounts into 3-8000. Both tests share one
 * database prepared once in start.
 */
package venice.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.SetupDBData;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils2;
import venice.utils.accounting.DataUtils;
import venice.utils.csv.MapCsvAttrsFormAccount;
import venice.view.ConfigureAttr;
import venice.view.accounting.TransactionsDetails;
import venice.view.accounting.archive.AccountInfoArchiveTableModel;

/**
 * H2 and H13: a chart of accounts read from a CSV file as the import form maps it, the archive
 * of the accounting data older than a date, the closed-books date and the year end closing.
 */
public class ArchiveAndImportTest {

    @BeforeClass
    public static void start() {
        // A fresh database with no sample data, the EN chart of accounts and the default payment
        // categories.
        ProgramStart.newDatabase("accounting-archive");
        DataUtils.deleteSampleDataS();
        SetupDBData.resetDataInAccountsTable("EN");
        SetupDBData.resetPaymentCategories();
    }

    @Test
    public void csvAccountsAreImportedWithTheirBankAccount() throws Exception {
        File csv = new File("target/test-db/accounts.csv");
        try (PrintWriter w = new PrintWriter(csv)) {
            w.println("Number,Name,Class,Balance,Linked");
            // A bank account that names itself as its linked account, with an opening balance of
            // 500.
            w.println("1-1190,Savings,Asset,500,1-1190");
            // The classification is written in lower case and the balance and link are left empty.
            w.println("6-9990,Gifts,expenses,,");
            // "Nonsense" is no known classification, so this row must be skipped.
            w.println("9-9999,Unknown,Nonsense,,");
        }
        Vector<String> columns = new Vector<>(Arrays.asList("Number", "Name", "Class", "Balance", "Linked"));
        // Keyed by the AccountInfo attribute, each value is the CSV header that feeds it.
        Hashtable<String, String> map = new Hashtable<>();
        map.put("ACCOUNT_NUMBER", "Number");
        map.put("ACCOUNT_NAME", "Name");
        map.put("CLASSIFICATION", "Class");
        map.put("CURRENT_BALANCE", "Balance");
        map.put("ACCOUNT_LINKED", "Linked");
        MapCsvAttrsFormAccount.importDataFromCSV("AccountInfo", columns, csv.getPath(), map, ",", "ACCOUNT_NUMBER", 1, false);

        // The Balance column becomes the opening balance, formatted to two places, and the current
        // balance too.
        assertEquals("500.00", Screens.value("SELECT Opening_Balance FROM AccountInfo WHERE Account_Number='1-1190'"));
        assertEquals(500.0, Screens.balance("1-1190"), 0.001);
        assertEquals("Details", Screens.value("SELECT Account_Type FROM AccountInfo WHERE Account_Number='1-1190'"));
        // the linked row is a bank account
        assertEquals("Bank Account", Screens.value("SELECT Account_Type FROM AccountCash WHERE Account_Number='1-1190'"));
        // The lower case "expenses" is stored as "Expenses".
        assertEquals("Expenses", Screens.value("SELECT Classification FROM AccountInfo WHERE Account_Name='Gifts'"));
        // Gifts has no linked account, so no AccountCash row is made for it.
        assertNull(Screens.value("SELECT Account_Number FROM AccountCash WHERE Account_Name='Gifts'"));
        // a row of no known classification is left out
        assertNull(Screens.value("SELECT Account_Number FROM AccountInfo WHERE Account_Name='Unknown'"));
    }

    @Test
    public void archiveKeepsTheBalancesAndYearEndClosesIntoRetainedEarnings() throws Exception {
        // A year back, well before the archive date set below.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        Date lastYear = c.getTime();
        // A 50.00 fee and a 300.00 sale a year old, and a 7.00 fee from today that falls after the
        // archive date.
        TransactionsDetails.createTransaction("6-4600", "1-1100", "50.00", "old fee", "r", "Journal", lastYear, true);
        TransactionsDetails.createTransaction("1-1100", "4-1000", "300.00", "old sale", "r", "Journal", lastYear, true);
        String recent = TransactionsDetails.createTransaction("6-4600", "1-1100", "7.00", "new fee", "r", "Journal", new Date(), true);

        c = Calendar.getInstance();
        // A month back, so the two old transactions fall before it and the recent one after it.
        c.add(Calendar.MONTH, -1);
        Date archiveDate = c.getTime();
        String archiveDateS = Utils.simpleDateFormat.format(archiveDate);
        AccountInfoArchiveTableModel.archiveTheData(archiveDate, true);

        assertTrue(AccountInfoArchiveTableModel.getArchiveDates().contains(archiveDateS));
        // At the archive date 1-1100 stands at 300 - 50 = 250, and 4-1000 at the sale's 300.
        assertEquals("250.00", Screens.value("SELECT Current_Balance FROM AccountInfoArchive WHERE Account_Number='1-1100' AND Archive_Date=?", archiveDateS));
        assertEquals("300.00", Screens.value("SELECT Current_Balance FROM AccountInfoArchive WHERE Account_Number='4-1000' AND Archive_Date=?", archiveDateS));
        // the old transactions are gone, carried forward in one; the recent one stays
        assertNull(Screens.value("SELECT Transaction_ID FROM TransactionInfo WHERE Comment='old fee'"));
        assertNotNull(Screens.value("SELECT Transaction_ID FROM TransactionInfo WHERE Transaction_ID=?", recent));
        // The carried-forward transaction is dated before the archive date and classified as
        // Archive.
        assertEquals("Archive", Screens.value("SELECT Classification FROM TransactionInfo WHERE Transaction_Date<?", archiveDateS));
        // The 250 carried forward less today's 7.00 fee gives 243, and 6-4600 holds 50 + 7 = 57.
        assertEquals(243.0, Screens.balance("1-1100"), 0.001);
        assertEquals(57.0, Screens.balance("6-4600"), 0.001);

        // the books closed at a date: earlier documents may no more change
        ConfigureAttr.writeSetting("BOOKS_CLOSED", Utils.simpleDateFormat.format(archiveDate));
        // With BOOKS_CLOSED at the archive date, the year-old date can no longer change but today
        // can.
        assertFalse(DataUtils.isChangeble(lastYear));
        assertTrue(DataUtils.isChangeble(new Date()));
        // An empty setting lifts the closing again, so the other tests are not blocked.
        ConfigureAttr.writeSetting("BOOKS_CLOSED", "");
        assertTrue(DataUtils.isChangeble(lastYear));

        // the year end moves the income less the expenses into retained earnings
        double retained = Screens.balance("3-8000");
        AccountingUtils2.closeAccountingBooksOperations(new Date());
        assertEquals(0.0, Screens.balance("4-1000"), 0.001);
        assertEquals(0.0, Screens.balance("6-4600"), 0.001);
        // The income of 300 less the expenses of 57 raises retained earnings by 243.
        assertEquals(retained + 300 - 57, Screens.balance("3-8000"), 0.001);
    }
}
