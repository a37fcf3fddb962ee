/*
 * Shows a contact's simple notes and their documents: a list of OrganizerSimpleNote rows filtered
 * by PLANNERENTRY_ID and Type_='Contact', a short entry form, and a tabbed detail pane holding a
 * file panel and an HTML editor tree. The constructor runs init (forms, detail tabs, button
 * panels), then init1 (list pane and layout), then resetForm and createFirstNote, and each step
 * relies on what the earlier ones built. The caption-to-component hashtables are shared by the
 * forms, the save handlers and resetForm. Editor text is stored as an HTML file next to a PDF made
 * from the same text, and after a new document is saved the file panel is reloaded.
 */
package venice.view.customer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import venice.OrganizerDesktop;
import venice.organizer.organizerDesktopI;
import venice.utils.PdfUtil;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.editor.EditorTreeGeneric;
import venice.utils.mailer.Mailer;
import venice.view.ConfigureAttr;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetailsPane;
import venice.view.TheListPane;
import venice.view.organizer.FilePanel;
import venice.view.organizer.noteSticker;
import venice.view.utils.ATable;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

public class OrganizerContactNoteDetails extends TheDetailsPane {
  /**
   * The two feildLH tables map each caption to its input component, one for the short entry form
   * and one for the detail tab; dtaHOrganizerNote holds values keyed by attribute name.
   */
  protected Vector  feildLVOrganizerNote = new Vector();
  protected Hashtable feildLHOrganizerNote;
  protected Hashtable feildLHOrganizerNoteDetails;
  protected Hashtable dtaHOrganizerNote;

  TheListPane       theNotePanel = null;
  public static int   systemType = 0;
  public static int typeA = 1;
  JPanel           organizerNote;
  JTabbedPane organizerSimpleNoteDetails;
  JPanel           organizerNoteL;

  JPanel        noteListButtonPanel =null;
  JPanel        noteDetailButtonPanel =null;
  private FilePanel filePanel;


  /**
   * Captions, types, attribute names, defaults, selections and value data all come from the
   * "Organizer Simple Notes" configuration; the caption arrays are indexed by position elsewhere,
   * e.g. index 0 is read as a text field and index 2 as a combo box.
   */
  public static String[]  organizerNoteCStr     = ConfigureAttr.getDetCaptionsS("Organizer Simple Notes", "Organizer Simple Notes");
  static String[]  organizerNoteTypeInt    = ConfigureAttr.getDTypeS("Organizer Simple Notes", "Organizer Simple Notes");
  public static String[]  organizerNoteAStr     = ConfigureAttr.getDetAttrsS("OrganizerSimpleNote", "Organizer Simple Notes");

  static String[]  organizerNoteDfStr      = ConfigureAttr.getDDefaultsS("Organizer Simple Notes", "Organizer Simple Notes");
  static String[]  organizerNoteSlStr      = ConfigureAttr.getDSelectionS("Organizer Simple Notes", "Organizer Simple Notes");
  static Hashtable organizerNoteNameVal    = ConfigureAttr.getAttrData("Organizer Simple Notes", "Organizer Simple Notes");
  protected  String dbName= Utils.dbName;

  TableSorter       noteSorter = null;


  /**
   * this.recordId is set before init() on purpose: init builds the detail tabs, which call
   * displayDetails, and that method needs a non-empty recordId to load files instead of switching
   * to the new-note form.
   */
  public OrganizerContactNoteDetails(String recordId, Object parent) {
    super(recordId, parent);
    String sql=setSql(recordId);
    this.recordId=recordId;
    init();
    init1(sql);
    resetForm();
   createFirstNote();
  }

