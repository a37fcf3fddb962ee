package venice.utils.mailer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.mail.internet.MimeMessage;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

import venice.HelpFrame;
import venice.comms.MailUtilities;
import venice.utils.JParentPanel;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.editor.EditorPaneFull;
import venice.utils.editor.HTMLUtils;
import venice.utils.image.ImageUtils;
import venice.utils.posPropUtils;
import venice.view.organizer.FilePanelA;
import venice.view.organizer.FilePanelB;
import venice.view.organizer.MailListFrame;
import venice.view.organizer.MailListPane;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

public class Mailer extends JPanel implements Runnable, JParentPanel {

 public static JFrame frame;
 public static Mailer instance;

 EditorPaneFull centralPane;

 static String actionType;

 protected ATextField toField = new ATextField(25);
 protected ATextField subField = new ATextField(25);
 protected ATextField ccField = new ATextField(25);
 protected ATextField bccField = new ATextField(25);

 String toString = "";
 String eventId = null;

 protected JTextComponent editor;
 protected Hashtable commands;
 protected Hashtable menuItems;

 public String imageSuffix = "Image";
 public String labelSuffix = "Label";
 public String actionSuffix = "Action";

 JParentPanel theParent;

 JComboBox messageTypeField;
 public JComboBox accountTypeField;

 JLabel accountTypeLabel;
 JLabel toLabel;
 JLabel ccLabel;
 JLabel subLabel;
 JPanel dummy;

 public String currentMailAccount;

 MailListPane mfSent;
 MailListPane mfReceived;
 MailListFrame mlFrame;

 JButton jb0;

 Hashtable imagesHash = new Hashtable<>();
 Hashtable imagesBgHash = new Hashtable<>();

 static JLabel statusLabel;
 FilePanelA list;
 JPanel p;

 public boolean listShown = true;
 int listToShow = 0; //0 - received  1 -sent

 String msgtxt;

 JComboBox templateType;

 protected Action[] defaultActions = {
  new ShowAction(),
  new NewAction(),
  new OpenAction(),
  new ExitAction(),
  new SaveAction(),
  new DeleteAction(),
  new PinAction(),
  new ReadAction(),
  new ProjectAttachAction(),
  new SpellAction(),
  new FindAction(),
  undoAction,
  redoAction,
 };     

 /**
  * Toggles between the inline list and the separate list frame. listToShow remembers which list
  * was inline: 0 received, 1 sent. If both are visible, sent wins because it is checked last.
  */
 public void hideShowLists() {

  if (listShown) {

   if (mfReceived.isVisible()) {
    hideDetailsPanel(mfReceived);

    listToShow = 0;
   }      

   if (mfSent.isVisible()) {
    hideDetailsPanel(mfSent);
    listToShow = 1;
   }      

   mlFrame.setSent((listToShow==1));
   mlFrame.refreshTheListA("");
   mlFrame.setVisible(true);
   listShown = false;
  }
  else {
   if (listToShow == 0) {
    mfReceived.refreshTheList("");
    showDetailsPanel(mfReceived);
   }
   else if (listToShow == 1) {
    mfSent.refreshTheList("");
    showDetailsPanel(mfSent);
   }

   mlFrame.setVisible(false);
   listShown = true;
  }
 }

