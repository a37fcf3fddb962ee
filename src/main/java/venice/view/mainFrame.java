/*
 * Main desktop window. The constructor creates the JDesktopPane first and then adds the button
 * form, the search form and the document list into it. Toolbar buttons show these forms, start
 * report printing, and delete the selected record through docList. Subclasses fill in
 * createTheList, which must set docList before addTheList places it, and printList, which runs on
 * a separate thread started from the toolbar. The report button, the delete button and every
 * search method use docList, so it must be non-null before they are used.
 */
package venice.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import venice.report.ProcessReport;
import venice.report.ReportViewer;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.utils.AOptionPane;

public class mainFrame extends JFrame
		implements
			Runnable
{
	protected JMenuBar menuBar;
	public JDesktopPane desktop;
	protected JInternalFrame doc;
	JInternalFrame toolPalette;
	JCheckBoxMenuItem showToolPaletteMenuItem;
	protected buttonForm bForm;
	protected SearchForm sForm;
	/**
	 * Layer numbers for the JDesktopPane. The forms go on TOOLLAYER, which is above DOCLAYER, so
	 * they stay in front of the list.
	 */
	public final static Integer DOCLAYER = new Integer(5);
	public final static Integer TOOLLAYER = new Integer(6);
	public final static Integer HELPLAYER = new Integer(7);

	/**
	 * Text shown by showAboutBox.
	 */
	public static final String ABOUTMSG = "Version 2.9.3\n\n\n Example Company (c) 2018\n\nAll rights reserved\n";
	private ButtonGroup toolbarGroup = new ButtonGroup();
	public TheList docList;

	public mainFrame()
	{
		super("V-BuS");

		int inset;
		inset = 50;

		Dimension screenSize;
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Places the frame 50 pixels in from the screen corner. The setSize call at the end of the
		// constructor later overrides this size but keeps the position.
		setBounds(inset, inset, screenSize.width - inset * 2, screenSize.height - inset * 2);
		// The desktop has to exist before the forms and the list are added into it.
		buildContent();
		buildMenus();

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				quit();
			}
		});

		setupBForm();
		setupSerachForm();
		getContentPane().add(initToolbar(), BorderLayout.NORTH);
		setIconImage(Utils.getImage("v.gif", this));
		addTheList();
		this.setSize(985, 740);
	}

	protected void setupBForm()
	{
		bForm = new buttonForm("", this);
		desktop.add(bForm, TOOLLAYER);
	}

	protected void setupSerachForm()
	{
		sForm = new SearchForm("", this);
		desktop.add(sForm, TOOLLAYER);
	}

	/**
	 * Builds four buttons: open the button form at (40,40), open the search form at (90,90), print
	 * the list, and delete a record.
	 */
	protected JToolBar initToolbar()
	{
		JToolBar toolbar = new JToolBar();
		toolbar.setBackground(new Color(100, 100, 100));

		JButton bt7 = new JButton();
		Utils.specifyButton(this, bt7, 27, 27, "smallModules.gif", "ci.gif", "ci.gif");
		bt7.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				bForm.setLocation(40, 40);
				bForm.setVisible(true);
			}
		});

		toolbar.add(bt7);

		JButton bt6 = new JButton();
		Utils.specifyButton(this, bt6, 27, 27, "smallSearch.gif", "ci.gif", "ci.gif");
		bt6.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				sForm.setLocation(90, 90);
				sForm.setVisible(true);
			}
		});

		toolbar.add(bt6);

		JButton bt1 = new JButton();
		Utils.specifyButton(this, bt1, 27, 27, "smallReport.gif", "ci.gif", "ci.gif");
		bt1.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				runPrintList();
			}
		});

		toolbar.add(bt1);

		JButton btDel = new JButton();
		Utils.specifyButton(this, btDel, 27, 27, "smallDelete.gif", "ci.gif", "ci.gif");
		btDel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteRecord();
			}
		});

		toolbar.add(btDel);
		return toolbar;
	}

	public void deleteRecord()
	{
		docList.deleteTheRecord();
	}

	public void runTheSearch(String searchStr)
	{
		docList.refreshTheList(searchStr);
	}

	/**
	 * Refreshes the list that is passed in, which is not necessarily this frame's docList.
	 */
	public void runTheSearch(String searchStr, TheList docList)
	{
		docList.refreshTheList(searchStr);
	}

	/**
	 * Runs printList on a new thread so that building the report does not block the event dispatch
	 * thread.
	 */
	private void runPrintList()
	{
		new Thread(this).start();
	}

	public void run()
	{
		printList();
	}

	protected void printList()
	{

	}

	/**
	 * Compiles the named report, fills it from the list's sorted table model with the title as
	 * "ReportTitle", and opens the .jrprint file from Utils.reportPath. Any failure is only
	 * printed.
	 */
	protected void printListR(String name, String title)
	{
		ProcessReport.setReportFileName(name);

		try
		{
			ProcessReport.compile();

			Map parameters = new HashMap();
			parameters.put("ReportTitle", title);
			parameters.put("Parameter1", "");

			ProcessReport.fillReport(parameters, docList.sorter.getTableModel());

			String reportName = Utils.reportPath + name + ".jrprint";
			ReportViewer.viewReport(reportName, false, false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	protected void newForm()
	{

	}

	protected void createTheList()
	{

	}

	/**
	 * If createTheList leaves docList null, nothing is added. Otherwise the list is docked at the
	 * top-left, 180 pixels high and 5 pixels narrower than the frame.
	 */
	protected void addTheList()
	{
		createTheList();

		if (docList != null)
		{
			desktop.add(docList, DOCLAYER);

			try
			{
				docList.setVisible(true);
				docList.setSize((int) this.getSize().getWidth() - 5, 180);
				docList.setLocation(0, 0);
				// setSelected can throw PropertyVetoException; in that case the list is shown but
				// left unselected.
				docList.setSelected(true);
			}
			catch (java.beans.PropertyVetoException e)
			{
			}
		}
	}

	public void openTheList()
	{
		docList.refreshTheList("");
	}

	protected void buildMenus()
	{
		menuBar = new JMenuBar();
		menuBar.setOpaque(true);
		JMenu file = buildFileMenu();
		JMenu help = buildHelpMenu();
		menuBar.add(file);
		menuBar.add(help);
		setJMenuBar(menuBar);
	}

	protected JMenu buildFileMenu()
	{
		JMenu file = new JMenu("File");
		JMenuItem quit = new JMenuItem(PropNames.getS("bt_close"));
		quit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				quit();
			}
		});

		file.addSeparator();
		file.add(quit);

		return file;
	}

	protected JMenu buildHelpMenu()
	{
		JMenu help = new JMenu("About");

		JMenuItem about = new JMenuItem("Version");
		about.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showAboutBox();
			}
		});

		help.add(about);
		return help;
	}

	protected void buildContent()
	{
		desktop = new JDesktopPane();
		getContentPane().add(desktop);
	}

	/**
	 * Disposes the frame; both the window close button and the File menu item come here.
	 */
	public void quit()
	{
		this.dispose();
	}

	public void showAboutBox()
	{
		AOptionPane.showMessageDialog(this, ABOUTMSG);
	}

	/**
	 * Gives toggle buttons a one-pixel margin on each side.
	 */
	static Insets zeroInsets = new Insets(1, 1, 1, 1);

	protected class ToggleButtonToolBar extends JToolBar
	{
		public ToggleButtonToolBar()
		{
		}

		/**
		 * Builds a toggle button from the action's name, icon, enabled state and short
		 * description, binds it to the action, and appends it to this toolbar.
		 */
		JToggleButton addToggleButton(Action a)
		{
			JToggleButton tb = new JToggleButton((String) a.getValue(Action.NAME), (Icon) a.getValue(Action.SMALL_ICON));
			tb.setMargin(zeroInsets);
			tb.setText(null);
			tb.setEnabled(a.isEnabled());
			tb.setToolTipText((String) a.getValue(Action.SHORT_DESCRIPTION));
			tb.setAction(a);
			add(tb);
			return tb;
		}
	}
}
