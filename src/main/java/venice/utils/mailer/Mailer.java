/*
 * Implements a Swing mail client panel for one chosen account. It composes, sends, receives and
 * lists mail, and also treats incoming messages that carry a V-BuS-Upload or V-BuS-B2B header as
 * commands: their payload goes to the order, stock, note, task, contact, account and payment
 * import routines. A single shared instance lives in a static frame; the static runMailer helpers
 * create it on first use, reset its address, subject and attachment fields and show the frame. The
 * Send and Receive buttons set sendReceiveFlag and start a thread on run(), which calls
 * sendPressed or receivePressed. Receiving opens the account's Inbox through JavaMail, walks the
 * messages newest first until it meets one already stored, and passes each to processEmail before
 * saving it. The composer state is the header fields, the editor document, the attachment list and
 * the image and tag tables; the send, save and load paths share it, and NewAction clears it as a
 * whole.
 */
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Date;
import java.util.Enumeration;
import javax.mail.Address;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.swing.text.AbstractDocument;
import venice.comms.Attachment;
import venice.comms.AttachmentBundle;
import venice.data.ImportXML;
import venice.db.UseDBSpecial;
import venice.model.order.Order;
import venice.report.HtmlPDFTransform;
import venice.report.PDFReader;
import venice.utils.CriptUtils;
import venice.utils.graphics.UICobstants;
import venice.view.accounting.accPayment.AccPaymentItemDetails;
import venice.view.customer.ClientTableModel;
import venice.view.organizer.FilePanelA;
import venice.view.stock.StockDetails;
import java.text.SimpleDateFormat;
import java.util.Properties;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import com.borland.jbcl.layout.VerticalFlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.List;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import kiwi.ui.DateChooserField;
import venice.utils.LabeledPairLayout;
import venice.utils.browserControl;
import venice.view.organizer.organizerContactDetails;
import venice.view.organizer.organizerContactList;
import venice.view.utils.AOptionPane;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import javax.imageio.ImageIO;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.swing.text.TextAction;
import venice.HelpFrame;
import venice.utils.NumberUtils;
import venice.utils.editor.HTMLUtils;
import venice.utils.image.ImageUtils;
import venice.view.utils.ATextArea;
import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JMenu;
import javax.swing.text.PlainDocument;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import venice.utils.LicenseAdmin;
import venice.utils.editor.EditorFrame;
import venice.utils.editor.EditorUtils;
import venice.view.organizer.FileAttachmentTableModel;
import com.hexidec.ekit.component.ExtendedHTMLEditorKit;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import venice.data.HtmlUtils;
import venice.model.customer.Contact;
import venice.view.customer.ClientDetails;
import venice.view.customer.ClientPane;
import venice.view.customer.ContactTabPane;
import venice.view.customer.CustomerMFrame;
import venice.view.mailSettings.mailSettingsTableModel;
import venice.view.organizer.calendar.processCalendar;

/**
 * Mail panel: connects to the incoming mail server, fetches message headers and
 * messages, and records or filters them.
 * <p>
 * Mail panel holding the To, Cc, Bcc and subject fields and the sent and received mail lists. It
 * also pulls new messages from an account's Inbox into local storage.
 * <p>
 * Mail composer panel. The header fields, the editor document, the attachment list and the image
 * and tag tables together make up one message and are reset together by NewAction.
 */
public class Mailer extends JPanel implements Runnable, JParentPanel{
	
	/**
	 * Maps a template tag name (for example "IMG_1") to the image File shown in that tag.
	 * reuseTheMessageA and processTheMessage fill it, and sendEmail passes it to
	 * MailerUtils.createMessage. It is cleared after every send attempt, by NewAction and before a
	 * stored message is loaded.
	 */
	Hashtable imagesHash = new Hashtable();
	/**
	 * Same role as imagesHash, but for background images found through "background=" attributes by
	 * reuseTheMessageA. It is passed to createMessage with imagesHash and cleared at the same
	 * points.
	 */
	Hashtable imagesBgHash = new Hashtable();
	/**
	 * Text pulled out of the editor's tag regions by reuseTheMessageS. When it is not empty,
	 * reuseTheMessage writes these values back into the current text instead of re-resolving
	 * images.
	 */
	Hashtable tagHash = new Hashtable();
	/**
	 * Static, so one label is shared by every instance and by the background send and receive
	 * threads that report progress through it. It is placed in the bottom bar by logoPanel.
	 */
	static JLabel statusLabel = new JLabel();
	
	
	
	
	/**
	 * Chooses what run() does on its next start: 1 means send (set by the Send button) and 2 means
	 * receive (set by the Receive button). receivePressed sets it back to 0 when it finishes.
	 */
	int sendReceiveFlag=0;
	JButton viewEmailSrc;
	/**
	 * The stored .eml file of the message last opened by runChildCommand. showMessageSource shows
	 * it as text only when it exists.
	 */
	File messageSourceFile;

	/**
	 * Registered on the editor's document so that each edit goes into the shared UndoManager. Both
	 * actions are refreshed after each edit, so their enabled state and menu names follow the
	 * history.
	 */
	class UndoHandler implements UndoableEditListener {

		/**
		 * Messaged when the Document has created an edit, the edit is added to
		 * <code>undo</code>, an instance of UndoManager.
		 */
		public void undoableEditHappened(UndoableEditEvent e) {
			undo.addEdit(e.getEdit());
			undoAction.update();
			redoAction.update();
		}
	}
	/**
	 * attachEmailToProject writes a confirmation caption into this frame after attaching the
	 * current email.
	 */
	wrkOrderListFrame wrkOrderListFrame;


	/**
	 * Same text as the second entry of the templateType combo; sendEmail tests for that entry by
	 * index 1 rather than by this string.
	 */
	public static final String IMAGE_TEMPLATE = "Image template";
	/**
	 * Starts true, and the static block ANDs it with UseDB.isFullFunctionality(). It decides
	 * whether the constructor adds the PDF page-style controls and whether openAttachment passes
	 * non-browser files to PDFReader.
	 */
	static boolean USE_PDF = true;
	/**
	 * Used to refresh the organizer's note, planner and contact lists after matching upload
	 * messages, and by ProjectAttachAction to open the customer frame. processEmail skips the
	 * refreshes when it is null.
	 */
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


	/**
	 * Static window that holds the shared instance; runMailer(String, String, int) creates it
	 * once. It is also the parent of every option dialog shown here.
	 */
	public static JFrame frame =null;
	/**
	 * The singleton. setInstance and getInstance create it and immediately start run() on a new
	 * thread, which loads the autoreply tables.
	 */
	public static Mailer	instance = null;
	
    String messageType= new String();
    /**
     * Filter text read by setFilter from the EMAIL_FILTER_ADDRESS setting. receiveEmailHeadersT
     * passes it to MailerUtils.filterMessages to decide which messages are saved.
     */
    String filterString = "";
	
    
//holds variable 'Template'
	EditorPaneA insertTemplate;
	
	/**
	 * The first viewport holder for the plain editor; the constructor later assigns a fresh
	 * JScrollPane to this field.
	 */
	JScrollPane scroller;
	
// the view part of the email text
	HtmlPaneA viewJLabel;
	JPanel insertTemplatePane;
	JPanel scrollerPane;
	JPanel viewJLabelPane;
	
//to insert or delete a template 
	JTextPane insertTemplateA;
	
	
	
	/**
	 * The rich editor actually placed in the centre of the panel. sendEmail serialises its
	 * document, and setText and FileLoader1 point the editor field at its text pane so that
	 * editor.getText() reads the same content.
	 */
	EditorPaneFull centralPane;
	boolean htmlFlag;

	/**
	 * Static. It stays "Email" unless runMailerD passes another type. A non-Email type makes
	 * runMailerD keep a record id in eventId, which sends the message through
	 * MailerUtils.createSpecialMessage instead of createMessage.
	 */
	static String actionType = "Email";
	JLabel actionTypeLabel;
	/**
	 * The To, Subject, Cc and Bcc inputs. They share one width, and their fonts are set in the
	 * constructor and in buildAddressPanel.
	 */
	protected ATextField toField = new ATextField(25);
	protected ATextField subField = new ATextField(25);
	protected ATextField ccField = new ATextField(25);
	protected ATextField bccField = new ATextField(25);
	protected JLabel emailStatus = new JLabel();
	/**
	 * Last address set through setEmailAddress, runChildCommand or sendEmail. ReadAction and
	 * DeleteAction do nothing while it is empty.
	 */
	String toString="";
	String ccString="";
	String bccString="";
	 
	/**
	 * Set by runMailer when a name is given and by runChildCommand to the date field of the opened
	 * row. ReadAction and DeleteAction pass it to moveTheRecord as the record key. FileLoader and
	 * SaveAction use it as the %%NAME%% value.
	 */
	String name= new String();
	String dirname;
	/**
	 * Record id for a non-Email actionType. It is null for plain mail, and sendEmail uses that
	 * null to choose createMessage.
	 */
	String eventId=null;
	/**
	 * True when the sent list was shown last by listPressed, false for the received list.
	 */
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
	/**
	 * Checkbox in the account plate that shows or hides the Bcc row through showHideBcc.
	 */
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
	/**
	 * Resource-key suffixes. createMenuItem and createToolbarButton look up cmd+"Label",
	 * cmd+"Image", cmd+"Action" and key+"Tooltip" in the Notepad bundle. When no "Action" entry
	 * exists, the bare key is used as the action name.
	 */
	public String labelSuffix="Label";
	public String actionSuffix="Action";
	public String tipSuffix="Tooltip";
	/**
	 * Action NAME values. The constructor keys the commands table by Action.NAME, so toolbar keys
	 * such as "new" or "spell" reach these actions directly when the bundle has no override.
	 */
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
	/**
	 * Number of command messages (processEmail code 5) found in the latest receive pass. Each
	 * receive method resets it to 0 before scanning.
	 */
	public int totalUploadMessages;
	/**
	 * Folder opened on the incoming server by the receive methods; receiveAndSaveEmail and
	 * receiveEmailContents use their own "Inbox" literal.
	 */
	static final String mbox="Inbox";
/**
 * Caller panel given to the runMailer variants. After a successful send, sendEmail calls its
 * runChildCommand with the subject and an empty second argument.
 */
JParentPanel theParent;
	/**
	 * Static switch read when a bounce-back is found: while it is above -1, the bounced address is
	 * marked "Wrong Email" in the client table.
	 */
	public	static	int mailerType = 0;
hyperlinkHandler hyperlinkHandler = new hyperlinkHandler();
	// dropdown of message types
	JComboBox messageTypeField;
	/**
	 * Account selector built in createAccountPlate. A change runs accountTypeUpdate, which makes
	 * the selected item the current account.
	 */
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
	/**
	 * Poll thread started by systemReceive. While it is non-null, systemReceive returns at once,
	 * so only one polling loop is started.
	 */
	Thread newTread;
	
	// start the thread only once
  static boolean threadStartd = false;  
	/**
	 * SQL filter fragments remembered by listPressed for the received and sent lists, of the form
	 * " Account='…' ".
	 */
	String mailRecivedSqlString = "";
	String mailSentSqlString = "";
	/**
	 * Account that every send, receive and list query uses. createAccountPlate sets it to the
	 * first configured account. When it is null or empty, getEmailAccountDeatils shows a dialog
	 * and returns null, and callers stop.
	 */
	public String currentMailAccount;
	JPanel centralPanel;
	/**
	 * The two inline list panes take turns in p1's centre through hideDetailsPanel and
	 * showDetailsPanel. mlFrame is the separate window that hideShowLists shows instead of them.
	 */
	MailListPane mfSent;
	MailListPane mfReceived;
	MailListFrame mlFrame;