 void messageTypeUpdate(){
  String messageType = (String) messageTypeField.getSelectedItem();
  // Any type other than "Email" hides the address, subject and account widgets.
  if (!messageType.equals("Email")){
   subField.setVisible(false);
   ccField.setVisible(false);
   bccField.setVisible(false);
   dummy.setVisible(false);
   toLabel.setVisible(false);
   accountTypeLabel.setVisible(false);
   ccLabel.setVisible(false);
   subLabel.setVisible(false);
   accountTypeField.setVisible(false); 
  }
  else {
   //show email parts

   if (!mfReceived.isVisible() && listToShow == 0) {
    showDetailsPanel(mfReceived);
    listToShow = 0;
   }

   if (!mfSent.isVisible() && listToShow == 1) {
    showDetailsPanel(mfSent);
    listToShow = 1;
   }

   subField.setVisible(true);
   dummy.setVisible(true);
   toLabel.setVisible(true);
   accountTypeLabel.setVisible(true);
   subLabel.setVisible(true);
   accountTypeField.setVisible(true);
  }

  if (messageType.equals("Twitter")){
   // Service icons are scaled to 35x35. The default icon keeps its own size.
   jb0.setIcon( new ImageIcon(Utils.getImage("twitter.jpeg",this).getScaledInstance(35, 35,0)));
  }
  else if (messageType.equals("Blogger")){
   jb0.setIcon( new ImageIcon(Utils.getImage("blogger.jpeg",this).getScaledInstance(35, 35,0)));
  }
  else if (messageType.equals("Facebook")){

   jb0.setIcon( new ImageIcon(Utils.getImage("facebook1.jpeg",this).getScaledInstance(35, 35,0)));
  }
  else{
   jb0.setIcon( new ImageIcon(Utils.getImage("thebus.gif",this)));
  }
 }

 void accountTypeUpdate(){
  currentMailAccount = (String) accountTypeField.getSelectedItem();
  String toString1 = " ACCOUNT='"+currentMailAccount+"'";
  mfSent.refreshTheList("",toString1);
  mfReceived.refreshTheList("",toString1);
  clearMailer();
  stopTread();

 }

 public static void runMailerD(String subject,String text,String type){
  runMailerD(subject,text,type,null);
 }

 public static void runMailerD(String subject,String text,String type,String recordId){
  runMailer("","");
  if (subject != null) {
   instance.subField.setText(subject);
  }

  if (text != null) {
   instance.centralPane.contents.getScroller().getEkitCore().setDocumentText(text);
  }

  if (type != null) {
   actionType = type;
   instance.actionTypeLabel.setText(type);
  }

  // On the first call type must be non-null, since actionType is static and keeps the last type
  // set.
  if (!actionType.equals("Email")) {
   instance.d1.setVisible(true);
   instance.eventId = recordId;
  }
  else {
   instance.d1.setVisible(false);
   instance.eventId = null;
  }
 }

 /**
  * editor is re-pointed at the current text pane so that setHTMLText and getActions act on it.
  */
 public static void setText(String text){

  instance.centralPane.contents.getScroller().getEkitCore().setDocumentText(text);
  instance.editor = instance.centralPane.contents.getScroller().getEkitCore().getTextPane();

 }

 public static String getText(){
  return instance.centralPane.contents.getScroller().getEkitCore().getDocumentText();
 }

 /**
  * Writes through editor, which is the pane last stored by setText.
  */
 public static void setHTMLText(String text){

  instance.editor.setText(text);
  instance.messageTypeField.setSelectedItem("HTML");
 }

 public static void setSubject(String subject){
  if (subject == null) {
   subject = "";
  }
  instance.subField.setText(subject);
 }

 public static void runMailer(String emailAddress,String name,
         File attachmentFile,
         JParentPanel parent){
  runMailer(emailAddress, name);
  ((Mailer)instance).theParent = parent;

  instance.addAttachment( attachmentFile,true);
 }

 public static void runMailer(String emailAddress,String subject,String contents,String name,
         File attachmentFile,
         JParentPanel parent){
  runMailer(emailAddress, name);
  ((Mailer)instance).theParent = parent;
  setSubject(subject);
  setText(contents);
  if (attachmentFile != null && attachmentFile.exists()) {
   instance.addAttachment(attachmentFile,true);
  }
  else {
   instance.addAttachment(null,true);
  }

 }

 public static void runMailerT(String emailAddress,String subject,String name,String docType,
         File attachmentFile,
         JParentPanel parent){
  runMailer(emailAddress, "");//blank name

  ((Mailer)instance).theParent = parent;
  instance.getSubject();
  // The body still holds whatever text the editor had before, because runMailer does not reset it.
  // That text serves as the template for the placeholders.
  String msgtxt = getText();
  String contents = processText(msgtxt,name,docType);
  setSubject(subject);
  setText(contents);
  if (attachmentFile != null && attachmentFile.exists()) {
   instance.addAttachment(attachmentFile,true);
  }
  else {
   instance.addAttachment(null,true);
  }

 }

