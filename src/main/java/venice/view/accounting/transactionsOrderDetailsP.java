/*
 * Shows and edits the orders linked to one accounting transaction through the AccTransactionOrderX
 * link table, and keeps the parent TransactionsDetails totals in step with them. To add an order,
 * the add button opens a confirmed-order search list, which calls runChildCommand with the chosen
 * id; that loads the OrdHeader row into dtaHOrder and then savePPressed("EntryN") writes the link
 * row, adds the order's amounts through updateThePrice(0), marks the order Delivered and rebuilds
 * the list. Removal runs through L3PPressed and subtracts the amounts that displayDetails stored
 * in the productX fields, so an order must be displayed before it is removed. The static helpers
 * build sale, purchase order and work order transactions with their journal records from default
 * accounts.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JPanel;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.order.OrderTableModel1;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheDetailsPane;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.customer.CustomerTableModel;
import venice.view.mainFrame;
import venice.view.order.confirmedOrderListA;
import venice.view.order.confirmedPurchOrderListA;
import venice.view.order.theOrderSummaryDetails;
import venice.view.utils.AOptionPane;

/**
 * Creates the order portion of transaction details, including list and panels.
 */

public class transactionsOrderDetailsP extends TheDetailsPane {
  /**
   * Search list window, created on the first search and reused by later searches.
   */
  TheList sListForm = null;
  /**
   * Order picked from the search list; it stays null until runChildCommand runs, and while it is
   * null savePPressed uses the superclass save.
   */
  Hashtable dtaHOrder;

  static String[] entryPanelCStr;
  static String[] entryPanelTypeInt;
  static String[] entryPanelAStr;
  static String[] entryPanelDfStr;
  static String[] entryPanelSlStr;
  static Hashtable entryPanelNameVal;

  static {
    entryPanelCStr = ConfigureAttr.getDetCaptionsS("OrdHeader", "OrdHeaderTransaction");
    entryPanelTypeInt = ConfigureAttr.getDTypeS("OrdHeader", "OrdHeaderTransaction");
    entryPanelAStr = ConfigureAttr.getDetAttrsS("OrdHeader");
    entryPanelDfStr = ConfigureAttr.getDDefaultsS("OrdHeader", "OrdHeaderTransaction");
    entryPanelSlStr = ConfigureAttr.getDSelectionS("OrdHeader", "OrdHeaderTransaction");
    entryPanelNameVal = ConfigureAttr.getAttrData("OrdHeader", "OrdHeaderTransaction");
  }

  protected String dbName = Utils.dbName;

  String orderId = new String();
  /**
   * Collects every id passed to runChildCommand, duplicates included.
   */
  Vector orderIds = new Vector();
  OrderTableModel1 orderTableModel;

  public transactionsOrderDetailsP(String recordId, Object parent, boolean rw) {
    super(recordId, parent, rw);
    initI();
  }

  public transactionsOrderDetailsP(String recordId, Object parent) {
    super(recordId, parent);
    initI();
  }

  /**
   * Updates the processing state of all orders attached to the transaction
   *  
   */
  public static void updateOrderStatus(String status, String recordId) {
    // A single UPDATE with a subquery sets Processing_State on every order linked to the
    // transaction; if no order is linked, no rows change.
    String sql = "UPDATE OrdHeader SET Processing_State='" + status + "' WHERE Order_Number IN " + "( SELECT Order_Number FROM AccTransactionOrderX WHERE Transaction_ID='" + recordId + "' )";
    // Selects the database before the static update call.
    UseDB.getInstance(Utils.dbName);
    UseDB.updateUnique(sql, null);

  }

