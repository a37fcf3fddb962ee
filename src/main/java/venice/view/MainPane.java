/*
 * MainPane is a Swing panel whose centre is a desktop pane. A record list frame sits at the top of
 * the desktop and detail forms are placed below it, with a dark gray toolbar in the north.
 * Construction builds the desktop, the optional subsystem form, the search form, the toolbar and
 * the list, in that order, then loads the list. Subclasses fill in hooks such as createTheList,
 * newForm, printList and setParam, which are empty here. The docList field is the state shared by
 * delete, search, export and most report methods, so those methods rely on createTheList having
 * assigned it. The printListR and printListRCap variants set a report name, compile the report,
 * fill it from a table model and a parameter map, and open the printed result in a viewer.
 */
package venice.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import venice.db.UseDB;
import venice.report.ProcessReport;
import venice.report.ReportUtils;
import venice.report.ReportViewer;
import venice.utils.JParentPanel;
import venice.utils.LicenseAdmin;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.utils.csv.MapCsvAttrsForm;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.view.customer.ClientList;
import venice.view.utils.AOptionPane;

/**
 * Implements Runnable so that runPrintList can hand this panel to a new thread whose run method
 * calls printList.
 */
public class MainPane extends JPanel implements Runnable{
  /**
   * Hosts the list frame, the detail forms and the tool forms, each on its own layer.
   */
  public JDesktopPane desktop;
  protected JInternalFrame doc;
  protected JInternalFrame toolPalette;
  protected JButton tickB;
  public JButton bt0;
  /**
   * Flipped by each press of the tick button and pushed to docList; the first press sets it to
   * true.
   */
  protected boolean setTick = false;
  public TheList docList;
  /**
   * Created only when the static setupBForm flag is true, so it stays null otherwise.
   */
  protected buttonForm bForm;
  // false in the organizer on its own: no "Subsystems" form of the other modules
  public static boolean setupBForm = true;
  protected SearchForm sForm;
  /**
   * Tool forms use layer 6, which JDesktopPane draws above the list and detail forms on layer 5.
   */
  public static final Integer DOCLAYER = new Integer(5);
  public static final Integer TOOLLAYER = new Integer(6);
  public static final Integer HELPLAYER = new Integer(7);
  public static final int widthCorection = 80;

  /**
   * Leaves parentPanel null.
   */
  public MainPane() {
    super(new BorderLayout());
    init();
  }
  
  /**
   * Stores parentPanel before init, so the hooks that init calls can already use it.
   */
  public MainPane(JParentPanel parentPanel){
    super(new BorderLayout());
    this.parentPanel = parentPanel;
    init();
  }

  /**
   * The order matters: the desktop must exist before the tool forms are added to it. The toolbar
   * must exist before openTheList, because openTheList may hide tickB.
   */
  protected void init() {
    int inset = 50;

    Dimension screenSize = new Dimension(975, 740);

    // With the fixed 975x740 size this gives bounds 50,50,875,640, and the setSize call below then
    // overrides the size.
    setBounds(inset, inset, screenSize.width - inset * 2, screenSize.height - inset * 2);
    buildContent();
    if(setupBForm) setupBForm();
    setupSerachForm();
    addToolbar();
    // Sized before addTheList, so the list frame becomes 1075 - 6 = 1069 pixels wide.
    setSize(1075, 740);
    addTheList();
    openTheList();
  }
  
  protected void addToolbar(){
    add(initToolbar(), BorderLayout.NORTH);
  }

  /**
   * setParam runs before any component is built, so a subclass can adjust flags such as
   * addDeleteTbBt first. The bounds come from the real screen size, so a 1920x1080 screen gives
   * 1820x980 before the resize to 1075x740.
   */
  public MainPane(int param) {
    super(new BorderLayout());
    int inset = 50;
    setParam(param);
    
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    setBounds(inset, inset, screenSize.width - inset * 2, screenSize.height - inset * 2);
    buildContent();
    if(setupBForm) setupBForm();
    setupSerachForm();
    

    JToolBar toolbar = initToolbar();
    add(toolbar, BorderLayout.NORTH);

    setSize(1075, 740);
    addTheList();
    openTheList();
  }

