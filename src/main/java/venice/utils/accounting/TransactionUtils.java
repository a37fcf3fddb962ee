/*
 * Records double-entry accounting for orders, payments, transfers and balance corrections. Each
 * posting writes a header row to TransactionInfo and gets back its id. It then writes one
 * TransactionAccInfoX row per debit or credit leg against that id, and usually updates account
 * balances through TransactionsAccTableModel. The prepare* methods turn a transaction type and its
 * gross, charges, discount and tax into parallel account and amount vectors, which
 * createJournalsForTransaction and createTransaction post. Cancelling copies a transaction's legs
 * with their sides swapped and marks the old header Cancelled, while the reset methods rebuild
 * running balances from opening balances. All state lives in the database and is reached through
 * static UseDB and ConfigureAttr calls.
 */
package venice.utils.accounting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.model.order.Account;
import venice.model.order.Journal;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.model.order.Transaction;
import venice.utils.CompanySettings;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.SaleTrDetailsA;
import venice.view.accounting.TransactionsAccTableModel;
import venice.view.accounting.TransactionsDetails;
import venice.view.accounting.TransactionsTableModel;
import venice.view.accounting.transactionsOrderDetailsP;
import venice.view.order.OrderTableModel;
import venice.view.order.processLineOrderDetails;
import venice.view.stock.StockHistoryTableModel;

/**
 * Every member is static, so nothing is shared between calls except the column-name arrays and the
 * database itself.
 */
public class TransactionUtils
{
    /**
     * Column list passed to Utils.initDataSet and ConfigureAttr.writeTextTemplToDB for each
     * TransactionInfo header written here; TRANSACTION_ID is absent because it is handed to
     * writeTextTemplToDB separately as the key column, together with the GL number template.
     */
    public static String [] transactionsAStrSave =
    {"Transaction_Date", "Reference", "Comment", "Debit", "Credit",
    "Tax", "Credit_Account", "Debit_Account", "Classification",
    "State", "Conducted_By", "Split_ID", "Attachments"};

    /**
     * The transactionsAStrSave columns with TRANSACTION_ID prepended, in the same mixed case.
     */
    public static String [] transactionsAStrSave0 =
    {"TRANSACTION_ID", "Transaction_Date", "Reference", "Comment", "Debit", "Credit",
    "Tax", "Credit_Account", "Debit_Account", "Classification",
    "State", "Conducted_By", "Split_ID", "Attachments"};

    /**
     * Upper-case spelling of transactionsAStrSave0, matching the capitalisation this class uses
     * when it reads TransactionInfo columns back, such as TRANSACTION_ID and STATE.
     */
    public static String [] transactionsAStrSaveA =
    {"TRANSACTION_ID", "TRANSACTION_DATE", "REFERENCE", "COMMENT", "DEBIT", "CREDIT",
    "TAX", "CREDIT_ACCOUNT", "DEBIT_ACCOUNT", "CLASSIFICATION",
    "STATE", "CONDUCTED_BY", "SPLIT_ID", "ATTACHMENTS"};


    /**
     * Writes only the header of a transaction whose legs are posted afterwards by
     * createJournalsForTransaction. Debit and Credit both carry totalAmount, so the header
     * balances by construction. The returned id is what writeTextTemplToDB gave back, or the
     * largest Transaction_ID in the table when that was empty. An audit record attributed to
     * PC_USER follows. Hashtable rejects null values, so comment, totalAmount, taxAmount and
     * conductedBy must be non-null here.
     */
    static public String createTransactionRecord(String debitAcc, String creditAcc, String taxAcc, String totalAmount,
                                                String taxAmount, String comment, String reference, String classif, Date theDate,
                                                String conductedBy, String prefix, String splitId)
    {
        String classification = classif;
        // A missing classification is stored as Payment.
        if(classification==null)
            classification = "Payment";
        Date date = theDate;
        // A null date means now; the one formatted string goes into both the header and the audit
        // record.
        if(date==null)
            date = new Date();
        SimpleDateFormat df = Utils.simpleDateFormat;
        String dateStr = df.format(date);
        Hashtable transactionData = new Hashtable();
        Utils.initDataSet(transactionsAStrSave, transactionData);
        transactionData.put("Transaction_Date", dateStr);
        // Status and Discount are set alongside the listed columns, and State is fixed at
        // Deposited for every header written by this method.
        transactionData.put("Status", "Deposited");
        // Reference and Split_ID are only overwritten when given, so the defaults placed by
        // initDataSet stay otherwise.
        if(reference!=null)
            transactionData.put("Reference", reference);
        transactionData.put("Comment", comment);
        transactionData.put("Debit", totalAmount);
        transactionData.put("Credit", totalAmount);
        transactionData.put("Tax", taxAmount);
        transactionData.put("Classification", classification);
        transactionData.put("State", "Deposited");
        transactionData.put("Discount", "0");
        transactionData.put("Conducted_By", conductedBy);
        if(splitId!=null)
            transactionData.put("Split_ID", splitId);
        
        // The empty string and the prefix go with the GL number template; the return value is
        // taken as the new id when it is non-empty.
        String id = ConfigureAttr.writeTextTemplToDB("TransactionInfo",  transactionsAStrSave,
                    transactionData, "TRANSACTION_ID", NumberUtils.getGLNumberTemplate(), "",prefix, null);
        Vector trData = new Vector();
            // The MAX query runs every time, but its result is used only when writeTextTemplToDB
            // returned null or an empty id; when both are empty the method returns "".
            String sql = " SELECT MAX(Transaction_ID) FROM TransactionInfo ";
            UseDB.getInstance(Utils.dbName);
            UseDB.selectSet(sql, trData);            
            String transactionId = "";
            if(id!=null&&id.length()>0)
                transactionId = id;
            else if(trData!=null&&trData.size()>0)
                transactionId = (String)trData.elementAt(0);
        // The audit entry carries the transaction comment, so a sale shows up as, for example,
        // "Sale Delivered: <order number>".
        AuditUtils.createAuditRecord("USER_ACTIVITY", dateStr, "PC_USER", comment, transactionId, "");
        return transactionId;
    }


    /**
     * Posts a sale return: a Sale Return header referencing recordId, then journals built on the
     * Recalculate path because the type is not Bill. The customer is stored as Conducted_By and
     * projectId as Split_ID. The return value is always true, whatever the database calls did.
     */
    static public boolean processSaleReturn(String grossS, String cost,
                String taxS, String freightS, String discountS, String customer,   Date date, String recordId, String prefix, String projectId, String operationConductedBy)
    {
            String ref = recordId;
            // The comment doubles as the audit text, e.g. recordId ORD-7 gives "Sale Return:
            // ORD-7".
            String comment = "Sale Return: " + recordId;
            String transactionId = createTransactionRecord("", "",
                    "", grossS, taxS, comment, ref, "Sale Return", date, customer, prefix, projectId, operationConductedBy, null);
            // recalculateGross false only changes the transactionAmount entry of the builder's
            // output, which createJournalsForTransaction does not read, so the posted leg amounts
            // are the same either way.
            TransactionUtils.createJournalsForTransaction("Sale Return", null, 
                    null, grossS, cost, freightS, discountS, taxS,false, transactionId, date);
        return true;
    }

      /**
       * Finds a header whose Reference equals recordId and returns the first TRANSACTION_ID read,
       * or "" when there is none; it never returns null. An existence test runs first, so the
       * select only runs for a reference known to be present.
       */
      static public String isAndroidTransactionInDB(String recordId)
      {
          String res = "";
          String sqlWhere = " WHERE Reference='"+recordId+"' ";
          boolean inDB = ConfigureAttr.testIfInDB("TransactionInfo", sqlWhere);
          if(inDB)
          {
              // selectSet fills the vector stored under the column name, so the key must be
              // present before the query.
              Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
              data.put("TRANSACTION_ID", new Vector<String>());
              String sql = " SELECT TRANSACTION_ID FROM TransactionInfo "+sqlWhere;
              UseDB.selectSet(sql, data);
              Vector<String> val = data.get("TRANSACTION_ID");
              if(val!=null&&val.size()>0)
              {
                  res = val.get(0);
              }
          }
          return res;
      }

    /**
     * Same header write as the 12-argument version, with two additions. A non-empty defaultVal
     * forces the transaction id, which lets confirmedPressed recreate a deleted header under its
     * old id. operationConductedBy names the user in the audit record and defaults to PC_USER.
     * comment, totalAmount, taxAmount and conductedBy must be non-null for the Hashtable puts.
     */
    static public String createTransactionRecord(String debitAcc, String creditAcc, String taxAcc, String totalAmount,
                                                String taxAmount, String comment, String reference, String classif, Date theDate,
                                                String conductedBy, String prefix, String splitId,
                                                String operationConductedBy, String defaultVal)
    {
        String classification = classif;
        if(classification==null)
            classification = "Payment";
        Date date = theDate;
        if(date==null)
            date = new Date();
        SimpleDateFormat df = Utils.simpleDateFormat;
        String dateStr = df.format(date);
        Hashtable transactionData = new Hashtable();
        Utils.initDataSet(transactionsAStrSave, transactionData);
        // The forced id goes into the data set as well as to writeTextTemplToDB, so the row is
        // written under it.
        if(defaultVal!=null&&defaultVal.length()>0)
             transactionData.put("TRANSACTION_ID", defaultVal);
        transactionData.put("Transaction_Date", dateStr);
        transactionData.put("Status", "Deposited");
        if(reference!=null)
            transactionData.put("Reference", reference);
        transactionData.put("Comment", comment);
        transactionData.put("Debit", totalAmount);
        transactionData.put("Credit", totalAmount);
        transactionData.put("Tax", taxAmount);
        transactionData.put("Classification", classification);
        transactionData.put("State", "Deposited");
        transactionData.put("Discount", "0");
        transactionData.put("Conducted_By", conductedBy);
        if(splitId!=null)
            transactionData.put("Split_ID", splitId);
        
        String id = ConfigureAttr.writeTextTemplToDB("TransactionInfo",  transactionsAStrSave,
                    transactionData, "TRANSACTION_ID", NumberUtils.getGLNumberTemplate(), "",prefix, defaultVal);
        // With a forced id, that id wins over whatever writeTextTemplToDB returned, so the caller
        // gets back exactly the id it asked for.
        if(defaultVal!=null&&defaultVal.length()>0)
            id = defaultVal;
         Vector trData = new Vector();
            String sql = " SELECT MAX(Transaction_ID) FROM TransactionInfo ";
            UseDB.getInstance(Utils.dbName);
            UseDB.selectSet(sql, trData);
            String transactionId = "";
            if(id!=null&&id.length()>0)
                transactionId = id;
            else if(trData!=null&&trData.size()>0)
                transactionId = (String)trData.elementAt(0);
        // Only the audit user defaults here; the header's Conducted_By stays whatever conductedBy
        // was.
        if(operationConductedBy==null)
            operationConductedBy = "PC_USER";
        AuditUtils.createAuditRecord("USER_ACTIVITY", dateStr, operationConductedBy, comment, transactionId, "");
        return transactionId;
    }





        /**
         * Convenience form that always updates account balances while posting the legs.
         */
        public static void createJournalsForTransaction(String type, String paynemtAccount,
                                                        String expenseAccount,  String saleAmountG,
                                                        String cost, String chargesG, String discount,
                                                        String tax,
                                                        boolean recalculateGross,         String transactionId,
                                                        Date date)
        {
            createJournalsForTransaction(type, paynemtAccount, expenseAccount,
                                        saleAmountG, cost, chargesG, discount, tax,
                                        recalculateGross,transactionId,
                                        date, true);
        }
        /**
         * Builds the legs and posts them against an existing header. Bill goes through
         * prepareExpenseJournalData with expenseAccount; every other type uses
         * prepareJournalDataRecalculate whatever the company setting, unlike prepareJournalData.
         * All debit legs are posted before any credit leg. Each leg pairs an account name with the
         * amount at the same index, so the builder must keep the names and values vectors aligned.
         * A type the builder does not know gives empty vectors and posts nothing; type itself must
         * be non-null.
         */
        public static void createJournalsForTransaction(String type, String paynemtAccount,
                                                        String expenseAccount,  String saleAmountG,
                                                        String cost, String chargesG, String discount,
                                                        String tax,boolean recalculateGross,
                                                        String transactionId, Date date, boolean updateBalances)
        {
            CompanySettings settings = CompanySettings.getInstance();
            settings.isStandard();
            Hashtable<String, Vector> accounts;
            if(type.equals("Bill"))
                accounts = prepareExpenseJournalData(expenseAccount,paynemtAccount, saleAmountG, cost, chargesG, discount, tax, recalculateGross);
            else
                accounts = prepareJournalDataRecalculate(type,paynemtAccount, saleAmountG, cost, chargesG, discount, tax, recalculateGross);
            // Null comes only from the expense builder when no expense account is given; in that
            // case no legs are posted and the header is left without journals.
            if(accounts==null)
                return;
            Vector debitAccV = accounts.get("DebitNames");
            Vector creditAccV = accounts.get("CreditNames");
            Vector debitAmountV = accounts.get("DebitValues");
            Vector creditAmountV = accounts.get("CreditValues");
            SimpleDateFormat df = Utils.simpleDateFormat;
            // Every leg shares this one date string; date must be non-null because
            // SimpleDateFormat.format does not accept null.
            String dateStr = df.format(date);
            for(int i=0; i<debitAccV.size(); i++)
            {
                // Legs whose amount is empty or under 0.01 in absolute value are skipped inside
                // createJournalRecord, so zero charges or discounts leave no row.
                createJournalRecord(transactionId, (String)debitAccV.elementAt(i),
                                 (String)debitAmountV.elementAt(i), dateStr, true, updateBalances);
            }

            for(int i=0; i<creditAccV.size(); i++)
                createJournalRecord(transactionId, (String)creditAccV.elementAt(i),
                                 (String)creditAmountV.elementAt(i), dateStr, false, updateBalances);


        }


