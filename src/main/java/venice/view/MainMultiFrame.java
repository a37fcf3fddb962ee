/*
 * A top-level Swing window whose content is a tab strip, meant as a base that subclasses fill with
 * panels, menus and data-transfer actions. The constructor loads icons and localized labels first,
 * then builds the menu bar, and that order matters because the menu titles are read from those
 * labels. Subclasses add tabs through the addPanel overloads, add menus with addMenus or
 * buildUploadMenu, and give bodies to the upload and download hooks. The subsystem field, when
 * non-empty, prefixes the server menu labels.
 */
package venice.view;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import venice.utils.LicenseAdmin;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.setup.PermissionsDialog;
import venice.view.utils.AOptionPane;

public class MainMultiFrame extends JFrame
{
  protected JMenuBar menuBar;
  
  /**
   * Smaller icons, requested from Utils.getImage with 25, 25 instead of the 35, 35 used for the
   * public set below.
   */
  protected ImageIcon blueI;
  protected ImageIcon greenI;
  protected ImageIcon redI;
  protected ImageIcon yellowI;
  /**
   * Public so other view classes can reuse the same loaded icons instead of loading the images
   * again.
   */
  public ImageIcon tickI;
  public ImageIcon exportI;
  public ImageIcon importI;
  public ImageIcon archiveI;
  public ImageIcon graphI;
  public ImageIcon barChartI;
  public ImageIcon profileI;
  public ImageIcon projectI;
  public ImageIcon taskI;
  public ImageIcon noteI;
  public ImageIcon circleI;

  /**
   * Empty by default, so the server label getters return their plain labels until a subclass sets
   * a name; e.g. "Sales" turns a label L into "Sales: L".
   */
  protected String subsystem = "";
  /**
   * Filled by initIcons from PropNames; buildHelpMenu and buildUploadMenu read them, so they must
   * be set before either runs.
   */
  protected String about;
  protected String version;
  protected String uploadDownload;
  protected String uploadServer;
  protected String fullRestoreServer;
  protected String mergeServer;

  /**
   * Created at field initialization, so addPanel can be called as soon as the constructor
   * finishes.
   */
  public JTabbedPane tabs = new JTabbedPane();

  public MainMultiFrame()
  {
    super("V-BuS");
    // Must come before buildMenus: the help menu's titles come from the about and version strings
    // loaded here, and would be null otherwise.
    initIcons();
    buildMenus();
    getContentPane().add(tabs);
    setIconImage(Utils.getImage("v.gif", this));
    setSize(1075, 740);
  }

  protected void initIcons()
  {
    tickI = new ImageIcon(Utils.getImage("export.png", this, 35, 35));
    exportI = new ImageIcon(Utils.getImage("export.png", this, 35, 35));
    importI = new ImageIcon(Utils.getImage("ic_import.png", this, 35, 35));
    archiveI = new ImageIcon(Utils.getImage("archive.png", this, 35, 35));
    graphI = new ImageIcon(Utils.getImage("graph.png", this, 35, 35));
    barChartI = new ImageIcon(Utils.getImage("bar_chart.png", this, 35, 35));
    profileI = new ImageIcon(Utils.getImage("profile.png", this, 35, 35));
    projectI = new ImageIcon(Utils.getImage("network_1.png", this, 35, 35));
    taskI = new ImageIcon(Utils.getImage("todo_list.png", this, 35, 35));
    noteI = new ImageIcon(Utils.getImage("notice_board.png", this, 35, 35));
    circleI = new ImageIcon(Utils.getImage("circle.png", this, 35, 35));

    blueI = new ImageIcon(Utils.getImage("graph.png", this, 25, 25));
    greenI = new ImageIcon(Utils.getImage("graph.png", this, 25, 25));
    redI = new ImageIcon(Utils.getImage("graph.png", this, 25, 25));
    yellowI = new ImageIcon(Utils.getImage("graph.png", this, 25, 25));

    // Localized texts looked up by key; they are stored once and reused each time a menu is built.
    about = PropNames.getS("bt_about");
    version = PropNames.getS("bt_version");
    uploadDownload = PropNames.getS("bt_upload_download");
    uploadServer = PropNames.getS("bt_upload_new_server");
    fullRestoreServer = PropNames.getS("bt_reset_server");
    mergeServer = PropNames.getS("bt_merge_server");
  }

  /**
   * Appends a tab with a text title and no icon; tabs appear in call order.
   */
  protected void addPanel(JComponent panel, String name)
  {
    tabs.addTab(name, null, panel);
  }

  protected void buildMenus()
  {
    // Every call replaces the menuBar field with a new bar; addMenus appends to whichever bar is
    // current.
    menuBar = new JMenuBar();
    menuBar.setOpaque(true);
    buildFileMenu();
    JMenu help = buildHelpMenu();
    menuBar.add(help);
    setJMenuBar(menuBar);
  }

  /**
   * The parameter shadows the subsystem field, which stays unchanged; the new menus are appended
   * after those already on the bar, so this relies on buildMenus having run.
   */
  protected void addMenus(String subsystem)
  {
    JMenu permissions = buildPermissionsMenu(subsystem);
    JMenu help = buildHelpMenu();
    menuBar.add(permissions);
    menuBar.add(help);
  }

  /**
   * Closing disposes only this frame and does not call System.exit.
   */
  protected JMenu buildFileMenu()
  {
    JMenu file = new JMenu(PropNames.getS("bt_file"));
    JMenuItem quit = new JMenuItem(PropNames.getS("bt_close"));
    quit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    file.addSeparator();
    file.add(quit);
    return file;
  }

