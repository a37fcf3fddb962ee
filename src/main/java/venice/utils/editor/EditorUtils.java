/*
 * Serves two jobs: mapping a colour-scheme name to three hex colours, and spell checking text
 * components. The word lists are read once into one shared set; each checked component gets one
 * SpellChecker, stored as a client property, that listens to its edits, its document swaps and its
 * popup clicks. Each burst of edits queues a full recheck on the event thread, which clears and
 * redraws the wavy marks. The popup suggests known words one edit away, and its Add entry grows
 * both the set and the user's list file.
 */
package venice.utils.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Helpers shared by the editor panes and the mailer: the colour schemes of the colour boxes and
 * the spell check of a text component.
 */
public class EditorUtils {

    /**
     * The colours of a scheme named in the colour boxes: 0 the background, 1 the text, 2 the
     * status box, each as "#RRGGBB". An unknown or blank name gives all white.
     */
    public static String[] processColorBox(String colorStr) {
        // The names are compared exactly and case-sensitively, so "white" falls through to the
        // default.
        String[] color;
        if (colorStr.equals("WHITE")) color = new String[] {"#FFFFFF", "#FFFFFF", "#888888"};
        else if (colorStr.equals("LIGHT GREY")) color = new String[] {"#FFFFFF", "#BBBB99", "#888855"};
        else if (colorStr.equals("GREY")) color = new String[] {"#EEEEEE", "#AAAA66", "#555522"};
        else if (colorStr.equals("BLUE")) color = new String[] {"#FFFFFF", "#448899", "#224455"};
        else if (colorStr.equals("GREEN")) color = new String[] {"#FFFFFF", "#669933", "#334422"};
        else if (colorStr.equals("GREEN/YELLOW")) color = new String[] {"#FFFFFF", "#99AA44", "#666600"};
        else if (colorStr.equals("GREEN/BROWN")) color = new String[] {"#CCFF66", "#777744", "#333300"};
        else if (colorStr.equals("LIGHT BROWN")) color = new String[] {"#FFFF99", "#AAAA44", "#663300"};
        else if (colorStr.equals("BROWN")) color = new String[] {"#DDDD99", "#AA9933", "#665500"};
        else if (colorStr.equals("PINK")) color = new String[] {"#FFCCFF", "#FF7799", "#666600"};
        else color = new String[] {"#FFFFFF", "#FFFFFF", "#FFFFFF"};
        return color;
    }

    //
    // spell check
    //

    /** Word lists read in this order; the first is the user's own, where "Add" writes. */
    static final String userDictionary = "wrk/dictionary_user.txt";
    /**
     * Each list that exists is read and all are merged into one set; a file that is missing is
     * skipped.
     */
    static final String[] dictionaries = {userDictionary, "resources/dictionary.txt", "/usr/share/dict/words"};

    /**
     * Null until the first getWords call; after that it is shared by every checker and grown by
     * addWord.
     */
    static Set<String> words;

    /**
     * Client-property key under which a component keeps its SpellChecker; setSpellCheck reads it
     * to reuse or detach the checker.
     */
    static final String SPELL_KEY = "venice.editor.spellChecker";

    /**
     * On: underlines the words of the component that no word list knows, again after each edit,
     * and offers replacements on a right click over such a word. Off: takes marks and listeners
     * away.
     */
    public static void setSpellCheck(JTextComponent cmp, boolean on) {
        if (cmp == null) return;
        SpellChecker checker = (SpellChecker) cmp.getClientProperty(SPELL_KEY);
        if (!on) {
            if (checker != null) checker.detach();
            return;
        }
        // With an empty word list every word would be marked, so the check stops with a message
        // naming the files it looked for.
        if (getWords().isEmpty()) {
            JOptionPane.showMessageDialog(cmp, "No word list found\n(" + String.join(", ", dictionaries) + ")");
            return;
        }
        // A component that already has a checker reuses it; the constructor stores itself under
        // SPELL_KEY, so a second call adds no second set of listeners.
        if (checker == null) {
            checker = new SpellChecker(cmp);
        }
        // The first check runs at once rather than waiting for the next edit.
        checker.check();
    }

