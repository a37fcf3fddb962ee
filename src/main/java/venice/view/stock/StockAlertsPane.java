/*
 * Hosts a StockAlertsList as its docList and adds purchasing on top of the StockPane toolbar. The
 * constructor shows the inherited tickB control, createTheList builds the list with this pane as
 * its mainPane, and initToolbar appends a panel whose button runs purchaseAction. purchaseAction
 * walks every table row, keeps those whose last column holds true, and sends their product ids and
 * computed quantities to OrderTableModel.createPurchaseOrder as one batch. purchaseOrderForm opens
 * a thePurchaseOrder window on the desktop.
 */
package venice.view.stock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.order.OrderTableModel;
import venice.view.order.thePurchaseOrder;
import venice.view.utils.AOptionPane;

/**
 * This class is used to determine the container that will be used to contain
 * the list of stock alerts and associated buttons.
 */
public class StockAlertsPane extends StockPane {

    /**
     * Set by initToolbar to the panel holding the purchase-all button; null before that call.
     */
    public JPanel dummy0;

    /**
     * Constructor
     *
     */
    public StockAlertsPane() {
        tickB.setVisible(true);
    }

    /**
     * Override create the stock alerts list in the base class
     *
     */
    protected void createTheList() {
        docList = new StockAlertsList("", desktop, this);
    }

    /**
     * Display the list of attributes in a normal report format
     */
    protected void printList() {

        String titleS = PropNames.getS("bt_stock_alerts");

        printListR(titleS);

    }

    /**
     * Empty override: this pane sets no fields.
     */
    protected void setFeilds() {
    }
    
  /** Setup the tool bar
   *
   */
    protected JToolBar initToolbar()  {
    
        // The base toolbar from initBToolbar is extended, so its inherited buttons come first.
        JToolBar toolbar = initBToolbar();
    
        toolbar.add(new JLabel("    "));
    
        dummy0 = new JPanel();
        // JToolBar lays out with a box layout that respects maximum size, so 80x40 stops the panel
        // from stretching across the toolbar's free width.
        dummy0.setMaximumSize(new Dimension(80,40));
        dummy0.setBackground( new Color(100,100,100)); 
        dummy0.setBorder(BorderFactory.createRaisedBevelBorder());
      
        // purchase order button
        JButton btP = new JButton();
        Utils.specifyButton(this, btP,27,27,"smallNew.gif", "ci.gif", "ci.gif");
        btP.setToolTipText("Purchase Order");
        btP.addActionListener(new ActionListener() {
                                   public void actionPerformed(ActionEvent e) {
                                       StockAlertsPane.this.purchaseOrderForm();
                                   }
                               });
        // purchase all
        JButton purchP = new JButton();
        Utils.specifyButtonScaled(this, purchP,27,27,"ic_sale.png", "ci.gif", "ci.gif",8);
        purchP.setToolTipText("Purchase All");
        purchP.addActionListener(new ActionListener() {
                                   public void actionPerformed(ActionEvent e) {
                                       StockAlertsPane.this.purchaseAction();
                                   }
                              });
        dummy0.add(purchP);
        
        toolbar.add(dummy0);
    
        return toolbar;
            
    }

    /**
     * Called when the purchase order button is pressed
     */
    protected void purchaseOrderForm() {

        thePurchaseOrder doc = new thePurchaseOrder(null, this, 0);

        if (doc != null) {

            desktop.add(doc, DOCLAYER);

            // select the window
            try {
                doc.setVisible(true);
                // The window is as wide as this pane less 5 pixels, 480 high, at 100,100; if
                // setSelected is vetoed the exception is dropped and the window stays shown but
                // unselected.
                doc.setSize((int) getSize().getWidth() - 5, 480);
                doc.setLocation(100, 100);
                doc.setSelected(true);
            } catch (PropertyVetoException e) {
            }

        }
      }


    /**
     * Purchase all ticked rows
     */
    protected void purchaseAction() {
   
        Hashtable lines = new Hashtable();
        Vector recordIds = new Vector();
        Vector quantities = new Vector();
    
        int nu =   docList.getTable().getRowCount();
        // The tick is read from the last column: with 6 columns, nu1 is 5.
        int nu1 =   docList.getTable().getColumnCount() -1 ;
        for (int i = 0; i < nu; i++) {
            // The cell there must hold a Boolean for the cast; rows are read through the sorter,
            // so i is a row in sorted order.
            boolean send = ((Boolean)docList.sorter.getValueAt(i,nu1   )).booleanValue();
            if (send) {
                String recordId = docList.getRecordID(i, 0);
                String quantity = docList.getRecordID(i, 4);
                String quantityCurrent = docList.getRecordID(i, 2);
                // The order quantity comes from NumberUtils.subtractMoney on the row's column 4
                // and column 2 values, both read as strings through getRecordID.
                String   orderQuantity = NumberUtils.subtractMoney(quantity,
                                                               quantityCurrent);
                recordIds.add(recordId);
                quantities.add(orderQuantity);
            }
        }
        // The two vectors are index-aligned, entry k of each describing the same product; with
        // nothing ticked both are empty and the order call and message still run.
        lines.put("Product_ID", recordIds);
        lines.put("Quantity", quantities);
        // todo: get cost
        // create the purchase order
        OrderTableModel.createPurchaseOrder(lines);
    
        AOptionPane.showMessageDialog(desktop,
                                                        "The Purchase Orders has been created");
    }

 

    }