  void initI() {
    // init must run first because it builds the tables and panels that setupListEmbedPanel and
    // fillTheDataS use below.
    init();
    // Lists only the OrdHeader rows that have a link row for this transaction; refreshTheLists
    // rebuilds the same query.
    String sql = "SELECT p.*  FROM OrdHeader p, AccTransactionOrderX k WHERE " + " k.Transaction_ID='" + recordId + "' AND " + " p.Order_Number=k.Order_Number ";
    orderTableModel = new OrderTableModel1(sql, true);

    theEntryPanel = new TheListPane(orderTableModel) {
      public void runChildCommand(String in, String name) {
        // The row id arrives as text separated by '#', and only the part before the first '#' is
        // used, so "1042#x" gives entry id "1042"; with no '#' the whole text is used.
        String[] id = (in).split("#");
        entryId = id[0];
        transactionsOrderDetailsP.this.displayDetails("Entry");
      }

      // Empty override, so no column width is set up for this list.
      public void setupColumn1Width() {
      }
    };
	entryPanelL = setupListEmbedPanel(theEntryPanel, entryPanelA, entryPanel, entryListButtonPanel, entryDetailButtonPanel, "Entry");
	theEntryPanel.setVisible(true);
	entryListButtonPanel.setVisible(true);
	// Both field maps are filled from the same dtaHEntry dataset that init seeded.
	fillTheDataS(feildLHEntry, dtaHEntry, entryPanelNameVal);
	fillTheDataS(feildLHEntryDetails, dtaHEntry, entryPanelNameVal);
	add(entryPanelL, BorderLayout.CENTER);
  }

  protected void init() {
    // feildLHEntry backs the "EntryN" new-entry panel and feildLHEntryDetails backs the "Entry"
    // detail panel; calculateThePrice picks between them.
    feildLHEntry = new Hashtable(entryPanelCStr.length);
    dtaHEntry = new Hashtable(entryPanelAStr.length);
    feildLHEntryDetails = new Hashtable(entryPanelCStr.length);
    entryPanel = setupLPanel(entryPanelCStr, entryPanelTypeInt, feildLHEntry, entryPanelSlStr, entryPanelDfStr, "EntryN", 0);
	entryPanelA = setupAPanel(entryPanelCStr, entryPanelTypeInt, feildLHEntryDetails, entryPanelSlStr, entryPanelDfStr, "Entry", false);
	entryListButtonPanel = theListButtonPanel("Entry");
	Utils.initDataSet(entryPanelAStr, dtaHEntry);
  }

  /**
   * Column list used for every write of a link row.
   */
  static String[] attrStr = { "Transaction_ID", "Order_Number" };

  public static void attachOrderToTransaction(String recordId, String orderId) {
    // Passes a where clause that matches this exact transaction and order pair together with the
    // row data.
    String sqlWhere = " WHERE Order_Number='" + orderId + "' AND " + "Transaction_ID='" + recordId + "'";
    Hashtable dta = new Hashtable();

    dta.put("Transaction_ID", new String(recordId));
    dta.put("Order_Number", new String(orderId));
    ConfigureAttr.writeTextFToDB("AccTransactionOrderX", attrStr, dta, sqlWhere);
  }

  /**
   * Attaches the selected order to the transaction unless the transaction is
   * already confirmed
   *  
   */

  protected void savePPressed(String panelName) {
    // The parent must be a TransactionsDetails whose transaction info holds a State value.
    String state = (String) ((TransactionsDetails) theParent).dtaHTransactionInfo.get("State");
	// Completed, Confirmed and Deposited transactions are locked; the user gets only a message.
	if (state.equals("Completed") || state.equals("Confirmed") || state.equals("Deposited")) {
	  AOptionPane.showMessageDialog(((TheList) ((TransactionsDetails) theParent).theParent).desktop, "The Transaction information is confirmed and cannot be changed");
    } else {
	  if (dtaHOrder == null) {
		super.savePPressed(panelName);
      } else {
		// Only a save from the "EntryN" panel attaches an order; an empty Order_Number skips the
		// attach.
		if (panelName.equals("EntryN")) {
		  orderId = (String) dtaHOrder.get("Order_Number");
		  if (orderId != null && orderId.length() > 0) {
			String sqlWhere = " WHERE Order_Number='" + orderId + "' AND " + "Transaction_ID='" + recordId + "'";
			Hashtable dta = new Hashtable();

			dta.put("Transaction_ID", new String(recordId));
			dta.put("Order_Number", new String(orderId));
			ConfigureAttr.writeTextFToDB("AccTransactionOrderX", attrStr, dta, sqlWhere);
			// runChildCommand has just filled feildLHEntry, which updateThePrice(0) reads, so this
			// order's amounts are added to the parent totals before the order is marked Delivered.
			updateThePrice(0);
			theOrderSummaryDetails.updateRecordStatus("Delivered", "Delivered", orderId);
			refreshTheLists(panelName);
          }
        }
      }
	  // Runs on every unlocked save, including after the attach path has already refreshed.
	  refreshTheLists(panelName);
	  showTheList(panelName);
    }
  }