       /**
        * Sale delivery with no prefix, project or audit user; delegates down to the 11-argument
        * form.
        */
       static public boolean confirmedPressedS(String grossS, String cost,
                String taxS,  String freightS, String discountS,
                String customer,   Date date,  String recordId)
        {
            return confirmedPressedS(grossS, cost,
                          taxS,  freightS,  discountS,
                          customer, date, recordId, null, null);
        }


        /**
         * Adds prefix and projectId, and leaves the audit user to default to PC_USER.
         */
        static public boolean confirmedPressedS(String grossS, String cost,
                    String taxS,  String freightS,   String discountS,
                    String customer,   Date date,              String recordId,
                    String prefix, String projectId)
        {
            return confirmedPressedS(grossS, cost,  taxS,  freightS,  discountS,  customer,   date,
                    recordId,  prefix,  projectId, null);

        }
        /**
         * Posts a delivered sale: a Sale header referencing recordId, with the customer as
         * Conducted_By and projectId as Split_ID, then the sale legs. Unlike confirmedPressed,
         * there is no check for an existing header with the same reference, so a repeated call
         * adds another transaction. The return value is always true.
         */
        static public boolean confirmedPressedS(String grossS, String cost,
                    String taxS,  String freightS,   String discountS,
                    String customer,   Date date,              String recordId,
                    String prefix, String projectId, String operationConductedBy) {
                String ref = recordId;
                String comment = "Sale Delivered: " + recordId;
                String transactionId = createTransactionRecord("", "",
                        "", grossS, taxS, comment, ref, "Sale", date, customer,
                        prefix, projectId, operationConductedBy, null);
                CompanySettings settings = CompanySettings.getInstance();
                boolean isStandard = settings.isStandard();
                // The flag mirrors isStandard, but it only feeds the builder's transactionAmount
                // entry, which is not read when the legs are posted.
                boolean reclaculate = true;
                if(!isStandard)
                    reclaculate = false;
                TransactionUtils.createJournalsForTransaction("Sale", null,
                        null, grossS, cost, freightS, discountS, taxS,reclaculate, transactionId, date);
            return true;
        }

    /**
     * Delivery posting that refuses to touch an order already posted, because checkAndUpdate is
     * false.
     */
    static public boolean confirmedPressed(String grossS, String cost, String taxS,
                                    String freightS, String discountS,
                                    String customer,  Date date, String recordId,
                                    String prefix,  String projectId, String type)
   {
       return confirmedPressed(grossS, cost,taxS, freightS, discountS, customer,  date,   recordId,
                                           prefix,  projectId, null, type, false);

   }
    /**
     * Posts a delivered order once per order number. If a header already references orderNumber
     * and checkAndUpdate is false, nothing is written and false is returned. With checkAndUpdate,
     * the old header, its journals, balance rows and links are deleted, then the header is
     * rewritten under the same id and the legs are posted again. Otherwise a new header is
     * created. The return value is true whenever it posts.
     */
    static public boolean confirmedPressed(String grossS, String cost, String taxS,
                                             String freightS, String discountS,
                                             String customer,  Date date, String orderNumber,
                                             String prefix, String projectId,
                                             String operationConductedBy, String type, boolean checkAndUpdate)
        {
            String transactionId = isAndroidTransactionInDB(orderNumber);
            if(transactionId!=null&&transactionId.length()>0&&!checkAndUpdate)
                return false;
            // E.g. type Invoice and order ORD-7 give "Invoice Delivered: ORD-7".
            String comment = type + " " +
                                    "Delivered" + ": "
                                    + orderNumber;
             if(transactionId!=null&&transactionId.length()>0)
             {
                 // The delete must come first, because the new header reuses transactionId through
                 // defaultVal and the old journals and balance rows would otherwise remain under
                 // that id.
                 TransactionUtils.deleteTransactions(transactionId);
                 createTransactionRecord("", "",
                        "", grossS, taxS, comment, orderNumber, type, date, customer,
                        prefix, projectId, operationConductedBy, transactionId);
             }
             else
                transactionId = createTransactionRecord("", "",
                        "", grossS, taxS, comment, orderNumber, type, date, customer,
                        prefix, projectId, operationConductedBy, null);

            CompanySettings settings = CompanySettings.getInstance();
            boolean isStandard = settings.isStandard();
            boolean reclaculate = true;
            if(!isStandard)
                reclaculate = false;
            // Balances are updated explicitly, so a rewritten order's balance rows are recreated
            // after deleteTransactions removed the old ones.
            createJournalsForTransaction(type, null, null, grossS, cost, freightS,
                    discountS, taxS,reclaculate, transactionId, date, true);
           return true;
        }