  String theRecordId=new String();
  /**
   * Selects only this contact's notes, e.g. recordId "17" gives WHERE PLANNERENTRY_ID='17' AND
   * Type_='Contact'; refreshTheLists reuses it to rebuild the list.
   */
  String setSql(String recordId){
    String sql = " SELECT * FROM OrganizerSimpleNote WHERE PLANNERENTRY_ID='"
        + recordId  + "' AND Type_='Contact' ";
    return sql;
  }
  organizerDesktopI desktop ;
  // creates the default "Documents" note when the contact has none yet
  void createFirstNote(){
    // Uses the same filter as setSql, so a contact that already has any note gets no second
    // default note.
    String qewhere = " WHERE PLANNERENTRY_ID='"+ recordId+"' AND Type_='Contact'";
    if(ConfigureAttr.testIfInDB("OrganizerSimpleNote", qewhere)){
      return;
    }
    // Caption index 0 must map to an ATextField in the entry form, otherwise this cast fails.
    ATextField objField = (ATextField) feildLHOrganizerNote.get(organizerNoteCStr[0]);
    objField.setText("Documents");
    ConfigureAttr.writeTextUToDB("OrganizerSimpleNote", organizerNoteAStr,
                                          organizerNoteCStr, feildLHOrganizerNote, null, recordId,null,
                                          false,true);
    // Any panel name other than "OrganizerNote" or "Note" leaves the list unchanged, so the new
    // row appears only when the list is next rebuilt.
    refreshTheLists("");

  }
  ATextField noteName ;
  /**
   * Depends on init having built noteListButtonPanel, noteDetailButtonPanel and the field tables,
   * which are used here without null checks.
   */
  void init1(String sql){
    organizerSimpleNoteTableModel = new organizerSimpleNoteTableModel(  sql);
    theNotePanel=  new TheListPane(organizerSimpleNoteTableModel){
       public void runChildCommand(String in, String name) {
         // The list passes a '#'-joined string whose first part is the entry id, e.g.
         // "42#Documents" sets entryId to "42".
         String[] id = in.split("#");
         this.entryId=id[0];
         OrganizerContactNoteDetails.this.displayDetails("Note");


       }
       protected ATable createTable(  TableSorter sorter) {
                  return new RenderedTable(sorter) {
                    public void updateRenderers() {
                      // Set the table renderer
                      Color[] color =  {
                          new Color(180, 205, 140), Color.ORANGE,  Color.RED,new Color(180,180, 205)};
                      Color[] fcolor =  {
                          Color.BLACK,  Color.BLACK,  Color.WHITE,Color.BLACK};
                      String[] vals =  {"", "Important", "Priority","Calendar"};
                      TableColumnModel colModel = getColumnModel();
                      for (int i = 0; i < colModel.getColumnCount(); i++) {
                        TableColumn column = colModel.getColumn(i);
                        column.setCellRenderer(
                            new RenderedTable.LineCellRenderer(
                             fcolor, color, 4, 1, vals));

                      }
                    }
                  };
                }

     };
     theNotePanel.setupColumnWidth("Record ID", 0);






     organizerNoteL = setupListEmbedPanel(theNotePanel, noteListButtonPanel, "Note");
    Utils.getImage("background.gif", this);
    theNotePanel.setVisible(true);
    noteListButtonPanel.setVisible(true);
    noteListButtonPanel.setBackground(color);
    noteDetailButtonPanel.setVisible(false);
    noteDetailButtonPanel.setBackground(color);
    // Both forms get their initial values from the same data table, so the entry form and the
    // detail tab start with the same values.
    fillTheDataS(feildLHOrganizerNote, dtaHOrganizerNote, organizerNoteNameVal);
    fillTheDataS(feildLHOrganizerNoteDetails,  dtaHOrganizerNote, organizerNoteNameVal);

    add(organizerSimpleNoteDetails,BorderLayout.CENTER);
    // PLANNERENTRY_ID is filled from recordId on save, so it is hidden in both forms rather than
    // edited.
    setFieldInvisible("PLANNERENTRY_ID", feildLHOrganizerNoteDetails);
    setFieldInvisible("PLANNERENTRY_ID", feildLHOrganizerNote);
  }
  protected  JTabbedPane  setupLPanelKTab(String[] labels, String[] types, Hashtable   textLabel ,
         String[] selection, String[] defStrings, String panelName,int btType, boolean showImage, Component image){
    // The tab order matters to the save path: filePanel and editorTreeGeneric are both created
    // here before displayDetails runs, and displayDetails uses both.
    JTabbedPane tp = new JTabbedPane(JTabbedPane.RIGHT);
    JPanel p= new JPanel(new BorderLayout());
    p.setPreferredSize(new Dimension(getWidth()-5,getWidth()-5));
    if (panelName != null) {
      p.add(theLinkedPanelButtonPanel(panelName, btType), BorderLayout.NORTH);
    }
    bgImage=Utils.getImage("bakground_longB.gif", this);
    JScrollPane sp= setupPanelK(labels, types, textLabel, selection, defStrings, showImage, image);
    p.add(sp,BorderLayout.CENTER);
    new ImageIcon(Utils.getImage("circle.png", this,30, 30));
    ImageIcon icon1 = new ImageIcon(Utils.getImage("circle.png", this,30, 30));
    ImageIcon icon2 = new ImageIcon(Utils.getImage("circle.png", this,30, 30));
    filePanel=new FilePanel();
    tp.addTab("", icon2, filePanel);
    tp.addTab("", icon1,theEditorPanel());
    displayDetails("");
      return tp;
  }
  EditorTreeGeneric editorTreeGeneric;
   protected JPanel theEditorPanel() {
   JPanel p = new JPanel(new BorderLayout());
   editorTreeGeneric = new EditorTreeGeneric();
    p.add(editorTreeGeneric, BorderLayout.CENTER);
   p.add(theEditorPanelButtonPanel(),BorderLayout.SOUTH);
   return p;
 }
  protected JPanel theEditorPanelButtonPanel() {
       JPanel buttonPanel = new JPanel();
       buttonPanel.setBackground(new Color(100, 100, 100));
       buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
       // pdf start

       {
         JButton save = new JButton();
         String buttonLable = "ci.gif";
         String buttonLablePr = "ci.gif";
         String buttonType = "smallPdf.gif";
         Utils.specifyButton(this, save, 25, 25, buttonType, buttonLable,buttonLablePr);
         save.setToolTipText("View Pdf");
         ActionListener a = new ActionListener() {
           public void actionPerformed(ActionEvent e) {
             // Builds a PDF from the editor's current HTML in a fixed tmp.pdf under reportPath,
             // overwriting the earlier one; it is not linked to any tree node.
             String htmlData =editorTreeGeneric.getText();
             String filename=Utils.reportPath+"/tmp.pdf";
             venice.utils.PdfUtil.createPdf(htmlData, filename);
           }
         };
         save.addActionListener(a);
         buttonPanel.add(save, null);
       }
       // pdf end

       // Save start
       {
         JButton save = new JButton();
         String buttonLable = "ci.gif";
         String buttonLablePr = "ci.gif";
         String buttonType = "smallSave.gif";
         Utils.specifyButton(this, save, 25, 25, buttonType, buttonLable,buttonLablePr);
         String defProp =  PropNames.getS("bt_save");
          save.setToolTipText(defProp);
         ActionListener a = new ActionListener() {
           public void actionPerformed(ActionEvent e) {
             saveToTheFile();
           }
         };
         save.addActionListener(a);
         buttonPanel.add(save, null);
       }
       // Save end
       // update start (the button is not added to the panel)

       {
         JButton save = new JButton();
         String buttonLable = "ci.gif";
         String buttonLablePr = "ci.gif";
         String buttonType = "smallDetails.gif";
         Utils.specifyButton(this, save, 25, 25, buttonType, buttonLable,buttonLablePr);
          save.setToolTipText("Update Pdf");
         ActionListener a = new ActionListener() {
           public void actionPerformed(ActionEvent e) {
             String htmlData =editorTreeGeneric.getText();
             String  nodeId=editorTreeGeneric.getSelectedNodeUrl();
             if(nodeId!=null){
             // The PDF node path gives the HTML path by swapping a trailing ".pdf" suffix, e.g.
             // ".../a.pdf" becomes ".../a.html".
             String htmlFileName=nodeId.replaceAll(".pdf$",".html");
             Utils.writeToTheFileF(htmlFileName, htmlData);
             venice.utils.PdfUtil.updatePdf(htmlData, nodeId);
             }
           }
         };
         save.addActionListener(a);
       }
       // update end
       String titleS=PropNames.getS("bt_docs_name");
           JLabel label = new JLabel(" "+titleS+ ":  ");
           label.setForeground(Color.WHITE);
           buttonPanel.add(label, null);

       // The name field is owned by the editor tree; saveToTheFile compares its text with the
       // tree's name to choose between update and create.
       noteName =  editorTreeGeneric.getNodeNameiFiled();
       buttonPanel.add(noteName, null);


       return buttonPanel;
     }



