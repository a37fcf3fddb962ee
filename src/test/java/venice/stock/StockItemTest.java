/*
 * Exercises the inventory screens against the database that ProgramStart sets up, using one stock
 * frame for the whole class. The tests drive the Full Inventory tab, the item forms, the alerts
 * tab and the importers the way their buttons do. Non-public fields and actions are reached with
 * get and call, which search the object's class and then its superclasses; PosTest imports both.
 * Helpers find the open internal frame of a form type, open an item's details from the list, and
 * read an item's quantity and stock history straight from the database for the assertions.
 */
package venice.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.view.order.StockDisposeDetails;
import venice.view.pos.PosCatalogueDetails;
import venice.view.stock.StockAlertsPane;
import venice.view.stock.StockCPane;
import venice.view.stock.StockDetails;
import venice.view.stock.StockMFrame;
import venice.view.stock.StockTableModel;

/**
 * Inventory with one warehouse, as the Inventory button of the launch pad opens it: a new item
 * from the Full Inventory tab, the list and its search, the item's details (quantity change,
 * write-off), the stock alerts and the delete, and the item imports (CSV, MYOB).
 */
public class StockItemTest {

    /**
     * Shared by every test, and tab 0 is the list pane that the helpers below work on.
     */
    static StockMFrame frame;
    static StockCPane pane;

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("stock-item");
        frame = new StockMFrame();
        pane = (StockCPane) frame.tabs.getComponentAt(0);
    }

    @Test
    public void newItemIsSavedListedAndFound() throws Exception {
        // Fields are keyed by the captions in productCStrSave; the entries at 0, 1, 3 and 4 get
        // the number W-100, the name, 12.50 and 5.00.
        PosCatalogueDetails form = newItemForm();
        Hashtable<?, ?> fields = (Hashtable<?, ?>) get(form, "feildLHProduct");
        String[] captions = PosCatalogueDetails.productCStrSave;
        ((JTextField) fields.get(captions[0])).setText("W-100");
        ((JTextField) fields.get(captions[1])).setText("Widget");
        ((JTextField) fields.get(captions[3])).setText("12.50");
        ((JTextField) fields.get(captions[4])).setText("5.00");
        ((ANumericField) get(form, "quantTotalF")).setText("10");
        // the save button of the form
        call(form, "saveRecord");

        // The save creates W-100 with a stock of 10 and exactly one history row of type New Stock.
        assertEquals("Widget", StockTableModel.getStockRecord("W-100").get("Product_Name"));
        assertEquals(10.0, quantity("W-100"), 0.001);
        Vector<Vector<String>> history = history("W-100");
        assertEquals(1, history.size());
        assertEquals("New Stock", history.get(0).get(0));

        // the letter buttons and the search field of the list
        pane.docList.refreshTheList("W", null);
        // The W letter filter must give only W-100. The id search w-1* then matches it as a
        // wildcard despite the lower case, and the text nothing matches no row.
        assertEquals(1, pane.docList.sorter.getRowCount());
        assertEquals("W-100", pane.docList.sorter.getValueAt(0, 0));
        ((java.awt.TextField) get(pane, "findTF")).setText("w-1*");
        ((javax.swing.JComboBox<?>) get(pane, "findCategoryCB")).setSelectedItem(StockCPane.idS);
        call(pane, "searchRecords");
        assertEquals(1, pane.docList.sorter.getRowCount());
        ((java.awt.TextField) get(pane, "findTF")).setText("nothing");
        call(pane, "searchRecords");
        assertEquals(0, pane.docList.sorter.getRowCount());
    }

    @Test
    public void detailsChangeQuantityAndWriteOffStock() throws Exception {
        // createStockRecord takes a name and a price and makes its own id, which is read back by
        // the name.
        StockTableModel.createStockRecord("Bolt", "2.00");
        String id = StockTableModel.getStockRecordId("Bolt");
        StockTableModel.updateStockCost(id, "1.50");
        StockDetails details = openDetails("Bolt");

        // the price list of the details hides its record id column
        Object prices = get(details, "stockPricesDetailsP");
        Object table = call(get(prices, "theEntryPanel"), "getTable");
        javax.swing.table.TableColumn idColumn = ((javax.swing.JTable) table).getColumnModel().getColumn(0);
        // Equal minimum and maximum widths are how the test checks that the id column is fixed the
        // way a hidden column is.
        assertEquals(idColumn.getMinWidth(), idColumn.getMaxWidth());

        // stock raised to 20, then lowered to 12: the history keeps "(8.00)" as text
        ((ANumericField) get(details, "quantTotalF")).setText("20");
        call(details, "saveRPressed");
        // The details are reopened after the first save so they read the stored 20, and the drop
        // to 12 is then written to history as (8.00).
        details = openDetails("Bolt");
        ((ANumericField) get(details, "quantTotalF")).setText("12");
        call(details, "saveRPressed");
        assertEquals(12.0, quantity(id), 0.001);
        Vector<Vector<String>> history = history(id);
        String last = history.get(history.size() - 1).get(1);
        assertEquals("(8.00)", last);
        assertEquals(-8.0, NumberUtils.stringToMoney(last), 0.001);

        // write off 4: the stock drops and its cost (4 x 1.50) goes to the disposal expense
        call(details, "openDisposeForm");
        // openDisposeForm opens the write-off form in the pane's desktop, where frameOf finds it.
        StockDisposeDetails dispose = (StockDisposeDetails) frameOf(StockDisposeDetails.class);
        ((ANumericField) get(dispose, "totalF")).setText("4");
        dispose.savePressed();
        // Writing off 4 of 12 leaves 8. The one transaction referenced by the product id debits 4
        // x 1.50 = 6.00, with 1-1400 as its credit account.
        assertEquals(8.0, quantity(id), 0.001);
        Vector<Vector<String>> tr = UseDB.getInstance().selectP(
                "SELECT Debit, Credit_Account FROM TransactionInfo WHERE Reference=?", id);
        assertEquals(1, tr.size());
        assertEquals(6.0, NumberUtils.stringToMoney(tr.get(0).get(0)), 0.001);
        assertEquals("1-1400", tr.get(0).get(1));
        history = history(id);
        assertEquals("(4.00)", history.get(history.size() - 1).get(1));
    }

    @Test
    public void alertsListItemsBelowMinimumAndDeleteRemovesItem() throws Exception {
        StockTableModel.createStockRecord("Low", "1.00");
        StockTableModel.createStockRecord("Even", "1.00");
        String low = StockTableModel.getStockRecordId("Low");
        String even = StockTableModel.getStockRecordId("Even");
        // Low is below its minimum (2 < 5) and Even sits at it (5 = 5), so the alerts list must
        // hold the first and not the second.
        UseDB.updateUnique("UPDATE StockItem SET Quantity_Total=2, Quantity_Min=5 WHERE Product_ID='" + low + "'", null);
        UseDB.updateUnique("UPDATE StockItem SET Quantity_Total=5, Quantity_Min=5 WHERE Product_ID='" + even + "'", null);

        StockAlertsPane alerts = (StockAlertsPane) frame.tabs.getComponentAt(2);
        // Refreshed so that the list reads the quantities just written.
        alerts.docList.refreshTheList(null);
        Vector<String> ids = new Vector<String>();
        for (int i = 0; i < alerts.docList.sorter.getRowCount(); i++)
            ids.add((String) alerts.docList.sorter.getValueAt(i, 0));
        assertTrue(ids.contains(low));
        assertFalse(ids.contains(even));

        // the list's delete takes the item with its stock rows and history
        call(pane.docList, "deleteTheRecord", low);
        assertTrue(UseDB.getInstance().selectP("SELECT * FROM CatProduct WHERE Product_Number=?", low).isEmpty());
        assertTrue(UseDB.getInstance().selectP("SELECT * FROM StockItem WHERE Product_ID=?", low).isEmpty());
        alerts.docList.refreshTheList(null);
        assertEquals(0, alerts.docList.sorter.getRowCount());
    }

    @Test
    public void itemsAreImportedFromCsvAndMyobFiles() throws Exception {
        // the list's import: the CSV columns mapped onto the item's fields
        java.io.File csv = java.io.File.createTempFile("items", ".csv");
        // A header row plus one item. The form builds one combo per CSV column, and those combos
        // are set here, in column order, to PRODUCT_NUMBER, PRODUCT_NAME and PRICE.
        java.nio.file.Files.write(csv.toPath(), "Number,Name,Price\nH-1,Hammer,9.50\n".getBytes());
        venice.utils.csv.MapCsvAttrsForm form = new venice.utils.csv.MapCsvAttrsForm("Stock", csv.getPath(),
                "PRODUCT_NUMBER", "Stock", pane.docList, new String[] {"PRODUCT_NAME"});
        @SuppressWarnings("unchecked")
        Vector<javax.swing.JComboBox<?>> boxes = (Vector<javax.swing.JComboBox<?>>) get(form, "searchFieldV");
        boxes.get(0).setSelectedItem("PRODUCT_NUMBER");
        boxes.get(1).setSelectedItem("PRODUCT_NAME");
        boxes.get(2).setSelectedItem("PRICE");
        call(form, "importData", false);
        // importData is not waited for, so the loop polls up to 100 times at 100 ms, about ten
        // seconds, for the H-1 stock row to appear.
        for (int i = 0; i < 100 && UseDB.getInstance().selectP(
                "SELECT * FROM StockItem WHERE Product_ID='H-1'").isEmpty(); i++)
            Thread.sleep(100);
        Hashtable<String, String> hammer = StockTableModel.getStockRecord("H-1");
        assertEquals("Hammer", hammer.get("Product_Name"));
        assertEquals(9.5, NumberUtils.stringToMoney(hammer.get("Price")), 0.001);
        // No quantity column was mapped, and the imported item's stock total is 0.
        assertEquals(0.0, quantity("H-1"), 0.001);

        // Export/Import > MYOB > Stock items: a MYOB item file with all its columns
        String headerLine = (String) callStatic(StockTableModel.class, "getMYOBString");
        String[] header = venice.utils.Utils.extractCSV(headerLine, ",");
        String[] line = new String[header.length];
        java.util.Map<String, String> values = new java.util.HashMap<String, String>();
        values.put("Item Number", "M-1");
        values.put("Item Name", "Saw");
        values.put("Selling Price", "15.00");
        values.put("Primary Supplier", "Acme");
        values.put("Quantity Break 1", "10");
        for (int i = 0; i < header.length; i++)
            line[i] = values.containsKey(header[i]) ? values.get(header[i]) : "";
        java.io.File myob = java.io.File.createTempFile("myob", ".txt");
        java.nio.file.Files.write(myob.toPath(),
                (headerLine + "\n" + String.join(",", line) + "\n").getBytes());
        // The import spreads one line over several tables: the product, StockSale for the selling
        // price, StockPurchase for the supplier and StockMOYBPricing for quantity break 1. Each
        // selectP result prints as a nested list.
        callStatic(StockTableModel.class, "importMYOBItemData", myob.getPath());
        assertEquals("Saw", StockTableModel.getStockRecord("M-1").get("Product_Name"));
        assertEquals("[[15.00]]", UseDB.getInstance().selectP(
                "SELECT Selling_Price FROM StockSale WHERE Product_Number='M-1'").toString());
        assertEquals("[[Acme]]", UseDB.getInstance().selectP(
                "SELECT Primary_Supplier FROM StockPurchase WHERE Product_Number='M-1'").toString());
        assertEquals("[[10]]", UseDB.getInstance().selectP(
                "SELECT Quantity_Break_1 FROM StockMOYBPricing WHERE Product_Number='M-1'").toString());
    }

    /**
     * Static form of call that invokes the first method declared on this class with a matching
     * name and argument count. Superclasses are not searched, and an exception from the method
     * arrives wrapped in InvocationTargetException.
     */
    static Object callStatic(Class<?> c, String name, Object... args) throws Exception {
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    // --- the forms the buttons open ---

    static PosCatalogueDetails newItemForm() throws Exception {
        // newForm is the list's new-item action, and it opens a PosCatalogueDetails frame in the
        // pane's desktop.
        call(pane, "newForm");
        return (PosCatalogueDetails) frameOf(PosCatalogueDetails.class);
    }

    /** The details of the list row of this product, as a click on the row opens them. */
    static StockDetails openDetails(String name) throws Exception {
        // Narrows the list by the name's first letter and then compares each row's product name,
        // looked up through the row's id; getTheDetails opens that row as a click would.
        pane.docList.refreshTheList(name.substring(0, 1), null);
        for (int row = 0; row < pane.docList.sorter.getRowCount(); row++) {
            String id = (String) pane.docList.sorter.getValueAt(row, 0);
            if (name.equals(StockTableModel.getStockRecord(id).get("Product_Name")))
                return (StockDetails) call(pane.docList, "getTheDetails", row);
        }
        throw new AssertionError("not listed: " + name);
    }

    static JInternalFrame frameOf(Class<?> type) {
        // Skips closed frames still held by the desktop and returns the first open one of the
        // type, failing the test if there is none.
        for (JInternalFrame f : pane.desktop.getAllFrames())
            if (type.isInstance(f) && !f.isClosed())
                return f;
        throw new AssertionError("no " + type.getSimpleName() + " open");
    }

    static double quantity(String id) {
        // Asserts exactly one stock row for the id before its total is parsed with stringToMoney.
        Vector<Vector<String>> rows = UseDB.getInstance().selectP(
                "SELECT Quantity_Total FROM StockItem WHERE Product_ID=?", id);
        assertNotNull(rows);
        assertEquals(1, rows.size());
        return NumberUtils.stringToMoney(rows.get(0).get(0));
    }

    static Vector<Vector<String>> history(String id) {
        // Rows hold the change type and the quantity text, such as (8.00), and the tests read the
        // last row as the latest change.
        return UseDB.getInstance().selectP(
                "SELECT Change_Type, Quantity_Changed FROM StockHistory WHERE Product_ID=?", id);
    }

    // --- reflection: the button actions are package members of the screens ---

    static Object get(Object o, String name) throws Exception {
        // Walks up from the object's class until getSuperclass returns null, returning the first
        // declared field with the name, so fields declared in superclasses are found too.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Takes the first declared method with a matching name and argument count, looking at
     * subclasses first; overloads with the same count are not told apart by type. An Exception
     * thrown by the method is rethrown as itself and anything else is wrapped in RuntimeException,
     * so the caller sees the real cause.
     */
    static Object call(Object o, String name, Object... args) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(o, args);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof Exception)
                            throw (Exception) e.getCause();
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
