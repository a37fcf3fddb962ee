// Stand-in for EkitCore of the com.hexidec.ekit HTML editor (a third-party library that no Maven
// registry serves): the editing core the project's editor panes wrap. It holds one JTextPane in a
// scroll pane, swaps its editor kit, reads and writes its text, starts a new document on the
// "newdoc" command and loads a document from a file. Only the members the project calls are here.
package com.hexidec.ekit;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLDocument;

import com.hexidec.ekit.component.ExtendedHTMLEditorKit;

public class EkitCore extends JPanel implements ActionListener {

	/** The command that clears the editor to a new, empty document. */
	public static final String CMD_DOC_NEW = "newdoc";

	private final JTextPane textPane = new JTextPane();

	public EkitCore() {
		super(new BorderLayout());
		textPane.setEditorKit(new ExtendedHTMLEditorKit());
		add(new JScrollPane(textPane), BorderLayout.CENTER);
	}

	public JTextPane getTextPane() {
		return textPane;
	}

	/** The document as its kit writes it: HTML under an HTML kit, the plain text otherwise. */
	public String getDocumentText() {
		return textPane.getText();
	}

	public void setDocumentText(String text) {
		textPane.setText(text == null ? "" : text);
		textPane.setCaretPosition(0);
	}

	/** Installs the kit; the pane then holds an empty document of that kit. */
	public void setupEditorKit(EditorKit kit) {
		textPane.setEditorKit(kit);
	}

	public void actionPerformed(ActionEvent e) {
		if (CMD_DOC_NEW.equals(e.getActionCommand())) {
			textPane.setDocument(textPane.getEditorKit().createDefaultDocument());
		}
	}

	/**
	 * Reads the file through the current kit in the given charset (the platform's when null).
	 * An HTML document resolves relative links against base, or the file's folder when base is
	 * null. With caretToStart the caret goes to the top of the loaded text.
	 */
	public void loadDocument(File file, String charset, URL base, boolean caretToStart)
			throws IOException, BadLocationException {
		EditorKit kit = textPane.getEditorKit();
		Document doc = kit.createDefaultDocument();
		if (doc instanceof HTMLDocument) {
			((HTMLDocument) doc).setBase(base != null ? base : file.getAbsoluteFile().getParentFile().toURI().toURL());
			// the file is already decoded in the charset asked for
			doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
		}
		Charset cs = charset == null ? Charset.defaultCharset() : Charset.forName(charset);
		try (Reader in = new InputStreamReader(new FileInputStream(file), cs)) {
			kit.read(in, doc, 0);
		}
		textPane.setDocument(doc);
		if (caretToStart) {
			textPane.setCaretPosition(0);
		}
	}

	public void loadDocument(File file, boolean caretToStart) throws IOException, BadLocationException {
		loadDocument(file, null, null, caretToStart);
	}
}
