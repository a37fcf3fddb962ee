/*
 * Makes a payment category and an income category from their forms and checks each gets an account
 * of the right class. The new payment form on the expenses tab must offer only the payment
 * category, and paying over it moves money out of the bank. Income received through the income
 * form is then checked in the bank register. One database, frame and expenses pane are set up in
 * start and shared by both tests.
 */
package venice.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.SetupDBData;
import venice.utils.accounting.DataUtils;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.AccountingMFrame;
import venice.view.accounting.accPayment.CheckTableModel;
import venice.view.accounting.accPayment.ExpensesTransactionsInfoPane;
import venice.view.accounting.accPayment.IncomeDetails;
import venice.view.accounting.accPayment.PaymentsDetails;
import venice.view.accounting.accPayment.paymentTrNew;
import venice.view.graphs.TheTable;

/**
 * H6, H4, H5: a payment category and an income category made from their forms, an expense paid
 * from the expenses tab over a category line, and income received into the bank register.
 */
public class CategoriesTest {

    static ExpensesTransactionsInfoPane expenses;
    static AccountingMFrame frame;

    @BeforeClass
    public static void start() {
        // A fresh database with the EN chart and default categories, plus the cheque account,
        // named "City Bank" straight in the table rather than through a form.
        ProgramStart.newDatabase("accounting-categories");
        DataUtils.deleteSampleDataS();
        SetupDBData.resetDataInAccountsTable("EN");
        SetupDBData.resetPaymentCategories();
        AccountInfoTableModel.createBankAccount("Cheque Account", "1-1100", "Bank Account", false);
        venice.db.UseDB.updateP("UPDATE AccountCash SET Bank_Name='City Bank' WHERE Account_Number='1-1100'");
        frame = new AccountingMFrame();
        // The third tab of the expenses tab's vertical tabs.
        JTabbedPane vertical = (JTabbedPane) Screens.field(frame.tabs.getComponentAt(3), "tabbedPane");
        expenses = (ExpensesTransactionsInfoPane) vertical.getComponentAt(2);
    }

    /**
     * Sets both the editor text and the selection, so the editable combo takes a name that is not
     * among its items.
     */
    static void typeCategory(Object form, String name) {
        JComboBox<?> box = (JComboBox<?>) Screens.field(form, "infoAccountF");
        box.getEditor().setItem(name);
        box.setSelectedItem(name);
    }

    @Test
    public void newCategoriesGetTheirAccountsAndAreOfferedForPayments() {
        // Saving the payment form with a new name makes both the category and an account for it.
        PaymentsDetails payment = new PaymentsDetails(null, expenses);
        typeCategory(payment, "Cleaning");
        payment.savePressed();
        String account = AccountInfoTableModel.getAccountNumber("Cleaning");
        // A payment category gets an expense account, numbered from 6-, and a header row of type
        // Payment that points at it.
        assertTrue(account, account.startsWith("6-"));
        assertEquals(account, Screens.value("SELECT Debit_Account FROM AccPaymentHeader WHERE Name='Cleaning'"));
        assertEquals("Payment", Screens.value("SELECT Payment_Type_Qualifier FROM AccPaymentHeader WHERE Name='Cleaning'"));

        Object incomePane = ((JTabbedPane) Screens.field(frame.tabs.getComponentAt(2), "tabbedPane")).getComponentAt(0);
        IncomeDetails income = new IncomeDetails(null, incomePane);
        typeCategory(income, "Consulting");
        income.savePressed();
        String incomeAccount = AccountInfoTableModel.getAccountNumber("Consulting");
        // An income category gets an account numbered from 4-.
        assertTrue(incomeAccount, incomeAccount.startsWith("4-"));
        assertEquals(incomeAccount, Screens.value("SELECT Debit_Account FROM AccPaymentHeader WHERE Name='Consulting'"));

        // the expenses tab's new payment offers the payment categories and pays over them
        paymentTrNew pay = new paymentTrNew(null, expenses);
        TheTable table = (TheTable) Screens.field(pay, "theTable");
        // The account names the table offers for its lines.
        java.util.Vector<?> offered = table.dataModel.seletKeyValues("ACCOUNT_NAME", "AccountInfo");
        assertTrue(offered.contains("Cleaning"));
        // The income category made above must not be offered for a payment.
        assertTrue(!offered.contains("Consulting"));
        ((JComboBox<?>) Screens.field(pay, "bankAccountB")).setSelectedItem("Cheque Account");
        pay.totalF.setValue(55);
        table.dataModel.fillDataRowA("Cleaning", 0, 55);
        // Filling the line by name sets its payment category column to Cleaning.
        assertEquals("Cleaning", ((java.util.Vector<?>) table.dataModel.getDtaList().get(CheckTableModel.PAYMENT_CATEGORY)).get(0));
        double bank = Screens.balance("1-1100");
        pay.savePressed();
        // The 55.00 lands on Cleaning's own account and leaves the bank.
        assertEquals(55.0, Screens.balance(account), 0.001);
        assertEquals(bank - 55, Screens.balance("1-1100"), 0.001);
        // The payment is stored as an item under the Cleaning header's payment number.
        assertNotNull(Screens.value("SELECT Record_ID FROM AccPaymentItem WHERE Payment_Number=(SELECT Payment_Number FROM AccPaymentHeader WHERE Name='Cleaning')"));
    }

    @Test
    public void incomeIsDepositedIntoTheBankRegister() {
        double bank = Screens.balance("1-1100");
        // Income of 220.00 into the cheque account, with 20.00 of it going to 2-1110.
        IncomeDetails.makePaymentPressed("4-1000", "1-1100", "City Bank: Cheque Account", "2-1110", "220.00", "20.00", "X1",
                "sale", new java.util.Date(), "", 1);
        assertEquals(bank + 220, Screens.balance("1-1100"), 0.001);
        // The income account gets 220 - 20 = 200, and 2-1110 the 20.
        assertEquals(200.0, Screens.balance("4-1000"), 0.001);
        assertEquals(20.0, Screens.balance("2-1110"), 0.001);
        // The register line is already cleared, carries the comment with a "Payment: " prefix and
        // shows the full 220.00 as a debit.
        assertEquals("Cleared", Screens.value("SELECT State FROM CashTransactionInfo WHERE Comment='Payment: sale'"));
        assertEquals("220.00", Screens.value("SELECT Debit FROM CashTransactionInfo WHERE Comment='Payment: sale'"));
    }
}
