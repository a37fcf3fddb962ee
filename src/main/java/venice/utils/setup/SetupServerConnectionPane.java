/*
 * Builds the Swing settings pane where the user picks a server type and a connection method, and
 * runs uploads and downloads for that choice. The constructor first builds every component in
 * buildSeverConnectionPanel, then calls serverTypeCB() and resetConnectionMethodAcc() to sync
 * visibility with the restored selections. Combo-box listeners keep labels, fields and button
 * panels in line with the current choice, and the buttons route through the server-type methods to
 * UploadDataUtils or UploadService. Connection details live in posPropUtils as DetAttr3/DetAttr4
 * (main connection) and DetAttr5; the server type and the second connection choice go through
 * ConfigureAttr settings.
 */
package venice.utils.setup;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import venice.SetupPrefs;
import venice.comms.DropboxActivity;
import venice.comms.MailUtilities;
import venice.comms.UploadDataUtils;
import venice.comms.UploadService;
import venice.muranoDesktop;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;
import venice.view.utils.ATextField;

public class SetupServerConnectionPane extends JPanel {

	/**
	 * Holds the background mail-setup thread so that a new attempt in setupGoogleAccount can stop
	 * the previous one before starting another.
	 */
	Thread createGoogleAccount;
	
	/**
	 * May be null; setupGoogleAccount checks it before refreshing its mailSettingsList.
	 */
	SetupPrefs parent;

	/**
	 * The three strings below are both combo-box items and the values compared with equals;
	 * DROPBOX is also the value stored in DetAttr3 or DetAttr5 when that connection is chosen.
	 */
	public static final String EMAIL = "Email";
	public static final String DROPBOX = "Dropbox";
	public static final String NO_CONNECTION = "NO CONNECTION";
	
	protected JLabel  
		attrAndroidConnectLB;
	
	protected JButton 
		attrAndroidConnectB,
		attrAndroidConnectAccB;
	
	protected JLabel 
		attrAndroidConnectDescriptionLB;
		
	/**
	 * Taken from SetupPrefs.pUtils at construction; several methods instead read through
	 * posPropUtils.getInstance().
	 */
	public posPropUtils pUtils; 
	
	JLabel attr3Label,attr4Label;
		
	JComboBox connectTypeCB,serverTypeCB;
	JPanel descroptionL;
	JLabel connectL;
	
	/**
	 * The three button panels' visibility is decided in serverTypeCB() from the server type and
	 * the stored DetAttr3/DetAttr5 values.
	 */
	JPanel p1,p2,buttonPanelClient,buttonPanelServer,buttonPanelAcc;
	JPanel connectTypeP, connectTypeAccP;
	
	JComboBox connectTypeAccCB;
	
	JLabel connectTypeAccLB, connectTypeLB;
	
	JComboBox serverTypeAccCB;
	
	JButton uploadToServerB,restoreFromServerB,resetFromServerB, uploadNewToServerAccB,uploadAllToServerAccB,
	uplaoadAndRestoreFromServerAccB,resetFromServerAccB,uploadRevisedToServerB,downlaodFromServerB;
	
	ATextField attr3Field;
	JPanel attr3FieldP;
	JTextField attr4Field; 
	JCheckBox attr5Field;
	
	
	/**
	 * The order matters: serverTypeCB() and resetConnectionMethodAcc() read components that only
	 * exist once buildSeverConnectionPanel has returned.
	 */
	public SetupServerConnectionPane( SetupPrefs parent){
		super( new BorderLayout() );
		this.parent = parent;
		pUtils = SetupPrefs.pUtils;
		JPanel panel =buildSeverConnectionPanel();
		add( panel, BorderLayout.CENTER );
		serverTypeCB();
		resetConnectionMethodAcc();
	}
	
