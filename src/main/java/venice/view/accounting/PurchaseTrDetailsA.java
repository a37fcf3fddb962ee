/*
 * Records a payment made against purchase orders and shows an existing one in a Swing detail
 * window. For a new payment, the user picks a party in customerB and a cash account in
 * bankAccount, then ticks orders in the list that attachOrderTable builds. runChildCommand totals
 * the outstanding amounts of the ticked orders into totalF and keeps them in orderIds. savePressed
 * hands all of this to SaleTrDetailsA.saveTransactions, which debits the default Payable/Purchase
 * account and credits the chosen cash account. For an existing record, setupDetails loads the
 * TransactionInfo row into dtaHTransactionInfo before the superclass setup runs, and fills the
 * widgets afterwards.
 */
package venice.view.accounting;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kiwi.ui.DateChooserField;

import venice.SetupPrefs;
import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.utils.graphics.UICobstants;
import venice.view.ConfigureAttr;
import venice.view.order.OrderTableModel1;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.customer.CustomerTableModel;
import venice.view.customer.CustomerTableModelA;
import venice.view.graphs.GraphDetails;
import venice.view.order.confirmedOrderListPane;
import venice.view.order.orderHistoryTableModel;
import venice.view.order.thePurchaseOrder;
import venice.view.statusData;
import venice.view.utils.AComboBox;
import venice.view.utils.ATable;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

public class PurchaseTrDetailsA extends GraphDetails {
  JPanel ccPanel;
  JPanel bankPanel;
  JPanel cashPanel;

  JComboBox cardType;
  ATextField cardNumber,cardExpiryMonth,cardExpiryYear;
  JPanel dummy;
   ATextField bankName,checkNumber;
   JLabel caption;
   JComboBox typeB;
   String customerId=null;

  protected DateChooserField orderDateChooser;
   protected ANumericField totalF;
   protected ATextField referenceF,commentF;
   protected ATextField  statusF,  purchOrderRefF;
   protected JLabel title;
   protected JComboBox bankAccount;
   /**
    * Each element is a Hashtable with Order_Number, Total_Price (the outstanding amount, not the
    * full price) and order_type. runChildCommand rebuilds it from scratch and saveTransactions
    * passes it on.
    */
   Vector orderIds=new Vector();

  protected ATextArea billingAddress,shippingAddress;
  protected ATextField invoiceNu;
  protected JComboBox termsCb;
  protected JPanel  statusBox,  dueDateBox, shipDateBox,termsBox, billTo, shipTo,
                       poRefBox, fulfillP;

  /**
   * Set to true by createCenter when there is no recordId, and by setEditable.
   */
  protected boolean isEditable=true;
  /**
   * Purchase-order list for the selected party. It stays null until attachOrderTable runs;
   * runChildCommand, updateScreen and setBorders all dereference it.
   */
  protected confirmedOrderListPane theTable;
  protected  AComboBox customerB;
  protected  AComboBox taxTypeB;

   /**
    * TransactionInfo row keyed by column name. It is filled only when recordId is non-null, and is
    * read by setTheData, deletePressed and reportPressed.
    */
   protected Hashtable<String, String> dtaHTransactionInfo;
  protected Hashtable dtaHCustomer;
  /**
   * Model of the orders linked to a saved transaction. It is set only by attachOrderTableA and is
   * handed to the report in reportPressed.
   */
  OrderTableModel1 orderTableModel;

  public PurchaseTrDetailsA(String title,Object parent) {
      // This constructor assigns theParent here; the others leave it to the superclass
      // constructor.
      super(title,parent);   theParent=parent;
  }

  public PurchaseTrDetailsA(String title,Object parent,String recordId) {
      super(title,parent,recordId);
  }

   public PurchaseTrDetailsA(String title,Object parent,String recordId,String customerId) {
      super(title,parent,recordId);
      // Runs after the superclass constructor. It loads the OrdCustomer row and then selects that
      // party's name in customerB.
      setCustomerDatata(customerId);
  }

  public PurchaseTrDetailsA(String title,Object parent,String recordId,String customerId,String projectId) {
      super(title,parent,recordId,projectId);
      setCustomerDatata(customerId);
  }

