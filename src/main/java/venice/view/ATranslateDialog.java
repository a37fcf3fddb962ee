/*
 * Shows a small fixed-size dialog with a language combo box and two buttons. The translate button
 * passes the code of the chosen language to SetupDBData.updateDataInAccountsTable and then closes
 * the dialog; the close button only closes it. The combo index is the only link between a shown
 * language and its code, so the two string arrays must stay aligned.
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
import venice.utils.graphics.UICobstants;

/**
 * The twin of AInitDialog that keeps the data: it gives the accounts of the chart their names in
 * the chosen language (SetupDBData.updateDataInAccountsTable), without deleting anything.
 */
public class ATranslateDialog extends JDialog {
  // the languages offered and their codes; the ones after the fifth need the Unicode font
  private static final String[] LANGUAGES = { "English", "Español", "Deutsch", "Français", "Italiano",
      "اللغة العربية", "Русский", "TÜRK", "PORTUGUÊS", "NEDERLANDSE", "POLSKI", "MALAY", "BAHASA INDONESIA" };
  /**
   * CODES[i] is the code for LANGUAGES[i]. The select handler indexes CODES with the combo index,
   * so both arrays need the same order and length.
   */
  private static final String[] CODES = { "EN", "ES", "DE", "FR", "IT",
      "AR", "RU", "TR", "PT", "NL", "PL", "MS", "ID" };

  private final Color color = UICobstants.darkGrey70;

  public ATranslateDialog() {
    JPanel panel = new JPanel(new FlowLayout());
    panel.setBackground(color);

    JPanel jPanel1 = new JPanel(new FlowLayout());
    jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel1.setBackground(color);
    JLabel description = new JLabel(PropNames.getS("bt_translate_accounts_bt"));
    description.setForeground(Color.WHITE);
    jPanel1.add(description);

    JPanel jPanel1a = new JPanel(new LabeledPairLayout());
    jPanel1a.setBackground(color);
    final JComboBox select = new JComboBox();
    select.setBackground(color);
    select.setForeground(Color.WHITE);
    // Without the Unicode font only the first five languages are added. They are a prefix of
    // LANGUAGES, so combo index i still maps to CODES[i]; for example, "Italiano" at index 4 gives
    // "IT".
    int count = Utils.fontPresent() ? LANGUAGES.length : 5;
    for (int i = 0; i < count; i++) {
      select.addItem(LANGUAGES[i]);
    }
    jPanel1a.add(new JLabel("   "), "label");
    jPanel1a.add(select, "field");
    jPanel1.add(jPanel1a);

    JButton jButtonSelect = new JButton();
    JPanel jPanelSelect = Utils.specifyBtn(this, jButtonSelect, PropNames.getS("bt_translate_accounts_bt"), 200);
    jButtonSelect.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // getSelectedIndex gives -1 when nothing is selected; that case falls back to "EN" rather
        // than indexing CODES with -1.
        int i = select.getSelectedIndex();
        SetupDBData.updateDataInAccountsTable(i < 0 ? "EN" : CODES[i]);
        dispose();
      }
    });
    JButton jButtonClose = new JButton();
    JPanel jPanelClose = Utils.specifyBtn(this, jButtonClose, PropNames.getS("bt_close"));
    jButtonClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    JPanel jPanel2 = new JPanel();
    jPanel2.setBackground(new Color(50, 50, 50));
    jPanel2.add(jPanelClose);
    jPanel2.add(jPanelSelect);

    JPanel jPanelMain = new JPanel(new FlowLayout());
    jPanelMain.setBackground(color);
    jPanelMain.add(jPanel1);
    jPanelMain.add(jPanel2);
    // The nested panels fit inside each other: 290 inside 310, and 100 plus 35 inside the 317 by
    // 150 main panel. The 330 by 190 dialog set below encloses them all, and making it
    // non-resizable keeps that layout.
    Utils.setPanelDimensions(jPanel1a, 290, 60);
    Utils.setPanelDimensions(jPanel1, 310, 100);
    Utils.setPanelDimensions(jPanel2, 310, 35);
    Utils.setPanelDimensions(jPanelMain, 317, 150);
    panel.add(jPanelMain);

    getContentPane().add(panel);
    getContentPane().setBackground(color);
    setSize(330, 190);
    setResizable(false);
  }
}
