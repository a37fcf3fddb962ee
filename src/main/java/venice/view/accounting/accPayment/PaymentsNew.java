/*
 * A form for creating a payment category and posting payments against it. savePressed runs only
 * for a new record: it creates the header, writes the form fields through savePPressed, opens a
 * new Expenses account named after the typed text, adds a zero-amount item, then builds the item
 * and note tabs through setupPanels. makePaymentPressed posts one payment, or a series stepped by
 * the chosen schedule, and then refreshes the transactions pane taken from the owning
 * PaymentsList.
 */
package venice.view.accounting.accPayment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import kiwi.ui.DateChooserField;

import org.apache.commons.lang3.StringUtils;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountCashTableModel;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TaxTableModel;
import venice.view.graphs.GraphDetails;
import venice.view.utils.ATextField;

public class PaymentsNew extends PaymentsDetails {

    /**
     * Holds the typed category name; its text is saved as the header Name and bound to the
     * Debit_Account column.
     */
    ATextField infoAccountF;
    /**
     * Number of the Expenses account created in savePressed; setupPanels reads it, so it must be
     * set before that call.
     */
    String accNu = "";

    public PaymentsNew(JFrame f, Object parent, String recId, String fn) {
        super(f, parent, recId, fn);

        // The parent must be a PaymentsList, or this cast fails; makePaymentPressed later
        // refreshes the pane stored here.
        transactionsInfoPane = ((PaymentsList) parent).theParent;
        init2();
    }

    @Override
    protected void setInfoAccount() {
        infoAccountF = new ATextField();
    }

    @Override
    protected void setupTheData() {

        // Debit_Account holds an account number, shown in the field as the account name.
        if (!StringUtils.isEmpty((String) dtaHAccPayment.get("Debit_Account")))
            infoAccountF.setText(AccountInfoDetails.getAccName((String) dtaHAccPayment.get("Debit_Account")));
        // Credit_Account holds a cash account number, turned back into the cash account shown in
        // the combo box.
        if (!StringUtils.isEmpty((String) dtaHAccPayment.get("Credit_Account")))
            cashAccountF.setSelectedItem(AccountCashTableModel.getTheCashAccIDByLink((String) dtaHAccPayment.get("Credit_Account")));
        infoAccountFATextField.setText((String) dtaHAccPayment.get("Credit_Account"));
        String name = (String) dtaHAccPayment.get("Name");

        String comment = (String) dtaHAccPayment.get("Comment");
    }

    @Override
    public void savePPressed(String ssc) {
        // Only the payment header section is handled, and only once the record has a number.
        if (ssc.equals("AccPayment")) {
            if (recordId == null) return;

            String whStr = " WHERE Payment_Number='" + recordId + "' ";
            String firstAttr = ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Process Record"));
            // The category name typed by the user becomes the record Name, and Comment is cleared.
            String paymetName = infoAccountF.getText();
            ((JTextField) feildLHAccPaymentSave.get("Name")).setText(paymetName);
            ((JTextField) feildLHAccPaymentSave.get("Comment")).setText("");
            String bankAccountS = (String) cashAccountF.getSelectedItem();
            // Turns the selected cash account name into its account number.
            String cashAccNu = AccountInfoDetails.accountCashAccNuMap.get(bankAccountS);

            // Must run before the write below, because createSaveFieldHashTable binds
            // Credit_Account to this field, so the column receives the number.
            infoAccountFATextField.setText(cashAccNu);

            ConfigureAttr.writeTextFToDB("AccPaymentHeader", accPaymentAStrSave, accPaymentCStrSave, feildLHAccPaymentSave, whStr, firstAttr, true, false, AccountInfoDetails.accountNameNuMap);

            refreshList();
        }
    }

    @Override
    public void savePressed() {
        // Only a record without a number is created here; existing records are saved elsewhere.
        if (recordId == null || recordId.length() == 0) {

            String comment = infoAccountF.getText();
            comment = comment.trim();
            // A blank or all-space name creates nothing.
            if (comment.length() == 0) return;

            // This local id, not the field, is what the new payment item below is attached to.
            String recordId = setupTheDataVals(true);

            savePPressed("AccPayment");

            String amount = "0.0";
            String name = "Payment Category";

            // Must run before setupPanels, which copies accNu into the header's Debit_Account.
            accNu = AccountInfoTableModel.createNewAccountInfo(comment, "Expenses", null);
            inserPaymentItem(recordId, amount, name, comment);
            schedulePayment();

            setupPanels();

            // Once created, the record switches from the create button to the report and save
            // buttons.
            saveP.setVisible(false);
            report.setVisible(true);
            save.setVisible(true);

            // Opens a blank item entry so the user can add the first line straight away.
            paymentItemDetails.newButton.doClick();
        }

    }

    protected void setupPanels() {

        // Each tab is built only once; later calls keep the panels that already exist.
        if (paymentItemDetails == null) {

            downloadTheData();
            if (accNu != null && accNu.length() > 0) {
                // Keeps the cached header in step with the new debit account before the item panel
                // receives it as parent data.
                dtaHAccPayment.put("Debit_Account", accNu);

                String str = "UPDATE AccPaymentHeader SET Debit_Account='" + accNu + "'";

                UseDB.updateUnique(str, (Hashtable) null);
            }

            System.out.println(dtaHAccPayment.toString());

            paymentItemDetails = new AccPaymentItemDetails(this, tabs, recordId);
            paymentItemDetails.setParentData(dtaHAccPayment);
            paymentItemDetails.setParentClass(this);
        }

        if (orderNoteDetails == null) {
            orderNoteDetails = new AccPaymentNoteDetails(tabs, recordId);
            orderNoteDetails.setParentData(dtaHAccPayment);
        }
    }