  /**
   * With audit on, the transaction is cancelled through TransactionUtils and no rows are deleted.
   * Otherwise the header row is deleted, then the ledger entries, the order links and the account
   * info rows that share the Transaction_ID.
   */
  @Override protected void deletePressed() {
             if (!deleteRecordPrompt())return;
             if (AuditUtils.isAudit()) TransactionUtils.cancelTransaction(recordId);
             else {
               ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID", recordId);

               // A non-empty State means the ledger entries are removed through
               // deleteAccountBalanceTr; a missing or empty State deletes the AccTransactionX rows
               // directly.
               String state=dtaHTransactionInfo.get("State");
               if (state!=null && state.length()!=0) TransactionsAccTableModel.deleteAccountBalanceTr(recordId);
               else ConfigureAttr.deleteFromDB("AccTransactionX", "Transaction_ID", recordId);
               ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID", recordId);
               ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID", recordId);
             }

              // Only a TheList parent is refreshed here; other parents are left as they are.
              if (theParent!=null && theParent instanceof TheList) ((TheList)theParent).refreshTheList();

              dispose();
    }

  /**
   * Worked cases: ("Order","Paid") gives false, ("Order","Open") gives true, ("Quote", any status)
   * gives true, and any other type gives false.
   */
  void setEditable(String type, String status) {
    if (type.equals("Order") && !status.equals("Paid")) isEditable=true;
    else if (type.equals("Quote")) isEditable=true;
    else isEditable=false;
  }

  /**
   * Loads the party's OrdCustomer row into dtaHCustomer, then maps the id to a display name,
   * because the combo holds names.
   */
  void setCustomerDatata(String customerId) {
    this.downloadTheCustomerData(customerId);
    String customerName = CustomerTableModel.getCustomerName(customerId);
    customerB.setSelectedItem(customerName);
  }

   @Override protected void setupDetails() {

     // The data must be loaded before the superclass setup builds the widgets.
     if (recordId != null) {
         this.initDataSet();
         this.downloadTheData();
     }

     super.setupDetails();

     // setTheData writes into fields and combo boxes that stay null until createFields,
     // createTopBand and createCenter have run, so it has to come after the superclass setup.
     if (recordId != null) {
         this.setTheData();
     }
  }

  protected void initDataSet() {
        // A fresh table seeded by Utils.initDataSet with the column list
        // TransactionsDetails.transactionsAStrSave; downloadTheData then fills it.
        dtaHTransactionInfo=new Hashtable();
        Utils.initDataSet(TransactionsDetails.transactionsAStrSave, dtaHTransactionInfo);
  }

