/*
 * Builds and drives a tabbed Swing form for one client record: a details tab always, and for a
 * saved client further tabs for actions, documents, notes and linked emails. Field components are
 * made from configuration arrays loaded once per class. Each panel keeps its input components in a
 * map keyed by field label key, while row values sit in a separate map keyed by attribute name.
 * Button handlers pass a panel name (Client, CustomerAct, Action, CustomerNote, Note), and that
 * name selects which table is written, which list is reloaded and which view is shown. Saving a
 * new client inserts the row and reads back the highest ID as its id; only then are the per-client
 * tabs built, because their queries filter on that id.
 */
package venice.view.customer;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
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
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;
import venice.utils.mailer.MailerUtils;
import venice.view.ConfigureAttr;
import venice.view.JFieldBtPanelI;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheDetailsPane;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.config.configDetailsClient;
import venice.view.organizer.MailListPane;
import venice.view.organizer.MailReceiveTableModel;
import venice.view.organizer.MailSendTableModel;
import venice.view.utils.ATable;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

public class ClientDetails extends TheDetails {
  protected Vector  feildLVClient = new Vector();
  /**
   * Input components of the client form, keyed by the label key under which setupTextLabel
   * registers them; this map is passed to the writes of the client row.
   */
  protected Hashtable feildLHClient;
  /**
   * Current OrdClient row as attribute name to value; downloadTheData fills it, and the report,
   * mail, register and email-tab code read it.
   */
  protected Hashtable dtaHClient;
  protected Vector  feildLVClientAct = new Vector();
  /**
   * Actions and notes each keep two component maps: one for the new-entry form and one for the
   * detail form of a selected entry. Both are filled from the same data map.
   */
  protected Hashtable feildLHClientAct;
  protected Hashtable feildLHClientActDetails;
  protected Hashtable dtaHClientAct;
  protected Vector  feildLVClientNote = new Vector();
  protected Hashtable feildLHClientNote;
  protected Hashtable feildLHClientNoteDetails;
  protected Hashtable dtaHClientNote;
  /**
   * List panes over this client's actions and notes; their entryId holds the Record_ID of the row
   * last chosen, used by detail view, update and delete.
   */
  TheListPane theActPanel=null;
  TheListPane theNotePanel=null;
  JScrollPane theIncomingMail=null;
  JScrollPane theOutgoingMail=null;
  /**
   * customerAct and customerNote are the new-entry forms, and the Details panels show one selected
   * entry; customerActL and customerNoteL embed the list, both forms and both button bars of a
   * sub-tab.
   */
  JPanel customer,customerAct,customerActDetails,customerNote,customerNoteDetails;
  JPanel customerActL,customerNoteL;
  JPanel actionListButtonPanel=null;
  JPanel actionDetailButtonPanel=null;
  JPanel noteListButtonPanel=null;
  JPanel noteDetailButtonPanel=null;
  notesDetails notesDetails;
  
  /**
   * The static configuration arrays are loaded once, when the class loads, and every instance
   * shares them; init patches some entries in place before it builds the panels.
   */
  static String []  customerCStr=
      ConfigureAttr.getDetCaptionsS("Client", "Client Details");
  /**
   * Per-field type codes by index. The values used here match cases of setupTextLabel's switch: 6
   * a combo from the selection string, 2 a date chooser, 4 a numeric field, and 0 falls to the
   * plain text field.
   */
  static String [] customerTypeInt= new String[] {
      "6",  // 0
      "0",  "0",              // 1-2
      "0",  "0",              // 3-4
      "0",  "0",              // 5-6
      "0",  "0",              // 7-8
      "0",  "0",              // 9-10
      "0",  "0",              // 11-12
      "0",  "0",              // 13-14
      "2",  "2",              // 15-16
      "0",  "4",              // 17-18
      null                    // 19
  };  
  public static String [] customerAStr= 
      ConfigureAttr.getDetAttrsS("OrdClient");   
  static String [] customerDfStr=
      ConfigureAttr.getDDefaultsS("Client", "Client Details");
  static String [] customerSlStr=
      ConfigureAttr.getDSelectionS("Client", "Client Details");
  static Hashtable customerNameVal=
      ConfigureAttr.getAttrData("Client", "Client Details");    
  
  //  Actions
  static String [] customerActCStr=
      ConfigureAttr.getDetCaptionsS("Customer", "Customer Action");
  static String [] customerActTypeInt=
      ConfigureAttr.getDTypeS("Customer", "Customer Action");  
  static String [] customerActAStr= 
      ConfigureAttr.getDetAttrsS("OrdCustomerAction", "Customer Action");   
  static String [] customerActDfStr=
      ConfigureAttr.getDDefaultsS("Customer", "Customer Action");
  static String [] customerActSlStr=
      ConfigureAttr.getDSelectionS("Customer", "Customer Action");  
  static Hashtable customerActNameVal=
      ConfigureAttr.getAttrData("Customer", "Customer Action");    
  //  Notes
  static String [] customerNoteCStr=
      ConfigureAttr.getDetCaptionsS("Customer", "Customer Notes");
  static String [] customerNoteTypeInt=
      ConfigureAttr.getDTypeS("Customer", "Customer Notes");    
  static String [] customerNoteAStr= 
      ConfigureAttr.getDetAttrsS("OrdCustomerNotes", "Customer Notes");   
  static String [] customerNoteDfStr=
      ConfigureAttr.getDDefaultsS("Customer", "Customer Notes");
  static String [] customerNoteSlStr=
      ConfigureAttr.getDSelectionS("Customer", "Customer Notes");  
  static Hashtable customerNoteNameVal=
      ConfigureAttr.getAttrData("Customer", "Customer Notes");    
  
