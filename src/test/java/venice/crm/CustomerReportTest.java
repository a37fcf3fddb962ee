/*
 * Sets up a customer with an e-mail address and one unpaid invoice, then opens that customer's
 * details through a CRM frame built only for this step. It runs the overdue report and uses PDFBox
 * to read the text of the PDF written to the outgoing letters directory, looking for the invoice
 * number. Finally it records a sent e-mail for the customer and checks the note row it leaves.
 */
package venice.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerList;
import venice.view.customer.CustomerMFrame;
import venice.view.customer.CustomerPane;

/**
 * The overdue report of a customer's details (B5), which is written as a PDF and put into a mail
 * to the customer (B6), and the note a sent e-mail leaves with the customer.
 */
public class CustomerReportTest {

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("crm-report");
    }

    @Test
    public void theOverdueReportListsTheUnpaidInvoiceAndASentMailIsNoted() throws Exception {
        // The invoice is written straight into OrdHeader with the new customer in its Customer
        // column, a payment due date and the Delivered state.
        String id = CustomerDetails.createNewCustomer("Eve Electric", true);
        UseDB.updateP("UPDATE OrdCustomer SET Contact_Email=? WHERE Customer_ID=?", "eve@example.com", id);
        UseDB.updateP("INSERT INTO OrdHeader (Order_Number, Order_ID, Order_Type_Qualifier, Order_Date, Payment_Due_Date,"
                + " Total_Price, Freight_Charge, Discount, Processing_State, Customer)"
                + " VALUES ('INV-7', '7', 'Invoice', '2026-01-05', '2026-02-05', 110, 0, 0, 'Delivered', ?)", id);
        File pdf = new File(Utils.outcomingLettersDir + "/overdueReport.pdf");
        // Removing any earlier file means the exists check below can only pass if this run wrote
        // the report.
        pdf.delete();
        SwingUtilities.invokeAndWait(() -> {
            try {
                CustomerMFrame frame = new CustomerMFrame();
                CustomerPane customers = null;
                // Each top-level child is searched in turn, and the first pane found is kept.
                for (java.awt.Component c : ((java.awt.Container) frame.getContentPane()).getComponents())
                    customers = customers != null ? customers : CrmCustomerTest.find((java.awt.Container) c, CustomerPane.class);
                customers.docList.refreshTheList("");
                // The new customer is the only row, and selecting it makes the list build the
                // details read from its private field.
                customers.docList.getTable().setRowSelectionInterval(0, 0);
                Field f = CustomerList.class.getDeclaredField("details");
                f.setAccessible(true);
                CustomerDetails details = (CustomerDetails) f.get(customers.docList);
                details.OverduereportPressed();
                // The frame is disposed of inside the same event-thread step that made it.
                frame.dispose();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(pdf.exists());
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("INV-7"));
        }

        // registerEmail is called directly with the customer ID and the mail subject, which
        // becomes the note text.
        CustomerDetails.registerEmail(id, "Your statement");
        assertEquals(1, UseDB.selectP(
                "SELECT * FROM OrdCustomerNotes WHERE Customer_ID=? AND Note=? AND Note_Type='Email Broadcast'",
                id, "Your statement").size());
    }
}
