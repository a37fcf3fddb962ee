package venice.utils.mailer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.mail.internet.MimeMessage;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;
import venice.comms.MailUtilities;
import venice.db.UseDB;
import venice.organizer.organizerDesktopI;
import venice.utils.HtmlPaneA;
import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.editor.EditorPaneA;
import venice.utils.editor.EditorPaneFull;
import venice.utils.graphics.ImageFileView;
import venice.utils.graphics.ImageFilter;
import venice.utils.graphics.ImagePreview;
import venice.utils.hyperlinkHandler;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;
import venice.view.organizer.FilePanelB;
import venice.view.organizer.MailListFrame;
import venice.view.organizer.MailListPane;
import venice.view.organizer.MailReceiveTableModel;
import venice.view.organizer.MailSendTableModel;
import venice.view.utils.ATextField;
import venice.view.wrkOrder.wrkOrderListFrame;

public class Mailer extends JPanel implements Runnable, JParentPanel{
	
	/**
	 * Cleared whenever a message is loaded or the mailer is cleared.
	 */
	Hashtable imagesHash = new Hashtable();
	Hashtable imagesBgHash = new Hashtable();
	Hashtable tagHash = new Hashtable();
	static JLabel statusLabel;
	
	
	
	
	/**
	 * 1 means send then close, and 2 means receive, as run() reads it.
	 */
	int sendReceiveFlag=0;
	JButton viewEmailSrc;
	File messageSourceFile;

	
	
	
	class UndoHandler implements UndoableEditListener{
		 public void undoableEditHappened(UndoableEditEvent e){
			 // The undo and redo actions are updated after each edit so their enabled state
			 // matches the UndoManager.
			 undo.addEdit(e.getEdit());
			    undoAction.update();
			    redoAction.update();
		 }
	}
	wrkOrderListFrame wrkOrderListFrame;


	public static final String IMAGE_TEMPLATE = "Image template";
	static  boolean USE_PDF=false;
	public organizerDesktopI organizerDesktop=null;
	FilePanelB templateImage;
	/**
	 * The file chooser for opening and saving files.
	 */
	JFileChooser chooser = null;
	
	/**
	 * Resources currently being used. It is used to style
	 * the Notepad with labels based on these resources.
	 */
	protected static ResourceBundle resources;
	
	public static JFrame frame;
	public static Mailer instance;
	
    String messageType= new String();
    String filterString = "";

	EditorPaneA insertTemplate;
	
	JScrollPane scroller;
	HtmlPaneA viewJLabel;
	JPanel insertTemplatePane;
	JPanel scrollerPane;
	JPanel viewJLabelPane;
	JTextPane insertTemplateA;
	
	
	
	EditorPaneFull centralPane;
	boolean htmlFlag;
	static String actionType;
	JLabel actionTypeLabel;
	protected ATextField toField = new ATextField(25);
	protected ATextField subField = new ATextField(25);
	protected ATextField ccField = new ATextField(25);
	protected ATextField bccField = new ATextField(25);
	protected JLabel emailStatus = new JLabel();
	String toString="";
	String ccString="";
	String bccString="";
	 
	String name= new String();
	String dirname;
	String eventId=null;
	boolean sent=true;
	
	/**
	 * The editor pane that is being edited.
	 */
	protected JTextComponent editor;
	
	/**
	 * A table of all registered actions.
	 */
	protected Hashtable commands;
	
	/**
	 * A table of all menu items that can have a reference to an
	 * action put into them.
	 */
	protected Hashtable menuItems;
	
	/**
	 * The menubar for the editor.
	 */
	protected JMenuBar menubar;
	
	/**
	 * The toolbar for the editor.
	 */
	protected JToolBar toolbar;
	
	/**
	 * The status bar.
	 */
	protected JComponent status;

	/**
	 * The frame for the element tree.
	 */
	protected JFrame elementTreeFrame;
	
	/**
	 * The element tree being shown.
	 */
	protected ElementTreePanel elementTreePanel;
	
	/**
	 * The style strings to put in the combo box.
	 */
	protected JComboBox editorStyleBox;
	protected JCheckBox bccCB;
	
	/**
	 * The dialog that raises to get filenames from.
	 */
	protected FileDialog fileDialog;
	