       /**
        * Chooses the leg builder by company setting: the no-fallback builder when standard, the
        * fallback builder otherwise. The payment and cost arguments are null, so purchases use the
        * default payable account and no cost-of-goods legs are produced. The result is never null.
        */
       static public Hashtable prepareJournalData(String type, String saleAmountG,
                                           String chargesG, String discount, String tax, boolean grossCalculated)
       {
            CompanySettings settings = CompanySettings.getInstance();
            boolean isStandard = settings.isStandard();
            if(isStandard)
                return prepareJournalDataNoRecalculate(type, null, saleAmountG,
                                           null, chargesG, discount, tax, grossCalculated);
            else
                return prepareJournalDataRecalculate(type, null, saleAmountG,
                                           null, chargesG, discount, tax, grossCalculated);

       }

       
    /**
     * Turns a transaction into debit and credit legs, substituting fixed fallback accounts when a
     * configured account has no name in AccountInfo. It returns parallel vectors under
     * DebitNames/DebitValues and CreditNames/CreditValues, plus a one-element transactionAmount
     * vector. With gross 115, charges 10, discount 5 and tax 10, net is 100. A Sale then debits
     * discount 5 and receivables 115, and credits charges 10, tax 10 and net 100: 120 each side.
     * Types other than the sale group, Sale Return and the purchase pair yield empty vectors.
     */
    static public Hashtable prepareJournalDataRecalculate(String type,String paymentAccount, String saleAmountG,
                                    String costAmount, String chargesG,
                                    String discount, String tax, boolean grossCalculated)
    {
            String transactionAmount = saleAmountG;
            // When the gross is not yet calculated, charges are added and the discount taken off:
            // 115 + 10 - 5 gives a transactionAmount of 120. The posted legs do not use this
            // value.
            if(!grossCalculated)
            {
                transactionAmount = NumberUtils.addMoney(transactionAmount, chargesG);
                transactionAmount = NumberUtils.subtractMoney(transactionAmount, discount);
            }

            String chargesAccount = null;
            String netSaleAccount = null;
            String discountAccount = null;
            // Fallback account numbers, substituted when a configured account has no name in
            // AccountInfo; not every one is used on every path.
            String stockOnHandAccount = "1-1400";
            String chargesAccount0 = "5-1120";
            String taxAccount0 = "2-1110";
            String taxAccount1 = "1-1700";
            String discountAccount0 = "5-1110";
            String recPayAccount0 = "1-1500";
            String netSaleAccount0 = "4-1000";
            String saleCharges0 = "4-3000";
            String chargesAccount1 = "2-1500";
            String taxAccount = null;
           String recPayAccount = null;
           String incomeAccount = null;
            String grossAmmountG = saleAmountG;
            // Net = gross - charges + discount - tax; e.g. 115 - 10 + 5 - 10 = 100. This net is
            // credited to sales or debited to stock, so the legs balance against the gross.
            String saleNetAmountG = NumberUtils.subtractMoney(grossAmmountG, chargesG);
            saleNetAmountG = NumberUtils.addMoney(saleNetAmountG, discount);
            saleNetAmountG = NumberUtils.subtractMoney(saleNetAmountG, tax);
            String transactionId = "";
            Vector debitAccV = new Vector();
            Vector creditAccV = new Vector();
            Vector debitAmountV = new Vector();
            Vector creditAmountV = new Vector();
            String tpStr = "Order";
            // The five sale-like types share one leg layout; any other spelling falls through to
            // the later branches.
            if(type.equals("Sale")||
               type.equals("Invoice")||
               type.equals("Sale Order")||
               type.equals("Sale Receipt")||
               type.equals("Wrk Order")) 
            //Sale or sale order
            {

                    // Each default is looked up, then kept only if AccountInfoTableModel returns a
                    // name for it; an empty or null name swaps in the hard-coded fallback.
                    chargesAccount = getDefaultAccount("Charges", "Sales");
                    String name = AccountInfoTableModel.getAccountName(chargesAccount);
                    if(name==null||name.length()==0)
                         chargesAccount = chargesAccount0;
                    taxAccount = getDefaultAccount("Tax", "Sales");
                    name = AccountInfoTableModel.getAccountName(taxAccount);
                     if(name==null||name.length()==0)
                         taxAccount = taxAccount0;

                    discountAccount = getDefaultAccount("Discount", "Sales");
                    name = AccountInfoTableModel.getAccountName(discountAccount);
                     if(name==null||name.length()==0)
                         discountAccount = discountAccount0;
                    recPayAccount = getDefaultAccount("Receivables", "Sales");
                    name = AccountInfoTableModel.getAccountName(recPayAccount);
                     if(name==null||name.length()==0)
                         recPayAccount = recPayAccount0;
                    netSaleAccount = getDefaultAccount("Net", "Sales");
                    name = AccountInfoTableModel.getAccountName(netSaleAccount);
                     if(name==null||name.length()==0)
                         netSaleAccount = netSaleAccount0;
                    // A discount account outside the 4- range is replaced by 4-4000, even after
                    // the fallback: 5-1110 from discountAccount0 becomes 4-4000.
                    if(!discountAccount.startsWith("4-"))
                       discountAccount = "4-4000";
                    {
                        // Legs are added only for non-empty account numbers; a zero amount still
                        // yields a leg here, and createJournalRecord drops it when posting.
                        if(chargesAccount!=null&&chargesAccount.length()>0)
                        {
                            creditAccV.add(chargesAccount);
                            creditAmountV.add(chargesG);
                        }

                        if(discountAccount!=null&&discountAccount.length()>0)
                        {
                            debitAccV.add(discountAccount);
                            debitAmountV.add(discount);
                        }
                        
                        if(taxAccount!=null&&taxAccount.length()>0)
                        {
                            creditAccV.add(taxAccount);
                            creditAmountV.add(tax);
                        }
                        if(netSaleAccount!=null&&netSaleAccount.length()>0)
                        {
                            creditAccV.add(netSaleAccount);
                            creditAmountV.add(saleNetAmountG);
                        }
                        if(recPayAccount!=null&&recPayAccount.length()>0)
                        {
                            debitAccV.add(recPayAccount);
                            debitAmountV.add(grossAmmountG);
                        }


                        // cost of goods sold must be an expense account that exists
                        chargesAccount = getDefaultAccount("Goods Purchased", "");
                        // The account must both have a name and start with 5- or 6-; the built-in
                        // Goods Purchased default, 1-1400, fails the prefix test and becomes
                        // 5-1120.
                        name = AccountInfoTableModel.getAccountName(chargesAccount);
                        if((!chargesAccount.startsWith("5-")&&!chargesAccount.startsWith("6-"))||
                           name==null||name.length()==0)
                            chargesAccount = chargesAccount0;
                        // Cost legs only appear when a cost is passed. The expense account is
                        // debited and stock on hand credited by the same amount, so the pair adds
                        // nothing to the balance of the other legs.
                        if(costAmount!=null&&chargesAccount!=null&&chargesAccount.length()>0)
                        {
                            creditAccV.add(stockOnHandAccount);
                            creditAmountV.add(costAmount);

                            debitAccV.add(chargesAccount);
                            debitAmountV.add(costAmount);
                        }
                    }
            }
            else
            if(type.equals("Sale Return"))
            {

                    chargesAccount = getDefaultAccount("Charges", "Sales");
                    taxAccount = getDefaultAccount("Tax", "Sales");
                    discountAccount = getDefaultAccount("Discount", "Sales");

                    // The same 4- rule as for sales applies to the discount account of a return.
                    if(!discountAccount.startsWith("4-"))
                       discountAccount = "4-4000";
                    recPayAccount = "1-1600";
                    netSaleAccount = getDefaultAccount("Net", "Sales");
                    if(chargesAccount!=null&&chargesAccount.length()>0)
                    {
                        debitAccV.add(chargesAccount);
                        debitAmountV.add(chargesG);
                    }
                    if(discountAccount!=null&&discountAccount.length()>0)
                    {
                        creditAccV.add(discountAccount);
                        creditAmountV.add(discount);
                    }
                    
                    if(taxAccount!=null&&taxAccount.length()>0)
                    {
                        debitAccV.add(taxAccount);
                        debitAmountV.add(tax);
                    }
                    if(netSaleAccount!=null&&netSaleAccount.length()>0)
                    {
                        debitAccV.add(netSaleAccount);
                        debitAmountV.add(saleNetAmountG);
                    }
                    if(recPayAccount!=null&&recPayAccount.length()>0)
                    {
                        creditAccV.add(recPayAccount);
                        creditAmountV.add(grossAmmountG);
                    }

                    // Cost legs reverse the sale's: stock on hand is debited and the Goods
                    // Purchased account credited. This path has no 5-/6- check, so the account is
                    // used as configured.
                    chargesAccount = getDefaultAccount("Goods Purchased", "");
                    if(costAmount!=null&&chargesAccount!=null&&chargesAccount.length()>0)
                    {
                        debitAccV.add(stockOnHandAccount);
                        debitAmountV.add(costAmount);

                        creditAccV.add(chargesAccount);
                        creditAmountV.add(costAmount);

                    }
                

            } 
            else
                if(type.equals("Purchase Order")||
                    type.equals("Purchase")) 
                {
                        chargesAccount = getDefaultAccount("Charges", "Purchase");
                        taxAccount = getDefaultAccount("Tax", "Purchase");
                        incomeAccount =  stockOnHandAccount;
                        discountAccount = getDefaultAccount("Discount", "Purchase");

                        // A caller-supplied payment account, such as a bank account for a paid
                        // purchase, replaces the default payable account.
                        recPayAccount =  paymentAccount ==null ?
                                getDefaultAccount("Payable", "Purchase") :
                                paymentAccount;

                        // The charges and tax accounts fall back to their purchase defaults,
                        // chargesAccount1 and taxAccount1, when AccountInfo returns no name for
                        // them.
                        String name = AccountInfoTableModel.getAccountName(chargesAccount);
                        if(name==null||name.length()==0)
                            chargesAccount = chargesAccount1;
                        if(chargesAccount!=null&&chargesAccount.length()>0)
                        {
                            debitAccV.add(chargesAccount);
                            debitAmountV.add(chargesG);
                        }

                        if(incomeAccount!=null&&incomeAccount.length()>0)
                        {
                            debitAccV.add(incomeAccount);
                            debitAmountV.add(saleNetAmountG);
                        }

                        name = AccountInfoTableModel.getAccountName(taxAccount);
                        if(name==null||name.length()==0)
                            taxAccount = taxAccount1;
                        if(taxAccount!=null&&taxAccount.length()>0)
                        {
                            debitAccV.add(taxAccount);
                            debitAmountV.add(tax);
                        }
                        if(recPayAccount!=null&&recPayAccount.length()>0)
                        {
                            creditAccV.add(recPayAccount);
                            creditAmountV.add(grossAmmountG);
                        }


                        
                    }

            
           // Callers read the four leg vectors by these exact keys; createJournalsForTransaction
           // indexes DebitValues by the position in DebitNames, and the same for credits.
           Hashtable out = new Hashtable();
           out.put("DebitNames", debitAccV);
           out.put("CreditNames", creditAccV);
           out.put("DebitValues", debitAmountV);
           out.put("CreditValues", creditAmountV);
           Vector<String> transactionAmountV = new Vector<String>();
           transactionAmountV.add(transactionAmount);
           out.put("transactionAmount", transactionAmountV);

           return out;
    }

       
       /**
        * Builds the same leg layout as the fallback builder but posts configured accounts as
        * returned, with no name checks or fallbacks. Its sale branch covers only Sale and Wrk
        * Order, so Invoice, Sale Order and Sale Receipt produce empty vectors here. Its purchase
        * branch debits the Goods Purchased account and adds a credited discount leg. With gross
        * 115, charges 10, discount 5 and tax 10, a purchase debits 10 + 100 + 10 and credits 115 +
        * 5, 120 each side.
        */
       static public Hashtable prepareJournalDataNoRecalculate(String type,String paymentAccount, String saleAmountG,
                                    String costAmount, String chargesG,
                                    String discount, String tax, boolean grossCalculated)
       {
            String transactionAmount = saleAmountG;
            // As in the other builder, this only affects transactionAmount, not the legs.
            if(!grossCalculated)
            {
                transactionAmount = NumberUtils.addMoney(transactionAmount, chargesG);
                transactionAmount = NumberUtils.subtractMoney(transactionAmount, discount);
            }

            String chargesAccount = null;
            String netSaleAccount = null;
            String discountAccount = null;
            String stockOnHandAccount = "1-1400";
            String taxAccount = null;
           String recPayAccount = null;
           String incomeAccount = null;
            String grossAmmountG = saleAmountG;
            // Net = gross - charges + discount - tax, the same formula as the fallback builder.
            String saleNetAmountG = NumberUtils.subtractMoney(grossAmmountG, chargesG);
            saleNetAmountG = NumberUtils.addMoney(saleNetAmountG, discount);
            saleNetAmountG = NumberUtils.subtractMoney(saleNetAmountG, tax);
            String transactionId = "";
            Vector debitAccV = new Vector();
            Vector creditAccV = new Vector();
            Vector debitAmountV = new Vector();
            Vector creditAmountV = new Vector();
            String tpStr = "Order";
            if(type.equals("Sale")||
               type.equals("Wrk Order")) //Sale or maintanance
            {

                    chargesAccount = getDefaultAccount("Charges", "Sales");
                    taxAccount = getDefaultAccount("Tax", "Sales");
                    discountAccount = getDefaultAccount("Discount", "Sales");
                    // The discount account is still forced into the 4- range on this path.
                    if(!discountAccount.startsWith("4-"))
                       discountAccount = "4-4000";
                    recPayAccount = getDefaultAccount("Receivables", "Sales");
                    netSaleAccount = getDefaultAccount("Net", "Sales");
                    {
                        if(chargesAccount!=null&&chargesAccount.length()>0)
                        {
                            creditAccV.add(chargesAccount);
                            creditAmountV.add(chargesG);
                        }

                        if(discountAccount!=null&&discountAccount.length()>0)
                        {
                            debitAccV.add(discountAccount);
                            debitAmountV.add(discount);
                        }
                        
                        if(taxAccount!=null&&taxAccount.length()>0)
                        {
                            creditAccV.add(taxAccount);
                            creditAmountV.add(tax);
                        }
                        if(netSaleAccount!=null&&netSaleAccount.length()>0)
                        {
                            creditAccV.add(netSaleAccount);
                            creditAmountV.add(saleNetAmountG);
                        }
                        if(recPayAccount!=null&&recPayAccount.length()>0)
                        {
                            debitAccV.add(recPayAccount);
                            debitAmountV.add(grossAmmountG);
                        }


                        // Goods Purchased is used without the expense-prefix check the fallback
                        // builder applies.
                        chargesAccount = getDefaultAccount("Goods Purchased", "");
                        if(costAmount!=null&&chargesAccount!=null&&chargesAccount.length()>0)
                        {
                            creditAccV.add(stockOnHandAccount);
                            creditAmountV.add(costAmount);

                            debitAccV.add(chargesAccount);
                            debitAmountV.add(costAmount);
                        }
                    }
            }
            else
            if(type.equals("Sale Return"))
            {

                    chargesAccount = getDefaultAccount("Charges", "Sales");
                    taxAccount = getDefaultAccount("Tax", "Sales");
                    discountAccount = getDefaultAccount("Discount", "Sales");

                    if(!discountAccount.startsWith("4-"))
                       discountAccount = "4-4000";
                    recPayAccount = "1-1600";
                    netSaleAccount = getDefaultAccount("Net", "Sales");
                    if(chargesAccount!=null&&chargesAccount.length()>0)
                    {
                        debitAccV.add(chargesAccount);
                        debitAmountV.add(chargesG);
                    }
                    if(discountAccount!=null&&discountAccount.length()>0)
                    {
                        creditAccV.add(discountAccount);
                        creditAmountV.add(discount);
                    }
                    
                    if(taxAccount!=null&&taxAccount.length()>0)
                    {
                        debitAccV.add(taxAccount);
                        debitAmountV.add(tax);
                    }
                    if(netSaleAccount!=null&&netSaleAccount.length()>0)
                    {
                        debitAccV.add(netSaleAccount);
                        debitAmountV.add(saleNetAmountG);
                    }
                    if(recPayAccount!=null&&recPayAccount.length()>0)
                    {
                        creditAccV.add(recPayAccount);
                        creditAmountV.add(grossAmmountG);
                    }

                    chargesAccount = getDefaultAccount("Goods Purchased", "");
                    if(costAmount!=null&&chargesAccount!=null&&chargesAccount.length()>0)
                    {
                        debitAccV.add(stockOnHandAccount);
                        debitAmountV.add(costAmount);

                        creditAccV.add(chargesAccount);
                        creditAmountV.add(costAmount);

                    }
                

            }
            else
                if(type.equals("Purchase Order")||
                    type.equals("Purchase")) //Purchase or order
                {

                        chargesAccount = getDefaultAccount("Charges", "Purchase");
                        taxAccount = getDefaultAccount("Tax", "Purchase");
                        // Here the inventory side comes from the Goods Purchased setting, whose
                        // built-in default equals stockOnHandAccount, rather than being fixed to
                        // stock on hand.
                        incomeAccount = getDefaultAccount("Goods Purchased", "");
                        discountAccount = getDefaultAccount("Discount", "Purchase");
                        recPayAccount =  paymentAccount ==null ?
                                getDefaultAccount("Payable", "Purchase") :
                                paymentAccount;
                        if(chargesAccount!=null&&chargesAccount.length()>0)
                        {
                            debitAccV.add(chargesAccount);
                            debitAmountV.add(chargesG);
                        }


                        if(incomeAccount!=null&&incomeAccount.length()>0)
                        {
                            debitAccV.add(incomeAccount);
                            debitAmountV.add(saleNetAmountG);
                        }
                        if(taxAccount!=null&&taxAccount.length()>0)
                        {
                            debitAccV.add(taxAccount);
                            debitAmountV.add(tax);
                        }
                        if(recPayAccount!=null&&recPayAccount.length()>0)
                        {
                            creditAccV.add(recPayAccount);
                            creditAmountV.add(grossAmmountG);
                        }

                        // The discount credit balances the discount that was added back into the
                        // net debited above.
                        if(discountAccount!=null&&discountAccount.length()>0)
                        {
                            creditAccV.add(discountAccount);
                            creditAmountV.add(discount);
                        }
                       
                    }

            
           Hashtable out = new Hashtable();
           out.put("DebitNames", debitAccV);
           out.put("CreditNames", creditAccV);
           out.put("DebitValues", debitAmountV);
           out.put("CreditValues", creditAmountV);
           Vector<String> transactionAmountV = new Vector<String>();
           transactionAmountV.add(transactionAmount);
           out.put("transactionAmount", transactionAmountV);

           return out;
    }


     /**
      * Resolves a default account number from a global parameter named "<default_> <type>", or
      * just type when default_ is empty; ("Tax", "Sales") reads "Sales Tax". When the parameter is
      * empty, a built-in account is used for the names listed below. Any other name returns
      * whatever the parameter held, which may be empty or null. default_ must be non-null because
      * its length is read.
      */
     static public String getDefaultAccount(
                     String type, String default_)
    {
        String accountNu = new String();
        String name = new String();
        if(default_.length() == 0)
            name = type;
        else
            name = default_ + " " + type;
        
        accountNu = posPropUtils.getInstance().getGParam(name);
        // Built-in fallbacks apply only to the exact names listed; e.g. "Purchase Order Tax" has
        // none and returns just the configured value.
        if(!Utils.isNotEmpyStr(accountNu))
        {
            if(name.equals("Sales Receivables"))
                accountNu = "1-1500";
            else if(name.equals("Sales Net")||name.equals("Sales (Income)"))
                accountNu = "4-1000";
            else if(name.equals("Sales Discount"))
                accountNu = "4-4000";
            else if(name.equals("Sales Charges"))
                accountNu = "4-3000";
            else if(name.equals("Sales Tax"))
                accountNu = "2-1110";
            else if(name.equals("Purchase Payable"))
                accountNu = "2-1500";
            else if(name.equals("Purchase Discount"))
                accountNu = "4-4000";
            else if(name.equals("Purchase Charges"))
                accountNu = "5-4000";
            else if(name.equals("Goods Purchased"))
                accountNu = "1-1400";
            else if(name.equals("Purchase Tax"))
                accountNu = "1-1700";
            else if(name.equals("Equity"))
                accountNu = "3-1100";

        }
        return accountNu;
    }
          /**
           * Reads the named global parameter directly, with no built-in fallback, so an unset name
           * returns whatever getGParam gives back.
           */
          static public String getDefaultAccount(
                     String name)
    {
        return posPropUtils.getInstance().getGParam(name);
    }

