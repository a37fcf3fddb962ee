/*
 * Table model for the lines of one order, read from OrderInventory and joined with CatProduct for
 * description, manufacturer code and unit of measure. Column captions are English names translated
 * through ConfigureAttr, cached in the static cNames and rebuilt when langageChanged is set.
 * Loaded data is stored in dtaList under upper-cased translated captions, and getRowCount and
 * getValueAt read it back through the column names.
 */
package venice.view.order;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

public class OrderLineTableModelPr extends TheTableModel {
	public static boolean langageChanged = false;
	public static String[] cNames = null;

	public OrderLineTableModelPr(final String recordId) {
		super(recordId);
		 sTableName = "OrderInventory";
	 }
	@Override
	protected void setupColumnNames() {
		// The shared caption cache is built once, or again after langageChanged is set, and the
		// flag is cleared so later models reuse the cache.
		if(cNames == null || langageChanged) {
			cNames = getDetListCaptionsS();
			langageChanged = false;
		}
		for(int i = 0; i < cNames.length; i++) {
		  columnNames.add(new String(cNames[i]).toUpperCase());
		}
	  }

	  public static String  []  getDetListCaptionsS() {
			 Vector<String> out = new Vector<String>();
				String[] attrStr = {
						"PRODUCT_ID", "NAME", "QUANTITY",
								"PRICE"};
				for (final String entry : attrStr) {
					String val = ConfigureAttr.translateCaptionFromEnglish(entry);
					val = val.replaceAll("_", " ");
					out.add(val);
				}
		  // Because four captions are always produced, toArray returns a new array of length four
		  // rather than the one-element seed.
		  String[] a = new String[1];
		  try {
			  a = out.toArray(a);
		  }catch(Exception ex) {ex.printStackTrace();}
		  return a;
	  }

	   
	  @Override
	  protected void downloadTheData(final String recordId) {
	    Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
			String[] attrStr = {
					"PRODUCT_ID", "NAME", "QUANTITY",
							"PRICE", "PRODUCT_DESCRIPTION",
							"MANUFACTURER_CODE",
							"UOM"};
	  
			initDataSetU(attrStr, dta);

			// String.valueOf turns a null id into "null", and quotes are doubled so the id stays
			// one SQL literal.
			String safeRecordId = String.valueOf(recordId).replace("'", "''");
			String q = "SELECT h.*" + ", p.PRODUCT_DESCRIPTION" + ", p.MANUFACTURER_CODE" + ", p.UOM" + " FROM "
					+ " OrderInventory h, CatProduct p WHERE h.ORDER_NUMBER='" + safeRecordId + "' "
					+ " AND p.PRODUCT_NUMBER = h.PRODUCT_ID";

	  
	    UseDB.getInstance();
	    
	    UseDB.selectSet(q, dta);
	    Vector valV = dta.get("PRODUCT_ID");
	    int count = valV.size();
	    // An empty join result, such as lines whose product has no CatProduct entry, triggers this
	    // fallback, and the catalogue columns then stay empty.
	    if(count == 0) {
	      // no catalogue match: read the order lines alone
	      q = "SELECT h.*" + " FROM " + " OrderInventory h WHERE h.ORDER_NUMBER='" + safeRecordId + "' ";
	      UseDB.getInstance();
	      UseDB.selectSet(q, dta);

	    }
	     
			Hashtable<String, String> map = new Hashtable<String, String>();
			for (final String entry : attrStr) {
				String val = ConfigureAttr.translateCaptionFromEnglish(entry);
				map.put(entry, val.toUpperCase());
			}
		 
	    mapToObject(dta, dtaList, map);

	  }

	  @Override
	  public int getRowCount() {
	        // The row count is the length of the translated NAME column, or 0 before any data is
	        // loaded.
	        String val = ConfigureAttr.translateCaptionFromEnglish("NAME");
	        final Vector data = dtaList.get(val.toUpperCase()); 
	      if(data == null) return 0;
	      return data.size();
	  }

	  /**
	   * This method returns the value at the table cell
	   * @param row int
	   * @param col int
	   * @return Object
	   */
	  @Override
	  public Object getValueAt(int row, int col) {
	    // Returns null for a negative index, a column past the named columns, or a row past the
	    // end of that column's data.
	    if(row < 0 || col < 0) return null;
	    String strV = null;
	    int sz = columnNames.size();
	    if(col < sz) {
	      strV = columnNames.elementAt(col);
	    }
	    Vector data = null;
	    if(strV != null) {
	      data = dtaList.get(strV);
	    }
	    if(data == null || data.size() <= row) {
	      return null;
	    }
	    return data.elementAt(row);
	  }

	}
