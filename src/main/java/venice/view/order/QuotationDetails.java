/*
 * Edits a sales quotation and, once the record is saved, lets it be turned into an invoice or sale
 * receipt, marked delivered or paid, replicated, cancelled, printed or emailed. The class
 * overrides InvoiceDetails layout hooks that create the shared widgets. setupDetails loads the
 * OrdHeader row into dtaHOrder, derives isEditable, and then pushes the values into those widgets
 * through setTheData. Saving runs the other way: saveOrder rebuilds dtaHOrder from the widgets,
 * recomputes the totals, and writes the header, the delivery address and the line items. The
 * payment buttons post accounting transactions before the record status is changed.
 */
package venice.view.order;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.report.ProcessReport;
import venice.report.ViewReport;
import venice.utils.ANumericField;
import venice.utils.CompanySettings;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.DataUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.SaleTrDetailsA;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.TransactionsDetails;
import venice.view.buttonForm;
import venice.view.customer.CustomerAddressTableModel;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerTableModel;
import venice.view.customer.CustomerTableModelA;
import venice.view.organizer.FilePanel;
import venice.view.statusData;
import venice.view.statusListenerUpdate;
import venice.view.utils.ACComboBox;
import venice.view.utils.AComboBox;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

/**
 * Most widget and data fields (customerB, totalF, statusB, dtaHOrder, recordId and others) come
 * from InvoiceDetails. The fields declared here are the subtotal field and the two panels that
 * hold the status-action buttons.
 */
public class QuotationDetails extends InvoiceDetails {
   
       /**
        * Wraps the "Delivered" button built in theButtonPanel. It starts hidden, and
        * setupButtonPanel shows it only for an Order that is still In Progress.
        */
       JPanel accountsP;    
       /**
        * Subtotal (cost) field. setTheData fills it from COST, saveOrder uses it as the tax base
        * unless tax is included, and the table's calculateThePrice reads it.
        */
       protected ANumericField costF;
       
       /**
        * Wraps the "Paid" button. It starts hidden and is shown by setupButtonPanel once an Order,
        * Invoice or Credit Memo has the status Delivered.
        */
       protected JPanel fulfillP;
       protected JLabel costL;
       /**
        * Written by the table's calculateThePrice with the subtotal text. saveOrder declares a
        * local variable with the same name, which shadows this field inside that method.
        */
       protected String subtotalS;
       
       public QuotationDetails(String title, Object parent) { 
           // Used for a new quotation. init2 runs after the superclass constructor has finished,
           // so the title text it sets is the one left showing.
           super(title, parent);   
           init2();
        }
        
       public QuotationDetails(String title, Object parent, String recordId) {
                   // Used for an existing record: recordId is passed up so the superclass can load
                   // that order.
                   super(title, parent, recordId);
                   init2();
        }      
       
       public QuotationDetails(String title, Object parent, String recordId, String customerId) {
            // Delegates to the record constructor, then loads the customer row and selects that
            // customer's display name in the combo.
            this(title, parent, recordId);
            setCustomerDatata(customerId);
        }
      
       public QuotationDetails(String title, Object parent, String recordId, String customerId, String projectId) {
            // projectId is assigned only after construction completes. saveOrder later stores it
            // as DESCRIPTION, and paidPressed passes it on to the payment transaction.
            this(title, parent, recordId);
            this.projectId = projectId;
            setCustomerDatata(customerId);
        }       
    
        protected void init2() {
            // Turns the internal type "Quote" into its display label and puts that label in the
            // title. It replaces the "Invoice"-based text that createTop put there.
            String titleStr = AccountingUtils.decodeInvoiceType("Quote");
            title.setText(titleStr);
        }   
            
        protected void setupDetails() {            
                // The row is loaded and isEditable is worked out before super.setupDetails.
                // createTable and setStatusFileld read isEditable when they build their widgets,
                // so edit mode must be known first.
                if (recordId != null) {
                    initDataSet();
                    downloadTheData();  
                    type = dtaHOrder.get("ORDER_TYPE_QUALIFIER");
                    status = dtaHOrder.get("PROCESSING_STATE");
                    setEditable(type, status);
                 }
                 super.setupDetails();
                 // Replaces dtaHCustomer with an empty key set. setTheData then refills it through
                 // downloadTheCustomerData when the order names a known customer.
                 initCustomerData();
                 
                 if (recordId != null) {
                     // Widgets are filled and buttons revealed only after the superclass has built
                     // them, because both steps dereference those widgets.
                     setTheData();
                     setupButtonPanel(type, status);
                 }      
            }     
        
            /**
             * Establishes if theData is editable
             * @param type
             * @param status
             */
            void setEditable(String type, String status) {
                  // Decides edit mode from the stored type and state. Examples: Invoice + Paid
                  // gives false, Order + Delivered gives true, Quote gives true whatever the
                  // status, and Sale Receipt or any other type gives false. Status is only
                  // compared for the Order, Invoice and Credit Memo group, so a Quote may have a
                  // null status.
                  if (type.equals("Order") || type.equals("Invoice") || type.equals("Credit Memo")) { 
                      if (status.equals("Paid") ||  status.equals("Canceled")) {
                          isEditable = false;
                      } else {
                           isEditable = true;
                      }       
                    } else if (type.equals("Quote"))  {                 
                        isEditable = true;
                    } else {            
                        isEditable = false;
               }      
            }
  
            /**
             * sets customer data
             * @param customerId
             */
            protected void setCustomerDatata(String customerId) {
                    // Fills dtaHCustomer first, so the report and email code can read
                    // Contact_Email and Customer_Name. The combo then shows the name, which on a
                    // standard combo box also fires the listener that fills the billing address.
                    downloadTheCustomerData(customerId); 
                    String customerName = CustomerTableModel.getCustomerName(customerId);
                    customerB.setSelectedItem(customerName);
            }

            /**
             * Populates Fields with theData  
             */            
           public void setTheData() {
                    // Nothing happens for a new record, because dtaHOrder was only loaded when
                    // recordId is set.
                    if (recordId != null) {
                        invoiceNu.setText(recordId);
                        String processingState = (String)dtaHOrder.get("PROCESSING_STATE");
                        String subtotal = (String)dtaHOrder.get("COST");
                        String freight = (String)dtaHOrder.get("FREIGHT_CHARGE");
                        String total = (String)dtaHOrder.get("TOTAL_PRICE");
                        String tax = (String)dtaHOrder.get("TOTAL_TAX");
                        // For an order still In Progress, subtotal and freight are recomputed from
                        // the stored order; a null result keeps the stored COST and
                        // FREIGHT_CHARGE. Total and tax are always taken as stored.
                        if (processingState.equalsIgnoreCase("In Progress")) {
                            //in progress recalculate the data
                            Vector<String> recalculatedData =  AccountingUtils1.recalculateTheData(dtaHOrder);
                            if (recalculatedData != null) {
                                subtotal = recalculatedData.get(0);
                                freight = recalculatedData.get(1);
                            }              
                       } else {
                           // For a finished order under standard company settings, the freight
                           // caption is switched to the net-freight label; the amounts themselves
                           // stay unchanged.
                           CompanySettings settings = CompanySettings.getInstance();
                           boolean isStandard = settings.isStandard();
                           if (isStandard) {
                                String freightTitle = PropNames.getS("bt_invoice_freight_net");
                                freightL.setText(freightTitle);
                           }                           
                        }
                        totalF.setValue(NumberUtils.stringToMoney(total));
                        freightF.setText(freight);
                        // Selecting the stored internal type works only if the combo holds an item
                        // equal to it; createOrderTypeB fills the combo with the AccountingUtils
                        // label constants.
                        orderTypeCB.setSelectedItem((String)dtaHOrder.get("ORDER_TYPE_QUALIFIER"));
                        discountF.setText((String)dtaHOrder.get("DISCOUNT"));
                        purchOrderRefF.setText((String)dtaHOrder.get("POREFERENCE"));  
                        taxTypeB.setSelectedItem((String)dtaHOrder.get("TAXTYPE"));

                        // PROCESSING_STATE holds the internal status, which is decoded into a
                        // display label before it is shown in both status widgets.
                        String statusS = AccountingUtils.decodeInvoiceStatus(processingState);
                        Font font = new Font("Areal",Font.BOLD, 12);

                        statusB.setFont(font);
                        statusF.setFont(font);
                        // A closed order (Paid or Canceled) shows its status in red and read-only,
                        // and the bank account choice is hidden so no further payment account can
                        // be picked.
                        if (processingState.equals("Paid") || processingState.equals("Canceled")) {
                            statusB.setForeground(Color.RED);
                            statusB.setBackground(Color.WHITE);
                            statusB.setEditable(false);
                            statusF.setForeground(Color.RED);
                            statusF.setBackground(Color.WHITE);
                            statusF.setEditable(false);
                            bankAccCb.setVisible(false);
                        } 

                        // statusB is shown when the form is editable and statusF when it is not
                        // (see setStatusFileld), so both get the same label.
                        statusB.setSelectedItem(statusS);
                        statusF.setText(statusS);

                        taxF.setValue(NumberUtils.stringToMoney(tax));
                        // TAXINCLUDED "1" means the prices include tax, matching what saveOrder
                        // writes. When the column is missing, the company default is used:
                        // included unless OrderTableModel.priceExclGST says prices exclude GST.
                        String taxIncl = (String)dtaHOrder.get("TAXINCLUDED");
                        if (taxIncl != null) {
                            taxIncluded.setSelected(taxIncl.equals("1"));                        
                        } else {
                            taxIncluded.setSelected(!OrderTableModel.priceExclGST());
                        }

                        costF.setValue(NumberUtils.stringToMoney(subtotal));
                        // When the stored CUSTOMER id has no name in the customer table, the raw
                        // stored value is shown so the combo is not left empty.
                        String customerS = CustomerTableModel.getCustomerName((String)dtaHOrder.get("CUSTOMER"));
                        if (customerS == null || customerS.length() == 0) {
                            customerS = (String)dtaHOrder.get("CUSTOMER");
                        }
                        customerB.setSelectedItem(customerS);
                        // Maps the shown name back to an id. An empty id means there is no
                        // matching customer, so the customer row is not downloaded and
                        // dtaHCustomer keeps the empty key set.
                        if (customerB.getSelectedItem() != null) {
                            String customerName = (String)customerB.getSelectedItem();
                            String customerStr = CustomerTableModel.getCustomerId(customerName);
                            if (customerStr.length() != 0) {
                                downloadTheCustomerData(customerStr);     
                            }
                        } 
	               SimpleDateFormat  df = Utils.simpleDateFormat;	
	               Date orderDate = new Date();
	               Date deliveryDate = null;
	               Date paymentDueDate = null;
	               // Each date is parsed separately, and a parse failure is ignored. The order
	               // date then stays as the current time, while a bad delivery or due date is left
	               // null and handled below.
	               try {
                            orderDate = df.parse((String)dtaHOrder.get("ORDER_DATE"));
	               } catch (Exception ex) {}

                         try {
                            deliveryDate = df.parse((String)dtaHOrder.get("DELIVERY_DATE"));
                          } catch (Exception ex) {} 
                          
                         try {
                            paymentDueDate = df.parse((String)dtaHOrder.get("PAYMENT_DUE_DATE"));
                         } catch (Exception ex) {} 
                         
                         // A missing delivery or due date falls back to the order date. For
                         // example, a row with an empty DELIVERY_DATE shows the order date in both
                         // the delivery and the order choosers.
                         if (deliveryDate == null)   deliveryDate = orderDate;
                         if (paymentDueDate == null)   paymentDueDate = orderDate;
                            orderDateChooser.setDate(orderDate);
                            deliveryDateChooser.setDate(deliveryDate);
                            dueDateChooser.setDate(paymentDueDate);
                            
                         // FUNCTION_ stores the ship-address index as text, written by saveOrder
                         // through getShipAddrIndex. "2" selects the third address and "-1" clears
                         // the selection; an index the combo does not have throws inside the try
                         // and is ignored.
                         String function = (String)dtaHOrder.get("FUNCTION_");
                         if (function != null && function.length() > 0 && !function.equals("null")) {
                            try {
                                 int anIndex = Integer.valueOf(function); 
                                 shipCb.setSelectedIndex(anIndex);
                            } catch (Exception e) {}
                         }    
                    }
                }    

            
            /**
             * Creates an empty data set for the customer
             */            
         protected void initCustomerData()     {
                    // Builds a fresh customer table keyed by the OrdCustomer column names, which
                    // reportPressed and emailPressed later look up (Customer_Name, Contact_Email).
                    // Utils.initDataSet prepares the entries from this key list.
                    dtaHCustomer = new Hashtable();	  
                    String[] customerStr = {"Customer_ID", "Customer_Name", "Address", "City", "State", "Postcode", "Country", "Contact_Name", "Contact_Phone",
                    "Contact_Fax", "Contact_Email", null};
                    Utils.initDataSet(customerStr,  dtaHCustomer);
          }
         
            
            /**
             * Creates an empty hash table for the order
             */            
         protected void initDataSet()     {
                // Sized to the number of header attributes and prepared from attrStr, so
                // downloadTheData has a target table with the expected keys before the SELECT
                // fills it.
                dtaHOrder = new Hashtable(attrStr.length);	  
                Utils.initDataSet(attrStr,  dtaHOrder);
            }
              
