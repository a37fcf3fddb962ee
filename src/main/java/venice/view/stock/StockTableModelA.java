/*
 * Lists each stocked product's id, name and price from StockItem joined with CatProduct, either
 * all products or only those whose name starts with a given prefix. Both queries write straight
 * into dtaList through selectSet, and the row count is the length of the Product_Name column.
 */
package venice.view.stock;

import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.TheTableModel;

	public class StockTableModelA extends TheTableModel
	{
	  public StockTableModelA()
	  {
	    super();
	  }
	  
	  public StockTableModelA(String sql)
	  {
	    super(sql);
	  }
	  
	  protected void setupColumnNames()
	  {
	    String[] cNames = {"Product ID","Product Name","Price" };
	    
	    for (int i = 0; i < cNames.length; i++)
	      columnNames.add(new String(cNames[i]));
	  }
	  
	  public int getRowCount()
	  {
	    // Every joined row has a product name, so this column's length is the number of rows; it
	    // is 0 before any load.
	    Vector data = (Vector)dtaList.get("Product_Name");
	    if(data == null)
	      return 0;
	    return data.size();
	  }
	  
	  protected void downloadTheData()
	  {
	    String query = "SELECT p.Product_ID, c.Product_Name, c.Price, c.Cost "+
	                    " FROM StockItem p, CatProduct c " +
	                    " WHERE p.Product_ID = c.Product_Number "+
	                    " ORDER BY c.Product_Name";
	    UseDB.getInstance(Utils.dbName).selectSet(query, dtaList);
	  }
	  
	  /**
	   * Example: the prefix Ca yields LIKE 'Ca%', with quotes doubled by escapeSql first.
	   */
	  protected void downloadTheData(String prefix)
	  {
	    String query = "SELECT p.Product_ID, c.Product_Name, c.Price, c.Cost "+
        " FROM StockItem p, CatProduct c " +
        " WHERE p.Product_ID = c.Product_Number "+
        " AND c.Product_Name LIKE '"+StockTableModel.escapeSql(prefix)+"%'" +
        " ORDER BY c.Product_Name";
	    UseDB.getInstance(Utils.dbName).selectSet(query, dtaList);
	  }

}