  /**
   * Created in setupTabs for saved clients only; reportPressed reads its attribute names and
   * values.
   */
  configDetailsClient configDetailsClient;
  protected String  dbName=Utils.dbName;
  TableSorter actSorter=null;         // our subclass of Table Model
  TableSorter noteSorter=null;         // our subclass of Table Model
  /**
   * Replaced on every notes refresh, so reportPressed hands the report the notes model last
   * loaded.
   */
  CustomerNoteTableModel customerNoteTableModel;
  MailReceiveTableModel mailReceiveTableModel;
  MailSendTableModel mailSendTableModel;
  
  /**
   * Opens a stored client when id is non-empty and otherwise an empty form. The record tabs are
   * added only for a stored id, and always after the details tab.
   */
  public ClientDetails(String id, Object par) {
    super("Client",par,true);
    recordId=id;
    this.sTableName="OrdClient";
    init();
    boolean oldRecord=false;
    if(id != null && id.length() > 0) oldRecord=true;  
    setFieldInvisible("Send_Email",feildLHClient);
    String detailsS=PropNames.getS("bt_details");
    ((JTabbedPane)tabs).addTab(detailsS,customer);   
    if(oldRecord) { 
      // setupTabs downloads the row first, so the client fields below are filled with stored
      // values.
      setupTabs();      
      fillTheDataS(feildLHClient,dtaHClient,customerNameVal);
      downloadTheData(id);
    }  
  }
  
  /**
   * Takes no id, so the record state depends on the recordId the base constructor leaves. The
   * mandatory mark set at the end matches the check in savePressedA.
   */
  public ClientDetails(Object par) {
    super("Client",par,true);
    this.sTableName="OrdClient";
    init();
    boolean oldRecord=false;
    if(recordId != null && recordId.length() > 0) oldRecord=true;  
    setFieldInvisible("Send_Email",feildLHClient);
    String detailsS=PropNames.getS("bt_details");
    ((JTabbedPane)tabs).addTab(detailsS,customer);   
    if(oldRecord) {
      setupTabs();
      fillTheDataS(feildLHClient,dtaHClient,customerNameVal);
    }  
    setMandatoryFields(customerCStr[1],feildLHClient);
  }
  
  protected JPanel theHeadPanelMain(Image image,Color col) {
    JPanel thePanel=new JPanel(new VerticalFlowLayout());
    thePanel.setBackground(Color.WHITE);
    String jabelS=PropNames.getS("bt_contact_c"); 
    JPanel panel=new JPanel(new FlowLayout(FlowLayout.LEFT));  
    panel.setBackground(Color.WHITE);
    panel.setBorder(new EmptyBorder(30,60,10,10));
    Font font = new Font("Areal", Font.BOLD, 14);
    JLabel label=new JLabel(jabelS); 
    label.setFont(font);
    panel.add(label);
    thePanel.add(panel);
    JLabel l1=new JLabel("    ");
    thePanel.add(l1);        
    return thePanel;
  }
  
  
  /**
   * Builds the per-client tabs in the order actions, documents, notes, then emails. It needs a
   * non-null recordId because every query filters on it; savePPressed calls it only once a new
   * client's id is known.
   */
  void setupTabs() {
    downloadTheData(recordId);
    String sql="SELECT * FROM OrdCustomerAction WHERE Customer_ID='"+recordId+"'";
    theActPanel=new TheListPane(new CustomerActTableModel(sql)) {
      public void runChildCommand(String in,String name) {
        // Row commands arrive as text of the form id#...; the part before the first # becomes
        // entryId. For example, 17#Call gives 17, and the detail view then loads Record_ID 17.
        String [] id=in.split("#");
        entryId=id[0];
        ClientDetails.this.displayDetails("Action");
      }
      // Every column gets the same line renderer, and the headers are then renamed by position
      // from the configured captions; a null caption list keeps the default headers.
      protected ATable createTable(TableSorter sorter) {
        final TableSorter sorterS=sorter;
        return new RenderedTable(sorter) {
          public void updateRenderers() {
            Color c = new Color(200,200,205);
            Color fc = Color.BLACK;
            TableColumnModel tcm = getColumnModel();
            for(int i=0; i<tcm.getColumnCount(); i++){
              TableColumn tc = tcm.getColumn(i);
              tc.setCellRenderer(new RenderedTable.LineCellRenderer(fc,c,2));
            }
            Vector<String> captions=ClientDetails.this.getTableCaptionsList(sorterS);
            if(captions == null) return;
            for(int i=0;i<captions.size();i++) {
              String caption=captions.get(i);
              tableHeader.getColumnModel().getColumn(i).setHeaderValue(caption);
            }
          }
        };
      }
    };    
    // A failure while creating the configuration tab is ignored so the remaining tabs are still
    // built; reportPressed later reads this field.
    try {
      configDetailsClient=new configDetailsClient(tabs,recordId);
    } catch(Exception ex) {}
    
    // Embeds the action list and both action forms in one panel. It starts in list view, so the
    // list buttons are shown and the detail buttons hidden.
    customerActL=setupListEmbedPanel(theActPanel,customerActDetails,customerAct,
        actionListButtonPanel,actionDetailButtonPanel,"Action");
    theActPanel.setVisible(true);
    actionListButtonPanel.setVisible(true);
    actionDetailButtonPanel.setVisible(false);
    sql="SELECT * FROM OrdCustomerNotes WHERE Customer_ID='"+recordId+"'";
    customerNoteTableModel=new CustomerNoteTableModel(sql);
    theNotePanel=new TheListPane(customerNoteTableModel) {
      public void runChildCommand(String in,String name) {
        String [] id=in.split("#");
        entryId=id[0];
        ClientDetails.this.displayDetails("Note");
      }
      // Note headers are translated from the OrdCustomerNotes captions, and the first two columns
      // are resized after each caption reset.
      public void translateTableCaptions() {
        Vector<String> captions=getTableCaptions("OrdCustomerNotes");
        resetTableCaptions(captions);
        setupColumn0Width();
        setupColumn1Width();
      }
    };
    customerNoteL=setupListEmbedPanel(theNotePanel,customerNoteDetails,customerNote,
        noteListButtonPanel,noteDetailButtonPanel,"Note");
    theNotePanel.setVisible(true);
    noteListButtonPanel.setVisible(true);
    noteDetailButtonPanel.setVisible(false);
    // The new-entry and detail forms of each kind are both filled from the data map that init
    // prepared for that kind.
    fillTheDataS(feildLHClientNote,dtaHClientNote,customerNoteNameVal); 
    fillTheDataS(feildLHClientAct,dtaHClientAct,customerActNameVal); 
    fillTheDataS(feildLHClientNoteDetails,dtaHClientNote,customerNoteNameVal); 
    fillTheDataS(feildLHClientActDetails,dtaHClientAct,customerActNameVal); 
    String documentS=PropNames.getS("bt_documents");
    String actionsS=PropNames.getS("bt_actions");
    String notesS=PropNames.getS("bt_notes");
    ((JTabbedPane)tabs).addTab(actionsS,customerActL);
    ((JTabbedPane)tabs).addTab(documentS,creteContactNote());
    ((JTabbedPane)tabs).addTab(notesS,customerNoteL);
    // Runs last so the Emails tab follows the notes tab; it adds nothing when the client has no
    // email.
    setupLinkedEmails();
  }
  
