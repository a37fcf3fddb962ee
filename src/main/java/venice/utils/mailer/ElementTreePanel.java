package venice.utils.mailer;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Shows the element structure of the document of a text component as a tree (for checking the
 * HTML of a message); it follows the document's changes.
 */
public class ElementTreePanel extends JPanel implements DocumentListener {

	JTextComponent editor;
	JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode("")));

	public ElementTreePanel(JTextComponent editor) {
		super(new BorderLayout());
		add(new JScrollPane(tree), BorderLayout.CENTER);
		setEditor(editor);
	}

	/**
	 * Follows editor from now on; null detaches the panel (the tree is emptied).
	 */
	public void setEditor(JTextComponent editor) {
		if (this.editor != null) {
			this.editor.getDocument().removeDocumentListener(this);
		}
		this.editor = editor;
		if (editor != null) {
			editor.getDocument().addDocumentListener(this);
		}
		rebuild();
	}

	void rebuild() {
		DefaultMutableTreeNode root;
		if (editor == null) {
			root = new DefaultMutableTreeNode("");
		} else {
			Document doc = editor.getDocument();
			root = new DefaultMutableTreeNode("Document");
			for (Element e : doc.getRootElements()) {
				root.add(node(e));
			}
		}
		tree.setModel(new DefaultTreeModel(root));
	}

	DefaultMutableTreeNode node(Element e) {
		DefaultMutableTreeNode n = new DefaultMutableTreeNode(
				e.getName() + " [" + e.getStartOffset() + ", " + e.getEndOffset() + "]");
		for (int i = 0; i < e.getElementCount(); i++) {
			n.add(node(e.getElement(i)));
		}
		return n;
	}

	public void insertUpdate(DocumentEvent e) {
		rebuild();
	}

	public void removeUpdate(DocumentEvent e) {
		rebuild();
	}

	public void changedUpdate(DocumentEvent e) {
		rebuild();
	}
}
