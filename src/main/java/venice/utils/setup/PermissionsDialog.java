/*
 * Dialog that grants or revokes one subsystem for each device whose permission level is not
 * ALL_PERMISSIONS. A device's SUBSYSTEMS column holds a string of angle-bracketed codes such as
 * "<ACC><CRM>". entriesPane reads those rows and records each device's raw string and its starting
 * yes/no state. It then shows one labelled yes/no combo per device. On OK, savePressed compares
 * each combo with its starting state and calls grantAccess or revokeAccess only for devices that
 * changed. Each of those calls rewrites that device's string with a direct SQL UPDATE.
 */
package venice.utils.setup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import venice.db.UseDB;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.graphics.UICobstants;

public class PermissionsDialog extends JDialog  {
	/**
	 * An empty subsystem makes entriesPane start every listed device as having access.
	 */
	String subSystem = "";
	String itemId = "";
	JLabel title;
	
	/**
	 * Keyed by device ID: the combo per device, its starting ACCESS_YES/ACCESS_NO state, and its
	 * SUBSYSTEMS string as loaded when the dialog opened.
	 */
	Hashtable<String, JComboBox> boxH = new Hashtable<String, JComboBox>();
	Hashtable<String, String> accessH= new Hashtable<String, String>();
	Hashtable<String, String> accessStrH= new Hashtable<String, String>();
	
	public final static String ACCESS_YES = "ACCESS_YES";
	public final static String ACCESS_NO = "ACCESS_NO";
	
	Color color = UICobstants.darkGrey70;
	
	/**
	 * These codes appear in the SUBSYSTEMS column wrapped in angle brackets, e.g. "<INV>".
	 */
	public final static String SUBSYSTEM_ACC = "ACC";
	public final static String SUBSYSTEM_INV = "INV";
	public final static String SUBSYSTEM_CRM = "CRM";
	public final static String SUBSYSTEM_PRJ = "PRJ";
	
    public PermissionsDialog (JFrame parent, String subSystem) {
        super(parent);
        this.subSystem = subSystem;
        init();
    }    

    public PermissionsDialog (JFrame parent, String subSystem, String itemId) {
        super(parent);
        this.subSystem = subSystem;
        this.itemId = itemId;
        init();
    }

    /**
     * Maps a subsystem code to its upper-cased localized name for the dialog title; an unknown
     * code is returned unchanged.
     */
    public static String encodeSusystemName(String subsystem) {
		
		String inventory = PropNames.getS("bt_inventory").toUpperCase();
		String crn = PropNames.getS("bt_crm").toUpperCase();
		String accounting =  PropNames.getS("bt_accounting").toUpperCase();
		
		String salesS = PropNames.getS("bt_sales").toUpperCase();
		String purchasesS = PropNames.getS("bt_purchases").toUpperCase();
		String bankAccountsS = salesS + "/" + purchasesS;

		String project = PropNames.getS("bt_projects").toUpperCase();
		if (subsystem.equals(SUBSYSTEM_ACC)) return accounting;
		else if (subsystem.equals(SUBSYSTEM_INV)) return inventory;
		else if (subsystem.equals(SUBSYSTEM_CRM)) return crn;
		else if (subsystem.equals(SUBSYSTEM_PRJ)) return project;
		return subsystem;
	}

