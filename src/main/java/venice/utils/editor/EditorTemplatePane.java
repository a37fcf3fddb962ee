package venice.utils.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;

import com.hexidec.ekit.component.ExtendedHTMLEditorKit;

import venice.utils.Utils;

/**
 * The editor that lays the text out in an HTML template. The templates are the .html/.htm files
 * of the notes directory (their images are named relative to it); the text handed in takes the
 * place of the template's TEMPLATE placeholder, or goes at the end of its body when it has none.
 * With no template chosen the text is shown as it is.
 */
public class EditorTemplatePane extends JPanel {

    static final String PLACEHOLDER = "TEMPLATE";

    public JTextPane editor;

    JComboBox templateBox;

    /** The body of the text handed in, as HTML. */
    String bodyText = "";

    public EditorTemplatePane(String filename) {
        super(new BorderLayout());

        templateBox = new JComboBox();
        templateBox.addItem("");
        File dir = new File(Utils.notesDir);
        String[] names = dir.list((d, name) -> name.toLowerCase().endsWith(".html") || name.toLowerCase().endsWith(".htm"));
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) templateBox.addItem(name);
        }
        if (filename != null && filename.length() > 0) {
            File f = new File(filename);
            if (new File(dir, f.getName()).exists()) {
                templateBox.setSelectedItem(f.getName());
            } else if (f.exists()) {
                templateBox.addItem(f.getPath());
                templateBox.setSelectedItem(f.getPath());
            }
        }
        templateBox.addActionListener(e -> applyTemplate());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.setBackground(new Color(100, 100, 100));
        JLabel label = new JLabel(" TEMPLATE ");
        label.setForeground(Color.WHITE);
        top.add(label);
        top.add(templateBox);

        editor = new JTextPane();
        editor.setEditorKit(new ExtendedHTMLEditorKit());

        add(top, BorderLayout.NORTH);
        add(new JScrollPane(editor), BorderLayout.CENTER);
    }

    /** The template file chosen, or null. */
    File getTemplateFile() {
        String item = (String) templateBox.getSelectedItem();
        if (item == null || item.length() == 0) return null;
        File f = new File(Utils.notesDir, item);
        if (!f.exists()) f = new File(item);
        return f.exists() ? f : null;
    }

    public void setHTMLText(String html) {
        bodyText = bodyOf(html == null ? "" : html);
        applyTemplate();
    }

    /** Plain text: its special characters escaped and its lines kept. */
    public void setText(String text) {
        if (text == null) text = "";
        String esc = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        bodyText = esc.replace("\r\n", "\n").replace("\n", "<br>\n");
        applyTemplate();
    }

    static final Pattern BODY = Pattern.compile("<body[^>]*>(.*)</body>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    static String bodyOf(String html) {
        Matcher m = BODY.matcher(html);
        if (m.find()) return m.group(1);
        return html.replaceAll("(?is)<head>.*</head>|</?html[^>]*>", "");
    }

    void applyTemplate() {
        String html;
        String template = "";
        File f = getTemplateFile();
        if (f != null) {
            try {
                template = Utils.pipeFileToString(f);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (template == null || template.length() == 0) {
            html = "<html><body>" + bodyText + "</body></html>";
        } else if (template.indexOf(">" + PLACEHOLDER + "<") > -1) {
            int pos = template.indexOf(">" + PLACEHOLDER + "<") + 1;
            html = template.substring(0, pos) + bodyText + template.substring(pos + PLACEHOLDER.length());
        } else {
            int end = template.toLowerCase().lastIndexOf("</body>");
            if (end < 0) end = template.length();
            html = template.substring(0, end) + bodyText + template.substring(end);
        }
        try {
            // relative image names resolve against the notes directory
            ((HTMLDocument) editor.getDocument()).setBase(new File(Utils.notesDir).getAbsoluteFile().toURI().toURL());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        editor.setText(html);
        editor.setCaretPosition(0);
    }
}
