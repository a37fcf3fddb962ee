/*
 * Provides a small search dialog with Client ID, Client Surname and Category fields. Its search
 * button turns the filled fields into an SQL condition for the parent window. setupSearchPanel and
 * setSizes fill and size panels inherited from SearchForm. jButtonSearch_actionPerformed builds
 * the condition and passes it to MainPane.runTheSearch.
 */
package venice.view.customer;

import java.awt.Color;
import java.awt.event.ActionEvent;

import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.SearchForm;

public class searchCustomer extends  SearchForm {
	
	public searchCustomer( String title, Object parent )
	{
		super( title, parent );
	}
	
	@Override
    protected void setupSearchPanel() {
		searchLabel.setText( "Client ID" );
		searchLabel.setForeground( Color.white );
		searchLabel_1.setText( "Client Surname" );
		searchLabel_1.setForeground( Color.white );
		searchLabel_2.setText( "Category" );
		searchLabel_2.setForeground( Color.white );
				    	
    	jPanel1a.add(searchLabel);
    	jPanel1a.add(searchField);
    	jPanel1a.add(searchLabel_1);
    	jPanel1a.add(searchField_1);
    	jPanel1a.add(searchLabel_2);
    	jPanel1a.add(searchField_2);
    }
    
	@Override
    protected void setSizes() {
		Utils.setPanelDimensions( jPanel1, 260, 110 );
		Utils.setPanelDimensions( jPanel2, 260, 35 );
		Utils.setPanelDimensions( jPanel3, 260, 40 );
		Utils.setPanelDimensions( jPanel4, 260, 10 );
		Utils.setPanelDimensions( jPanelMain, 267, 205 );
		setSize( 270, 205 );
		
    }
	
	
	/**
	 * Each non-empty field becomes a prefix LIKE: a % is appended, * acts as a wildcard and quotes
	 * are doubled. Surname and category are also uppercased and compared against UPPER columns, so
	 * case is ignored. For a surname of smi*th the clause is UPPER(Surname) LIKE 'SMI%TH%'.
	 * Clauses are joined with AND, and when every field is empty an empty string is passed on.
	 */
	@Override
    protected void jButtonSearch_actionPerformed(ActionEvent e ) {
	   String sql = "";
	   
	   if ( searchField.getText().length() > 0 ) {
		   String idText = (searchField.getText() + "%" );
		   // replaceAll takes a regular expression, so the star must be escaped.
		   idText = idText.replaceAll( "\\*", "%" );
		   idText = idText.replace( "'", "''" );
		   sql += " ID LIKE '" + idText + "'";
	   }
	   if ( searchField_1.getText().length() > 0 ) {
		   String surnameText = (searchField_1.getText() + "%" );
		   surnameText = surnameText.toUpperCase();
		   surnameText = surnameText.replaceAll( "\\*", "%" );
		   surnameText = surnameText.replace( "'", "''" );
		   if ( sql.length() > 0 ) sql += " AND ";
		   sql += " UPPER(Surname) LIKE '" + surnameText + "'";
	   }
	   if ( searchField_2.getText().length() > 0 ) {
		   String categoryText = (searchField_2.getText() + "%" );
		   categoryText = categoryText.toUpperCase();
		   categoryText = categoryText.replaceAll( "\\*", "%" );
		   categoryText = categoryText.replace( "'", "''" );
		   if ( sql.length() > 0 ) sql += " AND ";
		   sql += " UPPER(Category) LIKE '" + categoryText + "'";
	   }

	   ((MainPane)parent).runTheSearch( sql );
	}
	
}