	/**
	 * Static routing tables filled by setupMailProcessing. Each autoreply key is an address
	 * fragment mapped to a Vector of [subject, reply file path]; download keys map to empty
	 * Vectors.
	 */
	static Hashtable autoreply = new Hashtable(); 
	static Hashtable download = new Hashtable(); 
	/**
	 * Taken from posPropUtils.getDetOutDir(). When it is set, only mail whose first recipient
	 * contains it gets code 0 from processEmail.
	 */
	static String processAddress = null;
	/**
	 * When set, mail whose first recipient contains it marks the sender "Unsubscribed" and gets
	 * code 3 from processEmail.
	 */
	static String unsubscribeAddress = null;
	/**
	 * Web button whose icon messageTypeUpdate swaps to match the selected message type.
	 */
	JButton jb0;
	ImageIcon iiTab2;
	ImageIcon iiTab3;
	
	
	/**
	 * Loads the MailAutoreplyInfo table into the static autoreply and download tables. Entries are
	 * never removed, so repeated calls add new addresses and overwrite existing ones with the
	 * latest row.
	 */
	static void setupMailProcessing(){
		
		processAddress= posPropUtils.getInstance().getDetOutDir();
		unsubscribeAddress = posPropUtils.getInstance().getDetMailAutoreplyAddr();
		// selectSet fills each Vector under its column name. The four Vectors stay parallel, so
		// index i across them is one database row.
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
			// The Action_ text is matched by substring, so a value containing both words, such as
			// "Autoreply Download", puts the address in both tables.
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
	 * Thread body started by process(), setInstance and getInstance. threadStartd lets only one
	 * pass run at a time: a second thread that enters after the first has set it returns at once.
	 */
	public synchronized void run() {
		if (threadStartd){
			return;
			
		}
		threadStartd=true;
		// The autoreply and download tables are reloaded on every pass, so database changes apply
		// to the next send or receive.
		setupMailProcessing();
		
		// When the encrypted setting is "1", the first call does not return, because systemReceive
		// then polls in an endless loop on this thread. Later passes return from it at once
		// because newTread is already set.
		if (posPropUtils.getInstance().getDetIsEncrypted().equals("1")) systemReceive();
		
		// Value 2 comes from the Receive button and 1 from the Send button; the send branch then
		// hides the frame through closePressed.
		if (sendReceiveFlag==2){
			statusLabel.setText("Receiving messages");
			receivePressed();
			threadStartd=false;
			
		}
		else	if (sendReceiveFlag==1){
		statusLabel.setText("Sending the message");
		sendPressed();
		threadStartd=false;
		closePressed();
		}

		// Cleared on every path so that the next process() call can run a new pass.
		threadStartd=false;
	}
	/**
	 * Resets the whole composer: a default NewAction (flag true) clears the header fields,
	 * attachments, preview and editor, and then the template pane and the three image and tag
	 * tables are cleared as well.
	 */
	public void clearMailer(){
		NewAction na= new NewAction();
		na.actionPerformed(null);
		insertTemplate.clearEditorPaneA();
		imagesHash.clear();
		imagesBgHash.clear();
		tagHash.clear();
	}
		
		
	/**
	 * Starts one background receive. Then, on the calling thread, it sleeps a minute and calls
	 * newTread.run() directly, forever. Every later receive therefore runs on the caller's thread
	 * rather than on a new one, and this method never returns.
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
			newTread.run();
		}
	}
	
	
	/**
	 * Handles a row picked in a mail list, or a project pick. in is a '#'-separated record; as
	 * read here, field 0 is the date, 1 the address, 2 the subject, 4 the status and 5 the
	 * '|'-separated attachment names. nm "sent" or "received" loads that message into the
	 * composer; any other nm attaches the current email to the project whose id is field 0.
	 */
	public void runChildCommand(String in,String nm){
		// The -1 limit keeps trailing empty fields, so an empty last field still yields an array
		// element instead of shortening the array.
		String[] inS = in.split("#",-1);
		if (nm.equals("sent") || nm.equals("received")){
			viewEmailSrc.setVisible(true);
			boolean type=false;
				if (nm.equals("sent")){type=true;}
				// The name field keeps the raw date, which ReadAction and DeleteAction use as the
				// record key. The local name declared below is a file-safe copy: a date shaped
				// like yy/MM/dd HH:mm:ss becomes yy_MM_dd_HH_mm_ss.
				name=inS[0];
				String date=inS[0];
				toString=inS[1];
				// This local ccString shadows the field; the Cc text read from the sent-message
				// table goes only into ccField.
				String ccString=MailSendTableModel.getMessageCc(toString, date);
				String name=inS[0].replaceAll(" ","_");
				name=name.replaceAll(":","_");
				name=name.replaceAll("\\/","_");
				toField.setText(toString);
				ccField.setText(ccString);
				imagePanel.setupImagesForEmail(toString);
				subField.setText(inS[2]);
				String attachmentStr="";
				attachmentStr=inS[5];
				// The literal "null" stored for a message without attachments is treated as an
				// empty list.
				if (attachmentStr ==null || attachmentStr.equals("null"))
					attachmentStr="";
				// Sets mailFileName (directory plus file-safe date), which resetAttachmentList
				// later prefixes to each attachment name.
				setMailFileName(toString,name);
				// type is true for the sent list, so MailerUtils.setDirName picks the sent or
				// received directory that holds the .eml copy.
				messageSourceFile= new File(MailerUtils.setDirName(toString, type), name+".eml");
				String typeS = MailSendTableModel.getMessageType(toString, date);
				// An empty stored type falls back to "1", which FileLoader1 loads with the HTML
				// editor kit.
				if (typeS.length()==0) typeS="1";
				// The project-attach toolbar button is shown only while a stored message is open;
				// runMailer hides it again.
				JButton contactButton=instance.getToolBarButton("projectAttach");
				if (contactButton !=null) contactButton.setVisible(true);
				String processed =(String)inS[4];
				// A row whose status is new or "Failed" has its status cleared. Whichever list is
				// visible is then re-queried so the row no longer shows the marker.
				if (processed .equals (PropNames.getS("bt_new"))||processed .equals ("Failed")){
					MailReceiveTableModel.updateMessageStatus(inS[1], inS[0], "");
					if (mfReceived.isVisible()){
						// Local filter string that shadows the toString field; it holds only the
						// ACCOUNT condition for the inline received list.
						String toString=" ACCOUNT='"+currentMailAccount+"'";
						mfReceived.refreshTheList("", toString);
					}
					if (mlFrame.isVisible()){
						String account = (String)mlFrame.accountTypeField.getSelectedItem();
						String folder = (String)mlFrame.messageFolder.getSelectedItem();
						// The list window is re-queried with its own selected account and folder,
						// not with the composer's current account.
						String toString=" ACCOUNT='"+account+"' "+" AND Folder ='"+folder+"'";
						mlFrame.refreshTheList("", toString);
						
					}
				}
				imagesHash.clear();
				// loadFile returns before the document has finished loading. It returns null only
				// when the .htm copy is missing, and in that case the message is fetched from the
				// server and saved, then loading is tried again.
				File file=loadFile(MailerUtils.setDirName(toString, type), name, typeS);
				if (file ==null){
					saveEmailToFile(toString, date, currentMailAccount);
					file=  loadFile(MailerUtils.setDirName(toString, type), name, typeS);		
				}
				
				// Rebuilds the attachment list after loading starts. The names come from field 5
				// of the row and are resolved under mailFileName.
				resetAttachmentList(attachmentStr);
		}
		else{
			attachEmailToProject(inS[0]);
		}
	}
	/**
	 * Attaches the message identified by the current address and name (its date) to the project
	 * record entryId, then confirms on the work-order frame.
	 */
	void attachEmailToProject(String entryId){
		if (toString!=null && name!=null){
			MailSendTableModel.attachToProject(  toString, name,  entryId);
			wrkOrderListFrame.caption.setText("    EMAIL ATTACHED ");
			
		
		}
	}
	
	/**
	 * Loads dirname/fileName.htm into the central editor on a FileLoader1 thread and returns the
	 * File before loading completes. The undo listener is detached from the old document first so
	 * that the load is not recorded as edits. When the file is missing it returns null.
	 */
	File loadFile(String dirname, String fileName, String type){
		File f = new File(dirname,fileName+".htm");
		if(f.exists()){
		Document oldDoc = getEditor().getDocument();
		if(oldDoc != null){
			oldDoc.removeUndoableEditListener(undoHandler);
		}
		if(elementTreePanel != null){
			elementTreePanel.setEditor(null);
		}
	    // The null Document argument is never read by FileLoader1; it loads straight into the
	    // central editor using the given type.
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
	 * Fetches the message for address, date and account from the server and saves it locally
	 * through uploadEmail. It returns true whatever the outcome, so callers learn of success only
	 * by trying loadFile again.
	 */
	boolean saveEmailToFile(String address,String date,String account){
		boolean ret=true;
		MailerUtils.getMessageId(address,date,account);
		uploadEmail(address,date,account);	
		return ret;
		
	}
	/**
	 * Looks up the stored Message-ID for the address, date and account. When an ID is found,
	 * receiveAndSaveEmail scans the Inbox for it and saves the match. The result is null when no
	 * ID is stored or the server no longer has the message.
	 */
	MimeMessage uploadEmail(String address,String date,String account){
		MimeMessage message=null;
		String messageId=MailerUtils.getMessageId(address,date,account);
		if ( messageId != null && messageId.length()!=0){
			message = receiveAndSaveEmail(account,messageId);
		}
		return message;
		}
	

	//
	// Insert text	
	//
boolean imagePreview=false;
JComboBox templateBox;
JComboBox colorBox;
JComboBox pdfStyleBox;

JComboBox htmlBox;
ATextField imageBox;

	/**
	 * Choosing "HTML" makes setHtmlEditor give the template pane an HTML editor kit; the blank
	 * entry gives it a plain one.
	 */
	static String[] htmlBoxItems = new String [] {
		"", "HTML"};
		
	/**
	 * Tag names used in HTML templates. templateBox offers them for extractTemplateText.
	 * clearTemplate removes each of them wherever it is the whole text of an element, for example
	 * ">HEAD_TEXT<" becomes "><".
	 */
	static String[] templateItems = new String [] {
		"", "TEMPLATE", "TEXT_CAPTION", "HEAD_TEXT",
		"SUBHEAD_STRING", "SUBHEAD_STRING_1", 
		"LEFT_COLUMN_1", "LEFT_COLUMN_TEXT", "RIGHT_COLUMN_1", "RIGHT_COLUMN_TEXT",
		"BOTTOM_COLUMN_1", "BOTTOM_COLUMN_2", "BOTTOM_COLUMN_3",
		"TAG_1", "IMG_1", "TAG_2", "IMG_2", "TAG_3", "IMG_3", 
		"TAG_4", "IMG_4"};
		
	//
	// end Insert text
	//	

	static String[] pdfStyleItems = new String [] {
		"", "STANDARD", "E-BOOK", "NO FOOTER", "NO HEADER"};
JButton clearHTMLTags ;
JPanel addressPanel;
	/**
	 * Background colour shared by the template, colour and style combos and the image button.
	 */
	static Color fColor = new Color(152,152, 0);

	/**
	 * Lightweight constructor: it passes the flag to JPanel as its double-buffering setting and
	 * builds no editor, lists or toolbar. Only the field initialisers run.
	 */
	public Mailer(boolean dummy){
	super(dummy);
	Utils.setKunstoffLF();
	}
	/**
	 * Builds the full panel. The order matters: the editor and the commands table come before
	 * createToolbar, because toolbar buttons find their actions in commands. buildAddressPanel
	 * comes after the toolbar, because it reads the currentMailAccount that createAccountPlate
	 * sets.
	 */
	public Mailer(){
	super(true);
	// Reloads the localised labels first when the LANGUAGE setting has changed, so every
	// PropNames.getS call below uses the current language.
	setLanguage();
	Utils.setKunstoffLF();
	JPanel panel1;
	
	
	
	// Loads the Notepad bundle here when the static block could not.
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
	
	// The undo listener is attached to the plain editor's document, and getActions below merges
	// this editor's own actions with defaultActions, so the editor must exist first.
	editor = createEditor();
	editor.getDocument().addUndoableEditListener(undoHandler);
	commands = new Hashtable();
	Action[] actions = getActions();
	for (int i = 0; i < actions.length; i++) {
	    Action a = actions[i];
	    // Keyed by Action.NAME, so when two actions share a name the later one in the array
	    // replaces the earlier.
	    commands.put(a.getValue(Action.NAME), a);
	}
	// The central rich editor added to the layout below. The editor field still points at the
	// plain text area until setText or FileLoader1 repoints it.
	centralPane= new EditorPaneFull("",2);
	
	centralPane.contents.getScroller().getEkitCore().getTextPane();
	
	scroller = new JScrollPane();
	
	// The blank first entry falls through to processColorBox's last branch, which sets all three
	// colour slots to one value.
	String[] colorItems={"                        ","WHITE","LIGHT GREY","GREY","BLUE","GREEN","GREEN/YELLOW","GREEN/BROWN","LIGHT BROWN","BROWN","PINK"};
	colorBox= TheDetails.createComboBox(colorItems,fColor);
	colorBox.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){
		
		
	processColorBox((String)colorBox.getSelectedItem());}
	    		
	});
	// Style choices for printPDF. The combo exists in every mode but is only placed on screen when
	// USE_PDF is true.
	pdfStyleBox= TheDetails.createComboBox(pdfStyleItems,fColor);
	
	JButton reuseButton = new JButton();
	Utils.specifyButton(this, reuseButton, 25, 25, "smallR.gif", "ci.gif", "ci.gif");
	reuseButton.setToolTipText("Reuse the Message");
	reuseButton.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){reuseTheMessage();}});
	JButton reuseButtonS = new JButton();
	Utils.specifyButton(this, reuseButtonS, 25, 25, "smallP.gif", "ci.gif", "ci.gif");
	reuseButtonS.setToolTipText("Prepare for Reuse");
	reuseButtonS.addActionListener(new ActionListener (){public void actionPerformed(ActionEvent e){reuseTheMessageS();}});
	
	// USE_PDF is true unless the static block clears it (no full functionality); the PDF page style
	// controls are only added when it is on.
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
	// The plain editor goes into the first scroller's viewport; the field is then given a fresh
	// JScrollPane, so the next pane gets its own.
	port.add(editor);
	insertTemplateA = new JTextPane();
	insertTemplateA.setEditable(true);
	insertTemplate =new EditorPaneA(insertTemplateA);
	scroller = new JScrollPane();
	templateBox= TheDetails.createComboBox(templateItems,fColor);
	// Picking a tag loads that region's text or image path into the template pane or imageBox.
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
		
	// Built with defaults false, so the template pane gets only the listed controls and no Open,
	// Clear or Save buttons.
	insertTemplatePane=createScrollPane(insertTemplate,new Color(100, 100, 100), insertTemplateA,Utils.outcomingDraftsTextDir, compTempl,false);
	// View JLAbel
	viewJLabelPane=createScrollPane(viewJLabel,new Color(100, 100, 100), null,"",null);

	 menuItems = new Hashtable();
	JPanel p0= new JPanel();
	p0.setLayout(new BorderLayout());

	panel1 = new JPanel(new BorderLayout());
	// createToolbar also builds imagePanel, the account combo (which sets currentMailAccount) and
	// the templateType combo that sendEmail reads.
	toolbar = createToolbar();
	toolbar.setBackground(new Color(100, 100, 100));
    panel1.add("North", toolbar);
	    
	    // Builds the address rows, the attachment list and both inline mail-list panes plus the
	    // list window, all filtered on the current account.
	    addressPanel =  buildAddressPanel();
	    
	    panel1.add("Center", addressPanel); 
	p0.setBackground(new Color(100, 100, 100));
	
	p0.add("North",panel1);
	p0.add("Center", centralPane);
	add("Center", p0);
	// Bottom bar with Close, Send, Receive and the shared status label.
	add("South", logoPanel());
	
	
	// Loads the receive filter once at construction; call setFilter again after the setting
	// changes.
	setFilter();
}

public void setFilter(){
	// Rereads the filter setting into filterString, which the next receive uses.
	filterString=ConfigureAttr.readSetting(MailUtilities.EMAIL_FILTER_ADDRESS);
}





/**
 * Lets the user pick an image file and writes its absolute path into the given field. The chooser
 * is built once with an image-only filter, icons and a preview, and reused, so it reopens in the
 * last folder.
 */
void choseImageFile(ATextField lb){

	if(chooser == null) {
		chooser = new JFileChooser("./wrk/Outbox/Images");
		chooser.addChoosableFileFilter(new ImageFilter());
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileView(new ImageFileView());
		chooser.setAccessory(new ImagePreview(chooser));

	}
	// A null approve text makes the chooser use its look-and-feel default label.
	int retval= chooser.showDialog(this, null);
	
	// A cancelled dialog leaves the field unchanged.
	if (retval == JFileChooser.APPROVE_OPTION){
		
		lb.setText(chooser.getSelectedFile().getAbsolutePath());
	}
}

/**
 * Same as the six-argument form, with the default Open, Clear and Save buttons included.
 */
JPanel createScrollPane(Component scroller,Color panelColor,JTextComponent textComponent,String dirName,Component[] components){
	return createScrollPane(scroller,panelColor,textComponent,dirName,components,true);
}

  
  public boolean listShown = true;
  String subject;
	
