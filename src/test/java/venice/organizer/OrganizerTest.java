/*
 * Drives the organizer's screens (day diary, tasks, contacts, events, notes and pictures) by
 * subclassing each one, so the tests can call the protected button handlers and form maps
 * directly, then reads the tables back. column runs a query through UseDB.selectSet and returns
 * one column. type fills a field the way its widget takes input. Every test uses the one database
 * built in start, so rows stay from test to test and are told apart by distinct days and texts.
 * The calendar test points the calendar service at a new directory and swaps the account
 * properties, restoring them afterwards.
 */
package venice.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import calendarservice.client.CalendarServiceClient;
import kiwi.ui.DateChooserField;
import venice.ProgramStart;
import venice.db.UseDB;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.utils.calendarUtils.GoogleCalendar;
import venice.view.organizer.OrganizerPics;
import venice.view.organizer.organizerSimpleNoteDetailsA;
import venice.view.organizer.OrganizerPlannerDetails;
import venice.view.organizer.organizerContactDetails;
import venice.view.organizer.organizerNoteAppDetails;
import venice.view.organizer.organizerNoteDetailsB;

/** Jobs J1-J5 of the organizer: the day's diary, contacts, tasks and events, as their buttons run them. */
public class OrganizerTest {

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("organizer");
    }

    static Vector<String> column(String sql, String name) {
        // selectSet fills the vector stored under each column name, so callers pass the name as
        // the database reports it, upper-cased, for example RECORD_ID.
        Hashtable<String, Vector<String>> rows = new Hashtable<String, Vector<String>>();
        rows.put(name, new Vector<String>());
        // The database is opened by name before the query runs.
        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(sql, rows);
        return rows.get(name);
    }

    /** Fills a form's field as the user does. */
    static void type(Hashtable<?, ?> fields, String caption, String text) throws Exception {
        // A caption missing from the map gives null, which fails at the text-component call with a
        // NullPointerException.
        Object f = fields.get(caption);
        if (f instanceof DateChooserField)
            ((DateChooserField) f).setDate(new SimpleDateFormat("yyyy-MM-dd").parse(text));
        else if (f instanceof JComboBox)
            ((JComboBox<?>) f).setSelectedItem(text);
        else
            ((JTextComponent) f).setText(text);
    }

    /**
     * Checks c itself first and then its children depth-first, returning the first JTable or null.
     */
    static JTable tableIn(Component c) {
        if (c instanceof JTable)
            return (JTable) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                JTable t = tableIn(child);
                if (t != null)
                    return t;
            }
        return null;
    }

    /** The day screen the calendar opens (OrganizerDesktop.createOrganizerNoteDetails). */
    static class Day extends organizerNoteAppDetails {
        /**
         * The day screen is built with a new panel and null as its third argument.
         */
        Day(String date) {
            super(date, new JPanel(), null);
        }

        /**
         * Captions must match the map keys exactly, including the trailing space in "Comment ".
         */
        void newNote(String time, String comment, String note) throws Exception {
            L2PPressed("OrganizerNote");
            type(feildLHOrganizerNote, "Time Start", time);
            type(feildLHOrganizerNote, "Comment ", comment);
            type(feildLHOrganizerNote, "Note", note);
            savePPressed("OrganizerNote");
        }

        /** The width the new-appointment form gets on a screen of 600 x 400. */
        int newFormWidth() {
            L2PPressed("OrganizerNote");
            setSize(600, 400);
            doLayout();
            organizerNoteL.doLayout();
            // The width is read after both layouts at 600 by 400, and before A1PPressed is called
            // on the section.
            int width = organizerNote.getWidth();
            A1PPressed("OrganizerNote");
            return width;
        }
    }

    @Test
    public void dayNotesAreKeptOnTheirDayAndShownInItsSheet() throws Exception {
        Day day = new Day("2026-03-15");
        // the New button's form fills the day's screen
        assertEquals(600, day.newFormWidth());
        day.newNote("14.30", "Dentist", "Bring the card");
        day.newNote("", "Call back", "");
        // Both notes, with and without a start time, are stored on the day.
        assertEquals(2, column("SELECT Record_ID FROM OrganizerNotes WHERE Date_='2026-03-15'", "RECORD_ID").size());

        // a note without a start time takes the time of the save, on a 24-hour clock
        String before = new SimpleDateFormat("HH").format(new Date());
        String time = column("SELECT Time_Start FROM OrganizerNotes WHERE Comment_='Call back'", "TIME_START").firstElement();
        String after = new SimpleDateFormat("HH").format(new Date());
        // The stored time uses a dot, so the part before the dot is the hour.
        assertTrue(time, Integer.parseInt(time.split("\\.")[0]) == Integer.parseInt(before)
                || Integer.parseInt(time.split("\\.")[0]) == Integer.parseInt(after));

        // the day sheet puts the 14.30 note on the 14.00 line
        JTable sheet = tableIn(day.theNotePanel);
        boolean shown = false;
        for (int r = 0; r < sheet.getRowCount(); r++)
            if ("14.00".equals(sheet.getValueAt(r, 0)))
                shown = String.valueOf(sheet.getValueAt(r, 1)).contains("Dentist: Bring the card");
        assertTrue(shown);

        // another day's sheet does not show them
        JTable other = tableIn(new Day("2026-03-16").theNotePanel);
        // Every note cell of the next day's sheet must be empty.
        for (int r = 0; r < other.getRowCount(); r++)
            assertEquals("", other.getValueAt(r, 1));
    }

    /** Tasks: the Tasks button's screen. */
    static class Tasks extends OrganizerPlannerDetails {
        Tasks() {
            super(" ", new JPanel());
        }

        void newTask(String date, String toDo, String schedule, String end) throws Exception {
            displayNew("Planner");
            type(feildLHNew, "Time Start", "09.00");
            type(feildLHNew, "Date ", date);
            type(feildLHNew, "To Do", toDo);
            type(feildLHNew, "Schedule", schedule);
            type(feildLHNew, "Schedule End Date", end);
            savePPressed("Planner");
        }

        void reschedule(String toDo, String schedule) throws Exception {
            // Setting entryId to the task's Record_ID makes displayDetails open that task.
            listPane.entryId = column("SELECT Record_ID FROM OrganizerNotePlanner WHERE To_Do='" + toDo + "'",
                    "RECORD_ID").firstElement();
            displayDetails("Planner");
            type(feildLHDetails, "Schedule", schedule);
            savePPressed("Planner");
        }
    }

    @Test
    public void scheduledTasksAreWrittenIntoTheDiaryAndCancelled() throws Exception {
        Tasks tasks = new Tasks();
        tasks.newTask("2026-04-01", "Water plants", "Weekly", "2026-04-29");
        tasks.newTask("2026-04-02", "Pay rent", "Monthly", "2026-06-02");
        tasks.newTask("2026-04-03", "Dentist", "Once", "2026-04-03");

        String notes = "SELECT Date_ FROM OrganizerNotes WHERE Action_='Task' AND Note LIKE 'Water plants%' ORDER BY Date_";
        Vector<String> weekly = column(notes, "DATE_");
        // Weekly runs from the start day every seven days up to the end day inclusive, four weeks
        // giving five notes; Monthly over two months gives three, and Once gives one.
        assertEquals("[2026-04-01, 2026-04-08, 2026-04-15, 2026-04-22, 2026-04-29]", weekly.toString());
        assertEquals("[2026-04-02, 2026-05-02, 2026-06-02]", column(
                "SELECT Date_ FROM OrganizerNotes WHERE Note LIKE 'Pay rent%' ORDER BY Date_", "DATE_").toString());
        assertEquals(1, column("SELECT Date_ FROM OrganizerNotes WHERE Note LIKE 'Dentist%'", "DATE_").size());
        // each note starts at the task's time, so the day sheet shows it on its hour
        String time = column("SELECT Time_Start FROM OrganizerNotePlanner WHERE To_Do='Dentist'", "TIME_START").firstElement();
        assertEquals("[" + time + "]", column("SELECT Time_Start FROM OrganizerNotes WHERE Note LIKE 'Dentist%'",
                "TIME_START").toString());
        // The 09.00 typed is stored with its leading zero gone, so the value starts with 9, and
        // the diary note carries the same text.
        assertTrue(time, time.startsWith("9"));

        // saving again does not duplicate the notes; Cancel takes them out of the diary, the task stays
        tasks.reschedule("Water plants", "Weekly");
        // Saving Weekly again leaves the count at five instead of adding another five.
        assertEquals(5, column(notes, "DATE_").size());
        tasks.reschedule("Water plants", "Cancel");
        assertEquals(0, column(notes, "DATE_").size());
        // With the weekly notes gone, the four task notes left are the three monthly ones and the
        // one single one.
        assertEquals(4, column("SELECT Date_ FROM OrganizerNotes WHERE Action_='Task'", "DATE_").size());
        // Cancel removes only diary notes; all three tasks remain.
        assertEquals(3, column("SELECT To_Do FROM OrganizerNotePlanner", "TO_DO").size());
    }

    /** Contacts: the Contacts button's screen. */
    static class Contacts extends organizerContactDetails {
        Contacts() {
            super(" ", new JPanel());
        }

        void newContact(String name, String email) throws Exception {
            displayNew("Contact");
            type(feildLHNew, "Name", name);
            type(feildLHNew, "Email", email);
            savePPressed("Contact");
        }

        int listed() {
            return listPane.sorter.getRowCount();
        }
    }

    @Test
    public void contactsAreListedAndGoToTheCrmWithAFullSuite() throws Exception {
        // systemType is static, so it is saved here and restored in finally to leave the other
        // tests unaffected.
        int before = organizerContactDetails.systemType;
        try {
            organizerContactDetails.systemType = 1;
            Contacts contacts = new Contacts();
            contacts.newContact("Ann Lee", "ann@example.com");
            assertEquals(1, contacts.listed());
            // With systemType 1 a contact gets an empty Customer_ID, so no CRM customer is linked.
            assertEquals("", column("SELECT Customer_ID FROM OrganizerContacts WHERE Name='Ann Lee'", "CUSTOMER_ID")
                    .firstElement());

            // the organizer with the suite's CRM (OrganizerDesktop sets licenseType+1)
            organizerContactDetails.systemType = 3;
            contacts.newContact("Bob Hill", "bob@example.com");
            assertEquals(2, contacts.listed());
            // With systemType 3 saving the contact creates a customer, whose ID is stored on the
            // contact and whose name matches it.
            String customer = column("SELECT Customer_ID FROM OrganizerContacts WHERE Name='Bob Hill'", "CUSTOMER_ID")
                    .firstElement();
            assertEquals("Bob Hill",
                    column("SELECT Customer_Name FROM OrdCustomer WHERE Customer_ID='" + customer + "'", "CUSTOMER_NAME")
                            .firstElement());
        } finally {
            organizerContactDetails.systemType = before;
        }
    }

    /** Events: the Events button's screen, from a start day, of one type. */
    static class Events extends organizerNoteDetailsB {
        Events(String start, String type) {
            // The two null arguments are passed through unchanged; a null type lists every type.
            super(start, null, type, null);
        }

        void newEvent(String comment) throws Exception {
            displayNew("Events");
            type(feildLHNew, "Comment ", comment);
            savePPressed("Events");
        }

        int listed() {
            return listPane.sorter.getRowCount();
        }
    }

    @Test
    public void eventsAreListedFromTheirStartDayByType() throws Exception {
        // Listing starts at the screen's start day and, given a type, only that type.
        Events meetings = new Events("2027-05-01", "Meeting");
        meetings.newEvent("Board meeting");
        assertEquals("2027-05-01", column("SELECT Date_ FROM OrganizerNotes WHERE Comment_='Board meeting'", "DATE_")
                .firstElement());
        assertEquals("Meeting", column("SELECT Action_ FROM OrganizerNotes WHERE Comment_='Board meeting'", "ACTION_")
                .firstElement());
        assertEquals(1, meetings.listed());
        // earlier days and other types stay out of the list
        new Day("2027-04-30").newNote("10.00", "Earlier", "");
        new Day("2027-05-02").newNote("10.00", "Other type", "");
        assertEquals(1, new Events("2027-05-01", "Meeting").listed());
        // Without a type the list holds the meeting and the later note, two rows; the earlier day
        // still stays out.
        assertEquals(2, new Events("2027-05-01", null).listed());
    }

    @Test
    public void theDiaryIsKeptInStepWithTheCalendarService() throws Exception {
        // A root named by System.nanoTime starts the calendar service empty, so no events from
        // earlier runs are listed.
        File root = new File("target/test-calendar/" + System.nanoTime());
        System.setProperty("calendarservice.root", root.getPath());
        posPropUtils props = posPropUtils.getInstance();
        // The account and password properties are saved here and put back in finally.
        String account = props.getDetAttr3(), password = props.getDetAttr4();
        try {
            props.setDetAttr3("me@example.com");
            props.setDetAttr4("secret");
            // The credentials check must pass, or the uploads below would have no account.
            assertTrue(Utils.googleAccountCredentialsSet());
            new Day("2026-08-10").newNote("09.15", "Standup", "daily");
            String own = column("SELECT Record_ID FROM OrganizerNotes WHERE Comment_='Standup'", "RECORD_ID").firstElement();

            // closing the organizer (OrganizerDesktop.updateEventsToGoogle) puts the month on the calendar
            GoogleCalendar.uploadDailyEventsToGoogle(2026, 7);
            CalendarServiceClient service = new CalendarServiceClient("me@example.com", "secret");
            // The diary's own notes appear on the calendar under an ID made of "venice-" and their
            // Record_ID.
            assertTrue(service.listEvents("2026-08-01", "2026-08-31").contains("venice-" + own));

            // an event made at the calendar comes down at the start, once; the own note is not doubled
            service.putEvent("phone-1", "2026-08-12T10:00", "2026-08-12T11:00", "Lunch", "with Sam");
            // The import runs twice; one row with the time 10.00 afterwards shows the event was
            // taken once.
            GoogleCalendar.uploadMonthEventsFromGoogle(2026, 7, true);
            GoogleCalendar.uploadMonthEventsFromGoogle(2026, 7, true);
            assertEquals("[10.00]", column("SELECT Time_Start FROM OrganizerNotes WHERE Date_='2026-08-12' AND Comment_='Lunch'",
                    "TIME_START").toString());
            assertEquals(1, column("SELECT Record_ID FROM OrganizerNotes WHERE Comment_='Standup'", "RECORD_ID").size());
            // and the organizer does not send it back up as its own
            GoogleCalendar.uploadDailyEventsToGoogle(2026, 7);
            // Two events, the diary's own and the one made at the calendar, show the imported one
            // was not uploaded again as a new event.
            assertEquals(2, new CalendarServiceClient("me@example.com", "secret").listEvents("2026-08-01", "2026-08-31").size());

            // deleted at the calendar, it leaves the diary; deleted in the diary, it leaves the calendar
            new CalendarServiceClient("me@example.com", "secret").deleteEvent("phone-1");
            // After the delete at the calendar, the next import takes the event out of the diary.
            GoogleCalendar.uploadMonthEventsFromGoogle(2026, 7, true);
            assertEquals(0, column("SELECT Record_ID FROM OrganizerNotes WHERE Comment_='Lunch'", "RECORD_ID").size());
            UseDB.updateP("DELETE FROM OrganizerNotes WHERE Record_ID=?", own);
            // The next upload after a diary delete removes the note's event, leaving the month
            // empty.
            GoogleCalendar.uploadDailyEventsToGoogle(2026, 7);
            assertEquals(0, new CalendarServiceClient("me@example.com", "secret").listEvents("2026-08-01", "2026-08-31").size());
        } finally {
            props.setDetAttr3(account);
            props.setDetAttr4(password);
        }
    }

    /** Notes: the Notes button's screen. */
    static class Notes extends organizerSimpleNoteDetailsA {
        Notes() {
            // A space as the first argument, a new panel and null.
            super(" ", new JPanel(), null);
        }

        void newNote(String title, String date) throws Exception {
            displayNew("Note");
            type(feildLHNew, "Title", title);
            type(feildLHNew, "Date ", date);
            savePPressed("Note");
        }

        int listed() {
            return listPane.sorter.getRowCount();
        }
    }

    /**
     * Writes an 8 by 8 black PNG under the test pictures directory, creating the directory first,
     * and returns the path.
     */
    static String picture(String name) throws Exception {
        File f = new File("target/test-pictures/" + name);
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    @Test
    public void notesWithPicturesAreAlbumsAndSetupPicturesAreShown() throws Exception {
        Notes notes = new Notes();
        notes.newNote("Holiday", "2026-09-01");
        notes.newNote("Shopping list", "2026-09-02");
        assertEquals(2, notes.listed());
        String holiday = column("SELECT Record_ID FROM OrganizerSimpleNote WHERE Title='Holiday'", "RECORD_ID").firstElement();
        String beach = picture("beach.png");
        // Three attachments for one note: an image that exists, a path with no file, and a text
        // file.
        UseDB.updateP("INSERT INTO FileAttachment (Item_Name, Item_ID, File_Name) VALUES ('NoteFiles', ?, ?)", holiday, beach);
        UseDB.updateP("INSERT INTO FileAttachment (Item_Name, Item_ID, File_Name) VALUES ('NoteFiles', ?, ?)", holiday,
                "target/test-pictures/gone.png");
        UseDB.updateP("INSERT INTO FileAttachment (Item_Name, Item_ID, File_Name) VALUES ('NoteFiles', ?, ?)", holiday,
                "target/test-pictures/readme.txt");
        Vector<?> albums = notes.getPhotoAlbums();
        assertEquals(1, albums.size());
        // Only the existing image is kept, and the album prints as its note title followed by the
        // picture paths.
        assertEquals("[Holiday, " + beach + "]", albums.firstElement().toString());

        // the start screen shows the organizer's pictures from Setup that exist
        int before = new OrganizerPics(null).imagesV.size();
        UseDB.updateP("INSERT INTO FileAttachment (Item_Name, Item_ID, File_Name) VALUES ('SYSTEM', '0', ?)", picture("logo.png"));
        UseDB.updateP("INSERT INTO FileAttachment (Item_Name, Item_ID, File_Name) VALUES ('SYSTEM', '0', ?)",
                "target/test-pictures/missing.png");
        // Of the two inserted rows only the existing file is counted, so the total rises by one.
        assertEquals(before + 1, new OrganizerPics(null).imagesV.size());
    }
}
