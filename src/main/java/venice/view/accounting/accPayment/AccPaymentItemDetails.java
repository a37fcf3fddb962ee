/*
 * Lists, edits and books the payment items that belong to one payment record, using Swing panels
 * inside a parent PaymentsDetails pane. A static initializer fills caption, type, attribute,
 * default and selection arrays that are shared by every instance. init() builds the new-entry and
 * detail panels from those arrays, then adds a bank-account combo and a tax combo whose defaults
 * come from the parent. Two date fields in the list's button bar feed selectTransactions, whose
 * Payment_Date condition is appended both to the list query and to the period-total query. Saving
 * an item also posts an accounting transaction through PaymentsDetails.makePaymentPressed. The
 * static methods export payment categories and post a payment by category name without needing an
 * open pane.
 */
package venice.view.accounting.accPayment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.view.ConfigureAttr;
import venice.view.JFieldBtPanelI;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.TheTableModel;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.TransactionsAccTableModel;
import venice.view.pos.NumberPanel;
import venice.view.theDetailsUtil;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

public class AccPaymentItemDetails extends AccPaymentPaneDetails {

  /**
   * Field captions: the configured captions for AccPaymentItem attributes 2 to 5, followed by "Tax
   * included". Index i matches index i in the type, attribute, default and selection arrays below.
   */
  static String listDEntryCStr[];
  /**
   * Type codes, parsed by setupTextLabel's switch: "3" gives a numeric field, "2" a date chooser,
   * "0" a plain text field and "6" a combo built from '#'-separated options.
   */
  static String listDEntryTypeInt[];

  // mapping between Captionas and attributes
  static String listDEntryAStr[];
  /**
   * Default text for each field. For the Tax field, "TAX" is both the default and the only '#'
   * option, so its combo starts with that single item until insertTaxValues replaces the items.
   */
  static String listDEntryDfStr[];
  static String listDEntrySlStr[];

  /**
   * Maps each caption to a two-element Vector holding [attribute name, type code]. It is passed to
   * the inherited displayDetails and fillTheDataS to move values between the on-screen fields and
   * the table columns.
   */
  static Hashtable listDEntryNameVal;

  /**
   * Table name, the column that ties items to their payment (creteSQL filters on it), and the
   * unique key column passed to the inherited save, delete and display calls. All three are static
   * and shared by every pane.
   */
  static String sTableName;
  static String sSelectIdName;
  static String sUniqueIdName;

  /**
   * Filled from the keys of AccountInfoDetails' cash-account map. savePPressed turns the selected
   * account into the credit account through getAccCashNumber.
   */
  JComboBox bankListCB;
  JLabel bankListL;

  /**
   * Not created here. insertTaxValues takes it from the new-entry field map after the panels
   * exist, and calculateThePrce reads its selection to find the tax percent.
   */
  JComboBox taxCB;

  /**
   * Lower and upper Payment_Date bounds for the list and the period total. They start at the two
   * dates returned by CalendarUtil.getMonthDates.
   */
  DateChooserField searchDField_1;
  DateChooserField searchDField_1a;
  /**
   * Shows the sum of AMOUNT for the selected range. It is refreshed when the panel is built and
   * each time the range button is pressed.
   */
  NumberPanel grossPanel;
  /**
   * The model most recently built by createTableModel. Every refresh replaces it.
   */
  accPaymentItemTableModel accPaymentItemTableModelA;

  static {
    // Runs once when the class loads, so the shared arrays are ready before any instance's init()
    // reads them.
    initTheClassR(
        "AccPaymentItem", "AccPaymentItem", "Payment Notes", "Payment_Number", "Record_ID", "Items");
  }

  public AccPaymentItemDetails(Object theParent, Component parent, String recordId) {
    super(theParent, parent, recordId);
    // Loads the item list for recordId as soon as construction ends. refreshTheLists reads the
    // date fields and theEntryPanel, so both must exist by then.
    refreshTheLists("");
  }

  // overwrite
  protected TheTableModel createTableModel(String sql) {
    // Prints the query to standard output, then keeps the new model in a field, so the pane holds
    // the same model that refreshTheLists wraps in a TableSorter.
    System.out.println(
        "ACC PAYMENT ITEM DETAILS ====================================================");
    System.out.println(sql);
    accPaymentItemTableModelA = new accPaymentItemTableModel(sql);
    return accPaymentItemTableModelA;
  }

  protected void addTabPane() {
    // Adds the inherited list panel under the localized "bt_payments" title. The cast requires
    // tabs to be a JTabbedPane.
    String titleS = PropNames.getS("bt_payments");
    ((JTabbedPane) tabs).addTab(titleS, null, listDEntryL);
  }

