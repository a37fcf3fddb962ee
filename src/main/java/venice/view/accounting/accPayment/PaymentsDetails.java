/*
 * Backs a Swing detail form for one payment header row in the AccPaymentHeader table, whose key is
 * the Payment_Number held in recordId. Configured captions and attributes are loaded from
 * ConfigureAttr at class load, and the static block extends them with ten fixed columns for
 * saving. Constructors call init2, which builds the summary tab and a combined widget map, loads
 * the record into the widgets and then, for existing records only, adds the item and note tabs.
 * Saving writes the mapped widgets and then patches Debit_Account and Credit_Account with direct
 * UPDATE statements. Making a payment turns the process-record choice into journal and/or
 * cash-account transactions, repeated over a date range when a schedule is set.
 */
package venice.view.accounting.accPayment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import kiwi.ui.DateChooserField;

import org.apache.commons.lang3.StringUtils;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.JButtonPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.accounting.AccountCashTableModel;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.TransactionsAccDetailsP;
import venice.view.accounting.TransactionsDetails;
import venice.view.accounting.transactionsCashDetails;
import venice.view.accounting.transactionsCashDetailsP;
import venice.view.graphs.GraphDetails;
import venice.view.organizer.OrganizerPlannerDetails;
import venice.view.organizer.organizerNoteAppDetails;
import venice.view.statusData;
import venice.view.utils.AComboBox;
import venice.view.utils.ATextField;

/**
 * Detail form for a payment header; widget maps are keyed by caption or column name, and data maps
 * by column name.
 */
public class PaymentsDetails extends TheDetails {

    protected Vector feildLVAccPayment = new Vector();
    /**
     * Widgets used for saving: the configured caption widgets plus the hand-built widgets keyed by
     * column name; built by createSaveFieldHashTable and read by name in savePPressed,
     * schedulePayment and makePaymentPressed.
     */
    protected Hashtable feildLHAccPaymentSave;

    /**
     * Caption-to-widget map that setupAPanel fills in init.
     */
    protected Hashtable feildLHAccPayment;
    /**
     * Column-to-value map of the loaded header row; it is shared by reference with the item and
     * note tabs through setParentData.
     */
    protected Hashtable dtaHAccPayment;

    JScrollPane ordHistory = null;
    JScrollPane cashAccount = null;
    JPanel summaryPane;

    /**
     * Account number that savePPressed writes into Debit_Account; when it is empty, savePPressed
     * rewrites the Debit_Account value already loaded.
     */
    String accNu = "";

    TransactionsAccDetailsP transactionsAccDetailsP;
    Hashtable feildLHCashAccount;
    Hashtable dtaHCashAccount;
    Vector cashAccountIDs;
    Vector infoAccountIDs;
    Vector infoAccountIDsA;
    Vector infoAccountIDsT;

    ATextField paymentNumberF;
    ATextField orderIdF;
    ATextField functionF;
    ANumericField totalPriceF;
    ANumericField totalTaxF;
    ANumericField costF;
    ATextField approvalStatusF;
    ATextField processingStateF;
    JComboBox documentTypeF;
    JComboBox cashAccountF;
    JComboBox infoAccountF;
    protected AComboBox taxTypeB;
    ATextField infoAccountFATextField;
    JComboBox infoAccountFT;

    JComboBox locationF;
    JComboBox paymentTypeQualifierF;

    /**
     * The configuration arrays below are read once, when the class loads, from the
     * AccPaymentHeader settings.
     */
    public static String[] accPaymentCStr = ConfigureAttr.getDetCaptionsS("AccPaymentHeader", "AccPaymentHeader");
    public static String[] accPaymentTypeInt = ConfigureAttr.getDTypeS("AccPaymentHeader", "AccPaymentHeader");
    public static String[] accPaymentAStr = ConfigureAttr.getDetAttrsS("AccPaymentHeader");
    public static String[] accPaymentDfStr = ConfigureAttr.getDDefaultsS("AccPaymentHeader", "AccPaymentHeader");
    public static String[] accPaymentSlStr = ConfigureAttr.getDSelectionS("AccPaymentHeader", "AccPaymentHeader");
    public static Hashtable accPaymentNameVal = ConfigureAttr.getAttrData("AccPaymentHeader", "AccPaymentHeader");
    /**
     * One-slot placeholders; createSaveConf replaces both arrays before any instance exists.
     */
    public static String[] accPaymentCStrSave = new String[1];
    public static String[] accPaymentAStrSave = new String[1];

    JButtonPanel saveP;
    JPanel accPayment;
    JPanel makePaymentP;

    AccPaymentItemDetails paymentItemDetails;
    AccPaymentNoteDetails orderNoteDetails;

    ExpensesTransactionsInfoPane transactionsInfoPane;

    accPaymentHistoryTableModel accPaymentHistoryTableModelI;

