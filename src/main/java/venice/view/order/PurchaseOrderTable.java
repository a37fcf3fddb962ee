/*
 * Provides an editable table of purchase order lines. Each line holds a product name, price,
 * quantity and product id. A product combo box editor fills a row through the data model,
 * saveTheData rewrites the order's OrderInventory rows, and calculateThePrice fills in the totals
 * and cost on the parent PurchaseOrderDetails form. All three read the dataModel field, which
 * createDataModel assigns. The combo listener and saveTheData dereference it directly, so
 * createDataModel must run before either of them is used.
 */
package venice.view.order;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComboBox;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.view.ConfigureAttr;
import venice.view.accounting.TaxTableModel;
import venice.view.editTableModel;
import venice.view.stock.StockTableModel;
import venice.view.stock.StockTableModelA;
import venice.view.utils.AComboBox;

public class PurchaseOrderTable extends InvoiceTable
{
	
	/**
	 * Holds the model built by createDataModel; the combo box listener, saveTheData and
	 * calculateThePrice all read it.
	 */
	purchaseOrderTableModel dataModel;
	
	public PurchaseOrderTable(InvoiceDetails parent)
	{
		// namesSPO supplies the column names for every constructor except the last, which takes
		// explicit names.
		super( parent,  namesSPO );
		
	}

	
	public PurchaseOrderTable(InvoiceDetails parent, boolean isEditable)
	{
		super( parent, isEditable, namesSPO);
		
	}
	public PurchaseOrderTable(InvoiceDetails parent, boolean isEditable, int[] width)
	{
		super( parent, isEditable,  width, namesSPO);
		
	}
	public PurchaseOrderTable(InvoiceDetails parent, boolean isEditable, int[] width, String [] names)
	{
		super( parent, isEditable,  width, names);
		
	}
	
	
	/**
	 * creates a JCombobox ( Swing version)
	 */
	
	public JComboBox createComboBox()
	{
		// Display widths for the three dropdown columns below.
		int stringLength[] =
		{
				15, 50, 15  
		};
	
	
		// Anonymous model whose only change is the three column headings it adds to columnNames.
		StockTableModelA tableModel = new StockTableModelA()
		{
			protected void setupColumnNames()
			{
				String cNames[] = 
				{  
						"Product ID", "Product Name", "Cost"

				};

				for(int i=0;i<cNames.length;i++)
				{ 
					columnNames.add( new String( cNames[i] ) );
				}
			}
			
		};
	
		// The dropdown is 540 pixels wide.
		AComboBox comboBox = new AComboBox( tableModel, 540, stringLength );
		comboBox.setBackground( new Color( 30, 30, 50 ));
		comboBox.setForeground( Color.WHITE );
		return comboBox;
	}
		
	/**
	 * creates a combobox for selection 
	 * @return created combobox
	 */
	public JComboBox createTheComboBox()
	{
		
	     JComboBox comboBox = createComboBox();
				
	   	
		comboBox.setEditable(true);
		
		
		// createComboBox here returns an AComboBox, so this branch runs only if an override
		// returns a plain JComboBox; it then lists the non-empty product names after an empty
		// first entry.
		if( !(comboBox instanceof AComboBox ))
		{
	
			// get key values
			Vector keys = dataModel.seletKeyValues("PRODUCT_NAME", "CatProduct");

			comboBox.addItem("");
			
			for(int i=0; i<keys.size(); i++)
			{
				 
				String str = (String)keys.elementAt(i);
			  
				if( str.length() != 0 ) 
				{
					comboBox.addItem(str);
					
				}
			}
		 
		}
		comboBox.addItemListener( new ItemListener(){
			// Guards against re-entry. The listener calls setSelectedItem itself, which can fire
			// another SELECTED event; the flag makes the listener ignore that event.
			boolean notEntered = true;
			public void itemStateChanged(ItemEvent e)
			{


				if (e.getStateChange() == ItemEvent.SELECTED )
				{
					if( notEntered)
					{
						notEntered = false;

						String key = (String)e.getItem();


						// A row of -1 means no cell is being edited; the flag is reset so the next
						// selection is handled.
						int row = tableView.getEditingRow();

						// if wrong condition (for now)
						if( row == -1 )
						{

							notEntered =true;
							return;
						}

						String data0 = (String)comboBox.getSelectedItem();

						// The model fills the whole row for the chosen product before the name is
						// written back into the table.
						dataModel.fillDataRow(key, data0, row);

						boolean erase = false;
						String data =  (String)comboBox.getSelectedItem();
						String data1 = "";
						// see values of data from Table.
						Vector vv = (Vector)dataModel.getDtaList().get("PRODUCT_NAME");
						if( vv != null && vv.size()>row )
							data1 = (String)vv.elementAt(row);

						// A blank selection falls back to the row's current first-column value,
						// and the table selection is cleared afterwards.
						if( data.trim().length() == 0 )
						{
							data = dataModel.getValueAt( row, 0 );
							erase = true;
						}
						else {
							erase = false;
						}


						tableView.setValueAt( data, row, 0);

						if( erase ) tableView.clearSelection();

						comboBox.setSelectedItem(data1);

						comboBox.repaint();

						// Recalculates the parent's totals now that the row has changed.
						updateParent();

						notEntered = true;
						// go the beginning of column
						if( editNames.length > 0 )
						{
							String name = editNames[0];
							int col = 0;



							// Reopens the editor on column 0 of the same row, so typing continues
							// there.
							tableView.setEditingRow( row );

							tableView.setEditingColumn( col );

							tableView.editCellAt(row, col);
							tableView.repaint();
						}
						PurchaseOrderTable.this.repaint();
					}

				}


			}


		}) ; // add item listener



		return comboBox;
	}  //  -- end createTheComboBox


