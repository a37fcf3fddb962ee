/*
 * Lists income postings and manages income payment journals inside a desktop pane. The embedded
 * list queries TransactionInfo rows classified 'Deposit' or 'Income', joined to their credit
 * account and limited to the current month by default, and sums their Debit column for the total.
 * The search panel on the right offers income-classified accounts as categories. The toolbar
 * actions print, delete, export, import and refresh, and can mail stock, payment category and
 * account data on a background thread.
 */
package venice.view.accounting.accPayment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import venice.comms.MailUtilities;
import venice.db.UseDB;
import venice.utils.CriptUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.utils.posPropUtils;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.TheTableModel;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.stock.StockDetails;

public class IncomeTransactionsInfoPane extends ExpensesTransactionsInfoPane
{
  
  protected JPanel createThePanel()
  {
    JPanel thePanel = new JPanel( new BorderLayout());
    
    // Refresh the list on the base of search
    docList = new TransactionsListPaneEmbed( desktop)
    {
       // Build the income transactions query and refresh the list
       public void refreshTheList( String sql)
       {
         // A non-empty sql is appended as an extra AND clause, so callers pass only conditions.
         // With none, the list is limited to the current month using inclusive start and end dates
         // from CalendarUtil. The final query is stored in refreshSql before the base refresh
         // runs.
         String str = "SELECT t.Transaction_ID, t.Transaction_Date, t.Comment, t.Debit" +
          "  AS Amount, a.Account_Name FROM TransactionInfo t, AccountInfo a " +
          " WHERE t.Classification IN (\t'Deposit', 'Income') " +
          " AND t.Credit_Account = a.Account_Number ";

         if ( sql != null && sql.length() > 0)
          str += " AND " + sql;
         else
         {
          // Restrict to the current month
          Vector dateStr = CalendarUtil.getMonthDatesStrings();
          
          String startDate = (String) dateStr.elementAt( 0);
          String endDate = (String) dateStr.elementAt( 1);
          
          str += " AND Transaction_Date >= '" +
            startDate + "' " + " AND Transaction_Date <= '" +
              endDate + "' ";
         }

         str += " ORDER BY TRANSACTION_DATE, Transaction_ID ";

         refreshSql = str;
         super.refreshTheList();
       }
       
       // Here make the summary for income
       public String calculateTheSum( String sql)
       {
          // Totals the same join as the list but adds no month limit, so an empty filter sums all
          // dates. The first value of the result is returned, or an empty string when no row comes
          // back.
          Vector data = new Vector();
 
          String str = "SELECT SUM(Debit) FROM TransactionInfo t, AccountInfo a WHERE " +
          " t.Classification IN ('Deposit', 'Income' ) " +
          " AND t.Credit_Account = a.Account_Number ";
           
          if ( sql != null && sql.length() > 0)
            str += " AND " + sql;

          UseDB.getInstance( Utils.dbName);
          
          UseDB.selectSet( str, data);
          
          String val = "";
          
          if ( data.size() > 0)
           val = ( String) data.elementAt( 0);
          
          return val;
       }
    }; 
    
    SearchTransactionPaneEmbed as = new SearchTransactionPaneEmbed("", this)
    {
      
      // Fills the category box with an empty first entry, meaning no category, then one name per
      // Income account in name order, and maps each name to its number. For duplicate names the
      // map keeps the later number.
      void setExpenCategories()
      {
          // Setup the categories map
          String sql = "SELECT Account_Number, Account_Name " +
             "FROM AccountInfo  WHERE Classification='Income' ORDER BY Account_Name";
          
          Hashtable<String, Vector<String> > data = new Hashtable<>();
          
          data.put( "Account_Number", new Vector<>());
          data.put( "Account_Name", new Vector<>());

          UseDB.getInstance(); UseDB.selectSet( sql, data);
          
          Vector<String> names = data.get( "Account_Name");
          Vector<String> numbers = data.get( "Account_Number");
          
          accountNameNumber = new Hashtable<String, String>();
          searchDField_2a.addItem( "");
          
          for( int i = 0; i < names.size(); i++)
          {
            String name = names.get( i);
            String number = numbers.get( i);
            
            accountNameNumber.put( name, number);
            
            searchDField_2a.addItem( name);
          }
      }
    };
    
    thePanel.add( createToolbar(), BorderLayout.NORTH);
    thePanel.add( docList, BorderLayout.CENTER);
    thePanel.add( as, BorderLayout.EAST);

    return thePanel;
  }

  
  protected void createJournals()
  {
    // The journal list is created once and reused. Its frame is sized from this pane, so 1000 by
    // 800 gives 920 by 420. Any failure while showing it, such as a vetoed selection, is only
    // printed.
    if ( accPaymentIList == null)
    {
      accPaymentIList = new IncomeList( desktop, this);

      try
      {
        accPaymentIList.setClosable( false);
        desktop.add( accPaymentIList, DOCLAYER);
        accPaymentIList.setVisible( true);
        accPaymentIList.setSize( getWidth() - 80, getHeight() - 380);
        accPaymentIList.setLocation( 0, 0);
        accPaymentIList.setSelected( true);
      }
      catch( Exception e2) {e2.printStackTrace();}
    }
  }
  
  
  void newJournal()
   {
    // Opens a new payment entry form on the desktop.
    paymentTrNew doc = new paymentTrNew( null, this);
    
    MainPane.setFormLocation( doc, null, desktop);
   }

