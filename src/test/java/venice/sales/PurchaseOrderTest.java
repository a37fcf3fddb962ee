/*
 * Drives the purchasing forms against a database made once per class, with one product seeded
 * (P0001: cost 50, price 100, 10 on hand) and the purchases pane opened in the one-time setup. The
 * static pane is shared: every PurchaseOrder form takes its desktop and position from it, so the
 * setup must run before any form is built. The nested subclasses reach the forms' inherited
 * controls and actions so a test can pick a vendor, type, status or item as a user would. Results
 * are read back with parameterized queries through the rows, one and number helpers.
 */
package venice.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.model.stock.Stock;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.view.order.PurchaseOrderDetails;
import venice.view.order.PurchaseOrderPane;
import venice.view.stock.StockAlertsPane;

/**
 * Purchases: a purchase order from the Purchases pane (PurchaseOrderDetails), goods received,
 * a bill, and purchase orders raised from the stock alerts.
 */
public class PurchaseOrderTest {

    static PurchaseOrderPane pane;

    /**
     * Subclassing lets the test call the form's inherited members (customerB, orderTypeCB,
     * statusB, totalF, openItemsList, stockListSearch) directly.
     */
    static class PurchaseOrder extends PurchaseOrderDetails {
        PurchaseOrder() {
            super(null, pane);
            // Gives the form the pane's desktop and lets the pane place it; the new-order and
            // reopen constructors wire it the same way.
            desktop = pane.desktop;
            pane.setFormLocation(this);
        }

        /**
         * Loads the stored order with that number into the form, so later saves update that order
         * rather than creating one.
         */
        PurchaseOrder(String recordId) {
            super(null, pane, recordId);
            desktop = pane.desktop;
            pane.setFormLocation(this);
        }

        /** Item button, then a click on the product's row in the item search. */
        void addItem(String productId) {
            // openItemsList fills stockListSearch; each row's column 0 is compared with the
            // product id and the first match's list command is run, which adds the product as a
            // line. A missing product fails the test here instead of letting an order without
            // lines be saved.
            openItemsList();
            for (int row = 0; row < stockListSearch.getTable().getRowCount(); row++) {
                if (productId.equals(stockListSearch.getRecordID(row, 0))) {
                    stockListSearch.runListCommand(row, 0);
                    return;
                }
            }
            throw new AssertionError("item search lacks " + productId);
        }

        void vendor(String name) { customerB.setSelectedItem(name); }
        /**
         * The argument is the stored type name (as checked against Order_Type_Qualifier later);
         * decodeInvoiceType maps it to the entry selected in the type box.
         */
        void type(String type) { orderTypeCB.setSelectedItem(AccountingUtils.decodeInvoiceType(type)); }
        void status(String label) { statusB.setSelectedItem(label); }
        void total(double value) { totalF.setValue(value); }
    }

    /** The stock alerts tab: tick every listed item, then "purchase". */
    static class Alerts extends StockAlertsPane {
        int tickAll() {
            // The tick box is taken to be the table's last column; every row gets Boolean.TRUE
            // there, and the row count is returned so the test can check how many alerts were
            // listed.
            int last = docList.getTable().getColumnCount() - 1;
            int rows = docList.getTable().getRowCount();
            for (int row = 0; row < rows; row++)
                docList.getTable().setValueAt(Boolean.TRUE, row, last);
            return rows;
        }

        void purchase() { purchaseAction(); }
    }

    @BeforeClass
    public static void start() {
        // The first test's figures rest on these values: one received P0001 takes stock from 10 to
        // 11, and a line at cost 50 gives a total of 50.
        ProgramStart.newDatabase("sales-purchase");
        Stock stock = new Stock();
        stock.setNumber("P0001");
        stock.setName("Bolt");
        stock.setPrice("100");
        stock.setCost("50");
        stock.setAmount("10");
        Stock.saveStock(stock);
        AccountingUtils1.setStockOnHand();
        pane = new PurchaseOrderPane();
        pane.openTheList();
    }

    static Vector<Vector<String>> rows(String sql, String... args) {
        // The ? placeholders are bound to args in order, so ids go into the SQL as parameters, not
        // as concatenated text.
        return UseDB.selectP(sql, args);
    }

    static String one(String sql, String... args) {
        Vector<Vector<String>> rows = rows(sql, args);
        // Zero or several rows fail the test; the message carries the query and the rows found.
        // Only the first column of the single row is returned.
        assertEquals(sql + " " + rows, 1, rows.size());
        return rows.get(0).get(0);
    }

    static double number(String sql, String... args) {
        // Double.parseDouble throws NullPointerException for a null column and
        // NumberFormatException for text that is not a number.
        return Double.parseDouble(one(sql, args));
    }

