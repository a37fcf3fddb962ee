/*
 * Drives the accounting screens of a fresh database the way a user would, using the Screens
 * helper. The setup's reset button rebuilds the chart of accounts. The new-account form saves an
 * account under a chosen header. Journals are entered through the journal form's line panel and
 * directly through createTransaction, then deleted. Each check reads the database afterwards,
 * mostly Current_Balance of AccountInfo, so all tests share one database and the one
 * AccountInfoPane that start builds after the reset has run.
 */
package venice.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.utils.ANumericField;
import venice.utils.PropNames;
import venice.utils.posPropUtils;
import venice.view.AInitDialog;
import venice.view.ATranslateDialog;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountInfoNew;
import venice.view.accounting.AccountInfoPane;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TransactionsDetails;
import venice.view.accounting.TransactionsList;
import venice.view.utils.ATextField;

/**
 * H14, H1, H3: the chart of accounts reset from the setup (AInitDialog), a new account from the
 * accounts tab, and a journal written and deleted with the balances it moves.
 */
public class ChartAndJournalTest {

    /**
     * The accounts tab shared by all tests: the parent the new-account forms are created with, and
     * the desktop the journal form opens on.
     */
    static AccountInfoPane pane;

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("accounting-chart");
        // A closing date is written before the reset so the reset test can show that the reset
        // puts the setting back to empty.
        ConfigureAttr.writeSetting("BOOKS_CLOSED", "2020-06-30");
        AInitDialog reset = new AInitDialog();
        // The reset is clicked through its translated caption, the same path as the user's click,
        // and it runs before the pane is built or any test reads AccountInfo.
        Screens.button(reset.getContentPane(), PropNames.getS("bt_reset")).doClick();
        pane = new AccountInfoPane();
    }

    @Test
    public void resetGivesTheDefaultChartAndReopensTheBooks() {
        // The names and types checked come from the default chart the reset loads. More than 50
        // rows shows that a whole chart came in, not a few accounts.
        assertEquals("Cheque Account", Screens.value("SELECT Account_Name FROM AccountInfo WHERE Account_Number='1-1100'"));
        assertEquals("Header", Screens.value("SELECT Account_Type FROM AccountInfo WHERE Account_Number='1-1000'"));
        assertTrue(Integer.parseInt(Screens.value("SELECT COUNT(*) FROM AccountInfo")) > 50);
        assertNotNull(Screens.value("SELECT Payment_Number FROM AccPaymentHeader WHERE Name='Advertising'"));
        assertEquals("", ConfigureAttr.readSetting("BOOKS_CLOSED"));

        // translating keeps the accounts and their balances
        venice.db.UseDB.updateP("UPDATE AccountInfo SET Current_Balance=7 WHERE Account_Number='1-1100'");
        // The balance is set to a nonzero 7 first, so a translate that rebuilt the rows with zero
        // balances would fail the check. It is put back to 0 afterwards because the last test
        // expects the cheque account to start at zero.
        ATranslateDialog translate = new ATranslateDialog();
        Screens.button(translate.getContentPane(), PropNames.getS("bt_translate_accounts_bt")).doClick();
        assertEquals(7.0, Screens.balance("1-1100"), 0.001);
        venice.db.UseDB.updateP("UPDATE AccountInfo SET Current_Balance=0 WHERE Account_Number='1-1100'");
    }

    @Test
    public void newAccountGetsANumberOfItsClassAndCountsInItsHeader() {
        // The form is built with a null first argument and the shared pane. Its inputs are
        // private, so they are reached by field name through Screens.field.
        AccountInfoNew form = new AccountInfoNew(null, pane);
        ((ATextField) Screens.field(form, "nameF")).setText("Courier Costs");
        ((JComboBox<?>) Screens.field(form, "classificationB")).setSelectedItem("Expenses");
        // Header items show the account number, then a space, then the name. Matching on "6-1000 "
        // with its trailing space picks exactly that number.
        JComboBox<?> header = (JComboBox<?>) Screens.field(form, "headerB");
        String headerItem = null;
        for (int i = 0; i < header.getItemCount(); i++)
            if (String.valueOf(header.getItemAt(i)).startsWith("6-1000 "))
                headerItem = (String) header.getItemAt(i);
        assertNotNull("the expense headers are offered", headerItem);
        header.setSelectedItem(headerItem);
        ((ANumericField) Screens.field(form, "openingBalanceF")).setValue(12.5);
        Screens.button(form.getContentPane(), PropNames.getS("bt_save")).doClick();

        String number = AccountInfoTableModel.getAccountNumber("Courier Costs");
        // The number is passed as the assertion message so that a failure shows which number the
        // Expenses class produced.
        assertTrue(number, number.startsWith("6-"));
        assertEquals("6-1000", Screens.value("SELECT Header_Ref FROM AccountInfo WHERE Account_Number=?", number));
        assertEquals(12.5, Screens.balance(number), 0.001);
        // the list is refreshed after the save: the header sums its detail accounts
        assertEquals(12.5, Screens.balance("6-1000"), 0.001);

        // a name is required
        AccountInfoNew empty = new AccountInfoNew(null, pane);
        // The row count is taken before saving a form with no name. Because it is unchanged
        // afterwards, the save was refused rather than inserting a blank account.
        String count = Screens.value("SELECT COUNT(*) FROM AccountInfo");
        Screens.button(empty.getContentPane(), PropNames.getS("bt_save")).doClick();
        assertEquals(count, Screens.value("SELECT COUNT(*) FROM AccountInfo"));
    }

    @Test
    public void newJournalFormTakesBalancedLinesAndConfirms() {
        // the equity account of the accounting setup, which the confirmation brings up to date
        posPropUtils.getInstance().setGParam("Equity", "3-1000");
        // These balances are read, not assumed to be zero, because other tests in this class post
        // to the same two accounts.
        double fees = Screens.balance("6-4600");
        double bank = Screens.balance("1-1100");
        // The caption is upper-cased and then matched case-insensitively. The click opens the
        // journal form on the pane's desktop, where Screens.form finds it.
        Screens.button(pane, PropNames.getS("bt_new_journal").toUpperCase()).doClick();
        TransactionsDetails form = Screens.form(pane.desktop, TransactionsDetails.class);
        assertNotNull(form);
        // Saving first creates the TransactionInfo row and sets recordId, which the lines below
        // are entered against.
        form.savePressed();
        String id = form.recordId;
        assertNotNull(Screens.value("SELECT Transaction_ID FROM TransactionInfo WHERE Transaction_ID=?", id));
        Object lines = Screens.field(form, "transactionsAccDetailsP");
        // feildLHListDEntry maps each entry caption to its input. Each pass of the loop fills
        // these inputs and calls savePPressed, as the line's save button does.
        Hashtable<?, ?> fields = (Hashtable<?, ?>) Screens.field(lines, "feildLHListDEntry");
        // A 40 debit and a 40 credit make the journal balance, so the form's debit and credit
        // totals match and confirmation is accepted.
        String[][] entries = {{"6-4600", "Bank Charges", "Debit"}, {"1-1100", "Cheque Account", "Credit"}};
        for (String[] entry : entries) {
            ((ATextField) fields.get("Account Number")).setText(entry[0]);
            ((ATextField) fields.get("Account Name")).setText(entry[1]);
            ((ANumericField) fields.get("Amount")).setValue(40);
            ((JComboBox<?>) fields.get("Debit or Credit")).setSelectedItem(entry[2]);
            Screens.call(lines, "savePPressed", "NewEntryDetail");
        }
        assertEquals(form.debit.getValue(), form.credit.getValue());
        assertTrue(form.confirmedPressed());
        assertEquals("Confirmed", Screens.value("SELECT State FROM TransactionInfo WHERE Transaction_ID=?", id));
        assertEquals(fees + 40, Screens.balance("6-4600"), 0.001);
        assertEquals(bank - 40, Screens.balance("1-1100"), 0.001);
        // Deleting in the Confirmed state moves both balances back, leaving the accounts as this
        // test found them.
        TransactionsList.deleteTheRecord(id, "Confirmed");
    }

    @Test
    public void journalMovesBothAccountsAndItsDeleteMovesThemBack() {
        // This debits 6-4600 and credits 1-1100 with 110.00. The expected 110 and -110 take both
        // balances to be zero beforehand.
        String id = TransactionsDetails.createTransaction("6-4600", "1-1100", "", "110.00", "0", "bank fee", "ref",
                "Journal", null);
        assertNotNull(id);
        assertEquals(110.0, Screens.balance("6-4600"), 0.001);
        assertEquals(-110.0, Screens.balance("1-1100"), 0.001);
        // Two AccTransactionX rows are expected, one for each side of the journal.
        assertEquals("2", Screens.value("SELECT COUNT(*) FROM AccTransactionX WHERE Transaction_ID=?", id));

        String state = Screens.value("SELECT State FROM TransactionInfo WHERE Transaction_ID=?", id);
        // The state is read back from the database because deleteTheRecord takes it as an
        // argument.
        TransactionsList.deleteTheRecord(id, state);
        assertNull(Screens.value("SELECT Transaction_ID FROM TransactionInfo WHERE Transaction_ID=?", id));
        assertEquals(0.0, Screens.balance("6-4600"), 0.001);
        assertEquals(0.0, Screens.balance("1-1100"), 0.001);
    }
}
