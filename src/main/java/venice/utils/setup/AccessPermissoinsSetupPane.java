/*
 * Edits the stored per-device access permissions and one global switch that limits access to
 * configured devices only. The constructor builds a form: a device ID, a permission level, a user
 * name and, when several warehouses exist, a warehouse field. The permissions list sits above the
 * form, and a hidden subsystem summary sits below it. When a list row is chosen, runChildCommand
 * fills the form and reveals which subsystems the device may use. The Add, Modify and Delete
 * buttons write through AccessPermissionTableModel or ConfigureAttr and then reload the list.
 * setTheData and saveTheData move the check box state to and from the stored settings.
 */
package venice.utils.setup;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import venice.utils.ANumericField;
import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.ViewUtils;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;
import venice.view.utils.ATextField;
import venice.view.warehouse.WarehouseTableModel;

public class AccessPermissoinsSetupPane extends APanel implements JParentPanel {

	/**
	 * Setting key shared by setTheData and saveTheData; its stored value is "1" when access is
	 * limited to configured devices, and empty otherwise.
	 */
	public final static String ACCESS_PERMISSIONS_TO_CONFIGURED_ONLY = "ACCESS_PERMISSIONS_TO_CONFIGURED_ONLY";

	JDialog parentDialog;
	JComboBox accessPermissionsType = new JComboBox();
	ATextField deviceID = new ATextField(10);
	ATextField comment = new ATextField(10);
	
	/**
	 * Stays this empty combo, never added to the layout, unless several warehouses exist; in that
	 * case buildAccessPermissionsPanel replaces it with a filled one.
	 */
	ADComboBox warehouseCB = new ADComboBox();

	JLabel accessAccountCb;
	JLabel accessInventoryCb;
	JLabel accessCrmCb;
	JLabel accessProjectCb;
	
	ANumericField daysInYearF;
	ANumericField hoursInDayF;
	JComboBox superAddedIncluded;
	
	JCheckBox accessToConfiguredCB;
	/**
	 * Holds the subsystem labels; it is built hidden and becomes visible only once a record is
	 * loaded through runChildCommand.
	 */
	APanel acccessPermissionsCb;
	public static posPropUtils pUtils = posPropUtils.getInstance();
	AccessPermissionList accessPermissionsList;


