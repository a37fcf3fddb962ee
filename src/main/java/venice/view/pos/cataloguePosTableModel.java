/*
 * Table model listing catalogue products joined with their StockItem quantities for the POS
 * screen. Column captions come from translated CatProduct captions plus QUANTITY_TOTAL and
 * QUANTITY_MIN, with duplicates removed. downloadTheData runs the join, adds a Selected column set
 * to "false" for each row, and maps database names to upper-case captions through mapToObject, so
 * getValueAt and getRowCount look data up by caption.
 */
package venice.view.pos;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.view.ConfigureAttr;
import venice.view.ListTableModel;

class cataloguePosTableModel extends ListTableModel {
	public final static String []attrStr = {
		"Product_ID",
    	"Product_Number",
    	"Product_Name",
    	"Product_Description",
    	"Price",
    	"Cost",
    	"Category",
    	"Manufacturer_Code",
    	"Bar_Code",
    	"Cost_tax_inclusive",
    	"Tax",
    	"UOM",
    	"QUANTITY_TOTAL",
    	"QUANTITY_MIN",
    	null
    };
	/**
	 * Cached across all instances; setupColumnNames rebuilds it when it is null or when
	 * langageChanged is set, then clears the flag.
	 */
	static public String[] cNames = null;
	static public boolean langageChanged = false;
	public static String keyNameS ="Product_Number";
	protected String keyName = "Product_ID";

	public cataloguePosTableModel() {
		super();
	}
	public cataloguePosTableModel(String objectType) {
		super(objectType);
	}

    /**
     * The method that sets column names
     */
	@Override
	protected void setupColumnNames(){
		//Changed language
		if(cNames == null || langageChanged) {
			cNames = getDetListCaptionsS();
			langageChanged = false;
		}
        for(int i=0; i < cNames.length;i++) {
        	columnNames.add(new String(cNames[i].toUpperCase()));
        }
        //Let us add category total quantity
        String[] namesS =
        	{
        	   "QUANTITY_TOTAL",
        	   "QUANTITY_MIN"};
        for(String entry: namesS) {
        	String val = ConfigureAttr.translateCaptionFromEnglish(entry);
            	// Underscores become spaces, so a caption "Quantity_Total" is shown as "QUANTITY
            	// TOTAL".
            	val = val.replaceAll("_", " ");
           columnNames.add(val.toUpperCase());
        }
        //Added these lines to avoid dupliactes
        	columnNames = 
        		NumberUtils.removeDuplicates(columnNames);
       
        
	}
	
	public static String[] getDetListCaptionsS() {
		Vector<String> out = new  Vector<String>();
		String value = 
			ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER",
				"CatProduct");
		out.add(value.toUpperCase());
		//Now copy from defaults
	        Vector <Integer> intV = new Vector<Integer>();
	        // Positions 0, 1, 3 and 4 of the CatProduct list captions are copied after the
	        // product-number caption.
	        intV.add(new Integer(0));
	        intV.add(new Integer(1));
	        intV.add(new Integer(3));
	        intV.add(new Integer(4));
	        Vector <String> out1 = 
	        	ConfigureAttr.getLstCaptionsT("CatProduct",intV);
	        for(String entry: out1) {
	        	out.add(entry);
	        } 	
		//Let us remove duplicates
	        out = NumberUtils.removeDuplicates(out);
	//Now translate into the array
			String[] result = new String[1];
			try {
				// toArray allocates an array of the right size when the vector holds at least one
				// entry; the product-number caption is always added first, so the list is never
				// empty.
				result = (String[]) out.toArray(result);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			return result;
	}

    /**
     * Get the appropriate value to be displayed
     * The association between columns and attributes is needed
     */
	@Override
    public Object getValueAt(int row,
    		int col){
    	// Negative indexes, a column past the caption list, or a row past that column's data all
    	// give null.
    	if(row < 0 || col < 0)
    		return null;
    	String strV = null;
    	int sz = columnNames.size();
    	if(col < sz)
    		strV = columnNames.elementAt(col);
    	Vector<String> data = null;
    	if(strV != null)
    		data = dtaList.get(strV);
    	if(data == null || data.size() <= row)
    		return null;
    	else
    		return data.elementAt(row);
    }
    
	@Override
	public int getRowCount(){
		// Rows are counted from the translated product-number caption, the caption that
		// downloadTheData maps PRODUCT_ID to.
		String key = 
			ConfigureAttr.translateCaptionFromEnglish ("PRODUCT_NUMBER",
					"CatProduct");
		Vector<String> data = 
			dtaList.get(key.toUpperCase());
			
		if(data == null)
			return 0;
		else
			return data.size();
	}
    
	@Override
    protected void downloadTheData() {
    	// Without a filter, only products whose upper-cased name starts with "A" are loaded.
    	String query="SELECT p.*, s.QUANTITY_TOTAL, s.QUANTITY_MIN "+
    			" FROM CatProduct p, StockItem s "+
    		 "  WHERE p.PRODUCT_NUMBER=s.PRODUCT_ID "+
    			" AND UPPER(p.Product_Name)"+" LIKE "+"'A%' ";    	
    	super.downloadTheData(query);
    }

	@Override
	protected void downloadTheData(String sql) {
	    	String query="SELECT p.*, s.QUANTITY_TOTAL, s.QUANTITY_MIN "+
	    			" FROM CatProduct p, StockItem s "+
		    		 "  WHERE p.PRODUCT_NUMBER=s.PRODUCT_ID ";
	    	// A filter containing "SELECT" replaces the whole query; any other text is joined with
	    	// AND, so "p.Category='Food'" narrows the join, and an empty filter falls back to
	    	// names starting with "A".
	    	if(sql != null && sql.length() != 0) {
				if(sql.contains("SELECT"))
					query = sql;
				else
					query += " AND "+sql;
			} else {
	    	query += " AND   UPPER(p.Product_Name)"+" LIKE "+
	    			"'A%' ";
			}
		   	Hashtable < String, Vector<String> > dta = new Hashtable < String, Vector<String> >();
		   	initDataSetU(attrStr, dta);
		   	UseDB.getInstance().selectSet(query, dta);
		   	Hashtable < String, String > map = ConfigureAttr.getTableAttrsLangH(
		   				"CatProduct");
		   	String value = 
		   		ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER",
					"CatProduct");
		   	// The product id column is shown under the translated product-number caption, which
		   	// keys getRowCount.
		   	map.put("PRODUCT_ID",value.toUpperCase());
		   	String[] namesS =
	    		{"Quantity_Total", "Quantity_Min", "UOM"};
		   	for(String entry: namesS) {
		   		String val = ConfigureAttr.translateCaptionFromEnglish(entry);
		    	map.put(entry.toUpperCase(),val.toUpperCase());
		   	}
		   	//Added to identify selected records 
	    	map.put("Selected", "Selected");
	    	// One "false" entry is made per PRODUCT_ID row, so the Selected column has the same
	    	// length as the data it marks.
	    	Vector<String> keyV = dta.get("PRODUCT_ID");
	    	int sz = keyV.size();
	    	Vector<String> valS = new Vector<String>();
	    	for(int i = 0; i < sz; i++) {
	    		String val = "false";
	    		valS.add(val);
	    	}
	    	//We have to add it to DTA
	    	dta.put("Selected", valS);
		   	mapToObject(dta,dtaList,syntList,map);
	    }
   
}