    /**
     * Builds the save lists by copying every configured caption and attribute except the last,
     * then appending the ten fixed column names and a null. With eight configured entries, each
     * result holds 7 + 10 + 1 = 18 entries. The caption list and the attribute list get the same
     * extra names, so their indexes stay aligned. It finishes by registering formats for the extra
     * names in accPaymentNameVal.
     */
    public static void createSaveConf() {
        Vector trCStr = new Vector();
        Vector trAStr = new Vector();
        for (int i = 0; i < accPaymentCStr.length - 1; i++) {
            trCStr.add(accPaymentCStr[i]);
        }
        trCStr.add("Payment_Number");
        trCStr.add("Payment_ID");
        trCStr.add("Amount");
        trCStr.add("Tax");
        trCStr.add("Cash_Account");
        trCStr.add("Credit_Account");
        trCStr.add("Debit_Account");
        trCStr.add("Tax_Account");
        trCStr.add("Tax_Type");
        trCStr.add("Payment_Type_Qualifier");
        trCStr.add(null);
        for (int i = 0; i < accPaymentAStr.length - 1; i++) {
            trAStr.add(accPaymentAStr[i]);
        }
        trAStr.add("Payment_Number");
        trAStr.add("Payment_ID");
        trAStr.add("Amount");
        trAStr.add("Tax");
        trAStr.add("Cash_Account");
        trAStr.add("Credit_Account");
        trAStr.add("Debit_Account");
        trAStr.add("Tax_Account");
        trAStr.add("Tax_Type");
        trAStr.add("Payment_Type_Qualifier");
        trAStr.add(null);

        // The one-slot arrays are too small, so toArray allocates new arrays sized to the vectors.
        accPaymentCStrSave = (String[])trCStr.toArray(accPaymentCStrSave);
        accPaymentAStrSave = (String[])trAStr.toArray(accPaymentAStrSave);

        String[] name = {"Payment_Number", "Payment_ID", "Amount", "Tax", "Cash_Account", "Credit_Account",
            "Debit_Account", "Tax_Account", "Tax_Type", "Payment_Type_Qualifier"};
        String[] caption = {"Payment_Number", "Payment_ID", "Amount", "Tax", "Cash_Account", "Credit_Account",
            "Debit_Account", "Tax_Account", "Tax_Type", "Payment_Type_Qualifier"};
        // Type codes for the ten names, in the same order; they are passed through to
        // ConfigureAttr unchanged.
        String[] type = {"0", "5", "3", "3", "0", "0", "0", "0", "0", "6"};
        ConfigureAttr.addAttrDataFormat(name, caption, type, accPaymentNameVal);
    }

    /**
     * Here the parent is itself the ExpensesTransactionsInfoPane; any other parent type makes the
     * cast throw.
     */
    public PaymentsDetails(JFrame f, Object parent) {
        super("Payment", parent, true);
        transactionsInfoPane = (ExpensesTransactionsInfoPane)parent;

        init2();
    }

    /**
     * The parent must be a PaymentsList; its theParent supplies the transactions pane that
     * makePaymentPressed refreshes.
     */
    public PaymentsDetails(JFrame f, Object parent, String recId) {

        super("Payment", parent, recId, true);

        transactionsInfoPane = ((PaymentsList)parent).theParent;

        init2();
    }

    /**
     * Unlike the previous constructor, this one does not pass recId to the superclass; recId and
     * dummy are not used.
     */
    public PaymentsDetails(JFrame f, Object parent, String recId, String dummy) {

        super("Payment", parent, true);

        transactionsInfoPane = ((PaymentsList)parent).theParent;

        init2();
    }

    /**
     * Builds the cash-account tab from four column names; the fifth array slot stays null.
     */
    void initAccPayment() {

        String[] ss = new String[5];
        ss[0] = "Account_Number";
        ss[1] = "Account_Name";
        ss[2] = "Balance_Current";
        ss[3] = "Description";
        String[] cashAccountStr = ss;

        feildLHCashAccount = new Hashtable(cashAccountStr.length);
        dtaHCashAccount = new Hashtable(cashAccountStr.length);

        cashAccount = setupPanel(cashAccountStr, feildLHCashAccount);

        Utils.initDataSet(cashAccountStr, dtaHCashAccount);

        ((JTabbedPane)tabs).addTab("Cash Account Details", null, cashAccount);

    }

    /**
     * The order of these steps matters. The summary pane creates taxTypeB, and
     * createSaveFieldHashTable then stores it in a Hashtable, which rejects null values. Loaded
     * data is pushed into the widgets before the tax type is chosen, so setupTaxVals has the final
     * say on the tax combo.
     */
    protected void init2() {

        summaryPane = createSummaryPane();

        feildLHAccPaymentSave = createSaveFieldHashTable();

        fillTheDataS(feildLHAccPaymentSave, dtaHAccPayment, accPaymentNameVal, AccountInfoDetails.accountNuNameMap);

        ((JTabbedPane)tabs).addTab("Summary", null, summaryPane);

        // Item and note tabs exist only for a stored record; a new one gets them from savePressed
        // after its first save.
        if (recordId != null && recordId.length() > 0) {
            setupPanels(null, null);
        }

        setupTheData();

        tabs.setBackground(Color.WHITE);
        setBackground(Color.WHITE);

        setupTaxVals();
    }

    /**
     * Summary tab: the button strip on top, then label/field pairs for the default tax and cash
     * account. cashAccountF must already exist, because setupTheDataFields creates it.
     */
    JPanel createSummaryPane() {

        JPanel out = new JPanel(new BorderLayout());

        out.add(thePanelButtonPanel0("AccPayment", true), BorderLayout.NORTH);

        taxTypeB = createTaxTypeB();
        JPanel panel = new JPanel(new LabeledPairLayout());

        panel.setBackground(Color.WHITE);

        // Two blank label/field pairs act as spacer rows in the LabeledPairLayout.
        panel.add(new JLabel(" "), "label");
        panel.add(new JLabel(" "), "field");
        panel.add(new JLabel(" "), "label");
        panel.add(new JLabel(" "), "field");

        panel.add(new JLabel(PropNames.getS("bt_default_tax")), "label");
        panel.add(taxTypeB, "field");

        panel.add(new JLabel(PropNames.getS("bt_default_cash")), "label");
        panel.add(cashAccountF, "field");

        out.add(panel, BorderLayout.CENTER);

        return out;
    }