	/**
	 * creates a purchaseOrderTableModel
	 */
	public  editTableModel createDataModel(String recordId ) 
	{
		//  set the order of columns
		String []  names = {"PRODUCT_NAME"
				, "PRICE", "QUANTITY",  "PRODUCT_ID" };
		// The model loads rows by ORDER_NUMBER from CatProduct, keyed on PRODUCT_NAME, with
		// columns in the order of names.
		dataModel = new purchaseOrderTableModel ( recordId,  "ORDER_NUMBER",  "CatProduct","PRODUCT_NAME",names,
				editNames )

		{
			// Overwrites the last row of every column with the first value for that column in
			// theData, or "" when there is none. For example, a column holding A and an empty
			// string, given X, becomes A, X.
			protected void addTheLine(Hashtable theData)
			{

				Enumeration keys = dtaList.keys();
				while(keys.hasMoreElements())
				{
					String name = (String)keys.nextElement();
					Vector data = (Vector)dtaList.get(name); 
					int size = data.size();
					if( size > 0 )
						data.removeElementAt( size- 1);

					// now just add 
					Vector dataV = (Vector)theData.get(name);

					if( dataV != null && dataV.size() != 0)

						data.add( dataV.elementAt(0) );

					else
						data.add("");

				}

				// set up cell editor for a new Line
				// - must be done after adding new line !!!
				//
				int rowCount = getRowCount();
				// Cell editors are set only after the row exists, using the first PRODUCT_ID in
				// theData.
				if( rowCount > 0 )
				{


					Vector<String> prodId = (Vector)theData.get("PRODUCT_ID");
					if( prodId.size() >0 )
					{
						String id = prodId.get(0);

						setCellEditorsAfterSelection(id);




					}
				}
			}     

			// for skeleton data model
			protected void addTheLine(Hashtable theData, String defaultKeyS, String defaultS  )
			{

				Enumeration keys = dtaList.keys();
				while(keys.hasMoreElements())
				{
					String name = (String)keys.nextElement();
					Vector data = (Vector)dtaList.get(name); 
					int size = data.size();
					if( size > 0 )
						data.removeElementAt( size- 1);

					// now just add 
					Vector dataV = (Vector)theData.get(name);

					// skeleton
					if( defaultKeyS != null && name.equals(defaultKeyS) )
					{
						if( dataV == null || dataV.size()==0 )
						{
							if( defaultS != null )
							{
								if( dataV == null )
									dataV = new Vector();
								dataV.add( defaultS.trim());
							}

						}
					}   


					if( dataV != null && dataV.size() != 0)


						data.add( dataV.elementAt(0) );

					else
						data.add("");

				}

				// set up cell editor for a new Line
				// - must be done after adding new line !!!
				//
				int rowCount = getRowCount();
				if( rowCount > 0 )
				{


					Vector<String> prodId = (Vector)theData.get("PRODUCT_ID");
					if( prodId.size() >0 )
					{
						String id = prodId.get(0);

						setCellEditorsAfterSelection(id);




					}
				}
			}

		};

		return dataModel;
	}