        /**
         * Builds legs for a bill paid from an expense account: the expense account is debited the
         * net, the tax account the tax, and the payment or payable account credited the gross.
         * With gross 110, no charges or discount and tax 10, that is 100 + 10 against 110. The
         * output map has the same keys as the other builders. A null expense account returns null,
         * and createJournalsForTransaction then posts nothing.
         */
        static public Hashtable prepareExpenseJournalData(
                                                    String expenseAccount,
                                                    String paymentAccount,
                                                    String saleAmountG,
                                    String costAmount, String chargesG,
                                    String discount, String tax, boolean grossCalculated)
        {
        if(expenseAccount==null)
                return null;
            String transactionAmount = saleAmountG;
            if(!grossCalculated)
            {
                transactionAmount = NumberUtils.addMoney(transactionAmount, chargesG);
                transactionAmount = NumberUtils.subtractMoney(transactionAmount, discount);
            }

            String grossAmmountG = saleAmountG;
            String saleNetAmountG = NumberUtils.subtractMoney(grossAmmountG, chargesG);
            saleNetAmountG = NumberUtils.addMoney(saleNetAmountG, discount);
            saleNetAmountG = NumberUtils.subtractMoney(saleNetAmountG, tax);
            String transactionId = "";
            Vector debitAccV = new Vector();
            Vector creditAccV = new Vector();
            Vector debitAmountV = new Vector();
            Vector creditAmountV = new Vector();
            String tpStr = "Order";
            // Defaults are looked up under "Purchase Order Tax" and "Purchase Order Payable",
            // which have no built-in fallback in getDefaultAccount, so they must be configured or
            // their legs are left out.
            String taxAccount = getDefaultAccount("Tax",  "Purchase Order");
            String recPayAccount =  paymentAccount ==null ?
                                    getDefaultAccount("Payable", "Purchase Order") :
                                    paymentAccount;
            if(expenseAccount!=null&&expenseAccount.length()>0)
            {
                debitAccV.add(expenseAccount);
                debitAmountV.add(saleNetAmountG);
            }
            if(taxAccount!=null&&taxAccount.length()>0)
            {
                debitAccV.add(taxAccount);
                debitAmountV.add(tax);
             }
             if(recPayAccount!=null&&recPayAccount.length()>0)
             {
                creditAccV.add(recPayAccount);
                creditAmountV.add(grossAmmountG);
             }

           Hashtable out = new Hashtable();
           out.put("DebitNames", debitAccV);
           out.put("CreditNames", creditAccV);
           out.put("DebitValues", debitAmountV);
           out.put("CreditValues", creditAmountV);
           Vector<String> transactionAmountV = new Vector<String>();
           transactionAmountV.add(transactionAmount);
           out.put("transactionAmount", transactionAmountV);

           return out;
    }
        
        /**
         * Posts one Confirmed transaction dated now for one or more orders, then links the orders
         * to it. Legs come from prepareJournalData, so there are never cost-of-goods legs. The
         * header amount is the builder's transactionAmount, gross + charges - discount, e.g. 115 +
         * 10 - 5 = 120. Split_ID receives the sale amount. An empty result from createTransaction
         * is returned at once, and the orders are then not attached.
         */
        static public String createOrderTransaction(Object parent, Vector orderId,
                                            String type,        String comment, String saleAmountG,
                                            String  chargesG, String discount,
                                            String tax, String cost, String customer)
        {
           
                Hashtable<String, Vector> accounts =
                        prepareJournalData(type,  saleAmountG, chargesG, discount, tax, false);

                Vector debitAccV = accounts.get("DebitNames");
                Vector creditAccV = accounts.get("CreditNames");
                Vector debitAmountV = accounts.get("DebitValues");
                Vector creditAmountV = accounts.get("CreditValues");
                Vector<String> transactionAmountV = accounts.get("transactionAmount");

                String ref = "";
                // Only a single order gives the header a reference; a transaction covering several
                // orders has an empty reference, and its orders are tied to it only by the
                // attachment below.
                if(orderId.size() == 1)
                    ref = (String)orderId.elementAt(0);
                String paymentId = null;
                String splitId = saleAmountG;
                String transactionAmount = transactionAmountV.elementAt(0);

                String transactionId = createTransaction(    debitAccV, creditAccV,
                                                        debitAmountV, creditAmountV,
                                                        transactionAmount, splitId,
                                                        tax, comment, ref, type,
                                                        "Confirmed", customer, paymentId, new Date());
                if(transactionId.length() == 0)
                    return transactionId;
                String tpStr = "Order";
                // Work orders are attached under their own type so they are kept apart from
                // ordinary orders.
                if(type.equals("Wrk Order"))
                    tpStr = "Wrk Order";
                transactionsOrderDetailsP.attachOrderToTransactions(orderId, true, tpStr);
            return transactionId;
        }



       /**
        * Same as the full form with an empty sale amount, so Split_ID keeps its default.
        */
       public static String createTransaction(Vector debitAccV, Vector creditAccV,
                                              Vector debitAmountV, Vector creditAmountV,
                                              String transactionAmount,
                                        String tax,
                                        String comment,
                                        String reference, String classif, String state, String customer,
                                        String paymentId, Date theDate)
        {
            return createTransaction(debitAccV, creditAccV, debitAmountV, creditAmountV,
                                        transactionAmount, "", tax, comment, reference, classif, state,
                                        customer, paymentId, theDate);
        }

      /**
       * Writes a header and posts every given leg with balance updates, but writes no audit
       * record. It returns "" when either side has no legs. The new id is read back from
       * TransactionsTableModel.getLastTransactionId, not taken from the write. A null tax is
       * stored as 0. reference, comment, transactionAmount, state and customer must be non-null
       * for the Hashtable puts.
       */
      public static String createTransaction(Vector debitAccV, Vector creditAccV,
                                              Vector debitAmountV, Vector creditAmountV,
                                              String transactionAmount, String saleAmount,
                                        String tax,
                                        String comment,
                                        String reference, String classif, String state, String customer,
                                        String paymentId, Date theDate)
        {
            if(debitAccV.size()==0||creditAccV.size()==0)
                return "";
            String classification = classif;
            if(classification==null)
                classification = "Payment";
            Date date = theDate;
            if(date==null)
                date = new Date();
            SimpleDateFormat df = Utils.simpleDateFormat;
            String dateStr = df.format(date);
            Hashtable transactionData = new Hashtable();
            Utils.initDataSet(transactionsAStrSave, transactionData);
            transactionData.put("Transaction_Date", dateStr);
            transactionData.put("Status", "Deposited");
            transactionData.put("Reference", reference);
            transactionData.put("Comment", comment);
            transactionData.put("Debit", transactionAmount);
            transactionData.put("Credit", transactionAmount);
            // A non-empty sale amount is kept in Split_ID, which is how createOrderTransaction
            // records the order's gross.
            if(saleAmount!=null&&saleAmount.length()>0)
                transactionData.put("Split_ID", saleAmount);
            transactionData.put("Classification", classification);
            transactionData.put("State", state);
            transactionData.put("Conducted_By", customer);
            if(tax==null)
                tax = "0";
            transactionData.put("Tax", tax);
            ConfigureAttr.writeTextTemplToDB("TransactionInfo",  transactionsAStrSave,
                        transactionData, "TRANSACTION_ID", NumberUtils.getGLNumberTemplate(), "");
            String transactionId = TransactionsTableModel.getLastTransactionId();
            // The payment link is written before the legs, so it exists even if a later leg write
            // fails.
            if(paymentId!=null)
                attachPaymentToTransaction(paymentId, transactionId);
            //update all the accounts
            for(int i=0; i<debitAccV.size(); i++)
            {
                // The five-argument createJournalRecord updates balances and writes no audit, so
                // these legs change account balances at once.
                createJournalRecord(transactionId, (String)debitAccV.elementAt(i),
                                 (String)debitAmountV.elementAt(i), dateStr, true);
            }

            for(int i=0; i<creditAccV.size(); i++)
            {
                createJournalRecord(transactionId, (String)creditAccV.elementAt(i),
                                 (String)creditAmountV.elementAt(i), dateStr, false);
            }
            return transactionId;
      }


       /**
        * Reverses a transaction by posting a Correction copy with every leg on the opposite side.
        * The original is then marked Cancelled. A transaction already in state Cancelled returns
        * "" and nothing is posted, so calling twice has no second effect. Otherwise the original
        * id, not the reversing one, is returned and an audit record is written, whether or not
        * copyTransaction posted.
        */
       public static String cancelTransaction(String transactionId)
       {
               String query = " SELECT STATE FROM  TransactionInfo " +
                            " WHERE TRANSACTION_ID='"+transactionId+"' ";
               Hashtable <String, String> results = new  Hashtable <String, String>();
               results.put("STATE", new String());
               UseDB.getInstance();
               UseDB.selectUnique(query, results);
               // The state is read first so that a second cancellation cannot post a second
               // reversal.
               String state = results.get("STATE");
               if(state != null && state.equals("Cancelled"))
                   return "";
               
               query = "SELECT * FROM TransactionAccInfoX " +
                         " WHERE TRANSACTION_ID='"+transactionId+"' ";
               // copyTransaction reads ACCOUNT_NUMBER, AMOUNT, DEBIT_OR_CREDIT and TRANSACTION_ID,
               // so each of them must be selected here.
               String [] attrs = {"RECORD_ID", "TRANSACTION_ID", "ACCOUNT_NUMBER", "ACCOUNT_NAME",
                   "AMOUNT", "DEBIT_OR_CREDIT"};
               Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>(); 
               for(String attr:attrs)
                   data.put(attr, new Vector<String>());
               UseDB.getInstance();
               UseDB.selectSet(query, data);


            String comment = PropNames.getS("bt_cancel")+" " + transactionId;
            String classification = "Correction";
             // invert true flips each leg's side; copyTransaction also marks the original
             // Cancelled and points its Reference at the new transaction.
             TransactionUtils.copyTransaction(data, comment,
                                   "PC_USER", classification, null, true);
             String dateStr = Utils.simpleDateFormat.format(new Date());
             AuditUtils.createAuditRecord("USER_ACTIVITY", dateStr, "PC_USER", comment,  transactionId, "");
             return transactionId;
       }

       /**
        * Hard-deletes an order by order number, optionally with its transactions and with its
        * stock movements undone. The order is loaded first because its status, location and lines
        * are needed after the rows are gone. Child rows are removed by LIKE prefix on the internal
        * Order_ID. Notes are removed both for the number and for the number with a leading
        * underscore. The return value is always "", including the early exit when a line has no
        * stock history.
        */
       public static String deleteSale(String recordId, boolean cencelTransactions, boolean updateInventory)
       {
             Order order = Order.importFromDB(recordId);
             String status = order.getStatus();
             // The stock location is taken from the order's priority field; an empty location
             // leaves the stock queries below unfiltered by location.
             String location = order.getPriority();
             if(location==null)
                 location = "";

            Hashtable dta = new Hashtable();
            dta.put("Order_ID", new String());
            // The internal Order_ID differs from the order number and keys the history and child
            // tables, so it must be read before OrdHeader is deleted.
            String query = "SELECT Order_ID FROM OrdHeader WHERE Order_Number='" + recordId+"'";
            UseDB.getInstance(Utils.dbName);
            UseDB.selectUnique(query, dta);
            String orderNu = (String)dta.get("Order_ID");
            ConfigureAttr.deleteFromDB("OrdHeader", "Order_Number", recordId);
            ConfigureAttr.deleteFromDB("OrdHistory", "Order_ID", orderNu);
            query = "DELETE FROM OrdLine WHERE Line_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            query = "DELETE FROM OrdPrice WHERE Price_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            query = "DELETE FROM OrdQuantity WHERE Quantity_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            query = "DELETE FROM OrdTax WHERE Tax_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            query = "DELETE FROM OrdParty WHERE Party_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            // Removes any line changes recorded under the internal id.
            processLineOrderDetails.deleteTheChanges(orderNu);
            query = "DELETE FROM OrderInventory WHERE Order_Number='"+recordId+"'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);

            query = "DELETE FROM OrderNotes WHERE Order_Number='"+recordId+"'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            
            query = "DELETE FROM OrderNotes WHERE Order_Number='_"+recordId+"'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            // Removes every transaction whose reference ends with the order number, including its
            // journals, balance rows and links.
            if(cencelTransactions)
                deletePaymetTransactions(recordId);
            if(updateInventory)
            {
                boolean isSale = order.isSale();
                Vector<OrderLine> orderLines = order.getOrderLines();
                for(OrderLine orderLine:orderLines)
                {
                    String productId = orderLine.getProductId();
                    // Lines without a real product, including the literal text "null", have no
                    // stock to restore.
                    if(productId==null||productId.length() == 0||productId.equals("null"))
                        continue;
                    String quantity = orderLine.getQuantity();
                    String quantityA = quantity;
                    String quantityChange = quantity;
                    Hashtable<String, String> hist = StockHistoryTableModel.selectTheRecord(recordId, productId);
                    // A product with no stock-history entry for this order ends the whole method,
                    // so later lines are not restored and setStockOnHand is not called.
                    if(hist==null)
                        return "";

                    Hashtable<String, String> data = new Hashtable<String, String>();
                    data.put("QUANTITY_TOTAL", new String());
                    data.put("QUANTITY_AVAILABLE", new String());
                     query = " SELECT QUANTITY_TOTAL, QUANTITY_AVAILABLE FROM StockItem " +
                                 "WHERE PRODUCT_ID ='"+productId+"' ";
                    if(location.length()>0)
                        query += " AND LOCATION='"+location+"' ";

                    UseDB.getInstance(Utils.dbName);
                    UseDB.selectUnique(query, data);

                    String quantityOld = data.get("QUANTITY_TOTAL");
                    String quantityAvalOld = data.get("QUANTITY_AVAILABLE");

                    // A cancelled sale puts stock back: quantity 3 with total 10 and available 8
                    // gives 13 and 11.
                    if(isSale)
                    {
                      quantity = NumberUtils.addMoney( quantity, quantityOld);
                      quantityA = NumberUtils.addMoney(quantityA, quantityAvalOld);
                    }else
                    {
                        double quantityOldD = NumberUtils.stringToMoney(quantityOld);
                        // A purchase is taken back out unless the stock total is already zero, and
                        // never below zero: quantity 3 from total 2 would give -1, so 0.00 is
                        // written.
                        if(quantityOldD==0)
                            continue;
                        quantity = NumberUtils.subtractMoney(quantityOld, quantity);
                        quantityA = NumberUtils.subtractMoney(quantityAvalOld, quantityA);
                        double quantityD = NumberUtils.stringToMoney(quantity);
                        double quantityAD = NumberUtils.stringToMoney(quantityA);
                        if(quantityD<0)
                            quantity = "0.00";
                        if(quantityAD<0)
                            quantityA = "0.00";
                    }
                    // The UPDATE is built only for orders past In Progress, and it writes
                    // QUANTITY_TOTAL only; the available figure computed above is not stored by
                    // this method.
                    if(!status.equals("In Progress"))
                    {
                        quantityA = quantity;
                         query = " UPDATE StockItem SET QUANTITY_TOTAL= '"+ quantity+"'" +
                                  " WHERE PRODUCT_ID ='"+productId+"' ";
                         if(location.length()>0)
                             query += " AND LOCATION='"+location+"' ";
                    }
                    UseDB.getInstance(Utils.dbName);
                    UseDB.updateUnique(query, null);

                    String action = "Sale cancelled";
                    if(!isSale)
                    {
                        action = "Purchase cancelled";
                        // Purchase cancellations log their quantity in parentheses, e.g. 5 becomes
                        // (5), marking stock leaving.
                        quantityChange = "("+quantityChange+")";
                    }
                    String changeType = PropNames.getS("bt_order_cancellation");
                    StockHistoryTableModel.insertTheRecord( productId, changeType,
                            recordId, null, quantityChange, action, "", location);
                }
                // Stock on hand is recalculated once after all lines, not per line.
                AccountingUtils1.setStockOnHand();
            }
        return "";
       }