	/**
	 * Listens for edits from the editor's document and adds
	 * them to the UndoManager.
	 */
	protected UndoableEditListener undoHandler = new UndoHandler();
	/**
	 * UndoManager that we add edits to
	 */
	protected UndoManager undo = new UndoManager();
	// The string constants to use in naming Action classes.
	public String imageSuffix="Image";
	public String labelSuffix="Label";
	public String actionSuffix="Action";
	public String tipSuffix="Tooltip";
	public String openAction="open";
	public String pinAction="pin";
	public String readAction="read";
	public String projectAttachAction="projectAttach";
	public String spellAction="spell";
	public String findAction="find";
	public String showAction="show";
	public String newAction="new";
	public String saveAction="save";
	
	public String deleteAction="delete";
	public String exitAction="exit";
	public int totalUploadMessages;
	static final String mbox="Inbox";
JParentPanel theParent;
public static int mailerType;
hyperlinkHandler hyperlinkHandler = new hyperlinkHandler();
	JComboBox messageTypeField;
	public JComboBox accountTypeField;
	ImagePanel imagePanel;
	JLabel accountTypeLabel;
	JLabel toLabel;
	JLabel ccLabel;
	JLabel bccLabel;
	JLabel subLabel;
	JPanel dummy;
	JPanel dummyCc;
	JPanel dummyBCc;
	Thread newTread;
	static boolean threadStartd;
	String mailRecivedSqlString = "";
	String mailSentSqlString = "";
	public String currentMailAccount;
	JPanel centralPanel;
	MailListPane mfSent;
	MailListPane mfReceived;
	MailListFrame mlFrame;
	static Hashtable autoreply;
	static Hashtable download;
	static String processAddress;
	static String unsubscribeAddress;
	JButton jb0;
	ImageIcon iiTab2;
	ImageIcon iiTab3;
	
	
	/**
	 * Reads MailAutoreplyInfo into four parallel vectors, where index i of each is one row. A row
	 * whose action contains "Autoreply" maps its address to [subject, reply file]. One containing
	 * "Download" maps it to an empty Vector, and a row can land in both tables. A duplicate
	 * address keeps the last row read.
	 */
	static void setupMailProcessing(){
		
		processAddress= posPropUtils.getInstance().getDetOutDir();
		unsubscribeAddress = posPropUtils.getInstance().getDetMailAutoreplyAddr();
		Hashtable dta= new Hashtable();
		dta.put("Address", new Vector());
		dta.put("Action_", new Vector());
		dta.put("Subject", new Vector());
		dta.put("Reply_File", new Vector());
		String query="SELECT * FROM MailAutoreplyInfo ";
		
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);
		