            /**
             * Does nothing for this form
             * @param parent
             * @param recId
             */            
            protected void setupDesktopRecId(Object parent,  String recId) {
             }
            
            /**
             * Creates Fields Contaiters
             */            
            protected void createFields() {
                // All three date choosers use the same day/month/year display pattern, so dates
                // typed in any of them are read back the same way.
                orderDateChooser = new DateChooserField("dd/MM/yyyy");
                deliveryDateChooser = new DateChooserField("dd/MM/yyyy");
                dueDateChooser = new DateChooserField("dd/MM/yyyy");
                billingAddress = new ATextArea();
                shippingAddress = new ATextArea();
                invoiceNu = new ATextField();
                statusF = new ATextField();
                purchOrderRefF = new ATextField();
                // A new form starts with a freshly generated order number. setTheData overwrites
                // it with recordId for a stored record, and saveOrder takes this text as the id on
                // first save.
                String recordIdS = thePurchaseOrder.orderNumber();
                invoiceNu.setText(recordIdS);             
            }    
            
          /**
           * Sets up the button at the bottom of the screen
           * @param type
           * @param status
           */            
          protected void setupButtonPanel(String type, String status) {
                      // Outcomes by type and status. Quote shows Save and hides Delivered. Order
                      // In Progress shows Save and Delivered. Invoice or Credit Memo In Progress
                      // shows Save only. Delivered hides Save and shows Paid plus the bank account
                      // choice. Paid, Canceled and Part Payment leave the state theButtonPanelA
                      // set up, where Save is hidden for a stored record.
                      if (recordId != null) {
                        if (type.equals("Quote"))  {
                            save.setVisible(true);  
                            accountsP.setVisible(false);
                        } else  if (type.equals("Order") || type.equals("Credit Memo") ||
                                type.equals("Invoice")) {
                            if (status.equals("In Progress")) {                               
                                    save.setVisible(true);
                                    if (type.equals("Order")) accountsP.setVisible(true); 
                                    else  accountsP.setVisible(false);
                            } else if (status.equals("Delivered")) {
                                save.setVisible(false);
                                fulfillP.setVisible(true);
                                bankAccCb.setVisible(true);
                            } else if (status.equals("Paid") || status.equals("Canceled")) {
                            } else if (status.equals("Part Payment")) {
                            }
                        }
                    }
           }  
  
            
            /**
             * Creates Button Panel
             * 
             * @return
             */           
          protected JPanel theButtonPanel() {
                  // The base panel comes first. The Delivered and Paid panels are appended after
                  // it, both hidden, and setupButtonPanel decides later which of them appear.
                  JPanel buttonPanel = theButtonPanelA();
                  JButton accountsBt = new JButton();
                  // Utils.specifyBtn returns a panel holding the button with its HTML caption and
                  // width 82; visibility is switched on that panel rather than on the button
                  // itself.
                  accountsP = Utils.specifyBtn(this, accountsBt,"<HTML><FONT COLOR=#00FF00>Delivered</FONT></HTML>", 82, false);
                  // The action goes through statusListenerUpdate, which calls
                  // statusBrodcusterExecute and receives the statusData produced by the status
                  // change.
                  accountsBt.addActionListener(new statusListenerUpdate() {
                           public statusData statusBrodcusterExecute() { return orderFulfillPressed(); }
                  });             
                  
                  buttonPanel.add(accountsP);
                  accountsP.setVisible(false);
            
            /**
             * Paid Button 
             */ 
                  JButton fulfillBt = new JButton();
                  fulfillP = Utils.specifyBtn(this, fulfillBt,"<HTML><FONT COLOR=#00FF00>Paid </HTML>", 82, false);
                  fulfillBt.addActionListener(new statusListenerUpdate() {
                          public statusData statusBrodcusterExecute() { return orderPaidPressed(); }
                   });
         
                  buttonPanel.add(fulfillP);
                  fulfillP.setVisible(false);
                  
                  return buttonPanel;
          }
          
        
          /**
          * Saves the record and marks it as delivered
          * @return
          */
         public statusData orderFulfillPressed() {
             // Saves the current widget values first, so the record whose status is changed holds
             // what the user sees.
             savePressed();
              String status = "Unavailable";
              String state = "Processed";
              String ordProcessingState = "";
              int orderType = saleOrPurch == 1 ? 0 : 2;
              // Hands off to the inherited status change, with "Delivered" as both the state and
              // the status. The local values set above are not passed on.
              return statusiButtonPressed("Delivered", "Delivered");
         }
         
         /**
          * Returning boolean value for the Payment button 
          */
          public boolean paidPressed() {
                  // Uses the form's total, the selected customer name as the person conducting the
                  // payment, and the order date as the transaction date.
                  String totalAmount = NumberUtils.showMoney(totalF.getValue().doubleValue());
                  String conductedBy = (String)customerB.getSelectedItem();
                  Date theDate = orderDateChooser.getDate(); 
                  return paidPressed(recordId, conductedBy, theDate, totalAmount);
          };
         
         /**
          * updating the tsaction with the payment detauls
          */
          public boolean paidPressed(String recordId, String conductedBy, Date theDate, String totalAmount) {     
                  String comment = "";
                  String ref = "";
                  // "Undeposited Funds" is the default deposit account. When the bank combo is
                  // visible, the user's choice replaces it. Either name is then mapped to an
                  // account number through getAccountCashAccNuMap.
                  String account = "Undeposited Funds";
                  if (bankAccCb.isVisible()) {
                     account = (String)bankAccCb.getSelectedItem();
                  }
                  // saveTransactions receives the orders as a list of maps, each holding an
                  // Order_Number and a Total_Price. Here the list has a single entry for the
                  // current record.
                  Vector<Hashtable<String, String>> orderIds = new Vector();
                  Hashtable<String, String> dataH = new Hashtable();
                  dataH.put("Order_Number", recordId);
                  dataH.put("Total_Price", totalAmount); 
                  orderIds.add(dataH);        
                  String debitAcc = (String)AccountInfoDetails.getAccountCashAccNuMap().get(account);
                  // Debit goes to the chosen cash account and credit to the default Receivables
                  // account for Sales, recording a received sale payment.
                  String creditAcc =TransactionUtils.getDefaultAccount("Receivables", "Sales");
                  String classif = "Sale Payment";              
                  String commentSale="Sale Paid: ";
                  SaleTrDetailsA.saveTransactions(debitAcc, creditAcc, totalAmount, comment, ref, conductedBy, theDate, orderIds, 
                           classif, null, commentSale, projectId);		
                // Returns true once the transaction call has been made; nothing here checks
                // whether it succeeded.
                return true;   
          }

          
         /**
          * updating the tsaction with the payment detauls
          */
         public statusData orderPaidPressed() {
                  // The list holds only the current record, but the ref, comment and link-row
                  // loops below are written for any number of orders.
                  Vector recordIdV = new Vector();
                  recordIdV.add(recordId);
                  String customer = dtaHOrder.get("CUSTOMER");
                  String type = dtaHOrder.get("ORDER_TYPE_QUALIFIER");
                  // The stored TOTAL_PRICE is used rather than the on-screen total, so unsaved
                  // edits do not change the amount paid.
                  String totalAmount =  NumberUtils.moneyToString0(dtaHOrder.get("TOTAL_PRICE"));
                  JDesktopPane desktop = null;
                  if (theParent instanceof TheList) {
                    desktop =         ((TheList)theParent).desktop ;
                  } else if (theParent instanceof MainPane) {
                      desktop = ((MainPane)theParent).desktop;
                  } 
                 
                 // The deposit account number falls back to "1-1600" when no bank account is
                 // shown, or when the selected account has no number in the account map.
                 String depositAccountNu = "1-1600";
                 if (bankAccCb.isVisible()) {
                     String account = (String)bankAccCb.getSelectedItem();
                     depositAccountNu =(String)AccountInfoDetails.getAccountCashAccNuMap().get(account);
                     if (depositAccountNu == null || depositAccountNu.length() == 0) depositAccountNu = "1-1600";
                 }
                
                 String commentPrefix = "Sale Order Paid: ";
                 String classif = "Sale Payment";
                 String paymentId = null;
                 String creditAcc =TransactionUtils.getDefaultAccount("Receivables", "Sales");
                 String debitAcc = depositAccountNu;
                 // For a sale, the deposit account is debited and Receivables credited. When
                 // saleOrPurch is 0 (purchase), the comment prefix uses the order type, the
                 // classification becomes Purchase Payment, Payable is debited and the deposit
                 // account credited.
                 if (saleOrPurch == 0) {
                      commentPrefix =  type + " Paid: ";
                      classif = "Purchase Payment";
                      debitAcc = TransactionUtils.getDefaultAccount("Payable", "Purchase");
                      creditAcc = depositAccountNu;
                 }  
                 
                  String ref = "";
                  String comment = commentPrefix;
                  // With records "1005" and "1006", ref becomes "1005, 1006" and comment becomes
                  // "Sale Order Paid: 1005, 1006". With the single record here they are "1005" and
                  // "Sale Order Paid: 1005".
                  for (int i = 0; i < recordIdV.size(); ++i) {
                      if (ref.length() > 0)  ref += ", "; 
                      ref += (String)recordIdV.elementAt(i);
                  }
                 
                  for (int i = 0; i < recordIdV.size(); ++i) {
                      if (i > 0)  comment += ", ";                  
                      comment += (String)recordIdV.elementAt(i);
                  }
                 
                 // Returns the new transaction id. A null or empty id is reported below as
                 // accounts that are not configured, and in that case the status is left
                 // unchanged.
                 String transactionId = TransactionsDetails.createTransaction(debitAcc, creditAcc, "", totalAmount, "0.0" , comment, ref, 
                    classif, paymentId, new Date(), true, true, customer);
                 
                 String[] transactionAttrs = {"Transaction_ID", "Order_Number"};
                 // Writes one AccTransactionOrderX link row per order, pairing the order number
                 // with the transaction id. The WHERE clause passed to writeTextFToDB identifies
                 // the existing row for that same pair.
                 for (int i = 0; i < recordIdV.size(); ++i) {
                        String orderId = (String)recordIdV.elementAt(i);
                        String sqlWhere = " WHERE Order_Number='" +sqlQuote(orderId)+ "' AND " 
                            + "Transaction_ID='" +transactionId+ "'";                      
                        Hashtable dta = new Hashtable();
                        dta.put("Transaction_ID", transactionId);
                        dta.put("Order_Number", orderId); 
                        ConfigureAttr.writeTextFToDB("AccTransactionOrderX", transactionAttrs, dta, sqlWhere);	 
                 }
                 
                 if (transactionId != null && transactionId.length() > 0) {
                       String type1 = "";
                       // For sales, the message names the type "Sale" and the RECEIVE PAYMENTS
                       // record. For purchases, it keeps the order type and names PURCHASE
                       // PAYMENTS.
                       if (saleOrPurch ==1) {
                           type = "Sale";
                           type1 ="RECEIVE"; 
                        } else {
                           type1 = "PURCHASE"; 
                        }
                        
                        printMessage("The " +  type + " is processed \n" + 
								    "The appropriate record has been created in " + type1 + " PAYMENTS");
                        
                        // The status moves to Paid only after the transaction exists. The failure
                        // branch returns null instead, so no status change is broadcast.
                        return statusiButtonPressed("Paid", "Paid");    
                } else {
                    printMessage("Transaction record can't be created, as Debit / Credit Accounts are not configured \nConfigure the accounts in Setup->Accounts " + 
                               "and repeat the operation");
                    return null;
               }
          }
         
         
           /**
             * Changes States fof the records
             * 
             * @param state
             * @param status
             */            
            protected void updateRecordStatus(String state, String status) {         
                        // The instance form acts on the record currently shown in this form.
                        updateRecordStatus(state, status, recordId);
             }
            
            
            /**
             * Changes states of the records
             * 
             * @param state
             * @param status
             * @param recordId
             */          
            public static void updateRecordStatus(String state, String status, String recordId) {
                    // Nothing is written when state is null or empty. With a status,
                    // APPROVAL_STATUS, Function_ (looked up from statusData.statusFunction for
                    // that status) and PROCESSING_STATE are set together; without one, only
                    // PROCESSING_STATE changes. For example, state "Paid" with status "Paid"
                    // yields UPDATE OrdHeader SET APPROVAL_STATUS='Paid', Function_='…',
                    // PROCESSING_STATE='Paid' for that ORDER_NUMBER.
                    if (state == null || state == "") return;
                    Hashtable values = new Hashtable(1);
                    values.put("APPROVAL_STATUS", status);          
                    String stateClause = "";
                    String query = "";
                    if (state != null && state != "") 
                            stateClause =  ", PROCESSING_STATE='" +sqlQuote(state)+ "'";
                    if (status != null && status != "")
                           query = "UPDATE OrdHeader SET APPROVAL_STATUS='" +sqlQuote(status)+ "', " + 
                            "Function_='" +sqlQuote((String)(statusData.statusFunction.get(status)))+ "'" 
                            + stateClause + " where ORDER_NUMBER='" +sqlQuote(recordId)+ "'";
                     else if (state != null && state != "")
                           query = "UPDATE OrdHeader SET PROCESSING_STATE='" +sqlQuote(state)+ "'" 
                              + " where ORDER_NUMBER='" +sqlQuote(recordId)+ "'";
                        
                    UseDB.getInstance(Utils.dbName);
                    UseDB.updateUnique(query, null);            
            }