  /**
   * The parameter is final so the anonymous listener can capture it; each click passes it to a
   * newly created PermissionsDialog.
   */
  protected JMenu buildPermissionsMenu(final String subsystem)
  {
    String premissionsS = PropNames.getS("bt_permissions");
    String accessPermissionsS = PropNames.getS("bt_access_permissions");
    JMenu premissions = new JMenu(premissionsS);
    JMenuItem accessPermissions = new JMenuItem(accessPermissionsS);
    accessPermissions.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showAccessPermissionsBox(subsystem);
      }
    });
    premissions.add(accessPermissions);
    return premissions;
  }

  /**
   * The menu takes its title from the about text and its single item from the version text; the
   * local named about shadows the field of the same name.
   */
  protected JMenu buildHelpMenu()
  {
    JMenu help = new JMenu(about);
    JMenuItem about = new JMenuItem(version);
    about.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showAboutBox();
      }
    });
    help.add(about);
    return help;
  }

  /**
   * A null or empty subsystem returns the bare label; otherwise the subsystem and ": " come first.
   */
  public String getUploadServer()
  {
    if (subsystem != null && subsystem.length() > 0) {
      return subsystem + ": " + uploadServer;
    }
    return uploadServer;
  }

  public String getFullRestoreServer()
  {
    if (subsystem != null && subsystem.length() > 0) {
      return subsystem + ": " + fullRestoreServer;
    }
    return fullRestoreServer;
  }

  public String getMergeServer()
  {
    if (subsystem != null && subsystem.length() > 0) {
      return subsystem + ": " + mergeServer;
    }
    return mergeServer;
  }

  /**
   * Builds a new menu on each call with labels fixed at that moment, so changing subsystem later
   * does not relabel menus already built. Each of the three items calls one of the overridable
   * hooks below.
   */
  public JMenu buildUploadMenu()
  {
    JMenu exportMenu = new JMenu(uploadDownload);
    JMenuItem uploadMenuItem = new JMenuItem(getUploadServer());
    uploadMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        uploadData();
      }
    });
    JMenuItem downloadMenuItem1 = new JMenuItem(getFullRestoreServer());
    downloadMenuItem1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        downloadDataReset();
      }
    });
    JMenuItem downloadMenuItem2 = new JMenuItem(getMergeServer());
    downloadMenuItem2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        downloadDataMerge();
      }
    });
    exportMenu.add(uploadMenuItem);
    exportMenu.add(downloadMenuItem1);
    exportMenu.add(downloadMenuItem2);
    return exportMenu;
  }

  protected void uploadData()
  {} // Override in sub class

  protected void downloadDataReset()
  {} // Override in sub class

  protected void downloadDataMerge()
  {} // Override in sub class

  /**
   * A new dialog is created and shown on every call.
   */
  void showAccessPermissionsBox(String subsystem)
  {
    PermissionsDialog permissionsD = new PermissionsDialog(this, subsystem);
    permissionsD.setVisible(true);
  }

  /**
   * Builds a multi-line message: product header, locale, system id from LicenseAdmin, and a
   * license line only when checkLicense returns non-null, non-empty text. With a default locale of
   * en_US the locale line reads "LOCALE: EN / US".
   */
  public void showAboutBox()
  {
    String cpuId = "BUSINESS ACCOUNTING PC\n";
    cpuId += "Version 2.9.3\nExample Company (c) 2019\nAll rights reserved\n\n";
    if ("MD".equals("POS")) {
      cpuId = "POINT OF SALE & Inventory\n";
      cpuId += "Version 1.0.0.0\nExample Company (c) 2019\nAll rights reserved\n\n";
    }
    cpuId += "LOCALE: " + Locale.getDefault().getLanguage().toUpperCase() + " / " + Locale.getDefault().getCountry() + "\n";
    cpuId += "SYSTEM ID: " + LicenseAdmin.getCpuId() + "\n";
    String license = LicenseAdmin.checkLicense();
    if (license != null && license.length() > 0) {
      cpuId += "LICENSE NU: " + license + "\n";
    }
    AOptionPane.showMessageDialog(this, cpuId);
  }
  
  /**
   * Adds a tab with no title, then puts a padded JLabel in its header so the tab can carry a
   * colour and an icon. Null colour or icon leaves that property at the label's default.
   */
  protected void addPanel(JComponent panel, ImageIcon ii, String name, Color color)
  {
    String prefix = "                ";
    String suffix = "                   ";
    tabs.addTab(null, panel);
    name = prefix + name + suffix;
    JLabel labTab = new JLabel(name);
    if (color != null) {
      labTab.setForeground(color);
    }
    if (ii != null) {
      labTab.setIcon(ii);
    }
    // addTab appends, so the new tab is at index count - 1; e.g. with three tabs already present
    // the count becomes 4 and the label goes to index 3.
    int i = tabs.getTabCount();
    tabs.setTabComponentAt(i - 1, labTab);
  }

  protected void addPanel(JComponent panel, ImageIcon ii, String name)
  {
    tabs.addTab(name, ii, panel);
  }
  
  /**
   * Every item made by createExportMenuItem joins this one group.
   */
  protected ButtonGroup exportMenuItemGroup = new ButtonGroup();

  /**
   * menu.add returns the item it added, which is grouped, wired to the given action and returned
   * to the caller.
   */
  public JMenuItem createExportMenuItem(JMenu menu, String label, ActionListener action)
  {
    JMenuItem mi = menu.add(new JMenuItem(label));
    exportMenuItemGroup.add(mi);
    mi.addActionListener(action);
    return mi;
  }
}