       /**
        * Does the same deletion as deleteSale, but always restores stock. Instead of logging a
        * cancellation, it removes the stock-history record for each product and order. The return
        * value is always "", including the early exit on a product with no history.
        */
       public static String deleteSaleC(String recordId, boolean cencelTransactions)
       {
             Order order = Order.importFromDB(recordId);
             String status = order.getStatus();
             String location = order.getPriority();
             if(location==null)
                 location = "";
            Hashtable dta = new Hashtable();
            dta.put("Order_ID", new String());
            String query = "SELECT Order_ID FROM OrdHeader WHERE Order_Number='" + recordId+"'";
            UseDB.getInstance(Utils.dbName);
            UseDB.selectUnique(query, dta);
            String orderNu = (String)dta.get("Order_ID");
            ConfigureAttr.deleteFromDB("OrdHeader", "Order_Number", recordId);
            ConfigureAttr.deleteFromDB("OrdHistory", "Order_ID", orderNu);
            query = "DELETE FROM OrdLine WHERE Line_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            query = "DELETE FROM OrdPrice WHERE Price_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            query = "DELETE FROM OrdQuantity WHERE Quantity_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            query = "DELETE FROM OrdTax WHERE Tax_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            query = "DELETE FROM OrdParty WHERE Party_Ref LIKE '" + orderNu + "%'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            processLineOrderDetails.deleteTheChanges(orderNu);
            query = "DELETE FROM OrderInventory WHERE Order_Number='"+recordId+"'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);

            query = "DELETE FROM OrderNotes WHERE Order_Number='"+recordId+"'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            query = "DELETE FROM OrderNotes WHERE Order_Number='_"+recordId+"'";
            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, null);
            if(cencelTransactions)
                deletePaymetTransactions(recordId);