  protected JToolBar initToolbar( )
  {
    JToolBar toolbar = new JToolBar();
    toolbar.setBackground( new Color( 120, 120, 120));
    
    JLabel label = new JLabel( " ");
    
    label.setForeground( Color.WHITE);
    
    toolbar.add( label);
    
    toolbar.add( new JLabel( "    "));

    // Each button forwards its click to a single action: print, delete, export, import, refresh or
    // upload.
    JButton btTrans1 = new JButton();
    Utils.specifyButtonScaled( this, btTrans1, 27, 27, "ic_print.png", "ci.gif", "ci.gif", 5);
    btTrans1.setToolTipText( "Print Payment List");
    btTrans1.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e)
      {
        printJournals();
      }
    });

    JButton btTransDel = new JButton();
    Utils.specifyButtonScaled( this, btTransDel, 27, 27, "ic_trash.png", "ci.gif", "ci.gif", 8);
    btTransDel.setToolTipText( "Delete Payment");
    btTransDel.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e)
      {
        deleteJournal();
      }
    });

    
    //////////// Import-export
    JButton lExport = new JButton();
    Utils.specifyButton( this, lExport, 27, 27, "smallExport.gif", "ci.gif", "ci.gif");
    
    lExport.setToolTipText( PropNames.getS( "bt_export_table"));
    
    lExport.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e)
      {
        L1PPressed();
      }
    });
    
    JButton lImport = new JButton();
    Utils.specifyButton( this, lImport, 27, 27, "smallImport.gif", "ci.gif", "ci.gif");
    
    lImport.setToolTipText( PropNames.getS( "bt_import_table"));
    
    lImport.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e)
      {
        L2PPressed();
      }
    });    
    
    toolbar.add( new JLabel( "    "));

    JButton btList = new JButton();
    
    Utils.specifyButtonScaled( this, btList, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
    btList.setToolTipText( "Payments: Refresh List");
    
    btList.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e)
      {
        refreshJournals();
      }
    });

    toolbar.add( btList);
    
    JButton googleButon = new JButton();
    Utils.specifyButton( this, googleButon, 27, 27, "google.png", "ci.gif", "ci.gif");
    
    googleButon.setToolTipText( "Upload payments from Android interface");
    
    googleButon.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent evt)
      {
        uploadPaymentCategories();
      }
    });
    
    toolbar.add( new JLabel( "          "));
    
    // The caption joins the upper-cased income label and the paid label with a colon.
    String captionS = PropNames.getS("bt_income").toUpperCase() + ": " + 
      PropNames.getS( "bt_paid_c"); 

    // Add the caption
    JLabel label1 = new JLabel( " " + captionS + " ");

    label1.setForeground(Color.WHITE);            
    toolbar.add( label1);
    
    
    return toolbar;
  }
  
  
  /**
   * Runs on its own thread so the mail upload does not hold up the caller. With no account in
   * detAttr3, it prints a note and stops.
   */
  public static void uploadPaymentCategories()
  {
    // We have a thread for async upload
    Thread newTread = new Thread()
    {
      public void run()
      {
        // Google account to send the upload to
        String googleAccount = posPropUtils.getInstance().getDetAttr3();
        
        if ( googleAccount == null || googleAccount.length() == 0)
        {
          System.out.println( "Google account not set");
          return;
        }
        
         // Each step takes the file from the previous one and returns the file to use next, adding
         // stock, payment category and account data in turn.
         File attachment = StockDetails.getStockCSVString( null, "Stock", "");
         
         attachment = AccPaymentItemDetails.getPaymentCategoriesCSVString( attachment,
            "accPaymentHeader");         
         
         attachment = AccountInfoTableModel.getAccountsCSVString( attachment);
        
         // Encrypt the string
         try
         {
           // The whole file is read and encoded with encriptBase64, then the file is deleted and
           // rewritten under Utils.baseDir with the encoded text. It is then mailed from and to
           // the same account, and any error is only printed.
           String record = Utils.pipeFileToString( attachment);
           
           String output = CriptUtils.encriptBase64( record);
           
           attachment.delete();
           
           Utils.pipeStringToFile( attachment, Utils.baseDir, output);
           
           MailUtilities.sendEmail( googleAccount, googleAccount, "",
            "", "V-BuS-Upload setup", "", attachment);           
           
         }
         catch( Exception ex)
         {
           ex.printStackTrace();
         }
      }
    };

    newTread.start();
  }

  protected void newForm()
  {
    // New forms open as check entries with no record.
    CheckDetails doc = new CheckDetails( null, this); 

    MainPane.setFormLocation( doc, null, desktop);
  }

  
  protected void newForm1( TheDetails doc)
  {
    MainPane.setFormLocation( doc, null, desktop);
  }
  
  protected void printList()
  {
    String titleS = PropNames.getS( "bt_payments_bills_summary");
    // Prints whatever the list's sorted table model currently holds.
    printListRCap( "paymentsListReport", titleS, (( TheTableModel) docList.sorter.getTableModel()) );
  }
  
  protected void printTransactionList()
  {
    // Skipped until createJournals has built the journal list.
    if ( accPaymentIList != null)
    {
      String titleS = PropNames.getS( "bt_payments_transactions_summary");
      printListRCap( "accountPaymentListReport", titleS, accPaymentIList);
    }
  }
  
}