//
// end attachment edit stuff
//	


  String[] color = { "#FFFFFF", "#FFFFFF", "#FFFFFF" };
  
  /**
   * Returns a panel with a left-aligned button strip on top and the given component in the centre.
   * The Open, Clear and Save buttons are added only when textComponent is non-null and defaults is
   * true. Extra components follow in array order; a null array adds a blank spacer label instead.
   */
  JPanel createScrollPane(Component scroller, Color panelColor, JTextComponent textComponent, String dirName, Component[] components, boolean defaults) {
    JPanel scrollerPanel = new JPanel(new BorderLayout());
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // A null colour falls back to the shared dark grey.
    if(panelColor == null){panelColor = UICobstants.darkGrey70;}
    buttonPanel.setBackground(panelColor);
    if(textComponent != null && defaults) {
	textComponent.setSelectionColor(UICobstants.darkGrey70);
	
	textComponent.setSelectedTextColor(Color.WHITE);
	JButton openButton = new JButton();
    	Utils.specifyButton(this, openButton, 25, 25, "smallDetails.gif", "ci.gif", "ci.gif");
	openButton.setToolTipText("Open New");
	// A blank caption makes OpenAction use the file chooser for dirName instead of the Drafts
	// list.
	openButton.addActionListener(new OpenAction(textComponent, dirName, ""));
	buttonPanel.add(openButton, null);

	JButton newButton = new JButton();
    	Utils.specifyButton(this, newButton, 25, 25, "smallNew.gif", "ci.gif", "ci.gif");
	newButton.setToolTipText("Clear");
	// Clears only this text component: the textComponent constructor sets NewAction's flag to
	// false, so the header fields are left alone.
	newButton.addActionListener(new NewAction(textComponent));
	buttonPanel.add(newButton, null);

	JButton save = new JButton();
    	Utils.specifyButton(this, save, 25, 25, "smallSave.gif", "ci.gif", "ci.gif");
	save.setToolTipText(PropNames.getS("bt_save"));
	// The three-argument SaveAction writes the component's text to a chosen file instead of saving
	// a draft message.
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
  
    /**
     * Editing mode; reuseTheMessage sets it back to 0.
     */
    int changeType = 0; // type of editing - template or not - and other

  /**
   * Full text of the last file loaded by FileLoader; NewAction empties it.
   */
  String originalTemplate = new String(); 
  int centralPaneIndex = 0;
  
  public Hashtable getImagesHash() {
	return imagesHash;
  }
  /**
   * The thread last started by process(); stopTread stops it.
   */
  Thread runningThread = null;
  

  /**
   * Host panel in which mfSent and mfReceived take turns in the centre.
   */
  JPanel p1;
  /**
   * Attachment list. Its model holds the paths that createAttachmentBundle turns into attachments,
   * so clearing it removes every attachment from the next send.
   */
  FilePanelA list;
 
  /**
   * Starts a new thread on run(), which reads sendReceiveFlag, so the flag must be set before this
   * call.
   */
  protected void process() {
	  
      runningThread = new Thread(this);
      runningThread.start();	   
  }
  
  
  /**
   * Prints the current message to PDF. The header text, footer image, header line and book layout
   * come from pdfStyleBox, the front-page sub-text from the Cc field, and the colour from color[2]
   * as set by processColorBox. For example, E-BOOK gives the subject as header, the signature
   * image as footer, a header line and book layout.
   */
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
    // When the message-type combo shows "HTML", the text is cleaned and reduced before
    // printHTReport, whether or not a style is chosen; the two branches do the same thing.
    // Otherwise the editor's styled document is printed directly.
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
  

  /**
   * Builds the bottom bar. Close hides the window, while Send and Receive each set sendReceiveFlag
   * to 1 or 2 and then start a run() thread through process().
   */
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
	// The flag is set before process() starts the thread, so run() sees the right branch.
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
 	// Reads LANGUAGE; the property names are reset and reloaded only when it differs from the
 	// language in use.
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

  /**
   * Clears threadStartd first so that run() can start again, then ends the running send or receive
   * thread with Thread.stop.
   */
  void stopTread() {
    if(runningThread != null && runningThread.isAlive()) {  
      	threadStartd = false;
        runningThread.stop(); 
      }
  }

  /**
   * Stops any send or receive in progress, clears the status and hides the mail frame. If the list
   * window is open, it is hidden too and listShown is set, so the next hideShowLists call reopens
   * it.
   */
  void closePressed() {
    stopTread();
    statusLabel.setText("");
    frame.setVisible(false);
    if(mlFrame.isVisible())  {
	mlFrame.setVisible(false);
	listShown = true;
    }
  }

  /**
   * Sends the composed message. On success the sent copy is saved under the current account,
   * attachments are cleared, the frame is hidden and the sent list is shown. On failure sendEmail
   * has already shown a dialog and the frame stays open.
   */
  synchronized void sendPressed() {
    MimeMessage msg = null;
    if((msg = sendEmail()) != null) {
        MailerUtils.saveEmail(msg, currentMailAccount, null);
    
        list.removeAll();
	statusLabel.setText("");
	frame.setVisible(false);
	listPressed(true);
	if(mlFrame.isVisible()) {mlFrame.setVisible(false); listShown = true;}
	// When this runs from run() after process(), runningThread is the current thread, so stopTread
	// ends it here with ThreadDeath. run() therefore does not continue past sendPressed;
	// threadStartd has already been cleared by stopTread.
	stopTread();
	return;
    }
  }

  /**
   * Shows the received list and starts a receive for the current account. receiveEmailHeadersT
   * connects on this thread and then hands the messages to its own worker, so this returns before
   * they are processed. Connection errors are reported through emailFailure.
   */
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

  
  /**
   * Sends the contents of textFile as a reply to address. It goes through the same sendEmail as
   * the composer, so the current Cc and Bcc fields, attachment list and template choice are
   * applied as well, and toString is overwritten. Nothing is sent when the file is missing.
   */
  void sendReply(Address address, String subject, String textFile)
  throws Exception {
    File file = new File(textFile);
    if(file.exists()) {
        String text = Utils.pipeFileToString(file);
        String to = ((InternetAddress) address).getAddress();
	sendEmail(to, subject, text);
    }
  }

  /**
   * Decides what to do with one incoming message and returns a code: 0 when processAddress is
   * unset or the first recipient contains it, 3 for the unsubscribe address, 1 when an autoreply
   * was sent, and 5 for a command header. Later matches overwrite earlier ones, so a message to
   * both the unsubscribe and an autoreply address returns 1. -1 means skip: null message, no
   * recipients, no match or an exception.
   */
  int processEmail(MimeMessage msg, Hashtable autoreply, Hashtable download) {
      int ret = -1;
      try {
          
          if(msg == null) return ret;
          
          if(msg.getAllRecipients() == null || msg.getAllRecipients().length == 0)
            return ret; 

	  // Only the first recipient is tested against processAddress, unsubscribeAddress and the
	  // autoreply keys.
	  String address = ((InternetAddress) msg.getAllRecipients()[0]).getAddress();
	  Address[] addr = msg.getFrom();
	  String fromAddress = ((InternetAddress) addr[0]).getAddress();
	  
          // With no processAddress configured, every message with a recipient starts at code 0 and
          // is kept by the callers.
          if(processAddress == null || processAddress.length() == 0) {
	    ret = 0;
	  }
	  else if(address.indexOf(processAddress) > -1) ret = 0;
      
          if(msg.getFrom().length > 0) {
              Address repAddress = msg.getFrom()[0];

	      // The sender of a message sent to the unsubscribe address is marked "Unsubscribed" in
	      // the client table.
	      if(unsubscribeAddress != null &&  unsubscribeAddress.length() > 0 && address.indexOf(unsubscribeAddress) > -1) {
                ClientTableModel.updateEmailStatus(((InternetAddress) repAddress).getAddress(), "Unsubscribed"); 
		ret = 3;
	      }
              // Every autoreply key contained in the recipient address sends its own reply, so
              // overlapping keys send several replies.
              if(autoreply != null) {	      
		Enumeration keys = autoreply.keys();
                while(keys.hasMoreElements()) {
                  String repAddr = (String) keys.nextElement();
                  if(address.indexOf(repAddr) > -1) {
                    Vector replyDet = (Vector) autoreply.get(repAddr);
                    String subject = (String) replyDet.elementAt(0);
                    String textFile = (String) replyDet.elementAt(1);
                    // A blank subject in the autoreply row becomes "Re:".
                    if(subject == null || subject.length() == 0) subject = "Re:";
                    sendReply(repAddress, subject, textFile);
                    ret = 1;
                  }
                }
	      }
	    }

	    // A V-BuS-Upload value takes precedence over V-BuS-B2B; the chosen value selects the
	    // handler below.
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
	      // For multipart content, the first body part supplies the text and all attachments are
	      // parsed. For plain String content, the body is used and attachmentBundle stays null.
	      // Any other content leaves input empty.
	      if(msg.getContent().getClass().getName().endsWith("MimeMultipart")) {   
		MimeMultipart content = (MimeMultipart)msg.getContent();
		MimeBodyPart bodyPart = (MimeBodyPart)content.getBodyPart(0);
	    	input = (String)bodyPart.getContent();
	    	attachmentBundle = MailUtilities.parseAttachments(msg);
	      }
	      else if(msg.getContent().getClass().getName().endsWith("String")) {
		input = (String) msg.getContent();
	      }
	    
	      // The payload is Base64-decoded through CriptUtils, except for refreshVBuSData and B2B
	      // messages, which are read as they are.
	      if(input != null && input.length() > 0 && !uploadStr.equals("refreshVBuSData") && !uploadStr.startsWith("B2B")) {
	        String data = CriptUtils.decriptBase64(input);
		input = data;
	      }	    
	    
	      // B2B messages need a multipart body: with plain content attachmentBundle is null, and
	      // the exception handler turns this into -1. The first attachment goes to
	      // notesDir/bulkUpload.tmp and is decoded using the message id and the sender, and the
	      // decoded text replaces the file before processBulk.
	      if(uploadStr.startsWith("B2B")) {
		Attachment attachment = (Attachment) attachmentBundle.allAttachments.elementAt(0);

	    	String dirname = Utils.notesDir + "/";
	    	String filename = "bulkUpload.tmp";

		File dir = new File(dirname);
                if(!dir.exists()) {dir.mkdir();}

	    	File attachmentF = new File(dirname, filename);
		attachment.saveContent(attachmentF);

	        // The message id is the header value with "B2B" removed, for example "B2B1234" gives
	        // "1234".
	        String messageId = uploadStr.replaceAll("B2B", "");

	        String in = Utils.pipeFileToString(attachmentF);

	        String data = CriptUtils.decriptBase64AS1A(in, messageId, fromAddress);
	        attachmentF.delete();
		Utils.pipeStringToFile(attachmentF, Utils.baseDir, data);
	        Order.processBulk(attachmentF.getAbsolutePath(), fromAddress);
	      }
	      else if(uploadStr.equals("refreshVBuSData")) {
	        // Reads the DEVICE and SUBSYSTEM values from the XML payload and resets that device's
	        // data.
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
		// processOrder returns the new record id, and the first attachment, if any, is filed under
		// OrderFiles for that record.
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
        	// After the note is imported, its first attachment is filed under NoteFiles, and the
        	// organizer's note list is refreshed when a desktop is attached.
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
	      // Any non-empty command header yields 5 even when no handler matched the value. Callers
	      // count such messages as uploads and do not store them as mail.
	      ret = 5;
	    }
      }
      catch(Exception ex) {
	ex.printStackTrace();
	ret = -1;
      }
      return ret;
  }

  /**
   * Imports the message's first attachment: it is written to a file and passed to the file-name
   * overload. Any exception is swallowed, and the method returns false.
   */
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

  /**
   * Imports fileName as orders only when its first line, trimmed, starts with "Tablename:"
   * followed by a non-empty name. For example "Tablename: Orders" passes; the name only gates the
   * import, and importOrderFromCSV reads the whole file. Errors return false.
   */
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
  
  /**
   * Records a purchase from a plain-text body with '|'-separated columns CATEGORY, NAME, AMOUNT
   * and COMMENT. Only the first parsed row is used, dated with the message's sent date. It returns
   * true even when parsing or the payment fails.
   */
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

  /**
   * Imports the message body, which must be a String, as XML into tablename; true when the import
   * returns a record id.
   */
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

  /**
   * Writes the body to a temporary file and, when its first line names a table after "Tablename:",
   * imports the file as '|'-delimited CSV. The file is deleted afterwards unless an exception
   * interrupts first; errors return false.
   */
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
      // Uses the composer's current account and a normal, non-polling receive.
      return receiveEmail(currentMailAccount);
  }

  public boolean receiveEmail(String currentMailAccount) throws Exception {
      return receiveEmail(currentMailAccount, false);
  }

    /**
     * Reconnects to the account's Inbox and scans it newest first for the message whose Message-ID
     * equals messageId. The match is saved locally in folder "Inbox" with code 0, the folder and
     * store are closed, and the message is returned. The result is null when the store cannot be
     * opened, the Inbox is empty or no message matches.
     */
    public MimeMessage receiveAndSaveEmail(String currentMailAccount, String messageId) {
        MimeMessage ret = null;

        Store store = getStore(currentMailAccount,false);

        if (store == null)
            return ret;

        Folder folder = null;
        try {
            folder = store.getDefaultFolder();
            String mbox = "Inbox";
            folder = folder.getFolder(mbox);
            if (!folder.isOpen())
                folder.open(Folder.READ_WRITE);
            int totalMimeMessages = folder.getMessageCount();

            // Shared counter reset because this method counts no uploads.
            totalUploadMessages = 0;

            SimpleDateFormat df = new SimpleDateFormat("hh:mm");
            String timeStr = df.format(new Date());

            if (totalMimeMessages == 0) {
                folder.close(true);
                store.close();
                return ret;
            }
            Message[] msgs = folder.getMessages();

            AttachmentBundle attachmentBundle = null;

            totalMimeMessages = 0;

            for (int i = msgs.length - 1; i >= 0; i--) {
                MimeMessage msg = (MimeMessage) msgs[i];
                String id = msg.getMessageID();
                if (id.equals(messageId)) {
                    ret = msg;
                    MailerUtils.saveEmail(msg, mbox, currentMailAccount, msg.getSentDate(), 0);
                    folder.close(true);
                    store.close();
                    return ret;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds a JavaMail store for the account's incoming server and connects it. A blank user
     * falls back to the account name, and a blank host to "pop." plus the account's domain.
     * Connection errors are printed, and the store is returned unconnected.
     */
    private Store getStore(String currentMailAccount, boolean googlePoll) {

        Store store = null;

        Hashtable emailSettings = getEmailAccountDeatils(currentMailAccount);

        if (emailSettings == null)
            return store;

        String protocol = ((String) emailSettings.get("IncomingServerProtocol"))
                .toLowerCase();
        String host = (String) emailSettings.get("IncomingServerName");
        String user = (String) emailSettings.get("IncomingUserAuth");
        String password = (String) emailSettings.get("Password");
        boolean useSSL = ((String) emailSettings.get("IncomingSocketType"))
                .equals("SSL");
        // An empty or non-numeric IncomingPort or KeepEmailOnServer throws NumberFormatException
        // out of this method; only receiveEmail(String, boolean) supplies defaults for them.
        int port = Integer.parseInt((String) emailSettings.get("IncomingPort"));
        int keepSettings = Integer.parseInt((String) emailSettings
                .get("KeepEmailOnServer"));

        if (user.length() == 0)
            user = currentMailAccount;
        if (host.length() == 0) {
            // For example an account "u@d" gives host "pop.d". An account without '@' throws
            // ArrayIndexOutOfBoundsException here.
            host = currentMailAccount.split("@")[1];
            host = "pop." + host;
        }

        boolean debug = false;

        Properties props = new Properties();

        props.put("mail." + protocol + ".host", host);
        props.put("mail." + protocol + ".port", port);
        props.put("mail.store.protocol", protocol);

        if (useSSL) {
            props.put("mail." + protocol + ".host", host);
            props.put("mail." + protocol + ".port", port);
            props.put("mail.store.protocol", protocol);

            if (host.indexOf("gmail") != 1) {
                props.setProperty("mail." + protocol
                        + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            }

            props.setProperty("mail." + protocol + ".socketFactory.fallback",
                    "false");
        }
        else {
            // Without SSL the port becomes -1, which makes connect() use the protocol's default
            // port.
            port = -1;
        }

        try {
            Session session = Session.getInstance(props, null);
            store = session.getStore(protocol);

            // In poll mode the login name is prefixed with "recent:".
            if (googlePoll)
                user = "recent:" + user;


            if (!store.isConnected())
                store.connect(host, port, user, password);

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return store;
    }

    /**
     * Scans the Inbox newest first and, for each new message, registers only its header data
     * (sender, date, subject, Message-ID) without saving the body. It stops at the first message
     * already stored. In poll mode only command messages are handled, and those (code 5) are
     * deleted from the server. It returns true only when at least one ordinary message was
     * registered.
     */
    public boolean receiveEmailHeaders(String currentMailAccount, boolean googlePoll) throws Exception {

        boolean ret = false;

        Hashtable emailSettings = getEmailAccountDeatils(currentMailAccount);

        if (emailSettings == null)
            return false;

        String protocol = ((String) emailSettings.get("IncomingServerProtocol"))
                .toLowerCase();
        String host = (String) emailSettings.get("IncomingServerName");
        String user = (String) emailSettings.get("IncomingUserAuth");
        String password = (String) emailSettings.get("Password");
        boolean useSSL = ((String) emailSettings.get("IncomingSocketType"))
                .equals("SSL");
        int port = Integer.parseInt((String) emailSettings.get("IncomingPort"));
        int keepSettings = Integer.parseInt((String) emailSettings
                .get("KeepEmailOnServer"));

        if (user.length() == 0)
            user = currentMailAccount;
        if (host.length() == 0) {
            host = currentMailAccount.split("@")[1];
            host = "pop." + host;
        }

        boolean debug = false;

        Properties props = new Properties();

        props.put("mail." + protocol + ".host", host);
        props.put("mail." + protocol + ".port", port);
        props.put("mail.store.protocol", protocol);

        if (useSSL) {
            props.put("mail." + protocol + ".host", host);
            props.put("mail." + protocol + ".port", port);
            props.put("mail.store.protocol", protocol);

            if (host.indexOf("gmail") != 1) {
                props.setProperty("mail." + protocol
                        + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            }

            props.setProperty("mail." + protocol + ".socketFactory.fallback",
                    "false");
        }
        else {
            port = -1;
        }

        Session session = Session.getInstance(props, null);
        Store store = session.getStore(protocol);

        if (googlePoll)
            user = "recent:" + user;


        if (!store.isConnected())
            store.connect(host, port, user, password);

        Folder folder = store.getDefaultFolder();
        folder = folder.getFolder(mbox);
        if (!folder.isOpen())
            folder.open(Folder.READ_WRITE);
        int totalMimeMessages = folder.getMessageCount();

        totalUploadMessages = 0;

        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String timeStr = df.format(new Date());

        // An empty Inbox is closed without expunging and reported as no new messages.
        if (totalMimeMessages == 0) {
            statusLabel.setText(timeStr + "  No new messages");
            folder.close(false);
            store.close();
            return ret;
        }

        ret = true;
        Message[] msgs = folder.getMessages();

        AttachmentBundle attachmentBundle = null;

        totalMimeMessages = 0;

        for (int i = msgs.length - 1; i >= 0; i--) {
            MimeMessage msg = (MimeMessage) msgs[i];

            String uploadMessage[] = msg.getHeader("V-BuS-Upload");
            String refreshMessage[] = msg.getHeader("V-BuS-Refresh");
            String b2bMessage[] = msg.getHeader("V-BuS-B2B");

            if (!googlePoll
                    || ((uploadMessage != null && uploadMessage.length != 0)
                            || (refreshMessage != null && refreshMessage.length != 0) || (b2bMessage != null && b2bMessage.length != 0))) {

                // The scan stops at the first stored message, which relies on already-stored mail
                // forming the older, contiguous end of the folder.
                if (MailerUtils.messageExists(msg.getMessageID(), currentMailAccount))
                    break;

                Address amddresS[] = msg.getFrom();
                if (amddresS == null || amddresS.length == 0)
                    continue;

                int mailAction = processEmail(msg, autoreply, download);
                // Skipped messages (code -1) are neither registered nor counted.
                if (mailAction == -1)
                    continue;

                File file = new File(Utils.incomingLettersDir);
                String subject = msg.getSubject();

                String messageId = msg.getMessageID();
                Date dateD = msg.getSentDate();
                String address = amddresS[0].toString();
                String disposition = msg.getDisposition();
                // Codes 0, 1 and 3 are registered with a date in yy/MM/dd HH:mm:ss form, the same
                // shape that runChildCommand later turns into a file name.
                if (mailAction > -1 && mailAction != 5) {
                    SimpleDateFormat df1 = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
                    String date = df1.format(dateD);

                    String addressCc = "";
                    String attachmentString = "";
                    MailerUtils.registerEmail(address, addressCc, date, subject, attachmentString, false, mailAction, messageId, currentMailAccount, "1");
                    totalMimeMessages++;
                }
                else
                if (mailAction == 5) {
                    totalUploadMessages++;
                }

                // The DELETED flag takes effect when folder.close(true) expunges at the end.
                if (googlePoll && mailAction == 5) {
                    msgs[i].setFlag(Flags.Flag.DELETED, true);
                }
            }
        }

        if (totalMimeMessages <= 0 && totalUploadMessages <= 0) {
            ret = false;
            statusLabel.setText(timeStr + "  No new messages");
        }
        else {
            String statusString = timeStr + "  ";

            // Upload-only passes set the status but still return false.
            ret = false;
            if (totalMimeMessages > 0) {
                ret = true;
                statusString += Integer.toString(totalMimeMessages) + " new messages ";
            }
            statusLabel.setText(statusString);
        }
        folder.close(true);
        store.close();

        return ret;
    }

    /**
     * Connects to the account's Inbox on the calling thread, then starts a worker that processes
     * the messages newest first. The worker saves each new message in full (code 2), refreshes the
     * received list, and closes the folder and store when done. This method returns as soon as the
     * worker starts.
     */
    public synchronized void receiveEmailHeadersT(String currentMailAccount) throws Exception {

        boolean ret = false;

        Hashtable emailSettings = getEmailAccountDeatils(currentMailAccount);

        if (emailSettings == null)
            return;

        String protocol = ((String) emailSettings.get("IncomingServerProtocol"))
                .toLowerCase();
        String host = (String) emailSettings.get("IncomingServerName");
        String user = (String) emailSettings.get("IncomingUserAuth");
        String password = (String) emailSettings.get("Password");
        boolean useSSL = ((String) emailSettings.get("IncomingSocketType"))
                .equals("SSL");
        // "STARTTLS" adds the starttls property but still takes the non-SSL branch below, so the
        // port becomes -1.
        boolean useSTARTTLS = ((String) emailSettings.get("IncomingSocketType"))
                .equals("STARTTLS");

        int port = Integer.parseInt((String) emailSettings.get("IncomingPort"));
        int keepSettings = Integer.parseInt((String) emailSettings
                .get("KeepEmailOnServer"));

        if (user.length() == 0)
            user = currentMailAccount;
        if (host.length() == 0) {
            host = currentMailAccount.split("@")[1];
            host = "pop." + host;
        }

        boolean debug = false;

        Properties props = new Properties();

        props.put("mail." + protocol + ".host", host);
        props.put("mail." + protocol + ".port", port);
        props.put("mail.store.protocol", protocol);

        if (useSTARTTLS)
            props.put("mail." + protocol + ".starttls.enable","true");

        if (useSSL) {
            props.put("mail." + protocol + ".host", host);
            props.put("mail." + protocol + ".port", port);
            props.put("mail.store.protocol", protocol);

            if (host.indexOf("gmail") != 1) {
                props.setProperty("mail." + protocol
                        + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            }

            props.setProperty("mail." + protocol + ".socketFactory.fallback",
                    "false");
        }
        else {
            port = -1;
        }

        Session session = Session.getInstance(props, null);
        Store store = session.getStore(protocol);

        if (store == null) {
            statusLabel.setText("No connection");
            return ;
        }

        // A store that already reports itself connected is treated as a failure and left
        // untouched.
        if (!store.isConnected())
            store.connect(host, port, user, password);
        else {
            statusLabel.setText("No connection");
            return;
        }
        statusLabel.setText("Server: connected");

        Folder folder0 = store.getDefaultFolder();
        Folder folder =  folder0.getFolder(mbox);


        // A folder that is already open is also treated as a failure, and the store is closed.
        if (!folder.isOpen())
            folder.open(Folder.READ_WRITE);
        else {
            store.close();
            statusLabel.setText("No connection");
            return;
        }

        statusLabel.setText("Mail server: connected");

        int totalMimeMessages = folder.getMessageCount();

        totalUploadMessages = 0;

        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String timeStr = df.format(new Date());

        if (totalMimeMessages == 0) {
            statusLabel.setText(timeStr + "  No new messages");
            folder.close(false);
            store.close();
            return;
        }

        ret = true;
        // Final so the worker can read it. The messages stay readable only while the folder is
        // open, which is why the worker closes the folder itself.
        final Message[] msgs = folder.getMessages();

        final AttachmentBundle attachmentBundle = null;

        // Messages are processed in the background; the folder and store are closed when done.
        Thread newThread = new Thread() {

            @Override
            public void run() {

                int totalMimeMessages = 0;
                int k = 0;
                for (int i = msgs.length - 1; i >= 0; i--) {
                    MimeMessage msg = (MimeMessage) msgs[i];
                    try {
                        String uploadMessage[] = msg.getHeader("V-BuS-Upload");
                        String refreshMessage[] = msg.getHeader("V-BuS-Refresh");

                        // Stops at the first message already stored; k counts the messages saved
                        // so far in this pass.
                        if (MailerUtils.messageExists(msg.getMessageID(), Mailer.this.currentMailAccount)) {
                            if (k>0)
                                statusLabel.setText(Integer.toString(k) + " new messages");
                            else
                                statusLabel.setText("No new messages");
                            break;
                        }

                        Address amddresS[] = msg.getFrom();
                        if (amddresS == null || amddresS.length == 0)
                            continue;

                        // Command messages are processed here, before the filter below, so they
                        // take effect even when the filter rejects them.
                        int mailAction = processEmail(msg, autoreply, download);
                        if (mailAction == -1)
                            continue;

                        File file = new File(Utils.incomingLettersDir);

                        boolean filterIn = true;
                        // Messages rejected by the configured filter are not saved.
                        filterIn = MailerUtils.filterMessages(filterString, msg, true);

                        if (filterIn) {
                            String messageId = msg.getMessageID();
                            Date dateD = msg.getSentDate();
                            String address = amddresS[0].toString();
                            if (mailAction > -1 && mailAction != 5) {
                                SimpleDateFormat df1 = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
                                String date = df1.format(dateD);

                                String addressCc = "";
                                // Saved with code 2 whatever the action code. The received list is
                                // refreshed after each message, from this worker thread.
                                MailerUtils.saveEmail(msg, mbox, Mailer.this.currentMailAccount, dateD, 2);
                                k++;
                                listPressed(false);
                                totalMimeMessages++;
                            }
                            else
                            if (mailAction == 5) {
                                totalUploadMessages++;
                            }

                            // Here every command message is deleted from the server, not only in
                            // poll mode; close(true) below expunges them.
                            if (mailAction == 5) {
                                msgs[i].setFlag(Flags.Flag.DELETED, true);
                            }
                        }
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // This final status replaces the one set when the scan broke off.
                if (totalMimeMessages <= 0 && totalUploadMessages <= 0) {
                    statusLabel.setText(timeStr + "  No new messages");
                }
                else {
                    String statusString = timeStr + "  ";

                    if (totalMimeMessages > 0) {
                        statusString += Integer.toString(totalMimeMessages) + " new messages ";
                    }
                    statusLabel.setText(statusString);
                }
                try {
                    folder.close(true);
                    store.close();
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        };
        newThread.start();
    }

    /**
     * Receives and saves the account's new messages, newest first, stopping at the first stored
     * one. Unlike the other receive methods, it defaults an empty port to -1 and an empty
     * KeepEmailOnServer to 1. It reads the sender from Reply-To and checks for bounce-backs. It
     * returns true only when ordinary messages were saved.
     */
    public boolean receiveEmail(String currentMailAccount, boolean googlePoll) throws Exception {
        boolean ret = false;

        Hashtable emailSettings = getEmailAccountDeatils(currentMailAccount);

        if (emailSettings == null) {
            System.out.println("emailSettings not set");
            return false;
        }

        String protocol = ((String) emailSettings.get("IncomingServerProtocol"))
                .toLowerCase();
        String host = (String) emailSettings.get("IncomingServerName");
        String user = (String) emailSettings.get("IncomingUserAuth");
        String password = (String) emailSettings.get("Password");

        String useSSL = ((String) emailSettings.get("IncomingSocketType"));

        String useSSLOut = ((String) emailSettings.get("OutgoingSocketType"));

        String portS = (String) emailSettings.get("IncomingPort");
        // "-1" makes connect() use the protocol's default port.
        if (portS == null || portS.length() == 0)
            portS = "-1";
        int port = Integer.parseInt(portS);


        String keepSettingsS = (String) emailSettings
                .get("KeepEmailOnServer");
        if (keepSettingsS == null || keepSettingsS.length() == 0)
            keepSettingsS = "1";

        int keepSettings = Integer.parseInt(keepSettingsS);

        if (user.length() == 0)
            user = currentMailAccount;

        if (host.length() == 0) {
            host = currentMailAccount.split("@")[1];
            host = "pop." + host;
        }

        boolean debug = false;

        Properties props = new java.util.Properties();

        props.put("mail." + protocol + ".host", host);
        props.put("mail." + protocol + ".port", port);
        props.put("mail.store.protocol", protocol);


        if (useSSL.equals("SSL")) {
            if (host.indexOf("gmail") != 1) {
                props.setProperty("mail." + protocol
                    + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            }

            props.setProperty("mail." + protocol + ".socketFactory.fallback",
                    "false");
        } else {
            if (useSSL.equals("STARTTLS")) {
                props.put("mail." + protocol + ".starttls.enable","true");
            }
            else {
                // With neither SSL nor STARTTLS the port becomes -1, the protocol default.
                port = -1;
            }
        }

        Session session = Session.getInstance(props, null);
        if (session ==  null) {
            return ret;
        }
        if (protocol == null || protocol.length() == 0) {
            return ret;
        }
        Store store = session.getStore(protocol);

        // In poll mode the "recent:" prefix is added only for accounts whose name contains
        // "gmail".
        if (googlePoll && currentMailAccount.indexOf("gmail") > -1)
            user = "recent:" + user;


        if (!store.isConnected())
            store.connect(host, port, user, password);

        Folder folder = store.getDefaultFolder();
        folder = folder.getFolder(mbox);
        if (!folder.isOpen())
            folder.open(Folder.READ_WRITE);
        int totalMimeMessages = folder.getMessageCount();

        totalUploadMessages = 0;

        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String timeStr = df.format(new Date());

        if (totalMimeMessages == 0) {
            statusLabel.setText(timeStr + "  No new messages");
            folder.close(false);
            store.close();
            return ret;
        }

        ret = true;
        Message[] msgs = folder.getMessages();

        AttachmentBundle attachmentBundle = null;

        totalMimeMessages = 0;
        String uploadMessage[] = null;
        String bounceBack;

        for (int i = msgs.length - 1; i >= 0; i--) {
            MimeMessage msg = (MimeMessage) msgs[i];

            // The stored-message check comes before the poll-mode filter, so any stored message,
            // command or not, ends the scan.
            if (MailerUtils.messageExists(msg.getMessageID(), currentMailAccount))
                break;

            uploadMessage = msg.getHeader("V-BuS-Upload");
            String refreshMessage[] = msg.getHeader("V-BuS-Refresh");

            if (!googlePoll
                    || ((uploadMessage != null && uploadMessage.length != 0)
                            || (refreshMessage != null && refreshMessage.length != 0))) {

                // JavaMail's getReplyTo returns the From addresses when there is no Reply-To
                // header, so the reply address falls back to the sender.
                Address amddresS[] = msg.getReplyTo();
                if (amddresS == null || amddresS.length == 0)
                    continue;
                bounceBack = MailUtilities.checkBounceBack(msg);

                int mailAction = -1;
                // When checkBounceBack returns a non-empty address, that client is marked "Wrong
                // Email" (while mailerType is above -1). The message is then processed with no
                // autoreply or download tables, so the code set to 4 is overwritten by
                // processEmail's result.
                if (bounceBack.length() > 0) {
                    mailAction = 4;
                    if (mailerType > -1)
                        ClientTableModel.updateEmailStatus(bounceBack, "Wrong Email");
                    mailAction = processEmail(msg, null, null);
                } else {
                    mailAction = processEmail(msg, autoreply, download);
                }
                if (mailAction == -1)
                    continue;

                File file = new File(Utils.incomingLettersDir);
                String subject = msg.getSubject();

                String messageId = msg.getMessageID();
                Date dateD = msg.getSentDate();
                String address = amddresS[0].toString();
                String disposition = msg.getDisposition();
                if (mailAction > -1 && mailAction != 5) {

                    // Saved with its action code, so the stored record keeps which rule matched.
                    MailerUtils.saveEmail(msg, mbox, currentMailAccount, dateD, mailAction);

                    totalMimeMessages++;

                } else {
                    if (mailAction == 5) {
                        totalUploadMessages++;
                    }
                }

                if (googlePoll && mailAction == 5) {
                    msgs[i].setFlag(Flags.Flag.DELETED, true);
                }
            }
        }



        if (totalMimeMessages <= 0 && totalUploadMessages <= 0) {
            ret = false;
            statusLabel.setText(timeStr + "  No new messages");
        }
        else {
            String statusString = timeStr + "  ";

            ret = false;
            if (totalMimeMessages > 0) {
                ret = true;
                statusString += Integer.toString(totalMimeMessages) + " new messages ";
            }
            statusLabel.setText(statusString);
        }
        folder.close(true);
        store.close();

        return ret;
    }


    /**
     * Saves every new Inbox message in full (code 2), newest first, until it meets one whose
     * content is already stored. It does not run processEmail, so no autoreplies or command
     * uploads happen here. A null store from getStore ends in a NullPointerException thrown to the
     * caller. It always returns true.
     */
    public boolean receiveEmailContents(
            String currentMailAccount,
            boolean googlePoll
    ) throws Exception {
        boolean ret = false;
        Store store = getStore(currentMailAccount, googlePoll);
        Folder folder = store.getDefaultFolder();
        folder = folder.getFolder("Inbox");
        if(!folder.isOpen()) {
            folder.open(Folder.READ_WRITE);
        }
        int totalMimeMessages = folder.getMessageCount();
        totalUploadMessages = 0;
        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String dateStr = df.format(new Date());

        ret = true;
        Message[] msgs = folder.getMessages();
        AttachmentBundle attachmentBundle = null;
        totalMimeMessages = 0;
        // newest first; stop at the first message already stored
        for (int i = msgs.length - 1; i >= 0; i--) {
            MimeMessage msg = (MimeMessage) msgs[i];
            if (
                    MailerUtils.messageContentExists(
                            msg.getMessageID(),
                            currentMailAccount)
                    ) break;

            String[] uploadMessage
                    = msg.getHeader("V-BuS-Upload");
            String[] refreshMessage
                    = msg.getHeader("V-BuS-Refresh");

            // Outside poll mode every message is saved; in poll mode only upload or refresh
            // messages are.
            if (
                    !googlePoll ||   // is not google poll
                            (       // is google poll and we need to upload the message
                                    uploadMessage != null &&
                                            uploadMessage.length != 0
                            ) || (    // is google poll and receive a refresh ctl email
                            refreshMessage != null &&
                                    refreshMessage.length != 0
                    )
                    ) {

                // get from email address
                Address[] fromAddresses = msg.getFrom();
                if (!(fromAddresses == null || fromAddresses.length == 0)) {
                    File currentMessageFolder = new File(Utils.incomingLettersDir);
                    String subject = msg.getSubject();
                    String messageID = msg.getMessageID();
                    Date sentDate = msg.getSentDate();
                    String from = fromAddresses[0].toString();
                    String dispositions = msg.getDisposition();
                    MailerUtils.saveEmail(
                            msg,
                            "Inbox",
                            currentMailAccount,
                            sentDate,
                            2);
                }
            }
        }

        folder.close(true);
        store.close();

        return ret;
    }

    /**
     * Opens the system browser on a fixed web address.
     */
    void webPressed() {
        browserControl.displayURL("http://www.google.com");
    }

    /**
     * Shows the sent list (send true) or the received list in p1, filtered on the current account.
     * It records which one is shown in listToShow and sent, and remembers the SQL fragment.
     */
    void listPressed(boolean send) {

        String sToAddress = toField.getText();
        SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd");
        Date date = new Date();
        String newDate = df.format(date);
        String sSubject = subField.getText();

        String folderString = send ?
                " Folder='Outbox' " :
                " Folder='Inbox' ";

        String sql = " Account='" + currentMailAccount + "' ";

        if(send){
            mailSentSqlString = sql;
            hideDetailsPanel(mfReceived);
            showDetailsPanel(mfSent);
            listToShow = 1;
            mfSent.refreshTheListA(sql);
            sent = true;
        }
        else {
            mailRecivedSqlString = sql;
            hideDetailsPanel(mfSent);
            showDetailsPanel(mfReceived);
            listToShow = 0;
            mfReceived.refreshTheListA(sql);
            sent = false;
        }
    }



    /**
     * A panel's visibility is the only record of whether it is in p1, so hide and show must be
     * used in pairs to keep exactly one list pane attached.
     */
    protected void hideDetailsPanel(JPanel panel) {
        if(panel.isVisible()){
            panel.setVisible(false);
            p1.remove(panel);
        }
    }

    /**
     * Adding at CENTER makes this pane the one BorderLayout lays out.
     */
    protected void showDetailsPanel(JPanel panel) {
        if(!panel.isVisible()){
            p1.add(panel, BorderLayout.CENTER);
            panel.setVisible(true);
        }
    }

    void hideFrame() {
    }

    /**
     * Returns the Cc field's text, or "" when it is null or empty.
     */
    String getEmailCCAddress() {
        String ccStr = "";
        String ccString = ccField.getText();
        if ((ccString != null) && (ccString.length() > 0)){
            ccStr = ccString;
        }
        return ccStr;
    }

    String getEmailBCCAddress() {
        String ccStr = "";
        String ccString = bccField.getText();
        if ((ccString != null) && (ccString.length() > 0)){
            ccStr = ccString;
        }
        return ccStr;
    }


    public void setEmailAddress(String emailAddress) {
        toField.setText(emailAddress);
        toString = emailAddress;
    }

    /**
     * Appends to any existing Cc text with a space: "a@x" plus "b@y" gives "a@x b@y". Passing ""
     * to a non-empty field gives "a@x " rather than clearing it.
     */
    public void setEmailCc(String emailAddress){
        String tmp = ccField.getText();
        if((tmp != null) && (tmp.length() > 0)){
            tmp = tmp + " " + emailAddress;
        } else tmp = emailAddress;
        ccField.setText(tmp);
        ccString = tmp;
    }

    /**
     * Replaces the Bcc text outright, unlike setEmailCc.
     */
    public void setEmailBCc(String emailAddress){
        String tmp =emailAddress;
        bccField.setText(tmp);
        bccString = tmp;
    }




    /**
     * Attachment list with two parallel stores: the AWT List shows names, and the Vector holds the
     * values (usually full paths). Index i refers to the same attachment in both, so every change
     * must update both. actionPerformed dispatches on the menu item's text.
     */
    class attachmentList implements ActionListener {

        List view = new List();
        Vector model = new Vector();

        List getList() {return view;}
        Vector getModel() {return model;}
        void add(String obj) {
            view.add(obj);
            model.add(obj);
        }
        void add(String obj, String obj1) {
            view.add(obj);
            model.add(obj1);
        }
        void removeAll(){
            view.removeAll();
            model.clear();
        }

        /**
         * Removes the selected row from both stores at the same index; actionPerformed checks that
         * a row is selected first.
         */
        void removeSelected(){
            int index =  view.getSelectedIndex();
            view.remove(index);
            model.remove  (index);
        }

        public void actionPerformed(ActionEvent e) {
            int index = getList().getSelectedIndex();
            if (index < 0) return;
            JMenuItem source = (JMenuItem) e.getSource();
            String action = source.getText();
            if (action.equals(PropNames.getS("bt_delete"))) {
                removeSelected();
            }else if (action.equals(PropNames.getS("bt_save"))){
                String name = (String) getModel().elementAt(index);
                saveAttachmentToFile(name);
            }else if (action.equals("Open")){
                String name = (String) getModel().elementAt(index);
                openAttachment(name);
            }else if (action.equals("Import")){
                String name = (String) getModel().elementAt(index);
                importAttachment(name);
            }
        }
    }

    DateChooserField dateFrom =  new DateChooserField("yyyy-MM-dd");
    DateChooserField dateTo =  new DateChooserField("yyyy-MM-dd");

    /**
     * Record-range choices filled in buildAddressPanel: All, Today, Last five days.
     */
    JComboBox selectRecords = new JComboBox();

    JLabel imageLabel = new JLabel();
    JPanel upperPanel;

    JPanel p;
    JPanel spellPanel;
    JPanel d1;
    /**
     * Contact picker created on first use by showContactFrame and reused.
     */
    organizerContactList cf;

    /**
     * Swaps the address panel p out of upperPanel's centre for sPanel; showAddressPanel reverses
     * it and needs this to have run first.
     */
    public void showSpellPanel(JPanel sPanel) {
        p.setVisible(false);
        upperPanel.remove(p);
        spellPanel = sPanel;
        upperPanel.add(spellPanel, BorderLayout.CENTER);
        spellPanel.setVisible(true);
    }

    public void showAddressPanel() {
        spellPanel.setVisible(false);
        upperPanel.remove(spellPanel);
        upperPanel.add(p, BorderLayout.CENTER);
        p.setVisible(true);
    }

    /**
     * Builds the upper area: the To, Cc, Bcc and Subject rows on the left, the web and list
     * buttons with the attachment list on the right, and p1 below with both inline mail-list
     * panes. It also creates the separate list window.
     */
    protected JPanel buildAddressPanel() {
        p = new JPanel();
        upperPanel = new JPanel(new BorderLayout());
        JPanel upperPanelRight = new JPanel(new VerticalFlowLayout());

        dateFrom.setDate(new Date());
        dateTo.setDate(new Date());

        selectRecords.addItem("All");
        selectRecords.addItem("Today");
        selectRecords.addItem("Last five days");

        upperPanel.add(upperPanelRight, BorderLayout.EAST);
        upperPanel.add(p, BorderLayout.CENTER);

        p1 = new JPanel(new BorderLayout());
        JPanel pext = new JPanel(new VerticalFlowLayout());


        Color color = new Color(100, 100, 100);
        pext.setBackground(color);
        p1.setBackground(color);
        p.setBackground(color);
        upperPanel.setBackground(color);
        upperPanelRight.setBackground(color);

        // Each row is added as a "label" component followed by a "field" component, which is how
        // LabeledPairLayout pairs them.
        p.setLayout(new LabeledPairLayout());
        p.setBorder(new EmptyBorder(new Insets(10, 0, 0, 0)));
        Color color1 = new Color(254, 254, 100);

        String addressS = PropNames.getS("bt_email_address");
        String accountS = PropNames.getS("bt_email_account");

        JPanel toLabelP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        toLabelP.setBackground(UICobstants.darkGrey70);

        toLabelP.setBorder(BorderFactory.createEtchedBorder());

        JPanel ccLabelP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        ccLabelP.setBackground(UICobstants.darkGrey70);

        ccLabelP.setBorder(BorderFactory.createEtchedBorder());

        JPanel subjLabelP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        subjLabelP.setBorder(BorderFactory.createEtchedBorder());
        subjLabelP.setBackground(UICobstants.darkGrey70);



        // The alignment argument 4 is SwingConstants.RIGHT.
        toLabel = new JLabel(addressS + ": ", 4);
        toLabel.setForeground(Color.WHITE);

        toLabelP.add(toLabel);

        JLabel messageTypeLabel   =  new JLabel("Message: ", SwingConstants.RIGHT);

        messageTypeLabel.setForeground(color1);

        messageTypeField = new JComboBox();

        messageTypeField.addItem("Email");
        messageTypeField.addItem("Facebook");
        messageTypeField.addItem("Twitter");
        messageTypeField.addItem("Blogger");
        messageTypeField.addItem("SMS");
        messageTypeField.addItem("Chat");

        messageTypeField.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        messageTypeUpdate();
                    }
                }
        );

        accountTypeLabel   =  new JLabel(accountS + ": ", SwingConstants.RIGHT);
        accountTypeLabel.setForeground(color1);

        p.add(toLabelP , "label");

        JButton toFieldButton = new JButton();

        Utils.specifyButton(this, toFieldButton,
                25, 25,
                "smallSave.gif",
                "ci.gif",
                "ci.gif");

        toFieldButton.setToolTipText("Save Address");
        // Saves the To text as an organizer contact; the Cc save button below uses the same
        // routine.
        toFieldButton.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        String text = toField.getText().trim();
                        toFieldSave(text);
                    }
                }
        );

        JButton addressFiledButon = new JButton();

        Utils.specifyButton(this, addressFiledButon,
                25, 25,
                "smallLink.gif",
                "ci.gif",
                "ci.gif");
        addressFiledButon.setToolTipText("Insert Address");

        addressFiledButon.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        showContactFrame("to");
                    }
                }
        );


        JButton ccFieldButton = new JButton();

        Utils.specifyButton(this, ccFieldButton,
                25, 25,
                "smallSave.gif",
                "ci.gif",
                "ci.gif");
        ccFieldButton.setToolTipText("Save Address");
        ccFieldButton.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        String text = ccField.getText().trim();
                        toFieldSave(text);
                    }
                }
        );

        JButton ccAddressFiledButon = new JButton();
        Utils.specifyButton(this, ccAddressFiledButon,
                25, 25,
                "smallLink.gif",
                "ci.gif",
                "ci.gif");
        ccAddressFiledButon.setToolTipText("Insert Address");

        ccAddressFiledButon.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        showContactFrame("cc");
                    }
                }
        );

        JButton bccAddressFiledButon = new JButton();

        Utils.specifyButton(this, bccAddressFiledButon,
                25, 25,
                "smallLink.gif",
                "ci.gif",
                "ci.gif");
        bccAddressFiledButon.setToolTipText("Insert Address");

        bccAddressFiledButon.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        showContactFrame("bcc");
                    }
                }
        );

        JPanel dummy1 = new JPanel(new BorderLayout());
        dummy1.add(addressFiledButon, BorderLayout.CENTER);
        dummy1.add(toFieldButton, BorderLayout.EAST);

        JPanel dummy2 = new JPanel(new BorderLayout());
        dummy2.add(ccAddressFiledButon, BorderLayout.CENTER);
        dummy2.add(ccFieldButton, BorderLayout.EAST);

        JPanel dummy3 = new JPanel(new BorderLayout());
        dummy3.add(bccAddressFiledButon, BorderLayout.CENTER);

        dummy = new JPanel(new BorderLayout());
        dummy.setBackground(color);
        toField.setFont(new Font("Arial Unicode MS", 1, 12));
        dummy.add(toField, BorderLayout.CENTER);
        dummy.add(dummy1, BorderLayout.EAST);

        p.add(dummy , "field");


        ccLabel  =  new JLabel("Cc: ", SwingConstants.RIGHT);
        ccLabel.setForeground(Color.WHITE);

        ccLabelP.add(ccLabel);

        p.add(ccLabelP , "label");

        dummyCc = new JPanel(new BorderLayout());
        dummyCc.setBackground(color);
        ccField.setFont(new Font("Arial Unicode MS", 1, 12));
        dummyCc.add(ccField, BorderLayout.CENTER);
        dummyCc.add(dummy2, BorderLayout.EAST);
        p.add(dummyCc , "field");

        bccLabel  =  new JLabel("Bcc: ", SwingConstants.RIGHT);
        bccLabel.setForeground(Color.WHITE);
        bccLabel.setBackground(Color.WHITE);
        p.add(bccLabel , "label");

        dummyBCc = new JPanel(new BorderLayout());
        dummyBCc.setBackground(color);
        bccField.setFont(new Font("Arial Unicode MS", 1, 12));
        dummyBCc.add(bccField, BorderLayout.CENTER);
        dummyBCc.add(dummy3, BorderLayout.EAST);

        p.add(dummyBCc , "field");

        subLabel  =  new JLabel(" Subj: ", SwingConstants.RIGHT);
        subLabel.setForeground(Color.WHITE);
        subField.setFont(new Font("Arial Unicode MS", 1, 12));

        subjLabelP.add(subLabel);
        p.add(subjLabelP, "label");

        p.add(subField, "field");

        actionTypeLabel   =  new JLabel();
        actionTypeLabel.setText(actionType);
        actionTypeLabel.setForeground(color1);

        d1 = new JPanel();
        d1.setBackground(UICobstants.darkGrey70);
        d1.setBorder(BorderFactory.createEtchedBorder());

        d1.add(actionTypeLabel);

        // The action-type badge is shown only for non-Email types such as those set by runMailerD.
        if(!actionType.equals("Email")){
            d1.setVisible(true);
        }else d1.setVisible(false);

        ImageIcon addIcon = new ImageIcon(
                Utils.getImage(
                        "V_logo.gif",
                        this
                ).getScaledInstance(35,35, Image.SCALE_DEFAULT));

        ImageIcon downIcon = new ImageIcon(
                Utils.getImage(
                        "BtDown.gif",
                        this));

        ImageIcon upIcon = new ImageIcon(
                Utils.getImage(
                        "BtUp.gif",
                        this));

        ImageIcon busIcon = new ImageIcon(
                Utils.getImage(
                        "thebus.gif",
                        this));

        imageLabel = new JLabel(busIcon);
        imageLabel.setPreferredSize(new Dimension(36, 36));
        jb0 = new JButton (busIcon);
        jb0.setToolTipText("WEB");
        jb0.setPreferredSize(new Dimension(36, 36));
        jb0.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        webPressed();
                    }
                }
        );

        JButton jb  = new JButton(downIcon);
        jb.setToolTipText("Emails Sent");
        jb.setPreferredSize(new Dimension(36, 36));

        jb.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        listPressed(true);
                    }
                }
        );

        JButton jb1 = new JButton (upIcon);
        jb1.setToolTipText("Emails Received");
        jb1.setPreferredSize(new Dimension(36, 36));

        jb1.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        listPressed(false);
                    }
                }
        );

        JButton jb2  = new JButton(addIcon);
        jb2.setToolTipText("Email List");
        jb2.setPreferredSize(new Dimension(36, 36));

        jb2.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        hideShowLists();
                    }
                }
        );

        JPanel p2 = new JPanel(new BorderLayout());
        JPanel p2a = new JPanel(new FlowLayout());

        JPanel p2b = new JPanel(new BorderLayout());
        p2a.setBackground(color);
        p2b.setBackground(color);

        p2.setBackground(color);
        p2a.add(jb0,null);
        p2a.add(jb2,null);
        p2a.add(jb1,null);
        p2a.add(jb,null);

        p2b.add(p2a, BorderLayout.EAST);
        // The attachment list used by send, save, PinAction and resetAttachmentList.
        list = new FilePanelA();
        list.setPreferredSize(new Dimension(150, 75));
        JLabel xxx = new JLabel(" ");
        p2.add(xxx,BorderLayout.WEST);
        p2.add(list, BorderLayout.CENTER);
        p2.add(p2b,BorderLayout.SOUTH);