  // updates the selected document, or stores a new one when the name was changed
  void saveToTheFile(){
    // When the name field still matches the tree's name, the selected document is rewritten; a
    // changed or null name creates a new document instead.
    String noteNameS=noteName.getText();
    String treeNodeName=editorTreeGeneric.getName();
    if( noteNameS !=null&& noteNameS.equals(treeNodeName)){
    String htmlData =editorTreeGeneric.getText();
    String  nodeId=editorTreeGeneric.getSelectedNodeUrl();
    // With no node selected there is nothing to update, so the method returns without writing.
    if(nodeId==null){
      return;
    }
    String htmlFileName=nodeId.replaceAll(".pdf$",".html");
    Utils.writeToTheFileF(htmlFileName, htmlData);
    venice.utils.PdfUtil.updatePdf(htmlData, nodeId);
    }else{
        String htmlData =editorTreeGeneric.getText();
        String homeDir= Utils.notesDir;

        // New documents go into a folder per contact, e.g. recordId "17" gives notesDir +
        // "NoteContactFilesT17/"; the HTML goes there while the PDF goes under reportPath.
        String nodeDir=homeDir+"NoteContactFilesT"+recordId+"/";

        String nodeId=editorTreeGeneric.createNewNodeName(nodeDir,noteName.getText());
        // The new node is selected right after it is created, so later update saves target it.
        editorTreeGeneric.setSelectedLast();
        String filenameHtml=nodeDir+nodeId+".html";
        String filename= Utils.reportPath+"/"+nodeId+".pdf";
        venice.utils.PdfUtil.savePdf(htmlData, filename,"NoteContactFilesT", recordId );
        Utils.writeToTheFileF(filenameHtml, htmlData);
        // Reloaded so the file tab shows the PDF just saved.
        filePanel.initRecords("NoteContactFilesT",recordId);
    }
    }