            boolean isSale = order.isSale();
            Vector<OrderLine> orderLines = order.getOrderLines();
            for(OrderLine orderLine:orderLines)
            {
                    String productId = orderLine.getProductId();
                    if(productId==null||productId.length() == 0||productId.equals("null"))
                        continue;
                    String quantity = orderLine.getQuantity();
                    String quantityA = quantity;
                    String quantityChange = quantity;
                    Hashtable<String, String> hist = StockHistoryTableModel.selectTheRecord(recordId, productId);
                    // As in deleteSale, a product with no history for this order ends the method
                    // before the later lines and the stock-on-hand refresh.
                    if(hist==null)
                        return "";

                    Hashtable<String, String> data = new Hashtable<String, String>();
                    data.put("QUANTITY_TOTAL", new String());
                    data.put("QUANTITY_AVAILABLE", new String());
                     query = " SELECT QUANTITY_TOTAL, QUANTITY_AVAILABLE FROM StockItem " +
                                 "WHERE PRODUCT_ID ='"+productId+"' ";
                    if(location.length()>0)
                        query += " AND LOCATION='"+location+"' ";

                    UseDB.getInstance(Utils.dbName);
                    UseDB.selectUnique(query, data);

                    String quantityOld = data.get("QUANTITY_TOTAL");
                    String quantityAvalOld = data.get("QUANTITY_AVAILABLE");

                    if(isSale)
                    {
                      quantity = NumberUtils.addMoney( quantity, quantityOld);
                      quantityA = NumberUtils.addMoney(quantityA, quantityAvalOld);
                    }else
                    {
                        double quantityOldD = NumberUtils.stringToMoney(quantityOld);
                        if(quantityOldD==0)
                            continue;
                        quantity = NumberUtils.subtractMoney(quantityOld, quantity);
                        quantityA = NumberUtils.subtractMoney(quantityAvalOld, quantityA);
                        double quantityD = NumberUtils.stringToMoney(quantity);
                        double quantityAD = NumberUtils.stringToMoney(quantityA);
                        if(quantityD<0)
                            quantity = "0.00";
                        if(quantityAD<0)
                            quantityA = "0.00";
                    }
                    if(!status.equals("In Progress"))
                    {
                        quantityA = quantity;
                         query = " UPDATE StockItem SET QUANTITY_TOTAL= '"+ quantity+"'" +
                                  " WHERE PRODUCT_ID ='"+productId+"' ";
                         if(location.length()>0)
                             query += " AND LOCATION='"+location+"' ";
                    }
                    UseDB.getInstance(Utils.dbName);
                    UseDB.updateUnique(query, null);
                    // Deleting the history record removes the original movement instead of adding
                    // an offsetting cancellation entry.
                    StockHistoryTableModel.deleteTheRecord(productId, recordId);
                 }
                AccountingUtils1.setStockOnHand();
        return "";
       }

       /**
        * Cancels while keeping the order and its transactions, which are reversed, not deleted.
        */
       public static String cancelSale(String recordId, boolean updateInventory)
       {
           return cancelSale( recordId,  updateInventory, true);
       }

         /**
          * Cancels an order by number. An order still In Progress is deleted outright with no
          * transaction or stock changes, and "" is returned. With doNotDelete, the order is marked
          * Canceled and each linked transaction reversed. Otherwise it is deleted along with its
          * transactions, passing updateInventory on to deleteSale. If updateInventory is set,
          * stock is then adjusted here as well, and the order number is returned.
          */
         public static String cancelSale(String recordId, boolean updateInventory, boolean doNotDelete)
         {
             Order order = Order.importFromDB(recordId);
             String status = order.getStatus();
             String location = order.getPriority();
             if(location==null)
                 location = "";
             // Status is read from the order loaded before any change, so this test sees the order
             // as it was.
             if(status.equals("In Progress"))
             {
                return deleteSale(recordId, false, false);
             }
            if(doNotDelete)
            {
                    Order.updateStatus(recordId, "Canceled");
                     Vector<String> transactionIds = Order.getTransactionsIds(recordId);
                        // Each reversal goes through cancelTransaction, so transactions already
                        // Cancelled are skipped.
                        for(String transactionId:transactionIds)
                            cancelTransaction(transactionId);
            }
            else
                deleteSale(recordId, true, updateInventory);

            if(updateInventory)
{
            boolean isSale = order.isSale();
            Vector<OrderLine> orderLines = order.getOrderLines();
            for(OrderLine orderLine:orderLines)
            {
                String productId = orderLine.getProductId();
                if(productId==null||productId.length() == 0||productId.equals("null"))
                    continue;
                String quantity = orderLine.getQuantity();
                String quantityA = quantity;
                String quantityChange = quantity;

                Hashtable<String, String> data = new Hashtable<String, String>();
                data.put("QUANTITY_TOTAL", new String());
                data.put("QUANTITY_AVAILABLE", new String());
                 String query = " SELECT QUANTITY_TOTAL, QUANTITY_AVAILABLE FROM StockItem " +
                             "WHERE PRODUCT_ID ='"+productId+"' ";
                if(location.length()>0)
                    query += " AND LOCATION='"+location+"' ";
                
                UseDB.getInstance(Utils.dbName);
                UseDB.selectUnique(query, data);
                
                String quantityOld = data.get("QUANTITY_TOTAL");
                String quantityAvalOld = data.get("QUANTITY_AVAILABLE");

                // Sales add the line quantity back to both total and available; purchases subtract
                // and clamp at zero, skipping products whose total is already zero.
                if(isSale)
                {
                  quantity = NumberUtils.addMoney( quantity, quantityOld);
                  quantityA = NumberUtils.addMoney(quantityA, quantityAvalOld);
                }else
                {
                    double quantityOldD = NumberUtils.stringToMoney(quantityOld);
                    if(quantityOldD==0)
                        continue;
                    quantity = NumberUtils.subtractMoney(quantityOld, quantity);
                    quantityA = NumberUtils.subtractMoney(quantityAvalOld, quantityA);
                    double quantityD = NumberUtils.stringToMoney(quantity);
                    double quantityAD = NumberUtils.stringToMoney(quantityA);
                    if(quantityD<0)
                        quantity = "0.00";
                    if(quantityAD<0)
                        quantityA = "0.00";
                }


                 // Unlike deleteSale, both QUANTITY_TOTAL and QUANTITY_AVAILABLE are written,
                 // whatever the order status.
                 query = " UPDATE StockItem SET QUANTITY_TOTAL= '"+ quantity+"', " +
                            "QUANTITY_AVAILABLE= '"+ quantityA+"' WHERE PRODUCT_ID ='"+productId+"' ";
                if(location!=null&&location.length()>0)
                    query += " AND LOCATION='"+location+"'";

                UseDB.getInstance(Utils.dbName);
                UseDB.updateUnique(query, null);

                String action = "Sale cancelled";
                if(!isSale)
                {
                    action = "Purchase cancelled";
                    quantityChange = "("+quantityChange+")";
                }
                String changeType = PropNames.getS("bt_order_cancellation");
                StockHistoryTableModel.insertTheRecord( productId, changeType,
                        recordId, null, quantityChange, action, "", location);
            }
            // Stock on hand is refreshed once after the loop, and only when inventory was
            // adjusted.
            AccountingUtils1.setStockOnHand();
            return recordId;
}
            return recordId;
       }

      /**
       * Two-account posting that attaches the payment and uses no forced id or separate audit
       * user.
       */
      public static String createTransaction(String debitAcc, String creditAcc, String taxAcc, String totalAmount,
                                                String taxAmount, String comment, String reference, String classif, String paymentId, Date theDate,
                                                boolean typeBill, boolean taxDebit, String conductedBy, String prefix, boolean adjustBalance,
                                                 String splitId, boolean audit)
      {


           return createTransaction(debitAcc, creditAcc,  taxAcc, totalAmount,
                                                 taxAmount, comment, reference, classif, paymentId, theDate,
                                                 typeBill, taxDebit, conductedBy, prefix, adjustBalance,
                                                 splitId, audit, null, null, true);
        

      }
  /**
   * Same, with an audit user other than the default PC_USER.
   */
  public static String createTransaction(String debitAcc, String creditAcc, String taxAcc, String totalAmount,
                                                String taxAmount, String comment, String reference, String classif, String paymentId, Date theDate,
                                                boolean typeBill, boolean taxDebit, String conductedBy, String prefix, boolean adjustBalance,
                                                 String splitId, boolean audit, String recordCreatedBy)
      {


           return createTransaction(debitAcc, creditAcc,  taxAcc, totalAmount,
                                                 taxAmount, comment, reference, classif, paymentId, theDate,
                                                 typeBill, taxDebit, conductedBy, prefix, adjustBalance,
                                                 splitId, audit, recordCreatedBy, null, true);
        

      }
  /**
   * Posts a simple transaction with one debit account, one credit account and an optional tax leg.
   * It returns "" when either account is missing and null when the amount is zero, so callers must
   * handle both. The id is defaultVal when given, else the write's return value, else the largest
   * Transaction_ID in the table. A payment id replaces the reference and is linked when
   * attachPaymet is set. taxAmount and the resulting reference must be non-null.
   */
  public static String createTransaction(String debitAcc, String creditAcc, String taxAcc, String totalAmount,
                                                String taxAmount, String comment, String reference, String classif, String paymentId, Date theDate,
                                                boolean typeBill, boolean taxDebit, String conductedBy, String prefix, boolean adjustBalance,
                                                 String splitId, boolean audit, String recordCreatedBy,
                                                 String defaultVal, boolean attachPaymet
                                       )
      {
          if(debitAcc==null||debitAcc.length()==0||
             creditAcc==null||creditAcc.length()==0)
              return "";
            double amountD = NumberUtils.stringToMoney(totalAmount);
            if(amountD==0)
                return null;
          String classification = classif;
          if(classification==null)
              classification = "Payment";
          Date date = theDate;
          if(date==null)
              date = new Date();
          SimpleDateFormat df = Utils.simpleDateFormat;
          String dateStr = df.format(date);
          Hashtable transactionData = new Hashtable();
          Utils.initDataSet(transactionsAStrSave, transactionData);
          if(defaultVal!=null&&defaultVal.length()>0)
               transactionData.put("TRANSACTION_ID", defaultVal);
          transactionData.put("Transaction_Date", dateStr);
          transactionData.put("Status", "Deposited");
          // A non-empty payment id becomes the reference, so later lookups by reference find the
          // payment.
          if(paymentId!=null&&paymentId.length()>0)
              reference = paymentId;
          transactionData.put("Reference", reference);
          transactionData.put("Comment", comment);
          transactionData.put("Debit", totalAmount);
          transactionData.put("Credit", totalAmount);
          transactionData.put("Tax", taxAmount);
          transactionData.put("Classification", classification);
          transactionData.put("State", "Deposited");
          transactionData.put("Debit_Account", debitAcc);
          transactionData.put("Credit_Account", creditAcc);
          if(splitId!=null)
              transactionData.put("Split_ID", splitId);
          if(conductedBy!=null)
              transactionData.put("Conducted_By", conductedBy);
          String recordId = ConfigureAttr.writeTextTemplToDB("TransactionInfo",  transactionsAStrSave,
                      transactionData, "TRANSACTION_ID", NumberUtils.getGLNumberTemplate(), "",prefix, null);
          if(defaultVal!=null&&defaultVal.length()>0)
              recordId = defaultVal;
           String transactionId = "";
           if(recordId==null||recordId.length()==0)
          {
                Vector trData = new Vector();
                String sql = " SELECT MAX(Transaction_ID) FROM TransactionInfo ";
                UseDB.getInstance(Utils.dbName);
                UseDB.selectSet(sql, trData);
                transactionId = (String)trData.elementAt(0);
           }else
               transactionId = recordId;
          if(paymentId!=null&&attachPaymet)
              attachPaymentToTransaction(paymentId, transactionId);
          // Net and gross are worked out around totalAmount: with total 110 and tax 10, net is 100
          // and gross 120.
          String netAmount = NumberUtils.subtractMoney(totalAmount, taxAmount);
          String grossAmount = NumberUtils.addMoney(totalAmount, taxAmount);
          
          // A bill treats the total as tax-inclusive, debiting 110 and crediting 100. Anything
          // else treats it as tax-exclusive: total 100 with tax 10 debits 110 and credits 100.
          // taxDebit false swaps the two amounts between the sides.
          String totalAmountAccount = typeBill ? totalAmount  : grossAmount;
          String netAmountAccount = typeBill ? netAmount  : totalAmount;
          if(!taxDebit)
          {
                String dummy = totalAmountAccount;
                totalAmountAccount = netAmountAccount;
                netAmountAccount = dummy;
          }
          //Debit
            createJournalRecord( transactionId,  debitAcc,  totalAmountAccount,  dateStr, true, adjustBalance, false, "");
            //Credit
            createJournalRecord( transactionId,  creditAcc,  netAmountAccount,  dateStr, false, adjustBalance, false, "");
            double taxAmountF = NumberUtils.stringToMoney(taxAmount);
            // The tax leg is posted only for a positive tax. Its side follows the tax account's
            // classification, so it is added to that account, not set against either side above.
            if(taxAmountF>0.001)
                createJournalRecordIncrement( transactionId,  taxAcc,  taxAmount,  dateStr);
            // The two legs above never write their own audit records; this single record covers
            // the transaction when audit is set.
            if(audit)
            {
                if(recordCreatedBy==null)
                    recordCreatedBy = "PC_USER";
                 AuditUtils.createAuditRecord("USER_ACTIVITY", dateStr, recordCreatedBy, comment, transactionId, "");
            }
          return transactionId;
      }
    /**
     * Moves money between two accounts and returns the new transaction id. It returns null when
     * either account number is empty or the amount is zero. A positive amount debits bankAccount1N
     * and credits bankAccountN; a negative amount reverses the sides, posting the absolute value.
     * The header always lists bankAccountN as Debit_Account. No audit record is written. payTo,
     * comment, ref and classification must be non-null.
     */
    static  public String transferMoney(String bankAccount1N, String bankAccountN,
              String amountS,String comment, String ref,
              String payTo, Date date, String classification)
    {
            if(bankAccountN.length()==0||bankAccount1N.length()==0)
                    return null;
            double amountD = NumberUtils.stringToMoney(amountS);
            if(amountD==0)
                return null;
            if(date==null)
                date = new Date();
            String dateS = Utils.simpleDateFormat.format(date);

            // Every minus sign is removed, so -50 is posted as 50 and the sign survives only
            // through amountD.
            String amountAbs = amountS.replace("-", "");
            Hashtable<String, String> dta = new Hashtable<String, String>();
            
            dta.put("Transaction_Date", dateS);
            dta.put("Debit", amountAbs);
            dta.put("Credit", amountAbs);
            dta.put("Tax", "0.0");
            dta.put("Debit_Account", bankAccountN);
            dta.put("Conducted_By", payTo);
            dta.put("Comment", comment);
            dta.put("Reference", ref);
            dta.put("Classification", classification);
            dta.put("State", "Confirmed");
            String [] attrStr = transactionsAStrSave;
            ConfigureAttr.writeTextTemplToDB("TransactionInfo",  attrStr,
                    dta, "TRANSACTION_ID", NumberUtils.getGLNumberTemplate(), "");
            // The id is read back as the latest transaction, not taken from the write.
            String recordId = TransactionsTableModel.getLastTransactionId();

            if(amountD>=0)
            {
                //Debit Account
                createJournalRecord(recordId, bankAccount1N, amountAbs, dateS, true);
                //Credit Account
                createJournalRecord(recordId, bankAccountN, amountAbs, dateS, false);
            }else
            {
                //Debit Account
                createJournalRecord(recordId, bankAccount1N, amountAbs, dateS, false);
                //Credit Account
                createJournalRecord(recordId, bankAccountN, amountAbs, dateS, true);
            }
            
      return recordId;
    }

    /**
     * Tells whether a payment number is already linked to some transaction; null or empty is
     * treated as not linked.
     */
    public  static  boolean checkPaymentExists(String accPaymentId)
    {
            if(accPaymentId==null||accPaymentId.length()==0)
                return false;
            String sqlWhere = " WHERE Payment_Number='"+accPaymentId+"' ";
            return ConfigureAttr.testIfInDB("AccTransactionAccPaymentX", sqlWhere);
    }

    /**
     * Links a payment number to a transaction in AccTransactionAccPaymentX, doing nothing when
     * either id is null or empty. The where clause names that exact pair and is passed to
     * writeTextFToDB with the row.
     */
    static void attachPaymentToTransaction(String accPaymentId, String transactionId)
    {
        if(accPaymentId==null||accPaymentId.length()==0||
           transactionId==null||transactionId.length()==0)
            return;
        String [] attrStr = {"Transaction_ID", "Payment_Number"};
        String sqlWhere = " WHERE Payment_Number='"+accPaymentId+"' AND "+
                "Transaction_ID='"+transactionId+"'";
        Hashtable dta = new Hashtable();
        dta.put("Transaction_ID", new String(transactionId));
        dta.put("Payment_Number", new String(accPaymentId));
        ConfigureAttr.writeTextFToDB("AccTransactionAccPaymentX", attrStr,
                                            dta, sqlWhere);
    }

    /**
     * Posts a copy of a transaction's legs, on opposite sides when invert is set. The original is
     * then marked Cancelled and its Reference is pointed at the copy, whose Reference is the
     * original id. The copy's legs are written without balance updates or their own audit records,
     * and one audit record covers the copy. The result is "" when fewer than two rows are given or
     * debits and credits differ. The new id is returned otherwise.
     */
    public static String copyTransaction(Hashtable<String, Vector<String>> data, String comment,
                                       String conductedBy,
                                       String classification, Date date, boolean invert)
    {
            Vector<String> accounts = data.get("ACCOUNT_NUMBER");
            Vector<String> amounts = data.get("AMOUNT");
            Vector<String> types = data.get("DEBIT_OR_CREDIT");
            Vector<String> trId = data.get("TRANSACTION_ID");
            // A transaction needs at least two legs; with fewer, nothing is posted or cancelled.
            if(trId.size()<2)
                 return "";
            // The first row's id is taken as the transaction being copied, so every row is
            // expected to belong to that one transaction.
            String oldRecordId = trId.get(0);

            double creditAmount = 0;
            double debitAmount = 0;
            for(int i=0; i<amounts.size(); i++)
            {
                 String type = types.elementAt(i);
                 if(type.equals("Debit"))
                 {
                     debitAmount += NumberUtils.stringToMoney(amounts.elementAt(i));
                 }else if(type.equals("Credit"))
                 {
                     creditAmount += NumberUtils.stringToMoney(amounts.elementAt(i));
                 }
            }
            // The sums are compared with exact double equality, so the debit and credit totals
            // from stringToMoney must match exactly or nothing is posted.
            if(debitAmount!=creditAmount)
                return "";
        if(date==null)
            date = new Date();
        SimpleDateFormat df = Utils.simpleDateFormat;
        String dateS = df.format(date);
        Hashtable<String, String> dta = new Hashtable<String, String>();
        dta.put("Transaction_Date", dateS);
        // Both header amounts carry the debit total, which equals the credit total once past the
        // check above.
        String amountS = NumberUtils.showMoney(debitAmount);
        dta.put("Debit", amountS);
        dta.put("Credit", amountS);
        dta.put("Tax", "0.0");
        dta.put("Conducted_By", conductedBy);
        dta.put("Comment", comment);
        dta.put("Reference", oldRecordId);
        dta.put("Classification", classification);
        dta.put("State", "Confirmed");
        String [] attrStr = transactionsAStrSave;
        ConfigureAttr.writeTextTemplToDB("TransactionInfo",  attrStr,
                dta, "TRANSACTION_ID", NumberUtils.getGLNumberTemplate(), "");
        String recordId = TransactionsTableModel.getLastTransactionId();

        //Update Account Info
        for(int i=0; i<accounts.size(); i++)
        {
            String accountN = accounts.elementAt(i);
             String type = types.elementAt(i);
             // debit is true unless inverting: Debit rows are posted to the debit side and Credit
             // rows to the credit side, both swapped when invert is true. Rows with any other
             // label are skipped.
             boolean debit = !invert;
             if(type.equals("Debit"))
             {
                createJournalRecord(recordId, accountN, amounts.elementAt(i),
                        dateS, debit, false, false,"");
             }else 
             if(type.equals("Credit"))
             {
                createJournalRecord(recordId, accountN, amounts.elementAt(i),
                        dateS, !debit, false,  false,"");
             }
        }
            // The original keeps its rows but is relabelled Cancelled, which is what lets
            // cancelTransaction refuse a second reversal.
            String query =  "UPDATE TransactionInfo SET " +
                            "STATE = 'Cancelled', " +
                            "REFERENCE = '"+recordId+"' " +
                            " WHERE TRANSACTION_ID='"+oldRecordId+"' ";

            UseDB.updateUnique(query, null);
        AuditUtils.createAuditRecord("USER_ACTIVITY", dateS, "PC_USER", comment, recordId, "");
        return recordId;
    }

    /**
     * Posts a leg whose side comes from the account's classification: Debit for an asset, Credit
     * for any other. The balance is then changed through incrementAccountBalanceTr, not the
     * debit/credit update. Null account or amount, an empty amount, and amounts under 0.01 in
     * absolute value post nothing. Commas are stripped first, so 1,250.00 becomes 1250.00.
     */
    public static void createJournalRecordIncrement(String transactionId, String accNu,
                                  String amount, String dateStr)
   {
        if(accNu==null||amount==null)
            return ;
        Hashtable trEntrDta = new Hashtable();

        String type = "Credit";
        Hashtable dta = new Hashtable();
        dta.put("Classification", new String());
        String query =  "Select Classification FROM AccountInfo " +
                                "WHERE  Account_Number='"+accNu+"'";
        UseDB.getInstance(Utils.dbName);
        UseDB.selectUnique(query, dta);            
        String cls = (String)dta.get("Classification");

        // The classification read from AccountInfo alone decides the side; an account missing from
        // AccountInfo gets Credit.
        boolean typeAsset = TransactionsAccTableModel.typeAsset(cls);
        TransactionsAccTableModel.typeLiability(cls);

        type  = "Credit";
        if(typeAsset)
            type = "Debit";

        {
            if(amount==null||amount.length()==0)
                return;
            amount = amount.replaceAll(",", "");
            double amuontD = NumberUtils.stringToMoney(amount);
            if(Math.abs(amuontD)<0.01)
                return;
    
                //update Account info
                trEntrDta.put("Transaction_ID", transactionId);
                trEntrDta.put("Account_Number", accNu);
                trEntrDta.put("Account_Name", AccountInfoTableModel.getAccountName(accNu));
                trEntrDta.put("Amount", amount);
                trEntrDta.put("Debit_or_Credit", type);

                String[] attrs = {"Transaction_ID", "Account_Number",
                                        "Account_Name", "Amount", "Debit_or_Credit", null};
                ConfigureAttr.writeTextUToDB("TransactionAccInfoX", attrs, trEntrDta, null);

            new SimpleDateFormat(" HH:mm");
            String dateS = dateStr;
            // Balance rows use the caller's date string as given, without re-parsing.
            TransactionsAccTableModel.incrementAccountBalanceTr(transactionId, dateS, accNu, amount);
        }
   }

   /**
    * Writes a single journal row with the side text given in type. It does no amount checks and no
    * balance update.
    */
   public static  void createJournalEntry(String transactionId, String accNu, String amount,  String type, boolean debit)
   {
        Hashtable trEntrDta = new Hashtable();
            trEntrDta.put("Transaction_ID", transactionId);
            trEntrDta.put("Account_Number", accNu);
            trEntrDta.put("Account_Name", AccountInfoTableModel.getAccountName(accNu));
            trEntrDta.put("Amount", amount);
            trEntrDta.put("Debit_or_Credit", type);
            
            String[] attrs = {"Transaction_ID", "Account_Number", 
                                    "Account_Name", "Amount", "Debit_or_Credit", null};
            ConfigureAttr.writeTextUToDB("TransactionAccInfoX", attrs, trEntrDta, null);
   }
   

    /**
     * Posts with a balance update and no audit record; the comment is only used when auditing,
     * which this form turns off.
     */
    public static void  createJournalRecord(String transactionId, String accNu,
                                  String amount, String dateStr, boolean debit, String comment)
    {
        createJournalRecord(transactionId,  accNu,
                                  amount,  dateStr,  debit, true, false,  comment);
    }

    /**
     * Posts with a chosen balance behaviour and no audit record.
     */
    public static void  createJournalRecord(String transactionId, String accNu,
                                  String amount, String dateStr, boolean debit, boolean adjustBalance)
    {
        createJournalRecord(transactionId,  accNu,
                                  amount,  dateStr,  debit,  adjustBalance, false, null);
    }

