/*
 * Shows and edits one cash account record in an internal frame, tied to a linked AccountInfo
 * ledger account that holds its current balance. setup runs init, initStep, init1 and initEnd:
 * init builds the configured details panel with an extra INTEREST field, and init1 loads the
 * AccountCash row joined to the linked account's balance into dtaHAccountCash, fills the fields,
 * then adds a transactions tab and a balance chart tab when a linked account exists. Top-band
 * buttons open deposit, withdrawal, transfer, interest and reconciliation forms preset to that
 * account. Saving writes the details panel and copies the balance field to AccountInfo, and
 * interest and fee postings are skipped when one of the same kind is dated after the first day of
 * the previous month.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.DatesPanel;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.charts.lineChartPane;
import venice.utils.graphics.UICobstants;
import venice.view.ConfigureAttr;
import venice.view.JFieldBtPanelI;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.TheTableModel;
import venice.view.accounting.reconcilliation.AccountReconDetails;
import venice.view.graphs.GraphDetails;
import venice.view.utils.ATextField;

/**
 * Account-specific form built by overriding TheDetails methods; the fields below are filled in
 * init and init1 and read by the save, report and posting methods.
 */
public class AccountCashDetails extends TheDetails
{
  protected Vector feildLVAccountCash = new Vector();
  /**
   * Maps each caption of the details panel to its input component; setupAPanel fills it in init,
   * and setInterest looks up "INTEREST" and "Date Cleared" in it.
   */
  protected Hashtable feildLHAccountCash;
  protected Hashtable feildLHAccountCashSave;
  /**
   * Column name to string value for the loaded AccountCash row plus Current_Balance from the
   * linked AccountInfo row; keys are seeded by initDataSet and downloadTheData.
   */
  protected Hashtable dtaHAccountCash;


  protected ATextField accountName;
  protected ANumericField balance;
  protected String linkedAccountId; // in AccountInfo; no initializer: init1 sets it during the super constructor

  protected DateChooserField dueDateChooser;

  protected JPanel accountCash;
  protected TheDetails.RefresableList transactionInfoL;
  protected JScrollPane  monthBalInfoL;
  protected JPanel monthPanel;
  protected lineChartPane lineChartPane;
  protected JPanel rightMonthPanel;
  protected DatesPanel dp;

  protected TheDetails details = null;

  /**
   * Period for the balance chart and its table; setDatesInterval sets the current month, and
   * runUpdate replaces it by a week, a year or a month.
   */
  Date startDate;
  Date endDate;
  /**
   * Passed unchanged to monthBalanceAccTableModel; runUpdate sets 7 for weekly, 1 for annual and 6
   * for monthly, while the starting value is 2.
   */
  int interval = 2;

  /**
   * Configured captions and attribute names with INTEREST appended, built by init and used by the
   * save call so the extra field is written too.
   */
  static String[] accountCashCStr1 = new String[0];
  static String[] accountCashAStr1 = new String[0];
  protected JLabel titleLabel;

  /**
   * Loaded once, when the class is initialised, from the "AccountCash" table's "AccountCash
   * Details" configuration; init extends each array by one entry for INTEREST.
   */
  static String[] accountCashCStr = ConfigureAttr.getDetCaptionsS("AccountCash", "AccountCash Details");
  static String[] accountCashTypeInt = ConfigureAttr.getDTypeS("AccountCash", "AccountCash Details");
  static String[] accountCashAStr = ConfigureAttr.getDetAttrsS("AccountCash", "AccountCash Details");
  static String[] accountCashDfStr = ConfigureAttr.getDDefaultsS("AccountCash", "AccountCash Details");
  static String[] accountCashSlStr = ConfigureAttr.getDSelectionS("AccountCash", "AccountCash Details");
  static Hashtable accountCashNameVal = ConfigureAttr.getAttrData("AccountCash", "AccountCash Details");
  /**
   * Set by init to the same Hashtable object as accountCashNameVal, so the INTEREST entry put
   * through it also lands in the shared static table.
   */
  static Hashtable accountCashNameVal1 = null;
  static String[] accountCashCStrSave = new String[1];
  static String[] accountCashAStrSave = new String[1];

  protected TransactionsCashTableModelA transactionsCashTableModelA; // for transactions
  protected monthBalanceAccTableModel monthBalanceAccTableModel;  // for month balance
  protected String dbName = Utils.dbName;

  String accountCashType = new String();

  protected DateChooserField reconDate;
  protected ANumericField previosCleared;

  /**
   * Marks the field under the second configured caption as mandatory, using the feildLHAccountCash
   * map that init builds.
   */
  public AccountCashDetails (JFrame f, Object parent)
  {
    super("", parent, true);
    setMandatoryFields(accountCashCStr[1], feildLHAccountCash);
  }

  /**
   * Opens the record given by recId; a null recId can still pick up a record from a parent list in
   * setupDesktopRecId.
   */
  public AccountCashDetails (JFrame f, Object parent, String recId)
  {
    super("", parent, recId, true);
    setMandatoryFields(accountCashCStr[1], feildLHAccountCash);
  }

  /**
   * Order matters: init1 needs the panel and field map from init, and the caption is refreshed
   * last because only after init1 has downloaded the row is linkedAccountId known to setCaption0.
   */
  protected void setup()
  {
    init();
    initStep();
    init1();
    initEnd();
    if(recordId != null)
    {
      setCaption0(null);
    }
  }

  /**
   * Example: on the 15th, setting day 1 gives the first of this month; adding a month and stepping
   * back one day gives the last day of this month, so a 30-day month ends on the 30th. The time of
   * day is kept from the current moment.
   */
  void setDatesInterval()
  {
    Calendar cal = Calendar.getInstance();
    cal.set( Calendar.DAY_OF_MONTH, 1 );
    startDate = cal.getTime();
    cal.add( Calendar.MONTH, 1 );
    cal.add( Calendar.DAY_OF_YEAR, -1 );
    endDate = cal.getTime();
  }