   protected JPanel theListButtonPanel0(String panelName) {
    printButton = true;
    JPanel buttonPanel = super.theListButtonPanel(panelName);
    buttonPanel.setBackground(color);
    return buttonPanel;
   }
  protected JPanel theListButtonPanel1(String panelName) {
      JPanel buttonPanel = super.theListButtonPanel(panelName);
      buttonPanel.setBackground(color);
    return buttonPanel;
   }
  protected JPanel theListButtonPanel(String panelName) {
    // The export and import buttons call the no-argument L1PPressed/L2PPressed, which move table
    // data; the L1PPressed(String)/L2PPressed(String) overloads used by other buttons open details
    // or a new form.
    JPanel buttonPanel = super.theListButtonPanel(panelName);
    // month view button, only with full functionality
    if (systemType == 0 && desktop != null && desktop.getFullFunctionality()) {
      JButton lUp = new JButton();
      Utils.specifyButton(this, lUp, 25, 25, "smallArrowUP.gif", "ci.gif", "ci.gif");
      lUp.setToolTipText("Move Up");
      lUp.addActionListener(new TheDetailsPane.AListener(this, panelName) {
        public void actionPerformed(ActionEvent e) {
          parent.LUpPPressed();
        }
      });
      buttonPanel.add(lUp, null);
    }
    JButton lExport = new JButton();
    Utils.specifyButton(this, lExport, 25, 25, "smallExport.gif", "ci.gif", "ci.gif");
    lExport.setToolTipText(PropNames.getS("bt_export_table"));
    lExport.addActionListener(new TheDetailsPane.AListener(this, panelName) {
      public void actionPerformed(ActionEvent e) {
        parent.L1PPressed();
      }
    });
    buttonPanel.add(lExport, null);
    JButton lImport = new JButton();
    Utils.specifyButton(this, lImport, 25, 25, "smallImport.gif", "ci.gif", "ci.gif");
    lImport.setToolTipText(PropNames.getS("bt_import_table"));
    lImport.addActionListener(new TheDetailsPane.AListener(this, panelName) {
      public void actionPerformed(ActionEvent e) {
        parent.L2PPressed();
      }
    });
    buttonPanel.add(lImport, null);
    JLabel dateLabel = new JLabel();
    dateLabel.setForeground(Color.WHITE);
    dateLabel.setText("             " + theRecordId);
    buttonPanel.add(dateLabel, null);
    buttonPanel.setBackground(color);
    return buttonPanel;
  }
   Color color=  new Color(100,100,100);
   void stickTheNote(){
      // Reads "Comment_" and "Note" from dtaHOrganizerNote; "Comment_" must be present, because
      // the upper-casing fails on null.
      String title=((String)dtaHOrganizerNote.get("Comment_")).toUpperCase();
      String note=(String)dtaHOrganizerNote.get("Note");
      noteSticker ns=new noteSticker(title,note);
      ns.setLocation(100,100);
      ns.setVisible(true);
   }
public void LUpPPressed(  ) {
  OrganizerDesktop.getInstance().openMonth();
}

public void L1PPressed(  ) {
  exportPressed("OrganizerSimpleNote", Utils.calendarDir);
}

public void L2PPressed(  ) {
  importPressed("OrganizerSimpleNote", Utils.calendarDir);
}


