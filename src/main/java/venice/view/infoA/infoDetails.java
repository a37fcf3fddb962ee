/*
 * Detail form for one InfoProductA record, with fields built from the column settings that
 * ConfigureAttr loads once per class. Each constructor runs initWrkOrder: init fills the data map,
 * loads the stored row into it and builds one label and input per caption; then fillTheDataS
 * copies values into the inputs, and the form is put in a Details tab. Records that have an id
 * also get a Notes tab. Save writes the inputs back through ConfigureAttr.writeTextFToDB and
 * refreshes the list. The image button stores a chosen file path in WrkOrderImage.
 */
package venice.view.infoA;

import com.borland.jbcl.layout.VerticalFlowLayout;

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
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import kiwi.ui.DateChooserField;
import kiwi.ui.KPanel;

import venice.db.UseDB;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;
import venice.view.ConfigureAttr;
import venice.view.JFieldBtPanelI;
import venice.view.TheDetails;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;
import venice.view.wrkOrder.organizerProjectNoteDetails;

public class infoDetails extends TheDetails {
    public static int completeType = 0;

    protected Vector feildLVWrkOrder = new Vector();
    /**
     * Maps each caption to its input component; setupTextLabel fills it, and the save code and
     * createSaveFieldHashTable read it.
     */
    protected Hashtable feildLHWrkOrder;
    /**
     * Record values keyed by column name: seeded by Utils.initDataSet, passed to
     * UseDB.selectUnique, and then used for filling the fields, reports and note details.
     */
    protected Hashtable dtaHWrkOrder;
    JScrollPane ordHistory = null;
    JScrollPane customer = null;
    Hashtable feildLHCustomer;
    Hashtable dtaHCustomer;
    /**
     * The caption, type, default and selection arrays are read together by index in setupPanelK,
     * so entry i of each must describe the same field.
     */
    static String[] infoCStr = ConfigureAttr.getDetCaptionsS("InfoA", "Product");
    static String[] infoTypeInt = ConfigureAttr.getDTypeS("InfoA", "Product");
    static String[] infoAStr = ConfigureAttr.getDetAttrsS("InfoProductA");
    static String[] infoDfStr = ConfigureAttr.getDDefaultsS("InfoA", "Product");
    static String[] infoSlStr = ConfigureAttr.getDSelectionS("InfoA", "Product");
    static Hashtable infoNameVal = ConfigureAttr.getAttrData("InfoA", "Product");

    JPanel info;
    infoNoteDetails orderNoteDetails;

    JPanel saveP;

    public Image bgImage;

    public infoDetails(final JFrame f, final Object parent) {
        super ("", parent, true);
        this.initWrkOrder();
    }

    public infoDetails(final JFrame f, final Object parent, final String recId) {
        super ("", parent, recId);
        this.initWrkOrder();
    }

    public infoDetails(final JFrame f, final Object parent, final String recId, final JDesktopPane desktop) {
        super ("", parent, recId, desktop);
        this.initWrkOrder();
    }

    /**
     * init must run first because it creates both maps that fillTheDataS then joins using
     * infoNameVal.
     */
    void initWrkOrder () {
        this.init();
        this.fillTheDataS(this.feildLHWrkOrder, this.dtaHWrkOrder, infoNameVal);
        ((JTabbedPane) this.tabs).addTab("Details", null, this.buildImagesPanelDD("", "Details", this.info, null));

        // Notes are tied to a record id, so a new record gets this tab only once savePressed runs.
        if (this.recordId != null) {
          this.setupAddtionalTabs();
        }
    }

    void setupAddtionalTabs () {
        this.setupNotes();
    }

    /**
     * in must contain at least one #, or reading parts[1] throws; for "x#y" the address is "y".
     * The static runMailer gets the address, and the instance call gets the whole string.
     */
    @Override
    public void runChildCommand ( final String in, final String runChildCommandName ){
        String[] parts = in.split("#");
        String address = parts[1];

        final Mailer mailer = Mailer.getInstance();
        Mailer.runMailer(address, runChildCommandName);
        mailer.runChildCommand(in, runChildCommandName);
    }

    //Need to write code below!
    void setupOrderHistory () {

    }

