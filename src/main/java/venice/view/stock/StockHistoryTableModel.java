/*
 * Table model for a product's stock-change history, whose rows come from the StockHistory table.
 * The constructors load rows for one product, optionally limited to one location, into the
 * inherited column map dtaList. The static methods write, read and delete single history rows
 * directly, without an instance. Each database call first selects a connection through
 * UseDB.getInstance and then runs its statement.
 */
package venice.view.stock;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.TheTableModel;

public class StockHistoryTableModel extends TheTableModel {

    public StockHistoryTableModel(String rId) {
    	super(rId);
        sTableName = "StockHistory";
    }

    /**
     * Sets the table name and loads the rows here, so the location filter applies from
     * construction.
     */
    public StockHistoryTableModel(String rId, String location) {
    	sTableName = "StockHistory";
    	downloadTheData(rId, location);
    }

    protected void setupColumnNames() {
	    final String cNames[] = {
		    "Change Date", 
		    "Change Type", 
		    "Reference", 
		    "Quantity Changed", 
		    "Comments", 
		    "Changed By" 
		    };

	    for (int i=0;i < cNames.length; i++)
	        columnNames.add(new String(cNames[i]));
    }

    

    /**
     * The no-argument load leaves dtaList as it is; rows are only loaded through the overloads
     * that take a product id.
     */
    protected void downloadTheData() {
    }
	    
    protected void downloadTheData(String rId) {
    	String dName = Utils.dbName;
        
	    String sSql = "SELECT h.*  FROM StockHistory h " +
	    			  "WHERE h.Product_ID='" + rId + "' ";
	    UseDB.getInstance(dName);
	    UseDB.selectSet(sSql, dtaList);
    }

    protected void downloadTheData(String rId, String location) {
    	String dName = Utils.dbName;

	    String sSql = "SELECT h.*  FROM StockHistory h " +
	    			  "WHERE h.Product_ID='" + rId + "' ";
	    // A null or empty location adds no location condition, so every history row of the product
	    // is loaded.
	    if (location != null && location.length() > 0)
	        sSql += " AND LOCATION='" + location +"' ";
	    UseDB.getInstance(dName);
	    UseDB.selectSet(sSql, dtaList);
    }

    /**
     * Appends one history row, with the values in positional order (product, date, type,
     * reference, location, quantity, comments, changed by), so that order must match the
     * StockHistory column order.
     */
    public static void insertTheRecord(String productId, String changeType, 
    							String reference, 
    							String changeDate,
    							String quantities, 
    							String comments, 
    							String changedBy,
    							String location) {
		String dName = Utils.dbName;

        // With no changeDate given, the current time formatted by Utils.simpleDateFormat is
        // stored.
        String curDate = Utils.simpleDateFormat.format(new Date());
        if (changeDate != null && changeDate.length() > 0)
            curDate = changeDate;
            
        // A quantity that parses to zero, such as "0" or "0.00", writes no row at all.
        double quantityD = NumberUtils.stringToMoney(quantities);
        if (quantityD == 0)
            return; 
        
        String sSql = "INSERT INTO StockHistory VALUES ( '" +
        									productId + "', '" +
        									curDate + "', '" +
        									changeType + "', '" +
        									reference + "', '" +
        									location + "', '" +
        									quantities + "', '" +
        									comments + "', '" +
        									changedBy + "'  )";
        
		UseDB.getInstance(dName);
        UseDB.updateUnique(sSql, null);
    }

    
    /**
     * Rewrites the quantity and date of the history row matching both reference and product; as
     * with insert, a quantity that parses to zero leaves the row untouched.
     */
    public static void updateTheRecord(String productId, String reference,
    							String quantities, String changeDate) {
		String dName = Utils.dbName;
        String curDate = Utils.simpleDateFormat.format(new Date());
        if (changeDate != null && changeDate.length() > 0)
            curDate = changeDate;

        double quantityD = NumberUtils.stringToMoney(quantities);
        if (quantityD == 0)  
            return; 

        String sSql = "UPDATE StockHistory SET   " +
        							"QUANTITY_CHANGED='" + quantities + "', " + 
        							" CHANGE_DATE='" + curDate + "' " + 
        							"WHERE REFERENCE='" + reference + "' " + 
                                    " AND PRODUCT_ID='" + productId + "' ";
		UseDB.getInstance(dName);
        UseDB.updateUnique(sSql, null);
    }

    

    /**
     * Removes only the history rows that carry this reference for the product.
     */
    public static void deleteTheRecord(String productId, String reference) {
        
        String sSql = "DELETE FROM StockHistory " +
        							"  WHERE REFERENCE='" + reference + "' " + 
    	                            " AND PRODUCT_ID='" + productId + "' ";
        UseDB.getInstance();
        UseDB.updateUnique(sSql, null);
    }
    
    /**
     * Removes every history row of the product, whatever its reference.
     */
    public static void deleteTheRecord(String productId) {
        
        String sSql =   "DELETE FROM StockHistory " +
        					"  WHERE  PRODUCT_ID='" + productId +"' ";
        UseDB.getInstance();
        UseDB.updateUnique(sSql, null);
    }

    
	/**
	 * Returns null when no row matches, otherwise a map holding only REFERENCE, PRODUCT_ID and
	 * QUANTITY_CHANGED.
	 */
	public static Hashtable<String, String> selectTheRecord (String reference, String productId)
	{
		// Every column key is seeded with an empty string, so a still-empty PRODUCT_ID after the
		// query means nothing was found.
		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("PRODUCT_ID", new String());
		data.put("CHANGE_DATE", new String());
		data.put("CHANGE_TYPE", new String());
		data.put("REFERENCE", new String());
		data.put("LOCATION", new String());
		data.put("QUANTITY_CHANGED", new String());
		data.put("COMMENTS", new String());
		data.put("CHANGED_BY", new String());
        
		String sSql = "SELECT * FROM StockHistory " + 
		                                "WHERE REFERENCE='" + reference + "' " +
                                        " AND PRODUCT_ID='" + productId + "' ";

		UseDB.getInstance();
		UseDB.selectUnique (sSql, data);
		String prodId = data.get("PRODUCT_ID");
		String quant = data.get("QUANTITY_CHANGED");
		if (prodId == null || prodId.length() == 0)
			return null;
		Hashtable<String, String> out = new Hashtable<String, String>();
		out.put("REFERENCE", reference);
		out.put("PRODUCT_ID", prodId);
		out.put("QUANTITY_CHANGED", quant);
		return out;
	}

	
	/**
	 * Rows are counted from the Change_Date column, and the count is 0 before any data has been
	 * loaded into that column.
	 */
	public int getRowCount() {
        Vector <Object> d = dtaList.get("Change_Date");
        if (d == null)
            return 0;
        return d.size(); 
    }

    

	/**
	 * Scans the Change_Date column for rId and returns the matching index, or -1 when the loop
	 * runs to the end without a match.
	 */
	public int findTheDataRow(String rId)
	{
	    Vector <Object> dd = dtaList.get("Change_Date");
	    int row = -1;
	    for (row=0; row < dd.size(); row++)
	    	if (dd.elementAt(row) == rId)
	    		break;
	    if (row == dd.size())
	    	row = -1;
	    return row;
	}
	
}