// Filter such as " Account='u@d'"; currentMailAccount was set earlier by createAccountPlate.
String toString1 = " Account='" + currentMailAccount + "'";

 mfSent = new MailListPane(toString, toString1,this, 1);
        mfReceived = new MailListPane(toString, toString1,this, 0);
        mlFrame = new MailListFrame(frame,"", toString1,this, listToShow, listToShow);
        mlFrame.setLocation(100,100);
        // Both panes are added to CENTER, so BorderLayout lays out the last one, mfReceived; the
        // sent pane starts hidden, and showDetailsPanel re-adds a pane to take the slot.
        mfSent.setVisible(false);
        p1.add(mfSent, BorderLayout.CENTER);

        p1.add(mfReceived, BorderLayout.CENTER);

        upperPanelRight.add(p2);

        p.setBorder(BorderFactory.createRaisedBevelBorder());
        p.setBackground (UICobstants.darkGrey70);

        pext.add(upperPanel, null);
        pext.add(p1, null);
        // The Bcc row starts hidden until the Bcc checkbox is ticked.
        hideBcc();
        return pext;
    }

    /**
     * Reloads the configured accounts into the combo and makes the selected one current when any
     * exist.
     */
    public JComboBox setAccoutTypeField() {
        Vector accounts = MailUtilities.uploadEmailAccounts();
        accountTypeField.removeAllItems();
        for(int i = 0; i < accounts.size(); i++){
            accountTypeField.addItem(accounts.get(i));
        }
        if(accounts.size() > 0) currentMailAccount = (String)accountTypeField.getSelectedItem();
        accountTypeField.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        accountTypeUpdate();
                    }
                }
        );

        return accountTypeField;
    }

    /**
     * Opens the shared contact picker; addressType ("to", "cc" or "bcc") tells it which field to
     * fill.
     */
    void showContactFrame(String addressType) {
        if (cf == null) cf = new organizerContactList(this, addressType);
        cf.setAddressField(addressType);
        cf.setVisible(true);
    }

    /**
     * Saves an address as an organizer contact. Text like "A B C <addr>" gives email "addr", name
     * "A B" and surname "C", stored as Name "A B C". A single word "A <addr>" is stored as "A ",
     * and text without '<' is saved as the email with Name " ".
     */
    void toFieldSave(String text) {
        if ((text == null) || (text.length() == 0)){
            AOptionPane.showMessageDialog(frame, "Cannot save \nThe e-mail address is not set\n");
            return;
        }

        String email = text;

        String name="";
        String surname="";
        int i = 0;
        // "First Middle Last <address>": the last word is the surname
        if ((i =text.indexOf("<"))> -1) {
            email = text.substring(i);
            email = email.replaceAll("<|>","");
            String name0 =  text.substring(0,i).trim();
            String[] names = name0.split(" ",-1);
            if (names.length !=1) {
                for (int k=0; k <names.length-1; k++) name += names[k]+" ";
            } else name =  names[0];
            name = name.trim();
            if (names.length > 1) {
                surname = names[names.length-1];
                surname.trim();
            }
        }
        email.trim();
        if (email.length()> 0) {
            Hashtable dta = new Hashtable();
            dta.put("Email", email);
            dta.put("Name", name + " " + surname);
            dta.put("Memo", "");
            // Quotes in the address are doubled so the SQL condition stays well formed.
            String sqlWhere = " WHERE Email = '" + email.replace("'", "''") + "'";
            ConfigureAttr.writeTextUToDB("OrganizerContacts",
                    organizerContactDetails.organizerContactAStr, dta, sqlWhere);
        }
    }
 /**
  * 0 means the received list, 1 the sent list; it is the pane that list toggles restore.
  */
 int listToShow = 0; //0 - received  1 -sent

    String msgtxt;

    /**
     * With false, re-queries and shows the remembered pane and marks the lists shown; with true,
     * only marks them hidden.
     */
    public void hideShowLists(boolean in) {
        listShown = false;
        if (!in) {
            if (listToShow == 0) {
                mfReceived.refreshTheList("");
                showDetailsPanel(mfReceived);
            } else if (listToShow == 1) {
                mfSent.refreshTheList("");
                showDetailsPanel(mfSent);
            }
            listShown = true;
        }
    }

 JComboBox templateType;

	/**
	 * Declared before defaultActions so that its initialiser finds these two objects already
	 * created.
	 */
	protected UndoAction undoAction = new UndoAction();
	protected RedoAction redoAction = new RedoAction();

 /**
  * Merged with the editor's own actions by getActions; their names match the toolbar keys in
  * createToolbar.
  */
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
  * Toggles between the inline list pane and the separate list window. When hiding, it remembers
  * which pane was visible; the sent pane is checked last, so it wins if both are visible. When
  * showing, it re-queries that pane and hides the window.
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

 /**
  * Non-Email types hide the subject, Cc, Bcc, To row and account controls. Email shows the header
  * fields again and restores the remembered list pane. The web button icon follows the type in
  * both cases.
  */
 void messageTypeUpdate(){
  String messageType = (String) messageTypeField.getSelectedItem();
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

 /**
  * Switches to the selected account: both lists are re-queried for it, the composer is cleared and
  * any running send or receive thread is stopped.
  */
 void accountTypeUpdate(){
  currentMailAccount = (String) accountTypeField.getSelectedItem();
  String toString1 = " ACCOUNT='"+currentMailAccount+"'";
  mfSent.refreshTheList("",toString1);
  mfReceived.refreshTheList("",toString1);
  clearMailer();
  stopTread();

 }

 /**
  * Convenience form without a record id.
  */
 public static void runMailerD(String subject,String text,String type){
  runMailerD(subject,text,type,null);
 }

 /**
  * Opens the mailer and fills the subject and body. A non-null type changes the static actionType.
  * For non-Email types, recordId is kept as eventId so that sendEmail builds a special message;
  * for Email, eventId is cleared.
  */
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
  * Loads text into the central editor and points the editor field at that pane, so later
  * editor.getText() calls read the same content.
  */
 public static void setText(String text){

  instance.centralPane.contents.getScroller().getEkitCore().setDocumentText(text);
  instance.editor = instance.centralPane.contents.getScroller().getEkitCore().getTextPane();

 }

 public static String getText(){
  return instance.centralPane.contents.getScroller().getEkitCore().getDocumentText();
 }

 public static void setHTMLText(String text){

  instance.editor.setText(text);
  instance.messageTypeField.setSelectedItem("HTML");
 }

 /**
  * A null subject is shown as empty.
  */
 public static void setSubject(String subject){
  if (subject == null) {
   subject = "";
  }
  instance.subField.setText(subject);
 }

 /**
  * Opens the mailer with one attachment; a missing or null file leaves the attachment list empty.
  */
 public static void runMailer(String emailAddress,String name,
         File attachmentFile,
         JParentPanel parent){
  runMailer(emailAddress, name);
  ((Mailer)instance).theParent = parent;

  instance.addAttachment( attachmentFile,true);
 }

 /**
  * Opens the mailer with subject, body and attachment. Without an existing file the attachment
  * list is cleared.
  */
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

 /**
  * Reuses the body currently in the editor as a template, since runMailer does not clear it.
  * %%NAME%%, %%DATE%% and %%TYPE%% are filled in through processText, and the result is written
  * back with the subject.
  */
 public static void runMailerT(String emailAddress,String subject,String name,String docType,
         File attachmentFile,
         JParentPanel parent){
  runMailer(emailAddress, "");//blank name

  ((Mailer)instance).theParent = parent;
  instance.getSubject();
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

 /**
  * Subject recorded by the last sendEmail() call, not the field's current text.
  */
 public String getSubject(){
  return this.subject;
 }

 public static void runMailer(String emailAddress,String name,
         JParentPanel parent){
  runMailer(emailAddress, name);
  ((Mailer)instance).theParent = parent;
 }

 /**
  * Creates the singleton on first call and starts run() on a new thread; ScheduledSend.instance()
  * runs on every call.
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

 /**
  * Same lazy creation as setInstance, without starting scheduled sending.
  */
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
  * Opens the shared mail window for emailAddress, creating the frame and instance on first call.
  * The To field, subject and attachments are reset, Cc gets "" appended and Bcc is cleared; the
  * body is left as it was. visible > 0 shows the window.
  */
 public static void runMailer(String emailAddress,String name,int visible){

  if (frame == null) {
   frame = new JFrame();
   // Runs before pack and setSize, while the new frame is still 0x0, so its top-left corner lands
   // at the screen centre, for example 960,540 on a 1920x1080 screen.
   centerDialog();
   frame.setTitle("www.theBusinesSoft.com");
   Container content = frame.getContentPane();
   content.setLayout(new BorderLayout());


   setInstance();

   content.add("Center", instance);
   frame.addWindowListener(new AppCloser());

   frame.setIconImage(Utils.getImage("v.gif",instance));
   frame.pack();
   frame.setSize(900, 650);
  }

  instance.setEmailAddress(emailAddress);
  instance.setEmailCc("");
  instance.setEmailBCc("");
  setSubject("");
  instance.addAttachment(null,true);

  // An empty name keeps the previous one.
  if (name != null && name.length() > 0) {
   instance.name = name;
  }

  if (visible>0) {
   frame.setVisible(true);
  }

  // The project-attach button stays hidden until runChildCommand opens a stored message.
  JButton attB = instance.getToolBarButton("projectAttach");
  if (attB != null) attB.setVisible(false);

 }

 /**
  * Clears the attachment list, then adds f when it exists.
  */
 void addAttachment(File f,boolean removeAll) {

  list.removeAll();

  if (f != null && f.exists()){
   list.add(f);
  }            
 }

 /**
  * Sends the central editor's document as HTML to the To field's address, and records the subject
  * and text in the subject and msgtxt fields.
  */
 private MimeMessage sendEmail() {
  subject = subField.getText();
  msgtxt = Utils.writeHtmlString(centralPane.contents.getScroller().getEkitCore().getTextPane().getDocument());
  String to = toField.getText();

  return sendEmail(to, subject, msgtxt);
 }

 URLName sendMailURL = null;

 /**
  * Built once from Utils.mailProtocol and Utils.popHost and then reused.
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
  * Sends one message through the current account's outgoing server. It returns the message on
  * success, and null after showing a dialog when settings are missing, the To address is empty or
  * sending fails.
  */
 private MimeMessage sendEmail(String to, String subject, String msgtxt) {
  Transport sendTransport = null;
  MimeMessage ret = null;      
  Hashtable emailSettings = getEmailAccountDeatils();
  if (emailSettings == null) return null;
  String user = (String)emailSettings.get("OutgoingUserAuth");
  String mailhost = (String)emailSettings.get("OutgoingServerName");
  String password = (String)emailSettings.get("Password");
  // A blank OutgoingUserAuth falls back to the account name as the SMTP user.
  String username = (user.length()==0)?currentMailAccount:user; 
  String fromStr = (String)emailSettings.get("Email"); 
  String useSSL = (String)emailSettings.get("OutgoingSocketType");
  int port = Integer.parseInt((String)emailSettings.get("OutgoingPort"));

  // no server set: derive it from the account's domain
  if (mailhost.length()==0){
   // For example "u@d" gives "mail.d". An account without '@' throws here, before the try block.
   mailhost = currentMailAccount.split("@")[1];
   mailhost = "mail."+mailhost;
  }

  String cc = getEmailCCAddress();
  String bcc = getEmailBCCAddress();

  // Sender preference: the configured from-address, else the SMTP user. It is replaced again below
  // only by a valid address.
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

   // "SSL" means an implicit TLS connection on the configured port with authentication. "STARTTLS"
   // upgrades a plain connection and trusts the certificate of mailhost. Any other value adds no
   // port, so the SMTP default applies.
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

   // The session authenticates with the account's user and password whenever the server asks.
   Session sessionOut = Session.getInstance(props, new Authenticator() {
    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
     return new PasswordAuthentication(username_, password_);
    }});

   // Files in the attachment list that no longer exist are skipped.
   Vector attachments = createAttachmentBundle();
   String fromS = MailUtilities.stringAddress(MailUtilities.fromAddress());
   if (fromS != null && fromS.length() > 0 && NumberUtils.isEmailAddress(fromS)) {
    from = fromS;
   }
   MimeMessage msg;
   if (eventId == null) {
    // With "Image template" (index 1) chosen, the template image is added to the HTML and local
    // image sources are rewritten to cid: references, with imagesHash filled to match. Otherwise
    // the text is sent as edited.
    int tmplI = templateType.getSelectedIndex();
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

    // Non-Email actions build a special message tied to eventId.
    msg = MailerUtils.createSpecialMessage(sessionOut, from, to, cc, subject, actionType, msgtxt, attachments,eventId);
   }

   statusLabel.setText("Connecting to the server");

   // The explicit connect fails early on bad credentials. Transport.send then sends using the
   // session settings, and this transport is closed in finally.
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
   // Tells the opening panel that the message went out, passing the subject.
   if (theParent != null) {
    theParent.runChildCommand(subject,"");
   }
  }
  catch (Exception ex) {
   // Send errors are printed and shown with settings hints through emailFailure.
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
   // The image tables are cleared after every attempt, so the next message starts without embedded
   // images.
   imagesHash.clear();
   imagesBgHash.clear();
  }

  return ret;

 }

 /**
  * Returns the path of the image-template picture, scaled to fit 100 pixels. For a 400x200 image
  * pc is 0.25, and a 100x50 copy named "tmb_" plus the original name is written next to it once
  * and reused. Images within 100x100 are returned as they are, and "" means no image.
  */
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
  return filename;

 }

 /**
  * Shows "Failed to send" or "Failed to receive". The global mail settings (server, user,
  * password) are checked, not the account's own; when any is blank, the message says they are
  * incomplete and adds the error text, otherwise it suggests checking settings or the network.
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


 /**
  * Help window created on first use and reused.
  */
 void helpMailerPressed() {
  if (helpMailerFrame == null) {
   helpMailerFrame = new HelpFrame("HelpFiles/commsA.html");
   helpMailerFrame.setLocation(100, 100);
   helpMailerFrame.setSize(600, 500);
  }
  helpMailerFrame.setVisible(true);
  helpMailerFrame.requestFocus();

 }

 String mailFileName = "";

 /**
  * Sets mailFileName to the received-mail directory of the address plus the date made file-safe.
  * For example yy/MM/dd HH:mm:ss becomes <dir>/yy_MM_dd_HH_mm_ss. The sent flag passed is always
  * false.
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
  * Fills template placeholders: %%NAME%% with name, %%DATE%% with today in "dd MMMMM yyyy" form,
  * and %%TYPE%% with docType or "". name and docType are regex replacement strings for replaceAll,
  * so a '$' or '\' in them is interpreted rather than copied.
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
  * Creates the list window if needed, then switches it to the Drafts folder and shows it.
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
  // augmentList gives defaultActions precedence over editor actions of the same name.
  return TextAction.augmentList(editor.getActions(), defaultActions);
 }

 /**
  * Plain, wrapped, monospaced text area used as the editor until setText or FileLoader1 points
  * editor at the central pane.
  */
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
  * Closing the window only hides it; the instance, its fields and any polling thread remain for
  * the next runMailer.
  */
 protected static final class AppCloser extends WindowAdapter {

  @Override
  public void windowClosing(WindowEvent e) {
   frame.setVisible(false);
  }
 }

 /**
  * Walks up the parents to the nearest Frame; null when the panel is not inside one.
  */
 protected Frame getFrame() {
  for (Container p = getParent(); p != null; p = p.getParent()) {
   if (p instanceof Frame) {
    return (Frame) p;
   }
  }
  return null;
 }

 /**
  * Builds a menu item from the bundle: its label from cmd+"Label", optional icon from cmd+"Image",
  * and action from cmd+"Action" or cmd itself. Items whose action is not in commands are disabled.
  * The listener keeps the item's text and enabled state in step with the action. The item is
  * recorded in menuItems.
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
	
	protected Component createTool(String key) {
		return createToolbarButton(key);
	}

	Hashtable buttonsH = new Hashtable();

	FindDialog findDialog;

	/**
	 * Builds a toolbar button whose icon is "buttons/"+key+".gif", scaled to 25x25, and binds the
	 * action found under key+"Action" or key. For example "spell" binds SpellAction. Buttons
	 * without an action are disabled. Each is stored in buttonsH for getToolBarButton.
	 */
	protected JButton createToolbarButton(String key) {
		String name = "buttons/" + key + ".gif";
		JButton b = new JButton(new ImageIcon(Utils.getImage(name, this, 25, 25))) {
			public float getAlignmentY() {
				return 0.5f;
			}
		};
		b.setRequestFocusEnabled(false);
		b.setMargin(new Insets(1, 1, 1, 1));
		b.setBackground(UICobstants.darkGrey70);
		String astr = getResourceString(key + actionSuffix);
		if (astr == null) {
			astr = key;
		}
		Action a = getAction(astr);
		if (a != null) {
			b.setActionCommand(astr);
			b.addActionListener(a);
		} else {
			b.setEnabled(false);
		}
		String tip = getResourceString(key + tipSuffix);
		if (tip != null) {
			b.setToolTipText(tip);
		}
		buttonsH.put(key, b);
		return b;
	}

	JButton getToolBarButton(String key) {
		return (JButton) buttonsH.get(key);
	}

	/**
	 * Creates the find dialog on first use with the active component's full text, and afterwards
	 * resets the existing dialog with the current text.
	 */
	void setFindDialog(){
		int type = 0;
		JTextComponent cmp = findActiveComponenet();

		try{
			Document doc = cmp.getDocument();
			int pos = doc.getEndPosition().getOffset();	   
			String text = cmp.getDocument().getText(0, pos);

			if(findDialog==null)
				findDialog = new FindDialog(frame,text,cmp,type);
			else findDialog.resetDialog(text, cmp, type);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * The active component is always the editor field, so find and spell act on whatever pane it
	 * points to.
	 */
	JTextComponent findActiveComponenet(){
		JTextComponent cmp = editor;

		return cmp;
	}

	class UndoAction extends AbstractAction {
		public UndoAction() {
			super("Undo");
			setEnabled(false);
		}

		/**
		 * A failed undo is ignored; both actions are then refreshed from the manager's state.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				undo.undo();
			} catch (CannotUndoException e1) {
			}
			update();
			redoAction.update();
		}

		/**
		 * Disabled with the plain "Undo" name when there is nothing to undo; otherwise the menu
		 * text becomes the manager's presentation name.
		 */
		protected void update() {
			if(undo.canUndo()) {
				setEnabled(true);
				putValue(Action.NAME, undo.getUndoPresentationName());
			}
			else {
				setEnabled(false);
				putValue(Action.NAME, "Undo");
			}
		}
	}

	class RedoAction extends AbstractAction {
		public RedoAction() {
			super("Redo");
			setEnabled(false);
		}

		/**
		 * Mirror of UndoAction for redo.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				undo.redo();
			} catch (CannotRedoException e1) {
			}
			update();
			undoAction.update();
		}

		protected void update() {
			if(undo.canRedo()) {
				setEnabled(true);
				putValue(Action.NAME, undo.getRedoPresentationName());
			}
			else {
				setEnabled(false);
				putValue(Action.NAME, "Redo");
			}
		}
	}

	/**
	 * Builds menus from the space-separated keys under "menubar" in the bundle; that key must
	 * exist.
	 */
	protected JMenuBar createMenubar() {
		JMenuBar mb = new JMenuBar();
		String[] menuKeys = tokenize(getResourceString("menubar"));
		for (int i = 0; i < menuKeys.length; i++) {
			JMenu m = createMenu(menuKeys[i]);
			if (m != null) {
				mb.add(m);
			}
		}
		return mb;
	}

	/**
	 * Splits on whitespace into an array, in order.
	 */
	protected String[] tokenize(String input) {
		Vector v = new Vector();
		StringTokenizer t = new StringTokenizer(input);
		String cmd[];

		while (t.hasMoreTokens())
			v.addElement(t.nextToken());
		cmd = new String[v.size()];
		for (int i = 0; i < cmd.length; i++)
			cmd[i] = (String) v.elementAt(i);

		return cmd;
	}

	/**
	 * Builds one menu from the bundle key's item list; "-" adds a separator.
	 */
	protected JMenu createMenu(String key) {
		String[] itemKeys = tokenize(getResourceString(key));
		JMenu menu = new JMenu(getResourceString(key + "Label"));
		for (int i = 0; i < itemKeys.length; i++) {
			if (itemKeys[i].equals("-"))
				menu.addSeparator();
			else {
				JMenuItem mi = createMenuItem(itemKeys[i]);
				menu.add(mi);
			}
		}
		return menu;
	}

	String title = new String();

	protected PropertyChangeListener createActionChangeListener(
			JMenuItem b) {
		return new ActionChangedListener(b);
	}

	/**
	 * Copies an action's name and enabled changes onto its menu item.
	 */
	protected class ActionChangedListener implements PropertyChangeListener {
		JMenuItem menuItem;

		ActionChangedListener(JMenuItem mi) {
			super();
			this.menuItem = mi;
		}

		public void propertyChange(PropertyChangeEvent e) {
			String propertyName = e.getPropertyName();
			if (e.getPropertyName().equals(Action.NAME)) {
				String text = (String) e.getNewValue();
				menuItem.setText((text));
			} else if (propertyName.equals("enabled")) {
				Boolean enabledState = (Boolean) e.getNewValue();
				menuItem.setEnabled(enabledState.booleanValue());
			}
		}
	}

	protected Component createStatusbar() {
		// Keeps the status bar in the status field as well as returning it.
		status = new StatusBar();
		return status;
	}

	/**
	 * Fetch the menubar to use in the main frame.
	 */
	protected JMenuBar getMenubar() {
		return menubar;
	}

	/**
	 * Create a status bar
	 */
	class StatusBar extends JComponent {
		public StatusBar() {
			super();
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		}

		public void paint(Graphics g) {
			super.paint(g);
		}
	}

	/**
	 * Fetch the toolbar to use in the main frame.
	 */
	protected Container getToolbar() {
		return toolbar;
	}

	/**
	 * reset the undo manager
	 */
	protected void resetUndoManager() {
		// Drops the previous document's history so undo cannot reach edits made before a new
		// document or a load.
		undo.discardAllEdits();
		undoAction.update();
		redoAction.update();
	}

	JLabel toolbarLabel = new JLabel();
	
	/**
	 * Builds the toolbar from fixed keys. "-" inserts a spacer label, and "projectAttach" is added
	 * only when the licence value is not -1. The account and template plates follow. It is built
	 * vertical and then switched to horizontal.
	 */
	protected JToolBar createToolbar() {
		toolbar = new JToolBar(SwingConstants.VERTICAL);
		String[] toolKeys = { "show","new", "delete", "spell","open", "save", "pin","-","projectAttach" };
		toolbarLabel.setForeground(Color.WHITE);
		toolbarLabel.setBackground(UICobstants.darkGrey70);
		toolbarLabel.setPreferredSize(new Dimension(30,10));
		for (int i = 0; i < toolKeys.length; i++) {
			if(toolKeys[i].equals("-"))toolbar.add(toolbarLabel);
			else if(LicenseAdmin.getInstance("").getLicence()!=-1
					|| !toolKeys[i].equals("projectAttach"))
				toolbar.add(createTool(toolKeys[i]));
		}
		toolbar.add(Box.createHorizontalStrut(20));
		// Created here so that runChildCommand and NewAction can fill or clear its thumbnails.
		imagePanel = new ImagePanel();
		imagePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		imagePanel.setBorder(BorderFactory.createRaisedBevelBorder());

		JPanel  accountPlate = createAccountPlate();
		toolbar.add(accountPlate);
		JPanel pl = createTemplatePlate(); 
		toolbar.add(pl);
		toolbar.setOrientation(SwingConstants.HORIZONTAL);

		return toolbar;
	}
	/**
	 * Lists the configured accounts; the first becomes current, and changing the selection runs
	 * accountTypeUpdate.
	 */
	JPanel createAccountPlate(){
		JPanel thePanel = new JPanel();
		thePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		thePanel.setBorder(BorderFactory.createRaisedBevelBorder());
		thePanel.setBackground(new Color(100,100,100));
		accountTypeField = new JComboBox();
		accountTypeField.setBackground(Color.WHITE);
		accountTypeField.setForeground(Color.BLACK);
		accountTypeField.setBorder(BorderFactory.createLineBorder(new Color(30, 30,
				255), 3));
		Vector accounts = MailUtilities.uploadEmailAccounts();
		for(int i=0; i< accounts.size(); i++)
			accountTypeField.addItem(accounts.get(i));	 
		if(accounts.size()>0)
			currentMailAccount = (String)accountTypeField.getSelectedItem();
		accountTypeField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				accountTypeUpdate();		    	 
			}
		});	

		bccCB = new JCheckBox("Bcc");
		bccCB.setBackground(new Color(100,100,100));
		bccCB.setForeground(Color.WHITE);
		bccCB.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent arg0) {
				showHideBcc();				
			}
		});

		thePanel.add(accountTypeField);
		thePanel.add(new JLabel("               "));
		thePanel.add(bccCB);
		return thePanel;
	}

	/**
	 * Unticking hides the Bcc row and empties the field, so no hidden Bcc address is sent.
	 */
	void showHideBcc(){
		if(bccCB.isSelected()){
			dummyBCc.setVisible(true);
			bccLabel.setVisible(true);
		} else {
			dummyBCc.setVisible(false);
			bccLabel.setVisible(false);
			bccField.setText("");
		}
	}

	/**
	 * Unconditional form of the hide branch, used when building the address panel.
	 */
	void hideBcc(){
		dummyBCc.setVisible(false);
		bccLabel.setVisible(false);
		bccField.setText("");
	}
	/**
	 * Template selector: choosing "Image template" shows the image picker stored under key "10000"
	 * and category "EmailTemplate", the same pair getEmailTemPlateImage reads. The message-source
	 * button is also created here, hidden.
	 */
	JPanel createTemplatePlate(){
		Color color = new Color(100,100,100);
		JPanel	templatePlate = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		templatePlate.setBackground(color);
		templatePlate.setBorder(BorderFactory.createRaisedBevelBorder());
		templatePlate.setPreferredSize(new Dimension(130,52));
		templateType = new JComboBox();
		templateType.setBackground(color);
		templateType.setForeground(Color.WHITE);
		templateType.setSize(new Dimension(120,20));
		templateType.addItem("");
		templateType.addItem("Image template");
		templatePlate.add(templateType);
		templateImage = new FilePanelB(new Dimension(35,35),"EmailTemplate");
		templateImage.initImage("10000");
		templatePlate.add(new JLabel("    "));
		templatePlate.add(templateImage);
		templateImage.setVisible(false);
		templateType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int templateTypeI = templateType.getSelectedIndex();
				templateImage.setVisible(templateTypeI==1);
			}
		});		

		viewEmailSrc = new JButton();
		Utils.specifyButton(this, viewEmailSrc, 25, 25, "smallDetails.gif", "ci.gif","ci.gif");
		viewEmailSrc.setToolTipText("Show Message Source"); 			 	
		viewEmailSrc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showMessageSource();
			}					
		});	
		viewEmailSrc.setBackground(color);
		viewEmailSrc.setVisible(false);
		return templatePlate;
	}
	/**
	 * Opens the stored .eml of the current message as text in an editor window; it does nothing
	 * when no source file exists.
	 */
	void showMessageSource(){
		if(messageSourceFile!=null && messageSourceFile.exists()){
			EditorFrame editorFrame = new EditorFrame("");
			try{
				String contentsStr = Utils.pipeFileToString(messageSourceFile);
				editorFrame.contents.setText(contentsStr);
				editorFrame.setVisible(true);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Strip of five thumbnail buttons showing up to five small image files stored for an address;
	 * a click opens the file with the desktop's default application. The drag-and-drop callbacks
	 * do nothing.
	 */
	class ImagePanel extends JPanel implements DropTargetListener {
		private Desktop desktop;
		private Desktop.Action action = Desktop.Action.OPEN;

		ImagePanel() {
			init();
		}

		public void drop(DropTargetDropEvent evt) {
		}

		public void dragEnter(DropTargetDragEvent arg0) {
		}

		public void dragOver(DropTargetDragEvent arg0) {
		}

		public void dropActionChanged(DropTargetDragEvent arg0) {
		}

		public void dragExit(DropTargetEvent arg0) {
		}

		Vector jImageV = new Vector();
		Vector filenameV = new Vector();
		int index;

		/**
		 * Adds five hidden buttons and five empty file names so both vectors always have slots 0
		 * to 4.
		 */
		void init() {
			setBackground(new Color(100,100,100));
			setPreferredSize(new Dimension(230,52));
			if (Desktop.isDesktopSupported())
				desktop = Desktop.getDesktop();
			Dimension dimension = new Dimension(30,40);
			for (int i = 0; i < 5; i++)
				filenameV.add("");
			jImageV.clear();
			// five hidden thumbnail buttons, filled later per email address
			for (int i = 0; i < 5; i++) {
				index = i;
				JButton jImage1 = new JButton();
				jImage1.setPreferredSize(dimension);
				add(jImage1);
				jImage1.setVisible(false);
				jImageV.add(index, jImage1);
			}
		}

		void openSelectedImage(String imageName) {
			File selectedFile = new File(imageName);
			try{
				desktop.open(selectedFile);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		/**
		 * Hides all thumbnails, then for an address such as "Name <addr>" fetches its stored files
		 * and shows those that are small images. Only the first five files are considered. An
		 * empty address leaves the strip empty, and a parse error is printed.
		 */
		public void setupImagesForEmail(String email) {
			filenameV.clear();
			for (int i = 0; i < 5; i++) {
				JButton button = (JButton) jImageV.elementAt(i);
				button.setVisible(false);
				filenameV.add("");
			}
			if (email == null || email.length() == 0)
				return;
			try{
				InternetAddress address = new InternetAddress(email);
				Vector filenames = FileAttachmentTableModel.getFileSetForEmail(address.getAddress());
				Dimension dimension = new Dimension(30,40);
				int size = (int) Math.min(dimension.getWidth(), dimension.getHeight());
				for (int i1 = 0; i1 < filenames.size() && i1 < 5; i1++) {
					String filename = (String) filenames.elementAt(i1);
					filenameV.add(i1, filename);
					File selectedFile = new File(filename);
					if (Utils.isImageAndSmall(selectedFile)) {
						Image image = Utils.getImageA(filename, this);
						image = image.getScaledInstance(size, -1, Image.SCALE_DEFAULT);
						JButton button = (JButton) jImageV.elementAt(i1);
						button.setIcon(new ImageIcon(image));
						button.setVisible(true);
						// Old listeners are removed so each button opens only the file it now
						// shows.
						ActionListener[] actionListeners = button.getActionListeners();
						for (int k = 0; k < actionListeners.length; k++)
							button.removeActionListener(actionListeners[k]);
						button.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								openSelectedImage(filename);
							}
						});
					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Adds a file picked from the templates folder to the attachment list, showing its name and
	 * storing its absolute path. A chosen path shorter than 5 characters is ignored.
	 */
	class PinAction extends NewAction {
		PinAction()
		{
			super(pinAction);
		}

		public void actionPerformed(ActionEvent e)
		{
			Frame parent = getFrame();

			String file = Utils.choseFile(parent, Utils.outcomingTemplateDir, null, "Attach File", true);
			if (file == null || file.length() < 5) {
				return;
			}
			File f = new File(file);

			String name = f.getName();
			if (f.exists()) {
				updateList(name, f);
			}
		}

		public void updateList(String name, File f)
		{
			list.add(name, f.getAbsolutePath());
		}
	}
	/**
	 * Toggles the address rows to give the editor more room.
	 */
	class ShowAction extends AbstractAction {

		ShowAction() {
			super(showAction);
		}

		public void actionPerformed(ActionEvent e) {
			if(addressPanel.isVisible())
				addressPanel.setVisible(false);
			else addressPanel.setVisible(true);
		}
	}

	/**
	 * Turns on spell checking in the active component; errors are printed.
	 */
	class SpellAction extends NewAction {
		SpellAction() {
			super(spellAction);
		}

		public void actionPerformed(ActionEvent e) {
			try{
				JTextComponent cmp = findActiveComponenet();
				EditorUtils.setSpellCheck(cmp, true);
			}catch(Exception ex){ex.printStackTrace();}
		}
	}

	class FindAction extends NewAction {
		FindAction() {
			super(findAction);
		}

		/**
		 * The dialog is refreshed with the current text before it is shown.
		 */
		public void actionPerformed(ActionEvent e) {
			setFindDialog();
			findDialog.setSize(350,200);
			findDialog.setVisible(true);
		}
	}

	class ExitAction extends AbstractAction {

		ExitAction() {
			super(exitAction);
		}

		/**
		 * Only hides the shared window.
		 */
		public void actionPerformed(ActionEvent e) {
			frame.setVisible(false);
		}
	}

	/**
	 * Returns null instead of throwing when the bundle lacks the key.
	 */
	protected String getResourceString(String nm) {
		String str;
		try {
			str = resources.getString(nm);
		} catch (MissingResourceException mre) {
			str = null;
		}
		return str;
	}

	/**
	 * Resolves the bundle value as a resource path relative to this class; null when no value
	 * exists.
	 */
	protected URL getResource(String key) {
		String name = getResourceString(key);
		if (name != null) {
			URL url = this.getClass().getResource(name);
			return url;
		}
		return null;
	}


	/**
	 * The no-argument form (caption "Drafts") opens the Drafts list instead of a file. The
	 * three-argument form loads a chosen .txt or .html file into its component, and takes the
	 * subject from the file name: "Price_List.txt" becomes "Price List".
	 */
	class OpenAction extends NewAction {
		JTextComponent textComponent = null;
		String directory = "";
		String caption = "";
		OpenAction() {
			super(openAction);
			directory = Utils.outcomingTemplateDir;
			caption = "Drafts";
		}
		OpenAction(JTextComponent textComponent, String directory, String caption) {
			super(saveAction);
			this.textComponent = textComponent;
			this.caption = caption;
			this.directory = directory;
		}

		public void actionPerformed(ActionEvent e) {
			if(caption.equals("Drafts")){
				showDraftFrame();
				return;
			}

			Frame frame = getFrame();
			String file = Utils.choseFile(frame, directory, "txt,html", caption, true);
			if (file == null || file.length() < 5)
				return;
			File f = new File(file);
			String name = f.getName();
			title = name.substring(0,name.length()-4);
			title = title.replaceAll("_", " ");
			subField.setText(title);
			if (f.exists()) {
				// With no component given, the main editor is used, cleared, and kept in the field
				// for later clicks.
				if (textComponent == null) {
					textComponent = getEditor();
					textComponent.setText("");
				}
				if(elementTreePanel!=null)elementTreePanel.setEditor(null);

				templateBox.setSelectedItem("");
				// A fresh plain document receives the file in chunks; typeLoader 1 (the main
				// editor) makes FileLoader also set the message type afterwards.
				textComponent.setDocument(new PlainDocument());
				int typeLoader = textComponent == editor ? 1 : 0;
				Thread loader = new FileLoader(f,
						textComponent.getDocument(), typeLoader);
				loader.start();
			}

			setFindDialog();
		}
	}

	/**
	 * Creates or finds a client record from the To address and opens it in the customer frame on
	 * its third tab. The personal name "A B C" becomes first name "A B" and last name "C"; without
	 * a personal name, the email is used as the name.
	 */
	class ProjectAttachAction extends NewAction {
		ProjectAttachAction()
		{
			super(projectAttachAction);
		}

		public void actionPerformed(ActionEvent e)
		{
			getInstance();
			String stro = toField.getText();
			if (stro == null || stro.length() <= 0) {
				return;
			}

			try {
				InternetAddress addr = new InternetAddress(stro);
				String email = addr.getAddress();
				String name = addr.getPersonal();
				String lastName = "";
				if (name != null && name.length() != 0) {
					// the last word of the personal name is taken as the last name
					String[] strS = name.split(" ");
					if (strS.length > 1) {
						lastName = strS[strS.length - 1];
						name = "";
						for (int i = 0; i < strS.length - 1; i++) {
							name += strS[i] + " ";
						}
						name = name.trim();
					}
				} else {
					name = email;
				}

				Contact.createClientFromEmail(email, name, lastName);

				String recordID = Contact.findClientByEmail(email);
				if (recordID != null && recordID.length() > 0) {
					CustomerMFrame aFrame = organizerDesktop.getCustomerMFrame();
					aFrame.setVisible(true);
					aFrame.tabs.setSelectedIndex(2);
					ContactTabPane contacts = aFrame.contactTabPane;
					ClientPane clientPane = contacts.clientPane;

					ClientDetails doc = new ClientDetails(recordID, clientPane);
					if (doc != null) {
						clientPane.setFormLocation(doc);
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Clears a document. Built without a component (flag true), it also clears the header fields,
	 * thumbnails, attachment list, preview and source button. Built with a component (flag false),
	 * it leaves those alone. Both forms install a new HTMLDocument, empty the image and tag
	 * tables, send "newdoc" to the central editor and reset undo.
	 */
	class NewAction extends AbstractAction {

		JTextComponent textComponent;
		boolean flag = true;

		NewAction()
		{
			super(newAction);
			textComponent = null;
		}

		NewAction(String nm)
		{
			super(nm);
			textComponent = null;
		}

		NewAction(JTextComponent textComponent)
		{
			super(newAction);
			this.textComponent = textComponent;
			flag = false;
		}

		public void actionPerformed(ActionEvent e)
		{
			// The editor current at the first use is kept in the field for later calls.
			if (textComponent == null) {

				textComponent = getEditor();
				templateBox.setSelectedItem("");
			}

			if (flag) {
				originalTemplate = "";
				subField.setText("");
				toField.setText("");
				if (imagePanel != null) {
					imagePanel.setupImagesForEmail(null);
				}
				if (ccField != null) {
					ccField.setText("");
				}
				if (bccField != null) {
					bccField.setText("");
				}

				statusLabel.setText("");
				list.removeAll();
				viewJLabel.setupThePaneTxt("");
				if (viewEmailSrc != null) {
					viewEmailSrc.setVisible(false);
				}
			}

			// The undo listener moves from the old document to the new one, and the history is
			// then discarded, so no edits from the old document remain.
			Document oldDoc = textComponent.getDocument();

			if (oldDoc != null) {
				oldDoc.removeUndoableEditListener(undoHandler);
			}

			textComponent.setDocument(new HTMLDocument());
			imageBox.setText("");
			imagesHash.clear();
			imagesBgHash.clear();
			tagHash.clear();

			ActionEvent ae = new ActionEvent(new Object(), 0, "newdoc");
			// The central rich editor is reset as well, whichever component this action was built
			// for.
			centralPane.contents.getScroller().getEkitCore().actionPerformed(ae);

			textComponent.getDocument().addUndoableEditListener(undoHandler);

			resetUndoManager();

			revalidate();

		}
	}

	class ReadAction extends AbstractAction {

		ReadAction()
		{
			super(readAction);

		}

		/**
		 * Moves the open message's record (keyed by name, its date) to "Read", re-queries both
		 * lists and clears the composer; nothing happens without a current address.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (toString == null || toString.length() == 0) {
				return;
			}

			MailerUtils.moveTheRecord(name, "Read");
			if (mfSent != null) {
				mfSent.refreshTheList("");
			}
			if (mfReceived != null) {
				mfReceived.refreshTheList("");
			}

			clearMailer();

		}
	}

	/**
	 * The no-argument form saves the composer as a draft message; the three-argument form writes
	 * its component's text to a chosen file.
	 */
	class SaveAction extends AbstractAction {
		JTextComponent textComponent;
		String directory;
		String caption;
		boolean saveAsFile;
		String folder;

		SaveAction()
		{
			super(saveAction);
			textComponent = null;
			directory = "";
			caption = "";
			saveAsFile = false;
			folder = "Drafts";
		}

		SaveAction(JTextComponent textComponent, String directory, String caption)
		{
			super(saveAction);
			this.textComponent = textComponent;
			this.caption = caption;
			this.directory = directory;
			saveAsFile = true;
			folder = "Drafts";
		}

		public void actionPerformed(ActionEvent e)
		{

			if (saveAsFile) {
				saveAsFile();
			} else {
				saveAsEmail();
			}

		}

		/**
		 * Builds a message from the composer without a session and saves it in the Drafts folder
		 * of the current account with code 0, then opens the list window on Drafts. An empty To
		 * uses the account's own address.
		 */
		void saveAsEmail()
		{
			String to = toField.getText();
			Hashtable ht = getEmailAccountDeatils();
			String from = (String) ht.get("Email");
			if (from == null || from.length() == 0) {
				posPropUtils.getInstance().getDetMailUser();
			}

			if (to == null || to.length() == 0) {
				to = from;
			}

			Vector vBytesA = createAttachmentBundle();

			MimeMessage msg = MailerUtils.createMessage(null, from, to, getEmailCCAddress(), getEmailBCCAddress(),
					subField.getText(), (String) messageTypeField.getSelectedItem(),
					centralPane.contents.getScroller().getEkitCore().getTextPane().getText(), vBytesA, imagesHash,
					imagesBgHash, false);
			if (msg != null) {
				MailerUtils.saveEmail(msg, folder, currentMailAccount, new Date(), 0);
			}
			listShown = true;
			hideShowLists();
			if (mlFrame != null) {
				mlFrame.setFolder("Drafts");
			}

		}

		/**
		 * Writes text to a chosen .html, .htm, .txt or .eml file, replacing any existing one. From
		 * the main editor, occurrences of the current name (or "Customer" when none) become
		 * %%NAME%%, so the file can be reused as a template by processText. Write errors are
		 * silently ignored.
		 */
		void saveAsFile()
		{
			String file = Utils.choseFile(frame, directory, "html,htm,txt,eml", caption, false);
			if (file == null) {
				AOptionPane.showMessageDialog(frame, "Please enter a valid file name");
				return;
			}
			try {
				File ff = new File(file);
				if (ff.exists()) {
					ff.delete();
				}
				String text = "";

				FileWriter out = new FileWriter(ff, true);

				if (textComponent == null) {
					text = getEditor().getText();
					String subst = "Customer";
					if (name.length() > 0) {
						subst = name;
					}
					text = text.replaceAll(subst, "%%NAME%%");
				} else {
					text = textComponent.getText();
				}

				out.write(text);
				out.close();
			} catch (Exception ex) {
			}
		}

	}

	class DeleteAction extends AbstractAction {

		DeleteAction()
		{
			super(deleteAction);

		}

		DeleteAction(String nm)
		{
			super(nm);

		}

		/**
		 * Same flow as ReadAction, but the record moves to "Trash".
		 */
		public void actionPerformed(ActionEvent e)
		{

			if (toString == null || toString.length() == 0) {
				return;
			}

			MailerUtils.moveTheRecord(name, "Trash");
			if (mfSent != null) {
				mfSent.refreshTheList("");
			}
			if (mfReceived != null) {
				mfReceived.refreshTheList("");
			}
			clearMailer();

		}
	}

	/**
	 * Thread that reads a text file into a Document in 4096-character chunks. %%NAME%%, %%DATE%%
	 * and %%TYPE%% are replaced in each chunk, which is then appended. At the end it reattaches
	 * undo, resets history and records the loaded text as originalTemplate.
	 */
	class FileLoader extends Thread {
		Document doc;
		File f;
		int reset;

		FileLoader(File f, Document doc)
		{
			reset = 0;
			// Priority 4 runs the load just below Thread.NORM_PRIORITY (5).
			setPriority(4);
			this.f = f;
			this.doc = doc;
		}

		FileLoader(File f, Document doc, int reset)
		{
			this.reset = 0;
			setPriority(4);
			this.reset = reset;
			this.f = f;
			this.doc = doc;
		}

		public void run()
		{
			try {
				Reader in = new FileReader(f);
				char[] buff = new char[4096];
				int nch;
				while ((nch = in.read(buff, 0, buff.length)) != -1) {
					String str = new String(buff, 0, nch);
					str = processText(str, name, null);
					doc.insertString(doc.getLength(), str, null);

				}

				doc.addUndoableEditListener(undoHandler);
				resetUndoManager();
				originalTemplate = doc.getText(0, doc.getLength());

				templateBox.setSelectedItem("");
				// A positive reset value (the main editor) also sets the message type from the
				// loaded text.
				if (reset > 0) {
					setTheType();
				}

			}

			catch (IOException e) {
				System.err.println(e.toString());
			} catch (BadLocationException e) {
				System.err.println(e.getMessage());
			}

		}

		protected void finalize()
		{

		}

		/**
		 * Switches the message-type combo to "HTML" when MailerUtils detects HTML in the editor
		 * text and it is not already selected, otherwise away from "HTML".
		 */
		void setTheType()
		{
			if (MailerUtils.getTextType(editor.getText()) > 0
					&& !((String) messageTypeField.getSelectedItem()).equals("HTML")) {
				messageTypeField.setSelectedItem("HTML");
			} else if (((String) messageTypeField.getSelectedItem()).equals("HTML")) {
				messageTypeField.setSelectedItem("");
			}
		}
	}

	/**
	 * Thread that loads a stored message file into the central editor: type "1" uses the HTML kit
	 * with UTF-8, any other type the styled kit. The helper methods below parse raw MIME text line
	 * by line, tracking part type, line position and boundary.
	 */
	class FileLoader1 extends Thread {
		Document doc;
		Document doc1;
		String type;
		File file;

		FileLoader1(File f, Document doc)
		{
			type = "1";
			setPriority(4);
			file = f;

			this.doc = doc;
		}

		FileLoader1(File f, Document doc, String type)
		{
			this.type = "1";
			setPriority(4);
			file = f;

			this.doc = doc;
			this.type = type;
		}

		protected void finalize()
		{
		}

		/**
		 * Result of one scan step: the part type code, the next line index, and the boundary
		 * string found.
		 */
		class typePosition {
			int type;
			int position;
			String boundary;

			typePosition()
			{
				type = 0;
				position = 0;
				boundary = "";
			}

			typePosition(int type, int position, String boundary)
			{
				this.type = 0;
				this.position = 0;
				this.boundary = "";
				this.type = type;
				this.position = position;
				this.boundary = boundary;
			}
		}

		// maps a Content-Type header line to a message type code, -1 if none
		int checkMessageType(String str)
		{
			// Matching is case-insensitive and runs in this order, for example "Content-Type:
			// text/html; charset=x" gives 4 and "Content-Type: multipart/mixed" gives 2.
			if (!str.toUpperCase().startsWith("CONTENT-TYPE:")) {
				return -1;
			}

			if (str.toLowerCase().indexOf("multipart/report") > -1) {
				return 3;
			}

			if (str.toLowerCase().indexOf("multipart/related") > -1) {
				return 5;
			}

			if (str.toLowerCase().indexOf("multipart/mixed") > -1) {
				return 2;
			}

			if (str.toLowerCase().indexOf("multipart/alternative") > -1) {
				return 1;
			}

			if (str.toLowerCase().indexOf("text/plain") > -1) {
				return 0;
			}

			if (str.toLowerCase().indexOf("text/html") > -1) {
				return 4;
			}

			return -1;

		}

		typePosition processMessageText(int type, int position, String boundary)
		{
			int i = position;
			typePosition tp = new typePosition(type, position, boundary);
			boolean breakFlag = false;
			try {

				String str1 = "";
				int textType = 0;

				String str = Utils.extractFirstLine(file, i++);

				String boundary1 = "";

				while (str != null) {
					if (boundary.length() > 0 && str.indexOf(boundary) > -1) {
						tp.position = i;
						return tp;
					}

					int k = checkMessageType(str);
					if (k == 3 || k == 1 || k == 0 || k == 4 || k == 5) {
						tp.type = k;
						tp.position = i;
						breakFlag = true;
					}

					if (k == 2) {
						tp.type = k;
						tp.position = i;
					}

					int bd = 0;
					if ((bd = str.indexOf("boundary=")) > -1 || (bd = str.indexOf("Boundary=")) > -1) {
						boundary1 = str.substring(bd + "boundary=".length());
						str.replaceAll("([ \t]*boundary=)", "");
						// Quotes are removed, so "xyz" in quotes becomes xyz.
						boundary1 = boundary1.replaceAll("\"", "");
						tp.boundary = boundary1;
						tp.position = i;
						breakFlag = true;
					}

					if (breakFlag) {
						return tp;
					}

					str = Utils.extractFirstLine(file, i++);
					if (str != null) {
						str = str.trim();
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return tp;
		}

		/**
		 * Clears the template pane, preprocesses the file through HtmlUtils and loads it into the
		 * central editor with the kit chosen by type.
		 */
		public void run()
		{
			int i = 0;
			String boundary1 = "";
			String str1 = "";
			String str = "";
			int type = 1;

			String text = "";
			insertTemplateA.setText("");
			try {
				file = HtmlUtils.processHtmlFile(file);

				if (this.type.equals("1")) {
					Utils.pipeFileToString(file);
					centralPane.contents.getScroller().getEkitCore().setupEditorKit(new ExtendedHTMLEditorKit());

					centralPane.contents.getScroller().getEkitCore().loadDocument(file, "UTF-8", null, true);

				} else {
					centralPane.contents.getScroller().getEkitCore().setupEditorKit(new StyledEditorKit());
					centralPane.contents.getScroller().getEkitCore().loadDocument(file, true);
				}

				// The editor field is repointed so editor.getText() and the colour and tag tools
				// act on the loaded message.
				instance.editor = centralPane.contents.getScroller().getEkitCore().getTextPane();

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		boolean textHasATemplate;

		/**
		 * Extracts an HTML part starting at line i. Header lines up to the first blank line are
		 * skipped, along with any nested boundary, and the body is read up to the boundary. Lines
		 * with known header prefixes are dropped, relative references are rewritten against
		 * localDirName, and a line ending in '=' is joined to the next without a newline, so "ab="
		 * then "cd" gives "abcd".
		 */
		String processHtmlMessagePart(int i, String boundary, File f) throws Exception
		{
			String str = "", str1 = "";
			boolean templateFlag = false;
			String localDirName = f.getParentFile().getAbsolutePath();

			localDirName = f.getName();

			int extPos = localDirName.lastIndexOf('.');

			localDirName = localDirName.substring(0, extPos);
			localDirName = "file://" + f.getParentFile().getAbsolutePath() + "/" + localDirName;

			String internalBoundary = "";

			int pos = 0;
			if (boundary.length() > 0) {
				while ((str = Utils.extractFirstLine(f, i++)).length() > 0) {
					if ((pos = str.indexOf("boundary=")) > -1) {
						internalBoundary = str.substring(pos + "boundary=".length());
						internalBoundary = internalBoundary.replaceAll("\"", "");
					}
				}

				if (internalBoundary.length() > 0) {
					while (str != null && str.indexOf(internalBoundary) != -1) {
						str = Utils.extractFirstLine(f, i++);
					}

					while ((str = Utils.extractFirstLine(f, i++)).length() == 0) {
					}

				}

				while ((str = Utils.extractFirstLine(f, i++)) != null) {
					if (str.indexOf(boundary) > -1 || (internalBoundary.length() > 0 && str.indexOf(internalBoundary) > -1)) {

						break;
					}

					if (checkStringPrefix(str)) {
						continue;
					}

					str = MailerUtils.replaceInHtml(str, localDirName);

					// a trailing '=' marks a soft line break
					if (str.endsWith("=")) {
						str = str.replaceAll("=$", "");
						str1 = str1 + str;
						continue;
					}

					String newStr = str + "\n";
					str1 = str1 + newStr;
				}

				return str1;
			}

			while ((str = Utils.extractFirstLine(f, i++)).length() > 0) {
			}

			while ((str = Utils.extractFirstLine(f, i++)) != null) {
				if (checkStringPrefix(str)) {
					continue;
				}

				str = MailerUtils.replaceInHtml(str, localDirName);

				if (str.endsWith("=")) {
					str = str.replaceAll("=$", "");
					str1 = str1 + str;
					continue;
				}

				String newStr = str + "\n";
				str1 = str1 + newStr;
			}

			return str1;
		}

		/**
		 * Extracts a plain-text part from line i and returns the line index after it. A line not
		 * ending in '=' gets a newline; one ending in '=' is joined to the next. Without a
		 * boundary, the text read to the end of the file is put into the central editor.
		 */
		int processTextMessagePart(int i, String boundary, File f, int type) throws Exception
		{
			String str = "", str1 = "";

			if (boundary.length() > 0) {
				while ((str = Utils.extractFirstLine(f, i++)).length() > 0) {
				}

				while ((str = Utils.extractFirstLine(f, i++)) != null) {
					if (str.indexOf(boundary) > -1) {
						break;
					}

					if (!str.endsWith("=")) {
						str = str.replaceAll("=$", "") + "\n";
					}

					if (type == 0) {
						str1 = str1 + str;
					} else {
						str1 = str1 + str;
					}
				}

				return i;
			}

			while ((str = Utils.extractFirstLine(f, i++)).length() > 0) {
			}

			while ((str = Utils.extractFirstLine(f, i++)) != null) {
				if (!str.endsWith("=")) {
					str = str.replaceAll("=$", "") + "\n";
				}

				str1 = str1 + str;
			}

			centralPane.contents.getScroller().getEkitCore().setDocumentText(str1);

			int j = i;
			return j;
		}
	}

	// PDF viewing needs the full functionality; the resource bundle is optional
	static
	{
		try
		{
			// USE_PDF stays true only when full functionality is available; the bundle load that
			// follows is skipped if that check throws.
			USE_PDF &= UseDB.isFullFunctionality();
			resources = ResourceBundle.getBundle("resources.Notepad", Locale.getDefault());
		} catch (MissingResourceException mre)
		{
			System.err.println("resources/Notepad.properties not found");
		}
	}


	// true if the line starts with one of the known mail header prefixes
	boolean checkStringPrefix(String str){
		
		// Matching is case-sensitive, so "content-type:" in lower case is not treated as a header
		// line.
		if (str.startsWith("Content-Type") 
		|| str.startsWith("Content-Transfer-Encoding") 
		|| str.startsWith("X-Authentication-Info") 
		|| str.startsWith("X-AntiAbuse") 
		|| str.startsWith("X-Source") 
		|| str.startsWith("Message-Id:") 
		||str.startsWith("Subject:") 
		|| str.startsWith("X-Mailer") 
		) return true;
		else return false;		
	}

	/**
	 * Places the shared frame so its centre sits at the screen centre, from half the screen size
	 * minus half the frame size; a 900x650 frame on 1920x1080 goes to 510,215.
	 */
	static void centerDialog()
	{
		// center the dialog properly
		Dimension screenSize = frame.getToolkit().getScreenSize();
		Dimension size = frame.getSize();
		screenSize.height =  screenSize.height / 2;
		screenSize.width =  screenSize.width / 2;
		size.height =  size.height / 2;
		size.width =  size.width / 2;
		int y =  screenSize.height -  size.height;
		int x =  screenSize.width - size.width;
		frame.setLocation(x, y);		
	}
	

	/**
	 * Rebuilds the attachment list from a '|'-separated name string, skipping empty entries. For
	 * example "a.pdf||b.jpg" gives two rows, shown as "a.pdf" and stored as mailFileName+"/a.pdf".
	 */
	void resetAttachmentList(String attachments)
	{
// just re-read the list of files from the message
		list.removeAll();
		
		String[] attS = attachments.split("\\|", -1);
		for (int i = 0; i < attS.length; i ++)
		{
			if (attS[i].length() > 0) 
			{
				String name0 = attS[i];
				String name = mailFileName + "/" + name0;					
				list.add(name0, name);
			}
		}
	}


	/**
	 * Extension-to-command table looked up by openAttachment; with no entry, the user is asked to
	 * pick a program each time.
	 */
	Hashtable extensionCommandMap = new Hashtable();
	Vector browserExtensions = new Vector();

	void initBrowserExtensions()
	{
		browserExtensions.clear();
		browserExtensions.add("html");
		browserExtensions.add("htm");
		browserExtensions.add("gif");
		browserExtensions.add("jpg");
		browserExtensions.add("jpeg");
		browserExtensions.add("png");		
	}


	/**
	 * Opens an attachment by extension. HTML and common images are previewed in the view pane.
	 * With USE_PDF on, every other file goes to PDFReader; only when it is off does a non-pdf file
	 * reach the command path. There the command's tokens plus the file name are run, for example
	 * "viewer -r" gives {"viewer", "-r", fileName}, and launch errors are ignored.
	 */
	void openAttachment(String fileName)
	{
		initBrowserExtensions();

		String extension = "";
		String command = "";
		int startPos = fileName.lastIndexOf('.');		
		// A name without a dot keeps extension "", which matches no browser type.
		if (startPos > -1) 
		{
			int length = fileName.length();
			extension = fileName.substring(startPos+1, length);
			command = (String)extensionCommandMap.get(extension);
		}
		
		if (browserExtensions.contains(extension))
		{
			displayImage(fileName, extension);
			
			return;
		} else if (USE_PDF || extension.equals("pdf"))
		{
			try{
				PDFReader.showFile(fileName);
			} catch (Exception ex){
				ex.printStackTrace();
				}
			
			return;
		}
		
		command = (String)extensionCommandMap.get(extension);
		
		if (command == null || command.length() == 0) 
		{
			//create a file chooser
			final JFileChooser fc = new JFileChooser();
			fc.setDialogTitle("Enter the command to open the file");
			fc.showOpenDialog(this);
			File file = fc.getSelectedFile();
			if (file != null && file.exists() && !(file.isDirectory())) 
			{
				command = file.getAbsolutePath();
			}
		}
		
		if (command == null || command.length() == 0) 
		{
			AOptionPane.showMessageDialog(frame, "Please enter a valid name for the command");
			return;
		}
		
		StringTokenizer st = new StringTokenizer(command);
		String[] cmd = new String[st.countTokens() + 1];
		for (int i = 0; st.hasMoreTokens(); i++)
		{
			cmd[i] = st.nextToken();
		}
		cmd[cmd.length - 1] = fileName;
		
		try
		{
			Runtime.getRuntime().exec(cmd);
			
		} catch(Exception e)
		{
		}
	}
	
	
	/**
	 * Shows an attachment in the view pane after switching the message type. HTML files are shown
	 * directly; an image is wrapped in a minimal HTML page written to tmpMail.html in the working
	 * directory.
	 */
	void displayImage(String name, String type)
	{	
		imagePreview = true;
		messageTypeField.setSelectedItem("HTML");
		messageTypeUpdate();

		if (type.equals("html") || type.equals("htm")) 
		{
			viewJLabel.setupThePane("", name);
			
		} else 
		{
			String text = "<HTML><BODY><CENTER><IMG SRC=\"file:"+name+"\"></CENTER></BODY></HTML>";

			Utils.writeToTheFile("tmpMail.html",text);
			viewJLabel.setupThePane("", "tmpMail.html");
		}		
	}
	
	
	/**
	 * Imports an attachment. A .ics file goes to the calendar, named after the file without
	 * ".ics". Any other file is loaded as CSV into OrdClient when its name contains "client", else
	 * into OrdCustomer when it contains "cust", and is then offered to downloadFromAttachment,
	 * which also imports it when its first line names a table.
	 */
	public static void importAttachment(String fileName)
	{
		if (fileName.endsWith(".ics"))
		{
			File ff = new File(fileName);
			if (ff == null) return;
			String ffN = ff.getName();

			processCalendar pc = new processCalendar(fileName, true);
			String nameS = ffN.replaceAll("\\.ics", "");
			pc.processTheCalendar(nameS);
			return;
		}
	
		// we are importing customer or supplier record using attachment
		String tablename = "";
		if (fileName.indexOf("client") > -1)
			tablename = "OrdClient";
		else
			if (fileName.indexOf("cust") > -1) tablename = "OrdCustomer";
		UseDB.getInstance(Utils.dbName);
		UseDB.importTableFromCSV(tablename, fileName, false);
			
		downloadFromAttachment(fileName);
	}

	/**
	 * Copies the attachment to a file the user chooses; copy errors are ignored.
	 */
	public static void saveAttachmentToFile(String sourceFileName)
	{
		
		if (sourceFileName == null || sourceFileName.length() == 0) return;
		File f0 = new File(sourceFileName);				
		String file = Utils.choseFile(frame, Utils.outcomingTemplateDir, null, "", false);
		if (file == null)
		{
			AOptionPane.showMessageDialog(frame, "Please enter a valid file name");
			return;
		}
		
		try
		{
			Utils.copyFile(f0, new File(file));
		} catch (Exception e) 
		{ }
			
		return;
	}
	

	/**
	 * Turns the list's stored paths into Attachment objects in list order, skipping files that no
	 * longer exist.
	 */
	Vector createAttachmentBundle()
	{
		Vector name = list.getModel();
		Vector	ab = new Vector();
		
		for (int i = 0; i < name.size(); i ++)
		{
			String filename = (String)name.elementAt(i);
			File ff = new File(filename);
			if (ff.exists()) 
			{
				Attachment attachment = Attachment.createAttachment(ff, null);
				ab.add(attachment);
			}
		}
		
		return ab;

	}


	
	/**
	 * Chooses a three-colour palette for the named scheme, then rewrites every bgcolor="#…" inside
	 * the template regions marked START/END COLOR_1, 2 and 3 to colour 0, 1 and 2. color[2] is
	 * also the colour printPDF uses.
	 */
	void processColorBox(String colorStr)
	{
		if (colorStr.equals("WHITE"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#FFFFFF";
			color[2] = "#888888";
		} else if (colorStr.equals("LIGHT GREY"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#BBBB99";
			color[2] = "#888855";
		} else if (colorStr.equals("GREY"))
		{
			color[0] = "#EEEEEE";
			color[1] = "#AAAA66";
			color[2] = "#555522";
		} else if (colorStr.equals("BLUE"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#448899";
			color[2] = "#224455";
		} else if (colorStr.equals("GREEN"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#669933";
			color[2] = "#334422";
		} else if (colorStr.equals("GREEN/YELLOW"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#99AA44";
			color[2] = "#666600";
		} else if (colorStr.equals("GREEN/BROWN"))
		{
			color[0] = "#CCFF66";
			color[1] = "#777744";
			color[2] = "#333300";
		} else if (colorStr.equals("LIGHT BROWN"))
		{
			color[0] = "#FFFF99";
			color[1] = "#AAAA44";
			color[2] = "#663300";
		} else if (colorStr.equals("BROWN"))
		{
			color[0] = "#DDDD99";
			color[1] = "#AA9933";
			color[2] = "#665500";
		} else if (colorStr.equals("PINK"))
		{
			color[0] = "#FFCCFF";
			color[1] = "#FF7799";
			color[2] = "#666600";
		} else 
		{
			color[0] = "#FFFFFF";
			color[1] = "#FFFFFF";
			color[2] = "#FFFFFF";
		}

		String text = editor.getText();
		// these are background colours
		String[] startTg = {"<!--START COLOR_1-->", "<!--START COLOR_2-->", "<!--START COLOR_3-->"};
		String[] endTg = {"<!--END COLOR_1-->", "<!--END COLOR_2-->", "<!--END COLOR_3-->"};
		for (int kk = 0; kk < 3; kk++)
		{
			String startTag = startTg[kk];
			String endTag = endTg[kk];
			int startPos = -1;
			int endPos = -1;
			for (int j = 0;;)
			{
				startPos = text.indexOf(startTag,j) + startTag.length();
				endPos = text.indexOf(endTag, j);
				if (startPos != -1 && endPos != -1)
				{
					j = endPos +1;
					String replaceString = text.substring(startPos,endPos);
					String replaceString1 = replaceString.replaceAll("bgcolor=\"#[^\"]+\"", "bgcolor=\""+color[kk]+"\""); 
					text = text.replaceAll(startTag+replaceString+endTag, startTag+replaceString1+endTag);
				} else break;
			}
		}
		// The recoloured HTML replaces the editor's text, which also resets its caret.
		editor.setText(text);
	}
	

	/**
	 * With a tag, strips html, head and body tags from newText and substitutes it into that tag's
	 * region of the editor text. Without a tag, newText replaces the editor text only when htmlBox
	 * shows "HTML".
	 */
	void processTagBox(String tag, String newText)
	{

		String text = newText;
		boolean replace = false;
		if (tag != null && tag.length() > 0)
		{
			replace = true;
			newText = newText.replaceAll("<[/]*html>|<[/]*head>|<[/]*body>", "");
			text = MailerUtils.processTagBox(tag, newText, editor.getText());
		}
		
		// only if HTML editing
		String type = (String)htmlBox.getSelectedItem();
		if (type.equals("HTML") || replace) editor.setText(text);
	}
	
	
	/**
	 * Removes every template tag name that stands alone as an element's text, for example
	 * "<td>HEAD_TEXT</td>" becomes "<td></td>".
	 */
	void clearTemplate()
	{
		String text = editor.getText();
		
		for (int i = 0; i < templateItems.length; i++)
		{
			text = text.replaceAll(">"+templateItems[i]+"<","><");
		}
		
		// put the text back in the box and on the screen
		editor.setText(text);
	}
	


	/**
	 * Strips everything between '<' and '>' from the template pane, so "<b>Hi</b>" becomes "Hi".
	 */
	void clearHTMLTags()
	{
		String text = insertTemplateA.getText();
		text = text.replaceAll("<[^>]*>","");

		insertTemplateA.setText(text);
	}
	
		
	
	/**
	 * Captures the current contents of the editor's tag regions into tagHash for reuseTheMessage.
	 */
	void reuseTheMessageS()
	{
		String text = editor.getText();

		tagHash = MailerUtils.extractFromTagBoxes(text);

	}


	/**
	 * Reapplies the captured tag contents when any exist; otherwise runs reuseTheMessageA, which
	 * refills the image tables. The text is also written to tmpMail.html in the incoming letters
	 * folder.
	 */
	void reuseTheMessage()
	{
		String text = editor.getText();

		if (tagHash.size() > 0) 		
		{
			text = MailerUtils.processTagHash(tagHash, text);
		} else 
			reuseTheMessageA(text, false);
				
		Utils.writeToTheFile(Utils.incomingLettersDir + "/tmpMail.html", text);
		editor.setText(text);

		changeType = 0;
	}
	

	/**
	 * Finds images placed right after a tag's start comment and resolves each src to a file,
	 * trying outcomingLettersDir for relative names. Each file is recorded in imagesHash under the
	 * tag named by the following END comment, and that tag region is refilled with an image
	 * record. For example '<!--START IMG_1--><img src="file:/x/a.png"><!--END IMG_1-->' records
	 * IMG_1 -> /x/a.png. Background images are then handled the same way into imagesBgHash.
	 */
	String reuseTheMessageA(String text0, boolean saveToTmp)
	{
		int startPos = -1;
		int endPos = 0;
		int pos = -1;
		String tag = "";
		String text = text0;
		
		imagesHash.clear();
		
		// images

		if (text.indexOf("--><img") > -1)
		{
			while ((startPos = text.indexOf("--><img", endPos)) > -1)
			{
			
				endPos = text.indexOf(">", startPos+"--><img".length());
				// An image with nothing between its '>' and the next "-->" is skipped, and the
				// search resumes from that point.
				if (text.indexOf("-->", endPos) <= endPos + 1) continue;
				
				tag = text.substring(endPos + 1, text.indexOf("-->", endPos));
				tag = tag.replaceAll("<!--END ", "").trim();

				pos = text.indexOf("src=", startPos +4);
	
				int endPos1 = text.indexOf("\"", pos+"src=\"".length());
				String filename = text.substring(pos+"src=".length(), endPos1);
				filename = filename.replaceAll("\"", "").trim();
				filename = filename.replaceAll("file://", "");
				filename = filename.replaceAll("file:", "");
				File file = new File(filename);
				if (!file.exists())
				{
					filename = Utils.outcomingLettersDir + "/" + filename.replaceAll("\"", "");
					file = new File(filename);
				}

				if (file.exists())
				{
					// A missing file empties the tag region instead of recording it.
					imagesHash.put(tag, file);
					String fileRec = MailerUtils.getHTMLImageRecord(file, true, true);

					text = MailerUtils.processTagBox(tag, fileRec, text);	
				} else 
				{
					text = MailerUtils.processTagBox(tag, " ", text);	
				}	
			}
		}
		text = MailerUtils.setAbsoluteFileName(text, this);
		

	// background images

		endPos = 0;
		startPos = -1;

		// The tag name comes from the comment after the element's closing '>', and the file from
		// the background= value, with quotes and file: prefixes removed.
		if (text.indexOf("background=") > -1)
		{
			while ((startPos = text.indexOf("background=", endPos)) > -1)
			{
				endPos = text.indexOf(">", startPos+"background=".length());
				tag = text.substring(endPos + 1, text.indexOf("-->", endPos));
				tag = tag.replaceAll("<!--END ","").trim();
				
				String filename = text.substring(startPos+"background=".length(), endPos);
				filename = filename.replaceAll("\"", "").trim();
				filename = filename.replaceAll("file://", "");
				filename = filename.replaceAll("file:", "");
				File file = new File(filename);
				
				if (!file.exists())
				{
					filename = Utils.outcomingLettersDir + "/" + filename.replaceAll("\"", "");
					file = new File(filename);
				}

				if (file.exists())
				{
					imagesBgHash.put(tag, file);
					String fileRec = MailerUtils.getHTMLBgImageRecord(file, true);

					text = MailerUtils.processBgTagBox(tag, fileRec, text);	
				} else 
				{
					text = MailerUtils.processBgTagBox(tag, "", text);	
				}	
			}
		}

		if (saveToTmp)
		{	
			Utils.writeToTheFile(Utils.incomingLettersDir + "/tmpMail.html", text);
		}
		
		return text;

	}


	/**
	 * Replaces the sources of existing images with "cid:" references,
	 * remembering the image files in imagesHash.
	 */
	protected String processTheMessage(String text, boolean saveToTmp)
	{
		// Numbers images in order of appearance as IMG_0, IMG_1 and so on. For each src that
		// resolves to a file (trying outcomingTemplateDir for relative names), the file goes into
		// imagesHash and every occurrence of that path in the text becomes "cid:" plus the file
		// name. For example "/t/logo.png" gives "cid:logo.png". Unresolved tags are blanked.
		int pos = -1;
		String tag = "";
		
		imagesHash.clear();
	
		int startPos = -1;
		int endPos = 0;
		

		imagesHash.clear();
		
		// images
		
		int i = 0;
	
		if (text.indexOf("<img") > -1)
		{
			while ((startPos = text.indexOf("<img", endPos)) > -1)
			{
			
				tag = "IMG_"+Integer.toString(i++);
				pos = text.indexOf("src=", startPos +4);
	
				endPos = text.indexOf(">", startPos+"<img".length());
				String imgTag = text.substring(startPos, endPos+1);

				int endPos1 = text.indexOf("\"", pos+"src=\"".length());
				String filename = text.substring(pos+"src=".length(), endPos1);
				filename = filename.replaceAll("\"", "").trim();
				filename = filename.replaceAll("//", "");
				filename = filename.replaceAll("", "");
				File file = new File(filename);
				
				if (!file.exists())
				{
					filename = Utils.outcomingTemplateDir + "/" + filename.replaceAll("\"", "");
					file = new File(filename);
				}

				if (file.exists())
				{
					imagesHash.put(tag, file);
					text = text.replace(filename, "cid:"+file.getName());
				} else {
					text = MailerUtils.processTagBox(tag, " ", text);
				}	
			}
		}		
		

		if (saveToTmp)
		{	
			File ff = new File(".");
			Utils.writeToTheFile(Utils.incomingLettersDir + "/tmpMail.html", text);
		}
		
		return text;

	}
	


	//
	// HTML
	//
	void setHtmlEditor()
	{
		// "HTML" gives the template pane an HTML editor kit and hides Clear Tags; otherwise it
		// gets the plain kit, and the Clear Tags, find and spell buttons are shown.
		String type = (String)htmlBox.getSelectedItem();

		JButton btF = ((JButton)buttonsH.get("find"));
		JButton btS = ((JButton)buttonsH.get("spell"));

		if (type.equals("HTML"))
		{
			
			insertTemplate.setEditorKit(1);
			clearHTMLTags.setVisible(false); 

		} else
		{
			insertTemplate.setEditorKit(0);
			clearHTMLTags.setVisible(true); 
			
			if (btF != null) btF.setVisible(true);
			if (btS != null) btS.setVisible(true);
		}				
	}


	/**
	 * Loads the selected tag's region for editing. An image element puts its src path into
	 * imageBox, so '<img src="a.png">' gives a.png. An element with a background attribute puts
	 * that path there. Anything else goes into the template pane as text.
	 */
	void extractTemplateText()
	{
		String tag = (String)templateBox.getSelectedItem();
		String text;
		// The blank first entry does nothing.
		if (tag.length() == 0) return;
		
		String tagText = MailerUtils.extractFromTagBox(tag, editor.getText());
		if (tagText.matches("<img [^>]*>"))
		{
			int pos = tagText.indexOf("src=");
			text = tagText.substring(pos + "src=".length());
			text = text.replaceAll(">","");
			text = text.replaceAll("\"","");
			imageBox.setText(text);
			insertTemplateA.setText("");
		} else if (tagText.matches("<[^>]+? background=[^>]*>"))
		{
			int pos = tagText.indexOf("background=\"");
			text = tagText.substring(pos + "background=\"".length());
			text = text.replaceAll(">","");
			text = text.replaceAll("\"","");
			imageBox.setText(text);
			insertTemplateA.setText("");
		} else {
			imageBox.setText("");
			if (tagText != null) insertTemplateA.setText(tagText);
		}	
	}
	
	

	protected Hashtable getEmailAccountDeatils()
	{
		// Uses the composer's current account.
		return getEmailAccountDeatils(currentMailAccount);
	}

	protected Hashtable getEmailAccountDeatils(String currentMailAccount)
	{
		// A missing account shows a dialog and returns null; every caller stops on null, including
		// the receive paths, even though the message says "Cannot send".
		if (currentMailAccount == null || currentMailAccount.length() == 0)
		{	
			AOptionPane.showMessageDialog(frame, "Cannot send \nThe e-mail account is not set\n");
			return null;
		}
		
		return mailSettingsTableModel.getEmailAccountDeatils(currentMailAccount);
	}

	
	/**
	 * Lets other panels reach the shared list window.
	 */
	public MailListFrame getMailListFrame() 
	{
		return mlFrame;
	}

}
