/*
 * Drives the point-of-sale screens against the database that ProgramStart sets up. The class setup
 * creates one priced product with a bar code and a stock of 10, then files it under a new
 * inventory category through the category form. Each test opens its own register frame. The tests
 * share the static soap id and the database, so the sale test's stock counts (10 down to 8, then
 * back to 9) expect no other test to touch the soap. Form fields and button actions are reached
 * through the reflective get and call helpers of StockItemTest.
 */
package venice.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static venice.stock.StockItemTest.call;
import static venice.stock.StockItemTest.get;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.view.catalogue.CatalogueGroupDetails;
import venice.view.catalogue.CatalogueGroupPane;
import venice.view.catalogue.CatalogueProdGroupDetailsP;
import venice.view.catalogue.catalogueGroupTableModel;
import venice.view.pos.CashSaleOrderPane;
import venice.view.pos.ItemsPanel;
import venice.view.pos.PosCatalogueDetails;
import venice.view.pos.PosMFrame;
import venice.view.pos.PosPane;
import venice.view.pos.PosSaleDialog;
import venice.view.pos.PosSetupPane;
import venice.view.stock.StockMFrame;
import venice.view.stock.StockTableModel;

/**
 * The point of sale (POS button of the launch pad): a product category set up in the inventory,
 * a sale and a return at the cash register, an unknown bar code turned into a new item, the sales
 * list and the register's printer settings.
 */
public class PosTest {

    /**
     * Product id of the soap, read back by name after creation and used by the queries of every
     * test.
     */
    static String soap;

    @BeforeClass
    public static void start() throws Exception {
        // The counts asserted later (one sale receipt, one sale return) expect the database set up
        // here to hold no earlier orders.
        ProgramStart.newDatabase("pos");
        StockTableModel.createStockRecord("Soap", "2.50");
        soap = StockTableModel.getStockRecordId("Soap");
        // Bar code 9300001 is the code that addTheItem scans below, and the stock of 10 set on the
        // next line is the base the sale and return count from.
        UseDB.updateUnique("UPDATE CatProduct SET Bar_Code='9300001', Cost=1 WHERE Product_Number='" + soap + "'", null);
        UseDB.updateUnique("UPDATE StockItem SET Quantity_Total=10, Quantity_Available=10 WHERE Product_ID='" + soap + "'", null);

        // Inventory > Product categories: the group "Bathroom" holding the soap
        StockMFrame stock = new StockMFrame();
        // Tab index 1 of the inventory frame is taken as the category pane, and the cast fails if
        // that tab is anything else.
        CatalogueGroupPane groups = (CatalogueGroupPane) stock.tabs.getComponentAt(1);
        call(groups, "newForm");
        CatalogueGroupDetails group = null;
        // newForm opens the category form as an internal frame of the pane's desktop; the loop
        // keeps the last matching frame it finds.
        for (JInternalFrame f : groups.desktop.getAllFrames())
            if (f instanceof CatalogueGroupDetails)
                group = (CatalogueGroupDetails) f;
        // The form's fields are kept in a table keyed by caption, and the first caption is the
        // field given the group name.
        Hashtable<?, ?> fields = (Hashtable<?, ?>) get(group, "feildLHGroup");
        String[] captions = (String[]) get(group, "groupCStr");
        ((JTextField) fields.get(captions[0])).setText("Bathroom");
        group.savePPressed("Group");
        CatalogueProdGroupDetailsP products = (CatalogueProdGroupDetailsP) get(group, "productsP");
        // Adds the soap by its product id to the group's product panel and saves that entry; the
        // category test below expects this to set the soap's Category to Bathroom.
        products.runChildCommand(soap, "");
        call(products, "savePPressed", "ProductEntry");
        stock.dispose();
    }

    @Test
    public void categoryHoldsItsProductsForTheRegisterPads() {
        // Setup creates exactly one category, so the list must read [Bathroom], and the category's
        // items are matched by bar code.
        assertEquals("[Bathroom]", catalogueGroupTableModel.getCategpries().toString());
        assertTrue(catalogueGroupTableModel.getItemsForCategpry("Bathroom").contains("9300001"));
        assertEquals("Bathroom", StockTableModel.getStockRecord(soap).get("Category"));
    }