		Vector address =(Vector)dta.get("Address");
		Vector subject =(Vector)dta.get("Subject");
		Vector action =(Vector)dta.get("Action_");
		Vector replyF =(Vector)dta.get("Reply_File");
		for (int i=0; i<address.size(); i++){
			if (((String)action.elementAt(i)).indexOf("Autoreply")>-1 ){
				Vector dtaV= new Vector();
				dtaV.add(subject.elementAt(i));
				dtaV.add(replyF.elementAt(i));
				autoreply.put(address.elementAt(i),dtaV);
			}
			if (((String)action.elementAt(i)).indexOf("Download")>-1)
				download.put(address.elementAt(i),new Vector());
		}
	
	
	}
	/**
	 * The static threadStartd flag makes a second run, from any Mailer, return at once while one
	 * is active. The flag is reset on every path except the encrypted one, where systemReceive
	 * never returns.
	 */
	public synchronized void run() {
		if (threadStartd){
			return;
			
		}
		threadStartd=true;
		setupMailProcessing();
		
		// When the encrypted setting is "1", systemReceive loops forever, so the send and receive
		// branches below are not reached from this call.
		if (posPropUtils.getInstance().getDetIsEncrypted().equals("1")) systemReceive();
		
		if (sendReceiveFlag==2){
			statusLabel.setText("Receiving messages");
			receivePressed();
			threadStartd=false;
			
		}
		else	if (sendReceiveFlag==1){
		statusLabel.setText("Sending the message");
		sendPressed();
		// The flag is cleared before closePressed so that a new send or receive can start while
		// the panel closes.
		threadStartd=false;
		closePressed();
		}

		// This also covers sendReceiveFlag values other than 1 and 2, which only load the
		// autoreply setup.
		threadStartd=false;
	}
	public void clearMailer(){
		NewAction na= new NewAction();
		na.actionPerformed(null);
		insertTemplate.clearEditorPaneA();
		imagesHash.clear();
		imagesBgHash.clear();
		tagHash.clear();
	}
		
		
	/**
	 * Starts the background receive thread only on the first call. After that it never returns:
	 * every 60 seconds it calls run() on the same Thread object directly, so later passes run on
	 * this thread and each one finishes before the next sleep starts.
	 */
	public synchronized void systemReceive(){
		if (newTread!=null) return;
			
		newTread = new Thread() {
		    public void run() {
		    	statusLabel.setText("Receiving the message");
				receivePressed();
		    }
		};
		newTread.start();
		// Re-run the receive task once a minute
		while(true){
			try{
				Thread.sleep(60000);
			}catch(Exception e1){}
			// Thread.run() here executes the receive body synchronously; it does not start a new
			// thread.
			newTread.run();
		}
	}
	
	
	/**
	 * The input is a '#'-separated record: 0 is the date key, 1 the address, 2 the subject, 4 the
	 * status and 5 the attachments. Splitting with limit -1 keeps trailing empty fields. Names
	 * other than "sent" and "received" treat field 0 as an entry id to attach the current message
	 * to.
	 */
	public void runChildCommand(String in,String nm){
		String[] inS = in.split("#",-1);
		if (nm.equals("sent") || nm.equals("received")){
			viewEmailSrc.setVisible(true);
			boolean type=false;
				if (nm.equals("sent")){type=true;}
				// The field name keeps the raw date key for attachEmailToProject. The local name
				// declared below shadows it and holds the file-safe form.
				name=inS[0];
				String date=inS[0];
				toString=inS[1];
				String ccString=MailSendTableModel.getMessageCc(toString, date);
				// Spaces, ':' and '/' become '_', so "a b:c/d" becomes "a_b_c_d", the base name of
				// the .htm and .eml files.
				String name=inS[0].replaceAll(" ","_");
				name=name.replaceAll(":","_");
				name=name.replaceAll("\\/","_");
				toField.setText(toString);
				ccField.setText(ccString);
				imagePanel.setupImagesForEmail(toString);
				subField.setText(inS[2]);
				String attachmentStr="";
				attachmentStr=inS[5];
				// The text "null" stored in the record counts as no attachments.
				if (attachmentStr ==null || attachmentStr.equals("null"))
					attachmentStr="";
				setMailFileName(toString,name);
				messageSourceFile= new File(MailerUtils.setDirName(toString, type), name+".eml");
				String typeS = MailSendTableModel.getMessageType(toString, date);
				// An empty stored message type defaults to "1".
				if (typeS.length()==0) typeS="1";
				JButton contactButton=instance.getToolBarButton("projectAttach");
				if (contactButton !=null) contactButton.setVisible(true);
				String processed =(String)inS[4];
				// New or failed messages get their status cleared, and any open list is refreshed
				// so the change shows.
				if (processed .equals (PropNames.getS("bt_new"))||processed .equals ("Failed")){
					MailReceiveTableModel.updateMessageStatus(inS[1], inS[0], "");
					if (mfReceived.isVisible()){
						// This local toString is a SQL filter fragment and shadows the address
						// field used below.
						String toString=" ACCOUNT='"+currentMailAccount+"'";
						mfReceived.refreshTheList("", toString);
					}
					if (mlFrame.isVisible()){
						String account = (String)mlFrame.accountTypeField.getSelectedItem();
						String folder = (String)mlFrame.messageFolder.getSelectedItem();
						String toString=" ACCOUNT='"+account+"' "+" AND Folder ='"+folder+"'";
						mlFrame.refreshTheList("", toString);
						
					}
				}
				imagesHash.clear();
				File file=loadFile(MailerUtils.setDirName(toString, type), name, typeS);
				// When no local .htm exists, the message is fetched and saved, then loading is
				// tried once more. The file can still be null.
				if (file ==null){
					saveEmailToFile(toString, date, currentMailAccount);
					file=  loadFile(MailerUtils.setDirName(toString, type), name, typeS);		
				}
				
				resetAttachmentList(attachmentStr);
		}
		else{
			attachEmailToProject(inS[0]);
		}
	}
	/**
	 * Depends on toString and name set by an earlier "sent" or "received" call; name is the raw
	 * date key.
	 */
	void attachEmailToProject(String entryId){
		if (toString!=null && name!=null){
			MailSendTableModel.attachToProject(  toString, name,  entryId);
			wrkOrderListFrame.caption.setText("    EMAIL ATTACHED ");
			
		
		}
	}
	
	/**
	 * Returns null when the .htm is missing. Otherwise it returns before the content is shown,
	 * because FileLoader1 reads it on its own thread.
	 */
	File loadFile(String dirname, String fileName, String type){
		File f = new File(dirname,fileName+".htm");
		if(f.exists()){
		Document oldDoc = getEditor().getDocument();
		if(oldDoc != null){
			// The undo listener is detached first so that replacing the document is not recorded
			// as undoable edits.
			oldDoc.removeUndoableEditListener(undoHandler);
		}
		if(elementTreePanel != null){
			elementTreePanel.setEditor(null);
		}
	    Thread loader = new FileLoader1(f,null, type);
	    loader.start();
	    
		}
		else{
			f=null;
			System.out.println("MAIL FILE DOES NOT EXIST");
		}
	return f;
	}
	/**
	 * Always returns true, whether or not a message was fetched.
	 */
	boolean saveEmailToFile(String address,String date,String account){
		boolean ret=true;
		MailerUtils.getMessageId(address,date,account);
		uploadEmail(address,date,account);	
		return ret;
		
	}
	/**
	 * Returns null when no message id is found for the address, date and account.
	 */
	MimeMessage uploadEmail(String address,String date,String account){
		MimeMessage message=null;
		String messageId=MailerUtils.getMessageId(address,date,account);
		if ( messageId != null && messageId.length()!=0){
			message = receiveAndSaveEmail(account,messageId);
		}
		return message;
		}
	