    void setupOrderStagesDetails () {

    }

    void setupOrderLaborDetails () {

    }

    void setupOrderEquipmentDetails () {

    }

    void setupInventory () {

    }

    /**
     * Each call adds a further Notes tab, built around the current recordId with this form as its
     * owner.
     */
    void setupNotes () {
        organizerProjectNoteDetails organizerProjectNoteDetails1 = new organizerProjectNoteDetails(this.recordId, this);
        ((JTabbedPane) this.tabs).addTab("Notes", organizerProjectNoteDetails1);
    }

    /**
     * Gives the note panel the same data map this form uses, so it reads the current record
     * values.
     */
    void setupNoteDetails () {
        this.orderNoteDetails = new infoNoteDetails(this.tabs, this.recordId);
        this.orderNoteDetails.setParentData(this.dtaHWrkOrder);

    }

    /**
     * Static, so it can be called without a form; it writes the Order_ID and Image_Name pair to
     * WrkOrderImage for the row whose Order_ID matches recordId.
     */
    public static void setImageLocation (final String imageLocation, final String recordId) {
        final String sqlWhere = " WHERE Order_ID='" + recordId + "'";
        final String[] attrStr = new String[] {"Order_ID", "Image_Name"};
        final Hashtable dta = new Hashtable();
        dta.put("Order_ID", recordId);
        dta.put("Image_Name", imageLocation);
        ConfigureAttr.writeTextFToDB("WrkOrderImage", attrStr, dta, sqlWhere);
    }

