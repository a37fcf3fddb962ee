package venice.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.utils.accounting.AccountingUtils;
import venice.utils.csv.MapCsvAttrsForm;
import venice.view.order.SaleOrdersPane;

/**
 * The Sales pane's import of a sales CSV file (the column mapping form) and its search over the
 * sales documents.
 */
public class SalesListImportTest {

    static Pane pane;

    /** The sales pane with its search bar; the category combo lists date, number, customer, type, status... */
    static class Pane extends SaleOrdersPane {
        static final int NUMBER = 1, CUSTOMER = 2, TYPE = 3, STATUS = 4;

        int search(int category, String text) {
            findCategoryCB.setSelectedIndex(category);
            findTF.setText(text);
            searchRecords();
            return docList.getTable().getRowCount();
        }

        int searchType(String typeLabel) {
            typeCB.setSelectedItem(typeLabel);
            return search(TYPE, "");
        }

        int searchStatus(String statusLabel) {
            statusCB.setSelectedItem(statusLabel);
            return search(STATUS, "");
        }
    }

    /** The mapping form as the pane's import opens it; each CSV column is mapped to its namesake. */
    static class Mapping extends MapCsvAttrsForm {
        Mapping(File csv) {
            super("OrdHeader", csv.getPath(), "ORDER_NUMBER", "OrdHeader", pane.docList,
                    new String[] { "ORDER_DATE", "TOTAL_PRICE" });
        }

        void insert() {
            for (int i = 0; i < searchFieldV.size(); i++) {
                JComboBox box = searchFieldV.get(i);
                box.setSelectedItem(searchLabelS.get(i));
            }
            importData(false);
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.newDatabase("sales-import");
        pane = new Pane();
        pane.openTheList();
        File csv = new File("target/test-db/sales.csv");
        // dated today: the list shows the last months only
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        try (PrintWriter w = new PrintWriter(csv)) {
            w.println("ORDER_NUMBER,ORDER_DATE,CUSTOMER,TOTAL_PRICE,TOTAL_TAX");
            w.println("X100," + today + ",ACME-TRADE,110.00,10.00");
            w.println("X101," + today + ",BETA,-55.00,5.00");
            w.println("X102," + today + ",ACME-TRADE,0,0");
            w.println("X103," + today + ",ACME-TRADE,22.00,2.00");
        }
        new Mapping(csv).insert();
        // the import runs aside; wait for its last row to be posted
        for (int i = 0; i < 150 && rows("SELECT Transaction_ID FROM TransactionInfo WHERE Reference='X103'").size() < 2; i++)
            Thread.sleep(200);
    }

    static Vector<Vector<String>> rows(String sql, String... args) {
        return UseDB.selectP(sql, args);
    }

    @Test
    public void csvRowsBecomePostedSalesAndPurchases() {
        Vector<Vector<String>> orders = rows("SELECT Order_Number, Order_Type_Qualifier, Total_Price, Processing_State FROM OrdHeader ORDER BY Order_Number");
        assertEquals("a zero total is skipped: " + orders, 3, orders.size());
        assertEquals("X100", orders.get(0).get(0));
        assertEquals("Invoice", orders.get(0).get(1));
        assertEquals("Paid", orders.get(0).get(3));
        // a negative total is a purchase, stored as a positive amount
        assertEquals("Purchase", orders.get(1).get(1));
        assertEquals(55.0, Double.parseDouble(orders.get(1).get(2)), 0.001);
        // each imported invoice is posted and paid
        assertEquals(2, rows("SELECT Transaction_ID FROM TransactionInfo WHERE Reference='X100'").size());
        assertEquals(1, rows("SELECT Transaction_ID FROM TransactionInfo WHERE Reference='X101'").size());
    }

    @Test
    public void searchFiltersTheSalesList() {
        assertEquals(2, pane.search(Pane.CUSTOMER, "acme*"));
        assertEquals(1, pane.search(Pane.NUMBER, "x10*3"));
        assertEquals(0, pane.search(Pane.NUMBER, "O'Brien"));
        assertEquals(2, pane.searchType(AccountingUtils.INVOICE_L));
        assertEquals(2, pane.searchStatus(AccountingUtils.STATUS_PAID_L));
        assertTrue(pane.searchStatus(AccountingUtils.STATUS_INPROGRESS_L) == 0);
    }
}