  /**
   * The hashtables are created first because setupAPanelK and setupLPanelKTab fill them with the
   * form components.
   */
  protected void init(){
    printButton=true;
    feildLHOrganizerNote = new Hashtable(organizerNoteCStr.length);
    dtaHOrganizerNote = new Hashtable(organizerNoteAStr.length);

    feildLHOrganizerNoteDetails = new Hashtable(organizerNoteCStr.length);
    bgImage = Utils.getImage("bakground_longB.gif", this);
    organizerNote = setupAPanelK(organizerNoteCStr, organizerNoteTypeInt,
         feildLHOrganizerNote, organizerNoteSlStr, organizerNoteDfStr, "OrganizerNote", true);
    organizerSimpleNoteDetails = setupLPanelKTab(organizerNoteCStr, organizerNoteTypeInt, feildLHOrganizerNoteDetails, organizerNoteSlStr, organizerNoteDfStr, "Note",0, true,null);
    noteListButtonPanel = theListButtonPanel("Note");
    noteDetailButtonPanel = thePanelButtonPanel("Note", true);
    Utils.initDataSet(organizerNoteAStr, dtaHOrganizerNote);
  }
   protected JPanel theLinkedPanelButtonPanel(String panelName, int type) {
    JPanel thePanel = super.theLinkedPanelButtonPanel(panelName, type);
    return thePanel;
  }
  protected void A2PPressed(String panelName) {
          // The keys carry a trailing space; empty or null texts become "" before the mail window
          // opens, with the comment passed first and the note second.
          String mailS=((JTextField) feildLHOrganizerNoteDetails.get("Comment ")).getText();
          String subjS=((ATextArea) feildLHOrganizerNoteDetails.get("Note ")).getText();
          mailS=mailS==null? "":mailS;
          subjS=subjS==null? "":subjS;
          Mailer.runMailerD(mailS, subjS, "Note");
  }
   void resetForm(){
     JComboBox objField;
     // Caption index 2 is limited to the single choice "Contact" in both forms, which matches the
     // Type_='Contact' filter of every query here.
     objField = (JComboBox) feildLHOrganizerNote.get(organizerNoteCStr[2]);
     objField.removeAllItems();
     objField.addItem("Contact");
     objField = (JComboBox) feildLHOrganizerNoteDetails.get(organizerNoteCStr[2]);
     objField.removeAllItems();
     objField.addItem("Contact");

 }
  protected void savePPressed(String panelName) {
    // Used only for the "Note" panel, where it selects the existing row by Record_ID; the
    // "OrganizerNote" entry form passes no where clause and so writes a new row.
    String qewhere = " WHERE Record_ID="+ recordId+
     " AND PLANNERENTRY_ID='"+ recordId+"'"   +" AND Type_='Contact'";
    if(panelName.equals("OrganizerNote")){
      ConfigureAttr.writeTextUToDB("OrganizerSimpleNote", organizerNoteAStr,
                                         organizerNoteCStr, feildLHOrganizerNote, null, recordId,null,
                                         false,true);
    }else if(panelName.equals("Note")){
      ConfigureAttr.writeTextUToDB("OrganizerSimpleNote", organizerNoteAStr,
                                         organizerNoteCStr, feildLHOrganizerNoteDetails, qewhere, recordId, recordId,
                                         false,false);
    }
   // Runs for every panel name, but only "OrganizerNote" and "Note" cause a write or a list
   // rebuild.
   refreshTheLists(panelName);
   showTheList(panelName);
  }
 protected void L1PPressed(String panelName) {
   displayDetails(panelName);
  }

