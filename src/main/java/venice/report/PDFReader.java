package venice.report;

import com.itextpdf.text.pdf.BaseFont;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.editor.EditorPane;
import venice.utils.mailer.Mailer;
import venice.utils.mailer.MailerUtils;
import venice.view.utils.AOptionPane;

/**
 * PDFReader is used to show PDF with the help of the <b>Adobe Acrobat viewer</b>
 *  in a frame.
 */
public class PDFReader extends JFrame {

    /**
     * One shared frame for the whole application; every showFile overload reuses it instead of
     * opening a second viewer window.
     */
    static PDFReader instance;
    com.adobe.acrobat.Viewer acrobat;
    FileInputStream in;
    String fileName = "";
    String email = "";
    String subject = "";
    String text = "";
    public static JTextComponent editorS;
    public static EditorPane editorPane;
    JPanel theButtonPanel;
    JPanel editP;
    JFileChooser chooser;

    SelectExtractForm sef;
    /**
     * Constructor
     * @param fileNameS the file name
     */
    public PDFReader(String fileNameS) throws Exception {
        super();
        fileName = fileNameS;
        try {
            JPanel mp = new JPanel(new BorderLayout());
            getContentPane().setLayout(new BorderLayout());
            createInstance(fileName);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setIconImage(Utils.getImage("v.gif", this));
        setTitle("");
    }

    /**
     * Finalizer
     */
    protected void finalize() {
    }

    /**
     * set source editor
     * @param editor the editor.
     */
    public static void setEditor(JTextComponent editor) {
        editorS = editor;
    }


    /**
     * create instance with file name
     * @param fileName the file name.
     * @throws java.lang.Exception
     */
    void createInstance(String fileName) throws Exception {
        getContentPane().setLayout(new BorderLayout());

        try {
            acrobat = new com.adobe.acrobat.Viewer(true);
            // The Windows font, or DejaVu Sans (Debian's fonts-dejavu-core) where it is missing; if
            // neither is there the exception skips the remaining steps, and the frame is left with
            // no viewer or buttons added.
            String fontFile = new File("c:/windows/fonts/arialuni.ttf").exists() ? "c:/windows/fonts/arialuni.ttf" : "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
            Font font = Font.createFont(Font.TRUETYPE_FONT, new File(fontFile));
            acrobat.setFont(font);
            acrobat.activate();
            // A null or empty name still builds the viewer and button panel, just with no document
            // loaded.
            if (null != fileName && fileName.length() != 0) {
                in = new FileInputStream(fileName);
                acrobat.setDocumentInputStream(in);

            }
            BaseFont arialBase = BaseFont.createFont(fontFile, BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            com.itextpdf.text.Font arial = new com.itextpdf.text.Font(arialBase, 20f);
            acrobat.setFont(font);

            theButtonPanel = theButtonPanel();

            getContentPane().add(acrobat, BorderLayout.CENTER);
            getContentPane().add(theButtonPanel, BorderLayout.SOUTH);
            acrobat.zoomTo(1.0);
            acrobat.setFont(font);


            // The viewer has already been handed the stream, so closing it here is done once the
            // frame is built; the field keeps the closed stream, and close() closes it again
            // later.
            if (null != in) {
                in.close();
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }


    /**
     * Returns 0 (default) if the current page can't be read.
     * @return page number.
     *
     */
    int getSelectedPage() {
        int out = 0;
        if (acrobat != null) {
            try {
                // Any failure from the viewer is swallowed, so callers always get 0 rather than an
                // exception.
                out = acrobat.getCurrentPage();
            } catch (Exception ex) {
            }
        }
        return out;
    }

    /**
     * show pdf file in frame
     * @param fileName the file name
     * @throws java.lang.Exception
     */
    public static void showFile(String fileName) throws Exception {
        showFile( fileName, true);
    }

    /**
     * show pdf file in frame
     * @param fileName the file name
     * @param edit not used.
     * @throws java.lang.Exception
     */
    public static void showFile(String fileName, boolean edit) throws Exception {

        // Reusing the frame: close() deactivates the viewer before the new stream is set, and the
        // mail fields are reset to empty so an earlier email target does not carry over.
        if (instance != null) {
            instance.close();
            instance.email = "";
            instance.subject = "";
            instance.text = "";
            // With a null name the previous file name is kept, and the frame is shown again with
            // whatever the viewer still holds.
            if (fileName != null) {
                instance.fileName = fileName;
                FileInputStream in = new FileInputStream(fileName);
                instance.acrobat.setDocumentInputStream(in);
                in.close();
            }

        } else {
            // The constructor catches its own setup errors, so an unreadable file here still
            // yields a visible, possibly empty, frame.
            instance = new PDFReader(fileName);
            instance.fileName = fileName;
            instance.email = "";
            instance.subject = "";
            instance.text = "";
            instance.setSize(800, 600);
        }
        instance.show();
    }

    /**
     * show pdf file in frame
     * @param fileName the file name
     * @param edit not used.
     * @param email the email.
     * @param subject the email subject.
     * @param text the email text.
     * @throws java.lang.Exception
     */
    public static void showFile(String fileName, boolean edit, String email, String subject, String text) throws Exception {
        // Same reuse path as the two-argument overload, but the mail fields take the given values
        // so the Email button sends to this address.
        if (instance != null) {
            instance.close();
            instance.email = email;
            instance.subject = subject;
            instance.text = text;
            if (fileName != null) {
                instance.fileName = fileName;
                FileInputStream in = new FileInputStream(fileName);
                instance.acrobat.setDocumentInputStream(in);
                in.close();
            }
        } else {
            instance = new PDFReader(fileName);
            instance.fileName = fileName;
            instance.email = email;
            instance.subject = subject;
            instance.text = text;
            instance.setSize(800, 600);
        }
        instance.show();
    }

    /**
     * the bottom panel with close, send, load, save.
     * @return JPanel the panel.
     *
     */
    JPanel theButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(new Color(30, 30, 30));
        // 500 by 30 is the smallest size the bottom strip is given.
        buttonPanel.setMinimumSize(new Dimension(500, 30));

        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JButton cancel = new JButton();
        JPanel cancelP = Utils.specifyBtn(this, cancel, PropNames.getS("bt_close"));
        cancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // dispose() is overridden below to close the viewer first.
                dispose();
            }
        });
        buttonPanel.add(cancelP);


        JButton report = new JButton();
        JPanel reportP = Utils.specifyBtn(this, report, "Email");
        report.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                sendPressed();
            }
        });
        buttonPanel.add(reportP);


        JButton load = new JButton();
        JPanel loadP = Utils.specifyBtn(this, load, "Open");
        load.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                loadPressed();
            }
        });
        buttonPanel.add(loadP);


        JButton save = new JButton();
        JPanel saveP = Utils.specifyBtn(this, save, PropNames.getS("bt_save"));
        save.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                savePressed();
            }
        });
        buttonPanel.add(saveP);
        return buttonPanel;
    }

    /**
     * close the file
     */
    void close() {

        if (acrobat != null) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            acrobat.deactivate();
            // The viewer is unregistered using the static instance, not this, so a frame other
            // than the shared one unregisters the shared window.
            com.adobe.acrobat.Viewer.unregisterViewerWindow(instance);

        }
    }

    /**
     * clean up. No garbage please!
     */
    public void dispose() {
        // The viewer must be released before the window is torn down.
        close();
        super.dispose();

    }

    /**
     * send the file to the Email address
     */
    void sendPressed() {
        File ff = null;
        // With no file name the mail is sent without an attachment.
        if (fileName != null && fileName.length() > 0) {
            ff = new File(fileName);
        }
        Mailer.runMailer(email, subject, text, null, ff, null);
    }

    /**
     * send the file to the Email address
     * @param address the address.
     * @param subject the subject.
     * @param text the text.
     */
    void sendPressed(String address, String subject, String text) {
        File ff = null;
        if (fileName != null && fileName.length() > 0) {
            ff = new File(fileName);
        }
        Mailer.runMailer(address, subject, text, null, ff, null);
    }

    /**
     * save the file to the disk. ask for the target file.
     */
    void savePressed() {
        // The chosen path is used directly; the source is the file currently shown, so saving
        // copies it byte for byte rather than re-rendering it.
        String outFileName = Utils.choseFile(this, "", "pdf", "", false);
        File out = new File(outFileName);
        File in = new File(fileName);
        System.out.println("==================================");
        System.out.println(in.getAbsolutePath());
        System.out.println(out.getAbsolutePath());
        System.out.println("==================================");
        try {
            Utils.copyFile(in, out);
        } catch (Exception ex) {
            System.out.println("==================================");
            ex.printStackTrace();
            System.out.println("==================================");
        }

    }

    /**
     * load the file from the disk. ask for the file.
     */
    void loadPressed() {
        String inFileName = Utils.choseFile(this, "", "pdf", "", true);
        // Only existence is checked here; a file that exists but is not a PDF goes on to the
        // viewer, and its exception is printed and dropped.
        File ff = new File(inFileName);
        if (!ff.exists()) {
            AOptionPane.showMessageDialog(this, "Please choose existing file");
            return;
        }
        try {
            // Loading goes through the static showFile, so it replaces the content of the shared
            // frame and clears the mail fields.
            showFile(inFileName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    void editPressed() {
        // The form is made once and reused; later calls only show it again.
        if (sef == null) {
            sef = new SelectExtractForm(this);
            sef.setLocation(100, 100);
        }
        sef.setVisible(true);
    }

    /**
     * extract pages. Does nothing.
     * @param pageStart the start page.
     * @param pageEnd the page end.
     */
    void extractPages(int pageStart, int pageEnd) {
    }

    /**
     * print pdf file
     * @param param the style.
     * @param subTex the sub text.
     * @param editorPaneS the editor
     * @param type the type.
     */
    public static void printPdf(String param, String subTex, String title, String editorPaneSText, String printer, EditorPane editorPaneS, int type) {

        // The EditorPane is kept in a static field, while a null text component is passed on, so
        // the static editor is cleared as well.
        editorPane = editorPaneS;
        JTextComponent editor = null;
        // With type 1 this reaches printReport with a null document, since no text component is
        // passed.
        printPdf(param, subTex, title, editorPaneSText, printer, editor, type);

    }

    /**
     * print pdf file
     * @param param the style.
     * @param subTex the sub text.
     * @param editorPaneS the editor panel.
     */
    public static void printPdf(String param, String subTex, String title, String editorPaneSText, String printer, EditorPane editorPaneS) {

        editorPane = editorPaneS;
        JTextComponent editor = null;
        printPdf(param, subTex, title, editorPaneSText, printer, editor,0);

    }

    /**
     * print pdf file
     * @param param the style.
     * @param subTex the sub text.
     * @param editor the editor.
     * @param type the report type.
     */
    public static void printPdf(String param, String subTex, String title, String editorPaneSText, String printer, JTextComponent editor, int type) {
        printPdf( param,  subTex,  title,  editorPaneSText,  printer,  editor,  type, true) ;
    }


    /**
     * print pdf file
     * @param param the style.
     * @param subTex the sub text.
     * @param editor the editor.
     * @param type the report type.
     */
    public static void printPdf(String param, String subTex, String title, String editorPaneSText, String printer, JTextComponent editor, int type, boolean setEditor) {
        // When false, the static editor from an earlier call is left as it was.
        if (setEditor) {
            setEditor(editor);
        }
        String heText = title;


        String frontPageSubText = subTex;
        String signatureImage = null;
        boolean drawHeaderLine = false;
        boolean formatBookStyle = false;
        // Each style sets three switches. STANDARD gives a signature and a header line; E-BOOK
        // adds book formatting; NO FOOTER keeps only the header line; NO HEADER drops the title
        // text but keeps the signature. Any other value leaves all three off.
        if (param.equals("STANDARD")) {
            signatureImage = Utils.getSignatureImage();
            drawHeaderLine = true;
        } else if (param.equals("E-BOOK")) {
            signatureImage = Utils.getSignatureImage();
            drawHeaderLine = true;
            formatBookStyle = true;
        } else if (param.equals("NO FOOTER")) {
            drawHeaderLine = true;
        } else if (param.equals("NO HEADER")) {
            heText = null;
            signatureImage = Utils.getSignatureImage();
        }
        // This value is never passed on; the transform gets only signatureImage.
        String headerImage = Utils.getSignatureImage();
        HtmlPDFTransform htmlPDFTransform = new HtmlPDFTransform(heText, frontPageSubText, signatureImage, printer, drawHeaderLine, formatBookStyle);
        // An empty style takes the HTML text path whatever the type is.
        if (param.length() == 0) {
            editorPaneSText = HtmlPDFTransform.cleanTheHTML(editorPaneSText);
            String in = MailerUtils.extractTextHFromHtml(editorPaneSText);
            htmlPDFTransform.printHTReport(in, setEditor);
        } else {
            Document doc = null;
            if (editor != null) {
                doc = editor.getDocument();
            }
            // Any type other than 1 prints the cleaned HTML text; only type 1 prints the editor's
            // styled document.
            if (type != 1) {
                editorPaneSText = HtmlPDFTransform.cleanTheHTML(editorPaneSText);
                editorPaneSText = MailerUtils.extractTextHFromHtml(editorPaneSText);
                htmlPDFTransform.printHTReport(editorPaneSText, setEditor);
            } else {
                // The cast needs a document that is an AbstractDocument; a null one is passed
                // through as null.
                htmlPDFTransform.printReport((AbstractDocument) doc);

            }

        }

    }
}
