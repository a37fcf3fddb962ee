/*
 * Edits an income payment, which is a header naming an income account plus item rows. Each saved
 * item posts an accounting transaction and, when a cash account resolves, a cash deposit.
 * setupTheDataFields builds the shared widgets (income account list, cash account box, totals).
 * createSummaryPane, createLeftVertical and setupTheData then place those widgets and fill them
 * from the dtaHAccPayment header map. Saving a new header creates an income account from the typed
 * name, writes the header, and only then builds the item and note panels through setupPanels.
 * Saving an existing header rewrites it and keeps its stored Debit_Account, and every item save
 * ends in makePaymentPressed, which does the posting.
 */
package venice.view.accounting.accPayment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.accounting.AccountCashTableModel;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.TransactionsDetails;
import venice.view.accounting.transactionsCashDetails;
import venice.view.accounting.transactionsCashDetailsP;
import venice.view.graphs.GraphDetails;
import venice.view.utils.AComboBox;
import venice.view.utils.ATextField;

public class IncomeDetails extends PaymentsDetails
{
  
  public IncomeDetails( JFrame frame, Object parentClass)
  {
    super( frame, parentClass);
  }
  
  public IncomeDetails( JFrame frame, Object parentClass, String recordId)
  {
    super( frame, parentClass, recordId);
  }
  
  public IncomeDetails( JFrame frame, Object parentClass, String recordId, String str)
  {
    super( frame, parentClass, recordId, str);
  }
  
  
  /**
   * Stacks the shared button row above a label/field grid. The two blank pairs only add vertical
   * space before the default tax type and default cash account rows. taxTypeB is rebuilt on each
   * call, replacing any earlier box.
   */
  JPanel createSummaryPane()
  {
    JPanel out = new JPanel( new BorderLayout());
    JPanel panel0 = thePanelButtonPanel0("AccPayment", true);
    
    out.add( panel0, BorderLayout.NORTH);
    
    taxTypeB = createTaxTypeB();
    JPanel panel = new JPanel( new LabeledPairLayout());
    panel.setBackground( Color.WHITE);
    panel.add( new JLabel( " "), "label");
    panel.add( new JLabel( " "), "field");
    
    panel.add( new JLabel( " "), "label");
    panel.add( new JLabel( " "), "field");    
    
    panel.add( new JLabel( PropNames.getS( "bt_default_tax")), "label");
    panel.add( taxTypeB, "field");
    
    panel.add( new JLabel( PropNames.getS( "bt_default_cash")), "label");
    panel.add( cashAccountF, "field");
    
    out.add( panel, BorderLayout.CENTER);
    
    return out;
  }
  
  
  protected void setupPanels( String paymentNumber, String accNu)
  {
    // The item panel and the account link are set up only on the first call; the note panel has
    // its own null check below.
    if ( paymentItemDetails == null)
    {
      downloadTheData();

      // Link the payment header to the account
      if ( paymentNumber != null && paymentNumber.length() > 0 &&
            accNu != null && accNu.length() > 0)
      {
        // The account number goes into the in-memory header as Credit_Account, which setupTheData
        // uses to select the account name, while the table row stores it as Debit_Account.
        dtaHAccPayment.put( "Credit_Account", accNu);
        
        String query = "UPDATE AccPaymentHeader SET Debit_Account='" +
           accNu + "' WHERE PAYMENT_NUMBER='" +
           paymentNumber + "'";
        
        UseDB.updateUnique( query, null);
      }

      // Each item save stores the row, then posts it. The debit account comes from the chosen
      // bank, the credit account from the header's Debit_Account, and the totals from
      // calculateThePrce.
      paymentItemDetails = new AccPaymentItemDetails( this, tabs, recordId)
      {
        public void savePPressed( String panelName)
        {         
          // Delegates to the inherited five-argument save so the item row is written first.
          savePPressed( panelName, listDEntryAStr, listDEntryCStr, sTableName, sUniqueIdName);
          
          bankListCB.getSelectedIndex();

          String accountNumber = (String) bankListCB.getSelectedItem();
          String debitAcc = AccountInfoDetails.getAccCashNumber( accountNumber);

          String creditAcc = (String) parentDataHash.get( "Debit_Account");
                      
          String taxAcc = (String) "2-1110";
          String cashAccount = AccountInfoDetails.getCashAccount( creditAcc, 0);
          
          String recordId = ((TheDetails)parentClass).recordId;
          
          String processRecord = (String) parentDataHash.get( "Process_Record");
          int processRecordI = PaymentsDetails.mapProcessRecordType( processRecord);
          
          // Index 0 is the total and index 1 the tax; both become money strings for the posting
          // call.
          double[] amounts = calculateThePrce( true);
          String totalAmount = NumberUtils.showMoney( amounts[0]);
          String taxAmount = NumberUtils.showMoney( amounts[1]);
          
          // The item comment falls back to the header Comment and is prefixed with the header
          // Name, so Name 'Rent' and comment 'March' give 'Rent: March'.
          String comment = ConfigureAttr.getFieldData( feildLHListDEntry.get( listDEntryCStr[2]));
          if ( comment == null || comment.length() == 0)
             comment = (String) parentDataHash.get( "Comment");
          
          String commentN = (String) parentDataHash.get( "Name");
          if ( commentN != null && commentN.length() > 0)
            comment = commentN + ": " + comment;
          
          String dateP = ConfigureAttr.getFieldData( feildLHListDEntry.get( listDEntryCStr[1]));
          SimpleDateFormat df = Utils.simpleDateFormat;         

          // The date defaults to the current time; if the item date field fails to parse, that
          // default is kept and the error is only printed.
          Date date = new Date();
          try
          {
            date = df.parse( dateP);
          }
          catch( Exception ex)
          {
            ex.printStackTrace();
          }
          
          String paymentComment
            = ConfigureAttr.getFieldData( feildLHListDEntry.get( listDEntryCStr[3]));
          
          // After posting, the parent's transaction list is re-run with an empty search so the new
          // entries appear.
          IncomeDetails.makePaymentPressed( creditAcc, debitAcc, cashAccount, taxAcc,
            totalAmount, taxAmount, recordId, comment, date, paymentComment, processRecordI);
          
          ( (PaymentsDetails) parentClass).transactionsInfoPane.runTheSearch( "");
        }
      };

      // Hands over the header map that the item panel works from, and makes this form its parent.
      paymentItemDetails.setParentData( dtaHAccPayment);
      paymentItemDetails.setParentClass( this);
    }

    if ( orderNoteDetails == null)
    {
      orderNoteDetails = new AccPaymentNoteDetails( tabs, recordId);
      orderNoteDetails.setParentData( dtaHAccPayment);
    }
  }