  /** Static function to prepare data */
  public static void initTheClassR(
      String systemName,
      String tableName,
      String tabName,
      String selectIdName,
      String uniqueIdName,
      String cmpName) {
    // table data
    sTableName = tableName;
    // These values are static, so calling the method again changes them for every open pane.
    sSelectIdName = selectIdName;
    sUniqueIdName = uniqueIdName;

    // Attribute indexes 2 to 5 choose which AccPaymentItem captions come from configuration.
    Vector<Integer> attrI = new Vector<Integer>();
    attrI.add(2);
    attrI.add(3);
    attrI.add(4);
    attrI.add(5);

    // The caption list must have no more entries than the five-element arrays below. The loop that
    // builds the map indexes those arrays by caption position and would run past their end.
    Vector valsV = ConfigureAttr.getLstCaptionsT("AccPaymentItem", attrI);
    valsV.add("Tax included");
    listDEntryCStr = SystemUtils.getArray(valsV);

    // field types and attribute names for the captions
    listDEntryTypeInt = new String[] {"3", "2", "0", "0", "6"};
    // The order matters: savePPressed reads the Payment_Date field at caption index 1, the Name
    // field at index 2 and the Comment field at index 3.
    listDEntryAStr = new String[] {"Amount", "Payment_Date", "Name", "Comment", "Tax"};
    listDEntryDfStr = new String[] {"", "", "", "", "TAX"}; // defaults
    listDEntrySlStr = new String[] {"", "", "", "", "TAX"}; // selection or general text

    listDEntryNameVal = new Hashtable();
    // If two captions are the same, the later entry replaces the earlier one in the map.
    for (int i = 0; i < listDEntryCStr.length; i++) {
      String key = listDEntryCStr[i];
      Vector<String> value = new Vector<String>();
      value.add(listDEntryAStr[i]);
      value.add(listDEntryTypeInt[i]);
      listDEntryNameVal.put(key, value);
    }
  }

  void insertTaxValues() {
    // Requires init to have built the new-entry fields under the key "Tax included" as a type-6
    // combo. Any other component there makes the cast fail.
    Vector<String> tableCaptionsV = new Vector<String>(feildLHListDEntry.keySet());
    taxCB = (JComboBox) feildLHListDEntry.get("Tax included");
    taxCB.removeAllItems();

    Vector<String> names = TaxTableModel.downloadTaxNames();
    // The blank first item stands for no tax: calculateThePrce treats an empty selection as 0
    // percent.
    taxCB.addItem("");

    for (String name : names) taxCB.addItem(name);

    // default tax
    String taxName = ((PaymentsDetails) theParent).getDefaultTax();
    // A non-editable JComboBox ignores setSelectedItem for a value that is not in its list. A
    // default tax name that does not match therefore leaves the blank first item selected. A null
    // default clears the selection, and calculateThePrce also handles that as 0 percent.
    taxCB.setSelectedItem(taxName);
  }

  protected void init(
      String listDEntryCStr[],
      String listDEntryTypeInt[],
      String listDEntryAStr[],
      String listDEntryDfStr[],
      String listDEntrySlStr[]) {
    // feildLHListDEntry receives the new-entry fields, feildLHListDEntryDetails the detail fields,
    // and dtaHListDEntry the data keyed by attribute name.
    feildLHListDEntry = new Hashtable(listDEntryCStr.length);
    dtaHListDEntry = new Hashtable(listDEntryAStr.length);
    feildLHListDEntryDetails = new Hashtable(listDEntryCStr.length);

    listDEntry =
        setupAPanelNew(
            listDEntryCStr,
            listDEntryTypeInt,
            feildLHListDEntry,
            listDEntrySlStr,
            listDEntryDfStr,
            "NewEntryDetail",
            true);
    listDEntry1 =
        setupAPanel(
            listDEntryCStr,
            listDEntryTypeInt,
            feildLHListDEntryDetails,
            listDEntrySlStr,
            listDEntryDfStr,
            "EntryDetail",
            true);

    Vector<String> tableCaptionsV = new Vector<String>(feildLHListDEntry.keySet());

    // theListButtonPanel creates the date fields and grossPanel and immediately runs the
    // period-total query, so it must run before anything reads those fields.
    noteListButtonPanel = theListButtonPanel("EntryDetail");
    noteDetailButtonPanel = thePanelButtonPanel("EntryDetail", true);

    Utils.initDataSet(listDEntryAStr, dtaHListDEntry); // initiate json structure

    // Must come after setupAPanelNew, because it looks up the tax combo in the field map that call
    // fills.
    insertTaxValues();
  }

