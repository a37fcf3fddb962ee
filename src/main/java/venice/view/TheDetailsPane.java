/*
 * Builds the Swing forms of a record details window as a base pane that subclasses fill in by
 * overriding hooks such as Init, createTabs, savePPressed, displayDetails and refreshTheLists.
 * Forms are built from parallel arrays of labels, type codes, choice strings and default texts.
 * Every created input is stored in a caller-supplied Hashtable keyed by label, and fillTheData,
 * fillTheDataS and getTheData later walk that table to move values between the widgets and a
 * record Hashtable. Each button bar routes its clicks through AListener to the hook methods, and
 * the static hide/show helpers swap the list, details and new-entry panels inside entryPanelL.
 * Records are read with a single-row SELECT through UseDB, and reports are filled from
 * pipe-delimited parameter strings.
 */
package venice.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.report.ProcessReport;
import venice.report.ReportViewer;
import venice.utils.ANumericField;
import venice.utils.BoxLabeledPairLayout;
import venice.utils.JParentPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.editor.EditorPane;
import venice.utils.editor.EditorPaneFull;
import venice.view.organizer.FilePanelB;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

public class TheDetailsPane extends JPanel implements JParentPanel{
	
	/**
	 * Record data handed in by a parent window through setParentData and kept as given.
	 */
	protected Hashtable parentDataHash;

	class fieldLabel {		
		String labelString;
		ATextField textField;
		fieldLabel(String labelString, ATextField textField){
			this.labelString = labelString;
			this.textField = textField;
		}
	}


	protected TheDetails parentClass;

	/**
	 * Maps the selection string of each type-9 field, which is the table its list shows, to its
	 * JFieldBtPanelI; a second field with the same selection replaces the earlier entry.
	 */
	protected Hashtable fieldBtPanelH = new Hashtable(); // field button panels by selection
	/**
	 * Every TheList opened for a type-9 field; setVisible(false) disposes each of them.
	 */
	public Vector fieldBtPanelListV = new Vector(); // field button lists  
	
	/**
	 * These flags are read only while a button bar is being built, so changing them later does not
	 * alter bars that already exist. saveButton controls the save button of thePanelButtonPanel,
	 * printButton adds print buttons, and readWrite adds delete and new buttons.
	 */
	protected boolean saveButton =  true;
	protected boolean printButton =  false;
	protected boolean readWrite =  true;	

	protected String name = "";
	protected String dbName = Utils.dbName;
	/**
	 * Id of the record shown; the constructors set it after Init has run, so Init still sees the
	 * empty string.
	 */
	public String recordId = "";

	/**
	 * Desktop that initListFrame adds list frames to; among the constructors only the
	 * three-argument one sets it, so type-9 fields need it set before they are built.
	 */
	protected JDesktopPane desktop;
	protected JComponent tabs;
	protected Object theParent;
	/**
	 * Size copied from a TheDetails parent by the three-argument constructor.
	 */
	protected Dimension sz;
	/**
	 * Applied when fields are created, as the editable state of text and numeric fields and the
	 * enabled state of combo boxes; changing it later does not affect fields that already exist.
	 */
	protected boolean isEditable = true;
	protected JPanel entryListButtonPanel = null;
	protected JPanel entryDetailButtonPanel = null; 
	/**
	 * List shown in entryPanelL while browsing; its entryId decides in L1PPressed whether the
	 * details form or a blank form opens.
	 */
	protected TheListPane theEntryPanel = null;
	/**
	 * entryPanel is the new-entry form, entryPanelA the details form, and entryPanelL the
	 * container whose center shows one of them or the list.
	 */
	protected JPanel entryPanel = null;
	protected JPanel entryPanelA = null;
	protected JPanel entryPanelL = null; 
	/**
	 * Table whose attribute captions replace labels in getTableCaptions and whose rows
	 * downloadUniqueRecord reads; an empty name keeps the raw labels.
	 */
	protected String tableNameS =  new String(); 
	/**
	 * Id column matched in the WHERE clause of downloadUniqueRecord.
	 */
	protected String keyAttrNameS = new String();
	protected Vector feildLVEntry = new Vector();
	// text field label Hashtables	
	protected Hashtable feildLHEntry;
	/**
	 * feildLHEntry holds the fields of the new-entry form, which displayNew clears;
	 * feildLHEntryDetails holds the fields of the details form, which displayDetails fills.
	 */
	protected Hashtable feildLHEntryDetails;
	/**
	 * Receives the downloaded record, as column name to value, before it is copied into the
	 * details fields.
	 */
	protected Hashtable dtaHEntry;
	/**
	 * Created on the first setupListPanel call and reused afterwards, so a later call with another
	 * model keeps showing the first model.
	 */
	public TableSorter sorter;
	/**
	 * Index of the last selected row in table view order; it is not reset when the selection
	 * becomes empty.
	 */
	public int selectedRow;
	/**
	 * a4, l2 and a2 hold the buttons made by the most recent call of theLinkedPanelButtonPanel2,
	 * theListButtonPanel and theLinkedPanelButtonPanel1; each new call replaces the reference.
	 */
	public JButton a4;
	public JButton l2;
	public JButton a2;
	
	/**
	 * Loaded lazily by the setupPanelK variants; whichever variant runs first decides which image
	 * is loaded, because later calls load one only while it is null.
	 */
	public Image bgImage;

	
	/**
	 * Init runs before recordId is taken from recId and before createTabs builds the content, so
	 * subclasses can prepare in Init the state that createTabs uses. A null recId leaves recordId
	 * as the empty string.
	 */
	public TheDetailsPane(String name, String recId, Object parent){
        super(new BorderLayout());
        
        theParent = parent;
        this.name = name;
        Init();
        if(recId != null) recordId = recId;
        add(createTabs(), BorderLayout.CENTER);
        
	}
	
	/**
	 * Same order as the named constructor (Init, then recordId, then the tabs), with name left
	 * empty.
	 */
	public TheDetailsPane(String recId, Object parent){
        super(new BorderLayout());
        
        theParent = parent;
        Init();
        if(recId != null) recordId = recId;
        add(createTabs(), BorderLayout.CENTER);
        
	}	

	/**
	 * The editable flag also sets readWrite and saveButton, so a read-only pane gets no save
	 * button in thePanelButtonPanel and no delete or new buttons in the bars that check readWrite.
	 * The parent is cast to TheDetails for its size first. Its class name then decides where
	 * recordId and desktop come from, and recId is used only when the name contains neither "List"
	 * nor "Details".
	 */
	public TheDetailsPane(String recId, Object parent, boolean isEditable){
        super(new BorderLayout());
		this.isEditable = isEditable;
		readWrite = isEditable;
		saveButton =  isEditable;
		sz = ((TheDetails)parent).getSize();
        theParent = parent;
        Init();
        // indexOf > 0 works because the fully qualified name starts with the package, so a match
        // never sits at index 0; a class whose name contains both words takes this List branch.
        if(parent.getClass().getName().indexOf("List")>0){
        	desktop = ((TheList) parent).desktop;
        	recordId = new String(((TheList) parent).recordId);
        }
        else if(parent.getClass().getName().indexOf("Details")>0){
	       	recordId = new String(((TheDetails) parent).recordId);
	        desktop = ((TheDetails) parent).desktop;
        }
        else if(recId != null) recordId = recId;
        add(createTabs(), BorderLayout.CENTER);
	}	

	
	public void setRecordId(String recId){
		recordId = recId;
	}
	
	/**
	 * Hook for subclasses; every constructor calls it before recordId is set and before
	 * createTabs.
	 */
	protected void Init(){	
		
	}
	
	public void runChildCommand(String command, String value){
		
	}
	/** Creates the tab container for the details.
	 */
	protected JComponent createTabs(){
		// The base version returns an empty tabbed pane; subclasses override it to add their tabs,
		// and the constructors place the result at the center.
		JTabbedPane tabbedPane = new JTabbedPane();
	    return tabbedPane;
	}
	
	/* default download for updating data for the record */
	protected void downloadTheData(String recordId){
		
	}

	protected void initDataSet(String[] keys, Hashtable values){
		Utils.initDataSet(keys, values);
	}
	