	void init(){ 

    	JPanel entriesPanel0  = entriesPane(); 
    	JPanel entriesPanel = new JPanel( new BorderLayout() );
    	entriesPanel.setBorder( new EmptyBorder(new Insets(20,20,20,20) ) );

    	JPanel entriesPanelTop = new JPanel( new BorderLayout() );
    	entriesPanelTop.setBorder( new EmptyBorder(new Insets(10,20,10,20)) );
    	entriesPanelTop.setBackground(color);
    	
    	String titleS = encodeSusystemName(subSystem);
    	String permissionsS =  PropNames.getS("bt_permissions"); 
    	title = new JLabel(permissionsS + ": "+ titleS);
    	title.setFont(new Font("Arial",Font.BOLD,16));
    	title.setForeground(Color.WHITE);
    	entriesPanelTop.add( title);

		entriesPanel.add(entriesPanel0, BorderLayout.CENTER);

  		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		JButton cancel = new JButton( PropNames.getS("bt_cancel"));
		cancel.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible( false );
			}
		});
    	cancel.setBackground(color); 
    	cancel.setForeground(Color.WHITE);

		buttonPanel.add( cancel );
		JButton ok = new JButton( PropNames.getS("bt_OK"));
		ok.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				savePressed();
			}
		});
    	ok.setBackground(color);
    	ok.setForeground(Color.WHITE);
   		buttonPanel.add( ok );
     	// Enter triggers OK, so pressing Enter saves the changes.
     	getRootPane().setDefaultButton( ok );

    	entriesPanel.setBackground( color);
  		entriesPanel.setBorder( new  EtchedBorder() );  
  		buttonPanel.setBackground( color);
  		
  		setBackground(color);
   		add( entriesPanelTop, BorderLayout.NORTH );
    	add( entriesPanel, BorderLayout.CENTER );
    	add( buttonPanel, BorderLayout.SOUTH );

    	setBackground(color);

        pack();
        // Setting the size after pack() fixes the dialog at 400x250 whatever the packed size was.
        setSize(400, 250);
        setLocation( 100, 100);
   	}
   	
   	JPanel entriesPane() {
   		
		String accessYes = PropNames.getS("bt_access");
	   	String accessNo  = PropNames.getS("bt_access_no"); 

	   	JPanel entriesPanel = new JPanel( new LabeledPairLayout() );
    	entriesPanel.setBorder( new EmptyBorder(20, 20, 20, 20) );
   		
   		// Devices with the ALL_PERMISSIONS level are left out, so they never appear in this
   		// dialog.
   		String sqlWhere = " WHERE PREMISSION_TYPE <>'ALL_PERMISSIONS'";
    	Hashtable<String, Vector<String>> data = AccessPermissionTableModel.getTheData(sqlWhere);
    	Vector<String> deviceIdV = data.get("DEVICE_ID");
    	Vector<String> subsystemsV = data.get("SUBSYSTEMS");
    	Vector<String> nameV = data.get("NAME");
    	
    	
    	// The data columns are parallel vectors, so index i of DEVICE_ID, NAME and SUBSYSTEMS all
    	// describe the same row.
    	Hashtable<String, String> deviceName  = new Hashtable<String, String>();
    	for (int i=0; i<deviceIdV.size(); i++) {
    		deviceName.put(deviceIdV.get(i), nameV.get(i));
    	}
    	
     	Hashtable<String, Boolean> accessData = new Hashtable<String, Boolean>();
    	for (int i=0; i<deviceIdV.size(); i++) {
    		 
    		String deviceId = deviceIdV.get(i);
    		String subsystemS = subsystemsV.get(i);
    		accessStrH.put(deviceId,  subsystemS);
    		
    		if (subSystem==null || subSystem.length()==0) {
    			accessData.put(deviceId, true);
    			accessH.put(deviceId, ACCESS_YES);
    		} else {
    			// The code is matched with its brackets. With subSystem "INV", the string
    			// "<ACC><INV>" contains "<INV>" and gives yes, while "<ACC>" gives no.
    			if (subsystemS!=null && subsystemS.indexOf( "<"+subSystem+">")>-1)  {
    				accessH.put(deviceId, ACCESS_YES);
    				accessData.put(deviceId, true);
    			} else {
    				accessData.put(deviceId, false);
    				accessH.put(deviceId, ACCESS_NO);
    			}
    		}
    	}
    	
    	
    	// Rows follow the hashtable's key order, not the query order. A device ID that appears
    	// twice yields one row, holding the values of its last occurrence.
    	Vector<String> dataV = new Vector<String>(accessData.keySet());
    	for (int i=0; i<dataV.size(); i++) {
    		String deviceId = dataV.get(i);
    		String name = deviceId;
    		if (nameV.size()>i) {
    			String nameS = deviceName.get(deviceId);
    			// The device ID is shown when no non-empty name is stored for the device.
    			if (nameS!=null && nameS.length()>0)  name = nameS;
    		}
    		Boolean valB = accessData.get(deviceId);
    		JLabel label = new JLabel(name);
    		label.setForeground(Color.WHITE);
    		JComboBox box = new JComboBox();
    		box.addItem(accessYes);
    		box.addItem(accessNo);
    		boxH.put(deviceId, box);
    		entriesPanel.add(label,"label");
    		entriesPanel.add(box,  "field");
    		// A new combo selects its first item, "access", so only devices without access need an
    		// explicit selection.
    		if (!valB)  box.setSelectedItem(accessNo);
    	}
    	entriesPanel.setBackground( color);
    return entriesPanel;
   	}
   	
 	void savePressed() {
 		Vector<String> deviceIdV = new Vector<String>(accessH.keySet());
		for (String deviceId : deviceIdV) {
			String oldAccess = accessH.get(deviceId);
			JComboBox newAccessCB = boxH.get(deviceId);
			String newAccess = newAccessCB.getSelectedItem().toString(); 
			newAccess = encodeAccessType(newAccess);
			// Both sides are internal constants here, since encodeAccessType turns the combo's
			// display text into ACCESS_YES or ACCESS_NO.
			if (oldAccess!=null && oldAccess.length()!=0) {
				if (oldAccess.equals(newAccess)) continue;
				else if (newAccess.equals(ACCESS_YES )) grantAccess(deviceId);
				else if (newAccess.equals(ACCESS_NO )) revokeAccess(deviceId);
			} else {
				if (newAccess.equals(ACCESS_YES)) grantAccess(deviceId);
			}
		}
		setVisible(false);
    }
   	
   	/**
   	 * Appends the code to the string loaded when the dialog opened, e.g. "<ACC>" becomes
   	 * "<ACC><INV>". Any change made to the row since then is overwritten.
   	 */
   	void grantAccess(String deviceId) {
   		String subsystemStr = accessStrH.get(deviceId);
   		if (subsystemStr==null) return;
   		subsystemStr = subsystemStr  + "<"+subSystem + ">";
   		String query = "UPDATE ACCESSPERMISSIONS SET SUBSYSTEMS='"+subsystemStr.replace("'", "''")  +"' "
   					+ " WHERE DEVICE_ID='"+deviceId.replace("'", "''")+"'";
   		UseDB.getInstance().updateUnique(query, null);
   	}
   	
   	void revokeAccess(String deviceId) {
   		String subsystemStr = accessStrH.get(deviceId);
   		if (subsystemStr==null) return;
   		// Removes every occurrence of the bracketed code, e.g. "<ACC><INV>" becomes "<ACC>" when
   		// revoking INV.
   		subsystemStr =  subsystemStr.replaceAll("<"+subSystem+">", "");
   		String query = "UPDATE ACCESSPERMISSIONS SET SUBSYSTEMS='"+subsystemStr.replace("'", "''")  +"' "
		+ " WHERE DEVICE_ID='"+deviceId.replace("'", "''")+"'";
   		UseDB.getInstance().updateUnique(query, null);
   	}
   	
   	/**
   	 * Turns localized yes/no text into the constants; any other text passes through unchanged, and
   	 * decodeAccessType does the reverse.
   	 */
   	public static String encodeAccessType(String in) {
		String accessYes = PropNames.getS("bt_access");
	   	String accessNo  = PropNames.getS("bt_access_no"); 
	   	if (in.equals(accessYes)) return ACCESS_YES;
	   	else if (in.equals(accessNo)) return ACCESS_NO;
		return in;
	}
	
	public static String decodeAccessType(String in) {
		
		String accessYes = PropNames.getS("bt_access");
	   	String accessNo  = PropNames.getS("bt_access_no"); 
	   	if (in.equals(ACCESS_YES)) return accessYes;
	   	else if (in.equals(ACCESS_NO)) return accessNo;
		return in;
	}
   	
 }