    /**
     * Tax combo preselected with the default tax name; it is editable, so a name can be typed as
     * well as chosen.
     */
    AComboBox createTaxTypeB() {
        AComboBox taxB = new AComboBox(new TaxTableModel(), 240, 8);
        String taxName = TaxTableModel.getDefaultTaxName();
        taxB.setSelectedItem(taxName);
        taxB.setEditable(true);
        taxB.setBackground(new Color(30, 30, 50));
        taxB.setForeground(Color.WHITE);
        return taxB;
    }

    /**
     * Runs its body at most once per form, guarded by the null checks. It reloads the header
     * first. When both a payment number and an account are given (the new-record path in
     * savePressed), it sets Debit_Account in memory and in the database before the item tab
     * receives the shared data map. init2 passes nulls, so no update happens there.
     */
    protected void setupPanels(String paymentNumber, String accNu) {

        if (paymentItemDetails == null) {

            downloadTheData();

            if (paymentNumber != null && paymentNumber.length() > 0 && accNu != null && accNu.length() > 0) {
                dtaHAccPayment.put("Debit_Account", accNu);
                String query = "UPDATE AccPaymentHeader SET Debit_Account='" + escapeQuotes(accNu) +
                    "' WHERE PAYMENT_NUMBER='" + escapeQuotes(paymentNumber) + "'";
                UseDB.updateUnique(query, null);
            }

            paymentItemDetails = new AccPaymentItemDetails(this, tabs, recordId);
            paymentItemDetails.setParentData(dtaHAccPayment);
            paymentItemDetails.setParentClass(this);
        }

        if (orderNoteDetails == null) {

            orderNoteDetails = new AccPaymentNoteDetails(tabs, recordId);
            orderNoteDetails.setParentData(dtaHAccPayment);
        }

    }

    /**
     * Two paths. A new record gets a fresh number and is saved once. A non-blank payment category
     * then becomes a new Expenses account, and the record is saved a second time so that
     * Debit_Account points at that account. It then schedules, builds the tabs, reveals the report
     * and save buttons and opens a new item. A blank category stops after the first save. An
     * existing record simply refreshes its field values and saves.
     */
    public void savePressed() {

        if (recordId == null || recordId.length() == 0) {
            // This local shadows the field; setupTheDataVals has already stored the new number in
            // the field, and the local copy is passed to setupPanels.
            String recordId = setupTheDataVals(true);
            savePPressed("AccPayment");

            String amount = "0.0";
            String name = "Payment Category";
            // An item must be selected or typed in the category combo, because toString is called
            // on the selection.
            String comment = infoAccountF.getSelectedItem().toString();

            comment = comment.trim();
            if (comment.length() == 0) {
                return;
            }

            // The returned account number is kept in accNu, so the next save writes it as
            // Debit_Account.
            accNu = AccountInfoTableModel.createNewAccountInfo(comment, "Expenses", null);
            savePPressed("AccPayment");

            schedulePayment();

            setupPanels(recordId, accNu);

            report.setVisible(true);
            save.setVisible(true);

            paymentItemDetails.newButton.doClick();

        } else {

            // For an existing record, accNu is taken from the stored Credit_Account, and
            // savePPressed then writes it into Debit_Account.
            accNu = (String)dtaHAccPayment.get("Credit_Account");

            setupTheDataVals(false);

            savePPressed("AccPayment");
        }
    }

    /**
     * Asks for confirmation first, then deletes the header and its items by payment number. After
     * closing the form it refreshes the parent, which must be a PaymentsList.
     */
    protected void deletePressed() {

        if (!deleteRecordPrompt()) {
            return;
        }
        if (recordId == null) {
            return;
        }
        ConfigureAttr.deleteFromDB("AccPaymentHeader", "PAYMENT_NUMBER", this.recordId);
        ConfigureAttr.deleteFromDB("AccPaymentItem", "PAYMENT_NUMBER", this.recordId);

        this.dispose();

        ((PaymentsList)theParent).refreshTheList();
        ((PaymentsList)theParent).setColumnZeroWidth(0);
    }

