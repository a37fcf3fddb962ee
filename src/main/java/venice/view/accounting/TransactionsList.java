/*
 * Lists accounting transactions in a sortable table and lets the user filter, open, delete and
 * purge them. Filter widgets in the bottom margin call selectTransactions, which builds a date
 * WHERE fragment; refreshTheList wraps it in a full query over TransactionInfo aliased as t,
 * stores it in refreshSql, and setupSorter later reads refreshSql to build the table model.
 * TransactionSorter sits between the table and the model and decodes the Classification column on
 * display. Deletion removes one transaction's rows from TransactionInfo and its related tables, or
 * cancels it instead when audit mode is on.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.utils.DatesPanel;
import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.TheTableModel;
import venice.view.pos.NumberPanel;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATable;

public class TransactionsList extends TheList{									
protected DateChooserField searchDField_1 ,searchDField_1a; 
JComboBox transactionType;
JComboBox transactionStatus;
TransactionsDetails details;
protected NumberPanel grossPanel;

/** Sorter that shows the Classification column as a decoded document type. */
class TransactionSorter extends TableSorter{
 public TransactionSorter(TheTableModel   tableModel){
	 super( tableModel);
 }
/**
 * Looks up the Classification column by caption on every call, so it keeps working if columns are
 * reordered; if no such caption exists, indexOf gives -1, no column matches, and every cell passes
 * through unchanged.
 */
public Object getValueAt(int row, int column) {
	if(row<0) return null;
	Vector header=tableModel.getColumnNames();
	String status="Classification";
	int statusI=header.indexOf(status);	
	if (column==statusI){
		String val=(String)tableModel.getValueAt(modelIndex(row), column);
		val=AccountingUtils.decodeDocumentType(val);
		return val;
	}
	return tableModel.getValueAt(modelIndex(row), column);
}
}


public TransactionsList(String name, JDesktopPane desktop){
	 super(name, desktop);

 }
public TransactionsList(String name, JDesktopPane desktop, Date date){
	 super(name, desktop, date);

 }
public TransactionsList (String name, JDesktopPane desktop,TheDetails details) {
	 super(name, desktop,   details);

	 }
public TransactionsList(String name, JDesktopPane desktop, String sql){
	 super(name, desktop, sql);

	 }
public TransactionsList(String name, JDesktopPane desktop,JParentPanel parent)
{
	 super(name, desktop, parent);
	 }
public TransactionsList(String name, JDesktopPane desktop, JParentPanel parent, String sql)
{
	 super(name, desktop, parent, sql);
	 }


/**
 * Builds the money display used in the extended margin: green bold 22pt text on black, 150 by 25.
 * It must run before grossPanel is added to a panel, since it is what assigns the field.
 */
protected void setGrossField(JPanel panel){
  grossPanel=NumberPanel.  createMoneyPanel(  panel, 150, 25);
	grossPanel.setColor( Color.GREEN);
	grossPanel.setBackground(new Color(0,0,0));
	grossPanel.setTheFont(new Font("Arial", Font.BOLD, 22));
	
}
/**
 * Swaps only the caption exactly equal to "Amount", the alias refreshTheList gives t.Debit, for
 * the localized bt_report_amount text; all other captions keep their order and value.
 */
public Vector<String> getTableCaptions(){
	Vector<String> data=super.getTableCaptions() ;
	String reportAmount=PropNames.getS("bt_report_amount");
	String amountCaption="Amount";
	Vector<String> out=new Vector<String>();
	for(String value:data){
		if(value.equals(amountCaption)) value=reportAmount;
		out.add( value);
	}
	return out;
}
/**
 * Joins the first seven visible columns, each followed by "#", so a row with values A to G gives
 * "A#B#C#D#E#F#G#". A null cell is appended as the text "null".
 */
