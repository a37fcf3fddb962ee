/*
 * Builds and drives the main organizer window. It has a left column with a date bar, a swappable
 * slot holding either the calendar or the module-launch buttons, and a grid of navigation buttons,
 * beside a right-hand detail area that shows one organizer screen at a time. Screens are panels
 * kept in the screens hashtable under keys 1 to 9, with key 0 meaning the date note held in
 * organizerNoteDetails. openScreen and openDateNote hide the panel named by screenOpened before
 * showing the next, and openScreenA does the same for the left slot through screensA and
 * screenOpenedA. Static licence state decides which module buttons appear and how the lazily built
 * module frames are configured before their first construction. A single static instance is built
 * by main behind a splash window, and changing the language disposes it and builds a fresh one.
 */
package venice;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import kiwi.ui.KPanel;

import venice.comms.UploadService;
import venice.db.SetupDBData;
import venice.db.UseDB;
import venice.messenger.nameURLStruct;
import venice.messenger.scrInfo;
import venice.organizer.organizerDesktopI;
import venice.utils.JButtonPanel;
import venice.utils.LanguageUtils;
import venice.utils.LicenseAdmin;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.activeCalendar;
import venice.utils.browserControl;
import venice.utils.calendarUtils.GoogleCalendar;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.accounting.AccountingMFrame;
import venice.view.catalogue.catalogueFrame;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerMFrame;
import venice.view.customer.CustomerPane;
import venice.view.organizer.organizerNoteAppDetails;
import venice.view.info.infoFrame;
import venice.view.notes.noteFrame;
import venice.view.order.SaleOrdersPane;
import venice.view.order.orderMFrame;
import venice.view.order.purchOrderMFrame;
import venice.view.organizer.OrganizerPics;
import venice.view.organizer.OrganizerPlannerDetails;
import venice.view.organizer.calendarFrame;
import venice.view.organizer.organizerContactDetails;
import venice.view.organizer.organizerJobsPlannerDetails;
import venice.view.organizer.organizerMonth;
import venice.view.organizer.organizerNoteDetailsB;
import venice.view.organizer.organizerSimpleNoteDetailsA;
import venice.view.organizer.organizerYear;
import venice.view.stock.StockMFrame;
import venice.view.stock.StockTotalPane;
import venice.view.utils.AOptionPane;
import venice.view.wrkOrder.WrkOrderDetails;
import venice.view.wrkOrder.WrkOrderMFrame;
import venice.view.wrkOrder.WrkOrderNew;
import venice.view.wrkOrder.wrkOrderInventoryDetails;
import venice.view.wrkOrder.wrkOrderLaborDetails;

/**
 * Serves as both the organizer desktop and the launcher for the module frames; each navigation
 * button is wired in createButtons or createButtonPanel, and those handlers lead into openScreen,
 * openScreenA or one of the lazy open methods.
 */
public class OrganizerDesktop extends javax.swing.JFrame implements organizerDesktopI, launchPadI {

	/**
	 * Splash window shown while main builds the desktop; it is null before creation and again
	 * after hideSplash.
	 */
	static JWindow splashScreen;
	JLabel dateLabel;
	
	public static int systemType = 0;
	 
	/**
	 * Entries hold the objects the fields referenced when fillScreenList ran, so replacing a
	 * screen later also needs a new put, as resetOrganizerMonth and resetEventList do. Key 6 is
	 * never filled, so looking it up yields null, and the null checks in hideDetailsPanel and
	 * showDetailsPanel turn that into a no-op.
	 */
	Hashtable screens = new Hashtable(); //Contacts, Planner, Pictures, Month, Year,
	                                     //Notes, Jobs planner, Events
	Hashtable screensA = new Hashtable(); //calendar, button panel

	/**
	 * Upper bound of the loop in openScreen that searches keys 1 to 9 for the screen currently
	 * shown.
	 */
	int numScr = 9;
	/**
	 * Set true by setFullFunctionality; it picks the Modules or Activate label, adds the spacer in
	 * setupLayout, and decides whether the Modules button opens the module panel or starts
	 * activation.
	 */
	public static boolean fullFunctionality = true;

	/**
	 * createButtonPanel reads the values 0, 1 and 2 to choose which module buttons to place, and
	 * openJobs, openCRM and openAccounting turn values below 2 into completeType settings of 1 or
	 * 2.
	 */
	public static int licenseType = 2; //complete license 

	static Color mainColor;
	static Color secondColor;
	public static Image defaultImage;
	public static Image desktopIcon;
	public static Image desktopIconB;
	public static Image desktopPic;
	public static Image desktopPic1;
    public static Image mainBackgroundI;
    public static Image longBackgroundI;
    public static Image bgBackgroundI;

	JButtonPanel jPanelCust1;
	JButtonPanel jPanelCust2;
	JButtonPanel jPanelCust3;
	JButtonPanel jPanelCust4;
	JButtonPanel jPanelCust5;
	JButtonPanel jPanelCust6;
	JButtonPanel jPanelCust7;
	JButtonPanel jPanelCust8;
	JButtonPanel jPanelCust9;
	JButtonPanel jPanelCust10;
	JButtonPanel jPanelCust12;
	
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();

	/**
	 * Grid of navigation buttons in the left column, filled by setupLayout.
	 */
	JPanel jPanel8 = new JPanel();
	/**
	 * Left-column slot holding either the calendar or the module button panel; createButtonPanel
	 * has a local variable of the same name that refers to a different panel.
	 */
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	/**
	 * Detail area on the right; each organizer screen is added to the centre of its BorderLayout
	 * and removed again when another screen is shown.
	 */
	JPanel jPanel11 = new JPanel(new BorderLayout());
	JPanel jPanelBt = new JPanel(new BorderLayout());
	JPanel jPanelMain = new JPanel();
	
	KPanel dateChooserP;
	JPanel jButtonPanel;

	organizerSimpleNoteDetailsA organizerSimpleNoteDetailsA = null;
	organizerJobsPlannerDetails organizerJobsPlannerDetails = null;
	organizerNoteDetailsB eventList = null;
	public organizerNoteAppDetails organizerNoteDetails = null;
	organizerContactDetails organizerContactDetails = null;
	OrganizerPlannerDetails organizerPlannerDetails = null;
	OrganizerPics organizerPics = null;
	organizerMonth organizerMonth = null;
	organizerYear organizerYear = null;
	activeCalendar dateChooser;
	/**
	 * Shared grey background applied by setMainColor and used for the logo area in
	 * createButtonPanel.
	 */
	Color color = new Color(100,100,100);
	JButton jButtonCust1 = new JButton();
	JButton jButtonCust2 = new JButton();
	JButton jButtonCust3 = new JButton();
	JButton jButtonCust4 = new JButton();
	JButton jButtonCust5 = new JButton();
	JButton jButtonCust6 = new JButton();
	JButton jButtonCust7 = new JButton();
	JButton jButtonCust8 = new JButton();
	JButton jButtonCust9 = new JButton();
	JButton jButtonCust10 = new JButton();
	JButton jButtonCust12 = new JButton();

	JButton jButtonCust1C;
	JButton jButtonCust2C;
	JButton jButtonCust4C;
	JButton jButtonCust6C;
	JComboBox language;
	

	public static CustomerMFrame customerMFrame;
	public static StockMFrame stockFrame;
	public static AccountingMFrame accountingMFrame;
	public static WrkOrderMFrame wrkOrderMFrame;
	 

	UseDB dataBase = UseDB.getInstance(Utils.dbName);
	
	/**
	 * Key of the panel now in the detail area: -1 before anything is shown, 0 for the date note,
	 * and 1 to 9 for entries in screens.
	 */
	int screenOpened = -1;
	/**
	 * Key of the panel in the left slot. It starts at 1 because setupLayout places the calendar
	 * there directly, without going through openScreenA.
	 */
	int screenOpenedA = 1;
	
	/**
	 * A non-empty licence string enables database-level full functionality. Without a licence, a
	 * trial with more than zero days left also enables it, and zero or negative days disable it.
	 * The static fullFunctionality flag is set true here whatever the outcome, and the licence
	 * type is then pushed to LicenseAdmin before its type string is rebuilt.
	 */
	static void setFullFunctionality() {
        fullFunctionality = true;
        //check if license is valid
        String license = LicenseAdmin.checkLicense();
        if (license != null && license.length() > 0) {
        	//full functionality
        	UseDB.setFullFunctionality(true);
        } else {
            int days = LicenseAdmin.daysOfTrail();
            if (days > 0) {
                //trial version
            	UseDB.setFullFunctionality(true);
            } else {
                UseDB.setFullFunctionality(false);
            }

        }
        LicenseAdmin.getInstance("").setLicence(licenseType);
        LicenseAdmin.createLicenseTypeString();
	}
	
	

