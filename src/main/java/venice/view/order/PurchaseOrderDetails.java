/*
 * Provides the vendor-side order screen, which handles purchase orders, purchases, bills and
 * internal work orders on top of the shared InvoiceDetails screen. createTopBand and createCenter
 * build the vendor, type, expense-category and bank-account controls and the editable line table
 * (or read-only order lines) with a totals strip. Choosing an order type runs changeOrderType,
 * which shows or hides fields and rebuilds the status list through createStatusB. savePressed
 * writes the header and lines through saveOrder, then posts delivery or payment journals according
 * to type and status. Popup lists for stock items, kits and templates append rows to the shared
 * line table, and static confirmedPressed/paidPressedS overloads post purchase journals without a
 * screen.
 */
package venice.view.order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.model.order.OrderNote;
import venice.utils.ANumericField;
import venice.utils.JParentPanel;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.DataUtils;
import venice.utils.accounting.InventoryUtils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.SaleTrDetailsA;
import venice.view.buttonForm;
import venice.view.customer.CustomerAddressTableModel;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerTableModel;
import venice.view.customer.CustomerTableModelA;
import venice.view.editTableModel;
import venice.view.mainFrame;
import venice.view.stock.StockListSearch;
import venice.view.stock.StockSearchTableModelP;
import venice.view.stock.bom.StockBMList;
import venice.view.stock.bom.StockKitItemTableModel;
import venice.view.utils.ACComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

/**
 * Most state used here (recordId, dtaHOrder, the total fields, statusB, desktop and the date
 * choosers) comes from InvoiceDetails, so this class mainly changes layout, order types and the
 * accounting calls made on save.
 */
public class PurchaseOrderDetails extends InvoiceDetails {
    
    protected Hashtable feildLHAccPaymentSave;
    protected Hashtable feildLHAccPayment;

    /**
     * Label for totalF, created in createCenter alongside the inherited subtotal, tax, freight and
     * discount labels.
     */
    protected JLabel totalL;
    
    /**
     * Typed as PurchaseOrderTable and also copied into InvoiceDetails' own theTable field by
     * createCenter. It stays null when createCenter takes the read-only branch for an existing
     * order; changeOrderType and the popup handlers check for that before touching it.
     */
    protected PurchaseOrderTable theTable;
    
    /**
     * All constructors forward unchanged to InvoiceDetails: a title and parent, plus optionally a
     * prefilled Order, an existing record id, or customer and project ids.
     */
    public PurchaseOrderDetails(String title, Object parent) {
        super( title, parent);
    }

    public PurchaseOrderDetails(String title, Object parent, 
            Order prepopulated ) {
        super( title, parent, prepopulated);
    }
    
    public PurchaseOrderDetails(String title, Object parent, String recordId) {
        super( title, parent, recordId);
    }

    public PurchaseOrderDetails(String title, Object parent, String recordId, String customerId) {
        super( title, parent, recordId, customerId);
    }
    
    public PurchaseOrderDetails(String title, Object parent, String recordId, String customerId, String projectId) {
        super( title, parent, recordId, customerId, projectId);
    }
    
    /**
     * Reuses the inherited button panel and only makes the bmSearch button visible, which the base
     * screen apparently keeps hidden for other order kinds.
     */
    protected JPanel theButtonPanelA(){
        
        JPanel panel = super.theButtonPanelA();

        bmSearch.setVisible( true);
        
        return panel;
    }
    
    /**
     * Builds the body as the line table (or read-only order lines) in the centre and a
     * right-aligned totals strip at the bottom. The numeric fields must exist before init2,
     * changeOrderType and saveOrder read or hide them.
     */
    protected JPanel createCenter() {

        JPanel panel = new JPanel( new BorderLayout());
        JPanel bottom = new JPanel( new FlowLayout( FlowLayout.RIGHT));
        
        panel.setBackground(Color.WHITE);
        bottom.setBackground(Color.WHITE);
        
        
        totalF = new ANumericField(7, 16);
        subtotalF = new ANumericField(7, 16);
        taxF = new ANumericField(7, 16);
        freightF = new ANumericField(7, 16);
        discountF = new ANumericField(7, 16);
        
        // Same dark navy used for the top band and popup margins; here it frames the freight and
        // discount fields.
        Color color = new Color(30, 30, 50);
        
        taxF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
        subtotalF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
        totalF.setBorder(BorderFactory.createLineBorder(Color.BLACK, 3));
        freightF.setBorder(BorderFactory.createLineBorder(color, 3));
        discountF.setBorder(BorderFactory.createLineBorder(color, 3));
        
        totalL = new JLabel( PropNames.getS( "bt_invoice_total") +"  " );
        subtotalL = new JLabel( PropNames.getS( "bt_invoice_subtotal") +"  " );
        taxL = new JLabel( PropNames.getS( "bt_invoice_tax") +"  " );
        freightL = new JLabel( PropNames.getS( "bt_invoice_freight") +"  " );
        discountL = new JLabel( PropNames.getS( "bt_invoice_discount") +"  " );

        // Left to right the strip reads freight, discount, tax, subtotal, total, with blank labels
        // as spacers; FlowLayout.RIGHT keeps total at the right edge.
        bottom.add(freightL);
        bottom.add(freightF);
        
        bottom.add(new JLabel("      "));
        bottom.add(discountL);
        bottom.add(discountF);
        
        bottom.add(new JLabel("      "));
        bottom.add(taxL);
        bottom.add(taxF);
        
        bottom.add(new JLabel( "      "));
        bottom.add(subtotalL);
        bottom.add(subtotalF);
        
        bottom.add(new JLabel( "      "));
        bottom.add(totalL);
        bottom.add(totalF);
        
        bottom.add(new JLabel( " "));
        
        // An existing order opened without edit rights gets a read-only order-lines panel; every
        // other case (new order or editable existing one) gets the editable table.
        if( recordId != null && !isEditable){
            orderLines = setupOrderLinesPanel( true);
            panel.add(orderLines, BorderLayout.CENTER);
        } else {          
            // Set before createTable because both createTable overloads pass this.isEditable into
            // the new table.
            isEditable = true;
            if( prepopulated != null){
                theTable = this.createTable( prepopulated);
            }else{
                theTable = this.createTable();
            }
            // the shared invoice code (setBorders) reads the table under InvoiceDetails' name
            super.theTable = theTable;
            
            theTable.setBackground(Color.WHITE);
            theTable.setBorder( new EmptyBorder( 0, 0, 0 , 0));

            // The string "Center" is the same constraint as BorderLayout.CENTER.
            panel.add(theTable , "Center");        
        }
        
        panel.add(bottom, "South");
        
        return panel;
    }

    
    /**
     * Asks first, so an unsaved order still shows the prompt but then just returns. In audit mode
     * the sale record is cancelled instead of deleted; either way the matching AccPaymentItem rows
     * are removed, the parent list is refreshed and the window closes.
     */
    public void deletePressed() {
        
        if( !deleteRecordPrompt()) return;
        
        if( recordId == null) return;
        
        if( AuditUtils.isAudit())
            TransactionUtils.cancelSale( recordId, true);
        else
            TransactionUtils.deleteSaleC( recordId, true);
        
        // Payment items are matched by a COMMENT equal to the order number; any single quote in
        // the id is doubled so it stays inside the SQL literal.
        String query = "DELETE FROM AccPaymentItem WHERE COMMENT='" + recordId.replace( "'", "''") + "'";
        
        UseDB.getInstance();
        UseDB.updateUnique( query, null);
        
        if( this.theParent != null && this.theParent instanceof TheList){
            ((TheList) theParent).refreshTheList();
        }

        dispose();
    }

