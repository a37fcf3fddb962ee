/*
 * Hosts a rich-text editor in the panel's center and can swap it for a template-based editor,
 * copying the current text across on each switch into template mode. A bottom bar built by
 * logoPanel holds Close, Email and Pdf buttons plus combo boxes that pick the editor mode, the PDF
 * style and a color scheme. The chosen scheme is kept in the color array, and editorType records
 * which editor is currently mounted. Email reads the template pane when it is visible and the
 * normal editor otherwise, while PDF export always reads the normal editor.
 */
package venice.utils.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import venice.report.PDFReader;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.colorDialog;
import venice.utils.mailer.Mailer;
import venice.utils.mailer.MailerUtils;
import venice.view.TheDetails;

public class EditorPaneFull extends JPanel  {

    JLabel statusLabel = new JLabel();


    public EditorPane contents;
    public EditorTemplatePane contentsTemplate ;

    String title = "";

    String filename = "";

    /**
     * multibar is passed straight to EditorPane; any exception while building the editor is
     * printed and not rethrown, so the panel is still constructed.
     */
    public EditorPaneFull( String title, int multibar ) {
        super();

        if(title!=null) this.title = title;

        this.setLayout(new BorderLayout());

        try {
            contents = new EditorPane(true, false,multibar);
            this.add("Center",contents);

            // editorType starts at 0, so this call with an empty type returns at once and the
            // normal editor stays mounted.
            changeEditor("");

            //set color for normal type only
            contents.getEditorPaneC().setBackground(new Color(255,255,255));

        } catch(Exception ex) {ex.printStackTrace();}
    }

    public EditorPaneFull( String title) {
        this(title,1);
    }

    /**
     * Returns the normal editor's text pane even while the template editor is showing.
     */
    public EditorTextPane getEditor() { return contents.editor;}

    /**
     * Only the first switch to template mode reads this name, because the template pane is created
     * once and then reused.
     */
    public void setFileName(String ff) { filename=ff; }