/**
 * Posts with a balance update and an audit record carrying the comment, or the default
 * invoice-journal text when the comment is null.
 */
static public void  createJournalRecordA(String transactionId, String accNu,
                                  String amount,  String dateStr, boolean debit, String comment)
{
    createJournalRecord(transactionId,  accNu,
                                  amount,  dateStr,  debit, true, true, comment);
}


   /**
    * The common form: balance updated, no audit record.
    */
   static public void  createJournalRecord(String transactionId, String accNu,
                                  String amount, String dateStr, boolean debit)
    {
        createJournalRecord(transactionId,  accNu, amount, dateStr,  debit, true, false, null);
    }

/**
 * Like createJournalRecordA above, but with a choice of whether to update the balance.
 */
static public void  createJournalRecordA(String transactionId, String accNu,
                                  String amount, String dateStr, boolean debit, boolean adjustBalance, String comment)
{
    createJournalRecord(transactionId, accNu, amount, dateStr, debit, adjustBalance, true, comment);
}
   /**
    * Core leg posting that every createJournalRecord overload reaches. A null account or amount,
    * an empty amount, or an amount under 0.01 in absolute value writes nothing. Commas are
    * stripped, so 1,250.00 is stored as 1250.00 and 0.004 is skipped. The journal row is written
    * before the optional balance update and audit record.
    */
   static public void  createJournalRecord(String transactionId, String accNu, String amount,
           String dateStr, boolean debit, boolean adjustBalance,
           boolean writeAuditRecord, String comment)
   {
        if(accNu==null||amount==null)
            return ;
        Hashtable trEntrDta = new Hashtable();
        String type = "Credit";

        if(debit)
            type = "Debit";
        if(amount==null||amount.length()==0)
            return;
        amount = amount.replaceAll(",", "");
        double amuontD = NumberUtils.stringToMoney(amount);
        if(Math.abs(amuontD) < 0.01)
            return;
        //update Account info
        trEntrDta.put("Transaction_ID", transactionId);
        trEntrDta.put("Account_Number", accNu);
        trEntrDta.put("Account_Name", AccountInfoTableModel.getAccountName(accNu));
        trEntrDta.put("Amount", amount);
        trEntrDta.put("Debit_or_Credit", type);

        String[] attrs = {"Transaction_ID", "Account_Number",
                                "Account_Name", "Amount", "Debit_or_Credit", null};
        ConfigureAttr.writeTextUToDB("TransactionAccInfoX", attrs, trEntrDta, null);
       // If dateStr does not parse, the exception is swallowed and the balance row is dated now;
       // the audit record still uses the raw dateStr.
       Date date = new Date();
       SimpleDateFormat df = Utils.simpleDateFormat;
       try{
            date = df.parse(dateStr);
       }catch(Exception e){
       }
       String dateS = df.format(date);
       // Without adjustBalance, only the journal row exists; resetAccountBalancesForTransactions
       // later creates the missing balance rows for such legs.
       if(adjustBalance)
               TransactionsAccTableModel.updateAccountBalanceTr(transactionId, dateS, accNu, amount, debit);
        if(writeAuditRecord)
        {
            if(comment==null)
                comment = PropNames.getS("bt_invoice_jornal");
            AuditUtils.createAuditRecord("USER_ACTIVITY", dateStr, "PC_USER", comment,  transactionId, "");
        }
   }
    /**
     * Records a sale payment into Undeposited Funds with no prefix.
     */
    public static boolean paidPressedS(String recordId, String conductedBy,
                                             Date theDate, String totalAmount)
    {
        return paidPressedS(recordId,  conductedBy, theDate, totalAmount, null, "Undeposited Funds");
    }

    /**
     * Records a sale payment into the given account; the type is fixed to Invoice.
     */
    public static boolean paidPressedS(String recordId, String conductedBy,
                                             Date theDate, String totalAmount, String prefix, String debitAccount)
    {
        return paidPressedS(recordId, conductedBy, theDate, totalAmount, prefix, debitAccount, null, null, "Invoice");

    }

    /**
     * Reports whether an order's paid amount exactly equals its total. With total 100.00, paid
     * 99.99 or an overpayment of 100.01 both give false.
     */
    public static boolean orderPaid(String recordId)
    {
        OrderTableModel.getOrderStatus(recordId);
        String total = OrderTableModel.getOrderTotalStr(recordId);
        String paid = OrderTableModel.getOrderPaidStr(recordId);
        double totalD = NumberUtils.stringToMoney(total);
        double paidD = NumberUtils.stringToMoney(paid);
        if(totalD == paidD)
            return true;
        else return false;
    }

    /**
     * Records payment of an order through SaleTrDetailsA.saveTransactions, unless the payment is
     * already linked. Without a payment id, one is derived from the order number: ORD becomes PMT
     * and PRC becomes PMP, so ORD-17 gives PMT-17. An invoice debits the cash account and credits
     * sales receivables; any other type credits the cash account and debits purchase payables. The
     * method returns true, including when the payment already existed.
     */
    public static boolean paidPressedS(String orderNumber, String conductedBy,
                                                 Date theDate, String totalAmount, String prefix,
                                                 String theAccount, String recordCreatedBy,
                                                 String paymentId, String type)
    {

                String comment = "";
                String ref = "";
                String account = "Undeposited Funds";


                if(paymentId==null||paymentId.length()==0)
                {
                    if(orderNumber.contains("ORD"))
                        paymentId = orderNumber.replaceAll("ORD", "PMT");
                    else if(orderNumber.contains("PRC"))
                        paymentId = orderNumber.replaceAll("PRC", "PMP");

                }



                // An existing link means the payment was already recorded, so nothing is posted
                // again; an order number with neither marker leaves the id unset, and this check
                // then fails.
                if(checkPaymentExists(paymentId))
                        return true;

                // The order list passed on holds one row with the order number and the paid total.
                Vector<Hashtable<String, String>> orderIds = new Vector<Hashtable<String, String>>();
                Hashtable<String, String> data = new Hashtable<String, String>();
                data.put("Order_Number", orderNumber);
                data.put("Total_Price", totalAmount);
                orderIds.add(data);
                
                String debitAccount = theAccount;
                String creditAccount = theAccount;
                String debitAcc = "";
                String creditAcc = "";
                String classif;

                String  comment0;

                if(type.equals("Invoice"))
                {
                    //debit Account
                    debitAcc = (String)AccountInfoDetails.getAccountCashAccNuMap().get(account);
                    // The account given by the caller replaces the Undeposited Funds cash account
                    // only when that account number exists in AccountInfo.
                    if(debitAccount!=null&&debitAccount.length()>0)
                    {
                        String sqlWhere = " WHERE ACCOUNT_NUMBER='"+debitAccount+"' ";
                        boolean isInDb = ConfigureAttr.testIfInDB("AccountInfo", sqlWhere);
                        if(isInDb)
                            debitAcc = debitAccount;
                    }
                    creditAcc = getDefaultAccount("Receivables", "Sales");
                    classif = "Sale Payment";
                     comment0 = "Sale Paid: ";
                }else
                {
                    creditAcc = 
                            (String)AccountInfoDetails.getAccountCashAccNuMap().get(account);
                    if(creditAccount!=null&&creditAccount.length()>0)
                    {
                        String sqlWhere = " WHERE ACCOUNT_NUMBER='"+creditAccount+"' ";
                        boolean isInDb = ConfigureAttr.testIfInDB("AccountInfo", sqlWhere);
                        if(isInDb)
                           creditAcc = creditAccount;
                    }
                     debitAcc = getDefaultAccount("Payable", "Purchase");
                    classif = "Purchase Payment";
                    comment0 = "Purchase Paid: ";
                }

                // The comment and reference passed on are empty; comment0, such as "Sale Paid: ",
                // is the text handed to saveTransactions alongside them.
                SaleTrDetailsA.saveTransactions(
                                                   debitAcc,   //debit
                                                   creditAcc,   //credit
                                                    totalAmount
                                                    , comment, ref,
                                                    conductedBy,  theDate,orderIds, classif, paymentId, comment0, prefix, null, recordCreatedBy);

        return true;
    }

   /**
    * Sets the configured Equity account's balance to assets minus liabilities and other equity,
    * over Details accounts. Header balances and stock on hand are refreshed first so the sums see
    * current figures. With assets 1000, liabilities 300 and other equity 200, Equity becomes 500.
    * Accounts in other classifications are not counted. It returns false when no Equity account is
    * configured and true after the update.
    */
   public static boolean adjustEquityBalance()
   {
       AccountInfoTableModel.updateTheHeaderBalances();
       boolean ret = false;
       AccountingUtils1.setStockOnHand();
       String equityAccount = posPropUtils.getInstance().getGParam("Equity");
       if( equityAccount==null||equityAccount.length()==0)
           return ret;
       Hashtable dtaList = new Hashtable();
       dtaList.put("Account_Number", new Vector());
       dtaList.put("Current_Balance", new Vector());
       dtaList.put("Classification", new Vector());
       String query = "SELECT * FROM AccountInfo WHERE Account_Type='Details'";
       UseDB.getInstance(Utils.dbName);
       UseDB.selectSet(query, dtaList);

       Vector category = (Vector)dtaList.get("Classification");
       Vector curBal = (Vector)dtaList.get("Current_Balance");
       Vector accName = (Vector)dtaList.get("Account_Number");

       double debit = 0;
       double credit = 0;
       
       String cat = new String();
       String cBal = new String();
       String aName = new String();

       for(int i = 0; i < category.size(); i++)
       {
           cat = (String)category.elementAt(i);
           cBal = (String)curBal.elementAt(i);
           aName = (String)accName.elementAt(i);
           // The Equity account is left out so that its own old balance does not feed into the new
           // one.
           if(aName.equals(equityAccount))
               continue;
           if(cat.equals("Asset"))
               credit += NumberUtils.stringToMoney(cBal);
           else if(cat.equals("Liability")||cat.equals("Equity"))
               debit += NumberUtils.stringToMoney(cBal);
       }
       String balanceS = NumberUtils.showMoney(credit-debit);
       query =  "UPDATE AccountInfo SET Current_Balance="+balanceS +
        " WHERE Account_Number='"+equityAccount+"'";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(query, null);
        ret = true;
        return ret;
   }


/**
 * Brings an asset (1-) or liability (2-) account to a target balance. The difference is posted
 * against account 3-1200, the account's balance row is set to the exact value, and Equity is
 * recomputed. When the difference is positive on an asset, the account is debited; every other
 * non-zero case credits the account and debits 3-1200. An asset moving from 100 to 150 debits 50,
 * while a liability moving either way is credited the absolute difference. Unknown accounts, other
 * prefixes and a zero difference change nothing.
 */