  /**
   * get account value from the global parameters
   *  
   */
  public static String getDefaultAccount0(String type, String default_) {
    String accountNu = new String();

    String name = new String();

    // With an empty default the key is the type alone; otherwise the two are joined by a space, so
    // ("Tax", "Sales") looks up "Sales Tax".
    if (default_.length() == 0) {
      name = type;
    } else {
      name = default_ + " " + type;
    }
    accountNu = posPropUtils.getInstance().getGParam(name);
    return accountNu;
  }

  public static String getDefaultAccount(String type, String typeT) {
    // Returns fixed account codes keyed on the exact kind text and entry type, for example ("Tax",
    // "Sales") gives "2-1110"; a kind such as "Purchase Order" matches neither branch and reaches
    // the combined "Goods Purchased" test.
    if (typeT.equals("Sales")) {

      if (type.equals("Receivables")) {
        return "1-1500";
      }

      else if (type.equals("Net")) {
        return "4-1000";
      }

      else if (type.equals("Charges")) {
        return "4-3000";
      }

      else if (type.equals("Tax")) {
        return "2-1110";
      }
      if (type.equals("Discount")) {
        return "4-4000";
      }
      if (type.equals("(Income)")) {
        return "4-1000";
      }

    } else if (typeT.equals("Purchase")) {

      if (type.equals("Payable")) {
        return "2-1500";
      }

      else if (type.equals("Charges")) {
        return "5-4000";
      }

      else if (type.equals("Tax")) {
        return "1-1700";
      }
    } else if ((typeT + " " + type).equals("Goods Purchased")) {

      // Reached only when typeT and type joined by a space read "Goods Purchased", for example
      // typeT "Goods" with type "Purchased".
      return "1-4000";
    }
    // Any unmatched pair gives an empty string, never null.
    return "";
  }

  public static String getDefaultAccount(String name) {
    // Reads the named global parameter directly.
    return posPropUtils.getInstance().getGParam(name);
  }

  static String netPrice(String grossPrice, String tax) {

    // Blank or null amounts count as zero, so ("110", "") gives the difference of 110 and 0.
    if (grossPrice == null || grossPrice.length() == 0) {
      grossPrice = "0";
    }

    double grossPriceF = NumberUtils.stringToMoney(grossPrice);
    if (tax == null || tax.length() == 0) {
      tax = "0";
    }
    double taxF = NumberUtils.stringToMoney(tax);
    DecimalFormat format = new DecimalFormat();
    // Returns the gross less the tax, so "110" with tax "10" yields the money difference of 110
    // and 10.
    String netPriceS = NumberUtils.subtractMoney(grossPriceF, taxF);
    return netPriceS;
  }

  static String maxPrice(String price1, String price2) {

    if (price1 == null || price1.length() == 0) {
      price1 = "0";
    }

    if (price2 == null || price2.length() == 0) {
      price2 = "0";
    }

    DecimalFormat format = new DecimalFormat();
    // The default DecimalFormat groups digits by locale, so "1200" and "900" give "1,200" in an
    // English locale.
    String netPriceS = format.format(Math.max(NumberUtils.stringToMoney(price1), NumberUtils.stringToMoney(price2)));
    return netPriceS;
  }

