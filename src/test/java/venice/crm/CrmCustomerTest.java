/*
 * Exercises the customers and suppliers panes of the CRM frame: the New form, the list and its
 * search, the details of a row with their tabs, delete, and two CSV imports, checking each result
 * with UseDB.selectP. One frame is built on the event thread in start, and its first CustomerPane
 * is shared by every test. Helpers find components depth-first and reach private members by
 * reflection. newCustomer adds a customer through the New button, and column reads the list's
 * sorter by column name. The supplier test reads the second pane from the frame's sPane field.
 */
package venice.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.view.TheDetails;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerList;
import venice.view.customer.CustomerMFrame;
import venice.view.customer.CustomerPane;

/**
 * The customers and suppliers tabs of the CRM frame (B1, B2, B3, B8, B9): the New form, the list,
 * its search, the details of a row with their Actions, Notes and Documents tabs, the delete, and
 * the MYOB import.
 */
public class CrmCustomerTest {

    static CustomerMFrame frame;
    /**
     * The customers pane, the first CustomerPane found under the content pane; every test that
     * uses the list goes through it.
     */
    static CustomerPane customers;

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.newDatabase("crm-customer");
        SwingUtilities.invokeAndWait(() -> {
            frame = new CustomerMFrame();
            frame.setVisible(true);
            // Depth-first order makes this the first CustomerPane in the frame, which the tests
            // treat as the customers pane.
            customers = find(frame.getContentPane(), CustomerPane.class);
        });
    }

    @AfterClass
    public static void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Returns the first component of the type in depth-first order, or null; CustomerReportTest
     * reuses it.
     */
    static <T> T find(Container c, Class<T> type) {
        for (Component x : c.getComponents()) {
            if (type.isInstance(x)) return type.cast(x);
            if (x instanceof Container) {
                T t = find((Container) x, type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Matches a button on its text or its tooltip, so icon-only toolbar buttons are found too;
     * null when none matches.
     */
    static AbstractButton button(Container c, String textOrTip) {
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton && (textOrTip.equals(((AbstractButton) x).getText())
                    || textOrTip.equals(((AbstractButton) x).getToolTipText())))
                return (AbstractButton) x;
            if (x instanceof Container) {
                AbstractButton b = button((Container) x, textOrTip);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Only fields declared on c itself are found, so callers pass the declaring class, for example
     * TheDetails for tabs.
     */
    static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Picks the first declared method with the name and argument count without comparing parameter
     * types; throws NoSuchMethodException if none matches.
     */
    static Object call(Object o, Class<?> c, String name, Object... args) throws Exception {
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(o, args);
            }
        throw new NoSuchMethodException(name);
    }

    /** The New button of the pane, the name typed in, then the form's Save button. */
    static void newCustomer(String name, String city) throws Exception {
        // A one-element array, so the lambda on the event thread can count the forms it saved.
        final int[] forms = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            button(find(customers, javax.swing.JToolBar.class), "New").doClick();
            // Every visible CustomerDetails frame is filled and saved, so a form still open from
            // an earlier call would also be counted and fail the check below.
            for (JInternalFrame f : customers.desktop.getAllFrames()) {
                if (f instanceof CustomerDetails && f.isVisible()) {
                    try {
                        Hashtable<?, ?> fields = (Hashtable<?, ?>) field(f, CustomerDetails.class, "feildLHCustomer");
                        ((JTextComponent) fields.get("Customer Name")).setText(name);
                        ((JTextComponent) fields.get("City")).setText(city);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    button(f, "Save").doClick();
                    forms[0]++;
                }
            }
        });
        // Exactly one form must have been found, which shows the New button opened a single form.
        assertEquals("the New button opens one form", 1, forms[0]);
    }

    /** The values of a column of the list, found by its name (the list's columns can be configured). */
    static Vector<String> column(String name) {
        // Names are compared case-insensitively with spaces read as underscores, so a heading
        // "Customer Name" matches CUSTOMER_NAME; if several match, the last one wins, and -1 fails
        // the assert with the name as its message.
        int col = -1;
        for (int j = 0; j < customers.docList.sorter.getColumnCount(); j++)
            if (customers.docList.sorter.getColumnName(j).replace(' ', '_').equalsIgnoreCase(name)) col = j;
        assertTrue(name, col >= 0);
        Vector<String> out = new Vector<>();
        // Values go through String.valueOf, so a null cell comes back as the text "null" rather
        // than failing.
        for (int i = 0; i < customers.docList.sorter.getRowCount(); i++)
            out.add(String.valueOf(customers.docList.sorter.getValueAt(i, col)));
        return out;
    }

    @Test
    public void newCustomersGetTheirOwnIdAndTheSearchFindsThem() throws Exception {
        // Two customers share a name but not a city, which shows that equal names still get
        // different IDs.
        newCustomer("Bob's Bakery", "Sydney");
        newCustomer("Bob's Bakery", "Penrith");
        newCustomer("Carla Cafe", "Penrith");
        // Descending city order puts the city that sorts later first; here that is the first-added
        // row, so index 0 is the first customer and index 1 the second.
        Vector<Vector<String>> rows = UseDB.selectP(
                "SELECT Customer_ID, City, Customer_Type FROM OrdCustomer WHERE Customer_Name=? ORDER BY City DESC",
                "Bob's Bakery");
        // the ID field of the form is hidden: each new customer gets an ID of its own from its name
        assertEquals(2, rows.size());
        String first = rows.get(0).get(0), second = rows.get(1).get(0);
        assertFalse(first.isEmpty());
        assertFalse(second.isEmpty());
        assertNotEquals(first, second);
        // The ID must not contain the apostrophe from the name.
        assertFalse("an ID goes into SQL text unquoted", first.contains("'"));
        assertEquals("Customer", rows.get(0).get(2));

        // An empty search text refreshes the list with every row.
        SwingUtilities.invokeAndWait(() -> customers.docList.refreshTheList(""));
        assertTrue(column("CUSTOMER_NAME").contains("Carla Cafe"));
        // the toolbar search: by city, case and wildcard as typed
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((java.awt.TextField) field(customers, CustomerPane.class, "findTF")).setText("pen*");
                JComboBox<?> category = (JComboBox<?>) field(customers, CustomerPane.class, "findCategoryCB");
                category.setSelectedIndex(3); // CITY
                call(customers, CustomerPane.class, "searchRecords");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The pattern matches the city of the second and third customers, so two names remain and
        // the first customer's city is gone from the list.
        Vector<String> names = column("CUSTOMER_NAME");
        assertEquals(2, names.size());
        assertTrue(names.contains("Carla Cafe"));
        assertFalse(column("CITY").contains("Sydney"));
    }

    @Test
    public void aRowOpensTheDetailsWhoseAppointmentGoesToTheOrganizerAndDeleteTakesItAll() throws Exception {
        // The boolean picks the type: true stores a Customer row, while the supplier test passes
        // false and gets Supplier.
        String id = CustomerDetails.createNewCustomer("Dan Deli", true);
        final CustomerDetails[] details = new CustomerDetails[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                call(customers, CustomerPane.class, "searchRecords"); // empty search text: all rows
                customers.docList.refreshTheList("");
                // Column 0 of the sorter holds the customer ID; selecting that row makes the list
                // build its details, which are read back from the private details field.
                for (int i = 0; i < customers.docList.sorter.getRowCount(); i++)
                    if (id.equals(customers.docList.sorter.getValueAt(i, 0)))
                        customers.docList.getTable().setRowSelectionInterval(i, i);
                details[0] = (CustomerDetails) field(customers.docList, CustomerList.class, "details");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        CustomerDetails d = details[0];
        assertEquals(id, d.recordId);
        JTabbedPane tabs = (JTabbedPane) field(d, TheDetails.class, "tabs");
        Vector<String> titles = new Vector<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleAt(i));
        // These titles are checked as literals, unlike the localised lookup in ClientTest.
        assertTrue(titles.toString(), titles.contains("Actions") && titles.contains("Shipping Address"));
        // the Documents tab starts the customer's documents note
        String documents = "SELECT * FROM OrganizerSimpleNote WHERE PLANNERENTRY_ID=? AND Type_='Contact'";
        // Opening the details must leave exactly one documents note of type Contact for the
        // customer.
        assertEquals(1, UseDB.selectP(documents, id).size());

        // Actions tab: New, an appointment, Save
        SwingUtilities.invokeAndWait(() -> {
            try {
                // L2PPressed with Action opens a new action form whose fields are filled by
                // caption; savePPressed with CustomerAct then writes it.
                call(d, CustomerDetails.class, "L2PPressed", "Action");
                Hashtable<?, ?> f = (Hashtable<?, ?>) field(d, CustomerDetails.class, "feildLHCustomerAct");
                ((JComboBox<?>) f.get("Action Type")).setSelectedItem("Appointment");
                ((JTextComponent) f.get("Summary")).setText("Visit");
                ((JTextComponent) f.get("Comments")).setText("Bring the price list");
                call(d, CustomerDetails.class, "savePPressed", "CustomerAct");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(1, UseDB.selectP("SELECT * FROM OrdCustomerAction WHERE Customer_ID=?", id).size());
        // An appointment also produces an organizer note, found here by its comments text; its
        // comment is the customer name and the action type joined by a colon.
        Vector<Vector<String>> notes = UseDB.selectP(
                "SELECT Comment_, Action_ FROM OrganizerNotes WHERE Note=?", "Bring the price list");
        assertEquals(1, notes.size());
        assertEquals("Dan Deli: Appointment", notes.get(0).get(0));

        // the list's delete takes the customer, its actions and its documents
        SwingUtilities.invokeAndWait(() -> {
            try {
                // deleteTheRecord is private to CustomerList and is called with the customer ID.
                call(customers.docList, CustomerList.class, "deleteTheRecord", id);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The three counts check in turn the customer row, its actions and its documents note.
        assertEquals(0, UseDB.selectP("SELECT * FROM OrdCustomer WHERE Customer_ID=?", id).size());
        assertEquals(0, UseDB.selectP("SELECT * FROM OrdCustomerAction WHERE Customer_ID=?", id).size());
        assertEquals(0, UseDB.selectP(documents, id).size());
    }

    @Test
    public void theMyobImportWritesCustomersAndTheirAddresses() throws Exception {
        java.io.File csv = new java.io.File("target/test-db/myob-customers.csv");
        try (java.io.PrintWriter w = new java.io.PrintWriter(csv)) {
            // The header row names the columns of the import format; the first data row has a card
            // ID and the second leaves it empty.
            w.println("Co./Last Name,First Name,Card ID,Card Status,Currency Code,Addr 1 - Line 1,Addr 1 - Line 2,"
                    + "Addr 1 - Line 3,Addr 1 - Line 4,Addr 1 - City,Addr 1 - State,Addr 1 - Postcode,Addr 1 - Country,"
                    + "Addr 1 - Phone # 1,Addr 1 - Phone # 2,Addr 1 - Phone # 3,Addr 1 - Fax #,Addr 1 - Email");
            w.println("Smith Hardware,John,CUS001,N,AUD,1 High St,,,,Perth,WA,6000,Australia,0899990000,,,,john@smith.example");
            // no card ID: the import makes one
            w.println("O'Brien Bakery,,,N,AUD,2 Low St,,,,Albany,WA,6330,Australia,,,,,");
        }
        // the CRM frame's Export/Import > MYOB > Customers, past its file chooser
        call(null, Class.forName("venice.view.customer.CustomerTableModel"), "importMYOBCustomerData", csv.getPath());
        Vector<Vector<String>> rows = UseDB.selectP(
                "SELECT Customer_Name, City, Contact_Email, Customer_Type FROM OrdCustomer WHERE Customer_ID=?", "CUS001");
        assertEquals(1, rows.size());
        // A row Vector's toString gives bracketed, comma-separated values, so the whole row is
        // compared as one string.
        assertEquals("[Smith Hardware, Perth, john@smith.example, Customer]", rows.get(0).toString());
        // The row without a card ID is found by name, and the ID the import generated is then used
        // to look up its address.
        Vector<Vector<String>> obrien = UseDB.selectP("SELECT Customer_ID FROM OrdCustomer WHERE Customer_Name=?", "O'Brien Bakery");
        assertEquals(1, obrien.size());
        assertEquals("[[Albany]]", UseDB.selectP("SELECT City FROM CustomerAddr WHERE Customer_ID=?", obrien.get(0).get(0)).toString());
        // The first address line of the file goes into the Address column of CustomerAddr under
        // the card ID.
        assertEquals("[[1 High St]]", UseDB.selectP("SELECT Address FROM CustomerAddr WHERE Customer_ID=?", "CUS001").toString());
    }

    @Test
    public void aSuppliersNoteAndChangedDetailsAreSaved() throws Exception {
        String id = CustomerDetails.createNewCustomer("Gus Grain", false);
        final CustomerDetails[] details = new CustomerDetails[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The suppliers pane is not the first CustomerPane, so it is read from the frame's
                // private sPane field.
                CustomerPane suppliers = (CustomerPane) field(frame, CustomerMFrame.class, "sPane");
                suppliers.docList.refreshTheList("");
                // The supplier list must hold only this supplier, so row 0 is it.
                assertEquals(1, suppliers.docList.sorter.getRowCount());
                suppliers.docList.getTable().setRowSelectionInterval(0, 0);
                CustomerDetails d = (CustomerDetails) field(suppliers.docList, CustomerList.class, "details");
                details[0] = d;
                // Notes tab: New, the text, Save
                call(d, CustomerDetails.class, "L2PPressed", "Note");
                Hashtable<?, ?> note = (Hashtable<?, ?>) field(d, CustomerDetails.class, "feildLHCustomerNote");
                ((JTextComponent) note.get("Note")).setText("Delivers on Mondays");
                call(d, CustomerDetails.class, "savePPressed", "CustomerNote");
                // Details tab: a changed city
                Hashtable<?, ?> fields = (Hashtable<?, ?>) field(d, CustomerDetails.class, "feildLHCustomer");
                ((JTextComponent) fields.get("City")).setText("Dubbo");
                call(d, CustomerDetails.class, "savePPressed", "Customer");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(id, details[0].recordId);
        assertEquals("[[Delivers on Mondays]]", UseDB.selectP("SELECT Note FROM OrdCustomerNotes WHERE Customer_ID=?", id).toString());
        // The city change is saved without changing the name, and the type stays Supplier.
        assertEquals("[[Gus Grain, Dubbo, Supplier]]",
                UseDB.selectP("SELECT Customer_Name, City, Customer_Type FROM OrdCustomer WHERE Customer_ID=?", id).toString());
    }

    @Test
    public void theAndroidImportMapsTheFileIntoTheOrganizerContacts() throws Exception {
        java.io.File csv = new java.io.File("target/test-db/android-contacts.csv");
        try (java.io.PrintWriter w = new java.io.PrintWriter(csv)) {
            w.println("Name,Email,Phone,Mobile");
            w.println("Ann Lee,ann@example.com,0299990000,0400000001");
            w.println("Ben Ng,ben@example.com,,0400000002");
        }
        // the CRM frame's Export/Import > Android > Contacts opens the mapping form on the file
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The mapping form is opened on the target table and the file path, as the menu
                // does after its file chooser.
                venice.utils.csv.MapCsvAttrsForm form = new venice.utils.csv.MapCsvAttrsForm("OrganizerContacts", csv.getPath());
                @SuppressWarnings("unchecked")
                Vector<JComboBox<?>> boxes = (Vector<JComboBox<?>>) field(form, venice.utils.csv.MapCsvAttrsForm.class, "searchFieldV");
                @SuppressWarnings("unchecked")
                Vector<String> captions = (Vector<String>) field(form, venice.utils.csv.MapCsvAttrsForm.class, "searchLabelS");
                // One combo box per column of the file, so the four-column header gives four
                // boxes.
                assertEquals(4, boxes.size());
                // the user pairs each column of the file with the table's column of that name
                for (int i = 0; i < boxes.size(); i++) boxes.get(i).setSelectedItem(captions.get(i).toUpperCase());
                call(form, venice.utils.csv.MapCsvAttrsForm.class, "importData", false);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // the import runs on a thread of its own
        Vector<Vector<String>> rows = new Vector<>();
        // Polls up to 50 times every 200 ms, about ten seconds in all, and stops as soon as both
        // contacts are there.
        for (int wait = 0; wait < 50 && rows.size() < 2; wait++) {
            Thread.sleep(200);
            rows = UseDB.selectP("SELECT Name, Email, Phone, Mobile FROM OrganizerContacts ORDER BY Name");
        }
        // The second contact's empty phone is stored as an empty string, which shows up as a blank
        // between commas.
        assertEquals("[[Ann Lee, ann@example.com, 0299990000, 0400000001], [Ben Ng, ben@example.com, , 0400000002]]",
                rows.toString());
    }
}