            /**
             * Doubles single quotes so the value can stand inside an SQL string literal
             * @param value
             * @return
             */
            private static String sqlQuote(String value) {
                    // Doubling each quote keeps the value inside its SQL literal: O'Neil becomes
                    // O''Neil. A null passes through, and string concatenation then writes it as
                    // the text null.
                    return value == null ? null : value.replace("'", "''");
            }
        
            /**
             * Deletes the saves record
             */
            public void deletePressed() {
                    // The confirmation prompt comes before the record check, so the user is asked
                    // even for an unsaved form.
                    if( deleteRecordPrompt() == false) return;
                    if (recordId == null) return;
            
                    // With auditing on, the sale is cancelled through TransactionUtils.cancelSale;
                    // otherwise it is deleted through deleteSale with the inventory and
                    // manufacturing flags set to false.
                    if (AuditUtils.isAudit()) {
                        TransactionUtils.cancelSale(recordId, true);
                    } else {
                       boolean delInventory = false;
                       boolean delManufact = false;
                       TransactionUtils.deleteSale(recordId, delInventory,  delManufact);
                    } 
                    // Only a TheList parent is refreshed here, unlike refreshParentList, which
                    // also handles a MainPane parent. The form is disposed in every case once
                    // deletion has run.
                    if (theParent != null && theParent instanceof TheList) {
                            ((TheList)theParent).refreshTheList();
                        }          
                    dispose(); 
            }

            public void  savePressedTest() {
                Date date = orderDateChooser.getDate(); 
                // Dates the accounting rules mark as unchangeable are refused with a message
                // before anything is saved.
                if (!DataUtils.isChangeble(date)) {
                        String titeS = PropNames.getS("bt_info_not_changable");                                    
                        AOptionPane.showMessageDialog(desktop, titeS);
                        return;
                  }                                              
                double toatlValue = totalF.getValue();
                // A zero total is refused. For example, a quote with no line items, or with only
                // zero-priced lines, cannot be saved.
                if (toatlValue == 0.0) {
                    String titleS = PropNames.getS("bt_order_zero_message");
                    AOptionPane.showMessageDialog(desktop, titleS);
                    return;
                }                                                        
                String typeS = (String)orderTypeCB.getSelectedItem();   
                String statusS = (String)statusB.getSelectedItem();   
                // The combo labels are display texts, so both are encoded to internal values
                // before the type is compared with "Quote".
                statusS = AccountingUtils.encodeInvoiceStatus(statusS);
                typeS = AccountingUtils.encodeInvoiceType(typeS); 
                int orderType = saleOrPurch == 1 ? 0 : 2;
                 // Only a Quote is saved here. Any other selected type returns without writing,
                 // and the Delivered panel is hidden after the save.
                 if (typeS.equals("Quote")) {
                    saveOrder(typeS);
                    accountsP.setVisible(false);
                } 
            }
          
            protected void updateOrderBasedonLineData() {
               // Called first in saveOrder, so the header fields hold values the table has pushed
               // from its lines before they are read.
               theTable.updateParent();
            }    
            /**
             * Save infofmation
             * @param type
             */
            protected void saveOrder(String type) {
                    String orderType = type;
                    // Customer resolution runs before the header is built. An unknown typed name
                    // creates a new customer record from the name and the two address texts; it is
                    // flagged as a customer unless the type is Purchase Order.
                    updateOrderBasedonLineData();
                    String customerStr = "";
                    if (customerB.getSelectedItem() != null) {
                        String customerName = (String)customerB.getSelectedItem();
                        customerStr = CustomerTableModel.getCustomerId(customerName);
                        String shipAddr = shippingAddress.getText().trim();
                        if (customerStr.length() == 0) {
                            boolean isCustomer = !type.equals("Purchase Order"); 
                            customerStr = CustomerDetails.createNewCustomer(customerName, billingAddress.getText(), shippingAddress.getText(), isCustomer);                    
                        } else 
                            if (CustomerAddressTableModel.getShipAddress(customerStr).length() == 0 && shipAddr.length() > 0) {
                            CustomerAddressTableModel.createCustomerAddress(customerStr, shippingAddress.getText());
                        }    
                    } 
                    
                    // A null result from customer creation is stored as an empty CUSTOMER.
                    // Otherwise the customer row is reloaded so the report and email code see
                    // current data.
                    if (customerStr == null) customerStr = "";
                    else downloadTheCustomerData(customerStr); 
               
                    // A fresh table replaces the one loaded by downloadTheData, so only the keys
                    // put below reach the header write.
                    dtaHOrder = new Hashtable();
                    // On first save, the id comes from the number field, or from a newly generated
                    // number when that field is empty; after that, recordId stays fixed for this
                    // form.
                    if (recordId == null) {
                        recordId = invoiceNu.getText(); 
                        if (recordId == null || recordId.length() == 0) {
                            recordId =  thePurchaseOrder.orderNumber();
                        }
                    }
                    dtaHOrder.put("ORDER_NUMBER", recordId);
                    dtaHOrder.put("ORDER_TYPE_QUALIFIER", orderType);
                    dtaHOrder.put("CUSTOMER", customerStr);
                    // DESCRIPTION carries the project id when one was given, and an empty string
                    // otherwise.
                    if (projectId != null) {
                        dtaHOrder.put("DESCRIPTION", projectId);
                    } else {
                        dtaHOrder.put("DESCRIPTION", "");
                    }
                    SimpleDateFormat df = Utils.simpleDateFormat;
                    String dateS = df.format(orderDateChooser.getDate());            
                    dtaHOrder.put("ORDER_DATE", dateS);
                    // A Sale Receipt is settled at once, so its delivery and due dates equal the
                    // order date. Other types take each chooser's date and fall back to the order
                    // date when it is empty.
                    if (orderType.equals("Sale Receipt")) {
                             dtaHOrder.put("DELIVERY_DATE", dateS);
                             dtaHOrder.put("PAYMENT_DUE_DATE", dateS);
                    } else {
                         if (deliveryDateChooser != null && deliveryDateChooser.getDate() != null) { 
                             dtaHOrder.put("DELIVERY_DATE", df.format(deliveryDateChooser.getDate()));
                          } else {
                             dtaHOrder.put("DELIVERY_DATE", df.format(orderDateChooser.getDate()));
                             }
                         if (dueDateChooser != null && dueDateChooser.getDate() != null) {
                              dtaHOrder.put("PAYMENT_DUE_DATE", df.format(dueDateChooser.getDate()));
                         } else {
                              dtaHOrder.put("PAYMENT_DUE_DATE", df.format(orderDateChooser.getDate()));
                         }                    
                    }
                    // The amounts are read from the numeric fields and formatted as money text,
                    // which the tax calculation below works on.
                    String totalStr = NumberUtils.showMoney(totalF.getValue().doubleValue());
                    String saleTaxBaseS = NumberUtils.showMoney(costF.getValue().doubleValue());
                    String discountS = NumberUtils.showMoney(discountF.getValue().doubleValue());
                    String freightS = NumberUtils.showMoney(freightF.getValue().doubleValue());
                    String taxType = (String)taxTypeB.getSelectedItem();
                    boolean taxIncludedB = taxIncluded.isSelected();
                    // When prices include tax, the whole total becomes the base so the tax can be
                    // taken out of it; otherwise the subtotal field is the base.
                    if (taxIncludedB) saleTaxBaseS = totalStr;
                    Vector<String> data = AccountingUtils1.calculatePriceAndTax(saleTaxBaseS, discountS, freightS, taxType, taxIncludedB); 
                    String subtotalS = data.get(0);
                    String taxS = data.get(1);
                    String freightStr = data.get(2);
                    String totalS = subtotalS;
                    // The stored total is subtotal + tax + freight − discount, using the three
                    // results of calculatePriceAndTax. For example, results 100.00, 10.00 and 5.00
                    // with a discount of 2.00 give TOTAL_PRICE 113.00.
                    totalS = NumberUtils.addMoney(subtotalS, taxS);
                    totalS = NumberUtils.addMoney(totalS, freightStr);
                    totalS = NumberUtils.subtractMoney(totalS,  discountS);
                    dtaHOrder.put("TOTAL_PRICE", totalS);
                    dtaHOrder.put("TOTAL_TAX", taxS);
                    // "1" or "0" is the form setTheData reads back to restore the tax-inclusive
                    // checkbox.
                    dtaHOrder.put("TAXINCLUDED", taxIncluded.isSelected() ? "1" : "0");
                    dtaHOrder.put("COST", subtotalS);
                    dtaHOrder.put("DISCOUNT",  NumberUtils.showMoney(discountF.getValue().doubleValue()));
                    dtaHOrder.put("FREIGHT_CHARGE", freightStr);           
                    dtaHOrder.put("POREFERENCE",  purchOrderRefF.getText());
                    dtaHOrder.put("TAXTYPE",  (String)taxTypeB.getSelectedItem());
                    // Stores the selected ship-address index as text, "-1" when none is selected,
                    // so setTheData can select the same address again.
                    dtaHOrder.put("FUNCTION_",  getShipAddrIndex());
                    String status = (String)statusB.getSelectedItem();
                    // The status label is encoded to its internal value; a Sale Receipt is then
                    // forced to Paid, while Invoice and Credit Memo keep the selected status.
                    status = AccountingUtils.encodeInvoiceStatus(status);
                    if (orderType.equals("Invoice")) {
                    } else if (orderType.equals("Credit Memo")) {
                    }  else if (orderType.equals("Sale Receipt")) {
                            status = "Paid";
                    } 
                    dtaHOrder.put("PROCESSING_STATE",  status);
                    // The header is written keyed on ORDER_NUMBER, using the attribute list
                    // attrStr to choose the columns.
                    ConfigureAttr.writeTextIdToDB("OrdHeader", attrStr, dtaHOrder, "ORDER_NUMBER");   
                    int ind = shipCb.getSelectedIndex();
                    // The selected ship address (0-based index) is copied into the order's
                    // delivery address, provided the customer has an address at that index and the
                    // order has an id.
                    if (ind >= 0 && recordId != null && recordId.length() > 0) {
                        Hashtable<String, String> shipAddress =  CustomerAddressTableModel.getShipAddressData(customerStr, ind);
                        if (shipAddress != null) {
                             String address = shipAddress.get("ADDRESS");
                             String city = shipAddress.get("CITY");
                             String state = shipAddress.get("STATE");
                             String postcode = shipAddress.get("POSTCODE");
                             String country = shipAddress.get("COUNTRY");
                             String phone = shipAddress.get("PHONE_1");
                             String name = shipAddress.get("CONTACT_NAME");
                             orderDeliveryAddressTableModel.setOrderDeliveryAddress(recordId, address, city, state, postcode, country, name, phone);
                        }
                      }
                    // The line items are saved under the same order number, with the sale flag
                    // derived from the type, and then the list window is refreshed so it shows the
                    // saved row.
                    boolean isSale = Order.isSale(orderType);
                    theTable.saveTheData(recordId, isSale);
                    refreshParentList();
            }
            