	//Construct the frame
	public OrganizerDesktop() {
		super("www.officesuite.example");
		try {
			// The order matters. Licence state is set before jbInit because createButtons and
			// createButtonPanel read fullFunctionality and licenseType. The final Modules click
			// runs jButtonCust6_actionPerformed, which swaps the module button panel into the left
			// slot, so the desktop starts with module buttons rather than the calendar.
			setResizable(false);
			setFullFunctionality();
			SystemUtils.setupTheSystemDB();
			jbInit();
            if (Utils.isMD()) {
				UploadService.uploadDataFromAndroid();
            }
			setSize(730,505);
			setLocation(130, 135);
			jButtonCust6.doClick();
	        setupMailer();
		} catch (OutOfMemoryError ex) {
			// Running out of memory while building the desktop shows a localized message and ends
			// the process with status -1.
			System.out.println("MAIN: OUT OF MEMORY ERROR");
            String message = PropNames.getS("bt_memory_problem");
            JOptionPane.showMessageDialog(null, message);
			System.exit(-1);
		}
	}
	
	public void setVersion() {
        System.out.println("============================================================= V 1.0");
	}
	
	void setupMailer() {   
        // Gives the mailer singleton a back-reference to this desktop.
        Mailer.getInstance().organizerDesktop = this;              
	}

	public int getLicenseType() {
		return licenseType;
	}

	//Overridden so we can exit when window is closed
	public void setVisible(boolean b) {
		// Hiding the frame never returns, because System.exit(0) follows the optional upload, so
		// no code after a setVisible(false) call runs. Showing the frame with the same sync
		// setting pulls the current month and refreshes the month and year views.
		if (!b) {
			super.setVisible(false);
			//if google is on - upload calendar
			if (posPropUtils.getInstance().getDetAttr5().equals("1")) {
				updateEventsToGoogle();
			}
				
			System.exit(0); //to terminate the app
		} else {
			super.setVisible(true);
			//if google is on - get calendar from google
			if (posPropUtils.getInstance().getDetAttr5().equals("1")) {
				updateEventsFromGoogle();
			}
		}
	}
	
	protected void filalize() {
	}

	public void setupPhotoAlbum() {
		organizerPics.setupImages();
	}

	/**
	 * Must not be called before jbInit has built organizerPics; getPicsNames returns null in that
	 * case instead.
	 */
	public Vector getThePics() {
		return organizerPics.imagesV;
	}
	
	public Vector getPicsNames() {
		if (organizerPics != null)
		  return organizerPics.imagesNamesV;
		
		return null;
	}