  /**
   * create the Panel with given Labels / data fields
   *
   * @param Labels the labels of fields for new record
   * @param types the type of fields for new record
   * @param textLabel the hash table with fields to fill labels
   * @param panelName String
   * @param btType boolean
   * @return JPanel
   */
  protected JPanel setupAPanelNew(
      String labels[],
      String types[],
      Hashtable textLabel,
      String selection[],
      String defStrings[],
      String panelName,
      boolean btType) {

    JPanel p = new JPanel(new BorderLayout());
    // The preferred size is square, with both sides taken from the pane's current width minus 5.
    p.setPreferredSize(new Dimension(getWidth() - 5, getWidth() - 5));
    if (panelName != null) {
      p.add(thePanelButtonPanel(panelName, btType), BorderLayout.NORTH);
    }
    // getTableCaptions gives the display text. The raw labels stay the keys in textLabel and
    // panelLabels.
    String labelsS[] = getTableCaptions(labels);
    JScrollPane sp = setupPanelR(labels, labelsS, types, textLabel, selection, defStrings);
    sp.setBorder(new EmptyBorder(0, 0, 0, 0));
    p.add(sp, BorderLayout.CENTER);
    p.setBackground(Color.WHITE);
    return p;
  }

  protected JScrollPane setupPanelR(
      String labels[],
      String labelsS[],
      String types[],
      Hashtable textLabel,
      String selection[],
      String defStrings[]) {
    JPanel p = new JPanel();
    p.setBackground(Color.WHITE);
    p.setLayout(new LabeledPairLayout());
    p.setBorder(new EmptyBorder(10, 0, 10, 0));

    // A new combo is made on each call, and the field points to the latest one. The bank row is
    // always placed before the configured fields.
    bankListCB = new JComboBox();
    createBankAccountB();

    String bankS = PropNames.getS("bt_bank_account");
    bankListL = new JLabel(bankS);

    p.add(bankListL, "label");
    p.add(bankListCB, "field");

    // The loop stops at the first null label. Each type code goes through Integer.valueOf, so a
    // non-numeric code throws NumberFormatException.
    for (int i = 0; i < labels.length && labels[i] != null; i++)
      setupTextLabel(p, labels[i], labelsS[i], defStrings[i], textLabel, Integer.valueOf(types[i]),
          selection[i]);
    JScrollPane ret = new JScrollPane(p, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    ret.getViewport().setBackground(Color.WHITE);

    return ret;
  }

  /** create a label and a field of the given data type and add them to the panel */
  protected void setupTextLabel(
      JPanel p,
      String labelText,
      String labelTextS,
      String fieldText,
      Hashtable textLabel,
      int dataType,
      String selection) {
    JLabel labelField = new JLabel("", SwingConstants.RIGHT);
    labelField.setText(labelTextS);
    // labelText is the key for the maps, while labelTextS is only the text shown on screen.
    panelLabels.put(labelText, labelField);

    DateChooserField dc = null;
    JComboBox chooser = null;
    String[] sel = null;
    JFieldBtPanelI fieldBtPanel = null;

    Component textField = null; // ATextField

    switch (dataType) {
      case 1: // numeric
        textField = new ANumericField(20);
        ((ANumericField) textField).setText(fieldText);
        ((ANumericField) textField).setEditable(isEditable);
        break;

      case 2: // date
        textField = new DateChooserField("yyyy-MM-dd");
        Date date = new Date();
        SimpleDateFormat df = Utils.simpleDateFormat;
        // If the default text does not parse, the field keeps the current date. For example, the
        // empty default "" opens the date field on today.
        try {
          date = df.parse(fieldText);
        } catch (Exception ex) {
        }
        ((DateChooserField) textField).setDate(date);
        break;

      case 3: // numeric
        // Cases 1, 3, 4 and 5 all build an ANumericField and differ only in the constructor
        // arguments.
        textField = new ANumericField(20, 16);
        ((ANumericField) textField).setText(fieldText);
        ((ANumericField) textField).setEditable(isEditable);
        break;

      case 4: // numeric
        textField = new ANumericField(20, 64);
        ((ANumericField) textField).setText(fieldText);
        ((ANumericField) textField).setEditable(isEditable);
        break;

      case 5: // numeric
        textField = new ANumericField(20, 48);
        ((ANumericField) textField).setText(fieldText);
        ((ANumericField) textField).setEditable(isEditable);
        break;

      case 6: // selection from '#' separated values
        // If the selection string is empty, no component is made, so the field is neither stored
        // nor shown.
        if (selection != null && selection.length() > 0) {
          chooser = new JComboBox();
          chooser.setBackground(Color.WHITE);
          sel = selection.split("#");
          // Every non-matching option checked before a match selects the last index, and a match
          // then overrides it. With options "A#B#C", a default of "B" selects B and a default of
          // "X" ends on C.
          for (int i = 0; i < sel.length; i++) {
            chooser.addItem(sel[i]);
          }
          for (int i = 0; i < sel.length; i++) {
            if (fieldText.equals(sel[i])) {
              chooser.setSelectedIndex(i);
              break;
            } else {
              chooser.setSelectedIndex(sel.length - 1);
            }
          }
          textField = chooser;
          ((JComboBox) textField).setEnabled(isEditable);
        }
        break;

      case 7: // text area
        textField = new ATextArea(5, 6);
        textField.setFont(new Font("Arial Unicode MS", 1, 12));
        ((ATextArea) textField).setLineWrap(true);
        ((ATextArea) textField).setBorder(new EtchedBorder());
        ((ATextArea) textField).setText(fieldText);
        break;

      case 8: // YES/NO
        // The combo offers YES and NO and always starts on YES.
        chooser = new JComboBox();
        chooser.setBackground(Color.WHITE);
        chooser.addItem("YES");
        chooser.addItem("NO");
        chooser.setSelectedIndex(0);
        textField = chooser;
        ((JComboBox) textField).setEnabled(isEditable);
        break;

      case 9: // selectable from the list
        // Here the selection string names a list. The panel is registered in fieldBtPanelH under
        // that name, so two fields with the same name keep only the later panel.
        TheList list = initListFrame(selection, null);
        fieldBtPanel = new JFieldBtPanelI(list, this);
        list.details = fieldBtPanel;
        textField = fieldBtPanel;
        fieldBtPanelH.put(selection, fieldBtPanel);
        fieldBtPanelListV.add(list);
        break;

      default: // text
        textField = new ATextField(20);
        textField.setFont(new Font("Arial Unicode MS", 1, 12));
        ((JTextField) textField).setText(fieldText);
        ((JTextField) textField).setEditable(isEditable);
        break;
    }

    // The component is stored in textLabel whenever one was built, but it is only placed on the
    // panel when the label is non-empty and the selection is non-null and not "HIDDEN". Hidden
    // fields therefore still carry data. The fields configured here use "" or "TAX", so all of
    // them are shown.
    if (labelText != null && textField != null) {
      textLabel.put(labelText, textField);
      if (labelText != null
          && labelText.length() != 0
          && selection != null
          && !selection.equals("HIDDEN")) {
        p.add(labelField, "label");
        p.add(textField, "field");
      }
    }
  }

  protected void createBankAccountB() {
    // Accounts are added in the key-set order of the map. If the parent's default account is not
    // among them, setSelectedItem leaves the first added account selected.
    Vector<String> accounts = new Vector<String>(AccountInfoDetails.getAccountCashAccNuMap().keySet());
    for (String acc : accounts) bankListCB.addItem(acc);

    // default account
    String defaultAccount = ((PaymentsDetails) theParent).getDefaultBankAccount();
    bankListCB.setSelectedItem(defaultAccount);
  }

  /** abstract from DBTableFrame */
  protected void init() {
    // Builds the panels from the static arrays filled by initTheClassR.
    init(listDEntryCStr, listDEntryTypeInt, listDEntryAStr, listDEntryDfStr, listDEntrySlStr);
  }

  /** Return panel with the list buttons */
  protected JPanel theListButtonPanel(String panelName) {
    // Lays out, from left to right: the new-entry button, the range button with its from and to
    // date fields, and the green period total.
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.setBackground(new Color(190, 190, 190));
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    JButton l2 = new JButton();
    Utils.specifyButtonScaled(this, l2, 27, 27, "ic_pen.png", "ci.gif", "ci.gif", 4);
    l2.setToolTipText("New Payment");
    l2.addActionListener(
        new AListener(this, panelName) {
          public void actionPerformed(ActionEvent e) {
            parent.L2PPressedP(panelName);
          }
        });
    buttonPanel.add(l2);
    // Kept in the inherited newButton field.
    newButton = l2;

    JButton button = new JButton(PropNames.getS("bt_from_to"));
    button.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Refreshes the list and the total with the same date range, so they stay consistent.
            refreshTheLists("");
            grossPanel.setValueV(calculatePeriodTotalV());
          }
        });

    // The returned Vector must hold at least two Dates: element 0 is the start of the range and
    // element 1 is the end.
    Vector dates = CalendarUtil.getMonthDates();

    Date startDate = (Date) dates.elementAt(0);
    Date endDate = (Date) dates.elementAt(1);
    searchDField_1 = new DateChooserField("yyyy-MM-dd");
    searchDField_1.setDate(startDate);
    searchDField_1.setForeground(Color.white);

    searchDField_1a = new DateChooserField("yyyy-MM-dd");
    searchDField_1a.setBackground(Color.WHITE);
    searchDField_1a.setDate(endDate);

    JPanel panelBlank0 = new JPanel(new BorderLayout());
    panelBlank0.setBackground(Color.WHITE);
    panelBlank0.add(searchDField_1, BorderLayout.CENTER);

    JPanel panelBlank = new JPanel(new BorderLayout());
    panelBlank.setBackground(Color.WHITE);
    panelBlank.add(searchDField_1a, BorderLayout.CENTER);

    JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    dummyPanel.setBackground(new Color(190, 190, 190));

    dummyPanel.add(new JLabel("   "));
    dummyPanel.add(button);
    dummyPanel.add(panelBlank0);
    dummyPanel.add(panelBlank);
    buttonPanel.add(dummyPanel);

    buttonPanel.add(new JLabel("   "));

    // This must follow the creation of the date fields, because calculatePeriodTotalV reads them
    // through selectTransactions.
    grossPanel = setGrossField(buttonPanel);
    grossPanel.setValueV(calculatePeriodTotalV());

    return buttonPanel;
  }

  protected NumberPanel setGrossField(JPanel panel) {
    // Builds a 150 by 25 money display with green text on black and adds it to the given panel.
    NumberPanel grossPanel = NumberPanel.createMoneyPanel(panel, 150, 25);
    grossPanel.setColor(Color.GREEN);
    grossPanel.setBackground(new Color(0, 0, 0));
    grossPanel.setTheFont(new Font("Arial", Font.BOLD, 22));
    panel.add(grossPanel);
    return grossPanel;
  }

  /** Create the SQL condition for the selected payment date range */
  String selectTransactions() {
    // Returns only the condition, with no leading AND. When both dates are set, the result reads "
    // Payment_Date >= 'from' AND  Payment_Date <= 'to'", both dates formatted by
    // Utils.simpleDateFormat. A null date drops that bound, and two null dates give "", which
    // callers skip.
    String sql = "";

    // date: from
    SimpleDateFormat df = Utils.simpleDateFormat;
    String dateStr = new String();
    String dateStrEnd = new String();
    Date date = searchDField_1.getDate();
    if (date != null) {
      if (sql.length() > 0) sql += " AND ";
      dateStr = df.format(date);
      sql += " Payment_Date >= '" + dateStr + "'";
    }

    // date: to
    date = searchDField_1a.getDate();
    if (date != null) {
      if (sql.length() > 0) sql += " AND ";
      dateStrEnd = df.format(date);
      sql += " Payment_Date <= '" + dateStrEnd + "'";
    }
    return sql;
  }

  /**
   * Return panel with the Details panel buttons
   *
   * @param panelName String
   * @param calledFromTheList boolean
   * @return JPanel
   */
  protected JPanel thePanelButtonPanel(String panelName, boolean calledFromTheList) {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(new Color(190, 190, 190));
    buttonPanel.setPreferredSize(new Dimension(750, 30));
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    JButton l3;

    // "NewEntryDetail" gets a save button and every other panel name gets a delete button. Both
    // then get the back button.
    if (panelName.equals("NewEntryDetail")) {
      JButton save = new JButton();
      Utils.specifyButtonScaled(
          this, save, 27, 27, "ic_save.png", "ci.gif", "ci.gif", 4);
      save.setToolTipText(PropNames.getS("bt_save"));
      save.addActionListener(
          new AListener(this, panelName) {
            public void actionPerformed(ActionEvent e) {
              parent.savePPressedP(panelName);
              // The entry is saved before the view goes back up a level.
              parent.A1PPressedP(panelName);
            }
          });
      buttonPanel.add(save, null);
    } else { // delete
      l3 = new JButton();
      Utils.specifyButton(this, l3, 25, 25, "smallDelete.gif", "ci.gif", "ci.gif");
      l3.setToolTipText(PropNames.getS("bt_delete"));
      l3.addActionListener(
          new AListener(this, panelName) {
            public void actionPerformed(ActionEvent e) {
              parent.L3PPressedP(panelName);
              parent.A1PPressedP(panelName);
              // The linked transactions are removed after the item itself has been deleted and the
              // view has gone back.
              deletePaymetTransactions();
            }
          });
      buttonPanel.add(l3, null);
    }

    // back button
    a1 = new JButton();
    Utils.specifyButton(this, a1, 25, 25, "smallArrowUP.gif", "ci.gif", "ci.gif");
    a1.setToolTipText("Back"); // Level Up
    a1.addActionListener(
        new AListener(this, panelName) {
          public void actionPerformed(ActionEvent e) {
            parent.A1PPressedP(panelName);
          }
        });
    buttonPanel.add(a1, null);

    return buttonPanel;
  }

  /** delete transaction related to the payment Item */
  void deletePaymetTransactions() {
    // Matches TransactionInfo rows whose REFERENCE ends with this pane's recordId, and reads a
    // single TRANSACTION_ID through selectUnique.
    String sql =
        " SELECT TRANSACTION_ID FROM TransactionInfo WHERE REFERENCE LIKE '%" + recordId + "'";
    Hashtable<String, String> dta = new Hashtable<String, String>();
    dta.put("TRANSACTION_ID", new String());

    UseDB db = UseDB.getInstance();
    db.selectUnique(sql, dta);
    String transactionId = dta.get("TRANSACTION_ID");

    // When no ID is found, nothing is deleted and the parent's transaction list is not refreshed.
    if (transactionId != null && transactionId.length() > 0) {
      // delete transaction
      ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID", transactionId);

      // update account balances
      TransactionsAccTableModel.deleteAccountBalanceTr(transactionId);

      // delete order entries
      ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID", transactionId);

      // delete account transactions
      ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID", transactionId);

      ((PaymentsDetails) parentClass).transactionsInfoPane.runTheSearch("");
    }
  }

  /** List of button listeners */
  class AListener implements ActionListener {
    /**
     * Stores the pane and the panel name for anonymous subclasses. The base actionPerformed does
     * nothing, so each button overrides it.
     */
    String panelName = new String("");
    theDetailsUtil parent = null;

    public AListener(theDetailsUtil parent, String panelName) {
      this.parent = parent;
      this.panelName = panelName;
    }

    public void actionPerformed(ActionEvent e) {}
  }

  public void savePPressed(String panelName) {
    // The inherited save writes the item row first. The lines that follow then build the matching
    // accounting transaction.
    savePPressed(panelName, listDEntryAStr, listDEntryCStr, sTableName, sUniqueIdName);

    // create and save a transactions
    String accountNumber = (String) bankListCB.getSelectedItem();
    int selIndex = bankListCB.getSelectedIndex();
    // Credit account: the cash number of the selected bank account. Debit account: the parent
    // header's Debit_Account. Tax account: the fixed string "1-1700". Cash account: derived from
    // the debit account.
    String creditAcc = AccountInfoDetails.getAccCashNumber(accountNumber);
    String debitAcc = (String) parentDataHash.get("Debit_Account");
    String taxAcc = "1-1700";
    String cashAccount = AccountInfoDetails.getCashAccount(debitAcc, 0);

    // This local recordId shadows the pane's field and holds the parent TheDetails record, which
    // is passed on as the transaction reference.
    String recordId = ((TheDetails) parentClass).recordId;
    String processRecord = (String) parentDataHash.get("Process_Record");
    int processRecordI = PaymentsDetails.mapProcessRecordType(processRecord);

    double amounts[] = calculateThePrce(true);

    // Element 0 of the price array is the total and element 1 is the tax.
    String totalAmount = NumberUtils.showMoney(amounts[0]);
    String taxAmount = NumberUtils.showMoney(amounts[1]);

    // The transaction text starts with the Name field. If that is empty, it falls back to the
    // parent's Comment. If the parent data holds a value under the same caption, that value is
    // added in front: a parent value "Travel" and a name "Fuel" give "Travel: Fuel".
    String comment = ConfigureAttr.getFieldData(feildLHListDEntry.get(listDEntryCStr[2]));
    if (comment == null || comment.length() == 0) comment = (String) parentDataHash.get("Comment");
    String commentN = (String) parentDataHash.get(listDEntryCStr[2]);
    if (commentN != null && commentN.length() > 0) comment = commentN + ": " + comment;

    String dateP = ConfigureAttr.getFieldData(feildLHListDEntry.get(listDEntryCStr[1]));

    SimpleDateFormat df = Utils.simpleDateFormat;
    Date date = new Date();
    try {
      // An unparsable date prints a stack trace, and the transaction is dated today.
      date = df.parse(dateP);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    String paymentComment = ConfigureAttr.getFieldData(feildLHListDEntry.get(listDEntryCStr[3]));

    PaymentsDetails.makePaymentPressed(
        creditAcc,
        debitAcc,
        cashAccount,
        taxAcc,
        totalAmount,
        taxAmount,
        recordId,
        comment,
        date,
        paymentComment,
        processRecordI);

    ((PaymentsDetails) parentClass).transactionsInfoPane.runTheSearch("");
  }

  /** Calculate price of the product */
  protected double[] calculateThePrce(boolean newEntry) {
    // A null or empty tax selection gives 0 percent. Otherwise the percent is looked up by tax
    // name, parsed with stringToMoney and passed to the inherited two-argument calculation.
    double taxPercent = 0;
    String totalTaxTypeStr = (String) taxCB.getSelectedItem();
    if (totalTaxTypeStr != null && totalTaxTypeStr.length() > 0) {
      String taxPrecent = TaxTableModel.selectTaxPercent(totalTaxTypeStr);
      taxPercent = NumberUtils.stringToMoney(taxPrecent);
    }

    return calculateThePrce(newEntry, taxPercent);
  }

  public void L3PPressed(String panelName) {
    L3PPressed(panelName, sTableName, sUniqueIdName);
    // Only deletes from the "EntryDetail" panel trigger updateThePrice(1).
    if (panelName.equals("EntryDetail")) updateThePrice(1);
  }

  // Common functions
  /* ( non-Javadoc)
   * @see venice.view.theDetailsUtil#displayDetails( java.lang.String)
   */
  protected void displayDetails(String name) {
    displayDetails(name, listDEntryNameVal, sTableName, sUniqueIdName);
    // Once the fields are filled, the price array is recomputed as an existing entry. Its elements
    // 0, 1 and 2 become productPrice, productTax and productCost.
    double res[] = calculateThePrce(false);
    productPrice = res[0];
    productTax = res[1];
    productCost = res[2];
  }

  public void refreshTheLists(String panelName) {
    // Keeps items whose Name is NULL as well as those not named 'Payment Category'. In SQL, Name
    // <> 'Payment Category' alone would drop the NULL rows, because the comparison with NULL is
    // not true.
    String sql =
        "SELECT * FROM AccPaymentItem WHERE Payment_Number='"
            + recordId
            + "' AND ( Name IS NULL OR Name <> 'Payment Category' ) ";

    String sql1 = selectTransactions();
    if (sql1 != null && sql1.length() > 0) sql += " AND " + sql1;

    sql += " ORDER BY Payment_Date ";

    // Each refresh wraps a brand-new model in a new TableSorter before the list is redrawn.
    theEntryPanel.sorter = new TableSorter(createTableModel(sql));
    theEntryPanel.refreshTheList();
  }

  /** Calculate the total gross */
  protected String calculatePeriodTotal() {
    // Sums AMOUNT for every item of the payment within the range, including rows named 'Payment
    // Category' that the list hides. SUM over no rows returns NULL, which is read as "0.0".
    String sql = "SELECT SUM(AMOUNT) FROM AccPaymentItem WHERE Payment_Number='" + recordId + "'";

    String sql1 = selectTransactions();
    if (sql1 != null && sql1.length() > 0) sql += " AND " + sql1;

    Hashtable data = new Hashtable();
    data.put("0", new Vector());

    UseDB db = UseDB.getInstance(Utils.dbName);
    db.selectSetNu(sql, data);
    Vector amountV = (Vector) data.get("0");
    String amount = (String) amountV.elementAt(0);
    if (amount == null || amount.equals("null")) amount = "0.0";
    return amount;
  }

  /**
   * Runs the same query as calculatePeriodTotal, but parses the result into a double for
   * grossPanel.
   */
  protected double calculatePeriodTotalV() {
    String sql = "SELECT SUM(AMOUNT) FROM AccPaymentItem WHERE Payment_Number='" + recordId + "'";

    String sql1 = selectTransactions();
    if (sql1 != null && sql1.length() > 0) sql += " AND " + sql1;

    Hashtable data = new Hashtable();
    data.put("0", new Vector());

    UseDB db = UseDB.getInstance(Utils.dbName);
    db.selectSetNu(sql, data);
    Vector amountV = (Vector) data.get("0");
    String amount = (String) amountV.elementAt(0);
    if (amount == null || amount.equals("null")) amount = "0.0";

    return NumberUtils.stringToMoney(amount);
  }

  // only for AccTransactionInfo
  protected void fillTheDataS(Hashtable feildLHListDEntryDetails, Hashtable dtaHListDEntry) {
    // Passes the static caption map along to the inherited overload.
    fillTheDataS(feildLHListDEntryDetails, dtaHListDEntry, listDEntryNameVal);
  }

  protected String creteSQL() {
    // Selects every row whose select-id column, here Payment_Number, equals this pane's recordId.
    return "SELECT * FROM "
        + sTableName
        + "  WHERE "
        + sSelectIdName
        + "='"
        + recordId
        + "'";
  }

  /**
   * Return string containing Payments Categories separated by '|'
   *
   * @return String
   */
  public static String getPaymentCategoriesString() {
    // The result starts with a heading line and has no trailing '|': the names A and B give
    // "PAYMENT CATEGORIES\nA|B". With no rows, only the heading is returned.
    String out = "PAYMENT CATEGORIES\n";
    String sql = "SELECT NAME FROM accPaymentHeader ";

    Hashtable<String, Vector> data = new Hashtable<String, Vector>();
    data.put("NAME", new Vector<String>());

    UseDB db = UseDB.getInstance(Utils.dbName);
    db.selectSet(sql, data);

    Vector<String> categories = data.get("NAME");
    for (int i = 0; i < categories.size(); i++) {
      out += categories.elementAt(i);
      if (i != categories.size() - 1) out += "|";
    }
    return out;
  }

  /**
   * Write the payment categories to a CSV attachment file
   *
   * @param file existing file to append to, or null for a new file
   * @param tablename
   * @return the CSV file
   */
  public static File getPaymentCategoriesCSVString(File file, String tablename) {
    boolean newFile = true;
    // With a null file, a new attachment.csv in Utils.reportPath is created. Otherwise the rows
    // are appended to the given file's path.
    String filename = Utils.reportPath + "attachment.csv";
    if (file != null) {
      newFile = false;
      filename = file.getAbsolutePath();
    }

    Vector captions = new Vector();
    Vector data = new Vector();

    String[] captionsS = {"NAME"}; // from Captions

    for (int i = 0; i < captionsS.length; i++) captions.add(captionsS[i]);

    String query = "SELECT NAME FROM accPaymentHeader ";

    UseDB db = UseDB.getInstance(Utils.dbName);
    db.selectSetV(query, data);

    File accountsF = new File(filename);

    // header
    Vector<String> tablenameV = new Vector<String>();
    tablenameV.add("TABLENAME: " + tablename);

    // Each block starts with a "TABLENAME: " line and then the caption line "NAME", so several
    // tables can share one attachment file.
    if (newFile) {
      Utils.createCSVFile(accountsF, tablenameV);
      Utils.createCSVFile(accountsF, captions);
    } else {
      Utils.appendToCSVFile(accountsF, tablenameV);
      Utils.appendToCSVFile(accountsF, captions);
    }

    for (int i = 0; i < data.size(); i++) {
      // Each row from selectSetV is a Vector, and only its first column, NAME, is written after
      // formatting by formatCSV.
      Vector item = (Vector) data.elementAt(i);
      Vector newItem = new Vector();
      // format comment
      newItem.add(Utils.formatCSV(item.elementAt(0)));
      Utils.appendToCSVFile(accountsF, newItem);
    }

    return accountsF;
  }

  // paymentCategory is accPaymentHeader.Name field
  public static boolean makePayment(
      String paymentCategory,
      String paymentItem,
      String amount,
      String comment,
      boolean taxApplied,
      Date date) {
    boolean ret = true;
    // Single quotes are doubled so the name fits inside the SQL string literal.
    String category = paymentCategory == null ? null : paymentCategory.replace("'", "''");
    String sql = "SELECT * FROM accPaymentHeader" + " WHERE NAME='" + category + "'";
    Hashtable data = new Hashtable();
    data.put("PAYMENT_NUMBER", new String());
    data.put("Credit_Account", new String());
    data.put("Debit_Account", new String());
    data.put("Tax_Account", new String());
    data.put("Cash_Account", new String());
    data.put("Amount", new String());
    data.put("Tax", new String());
    data.put("Tax_Type", new String());
    data.put("Name", new String());
    data.put("Process_Record", new String());

    UseDB db = UseDB.getInstance(Utils.dbName);
    db.selectUnique(sql, data);

    // unknown category: fall back to miscellaneous expenses
    String name = (String) data.get("Name");
    // An unknown category falls back to the 'Miscellaneous Expenses' header. If that header is
    // also missing, the payment is refused and the method returns false.
    if (name == null || name.length() == 0) {
      sql = "SELECT * FROM accPaymentHeader WHERE NAME='Miscellaneous Expenses'";
      db = UseDB.getInstance(Utils.dbName);
      db.selectUnique(sql, data);

      name = (String) data.get("Name");
      if (name == null || name.length() == 0)
        return false;
    }

    String creditAcc = (String) data.get("Credit_Account");
    String debitAcc = (String) data.get("Debit_Account");
    String taxAcc = (String) data.get("Tax_Account");
    String cashAccount = (String) data.get("Cash_Account");

    String paymentNumber = (String) data.get("PAYMENT_NUMBER");
    String amountOld = (String) data.get("Amount");
    String taxOld = (String) data.get("Tax");
    String taxType = (String) data.get("Tax_Type");
    String processRecord = (String) data.get("Process_Record");
    int processRecordI = PaymentsDetails.mapProcessRecordType(processRecord);

    // The method also returns false when the header has no PAYMENT_NUMBER or when the amount does
    // not parse. In both cases nothing has been written.
    if (paymentNumber == null || paymentNumber.length() == 0) return false;

    double newAmount = 0;
    try {
      newAmount = NumberUtils.stringToMoney(amount);
    } catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }

    // The header's stored Amount plus the new amount gives the header's new total. The transaction
    // itself posts only the new amount.
    double amountF = NumberUtils.stringToMoney(amountOld) + newAmount;
    String totalAmount = NumberUtils.showMoney(amountF);

    // calculate tax included in the amount
    double taxF = 0;
    if (taxType != null && taxType.length() > 0) {
      String taxPrecent = TaxTableModel.selectTaxPercent(taxType);
      double gstRate = NumberUtils.stringToMoney(taxPrecent);
      // The tax is the part already included in a gross amount, amount × r/100 ÷ (1 + r/100). At
      // 10 percent, 110 gives 110 × 0.1 ÷ 1.1 = 10.
      taxF = newAmount * gstRate * 0.01f / (1 + (gstRate * 0.01));
    }
    String taxAmount = NumberUtils.showMoney(taxF);

    double totalTaxF = NumberUtils.stringToMoney(taxOld) + taxF;
    String totalTax = NumberUtils.showMoney(totalTaxF);

    if (date == null) date = new Date();

    // The description keeps the caller's category name even when the fallback header was used.
    PaymentsDetails.makePaymentPressed(
        creditAcc,
        debitAcc,
        cashAccount,
        taxAcc,
        amount,
        taxAmount,
        paymentNumber,
        paymentCategory + ": " + paymentItem,
        date,
        comment,
        processRecordI);

    // After the transaction is posted, an item row is added under the header's payment number, and
    // the header is updated with the new running totals of amount and tax.
    accPaymentItemTableModel.createPaymentItemRecord(paymentNumber, amount, paymentItem, comment);

    PaymentsTableModel.updatePaymentRecord(paymentNumber, totalAmount, totalTax);

    return ret;
  }
}