  /**
   * Shows the loaded transaction. Debit becomes the amount. Credit_Account is mapped back to a
   * cash-account entry for bankAccount. Conducted_By holds a party id, which is turned into a name
   * for the combo and back into an id to load that party's row.
   */
  void setTheData() {
     if (recordId != null) {
        invoiceNu.setText(recordId);

        totalF.setValue(NumberUtils.stringToMoney(dtaHTransactionInfo.get("Debit")));
        referenceF.setText(dtaHTransactionInfo.get("Reference"));
        String debitAccount = dtaHTransactionInfo.get("Credit_Account");
        bankAccount.setSelectedItem(AccountCashTableModel.getTheCashAccIDByLink(debitAccount));
        commentF.setText(dtaHTransactionInfo.get("Comment") );
        referenceF.setText(dtaHTransactionInfo.get("Reference"));

        Font font = new Font("Areal", Font.BOLD, 12);
        statusF.setFont(font);
        statusF.setText(dtaHTransactionInfo.get("State"));
        customerB.setSelectedItem(CustomerTableModel.getCustomerName(dtaHTransactionInfo.get("Conducted_By")));
         // The name-to-id round trip is skipped when no name matched, and the row is loaded only
         // when getCustomerId returns a non-empty id.
         if (customerB.getSelectedItem()!=null ) {
          String customerName = (String)customerB.getSelectedItem();
          String customerStr = CustomerTableModel.getCustomerId(customerName);
          if (customerStr.length()!=0)this.downloadTheCustomerData(customerStr);
         }


         // An empty Transaction_Date leaves the chooser at today's date. A parse failure is
         // printed, and the chooser then keeps the date that createFields set.
         SimpleDateFormat df=Utils.simpleDateFormat;
           java.util.Date orderDate = new java.util.Date();
           try  {
             String dateS = dtaHTransactionInfo.get("Transaction_Date");
             if (dateS.length()>0) orderDate=df.parse(dateS);
             orderDateChooser.setDate(orderDate);
           } catch (Exception ex) {ex.printStackTrace();}


        // Shows the orders this transaction paid, through the AccTransactionOrderX links.
        attachOrderTableA();
        }
  }

 
  /**
   * Both hooks are overridden with empty bodies, so nothing of the superclass versions runs for
   * this window.
   */
  @Override protected void setupDesktopRecId(Object parent,String recId) {}
  @Override protected void setup() {}

  
 /**
  * Builds the header fields with defaults for a new payment: today's date, a number from
  * thePurchaseOrder.orderNumber() and the status "In Progress". For a saved record, setTheData
  * later overwrites all three.
  */
 @Override  protected void createFields() {
      orderDateChooser = new DateChooserField("dd/MM/yyyy");
      orderDateChooser.setDate(new Date());

      invoiceNu = new ATextField();
      statusF = new ATextField();
      totalF = new ANumericField(10,16);
      purchOrderRefF = new ATextField();

      String recordIdS=thePurchaseOrder.orderNumber();
      invoiceNu.setText(recordIdS);

      statusF.setText("In Progress");

      

        // The card and bank fields are only built here; none of the layout methods add them to a
        // panel.
        cardType = new JComboBox();
        cardType.setEditable(true);
        cardType.addItem("Visa");
        cardType.addItem("MasterCard");
        cardType.addItem("Americani Express");
        cardType.addItem("Diners Club");
        cardNumber = new ATextField(17);
        cardNumber.setBorder(BorderFactory.createLineBorder(Color.BLACK, 3));
        cardExpiryMonth = new ATextField(2);
        cardExpiryMonth.setBorder(BorderFactory.createLineBorder(Color.BLACK, 3));
        cardExpiryYear = new ATextField(2);
        cardExpiryYear.setBorder(BorderFactory.createLineBorder(Color.BLACK, 3));
        bankName = new ATextField(20);
        bankName.setBorder(BorderFactory.createLineBorder(Color.BLACK, 3));
        checkNumber = new ATextField(27);
        checkNumber.setBorder(BorderFactory.createLineBorder(Color.BLACK, 3));
   }

     
      /**
       * Returns the superclass button panel unchanged.
       */
      @Override protected JPanel theButtonPanel() {
        JPanel buttonPanel = super.theButtonPanel();
        return buttonPanel;
      }

  

   /**
    * Applies the status change to this window's own record.
    */
   @Override protected void updateRecordStatus(String state, String status) {
      updateRecordStatus(state, status, recordId);
  }

    /**
     * Nothing happens when state is null or empty, so every query that runs also sets
     * Processing_State. With a status, Approval_Status and Function_ (statusFunction's entry for
     * that status) are set as well. Example: state "Closed", status "Paid", recordId "A'1" gives
     * SET Approval_Status='Paid', Function_=…, Processing_State='Closed' where
     * Order_Number='A''1'. A history row is then added under SetupPrefs.userName.
     */
    public static void updateRecordStatus(String state, String status,String recordId) {

      if (state == null || state.isEmpty()) return;
      Hashtable values = new Hashtable(1);
      values.put("Approval_Status", status);
      String stateClause ="";
      String query="";
      if (state != null && !state.isEmpty())
        stateClause = ", Processing_State='" + quoteSql(state) + "'";
      if (status != null && !status.isEmpty())
        query = "UPDATE OrdHeader SET Approval_Status='" + quoteSql(status) + "', Function_='" +
          quoteSql((String) statusData.statusFunction.get(status)) + "'" +
          stateClause + " where Order_Number='" + quoteSql(recordId) + "'";
      else if (state != null && !state.isEmpty())
        query = "UPDATE OrdHeader SET Processing_State='" + quoteSql(state) + "'" +
          " where Order_Number='" + quoteSql(recordId) + "'";
      UseDB useDB = UseDB.getInstance(Utils.dbName);
      useDB.updateUnique(query, null);
      orderHistoryTableModel.insertTheRecord(recordId, state, status,
                                             SetupPrefs.userName);
    }

