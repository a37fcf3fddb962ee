package venice.view.info;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import kiwi.ui.DateChooserField;
import kiwi.ui.KPanel;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.mailer.Mailer;
import venice.view.ConfigureAttr;
import venice.view.JFieldBtPanelI;
import venice.view.TheDetails;
import venice.view.statusData;
import venice.view.stock.StockDetails;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;
import venice.view.wrkOrder.organizerProjectNoteDetails;

public class infoDetails extends TheDetails
{

    public static int completeType = 0;
    protected Vector feildLVWrkOrder = new Vector();
    protected Hashtable feildLHWrkOrderSave; //labelName field text
    protected Hashtable feildLHWrkOrder; //labelName field text
    protected Hashtable dtaHWrkOrder;
    JScrollPane ordHistory = null;
    JScrollPane customer = null;
    Hashtable feildLHCustomer; //labelName field text
    Hashtable dtaHCustomer;
    String buyer;
    String documentType = "";
    Vector customerIDs = new Vector();
    ATextField orderNumberF;
    ATextField orderIdF;
    ATextField functionF;
    ANumericField totalPriceF;
    ANumericField totalTaxF;
    ANumericField costF;
    JLabel docTypeL;
    JLabel customerL;
    JLabel locationL;
    JLabel totalPriceL;
    JLabel totalTaxL;
    JLabel emptyLabel1L;
    JLabel emptyLabel2L;
    JLabel emptyLabel3L;
    JLabel emptyLabel4L;
    ATextField approvalStatusF;
    ATextField processingStateF;
    JComboBox documentTypeF;
    Component customerF;
    JComboBox locationF;
    static String[] infoCStr = ConfigureAttr.getDetCaptionsS("Info", "Product"); //Caption
    static String[] infoTypeInt = ConfigureAttr.getDTypeS("Info", "Product"); // Data type
    static String[] infoAStr = ConfigureAttr.getDetAttrsS("InfoProduct"); // Attributes
    static String[] infoDfStr = ConfigureAttr.getDDefaultsS("Info", "Product"); // Defaults
    static String[] infoSlStr = ConfigureAttr.getDSelectionS("Info", "Product"); // Selections
    static Hashtable infoNameVal = ConfigureAttr.getAttrData("Info", "Product");
    static String[] infoCStrSave = new String[1];
    static String[] infoAStrSave = new String[1];
    JPanel info;
    infoNoteDetails orderNoteDetails;
    JPanel saveP;
    public Image bgImage;
    static{
        // Runs after the static configuration arrays above have been initialised, because static
        // initialisers execute in textual order. Moving this block above them would let
        // createSaveConf see null arrays.
        createSaveConf();
    }

    /**
     * infoDetails: constructor.
     */
    public infoDetails(javax.swing.JFrame f, Object parent)
    {
        super( "", parent, true);
        initWrkOrder();
    }

    /**
     * infoDetails: constructor.
     */
    public infoDetails(javax.swing.JFrame f, Object parent, String recId)
    {
        super( "", parent, recId);
        initWrkOrder();
    }

    public infoDetails(javax.swing.JFrame f, Object parent, String recId, JDesktopPane desktop)
    {
        super( "", parent, recId, desktop);
        initWrkOrder();
    }

    /**
     * initWrkOrder: Call init() and initialize the private data-members that belong to
     * this class. Data tables and controls are set up in this method.
     */
    void initWrkOrder() {
        // init must run first. It creates feildLHWrkOrder and loads dtaHWrkOrder, which the
        // following steps read.
        init();
        // The save table is a copy of the field table with the same component objects. Edits on
        // the form are therefore visible when saving, without copying values.
        feildLHWrkOrderSave = createSaveFieldHashTable();
        fillTheDataS(feildLHWrkOrder, dtaHWrkOrder, infoNameVal);
        // Runs after fillTheDataS so that the rating fields end up with their descriptive text
        // rather than the raw number.
        setData(feildLHWrkOrder, dtaHWrkOrder, infoNameVal);
        ((JTabbedPane)tabs).addTab("Details", null, buildImagesPanelDD("", "Details", info));
        // Notes and the other tabs need an existing record id. A new record gets them on its first
        // save.
        if(recordId != null)
            setupAddtionalTabs();
    }

