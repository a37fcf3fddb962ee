/*
 * Base class for record detail forms. It builds Swing input forms from parallel arrays of labels,
 * type codes, selection strings and default values, and records each created field in a
 * caller-supplied Hashtable keyed by its label. fillTheData, fillTheDataS and getTheData then copy
 * values between those fields and data Hashtables whose keys are the labels with spaces turned
 * into underscores, so a setup method must run before them. Save, delete, back, list, new and
 * refresh buttons route their clicks through AListener to empty protected hooks that subclasses
 * override. When tableName is set, getTableCaptions swaps raw labels for captions read from the
 * attribute configuration.
 */
package venice.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.JParentPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

public class theDetailsUtil extends Component implements JParentPanel   {

	/**
	 * Holds the parent table's relation data; it is only assigned through setParentData.
	 */
	public Hashtable parentDataHash;
	protected TheDetails parentClass;
	/**
	 * Maps a composite field's selection string to the JFieldBtPanelI built for it in
	 * setupTextLabel case 9.
	 */
	public Hashtable fieldBtPanelH = new Hashtable();
	/**
	 * Collects every TheList created for composite fields, in creation order.
	 */
	public Vector fieldBtPanelListV = new Vector();
	/**
	 * The most recent Back button built by thePanelButtonPanel. theLinkedPanelButtonPanel uses a
	 * local of the same name and leaves this field unchanged.
	 */
	protected JButton a1;
	protected String tableName;
	/**
	 * Copied from Utils.dbName when the object is constructed.
	 */
	protected String dbName = Utils.dbName;
	public String recordId = "";
	protected JDesktopPane desktop;
	protected JComponent tabs;
	protected Object theParent;
	/**
	 * Controls whether the delete and new buttons are created. isEditable controls whether fields
	 * accept input; the constructor sets both from the same argument.
	 */
	public boolean readWrite = true;
	/**
	 * Size of the parent at construction; it stays null when no parent is given.
	 */
	protected Dimension sz;
	protected boolean isEditable = true;
	/**
	 * Set only when theListButtonPanel runs with readWrite true; otherwise it keeps its earlier
	 * value, or null.
	 */
	public JButton newButton;
	public int selectedRow;

	/**
	 * Pairs a label string with its text field.
	 */
	class fieldLabel{
		String labelString;
		ATextField textField;
		fieldLabel(String labelString, ATextField textField){
			this.labelString = labelString;
			this.textField = textField;
		}
	}

	/**
	 * Editability is fixed here for every field and button panel built later, because the setup
	 * and button methods read isEditable and readWrite when they run.
	 */
	public theDetailsUtil(Component parent, String recordId, boolean isEditable){
		this.isEditable = isEditable;
		readWrite = isEditable;
		this.recordId = recordId;
		if(parent != null) {
			sz = parent.getSize();
		}
	}

	public void setRecordId(String recordId){
		this.recordId = recordId;
	}

	/**
	 * Left empty, so commands sent to child panels have no effect unless a subclass overrides
	 * this.
	 */
	@Override
	public void runChildCommand(String panelName, String command) {
	}

