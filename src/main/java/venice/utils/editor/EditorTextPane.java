/*
 * Builds the editing panel: an EkitCore in the centre and, when asked, a toolbar above it. Each
 * toolbar control becomes either a Swing text action or an HTML insertion, and both are sent to
 * the core's own text pane through run or insertHtml rather than through the focused component.
 * The toolbar is a grid of one to three left-aligned flow rows, filled group by group.
 */
package venice.utils.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import com.hexidec.ekit.EkitCore;

import venice.utils.Utils;

/**
 * The editing area of the editor panes: the ekit core (a text pane in a scroll pane) under a
 * formatting toolbar. The toolbar's buttons come in three groups (clipboard, character style,
 * paragraph); multibar is the number of rows they are laid out on (1 to 3).
 */
public class EditorTextPane extends JPanel {

    /**
     * The ekit core that owns the text pane; the editor panes reach it through getEkitCore to swap
     * editor kits and to read or set the document text.
     */
    EkitCore ekitCore;

    /**
     * Shared by the bar and every row panel, so the gaps between rows show the same grey as the
     * rows.
     */
    static Color barColor = new Color(100, 100, 100);

    /**
     * With includeToolBar false only the core is added, which is how EditorFrame gets its bare
     * source view.
     */
    public EditorTextPane(boolean includeToolBar, int multibar) {
        super(new BorderLayout());
        ekitCore = new EkitCore();
        add(ekitCore, BorderLayout.CENTER);
        if (includeToolBar) {
            add(createToolBar(multibar), BorderLayout.NORTH);
        }
    }

    public EkitCore getEkitCore() {
        return ekitCore;
    }

    JPanel createToolBar(int multibar) {
        Vector<JComponent> edit = new Vector<JComponent>();
        // The clipboard actions find their target from the event; run makes the core's pane the
        // event source, so they act on it even though a toolbar button was clicked.
        edit.add(actionButton("Cut", new DefaultEditorKit.CutAction()));
        edit.add(actionButton("Copy", new DefaultEditorKit.CopyAction()));
        edit.add(actionButton("Paste", new DefaultEditorKit.PasteAction()));

        Vector<JComponent> style = new Vector<JComponent>();
        style.add(styleButton("B", Font.BOLD, new StyledEditorKit.BoldAction()));
        style.add(styleButton("I", Font.ITALIC, new StyledEditorKit.ItalicAction()));
        style.add(actionButton("U", new StyledEditorKit.UnderlineAction()));
        // Each size string serves both as the action's name and, parsed, as the point size:
        // choosing "18" runs FontSizeAction("18", 18).
        final String[] sizes = {"10", "12", "14", "18", "24", "36"};
        final JComboBox sizeBox = new JComboBox(sizes);
        // Selected before the listener is added, so the initial 12 applies no size to the text.
        sizeBox.setSelectedItem("12");
        sizeBox.addActionListener(e -> {
            String size = (String) sizeBox.getSelectedItem();
            run(new StyledEditorKit.FontSizeAction(size, Integer.parseInt(size)));
        });
        style.add(sizeBox);
        JButton colorButton = new JButton("Color");
        colorButton.setFocusable(false);
        colorButton.addActionListener(e -> {
            // The chooser opens on black; a cancel returns null and leaves the text's colour
            // unchanged.
            Color c = JColorChooser.showDialog(this, "Color", Color.BLACK);
            if (c != null) run(new StyledEditorKit.ForegroundAction("color", c));
        });
        style.add(colorButton);

        Vector<JComponent> paragraph = new Vector<JComponent>();
        paragraph.add(actionButton("Left", new StyledEditorKit.AlignmentAction("left", StyleConstants.ALIGN_LEFT)));
        paragraph.add(actionButton("Center", new StyledEditorKit.AlignmentAction("center", StyleConstants.ALIGN_CENTER)));
        paragraph.add(actionButton("Right", new StyledEditorKit.AlignmentAction("right", StyleConstants.ALIGN_RIGHT)));
        JButton listButton = new JButton("List");
        listButton.setFocusable(false);
        // Goes through insertHtml with UL as the insert tag, so in a plain-text document the
        // button does nothing.
        listButton.addActionListener(e -> insertHtml("<ul><li></li></ul>", HTML.Tag.UL));
        paragraph.add(listButton);
        JButton imageButton = new JButton("Image");
        imageButton.setFocusable(false);
        imageButton.addActionListener(e -> insertImage());
        paragraph.add(imageButton);

        Vector<Vector<JComponent>> groups = new Vector<Vector<JComponent>>();
        groups.add(edit);
        groups.add(style);
        groups.add(paragraph);

        // multibar is clamped to 1..3: 0 or a negative value gives one row, 5 gives three.
        int rows = Math.max(1, Math.min(3, multibar));
        JPanel bar = new JPanel(new GridLayout(rows, 1));
        bar.setBackground(barColor);
        JPanel[] rowPanels = new JPanel[rows];
        for (int i = 0; i < rows; i++) {
            rowPanels[i] = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 1));
            rowPanels[i].setBackground(barColor);
            bar.add(rowPanels[i]);
        }
        // one row takes all groups; two rows put the paragraph group on the second; three give
        // each group a row of its own
        for (int g = 0; g < groups.size(); g++) {
            // With three rows the group index is used directly as the row index, which holds only
            // while there are exactly three groups.
            int row = rows == 1 ? 0 : (rows == 2 ? (g < 2 ? 0 : 1) : g);
            for (JComponent c : groups.elementAt(g)) {
                rowPanels[row].add(c);
            }
        }
        return bar;
    }

    JButton actionButton(String caption, final Action action) {
        JButton button = new JButton(caption);
        // Not focusable, so a click leaves the focus and the selection in the text pane the action
        // works on.
        button.setFocusable(false);
        button.addActionListener(e -> run(action));
        return button;
    }

    JButton styleButton(String caption, int fontStyle, Action action) {
        JButton button = actionButton(caption, action);
        button.setFont(button.getFont().deriveFont(fontStyle));
        return button;
    }

    /** Runs a text action on this pane's text component, whichever component had the focus. */
    void run(Action action) {
        JTextPane pane = ekitCore.getTextPane();
        // The focus is handed back afterwards so that typing continues in the pane after a toolbar
        // click.
        action.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, ""));
        pane.requestFocusInWindow();
    }

    /** Inserts HTML at the caret; only an HTML document takes it. */
    void insertHtml(String html, HTML.Tag tag) {
        JTextPane pane = ekitCore.getTextPane();
        // Both the kit and the document must be HTML ones; once the kit has been switched to
        // StyledEditorKit a list or image click just returns.
        if (!(pane.getEditorKit() instanceof HTMLEditorKit) || !(pane.getDocument() instanceof HTMLDocument)) return;
        try {
            ((HTMLEditorKit) pane.getEditorKit()).insertHTML((HTMLDocument) pane.getDocument(),
                    pane.getCaretPosition(), html, 0, 0, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void insertImage() {
        String file = Utils.choseFile(this, Utils.imagesDirA, "jpg,jpeg,png,gif", "Image", true);
        // A null or empty answer means no file was chosen, and nothing is inserted.
        if (file == null || file.length() == 0) return;
        // Backslashes become forward slashes so a Windows path such as C:\img\a.png is written
        // into the src attribute as C:/img/a.png.
        String path = new File(file).getAbsolutePath().replace('\\', '/');
        insertHtml("<img src=\"" + path + "\">", HTML.Tag.IMG);
    }
}
