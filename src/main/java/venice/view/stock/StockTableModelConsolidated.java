package venice.view.stock;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.view.ConfigureAttr;

public class StockTableModelConsolidated extends StockTableModel  {
	
	public static boolean langageChanged = false;
	// the field names
	public static String [] cNames = null;
	
	final public static String [] attrStr = {"Product_ID",
		"Product_Name", 
		"Product_Description",
		"Price",
		"Cost",
		"Category",
		"Manufacturer_Code",
		"Bar_Code",
		"Cost_tax_inclusive",
		"Tax",
		"UOM" ,
		"QUANTITY_TOTAL",
		"QUANTITY_MIN",
		null
	 };
	
	public static final String [] attrStr0 = {
			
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
			"UOM" ,
			"QUANTITY_TOTAL",
			"QUANTITY_MIN",
			"LOCATION",
			null
		 };
	
	public StockTableModelConsolidated() {
		super();
	}
	
	public StockTableModelConsolidated(String statement) {
		super(statement);
	}
	
	/**
	 *  Sets up the columns names
	 *
	 */
	 protected void setupColumnNames() {			
	        //fill columnNames with the column names
	        //from the TO attributes
	        int i;
	     	
	        if(cNames == null || langageChanged) {
	            cNames = getDetListCaptionsS();
	            langageChanged = false;
	        }
	        for (i = 0; i < cNames.length; i++) {
	            columnNames.add(new String(cNames[i].toUpperCase()));
	        }
	        
	        String[] namesS = {"QUANTITY_TOTAL", "QUANTITY_MIN"};
	        for(String name:namesS) {
	        	String val = ConfigureAttr.translateCaptionFromEnglish(name);
	        	val = val.replaceAll("_", " ");
	        	columnNames.add(val.toUpperCase());
	        }
	        
	        columnNames = NumberUtils.removeDuplicates(columnNames);
	    }
	 
	 
	 public int getRowCount() {
		    String key = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
		    Vector data = (Vector)dtaList.get(key.toUpperCase());
		    if (data == null) return 0;
		    return data.size();
		}
	 
	 
	 
	 
	/**
		 * Loads the rows of the query, maps the product attributes to
		 * their translated captions and adds an unchecked "Selected"
		 * column for every row.
		 */
		  protected void downloadTheData(String statement) {
		        Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
		        initDataSetU(attrStr0, data);
		        
		        // select the fields from db
		        // place them to the data Hashtable
		        // by using the UseDB.selectSet method
		        UseDB db = UseDB.getInstance();
		        db.selectSet(statement, data);
		        
		        Hashtable<String, String> map = ConfigureAttr.getTableAttrsLangH("CatProduct");
		       	String key2 = ConfigureAttr.translateCaptionFromEnglish("PRODUCT_NUMBER", "CatProduct");
		       	map.put("PRODUCT_ID", key2.toUpperCase());
		       	
		       	String[] namesS = {"Quantity_Total", "Quantity_Min", "Location", "UOM"};
		       	for(String name:namesS) {
		       		String val = ConfigureAttr.translateCaptionFromEnglish(name);
		       		map.put(name.toUpperCase(), val.toUpperCase());// use for quantity total, min, location and UOM
		       	}
		       	
		       	map.put("Selected", "Selected");// add checkmark field.		       
		       	
		       	Vector keyV = (Vector)data.get("PRODUCT_ID");
                int sz = keyV.size();
                Vector valS = new Vector();
                for(int i=0; i<sz; i++) {
                	valS.add("false");
                }
                data.put("Selected", valS);
		       	
		        // map to object model
		        mapToObject (data, dtaList, syntList, map);
		    } 
		 
}
