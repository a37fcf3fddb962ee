package venice.utils.editor;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * A window around a plain-text EditorPane, without toolbar; the mailer shows a message's source
 * in it (contents.setText, then setVisible).
 */
public class EditorFrame extends JFrame {

    public EditorPane contents;

    public EditorFrame(String title) {
        super(title);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        contents = new EditorPane(false, true, 1);
        getContentPane().add(contents, BorderLayout.CENTER);
        setSize(700, 600);
        setLocationRelativeTo(null);
    }
}
