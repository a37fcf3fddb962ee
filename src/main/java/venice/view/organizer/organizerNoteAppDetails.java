/*
 * Builds and drives a Swing screen for organizer notes: a list of OrganizerNotes rows for a day, a
 * date range or an action, plus two note forms that take turns in one container. Each constructor
 * first runs init(), which builds both forms and their button bars from the static ConfigureAttr
 * descriptors. It then composes a SELECT and passes it to init1, which keeps the query in noteSql,
 * wraps it in a table model shown by AppPane, and fills the forms from dtaHOrganizerNote. Button
 * listeners route through the *PPressed methods, and showTheList and displayNew swap panels inside
 * organizerNoteL and flip the visibility of the two button bars. Reports go through ProcessReport
 * and ReportViewer, CSV export and import go through UseDB, and the static scheduleTask writes or
 * deletes note rows for a planner task.
 */
package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import kiwi.ui.DateChooserField;
import kiwi.ui.KPanel;

import venice.db.UseDB;
import venice.organizer.organizerDesktopI;
import venice.report.ProcessReport;
import venice.report.ReportViewer;
import venice.utils.ANumericField;
import venice.utils.BoxLabeledPairLayout;
import venice.utils.JParentPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;
import venice.view.ConfigureAttr;
import venice.view.JFieldBtPanelI;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheDetailsPane;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.TheTableModel;
import venice.view.organizer.calendar.AppPane;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

/**
 * One BorderLayout panel holds the notes list and both note forms. The field descriptor arrays
 * below are static, so every instance shares them, and they are read once when the class loads.
 */
public class organizerNoteAppDetails extends JPanel implements JParentPanel  {
	  
	  /**
	   * Holds whatever map setParentData hands in, stored as given.
	   */
	  protected Hashtable parentDataHash;
	  protected TheDetails parentClass;
	  
	  /**
	   * Entries of fieldBtPanelListV are cast to TheList and disposed when this panel is hidden;
	   * see setVisible.
	   */
	  protected Hashtable fieldBtPanelH = new Hashtable();
	  public Vector fieldBtPanelListV = new Vector();
	  
      protected Vector feildLVOrganizerNote = new Vector();
	
	  /**
	   * Maps each caption of the "OrganizerNote" form to its editing component. setupAPanelK fills
	   * it in init, and fillTheDataS, savePPressed and displayNew read it.
	   */
	  protected Hashtable feildLHOrganizerNote;
      /**
       * Maps each caption of the linked "Note" form to its component. A2PPressed reads its
       * "Comment " and "Note" entries.
       */
      protected Hashtable feildLHOrganizerNoteDetails;
	
	  /**
	   * Maps note column names to values. init seeds it through Utils.initDataSet, and init1,
	   * stickTheNote and A4PPressed read it.
	   */
	  protected Hashtable dtaHOrganizerNote;
 
      /**
       * The list view over organizerNoteTableModel, created in init1. showTheList and displayNew
       * swap it with the two forms.
       */
      public AppPane theNotePanel = null; 
      
      public static int systemType = 0;	
      // licence flag set by OrganizerDesktop before the CRM frame is built (1: restricted licence)
      public static int completeType = 0;
  	  public static int typeA = 1;
	      
	  /**
	   * organizerNote is the form with the plain button bar. The field organizerNoteAppDetails is
	   * the linked form with the fuller bar. organizerNoteL is the container the three take turns
	   * in.
	   */
	  public JPanel organizerNote;
	  public JPanel organizerNoteAppDetails;
	  public JPanel organizerNoteL;
	    
      /**
       * noteListButtonPanel is shown while the list is on screen, and noteDetailButtonPanel while
       * a form is. showTheList and displayNew keep exactly one of them visible.
       */
      public JPanel noteListButtonPanel = null;
      public JPanel noteDetailButtonPanel = null;
 	    	    
	  /**
	   * Captions, type codes, defaults and selections are parallel arrays indexed by field. The
	   * build loops read captions until they reach a null entry, so each array must reach at least
	   * as far as that null.
	   */
	  public static String[] organizerNoteCStr=ConfigureAttr.getDetCaptionsS("Organizer","Organizer Notes");
	  static String[] organizerNoteTypeInt= ConfigureAttr.getDTypeS("Organizer","Organizer Notes");
	  
	  /**
	   * Column names of the notes table. scheduleTask addresses them by position (index 0 to 7),
	   * so their order matters.
	   */
	  public static String[] organizerNoteAStr=ConfigureAttr.getDetAttrsS("OrganizerNotes","Organizer Notes");	
	  static String[] organizerNoteDfStr=ConfigureAttr.getDDefaultsS("Organizer","Organizer Notes");
      static String[] organizerNoteSlStr=ConfigureAttr.getDSelectionS("Organizer","Organizer Notes");
      /**
       * Maps a caption to a Vector whose first element is the key looked up in the data map;
       * fillTheDataStatic relies on that layout.
       */
      static Hashtable organizerNoteNameVal=ConfigureAttr.getAttrData("Organizer","Organizer Notes");
      
      /**
       * Caption to JLabel, filled by the eight-argument setupTextLabel, so that setFieldInvisible
       * can hide a label together with its field.
       */
      protected Hashtable panelLabels = new Hashtable();
      /**
       * Rebuilt from noteSql by refreshTheLists each time the list must reload.
       */
      organizerNoteTableModel organizerNoteTableModel ;
      Color color =  new Color(150, 150, 150);

  /**
   * Pairs a caption with the text field that edits it.
   */
  class fieldLabel { 
	  String labelString; 
	  ATextField textField;
	  
	  fieldLabel(String labelString, ATextField textField) { 
	      this.labelString = labelString; 
	      this.textField = textField; 
	  } 
   }  

 protected TableSorter noteSorter = null;
 

   /**
    * Every constructor sets this to its first argument. theListButtonPanel0 shows it as the date
    * label.
    */
   protected String  theRecordId = new String();
   /**
    * Set only by the three-argument constructor and by setRecordId. savePPressed, printDetailsR
    * and L4PPressed read it, and L4PPressed needs it to parse as a date.
    */
   public String recordId = ""; 
   
   protected organizerDesktopI desktop;
   
   protected JComponent tabs;
   protected Object theParent;
   protected Dimension sz;
   
   /**
    * Applied to each widget when it is created, so changing it afterwards does not affect forms
    * that already exist.
    */
   protected boolean isEditable = true;
   protected JPanel entryListButtonPanel = null;
   protected JPanel entryDetailButtonPanel = null;
   
   protected TheListPane theEntryPanel = null;
 
   protected JPanel entryPanel = null;
   protected JPanel entryPanelA = null;
   protected JPanel entryPanelL = null;
   
   /**
    * Table and key column names used by displayDetails(String, Hashtable) to load one record
    * through downloadUniqueRecord.
    */
   protected String  tableNameS = new String();
   protected String  keyAttrNameS = new String();
   
   protected Vector feildLVEntry =  new Vector();
	
   protected Hashtable feildLHEntry;
   protected Hashtable feildLHEntryDetails;
	
   protected Hashtable dtaHEntry;
   /**
    * Created once in setupListPanel and reused. A later call with a different model keeps the
    * first sorter.
    */
   public TableSorter sorter ;
   /**
    * Last row picked in the list table, as the selection model reports it. It keeps its old value
    * when the selection is cleared.
    */
   public int selectedRow;
   
   public void setRecordId(String recId){
	   recordId = recId;
   }

  /**
   * Empty hook; the construction work is done by init().
   */
  protected void Init() {
  }
 

  protected JComponent createTabs() {
    return  new JTabbedPane();
  }

  protected void downloadTheData(String recordId) {
  }
 

