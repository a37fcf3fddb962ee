/*
 * Seeds catalogue and information rows with SQL, while the notes are created through their form.
 * The catalogue, notes and information frames are then driven on the event thread. There the tests
 * fill search forms and press New, Save and Search through reflection, then check the row counts
 * of each list's sorter and the stored rows. `field`, `search` and `find` reach non-public fields,
 * handlers and nested components. `onScreen` runs a step on the event thread and waits for it.
 */
package venice.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.db.UseDB;
import venice.view.MainPane;
import venice.view.SearchForm;
import venice.view.TheList;
import venice.view.catalogue.catalogueFrame;
import venice.view.catalogue.catalogueList;
import venice.view.info.infoDetails;
import venice.view.info.infoFrame;
import venice.view.mainFrame;
import venice.view.notes.noteFrame;

/** The catalogue (F1), the information records (K1) and the notes (K2): their lists and search forms. */
public class CatalogueInfoNotesTest {

    /**
     * Runs once for the whole class, not before each test.
     */
    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("crm-catalogue-info-notes");
    }

    /**
     * Takes the declaring class explicitly because `getDeclaredField` does not search
     * superclasses. This lets a field declared in `SearchForm` or `mainFrame` be read from a
     * subclass instance.
     */
    static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Fills the three fields of a search form and presses its Search button. */
    static void search(Object form, String a, String b, String c) throws Exception {
        ((JTextField) field(form, SearchForm.class, "searchField")).setText(a);
        ((JTextField) field(form, SearchForm.class, "searchField_1")).setText(b);
        ((JTextField) field(form, SearchForm.class, "searchField_2")).setText(c);
        // The handler must be declared by the form's own runtime class. The cast makes `null` one
        // `ActionEvent` argument instead of a null varargs array.
        Method m = form.getClass().getDeclaredMethod("jButtonSearch_actionPerformed", java.awt.event.ActionEvent.class);
        m.setAccessible(true);
        m.invoke(form, (Object) null);
    }

    /**
     * Searches depth-first in component order, returning the first match at any nesting depth, or
     * `null` when there is none.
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

    static int rows(TheList list) {
        return list.sorter.getRowCount();
    }

    /**
     * Exists because `Runnable` cannot throw the checked exceptions that the reflective helpers
     * throw.
     */
    interface Step { void run() throws Exception; }

    static void onScreen(Step s) throws Exception {
        // Blocks until the step finishes, so later statements see its effects. Checked exceptions
        // are wrapped here, and an `AssertionError`, being an `Error`, passes through the catch;
        // `invokeAndWait` rethrows either wrapped in `InvocationTargetException`.
        SwingUtilities.invokeAndWait(() -> {
            try {
                s.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void catalogueSearchByNameAndDeleteTheCatalogue() throws Exception {
        // Two products seeded, so the unfiltered list has 2 rows, and "green" in the second search
        // field must leave only P-100 ("Green Tea").
        UseDB.updateP("INSERT INTO CatProduct (Product_Number, Product_Name) VALUES (?, ?)", "P-100", "Green Tea");
        UseDB.updateP("INSERT INTO CatProduct (Product_Number, Product_Name) VALUES (?, ?)", "P-200", "Black Coffee");
        onScreen(() -> {
            catalogueFrame frame = new catalogueFrame();
            MainPane pane = find(frame.getContentPane(), MainPane.class);
            pane.docList.refreshTheList();
            assertEquals(2, rows(pane.docList));
            search(field(pane, MainPane.class, "sForm"), "", "green", "");
            assertEquals(1, rows(pane.docList));
            assertEquals("P-100", pane.docList.sorter.getValueAt(0, 0));
            frame.dispose();
        });
        // Admin's "delete the catalogue"
        catalogueList.deleteTheCatalogue();
        assertEquals(0, UseDB.selectP("SELECT * FROM CatProduct").size());
    }

    @Test
    public void aNoteIsWrittenFromTheNotesFrameAndFoundByItsTitle() throws Exception {
        onScreen(() -> {
            noteFrame frame = new noteFrame();
            frame.setVisible(true);
            TheList list = (TheList) field(frame, mainFrame.class, "docList");
            AbstractButton newB = null;
            // Finds New by its tooltip; without one `newB` stays `null` and `doClick` throws.
            for (Component c : find(frame.getContentPane(), JToolBar.class).getComponents())
                if (c instanceof AbstractButton && "New".equals(((AbstractButton) c).getToolTipText()))
                    newB = (AbstractButton) c;
            for (String title : new String[] {"Shopping list", "Meeting"}) {
                newB.doClick();
                // The form opened by New is taken as the desktop's selected frame.
                JInternalFrame form = list.desktop.getSelectedFrame();
                ((JTextComponent) field(form, form.getClass(), "titleF")).setText(title);
                ((JTextComponent) field(form, form.getClass(), "noteF")).setText("bread, milk");
                // `getMethod` also finds an inherited `savePressed`, but only if it is public.
                Method save = form.getClass().getMethod("savePressed");
                save.setAccessible(true);
                save.invoke(form);
                form.dispose();
            }
            assertEquals(2, rows(list));
            // "shop" in the second field keeps "Shopping list" and drops "Meeting"; the title is
            // read from column 1.
            search(field(frame, mainFrame.class, "sForm"), "", "shop", "");
            assertEquals(1, rows(list));
            assertEquals("Shopping list", list.sorter.getValueAt(0, 1));
            frame.dispose();
        });
        // Both notes were saved with the same text, so this query finds 2 rows where the title
        // search found 1.
        assertEquals(2, UseDB.selectP("SELECT * FROM Notes WHERE Note_=?", "bread, milk").size());
    }

    @Test
    public void anInfoRecordWrittenFromTheNewFormIsFoundByNameOrKeyword() throws Exception {
        // Stores record "2" directly, so after the form saves "Rose" the list should hold 2 rows.
        UseDB.updateP("INSERT INTO InfoProduct (Record_ID, Name, Description, Edibility, Medicinal_Rating, Product_Name, Other_Names)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", "2", "Mint", "A herb for tea", "3", "4", "Mint", "Spearmint");
        onScreen(() -> {
            infoFrame frame = new infoFrame();
            TheList list = (TheList) field(frame, mainFrame.class, "docList");
            // the toolbar's New: the form, its fields, Save
            Method newForm = infoFrame.class.getDeclaredMethod("newForm");
            newForm.setAccessible(true);
            newForm.invoke(frame);
            infoDetails form = null;
            // If several `infoDetails` frames are open, the last one in `getAllFrames` order is
            // used.
            for (JInternalFrame f : list.desktop.getAllFrames())
                if (f instanceof infoDetails) form = (infoDetails) f;
            // Keys are the on-screen captions, with spaces, such as "Product Name".
            Hashtable<?, ?> fields = (Hashtable<?, ?>) field(form, infoDetails.class, "feildLHWrkOrder");
            ((JTextComponent) fields.get("Name")).setText("Rose");
            ((JTextComponent) fields.get("Product Name")).setText("Rose");
            ((JTextComponent) fields.get("Other Names")).setText("Dog rose");
            ((JTextComponent) fields.get("Description")).setText("A climbing shrub");
            form.savePPressed("InfoProduct");
            assertEquals("the list shows the new record next to the stored one", 2, rows(list));

            Object search = field(frame, mainFrame.class, "sForm");
            // "ros" matches only Rose, "mint" in the first field matches only Mint, and "herb" in
            // the second field matches Mint's description, whose ID "2" is in column 0.
            search(search, "ros", "", "");
            assertEquals(1, rows(list));
            // the other names match anywhere in the text
            search(search, "mint", "", "");
            assertEquals(1, rows(list));
            search(search, "", "herb", "");
            assertEquals(1, rows(list));
            assertEquals("2", list.sorter.getValueAt(0, 0));
            frame.dispose();
        });
        // the stored record is left as it was
        assertEquals("[[Mint, A herb for tea, 3, 4]]", UseDB.selectP(
                "SELECT Name, Description, Edibility, Medicinal_Rating FROM InfoProduct WHERE Record_ID=?", "2").toString());
    }
}