    @Override
    protected JPanel createLeftVertical() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setBackground(Color.WHITE);
        panel.setBorder(new EmptyBorder(20, 20, 10, 10));

        //create details sub-panel
        JPanel dummy = new JPanel(new BorderLayout());
        dummy.setBackground(Color.WHITE);
        dummy.add(infoAccountF, BorderLayout.CENTER);

        String titleS = PropNames.getS("bt_report_payment_category");
        titleS = titleS.toUpperCase();
        String expenseTypeS = PropNames.getS("bt_expense_type");
        String commentS = PropNames.getS("bt_comment");
        panel.add(GraphDetails.createHorizontalTitledBox("  " + titleS + " ", "     " + expenseTypeS + "    ", 300, 50, dummy));
        panel.add(new JLabel("      "));

        return panel;
    }

    @Override
    protected void makePaymentPressed() {

        // Account names shown in the form are resolved to account numbers before posting.
        double total = totalPriceF.getValue().doubleValue();
        String out = NumberUtils.showMoney(total);
        String accountName = ConfigureAttr.getFieldData(infoAccountF);
        String accountNu = AccountInfoDetails.getAccNumber(accountName);
        String cashName = ConfigureAttr.getFieldData(cashAccountF);
        String cashNu = AccountInfoDetails.getAccNumberCash(cashName);

        String creditTaxName = ConfigureAttr.getFieldData(infoAccountFT);
        String creditTaxNu = AccountInfoDetails.getAccNumber(creditTaxName);

        String amountAll = ConfigureAttr.getFieldData(totalPriceF);
        String taxType = ConfigureAttr.getFieldData(taxTypeB);
        // The tax type chosen in the combo box is turned into its tax percent string.
        String taxS = TaxTableModel.selectTaxPercent(taxType);
        String cashName1 = ConfigureAttr.getFieldData(cashAccountF);

        String name = ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Name"));

        String process = ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Process Record"));
        // The Process Record text is mapped to the numeric type passed with each payment.
        int pRecord = mapProcessRecordType(process);

        Date calDate = ((DateChooserField) feildLHAccPaymentSave.get("Date ")).getDate();

        Date calEndDate = ((DateChooserField) feildLHAccPaymentSave.get("Schedule End Date")).getDate();

        String sch = (String) ((JComboBox) feildLHAccPaymentSave.get("Payment Schedule")).getSelectedItem();

        String comment = ((JTextField) feildLHAccPaymentSave.get("Comment")).getText();

        // A blank or missing schedule posts a single payment on the header date.
        if (sch != null && sch.length() > 0) {
            try {
                // Example: start 31 Jan, Monthly, end 15 Apr posts on 31 Jan, 28 Feb and 28 Mar.
                // Calendar clamps to 28 Feb and keeps stepping from there, and 28 Apr is not
                // before the end date. A payment falling exactly on the end date is not posted.
                Date calendarDate = calDate;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(calendarDate);
                // one payment per schedule step until the end date is reached
                while (calendarDate.before(calEndDate) && !calendarDate.after(calEndDate)) {
                    // Each run of the loop posts the full amount and tax once, dated on the
                    // current step.
                    makePaymentPressed(accountNu, cashNu, cashName1, creditTaxNu, amountAll, taxS, recordId, name, calendarDate, comment, pRecord);

                    if (sch.equals("Weekly"))
                        calendar.add(Calendar.WEEK_OF_YEAR, 1);
                    else
                    if (sch.equals("Monthly"))
                        calendar.add(Calendar.MONTH, 1);
                    else
                    if (sch.equals("Quarterly"))
                        calendar.add(Calendar.MONTH, 3);
                    else break;

                    calendarDate = calendar.getTime();
                }
            } catch (Exception ex) {
                // Any exception, such as one raised when the end date is missing, is printed and
                // ends the series; payments already posted remain.
                ex.printStackTrace();
            }
        } else
            makePaymentPressed(accountNu, cashNu, cashName1, creditTaxNu, amountAll, taxS, recordId, name, calDate, comment, pRecord);

        // Reloads the transactions list so the new payments show.
        transactionsInfoPane.runTheSearch("");
    }

    @Override
    protected Hashtable createSaveFieldHashTable() {
        // Maps the AccPaymentHeader column names to the widgets whose values are written to them,
        // on top of the base form fields.
        Hashtable out = new Hashtable();
        out.putAll(feildLHAccPayment);
        out.put("Payment_Number", paymentNumberF);
        out.put("Payment_ID", orderIdF);
        out.put("Amount", totalPriceF);
        out.put("Tax", totalTaxF);
        out.put("Cash_Account", cashAccountF);
        out.put("Credit_Account", infoAccountFATextField);
        out.put("Debit_Account", infoAccountF);
        out.put("Tax_Account", infoAccountFT);
        out.put("Payment_Type_Qualifier", paymentTypeQualifierF);

        out.put("Tax_Type", taxTypeB);

        return out;
    }

}
