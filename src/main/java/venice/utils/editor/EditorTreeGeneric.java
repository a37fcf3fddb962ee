package venice.utils.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import venice.utils.Utils;
import venice.view.utils.ATextField;

/**
 * A record's documents as a tree beside an HTML editor. The documents of a record live in the
 * folder notesDir + type + recordId: each is an HTML file, with its PDF copy of the same name
 * beside it; sub-folders become branches. Choosing a document loads its HTML into the editor and
 * its name into the name field.
 */
public class EditorTreeGeneric extends JPanel {

    /** A document (or a folder) of the tree. */
    static class DocNode {
        final String name;
        final File dir;
        final boolean folder;

        DocNode(String name, File dir, boolean folder) {
            this.name = name;
            this.dir = dir;
            this.folder = folder;
        }

        File htmlFile() {
            return new File(dir, name + ".html");
        }

        String pdfPath() {
            return new File(dir, name + ".pdf").getPath();
        }

        public String toString() {
            return name;
        }
    }

    EditorPane editorPane;
    JTree tree;
    DefaultMutableTreeNode root;
    DefaultTreeModel treeModel;
    ATextField nodeNameField = new ATextField(20);

    public EditorTreeGeneric() {
        super(new BorderLayout());
        root = new DefaultMutableTreeNode("");
        treeModel = new DefaultTreeModel(root);
        tree = new JTree(treeModel);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(e -> showSelected());

        editorPane = new EditorPane(true, false, 1);

        JScrollPane treeScroll = new JScrollPane(tree);
        treeScroll.setMinimumSize(new Dimension(120, 100));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, editorPane);
        split.setDividerLocation(180);
        add(split, BorderLayout.CENTER);
    }

    /** Fills the tree with the documents of the record, from notesDir + type + recordId. */
    public void uploadTheTree(String type, String recordId) {
        File dir = new File(Utils.notesDir + type + recordId + "/");
        root.removeAllChildren();
        root.setUserObject(new DocNode(type + recordId, dir, true));
        addChildren(root, dir);
        treeModel.reload();
        for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
        tree.clearSelection();
        nodeNameField.setText("");
        editorPane.setText("");
    }

    void addChildren(DefaultMutableTreeNode parent, File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                DefaultMutableTreeNode branch = new DefaultMutableTreeNode(new DocNode(f.getName(), f, true));
                parent.add(branch);
                addChildren(branch, f);
            }
        }
        for (File f : files) {
            String name = f.getName();
            if (f.isFile() && name.toLowerCase().endsWith(".html")) {
                parent.add(new DefaultMutableTreeNode(new DocNode(name.substring(0, name.length() - 5), dir, false), false));
            }
        }
    }

    DocNode getSelectedDoc() {
        TreePath path = tree.getSelectionPath();
        if (path == null) return null;
        Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        if (o instanceof DocNode && !((DocNode) o).folder) return (DocNode) o;
        return null;
    }

    /** Loads the chosen document; one whose file is not written yet leaves the editor as it is. */
    void showSelected() {
        DocNode doc = getSelectedDoc();
        if (doc == null) return;
        nodeNameField.setText(doc.name);
        File html = doc.htmlFile();
        if (html.exists()) {
            try {
                editorPane.setText(Utils.pipeFileToString(html));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /** The HTML in the editor. */
    public String getText() {
        return editorPane.getText();
    }

    /** The PDF path of the chosen document (its HTML sits beside it), or null. */
    public String getSelectedNodeUrl() {
        DocNode doc = getSelectedDoc();
        return doc == null ? null : doc.pdfPath();
    }

    /** The name of the chosen document, or null. */
    public String getName() {
        DocNode doc = getSelectedDoc();
        return doc == null ? null : doc.name;
    }

    public ATextField getNodeNameiFiled() {
        return nodeNameField;
    }

    /**
     * Adds a document node in nodeDir under a name made from name: letters, digits, blanks, '-'
     * and '_' kept, others turned to '_', and a number added when a document of that name is
     * there already. The folder is made when missing. Returns the name.
     */
    public String createNewNodeName(String nodeDir, String name) {
        File dir = new File(nodeDir);
        dir.mkdirs();
        String base = name == null ? "" : name.trim().replaceAll("[^\\p{L}\\p{N} _-]", "_");
        if (base.length() == 0) base = "note";
        String nodeName = base;
        for (int i = 1; new File(dir, nodeName + ".html").exists() || hasChild(root, nodeName); i++) {
            nodeName = base + "_" + i;
        }
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new DocNode(nodeName, dir, false), false);
        treeModel.insertNodeInto(node, root, root.getChildCount());
        return nodeName;
    }

    boolean hasChild(DefaultMutableTreeNode parent, String name) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            Object o = ((DefaultMutableTreeNode) parent.getChildAt(i)).getUserObject();
            if (o instanceof DocNode && !((DocNode) o).folder && ((DocNode) o).name.equals(name)) return true;
        }
        return false;
    }

    /** Chooses the last document of the top level (the one createNewNodeName just added). */
    public void setSelectedLast() {
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
            Object o = node.getUserObject();
            if (o instanceof DocNode && !((DocNode) o).folder) {
                TreePath path = new TreePath(node.getPath());
                tree.setSelectionPath(path);
                tree.scrollPathToVisible(path);
                return;
            }
        }
    }
}
