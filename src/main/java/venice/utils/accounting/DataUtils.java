/*
 * Static helpers over the accounting database, all working through UseDB with a UseDB.getInstance
 * call before each UseDB query: a check against the books-closed date, a full wipe of the stock,
 * catalog, order, payment and transaction tables, and passes that clean up TransactionInfo. Three
 * purge passes each select TransactionInfo rows, group consecutive rows that share a key, and hand
 * every group of two or more rows to cleanTransactionList. cleanTransactionList keeps one row per
 * group and deletes the matching copies. Selects fill one Vector per column name from
 * TransactionUtils.transactionsAStrSaveA, and index i in each vector is read as one row.
 * purgePaymentTransactions marks unreferenced payment rows as DAMAGED instead of deleting them,
 * and findPaymentItem looks up a payment item record id.
 */
package venice.utils.accounting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;

public class DataUtils {

    /**
     * Returns false only when BOOKS_CLOSED holds a date that parses and the given date falls
     * strictly before it; a date equal to the closing date is still changeable.
     */
    public static boolean isChangeble(Date date) {

        Date endFiscalDate = null;

        String value = ConfigureAttr.readSetting("BOOKS_CLOSED");
        if (value != null && value.length() > 0) {

            SimpleDateFormat df = Utils.simpleDateFormat;
            try {
                // If parsing fails, the trace is printed and endFiscalDate stays null, so a
                // missing, empty or unparsable setting leaves every date changeable.
                endFiscalDate = df.parse(value);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // date must be non-null whenever a closing date is set, otherwise before() throws a
        // NullPointerException.
        if (endFiscalDate != null && date.before(endFiscalDate)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empties each listed table with a DELETE that has no WHERE clause, one statement per table:
     * stock and catalog tables first, then payment, order, transaction, organizer, employee,
     * image, archive and attachment tables.
     */
    public static void deleteSampleDataS() {
        String sql = "DELETE FROM StockItem";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatProduct";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatPrice";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatPackDim";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatPriceDim";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatPackConf";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatTax";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatHazardInfo";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatOrderCountry";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatPalletConf";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatNextLowLevel";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatAllowCharges";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatDates";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM CatProductGroupX";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM AssetDeppreciation";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM PaymentSchedule";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM OrdClient";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM OrdCustomer";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM OrdCustomerAction";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM OrdCustomerNotes";
        UseDB.getInstance(Utils.dbName);
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM AccountInvestments ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM SCHEDULEDPAYMENT ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM TransactionInfo ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM AccTransactionX ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM TransactionAccInfoX ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM AccTransactionOrderX ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM AccTransactionAccPaymentX ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM TransactionPayment ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM OrdHeader ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM OrdHistory ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM OrderInventory ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM AccPaymentItem ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM OrganizerContacts ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM OrganizerSimpleNote ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM Employee ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM AccPayrollItem ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM AccPaymentHeader ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM STOCKIMAGE ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM ITEMIMAGE ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM AccountInfoArchive ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        sql = "DELETE FROM FileAttachment ";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        // The audit record is written after all the deletes, so none of the deletes above removes
        // it; the localized bt_system_reset text fills its three text fields, and the current date
        // is formatted with Utils.simpleDateFormat.
        String titeS = PropNames.getS("bt_system_reset");
        String dateStr = Utils.simpleDateFormat.format(new Date());
        AuditUtils.createAuditRecord(
                "SYSTEM_ACTIVITY", dateStr, "PC_USER", titeS, titeS,
                titeS
        );

    }

    /**
     * Purges duplicate rows whose reference contains a hyphen and whose comment does not start
     * with "Sale"; returns the distinct ids of the rows it examined.
     */
    public static Vector<String> purgeTransactionDataAndroidExpenses() {

        String[] transactionsAStrSaveA = TransactionUtils.transactionsAStrSaveA;

        // Each column name becomes a key with an empty vector, which selectSet fills with one
        // value per returned row.
        Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
        for (String entry : transactionsAStrSaveA) {
            data.put(entry, new Vector<String>());
        }

        // The ordering is by date, then reference, so rows with the same reference are adjacent
        // only when they also share a date; the same reference on two dates can form two separate
        // groups.
        String query = "SELECT TRANSACTION_ID"
                + ", TRANSACTION_DATE, REFERENCE, COMMENT,  DEBIT, CREDIT,"
                + " TAX, CREDIT_ACCOUNT, DEBIT_ACCOUNT, CLASSIFICATION,"
                + " STATE, CONDUCTED_BY "
                + " FROM  TransactionInfo WHERE REFERENCE IS NOT NULL "
                + " AND  REFERENCE LIKE '%-%' "
                + " ORDER BY  TRANSACTION_DATE, "
                + "REFERENCE ";
        
        UseDB.getInstance();
        UseDB.selectSet(query, data);

        // dataM holds one Hashtable per row, the shape cleanTransactionList takes, built from the
        // column vectors.
        Vector<Hashtable<String, String>> dataM = Utils.mapHashtables(data);

        Vector<String> transactionIDV = data.get("TRANSACTION_ID");
        Vector<String> comment = data.get("COMMENT");
        Vector<String> reference = data.get("REFERENCE");
        Vector<String> transactionDateV = data.get("TRANSACTION_DATE");
        Vector<String> customerV = data.get("CONDUCTED_BY");

        Vector<String> comments = new Vector<String>();
        Vector<String> transactions = new Vector<String>();

        Vector<Hashtable<String, String>> vals = new Vector<Hashtable<String, String>>();
        Vector<String> transactionIdV = new Vector<String>();
        // comments holds the current group's reference and vals holds its rows; when the reference
        // changes, the finished group is cleaned if it has two or more rows, and a new group
        // starts with the current row. Example: references X-1, X-1, Y-2 make the two X-1 rows get
        // cleaned when Y-2 is reached, while Y-2 alone is not.
        for (int i = 0; i < reference.size(); i++) {

            String dateS = transactionDateV.get(i);

            String entry = reference.get(i);
            String commentS = comment.get(i);
            // Rows whose comment starts with "Sale" join no group and are not returned; a null
            // comment throws here.
            if (commentS.startsWith("Sale")) {
                continue;
            }

            Hashtable<String, String> dataH = dataM.get(i);
            String transactionId = transactionIDV.get(i);

            // If row 0 was skipped, the first kept row takes the else branch with empty comments
            // and vals, which still starts its group correctly.
            if (i == 0) {
                comments = new Vector<String>();
                comments.add(entry);
                vals.add(dataH);
                transactions.add(transactionId);
            } else if (comments.contains(entry)) {
                vals.add(dataH);
                transactions.add(transactionId);
            } else {

                comments = new Vector<String>();
                comments.add(entry);

                if (vals.size() > 1) {
                    cleanTransactionList(vals);
                }

                vals = new Vector<Hashtable<String, String>>();
                transactions = new Vector<String>();
                vals.add(dataH);
            }

            // Each processed id is added once, in query order; ids deleted by cleanTransactionList
            // remain in this list.
            if (!transactionIdV.contains(transactionId)) {
                transactionIdV.add(transactionId);
            }
        }

        // The last group has no later reference change to trigger its cleaning, so it is checked
        // after the loop.
        if (vals.size() > 1) {
            cleanTransactionList(vals);
        }

        return transactionIdV;

    }

    /**
     * Same grouping as the expenses pass, but over every row with a non-null reference, keyed by
     * COMMENT, and without the "Sale" skip.
     */
    public static Vector<String> purgeTransactionDataAndroidSales() {

        String[] transactionsAStrSaveA = TransactionUtils.transactionsAStrSaveA;

        Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
        for (String entry : transactionsAStrSaveA) {
            data.put(entry, new Vector<String>());
        }

        // Ordering by COMMENT first places all rows with an equal comment next to each other, so
        // each distinct comment forms exactly one group.
        String query = "SELECT TRANSACTION_ID, "
                + "TRANSACTION_DATE, REFERENCE"
                + ", COMMENT,  DEBIT"
                + ", CREDIT, TAX, "
                + "CREDIT_ACCOUNT, DEBIT_ACCOUNT, "
                + "CLASSIFICATION, STATE, CONDUCTED_BY "
                + " FROM  TransactionInfo"
                + " WHERE REFERENCE IS NOT NULL "
                + " ORDER BY  COMMENT,  TRANSACTION_DATE  ";
        UseDB.getInstance();
        UseDB.selectSet(query, data);

        Vector<Hashtable<String, String>> dataM = Utils.mapHashtables(data);

        Vector<String> transactionIDV = data.get("TRANSACTION_ID");
        Vector<String> comment = data.get("COMMENT");
        Vector<String> reference = data.get("REFERENCE");
        Vector<String> transactionDateV = data.get("TRANSACTION_DATE");

        Vector<String> comments = new Vector<String>();
        Vector<String> transactions = new Vector<String>();

        Vector<Hashtable<String, String>> vals = new Vector<Hashtable<String, String>>();
        Vector<String> transactionIdV = new Vector<String>();
        // Example: comments A, A, A, B send the three A rows to cleanTransactionList when B is
        // reached; the final B group is checked after the loop.
        for (int i = 0; i < comment.size(); i++) {

            String dateS = transactionDateV.get(i);
            String entry = comment.get(i);

            Hashtable<String, String> dataH = dataM.get(i);
            String transactionId = transactionIDV.get(i);

            if (i == 0) {
                comments = new Vector<String>();
                comments.add(entry);
                vals.add(dataH);
                transactions.add(transactionId);
            } else if (comments.contains(entry)) {
                vals.add(dataH);
                transactions.add(transactionId);
            } else {

                comments = new Vector<String>();
                comments.add(entry);

                if (vals.size() > 1) {
                    cleanTransactionList(vals);
                }

                vals = new Vector<Hashtable<String, String>>();
                transactions = new Vector<String>();
                vals.add(dataH);
            }

            if (!transactionIdV.contains(transactionId)) {
                transactionIdV.add(transactionId);
            }
        }

        // Cleans the last comment group, which no later change of comment would trigger.
        if (vals.size() > 1) {
            cleanTransactionList(vals);
        }

        return transactionIdV;

    }

    /**
     * Same comment-keyed grouping as purgeTransactionDataAndroidSales, limited to references
     * without a hyphen.
     */
    public static Vector<String> purgeTransactionDataNotAndroidSales() {

        String[] transactionsAStrSaveA = TransactionUtils.transactionsAStrSaveA;

        Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
        for (String entry : transactionsAStrSaveA) {
            data.put(entry, new Vector<String>());
        }

        // NOT LIKE '%-%' is the complement of the expenses pass filter, so each non-null reference
        // falls under exactly one of those two passes.
        String query = "SELECT TRANSACTION_ID, "
                + "TRANSACTION_DATE, REFERENCE"
                + ", COMMENT,  DEBIT"
                + ", CREDIT, TAX, "
                + "CREDIT_ACCOUNT, DEBIT_ACCOUNT, "
                + "CLASSIFICATION, STATE, "
                + "CONDUCTED_BY "
                + " FROM  TransactionInfo"
                + " WHERE REFERENCE IS NOT NULL "
                + " AND  REFERENCE NOT LIKE '%-%' "
                + " ORDER BY  COMMENT,  "
                + "TRANSACTION_DATE  ";
        UseDB.getInstance();
        UseDB.selectSet(query, data);

        Vector<Hashtable<String, String>> dataM = Utils.mapHashtables(data);

        Vector<String> transactionIDV = data.get("TRANSACTION_ID");
        Vector<String> comment = data.get("COMMENT");
        Vector<String> reference = data.get("REFERENCE");
        Vector<String> transactionDateV = data.get("TRANSACTION_DATE");

        Vector<String> comments = new Vector<String>();
        Vector<String> transactions = new Vector<String>();

        Vector<Hashtable<String, String>> vals = new Vector<Hashtable<String, String>>();
        Vector<String> transactionIdV = new Vector<String>();
        // Groups consecutive rows by comment, as in the sales pass, collecting each id once for
        // the return value.
        for (int i = 0; i < comment.size(); i++) {

            String dateS = transactionDateV.get(i);
            String entry = comment.get(i);

            Hashtable<String, String> dataH = dataM.get(i);
            String transactionId = transactionIDV.get(i);

            if (i == 0) {
                comments = new Vector<String>();
                comments.add(entry);
                vals.add(dataH);
                transactions.add(transactionId);
            } else if (comments.contains(entry)) {
                vals.add(dataH);
                transactions.add(transactionId);
            } else {

                comments = new Vector<String>();
                comments.add(entry);

                if (vals.size() > 1) {
                    cleanTransactionList(vals);
                }

                vals = new Vector<Hashtable<String, String>>();
                transactions = new Vector<String>();
                vals.add(dataH);
            }

            if (!transactionIdV.contains(transactionId)) {
                transactionIdV.add(transactionId);
            }
        }

        // Cleans the last comment group after the loop ends.
        if (vals.size() > 1) {
            cleanTransactionList(vals);
        }

        return transactionIdV;

    }

    // Keeps the last entry whose id contains "-" and purges the matching duplicates.
    static void cleanTransactionList(Vector<Hashtable<String, String>> data) {

        // data must hold at least one row: with none, k becomes -1 and get(k) throws. The callers
        // pass only groups of two or more. mapHashtables turns the rows back into one vector per
        // column named in transactionsAStrSaveA.
        Vector<String> inV = new Vector<String>();
        for (String entry : TransactionUtils.transactionsAStrSaveA) {
            inV.add(entry);
        }
        Hashtable<String, Vector<String>> dataH = Utils.mapHashtables(
                data, inV, inV);

        Vector<String> transactionIdV = dataH.get("TRANSACTION_ID");
        Vector<String> tranasctaionDateV = dataH.get("TRANSACTION_DATE");
        Vector<String> referenceV = dataH.get("REFERENCE");
        Vector<String> commentV = dataH.get("COMMENT");
        Vector<String> debitV = dataH.get("DEBIT");
        Vector<String> creditV = dataH.get("CREDIT");
        Vector<String> taxV = dataH.get("TAX");
        Vector<String> creditAccountV = dataH.get("CREDIT_ACCOUNT");
        Vector<String> debitAccountV = dataH.get("DEBIT_ACCOUNT");
        Vector<String> calssificationV = dataH.get("CLASSIFICATION");
        Vector<String> conductedByV = dataH.get("CONDUCTED_BY");

        // k starts at the last index and moves to the highest index whose id contains "-"; if no
        // id contains one, the last row is kept. Example: ids 10, 11-A, 12 give k = 1.
        int k = transactionIdV.size() - 1;
        for (int i = k; i >= 0; i--) {
            String val = transactionIdV.get(i);
            if (val.contains("-")) {
                k = i;
                break;
            }
        }

        String transactionId0 = transactionIdV.get(k);
        String transactionDate0 = tranasctaionDateV.get(k);
        String reference0 = referenceV.get(k);
        String comment0 = commentV.get(k);
        String debit0 = debitV.get(k);
        String credit0 = creditV.get(k);
        String tax0 = taxV.get(k);
        String creditAccount0 = creditAccountV.get(k);
        String debitAccount0 = debitAccountV.get(k);
        String calssification0 = calssificationV.get(k);
        String conductedBy0 = conductedByV.get(k);

        for (int i = 0; i < transactionIdV.size(); i++) {

            if (i == k) {
                continue;
            }

            String transactionId = transactionIdV.get(i);
            String transactionDate = tranasctaionDateV.get(i);
            String reference = referenceV.get(i);
            String comment = commentV.get(i);
            String debit = debitV.get(i);
            String credit = creditV.get(i);
            String tax = taxV.get(i);
            String creditAccount = creditAccountV.get(i);
            String debitAccount = debitAccountV.get(i);
            String calssification = calssificationV.get(i);
            String conductedBy = conductedByV.get(i);

            // Rows match only if reference, comment, debit, credit, tax and classification are
            // equal as strings, so "10.0" and "10.00" differ. Rows that differ only in date,
            // accounts or CONDUCTED_BY still count as duplicates.
            if (!reference.equals(reference0)
                    || !comment.equals(comment0)
                    || !debit.equals(debit0)
                    || !credit.equals(credit0)
                    || !tax.equals(tax0)
                    || !calssification.equals(calssification0)) {

                continue;
            }

            // A matching row is kept when its reference names an order whose status is null or
            // "Part Payment"; a row with no such order is deleted.
            Order order = Order.getOrder(reference);
            if (order != null) {
                String status = order.getStatus();
                if (status == null || status.equals("Part Payment")) {

                    continue;
                }
            }

            // Each duplicate is deleted at once, one call per transaction id.
            TransactionUtils.deleteTransactionsPurge(transactionId);
                    
        }
    }

    // Doubles single quotes so a value can be embedded in a quoted SQL literal.
    private static String escapeSql(String value) {
        // A null value passes through unchanged, and the caller's concatenation then embeds the
        // text null between the quotes. Example: it's becomes it''s.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Resolves a payment item in two queries: the PAYMENT_NUMBER of the header for the debit
     * account, then the first AccPaymentItem RECORD_ID with that number, date and amount. Returns
     * "" when either query finds nothing.
     */
    public static String findPaymentItem(String debitAccount,
            String transactionDate, String credit, String conductedBy) {

        String res = "";

        String sql = " SELECT " + "PAYMENT_NUMBER"  
                + " FROM AccPaymentHeader "
                + " WHERE DEBIT_ACCOUNT='" + escapeSql(debitAccount) + "' ";

        String paramS = "PAYMENT_NUMBER";
        Hashtable<String, String> dta = new Hashtable<String, String>();
        // The key must be present before selectUnique, which stores the selected value under it.
        dta.put(paramS, new String());

        UseDB.getInstance(Utils.dbName);
        UseDB.selectUnique(sql, dta);

        String paymentNumber = dta.get(paramS);

        // With no header for the account, the method returns "" without running the item query.
        if (paymentNumber == null || paymentNumber.length() == 0) {
            return res;
        }

        if (conductedBy == null) {
            conductedBy = "";
        }

        conductedBy = conductedBy.trim();

        // The credit value is matched against the AMOUNT column, and transactionDate against
        // PAYMENT_DATE, both as quoted literals.
        sql = " SELECT " + "RECORD_ID"  
                + " FROM AccPaymentItem "
                + " WHERE PAYMENT_NUMBER='" + escapeSql(paymentNumber) + "'"
                + " AND PAYMENT_DATE='" + escapeSql(transactionDate) + "'"
                + " AND AMOUNT='" + escapeSql(credit) + "' ";
        Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
        data.put("RECORD_ID", new Vector<String>());

        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(sql, data);

        Vector<String> vals = data.get("RECORD_ID");
        // When several items match, only the first RECORD_ID is returned; it is also printed to
        // standard error.
        if (vals.size() > 0) {
            res = vals.get(0);
            System.err.println(res);
        }
        return res;

    }

    /**
     * Marks Sale Payment and Purchase Payment rows that have no reference and no comment text
     * beyond "Sale Paid:" as DAMAGED; no rows are deleted.
     */
    public static void purgePaymentTransactions() {

        String[] transactionsAStrSaveA = TransactionUtils.transactionsAStrSaveA;

        Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
        for (String entry : transactionsAStrSaveA) {
            data.put(entry, new Vector<String>());
        }

        // Only four columns are selected, so the other vectors in data stay empty, and only these
        // four are read.
        String query = "SELECT TRANSACTION_ID, "
                + "REFERENCE, COMMENT"
                + ",  CLASSIFICATION "
                + " FROM  TransactionInfo"
                + " WHERE REFERENCE IS NULL  OR  REFERENCE='' "
                + " ORDER BY  TRANSACTION_DATE, REFERENCE ";
        UseDB.getInstance();
        UseDB.selectSet(query, data);

        Vector<String> transactionIdV = data.get("TRANSACTION_ID");
        Vector<String> referenceV = data.get("REFERENCE");
        Vector<String> commentV = data.get("COMMENT");
        Vector<String> classificationV = data.get("CLASSIFICATION");

        for (int i = 0; i < transactionIdV.size(); i++) {

            String transactionId = transactionIdV.get(i);
            String calssification = classificationV.get(i);
            String reference = referenceV.get(i);
            String comment = commentV.get(i);

            // A null comment or reference is turned into "" so the string calls below cannot
            // throw.
            if (comment == null) {
                comment = "";
            }

            if (reference == null) {
                reference = "";
            }
            reference = reference.trim();

            // classification must be non-null here, or equals throws.
            if ((calssification.equals("Sale Payment")
                    || calssification.equals("Purchase Payment"))
                    && reference.length() == 0) {

                // Example: "Sale Paid:  " leaves "", so the row is marked, while "Sale Paid: 42"
                // leaves "42", so the row is left as it is.
                String commentTmp = comment.replace("Sale Paid:", "");
                commentTmp = commentTmp.trim();
                if (commentTmp.length() == 0) {

                    // Only the STATE column of the row with this TRANSACTION_ID is changed.
                    ConfigureAttr.updateAttr("TransactionInfo",
                            "STATE", "DAMAGED",
                            "TRANSACTION_ID", transactionId);

                }

            }

        }  
    }
}