    /**
     * setData: set the text of the rating fields from the data.
     */
    protected void setData(Hashtable textLabel, Hashtable data, Hashtable attrDta) {
        // Keys and values are taken from the same Hashtable with no changes in between, so index i
        // pairs each label with its own component.
        Vector valuesV = new Vector(textLabel.values());
        Vector keysV = new Vector(textLabel.keySet());
        for(int i=0; i < valuesV.size(); i++) {
            // attrDta maps a caption to a Vector whose first element is the column name. defString
            // is read here, but only the two rating fields are set below.
            String keyStr = (String)((Vector)attrDta.get(keysV.elementAt(i))).elementAt(0);
            String defString = (String)data.get(keyStr);
            if (defString == null) defString = "";
            Object cmp = valuesV.elementAt(i);
            //set the details according to the components type
            if(keysV.elementAt(i).equals("Rating")){
                // Medicinal Rating
                JTextField fl = (JTextField)cmp;
                String val = (String)data.get("Medicinal_Rating");
                int valI = (val == null || val.length() == 0) ? 0 : Integer.parseInt(val); // a new record has no rating yet: Low
                String text = "Medicinal Rating: ";
                // Stored values map as 3 to Medium, 4 to Medium High and 5 to High. Any other
                // integer, including 0, 1 and 2, shows as Low. Saving a record stored as 1
                // therefore writes back 0.
                switch(valI){
                    case 3:
                        text+="Medium";
                    break;
                    case 4:
                        text+="Medium High";
                    break;
                    case 5:
                        text+="High";
                    break;
                    default:
                        text+="Low";
                }
                fl.setText(text);
            }else if(keysV.elementAt(i).equals("Edibility")){
                // Edibility
                JTextField fl = (JTextField)cmp;
                String text = "Edibility Rating: ";
                String val = (String)data.get("Edibility");
                int valI = (val == null || val.length() == 0) ? 0 : Integer.parseInt(val); // a new record has no rating yet: Low
                switch(valI){
                    case 3:
                        text+="Medium";
                    break;
                    case 4:
                        text+="Medium High";
                    break;
                    case 5:
                        text+="High";
                    break;
                    default:
                        text+="Low";
                }
                fl.setText(text);
            }
        }
    }

    /**
     * setupAddtionalTabs: This method is called for an existing record, or when a new record is saved.
     */
    void setupAddtionalTabs()
    {
        setupNotes();
        setupOrderLaborDetails();
        if(documentType.equals("Wrk Order"))
            setupNoteDetails();
    }

    @Override
    public void runChildCommand(String in, String runChildCommandName) {
        // get e mail address
        String[] id = in.split("#");
        String address = id[1];
        Mailer mailer  = Mailer.getInstance();
        Mailer.runMailer(address, runChildCommandName);
        mailer.runChildCommand(in, runChildCommandName);

    }

    void setupOrderHistory() { }

    void setupOrderStagesDetails() { }

    void setupOrderLaborDetails() { }

    void setupOrderEquipmentDetails() { }

    void setupInventory() { }

    /**
     * setupNotes: add the Notes tab.
     */
    void setupNotes()
    {
        organizerProjectNoteDetails organizerProjectNoteDetails1 = new organizerProjectNoteDetails(this.recordId, this);
        ((JTabbedPane)tabs).addTab("Notes", organizerProjectNoteDetails1);
    }

    /**
     * setupNoteDetails: set up the note details with the record data.
     */
    void setupNoteDetails() {
        // Only created for the "Wrk Order" document type, and it receives the loaded record data
        // as its parent data.
        orderNoteDetails = new infoNoteDetails(tabs, recordId);
        orderNoteDetails.setParentData(dtaHWrkOrder);
    }

    // Double single quotes so that a value can be put inside a quoted SQL literal
    static String sqlQuote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * setImageLocation: Put the file path and name into the database.
     */
    public static void setImageLocation(String imageLocation, String recordId){
        String sqlWhere = " WHERE Order_ID='"+ sqlQuote(recordId)+"'";
        String attrStr[] = new String[2];
        attrStr[0] = "Order_ID";
        attrStr[1] = "Image_Name";
        Hashtable dta = new Hashtable();
        dta.put(attrStr[0], recordId);
        dta.put(attrStr[1], imageLocation);
        ConfigureAttr.writeTextFToDB("WrkOrderImage", attrStr, dta, sqlWhere);
    }

