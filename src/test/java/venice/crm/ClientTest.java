/*
 * Drives the CRM frame's client tab through Swing and checks the database after each step. start
 * builds a fresh database and one frame, and its client pane is shared by the single test and by
 * teardown. The test creates a client from the New form, then selects its list row to open the
 * details, then saves a changed field and a note, comparing table rows after each stage. Private
 * fields and methods of the forms are reached by reflection through field and call. onScreen runs
 * each UI step on the event thread and waits for it.
 */
package venice.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.utils.PropNames;
import venice.view.TheDetails;
import venice.view.customer.ClientDetails;
import venice.view.customer.ClientPane;
import venice.view.customer.CustomerMFrame;

/**
 * The clients of the CRM frame's CLIENTS tab (B7): the New form, the row's details with their
 * Actions, Notes and Documents tabs, and a change saved from the details (B8: the contact's
 * documents note).
 */
public class ClientTest {

    /**
     * Written on the event thread in start and read afterwards from the test thread; close
     * disposes of the same frame.
     */
    static CustomerMFrame frame;
    static ClientPane clients;

    @BeforeClass
    public static void start() throws Exception {
        // The database is prepared before the frame is constructed, so the frame is built on it.
        ProgramStart.newDatabase("crm-client");
        SwingUtilities.invokeAndWait(() -> {
            frame = new CustomerMFrame();
            frame.setVisible(true);
            clients = frame.contactTabPane.clientPane;
        });
    }

    @AfterClass
    public static void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Depth-first search that checks each child before descending into it and returns the first
     * component of the type, or null when none matches.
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
     * Depth-first search for a button whose text or tooltip equals the string, so icon-only
     * toolbar buttons are found by tooltip; the first match in component order wins, null when
     * none.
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
     * getDeclaredField sees only fields declared on c itself, so c must be the declaring class,
     * which is why tabs is read through TheDetails rather than ClientDetails.
     */
    static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Invokes the first declared method of c with this name and argument count; overloads with the
     * same count are not told apart by type, and no match throws NoSuchMethodException.
     */
    static Object call(Object o, Class<?> c, String name, Object... args) throws Exception {
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(o, args);
            }
        throw new NoSuchMethodException(name);
    }

    interface Step { void run() throws Exception; }

    /**
     * Checked exceptions are wrapped so the lambda fits Runnable; invokeAndWait then reports any
     * throwable, including a failed assertion, as an InvocationTargetException, so the test still
     * fails.
     */
    static void onScreen(Step s) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                s.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void aNewClientIsSavedOpenedChangedAndGetsItsDocuments() throws Exception {
        onScreen(() -> {
            button(find(clients, JToolBar.class), "New").doClick();
            // The last ClientDetails frame on the pane's desktop is taken as the form the New
            // button opened; null means it opened none.
            JInternalFrame form = null;
            for (JInternalFrame f : clients.desktop.getAllFrames())
                if (f instanceof ClientDetails) form = f;
            assertNotNull("the New button opens the client form", form);
            // The form's fields are held in a Hashtable keyed by their captions, so the keys must
            // match the captions exactly.
            Hashtable<?, ?> fields = (Hashtable<?, ?>) field(form, ClientDetails.class, "feildLHClient");
            ((JTextComponent) fields.get("Surname")).setText("O'Neil");
            ((JTextComponent) fields.get("Name")).setText("Mary");
            // the form's Save writes the client, refreshes the list and closes
            button(form, "Save").doClick();
            assertTrue(form.isClosed() || !form.isVisible());
        });
        // The surname contains an apostrophe, so this query shows that it was saved as typed; as a
        // bound parameter it does not affect the SQL text.
        Vector<Vector<String>> rows = UseDB.selectP("SELECT ID, Name FROM OrdClient WHERE Surname=?", "O'Neil");
        assertEquals(1, rows.size());
        String id = rows.get(0).get(0);
        assertEquals("Mary", rows.get(0).get(1));
        // Exactly one row in the list's sorter means that row 0, selected next, is the new client.
        assertEquals(1, clients.docList.sorter.getRowCount());

        final ClientDetails[] details = new ClientDetails[1];
        onScreen(() -> {
            // Selecting the row is what opens the details; the loop then keeps the last
            // ClientDetails frame that is not closed.
            clients.docList.getTable().setRowSelectionInterval(0, 0);
            for (JInternalFrame f : clients.desktop.getAllFrames())
                if (f instanceof ClientDetails && !f.isClosed()) details[0] = (ClientDetails) f;
        });
        ClientDetails d = details[0];
        assertNotNull("a row opens the client's details", d);
        // Tab titles are localised, so they are compared with the PropNames texts for the keys
        // rather than with literals.
        JTabbedPane tabs = (JTabbedPane) field(d, TheDetails.class, "tabs");
        Vector<String> titles = new Vector<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleAt(i));
        for (String key : new String[] {"bt_actions", "bt_documents", "bt_notes"})
            assertTrue(titles.toString(), titles.contains(PropNames.getS(key)));
        // the Documents tab starts the contact's documents note
        assertEquals(1, UseDB.selectP(
                "SELECT * FROM OrganizerSimpleNote WHERE PLANNERENTRY_ID=? AND Type_='Contact'", id).size());

        onScreen(() -> {
            Hashtable<?, ?> fields = (Hashtable<?, ?>) field(d, ClientDetails.class, "feildLHClient");
            assertEquals("O'Neil", ((JTextComponent) fields.get("Surname")).getText());
            ((JTextComponent) fields.get("City")).setText("Hobart");
            // savePPressed takes the name of the section to save: Client writes the detail fields,
            // CustomerNote writes the note form.
            call(d, ClientDetails.class, "savePPressed", "Client");
            // a note of the client
            Hashtable<?, ?> note = (Hashtable<?, ?>) field(d, ClientDetails.class, "feildLHClientNote");
            ((JTextComponent) note.get("Note")).setText("Prefers e-mail");
            call(d, ClientDetails.class, "savePPressed", "CustomerNote");
        });
        assertEquals("Hobart", UseDB.selectP("SELECT City FROM OrdClient WHERE ID=?", id).get(0).get(0));
        // The surname is read again to show that saving the changed city left the other columns as
        // they were.
        assertEquals("O'Neil", UseDB.selectP("SELECT Surname FROM OrdClient WHERE ID=?", id).get(0).get(0));
        assertEquals(1, UseDB.selectP("SELECT * FROM OrdCustomerNotes WHERE Customer_ID=?", id).size());
    }
}