 public String getSubject(){
  return this.subject;
 }

 public static void runMailer(String emailAddress,String name,
         JParentPanel parent){
  runMailer(emailAddress, name);
  ((Mailer)instance).theParent = parent;
 }

 /**
  * Creates the shared instance once and starts its run loop on a new thread.
  * ScheduledSend.instance() runs on every call, not only the first.
  */
 public static void setInstance() {

  if (instance == null) {
   instance = new Mailer();

   Thread t = new Thread(instance);
   t.start();
  }
  // send scheduled emails
  ScheduledSend.instance();

 }

 public static Mailer getInstance() {
  if (instance == null) {
   instance = new Mailer();

   Thread t = new Thread(instance);
   t.start();
  }
  return instance;
 }

 public static void runMailer(String emailAddress,String name){
  runMailer(emailAddress,name,1);
 }

 /**
  * The frame and panel are built only on the first call. Every call resets to, cc, bcc and subject
  * and clears attachments. A blank name keeps the previous name. A visible value of 0 or less
  * leaves the frame as it was.
  */
 public static void runMailer(String emailAddress,String name,int visible){

  if (frame == null) {
   frame = new JFrame();
   centerDialog();
   frame.setTitle("www.theBusinesSoft.com");
   Container content = frame.getContentPane();
   content.setLayout(new BorderLayout());


   // The instance must exist before it is added to the frame and used as the image observer for
   // the icon.
   setInstance();

   content.add("Center", instance);
   frame.addWindowListener(new AppCloser());

   frame.setIconImage(Utils.getImage("v.gif",instance));
   frame.pack();
   // Setting the size after pack replaces the packed size with a fixed 900x650.
   frame.setSize(900, 650);
  }

  instance.setEmailAddress(emailAddress);
  instance.setEmailCc("");
  instance.setEmailBCc("");
  setSubject("");
  instance.addAttachment(null,true);

  if (name != null && name.length() > 0) {
   instance.name = name;
  }

  if (visible>0) {
   frame.setVisible(true);
  }

  JButton attB = instance.getToolBarButton("projectAttach");
  if (attB != null) attB.setVisible(false);

 }

 /**
  * The list is always emptied first, whatever removeAll is. A missing or null file just leaves it
  * empty.
  */
 void addAttachment(File f,boolean removeAll) {

  list.removeAll();

  if (f != null && f.exists()){
   list.add(f);
  }            
 }

 private MimeMessage sendEmail() {
  subject = subField.getText();
  msgtxt = Utils.writeHtmlString(centralPane.contents.getScroller().getEkitCore().getTextPane().getDocument());
  String to = toField.getText();

  return sendEmail(to, subject, msgtxt);
 }

 URLName sendMailURL = null;

 /**
  * Built once from mailProtocol and popHost, so later changes to either are not seen.
  */
 URLName getSendMailURL() {
  if (sendMailURL == null) {
   String mProtocol = Utils.mailProtocol + "://" + Utils.popHost;
   sendMailURL = new URLName(mProtocol);
  }

  return sendMailURL;
 }

 boolean reuseFlag = true;

