/*
 * Builds a vertical-tab settings pane for the client/server connection, the accountant connection,
 * B2B mail exchange and one miscellaneous feature switch, and moves these settings to and from
 * ConfigureAttr. The constructor builds each panel and hands the panels, titles and icons to
 * setTabs as index-aligned arrays. It then calls loadTheData, which needs the combo boxes and
 * checkbox to exist already. The B2B buttons check the selected account on the event thread and
 * run the mail work on a new thread. Those worker methods are synchronized on the pane, so
 * overlapping clicks run one after another. saveTheData is public and is not called inside the
 * class.
 */
package venice.utils.setup;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.SetupPrefs;
import venice.comms.MailUtilities;
import venice.comms.UploadService;
import venice.db.DbUtils;
import venice.utils.LabeledPairLayout;
import venice.utils.LicenseAdmin;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.utils.graphics.VerticalTabPane;
import venice.utils.mailer.MailerUtils;
import venice.view.ConfigureAttr;
import venice.view.mailSettings.mailSettingsTableModel;
import venice.view.organizer.FilePanel;
import venice.view.utils.APanel;
import venice.view.utils.ATextField;

// 888888888888888888888888888888888888888888888888888888888888888888888888888888888
//
public class SetupAdvancedConfigurationPane extends VerticalTabPane {
	/**
	 * Tab holding the miscellaneous feature checkbox; created by buildIncludePanel and placed last
	 * among the tabs.
	 */
	JPanel typePanel;
	JPanel b2bPanel;
	JDialog parentDialog;
	/**
	 * Lists the upload mail accounts behind a leading empty entry; the empty entry means no
	 * account, and the receive button then reports that none is set.
	 */
	JComboBox b2bServerCB;
	JCheckBox useSearchInvoiceCB;
	JLabel statusLabel;
	
	JPanel b2bAPanel;
	JLabel statusLabelA;
	JComboBox b2bAServerCB;
	/**
	 * Accountant address, loaded from and saved to the B2B_SERVER_A_CL setting, which
	 * uploadMessagesA also reads before exporting.
	 */
	ATextField accountantEmail;
	
	SetupServerConnectionPane setupServerConnectionPane;
	SetupServerConnectionPaneAccountant setupServerConnectionPaneAccountant;

	
	SetupServerConnectionWeb setupServerConnectionWeb;
	FilePanel organizerPics;
	
	Hashtable fieldsH;
	Hashtable fieldsCbH;//(String, JCheckBox)
	Hashtable fieldsBH;
	
	int templateNu=-1;
	int textureNu=-1;
	
	Vector<JButton> labels=new Vector<JButton>() ;
	Vector<JButton> labelsT=new Vector<JButton>() ;
	
	/**
	 * Prefix of the caption keys; loadTheData and saveTheData strip it from a caption key to
	 * derive the setting name.
	 */
	public static String PREFIX="bt_configure_app_";
	
	/**
	 * Caption keys of the feature switches; buildIncludePanel, loadTheData and saveTheData use
	 * only the first entry.
	 */
	public static String[] captionsInclude={
			PREFIX+"inv_inv",
	}; 
	
	/**
	 * The parent dialog is stored and passed to each server connection pane; the three build
	 * methods must run before the components array is filled, otherwise that array would hold
	 * nulls.
	 */
	public SetupAdvancedConfigurationPane(SetupPrefs parent) {
		super();
		this.parentDialog=parent;
		buildIncludePanel();
		buildB2BPanel();
		buildb2bAPanel();
		
		setupServerConnectionPane=new SetupServerConnectionPane(parent);
		
		setupServerConnectionPaneAccountant=new SetupServerConnectionPaneAccountant(parent);

		
		setupServerConnectionWeb=new SetupServerConnectionWeb(parent);
		
		organizerPics=new FilePanel(); 
		organizerPics.initRecords("SYSTEM", "0");
		
		String title0S=PropNames.getS("bt_client_server");
		String titleAS=PropNames.getS("bt_client_server_accountant");
		String title1S=PropNames.getS("bt_b2b");
		String title2S=PropNames.getS("bt_misc_features");
		PropNames.getS("bt_data_exchange_accountant");

		// titles, components and icons are matched by index, so a tab added to one array needs an
		// entry at the same position in the other two.
		String[] titles={title0S, titleAS, title1S, title2S};
		JComponent[] components={setupServerConnectionPane, setupServerConnectionPaneAccountant, b2bPanel, typePanel };
		ImageIcon[] icons= {
				new ImageIcon(Utils.getImage("circle.png", this, 25, 25 )),
				new ImageIcon(Utils.getImage("circle.png", this, 25, 25 )),
				new ImageIcon(Utils.getImage("circle.png", this, 25, 25 )),
				new ImageIcon(Utils.getImage("circle.png", this, 25, 25 ))
		};
		
		this.setTabs(components, titles, icons, null);	
		// Runs last because it selects items in the combo boxes and sets the checkbox built above.
		loadTheData();

	}//\\_____________________________END OF CONSTRUCTOR______________________________
	
