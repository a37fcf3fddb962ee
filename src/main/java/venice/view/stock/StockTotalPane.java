/*
 * Builds the stock totals screen, whose toolbar searches the product list by a chosen field,
 * filters it by first letter or by product group, and writes one typed value into every ticked
 * row. The category combo box drives setFeilds, which shows or hides the set button, the search
 * button, the letter panel, the group box and the location box. searchRecords turns the typed text
 * into an upper-cased LIKE filter, while setGroup builds UPDATE or INSERT statements for the
 * ticked product ids and then reloads those rows. The caption strings are static and shared by
 * every instance, and the combo items are compared to them by value, so both must come from the
 * same setCaptions state.
 */
package venice.view.stock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.csv.MapCsvAttrsForm;
import venice.view.MainPane;
import venice.view.TheList;
import venice.view.catalogue.CatalogueGroupList;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.warehouse.WarehouseTableModel;

/**
 * Fills in the MainPane hooks for the list, forms, toolbar, import, export and printing with
 * stock-specific versions.
 */
public class StockTotalPane extends MainPane {
	
	/**
	 * Holds the refresh button and the 26 letter buttons; setFeilds shows it only while the
	 * product name option is selected.
	 */
	JPanel dummy1;
	//start alphabit btS
	/** The at group. */
	protected JComboBox atGroup;
		
	/**
	 * Letter of the last pressed letter button, written by actionAdapter; starts at "A".
	 */
	String letr="A";
	
	/**
	 * Product group last chosen in atGroup, written by groupChangePressed.
	 */
	String group="";
	// end alphabit btS 
	
	/** The set value button. */
	protected JButton  setValB;
	/**l find */
	protected JButton lFind;
	
	/** The find tf. */
	protected TextField findTF ;
	
	/** The location cb. */
	protected ADComboBox locationCB;

	/** The find category cb. */
	protected ADComboBox findCategoryCB;
	
	/** The name s. */
	static String nameS= PropNames.getS("bt_report_product_name");
	
	/** The id s. */
	static String idS= PropNames.getS("bt_report_product_id");
	
	/** The cat s. */
	static String catS= PropNames.getS("bt_report_category");
	
	/** The tax s. */
	static String taxS= PropNames.getS("bt_cost_tax_inclusive");
	
	/** The amount s. */
	static String amountS= PropNames.getS("bt_stock_quantity_total");
	
	/** The min amount s. */
	static String minAmountS= PropNames.getS("bt_stock_quantity_min");
	
	/** The supplier s. */
	static String supplierS= PropNames.getS("bt_report_supplier");
	
	/** The set price s. */
	static String setPriceS= PropNames.getS("bt_price_set");
	
	/** The set cost multiply s. */
	static String setCostMultiplyS= PropNames.getS("bt_price_multiplier");
	
	/**
	 * Caption of the option that adds a new price level computed from cost plus a percentage,
	 * instead of overwriting PRICE.
	 */
	static String setCostMultiplyAddS= PropNames.getS("bt_price_multiplier_add");
	
	/** The location s. */
	static String locationS= PropNames.getS("bt_report_location");

	/**
	 * Reloads the caption strings.
	 */
	public static void setCaptions(){
		// Items already added to an existing combo box keep their old text, while setGroup,
		// searchRecords and setFeilds compare against these new values.
		nameS= PropNames.getS("bt_report_product_name");
		idS= PropNames.getS("bt_report_product_id");
		catS= PropNames.getS("bt_report_category");
		taxS= PropNames.getS("bt_cost_tax_inclusive");
		amountS= PropNames.getS("bt_stock_quantity_total");
		minAmountS= PropNames.getS("bt_stock_quantity_min");
		supplierS= PropNames.getS("bt_report_supplier");
		setPriceS= PropNames.getS("bt_price_set");
		setCostMultiplyS= PropNames.getS("bt_price_multiplier");
		setCostMultiplyAddS= PropNames.getS("bt_price_multiplier_add");
		locationS= PropNames.getS("bt_report_location");
	}
	
	@Override
	protected void addToolbar(){
		// Set before the base call so the base toolbar code sees the flag.
		addDeleteTbBt=true;
		super.addToolbar();
	}
	  
	@Override
	protected void createTheList() {
		// Every search, filter and update in this pane reloads this list; the refresh button later
		// casts it to StockTotalsList.
		docList=new StockTotalsList("", desktop, this);
	}
	
