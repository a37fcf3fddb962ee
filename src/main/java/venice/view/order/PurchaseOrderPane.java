/*
 * Adapts the inherited order list pane to purchase orders: it labels the customer column as the
 * vendor, fills the list with purchase orders and adds a button that opens a new purchase order
 * form. Searching goes through searchRecords. It maps the chosen category to a column name, then
 * either builds an uppercase LIKE clause from the typed text or asks the OrderListPurchases list
 * for a prepared query through selectOrdersPrepare. The category box's listener decides which
 * input is visible, so the text field or combo box the user sees is the one searchRecords reads.
 */
package venice.view.order;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import venice.utils.PropNames;
import venice.utils.accounting.AccountingUtils;

/**
 * Purchase order panel, showing the list of purchase orders. 
 */
public class PurchaseOrderPane extends SaleOrdersPane 
{
	/**
	 * Vendor label in upper case; searchRecords compares it with equalsIgnoreCase, so a selection
	 * matches it whatever its case.
	 */
	static String customerS  = PropNames.getS("bt_vendor").toUpperCase();


	public PurchaseOrderPane()
	{
		tickB.setVisible(false);
	}

	/**
	 * Add the toolbar 
	 */
	protected void addToolbar() 
	{
		// Set before delegating, so the flag is already true when the inherited toolbar setup
		// runs.
		addDeleteTbBt = true;
		super.addToolbar();
	}
	
	
	/**
	 * Create Main List 
	 */
	protected void createTheList ()
	{
		docList =  new OrderListPurchases("Purchase Orders", desktop );  	  
		// Multiple-interval selection lets several orders be picked at once.
		docList.setListSelectionModel(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
	}
	
	/**
	 * Fill the search category box and show the matching input for the selected category
	 */
	protected void setCategoryCB()
	{
		// The order of these calls is the order of the items in the category box.
		findCategoryCB.addItem(orderDateS);
		findCategoryCB.addItem(orderNuS);
		findCategoryCB.addItem(customerS);
		findCategoryCB.addItem(orderTypeS);
		findCategoryCB.addItem(orderStatusS);
		findCategoryCB.addItem(deliveryDateS);
		findCategoryCB.addItem(orderDueDateS);

		findCategoryCB.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				String val = (String)findCategoryCB.getSelectedItem();
				if(val != null)
				{   

					// Both combo boxes are hidden first, so at most the one that fits the new
					// category is shown again below.
					typeCB.setVisible(false);
					statusCB.setVisible(false);
					// Date categories need no typed value, so both the label and the text field
					// are hidden.
					if( val.equals( orderDateS ) || val.equals( deliveryDateS )	|| val.equals( orderDueDateS ))
					{
						lFind.setVisible(false);
						findTF.setVisible(false);
					}
					else {
						if( val.equals( orderTypeS ) )
						{
							typeCB.setVisible(true);
							lFind.setVisible(true);
							findTF.setVisible(false);
						}
						else {
							if( val.equals( orderStatusS ) )
							{
								statusCB.setVisible(true);
								lFind.setVisible(true);
								findTF.setVisible(false);
							}
							else {

								lFind.setVisible(true);
								findTF.setVisible(true);
							}
						}
					}

				}   
			}

		}); // add action listener to search category
	}

	/**
	 * Select Orders to be shown in the list, using the selected search category
	 * and the text in the search field (or the selected type or status).
	 */
	protected void searchRecords()
	{
		String text = findTF.getText();

		String categoryS = (String)findCategoryCB.getSelectedItem();
		// Used when nothing is selected in the category box.
		String category = "ORDER_NUMBER";
		if( categoryS != null )
		{
			if( categoryS.equalsIgnoreCase(orderNuS) )
			{
				category = "ORDER_NUMBER";
			}
			else {
				if( categoryS.equalsIgnoreCase(orderDateS) )
				{
					category = "ORDER_DATE";
				}
				else {
					if( categoryS.equalsIgnoreCase(orderDueDateS) )
					{
						category = "PAYMENT_DUE_DATE";
					}
					else {
						if( categoryS.equalsIgnoreCase(deliveryDateS) )
						{
							category = "DELIVERY_DATE";
						}
						else {
							if( categoryS.equalsIgnoreCase(customerS) )
							{
								category = "CUSTOMER";
							}
							else {
								if( categoryS.equalsIgnoreCase(orderTypeS) )
								{
									category = "ORDER_TYPE_QUALIFIER";
									// For type and status, the value comes from the visible combo
									// box, is encoded, and replaces whatever was typed.
									text = typeCB.getSelectedItem().toString();
									text = AccountingUtils.encodeInvoiceType(text);
								}
								else {
									if( categoryS.equalsIgnoreCase(orderStatusS) )
									{
										category = "PROCESSING_STATE";
										text = statusCB.getSelectedItem().toString();
										text = AccountingUtils.encodeInvoiceStatus(text);
									}
								}	
							}		

						}
					}

				}
			}
		}

		// Text categories become a prefix match. For example, typed o'b* becomes o'b%, then O'B%,
		// then O''B%, giving the clause UPPER (o.ORDER_NUMBER) LIKE 'O''B%'.
		if(  categoryS.equalsIgnoreCase(orderNuS) || categoryS.equalsIgnoreCase(customerS))
		{


			// The user's * wildcard becomes the SQL % wildcard.
			text = text.replaceAll("\\*", "%");

			if( !text.endsWith("%") )
				text = text + "%";
			text = text.toUpperCase();
			// escape quotes so the search text stays a literal
			text = text.replace("'", "''");
			String sql = "  UPPER (o." + category + ") LIKE " + 
			"'" + text + "'"; 

			docList.refreshTheList(sql);
		}
		else{
			if( categoryS.equalsIgnoreCase(orderDateS) 
					|| categoryS.equalsIgnoreCase(orderDueDateS) || categoryS.equalsIgnoreCase(deliveryDateS)) 
			{
				// Date searches pass the chosen date column with neither a type nor a status
				// filter.
				String sql = ((OrderListPurchases)docList).selectOrdersPrepare(category, null, null); 
				docList.refreshTheList(sql); 

			}
			else{
				if( categoryS.equalsIgnoreCase(orderTypeS)) 
				{  
					// A type search keeps ORDER_DATE as the column, passes the encoded type as the
					// second argument and reloads through refreshTheListA.
					String sql = ((OrderListPurchases)docList).selectOrdersPrepare("ORDER_DATE", text, null); 

					docList.refreshTheListA(sql); 

				}
				else{
					if( categoryS.equalsIgnoreCase( orderStatusS ) )
					{  
						// A status search passes the encoded status as the third argument instead.
						String sql = ((OrderListPurchases)docList).selectOrdersPrepare("ORDER_DATE", null, text); 

						docList.refreshTheList(sql); 

					}
				}	
			}
		}
	}


	protected void setupSerachForm()
	{
		// The search form goes on the desktop's TOOLLAYER so it sits above the order list.
		sForm = new searchOrder("", this);
		desktop.add(sForm, TOOLLAYER);
	}

	/**
	 * Set up the Detail frame
	 */
	protected void setupBForm()
	{
		bForm = new btPurchOrderForm("", this);
		desktop.add(bForm, TOOLLAYER);
	}

	/**
	 * Make sure the table of documents is visible
	 */
	public void openTheList()
	{
		if( !docList.isVisible())
		{
			docList.setVisible(true);
		}
		// Reloads with the ORDER_DATE column and no type or status filter.
		String sql = ((OrderListPurchases)docList).selectOrdersPrepare("ORDER_DATE", null, null); 
		docList.refreshTheList(sql);

	}

	/**
	 * Print List of Orders
	 */
	protected void printList()
	{
		String titleS =  PropNames.getS("bt_po_list");
		// The printed date range is taken from the list's two date fields.
		Date dateStart = ((OrderListPurchases)docList).searchDField_1.getDate();
		Date dateEnd = ((OrderListPurchases)docList).searchDField_1a.getDate();
		printList(titleS, dateStart, dateEnd);
	}

	protected JToolBar initToolbar()
	{
		JToolBar toolbar =  super.initToolbar();
		lImport.setVisible(true);
		return toolbar;

	}

	protected JComboBox createOrderTypeB()
	{
		JComboBox orderType = new JComboBox();
		//				 set types
		//  first empty;
		orderType.addItem("");
		// then given;
		orderType.addItem(AccountingUtils.PURCHASE_ORDER_L);
		orderType.addItem(AccountingUtils.PURCHASE_L);
		orderType.addItem(AccountingUtils.BILL_L);

		orderType.addItem("Timesheet");
		orderType.addItem("Internal Work Order");
		
		return orderType;
	}
	
	protected JPanel dummyToolbarPanel()
	{
		Color color = new Color( 100, 100, 100 );
		String caption =  PropNames.getS("bt_new_purchase_c");

		// Clicking this button calls newForm1, which opens a PurchaseOrderDetails form.
		bt0 = new JButton(caption);
		bt0.setBackground( color );
		bt0.setForeground(Color.WHITE);
		bt0.addActionListener(new ActionListener()
		{public void actionPerformed(ActionEvent e)
		{
			newForm1();
		}
		}
		);
		JPanel dummy0 = new JPanel();
		dummy0.setMaximumSize(new Dimension(160, 40));
		dummy0.setBackground( color );
		dummy0.setBorder(BorderFactory.createRaisedBevelBorder());
		dummy0.add(bt0);

		return dummy0;
	}

	// make a new Purchase Order Details form
	protected void newForm1()
	{

		// A null first argument opens the form with no existing record.
		PurchaseOrderDetails doc = new PurchaseOrderDetails(null , this);
		doc.desktop = desktop;
		setFormLocation(  doc );

	}
	/**
	 * add a new Form
	 */
	protected void newForm()
	{
		// newForm opens a thePurchaseOrder form instead of the details form that the toolbar
		// button opens.
		thePurchaseOrder doc = new thePurchaseOrder(null, this, 0);
		doc.desktop = desktop;
		setFormLocation( doc);
	}


	protected  void addTheList()
	{
		super.addTheList();
		// Keeps the list 80 pixels narrower than the pane and 180 pixels high.
		docList.setSize(new Dimension( getWidth() - 80, 180 ));
	}

}  // end --- class PurchaseOrderPane