	/**
	 * Wraps the model in a TableSorter linked to the table header, replaces the header texts with
	 * configured captions, and records the single selected row in selectedRow.
	 */
	protected JScrollPane setupListPanel(TheTableModel tableModel){
		final boolean ALLOW_COLUMN_SELECTION = false;
		final boolean ALLOW_ROW_SELECTION = true;
		// Only the first call builds the sorter; later calls reuse it and do not wrap the
		// tableModel argument.
		if(sorter == null) sorter = new TableSorter(tableModel);
		JTable table = new JTable(sorter);
		sorter.setTableHeader(table.getTableHeader());
		
		tableModel.getsTableName();
		// Captions come in model column order and are applied by column index; null means the
		// model has no table name, and the headers then keep the model's names.
		Vector<String> captions = getTableCaptionsList(sorter);
		if(captions != null){
			for(int i = 0; i < captions.size(); i++){
				String caption = captions.get(i);
				table.getTableHeader().getColumnModel().getColumn(i).setHeaderValue(caption);
			}
		}

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
		if (ALLOW_ROW_SELECTION) { // true by default
		    ListSelectionModel rowSM = table.getSelectionModel();
		    rowSM.addListSelectionListener(new ListSelectionListener() {
		        public void valueChanged(ListSelectionEvent e) {
		            //Ignore extra messages.
		            if (e.getValueIsAdjusting()) return;

		            ListSelectionModel lsm =(ListSelectionModel)e.getSource();
		            if (!lsm.isSelectionEmpty()) {
		                // Under SINGLE_SELECTION the minimum index is the one selected row,
		                // counted in the view order of the sorted table.
		                selectedRow = lsm.getMinSelectionIndex();
		            }
		        }
		    });
		} else {
		    table.setRowSelectionAllowed(false);
		}
		
		JScrollPane ret = new JScrollPane(table,
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		ret.getViewport().setBackground(Color.WHITE);
		return ret;
	}	

	
	/**
	 * Maps each model column name to its configured caption. Spaces become underscores to match
	 * the AttrName list of ConfigureAttr.selectAttributes, a match takes the caption at the same
	 * index, and an unmatched name has its underscores turned back into spaces. For example,
	 * column "Due Date" becomes "Due_Date"; if AttrName holds it at index 3 the result holds
	 * AttrCaption[3], otherwise "Due Date". Returns null when the model has no table name.
	 */
	public Vector<String> getTableCaptionsList(TableSorter sorter){
		Vector<String> out = null;
		String tablename = sorter.tableModel.getsTableName();
		if(tablename != null && tablename.length()>0){
			Vector<String> captions = new Vector<String>();
			Vector<String> attr = new Vector<String>();
			Vector<String> colName = sorter.tableModel.getColumnNames();
			Vector<String> colNameS = new Vector<String>();
			for(String name: colName){
				name = name.replaceAll(" ", "_") ;
				colNameS.add(name);
			}
			// The AttrCaption and AttrName vectors are read as parallel lists, index for index.
			Hashtable<String, Vector<String>> data = ConfigureAttr.selectAttributes(tablename);
			captions = data.get("AttrCaption");
			attr = data.get("AttrName");
			out = new Vector<String>();
			for(String name: colNameS ){
				boolean found = false;
				for(int i = 0; i < attr.size(); i++){
					if(name.equals(attr.get(i))){
						out.add(captions.get(i));
						found = true;
						break;
					}
				}
				if(!found){
					name = name.replaceAll("_", " ");
					out.add(name);
				}
			}
			return out;
		
		}
		return out;
			
	}
	
	/**
	 * Replaces everything in rPanel with a FilePanelB sized to rPanel's current size and loaded
	 * for recordId.
	 */
	public void buildImagesPanelDD(String title, String type, JPanel rPanel, String recordId){
		FilePanelB dummy = new FilePanelB(new Dimension(rPanel.getWidth(), rPanel.getHeight()), type);
		dummy.initImage(recordId);
		rPanel.removeAll();
		rPanel.add(dummy, BorderLayout.CENTER);		
	}


	/**
	 * Copies record values into form widgets. Each label key has its spaces turned into
	 * underscores to find its value in data. The widget kind is chosen by a substring of its class
	 * name, so a widget whose class name contains none of the listed names is left as it is. The
	 * loop pairs the i-th value with the i-th key taken from two views of the same Hashtable,
	 * which assumes both enumerate in the same order.
	 */
	protected void fillTheData(Hashtable textLabel, Hashtable data){
		Vector valuesV = new Vector(textLabel.values());
		Vector keysV = new Vector(textLabel.keySet());
		for(int i = 0; i <valuesV.size(); i++){
			String tmp = (String) keysV.elementAt(i);
			String keyStr =  tmp.replace(' ', '_');
			Object cmp =  valuesV.elementAt(i);
			// An empty value leaves combo boxes and button panels unchanged and sets date choosers
			// to the current date.
			String defString = (String) data.get(keyStr);
			if(cmp.getClass().getName().indexOf("ATextField") > 0){
				Object fl =  (JTextField) cmp;
				((JTextField) fl).setText(defString);
			}
			else if(cmp.getClass().getName().indexOf("ATextArea") > 0){
				Object fl =  (ATextArea) cmp;
				((ATextArea) fl).setText(defString);
			}		
			else if(cmp.getClass().getName().indexOf("ANumericField") > 0){
				Object fl =  (ANumericField) cmp;
				((ANumericField) fl).setText(defString);
			}		
			else if(cmp.getClass().getName().indexOf("DateChooserField") > 0){
				Object fl =  (DateChooserField) cmp;
				// Today's date is kept when the text is empty or cannot be parsed with
				// Utils.simpleDateFormat; parse errors are swallowed.
				Date newDate = new Date();
				if(defString.length() > 0){
					SimpleDateFormat df = Utils.simpleDateFormat;
					try {
						newDate = df.parse((String) data.get(keyStr));
					} catch (Exception e) {}
				}
				((DateChooserField) fl).setDate(newDate);
			}		
			else if(cmp.getClass().getName().indexOf("JComboBox") > 0){
				Object fl =  (JComboBox) cmp;
				if(defString.length() > 0){
					((JComboBox) fl).setSelectedItem(defString);
				}
			}
			else if(cmp.getClass().getName().indexOf("JFieldBtPanelI") > 0){
				Object fl =  (JFieldBtPanelI) cmp;
				if(defString.length() > 0){
					((JFieldBtPanelI) fl).setText(defString);
				}
			}
		}
	}	
	
	/**
	 * Reverse of fillTheData: writes each field's text into data under the label with spaces
	 * replaced by underscores, so "First Name" becomes "First_Name". JFieldBtPanelI widgets supply
	 * their own getText and all others are read as JTextField, so textLabel must hold only those
	 * kinds. Existing entries with the same key are overwritten.
	 */
	public void getTheData(Hashtable textLabel, Hashtable data){
		Vector valuesV = new Vector(textLabel.values());
		Vector keysV = new Vector(textLabel.keySet());
		for(int i = 0; i <valuesV.size(); i++){
			String tmp = (String) keysV.elementAt(i);
			String keyStr = tmp.replaceAll(" ", "_");
			if(textLabel.get(tmp).getClass().getName().indexOf("JFieldBtPanelI") > -1)
				data.put(keyStr, ((JFieldBtPanelI) textLabel.get(tmp)).getText());
			else
				data.put(keyStr, ((JTextField) textLabel.get(tmp)).getText());
		}
	}	
	
	/****************************************************************************
	 *   Set method
	 ****************************************************************************/
	protected void setTheData(Hashtable textLabel, String name, String value){
			// Does nothing when name has no field; the field found is cast to ATextField, so name
			// must refer to one.
			ATextField fl; 
			if((fl = (ATextField) textLabel.get(name)) != null)fl.setText(value);	
	}
	
	/**
	 * Default click handler of every save button; it forwards to savePPressed with the panel name
	 * given at creation. The button bars subclass it anonymously to send other buttons to other
	 * hooks while reusing the stored parent and panelName.
	 */
	public class AListener implements ActionListener {
		String panelName = new String();
		public TheDetailsPane parent = null;
		public AListener(TheDetailsPane parent, String panelName){
			this.parent = parent;
			this.panelName =  panelName;
		}
		public void actionPerformed(ActionEvent e) {
			parent.savePPressed(panelName);
		}
	}
	
    /**
     * Bar over a form: save when saveButton is set, delete only when calledFromTheList, then a
     * spacer and a back button. Delete runs L3PPressed and then A1PPressed, so the lists are
     * refreshed before the list view is shown; back shows the list first and refreshes afterwards.
     */
    protected JPanel thePanelButtonPanel(String panelName, boolean calledFromTheList){
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(100,100, 100));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		if(saveButton){
			JButton save = new  JButton();
			Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",  "ci.gif", "ci.gif",8);
			save.setToolTipText(PropNames.getS("bt_save"));
			save.addActionListener(new AListener(this, panelName));
	        buttonPanel.add(save, null);	
		}
   
		
		if(calledFromTheList){
			JButton deleteButton = new JButton();
			Utils.specifyButtonScaled(this, deleteButton, 27, 27, "ic_trash.png",  "ci.gif", "ci.gif",8);
			deleteButton.setToolTipText(PropNames.getS("bt_delete"));
			deleteButton.addActionListener(new AListener(this, panelName){
                public void actionPerformed(ActionEvent e) {
					this.parent.L3PPressed(this.panelName);
					this.parent.A1PPressed(this.panelName);
                }
            });
	        buttonPanel.add(deleteButton, null);
        }
		buttonPanel.add(new JLabel("    "), null);	
		JButton backButton = new JButton();
		Utils.specifyButton(this, backButton, 25, 25, "smallArrowUP.gif",  "ci.gif", "ci.gif");
		backButton.setToolTipText("Back");
		backButton.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
                this.parent.A1PPressed(this.panelName);
                parent.refreshTheLists(panelName);
            }
        });
        buttonPanel.add(backButton, null);
        
		return buttonPanel;
	}		
    
    
    
    /**
     * Bar with only a save button and a spacer, added whatever saveButton holds.
     */
    protected JPanel thePanelButtonPanelNoArrow(String panelName){
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(100,100, 100));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JButton save = new  JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",  "ci.gif", "ci.gif",8);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new AListener(this, panelName));
        buttonPanel.add(save, null);	
        buttonPanel.add(new JLabel("    "), null);	
		return buttonPanel;
	}
    
    
	/**
	 * Link button (kept in a2, calls A2PPressed), then save, delete and back. Delete is added
	 * regardless of readWrite here, and there is no print button.
	 */
	protected JPanel theLinkedPanelButtonPanel1(String panelName,  int type){
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(100,100, 100));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	
		a2 = new JButton();
		Utils.specifyButton(this, a2, 25, 25, "smallLink.gif",  "ci.gif", "ci.gif");
		a2.setToolTipText("List");
		a2.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
            	this.parent.A2PPressed(this.panelName);
            }
        });
		buttonPanel.add(a2, null);
		buttonPanel.add(new JLabel("    "), null);

		JButton save = new  JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",  "ci.gif", "ci.gif",8);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new AListener(this, panelName));
        buttonPanel.add(save, null);	
		JButton deleteButton = new JButton();
		
		
		Utils.specifyButtonScaled(this, deleteButton, 27, 27, "ic_trash.png",  "ci.gif", "ci.gif",8);
		deleteButton.setToolTipText(PropNames.getS("bt_delete"));
		deleteButton.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {
				this.parent.L3PPressed(this.panelName);
				this.parent.A1PPressed(this.panelName);
            }
        });
        buttonPanel.add(deleteButton, null);
		
		buttonPanel.add(new JLabel("    "), null);	
		JButton backButton = new JButton();
		Utils.specifyButton(this, backButton, 25, 25, "smallArrowUP.gif",  "ci.gif", "ci.gif");
		backButton.setToolTipText("Back");
		backButton.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
                this.parent.A1PPressed(this.panelName);
                parent.refreshTheLists(panelName);
            }
        });
        buttonPanel.add(backButton, null);
		return buttonPanel;
	}	

	/**
	 * Like theLinkedPanelButtonPanel, but with an insert button calling A2PPressed where that bar
	 * has the email button; delete depends on readWrite and print on printButton.
	 */
	protected JPanel theLinkedPanelButtonPanel3(String panelName,  int type){
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(100,100, 100));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JButton save = new  JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",  "ci.gif", "ci.gif",8);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new AListener(this, panelName));
        buttonPanel.add(save, null);	
        
        if(readWrite){
			JButton deleteButton = new JButton();
			Utils.specifyButtonScaled(this, deleteButton, 27, 27, "ic_trash.png",  "ci.gif", "ci.gif",8);
			deleteButton.setToolTipText(PropNames.getS("bt_delete"));
			deleteButton.addActionListener(new AListener(this, panelName){
                public void actionPerformed(ActionEvent e) {
    				this.parent.L3PPressed(this.panelName);
    				this.parent.A1PPressed(this.panelName);
                }
            });
			buttonPanel.add(deleteButton, null);
        }
        
        if(printButton){
			JButton printBtn = new JButton();
			Utils.specifyButtonScaled(this, printBtn, 27, 27, "ic_print.png",  "ci.gif", "ci.gif",5);
			printBtn.setToolTipText("Pdf");
			printBtn.addActionListener(new AListener(this, panelName){
                public void actionPerformed(ActionEvent e) {
                    this.parent.A4PPressed(this.panelName);
                }
            });
	        buttonPanel.add(printBtn, null);
		}
		
		JButton insertButton = new JButton();
		Utils.specifyButton(this, insertButton, 25, 25, "smallLink.gif",  "ci.gif", "ci.gif");
		insertButton.setToolTipText("Insert");
		insertButton.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
            	this.parent.A2PPressed(this.panelName);
            }
        });
        buttonPanel.add(insertButton, null);
        
		buttonPanel.add(new JLabel("    "), null);	
		JButton backButton = new JButton();
		Utils.specifyButton(this, backButton, 25, 25, "smallArrowUP.gif",  "ci.gif", "ci.gif");
		backButton.setToolTipText("Back");
		backButton.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
                this.parent.A1PPressed(this.panelName);
                parent.refreshTheLists(panelName);
            }
        });
        buttonPanel.add(backButton, null);
		return buttonPanel;
	}

	/**
	 * Bar used by setupLPanel and setupLPanelK: save always, delete when readWrite, Pdf when
	 * printButton, then an email button and back. Print calls A4PPressed and email calls
	 * A2PPressed; both hooks are empty here and act only in subclasses that override them.
	 */
	protected JPanel theLinkedPanelButtonPanel(String panelName,  int type){
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(100,100, 100));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JButton save = new  JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",  "ci.gif", "ci.gif",8);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new AListener(this, panelName));
        buttonPanel.add(save, null);	
        
        if(readWrite){
			JButton deleteButton = new JButton();
			Utils.specifyButtonScaled(this, deleteButton, 27, 27, "ic_trash.png",  "ci.gif", "ci.gif",8);
			deleteButton.setToolTipText(PropNames.getS("bt_delete"));
			deleteButton.addActionListener(new AListener(this, panelName){
                public void actionPerformed(ActionEvent e) {
    				this.parent.L3PPressed(this.panelName);
    				this.parent.A1PPressed(this.panelName);
                }
            });
			buttonPanel.add(deleteButton, null);
        }
        
        if(printButton){
			JButton printBtn = new JButton();
			Utils.specifyButtonScaled(this, printBtn, 27, 27, "ic_print.png",  "ci.gif", "ci.gif",5);
			printBtn.setToolTipText("Pdf");
			printBtn.addActionListener(new AListener(this, panelName){
                public void actionPerformed(ActionEvent e) {
                    this.parent.A4PPressed(this.panelName);
                }
            });
	        buttonPanel.add(printBtn, null);
		}
		
		JButton emailButton = new JButton();
		Utils.specifyButtonScaled(this, emailButton, 27, 27, "ic_mail.png",  "ci.gif", "ci.gif",8);
		emailButton.setToolTipText("Email");
		emailButton.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
            	this.parent.A2PPressed(this.panelName);
            }
        });
        buttonPanel.add(emailButton, null);
        
		buttonPanel.add(new JLabel("    "), null);	
		JButton backButton = new JButton();
		Utils.specifyButton(this, backButton, 25, 25, "smallArrowUP.gif",  "ci.gif", "ci.gif");
		backButton.setToolTipText("Back");
		backButton.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
                this.parent.A1PPressed(this.panelName);
                parent.refreshTheLists(panelName);
            }
        });
        buttonPanel.add(backButton, null);
		return buttonPanel;
	}
	
	/**
	 * Link button (kept in a4, calls A2PPressed), then save, delete when readWrite, and back, with
	 * no print button.
	 */
	protected JPanel theLinkedPanelButtonPanel2(String panelName,  int type){
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(100,100, 100));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	
		a4 = new JButton();
		Utils.specifyButton(this, a4, 25, 25, "smallLink.gif",  "ci.gif", "ci.gif");
		a4.setToolTipText("Link");
		a4.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
            	this.parent.A2PPressed(this.panelName);
            }
        });
        
		buttonPanel.add(a4, null);
		buttonPanel.add(new JLabel("    "), null);
		JButton save = new  JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png",  "ci.gif", "ci.gif",8);
		save.setToolTipText(PropNames.getS("bt_save"));
		save.addActionListener(new AListener(this, panelName));
        buttonPanel.add(save, null);	
        if(readWrite){
			JButton deleteButton = new JButton();
			Utils.specifyButtonScaled(this, deleteButton, 27, 27, "ic_trash.png",  "ci.gif", "ci.gif",8);
			deleteButton.setToolTipText(PropNames.getS("bt_delete"));
			deleteButton.addActionListener(new AListener(this, panelName){
                public void actionPerformed(ActionEvent e) {
    				this.parent.L3PPressed(this.panelName);
    				this.parent.A1PPressed(this.panelName);
                }
            });
			buttonPanel.add(deleteButton, null);
        }
        
		buttonPanel.add(new JLabel("    "), null);
		JButton backButton = new JButton();
		Utils.specifyButton(this, backButton, 25, 25, "smallArrowUP.gif",  "ci.gif", "ci.gif");
		backButton.setToolTipText("Back");
		backButton.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
                this.parent.A1PPressed(this.panelName);
                parent.refreshTheLists(panelName);
            }
        });
        buttonPanel.add(backButton, null);
	
		return buttonPanel;
	}
		
	/**
	 * Bar over a list: a new-entry button when readWrite is set, which opens the blank form
	 * through L2PPressed, and a print button calling L4PPressed when printButton is set.
	 */
	protected JPanel theListButtonPanel(String panelName){
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(100,100, 100));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));	
		// the refresh button is prepared but not added to the panel
		JButton refreshButton  = new  JButton();
		Utils.specifyButtonScaled(this, refreshButton, 27, 27, "ic_refresh.png",  "ci.gif", "ci.gif",8);
		refreshButton.setToolTipText(PropNames.getS("bt_refresh_list"));
		refreshButton.addActionListener(new AListener(this, panelName){
            public void actionPerformed(ActionEvent e) {                        
            	parent.refreshTheLists(panelName);
            }
        });
		if(readWrite){
			l2  = new  JButton();
			Utils.specifyButtonScaled(this, l2, 27, 27, "ic_pen.png",  "ci.gif", "ci.gif",4);
			l2.setToolTipText(PropNames.getS("bt_new"));
			l2.addActionListener(new AListener(this, panelName){
                public void actionPerformed(ActionEvent e) {                    	
                	this.parent.L2PPressed(this.panelName);
                }
            });
			buttonPanel.add(l2, null);
			buttonPanel.add(new JLabel("   "));
		}
		if(printButton){
			JButton printBtn = new JButton();
			Utils.specifyButtonScaled(this, printBtn, 27, 27, "ic_print.png",  "ci.gif", "ci.gif",5);
			printBtn.setToolTipText("Print");
			printBtn.addActionListener(new AListener(this, panelName){
                public void actionPerformed(ActionEvent e) {
                    this.parent.L4PPressed(this.panelName);
                }
            });
	        buttonPanel.add(printBtn, null);
		}
		JLabel label2 = new JLabel("   ");
		buttonPanel.add(label2);
		return buttonPanel;
	}

	/**
	 * Empty here; every save button ends in this hook, so a subclass must override it for anything
	 * to be saved.
	 */
	protected void savePPressed(String panelName){
	}

	/**
	 * Opens the selected entry when theEntryPanel holds a non-empty entryId, and the blank form
	 * otherwise; theEntryPanel must be set before this runs.
	 */
	protected void L1PPressed(String panelName){
		if(theEntryPanel.entryId != null && theEntryPanel.entryId.length() != 0)
			displayDetails(panelName);
		else
			displayNew(panelName);
		
		
	}
	
	protected void L2PPressed(String panelName){
		displayNew(panelName);
	}
	/**
	 * Every delete button calls this before A1PPressed; in this class it only refreshes the lists.
	 */
	protected void L3PPressed(String panelName){
		refreshTheLists(panelName);
	}

	protected void L4PPressed(String panelName){
	}

	/**
	 * Every back and delete button calls this; it switches entryPanelL back to the list.
	 */
	protected void A1PPressed(String panelName){
		showTheList(panelName);
	}
	
	protected void A4PPressed(String panelName){
	}
	
	protected void A2PPressed(String panelName){
	}
	
	public void  L1PPressed(){
	}	
	public void  L2PPressed(){
	}	

	public void  LUpPPressed(){
	}	

	
	/**
	 * Builds a single-row SELECT on idName and lets UseDB fill dtaHash with that row;
	 * UseDB.getInstance is called with Utils.dbName before the static query runs. An id such as
	 * O'Neil is sent as O''Neil.
	 */
	protected void downloadUniqueRecord(String idName, String theId, String tablename, Hashtable dtaHash){
		// quotes in the id are doubled so the value stays inside the SQL literal
		String safeId = theId == null ? null : theId.replace("'", "''");
		String query = "SELECT * FROM " + tablename +  " WHERE " + idName + "='" +  safeId  + "' ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaHash);
	}

	/**
	 * Like fillTheData, but the record key is found through attrDta: each label maps to a Vector
	 * whose first element is the column name, so every label in textLabel needs an entry there. A
	 * missing value counts as empty text. This version also fills the two editor panes, which take
	 * text only when it is non-empty.
	 */
	protected void fillTheDataS(Hashtable textLabel, Hashtable data, Hashtable attrDta){
		Vector valuesV = new Vector(textLabel.values());
		Vector keysV = new Vector(textLabel.keySet());
		for(int i = 0; i <valuesV.size(); i++){
			String keyStr =  (String) ((Vector) attrDta.get(keysV.elementAt(i))).elementAt(0);
			String defString = (String) data.get(keyStr);
			if(defString == null) defString = "";
			Object cmp =  valuesV.elementAt(i);
			if(cmp.getClass().getName().indexOf("ATextField") > 0){
				Object fl =  (JTextField) cmp;
				((JTextField) fl).setText(defString);
			}
			else if(cmp.getClass().getName().indexOf("ATextArea") > 0){
				Object fl =  (ATextArea) cmp;
				((ATextArea) fl).setText(defString);
			}		
			else if(cmp.getClass().getName().indexOf("ANumericField") > 0){
				Object fl =  (ANumericField) cmp;
				((ANumericField) fl).setText(defString);
			}		
			else if(cmp.getClass().getName().indexOf("DateChooserField") > 0){
				Object fl =  (DateChooserField) cmp;
				Date newDate = new Date();
				if(defString.length() > 0){
					SimpleDateFormat df = Utils.simpleDateFormat;
					try {
						newDate = df.parse((String) data.get(keyStr));
					} catch (Exception e) {}
				}
				((DateChooserField) fl).setDate(newDate);
			}		
			else if(cmp.getClass().getName().indexOf("JComboBox") > 0){
				Object fl =  (JComboBox) cmp;
				if(defString.length() > 0){
					((JComboBox) fl).setSelectedItem(defString);
				}
			}
			else if(cmp.getClass().getName().indexOf("JFieldBtPanelI") > 0){
				Object fl =  (JFieldBtPanelI) cmp;
				if(defString.length() > 0){
					((JFieldBtPanelI) fl).setText(defString);
				}
			}
			else if(cmp instanceof EditorPaneFull){
				Object fl =  (EditorPaneFull) cmp;
				if(defString.length() > 0){
					((EditorPaneFull) fl).contents.getScroller().getEkitCore().setDocumentText(defString);
				}
			}
			else if(cmp instanceof EditorPane){
				Object fl =  (EditorPane) cmp;
				if(defString.length() > 0)((EditorPane) fl).getScroller().getEkitCore().setDocumentText(defString);
			}
		}
	}		
	
	/**
	 * Form with the thePanelButtonPanel bar on top, left out when panelName is null, and the
	 * setupPanelK fields below, labelled with configured captions. The preferred size uses the
	 * pane's current width for both sides, so it reflects the pane's size at the moment of the
	 * call.
	 */
	protected JPanel setupAPanelK(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, boolean btType){
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		p.setPreferredSize(new Dimension(this.getWidth() - 5,this.getWidth() - 5));
		if(panelName != null)	p.add(this.thePanelButtonPanel(panelName, btType), BorderLayout.NORTH);
		String[] labelsS = getTableCaptions(labels);	
		JScrollPane sp =  setupPanelK(labels,labelsS, types, textLabel, selection, defStrings);
		sp.getViewport().setBackground(Color.WHITE);
		p.add(sp, BorderLayout.CENTER);
		p.setBackground(Color.WHITE);
		return p;
	}	
	
	/**
	 * Same layout with the bar from theLinkedPanelButtonPanel.
	 */
	protected JPanel setupLPanelK(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, int btType){
		JPanel p = new JPanel(new BorderLayout());
		p.setPreferredSize(new Dimension(this.getWidth() - 5,this.getWidth() - 5));
		if(panelName != null)	p.add(this.theLinkedPanelButtonPanel(panelName, btType), BorderLayout.NORTH);
		String[] labelsS = getTableCaptions(labels);	
		JScrollPane sp =  setupPanelK(labels,labelsS, types, textLabel, selection, defStrings);
		sp.getViewport().setBackground(Color.WHITE);
		p.add(sp, BorderLayout.CENTER);
		return p;
	}	
	
	/**
	 * Like setupAPanelK, but the fields come from setupPanel, so no background image is loaded.
	 */
	protected JPanel setupAPanel(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, boolean btType){
		JPanel p = new JPanel(new BorderLayout());
		p.setPreferredSize(new Dimension(this.getWidth() - 5,this.getWidth() - 5));
		if(panelName != null)	p.add(this.thePanelButtonPanel(panelName, btType), BorderLayout.NORTH);
		
		String[] labelsS = getTableCaptions(labels);	
		JScrollPane sp =  setupPanel(labels,labelsS, types, textLabel, selection, defStrings);		
		sp.getViewport().setBackground(Color.WHITE);
		p.add(sp, BorderLayout.CENTER);
		return p;
	}	
	/**
	 * Same caption lookup as getTableCaptionsList, but over label strings and tableNameS. A null
	 * label such as the trailing end marker becomes an empty string, so the result has one entry
	 * per label and stays parallel to labels. With no table name the labels come back unchanged,
	 * null marker included.
	 */
	public String[] getTableCaptions(String[] labels){
		Vector<String> out = null;
		String sTableName = tableNameS; 
		if(sTableName != null && sTableName.length() > 0){
			Vector<String> captions = new Vector<String>();
			Vector<String> attr = new Vector<String>();
			Vector<String> colNameS = new Vector<String>();
			for(int i = 0; i < labels.length; i++) {
				String name = labels[i];
				if(name == null) name = "";
				name = name.replaceAll(" ", "_") ;
				colNameS.add(name);
			}
			Hashtable<String, Vector<String>> data = ConfigureAttr.selectAttributes(sTableName);
			captions = data.get("AttrCaption");
			attr = data.get("AttrName");
			out = new Vector<String>();
			for(String name: colNameS ){
				boolean found = false;
				for(int i = 0; i < attr.size(); i++){
					if(name.equals(attr.get(i))){
						out.add(captions.get(i));
						found = true;
						break;
					}
				}
				if(!found){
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
	 * Form with the linked bar, built by setupPanel from the raw labels without any caption
	 * lookup.
	 */
	protected JPanel setupLPanel(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, int btType){
		JPanel p = new JPanel(new BorderLayout());
		p.setPreferredSize(new Dimension(this.getWidth() - 5,this.getWidth() - 5));
		if(panelName != null)	p.add(this.theLinkedPanelButtonPanel(panelName, btType), BorderLayout.NORTH);
		JScrollPane sp =  setupPanel(labels, types, textLabel, selection, defStrings);
		sp.getViewport().setBackground(Color.WHITE);
		p.add(sp, BorderLayout.CENTER);
		return p;
	}	
	
	/**
	 * Label/field grid built from parallel arrays. labels must end with a null entry, since the
	 * loop stops only there, and types, selection and defStrings need entries for every index
	 * before it. Each type is a decimal string parsed with Integer.valueOf, for example "2" for a
	 * date chooser.
	 */
	protected JScrollPane setupPanel(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings){
		JPanel p = new JPanel();
		p.setLayout(new LabeledPairLayout());
		p.setBorder(new EmptyBorder(10, 0, 10, 0));
		
		for(int i = 0; labels[i] != null; i++){
			setupTextLabel(p,  null, null, labels[i], defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(), selection[i]);
		}		
		JScrollPane ret = new JScrollPane(p,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		ret.getViewport().setBackground(Color.WHITE);
		return ret;
	}	

	
	/**
	 * Same grid, with labelsS supplying the visible captions while labels stay the keys in
	 * textLabel and panelLabels.
	 */
	protected JScrollPane setupPanel(String[] labels, String[] labelsS, String[] types, Hashtable textLabel, String[] selection, String[] defStrings){
		JPanel p = new JPanel();
		p.setLayout(new LabeledPairLayout());
		p.setBorder(new EmptyBorder(10, 0, 10, 0));
		
		for(int i = 0; labels[i] != null; i++){
			setupTextLabel(p,  null, null, labels[i], labelsS[i],defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(), selection[i]);
		}	

		
		JScrollPane ret = new JScrollPane(p,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		ret.getViewport().setBackground(Color.WHITE);
		return ret;
	}	

/**
 * Same grid on a white background; it also loads bgImage when it is still null.
 */
protected JScrollPane setupPanelK(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings){
		
	if(bgImage == null )bgImage = Utils.getImage("background.gif", this); 
	JPanel p = new JPanel();
	p.setBackground(Color.WHITE);
	p.setLayout(new LabeledPairLayout());
	p.setBorder(new EmptyBorder(10, 0, 10, 0));	
		for(int i = 0; labels[i] != null; i++){
			setupTextLabel(p,  null, null, labels[i], defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(), selection[i]);
		}	
		
		JScrollPane ret = new JScrollPane(p,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		ret.getViewport().setBackground(Color.WHITE);
		return ret;
	}	

/**
 * Caption-labelled version of the grid above.
 */
protected JScrollPane setupPanelK(String[] labels,String[] labelsS, String[] types, Hashtable textLabel, String[] selection, String[] defStrings){
	
	if(bgImage == null )bgImage = Utils.getImage("background.gif", this); 
	JPanel p = new JPanel();
	p.setBackground(Color.WHITE);
	p.setLayout(new LabeledPairLayout());
	p.setBorder(new EmptyBorder(10, 0, 10, 0));
		for(int i = 0; labels[i] != null; i++){
			setupTextLabel(p,  null, null, labels[i], labelsS[i], defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(),selection[i]);
		}	
		
		JScrollPane ret = new JScrollPane(p,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		ret.getViewport().setBackground(Color.WHITE);
		return ret;
	}	

	
	
	/**
	 * Plain text fields only. The loop stops at length - 1, so the last label is skipped, matching
	 * arrays that end with a null marker; the vertical scrollbar is always shown.
	 */
	protected JScrollPane setupPanel(String[] labels, Hashtable textLabel){
		JPanel p = new JPanel();
		p.setLayout(new LabeledPairLayout());
		p.setBorder(new EmptyBorder(10, 0, 10, 0));
		
		for(int i = 0; i < labels.length - 1; i++){
			setupTextLabel(p,  null, null, labels[i], "", textLabel);
		}		
		JScrollPane ret = new JScrollPane(p,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		ret.getViewport().setBackground(Color.WHITE);
		return ret;
	}	


	
	/**
	 * Stores the label in panelLabels and the field in textLabel, both under labelText, replacing
	 * earlier entries. An empty label text still registers both but adds neither to the panel.
	 * Components passed in are reused instead of new ones being created.
	 */
	protected void setupTextLabel(JPanel p, JLabel labelField,ATextField textField,String labelText, String fieldText, Hashtable textLabel){
			if(labelField == null) labelField = new  JLabel("", JLabel.RIGHT);
			labelField.setText(labelText);
			panelLabels.put(labelText, labelField);
			if(textField == null) textField  = new ATextField(20);
			textField.setText(fieldText);
			textField.setEditable(isEditable);
			textLabel.put(labelText, textField);
			if(labelText.length() != 0) {
				p.add(labelField, "label");
				p.add(textField, "field");
			}
	}

	/**
	 * Hook that returns an empty TheTableModel here; subclasses override it to supply the model
	 * for type-9 lists.
	 */
	protected TheTableModel getListTableModel(String selection){
		TheTableModel tableModel = new TheTableModel();
		return tableModel;	
	}
	
    /**
     * Opens a TheList frame on all rows of table selection and adds it to desktop at
     * MainPane.DOCLAYER, so desktop must not be null. Its sorter is built from this pane's
     * getListTableModel, which lets a subclass choose the model.
     */
    protected TheList initListFrame(String selection, JFieldBtPanelI parent) {
        String sql = "SELECT * FROM " + selection ;
        TheList theListA = new TheList(selection, desktop, parent, sql) {
	        	protected void setupSorter(){
	        		TheTableModel tableModel = TheDetailsPane.this.getListTableModel(str);
	        		sorter = new TableSorter(tableModel);
	        	}
        	};
        desktop.add(theListA, MainPane.DOCLAYER);
        
        return theListA;
    }
	
	/**
	 * Labels keyed by label text. A repeated text is stored under text + "_new", so at most two
	 * labels per text are tracked for setFieldInvisible.
	 */
	protected Hashtable panelLabels= new Hashtable();
	
	/**
	 * Hides the field registered for name and both labels tracked for it; nothing happens when
	 * fields has no entry for name, and labels already hidden are left alone.
	 */
	public void setFieldInvisible(String name, Hashtable fields){
		
		if(fields.get(name) != null){
			((Component) fields.get(name)).setVisible(false);
			if(panelLabels.get(name) != null){
				JLabel label  = (JLabel) panelLabels.get(name);
				if(label.isVisible())label.setVisible(false);
			}
			if(panelLabels.get(name + "_new") != null){
				JLabel label  = (JLabel) panelLabels.get(name + "_new");
				if(label.isVisible())label.setVisible(false);
			}
		}
	}

	/**
	 * Creates the input for one form row from dataType and registers it with its label. The codes
	 * are: 1, 3, 4 and 5 numeric fields with different second arguments; 2 a date chooser; 6 a
	 * combo from '#'-separated choices; 7 a wrapped text area; 8 a YES/NO combo; 9 a list-backed
	 * button panel; 10 a combo filled by initFiledChooser; 11 nothing; any other code a text
	 * field. A textField passed in skips creation. The row goes on the panel only when the label
	 * is non-empty and fieldText is not "HIDDEN"; hidden rows stay in textLabel, so they are still
	 * filled and read.
	 */
	protected void setupTextLabel(JPanel p, JLabel labelField,Component textField, String labelText, String fieldText, Hashtable textLabel, int dataType, String selection){
		if(labelField == null) labelField = new  JLabel("", JLabel.RIGHT);
		labelField.setText(labelText);
		// The first label with a given text is stored under that text and later ones under text +
		// "_new", each replacing the previous "_new" entry.
		if(panelLabels.get(labelText) == null)
			panelLabels.put(labelText, labelField);
		else
			panelLabels.put(labelText + "_new", labelField);
		Date date;
		SimpleDateFormat df;
		DateChooserField dc = null;
		JComboBox chooser = null;
		String[] sel = null;
		JFieldBtPanelI fieldBtPanel = null;
	  	if(textField == null){
	  		// dataType selects the kind of input component
		  	switch(dataType){
		  	case 1:
				textField  = new ANumericField(20);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
		  		break;
		  	case 2:
		  		// The chooser shows yyyy-MM-dd while the default text is parsed with
		  		// Utils.simpleDateFormat; an unparsable or null text leaves today's date.
		  		textField = new DateChooserField("yyyy-MM-dd");
				 date = new Date();
				df = Utils.simpleDateFormat;
				try { date = df.parse(fieldText);} catch (Exception ex) { }
				((DateChooserField)textField).setDate(date);
		  		break;
		  	case 3:
				textField = new ANumericField(20, 16);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
				break;
		  	case 4:
				textField = new ANumericField(20, 64);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
		  		break;
		  	case 5:
				textField = new ANumericField(20, 48);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
		  		break;
		  	case 6:		  		
				if(selection != null && selection.length() >0){
					chooser = new JComboBox();
					chooser.setBackground(Color.WHITE);
					sel = selection.split("#");
					for(int i = 0; i < sel.length; i++){
						chooser.addItem(sel[i]);
					}
					// Selects the matching choice, or the last one when none matches. Each
					// non-matching pass sets the last index until a match overrides it and breaks:
					// for "Open#Closed#Hold", text "Closed" selects index 1 and text "Other"
					// selects index 2.
					for(int i = 0; i < sel.length; i++){
						if(fieldText.equals(sel[i])){
							chooser.setSelectedIndex(i);
							break;
						}
						chooser.setSelectedIndex(sel.length - 1);
					}
					textField = chooser;
					((JComboBox)textField).setEnabled(isEditable);
				}
		  		break;
		  	case 7:
				textField = new ATextArea(5, 6);
				textField.setFont(new Font("Arial Unicode MS", Font.BOLD, 12));
				((ATextArea)textField).setLineWrap(true);
				((ATextArea)textField).setBorder(new EtchedBorder());
				
				((ATextArea)textField).setText(fieldText);
		  		break;		  	
		  	case 8:
				// Always starts on YES; fieldText is not used for this type.
				chooser = new JComboBox();
				chooser.addItem("YES");
				chooser.addItem("NO");
				chooser.setSelectedIndex(0);
				chooser.setBackground(Color.WHITE);
				textField = chooser;
				((JComboBox)textField).setEnabled(isEditable);
		  		break;		  	
		  	case 9:		  		
				// fieldBtPanel is still null here, so the list is created without its panel and
				// linked to it on the following lines. The list is also recorded so that
				// setVisible(false) can dispose it.
				TheList list = initListFrame(selection, fieldBtPanel);
				fieldBtPanel = new JFieldBtPanelI(list, this);
				list.details = fieldBtPanel;
				textField = fieldBtPanel;
				fieldBtPanelH.put(selection, fieldBtPanel);
				fieldBtPanelListV.add(list);
		  		break;		  	
		  	case 10: 
				chooser = new JComboBox();
				chooser.setBackground(Color.WHITE);
				// Items come only from initFiledChooser, which adds none in this class.
				initFiledChooser(chooser);
				textField = chooser;
				((JComboBox)textField).setEnabled(isEditable);
		  		break;
		  	// Type 11 creates no component in this variant; the nine-argument variant makes an
		  	// EditorPane for it.
		  	case 11:
		  		break;
		  	default:
			  	textField = new ATextField(20);
			  	textField.setFont(new Font("Arial Unicode MS", Font.BOLD, 12));
			  	((JTextField)textField).setText(fieldText);
				((JTextField)textField).setEditable(isEditable);
		  		break;
		  	}
	  	}
		textLabel.put(labelText , textField);
		if(labelText != null && fieldText!= null && labelText.length() != 0 && !fieldText.equals("HIDDEN")) {
			p.add(labelField, "label");
			p.add(textField, "field");
		}		
	}

	/**
	 * Same as the eight-argument version, except that the label shows labelTextS while labelText
	 * stays the key, and it adds codes 11 (EditorPane), 12 (EditorPaneFull) and 13 (an empty
	 * JLabel). labelText and fieldText must not be null, since the final check calls methods on
	 * both without testing them.
	 */
	protected void setupTextLabel(JPanel p, JLabel labelField,Component textField, String labelText, String labelTextS, String fieldText, Hashtable textLabel, int dataType, String selection){
		if(labelField == null) labelField = new  JLabel("", JLabel.RIGHT);
		labelField.setText(labelTextS);
		if(panelLabels.get(labelText) == null)
			panelLabels.put(labelText, labelField);
		else
			panelLabels.put(labelText + "_new", labelField);
			
		Date date;
		SimpleDateFormat df;
		DateChooserField dc = null;
		JComboBox chooser = null;
		String[] sel = null;
		JFieldBtPanelI fieldBtPanel = null;
	  	if(textField == null){
	  		// dataType selects the kind of input component
		  	switch(dataType){
		  	case 1:
				textField  = new ANumericField(20);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
		  		break;
		  	case 2:
		  		textField = new DateChooserField("yyyy-MM-dd");
				 date = new Date();
				df = Utils.simpleDateFormat;
				try { date = df.parse(fieldText);} catch (Exception ex) { }
				((DateChooserField)textField).setDate(date);
		  		break;
		  	case 3:
				textField = new ANumericField(20, 16);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
				break;
		  	case 4:
				textField = new ANumericField(20, 64);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
		  		break;
		  	case 5:
				textField = new ANumericField(20, 48);
				((ANumericField)textField).setText(fieldText);
				((ANumericField)textField).setEditable(isEditable);
		  		break;
		  	case 6:		  		
				if(selection != null && selection.length() >0){
					chooser = new JComboBox();
					chooser.setBackground(Color.WHITE);
					sel = selection.split("#");
					for(int i = 0; i < sel.length; i++){
						chooser.addItem(sel[i]);
					}
					for(int i = 0; i < sel.length; i++){
						if(fieldText.equals(sel[i])){
							chooser.setSelectedIndex(i);
							break;
						}
						chooser.setSelectedIndex(sel.length - 1);
					}
					textField = chooser;
					((JComboBox)textField).setEnabled(isEditable);
				}
		  		break;
		  	case 7:
				textField = new ATextArea(5, 6);
				textField.setFont(new Font("Arial Unicode MS", Font.BOLD, 12));
				((ATextArea)textField).setLineWrap(true);
				((ATextArea)textField).setBorder(new EtchedBorder());
				
				((ATextArea)textField).setText(fieldText);
		  		break;		  	
		  	case 8:
				chooser = new JComboBox();
				chooser.addItem("YES");
				chooser.addItem("NO");
				chooser.setSelectedIndex(0);
				chooser.setBackground(Color.WHITE);
				textField = chooser;
				((JComboBox)textField).setEnabled(isEditable);
		  		break;		  	
		  	case 9:		  		
				TheList list = initListFrame(selection, fieldBtPanel);
				fieldBtPanel = new JFieldBtPanelI(list, this);
				list.details = fieldBtPanel;
				textField = fieldBtPanel;
				fieldBtPanelH.put(selection, fieldBtPanel);
				fieldBtPanelListV.add(list);
		  		break;		  	
		  	case 10: 
				chooser = new JComboBox();
				chooser.setBackground(Color.WHITE);
				initFiledChooser(chooser);
				textField = chooser;
				((JComboBox)textField).setEnabled(isEditable);
		  		break;
		    case 11:
		      // html editor
		      textField = new EditorPane();
		      break;
		  	case 12:
		      textField = new EditorPaneFull("", 3);	
		  		break;
		  	case 13:
			      textField = new JLabel();
			      break;
		  	default:
			  	textField = new ATextField(20);
			  	textField.setFont(new Font("Arial Unicode MS", Font.BOLD, 12));
			  	((JTextField)textField).setText(fieldText);
				((JTextField)textField).setEditable(isEditable);
		  		break;
		  	}
	  	}
		textLabel.put(labelText , textField);
		if(labelText.length() != 0  && !fieldText.equals("HIDDEN")) {
			p.add(labelField, "label");
			p.add(textField, "field");
		}		
	}
	/**
	 * Hook used by type-10 fields that returns at once in every case; subclasses override it to
	 * add items.
	 */
	protected void initFiledChooser(JComboBox chooser){
		if(chooser == null) return;
		return;
	}
	/**
	 * Hiding the pane disposes every list frame opened for type-9 fields; the vector keeps its
	 * entries.
	 */
	public void setVisible(boolean newVal){
		if(!newVal)
		for(int i = 0; i < fieldBtPanelListV.size(); i++){
			TheList list = (TheList) fieldBtPanelListV.elementAt(i);
			list.dispose();
			list = null;
		}
		super.setVisible(newVal);
	}
	

	protected JPanel setupListEmbedPanel(TheListPane listPane, JPanel detailPanel, JPanel detailPanelNew, JPanel listButtonPanel, JPanel detailButtonPanel, String panelName){
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		if(panelName != null)	p.add(listButtonPanel, BorderLayout.NORTH);
		p.add(listPane,BorderLayout.CENTER);
		return p;
	}	
	
	protected JPanel setupListEmbedPanel(TheListPane listPane, JPanel listButtonPanel, String panelName){
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		if(panelName != null)	p.add(listButtonPanel, BorderLayout.NORTH);
		p.add(listPane,BorderLayout.CENTER);
		return p;
	}	
	/**
	 * Clears ATextField and ATextArea entries, including their subclasses; combos, date choosers
	 * and other components keep their values.
	 */
	public static void resetFieldsToEmpty(Hashtable fields)
	{
		Set        set = fields.keySet();    // Get a set of the keys
	    String element0;
		Iterator  it = set.iterator();
		while(it.hasNext()){
			element0 = (String) it.next();
			Object element = fields.get(element0);
			if(element instanceof ATextField)
				((JTextField)element).setText("");
			else if(element instanceof ATextArea)
			((ATextArea)element).setText("");
		}     
	}

	/**
	 * Only a visible panel is removed, so a call for a panel that is already hidden leaves the
	 * parent unchanged.
	 */
	public static void hideDetailsPanel(JComponent parent,JComponent panel){
		if(panel.isVisible()) {
			panel.setVisible(false);
			parent.remove(panel);
		}
	}
		
	/**
	 * The panel is added under BorderLayout.CENTER and takes the center slot from whatever was
	 * there, so parent must use BorderLayout.
	 */
	public static void showDetailsPanel(JComponent parent,JComponent panel){
		parent.add(panel, BorderLayout.CENTER);
		panel.setVisible(true);
	}		
	
	/**
	 * The hides run before the show, so a panel named both among the hidden and as the one to show
	 * still ends up shown.
	 */
	public static void hideShow(JPanel parent,JPanel hide1,JPanel hide2,JPanel show1){
		hideDetailsPanel(parent, hide1);
		hideDetailsPanel(parent, hide2);
		showDetailsPanel(parent, show1);		
	}		
	
	public static void hideAll(JPanel parent,JPanel hide1,JPanel hide2, JPanel hide3){
		hideDetailsPanel(parent, hide1);
		hideDetailsPanel(parent, hide2);
		hideDetailsPanel(parent, hide3);
	}		

	
	public static void hideShow(JPanel parent,JComponent hide1,JComponent hide2,JComponent show1){
		hideDetailsPanel(parent, hide1);
		hideDetailsPanel(parent, hide2);
		showDetailsPanel(parent, show1);		
	}		

	/**
	 * Shows the list and its button bar in entryPanelL; all three entry panels and
	 * entryListButtonPanel must be set.
	 */
	protected void showTheList(String panelName){
		hideShow(entryPanelL, entryPanelA, entryPanel, theEntryPanel);
		entryListButtonPanel.setVisible(true);
	}

	/**
	 * Switches to the details form and downloads from tableNameS, into dtaHEntry, the row whose
	 * keyAttrNameS equals the list's entryId. It then copies that row into feildLHEntryDetails,
	 * with entryPanelNameVal as the label-to-column map for fillTheDataS, and hides the list bar
	 * while details are shown.
	 */
	protected void displayDetails(String panelName, Hashtable entryPanelNameVal){
		hideShow(entryPanelL, theEntryPanel,entryPanel,entryPanelA);
		downloadUniqueRecord(keyAttrNameS, theEntryPanel.entryId, tableNameS, dtaHEntry);
		fillTheDataS(feildLHEntryDetails, dtaHEntry, entryPanelNameVal);
		this.entryListButtonPanel.setVisible(false);
	}

	/**
	 * Hook called by L1PPressed and empty here; subclasses can forward it to the two-argument
	 * version with their label map.
	 */
	protected void displayDetails(String panelName){
		
	}
 
	
	/**
	 * Shows the new-entry form with its text fields emptied; combos and dates keep their earlier
	 * values.
	 */
	protected void displayNew(String panelName){
		hideShow(entryPanelL, theEntryPanel, entryPanelA, entryPanel);
		this.entryListButtonPanel.setVisible(false);
		resetFieldsToEmpty(feildLHEntry);
	}	

	public void displayNewP(String name){
		this.displayNew(name);
	}
	protected void refreshTheLists(String panelName){
		
	}

		public void setParentData(Hashtable theHash){
		parentDataHash = theHash;
	}

	/**
	 * Prints a list through the report called name under Utils.reportPath. The .jasper file is
	 * compiled when missing, the report is filled with the title and the list's sorter model, and
	 * the resulting .jrprint is shown. Any failure is printed and the method returns normally.
	 */
	protected void printListR(TheListPane listPane, String name, String title){
		ProcessReport.setReportFileName(name);
		try {
			String jReportName = Utils.reportPath + name +".jasper";
			File ff = new File( jReportName );
			if(!ff.exists()) ProcessReport.compile();
			Map parameters = new HashMap();
			parameters.put("ReportTitle", title);
			parameters.put("Parameter1", "");
			ProcessReport.fillReport(parameters, listPane.sorter.getTableModel());
		    
			String reportName = 	Utils.reportPath+name + ".jrprint";
			ReportViewer.viewReport(reportName, false, false);
		}
		catch (Exception ex) {
		ex.printStackTrace();
		}
	}

	/**
	 * Pipe-delimited report parameter names and values, built by printDetailsR and cleared after
	 * each print.
	 */
	protected String parValues = new String();
	protected String parNames = new String();
	protected int parValuesNum = 0;
	
	void resetParVals(){
		parNames = "";
		parValues = "";
		parValuesNum = 0;
	}
	
	
	/**
	 * Builds the parameter strings from a record. Names start with "Title" and values with
	 * recordId, followed by one entry per caption, with underscores shown as spaces in the names.
	 * With captions {"Name", "Due_Date", null}, sz drops to 2, giving "Title|Name|Due Date|" and
	 * "<id> |<Name value>|<Due_Date value>|". Without captions the keys of data are used in
	 * Hashtable order, and a missing value is appended as the text "null".
	 */
	public void printDetailsR(String reportName, String[] captionsS, TheTableModel theTable,  Hashtable data){
		int  sz; 
		String[] captions = captionsS; 
		if(captions == null) captions = (String[]) data.keySet().toArray(new String[0]);
		sz = captions.length;
		// Only one trailing null is dropped, matching arrays that end with a single null marker.
		if(sz > 0 && captions[sz-1] == null) sz--;
		parNames = "Title|";
		for(int i = 0; i < sz; i++) parNames = parNames + captions[i].replaceAll("_", " ") + "|";
		parValues = recordId +" |";
		for(int i = 0; i < sz; i++) parValues =parValues + ((String) data.get(captions[i])) + "|";
		printDetailsR(reportName, theTable);
	}	
	
	/**
	 * Compiles the .jasper if needed, pads both strings to 21 entries, fills the report from them
	 * and theTable, and shows the .jrprint. It then clears the strings so the next print starts
	 * empty, which means the other printDetailsR or a subclass must build them before each call.
	 */
	public void printDetailsR(String name, TheTableModel theTable){
	ProcessReport.setReportFileName(name);
	String jReportName = Utils.reportPath + name +".jasper";
	File ff = new File( jReportName );
	if(!ff.exists()) ProcessReport.compile();
	String[] attrs= parNames.split("\\|");
	// split drops trailing empty strings, so "Title|Name|Due Date|" gives 3 entries and the loop
	// appends 18 " |" pairs to each string, reaching 21. The count is taken from the names only,
	// so the values are taken to hold the same number of entries.
	int nu = attrs.length;
	
	// pad names and values up to 21 report parameters
	for(int i = nu ; i < 21; i++){
		parValues += " |";
		parNames += " |";
	}
	ProcessReport.fillReport(parNames, parValues, theTable);

	String reportName = Utils.reportPath+name + ".jrprint";
	
	try {
		ReportViewer.viewReport(reportName, false, false);
	}
	catch (Exception ex) {
	ex.printStackTrace();
	}
	resetParVals();
	}		
	
	public void setParentClass(TheDetails parentClass) {
		this.parentClass = parentClass;
	}	
	
	
	/**
	 * Asks for a target file and exports table tablename as CSV. A null choice shows a message, an
	 * empty one returns silently, and ".csv" is appended when missing, so "data" becomes
	 * "data.csv".
	 */
	public void exportPressed(String tablename, String dir){
		String filename = Utils.choseFile(this, dir , "csv", "", false, PropNames.getS("bt_export_table"));
		if(filename == null){
			AOptionPane.showMessageDialog(this, "Please specify a valid csv file");
			return;
		}
		if(filename.length()==0) return;
		
		if(!filename.endsWith(".csv")) filename = filename + ".csv"; 
		UseDB.getInstance(Utils.dbName);
		UseDB.exportTableToCSV(tablename, filename);
	}	
	
	/**
	 * Asks for a txt or csv file and imports it into tablename. A null choice shows a message, an
	 * empty one returns silently, and the name is used as chosen.
	 */
	public void importPressed(String tablename, String dir){
		String filename = Utils.choseFile(this, dir , "txt,csv", "", true, PropNames.getS("bt_import_table"));
		if(filename == null){
			AOptionPane.showMessageDialog(this, "Please choose a valid csv file");
			return;
		}
		if(filename.length()==0) return;
		
		UseDB.getInstance(Utils.dbName);
		UseDB.importTableFromCSV(tablename, filename, false);
	}	
	
	/**
	 * Form with the linked bar, built by the image-aware setupPanelK with an optional image
	 * column.
	 */
	protected JPanel setupLPanelK(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, int btType, boolean showImage, Component image){
		JPanel p = new JPanel(new BorderLayout());
		p.setPreferredSize(new Dimension(this.getWidth() - 5,this.getWidth() - 5));
		if(panelName != null)	p.add(this.theLinkedPanelButtonPanel(panelName, btType), BorderLayout.NORTH);
		String[] labelsS = getTableCaptions(labels);	
		JScrollPane sp =  setupPanelK(labels,labelsS, types, textLabel, selection, defStrings, showImage, image);
		sp.getViewport().setBackground(Color.WHITE);
		p.setBackground(Color.WHITE);
		p.add(sp, BorderLayout.CENTER);
		return p;
	}		
	
	
	/**
	 * btType 0 turns on the delete button of thePanelButtonPanel, since it is passed on as btType
	 * == 0.
	 */
	protected JPanel setupAPanelK(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, int btType, boolean showImage, Component image){
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		p.setPreferredSize(new Dimension(this.getWidth() - 5,this.getWidth() - 5));
		if(panelName != null)	p.add(this.thePanelButtonPanel(panelName, btType==0), BorderLayout.NORTH);
		String[] labelsS = getTableCaptions(labels);	
		JScrollPane sp =  setupPanelK(labels, labelsS, types, textLabel, selection, defStrings, showImage, image);
		sp.getViewport().setBackground(Color.WHITE);
		p.add(sp, BorderLayout.CENTER);
		p.setBackground(Color.WHITE);
		return p;
	}	
	
	
	/**
	 * With addImage the rows use BoxLabeledPairLayout, and when jMainImage is given a spacer and
	 * the image are placed under the "box" constraint; otherwise LabeledPairLayout is used. Both
	 * layouts start with a blank label/field row. selection may be shorter than labels, in which
	 * case the missing choice strings become empty; raw labels are shown.
	 */
	protected JScrollPane setupPanelK(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, boolean addImage, Component jMainImage){
		
		if(bgImage == null )bgImage = Utils.getImage("bakground_longB.gif", this); 
		JPanel p = new JPanel();
		p.setBackground(Color.WHITE);
		if(addImage){
			p.setLayout(new BoxLabeledPairLayout());
			p.add(new JLabel(" "), "label");
			p.add(new JLabel(" "), "field");
			if(bgImage == null )bgImage = Utils.getImage("bakground_longB.gif", this); 
			if(jMainImage != null){
			p.add(new JLabel(" "), "box");				
			p.add(jMainImage, "box");
			}
		
			JPanel panel = new JPanel();
			panel.setBackground(new Color(50,50,50));
			panel.setBorder(BorderFactory.createRaisedBevelBorder());
		} else{
			p.setLayout(new LabeledPairLayout());
			p.add(new JLabel(" "), "label");
			p.add(new JLabel(" "), "field");
		}		
			
		
		
			for(int i = 0; labels[i] != null; i++){
				String selectionS = "";
				if(selection.length > i) selectionS = selection[i];
				setupTextLabel(p,  null, null, labels[i], defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(), selectionS);
			}	
			
			JScrollPane ret = new JScrollPane(p,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			ret.getViewport().setBackground(Color.WHITE);
			return ret;
		}	

	/**
	 * Caption version of the method above; here selection must have an entry for every label
	 * before the null marker.
	 */
	protected JScrollPane setupPanelK(String[] labels,String[] labelsS, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, boolean addImage, Component jMainImage){
		
		if(bgImage == null )bgImage = Utils.getImage("bakground_longB.gif", this); 
		JPanel p = new JPanel();
		p.setBackground(Color.WHITE);
		if(addImage){
			p.setLayout(new BoxLabeledPairLayout());
			p.add(new JLabel(" "), "label");
			p.add(new JLabel(" "), "field");
			if(bgImage == null )bgImage = Utils.getImage("bakground_longB.gif", this); 
			if(jMainImage != null){
			p.add(new JLabel(" "), "box");
			p.add(jMainImage, "box");
			}
		
			JPanel panel = new JPanel();
			panel.setBackground(new Color(50,50,50));
			panel.setBorder(BorderFactory.createRaisedBevelBorder());
		} else{
			p.setLayout(new LabeledPairLayout());
			p.add(new JLabel(" "), "label");
			p.add(new JLabel(" "), "field");
		}			
			
			for(int i = 0; labels[i] != null; i++){		
				setupTextLabel(p,  null, null, labels[i], labelsS[i], defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(),selection[i]);
			}	
			
			JScrollPane ret = new JScrollPane(p,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			ret.getViewport().setBackground(Color.WHITE);
			return ret;
		}	
	

}