	/**
	 * update the DataRow. No data, just set to edit
	 *
	 */
	public void updateDataRow()
	{
		tableView.clearSelection();

		// recalculate price
		updateParent();

		// The editing row is the row count, which is one past the last row index.
		int row = tableView.getRowCount();
		// enable editing
		if( editNames.length > 0 )
		{

			int col = 0;
			tableView.setEditingRow( row );
			tableView.setEditingColumn( col );

			tableView.editCellAt(row, col);
			tableView.repaint();
		}
		repaint();

	}
	/**
	 * Save the table in Database for each element of Vector
	 * Important: check for the null values of a row.
	 */
	public void saveTheData(  String recordId, boolean isSale ) 
	{
		// first route. Erase previous data
		String sql = "DELETE FROM OrderInventory WHERE ORDER_NUMBER='" + escapeQuotes(recordId) + "' ";
		// Every existing line of this order is deleted first, so saving replaces the lines rather
		// than adding to them.
		UseDB.getInstance( Utils.dbName);
		UseDB.updateUnique(sql, null);

		// Get data from data model


		Set keys =  new HashSet();
		// Empty defaults mean nothing is written if no model exists.
		Vector<String> elements  =  new Vector<String>();
		Vector<String>  prices =  new Vector<String>();
		Vector<String> productId = new Vector<String>();

		Hashtable<String, Vector<String> > data =  new Hashtable<String,  Vector<String>>();

		if( dataModel != null )
		{

			data = dataModel.getDtaList();
			// get keysets
			keys = data.keySet();

			elements = data.get("PRODUCT_NAME");
			prices = data.get("PRICE");
			productId = data.get("PRODUCT_ID");

		}

		Hashtable dta = new Hashtable();

		String [] names =
			new String[]{
				"RECORD_ID",  "ORDER_NUMBER", "PRODUCT_ID", "NAME", "QUANTITY", "PRICE",
				"TAX_APPLICABLE", "COST"
		};

		// initialize Hashtable
		Vector keyV = new Vector( keys);
		// Every column key starts with an empty string, so a column that is too short leaves ""
		// rather than a stale value.
		for(int i=0; i<keyV.size(); i++)
			dta.put( keyV.elementAt(i),  new String() );



		// The row count comes from the PRODUCT_NAME column.
		int sz = elements.size();

		for(int i=0; i<sz; i++)
		{
			String productName = elements.elementAt(i);
			String productIdS = "";

			if( productId.size() >= sz )
				productIdS = productId.elementAt(i);

			if( productIdS == null )
				productIdS = "";


			// discard empty lines
			if (  productName.trim().length() == 0  || productName.equals("     "))
			{}
			else
			{
				// Copies row i from each column that has at least sz entries, trimmed.
				for(int j=0; j<keyV.size(); j++)
				{
					Vector<String> vector =  data.get( keyV.elementAt(j));
					if( vector.size() >= sz)
						dta.put(  keyV.elementAt(j), vector.elementAt(i).trim() );

				}
				// NAME, ORDER_NUMBER, PRICE and COST are then overwritten. COST is always "0"
				// here.
				String name = elements.elementAt(i).trim() ;
				String price = prices.elementAt(i) ;

				// additional data to be set
				dta.put( "NAME", name );
				dta.put( "ORDER_NUMBER", recordId);
				dta.put( "PRICE", price);
				dta.put( "COST", "0");
				//
				ConfigureAttr.writeTextUToDB("OrderInventory", names, dta, null, 1 );
				//  find the key for item
				//  if not exists, create more records.
				String key = StockTableModel.getStockRecordId(name); 
				// An empty key means no stock record has this name yet, so one is created with the
				// line's price.
				if( key.length() == 0 )  
				{
					// create new item
					StockTableModel.createStockRecord(name, price,  isSale);

				}  // create an item
			}                       

		}

	}  // end saveData

	/**
	 * Doubles single quotes so the value stays a literal inside a quoted SQL string.
	 */
	private static String escapeQuotes(String s)
	{
		// For example, A'B becomes A''B.
		return s == null ? null : s.replace("'", "''");
	}

	
/**
 * Calculates the total, subtotal, tax and cost of the order from the table rows.
 */
	
