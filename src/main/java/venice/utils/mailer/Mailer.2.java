package venice.utils.mailer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.mail.Address;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.JTextComponent;
import venice.comms.Attachment;
import venice.comms.AttachmentBundle;
import venice.comms.MailUtilities;
import venice.data.ImportXML;
import venice.db.UseDB;
import venice.db.UseDBSpecial;
import venice.model.order.Order;
import venice.organizer.organizerDesktopI;
import venice.report.HtmlPDFTransform;
import venice.report.PDFReader;
import venice.utils.CriptUtils;
import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.accounting.accPayment.AccPaymentItemDetails;
import venice.view.customer.ClientTableModel;
import venice.view.organizer.FilePanelA;
import venice.view.organizer.MailListFrame;
import venice.view.organizer.MailListPane;
import venice.view.stock.StockDetails;
import venice.view.utils.ATextField;

public class Mailer extends JPanel implements Runnable, JParentPanel  {

  public organizerDesktopI organizerDesktop = null;
    
  public static JFrame frame;
  protected ATextField subField = new ATextField(25);
  protected ATextField ccField = new ATextField(25);

  String dirname;

  // The editor used by the application
  protected JTextComponent editor;

  protected JComboBox editorStyleBox;
  
  JComboBox messageTypeField;
  
  static boolean threadStartd = false;  
  public String currentMailAccount;
  
  MailListPane mfSent;
  MailListPane mfReceived;
  MailListFrame mlFrame;
  
  static String processAddress; 
  static String unsubscribeAddress;
  
  JComboBox pdfStyleBox;

  static Color fColor;

  
  public boolean listShown = true;
  String subject;
  
  String[] color = { "#FFFFFF", "#FFFFFF", "#FFFFFF" };
  
  JPanel createScrollPane(Component scroller, Color panelColor, JTextComponent textComponent, String dirName, Component[] components, boolean defaults) {
    JPanel scrollerPanel = new JPanel(new BorderLayout());
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    if(panelColor == null){panelColor = UICobstants.darkGrey70;}
    buttonPanel.setBackground(panelColor);
    if(textComponent != null && defaults) {
	textComponent.setSelectionColor(UICobstants.darkGrey70);
	
	textComponent.setSelectedTextColor(Color.WHITE);
	JButton openButton = new JButton();
    	Utils.specifyButton(this, openButton, 25, 25, "smallDetails.gif", "ci.gif", "ci.gif");
	openButton.setToolTipText("Open New");
	openButton.addActionListener(new OpenAction(textComponent, dirName, ""));
	buttonPanel.add(openButton, null);

	JButton newButton = new JButton();
    	Utils.specifyButton(this, newButton, 25, 25, "smallNew.gif", "ci.gif", "ci.gif");
	newButton.setToolTipText("Clear");
	newButton.addActionListener(new NewAction(textComponent));
	buttonPanel.add(newButton, null);

	JButton save = new JButton();
    	Utils.specifyButton(this, save, 25, 25, "smallSave.gif", "ci.gif", "ci.gif");
	save.setToolTipText(PropNames.getS("bt_save"));
	save.addActionListener(new SaveAction(textComponent, dirName, ""));
	buttonPanel.add(save, null);
      }
    if(components != null) {
      for(int i = 0; i < components.length; i++) {buttonPanel.add(components[i], null);}
    } else {buttonPanel.add(new JLabel("      "));}
    scrollerPanel.add(buttonPanel, BorderLayout.NORTH);
    scrollerPanel.add(scroller, BorderLayout.CENTER);
    return scrollerPanel;
  }

  public String getCurrentMailAccount() {
	return currentMailAccount;
  }

  public void setCurrentMailAccount(String currentMailAccount) {
	this.currentMailAccount = currentMailAccount;
  }
  
  int changeType = 0;
  String originalTemplate = new String(); 
  int centralPaneIndex = 0;
  Hashtable imagesHash = new Hashtable();
  Hashtable imagesBgHash = new Hashtable();
  Hashtable tagHash = new Hashtable();

  static JLabel statusLabel;
  
  public Hashtable getImagesHash() {
	return imagesHash;
  }

