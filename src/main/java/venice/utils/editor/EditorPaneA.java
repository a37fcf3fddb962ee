package venice.utils.editor;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;

import com.hexidec.ekit.component.ExtendedHTMLEditorKit;

/**
 * Scroll pane around a text pane the caller owns (the mailer's insert-template box). The pane
 * switches between showing its text as HTML and as plain source, keeping the text.
 */
public class EditorPaneA extends JScrollPane {

    JTextPane textPane;

    public EditorPaneA(JTextPane textPane) {
        super(textPane);
        this.textPane = textPane;
    }

    /** Empties the pane: a new, empty document of the kit in use. */
    public void clearEditorPaneA() {
        textPane.setDocument(textPane.getEditorKit().createDefaultDocument());
    }

    /**
     * 1 renders the text as HTML; 0 shows it as plain text, tags and all, so that they can be
     * edited or stripped. The text is carried over either way.
     */
    public void setEditorKit(int type) {
        String text = textPane.getText();
        if (type == 1) {
            if (textPane.getEditorKit() instanceof HTMLEditorKit) return;
            textPane.setEditorKit(new ExtendedHTMLEditorKit());
        } else {
            if (!(textPane.getEditorKit() instanceof HTMLEditorKit)) return;
            textPane.setEditorKit(new StyledEditorKit());
        }
        textPane.setText(text);
        textPane.setCaretPosition(0);
    }
}