              /**
           * DOwnalosds Customer data            
           * @param id
           */
            protected void downloadTheCustomerData(String id) {
                    // Creates the table on demand, because this can run before initCustomerData.
                    // The OrdCustomer row for the id is then selected into it.
                    if (dtaHCustomer == null) dtaHCustomer = new Hashtable();
                    String sql = " SELECT * FROM OrdCustomer " +
                        " WHERE CUSTOMER_ID='" + sqlQuote(id) + "'";
                    UseDB.getInstance(dbName);            
                    UseDB.selectUnique(sql, dtaHCustomer);     
            }
       
             /**
              *  Creates Top Panel of the records            
              * @return
              */
           protected JPanel createTop() {
                     // Left side: the title line above the bill-to and ship-to boxes. Right side:
                     // the tabbed info panel beside the terms and date boxes.
                     JPanel panel = new JPanel(new BorderLayout());        
                     panel.setBackground(Color.WHITE);
                     JPanel left = new JPanel(new VerticalFlowLayout());
                     JPanel leftA = new JPanel(new FlowLayout(FlowLayout.LEFT));
                     left.setBorder(new EmptyBorder(5, 5, 5, 5));
                     leftA.setBorder(new EmptyBorder(5, 5, 5, 5));
                     left.setBackground(Color.WHITE);
                     leftA.setBackground(Color.WHITE);
                   
                    String titleS = "Invoice";
                    // The title starts from the encoded "Invoice" label, and init2 later replaces
                    // it with the quotation label.
                    titleS = AccountingUtils.encodeInvoiceType(titleS);
                    title = new JLabel(titleS);
                    title.setFont(new Font("Curier", Font.BOLD, 22));
         
                    title1 = new JLabel();
                    title1.setFont(new Font("Curier", Font.BOLD, 26));
                    title2 = new JLabel();
                    title2.setFont(new Font("Curier", Font.BOLD, 20));
                    title2.setForeground(new Color(20,50,20));
         
                    leftA.add(title);
                    leftA.add(new JLabel(" "));
                    leftA.add(title1);
                    leftA.add(new JLabel(" "));
                    leftA.add(title2);
                    // no location choice on a quotation; the shared invoice code reads it
                    locationCB = new ADComboBox();
         
                    left.add(new JLabel(" "));
                    left.add(leftA);  
         
                   JPanel leftBottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
                   leftBottom.setBackground(Color.WHITE);
         
                   billTo = createTitledBox(PropNames.getS("bt_invoice_bill_to"), 160, 80, billingAddress); 	
                   // The ship combo must exist before the ship-to box is built around it.
                   // createShipAddressCB reuses shipCb when it has already been created.
                   shipCb = createShipAddressCB();
                   shipTo = createTitledComboBox(PropNames.getS("bt_invoice_ship_to"), 160, 80, shippingAddress, shipCb); 	
         
                   leftBottom.add(billTo);
                   leftBottom.add(shipTo);
                   leftBottom.add(new JLabel(" "), BorderLayout.CENTER);
                   left.add(leftBottom);
                 
                   JPanel rightLeft = new JPanel(new BorderLayout());
                   rightLeft.setBackground(Color.WHITE);
                   rightLeft.add(createLeftTop(), BorderLayout.NORTH);
                   JPanel right = new JPanel(new FlowLayout());
                   right.setBackground(Color.WHITE);
                   right.add(rightLeft);

                   right.add(new JLabel("    "));
                   right.add(createLeftVertical());            
                   panel.add(left, BorderLayout.WEST);
                  panel.add(right, BorderLayout.EAST);
          
                   return panel; 
           }
            