  /**
   * Wraps the transaction model so column 5 shows decoded document-type text through
   * AccountingUtils.decodeDocumentType while other columns pass through; a negative row returns
   * null.
   */
  class TransactionSorter extends TableSorter
  {
    public TransactionSorter(TheTableModel tableModel)
    {
      super(tableModel);
    }

    public Object getValueAt(int row, int column)
    {
      if( row < 0 ) return null;
      if(column == 5)
      {
        // modelIndex maps the sorted view row to the model row before the value is read.
        String val = (String)tableModel.getValueAt( modelIndex(row), column );
        val = AccountingUtils.decodeDocumentType( val );
        return val;
      }
      return tableModel.getValueAt( modelIndex(row), column );
    }
  }

  /**
   * Supplies TransactionSorter wherever the base class asks this frame for a sorter.
   */
  protected TableSorter createTableSorter( TheTableModel tableModel )
  {
    TableSorter sorter = new TransactionSorter(tableModel);
    return sorter;
  }

  /**
   * Class names are checked by substring: one containing "Pane" is treated as a MainPane, one
   * containing "List" as an AccountCashList, which also supplies recordId when none was passed. A
   * failed cast is printed and leaves desktop as it was; indexOf > 0 holds for any name with a
   * package prefix.
   */
  protected void setupDesktopRecId( Object parent, String recId )
  {
    theParent = parent;
    if (recId != null) recordId = recId;
    if(parent.getClass().getName().indexOf("Pane") > 0) try {desktop = ((MainPane)parent).desktop;} catch(Exception ex) {ex.printStackTrace();}
    else if(parent.getClass().getName().indexOf("List") > 0) try { desktop = ((AccountCashList)parent).desktop; if(recId == null) recordId = ((TheList) parent).recordId;} catch(Exception ex) {ex.printStackTrace();}
  }

  /**
   * The linked account id is looked up first, while the AccountCash row still exists; then the
   * cross-reference rows and the linked AccountInfo row are removed, and a list parent is
   * refreshed before the frame closes.
   */
  protected void deletePressed()
  {
    if(!deleteRecordPrompt()) return;
    String linkedAccountId = AccountCashTableModel.getLinkedAccIDById(recordId);
    ConfigureAttr.deleteFromDB( "AccountCash", "Account_Number", recordId );
    ConfigureAttr.deleteFromDB( "AccCashX", "Cash_Acc_Number", recordId );
    ConfigureAttr.deleteFromDB( "AccCashTransactionX", "Account_Number", recordId );
    ConfigureAttr.deleteFromDB( "AccountInfo", "Account_Number", linkedAccountId);  // linked account

    if(theParent != null && theParent instanceof TheList) ((TheList)theParent).refreshTheList();
    dispose();
  }

  protected void createFields()
  {
    accountName = new ATextField();  // main details
    balance = new ANumericField(12);
  }

  protected void setupTheData() {}

  /**
   * setupTheData and createFields run first because createCenterVertical attaches the balance
   * field and its listener.
   */
  protected JPanel theHeadPanel()
  {
    setupTheData();
    createFields();
    JPanel thePanel = new JPanel(new BorderLayout());
    JPanel headPanel = theHeadPanelMain(null, null);
    thePanel.add(headPanel, BorderLayout.CENTER);

    return thePanel;
  }