  /**
   * Exports the current list to the chosen path; it does nothing when there is no list.
   */
  protected void exportToCSVPressed(){
    String pth=Utils.choseFile(this, null, "txt,csv", "", false, PropNames.getS("bt_export_table"));
    if(docList!=null) {
      docList.exportToCSV(pth);
    }
  }

  /**
   * Hook for subclasses, called only by the int constructor before anything is built.
   */
  protected void setParam(int param){
  }

  /**
   * The subsystems button moves this form to 40,40 and shows it.
   */
  protected void setupBForm(){
    bForm = new buttonForm("", this);
    desktop.add(bForm, TOOLLAYER);
  }

  /**
   * Only the search button built when toolbarType is 1 moves this form to 90,90 and shows it.
   */
  protected void setupSerachForm(){
    sForm = new SearchForm("", this);
    desktop.add(sForm, TOOLLAYER);
  }

  protected JToolBar initToolbar(){
    return initBToolbar(null, null);
  }

  protected JToolBar initToolbar(String text, Color color){
    return initBToolbar(text,  color);
  }

  /**
   * initBToolbar reads this to size the clipboard panel: 0 gives 143 pixels, 1 gives 163 and
   * leaves room for the search button, and any other value gives 103.
   */
  public int toolbarType = 0;
  /**
   * The type must be set before the toolbar is built, because initBToolbar reads it while
   * building.
   */
  protected JToolBar init1Toolbar(){
    toolbarType = 1;
    return initBToolbar(null, null);
  }

  /**
   * A non-null text becomes a white label at the end of the toolbar, readable on its gray
   * background.
   */
  protected JToolBar initBToolbar(String text, Color color){
    JToolBar toolbar = initBToolbar();
    JLabel label;
    if(text != null){
      label = new JLabel();
      label.setForeground(Color.WHITE);
      label.setText(text);
      toolbar.add(label);
    }
    return toolbar;
  }

