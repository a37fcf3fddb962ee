/*
 * Drives the bank account tab of the accounting frame. Its account details form opens a deposit, a
 * withdrawal, interest, a transfer and a reconciliation through its own buttons, and each form
 * must post on the account the details were opened for. The frame, the details form and the
 * desktop are made once in start and shared by every test, and so is the database. A tax
 * instalment is paid from the expenses tab by building its form directly. Bank balances are read
 * before each step, so those checks measure only what that step posted.
 */
package venice.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.SetupDBData;
import venice.utils.ANumericField;
import venice.utils.PropNames;
import venice.utils.accounting.DataUtils;
import venice.utils.accounting.TransactionUtils;
import venice.view.TheList;
import venice.view.TheTableModel;
import venice.view.accounting.AccountCashDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.AccountingMFrame;
import venice.view.accounting.DepositDetails;
import venice.view.accounting.InterestDetails;
import venice.view.accounting.TaxInstallmentDetailsAcc;
import venice.view.accounting.TransferDetails;
import venice.view.accounting.WithdrawalDetails;
import venice.view.accounting.reconcilliation.AccountReconDetails;
import venice.view.graphs.TheTable;
import venice.view.utils.ATextField;

/**
 * H7, H8, H4: from the bank account tab, a deposit, a withdrawal, interest and a transfer posted
 * on the account the details were opened for, the transfer reconciled against a statement, and a
 * tax instalment paid from the expenses tab.
 */
public class BankAccountTest {

    /**
     * Kept static so each test opens its forms from the same frame and the same account details.
     */
    static AccountingMFrame frame;
    static AccountCashDetails cheque;
    static JDesktopPane desktop;

    @BeforeClass
    public static void start() {
        // A fresh database with no sample data, the EN chart and the default payment categories,
        // before the two bank accounts are made.
        ProgramStart.newDatabase("accounting-bank");
        DataUtils.deleteSampleDataS();
        SetupDBData.resetDataInAccountsTable("EN");
        SetupDBData.resetPaymentCategories();
        // the bank and cash accounts of the chart, as a payment on an unknown account makes them
        AccountInfoTableModel.createBankAccount("Cheque Account", "1-1100", "Bank Account", false);
        AccountInfoTableModel.createBankAccount("Cash Drawer", "1-1200", "Bank Account", false);
        frame = new AccountingMFrame();
        // Tab 1 holds the bank and cash pane, whose list gives the desktop the forms open on.
        frame.tabs.setSelectedIndex(1);
        Object cashPane = frame.tabs.getComponentAt(1);
        TheList list = (TheList) Screens.field(cashPane, "docList");
        desktop = list.desktop;
        // each account gets its bank's name on its details form
        for (String account : new String[] {"1-1200", "1-1100"}) {
            cheque = new AccountCashDetails(null, list, account);
            Hashtable<?, ?> fields = (Hashtable<?, ?>) Screens.field(cheque, "feildLHAccountCash");
            ((ATextField) fields.get("Bank Name")).setText("City Bank");
            Screens.call(cheque, "savePPressed", "AccountCash Details");
            cheque.dispose();
        }
        // Reopened for 1-1100, which every form opened by its buttons must post on.
        cheque = new AccountCashDetails(null, list, "1-1100");
        venice.view.MainPane.setFormLocation(cheque, null, desktop);
    }

    /**
     * Clicks the button with the given caption on the account details, then fetches the form of
     * that type from the desktop. The caption is the assertion's message, so a failure names the
     * button whose form did not appear.
     */
    static <T extends javax.swing.JInternalFrame> T open(String caption, Class<T> type) {
        Screens.button(cheque.getContentPane(), caption).doClick();
        T form = Screens.form(desktop, type);
        assertNotNull(caption, form);
        return form;
    }

    /**
     * Fills the first row of the form's table with an account name and amount.
     */
    static void line(Object form, String account, double amount) {
        ((TheTable) Screens.field(form, "theTable")).dataModel.fillDataRowA(account, 0, amount);
    }