  /**
   * Posts one income payment. The main transaction gets the raw comment and 'Payment: ' plus the
   * record id. The cash deposit uses com, which falls back to the record id when the comment is
   * empty. The two are linked only when the transaction id is non-null.
   */
  static public void makePaymentPressed( String creditAcc, String debitAcc, String cashAccount,
    String taxAcc, String totalAmount, String taxAmount, String recordId, String comment, Date date, 
    String paymentComment, int recordType)
  {
    // Income always records both the transaction and the cash deposit
    recordType = 3;

    String com = comment;
    if ( com == null || com.length() == 0)
      com = recordId;

    String transactionId = null;
    
    if ( recordType == 1 ||
         recordType == 3)
    {
      transactionId = TransactionsDetails.createTransaction( debitAcc, creditAcc, taxAcc,
        totalAmount, taxAmount, comment, "Payment: " + recordId, "Income", recordId, date, true, true);
    }

    if ( recordType == 2 ||
         recordType == 3)
    {
      // Deposit into the linked cash account
      if ( cashAccount != null && cashAccount.length() > 0 && !cashAccount.equals( "Cash"))
      {
        String cashAccountNu = (String) AccountCashTableModel.getCashAccountNumber( cashAccount);

        if ( cashAccountNu != null && cashAccountNu.length() > 0)
        {
          String cashTransactionId = transactionsCashDetails.createTransaction( cashAccountNu,
            totalAmount, "Deposit", "Payment: " + com, true, date);

          if ( transactionId != null)
            transactionsCashDetailsP.setupTransactionCash( transactionId, cashTransactionId);
        }
      }
    }
  }