    /**
     * Doubles each single quote so the value fits inside a quoted SQL literal, for example O'Brien
     * becomes O''Brien. A null value comes back as null.
     */
    private static String quoteSql(String value) {
      return value == null ? null : value.replace("'", "''");
    }

     /**
      * After saving, the parent MainPane reruns its search over the current month. Element 0 of
      * the vector is used as the start date and element 1 as the end date.
      */
     @Override  public void savePressed() {
       saveTransactions();

      Vector dates=CalendarUtil.getMonthDatesStrings();
      String dateS=(String)dates.elementAt(0);
      String endDateS=(String)dates.elementAt(1);
      String searchClause="Transaction_Date >= '" + dateS + "' AND  Transaction_Date <= '" + endDateS+"'";
      if (theParent instanceof MainPane) ((MainPane)theParent).runTheSearch(searchClause);

      closePressed();
     }

  /**
   * Takes the amount, comment, reference, cash account, party id and date from the widgets. The
   * debit side is the default Payable account for Purchase, and the credit side is the account
   * number mapped from the chosen cash-account name.
   */
  String saveTransactions() {
        String totalAmount = NumberUtils.showMoney(totalF.getValue().doubleValue());
        String comment = commentF.getText();
        String ref = referenceF.getText();
        String account = (String) bankAccount.getSelectedItem();
        // getSelectedId gives the party id rather than the displayed name, so Conducted_By stores
        // an id.
        String conductedBy = (String) customerB.getSelectedId();
        java.util.Date theDate=orderDateChooser.getDate();

        // bankAccount lists exactly the keys of this map (see createBankAccountB), so a selected
        // item maps back to its account number.
        String creditAcc=(String) AccountInfoDetails.getAccountCashAccNuMap().get(account);
        String debitAcc=TransactionUtils.getDefaultAccount("Payable", "Purchase");
        String classif="Purchase Payment";
        String paymentId="Purchase Order";
        String comment0="Purchase Paid: ";

        return SaleTrDetailsA.saveTransactions(debitAcc,creditAcc,totalAmount,comment,ref,conductedBy,theDate,
                                            orderIds,classif,paymentId,comment0,projectId);


  }

     /**
      * The table is created once and reused, so each call writes the new row's columns over the
      * previous values.
      */
     protected void downloadTheCustomerData(String id) {
    if (dtaHCustomer == null) dtaHCustomer = new Hashtable();
    String sql = " SELECT * FROM OrdCustomer  WHERE CUSTOMER_ID='" +
                 quoteSql(id) + "'";
    UseDB useDB = UseDB.getInstance(dbName);
    useDB.selectUnique(sql, dtaHCustomer);
    }

 /**
  * The title sits on the left, the date, amount and state boxes on the right, and a spacer band
  * below.
  */
 @Override protected JPanel createTop() {
  JPanel panel=new JPanel(new BorderLayout());
  panel.setBackground(Color.WHITE);

   JPanel left=new JPanel(new VerticalFlowLayout());
    left.setBorder(new EmptyBorder(5,5,5,5));
    left.setBackground(Color.WHITE);
    String titleS=PropNames.getS("bt_payment_title_purchase");
    title=new JLabel(titleS);
    title.setFont(new Font("Curier",Font.BOLD,22));
    left.add(new JLabel(" "));
    left.add(title);
    left.add(new JLabel(" "));

    JPanel right=new JPanel(new FlowLayout());
    right.setBackground(Color.WHITE);
    right.add(new JLabel("    "));
    right.add(createLeftVertical() );

    JPanel south=new JPanel(new BorderLayout());
    south.setBackground(Color.WHITE);
    south.add(createBottomBand(),BorderLayout.WEST);
    south.add(new JLabel("    "),BorderLayout.CENTER);

       panel.add(left,BorderLayout.WEST);
       panel.add(right,BorderLayout.EAST);
       panel.add(south,BorderLayout.SOUTH);

       return panel;
  }