	/**
	 * Fill the hashtable textLabel from the hashtable data
	 * @param textLabel text fields to be filled from data
	 * @param data   hashtable containing the data
	 */
	protected void fillTheData(Hashtable textLabel, Hashtable data){
		// Keys and values are copied from the same unmodified Hashtable, so index i of both
		// vectors refers to one entry. Each field is matched by the simple part of its class name,
		// which follows the package prefix, hence the check for an index above zero.
		Vector valuesV = new Vector(textLabel.values());
		Vector keysV = new Vector(textLabel.keySet());
		String tmp, keyStr;
		Object fl;
		for(int i = 0; i < valuesV.size(); i++){
			fl = (JTextField)valuesV.elementAt(i);
			tmp = (String)keysV.elementAt(i);
			// Field labels may hold spaces, but data keys use underscores, so "Due Date" is looked
			// up as "Due_Date".
			keyStr = tmp.replace(' ', '_');
			Object cmp = valuesV.elementAt(i);
			String defString = (String)data.get(keyStr);
			if(cmp.getClass().getName().indexOf("ATextField") > 0){
				fl = (ATextField)cmp;
				((ATextField)fl).setText(defString);
			}
			else if(cmp.getClass().getName().indexOf("ATextArea") > 0) {
				fl = (ATextArea)cmp;
				((ATextArea)fl).setText(defString);
			}
			else if(cmp.getClass().getName().indexOf("ANumericField") > 0) {
				fl = (ANumericField)cmp;
				((ANumericField)fl).setText(defString);
			}
			else if(cmp.getClass().getName().indexOf("DateChooserField") > 0) {
				fl = (DateChooserField)cmp;
				// Today's date is the fallback both for an empty value and for text that
				// Utils.simpleDateFormat cannot parse, because the exception is swallowed.
				Date newDate = new Date();
				if(defString.length() > 0) {
					SimpleDateFormat df = Utils.simpleDateFormat;
					try{
						newDate = df.parse((String)data.get(keyStr));
					} catch (Exception e){}
				}
				((DateChooserField)fl).setDate(newDate);
			}
			else if(cmp.getClass().getName().indexOf("JComboBox") > 0) {
				fl = (JComboBox)cmp;
				// An empty value leaves the combo box on whatever item setupTextLabel selected.
				if(defString.length() > 0)
					((JComboBox)fl).setSelectedItem(defString);
			}
			else if(cmp.getClass().getName().indexOf("JFieldBtPanelI") > 0) {
				fl = (JFieldBtPanelI)cmp;
				if(defString.length() > 0)
					((JFieldBtPanelI)fl).setText(defString);
			}
		}
	}//fillTheData

	/**
	 * Gets the data from all the fields of the text label hashtable
	 * @param textLabel  hashtable containing all the field names
	 * @param data       hashtable to store the data
	 */
	public void getTheData(Hashtable textLabel, Hashtable data) {
		// Reverses fillTheData: every field's text is stored under its label with spaces replaced
		// by underscores, overwriting any existing entry in data.
		Vector valuesV = new Vector(textLabel.values());
		Vector keysV = new Vector(textLabel.keySet());
		String tmp, keyStr;
		for( int i = 0; i < valuesV.size(); i++) {
			tmp = (String)keysV.elementAt(i);
			keyStr = tmp.replaceAll(" ", "_");
			// Composite fields are read through JFieldBtPanelI.getText; every other entry is read
			// as a JTextField.
			if(textLabel.get(tmp).getClass().getName().indexOf("JFieldBtPanelI") > -1) {
				data.put(keyStr, ((JFieldBtPanelI)textLabel.get(tmp)).getText());
			}
			else {
				data.put(keyStr, ((JTextField)textLabel.get(tmp)).getText());
			}
		}
	}

	/**
	 * Set a new value for one data cell in textLabel
	 * @param textLabel  hashtable containing the textlabels
	 * @param name       textlabel
	 * @param value      value
	 */
	protected void setTheData(Hashtable textLabel, String name, String value){
		ATextField fl;
		// Only a field registered under exactly this name is updated, and it is read as an
		// ATextField; an unknown name is ignored.
		if((fl = (ATextField)textLabel.get(name)) != null){
			fl.setText(value);
		}
	}

	/**
	 * The inner class AListener
	 */
	class AListener implements ActionListener{
		/**
		 * Carries the panel name so each hook can tell which panel's button fired; by default a
		 * click means save.
		 */
		String panelName = new String();
		/**
		 * The outer form is held explicitly so that anonymous subclasses can call its hooks
		 * through parent.
		 */
		venice.view.theDetailsUtil parent = null;

