/*
 * Swing settings panel for a point-of-sale install, laid out as tabs for company details,
 * communications, data administration and help. When it is built, its fields are loaded from the
 * shared posPropUtils singleton and from ConfigureAttr settings. They are written back only when
 * Save is pressed or a connection action runs. Choosing a new language rewrites the LANGUAGE
 * setting, reloads the translated strings and replaces the main PosMFrame with a new one. Building
 * the panel also starts a background license lookup, which refreshes the license label shared with
 * the system-settings box.
 */
package venice.view.pos;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import kiwi.ui.DateChooserField;
import kiwi.ui.NumericField;

import venice.HelpFrame;
import venice.comms.DropboxActivity;
import venice.comms.EmailSettings;
import venice.comms.MailUtilities;
import venice.comms.ProbeMailServer;
import venice.db.UseDB;
import venice.muranoDesktop;
import venice.utils.ANumericField;
import venice.utils.LabeledPairLayout;
import venice.utils.LanguageUtils;
import venice.utils.LicenseAdmin;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.utils.browserControl;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupAccountingPane;
import venice.view.ATranslateDialog;
import venice.view.ConfigureAttr;
import venice.view.accounting.archive.AccountInfoArchiveTableModel;
import venice.view.mailSettings.mailSettingsList;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

/**
 * Root panel shown as one screen; the widgets created by the build methods are kept in fields so
 * that save methods such as companySettings and saveSalesTax can read them later.
 */
public class SetupPosPrefs extends JPanel 
{

	// TAX DETAILS: Default sales tax, price inc/exc sales tax 
	NumericField deafaultSalesTax;
	/**
	 * Tax label shown before the rate field; its text is stored under
	 * SetupAccountingPane.taxNames[0] and the rate under taxNames[2].
	 */
	ATextField deafaultSalesTaxName;
	/**
	 * When checked, saveSalesTax stores "1" through setPriceExclGST, otherwise "0".
	 */
	JCheckBox priceExcGST;

	public static int completeType = 0;
	/**
	 * A single label instance shared by buildSystemSettings and the thread started in
	 * uploadLicense, so the thread's later setText replaces the trial or license text already on
	 * screen.
	 */
	JLabel licenseLabel = new JLabel();
	/**
	 * Both strings are items of connectTypeCB, and DROPBOX is also the value compared against and
	 * stored in detAttr3 to mark an active connection.
	 */
	public static final String DROPBOX = "Dropbox";
	public static final String NO_CONNECTION = "NO CONNECTION";

	protected JLabel attrAndroidConnectLB; 
	/**
	 * Its caption switches between connect and reset wording, depending on whether detAttr3 held a
	 * value when the panel was built.
	 */
	protected JButton attrAndroidConnectB; 
	/**
	 * Visible only while the connection type is DROPBOX; setInitialTypeCB, setConnectTypeCB, the
	 * connect button and setupGoogleAccount all toggle it.
	 */
	JButton uploadInventoryB;
	
	/**
	 * Filled from PosUtils.getPrinterLis; the selected name is saved under POS_PRINTER.
	 */
	JComboBox posPrintterCB;
	/**
	 * Header and footer feed choices are saved as strings under POS_HEADER_FEED and
	 * POS_FOOTER_FEED.
	 */
	JComboBox headerPaperShiftCB;
	JComboBox footerPaperShiftCB;

	protected ATextField myobNoField;
	protected ATextField myobField;
	protected ATextField pcodeField;
	protected ATextField stateField; 
	protected ATextField countryField;

	protected ATextField retVenIdField;

    protected ATextField address2Field;

	protected ATextField address1Field;
	protected ATextField abnField;

	protected ATextField acnField;
	protected ATextField cmpNameField;

	protected ATextField titleField;

	protected ATextField contNameField;
	protected ATextField phoneField;
	protected ATextField faxField;
	protected ATextField emailField;

	protected ATextField title2Field; 
	protected ATextField contName2Field;
	protected ATextField phone2Field;
	protected ATextField fax2Field; 
	protected ATextField email2Field;

	protected ATextField dbField;
	protected ATextField popField;
	protected ATextField incDirField;
	protected ATextField outDirField;
	protected ATextField mailUserDirField; 
	protected ATextField mailPasswordDirField; 
	
	protected ATextField myobDirField;
	protected ATextArea posDirField;

	protected ATextField accountEntry;
	protected ATextField accountPassEntry;

    protected JComboBox accountCapacity;   // capacity string;
	/**
	 * Static, so one list is shared by every instance of this panel.
	 */
	public static Vector capacityList = new Vector();
	
	

	protected mailSettingsList mailSettingsList;
	protected ATextField mailAccountEmail; 
	protected ATextField mailAccountPassword; 
	Thread createGoogleAccount;

	/**
	 * Cutoff date for runAccountingArchive; an empty chooser means the current date is used.
	 */
	DateChooserField accountingArchive = new DateChooserField();

	JComboBox connectTypeCB;

	/**
	 * Static handle on the posPropUtils singleton; every setter here only changes it in memory
	 * until storeProperties is called.
	 */
	public static posPropUtils pUtils = posPropUtils.getInstance();

	public HelpPane helpPane; 
	public SetupPosAdminPane admin;

	public JTabbedPane tabs;


	public JButton genPid;

	/**
	 * Replaced by a new combo in setLanguageCB, which init runs before buildCompanyPanel places
	 * languageCB on the company tab.
	 */
	JComboBox languageCB = new JComboBox();
	JCheckBox passProtCB;
	JCheckBox isEncryptedCB;
	JCheckBox attr5Field;

	Vector cbX = new Vector ();


	/**
	 * Passing null to uploadLicense makes the startup license check run silently: no dialogs are
	 * shown, but LICENSE_POS and the license label can still change once the server answers.
	 */
	public SetupPosPrefs() {
		init();
		uploadLicense(null);
	}

	protected void init() 
	{
		// Order matters: setLanguageCB must create languageCB before buildCompanyPanel adds it,
		// and each tab is built before addTab places it.
		setLayout(new BorderLayout());

		tabs = new JTabbedPane();

		setLanguageCB();
		helpPane = new HelpPane();

        JPanel company = buildCompanyPanel();

		JPanel communications = buildSysSettingsPanel();
		
		

		admin = new SetupPosAdminPane();



		  tabs.addTab(PropNames.getS("bt_pos_system_setup"),company);
		  tabs.addTab(PropNames.getS("bt_communications")+" ",communications);
			
		  tabs.addTab(PropNames.getS("bt_data_administration"),admin);
		  tabs.addTab(PropNames.getS("bt_help")+" ",helpPane);

		add(tabs, BorderLayout.CENTER);
	}

