package venice.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static venice.stock.StockItemTest.call;
import static venice.stock.StockItemTest.get;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.SetupPrefs;
import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.LicenseAdmin;
import venice.utils.NumberUtils;
import venice.utils.SystemUtils;
import venice.view.TheDetails;
import venice.view.order.ManufacturingDetails;
import venice.view.order.MaterialCostDetails;
import venice.view.stock.StockDetails;
import venice.view.stock.StockMFrame;
import venice.view.stock.StockTableModel;
import venice.view.stock.StockTransferDetails;
import venice.view.stock.StockWarehousePane;
import venice.view.stock.bom.BOMProdGroupDetailsP;
import venice.view.stock.bom.StockBMPane;

/**
 * The parts of the inventory the warehouse licence ([WRH], granted by the trial) opens: the
 * warehouse locations of the Admin screen, the transfer between warehouses, the bills of
 * materials and the manufacturing and material cost orders of the work orders.
 */
public class WarehouseBomTest {

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("stock-warehouse");
        // muranoDesktop.main reads the licence's subsystems after the trial check
        LicenseAdmin.createLicenseTypeString();
    }

    @Test
    public void warehousesAreSetUpAndStockMovesBetweenThem() throws Exception {
        // Admin > Warehouse location: add three, rename the last
        SetupPrefs setup = new SetupPrefs(new JFrame());
        JTextField entry = (JTextField) get(setup, "warehouseEntry");
        for (String name : new String[] {"Central", "North", "Sth"}) {
            entry.setText(name);
            call(setup, "addWarehouse");
        }
        entry.setText("North");
        call(setup, "addWarehouse");
        setup.runChildCommand("Sth#", "Warehouse");
        entry.setText("South");
        call(setup, "renameWarehouse");
        Vector<Vector<String>> rows = UseDB.getInstance().selectP(
                "SELECT Warehouse_Name FROM StockWLocation ORDER BY Warehouse_Name");
        assertEquals("[[Central], [North], [South]]", rows.toString());
        assertTrue(SystemUtils.multipleWarehouses());

        // 10 in Central, moved 4 then 3 to North from the item's details
        StockTableModel.createStockRecord("Gadget", "20.00");
        String id = StockTableModel.getStockRecordId("Gadget");
        UseDB.updateUnique("UPDATE StockItem SET Quantity_Total=10 WHERE Product_ID='" + id + "'", null);
        StockMFrame frame = new StockMFrame();
        StockWarehousePane pane = (StockWarehousePane) frame.tabs.getComponentAt(0);
        transfer(pane, "4", "North");
        assertEquals(6.0, quantity(id, "Central"), 0.001);
        assertEquals(4.0, quantity(id, "North"), 0.001);
        transfer(pane, "3", "North");
        assertEquals(3.0, quantity(id, "Central"), 0.001);
        assertEquals(7.0, quantity(id, "North"), 0.001);

        Vector<Vector<String>> history = UseDB.getInstance().selectP(
                "SELECT Location, Quantity_Changed FROM StockHistory WHERE Product_ID=?", id);
        assertEquals("[[Central, (4.00)], [North, 4.00], [Central, (3.00)], [North, 3.00]]",
                history.toString());
    }

    @Test
    public void billOfMaterialsCostsOrdersAndWritesOffItsParts() throws Exception {
        StockTableModel.createStockRecord("Axle", "3.00");
        StockTableModel.createStockRecord("Bearing", "1.00");
        String axle = StockTableModel.getStockRecordId("Axle");
        String bearing = StockTableModel.getStockRecordId("Bearing");
        StockTableModel.updateStockCost(axle, "2.00");
        StockTableModel.updateStockCost(bearing, "0.50");
        UseDB.updateUnique("UPDATE StockItem SET Quantity_Total=4 WHERE Product_ID='" + axle + "'", null);
        UseDB.updateUnique("UPDATE StockItem SET Quantity_Total=20 WHERE Product_ID='" + bearing + "'", null);

        StockMFrame frame = new StockMFrame();
        StockBMPane pane = null;
        for (int i = 0; i < frame.tabs.getTabCount(); i++)
            if (frame.tabs.getComponentAt(i) instanceof StockBMPane)
                pane = (StockBMPane) frame.tabs.getComponentAt(i);
        Class<?> bmDetails = Class.forName("venice.view.stock.bom.StockBMDetails");

        // new kit: id and name, saved
        call(pane, "newForm");
        JInternalFrame form = null;
        for (JInternalFrame f : pane.desktop.getAllFrames())
            if (bmDetails.isInstance(f))
                form = f;
        Hashtable<?, ?> fields = (Hashtable<?, ?>) get(form, "feildLHStockBM");
        String[] captions = (String[]) get(form, "stockBMCStr");
        ((JTextField) fields.get(captions[0])).setText("KIT1");
        ((JTextField) fields.get(captions[1])).setText("Cart");
        call(form, "savePPressed", "BM");
        assertEquals("Cart", UseDB.getInstance().selectP(
                "SELECT Description FROM StockKit WHERE StockKit_ID='KIT1'").get(0).get(0));

        // the kit from the list: 10 axles and 2 bearings
        pane.docList.refreshTheList();
        assertEquals(1, pane.docList.sorter.getRowCount());
        TheDetails kit = (TheDetails) call(pane.docList, "getTheDetails", 0);
        BOMProdGroupDetailsP parts = (BOMProdGroupDetailsP) get(kit, "stockBMList");
        Hashtable<?, ?> entry = (Hashtable<?, ?>) get(parts, "feildLHProductEntry");
        String[] entryCaptions = (String[]) get(parts, "productEntryCStr");
        parts.runChildCommand(axle, "Stock");
        ((JTextField) entry.get(entryCaptions[2])).setText("10");
        call(parts, "savePPressed", "ProductEntry");
        parts.runChildCommand(bearing, "Stock");
        ((JTextField) entry.get(entryCaptions[2])).setText("2");
        call(parts, "savePPressed", "ProductEntry");
        assertEquals(21.0, NumberUtils.stringToMoney(StockTableModel.getStockRecord("KIT1").get("Cost")), 0.001);

        // purchase orders for the shortfall only: 6 axles
        call(kit, "setStockList");
        call(kit, "createPurchaseOrders");
        Vector<Vector<String>> lines = UseDB.getInstance().selectP(
                "SELECT l.Product_ID, l.Quantity FROM OrderInventory l, OrdHeader h "
                        + "WHERE l.Order_Number=h.Order_Number AND h.Order_Type_Qualifier='Purchase Order'");
        assertEquals(1, lines.size());
        assertEquals(axle, lines.get(0).get(0));
        assertEquals(6.0, NumberUtils.stringToMoney(lines.get(0).get(1)), 0.001);

        // writing the kit's parts off takes only the parts in stock: 2 bearings
        call(kit, "disposeInventory");
        assertEquals(4.0, quantity(axle, "Central"), 0.001);
        assertEquals(18.0, quantity(bearing, "Central"), 0.001);
    }

    @Test
    public void manufacturingOrderAddsTheProductAtItsCost() throws Exception {
        StockTableModel.createStockRecord("Trolley", "30.00");
        String trolley = StockTableModel.getStockRecordId("Trolley");
        StockMFrame frame = new StockMFrame();
        // the Manufacturing button of a work order opens this form for the work order's id
        ManufacturingDetails form = new ManufacturingDetails(null,
                ((venice.view.MainPane) frame.tabs.getComponentAt(0)).docList, null, null, "WO-1");
        JComboBox<?> location = (JComboBox<?>) get(form, "locationCB");
        if (location != null)
            location.setSelectedItem("Central");
        JComboBox<?> product = (JComboBox<?>) get(form, "inventoryManufacturedCb");
        for (int i = 0; i < product.getItemCount(); i++)
            if (trolley.equals(String.valueOf(product.getItemAt(i))))
                product.setSelectedIndex(i);
        ((ANumericField) get(form, "manufInventoryAmountF")).setText("4");
        ((ANumericField) get(form, "expenseAmountF")).setText("20");
        form.savePressed();

        Vector<Vector<String>> order = UseDB.getInstance().selectP(
                "SELECT Order_Number, Total_Price FROM OrdHeader WHERE Order_Type_Qualifier='Product manufactured'");
        assertEquals(1, order.size());
        assertEquals(20.0, NumberUtils.stringToMoney(order.get(0).get(1)), 0.001);
        // 4 made, each at 20.00 / 4
        assertEquals(4.0, quantity(trolley, "Central"), 0.001);
        assertEquals(5.0, NumberUtils.stringToMoney(StockTableModel.getStockRecord(trolley).get("Cost")), 0.001);
        Vector<Vector<String>> tr = UseDB.getInstance().selectP(
                "SELECT Debit, Debit_Account FROM TransactionInfo WHERE Reference=?",
                "Product manufactured: " + order.get(0).get(0));
        assertEquals(1, tr.size());
        assertEquals(20.0, NumberUtils.stringToMoney(tr.get(0).get(0)), 0.001);
        assertEquals("1-1400", tr.get(0).get(1));
    }

    /** The material cost form of a work order, with the item button a user presses. */
    static class MaterialCost extends MaterialCostDetails {
        MaterialCost(Object parent) {
            super(null, parent, null, null, "WO-2");
        }

        void addItem(String productId) {
            openItemsList();
            for (int row = 0; row < stockListSearch.getTable().getRowCount(); row++) {
                if (productId.equals(stockListSearch.getRecordID(row, 0))) {
                    stockListSearch.runListCommand(row, 0);
                    return;
                }
            }
            throw new AssertionError("item search lacks " + productId);
        }
    }

    @Test
    public void materialCostOrderTakesItsItemsOutOfStock() throws Exception {
        StockTableModel.createStockRecord("Paint", "8.00");
        String paint = StockTableModel.getStockRecordId("Paint");
        StockTableModel.updateStockCost(paint, "3.00");
        UseDB.updateUnique("UPDATE StockItem SET Quantity_Total=10, Quantity_Available=10 WHERE Product_ID='" + paint + "'", null);
        StockMFrame frame = new StockMFrame();
        venice.view.MainPane pane = (venice.view.MainPane) frame.tabs.getComponentAt(0);
        MaterialCost form = new MaterialCost(pane.docList);
        form.desktop = pane.desktop;
        JComboBox<?> location = (JComboBox<?>) get(form, "locationCB");
        if (location != null)
            location.setSelectedItem("Central");
        form.addItem(paint);
        form.savePressed();

        Vector<Vector<String>> order = UseDB.getInstance().selectP(
                "SELECT Order_Number FROM OrdHeader WHERE Order_Type_Qualifier='Inventory disposed'");
        assertEquals(1, order.size());
        assertEquals(9.0, quantity(paint, "Central"), 0.001);
        Vector<Vector<String>> tr = UseDB.getInstance().selectP(
                "SELECT Credit_Account FROM TransactionInfo WHERE Reference=?", order.get(0).get(0));
        assertEquals(1, tr.size());
        assertEquals("1-1400", tr.get(0).get(0));
    }

    static void transfer(StockWarehousePane pane, String amount, String to) throws Exception {
        pane.docList.refreshTheList("G", null);
        StockDetails details = null;
        for (int row = 0; row < pane.docList.sorter.getRowCount(); row++) {
            int count = pane.docList.sorter.getColumnCount();
            if ("Central".equals(pane.docList.sorter.getValueAt(row, count - 2)))
                details = (StockDetails) call(pane.docList, "getTheDetails", row);
        }
        call(details, "openTransferForm");
        StockTransferDetails form = null;
        for (JInternalFrame f : pane.desktop.getAllFrames())
            if (f instanceof StockTransferDetails && !f.isClosed())
                form = (StockTransferDetails) f;
        ((ANumericField) get(form, "totalF")).setText(amount);
        ((JComboBox<?>) get(form, "warehouseCB")).setSelectedItem(to);
        form.savePressed();
        details.dispose();
    }

    static double quantity(String id, String location) {
        Vector<Vector<String>> rows = UseDB.getInstance().selectP(
                "SELECT Quantity_Total FROM StockItem WHERE Product_ID=? AND Location=?", id, location);
        assertEquals(1, rows.size());
        return NumberUtils.stringToMoney(rows.get(0).get(0));
    }
}