  public void savePressed()
  {
    // An empty record id marks a header that has not been saved yet.
    if ( recordId == null || recordId.length() == 0)
    {
      // This local recordId shadows the field and is the id setupPanels receives.
      String recordId = setupTheDataVals( true);

        String comment = (String) infoAccountF.getSelectedItem().toString();
        comment = comment.trim();

        // A blank account name stops here before any account is created, though setupTheDataVals
        // has already run.
        if ( comment.length() == 0)
          return;

       // Make an account
       accNu = AccountInfoTableModel.createNewAccountInfo( comment, "Income", null);

        // Save its data
       savePPressed( "AccPayment");

       schedulePayment();

        // Change the panels available
        setupPanels( recordId, accNu);

        // Enable the buttons
        report.setVisible( true);
        save.setVisible( true);

        // Press the new list button below (creates Item)
        paymentItemDetails.newButton.doClick();
    }
    else
    {
      // Existing headers reuse their stored Debit_Account, so savePPressed writes the same link
      // back.
      accNu = (String) dtaHAccPayment.get( "Debit_Account");
      setupTheDataVals( false);
      savePPressed( "AccPayment");
    }
  }


  /**
   * Handles only the 'AccPayment' panel and only once a record id exists. The header name field is
   * overwritten with the chosen account text and the next field is cleared before writeTextFToDB
   * stores the fields under the Payment_Number condition. The Debit_Account update runs after that
   * general write.
   */
  public void savePPressed( String panelName)
  {
    if ( panelName.equals( "AccPayment"))
    {
      if ( recordId == null)
        return;

      String sqlWhere = " WHERE Payment_Number='" +
            recordId + "' ";

        // Check processing state
        String firstAttr
            = ConfigureAttr.getFieldData( feildLHAccPaymentSave.get( "Process Record"));

        String paymetName = (String) infoAccountF.getSelectedItem().toString();
        ((JTextField) feildLHAccPaymentSave.get( accPaymentCStr[1])).setText( paymetName);

        ((JTextField) feildLHAccPaymentSave.get( accPaymentCStr[2])).setText( "");

        String taxType = (String) (String) ((AComboBox) feildLHAccPaymentSave.get( "Tax_Type")).getSelectedItem();

        String bankAccountS = (String) cashAccountF.getSelectedItem();

        // Maps the selected cash account value to its account number for infoAccountFATextField.
        String cashAccNu = (String) AccountInfoDetails.getAccountCashAccNuMap().get( bankAccountS);

        infoAccountFATextField.setText( cashAccNu);

        ConfigureAttr.writeTextFToDB( "AccPaymentHeader", accPaymentAStrSave,
          accPaymentCStrSave, feildLHAccPaymentSave, sqlWhere, firstAttr, true, false);

       // Store the account number in Debit_Account
       if ( accNu != null && accNu.length() > 0)
       {
         String query = "UPDATE AccPaymentHeader SET Debit_Account='" +
            accNu + "' WHERE PAYMENT_NUMBER='" +
            recordId + "'";

         UseDB.updateUnique( query, null);
       }
       else
       {
         // Without an accNu, the value already in the header map is written back.
         accNu = (String) dtaHAccPayment.get( "Debit_Account");

         String query = "UPDATE AccPaymentHeader SET Debit_Account='" +
              accNu + "' WHERE PAYMENT_NUMBER='" +
              recordId + "'";

         UseDB.updateUnique( query, null);
       }
      
      // Refresh the parent list
      refreshList();
    }
  }
  