    @Test
    public void formsOfAnAccountPostOnThatAccount() {
        assertEquals("City Bank", Screens.value("SELECT Bank_Name FROM AccountCash WHERE Account_Number='1-1100'"));

        double bank = Screens.balance("1-1100");
        // The deposit opened from the cheque account's details preselects that account.
        DepositDetails deposit = open(PropNames.getS("bt_new_deposit"), DepositDetails.class);
        assertEquals("City Bank: Cheque Account", ((JComboBox<?>) Screens.field(deposit, "bankAccountB")).getSelectedItem());
        deposit.totalF.setValue(200);
        line(deposit, "Sales", 200);
        deposit.savePressed();
        deposit.dispose();
        assertEquals(bank + 200, Screens.balance("1-1100"), 0.001);
        // The deposit line named Sales posts to 4-1000.
        assertEquals(200.0, Screens.balance("4-1000"), 0.001);

        WithdrawalDetails withdrawal = open(PropNames.getS("bt_new_withdrawal"), WithdrawalDetails.class);
        withdrawal.totalF.setValue(50);
        line(withdrawal, "Bank Charges", 50);
        withdrawal.savePressed();
        withdrawal.dispose();
        // 200 in less 50 out leaves the bank 150 up, and the Bank Charges line posts to 6-4600.
        assertEquals(bank + 150, Screens.balance("1-1100"), 0.001);
        assertEquals(50.0, Screens.balance("6-4600"), 0.001);

        // interest fills its own line: interest received
        InterestDetails interest = open(PropNames.getS("bt_interest"), InterestDetails.class);
        interest.totalF.setValue(5);
        interest.savePressed();
        interest.dispose();
        // 155 = 200 - 50 + 5, and the 5.00 goes to 4-6000 with nothing on 1-1600.
        assertEquals(bank + 155, Screens.balance("1-1100"), 0.001);
        assertEquals(5.0, Screens.balance("4-6000"), 0.001);
        assertEquals(0.0, Screens.balance("1-1600"), 0.001);
    }

    @Test
    public void transferIsReconciledAgainstTheStatement() {
        double before = Screens.balance("1-1100");
        TransferDetails transfer = open(PropNames.getS("bt_new_transfer"), TransferDetails.class);
        // 30.00 from the cheque account to the cash drawer, both chosen by their "City Bank: "
        // names.
        transfer.totalF.setValue(30);
        ((JComboBox<?>) Screens.field(transfer, "toAccountB")).setSelectedItem("City Bank: Cash Drawer");
        transfer.savePressed();
        transfer.dispose();
        assertEquals(before - 30, Screens.balance("1-1100"), 0.001);
        assertEquals(30.0, Screens.balance("1-1200"), 0.001);
        // A new transfer is not yet cleared in the cash register.
        assertEquals("Uncleared", Screens.value("SELECT State FROM CashTransactionInfo WHERE Credit_Account='1-1100'"));

        AccountReconDetails recon = open(PropNames.getS("bt_new_reconcilliation"), AccountReconDetails.class);
        TheTableModel rows = (TheTableModel) Screens.field(recon, "recTableModel");
        // The reconciliation lists only the uncleared lines of 1-1100, here the one transfer.
        assertEquals("only the uncleared lines of this account", 1, rows.getRowCount());
        Vector<Object> marks = (Vector<Object>) rows.getDtaList().get("MARK");
        marks.set(0, Boolean.TRUE);
        ((ANumericField) Screens.field(recon, "statementBalance")).setValue(-30);
        Screens.call(recon, "updateBalances");
        assertEquals(0.0, ((ANumericField) Screens.field(recon, "difference")).getValue(), 0.001);
        Screens.call(recon, "reconcilePressed");
        assertEquals("Cleared", Screens.value("SELECT State FROM CashTransactionInfo WHERE Credit_Account='1-1100'"));
        // Only 1-1100 was reconciled, so the cash drawer side of the same transfer stays
        // uncleared.
        assertEquals("Uncleared", Screens.value("SELECT State FROM CashTransactionInfo WHERE Debit_Account='1-1200'"));
    }

    @Test
    public void taxInstalmentSettlesTheTaxCollected() {
        Object expenses = frame.tabs.getComponentAt(3);
        JTabbedPane vertical = (JTabbedPane) Screens.field(expenses, "tabbedPane");
        // Tab 3 is the expenses pane, and the third tab of its vertical tabs is the pane the
        // instalment form is made for.
        venice.view.MainPane pane = (venice.view.MainPane) vertical.getComponentAt(2);
        // The default sales tax account, read before the payment since its number is not fixed in
        // the test.
        String taxAccount = TransactionUtils.getDefaultAccount("Tax", "Sales");
        TaxInstallmentDetailsAcc form = new TaxInstallmentDetailsAcc(null, pane);
        ((JComboBox<?>) Screens.field(form, "bankAccountB")).setSelectedItem("City Bank: Cheque Account");
        double bank = Screens.balance("1-1100");
        form.totalF.setValue(100);
        form.savePressed();
        assertEquals(bank - 100, Screens.balance("1-1100"), 0.001);
        // Paying 100 out of collected tax leaves the tax account at -100.
        assertEquals(-100.0, Screens.balance(taxAccount), 0.001);
    }
}
