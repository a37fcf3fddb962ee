/*
 * Builds a search dialog for transactions and turns its filled-in fields into a SQL condition for
 * the parent pane. setupSearchPanel lays out text fields for transaction id, debit account and
 * credit account, plus two date pickers for a range. When Search is pressed, each non-empty field
 * adds one condition, joined with AND. The result goes to runSearchTransactions only when the
 * parent is a CapitalAssetPane.
 */
package venice.view.accounting.accAssets;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

import kiwi.ui.DateChooserField;

import venice.utils.LabeledPairLayout;
import venice.utils.Utils;
import venice.view.SearchForm;
import venice.view.TheList;

public class TransactionsInvestmentsSearch extends SearchForm {

	/**
	 * These hold the lower and upper dates of the search range.
	 */
	protected DateChooserField searchDField_1 ;                       //From
	protected DateChooserField searchDField_1a;

	public TransactionsInvestmentsSearch(String title,Object parent) {
		super(title,parent);
	}
	public TransactionsInvestmentsSearch(String title,Object parent, TheList list) {
		super(title,parent,list);
	}
	protected void setupSearchPanel() {
		jPanel1a.setLayout( new VerticalFlowLayout());
		// jPanel1b is built and coloured but never added, so only jPanel1c is shown.
		JPanel jPanel1b = new JPanel(new GridLayout(0, 3));
		JPanel jPanel1c = new JPanel(new LabeledPairLayout());
 		Color color = new Color(70,70,70);
  		jPanel1b.setBackground(color);
  		jPanel1c.setBackground(color);
    	searchLabel.setText("Transaction Id"); 
    	searchLabel.setForeground(Color.white);
    	searchLabel_2.setText("Debit Account");
    	searchLabel_2.setForeground(Color.white);   	
    	JLabel searchLabel_1a = new JLabel();

     	searchLabel_1.setText("Date From");                            
    	searchLabel_1.setForeground(Color.white);           
     	searchLabel_1a.setText("Date To ");                            
    	searchLabel_1a.setForeground(Color.white);           
    	searchLabel_3.setText("Credit Account");
    	searchLabel_3.setForeground(Color.white);   
    	searchDField_1 =new DateChooserField();
    	searchDField_1.setForeground(Color.white);
    	searchDField_1a = new DateChooserField();
    	
    	jPanel1c.add(searchLabel, "label");
    	jPanel1c.add(searchField, "field");
    	jPanel1c.add(searchLabel_2, "label");
    	jPanel1c.add(searchField_2, "field");    
    	jPanel1c.add(searchLabel_3, "label");
    	jPanel1c.add(searchField_3, "field");    
    	jPanel1c.add(searchLabel_1, "label");
    	jPanel1c.add(searchDField_1, "field");  
      	jPanel1c.add(searchLabel_1a, "label");
      	jPanel1c.add(searchDField_1a, "field");
    	jPanel1a.add(jPanel1c, null);
	}

	protected void setSizes() {
    	// These sizes are in pixels, and the dialog's 275 by 265 frame leaves room for the
    	// 265-pixel main panel.
    	Utils.setPanelDimensions(jPanel1a,255,135);	// the rows, cols of Search fields
    	Utils.setPanelDimensions(jPanel1,260,170);	// the cols
    	Utils.setPanelDimensions(jPanel2,260,35);
    	Utils.setPanelDimensions(jPanel3,260,40);	// add-Search-cancel Buttons
    	Utils.setPanelDimensions(jPanel4,260,10);	
    	Utils.setPanelDimensions(jPanelMain,270,265);
       	setSize(275,265);
	}
	protected void jButtonSearch_actionPerformed(ActionEvent e) {
    	// If every field is empty the condition stays an empty string and is still passed on.
    	String sql = "";
    	if(searchField.getText().length() > 0 ){ // Transaction id
			String ordId = searchField.getText() + "%";
			// A prefix match is made by adding a trailing %, and * acts as a wildcard, so "12*3"
			// becomes "12%3%". Quotes are doubled so the text stays inside the literal.
			ordId = ordId.replaceAll("\\*", "%").replace("'", "''");
			sql += " Transaction_ID LIKE '" + ordId + "'" ;
		}
		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateStr =new String();
		Date date = searchDField_1.getDate();
        if(date != null){
			if(sql.length()>0)
				sql += " AND ";
			// Both date bounds are inclusive and use the shared Utils date format.
			dateStr = df.format(date);
			sql += " Transaction_Date >= '" + dateStr + "'" ;
		}
		date = searchDField_1a.getDate();
        if(date != null){
			if(sql.length()>0)
				sql += " AND ";
			dateStr = df.format(date);
			sql += " Transaction_Date <= '" + dateStr + "'" ;
		}
		if(searchField_2.getText().length() > 0 ){ // Debit Account
			// Upper-casing both the column and the pattern makes the account match ignore case.
			String debitPattern = searchField_2.getText().toUpperCase() + "%";
			debitPattern = debitPattern.replaceAll("\\*", "%").replace("'", "''");
			if(sql.length()>0)
				sql += " AND ";
			sql += " UPPER(Debit_Account) LIKE '" + debitPattern + "'" ;
		}
		if(searchField_3.getText().length() > 0 ){ // Credit Account
			String creditPattern = searchField_3.getText().toUpperCase() + "%";
			creditPattern = creditPattern.replaceAll("\\*", "%").replace("'", "''");
			if(sql.length()>0)
				sql += " AND ";
			sql += " UPPER(Credit_Account) LIKE '" + creditPattern + "'" ;
		}
		if(parent instanceof CapitalAssetPane)
			((CapitalAssetPane)parent).runSearchTransactions(sql);
	}
}