  public static boolean createOrderTransaction(Object parent, Vector orderId, String type, String comment, String creditG, String debitG, String discount, String tax, String cost, String customer) {
    String creditAccount = null;
    String debitAccount = null;
    String taxAccount = null;
    String recPayAccount = null;
    String incomeAccount = null;
    String cashAccount = null;
    String recPay = new String();
    boolean cashDebit = false;
    boolean taxCredit = true;
    // credit and debit are the two gross amounts net of tax.
    String credit = netPrice(creditG, tax);
    String debit = netPrice(debitG, tax);
    String transactionId = "";
    String gross = ConfigureAttr.stringSubstitute(creditG, debitG);

    if (cost == null || cost.length() == 0) {
      // With no cost given, the larger of the two net amounts is used.
      cost = maxPrice(credit, debit);
    }

    // Each transaction type picks its accounts and sets which side takes the tax; any other type
    // leaves the accounts null.
    if (type.equals("Sale")) {
      debitAccount = getDefaultAccount("Goods Sold", "");
      creditAccount = getDefaultAccount("(Income)", "Sales");
      taxAccount = getDefaultAccount("Tax", "Sales");
      recPayAccount = getDefaultAccount("Receivables", "Sales");
      incomeAccount = getDefaultAccount("Stock on Hand", "");
      recPay = gross;
      cashDebit = false;
      taxCredit = true;

    }

    else if (type.equals("Purchase Order")) {
      taxAccount = getDefaultAccount("Tax", "Purchase Order");
      incomeAccount = getDefaultAccount("Stock on Hand", "");
      recPayAccount = getDefaultAccount("Payable", "Purchase Order");
      recPay = gross;
      cashDebit = true;
      taxCredit = false;
    }

    else if (type.equals("Wrk Order")) {
      recPayAccount = getDefaultAccount("Receivables", "Wrk Order");
      incomeAccount = getDefaultAccount("(Payable)", "Wrk Order");
      taxAccount = getDefaultAccount("Tax", "Wrk Order");
      debitAccount = getDefaultAccount("Costs", "Wrk Order");
      creditAccount = getDefaultAccount("Income", "Wrk Order");
      recPay = gross;
      cashDebit = false;
      taxCredit = true;
    }

    // Stops with a message when either account lookup gave null; in that case parent must be a
    // JDesktopPane.
    if (incomeAccount == null || recPayAccount == null) {
      AOptionPane.showMessageDialog((JDesktopPane) parent, " Income and Recievable Accounts "
          + " have not been defined \n To use the feature "
          + " please specify Accounts " + " in the Admin Panel");
      return (false);
    }
    Hashtable dta = new Hashtable();
    SimpleDateFormat df = Utils.simpleDateFormat;
    String dateS = df.format(new Date());

    dta.put("Transaction_Date", dateS);
    dta.put("Status", "Completed");
    String ref = "";
    // Each order id is followed by '|', so ids 12 and 15 give "12|15|".
    for (int i = 0; i < orderId.size(); i++) {
      ref = ref + orderId.elementAt(i) + "|";
    }
    dta.put("Reference", ref);
    dta.put("Comment", comment);
    dta.put("Debit", cost);
    dta.put("Credit", credit);
    dta.put("Classification", type);
    dta.put("State", "Confirmed");
    dta.put("Conducted_By", customer);
    dta.put("Discount", discount);
    if (recPayAccount != null && incomeAccount != null) {

      String typeRecPay = new String();
      String typeIncome = new String();
      String typeTr = new String();
      boolean debitB = true;
      boolean creditB = false;

      // Sales and work orders put the receivable amount in Credit and the cost in Debit; purchase
      // orders swap both the columns and the account sides.
      if (type.equals("Sale") || type.equals("Wrk Order")) {
        typeTr = type + " Receivable";
        typeIncome = "Debit_Account";
        typeRecPay = "Credit_Account";
        debitB = false;
        creditB = true;
        dta.put("Credit", recPay);
        dta.put("Debit", cost);

      } else if (type.equals("Purchase Order")) {
        typeTr = type + " Payable";
        typeIncome = "Credit_Account";
        typeRecPay = "Debit_Account";
        debitB = true;
        creditB = false;
        dta.put("Debit", recPay);
        dta.put("Credit", cost);

      }
      dta.put("Classification", typeTr);
      dta.put(typeRecPay, recPayAccount);
      dta.put(typeIncome, incomeAccount);
      ConfigureAttr.writeTextUToDB("TransactionInfo", TransactionsDetails.transactionsAStrSave, dta, null);

      // The new transaction's id is read back as the highest Transaction_ID right after the
      // insert, so no other insert may land in between.
      String sql = "SELECT MAX(Transaction_ID) FROM TransactionInfo ";
      Vector mV = new Vector();
      UseDB.getInstance(Utils.dbName);
      UseDB.selectSet(sql, mV);

      transactionId = (String) mV.elementAt(0);
      // Anything not starting with "Purchase Order" books the gross on the receivable account as a
      // debit and the cost on the income account as a credit; purchase orders reverse both.
      debitB = !type.startsWith("Purchase Order") ? true : false;
      TransactionUtils.createJournalRecord(transactionId, recPayAccount, gross, dateS, debitB);
      TransactionUtils.createJournalRecord(transactionId, incomeAccount, cost, dateS, !debitB);

      // Work orders link through the work order table and every other type through the order
      // table; attachOrderToTransactions looks up the latest id again itself.
      String tpStr = type.equals("Wrk Order") ? "Wrk Order" : "Order";
      attachOrderToTransactions(orderId, true, tpStr);

    }

    // The same map is refilled for the second leg, this time with the net credit as Debit and the
    // cost as Credit.
    dta.put("Transaction_Date", dateS);
    dta.put("Status", "Completed");
    String ref0 = "";
    for (int i = 0; i < orderId.size(); i++) {
      ref0 = ref0 + orderId.elementAt(i) + "|";
    }
    dta.put("Reference", ref0);
    dta.put("Comment", comment);
    dta.put("Debit", credit);
    dta.put("Credit", cost);
    dta.put("Classification", type);
    dta.put("State", "Confirmed");
    dta.put("Conducted_By", customer);
    dta.put("Discount", discount);

    // Runs only when both accounts were set; a purchase order sets neither, so it skips this leg.
    if (debitAccount != null && creditAccount != null) {
      dta.put("Credit_Account", debitAccount);
      dta.put("Debit_Account", creditAccount);
      dta.put("Split_ID", transactionId);
      TransactionUtils.createJournalRecord(transactionId, debitAccount, cost, dateS, true);
      TransactionUtils.createJournalRecord(transactionId, creditAccount, credit, dateS, false);
      attachOrderToTransactions(orderId, false, "");
    }
    // With zero tax the method returns here, before the tax journal, the equity adjustment and the
    // split id update.
    if (NumberUtils.stringToMoney(ConfigureAttr.zeroSubstitute(tax)) == 0) {
      return (true);
    }

    // When taxCredit is false, as for a purchase order, the tax goes in the credit column;
    // otherwise it goes in the debit column.
    if (!taxCredit) {
      dta.put("Credit_Account", taxAccount);
      dta.put("Credit", tax);
      dta.put("Debit_Account", "");
      dta.put("Debit", "0");

    } else {
      dta.put("Debit_Account", taxAccount);
      dta.put("Debit", tax);
      dta.put("Credit_Account", "");
      dta.put("Credit", "0");
    }
    dta.put("Classification", type + " Tax");
    dta.put("Split_ID", transactionId);
    // The tax journal record is always booked on the credit side, whatever taxCredit says.
    TransactionUtils.createJournalRecord(transactionId, taxAccount, tax, dateS, false);
    attachOrderToTransactions(orderId, false, "");

    // Equity adjustment and split id assignment run only when a tax leg was booked.
    AccountInfoDetails.adjustEquityBalance((JDesktopPane) parent);
    TransactionsDetails.setTransactionSplitID();
    return (true);
  }