    //Lower pane with additional controls
    JPanel logoPanel() {
        // Lays the bar out in three regions on the same dark background: action buttons on the
        // west, the status label in the center and the three combo boxes on the east.
        JPanel jPanelBt =  new JPanel(new BorderLayout());

        pdfStyleBox   = TheDetails.createComboBox(pdfStyleItems, fColor);

        String colorItems[]   = {"","WHITE","LIGHT GREY","GREY","BLUE","GREEN","GREEN/YELLOW","GREEN/BROWN","LIGHT BROWN",
                                 "BROWN","PINK"};
        String editorStyleItems[] = {"","USE TEMPLATES"};
        editorStyleBox   = TheDetails.createComboBox(editorStyleItems, fColor);

        // An empty selection returns to the normal editor; the USE TEMPLATES entry switches to the
        // template editor.
        editorStyleBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                 changeEditor((String)editorStyleBox.getSelectedItem());
             }});


        colorBox = TheDetails.createComboBox(colorItems, fColor);

        colorBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                 processColorBox((String)colorBox.getSelectedItem());
             }});

        JPanel buttonPanel = new JPanel ();
        JPanel buttonPanelA = new JPanel ();
        JPanel statusPanel = new JPanel ();

        statusLabel.setForeground(Color.WHITE);
        statusPanel.add(statusLabel);

        buttonPanel.setBackground(new Color(30,30,30));
        statusPanel.setBackground(new Color(30,30,30));
        buttonPanelA.setBackground(new Color(30,30,30));

        buttonPanel.setMinimumSize(new Dimension(500,30));

        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        buttonPanelA.setLayout(new FlowLayout(FlowLayout.RIGHT));


        JButton cancel = new JButton();
        JPanel cancelP = Utils.specifyBtn(this,cancel,PropNames.getS("bt_close"));
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                closePressed();
            }
        });
        buttonPanel.add(cancelP);

        JButton print = new JButton();
        JPanel printP = Utils.specifyBtn(this,print,"Pdf");
        print.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                printPdf();
            }
        });
        JButton email = new JButton();
        JPanel emailP = Utils.specifyBtn(this,email,"Email");
        email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                openEmail();
            }
        });

        buttonPanel.add(emailP);
        buttonPanel.add(printP);

        buttonPanelA.add(editorStyleBox);
        buttonPanelA.add(new JLabel(" "));

        buttonPanelA.add(pdfStyleBox);
        buttonPanelA.add(new JLabel(" "));

        buttonPanelA.add(colorBox);


        jPanelBt.setBackground(new Color(30,30,30));

        jPanelBt.add(buttonPanel,BorderLayout.WEST);
        jPanelBt.add(statusPanel,BorderLayout.CENTER);
        jPanelBt.add(buttonPanelA,BorderLayout.EAST);


        return jPanelBt;
    }



    /**
     * Kept in step with the pane in the center slot; changeEditor reads it to ignore requests for
     * the mode already shown.
     */
    int editorType = 0; //0 normal, 1 - template

    /**
     * Any non-empty type counts as template mode. Trace: with editorType 0, passing "USE
     * TEMPLATES" sets it to 1 and mounts the template pane; passing it again stops at the second
     * guard.
     */
    public void changeEditor( String type ) {

        if(type.length()==0 && editorType==0 ) return;
        if(type.length()>0 && editorType==1  ) return;

        if(type.length()==0) {
            editorType = 0;
            setEditor();
        } else {
            editorType = 1;
            setTemplateEditor();
        }

    }

    void  setEditor() {
        // Removing before adding keeps a single editor in the BorderLayout center; paintAll with
        // the panel's own Graphics repaints at once instead of waiting for a queued repaint.
        this.remove(contentsTemplate);
        this.add("Center",contents);
        this.paintAll( this.getGraphics() );
    }

    void  setTemplateEditor() {
        // Created lazily with the file name known at that moment and kept for later switches.
        if(contentsTemplate==null ) {
             contentsTemplate = new EditorTemplatePane(filename);
        }
        this.remove(contents);
        this.add("Center",contentsTemplate);

        // A panelType other than 1 loads the normal editor's text as HTML; with 1 it is loaded as
        // plain text.
        boolean type = contents.panelType!=1;

        if(type ) contentsTemplate.setHTMLText(contents.getText());
        else contentsTemplate.setText(contents.getText());

        this.paintAll( this.getGraphics() );
    }


    static String pdfStyleItems[] = {"","STANDARD","E-BOOK","NO FOOTER","NO HEADER"};

    static Color fColor = new Color(152,152,0);


    JComboBox pdfStyleBox;
    JComboBox colorBox;
    JComboBox editorStyleBox;

    void openEmail() {

          // The mailer is started and its image table cleared before the body text is set.
          Mailer.runMailer("",null);
          // clear hash
          Mailer.getInstance().getImagesHash().clear();

          try {

              // The template pane's text has its file references made absolute against
              // Utils.notesDir, in two passes, before being sent as HTML.
              if( contentsTemplate!=null && contentsTemplate.isVisible()) {

                  String text = contentsTemplate.editor.getText();
                  text = MailerUtils.setAbsoluteFileName(text,Utils.notesDir,null);
                  text = MailerUtils.setAbsoluteBFileName(text,Utils.notesDir);
                  Mailer.setHTMLText(text);
              } else {
                  Mailer.setHTMLText(contents.getText());
              }


          } catch(Exception ex) { ex.printStackTrace();}
    }



    /**
     * print to pdf
     */
    void printPdf() {

        // The selected style, note type, editor component and color[2] are forwarded to PDFReader;
        // the text always comes from the normal editor, whichever pane is shown.
        String style = (String) pdfStyleBox.getSelectedItem();
        int type = contents.getNoteType();

        javax.swing.text.JTextComponent dummy = contents.getEditorPaneC();

        String text = "";

             text = contents.getText();

        System.out.println(text);
        PDFReader.printPdf(style, "", title, text, color[2], dummy, type, false);
    }


    /**
     * Only hides the panel; its editors and their text are kept.
     */
    void closePressed() {
        this.setVisible(false);
    }


    // 0- back  1- text 2- status box
    String color[] = {"#FFFFFF","#FFFFFF","#FFFFFF"};

    /**
     * EditorUtils maps the chosen name to the three-entry array; only entry 0 is applied here, as
     * the editor background, while entry 2 is read later by printPdf.
     */
    void processColorBox(String colorStr ) {
         color = EditorUtils.processColorBox(colorStr);
         contents.getEditorPaneC().setBackground(colorDialog.getColorFromRGBStr(color[0]));
    }



}