  int sendReceiveFlag = 0;
  Thread runningThread = null;
  

  JPanel p1;
  FilePanelA list;
 
  protected void process() {
	  
      runningThread = new Thread(this);
      runningThread.start();	   
  }
  
  
  void printPDF() {
    String text = editor.getText();
    PDFReader.setEditor(editor);
    
    String headerText = null;
    
    String frontPageSubText = ccField.getText();
    String footerImage = null;
    boolean headerLine = false;
    boolean bookStyle = false;
    
    String style = (String) pdfStyleBox.getSelectedItem();
    
    if(style.equals("STANDARD")) {
        headerText = subField.getText();
        footerImage = Utils.getSignatureImage();
        headerLine = true;
    }
    else if(style.equals("E-BOOK")) {
        headerText = subField.getText();
        footerImage = Utils.getSignatureImage();
        headerLine = true;
        bookStyle = true;
    }
    else if(style.equals("NO FOOTER")) {
        headerText = subField.getText();
        headerLine = true;
    }
    else if(style.equals("NO HEADER")) {
        footerImage = Utils.getSignatureImage();
    }
    

    Utils.getSignatureImage();
    HtmlPDFTransform htmlPDFTransform = new HtmlPDFTransform(headerText, frontPageSubText, footerImage, color[2], headerLine, bookStyle);
    //HERE ONE CAN CHOOSE TEXT OR HTML
    String type = (String) messageTypeField.getSelectedItem();
    if(type.equals("HTML") && style.length() == 0) {
      text = HtmlPDFTransform.cleanTheHTML(text);
      text = MailerUtils.extractTextHFromHtml(text);
      htmlPDFTransform.printHTReport(text);
    }
    else if(type.equals("HTML")) {
      text = HtmlPDFTransform.cleanTheHTML(text);
      text = MailerUtils.extractTextHFromHtml(text);
      htmlPDFTransform.printHTReport(text);
    }
    else {
      htmlPDFTransform.printReport((AbstractDocument) editor.getDocument());
    }
  }
  