	void setLanguageCB () {

		// Languages offered are English, Spanish, French, German and Italian; the strings must
		// match those tested in changeLanguage, setLanguage and languageCode.
		languageCB = new JComboBox();
		languageCB.addItem("English");
		languageCB.addItem("Español");
		languageCB.addItem("Français");
		languageCB.addItem("Deutsch");
		languageCB.addItem("Italiano");

		String languageS = ConfigureAttr.readSetting("LANGUAGE");
		ItemListener itemListener = new ItemListener () {
			public void itemStateChanged (ItemEvent itemEvent) {
				changeLanguage();
			}
		};
		// The stored selection is applied before the listener is attached, so setting the startup
		// value does not trigger changeLanguage and its frame restart.
		setLanguage(languageS);
		languageCB.addItemListener(itemListener);
	}

	/**
	 * Sets a global flag, maps the chosen display name to a code (EN unless a listed name
	 * matches), saves it under LANGUAGE, reloads PropNames and table captions, then tells the user
	 * and rebuilds the main frame. For example, choosing "Deutsch" stores "DE" before the restart.
	 */
	void changeLanguage () {
		Utils.changeLanguage = true;

		String selectedS = languageCB.getSelectedItem().toString();
		// The code starts at EN so that any name not matched below leaves English selected.
		PropNames.languageS = "EN";   
		if (selectedS.equals("Русский")) {
			if (PropNames.languageS.equals("RU")) return;
			PropNames.languageS = "RU";
		} else if (selectedS.equals("Français")) {
			if (PropNames.languageS.equals("FR")) return;
			PropNames.languageS = "FR";
		} else if (selectedS.equals("Deutsch")) {
			if (PropNames.languageS.equals("DE")) return;
			PropNames.languageS = "DE";
		} else if (selectedS.equals("Español")) {
			if (PropNames.languageS.equals("ES")) return;
			PropNames.languageS = "ES";
		} else if (selectedS.equals("Italiano")) {
			if (PropNames.languageS.equals("IT")) return;
			PropNames.languageS = "IT";
		}

		ConfigureAttr.writeSetting("LANGUAGE", PropNames.languageS);

		// PropNames.reset runs after languageS is changed, so the reloaded strings come from the
		// new language.
		PropNames.reset();

	 	LanguageUtils.changeTableLanguage();
		
		ConfigureAttr.writeSetting("LANGUAGE", PropNames.languageS);


		String message = PropNames.getS("bt_system_restarted"); 
		// The message is shown in the new language, because the strings were reloaded just above.
		AOptionPane.showMessageDialog(message); 	   
		muranoDesktop.getInstance();
		PosMFrame posMFrame = (PosMFrame)muranoDesktop.posMFrame;    
		// The old frame is disposed without ending the program, then a new PosMFrame is assigned
		// to muranoDesktop.posMFrame and shown; that rebuild applies the new strings across the
		// whole UI.
		posMFrame.disposeNoExit();
		muranoDesktop.getInstance();

		muranoDesktop.posMFrame = new PosMFrame();  
		muranoDesktop.getInstance();
		muranoDesktop.posMFrame.setVisible(true); 	  

	}

	/**
	 * Same name-to-code mapping as changeLanguage, but it only reloads strings, saves the setting
	 * and repaints this panel; no frame is rebuilt.
	 */
	void setLanguageA () {
		String selectedS = languageCB.getSelectedItem().toString();

		PropNames.languageS = "EN";   
		if (selectedS.equals("Русский")) {
			PropNames.languageS = "RU";
		}else if (selectedS.equals("Français")) {
			PropNames.languageS = "FR";      
		}else if (selectedS.equals("Deutsch")) {
			PropNames.languageS = "DE";      
		}else if (selectedS.equals("Español")) {
			PropNames.languageS = "ES";      
		}else if (selectedS.equals("Italiano")) {
			PropNames.languageS = "IT";      
		}       
		PropNames.reset();
		ConfigureAttr.writeSetting("LANGUAGE", PropNames.languageS);
		repaint();
	}

	/**
	 * Inverse of languageCode: turns a stored code into the combo's display name. A null, empty or
	 * unknown code selects "English"; for example "FR" selects "Français".
	 */
	void setLanguage (String laguageTp) {
		String languageS = "English";
		if (laguageTp != null && laguageTp.length() > 0) {
			if (laguageTp.equals("RU")) languageS = "Русский";
			else if (laguageTp.equals("FR")) languageS = "Français"; 
			else if (laguageTp.equals("DE")) languageS = "Deutsch"; 
			else if (laguageTp.equals("ES")) languageS = "Español"; 
			else if (laguageTp.equals("IT")) languageS = "Italiano"; 
		}
		languageCB.setSelectedItem(languageS);      
	}

	/**
	 * Maps a display name to its two-letter code; any unlisted name returns "EN", so "Italiano"
	 * gives "IT" and "Klingon" gives "EN".
	 */
	String languageCode (String selectedS) {
		String out = "EN";
		if (selectedS.equals("English")) {
			out = "EN";
		} else if (selectedS.equals("Français")) {
			out = "FR";
		} else if (selectedS.equals("Deutsch")) {
			out = "DE";
		} else if (selectedS.equals("Español")) {
			out = "ES";
		} else if (selectedS.equals("Italiano")) {
			out = "IT";
		}
		return out;
	}

	// select file
	void choseFile (JLabel lb) {
		// Only the chosen file's name, not its full path, is put on the label; cancelling the
		// dialog leaves the label unchanged.
		JFileChooser chooser = new JFileChooser();
		int retval = chooser.showDialog(this, null);
		if(retval == JFileChooser.APPROVE_OPTION){
			lb.setText(chooser.getSelectedFile().getName());  
		}
	}