  public static String attachOrderToTransactions(Vector orderId, boolean attach, String type) {
    String recordId = new String();

    // Always targets the transaction with the highest id; with attach false it only returns that
    // id and writes nothing.
    String query = "SELECT MAX(Transaction_ID) FROM TransactionInfo";
    Vector dtaV = new Vector();
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(query, dtaV);
    recordId = (String) dtaV.elementAt(0);

    if (attach) {

      // Only the exact type "Order" uses the order link table; any other text, including "Wrk
      // Order", uses the work order link table.
      String tablename = type.equals("Order") ? "AccTransactionOrderX" : "AccTransactionWrkOrderX";

      for (int i = 0; i < orderId.size(); i++) {
        String orderIdS = (String) orderId.elementAt(i);
        Hashtable dta = new Hashtable();

        dta.put("Transaction_ID", recordId);
        dta.put("Order_Number", orderIdS);
        String sqlWhere = " WHERE Order_Number='" + orderIdS + "' AND " + "Transaction_ID='" + recordId + "'";
        ConfigureAttr.writeTextFToDB(tablename, attrStr, dta, sqlWhere);
      }
      return recordId;
    }
    return recordId;
  }

  /**
   * L3 action The delete button pressed handler
   *  
   */
  protected void L3PPressed(String panelName) {

    // Uses the same lock rule as savePPressed.
    String state = (String) ((TransactionsDetails) theParent).dtaHTransactionInfo.get("State");
	if (state.equals("Completed") || state.equals("Confirmed") || state.equals("Deposited")) {
	  AOptionPane.showMessageDialog(((TheList) ((TransactionsDetails) theParent).theParent).desktop, "The Transaction information is confirmed and cannot be changed");
    } else {
	  if (panelName.equals("Entry")) {
		// Deletes link rows by the Order_Number of the row chosen in the list; updateThePrice(1)
		// then subtracts the productX amounts saved when that order was displayed.
		ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Order_Number", theEntryPanel.entryId);
		updateThePrice(1);

      }
	  refreshTheLists(panelName);
    }
  }