    /**
     * buildImagesPanel: build the panel with the record image next to the product panel.
     */
    public JScrollPane buildImagesPanel(String title, JPanel product){
        JPanel customPanel = new JPanel();
        customPanel.setBorder(new TitledBorder(""));
        customPanel.setLayout(new BorderLayout());
        JPanel cPanel = new JPanel(new VerticalFlowLayout());
        JPanel rPanel = product;
        // Get the position of the image on the disk
        String imageLocation = getImageLocation(recordId);
        // An empty or missing location, or the listed default name, falls back to the bundled
        // default image.
        if(imageLocation == null || imageLocation.length()==0 || imageLocation.equals("images/thebusinessoft_b.gif"))
            imageLocation = "images/thebusinssoft_b.gif";
        // Check if an image was previously selected
        if (imageLocation != null && imageLocation.length() > 0){
           // A width of 120 with a height of -1 keeps the image's aspect ratio.
           mainImage = Utils.getImageA(imageLocation, this).getScaledInstance(120, -1, Image.SCALE_DEFAULT);
           JLabel mainImageLabel = new JLabel("");
           mainImageLabel.setPreferredSize(new Dimension(100, 22));
           if (mainImage != null)
              jMainImage.setIcon(new ImageIcon(mainImage));
        }
        cPanel.add(jMainImage, null);
        //Add the Set Image button
        JButton mainImageBt = new JButton("Set Image");
        mainImageBt.addActionListener(new ActionListener (){
            public void actionPerformed(ActionEvent e)
            {
                pictureBtPressed();
            }
        });
        cPanel.add(mainImageBt, null);
        customPanel.add(cPanel, "West");
        customPanel.add(rPanel, "Center");
        return new JScrollPane(customPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    /**
     * pictureBtPressed: user selected a picture to be used for this record. Save this information
     * and redraw the image on the screen.
     */
    @Override
    protected void pictureBtPressed() {
        if(fc == null)
            initFileChooser();
        // The file chooser is created lazily, on the first button press.
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            String pth = file.getAbsolutePath();
            setupPicture(pth);
            // The path is stored against the record id. For a record not yet saved, recordId is
            // null and is written as such.
            setImageLocation(pth, recordId);
            repaint();
        }
        // Clearing the selection means the next dialog does not start on the previously chosen
        // file.
        fc.setSelectedFile(null);
    }

    /**
     * savePressed: This method is called when the Save button is pressed.
     */
    @Override
    public void savePressed() {
        // For a new record the extra tabs are added before the data is written.
        if(recordId == null || recordId.length() == 0)
            setupAddtionalTabs();
        savePPressed("InfoProduct");
        refreshList();
    }

    /**
     * theButtonPanel: add  panel for closing this window
     */
    @Override
    protected JPanel theButtonPanel() {
        JPanel buttonPanel;
        // A new record, with no id, gets only a Close button here. Existing records use the
        // inherited buttons. Save is added in both cases.
        if(recordId == null){
            buttonPanel = new JPanel();
            buttonPanel.setBackground(new Color(30, 30, 30));
            buttonPanel.setMinimumSize(new Dimension(500, 30));
            buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            JButton cancel = new JButton();
            JPanel cancelP = Utils.specifyBtn(this, cancel, PropNames.getS("bt_close"));
            cancel.addActionListener(new ActionListener (){
                public void actionPerformed(ActionEvent e)
                {
            	closePressed();
                }
            });
            buttonPanel.add(cancelP);
        }else{
            buttonPanel = super.theButtonPanel();
        }
        // Not dependent on the add mode
        //Add the Save button
        JButton save = new JButton();
        saveP = Utils.specifyBtn(this, save, PropNames.getS("bt_save"));
        save.addActionListener(new ActionListener (){
            public void actionPerformed(ActionEvent e)
            {
                savePressed();
            }
        });
        buttonPanel.add(saveP);
        return buttonPanel;
    }
    //Save the InfoProduct panel data to db
    @Override
    public void savePPressed(String panelName) { 
        if(panelName.equals("InfoProduct")) {
            String sqlWhere = "";
            // A new record gets an id of its own and is inserted: with an empty WHERE clause the
            // writer would update every stored record.
            boolean newRecord = recordId == null;
            if(newRecord)
                recordId = NumberUtils.generateRecordId(6);
            sqlWhere = " WHERE Record_ID='"+ sqlQuote(recordId)+"' ";
            feildLHWrkOrderSave = processFeildLHWrkOrderSave(feildLHWrkOrderSave);
            ConfigureAttr.writeTextFToDB("InfoProduct", infoAStrSave, infoCStrSave, feildLHWrkOrderSave, sqlWhere, recordId, true, newRecord);
            refreshList();
        }
    }
    //clean Hashtable before saving: turn the rating texts back into numbers
    Hashtable processFeildLHWrkOrderSave(Hashtable data) {
        Vector keys = new Vector(data.keySet());
        Hashtable out = new Hashtable();
        for(int i=0; i<keys.size();i++) {
            String key = (String)keys.elementAt(i);
            if(key.equals("Edibility") || key.equals("Rating")) {
                // The displayed field is read but not changed. A fresh ATextField carries the
                // numeric value, so the form keeps showing the descriptive text after saving.
                ATextField textField = (ATextField)data.get(key);
                ATextField textField1 = new ATextField();
                String value = textField.getText();
                if(value.indexOf("High") > -1 ) {
                    textField1.setText("5");
                }
                if(value.indexOf("Medium High") > -1 ) {
                    textField1.setText("4");
                }
                if(value.indexOf("Medium") > -1 && value.indexOf("Medium High") == -1 ) {
                    textField1.setText("3");
                }
                if(value.indexOf("Low") > -1 ) {
                    textField1.setText("0");
                }
                
                out.put(key,textField1);
            } else {
                // All other entries are passed through unchanged, so they share their components
                // with the display table.
                out.put(key,data.get(key));
            }
        }
        return out;
    }

    /**
     * reportPressed: This method is called to create and show report for the details.
     */
    @Override
    public void reportPressed(){
    printDetailsR("detailsReportW", infoAStr, null, dtaHWrkOrder);
    }

    /**
     * thePanelButtonPanel: return an empty button panel.
     */
    @Override
    protected JPanel thePanelButtonPanel(String panelName, boolean calledFromTheList) {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(new Color(190, 190, 190));
        buttonPanel.setPreferredSize(new Dimension(750, 30));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        return buttonPanel;
    }

    //Set up the data tables and the details panel
    @Override
    protected void init() {
        // Table sizes come from the configured caption and attribute counts.
        feildLHWrkOrder = new Hashtable(infoCStr.length);
        dtaHWrkOrder = new Hashtable(infoAStr.length);
        Utils.initDataSet(infoAStrSave, dtaHWrkOrder);
        info = setupAPanelK(infoCStr, infoTypeInt, feildLHWrkOrder, infoSlStr, infoDfStr, null, false);
        // Reads the customer from the freshly loaded record data. For a new record this depends on
        // what initDataSet put there.
        buyer = (String)dtaHWrkOrder.get("Customer");
    }

    /**
     * setupAPanelK: Set up panel from the temp arrays. Set up the data structures and set the
     * panel with appropriate components. Add components to the panel.
     */
    protected JPanel setupAPanelK(String[] labels, String[] types,
                                    Hashtable textLabel, String[] selection,
                                    String[] defStrings, String panelName, boolean btType) {
        downloadTheData();
        JPanel p = new JPanel(new BorderLayout());
        //control buttons
        if(panelName != null)
            p.add(thePanelButtonPanel0(panelName, btType), BorderLayout.NORTH);
        JScrollPane sp = setupPanelK(labels, types, textLabel, selection, defStrings, dtaHWrkOrder);
        p.add(sp, BorderLayout.CENTER);
        return p;
    }

    /**
     * setupPanelK: set up panel and return JScrollPane.
     */
    protected JScrollPane setupPanelK(String[] labels, String[] types,
                                        Hashtable textLabel, String[] selection,
                                        String[] defStrings, Hashtable dtaHWrkOrder) {
        KPanel p = new KPanel();
        p.setLayout(new LabeledPairLayout());
        p.add(new JLabel(" "), "label");
        p.add(new JLabel(" "), "field");
        // The label array ends with a null entry, added by createSaveConf or by the configuration.
        // The loop stops there rather than at labels.length.
        for (int i = 0; labels[i] != null; i++){
            if(labels[i].equals("Rating")) {
                JLabel labelField = new JLabel("", SwingConstants.RIGHT);
                labelField.setText(" ");
                ATextField textField = new ATextField(20);
                textField.setEditable(false);
                Color color = Color.WHITE;
                String val = (String)dtaHWrkOrder.get("Medicinal_Rating");
                int valI = (val == null || val.length() == 0) ? 0 : Integer.parseInt(val); // a new record has no rating yet: Low
                // The colour scale follows the same values as the text. 3 gives green, 4 yellow,
                // and 5 orange with white text. Everything else gives dark green with white text,
                // so the label stays readable.
                switch(valI){
                    case 3:
                        color = new Color(51,255,0);
                    break;
                    case 4:
                        color = new Color(255,255,0);
                    break;
                    case 5:
                        color = new Color(255,102,0);
                        textField.setForeground(Color.WHITE);
                    break;
                    default:
                        color = new Color(0,51,0);
                        textField.setForeground(Color.WHITE);
                }
                textField.setBackground(color);
                textField.setFont(new java.awt.Font("Arial",1,12));
                textLabel.put(labels[i], textField);
                p.add(labelField, "label");
                p.add(textField, "field");
            }else if(labels[i].equals("Edibility")) {
                JLabel labelField = new JLabel("", SwingConstants.RIGHT);
                labelField.setText(" ");
                ATextField textField = new ATextField(20);
                textField.setEditable(false);
                Color color = Color.WHITE;
                String val = (String)dtaHWrkOrder.get("Edibility");
                int valI = (val == null || val.length() == 0) ? 0 : Integer.parseInt(val); // a new record has no rating yet: Low
                switch(valI){
                    case 3:
                        color = new Color(51,255,0);
                    break;
                    case 4:
                        color = new Color(255,255,0);
                    break;
                    case 5:
                        color = new Color(255,102,0);
                        textField.setForeground(Color.WHITE);
                    break;
                    default:
                        color = new Color(0,51,0);
                        textField.setForeground(Color.WHITE);
                }
                textField.setBackground(color);
                textField.setFont(new java.awt.Font("Arial",1,12));
                textLabel.put(labels[i], textField);
                p.add(labelField, "label");
                p.add(textField, "field");
            }else{
                // The type string must parse as an integer. Type 7 gives a text area, and any
                // other value gives a single-line field.
                setupTextLabel(p, labels[i], defStrings[i], textLabel, Integer.valueOf(types[i]).intValue(), selection[i]);
            }
        }
        JScrollPane ret = new JScrollPane(p, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        return ret;
    }

    /**
     * setupTextLabel: create textfield and add two field to the p-panel - label, and field.
     * add the created textfield to the Hashtable with the textLabel
     */
    protected void setupTextLabel(JPanel p, String labelText, String fieldText, Hashtable textLabel, int dataType, String selection){
        JLabel labelField = new JLabel("", SwingConstants.RIGHT);
        labelField.setText(labelText);
        panelLabels.put(labelText, labelField);
        DateChooserField dc = null;
        JComboBox chooser = null;
        JFieldBtPanelI fieldBtPanel = null;
        String[] sel = null;
        Component textField = null;
        //create text field component
        switch(dataType) {
            case 7: // Text Area
                textField = new ATextArea(5, 6);
                textField.setFont(new java.awt.Font("Arial",1,12));
                ((ATextArea)textField).setLineWrap(true);
                ((ATextArea)textField).setBorder(new EtchedBorder());
                ((ATextArea)textField).setText(fieldText);
                ((ATextArea)textField).setBackground(new Color(215, 215, 215));
                ((ATextArea)textField).setEditable(true);
            break;
            default: // TextField
                textField = new ATextField(20);
                ((JTextField)textField).setFont(new java.awt.Font("Arial",1,12));
                ((JTextField)textField).setText(fieldText);
                ((JTextField)textField).setEditable(true);
                ((JTextField)textField).setBackground(new Color(215, 215, 215));
        }
        textLabel.put(labelText, textField);
        p.add(labelField, "label");
        p.add(textField, "field");
    }

    /**
     * downloadTheData: Download the data from infoProduct using the recordId into dtaHWrkOrder.
     */
	protected void downloadTheData(){
        // New records have no row yet, so dtaHWrkOrder keeps the values set by initDataSet.
        if(recordId != null){
            String query = "SELECT * FROM infoProduct WHERE Record_ID='"+ sqlQuote(recordId)+"'";
            UseDB.getInstance(dbName);
            UseDB.selectUnique(query, dtaHWrkOrder);
        }
    }

    /**
     * theHeadPanel: Create the head panel.
     */
    @Override
    protected JPanel theHeadPanel() {
        JPanel thePanel = new JPanel(new BorderLayout());
        JPanel headPanel = theHeadPanelMain(null, null);
        JPanel bottomMargin = new JPanel(new BorderLayout());
        bottomMargin.setBorder(BorderFactory.createEtchedBorder());
        bottomMargin.setForeground(Color.white);
        bottomMargin.add(new JLabel("         "), BorderLayout.CENTER);
        thePanel.add(headPanel, BorderLayout.CENTER);
        thePanel.add(bottomMargin, BorderLayout.SOUTH);
        return thePanel;
    }

    //create saving config arrays
    static void createSaveConf(){
        Vector trCStr = new Vector();
        Vector trAStr = new Vector();
        for(int i=0; i<infoCStr.length-1; i++){
            trCStr.add(infoCStr[i]);
        }
        trCStr.add(null);
        for(int i=0; i<infoAStr.length-1; i++){
            trAStr.add(infoAStr[i]);
        }
        trAStr.add(null);
        // toArray is given a one-element array. When the Vector holds more elements, a new array
        // of the Vector's size is returned and assigned.
        infoCStrSave = (String[])trCStr.toArray(infoCStrSave);
        infoAStrSave = (String[])trAStr.toArray(infoAStrSave);
        String[] name = new String[0];
        String[] caption = new String[0];
        String[] type = new String[0];
        ConfigureAttr.addAttrDataFormat(name, caption, type, infoNameVal);
    }

    //create hash for saving data
    Hashtable createSaveFieldHashTable() {
        Hashtable out = new Hashtable();
        out.putAll(feildLHWrkOrder);
        return out;
    }

    protected void setupTheDataFields() {}


    /**
     * createDocTypeCBox: Create the document type combo box with the supported types:
     * project, work order, simple job and quote.
     */
    JComboBox createDocTypeCBox(){
        JComboBox cb = new JComboBox();
        cb.addItem("Project");
        cb.addItem("Wrk Order");
        cb.addItem("Simple Job");
        cb.addItem("Quote");
        cb.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                setupWrkOrderFields();
            }
        });
        return cb;
    }

    void setupWrkOrderFields(){

    }

    /**
     * createLocationBox: combo box with warehouse location
     */
    JComboBox createLocationBox(){
        JComboBox atLocation = new JComboBox();
        int k = StockDetails.warehouseList.size();
        // With no warehouses a single empty entry is added. setSelectedIndex(-1) then clears the
        // selection. Otherwise the last warehouse is preselected.
        if(k == 0)
            atLocation.addItem("");
        for(int i=0; i<k; i++)
            atLocation.addItem((String)StockDetails.warehouseList.elementAt(i));
        atLocation.setSelectedIndex(k-1);
        return atLocation;
    }

    /**
     * downloadTheCustomerID: Download all customer IDs from table OrdCustomer and put them
     * into the Vector customerIDs.
     */
    protected void downloadTheCustomerID() {
        customerIDs = new Vector();
        String query = "SELECT Customer_ID FROM OrdCustomer ";
        query += " WHERE Customer_Type='Customer'";
        UseDB.getInstance(dbName);
        UseDB.selectSet(query, customerIDs);
    }

    /**
     * createCustomerB: create a combo box with the customer IDs.
     */
    JComboBox createCustomerB() {
        downloadTheCustomerID();
        JComboBox customerB = new JComboBox();
        // An empty result still yields one blank item, so the box is never empty.
        if(customerIDs.size() != 0){
            for(int i=0; i<customerIDs.size(); i++)
                customerB.addItem(customerIDs.elementAt(i));
        }  else customerB.addItem("");
        return customerB;
    }

    /**
     * fillTheCustomerData: download the data of the buyer and put it in the customer fields.
     */
    void fillTheCustomerData(boolean newForm){
        downloadTheCustomerData(buyer);
        fillTheData(feildLHCustomer, dtaHCustomer);
    }

    /**
     * downloadTheCustomerData: Read the data for the specified customer ID, put the data in
     * the hash table.
     */
    protected void downloadTheCustomerData(String customerId){
        String query = "SELECT * FROM OrdCustomer WHERE Customer_ID = '"+ sqlQuote(customerId)+"'";
        UseDB.getInstance(dbName);
        UseDB.selectUnique(query, dtaHCustomer);
    }

    /**
     * updateRecordStatus: Update the record status if appropriate button is pressed. State and
     * the status are provided by the callee.
     */
    @Override
    protected void updateRecordStatus(String state, String status) {
        updateRecordStatus(state, status, recordId);
    }

    /**
     * updateRecordStatus: Update the approval status and the processing state of the record.
     */
    public static void updateRecordStatus(String state, String status, String recordId) {
        // These checks compare references with ==, so only the empty literal, or a string equal to
        // it by identity, counts as empty here.
        if (state == null || state == "") return;
        Hashtable values = new Hashtable(1);
        values.put("Approval_Status", status);
            String stateClause = "";
            String query = "";
            if (state != null  &&  state != "")
	            stateClause = ", Processing_State='"+ sqlQuote(state)+"'";
            // With a status, both approval status and processing state are set. Without a status,
            // only the processing state is set. The values table is passed alongside the built
            // query.
            if (status != null  &&  status != "")
                	query = "UPDATE WrkOrdHeader SET Approval_Status='"+ sqlQuote(status)+ "' "+ stateClause+" where Order_Number = '"+sqlQuote(recordId)+"'";
            else  if (state != null  &&  state != "")
                	query = "UPDATE WrkOrdHeader SET Processing_State='"+ sqlQuote(state)+"'"+" where Order_Number = '"+sqlQuote(recordId)+"'";

            UseDB.getInstance(Utils.dbName);
            UseDB.updateUnique(query, values);
        }

    /**
     * orderFulfillPressed: Create the order transaction; if it was created, the status is set
     * to "Paid" and the state to "Accounts".
     */
    public statusData orderFulfillPressed() {
        String status = "";
        String state = "";
        Vector recordIdV = new Vector();
        recordIdV.add(recordId);
        //process dollar amounts
        String priceS = ConfigureAttr.zeroSubstitute(dtaHWrkOrder.get("Total_Price"));
        priceS = Utils.processDollarAmount(priceS);
        String taxS = ConfigureAttr.zeroSubstitute(dtaHWrkOrder.get("Total_Tax"));
        taxS = Utils.processDollarAmount(taxS);
        String costS = ConfigureAttr.zeroSubstitute(dtaHWrkOrder.get("Cost"));
        costS = Utils.processDollarAmount(costS);
        // The price is passed twice, with "0" in the next slot. The customer comes from the loaded
        // record.
        String trId = TransactionUtils.createOrderTransaction(
            desktop, recordIdV, "Wrk Order", "Work Order Fulfilled", priceS, priceS, "0", taxS, costS,
            (String)dtaHWrkOrder.get("Customer"));
        // The status and state stay empty unless a transaction id was returned. The status update
        // then receives empty strings.
        if(trId != null && trId.length()>0) {
            status = "Paid";
            state = "Accounts";
        }
        return statusiButtonPressed(status, state);
    }
     
    @Override
    public void dispose() {
        super.dispose();
    }

	void createChart() {
}
}