    /**
     * Adds an organizer task only when the Payment Schedule field has text. It reads the date,
     * name and end date by their configured captions; the "Date " key includes a trailing space.
     * Schedule_Ref records the current time in the shared date format.
     */
    void schedulePayment() {
        String schedule = ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Payment Schedule"));

        if (schedule.length() > 0) {
            Hashtable data = new Hashtable();

            Utils.initDataSet(OrganizerPlannerDetails.organizerPlannerAStr, data);
            data.put("To_Do", "Payment Due");

            data.put("Date_", ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Date ")));

            data.put("Comment_", ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Name")));

            data.put("Importance", "Important");
            data.put("Action_", "Payment");
            data.put("Completed", "NO");

            data.put("Schedule", schedule);
            data.put("Schedule_End_Date", ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Schedule End Date")));

            SimpleDateFormat df = Utils.simpleDateFormat;
            data.put("Schedule_Ref", df.format(new java.util.Date()));

            organizerNoteAppDetails.scheduleTask(data);
        }
    }

    /**
     * Handles only the "AccPayment" panel and needs a recordId. It copies the chosen category into
     * the second caption field and clears the third. It looks up the cash account number for the
     * chosen bank account and places it in the hidden Credit_Account field, then writes every
     * mapped widget. Finally it overrides the account columns with direct UPDATEs and refreshes
     * the parent list.
     */
    public void savePPressed(String panelName) {

        if (panelName.equals("AccPayment")) {

            if (recordId == null) {
                return;
            }
            String sqlWhere = " WHERE Payment_Number='" + escapeQuotes(recordId) + "' ";

            String firstAttr = ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Process Record"));

            String paymetName = infoAccountF.getSelectedItem().toString();
            ((JTextField)feildLHAccPaymentSave.get(accPaymentCStr[1])).setText(paymetName);
            ((JTextField)feildLHAccPaymentSave.get(accPaymentCStr[2])).setText("");

            String taxType = (String)((AComboBox)feildLHAccPaymentSave.get("Tax_Type")).getSelectedItem();
            String bankAccountS = (String)cashAccountF.getSelectedItem();

            // Maps the displayed bank account name to its account number; a name missing from the
            // map yields null here.
            String cashAccNu = (String)AccountInfoDetails.getAccountCashAccNuMap().get(bankAccountS);
            infoAccountFATextField.setText(cashAccNu);

            ConfigureAttr.writeTextFToDB("AccPaymentHeader", accPaymentAStrSave, accPaymentCStrSave, feildLHAccPaymentSave,
                sqlWhere, firstAttr, true, false);

            // With an accNu set, both account columns are overwritten. Otherwise the loaded
            // Debit_Account is written back, so writeTextFToDB cannot leave the value the combo
            // produced.
            if (accNu != null && accNu.length() > 0) {
                String query = "UPDATE AccPaymentHeader SET Debit_Account='" + escapeQuotes(accNu) + "' " +
                    ", Credit_Account='" + escapeQuotes(cashAccNu) + "' " + " WHERE PAYMENT_NUMBER='" +
                    escapeQuotes(recordId) + "'";
                UseDB.updateUnique(query, null);
            } else {
                accNu = (String)dtaHAccPayment.get("Debit_Account");
                String query = "UPDATE AccPaymentHeader SET Debit_Account='" + escapeQuotes(accNu) +
                    "' WHERE PAYMENT_NUMBER='" + escapeQuotes(recordId) + "'";
                UseDB.updateUnique(query, null);
            }

            refreshList();
        }
    }

    /**
     * Doubles single quotes for SQL string literals, so "it's" becomes "it''s"; null comes back as
     * null, which string concatenation renders as the text null.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public static void savePayment(String recordId) {
        String sqlWhere = " WHERE Payment_Number='" + recordId + "' ";
    }

    /**
     * Inserts one AccPaymentItem row stamped with the current time in the shared date format. The
     * amount is stored as the given string, and RECORD_ID and TAX get no value from this method.
     */
    public static void inserPaymentItem(String paymentNumber, String amount, String name, String comment) {
        String[] attrString = {"RECORD_ID", "PAYMENT_NUMBER", "AMOUNT", "PAYMENT_DATE", "NAME", "COMMENT", "TAX"};
        Hashtable data = new Hashtable();
        data.put("PAYMENT_NUMBER", paymentNumber); // get from caller

        data.put("AMOUNT", amount);
        Date date = new java.util.Date();
        SimpleDateFormat df = Utils.simpleDateFormat;
        String dateS = df.format(date);

        data.put("PAYMENT_DATE", dateS);

        data.put("NAME", name);
        data.put("COMMENT", comment);

        ConfigureAttr.insertTextUToDB("AccPaymentItem", attrString, data, 1);

    }

    /**
     * Picks the refresh by parent type. A class name containing "Pane" after its first character
     * is cast to MainPane, so any such parent must be a MainPane; an accPaymentList is refreshed
     * with an empty filter. Any other parent is left alone.
     */
    protected void refreshList() {
        if (theParent.getClass().getName().indexOf("Pane") > 0) {
            ((MainPane)theParent).openTheList();
        } else if (theParent instanceof accPaymentList) {
            ((accPaymentList)theParent).refreshTheList("");
        }
    }

    /**
     * Builds "start - end" from the item tab's two search dates. A missing date leaves its side
     * blank, so only a start date gives "start - ". paymentItemDetails must exist, so this works
     * only for a stored record.
     */
    String paymentsDates() {
        String out = " - ";
        java.util.Date startDate = paymentItemDetails.searchDField_1.getDate();
        java.util.Date endDate = paymentItemDetails.searchDField_1a.getDate();
        SimpleDateFormat df = Utils.simpleDateFormat;
        if (startDate != null) {
            out = df.format(startDate) + out;
        }
        if (endDate != null) {
            out = out + df.format(endDate);
        }
        return out;
    }

    /**
     * parNames and parValues are pipe-delimited lists handed to the report. The payee entry is
     * added to both lists only when a payee is set. Account numbers are turned into names before
     * they are added.
     */
    public void reportPressed() {
        String payee = (String)dtaHAccPayment.get("Payee");
        String paymentPeriodS = PropNames.getS("bt_payment_period");
        String paidToS = PropNames.getS("bt_paid_to");
        String creditAccountS = PropNames.getS("bt_credit_account");
        String debitAccountS = PropNames.getS("bt_debit_account");

        parNames = "Title|" + paymentPeriodS + "||";
        if (payee != null && payee.length() > 0) {
            parNames += paidToS + "|";
        }
        parNames += creditAccountS + "|" + debitAccountS + "|";

        String debitAccount = AccountInfoTableModel.getAccountName((String)dtaHAccPayment.get("Debit_Account"));
        String creditAccount = AccountInfoTableModel.getAccountName((String)dtaHAccPayment.get("Credit_Account"));
        parValues = (String)dtaHAccPayment.get("Name") + "|";
        if (payee != null && payee.length() > 0) {
            parValues += payee + "|";

        }
        parValues += paymentsDates() + "||" + debitAccount + "|" + creditAccount + "|";

        reportPressedRCap("accPaymentDetailsReport", (String)dtaHAccPayment.get("Name"),
            paymentItemDetails.accPaymentItemTableModelA);

    }

    /**
     * Returns only a grey 750x30 left-aligned strip; no buttons are added to it.
     */
    protected JPanel thePanelButtonPanel(String panelName, boolean calledFromTheList) {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(new Color(190, 190, 190));
        buttonPanel.setPreferredSize(new Dimension(750, 30));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        return buttonPanel;
    }

    /**
     * Builds the configured panel into the caption map. The data map's keys come from
     * accPaymentAStrSave, so the ten extra columns are included before the record is read.
     */
    protected void init() {

        feildLHAccPayment = new Hashtable(accPaymentCStr.length);
        dtaHAccPayment = new Hashtable(accPaymentAStr.length);

        accPayment = setupAPanel(accPaymentCStr, accPaymentTypeInt,
            feildLHAccPayment, accPaymentSlStr, accPaymentDfStr, "AccPayment",
            false
        );

        Utils.initDataSet(accPaymentAStrSave, dtaHAccPayment);

        downloadTheData();

    }

    /**
     * Loads the header row for recordId into dtaHAccPayment, selecting the form's database first.
     */
    protected void downloadTheData() {

        String query = "SELECT * FROM AccPaymentHeader WHERE Payment_Number='" + escapeQuotes(recordId) + "'";
        UseDB.getInstance(dbName);
        UseDB.selectUnique(query, dtaHAccPayment);
    }

    /**
     * Creates the widgets before filling them; createLeftVertical needs infoAccountF, and
     * setupTheData needs the loaded data map.
     */
    protected JPanel theHeadPanel() {

        setupTheDataFields();
        setupTheDataVals(false);
        setupTheData();

        JPanel thePanel = new JPanel(new BorderLayout());
        thePanel.setBackground(Color.WHITE);

        JPanel headPanel = theHeadPanelMain(null, null);
        thePanel.add(headPanel, BorderLayout.CENTER);

        return thePanel;
    }

    protected JPanel theHeadPanelMain(Image image, Color color) {

        JPanel headPanel = new JPanel(new BorderLayout());
        headPanel.setBackground(Color.WHITE);

        headPanel.add(createLeftVertical(), BorderLayout.CENTER);
        return headPanel;
    }

    /**
     * Places the payment-category combo in a 300x60 titled box, with a blank label as trailing
     * space.
     */
    protected JPanel createLeftVertical() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setBackground(Color.WHITE);
        panel.setBorder(new EmptyBorder(20, 20, 10, 10));

        JPanel dummy = new JPanel(new BorderLayout());
        dummy.setBackground(Color.WHITE);

        dummy.add(infoAccountF, BorderLayout.CENTER);
        String titleS = PropNames.getS("bt_report_payment_category");
        titleS = titleS.toUpperCase();
        String expenseTypeS = PropNames.getS("bt_expense_type");
        String commentS = PropNames.getS("bt_comment");

        panel.add(
            GraphDetails.createHorizontalTitledBox(
                "  " + titleS + " ", "     " + expenseTypeS + "    ", 300, 60, dummy));
        panel.add(new JLabel("      "));

        return panel;
    }

    /**
     * For a new record, the inherited save and report buttons are hidden and the updateDetails
     * button, which runs savePressed, is shown instead. For a stored record, updateDetails is
     * created but never added, so savePressed is reached only through the inherited buttons.
     */
    protected JPanel theButtonPanel() {

        JPanel buttonPanel = super.theButtonPanel();

        String saveTitle = new String("Modify");
        if (recordId == null) {
            save.setVisible(false);
            saveTitle = PropNames.getS("bt_save");
        }

        updateDetails = new JButton();

        Utils.specifyButtonScaled(this, updateDetails, 27, 27, "ic_save.png", "ci.gif", "ci.gif", 5);
        updateDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                savePressed();
            }
        });
        if (recordId == null) {
            buttonPanel.add(updateDetails);
        }