public String getRecordID( int selectedRow){
	String ret=(String)sorter.getValueAt(selectedRow, 0)+"#"+
((String)sorter.getValueAt(selectedRow, 1))+"#"+
((String)sorter.getValueAt(selectedRow, 2))+"#"+
((String)sorter.getValueAt(selectedRow, 3))+"#"+
((String)sorter.getValueAt(selectedRow, 4))+"#"+
((String)sorter.getValueAt(selectedRow, 5))+"#"+
((String)sorter.getValueAt(selectedRow, 6))+"#";
	return ret;
}
 /**
  * Builds an unprefixed filter from the type, status and date widgets, and as a side effect shows
  * the status box only when the encoded type is "Sale". Example: type Sale, empty status, no dates
  * gives " Classification='Sale'".
  */
 String selectTransactionsPrepare( ){
	
	String transactionTypeS = (String)transactionType.getSelectedItem();
	 transactionTypeS = AccountingUtils.encodeInvoiceType(transactionTypeS);
	 if(transactionTypeS.equals("Sale"))
	 {
		
	
		 transactionStatus.setVisible( true);
		
	 }
	 else{
		 transactionStatus.setVisible( false);
	 }
	 
	
	String sql="";
	
	
	if(transactionTypeS.length()>0){
		if(sql.length()>0) sql+=" AND ";
		sql+=" Classification='"+ transactionTypeS+"'";
	
	}
		// Reads the visibility just set above, so a status filter is added only for sales.
		if(transactionStatus.isVisible()){
		String transactionStatusS = (String)transactionStatus.getSelectedItem();
			transactionStatusS = AccountingUtils.encodeInvoiceStatus(transactionStatusS);
				if(transactionStatusS.length()>0){
			if(sql.length()>0) sql+=" AND ";
			sql+=" State='"+ transactionStatusS+"'";
		}
	   }
	
	
	// Both date bounds are inclusive, and the AND is added only when an earlier condition exists.
	SimpleDateFormat df=Utils.simpleDateFormat;
	String dateStr=new String();
	String dateStrEnd=new String();

	java.util.Date date=searchDField_1.getDate();
	if(date!=null){
		if(sql.length()>0) sql+=" AND ";
		dateStr=df.format(date);
		sql+=" Transaction_Date >= '"+dateStr+"'";
	}
	date=searchDField_1a.getDate();
	if(date!=null){
		if(sql.length()>0) sql+=" AND ";
		dateStrEnd=df.format(date);
		 sql+=" Transaction_Date <= '"+dateStrEnd+"'";
	 } 
	
	return sql;
}

public ATable createTable(){	
	// Gives every column the same LineCellRenderer, white text on a blue-grey background,
	// replacing whatever renderer was set before.
	return new RenderedTable(sorter){  public void updateRenderers() {	
		Color color = new Color(84, 84, 138);
		Color fcolor = Color.WHITE;
		TableColumnModel colModel = getColumnModel();

		for (int i = 0; i < colModel.getColumnCount(); i++) {
			TableColumn column = colModel.getColumn(i);
		
			
				column.setCellRenderer(new LineCellRenderer(fcolor,
						color, 5));
			
		}
	}};
}
public void runUpdate(){	
	selectTransactions();
}
/**
 * Simple margin: a from/to button and a date panel, with no type, status or gross widgets. It
 * assigns both date fields, which selectTransactions needs.
 */
protected void setupBottomMargin(){
	Color backgroundColor=new Color(30,30,50);
	bottomMargin.setBackground(backgroundColor);
	bottomMargin.setForeground(Color.white);

	String transactionsS=PropNames.getS("bt_transactions");
	transactionsS=transactionsS.toUpperCase();
	JButton button=new JButton(PropNames.getS("bt_from_to"));
	button.setBackground(new Color(30,30,50));
	button.setForeground(Color.white);
	
	button.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
			selectTransactions();
		}
		});
	DatesPanel panelBlank=new DatesPanel( this, 4, backgroundColor, backgroundColor, Color.WHITE);
	searchDField_1=panelBlank.getSearchDField_1();
	searchDField_1a=panelBlank.getSearchDField_1a();
	
	JPanel dummyPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
	dummyPanel.setBackground(new Color(30,30,50));
	dummyPanel.add(button);
	dummyPanel.add(panelBlank);

	bottomMargin.add(dummyPanel, BorderLayout.CENTER);
	JLabel logo=new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
	bottomMargin.add(logo, BorderLayout.EAST);

}

/**
 * Returns a box holding only a blank entry, so by default the type filter adds no condition.
 */
