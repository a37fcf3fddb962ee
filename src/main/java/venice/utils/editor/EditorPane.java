package venice.utils.editor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;

import com.hexidec.ekit.component.ExtendedHTMLEditorKit;

/**
 * The plain editor: an EditorTextPane (toolbar and ekit core) that edits either HTML or plain
 * text. panelType follows the kit in use: 0 while it edits HTML, 1 while it edits plain text.
 */
public class EditorPane extends JPanel {

    public EditorTextPane editor;

    /** 0 HTML, 1 plain text; kept in step with the text pane's editor kit. */
    public int panelType = 0;

    public EditorPane() {
        this(true, false, 1);
    }

    /**
     * @param includeToolBar shows the formatting toolbar
     * @param plainText starts as a plain-text editor instead of an HTML one
     * @param multibar the number of rows the toolbar's buttons are laid out on
     */
    public EditorPane(boolean includeToolBar, boolean plainText, int multibar) {
        super(new BorderLayout());
        editor = new EditorTextPane(includeToolBar, multibar);
        // the kit can also be swapped from outside (the mailer loads plain files that way)
        getEditorPaneC().addPropertyChangeListener("editorKit",
                e -> panelType = (e.getNewValue() instanceof HTMLEditorKit) ? 0 : 1);
        if (plainText) {
            editor.getEkitCore().setupEditorKit(new StyledEditorKit());
        } else {
            editor.getEkitCore().setupEditorKit(new ExtendedHTMLEditorKit());
        }
        add(editor, BorderLayout.CENTER);
    }

    public EditorTextPane getScroller() {
        return editor;
    }

    public JTextComponent getEditorPaneC() {
        return editor.getEkitCore().getTextPane();
    }

    /** The HTML of the document, or its plain text when the pane edits plain text. */
    public String getText() {
        return editor.getEkitCore().getDocumentText();
    }

    public void setText(String text) {
        editor.getEkitCore().setDocumentText(text);
    }

    /** The kind of note the pane holds, as PDFReader.printPdf takes it: 1 plain text, else HTML. */
    public int getNoteType() {
        return panelType;
    }
}
