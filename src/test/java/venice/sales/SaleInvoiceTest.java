/*
 * Exercises the sales forms against a database made once for the class, seeded with two products
 * of 10 each: S0001 (price 100, cost 50) and S0002 (price 20, cost 5). The Invoice and Quotation
 * subclasses take their desktop and position from the shared SaleOrdersPane opened in setup, and
 * expose the forms' inherited controls and actions as one-line steps. Each test drives a form,
 * then reads OrdHeader, OrderInventory, StockItem and the accounting tables through parameterized
 * queries to check totals, states, stock and postings. The PDF and e-mail tests parse the
 * generated file with PDFBox, search the mailer window's components, and capture outgoing mail on
 * a local GreenMail SMTP server.
 */
package venice.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.JTextComponent;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;
import javax.swing.JDialog;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.model.stock.Stock;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.mailer.Mailer;
import venice.view.ConfigureAttr;
import venice.view.order.InvoiceDetails;
import venice.view.order.QuotationDetails;
import venice.view.order.SaleOrdersPane;

/**
 * Sales documents through the invoice screen (InvoiceDetails) opened from the Sales module's pane:
 * lines picked from the item search, save, reopen, deliver, pay, print, e-mail and the follow-up
 * actions of the replicate menu.
 */
public class SaleInvoiceTest {

    /**
     * Set in start before any test runs; every form constructor below reads it.
     */
    static SaleOrdersPane pane;

    /** The invoice screen, with the steps a user takes on it. */
    static class Invoice extends InvoiceDetails {
        /**
         * New blank invoice, given the pane's desktop and placed by the pane.
         */
        Invoice() {
            super(null, pane);
            desktop = pane.desktop;
            pane.setFormLocation(this);
        }

        /**
         * Opens the stored order with this number, so saves update it instead of adding a new one.
         */
        Invoice(String recordId) {
            super(null, pane, recordId);
            desktop = pane.desktop;
            pane.setFormLocation(this);
        }

        /** Item button, then a click on the product's row in the item search. */
        void addItem(String productId) {
            // The first row of stockListSearch whose column 0 equals the id gets its list command
            // run; no match fails the test before an empty invoice could be saved.
            openItemsList();
            for (int row = 0; row < stockListSearch.getTable().getRowCount(); row++) {
                if (productId.equals(stockListSearch.getRecordID(row, 0))) {
                    stockListSearch.runListCommand(row, 0);
                    return;
                }
            }
            throw new AssertionError("item search lacks " + productId);
        }

        /** Bill of materials button, then a click on the kit's row: its items become lines. */
        void addKit(String kitId) {
            // Same search over stockKListSearch, the kit list opened by openBmList; running a
            // kit's row adds each of its items as a line.
            openBmList();
            for (int row = 0; row < stockKListSearch.getTable().getRowCount(); row++) {
                if (kitId.equals(stockKListSearch.getRecordID(row, 0))) {
                    stockKListSearch.runListCommand(row, 0);
                    return;
                }
            }
            throw new AssertionError("kit list lacks " + kitId);
        }

        void customer(String name) { customerB.setSelectedItem(name); }
        Object customer() { return customerB.getSelectedItem(); }
        /**
         * Takes the stored type name such as "Quote"; decodeInvoiceType maps it to the entry the
         * type box selects.
         */
        void type(String type) { orderTypeCB.setSelectedItem(AccountingUtils.decodeInvoiceType(type)); }
        void status(String label) { statusB.setSelectedItem(label); }
        /**
         * Index into orderTemplate; the tests use 0 for the report-engine template and 2 for the
         * pre-configured XHTML one.
         */
        void template(int index) { orderTemplate.setSelectedIndex(index); }
        /**
         * Returns the file reportPressed produces, which the print test opens and checks.
         */
        File report() { return reportPressed(false); }
        void email() { emailPressed(); }
        void replicate(String type) { replicatePressed(type); }
        void asTemplate() { replicatePressedTmpl(); }
        void purchaseOrders() { createPrcOrders(); }
        void workOrder() { createWrkOrder(); }
        void cancel() { cancelledPressed(); }
        void b2b() { b2bPressed(); }
    }

    /** The quotation form (no screen of the program opens it yet). */
    static class Quotation extends QuotationDetails {
        Quotation() {
            super(null, pane);
            desktop = pane.desktop;
            pane.setFormLocation(this);
        }

