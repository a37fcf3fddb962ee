/*
 * Keeps a parent payment's running Amount and Tax in step with its item entries. calculateThePrce
 * reads an item amount from either the new-entry or the details field table and extracts the tax
 * contained in that tax-inclusive amount. It returns amount, tax and cost as an array.
 * updateThePrice reads the current totals from parentDataHash and adds, removes or swaps one
 * item's figures depending on an action code. It writes the results back as currency strings and
 * then calls the parent's savePressed; the product fields are subtracted as the item's previous
 * figures.
 */
package venice.view.accounting.accPayment;

import java.awt.Component;
import java.text.NumberFormat;
import java.util.Hashtable;

import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.accounting.TaxTableModel;
import venice.view.listDUtil;

public abstract class AccPaymentPaneDetails extends listDUtil {

	// product Values
	double productPrice = 0;
	double productTax = 0;
	double productCost = 0;
	
	public AccPaymentPaneDetails(Component parent, String recordId)
	{
		super(parent, recordId);
		theEntryPanel.setColumnZeroWidth("Payment Number");
	}

	public AccPaymentPaneDetails(Object theParent, Component parent, String recordId)
	{
		super(parent, recordId, theParent);
		theEntryPanel.setColumnZeroWidth("Payment Number");
	}

    /**
     * Looks up the percentage for the parent's Tax_Type and delegates; with no tax type the rate
     * stays 0, so no tax is extracted.
     */
    protected double[] calculateThePrce(boolean newEntry)
    {
    	double taxPrecent = 0;
    	
    	String totalTaxTypeStr  = (String) parentDataHash.get(  "Tax_Type" );		        
		
		if ((totalTaxTypeStr != null) && (totalTaxTypeStr.length() > 0))
		{ 
	        String taxPrecentStr = TaxTableModel.selectTaxPercent( totalTaxTypeStr );
	        taxPrecent = NumberUtils.stringToMoney( taxPrecentStr );	        
		}
		
		return calculateThePrce(newEntry, taxPrecent);
    }	
	
	    
    protected double[] calculateThePrce(boolean newEntry, double tax)
    {
        // Variables
        double currentAmmount = 0;
        double gst = 0;
        double currentCost = 0;
        double gstRate = .1f;
        Hashtable dtaF;

        // Setup a temp based on entry or not
		if (newEntry)
			dtaF = feildLHListDEntry;
		else
			dtaF = feildLHListDEntryDetails;

		// The amount is read from the column named first in AccPaymentItemDetails.listDEntryCStr,
		// so newEntry only decides which field table supplies it.
		currentAmmount = NumberUtils.stringToMoney( 
				ConfigureAttr.processDataType( dtaF.get(
				AccPaymentItemDetails.listDEntryCStr[0] )));

		// Get the account No
		final String taxAcc         = (String) parentDataHash.get(  "Tax_Account" );
				
		{		

			// The tax is a percent rate, so it is divided by 100 to be decimal
			gstRate = tax;
				
			// Do the figures
			gst = currentAmmount * gstRate *.01f / (1+gstRate*.01);
		}					
		
		// The amount is treated as tax-inclusive: at 10 percent, 110 gives 110 * 0.1 / 1.1 = 10
		// tax. Cost is returned as 0.
		double[] out = { currentAmmount, gst, currentCost};
		
		return out; 
    }	

	/**
	 * type 0 adds a new item, 1 removes the stored product figures, and 2 replaces them with the
	 * saved entry's figures. Any other value leaves the totals unchanged but still rewrites and
	 * saves them.
	 */
	public void updateThePrice(int type)
	{
		double oldPrice = 0, oldTax = 0, oldCost = 0;
        double taxPrecent = 0;
		
		NumberFormat priceFormat = NumberFormat.getCurrencyInstance();
		
		// A failure while reading or parsing leaves the remaining old values at 0, so the update
		// goes on from zero instead of stopping.
		try
		{
		
			// Get the total amount paid
			String totalPriceStr = (String) parentDataHash.get( "Amount" );
	        String totalTaxTypeStr  = (String) parentDataHash.get(  "Tax_Type" );	        
			String totalTaxStr   = (String) parentDataHash.get( "Tax" );
			String costStr       = (String) parentDataHash.get( "Cost" );
			
			totalPriceStr = Utils.processDollarAmount( totalPriceStr );			
			totalTaxStr = Utils.processDollarAmount( totalTaxStr );			
		
			if ((totalTaxTypeStr != null) && (totalTaxTypeStr.length() > 0))
			{ 
		        String taxPrecentStr = TaxTableModel.selectTaxPercent( totalTaxTypeStr );
		        taxPrecent = NumberUtils.stringToMoney( taxPrecentStr );	        
			}
			
			if ((totalPriceStr != null) && (totalPriceStr.length() > 0))
				oldPrice = NumberUtils.stringToMoney( totalPriceStr );
			
			if ((totalTaxStr != null) && (totalTaxStr.length() > 0))
				oldTax = NumberUtils.stringToMoney( totalTaxStr );
			
		}
		catch (Exception ex) { ex.printStackTrace(); }

		// Set the starting prices
		double updatedPrice = oldPrice;
		double updatedTax = oldTax;
		double updatedCost = oldCost;

		double currentPrice = 0;
		double currentTax = 0;
		double currentCost = 0;

		double[] res = {0, 0, 0};
		
		// Add or sub based on result
		switch (type)
		{
		case 0: // new entry
			res = calculateThePrce(true, taxPrecent);
			
			currentPrice = res[0];
			currentTax =res[1];
			currentCost =res[2];
			
			updatedPrice = oldPrice + currentPrice;
			updatedTax = oldTax + currentTax;
			updatedCost = oldCost + currentCost;
			break;
		case 1:	// delete record
			updatedPrice = oldPrice - productPrice;
			updatedTax = oldTax - productTax;
			updatedCost = oldCost - productCost;
			break;
			
		case 2: // save entry
			res = calculateThePrce(false, taxPrecent);
			
			currentPrice = res[0];
			currentTax =res[1];
			currentCost =res[2];
			
			// Example: an old Amount of 500 with a stored item of 110 edited to 220 gives 500 +
			// 220 - 110 = 610.
			updatedPrice = oldPrice + currentPrice - productPrice;
			updatedTax = oldTax + currentTax - productTax;
			updatedCost = oldCost + currentCost - productCost;
			break;
		}
		
		// Now format them out
		String updatedPriceS = priceFormat.format(updatedPrice);
		String updatedTaxS = priceFormat.format(updatedTax);
		String updatedCostS = priceFormat.format(updatedCost);

		// Store the updated figures
		parentDataHash.put( "Amount", updatedPriceS );
		parentDataHash.put( "Tax", updatedTaxS );
		parentDataHash.put( "Cost", updatedCostS );

		// Call the main form
		parentClass.savePressed();
	}	
}