	/** Setup main transaction form. */
	protected void setupBForm() {
		// The form is placed on the desktop's tool layer.
		bForm= new btStockForm("", this);
		desktop.add(bForm, TOOLLAYER);
	}
	
	protected void newForm(){
		// Opens a blank details form in "NEW" mode with no record attached.
		StockDetails doc= new StockDetails(null, this, "NEW");
		if(doc!=null) {
			TheList.displayFrame(doc, docList);
		}
	}

	//add sections  to dummy toolbar holder panel
	protected JPanel dummyToolbarPanel(){
		// Builds a grey raised panel, capped at 120x40, whose only button opens a new item form
		// through newForm.
		Color color= new Color(100,100,100);
		String titleS=PropNames.getS("bt_new_item");
		bt0=new JButton(titleS);
		bt0.setBackground(color);
		bt0.setForeground(Color.WHITE);
		bt0.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				newForm();
			}
		});
		
		
		
		JPanel dummy0= new JPanel();
		dummy0.setMaximumSize(new Dimension(120,40));
		dummy0.setBackground(color);
		dummy0.setBorder(BorderFactory.createRaisedBevelBorder());
		dummy0.add(bt0);
		return dummy0;
	}
	
	@Override
	protected JToolBar initToolbar(){
		// Set before super.initToolbar so the base toolbar adds its new button.
		addNewTbBt=true;
		
		JToolBar toolbar= super.initToolbar();
		Color color= new Color(100,100,100);
		
		// Runs searchRecords; setFeilds hides it for the two multiplier options, which only apply
		// values.
		lFind= new JButton();
		Utils.specifyButtonScaled(this, lFind, 27, 27, "ic_magnifier.png", "ci.gif", "ci.gif",8);
		lFind.setToolTipText(PropNames.getS("bt_export_table"));
		lFind.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				searchRecords();
			}
		});
		
		 
		// Applies the typed value to the ticked rows through setGroup; setFeilds shows it only for
		// the options setGroup acts on.
		setValB= new JButton();
        Utils.specifyButtonScaled(this, setValB, 27, 27, "ic_pen.png", "ci.gif", "ci.gif",8);
        setValB.setToolTipText("Select contacts");
        setValB.addActionListener(new ActionListener(){
            @Override
			public void actionPerformed(ActionEvent e){
                setGroup();
            }
        });
        
        // Search panel order is set button, search button, text field, location box, category box;
        // the location box starts hidden and setFeilds swaps it with the text field.
        JPanel dummy0= new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummy0.setBackground(color);
		dummy0.setBorder(BorderFactory.createRaisedBevelBorder());
		findTF= new TextField(13);
		// Both combo boxes are built here, before setFeilds can run, because setFeilds reads the
		// category box.
		findCategoryCB=setCategoryCB();
		locationCB=setLocationCB();
		
		dummy0.add(setValB);
		dummy0.add(lFind);
		dummy0.add(findTF);
		dummy0.add(locationCB);
		locationCB.setVisible(false);
		dummy0.add(findCategoryCB);
		
		
		toolbar.add(new JLabel(" "));
		toolbar.add(dummy0);
		toolbar.add(new JLabel("    "));
		
		
		// Starts a CSV import through L2PPressed.
		JButton lImport= new JButton();
		Utils.specifyButtonScaled(this, lImport, 27, 27, "ic_import_icon.png", "ci.gif", "ci.gif",4);
		lImport.setToolTipText(PropNames.getS("bt_import_table"));
		lImport.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				L2PPressed();
			}
		});
		toolbar.add(lImport, null);
		
		toolbar.add(new JLabel("        "), null);
		
		
		// Recalculates the money value of stock on hand, but only after the user answers YES to
		// the confirmation.
		JButton stokOnHand= new JButton();
        Utils.specifyButtonScaled(this, stokOnHand, 27, 27, "ic_pay_1.png", "ci.gif", "ci.gif",4);
        stokOnHand.setToolTipText(PropNames.getS("bt_recalculate_iventory_money_value"));
        stokOnHand.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	String titleS = PropNames.getS("bt_money_val_update");
            	int reply=AOptionPane.showConfirmDialog(null, titleS);
                if(reply==JOptionPane.YES_OPTION){
                	AccountingUtils1.setStockOnHand(true);
                }
            }
        }); 
		toolbar.add(stokOnHand);
	
		
		// Product group filter; setFeilds shows it only for the category option.
		atGroup= createLocationBox();
		toolbar.add(new JLabel("        "),null);
		toolbar.add(atGroup);
		toolbar.add(new JLabel("      "));
		
	
		Vector btV= new Vector();
		// Image i belongs to the button for letter[i], so both arrays must stay in A to Z order
		// with 26 entries.
		String[] bPicNames={"smallA.gif",  "smallB.gif", "smallC.gif", "smallD.gif", "smallE.gif", 
				"smallF.gif", "smallG.gif", "smallH.gif", "smallI.gif", "smallJ.gif",  "smallK.gif", 
				"smallL.gif", "smallM.gif", "smallN.gif", "smallO.gif", "smallP.gif",  "smallQ.gif", 
				"smallR.gif", "smallS.gif", "smallT.gif", "smallU.gif", "smallV.gif",  "smallW.gif", 
				"smallX.gif", "smallY.gif", "smallZ.gif" };
		
		
		// The base refresh button is hidden and replaced by btP, which reloads the list through
		// refreshTheList0 with an empty filter.
		getRefreshBt().setVisible(false);
		dummy1= new JPanel();
		dummy1.setMaximumSize(new Dimension(300,40));
		dummy1.setBackground(color);
		dummy1.setBorder(BorderFactory.createRaisedBevelBorder()); 
		
		
		JButton btP = new JButton();
        Utils.specifyButtonScaled(this, btP,  27, 27, "ic_refresh.png", "ci.gif", "ci.gif",8);
        btP.setToolTipText("Refresh");
        btP.addActionListener(new ActionListener(){
            @Override
			public void actionPerformed(ActionEvent e){
                ((StockTotalsList)docList).refreshTheList0("");
              }
        });
        
        dummy1.add(btP); 
        dummy1.add(new JLabel("   "));
		

        

        // Each letter button gets its own actionAdapter holding its index into letter.
        for(int i=0; i<26;i++){
			
			JButton bt = new JButton();
			btV.add(bt);
			Utils.specifyButton(this, bt, 27, 27, bPicNames[i], "ci.gif", "ci.gif");
			bt.addActionListener(new actionAdapter(this, i)); 
            btV.add(bt);
            dummy1.add(bt); 
		}
        
        
        
        
        toolbar.add(dummy1);
        // Called only after atGroup and dummy1 exist, since it changes their visibility.
        setFeilds();
        return toolbar;
	}
	
	
	
	/**
	 * Sets the group.
	 */
	public void setGroup(){
		// The selected option decides which column is written and which of the update paths below
		// runs.
		String type= findCategoryCB.getSelectedItem().toString();
		String val=findTF.getText();
		val=val.trim();
		
		String list="";
		// Collects the ids of ticked rows: the sorter's last column holds the tick as a Boolean
		// and column 0 gives the id; ticked ids A1 and O'B become 'A1','O''B'.
		int nu=docList.getTable().getRowCount();
		int last=docList.sorter.getColumnCount()-1;
		for(int i=0; i<nu; i++){
			String recordIdS=docList.getRecordID(i,0);
			boolean send=((Boolean)docList.sorter.getValueAt(i, last)).booleanValue();
			if(send){ 
				if(list.length()>0)list=list+",";
				list=list+"'"+escapeSql(recordIdS)+"'";
			}
		}
			// Only these seven options change data; name, id and location selections fall through
			// and do nothing here.
			if(
					type!=null && 
				 ( (type.equalsIgnoreCase(taxS)) 
						 || (type.equalsIgnoreCase(amountS))
						 || (type.equalsIgnoreCase(setPriceS))
						 || (type.equalsIgnoreCase(minAmountS)) 
						 || (type.equalsIgnoreCase(setCostMultiplyS)) 
						 || (type.equalsIgnoreCase(setCostMultiplyAddS)) 
						 || (type.equalsIgnoreCase(catS)) 
						 
						 )){
			
			// Maps the option to a column; the two multiplier options leave TAX here but do not
			// use it, because they take the cost-based path.
			String typeS="TAX";
			String additionalType="Cost_tax_inclusive";
			// A tax update also sets Cost_tax_inclusive to YES when the typed value is non-empty
			// and to NO when it is empty.
			String setAdditionalTypeYES=", "+additionalType+"='YES'";
			String setAdditionalTypeNO=", "+additionalType+"='NO'";
			
			if(type.equalsIgnoreCase(amountS)) typeS="QUANTITY_TOTAL";
			if(type.equalsIgnoreCase(minAmountS)) typeS="QUANTITY_MIN";
			if(type.equalsIgnoreCase(setPriceS)) typeS="PRICE";
			if(type.equalsIgnoreCase(catS)) typeS="CATEGORY";
			
			String valS=val;
			
			if(
					type.equalsIgnoreCase(amountS)||
					type.equalsIgnoreCase(minAmountS) ||
					type.equalsIgnoreCase(setPriceS)
			  ){
				 // Quantities and price are reformatted by NumberUtils.showMoney and written back
				 // so the field shows the stored value.
				 valS=NumberUtils.showMoney(val);
				 findTF.setText(valS);
			 }
			
			
			if(type.equalsIgnoreCase(setCostMultiplyS)||
				type.equalsIgnoreCase(setCostMultiplyAddS)
			  ){
		
				 // The percent sign is stripped before formatting; valS keeps only the number,
				 // while the field shows it again with "%".
				 val=val.replaceAll("%", "");
				 valS=NumberUtils.showMoney(val);
				 val=valS+"%";
				 findTF.setText(val);
			 }
			
			// With nothing ticked, no SQL runs and the tick control gets a red border instead.
			if(list.length()>0){
				String[] listS=list.split(",");
				
				// For 250 ids the batches cover indexes 0-99, 100-199 and 200-249, and the loop
				// stops at k=3 because 300 is not below 250.
				int size=100;
				
				// large selections are updated in batches of 'size' ids
				if(listS.length>size){
					for(int k=0; k*size<listS.length; k++){
						list="";
						for(int i=0+k*size; i<Math.min(listS.length, (k+1)*size); i++){
							list=list+listS[i]+",";
						}
						// Drops the trailing comma left by the inner loop.
						list=list.substring(0, list.length()-1);
						
						
						// Alias c matches the list's own query, so the reload after this batch
						// shows only the products just written.
						String sqlWhere=" c."+"Product_Number"+" IN ("+list+")";
						if(
							!type.equalsIgnoreCase(setCostMultiplyS)&&
							!type.equalsIgnoreCase(setCostMultiplyAddS)
								)
						{ 
							//set values
							String sql="";
							// Quantity options write StockItem matched on Product_ID; tax, price
							// and category write CatProduct matched on Product_Number.
							if(
								!type.equalsIgnoreCase(amountS)&&
								!type.equalsIgnoreCase(minAmountS)
								){
								sql="UPDATE CatProduct set "+typeS+"='"+escapeSql(valS)+"' ";
								if(type.equalsIgnoreCase(taxS)){
									if(val!=null && val.length()>0)
										sql=sql+setAdditionalTypeYES;
									else
										sql=sql+setAdditionalTypeNO;
								}
								sql=sql+" WHERE "+"Product_Number"+" IN ("+list+")";
							}else{
								sql="UPDATE StockItem set "+typeS+"='"+escapeSql(valS)+"' ";
								sql=sql+" WHERE "+"Product_ID"+" IN ("+list+")";
							}
							UseDB.getInstance().updateUnique(sql,null);
						}else{
							// Multiplier options go through the ticked rows one by one and compute
							// a price from each product's stored cost, as in the branch below.
							double valD=NumberUtils.stringToMoney(valS);
							// A percentage of zero or less changes nothing.
							if(valD>0){
								for(int i=0; i<nu; i++){
									boolean send=((Boolean)docList.sorter.getValueAt(i, last)).booleanValue();
									if(send){ 
										String recordIdS=docList.getRecordID(i,0);
										//get cost
										String sql=" SELECT "+"COST"+" FROM "+"CatProduct"+" WHERE PRODUCT_NUMBER='"+escapeSql(recordIdS)+"'";
										Hashtable<String, String> dta= new Hashtable<String, String>(); 
										dta.put("COST", "");
										UseDB.getInstance().selectUnique(sql, dta);
										String costS=dta.get("COST");
										
										double costD=NumberUtils.stringToMoney(costS);
										if(costD!=0){
											//calc price to set
											double priceD=costD*(1+(valD/100));
											String priceS=NumberUtils.showMoney(priceD);
											if(type.equalsIgnoreCase(setCostMultiplyS)){
												//update price
												sql=" UPDATE "+"CatProduct"+" SET PRICE="+priceS+" WHERE PRODUCT_NUMBER='"+escapeSql(recordIdS)+"'"; 
											    UseDB.updateUnique(sql,null);
											}else{
												//get price level count 'ProductPriceLevels'
												dta= new Hashtable<String, String>(); 
												dta.put("COUNT", "");
												// The number of existing price levels decides the
												// name of the next one.
												sql="SELECT COUNT"+"(Price)"+" FROM "+"ProductPriceLevels"+" WHERE Product_Number='"+escapeSql(recordIdS)+"'";
												UseDB.getInstance().selectUnique(sql, dta);
												String countS=dta.get("COUNT");
												double countD=NumberUtils.stringToMoney(countS);
												String name=PropNames.getS("bt_report_price");
												
												if( countD!=0){
													//calculate count+1, the 'Pricelevel name', must be added 
													Vector<String> out= new Vector<String>();
													Hashtable<String, Vector<String>> data= new Hashtable<String, Vector<String>>();
													data.put("Price", out);
													// The new price is compared with the product's
													// catalogue Price values, and a level is inserted
													// only when none equals it as a string.
													sql="SELECT Price FROM "+"CatProduct"+" WHERE Product_Number='"+escapeSql(recordIdS)+"'";
													UseDB.getInstance().selectSet(sql, data);
													boolean entryExusts=false;
													for(String entry:out){
														if(entry.equals(priceS)){
															entryExusts=true;
															break;
														}
													}
													//if new value, add it as next price level
													if(entryExusts==false){
														// If addMoney returns 3.00, dropping ".00" leaves 3
														// and the level is named with the price caption
														// followed by " 3".
														countS=NumberUtils.addMoney(countS, "1");
														countS=countS.replace(".00", "");
														name=name+" "+countS;
														sql=" INSERT INTO ProductPriceLevels VALUES (null, + '"+	escapeSql(recordIdS)+"', '"+escapeSql(name)+"', "+priceS+")";
														UseDB.updateUnique(sql,null);
													}
												}else{
													// With no levels yet, the first one gets the price
													// caption followed by " 1".
													name=name+" 1";
													//set new price and price level
													sql=" INSERT INTO ProductPriceLevels VALUES (null, + '"+	escapeSql(recordIdS)+"', '"+escapeSql(name)+"', "+priceS+")";
													UseDB.updateUnique(sql,null);
												}
											}
										}
									}
								}//end for()
							}//end if(valD>0)
						}
					 
						// The category option also records group membership, passing the quoted
						// ids.
						if(type.equalsIgnoreCase(catS)){
							CatalogueGroupList.writeProductGroup(valS, listS);
						}
						
						docList.refreshTheList(sqlWhere);
						
					}
					
					
					
					
					
				}else{
					// Same work as the batched path, in one statement for up to 100 ids.
					String sqlWhere=" c."+"Product_Number"+" IN ("+list+")";
					if(
							!type.equalsIgnoreCase(setCostMultiplyS)&&
							!type.equalsIgnoreCase(setCostMultiplyAddS)
							)
					{
						String sql="";
						if(
							!type.equalsIgnoreCase(amountS)&&
							!type.equalsIgnoreCase(minAmountS)
							){
							sql="UPDATE CatProduct set "+typeS+"='"+escapeSql(valS)+"' ";
							if(type.equalsIgnoreCase(taxS)){
								if(val!=null && val.length()>0)
									sql=sql+setAdditionalTypeYES;
								else
									sql=sql+setAdditionalTypeNO;
							}
							sql=sql+" WHERE "+"Product_Number"+" IN ("+list+")";
						}else{
							sql="UPDATE StockItem set "+typeS+"='"+escapeSql(valS)+"' ";
							sql=sql+" WHERE "+"Product_ID"+" IN ("+list+")";
						}
						UseDB.getInstance().updateUnique(sql,null);
					}else{
						// Multiplier options: each ticked row's cost is read, the price is cost *
						// (1 + percent/100), and rows with zero cost are skipped.
						double valD=NumberUtils.stringToMoney(valS);
						if(valD>0){
							for(int i=0; i<nu; i++){
								boolean send=((Boolean)docList.sorter.getValueAt(i, last)).booleanValue();
								if(send){ 
									String recordIdS=docList.getRecordID(i,0);
									//get cost
									String sql=" SELECT "+"COST"+" FROM "+"CatProduct"+" WHERE PRODUCT_NUMBER='"+escapeSql(recordIdS)+"'";
									Hashtable<String, String> dta= new Hashtable<String, String>(); 
									dta.put("COST", "");
									UseDB.getInstance().selectUnique(sql, dta);
									String costS=dta.get("COST");
									
									double costD=NumberUtils.stringToMoney(costS);
									if(costD!=0){
										//calc price to set
										double priceD=costD*(1+(valD/100));
										String priceS=NumberUtils.showMoney(priceD);
										// Plain multiplier overwrites CatProduct PRICE; the add
										// option keeps it and inserts a ProductPriceLevels row
										// instead.
										if(type.equalsIgnoreCase(setCostMultiplyS)){
											//update price
											sql=" UPDATE "+"CatProduct"+" SET PRICE="+priceS+" WHERE PRODUCT_NUMBER='"+escapeSql(recordIdS)+"'"; 
										    UseDB.updateUnique(sql,null);
										}else{
											//get price level count 'ProductPriceLevels'
											dta= new Hashtable<String, String>(); 
											dta.put("COUNT", "");
											// Counts existing levels so the new one is numbered
											// after them.
											sql="SELECT COUNT"+"(Price)"+" FROM "+"ProductPriceLevels"+" WHERE Product_Number='"+escapeSql(recordIdS)+"'";
											UseDB.getInstance().selectUnique(sql, dta);
											String countS=dta.get("COUNT");
											double countD=NumberUtils.stringToMoney(countS);
											String name=PropNames.getS("bt_report_price");
											
											if(countD!=0){
												//calculate count+1, the 'Pricelevel name', must be added 
												Vector<String> out= new Vector<String>();
												Hashtable<String, Vector<String>> data= new Hashtable<String, Vector<String>>();
												data.put("Price", out);
												// Inserts only when no catalogue Price value equals
												// the new price string.
												sql="SELECT Price FROM "+"CatProduct"+" WHERE Product_Number='"+escapeSql(recordIdS)+"'";
												UseDB.getInstance().selectSet(sql, data);
												boolean entryExusts=false;
												for(String entry:out){
													if(entry.equals(priceS)){
														entryExusts=true;
														break;
													}
												}
												//if new value, add it as next price level
												if(entryExusts==false){
													// Next level number is count plus one, with ".00"
													// removed from the formatted count before it is
													// appended to the name.
													countS=NumberUtils.addMoney(countS, "1");
													countS=countS.replace(".00", "");
													name=name+" "+countS;
													// Columns are an empty first column, product number,
													// level name and the unquoted formatted price.
													sql=" INSERT INTO ProductPriceLevels VALUES (null, + '"+	escapeSql(recordIdS)+"', '"+escapeSql(name)+"', "+priceS+")";
													UseDB.updateUnique(sql,null);
												}
											}else{
												// First level for this product is named with the
												// caption followed by " 1".
												name=name+" 1";
												//set new price and price level
												sql=" INSERT INTO ProductPriceLevels VALUES (null, + '"+	escapeSql(recordIdS)+"', '"+escapeSql(name)+"', "+priceS+")";
												UseDB.updateUnique(sql,null);
											}
										}
									}
								}
							}//end for()
						}//end if(valD>0)
					}
					
					// The category option also writes product group membership.
					if(type.equalsIgnoreCase(catS)){
						CatalogueGroupList.writeProductGroup(valS, listS);
					}
					
					// Reloads only the products that were just updated.
					docList.refreshTheList(sqlWhere);
				}
			}else{
				// Marks the tick control in red to show that no row was selected.
				tickB.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
			}
		}
	}

	/**
	 * Search records.
	 */
	protected void searchRecords() {
		String text= findTF.getText();
		// When the location box is shown, its selected warehouse replaces the typed text.
		if(locationCB.isVisible()) text= (String)locationCB.getSelectedItem();
		
		String categoryS= (String)findCategoryCB.getSelectedItem();
		// Options with no column of their own, such as the two multipliers, search by product
		// name.
		String category= "PRODUCT_NAME";
		
		String catF=null;
		
		// With no option selected, no search runs.
		if(categoryS!=null){
			if(categoryS.equalsIgnoreCase(nameS))
				category= "PRODUCT_NAME";
			else if(categoryS.equalsIgnoreCase(idS))
				category= "PRODUCT_ID";
			else if(categoryS.equalsIgnoreCase(taxS))
				category= "TAX";
			else if(categoryS.equalsIgnoreCase(catS))
				category= "CATEGORY";
			else if(categoryS.equalsIgnoreCase(locationS))
				category= "LOCATION";
			else if(categoryS.equalsIgnoreCase(amountS))
				category= "QUANTITY_TOTAL";
			else if(categoryS.equalsIgnoreCase(minAmountS))
				category= "QUANTITY_MIN";
			else if(categoryS.equalsIgnoreCase(setPriceS))
				category= "PRICE";		
			
			// "*" becomes the SQL wildcard, a trailing "%" is added and the text is upper-cased,
			// so "ab*c" gives UPPER(PRODUCT_NAME) LIKE 'AB%C%' and empty text matches every row.
			text=text.replaceAll("\\*", "%");
			if(!text.endsWith("%")) text=text+"%";
			text=text.toUpperCase();
			
			if(catF==null){
				String sql="  UPPER("+category+")"+" LIKE '"+escapeSql(text)+"'";
				System.out.println(sql);
				docList.refreshTheList(sql);
			}else{
				String sql="  UPPER("+catF+")"+" LIKE '"+escapeSql(text)+"'";
				docList.refreshTheList(sql);
			}
		}
	}
	
	/**
	 * Doubles single quotes so the value can be placed inside an SQL string literal.
	 */
	private static String escapeSql(String value){
		// Null stays null; O'Neil becomes O''Neil.
		return value==null ? null : value.replace("'", "''");
	}
	
	
	
	/**
	 * Sets the category cb.
	 *
	 * @return the jComboBox
	 */
	protected ADComboBox setCategoryCB(){
		// The name option is added first, so it is selected initially and setFeilds then shows the
		// letter panel.
		ADComboBox findCategoryCB= new ADComboBox();
		findCategoryCB.addItem(nameS);
		findCategoryCB.addItem(idS);
		findCategoryCB.addItem(catS);
		findCategoryCB.addItem(locationS);
		findCategoryCB.addItem(taxS);
		findCategoryCB.addItem(amountS);
		findCategoryCB.addItem(minAmountS);
		findCategoryCB.addItem(setPriceS);
		findCategoryCB.addItem(setCostMultiplyS);
		findCategoryCB.addItem(setCostMultiplyAddS);
		
		
		
		// Added after the items, so filling the box does not call setFeilds before the other
		// toolbar parts exist.
		findCategoryCB.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				setFeilds();
			}
		});
		return findCategoryCB;
	}
	
	
	/**
	 * Sets the location cb.
	 *
	 * @return the aD combo box
	 */
	protected ADComboBox setLocationCB(){
		ADComboBox locationCB= new ADComboBox();
		// The empty first entry comes before the warehouse names from WarehouseTableModel.
		locationCB.addItem("");
		Vector<String> data=WarehouseTableModel.downloadTheDataS();
		
		for(String entry:data)
			locationCB.addItem(entry);
		
		return locationCB;
	}
	
	/**
	 * Sets the feilds.
	 */
	protected void setFeilds(){
		// With nothing selected, the name option's layout is used.
		String val= (String)findCategoryCB.getSelectedItem();
		
		if(val==null) val=nameS;
		
		// The set button appears only for options that setGroup writes.
		if(
			val.equals(taxS)||
			val.equals(amountS)||
			val.equals(minAmountS)||
			val.equals(setPriceS)||
			val.equals(setCostMultiplyS)||
			val.equals(setCostMultiplyAddS)||
			
			val.equals(catS)
		 ){
			setValB.setVisible(true);
		}else setValB.setVisible(false);
		
		
		// Multiplier options only apply values, so the search button is hidden for them.
		if(
			val.equals(setCostMultiplyS)||
			val.equals(setCostMultiplyAddS)
				){
			lFind.setVisible(false);
		}else lFind.setVisible(true);
		
		if(val.equals(catS))
			atGroup.setVisible(true);
		else atGroup.setVisible(false);
		
		if(val.equals(nameS))
			dummy1.setVisible(true);
		else dummy1.setVisible(false);
		
		
		// Location searches use a warehouse list in place of free text.
		if(val.equals(locationS)){
			findTF.setVisible(false);
			locationCB.setVisible(true);
		}else {
			findTF.setVisible(true);
			locationCB.setVisible(false);
		}
	}

	@Override
	protected void setupSerachForm() {
		// The search form is placed on the desktop's tool layer.
		sForm= new searchStock("", this);
		desktop.add(sForm, TOOLLAYER);
	}
	
	//---------------------- ALPHABET
	
	/**
	 * Creates the product group combo box.
	 *
	 * @return atGroup JComboBox instance
	 */
	protected JComboBox createLocationBox() {
		// Reloads the shared static group list before it is copied into the box.
		CatalogueGroupList.fillGroupList();
		JComboBox atGroup = new JComboBox();
		
		int k = CatalogueGroupList.groupList.size();
		
		for(int i=0; i<k; i++)
        atGroup.addItem((String)CatalogueGroupList.groupList.elementAt(i));
        // The last group is preselected before the listener is added, so this selection does not
        // reload the list; with no groups, index -1 just clears the selection.
        atGroup.setSelectedIndex(k-1);
        
        atGroup.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
            	groupChangePressed();
        	}
        });
        atGroup.setBackground(new Color(90,90,90));
        atGroup.setForeground(Color.WHITE);
        atGroup.setMaximumSize(new Dimension(150,25));
        atGroup.setPreferredSize(new Dimension(150,25));
        return atGroup;
	}
		
	/**
	 * Imports stock data from a file chosen in the calendar directory.
	 */
	public void L2PPressed(){
		// Imports into the Stock table, starting in the calendar directory.
		importPressed("Stock", Utils.calendarDir);
	}
	
	
	@Override
    protected void exportToCSVPressed() {
    	// Exports the CatProduct table, starting in the calendar directory.
    	exportPressed("CatProduct",Utils.calendarDir);
    }
	
	

	/**
	 * Import pressed. 
	 *
	 * @param tableName  db table
	 * @param dir- calendarDir 
	 */
 	
       public void importPressed(String tableName, String dir, String key){
		
			//choose file
			String titleS = PropNames.getS("bt_choose_csv_file");   
			
			// Chooser limited to txt and csv; a null result shows a message and returns, and an
			// empty name returns silently.
			String filename = Utils.choseFile(this, dir, "txt,csv", "", true);
			if(filename==null){
				AOptionPane.showMessageDialog(desktop, titleS);
				return;
			}
			if(filename.length()==0) return;
			String[] mandatoryFields={"PRODUCT_NAME"};
			
			// Mapping form keyed on PRODUCT_NUMBER, which refuses a mapping without PRODUCT_NAME
			// and reloads docList when done.
			new MapCsvAttrsForm(tableName, filename, "PRODUCT_NUMBER",  "Stock", docList, mandatoryFields);
		}
		
		/**
	     * groupChangePressed()
	     */
	void groupChangePressed() {
	        // A null or empty group leaves the list as it is.
	        group = (String)atGroup.getSelectedItem();
	        if (group != null && group.length() > 0){
	        	
	    // A full query joins stock items with products and group links, so it goes to
	    // refreshTheListA rather than to the where-fragment refresh.
	    String sql="SELECT p.*, c."+"Product_Name"+" FROM "+"StockItem"+" p, CatProduct c, CatProductGroupX g  WHERE p.Product_ID = c.Product_Number  AND   c.Product_Number=g.Product_Number  AND  g.Product_Group="+"'"+escapeSql(group)+"'"+"";
			docList.refreshTheListA(sql);
	        }
	}
	    
	@Override
	protected void printList(){
		// Prints the list under the inventory report title.
		String titleS = PropNames.getS("bt_report_inventory_list");
		printListR(titleS);
	}
	//------------------------  ALPHABET 
	
	 class actionAdapter implements ActionListener{
	    	/**
	    	 * Index into letter, fixed when the button is built.
	    	 */
	    	int i;
	    	MainPane parent;
	    	actionAdapter(MainPane parent, int i){
	    		this.i=i;
	    		this.parent=parent;
	    	}
	        /**
	         * Stores the chosen letter on the pane, then reloads the list filtered by that letter.
	         */
	        public void actionPerformed(ActionEvent e){
	        	((StockTotalPane)parent).letr=StockTotalPane.letter[i]; 
	        	parent.docList.refreshTheList(StockPane.letter[i], null);
	        }
	    }
		/**
		 * Order matches bPicNames, so button i filters by letter[i].
		 */
		public static final String[] letter = { "A", "B", "C", "D", "E", "F", "G", 
			"H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W","X", "Y","Z" };
		
		//------------------------  ALPHABET 
	 }