        if (recordId == null) {
            report.setVisible(false);
        }

        return buttonPanel;
    }

    JButton updateDetails;

    /**
     * Loads every header row, or one row when payNumber is given, into parallel vectors keyed by
     * column name; index i is the same row in each vector. For each row it maps the process type
     * and checks AccPaymentHistory. A payment is made only when that history query returns no row.
     */
    public static void recordRegularPayment(String payNumber) {
        Hashtable dta = new Hashtable();

        dta.put("Payment_Number", new Vector());
        dta.put("Process_Record", new Vector());
        dta.put("Name", new Vector());
        dta.put("Cash_Account", new Vector());
        dta.put("Credit_Account", new Vector());
        dta.put("Debit_Account", new Vector());
        dta.put("Tax_Account", new Vector());
        dta.put("Amount", new Vector());
        dta.put("Tax", new Vector());
        dta.put("Comment", new Vector());

        String query =
            " SELECT Payment_Number,  Process_Record, Name, Comment, Cash_Account, " +
            " Credit_Account, Debit_Account, Tax_Account, " + " Amount, Tax ";
        query += " FROM AccPaymentHeader ";
        if (payNumber != null) {
            query += " WHERE Payment_Number='" + escapeQuotes(payNumber) + "'";
        }

        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(query, dta);

        Vector paymentNumberV = (Vector)dta.get("Payment_Number");
        Vector processRecordV = (Vector)dta.get("Process_Record");
        Vector cashAccountV = (Vector)dta.get("Cash_Account");
        Vector debitAccV = (Vector)dta.get("Debit_Account");
        Vector creditAccV = (Vector)dta.get("Credit_Account");
        Vector taxAccV = (Vector)dta.get("Tax_Account");
        Vector totalAmountV = (Vector)dta.get("Amount");
        Vector taxAmountV = (Vector)dta.get("Tax");
        Vector nameV = (Vector)dta.get("Name");
        Vector commentV = (Vector)dta.get("Comment");

        int processRecordI;
        String query2;
        for (int i = 0; i < paymentNumberV.size(); i++) {
            String paymentNumber = (String)paymentNumberV.elementAt(i);
            String processRecord = (String)processRecordV.elementAt(i);
            String cashAccount = (String)cashAccountV.elementAt(i);
            String debitAcc = (String)debitAccV.elementAt(i);
            String creditAcc = (String)creditAccV.elementAt(i);
            String taxAcc = (String)taxAccV.elementAt(i);
            String totalAmount = (String)totalAmountV.elementAt(i);
            String taxAmount = (String)taxAmountV.elementAt(i);
            String name = (String)nameV.elementAt(i);
            String comment = (String)commentV.elementAt(i);

            processRecordI = mapProcessRecordType(processRecord);

            query2 = " SELECT MAX( Payment_Date ) FROM AccPaymentHistory ";

            Vector dtaV = new Vector();

            UseDB.getInstance(Utils.dbName);
            UseDB.selectSet(query2, dtaV);

            boolean conductPayment = true;

            // Any returned row clears conductPayment, whatever the date it holds.
            if (dtaV.size() > 0) {
                conductPayment = false;

                String datePaidS = (String)dtaV.elementAt(0);

                SimpleDateFormat simpleDateFormat = Utils.simpleDateFormat;
            }

            if (conductPayment) {
                // The debit account goes into the first parameter of the static
                // makePaymentPressed, which is named creditAcc.
                makePaymentPressed(debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount, paymentNumber,
                    name, null, comment, processRecordI);
            }
        }
    }

    /**
     * Maps the four known process-record labels to 0 to 3, for example "Full Processing" gives 3;
     * an unknown label also gives 0, and null throws.
     */
    public static int mapProcessRecordType(String processRecord) {
        int i = 0;
        if (processRecord.equals("Record Payment Only")) {
            i = 0;
        } else if (processRecord.equals("Record Journal")) {
            i = 1;
        } else if (processRecord.equals("Update Bank Account")) {
            i = 2;
        } else if (processRecord.equals("Full Processing")) {
            i = 3;
        }
        return i;
    }

    /**
     * Collects the accounts, amount, tax, process type and dates from the widgets, then makes one
     * payment or a series of payments. The taxAmount passed on is whatever selectTaxPercent
     * returns for the chosen tax type. Afterwards the transactions pane is searched again with an
     * empty filter.
     */
    protected void makePaymentPressed() {

        NumberUtils.showMoney(totalPriceF.getValue().doubleValue());

        String debitAcc = AccountInfoDetails.getAccNumber(ConfigureAttr.getFieldData(infoAccountF));
        String creditAcc = AccountInfoDetails.getAccNumberCash(ConfigureAttr.getFieldData(cashAccountF));

        String taxAcc = AccountInfoDetails.getAccNumber(ConfigureAttr.getFieldData(infoAccountFT));

        String totalAmount = ConfigureAttr.getFieldData(totalPriceF);

        String taxType = ConfigureAttr.getFieldData(taxTypeB);
        String taxAmount = TaxTableModel.selectTaxPercent(taxType);

        String cashAccount = ConfigureAttr.getFieldData(cashAccountF);

        String name = ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Name"));
        
        String processRecord = ConfigureAttr.getFieldData(feildLHAccPaymentSave.get("Process Record"));

        int processRecordI = mapProcessRecordType(processRecord);

        java.util.Date date = ((DateChooserField)feildLHAccPaymentSave.get("Date ")).getDate();
        java.util.Date endDate = ((DateChooserField)feildLHAccPaymentSave.get("Schedule End Date")).getDate();

        String schedule = (String)((JComboBox)feildLHAccPaymentSave.get("Payment Schedule")).getSelectedItem();

        String paymentComment = ((JTextField)feildLHAccPaymentSave.get("Comment")).getText();

        // Scheduled series: payments run while the date is before the end date. Calendar.add
        // clamps the day, so 31 Jan monthly up to 15 Apr pays on 31 Jan, 28 or 29 Feb, then 28
        // Mar, and stops at 28 Apr. An unknown schedule pays once and breaks. A null start or end
        // date throws inside the try, so the stack trace is printed and no payment is made.
        if (schedule != null && schedule.length() > 0) { // schedule

            try {
                Calendar cal = Calendar.getInstance();
                java.util.Date nextDate = date;
                cal.setTime(nextDate);

                while (nextDate.before(endDate) && !nextDate.after(endDate)) {
                    makePaymentPressed(debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount, recordId,
                        name, nextDate, paymentComment, processRecordI);

                    if (schedule.equals("Weekly")) {
                        cal.add(Calendar.WEEK_OF_YEAR, 1);
                    } else if (schedule.equals("Monthly")) {
                        cal.add(Calendar.MONTH, 1);
                    } else if (schedule.equals("Quarterly")) {
                        cal.add(Calendar.MONTH, 3);
                    } else {
                        break;
                    }

                    nextDate = cal.getTime();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            makePaymentPressed(debitAcc, creditAcc, cashAccount, taxAcc, totalAmount, taxAmount, recordId, name,
                date, paymentComment, processRecordI);
        }

        transactionsInfoPane.runTheSearch("");

    }

    /**
     * The process type selects the work: 1 or 3 creates a journal transaction, 2 or 3 adds a
     * cash-account withdrawal, and 0 does nothing. The first two parameters go to
     * createTransaction in swapped order, second then first. comment falls back to recordId only
     * for the withdrawal memo.
     */
    public static void makePaymentPressed(String creditAcc, String debitAcc, String cashAccount, String taxAcc,
        String totalAmount, String taxAmount, String recordId, String comment, java.util.Date date,
        String paymentComment, int recordType) {
        String transactionId = null;

        String com = comment;
        if (com == null || com.length() == 0) {
            com = recordId;
        }

        if (recordType == 1 || recordType == 3) {
            transactionId =
                TransactionsDetails.createTransaction(debitAcc, creditAcc, taxAcc, totalAmount, taxAmount,
                    comment, "Payment: " + recordId, "Expense", recordId, date, true, false);
        }

        // if the payment is for the bank balance add also the cash line
        if ((recordType == 2 || recordType == 3) && cashAccount != null && cashAccount.length() > 0 &&
            !cashAccount.equals("Cash")) {
            // The withdrawal is made only when the named cash account resolves to a non-empty
            // account number.
            String cashAccountNu = AccountCashTableModel.getCashAccountNumber(cashAccount);

            if (cashAccountNu != null && cashAccountNu.length() > 0) {
                String cashTransactionId =
                    transactionsCashDetails.createTransaction(cashAccountNu, totalAmount, "Withdrawal",
                        "Payment: " + com, false, date);

                // The two transactions are linked only when a journal transaction was also
                // created, which means type 3.
                if (transactionId != null) {
                    transactionsCashDetailsP.setupTransactionCash(transactionId, cashTransactionId);
                }
            }
        }
    }

    /**
     * Every value put here must be non-null, because Hashtable rejects nulls. The caption widgets
     * are copied first, then the column-named widgets are added on top. Credit_Account maps to the
     * hidden text field holding the cash account number, and Debit_Account maps to the category
     * combo.
     */
    protected Hashtable createSaveFieldHashTable() {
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

    /**
     * Amount and tax are read-only; setupTheDataVals fills them from the loaded record. The
     * tax-account combo offers only "Tax Paid".
     */
    protected void setupTheDataFields() {

        paymentNumberF = new ATextField(25);
        orderIdF = new ATextField(25);
        functionF = new ATextField(25);

        totalPriceF = new ANumericField(10, 16);
        totalPriceF.setEditable(false);
        totalTaxF = new ANumericField(10, 16);
        totalTaxF.setEditable(false);

        costF = new ANumericField(10, 16);

        approvalStatusF = new ATextField(25);
        processingStateF = new ATextField(25);
        processingStateF.setEditable(false);

        cashAccountF = createBankAccountB();

        infoAccountFATextField = new ATextField();
        infoAccountFT = new JComboBox();
        infoAccountFT.addItem("Tax Paid");

        paymentTypeQualifierF = createDocTypeCBox();

        setInfoAccount();

    }

    /**
     * A new record gets an editable category combo, so a new name can be typed, and savePressed
     * turns that name into a new account. A stored record gets the other variant. Both are built
     * with the same "6-" argument.
     */
    protected void setInfoAccount() {
        if (recordId == null) {
            infoAccountF = AccountInfoTableModel.createInfoAccountEditable("6-");
        } else {
            infoAccountF = AccountInfoTableModel.createInfoAccountPr("6-");
        }
        infoAccountF.setBackground(Color.WHITE);
    }

    /**
     * Lists the keys of the cash-account name-to-number map, in that map's key-set order; the same
     * map converts the selection back to a number in savePPressed.
     */
    public static JComboBox createBankAccountB() {
        JComboBox bankAccountB = new JComboBox();
        bankAccountB.setBackground(Color.WHITE);

        Vector accounts = new Vector(AccountInfoDetails.getAccountCashAccNuMap().keySet());
        for (String acc : (Vector<String>)accounts) {
            bankAccountB.addItem(acc);
        }

        return bankAccountB;
    }

    /**
     * Selects the debit account by name and the cash account through its link when those columns
     * are set. The hidden Credit_Account field always receives the stored value.
     */
    @Override
    protected void setupTheData() {
        if (!StringUtils.isEmpty((String)dtaHAccPayment.get("Debit_Account"))) {
            infoAccountF.setSelectedItem(
                AccountInfoTableModel.getAccountName((String)dtaHAccPayment.get("Debit_Account")));
        }
        if (!StringUtils.isEmpty((String)dtaHAccPayment.get("Credit_Account"))) {
            cashAccountF
                .setSelectedItem(AccountCashTableModel.getTheCashAccIDByLink((String)dtaHAccPayment.get("Credit_Account")));
        }
        infoAccountFATextField.setText((String)dtaHAccPayment.get("Credit_Account"));

        String name = (String)dtaHAccPayment.get("Name");
        String comment = (String)dtaHAccPayment.get("Comment");

    }

    /**
     * Seeds TAX_TYPE with an empty string before the query, so the key is present when it is read
     * back.
     */
    public String getDefaultTax() {
        String sql = " SELECT TAX_TYPE FROM AccPaymentHeader WHERE PAYMENT_NUMBER='" + escapeQuotes(this.recordId) + "' ";
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("TAX_TYPE", "");
        UseDB.selectUnique(sql, data);
        String out = data.get("TAX_TYPE");
        return out;
    }

    /**
     * Looks up the tax type by payment name with quotes doubled; a missing or empty result becomes
     * "".
     */
    public static String getDefaultTaxType(String name) {
        String safeName = name == null ? null : name.replace("'", "''");
        String sql = " SELECT TAX_TYPE FROM AccPaymentHeader WHERE NAME='" + safeName + "' ";
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("TAX_TYPE", "");
        UseDB.selectUnique(sql, data);
        String taxType = data.get("TAX_TYPE");
        if (taxType == null || taxType.length() == 0) {
            taxType = "";
        }
        return taxType;
    }

    /**
     * Returns the stored CASH_ACCOUNT for this record, or "" when it is null or empty.
     */
    public String getDefaultBankAccount() {
        String sql = " SELECT CASH_ACCOUNT FROM AccPaymentHeader WHERE PAYMENT_NUMBER='" + escapeQuotes(this.recordId) + "' ";
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("CASH_ACCOUNT", "");
        UseDB.selectUnique(sql, data);
        String accountNu = data.get("CASH_ACCOUNT");
        String out = "";
        if (accountNu != null && accountNu.length() > 0) {
            out = accountNu;
        }
        return out;
    }

    protected JComboBox createDocTypeCBox() {
        JComboBox cb = new JComboBox();
        cb.addItem("Payment");

        return cb;
    }

    JComboBox createLocationBox() {
        JComboBox atLocation = new JComboBox();

        return atLocation;
    }

    /**
     * Puts "Cash" first, then every cash-account ID. It also stores the ID list that
     * fillCashAccountData falls back on, so it must run before that method.
     */
    JComboBox createCashAccountB() {
        cashAccountIDs = AccountCashTableModel.downloadTheCashAccID();

        JComboBox cashAccountB = new JComboBox();
        cashAccountB.setBackground(Color.WHITE);
        cashAccountB.addItem("Cash");

        for (int i = 0; i < cashAccountIDs.size(); i++) {
            cashAccountB.addItem(cashAccountIDs.elementAt(i));
        }
        return cashAccountB;
    }

    /**
     * With no selection, the first known cash account ID is used; cashAccountIDs must already be
     * set by createCashAccountB.
     */
    void fillCashAccountData() {
        String cashAccountId = (String)cashAccountF.getSelectedItem();

        // *** Cash account fill - begin

        if ((cashAccountId == null || cashAccountId.length() == 0) && cashAccountIDs.size() > 0) {
            cashAccountId = (String)cashAccountIDs.elementAt(0);
        }
        if (cashAccountId != null) {
            downloadTheCashAccountData(cashAccountId);
            fillTheData(feildLHCashAccount, dtaHCashAccount);
        }

        // *** Cash account fill - end

    }

    /**
     * Loads the AccountCash row for the given account number into dtaHCashAccount.
     */
    protected void downloadTheCashAccountData(String accountId) {

        String query = "SELECT * FROM AccountCash WHERE Account_Number = '" + escapeQuotes(accountId) + "'";
        UseDB.getInstance(dbName);
        UseDB.selectUnique(query, dtaHCashAccount);
    }

    /**
     * Only a new record gets a number, taken from paymentNumber. Payment_Number and Payment_ID are
     * both set to that same value, and amount and tax come from the loaded data.
     */
    String setupTheDataVals(boolean newRecord) {
        if (newRecord) {
            recordId = paymentNumber();
        }

        paymentNumberF.setText(recordId);
        orderIdF.setText(recordId);

        functionF.setText("");
        totalPriceF.setText((String)dtaHAccPayment.get("Amount"));
        totalTaxF.setText((String)dtaHAccPayment.get("Tax"));

        return recordId;
    }

    /**
     * New records keep the default tax name; stored records use their saved Tax_Type, even when
     * that value is null.
     */
    void setupTaxVals() {
        String taxType = TaxTableModel.getDefaultTaxName();
        if (this.recordId != null) {
            taxType = (String)dtaHAccPayment.get("Tax_Type");
        }
        taxTypeB.setSelectedItem(taxType);
    }

    /**
     * Returns the highest Payment_ID plus one, so a maximum of 10004 gives 10005; when the query
     * returns no row, "10000" is used.
     */
    public static String paymentNumber() {
        String recordID = "10000";

        Vector results = new Vector();
        String query = "SELECT  MAX(Payment_ID) + 1 FROM AccPaymentHeader";

        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(query, results);

        if (results.size() > 0) {
            recordID = (String)results.elementAt(0);
        }

        return recordID;
    }

    boolean showTax = false;

    static {
        // Static initializers run in source order, so the configuration arrays above are already
        // loaded when the save lists are built, before any instance exists.
        createSaveConf();
    }

    /**
     * newForm is not used; this only refills the cash-account widgets from the cash-account data.
     */
    void fillThePayeeData(boolean newForm) {
        fillTheData(feildLHCashAccount, dtaHCashAccount);
    }

    /**
     * Passes the form's current recordId to the static overload.
     */
    protected void updateRecordStatus(String state, String status) {
        updateRecordStatus(state, status, recordId);
    }

    public static void updateRecordStatus(String state, String status, String recordId) {

    }

    /**
     * Calls statusiButtonPressed with an empty status and an empty state.
     */
    public statusData PaymentFulfillPressed() {
        String status = "";
        String state = "";
        return statusiButtonPressed(status, state);
    }

    /**
     * Closes the transaction list window, if one is open, before the form itself is disposed.
     */
    public void dispose() {
        if (transactionsAccDetailsP != null && transactionsAccDetailsP.sListForm != null) {
            transactionsAccDetailsP.sListForm.dispose();
        }
        super.dispose();
    }
}
