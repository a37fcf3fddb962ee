/*
 * Builds a side panel with a caption, a two-column grid of four labelled text fields, and search
 * and close buttons. Both constructors store the caption, the parent and, in one case, a target
 * list. They then call jbInit to build and wire the components, and setSizes to fix the panel
 * dimensions. Each field edit reaches action(), which calls the same search handler as the button.
 * Here that handler passes an empty condition to the parent, which is cast to MainPane.
 */
package venice.view;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.utils.ATextField;

/**
 * The panel twin of SearchForm, embedded at the side of a list: four label and field rows, a
 * search and a close button. Every edit in a field re-runs the search in the parent.
 */
public class SearchPane extends JPanel
{
  protected JPanel jPanel1 = new JPanel();
  /**
   * Holds the label and field pairs in a GridLayout with two columns; it is nested inside jPanel1
   * below the caption.
   */
  protected JPanel jPanel1a = new JPanel();
  protected JPanel jPanel2 = new JPanel();
  protected JPanel jPanel3 = new JPanel();
  protected JPanel jPanel4 = new JPanel();
  protected JPanel jPanelMain = new JPanel();

  protected JPanel jPanelClose;
  protected JPanel jPanelSearch;

  protected JButton jButtonClose = new JButton();
  protected JButton jButtonSearch = new JButton();

  protected ATextField searchField = new ATextField(10);
  protected ATextField searchField_1 = new ATextField(10);
  protected ATextField searchField_2 = new ATextField(10);
  protected ATextField searchField_3 = new ATextField(10);
  protected JLabel searchLabel = new JLabel();
  protected JLabel searchLabel_1 = new JLabel();
  protected JLabel searchLabel_2 = new JLabel();
  protected JLabel searchLabel_3 = new JLabel();

  protected JLabel captionLabel = new JLabel();

  /**
   * Cast to MainPane only when a search runs, so a parent of another type fails on the first
   * search or keystroke, not at construction.
   */
  protected Object parent;
  /**
   * Placed inside an HTML label, so any markup characters in it are read as HTML.
   */
  protected String str;
  /**
   * When this is null, the one-argument runTheSearch is used; otherwise the results go to this
   * list.
   */
  protected TheList list = null;

  public SearchPane(String str, Object parent) 
  {
    super();
    this.str = str;
    this.parent = parent;
    // A failure in jbInit is only printed, so construction continues and setSizes still runs on a
    // partly built panel.
    try {
      this.jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    setSizes();
  }

  /**
   * Each field gets its own listener, so an edit in any of the four fields triggers a search.
   */
  protected void setupListeners() {
    searchField.getDocument().addDocumentListener(new textFieldListener());
    searchField_1.getDocument().addDocumentListener(new textFieldListener());
    searchField_2.getDocument().addDocumentListener(new textFieldListener());
    searchField_3.getDocument().addDocumentListener(new textFieldListener());
  }

  public SearchPane(String str, Object parent, TheList list) 
  {
    super();
    this.str = str;
    this.parent = parent;
    this.list = list;
    try {
      this.jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    setSizes();
  }

  protected void setSizes()
  {
    Utils.setPanelDimensions(jPanel1, 260, 150);
    Utils.setPanelDimensions(jPanel2, 260, 35);
    Utils.setPanelDimensions(jPanel3, 260, 40);
    Utils.setPanelDimensions(jPanel4, 260, 10);
    Utils.setPanelDimensions(jPanelMain, 267, 245);
    Utils.setPanelDimensions(this, 270, 245);
  }

  void jbInit() throws Exception
  {
    setLayout(new FlowLayout());
    captionLabel.setForeground(new Color(254, 254, 100));
    captionLabel.setText("<HTML><CENTER><B>" + str + "</B></CENTER></HTML>");
    jPanel1.setLayout(new FlowLayout());
    jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
    // Zero rows means the grid grows as needed with two columns, so the four label and field pairs
    // added in order form four rows.
    jPanel1a.setLayout(new GridLayout(0, 2));
    jPanel1.add(captionLabel, null);
    setupSearchPanel();
    jPanel1.add(jPanel1a, null);
    // The panel returned here, not the bare button, is what goes into jPanel2.
    jPanelSearch = Utils.specifyBtn(this, jButtonSearch, PropNames.getS("bt_search"));
    jButtonSearch.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonSearch_actionPerformed(e);
      }
    });
    jPanelClose = Utils.specifyBtn(this, jButtonClose, PropNames.getS("bt_close"));
    jButtonClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonClose_actionPerformed(e);
      }
    });

    jPanel2.setBackground(new Color(50, 50, 50));
    jPanel2.add(jPanelSearch, null);
    jPanel2.add(jPanelClose, null);

    jPanel3.setBorder(BorderFactory.createRaisedBevelBorder());

    jPanelMain.setLayout(new FlowLayout());
    jPanelMain.add(jPanel1, null);
    jPanelMain.add(jPanel2, null);

    setMainColor();
    // This runs from the constructor, so subclass overrides of setupSearchPanel or setupListeners
    // execute before the subclass's own field initialisers.
    setupListeners();
    
    add(jPanelMain, null);
    setBackground(new Color(70, 70, 70));
  }

  protected void setupSearchPanel()
  {
    // Each label is added just before its field, so the grid shows them side by side on one row.
    searchLabel.setText("Order Id");
    searchLabel.setForeground(Color.white);
    searchLabel_1.setText("Order Date");
    searchLabel_1.setForeground(Color.white);
    searchLabel_2.setText("Erl Dlv Date");
    searchLabel_2.setForeground(Color.white);
    searchLabel_3.setText("Lst Dlv Date");
    searchLabel_3.setForeground(Color.white);

    jPanel1a.add(searchLabel);
    jPanel1a.add(searchField);
    jPanel1a.add(searchLabel_1);
    jPanel1a.add(searchField_1);
    jPanel1a.add(searchLabel_2);
    jPanel1a.add(searchField_2);
    jPanel1a.add(searchLabel_3);
    jPanel1a.add(searchField_3);
  }

  void jButtonClose_actionPerformed(ActionEvent e)
  {
    // Only hides the panel, so the typed text and the listeners remain for when it is shown again.
    setVisible(false);
  }

  /**
   * Subclasses build the condition from their fields; this one shows everything again in the
   * parent pane, or in the list when one was given.
   */
  protected void jButtonSearch_actionPerformed(ActionEvent e)
  {
    // An empty condition means no filter, so the parent lists every record.
    String sql = "";
    if (list == null) {
      ((MainPane)parent).runTheSearch(sql);
    } else {
      ((MainPane)parent).runTheSearch(sql, list);
    }
  }

  void setMainColor()
  {
    Color color = new Color(70, 70, 70);
    jPanel1.setBackground(color);
    jPanel1a.setBackground(color);
    jPanel3.setBackground(color);
    jPanel4.setBackground(color);
    jPanelMain.setBackground(color);
  }

  protected void action()
  {
    // Passes a null event, so search handlers must not read the event.
    jButtonSearch_actionPerformed(null);
  }
  
  /**
   * Runs a search on every insert or removal, so typing a three-character id runs it three times.
   */
  class textFieldListener implements DocumentListener {
    public void changedUpdate(DocumentEvent e) {
      action();
    }
    public void removeUpdate(DocumentEvent e) {
      action();
    }
    public void insertUpdate(DocumentEvent e) {
      action();
    }
  }
  
}