	/**
	 * Restore and reset both call downloadServer, with bulkupload true for restore and false for
	 * reset.
	 */
	JPanel setClientButtonsPanel(){
		uploadToServerB = new JButton(PropNames.getS("bt_upload_new_server"));
		uploadToServerB.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { uploadToServer();} });
		restoreFromServerB = new JButton(PropNames.getS("bt_restore_server"));
		restoreFromServerB.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { restoreFromServer();} });
		resetFromServerB = new JButton(PropNames.getS("bt_reset_server"));
		resetFromServerB.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { resetFromServer();} });
		
		JPanel out = new JPanel( new FlowLayout() );  //buttonPanel
		out.add( uploadToServerB);
		out.add( restoreFromServerB);
		out.add( resetFromServerB);
			
		return out;
	}
	
	/**
	 * The fourth button carries the reset label but calls downloadFromAccServer, not
	 * resetFromServer.
	 */
	JPanel setServerButtonsPanel(){
		uploadNewToServerAccB = new JButton(PropNames.getS("bt_upload_new_server"));
		uploadNewToServerAccB.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { uploadToServer();} });
		uploadAllToServerAccB = new JButton(PropNames.getS("bt_upload_all_server"));
		uploadAllToServerAccB.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { uploadServerAll();} });
		uplaoadAndRestoreFromServerAccB = new JButton(PropNames.getS("bt_restore_server"));
		uplaoadAndRestoreFromServerAccB.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { restoreFromServer();} });
		resetFromServerAccB = new JButton(PropNames.getS("bt_reset_server"));
		resetFromServerAccB.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { downloadFromAccServer();} });
		
		JPanel out = new JPanel( new FlowLayout() );  //buttonPanel
		out.add( uploadNewToServerAccB);
		out.add( uploadAllToServerAccB);
		out.add( uplaoadAndRestoreFromServerAccB);
		out.add( resetFromServerAccB);
			
		return out;
	}
	
	/**
	 * Download is added before upload, so it appears first in the flow row.
	 */
	JPanel setAccServerButtonsPanel(){
		uploadRevisedToServerB = new JButton(PropNames.getS("bt_upload_all_client"));
		uploadRevisedToServerB.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { uploadToServer();} });
		downlaodFromServerB = new JButton(PropNames.getS("bt_download_server"));
		downlaodFromServerB.addActionListener( new ActionListener() { public void actionPerformed(ActionEvent e) { downloadFromServerToAcc();} });
		
		JPanel out = new JPanel( new FlowLayout() );  //buttonPanel
		out.add( downlaodFromServerB);
		out.add( uploadRevisedToServerB);
		
		return out;
	}
	
	/**
	 * Does nothing unless the type is SERVER or SERVER: ACCOUNTANT; it then calls the CSV-or-XML
	 * variant with true and the fixed file name "dropboxAcc.txt".
	 */
	void downloadFromServerToAcc(){
		String serverTypeS = serverTypeCB.getSelectedItem().toString();
		if( serverTypeS == null || serverTypeS.length() == 0 ) return;
		if( serverTypeS.equals("SERVER: ACCOUNTANT") || serverTypeS.equals("SERVER") )
			UploadService.uploadDataFromPcCSVorXML(true, "dropboxAcc.txt");
	}
	
	/**
	 * Same gate as downloadFromServerToAcc, but calls the CSV-only variant.
	 */
	void downloadFromAccServer(){
		String serverTypeS = serverTypeCB.getSelectedItem().toString();
		if( serverTypeS == null || serverTypeS.length() == 0 ) return;
		if( serverTypeS.equals("SERVER: ACCOUNTANT") || serverTypeS.equals("SERVER") )
			UploadService.uploadDataFromPcCSV(true, "dropboxAcc.txt");
	}
	
	/**
	 * An empty type string returns without action; otherwise uploadServer chooses the upload call
	 * for that type.
	 */
	void uploadToServer(){
		String serverTypeS = serverTypeCB.getSelectedItem().toString();
		if( serverTypeS == null || serverTypeS.length() == 0 ) return;
		uploadServer(serverTypeS);
	}
	
	void restoreFromServer(){
		String serverTypeS = serverTypeCB.getSelectedItem().toString();
		if( serverTypeS == null || serverTypeS.length() == 0 ) return;
		downloadServer(serverTypeS, true);
	}
	
	void resetFromServer(){
		String serverTypeS = serverTypeCB.getSelectedItem().toString();
		if( serverTypeS == null || serverTypeS.length() == 0 ) return;
		downloadServer(serverTypeS, false);
	}
	
	/**
	 * CLIENT uploads "ALL" with default arguments; both server types add nulls, true and
	 * "dropboxAcc.txt". Any other value uploads nothing.
	 */
	void uploadServer(String serverTypeS){
	     if( serverTypeS.equals("CLIENT") )	     
	    	 UploadDataUtils.uploadSubsystemData("ALL");
	     else if( serverTypeS.equals("SERVER") || serverTypeS.equals("SERVER: ACCOUNTANT") )	     
	    	 UploadDataUtils.uploadSubsystemData("ALL", null, null, true, "dropboxAcc.txt");
	}
	
	/**
	 * Only the two server types trigger the full upload; CLIENT falls through and does nothing.
	 */
	void uploadServerAll(){
		String serverTypeS = serverTypeCB.getSelectedItem().toString();
		if( serverTypeS == null || serverTypeS.length() == 0 ) return;
		
		if(  serverTypeS.equals("SERVER") || serverTypeS.equals("SERVER: ACCOUNTANT") )
			UploadDataUtils.uploadServerAll("dropboxAcc.txt");
	}
	
	/**
	 * bulkupload is passed through unchanged; only the server types add the "dropboxAcc.txt" file
	 * name.
	 */
	void downloadServer(String serverTypeS, boolean bulkupload){
	     if( serverTypeS.equals("CLIENT") )	     
	    	 UploadDataUtils.requestSubsystemData("ALL", bulkupload);
	     else if( serverTypeS.equals("SERVER") || serverTypeS.equals("SERVER: ACCOUNTANT") )	     
	    	 UploadDataUtils.requestSubsystemData("ALL", bulkupload, "dropboxAcc.txt");
	}

	/**
	 * Creates every component the other methods use and registers listeners in a set order.
	 * setServerTypeCB runs before the server-type listener exists, and setInitialTypeCB runs last,
	 * after the connection listener exists.
	 */
	public JPanel  buildSeverConnectionPanel(){
		buttonPanelClient = setClientButtonsPanel();
		buttonPanelServer = setServerButtonsPanel();
		buttonPanelAcc = setAccServerButtonsPanel();
		
		JPanel customPanel = new JPanel( new VerticalFlowLayout() );
		customPanel.setBorder(new EmptyBorder(10,10,10,10));

		connectTypeAccP = new JPanel(new VerticalFlowLayout() );
		connectTypeP = new JPanel(new VerticalFlowLayout());
		
		p1 = new JPanel(new VerticalFlowLayout());
		String titleS  = PropNames.getS("bt_choose_connect");
		// The title is padded with one leading space and two trailing spaces so the border text
		// does not touch the line.
		p1.setBorder(new TitledBorder( new StringBuilder(" ").append(titleS).append("  ").toString()));
		
		attr3FieldP = new JPanel(new FlowLayout(FlowLayout.LEFT));
		attr3FieldP.setBackground(Color.WHITE);
		attr3Label = new JLabel(new StringBuilder().append(PropNames.getS("bt_android_connect_login")).append(" : ").toString(), SwingConstants.RIGHT);
		attr3Field = new ATextField(20);
		// Prefilled from DetAttr3. The "@gmail.com" label shows the suffix that systemSettings and
		// setupGoogleAccount append when it is missing.
		attr3Field.setText(pUtils.getDetAttr3());
		attr3FieldP.add(attr3Field);
		attr3FieldP.add(new JLabel("@gmail.com"));
		
		attr4Label = new JLabel(new StringBuilder().append(PropNames.getS("bt_android_connect_password")).append(" : ").toString(), SwingConstants.RIGHT);
		attr4Field = new JPasswordField(20);
		
		attr4Field.setText(pUtils.getDetAttr4());
		
		
		attrAndroidConnectLB = new JLabel( new StringBuilder().append(PropNames.getS("bt_configure_connection")).append(" : ").toString(), SwingConstants.RIGHT);
		attrAndroidConnectB = new JButton( new StringBuilder(" ").append( PropNames.getS("bt_android_connect")).append(" ").toString());
		
		attrAndroidConnectAccB = new JButton(new StringBuilder(" ").append( PropNames.getS("bt_android_connect")).append(" ").toString());
		
		String googlAccount = posPropUtils.getInstance().getDetAttr3();
		String googlAccountAcc = posPropUtils.getInstance().getDetAttr5();
		
		// A non-empty DetAttr3 means a connection is already stored, so the label and button
		// switch to the reset texts.
		if( googlAccount!= null && googlAccount.length() > 0 ){
			attrAndroidConnectLB.setText( new StringBuilder().append( PropNames.getS("bt_reset_connetion")).append(" : ").toString());
			attrAndroidConnectB.setText(new StringBuilder(" ").append(PropNames.getS("bt_android_reset")).append(" ").toString());
		}
		if( googlAccountAcc != null && googlAccountAcc.equals(DROPBOX) )
			attrAndroidConnectAccB.setText( new StringBuilder(" ").append(PropNames.getS("bt_android_reset")).append(" ").toString() );


			attrAndroidConnectB.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent evt) {
					// Choosing NO_CONNECTION and pressing the button clears DetAttr3/DetAttr4 and
					// stores them at once. Every other choice goes to setupGoogleAccount.
					String type = (String) connectTypeCB.getSelectedItem();
					if( type.equals(NO_CONNECTION) ){
						pUtils.setDetAttr3("");
						pUtils.setDetAttr4("");
						pUtils.storeProperties();
						return;
					}
					setupGoogleAccount();
					
				}
				
			});
			
		attrAndroidConnectAccB.addActionListener(new ActionListener(){
					
		@Override
		public void actionPerformed(ActionEvent evt) {
						// NO_CONNECTION does nothing here; only other choices start
						// setupGoogleAccountAcc.
						String type = (String) connectTypeAccCB.getSelectedItem();
						if( type.equals(NO_CONNECTION) ){
							return;
						}
						setupGoogleAccountAcc();
						
					}
					
			});

		
		// Adding the first item selects it, so SERVER is the selection until a saved setting
		// replaces it.
		serverTypeCB = new JComboBox();
		
		serverTypeCB.addItem( "SERVER" );
		serverTypeCB.addItem( "CLIENT" );
		
		serverTypeCB.setBackground(new Color(30, 30, 80));
		serverTypeCB.setForeground(Color.WHITE);
		
		connectL = new JLabel("");
		connectL.setBackground(Color.WHITE);
		
		connectTypeCB = new JComboBox();
		connectTypeCB.addItem( NO_CONNECTION );
		connectTypeCB.addItem( DROPBOX );
		// The selection is still SERVER at this point, so EMAIL is always added during
		// construction; serverTypeCB() removes it later for CLIENT.
		String type = (String) serverTypeCB.getSelectedItem();
		if( type.equals("SERVER") )
			connectTypeCB.addItem(EMAIL);
		
		connectTypeCB.addActionListener( new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Returns early when the list is empty, before getSelectedItem is read.
				if( connectTypeCB.getItemCount() == 0 ) return;
				String val = (String) connectTypeCB.getSelectedItem();
				if( val.equals(EMAIL))
					connectL.setText(PropNames.getS("bt_one_step_authorization"));
				else connectL.setText("");
				resetConnectionMethod();
			}
		});
		
		connectTypeAccCB = new JComboBox();
		connectTypeAccCB.addItem( NO_CONNECTION );
		connectTypeAccCB.addItem( DROPBOX );
		connectTypeAccCB.addActionListener( new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				resetConnectionMethodAcc();
			}
		});
		
		// The server-type listener is not registered yet, so restoring the saved type here does
		// not run serverTypeCB(); the constructor calls it explicitly.
		setServerTypeCB();
		setConnectTypeAccCB();
		
		serverTypeCB.addActionListener( new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				serverTypeCB();
		}});
		
		
		// LabeledPairLayout pairs components by the "label" and "field" constraints, so each label
		// must be added before its field.
		JPanel connectTypeP1 = new JPanel( new LabeledPairLayout());
		
		connectTypeP1.add(attr3Label, "label");
		connectTypeP1.add(attr3FieldP, "field");
		connectTypeP1.add(attr4Label, "label");
		connectTypeP1.add(attr4Field, "field");
		
		connectTypeP.add(connectTypeCB);
		connectTypeP.add(connectTypeP1);
		
		connectTypeP.add(attrAndroidConnectB);
		connectTypeP.add(connectL);
		
		connectTypeP1.setBackground( Color.WHITE );
		connectTypeP.setBackground( Color.WHITE );
	
		connectTypeLB = new JLabel(titleS);
		
		p1.add( connectTypeP, "field" );
		p1.add( buttonPanelClient);
		
		attrAndroidConnectDescriptionLB   = new JLabel();
		attrAndroidConnectDescriptionLB.setForeground(Color.WHITE);
		
		descroptionL = new JPanel(new BorderLayout());
		descroptionL.setBorder(new EmptyBorder(20,20,20,20));
		descroptionL.setBackground(new Color(30, 30, 80));
		descroptionL.add(attrAndroidConnectDescriptionLB);
		
		p2 = new JPanel(new VerticalFlowLayout());
		titleS = PropNames.getS("bt_choose_connect_accounting");
		p2.setBorder(new TitledBorder(new StringBuilder(" ").append(titleS).append("  ").toString()));
		connectTypeAccLB = new JLabel(PropNames.getS("bt_choose_connect_accounting"));
		connectTypeAccP.add(connectTypeAccCB);
		connectTypeAccP.add(attrAndroidConnectAccB);
		
		connectTypeAccP.setBackground( Color.WHITE );
		p2.add( connectTypeAccP, "field" );
		p2.add(buttonPanelServer);
		p2.add(buttonPanelAcc);
		// Hidden at build time; serverTypeCB() makes it visible for SERVER and SERVER: ACCOUNTANT.
		connectTypeAccP.setVisible( false );
		
		JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		titlePanel.setBackground( Color.WHITE );
		
		String title = PropNames.getS("bt_client_server");
		// The help panel opens this page and anchor within the bundled help files.
		String url = "HelpFiles/admin.html#configureAndroid";
		APanel helpP = ViewUtils.helpPanel( this, title, url);
		titlePanel.add(helpP, BorderLayout.EAST);
		titlePanel.add(new JLabel("         "), null);
		
		customPanel.add( titlePanel);
		customPanel.add( new JLabel());
		
		customPanel.add(serverTypeCB);
		customPanel.add( descroptionL);
		customPanel.add( new JLabel(" "));
		customPanel.add( p1 );
		
		buttonPanelClient.setBackground( Color.WHITE );
		p1.setBackground( Color.WHITE );
		p2.setBackground( Color.WHITE );
		
		customPanel.setBackground( Color.WHITE );
		
		// Runs after the connection-type listener is registered; JComboBox fires an action event
		// on setSelectedItem, so resetConnectionMethod applies the field visibility for the
		// restored choice.
		setInitialTypeCB();
		return customPanel;
	}
	
	
	
	/**
	 * Registers a listener with the same body as the one added in buildSeverConnectionPanel: it
	 * updates the EMAIL note in connectL, then calls resetConnectionMethod. serverTypeCB() calls
	 * this when CLIENT is selected.
	 */
	void resetConnectionType(){
		
		connectTypeCB.addActionListener( new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				if( connectTypeCB.getItemCount() == 0 ) return;
				String val = (String) connectTypeCB.getSelectedItem();
				if( val.equals(EMAIL))
					connectL.setText(PropNames.getS("bt_one_step_authorization"));
				else connectL.setText("");
				resetConnectionMethod();
			}
		});
	}
	
	/**
	 * Clearing on NO_CONNECTION is stored right away, while the server type is only written as a
	 * setting.
	 */
	public void saveSettings() {
		String val = serverTypeCB.getSelectedItem().toString();
		ConfigureAttr.writeSetting( "SERVER_TYPE", val );
		
		String type = (String) connectTypeCB.getSelectedItem();
		if( type.equals(NO_CONNECTION) ){
			pUtils.setDetAttr3("");
			pUtils.setDetAttr4("");
			pUtils.storeProperties();
		}
	}
	
	/**
	 * Stores the selected item text, one of NO_CONNECTION or DROPBOX, under ACC_CONNECTION.
	 */
	public void saveAccConnectionSettings() {
		String val = connectTypeAccCB.getSelectedItem().toString();
		ConfigureAttr.writeSetting( "ACC_CONNECTION", val );
	}
	
	
	public void systemSettings() {
		 String connectType = (String)connectTypeCB.getSelectedItem();
	     if( connectType.equals(EMAIL)){ 
	    	String email = attr3Field.getText();
	    	 if( !email.endsWith("@gmail.com"))
	    		 email += "@gmail.com";
	        pUtils.setDetAttr3( email );
	        pUtils.setDetAttr4( attr4Field.getText());
	     } else if( connectType.equals(DROPBOX)) {
	    	pUtils.setDetAttr3( DROPBOX );
	    	pUtils.setDetAttr4("");
	     }else{
	    	pUtils.setDetAttr3( "" );
	    	pUtils.setDetAttr4("");
	     }
	    
		systemSettingsApp();
	}
	
	/**
	 * DetAttr5 holds "Dropbox" or "", which serverTypeCB() and setConnectTypeAccCB later compare
	 * against DROPBOX.
	 */
	void systemSettingsApp(){
		String connectType = (String)connectTypeAccCB.getSelectedItem();    
	    if( connectType.equals(DROPBOX)){ 
	    	 pUtils.setDetAttr5( DROPBOX );
	    } else
	    	pUtils.setDetAttr5("");
	    
	}

	
	// Updates connection choices, colours, description and button panels for the selected server type
	void serverTypeCB(){
		String titleS  = PropNames.getS("bt_choose_connect");
		String titleC  = PropNames.getS("bt_choose_connect_client");
		String titleA  = PropNames.getS("bt_choose_connect_accounting");
		String serverTypeS = serverTypeCB.getSelectedItem().toString();
		
		// An empty selection string leaves the whole pane as it is.
		if( serverTypeS == null || serverTypeS.length() == 0 ) return;
		
		// EMAIL is offered only for server types. The count check stops duplicates: CLIENT leaves
		// 2 items, switching to SERVER finds 2 < 3 and adds EMAIL, and a later SERVER selection
		// finds 3 and adds nothing. If EMAIL was selected, removing it changes the selection and
		// runs the connection-type listener.
		if( serverTypeS != null && serverTypeS.equals("CLIENT") ){
			connectTypeCB.removeItem(EMAIL);
		}else{
			if( connectTypeCB.getItemCount() < 3 ){
				connectTypeCB.addItem(EMAIL);
			}
		}
	
		 // Each known type sets its description key, which sections are visible and a matching
		 // background colour for the description panel and the combo box. An unknown type leaves
		 // the visibility unchanged and in stays empty.
		 String in = "";
		 if( serverTypeS.equals("SERVER")){
			 in = PropNames.getS("bt_connection_type_descr_server");
		   
			 p1.setVisible( true );
			 connectTypeLB.setText(titleS);
			 connectTypeAccLB.setVisible( true );
			 connectTypeLB.setVisible( true );
		     connectTypeAccP.setVisible( true );
		     connectTypeP.setVisible( true );
		     
		     descroptionL.setBackground(new Color(30, 30, 80));
		     serverTypeCB.setBackground(new Color(30, 30, 80));
		     
		 }else if( serverTypeS.equals("CLIENT")){
			 in = PropNames.getS("bt_connection_type_descr_client");
		     p1.setVisible( true );
		     connectTypeLB.setText(titleC);
		     connectTypeAccLB.setVisible( false );
		     connectTypeLB.setVisible( true );
		     connectTypeAccP.setVisible( false );
		     connectTypeP.setVisible( true );
		     descroptionL.setBackground(new Color(80, 30, 30));
		     serverTypeCB.setBackground(new Color(80, 30, 30));
		     
				resetConnectionType();
		     
		 }else if( serverTypeS.equals("SERVER: ACCOUNTANT")){
			 in = PropNames.getS("bt_connection_type_descr_accountant");
		     p1.setVisible( false );
		     connectTypeAccLB.setVisible( true );
		     connectTypeLB.setVisible( false );
		     connectTypeAccP.setVisible( true );
		     connectTypeP.setVisible( false );
		     descroptionL.setBackground(new Color(80, 30, 80));
		     serverTypeCB.setBackground(new Color(80, 30, 80));
		 	}
		 
		// The label is only replaced when the folded text is non-empty, so an empty result leaves
		// the previous description showing.
		String val = NumberUtils.foldStringH(in,250);
		 
		if( val != null && val.length() > 0 )
			attrAndroidConnectDescriptionLB.setText(val);
		
		String googlAccount = posPropUtils.getInstance().getDetAttr3();
		String googlAccountAcc = posPropUtils.getInstance().getDetAttr5();
		 
		 // Exactly one button panel can show. CLIENT needs a non-empty DetAttr3, while both server
		 // types need DetAttr5 equal to DROPBOX; otherwise all three stay hidden.
		 if( serverTypeS.equals("CLIENT") ){
			 buttonPanelServer.setVisible( false );
			 buttonPanelAcc.setVisible( false );
			 
			 if( googlAccount != null && googlAccount.length()>0 )
			 	 buttonPanelClient.setVisible( true );
			 else buttonPanelClient.setVisible( false );
			
		 }else if( serverTypeS.equals("SERVER") ){
			 buttonPanelClient.setVisible( false );
			 buttonPanelAcc.setVisible( false );
			 
			 if( googlAccountAcc != null && googlAccountAcc.equals(DROPBOX) )
				 buttonPanelServer.setVisible( true );
			 else buttonPanelServer.setVisible( false );
			 
		 }else if( serverTypeS.equals("SERVER: ACCOUNTANT") ){
			 buttonPanelServer.setVisible( false );
			 buttonPanelClient.setVisible( false );
			 
			 if( googlAccountAcc != null && googlAccountAcc.equals(DROPBOX) )
				 buttonPanelAcc.setVisible( true );
			 else buttonPanelAcc.setVisible( false );
		 }
		
	}
	
	/**
	 * A missing or empty SERVER_TYPE setting keeps the default first item, SERVER.
	 */
	void setServerTypeCB(){
		String val = ConfigureAttr.readSetting( "SERVER_TYPE" );
	    if( val != null && val.length() > 0 )
	    	serverTypeCB.setSelectedItem(val);
		
	}
	
	/**
	 * Any DetAttr5 value other than "Dropbox", including null, selects NO_CONNECTION.
	 */
	void setConnectTypeAccCB(){
		String googlAccountAcc = posPropUtils.getInstance().getDetAttr5();
		if( googlAccountAcc != null && googlAccountAcc.equals(DROPBOX) )
			connectTypeAccCB.setSelectedItem(DROPBOX);
		else connectTypeAccCB.setSelectedItem(NO_CONNECTION);
		
	}
	
	void setInitialTypeCB(){
		String type = pUtils.getDetAttr3();
		if( type.equals(DROPBOX) )
			connectTypeCB.setSelectedItem(DROPBOX);
		else if( type != null && type.length() > 0 && type.indexOf("@") > -1 )
			connectTypeCB.setSelectedItem(EMAIL);
		else connectTypeCB.setSelectedItem(NO_CONNECTION);
		
	}

	/**
	 * The comparison ignores case. EMAIL shows the login and password rows plus the connect
	 * button; DROPBOX hides the rows but keeps the button; NO_CONNECTION hides all of them.
	 */
	void resetConnectionMethod(){
		 String type = (String) connectTypeCB.getSelectedItem();
		 if( type.equalsIgnoreCase(EMAIL)){ 
		    	attr3Label.setVisible( true );
		    	attr4Label.setVisible( true );
		        attr3FieldP.setVisible( true );
		        attr4Field.setVisible( true );
		        attrAndroidConnectB.setVisible( true );
		    } else {
		    	if( type.equalsIgnoreCase(NO_CONNECTION) )
		    		attrAndroidConnectB.setVisible( false );
		    	else attrAndroidConnectB.setVisible( true );
		    	attr3Label.setVisible( false );
		        attr4Label.setVisible( false );
		        attr3FieldP.setVisible( false );
		        attr4Field.setVisible( false );
		     }
		
	}
	
	/**
	 * Only the button's visibility changes here: it is hidden for NO_CONNECTION and shown
	 * otherwise.
	 */
	void resetConnectionMethodAcc(){
		 String type = (String) connectTypeAccCB.getSelectedItem();
		 
		 if( type.equalsIgnoreCase(NO_CONNECTION) )
	    		attrAndroidConnectAccB.setVisible( false );
	    	else attrAndroidConnectAccB.setVisible( true );
		  
	}




	/**
	 * For EMAIL, the suffix is appended as in systemSettings. When checkMailAccount returns true,
	 * it returns without starting the thread. Any other choice goes to the Dropbox branch, because
	 * the button listener has already handled NO_CONNECTION.
	 */
	protected void setupGoogleAccount() {
		String type = (String) connectTypeCB.getSelectedItem();
		
		if( type.equalsIgnoreCase(EMAIL )){

			String email = attr3Field.getText();
			if( !email.endsWith("@gmail.com"))
				email += "@gmail.com";

			final String emailAddress = email;

			final String emailPassword = attr4Field.getText();
			
			if( MailUtilities.checkMailAccount( emailAddress, emailPassword ) )
				return;
			
			// Only one setup thread is kept: a running one is stopped before the field is
			// replaced.
			if( createGoogleAccount != null)
				createGoogleAccount.stop();

			createGoogleAccount = new Thread() {

				public void run() {

					// On successful configuration, the thread reads the text fields again, not the
					// captured values, then stores DetAttr3/DetAttr4 and persists them before
					// updating the mailer and the parent's list.
					if( MailUtilities.configureMailAccount( emailAddress, emailPassword, true)){
						
						String email = attr3Field.getText();
						if( !email.endsWith("@gmail.com"))
							email += "@gmail.com";
						pUtils.setDetAttr3( email );
						pUtils.setDetAttr4( attr4Field.getText());
						pUtils.storeProperties();
						updateMailer();
                        if( parent != null && parent.mailSettingsList != null )
                           parent.mailSettingsList.refreshTheList("");

						try{
							// The extra data upload runs only when Utils.isMD() is true; the label
							// and button texts switch to reset and the connected message shows
							// either way.
							if( Utils.isMD() ){
								muranoDesktop.uploadDataFromAndroid();
							}
							String titleS = PropNames.getS("bt_android_reset");
							 
							attrAndroidConnectLB.setText("Reset Connection : ");
							attrAndroidConnectB.setText(new StringBuilder(" ").append(titleS).append(" ").toString());
							
							String message = PropNames.getS("bt_connected_message");
							AOptionPane.showMessageDialog( message);
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}
				}

			};

			createGoogleAccount.start();
			
		} else {
			// Data is uploaded only when dropvoxConnect returns true; exceptions are printed and
			// the pane stays as it was.
			try{
				if( DropboxActivity.dropvoxConnect() ){
					UploadService.uploadDataFromAndroid();
				}
			} catch (Exception ex) {
       		    ex.printStackTrace();
       	    }
		}
	}
	
	/**
	 * On a successful dropvoxConnectApp, the choice is saved under ACC_CONNECTION and the button
	 * panel for the current server type is shown. CLIENT matches neither branch, so visibility is
	 * left unchanged.
	 */
	protected void setupGoogleAccountAcc() {
		String type = (String) connectTypeAccCB.getSelectedItem();
		String serverType = (String) serverTypeCB.getSelectedItem();
			
			try{
				if( DropboxActivity.dropvoxConnectApp() ){
					saveAccConnectionSettings();
					
					if( serverType.equals("SERVER") ){
						buttonPanelServer.setVisible( true );
						buttonPanelAcc.setVisible( false );
					}else if( serverType.equals("SERVER: ACCOUNTANT") ){
						 buttonPanelAcc.setVisible( true );
						 buttonPanelServer.setVisible( false );
					}
				}
			} catch (Exception ex) {
	       		    ex.printStackTrace();
	       	}
	}
	
	/**
	 * Both the Mailer singleton and its mail list frame refresh their account type field after new
	 * mail credentials are stored.
	 */
	protected void updateMailer() {	
		Mailer.getInstance().setAccoutTypeField();
				Mailer.getInstance().getMailListFrame().setAccoutTypeField();
		
	}

	}