  /**
   * Entry Panel button panel
   *  
   */
  protected JPanel theLinkedPanelButtonPanel(String panelName, int type) {
    // Delegates to the superclass's linked button panel builder.
    return theLinkedPanelButtonPanel1(panelName, type);
  }

  /**
   * A2 action The add button opens the order search list
   *  
   */
  protected void A2PPressed(String panelName) {
    OrderSerachPressed();
  }

  /**
   * Shows the selected order and remembers its amounts
   *  
   */
  protected void displayDetails(String name) {
	// Sets the table and key before the superclass load, so the detail panel reads OrdHeader by
	// Order_Number.
	tableNameS = "OrdHeader";
	keyAttrNameS = "Order_Number";

	displayDetails(name, entryPanelNameVal);
	// Keeps the shown order's amounts from the detail fields, so a later remove (1) or change (2)
	// can take them back out of the parent totals.
	double[] res = calculateThePrice(false);
    productPrice = res[0];
    productCost = res[1];
    productTax = res[2];
    productFreight = res[3];
    productDiscount = res[4];
  }

  public void refreshTheLists(String panelName) {
    // Each refresh builds a fresh model and sorter from the current link rows.
    String sql = "SELECT p.*  FROM OrdHeader p, AccTransactionOrderX k WHERE " + " k.Transaction_ID='" + recordId + "' AND " + " p.Order_Number=k.Order_Number ";
    orderTableModel = new OrderTableModel1(sql, true);

    theEntryPanel.sorter = new TableSorter(orderTableModel);
    theEntryPanel.refreshTheList();
  }