		AListener(venice.view.theDetailsUtil parent, String panelName){
			this.parent = parent;
			this.panelName = panelName;
		}

		public void actionPerformed(ActionEvent e){
			parent.savePPressed(panelName);
		}

	}//inner Class

	/**
	 * Set up the button panel, for the binder tab panels (not linked with details form)
	 * @param panelName   indicates the panel name
	 * @return JPanel     containing the buttons
	 */
	protected JPanel thePanelButtonPanel0(final String panelName, boolean calledFromTheList)
	{
		// Save-only variant used by setupBPanel; calledFromTheList is accepted but not read.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(30,30,50));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JButton save = new JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",
				"ci.gif", "ci.gif", 8);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new AListener(this, panelName));
		buttonPanel.add(save, null);
		return buttonPanel;
	}

	/**
	 * Set up the button panel, for the binder tab panels
	 * @param panelName   indicates the panel name
	 * @return JPanel     containing the buttons
	 */
	protected JPanel thePanelButtonPanel(final String panelName, boolean calledFromTheList)
	{
		// Builds the bar in the order save, delete (when readWrite is true), spacer, back.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(30,30,50));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JButton save = new JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",
				"ci.gif", "ci.gif", 8);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new AListener(this, panelName));
		buttonPanel.add(save, null);
		if (readWrite) {
			JButton l3 = new JButton();
			Utils.specifyButtonScaled(this, l3, 27, 27, "ic_trash.png",
					 "ci.gif", "ci.gif", 8);
			l3.setToolTipText(PropNames.getS("bt_delete"));
			// Delete runs L3PPressed and then A1PPressed, so after a delete the form goes back the
			// same way the back button does.
			l3.addActionListener(new AListener(this, panelName){
				public void actionPerformed(ActionEvent e) {
					parent.L3PPressed(panelName);
					parent.A1PPressed(panelName);
				}});
			buttonPanel.add(l3, null);
		}
		a1 = new JButton();
		Utils.specifyButton(this, a1, 25, 25, "smallArrowUP.gif",
				"ci.gif", "ci.gif");
		a1.setToolTipText("Back");
		// Back calls A1PPressed first and then refreshTheLists, so the list is reloaded after the
		// detail view is left.
		a1.addActionListener(new AListener(this, panelName){
			public void actionPerformed(ActionEvent e){
				parent.A1PPressed(panelName);
				parent.refreshTheLists(panelName);
			}});
		buttonPanel.add(new JLabel("    "), null);
		buttonPanel.add(a1, null);
		return buttonPanel;
	}
	
	/**
	 * Set up the button panel, for the linked panels
	 * @param panelName   indicates the panel name
	 * @return JPanel     containing the buttons
	 */
	protected JPanel theLinkedPanelButtonPanel(final String panelName, int type)
	{
		// The bar order is list, spacer, save, delete (when readWrite is true), spacer, back. The
		// back button is created before delete but added last. The type argument is not read.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(30,30,50));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JButton a2 = new JButton();
		Utils.specifyButton(this, a2, 25, 25, "smallLink.gif",
					"ci.gif", "ci.gif");
		a2.setToolTipText("List");
		// The list button routes to A2PPressed.
		a2.addActionListener(new AListener(this, panelName){
					public void actionPerformed(ActionEvent e){
						parent.A2PPressed(panelName);
					}});
		buttonPanel.add(a2, null);
		buttonPanel.add(new JLabel("    "), null);
		JButton save = new JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",
				 "ci.gif", "ci.gif", 8);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new AListener(this, panelName));
		buttonPanel.add(save, null);
		JButton a1 = new JButton();
		Utils.specifyButton(this, a1, 25, 25, "smallArrowUP.gif",
					"ci.gif", "ci.gif");
		a1.setToolTipText("Back");
		a1.addActionListener(new AListener(this, panelName){
			public void actionPerformed(ActionEvent e){
				parent.A1PPressed(panelName);
				parent.refreshTheLists(panelName);
			}});
		if (readWrite) {
			JButton l3 = new JButton();
			Utils.specifyButtonScaled(this, l3, 27, 27, "ic_trash.png",
					"ci.gif", "ci.gif", 8);
			l3.setToolTipText(PropNames.getS("bt_delete"));
			l3.addActionListener(new AListener(this, panelName){
				public void actionPerformed(ActionEvent e) {
					parent.L3PPressed(panelName);
					parent.A1PPressed(panelName);
				}});
			buttonPanel.add(l3, null);
		}
		buttonPanel.add(new JLabel("    "), null);
		buttonPanel.add(a1, null);
		return buttonPanel;
	}

	/**
	 * Set up the button panel, for the list panels
	 * @param panelName   indicates the panel name
	 * @return JPanel     containing the buttons
	 */
	protected JPanel theListButtonPanel(final String panelName)
	{
		// For list panels only the new button can appear, and only when readWrite is true; it is
		// also kept in newButton.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(30,30,50));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		if (readWrite) {
			JButton l2 = new JButton();
			Utils.specifyButtonScaled(this, l2, 27, 27, "ic_pen.png",
					 "ci.gif", "ci.gif", 4);
			l2.setToolTipText(PropNames.getS("bt_new"));
			l2.addActionListener(new AListener(this, panelName) {
				public void actionPerformed(ActionEvent e) {
					parent.L2PPressed(panelName);
				}
			});
			buttonPanel.add(l2, null);
			newButton = l2;
		}

		// the refresh button is set up but not placed on the panel
		JButton l1 = new JButton();
		// The refresh button's listener calls refreshTheLists, but the button is never added to
		// the panel, so it never shows.
		Utils.specifyButtonScaled(this, l1, 27, 27, "ic_refresh.png",
				"ci.gif", "ci.gif", 8);
		l1.setToolTipText(PropNames.getS("bt_refresh_list"));
		l1.addActionListener(new AListener(this, panelName) {
			public void actionPerformed(ActionEvent e) {
				parent.refreshTheLists(panelName);
			}
		});
		return buttonPanel;
	}

	/**
	 * Empty hook that every save button reaches through the default AListener; subclasses supply
	 * the save.
	 */
	protected void savePPressed(String panelName){

	}

	/**
	 * The TheDetails parent must be non-null, because its desktop is read straight away.
	 */
	public void setParentClass(TheDetails parentClass){
		this.parentClass = parentClass;
		desktop = parentClass.desktop;
	}

	/**
	 * Empty hook; no button in this class calls it.
	 */
	protected void L1PPressed(String panelName){
	}

	/**
	 * Empty hook that the new button in theListButtonPanel calls.
	 */
	protected void L2PPressed(String panelName){
		//"New" pressed
	}

	/**
	 * Empty hook that each delete button calls before A1PPressed.
	 */
	protected void L3PPressed(String panelName){
		//"Delete" pressed
	}

	/**
	 * Empty hook that the back buttons call, and that each delete button calls after L3PPressed.
	 */
	protected void A1PPressed(String panelName){
		//"Back" pressed
	}

	/**
	 * Empty hook that the list button on linked panels calls.
	 */
	protected void A2PPressed(String panelName){
		//"List" pressed
	}

	/**
	 * Empty hook that back buttons call after A1PPressed, and that the unplaced refresh button
	 * would call.
	 */
	protected void refreshTheLists(String panelName){

	}


	/**
	 * Public entry points that let other classes trigger the protected new, delete, back and save
	 * hooks without a button click.
	 */
	public void L2PPressedP(String panelName) {
		L2PPressed(panelName);
	}


	public void L3PPressedP(String panelName) {
		L3PPressed(panelName);
	}


	public void A1PPressedP(String panelName) {
		A1PPressed(panelName);
	}
	
	public void savePPressedP(String panelName) {
		savePPressed(panelName);
	}


	/**
	 * Builds a query that selects every column of tablename where idName equals theId, and lets
	 * UseDB.selectUnique put the row into dtaHash. Table and column names are inserted into the
	 * SQL as given.
	 */
	protected void downloadUniqueRecord(String idName, String theId, String tablename, Hashtable dtaHash) {
		// escape quotes so the id cannot break out of the string literal
		String safeId = theId == null ? null : theId.replace("'", "''");
		String query = "SELECT * FROM "+tablename+" WHERE "+idName+"='"+safeId+"' ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaHash);
	}
	
	/**
	 *  Fill the hashtable textLabel from the hashtable data
	 * @param textLabel  hashtable with the text fields to be filled
	 * @param data  hashtable with the data
	 * @param attrDta  hashtable to translate attributes to column names
	 */
	protected void fillTheDataS(Hashtable textLabel, Hashtable data, Hashtable attrDta) {
		// Differs from fillTheData in how keys are found. attrDta maps each field key to a Vector
		// whose first element is the column name used in data, and a missing data value becomes an
		// empty string.
		Vector valuesV = new Vector(textLabel.values());
		Vector keysV = new Vector(textLabel.keySet());
		String  keyStr;
		Object fl;
		for(int i = 0; i < valuesV.size(); i++) {
			// A field key with no entry in attrDta makes this lookup throw.
			keyStr = ((String)((Vector)attrDta.get(keysV.elementAt(i))).elementAt(0));
			String defString = (String)data.get(keyStr);
			if(defString == null)
				defString = "";
			Object cmp = valuesV.elementAt(i);
			if(cmp.getClass().getName().indexOf("ATextField") > 0) {
				fl = (ATextField)cmp;
				((ATextField)fl).setText(defString);
			}
			else if(cmp.getClass().getName().indexOf("ATextArea") > 0) {
				fl =(ATextArea)cmp;
				((ATextArea)fl).setText(defString);
			}
			else if(cmp.getClass().getName().indexOf("ANumericField") > 0) {
				fl =(ANumericField)cmp;
				((ANumericField)fl).setText(defString);
			}
			else if(cmp.getClass().getName().indexOf("DateChooserField") > 0) {
				fl = (DateChooserField)cmp;
				Date newDate = new Date();
				if(defString.length() > 0) {
					SimpleDateFormat df = Utils.simpleDateFormat;
					try{
						newDate = df.parse((String)data.get(keyStr));
					} catch (Exception e){}
				}
				((DateChooserField)fl).setDate(newDate);
			}
			else if(cmp.getClass().getName().indexOf("JComboBox") > 0) {
				fl = (JComboBox)cmp;
				if(defString.length() > 0)
					((JComboBox)fl).setSelectedItem(defString);
			}
			else if(cmp.getClass().getName().indexOf("JFieldBtPanelI") > 0) {
				fl = (JFieldBtPanelI)cmp;
				if(defString.length() > 0)
					((JFieldBtPanelI)fl).setText(defString);
			}
		}
	}//fillTheDataS




	/**
	 * This (b) panel is called from the details form (not linked form)
	 * and carries only the save button
	 */
	protected JPanel setupBPanel(String labels[], String types[], Hashtable textLabel, 
			String selection[], String defStrings[], 
			String panelName,boolean btType){
		// The preferred size is square, built from this component's own width in both directions;
		// a width of 400 gives 395 by 395. The button bar is added only when panelName is not
		// null.
		JPanel p = new JPanel(new BorderLayout());
		p.setPreferredSize(new Dimension(getWidth()-5, getWidth()-5));
		if (panelName != null)
			p.add(thePanelButtonPanel0(panelName, btType), BorderLayout.NORTH);
		String labelsS[] = getTableCaptions(labels);
		JScrollPane sp = setupPanel(labels, labelsS, types, textLabel, selection, 
				defStrings);
		p.add(sp, BorderLayout.CENTER);
		return p;
	}//B panel


	/**
	 * Setup the (a) panel. Called from the details form
	 */
	protected JPanel setupAPanel(String labels[], String types[], Hashtable textLabel, 
			String selection[], String defStrings[], 
			String panelName, boolean btType){
		// Same as setupBPanel, but it uses the full save, delete and back bar. It also removes the
		// scroll pane border and paints the panel white.
		JPanel p = new JPanel(new BorderLayout());
		p.setPreferredSize(new Dimension(getWidth()-5, getWidth()-5));
		if (panelName != null)
			p.add(thePanelButtonPanel(panelName, btType), BorderLayout.NORTH);
		String labelsS[] = getTableCaptions(labels);
		JScrollPane sp = setupPanel(labels, labelsS, types, textLabel, selection, 
					defStrings);
		sp.setBorder(new EmptyBorder(0, 0, 0, 0));
		p.add(sp, BorderLayout.CENTER);
		p.setBackground(Color.WHITE);
		return p;
	}//A Panel

	
	
	
	/**
	 * Setup the (l) panel. Called from a linked form
	 */
	protected JPanel setupLPanel(String labels[], String types[], Hashtable textLabel, 
			String selection[], String defStrings[], 
			String panelName, int btType){
		// Variant for linked forms; it passes btType through to theLinkedPanelButtonPanel, which
		// does not read it.
		JPanel p = new JPanel(new BorderLayout());
		p.setPreferredSize(new Dimension(getWidth()-5, getWidth()-5));
		if (panelName != null)
			p.add(theLinkedPanelButtonPanel(panelName, btType), BorderLayout.NORTH);
		String labelsS[] = getTableCaptions(labels);
		JScrollPane sp = setupPanel(labels, labelsS, types, textLabel, selection, 
					defStrings);
		p.add(sp, BorderLayout.CENTER);
		return p;
	}//setup L Panel

	
	
	
	/**
	 * Create the panel with one labeled field per label, up to the first null label
	 */
	protected JScrollPane setupPanel(String[] labels, String labelsS[], String[] types, 
			Hashtable textLabel, String[] selection,String[] defStrings){
		// labels, labelsS, types, selection and defStrings are read at the same index, so each
		// must be at least as long as labels up to its first null.
		JPanel p = new JPanel();
		p.setBackground(Color.WHITE);
		p.setLayout(new LabeledPairLayout());
		p.setBorder(new EmptyBorder(10,0,10,0));
		for(int i=0; i < labels.length; i++){
			if(labels[i] == null)
				break;
			// A missing or non-numeric type code falls back to 0, which setupTextLabel treats as
			// plain text.
			int type = 0;
			try {
				type = Integer.valueOf(types[i]).intValue();
			}
			catch (Exception e) {
				type = 0;
			}
			setupTextLabel(p, labels[i], labelsS[i], defStrings[i], textLabel, type, selection[i]);
		}//for
		// 20 and 30 are the Swing constants for vertical and horizontal scroll bars shown as
		// needed.
		JScrollPane ret = new JScrollPane(p,20,30);
		ret.getViewport().setBackground(Color.WHITE);
		return ret;
	}//panel


	/**
	 * Returns a caption for each label, in the same order and count. Without a tableName the
	 * labels come back unchanged.
	 */
	public String[] getTableCaptions(String[] labels) {
		Vector<String> out = null;
		if(tableName != null && tableName.length() > 0) {
			Vector<String> captions = new Vector<String>();
			Vector<String> attr = new Vector<String>();
			Vector<String> colNameS = new Vector<String>();
			for (int i=0; i < labels.length; i++) {
				String name = labels[i];
				if (name == null)
					name = "";
				// Attribute names use underscores. A null label becomes an empty name, so the
				// output keeps one entry per input label.
				name = name.replaceAll(" ","_");
				colNameS.add(name);
			}
			// AttrName and AttrCaption are read at the same index, so caption i belongs to
			// attribute i.
			Hashtable<String,Vector<String>> data = ConfigureAttr.selectAttributes(tableName);
			captions = data.get("AttrCaption");
			attr = data.get("AttrName");
			out = new Vector<String>();
			for (String name : colNameS) {
				boolean found = false;
				for(int i=0; i < attr.size(); i++) {
					if(name.equals(attr.get(i))){
						found = true;
						out.add(captions.get(i));
						break;
					}
				}
				// Without a matching attribute the label is used with underscores shown as spaces;
				// for example, "First Name" becomes "First_Name", misses, and comes back as "First
				// Name".
				if (!found){
					name = name.replaceAll("_", " ");
					out.add(name);
				}
			}
			String[] array = new String[1];
			array = out.toArray(array);
			return array;
		}
		return labels;
	}

	/**
	 * Set a hash table to hold this table's relations with the parent table
	 * @param theHash  the hash table to be set
	 */
	public void setParentData(Hashtable theHash) {
		// The Hashtable is stored by reference, so later changes by the caller are seen here.
		parentDataHash = theHash;
	}

	/**
	 * This method is used to accommodate select from a list box.
	 * Specify the list in the calling method.
	 * @return the list to select from
	 */
	protected TheList initListFrame(String selection, JFieldBtPanelI parent){
		// Returns null here; setupTextLabel case 9 uses the returned list right away, so a form
		// with composite fields needs an override that returns one.
		return null;
	}

	/**
	 * Maps each raw label text to its JLabel; setupTextLabel fills it so that setFieldInvisible
	 * can hide the label together with its field.
	 */
	protected Hashtable panelLabels = new Hashtable();

	/**
	 * Hides both the field and its label when they exist, so the LabeledPairLayout row stays
	 * consistent; an unknown name does nothing.
	 */
	public void setFieldInvisible(String fieldName, Hashtable textLabel) {
		if(textLabel.get(fieldName) != null) {
			((Component)textLabel.get(fieldName)).setVisible(false);
		}//if
		if (panelLabels.get(fieldName) != null)
			((Component)panelLabels.get(fieldName)).setVisible(false);
	}

	/**
	 * This routine initializes the input fields
	 * @param p     panel on which the components are placed
	 * @param textLabel  the fields are placed on a LabeledPairLayout
	 * @param dataType  //0 and others: Text
	 *                  //1: Numeric
	 *                  //2: Date
	 *                  //3: Int
	 *                  //4: Long
	 *                  //5: Curr
	 *                  //6: combo-box
	 *                  //7: TextArea
	 *                  //8: Boolean
	 *                  //9: Composite Field
	 */
	protected void setupTextLabel(JPanel p, String labelText, String labelTextS, String fieldText,
						Hashtable textLabel, int dataType, String selection){
		// The label text has underscores shown as spaces, but it is stored under the raw
		// labelText, the same key the field uses in textLabel.
		JLabel labelField = new JLabel("", JLabel.RIGHT);
		String labelTextR = labelTextS.replaceAll("_", " ");
		labelField.setText(labelTextR);
		panelLabels.put(labelText, labelField);
		DateChooserField dc = null;
		JComboBox chooser = null;
		String[] sel = null;
		JFieldBtPanelI fieldBtPanel = null;
		Component textField = null;
		switch (dataType) {
			// Any type code not listed below, including 0, gives a plain text field.
			default: //Text
				textField = new ATextField(20);
				textField.setFont(new Font("Arial Unicode MS", Font.BOLD, 12));
				((JTextField)textField).setText(fieldText);
				((JTextField)textField).setEditable(isEditable);
				break;
			case 1: //Numeric
				textField = new ANumericField(20);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
				break;
			case 2: //Date
				// A fieldText that cannot be parsed leaves the chooser on today's date, because
				// the exception is swallowed.
				textField = new DateChooserField("yyyy-MM-dd");
				Date date = new Date();
				SimpleDateFormat df = Utils.simpleDateFormat;
				try{
					date= df.parse(fieldText);
				} catch (Exception e) { }
				((DateChooserField)textField).setDate(date);
				break;
			case 3:
				//Int
				textField = new ANumericField(20, 16);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
				break;
			case 4:
				//Long
				textField = new ANumericField(20, 64);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
				break;
			case 5:
				//Curr
				textField = new ANumericField(20, 48);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
				break;
			case 6:
				//combo-box
				if(selection != null && selection.length() > 0){
					chooser = new JComboBox();
					chooser.setBackground(Color.WHITE);
					sel = selection.split("#");
					for(int i=0; i < sel.length; i++) {
						chooser.addItem(sel[i]);
					}
					// Every non-matching item before a match selects the last item, so the last
					// item is the fallback. With "A#B#C" and fieldText "B", index 2 is selected
					// and then index 1; with "Z", index 2 remains.
					for(int i=0; i < sel.length; i++){
						if(fieldText.equals(sel[i])){
							chooser.setSelectedIndex(i);
							break;
						}
						else {
							chooser.setSelectedIndex((sel.length-1));
						}
					}
					textField = chooser;
					((JComboBox)textField).setEnabled(isEditable);
				}
				break;
			case 7: //TextArea
				textField = new ATextArea(5, 6);
				textField.setFont(new Font("Arial Unicode MS", Font.BOLD, 12));
				((ATextArea)textField).setLineWrap(true);
				((ATextArea)textField).setBorder(new EtchedBorder());
				((ATextArea)textField).setText(fieldText);
				break;
			// The value starts at YES whatever fieldText holds; fillTheData can change it later.
			case 8: //type Boolean
				chooser = new JComboBox();
				chooser.setBackground(Color.WHITE);
				chooser.addItem("YES");
				chooser.addItem("NO");
				chooser.setSelectedIndex(0);
				textField = chooser;
				((JComboBox)textField).setEnabled(isEditable);
				break;
			case 9: //List composite
				// The field is passed to the list through list.details, so picking from the list
				// can write into the field.
				TheList list = initListFrame(selection, null);
				fieldBtPanel = new JFieldBtPanelI(list, this);
				list.details = fieldBtPanel;
				textField = fieldBtPanel;
				fieldBtPanelH.put(selection, fieldBtPanel);
				fieldBtPanelListV.add(list);
				break;
		}
		// Each created field is registered in textLabel, even one that is not placed, so hidden
		// fields are still filled and read by the data methods.
		if(labelText != null && textField != null ){
			textLabel.put(labelText, textField);
			// Only a non-empty label whose selection is non-null and not "HIDDEN" is placed on the
			// panel; a null selection keeps a text field off the panel too.
			if(labelText != null && labelText.length() != 0
					&& selection != null && !selection.equals("HIDDEN")){
				p.add(labelField, "label");
				p.add(textField, "field");
			}
		}
	}//setupTextLabel

	
	/**
	 * Only the list pane, and the list button bar when panelName is not null, are added. The two
	 * detail panels are only resized to the list pane's current size, and detailButtonPanel is not
	 * used.
	 */
	protected JPanel setupListEmbedPanel(TheListPane listPane, JPanel detailPanel, JPanel detailPanelNew, 
			JPanel listButtonPanel, JPanel detailButtonPanel,
			String panelName) 
	{
		JPanel p = new JPanel(new BorderLayout());
		if(panelName != null) {
			p.add(listButtonPanel, BorderLayout.NORTH);
		}
		p.add(listPane, BorderLayout.CENTER);
		detailPanel.setSize(listPane.getSize());
		detailPanelNew.setSize(listPane.getSize());
		return p;
	}
	
	
}