	// configure account  
	protected void configureMailAccount() {
		// Both inputs must be non-empty. The domain is the text after the first '@';
		// ProbeMailServer derives server settings from it, and MailUtilities then tests a login.
		// On success nothing is shown; a failure only shows a message.
		String emailAddress = mailAccountEmail.getText();
		String emailPassword = mailAccountPassword.getText();
		if ( (emailAddress == null ) || (emailAddress.length() ==0)  ||
				(emailPassword == null ) || ( emailPassword.length() ==0)) { 
			showPromptMessage("Please insert your email address\n and password");
			return;
		}
		String[] parts = emailAddress.split("@");
		if (parts.length < 2) {
			showPromptMessage("Please insert your email address\n and password");
			return;
		}
		String domain = parts[1];
		ProbeMailServer pms = new ProbeMailServer();
		
		EmailSettings emailSettings = pms.probeMailServer(domain);
		boolean success = MailUtilities.probeEmailAccount(emailSettings, emailAddress, emailPassword);
		if (!success) {
			showPromptMessage("Failed to connect\nYour email address or password is wrong\nPlease check and try again");
		}
	}

	// ------------------  archive ---------------
	JPanel createAccountingArchivePane() {
		// Explanatory text sits in the center, with the shared accountingArchive date chooser and
		// the Archive button along the bottom.
		JPanel archivePane = new JPanel(new BorderLayout());
		JPanel archiveButtonsPane = new JPanel();

		String titleS = " "+PropNames.getS("bt_archive_accounting_data")+" ";
		archivePane.setBorder(new TitledBorder(" "+PropNames.getS("bt_archive_accounting_data")+" "));

		titleS = "<HTML><CENTER>"+PropNames.getS("bt_accounting_data_deleted")+"</CENTER></HTML>";

		JLabel al = new JLabel(titleS);

		archivePane.add(al, BorderLayout.CENTER);

		JButton     archiveButton = new JButton("Archive");
		archiveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				runAccountingArchive();
			}
		});

		// The accountingArchive field itself is added here, so runAccountingArchive reads whatever
		// date the user picked in this row.
		archiveButtonsPane.add(accountingArchive, null);
		archiveButtonsPane.add(new JLabel("             "), null);
		archiveButtonsPane.add(archiveButton, null);

		archivePane.add(archiveButtonsPane, BorderLayout.SOUTH);
		return archivePane;
	}

	/**
	 * Falls back to today when no date is chosen, formats the date with the shared Utils format
	 * for the warning, and archives only after a YES answer. The true argument is passed straight
	 * to archiveTheData.
	 */
	void runAccountingArchive() {
		Date date = accountingArchive.getDate(); 
		if (date == null) date = new Date();
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateStr = df.format(date);

		int answer = AOptionPane.showConfirmDialog(this, 
				"The accounting data older than \n"+ dateStr+
				" \n will be archived: \n "+ 
				" the transactions, journals and all related data will be deleted\n" + 
				" only the account balance data will be kept\n"+
				"Are you certain, \n you want to archive the data \n");

		if (answer == JOptionPane.YES_OPTION) {
			AccountInfoArchiveTableModel.archiveTheData(date, true);
		}
	}
	// ------------------  end archive ---------------

	void heplBts () {
		HelpFrame helpFrame = new HelpFrame("HelpFiles/catalogueSetup.html"); 
		helpFrame.setVisible(true);		
	}

	/**
	 * uploadInventoryB must exist before setInitialTypeCB runs, because that call sets its
	 * visibility. LabeledPairLayout takes components in "label" then "field" pairs, so each blank
	 * label pair below adds a spacer row and keeps the columns aligned.
	 */
	public JPanel buildSysSettingsPanel() 
	{
		uploadInventoryB = new JButton(); 
		uploadInventoryB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {        
				uploadInventory();
			}
		});  
		String title0S = PropNames.getS("bt_upload_inventory_from_server");
		uploadInventoryB.setText(title0S);  

		JPanel sysPanel = new JPanel();
		sysPanel.setBorder(new EmptyBorder(20,20,20,20));

		sysPanel.setLayout(new LabeledPairLayout());  


		sysPanel.add(new JLabel("             "), "label");
		sysPanel.add(new JLabel("             "), "field");

		attrAndroidConnectLB = new JLabel(PropNames.getS("bt_configure_connection")+" : ", JLabel.RIGHT );
		attrAndroidConnectB = new JButton(" "+PropNames.getS("bt_android_connect")+" ");

		// A non-empty detAttr3 means a connection is already configured, so the button is
		// relabelled as a reset.
		String googlAccount = posPropUtils.getInstance().getDetAttr3();
		if ((googlAccount != null) && (googlAccount.length() > 0)) { 
			attrAndroidConnectLB.setText(PropNames.getS("bt_reset_connetion")+" : ");
			attrAndroidConnectB.setText(" "+PropNames.getS("bt_android_reset")+" ");      
		}

		// The listener reads connectTypeCB only when clicked, after the combo exists.
		// NO_CONNECTION clears detAttr3 and detAttr4, persists them and hides the upload button;
		// any other choice tries to connect.
		attrAndroidConnectB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) 
			{     
				String type = (String)connectTypeCB.getSelectedItem();
				if (type.equals(NO_CONNECTION)) {
 					pUtils.setDetAttr3("");             
					pUtils.setDetAttr4("");               
					pUtils.storeProperties();
					uploadInventoryB.setVisible(false);
				} else {   
					setupGoogleAccount();  
				}
			}
		});


		connectTypeCB = new JComboBox(); 
		connectTypeCB.addItem(NO_CONNECTION);
		connectTypeCB.addItem(DROPBOX);
		// Initial selection follows the stored detAttr3 value, and this also decides whether the
		// upload button starts visible.
		setInitialTypeCB();

		sysPanel.add(new JLabel("   "), "label");
		sysPanel.add(new JLabel("   "), "field");



		String titleS = PropNames.getS("bt_connect_server_pos");
		JLabel connectTypeL = new JLabel(titleS);



		sysPanel.add(connectTypeL, "label");
		sysPanel.add(connectTypeCB, "field");

		sysPanel.add(new JLabel("          "), "label");
		sysPanel.add(new JLabel("          "), "field");

		
		sysPanel.add(new JLabel(" "), "label");
		sysPanel.add(attrAndroidConnectB, "field");

		sysPanel.add(new JLabel("          "), "label");
		sysPanel.add(new JLabel("          "), "field");

		sysPanel.add(new JLabel(" "), "label");
		sysPanel.add(uploadInventoryB, "field");

		return sysPanel;
	}

	void uploadInventory () {
		// Delegates the request to PosUtils; this panel only exposes the button for it.
		PosUtils.requestInventoryData();
	}

	void setConnectTypeCB () {
 		// Any stored value other than DROPBOX, including an empty one, selects NO_CONNECTION and
 		// hides the upload button.
 		String type = pUtils.getDetAttr3();
		if (type.equals(DROPBOX)) {   
			connectTypeCB.setSelectedItem(DROPBOX);  
			uploadInventoryB.setVisible(true);
		} else {   
			connectTypeCB.setSelectedItem(NO_CONNECTION);
			uploadInventoryB.setVisible(false);
		}
	}
	
	void setInitialTypeCB () {
 		// Same logic as setConnectTypeCB; this one is the call made while the panel is being
 		// built.
 		String type = pUtils.getDetAttr3();
		if (type.equals(DROPBOX)) {    
			connectTypeCB.setSelectedItem(DROPBOX);  
			uploadInventoryB.setVisible(true);
		} else {   
			connectTypeCB.setSelectedItem(NO_CONNECTION);
			uploadInventoryB.setVisible(false);
		}
	}

	/**
	 * Created lazily on first use and then reused, so repeated help requests bring the same window
	 * forward.
	 */
	HelpFrame helpMailerFrame;


	void helpMailerPressed () {
		if (helpMailerFrame == null) {
			helpMailerFrame = new HelpFrame("HelpFiles/commsA.html"); 
			helpMailerFrame.setLocation(100,100); 
			helpMailerFrame.setSize(600, 500);
		}
		helpMailerFrame.setVisible(true);
		helpMailerFrame.requestFocus();
	}

	//---------------- company details ------------------

	public JPanel buildCompanyPanel() 
	{	
		// Every company field is created and loaded here, even those not placed on the panel,
		// because companySettings reads all of them on Save. The vendor ID field starts empty, so
		// saving stores an empty vendor ID.
		JPanel out = new JPanel(new BorderLayout());
		out.setBorder(new EmptyBorder(10,10,10,10));
		
		
		JPanel p = new JPanel();
		p.setLayout(new LabeledPairLayout());

		
		
		
		p.add(new JLabel("             "), "label");
		p.add(languageCB, "field");

		
		p.add(new JLabel("   "), "label");
		p.add(new JLabel("   "), "field");
		
		// Builds and loads the tax widgets; saveSalesTax later reads them.
		JPanel taxPanel = taxPanel ();

		p.add(new JLabel(), "label");
		p.add(taxPanel, "field");

		p.add(new JLabel("   "), "label");
		p.add(new JLabel("   "), "field");
		
		
		JLabel label = new JLabel(PropNames.getS("bt_pos_printer")+" : ", JLabel.RIGHT);
		posPrintterCB = createPosPrintterCB();  
		// Must follow createPosPrintterCB, since it selects the stored printer among the combo's
		// items.
		setPrinterVal();
		p.add(label, "label");
		p.add(posPrintterCB, "field");


		
		JLabel paperFeedTop = new JLabel(PropNames.getS("bt_top_paper_feed")+" : ", JLabel.RIGHT);
		JLabel paperFeedBottom = new JLabel(PropNames.getS("bt_bottom_paper_feed")+" : ", JLabel.RIGHT);
		headerPaperShiftCB = createPrintterHeaderCB();
		footerPaperShiftCB = createPrintterFooterCB();
		
		
		p.add(paperFeedTop, "label");
		p.add(headerPaperShiftCB, "field");

		p.add(paperFeedBottom, "label");
		p.add(footerPaperShiftCB, "field");

		JLabel cmpNameLabel  = new  JLabel (PropNames.getS("bt_company_name")+" : ", JLabel.RIGHT);     
		cmpNameField = new ATextField(20);
		cmpNameField.setText(pUtils.getDetCmpName());  
		p.add(cmpNameLabel, "label");
		p.add(cmpNameField, "field");


		label = new  JLabel (PropNames.getS("bt_company_id")+" : ", JLabel.RIGHT);     
		acnField = new ATextField(20);
		acnField.setText(pUtils.getDetACN());  
		
		
		JLabel abnLabel  = new  JLabel (PropNames.getS("bt_company_id")+" : ", JLabel.RIGHT);     
		abnField = new ATextField(20);
		abnField.setText(pUtils.getDetABN()); 
		p.add(abnLabel, "label");
		p.add(abnField, "field");


		JLabel address1Label  = new  JLabel (PropNames.getS("bt_address_1")+" : ", JLabel.RIGHT);     
		address1Field = new ATextField(20);
		address1Field.setText(pUtils.getDetAddress1()); 
		p.add(address1Label, "label");
		p.add(address1Field, "field");



		label = new  JLabel (PropNames.getS("bt_address_2")+" : ", JLabel.RIGHT);     
		address2Field = new ATextField(20);
		address2Field.setText(pUtils.getDetAddress2()); 


		label = new  JLabel (PropNames.getS("bt_sate")+" : ", JLabel.RIGHT);     
		stateField = new ATextField(20);
		stateField.setText(pUtils.getDetState()); 

		label = new  JLabel (PropNames.getS("bt_postcode")+" : ", JLabel.RIGHT);     
		pcodeField = new ATextField(20);
		pcodeField.setText(pUtils.getDetPostcode()); 


		label = new  JLabel (PropNames.getS("bt_country")+(" : "), JLabel.RIGHT);     
		countryField = new ATextField(20);
		countryField.setText(pUtils.getDetCountry()); 

		label = new  JLabel (PropNames.getS("bt_vendor_id_name")+(" : "), JLabel.RIGHT);     
		retVenIdField = new ATextField(20);
		retVenIdField.setText("");


		label = new  JLabel (PropNames.getS("bt_contact_name")+" : ", JLabel.RIGHT);     
		contNameField = new ATextField(20);
		contNameField.setText(pUtils.getDetContName()); 


		JLabel phoneLabel  = new  JLabel (PropNames.getS("bt_contact_phone")+(" : "), JLabel.RIGHT);     
		phoneField = new ATextField(20);
		phoneField.setText(pUtils.getDetPhone()); 
		p.add(phoneLabel, "label");
		p.add(phoneField, "field");

		label = new  JLabel (PropNames.getS("bt_contact_fax")+" : ", JLabel.RIGHT);     
		faxField = new ATextField(20);
		faxField.setText(pUtils.getDetFax()); 


		JLabel emailLabel  = new  JLabel (PropNames.getS("bt_contact_email")+(" : "), JLabel.RIGHT);     
		emailField = new ATextField(20);
		emailField.setText(pUtils.getDetEMail()); 
		p.add(emailLabel, "label");
		p.add(emailField, "field");


		JLabel contName2Label  = new  JLabel (PropNames.getS("bt_contact_web_site")+" : ", JLabel.RIGHT);     
		contName2Field = new ATextField(20);
		contName2Field.setText(pUtils.getDetCont2Name()); 
		p.add(contName2Label, "label");
		p.add(contName2Field, "field");


		JLabel titleLabel = new JLabel (PropNames.getS("bt_pos_header")+" : ", JLabel.RIGHT);     
		titleField = new ATextField(20);
		String titleS = pUtils.getDetTitle();
		titleField.setText(titleS); 
		p.add(titleLabel, "label");
		p.add(titleField, "field");


		JLabel title2Label = new JLabel (PropNames.getS("bt_pos_footer")+" : ", JLabel.RIGHT);     
		title2Field = new ATextField(20);

		String title2S = pUtils.getDet2Title(); 
		title2Field.setText(title2S); 
		p.add(title2Label, "label");
		p.add(title2Field, "field");


		p.add(new JLabel("   "), "label");
		p.add(new JLabel("   "), "field");


		// Save runs saveSettings, which writes company, tax and printer values together.
		JButton saveBt  = new JButton (PropNames.getS("bt_save").toUpperCase()); 
		saveBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				saveSettings ();
			} 
		});
		p.add(new JLabel(), "label");
		p.add(saveBt, "field");


		out.add(p, BorderLayout.CENTER);
		
		
		JPanel south = new JPanel(new VerticalFlowLayout());
		// The license box sits below the company form in a separate vertical panel.
		south.add(buildSystemSettings());
		
		out.add(south, BorderLayout.SOUTH);

		return out;
	}	


	
	/**
	 * The tax name and rate are loaded from SetupAccountingPane.taxNames[0] and [2]. The
	 * price-excludes-tax box always starts checked here; the stored flag is not read back into it.
	 */
	JPanel taxPanel () {
		deafaultSalesTaxName = new ATextField(12);
		deafaultSalesTax = new NumericField(5); 
		priceExcGST = new JCheckBox(PropNames.getS("bt_prices_quited"));
		priceExcGST.setSelected(true); 

		JPanel taxPane = new JPanel(new VerticalFlowLayout());
		taxPane.setBorder(new TitledBorder(" "+(PropNames.getS("bt_sales_tax_account"))+" "));  

		JPanel deafaultSalesTaxP = new JPanel(new FlowLayout(FlowLayout.LEFT));

		deafaultSalesTaxP.add(new JLabel(PropNames.getS("bt_default_sales_tax")));
		deafaultSalesTaxP.add(deafaultSalesTaxName);
		deafaultSalesTaxP.add(new JLabel("  %"));
		deafaultSalesTaxP.add(deafaultSalesTax);

		taxPane.add(deafaultSalesTaxP, null);
		taxPane.add(priceExcGST, null);


		String taxName = pUtils.getGParam(SetupAccountingPane.taxNames[0]);
		String taxVal = pUtils.getGParam(SetupAccountingPane.taxNames[2]);

		deafaultSalesTaxName.setText(taxName);
		deafaultSalesTax.setText(taxVal);   

		return taxPane; 
	}


	/**
	 * Items keep the order returned by PosUtils.getPrinterLis; an empty list gives an empty combo.
	 */
	JComboBox createPosPrintterCB() {
		JComboBox box = new JComboBox();
        Vector<String> vals = PosUtils.getPrinterLis();
        for (String val : vals) {
             box.addItem(val);        	
        }
		return box;
	}

	/**
	 * Feed amounts are offered as strings, so the values saved under POS_HEADER_FEED compare
	 * directly with these items when reselected.
	 */
	JComboBox createPrintterHeaderCB() {   
		JComboBox box = new JComboBox();

		box.addItem("1");
		box.addItem("2");
		box.addItem("4");
		box.addItem("6");
		box.addItem("10");
		return box;
	}
	
	JComboBox createPrintterFooterCB() {   
		JComboBox box = new JComboBox();
		box.addItem("1");
		box.addItem("2");
		box.addItem("4");
		box.addItem("6");
		box.addItem("10");
		return box;
	}
    

	/**
	 * Skips null or empty settings. For a non-editable JComboBox, a stored name that is not among
	 * the current printers leaves the selection unchanged.
	 */
	void setPrinterVal () {
		String printerVal = ConfigureAttr.readSetting("POS_PRINTER");
		if ((printerVal != null) && printerVal.length() > 0)
			posPrintterCB.setSelectedItem(printerVal);
	}

	void setPrintterHeaderVal () {
		String printerVal = ConfigureAttr.readSetting("POS_HEADER_FEED");
		if ((printerVal != null) && printerVal.length() > 0)
			headerPaperShiftCB.setSelectedItem(printerVal);
	}
	
	void setPrintterFooterVal () {
		String printerVal = ConfigureAttr.readSetting("POS_FOOTER_FEED");
		if ((printerVal != null) && printerVal.length() > 0)
			footerPaperShiftCB.setSelectedItem(printerVal);
	}


	// -------------------- end tax --------------------


	JLabel il =  new JLabel();
	
	
	/**
	 * Copies each field into posPropUtils setters only; nothing is persisted until saveSettings
	 * calls storeProperties afterwards.
	 */
	protected void companySettings() {


		pUtils.setDetCmpName(cmpNameField.getText());
		pUtils.setDetACN(acnField.getText());
		pUtils.setDetABN(abnField.getText());
		pUtils.setDetAddress1(address1Field.getText());

		pUtils.setDetAddress2(address2Field.getText());
		pUtils.setDetPostcode(pcodeField.getText());
		pUtils.setDetState(stateField.getText());
		pUtils.setDetCountry(countryField.getText());

		pUtils.setDetVenID(retVenIdField.getText());

		pUtils.setDetContName(contNameField.getText());
		pUtils.setDetPhone(phoneField.getText());
		pUtils.setDetFax(faxField.getText());
		pUtils.setDetEMail(emailField.getText());

		pUtils.setDet2Title(title2Field.getText());


		pUtils.setDetTitle(titleField.getText());
		pUtils.setDetCont2Name(contName2Field.getText());

	}


	/**
	 * Attempts the connection and shows the upload button only if it succeeds and Utils.isPOS is
	 * true; an exception is printed and the button keeps its current visibility.
	 */
	protected void setupGoogleAccount () {
		String type = (String)connectTypeCB.getSelectedItem();
		try {
			if (DropboxActivity.dropvoxConnect() && Utils.isPOS()) {
					uploadInventoryB.setVisible(true);
			}

			
		} catch (Exception ex) {
			ex.printStackTrace();
		}    
	}

	/**
	 * Company and tax values are set first so that one storeProperties call persists them all;
	 * printer values go to ConfigureAttr separately afterwards.
	 */
	void saveSettings () {
		companySettings();
		saveSalesTax ()  ;
		
	    pUtils.storeProperties();
	    
	    savePosPrinterVals ()      ;
	}
	
	/**
	 * Writes the three printer-related selections; each is the combo's current item cast to
	 * String.
	 */
	void savePosPrinterVals () {
		String posPrintter = (String)posPrintterCB.getSelectedItem();
		ConfigureAttr.writeSetting("POS_PRINTER", posPrintter);
		
		String val = (String)headerPaperShiftCB.getSelectedItem();
		ConfigureAttr.writeSetting("POS_HEADER_FEED", val);

		val = (String)footerPaperShiftCB.getSelectedItem();
		ConfigureAttr.writeSetting("POS_FOOTER_FEED", val);
		
	}

	/**
	 * Writes the price flag as "1" or "0" and the name and rate under the keys taken from
	 * SetupAccountingPane.taxNames; it does not call storeProperties itself.
	 */
	void saveSalesTax ()  {
		String name ;
		
		 String taxNameS = deafaultSalesTaxName.getText();  		
		 String taxRateS = deafaultSalesTax.getText();

		 posPropUtils.getInstance().setPriceExclGST( priceExcGST.isSelected() ? "1":"0");
		 
		 name = SetupAccountingPane.taxNames[0];
		 posPropUtils.getInstance().setGParam(name, deafaultSalesTaxName.getText());
		 
		 name = SetupAccountingPane.taxNames[2];
		 posPropUtils.getInstance().setGParam(name, deafaultSalesTax.getText());  

	}

	/**
	 * Stores DROPBOX as the connection type in detAttr3 and persists it immediately.
	 */
	void saveConnectionType () {
		String connectType = (String)connectTypeCB.getSelectedItem();
			pUtils.setDetAttr3(DROPBOX);  
			pUtils.storeProperties();
	}

	//-------------------------------- system settings --------------------------

	// CPU ID 		
	void genPIDPressed () {
		// Passing null lets LicenseAdmin save the machine ID through its own default handling.
		LicenseAdmin.saveCpuId (null); 
	}

	// LICENSE , License number 

	public JPanel buildSystemSettings() {

		// When LICENSE_POS holds a number, only that number is shown. Otherwise the
		// purchase/upload box appears with the trial status: a negative daysOfTrail reads as
		// expired, while 0 or more reads "EXPIRES IN n DAYS", e.g. 0 gives "EXPIRES IN 0 DAYS".
		JPanel licensePanel = new JPanel(new VerticalFlowLayout());

		JPanel purchLicense = purchaseLicenseBox();
		purchLicense.setBorder(new TitledBorder(" License  "));

		String license = ConfigureAttr.readSetting("LICENSE_POS");
		if ((license != null)  && (license.length() > 0)) {
			String labelText = "<HTML><FONT COLOR='#0000FF'>"+ "APPLICATION LICENSE NUMBER: "+ license+"</FONT></HTML>";
			licenseLabel.setText(labelText);
			licensePanel.add(licenseLabel, null); 
		} else {
			licensePanel.add(purchLicense, null);
			// write key found or trial period

			int daysI = LicenseAdmin.daysOfTrail();  
			String labelText ="";
			if (daysI < 0) {
				labelText = "<HTML><FONT COLOR='#0000FF'>TRIAL PERIOD EXPIRED </FONT></HTML>";
			} else {
				labelText = "<HTML><FONT COLOR='#0000FF'>TRIAL PERIOD EXPIRES IN "+ daysI+" DAYS</FONT></HTML>";
			}

			licenseLabel.setText(labelText);

			licensePanel.add(licenseLabel, null); 

		}

		return licensePanel;  
	}




	void setupOrderStages (String orderStages) {

		// Passes the stage string to posPropUtils without persisting it; a later storeProperties
		// call saves it.
		pUtils.setOrderStages(orderStages);


	}

	void setupWrkOrderStages (String wrkOrderStages) {

		pUtils.setWrkOrderStages(wrkOrderStages);

	}


	/**
	 * Default command handler that does nothing; callers supply a subclass overriding
	 * runActionCommand to act on the chosen title.
	 */
	class ActionListenerCommand {
		public void runActionCommand (String command) {
		}
	}

	/**
	 * Links a Set button to a radio group: on click it forwards the selected button's action
	 * command, which createRadioBox sets to the button's title.
	 */
	class AListener implements ActionListener {
		ActionListenerCommand rac;
		ButtonGroup group;
		AListener(ActionListenerCommand rac, ButtonGroup group) {
			this.rac = rac;
			this.group = group;
		}
		public void actionPerformed (ActionEvent e) {   
			// getSelection is non-null here because both createRadioBox variants preselect a
			// button before this listener can fire.
			String command = group.getSelection().getActionCommand();   
			rac.runActionCommand(command);
		}
	}


	/**
	 * titles must contain at least one entry, since the first button is preselected; an empty
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	protected JPanel createRadioBox (String name, String label, String[] titles, ActionListenerCommand rac) {
		int numButtons = titles.length;
		JRadioButton[] radioButtons = new JRadioButton[numButtons];      
		ButtonGroup group = new ButtonGroup();

		for (int i = 0; i < numButtons; i++) {
			radioButtons[i] = new JRadioButton(titles[i]);
			radioButtons[i].setActionCommand(titles[i]);
			group.add(radioButtons[i]);     
		}
		radioButtons[0].setSelected(true);      
		JButton setButton = new JButton("Set");
		setButton.addActionListener(new AListener(rac, group));
		return createPane(name, label, radioButtons, setButton);
	}


	/**
	 * The delete button opens APosInitDialog rather than deleting directly, so any confirmation
	 * happens in that dialog; only the delete button is passed to createPane2.
	 */
	protected JPanel createSampleDataDeleteBox () {
		String titleS = PropNames.getS("bt_delete_all_sample");
		JButton deleteButton = new JButton(titleS);
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// show dialog box	
				APosInitDialog initDialog  = new APosInitDialog();	 
				initDialog.setLocation(100,100);  
				initDialog.setVisible(true); 

				return;
			}
		});

		String titleT = PropNames.getS("bt_translate_accounts_bt");
		JButton translateButton = new JButton(titleT);  
		translateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ATranslateDialog initDialog  = new ATranslateDialog();	 
				initDialog.setLocation(100,100);  
				initDialog.setVisible(true); 
				return;
			}
		});


		String borderTitle = " "+PropNames.getS("bt_delete_sample_data")+"  ";
		String label = PropNames.getS("bt_pos_all_removed"); 
		return createPane2(borderTitle,label, deleteButton, null);
	}


	public void deleteSampleData () {

		// Asks for explicit confirmation, since deleteSampleDataS empties the catalogue, stock,
		// customer, order, accounting and employee tables with no way back.
		int confirm = AOptionPane.showConfirmDialog(this,
				"You are going to delete all Catalogue, Stock, Customer & Client data\nPlease confirm");

		if (confirm != JOptionPane.YES_OPTION) return;

		deleteSampleDataS() ;
	}

	/**
	 * Static, so it can run without this panel. It issues one unconditional DELETE per table in
	 * the order written, then writes a SYSTEM_ACTIVITY audit record stamped with today's date.
	 */
	public static void deleteSampleDataS() {
        String sql = "DELETE FROM StockItem";
        UseDB useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);

        sql = "DELETE FROM CatProduct";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);

        sql = "DELETE FROM CatProduct";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM StockHistory";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM CatPackDim";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM CatPriceDim";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM CatPackConf";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);



        sql = "DELETE FROM CatTax";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM CatHazardInfo";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM CatOrderCountry";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM CatPalletConf";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);

        sql = "DELETE FROM CatNextLowLevel";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);

        sql = "DELETE FROM CatAllowCharges";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM CatDates";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM CatProductGroupX";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM AssetDeppreciation";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);



        sql = "DELETE FROM PaymentSchedule";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);

        sql = "DELETE FROM OrdClient";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM OrdCustomer";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM OrdCustomerAction";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM OrdCustomerNotes";
        useDB = UseDB.getInstance(Utils.dbName);
        useDB.updateUnique(sql,null);


        sql = "DELETE FROM AccountInvestments ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);


        sql = "DELETE FROM SCHEDULEDPAYMENT ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);

        sql = "DELETE FROM TransactionInfo ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);

        sql = "DELETE FROM AccTransactionX ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);


        sql = "DELETE FROM TransactionAccInfoX ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);

        sql = "DELETE FROM AccTransactionOrderX ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);


        sql = "DELETE FROM OrdHeader ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);


        sql = "DELETE FROM OrdHistory ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);


        sql = "DELETE FROM OrderInventory ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);

        sql = "DELETE FROM AccPaymentItem ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);

        sql = "DELETE FROM OrganizerContacts ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);

        sql = "DELETE FROM OrganizerSimpleNote ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);



        sql = "DELETE FROM Employee ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);

        sql = "DELETE FROM AccPayrollItem ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);

        sql = "DELETE FROM AccPaymentHeader ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);


        sql = "DELETE FROM AccountInfoArchive ";
        UseDB.getInstance();
        UseDB.updateUnique(sql,null);

        // The translated reset title fills all three text columns of the audit record, and the
        // date uses the shared Utils format.
        String titeS = PropNames.getS("bt_system_reset");
        SimpleDateFormat df = Utils.simpleDateFormat;
        String dateStr = df.format(new Date());

        AuditUtils.createAuditRecord("SYSTEM_ACTIVITY", dateStr , "PC_USER", titeS, titeS, titeS);

    }


	/**
	 * Builds the Purchase and Upload buttons. With licenseType fixed at 3 the extra-fields list
	 * stays empty, so the text field is handed to uploadLicense without being shown.
	 */
	protected JPanel purchaseLicenseBox() {
		ATextField field = new ATextField("                            "); 
		JLabel label = new JLabel(); 


		Vector<Component> fields = null;


		int licenseType =3;


		if (licenseType == 2) {
			fields = new Vector();
			fields.add(label);
			fields.add(field);
		} else {
			fields = new Vector();
		}


		JButton purchaseButton = new JButton("Purchase the license");
		purchaseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The user is told to return and press Upload once payment is done, because the
				// license is fetched only by uploadLicense.
				String message = "Purchase the license using the PayPal;\nPress 'Upload license' button when transaction is completed";
				AOptionPane.showMessageDialog( SetupPosPrefs.this, message);

				purchaseLicense ();

			}
		});

		JButton uploadLicense = new JButton("Upload license");
		uploadLicense.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Passing a non-null field makes uploadLicense show its result dialogs, unlike the
				// silent call made by the constructor.
				uploadLicense(field);
			}
		});

		Vector<JButton> buttons = new Vector();
		buttons.add(purchaseButton);
		buttons.add(uploadLicense);

		return createPane("", "", buttons, fields);
	}     

	/**
	 * Runs the license query on a new thread with the machine ID and the trimmed field text. The
	 * first space-separated token of the tag-stripped reply, with underscores turned into spaces,
	 * becomes the license. An empty reply clears LICENSE_POS. Any exception is swallowed, leaving
	 * the setting unchanged and skipping setFunctionality.
	 */
	void uploadLicense(ATextField field) {
		String text = "";
		if (field != null) {
			text = field.getText();
			if (text==null) text = "";
		}


		// Captured as a final local so the anonymous thread can read it; a null field gives an
		// empty value.
		final String android = text.trim();

		Thread newThread = new Thread() {
			public void run() {

				String attr = "LICENSE_POS";

				SimpleDateFormat df = Utils.simpleDateFormat;

				String baseURLLicenseDownloadRequest = "http://www.vendor.example/scripts/pc_license_request_P.php";

				String id = LicenseAdmin.getCpuId();
				try {

					// The android value is URL-encoded as UTF-8, so spaces or '&' in it cannot
					// break the query string; the CPU ID is appended as is.
					String messageStr = baseURLLicenseDownloadRequest+"?id="+id+"&android="+URLEncoder.encode(android, "UTF-8");

					URL url;

					url = new URL(messageStr);
					HttpURLConnection con = (HttpURLConnection) url.openConnection();
					String message = Utils.readStream(con.getInputStream());  
					// Strips every HTML tag before parsing. Example: "<p>AB_12 extra</p>" becomes
					// "AB_12 extra", whose first token "AB_12" is stored as "AB 12".
					message = message.replaceAll("<[^>]*>", "");
					message =message.trim();

					String timeStamp= ""; 
					String userId = "";
					String textS = ""; 

					String timeStamp1 = "";
					String userId1 = "";
					String textS1 = "";   



					if ((message != null ) && message.length() > 0) { 
						String[] messageS = message.split(" ");
						textS = messageS[0];
						textS = textS.trim();
						textS = textS.replaceAll("_", " ");

						String val = textS;
						// process message           
						// display
						String messageD = "Application license number: "+ textS+"";
						if (field != null) {  
							AOptionPane.showMessageDialog(SetupPosPrefs.this, messageD);
						}
						// Persisted before the label update, so the license is kept even if
						// nothing is visible on screen.
						ConfigureAttr.writeSetting(attr, val);  


						String labelText = "<HTML><FONT COLOR='#0000FF'>"+ "APPLICATION LICENSE NUMBER: "+ 
								textS+"</FONT></HTML>";
						licenseLabel.setText(labelText);

					} else { 

						String messageD = "License not registered"+"";
						if (field != null) {
							AOptionPane.showMessageDialog(SetupPosPrefs.this, messageD);
						}
						ConfigureAttr.writeSetting(attr, "");
					}

					// Runs after both the success and empty-reply branches, so features are
					// re-evaluated against the setting just written.
					LicenseAdmin.setFunctionality();

				} catch (Exception e) {
				}
			}

		};
		newThread.start();

	}


	void purchaseLicense () {
		String id = LicenseAdmin.getCpuId();
		// The machine ID is passed as a query parameter so the payment page can be tied to this
		// installation.
		String url = "http://www.vendor.example/scripts/paymentPInv.php?id="+id;
		browserControl.displayURL(url);		
	}


	/**
	 * Lets the caller supply the array that receives the created buttons, which must hold at least
	 * titles.length slots; a null array gets a local one the caller never sees. selected must be a
	 * valid index, e.g. 2 for three titles preselects the third.
	 */
	protected JPanel createRadioBox (String name, String label, String[] titles, ActionListenerCommand rac, JRadioButton[] radioButtons, int selected) {
		int numButtons = titles.length;
		if (radioButtons == null)   radioButtons = new JRadioButton[numButtons];
		ButtonGroup group = new ButtonGroup();

		for (int i = 0; i < numButtons; i++) {
			radioButtons[i] = new JRadioButton(titles[i]);
			radioButtons[i].setActionCommand(titles[i]);
			group.add(radioButtons[i]);     
		}
		radioButtons[selected].setSelected(true);
		JButton setButton = new JButton("Set");
		setButton.addActionListener(new AListener(rac, group));
		return createPane(name, label, radioButtons, setButton);
	}


	/**
	 * Builds a panel with the description label and the radio buttons
	 * next to lDescription, and the button below them.
	 */
	protected JPanel createPane(String description,
			String lDescription, JRadioButton[] radioButtons, JButton b1) {

		// A null radio array gives a box holding only the description label; the two-column grid
		// puts lDescription left of that box, and b1 is centered below.
		int numChoices = 0;
		if (radioButtons != null)
			numChoices = radioButtons.length;
		JPanel box = new JPanel();
		JPanel extBox = new JPanel(new GridLayout(0, 2));
		JLabel label = new JLabel(description);
		box.setLayout(new BoxLayout(box, BoxLayout.PAGE_AXIS));
		box.add(label);
		for (int i = 0; i < numChoices; i++) {
			box.add(radioButtons[i]);
		}
		JPanel pane = new JPanel(new BorderLayout());
		extBox.setAlignmentX(JPanel.RIGHT_ALIGNMENT);   
		extBox.add(new JLabel(lDescription), null);
		extBox.add(box, null);

		pane.add(extBox, BorderLayout.NORTH); 
		JPanel pan = new JPanel();
		pan.add(b1, null);
		pane.add(pan, BorderLayout.SOUTH);
		return pane;
	}


	/**
	 * The description and b1 share a titled left column; b2 is optional and sits to the right. The
	 * grid at the top is added empty.
	 */
	protected JPanel createPane2(String borderTitle, String lDescription, JButton b1, JButton b2) {

		JPanel left = new JPanel(new VerticalFlowLayout());
		JPanel right = new JPanel();

		JPanel extBox = new JPanel(new GridLayout(0, 2));
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(extBox, BorderLayout.NORTH); 

		JPanel pan = new JPanel(new FlowLayout());


		left.add(new JLabel(lDescription), null);
		left.add(b1, null);
		left.setBorder(new TitledBorder(borderTitle));

		if (b2 != null) right.add(b2, null);

		pan.add(left, null);
		pan.add(right, null);

		pane.add(pan, BorderLayout.CENTER);



		return pane;
	}        


	/**
	 * Lays out the buttons followed by the optional extra components in one panel.
	 */
	protected JPanel createPane(String description,
			String lDescription, Vector <JButton>b1, Vector<Component> field) {

		// Buttons are added first, then any extra components; a null component list yields a panel
		// with only the buttons, and b1 itself must be non-null.
		JPanel pan = new JPanel();
		for (JButton button : b1) {
			pan.add(button, null);
		}
		if (field != null) {
			for (Component cmp : field) {
				pan.add(cmp, null);
			}
			return pan;
		}
		return pan;
	}        

	ATextField taxEntry = new ATextField(10);
	ATextField taxDescription = new ATextField(10);
	ANumericField taxRate = new ANumericField(10);
	ATextField taxType = new ATextField(10);

	// ---------------------------------------- select dialog -------------------

	protected boolean showPrompt(String text) {
		// A null name is shown as "record"; only an explicit YES returns true, so closing the
		// dialog counts as No.
		String recordName = text;
		if (recordName == null) recordName = "record";
		int answer = AOptionPane.showConfirmDialog(this,
				"Are you certain, \n you want to delete the "+ recordName);
		if (answer == JOptionPane.YES_OPTION) {
			return true;       
		}
		return false;   
	}

	protected void showPromptMessage(String message) {
		AOptionPane.showMessageDialog(this, message);
	} 

	/**
	 * Exposes the popField widget to outside callers.
	 */
	public ATextField getPopField() {  
		return popField;  
	}
}