static public void updateAccountBalance(String accountNu, double balanceV)
    {
        Account acc = AccountInfoTableModel.getAccount( accountNu);
        if(acc==null)
            return;
        acc.getClassification();
        String oldBalanceS = acc.getBalance();
        double oldBalanceV = NumberUtils.stringToMoney(oldBalanceS);

         if(accountNu.startsWith("1-")||accountNu.startsWith("2-")) //Asset or Liability
        {
                boolean isAsset = accountNu.startsWith("1-");
                double diffD = balanceV - oldBalanceV;
                // The transaction carries the absolute difference; the direction comes only from
                // which account is debited.
                String diffS = NumberUtils.showAbsMoney(diffD);
                String balanceS = NumberUtils.showMoney(balanceV);
                if(diffD!=0)
                {

                    String comment = PropNames.getS("bt_balance_adjustment");

                    boolean debit = true;
                    String debitAcc;
                    String creditAcc;
                    if(diffD>0&&isAsset)
                    {
                            debit = true;
                            debitAcc = accountNu;
                            creditAcc = "3-1200";
                    }else
                    {
                        debit = false;
                        debitAcc = "3-1200";
                        creditAcc = accountNu;
                    }

                    Date date = new Date();
                    String dateStr = Utils.simpleDateFormat.format(date);
                     // The helper writes no audit record, so one is written right after with the
                     // same comment.
                     String transactionId =
                        TransactionsDetails.createTransactionNoAudit( debitAcc, creditAcc, diffS, comment,
                            "", "Balance Adjustment",
                            date, false);
                    AuditUtils.createAuditRecord("USER_ACTIVITY", dateStr, "PC_USER", comment, transactionId, "");
                     // The balance row is set to the target value itself, not moved by the
                     // difference.
                     TransactionsAccTableModel.updateAccountBalanceToValue(transactionId,  dateStr, accountNu,  balanceS,  debit);
                     adjustEquityBalance();
                     }
             }
    }

   /**
    * Deletes every transaction whose reference ends with the given id, together with its balance
    * rows, order links, journal rows and payment links.
    */
   public static void deletePaymetTransactions(String paymentItemId)
   {
       String sql = " SELECT TRANSACTION_ID FROM TransactionInfo WHERE REFERENCE LIKE '%"+paymentItemId+"'";
       Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
       dta.put("TRANSACTION_ID", new Vector<String>());
       UseDB.getInstance();
       UseDB.selectSet(sql, dta);
       
       Vector<String> transactionIdV = dta.get("TRANSACTION_ID");
       for(String transactionId:transactionIdV)
       {
            if(transactionId!=null&&transactionId.length()>0)
            {
                ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID", transactionId);
                TransactionsAccTableModel.deleteAccountBalanceTr(transactionId);
                ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID", transactionId);
                ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID", transactionId);
                ConfigureAttr.deleteFromDB("AccTransactionAccPaymentX", "Transaction_ID", transactionId);
            }
       }
   }

    /**
     * Deletes one transaction completely, including its balance rows and payment links; an empty
     * or null id does nothing.
     */
    public static void deleteTransactions(String transactionId)
    {
            if(transactionId!=null&&transactionId.length()>0)
            {
                ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID", transactionId);
                TransactionsAccTableModel.deleteAccountBalanceTr(transactionId);
                ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID", transactionId);
                ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID", transactionId);
                ConfigureAttr.deleteFromDB("AccTransactionAccPaymentX", "Transaction_ID", transactionId);
            }
    }

     /**
      * Deletes the header, order links and journal rows of a transaction. Its balance rows and
      * payment links are kept.
      */
     public static void deleteTransactionsPurge(String transactionId)
    {
            if(transactionId!=null&&transactionId.length()>0)
            {
                ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID", transactionId);
                ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID", transactionId);
                ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID", transactionId);
            }
    }

   
   /**
    * Repairs a batch of transactions in two passes. The first pass checks each transaction: a bad
    * account number marks it DAMAGED, and an unbalanced one gets a patch leg. Any leg without a
    * balance row then gets one. The second pass collects every account touched and recomputes its
    * balance and running balances from the opening balance. Accounts starting with 6- also have
    * their payment items rebuilt.
    */
   public static void resetAccountBalancesForTransactions(Vector<String> transactions)
   {
       
       Vector<String> accountNuV = new Vector<String>();
       for(String transactionId:transactions)
       {
           Transaction transaction = Transaction.importFromDB(transactionId);
           Date date = transaction.getDate();
           if(date==null)
               date = new Date();
           String dateStr = Utils.simpleDateFormat.format(date);
           Vector<Journal> journals = transaction.getJournals();
           double debit = 0;
           double credit = 0;
           String accountNu = "";
           for(Journal entry:journals)
           {
               String amount = entry.getAmount();
               String debitS = entry.getDebitOrCredit();
               accountNu = entry.getAccountNumber();
               double amountD = NumberUtils.stringToMoney(amount);
               boolean isDebit = debitS.equals("Debit");
               if(isDebit)
                   debit += amountD;
               else
                   credit += amountD;
               // A leg on an account number that fails verification marks the whole transaction
               // DAMAGED, but it is still counted.
               if(!Account.verifyAccountNumber(accountNu))
                    ConfigureAttr.updateAttr("TransactionInfo", "STATE", "DAMAGED", "TRANSACTION_ID", transactionId);
               else if(!Account.accountEsists(accountNu))
                    continue;
           }
           if(Math.abs(debit-credit)>0.00001)
           {
            String type = transaction.getClassification();
            // A sale payment with only credits gets the missing debit on 1-1600 for the credit
            // total, and a purchase payment with only debits gets a 1-1600 debit leg for the debit
            // total.
            if(type.equals("Sale Payment"))
            {
                if(debit==0)
                    {
                         String amountS = NumberUtils.showMoney(credit);
                        TransactionUtils.createJournalRecord(transactionId, "1-1600", amountS,
                                                           dateStr, true);
                    }
            }else if(type.equals("Purchase Payment"))
            {
                if(credit==0)
                    {
                        String amountS = NumberUtils.showMoney(debit);
                        TransactionUtils.createJournalRecord(transactionId, "1-1600", amountS,
                                                           dateStr, true);
                    }
            }else{
            
                // Any other unbalanced transaction is closed with 3-1200 on the lighter side. With
                // debits 100 and credits 80, 20 is credited; with debits 80 and credits 100, 20 is
                // debited. The transaction is also marked DAMAGED.
                boolean debitB = credit>debit;
                String amountS = NumberUtils.showMoney(Math.abs(debit-credit));
                TransactionUtils.createJournalRecord(transactionId, "3-1200", amountS,
                                                           dateStr, debitB);
                ConfigureAttr.updateAttr("TransactionInfo", "STATE", "DAMAGED", "TRANSACTION_ID", transactionId);
           }
           }
           // The journals were read before the patch, so this loop covers the original legs only;
           // the patch leg got its balance row from createJournalRecord.
           for(Journal entry:journals)
           {
               String accountNumber = entry.getAccountNumber();
                String amount = entry.getAmount();
                String debitOrCredit = entry.getDebitOrCredit();
               boolean debitB = debitOrCredit.equals("Debit");
               
               String sqlWhere = " WHERE TRANSACTION_ID='"+transactionId+"' " +
                                " AND ACCOUNT_NUMBER='"+accountNumber+"' ";
               // Legs that already have a balance row are skipped, so running this again does not
               // count them twice.
               if(!ConfigureAttr.testIfInDB("AccTransactionX", sqlWhere))
                TransactionsAccTableModel.updateAccountBalanceTr(transactionId, dateStr,
                        accountNumber, amount, debitB);
           }
           
       }
       for(String transactionId:transactions)
       {
           // Accounts are read back from the journal table after patching, so the patch accounts
           // are recomputed too; contains keeps each account once.
           String sql = "SELECT ACCOUNT_NUMBER FROM TransactionAccInfoX WHERE  TRANSACTION_ID='"+transactionId+"' ";
           Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
           data.put("ACCOUNT_NUMBER", new Vector<String>());
           UseDB.selectSet(sql, data);
           Vector<String> dataV = data.get("ACCOUNT_NUMBER");
           for(String dataS:dataV)
               if(!accountNuV.contains(dataS))
                   accountNuV.add(dataS);
       }
            for(String accountNu:accountNuV)
           {
               resetAccountBalance(accountNu);
               if(accountNu.startsWith("6-"))
                   resetExpenses(accountNu);
           }


            
   }

   /**
    * Rebuilds the payment items of an account starting with 6- from its debit journal legs. It
    * finds the payment whose debit account is this account and deletes that payment's items. It
    * then inserts one item per debit leg, using the header's CREDIT as the amount, its REFERENCE
    * as the comment and its COMMENT as the name. Other accounts, or an account with no payment,
    * are left alone.
    */
   public static void resetExpenses(String debitAccount)
   {
       String paymentNumber = "";
       if(debitAccount.startsWith("6-"))
            paymentNumber = findPaymentNumber( debitAccount);
       else
        return;
           if(paymentNumber != null && paymentNumber.length() > 0)
           {
                ConfigureAttr.deleteFromDB("AccPaymentItem","PAYMENT_NUMBER",paymentNumber);
                String sql = " SELECT t.*, tr.TRANSACTION_DATE, tr.REFERENCE, tr.COMMENT, tr.CREDIT FROM TransactionAccInfoX t," +
                        "TransactionInfo tr  WHERE ACCOUNT_NUMBER='"+debitAccount+"' AND DEBIT_OR_CREDIT='"+"Debit"+"'" +
                        " AND t.TRANSACTION_ID = tr.TRANSACTION_ID";
                Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
                String [] str = {"TRANSACTION_ID", "ACCOUNT_NUMBER",
                                    "TRANSACTION_DATE", "AMOUNT", "REFERENCE",
                                    "COMMENT", "CREDIT"}; 
                Utils.initDataSetV(str, data);
                UseDB.selectSet(sql, data);
                Vector<String> payAmount = data.get("CREDIT");
                Vector<String> payDate = data.get("TRANSACTION_DATE");
                Vector<String> transactionIdV = data.get("TRANSACTION_ID");
                Vector<String> refV = data.get("REFERENCE");
                Vector<String> commentV = data.get("COMMENT");
                String [] attrStr = {"RECORD_ID", "PAYMENT_NUMBER", "AMOUNT", "PAYMENT_DATE", "NAME", "COMMENT", "TAX"};
                String [] typeStr = {"INTEGER", "VARCHAR", "DECIMAL", "DATE", "VARCHAR", "VARCHAR", "VARCHAR"};
                for(int i=0; i<payAmount.size(); i++)
                {
                    String totalAmount = payAmount.get(i);
                    String dateS = payDate.get(i);
                    String name = commentV.get(i);
                    String comment = refV.get(i);
                    // Null text columns become empty strings before insertion, since Hashtable
                    // rejects null values.
                    if(comment==null)
                        comment = "";
                    if(name==null)
                        name = "";
                    Hashtable<String, String> dta = new Hashtable<String, String>();
                    dta.put("AMOUNT", totalAmount);
                    dta.put("PAYMENT_DATE", dateS);
                    dta.put("PAYMENT_NUMBER", paymentNumber);
                    dta.put("COMMENT", comment);
                    dta.put("NAME", name);
                    ConfigureAttr.insertTextUToDB("AccPaymentItem", attrStr, typeStr, dta);
                }
           }
        }
   

   /**
    * Returns the payment number whose header debits the given account; callers treat a null or
    * empty result as no payment.
    */
   static public String  findPaymentNumber(String debitAccount)
   {
            String sql = " SELECT PAYMENT_NUMBER FROM AccPaymentHeader  WHERE DEBIT_ACCOUNT='"+debitAccount+"' ";
            Hashtable<String, String> dta = new Hashtable<String, String>();

            dta.put("PAYMENT_NUMBER", new String());
            UseDB.getInstance(Utils.dbName);
            UseDB.selectUnique(sql, dta);
            String paymentNumber = dta.get("PAYMENT_NUMBER");
            return paymentNumber;
   }

    /**
     * Recomputes an account from its opening balance and its balance rows in AccTransactionX. Rows
     * whose transaction header no longer exists are left out by the join. The current balance
     * becomes opening plus every change. The running BALANCE of each row is rewritten in order of
     * transaction date, then id. With opening 100 and changes +20 then -5, the rows become 120 and
     * 115 and the account 115.
     */
    static   public void resetAccountBalance(String accountNu)
    {
        Account account = Account.importFromDB(accountNu);
        String openBalance = account.getOpenBalance();
        double openBalD = NumberUtils.stringToMoney(openBalance);
        double openningBalanceD = openBalD;
        String [] atts = {"TRANSACTION_ID", "TRANSACTION_DATE",
                    "ACCOUNT_NUMBER", "LAST_TRANSACTION",
                    "BALANCE_CHANGE", "BALANCE"};
        Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
        Utils.initDataSetV(atts, data);
        String sql = "SELECT a.TRANSACTION_ID, a.BALANCE_CHANGE,  a.TRANSACTION_DATE   FROM AccTransactionX a, TransactionInfo tr WHERE  a.Account_Number='"+accountNu+"'" +
                        " AND tr.Transaction_ID=a.Transaction_ID  " +
                        " ORDER BY tr.Transaction_Date, tr.Transaction_ID ";
        String sql0 = "SELECT * FROM AccTransactionX WHERE ACCOUNT_NUMBER='"+accountNu+"' ORDER BY  TRANSACTION_DATE ";
        UseDB.selectSet(sql, data);
        Vector<String> balChangeV = data.get("BALANCE_CHANGE");
        Vector<String> transactionIdV = data.get("TRANSACTION_ID");
        Vector<String> transactionDateV = data.get("TRANSACTION_DATE");
        double change = 0;
        double changeVal = 0;
                for(int i=0; i<balChangeV.size(); i++)
                {
                    String valS = balChangeV.get(i);
                    String transactionId = transactionIdV.get(i);
                    double val = NumberUtils.stringToMoney(valS);
                    change += val;
                }
            // The total is written first, then the running balances start again from the untouched
            // opening value.
            openBalD += change;
            openBalance = NumberUtils.showMoney(openBalD);
            sql =  "UPDATE AccountInfo SET Current_Balance='"+openBalance+"' " +
                        " WHERE ACCOUNT_NUMBER='"+accountNu+"' ";
            UseDB.getInstance();
            UseDB.updateUnique(sql,  null);

        double balanceD = openningBalanceD;
        for(int i=0; i<balChangeV.size(); i++)
        {
            String valS = balChangeV.get(i);
            String transactionId = transactionIdV.get(i);
            String transactionDate = transactionDateV.get(i);
            double changeD = NumberUtils.stringToMoney(valS);
            balanceD += changeD;
            String balnceS = NumberUtils.showMoney(balanceD);
            // Rows are matched by transaction, account and date together.
            sql =  "UPDATE AccTransactionX SET BALANCE='"+balnceS+"' " +
                            " WHERE TRANSACTION_ID='"+transactionId+"' AND ACCOUNT_NUMBER='"+accountNu+"'" +
                            " AND TRANSACTION_DATE='"+transactionDate+"' " ;
            UseDB.getInstance();
            UseDB.updateUnique(sql,  null);
        }
        
    }

}