    /////////////////////////////////////////
    public void updateScreen(){
        
        // Replaces the table border with a 2-pixel navy line; this needs the editable layout,
        // because theTable is null otherwise.
        theTable.setBorder( BorderFactory.createLineBorder(  new Color(30, 30, 50) , 2) );
    }

    /**
     * For an existing Bill the bank account combo is shown after the base reset. type is filled
     * from the database by createOrderTypeB for existing records; with no recordId the check stops
     * before type is read.
     */
    protected void resetDetails(){
        super.resetDetails();
        if( this.recordId != null && this.type.equals("Bill")){
            bankAccCb.setVisible(true);
        }
    }
    
    
    //////////////////////// T A B L E /////////////////////////////////////////////////////////////
    
    protected PurchaseOrderTable createTable(){  
        
        // column widths; the last column keeps width 0
        int [] width = {150, 100, 0}; 
        // Column names come from InvoiceTable.namesSPO; the three widths are passed unchanged to
        // the table.
        return new PurchaseOrderTable( this, this.isEditable, width, InvoiceTable.namesSPO);
    }
    
    /**
     * Builds the same table, but its data model fills the lines from the given Order instead of
     * loading them by record id. Passing null simply falls back to the plain table.
     */
    protected PurchaseOrderTable createTable( final Order prepopulated){  
        
        if( prepopulated == null) return createTable();
        // column widths; the last column keeps width 0
        int [] width = {150, 100, 0}; 
        
        return new PurchaseOrderTable( this, this.isEditable, width, InvoiceTable.namesSPO){
            
            // Overridden so the model's two loading hooks see the captured prepopulated order.
            public editTableModel createDataModel( String recordId){
                
                return new purchaseOrderTableModel( recordId, "ORDER_NUMBER",
                        "CatProduct", "PRODUCT_NAME",
                        InvoiceTable.namesSPO, this.editNames){
                    // fill the line items
                    public void fillTheData( ){
                    
                        super.fillTheData( prepopulated);
                    }
                    // downloadTheData
                    protected void downloadTheData( ){
                    
                        // prepopulated is never null inside this table (the method returned
                        // earlier otherwise), so this always takes the fillTheData branch; the
                        // empty-line branch is never reached from here.
                        if( parentId == null && prepopulated == null){
                            addEmptyLine();
                        }
                        else {
                            fillTheData();
                        }
                    }
                };
            }
        };
    }

    ////////////////////////////////////////////////////////////////////////////
    
    protected void init2( ){
        
        // isUpdate mirrors whether the screen was opened on a saved order.
        if( recordId != null) isUpdate = true;
        else isUpdate = false; 

        String titleStr;
        
        // A supplied title type is decoded to its display label; for a saved order the two
        // secondary titles also show the order's total and paid strings, read fresh from the
        // database.
        if( this.titleS != null && this.titleS.length() > 0){
            titleStr = AccountingUtils.decodeInvoiceType( this.titleS);

            if( this.recordId != null){
                String total = OrderTableModel.getOrderTotalStr( this.recordId);
                String paid = OrderTableModel.getOrderPaidStr( this.recordId);
                this.title1.setText( total);
                this.title2.setText( paid);
            }
        }
        else {
            titleStr = AccountingUtils.decodeInvoiceType("Purchase Order");
        }
        title.setText(titleStr);
         
        // This local titleS hides the field of the same name, so from here titleS is the vendor
        // caption, not the order type.
        String titleS =  PropNames.getS( "bt_invoice_vendor");
        customerCaption.setText( titleS + " ");
        
        saleOrPurch = 0;
        
        setDesktop( );
        
        // Existing orders get the base reset and then the type-specific layout, so the visible
        // fields match the stored type.
        if( this.recordId != null) {
            resetDetails();
            changeOrderType();
        }
        
        // PO reference, bill-to and discount are hidden for every order type on this screen. The
        // hidden discount field is still read by saveOrder and the payment methods.
        poRefBox.setVisible( false);
        
        billTo.setVisible( false);
        discountF.setVisible( false);
        discountL.setVisible( false);
    }
    /////////////////// Left Header ///////////////////////////////////////////////////////////
    