  /**
   * Returns a white column with one blank label and 10-pixel padding at the bottom and right.
   */
  JPanel createBottomBand() {
      JPanel panel=new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
      panel.setSize(new Dimension(200,20));
      panel.setBackground(Color.WHITE);
      panel.setBorder(new EmptyBorder(0,0,0,0));

      JPanel panel0=new JPanel(new VerticalFlowLayout());
      panel0.setBackground(Color.WHITE);
      panel0.setBorder(new EmptyBorder(0,0,10,10));
      panel0.add(new JLabel("  "));

      return panel0;
  }

  
 /**
  * Recomputes the payment from the order list. Every row whose Pay cell is true adds its
  * outstanding amount, which is Total_Price minus Paid. Example: rows 100.00/40.00 and 50.00/0.00,
  * both ticked, give 60.00 and 50.00, so totalF shows 110.00.
  */
 @Override public void runChildCommand(String id,String name) {
     // Resetting to dark blue clears the red warning border that setBorders puts on the table
     // while the total is empty.
     theTable.setBorder(BorderFactory.createLineBorder(UICobstants.darkBlue, 3));
     orderIds.clear();
     Vector thePrice=new Vector();
    Hashtable<String, Vector> dtaList = theTable.sorter.getTheTableModel().getDtaList();
    Vector<String> orderIdV = dtaList.get("Order_Number");
    Vector<String> priceV = dtaList.get("Total_Price");
    Vector<String> paidV = dtaList.get("Paid");
    Vector payV = dtaList.get("Pay");
    Vector typeV = dtaList.get("Order_Type_Qualifier");

       // collect the outstanding amount of every order marked for payment
       for (int i=0;i<orderIdV.size();i++) {
         Boolean payB=(Boolean)payV.elementAt(i);
         // The Pay column holds Boolean values, so it is compared against TRUE rather than parsed.
         if (payB.equals(Boolean.valueOf(true))) {
             Hashtable data=new Hashtable();
             String outstanding = NumberUtils.subtractMoney(priceV.elementAt(i), paidV.elementAt(i));
             data.put("Order_Number",orderIdV.elementAt(i));
             data.put("Total_Price", outstanding);
             data.put("order_type",typeV.elementAt(i));
             orderIds.add(data);
             thePrice.add(outstanding);
         }
       }

      // Starts at "0.0", so with nothing ticked the total shows zero.
      String total="0.0";
        for (int i=0;i<thePrice.size();i++) {
            String price=(String)thePrice.elementAt(i);
            total= NumberUtils.addMoney(total,price);
       }
      totalF.setText(total);
  }

 
  /**
   * Creates customerB and bankAccount here rather than in createFields, so both exist only after
   * this method has run. Captions come from PropNames and are drawn in white on the dark band.
   */
  @Override protected JPanel createTopBand() {

    String titleS=PropNames.getS("bt_payment_withdraw_from");
    String customerS = PropNames.getS("bt_report_vendor");
    JPanel topMargin=new JPanel(new BorderLayout());

    Color topColor=new Color(30,30,50);
    topMargin.setBackground(topColor);
    topMargin.setForeground(new Color(0,0,0));
    caption=new JLabel(customerS+": ");
    caption.setForeground(Color.white);

    customerB=createCustomerNameB();
    bankAccount = createBankAccountB();
    bankAccount.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {

      }
    });

    JPanel dummyPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
   dummyPanel.setBackground(topColor);
    dummyPanel.add(caption);
    dummyPanel.add(customerB);

        JLabel caption1 = new JLabel("          "+titleS + ": ");
        caption1.setForeground(Color.white);
    dummyPanel.add(caption1);
    dummyPanel.add(bankAccount);
    dummyPanel.add(new JLabel("      "));

    topMargin.add(dummyPanel,BorderLayout.CENTER);

  JLabel logo=new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
  logo.setMinimumSize(new Dimension(50,30));
  logo.setPreferredSize(new Dimension(50,30));
    topMargin.add(logo,BorderLayout.EAST);

    return topMargin;
  }


   /**
    * Only restores the table's normal border.
    */
   @Override public void updateScreen() {
     theTable.setBorder(BorderFactory.createLineBorder(UICobstants.darkBlue, 3));
  }
    /**
     * Clears the red cue on the party combo, then rebuilds the order list for the current
     * selection. While no amount has been computed, the table gets a red border to prompt the user
     * to tick orders.
     */
    void setBorders(){
      customerB.setBorder(new EmptyBorder(0,0,0,0));
      this.attachOrderTable();
    if (totalF.getText().length()==0) {
      theTable.setBorder(BorderFactory.createLineBorder(Color.RED, 3));
    }
  }

  /**
   * Runs on each customerB action. The order list is rebuilt first, even when the name matches no
   * party id, and that case returns before any address lookup.
   */
  void selectCustomerData() {
      setBorders();

      String name=(String)customerB.getSelectedItem();
      String id = CustomerTableModel.getCustomerId(name);
      if (id.length()==0) return;

    // Seeding each key with an empty string means a column the query leaves unset still reads as
    // "".
    Hashtable dta=new Hashtable();
    dta.put("ADDRESS", new String());
    dta.put("CITY", new String());
    dta.put("STATE", new String());
    dta.put("POSTCODE", new String());
    dta.put("COUNTRY", new String());

    String sql = "SELECT ADDRESS, CITY, STATE, POSTCODE, COUNTRY FROM OrdCustomer "
        + "WHERE CUSTOMER_ID='" + quoteSql(id) + "'";
    UseDB useDB=UseDB.getInstance(Utils.dbName);
    useDB.selectUnique(sql, dta);

    String addressStr = (String) dta.get("ADDRESS");
    String stateStr = (String) dta.get("CITY") + " " + (String) dta.get("STATE")
                      + " " + (String) dta.get("POSTCODE");
    String countryStr = (String) dta.get("COUNTRY");
    // Example: "1 Main St", "Springfield", "IL", "62701", "USA" gives "1 Main St\nSpringfield IL
    // 62701\nUSA".
    addressStr += "\n" + stateStr + "\n" + countryStr;

    sql = "SELECT ADDRESS, CITY, STATE, POSTCODE, COUNTRY FROM CustomerAddr "
        + "WHERE CUSTOMER_ID='" + quoteSql(id) + "'";
    useDB=UseDB.getInstance(Utils.dbName);
    // Reads into the same table, so every column this query returns replaces the OrdCustomer value
    // before the address is rebuilt.
    useDB.selectUnique(sql, dta);
    addressStr = (String) dta.get("ADDRESS");
    stateStr = (String) dta.get("CITY") + " " + (String) dta.get("STATE")
                      + " " + (String) dta.get("POSTCODE");
    countryStr = (String) dta.get("COUNTRY");
    addressStr += "\n" + stateStr + "\n" + countryStr;
  }

  /**
   * Items are the key set of getAccountCashAccNuMap, in that set's iteration order.
   */
  public JComboBox createBankAccountB() {
        JComboBox bankAccountB = new JComboBox();
        bankAccountB.setBackground(Color.WHITE);
        Vector<String> accounts = new Vector<String>(AccountInfoDetails.getAccountCashAccNuMap().keySet() );
        for (String acc: accounts ) {
            bankAccountB.addItem(acc);
        }

        return bankAccountB;
    }

    /**
     * Returns the Customer_Name of every OrdCustomer row whose Customer_Type is 'Customer',
     * through selectSet.
     */
    public static Vector downloadTheCustomerNames() {
    Vector customerIDs = new Vector();

    String query = "SELECT Customer_Name FROM OrdCustomer ";

    query += " WHERE Customer_Type='Customer'";

    UseDB useDB = UseDB.getInstance(Utils.dbName);
    useDB.selectSet(query, customerIDs);

    return customerIDs;
  }

  /**
   * Writes into dtaHTransactionInfo, so initDataSet has to run first, as setupDetails does.
   */
  protected void downloadTheData() {
      String query = "SELECT * FROM TransactionInfo WHERE Transaction_Id='" + quoteSql(recordId) +
                     "'";
      UseDB useDB = UseDB.getInstance(dbName);
      useDB.selectUnique(query, dtaHTransactionInfo);
    }

  /**
   * An editable tax combo with the default tax name preselected, styled like the dark top band.
   */
  AComboBox createTaxTypeB() {
    AComboBox taxB=new  AComboBox(new TaxTableModel(),240,8);
    String taxName = TaxTableModel.getDefaultTaxName();
    taxB.setSelectedItem(taxName);
    taxB.setEditable(true);
    taxB.setBackground(new Color(30,30,50));
    taxB.setForeground(Color.WHITE);
    return taxB;
  }

  /**
   * The red border marks that no party has been chosen yet, and setBorders removes it. Each action
   * on the combo goes to selectCustomerData.
   */
  AComboBox createCustomerNameB() {
    AComboBox customerB=new  AComboBox(
      new CustomerTableModelA(0),270,true);
    customerB.setEditable(true);
    customerB.setBackground(new Color(30,30,50));
    customerB.setForeground(Color.WHITE);
    customerB.setPreferredSize(new Dimension(150,24));

    customerB.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectCustomerData();
      }
    });
    customerB.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
    return customerB;
  }

   JPanel createLeftVertical() {
    // FlowLayout's alignment value 0 is FlowLayout.LEFT.
    JPanel panel=new JPanel(new FlowLayout(0)); //left
    panel.setBackground( Color.WHITE);
    panel.setBorder(new EmptyBorder(20,20,10,10));

    String titlePyDateS=PropNames.getS("bt_payment_date");
    String titleAmountS=PropNames.getS("bt_payment_amount");
    String titleStateS=PropNames.getS("bt_payment_state");

    panel.add(new JLabel("      "));

    // Each box is 120 by 50 and wraps the field that createFields built.
    panel.add( GraphDetails.createTitledBox(titlePyDateS,120,50,orderDateChooser));
    panel.add( new JLabel("   "));
    panel.add( GraphDetails.createTitledBox(titleAmountS,120,50,totalF));
    panel.add( new JLabel("            "));
    panel.add( GraphDetails.createTitledBox(titleStateS,120,50,statusF));
    statusF.setEditable(true);

    return panel;
  }

  @Override
  protected JPanel createCenter() {
    JPanel panel=new JPanel(new BorderLayout());//center
    JPanel bottom=new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panel.setBackground(Color.WHITE);
    bottom.setBackground(Color.WHITE);
    referenceF = new ATextField(20);
    commentF = new ATextField(40);
    referenceF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
    commentF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));

        String refS = PropNames.getS("bt_transaction_ref");
        String commentS = PropNames.getS("bt_transaction_comment");
        
        JLabel referenceL = new JLabel(refS+":  ");

        JLabel commentL = new JLabel(commentS+":  ");

        bottom.add(referenceL);
        bottom.add(referenceF);
        bottom.add(new JLabel("      "));
        bottom.add(commentL);
        bottom.add(commentF);
        bottom.add(new JLabel("      "));

    if (recordId==null) isEditable=true;

    dummy=new JPanel(new BorderLayout());
    dummy.setBackground(Color.WHITE);
    dummy.setBorder(new EmptyBorder(5,10,5,10));
    panel.add(dummy,BorderLayout.CENTER);

    panel.add(bottom,BorderLayout.SOUTH);

    return panel;
  }


 /**
  * Lists the OrdHeader rows joined to this transaction through AccTransactionOrderX on
  * Order_Number. Every column is drawn white on dark blue by LineCellRenderer, and the two
  * column-width hooks are left empty.
  */
 void attachOrderTableA() {
    String sql = "SELECT p.*  FROM OrdHeader p, AccTransactionOrderX k "+
                 "WHERE  k.Transaction_ID='" + quoteSql(recordId) + "' AND "+
                 " p.Order_Number=k.Order_Number ";

    orderTableModel = new OrderTableModel1(sql, true);

    TheListPane theListPane = new TheListPane(orderTableModel) {
        @Override public void setupColumn1Width() {}
        @Override public void setupColumn0Width() {}
        @Override protected ATable createTable(TableSorter sorter) {
        return new RenderedTable(sorter) {
            @Override public void updateRenderers() {
                Color color = new Color(30,30,50);
                Color fcolor = Color.WHITE;
                TableColumnModel colModel = getColumnModel();
                for (int i = 0; i < colModel.getColumnCount(); i++) {
                    TableColumn column = colModel.getColumn(i);
                    column.setCellRenderer(new LineCellRenderer(fcolor,color, 5));
                }
            }
        };
        }
    };

    theListPane.setBackground(Color.WHITE);
    theListPane.setBorder(new EmptyBorder(0, 0, 0, 0));
      // This line border replaces the empty border set just before it.
      theListPane.setBorder(BorderFactory.createLineBorder( UICobstants.darkBlue, 2));

    dummy.add(theListPane, BorderLayout.CENTER);
 }

 /**
  * Clears the holder and adds the purchase list for the selected party id and projectId, passing
  * this window to the list.
  */
 void attachOrderTable() {
        String customer = (String)customerB.getSelectedId();
        dummy.removeAll();
        theTable=confirmedOrderListPane.createThePurchaseList(customer,projectId,this);

        theTable.setBackground(Color.WHITE);
        theTable.setBorder(new EmptyBorder(0, 0, 0, 0));
        dummy.add(theTable, BorderLayout.CENTER);
    }

    /**
     * A TheList parent is refreshed directly. Any other non-null parent is cast to MainPane and
     * its docList is refreshed.
     */
    public void refreshParentList() {
    if (theParent!=null) {
        if (theParent instanceof TheList) {
            TheList list = (TheList) theParent;
            list.refreshTheList();
        }
        else {
            MainPane pane=(MainPane)theParent;
            TheList list=pane.docList;
            list.refreshTheList();
        }
    }
 }