  /**
   * Dark band across the top; the transaction buttons and the reconciliation button appear only
   * for a saved record, since their forms use linkedAccountId or recordId from the loaded row.
   */
  protected JPanel createTopBand()
  {
    Color color = new Color( 30,30,50);
    JPanel topMargin = new JPanel( new BorderLayout() );
    topMargin.setBackground(color);
    topMargin.setForeground( new Color( 0,0,0) );

    JPanel dummyPanel = new JPanel( new FlowLayout( FlowLayout.LEFT) );
    dummyPanel.setBackground(color);

    String buttonNameS = PropNames.getS("bt_new_deposit");
    JButton btTrans1 = new JButton(buttonNameS);
    btTrans1.setBackground(color);
    btTrans1.setForeground( Color.WHITE );
    btTrans1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        newTransactionDeposit();
      }
    });

    buttonNameS = PropNames.getS("bt_new_withdrawal");
    JButton btTrans2 = new JButton(buttonNameS);
    btTrans2.setBackground(color);
    btTrans2.setForeground( Color.WHITE );
    btTrans2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        newTransactionWithdrawal();
      }
    });

    buttonNameS = PropNames.getS("bt_new_transfer");
    JButton btTrans3 = new JButton(buttonNameS);
    btTrans3.setBackground(color);
    btTrans3.setForeground( Color.WHITE );
    btTrans3.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        newTransactionTransfer();
      }
    });

    buttonNameS = PropNames.getS("bt_interest");
    buttonNameS = buttonNameS.toUpperCase();
    JButton btTransI = new JButton(buttonNameS);
    btTransI.setForeground( color );
    btTransI.setBackground( Color.WHITE );
    btTransI.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        newTransactionInterest();
      }
    });
    buttonNameS = PropNames.getS("bt_new_reconcilliation");
    buttonNameS = buttonNameS.toUpperCase();
    JButton btReconcilliation = new JButton(buttonNameS);
    btReconcilliation.setForeground( new Color(50,20,20) );
    btReconcilliation.setBackground( Color.WHITE );
    btReconcilliation.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        setReconcilliation();
      }
    });


    if(recordId != null)
    {
      dummyPanel.add(btTrans1);
      dummyPanel.add(btTrans2);
      Map map = AccountInfoDetails.getAccountCashAccNuMap();
      // The transfer button is added only when getAccountCashAccNuMap returns more than two
      // entries.
      if(map.size() > 2) dummyPanel.add(btTrans3);
      dummyPanel.add(btTransI);
    }

    topMargin.add(dummyPanel, BorderLayout.CENTER);

    JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));

    logo.setMinimumSize(new Dimension(50,30));
    logo.setMaximumSize(new Dimension(50,30));
    logo.setPreferredSize(new Dimension(50,30));

    JPanel dummyPanelR = new JPanel( new FlowLayout( FlowLayout.LEFT) );
    dummyPanelR.setBackground(color);
    if(recordId != null) dummyPanelR.add(btReconcilliation);
    dummyPanelR.add(logo);
    topMargin.add(dummyPanelR, BorderLayout.EAST);

    return topMargin;
  }

  /**
   * Each new-transaction form is preset to the linked ledger account; on an unsaved record
   * linkedAccountId is still null, and these buttons are not shown then.
   */
  protected void newTransactionDeposit()
  {
    DepositDetails doc = new DepositDetails(null, this);
    doc.resetBankAccountB(linkedAccountId);
    showForm(doc);
  }

  protected void newTransactionTransfer()
  {
    TransferDetails doc = new TransferDetails(null, this);
    doc.resetBankAccountB(linkedAccountId);
    showForm(doc);
  }

  protected void newTransactionWithdrawal()
  {
    WithdrawalDetails doc = new WithdrawalDetails(null, this);
    doc.resetBankAccountB(linkedAccountId);
    showForm(doc);
  }

  protected void newTransactionInterest()
  {
    InterestDetails doc = new InterestDetails(null, this, 1);
    doc.resetBankAccountB(linkedAccountId);
    showForm(doc);
  }

  /**
   * The reconciliation form gets the cash account's recordId rather than the linked ledger
   * account.
   */
  protected void setReconcilliation()
  {
    AccountReconDetails doc = new AccountReconDetails(null, this, recordId);
    showForm(doc);
  }

  /**
   * Places the form on this frame's desktop through MainPane.setFormLocation; desktop comes from
   * setupDesktopRecId.
   */
  protected void showForm(JInternalFrame doc)
  {
    MainPane.setFormLocation(doc, null, desktop);
  }

  protected JPanel theHeadPanelMain( Image image, Color color)
  {
    JPanel headPanel = new JPanel(new BorderLayout());
    headPanel.setBackground( Color.WHITE);

    headPanel.add(createCenterVertical(), BorderLayout.CENTER);

    return headPanel;
  }

  /**
   * A new record shows a titled balance box plus the opening-date chooser set to today; an
   * existing one shows only titleLabel, which init1 later fills with name and balance. The balance
   * starts with a red border when new, and the document listener re-checks it on every insert,
   * removal or change.
   */
  protected JPanel createCenterVertical()
  {
    JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
    panel.setBackground( Color.WHITE);
    panel.setBorder(new EmptyBorder(20,20,20,20));

    JPanel dummy = new JPanel( new BorderLayout() );
    dummy.add(balance, BorderLayout.CENTER);
    if (recordId == null)
    {
      balance.setBorder( BorderFactory.createLineBorder( Color.RED, 2) );
    } else balance.setBorder(new EmptyBorder(0, 0, 0, 0) );
    balance.getDocument().addDocumentListener(new DocumentListener()
    {
      public void changedUpdate(DocumentEvent e) { payToFAction();}
      public void removeUpdate(DocumentEvent e) { payToFAction();}
      public void insertUpdate(DocumentEvent e) { payToFAction();}
    });

    String titleS = PropNames.getS("bt_bank_account");
    String accountBalanceS =  PropNames.getS("bt_account_balance");
    String openningDate =  PropNames.getS("bt_date_opened");
    // The chooser shows and parses dates as day/month/year.
    dueDateChooser = new DateChooserField("dd/MM/yyyy");
    JPanel openDateBox = GraphDetails.createDateBox(openningDate, 120, 50, dueDateChooser);

    Font font = new Font("Areal",Font.BOLD,22);
    titleLabel = new JLabel(titleS);
    ViewUtils.addBorder(titleLabel, UICobstants.cashTabs );
    titleLabel.setFont(font);

    if(recordId == null)
    {
      panel.add( GraphDetails.createHorizontalTitledBox(" "+ titleS + " ", " "+ accountBalanceS +"  ", 220, 60, dummy) );
      dueDateChooser.setDate( new Date());
      panel.add( new JLabel("                          ") );
      panel.add( openDateBox );
    } else
    {
      panel.add( titleLabel );
    }

    return panel;
  }

  /**
   * Example: 0 or -5 keeps a 2-pixel red border and 10 clears it, so red marks a balance not yet
   * above zero.
   */
  protected void payToFAction()
  {
    double balanceD = balance.getValue();
    if (balanceD <= 0)
    {
      balance.setBorder( BorderFactory.createLineBorder( Color.RED, 2) );
    } else balance.setBorder(new EmptyBorder(0, 0, 0, 0) );
  }

  /**
   * Refreshes linkedAccountId from the loaded row, then selects every ledger line of that account
   * joined to its transaction. The query ends inside the WHERE clause without ordering, so callers
   * append extra AND conditions and the ORDER BY.
   */
  protected String sqlString()
  {
    linkedAccountId = (String) dtaHAccountCash.get("Linked_Account");
    String sql = "SELECT a.Balance_Change, a.Balance, a.Cleared,  tr.Transaction_ID, tr.Transaction_Date, tr.Debit AS Deposit, tr.Credit AS Withdrawal,  " +
            "tr.Classification, tr.Comment "+
            " FROM AccTransactionX a, TransactionInfo tr "+
            "WHERE  a.Account_Number='"+linkedAccountId + "' AND " +
            " tr.Transaction_ID=a.Transaction_ID ";
    return sql;
  }

  /**
   * Calls init again before adding tabs, so the details panel that addTabs adds is the one from
   * this call. A new record stops after the details tab. Otherwise the row is loaded and shown,
   * titleLabel gets name and balance, and the two data tabs are added only when the record has a
   * linked account.
   */
  protected void init1()
  {
    setDatesInterval();
    init();
    addTabs();
    if(recordId == null) return;
    downloadTheData(recordId);
    fillTheDataS(feildLHAccountCash, dtaHAccountCash, accountCashNameVal1);
    balance.setText( (String)dtaHAccountCash.get("Current_Balance"));
    String accountName = (String)dtaHAccountCash.get("Account_Name");
    String balanceS = (String)dtaHAccountCash.get("Current_Balance");
    balanceS = NumberUtils.showMoneyA(balanceS);

    // Example: the name "Savings" gives "Savings", six spaces, then the balance as showMoneyA
    // formats it; an empty name falls back to the bank account caption alone.
    if( accountName.length() > 0) accountName += "      " + balanceS;
    else accountName = PropNames.getS("bt_bank_account");
    titleLabel.setText(accountName);

    if (linkedAccountId != null && linkedAccountId.length() > 0)
    {
      String sql = sqlString();
      sql += " ORDER BY tr.Transaction_Date, tr.Transaction_ID  ";
      transactionsCashTableModelA = new TransactionsCashTableModelA( sql );

      transactionInfoL = setupListPanelWithDateInterval( transactionsCashTableModelA );
      transactionInfoL.setSize(getWidth() - 10, 40);
      transactionInfoL.setBackground( new Color( 204,204,255) );

      monthPanel = setMonthBalPanel(linkedAccountId);

      PropNames.getS("bt_account_details_caption");
      String captionS2 = PropNames.getS("bt_transactions_caption");
      String captionS3 = PropNames.getS("bt_month_open_balance");
      ((JTabbedPane)tabs).addTab(captionS2, null, transactionInfoL );
      ((JTabbedPane)tabs).addTab(captionS3, null, monthPanel );
      // Replaces the unfiltered list just built with one limited by the search date fields.
      searchRecords();
    }
  }

  /**
   * The parameter is replaced by the stored Linked_Account value. Rows are read newest first and
   * skip entries without a transaction ID; the model takes the current period, the opening balance
   * of this cash account and these rows, and both the chart and its table come from that one
   * model, so they are rebuilt together here.
   */
  void setLineChartPane(String linkedAccountId)
  {
    linkedAccountId = (String) dtaHAccountCash.get("Linked_Account");
    String sql = " SELECT a.Transaction_Date, a.Balance  FROM AccTransactionX a WHERE  a.Account_Number='"+linkedAccountId + "' " +
            " AND a.Transaction_ID IS NOT NULL "+
            " ORDER BY a.Transaction_Date DESC, a.Transaction_ID DESC ";

    monthBalanceAccTableModel = new monthBalanceAccTableModel(startDate, endDate, interval);
    monthBalanceAccTableModel.setupOpeningBal( recordId ); // for this bank account Id
    monthBalanceAccTableModel.setupTheDataB( sql );

    Color lineColor = new Color( 40,90,40);
    lineChartPane = new lineChartPane( "", "", "", monthBalanceAccTableModel.getDtaList(), monthBalanceAccTableModel.getMinRange(), monthBalanceAccTableModel.getMaxRange(), lineColor);
    monthBalInfoL = setupListPanelA( monthBalanceAccTableModel ); // dependent from monthBalanceAccTableModel
  }

  /**
   * The chart fills the centre, with the period selector above the balance table on the right;
   * setLineChartPane runs first since the panel needs lineChartPane and monthBalInfoL.
   */
  JPanel setMonthBalPanel(String linkedAccountId)
  {
    setLineChartPane( linkedAccountId );
    monthPanel = new JPanel( new BorderLayout() );

    dp= new DatesPanel(this, 1);

    dp.setBackgroundColor( new Color(30,30,80) );
    rightMonthPanel = new JPanel( new BorderLayout() );

    rightMonthPanel.add(dp, BorderLayout.NORTH);
    rightMonthPanel.add(monthBalInfoL, BorderLayout.CENTER);
    monthPanel.add(rightMonthPanel, BorderLayout.EAST);
    monthPanel.add(lineChartPane, BorderLayout.CENTER);
    return monthPanel;
  }

  /**
   * Does nothing until setMonthBalPanel has created dp, which never happens for new records or
   * accounts without a linked account. With the transactions tab showing it only re-runs the
   * search; otherwise it swaps in a chart and table for the interval code from dp. An unrecognised
   * code keeps the previous dates and interval.
   */
  public void runUpdate()
  {
    if( dp == null ) return;
    int intervalT = dp.getInterval();
    if (((JTabbedPane) tabs).getSelectedComponent() == transactionInfoL) {
      searchRecords();
    } else
    {
      Calendar cal = Calendar.getInstance();
      // The old components are removed first so the rebuilt ones are the only chart and table in
      // these panels.
      monthPanel.remove(lineChartPane);
      rightMonthPanel.remove(monthBalInfoL);
      if( intervalT == 3 ) // weekly
      {
        // Calendar.SUNDAY is 1, so this moves to the Sunday of the current week; adding a week and
        // stepping back one day gives the following Saturday.
        cal.set( Calendar.DAY_OF_WEEK, 1 );
        startDate = cal.getTime();
        cal.add( Calendar.WEEK_OF_YEAR, 1 );
        cal.add( Calendar.DAY_OF_YEAR, -1 );
        endDate = cal.getTime();
        interval = 7;
      } else if(intervalT == 1) // annual
      {
        // Start is the first day of this year; adding a year and subtracting a month lands on the
        // first of December of the same year, which becomes the end.
        cal.set( Calendar.DAY_OF_YEAR, 1 );
        startDate = cal.getTime();
        cal.add( Calendar.YEAR, 1 );
        cal.add( Calendar.MONTH, -1 );
        endDate = cal.getTime();
        interval = 1;
      } else if(intervalT == 2) // monthly
      {
        cal.set( Calendar.DAY_OF_MONTH, 1 );
        startDate = cal.getTime();
        cal.add( Calendar.MONTH, 1 );
        cal.add( Calendar.DAY_OF_YEAR, -1 );
        endDate = cal.getTime();
        interval = 6;
      }
      SimpleDateFormat df = Utils.simpleDateFormat;
      setLineChartPane( linkedAccountId );
      monthPanel.add(lineChartPane, BorderLayout.CENTER);
      rightMonthPanel.add(monthBalInfoL, BorderLayout.CENTER);
      repaint();
    }
  }

  /**
   * Builds a headerless white table for balance rows with a LineCellRenderer on every column; it
   * uses a plain TableSorter, so the decoding in TransactionSorter does not apply, and the model
   * must be a TheTableModel for the cast.
   */
  protected JScrollPane setupListPanelA( AbstractTableModel tableModel )
  {
    TableSorter sorter = new TableSorter( (TheTableModel) tableModel );
    RenderedTable table = new RenderedTable(sorter)
    {
      public void updateRenderers()
      {
        Color color = new Color( 55,55,85);
        Color fcolor = Color.WHITE;
        TableColumnModel colModel = getColumnModel();
        for( int i=0; i<colModel.getColumnCount(); i++)
        {
          TableColumn column = colModel.getColumn(i);
          column.setCellRenderer( new LineCellRenderer(fcolor, color, 3) );
        }
      }
    };
    table.getTableHeader().setVisible(false);
    table.getTableHeader().setBackground(Color.WHITE);
    table.setBackground(Color.WHITE);
    table.setBorder(new EmptyBorder(0, 0, 0, 0) );

    JScrollPane ret = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    ret.getViewport().setBackground(Color.WHITE);

    ret.getViewport().setPreferredSize( new Dimension(200,100));
    ret.setBorder(BorderFactory.createRaisedBevelBorder());
    return ret;
  }

  /**
   * Builds inclusive date bounds from the base class's two search date fields, either of which can
   * be empty. sql starts as one space, so its length is already above zero and even the first
   * bound is prefixed with AND, which joins it to the WHERE clause from sqlString. Example: only a
   * start date gives "...tr.Transaction_ID=a.Transaction_ID  AND  tr.Transaction_Date >=
   * '<start>'" followed by the ordering.
   */
  protected void searchRecords()
  {
    String sql   = " ";
    SimpleDateFormat df = Utils.simpleDateFormat;
    String dateStr = new String();
    String dateStrEnd = new String();
    Date date;
    date = searchDField_1.getDate();
    if(date != null)
    {
      if (sql.length() > 0) sql += " AND ";
      dateStr = df.format(date);
      sql += " tr.Transaction_Date >= '" + dateStr + "'";
    }
    date = searchDField_1a.getDate();
    if(date != null)
    {
      if (sql.length() > 0) sql += " AND ";
      dateStrEnd = df.format(date);
      sql += " tr.Transaction_Date <= '" + dateStrEnd +"'";
    }

    String sql0 = sqlString() + sql + " ORDER BY tr.Transaction_Date, tr.Transaction_ID ";

    transactionsCashTableModelA = new TransactionsCashTableModelA(sql0);
    // transactionInfoL must already exist; init1 and runUpdate only reach this after the
    // transactions tab was created.
    transactionInfoL.refreshTheList( transactionsCashTableModelA );
  }

  /**
   * Interest is posted before the account keeping fee, and each method skips itself when its
   * posting for the month already exists.
   */
  void adjustBalancesPressed()
  {
    recordInterest();
    recordAccountKeepingFee();
  }

  /**
   * The details tab is always first; init1 adds the transactions and balance tabs after it.
   */
  protected void addTabs()
  {
    String accountInfoCaptionS = PropNames.getS("bt_account_details_caption");
    ((JTabbedPane)tabs).addTab(accountInfoCaptionS, null, accountCash);
  }

  void accountReconcilePressed()
  {
    adjustBalancesPressed();
  }

  /**
   * Appends one extra INTEREST attribute to the configured arrays before the panel is built.
   * attr0, attr1 and attr2 hold one entry per extra field at the same index, and its name-value
   * entry is a Vector of the name and its type code. Example: five configured captions become six,
   * with INTEREST last. The field map and data table are recreated on each call.
   */
  protected void init()
  {
    String[] attr0 = new String[] {"INTEREST"};
    String[] attr1 = new String[] {"4"};
    String[] attr2 = new String[] {""};
    accountCashNameVal1 = accountCashNameVal;
    for (int i = 0; i < attr0.length; i++)
    {
      Vector vv = new Vector();
      vv.add(attr0[i]);
      vv.add(attr1[i]);
      accountCashNameVal1.put(attr0[i], vv);
    }
    accountCashCStr1 = ConfigureAttr.mergeArrays(accountCashCStr, attr0);
    accountCashAStr1 = ConfigureAttr.mergeArrays(accountCashAStr, attr0);
    String[] accountCashTypeInt1 = ConfigureAttr.mergeArrays(accountCashTypeInt, attr1);
    String[] accountCashSlStr1 = ConfigureAttr.mergeArrays(accountCashSlStr, attr2);
    String[] accountCashDfStr1 = ConfigureAttr.mergeArrays(accountCashDfStr, attr2);

    feildLHAccountCash = new Hashtable(accountCashCStr1.length); // main tab
    dtaHAccountCash = new Hashtable(accountCashAStr1.length);
    accountCash = setupAPanel(accountCashCStr1, accountCashTypeInt1, feildLHAccountCash, accountCashSlStr1, accountCashDfStr1, "AccountCash Details", false, "AccountCash");
    // Seeds dtaHAccountCash with a key for every merged attribute, INTEREST included.
    Utils.initDataSet(accountCashAStr1, dtaHAccountCash);
    a1.setVisible(false);
  }

  /**
   * Gives Current_Balance and Linked_Account entries before the query, then reads the cash account
   * row joined to its linked AccountInfo row for Current_Balance. linkedAccountId is taken from
   * the result, so it stays empty when the stored link is empty.
   */
  protected void downloadTheData(String accountCashId)
  {
    dtaHAccountCash.put("Current_Balance", new String());
    dtaHAccountCash.put("Linked_Account", new String());

    String query = " SELECT c.*, a.Current_Balance FROM AccountCash c, AccountInfo a WHERE c.Account_Number='"+accountCashId + "' " +
                   " AND a.Account_Number = c.Linked_Account ";
    UseDB.getInstance(dbName);
    UseDB.selectUnique(query, dtaHAccountCash);
    linkedAccountId = (String) dtaHAccountCash.get("Linked_Account");
  }

  /**
   * Only the "AccountCash Details" panel is written, using the merged arrays so INTEREST is saved,
   * and the balance field is then copied to the linked account; the parent list is refreshed for
   * any panel.
   */
  protected void savePPressed(String panelName)
  {
    String sqlWhere = " WHERE Account_Number='"+recordId+"' ";
    if( panelName.equals("AccountCash Details") )
    {
      ConfigureAttr.writeTextFToDB( "AccountCash", accountCashAStr1, accountCashCStr1, feildLHAccountCash, sqlWhere, recordId, true, false);
      updateTheBalance();

    }
    refreshList();
  }

  /**
   * Falls back to the loaded Linked_Account and returns when there is none, as on a record not yet
   * linked. The amount from showMoney is inserted into the UPDATE without quotes.
   */
  protected void updateTheBalance()
  {
    String balanceS = NumberUtils.showMoney(balance.getValue());
    if (linkedAccountId == null || linkedAccountId.length() == 0) linkedAccountId = (String) dtaHAccountCash.get("Linked_Account");
    if (linkedAccountId == null || linkedAccountId.length() == 0) return;
    String sql = " UPDATE AccountInfo SET Current_Balance="+balanceS + " WHERE Account_Number='"+linkedAccountId + "' ";
    UseDB.getInstance(dbName); UseDB.updateUnique(sql, null);
  }

  /**
   * Only rows in the transactions tab open a form. Column 0 of the sorted row is taken as the
   * transaction ID and column 2 decides the kind: any text there opens a DepositDetails, an empty
   * value a WithdrawalDetails. The form opened before is disposed first, so this frame keeps one
   * transaction form open at a time. Other tabs return null.
   */
  protected TheDetails getTheDetails(int selectedRow)
  {
    if( ((JTabbedPane)tabs).getSelectedComponent() == transactionInfoL)
    {
      TableSorter sorter = this.sorter;
      String recId = (String) sorter.getValueAt(selectedRow, 0);
      String debit = (String) sorter.getValueAt(selectedRow, 2);
      boolean typeDebit = debit.length() > 0;

      if(details != null) details.dispose();

      System.out.println("==================== recId ["+recId+"]");
      if(typeDebit) details = new DepositDetails( null, this, recId );
      else details = new WithdrawalDetails( null, this, recId );
      return details;
    }
    return null;
  }

  /**
   * The INTEREST cast relies on setupAPanel creating an ANumericField for the type code given in
   * init. Zero interest registers nothing; otherwise the amount is registered against this cash
   * account, dated by the "Date Cleared" field.
   */
  protected void setInterest()
  {
    double interest = ((ANumericField)feildLHAccountCash.get("INTEREST")).getValue();
    if( interest != 0)
    {
      Date date = ((DateChooserField)feildLHAccountCash.get("Date Cleared")).getDate();
      ScheduledPaymentTableModel.registerInterest( recordId, interest, date, "");
    }
  }

  /**
   * Reopens the list when the parent class name contains "Pane", or refreshes it with an empty
   * filter when it contains "List".
   */
  protected void refreshList()
  {
    if(theParent.getClass().getName().indexOf("Pane") > 0) ((AccountCashPane)theParent).openTheList();
    if(theParent.getClass().getName().indexOf("List") > 0) ((AccountCashList)theParent).refreshTheList("");
  }

  /**
   * Finds the AccountInfo number that a cash account names in one of its columns: Asset_Record for
   * "Assets", Interst_Record for "Income", Fees_Record for "Expense"; any other typeS returns ""
   * without a query. tpe above 0 looks the cash account up by Account_Name, otherwise by
   * Account_Number. Example: getAccount("Main","Income",1) returns the number of the AccountInfo
   * whose name equals the Interst_Record of cash account "Main", or "".
   */
  public static String getAccount(String account, String typeS, int tpe)
  {
    String key = "Account_Number";
    if( tpe > 0) key = "Account_Name";
    String type = "";
    if( typeS.equals("Assets")) type = "Asset_Record";
    else if( typeS.equals("Income")) type = "Interst_Record";
    else if( typeS.equals("Expense")) type = "Fees_Record";
    else return "";
    String sql = " SELECT a.Account_Number FROM AccountInfo a, AccountCash c WHERE c."+key +"='"+account+"' AND a.Account_Name=c."+type;
    Hashtable dta = new Hashtable();
    dta.put("Account_Number", new String());
    UseDB.getInstance(Utils.dbName); UseDB.selectUnique(sql, dta);
    String accountNumber = (String) dta.get("Account_Number");
    if (accountNumber == null || accountNumber.length() == 0) accountNumber = "";
    return accountNumber;
  }

  /**
   * Maps AccountInfo1, AccountInfo2 and AccountInfo3 to pick lists of operational asset, income
   * and expense detail accounts, each with AccountInfoTableModel and keyValuePos 1. Any other code
   * returns null and adds nothing; a created list is added to the parent's desktop on the document
   * layer.
   */
  protected TheList initListFrame(String selection, JFieldBtPanelI parentA)
  {
    TheList list = null;
    if (selection.equals("AccountInfo1"))
    {
      String sql = "SELECT * FROM AccountInfo WHERE Classification='Asset' AND Class_Term='Operational' AND Account_Type='Details' ";
      list = new TheList( selection, desktop, parentA, sql )
      {
        protected void setupSorter()
        {
          TheTableModel tableModel = new AccountInfoTableModel( this.sql );
          sorter = new TableSorter(tableModel);
        }
      };
      list.keyValuePos = 1;
    } else if (selection.equals("AccountInfo2"))
    {
      String sql = "SELECT * FROM AccountInfo WHERE Classification='Income' AND Account_Type='Details' ";
      list = new TheList( selection, desktop, parentA, sql )
      {
        protected void setupSorter()
        {
          TheTableModel tableModel = new AccountInfoTableModel( this.sql );
          sorter = new TableSorter(tableModel);
        }
      };
      list.keyValuePos = 1;
    } else if (selection.equals("AccountInfo3"))
    {
      String sql = "SELECT * FROM AccountInfo WHERE Classification='Expenses' AND Account_Type='Details' ";
      list = new TheList( selection, desktop, parentA, sql )
      {
        protected void setupSorter()
        {
          TheTableModel tableModel = new AccountInfoTableModel( this.sql );
          sorter = new TableSorter(tableModel);
        }
      };
      list.keyValuePos = 1;
    }

    if( list != null)
    {
      Object parentObj = theParent;
      if(parentObj.getClass().getName().indexOf("Pane") > -1) ((MainPane) parentObj).desktop.add(list, MainPane.DOCLAYER);
      else if(parentObj.getClass().getName().indexOf("List") > -1) ((AccountCashList) parentObj).desktop.add(list, MainPane.DOCLAYER);
    }
    return list;
  }

  /**
   * Monthly interest on the average daily balance; interest is an annual fraction divided by 12.
   * Each transaction adds the balance before it (Balance minus Balance_Change) times the days
   * since the previous date, starting from startDate, and the last balance then runs to endDate.
   * Rows with unparseable dates are skipped. With no rows in the period, currentBalance times the
   * monthly rate is used; a balance at or below zero gives 0.
   */
  static double calculateInterest(String recordId, Date startDate, Date endDate, double currentBalance, double interest)
  {
    if(currentBalance <=0) return 0;

    double interestAmount = 0;
    interest /= 12;

    // transactions of this account within the period
    SimpleDateFormat df = Utils.simpleDateFormat;
    String startDateS = df.format( startDate );
    String endDateS = df.format( endDate );
    String sql = "SELECT Balance_Change, Balance, Transaction_Date  FROM AccCashTransactionX WHERE  Account_Number='"+recordId + "' " +
    " AND Transaction_Date<='"+endDateS +"' "+
    " AND Transaction_Date>='"+startDateS +"' "+
    " ORDER BY Transaction_Date, Transaction_ID ";

    Hashtable data = new Hashtable();
    Vector balanceV = new Vector();
    Vector transactionDateV = new Vector();
    Vector balanceChangeV = new Vector();
    data.put("Balance",balanceV);
    data.put("Transaction_Date", transactionDateV);
    data.put("Balance_Change", balanceChangeV);

    UseDB.getInstance(Utils.dbName);
    UseDB.selectUnique(sql, data);

    int sz = transactionDateV.size();

    Calendar cal = Calendar.getInstance();
    Calendar startCal = Calendar.getInstance();
    startCal.setTime(startDate);
    int daysTotal = 0;
    double totalAmount = 0;
    int days=0;
    double curAmount = 0;
    double amount = 0;

    Date curDate = null;
    String dateStr;
    String curBalance;
    String balanceChange;

    // Example: a 31-day period at 0.06, so 0.005 a month, with one deposit of 500 ten days in
    // leaving 1500: 10 days at 1000 give 10000, 21 days at 1500 give 31500, 41500/31 is about
    // 1338.71, and the interest is about 6.69.
    if( sz != 0)
    {
      for( int i=0; i<sz; i++)
      {
        dateStr = (String) transactionDateV.elementAt(i);
      try{curDate = df.parse( dateStr ); } catch(Exception ex) {continue; }

      cal.setTime( curDate );
      days = cal.get(Calendar.DAY_OF_YEAR) - startCal.get(Calendar.DAY_OF_YEAR); //  num of days in prev balance
      startCal.setTime(curDate);
        curBalance = (String) balanceV.elementAt(i);
        balanceChange = (String) balanceChangeV.elementAt(i);
        amount = NumberUtils.stringToMoney(curBalance);
        curAmount = amount - NumberUtils.stringToMoney(balanceChange);
        totalAmount += curAmount * days;
        daysTotal += days;
      }
      cal.setTime(endDate);
      days = cal.get(Calendar.DAY_OF_YEAR) - startCal.get(Calendar.DAY_OF_YEAR); //  num of days in curr balance
      daysTotal += days;
      curAmount = amount;
      totalAmount += curAmount*days;
      // average daily balance over the whole period
      totalAmount /= daysTotal;
      interestAmount = totalAmount*interest;
    } else interestAmount = currentBalance*interest;

    return interestAmount;
  }

  /**
   * Posts last month's interest once: if the newest Interest transaction for this account is dated
   * after the first day of the previous month, nothing happens. Date months are zero-based, so in
   * January month1 becomes 11 and the year drops by one. The stored Interest value is a
   * percentage, so "5" becomes 0.05, and the transaction is dated the first day of the current
   * month.
   */
  void recordInterest()
  {
    Date lastDatePaid = null;
    SimpleDateFormat df = Utils.simpleDateFormat;
    String dateStr;

    String sql = " SELECT MAX(tr.Transaction_Date)  FROM CashTransactionInfo tr, AccCashTransactionX a WHERE  a.Account_Number='"+recordId + "'" +
                 " AND tr.Transaction_ID=a.Transaction_ID "+
                 " AND tr.Classification='Interest' ";
    Vector data = new Vector();
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(sql, data);

    Date currenDate = new Date();
    int month = currenDate.getMonth();
    int year = currenDate.getYear();
    int month1 = month - 1;
    int year1 = year;
    if( month1 < 0) { month1 = month + 11; year1 = year - 1;}

    Date previousMonth = new Date(year1, month1, 1);
    Date currentMonth = new Date(year, month, 1);

    if( data.size() > 0)
    {
      dateStr = (String) data.elementAt(0);
      // Only the first ten characters are parsed, reducing a date-time value to its date; a
      // shorter value leaves lastDatePaid null and the posting goes ahead.
      if( dateStr.length() >= 10)
      {
        dateStr = dateStr.substring(0,10);
        try{ lastDatePaid = df.parse(dateStr); }
        catch(Exception ex) { ex.printStackTrace(); }
      }
      // after is strict: a posting dated exactly on the first of the previous month does not block
      // a new one, while one dated on the first of this month, as these postings are, does.
      if(lastDatePaid != null && lastDatePaid.after(previousMonth )) return;
    }

    String currentBalanceS =  (String) dtaHAccountCash.get("Current_Balance");
    String interestS = (String) dtaHAccountCash.get("Interest");

    if(currentBalanceS == null || currentBalanceS.length() == 0 || interestS == null || interestS.length() == 0) return;

    double currentBalance = NumberUtils.stringToMoney( currentBalanceS );
    double interest = NumberUtils.stringToMoney( interestS )/100;

    double interest1 = calculateInterest( recordId, previousMonth, currentMonth, currentBalance, interest );

    String interestStr = NumberUtils.showMoney(interest1);

    String recId = transactionsCashDetails.createTransaction(recordId, interestStr, "Interest", "Interest", false, currentMonth );
    dateStr = Utils.getCurrentDate(currentMonth);
    transactionsCashDetails.recordInterestAccountFee( "Interest", dateStr, recordId, interestStr, recId);
  }

  /**
   * Same once-a-month rule as recordInterest, for postings classified 'Account Keeping Fee'. An
   * empty fee or one under 0.01 posts nothing. The transaction gets the amount with a leading
   * minus sign, while the fee record keeps the positive string.
   */
  void recordAccountKeepingFee()
  {
    String amountStr = (String)dtaHAccountCash.get("Account_Keeping_Fee" );
    if(amountStr == null || amountStr.length() == 0 ) return;
    double acf = NumberUtils.stringToMoney(amountStr);
    if( acf < 0.01) return;

    Date lastDatePaid = null;
    SimpleDateFormat df = Utils.simpleDateFormat;
    String dateStr;

    String sql = " SELECT MAX(tr.Transaction_Date)  FROM CashTransactionInfo tr, AccCashTransactionX a WHERE  a.Account_Number='"+recordId + "'" +
                 " AND tr.Transaction_ID=a.Transaction_ID "+
                 " AND tr.Classification='Account Keeping Fee' ";

    Vector data = new Vector();
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(sql, data);

    Date currenDate = new Date();
    int month = currenDate.getMonth();
    int year = currenDate.getYear();
    int month1 = month - 1;
    int year1 = year;
    if( month1 < 0) { month1 = month + 11; year1 = year - 1;}

    Date previousMonth = new Date(year1, month1, 1);
    Date currentMonth = new Date(year, month, 1);

    if( data.size() > 0)
    {
      dateStr = (String) data.elementAt(0);
      if( dateStr.length() >= 10)
      {
        dateStr = dateStr.substring(0,10);
        try { lastDatePaid = df.parse(dateStr); }
        catch(Exception ex) { ex.printStackTrace(); }
      }
      if(lastDatePaid != null && lastDatePaid.after(previousMonth )) return;
    }

    String recId = transactionsCashDetails.createTransaction(recordId, "-"+amountStr, "Account Keeping Fee", "Account Keeping Fee", false, currentMonth );
    dateStr = Utils.getCurrentDate(currentMonth);
    transactionsCashDetails.recordInterestAccountFee( "Account Fee", dateStr, recordId, amountStr, recId);
  }

  /**
   * Uses the IFRS header of the linked account when a non-empty one is returned, else the given or
   * default caption, always upper-cased; setup calls it again after init1 so the linked account's
   * header can replace the default.
   */
  protected void setCaption0(String defaultT)
  {
    if(defaultT == null)
    {
      defaultT = PropNames.getS("bt_cash_account");
    }
    String titleS = defaultT;

    if(linkedAccountId != null)
    {
      String nameS = AccountingUtils1.getIFRSHeader(linkedAccountId);
      if(nameS != null && nameS.length() > 0 ) titleS = nameS;
    }
    titleS = titleS.toUpperCase();
    captionL.setText( titleS );
  }

  /**
   * Puts the base buttons in the centre and the caption label on the right; captionL is created
   * here before setCaption0 writes to it.
   */
  protected JPanel theButtonPanel()
  {
    JPanel panel = super.theButtonPanel();
    Color color = panel.getBackground();
    JPanel panelOut = new JPanel(new BorderLayout() );
    panelOut.setBackground( color );

    JPanel panelRight = new JPanel();
    panelRight.setBackground(color);
    captionL = new JLabel();
    setCaption0(null);
    captionL.setForeground( Color.WHITE );
    ViewUtils.addBorder(captionL, Color.WHITE, 30,2,2);
    panelRight.add(captionL);

    panelOut.add(panel, BorderLayout.CENTER);
    panelOut.add(panelRight, BorderLayout.EAST);
    return panelOut;
  }

  /**
   * parNames and parValues are matching pipe-separated lists: a Title entry holding the account
   * caption, then number, name, cleared balance, current balance, description and cleared date,
   * each value from the loaded row. The transaction model is passed along with the report name.
   */
  public void reportPressed()
  {
    String accountNumberS = PropNames.getS("bt_account_number");
    String accountNameS = PropNames.getS("bt_account_name");
    String currentBalanceS = PropNames.getS("bt_report_balance_current");
    String clearedBalanceS = PropNames.getS("bt_report_balance_cleared");
    String clearedDateS = PropNames.getS("bt_report_date_cleared");
    String descriptionS = PropNames.getS("bt_report_description");

    parNames = "Title|" + accountNumberS + "|" + accountNameS + "|" + clearedBalanceS + "|" + currentBalanceS + "|" + descriptionS + "|" + clearedDateS + "|";
    String accountS = PropNames.getS("bt_report_account");
    parValues = accountS+" |" + (String) dtaHAccountCash.get("Account_Number") + "|" + (String) dtaHAccountCash.get("Account_Name") + "|"
                + (String) dtaHAccountCash.get("Balance_Cleared") + "|"
                + (String) dtaHAccountCash.get("Current_Balance") + "|"
                + (String) dtaHAccountCash.get("Description") + "|"
                + (String) dtaHAccountCash.get("Date_Cleared") + "|" ;
    reportPressedRCap("accountCashReport", "Bank Account", transactionsCashTableModelA );
  }

  /**
   * Copies the field map's entries into a new Hashtable; the components themselves are shared, not
   * copied.
   */
  Hashtable createSaveFieldHashTable()
  {
    Hashtable out = new Hashtable();
    out.putAll(feildLHAccountCash);
    return out;
  }

}