  /**  Creates the left vertical panel
   */
  protected JPanel createLeftVertical()
  {
    // Wraps the income account list in a 300 by 60 titled box whose caption and label come from
    // PropNames, with the caption upper-cased.
    JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT));
    panel.setBackground( Color.WHITE);
    panel.setBorder( new EmptyBorder( 20, 20, 10, 10));

    JPanel dummy = new JPanel( new BorderLayout());
    dummy.setBackground( Color.WHITE);
    dummy.add( infoAccountF, BorderLayout.CENTER);
    
    String titleS = PropNames.getS("bt_report_income_category");
    titleS = titleS.toUpperCase();
    
    String expenseTypeS = PropNames.getS( "bt_income_type");
    PropNames.getS( "bt_comment");
    
    panel.add( GraphDetails.createHorizontalTitledBox(
      "  " + titleS + " ", "     " + expenseTypeS + "    ", 300, 60, dummy));
    
    panel.add( new JLabel( "      "));

    return panel;
  }
  
  
  protected void setInfoAccount()
  {
    // New records get an editable account list
    if ( recordId == null)
    {
      // The typed text of this editable list becomes the name of the account savePressed creates.
      infoAccountF = AccountInfoTableModel.createInfoAccountEditable( "4-");  
    }
    else
    {
      infoAccountF = AccountInfoTableModel.createInfoAccountPr( "4-");
    }
    infoAccountF.setBackground( Color.WHITE);
  }

  
  /**
   * Must run after recordId is known, because setInfoAccount branches on it. It must also run
   * before setupTheData, createSummaryPane and createLeftVertical, which use infoAccountF and
   * cashAccountF.
   */
  protected void setupTheDataFields()
  {
    paymentNumberF = new ATextField( 25);
    orderIdF = new ATextField( 25);
    functionF = new ATextField( 25);
    totalPriceF = new ANumericField( 10, 16);
    totalPriceF.setEditable( false);

    totalTaxF = new ANumericField( 10, 16);
    totalTaxF.setEditable( false);

    costF = new ANumericField( 10, 16);
    
    approvalStatusF = new ATextField( 25);
    processingStateF = new ATextField( 25);
    processingStateF.setEditable( false);

    // Default cash account
    cashAccountF = createBankAccountB();

    infoAccountFATextField = new ATextField();

    infoAccountFT = new JComboBox();
    
    // Holds one fixed entry, the same account string the item save passes as taxAcc.
    infoAccountFT.addItem( "2-1110");
    
    paymentTypeQualifierF = createDocTypeCBox();

    setInfoAccount();
  }
  
  
  /**
   * isEmpty treats null and empty alike, so missing accounts leave both selections unchanged. A
   * null Debit_Account clears the text field.
   */
  protected void setupTheData()
  {
    if ( !StringUtils.isEmpty( (String) dtaHAccPayment.get( "Credit_Account")))
        infoAccountF.setSelectedItem(
          AccountInfoTableModel.getAccountName( (String) dtaHAccPayment.get( "Credit_Account")));
    
    if ( !StringUtils.isEmpty( (String) dtaHAccPayment.get( "Debit_Account")))
      cashAccountF.setSelectedItem( 
        AccountCashTableModel.getTheCashAccIDByLink( (String) dtaHAccPayment.get( "Debit_Account")));
    
    infoAccountFATextField.setText( (String) dtaHAccPayment.get( "Debit_Account"));
    
    String name = (String) dtaHAccPayment.get( "Name");
    String comment = (String) dtaHAccPayment.get( "Comment");
  }
  
  
  protected JComboBox createDocTypeCBox()
  {
      JComboBox cb = new JComboBox();

      cb.addItem( "Income Payment");

      return cb;
  }
  
  
  /**
   * Uses the selected cash account, or the first of cashAccountIDs when none is chosen; with
   * neither, nothing is loaded. Loading fills feildLHCashAccount from dtaHCashAccount.
   */
  void fillCashAccountData()
  {
      String cashAccountId = (String) cashAccountF.getSelectedItem();
      
      if ( ( cashAccountId == null || cashAccountId.length() == 0) &&
        cashAccountIDs.size() > 0)
          cashAccountId = (String) cashAccountIDs.elementAt( 0);

      if ( cashAccountId != null)
      {
          downloadTheCashAccountData( cashAccountId);
          
          fillTheData( feildLHCashAccount, dtaHCashAccount);
      }
  }

}