/**
 * Uses the title "Invoice" and no report name.
 */
@Override protected void reportPressed() {
        this.reportPressed("Invoice", null);
    }
/**
 * parNames and parValues are parallel lists separated by "|", each ending in a trailing "|". The
 * n-th value fills the n-th name: the title gets the sale-transaction label, the vendor gets the
 * displayed party name and the amount gets Credit. The order rows come from orderTableModel.
 */
protected void reportPressed(String title,String reportName) {
                String transactionIdS = PropNames.getS("bt_report_transaction_id");
        String tranasctionDateS = PropNames.getS("bt_transaction_date");
        String amountS = PropNames.getS("bt_payment_amount");
        String stateS = PropNames.getS("bt_payment_state");
        String vendorS = PropNames.getS("bt_report_vendor");
        String referenceS = PropNames.getS("bt_transaction_ref");
        String commentS = PropNames.getS("bt_transaction_comment");
        String saleTransactionS=PropNames.getS("bt_sale_transaction");

         parNames="Title|"+transactionIdS+"|"+vendorS+"|"+tranasctionDateS+"|"+
                          amountS+"|"+
                          stateS+"|"+referenceS+"|"+commentS+"|";

   String classification=dtaHTransactionInfo.get("Classification");
   String customer = (String) customerB.getSelectedItem();

    parValues = saleTransactionS+" |"+
            this.recordId+"|"+customer+"|"+
                           dtaHTransactionInfo.get("Transaction_Date")+"|"+
                           dtaHTransactionInfo.get("Credit")+"|"+
                           dtaHTransactionInfo.get("State")+"|"+
                           dtaHTransactionInfo.get("Reference")+"|"+
                           dtaHTransactionInfo.get("Comment")+"|";

     String titleS=PropNames.getS("bt_payment_title_purchase");
     reportPressedRCap("orderListAReport",titleS,orderTableModel);

  }


}