    /**
     * Puts the record image and a Set Image button in a vertical column on the left and the given
     * panel in the centre, inside a scroll pane. The values 20 and 30 mean vertical and horizontal
     * scroll bars as needed.
     */
    public JScrollPane buildImagesPanel(final String title, final JPanel product) {
        final JPanel customPanel = new JPanel();
        customPanel.setBorder(new TitledBorder(""));
        customPanel.setLayout(new BorderLayout());

        final JPanel cPanel = new JPanel(new VerticalFlowLayout()); // panel for images and bt - located on the left
        final JPanel rPanel = product;

        String imageLocation =  getImageLocation (recordId);
        // A null or empty location, or the one listed default path, is replaced with a fixed image
        // path, so a picture is always looked up.
        if (imageLocation == null || imageLocation.length()==0 || imageLocation.equals ("images/thebusinessoft_b.gif")) {
            imageLocation = "images/thebusinssoft_b.gif";
        }
        if (imageLocation != null && imageLocation.length() > 0) {
            // A height of -1 keeps the aspect ratio while the width is scaled to 120 pixels.
            this.mainImage = Utils.getImageA(imageLocation,this).getScaledInstance(120, -1, Image.SCALE_DEFAULT );
          final JLabel mainImageLabel = new JLabel("");
          mainImageLabel.setPreferredSize(new Dimension(100, 22));
          if (this.mainImage != null) {
                this.jMainImage.setIcon(new ImageIcon(this.mainImage));
                }
        }
        cPanel.add(this.jMainImage, null);

        //Create image adding button
        final JButton mainImageBt = new JButton("Set Image");
        mainImageBt.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(final ActionEvent e) {
            infoDetails.this.pictureBtPressed();
          }
        });
        cPanel.add(mainImageBt, null);

        customPanel.add(cPanel, BorderLayout.WEST);
        customPanel.add(rPanel, BorderLayout.CENTER);

        return new JScrollPane(customPanel, 20, 30);
      }

    @Override
    protected void pictureBtPressed () {
        // The file chooser is created only when first needed and is then reused.
        if (this.fc == null) {
          this.initFileChooser();
        }
        final int returnVal = this.fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
          final File file = this.fc.getSelectedFile();
          final String path = file.getAbsolutePath();
          // The new picture is shown first; then its absolute path is stored under this recordId,
          // and the form is repainted.
          this.setupPicture(path);
          setImageLocation(path, this.recordId);
          this.repaint();
        }
        // Clearing the selection on both approve and cancel keeps the last file from being
        // preselected next time.
        this.fc.setSelectedFile(null);
      }

    @Override
    public void savePressed() {
        // An empty id counts the same as a null one; the extra tabs are added before the row is
        // written.
        if (this.recordId == null || this.recordId.length() ==   0) {
            this.setupAddtionalTabs();
        }
        this.savePPressed("InfoProduct");
        this.refreshList();
    }

    @Override
    protected JPanel theButtonPanel() {
        JPanel buttonPanel;
        // A new record gets a dark bar with only Close; an existing record takes the superclass
        // bar. Both then get Save appended, and its holder panel is kept in saveP.
        if (this.recordId == null) {
            buttonPanel = new JPanel();
            buttonPanel.setBackground(new Color(30, 30, 30));
            buttonPanel.setMinimumSize(new Dimension(500, 30));
            buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            final JButton cancel = new JButton();

            final JPanel cancelP = Utils.specifyBtn(this, cancel, PropNames.getS("bt_close"));

            cancel.addActionListener(new ActionListener() {
              @Override
              public void actionPerformed(final ActionEvent e) {
                  infoDetails.this.closePressed();
              }
            });
            buttonPanel.add(cancelP);
        } else {
            buttonPanel = super.theButtonPanel();
        }

        final JButton save = new JButton();

        this.saveP = Utils.specifyBtn(this, save, PropNames.getS("bt_save"));

        save.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(final ActionEvent e) {
            infoDetails.this.savePressed();
          }
        });
        buttonPanel.add(this.saveP);

        return buttonPanel;
    }

    @Override
    public void savePPressed(final String panelName) {
        // Any other panel name is ignored. For a new record sqlWhere stays empty, while an
        // existing one is matched on Record_ID.
        if (panelName.equals("InfoProduct")) {
            String sqlWhere = "";
            if (this.recordId != null) {
                sqlWhere = " WHERE Record_ID='" + this.recordId + "' ";
            }

            final Vector fV = new Vector(this.feildLHWrkOrder.keySet());

            // Column names, captions and the caption-to-input map go to the writer together, so
            // their orders must agree.
            ConfigureAttr.writeTextFToDB("InfoProductA", infoAStr, infoCStr, this.feildLHWrkOrder, sqlWhere, this.recordId);
            this.refreshList();
        }
    }

    @Override
    public void reportPressed() {
        final String panelName = "detailsReportW2";
        // Prints the current values from dtaHWrkOrder under the detailsReportW2 panel name, using
        // infoAStr as the column list.
        this.printDetailsR(panelName, infoAStr, null, this.dtaHWrkOrder);

    }

    @Override
    protected JPanel thePanelButtonPanel(final String panelName, final boolean calledFromTheList) {
        // Returns an empty grey 750 by 30 bar whatever the arguments are.
        final JPanel buttonPanel = new JPanel();

        buttonPanel.setBackground(new Color(190, 190, 190));
        buttonPanel.setPreferredSize(new Dimension(750, 30));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        return buttonPanel;
    }

    @Override
    protected void init() {

        // The table sizes come from the config array lengths; initDataSet runs before the panel is
        // built, so the row loaded inside setupAPanelK goes into a map that already exists.
        this.feildLHWrkOrder = new Hashtable(infoCStr.length);
        this.dtaHWrkOrder = new Hashtable(infoAStr.length);
        Utils.initDataSet(infoAStr,this.dtaHWrkOrder);

        this.info = this.setupAPanelK(infoCStr, infoTypeInt, this.feildLHWrkOrder, infoSlStr, infoDfStr, null, false);
    }


    protected JPanel setupAPanelK(final String[] labels, final String[] types, final Hashtable textLabel, final String[] selection, final String[] defStrings,
            final String panelName, final boolean btType) {
        // The stored row is loaded before any field is built. With a null panelName, as init
        // passes, no button bar is added.
        this.downloadTheData();

           final JPanel p = new JPanel(new BorderLayout());

           if (panelName != null) {
               //Create JPanel with buttons
               p.add(this.thePanelButtonPanel0(panelName, btType), BorderLayout.NORTH);
           }

           final JScrollPane sp = this.setupPanelK(labels, types, textLabel, selection, defStrings, this.dtaHWrkOrder);

           p.add(sp, BorderLayout.CENTER);

           return p;
       }

    protected JScrollPane setupPanelK(final String[] labels, final String[] types, final Hashtable textLabel, final String[] selection,
            final String[] defStrings, final Hashtable dtaH) {
        final KPanel p = new KPanel();
        // LabeledPairLayout takes components as label and field pairs; the blank pair acts as a
        // spacer first row.
        p.setLayout(new LabeledPairLayout());
        p.add(new JLabel(" "), "label");
        p.add(new JLabel(" "), "field");

        int i = 0;
        // The loop stops at the first null caption, so the caption array needs a null after its
        // last field. Each type string must parse as an integer, or valueOf throws
        // NumberFormatException.
        while (labels[i] != null) {
            this.setupTextLabel(p, labels[i], defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(), selection[i]);
            i++;
        }
        final JScrollPane ret = new JScrollPane(p, 20, 30);

        return ret;
    }

    protected void setupTextLabel(final JPanel p, final String labelText, final String fieldText, final Hashtable textLabel, final int dataType,
            final String selection) {
        final JLabel labelField = new JLabel("", JLabel.RIGHT);

        labelField.setText(labelText);

        // Labels are stored by caption text, so a repeated caption replaces the earlier entry both
        // here and in textLabel.
        this.panelLabels.put(labelText, labelField);

        DateChooserField dc = null;
        JComboBox chooser = null;
        JFieldBtPanelI fieldBtPanel = null;
        String[] sel = null;
        Component textField = null;
        switch (dataType) {
        // Type 7 gives a wrapping five-row text area; any other type code gives a 20-column text
        // field. Both start with the default text, and style 1 is bold.
        case 7: //multi-line text
            textField = new ATextArea(5, 6);
            textField.setFont(new Font("Arial", 1, 12));
            ((ATextArea) textField).setLineWrap(true);
            ((ATextArea) textField).setBorder(new EtchedBorder());
            ((ATextArea) textField).setText(fieldText);
            ((ATextArea) textField).setBackground(new Color(215, 215, 215));
            ((ATextArea) textField).setEditable(true);
            break;
        default:
            textField = new ATextField(20);
            textField.setFont(new Font("Arial", 1, 12));
            ((JTextField) textField).setText(fieldText);
            ((JTextField) textField).setEditable(true);
            ((JTextField) textField).setBackground(new Color(215, 215, 215));
        }

        textLabel.put(labelText, textField);
        p.add(labelField, "label");
        p.add(textField, "field");

    }

    protected void downloadTheData() {
        // A new record, with a null recordId, loads nothing and keeps the values that initDataSet
        // set.
        if (this.recordId != null) {
            final String query = "SELECT * FROM InfoProductA WHERE Record_ID='" + this.recordId + "'";

            // getInstance is called for dbName before the static selectUnique, and its return
            // value is not kept.
            UseDB.getInstance(dbName);
            UseDB.selectUnique(query, this.dtaHWrkOrder);
        }
    }

    @Override
    protected JPanel theHeadPanel() {
        // The returned panel holds only a blank spacer label in its centre.
        final JPanel thePanel = new JPanel(new BorderLayout());
        final JPanel headPanel = this.theHeadPanelMain(null, null);

        final JPanel bottomMargin = new JPanel(new BorderLayout());
        bottomMargin.setForeground(Color.white);
        bottomMargin.add(new JLabel("         "), BorderLayout.CENTER);
        thePanel.add(bottomMargin, BorderLayout.CENTER);
        return thePanel;
    }

    @Override
    protected JPanel theHeadPanelMain(final Image image, final Color color) {
        // Ignores image and color and returns a white panel with a blank label.
        final JPanel headPanel = new JPanel(new BorderLayout());
        headPanel.setBackground(Color.WHITE);
        headPanel.add(new JLabel(" "), BorderLayout.CENTER);

        return headPanel;
    }

    Hashtable createSaveFieldHashTable() {
        // Copies the entries into a new table, so callers can add or remove keys without changing
        // feildLHWrkOrder; the components themselves are shared.
        final Hashtable out = new Hashtable();
        out.putAll(this.feildLHWrkOrder);

        return out;
    }
}