  /**
   * These flags are read while the constructor builds the toolbar, so changing them later has no
   * effect on it.
   */
  protected boolean addDeleteTbBt = true;
  protected boolean addPrintTbBt = true;
  protected boolean addNewTbBt = false;
  /**
   * Builds the new-record button bt0 inside a 40x40 bordered panel; its press calls the newForm
   * hook.
   */
  protected JPanel dummyToolbarPanel(){
    bt0 = new JButton();
    Utils.specifyButtonScaled(this, bt0, 27, 27, "ic_pen.png", "ci.gif", "ci.gif",8);
    bt0.setToolTipText(PropNames.getS("bt_new"));
    bt0.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        newForm();
      }
    });
    JPanel dummy0=new JPanel();
    dummy0.setMaximumSize(new Dimension(40, 40));
    dummy0.setBackground(new Color(100, 100, 100));
    dummy0.setBorder(BorderFactory.createLineBorder(Color.WHITE,1));
    dummy0.add(bt0);
    return dummy0;
  }
  /**
   * Assigned each time the toolbar is built and null before that; getRefreshBt exposes it to
   * subclasses.
   */
  protected JButton btRf;
  protected JButton getRefreshBt(){
    return btRf;
  }

  /**
   * tickB exists only if the toolbar was built with addDeleteTbBt set. The red border is cleared
   * by the next press of the tick button.
   */
  public void setTickRed(){
    tickB.setBorder(BorderFactory.createLineBorder(Color.RED,2));
  }

  /**
   * Buttons are added in this order: the optional new button, tick and delete, print, then refresh
   * and export.
   */
  protected JToolBar initBToolbar(){
    JToolBar toolbar = new JToolBar();
    toolbar.setBackground(new Color(100, 100, 100));
    if(addNewTbBt) {
      toolbar.add(new JLabel("   "));
      JPanel dummy0=dummyToolbarPanel();
      toolbar.add(dummy0);
      toolbar.add(new JLabel("   "));
    }
    if(addDeleteTbBt) {
      JButton btDel=new JButton();
      Utils.specifyButtonScaled(this, btDel, 27, 27, "ic_trash.png", "ci.gif", "ci.gif",8);
      btDel.setToolTipText(PropNames.getS("bt_delete"));
      btDel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          deleteRecord();
        }
      });

      // The tick button is created only together with the delete button. deleteRecord checks
      // whether it is visible to decide how to delete.
      tickB = new JButton();
      Utils.specifyButtonScaled(this, tickB, 27, 27, "ic_tick.png", "ci.gif", "ci.gif",8);
      tickB.setToolTipText("Select contacts");
      tickB.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Clears any red border set by setTickRed before toggling the tick state.
          tickB.setBorder(BorderFactory.createEmptyBorder());
          selectSet();
        }
      });

      toolbar.add(tickB);

      toolbar.add(btDel);
    }
    if(addPrintTbBt) {
      JButton bt1 = new JButton();
      Utils.specifyButtonScaled(this, bt1, 27, 27, "ic_print.png", "ci.gif", "ci.gif",5);
      bt1.setToolTipText(PropNames.getS("bt_print_list"));
      bt1.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          runPrintList();
        }
      });
      toolbar.add(bt1);
    }
    toolbar.add(new JLabel("  "));
    
    
    
    // Refresh reruns openTheList, which reloads the list with an empty search and reapplies the
    // hiding of the tick button.
    btRf = new JButton();
    Utils.specifyButtonScaled(this, btRf, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif",8);
    btRf.setToolTipText(PropNames.getS("bt_refresh_list"));
    btRf.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        openTheList();
      }
    });

    toolbar.add(btRf);
    
    JButton exportF = new JButton();
    Utils.specifyButtonScaled(this, exportF, 27, 27, "ic_note_multi.png", "ci.gif", "ci.gif",8);
    exportF.setToolTipText(PropNames.getS("bt_export_table"));
    exportF.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exportToCSVPressed();
      }
    });

    toolbar.add(exportF);
    
    // Reads the same static flag as init, because bForm is created only when it is true.
    if(setupBForm){
      final JButton bt7 = new JButton();
      Utils.specifyButton(this, bt7, 27, 27, "smallModules.gif", "ci.gif", "ci.gif");
      bt7.setToolTipText("Subsystems");
      bt7.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          bForm.setLocation(40, 40);
          bForm.setVisible(true);
        }
      });
    }
    toolbar.add(new JLabel("  "));
    JPanel dummy=new JPanel();
    if (toolbarType == 0) {
      dummy.setMaximumSize(new Dimension(143, 40));
    } else if (toolbarType == 1) {
      dummy.setMaximumSize(new Dimension(163, 40));
    } else {
      dummy.setMaximumSize(new Dimension(103, 40));
    }
    dummy.setBackground(new Color(100, 100, 100));
    dummy.setBorder(BorderFactory.createRaisedBevelBorder());
    JButton btCut = new JButton();
    Utils.specifyButtonScaled(this, btCut, 27, 27, "ic_cut.png", "ci.gif", "ci.gif",5);
    btCut.setToolTipText(PropNames.getS("bt_cut"));
    // The clipboard buttons take actions from the Mailer singleton by the standard Swing text
    // action names.
    btCut.addActionListener(getAction("cut-to-clipboard"));
    btCut.setActionCommand("cut");
    dummy.add(btCut);

    JButton btCopy = new JButton();
    Utils.specifyButtonScaled(this, btCopy, 27, 27, "ic_copy.png", "ci.gif", "ci.gif",5);
    btCopy.setToolTipText(PropNames.getS("bt_copy"));
    btCopy.addActionListener(getAction("copy-to-clipboard"));
    dummy.add(btCopy);

    JButton btPaste = new JButton();
    Utils.specifyButtonScaled(this, btPaste, 27, 27, "ic_paste.png", "ci.gif", "ci.gif",5);
    btPaste.setToolTipText(PropNames.getS("bt_paste"));
    btPaste.addActionListener(getAction("paste-from-clipboard"));
    dummy.add(btPaste);
    
    toolbar.add(new JLabel("  "));

    // The search button exists only for toolbar type 1, which init1Toolbar selects.
    if(toolbarType == 1){
      JButton btSearch=new JButton();
      Utils.specifyButton(this, btSearch, 27, 27,"smallSearch.gif","ci.gif", "ci.gif");
      btSearch.setToolTipText(PropNames.getS("bt_search"));
      btSearch.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          sForm.setLocation(90, 90);
          sForm.setVisible(true);
        }
      });
      dummy.add(btSearch);
    }
    return toolbar;
  }

  protected void selectSet(){
    setTick = ! setTick;
    docList.setTick(setTick);
  }

  /**
   * Delegates to the Mailer singleton; the result depends on what that singleton holds for the
   * command.
   */
  protected Action getAction(String cmd){
    Action action = Mailer.getInstance().getAction(cmd);
    return action;
  }

  /**
   * The first case is a list in multiple-interval selection mode. The second is a visible tick
   * button, which openTheList hides for some list models, so those lists fall through to single
   * deletion.
   */
  public void deleteRecord(){
    if(docList.getListSelectionModel() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION){
      docList.deleteMultipleRecords();
    }else if(tickB!=null && tickB.isVisible()) {
      docList.deleteMultipleRecordsT();
    }else{
      deleteSingleSelection();
    }
  }

  /**
   * Reads the record id from column 0 of the selected row through the sorter. A row index out of
   * range, or an empty or null id, shows the "choose a record" message instead of deleting. Audit
   * mode uses a different confirmation text.
   */
  public void deleteSingleSelection(){
    String id = null;

    String titleS=PropNames.getS("bt_delete_question_choose");
    String titleDeleteS=PropNames.getS("bt_delete_question");

    if(AuditUtils.isAudit()) {
      titleDeleteS=PropNames.getS("bt_delete_question_audit");
    }
    try{
      id = (String)docList.sorter.getValueAt(docList.selectedRow, 0);
    }catch(java.lang.ArrayIndexOutOfBoundsException ex){
      AOptionPane.showMessageDialog(desktop, titleS);
      return;
    }

    if(id == null || id.length() == 0){
      AOptionPane.showMessageDialog(desktop, titleS);
    }else{
      if(showPrompt(titleDeleteS)){
        docList.deleteTheRecord();
      }
    }
  }
  
  /**
   * A confirm result of 0 means yes. docList must be a ClientList, or the cast throws. The list is
   * refreshed even when the user declines.
   */
  protected void deleteAllPressed(){
    if(AOptionPane.showConfirmDialog(this, "You are going to delete all records in the List\nPlease confirm") == 0){
      int sz = docList.sorter.getRowCount();
      // Walks from the last row down to row 0, so if deleting a record removes its row, the
      // indexes still to be read do not shift.
      for(int i = sz - 1; i >= 0; i--) {
        String recordId = (String) docList.sorter.getValueAt(i, 0);
        ((ClientList)docList).deleteTheRecord(recordId);
      }
    }
    docList.refreshTheList();
  }

  /**
   * Returns the yes/no answer from the option dialog shown over the desktop.
   */
  protected boolean showPrompt(String prompt){
    return AOptionPane.showOptionDialog(desktop, prompt);
  }

  public void runTheSearch(String searchStr){
    docList.refreshTheList(searchStr);
  }
  
  /**
   * Searches the list passed in, not the docList field.
   */
  public void runTheSearch(String searchStr, TheList docList){
    docList.refreshTheList(searchStr);
  }

  /**
   * Each press starts a new thread, so printing runs off the event thread and presses can overlap.
   */
  public void runPrintList(){
    (new Thread(this)).start();
  }

  public void run(){
    printList();
  }

  /**
   * Empty hook that subclasses fill in; it runs on the background thread started by runPrintList.
   */
  protected void printList(){

  }

  protected void printListR(String name, String title) {
    printListR(name, title, docList);
  }

  /**
   * Same flow as printListR, but the parameters come from Utils.createCopanyData for the title.
   * Any exception is printed and the viewer is not opened.
   */
  protected void printListRCap(String name, String title, TheList docList) {

    ProcessReport.setReportFileName(name);
    try {
      String jReportName = Utils.reportPath + name + ".jasper";
      File jasrp = new File(jReportName);

      ProcessReport.compile();

      HashMap parameters = Utils.createCopanyData(title);
      ProcessReport.fillReport(parameters, docList.sorter.getTableModel());

      // The viewer is pointed at the .jrprint with the same base name, so a name of "clients"
      // opens reportPath + "clients.jrprint".
      String reportName = Utils.reportPath + name + ".jrprint";

      ReportViewer.viewReport(reportName, false, false);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Always recompiles the report, then fills it with the title and an empty second parameter.
   */
  protected void printListR(String name, String title, TheList docList) {

    ProcessReport.setReportFileName(name);
    try {
      String jReportName = Utils.reportPath + name + ".jasper";
      File jasrp = new File(jReportName);

      ProcessReport.compile();

      Map parameters = new HashMap();
      parameters.put("ReportTitle", title);
      parameters.put("Paramter1", "");
      ProcessReport.fillReport(parameters, docList.sorter.getTableModel());

      String reportName = Utils.reportPath + name + ".jrprint";

      ReportViewer.viewReport(reportName, false, false);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  protected void printListR(String title) {
    printListR(title, docList);
  }

  /**
   * Uses the fixed name "listReport" and builds its layout from the list's own table model, so the
   * printout follows whatever columns the list shows.
   */
  protected void printListR(String title, TheList docList) {
    String name = "listReport";
    TheTableModel tableModel = docList.sorter.getTheTableModel();
    ReportUtils.createListReportFile(tableModel, null);
    ProcessReport.setReportFileName(name);
    try {
      String jReportName = Utils.reportPath + name + ".jasper";
      File ff = new File(jReportName);
      // the report layout is regenerated, so drop the stale compiled file
      if(ff.exists()){
        ff.delete();
      }

      ProcessReport.compile();

      Map parameters = new HashMap();
      parameters.put("ReportTitle", title);
      parameters.put("Paramter1", "");
      ProcessReport.fillReport(parameters, tableModel);

      String reportName = Utils.reportPath + name + ".jrprint";

      ReportViewer.viewReport(reportName, false, false);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Compiles only when the .jasper file is missing, so an existing compiled file is reused. The
   * caller supplies the second parameter.
   */
  protected void printListR(String name, String title, String parameter, TheList docList) {

    ProcessReport.setReportFileName(name);
    try {
      String jReportName = Utils.reportPath + name + ".jasper";
      File ff = new File(jReportName);
      if(!ff.exists()){
        ProcessReport.compile();
      }

      Map parameters = new HashMap();
      parameters.put("ReportTitle", title);
      parameters.put("Paramter1", parameter);
      ProcessReport.fillReport(parameters, docList.sorter.getTableModel());

      String reportName = Utils.reportPath + name + ".jrprint";

      ReportViewer.viewReport(reportName, false, false);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * Passed to fillReport by reportPressedR; they are empty unless they are set before that call.
   */
  protected String parValues = new String();
  protected String parNames = new String();

  /**
   * compile and fillReport sit outside the try block, so their exceptions reach the caller; only
   * the viewer call is caught.
   */
  public void reportPressedR(String name, TheTableModel theTable){
    ProcessReport.setReportFileName(name);

    ProcessReport.compile();
    ProcessReport.fillReport(parNames, parValues, theTable);

    String reportName = Utils.reportPath + name + ".jrprint";

    try{
      ReportViewer.viewReport(reportName, false, false);
    }catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Set only by the JParentPanel constructor and null otherwise.
   */
  protected JParentPanel parentPanel;

  protected void printListRCap(String name, String title, TheTableModel tableModel) {

    ProcessReport.setReportFileName(name);
    try {
      ProcessReport.compile();

      HashMap parameters = Utils.createCopanyData(title);
      ProcessReport.fillReport(parameters, tableModel);
      String reportName = Utils.reportPath + name + ".jrprint";
      ReportViewer.viewReport(reportName, false, false);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Element 0 becomes ReportTitle and the later elements become Parameter1, Parameter2 and so on.
   * For example, ["Sales","Q1"] gives ReportTitle=Sales and Parameter1=Q1. Every element must be a
   * String, or the cast throws. Company details are then added under separately numbered keys.
   */
  protected void printListRCap(String name, Vector params, TheTableModel tableModel) {

    ProcessReport.setReportFileName(name);
    try {
      ProcessReport.compile();

      Map parameters = new HashMap();
      if(params.size() > 0) {
        parameters.put("ReportTitle", (String) params.elementAt(0));
      }
      for (int i = 1; i < params.size(); i++) {
        parameters.put("Parameter" + Integer.toString(i), (String) params.elementAt(i));
      }

      String companyName = posPropUtils.getInstance().getDetCmpName();
      String companyId = posPropUtils.getInstance().getDetACN();
      // Joins the two address lines with a space. If both lines come back empty, the result is "
      // ", whose length of 1 fails the check below, so the address is left blank.
      String companyAddress = ConfigureAttr.stringSubstitute(posPropUtils.getInstance().getDetAddress1(), "") + " " + ConfigureAttr.stringSubstitute(posPropUtils.getInstance().getDetAddress2(), "");
      String addressSS = "";
      if (companyAddress.length() > 1) {
        addressSS = companyAddress;
      }
      String phoneS = ConfigureAttr.stringSubstitute(posPropUtils.getInstance().getDetPhone(), "");
      // A label is prefixed only to a non-empty value, so phone 123 becomes "Telephone: 123" and
      // an empty phone stays "".
      String phoneSS = phoneS.length() > 0 ? "Telephone: " + phoneS : "";
      String faxS = ConfigureAttr.stringSubstitute(posPropUtils.getInstance().getDetFax(), "");
      String faxSS = faxS.length() > 0 ? "Facsimile: " + faxS : "";
      String emailS = ConfigureAttr.stringSubstitute(posPropUtils.getInstance().getDetEMail(), "");
      String emailSS = emailS.length() > 0 ? "Email: " + emailS : "";
      // The URL line takes its text from the second contact name value.
      String urlS = ConfigureAttr.stringSubstitute(posPropUtils.getInstance().getDetCont2Name(), "");
      String urlSS = urlS.length() > 0 ? "URL: " + urlS : "";

      parameters.put("Paramter2", companyName);
      parameters.put("Paramter3", companyId);
      parameters.put("Paramter4", addressSS);
      parameters.put("Paramter5", phoneSS);
      parameters.put("Paramter6", faxSS);
      parameters.put("Paramter7", emailSS);
      parameters.put("Paramter8", urlSS);

      ProcessReport.fillReport(parameters, tableModel);
      String reportName = Utils.reportPath + name + ".jrprint";
      ReportViewer.viewReport(reportName, false, false);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same as the title-only variant, but it fills from the given table model instead of docList.
   */
  protected void printListR(String name, String title, TheTableModel tableModel) {

    ProcessReport.setReportFileName(name);
    try {
      ProcessReport.compile();

      Map parameters = new HashMap();
      parameters.put("ReportTitle", title);
      parameters.put("Parameter1", "");
      ProcessReport.fillReport(parameters, tableModel);
      String reportName = Utils.reportPath + name + ".jrprint";
      ReportViewer.viewReport(reportName, false, false);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Maps params exactly as printListRCap does, without the company detail parameters.
   */
  protected void printListR(String name, Vector params, TheTableModel tableModel) {

    ProcessReport.setReportFileName(name);
    try {
      ProcessReport.compile();

      Map parameters = new HashMap();
      String title = "";
      if(params.size() > 0) {
        parameters.put("ReportTitle", (String) params.elementAt(0));
      }
      for (int i = 1; i < params.size(); i++) {
        parameters.put("Parameter" + Integer.toString(i), (String) params.elementAt(i));
      }
      ProcessReport.fillReport(parameters, tableModel);
      String reportName = Utils.reportPath + name + ".jrprint";
      ReportViewer.viewReport(reportName, false, false);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Hook run by the new-record button; empty here.
   */
  protected void newForm(){
  }

  /**
   * Uses this panel's own list and desktop.
   */
  public void setFormLocation(TheDetails doc){
    setFormLocation(doc, docList, desktop);
  }

  // Places a detail form below the list, at a random offset when the desktop is larger than the form
  public static void setFormLocation(JInternalFrame doc, TheList docList, JDesktopPane desktop){
    // Worked example: a 1200x800 desktop with a list 180 high gives height 620 and Y 180. The
    // width gap of 245 puts X in [0,245) and sets the width to 955. The height gap of 226 sets the
    // height to 416 and Y to 180 plus a value in [0,226).
    int locationX=0, width=desktop.getWidth();
    int height0=docList==null ?  0 : docList.getHeight();
    int height=desktop.getHeight()-height0;
    // When less than 300 pixels remain below the list, the form takes the full desktop height and
    // starts at Y 0.
    if(height<300) height = desktop.getHeight();
    int locationY=desktop.getHeight()-height;
    if(desktop.getWidth() > 955) {
      double rand = Math.random();
      int gap=desktop.getWidth()-955;
      locationX = (int)(gap*rand);
      width=Math.min(desktop.getWidth(), 955);
    }
    if(desktop.getHeight() > 574) {
      double rand = Math.random();
      int gap=desktop.getHeight()-574;
      height=574-158;
      locationY+= (int)(gap*rand);
    }
    // A null doc is skipped, so only the position is computed.
    if(doc != null) {
      desktop.add(doc, DOCLAYER);
      try{
        doc.setVisible(true);

        doc.setSize(width, height);
        doc.setLocation(locationX, locationY);
        // setSelected can be vetoed; the veto is caught and printed.
        doc.setSelected(true);
      }catch(java.beans.PropertyVetoException e){
        e.printStackTrace();
      }
    }
  }

  /**
   * Hook that must assign docList; if it stays null, addTheList adds nothing and openTheList
   * returns at once.
   */
  protected void createTheList(){
  }

  protected void addTheList(){
    createTheList();
    if(docList != null){
      docList.setClosable(false);
      // Registers the list for status updates before it is placed on the document layer.
      statusListenerUpdate.registerForStatusUpdate(docList);
      desktop.add(docList, DOCLAYER);
      try{
        docList.setVisible(true);
        // The list spans the panel width minus 6, is 180 high and sits at the top left;
        // setFormLocation places forms below it using its height.
        docList.setSize(this.getWidth() - 6, 180);
        docList.setLocation(0, 0);
        docList.setSelected(true);
      }catch(java.beans.PropertyVetoException e){
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns when there is no list and shows a hidden list before reloading it with an empty search
   * string.
   */
  public void openTheList(){
    if (docList == null) {
      return;
    }
    if ( !docList.isVisible() ) {
      docList.setVisible(true);
    }

    docList.refreshTheList("");
    if(docList!=null && docList.getTheTableModel()!=null) {
      String name=docList.getTheTableModel().getClass().getName();
      // lists that do not support ticking records hide the tick button
      String names[]={"StockAlertsTableModel", "catalogueGroupTableModel",  "CompainTableModel"};
      for(String entry:names){
        // endsWith ignores the package, so venice.view.StockAlertsTableModel matches. The shown
        // code never makes tickB visible again once it is hidden.
        if(name.endsWith(entry)){
          if(tickB!=null) {
            tickB.setVisible(false);
          }
          break;
        }
      }
    }
  }

  public void refreshList1(){
  }

  /**
   * Must run before the tool forms and the list are added, because they all go onto this desktop.
   */
  protected void buildContent(){
    desktop = new JDesktopPane();
    add(desktop, BorderLayout.CENTER);
  }

  public static final
    String ABOUTMSG1 = "Version 2.9.3\n" +
    "ACN 000 000 000 Pty Ltd (c) 2019\n" +
    "All rights reserved\n";
  public static final
    String ABOUTMSG1_POS = "Version 1.0.0.0\n" +
    "ACN 000 000 000 Pty Ltd (c) 2019\n" +
    "All rights reserved\n";
  /**
   * Shows the licence CPU id line above the about text, in a dialog over the desktop.
   */
  public void showAboutBox(){
    String cpuId = "CPU " + LicenseAdmin.getCpuId();
    String str = ABOUTMSG1;
    if("MD".equals("1.0.0.0")) {
      str = ABOUTMSG1_POS;
    }
    String data = "" + cpuId + "\n" + str;
    AOptionPane.showMessageDialog(desktop, data);
  }
  /**
   * Shared by all toggle buttons, giving a margin of 1 pixel on each side.
   */
  static Insets zeroInsets = new Insets(1,1,1,1);
  protected class ToggleButtonToolBar extends JToolBar{
    public ToggleButtonToolBar(){
    }

    /**
     * Builds the button from the action's name and icon, then removes its text. It copies the
     * enabled state and tooltip, binds the action so clicks fire it, and adds the button to this
     * toolbar.
     */
    JToggleButton addToggleButton(Action action){
      JToggleButton tb = new JToggleButton((String)action.getValue(Action.NAME),(Icon)action.getValue(Action.SMALL_ICON));
      tb.setMargin(zeroInsets);
      tb.setText(null);
      tb.setEnabled(action.isEnabled());
      tb.setToolTipText((String)action.getValue(Action.SHORT_DESCRIPTION));
      tb.setAction(action);
      add(tb);

      return tb;
    }
  }

  private ButtonGroup toolbarGroup = new ButtonGroup();

  /**
   * A null choice warns the user, while an empty one is treated as a silent cancel. A missing .csv
   * is appended, so "out" becomes "out.csv". The table is then exported through the UseDB instance
   * for Utils.dbName.
   */
  public void exportPressed(String tablename, String dir) {
    String filename=Utils.choseFile(this, dir, "csv", "", false, PropNames.getS("bt_export_table"));
    if(filename == null){
      AOptionPane.showMessageDialog(desktop, "Please specify a valid csv file");
      return;
    }else if(filename.length() == 0){
      return;
    }
    if(! filename.endsWith(".csv")) filename+=".csv";
    UseDB.getInstance(Utils.dbName).exportTableToCSV(tablename, filename);
  }

  /**
   * Same choice and naming rules, but passes the sql text along with the table name to UseDB's
   * export.
   */
  public void exportPressed(String tablename, String sql, String dir) {
    String filename=Utils.choseFile(this, dir, "csv", "", false, PropNames.getS("bt_export_table"));
    if(filename == null){
      AOptionPane.showMessageDialog(desktop, "Please specify a valid csv file");
      return;
    }else if(filename.length() == 0){
      return;
    }
    if(! filename.endsWith(".csv")) filename+=".csv";
    UseDB.getInstance(Utils.dbName).exportTableToCSV(tablename, sql, filename);
  }

  /**
   * Imports with a null key.
   */
  public void importPressed(String tablename, String dir){
    importPressed(tablename, dir, null);
  }

  /**
   * A null choice shows the "choose a CSV file" message and an empty one returns quietly.
   * Otherwise the table, file, key and list go to a new MapCsvAttrsForm.
   */
  public void importPressed(String tablename, String dir, String key){
    String titleS=PropNames.getS("bt_choose_csv_file");
    String filename=Utils.choseFile(this, dir, "txt,csv", "", true, PropNames.getS("bt_import_table"));
    if(filename == null){
      AOptionPane.showMessageDialog(desktop, titleS);
      return;
    }else if(filename.length()==0){
      return;
    }
    MapCsvAttrsForm mapCsvAttrsForm = new MapCsvAttrsForm(tablename, filename, key, docList);
  }
}