    public JComboBox createOrderTypeB(){
        JComboBox orderType = new JComboBox();
        orderType.setForeground( new Color(30, 30, 50));
        orderType.setBackground( Color.WHITE);
        
        if( this.recordId == null){
            
            if( this.titleS == null){
                orderType.addItem( AccountingUtils.PURCHASE_ORDER_L);
                orderType.addItem( AccountingUtils.PURCHASE_L);
                orderType.addItem( AccountingUtils.WORK_ORDER_L);
            }
            else {
                String titleSS = AccountingUtils.decodeInvoiceType( titleS); 
                orderType.addItem( titleSS); 
            }
        }
        else {

            this.type = OrderTableModel.getOrderType( this.recordId);
            String titleSS = AccountingUtils.decodeInvoiceType( this.type); 
            orderType.addItem( titleSS); 
        }
        
        // The listener is attached after the items are added, so filling the list does not run
        // changeOrderType while createTopBand is still building the other controls.
        orderType.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){

                changeOrderType();
            }});
        
        return orderType;
    }
    
    /**
     * Shows a small popup with replicate, cancel, create-quote and replicate-as-template actions.
     * The popup is built once and cached in bForm; later calls only move and show it.
     */
    protected void replicateList(){
        
       
        final String typeS = (String) this.orderTypeCB.getSelectedItem();       

        System.out.println(typeS);
        
        // Because bForm is cached, typeS is captured when the popup is first built. Whether the
        // quote button appears reflects the type selected at that moment.
        if( bForm == null){
            
            bForm = new buttonForm( "", this) {
                
                protected void addButtons() {
                    
                    jBtPanel1.setText( PropNames.getS( "bt_replicate_purchase"));
                    jBtPanel2.setText( PropNames.getS( "bt_cancel_purchase"));
                    jBtPanel3.setText( PropNames.getS( "bt_create_quote"));
                    jBtPanel4.setText( PropNames.getS( "bt_replicate_as_template"));

                    jPanel1.add( jBtPanel1);
                    jPanel1.add( jBtPanel2);
                    
                    // This compares the raw combo text, not the encoded type that changeOrderType
                    // uses.
                    if( typeS != null && (typeS.equals(  "Internal Work Order") || typeS.equals( "Purchase Order"))){
                        jPanel1.add( jBtPanel3);
                    }
                    
                    jPanel1.add( jBtPanel4);
                }
                
                // Each action delegates to the outer screen and then closes the popup; replicate
                // passes null, so replicatePressed uses Purchase Order as the new type.
                protected void jButton1_actionPerformed(ActionEvent e) {
                    
                    PurchaseOrderDetails.this.replicatePressed( null);
                    this.dispose();
                }
                
                protected void jButton2_actionPerformed(ActionEvent e) {
                    
                    PurchaseOrderDetails.this.cancelledPressed();
                    this.dispose();
                }
                
                 protected void jButton3_actionPerformed(ActionEvent e) {
                     PurchaseOrderDetails.this.quotePressed();
                    this.dispose();
                }
                
                protected void jButton4_actionPerformed(ActionEvent e) {
                    PurchaseOrderDetails.this.replicatePressedTmpl();
                   this.dispose();
               }
            };
            
            // If this screen has no desktop, the parent list's or parent screen's desktop is
            // borrowed before the popup is placed on the tool layer.
            if( desktop == null){
                
               if( this.theParent instanceof TheList){
                   desktop = ((TheList) theParent).desktop;
               } else if( this.theParent instanceof TheDetails){
                   desktop = ((TheDetails) theParent).desktop;
               }
            }
            
            desktop.add(bForm, MainPane.TOOLLAYER);
        }
        
        // Repositioned on every call, so a cached popup reappears at the same place.
        bForm.setLocation( 40, 40);
        bForm.setVisible(true);
    }
    
    /**
     * Opens the template list on the document layer. Picking a template copies its notes, memo,
     * header fields and products into this screen rather than opening the template itself.
     */
    protected void openTemplateList(){
        
        JDesktopPane desktop = this.desktop;

        orderTemplateList = new OrderTemplateList( "", desktop, this){
            
            protected void runChildCommand( String in){
                
                // in is the template's order number; the whole order is loaded before anything on
                // this screen is changed.
                String orderId = in; 
                Order order = Order.importFromDB( orderId);

                // get order Notes
                Vector<String> notes = Order.getNotes( orderId, "");

                if( notes.size() > 0){
                    Vector<OrderNote> orderNotes = new Vector<OrderNote>();

                    Iterator iterator = notes.iterator();

                    while( iterator.hasNext()){
                        String note = (String ) iterator.next();
                        OrderNote oNote = OrderNote.createNote( note, orderId);
                        orderNotes.add( oNote);
                    }

                    PurchaseOrderDetails.this.orderNotes = orderNotes;
                }

                // get order Memo
                Vector<String> memo = Order.getNotes( orderId, "_");

                if( memo.size() > 0){
                    Vector<OrderNote> orderMemoes = new Vector<OrderNote>();

                    Iterator iterator = memo.iterator();

                    while( iterator.hasNext()){
                        String note = (String ) iterator.next();
                        OrderNote oNote = OrderNote.createNote( note, orderId);
                        orderMemoes.add( oNote);
                    }

                    PurchaseOrderDetails.this.orderMemoes = orderMemoes;
                }
                
                // Header fields, including the expense category through the override below, are
                // taken from the template.
                PurchaseOrderDetails.this.setPrepopulated( order);
                
                Vector<OrderLine> lines = order.getOrderLines();
                
                // Lines are only copied into an editable table; in the read-only layout the header
                // is still applied but the rows are skipped.
                if( PurchaseOrderDetails.this.theTable != null 
                        && PurchaseOrderDetails.this.theTable.dataModel != null){

                    Iterator iterator = lines.iterator();
                    
                    while( iterator.hasNext()){
                        
                        OrderLine line = ( OrderLine) iterator.next();
                        
                        String productId = line.getProductId();
                        // Using the current row count as the index appends each product after the
                        // last row. Only the product id is passed, so other line values come from
                        // fillDataRow's own lookup.
                        int row0 = PurchaseOrderDetails.this.theTable.dataModel.getRowCount();
                        PurchaseOrderDetails.this.theTable.tableView.setEditingRow(row0);
                        
                        
                        PurchaseOrderDetails.this.theTable.dataModel.fillDataRow( productId, row0, true);
                        PurchaseOrderDetails.this.theTable.updateDataRow();

                        // Removing and re-adding the table at CENTER, then repainting, refreshes
                        // the layout after each appended row.
                        PurchaseOrderDetails.this.center.remove(PurchaseOrderDetails.this.theTable);
                        PurchaseOrderDetails.this.center.add(PurchaseOrderDetails.this.theTable , BorderLayout.CENTER);
                        PurchaseOrderDetails.this.theTable.repaint();
                    }
                }

               // The item search is revealed once a template has been applied.
               PurchaseOrderDetails.this.itemSearch.setVisible( true);
            }
                
        };
        
        // The list spans this screen's width at 180 pixels high in the desktop's top-left corner;
        // setTheDetails links it back to this screen.
        desktop.add(orderTemplateList, mainFrame.DOCLAYER);
        orderTemplateList.setTheDetails( this);
        orderTemplateList.setLocation( 0, 0);
        orderTemplateList.setSize( getWidth(), 180);
        orderTemplateList.setVisible( true);
    }
    
    /**
     * Opens a stock search restricted to the selected location, if any. Each item picked there is
     * appended as a new line of the table.
     */
    protected void openItemsList(){
        
        JDesktopPane desktop = this.desktop;

        String locationS = "";
        
        if( locationCB != null){
            locationS = (String) locationCB.getSelectedItem();        
        }
        
        stockListSearch = new StockListSearch( "", desktop, this, locationS){
            
            // A search string already set in refreshSql is reused. Otherwise, when warehouseS is
            // non-empty, the search joins stock items to the catalogue for that location only;
            // with no warehouse the model's default query is used.
            protected void setupSorter(){
              
                if( refreshSql.length() == 0){
                    
                    if( warehouseS != null && warehouseS.length() > 0){
                        
                        // StockItem rows are matched to catalogue products on Product_ID =
                        // Product_Number, and the location has its single quotes doubled for the
                        // SQL literal.
                        refreshSql = "SELECT p.*, c.* FROM StockItem p, CatProduct c "
                                + " WHERE p.Product_ID = c.Product_Number"
                                + " AND p.Location = '" + warehouseS.replace( "'", "''") + "'";
                        
                        theTableModel = new StockSearchTableModelP( refreshSql);
                    }
                    else {
                        theTableModel = new StockSearchTableModelP();
                    }
                }
                else {
                    theTableModel = new StockSearchTableModelP( refreshSql);
                }
                
                sorter = new TableSorter(theTableModel);
                
            }
            // Appends the chosen product id at the end of the table and refreshes the layout, as
            // the template and kit handlers do. It assumes the editable table exists.
            protected void runChildCommand( String in){
                
                String id = in;
                int row0 = PurchaseOrderDetails.this.theTable.dataModel.getRowCount();
                PurchaseOrderDetails.this.theTable.tableView.setEditingRow( row0);

                PurchaseOrderDetails.this.theTable.dataModel.fillDataRow( in, row0, true);
                PurchaseOrderDetails.this.theTable.updateDataRow();

                PurchaseOrderDetails.this.center.remove(PurchaseOrderDetails.this.theTable);
                PurchaseOrderDetails.this.center.add(PurchaseOrderDetails.this.theTable , BorderLayout.CENTER);
                PurchaseOrderDetails.this.theTable.repaint();

                PurchaseOrderDetails.this.repaint();
            }
        };

        // Without a desktop of its own, the screen places the search on its parent screen's
        // desktop.
        if( desktop == null && this.theParent instanceof TheDetails){
            desktop = ((TheDetails) theParent).desktop;
        }
        
        desktop.add( stockListSearch, mainFrame.DOCLAYER);
        stockListSearch.setTheDetails( this);
        stockListSearch.setLocation( 0, 0);
        stockListSearch.setSize( this.getWidth(), 180);
        stockListSearch.setVisible( true);
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    protected void openBmList() {

        stockKListSearch = new StockBMList( "", desktop) {
            
            // amountD follows every edit of amountF and starts at 1, so the kit handler always has
            // a current value without reading the field.
            ANumericField amountF;
            double amountD = 1;
            
            protected void setupBottomMargin(){
                
                bottomMargin.setBackground( new Color(30, 30, 50));
                bottomMargin.setForeground( Color.white);
                
                JLabel caption = new JLabel("    " + PropNames.getS( "bt_bom") + "   ");
                caption.setForeground( Color.white);
                bottomMargin.add( caption, "Center");
                
                JPanel panel = new JPanel( new FlowLayout());
                panel.setBackground( new Color(30, 30, 50));
                panel.setForeground( Color.white);
                
                caption = new JLabel("    " + PropNames.getS( "bt_report_amount") + "   ");
                caption.setForeground( Color.white);
                panel.add( caption);
                
                amountF = new ANumericField( 5);
                amountF.getDocument().addDocumentListener(new DocumentListener(){
                    
                    public void changedUpdate(DocumentEvent e) {
                        amountD = amountF.getValue();
                    }
                    public void removeUpdate(DocumentEvent e) {
                        amountD = amountF.getValue();
                    }
                    public void insertUpdate(DocumentEvent e) {
                        amountD = amountF.getValue();
                    }
                });
                panel.add( amountF);
                
                bottomMargin.add( panel, "East");
               
            }
            
            // in has the form "kitId#..."; only the part before the first '#' is used, and a
            // string without '#' is used whole.
            protected void runChildCommand( String in ){

                String [] id = in.split("#");
                String entryId = id[0];

                System.out.println( in);
                // Selects the component products of the kit from StockItemKit joined to
                // CatProduct; the kit id has its quotes doubled.
                String sql = "SELECT p.Product_Number, p.Product_Name,"
                    + " k.Quantity, k.Item_Type " 
                    + " FROM CatProduct p, StockItemKit k"
                    + " WHERE  k.StockKit_ID='" + entryId.replace( "'", "''") +"'" 
                    + " AND " +
                        " p.Product_Number=k.Product_ID ";
                 
                // The Product_Number vector is placed in dataH before the query, and the loop
                // below reads the product ids back from it.
                Hashtable<String , Vector<String>> dataH = new  Hashtable<String , Vector<String>>(); 
                dataH.put( "Product_Number", new Vector() );
                
                UseDB.selectSet( sql, dataH);
                
               StockKitItemTableModel catalogueTableModel = new StockKitItemTableModel( recordId, true);
                
                catalogueTableModel.getDtaList();
                
                ConfigureAttr.translateCaptionFromEnglish( "Product_Number");
                Vector<String> idV = dataH.get( "Product_Number");
                
                
                // Without an editable table (read-only layout) the kit is not expanded.
                if( PurchaseOrderDetails.this.theTable == null 
                        || PurchaseOrderDetails.this.theTable.dataModel == null) return;

                Iterator iterator = idV.iterator();
                
                while( iterator.hasNext()){
                    String inS = ( String) iterator.next();
                    
                    PurchaseOrderDetails.this.center.remove(PurchaseOrderDetails.this.theTable);

                    int row0 = PurchaseOrderDetails.this.theTable.dataModel.getRowCount();
                    
                 
                    PurchaseOrderDetails.this.theTable.tableView.setEditingRow( row0);

                    // The amount typed once applies to every component. A blank or non-positive
                    // field becomes 1, so 0 gives rows of 1, while 3 gives each component row 3;
                    // the kit's own Quantity column selected above is not passed.
                    double amountV = amountD;
                    if( amountV <= 0) amountV = 1;

                    PurchaseOrderDetails.this.theTable.dataModel.fillDataRow( inS, amountV, row0, true);
                    PurchaseOrderDetails.this.theTable.updateDataRow();

                    PurchaseOrderDetails.this.center.add(PurchaseOrderDetails.this.theTable , BorderLayout.CENTER);
                    PurchaseOrderDetails.this.theTable.repaint();
                }
                
                PurchaseOrderDetails.this.repaint();
            }
        };

        if( desktop == null && this.theParent instanceof TheDetails){
            desktop = ((TheDetails) theParent).desktop;
        }

        desktop.add(stockKListSearch, mainFrame.DOCLAYER);
        stockKListSearch.setTheDetails( this);
        stockKListSearch.setLocation( 0, 0);
        stockKListSearch.setSize( this.getWidth(), 180);
        stockKListSearch.setVisible( true); 
    }
    ///////////////////////////////////////////////////////////////////////////////////////

    protected void replicatePressed( String orderType){
        Order order = Order.importFromDB( recordId);
        
        order.setStatus("In Progress");
        
        if( orderType != null){
            order.setOrderType( orderType);
        }
        else {
            order.setOrderType( "Purchase Order");
        }
        
        order.setOrderDate( new Date());
        
        String orderNumber = OrderTableModel.orderNumber();
        order.setOrderId( orderNumber);
        
        String input = order.toStringWrk( null);
        // save
        Order.saveOrderXMLToDB( input, null, null);       
        this.refreshParentList();
    }
    
    /**
     * Copies the saved order as a Quote dated today and saves it. Unlike replicatePressed, this
     * does not refresh the parent list.
     */
    protected void quotePressed(){
        
        Order order = Order.replicate( recordId, false, "Quote");
        order.setOrderDate( new Date());        
        String input = order.toStringWrk( null);
        // save
        Order.saveOrderXMLToDB( input, null, null);       
    }
    
    
    /**
     * Sets the title to the chosen label, then switches layout on the encoded type. An encoded
     * type other than the four handled leaves visibility alone, but still hides the PO reference
     * and rebuilds the status list.
     */
    protected void changeOrderType(){
        
         String typeS = (String) this.orderTypeCB.getSelectedItem();

         title.setText( typeS);
         
         typeS = AccountingUtils.encodeInvoiceType( typeS);
         
         // Bill: only vendor, expense category and totals remain; dates, status, terms, ship-to,
         // freight and the line table are hidden.
         if( typeS.equals( "Bill")){
             
             dueDateBox.setVisible( false);
             shipDateBox.setVisible( false);
             statusBox.setVisible( false);
             termsBox.setVisible( false);
             
             shipTo.setVisible( false);
             expenseCategoryCb.setVisible( true);
             if( theTable != null) theTable.setVisible( false);
             
             // Subtotal and tax are hidden only for a new bill or purchase, so existing ones still
             // show their stored split.
             if( this.recordId == null){
                 subtotalF.setVisible( false);
                 taxF.setVisible( false);
                 
                 subtotalL.setVisible( false);
                 taxL.setVisible( false);                 
             }

             freightF.setVisible( false);
             freightL.setVisible( false);

             if( orderLines != null) orderLines.setVisible( false);
         }
         else if( typeS.equals( "Purchase")){
             
             // Purchase: same as a bill except the due date and status stay visible.
             dueDateBox.setVisible(  true);
             shipDateBox.setVisible( false);
             statusBox.setVisible( true);
             termsBox.setVisible( false);
          
             shipTo.setVisible( false);
             expenseCategoryCb.setVisible( true);
             if( theTable != null) theTable.setVisible( false);
             
             if( this.recordId == null){
                 subtotalF.setVisible( false);
                 taxF.setVisible( false);
                 
                 subtotalL.setVisible( false);
                 taxL.setVisible( false);                 
             }

             freightF.setVisible( false);
             freightL.setVisible( false);

             if( orderLines != null) orderLines.setVisible( false);
         }
         else if( typeS.equals( "Internal Work Order")){
             
             // Internal work order: the table is hidden and then shown again when it exists, so in
             // effect the table (or the read-only lines) is visible. Subtotal and tax are left as
             // they were.
             dueDateBox.setVisible(  true);
             shipDateBox.setVisible( false);
             statusBox.setVisible( true);
             termsBox.setVisible( false);
          
             shipTo.setVisible( false);
             expenseCategoryCb.setVisible( true);
             
             if( theTable != null) theTable.setVisible( false);

             freightF.setVisible( false);
             freightL.setVisible( false);

             expenseCategoryCb.setVisible( true);
             if( theTable != null){
                 theTable.setVisible( true);
             }
             else if( orderLines != null) orderLines.setVisible( true);
         }
         else if( typeS.equals( "Purchase Order")){
             
             // Purchase order: every date, status, term, shipping and money field is shown, and
             // the expense category is hidden because the cost comes from the lines.
             dueDateBox.setVisible( true);
             shipDateBox.setVisible( true);
             statusBox.setVisible( true);
             termsBox.setVisible( true);
             
             shipTo.setVisible( true);
             
             subtotalF.setVisible( true);
             taxF.setVisible( true);
             freightF.setVisible( true);
             subtotalL.setVisible( true);
             taxL.setVisible( true);
             freightL.setVisible( true);
             
             expenseCategoryCb.setVisible( false);
             
             if( theTable != null){
                 theTable.setVisible( true);
             }
             else if( orderLines != null) orderLines.setVisible( true);

         }
         
         this.poRefBox.setVisible( false);
         
         // The status choices depend on the type, so they are rebuilt after every type change.
         createStatusB( null);
    }
    
    /**
     * Fills statusB from the encoded type. Bill offers Paid only; Purchase offers Delivered and
     * Paid; Purchase Order and Debit Memo offer In Progress, Delivered and Paid; Internal Work
     * Order offers In Progress and Delivered. Any other type leaves the list empty.
     */
    protected JComboBox createStatusB( String status){
        
       String orderTypeS = (String) this.orderTypeCB.getSelectedItem(); 
       orderTypeS = AccountingUtils.encodeInvoiceType( orderTypeS);
       
       if( status != null) statusB.setSelectedItem( status);
       
       if( orderTypeS != null){
           
           statusB.removeAllItems();

           if( orderTypeS.equals( "Bill")){   
               statusB.addItem( AccountingUtils.STATUS_PAID_L);                
            }
            else if( orderTypeS.equals( "Purchase")){
                statusB.addItem( AccountingUtils.STATUS_DELIVRED_L);
                statusB.addItem( AccountingUtils.STATUS_PAID_L);
           }
            else if( orderTypeS.equals( "Purchase Order") 
                   || orderTypeS.equals( "Debit Memo") ){
               
               statusB.addItem( AccountingUtils.STATUS_INPROGRESS_L);
               statusB.addItem( AccountingUtils.STATUS_DELIVRED_L);
               statusB.addItem( AccountingUtils.STATUS_PAID_L);
           }
           else if( orderTypeS.equals( "Internal Work Order")){
               
               statusB.addItem( AccountingUtils.STATUS_INPROGRESS_L);
               statusB.addItem( AccountingUtils.STATUS_DELIVRED_L);               
           }
       }

       statusB.setEditable( false);
       statusB.setBackground( Color.WHITE);
       statusB.setForeground( Color.BLACK);

        // Each call adds a listener that ties the bank account combo to the Paid status.
        statusB.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){

                String status = (String) statusB.getSelectedItem();
                status = AccountingUtils.encodeInvoiceStatus( status);

                // the bank account is only needed for paid orders
                if( status != null && status.equals( "Paid")){
                    bankAccCb.setVisible( true);
                }
                else {
                   bankAccCb.setVisible( false); 
                }
            }});
        
        return statusB;
    }
    
    
    
    /**
     * After the base copy, the order's category is selected in the expense combo. The combo is not
     * editable, so a category that is not an item leaves the selection unchanged.
     */
    protected void setPrepopulated( Order prepopulated){
        
        super.setPrepopulated( prepopulated);

        if( prepopulated != null){
            
            String category = prepopulated.getCategory();
            
            expenseCategoryCb.setSelectedItem( category);
        }
    }
    
    
    /////////////////// Left Header ///////////////////////////////////////////////////////////
    
    protected JPanel createTopBand(){
        JPanel topMargin = new JPanel( new BorderLayout());

        topMargin.setBackground( new Color(30, 30, 50));
        topMargin.setForeground( new Color(0, 0, 0));
        
        customerCaption = new JLabel( PropNames.getS( "bt_invoice_vendor"));
        customerCaption.setForeground( Color.white);
        
        customerB = createCustomerNameB();
                
        bankAccCb = createBankAccountB();
        
        nameTB = new ATextField( 10);
        
        projectB = createProjectCB();
        expenseCategoryCb = createExpenseCategoryB();
        orderTypeCB = createOrderTypeB();
        
        String orderTypeS = (String) this.orderTypeCB.getSelectedItem();
        
        // New screens opened without a title start on the purchase order entry, so the expense
        // category starts hidden to match changeOrderType's purchase-order layout.
        if( orderTypeS.equals( AccountingUtils.PURCHASE_ORDER_L)){
            expenseCategoryCb.setVisible( false);
        }
        
        JPanel dummyPanel = new JPanel( new FlowLayout( FlowLayout.LEFT));
        dummyPanel.setBackground( new Color(30, 30, 50));
        dummyPanel.add( projectB);
        
        projectB.setVisible( false);
        
        dummyPanel.add( new JLabel( "  "));
        dummyPanel.add( nameTB);
        dummyPanel.add( new JLabel( "  "));
        
        dummyPanel.add( customerCaption);
        dummyPanel.add( customerB);
        dummyPanel.add( new JLabel("  "));
        
        dummyPanel.add( orderTypeCB);
        dummyPanel.add( new JLabel("  "));
        
        dummyPanel.add( expenseCategoryCb);
        dummyPanel.add( new JLabel("  "));
        
        dummyPanel.add( bankAccCb);
        
        // The bank account combo stays hidden until the status listener, resetDetails or
        // setupButtonPanel shows it.
        bankAccCb.setVisible( false);
        
        dummyPanel.add( new JLabel("  "));
        topMargin.add(  dummyPanel , BorderLayout.CENTER);
        
        JLabel logo = new JLabel( new ImageIcon( venice.utils.Utils.getImage( "ci.gif", this)));

        logo.setMinimumSize(new Dimension(50, 30));
        logo.setMaximumSize(new Dimension(50, 30));
        logo.setPreferredSize(new Dimension(50, 30));

        topMargin.add( logo, BorderLayout.EAST);
        
        return topMargin;
    }
    
    /////////////////// END Left Header //////////////////////////////////////////////////////////////
    
    protected void resetOrderTemplate( String type, String status){
        
        if( !type.equals( "Purchase Order")){
            orderTemplate.setSelectedIndex(0);
            orderTemplate.setVisible( false);
            if( logo != null) logo.setVisible(false);
        }
    }
 
    /**
     * A lighter visibility switch keyed on the display label: purchase orders show the table and
     * hide the expense category, and every other type does the reverse. It needs the editable
     * table.
     */
    protected void setOrderType(){
        
        String orderTypeS = (String) this.orderTypeCB.getSelectedItem();
        
        if( orderTypeS.equals( AccountingUtils.PURCHASE_ORDER_L)){
            expenseCategoryCb.setVisible( false);
            theTable.setVisible( true);            
        }
        else if( orderTypeS.equals( AccountingUtils.PURCHASE_L)){
            expenseCategoryCb.setVisible( true);
            theTable.setVisible( false); 
        }
        else {
            expenseCategoryCb.setVisible( true);
            theTable.setVisible( false); 
        }
   }
    
    ///////////////////////////// Expense Category ////////////////////////////////
    
    protected JComboBox createExpenseCategoryB( ){
        
        final JComboBox expenseCategoryB = new JComboBox();
        expenseCategoryB.setBackground( Color.WHITE);
       
        Vector<String> accounts = new Vector<>( AccountInfoDetails.getAccountExpensesAccNuMap().keySet());
        
        Iterator<String> iterator = accounts.iterator();
        
        while( iterator.hasNext()){
            String acc = iterator.next();
            expenseCategoryB.addItem( acc);
        }
        
        // Red marks that no category has been chosen yet. The listener turns the border green on
        // any selection, including selections made in code, and is attached after filling so the
        // initial items do not trigger it.
        expenseCategoryB.setBorder( BorderFactory.createLineBorder( Color.RED, 3));
        
        expenseCategoryB.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent arg0) {
                
               expenseCategoryB.setBorder( 
                    BorderFactory.createLineBorder( Color.decode("#30FA30"), 2));
            }
            
        });
        
        return expenseCategoryB;
    }
    
    
    /**
     * Refuses when the order date falls in a period DataUtils does not allow changing, and refuses
     * a zero total. For example, a purchase order with no priced lines shows the zero-order
     * message and writes nothing.
     */
    public void savePressed(){

        Date date = orderDateChooser.getDate();
        String locationS = (String) locationCB.getSelectedItem();

        if( !DataUtils.isChangeble( date)){
            String titeS =  PropNames.getS( "bt_info_not_changable");    
            AOptionPane.showMessageDialog( desktop, titeS);
            return;
        }
        
        String typeS = (String) this.orderTypeCB.getSelectedItem();
        String statusS = (String) this.statusB.getSelectedItem();
        statusS = AccountingUtils.encodeInvoiceStatus( statusS);
        typeS = AccountingUtils.encodeInvoiceType( typeS);
        
        double toatlValue = this.totalF.getValue();
        
        if( toatlValue == 0 ){
            String titleS =  PropNames.getS( "bt_order_zero_message");    
            AOptionPane.showMessageDialog( desktop, titleS);
            return;
        }
        
        // Purchase orders, sale returns and debit memos post a delivery journal and stock receipt
        // at the chosen location when Delivered. When Paid they also post the payment journal. In
        // Progress is saved without journals.
        if( typeS.equals( "Purchase Order") 
                || typeS.equals( "Sale Return") 
                || typeS.equals( "Debit Memo")){

            saveOrder( typeS);
            
            if( statusS.equals( "Delivered")){
                confirmedPressed();
                InventoryUtils.saveStockFulfilled( 2, recordId, null, locationS);

            }else if( statusS.equals( "Paid")){
                confirmedPressed();
                paidPressed();
                InventoryUtils.saveStockFulfilled( 2, recordId, null, locationS);
            }
            closePressed();
            
            this.report.setVisible( true);
            this.accountsBt.setVisible( true);

        }
        else {
            // Bills, purchases and work orders have no stock lines, so Delivered records a direct
            // expense and Paid records a direct payment. A bill can only be Paid, because
            // createStatusB offers nothing else.
            saveOrder( typeS);    
            
            if( statusS.equals( "Delivered")){
                this.confirmedPurchasePressed();
            }else if( statusS.equals( "Paid")){
                this.paidPurchasePressed();
            }
            
            closePressed();
        }
        
        // A JParentPanel parent is told to refresh once the order is saved and closed.
        if( theParent instanceof JParentPanel){
                ((JParentPanel) theParent).runChildCommand( "", "");
        }
    }

    /////////////////// Tools /////////////////////////////////////////////////////////////

    protected void updateOrderBasedonLineData(){
        // Delegates to theTable.updateParent. saveOrder calls it first, so whatever the table
        // updates is in place before the totals are read.
        theTable.updateParent();
     
    }
    
    /**
     * Writes the header to OrdHeader and the lines, notes and memos for the current recordId. It
     * resolves or creates the vendor, fixes the order number, recomputes money fields and then
     * refreshes the parent list.
     */
    protected void saveOrder( String orderType){    
        
        if( theTable.isVisible()) updateOrderBasedonLineData();
        
        String customerStr = "";
        
        // The vendor name is looked up by id. An unknown name creates a new record from the
        // billing and shipping text; a known vendor with no stored ship address gets the one typed
        // here.
        if( customerB.getSelectedItem() != null){
            
            String customerName = (String) customerB.getSelectedItem();
            customerStr = CustomerTableModel.getCustomerId( customerName);
            String shipAddr = shippingAddress.getText().trim();
            
            if( customerStr.length() == 0){
                
                // a vendor typed on a Purchase Order is stored as a Supplier
                boolean isCustomer = ! orderType.equals( "Purchase Order"); 
                customerStr = CustomerDetails.createNewCustomer( 
                        customerName, billingAddress.getText(), shippingAddress.getText(), isCustomer);

            }
            else if( CustomerAddressTableModel.getShipAddress( customerStr).length() == 0 
                    && shipAddr.length() > 0){
                
                CustomerAddressTableModel.createCustomerAddress(
                        customerStr,  shippingAddress.getText());
            }
        }
        
        if( customerStr == null) customerStr = "";
        else {
            this.downloadTheCustomerData( customerStr);
        }

        // A new order starts a fresh header map and takes its number from the invoice-number
        // field, or a generated number when that field is empty. Later saves on the same screen
        // reuse recordId and update that order.
        if( this.recordId == null){
            
            dtaHOrder = new Hashtable();
            
            this.recordId = this.invoiceNu.getText();
            
            if( this.recordId == null || this.recordId.length() == 0 )
                this.recordId = thePurchaseOrder.orderNumber();
        }
        
        if( this.nameTB.isVisible()){
            String nameS = this.nameTB.getText();
            if( nameS != null) dtaHOrder.put( "NAME", nameS);
        }

        dtaHOrder.put( "ORDER_NUMBER", this.recordId);
        dtaHOrder.put( "ORDER_TYPE_QUALIFIER", orderType);
        
        dtaHOrder.put( "CUSTOMER", customerStr);
        
        // DESCRIPTION holds the project: the one selected now, otherwise the one the screen was
        // opened with, otherwise any existing value or an empty string.
        String projectIdNew = getProjectID();
        
        if( projectIdNew != null && projectIdNew.length() > 0){
            dtaHOrder.put( "DESCRIPTION", projectIdNew);
        }
        else if( projectId != null && projectId.length() > 0){
            
            dtaHOrder.put( "DESCRIPTION", projectId);
        }
        else {
            String descr = dtaHOrder.get( "DESCRIPTION");
            if( descr == null) dtaHOrder.put( "DESCRIPTION", "");
        }
        
        // Missing delivery or due dates default to the order date, so both columns are always
        // filled.
        SimpleDateFormat df = Utils.simpleDateFormat;
        
        String dateS = df.format( this.orderDateChooser.getDate());
        dtaHOrder.put( "ORDER_DATE", dateS);
        
        if( this.deliveryDateChooser != null && this.deliveryDateChooser.getDate() != null){
            dtaHOrder.put( "DELIVERY_DATE", 
                    df.format( this.deliveryDateChooser.getDate()));
        }
        else {
            dtaHOrder.put( "DELIVERY_DATE",df.format( this.orderDateChooser.getDate()));
        }
        
        if( this.dueDateChooser != null && this.dueDateChooser.getDate() != null){
            dtaHOrder.put( "PAYMENT_DUE_DATE", df.format( this.dueDateChooser.getDate()));
        }
        else {
            dtaHOrder.put( "PAYMENT_DUE_DATE", df.format( this.orderDateChooser.getDate()));
        }
        
        String totalStr = NumberUtils.showMoney( totalF.getValue());
       
        String totalS = totalF.getText();
        String subtotalS = subtotalF.getText();
        String taxS = taxF.getText();
        String freightStr = freightF.getText();
        
        totalS  = NumberUtils.showMoney( totalS);
        subtotalS = NumberUtils.showMoney( subtotalS);
        taxS = NumberUtils.showMoney( taxS);
        freightStr = NumberUtils.showMoney( freightStr);
        
        String saleTaxBaseS = NumberUtils.showMoney( this.subtotalF.getValue());
        String discountS = NumberUtils.showMoney( this.discountF.getValue());
        String freightS = NumberUtils.showMoney( this.freightF.getValue());
        
        String taxType = (String) taxTypeB.getSelectedItem();
        
        boolean taxIncludedB = this.taxIncluded.isSelected();
        
        // The tax base is the subtotal field. When tax is included, the money-formatted total is
        // used instead, and when subtotal is hidden (new bill or purchase) the total field's text
        // is used.
        if( this.subtotalF.isVisible()){
            
            if( taxIncludedB){
                saleTaxBaseS = totalStr;
            }
        }else {
            saleTaxBaseS = totalS;
        }
        
        // The result holds subtotal, tax and freight in that order.
        Vector<String> data = AccountingUtils1.calculatePriceAndTax( saleTaxBaseS, discountS, freightS, taxType, taxIncludedB);
        subtotalS = data.get(0);
        taxS = data.get(1);
        freightStr = data.get(2);
        
        // Total is rebuilt as subtotal + freight - discount + tax. For example, 100.00 + 10.00 -
        // 0.00 + 5.50 stores 115.50 as TOTAL_PRICE, with 5.50 as TOTAL_TAX and 100.00 as COST.
        totalS = subtotalS;
        
        totalS = NumberUtils.addMoney( totalS, freightStr);
        totalS = NumberUtils.subtractMoney( totalS, discountS);
        totalS = NumberUtils.addMoney( totalS, taxS);
        
        dtaHOrder.put( "TOTAL_PRICE", totalS);
        dtaHOrder.put( "TOTAL_TAX", taxS);

        dtaHOrder.put(  "TAXINCLUDED",  this.taxIncluded.isSelected() ? "1" : "0");
        dtaHOrder.put( "COST", subtotalS);
        dtaHOrder.put( "DISCOUNT", NumberUtils.showMoney( this.discountF.getValue()));
        dtaHOrder.put( "FREIGHT_CHARGE", freightStr);
        String taxTypeS = "";
        if (taxTypeB.getSelectedItem() != null) {
            taxTypeS = (String) taxTypeB.getSelectedItem();
        }
                
        dtaHOrder.put( "TAXTYPE", taxTypeS);
        dtaHOrder.put( "FUNCTION_", getShipAddrIndex());
                                
        String status = (String) this.statusB.getSelectedItem();
        status = AccountingUtils.encodeInvoiceStatus( status);
        
        // A bill is always stored as Paid, whatever the status combo shows.
        if( orderType.equals( "Bill")){
            status = "Paid";
        }
    
        dtaHOrder.put( "PROCESSING_STATE", status);

        String expenseAccName = "";
        
        // STOCK holds the expense account name only when the category combo is visible; for
        // purchase orders it becomes an empty string. A visible combo with no selection leaves any
        // earlier STOCK value in the map.
        if( this.expenseCategoryCb != null && this.expenseCategoryCb.isVisible()){
               expenseAccName = (String) this.expenseCategoryCb.getSelectedItem();
        }
       
        if( expenseAccName != null)
            dtaHOrder.put( "STOCK", expenseAccName);
        
        // write the header fields into DB
        ConfigureAttr.writeTextIdToDB( "OrdHeader", attrStr, dtaHOrder, 
                "ORDER_NUMBER"); 

        // add individual items
        if( this.theTable.isVisible())
            this.theTable.saveTheData( this.recordId, false);
        
        // Notes use the empty suffix and memos "_", the same split openTemplateList reads.
        OrderNote.saveNotes( this.orderNotes, this.recordId, "");
        OrderNote.saveNotes( this.orderMemoes, this.recordId, "_");

        
        this.refreshParentList();
    }

    /**
     * Pay Vendor
     */

    public boolean paidPurchasePressed(){

        String grossS = NumberUtils.showMoney( totalF.getValue());
        String taxS = NumberUtils.showMoney( taxF.getValue());
        String freightS = NumberUtils.showMoney( freightF.getValue());
        String discountS = NumberUtils.showMoney( discountF.getValue());

        String customer = (String) this.customerB.getSelectedItem();

        Date date = orderDateChooser.getDate();
        
        // The project is read back from the header just written by saveOrder, so this must run
        // after saveOrder.
        projectId = dtaHOrder.get( "DESCRIPTION");
        
        String ref = recordId;

        String amountPaid = NumberUtils.showMoney( this.totalF.getValue());
        String comment = "";
        
        String account = "Undeposited Funds";
        
        if( bankAccCb.isVisible()){
            account =  (String) this.bankAccCb.getSelectedItem();
        }
        
        Date theDate = orderDateChooser.getDate();

        Vector orderIds = new Vector();
        
        boolean taxIncludedB = this.taxIncluded.isSelected();
        String taxType = (String) this.taxTypeB.getSelectedItem();
        
        Vector<String> data = AccountingUtils1.calculatePriceAndTax( grossS, discountS, freightS, taxType, taxIncludedB);
        String subtotalS = data.get(0);
        taxS = data.get(1);
        String freightStr = data.get(2);
        
        String creditAcc = (String) AccountInfoDetails.getAccountCashAccNuMap().get( account);
        
        // An expense category must be selected here, because the selected item is converted to
        // text directly.
        String expenseAccName =  this.expenseCategoryCb.getSelectedItem().toString();
        String debitAcc =  (String) AccountInfoDetails.getAccountExpensesAccNuMap( ).get(expenseAccName); 
        
        String typeS = (String) this.orderTypeCB.getSelectedItem();
        typeS = AccountingUtils.encodeInvoiceType( typeS);
        String classif = typeS;
        String paymentId = this.recordId;
        
        String comment0 = "Purchase Paid: ";
        
        // total
        String totalS = subtotalS;
        
        totalS = NumberUtils.addMoney( totalS, freightStr);
        totalS = NumberUtils.subtractMoney( totalS, discountS);
        totalS = NumberUtils.addMoney( totalS, taxS);
        
        String creditAccount = AccountInfoDetails.getAccCashNumber( account);
        
        AccountingUtils1.recordMiscPayment(
                recordId,       totalS, taxS, // cost, itemized tax
                recordId,       date,
                customer,       expenseAccName,
                typeS,          creditAccount,
                "",             projectId);

        return true;
    } 
    
    /**
     * After the base load, a saved order's STOCK value selects its expense category; a value that
     * is not an item leaves the combo as it was.
     */
    public void setTheData( ){

        super.setTheData( );
        
        if( this.recordId != null){
            String exp = dtaHOrder.get( "STOCK");
            expenseCategoryCb.setSelectedItem( exp);
        }
    }
    /**
     * Save Delivered Purchase
     */
    
    public boolean confirmedPurchasePressed(){

        String grossS = NumberUtils.showMoney( totalF.getValue());
        String taxS = NumberUtils.showMoney( taxF.getValue());
        String freightS = NumberUtils.showMoney( freightF.getValue());
        String discountS = NumberUtils.showMoney( discountF.getValue());

        String customer = (String) this.customerB.getSelectedItem();
        String typeS = (String) this.orderTypeCB.getSelectedItem();
        typeS = AccountingUtils.encodeInvoiceType( typeS);
        String ref = recordId;
        String comment = "Purchase Delivered: " + recordId;
        
        projectId = dtaHOrder.get( "DESCRIPTION");
        
        Date date = this.orderDateChooser.getDate();  
        
        boolean taxIncludedB = this.taxIncluded.isSelected();
        String taxType = (String) this.taxTypeB.getSelectedItem();
        
        Vector<String> data = AccountingUtils1.calculatePriceAndTax( grossS, discountS, freightS, taxType, taxIncludedB);
        String subtotalS = data.get(0);
        taxS = data.get(1);
        String freightStr = data.get(2);
        
        // total
        String totalS = subtotalS;
        
        totalS = NumberUtils.addMoney( totalS, freightStr);
        totalS = NumberUtils.subtractMoney( totalS, discountS);
        totalS = NumberUtils.addMoney( totalS, taxS);
         
        String expenseAccName =  (String) this.expenseCategoryCb.getSelectedItem();
        String debitAcc = "6-1100";
        
        if( expenseAccName != null && expenseAccName.length() != 0){
            debitAcc =  (String) AccountInfoDetails.getAccountExpensesAccNuMap().get(expenseAccName);
        }
        else {
            expenseAccName = "Miscellaneous Expenses";
        }
        
        // record the expense
        AccountingUtils1.recordMiscExpense(
                recordId,       totalS, taxS,  // cost, itemized tax
                recordId,       date,
                customer,
                expenseAccName,
                typeS,
                null,
                projectId);
        
        return true;
    } 
 
    
    
    /**
     * Applies only to saved orders, where load and save are hidden first. In Progress brings save
     * back, Delivered shows the fulfil button and bank account, and any other status only hides
     * the accounts button.
     */
    protected void setupButtonPanel( String type, String status){
        
        if( recordId != null){
            load.setVisible( false); 
            save.setVisible( false); 
            
            if( status.equals( "In Progress")){
                save.setVisible( true);
                accountsBt.setVisible( false);
            }
            else if( status.equals( "Delivered")){
                if( save != null) save.setVisible( false);
                
                fulfillBt.setVisible( true);
                
                bankAccCb.setVisible( true);
            }
            else {
                accountsBt.setVisible( false);
            }
        }        
    }
    
    /**
     * Posts the vendor payment for a purchase order: debit the default Purchase payable account
     * and credit the cash account of the visible bank account (otherwise Undeposited Funds) for
     * the displayed total. savePressed calls it after confirmedPressed, once the header holds
     * DESCRIPTION.
     */
    @Override
    public boolean paidPressed() {

        String totalAmount = NumberUtils.showMoney( this.totalF.getValue());
        String comment = "";
        String ref = recordId;
        
        String account = "Undeposited Funds";
        
        if( bankAccCb.isVisible()){
            account =  (String) this.bankAccCb.getSelectedItem();
        }

        String conductedBy = (String) this.customerB.getSelectedItem();
        projectId = dtaHOrder.get( "DESCRIPTION");
        
        Date theDate = orderDateChooser.getDate();

        Vector orderIds = new Vector();

        String creditAcc = (String) AccountInfoDetails.getAccountCashAccNuMap().get( account);
        String debitAcc = TransactionUtils.getDefaultAccount( 
                    "Payable",  "Purchase");
        
        String classif = "Purchase Order";
        String paymentId = this.recordId;
        String comment0 = "Purchase Paid: " + this.recordId;
        
        /////////////////////////////////////////////////////////////////////
        // add journal
        SaleTrDetailsA.saveTransactions( debitAcc, creditAcc, totalAmount, comment,
                ref, conductedBy, theDate, orderIds, classif, paymentId, comment0, projectId);
        
        return true;
    }

    @Override
    public boolean confirmedPressed( ) {

        // The screen's own delivery posting always uses the Purchase Order type.
        return this.confirmedPressed( "Purchase Order");
    }
    
    /**
     * Shorter overloads pass null for the prefix, project and performer, so callers without those
     * values reach the same posting.
     */
    public static boolean confirmedPressed( String grossS, String cost, String taxS, String freightS, 
            String discountS, String customer, Date date, String recordId){
        
        return confirmedPressed( grossS, cost, taxS, freightS, discountS, 
                customer, date, recordId, null, null);
    }
    
    public static boolean confirmedPressed( String grossS, String cost, String taxS, String freightS, 
            String discountS, String customer, Date date, String recordId, String prefix, String projectId){
        
        return confirmedPressed( grossS, cost, taxS, freightS, discountS, 
                customer, date, recordId, prefix, projectId, null);
    }
    
    /**
     * Creates one transaction record carrying the gross and tax, referenced by the order number
     * and typed Purchase Order. Its journals are then built from the returned transaction id with
     * the cost, freight, discount and tax split, so the record must exist first. Always returns
     * true.
     */
    public static boolean confirmedPressed( String grossS, String cost, String taxS, String freightS, 
            String discountS, String customer, Date date, String recordId, String prefix, String projectId, String operationConductedBy){

        String ref = recordId;

        String comment = "Purchase Delivered: " + recordId;
        
        String transactionId = TransactionUtils.createTransactionRecord( 
                "", "",  "", grossS, taxS, comment, 
                ref, "Purchase Order", date, customer, prefix, projectId, operationConductedBy, null);
    
        TransactionUtils.createJournalsForTransaction( "Purchase Order", 
                null, null,  grossS, cost, 
                freightS, discountS, taxS, false, transactionId, date);
        
        return true;
    } 
    
    /**
     * Pays with no prefix, passing Undeposited Funds as the account argument.
     */
    public static boolean paidPressedS( String recordId, String conductedBy, Date theDate, String totalAmount){
        
        return paidPressedS( recordId, conductedBy, theDate, totalAmount, 
                null, "Undeposited Funds");

    }
    
    public static boolean paidPressedS( String recordId, String conductedBy, Date theDate, String totalAmount, 
            String prefix, String debitAccount){
        return paidPressedS( recordId, conductedBy, theDate, totalAmount, 
                prefix, debitAccount, null);
    }
    
    /**
     * Posts a Purchase Payment journal for one order, listed with its total. The credit side
     * starts as the cash number mapped from Undeposited Funds and is replaced by creditAccount
     * only when that exact ACCOUNT_NUMBER exists in AccountInfo. Any other value falls back to the
     * default.
     */
    public static boolean paidPressedS( String recordId, String conductedBy, Date theDate, String totalAmount, 
            String prefix, String creditAccount, String recordCreatedBy){
        
        String comment = "";
        String ref = "";
        
        String account = "Undeposited Funds";

        Vector<Hashtable<String, String>> orderIds = new Vector<Hashtable<String, String>>();
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put( "Order_Number", recordId); 
        data.put( "Total_Price", totalAmount);
        
        orderIds.add(data);
        
        String creditAcc = (String) AccountInfoDetails.getAccountCashAccNuMap().get( account);
        
        if( creditAccount != null && creditAccount.length() > 0){
            
            String sqlWhere = " WHERE ACCOUNT_NUMBER='" + creditAccount.replace( "'", "''") + "' ";
            boolean isInDb = ConfigureAttr.testIfInDB( "AccountInfo", sqlWhere);
            
            if( isInDb) creditAcc = creditAccount;
        }
        
        // The debit side is always the default Purchase payable account.
        String debitAcc = TransactionUtils.getDefaultAccount( 
                "Payable",  "Purchase");
        
        String classif = "Purchase Payment";
        String paymentId = recordId;
        String comment0 = "Purchase Paid: ";
        
        /////////////////////////////////////////////////////////////////////
        // add journal
        SaleTrDetailsA.saveTransactions( debitAcc, creditAcc, totalAmount, comment,
                ref, conductedBy, theDate, orderIds, classif, paymentId, comment0, 
                prefix, null, recordCreatedBy);
        
        return true;
    } 
    ////////////// C O M B O S  //////////////////////////////////////////////////////////////////
    
    ACComboBox createCustomerNameB(){
        
        ACComboBox customerB = new ACComboBox( new CustomerTableModelA(0), 270, true);

        customerB.setEditable( true);
        customerB.setBackground( new Color(30, 30, 50));
        customerB.setForeground( Color.WHITE);
        customerB.setPreferredSize(new Dimension(150, 24));
        
        customerB.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                selectCustomerData();
            }});
        
        customerB.setBorder( BorderFactory.createLineBorder( Color.RED, 2));
        
        return customerB;
    }


}
