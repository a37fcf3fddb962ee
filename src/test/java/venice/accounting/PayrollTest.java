/*
 * Builds a payroll setup on a fresh database and pays employees through the payment forms, then
 * checks the amounts stored in AccPayrollItem and the account balances they move. start clears the
 * sample data, loads the chart and payment categories, makes 1-1100 a bank account of City Bank
 * and loads the tax table. It then takes the payroll pane from the accounting frame's inner tabs.
 * employee saves a salary form and pay enters the days worked on its pay item panel, both through
 * private fields reached with Screens. The second test changes two payroll settings and restores
 * the defaults in finally, because the first test's rates depend on them.
 */
package venice.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.SetupDBData;
import venice.utils.ANumericField;
import venice.utils.LicenseAdmin;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.DataUtils;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.AccountingMFrame;
import venice.view.accounting.PayrollTaxTableModel;
import venice.view.accounting.accPayroll.AccPaymentItemDetails;
import venice.view.accounting.accPayroll.PayrollTransactionsInfoPane;
import venice.view.accounting.accPayroll.PaymentsDetails;

/**
 * H9: the payroll tab of the trial, an employee paid from the cheque account, and a pay item
 * posted with its income tax (from the Australian tax table of the setup) and superannuation.
 */
public class PayrollTest {

