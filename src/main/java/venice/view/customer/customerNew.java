/*
 * Builds the entry form for a new customer or supplier and saves it as a new OrdCustomer row. The
 * constructor picks the type label from customerOrSupplier and marks Customer Name as mandatory.
 * The top strip holds Close and Save. Save runs savePressed, which validates the form, fills an
 * empty ID from the name, and inserts a row only when that ID is not already in the table. It then
 * refreshes the list and closes.
 */
package venice.view.customer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;

class customerNew extends CustomerDetails {
	/**
	 * A value of 1 selects the customer label; any other value selects supplier.
	 */
	int customerOrSupplier = 1;
	String customerType = new String();

	public customerNew( JFrame f, Object parent, int customerOrSupplier ) {
		super( f, parent, customerOrSupplier );
	    this.customerOrSupplier = customerOrSupplier;	

		customerType = ( customerOrSupplier == 1 ) ? "Customer" : "Supplier";
	    Vector mandtoryFields = new Vector();
	    mandtoryFields.add( "Customer Name" );
		setMandatoryFields( mandtoryFields, feildLHCustomer );
	}
	
	protected JPanel theButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground( new Color( 30, 30, 50 ));
		buttonPanel.setMinimumSize( new Dimension( 500, 30 ));
		buttonPanel.setLayout( new FlowLayout( FlowLayout.LEFT ));
		
		
		JButton cancel = new JButton();
		JPanel cancelP = Utils.specifyBtn( this, cancel,  PropNames.getS( "bt_close" ));
    	cancel.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	closePressed();
		    }
    	});	    	
    	buttonPanel.add( cancelP );
    	
    	
		JButton save = new JButton();
		JPanel saveP = Utils.specifyBtn( this, save, PropNames.getS( "bt_save" ));
    	save.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	savePressed();
		    }
    	});	    	
    	buttonPanel.add( saveP );
    	return buttonPanel;
	}
	
	/**
	 * The panel-level strip on this form is a grey 750 by 30 bar with no buttons.
	 */
	protected JPanel thePanelButtonPanel( String panelName, boolean calledFromTheList ) {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground( new Color( 190, 190, 190 ));
		buttonPanel.setPreferredSize( new Dimension( 750, 30 ));
		buttonPanel.setLayout( new FlowLayout( FlowLayout.LEFT ));
    	
    	return buttonPanel;
	}
	
	
	public void savePressed() {
		Vector mandtoryFields = new Vector();
		mandtoryFields.add( "Customer Name" );
		
		// When checkMandatoryFields returns false the save stops here, so the database is
		// untouched and the form stays open.
		if ( !checkMandatoryFields( mandtoryFields, feildLHCustomer ) ) {
			return;
		}
		recordId = (( JTextField )(feildLHCustomer.get( "Customer ID" ))).getText();
		// The ID field is hidden, so an empty one gets an ID generated from the name, as in
		// savePressedA.
		if ( recordId.length() == 0 ) {
			recordId = CustomerTableModel.generateCustomerId( (( JTextField )(feildLHCustomer.get( "Customer Name" ))).getText() );
			(( JTextField )(feildLHCustomer.get( "Customer ID" ))).setText( recordId );
		}

	    // Doubling single quotes keeps the ID inside the SQL literal: AB'C is sent as 'AB''C'.
	    String query = "SELECT * FROM OrdCustomer WHERE Customer_ID='" + recordId.replace( "'", "''" ) + "' ";
	    UseDB.getInstance( Utils.dbName );
	    boolean isInDB = UseDB.selectSet( query, new Vector());
	    			
		
		// nu is one less than the number of column names. The loop writes indexes 0 to nu-2 with
		// trailing commas, and the statement after it writes index nu-1, so the last name in
		// customerCStr is never read from the form. With 5 names, nu is 4: indexes 0 to 3 come
		// from the form, followed by the type string and null, giving six values.
		int nu = customerCStr.length - 1;
		if ( !isInDB ) {
	    	query = "INSERT INTO OrdCustomer VALUES ( ";
	    	for ( int i = 0; i < nu - 1; i++ ) {
	    		query += ConfigureAttr.processDataType( feildLHCustomer.get( customerCStr[ i ] )) 
	    			+ ", ";
	    	}
	    	// last field, then the customer/supplier type and an empty trailing column
	    	query += ConfigureAttr.processDataType( feildLHCustomer.get( customerCStr[ nu - 1 ] )) 
	    			+ ", " + "'" + customerType + "', null ) ";
	    	UseDB.getInstance( Utils.dbName );
	    	UseDB.updateUnique( query, null );
		} 
	   	// These run whether or not a row was inserted, so an ID already in the table closes the
	   	// form without saving.
	   	refreshList();
		closePressed();
	}
}