protected JComboBox createTransactionTypeB(){
	JComboBox box=new JComboBox();
	box.addItem( "");	
	return box;
	}
protected JComboBox createTransactionStatusB(){
	JComboBox box=new JComboBox();
	box.addItem( "");	
	return box;
	}
/**
 * Extended margin: the type and status boxes and the from/to button all rerun selectTransactions.
 * The date fields are assigned here too, so any of these listeners can run only after this method
 * completes.
 */
protected void setupBottomMarginExtended(){
	
	Color backgroundColor=new Color(30,30,50);
	bottomMargin.setBackground(backgroundColor);
	bottomMargin.setForeground(Color.white);

	String transactionsS=PropNames.getS("bt_transactions_captions");
	JButton button=new JButton(PropNames.getS("bt_from_to"));
	button.setBackground(new Color(30,30,50));
	button.setForeground(Color.white);
	
	button.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
			selectTransactions();
		}
		});
	transactionType=createTransactionTypeB();
	transactionType.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
			selectTransactions();
		}
		});
	transactionStatus=createTransactionStatusB();
	transactionStatus.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
			selectTransactions();
		}
		});

	
	DatesPanel panelBlank=new DatesPanel( this, 4, backgroundColor, backgroundColor, Color.WHITE);
	searchDField_1=panelBlank.getSearchDField_1();
	searchDField_1a=panelBlank.getSearchDField_1a();
	JPanel dummyPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
	dummyPanel.setBackground(new Color(30,30,50));
	dummyPanel.add(transactionType);
	dummyPanel.add(new JLabel("  "));
	dummyPanel.add(transactionStatus);
	dummyPanel.add(new JLabel("      "));
	dummyPanel.add(button);
	dummyPanel.add(panelBlank);
	dummyPanel.add(new JLabel("      "));
	// setGrossField creates grossPanel, so this call has to come before the add below.
	setGrossField( dummyPanel);
	dummyPanel.add(grossPanel);
	
	panelBlank.setCal(6, true);

	bottomMargin.add(dummyPanel, BorderLayout.CENTER);
	JLabel logo=new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
	logo.setMinimumSize(new Dimension(50,30));
	logo.setPreferredSize(new Dimension(50,30));

	
	bottomMargin.add(logo, BorderLayout.EAST);
	
				

}
/**
 * Builds only date conditions, prefixed with t. to match the alias used in refreshTheList.
 * Example: only a start date gives " t.Transaction_Date >= '<formatted date>'" with no leading
 * AND. Type and status selections are not read here.
 */
public void selectTransactions(){
	String sql="";
	SimpleDateFormat df=Utils.simpleDateFormat;
	String dateStr=new String();
	String dateStrEnd=new String();

	java.util.Date date=searchDField_1.getDate();
	if(date!=null){
		if(sql.length()>0) sql+=" AND ";
		dateStr=df.format(date);
		sql+=" t.Transaction_Date >= '"+dateStr+"'";
	}
	date=searchDField_1a.getDate();
	if(date!=null){
		if(sql.length()>0) sql+=" AND ";
		dateStrEnd=df.format(date);
		 sql+=" t.Transaction_Date <= '"+dateStrEnd+"'";
	 } 
	refreshTheList(sql);
}




/**
 * An empty refreshSql makes the model use its default query; otherwise the last query built by
 * refreshTheList is used.
 */
protected   void setupSorter(){
	
	if (refreshSql.length() == 0){
		sorter = new TransactionSorter(new TransactionsTableModel());
		
	}
	else{

		sorter = new TransactionSorter(new TransactionsTableModel(refreshSql));
	}

}
/**
 * Takes the ID from column 0. If a details window is already visible it is disposed first, so at
 * most one stays open; in both branches a fresh window is created for the selected record.
 */
protected TheDetails getTheDetails(int selectedRow){

	recordId = new String((String)sorter.getValueAt(selectedRow,0));
	if (details != null && details.isVisible()){
		details.dispose();
		details = new TransactionsDetails(null, this, recordId);
	}
	else



	{
		details = new TransactionsDetails(null, this, recordId);
	}
	return details  ;
}
/**
 * Debit is aliased as Amount so the caption swap in getTableCaptions applies to it. Rows are
 * sorted by date, then by ID, which keeps same-day transactions in a stable order.
 */