    /**
     * The payroll pane that every employee form is created with as parent.
     */
    static PayrollTransactionsInfoPane pane;

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("accounting-payroll");
        DataUtils.deleteSampleDataS();
        SetupDBData.resetDataInAccountsTable("EN");
        SetupDBData.resetPaymentCategories();
        AccountInfoTableModel.createBankAccount("Cheque Account", "1-1100", "Bank Account", false);
        // Setting the bank name makes the employee form's account combo offer "City Bank: Cheque
        // Account", which employee then selects.
        venice.db.UseDB.updateP("UPDATE AccountCash SET Bank_Name='City Bank' WHERE Account_Number='1-1100'");
        PayrollTaxTableModel.resetTaxListAusrtalia();
        AccountingMFrame frame = new AccountingMFrame();
        // Tab 3 of the frame holds a component whose private tabbedPane carries the vertical tabs.
        // The payroll pane is the fourth of these, at index 3.
        JTabbedPane vertical = (JTabbedPane) Screens.field(frame.tabs.getComponentAt(3), "tabbedPane");
        // The count of 4 tabs is expected only when the licence includes payroll, hence this check
        // comes first.
        assertTrue("the trial includes payroll", LicenseAdmin.includeSubsystemBasedOnLicense("PRL"));
        assertEquals(4, vertical.getTabCount());
        pane = (PayrollTransactionsInfoPane) vertical.getComponentAt(3);
    }

    /**
     * Saving assigns recordId, the Payment_Number that the tests query by.
     */
    static PaymentsDetails employee(String name, double yearly) {
        PaymentsDetails form = new PaymentsDetails(null, pane);
        ((JTextField) Screens.field(form, "employeeNameF")).setText(name);
        ((ANumericField) Screens.field(form, "annualPayF")).setValue(yearly);
        ((JComboBox<?>) Screens.field(form, "infoAccountFA")).setSelectedItem("City Bank: Cheque Account");
        form.savePressed();
        return form;
    }

    /** Pays days worked with the pay item form's save button (NewEntryDetail). */
    static void pay(PaymentsDetails form, int days) {
        AccPaymentItemDetails items = (AccPaymentItemDetails) Screens.field(form, "paymentItemDetails");
        assertNotNull(items);
        Hashtable<?, ?> fields = (Hashtable<?, ?>) Screens.field(items, "feildLHListDEntry");
        // listDEntryCStr lists the entry captions in order, and the input map is keyed by caption.
        // The caption at index 8 is the days-worked input.
        String[] captions = (String[]) Screens.field(items, "listDEntryCStr");
        ((JTextField) fields.get(captions[8])).setText(Integer.toString(days));
        // Passing the NewEntryDetail command, as the item's save button does, computes the pay
        // item and posts it.
        items.savePPressed("NewEntryDetail");
    }

    @Test
    public void payItemPostsGrossTaxSuperAndNetPay() {
        // With the default of 261 days, 52200 gives a daily rate of exactly 200.
        PaymentsDetails form = employee("Jane Smith", 52200);
        String number = form.recordId;
        assertEquals("Salary", Screens.value("SELECT Payment_Type_Qualifier FROM AccPaymentHeader WHERE Payment_Number=?", number));
        // The cheque account picked on the form is stored as the credit account that net pay is
        // drawn from.
        assertEquals("1-1100", Screens.value("SELECT Credit_Account FROM AccPaymentHeader WHERE Payment_Number=?", number));
        assertNotNull(Screens.value("SELECT Payment_Number FROM Employee WHERE Payment_Number=?", number));

        // The balances are taken before paying, so each check below is a difference: wages 6-1180,
        // tax payable 2-1330, super payable 2-1350.
        double bank = Screens.balance("1-1100"), wages = Screens.balance("6-1180");
        double taxPayable = Screens.balance("2-1330"), superPayable = Screens.balance("2-1350");
        // 52200 a year over 261 days is 200 a day; ten days are 2000
        pay(form, 10);
        assertEquals("2000.00", Screens.value("SELECT Amount FROM AccPayrollItem WHERE Payment_Number=?", number));
        // The tax comes from the tax table, so only its range is checked. Its exact stored value
        // is reused in the balance checks.
        double tax = Double.parseDouble(Screens.value("SELECT Tax FROM AccPayrollItem WHERE Payment_Number=?", number));
        double superannuation = Double.parseDouble(Screens.value("SELECT Superannuation FROM AccPayrollItem WHERE Payment_Number=?", number));
        assertEquals(190.0, superannuation, 0.001); // 9.5 %, added to the pay
        assertTrue(tax > 0 && tax < 2000);
        assertEquals(wages + 2000, Screens.balance("6-1180"), 0.001);
        assertEquals(taxPayable + tax, Screens.balance("2-1330"), 0.001);
        assertEquals(superPayable + 190, Screens.balance("2-1350"), 0.001);
        // Only the net pay, 2000 less tax, leaves the bank. The super of 190 goes to its payable
        // and is not taken out of the 2000.
        assertEquals(bank - (2000 - tax), Screens.balance("1-1100"), 0.001);
        // The cash transaction is found by a comment ending in the employee's name. Its credit is
        // the net pay to two decimals.
        assertEquals(String.format("%.2f", 2000 - tax), Screens.value(
                "SELECT Credit FROM CashTransactionInfo WHERE Credit_Account='1-1100' AND Comment LIKE '%Jane Smith'"));
    }

    @Test
    public void settingsChangeTheDailyRateAndWhetherSuperIsIncluded() {
        // Both settings are written before the employee is created, so the pay uses 250 days a
        // year with super included in the pay.
        ConfigureAttr.writeSetting(AccountingUtils1.PAYROLL_DAYS_IN_YEAR, "250");
        ConfigureAttr.writeSetting(AccountingUtils1.SUPER_ADDED_INCLUDED, "1");
        try {
            PaymentsDetails form = employee("Tom Brown", 50000);
            double bank = Screens.balance("1-1100");
            double wages = Screens.balance("6-1180");
            pay(form, 5);
            String number = form.recordId;
            // 50000 / 250 = 200 a day
            assertEquals("1000.00", Screens.value("SELECT Amount FROM AccPayrollItem WHERE Payment_Number=?", number));
            double tax = Double.parseDouble(Screens.value("SELECT Tax FROM AccPayrollItem WHERE Payment_Number=?", number));
            double superannuation = Double.parseDouble(Screens.value("SELECT Superannuation FROM AccPayrollItem WHERE Payment_Number=?", number));
            assertTrue(superannuation > 0);
            // super included: it comes out of the 1000, the expense stays 1000
            assertEquals(wages + 1000, Screens.balance("6-1180"), 0.001);
            // Here the bank pays 1000 less tax less super. The 0.01 tolerance allows for rounding
            // of the two stored deductions.
            assertEquals(bank - (1000 - tax - superannuation), Screens.balance("1-1100"), 0.01);
        } finally {
            // The defaults of 261 days and super not included are written back even after a
            // failure.
            ConfigureAttr.writeSetting(AccountingUtils1.PAYROLL_DAYS_IN_YEAR, "261");
            ConfigureAttr.writeSetting(AccountingUtils1.SUPER_ADDED_INCLUDED, "0");
        }
    }
}