  public void OrderSerachPressed() {
    // The list is built once; the desktop is looked up here only when the parent is neither a sale
    // nor a purchase details pane.
    if (sListForm == null) {
      if (!(theParent instanceof purchaseTrDetails) && !(theParent instanceof saleTrDetails)) {

        desktop = ((TheList) ((TheDetails) theParent).theParent).desktop;
      }
      // Sale transactions search confirmed orders and purchase transactions search confirmed
      // purchase orders, each filtered by the parent's customer id.
      if (theParent instanceof saleTrDetails) {
        saleTrDetails saleTrDetails1 = (saleTrDetails) theParent;
        sListForm = confirmedOrderListA.createTheList(saleTrDetails1.customerB.getIdText(), desktop, this);
      }

      else if (theParent instanceof purchaseTrDetails) {
        purchaseTrDetails purchaseTrDetails1 = (purchaseTrDetails) theParent;
        sListForm = confirmedPurchOrderListA.createTheList(purchaseTrDetails1.customerB.getIdText(), desktop, this);
      }
      desktop.add(sListForm, mainFrame.DOCLAYER);
    }
    // Every search re-binds the list to this pane and shows it at the top left, as wide as the
    // parent and 180 pixels high.
    sListForm.setTheDetails(this);
    sListForm.setLocation(0, 0);
    sListForm.setSize(((TheDetails) theParent).getWidth(), 180);
    sListForm.setVisible(true);
  }

  /**
   * Called back by the search list with the chosen order id; it loads that OrdHeader row into a
   * fresh dtaHOrder, fills the new-entry fields and saves straight away.
   */
  public void runChildCommand(String id, String name) {
    orderIds.add(id);
    dtaHOrder = new Hashtable();
    Utils.initDataSet(entryPanelAStr, dtaHOrder);

    downloadUniqueRecord("Order_Number", id, "OrdHeader", dtaHOrder);
    fillTheDataS(feildLHEntry, dtaHOrder, entryPanelNameVal);

    savePPressed("EntryN");
  }

  void updateTransactionValues() {
    TransactionsDetails td = (TransactionsDetails) theParent;
    String total = (String) dtaHOrder.get("Total_Price");
    String customer = (String) dtaHOrder.get("Customer");
    customer = CustomerTableModel.getCustomerName(customer);
    // An empty total leaves the parent untouched; otherwise, with a current debit of 50 and a
    // total of "30", both debit and credit become 80.
    if (total.length() > 0) {
      double totalF = NumberUtils.stringToMoney(total);
      totalF = totalF + td.debit.getValue();
      td.debit.setValue(totalF);
      td.credit.setValue(totalF);
      td.conductedByField.setText(customer);
    }
  }

  /**
   * Amounts of the order last displayed, used when that order is removed or changed.
   */
  double productPrice = 0;
  double productCost = 0;
  double productTax = 0;
  double productFreight = 0;
  double productDiscount = 0;