  protected JPanel logoPanel() {
    JPanel jPanelBt = new JPanel(new BorderLayout());
    JPanel buttonPanel = new JPanel();
    JPanel buttonPanelA = new JPanel();
    JPanel statusPanel = new JPanel();
    statusLabel.setForeground(Color.WHITE);
    statusPanel.add(statusLabel);
    buttonPanel.setBackground(new Color(30, 30, 30));
    statusPanel.setBackground(new Color(30, 30, 30));
    buttonPanelA.setBackground(new Color(30, 30, 30));
    buttonPanel.setMinimumSize(new Dimension(500, 30));
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    buttonPanelA.setLayout(new FlowLayout(FlowLayout.RIGHT));
    
    JButton cancel = new JButton();
    JPanel cancelP = Utils.specifyBtn(this, cancel, PropNames.getS("bt_close"));
    cancel.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) {closePressed(); }
    });
    buttonPanel.add(cancelP);
    JButton send = new JButton();
    JPanel sendP = Utils.specifyBtn(this, send, PropNames.getS("bt_send")); 
    send.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
	sendReceiveFlag = 1;	
        process();	
      }
    });    
    buttonPanel.add(sendP);
    JButton receive = new JButton();
    JPanel receiveP = Utils.specifyBtn(this, receive, PropNames.getS("bt_receive")); 
    receive.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {  
	sendReceiveFlag = 2;	
        process();	
      }
    });    
    buttonPanel.add(receiveP);
    
    String[] editorStyleItems = {"", "USE TEMPLATES"};
    editorStyleBox = TheDetails.createComboBox(editorStyleItems, fColor);
    editorStyleBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { }
    });    
    jPanelBt.add(buttonPanel, BorderLayout.WEST);
    jPanelBt.add(statusPanel, BorderLayout.CENTER);
    return jPanelBt;
  }

  /**
   * If the system language has changed, reset the property names and
   * load them again.
   */
   public static void setLanguage() {
 	String languageS = ConfigureAttr.readSetting("LANGUAGE");
    	if(!PropNames.languageS.equals(languageS)) {
 		PropNames.languageS = languageS;
 		PropNames.reset();
 		PropNames.getInstance();
    	}
   }

  void ftpFile() {
	editor.getText();
  }

  void stopTread() {
    if(runningThread != null && runningThread.isAlive()) {  
      	threadStartd = false;
        runningThread.stop(); 
      }
  }

  void closePressed() {
    stopTread();
    statusLabel.setText("");
    frame.setVisible(false);
    if(mlFrame.isVisible())  {
	mlFrame.setVisible(false);
	listShown = true;
    }
  }

  synchronized void sendPressed() {
    MimeMessage msg = null;
    if((msg = sendEmail()) != null) {
        MailerUtils.saveEmail(msg, currentMailAccount, null);
    
        list.removeAll();
	statusLabel.setText("");
	frame.setVisible(false);
	listPressed(true);
	if(mlFrame.isVisible()) {mlFrame.setVisible(false); listShown = true;}
	stopTread();
	return;
    }
  }

  synchronized void receivePressed() {
    try {
	hideDetailsPanel(mfSent);
	showDetailsPanel(mfReceived);
	receiveEmailHeadersT(currentMailAccount);
    }
    catch(Exception ex) {
    	ex.printStackTrace();
    	String text = ex.getLocalizedMessage();
    	emailFailure("receive", text);
    }
    sendReceiveFlag = 0;
  }

  
  void sendReply(Address address, String subject, String textFile)
  throws Exception {
    File file = new File(textFile);
    if(file.exists()) {
        String text = Utils.pipeFileToString(file);
        String to = ((InternetAddress) address).getAddress();
	sendEmail(to, subject, text);
    }
  }

  int processEmail(MimeMessage msg, Hashtable autoreply, Hashtable download) {
      int ret = -1;
      try {
          
          if(msg == null) return ret;
          
          if(msg.getAllRecipients() == null || msg.getAllRecipients().length == 0)
            return ret; 

	  String address = ((InternetAddress) msg.getAllRecipients()[0]).getAddress();
	  Address[] addr = msg.getFrom();
	  String fromAddress = ((InternetAddress) addr[0]).getAddress();
	  
          if(processAddress == null || processAddress.length() == 0) {
	    ret = 0;
	  }
	  else if(address.indexOf(processAddress) > -1) ret = 0;
      
          if(msg.getFrom().length > 0) {
              Address repAddress = msg.getFrom()[0];

	      if(unsubscribeAddress != null &&  unsubscribeAddress.length() > 0 && address.indexOf(unsubscribeAddress) > -1) {
                ClientTableModel.updateEmailStatus(((InternetAddress) repAddress).getAddress(), "Unsubscribed"); 
		ret = 3;
	      }
              if(autoreply != null) {	      
		Enumeration keys = autoreply.keys();
                while(keys.hasMoreElements()) {
                  String repAddr = (String) keys.nextElement();
                  if(address.indexOf(repAddr) > -1) {
                    Vector replyDet = (Vector) autoreply.get(repAddr);
                    String subject = (String) replyDet.elementAt(0);
                    String textFile = (String) replyDet.elementAt(1);
                    if(subject == null || subject.length() == 0) subject = "Re:";
                    sendReply(repAddress, subject, textFile);
                    ret = 1;
                  }
                }
	      }
	    }

	    String[] uploadMessage = msg.getHeader("V-BuS-Upload");
	    String[] b2bMessage = msg.getHeader("V-BuS-B2B");
            
	    String uploadStr = "";
	    if(uploadMessage != null && uploadMessage.length > 0) {
	      uploadStr = uploadMessage[0];
	    }
	    else if(b2bMessage != null && b2bMessage.length > 0) {
	      uploadStr = b2bMessage[0];
	    }

	    if(uploadStr != null && uploadStr.length() > 0) {	      
              
	      String input = "";
	      AttachmentBundle attachmentBundle = null;
	      if(msg.getContent().getClass().getName().endsWith("MimeMultipart")) {   
		MimeMultipart content = (MimeMultipart)msg.getContent();
		MimeBodyPart bodyPart = (MimeBodyPart)content.getBodyPart(0);
	    	input = (String)bodyPart.getContent();
	    	attachmentBundle = MailUtilities.parseAttachments(msg);
	      }
	      else if(msg.getContent().getClass().getName().endsWith("String")) {
		input = (String) msg.getContent();
	      }
	    
	      if(input != null && input.length() > 0 && !uploadStr.equals("refreshVBuSData") && !uploadStr.startsWith("B2B")) {
	        String data = CriptUtils.decriptBase64(input);
		input = data;
	      }	    
	    
	      if(uploadStr.startsWith("B2B")) {
		Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);

	    	String dirname = Utils.notesDir + "/";
	    	String filename = "bulkUpload.tmp";

		File dir = new File(dirname);
                if(!dir.exists()) {dir.mkdir();}

	    	File attachmentF = new File(dirname, filename);
		attachment.saveContent(attachmentF);

	        String messageId = uploadStr.replaceAll("B2B", "");

	        String in = Utils.pipeFileToString(attachmentF);

	        String data = CriptUtils.decriptBase64AS1A(in, messageId, fromAddress);
	        attachmentF.delete();
		Utils.pipeStringToFile(attachmentF, Utils.baseDir, data);
	        Order.processBulk(attachmentF.getAbsolutePath(), fromAddress);
	      }
	      else if(uploadStr.equals("refreshVBuSData")) {
	        String idStr =  ImportXML.getXMLValue(input, "DEVICE");
	        String subsystem =  ImportXML.getXMLValue(input, "SUBSYSTEM");
		MailerUtils.resetAndroidData(idStr, subsystem);
	      }
	      else if(uploadStr.equals("bulkUpload")) {
	      	if(attachmentBundle != null) {
	      	  Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);

	    	  String dirname = Utils.notesDir + "/";
	    	  String filename = "bulkUpload.tmp";

	    	  File dir = new File(dirname);
            	  if(!dir.exists()) {dir.mkdir();}

	    	  File attachmentF = new File(dirname, filename);
	      	  attachment.saveContent(attachmentF);
	          String in = Utils.pipeFileToString(attachmentF);
	    	  String data = CriptUtils.decriptBase64(in);
	    	  attachmentF.delete();
		  Utils.pipeStringToFile(attachmentF, Utils.baseDir, data);
        	  Order.processBulk(attachmentF.getAbsolutePath());
	      	}
	      }
	      else if(uploadStr.equals("orderUpload") || uploadStr.equals("purchaseOrderUpload")) {
		String deviceId = ImportXML.getXMLValue(input, "DEVICE");
                System.out.println("MAILER PROCESS ORDER ========================================");
		String recordId = Order.processOrder(input, deviceId);
	      	if(attachmentBundle != null) {
	      	  Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);
		  MailerUtils.saveAttachment(attachment, "OrderFiles", recordId);
	      	}
	      }
	      else if(uploadStr.equals("paymentUpload")) {  
        	Order.processPayment(input);
	      }
	      else if(uploadStr.equals("journalUpload")) {  
        	Order.processJournal(input);
	      }
	      else if(uploadStr.equals("noteUpload")) {  
        	String recordId = Order.processNote(input);
	      	if(attachmentBundle != null) {
	      	  Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);
		  MailerUtils.saveAttachment(attachment, "NoteFiles", recordId);
	      	}
		if(organizerDesktop != null) {
	          organizerDesktop.getOrganizerSimpleNoteDetails().refreshTheLists("Note");
      		}
	      }
	      else if(uploadStr.equals("taskUpload")) {  
        	Order.processTask(input);
		if(organizerDesktop != null) {
	          organizerDesktop.getOrganizerPlannerDetails().refreshTheLists("Planner");
      		}
	      }
	      else if(uploadStr.equals("contactUpload")) {  
        	Order.processContact(input); 
		if(organizerDesktop != null) {
	          organizerDesktop.getOrganizerContactDetails().refreshTheLists("Contact");
      		}
	      }
	      else if(uploadStr.equals("accountUpload")) {  
        	Order.processAccount(input); 
	      }
	      else if(uploadStr.equals("stockUpload")) {  
		String deviceId = ImportXML.getXMLValue(input, "DEVICE");
                String recordId = Order.processStock(input, deviceId);
	      	if(attachmentBundle != null) {
	      	  Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);

		  File attachmentF = MailerUtils.saveAttachment(attachment, "Inventory", recordId);
		  MailerUtils.saveAttachment(attachment, "StockFiles", recordId);
		  if(attachmentF != null) StockDetails.setImageLocation(attachmentF.getAbsolutePath(), recordId);
	      	}
	      }
	      ret = 5;
	    }
      }
      catch(Exception ex) {
	ex.printStackTrace();
	ret = -1;
      }
      return ret;
  }

  public static boolean downloadFromAttachment(MimeMessage msg) {
    boolean res = false;

    AttachmentBundle attachmentBundle = null;
    try {
    attachmentBundle = MailUtilities.parseAttachments(msg);
    if(attachmentBundle != null && attachmentBundle.allAttachments.size() > 0) {
      Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);

      File msgFile = MailUtilities.dumpAttachmentToFile(attachment);
      res = downloadFromAttachment(msgFile.getAbsolutePath());
    }

    } catch(Exception e) {}
    return res;
  }

  public static boolean downloadFromAttachment(String fileName) {
    String tablename = null;
    boolean res = false;

    try {
      File msgFile = new File(fileName);
      if(msgFile == null) return res;
    
      String tab = Utils.extractFirstLine(msgFile);    

      tab = tab.trim();
      String keyword = "Tablename:";
      int keywordLength = keyword.length();
      if(tab.indexOf(keyword) == 0) {
        tablename = tab.substring(keywordLength);
        tablename = tablename.trim(); 
        if(tablename != null && tablename.length() > 0) {
          res = UseDBSpecial.importOrderFromCSV(msgFile.getAbsolutePath());	 
        }
      }
    }  
    catch(Exception e) {
    }    
    return res;
  }
  
  public static boolean downloadPurchaseFromMessage(MimeMessage msg) {
    try {
      Vector attrNames = new Vector();
      attrNames.add("CATEGORY");
      attrNames.add("NAME");
      attrNames.add("AMOUNT");
      attrNames.add("COMMENT");

      // WE ASSUME NO ATTACHMENT
      File msgFile = MailUtilities.dumpContentToFile(msg, false);
      Vector dataV = Utils.processDelFile(msgFile, attrNames, "|", null, 1);  
      Hashtable data = (Hashtable) dataV.get(0);
       
      String purchaseType = (String) data.get("CATEGORY");
      String purchaseName = (String) data.get("NAME");
      String amount = (String) data.get("AMOUNT");
      String comment = (String) data.get("COMMENT");	        
      Date date = msg.getSentDate();
        
      AccPaymentItemDetails.makePayment(purchaseType, purchaseName, amount, comment, true, date);

    }
    catch(Exception ex) {
      ex.printStackTrace();
    }    
    
    return true;
  }

  public boolean downloadFromMessageXML(String tablename, MimeMessage msg) {
    boolean res = false;
    
    try {
      String content = (String) msg.getContent();
      String recordId = UseDB.importTableFromXML(tablename, content);
      res = (recordId != null);
    } catch(Exception ex) {        
      ex.printStackTrace();
    }
    
    return res;
  }

  public boolean downloadFromMessage(MimeMessage msg) {
    String tablename = null;
    boolean res = false;
    
    try {
      // WE ASSUME NO ATTACHMENT
      File msgFile = MailUtilities.dumpContentToFile(msg, false);
      if(msgFile == null) return res;
    
      String tab = Utils.extractFirstLine(msgFile);    

      tab = tab.trim();
      String keyword = "Tablename:";
      int keywordLength = keyword.length();
      if(tab.indexOf(keyword) == 0) {
        tablename = tab.substring(keywordLength);
        tablename = tablename.trim(); 
        if(tablename != null && tablename.length() > 0) {
          UseDB.getInstance();
          res = UseDB.importTableFromCSV(msgFile.getAbsolutePath(), 0, null, "|");
        }
      }
      msgFile.delete();
    } catch(Exception e) {
    }
    return res;
  }

  public boolean receiveEmail() throws Exception {
      return receiveEmail(currentMailAccount);
  }

  public boolean receiveEmail(String currentMailAccount) throws Exception {
      return receiveEmail(currentMailAccount, false);
  }
}