    static synchronized Set<String> getWords() {
        // Lazy and synchronized: only the first caller reads the files. Splitting on "\n" and then
        // trimming also handles "\r\n" files, since trim drops the "\r".
        if (words == null) {
            words = new HashSet<String>();
            for (String name : dictionaries) {
                File f = new File(name);
                if (!f.isFile()) continue;
                try {
                    for (String w : new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).split("\n")) {
                        w = w.trim();
                        if (w.length() > 0) words.add(w);
                    }
                } catch (Exception ex) {
                    // A file that cannot be read is skipped, and the lists after it are still
                    // loaded.
                    ex.printStackTrace();
                }
            }
        }
        return words;
    }

    static boolean isKnown(String word) {
        Set<String> dict = getWords();
        // The word is looked up as written and then in lower case, so "Hello" matches "hello" but
        // "paris" does not match "Paris". A trailing "'s" is stripped and the rest retried, so
        // "John's" is looked up as "John".
        return dict.contains(word) || dict.contains(word.toLowerCase())
                || (word.endsWith("'s") && isKnown(word.substring(0, word.length() - 2)));
    }

    static void addWord(String word) {
        // The set is updated before the file, so the word counts for this session even if the
        // write fails.
        getWords().add(word);
        try {
            File f = new File(userDictionary);
            // Makes the folder when it is missing; CREATE with APPEND adds one line per call and
            // creates the file the first time.
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            Files.write(f.toPath(), (word + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Known words one edit away (a letter dropped, swapped, changed or added), at most max. */
    static Set<String> suggestions(String word, int max) {
        // Linked sets remove duplicates and keep generation order, so suggestions come as
        // deletions, swaps and replacements position by position, then insertions.
        Set<String> out = new LinkedHashSet<String>();
        String w = word.toLowerCase();
        String letters = "abcdefghijklmnopqrstuvwxyz";
        Set<String> candidates = new LinkedHashSet<String>();
        // For "teh", position 1 yields the deletion "th" and the swap "the", so "the" is offered
        // once it is known.
        for (int i = 0; i < w.length(); i++) {
            candidates.add(w.substring(0, i) + w.substring(i + 1));
            if (i + 1 < w.length())
                candidates.add(w.substring(0, i) + w.charAt(i + 1) + w.charAt(i) + w.substring(i + 2));
            for (char c : letters.toCharArray())
                candidates.add(w.substring(0, i) + c + w.substring(i + 1));
        }
        // A word of n letters gives at most n deletions, n-1 swaps, 26n replacements and 26(n+1)
        // insertions: 187 lookups for n = 3, fewer after duplicates.
        for (int i = 0; i <= w.length(); i++)
            for (char c : letters.toCharArray())
                candidates.add(w.substring(0, i) + c + w.substring(i));
        for (String c : candidates) {
            // The empty string left by deleting a one-letter word is skipped. Candidates are built
            // from the lower-cased word, and only the first letter's capital is restored.
            if (c.length() > 0 && isKnown(c)) {
                // keep the capital of a capitalised word
                if (Character.isUpperCase(word.charAt(0))) c = Character.toUpperCase(c.charAt(0)) + c.substring(1);
                out.add(c);
                if (out.size() >= max) break;
            }
        }
        return out;
    }

    /**
     * A word starts with a letter and goes on with letters or apostrophes, so "don't" is one word
     * and a digit splits a word.
     */
    static final Pattern WORD = Pattern.compile("[\\p{L}][\\p{L}']*");

    /** Red wavy line under a misspelt word. */
    static class WavyPainter implements Highlighter.HighlightPainter {
        public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
            try {
                // The rectangles at both ends of the mark; a mark that wraps onto another line has
                // two different y values and is not drawn.
                Rectangle2D r0 = c.modelToView2D(p0);
                Rectangle2D r1 = c.modelToView2D(p1);
                if (r0 == null || r1 == null || r0.getY() != r1.getY()) return;
                Rectangle r = r0.getBounds();
                // Two pixels above the bottom of the line. Each 4-pixel step draws a V, down 2 and
                // up 2, from the word's start x to its end x.
                int y = r.y + r.height - 2;
                g.setColor(Color.RED);
                for (int x = r.x; x < (int) r1.getX(); x += 4) {
                    g.drawLine(x, y, x + 2, y + 2);
                    g.drawLine(x + 2, y + 2, x + 4, y);
                }
            } catch (Exception ex) {
                // a position no longer in the document: nothing to paint
            }
        }
    }

    /**
     * One painter for every checker, since it keeps no state.
     */
    static final Highlighter.HighlightPainter painter = new WavyPainter();

    static class SpellChecker extends MouseAdapter implements DocumentListener, PropertyChangeListener {
        final JTextComponent cmp;
        /**
         * Tags returned by addHighlight. Only these are removed or looked at for the popup, so
         * highlights added by other code stay.
         */
        final Set<Object> marks = new HashSet<Object>();
        /**
         * The document listened to; kept so the listener can be taken off the old document when
         * the component swaps documents.
         */
        Document doc;
        /**
         * True while a check is queued, so edits in between queue no further checks.
         */
        boolean pending = false;

        SpellChecker(JTextComponent cmp) {
            this.cmp = cmp;
            cmp.putClientProperty(SPELL_KEY, this);
            cmp.addMouseListener(this);
            cmp.addPropertyChangeListener("document", this);
            doc = cmp.getDocument();
            doc.addDocumentListener(this);
        }

        void detach() {
            clearMarks();
            cmp.removeMouseListener(this);
            cmp.removePropertyChangeListener("document", this);
            // Uses the tracked doc rather than the component's current document, which is where
            // the listener was added.
            doc.removeDocumentListener(this);
            cmp.putClientProperty(SPELL_KEY, null);
        }

        void clearMarks() {
            for (Object tag : marks) cmp.getHighlighter().removeHighlight(tag);
            marks.clear();
        }

        void check() {
            // Cleared first, so an edit made after this check starts queues a new one.
            pending = false;
            clearMarks();
            try {
                Document d = cmp.getDocument();
                String text = d.getText(0, d.getLength());
                Matcher m = WORD.matcher(text);
                while (m.find()) {
                    // Trailing apostrophes are dropped, so "dogs'" is checked as "dogs", and the
                    // mark covers only the trimmed length.
                    String w = m.group().replaceAll("'+$", "");
                    // single letters and acronyms are left alone
                    if (w.length() < 2 || w.equals(w.toUpperCase())) continue;
                    if (!isKnown(w)) {
                        marks.add(cmp.getHighlighter().addHighlight(m.start(), m.start() + w.length(), painter));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        void recheckLater() {
            if (pending) return;
            pending = true;
            // The listener is called while the document is changing, so the check is run later,
            // once for a burst of edits.
            SwingUtilities.invokeLater(this::check);
        }

        public void insertUpdate(DocumentEvent e) { recheckLater(); }
        public void removeUpdate(DocumentEvent e) { recheckLater(); }
        /**
         * Attribute changes leave the words as they are, so no recheck.
         */
        public void changedUpdate(DocumentEvent e) { }

        public void propertyChange(java.beans.PropertyChangeEvent e) {
            // a new document: follow it
            doc.removeDocumentListener(this);
            doc = cmp.getDocument();
            doc.addDocumentListener(this);
            recheckLater();
        }

        /**
         * The popup trigger comes on press on some platforms and on release on others, so both
         * events are tested.
         */
        public void mousePressed(MouseEvent e) { popup(e); }
        public void mouseReleased(MouseEvent e) { popup(e); }

        void popup(MouseEvent e) {
            if (!e.isPopupTrigger()) return;
            // Model position under the pointer; a mark matches when the position lies between its
            // start and end, both ends included.
            final int pos = cmp.viewToModel2D(e.getPoint());
            for (Highlighter.Highlight h : cmp.getHighlighter().getHighlights()) {
                if (!marks.contains(h) || pos < h.getStartOffset() || pos > h.getEndOffset()) continue;
                final int start = h.getStartOffset();
                final int end = h.getEndOffset();
                final String word;
                try {
                    // The word is read from the document now, so it is the text under the mark at
                    // the moment of the click.
                    word = cmp.getDocument().getText(start, end - start);
                } catch (Exception ex) {
                    return;
                }
                JPopupMenu menu = new JPopupMenu();
                for (final String s : suggestions(word, 8)) {
                    JMenuItem item = new JMenuItem(s);
                    item.addActionListener(a -> {
                        // The offsets were taken when the menu was built; the suggestion replaces
                        // that range.
                        cmp.select(start, end);
                        cmp.replaceSelection(s);
                    });
                    menu.add(item);
                }
                if (menu.getComponentCount() == 0) {
                    JMenuItem none = new JMenuItem("(no suggestions)");
                    none.setEnabled(false);
                    menu.add(none);
                }
                menu.addSeparator();
                JMenuItem add = new JMenuItem("Add \"" + word + "\"");
                // Rechecks at once so the other copies of the added word lose their marks.
                add.addActionListener(a -> { addWord(word); check(); });
                menu.add(add);
                JMenuItem off = new JMenuItem("Spell check off");
                off.addActionListener(a -> detach());
                menu.add(off);
                menu.show(cmp, e.getX(), e.getY());
                return;
            }
        }
    }
}
