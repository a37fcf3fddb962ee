/*
 * Builds the editing window for one product info record. On construction, init() reads the stored
 * InfoProductB row for recordId into dtaHWrkOrder and lays out one labelled input per configured
 * caption, collecting the inputs in feildLHWrkOrder. fillTheDataS then receives both maps, and the
 * form is shown under a Details tab. A Notes tab is added only when a record id exists. Saving
 * writes the inputs in feildLHWrkOrder back through ConfigureAttr.writeTextFToDB and refreshes the
 * list, and the Set Image button stores a chosen file path for the record in WrkOrderImage.
 */
package venice.view.infoB;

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
import javax.swing.SwingConstants;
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
    
	public static int completeType=0;    
    
	protected Vector feildLVWrkOrder=new Vector();
	/**
	 * Maps each caption text to its input component (text area or text field); setupTextLabel
	 * fills it and savePPressed writes from it.
	 */
	protected Hashtable feildLHWrkOrder;
	/**
	 * Holds the column values of the loaded InfoProductB row as filled by UseDB.selectUnique; init
	 * creates it before the query runs.
	 */
	protected Hashtable dtaHWrkOrder;	
	
	JScrollPane ordHistory=null;
    JScrollPane customer=null;
	
    Hashtable feildLHCustomer;
    Hashtable dtaHCustomer;
                
	/**
	 * These arrays are read together by index in setupPanelK, so captions, type codes, defaults
	 * and selections must line up entry for entry, and the caption array must hold a null entry
	 * where the fields end.
	 */
	static String[] infoCStr=ConfigureAttr.getDetCaptionsS("InfoB","Product");  
	static String[] infoTypeInt=ConfigureAttr.getDTypeS("InfoB","Product");
	static String[] infoAStr=ConfigureAttr.getDetAttrsS("InfoProductB")  ;
	static String[] infoDfStr=ConfigureAttr.getDDefaultsS("InfoB","Product")  ;
	static String[] infoSlStr=ConfigureAttr.getDSelectionS("InfoB","Product");
	static Hashtable infoNameVal=ConfigureAttr.getAttrData("InfoB","Product");
	
	JPanel info;
    infoNoteDetails orderNoteDetails;
    
    JPanel saveP;

    public Image bgImage;
    		    
  	/**
  	 * Each constructor hands its arguments to TheDetails and then runs initWrkOrder, so the form
  	 * is built the same way whether or not a record id is given.
  	 */
  	public infoDetails(JFrame frame, Object parent){
        super("",parent,true);
        initWrkOrder();
	}

    public infoDetails(JFrame frame, Object parent,String recId){
        super("",parent,recId);        
        initWrkOrder();
    }

    public infoDetails(JFrame frame, Object parent,String recId, JDesktopPane desktop){
        super("",parent,recId,desktop);        
        initWrkOrder();
    }
    
    /**
     * init must run first because it creates the two maps and the info panel that fillTheDataS and
     * the Details tab use; tabs is cast to JTabbedPane here and in setupNotes.
     */
    void initWrkOrder(){
        init();
        fillTheDataS(feildLHWrkOrder,dtaHWrkOrder,infoNameVal);
        ((JTabbedPane)tabs).addTab("Details",null, buildImagesPanelDD("","Details",info,null));
        // A new record (null id) gets no Notes tab at this point.
        if (recordId!=null) setupAddtionalTabs();
    }
    void setupAddtionalTabs(){
            setupNotes();
    }
	
    /**
     * Expects in to contain at least one '#' and uses the text between the first and second '#' as
     * the address, so "7#target" gives "target"; without a '#' the index access throws
     * ArrayIndexOutOfBoundsException.
     */
    public void runChildCommand(String in,String runChildCommandName){
        String[] id=in.split("#");
        String address=id[1];
        Mailer mailer= Mailer.getInstance();
        Mailer.runMailer(address,runChildCommandName);
        mailer.runChildCommand(in,runChildCommandName);
    }
        
	void setupOrderHistory(){
    }
    
    void setupOrderStagesDetails(){
    }

    void setupOrderLaborDetails(){
    }

    void setupOrderEquipmentDetails(){
    }

    void setupInventory(){
    }

    /**
     * The notes list is keyed by recordId and given this window as its owner.
     */
    void setupNotes(){
        organizerProjectNoteDetails list =new organizerProjectNoteDetails(recordId, this);
        ((JTabbedPane)tabs).addTab("Notes", list);
    }
    
    /**
     * Builds the note details on the same tabs and shares dtaHWrkOrder with them as parent data.
     */
    void setupNoteDetails(){
    	orderNoteDetails=new infoNoteDetails(tabs,recordId);
    	orderNoteDetails.setParentData(dtaHWrkOrder);
    }
    
    
    /**
     * Writes the WrkOrderImage row whose Order_ID equals recordId, storing the path as Image_Name;
     * the id is escaped for the WHERE clause while the raw id goes into the data map.
     */
    public static void setImageLocation(String imageLocation, String recordId) {
        String sqlWhere = " WHERE Order_ID='" + quoteLiteral(recordId) + "'";
        String[] attrStr = {"Order_ID", "Image_Name"};
        Hashtable data = new Hashtable();
        data.put("Order_ID", recordId);
        data.put("Image_Name", imageLocation);
        ConfigureAttr.writeTextFToDB("WrkOrderImage", attrStr, data, sqlWhere);
    }

    /**
     * Doubles each single quote so the value can sit inside a SQL string literal: it's becomes
     * it''s. A null value stays null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }



    /**
     * Places the record image above a Set Image button in a column on the west side, with the
     * given product panel in the centre, all wrapped in a scroll pane that adds bars only when
     * needed.
     */
    public JScrollPane buildImagesPanel(String title,JPanel product){
        JPanel customPanel=new JPanel();
        customPanel.setBorder(new TitledBorder(""));
        customPanel.setLayout(new BorderLayout());
        JPanel cPanel=new JPanel(new VerticalFlowLayout());
        JPanel rPanel=product;
        String imageLocation=getImageLocation(recordId);
        // fall back to the default image when none is stored
        if (imageLocation==null || imageLocation.length()==0 || imageLocation.equals("images/thebusinessoft_b.gif"))   imageLocation="images/thebusinssoft_b.gif";
        if (imageLocation!=null && imageLocation.length()>0){
            // A width of 120 with height -1 scales the image to 120 pixels wide and keeps its
            // aspect ratio.
            mainImage= Utils.getImageA(imageLocation, this).getScaledInstance(120, -1, Image.SCALE_DEFAULT);
            JLabel mainImageLabel=new JLabel("");
            mainImageLabel.setPreferredSize(new Dimension(100,22));
            if (mainImage!=null)     jMainImage.setIcon(new ImageIcon(mainImage));
        }
        cPanel.add(jMainImage, null);
        JButton mainImageBt=new JButton("Set Image");
        mainImageBt.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                pictureBtPressed();
            }
        });
        cPanel.add(mainImageBt, null);
        customPanel.add(cPanel,BorderLayout.WEST );
        customPanel.add(rPanel,BorderLayout.CENTER);
        return (new JScrollPane(customPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));
    }    

    /**
     * The file chooser is created on first use and reused afterwards. After an approved choice the
     * picture is shown, its absolute path is stored for recordId, and the window repaints.
     * Clearing the selected file at the end keeps the previous choice from being preselected next
     * time.
     */
    protected void pictureBtPressed() {
        if (fc==null) initFileChooser();
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            String pth=file.getAbsolutePath();
            setupPicture(pth);
            setImageLocation(pth,recordId);
            repaint();
        }
        fc.setSelectedFile(null);
    }

    
	/**
	 * When the record has no id yet, the extra tabs are set up first; then the InfoProduct panel
	 * is saved and the list refreshed.
	 */
	public void savePressed(){
        if (recordId==null || recordId.length()==0) setupAddtionalTabs();
		savePPressed("InfoProduct");
		refreshList();
	}
		    
    /**
     * A new record (null id) gets its own dark bar holding only a Close button, while an existing
     * record uses the inherited bar. In both cases a Save button is appended and its panel is kept
     * in saveP.
     */
    protected JPanel theButtonPanel(){
    	JPanel buttonPanel;
    	if (recordId==null){
    		buttonPanel = new JPanel();
    		buttonPanel.setBackground(new Color(30,30,30));
    		buttonPanel.setMinimumSize(new Dimension(500,30));
    		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    		JButton cancel = new JButton();
    	    JPanel cancelP = Utils.specifyBtn(this,cancel,PropNames.getS("bt_close"));
    	    cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    closePressed();
                }
            });
    	    buttonPanel.add(cancelP);
    	}else
    		buttonPanel = super.theButtonPanel();
        JButton save = new JButton();
        saveP = Utils.specifyBtn(this,save,PropNames.getS("bt_save"));
        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	savePressed();
            }
        });
        buttonPanel.add(saveP);

        return buttonPanel;
    }
        
    /**
     * Only the panel name InfoProduct does anything. With no recordId the WHERE clause stays
     * empty, and writeTextFToDB receives it together with the null id.
     */
    public void savePPressed(String panelName){
        if (panelName.equals("InfoProduct")){
            String sqlWhere="";
            if (recordId!=null) sqlWhere=" WHERE Record_ID='"+quoteLiteral(recordId)+"' ";
            Vector pictQuote=new Vector(feildLHWrkOrder.keySet());
            ConfigureAttr.writeTextFToDB("InfoProductB", infoAStr, infoCStr, feildLHWrkOrder, sqlWhere, recordId);
            refreshList();
        }
    }
    
    /**
     * The report is built from the loaded row in dtaHWrkOrder, using the attribute names in
     * infoAStr.
     */
    public void reportPressed(){
        printDetailsR("detailsReportW2", infoAStr, null,dtaHWrkOrder);
    }
    
    /**
     * Returns an empty grey bar for every panel name, so per-panel bars carry no buttons.
     */
    protected JPanel thePanelButtonPanel(String panelName,boolean calledFromTheList){
    	 JPanel buttonPanel = new JPanel();
         buttonPanel.setBackground(new Color(190,190,190));
         buttonPanel.setPreferredSize(new Dimension(750,30));
         buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
         return buttonPanel;
    }
	    
	/**
	 * Sizes both maps to the configured arrays and gives dtaHWrkOrder an entry for every attribute
	 * before the form is built, since building the form also loads the stored row into it.
	 */
	protected void init(){
		feildLHWrkOrder = new Hashtable(infoCStr.length);
		dtaHWrkOrder = new Hashtable(infoAStr.length);
	
		Utils.initDataSet(infoAStr,dtaHWrkOrder);
		
		info=setupAPanelK(infoCStr,infoTypeInt,feildLHWrkOrder,infoSlStr,infoDfStr,null,false);
	}

    
    /**
     * downloadTheData runs before the fields are built so that dtaHWrkOrder already holds the
     * stored row. A null panelName, as init passes, means no button bar is placed on top.
     */
    protected JPanel setupAPanelK(String[] labels,String[] types,Hashtable textLabel,String[] selection ,String[] defStrings,String panelName,boolean btType ) {
        downloadTheData();
        JPanel p=new JPanel(new BorderLayout());
        if (panelName!=null) p.add(thePanelButtonPanel0(panelName,btType),BorderLayout.NORTH);
        JScrollPane sp=setupPanelK(labels,types,textLabel,selection,defStrings,dtaHWrkOrder);
        p.add(sp,BorderLayout.CENTER);
        return p;
    }
    
    /**
     * Starts with a blank label and field pair as a top spacer. The loop stops at the first null
     * caption, so types, defStrings and selection need at least as many entries. Each type string
     * must parse as an integer, or Integer.valueOf throws NumberFormatException.
     */
    protected JScrollPane setupPanelK(String[] labels,String[] types,Hashtable textLabel,String[] selection,String[] defStrings,Hashtable dtaHWrkOrder) {
        
        KPanel p=new KPanel();
        p.setLayout(new LabeledPairLayout());
        p.add(new JLabel(" "),"label");
        p.add(new JLabel(" "),"field");
        for (int i=0;labels[i]!=null;i++){
            setupTextLabel(p,labels[i],defStrings[i],textLabel,Integer.valueOf(types[i]).intValue(),selection[i]);
        }
        JScrollPane ret=new JScrollPane(p,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        return ret;
    }
   
    /**
     * Stores the label in panelLabels and the input in textLabel under the same caption text, so a
     * repeated caption replaces the earlier entry in both maps. Type code 7 gives a wrapping
     * five-row text area; every other code gives a 20-column text field, each prefilled with
     * fieldText.
     */
    protected void setupTextLabel(JPanel p, String labelText, String fieldText,Hashtable textLabel,int dataType,String selection) {
        JLabel labelField=new JLabel("", SwingConstants.RIGHT);
        labelField.setText(labelText);
        panelLabels.put(labelText,labelField);
        DateChooserField dc=null;
        JComboBox chooser=null;
        JFieldBtPanelI fieldBtPanel=null;
        String[] sel=null;
                
        Component textField = null;

        switch (dataType) {
        case 7:
        	textField = new ATextArea(5,6);
            textField.setFont(new Font("Arial", Font.BOLD, 12));
            ((ATextArea)textField).setLineWrap(true);
            ((ATextArea)textField).setBorder(new EtchedBorder());
            ((ATextArea)textField).setText(fieldText);
            
            ((ATextArea)textField).setBackground(new Color(215,215,215));
            ((ATextArea)textField).setEditable(true);
          break;
        default:
        	textField = new ATextField(20);
            textField.setFont(new Font("Arial", Font.BOLD, 12));
            ((ATextField)textField).setText(fieldText);
            ((ATextField)textField).setEditable(true);
            ((ATextField)textField).setBackground(new Color(215,215,215));
        }
        
        textLabel.put(labelText, textField);
                
        p.add(labelField,"label");
        p.add(textField,"field");
    }

    /**
     * Nothing is loaded for a new record. Otherwise UseDB.getInstance is called with dbName, and
     * the single InfoProductB row with this Record_ID is read into dtaHWrkOrder.
     */
    protected void downloadTheData(){
    	if (recordId!=null){
	    	String query="SELECT * FROM InfoProductB WHERE Record_ID='"+quoteLiteral(recordId)+"'";
	    	UseDB.getInstance(dbName);
	    	UseDB.selectUnique(query,dtaHWrkOrder);    		
		}
    }
       
    /**
     * The returned head holds only a blank label inside a margin panel.
     */
    protected JPanel theHeadPanel(){
        JPanel thePanel = new JPanel(new BorderLayout());
        theHeadPanelMain(null,null);
        JPanel bottomMargin1 = new JPanel(new BorderLayout());
        bottomMargin1.setForeground(Color.white);
        bottomMargin1.add(new JLabel("         "), BorderLayout.CENTER);
        thePanel.add(bottomMargin1,BorderLayout.CENTER);
        return thePanel;
    }
    
    protected JPanel theHeadPanelMain(Image image, Color color) {
        JPanel headPanel = new JPanel(new BorderLayout());
        headPanel.setBackground(Color.WHITE);
        headPanel.add(new JLabel(" "),BorderLayout.CENTER);

        return headPanel;
    }

    /**
     * Returns a new map with the same caption-to-component entries, so adding or removing keys in
     * it leaves feildLHWrkOrder unchanged.
     */
    Hashtable createSaveFieldHashTable(){
        Hashtable out=new Hashtable();
        out.putAll(feildLHWrkOrder);
        return out;
    }

}