	//68888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	public SetupServerConnectionPane getSetupServerConnectionPane() {
		return setupServerConnectionPane;
	}//\\______________________________________________________________________________
	
	//68888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	public void setSetupServerConnectionPane(
			SetupServerConnectionPane setupServerConnectionPane) {
		this.setupServerConnectionPane = setupServerConnectionPane;
	}//\\______________________________________________________________________________

	//68888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	void setupFieldsAndNamesTypes(){
		// One new checkbox per entry of captionsInclude, keyed by the localized caption text
		// rather than the key, so two captions with the same text would share one slot.
		fieldsCbH=new Hashtable<String, JCheckBox>();
		for (int i = 0; i < captionsInclude.length; i++) {
			JCheckBox ac=new JCheckBox();
			fieldsCbH.put(PropNames.getS(captionsInclude[i]) , ac);
		}
	}//\\_______________________________________________________________________________
	
	//6888888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	public void buildB2BPanel(){
		
		// Bottom action bar with the receive button on the left and the status text filling the
		// rest.
		JPanel jPanelBt=new JPanel(new BorderLayout());
		
		JPanel buttonPanelA=new JPanel();
		
		JPanel statusPanel=new JPanel();
		
		statusLabel=new JLabel();
		statusLabel.setForeground(Color.WHITE);
		statusPanel.add(statusLabel);

		buttonPanelA.setBackground(new Color(30, 30, 50));
		statusPanel.setBackground(new Color(30, 30, 50));

		buttonPanelA.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JButton receive = new JButton();
		JPanel receiveP=Utils.specifyBtn(this, receive, PropNames.getS("bt_data_exchange_upload"));

		// Checks the account on the event thread, then runs receiveMessages on a new thread so the
		// dialog stays responsive while mail is fetched.
		receive.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String currentMailAccount=(String)b2bServerCB.getSelectedItem();
				if(currentMailAccount!=null && currentMailAccount.length() > 0 ){
					Thread newTread = new Thread() {
						public void run() {
							receiveMessages();
						}
					}; newTread.start();
					statusLabel.setText(PropNames.getS("bt_please_wait"));					
				}else statusLabel.setText(PropNames.getS("bt_b2b_account_not_set"));
			}
		});

		buttonPanelA.add(receiveP);

		jPanelBt.add(buttonPanelA, BorderLayout.WEST);
		jPanelBt.add(statusPanel, BorderLayout.CENTER);
		
        Vector<String> accounts = MailUtilities.uploadEmailAccounts();
		b2bServerCB=new JComboBox<String>();
		// The empty first entry is the initial selection; it stays selected when loadTheData
		// passes a stored name that is not in the list, since a non-editable JComboBox ignores
		// unknown items.
		b2bServerCB.addItem("");
		for (String entry : accounts) {
			b2bServerCB.addItem(entry);
		}
		
		b2bPanel=new JPanel(new BorderLayout());

		JPanel p1=new JPanel(new VerticalFlowLayout());
		
		b2bPanel.setBackground(Color.WHITE);
		p1.setBackground(Color.WHITE);

		JPanel buttonsPanel=new JPanel(new LabeledPairLayout());
		buttonsPanel.setBackground(Color.WHITE);

		// A blank label and field pair acts as a spacer row above the server row in
		// LabeledPairLayout.
		buttonsPanel.add(new JLabel( "                "), "label");
		buttonsPanel.add(new JLabel( "                "), "field");
		
		buttonsPanel.add(new JLabel( PropNames.getS("bt_server")), "label");
		buttonsPanel.add(b2bServerCB, "field");
		
		p1.add(new JLabel("     "));
		p1.add(buttonsPanel, null);
		p1.add(new JLabel("     "));
		
		String title=PropNames.getS("bt_b2b");
		String url= "HelpFiles/admin.html#b2bSetup";
		// Help header linking to the B2B section of the admin help page.
		APanel heplP=ViewUtils.helpPanel(this, title, url);
		
		b2bPanel.add(heplP, BorderLayout.NORTH);
		b2bPanel.add(p1, BorderLayout.CENTER);
		b2bPanel.add(jPanelBt, BorderLayout.SOUTH);
		
	}//\\_______________________________________________________________________

	//6888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	public void buildb2bAPanel(){
		
		// Bottom bar with request and upload on the left, status in the center and insert on the
		// right.
		JPanel jPanelBt=new JPanel(new BorderLayout());
		JPanel buttonPanel=new JPanel();
		JPanel buttonPanelA=new JPanel();
		JPanel statusPanel=new JPanel();
		accountantEmail=new ATextField();
		
		statusLabelA=new JLabel();
		statusLabelA.setForeground(Color.WHITE);
		statusPanel.add(statusLabelA);

		buttonPanel.setBackground(new Color(30, 30, 50));
		statusPanel.setBackground(new Color(30, 30, 50));
		buttonPanelA.setBackground(new Color(30, 30, 50));
		jPanelBt.setBackground(new Color(30, 30, 50));


		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		buttonPanelA.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		JButton upload = new JButton();
		JPanel uploadP=Utils.specifyBtn(this, upload, PropNames.getS("bt_data_exchange_upload"));

		// Upload tests the accountant combo and reports to statusLabelA before its work starts on
		// a new thread.
		upload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String currentMailAccount=(String)b2bAServerCB.getSelectedItem();
				if(currentMailAccount!=null && currentMailAccount.length() > 0 ){
					Thread newTread = new Thread() {
						public void run() {
							uploadMessagesA();
						}
					}; newTread.start();
					statusLabelA.setText(PropNames.getS("bt_please_wait"));					
				}else statusLabelA.setText(PropNames.getS("bt_b2bA_account_not_set"));
			}
		});

		JButton request = new JButton();
		JPanel requestP=Utils.specifyBtn(this, request, PropNames.getS("bt_data_exchange_request"));

		// Request and insert test the account selected in the B2B tab and write to that tab's
		// status label, not to statusLabelA.
		request.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String currentMailAccount=(String)b2bServerCB.getSelectedItem();
				if(currentMailAccount!=null && currentMailAccount.length() > 0 ){
					Thread newTread = new Thread() {
						public void run() {
							receiveMessagesA();
						}
					}; newTread.start();
					statusLabel.setText(PropNames.getS("bt_please_wait"));					
				}else statusLabel.setText(PropNames.getS("bt_b2b_account_not_set"));
			}
		});

		JButton insert = new JButton();
		JPanel insertP=Utils.specifyBtn(this, insert, PropNames.getS("bt_insert"));
		insertP.setBackground(new Color(30, 30, 50));

		insert.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String currentMailAccount=(String)b2bServerCB.getSelectedItem();
				if(currentMailAccount!=null && currentMailAccount.length() > 0 ){
					Thread newTread = new Thread() {
						public void run() {
							insertMessagesA();
						}
					}; newTread.start();
					statusLabel.setText(PropNames.getS("bt_please_wait"));					
				}else statusLabel.setText(PropNames.getS("bt_b2b_account_not_set"));
			}
		});
		///////////buttons/////
		
		buttonPanel.add(requestP);
		buttonPanel.add(uploadP);
		
		jPanelBt.add(buttonPanel, BorderLayout.WEST);
		jPanelBt.add(statusPanel, BorderLayout.CENTER);
		jPanelBt.add(insertP, BorderLayout.EAST);
		
        // Same account list as the B2B combo, read again so each combo holds its own items.
        Vector<String> accounts = MailUtilities.uploadEmailAccounts();
		b2bAServerCB=new JComboBox<String>();
		b2bAServerCB.addItem("");
		for (String entry : accounts) {
			b2bAServerCB.addItem(entry);
		}
		
		b2bAPanel=new JPanel(new BorderLayout());

		JPanel p1=new JPanel(new VerticalFlowLayout());
		
		b2bAPanel.setBackground(Color.WHITE);
		p1.setBackground(Color.WHITE);

		JPanel buttonsPanel=new JPanel(new LabeledPairLayout());
		buttonsPanel.setBackground(Color.WHITE);

		buttonsPanel.add(new JLabel( "                "), "label");
		buttonsPanel.add(new JLabel( "                "), "field");
		
		buttonsPanel.add(new JLabel( PropNames.getS("bt_server")), "label");
		buttonsPanel.add(b2bAServerCB, "field");
		
		buttonsPanel.add(new JLabel( PropNames.getS("bt_data_exchange_address")), "label");
		buttonsPanel.add(accountantEmail, "field");
		
		p1.add(new JLabel("     "));
		p1.add(buttonsPanel, null);
		p1.add(new JLabel("     "));
		
		String title=PropNames.getS("bt_b2bA");
		String url= "HelpFiles/admin.html#b2bASetup";
		
		APanel heplP=ViewUtils.helpPanel(this, title, url);
		b2bAPanel.setBackground(new Color(30, 30, 50));
		b2bAPanel.add(heplP, BorderLayout.NORTH);
		b2bAPanel.add(p1, BorderLayout.CENTER);
		b2bAPanel.add(jPanelBt, BorderLayout.SOUTH);
		
	}//\\__________________________________________________________________________
	
	//68888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	synchronized boolean receiveMessagesA(){
		return true;
	}//\\_______________________________________________________________________________
	
	//68888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	synchronized boolean uploadMessagesA(){
		
		// Nothing is exported unless an accountant address is stored; a null or empty setting
		// returns false.
		String email=ConfigureAttr.readSetting("B2B_SERVER_A_CL");
		if(email==null || email.length() == 0) return false;
		File file;
		try {
		    // Exports the accounting data to an XML file, reads the file into a string and reads
		    // the CPU id; any exception is printed and the result becomes false.
		    file = DbUtils.exportToXMLAccountingDataFromDB();
		    Utils.pipeFileToString(file);
		    LicenseAdmin.getCpuId();

		    return true;
			} catch (Exception ex) {ex.printStackTrace();return false;}
	    
	}//\\_______________________________________________________________________________

	//68888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	synchronized boolean insertMessagesA(){
		return true;
	}//\\_______________________________________________________________________________

	//68888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	synchronized boolean receiveMessages() {	
		// Reads the selection again on the worker thread; a null or empty account returns false
		// before any settings lookup.
		String currentMailAccount=(String)b2bServerCB.getSelectedItem();
		boolean ret=false;
		if(currentMailAccount==null || currentMailAccount.length()==0)return false;
		//------------
		Hashtable emailSettings=mailSettingsTableModel.getEmailAccountDeatils(currentMailAccount);
		if(emailSettings==null)return false;
		String filterString=ConfigureAttr.readSetting(MailUtilities.EMAIL_FILTER_ADDRESS);
		String protocol=((String)emailSettings.get("IncomingServerProtocol")).toLowerCase();
		String host=(String)emailSettings.get("IncomingServerName");
		String user=(String)emailSettings.get("IncomingUserAuth");
		String password=(String)emailSettings.get("Password");
		String useSSL=(String)emailSettings.get("IncomingSocketType");
		String portS=(String)emailSettings.get("IncomingPort");
		// A blank port becomes -1, which JavaMail treats as the protocol's default port, so an
		// empty IncomingPort with pop3 connects on the standard pop3 port.
		if(portS==null || portS.length()==0)portS="-1";
		int port=Integer.parseInt(portS);

		String keepSettingsS=(String)emailSettings.get("KeepEmailOnServer");
		// A blank keep setting defaults to 1; the parse below throws NumberFormatException on
		// non-numeric text, and since it sits before the try, the exception leaves the method.
		if(keepSettingsS==null || keepSettingsS.length()==0)keepSettingsS="1";

		Integer.parseInt(keepSettingsS);
		if(user.length()==0)user=currentMailAccount;
		if(host.length()==0){host=currentMailAccount.split("@")[1]; host="pop."+host;}
		//------------
		
		Properties props = new Properties();
		// Properties are keyed by protocol, so pop3 gives mail.pop3.host and mail.pop3.port; the
		// port is stored as a boxed Integer.
		props.put("mail." + protocol + ".host", host);
		props.put("mail." + protocol + ".port", port);
		props.put("mail.store.protocol", protocol);
		// SSL sets the SSL socket factory and turns off socket-factory fallback. STARTTLS only
		// enables starttls. Any other value resets the local port to -1 after it was put into the
		// properties, so connect uses the default port.
		if(useSSL.equals("SSL")){
			if(host.indexOf("gmail")!=1){
				props.setProperty("mail." + protocol + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");				
			}//endif//
			props.setProperty("mail." + protocol + ".socketFactory.fallback", "false");

		}else{ 
			if(useSSL.equals("STARTTLS")) props.put("mail." + protocol + ".starttls.enable", "true");
			else { port=-1;}//endif//
		}//endif//
		
		
		
		Store store = null;
		Folder folder = null;
		Session session=null;
		
		try{
			session = Session.getInstance(props,null);
			// Returns false when the protocol is empty, before a store is requested.
			if(session==null || protocol==null || protocol.length()==0)return ret;
			store = session.getStore(protocol);
			int totalMimeMessages=0;
			int totalUploadMessages=0;
			MimeMessage msg;
			// Accounts whose address contains gmail log in as recent:user rather than the plain
			// user name.
			if(currentMailAccount.indexOf("gmail")>-1)user="recent:"+user;
			if (!store.isConnected()) {
				store.connect(host, port, user, password);
			}
			folder = store.getDefaultFolder();
			folder = folder.getFolder("Inbox");
			if (!folder.isOpen()) {
				// Read-write mode is needed because processed messages are flagged for deletion
				// below.
				folder.open(Folder.READ_WRITE);//
			}

			// Get total number of messages//
			totalMimeMessages = folder.getMessageCount();
			// Time of the check in 12-hour hh:mm form, such as 03:07, which prefixes every status
			// text.
			SimpleDateFormat df = new SimpleDateFormat("hh:mm");
			String timeStr = df.format(new Date());

			// An empty inbox closes the folder without expunging and returns false; any other
			// count sets ret to true before the scan.
			if(totalMimeMessages==0){
				statusLabel.setText(timeStr+"  No new messages");
				folder.close(false);
				store.close();
				return ret;
			}else ret=true;

			Message msgs[] = folder.getMessages();

			totalMimeMessages=0;
			boolean filterIn;
			System.out.println("B2B ======================================================");
			// Scans newest first, from the last index down; messages rejected by the filter or
			// lacking the V-BuS-B2B header are skipped without ending the scan.
			for(int j=msgs.length-1;j>=0;j--) {
				msg=(MimeMessage)msgs[j];
				filterIn=MailerUtils.filterMessages(filterString, msg, true);
				if(!filterIn)continue;


				if(!MailerUtils.messageExists(msg.getMessageID(), currentMailAccount)){
					String[] b2bMessage=msg.getHeader("V-BuS-B2B");

					if(b2bMessage==null || b2bMessage.length==0) continue;
					System.out.println(msg.getSubject());
					// Each B2B message is handed to UploadService, counted and flagged DELETED;
					// the deletion takes effect when the finally block closes the folder with
					// expunge set to true.
					UploadService.processEmail(msg,null,null);
					totalUploadMessages++;


					msgs[j].setFlag(Flags.Flag.DELETED, true);//
					//-------------
				}else break;//endif// stop at the first message already known

			}//endfor//

			// ret ends true only when totalMimeMessages is positive; when only the upload count is
			// positive, the label shows just the time.
			if(totalMimeMessages>0 || totalUploadMessages>0 ){//notify in status bar//
				String statusString=timeStr+"  ";
				ret=false;
				if(totalMimeMessages>0){
					ret=true;
					statusString+=Integer.toString(totalMimeMessages)+" new messages ";
				}//endif//
				statusLabel.setText(statusString);
			}else{
				ret=false;
				statusLabel.setText(timeStr+"  No new messages");
			}//endif//
		} catch (Exception ex){
			// Any failure in connect, open or processing shows the request-failed text and leaves
			// ret as it stood.
			statusLabel.setText(PropNames.getS("bt_request_failed"));
		}
		finally {
			// Closing with true expunges the messages flagged DELETED; an error while closing also
			// shows the failure text.
			try {if (folder != null)folder.close(true);if (store != null)store.close();
			} catch (Exception ex2) {statusLabel.setText(PropNames.getS("bt_request_failed"));};
		} //endtry //

		return ret;
	} //\\_______________________________________________________________________



	//6888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	public void buildIncludePanel() {
		
		// Misc tab with the help header on top and one labeled checkbox below.
		typePanel=new JPanel(new BorderLayout());

		JPanel p1=new JPanel(new VerticalFlowLayout());
		JPanel buttonsPanel=new JPanel(new LabeledPairLayout());
		useSearchInvoiceCB=new JCheckBox();
		useSearchInvoiceCB.setBackground(Color.WHITE);
		
		buttonsPanel.add(new JLabel( "                "), "label");
		buttonsPanel.add(new JLabel( "                "), "field");

		// The label text comes from the first caption key, the same key from which loadTheData and
		// saveTheData derive the setting name.
		String name=PropNames.getS(captionsInclude[0]);		
		buttonsPanel.add(new JLabel( name), "label");
		buttonsPanel.add(useSearchInvoiceCB, "field");
		
		p1.add(new JLabel("     "));
		p1.add(buttonsPanel, null);
		p1.add(new JLabel("     "));
		
		buttonsPanel.setBackground(Color.WHITE);
		p1.setBackground(Color.WHITE);
		
		JPanel titlePanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		titlePanel.setBackground(Color.WHITE);

		String title=PropNames.getS("bt_misc_features");
		String url= "HelpFiles/admin.html#miscSetup";
		
		APanel heplP=ViewUtils.helpPanel(this, title, url);
		
		typePanel.add(heplP, BorderLayout.NORTH);
		typePanel.add(p1, BorderLayout.CENTER);
	}//\\__________________________________________________________________________

	//6888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	public void loadTheData() {
		
		PropNames.getS(captionsInclude[0]);
		// The setting name is the caption key without PREFIX plus _v, so bt_configure_app_inv_inv
		// gives inv_inv_v; replaceAll reads PREFIX as a regex, which matches literally because it
		// has no special characters.
		String attr=captionsInclude[0].replaceAll(PREFIX, "");
		attr+="_v";
		String value=ConfigureAttr.readSetting(attr);
		// Only the exact value 1 selects the checkbox; null or any other value clears it.
		if(value!=null && value.equals("1")) useSearchInvoiceCB.setSelected(true);
		else useSearchInvoiceCB.setSelected(false);
		String valueS=ConfigureAttr.readSetting("B2B_SERVER");
		// A stored account name missing from the list leaves the combo on its current selection.
		b2bServerCB.setSelectedItem(valueS);
		
		
		valueS=ConfigureAttr.readSetting("B2B_SERVER_A");
		b2bAServerCB.setSelectedItem(valueS);

		valueS=ConfigureAttr.readSetting("B2B_SERVER_A_CL");
		accountantEmail.setText(valueS);

	}//\\__________________________________________________________________________

	//6888888888888888888888888888888888888888888888888888888888888888888888888888
	//
	public void saveTheData() {
		
		PropNames.getS(captionsInclude[0]);
		String attr=captionsInclude[0].replaceAll(PREFIX, "");
		attr+="_v";
		boolean value=useSearchInvoiceCB.isSelected();
		// The checkbox is always written as 1 or 0, but each combo and the address are written
		// only when non-empty, so clearing one keeps the previously stored value.
		String valueS="0";
		if(value)valueS="1";
		ConfigureAttr.writeSetting(attr, valueS);
		valueS=(String)b2bServerCB.getSelectedItem();
		if(valueS!=null && valueS.length()>0)
		 ConfigureAttr.writeSetting("B2B_SERVER",valueS);
		
		
		valueS=(String)b2bAServerCB.getSelectedItem();
		if(valueS!=null && valueS.length()>0)
		 ConfigureAttr.writeSetting("B2B_SERVER_A",valueS);
		
		valueS=accountantEmail.getText();
		if(valueS!=null && valueS.length()>0)
		 ConfigureAttr.writeSetting("B2B_SERVER_A_CL",valueS);
		
		
		// Saving ends by letting the accountant connection pane store its server type; the other
		// connection panes are not saved by this method.
		setupServerConnectionPaneAccountant.saveServerType();
		

	}//\\___________________________________________________________________________


}//\\\\\\\\\\\\\\\\\\\\\\\eOF\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\
