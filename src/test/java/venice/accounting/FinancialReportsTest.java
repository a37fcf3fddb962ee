package venice.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import venice.ProgramStart;
import venice.db.SetupDBData;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.DataUtils;
import venice.view.accounting.AccountInfoPane;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.DividendsPayDetails;
import venice.view.accounting.TransactionsDetails;
import venice.view.accounting.balanceSheetTableModel;
import venice.view.accounting.trailBalanceTableModel;

/**
 * H11 and H10: the trial balance and the balance sheet of the reports form over journals of this
 * year and of the last, and dividends paid from the accounts tab out of what the year end
 * declared.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the balances are read before the dividends move them
public class FinancialReportsTest {

    static String yearStart;

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("accounting-reports");
        DataUtils.deleteSampleDataS();
        SetupDBData.resetDataInAccountsTable("EN");
        SetupDBData.resetPaymentCategories();
        AccountInfoTableModel.createBankAccount("Cheque Account", "1-1100", "Bank Account", false);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        Date lastYear = c.getTime();
        // capital put in, a sale and a fee last year; a sale and rent this year
        TransactionsDetails.createTransaction("1-1100", "3-1100", "1000.00", "capital", "r", "Journal", lastYear, true);
        TransactionsDetails.createTransaction("1-1100", "4-1000", "300.00", "old sale", "r", "Journal", lastYear, true);
        TransactionsDetails.createTransaction("6-4600", "1-1100", "20.00", "old fee", "r", "Journal", lastYear, true);
        TransactionsDetails.createTransaction("1-1100", "4-1000", "500.00", "sale", "r", "Journal", new Date(), true);
        TransactionsDetails.createTransaction("6-4400", "1-1100", "120.00", "rent", "r", "Journal", new Date(), true);
        c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, 1);
        yearStart = Utils.simpleDateFormat.format(c.getTime());
    }

    static int row(javax.swing.table.TableModel m, String name) {
        for (int i = 0; i < m.getRowCount(); i++)
            if (name.equals(m.getValueAt(i, 1)))
                return i;
        return -1;
    }

    @Test
    public void balancesOfTrialBalanceAndBalanceSheetAgree() {
        trailBalanceTableModel trial = new trailBalanceTableModel(yearStart, "");
        int totals = row(trial, PropNames.getS("bt_totals"));
        assertTrue(totals >= 0);
        assertEquals(trial.getValueAt(totals, 2), trial.getValueAt(totals, 3));
        assertEquals("1780.00", trial.getValueAt(totals, 2)); // cheque 1660 and rent 120
        // this year's income and expenses are movements; last year's sit on a line of their own
        assertEquals("500.00", trial.getValueAt(row(trial, "Sales"), 3));
        assertEquals("280.00", trial.getValueAt(row(trial, PropNames.getS("bt_prior_earnings")), 3));

        String today = Utils.simpleDateFormat.format(new Date());
        balanceSheetTableModel sheet = new balanceSheetTableModel(yearStart, today, "");
        int assets = row(sheet, PropNames.getS("bt_total_type") + " " + PropNames.getS("bt_asset"));
        int both = row(sheet, PropNames.getS("bt_liability") + " + " + PropNames.getS("bt_equity"));
        assertEquals("1660.00", sheet.getValueAt(assets, 3));
        assertEquals(sheet.getValueAt(assets, 3), sheet.getValueAt(both, 3));
        // at the start of the year (the day before this year's journals) the books held 1280
        assertEquals(sheet.getValueAt(assets, 2), sheet.getValueAt(both, 2));
    }

    @Test
    public void dividendsArePaidOutOfTheDividendsPayable() {
        TransactionsDetails.createTransaction("3-8000", "2-6000", "100.00", "declared", "r", "Journal", new Date(), true);
        DividendsPayDetails pay = new DividendsPayDetails(null, new AccountInfoPane());
        JComboBox<?> bank = (JComboBox<?>) Screens.field(pay, "bankAccountB");
        bank.setSelectedItem("Cheque Account");
        double cheque = Screens.balance("1-1100");
        pay.totalF.setValue(100);
        pay.savePressed();
        assertEquals(0.0, Screens.balance("2-6000"), 0.001);
        assertEquals(cheque - 100, Screens.balance("1-1100"), 0.001);
    }
}