  /**
   * update the transaction totals for an added (0), removed (1) or changed (2)
   * order
   *  
   */
  public void updateThePrice(int type) {
    // Adds (0), removes (1) or swaps (2) one order's amounts in the parent totals, taking the old
    // price from the parent's debit field.
    double currentPrice = 0;
    double currentCost = 0;
    double currentTax = 0;
    double currentFreight = 0;
    double currentDiscount = 0;

    TransactionsDetails td = (TransactionsDetails) theParent;
    // Totals come from the linked orders, so these parent fields are made read-only.
    td.credit.setEditable(false);
    td.subtotal.setEditable(false);
    td.tax.setEditable(false);
    if (dtaHOrder != null) {
      String customer = (String) dtaHOrder.get("Customer");
      customer = CustomerTableModel.getCustomerName(customer);
      td.conductedByField.setText(customer);
    }
    double oldPrice = td.debit.getValue();
    double oldCost = td.debit.getValue();
    double oldTax = td.tax.getValue();
    double oldFreight = td.freightD;
    double oldDiscount = td.discountD;
    double updatedPrice = oldPrice;
    double updatedCost = oldCost;
    double updatedTax = oldTax;
    double updatedFreight = oldFreight;
    double updatedDiscount = oldDiscount;

    double[] res = { 0, 0, 0, 0, 0 };
	switch(type){
	case 0:
		res = calculateThePrice(true);
		currentPrice = res[0];
		currentCost = res[1];
		currentTax = res[2];
		currentFreight = res[3];
		currentDiscount = res[4];
		updatedPrice = oldPrice + currentPrice;
		updatedCost = oldCost + currentCost;
		updatedTax = oldTax + currentTax;
		updatedFreight = oldFreight + currentFreight;
		updatedDiscount = oldDiscount + currentDiscount;
	    break;
	case 1:
		updatedPrice = oldPrice - productPrice;
		updatedCost = oldCost - productCost;
		updatedTax = oldTax - productTax;
		updatedFreight = oldFreight - productFreight;
		updatedDiscount = oldDiscount - productDiscount;
	    break;
	case 2:
		res = calculateThePrice(false);
		currentPrice = res[0];
		currentCost = res[1];
		currentTax = res[2];
		currentFreight = res[3];
		currentDiscount = res[4];
		updatedPrice = oldPrice + currentPrice - productPrice;
		updatedCost = oldCost + currentCost - productCost;
		updatedTax = oldTax + currentTax - productTax;
		updatedFreight = oldFreight + currentFreight - productFreight;
		updatedDiscount = oldDiscount + currentDiscount - productDiscount;
	    break;
    default:
    }
    // Example for type 0: old debit 100, tax 10, freight 5, discount 0, and an order with price
    // 50, tax 5, freight 2, discount 3 give debit and credit 150 - 3 + 7 = 154 and tax 15.
    td.debit.setValue(updatedPrice - updatedDiscount + updatedFreight);
    td.credit.setValue(updatedPrice - updatedDiscount + updatedFreight);
    td.tax.setValue(updatedTax);
    td.freightD = updatedFreight;
    td.discountD = updatedDiscount;
    if (dtaHOrder != null) {
      String orderId = (String) dtaHOrder.get("Order_Number");
      String customer = (String) dtaHOrder.get("Customer");

      td.customerB.downloadTheCustomerData(customer);

      // Type 0 adds the order id to the parent's list, type 2 removes it, and type 1 leaves the
      // list unchanged; the parent is then saved.
      if (orderId != null && orderId.length() > 0) {
        if (type == 0) {
          td.orderIds.add(orderId);
        } else if (type == 2) {
          td.orderIds.remove(orderId);
        }
      }
    }
    td.savePPressed("");
  }

  /**
   * Calculate the price attribute of the list
   *  
   */
  protected double[] calculateThePrice(boolean newEntry) {
    // With newEntry true the "EntryN" fields are read, otherwise the detail fields; results are
    // ordered as price, cost, tax, freight, discount.
    double currentPrice = 0;
    double currentCost = 0;
    double currentTax = 0;
    double currentFreight = 0;
    double currentDiscount = 0;
    double[] currentAmmount = { 0, 0, 0, 0, 0 };
    Hashtable dtaF = newEntry ? feildLHEntry : feildLHEntryDetails;
    currentPrice = NumberUtils.stringToMoney(ConfigureAttr.processDataType(dtaF.get("Total Price")));
    currentTax = NumberUtils.stringToMoney(ConfigureAttr.processDataType(dtaF.get("Total Tax")));
    // Cost is the price less its tax, so a Total Price of 110 and a Total Tax of 10 give a cost of
    // 100.
    currentCost = currentPrice - currentTax;
    currentFreight = NumberUtils.stringToMoney(ConfigureAttr.processDataType(dtaF.get("Freight")));
    currentDiscount = NumberUtils.stringToMoney(ConfigureAttr.processDataType(dtaF.get("Discount")));
    currentAmmount[0] = currentPrice;
    currentAmmount[1] = currentCost;
    currentAmmount[2] = currentTax;
    currentAmmount[3] = currentFreight;
    currentAmmount[4] = currentDiscount;
    return (currentAmmount);
  }

}