    @Test
    public void saleAndReturnAtTheRegister() throws Exception {
        PosMFrame frame = new PosMFrame();
        PosPane register = (PosPane) frame.tabs.getComponentAt(0);
        ItemsPanel items = (ItemsPanel) get(register, "items");
        // Scanning the same code twice leaves one line on the pad; the sale then covers two soaps,
        // 2 x 2.50 = 5.00, which is the amount passed to the pay dialog.
        assertTrue(items.getModel().addTheItem("9300001"));
        assertTrue(items.getModel().addTheItem("9300001"));
        assertEquals(1, items.getModel().getItems().size());

        // Pay: the dialog of the sale button, cash 10.00 for 5.00
        PosSaleDialog pay = new PosSaleDialog("5.00", frame);
        ((JTextField) get(pay, "paidField")).setText("10.00");
        // showChange puts paid minus due, 10.00 - 5.00 = 5.00, into the change label, and
        // cashPressed records the sale.
        call(pay, "showChange");
        assertEquals("5.00", ((javax.swing.JLabel) get(pay, "changeValue")).getText());
        call(pay, "cashPressed");

        Vector<Vector<String>> orders = UseDB.getInstance().selectP(
                "SELECT Order_Number, Total_Price, Document_Type FROM OrdHeader WHERE Order_Type_Qualifier='Sale Receipt'");
        assertEquals(1, orders.size());
        assertEquals(5.0, NumberUtils.stringToMoney(orders.get(0).get(1)), 0.001);
        assertEquals("POS", orders.get(0).get(2));
        // The sale takes the two soaps off the stock of 10, leaving 8.
        assertEquals(8.0, quantity(), 0.001);
        // the dispatch is kept as "(2.00)" and read back as -2
        Vector<Vector<String>> history = UseDB.getInstance().selectP(
                "SELECT Quantity_Changed FROM StockHistory WHERE Product_ID=? AND Reference=?", soap,
                orders.get(0).get(0));
        assertEquals(1, history.size());
        assertEquals("(2.00)", history.get(0).get(0));
        // stringToMoney reads the bracketed text as a negative number.
        assertEquals(-2.0, NumberUtils.stringToMoney(history.get(0).get(0)), 0.001);

        // the POS sales tab lists it
        CashSaleOrderPane sales = (CashSaleOrderPane) frame.tabs.getComponentAt(2);
        // The tab's list is refreshed so that it reads the receipt just saved before its rows are
        // counted.
        sales.docList.refreshTheList();
        assertEquals(1, sales.docList.sorter.getRowCount());

        // one soap brought back
        items.getModel().clear();
        items.getModel().addTheItem("9300001");
        // The cleared pad holds one soap, so saveReturn puts it back: 8 + 1 = 9, and it stores one
        // Sale Return order.
        venice.model.pos.thePosObject.saveReturn(items.getModel().getItems(), 0);
        assertEquals(9.0, quantity(), 0.001);
        assertEquals(1, UseDB.getInstance().selectP(
                "SELECT * FROM OrdHeader WHERE Order_Type_Qualifier='Sale Return'").size());
        frame.dispose();
    }

    @Test
    public void unknownBarCodeBecomesANewItem() throws Exception {
        PosMFrame frame = new PosMFrame();
        PosPane register = (PosPane) frame.tabs.getComponentAt(0);
        ItemsPanel items = (ItemsPanel) get(register, "items");
        // addTheItem returns false for a bar code that no product has.
        assertFalse(items.getModel().addTheItem("7770001"));

        // NEW ITEM with the code in the item field: the product is made in the shown category
        // and its details open in the POS setup tab
        ((JTextField) get(get(register, "itemField"), "text")).setText("7770001");
        button(register, "NEW ITEM").doClick();
        // The new product is looked up with the bar code as its id, and it must carry Bathroom,
        // the category the register shows.
        Hashtable<String, String> item = StockTableModel.getStockRecord("7770001");
        assertEquals("7770001", item.get("Bar_Code"));
        assertEquals("Bathroom", item.get("Category"));
        PosCatalogueDetails details = null;
        // The details frame that NEW ITEM opens sits in the desktop of the setup tab's catalogue
        // pane; the loop keeps the last match.
        for (JInternalFrame f : frame.posSetupPane.cPane.desktop.getAllFrames())
            if (f instanceof PosCatalogueDetails)
                details = (PosCatalogueDetails) f;
        Hashtable<?, ?> fields = (Hashtable<?, ?>) get(details, "feildLHProduct");
        ((JTextField) fields.get(PosCatalogueDetails.productCStrSave[3])).setText("4.00");
        call(details, "saveRecord");
        assertTrue(items.getModel().addTheItem("7770001"));

        // POS setup: the paper feed of the printer is kept in the settings
        Object prefs = get((PosSetupPane) frame.tabs.getComponentAt(3), "setupPrefs");
        JComboBox<?> header = (JComboBox<?>) get(prefs, "headerPaperShiftCB");
        // Picks the last header-feed choice, and after savePosPrinterVals the setting
        // POS_HEADER_FEED must read back as that same item.
        header.setSelectedIndex(header.getItemCount() - 1);
        // (the printer part of the settings' save; the rest writes the register's property file)
        call(prefs, "savePosPrinterVals");
        assertEquals(header.getSelectedItem(), venice.view.ConfigureAttr.readSetting("POS_HEADER_FEED"));
        frame.dispose();
    }

    static double quantity() {
        // Parses the soap's Quantity_Total text with stringToMoney; get(0) throws if the stock row
        // is missing.
        return NumberUtils.stringToMoney(UseDB.getInstance().selectP(
                "SELECT Quantity_Total FROM StockItem WHERE Product_ID=?", soap).get(0).get(0));
    }

    /**
     * Depth-first search of the component tree for the first button whose text equals the caption,
     * returning null when none matches.
     */
    static AbstractButton button(java.awt.Container c, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
                return (AbstractButton) k;
            // A button is itself a container, so a button that does not match still has its
            // children searched.
            if (k instanceof java.awt.Container) {
                AbstractButton b = button((java.awt.Container) k, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }
}