boolean imagePreview=false;
JComboBox templateBox;
JComboBox colorBox;
JComboBox pdfStyleBox;

JComboBox htmlBox;
ATextField imageBox;

static String[] htmlBoxItems;
static String[] templateItems;
static String[] pdfStyleItems;
JButton clearHTMLTags ;
JPanel addressPanel;
static Color fColor;

	/**
	 * Builds no controls, only the panel and look and feel.
	 */
	public Mailer(boolean dummy){
	super(dummy);
	Utils.setKunstoffLF();
	}
	public Mailer(){
	super(true);
	setLanguage();
	Utils.setKunstoffLF();
	JPanel panel1;
	
	
	
	// resources is static, so it is loaded once, with the locale in effect at that time, and
	// shared by every Mailer.
	if (resources == null) {
	    resources = ResourceBundle.getBundle("resources.Notepad", 
				    Locale.getDefault());
	}
	subField.setFont( new Font("Arial Unicode MS",Font.BOLD,10) );
    iiTab2 = new ImageIcon(Utils.getImage("bullet_ball_yellow.png",this));
    iiTab3 = new ImageIcon(Utils.getImage("bullet_ball_blue.png",this));

	try {
		viewJLabel = new HtmlPaneA();
		
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	setBorder(BorderFactory.createEtchedBorder());
	setLayout(new BorderLayout());
	
	editor = createEditor();
	// The editor must exist before the undo listener is attached and before getActions() is
	// called.
	editor.getDocument().addUndoableEditListener(undoHandler);
	commands = new Hashtable();
	Action[] actions = getActions();
	for (int i = 0; i < actions.length; i++) {
	    Action a = actions[i];
	    // Actions are keyed by their NAME; a later action with the same name replaces the earlier
	    // one.
	    commands.put(a.getValue(Action.NAME), a);
	}
	centralPane= new EditorPaneFull("",2);
	
	centralPane.contents.getScroller().getEkitCore().getTextPane();
	
	scroller = new JScrollPane();
	
	String[] colorItems={"                        ","WHITE","LIGHT GREY","GREY","BLUE","GREEN","GREEN/YELLOW","GREEN/BROWN","LIGHT BROWN","BROWN","PINK"};
	colorBox= TheDetails.createComboBox(colorItems,fColor);
	colorBox.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){
		
		
	processColorBox((String)colorBox.getSelectedItem());}
	    		
	});
	pdfStyleBox= TheDetails.createComboBox(pdfStyleItems,fColor);
	
	JButton reuseButton = new JButton();
	Utils.specifyButton(this, reuseButton, 25, 25, "smallR.gif", "ci.gif", "ci.gif");
	reuseButton.setToolTipText("Reuse the Message");
	reuseButton.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){reuseTheMessage();}});
	JButton reuseButtonS = new JButton();
	Utils.specifyButton(this, reuseButtonS, 25, 25, "smallP.gif", "ci.gif", "ci.gif");
	reuseButtonS.setToolTipText("Prepare for Reuse");
	reuseButtonS.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){reuseTheMessageS();}});
	
	// USE_PDF defaults to false, so the PDF page style controls are only added when it is switched
	// on.
	if(!USE_PDF){
		JLabel colorLabel = new JLabel("              COLOR           ");
		colorLabel.setForeground( Color.WHITE );
		Component[] componemts={reuseButtonS,reuseButton,colorLabel,colorBox};
		scrollerPane=createScrollPane(scroller,new Color(100, 100, 100), editor,Utils.outcomingTemplateDir,componemts);
	}else{
		JLabel colorLabel = new JLabel("   COLOR  ");
		colorLabel.setForeground( Color.WHITE );
		JLabel pdfStyleLabel = new JLabel(" PDF PAGE STYLE  ");
		pdfStyleLabel.setForeground( Color.WHITE );
		Component[] componemts={reuseButtonS,reuseButton,colorLabel,colorBox,pdfStyleLabel,pdfStyleBox};
		scrollerPane=createScrollPane(scroller,new Color(100, 100, 100), editor,Utils.outcomingTemplateDir,componemts);
	}
	
	// Insert Template
	JViewport port = scroller.getViewport();
	port.add(editor);
	insertTemplateA = new JTextPane();
	insertTemplateA.setEditable(true);
	insertTemplate =new EditorPaneA(insertTemplateA);
	// scroller is reassigned here; the first JScrollPane, whose viewport holds the editor, is only
	// reachable through scrollerPane.
	scroller = new JScrollPane();
	templateBox= TheDetails.createComboBox(templateItems,fColor);
	templateBox.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){extractTemplateText();}});
	htmlBox= TheDetails.createComboBox(htmlBoxItems,fColor);
	htmlBox.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){setHtmlEditor();}});
	htmlBox.setBackground(fColor);
	
	
	JLabel templateLabel = new JLabel(" TEMPLATE TAG");
	templateLabel.setForeground( Color.WHITE );
	JButton clearTemplate = new JButton();
	Utils.specifyButton(this, clearTemplate, 25, 25, "smallT.gif", "ci.gif", "ci.gif");
	clearTemplate.setToolTipText("Clear Templates");
	clearTemplate.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){clearTemplate();}});
	
	clearHTMLTags = new JButton();
	Utils.specifyButton(this, clearHTMLTags, 25, 25, "smallH.gif", "ci.gif", "ci.gif");
	clearHTMLTags.setToolTipText("Remove HTML Tags");
	
	clearHTMLTags.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){clearHTMLTags();}});
	imageBox= new  ATextField(10); 
	JButton imageButton = new JButton("Image");
	imageButton.addActionListener(new ActionListener (){
    	public void actionPerformed(ActionEvent e){choseImageFile(imageBox);}});
	templateBox.setBackground(fColor);
	imageButton.setBackground(fColor);
	Component[] compTempl={htmlBox,templateLabel,templateBox,imageBox,imageButton,clearTemplate,clearHTMLTags};
		
	insertTemplatePane=createScrollPane(insertTemplate,new Color(100, 100, 100), insertTemplateA,Utils.outcomingDraftsTextDir, compTempl,false);
	// View JLAbel
	viewJLabelPane=createScrollPane(viewJLabel,new Color(100, 100, 100), null,"",null);

	 menuItems = new Hashtable();
	JPanel p0= new JPanel();
	p0.setLayout(new BorderLayout());

	panel1 = new JPanel(new BorderLayout());
	toolbar = createToolbar();
	toolbar.setBackground(new Color(100, 100, 100));
    panel1.add("North", toolbar);
	    
	    addressPanel =  buildAddressPanel();
	    
	    panel1.add("Center", addressPanel); 
	p0.setBackground(new Color(100, 100, 100));
	
	p0.add("North",panel1);
	p0.add("Center", centralPane);
	add("Center", p0);
	add("South", logoPanel());
	
	
	setFilter();
}

public void setFilter(){
	filterString=ConfigureAttr.readSetting(MailUtilities.EMAIL_FILTER_ADDRESS);
}





/**
 * The chooser is created once and reused, so it keeps the last folder. The start path is relative
 * to the working directory. On cancel the field keeps its text.
 */
void choseImageFile(ATextField lb){

	if(chooser == null) {
		chooser = new JFileChooser("./wrk/Outbox/Images");
		chooser.addChoosableFileFilter(new ImageFilter());
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileView(new ImageFileView());
		chooser.setAccessory(new ImagePreview(chooser));

	}
	int retval= chooser.showDialog(this, null);
	
	if (retval == JFileChooser.APPROVE_OPTION){
		
		lb.setText(chooser.getSelectedFile().getAbsolutePath());
	}
}

/**
 * Same as the six-argument form with the last argument set to true.
 */
JPanel createScrollPane(Component scroller,Color panelColor,JTextComponent textComponent,String dirName,Component[] components){
	return createScrollPane(scroller,panelColor,textComponent,dirName,components,true);
}

}