    @Test
    public void purchaseOrderIsSavedListedReceivedAndBilled() {
        PurchaseOrder po = new PurchaseOrder();
        po.vendor("Supply Co");
        po.addItem("P0001");
        po.savePressed();
        String id = po.recordId;
        assertNotNull(id);
        assertEquals("Purchase Order", one("SELECT Order_Type_Qualifier FROM OrdHeader WHERE Order_Number=?", id));
        // 50 is P0001's cost, not its price of 100: a purchase order line is priced at cost.
        assertEquals(50.0, number("SELECT Total_Price FROM OrdHeader WHERE Order_Number=?", id), 0.001);
        // a vendor typed on a purchase order is stored as a supplier
        String vendor = one("SELECT Customer FROM OrdHeader WHERE Order_Number=?", id);
        // OrdHeader.Customer holds the customer id, so the type is looked up in OrdCustomer by
        // that id.
        assertEquals("Supplier", one("SELECT Customer_Type FROM OrdCustomer WHERE Customer_ID=?", vendor));
        // The list is reopened so it holds the order just saved; every row is checked with |=
        // rather than stopping at the match.
        pane.openTheList();
        boolean listed = false;
        for (int row = 0; row < pane.docList.getTable().getRowCount(); row++)
            listed |= id.equals(pane.docList.getRecordID(row, 0));
        assertTrue("the purchases list shows " + id, listed);

        // goods received: stock goes up, inventory is debited against payables
        PurchaseOrder received = new PurchaseOrder(id);
        received.status(AccountingUtils.STATUS_DELIVRED_L);
        received.savePressed();
        assertEquals("Delivered", one("SELECT Processing_State FROM OrdHeader WHERE Order_Number=?", id));
        // 11 = the 10 seeded plus 1 received on the single line.
        assertEquals(11.0, number("SELECT Quantity_Total FROM StockItem WHERE Product_ID='P0001'"), 0.001);
        // The delivery posting is found by its comment text, "Purchase Order Delivered: " followed
        // by the order number; one() insists there is exactly one.
        String tr = one("SELECT Transaction_ID FROM TransactionInfo WHERE Comment=?", "Purchase Order Delivered: " + id);
        Vector<Vector<String>> journal = rows("SELECT Account_Number, Balance_Change FROM AccTransactionX WHERE Transaction_ID=? ORDER BY Account_Number", tr);
        // Ordered by account number so the rows come in a fixed order; both sides of the entry
        // move by 50, the line's cost.
        assertEquals(2, journal.size());
        assertEquals(50.0, Double.parseDouble(journal.get(0).get(1)), 0.001);
        assertEquals(50.0, Double.parseDouble(journal.get(1).get(1)), 0.001);

        // a purchase (bill) without lines is posted as an expense
        PurchaseOrder bill = new PurchaseOrder();
        // A purchase with no lines: its total is set directly on totalF instead of being summed
        // from lines.
        bill.type("Purchase");
        bill.vendor("Power Co");
        bill.total(55.0);
        bill.savePressed();
        assertEquals("Purchase", one("SELECT Order_Type_Qualifier FROM OrdHeader WHERE Order_Number=?", bill.recordId));
        assertEquals(55.0, number("SELECT Debit FROM TransactionInfo WHERE Reference=?", bill.recordId), 0.001);
    }

    @Test
    public void stockAlertsRaiseAPurchaseOrderForTheShortfall() throws Exception {
        Stock low = new Stock();
        low.setNumber("P0009");
        low.setName("Washer");
        low.setPrice("10");
        low.setCost("4");
        low.setAmount("2");
        low.setMinAmount("5");
        Stock.saveStock(low);
        // Quantity_Max is written straight to StockItem. With 2 on hand and a minimum of 5 the
        // washer is short, and the maximum of 20 sets how much is ordered.
        UseDB.updateP("UPDATE StockItem SET Quantity_Max=? WHERE Product_ID=?", "20", "P0009");

        Alerts alerts = new Alerts();
        alerts.openTheList();
        assertEquals(1, alerts.tickAll());
        // Header count before the action, so exactly one new order can be checked afterwards.
        int before = rows("SELECT Order_Number FROM OrdHeader").size();
        // purchaseAction ends with a message box: run it aside and close the box
        Thread action = new Thread(alerts::purchase);
        action.start();
        String po = null;
        // Polls up to 100 times at 200 ms (about 20 seconds) for an OrderInventory line of P0009;
        // if several rows come back, the last one's order number is kept.
        for (int i = 0; i < 100 && po == null; i++) {
            Thread.sleep(200);
            for (Vector<String> row : rows("SELECT o.Order_Number FROM OrderInventory o WHERE o.Product_ID='P0009'"))
                po = row.get(0);
        }
        // Up to 50 rounds of 100 ms, closing every showing JDialog so purchaseAction can return;
        // the last assertion checks the thread has ended.
        for (int i = 0; i < 50 && action.isAlive(); i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    w.dispose();
            Thread.sleep(100);
        }
        assertNotNull("no purchase order for the alert", po);
        assertEquals(before + 1, rows("SELECT Order_Number FROM OrdHeader").size());
        assertEquals("Purchase Order", one("SELECT Order_Type_Qualifier FROM OrdHeader WHERE Order_Number=?", po));
        // up to the maximum: 20 - 2 at cost 4
        assertEquals(18.0, number("SELECT Quantity FROM OrderInventory WHERE Order_Number=?", po), 0.001);
        // 18 units at cost 4 give 72.
        assertEquals(72.0, number("SELECT Total_Price FROM OrdHeader WHERE Order_Number=?", po), 0.001);
        assertTrue(!action.isAlive());
    }
}