 /**
  * Returns the sent message. Returns null when no account settings exist, when the recipient is
  * empty, or when any step of sending fails. A blank OutgoingUserAuth falls back to the current
  * account name as the login.
  */
 private MimeMessage sendEmail(String to, String subject, String msgtxt) {
  Transport sendTransport = null;
  MimeMessage ret = null;      
  Hashtable emailSettings = getEmailAccountDeatils();
  if (emailSettings == null) return null;
  String user = (String)emailSettings.get("OutgoingUserAuth");
  String mailhost = (String)emailSettings.get("OutgoingServerName");
  String password = (String)emailSettings.get("Password");
  String username = (user.length()==0)?currentMailAccount:user; 
  String fromStr = (String)emailSettings.get("Email"); 
  String useSSL = (String)emailSettings.get("OutgoingSocketType");
  // OutgoingPort must parse as an int. Otherwise NumberFormatException reaches the caller, because
  // this line runs before the try block.
  int port = Integer.parseInt((String)emailSettings.get("OutgoingPort"));

  // no server set: derive it from the account's domain
  if (mailhost.length()==0){
   mailhost = currentMailAccount.split("@")[1];
   mailhost = "mail."+mailhost;
  }

  String cc = getEmailCCAddress();
  String bcc = getEmailBCCAddress();

  // Sender order: the configured from-address, else the login name. At 505 a from-address that
  // passes isEmailAddress replaces either.
  String from = MailUtilities.stringAddress(MailUtilities.fromAddress());
  if (from == null || from.length() == 0) {
   from = username;
  }
  String mailer = Utils.mailer;

  String protocol = Utils.mailProtocol;
  if (msgtxt == null) msgtxt = "";

  if (to == null || to.length() == 0) {
   AOptionPane.showMessageDialog(frame, "Cannot send \nThe e-mail address is not set\n");
   return ret;
  }
 
  String templateFileName = "";
  toString = to;

  try {
   Properties props = new Properties();
   if (mailhost != null) {
    props.put("mail.smtp.host", mailhost);
   }
   if (username != null) {
    props.put("mail.smtp.user", username);
   }

   // "SSL" connects with implicit TLS on the given port, and "STARTTLS" upgrades a plain
   // connection. Any other socket type sets neither and does not turn on mail.smtp.auth.
   if (useSSL.equals("SSL")){
    System.out.println("SSL");
    props.put("mail.smtp.port", port);
    props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
    props.put("mail.smtp.socketFactory.port", Integer.toString(port));
    props.put("mail.smtp.auth", "true");
    props.put("mail.smtp.ssl.enable", "true");
   }
   else if (useSSL.equals("STARTTLS")){
    System.out.println("STARTTLS");
    props.put("mail.smtp.password",password);
    props.put("mail.smtp.port",port);
    props.put("mail.smtp.auth",true);
    props.put("mail.smtp.EnableSSL.enable",true);
    props.put("mail.smtp.starttls.enable",true);
    props.put("mail.smtp.ssl.trust",mailhost);
    props.put("mail.smtp.ssl.enable",false);
    props.put("mail.debug",true);
   }

   final String username_ = username;
   final String password_ = password;

   Session sessionOut = Session.getInstance(props, new Authenticator() {
    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
     return new PasswordAuthentication(username_, password_);
    }});

   Vector attachments = createAttachmentBundle();
   String fromS = MailUtilities.stringAddress(MailUtilities.fromAddress());
   if (fromS != null && fromS.length() > 0 && NumberUtils.isEmailAddress(fromS)) {
    from = fromS;
   }
   MimeMessage msg;
   // A set eventId, from runMailerD with a non-Email type, builds a special message of actionType
   // instead of the HTML one.
   if (eventId == null) {
    int tmplI = templateType.getSelectedIndex();
    // Template index 1 adds the template image and runs processTheMessage before building the
    // message.
    if (tmplI == 1 ) {//Template

     String filename = getEmailTemPlateImage();
     msgtxt = HTMLUtils.addImageToHTML(msgtxt,filename);

     msgtxt = processTheMessage(msgtxt,false);

     msg = MailerUtils.createMessage(sessionOut, from, to, cc, bcc, subject, "HTML", msgtxt, attachments,imagesHash,imagesBgHash,true);       

    }
    else {

     msg = MailerUtils.createMessage(sessionOut, from, to, cc, bcc, subject, "HTML", msgtxt, attachments,imagesHash,imagesBgHash,true);
    }

   }
   else {

    msg = MailerUtils.createSpecialMessage(sessionOut, from, to, cc, subject, actionType, msgtxt, attachments,eventId);
   }

   statusLabel.setText("Connecting to the server");

   // The explicit connect makes a bad host or login fail while the status still reads "Connecting
   // to the server". Transport.send is static and opens its own connection from the session.
   sendTransport = sessionOut.getTransport("smtp");
   sendTransport.connect(mailhost,username,password);

   statusLabel.setText("Sending the message");

   Address[] address = msg.getAllRecipients();
   if (address.length>0) {
    Address address1 = address[0];
   }  

   System.out.println ("SENT ====================================");
   System.out.println (mailhost);
   System.out.println (username);
   System.out.println ("SENT ====================================");
   Transport.send(msg, msg.getAllRecipients());


   statusLabel.setText("Message Sent");

   ret= msg;
   // The parent hears of the send, with the subject, only after Transport.send returned without
   // error.
   if (theParent != null) {
    theParent.runChildCommand(subject,"");
   }
  }
  catch (Exception ex) {
   String exS = ex.getLocalizedMessage();
   ex.printStackTrace();
   emailFailure("send",exS);
  }
  finally {
   if (sendTransport != null) {
    try {
     sendTransport.close();
    }
    catch (Exception ex1) {
     ex1.printStackTrace();
    }
   }
   sendTransport = null;
   imagesHash.clear();
   imagesBgHash.clear();
  }