  /**
   * Adds an Emails tab with received and sent lists, both filtered by the client's address. It
   * also adds buttons that open the mailer and that fetch new inbox headers.
   */
  void setupLinkedEmails() {
    final String emailAddress=(String)dtaHClient.get("Email");
    if(emailAddress == null || emailAddress.length() <= 0) return;
    
    ImageIcon icon1 = new ImageIcon(Utils.getImage("ic_launcher.png",
        this,30,30));
    ImageIcon icon2 = new ImageIcon(Utils.getImage("ic_launcher.png",
        this,30,30));
    JPanel emailsP=new JPanel(new BorderLayout());
    JPanel emailsTop=new JPanel(new FlowLayout(FlowLayout.RIGHT));
    emailsTop.setBackground(new Color(30,30,50));
    JTabbedPane emails = new JTabbedPane(JTabbedPane.RIGHT);  
    emailsP.add(emailsTop,BorderLayout.NORTH);
    emailsP.add(emails,BorderLayout.CENTER);
    String sql0=" UPPER(Email) LIKE '%"+sqlLiteral(emailAddress.toUpperCase())+"%'  ";
    // 0 = received mails, 1 = sent mails
    final MailListPane incoming=new MailListPane("",sql0,this,0);
    final MailListPane outgoing=new MailListPane("",sql0,this,1);
    emails.addTab("",icon1,incoming);
    emails.addTab("",icon2,outgoing);
    JButton uploadEmails=new JButton(PropNames.getS("bt_upload_emails"));
    JButton sendEmails=new JButton(PropNames.getS("bt_email"));
    uploadEmails.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent arg0) {
        uploadEmail(emailAddress,incoming);
      }
    });
    sendEmails.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent arg0) {
        Mailer.runMailer(emailAddress,null);
      }
    }); 
    emailsTop.add(sendEmails);
    emailsTop.add(uploadEmails);
    ((JTabbedPane)tabs).addTab("Emails",null,emailsP);
  }
  
  
  /**
   * Fetches the inbox headers for the address on a new thread, keeping the mail transfer off the
   * calling thread. It then reloads the received list with the same LIKE filter; errors are only
   * printed.
   */
  void uploadEmail(final String emailAddress,final MailListPane incoming) {
    
    Thread newThread=new Thread() {
      public void run() {
        try{   
          String sql0=" UPPER(Email) LIKE '%"+sqlLiteral(emailAddress.toUpperCase())+"%'  ";
          MailerUtils.receiveEmailHeadersT(emailAddress,"Inbox",false);
          incoming.refreshTheList("",sql0);
        }catch(Exception ex) {
          ex.printStackTrace();
        }
      }
    }; 
    newThread.start();
  }
  
  /**
   * Builds one input component from the field's type code and registers it in textLabel under
   * labelText. It then adds the label and component to p unless the default text is HIDDEN.
   * labelText is the key, and labelTextS is the caption shown.
   */
  protected void  setupTextLabel(JPanel p,String labelText,String labelTextS,String fieldText,
      Hashtable textLabel,int dataType,String selection) {
    
    JLabel labelField=new JLabel("",JLabel.RIGHT);
    labelField.setText(labelTextS);
    // Every label is recorded here, even when its field ends up hidden or is never built.
    panelLabels.put(labelText,labelField);
    
    DateChooserField dc=null;
    JComboBox chooser=null;
    JFieldBtPanelI fieldBtPanel=null;
    String [] sel=null;
    Component textField=null;
    switch(dataType) {     
    case 1:
      textField=new ANumericField(20);
      if(!fieldText.equals("HIDDEN")) ((ANumericField)textField).setText(fieldText);
      ((ANumericField)textField).setEditable(isEditable);
      break;
    // An empty, HIDDEN or unparsable value leaves the chooser with no date; a parsed value is
    // shown as yyyy-MM-dd.
    case 2:  // Date
      textField=new DateChooserField("yyyy-MM-dd");
      SimpleDateFormat df=Utils.simpleDateFormat;
      try {
        if(fieldText != null && fieldText.length() > 0 && !fieldText.equals("HIDDEN")) {
          Date date=df.parse(fieldText); 
          ((DateChooserField)textField).setDate(date);
        } else ((DateChooserField)textField).setDate(null);
      }  catch(Exception ex) {
        ((DateChooserField)textField).setDate(null);
      }
      break;
    // Cases 3 to 5 differ from case 1 only in the second ANumericField argument.
    case 3:
      textField=new ANumericField(20,16);
      if(!fieldText.equals("HIDDEN")) ((ANumericField)textField).setText(fieldText);
      ((ANumericField)textField).setEditable(isEditable);
      break;  
    case 4:
      textField=new ANumericField(20,64);
      if(!fieldText.equals("HIDDEN")) ((ANumericField)textField).setText(fieldText);
      ((ANumericField)textField).setEditable(isEditable);
      break;
    case 5:
      textField=new ANumericField(20,48);
      if(!fieldText.equals("HIDDEN")) ((ANumericField)textField).setText(fieldText);
      ((ANumericField)textField).setEditable(isEditable);
      break;
    // A combo is built only when a selection string exists; with none, textField stays null, so
    // the field is neither registered nor shown.
    case 6:
      if(selection != null && selection.length() > 0) {
        chooser=new JComboBox();
        chooser.setBackground(Color.WHITE);    
        sel=selection.split("#");
        for(int i=0;i<sel.length;i++) chooser.addItem(sel[i]);
        // Each non-matching item selects the last entry until a match breaks the loop, so an
        // unknown value ends on the last item. For example, with " #Mr#Ms#Mrs#Dr", Ms selects
        // index 2 and Prof selects index 4.
        for(int i=0;i<sel.length;i++) {
          if(fieldText.equals(sel[i]) && !fieldText.equals("HIDDEN")) {
            chooser.setSelectedIndex(i);
            break;
          } else chooser.setSelectedIndex(sel.length-1);
        }
        textField=chooser;
        ((JComboBox)textField).setEnabled(isEditable);
      }
      break;
    case 7:
      textField=new ATextArea(5,6);
      ((ATextArea)textField).setFont(new Font("Arial Unicode MS",Font.BOLD,12));
      ((ATextArea)textField).setLineWrap(true);
      ((ATextArea)textField).setBorder(new EtchedBorder());
      if(!fieldText.equals("HIDDEN")) ((ATextArea)textField).setText(fieldText);
      break;
    // The YES/NO combo always starts on YES; fieldText is not applied.
    case 8:
      chooser=new JComboBox();
      chooser.setBackground(Color.WHITE);    
      chooser.addItem("YES");
      chooser.addItem("NO");
      chooser.setSelectedIndex(0);
      textField=chooser;
      ((JComboBox)textField).setEnabled(isEditable);
      break;
    // A link field gets a button panel bound to a list built from the selection. When no list can
    // be made, the label is blanked and an empty label takes the field's place. Otherwise the
    // panel is kept under its selection and its list is collected.
    case 9://Link Field 
      fieldBtPanel=new JFieldBtPanelI(this);
      TheList list=initListFrame(selection,fieldBtPanel);
      fieldBtPanel.listFrame=list;
      if(list == null) {
        labelField.setText("");
        textField=new JLabel("");
      } else {
        list.details=fieldBtPanel;
        textField=fieldBtPanel;
        fieldBtPanelH.put(selection,fieldBtPanel);
        fieldBtPanelListV.add(list);
      }
      break;
    default:
      textField=new ATextField(20);
      textField.setFont(new Font("Arial Unicode MS",Font.BOLD,12));
      if(!fieldText.equals("HIDDEN")) ((JTextField)textField).setText(fieldText);
      ((JTextField)textField).setEditable(isEditable);
    }
    // A component is put in the field map even when hidden. Only a non-empty key whose text is not
    // HIDDEN is placed on the panel with the label and field constraints and recorded in
    // labelPanelH.
    if(textLabel != null && labelText != null && textField != null) {
      textLabel.put(labelText,textField);  
      if(labelText.length() > 0 && !fieldText.equals("HIDDEN")) {
        p.add(labelField,"label");
        p.add(textField,"field");
        labelPanelH.put(labelText,labelField);
      }
    }
  }
  
  /**
   * Builds the documents tab for this client id; setupTabs adds it, so only saved clients have it.
   */
  public JPanel creteContactNote() {
    OrganizerContactNoteDetails organizerContactNoteDetails=
      new OrganizerContactNoteDetails(this.recordId,this);
    return organizerContactNoteDetails;
  }
  
  public void runChildCommand(String in,String runChildCommandName) {
    if(runChildCommandName != null && 
      runChildCommandName.equalsIgnoreCase("client")) return;
    String [] id=in.split("#");
    if(id.length > 1) {
      String address=id[1];
      Mailer mailer=Mailer.getInstance();
      Mailer.runMailer(address,runChildCommandName);
      mailer.runChildCommand(in,runChildCommandName);
    }
  }
  
  /**
   * Builds every form panel and data map. The static arrays are patched first, before the panels
   * are built from them, and the patches repeat identically for each instance.
   */
  protected void init() {
    int length=customerCStr.length;
    feildLHClient=new Hashtable(length); 
    dtaHClient=new  Hashtable(customerAStr.length);
    
    // Fields 16 and 18 get HIDDEN as their default, so setupTextLabel keeps them off the visible
    // form. Fields 0 and 17 become combos whose default, a blank, matches their first item.
    customerDfStr[16]="HIDDEN";
    customerDfStr[18]="HIDDEN";
    customerSlStr[0]=" #Mr#Ms#Mrs#Dr";
    
    customerDfStr[0]=" ";
    customerTypeInt[17]="6";
    String sdsc=" #Unsubscribed#Wrong Email"; 
    customerSlStr[17]=sdsc;
    customerDfStr[17]=" ";
    customer=setupAPanel(customerCStr,customerTypeInt,feildLHClient,
        customerSlStr,customerDfStr,"Client",false); 
    
    feildLHClientAct=new Hashtable(customerActCStr.length); 
    dtaHClientAct=new  Hashtable(customerActAStr.length);
    feildLHClientActDetails=new Hashtable(customerActCStr.length); 
    customerAct=setupAPanel1(customerActCStr,customerActTypeInt,feildLHClientAct,
        customerActSlStr,customerActDfStr,"CustomerAct",true);
    
    // The action detail form reuses the captions but has its own component map, so a selected
    // entry and a new entry are held apart. Its panel name, Action, routes saves to an update by
    // Record_ID.
    customerActDetails=setupAPanel1(customerActCStr,customerActTypeInt,feildLHClientActDetails,
        customerActSlStr,customerActDfStr,"Action",true);
    actionListButtonPanel=theListButtonPanel("Action");   
    actionDetailButtonPanel=thePanelButtonPanel("Action",true);

    feildLHClientNote=new Hashtable(customerNoteCStr.length); 
    dtaHClientNote=new  Hashtable(customerNoteAStr.length);
    feildLHClientNoteDetails=new Hashtable(customerNoteCStr.length); 
    customerNote=setupAPanel1(customerNoteCStr,customerNoteTypeInt,feildLHClientNote,
        customerNoteSlStr,customerNoteDfStr,"CustomerNote",true);
    customerNoteDetails=setupAPanel1(customerNoteCStr,customerNoteTypeInt,feildLHClientNoteDetails,
        customerNoteSlStr,customerNoteDfStr,"Note",true);
    noteListButtonPanel=theListButtonPanel("Note");   
    noteDetailButtonPanel=thePanelButtonPanel("Note",true);
    
    // Prepares each data map from its attribute list before any download fills it.
    Utils.initDataSet(customerAStr,dtaHClient);
    Utils.initDataSet(customerNoteAStr,dtaHClientNote);
    Utils.initDataSet(customerActAStr,dtaHClientAct);
  }
  
  /**
   * Loads the OrdClient row whose ID equals ClientId into dtaHClient.
   */
  protected void downloadTheData(String ClientId) {
    downloadUniqueRecord("ID",ClientId,"OrdClient",dtaHClient);
  }
  
  /**
   * Checks that the field of caption 1 is filled, then writes the client and returns the new ID.
   * It returns null when the check fails or no ID comes back.
   */
  public String savePressedA() {
    String recordId=null;    
    Vector<String> mandtoryFields=new Vector<String>();
    mandtoryFields.add(customerCStr[1]);   
    if(! checkMandatoryFields(mandtoryFields,feildLHClient)) return recordId;
    if(recordId != null) {
      String sqlWhere=" WHERE ID='"+recordId+"' ";
      ConfigureAttr.writeTextUToDB("OrdClient",customerAStr,customerCStr,feildLHClient,sqlWhere,
          null,recordId,false,false,0,"ID");
    } else {
      String [] attrStr0=customerAStr;
      String [] attrCtr0=customerCStr;
      String [] attrStr1=new String[]{"REFERENCE_ID",null};
      // The attribute and caption lists are each combined with a two-entry array of REFERENCE_ID
      // and null before the insert; these locals shadow the static arrays only inside this block.
      String [] customerAStr=ConfigureAttr.mergeArrays(attrStr0,attrStr1);
      String [] customerCStr=ConfigureAttr.mergeArrays(attrCtr0,attrStr1);
      String sqlWhere="";
      ConfigureAttr.writeTextUToDB("OrdClient",customerAStr,customerCStr,feildLHClient,
          sqlWhere,null,null,false,false,-1,"ID");
      // the new record carries the highest ID
      String sql="SELECT MAX(ID) FROM OrdClient";
      Vector data =new Vector();
      UseDB usedb=UseDB.getInstance(Utils.dbName);
      usedb.selectSet(sql,data); 
      // The first value of the result is taken as the new client's ID.
      if(data.size() > 0) recordId=(String)data.elementAt(0);
    }    
    return recordId;
  }  
  
  /**
   * After confirmation, removes the client row and every action and note row whose Customer_ID is
   * this id. It then refreshes a TheList parent and closes the form.
   */
  public void deletePressed() {
    if(!deleteRecordPrompt()) return;
    ConfigureAttr.deleteFromDB("OrdClient","ID",recordId);
    ConfigureAttr.deleteFromDB("OrdCustomerAction","Customer_ID",recordId);
    ConfigureAttr.deleteFromDB("OrdCustomerNotes","Customer_ID",recordId);
    if(theParent != null && theParent instanceof TheList) { 
      ((TheList)theParent).refreshTheList();
    }
    dispose();
  }
  
  /**
   * With an existing id, panelName picks the target. CustomerAct and CustomerNote insert rows for
   * this client, Action and Note update the selected entry by Record_ID, and Client updates the
   * client row.
   */
  protected void  savePPressed(String panelName) {
    // a new client is saved first, then its detail tabs are added
    if(recordId == null) {
      recordId=savePressedA();
      // A failed mandatory check leaves the client unsaved and without record tabs.
      if(recordId == null) return;
      setupTabs();
      refreshList();
      return;
    }
    
    String sqlWhere=" WHERE Customer_ID='"+recordId+"' ";
    
    if(panelName.equals("CustomerAct")) {
      ConfigureAttr.writeTextUToDB("OrdCustomerAction",customerActAStr,customerActCStr,
          feildLHClientAct,sqlWhere,recordId,recordId,false,true);
      // A new action is also registered as an appointment under the client's surname.
      String name=ConfigureAttr.getFieldData(feildLHClient.get("Surname"));
      CustomerDetails.registerAppointment(feildLHClientAct,recordId,name);
    } else if(panelName.equals("Action")) {
      // Record_ID is compared without quotes, unlike the Customer_ID filters.
      sqlWhere=" WHERE Record_ID="+theActPanel.entryId+" ";
      ConfigureAttr.writeTextUToDB("OrdCustomerAction",customerActAStr,customerActCStr,
          feildLHClientActDetails,sqlWhere,recordId,theActPanel.entryId,true,false);
    } else if(panelName.equals("CustomerNote")) {
      ConfigureAttr.writeTextUToDB("OrdCustomerNotes",customerNoteAStr,customerNoteCStr,
          feildLHClientNote,sqlWhere,recordId,recordId,false,true);
    } else if(panelName.equals("Note")) { 
      sqlWhere=" WHERE Record_ID="+theNotePanel.entryId+" "; 
      ConfigureAttr.writeTextUToDB("OrdCustomerNotes",customerNoteAStr,customerNoteCStr,
          feildLHClientNoteDetails,sqlWhere,recordId,theNotePanel.entryId,true,false);
    } else if(panelName.equals("Client")) { 
      if(recordId != null) {
        sqlWhere=" WHERE ID='"+recordId+"' ";        
        ConfigureAttr.writeTextUToDB("OrdClient",customerAStr,customerCStr,feildLHClient,
            sqlWhere,null,recordId,true,false,0,"ID");
      } else {
        String [] attrStr0=customerAStr;
        String [] attrStr1=new String[]{"REFERENCE_ID",null};
        String [] customerAStr=ConfigureAttr.mergeArrays(attrStr0,attrStr1);
        String [] customerCStr=ConfigureAttr.mergeArrays(attrStr0,attrStr1);
        sqlWhere="";
        ConfigureAttr.writeTextUToDB("OrdClient",customerAStr,customerCStr,feildLHClient,
            sqlWhere,null,null,true,false,-1,"ID");
      }  
      refreshList();
    } 
    // For Client, or for an empty name, neither helper matches a branch, so both do nothing.
    refreshTheLists(panelName);
    showTheList(panelName);
  }    
  
  /**
   * Two blank labels in each column act as spacers for the header grid.
   */
  protected GridBagLayout specifyHeadLayout() {
    Vector lableList=new Vector();
    Vector fieldList=new Vector();
    lableList.add(new JLabel("      "));
    lableList.add(new JLabel("      "));
    fieldList.add(new JLabel("      "));
    fieldList.add(new JLabel("      "));
    return specifyHeadLayout(lableList,fieldList);
  } 
  
  protected JPanel theHeadPanel() {
    JPanel thePanel=new JPanel(new BorderLayout());
    JPanel headPanel=theHeadPanelMain(null,null);
    thePanel.add(headPanel,BorderLayout.CENTER);
    return thePanel;
  }
  
  /**
   * Picks the parent type by class name. A name containing Pane after its first character is cast
   * to ClientPane, otherwise one containing List to ClientList. Pane is tested first, so
   * venice.view.customer.ClientPane takes the first branch.
   */
  protected void refreshList() {
    if(theParent.getClass().getName().indexOf("Pane") > 0) {
      ((ClientPane)theParent).docList.refreshTheList("");
    } else if(theParent.getClass().getName().indexOf("List") > 0) {
      ((ClientList)theParent).refreshTheList("");
    }
  }
  
  /**
   * Names and values are two pipe-separated lists kept in the same order, 15 entries each. The
   * first pair is Title with the constant Client, and a missing field shows as the text null.
   * Needs the configDetailsClient that setupTabs creates.
   */
  public void reportPressed() {
    parNames="Title|Client ID|Name|Surname|Title|Address|City|State|Postcode|Country|Phone"+
      "|Mobile|Fax|Email|Comment|";
    parValues="Client |"+(String)dtaHClient.get("ID")+
    "|"+((String)dtaHClient.get("Name"))+   
    "|"+((String)dtaHClient.get("Surname"))+
    "|"+((String)dtaHClient.get("Title"))+
    "|"+((String)dtaHClient.get("Address"))+
    "|"+((String)dtaHClient.get("City"))+
    "|"+((String)dtaHClient.get("State"))+    
    "|"+((String)dtaHClient.get("Postcode"))+
    "|"+((String)dtaHClient.get("Country"))+
    "|"+((String)dtaHClient.get("Phone"))+
    "|"+((String)dtaHClient.get("Mobile"))+
    "|"+((String)dtaHClient.get("Fax"))+   
    "|"+((String)dtaHClient.get("Email"))+    
    "|"+((String)dtaHClient.get("Comment"))+
    "|";
    // Extra configured attributes are appended after the fixed fields, in both lists.
    configDetailsClient.fillReportData();
    parNames=parNames+configDetailsClient.attrNames;  
    parValues=parValues+configDetailsClient.attrVals;
    // Passes the notes model, so the report gets the notes as last loaded.
    super.reportPressedR("clientDetailsReport",customerNoteTableModel);
  }
  
  protected void L1PPressed(String panelName) {
    displayDetails(panelName);
  }
  protected void L2PPressed(String panelName) {
    displayNew(panelName);
  }
  /**
   * Deletes the entry selected in the action or note list by its Record_ID, then reloads and shows
   * that list.
   */
  protected void L3PPressed(String panelName) {
    if(panelName.equals("Action")) {
      ConfigureAttr.deleteFromDB("OrdCustomerAction","Record_ID",theActPanel.entryId);
    } else if(panelName.equals("Note")) {
      ConfigureAttr.deleteFromDB("OrdCustomerNotes","Record_ID",theNotePanel.entryId);
    }
    refreshTheLists(panelName);
    showTheList(panelName);
  }
  
  protected void A1PPressed(String panelName) {
    showTheList(panelName);
  }
  
  /**
   * Returns a sub-tab to list view and shows its list buttons; the panel names of the detail form
   * and of the new-entry form both map to the same sub-tab.
   */
  protected void showTheList(String panelName) {
    if(panelName.equals("Action") || panelName.equals("CustomerAct")) {   
      TheDetailsPane.hideShow(customerActL,customerActDetails,customerAct,theActPanel);
      actionListButtonPanel.setVisible(true);
      actionDetailButtonPanel.setVisible(false);
    } else if(panelName.equals("Note") || panelName.equals("CustomerNote")) { 
      TheDetailsPane.hideShow(customerNoteL,customerNoteDetails,customerNote,theNotePanel);
      noteListButtonPanel.setVisible(true);
      noteDetailButtonPanel.setVisible(false);
    }
  }
  
  /**
   * With no entry selected, opens the empty new-entry form instead. Otherwise it loads the row by
   * Record_ID, fills the detail form and swaps in the detail buttons.
   */
  protected void displayDetails(String name) {
    if(name.equals("Note")) {
      if(theNotePanel.entryId == null || theNotePanel.entryId.length() == 0) {  
        displayNew(name);
        return;
      }   
      TheDetailsPane.hideShow(customerNoteL,theNotePanel,customerNote,customerNoteDetails);
      downloadUniqueRecord("Record_ID",theNotePanel.entryId,"OrdCustomerNotes",dtaHClientNote);
      fillTheDataS(feildLHClientNoteDetails,dtaHClientNote,customerNoteNameVal); 
      noteListButtonPanel.setVisible(false);
      noteDetailButtonPanel.setVisible(true);    
    } else if(name.equals("Action")) { 
      if(theActPanel.entryId == null || theActPanel.entryId.length() == 0) {  
        displayNew(name);
        return;
      }   
      TheDetailsPane.hideShow(customerActL,theActPanel,customerAct,customerActDetails);
      downloadUniqueRecord("Record_ID",theActPanel.entryId,"OrdCustomerAction",dtaHClientAct);
      fillTheDataS(feildLHClientActDetails,dtaHClientAct,customerActNameVal); 
      actionListButtonPanel.setVisible(false);
      actionDetailButtonPanel.setVisible(true);  
    }
  }
  
  /**
   * Shows the new-entry form of the named sub-tab. The hideShow calls here, in showTheList and in
   * displayDetails pass the same three views in different orders.
   */
  protected void displayNew(String name) {
    if(name.equals("Note")) {
      TheDetailsPane.hideShow(customerNoteL,theNotePanel,customerNoteDetails,customerNote);
      noteListButtonPanel.setVisible(false);
      noteDetailButtonPanel.setVisible(true);
    } else if(name.equals("Action")) {
      TheDetailsPane.hideShow(customerActL,theActPanel,customerActDetails,customerAct);
      actionListButtonPanel.setVisible(false);
      actionDetailButtonPanel.setVisible(true);  
    }
  }
  
  /**
   * Reloads a list by giving it a new sorter over a fresh model built from this client's query.
   */
  public void refreshTheLists(String panelName) {
    if(panelName.equals("CustomerAct") || panelName.equals("Action")) {
      String sql="SELECT * FROM OrdCustomerAction WHERE Customer_ID='"+recordId+"'";
      theActPanel.sorter=new TableSorter(new CustomerActTableModel(sql));
      theActPanel.refreshTheList();
    }  else if(panelName.equals("CustomerNote") || panelName.equals("Note")) {
      String sql="SELECT * FROM OrdCustomerNotes WHERE Customer_ID='"+recordId+"'";
      customerNoteTableModel=new CustomerNoteTableModel(sql);
      theNotePanel.sorter=new TableSorter(customerNoteTableModel);
      theNotePanel.refreshTheList();
    }
  }  
  
  /**
   * Unlike the Emails tab, this list matches the address exactly after upper-casing, within the
   * Inbox folder; nothing is added when the client has no email.
   */
  protected void createIncomingMailList() {
    final String emailAddress=(String)dtaHClient.get("Email");
    if(emailAddress == null || emailAddress.length() <= 0) return;

    String sql="SELECT * FROM Emails WHERE UPPER(Email)='"+sqlLiteral(emailAddress.toUpperCase())+
       "' AND Folder='Inbox' ";  
    mailReceiveTableModel=new MailReceiveTableModel(sql);
    theIncomingMail=setupListPanel(mailReceiveTableModel);   
    theIncomingMail.setSize(this.getWidth()-10,40);
    theIncomingMail.setBackground(new Color(204,204,255));
    ((JTabbedPane)tabs).addTab(PropNames.getS("bt_mail_received"),theIncomingMail);
  }
  
  /**
   * Same as the received list, but for the Outbox folder.
   */
  protected void createOutgoingMailList() {
    String emailAddress=(String)dtaHClient.get("Email");
    if(emailAddress == null || emailAddress.length() <= 0) return;
    
    emailAddress=emailAddress.toUpperCase();
    String sql="SELECT * FROM Emails WHERE UPPER(Email)='"+sqlLiteral(emailAddress)+
        "' AND Folder='Outbox' ";
    mailSendTableModel=new MailSendTableModel(sql);
    theOutgoingMail=setupListPanel(mailSendTableModel);   
    theOutgoingMail.setSize(this.getWidth()-10,40);
    theOutgoingMail.setBackground(new Color(204,204,255));
    ((JTabbedPane)tabs).addTab(PropNames.getS("bt_mail_sent"),theOutgoingMail);
    
  }
  /**
   * An unsaved client gets only a save button, which passes an empty panel name so savePPressed
   * takes its new-client path. A saved client gets delete, mail and register buttons.
   */
  protected JPanel theButtonPanel() {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(new Color(30,30,50));
    buttonPanel.setMinimumSize(new Dimension(500,30));
    
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    if(recordId == null) {
      JButton save=new JButton();
      Utils.specifyButtonScaled(this,save,27,27,"ic_save.png",
          "ci.gif","ci.gif",5);
      save.setToolTipText(PropNames.getS("bt_save"));
      save.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          savePPressed("");
        }
      });
      buttonPanel.add(save); 
    } else { 
      JButton delete=new JButton();
      Utils.specifyButtonScaled(this,delete,27,27,"ic_trash.png",
          "ci.gif","ci.gif",5);
      delete.setToolTipText(PropNames.getS("bt_delete"));
      delete.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          deletePressed();
        }
      });
      buttonPanel.add(delete); 
      JButton mail=new JButton();
      Utils.specifyButtonScaled(this,mail,27,27,"ic_mail.png",
          "ci.gif","ci.gif",5);
      mail.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          mailPressed();
        }
      });
      buttonPanel.add(mail);  
      String registerS=PropNames.getS("bt_register");
      JButton customer=new JButton();
      Utils.specifyButtonScaled(this,customer,27,27,"ic_pin.png",
          "ci.gif","ci.gif",5);
      customer.setToolTipText(registerS);
      customer.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          customerPressed();
        }
      });
      buttonPanel.add(customer);  
    }
    return buttonPanel;
  }  
  
  // registers this client as a customer record in OrdCustomer
  public void customerPressed() {
    // The customer id is the client id prefixed with CUST00, so 42 gives CUST0042, and the write
    // filters on that id. The surname fills both Customer_Name and Contact_Name.
    String custId="CUST00"+recordId;
    String tableName="OrdCustomer";
    String sqlWhere=" WHERE Customer_ID='"+custId+"'";
    String [] attrStr0=CustomerDetails.customerAStr;
    String [] attrStr1=new String[]{"REFERENCE_ID",null};
    String [] attrStr=ConfigureAttr.mergeArrays(attrStr0,attrStr1);
    Hashtable dta=new Hashtable();
    Utils.initDataSet(attrStr,dta);
    dta.put("Customer_ID" ,custId);
    dta.put("Customer_Name" ,(String)dtaHClient.get("Surname"));
    dta.put("Customer_FName" ,(String)dtaHClient.get("Name"));
    dta.put("Address" ,(String)dtaHClient.get("Address"));
    dta.put("City" ,(String)dtaHClient.get("City"));
    dta.put("State" ,(String)dtaHClient.get("State"));
    dta.put("Postcode" ,(String)dtaHClient.get("Postcode"));
    dta.put("Country" ,(String)dtaHClient.get("Country"));
    dta.put("Contact_Name" ,(String)dtaHClient.get("Surname"));
    dta.put("Contact_Title" ,(String)dtaHClient.get("Title"));
    dta.put("Contact_Phone" ,(String)dtaHClient.get("Phone"));
    dta.put("Contact_Mobile" ,(String)dtaHClient.get("Mobile"));
    dta.put("Contact_Fax" ,(String)dtaHClient.get("Fax"));
    dta.put("Contact_Email" ,(String)dtaHClient.get("Email"));
    dta.put("Customer_Type" ,"Customer");
    ConfigureAttr.writeTextFToDB(tableName,attrStr,dta,sqlWhere);
  }
  
  /**
   * Doubles each single quote so the value can sit inside a quoted SQL string, e.g. O'Neil becomes
   * O''Neil; the value must not be null.
   */
  private static String sqlLiteral(String value) {
    return value.replace("'", "''");
  }
  
  /**
   * Opens the mailer addressed to the client's stored email, passing the first name.
   */
  public void mailPressed() {
    String customerName=(String)dtaHClient.get("Name");
    Mailer.runMailer(((String)dtaHClient.get("Email")),customerName,this);
  }
}
