/*
 * Base Swing internal frame for record detail views. Each constructor records the parent and
 * record id, then setup runs init, initStep (tabs, head panel, button bar) and initEnd (assembly,
 * packing, sizing). Form panels are built from parallel label, type, selection and default arrays
 * by setupTextLabel, which stores each field in a caller-supplied hashtable keyed by label so
 * fillTheDataS, setMandatoryFields and checkMandatoryFields can find it later. Table lists wrap
 * their models in TableSorter objects kept in sorter, sorterV and sorterRV, and selecting a row
 * opens whatever frame getTheDetails returns. Reports are driven by pipe-separated parameter names
 * and values collected in parNames and parValues, which are padded, filled into the report, viewed
 * and then reset.
 */
package venice.view;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kiwi.ui.DateChooserField;
import kiwi.ui.DateField;
import kiwi.ui.KPanel;

import venice.SetupPrefs;
import venice.db.UseDB;
import venice.model.order.Order;
import venice.report.ProcessReport;
import venice.report.ReportUtils;
import venice.report.ReportViewer;
import venice.utils.ANumericField;
import venice.utils.DatesPanel;
import venice.utils.DatesPanelParent;
import venice.utils.JParentPanel;
import venice.utils.LabeledLayout;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.utils.graphics.ImageFileView;
import venice.utils.graphics.ImageFilter;
import venice.utils.graphics.ImagePreview;
import venice.utils.mailer.Mailer;
import venice.view.accounting.AccountInfoTableModelA;
import venice.view.organizer.FilePanelB;
import venice.view.utils.AComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATable;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

/**
 * TheDetails.java  Base internal frame for the detail views
 * with the "common" functionality
 *
 */

public class TheDetails extends  JInternalFrame  implements JParentPanel, DatesPanelParent{
    protected String commentS;
    protected String sTableName;				
    protected JPanel topBand;
    protected JLabel captionL;
    class fieldLabel {
    	String labelString;
    	ATextField textField;
    	fieldLabel(String labelString, ATextField textField) {
    		this.labelString = labelString;
    		this.textField = textField;
    	}
    };
    
    /**
     * The email captions start as fixed text and are replaced by localized strings in initFields,
     * which runs after all field initializers because it is called from the constructor body;
     * saveS, close and print are looked up both here and again there.
     */
    protected  String emailS = "Email";
    protected String emailOrPrint = "Email or Print";
    protected String saveS = PropNames.getS("bt_save");
    protected String close = PropNames.getS("bt_close");
    protected String print = PropNames.getS("bt_print");
    protected String replicate = PropNames.getS("bt_replicate");
    JButton emailB;
    protected JButton save;
    protected JButton delete;
    protected JButton a1;
    /**
     * Copied from Utils.dbName when the frame is created; the database calls in this class pass
     * Utils.dbName directly rather than this copy.
     */
    protected String dbName = Utils.dbName;
    /**
     * Identifier of the shown record. It must be known before setup runs, because the button bars
     * decide whether to add the delete and save buttons by testing it for null when they are
     * built. setupDesktopRecId fills it from a list or details parent when no id is passed.
     */
    public String recordId;

    /**
     * Lookup panels built for type 9 fields, keyed by their selection string; labelPanelH maps
     * each shown label text to its JLabel, and fieldBtPanelListV holds the lookup list frames that
     * setVisible(false) disposes.
     */
    protected Hashtable fieldBtPanelH = new Hashtable(); //JFieldBtPanelI
    protected Hashtable labelPanelH = new Hashtable(); //JLabel
    public Vector fieldBtPanelListV = new Vector();

    public static Image background;
    public static Image background1;
    
    public JDesktopPane desktop;
    public JComponent tabs;
    
    public Object theParent;
    
    /**
     * Read by setupTextLabel as each field is created, so it only affects fields built after it is
     * set; the boolean constructors assign it before calling setup for that reason.
     */
    protected boolean isEditable = false; // set to true to allow record edition

    /**
     * Every constructor keeps the same order: localized strings, frame icon, parent and record id,
     * then setup. This order ensures recordId and desktop are already known when setup builds the
     * button bars and lookup lists.
     */
    public TheDetails(String title, Object parent) {
    	super("", true, true, true, true);
    	initFields(); // to get current locale data/defs
    	titleS = title;
    	this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
    	setupDesktopRecId(parent, null);
    	setup();
    }
    
    /**
     * prepopulated is assigned before setup so the init hooks that setup calls can read the order
     * passed in.
     */
    public TheDetails(String title, Object parent, Order prepopulated) {
    	super("", true, true, true, true);
    	this.prepopulated = prepopulated;
    	initFields(); // to get current locale data/defs
    	titleS = title;
    	this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
    	setupDesktopRecId(parent, null);
    	setup();
    }

    /**
     * setupParam runs before setupDesktopRecId and setup, which lets a subclass keep the parameter
     * for use by its init hooks.
     */
    public TheDetails(String title, Object parent, int param) {
    	super("", true, true, true, true);
    	initFields(); // to get current locale data/defs
    	titleS = title;
    	this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
    	setupParam(param);
    	setupDesktopRecId(parent, null);
    	setup();
    }

    public TheDetails(String title, Object parent, boolean isEditable) {
    	super("", true, true, true, true);
    	initFields(); // to get current locale data/defs
    	titleS = title;
    	this.isEditable = isEditable;
    	this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
    	setupDesktopRecId(parent, null);
    	setup();
    }

    public TheDetails(String title, Object parent, String recordId) {
    	super("", true, true, true, true);
    	initFields(); // to get current locale data/defs
    	titleS = title;
    	this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
    	setupDesktopRecId(parent, recordId);
    	setup();
    }

    /**
     * desktop is assigned here first, but setupDesktopRecId replaces it whenever the parent is
     * recognised as a main pane, list or details frame.
     */
    public TheDetails(String title, Object parent, String recordId, JDesktopPane desktop) {
    	super("", true, true, true, true);
    	initFields(); // to get current locale data/defs
    	titleS = title;
    	this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
    	this.desktop = desktop;
    	setupDesktopRecId(parent, recordId);
    	setup();
    }

    public TheDetails(String title, Object parent, String recordId, boolean isEditable) {
    	super("", true, true, true, true);
    	initFields(); // to get current locale data/defs
    	this.isEditable = isEditable;
    	this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
    	setupDesktopRecId(parent, recordId);
    	setup();
    }

    /**
     * Shows the audit wording of the delete question when auditing is on and the normal wording
     * otherwise, and returns the yes/no answer of the dialog shown over the desktop.
     */
    public boolean deleteRecordPrompt() {
    	String titleDeleteS = PropNames.getS("bt_delete_question");
    	if(AuditUtils.isAudit())
    		titleDeleteS = PropNames.getS("bt_delete_question_audit");
 		if(AOptionPane.showOptionDialog(desktop, titleDeleteS) ) {
			return true;
		} else {
			return false;
		}
    }
    
    public static String generateRecordId() {
		return NumberUtils.generateRecordId(6);
    }
    /**
     * <p/>
     * Template method: subclasses implement to update screen present data
     */
    public void updateScreen() {
    }

	public String getCommentS() {
		return commentS;
	}

	public void setCommentS(String commentS) {
		this.commentS = commentS;
	}

	public String getCommentStr() {
		return commentStr;
	}

	public void setCommentStr(String commentStr) {
		this.commentStr = commentStr;
	}
    
	/**
	 * Adds the panel as a tab with no title, then installs a JLabel carrying the name, optional
	 * color and optional icon as that tab's component. The new tab is always the last one, hence
	 * index getTabCount() - 1. tabs must be a JTabbedPane, as the default createTabs returns, or
	 * the cast fails.
	 */
	protected void addPanel(JComponent panel, ImageIcon ii, String name, Color color) {
	    	String prefix = " ";
	    	String suffix = " ";
	    	JTabbedPane tabsT = (JTabbedPane)tabs;
	    	tabsT.addTab(null, panel);
	    	JLabel labTab = new JLabel(name);
	    	if(color != null) {
	    		labTab.setForeground(color);
	    	}
	    	if(ii != null) {
	    		labTab.setIcon(ii);
	    	}
	    	int i = tabsT.getTabCount();
	    	tabsT.setTabComponentAt(i-1, labTab);
	}

	/**
	 * Docks the frame below a TheList parent, full parent width. Example: desktop 900 high and
	 * parent 500 high gives height 400 at y 500; with a parent 700 high the remainder 200 is under
	 * 300, so the frame takes the full 900 height at y 0.
	 */
	public void setFormLocation() {
		if(theParent == null)
			return;
		TheList parent = (TheList)theParent;
		int height = desktop.getHeight()-parent.getHeight();
		if(height < 300) {
			height = desktop.getHeight();
		}
		int location = desktop.getHeight() - height;  
		try {
    		this.setVisible(true);
    		this.setSize((int) parent.getSize().getWidth(), height);
    		this.setLocation(0, location);
    		// setSelected may veto the change; the veto is ignored and the frame stays visible at
    		// its new bounds.
    		this.setSelected(true);
		} catch (PropertyVetoException e) {
		}
	}
	
	/**
	 * Picks the desktop from a TheList or MainPane parent by type test; any other parent,
	 * including null, leaves desktop null.
	 */
	protected void setDesktop() {
		if(theParent instanceof TheList) {
			desktop = ((TheList)theParent).desktop;
		}
		else {
			if(theParent instanceof MainPane) {
				desktop = ((MainPane)theParent).desktop;
			}
			else {
				desktop = null;
			}
		}
	}
	