  return ret;

 }

 String getEmailTemPlateImage(){
  String filename = FilePanelB.getImage0("10000", "EmailTemplate");
  if ( filename.length() > 0 ){
   File inputFile = new File(filename);
   try{
    if (inputFile.exists()){
     BufferedImage inputImage = ImageIO.read(inputFile);
     int height = inputImage.getHeight();
     int width = inputImage.getWidth();
     double pc = 1.0;
     // Only images larger than 100 px on a side are reduced, scaled so the longer side becomes
     // 100. For example, 400x200 gives pc 0.25, so the thumbnail is 100x50.
     if (height>100 ||width>100 ){
      if (height>width){
       pc = (100.0/height); 
      }
      else {
       pc = (100.0/width); 
      }

      String fileName = inputFile.getName();
      fileName = "tmb_"+fileName;
      String dir = inputFile.getParent();
      File outFile = new File(dir,fileName);
      String inputImagePath = inputFile.getAbsolutePath();
      String outputImagePath = outFile.getAbsolutePath();
      // The "tmb_" thumbnail sits beside the original and is built only once. A later change to
      // the original image is not picked up.
      if(!outFile.exists()){// create the thumbnail only once
       filename = ImageUtils.resize(inputImagePath,outputImagePath,pc);
      }
      filename = outputImagePath;
     }
    }
   }
   catch (Exception ex){
    ex.printStackTrace();
   }
  }
  // Returns the original path for small or missing images and for read errors. Returns an empty
  // string when no template image is set.
  return filename;

 }

 /**
  * Only "send" and "receive" check whether settings are filled in. Any other value gets the
  * general advice.
  */
 void emailFailure(String in,String text){
  String instructions = null;
  if (in.equals("send")) {
   String mailhost = posPropUtils.getInstance().getDetMailServer();
   String password = posPropUtils.getInstance().getDetMailPassword();
   String username = posPropUtils.getInstance().getDetMailUser();
   if (mailhost == null || mailhost.length() == 0 || username == null || username.length() == 0
           || password == null || password.length() == 0) {
    instructions = "The E-mail settings are not fully defined\n"+text;
   }
  }
  else if (in.equals("receive")) {
   String mailhost = posPropUtils.getInstance().getDetPopServer();
   String username = posPropUtils.getInstance().getDetMailUser();
   String password = posPropUtils.getInstance().getDetMailPassword();
   if (mailhost == null || mailhost.length() == 0 || username == null || username.length() == 0
           || password == null || password.length() == 0) {
    instructions = "The E-mail settings are not fully defined\n"+text;
   }
  }
  String message = "Failed to " + in + "\n";
  if (instructions == null) {
   message += " Check E-mail settings \n or the Network\n";
  }
  else {
   message += instructions;
  }
  AOptionPane.showMessageDialog(frame, message);
 }

 HelpFrame helpMailerFrame;


 void helpMailerPressed() {
  if (helpMailerFrame == null) {
   helpMailerFrame = new HelpFrame("HelpFiles/commsA.html");
   helpMailerFrame.setLocation(100, 100);
   helpMailerFrame.setSize(600, 500);
  }
  helpMailerFrame.setVisible(true);
  helpMailerFrame.requestFocus();

 }

 String subject;

 String mailFileName = "";

 /**
  * Slashes, spaces and colons become underscores, so "a/b c:d" gives the file name "a_b_c_d".
  */
 void setMailFileName(String addressString, String dateS) {
  String dirname = MailerUtils.setDirName(addressString, false);
  String dateString = dateS;
  dateString = dateString.replaceAll("\\/", "_");
  dateString = dateString.replaceAll(" ", "_");
  dateString = dateString.replaceAll(":", "_");
  mailFileName = dirname + "/" + dateString;


 }

 /**
  * replaceAll reads "$" and "\" in name and docType as group references, so such characters are
  * not copied literally. A null name or msgtxt throws. The date uses the full month name in the
  * default locale.
  */
 public static String processText(String msgtxt,String name,String docType) {
  //receiver name
  String out = msgtxt.replaceAll("%%NAME%%", name);
  //date
  SimpleDateFormat df = new SimpleDateFormat("dd MMMMM yyyy");
  String date = df.format(new Date());
  out = out.replaceAll("%%DATE%%", date);

  //document type name
  if (docType != null) {
   out = out.replaceAll("%%TYPE%%", docType);
  }
  else {
   out = out.replaceAll("%%TYPE%%", "");
  }

  return out;

 }

 /**
  * The list frame is created once with the account filter of that moment. Later account changes do
  * not rebuild it.
  */
 protected void showDraftFrame() {


  if (mlFrame == null) {

   String toString_ = " Account='"+currentMailAccount+"'";
   mlFrame = new MailListFrame(frame, "",toString_, this,listToShow,listToShow);
  }
  mlFrame.refreshTheListF("Drafts");
  mlFrame.setVisible(true);
 }

 public Action[] getActions() {
  // Where names clash, defaultActions override the editor's own actions.
  return TextAction.augmentList(editor.getActions(), defaultActions);
 }

 protected JTextComponent createEditor() {
  final ATextArea c = new ATextArea();

  c.setDragEnabled(true);     
  c.setFont(new Font("monospaced", Font.PLAIN, 12));
  c.setLineWrap(true);
  return c;
 }

 protected JTextComponent getEditor() {
  return editor;
 }

 /**
  * Closing only hides the frame, so the shared instance and its fields survive for the next
  * runMailer.
  */
 protected static final class AppCloser extends WindowAdapter {

  @Override
  public void windowClosing(WindowEvent e) {
   frame.setVisible(false);
  }
 }

 protected Frame getFrame() {
  for (Container p = getParent(); p != null; p = p.getParent()) {
   if (p instanceof Frame) {
    return (Frame) p;
   }
  }
  return null;
 }

 /**
  * The label, icon and action name are looked up from cmd plus each suffix, and the action name
  * defaults to cmd. An item with no matching action is disabled. Otherwise the change listener
  * keeps it in step with the action.
  */
 protected JMenuItem createMenuItem(String cmd) {
  JMenuItem mi = new JMenuItem(getResourceString(cmd
          + labelSuffix));
  URL url = getResource(cmd + imageSuffix);
  if (url != null) {
   mi.setHorizontalTextPosition(JButton.RIGHT);
   mi.setIcon(new ImageIcon(url));
  }
  String astr = getResourceString(cmd + actionSuffix);
  if (astr == null) {
   astr = cmd;
  }
  mi.setActionCommand(astr);
  Action a = getAction(astr);
  if (a != null) {
   mi.addActionListener(a);
   a.addPropertyChangeListener(createActionChangeListener(mi));
   mi.setEnabled(a.isEnabled());
  } else {
   mi.setEnabled(false);
  }
  menuItems.put(cmd, mi);
  return mi;
 }

 protected JMenuItem getMenuItem(String cmd) {
  return (JMenuItem) menuItems.get(cmd);
 }

 public Action getAction(String cmd) {
  return (Action) commands.get(cmd);
 }
}