	protected void calculateThePrice() 
	{
		double freight = 0, dscount = 0;
		
		// Each optional parent field is checked for null; when one is absent, its value stays 0,
		// empty or false.
		if(( (InvoiceDetails) parent ).freightF != null)
			freight  = (( (InvoiceDetails) parent ).freightF.getValue() );
		if( (( (InvoiceDetails) parent ).discountF) != null)
			dscount = (( (InvoiceDetails) parent ).discountF.getValue() );
			String taxType = "";
			if( (( (InvoiceDetails) parent ).taxTypeB) != null)
				 taxType  =  (String)(((InvoiceDetails) parent ).taxTypeB.getSelectedItem());

		  	 String costS = ( (InvoiceDetails) parent ).getCostS() ;

		  	 double cost = NumberUtils.stringToMoney(costS);

		  
		  	// set information on tax included
		  	boolean taxIncludedB = false;
		  	if( ( (InvoiceDetails) parent ).taxIncluded != null)
		  		taxIncludedB = (( (InvoiceDetails) parent ).taxIncluded).isSelected() ;

			  // "1" when tax is not included in the prices, "0" when it is.
			  String taxExcludedS = ( ! taxIncludedB ) ?  "1" : "0";
			  
				int rows = tableView.getRowCount();
				
				Vector<String> costV = new Vector<String>();
				
			    // two step operation.
				// Pull out the cost  and related fields for the products
				
				if(dataModel != null )
				{
					 if( dataModel.dtaList != null )
					 {
						 if( dataModel.dtaList.get("PRODUCT_ID") != null )
						 {
							 // Queries each product id's cost in turn, in the same order as the
							 // rows, so costV lines up with the rows by index.
							 Vector<String> prodIds = dataModel.dtaList.get("PRODUCT_ID");
							
							 // do one product id at a time
							 for( String id : prodIds)
							 {
								 // locate the product and get the related fields
								 
								 String query = " SELECT COST  , Cost_tax_inclusive, Tax  FROM CatProduct WHERE PRODUCT_NUMBER = '"  + escapeQuotes(id) + "' ";
								 
								 Hashtable<String, String>  data = new Hashtable<String, String>();
								 
								 data.put("COST", new String() );
								 data.put("Cost_tax_inclusive", new String() );
								 data.put("Tax", new String() );
								
								 UseDB.getInstance( Utils.dbName);
								 UseDB.selectUnique(query, data);
								 
								 String prodCostS = data.get("COST"); 
								 String gaxIn = data.get("Cost_tax_inclusive");
								 String tax = data.get("Tax");
								
									
								 double costD = NumberUtils.stringToMoney(prodCostS);
								 
								 // A cost marked Cost_tax_inclusive YES with a non-empty tax is
								 // reduced to its net amount, the first value calculateNetCost
								 // returns.
								 if( costD > 0  && gaxIn != null && gaxIn.equalsIgnoreCase("YES") && tax != null )
								 {
								   tax = tax.trim();
								   if( tax.length() > 0 )
								   {
									   Vector<Double> vals = AccountingUtils1.calculateNetCost( costD, tax);
									   // only first element is important
									   costD = vals.get(0).doubleValue();
									 }
								 }
								 
								 // format the cost
								 prodCostS = NumberUtils.showMoney(costD);
								 costV.add(prodCostS);
								 
							 }  
						 }
					 }
				}
				
				
			//    now calculate from table
				
				String valueSum = "";
				String valueCost = "";
				  String value = "";
				  String valueC = "";
				
				for(int i=0; i<rows; i++)
				{
					// Column 1 holds the price and column 2 the quantity, matching the column
					// order set in createDataModel.
					String amount =(String) tableView.getValueAt( i, 2);
						 
					// price
					value = NumberUtils.multiplyMoney( (String) tableView.getValueAt( i, 1), amount  );
					
					valueSum = NumberUtils.addMoney( valueSum, value);
					
					// the same for cost
					
					if( costV.size() >= rows )
					{
						valueC = NumberUtils.multiplyMoney(costV.get(i), amount );
						
						valueCost = NumberUtils.addMoney(valueCost, valueC);
					}
				}
				
		         double   taxD =  0 ,   valueSumD  = NumberUtils.stringToMoney(valueSum) , subtotalD  = 0 ;
		          		         
		         // calculate the tax
		         taxD = TaxTableModel.calculateTheTax( valueSumD , taxType, taxExcludedS);

				// If the tax comes to 10 on a sum of 110 with tax included, the subtotal is 100
				// and the total 110. If tax is excluded, a sum of 100 gives a subtotal of 100 and
				// a total of 110.
				if (  taxIncludedB )
				{
					// tax included: the sum already contains the tax
					subtotalD  = valueSumD - taxD;
					
				}
				else
				{
					subtotalD = valueSumD ;
					valueSumD += taxD;
					
				}
				
				
			  // show in format
				String tax =  NumberUtils.showMoney(taxD); 
				String subtotal   =  NumberUtils.showMoney(subtotalD); 
				
				double total =  valueSumD ;
						  
							
				// The results go to fields of the parent cast to PurchaseOrderDetails, so the
				// table must belong to such a form.
				valueSum  =  NumberUtils.showMoney(total);
				
			
				((PurchaseOrderDetails) parent).totalF.setText(valueSum);
				((PurchaseOrderDetails) parent).subtotalF.setText(subtotal);
				
				((PurchaseOrderDetails) parent).taxF.setText(tax);
				
				
				(  (PurchaseOrderDetails) parent).setCostS(  valueCost);
				
			
	}
}