	/**
	 * Stores the parent and takes the desktop from it. An explicit recId always wins; otherwise a
	 * list or details parent supplies its own recordId.
	 */
	protected void setupDesktopRecId(Object parent, String recId) {
		theParent = parent;		
		if (recId != null) {
			recordId = recId;
		}
		if (parent != null) {
			// indexOf > 0 finds the substring anywhere after the first character of the fully
			// qualified class name. Pane is tested before List and Details, so a class whose name
			// contains both Pane and List takes this branch. A failed cast is printed and leaves
			// desktop unchanged.
			if (parent.getClass().getName().indexOf("Pane") > 0) {
				try {
					desktop = ((MainPane) parent).desktop;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				if (parent.getClass().getName().indexOf("List") > 0) {
					try {
						desktop = ((TheList) parent).desktop;
						if (recId == null) {
							recordId = ((TheList) parent).recordId;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					if (parent.getClass().getName().indexOf("Details") > 0) {
						try {
							desktop = ((TheDetails) parent).desktop;
							if (recId == null) {
								// The details parent's id is copied into a new String; when that
								// id is null the constructor throws, and the exception is caught
								// and printed below.
								recordId = new String(((TheDetails) parent).recordId);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		}
	}
	  
	public String getRecordId() {
		return recordId;
	}
	
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
    
	protected Order prepopulated; 
	protected DateChooserField searchDField_1;
	protected DateChooserField searchDField_1a;
	
	/**
	 * Copies the head panel's comment and modified-by text into commentStr and changedByStr; it
	 * must run after theHeadPanel has created those fields.
	 */
	protected void setupData() {
		commentStr = commentField.getText();
		changedByStr = changedByField.getText();
	}

	protected void setupParam(int param) {
	}

	protected void runCommand(String in) {
	}
	
	@Override
	public void runChildCommand(String in, String name) {
	}
	
	/**
	 * Prepares the static container and tabs shared by every instance of this class, not per
	 * frame.
	 */
	protected static void setupS() {
		containerS.setLayout(new BorderLayout());
		tabsS =createTabsS(); 
	}
	
	public JPanel getTheHeadPane() { return theHeadPanel; }
	public JPanel getContainer() { return container; }
	
	/**
	 * The three steps run in this order because initEnd assembles the tabs, head panel and button
	 * panel that initStep creates; subclasses override any of the steps.
	 */
	protected void setup() {
		init();
		initStep();
		initEnd();
	}	
	
	protected void initStep() {
		tabs = createTabs();
		theHeadPanel = theHeadPanel();
		theButtonPanel = theButtonPanel();
		}
		
	/**
	 * Places the button bar at the top, the head panel above the tabs in the centre, and the dark
	 * band at the bottom. centerDialog runs after pack but before the fixed 500 by 600 size is
	 * set, so it centres by the packed size rather than the final size.
	 */
	protected void initEnd() {
		container = new JPanel();
		container.setLayout(new BorderLayout());
		topBand = createTopBand();
		JPanel dummy1 =  new JPanel(new BorderLayout());
		dummy1.add(theHeadPanel, BorderLayout.NORTH);
		dummy1.add(tabs, BorderLayout.CENTER);
		container.add(topBand, BorderLayout.SOUTH);
		container.add(dummy1, BorderLayout.CENTER);
		container.add(theButtonPanel, BorderLayout.NORTH);
		this.getContentPane().add(container);
		pack();
		centerDialog();	
		this.setSize(500, 600);
	}
	
	/**
	 * Dark strip with a spacer on the left and the logo fixed at 50 by 30 pixels on the right.
	 */
	protected JPanel createTopBand() {
		JPanel topMargin = new JPanel(new BorderLayout());
	    topMargin.setBackground( new Color( 30, 30, 50 ) );
	    topMargin.setForeground( new Color( 0, 0, 0 ) );
	    JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    dummyPanel.setBackground( new Color( 30, 30, 50 ) );
	    dummyPanel.add(new JLabel("      "));
	    topMargin.add(dummyPanel, BorderLayout.CENTER);
	    JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
	    logo.setMinimumSize(new Dimension( 50, 30 ));
	    logo.setMaximumSize(new Dimension( 50, 30 ));
	    logo.setPreferredSize(new Dimension( 50, 30 ));
	    topMargin.add(logo, BorderLayout.EAST);
	    
		return topMargin;
	}

	protected void init() {
	}
    
	/**
	 * Reloads the button captions from the localized property names so they follow the current
	 * locale when each frame is created.
	 */
	protected void initFields() {
		emailS = PropNames.getS("bt_email");
		emailOrPrint =  PropNames.getS("bt_email_or_print");
		saveS = PropNames.getS("bt_save");
		close =  PropNames.getS("bt_close");
		print =  PropNames.getS("bt_print");
	}
	
	protected void init(int param) {
	}

	protected JComponent createTabs() {
		return new JTabbedPane ();
	}

		protected static JComponent createTabsS() {
		return new ATabbedPane();
	}

    /**
     * Builds the top bar: the report button always, the delete button only when a record id
     * already exists. The email button is created and wired to emailPressed but not added.
     */
    protected JPanel theButtonPanel()
    {
    	captionL = new JLabel();
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground( new Color( 30, 30, 50 ) );
		buttonPanel.setMinimumSize(new Dimension( 500, 30 ));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		report = new JButton();
		Utils.specifyButtonScaled(this, report, 27, 27, "ic_report.png", "ci.gif", "ci.gif", 5);
        report.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {reportPressed(); }
        }
        );
        buttonPanel.add(report);
        delete = new JButton();
		Utils.specifyButtonScaled(this, delete, 27, 27, "ic_trash.png", "ci.gif", "ci.gif", 5);
        delete.setToolTipText(PropNames.getS("bt_delete"));
        delete.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            { deletePressed(); }
        }
        );
        if(recordId != null) 
	        buttonPanel.add(delete, null);
        // the email button is created but not shown
        emailB = new JButton();
		Utils.specifyButtonScaled(this, emailB, 27, 27, "ic_mail.png", "ci.gif", "ci.gif", 5);
        emailB.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            { emailPressed();}
        }
        );
		return buttonPanel;
    }

    /**
     * Builds the same bar as theButtonPanel, except that it does not create captionL.
     */
    protected JPanel theButtonPanel0()
    {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground( new Color( 30, 30, 50 ) );
		buttonPanel.setMinimumSize(new Dimension( 500, 30 ));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		report = new JButton();
		Utils.specifyButtonScaled(this, report, 27, 27, "ic_report.png", "ci.gif", "ci.gif", 5);
        report.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            { reportPressed(); }
        }
        );
        buttonPanel.add(report);
        delete = new JButton();
		Utils.specifyButtonScaled(this, delete, 27, 27, "ic_trash.png", "ci.gif", "ci.gif", 5);
        delete.setToolTipText(PropNames.getS("bt_delete"));
        delete.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            { deletePressed(); }
        }
        );
        if(recordId != null) 
	        buttonPanel.add(delete, null);
        emailB = new JButton();
		Utils.specifyButtonScaled(this, emailB, 27, 27, "ic_mail.png", "ci.gif", "ci.gif", 5);
        emailB.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            { emailPressed();}
        }
        );
		return buttonPanel;
    }

	/**
	 * Routes a panel save button to savePPressed with the panel name it was created for; anonymous
	 * subclasses override actionPerformed to reach other hooks with the same parent and name.
	 */
	public class AListener implements ActionListener {
		String panelName = new String();
		TheDetails parent = null;
		public AListener(TheDetails parent, String panelName) {
			this.parent = parent;
			this.panelName = panelName;
		}
		public void actionPerformed(ActionEvent e) {
			parent.savePPressed(panelName);      	
		}
	}
	
	public JPanel buildImagesPanelDD(String title, String type, JPanel rPanel) {
		return buildImagesPanelDD(title, type, rPanel, Color.WHITE);
	}

	/**
	 * Puts a 120 by 180 file panel, loaded for the current recordId and titled with title, on the
	 * left with 40 pixels of top padding, and rPanel in the centre. A null color keeps the default
	 * backgrounds of the file panel and its holder.
	 */
	public JPanel buildImagesPanelDD(String title, String type, JPanel rPanel, Color color) {
		JPanel out = new JPanel(new BorderLayout());
		JPanel customPanel = new JPanel();
		customPanel.setBorder( new EmptyBorder(0,0,0,0) );
		customPanel.setLayout(new BorderLayout());
		JPanel dummy0 = new JPanel(new BorderLayout());
		FilePanelB dummy = new FilePanelB(new Dimension(120, 180), this, type);
		dummy.initImage(recordId);
		dummy.setBorder( new TitledBorder(title));
		if(color != null) {
			dummy.setBackground(color);
		}
		dummy.setPreferredSize(new Dimension(120, 180));
		dummy0.add(dummy, BorderLayout.NORTH);
		if(color != null) {
			dummy0.setBackground(color);
		}
		dummy0.setBorder(new EmptyBorder(new Insets(40, 10, 10, 10)));
		customPanel.add(dummy0, BorderLayout.WEST);
		customPanel.add(rPanel, BorderLayout.CENTER);
		customPanel.setBackground(Color.WHITE);
		out.add(customPanel, BorderLayout.CENTER);
            
		return out;
        
		}

	public void savePressed() {
	}
	  
	/**
	 * Empty hooks for subclasses: savePPressed is reached from the panel save buttons through
	 * AListener, L3PPressed from the panel delete button, A1PPressed from the back button and
	 * L2PPressed from the new button.
	 */
	protected void A1PPressed(String panelName) {
	}
	
	    
	protected void savePPressed(String panelName) {
	}
	
	protected void L1PPressed(String panelName) {
	}
	
	protected void L2PPressed(String panelName) {
	}
	
	protected void L3PPressed(String panelName) {
	}
	    
	    public void printMessage(String message) {
	    	AOptionPane.showMessageDialog(this, message);
	    }
	    
	    public boolean setMandatoryFields(String mandatoryField, Hashtable feildLHData) {
	    	Vector mandtoryFields = new Vector();
	    	mandtoryFields.add(mandatoryField);
	    	return setMandatoryFields(mandtoryFields, feildLHData);
	    }

	    public void printReportRList(RefresableList orderL, TheTableModel theTableModelA, String title, String parameter) {
	    	printReportRList(orderL, theTableModelA, title, parameter, false);		
	    }
	    
	    /**
	     * Writes a list report definition for the model, compiles it and fills it from the model
	     * currently shown by the sorter registered for orderL in sorterRV, then opens the viewer.
	     * Any exception is printed and no report appears. When underscore is false the captions
	     * are converted with underscoreCaptions before filling.
	     */
	    public void printReportRList(RefresableList orderL, TheTableModel theTableModelA, String title, String parameter, boolean underscore) {
	    	String name = "listReport";
	    	ReportUtils.createListReportFile(theTableModelA, null, underscore);
	    	ProcessReport.setReportFileName(name);
	        try {
	        	String jReportName = Utils.reportPath + name + ".jasper";
	        	File ff = new File(jReportName);
	        	ProcessReport.compile();
	    		Map<String, String> parameters = new java.util.HashMap<String, String>();
	    		parameters.put("ReportTitle", title);
	    		parameters.put("Paramter1", parameter);
	    		TableSorter sorter = sorterRV.get(orderL);
	    		TheTableModel theTableModel = TheTableModel.getSelectedTableModel(sorter);
	    		if(!underscore) {
		    		theTableModel = TheTableModel.underscoreCaptions(theTableModel);
	    		}
	    		ProcessReport.fillReport(parameters, theTableModel);
	        	String reportName = Utils.reportPath + name + ".jrprint";
	        	ReportViewer.viewReport(reportName, false, false);
	        } catch(Exception ex) {
	        	ex.printStackTrace();
	        }
	    	
	    }

	    /**
	     * Returns an empty dark panel unless the parent is a TheList; in that case it holds a
	     * refresh button that reloads orderL and a print button that reports the list with fixed
	     * placeholder title and parameter.
	     */
	    protected JPanel createRefreshButtonPad(Hashtable<RefresableList, TableSorter> sorterRV, TheTableModel theTableModelA, RefresableList orderL, 
	    					Vector<ATextField> textF, Vector<String> valS) {
	        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        panel.setBackground( new Color( 30, 30, 50 ) );
	        if(theParent instanceof TheList) {
	            JButton refresh0 = new JButton();
	    		Utils.specifyButtonScaled(this, refresh0, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
	            refresh0.addActionListener( new java.awt.event.ActionListener()
	            {
	                public void actionPerformed( ActionEvent e )
	                {
	                	orderL.refreshTheList(theTableModelA, 0);
	                	// After the reload, values are copied back into the text fields by
	                	// position but the loop stops at index sz-1. Example: three values and
	                	// three fields set fields 0 and 1 and leave field 2 alone. A null valS
	                	// skips the copy entirely.
	                	if(valS == null) {
	                		return;
	                	}
	                	else {
	        	        	int sz = valS.size();
	        	        	if(textF != null) {
	        	        		for(int i=0; i<textF.size(); i++) {
	        	        			ATextField field = (ATextField)textF.get(i);
	        	        			if(i == sz-1) {
	        	        				break;
	        	        			}
	        	        			String val = (String)valS.get(i);
	        	        			field.setText(val);
	        	        		}
	        	        	}
	                	}
	                }
	            }
	            );
	    		refresh0.setToolTipText("Refresh the list");
	            JButton print0 = new JButton();
	    		Utils.specifyButtonScaled(this, print0, 27, 27, "ic_print.png", "ci.gif", "ci.gif", 8);
	            print0.addActionListener( new java.awt.event.ActionListener()
	            {
	                public void actionPerformed( ActionEvent e )
	                {
	                	printReportRList(orderL, theTableModelA, "title", "parameter");
	                }
	            }
	            );
	    		print0.setToolTipText("Print selected");
	            panel.add(refresh0);
	            panel.add(print0);
	        }
	        
	        return panel;
	    }
	    
	    /**
	     * Wraps a rendered table in a RefresableList and records its sorter in sorterRV under that
	     * list, which is how printReportRList later finds the data for it.
	     */
	    protected RefresableList setupListPanelS(RefresableList list, AbstractTableModel tableModel, JPanel top) {
	    	JTable tableT = createRenderedTableS(tableModel);
	    	TableSorter tableSorter = (TableSorter)tableT.getModel(); 
	    	TableSorter sorter = (TableSorter)tableT.getModel(); 
	        JScrollPane ret = new JScrollPane(tableT, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        ret.getViewport().setBackground(Color.WHITE);
	        // This override is an overload taking AbstractTableModel; a call whose argument has
	        // the static type TheTableModel resolves to the inherited TheTableModel version
	        // instead, which builds the table with createTable.
	        RefresableList rl = new RefresableList(ret, tableT) {
	        	public void refreshTheList(AbstractTableModel tableModel) {
	            	remove(pane);
	            	table = createRenderedTableS(tableModel, table);
	        		pane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        		add(pane, BorderLayout.CENTER);
	        		paintAll(getGraphics());
	            }
	        };
	        rl.setLayout(new BorderLayout());
	        rl.add(ret, BorderLayout.CENTER);
	        rl.add(top, BorderLayout.NORTH);
	        sorterRV.put(rl, tableSorter);
	        return rl;
	    }

	    /**
	     * All columns but the last get the grey line renderer, and editing a cell in the last
	     * column clears the row selection before the value is stored. This variant sets no
	     * captions and adds no selection listener.
	     */
	    protected RenderedTable createRenderedTableS(AbstractTableModel tableModel) {
	    	TableSorter sorter = new TableSorter((TheTableModel)tableModel);
			RenderedTable out = new RenderedTable(sorter) {
	    		public void updateRenderers() {
	    			Color color = new Color(  200, 200, 205 );
	    			Color fcolor = Color.BLACK;
	    			TableColumnModel colModel =	this.getColumnModel();
	    			// the last column keeps its default renderer
	    			for(int i=0; i<colModel.getColumnCount() - 1; i++){
	    				TableColumn column = colModel.getColumn(i);
	    				column.setCellRenderer(new RenderedTable.LineCellRenderer(fcolor, color, 2));
	    			}
	    		}

	    		public void setValueAt(Object value, int row, int column) {
	    			TableColumnModel colModel = this.getColumnModel();
	    			int count = colModel.getColumnCount() - 1;
	    			// editing the last column clears the row selection
	    			if(column == count) {
	    				ListSelectionModel lsm = this.getSelectionModel();
	    				lsm.clearSelection();
	    			}
	    			super.setValueAt(value, row, column);
	    		}};
			return out;
	    }

	    protected RenderedTable createRenderedTableS(AbstractTableModel tableModel, JTable oldTable) {
	    	TableSorter sorter = new TableSorter((TheTableModel)tableModel);
			RenderedTable out = new RenderedTable(sorter) {
	    		public void updateRenderers() {
	    			Color color = new Color(  200, 200, 205 );
	    			Color fcolor = Color.BLACK;
	    			TableColumnModel colModel =	this.getColumnModel();
	    			for(int i=0; i<colModel.getColumnCount() - 1; i++){
	    				TableColumn column = colModel.getColumn(i);
	    				column.setCellRenderer(new RenderedTable.LineCellRenderer(fcolor, color, 2));
	    			}
	    		}

	    		public void setValueAt(Object value, int row, int column) {
	    			TableColumnModel colModel = this.getColumnModel();
	    			int count = colModel.getColumnCount() - 1;
	    			if(column == count) {
	    				ListSelectionModel lsm = this.getSelectionModel();
	    				lsm.clearSelection();
	    			}
	    			super.setValueAt(value, row, column);
	    		}};
			// Header captions come from the table's configured attribute captions when the model
			// names a table; getColumn(i) assumes the caption list is no longer than the column
			// count.
			Vector<String> captions = getTableCaptionsList(sorter);
			if(captions != null) {
				for(int i=0; i<captions.size(); i++) {
					String caption = captions.get(i);
					out.getColumnModel().getColumn(i).setHeaderValue(caption);
				}
			}	
	    	// The new sorter becomes the frame's current sorter, replacing whichever table set it
	    	// before.
	    	this.sorter = sorter;
	        out.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		      ListSelectionModel rowSM = out.getSelectionModel(); 
		      // Reacts only to settled selections; the first selected row index is stored in
		      // selectedRow and, if getTheDetails returns a frame for it, that frame is shown over
		      // this one.
		      rowSM.addListSelectionListener(new ListSelectionListener() {
			          public void valueChanged(ListSelectionEvent e) { 
			            if (e.getValueIsAdjusting()) return; 
			            ListSelectionModel lsm = (ListSelectionModel)e.getSource(); 
			            if (!lsm.isSelectionEmpty()) { 
			              selectedRow = lsm.getMinSelectionIndex();
			              TheDetails dt = getTheDetails(selectedRow);
			            		  if(dt != null)
			            			  displayDetails(dt);
			            } 
			          } 
			        }); 			        
			return out;
	    }
	    
	    /**
	     * For each named entry, finds its text field (directly, or inside a lookup panel),
	     * attaches a listener that keeps the red mandatory border in step with the text, and sets
	     * the border now. Returns true when every name resolved to a field.
	     */
	    public boolean setMandatoryFields(Vector mandatoryFields, Hashtable feildLHData) {
	    	for(int i=0; i<mandatoryFields.size(); i++) {
	    		String theField = (String)mandatoryFields.elementAt(i);
	    		ATextField wrkField = null;
	    		if(feildLHData.get(theField) instanceof JFieldBtPanelI) {
	    			wrkField = ((JFieldBtPanelI)feildLHData.get(theField)).getTf();
	    		} else if(feildLHData.get(theField) instanceof ATextField) {
	    			wrkField =  ((ATextField)feildLHData.get(theField));
	    		} else {
	    			// Stops at the first entry that is neither kind, after earlier fields were
	    			// already wired. Each call adds another listener to every field it reaches, so
	    			// repeated calls stack listeners.
	    			return false;
	    		}
	    		if(wrkField == null) {
            		return false;   			
	    		}
	    		final ATextField field = wrkField;
		    		field.getDocument().addDocumentListener(new DocumentListener() {
		    		  public void changedUpdate(DocumentEvent e) {
		    		    madatoryFAction(field);
		    		  }
		    		  public void removeUpdate(DocumentEvent e) {
			    		    madatoryFAction(field);
		    		  }
		    		  public void insertUpdate(DocumentEvent e) {
			    		    madatoryFAction(field);
		    		  }
		    		});
	    		
	    		if(field.getText() == null || field.getText().length() == 0) {
		    		field.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
	    		}
	    		else {
		    		field.setBorder(new EmptyBorder( 0, 0, 0, 0 ) );
	    		}
	    	}
	    	return true;
	    }
	    
		/**
		 * Empty text gives a 2-pixel red line border; any text replaces it with an empty border.
		 * Called from all three document events so insertions, removals and attribute changes are
		 * all covered.
		 */
		protected void madatoryFAction(ATextField field) {
    		if(field.getText() == null || field.getText().length() == 0) {
	    		field.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
    		}
    		else {
	    		field.setBorder(new EmptyBorder( 0, 0, 0, 0 ) );
    		}
			
		}

	    public boolean checkMandatoryFields(String mandatoryField, Hashtable feildLHData) {
	    	Vector mandtoryFields = new Vector();
	    	mandtoryFields.add(mandatoryField);
	    	return checkMandatoryFields(mandtoryFields, feildLHData);
	    }
	    
	    /**
	     * Checks the entries in order and reports only the first problem: a missing entry gives a
	     * not-defined message, an empty text the localized mandatory-field message, and both
	     * return false. Each entry must be a JTextField or the cast throws.
	     */
	    public boolean checkMandatoryFields(Vector mandatoryFields, Hashtable feildLHData) {
	    	for(int i=0; i<mandatoryFields.size(); i++) {
	    		String theField = (String)mandatoryFields.elementAt(i);
	    		
	    		if(((JTextField)feildLHData.get(theField)) == null ) {
	    				AOptionPane.showMessageDialog(this, "The field " + theField + " is not defined");
		    			return false;	    			
	    		}
	    	
	    		if(((JTextField)feildLHData.get(theField)).getText() == null 
	    				|| ((JTextField)feildLHData.get(theField)).getText().length() == 0 ) {
	    			String madatoryFielsS = PropNames.getS("bt_madatory_field") + " ";
	    		    String madatoryFielsE = " " +  PropNames.getS("bt_madatory_field_end");
	    			AOptionPane.showMessageDialog(this, madatoryFielsS + theField + madatoryFielsE);
	    			return false;
	    		}
	    	}
	    	return true;
	    }
	    
		/**
		 * Panel bar with only a save button, added when a record id exists; a1 is created but not
		 * placed.
		 */
		protected JPanel thePanelButtonPanel0(String panelName, boolean calledFromTheList) {
			JPanel buttonPanel = new JPanel();
			buttonPanel.setBackground( new Color( 190, 190, 190 ) );
			buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    	save = new JButton();
	    	Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png", "ci.gif", "ci.gif", 8);
	        save.setToolTipText(saveS);
	        save.addActionListener( new AListener(this, panelName));
	        if(recordId != null) 
	  	        buttonPanel.add(save, null);
			a1 = new JButton();
			return buttonPanel;
	    }

	    /**
	     * Panel bar with save, delete, a spacer and a back button, all shown regardless of
	     * recordId. Each button carries panelName so the hook knows which panel fired it.
	     */
	    protected JPanel thePanelButtonPanel(String panelName, boolean calledFromTheList) {
			JPanel buttonPanel = new JPanel();
			buttonPanel.setBackground( new Color( 90, 90, 90 ) );
			buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    	save = new JButton();
	    	Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png", "ci.gif", "ci.gif", 8);
	        save.setToolTipText(saveS);
	        save.addActionListener( new AListener(this, panelName));
	  	        buttonPanel.add(save, null);
	        JButton deleteB = new JButton();
	    	Utils.specifyButtonScaled(this, deleteB, 27, 27, "ic_trash.png", "ci.gif", "ci.gif", 8);
	        deleteB.setToolTipText(PropNames.getS("bt_delete"));
	        // The anonymous AListener keeps parent and panelName from the base listener but sends
	        // the click to L3PPressed instead of savePPressed.
	        deleteB.addActionListener( new AListener(this, panelName){
	            public void actionPerformed( ActionEvent e )
	            { parent.L3PPressed(panelName);}
	            }
	        );
	  	        buttonPanel.add(deleteB, null);
	        buttonPanel.add(new JLabel("    "), null);
			a1 = new JButton();
	    	Utils.specifyButton(this, a1, 25, 25, "smallArrowUP.gif", "ci.gif", "ci.gif");
	        a1.setToolTipText("Back");
	        a1.addActionListener( new AListener(this, panelName) {
	            public void actionPerformed( ActionEvent e )
	            {
	            	// The back action runs A1PPressed before refreshTheLists, so the lists are
	            	// refreshed with whatever state the hook left.
	            	parent.A1PPressed(panelName);
	            	parent.refreshTheLists(panelName);
	            }

	        }
	        );
	  	    buttonPanel.add(a1, null);
			return buttonPanel;
	    }

		/**
		 * Asks first, then removes the order and its work-order rows, closes the frame and
		 * refreshes a list parent. Nothing is deleted when the user declines or when no record id
		 * is set.
		 */
		protected void deletePressed() {
	    	if(!deleteRecordPrompt())
	    		return;
	    	if(recordId == null) {
	    		return;
	    	}
	    	// Doubling single quotes keeps an id that contains one inside the SQL string literals
	    	// built below.
	    	String safeRecordId = recordId.replace("'", "''");
	    	Hashtable dta = new Hashtable();
	    	dta.put("Order_ID", new String());
	    	// The internal Order_ID is read before the header row is deleted, since the child
	    	// tables are keyed by it; the hashtable is seeded with the Order_ID key and read back
	    	// after selectUnique.
	    	String query = "SELECT Order_ID FROM OrdHeader WHERE Order_Number='" + safeRecordId + "'";
	    	UseDB.getInstance(Utils.dbName);
	    	UseDB.selectUnique(query, dta);
	    	String orderNu = (String)dta.get("Order_ID");
	    	ConfigureAttr.deleteFromDB("OrdHeader", "Order_Number",recordId);
	    	ConfigureAttr.deleteFromDB("WrkOrdHistory", "Order_ID",orderNu);
	    	ConfigureAttr.deleteFromDB("WrkOrderStages", "Order_Number",orderNu);
	    	ConfigureAttr.deleteFromDB("WrkOrderNotes", "Order_Number",orderNu);
	    	ConfigureAttr.deleteFromDB("WrkOrderInventory", "Order_Number",orderNu);
	    	ConfigureAttr.deleteFromDB("WrkOrderLabor", "Order_Number",orderNu);
	    	ConfigureAttr.deleteFromDB("WrkOrderEquipment", "Order_Number",orderNu);
	    	// Planner notes are matched on the visible record id with type Project, not on the
	    	// internal order id used for the tables above.
	    	ConfigureAttr.deleteFromDB("OrganizerSimpleNote", null, " PLANNERENTRY_ID='" + safeRecordId + "' AND Type_='Project'");
	    	if(theParent != null && theParent instanceof TheList) {
	    		((TheList)theParent).refreshTheList();
	    	}
			dispose();
			
		}

		protected void refreshTheLists(String panelName) {
		}
		
	    /**
	     * Panel bar with a single new button that calls L2PPressed with the panel name.
	     */
	    protected JPanel theListButtonPanel(String panelName) {
			JPanel buttonPanel = new JPanel();
			buttonPanel.setBackground( new Color( 90, 90, 90 ) );
			buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    	JButton newB = new JButton();
	    	Utils.specifyButtonScaled(this, newB, 27, 27, "ic_pen.png", "ci.gif", "ci.gif", 8);
	        newB.setToolTipText(PropNames.getS("bt_new"));
	        newB.addActionListener( new AListener(this, panelName) {
	            public void actionPerformed( ActionEvent e )
	            { parent.L2PPressed(panelName); }
	            }
	        );
	  	    buttonPanel.add(newB, null);

	    	return buttonPanel;
	    }

	    protected KPanel headPanel;
	    /**
	     * These initial head fields are replaced by new instances whenever theHeadPanel(Color)
	     * runs, so references taken before that point go stale.
	     */
	    protected ATextField commentField = new ATextField(25);
	    protected JLabel commentLabel = new JLabel("Comments");
	    protected ATextField changedByField = new ATextField(25);
	    protected JLabel changedByLabel;
	    protected KPanel lbPanel1;
	    protected KPanel lbPanel2;
	    protected JPanel theButtonPanel;
	    protected String commentStr = new String();
	    protected String changedByStr = new String();
	    /**
	     * Static, so the container and tabs prepared by setupS are shared by all detail frames.
	     */
	    protected static JPanel containerS = new JPanel();
	    protected static JComponent tabsS;
	    protected String titleS = null;
	    protected Hashtable panelLabels = new Hashtable();
	    
	    /**
	     * sorter is the last sorter created by the table builders; sorterV keeps every sorter they
	     * register; sorterRV maps each refreshable list to its sorter; selectedRow is the last row
	     * picked in any of those tables.
	     */
	    public TableSorter sorter;
		public Vector<TableSorter> sorterV = new Vector<TableSorter>();
		public Hashtable<RefresableList, TableSorter> sorterRV = new Hashtable<RefresableList, TableSorter>();
		public  int selectedRow;
		
		protected JPanel container;
	    protected JPanel theHeadPanel;
	    protected JButton report;
	    protected JButton email;
	    
		protected JPanel theHeadPanel()
	    {
			return theHeadPanel(null);
	    }
		
		/**
		 * Builds two columns, modified-by on the left and comment on the right. The modified-by
		 * field is read-only and preset to SetupPrefs.userName. setupLbPanel1 and setupLbPanel2
		 * run after the base rows so subclasses can append rows below them.
		 */
		protected JPanel theHeadPanel(Color color)
	    {
			JPanel headPanel = new JPanel(new BorderLayout());
			commentField =  new ATextField(10);
			commentLabel = new JLabel("Comment     ");
			changedByField = new ATextField(10);
			changedByField.setText(SetupPrefs.userName);
			changedByLabel = new JLabel("Modified By");
			changedByField.setEditable(false);
			JPanel lbPanel = new JPanel(new GridLayout(0, 2));
			lbPanel.setBackground( color );
			lbPanel1 = new KPanel( new LabeledLayout());
			lbPanel2 = new KPanel( new LabeledLayout());
			lbPanel1.setBackground( color );
			lbPanel2.setBackground( color );
			lbPanel2.add(commentLabel, "label");
			lbPanel2.add(commentField, "dLabel");
			lbPanel1.add(changedByLabel, "label");
			lbPanel1.add(changedByField, "dLabel");
			setupLbPanel1();
			setupLbPanel2();
			lbPanel.add(lbPanel1);
			lbPanel.add(lbPanel2);
			headPanel.add(lbPanel, BorderLayout.CENTER);
			return headPanel;
	    }

		/**
		 * Adds to the headPanel field, which must already exist; theHeadPanelMain assigns it
		 * before installing the layout that calls this.
		 */
		protected void makeComponent(Component obj, 
				GridBagLayout gridbag, 
				GridBagConstraints c) {
		    gridbag.setConstraints(obj, c);
		    headPanel.add(obj);
		}
		
		protected void setupTheData() {
		}
		
		/**
		 * Lays out the Processed By and Comment pair as one row, with the read-only user name
		 * field.
		 */
		protected GridBagLayout specifyHeadLayout() {
			Vector lableList = new Vector();
			Vector fieldList = new Vector();
			JLabel processedByL = new JLabel("Processed By      ");
			JLabel commentL = new JLabel("Comment           ");
			lableList.add(processedByL);
			lableList.add(commentL);
			changedByField.setText(SetupPrefs.userName);
			changedByField.setEditable(false);
			fieldList.add(changedByField);
			fieldList.add(commentField);
			return specifyHeadLayout(lableList, fieldList);
		}
		
		/**
		 * Blank labels keep the same grid shape as the normal head layout without showing any
		 * fields.
		 */
		protected GridBagLayout emptyHeadLayout() {
			Vector lableList = new Vector();
			Vector fieldList = new Vector();
			lableList.add(new JLabel("         "));
			lableList.add(new JLabel("         "));
			fieldList.add(new JLabel("         "));
			fieldList.add(new JLabel("         "));
			return specifyHeadLayout(lableList, fieldList);
		}
		
		/**
		 * Calls setupTheData first, adds a spacer row, then one row per pair of labels and fields,
		 * and a final spacer row. Both lists need an even length, since each step reads index i+1.
		 */
		protected GridBagLayout specifyHeadLayout(Vector lableList, Vector fieldList) {
		    GridBagLayout gridbag = new GridBagLayout();
		    GridBagConstraints c = new GridBagConstraints();
		    setupTheData();
		    
		    /* here we specify the components */
		    c.gridheight = 1;
		    c.gridwidth = 1;
		    c.fill = GridBagConstraints.BOTH;
		    c.weightx = 1.0;
		    makeComponent(new JLabel(" "), gridbag, c);
		    c.gridwidth = GridBagConstraints.REMAINDER;
		    makeComponent(new JLabel(" "), gridbag, c);
		    
		    // Each row is: spacer, label i, field i, gap, label i+1, field i+1, then a spacer with
		    // REMAINDER width that ends the row. With four labels this builds two rows, for
		    // indices 0-1 and 2-3.
		    for(int i=0; i<lableList.size(); i+=2) {
			    c.gridheight = 1;
			    c.gridwidth = 1;
			    makeComponent(new JLabel(" "), gridbag, c);
			    makeComponent((Component)lableList.elementAt(i), gridbag, c);
			    makeComponent((Component)fieldList.elementAt(i), gridbag, c);
			    makeComponent(new JLabel("     "), gridbag, c);
			    makeComponent((Component)lableList.elementAt(i+1), gridbag, c);
			    makeComponent((Component)fieldList.elementAt(i+1), gridbag, c);
			    c.gridwidth = GridBagConstraints.REMAINDER;
			    makeComponent(new JLabel(" "), gridbag, c);
		    }
		    c.weightx = 0.0;
		    c.gridwidth = GridBagConstraints.REMAINDER;
		    makeComponent(new JLabel("      "), gridbag, c);
		    
		    return gridbag;

		}
		
		/**
		 * Background priority: the given image, then the shared static background, then a plain
		 * panel; color is not used here.
		 */
		protected JPanel theHeadPanelMain(Image image, Color color)
	    {
		      if(image != null)
		    	  	headPanel = new KPanel(image);
		      else {
		    	  	if(background != null)
		    	  			headPanel =  new KPanel(background);
		    	  	else
		    	  			headPanel = new KPanel();
		      }
		      headPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		      headPanel.setLayout(specifyHeadLayout());
			return headPanel;
	    }
		
		protected JPanel theHeadPanel(Image image, Color color)
	    {
			image.getScaledInstance(1500, 90, Image.SCALE_DEFAULT);
	        KPanel headPanel = new KPanel(image);
			return headPanel;
	    }

	    protected void setupLbPanel1() {
	    }

	    protected void setupLbPanel2() {
	    }
	    
	    protected void downloadTheData(String theId) {
	    }
	    
	    /**
	     * Loads one row of the table into dtaHash through selectUnique. Single quotes in the id
	     * are doubled; a null id puts the text null between the quotes.
	     */
	    protected void downloadUniqueRecord(String idName, String theId, String tablename, Hashtable dtaHash) {
	    	String query = "SELECT * FROM " + tablename + " WHERE " + idName
	    		 + "='" + (theId == null ? null : theId.replace("'", "''")) + "' ";
	    	UseDB.getInstance(Utils.dbName);
	    		UseDB.selectUnique(query, dtaHash);
	    }
	    
	    /**
	     * Pairs each label key with a field by position in the two views, and looks up the data
	     * under the key with spaces turned into underscores, so "First Name" reads "First_Name". A
	     * missing value sets the field to null.
	     */
	    protected void fillTheData(Hashtable textLabel, Hashtable data) {
	    	Vector valuesV = new Vector(textLabel.values());
	    	Vector keysV = new Vector(textLabel.keySet());
	    	for(int i=0; i<valuesV.size(); i++) {
	    		ATextField fl = (ATextField)valuesV.elementAt(i);
	    		String tmp = (String)keysV.elementAt(i);
	    		String keyStr = tmp.replace(' ', '_');
	    		fl.setText((String)data.get(keyStr));
	    	}
	    }

	    /**
	     * <p/>
	     * Fills the panel fields from the record data; attrDta maps each
	     * field key to its attribute name
	     */
	    protected void fillTheDataS(Hashtable textLabel, Hashtable data, Hashtable attrDta) {
	    	fillTheDataS(textLabel, data, attrDta, null);
	    }
	    
	    /**
	     * For each label key that has an attribute entry, reads the record value named by that
	     * entry and writes it into the matching component, picked by the component's class name.
	     * Missing values become empty strings. map translates stored combo values into displayed
	     * items.
	     */
	    protected void fillTheDataS(Hashtable textLabel, Hashtable data, Hashtable attrDta, Hashtable map) {
	    	Vector valuesV = new Vector(textLabel.values());
	    	Vector keysV = new Vector(textLabel.keySet());
	    	for(int i=0; i<keysV.size(); i++) {
	    		if(keysV.size() >= i && keysV.elementAt(i) != null
	    				&& attrDta.get(keysV.elementAt(i)) != null) {
		    		String keyS = (String)keysV.elementAt(i);
		    		// The attribute entry is a vector whose first element is the column name used
		    		// as the key in data.
		    		String keyStr = (String)((Vector)attrDta.get(keyS)).elementAt(0);
					String defString = (String)data.get(keyStr);
					if(defString == null) {
						defString = "";
					}
		    		Object cmp = textLabel.get(keyS);
		    		// The class-name tests run in a fixed order and use substrings, so a component
		    		// class whose name contains ATextField is handled as a text field before any
		    		// other test.
		    		if(cmp.getClass().getName().indexOf("ATextField") > 0) {
		    			Component fl = (JTextField)cmp;
		    			((JTextField)fl).setText(defString);
					}
					else {
						if(cmp.getClass().getName().indexOf("ATextArea") > 0) {
			    			Component fl = (ATextArea)cmp;
			    			((ATextArea)fl).setText(defString);
						}
						else {
							if(cmp.getClass().getName().indexOf("ANumericField") > 0) {
				    			Component fl = (ANumericField)cmp;
				    			((ANumericField)fl).setText(defString);
							}
							else {
								if(cmp.getClass().getName().indexOf("DateChooserField") > 0) {
					    			Component fl = (DateChooserField)cmp;
					    			// An empty value leaves the date chooser's current date; a
					    			// value that Utils.simpleDateFormat cannot parse is ignored
					    			// the same way.
					    			if(defString.length() > 0) {
							    		SimpleDateFormat df = Utils.simpleDateFormat;
							    		try {
							    			Date newDate = df.parse(defString);
							        		((DateChooserField)fl).setDate(newDate);
							    		} catch(Exception e) {
							    		}
					    			}
								} else {
									if(cmp.getClass().getName().indexOf("JComboBox") > 0) {
										Component fl = (JComboBox)cmp;
										setComboBox(fl, defString, map);
									} else if(cmp.getClass().getName().indexOf("JFieldBtPanelI") > 0) {
										Component fl = (JFieldBtPanelI)cmp;
										// An empty value leaves the lookup panel's text unchanged
										// rather than clearing it.
										if(defString.length() > 0) {
											((JFieldBtPanelI) fl).setText(defString);
										}
									}
								}
							}
						}
					}
	    		}
	    	}
	    }

	    /**
	     * Selects the stored value in the combo box, first translating it through map when map
	     * holds a non-empty entry. Example: map {Y=YES} turns Y into YES, while an unmapped value
	     * is selected as is. Null or empty values change nothing.
	     */
	    protected void setComboBox(Component f1, String defString, Hashtable map) {
			if(defString != null && defString.length() > 0) {
				if(map != null) {
    				String defString1 = (String)map.get(defString);
    				if(defString1 != null 
    						&& defString1.length() > 0) {
    					defString = defString1;
    				}
				}
				((JComboBox)f1).setSelectedItem(defString);
			}
		}
	    
	    /**
	     * Sets the text only when a field is registered under the name; that field must be an
	     * ATextField.
	     */
	    protected void setTheData(Hashtable textLabel, String name, String value) {
	    	ATextField fl;
	    	if((fl = (ATextField)textLabel.get(name)) != null) {
	    		fl.setText(value);
			}
	    }
	    
	    protected void  initDataSet(String[] str, Hashtable values){}
	    
	    public class labelType {
	    	public String labelName;
	    	public int labelType;
	    }
	    /**
	     * Builds a form panel whose captions come from the named table's attributes, topped by a
	     * save bar when panelName is given.
	     */
	    protected JPanel setupAPanel(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, boolean btType, String tablename) {
	        JPanel p = new JPanel(new BorderLayout());
	        if(panelName != null) {
	        	   p.add(thePanelButtonPanel0(panelName, btType), BorderLayout.NORTH);
	        }
	        String[] labelsS = getTableCaptions(labels, tablename);
	        JScrollPane sp = setupPanel(labels, labelsS, types, textLabel, selection, defStrings);
	        p.add(sp, BorderLayout.CENTER);
	        return p; 
	    }
	    
	    /**
	     * Same as the overload above but takes captions from the frame's own sTableName.
	     */
	    protected JPanel setupAPanel(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, boolean btType) {
	        JPanel p = new JPanel(new BorderLayout());
	        if(panelName != null) {
	        	   p.add(thePanelButtonPanel0(panelName, btType), BorderLayout.NORTH);
	        }
	        String[] labelsS = getTableCaptions(labels);
	        JScrollPane sp = setupPanel(labels, labelsS, types, textLabel, selection, defStrings);
	        p.add(sp, BorderLayout.CENTER);
	        return p; 
	    }
	    
	    /**
	     * Uses the full panel bar (save, delete, back) and shows the raw labels as captions.
	     */
	    protected JPanel setupAPanel1(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, boolean btType) {
	        JPanel p = new JPanel(new BorderLayout());
	        selection = ConfigureAttr.translateSelectionValues(selection);
	        if(panelName != null) {
	        	   p.add(thePanelButtonPanel(panelName, btType), BorderLayout.NORTH);
	        }
	        JScrollPane sp = setupPanel(labels, types, textLabel, selection, defStrings);
	        p.add(sp, BorderLayout.CENTER);
	        return p; 
	    }
	    
	    protected JPanel setupAPanel1(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings, String panelName, boolean btType, String tablename) {
	        JPanel p = new JPanel(new BorderLayout());
	        if(panelName != null) {
	        	   p.add(thePanelButtonPanel(panelName, btType), BorderLayout.NORTH);
	        }
	        String[] labelsS = getTableCaptions(labels, tablename);
	        selection = ConfigureAttr.translateSelectionValues(selection);
	        JScrollPane sp = setupPanel(labels, labelsS, types, textLabel, selection, defStrings);
	        p.add(sp, BorderLayout.CENTER);
	        return p; 
	    }
	    
	    /**
	     * Lays out one label and field pair per entry until the end of labels or the first null
	     * label. types, defStrings, labelsS and the translated selection must be at least as long
	     * as the used part of labels, and each type must parse as an integer.
	     */
	    protected JScrollPane setupPanel(String[] labels, String[] labelsS, String[] types, Hashtable textLabel, String[] selection, String[] defStrings) {
	        JPanel p = new JPanel ( );
	        p.setBackground ( Color.WHITE );
	        p.setBorder ( new EmptyBorder ( 10, 0, 10, 0 ) );
	        p.setLayout ( new LabeledPairLayout ( ) );
	        selection = ConfigureAttr.translateSelectionValues(selection);
	        for(int i=0; i<labels.length && labels[i] != null; i++) {
	        	setupTextLabel(p, labels[i], labelsS[i], defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(), selection[i]);
	        }
	        JScrollPane ret = new JScrollPane(p, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        return ret;
	    }

	    /**
	     * Compact list with a hidden header and white-on-dark cells in every column; the viewport
	     * prefers 200 by 100 pixels.
	     */
	    protected JScrollPane setupListPanelA(AbstractTableModel tableModel) {
	    	TableSorter sorter = new TableSorter((TheTableModel)tableModel);
	    	RenderedTable table = new RenderedTable(sorter) {
	    		public void updateRenderers() {
	    			Color color = new Color(  55, 55, 85 );
	    			Color fcolor = Color.WHITE;
	    			TableColumnModel colModel =	this.getColumnModel();
	    			for(int i=0; i<colModel.getColumnCount(); i++){
	    				TableColumn column = colModel.getColumn(i);
	    				column.setCellRenderer(new RenderedTable.LineCellRenderer(fcolor, color, 3));
	    			}
	    		}};
	        table.getTableHeader().setVisible(false);
	        table.getTableHeader().setBackground(Color.WHITE);
	        table.setBackground(Color.WHITE);
	        table.setBorder(new EmptyBorder(0,0,0,0));
	        JScrollPane ret = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        ret.getViewport().setBackground(Color.WHITE);
	        ret.getViewport().setPreferredSize(new Dimension(200, 100));
	        ret.setBorder(BorderFactory.createRaisedBevelBorder());
	        return ret;
	    }
	    
	    protected JScrollPane setupPanel(String[] labels, String[] types, Hashtable textLabel, String[] selection, String[] defStrings) {
	        JPanel p = new JPanel ( );
	        p.setBackground ( Color.WHITE );
	        p.setBorder ( new EmptyBorder ( 10, 0, 10, 0 ) );
	        p.setLayout ( new LabeledPairLayout ( ) );
	        selection = ConfigureAttr.translateSelectionValues(selection);
	        for(int i=0; i<labels.length && labels[i] != null; i++) {
	        	setupTextLabel(p, labels[i], labels[i], defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(), selection[i]);
	        }
	        JScrollPane ret = new JScrollPane(p, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        return ret;
	    }

	    /**
	     * Builds one text field per vector entry, using the entry's toString as both label and
	     * registry key.
	     */
	    protected JScrollPane setupPanel(Vector labels, Hashtable textLabel) {
	        JPanel p = new JPanel();
	        p.setLayout(new LabeledPairLayout());
	        p.setBorder ( new EmptyBorder ( 10, 0, 10, 0) );
	        for(int i=0; i<labels.size(); i++) {
	        	setupTextLabel(p, labels.elementAt(i).toString(), "", textLabel);
	        }
	        JScrollPane ret = new JScrollPane(p, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        return ret;
	    }
	    
	    protected JScrollPane setupPanel(String[] labels, Hashtable textLabel) {
	        JPanel p = new JPanel();
	        p.setLayout(new LabeledPairLayout());
	        p.setBorder ( new EmptyBorder ( 10, 0, 10, 0) );
	        // The loop has no length bound, so the array must contain a null after the last label.
	        for(int i=0; labels[i] != null; i++) {
	        	setupTextLabel(p, labels[i], "", textLabel);
	        }
	        JScrollPane ret = new JScrollPane(p, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        return ret;
	    }
	    
	    /**
	     * Registers a text field under labelText even when that text is empty; only a non-empty
	     * label is placed on the panel.
	     */
	    protected void setupTextLabel(JPanel p, String labelText, String fieldText, Hashtable textLabel) {
	        JLabel labelField = new JLabel("", SwingConstants.RIGHT);
	        labelField.setText(labelText);
	        ATextField textField = new ATextField(20);
	        textField.setText(fieldText);
	        textField.setEditable(isEditable);
	        textLabel.put(labelText, textField);
	        if(labelText.length() > 0) {
	            p.add(labelField, "label");
	            p.add(textField, "field");
	        }
	    }

		/**
		 * Exposes the chooser's inner date field for code in this class.
		 */
		class dateChooser extends  kiwi.ui.DateChooserField {
			 dateChooser(String format) {
				 super(format);
			 }
			 
			DateField getDateField() {
				return t_date;
			}
		}

		/**
		 * Creates a list frame selecting every row of the given table, whose sorter is fed by
		 * getListTableModel; it is added to the desktop at once, so desktop must not be null.
		 */
		protected TheList initListFrame(String selection, JFieldBtPanelI parent) {
			String sql = "SELECT * FROM " + selection;
			TheList theListA = new TheList(selection, desktop, parent, sql) {

				@Override
				protected void setupSorter() {
					TheTableModel tableModel = getListTableModel(str);
					sorter = new TableSorter(tableModel);
				}
						
			};
			desktop.add(theListA, MainPane.DOCLAYER);
			return theListA;
		}
		
		/**
		 * Default returns an empty model; subclasses override it to supply rows for lookup lists.
		 */
		protected TheTableModel getListTableModel(String selection) {
			return new TheTableModel();
		}

		/**
		 * Hides both the registered field, which must be a JTextField, and its caption from
		 * panelLabels; names not registered are skipped.
		 */
		public void setFieldInvisible(String name, Hashtable fields) {
	    	if(fields.get(name) != null) {
	    		((JTextField)fields.get(name)).setVisible(false);
	    	}
	    	if(panelLabels.get(name) != null) {
	    		((JLabel)panelLabels.get(name)).setVisible(false);
	    	}
		}
		
		/**
		 * Creates a field for dataType, registers it in textLabel under labelText and its caption
		 * in panelLabels, and places the pair on p. fieldText must be non-null for every type
		 * except dates, since it is compared with HIDDEN.
		 */
		protected void setupTextLabel(JPanel p, String labelText, String labelTextS, String fieldText, Hashtable textLabel, int dataType, String selection) {
	        JLabel labelField = new JLabel("", SwingConstants.RIGHT);
	        labelField.setText(labelTextS);
	        panelLabels.put(labelText, labelField);
	        DateChooserField dc = null;
	        JComboBox chooser = null;
	        JFieldBtPanelI fieldBtPanel = null;
	        String[] sel = null;
	        Component textField = null;
	        // dataType: 0 text, 1 integer, 2 date, 3-5 numeric variants, 6 combo, 7 text area, 8 YES/NO combo, 9 list field
	        switch(dataType) {
	        case 1: {
	        	textField = new ANumericField(20);
	        	if(!fieldText.equals("HIDDEN"))
	        		((ANumericField)textField).setText(fieldText);
	        	((ANumericField)textField).setEditable(isEditable);
	        	break;
	        }
	        // Dates show in the yyyy-MM-dd chooser; an empty, HIDDEN or unparsable value shows
	        // today's date instead.
	        case 2:
	        	textField = new DateChooserField("yyyy-MM-dd");
		    	Date date = new Date();
	    		SimpleDateFormat df = Utils.simpleDateFormat;
		        try {
		        	if(fieldText != null 
		        			&& fieldText.length() > 0
		        			&& !fieldText.equals("HIDDEN")) {
			        	date = df.parse(fieldText);
				    	((DateChooserField)textField).setDate(date);
		        	} else {
		    	    	((DateChooserField)textField).setDate(date);
		        		
		        	}
		        } catch(Exception ex) {
	    	    	((DateChooserField)textField).setDate(date);
		        }
	        	break;
	        // Types 3 to 5 create numeric fields like type 1 but pass a second constructor
	        // argument of 16, 64 or 48.
	        case 3: {
	        	textField = new ANumericField(20, 16);
	        	if(!fieldText.equals("HIDDEN"))
	        		((ANumericField)textField).setText(fieldText);
	        	((ANumericField)textField).setEditable(isEditable);
	        	break;
	        }
	        case 4 :{
	        	textField = new ANumericField(20, 64);
	        	if(!fieldText.equals("HIDDEN"))
	        		((ANumericField)textField).setText(fieldText);
	        	((ANumericField)textField).setEditable(isEditable);
	        	break;
	        }
	        case 5 : {
	        	textField = new ANumericField(20, 48);
	        	if(!fieldText.equals("HIDDEN"))
	        		((ANumericField)textField).setText(fieldText);
	        	((ANumericField)textField).setEditable(isEditable);
	        	break;
	        }
	        // Items come from splitting selection on #. The loop selects the last item on each
	        // mismatch until a match is found. Example: A#B#C with fieldText B selects C at index
	        // 0, then B at index 1 and stops. With no match C stays selected. An empty selection
	        // creates no field.
	        case 6:
	        	if(selection != null && selection.length() > 0) {
	        		chooser = new JComboBox();
	        		chooser.setBackground(Color.WHITE);
	        		sel = selection.split("#");
	        		for(int i=0; i<sel.length; i++) {
	        			chooser.addItem(sel[i]);
	        		}
	        		for(int i=0; i<sel.length; i++) {
	        			if(fieldText.equals(sel[i]) && !fieldText.equals("HIDDEN")) {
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
	        	textField = new ATextArea(5, 6);
	        	textField.setFont(new Font( "Arial Unicode MS", Font.BOLD, 12 ));
	        	((ATextArea) textField).setLineWrap(true);
	        	((ATextArea)textField).setBorder(new EtchedBorder());
	        	if(!fieldText.equals("HIDDEN"))
	        		((ATextArea)textField).setText(fieldText);
	        	break;
	        // YES/NO chooser that always starts on YES, whatever fieldText holds.
	        case 8:
        		chooser = new JComboBox();
        		chooser.setBackground(Color.WHITE);
        		chooser.addItem("YES");
        		chooser.addItem("NO");
        		chooser.setSelectedIndex(0);
        		textField = chooser;
        		((JComboBox)textField).setEnabled(isEditable);
	        	break;
	        // Lookup field backed by a list frame over the selection table. The panel and list are
	        // linked both ways and the list is kept in fieldBtPanelListV so it is disposed when
	        // this frame hides.
	        case 9: {
	        			fieldBtPanel = new JFieldBtPanelI(this);
	        			TheList list = initListFrame(selection, fieldBtPanel);
	        			fieldBtPanel.listFrame = list;
	        			if(list == null) {
	        				labelField.setText("");
    					    textField = new JLabel("");
	        			} else {
	        				list.details = fieldBtPanel;
					    	textField = fieldBtPanel;   
					    	fieldBtPanelH.put(selection, fieldBtPanel);
					    	fieldBtPanelListV.add(list);
	        			}
	        		break;
	        		}
	        default:
	        	textField = new ATextField(20);
	        	textField.setFont(new Font( "Arial Unicode MS", Font.BOLD, 12 ));
	        	if(!fieldText.equals("HIDDEN"))
	        		((JTextField)textField).setText(fieldText);
	        	((JTextField)textField).setEditable(isEditable);
	        	break;
	        }
	        
	        // A HIDDEN field is still registered, so it can be filled and read, but neither it nor
	        // its label is placed on the panel or entered in labelPanelH.
	        if(textLabel != null && labelText != null && textField != null) {
		        textLabel.put(labelText, textField);
		        
		        if(labelText.length() > 0) {
		            if(!fieldText.equals("HIDDEN")) {
		            	p.add(labelField, "label");
		            	p.add(textField, "field");
		            	labelPanelH.put(labelText, labelField);		            			
		            }
		        }
	        }
		}

		/**
		 * Maps each column of the current sorter's model to its configured caption. Column names
		 * get spaces turned into underscores to match attribute names. Returns null when the model
		 * names no table.
		 */
		public Vector<String> getTableCaptionsList() {// selectAttributes
			Vector<String> out = null;
			String tablename = sorter.tableModel.getsTableName();
			if(tablename != null && tablename.length() > 0) { // name
				Vector<String> captions = new Vector<String>(); // AttrCaption
				Vector<String> attr = new Vector<String>();// AttrName
				Vector<String> colName = sorter.tableModel.getColumnNames();
				Vector<String> colNameS = new Vector<String>();
				for(String name : colName) {
					name = name.replaceAll(" ", "_");
					colNameS.add(name);
				}
				Hashtable<String, Vector<String>> data = ConfigureAttr.selectAttributes(tablename);
				captions = data.get("AttrCaption"); // displayed captions
				attr = data.get("AttrName"); // attribute names
				out = new Vector<String>();
				for(String name : colNameS) {
					boolean found = false;
					for(int i=0; i<attr.size(); i++) {
						if(name.equals(attr.get(i))) {
							out.add(captions.get(i));
							found = true;
							break;
						}
					}
					// An unmatched name falls back to itself with underscores back to spaces.
					// Example: "Due Date" becomes Due_Date, is not found, and shows as "Due Date".
					if(!found) {
						name = name.replaceAll("_", " ");
						out.add(name);
					}
				}
			return out;
			}
			return out;
		}
		
		public Vector<String> getTableCaptionsList(TableSorter sorter) {// selectAttributes
			Vector<String> out = null;
			String tablename = sorter.tableModel.getsTableName();
			if(tablename != null && tablename.length() > 0) { // name
				Vector<String> captions = new Vector<String>(); // AttrCaption
				Vector<String> attr = new Vector<String>();// AttrName
				Vector<String> colName = sorter.tableModel.getColumnNames();
				Vector<String> colNameS = new Vector<String>();
				for(String name : colName) {
					name = name.replaceAll(" ", "_");
					colNameS.add(name);
				}
				Hashtable<String, Vector<String>> data = ConfigureAttr.selectAttributes(tablename);
				captions = data.get("AttrCaption"); // displayed captions
				attr = data.get("AttrName"); // attribute names
				out = new Vector<String>();
				for(String name : colNameS) {
					boolean found = false;
					for(int i=0; i<attr.size(); i++) {
						if(name.equals(attr.get(i))) {
							out.add(captions.get(i));
							found = true;
							break;
						}
					}
					if(!found) {
						name = name.replaceAll("_", " ");
						out.add(name);
					}
				}
			return out;
			}
			return out;
		}
		
		/**
		 * Translates form labels into configured captions for sTableName, or returns the labels
		 * unchanged when no table name is set. A null label is treated as empty.
		 */
		public String[] getTableCaptions(String[] labels) {// selectAttributes
			Vector<String> out = null;
			if(sTableName != null && sTableName.length() > 0) { // name
				Vector<String> captions = new Vector<String>(); // AttrCaption
				Vector<String> attr = new Vector<String>();// AttrName
				Vector<String> colNameS = new Vector<String>();
				for(int i=0; i<labels.length; i++) {
					String name = labels[i];
					if(name == null)
						name = "";
					name = name.replaceAll(" ", "_");
					colNameS.add(name);
				}
				Hashtable<String, Vector<String>> data = ConfigureAttr.selectAttributes(sTableName);
				captions = data.get("AttrCaption"); // displayed captions
				attr = data.get("AttrName"); // attribute names
				out = new Vector<String>();
				for(String name : colNameS) {
					boolean found = false;
					for(int i=0; i<attr.size(); i++) {
						if(name.equals(attr.get(i))) {
							out.add(captions.get(i));
							found = true;
							break;
						}
					}
					if(!found) {
						name = name.replaceAll("_", " ");
						out.add(name);
					}
				}
			String[] array = new String[1]; 
			// toArray fills the one-slot array when the result has one entry, allocates a larger
			// one otherwise, and with no labels returns a one-element array holding null.
			array = out.toArray(array);
			return array;
			}
			return labels;
		}
		
		public String[] getTableCaptions(String[] labels, String sTableName) {// selectAttributes
			Vector<String> out = null;
			if(sTableName != null && sTableName.length() > 0) { // name
				Vector<String> captions = new Vector<String>(); // AttrCaption
				Vector<String> attr = new Vector<String>();// AttrName
				Vector<String> colNameS = new Vector<String>();
				for(int i=0; i<labels.length; i++) {
					String name = labels[i];
					if(name == null)
						name = "";
					name = name.replaceAll(" ", "_");
					colNameS.add(name);
				}
				Hashtable<String, Vector<String>> data = ConfigureAttr.selectAttributes(sTableName);
				captions = data.get("AttrCaption"); // displayed captions
				attr = data.get("AttrName"); // attribute names
				out = new Vector<String>();
				for(String name : colNameS) {
					boolean found = false;
					for(int i=0; i<attr.size(); i++) {
						if(name.equals(attr.get(i))) {
							out.add(captions.get(i));
							found = true;
							break;
						}
					}
					if(!found) {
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
		 * Hiding the frame disposes every lookup list frame created for type 9 fields before the
		 * frame itself is hidden.
		 */
		public void setVisible(boolean in)
	    {
			if(!in) {
				if(fieldBtPanelListV != null) {
					for(int i=0; i<fieldBtPanelListV.size(); i++) {
						TheList list = (TheList)fieldBtPanelListV.elementAt(i);
						list.dispose();
						list = null;
					}
				}
			}
	        super.setVisible(in);
	    }

		public String getsTableName() {
			return sTableName;
		}

		public void setsTableName(String sTableName) {
			this.sTableName = sTableName;
		}

		/**
		 * Centres by halving both sizes. Example: a 1920 by 1080 screen and a 500 by 600 frame
		 * give x 710 and y 240.
		 */
		protected void centerDialog() {
	        Dimension screenSize = getToolkit().getScreenSize();
	        Dimension size = getSize();
	        screenSize.height = screenSize.height/2;
	        screenSize.width = screenSize.width/2;
	        size.height = size.height/2;
	        size.width = size.width/2;
	        int y = screenSize.height - size.height;
	        int x = screenSize.width - size.width;
	        setLocation(x, y);
		}

		protected void updateRecordStatus(String status) {}
	    protected void updateRecordStatus(String state, String status) {}

	    /**
	     * Saves the status through the hook, closes the frame and refreshes a list parent,
	     * returning the status with the record id.
	     */
	    protected statusData statusiButtonPressed(String status) {
	    	updateRecordStatus("",status);
			closePressed();
			if(theParent instanceof TheList) {
				((TheList)theParent).refreshTheList("");
			}
	    	return new statusData(status, recordId);
	    }

	    protected statusData statusiButtonPressed(String state, String status) {
	    	// The status is only written and the frame disposed when state is non-empty;
	    	// closePressed then runs in every case.
	    	if(state.length() > 0 ) {
	  		  updateRecordStatus(state, status);
	  		  dispose();
	    	}
			closePressed();
			if(theParent instanceof TheList) {
				((TheList)theParent).refreshTheList("");
			}
	    	return new statusData(state, status, recordId);
	    }

	    public void closePressed() {
	    	dispose();
	    }
	    
	    /**
	     * Pipe-separated report parameters built in parallel: entry n of parNames names entry n of
	     * parValues. parValuesNum counts entries added by addReportHashData; all three are cleared
	     * by resetParVals after each report.
	     */
	    protected String parValues = new String();
		protected String parNames = new String();
		protected int parValuesNum = 0;
	    
		/**
		 * Static, so one file chooser is shared by all detail frames and created lazily by
		 * initFileChooser.
		 */
		public static JFileChooser fc;

		protected void reportPressed() {
		}
		
		protected void emailPressed() {
			mailPressed(null);
		}
		
		/**
		 * Opens the mailer with empty fields, attaching the file when one is given.
		 */
		public void mailPressed(File attachment) {
			if(attachment == null)
				Mailer.runMailer("", "",this);
			else
				Mailer.runMailer("", "", attachment, this);
		}
	    
	    public void reportPressedRCap(String name, String title, TheTableModel theTable) {
	    	reportPressedRCap(name, title, (AbstractTableModel)theTable);
	    }

	    public void reportPressedRCap(String name, String title, AbstractTableModel theTable) {
	    	reportPressedRCap(name, title, theTable, true);
	    }
	    
	    /**
	     * Builds company parameters for the title, always recompiles the report, pads the
	     * parameter strings, fills the report from the table and opens it when show is true. The
	     * parameters are reset afterwards even when the viewer fails.
	     */
	    public void reportPressedRCap(String name, String title, AbstractTableModel theTable, boolean show) {
	    	HashMap parameters = Utils.createCopanyData(title);
	    	ProcessReport.setReportFileName(name);
        	String jReportName = Utils.reportPath + name + ".jasper";
        	File ff = new File(jReportName);
        	ProcessReport.compile();
        	// pad the parameter lists to a fixed size
    		String[] attrs = parNames.split("\\|");
    		int nu = attrs.length;
    		for(int i=nu; i<21; i++) {
    			parValues += " |";
    			parNames += " |";
    		}
		    ProcessReport.fillReport(parNames, parValues, parameters, theTable);
        	String reportName = Utils.reportPath + name + ".jrprint";
        	if(show) {
        		try {
        			ReportViewer.viewReport(reportName, false, false);
        		} catch(Exception ex) {
        			ex.printStackTrace();
        		}
        	}
	        resetParVals();
	    }
	    
	    /**
	     * Unlike reportPressedRCap, compiles only when the .jasper file is missing.
	     */
	    public void reportPressedR(String name, TheTableModel theTable) {
	    	ProcessReport.setReportFileName(name);
	    	String jReportName = Utils.reportPath + name + ".jasper";
	    	File ff = new File(jReportName);
	    	if(!ff.exists()) {
	    		ProcessReport.compile();
	    	}
    		String[] attrs = parNames.split("\\|");
    		int nu = attrs.length;
    		for(int i=nu; i<21; i++) {
    			parValues += " |";
    			parNames += " |";
    		}
		    ProcessReport.fillReport(parNames, parValues, theTable);
        	String reportName = Utils.reportPath + name + ".jrprint";
	        try {
        		ReportViewer.viewReport(reportName, false, false);
	        } catch(Exception ex) {
	        	ex.printStackTrace();
	        }
	        resetParVals();
	    }

	    public void reportPressedR(String name, Vector theTableV) {
	    	ProcessReport.setReportFileName(name);
	    	String jReportName = Utils.reportPath + name + ".jasper";
	    	File ff = new File(jReportName);
	    	if(!ff.exists()) {
	    		ProcessReport.compile();
	    	}
    		String[] attrs = parNames.split("\\|");
    		int nu = attrs.length;
    		for(int i=nu; i<21; i++) {
    			parValues += " |";
    			parNames += " |";
    		}
    		// Calls fillReport once per table model in order, with the same parameters, before the
    		// single view below.
    		for( int i=0; i<theTableV.size(); i++) {
    			TheTableModel theTable = (TheTableModel)theTableV.elementAt(i);
			    ProcessReport.fillReport(parNames, parValues, theTable);
    		}
        	String reportName = Utils.reportPath + name + ".jrprint";
	        try {
        		ReportViewer.viewReport(reportName, false, false);
	        } catch(Exception ex) {
	        	ex.printStackTrace();
	        }
	        resetParVals();
	    }
	    
	    void resetParVals() {
	    	parNames = "";
        	parValues = "";
        	parValuesNum = 0;
	    }
	    
	    /**
	     * Shows doc on the desktop with this frame's size and position and selects it; a vetoed
	     * selection is ignored.
	     */
	    public void displayDetails(TheDetails doc) {
	    	desktop.add(doc, MainPane.DOCLAYER);
	    	try {
	    		doc.setVisible(true);
	    		doc.setSize(this.getSize());
	    		doc.setLocation(this.getLocation());
	    		doc.setSelected(true);
				
			} catch (PropertyVetoException e) {
			}
	    }
		
		/**
		 * Shows info in a prompt frame at a fixed position on the desktop.
		 */
		protected void displayInfoMessage(String info) {
		    	promptInternalFrame doc = new promptInternalFrame("",this, info);
		    	desktop.add(doc, MainPane.DOCLAYER);
				doc.setVisible(true);
				doc.setLocation(100, 100);
		}

		/**
		 * Default returns null, so row selection in the tables built here opens nothing until a
		 * subclass overrides it.
		 */
		protected TheDetails getTheDetails(int selectedRow) {
			return null;
		}

		protected JPanel setupListEmbedPanel(TheListPane listPane, JPanel detailPanel, JPanel listButtonPanel, JPanel detailButtonPanel, String panelName) {
	        JPanel p = new JPanel(new BorderLayout());
	        if(panelName != null) {
	        	p.add(detailButtonPanel, BorderLayout.NORTH);
	        	p.add(listButtonPanel, BorderLayout.NORTH);
	        }
	        if(detailPanel != null) {
	        	detailPanel.setSize(this.getWidth() * 2, this.getHeight());
	        	p.add(detailPanel, BorderLayout.CENTER);
	        }
	        p.add(listPane, BorderLayout.CENTER);
	        return p; 			
		}
		
		/**
		 * Detail panels are added hidden, so only the list pane is visible at first; the whole
		 * panel scrolls.
		 */
		protected JScrollPane setupListEmbedPanelS(TheListPane listPane, JPanel detailPanel,
				JPanel detailPanelNew, JPanel listButtonPanel, JPanel detailButtonPanel, String panelName) {
	        JPanel p = new JPanel(new BorderLayout());
	        if(panelName != null) {
	        	p.add(detailButtonPanel, BorderLayout.NORTH);
	        	p.add(listButtonPanel, BorderLayout.NORTH);
	        }
	        if(detailPanel != null) {
	        	p.add(detailPanel, BorderLayout.CENTER);
	        	detailPanel.setVisible(false);
	        }
	        if(detailPanelNew != null) {
	        	p.add(detailPanelNew, BorderLayout.CENTER);
	        	detailPanelNew.setVisible(false);
	        }
	        p.add(listPane, BorderLayout.CENTER);
	        JScrollPane ret = new JScrollPane(p, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        return ret; 			
		}
		
		/**
		 * Both detail panels are sized to twice this frame's width and its height, and added
		 * hidden, leaving the list pane visible.
		 */
		protected JPanel setupListEmbedPanel(TheListPane listPane, JPanel detailPanel, JPanel detailPanelNew, JPanel listButtonPanel, JPanel detailButtonPanel, String panelName) {
	        JPanel p = new JPanel(new BorderLayout());
	        if(panelName != null) {
	        	p.add(detailButtonPanel, BorderLayout.NORTH);
	        	p.add(listButtonPanel, BorderLayout.NORTH);
	        }
	        int width = this.getWidth() * 2;
	        int height = this.getHeight();
	        if(detailPanel != null) {
	        	detailPanel.setSize(width, height);
	        	p.add(detailPanel, BorderLayout.CENTER);
	        	detailPanel.setVisible(false);
	        }
	        if(detailPanelNew != null) {
	        	detailPanelNew.setSize(width, height);
	        	p.add(detailPanelNew, BorderLayout.CENTER);
	        	detailPanelNew.setVisible(false);
	        	
	        }
	        p.add(listPane, BorderLayout.CENTER);
	        return p; 			
		}
		
		protected ATable createTable(TableSorter sorter, AbstractTableModel tableModel) {
			ATable table = new ATable(sorter);
			table.setBackground(Color.WHITE);
			return table;
		}
		
		protected RenderedTable createRenderedTable(AbstractTableModel tableModel) {
			return createRenderedTable(tableModel, null);
		}
		
		/**
		 * Like createRenderedTableS, but every column, including the last, gets the line renderer
		 * and editing does not touch the selection.
		 */
		protected RenderedTable createRenderedTable(AbstractTableModel tableModel, JTable oldTable) {
	    	TableSorter sorter = new TableSorter((TheTableModel)tableModel);
			RenderedTable out = new RenderedTable(sorter) {
	    		public void updateRenderers() {
	    			Color color = new Color(  200, 200, 205 );
	    			Color fcolor = Color.BLACK;
	    			TableColumnModel colModel =	this.getColumnModel();
	    			for(int i=0; i<colModel.getColumnCount(); i++){
	    				TableColumn column = colModel.getColumn(i);
	    				column.setCellRenderer(new RenderedTable.LineCellRenderer(fcolor, color, 2));
	    			}
	    		}};
			Vector<String> captions = getTableCaptionsList(sorter);
			if(captions != null) {
				for(int i=0; i<captions.size(); i++) {
					String caption = captions.get(i);
					out.getColumnModel().getColumn(i).setHeaderValue(caption);
				}
			}	
	    	this.sorter = sorter;
	        out.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		      ListSelectionModel rowSM = out.getSelectionModel(); 
		      rowSM.addListSelectionListener(new ListSelectionListener() {
			          public void valueChanged(ListSelectionEvent e) { 
			            if (e.getValueIsAdjusting()) return; 
			            ListSelectionModel lsm = (ListSelectionModel)e.getSource(); 
			            if (!lsm.isSelectionEmpty()) { 
			              selectedRow = lsm.getMinSelectionIndex();
			              TheDetails dt = getTheDetails(selectedRow);
			            		  if(dt != null)
			            			  displayDetails(dt);
			            } 
			          } 
			        }); 			        
			return out;
		}
		
		protected ATable createTable(TheTableModel tableModel) {
			return createTable(tableModel, null);
		}

		protected TableSorter createTableSorter(TheTableModel tableModel) {
			TableSorter sorter = new TableSorter(tableModel);
			return sorter;
		}

		/**
		 * When the old sorter is registered, a new sorter is inserted at its index, pushing the
		 * old one one place later; otherwise the new sorter is appended.
		 */
		protected TableSorter createTableSorter(TheTableModel tableModel, TableSorter sorter) {
			if(sorter != null 
					&& sorterV.contains(sorter)) {
				int i = sorterV.indexOf(sorter);
				sorter = new TableSorter(tableModel);
				sorterV.add(i, sorter);
			} else {
				sorter = new TableSorter(tableModel);
				sorterV.add(sorter);
			}
			return sorter;
		}
		
		protected ATable createTable(TheTableModel tableModel, Vector<String> captions) {
			return createTable(tableModel, captions, null);
		}
		
		/**
		 * Builds a sortable table: its header drives sorting, captions come from the table's
		 * attributes unless given, and single row selection opens the details frame for the picked
		 * row.
		 */
		protected ATable createTable(TheTableModel tableModel, Vector<String> captions, TableSorter sorter) {
			boolean ALLOW_COLUMN_SELECTION = false; 
			boolean ALLOW_ROW_SELECTION = true;
	    	sorter = createTableSorter(tableModel, sorter);
			ATable table = createTable(sorter, tableModel);

			sorter.setTableHeader(table.getTableHeader());
	    	this.sorter = sorter;
	    	// The sorter is added to sorterV again after createTableSorter already registered it,
	    	// so it appears there twice.
	    	sorterV.add(sorter);
			if(table != null)
			     table.setPreferredScrollableViewportSize(new Dimension(300, 70));
	        String tablename = tableModel.getsTableName();
	        if(captions == null)
	        	captions = getTableCaptionsList(sorter);
	        if(captions != null) {
	        	for(int i=0; i<captions.size(); i++) {
	        		String caption = captions.get(i);
		        	table.getTableHeader().getColumnModel().getColumn(i).setHeaderValue(caption);
	        	}
	        }
		    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		    if (ALLOW_ROW_SELECTION) {
		      ListSelectionModel rowSM = table.getSelectionModel(); 
		      rowSM.addListSelectionListener(new ListSelectionListener() {
			          public void valueChanged(ListSelectionEvent e) { 
			            if (e.getValueIsAdjusting()) return; 
			            ListSelectionModel lsm = (ListSelectionModel)e.getSource(); 
			            if (!lsm.isSelectionEmpty()) { 
			              selectedRow = lsm.getMinSelectionIndex();
			              TheDetails dt = getTheDetails(selectedRow);
			            		  if(dt != null)
			            			  displayDetails(dt);
			            } 
			          } 
			        }); 
		    } 
		    else 
		      table.setRowSelectionAllowed(false); 


		    if (ALLOW_COLUMN_SELECTION) { 
		      if (ALLOW_ROW_SELECTION) { 
		        table.setCellSelectionEnabled(true); 
		      } 
		      table.setColumnSelectionAllowed(true); 
		      ListSelectionModel colSM =
		          table.getColumnModel().getSelectionModel(); 
		      colSM.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (e.getValueIsAdjusting()) return; 
		            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
		            if (lsm.isSelectionEmpty()) {
		              System.err.println("No columns are selected."); 
		            } 
		            else { 
		              int selectedCol = lsm.getMinSelectionIndex();
		              System.err.println("Column " + selectedCol + 
		                  " is now selected."); 
		            } 
		          } 
		        }); 
		    }
			return table;
		}

		/**
		 * Scrollable table with a white viewport and attribute captions.
		 */
		protected JScrollPane setupListPanel(TheTableModel tableModel) {
		      JTable table = createTable(tableModel);
		      JScrollPane ret = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		      ret.getViewport().setBackground(Color.WHITE);
			return ret;
		}

		protected JScrollPane setupListPanel(TheTableModel tableModel, Vector<String> captions) {
		      JTable table = createTable(tableModel, captions);
		      JScrollPane ret = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		      ret.getViewport().setBackground(Color.WHITE);
			return ret;
		}

	    /**
	     * Unlike the overload that takes a list, this one does not record the sorter in sorterRV.
	     */
	    protected RefresableList setupListPanel(AbstractTableModel tableModel, JPanel top) {
	        JTable tableT = createRenderedTable(tableModel);
	    	TableSorter sorter = (TableSorter)tableT.getModel();
	        JScrollPane ret = new JScrollPane(tableT, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        ret.getViewport().setBackground(Color.WHITE);
	        RefresableList rl = new RefresableList(ret, tableT) {
	        	public void refreshTheList(AbstractTableModel tableModel) {
	            	remove(pane);
	            	table = createRenderedTable(tableModel, table);
	        		pane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        		add(pane, BorderLayout.CENTER);
	        		paintAll(getGraphics());
	            }
	        };
	        rl.setLayout(new BorderLayout());
	        rl.add(ret, BorderLayout.CENTER);
	        rl.add(top, BorderLayout.NORTH);
	        return rl;
	    }

	    /**
	     * The list parameter is not read; the returned list is new, and its sorter is recorded in
	     * sorterRV under it.
	     */
	    protected RefresableList setupListPanel(RefresableList list, AbstractTableModel tableModel, JPanel top) {
	        JTable tableT = createRenderedTable(tableModel);
	    	TableSorter tableSorter = (TableSorter)tableT.getModel(); 
	    	TableSorter sorter = (TableSorter)tableT.getModel();
	        JScrollPane ret = new JScrollPane(tableT, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        ret.getViewport().setBackground(Color.WHITE);
	        RefresableList rl = new RefresableList(ret, tableT) {
	        	public void refreshTheList(AbstractTableModel tableModel) {
	            	remove(pane);
	            	table = createRenderedTable(tableModel, table);
	        		pane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        		add(pane, BorderLayout.CENTER);
	        		paintAll(getGraphics());
	            }
	        };
	        rl.setLayout(new BorderLayout());
	        rl.add(ret, BorderLayout.CENTER);
	        rl.add(top, BorderLayout.NORTH);
	        sorterRV.put(rl, tableSorter);
	        return rl;
	    }

	    /**
	     * Panel holding a table in a scroll pane that can be rebuilt in place; the inherited
	     * refresh methods swap in a new scroll pane and record the new sorter in sorterRV.
	     */
	    public class RefresableList extends JPanel {
	    	
	    	protected JTable table;
	    	protected JScrollPane pane;
	    	public TableSorter sorter;
	    	
	    	public RefresableList() {
	    		super();
	    	}
	    	
	    	public RefresableList(JScrollPane pane, JTable table) {
	    		this.pane = pane;
		    	this.table = table;
	    	}
	    	
			public JScrollPane getPane() {
				return pane;
			}
			public void setPane(JScrollPane pane) {
				this.pane = pane;
			}
			public void setTable(JTable table) {
				this.table = table;
			}
			public JTable getTable() {
				return table;
			}

	    	/**
	    	 * Passes the list's own sorter field so createTableSorter can put the new sorter at
	    	 * the old one's place in sorterV; the int argument is not read.
	    	 */
	    	public void refreshTheList(TheTableModel tableModel, int i) {
	    		remove(pane);
	        	table = createTable(tableModel, null, this.sorter);
	    	    TableSorter sorter = (TableSorter)table.getModel();
	    	    TheDetails.this.sorterRV.put(this, sorter);
	    		pane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    		add(pane, BorderLayout.CENTER);
	    		paintAll(getGraphics());
	    	}
	    	
	    	public void refreshTheList(TheTableModel tableModel) {
	    		remove(pane);
	        	table = createTable(tableModel);
	    	    TableSorter sorter = (TableSorter)table.getModel();
	    	    TheDetails.this.sorterRV.put(this, sorter);
	    		pane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    		add(pane, BorderLayout.CENTER);
	    		paintAll(getGraphics());
	    	}
	    }
	    
	    /**
	     * Like RefresableList but keeps no sorter and also supplies account combo boxes.
	     */
	    protected  class RefresableListAct extends JPanel {
	    	
	    	JTable table;
	    	JScrollPane pane;
	    	
	    	public RefresableListAct() {
	    		super();
	    	}
	    	
	    	public RefresableListAct(JScrollPane pane, JTable table) {
	    		this.pane = pane;
		    	this.table = table;
	    	}
	    	
	    	public void refreshTheList(TheTableModel tableModel) {
	    		remove(pane);
	        	table = createTable(tableModel);
	    		pane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    		add(pane, BorderLayout.CENTER);
	    		paintAll(getGraphics());
	    	}
	    	
	        /**
	         * Account combo with a dark background and white text, 440 pixels wide, showing four
	         * columns with the given string lengths.
	         */
	        public JComboBox createComboBox() {
	        	int[] stringLength = {50, 10, 18, 10};
	        	
	            AComboBox comboBox = new AComboBox(new AccountInfoTableModelA(), 440, stringLength);
	            comboBox.setBackground( new Color( 30, 30, 50 ) );
	            comboBox.setForeground(Color.WHITE);
	           
	            return comboBox;
	        }

	        /**
	         * The key-filling loop only runs for a box that is not an AComboBox; it adds an empty
	         * first item and skips empty keys.
	         */
	        public JComboBox createTheComboBox() {
	        	JComboBox comboBox = createComboBox();
	    			String[] names = { "ACCOUNT_NAME", "AMOUNT" };
	    			String[] editNames = { "AMOUNT" };
	    			String idName = "ACCOUNT_NAME";
	    			String tableName = "AccountInfo";
	    			editTableModel dataModel = new editTableModel("", recordId, "AccountInfo", "ACCOUNT_NAME", names, editNames);
	    			comboBox.setEditable(true);
	    			if (!(comboBox instanceof AComboBox)) {
	    				Vector keys = dataModel.seletKeyValues(idName, tableName);
	    				comboBox.addItem("");
	    				for (int i = 0; i < keys.size(); ++i) {
	    					String str = (String) keys.elementAt(i);
	    					if (str.length() == 0)
	    						continue;
	    					comboBox.addItem(str);
	    				}
	    			}
		    		return comboBox;
	        }	    	
	    }

		/**
		 * Every settled row click runs runCommand with the row index as text and then clears the
		 * selection.
		 */
		protected JScrollPane setupActListPanel(AbstractTableModel tableModel) {
			boolean ALLOW_COLUMN_SELECTION = false; 
			boolean ALLOW_ROW_SELECTION = true;
	    	TableSorter sorter = new TableSorter((TheTableModel)tableModel);
			JTable table = new JTable(sorter);
			sorter.setTableHeader(table.getTableHeader());
	    	this.sorter = sorter;
	    	sorterV.add(sorter);
		     table.setPreferredScrollableViewportSize(new Dimension(300, 70));
		    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		    table.setCellSelectionEnabled(true);
		    table.setColumnSelectionAllowed(true); 
		    	
			      ListSelectionModel rowSM = table.getSelectionModel(); 
			      rowSM.addListSelectionListener(new ListSelectionListener() {
				          public void valueChanged(ListSelectionEvent e) { 
				            if (e.getValueIsAdjusting()) return; 
				            ListSelectionModel lsm = (ListSelectionModel)e.getSource(); 
				            if (!lsm.isSelectionEmpty()) { 
				              selectedRow = lsm.getMinSelectionIndex();   
				            	  runCommand(Integer.toString(selectedRow));
				            	  // Clearing lets the same row be clicked again; the event caused
				            	  // by the clearing finds an empty selection and does nothing.
				            	  lsm.clearSelection();
				            } 
				          } 
				        }); 			   
			        
			      JScrollPane ret = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			      
			      
			      return ret;
		}

		/**
		 * Same click handling as setupActListPanel plus attribute captions and a refresh button at
		 * the top that calls searchRecords.
		 */
		protected RefresableList setupRefreshableActListPanel(AbstractTableModel tableModel) {
	    	TableSorter sorter = new TableSorter((TheTableModel)tableModel);
			JTable table = new JTable(sorter);
			sorter.setTableHeader(table.getTableHeader());
			Vector<String> captions = getTableCaptionsList(sorter);
			if(captions != null) {
				for(int i=0; i<captions.size(); i++) {
					String caption = captions.get(i);
					table.getColumnModel().getColumn(i).setHeaderValue(caption);
				}
			}	
	    	this.sorter = sorter;
	    	sorterV.add(sorter);
		     table.setPreferredScrollableViewportSize(new Dimension(300, 70));
		    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		    table.setCellSelectionEnabled(true);
		    table.setColumnSelectionAllowed(true); 
		    	
			      ListSelectionModel rowSM = table.getSelectionModel(); 
			      rowSM.addListSelectionListener(new ListSelectionListener() {
				          public void valueChanged(ListSelectionEvent e) { 
				            if (e.getValueIsAdjusting()) return; 
				            ListSelectionModel lsm = (ListSelectionModel)e.getSource(); 
				            if (!lsm.isSelectionEmpty()) { 
				              selectedRow = lsm.getMinSelectionIndex();   
				            	  runCommand(Integer.toString(selectedRow));
				            	  lsm.clearSelection();
				            } 
				          } 
				        }); 

			      RefresableList ret = new RefresableList();
			      ret.setLayout(new BorderLayout());
			      ret.table = table;
			      ret.pane = new JScrollPane(ret.table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
					buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
					String titleS = PropNames.getS("bt_refresh");
					JButton button = new JButton(titleS);
	                button.addActionListener( new java.awt.event.ActionListener() {
	                  public void actionPerformed( ActionEvent e ) {
			              searchRecords();
	                  }
	              });
			        JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			        dummyPanel.setBackground( new Color( 190, 190, 190 ) );
			        dummyPanel.add(new JLabel("   "));
			        dummyPanel.add(button);
			      buttonPanel.add(dummyPanel);
			      buttonPanel.setBackground(new Color( 190, 190, 190 ));
			      ret.add(buttonPanel, BorderLayout.NORTH);
			      ret.add(ret.pane, BorderLayout.CENTER);
			      
			      return ret;
		}

		/**
		 * External update requests rerun the search, as the refresh buttons do.
		 */
		@Override
		public void runUpdate() {
			searchRecords();
		}
	    
	    /**
	     * The date panel's two fields are kept in searchDField_1 and searchDField_1a for
	     * searchRecords to read; the from-to button reruns the search. sorterRV gets a new sorter
	     * over the same model, not the table's own sorter.
	     */
	    protected RefresableList setupListPanelWithDateInterval(TheTableModel tableModel) {
	    	RefresableList ret = new TheDetails.RefresableList();
		      ret.setLayout(new BorderLayout());
		      ret.table = createTable(tableModel);
		      ret.pane = new JScrollPane(ret.table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
				JButton button = new JButton(PropNames.getS("bt_from_to"));
	            button.addActionListener( new java.awt.event.ActionListener() {
	              public void actionPerformed( ActionEvent e ) {
		              searchRecords();
	              }
	          });
		        Color backgroundColor = new Color ( 190, 190, 190 );
		        DatesPanel panelBlank = new DatesPanel(this , backgroundColor, backgroundColor, Color.BLACK);
		        searchDField_1 = panelBlank.getSearchDField_1();
		        searchDField_1a = panelBlank.getSearchDField_1a();
		        JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		        dummyPanel.setBackground( backgroundColor );
		        dummyPanel.add(new JLabel("   "));
		        dummyPanel.add(button);
		        dummyPanel.add(panelBlank);
		      buttonPanel.add(dummyPanel);
		      buttonPanel.setBackground(backgroundColor);
		      ret.add(buttonPanel, BorderLayout.NORTH);
		      ret.add(ret.pane, BorderLayout.CENTER);
		      TableSorter tableSorter = new TableSorter(tableModel); 
		      sorterRV.put(ret, tableSorter);
		      return ret;
	    }
	    
	    protected void searchRecords() {
	    	
	    }
		
		/**
		 * Builds the parameters as a Title entry with the record id, then one entry per caption
		 * with its value from data, and prints. Null captions are taken from the data keys.
		 * Example: captions Due_Date and Total give names "Title|Due Date|Total|" and values "42
		 * |2024-05-01|10|" for record 42.
		 */
		public void printDetailsR(String reportName, String[] captionsS, TheTableModel theTable, Hashtable data) {
	    	String[] captions = captionsS;
	    	if(captions == null) {
	    		captions = new String[data.size()];
	    		captions = (String[])data.keySet().toArray(captions);
	    	}
	    	int sz = captions.length;
	    	// A trailing null caption is dropped from the count; captions must hold at least one
	    	// slot.
	    	if(captions[sz-1] == null)
	    		sz--;
	    	parNames = "Title|";
	   	for( int i=0; i < sz; i++) {
	        	parNames += captions[i].replaceAll("_", " ") + "|";
	        }
	   	parValues = recordId + " |";
	   	for(int i=0; i < sz; i++) {
	        	parValues += (String)data.get(captions[i]) + "|";
	        }
	    	printDetailsR(reportName, theTable);
	    }

		/**
		 * Compiles only when the .jasper file is missing, pads the parameters to 21 entries as in
		 * reportPressedRCap, fills from the table and opens the viewer, then resets the
		 * parameters.
		 */
		public void printDetailsR(String name, TheTableModel theTable) {
           	ProcessReport.setReportFileName(name);
        	String jReportName = Utils.reportPath + name + ".jasper";
        	File ff = new File(jReportName);
        	if(!ff.exists()) {
        		ProcessReport.compile();
        	}
    		String[] attrs = parNames.split("\\|");
    		int nu = attrs.length;
    		for(int i=nu; i<21; i++) {
    			parValues += " |";
    			parNames += " |";
    		}
		    ProcessReport.fillReport(parNames, parValues, theTable);
        	
        	String reportName = Utils.reportPath + name + ".jrprint";
	        try {
	        	ReportViewer.viewReport(reportName, false, false);
	        } catch(Exception ex) {
	        	ex.printStackTrace();
	        }
	        resetParVals();
		}
		
		/**
		 * Refreshes whatever opened this frame: a main pane reopens its list and a list reloads;
		 * other parents are left alone.
		 */
		protected void refreshList() {
			if(theParent == null) {
				return;
			}
			if(theParent.getClass().getName().indexOf("Pane") > 0) {
				((MainPane)theParent).openTheList();
			}
			else if(theParent.getClass().getName().indexOf("List") > 0) {
				if(theParent instanceof TheList)
					((TheList)theParent).refreshTheList("");
			}
				
		}

		@Override
		protected void finalize() {
		}
		
		/**
		 * Appends each non-empty entry of hash, with underscores in keys turned into spaces. Empty
		 * and null values are skipped. If any entry was added, an empty name and an underline
		 * value close the block, so blocks from several calls stay apart.
		 */
		protected void addReportHashData(Hashtable hash) {
			Object[] keys = hash.keySet().toArray();
			boolean flag = false;
			for(int i=0;i<keys.length; i++) {
				String val = (String) hash.get(keys[i]);
				if(val == null || val.length() == 0)
					continue;
				flag = true;
				parNames += ((String)keys[i]).replaceAll("_", " ") + "|";
				parValues += (String) hash.get(keys[i]) + "|";
				parValuesNum ++;
			}
			// close a non-empty block with a separator line
			if(flag) {
				parNames += "|";
				parValues += "___________________________|";
			}
		}
		
		/**
		 * Same as above but a key present in subst is named by its substitute, and no closing
		 * separator is added.
		 */
		protected void addReportHashData(Hashtable hash, Hashtable subst) {
			Object[] keys = hash.keySet().toArray();
			for(int i=0;i<keys.length; i++) {
				String val = (String) hash.get(keys[i]);
				if(val == null || val.length() == 0)
					continue;

				if(subst.containsKey(keys[i])) {
					parNames += (String)subst.get(keys[i]) + "|";
				}
				else {
					parNames += ((String)keys[i]).replaceAll("_", " ") + "|";
				}
				parValues += (String) hash.get(keys[i]) + "|";
				parValuesNum ++;
			}
		}
		
		protected JLabel jMainImage = new JLabel(); 
	    protected Image mainImage;
		
		/**
		 * Creates the shared chooser once, starting in ./images/, accepting only images and
		 * showing a preview.
		 */
		protected void initFileChooser() {
			if(fc == null) {
				fc = new JFileChooser("./images/");
		        fc.addChoosableFileFilter(new ImageFilter());
		        fc.setAcceptAllFileFilterUsed(false);
		        fc.setFileView(new ImageFileView());
		        fc.setAccessory(new ImagePreview(fc));
			}
		}
		
	    /**
	     * Reads the stored image name for this record and item, doubling single quotes in both
	     * values for the SQL literal.
	     */
	    public String getImageLocation(String itemName) {
	    	String itemId = recordId == null ? null : recordId.replace("'", "''");
	    	String name = itemName == null ? null : itemName.replace("'", "''");
	    	String sqlWhere = " SELECT Image_Name FROM ItemImage WHERE Item_ID='" + itemId + "' AND Item_Name='" + name + "'";
	    	Hashtable dta = new Hashtable();
	    	dta.put("Image_Name", new String());
	    	UseDB.getInstance(Utils.dbName);
	    	UseDB.selectUnique(sqlWhere, dta);
	    	String imageLocation = (String)dta.get("Image_Name");
	    	return imageLocation;
	    }

	    public void setImageLocation(String imageLocation) {
	    	
	    }
		
		/**
		 * Stores the image path for the item against the current record id.
		 */
		public void setImageLocationDD(String itemName, String imageLocation) {
			ConfigureAttr.setImageLocationDD(itemName, imageLocation, recordId);
		}

		/**
		 * Shows the item's image on the left, with BASE_DIR in the stored path replaced by the
		 * base directory and a default picture when the path is empty, and product in the centre.
		 */
		public JScrollPane buildImagesPanel(String title, String type, JPanel product) {
	    	JPanel customPanel = new JPanel();
			customPanel.setBorder( new TitledBorder(title));
			customPanel.setLayout(new BorderLayout());
	    	JPanel cPanel = new JPanel(new VerticalFlowLayout());
			JPanel rPanel = product;
			String imageLocation = getImageLocation(type).replaceAll("BASE_DIR", Utils.baseDir);
			if(imageLocation == null || imageLocation.length() == 0)
				imageLocation = "images/thebusinssoft_b.gif";
			if (imageLocation != null && imageLocation.length() > 0) {
				// A width of 120 with height -1 keeps the image's aspect ratio.
				mainImage = Utils.getImageA(imageLocation, this).getScaledInstance(120, -1, Image.SCALE_DEFAULT);
				JLabel mainImageLabel = new JLabel("");
				mainImageLabel.setPreferredSize(new Dimension(100, 22));
				if (mainImage != null)
					jMainImage.setIcon(new ImageIcon(mainImage));
			}
			cPanel.add(jMainImage, null);
			JButton mainImageBt = new JButton("Set Image");
			mainImageBt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					pictureBtPressed();
				}
			});
			cPanel.add(mainImageBt, null);
			customPanel.add(cPanel, BorderLayout.WEST);
			customPanel.add(rPanel, BorderLayout.CENTER);
			return new JScrollPane(customPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    }

		/**
		 * On approval, shows the chosen image, passes its absolute path to setImageLocation, which
		 * does nothing unless overridden, and repaints. The selection is cleared afterwards in
		 * every case so the next open starts empty.
		 */
		protected void pictureBtPressed() {
	    	if(fc == null) {
	    		initFileChooser();
	    	}
	    	int returnVal = fc.showOpenDialog(this);
	        if (returnVal == JFileChooser.APPROVE_OPTION) 
	        {
	            File file = fc.getSelectedFile();
	            String pth = file.getAbsolutePath();
		    	setupPicture(pth);
		    	setImageLocation(pth);
		    	repaint();
	        }
	        fc.setSelectedFile(null);
		}
		
		/**
		 * Loads and scales the image to 120 pixels wide; a failure is printed and the previous
		 * picture stays.
		 */
		protected void setupPicture(String name) {
			try { 
				mainImage = Utils.getImageA(name, this).getScaledInstance(120, -1, Image.SCALE_DEFAULT);
				if (mainImage != null)
					jMainImage.setIcon(new ImageIcon(mainImage));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Plain combo box with the entries in order; the color is applied as the background.
		 */
		public static JComboBox createComboBox(String[] entries, Color fColor) {
	        JComboBox comboBox = new JComboBox();
	        for(int i=0; i<entries.length; i++) {
	        	comboBox.addItem(entries[i]);
	        }
	        comboBox.setBackground(fColor);

	        return comboBox;
	    }

}
