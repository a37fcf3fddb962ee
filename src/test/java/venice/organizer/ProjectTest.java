package venice.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JTextField;

import kiwi.ui.NumericField;
import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.model.order.Order;
import venice.report.ViewReport;
import venice.utils.Utils;
import venice.view.order.InvoiceDetails;
import venice.view.wrkOrder.TimesheetDetails;
import venice.view.wrkOrder.WrkOrderDetails;
import venice.view.wrkOrder.WrkOrderNew;
import venice.view.wrkOrder.wrkOrderListFrame;

/** Jobs I1 and I3: a project made from the Projects module's list, its history, its timesheet. */
public class ProjectTest {

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("organizer-projects");
    }

    static Vector<String> column(String sql, String name) {
        Hashtable<String, Vector<String>> rows = new Hashtable<String, Vector<String>>();
        rows.put(name, new Vector<String>());
        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(sql, rows);
        return rows.get(name);
    }

    /** Types into the project form's field of that caption, as the user does. */
    static void type(WrkOrderDetails form, String caption, String text) throws Exception {
        Field f = WrkOrderDetails.class.getDeclaredField("feildLHWrkOrder");
        f.setAccessible(true);
        ((JTextField) ((Hashtable<?, ?>) f.get(form)).get(caption)).setText(text);
    }

    /** The day fields of a timesheet (Sunday first). */
    @SuppressWarnings("unchecked")
    static Vector<NumericField> hours(TimesheetDetails sheet, String name) throws Exception {
        Field f = TimesheetDetails.class.getDeclaredField(name);
        f.setAccessible(true);
        return (Vector<NumericField>) f.get(sheet);
    }

    static String newProject(wrkOrderListFrame list, String name) throws Exception {
        WrkOrderNew form = new WrkOrderNew(null, list);
        type(form, "Name", name);
        form.savePressed();
        form.dispose();
        return form.recordId;
    }

    @Test
    public void projectsAreNumberedSavedWithTheirStateAndListed() throws Exception {
        wrkOrderListFrame list = new wrkOrderListFrame("Projects", new JDesktopPane());
        String first = newProject(list, "Garden Shed");
        String second = newProject(list, "Roof Repair");
        // projects are numbered on from the highest all-digit order number
        assertEquals(Long.parseLong(first) + 1, Long.parseLong(second));

        String sql = "SELECT Name, Processing_State FROM OrdHeader WHERE Order_Number='" + first
                + "' AND Order_Type_Qualifier='Project'";
        assertEquals("Garden Shed", column(sql, "NAME").firstElement());
        // the new project starts In Progress, in its header and in its history
        assertEquals("In Progress", column(sql, "PROCESSING_STATE").firstElement());
        String history = "SELECT Processing_State FROM WrkOrdHistory WHERE Order_Number='" + first + "'";
        assertEquals(1, column(history, "PROCESSING_STATE").size());

        // opened again from the list and saved, the project keeps its state and logs it once more
        WrkOrderDetails details = new WrkOrderDetails(null, list, first);
        details.savePressed();
        details.dispose();
        assertEquals(2, column(history, "PROCESSING_STATE").size());
        assertEquals("Garden Shed", column(sql, "NAME").firstElement());

        // the list shows the projects, not the other documents
        list.refreshTheList("");
        Vector<String> listed = new Vector<String>();
        for (int r = 0; r < list.sorter.getRowCount(); r++)
            listed.add((String) list.sorter.getValueAt(r, 0));
        assertTrue(listed.toString(), listed.contains(first) && listed.contains(second));
        assertEquals(column("SELECT Order_Number FROM OrdHeader WHERE Order_Type_Qualifier='Project'", "ORDER_NUMBER").size(),
                listed.size());
    }

    @Test
    public void timesheetOfAProjectIsSavedUnderItAndPrinted() throws Exception {
        wrkOrderListFrame list = new wrkOrderListFrame("Projects", new JDesktopPane());
        String project = newProject(list, "Office Fit-out");
        WrkOrderDetails details = new WrkOrderDetails(null, list, project);
        // WrkOrderDetails.openTimesheet
        TimesheetDetails sheet = new TimesheetDetails(null, details, null, null, project);
        // Monday: 8 hours and 2 hours overtime
        hours(sheet, "dayNormalF").get(1).setText("8");
        hours(sheet, "dayOvertimeF").get(1).setText("2");
        sheet.savePressed();
        String id = sheet.recordId;
        details.dispose();

        Vector<String> found = column("SELECT Order_Number FROM OrdHeader WHERE Description='" + project
                + "' AND Order_Type_Qualifier='Timesheet'", "ORDER_NUMBER");
        assertEquals(1, found.size());
        assertEquals(id, found.firstElement());

        // opened again, the hours are back on their day
        TimesheetDetails again = new TimesheetDetails(null, details, id);
        assertEquals(8.0, hours(again, "dayNormalF").get(1).getValue(), 0.001);
        assertEquals(2.0, hours(again, "dayOvertimeF").get(1).getValue(), 0.001);
        assertEquals(0.0, hours(again, "dayNormalF").get(2).getValue(), 0.001);
        again.dispose();

        // print / email: the timesheet template of ViewReport makes the PDF
        Order order = Order.importFromDB(id);
        assertEquals(7, order.getOrderLines().size());
        File pdf = ViewReport.getInstance().orderReport(order, 2);
        assertTrue(pdf != null && pdf.length() > 0);
    }

    /** The invoice the project's Orders and Quotes tab opens (WrkOrderDetails.openInvoice). */
    static class ProjectInvoice extends InvoiceDetails {
        ProjectInvoice(WrkOrderDetails project) {
            super(null, project, null, null, project.recordId);
        }

        void save(String customer) {
            customerB.setSelectedItem(customer);
            saveOrder("Invoice");
        }
    }

    @Test
    public void aSaleOpenedFromAProjectIsFiledUnderItsProject() throws Exception {
        wrkOrderListFrame list = new wrkOrderListFrame("Projects", new JDesktopPane());
        String kitchen = newProject(list, "Kitchen");
                WrkOrderDetails details = new WrkOrderDetails(null, list, kitchen);
        ProjectInvoice invoice = new ProjectInvoice(details);
        invoice.save("Acme Traders");
        details.dispose();
        assertEquals(kitchen, column("SELECT Description FROM OrdHeader WHERE Order_Number='" + invoice.recordId
                + "' AND Order_Type_Qualifier='Invoice'", "DESCRIPTION").firstElement());
        // projects and sales share the order numbers: the next project does not take the sale's
        String next = newProject(list, "Porch");
        assertEquals(Long.parseLong(invoice.recordId) + 1, Long.parseLong(next));
        assertEquals(1, column("SELECT Order_Number FROM OrdHeader WHERE Order_Number='" + invoice.recordId + "'",
                "ORDER_NUMBER").size());
    }
}
