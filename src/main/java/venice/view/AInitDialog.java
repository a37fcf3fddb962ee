/*
 * A fixed-size dialog that resets the accounting data to a chosen language. createThePanel builds
 * a framed panel with a language combo box and a row with Close and Reset buttons. The Reset
 * listener maps the selected display name to a two-letter code, deletes sample data, rebuilds the
 * accounts table for that code, resets payment categories and clears the BOOKS_CLOSED setting
 * before closing. The shared color field must be set before any panel is built, because every
 * panel reads it.
 */
package venice.view;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.db.SetupDBData;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.DataUtils;
import venice.utils.graphics.UICobstants;

public class AInitDialog extends JDialog {
  /**
   * Background shade shared by the dialog and its panels; it is assigned in jbInit before any
   * panel exists.
   */
  Color color;

  public AInitDialog() {
    jbInit();
  }

  /**
   * Sets color first because createThePanel and setMainColor read it, then installs the panel and
   * fixes the window size to fit the hard-coded panel sizes in setSizes.
   */
  void jbInit() {
    color = UICobstants.darkGrey70;

    JPanel thePanel = createThePanel();

    getContentPane().add(thePanel);

    getContentPane().setBackground(color);

    // 320 by 285 leaves a small margin around the 317 by 275 main panel sized in setSizes.
    setSize(320, 285);
    setResizable(false);

  }

  JPanel createThePanel() {
    JPanel panel = new JPanel();
    panel.setBackground(color);
    panel.setLayout(new FlowLayout());

    final JPanel jPanel1 = new JPanel();

    final JPanel jPanel1a = new JPanel();

    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();

    JPanel jPanelMain = new JPanel();

    jPanel1.setLayout(new FlowLayout());
    jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());

    jPanel1a.setLayout(new LabeledPairLayout());

    // The combo box is created empty and filled afterwards; the Reset listener captures this same
    // instance, so it reads what the user picked.
    final JComboBox select = setupSelectPanel(jPanel1a);
    setReportSelectionContact(select);

    JLabel description = new JLabel();
    description.setForeground(Color.WHITE);
    String titleS = PropNames.getS("bt_reset_accounts");
    description.setText(titleS);
    jPanel1.add(description);

    jPanel1.add(jPanel1a, null);

    JButton jButtonSelect = new JButton();
    String resetC = PropNames.getS("bt_reset");
    JPanel jPanelSelect = Utils.specifyBtn(this, jButtonSelect, resetC);
    jButtonSelect.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // selectedS is compared with exact equals against the display names added in
        // setReportSelectionContact, so a name changed there must be changed here too.
        String selectedS = (String) select.getSelectedItem();

        // Any name not matched below, including English, keeps the default code EN; for example
        // Deutsch gives DE and Русский gives RU.
        String language = "EN";
        if (selectedS.equals("Русский"))
          language = "RU";
        else {
          if (selectedS.equals("Français"))
            language = "FR";
          else {
            if (selectedS.equals("Deutsch"))
              language = "DE";
            else {
              if (selectedS.equals("Español"))
                language = "ES";
              else {
                if (selectedS.equals("Italiano"))
                  language = "IT";
                else {
                  if (selectedS.equals("اللغة العربية"))
                    language = "AR";
                  else {
                    if (selectedS.equals("TÜRK"))
                      language = "TR";
                    else {
                      if (selectedS.equals("PORTUGUÊS"))
                        language = "PT";
                      else {
                        if (selectedS.equals("POLSKI"))
                          language = "PL";
                        else {
                          if (selectedS.equals("NEDERLANDSE"))
                            language = "NL";
                          else {
                            if (selectedS.equals("MALAY"))
                              language = "MS";
                            else {
                              if (selectedS.equals("BAHASA INDONESIA"))
                                language = "ID";
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }

        // The calls run in this order: delete sample data, rebuild the accounts table in the
        // chosen language, then reset payment categories; the dialog closes only after all of them
        // return.
        DataUtils.deleteSampleDataS();
        SetupDBData.resetDataInAccountsTable(language);
        SetupDBData.resetPaymentCategories();

        // Writing an empty value clears the BOOKS_CLOSED setting as part of the same reset.
        ConfigureAttr.writeSetting("BOOKS_CLOSED", "");
        dispose();
      }
    });

    JButton jButtonClose = new JButton();
    String titleC = PropNames.getS("bt_close");
    JPanel jPanelClose = Utils.specifyBtn(this, jButtonClose, titleC);
    jButtonClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });

    jPanel2.setBackground(new Color(50, 50, 50));
    jPanel2.add(jPanelClose, null);
    jPanel2.add(jPanelSelect, null);

    jPanel3.setBorder(BorderFactory.createRaisedBevelBorder());

    jPanelMain.setLayout(new FlowLayout());

    jPanelMain.add(jPanel1, null);
    jPanelMain.add(jPanel2, null);

    setMainColor(jPanel1, jPanel1a, jPanel3, jPanelMain);

    setSizes(jPanel1a, jPanel1, jPanel2, jPanel3, jPanelMain);

    panel.add(jPanelMain, null);

    return panel;
  }

  /**
   * Fills the combo box with language display names: the first five are always offered, the other
   * eight only when Utils.fontPresent() reports true.
   */
  void setReportSelectionContact(JComboBox searchField) {
    searchField.setBackground(UICobstants.darkGrey70);
    searchField.setForeground(Color.WHITE);

    searchField.addItem("English");
    searchField.addItem("Español");
    searchField.addItem("Deutsch");
    searchField.addItem("Français");
    searchField.addItem("Italiano");

    boolean isFont = Utils.fontPresent();
    if (isFont) {
      searchField.addItem("اللغة العربية");
      searchField.addItem("Русский");
      searchField.addItem("TÜRK");
      searchField.addItem("PORTUGUÊS");
      searchField.addItem("NEDERLANDSE");
      searchField.addItem("POLSKI");
      searchField.addItem("MALAY");
      searchField.addItem("BAHASA INDONESIA");
    }

  }

  void setMainColor(JPanel jPanel1, JPanel jPanel1a, JPanel jPanel3, JPanel jPanelMain) {
    jPanel1.setBackground(color);
    jPanel1a.setBackground(color);
    jPanel3.setBackground(color);

    jPanelMain.setBackground(color);
  }

  /**
   * The 290-wide field area fits inside the 310-wide framed panel, and the 180 and 35 heights of
   * the framed panel and button row fit in the 275-high main panel.
   */
  protected void setSizes(JPanel jPanel1a, JPanel jPanel1, JPanel jPanel2, JPanel jPanel3, JPanel jPanelMain) {
    Utils.setPanelDimensions(jPanel1a, 290, 160);

    Utils.setPanelDimensions(jPanel1, 310, 180);
    Utils.setPanelDimensions(jPanel2, 310, 35);
    Utils.setPanelDimensions(jPanel3, 310, 40);
    Utils.setPanelDimensions(jPanelMain, 317, 275);
  }

  /**
   * Adds two rows to the label/field layout: a row of blank spacers, then a blank label beside the
   * combo box, which moves the selector down from the top of the framed area.
   */
  protected JComboBox setupSelectPanel(JPanel jPanel1a) {
    JComboBox searchField = new JComboBox();

    jPanel1a.add(new JLabel("   "), "label");
    jPanel1a.add(new JLabel("   "), "field");

    jPanel1a.add(new JLabel("   "), "label");
    jPanel1a.add(searchField, "field");

    return searchField;
  }
}