	//update main desktop picture and url
	public void updateDesktop() {
		// Uses entry 1 from scrInfo. Its URL, when non-empty, replaces the address the logo button
		// opens, and its image, scaled to 380 by 410, becomes the icon of the pictures screen. The
		// image file is then copied over images/flash_1.jpg, the file jbInit loads as desktopPic
		// at the next start; copy errors are ignored.
		scrInfo sInfo = scrInfo.getInstance(this);
		nameURLStruct nameUrl = sInfo.extractNameUrl(1);
		Image image = scrInfo.getImage(1, nameUrl.name, this); 
		if (nameUrl.url != null && nameUrl.url.length() > 0) {
			url = nameUrl.url;
		}
		if (image != null) {
			ImageIcon icon = new ImageIcon(image.getScaledInstance(380, 410, Image.SCALE_DEFAULT));
			organizerPics.ll.setIcon(icon);
            String fileName = "images/flash_1.jpg"; 
        	File imageFile = scrInfo.getImageFile(nameUrl.name, fileName);
			if (imageFile != null) {
				try {
				  File oldFile = new File("images/flash_1.jpg");
				  Utils.copyFile(imageFile, oldFile);
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Hashtable rejects null values, so every one of these fields must already be built or the put
	 * throws NullPointerException. That is why this runs after all the screen creators in jbInit.
	 */
	private void fillScreenList() {
		screens.put(1, organizerContactDetails);
		screens.put(2, organizerPlannerDetails);
		screens.put(3, organizerPics);
		screens.put(4, organizerMonth);
		screens.put(5, organizerYear);
		screens.put(7, organizerSimpleNoteDetailsA);
		screens.put(8, organizerJobsPlannerDetails);
		screens.put(9, eventList);
	}

	public void createEventList() {
		// Builds a fresh events panel; a caller replacing an existing one must also update key 9
		// in screens, as resetEventList does.
		eventList = new organizerNoteDetailsB(null, null, "", this);
	}

	/**
	 * Slot 1 is the calendar panel and slot 2 is the module button panel. Both must exist because
	 * Hashtable refuses null, so this runs after createDateChooserPanel and createButtonPanel.
	 */
	private void fillScreenListA() {
		if (screensA == null) {
			screensA = new Hashtable();
		}
		screensA.put(1, dateChooserP);
		screensA.put(2, jButtonPanel);
	}

	public void updateEventsToGoogle() {
		// Runs only when account credentials are set. Date.getYear counts years from 1900, so 1900
		// is added to get the calendar year. Any upload failure is printed and swallowed, so
		// closing the window still reaches System.exit.
		if (Utils.googleAccountCredentialsSet())
		try {
		  Date theDate = new Date();
		  int year = 1900 + theDate.getYear();
		  int month = theDate.getMonth(); //starts from 0
		  GoogleCalendar.uploadDailyEventsToGoogle(year, month);
		} catch (Exception ex) {
   		  ex.printStackTrace();
		}
	}

	public void updateEventsFromGoogle() {
		// After pulling the current month, externalAction with today is called on the date
		// choosers of the year and month views to refresh them. Those views come from jbInit; any
		// exception, including one from a missing view, is caught and printed like a sync failure.
		if (Utils.googleAccountCredentialsSet()) {
		  Date theDate = new Date();
		  int year = 1900 + theDate.getYear();
		  int month = theDate.getMonth(); //starts from 0
		  try {
		    GoogleCalendar.uploadMonthEventsFromGoogle(year, month, true);
            organizerYear.dateChooser.externalAction(theDate);
            organizerMonth.dateChooser.externalAction(theDate);     
		  } catch (Exception ex) {
	   		  ex.printStackTrace();		  
		  }
		}
	}

	/**
	 * Example: with the date note showing (screenOpened 0), openScreen(4) hides the note, finds no
	 * match in the loop, shows the month panel and records 4. Calling it again with 4 already open
	 * shows nothing new, because a panel is shown only when the key changes.
	 */
	private void openScreen(int screen) {
		if (screenOpened == 0 && screen != 0) {
			hideDetailsPanel(this.organizerNoteDetails);
		}

		for (int i = 1; i <= numScr; i++) {
			if (screenOpened == i && i != screen) {
				hideDetailsPanel((JPanel) screens.get(i));
			}
		}
		if (screenOpened != screen) {
			showDetailsPanel((JPanel) screens.get(screen));
			screenOpened = screen;
		}
		openScreenA(1); //always show the calendar in the 2nd panel
	}

	/**
	 * Same hide-then-show swap, applied to the left slot. Example: at start screenOpenedA is 1;
	 * openScreenA(2) removes the calendar, shows the module button panel and records 2. It does
	 * nothing if screensA is null.
	 */
	private void openScreenA(int screenA) {
		if (screensA == null)
			return;
		if (screenOpenedA == 1 && screenA != 1) {
			hideDetailsPanelA(dateChooserP);
		}

		for (int i = 1; i <= 2; i++) {
			if (screenOpenedA == i && i != screenA) {
				hideDetailsPanelA((JPanel) screensA.get(i));
			}
		}
		if (screenOpenedA != screenA) {
			showDetailsPanelA((JPanel) screensA.get(screenA));
			screenOpenedA = screenA;
		}

	}

	private void createDateChooserPanel() {
		dateChooserP = new KPanel();
		dateChooserP.setLayout(new BorderLayout());
		
		// Picking a day drops the current date note, removing it from view when it is the screen
		// shown. It then builds a new note for that day and shows it through openDateNote, which
		// also records screen 0.
		dateChooser = new activeCalendar(true) {
		  public void calendarAction() {
			    Date date = this.getSelectedDate().getTime();
			    if (OrganizerDesktop.this.organizerNoteDetails != null) {
			    	if (OrganizerDesktop.this.screenOpened == 0) {
				       OrganizerDesktop.this.hideDetailsPanel(OrganizerDesktop.this.organizerNoteDetails);
			    	}
			       OrganizerDesktop.this.organizerNoteDetails = null;
			    }
			    OrganizerDesktop.this.organizerNoteDetails = OrganizerDesktop.this.createOrganizerNoteDetails(date);
			    OrganizerDesktop.this.openDateNote();
		  }
		};


		// The blank label on the east edge only pads the calendar away from the panel border.
		dateChooserP.add(new JLabel("     "), BorderLayout.EAST);
		dateChooserP.add(dateChooser, BorderLayout.CENTER);

	}

	private void createButtonPanel() {
		// Builds the module launch panel for the left slot. Each button calls an open method with
		// type 1, so the frame is both created if needed and shown.
		jButtonPanel = new JPanel();

		jButtonPanel.setLayout(new BorderLayout());

		jButtonCust1C = new JButton();
		jButtonCust1C.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OrganizerDesktop.this.openAccounting(1);
			}
		});

		jButtonCust2C = new JButton();
		jButtonCust2C.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OrganizerDesktop.this.openJobs(1);
			}
		});		
		
		// These locals shadow fields of the same name, so setCaptions, which writes to the fields,
		// does not relabel these buttons.
		JButton jButtonCust9 = new JButton();
		jButtonCust9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OrganizerDesktop.this.openNotes(1);
			}
		});
		
		JButton jButtonCust3 = new JButton();
		jButtonCust3.addActionListener(
			new organizerDesktop_jButtonCust2A_actionAdapter(this));

		jButtonCust4C = new JButton();
		jButtonCust4C.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OrganizerDesktop.this.openCRM(1);
			}
		});
		
 		JButton jButtonCust5 = new JButton();
		jButtonCust5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OrganizerDesktop.this.openCatalogue(1);
			}
		});

		 
		jButtonCust6C = new JButton();
		jButtonCust6C.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OrganizerDesktop.this.openStock(1);
			}
		});

		 JButton jButtonCust7 = new JButton();
		 jButtonCust7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OrganizerDesktop.this.openOrder(1);
			}
		 });

		 JButton jButtonCust8 = new JButton();
		 jButtonCust8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OrganizerDesktop.this.openPOrder(1);
			}
		 });		

		 // Each button is wrapped in its own panel; only some of these panels are placed below,
		 // depending on licenseType.
		 JPanel jPanelAcc = Utils.specifyBtn(this, jButtonCust1C, "Accounting", 95);
 		 JPanel jPanelJobs = Utils.specifyBtn(this, jButtonCust2C, "Projects", 95);
		 JPanel jPanelNotes = Utils.specifyBtn1(this, jButtonCust9, "<HTML><FONT color='#00FF00'>Herbs</FONT></HTML>", 95, false);
 		 JPanel jPanelCRM = Utils.specifyBtn(this, jButtonCust4C, "Contacts", 95);
 		 Utils.specifyBtn(this, jButtonCust3, "Setup", 95);
		 Utils.specifyBtn(this, jButtonCust5, "Catalogue", 95);
		 JPanel jPanelInventory = Utils.specifyBtn(this, jButtonCust6C, "Inventory", 95);
 		 Utils.specifyBtn1(this, jButtonCust7, "<HTML>Process<BR>Sales</HTML>", 95, false);
 		 Utils.specifyBtn1(this, jButtonCust8, "<HTML>Process<BR>Purchases</HTML>", 95, false);

		 JPanel jPanel8 = new JPanel();
		 jPanel8.setBackground(new Color(100,100,100));	
		 jPanel8.setPreferredSize(new Dimension(200, 70)); 
	     JPanel jPanel9 = new JPanel(new BorderLayout());
		 jPanel9.setBackground(new Color(100,100,100));
		 jPanel9.setPreferredSize(new Dimension(200,150));

		 JLabel dummy0 = new JLabel("        ");
		 dummy0.setPreferredSize(new Dimension(95, 24));

		 // Licence type 0 shows Projects, Accounting, the notes button and a spacer. Type 1 shows
		 // Contacts, Accounting, Projects and the notes button. Type 2 makes the button area
		 // taller (120 instead of 70) and the logo area shorter (90 instead of 150), and shows
		 // Accounting, Inventory, Contacts, Projects and a spacer. Any other value leaves the
		 // button area empty.
		 switch (licenseType) {
		 case 0:
		    jPanel8.add(jPanelJobs, null);
		    jPanel8.add(jPanelAcc, null); 
			jPanel8.add(jPanelNotes, null); 
			jPanel8.add(dummy0, null);
		    break;
		 case 1:
			jPanel8.add(jPanelCRM, null); 
    	    jPanel8.add(jPanelAcc, null); 
    	    jPanel8.add(jPanelJobs, null);
		    jPanel8.add(jPanelNotes, null); 
			break;    	    
		 case 2:
			jPanel8.setPreferredSize(new Dimension(200, 120));
			jPanel9.setPreferredSize(new Dimension(200, 90));
			jPanel8.add(jPanelAcc, null);
			jPanel8.add(jPanelInventory, null); 
			jPanel8.add(jPanelCRM, null); 
			jPanel8.add(jPanelJobs, null);
			jPanel8.add(dummy0, null);
			break;
		 default:
			break;
		 }
		 
		 
	 	  // This licence subsystem check can still hide Projects after the switch has placed it,
	 	  // whatever the licence type.
	 	  boolean includeProj = LicenseAdmin.includeSubsystemBasedOnLicense("PRJ");
	 	  if (includeProj) 
			 jPanelJobs.setVisible(true);
		  else 
			 jPanelJobs.setVisible(false);
		 
		 // Logo button on top and language selector below, in the upper area of the module panel.
		 JPanel dummy = new JPanel(new BorderLayout());
		 dummy.setBackground(color);
		 dummy.add(createBtLogo(), BorderLayout.NORTH);
		 dummy.add(addLanguageCB(), BorderLayout.SOUTH);
		 jPanel9.add(dummy, BorderLayout.NORTH);
		  
	     jButtonPanel.add(jPanel9, BorderLayout.CENTER);
	     jButtonPanel.add(jPanel8, BorderLayout.SOUTH);
	  
	}

	/**
	 * Hides whichever numbered screen is shown, then shows organizerNoteDetails. Key 6 has no case
	 * here, matching its absence from screens. Unlike openScreen, it does not compare keys, so it
	 * re-adds the note even when screen 0 is already open, and it leaves the left slot untouched.
	 */
	public void openDateNote() {
		if (screenOpened == 1)
			hideDetailsPanel(organizerContactDetails);

		if (screenOpened == 2) {
			hideDetailsPanel(organizerPlannerDetails);
		}
		if (screenOpened == 3) {
			hideDetailsPanel(organizerPics);
		}

		if (screenOpened == 4) {
			hideDetailsPanel(organizerMonth);
		}
		if (screenOpened == 5) {
			hideDetailsPanel(organizerYear);
		}
		if (screenOpened == 7) {
			hideDetailsPanel(organizerSimpleNoteDetailsA);
		}
		if (screenOpened == 8) {
			hideDetailsPanel(organizerJobsPlannerDetails);
		}
		if (screenOpened == 9) {
			hideDetailsPanel(eventList);
		}

		showDetailsPanel(this.organizerNoteDetails); //it is created before,
		// during the object initialization process
		screenOpened = 0;
	}

	private void openContactNote() {
		openScreen(1);
	}

	private void openPics() {
		openScreen(3);
	}

	public void openMonth() {
		// The month view is refreshed after every switch, even when it was already showing.
		openScreen(4);
		organizerMonth.refresh();
	}
	
	public void openMonth(Date date) {
		// Rebuilds the month view around the given date before switching to it.
		resetOrganizerMonth(date);
		openScreen(4);
	}


	public void openYear() {
		openScreen(5);
		organizerYear.refresh();
	}

	private void openPlannerNote() {
		openScreen(2);
	}

	/**
	 * A null date means today. The date is passed as yyyy-MM-dd text together with the detail
	 * area, and the subclass routes LUpPPressed to openMonth. Storing and showing the result is
	 * left to the caller.
	 */
	public organizerNoteAppDetails createOrganizerNoteDetails(Date date) {
		if (date == null)
			date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String foramtedDate = df.format(date);
		organizerNoteAppDetails noteDetails = new organizerNoteAppDetails(foramtedDate, jPanel11, this) {
			public void LUpPPressed() {
				OrganizerDesktop.this.openMonth();
			}

		};
		return noteDetails;
	}

	private void createOrganizerContactDetails() {
		organizerContactDetails.systemType = licenseType+1;
		organizerContactDetails = new organizerContactDetails(" ", jPanel11);
	}

	private void createOrganizerPlannerDetails() {
		organizerPlannerDetails = new OrganizerPlannerDetails(" ", jPanel11);
	}

	private void createOrganizerPics() {
		organizerPics = new OrganizerPics(this);
	}

	public void createOrganizerMonth(Date date) {
        organizerMonth = new organizerMonth(this, date);
	}
	
	public void resetOrganizerMonth(Date date) {
		// Hides the old month panel and stores a fresh one under key 4, so later openScreen(4)
		// calls find the new object rather than the one fillScreenList stored.
		if (organizerMonth != null) {
			hideDetailsPanel(organizerMonth);
			organizerMonth = (organizerMonth) screens.get(4);
			organizerMonth = null;
		}
        organizerMonth = new organizerMonth(this, date);
		screens.put(4, organizerMonth);
	}

	public void createOrganizerYear(Date date) {
        organizerYear = new organizerYear(this, date, true);
	}

	public organizerNoteAppDetails getOrganizerNoteDetails() {
		return this.organizerNoteDetails;
	}

	public void setOrganizerNoteDetails(organizerNoteAppDetails details) {
		organizerNoteDetails = details;
	}

	//Component initialization
	void jbInit() {
		getContentPane().setLayout(new FlowLayout());
		jPanelMain.setPreferredSize(new Dimension(730,490));
		jPanelMain.setLayout(new BorderLayout());
		jPanelBt.setPreferredSize(new Dimension(590,30));

		jPanel3.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel3.setPreferredSize(new Dimension(270,10));
		jPanel3.setLayout(new VerticalFlowLayout());

		jPanel4.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel4.setPreferredSize(new Dimension(234,309));
		jPanel4.setLayout(new VerticalFlowLayout());

		jPanel8.setPreferredSize(new Dimension(210,155));
		jPanel8.setBorder(BorderFactory.createRaisedBevelBorder());

		jPanel9.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel9.setPreferredSize(new Dimension(210,230));

		jPanel10.setBorder(BorderFactory.createEtchedBorder());
		jPanel10.setPreferredSize(new Dimension(210,30));

		jPanel11.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel11.setPreferredSize(new Dimension(286,425));

		// Order matters here. createButtons makes the navigation panels that setupLayout places,
		// createButtonPanel makes the module buttons that setCaptions relabels, and the date note
		// must exist before openDateNote shows it.
		createButtons();
		createDateChooserPanel();
		    createButtonPanel();

		    setCaptions();

			organizerNoteDetails = createOrganizerNoteDetails(new Date());

		    createOrganizerSimpleNoteDetails();
		    createOrganizerJobsPlannerDetails();
		    createOrganizerContactDetails();
		    createOrganizerPlannerDetails();

		    setupLayout();
		    openDateNote();

		    setMainColor();
		    setSecondColor();
		    jPanelMain.add(jPanelBt, BorderLayout.NORTH);

		    getContentPane().add(jPanelMain,null);
		    desktopIcon = Utils.getImage("v.gif", this);
		    desktopIconB = Utils.getImage("V_logo.gif", this);
		    String imageName = "images/flash_1.jpg"; 
		    String imageName1 = "images/flash_1.jpg";
            desktopPic = Utils.getImageA(imageName1, this);
            desktopPic1 = Utils.getImageA(imageName1, this);
		    setIconImage(desktopIcon);
            mainBackgroundI = Utils.getImage("background.gif", this);
            longBackgroundI = Utils.getImage("bakground_longB.gif", this);
            TheDetails.background = longBackgroundI;
            bgBackgroundI = Utils.getImage("background_bg.gif", this);
            TheDetails.background1 = bgBackgroundI;

		    // The remaining screens are built last, and fillScreenList and fillScreenListA must
		    // follow them.
		    createOrganizerPics();
		    createOrganizerMonth(null);
		    createOrganizerYear(null);
		    createEventList();
		    fillScreenList();
		    fillScreenListA();
		    // The url field is filled from stored settings by its initializer before the
		    // constructor body runs; this fallback applies only when that value is null or empty.
		    if (this.url == null || url.length() == 0)
		    	url = "www.officesuite.example";
		    // Switches the detail area from the date note to the pictures screen, so the desktop
		    // opens on pictures.
		    openPics();
		    // During a language restart Utils.changeLanguage is true and changeLanguage builds the
		    // settings dialog itself. Otherwise runSetupPrefs(0) pre-builds the dialog without
		    // showing it.
		    if (!Utils.changeLanguage)
		      runSetupPrefs(0);
		    Mailer.runMailer("", "", 0);
	}

    public Image getMainBackground() {
        return mainBackgroundI;
    }
    
    public Image getLongBackground() {
        return longBackgroundI;
    }

    public Image getBgBackground() {
        return  bgBackgroundI;
    }

	/**
	 * Address opened by the logo button. It starts as the stored setting read through
	 * getDetMYOBDir and may be replaced by updateDesktop or by the fallback in jbInit.
	 */
	public String url = posPropUtils.getInstance().getDetMYOBDir();

	Thread newTread;
	void uploadDataFromAndroid() {
		//use a different thread not block 
		newTread = new Thread() {
			@Override
			public void run() {
			   // Each pass receives mail for the stored account and then sleeps before repeating.
			   // The loop ends only when an exception escapes, including an interrupt during the
			   // sleep, and an empty or missing account ends the thread at once.
			   String googleAccount = posPropUtils.getInstance().getDetAttr3();
			   if (googleAccount == null || googleAccount.length() == 0) {
				  System.out.println("Google account not set");
				  return;
			   }
			   try {
			     Mailer mailer = Mailer.getInstance();
			     while (true) {
				   mailer.receiveEmail(googleAccount, true);
				  //Wait 1 minute
				   sleep(60000);
			     }
			   } catch (Exception ex) {
				  ex.printStackTrace();
			   }
			}
		};
		newTread.start();
	}

	JButton createBtLogo() {
		JButton btLogo = new JButton();
		btLogo.setMinimumSize(new Dimension(200,30));
		btLogo.setPreferredSize(new Dimension(200,30));
		btLogo.setBackground(mainColor);

		btLogo.setIcon(new ImageIcon(Utils.getImage("ci_bk.gif", this)));
		btLogo.setPressedIcon(new ImageIcon(Utils.getImage("ci_bk_1.gif", this)));

		// The handler reads url when clicked, so a later change made by updateDesktop takes effect
		// without rebuilding the button.
		btLogo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				browserControl.displayURL(url);
			}
		});

		return btLogo;
	}  
	
	JComboBox addLanguageCB() {
    	language = new JComboBox();
        language.addItem("English");
        language.addItem("Español");
        language.addItem("Français");
        language.addItem("Deutsch");
        language.addItem("Italiano");
        // Two entries are listed only when Utils.fontPresent reports a suitable font. If they are
        // absent, selecting their name has no effect on this non-editable combo, and it keeps its
        // first entry.
        if (Utils.fontPresent()) {
           language.addItem("Русский");
           language.addItem("اللغة العربية");
        }
        language.addItem("TÜRK");
        language.addItem("PORTUGUÊS");
        language.addItem("NEDERLANDSE");
        language.addItem("POLSKI");
        language.addItem("MALAY");
        language.addItem("BAHASA INDONESIA");
        
        String languageS = ConfigureAttr.readSetting("LANGUAGE");
        PropNames.languageS = "LANGUAGE";
        if (PropNames.languageS == null || PropNames.languageS.length() == 0)
        	PropNames.languageS = "EN";
        
    	// JComboBox fires a DESELECTED event and then a SELECTED event for one change, and
    	// getSelectedItem already returns the new entry during both. checkLanguage updates
    	// PropNames.languageS on the first event, so the second finds no change and no second
    	// prompt appears.
    	ItemListener itemListener = new ItemListener() {
    		public void itemStateChanged(ItemEvent itemEvent) {
    			String selectedS = (String) language.getSelectedItem();
    			if (checkLanguage(selectedS))
    				 return;
    		    String message = PropNames.getS("bt_system_restarted");
    			if (AOptionPane.showConfirmDialog(OrganizerDesktop.this, 
                        		message) == JOptionPane.YES_OPTION) { 
    				changeLanguage();
                }
    		}
    	};

    	// Selecting the stored language before the listener is attached keeps the start-up
    	// selection from triggering the restart prompt.
    	setLanguage(languageS);
    	language.addItemListener(itemListener);
    	
        return language;
    }
	
	/**
	 * Returns true when there is nothing to do: a null selection, or a name whose code already
	 * equals PropNames.languageS. Otherwise it stores the new code as a side effect and returns
	 * false; an unknown name also returns false and leaves the code unchanged. Example: with
	 * languageS set to "EN", selecting Deutsch sets "DE" and returns false.
	 */
	boolean checkLanguage(String selectedS) {
		if (selectedS == null)
			return true;
		if (selectedS.equals("English")) {
			if (PropNames.languageS.equals("EN"))
			  return true;
			else
			  PropNames.languageS = "EN";
		} else if (selectedS.equals("Русский")) { 
			if (PropNames.languageS.equals("RU"))
			  return true;
			else 			 
			  PropNames.languageS = "RU";
		} else if (selectedS.equals("Français")) { 
			if (PropNames.languageS.equals("FR"))
			  return true;
			else
			  PropNames.languageS = "FR";
		} else if (selectedS.equals("Deutsch")) { 
			if (PropNames.languageS.equals("DE"))
			  return true;
			else
			  PropNames.languageS = "DE";			 
		} else if (selectedS.equals("Español")) { 
			if (PropNames.languageS.equals("ES"))
			  return true;
			else
			   PropNames.languageS = "ES";
		} else if (selectedS.equals("Italiano")) { 
			if (PropNames.languageS.equals("IT"))
			  return true;
			else 
			  PropNames.languageS = "IT";
		} else if (selectedS.equals("اللغة العربية")) { 
			if (PropNames.languageS.equals("AR"))
			  return true;
			else 			
			  PropNames.languageS = "AR";
		} else if (selectedS.equals("TÜRK")) { 
			if (PropNames.languageS.equals("TR"))
			  return true;
			else 			
			  PropNames.languageS = "TR";
		} else if (selectedS.equals("PORTUGUÊS")) { 
			if (PropNames.languageS.equals("PT"))
			  return true;
			else 			
			  PropNames.languageS = "PT";
		} else if (selectedS.equals("MALAY")) { 
			if (PropNames.languageS.equals("MS"))
			  return true;
			else			
			  PropNames.languageS = "MS";
		} else if (selectedS.equals("BAHASA INDONESIA")) { 
			if (PropNames.languageS.equals("ID"))
			  return true;
			else			
			  PropNames.languageS = "ID";
		} else if (selectedS.equals("NEDERLANDSE")) { 
			if (PropNames.languageS.equals("NL"))
			  return true;
			else			
			  PropNames.languageS = "NL";
		} else if (selectedS.equals("POLSKI")) {
			if (PropNames.languageS.equals("PL"))
			  return true;
			else			
			  PropNames.languageS = "PL";
		} 
		return false;
	}

	void changeLanguage() {
		// Read by jbInit in the replacement instance, so that instance skips pre-building the
		// settings dialog.
		Utils.changeLanguage = true;
		//change language
		String selectedS = language.getSelectedItem().toString();
		PropNames.languageS = "EN";
		if (selectedS.equals("Русский")) { 
			if (PropNames.languageS.equals("RU"))
			  return;
			else 			 
			  PropNames.languageS = "RU";
		} else if (selectedS.equals("Français")) { 
			if (PropNames.languageS.equals("FR"))
			  return;
			else
			  PropNames.languageS = "FR";
		} else if (selectedS.equals("Deutsch")) { 
			if (PropNames.languageS.equals("DE"))
			  return;
			else
			  PropNames.languageS = "DE";			 
		} else if (selectedS.equals("Español")) { 
			if (PropNames.languageS.equals("ES"))
			  return;
			else
			  PropNames.languageS = "ES";
		} else if (selectedS.equals("Italiano")) { 
			if (PropNames.languageS.equals("IT"))
			  return;
			else
			  PropNames.languageS = "IT";
		} else if (selectedS.equals("اللغة العربية")) { 
			if (PropNames.languageS.equals("AR"))
			  return;
			else
			  PropNames.languageS = "AR";
		} else if (selectedS.equals("TÜRK")) { 
			if (PropNames.languageS.equals("TR"))
			  return;
			else 
			  PropNames.languageS = "TR";
		} else if (selectedS.equals("PORTUGUÊS")) { 
			if (PropNames.languageS.equals("PT"))
			  return;
			else 
			  PropNames.languageS = "PT";
		} else if (selectedS.equals("MALAY")) { 
			if (PropNames.languageS.equals("MS"))
			  return;
			else 			
			  PropNames.languageS = "MS";
		} else if (selectedS.equals("BAHASA INDONESIA")) { 
			if (PropNames.languageS.equals("ID"))
			  return;
			else			
			  PropNames.languageS = "ID";
		} else if (selectedS.equals("NEDERLANDSE")) { 
			if (PropNames.languageS.equals("NL"))
			  return;
			else			
			  PropNames.languageS = "NL";
		} else if (selectedS.equals("POLSKI")) { 
			if (PropNames.languageS.equals("PL"))
			  return;
			else			
			  PropNames.languageS = "PL";
		}

		String newLanguage = PropNames.languageS; //save new language to properly restart
		
		// Saved before the restart so the new instance's language combo reads it back through
		// ConfigureAttr.
		ConfigureAttr.writeSetting("LANGUAGE", PropNames.languageS);
		
	    PropNames.reset();
	    //reset MainPane
	    LanguageUtils.changeTableLanguage();
	    
	    // Restart sequence: the module frames and the settings dialog are disposed, and the
	    // desktop is rebuilt through createInstance, which runs the full constructor again.
	    // resetFrames then rebuilds the customer, stock and accounting frames with the new
	    // captions and updates the accounts table for newLanguage.
	    closeMainFrames();
	    if (instance.sPrefs != null) {
	    	instance.sPrefs.dispose();
	    }
	    instance.dispose();
	    createInstance(); //update captions in the main panel
		
		resetFrames(newLanguage);
		Locale.getDefault();
		Locale.setDefault(new Locale(PropNames.languageS));
		
	    instance.setCaptions();
	    instance.repaint();	
	    
	    // Showing the new instance goes through the overridden setVisible, so with calendar sync
	    // on, the current month is pulled again.
	    sPrefs = new SetupPrefs(instance); //restart
        instance.setLocation(100, 50);
        instance.setVisible(true);
	}
	
	void setLanguage(String laguageTp) {
		// Maps a stored code to its combo entry, defaulting to English for a null, empty or
		// unknown code, and stores the code as given in PropNames.languageS. Example: "PT" selects
		// PORTUGUÊS.
		String languageS = "English";
		if (laguageTp != null && laguageTp.length() > 0) {
			if (laguageTp.equals("RU")) { 
				languageS = "Русский";
			} else if (laguageTp.equals("FR")) { 
				languageS = "Français";
			} else if (laguageTp.equals("DE")) { 
				languageS = "Deutsch";
			} else if (laguageTp.equals("ES")) { 
				languageS = "Español";
			} else if (laguageTp.equals("IT")) { 
				languageS = "Italiano";
			} else if (laguageTp.equals("AR")) { 
				languageS = "اللغة العربية";
			} else if (laguageTp.equals("TR")) { 
				languageS = "TÜRK";
			} else if (laguageTp.equals("PT")) { 
				languageS = "PORTUGUÊS";
			} else if (laguageTp.equals("MS")) { 
				languageS = "MALAY";
			} else if (laguageTp.equals("ID")) { 
				languageS = "BAHASA INDONESIA";
			} else if (laguageTp.equals("PL")) { 
				languageS = "POLSKI";
			} else if (laguageTp.equals("NL")) { 
				languageS = "NEDERLANDSE";
			}
		}
		PropNames.languageS = laguageTp;
		language.setSelectedItem(languageS);
	}

	
	void setLanguage() {
		// Applies the combo's current entry without a restart. The code defaults to "EN" for
		// English or any unknown name, and the module frames and settings dialog are rebuilt with
		// reset captions. The invoice captions are then relabelled and the code is saved. main
		// calls this once before the desktop is first shown.
		String selectedS = language.getSelectedItem().toString();
		PropNames.languageS = "EN";
		if (selectedS.equals("Русский")) { 
			PropNames.languageS = "RU";
		} else if (selectedS.equals("Français")) { 
			PropNames.languageS = "FR";
		} else if (selectedS.equals("Deutsch")) { 
			PropNames.languageS = "DE";			 
		} else if (selectedS.equals("Español")) { 
			PropNames.languageS = "ES";
		} else if (selectedS.equals("Italiano")) { 
			PropNames.languageS = "IT";
		} else if (selectedS.equals("اللغة العربية")) { 
			PropNames.languageS = "AR";
		} else if (selectedS.equals("TÜRK")) { 
			PropNames.languageS = "TR";
		} else if (selectedS.equals("PORTUGUÊS")) { 
			PropNames.languageS = "PT";
		} else if (selectedS.equals("MALAY")) { 
			PropNames.languageS = "MS";
		} else if (selectedS.equals("BAHASA INDONESIA")) { 
			PropNames.languageS = "ID";
		} else if (selectedS.equals("POLSKI")) { 
			PropNames.languageS = "PL";
		} else if (selectedS.equals("NEDERLANDSE")) { 
			PropNames.languageS = "NL";
		}
		closeMainFrames();
		if (sPrefs != null) {
			sPrefs.dispose();
		}
		
	    PropNames.reset();
		resetFrames(null);
		sPrefs = new SetupPrefs(this); //used to get terms  
		sPrefs.resetInvoiceCaptions(PropNames.languageS);
		ConfigureAttr.writeSetting("LANGUAGE", PropNames.languageS);
		setCaptions();
	    
		repaint();
	}	
	
	public WrkOrderMFrame getWrkOrderMFrame() {
		return wrkOrderMFrame;
	}

	public CustomerMFrame getCustomerMFrame() {
		return customerMFrame;
	}

	public StockMFrame getStockMFrame() {
		return stockFrame;
	}
	
	public AccountingMFrame getAccountingMFrame() {
		return accountingMFrame;
	}

	public static void closeMainFrames() {
		// Disposes the four shared module frames but leaves the static references set; resetFrames
		// reassigns three of them.
		if (customerMFrame != null)
			customerMFrame.dispose();
		if (stockFrame != null)
			stockFrame.dispose();
		if (accountingMFrame != null)
			accountingMFrame.dispose();
		if (wrkOrderMFrame != null)
			wrkOrderMFrame.dispose();
	}
	
	public static void resetFrames(String language) {
		// Refreshes the static captions of the sales, customer and stock panes, and updates
		// account names only when a language code is given. It then builds new customer, stock and
		// accounting frames. Each construction has its own out-of-memory handler, and the outer
		// handler covers the caption and table updates; every such path shows the localized
		// message and exits with status -1.
		try {
		  SaleOrdersPane.setCaptions(); //reset captions
		  CustomerPane.setCaptions(); 
		  StockTotalPane.setCaptions();
		  if (language != null) {
		    SetupDBData.updateDataInAccountsTable(language);
		  }
		try {  
		   customerMFrame = new CustomerMFrame();
		} catch (OutOfMemoryError ex) {
		  System.out.println("OUT OF MEMORY");
          String message = PropNames.getS("bt_memory_problem");
          JOptionPane.showMessageDialog(null, message);
		  System.exit(-1);
		}
		try {
           stockFrame = new StockMFrame();
		} catch (OutOfMemoryError ex) {
          System.out.println("OUT OF MEMORY");
          String message = PropNames.getS("bt_memory_problem");
          JOptionPane.showMessageDialog(null, message);
          System.exit(-1);
		}
		try {
		   accountingMFrame = new AccountingMFrame();
		} catch (OutOfMemoryError ex) {
		  System.out.println("OUT OF MEMORY");
		  String message = PropNames.getS("bt_memory_problem");
        
          JOptionPane.showMessageDialog(null, message);
		  System.exit(-1);
		}

		} catch (OutOfMemoryError ex) {
	          System.out.println("OUT OF MEMORY");
	          String message = PropNames.getS("bt_memory_problem");
	          
	          JOptionPane.showMessageDialog(null, message);
			  System.exit(-1);
		}
	}

	private void setupLayout() {

		// The left column jPanel4 stacks the date bar (jPanel10), the swappable slot (jPanel9,
		// starting with the calendar) and the navigation grid (jPanel8). The centre panel jPanel3
		// holds the detail area jPanel11, which openScreen fills.
		jPanelMain.add(jPanel4, BorderLayout.WEST);
		jPanelMain.add(jPanel3, BorderLayout.CENTER);
		jPanel9.add(dateChooserP,null);
		jPanel4.add(jPanel10, null);
		jPanel4.add(jPanel9, null);
		jPanel4.add(jPanel8, null);
		jPanel3.add(jPanel11,null);

		jPanelBt.setBackground(Color.gray);

		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize(new Dimension(50,30));
		logo.setPreferredSize(new Dimension(50,30));

		jPanelBt.add(logo, BorderLayout.WEST);

		JLabel dummy0 = new JLabel("        ");
		dummy0.setPreferredSize(new Dimension(95, 24));
		JLabel dummy1 = new JLabel("        ");
		dummy1.setPreferredSize(new Dimension(95, 24));

		// The Modules button is left out only when licenseType is -1.
		if (licenseType != -1)
			jPanel8.add(jPanelCust6, null); //Modules

		jPanel8.add(jPanelCust12, null); //Events
		
		jPanel8.add(jPanelCust3, null); //Tasks
		jPanel8.add(jPanelCust4, null); //Contacts
		jPanel8.add(jPanelCust7, null); //Calendar
		jPanel8.add(jPanelCust1, null); //Notes
		jPanel8.add(jPanelCust2, null); //Email
		jPanel8.add(jPanelCust9, null); //Setup
		jPanel8.add(jPanelCust5, null); //Exit

		if (fullFunctionality) {
		   jPanel8.add(dummy0, null);
		}

		setupDateLabel();
		jPanel10.add(dateLabel, null); //add label to panel

	}
	
    void setupDateLabel() {
        // Shows today as day, abbreviated month name in the default locale, and four-digit year.
        dateLabel = new JLabel();
        dateLabel.setForeground(new Color(254, 254, 100));
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String foramtedDate = df.format(new Date());
        dateLabel.setText(foramtedDate);
        jPanel10.add(dateLabel, null); //add label to panel
     }
	
	public boolean getFullFunctionality() {
		return fullFunctionality;
	}

	void setCaptions() {
		
      // Relabels buttons from the current PropNames language. The buttons ending in C exist only
      // after createButtonPanel, so this must run after it. jButtonCust5 carries Exit and
      // jButtonCust9 carries Setup, the same roles createButtons gives them.
      String accountsS = PropNames.getS("bt_accounting");
	  String inventoryS = PropNames.getS("bt_inventory");
	  String crmS = PropNames.getS("bt_crm");
	  PropNames.getS("bt_catalogue");
	  String servicesS = PropNames.getS("bt_projects");
	  PropNames.getS("bt_sales");
	  PropNames.getS("bt_purchases");
	  PropNames.getS("bt_organizer");
	  String adminS = PropNames.getS("bt_setup");
	  String exitS = PropNames.getS("bt_exit");
	  String emailS = PropNames.getS("bt_email");
	  String tasksS = PropNames.getS("bt_tasks");
	  String eventsS = PropNames.getS("bt_events");
	  String notesS = PropNames.getS("bt_notes");
      String contactsS = PropNames.getS("bt_contacts");
      String modulesS = PropNames.getS("bt_modules");
      String calendarS = PropNames.getS("bt_calendar");
      String imagesS = PropNames.getS("bt_images");
	  
	  jButtonCust1C.setText(accountsS); 
	  jButtonCust2C.setText(servicesS);
	  jButtonCust4C.setText(crmS);
	  jButtonCust6C.setText(inventoryS); 
	  jButtonCust5.setText(exitS); 
      jButtonCust9.setText(adminS);//"Setup"
      jButtonCust2.setText(emailS);
      jButtonCust12.setText(eventsS); 
      jButtonCust8.setText(notesS); 
      jButtonCust3.setText(tasksS);
      jButtonCust4.setText(contactsS);
      jButtonCust6.setText(modulesS); 
      jButtonCust7.setText(calendarS);  
      jButtonCust10.setText(imagesS);
	}
	
	private void createButtons() {
		// The Modules button reads Activate when full functionality is off, matching what
		// jButtonCust6_actionPerformed does on click.
		String modulesS = fullFunctionality ? "Modules" : "Activate"; 

		jPanelCust1 = Utils.specifyBtn(this, jButtonCust8, "Notes", 95);
		jPanelCust2 = Utils.specifyBtn(this, jButtonCust2, "Email", 95);
		jPanelCust3 = Utils.specifyBtn(this, jButtonCust3, "Tasks", 95);
		jPanelCust4 = Utils.specifyBtn(this, jButtonCust4, "Contacts", 95);
		jPanelCust5 = Utils.specifyBtn(this, jButtonCust5, "Exit", 95);
		jPanelCust6 = Utils.specifyBlueBtn(this, jButtonCust6, modulesS, 95);

		jPanelCust7 = Utils.specifyBtn(this, jButtonCust7, "Calendar", 95);
		jPanelCust8 = Utils.specifyBtn(this, jButtonCust1, "Planner", 95);
		jPanelCust9 = Utils.specifyBtn(this, jButtonCust9, "Setup", 95);
		jPanelCust10 = Utils.specifyBtn(this, jButtonCust10, "Images", 95);
		jPanelCust12 = Utils.specifyBtn(this, jButtonCust12, "Events", 95);

		// Handler map: button 1 opens screen 8, 2 the mailer, 12 a rebuilt event list (screen 9),
		// 3 the planner (2), 4 contacts (1), 5 exits, 6 the module slot or activation, 7 the year
		// view (5), 8 screen 7, 9 setup and 10 pictures (3).
		jButtonCust1.addActionListener(
			new organizerDesktop_jButtonCust1_actionAdapter(this));
		jButtonCust2.addActionListener(
			new organizerDesktop_jButtonCust2_actionAdapter(this));
		jButtonCust12.addActionListener(
			new organizerDesktop_jButtonCust12_actionAdapter(this));
		jButtonCust3.addActionListener(
			new organizerDesktop_jButtonCust3_actionAdapter(this));
		jButtonCust4.addActionListener(
			new organizerDesktop_jButtonCust4_actionAdapter(this));
		jButtonCust5.addActionListener(
			new organizerDesktop_jButtonCust5_actionAdapter(this));
		jButtonCust6.addActionListener(
			new organizerDesktop_jButtonCust6_actionAdapter(this));
		jButtonCust7.addActionListener(
			new organizerDesktop_jButtonCust7_actionAdapter(this));
		jButtonCust8.addActionListener(
			new organizerDesktop_jButtonCust8_actionAdapter(this));
		jButtonCust9.addActionListener(
			new organizerDesktop_jButtonCust9_actionAdapter(this));
		jButtonCust10.addActionListener(
			new organizerDesktop_jButtonCust10_actionAdapter(this));
	}

	void setMainColor() {

		jPanel3.setBackground(color);
		jPanel4.setBackground(color);
		jPanel8.setBackground(color);
		jPanel9.setBackground(color);
		jPanel10.setBackground(color);
		jPanel11.setBackground(color);
		jPanelMain.setBackground(color);

	}

	void setSecondColor() {
		Color color = new Color(50,50,50);
		secondColor = color;
		jPanelBt.setBackground(color);
	}

	private void hideDetailsPanel(JPanel panel) {
		// Both hides and removes the panel, because jPanel11's BorderLayout tracks only the latest
		// centre component and an earlier child left in place would still be painted. A null panel
		// is ignored.
		if (panel == null)
			return;
		panel.setVisible(false);
		jPanel11.remove(panel);

	}

	private void hideDetailsPanelA(JPanel panel) {
		// Left-slot counterpart working on jPanel9; a null panel is ignored.
		if (panel == null)
			return;
		panel.setVisible(false);
		jPanel9.remove(panel);

	}

	private void showDetailsPanel(JPanel panel) {
		if (panel == null)
			return;
		jPanel11.add(panel, BorderLayout.CENTER);
		panel.setVisible(true);
	}

	private void showDetailsPanelA(JPanel panel) {
		// jPanel9 uses JPanel's default flow layout, so the CENTER constraint has no effect and
		// the panel is simply appended.
		if (panel == null)
			return;
		jPanel9.add(panel, BorderLayout.CENTER);
		panel.setVisible(true);
	}

	void jButtonCust1_actionPerformed(ActionEvent e) {
		openScreen(8);
	}

	void jButtonCust2_actionPerformed(ActionEvent e) {
		openEmail();
	}

	void jButtonCust12_actionPerformed(ActionEvent e) {
		// The event list is rebuilt on every click before it is shown as screen 9.
		resetEventList();
		openScreen(9);
	}
	
	public void resetEventList() {
		// Same replacement pattern as resetOrganizerMonth: hide the old panel, build a new one,
		// and store it under key 9 so openScreen finds it.
		if (eventList != null) {
			hideDetailsPanel(eventList);
			eventList = (organizerNoteDetailsB) screens.get(9);
			eventList = null;
		}
		createEventList();
		screens.put(9, eventList);
	}

	void jButtonCust2A_actionPerformed(ActionEvent e) {
		//Setup
      runSetupPrefs(1);
	}
	
    SetupPrefs sPrefs;

    void runSetupPrefs(int type) {
	  // Creates the settings dialog once, at 100,100. Type 0 only pre-builds it; any positive type
	  // also shows it.
	  if (sPrefs == null) {
		 sPrefs = new SetupPrefs(this);
         sPrefs.setLocation(100, 100);
	  }
	  if (type > 0)
         sPrefs.setVisible(true);
    }


	void jButtonCust3_actionPerformed(ActionEvent e) {
		openPlannerNote();
	}

	void jButtonCust4_actionPerformed(ActionEvent e) {
		openContactNote();
	}

	void jButtonCust5_actionPerformed(ActionEvent e) {
		System.exit(0);
	}

	void jButtonCust6_actionPerformed(ActionEvent e) {
		// The constructor clicks this button once; any later openScreen call puts the calendar
		// back in the left slot.
		if (fullFunctionality)
		   openScreenA(2);
		else
	       OrganizerDesktop.activate();
	}
	
	
	static void activate() {
		//restore license
		  LicenseAdmin.saveCpuId(null);
	 	  File pidFile = new File(Utils.cpuIDFileName);
		  String fileAttached = "";
		  if (pidFile != null && pidFile.exists()) {
		     fileAttached = "My software package unique ID is attached \n\n";		
		  }
		
		  String packageName = "Professional Organizer";

        String text = "Please send me the full, activated license of OfficeSuite "+packageName+" \n\n"+
		               fileAttached + "My payment has been conducted online \n" +
        			   "The payment reference number: __________ \n\n"+
        		   "_____________";		

	 	  Mailer.runMailer("activate@officesuite.example", "", pidFile, null);
	      Mailer.setSubject(packageName+" to "+" Activate");
		  Mailer.setText(text);		
	}
	
	

	void openStock(int type) {
		// Same lazy pattern as the other open methods: build on first use, and show only for a
		// positive type.
		if (stockFrame == null) {
			stockFrame = new StockMFrame();
		}
		if (type > 0)
		  stockFrame.setVisible(true);
	}
	
	static void openStockReset() {
		// Unlike openStock, this always builds a new stock frame.
		stockFrame = new StockMFrame();
	}
	 
    catalogueFrame cf;

    void openCatalogue(int type) {
		if (cf == null) {
			cf = new catalogueFrame();
		}
		if (type > 0)
		   cf.setVisible(true);
	}
	
    orderMFrame omf;

    void openOrder(int type) {
		if (omf == null) {
			omf = new orderMFrame();
		}
		if (type > 0)
		  omf.setVisible(true);
	}

    purchOrderMFrame pomf;
    noteFrame notef;

    void openPOrder(int type) {
		if (pomf == null) {
			pomf = new purchOrderMFrame();
		}
		if (type > 0)
		   pomf.setVisible(true);
	}
	

	void openAccounting(int type) {
		 // The licence type is pushed on every call, but completeType is set to 1 (for types below
		 // 2) only before the first build, since later calls reuse the frame.
		 AccountingMFrame.licenseType = licenseType;
		if (accountingMFrame == null) {
			if (licenseType < 2)
				AccountingMFrame.completeType = 1;
		    accountingMFrame = AccountingMFrame.getInstance();
		}
		if (type > 0)
		   accountingMFrame.setVisible(true);
	}
	
	static void openAccountingReset() {
		// Same settings as openAccounting, but it always constructs a new frame directly instead
		// of using getInstance.
		AccountingMFrame.licenseType = licenseType;
		if (licenseType < 2)
			AccountingMFrame.completeType = 1;
		accountingMFrame = new AccountingMFrame();
	}
	
	infoFrame infoFrame;

    void openNotes(int type) {
    	// The type argument is ignored; the info frame is shown on every call.
    	createInfoInstance();
        infoFrame.setVisible(true);
	}
    
    public void createInfoInstance() {
    	if (infoFrame == null) {
    		infoFrame = new infoFrame();
    	}
    }
    
    public static CustomerMFrame createCustomerInstance() {
		if (customerMFrame == null) {
			
			customerMFrame = new CustomerMFrame();
		}
		return customerMFrame;
    }
    
    public static void createWrkOrderInstance() {
		if (wrkOrderMFrame == null) {
			wrkOrderMFrame = new WrkOrderMFrame();
		}
    }
 
    public static void createAccountingInstance() {
		if (accountingMFrame == null) {
			accountingMFrame = AccountingMFrame.getInstance();
		}
    }
 
    public static void createStockInstance() {
		if (stockFrame == null) {
			stockFrame = new StockMFrame();
		}
    }
 

    void openJobs(int type) {
		// Settings applied before the first build: type 0 sets all four completeType values to 1;
		// type 1 sets the inventory and labor ones to 1 and the details and new-order ones to 2;
		// type 2 and above leave them untouched.
		WrkOrderDetails.licenseType = licenseType;
		if (wrkOrderMFrame == null) {
			if (licenseType < 2) {
				wrkOrderInventoryDetails.completeType = 1;
				wrkOrderLaborDetails.completeType = 1;
				WrkOrderDetails.completeType = 1;
				WrkOrderNew.completeType = 1;
				if (licenseType == 1) {
					WrkOrderDetails.completeType = 2;
					WrkOrderNew.completeType = 2;
				}
			}

			wrkOrderMFrame = new WrkOrderMFrame();
		}
		if (type > 0)
		  wrkOrderMFrame.setVisible(true);
	}

	void openCRM(int type) {
		// Before the first build, types below 2 set completeType 1 on customer details, the
		// customer frame and the note details. Type 2 sets the customer frame to 2, and any other
		// type sets nothing.
		if (customerMFrame == null) {
			if (licenseType < 2) {
				CustomerDetails.completeType = 1;
				CustomerMFrame.completeType = 1;
				organizerNoteAppDetails.completeType = 1;
			} else if (licenseType == 2)
				CustomerMFrame.completeType = 2;
			customerMFrame = new CustomerMFrame();
		}
		if (type > 0)
		  customerMFrame.setVisible(true);
	}
	
	static void openCRMReset() {
		// Same settings as openCRM, but it always builds a new customer frame.
		if (licenseType < 2) {
			CustomerDetails.completeType = 1;
			CustomerMFrame.completeType = 1;
			organizerNoteAppDetails.completeType = 1;
		} else if (licenseType == 2)
			CustomerMFrame.completeType = 2;
	  customerMFrame = new CustomerMFrame();
	}

	void openEmail() {
	   	 Mailer.runMailerD("", "", "Email");
	}

	void jButtonCust7_actionPerformed(ActionEvent e) {
		//Year summary 
		openScreen(5);
		organizerYear.refresh();
	}

	void jButtonCust8_actionPerformed(ActionEvent e) {
		openScreen(7);
	}
	
	
	public void openCalendar(int type) {
  		// Fetched once through calendarFrame.getInstance with this desktop, and shown only for a
  		// positive type.
  		if (organizerF == null) {
  			organizerF = calendarFrame.getInstance(this, 1);
  		}
  		if (type > 0)
  		  organizerF.setVisible(true);
  	}

  calendarFrame organizerF;
  
  void jButtonCust10_actionPerformed(ActionEvent e) {
		openPics();
  }

	void jButtonCust9_actionPerformed(ActionEvent e) {
		jButtonCust2A_actionPerformed(e);
	}
    
	 void showBtPane(JFrame pane) {
		  // Places the given frame flush against this window's right edge, top-aligned. Example:
		  // with this frame at 130,135 and 730 wide, the pane goes to 860,135.
		  Dimension size = this.getSize();
		  Point location = this.getLocation();
		  int x = (int)size.getWidth() + location.x;
		  int y = location.y;
		  pane.setLocation(x, y);
		  pane.setVisible(true);
	 }

	protected void finalize() {
	}

	private static OrganizerDesktop instance;

	public static OrganizerDesktop getInstance() {
		// the launch pad's Organizer button and calendar ask for it before one is built
		if (instance == null) {
			instance = new OrganizerDesktop();
		}
		return instance;
	}

	public static OrganizerDesktop createInstance() {
		// Always builds a new desktop and replaces the static reference; changeLanguage uses it
		// after disposing the old one.
		instance = new OrganizerDesktop();
		return instance;
	}

    
	public Vector getPhotoAlbums() {
		// Needs organizerSimpleNoteDetailsA, which jbInit builds.
		return organizerSimpleNoteDetailsA.getPhotoAlbums();
	}

	public static void main(String[] args) throws Exception {
		
		// Both splash calls go through invokeLater, so they run on the event thread in the order
		// queued: showing is handled before hiding.
		SwingUtilities.invokeLater(new Runnable() {
	    	 public void run() {
	    		 OrganizerDesktop.showSplashScreen();
	    	 }
	    }); 
		
		Utils.setKunstoffLF();
	 	
		MainPane.setupBForm = false;  
		
		// Assigns instance directly, so a later getInstance returns this desktop instead of
		// building another.
		instance = new OrganizerDesktop();
		defaultImage = Utils.getImageA("images/thebusinssoft_b.gif", instance);

		  SwingUtilities.invokeLater(new Runnable() {
		    	 public void run() {
		    		OrganizerDesktop.hideSplash();
		    	 }
		  }); 		
		// Applies the combo's language and rebuilds the module frames before the first show.
		instance.setLanguage();	
		instance.setVisible(true);
		
		// scrInfo is created only when the password-protection setting is not "1" and detail
		// attribute 1 is "1".
		if (!posPropUtils.getInstance().getDetPassProtected().equals("1"))  
			if (posPropUtils.getInstance().getDetAttr1().equals("1"))
		          scrInfo.getInstance(instance);
	}
	 
	public static void createSplashScreen() {
		JFrame frame = new JFrame();
	    splashScreen = new JWindow(frame);
	    Image img = Utils.getImageA("images/thebusinssoft_b.gif", frame);
	   
	    // a simple swing label to show image.
	    JLabel splashLabel = new JLabel(new ImageIcon(img));
	 
	    // adding label to splash window.
	    splashScreen.getContentPane().add(splashLabel);
	    // Packing first gives the window its image-based size, which the centring below needs.
	    // Example: on a screen 1920 pixels wide starting at x 0, with a splash 400 pixels wide, x
	    // is 0 + 960 - 200 = 760.
	    splashScreen.pack();

	    //to place it in the center, get graphics configuration.
	    Rectangle screenRect = frame.getGraphicsConfiguration().getBounds();
	 
	    // set location of the window
	    splashScreen.setLocation(
	            screenRect.x + screenRect.width / 2 - splashScreen.getSize().width / 2,
	            screenRect.y + screenRect.height / 2 - splashScreen.getSize().height / 2
	    );
	    
	}
	
	public static void showSplashScreen() {
		// Builds the splash on first use, and again after hideSplash has cleared it.
		if (splashScreen == null)
			createSplashScreen();
	    splashScreen.show();
	}
	
	public static void hideSplash() {
        // Clearing the field lets showSplashScreen build a fresh window next time; calling this
        // when no splash exists throws NullPointerException.
        splashScreen.setVisible(false);	
        splashScreen = null;
	}

	public organizerSimpleNoteDetailsA createOrganizerSimpleNoteDetails() {
		// Stores and returns the new panel; jbInit calls this before fillScreenList records it as
		// screen 7.
		organizerSimpleNoteDetailsA = new organizerSimpleNoteDetailsA(null, jPanel11, this);
		return organizerSimpleNoteDetailsA;
	}
	
	public organizerJobsPlannerDetails createOrganizerJobsPlannerDetails() {
		organizerJobsPlannerDetails = new organizerJobsPlannerDetails(null, jPanel11);
		return organizerJobsPlannerDetails;
	}	
	
	
	public organizerSimpleNoteDetailsA getOrganizerSimpleNoteDetails() {
		return organizerSimpleNoteDetailsA;
	}

	public void setOrganizerSimpleNoteDetails(organizerSimpleNoteDetailsA details) {
		organizerSimpleNoteDetailsA = details;
	}

	public void setOrganizerNoteDetails(organizerSimpleNoteDetailsA details) {
		// Overload chosen by argument type: this one replaces the simple-notes screen, not the
		// date note.
		organizerSimpleNoteDetailsA = details;
	}
	
	public organizerJobsPlannerDetails getOrganizerJobsPlannerDetails() {
		return organizerJobsPlannerDetails;
	}

	public void setOrganizerJobsPlannerDetails(organizerJobsPlannerDetails details) {
		organizerJobsPlannerDetails = details;
	}

	public OrganizerPlannerDetails getOrganizerPlannerDetails() {
		return organizerPlannerDetails;
	}

	public organizerContactDetails getOrganizerContactDetails() {
		return organizerContactDetails;
	}

}