  protected void initDataSet(String[] names, Hashtable values) {
       Utils.initDataSet( names,  values);
  }
 
  
  /**
   * Wraps the model in the shared TableSorter and shows it in a single-selection JTable with a
   * vertical scrollbar always present. The cast means callers must pass a TheTableModel.
   */
  protected JScrollPane setupListPanel(AbstractTableModel tableModel) {
	    final boolean ALLOW_COLUMN_SELECTION = false;
	    final boolean ALLOW_ROW_SELECTION = true;
	    
	    JPanel p = new JPanel(new GridLayout(1, 0));
	    if ( sorter == null) {
	    	sorter = new TableSorter((TheTableModel) tableModel);
	    }
	    final JTable table = new JTable(sorter);
	    sorter.setTableHeader(table.getTableHeader());
	    
	    // With single selection, getMinSelectionIndex is the one selected row.
	    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    
	    
	    if (ALLOW_ROW_SELECTION) { // true by default
	    	ListSelectionModel rowSM = table.getSelectionModel();
	        rowSM.addListSelectionListener(new ListSelectionListener() {
		         public void valueChanged(ListSelectionEvent e) {
		             //Ignore extra messages.
		             if (e.getValueIsAdjusting()) return;
		             
		             ListSelectionModel lsm = (ListSelectionModel) e.getSource();
		             // An empty selection leaves selectedRow unchanged.
		             if (!lsm.isSelectionEmpty()) {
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
	    
	    return ret;
  }
  
  /**
   * Pushes values from data into each component of textLabel. Each key is paired with the value at
   * the same position in the values() and keySet() copies, so this relies on both views listing
   * entries in the same order.
   */
  protected void fillTheData(Hashtable textLabel, 
	                       Hashtable data) {
		
	  Vector valuesV = new Vector(textLabel.values());
	  Vector keysV = new Vector(textLabel.keySet()); 
	
	  
	  for (int i=0;i<valuesV.size();i++) {
		  String tmp=(String) keysV.elementAt(i);
		  // The data key is the caption with spaces turned into underscores, e.g. "Time Start"
		  // becomes "Time_Start".
		  String keyStr = tmp.replace(' ','_');
	      Object cmp = valuesV.elementAt(i);
	      
	      String defString = (String)data.get(keyStr);
	      
	      // Components are dispatched on their runtime class name, and the first matching branch
	      // wins. indexOf > 0 matches a name such as venice.view.utils.ATextField, where the
	      // simple name follows the package prefix.
	      if (cmp.getClass().getName().indexOf("ATextField") > 0) {
	    	  Object fl = (ATextField)cmp;
   	     
	    	  ((ATextField)fl).setText(defString); 
	      } 
	      else if (cmp.getClass().getName().indexOf("ATextArea") > 0) {
	    	  Object fl = (ATextArea)cmp;
 	     
	    	  ((ATextArea)fl).setText(defString); 
	      } 
	      else if (cmp.getClass().getName().indexOf("ANumericField") > 0) {
	    	  Object fl = (ANumericField)cmp;
	    	  ((ANumericField)fl).setText(defString); 
	      } 
	      else if (cmp.getClass().getName().indexOf("DateChooserField") > 0) {
	    	  // An empty string, or text that Utils.simpleDateFormat cannot parse, leaves the
	    	  // field at the current date and time.
	    	  Object fl = (kiwi.ui.DateChooserField)cmp;
	    	  Date newDate = new Date();
	    	  // Unlike fillTheDataStatic, there is no null guard here, so the date, combo and
	    	  // button-panel branches need a value present in data.
	    	  if (defString.length() > 0) {
	    		  SimpleDateFormat df = Utils.simpleDateFormat;
	    	        try {
	    	    	     newDate = df.parse((String)data.get(keyStr));
	                }
	    	        catch (Exception e) {}
	          }
	    	  ((kiwi.ui.DateChooserField)fl).setDate(newDate);
	      } 
	      else if (cmp.getClass().getName().indexOf("JComboBox") > 0) {
	    	  Object fl = (JComboBox)cmp;
	    	  if (defString.length() > 0) {
	    		  ((JComboBox)fl).setSelectedItem(defString);
	          }
	      }
	      else if (cmp.getClass().getName().indexOf("JFieldBtPanelI") > 0) {
	    	  Object fl = (JFieldBtPanelI)cmp;
	    	  if (defString.length() > 0) {
	    	   ((JFieldBtPanelI)fl).setText(defString);
	          }         
	      }
	  }
  }
  
  
  /**
   * The reverse of fillTheData: copies each component's text into data under the underscored
   * caption. Any component that is not a JFieldBtPanelI is cast to JTextField.
   */
  public void getTheData(Hashtable textLabel, 
	                  Hashtable data) {

	   Vector valuesV = new Vector(textLabel.values());
	   Vector keysV = new Vector(textLabel.keySet()); 

       for (int i=0;i<valuesV.size();i++) {
	    String tmp=(String) keysV.elementAt(i);
	    String keyStr = tmp.replaceAll(" ","_");
	    
	    if ((textLabel.get(tmp).getClass().getName().indexOf("JFieldBtPanelI")) > -1) {
	    	data.put(keyStr,((JFieldBtPanelI)textLabel.get(tmp)).getText());
	    } else {
	    	data.put(keyStr,((JTextField)textLabel.get(tmp)).getText());
	    }
      }
   }

  
  /**
   * Sets one field's text. A name with no entry in the map is ignored, and a non-ATextField entry
   * fails the cast.
   */
  protected void setTheData(Hashtable textLabel, 
                      String name,
                      String value) {
          ATextField fl ;
          if ((fl = ((ATextField)textLabel.get(name))) != null) {
   	          fl.setText(value);
          }
  }

  
  /**
   * These flags are read only while button bars are built, so they must be set before init runs.
   * init sets printButton to true first.
   */
  protected boolean saveButton = true;
  protected boolean printButton = false;
  protected boolean readWrite = true;
  public Image bgImage;
   
  /**
   * Builds the bar for the "OrganizerNote" form: Back always, then Save when saveButton is set and
   * Delete when readWrite is set.
   */
  protected JPanel thePanelButtonPanel(final String panelName, final boolean calledFromTheList){

	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setBackground(new Color(150, 150, 150));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
										 
		JButton a1 = new JButton();
		Utils.specifyButton(this, a1,25,25,"smallArrowUP.gif", "ci.gif", "ci.gif");
		a1.setToolTipText("Back");
		
		a1.addActionListener(new AppAListener(this, panelName) {
	        public void actionPerformed(ActionEvent e) {
	        	parent.A1PPressed(panelName);
	        }
	    });

		buttonPanel.add(a1, null);  
		buttonPanel.add((new JLabel(" ")), null);
	    
		//SAVE button
		if (saveButton) {
		    	JButton save = new JButton();
				Utils.specifyButton(this, save,25,25,"smallSave.gif", "ci.gif", "ci.gif");
				save.setToolTipText(PropNames.getS("bt_save"));
				
				// Save is handled by AppAListener's own actionPerformed, which is not overridden
				// here.
				save.addActionListener(new AppAListener(this, panelName));
				
				buttonPanel.add(save, null);
		}
	    
	    if (readWrite) {
		    	JButton l3 = new JButton();
				Utils.specifyButton(this, l3,25,25,"smallDelete.gif", "ci.gif", "ci.gif");
				l3.setToolTipText(PropNames.getS("bt_delete"));
				
				// Delete calls L3PPressed, which here reloads the list model from noteSql, and
				// then returns to the list.
				l3.addActionListener(new AppAListener(this, panelName) {
			        public void actionPerformed(ActionEvent e) {
			        	parent.L3PPressed(panelName);
			        	parent.A1PPressed(panelName); 
			        }
			    });
					
				buttonPanel.add(l3, null);
	    }

	return buttonPanel;	   
  }
  
  /**
   * Builds the bar for the linked "Note" form: Back and Save always, Pdf when printButton is set,
   * a mail button that calls A2PPressed, and Delete when readWrite is set.
   */
  protected JPanel theLinkedPanelButtonPanel(final String panelName, final int type){

	JPanel buttonPanel = new JPanel();
	buttonPanel.setBackground(new Color(150, 150, 150));
	buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
	JButton a1 = new JButton();
	Utils.specifyButton(this, a1,25,25,"smallArrowUP.gif", "ci.gif", "ci.gif");
	a1.setToolTipText("Back");
	

	a1.addActionListener(new AppAListener(this, panelName) {
				        public void actionPerformed(ActionEvent e) {
				        	               parent.A1PPressed(panelName);
							              }
				    });
			buttonPanel.add(a1, null);
	  
	buttonPanel.add((new JLabel(" ")), null);
		    
	JButton save = new JButton();
	Utils.specifyButton(this, save,25,25,"smallSave.gif", "ci.gif", "ci.gif");
	save.setToolTipText(PropNames.getS("bt_save"));
				
	save.addActionListener(new AppAListener(this, panelName));			
	
	buttonPanel.add(save, null);
	
	if (printButton) {
		JButton l4 = new JButton();
	    Utils.specifyButton(this, l4,25,25,"smallReport.gif", "ci.gif", "ci.gif");
		l4.setToolTipText("Pdf");
		// Pdf runs A4PPressed, which prints the details report from dtaHOrganizerNote.
		l4.addActionListener(new AppAListener(this, panelName) {
		        public void actionPerformed(ActionEvent e) {
		           parent.A4PPressed(panelName);
		        }
		    });	
		buttonPanel.add(l4, null);
	}
		   
	JButton a2 = new JButton();
	Utils.specifyButton(this, a2,25,25,"smallMail.gif", "ci.gif", "ci.gif");
	a2.setToolTipText("List");
	a2.addActionListener(new AppAListener(this, panelName) {
		        public void actionPerformed(ActionEvent e) {
		       	parent.A2PPressed(panelName);
		        }
		    });
		buttonPanel.add(a2, null);
	    
	    
	  if (readWrite) {
		    	JButton l3 = new JButton();
				Utils.specifyButton(this, l3,25,25,"smallDelete.gif", "ci.gif", "ci.gif");
				l3.setToolTipText(PropNames.getS("bt_delete"));
				
				l3.addActionListener(new AppAListener(this, panelName) {
			        public void actionPerformed(ActionEvent e) {
			        	parent.L3PPressed(panelName);
			        	parent.A1PPressed(panelName); 
			        	
			        }
			    });
					
				buttonPanel.add(l3, null);
	  }

return buttonPanel;	   
}
  
  /**
   * Builds the bar shown with the list: Back, Details, and New when readWrite is set. These call
   * the String-argument L1PPressed and L2PPressed, not the no-argument export and import
   * overloads.
   */
  protected JPanel theListButtonPanel(final String panelName){
      
	  JPanel buttonPanel = new JPanel();
	  buttonPanel.setBackground(new Color(150, 150, 150));
	  buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		    
	  // back out of the day's list: LUpPPressed (the organizer opens the month view)
	  JButton lUp = new JButton();
	  Utils.specifyButton(this, lUp,25,25,"smallArrowUP.gif", "ci.gif", "ci.gif");
	  lUp.setToolTipText("Back");
	  lUp.addActionListener(new AppAListener(this, panelName) {
	    	        public void actionPerformed(ActionEvent e) {
	    	        	parent.LUpPPressed();
	    	        }
	    	    });
	  buttonPanel.add(lUp, null);

	  JButton l1 = new JButton();
	  Utils.specifyButton(this, l1,25,25,"smallDetails.gif", "ci.gif", "ci.gif");
	  l1.setToolTipText("Delails");
		   
	  l1.addActionListener(new AppAListener(this, panelName) {
	    	        public void actionPerformed(ActionEvent e) { 
	       	             parent.L1PPressed(panelName);
	       	       
	     	        }
	    	    });

        buttonPanel.add(l1, null);  
		
 	  if (readWrite) {
	    	JButton l2 = new JButton();
			Utils.specifyButton(this, l2,25,25,"smallNew.gif", "ci.gif", "ci.gif");
			l2.setToolTipText(PropNames.getS("bt_new"));
			
			l2.addActionListener(new AppAListener(this, panelName) {
		        public void actionPerformed(ActionEvent e) {
		        	parent.L2PPressed(panelName); 
		        }
		    });
				
			buttonPanel.add(l2, null);
	  }
	return buttonPanel;	   
}
  
  protected void L1PPressed(String panelName){
	  // An empty or missing entry id opens a blank form instead of details. The day sheet
	  // (AppPane) is no entry list, so theEntryPanel stays null there.
	  if (theEntryPanel != null && theEntryPanel.entryId != null && theEntryPanel.entryId.length() != 0) {
		  // displayDetails(String) forwards to displayNew, so in this class both branches end on
		  // the empty OrganizerNote form.
		  this.displayDetails(panelName);
	  } 
	  else { 
		  this.displayNew(panelName);
	  }
  }
  

  protected void L2PPressed(String panelName){
	  displayNew(panelName);
	  return;
  }

  // doubles single quotes so a value cannot end the SQL string literal
  static String sqlValue(String value) {
	  // Example: O'Hara becomes O''Hara. Null passes through unchanged, and string concatenation
	  // then writes the word null into the query.
	  return value == null ? null : value.replace("'", "''");
  }

  /**
   * Loads one row into dtaHash. Only the id value is escaped; the table and column names are
   * inserted as given. UseDB.getInstance with Utils.dbName comes before each static UseDB call in
   * this class.
   */
  protected void downloadUniqueRecord(String idName, 
		                         String theId,
		                         String tablename, 
                                 Hashtable dtaHash) {

		String query = "SELECT * FROM "+tablename+" WHERE "+idName+"='"+sqlValue(theId)+"' ";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(query, dtaHash);
}
  
  protected void fillTheDataS(Hashtable textLabel, 
          Hashtable data, 
          Hashtable attrDta) {
	  
		  fillTheDataStatic(textLabel, 
                       data, 
                       attrDta);
  }
  
  /**
   * Like fillTheData, but the data key comes from attrDta: the caption's Vector, element 0.
   * Captions with no entry in attrDta are skipped, and a missing value is shown as an empty
   * string.
   */
  public static void fillTheDataStatic(Hashtable textLabel, 
          Hashtable data, 
          Hashtable attrDta) {

	  
      Vector valuesV = new Vector(textLabel.values());
	  Vector keysV = new Vector(textLabel.keySet()); 
	
	  
	  for (int i=0;i<valuesV.size();i++) {
		  if (attrDta.get(keysV.elementAt(i)) != null) {
		   String keyStr = (String)((Vector)attrDta.get(keysV.elementAt(i))).elementAt(0);
	       String defString = (String)data.get(keyStr);
	       
	       if (defString == null) {  
	    	  defString ="";
	       }  
	      
	       Object cmp = valuesV.elementAt(i);
	      
	      
	      if (cmp.getClass().getName().indexOf("ATextField") > 0) {
	    	  Object fl = (JTextField)cmp;
   	     
		      ((JTextField)fl).setText(defString); 
	      } 
	      else if (cmp.getClass().getName().indexOf("ATextArea") > 0) {
	    	  Object fl = (ATextArea)cmp;
   	     
		      ((ATextArea)fl).setText(defString); 
	      } 
	      else if (cmp.getClass().getName().indexOf("ANumericField") > 0) {
	    	  Object fl = (ANumericField)cmp;
		      ((ANumericField)fl).setText(defString); 
	      } 
	      
	      else if (cmp.getClass().getName().indexOf("DateChooserField") > 0) {
	    	  Object fl = (DateChooserField)cmp;
	    	  Date newDate = new Date();
	    	  // An empty value keeps today's date. A parse failure is swallowed, which also keeps
	    	  // today's date.
	    	  if (defString.length() > 0) {
	    		  SimpleDateFormat df = Utils.simpleDateFormat;
	    	        try {
	    	    	     newDate = df.parse((String)data.get(keyStr));
	                }
	    	        catch (Exception e) {}
		      }
	    	  ((DateChooserField)fl).setDate(newDate);
	      }
	      else if (cmp.getClass().getName().indexOf("JComboBox") > 0) {
	    	  Object fl = (JComboBox)cmp;
	    	  if (defString.length() > 0) {
	    		  ((JComboBox)fl).setSelectedItem(defString);
	          }
	      }
	      else if (cmp.getClass().getName().indexOf("JFieldBtPanelI") > 0) {
	    	  Object fl = (JFieldBtPanelI)cmp;
	    	  if (defString.length() > 0) {
	    	         ((JFieldBtPanelI)fl).setText(defString);
	          }         
	      }
	     }
	  }
  }
  
  
  /**
   * Stacks an optional button bar (when panelName is not null) above the scrolled fields. The
   * preferred size is square, taken from getWidth(), which is 0 until this panel has been laid
   * out, as is the case while init runs from a constructor.
   */
  protected JPanel  setupAPanelK(String[] labels, 
                              String[] types,
                              Hashtable textLabel,
                              String[] selection,
                              String[] defStrings,
                              String panelName,
                              boolean btType) {

                JPanel p = new JPanel();
                
                p.setLayout(new BorderLayout());
                p.setPreferredSize(new Dimension(getWidth()-5,getWidth()-5)); 
 
                if (panelName != null){
     	               p.add(thePanelButtonPanel(panelName, btType), "North");
                }

                
                JScrollPane sp = setupPanelK(labels, types, textLabel, 
                	                                                 selection, 
          		                                                     defStrings);
                
	            p.add(sp, "Center");

                return p;
 } 
  
  
 
  /**
   * Lays fields over the background image: LabeledPairLayout, or BoxLabeledPairLayout plus the
   * optional image and a bevelled bottom panel when addImage is true. Both layouts start with a
   * blank label and field pair as a spacer row.
   */
  protected JScrollPane setupPanelK(String[] labels, 
          String[] types,
          Hashtable textLabel,
          String[] selection,
          String[] defStrings,
          boolean addImage,
          Component jMainImage) {
					
					// bgImage is loaded on first use and then shared by later forms built on this
					// instance.
					if (bgImage == null) {
					    	bgImage = Utils.getImage("bakground_longB.gif", this);
				    }
 
					KPanel p = new KPanel(bgImage);
					
					if (!addImage) {
							p.setLayout(new LabeledPairLayout()); 
							p.add((new JLabel(" ")), "label");
							p.add((new JLabel(" ")), "field");
					}
					
					else {
							p.setLayout(new BoxLabeledPairLayout());
							p.add((new JLabel(" ")), "label");
							p.add((new JLabel(" ")), "field");
							
							if (bgImage == null) {
							    	bgImage = Utils.getImage("bakground_longB.gif", this);
						    }
							
							
							if (jMainImage != null) {
								p.add((new JLabel(" ")), "box");
								p.add(jMainImage, "box");
							}
							
							JPanel panel = new JPanel();
							panel.setBackground(new Color(150, 150, 150));
							panel.setBorder(BorderFactory.createRaisedBevelBorder());
							p.add(panel, "bottom");
					}
				
				   // Stops at the first null caption. types, defStrings and selection must have an
				   // element for each caption, and a type that is not numeric throws
				   // NumberFormatException.
				   for (int i=0;labels[i] != null;i++) {
				       setupTextLabel(p,
				                    null,
				                    null,
				                    labels[i],
				                    defStrings[i],
				                    textLabel, 
				                    (Integer.valueOf(types[i])).intValue(), 
				                    selection[i]); 
				   }
				   
				   JScrollPane ret = new JScrollPane(p,
				                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				   
				    return ret;
}
  
  
 /**
  * Builds plain empty text fields and skips the last label, which is taken to be the null
  * terminator.
  */
 protected JScrollPane setupPanel(String[] labels, Hashtable textLabel) {
	 
	    JPanel p = new JPanel();
	    p.setLayout(new LabeledPairLayout());
	    
	    for (int i=0;i<labels.length-1;i++) {
	    	     setupTextLabel(p,
	    	                    null,
	    	                    null,
	                           labels[i],
	                           "",
	                           textLabel); 
	   }
	   JScrollPane ret = new JScrollPane(p,
	                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
	                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	   return ret;
 }
  
 /**
  * Creates a right-aligned label and a 20-column ATextField unless callers pass them in, and
  * registers the field under its caption. Unlike the eight-argument overload, it does not record
  * the label in panelLabels.
  */
 protected void setupTextLabel(JPanel p,
                             JLabel labelField,
                             ATextField textField,
                             String labelText,
                             String fieldText,
                             Hashtable textLabel) {

     if (labelField == null) {
             labelField = new JLabel("",JLabel.RIGHT);
     }
     
     labelField.setText(labelText);
     
     if (textField == null) {
    	 textField = new ATextField(20);
     }
     
     textField.setText(fieldText);
     textField.setEditable(isEditable);
     textLabel.put(labelText, textField);
     
     p.add(labelField,"label");
     p.add(textField,"field");
 }
 
 protected TheTableModel getListTableModel(String selection) {
	 return new TheTableModel();
 }
 
 /**
  * Hides a field and its label by caption. A caption missing from either map is skipped, and the
  * field must be a JTextField.
  */
 public void setFieldInvisible(String name, Hashtable fields) {
	
	 setFieldInvisibleStatic(name, fields, panelLabels);
}
 
 public static void setFieldInvisibleStatic(String name, Hashtable fields, Hashtable labels) {
	  if (fields.get(name) != null) {
	       ((JTextField)fields.get(name)).setVisible(false);
	  }
      
	  if (labels.get(name) != null) {
	          ((JLabel)labels.get(name)).setVisible(false);
	  }
}
 
 /**
  * Chooses a widget by type code: 1 numeric, 2 date chooser, 3 to 5 numeric with an extra
  * constructor argument, 6 a combo built from selection, 7 a wrapped text area, 8 YES/NO, 10
  * calendar names, anything else a text field. A component passed in is used as it is, and
  * fieldText is not applied to it.
  */
 protected void setupTextLabel(JPanel p,
                 JLabel labelField,
                 Component textField,
                 String labelText,
                 String fieldText,
                 Hashtable textLabel,
                 int  dataType,
                 String selection) {

                if (labelField == null) {
                   labelField = new JLabel("",JLabel.RIGHT);
                   
                }
       
                labelField.setText(labelText);
                // The label is recorded even when no field results, as with type 6 without
                // selection text.
                panelLabels.put(labelText, labelField);
                
                DateChooserField dc = null;
                JComboBox chooser = null;
                String[] sel = null;
                JFieldBtPanelI fieldBtPanel = null;
     
                if (textField == null) {
	                switch (dataType) {
	
		      	                 case 1:
		      	                	 textField = new ANumericField(20);
		      	                	 ((ANumericField)textField).setText(fieldText);
		      	                	 ((ANumericField)textField).setEditable(isEditable);  
		      	                	 break;
		      	                	 
		      	                 case 2:
		      	                	 
		      	                	 // The chooser displays yyyy-MM-dd, while fieldText is parsed
		      	                	 // with Utils.simpleDateFormat. Empty or unparsable text keeps
		      	                	 // the current date.
		      	                	 textField = new DateChooserField("yyyy-MM-dd");
		      	                	 Date date = new Date();
		      	                	 SimpleDateFormat df = Utils.simpleDateFormat;
		      	                     try {
		      	    	                   date = df.parse(fieldText);
		                             }
		      	                     catch (Exception e) {
		      	                    	 
		      	                     }
		      	                	                      	     
		      	                	 ((DateChooserField)textField).setDate(date);
	                                 break;
	                                
		      	                 case 3:
		      	                	 
		      	                      textField = new ANumericField(20,16);
			      	                 ((ANumericField)textField).setText(fieldText);
			      	                 ((ANumericField)textField).setEditable(isEditable);
			      	          
			      	                 break;	
	                                  
		      	                 case 4:
		      	                	 textField = new ANumericField(20,64);
			      	                 ((ANumericField)textField).setText(fieldText);
			      	                 ((ANumericField)textField).setEditable(isEditable);
			      	                 
			      	                 break;		
	                                  
		      	                 case 5:
		      	                	 textField = new ANumericField(20,48);
			      	                 ((ANumericField)textField).setText(fieldText);
			      	                 ((ANumericField)textField).setEditable(isEditable);
			      	                  
			      	                 break;		
	                                  
		      	                 case 6:
	                                  
		      	            	   // Example: selection "Call#Meeting#Other" with fieldText
		      	            	   // "Meeting". At i=0 there is no match, so index 2 is selected;
		      	            	   // at i=1 it matches, index 1 is selected and the loop breaks.
		      	            	   // With no match the last item stays selected. Empty selection
		      	            	   // text gives no field, so nothing is added.
		      	            	   if ((selection != null) && (selection.length() > 0)) {
		      	                	          chooser = new JComboBox();
		                                      sel = selection.split("#");
		      	                	          for (int i=0;i<sel.length;i++) {
		      	            	                  	 chooser.addItem(sel[i]);
		                                      }
		      	                	          for (int i=0;i<sel.length;i++) {
		      	                	              if (fieldText.equals(sel[i])) {
		      	                	            	  chooser.setSelectedIndex(i);
		      	                	            	  break;
		      	                	              }
		      	                	              else {
		      	                	            	  chooser.setSelectedIndex(sel.length-1); 
		      	                	              }
		      	                	          }
		      	                	          textField = chooser;
		      	                	          ((JComboBox)textField).setEnabled(isEditable);
		                                    }
		      	                	   
		      	                	 break;
		      	                	 
		      	                 case 7:
		      	                	 // This branch does not apply isEditable, unlike the other
		      	                	 // types.
		      	                	 textField  = new ATextArea(5,6);
		      	                	 ((ATextArea)textField).setLineWrap(true);
		      	                	 ((ATextArea)textField).setBorder(new EtchedBorder());
	      	         	             ((ATextArea)textField).setText(fieldText);
		      	                	 break;
      	                	 
		      	                 case 8:
		      	                	 chooser = new JComboBox();
	                                 // Starts on YES whatever fieldText holds.
	                                 chooser.addItem("YES");chooser.addItem("NO");
	                                 chooser.setSelectedIndex(0);
	                                 textField = chooser;
	                                 ((JComboBox)textField).setEnabled(isEditable);
		      	                	 break; 
	                               
		      	                 case 10:
		      	                	 chooser = new JComboBox();     
		      	                	 // The list begins with an empty item, followed by the cached
		      	                	 // calendar IDs.
		      	                	 initFiledChooser(chooser);
		      	                	 textField = chooser;
	      						     ((JComboBox)textField).setEnabled(isEditable);
		      		               
		      	                	 break;
		      	                
		      	                	 
		      	                	 
	                                  default:
	                                	  textField = new ATextField(20);
	            							 	                                	  
	                                	  ((JTextField)textField).setText(fieldText);
                                          ((JTextField)textField).setEditable(isEditable);
	                                	
	                                 
	                }
                }
                
                // A caption or component that is null leaves the row off the panel and out of
                // textLabel.
                if ((labelText != null) &&((textField != null))) {
      	           textLabel.put((labelText), textField);
			       p.add(labelField,"label");
			       p.add(textField,"field"); 
                }
   }  
 
  /**
   * Hiding first disposes every TheList in fieldBtPanelListV, then hides the panel. The entries
   * stay in the vector, so each later hide calls dispose on them again.
   */
  public void setVisible(boolean in) {
	 
	  if (in == false) {
	    for (int i=0;i<fieldBtPanelListV.size();i++) {
	    	TheList list = (TheList)fieldBtPanelListV.elementAt(i);
	        list.dispose();
	        list = null;
	    }
	  }
	  super.setVisible(in); 
  }
  
  /**
   * Places only the list bar (when panelName is not null) and the list pane. The detail panels and
   * the detail bar are not added here; showDetailsPanel adds a form when it is first shown.
   */
  protected JPanel setupListEmbedPanel(AppPane listPane, JPanel detailPanel, 
		                                                                 JPanel detailPanelNew,
		                                                                 JPanel listButtonPanel,
		                                                                 JPanel detailButtonPanel,
		                                                                 String panelName ){
      
        JPanel p = new JPanel(); 
        
   	    p.setLayout(new BorderLayout()); 
        
   	    // the list button panel is shown only when a panel name is given
        if ( panelName != null){
               p.add( listButtonPanel, "North" );
        }
        p.add(listPane,"Center");
        
        return p;
}
  
  /**
   * Acts only on a visible panel: hides it, then removes it from parent. A panel that is already
   * hidden stays attached.
   */
  public static void hideDetailsPanel(JComponent parent, JComponent panel) {

      if (panel.isVisible()) {
          panel.setVisible( false );
          parent.remove( panel );
      }
      
    }  
  
  /**
   * Adds at "Center", which BorderLayout places in its center region. Callers hide and remove the
   * previous panel first so that only the new one sits there.
   */
  public static void showDetailsPanel(JPanel parent, JComponent panel) {
      
      parent.add( panel, "Center" );
      panel.setVisible( true );
        
    }   
 
  public static void hideShow(JPanel parent, JComponent hide1, 
		                                          JComponent hide2, 
		                                          JComponent show1) {
	  // Both hides run before the show, so parent's center is emptied before the new panel is
	  // added.
	  hideDetailsPanel(parent, hide1);
      hideDetailsPanel(parent, hide2);
      showDetailsPanel(parent, show1);
 }
  
  public static void hideShow(JPanel parent, JPanel hide1, 
          JPanel hide2, 
          JPanel show1) {
	  hideDetailsPanel(parent, hide1);
	  hideDetailsPanel(parent, hide2);
	  showDetailsPanel(parent, show1);
  }
 

  /**
   * Uses the entry* fields rather than the note fields. theEntryPanel, tableNameS, keyAttrNameS,
   * dtaHEntry and the button panel must be set before this runs.
   */
  protected void displayDetails( String name, Hashtable entryPanelNameVal) {
   	
	  hideShow( entryPanelL, theEntryPanel, entryPanel, entryPanelA );

      downloadUniqueRecord(keyAttrNameS, theEntryPanel.entryId, 
    		                             tableNameS, dtaHEntry);
      fillTheDataS(feildLHEntryDetails, 
	               dtaHEntry,
	               entryPanelNameVal); 
      
      entryListButtonPanel.setVisible(false); 
   }
  
  public void setParentData(Hashtable theHash) {
	  parentDataHash = theHash;
  }
  
  /**
   * Sets the report name, compiles when the .jasper file is missing, fills the report with a title
   * and a blank Parameter1 from the list's sorter model, and then shows the .jrprint file.
   * Failures are printed, not thrown.
   */
  protected void printListR(TheListPane listPane, String name, String title) {
  	  
  	  ProcessReport.setReportFileName(name);
  	  try {
  			
  		      String jReportName = Utils.reportPath+name+".jasper";
  			  File ff = new File(jReportName);
  	          if (!ff.exists()) {
  	    	      ProcessReport.compile();
  	          }
  			  
  			  Map parameters = new HashMap();
  			  parameters.put("ReportTitle", title);
  			  parameters.put("Parameter1", "");
  			  ProcessReport.fillReport(parameters, listPane.sorter.getTableModel());
  				
  			  String reportName = Utils.reportPath+name+".jrprint";
  			  
  		  	  try{
  		  			  ReportViewer.viewReport(reportName, false,false);
  		     }catch(Exception ex){
  		    	ex.printStackTrace();
  		     }  
  	  } catch (Exception ex) {
			 ex.printStackTrace();
      }
  	  
    }

 /**
  * Pipe-joined report parameter names and values, built by printDetailsR and cleared by
  * resetParVals after each print.
  */
 protected String parValues = new String();  
 protected String parNames = new String();
 protected int parValuesNum = 0;
 static Vector calData;
 
 static {
	 // The vector loaded here is discarded by the next statement, so the first initFiledChooser
	 // call queries the calendar names again.
	 loadCalendarNames();
	 
	 calData = null;
 }
  
   
  void resetParVals() {
	  parNames = ""; parValues= ""; parValuesNum = 0;
  }
  
  /**
   * Builds the pipe-joined parameters. Example: captions {"Date_","Note",null} with recordId R
   * give sz 2, parNames "Title|Date |Note|" and parValues "R |" followed by each data value and
   * "|". A value missing from data appears as the text null. With null captions, the data keys are
   * used instead.
   */
  public void printDetailsR(String reportName, 
                            String[] captionsS,
		                    TheTableModel theTable, Hashtable data) {
	
	 String[] captions = captionsS;
	 if (captions == null) {
		 captions = (String[]) (data.keySet()).toArray(new String[0]);
	 }
	
	 int sz = captions.length;
	 if (sz > 0 && captions[sz-1] == null) {
		 sz = sz-1;
	 }
	  
     parNames = "Title|";
	  
	  for (int i=0;i<sz;i++) {
			parNames += (captions[i].replaceAll("_", " ")) +"|";
      }

       parValues = recordId+" |";
   
	   for (int i=0;i<sz;i++) {
			   parValues += (String)data.get(captions[i])+"|";
		}
  
	   printDetailsR( reportName,  
                      theTable);			  
	  }
  
  
  /**
   * Pads both strings to 21 entries, then fills and shows the report and resets the parameters.
   * Example: "Title|Date |Note|" splits into 3 entries, so i runs from 3 to 20 and appends 18 " |"
   * to each string.
   */
  public void printDetailsR(String name, TheTableModel theTable) {
	  
		  ProcessReport.setReportFileName(name);
		  
		  String jReportName = Utils.reportPath+name+".jasper";
		  File ff = new File(jReportName);
		  if (!ff.exists()) {
		   	      ProcessReport.compile();
		  }
		  
		  // split drops trailing empty strings, so a trailing pipe adds no extra entry.
		  String[] attrs = parNames.split("\\|");
		  int nu = attrs.length;
		  for (int i=nu;i<21;i++) {
			  parValues +=" |";
			  parNames+=" |";
		  }
		  
		  ProcessReport.fillReport(parNames, parValues, theTable);
		  
		  
		  String reportName = Utils.reportPath+name+".jrprint";
		  try{
			  ReportViewer.viewReport(reportName, false,false);
		  }catch(Exception ex){
		    	ex.printStackTrace();
		  }  
		  
	   resetParVals();
  }
  public void setParentClass(TheDetails parentClass) {
	  this.parentClass = parentClass; 
  }
  
  public void exportPressed(String tablename, String dir) {
	  exportPressedStatic(tablename, dir, this);
  }
  
  public void importPressed(String tablename, String dir) {
	  importPressedStatic(tablename, dir, this);
  }

  /**
   * A null filename shows a message, while an empty one returns silently. A name without the .csv
   * extension gets it appended, so notes becomes notes.csv.
   */
  public static void exportPressedStatic(String tablename, String dir, JPanel pane) {
   
           String filename = Utils.choseFile(pane, dir, "csv", "", false);
            
           if (filename == null) {
               AOptionPane.showMessageDialog(pane, 
                                             "Please specify a valid csv file");
               return;
           }
           if (filename.length() == 0) {
               return;
           }
           
           if ( !filename.endsWith(".csv") ) {
               filename += ".csv";
           }
            
           UseDB.getInstance(Utils.dbName);
           UseDB.exportTableToCSV(tablename,
                                  filename);
  }
  
  /**
   * Accepts txt or csv, and no extension is appended. An empty name returns without importing.
   */
  public static void importPressedStatic(String tablename, String dir, JPanel pane) {
	  
	    String filename = Utils.choseFile(pane, dir, "txt,csv", "", true);
	     
	           if (filename == null) {
	               AOptionPane.showMessageDialog(pane, 
	                                             "Please choose a valid csv file");
	               return;
	           }
	           if (filename.length() == 0) {
	               return;
	           }
	           
	            UseDB.getInstance(Utils.dbName);
	            UseDB.importTableFromCSV(tablename,
	                                     filename, 
	                                     false);
 }

 
/**
 * init must run before init1, because init1 uses the button panels that init builds. Example:
 * recordId d with action Diary gives WHERE Date_='d' AND Action_='Diary' ORDER BY Time_Start. A
 * null recordId with action Diary gives WHERE Action_='Diary' ORDER BY Date_. This constructor
 * leaves recordId empty; setRecordId sets it.
 */
public  organizerNoteAppDetails(String recordId, String action, Object parent, organizerDesktopI desktop) {
		  
         this.theRecordId = recordId;	
         
         this.desktop = desktop;
	    
        init(); //note panels init
	    
        String sql = "SELECT * FROM OrganizerNotes WHERE Date_='"+sqlValue(recordId)+"' ";
        if (recordId == null) sql = "SELECT * FROM OrganizerNotes " ;
        
        if (action != null) sql +=(recordId == null ? " WHERE" : " AND")+" Action_='"+sqlValue(action)+"' " ;  

	    if (recordId != null) sql +=" ORDER BY Time_Start" ;
	    else sql +=" ORDER BY Date_";
	   

	    init1(sql);
}
 

 public  organizerNoteAppDetails(String recordId, String action, Object parent) {
	   
      this(recordId, action, parent, null);
   }
 
/**
 * Same as the four-argument constructor without the action filter. A null date lists every note
 * ordered by Time_Start.
 */
public  organizerNoteAppDetails(String recordId,  Object parent, organizerDesktopI desktop) {
	  
      
      this.theRecordId = recordId;	
      // the day's date: save, print and mail read it as recordId
      this.recordId = recordId;
      
      this.desktop = desktop;
      
      init(); //note panels init
      
      String sql = "SELECT * FROM OrganizerNotes WHERE Date_='"+sqlValue(recordId)+"' ORDER BY Time_Start";
      if (recordId == null) sql = "SELECT * FROM OrganizerNotes ORDER BY Time_Start" ;

      init1(sql);
}


 public  organizerNoteAppDetails(String recordId,  Object parent) {
	   this(recordId,  parent,  null);
	   
}
 
 public void runChildCommand(String in, String name) {
	
 }




 
 /**
  * Lists notes with start <= Date_ < end and an optional Action_ filter. The first condition adds
  * WHERE and later ones join with AND; for example start a and end b give WHERE Date_>='a' AND
  * Date_<'b'. Neither desktop nor recordId is set here.
  */
 public  organizerNoteAppDetails(String start,  String end, String type, Object parent) {
	 	super();
		
		theRecordId = start;
		
		init(); //note panels init
		
		String sql = " SELECT * FROM OrganizerNotes ";
		
		if (start != null) {
			sql += " WHERE Date_>='"+sqlValue(start)+"' ";
		}
		if (end != null) {
		   if (sql.indexOf("WHERE") > -1)  sql += " AND ";
		   else sql += " WHERE ";
		     sql += " Date_<'"+sqlValue(end)+"' ";
		}
		if (type != null) {
		   if (sql.indexOf("WHERE") > -1)  sql += " AND ";
		   else sql += " WHERE ";
		      sql += " Action_='"+sqlValue(type)+"' ";
		}
		
        sql += " ORDER BY Time_Start";
        
		init1(sql);
}
 
  /**
   * noteSql keeps the query for refreshTheLists. The list is shown first, its bar is visible and
   * the form bar is hidden, and both forms are filled from the seeded defaults in
   * dtaHOrganizerNote.
   */
  void init1(String sql) {
	   String title = "Note";
	   
	   noteSql = sql;
	   organizerNoteTableModel = new organizerNoteTableModel(sql); 

	   theNotePanel = new AppPane(organizerNoteTableModel);

       organizerNoteL =   setupListEmbedPanel(theNotePanel, organizerNoteAppDetails, organizerNote,
                                           noteListButtonPanel,
                                           noteDetailButtonPanel, title);    
       
       Utils.getImage("background.gif", this);

       theNotePanel.setVisible(true); 
	   noteListButtonPanel.setVisible(true);
	   noteListButtonPanel.setBackground(color);
	   noteDetailButtonPanel.setVisible(false);
	   noteDetailButtonPanel.setBackground(color);
	  
       //update the fields
	   fillTheDataS(feildLHOrganizerNote, 
	                dtaHOrganizerNote, 
	                organizerNoteNameVal);
	  
      //update the fields
	   fillTheDataS(feildLHOrganizerNoteDetails, 
	               dtaHOrganizerNote, 
	               organizerNoteNameVal);	
	   
	   // Hides each field and its label in both forms by caption, so these captions must match
	   // organizerNoteCStr exactly.
	   setFieldInvisible("Schedule Ref", feildLHOrganizerNoteDetails);
	   setFieldInvisible("Schedule Ref", feildLHOrganizerNote);
	   setFieldInvisible("PlannerEntry ID", feildLHOrganizerNoteDetails);
	   setFieldInvisible("PlannerEntry ID", feildLHOrganizerNote);

	   // "Center" is a BorderLayout place: the day's list and its forms fill the screen
	   setLayout(new BorderLayout());
	   this.add(organizerNoteL, "Center");
   }
  
  /**
   * Sets printButton as a side effect, so panels built afterwards on this instance also get the
   * Pdf button.
   */
  protected JPanel theListButtonPanel0(final String panelName){
	  
	  printButton = true;
	  JPanel buttonPanel = theListButtonPanel(panelName);
	  
	   JLabel dateLabel = new JLabel();
	   dateLabel.setForeground(Color.WHITE);
	   
	   
	   dateLabel.setText("             "+theRecordId);
	   buttonPanel.add(dateLabel, null); 
	   buttonPanel.setBackground(color);
	   
	   return buttonPanel;   
  }
  
  protected JPanel theListButtonPanel1(final String panelName){
		  
		  JPanel buttonPanel = theListButtonPanel(panelName);
		    
		        buttonPanel.setBackground(color);
		  
		        return buttonPanel;   
	  }
  
  /**
   * Opens a note window at 100,100 with the upper-cased Comment_ as title. Comment_ must be
   * present in dtaHOrganizerNote.
   */
  void stickTheNote() {
	  
	  String title = (String) dtaHOrganizerNote.get("Comment_");
	  title = title.toUpperCase();
		  
      String note = (String) dtaHOrganizerNote.get("Note");
		   
      noteSticker noteSticker1 = new noteSticker(title, note);
      noteSticker1.setLocation(100,100);
      noteSticker1.setVisible(true);
  }
  
  /**
   * Prints every Diary note ordered by date through diaryReportB. The local parNames and parValues
   * hide the fields of the same names, so the fields stay untouched.
   */
  public void printDiary() {
	  
	  try {
   		     String name = "diaryReportB"; 
      
   		     String parValues = " | |";
   		     String parNames = "Diary| | |";
   		     
   		     ProcessReport.setReportFileName(name);
   		     
   			 String reportName = Utils.reportPath+name+".jasper";
   			  
      	     File ff = new File(reportName);
             if (!ff.exists()) {
      	            ProcessReport.compile();
             }
      
             String query = 
            		                "SELECT Record_ID, Date_, Comment_, Note  "+ 
  		                            "FROM OrganizerNotes " +
  		                            "WHERE Action_='Diary'  " +
  		                            "ORDER BY Date_ ";
             
             diaryTableModel dtm = new diaryTableModel(query);

            
             ProcessReport.fillReport(parNames, 
                                 parValues,  dtm);
   		     reportName = Utils.reportPath+name+".jrprint";
   		
   		 try{
   		  ReportViewer.viewReport(reportName,false,false);
   		 } catch(Exception ex){
    		  ex.printStackTrace();
   		 }  
   		  
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
  
  /** The back button of the day's list; hides the screen. OrganizerDesktop opens the month instead. */
  public void LUpPPressed(){
	  setVisible(false);
  }

  /**
   * The no-argument overload exports the whole OrganizerNotes table to CSV under
   * Utils.calendarDir. The list button calls the String overload instead.
   */
  public void L1PPressed(){
	  
	 exportPressedStatic("OrganizerNotes", Utils.calendarDir, this); 
  }
  
  public void L2PPressed(){
		  
          importPressedStatic("OrganizerNotes", Utils.calendarDir, this);
  }
	      
	      /**
	       * Sets printButton before any bar is built, so the linked form gets Pdf. It builds the
	       * OrganizerNote form with the plain bar and the Note form with the linked bar and the
	       * boxed layout without an image, then the two bars, and finally seeds dtaHOrganizerNote
	       * with defaults for every column name.
	       */
	      protected void init(){
	    	  printButton = true;
	    	  					      		   
   			  feildLHOrganizerNote = new Hashtable(organizerNoteCStr.length);
   			  dtaHOrganizerNote = new Hashtable(organizerNoteAStr.length);
   			  feildLHOrganizerNoteDetails = new Hashtable(organizerNoteCStr.length);

   			  organizerNote = setupAPanelK(organizerNoteCStr, organizerNoteTypeInt,
   					                                                        feildLHOrganizerNote,
   					                                                        organizerNoteSlStr,
   					                                                        organizerNoteDfStr,
   					                                                        "OrganizerNote", true); 
   			
   			  organizerNoteAppDetails = setupLPanelK(organizerNoteCStr, organizerNoteTypeInt,
                                                                                             feildLHOrganizerNoteDetails,
                                                                                             organizerNoteSlStr,
                                                                                             organizerNoteDfStr,
                                                                                             "Note", 0, true, null);
   			  
   			  noteListButtonPanel = theListButtonPanel("Note");		    	   
   			  noteDetailButtonPanel = thePanelButtonPanel("Note", true);   			  

   			  Utils.initDataSet(organizerNoteAStr, dtaHOrganizerNote);
      		    				 	
 }
 
 
/**
 * Same as setupAPanelK, but with the linked button bar and the optional boxed image layout.
 */
protected JPanel  setupLPanelK(String[] labels, 
                              String[] types,
                              Hashtable textLabel,
                              String[] selection,
                              String[] defStrings,
                              String panelName,
                              int  btType,
                              boolean showImage,
                              Component image) {


                JPanel p = new JPanel(new BorderLayout());
            	
 
                p.setPreferredSize(new Dimension(getWidth()-5,getWidth()-5)); 
 
                if (panelName != null){
     	               p.add(theLinkedPanelButtonPanel(panelName, btType), "North");
                }

                JScrollPane sp = setupPanelK(labels, types, textLabel,
                                          selection, defStrings, showImage, image);
	            p.add(sp, "Center");

                return p;
 } 
 
 
 
/**
 * Plain-layout variant without the background image, using the Back/Save/Delete bar.
 */
protected JPanel  setupAPanel(String[] labels, 
        String[] types,
        Hashtable textLabel,
        String[] selection,
        String[] defStrings,
        String panelName,
        boolean btType) {
	JPanel p = new JPanel(new BorderLayout());
	p.setPreferredSize(new Dimension(getWidth()-5,getWidth()-5)); 
	
	if (panelName != null){
		p.add(thePanelButtonPanel(panelName, btType), "North");
	}
	
	JScrollPane sp = setupPanel(labels, types, textLabel, 
							    selection, 
							    defStrings);
	p.add(sp, "Center");
	
	return p;
} 


/**
 * Plain-layout variant with the linked button bar.
 */
protected JPanel  setupLPanel(String[] labels, 
        String[] types,
        Hashtable textLabel,
        String[] selection,
        String[] defStrings,
        String panelName,
        int  btType) {
	JPanel p = new JPanel(new BorderLayout());
	p.setPreferredSize(new Dimension(getWidth()-5,getWidth()-5)); 
	
	if (panelName != null){
		p.add(theLinkedPanelButtonPanel(panelName, btType), "North");
	}
	
	JScrollPane sp = setupPanel(labels, types, textLabel, 
							                                        selection, 
							                                        defStrings);
	p.add(sp, "Center");            
	return p;
}


 /**
  * Same loop and preconditions as setupPanelK, on a plain JPanel.
  */
 protected JScrollPane setupPanel(String[] labels, 
                                  String[] types,
                                  Hashtable textLabel,
                                  String[] selection,
                                  String[] defStrings) {
					
					JPanel p = new JPanel();
					p.setLayout(new LabeledPairLayout());
					
					for (int i=0;labels[i] != null;i++) {
						setupTextLabel(p,
                          null,
                          null,
                          labels[i],
                          defStrings[i],
                          textLabel, 
                          (Integer.valueOf(types[i])).intValue(), 
                          selection[i]); 
					}
					   
					JScrollPane ret = new JScrollPane(p,
			                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			   

					return ret;
}

 protected JScrollPane setupPanelK(String[] labels, 
         String[] types,
         Hashtable textLabel,
         String[] selection,
         String[] defStrings) {
	 return setupPanelK(labels, 
             types,
             textLabel,
             selection,
             defStrings,
             false,
             null);
} 

protected void A2PPressed(String panelName){  

	  // The caption "Comment " includes its trailing space. Both captions must exist in the
	  // details map as a JTextField and an ATextArea, or the lookup or the cast fails.
	  Mailer.runMailerD(((JTextField)feildLHOrganizerNoteDetails.get("Comment ")).getText(), ((ATextArea)feildLHOrganizerNoteDetails.get("Note")).getText(), "Note");
}

/**
 * Default times use now and now plus 30 minutes in HH.mm; for example 23.45 gives an end of 00.15.
 * The OrganizerNote branch fills empty times and writes the row keyed by recordId. The Note branch
 * writes nothing itself and only fills null values. Both then reload and show the list.
 */
protected void savePPressed(String panelName ) {
	
	String sqlWhere = " WHERE Date_='"+sqlValue(recordId)+"' " ;
	
	Date date = new Date();
	
	// A 24-hour clock, as the day sheet orders by it. The default end time is 30 minutes after now.
	SimpleDateFormat df = new SimpleDateFormat("HH.mm");
	
	String startDate = df.format(date);
	
	GregorianCalendar cal = new GregorianCalendar();
	cal.setTime(date);
	cal.add(GregorianCalendar.MINUTE, 30);
	String endDate = df.format(cal.getTime());
	
	if (panelName.equals("OrganizerNote") ) {
		
	       // Null or empty text gets the default; a value already present is kept.
	       if (((ANumericField)feildLHOrganizerNote.get("Time Start")).getText() == null 
	    		   || 
	    		 ((ANumericField)feildLHOrganizerNote.get("Time Start")).getText().length() == 0) { ((ANumericField)feildLHOrganizerNote.get("Time Start")).setText(startDate); }
	    	   
	       if (((ANumericField)feildLHOrganizerNote.get("Time End")).getText() == null 
	    		   || 
	    		 ((ANumericField)feildLHOrganizerNote.get("Time End")).getText().length() == 0) { ((ANumericField)feildLHOrganizerNote.get("Time End")).setText(endDate); }
	    	    	   
	       ConfigureAttr.writeTextUToDB("OrganizerNotes",organizerNoteAStr,organizerNoteCStr,feildLHOrganizerNote,
   	    		                                                     sqlWhere, recordId,  
	                                                                 recordId, false, true);	
	}
	else if (panelName.equals("Note") ) {
		   if (((ANumericField)feildLHOrganizerNoteDetails.get("Start_Date")).getText() == null) { ((ANumericField)feildLHOrganizerNoteDetails.get("Start_Date")).setText(startDate); }
		   if (((ANumericField)feildLHOrganizerNoteDetails.get("End_Date")).getText() == null) { ((ANumericField)feildLHOrganizerNoteDetails.get("End_Date")).setText(endDate); }
     }
	
    refreshTheLists(panelName);
    showTheList(panelName);
    
}

/**
 * A null chooser is ignored. The calendar IDs are reloaded when the cache is null, as it is after
 * class loading.
 */
protected void initFiledChooser(JComboBox chooser ) {
	
	if (chooser == null) return;
	  
	chooser.addItem("");
	
	if (calData == null) {
		loadCalendarNames();
	}
	for (int i=0;i<calData.size();i++) {
		chooser.addItem(calData.elementAt(i));
	 }
	
}

/**
 * Reuses the shared vector and clears it, then hands it to UseDB.selectSet under the column name
 * Calendar_ID. initFiledChooser reads its entries afterwards.
 */
static void loadCalendarNames() {
	
	if (calData == null) {
		calData = new Vector();
	} 
   
	String sql = " SELECT Calendar_ID FROM Calendar ";
		 
       calData.clear();
       Hashtable dataH = new Hashtable();
  	   
	   dataH.put("Calendar_ID", calData);
	   UseDB.getInstance(Utils.dbName);
	   UseDB.selectSet(sql, dataH);
}

  protected void L3PPressed(String panelName){
	  refreshTheLists(panelName);
  }
 
 
  protected void A1PPressed(String panelName){ 
	  showTheList(panelName);
  }

  protected void showTheList(String panelName){  
	  // Same argument order as the local hideShow: the two forms are hidden and removed, then the
	  // list is shown.
	  TheDetailsPane.hideShow( organizerNoteL, organizerNoteAppDetails, organizerNote, theNotePanel );
	  noteListButtonPanel.setVisible(true); 
	  noteDetailButtonPanel.setVisible(false);
}


 protected void displayDetails(String name) {
	  
	  displayNew(name);
  }
  
  
 /**
  * Hides the list and the linked form, shows the OrganizerNote form with its bar, and empties its
  * fields.
  */
 public void displayNew( String name) {
	  
	  TheDetailsPane.hideShow( organizerNoteL, theNotePanel, organizerNoteAppDetails, organizerNote);
	  noteListButtonPanel.setVisible(false); 
	  noteDetailButtonPanel.setVisible(true);		 
	  
	  TheDetailsPane.resetFieldsToEmpty(feildLHOrganizerNote);
  }
 
 // the query of the day's notes, read again by refreshTheLists
 String noteSql;

 /**
  * Builds a new model from noteSql and hands it to the list pane.
  */
 void refreshTheLists(String panelName) {
	 organizerNoteTableModel = new organizerNoteTableModel(noteSql);
	 theNotePanel.setModel(organizerNoteTableModel);
 }

 
  /**
   * recordId must parse with Utils.simpleDateFormat; otherwise the exception is printed and
   * nothing is shown. getYear returns the year minus 1900 and getMonth is zero-based, so month
   * indexes months directly. After the fill, the list is rebuilt from noteSql, replacing the model
   * that addEmptyEvents changed.
   */
  protected void L4PPressed(String panelName){
	  try {
  		     String name = "diaryReportC"; 
  		     
  		     SimpleDateFormat df = Utils.simpleDateFormat;
  		     Date date1 = df.parse(recordId);
  		     
  		     SimpleDateFormat df1 = new SimpleDateFormat("dd MMMMM yyyy, EEEEE");
  		     String rec = df1.format(date1);
  		   
  		     int year = date1.getYear();
  		     int month = date1.getMonth();
  		     String monthS = calendarPane.months[month].toUpperCase();
  		     
  		     String parValues = " |"+monthS+"|"+calendarPane.prepareCalDays(year, month); 
  		     String parNames = rec+"| | |";
  		     
  		     ProcessReport.setReportFileName(name);
  		     
  			 String reportName = Utils.reportPath+name+".jasper";
  			  
     	     File ff = new File(reportName);
            if (!ff.exists()) {
     	            ProcessReport.compile();
            }
            organizerNoteTableModel.addEmptyEvents();
            ProcessReport.fillReport(parNames, parValues, organizerNoteTableModel);
            refreshTheLists("OrganizerNote");
            reportName = Utils.reportPath+name+".jrprint";
  		
  		 try{
  		  ReportViewer.viewReport(reportName,false,false);
  		 } catch(Exception ex){
   		  ex.printStackTrace();
  		 }  
  		  
        } catch (Exception ex) {
           ex.printStackTrace();
        }
  }
  
  /**
   * Uses the column names as captions, so the report labels are those names with underscores
   * turned into spaces.
   */
  protected void  A4PPressed(String panelName){
	  printDetailsR("detailsReport" , organizerNoteAStr, null, dtaHOrganizerNote);
  }

  
  /**
   * A start date that does not parse ends the call without writing, and an end date that does not
   * parse falls back to the start date. Cancel removes rows by schedule reference, Once writes one
   * row, and Interval, Weekly, Monthly or Quarterly write the start date plus generated dates.
   */
  public static void scheduleTask(Hashtable data) {
	  
	     Hashtable dta = new Hashtable();
	     
	     Utils.initDataSet(organizerNoteAStr, dta);
		
	     Date date = new Date();
	     Date endDate = new Date();
	     
	     SimpleDateFormat df = Utils.simpleDateFormat;
	     SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	     
	     try {
	    	  date = df.parse((String)data.get(OrganizerPlannerDetails.organizerPlannerAStr[1]));
	     }
	     catch (Exception ex) {
	    	 return;
	     }
	     try {
		    	 endDate = df.parse((String)data.get(OrganizerPlannerDetails.organizerPlannerAStr[8]));
		 }
		 catch (Exception ex) {
			     endDate = date;
		 }
		 
		 String dateStr = df.format(date);
		 String endDateStr = df.format(endDate);
		 String refStr = (String)data.get("Schedule_Ref");
		 
	     // The note starts and ends at the task's time (the record id comes from the table's
	     // generator). Copied fields are taken from the planner attribute array by position, so
	     // reordering either attribute list changes which columns get which values.
	     dta.put(organizerNoteAStr[0],data.get(OrganizerPlannerDetails.organizerPlannerAStr[0]));
	      
	     dta.put(organizerNoteAStr[1],data.get(OrganizerPlannerDetails.organizerPlannerAStr[0]));
	     
	     // Joins two planner fields with a newline; a null part appears as the text null.
	     String content = (String)data.get(OrganizerPlannerDetails.organizerPlannerAStr[2])+"\n"+(String)data.get(OrganizerPlannerDetails.organizerPlannerAStr[3]);  
	     dta.put(organizerNoteAStr[2], content);
	     
	     dta.put(organizerNoteAStr[3],data.get(OrganizerPlannerDetails.organizerPlannerAStr[4]));
	      
	     dta.put(organizerNoteAStr[5], data.get(OrganizerPlannerDetails.organizerPlannerAStr[6]));
	    	  
	     dta.put(organizerNoteAStr[6],"Task");
	    	  
	     dta.put(organizerNoteAStr[7],refStr);
	     
	     String[] dateA = {"Date_"};
	    	    
	     String period = (String)data.get("Schedule");
	    	    
	    	  
	     Vector dateV = new Vector();
	    	    
	     int year = date.getYear();
	     int month = date.getMonth();
	     int day = date.getDate();
	     
	     // The delete condition matches the reference column alone, so it covers every date
	     // written for this task.
	     if (period.equals("Cancel")) {
	    	    	String sqlWhere = " "+organizerNoteAStr[7]+"='"+sqlValue(refStr)+"'";
	    	    	ConfigureAttr.deleteFromDB("OrganizerNotes",null, sqlWhere);
	    	    	return;
	     } else {
	    	    	if (!period.equals("Once")) {	    	   
	    	    		dateV.add(dateStr);
	    	    		Date curDate = date;
	    	    		// Each new date is added before the loop test runs again, so the last one
	    	    		// may equal or pass endDate. Example: Weekly over 14 days gives the start,
	    	    		// day 7 and day 14, and the loop stops because day 14 is not before the
	    	    		// end. The deprecated Date(year, month, day) accepts out-of-range parts,
	    	    		// so January 32 becomes February 1.
	    	    		for (int k=1;curDate.before(endDate);k++) {
	    	                  if (period.equals("Interval")) {
	    	            	     curDate = new Date(year, month, day+k);
	    	            	     dateV.add(df.format(curDate));
	    	                  } 
	    	                  else if (period.equals("Monthly")) {
	    	                	 curDate = new Date(year, month + k, day);
	    	                	 dateV.add(df.format(curDate));
	    	                  }
	    	                  else  if (period.equals("Quarterly")) {
	    	                	 curDate = new Date(year, month+(3*k), day);
	    	                	 dateV.add(df.format(curDate));
	    	                  } 
	    	                  else if (period.equals("Weekly")) {
	    	                	  curDate = new Date(year, month, day + (7*k));
 	    	                	  dateV.add(df.format(curDate));
	    	                  }
	    	            } 
	    	     } else {
	    	    	 dateV.add(dateStr);
	    	 }
	       
	     	
	        for (int i=0;i<dateV.size();i++) {
	            	
	        	String theDateS = (String)dateV.elementAt(i);
	        	
	            dta.put("Date_", theDateS);
	            	
	             
	            // Each write is keyed by the schedule reference together with that date, and Date_
	            // is placed in front of the note columns passed to writeTextUToDB.
	            String sqlWhere = "WHERE "+organizerNoteAStr[7]+"='"+sqlValue(refStr)+"' AND Date_='"+theDateS+"'";
	            
	            ConfigureAttr.writeTextUToDB("OrganizerNotes",ConfigureAttr.mergeArrays(dateA,
	                                                                        organizerNoteAStr),dta,sqlWhere);
	     
	    	  }
	    	}
	  } 
 
}