	/**
	 * Both panels are built before setTheData runs, because setTheData needs accessToConfiguredCB,
	 * which buildAccessPermissionsPanel creates.
	 */
	public AccessPermissoinsSetupPane(JDialog parentDialog) {

		super(new BorderLayout());   

		this.parentDialog = parentDialog;		
		
		APanel container = new APanel();
		container.setLayout( new BorderLayout() );

		APanel accessPermissions = buildAccessPermissionsPanel();
		APanel buttonPanel = buildButtonPanel();
		 
		String title = PropNames.getS("bt_access_permissions");
		String url = "HelpFiles/admin.html#accessPermissions";
		
		APanel heplP = ViewUtils.helpPanel(this, title, url);
		
		accessPermissions.setBackground(Color.WHITE);
		buttonPanel.setBackground(Color.WHITE);

		add(heplP,      BorderLayout.NORTH);
		add(accessPermissions,           BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		
		setTheData();
  	}

	/**
	 * The record needs at least a device ID and a type, since inS[1] is read unconditionally.
	 * Trailing parts that are absent leave the comment and warehouse fields as they were. For
	 * example, "D1#code" sets only the device ID and the level.
	 */
	public void runChildCommand(String in, String name) {
		// in: deviceId#type[#comment[#warehouse]]
		
		String inS[] = in.split("#");
		String deviceId = inS[0];
		deviceID.setText(deviceId);
		
		// The combo gets the decoded display text, while setUserPermissions below is passed the
		// raw stored code.
		String type = AccessPermissionTableModel.decodeType(inS[1]);
		String typeS = inS[1];
		accessPermissionsType.setSelectedItem(type);
		if (inS.length>2) comment.setText(inS[2]);
		if (inS.length>3) {
			String warehouseS = inS[3];
			warehouseCB.setSelectedItem(warehouseS);
		}
		setUserPermissions(deviceId, typeS);
	}

	
	/**
	 * Fills a new combo with every warehouse name returned by WarehouseTableModel, in the order
	 * returned.
	 */
	protected ADComboBox setLocationCB() {
		ADComboBox locationCB = new ADComboBox();
		locationCB.setSize(25,70);
		locationCB.setBackground(Color.WHITE);
		locationCB.setForeground(Color.RED);

		Vector<String> data = WarehouseTableModel.downloadTheDataS();
		for(String entry : data){
			locationCB.addItem(entry);
		}
		return locationCB;
	}
	
	/**
	 * Each of the four keys ACC, INV, CRM and PRJ must map to a Boolean, because each value is
	 * unboxed for setVisible. A label is shown only when its subsystem is flagged true.
	 */
	void setUserPermissions(String deviceId, String typeS) {
		acccessPermissionsCb.setVisible(true);
		
		Hashtable<String, Boolean> subsystems = AccessPermissionTableModel.getAccessPermissionsB(deviceId, typeS);
		accessAccountCb.setVisible(subsystems.get("ACC"));
		accessInventoryCb.setVisible(subsystems.get("INV"));
		accessCrmCb.setVisible(subsystems.get("CRM"));
		accessProjectCb.setVisible(subsystems.get("PRJ"));
	}

	
	/**
	 * The labels here are read-only indicators; setUserPermissions later hides those the selected
	 * device cannot access.
	 */
	APanel buildUserPermissionsPanel() {		

				
		String inventory = PropNames.getS("bt_inventory").toUpperCase();
		String crn = PropNames.getS("bt_crm").toUpperCase();
		String accounting =  PropNames.getS("bt_accounting").toUpperCase();
		String salesS = PropNames.getS("bt_sales").toUpperCase();
		String purchasesS = PropNames.getS("bt_purchases").toUpperCase();
		String bankAccountsS = salesS + "/" + purchasesS;
	
		String project = PropNames.getS("bt_projects").toUpperCase();
		
		String accessS = PropNames.getS("bt_access") + ": ";
		JLabel accessCb = new JLabel(accessS);
		accessAccountCb = new JLabel(accounting);
		accessInventoryCb = new JLabel(inventory);
		accessCrmCb = new JLabel(crn);
		accessProjectCb = new JLabel(project);

		APanel p = new APanel(new FlowLayout(FlowLayout.RIGHT));
		APanel p1 = new APanel( new VerticalFlowLayout() );
		
		p1.setBorder(new EmptyBorder(new Insets(20,20,20,20)) );


		p1.add(accessCb);
		p1.add(new JLabel());

		p1.add(accessAccountCb);
		p1.add(accessInventoryCb);
		p1.add(accessCrmCb);
		p1.add(accessProjectCb);

		p1.setBackground(Color.WHITE);
		p.setBackground(Color.WHITE);

		p.add(p1);
		
		return p;
	}
	
	public APanel buildAccessPermissionsPanel() {
	
		APanel p = new APanel(new BorderLayout());
		APanel p1 = new APanel( new VerticalFlowLayout() );
		// Three columns per row (caption, spacer label, input), so each form row adds exactly
		// three components in that order.
		APanel p2 = new APanel(new GridLayout(0,3) );
		
		p.setBackground(Color.WHITE);
		p1.setBackground(Color.WHITE);
		p2.setBackground(Color.WHITE);
		
		accessPermissionsList = new AccessPermissionList(this);

		String acccessToConfiguredTitle = PropNames.getS("bt_access_to_configured").toUpperCase();
		accessToConfiguredCB = new JCheckBox(acccessToConfiguredTitle);
		accessToConfiguredCB.setBackground(Color.WHITE);
	
		String titleCodesS = PropNames.getS("bt_access_permissions").toUpperCase();
		String titleNameS = PropNames.getS("bt_device_id");
		String commentS = PropNames.getS("bt_user_name"); 
		String titleTypeS = PropNames.getS("bt_permission_level");
		String warehouseS = PropNames.getS("bt_warehouse_name");
		
		String allPermissionS = PropNames.getS("bt_all_permissions");
		String subsystemPermissionS = PropNames.getS("bt_susystem_permissions");
		String itemPermissionS  = PropNames.getS("bt_item_permissions");
		
		// Only these two levels are offered, and encodeType turns the chosen display text back
		// into the stored code.
		accessPermissionsType.addItem(allPermissionS);
		accessPermissionsType.addItem(subsystemPermissionS);

		p2.add(new JLabel(titleNameS	), null);
		p2.add(new JLabel("           "), null);
		p2.add(deviceID	 		      , null);
		p2.add(new JLabel(titleTypeS		), null);
		p2.add(new JLabel("           "), null);
		p2.add(accessPermissionsType  		      , null);
		p2.add(new JLabel(commentS),	null);		
		p2.add(new JLabel("           "), null);
		p2.add(comment		    	, null);

		boolean includeWRH = SystemUtils.multipleWarehouses();
		if (includeWRH) {
			warehouseCB = setLocationCB();
			p2.add(new JLabel(warehouseS), null);
			p2.add(new JLabel("           "), null);
			p2.add(warehouseCB,	null);
		}

		p1.add(new JLabel("                   "), null);
		p1.add(new JLabel("                   "), null);
		p1.add(accessToConfiguredCB, null);
		
		p1.add(new JLabel(titleCodesS),	null);	
		p1.add(accessPermissionsList, null);
		p1.add(p2,	null);

		p.add(p1, BorderLayout.CENTER);
		
		// Built only after the form so it lands in the SOUTH slot. It starts hidden, so it shows
		// nothing until a record is selected.
		acccessPermissionsCb = buildUserPermissionsPanel();
		p.add( acccessPermissionsCb, BorderLayout.SOUTH);
		acccessPermissionsCb.setVisible(false);
		return p;
    }
    
    public APanel buildButtonPanel() {
    	
		APanel p = new APanel(new BorderLayout());
		APanel p3 = new APanel();
		
		String titleDeleteS = PropNames.getS("bt_delete");
		String titleAddS    = PropNames.getS("bt_add");
		String titleModifyS = PropNames.getS("bt_modify");
		
		JButton addAccessPermission = new JButton( titleAddS);
		addAccessPermission.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addAccessPermission();
			}
		});
		
		JButton removeAccessPermission = new JButton(titleDeleteS);
		removeAccessPermission.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeAccessPermission();
			}
		});

		JButton renameAccessPermission = new JButton(titleModifyS);
		renameAccessPermission.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				writeAccessPermission();
			}
		});

		p3.add(addAccessPermission, null);		
		p3.add(renameAccessPermission, null);		
		p3.add(removeAccessPermission, null);		
		
		p.add(p3, BorderLayout.SOUTH);
		return p;
	}
	
	void addAccessPermission() {
		String type = accessPermissionsType.getSelectedItem().toString();
		type = AccessPermissionTableModel.encodeType(type);
		String name = deviceID.getText();
		String commentS = comment.getText();
		String warehouseS = (String) warehouseCB.getSelectedItem();
		// An empty device ID cancels the add silently, with no message.
		if (name.length()==0) return;
		
		// A blank user name defaults to the device ID, so every registered row carries a name.
		if (commentS.length()==0) commentS = name; 
		AccessPermissionTableModel.registerAccessPermission(name, type, commentS, warehouseS );
		accessPermissionsList.refreshTheList("");		
	}
	
	/**
	 * Unlike addAccessPermission, this checks nothing for emptiness and passes the fields as
	 * typed, including a blank comment.
	 */
	void writeAccessPermission() {
		String type = accessPermissionsType.getSelectedItem().toString();
		type = AccessPermissionTableModel.encodeType(type);
		String name = deviceID.getText();
		String commentS = comment.getText();
		String warehouseS = (String) warehouseCB.getSelectedItem();
		AccessPermissionTableModel.updateAccessPermission(name, type, commentS, warehouseS );
		accessPermissionsList.refreshTheList("");
	}
	
	void removeAccessPermission() {
		String deviceIDS =  deviceID.getText();
		String type = accessPermissionsType.getSelectedItem().toString();
		type = AccessPermissionTableModel.encodeType(type);
		// Single quotes are doubled, so a device ID such as O'Neil becomes O''Neil and stays
		// inside the quoted SQL literal.
		String deviceIDEscaped = deviceIDS == null ? null : deviceIDS.replace("'", "''");
		// The condition matches on device ID alone, so the selected level plays no part in which
		// rows are deleted.
		String sqlWhere = " DEVICE_ID='" +deviceIDEscaped +"' ";
		if (deviceIDS==null || deviceIDS.length()<=0) {
			AOptionPane.showMessageDialog(this,  "Please select the record to delete");    	 
		} else {
			ConfigureAttr.deleteFromDB("ACCESSPERMISSIONS", null, sqlWhere);
		}
		// The list reloads and the device field clears in both branches, including after the
		// warning message.
		accessPermissionsList.refreshTheList("");
		deviceID.setText("");
	}
	
	
	/**
	 * Only the exact value "1" ticks the box; a null or any other stored value leaves it unticked.
	 */
	public void setTheData() {
		//set to configured accounts or not
		
		String valS = ConfigureAttr.readSetting(ACCESS_PERMISSIONS_TO_CONFIGURED_ONLY);
		if (valS!=null && valS.equals("1")) {
			accessToConfiguredCB.setSelected(true);
		} else {
			accessToConfiguredCB.setSelected(false);
		}
	}	
	
   	public void saveTheData() {
   		
   		boolean accessToConfiguredOnly = accessToConfiguredCB.isSelected();
        String valS = "";
        // Writes an empty string rather than "0" when unticked, which setTheData reads back as
        // unticked.
        if (accessToConfiguredOnly) valS = "1";
         
        ConfigureAttr.writeSetting(ACCESS_PERMISSIONS_TO_CONFIGURED_ONLY, valS);		
	}
}