        /**
         * Unlike addItem, every matching row is run and a missing product fails nothing, so the
         * quote is simply saved without a line.
         */
        void fill(String customer, String productId) {
            customerB.setSelectedItem(customer);
            openItemsList();
            for (int row = 0; row < stockListSearch.getTable().getRowCount(); row++)
                if (productId.equals(stockListSearch.getRecordID(row, 0)))
                    stockListSearch.runListCommand(row, 0);
        }
    }

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("sales-invoice");
        // These prices give the sums used below: a sale of one of each is 100 + 20 = 120, and its
        // cost is 50 + 5 = 55.
        stock("S0001", "Omega", "100", "50");
        stock("S0002", "Seico", "20", "5");
        AccountingUtils1.setStockOnHand();
        pane = new SaleOrdersPane();
        pane.openTheList();
    }

    static void stock(String number, String name, String price, String cost) {
        Stock stock = new Stock();
        stock.setNumber(number);
        stock.setName(name);
        stock.setPrice(price);
        stock.setCost(cost);
        // Every seeded product starts with 10 on hand; the stock assertions count down from here.
        stock.setAmount("10");
        Stock.saveStock(stock);
    }

    static Vector<Vector<String>> rows(String sql, String... args) {
        // Binds args to the ? placeholders in order.
        return UseDB.selectP(sql, args);
    }

    static String one(String sql, String... args) {
        Vector<Vector<String>> rows = rows(sql, args);
        // Fails on zero or several rows, printing the query and rows; returns the first column of
        // the only row.
        assertEquals(sql + " " + rows, 1, rows.size());
        return rows.get(0).get(0);
    }

    static double quantity(String productId) {
        // Quantity_Total is the on-hand figure the delivery and cancel steps change.
        return Double.parseDouble(one("SELECT Quantity_Total FROM StockItem WHERE Product_ID=?", productId));
    }

    /**
     * Saves an In Progress invoice with one line per item id and returns its number, which must
     * not be null.
     */
    static String newInvoice(String customer, String... items) {
        Invoice invoice = new Invoice();
        invoice.customer(customer);
        for (String item : items)
            invoice.addItem(item);
        invoice.savePressed();
        assertNotNull(invoice.recordId);
        return invoice.recordId;
    }

    @Test
    public void invoiceIsSavedReopenedDeliveredAndPaid() {
        String id = newInvoice("Acme Traders", "S0001", "S0002");
        assertEquals("Invoice", one("SELECT Order_Type_Qualifier FROM OrdHeader WHERE Order_Number=?", id));
        assertEquals("In Progress", one("SELECT Processing_State FROM OrdHeader WHERE Order_Number=?", id));
        // One S0001 at 100 and one S0002 at 20.
        assertEquals(120.0, Double.parseDouble(one("SELECT Total_Price FROM OrdHeader WHERE Order_Number=?", id)), 0.001);
        assertEquals(2, rows("SELECT Product_ID FROM OrderInventory WHERE Order_Number=?", id).size());
        // the typed name became a customer of its own
        String customerId = one("SELECT Customer FROM OrdHeader WHERE Order_Number=?", id);
        assertEquals("Customer", one("SELECT Customer_Type FROM OrdCustomer WHERE Customer_ID=?", customerId));

        // reopened from the list, the lines are shown again (with the empty line to add to)
        Invoice reopened = new Invoice(id);
        assertEquals("Acme Traders", reopened.customer());
        reopened.status(AccountingUtils.STATUS_DELIVRED_L);
        reopened.savePressed();
        assertEquals("Delivered", one("SELECT Processing_State FROM OrdHeader WHERE Order_Number=?", id));
        assertEquals(2, rows("SELECT Product_ID FROM OrderInventory WHERE Order_Number=?", id).size());
        assertEquals(1, rows("SELECT Transaction_ID FROM TransactionInfo WHERE Comment=?", "Sale Delivered: " + id).size());
        // 10 less the one S0001 delivered on this invoice.
        assertEquals(9.0, quantity("S0001"), 0.001);

        // an invoice saved as Paid is posted, paid and taken from stock in one step
        Invoice paid = new Invoice();
        paid.customer("Acme Traders");
        paid.addItem("S0002");
        paid.status(AccountingUtils.STATUS_PAID_L);
        paid.savePressed();
        String paidId = paid.recordId;
        assertEquals("Paid", one("SELECT Processing_State FROM OrdHeader WHERE Order_Number=?", paidId));
        String payment = one("SELECT Transaction_ID FROM AccTransactionOrderX WHERE Order_Number=?", paidId);
        assertEquals("Sale Payment", one("SELECT Classification FROM TransactionInfo WHERE Transaction_ID=?", payment));
        // 8, not 9: the invoice delivered above already took one S0002, and this Paid one takes
        // another.
        assertEquals(8.0, quantity("S0002"), 0.001);

        // a quote is only stored
        Invoice quote = new Invoice();
        quote.type("Quote");
        quote.customer("Acme Traders");
        quote.addItem("S0001");
        quote.savePressed();
        assertEquals("Quote", one("SELECT Order_Type_Qualifier FROM OrdHeader WHERE Order_Number=?", quote.recordId));
        // Still 9: saving a quote leaves stock as it was.
        assertEquals(9.0, quantity("S0001"), 0.001);
    }

    @Test
    public void kitBringsItsItemsAsLines() {
        // The kit is written straight into StockKit and StockItemKit: one of each product, so its
        // lines total 100 + 20 = 120.
        UseDB.updateP("INSERT INTO StockKit (StockKit_ID, Description) VALUES (?,?)", "KIT1", "Watch pair");
        UseDB.updateP("INSERT INTO StockItemKit (StockKit_ID, Product_ID, Quantity) VALUES (?,?,?)", "KIT1", "S0001", "1");
        UseDB.updateP("INSERT INTO StockItemKit (StockKit_ID, Product_ID, Quantity) VALUES (?,?,?)", "KIT1", "S0002", "1");
        Invoice invoice = new Invoice();
        invoice.customer("Kit Buyer");
        invoice.addKit("KIT1");
        invoice.savePressed();
        assertEquals(2, rows("SELECT Product_ID FROM OrderInventory WHERE Order_Number=?", invoice.recordId).size());
        assertEquals(120.0, Double.parseDouble(one("SELECT Total_Price FROM OrdHeader WHERE Order_Number=?", invoice.recordId)), 0.001);
    }

    @Test
    public void quotationFormSavesAQuote() {
        Quotation quotation = new Quotation();
        quotation.fill("Quote Co", "S0002");
        quotation.savePressed();
        assertNotNull(quotation.recordId);
        assertEquals("Quote", one("SELECT Order_Type_Qualifier FROM OrdHeader WHERE Order_Number=?", quotation.recordId));
        assertEquals(20.0, Double.parseDouble(one("SELECT Total_Price FROM OrdHeader WHERE Order_Number=?", quotation.recordId)), 0.001);
    }

    @Test
    public void invoiceIsPrintedToPdfAndHandedToTheMailer() throws Exception {
        String id = newInvoice("Print Co", "S0001");
        Invoice invoice = new Invoice(id);
        invoice.template(2); // the pre-configured template: the order's own XHTML page to PDF
        File pdf = invoice.report();
        assertTrue(pdf.exists());
        String text;
        // try-with-resources closes the PDDocument once its text has been extracted.
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            text = new PDFTextStripper().getText(doc);
        }
        assertTrue(text, text.contains("Omega"));
        assertTrue(text, text.contains("100.00"));
        // No text containing COLUMN_ may reach the PDF.
        assertFalse(text, text.contains("COLUMN_"));

        invoice.template(0); // "Report Template 1" is filled by the report engine
        assertTrue(invoice.report().exists());

        invoice.template(2);
        // Template 2 is selected again first, so the mail is built with that template's output.
        invoice.email();
        assertNotNull(Mailer.instance);
        // Mailer.instance is the window emailPressed opened; some text field in it must hold
        // exactly "Invoice: " followed by the number.
        assertTrue(hasText(Mailer.instance, "Invoice: " + id));
    }

    /**
     * Depth-first search of the component tree for a text component whose text equals the string
     * exactly; a partial match does not count.
     */
    static boolean hasText(Component c, String text) {
        if (c instanceof JTextComponent && text.equals(((JTextComponent) c).getText()))
            return true;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                if (hasText(child, text))
                    return true;
        return false;
    }

    @Test
    public void replicateCancelAndSpawnOrders() {
        String id = newInvoice("Acme Traders", "S0001", "S0002");
        Invoice invoice = new Invoice(id);
        // Runs each follow-up in turn on the same saved invoice: a quote copy, a template,
        // purchase orders and a work order.
        invoice.replicate("Quote");
        invoice.asTemplate();
        invoice.purchaseOrders();
        invoice.workOrder();
        assertEquals(1, rows("SELECT Order_Number FROM OrdHeader WHERE Order_Type_Qualifier='Template'").size());
        // one() also requires the template to be the only Template row, so a second run in the
        // same database would fail here.
        assertTrue(one("SELECT Order_Number FROM OrdHeader WHERE Order_Type_Qualifier='Template'").startsWith("AAA"));
        // the purchase order is at cost, the work order carries the sale's lines
        String po = one("SELECT Order_Number FROM OrdHeader WHERE Order_Type_Qualifier='Purchase Order'");
        // The purchase order is at cost: 50 for S0001 plus 5 for S0002.
        assertEquals(55.0, Double.parseDouble(one("SELECT Total_Price FROM OrdHeader WHERE Order_Number=?", po)), 0.001);
        String wo = one("SELECT Order_Number FROM OrdHeader WHERE Order_Type_Qualifier='Internal Work Order'");
        assertEquals(2, rows("SELECT Product_ID FROM OrderInventory WHERE Order_Number=?", wo).size());

        // an order still in progress is simply dropped when cancelled; a delivered one stays,
        // cancelled, its stock goes back and a credit memo is issued
        Invoice delivered = new Invoice(id);
        delivered.status(AccountingUtils.STATUS_DELIVRED_L);
        delivered.savePressed();
        // Stock after delivery, the base for the return checked after cancelling.
        double stock = quantity("S0001");
        // Snapshot of every order number and type, so the rows cancelling adds can be told apart
        // from those already there.
        Hashtable<String, String> before = new Hashtable<String, String>();
        for (Vector<String> row : rows("SELECT Order_Number, Order_Type_Qualifier FROM OrdHeader"))
            before.put(row.get(0), row.get(1));
        new Invoice(id).cancel();
        // The one S0001 on the invoice goes back to stock.
        assertEquals(stock + 1, quantity("S0001"), 0.001);
        assertEquals("Canceled", one("SELECT Processing_State FROM OrdHeader WHERE Order_Number=?", id));
        String memo = null;
        // Each row not in the snapshot must be a Credit Memo for the invoice's 120; the last one
        // found is kept.
        for (Vector<String> row : rows("SELECT Order_Number, Order_Type_Qualifier, Total_Price FROM OrdHeader"))
            if (!before.containsKey(row.get(0))) {
                assertEquals("Credit Memo", row.get(1));
                assertEquals(120.0, Double.parseDouble(row.get(2)), 0.001);
                memo = row.get(0);
            }
        assertNotNull("cancelling issues a credit memo", memo);
    }

    @Test
    public void b2bOrderMessageIsMailedAndMarkedSent() throws Exception {
        // Random port from 20000 to 39999 for the local SMTP server.
        int port = 20000 + new java.util.Random().nextInt(20000);
        GreenMail server = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
        server.start();
        try {
            // The sending account points at the local server on that port, and B2B_SERVER names
            // that account's address.
            UseDB.updateP("INSERT INTO EmailAccount (Account_ID, Email, OutgoingServerName, OutgoingPort) VALUES (?,?,?,?)",
                    "7", "shop@localhost", "127.0.0.1", Integer.toString(port));
            ConfigureAttr.writeSetting("B2B_SERVER", "shop@localhost");
            String id = newInvoice("Partner Co", "S0001");
            // The customer row exists only after newInvoice saved it; its contact address is the
            // recipient checked below.
            UseDB.updateP("UPDATE OrdCustomer SET Contact_Email=? WHERE Customer_Name=?", "orders@partner.test", "Partner Co");

            new Invoice(id).b2b();
            // Waits up to 20 seconds for one message to arrive.
            assertTrue("no B2B mail", server.waitForIncomingEmail(20000, 1));
            MimeMessage msg = server.getReceivedMessages()[0];
            assertEquals("orders@partner.test", msg.getAllRecipients()[0].toString());
            // The B2B header ends with "-" and the order number.
            assertTrue(msg.getHeader("V-BuS-B2B")[0].endsWith("-" + id));
            String mark = "";
            // Polls up to 50 times at 100 ms until Approval_Status is non-empty; null is treated
            // as empty.
            for (int i = 0; i < 50 && mark.length() == 0; i++) {
                Thread.sleep(100);
                String v = one("SELECT Approval_Status FROM OrdHeader WHERE Order_Number=?", id);
                mark = v == null ? "" : v;
            }
            assertTrue(mark, mark.length() > 0);
        } finally {
            // Runs whether or not the assertions pass, so the server port is released.
            server.stop();
            // the send ends with a message box on its own thread
            Thread.sleep(500);
            // Closes every showing dialog so no message box from the send stays open after the
            // test.
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    w.dispose();
        }
    }
}