public void refreshTheList(String sql){		 
	String query = new String();
	if (AccountingMFrame.licenseType == 3){
		query = "SELECT t.*, t.Debit AS Amount FROM TransactionInfo t ";
	}

	else{
		query = "SELECT t.*, t.Debit AS Amount FROM TransactionInfo t ";
	}
	if (sql != null && sql.length() > 0){
		if (AccountingMFrame.licenseType == 3){
			query += " WHERE " + sql;
		}

		else{
		query += " WHERE "+ sql;
		}
	}
	query+= " ORDER BY t.TRANSACTION_DATE , t.Transaction_ID  ";
// Stored before the parent refresh so setupSorter can build the model from this query.
refreshSql =  query;
	super.refreshTheList();
}

/** delete the record selected in the list; in audit mode the transaction is cancelled instead */
protected void deleteTheRecord(  ){
	// Column 5 is read as the state and decides which cleanup path the static delete takes.
	String ID=new String();		
	String state = "";
	String titleS = PropNames.getS("bt_delete_question_choose_pls");
	try{		
		ID = (String)sorter.getValueAt(selectedRow,0);
		state = (String)sorter.getValueAt(selectedRow,5);

	}
	catch(ArrayIndexOutOfBoundsException ex){
		 // no row selected
		 AOptionPane.showMessageDialog( this,  titleS    );
		 return;
	}	

	// A negative selectedRow makes TransactionSorter return null, so this returns silently; an
	// index past the end lands in the catch above.
	if(ID==null) return;                   
	recordId = ID;
	if (AuditUtils.isAudit() == true)
		TransactionUtils.cancelTransaction(recordId);
		else
	deleteTheRecord(recordId,  state) ;

}
/**
 * Always removes the TransactionInfo, AccTransactionOrderX and TransactionAccInfoX rows. A null or
 * empty state deletes AccTransactionX rows directly; any other state hands that part to
 * TransactionsAccTableModel.deleteAccountBalanceTr.
 */
public static void deleteTheRecord(String recordId, String state ){

		
			ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID", recordId);
	if(state == null  || state.length() == 0)		
			
			ConfigureAttr.deleteFromDB("AccTransactionX", "Transaction_ID", recordId);
			
			else
				
				TransactionsAccTableModel.deleteAccountBalanceTr( recordId)  ;
			ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID", recordId);
			ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID", recordId);

			
		}
/**
 * Same as the static version but always goes through deleteAccountBalanceTr, whatever the state.
 */
public void deleteTheRecord(String  recordId){

		
			ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID", recordId);
			
			
			TransactionsAccTableModel.deleteAccountBalanceTr( recordId)  ;
			ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID", recordId);
			ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID", recordId);

			
		}
/**
 * Deletes every transaction dated on or before the given date, inclusive; a null date does
 * nothing. The Hashtable maps the column name to an empty Vector, which selectSet is expected to
 * fill with IDs. Each ID is then removed from four tables, always dropping AccTransactionX rows
 * directly rather than through the balance path.
 */
public static void purgeTransactions(  Date date) {
	if(date==null) return ;
	SimpleDateFormat df=Utils.simpleDateFormat;
	String dateS=df.format(date);
	String query = " SELECT Transaction_ID FROM TransactionInfo WHERE Transaction_Date <= '"+dateS+"'" ;
	Hashtable result = new Hashtable();
	result.put("Transaction_ID", new Vector());
	
	UseDB.getInstance(Utils.dbName);
	UseDB.selectSet(query, result);
	Vector ids = (Vector)result.get("Transaction_ID");

	String recordId = new String();
	for(int i=0;i<ids.size();i++){
		recordId = (String)ids.elementAt(i);
		ConfigureAttr.deleteFromDB("TransactionInfo", "Transaction_ID", recordId);
		ConfigureAttr.deleteFromDB("AccTransactionX", "Transaction_ID", recordId);
		ConfigureAttr.deleteFromDB("AccTransactionOrderX", "Transaction_ID", recordId);
		ConfigureAttr.deleteFromDB("TransactionAccInfoX", "Transaction_ID", recordId);
		
	}
}

}