  protected void L2PPressed(String panelName) {
    displayNew(panelName);
  }
  protected void L3PPressed(String panelName) {
    if(panelName.equals("Note")){
        // Deletes the rows whose Record_ID equals recordId, and only for the "Note" panel.
        ConfigureAttr.deleteFromDB("OrganizerSimpleNote", "Record_ID", recordId);
      }
    refreshTheLists(panelName);
    theNotePanel.setupColumnWidth("Record ID", 0);
  }


  protected void A1PPressed(String panelName) {
    showTheList(panelName);
  }
  protected void showTheList(String panelName) {
    // Shows the list and hides the detail panes; displayNew swaps the same four components in the
    // other order.
    TheDetailsPane.hideShow(organizerNoteL, organizerSimpleNoteDetails,
                   organizerNote, theNotePanel);
   theNotePanel.setupColumnWidth("Record ID", 0);
    noteListButtonPanel.setVisible(true);
    noteDetailButtonPanel.setVisible(false);
  }
  protected void displayDetails(String name) {
    // A null or empty recordId switches to the new-note form instead of loading files and the
    // editor tree.
    if (recordId != null && recordId.length() > 0) {
    filePanel.initRecords("NoteContactFiles",recordId);
    editorTreeGeneric.uploadTheTree("NoteContactFilesT",recordId);
      } else {
      displayNew(name);
    }
  }
  public void displayNew(String name) {
    hideShow(organizerNoteL, theNotePanel, organizerSimpleNoteDetails, organizerNote);
    noteListButtonPanel.setVisible(false);
    noteDetailButtonPanel.setVisible(true);
  }
 public void refreshTheLists(String panelName) {
   // A new model and sorter are created on every refresh instead of changing the old model in
   // place.
   if (panelName.equals("OrganizerNote") || panelName.equals("Note")) {
         String sql = setSql(recordId);
         organizerSimpleNoteTableModel = new organizerSimpleNoteTableModel(sql);
         theNotePanel.sorter = new TableSorter(  organizerSimpleNoteTableModel);
         theNotePanel.refreshTheList();
     }
  }

 organizerSimpleNoteTableModel  organizerSimpleNoteTableModel ;
 protected void A4PPressed(String panelName){
   // Prints from the attribute data table, not from the values currently typed into the form
   // fields.
   printDetailsR("detailsReport", organizerNoteAStr, null, dtaHOrganizerNote);

 }
}
