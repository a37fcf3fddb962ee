package venice.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import kiwi.ui.KPanel;

import venice.utils.JParentPanel;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AuditUtils;
import venice.utils.graphics.UICobstants;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATable;

/**
 * Panel holding a scrollable list table with an optional bottom margin.
 */

public class TheListPane extends JPanel implements statusListener {
    protected JParentPanel details=null; 

    protected String runChildCommandName="";

    /**
     * Array of letters for a toolbar.
     */
    public static final String[] letter={"0","0","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    protected boolean ALLOW_ROW_SELECTION=true;

    /**
     * Letter displayed in a list.
     */
    public String keyLetter="0";

    /**
     * Row nu in a table selected by User by a mouse click.
     */
    public int selectedRow=-1;

    /**
     * Parent component.
     */
    public Component theParent;

    protected boolean clearSelection=false; 

    /**
     * Interface between model and table.
     */
    public TableSorter sorter=null;
    protected int selRow;

    /**
     * List table.
     */
    public ATable table;

    /**
     * Record identification.
     */
    public String recordId;

    protected String sql=null;
    protected String sql1=null;
    protected String refreshSql="";
    protected  TheDetails selectedDetails=null;

    /**
     * Default constructor.
     */
    public TheListPane() {
        super(new BorderLayout());
        // sql is still null here, so refreshSql becomes null. fillTheList relies on setupSorter()
        // to build the sorter.
        refreshSql=sql;
        fillTheList();
        init1();
    }


    /**
     * Constructor.
     */
    public TheListPane(String sql) {
        super(new BorderLayout());
        refreshSql=sql;
        this.sql=sql;
        fillTheList();
        init1();
    }


    /**
     * Constructor.
     */
    public TheListPane(String sql,JParentPanel details,int num) {
        super(new BorderLayout());
        refreshSql=sql;
        this.sql=sql;
        this.details=details;
        fillTheList(num);
        init1();
    }


    /**
     * Constructor
     */
    public TheListPane(String sql,String sql1,JParentPanel details,int num) {
        // This constructor leaves refreshSql as the empty string set in its declaration.
        super(new BorderLayout());
        this.sql=sql;
        this.sql1=sql1;
        this.details=details;
        fillTheList(num);
        init1();
    }


    /**
     * Constructor.
     */
    public TheListPane(TheTableModel tableModel) {
        super(new BorderLayout());
        // Assigning sql to itself keeps it null. The table model given as argument provides the
        // data instead.
        this.sql=sql;
        fillTheList(tableModel);
        init1();
    }


    /**
     * Returns table.
     */
    public ATable getTable() {
        return table;
    }


    /**
     * @param table The table to set.
     */
    public void setTable(ATable table) {
        this.table = table;
    }


    /**
     * Sets ticks in a column of a check boxes.
     */
    protected void setTick(boolean val) {
        // The tick column is always the last model column. Every row gets the same value, and an
        // empty table leaves nothing changed.
        int nu = sorter.getRowCount();
        int last = sorter.getColumnCount()-1;

        for (int i=0; i<nu; i++) {

            sorter.setValueAt(new Boolean(val),i, last);
        }
    }

    /**
     *Deletes multiple records.
     */
    public  synchronized void deleteMultipleRecordsT() {

        String titleS=PropNames.getS("bt_delete_question_choose_m");
        String titleDeleteS=PropNames.getS("bt_delete_question_m");
        if(AuditUtils.isAudit()) {titleDeleteS=PropNames.getS("bt_delete_question_audit");}

        int nu0 = sorter.getRowCount();
        int colNu0 = sorter.getColumnCount()-1;

        // only the first row's tick is checked here
        if(nu0>0){
            getRecordID(0,0);
            // The last column is assumed to hold a Boolean tick, as written by setTick. A null
            // there would fail on booleanValue.
            Boolean b=(Boolean)sorter.getValueAt(0,colNu0);
            boolean send = b.booleanValue();
            if(send == false){
                AOptionPane.showMessageDialog(TheListPane.this,titleS);
                return;
            }
        }

        final int nu = sorter.getRowCount();
        final int colNu = sorter.getColumnCount()-1;

        // The row and tick-column counts are captured before the worker starts, so rows added or
        // removed while it runs are not seen by the loop.
        final JFrame dialog = AOptionPane.createProgressFrame(TheListPane.this,125);
        // Deletion runs off the event thread so the progress frame can paint. The loop, the
        // dispose and the refresh all run on this worker thread.
        Thread newTread = new Thread() { 
            public void run() {
                boolean deleted=false;
                for (int i=0; i<nu; i++) {
                    String recordId = getRecordID(i,0);
                    Boolean b=(Boolean)sorter.getValueAt(i,colNu);
                    boolean send = b.booleanValue();
                    if (send) {
                        deleteTheRecord(recordId);
                        deleted=true;
                    }   
                }
                // The progress frame is disposed only after every ticked row has been visited. The
                // list is rebuilt only when at least one record was deleted.
                dialog.dispose();
                if(deleted) {refreshTheList();}
            }
        };
        newTread.start();
    }



    /**
     *To be defined in the sublcass.
     */
    protected void setupSorter() {
    }



    /**
     *Does nothing here.
     */
    public void conductStatusAction(statusData sd) {
    }


    /**
     * Sets up the sorter over the given table model.
     */
    public void setupSorter(TheTableModel tableModel) {
        sorter = new TableSorter(tableModel); 
    }


    /**
     * To be defined in the subclass.
     */
    protected void setupSorter(String sql) {

    } 


    
    
    protected void runChildCommand(String in,String name) {
        return;
    }      


    public void runChildCommandD(String in,String name) {
        runChildCommand(in,name);
    }  


    /**
     *Retranslates captions of a list table, if any.
     */
    public void translateTableCaptions() {
        Vector<String> captions = getTableCaptions();
        resetTableCaptions(captions);
    }


    /**
     *Resets table header captions.
     */
    public void resetTableCaptions(Vector<String> captions) {
        if(table==null)return;
        if(captions==null)return;
        if(captions.size()==0)return;
        int sz=table.getTableHeader().getColumnModel().getColumnCount();
        // Only as many columns are relabelled as there are both captions and columns.
        sz=Math.min(captions.size(), sz);
        for(int i=0;i<sz;i++){
            String caption=captions.get(i);
            table.getTableHeader().getColumnModel().getColumn(i).setHeaderValue(caption);
        }
    }


    /**
     *Retranlates captions of a list table.
     */
    public void translateTableCaptions(String tablename) {
        Vector<String> captions = getTableCaptions(tablename);
        resetTableCaptions(captions);
    }


    /**
     *Returns table captions corresponding to column names, if any.
     */
    public Vector<String> getTableCaptions(String tablename) {
        if(tablename==null||tablename.length()==0)return null;
        Vector<String> captions=new Vector<String>();
        Vector<String> attr=new Vector<String>();

        // Spaces in model column names become underscores, so they can be matched against
        // attribute names.
        Vector<String> colName =sorter.tableModel.getColumnNames();
        Vector<String> colNameS=new Vector<String>();
        for(String name:colName) {
            name=name.replaceAll(" ","_");
            colNameS.add(name);
        }
        // The result is assumed to contain both AttrCaption and AttrName vectors of equal length.
        Hashtable<String, Vector<String>> data = ConfigureAttr.selectAttributes(tablename);
        captions=data.get("AttrCaption");
        attr=data.get("AttrName");
        Vector<String> out=new Vector<String>();
        // Every attribute whose name matches adds its caption, in column order. Duplicates are
        // then removed, so the list can come out shorter than the column count.
        for(String name:colNameS) {
            for(int i=0;i<attr.size();i++) {
                if(name.equals(attr.get(i))) {
                    out.add(captions.get(i));
                }
            }
        }
        out=NumberUtils.removeDuplicates(out);
        return out;
    }


    /**
     *Gets table captions.
     */
    public Vector<String> getTableCaptions() {
        String tablename=sorter.tableModel.getsTableName();
        if(tablename==null||tablename.length()==0)return null;
        Vector<String> captions=new Vector<String>();
        Vector<String> attr=new Vector<String>();

        Vector<String> colName =sorter.tableModel.getColumnNames();
        Vector<String> colNameS=new Vector<String>();
        for(String name:colName) {
            name=name.replaceAll(" ","_");
            colNameS.add(name);
        }
        Hashtable<String, Vector<String>> data = ConfigureAttr.selectAttributes(tablename);
        captions=data.get("AttrCaption");
        attr=data.get("AttrName");
        Vector<String> out=new Vector<String>();
        // Only the first matching attribute is used. A column with no match keeps its own name
        // with underscores turned back into spaces, so the output has one entry per column.
        for(String name:colNameS) {
            boolean found=false;
            for(int i=0;i<attr.size();i++) {
                if(name.equals(attr.get(i))) {
                    out.add(captions.get(i));
                    found=true;
                    break;
                }
            }
            if(!found){
                name=name.replaceAll("_"," ");
                out.add(name);
            }
        }
        return out;
    }




    /**
     * Entry Id. 
     */    
    public  String entryId=new String();

    /**
     * Table List Selection Model.
     */
    public ListSelectionModel lsm;

    /**
     * Returns all values of a row in a selected format:e.g. 
     * value#value#value#
     */
    public String getSelectedRowVals (int i) {
        // Every column is joined with a trailing '#'. For example, values 7 and "Ann" give
        // "7#Ann#", and a null cell becomes "null#".
        String out=new String();
        for(int k = 0; k < sorter.getColumnCount(); k++ ) {
            out = out + sorter.getValueAt(i,k)+ "#";
        }
        return out;
    }


    /**
     * Creates a new table. To be overriden in at subclass level.
     */
    protected ATable createTable(TableSorter sorter) {
        return new ATable(sorter);
    }


    /**
     * Finalizer.
     */
    protected void finalize() {
    }


    /**
     *  Exports table data to a CSV file. 
     * 
     */
    public File exportToCSV(String filename) {
        TheTableModel theTableModel = (TheTableModel) sorter.getTableModel();
        return theTableModel.exportToCSV(filename);
    }



    public int listSelectionModel=0;

    public JPanel bottomMargin;
    public JPanel newContentPane;
    public JPanel panel1;

    /**
     * Creates a new instance of Scroll Table List.
     * @returns JPanel with Table and Scroll.
     */
    protected JPanel theListPaneInt(boolean newList) {

        JPanel panel = new KPanel();
        panel.setLayout(new GridLayout(1,0));      

        // setupSorter() must leave a non-null sorter, or the following lines fail. The base
        // version leaves it unchanged, so a model-based constructor or a subclass has to provide
        // one.
        setupSorter();
        table = createTable(sorter);
        // Attaching the header lets the sorter react to clicks on column headers.
        sorter.setTableHeader(table.getTableHeader());
        table.setPreferredScrollableViewportSize(new Dimension(400, 70)); 
        table.setSelectionMode(listSelectionModel);// is =0

        if (ALLOW_ROW_SELECTION) { // true by default
            ListSelectionModel rowSM = table.getSelectionModel();
            rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Only the final event of a drag or change is handled, so the child command
                    // runs once per selection.
                    if (e.getValueIsAdjusting()) //Ignore extra messages.
                        return;
                    lsm = (ListSelectionModel)e.getSource();

                    if (!lsm.isSelectionEmpty()) {
                        // The view index of the first selected row is passed straight to the
                        // sorter, so the values read are the ones shown in that row.
                        selectedRow = lsm.getMinSelectionIndex();
                        String in=getSelectedRowVals(selectedRow);
                        if (details!=null) {
                            // When a details panel is set it receives the row string under
                            // runChildCommandName. Otherwise the pane's own hook is called with an
                            // empty name.
                            details.runChildCommand(in, runChildCommandName);
                        } else {
                            runChildCommand(in, "");
                        }
                    } 
                    // Clearing happens after the command runs, so the same row can be clicked
                    // again and fire once more.
                    if (clearSelection==true)  {lsm.clearSelection();} 
                }
            });
        }else {
            table.setRowSelectionAllowed(false);
        }
        //Lay out the scroll pane.
        table.setBorder( new EmptyBorder(0,0,0,0));
        final JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setBorder(new EmptyBorder(0,0,0,0) );
        scrollPane.getViewport().setBackground(Color.WHITE);
        panel.add(scrollPane, BorderLayout.CENTER);
        panel.setBorder( new EmptyBorder(0,0,0,0) );
        return panel;
    }


    /**
     * The content pane must already exist, since it is re-added here. Captions are translated last
     * because they need both the table and the sorter.
     */
    void init1() {
        bottomMargin = new JPanel(new BorderLayout());
        setupBottomMargin();
        add(newContentPane,BorderLayout.CENTER );
        add(bottomMargin,BorderLayout.SOUTH);
        translateTableCaptions();
    }



    public void fillTheList(int num)  {
        fillTheList();
    }


    /**
     * Fills the list pane with data.
     */
    public void fillTheList()  {
        newContentPane  = theListPaneInt(true);
        newContentPane.setOpaque(true); //content panes must be opaque
        add(newContentPane,BorderLayout.CENTER );
    }


    /**
     * Fills the list pane with data.
     */
    public void fillTheList(TheTableModel tableModel)  {
        setupSorter(tableModel);
        newContentPane  = theListPaneInt(true);
        newContentPane.setOpaque(true); //content panes must be opaque
        add(newContentPane,BorderLayout.CENTER );
        setupColumn0Width();
        setupColumn1Width();
    }


    /**
     * Hides the selected details and refreshes the list.
     */
    protected void deleteTheRecord() {     
        if(selectedDetails!=null){selectedDetails.setVisible(false);
        selectedDetails=null;
        } 
        refreshTheList();
    }


    /**
     * Hides the selected details.
     */
    protected void deleteTheRecord(String recordId) {     
        if(selectedDetails!=null){selectedDetails.setVisible(false);
        selectedDetails=null;
        } 
    }


    /**
     *Refreshes a list pane.
     */
    public void refreshTheList() {
        // The old content is removed first so the center area holds only the new table.
        if(newContentPane!=null) this.remove(newContentPane);
        newContentPane  = theListPaneInt(false);
        newContentPane.setOpaque(true); //content panes must be opaque
        add(newContentPane,BorderLayout.CENTER );
        translateTableCaptions();
        setupColumn0Width();
        setupColumn1Width();
        // The pane is repainted at once so the new table shows without waiting for the event
        // queue.
        paintAll(getGraphics());
    }


    /**
     * Refreshes a list pane; the query argument is ignored here.
     */
    public void refreshTheList(String sql){

        refreshTheList();
    } 


    /**
     * To be defined at the subclass level.
     */
    public void refreshTheList(String let,String sql){

    }   


    /**
     *To be defined at the subclass level.
     */
    protected void setupBottomMargin() {

    }



    /**
     * Sets a column width; a width of zero or less hides the column.
     */
    public void setupColumnWidth(Object id,int width) {
        try {
            TableColumn tc= table.getColumn( id );
            if(tc!=null) {
                // A width of zero or less also sets the current width to zero and blanks the
                // header. A missing column is ignored because of the catch.
                if(width>0){
                    tc.setMaxWidth(width);
                    tc.setPreferredWidth(width);
                } else {
                    tc.setMaxWidth(0);
                    tc.setPreferredWidth(0);  
                    tc.setWidth(0);
                    tc.setHeaderValue("");
                } 
            }  
        } catch (Exception e) {}
    }


    String columnZeroWidth=null;


    /**
     * Sets the column to be hidden and hides it.
     */
    public void setColumnZeroWidth(int col) {
        columnZeroWidth=getTable().getColumnName(col);
        setupColumn1Width();
    }


    /**
     * Sets the column to be hidden and hides it.
     */
    public void setColumnZeroWidth(String col) {
        columnZeroWidth=col;
        setupColumn1Width();
    }


    /**
     * Hides the column set by setColumnZeroWidth, or "Order Number" if none.
     */
    public void setupColumn1Width() {
        try {

            String id= columnZeroWidth;
            // Without an explicit column this falls back to "Order Number". If no such column
            // exists, the exception is swallowed and nothing changes.
            if(id==null) id="Order Number";
            TableColumn tc= table.getColumn( id );
            tc.setMaxWidth(0);
            tc.setPreferredWidth(0);  
            tc.setWidth(0);
            tc.setHeaderValue("");
        } catch (Exception e) {}
    }


    /**
     * Shrinks the "Record ID" column to zero width.
     */
    public void setupColumn0Width() {
        try {

            String id="Record ID";
            TableColumn tc= table.getColumn( id );
            // Unlike setupColumn1Width, the current width and header value are left as they are.
            tc.setMaxWidth(0);
            tc.setPreferredWidth(0);  
        } catch (Exception e) {}
    }


    /**
     * Gets a Record Id for a selected Row. -- displayed at the left.
     */
    public String getRecordID(int selectedRow) {
        // The row count is never negative, so this test always passes and the "" branch is never
        // reached.
        if (sorter.getRowCount()>=0) 
            return (String)sorter.getValueAt(selectedRow, 0); 
        else return "";

    }


    /**
     * Gets a Record Id for a selected Row and a Column.
     */
    public String getRecordID(int selectedRow, int col) {
        String out=new String();
        if (col>=0) 
            out= (String)sorter.getValueAt(selectedRow, col); 
        else if (col==-1) { // return the row content
            for(int i=0;i<table.getColumnCount();i++) {
                out=out+ (String)sorter.getValueAt(selectedRow, i)+"#";
            }
            return out;
        }
        return out;
    }


    //****************************************************************************************************
    //*****************************  TOOL BAR ******************************************

    // Handles a click on a toolbar letter button.
    class actionAdapter implements ActionListener
    {
        int index;
        TheListPane parent;
        actionAdapter(TheListPane parent,int index) {
            this.index=index;
            this.parent=parent;
        }
        public void actionPerformed(ActionEvent e)  {
            // keyLetter is set before the refresh so the subclass can read the chosen letter while
            // it rebuilds.
            parent.keyLetter=TheListPane.letter[index]; 
            parent.refreshTheList(TheListPane.letter[index],"");
        }
    }


    /**
     * Initializes tool bar.
     */
    protected JToolBar initToolbar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setBackground(UICobstants.darkGrey70);
        int buttonW=27;
        int buttonH=27;
        Vector btV=new Vector();
        String[] bPicNames ={ "smallRefresh.gif",   "smallAB.gif",   "smallCD.gif",   "smallEF.gif",   "smallGH.gif",   "smallIJ.gif",    "smallKL.gif",  "smallMN.gif", "smallOP.gif", "smallQR.gif",  "smallST.gif",  "smallUV.gif",   "smallWX.gif", "smallYZ.gif"};
        // Thirteen buttons are made, so the last picture name is never used. Button i selects
        // letter[2*i], and i=0 picks letter[0], "0", for the refresh picture. For example i=1 maps
        // to index 2, "A", which pairs with smallAB.gif.
        for (int i=0; i<13 ; i++) {
            JButton bt = new JButton();
            btV.add(bt);
            Utils.specifyButton(this,bt,buttonW,buttonH,bPicNames[i],"ci.gif","ci.gif");
            // The action index is doubled because each button covers two letters and the handler
            // takes the first of the pair.
            bt.addActionListener(new actionAdapter(this,2*i));
            btV.add(bt);
            toolbar.add(bt);
        }
        return toolbar;
    }


}