          /**
            * Creates top panel 
            */
          protected JPanel createTopBand() {
                    JPanel topMargin = new JPanel(new BorderLayout());
                    topMargin.setBackground(new Color(30,30,50));
                    topMargin.setForeground(new Color(0,0,0));
                    customerCaption = new JLabel(PropNames.getS("bt_invoice_customer"));
                    customerCaption.setForeground(Color.white);
                    // customerB, bankAccCb and orderTypeCB are created here. createStatusB (type),
                    // setTheData and the payment code read them later, so this band must be built
                    // before them.
                    customerB = createCustomerNameB();
                    bankAccCb = createBankAccountB();
                    orderTypeCB = createOrderTypeB();
                    // Picking Sale Receipt shows the bank account choice, since that type is
                    // treated as paid on save; any other type hides it again.
                    orderTypeCB.addActionListener(new ActionListener() {
                         public void actionPerformed(ActionEvent e) {
                             String orderTypeS = (String)orderTypeCB.getSelectedItem();
                             if (orderTypeS.equals("Sale Receipt")) {
                                 bankAccCb.setVisible(true);
                             } else {
                                 bankAccCb.setVisible(false);
                             }
                         }
                    });
                    JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
                    dummyPanel.setBackground(new Color(30,30,50));
                    dummyPanel.add(customerCaption);
                    dummyPanel.add(customerB);
                    dummyPanel.add(new JLabel("  "));
                    dummyPanel.add(orderTypeCB);
                    dummyPanel.add(new JLabel("  "));
                    dummyPanel.add(bankAccCb);
                    // Starts hidden. It is shown by the type listener, by the status listener when
                    // Paid is chosen in edit mode, or by setupButtonPanel for a Delivered order.
                    bankAccCb.setVisible(false);
                    JPanel dummyPanel1 = new JPanel();
                    dummyPanel1.setBackground(new Color(30,30,50));
                    dummyPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));        
                    dummyPanel1.add(dummyPanel);
                    topMargin.add(dummyPanel1, BorderLayout.CENTER);
                    JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
                    // The logo is pinned to 50×30 by setting minimum, maximum and preferred size,
                    // so the layout can neither stretch nor shrink it.
                    logo.setMinimumSize(new Dimension(50, 30));
                    logo.setMaximumSize(new Dimension(50, 30));
                    logo.setPreferredSize(new Dimension(50, 30));
                    topMargin.add(logo, BorderLayout.EAST);
            
                    return topMargin;
          }
            
            /**
             * Updates Screen
             */
            public void updateScreen() {
                    // Replaces any red warning border set by setBorders with the normal dark frame
                    // around the table.
                    theTable.setBorder(BorderFactory.createLineBorder(new Color(30,30,50),2));   
            }       
        
            /**
             * Updates the Bordes color
             */
            protected void setBorders() {
                    // Clears the red border createCustomerNameB put on the customer combo. The
                    // table is marked red while the total field is empty.
                    customerB.setBorder(new javax.swing.border.EmptyBorder(0,0,0,0));
                    if (totalF.getText().length() == 0)
                        theTable.setBorder(BorderFactory.createLineBorder(Color.RED,2));
            }   
         
              /**
               * select customer from the database        
               */            
            void selectCustomerData() {
                    setBorders();
                    // A name with no customer id stops here, after the borders are updated, so a
                    // newly typed name leaves the addresses unchanged.
                    String name = (String)customerB.getSelectedItem();
                    String id = CustomerTableModel.getCustomerId(name);
                    if (id.length() == 0) return;
                    // customerId is the key createShipAddressCB and changeShipAddress use to list
                    // and load the shipping addresses.
                    customerId = id;
                    Hashtable<String, String> dta = new Hashtable();
            
                    // The five columns are preset to empty strings as the keys selectUnique is
                    // asked to fill.
                    dta.put("ADDRESS", new String());
                    dta.put("CITY", new String());
                    dta.put("STATE", new String());
                    dta.put("POSTCODE", new String());
                    dta.put("COUNTRY", new String());
            
                    String sql = "SELECT ADDRESS, CITY, STATE, POSTCODE, COUNTRY FROM OrdCustomer"
                        + " WHERE CUSTOMER_ID='" + sqlQuote(id) + "'";
                    UseDB.getInstance(Utils.dbName);
                    UseDB.selectUnique(sql, dta);
            
                    String addressStr = dta.get("ADDRESS");
                    String stateStr = dta.get("CITY") + " " + dta.get("STATE") + " " +
                        dta.get("POSTCODE");
                    String countryStr = dta.get("COUNTRY");
            
                    // Billing text is laid out over three lines: address, then "city state
                    // postcode", then country. With values A, C, S, P and N it reads A, C S P, N.
                    addressStr += "\n" + stateStr + "\n" + countryStr;
                    billingAddress.setText(addressStr);  
       
                    // The keys are reset before the second query so values from the OrdCustomer
                    // row cannot carry over when CustomerAddr has no row.
                    dta.put("ADDRESS", new String());
                    dta.put("CITY", new String());
                    dta.put("STATE", new String());
                    dta.put("POSTCODE", new String());
                    dta.put("COUNTRY", new String());
            
                    sql = "SELECT ADDRESS, CITY, STATE, POSTCODE, COUNTRY FROM CustomerAddr"
                        + " WHERE CUSTOMER_ID='" + sqlQuote(id) + "'";
                    UseDB.getInstance(Utils.dbName);
                    UseDB.selectUnique(sql, dta);
            
                    String shipAddressStr = dta.get("ADDRESS");
                    String shipStateStr = dta.get("CITY") + " " + dta.get("STATE") + " " +
                        dta.get("POSTCODE");
                    String shipCountryStr = dta.get("COUNTRY");
            
                   shipAddressStr += "\n" + shipStateStr + "\n" + shipCountryStr;
		    // The existing ship combo is refilled for the new customerId. Its reference stays the
		    // same, so the ship-to box built in createTop keeps showing it.
		    shipCb =  createShipAddressCB();
	       }	
	 
	/**
	 * Returns the selected ship address index
	 * 
	 * @return
	 */ 
	protected String getShipAddrIndex() {
		// A combo with nothing selected yields "-1", which setTheData later turns back into a
		// cleared selection.
		return Integer.toString(shipCb.getSelectedIndex());
	}
	
	/**
         * CReates Ship Address combobox
         * @return
         */
	public JComboBox createShipAddressCB() {
		// Items are cleared first, then one "Address n" entry is added per stored address,
		// numbered from 1. With no customerId the combo is left empty.
		if (shipCb == null) shipCb = new JComboBox();
		shipCb.removeAllItems();
		shipCb.setForeground(Color.WHITE);
		if (customerId != null) {	
		    String count = CustomerAddressTableModel.getShipAddressCount(customerId);
		    // The count arrives as text and is parsed here; a value such as "3" produces Address
		    // 1, Address 2 and Address 3.
		    int countI = Integer.valueOf(count);
		    for (int i = 0; i < countI; ++i) {
			shipCb.addItem("Address " +Integer.toString(i + 1));
		    }	    
		    // The listener is attached before index 0 is selected, so selecting the first address
		    // also loads its text into the shipping area.
		    shipCb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			     changeShipAddress();
			} 
		    });	
		    if (countI > 0)   shipCb.setSelectedIndex(0);
		}
		shipCb.repaint();       
		return shipCb;
	}       
 
	    /**
	     * changes address
	     */  
	protected void changeShipAddress() {
	    String addr = (String)shipCb.getSelectedItem();
	    if (addr != null && addr.length() > 0) {
		// The number is taken from the second word of the label: "Address 2" gives 2. That 1-based
		// number is passed to getShipAddress, whereas saveOrder passes the 0-based combo index to
		// getShipAddressData.
		String[] addrS = addr.split(" ");
		int i = Integer.valueOf(addrS[1]);
		String shipAddress = CustomerAddressTableModel.getShipAddress(customerId, i);
		shippingAddress.setText(shipAddress);   
	    }	 
	 }  
	
	   /**
            *  Creates CB for the Order Type
            * @return
            */ 
     public JComboBox createOrderTypeB() {
                JComboBox orderType = new JComboBox();
                orderType.setForeground(new Color(30,30,50));
                orderType.setBackground(Color.WHITE);
                // A new form can only be a quote. Invoice and Sale Receipt are offered only when a
                // recordId exists, i.e. for a record that can be converted.
                orderType.addItem(AccountingUtils.QUOTE_L);
                 if (recordId != null) {
                    orderType.addItem(AccountingUtils.INVOICE_L);
                    orderType.addItem(AccountingUtils.SALE_RECEIPT_L);
                 }
                return orderType;  
       }
        
      public JComboBox createOrderTemplateB() {
                orderTemplate = new JComboBox();
                // The loop adds two numbered templates ("TEMPLATE_L 1" and "TEMPLATE_L 2"),
                // followed by the predefined entry. reportPressed encodes the chosen label and
                // sends Report Template 1 or 2 through its first branch.
                for (int i = 1; i < 3; ++i) {
                   orderTemplate.addItem(TEMPLATE_L + " " + i);
                }
                orderTemplate.addItem(TEMPLATE_PREDEFINED_L);
                orderTemplate.setBackground(new Color(30,30,50));
                orderTemplate.setForeground(Color.WHITE);
               return orderTemplate;
       }     
          /**
          * Changes Order Type and hides/shows elements depending on the type
          */
        protected void changeOrderType() {
                // Quote hides the due date, ship date, status, terms, ship-to and PO reference.
                // Sale Receipt shows only the status. Every other type shows all six.
                String typeS = (String)orderTypeCB.getSelectedItem();
                title.setText(typeS);
                if (typeS.equals("Quote")) {
                   dueDateBox.setVisible(false);
                   shipDateBox.setVisible(false);
                   statusBox.setVisible(false);
                   termsBox.setVisible(false);
                   shipTo.setVisible(false);
                   poRefBox.setVisible(false);
                } else if (typeS.equals("Sale Receipt")) {
                   dueDateBox.setVisible(false);
                   shipDateBox.setVisible(false);
                   statusBox.setVisible(true);
                   termsBox.setVisible(false);
                   shipTo.setVisible(false);
                   poRefBox.setVisible(false);     
                } else {
                   dueDateBox.setVisible(true);
                   shipDateBox.setVisible(true);
                   statusBox.setVisible(true);
                   termsBox.setVisible(true);
                   shipTo.setVisible(true);
                   poRefBox.setVisible(true); 
                }
                // The status combo is rebuilt so its choices match the new type, e.g. only Paid
                // for a Sale Receipt.
                statusB = createStatusB(null);   
        }
            
      /**
       * DOwnalosds Customer Names
       * @return
       */ 
     public  static Vector downloadTheCustomerNames() {
              // Loads the names of all OrdCustomer rows whose Customer_Type is 'Customer' into one
              // vector.
              Vector customerIDs = new Vector();
              String query = "SELECT Customer_Name FROM OrdCustomer ";
              query += " WHERE Customer_Type='Customer'";
              UseDB.getInstance(Utils.dbName);
              UseDB.selectSet(query, customerIDs);
              return customerIDs;
       } 
        
    /**
     * Creates Bank Account CB
     * @return
     */
   protected JComboBox createBankAccountB() {        
               JComboBox bankAccountB = new JComboBox();
               bankAccountB.setBackground(Color.WHITE);
               // The account names are the keys of the cash-account map, so the order of the combo
               // follows that map's iteration order.
               Vector<String> accounts = new Vector(AccountInfoDetails.getAccountCashAccNuMap().keySet());
               for (String acc : accounts) {
                  bankAccountB.addItem(acc);
               } 
               return bankAccountB;
     }

    /**
     * Downloads the data based on id
     */
    protected void downloadTheData() {          
	// Fills dtaHOrder from the OrdHeader row for recordId; initDataSet must have created that
	// table first.
	String query = "SELECT * FROM OrdHeader WHERE ORDER_NUMBER='" + sqlQuote(recordId) + "'";               
	UseDB.getInstance(dbName); 
	UseDB.selectUnique(query, dtaHOrder);
        String orderId = (String)dtaHOrder.get("ORDER_NUMBER"); 
        if (orderId != null) Order.importFromDB(orderId);   
   }  
            
   /**
    * Creates Tax Type CB
    * @return
    */
   AComboBox createTaxTypeB() {
                // The tax combo is backed by TaxTableModel and preselects the default tax name. It
                // is editable, so a name not in the list can be typed.
                AComboBox taxB = new AComboBox(new TaxTableModel(), 240, 8);   
                String taxName = TaxTableModel.getDefaultTaxName();       
                taxB.setSelectedItem(taxName);
                taxB.setEditable(true);
                taxB.setBackground(new Color(30,30,50));
                taxB.setForeground(Color.WHITE);		
                return taxB;
    }
     
    protected JPanel theButtonPanelA() {
               JPanel buttonPanel = new JPanel();
               buttonPanel.setBackground(new Color(30,30,50));
                buttonPanel.setMinimumSize(new Dimension(500, 30));
                buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
         
                JPanel dummyPanel =  new  JPanel();
                dummyPanel.setBackground(new Color(70,70,90));
                dummyPanel.setBorder(BorderFactory.createRaisedBevelBorder());
                dummyPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        
                report = new JButton();
                Utils.specifyButtonScaled(this, report, 27, 27, 
                   "ic_print.png", "ci.gif", 
                   "ci.gif", 5);
                report.setToolTipText(PropNames.getS("bt_print_list"));
                report.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                       reportPressed();
                    } 
                });
         
                // The print button and template combo are added only for a stored record; for a
                // new record the template combo is also hidden.
                orderTemplate = createOrderTemplateB();
                if (recordId == null) orderTemplate.setVisible(false);
                dummyPanel.add(report);
                dummyPanel.add(orderTemplate);
                if (recordId != null && recordId.length() > 0) buttonPanel.add(dummyPanel);
        
                JButton emailB = new JButton();
                Utils.specifyButtonScaled(this, emailB, 27, 27, "ic_mail.png", "ci.gif", "ci.gif", 5);
                emailB.setToolTipText(PropNames.getS("bt_email"));
                emailB.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        emailPressed();
                    } 
                });
        
         	JButton replicateB = new JButton();
                Utils.specifyButtonScaled(this, replicateB, 27, 27, "ic_change_type.png",
                        "ci.gif", "ci.gif", 5); 
                replicateB.setToolTipText(PropNames.getS("bt_replicate")); 
		replicateB.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
			replicateList();
                    } 
                });

                // For a record that is Canceled or In Progress, the replicate button appears only
                // when it is a Quote; any other status always gets it. The email button appears
                // unless the record is Canceled.
                if (recordId != null) {
                    Order order = Order.importFromDB(recordId);
                    String type = order.getOrderType();
                    String status = order.getStatus();
                    if (status.equals("Canceled") || status.equals("In Progress")) {
                        if (type.equals("Quote")) buttonPanel.add(replicateB);
                    } else {
			buttonPanel.add(replicateB);
		    }
		    if (!status.equals("Canceled")) buttonPanel.add(emailB);
		}
         
                save = new JButton();
                Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png", 
                        "ci.gif", "ci.gif", 5); 
                save.setToolTipText(PropNames.getS("bt_save"));
                save.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        savePressed();  
                    } 
                });	  
                delete = new JButton();
                Utils.specifyButtonScaled(this, delete, 27, 27, "ic_trash.png",
                        "ci.gif", "ci.gif", 5);
                delete.setToolTipText(PropNames.getS("bt_delete"));
                delete.addActionListener(new ActionListener() {
                     public void actionPerformed(ActionEvent e) {
                          deletePressed();  
                       } 
                });		
         
                buttonPanel.add(save);
                buttonPanel.add(delete);
        
                // A new form shows Save but not Delete. A stored record starts with Save hidden,
                // and setupButtonPanel shows it again where editing is allowed.
                if (recordId == null) {				
                   delete.setVisible(false);
                } else {
                    save.setVisible(false);				
                }
               return buttonPanel;
    }
    
    /**
     * Shows the form with the replicate, cancel and return options
     */
    protected void replicateList() {                            
            // The form is built and added to the desktop once, then reused. Its buttons are set
            // from the record's type at the time it is first built.
            if (bForm == null) {      
              bForm = new buttonForm("", this) {
                protected void addButtons() {
                    Order order = Order.importFromDB(QuotationDetails.this.recordId);
                    String orderType = order.getOrderType();
                    String orderTypeS = AccountingUtils.decodeInvoiceType(orderType);
		    // A Quote offers only replication, using its decoded type name. Other types also offer
		    // cancel and return, as the second and third buttons.
		    if (orderType.equals("Quote")) {
                        jBtPanel1.setText(PropNames.getS("bt_replicate") + " " + orderTypeS);
                    } else {
                    	jBtPanel1.setText(PropNames.getS("bt_replicate_invoice"));
                        jBtPanel2.setText(PropNames.getS("bt_cancel_invoice"));
                        jBtPanel3.setText(PropNames.getS("bt_process_return"));
                    }
                    jPanel1.add(jBtPanel1, null);
                    if (!orderType.equals("Quote")) {
                         jPanel1.add(jBtPanel2, null);
                         jPanel1.add(jBtPanel3, null);
                    }                   
                }
                protected void jButton1_actionPerformed(ActionEvent e) {
                    Order order = Order.importFromDB(QuotationDetails.this.recordId);
                    String orderType = order.getOrderType();
                    // Passing null makes replicatePressed turn a non-quote into a new Invoice,
                    // while a quote is copied as a quote.
                    if (!orderType.equals("Quote")) orderType = null;
                    replicatePressed(orderType);
                }
                protected void jButton2_actionPerformed(ActionEvent e) {
                    cancelledPressed();
                }
                protected void jButton3_actionPerformed(ActionEvent e) {
                     refundPressed();
                }

                protected void jButton4_actionPerformed(ActionEvent e) {

                }
                } ;

                // When no desktop is known yet, it is taken from a TheList or TheDetails parent;
                // the form is then placed on the tool layer.
                if (desktop == null) {
                         if (theParent instanceof TheList) {
                            desktop =         ((TheList)theParent).desktop ;
                        } else if (theParent instanceof TheDetails) 
                            desktop =         ((TheDetails)theParent).desktop ;

                } 
                desktop.add(bForm, MainPane.TOOLLAYER);
            }               
             // Every call moves the cached form back to 40,40 and shows it again.
             bForm.setLocation(40, 40);        
            bForm.setVisible(true);
     }  

     /**
      * Replicates the record as a new order
      * @param orderType
      */
     protected void replicatePressed(String orderType) {
            // Creates a copy rather than changing the stored record: the same content, status In
            // Progress, the given type or Invoice, today's date and a new number, saved as an XML
            // order.
            Order order = Order.importFromDB(recordId);
            order.setStatus("In Progress");
             if (orderType != null) {
                order.setOrderType(orderType); 
            } else {
              order.setOrderType("Invoice");
            }
            order.setOrderDate(new Date());
            String orderNumber = OrderTableModel.orderNumber();
            order.setOrderId(orderNumber);
            String input = order.toStringWrk(null);
            Order.saveOrderXMLToDB(input, null, null);
            refreshParentList();
     }
     /**
      * cancels Order data
      */
    protected void cancelledPressed() {
            // The original sale is cancelled first, and then a memo copy is created: a Credit Memo
            // for a sale or a Debit Memo for a purchase.
            Order order = Order.importFromDB(recordId);        
            TransactionUtils.cancelSale(recordId, true); 
            boolean isSale = order.isSale();
             String type = isSale ? "Credit Memo" : "Debit Memo";
                replicatePressed(type);
    }
    
    /**
     * Cancels the sale of the record
     */
    protected void refundPressed() {        
            // Only cancels the sale's postings for this record; unlike cancelledPressed, no memo
            // copy is made.
            TransactionUtils.cancelSale(recordId, true);                
    }
   
   /**
    * Creates Status CB
    * @param status
    * @return
    */ 
    protected ADComboBox createStatusB(String status) {
                // Reads orderTypeCB, so createTopBand must already have run. A null status sets
                // the text field to In Progress.
                ADComboBox statusB = new ADComboBox();
                String orderTypeS  = (String)orderTypeCB.getSelectedItem();
                orderTypeS = AccountingUtils.encodeInvoiceType(orderTypeS);
                if (status != null) {
                    statusB.setSelectedItem(status);
                    statusF.setText(status);
                }  else  {
                    statusF.setText("In Progress");
                }
                if (orderTypeS != null) { 
                    statusB.removeAllItems();    
                    // Choices by type: Invoice, Credit Memo, Order, Purchase Order and Debit Memo
                    // get In Progress, Delivered and Paid; Sale Receipt gets only Paid; Quote gets
                    // only In Progress. Other types get no choices.
                    if (orderTypeS.equals("Invoice") || orderTypeS.equals("Credit Memo")) {
                        statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L);
                        statusB.addItem(AccountingUtils.STATUS_DELIVRED_L);
                        statusB.addItem(AccountingUtils.STATUS_PAID_L);
                    } else if (orderTypeS.equals("Order")) {
                        statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L); 
                        statusB.addItem(AccountingUtils.STATUS_DELIVRED_L);
                        statusB.addItem(AccountingUtils.STATUS_PAID_L);
                   } else if (orderTypeS.equals("Sale Receipt")) {
                        statusB.addItem(AccountingUtils.STATUS_PAID_L);
                    } else if (orderTypeS.equals("Quote")) {
                        statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L);                   
                    } else if (orderTypeS.equals("Purchase Order") || orderTypeS.equals("Debit Memo")) {
                        statusB.addItem(AccountingUtils.STATUS_INPROGRESS_L);
                        statusB.addItem(AccountingUtils.STATUS_DELIVRED_L);
                        statusB.addItem(AccountingUtils.STATUS_PAID_L);
                    }    
                } 
                statusB.setEditable(false);
                statusB.setBackground(Color.WHITE);
                statusB.setForeground(Color.BLACK);   
                statusB.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String status = (String)statusB.getSelectedItem();
                        status = AccountingUtils.encodeInvoiceStatus(status);
                        // Choosing Paid on an editable form reveals the bank account choice used
                        // for the deposit; any other status hides it.
                        if (status != null && status.equals("Paid") && isEditable) {
                            bankAccCb.setVisible(true);
                        } else {
                            bankAccCb.setVisible(false);
                        }
                    }
                });		
        return statusB;
     }
      
     
    /**
     * Creates the customer name CB
     * @return
   */
    ACComboBox createCustomerNameB() {
         // The combo is editable so a new customer name can be typed, and saveOrder creates a
         // customer for a name it cannot find. Its red border stays until setBorders clears it.
         ACComboBox customerB = new ACComboBox(new CustomerTableModelA(1), 270, true);
         customerB.setEditable(true);
         customerB.setBackground(new Color(30,30,50));
         customerB.setForeground(Color.WHITE);	
         customerB.setPreferredSize(new Dimension(150, 24));
         customerB.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                 selectCustomerData();
               } 
         });    
         customerB.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
         return customerB;
    }
	
      /*
     * Creates fileld for status depending on mode
     * 
     */ 
    protected void setStatusFileld() {
         String titleS =  PropNames.getS("bt_invoice_status");
         // An editable form gets the status combo, and a read-only one gets the plain status text
         // field that setTheData fills.
         if (isEditable) {
           statusBox = createComboBox(titleS, statusB, 120, 50); 	
         } else {
            statusBox = createTitledBox(titleS, 120, 50, statusF); 
         }
 }
	
    /**
     * Top Left elemnt
     */ 
         JPanel createLeftTopA()   {
                    JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
                    panel.setBackground(Color.WHITE);
                    panel.add(createTitledBox(PropNames.getS("bt_invoice_order_nu"), 120, 50, invoiceNu)); 
                    panel.add(createDateBox(PropNames.getS("bt_invoice_date"), 120, 50, orderDateChooser)); 
                    // statusB must exist before setStatusFileld wraps it. This relies on
                    // orderTypeCB from createTopBand and statusF from createFields.
                    statusB = createStatusB(null);
                    setStatusFileld();
                    poRefBox = createTitledBox(PropNames.getS("bt_invoice_purch_order_ref"), 120, 50, purchOrderRefF); 
                    String titleS =  PropNames.getS("bt_prices_tax_inclusive");
                    // The first space becomes a line break in the HTML checkbox caption: "Prices
                    // tax inclusive" shows as "Prices" over "tax inclusive".
                    titleS = titleS.replaceFirst(" ", "<br>");
                    taxIncluded = new JCheckBox("<HTML>"+ titleS +"</HTML>");
                    taxIncluded.setBackground(Color.WHITE);
                    // A new form starts from the company default (included unless prices exclude
                    // GST). setTheData later applies the stored TAXINCLUDED value.
                    taxIncluded.setSelected(!OrderTableModel.priceExclGST());
                    taxIncluded.setPreferredSize(new Dimension(120, 50));
                    taxTypeB = createTaxTypeB();
                    JPanel taxBox = createComboBox(PropNames.getS("bt_invoice_tax_applied"), taxTypeB, 120, 50);
                    panel.add(taxBox);
                    panel.add(taxIncluded);
                    panel.add(poRefBox);
                    panel.add(statusBox);
                    return panel;
        }
        
    /**
     * Attaches a documents to a record
     * @param add
     */ 
    void setAttachment(boolean add) {
                    // Without a saved order number there is no row to flag, so the method returns.
                    // Otherwise DOCUMENT_TYPE is set to 'Attachment', or cleared when add is
                    // false.
                    if (recordId == null || recordId.length() == 0) return;
                    String query =  " UPDATE OrdHeader SET DOCUMENT_TYPE='Attachment'"    
                            + " WHERE ORDER_NUMBER" +  "='" +sqlQuote(recordId)+ "' ";
                    if (!add)  query =  " UPDATE OrdHeader SET DOCUMENT_TYPE=''"    
                            + " WHERE ORDER_NUMBER" +  "='" +sqlQuote(recordId)+ "' ";

                    UseDB.getInstance();
                    UseDB.updateUnique(query, null);
     }
     
   /**
    * Left Pane to add Order Details Panel
    * @return
    */
    JPanel createLeftBottom() {
                    JPanel panel = new JPanel(new BorderLayout());
                    JTabbedPane tabs = new JTabbedPane();
                    tabs.setBackground(Color.WHITE);	       
                    tabs.setBorder(new javax.swing.border.EmptyBorder(0,0,0,0));
                    panel.setPreferredSize(new Dimension(400, 150));
                    panel.add(tabs, BorderLayout.CENTER);
                    panel.setBackground(Color.WHITE);
                    tabs.addTab(" " + PropNames.getS("bt_invoice_info") + "  ", createLeftTopA()); 
                    tabs.setBackgroundAt(0, Color.WHITE);
                    
                    // Notes, memo and file tabs are added only for a stored record, because each
                    // is keyed by recordId.
                    if (recordId != null) {
                         // The two OrderNoteDetails instances are expected to add the notes and
                         // memo tabs as indices 1 and 2, ahead of the documents tab at 3, which
                         // the setBackgroundAt and setTitleAt calls below rely on.
                         OrderNoteDetails orderNoteDetails = new OrderNoteDetails(tabs, recordId);
                         orderNoteDetailsMemo = new OrderNoteDetails(tabs, recordId, "_"); 
                         // These overrides keep DOCUMENT_TYPE in step with the files. Dropping or
                         // adding a file marks the order as having an attachment, and deleting
                         // clears the mark once OrderFiles has no rows left.
                         FilePanel filePanel = new FilePanel() {
                            public void drop(DropTargetDropEvent evt) {
                                super.drop(evt);	
                                QuotationDetails.this.setAttachment(true);
                            }
                            protected void addFile(boolean add) {
                                super.addFile(add);
                                QuotationDetails.this.setAttachment(true);
                            }    
                            protected void deleteFile(boolean delete) {
                                super.deleteFile(delete);
                                int haveDocs = initRecords("OrderFiles", QuotationDetails.this.recordId);
                                if (haveDocs == 0) {
                                    QuotationDetails.this.setAttachment(false);
                                }
                            }
                         };
                 
                        filePanel.buttonPanel.setBackground(new Color(30,30,50));
                        int haveDocs = filePanel.initRecords("OrderFiles", recordId);
                        int haveNotes = orderNoteDetails.getNotesList();
                        int haveNotesMemo = orderNoteDetailsMemo.getNotesList();
                        tabs.addTab(PropNames.getS("bt_invoice_documents"), filePanel);
                        tabs.setBackgroundAt(1, Color.WHITE);
                        tabs.setBackgroundAt(2, Color.WHITE);
                        tabs.setBackgroundAt(3, Color.WHITE);
                        String docsS = PropNames.getS("bt_invoice_notes");
                        String docsSMemo = PropNames.getS("bt_invoice_memo");
                        // A tab with content gets a red HTML title and a dark background. For
                        // example, one note makes the notes tab red, while zero notes keeps it
                        // white.
                        if (haveNotes > 0) {
                            docsS = "<HTML><FONT color='#FF2020'>" + docsS + "</FONT></HTML>";
                            tabs.setBackgroundAt(1, new Color(30,30,80));
                        } else {
                            tabs.setBackgroundAt(1, Color.WHITE);
                        }
                        tabs.setTitleAt(1, docsS);
                 
                        if (haveNotesMemo > 0) {
                            docsSMemo = "<HTML><FONT color='#FF2020'>" + docsSMemo + "</FONT></HTML>";
                            tabs.setBackgroundAt(2, new Color(30,30,80));
                        } else {
                            tabs.setBackgroundAt(2, Color.WHITE);
                        }
                        tabs.setTitleAt(2, docsSMemo);
                 
                        if (haveDocs > 0) {
                            String docsSF = PropNames.getS("bt_invoice_documents");
                            docsSF = "<HTML><FONT color='#FF2020'>" + docsSF + "</FONT></HTML>";
                            tabs.setTitleAt(3, docsSF);
                            tabs.setBackgroundAt(3, new Color(30,30,80));
                        } else {
                           tabs.setBackgroundAt(3, Color.WHITE);
                        }
                   } 
                    panel.setBorder(new javax.swing.border.EmptyBorder(0,0,0,0));
                    return panel;
       }

       /**
        * Creates top left pannel
        * @return
        */
        JPanel createLeftTop(){
                    JPanel panel = new JPanel(new VerticalFlowLayout(0));
                    panel.setBackground(Color.WHITE);
                    // The whole tabbed info panel is wrapped in a vertical flow with gap 0.
                    panel.add(createLeftBottom());         
                    return panel;
       }

       /**
        * Left Middle panel
        * 
        * @return
        */
       JPanel createLeftVertical() {
                    JPanel panel = new JPanel(new VerticalFlowLayout());
                    panel.setBackground(Color.WHITE);

                    termsCb = createTermsCB();
                    termsBox = createComboBox(PropNames.getS("bt_invoice_term"), termsCb, 120, 50);
                    panel.add(termsBox);
			
      	            dueDateBox = createDateBox(PropNames.getS("bt_invoice_due_date"), 120, 50, dueDateChooser);
                    shipDateBox = createDateBox(PropNames.getS("bt_invoice_ship_date"), 120, 50, deliveryDateChooser);
                    panel.add(shipDateBox);
                    panel.add(dueDateBox);
                    // Only a new record gets a computed due date; a stored record keeps the due
                    // date that setTheData loads.
                    if (recordId == null || recordId.length() == 0) {
                        updatePaymentDueDate();
                   }
                   return panel;		
       }

       /**
        * Right Pane - controls of the Panel
        *
        * @return
        */
       protected JPanel createCenter() {
                    JPanel panel = new JPanel(new BorderLayout());
                   JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
                   panel.setBackground(Color.WHITE);
                   bottom.setBackground(Color.WHITE);
                   totalF = new ANumericField(7, 16);
                   costF = new ANumericField(7, 16);
                   taxF = new ANumericField(7, 16);
                   freightF = new ANumericField(7, 16);
                   discountF = new ANumericField(7, 16);
                   Color color = new Color(30,30,50);
                   taxF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
                   costF.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
                   totalF.setBorder(BorderFactory.createLineBorder(Color.BLACK, 3));
                   freightF.setBorder(BorderFactory.createLineBorder(color, 3));
                   discountF.setBorder(BorderFactory.createLineBorder(color, 3));
                   JLabel totalL = new JLabel(PropNames.getS("bt_invoice_total") + "  ");
                   costL = new JLabel(PropNames.getS("bt_report_cost").toUpperCase() + "  ");
                   taxL = new JLabel(PropNames.getS("bt_invoice_tax") + "  ");
                   freightL = new JLabel(PropNames.getS("bt_invoice_freight") + "  ");
                   discountL = new JLabel(PropNames.getS("bt_invoice_discount") + "  ");
                   bottom.add(freightL);
                   bottom.add(freightF);
                   bottom.add(new JLabel("      "));
                   bottom.add(discountL);
                   bottom.add(discountF);
                   bottom.add(new JLabel("      "));
                   bottom.add(taxL);
                   bottom.add(taxF);
                   bottom.add(new JLabel("      "));
                   bottom.add(totalL);
                   bottom.add(totalF);
                   bottom.add(new JLabel(" "));
	           // A new record is always editable. This is set before createTable, which fixes the
	           // table's edit mode when it is constructed.
	           if (recordId == null) isEditable = true;
         
                  theTable = createTable(); 
                  theTable.setBackground(Color.WHITE);
                  theTable.setBorder(new javax.swing.border.EmptyBorder(0,0,0,0));
                  JPanel dummy = new JPanel(new BorderLayout());
                  dummy.setBackground(Color.WHITE);
                  dummy.setBorder(new javax.swing.border.EmptyBorder(5,10,5,10));
                  dummy.add(theTable, BorderLayout.CENTER);
                  panel.add(dummy, BorderLayout.CENTER);
                  panel.add(bottom, BorderLayout.SOUTH);          
                  return panel;
    }
     
    /**
     * Reloads the list
     */
    public void resetTable() {
           // A new table replaces the old one, and the whole setup runs again, reloading the
           // record from the database.
           theTable = createTable();
           setupDetails();
    }

    /**
     * Creates a table
     *
     * @return
     */
      protected InvoiceTable createTable() {
                    int[] width = {150, 100, 0};
                    // Column widths 150, 100 and 0 are passed with the table's standard column
                    // names. calculateThePrice is overridden so totals are written back into this
                    // form.
                    return new InvoiceTable(this, isEditable, width, InvoiceTable.namesS) {
                    protected void calculateThePrice() { 
                                double freightD = ((QuotationDetails)parent).freightF.getValue().doubleValue();
                                double discountD = ((QuotationDetails)parent).discountF.getValue().doubleValue();
                                String taxType =(String)((QuotationDetails)parent).taxTypeB.getSelectedItem();
                                String costS = ((QuotationDetails)parent).costF.getValue().toString();
                                double costD = NumberUtils.stringToMoney(costS);           
                                boolean taxIncludedB = ((QuotationDetails)parent).taxIncluded.isSelected();
                                String taxExcludedS = !taxIncludedB ? "1" : "0";
                                int rows = tableView.getRowCount();
                                Vector<String> prodIds = (Vector)dataModel.dtaList.get("PRODUCT_ID");
                                Vector prodPrices = new Vector();
                                String valueSum = "";
                                String valueCost = "";
                                String value = "";
                                String valueC = "";
                                // Each row's value is column 1 × column 2, summed as money text.
                                // For example, rows 2×10.00 and 1×5.50 give 25.50.
                                for (int i = 0; i < rows; ++i) {
                                    String amount = (String)tableView.getValueAt(i, 2);
                                    value = NumberUtils.multiplyMoney( (String)tableView.getValueAt(i, 1), amount);
                                    valueSum = NumberUtils.addMoney(valueSum, value);						
                                    valueCost = NumberUtils.addMoney(valueCost, valueC);						
                                }
                                double taxD = 0.0;
                                double valueSumD = NumberUtils.stringToMoney(valueSum);
                                double subtotalD = 0.0;
                                // When prices include tax, the tax is taken out of the sum. When
                                // they exclude tax, it is added on top. For example, with a sum of
                                // 110.00 and a tax of 10.00, the inclusive case gives a subtotal
                                // of 100.00 and a total of 110.00, while the exclusive case gives
                                // 110.00 and 120.00.
                                taxD = TaxTableModel.calculateTheTax(valueSumD, taxType, taxExcludedS);
                                if (taxIncludedB) {
                                      subtotalD = valueSumD - taxD;
                                  } else {
                                      subtotalD = valueSumD;
                                      valueSumD = subtotalD + taxD;
                                }
                                String tax = NumberUtils.showMoney(taxD);
                                String subtotal = NumberUtils.showMoney(subtotalD);
                                double total = valueSumD;
                                valueSum = NumberUtils.showMoney(total);
                                ((QuotationDetails)parent).totalF.setText(valueSum);
                                ((QuotationDetails)parent).taxF.setText(tax);
               
                                ((QuotationDetails)parent).subtotalS = subtotal;        
              }
           };
    }
    
    /**
     * Creates Term CB
     * @return
     */
     JComboBox createTermsCB() {
                // Offers Upon Receipt and 15, 30 or 60 days. The combo is editable, and every
                // change recomputes the due date.
                JComboBox cb = new JComboBox();
                cb.setEditable(true);
                cb.addItem(AccountingUtils.TERM_UPON_RECEIPT_L);
                cb.addItem("15 " + AccountingUtils.TERM_DAYS_L);
                cb.addItem("30 " + AccountingUtils.TERM_DAYS_L);
                cb.addItem("60 " + AccountingUtils.TERM_DAYS_L);
                cb.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                                 updatePaymentDueDate();      
                        }           
                });
             return cb;
     }

     /**
       * Upadtes Payment DUe date
       */
     void updatePaymentDueDate() {
                // The due date is the delivery date plus the term's days. For example, 30 Days
                // from the 10th lands on the 40th day, which Calendar rolls into the next month.
                // Upon Receipt, or any term not listed, leaves the due date equal to the delivery
                // date.
                Date deliveryDate = deliveryDateChooser.getDate(); 
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(deliveryDate);
                String term = (String)termsCb.getSelectedItem();
                term = AccountingUtils.encodeTerm(term);
                if (term.equals("15 Days")) {
                   calendar.add(Calendar.DAY_OF_MONTH, 15);
                } else if (term.equals("30 Days")) {
                   calendar.add(Calendar.DAY_OF_MONTH, 30);
                } else if (term.equals("60 Days")) {
                   calendar.add(Calendar.DAY_OF_MONTH, 60);
                }  
                dueDateChooser.setDate(calendar.getTime());

       }      

       /**
        * Refreshes parent - list window
        */
        public void refreshParentList() {
                // A TheList parent is refreshed directly, and a MainPane parent through its
                // docList; any other parent is left alone.
                if (theParent != null ) {
                    TheList list = null;
                    if (theParent instanceof TheList) {
                        list = (TheList)theParent;
                        list.refreshTheList(); 
                    } else if (theParent instanceof MainPane) {
                          MainPane pane = (MainPane) theParent;
                          list = pane.docList;
                          list.refreshTheList(); 
                    }
                }  
           }

            /**
             * Sents Order by email
             */
           protected void emailPressed() {
                    String invoiceNumber = invoiceNu.getText();
                    // The report runs first with show false, so the processed report is produced
                    // without being displayed before the mail is prepared.
                    reportPressed(title.getText(), null, false);
                    Order order = Order.importFromDB(recordId);
                    String orderNumber = order.getOrderId();
                    String orderType = order.getOrderType();
                    orderType = AccountingUtils.decodeInvoiceType(orderType); 
                    // The subject is the decoded type plus the number, e.g. "Invoice: 1005".
                    String subject = orderType + ": " + orderNumber;
                    String text = "";
                    // The template's position in the combo is passed to ViewReport, which builds
                    // the attached file.
                    int template = orderTemplate.getSelectedIndex();
                    File reportFile = ViewReport.getInstance().orderReport(order, template);
                    String email = "";  
                    // The recipient comes from Contact_Email in the customer row; with no customer
                    // data the mail gets an empty address.
                    if (dtaHCustomer != null) email = (String)dtaHCustomer.get("Contact_Email");   
                    Mailer.runMailer(email, subject, text, null, reportFile, null);		
             }     
               
            /**
             * Prints Order
             */
           protected void reportPressed() {
                    String invoiceNumber = invoiceNu.getText();
                    // Printing goes through the same routine as emailing, but with show true so
                    // the report is displayed.
                    reportPressed(title.getText(), null, true);
           }
            
          /**
           * Implements report printing/sending
           *
           * @param reportName
           * @return
           */
         protected File reportPressed(String title, String reportName, boolean show) {
                    String template = (String)orderTemplate.getSelectedItem();
                    template = AccountingUtils.encodeTemplateType(template);
                    // dtaHCustomer must be set here, and orderNoteDetailsMemo must exist, which is
                    // true only for a stored record built through createLeftBottom.
                    String customerName = (String)dtaHCustomer.get("Customer_Name");
                    String customerAddress = CustomerTableModel.prepareCustomerAddress(dtaHCustomer);
                    String email  = (String)dtaHCustomer.get("Contact_Email");
                    String type = (String)orderTypeCB.getSelectedItem();
                    String freightS = freightF.getText();
                    String discountS = discountF.getText();
                    String number = invoiceNu.getText();
                    Vector<String> memos = orderNoteDetailsMemo.getNotes();
                    String memo = "";
                    // Non-blank memo notes are trimmed and joined one per line; they are set on
                    // the order only in the ViewReport branch.
                    for (String entry : memos) {
                        entry = entry.trim();        
                        if (entry.length() > 0) {
                            memo += entry  + "\n";
                        }    
                   } 
                    String shipAddress = null;
                    // Without a customer row, the name typed in the combo is used instead.
                    if (customerName == null || customerName.length() == 0) {
                      customerName = (String)customerB.getSelectedItem();
                    }
                    // Report Templates 1 and 2 go through ProcessReport with pipe-separated
                    // captions and values; every other template goes through ViewReport.
                    if (template.equals("Report Template 1") 
                                     || template.equals("Report Template 2")) {
                        // Net is total minus tax and gross is the total. The sale amount then adds
                        // back the discount and removes freight: with a total of 113.00, tax
                        // 10.00, discount 2.00 and freight 5.00, net is 103.00 and the sale amount
                        // is 100.00.
                        String netAmountS = NumberUtils.showMoney(totalF.getValue().doubleValue() - taxF.getValue().doubleValue());
                        String grossAmountS = NumberUtils.showMoney(totalF.getValue().doubleValue());
                        String taxName = TaxTableModel.getDefaultTaxName();
                        String languageS = ConfigureAttr.readSetting("LANGUAGE");
                        String headerS = Utils.getAttr(languageS, "bt_contact_header_v");
                        String footerS = Utils.getAttr(languageS, "bt_contact_footer_v"); 
                        String descrS =  posPropUtils.getInstance().getDetContName();
                        headerS = ConfigureAttr.stringSubstitute(descrS, "");           
                        String saleAmount = netAmountS;			 
                        String currency =  ConfigureAttr.readSetting("CURRENCY"); 	
                        // The first word of the title prefixes the number and date captions, e.g.
                        // a title "Tax Invoice" gives "Tax" followed by the invoice-number
                        // caption.
                        String[] titleS = title.split(" ");
                        String invoiceNumberS = PropNames.getS("bt_invoice_number");
                        String dateS =  PropNames.getS("bt_invoice_date");
                        String accountPayableS =  PropNames.getS("bt_invoice_accounts_payable");
                        String subtotalS = PropNames.getS("bt_invoice_subtotal");
                        String discountTS = PropNames.getS("bt_invoice_discount");
                        String freightTS = PropNames.getS("bt_invoice_freight");
                        String balanceTotalTS = PropNames.getS("bt_invoice_balance_total");
                        if (currency != null && currency.length() > 0) {
                               balanceTotalTS = PropNames.getS("bt_total_type") + " (" + currency + ")";
                        }
                        String invoiceTotalTS = PropNames.getS("bt_invoice_total_paid");
                        String totalAmountTS =  PropNames.getS("bt_invoice_total_amout_due");
                        String dueDateTS =  PropNames.getS("bt_invoice_due_date");

                        // parNames and parValues are matched by position. Optional fields leave an
                        // empty slot between pipes, so both strings keep the same number of fields
                        // whichever captions are used.
                        parNames = "|" + titleS[0] + " " + invoiceNumberS + "|" 
                                + titleS[0] + " "  + dateS + "|" + accountPayableS + "|"
                                + "||" 
                                + subtotalS + " |"; 
                        String totalTax = (String)dtaHOrder.get("TOTAL_TAX");
                
                        // The tax column is shown only for a non-zero stored TOTAL_TAX; the name
                        // falls back to "TAX" when no default tax name exists.
                        if (NumberUtils.stringToMoney(totalTax) !=  0.0) {
                                taxName = taxName.length() > 0 ? taxName : "TAX";
                                parNames += taxName + "|";  
                        } else { 
                                taxName = "";
                                parNames += "|";  
                        }               
                        if (discountS.length() > 0 && NumberUtils.stringToMoney(discountS) > 0.0) {
                                parNames += discountTS + "|"; 
                                saleAmount = NumberUtils.addMoney(saleAmount, discountS);
                        } else parNames += "|";  
                        if (freightS.length() > 0 && NumberUtils.stringToMoney(freightS) > 0.0) {
                                parNames += freightTS + "|"; 
                                saleAmount = NumberUtils.subtractMoney(saleAmount, freightS);
                        } else parNames += "|";  
                        parNames += balanceTotalTS + "|"; 
                        String state = (String)dtaHOrder.get("PROCESSING_STATE");
                   
                        // A paid order shows total-paid and date captions; any other state shows
                        // amount-due and due-date captions.
                        if (state.equals("Paid")) {
                             parNames += invoiceTotalTS + "|" 
                                + dateS + "|";  
                        } else {
                            parNames += totalAmountTS + "|" 
                                + dueDateTS + "|";
                        }
                        // The values follow the captions in the same order: number, delivery date,
                        // customer, address, sale amount, tax, discount, freight, the gross amount
                        // twice, the due date, and the footer.
                        parValues = "|" + (String)dtaHOrder.get("ORDER_NUMBER") + "|"
			     + NumberUtils.tranformDateLong((String)dtaHOrder.get("DELIVERY_DATE")) + "|"  + customerName + "|" +  customerAddress + "||";

                        parValues +=  saleAmount + "|";  		
                        if (taxName.length() > 0) parValues +=  totalTax + "|"; 
                        else parValues +=  "|";	
                        if (discountS.length() > 0 && NumberUtils.stringToMoney(discountS) > 0.0) 
                               parValues +=  discountS + "|"; 
                        else parValues +=  "|";			   
                        if (freightS.length() > 0 && NumberUtils.stringToMoney(freightS) > 0.0) 
                                  parValues +=  freightS + "|"; 
                        else parValues +=  "|";	
                        parValues +=  grossAmountS + "|" + grossAmountS + "|" 
                               + NumberUtils.tranformDateLong((String)dtaHOrder.get("PAYMENT_DUE_DATE")) + "||"  
                               + footerS + "|";
                        String sql = "SELECT * FROM OrderDeliveryAddress WHERE Order_Number" +" = '" + sqlQuote(recordId) + "'";
                        Hashtable<String, String> data = new Hashtable();
                        data.put("Order_Number", new String());
                        data.put("Address", new String());
                        data.put("City", new String());
                        data.put("State", new String());
                        data.put("Postcode", new String());
                        data.put("Country", new String());
                        UseDB.getInstance(Utils.dbName); 
                        UseDB.selectUnique(sql, data);
                        Vector subreports = new Vector();
                        String shipAddr = shippingAddress.getText().trim();
                        // The delivery-address subreport is added only when the shipping area has
                        // text.
                        if (shipAddr != null && shipAddr.length() > 0) {
                              shipAddress = shipAddr;
                              subreports.add("orderDeliveryAddressReport");     
                       } 
                       HashMap parameters = Utils.createCopanyData(title + "|" + recordId);	
                       // When no report name is given, the template picks the main report and its
                       // line-item subreport: orderInvoice for template 1 and orderInvoiceA for
                       // template 2.
                       if (reportName == null) {
                               if (template.equals("Report Template 1")) {
                                        reportName = "orderInvoice";    
                                        subreports.add("orderInventorySReportNoTax");
                               } else if (template.equals("Report Template 2")) {
                                        reportName = "orderInvoiceA";
                                        subreports.add("orderInventorySReportNoTaxA");
                               }
                       } 	
                       String text = "Dear " + customerName + ",<br><br>";
                       text += "Please find " + type + " in the attachment <br><br>";
                       text += "Yours sincerely";
                       String typeS = AccountingUtils.encodeInvoiceType(type);
                               ProcessReport.runSubreport(reportName, number, subreports,
                               parNames, parValues, parameters, email, false, typeS + " " + number, text, show);
                    } else {
                        Order order = Order.importFromDB(recordId);
                        String shipAddr = shippingAddress.getText().trim();
                        if (shipAddr != null && shipAddr.length() > 0) {
                              shipAddress = shipAddr;
                        }
                        order.setMemo(memo);
                        // For a label with exactly three words, the third word minus 3 gives the
                        // template index: a third word "4" gives 1, while a non-numeric word
                        // leaves 0.
                        String[] templateS = template.split(" ");
                        int templ = 0;
                        if (templateS.length == 3) {
                              String templS = templateS[2];
                              try {
                                   templ = Integer.valueOf(templS);
                                   templ -= 3;
                              } catch (Exception e) {}
                        }
                        String text = "Dear " + customerName + ",<br><br>";
                        text += "Please find " + type + " in the attachment <br><br>";
                        text += "Yours sincerely";
                        // The ViewReport branch displays only when show is true, so an email
                        // request does nothing in this branch.
                        if (show) {
                              ViewReport.showOrderReport(order, shipAddress, 1, email, type + " " + number, text);
                        }
                    }		
                    // Both branches return null; the callers in this class ignore the return
                    // value.
                    return null;
      }
}