/**
 * Each adapter below forwards one button's action event to the matching package-private handler on
 * the desktop; the adapters share the desktop's package.
 */
class organizerDesktop_jButtonCust1_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust1_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust1_actionPerformed(e);
	}
}


class organizerDesktop_jButtonCust2_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;
 
	organizerDesktop_jButtonCust2_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust2_actionPerformed(e);
	}
}


class organizerDesktop_jButtonCust12_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust12_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust12_actionPerformed(e);
	}
}


class organizerDesktop_jButtonCust3_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust3_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust3_actionPerformed(e);
	}
}


class organizerDesktop_jButtonCust4_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust4_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust4_actionPerformed(e); //show contact
	}
}


class organizerDesktop_jButtonCust5_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust5_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust5_actionPerformed(e);
	}
}


class organizerDesktop_jButtonCust6_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust6_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust6_actionPerformed(e);
	}
}

class organizerDesktop_jButtonCust7_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust7_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust7_actionPerformed(e);
	}
}

class organizerDesktop_jButtonCust8_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust8_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust8_actionPerformed(e);
	}
}

class organizerDesktop_jButtonCust9_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust9_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust9_actionPerformed(e);
	}
}


class organizerDesktop_jButtonCust10_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust10_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust10_actionPerformed(e);
	}
}


/**
 * Used by the Setup button of the module panel; forwards to jButtonCust2A_actionPerformed, which
 * shows the settings dialog.
 */
class organizerDesktop_jButtonCust2A_actionAdapter implements java.awt.event.ActionListener {
	OrganizerDesktop adaptee;

	organizerDesktop_jButtonCust2A_actionAdapter(OrganizerDesktop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCust2A_actionPerformed(e);
	}
}
