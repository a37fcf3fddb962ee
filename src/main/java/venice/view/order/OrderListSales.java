/*
 * Lists sales-side order headers in a window whose dark bottom bar holds a date range, order type
 * and status combo boxes, a column setup button and a money total. Filter changes call
 * selectOrders, which builds an AND-joined condition string in selectOrdersPrepare and hands it to
 * refreshTheList. refreshTheList appends that string to the base query, stores the result in
 * refreshSql, calls the parent's refreshTheList, and then shows the table model's total in
 * grossPanel. setupSorter builds an OrderTableModel from refreshSql and wraps it in a
 * TransactionSorter, which turns status and type codes into display text. refreshTheList needs
 * setupBottomMargin to have run first, because grossPanel is only created there.
 */
package venice.view.order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kiwi.ui.DateChooserField;

import venice.utils.DatesPanel;
import venice.utils.JParentPanel;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.csv.MapTableAttrsForm;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.TheTableModel;
import venice.view.pos.NumberPanel;
import venice.view.utils.ATable;

public class OrderListSales extends TheList
{

  
  /**
   * Caption text for the bottom bar. setupBottomMarginCaption is empty here, so it stays an empty
   * string unless an override of that method assigns it.
   */
  String bottomMarginS = new String(); 
  /**
   * Base query with no WHERE clause, used only by refreshTheListA, which appends its own WHERE and
   * condition.
   */
  static String sqlStrS0 = "SELECT o.*, o.DOCUMENT_TYPE AS Attachments, o.APPROVAL_STATUS AS B2B FROM OrdHeader o ";
  /**
   * Base query that already ends in a WHERE clause, so refreshTheList joins extra conditions with
   * " AND " and a condition string must never begin with WHERE.
   */
  static String sqlStrS = "SELECT o.*, o.DOCUMENT_TYPE AS Attachments, o.APPROVAL_STATUS AS B2B "
                          +" FROM OrdHeader o "
                          +" WHERE o.Order_Type_Qualifier NOT IN ('Work Order', 'Project', 'Purchase Order', 'Purchase', 'Bill', 'Timesheet', 'Time Sheet', "
                          + " 'Inventory disposed', 'Product manufactured', 'Template', 'Internal Work Order', 'Wrk Order')";

  /**
   * Query being assembled. setupSqlStr resets it to sqlStrS on every refresh, so conditions from
   * an earlier refresh do not pile up.
   */
  protected String str = "";  

  /**
   * Start and end date fields, taken from the DatesPanel in setupBottomMargin. A field with no
   * date adds no bound.
   */
  DateChooserField searchDField_1, searchDField_1a;  
  
  NumberPanel grossPanel;
  JComboBox orderStatus, orderType;
  
  public OrderListSales(String _title, JDesktopPane _desktop)
  {
    super( _title, _desktop );
  }
  
  /**
   * Copies the parent's captions and swaps three English captions for localized PropNames text;
   * for example "Delivery Date" becomes the bt_delivery_date string. Copying stops at the first
   * null entry, so every caption after a null is dropped, not just the null itself.
   */
  @Override
  public Vector<String> getTableCaptions()
  {
    Vector<String> data = super.getTableCaptions();

    String s1 = PropNames.getS("bt_delivery_date");
    String s2 = PropNames.getS("bt_payment_due_date");
    String s3 = PropNames.getS("bt_invoice_status");

    String t1 = "Delivery Date";
    String t2 = "Payment Due Date";
    String t3 = "Processing State";

    Vector<String> out = new Vector<String>();

    for (int i = 0; i < data.size(); i++)
    {
      String s = (String) data.get(i);
      if (s == null) break;
      if (s.equals(t1)) s = s1; else if (s.equals(t2)) s = s2; else if (s.equals(t3)) s = s3;
      out.add(s);
    }

    return out;
  }
  
  
  
  public OrderListSales(String _title, JDesktopPane _desktop, JParentPanel _details)
  {
    super( _title, _desktop, _details );
  } 
  
  /**
   * Resets the working query to sqlStrS before refreshTheList appends a condition.
   */
  protected void setupSqlStr()
  {
    str = sqlStrS;
  }
  
  protected void setupBottomMarginCaption()
  {
  }
  
  /**
   * Reloads with the current date range, using the same path as the bottom-bar controls.
   */
  public void runUpdate()
  {
    selectOrders();
  }
  
  /**
   * Creates grossPanel: a money display with green bold text on black. The caller must add
   * grossPanel to the panel itself afterwards.
   */
  protected void setGrossField(JPanel panel)
  {
    grossPanel = NumberPanel.createMoneyPanel(panel, 150, 25); 
    grossPanel.setColor(Color.GREEN);
    grossPanel.setBackground(new Color(0, 0, 0));
    grossPanel.setTheFont(new Font("Arial", Font.BOLD, 22));    
  }
  
  

  @Override
  protected void setupBottomMargin()
  {
    // Swing gives a component only one parent, so adding caption to dummyPanel further down takes
    // it out of bottomMargin again. dummyPanel then fills the CENTER region.
    Color backgroundColor = new Color(30, 30, 50);
    bottomMargin.setBackground(backgroundColor);
    bottomMargin.setForeground(new Color(0, 0, 0));

    setupBottomMarginCaption();
    
    JLabel caption = new JLabel(bottomMarginS);
    caption.setForeground(Color.white);
    bottomMargin.add(caption, BorderLayout.CENTER);

    JButton button = new JButton(PropNames.getS("bt_from_to"));
    button.setBackground(new Color(30, 30, 50));
    button.setForeground(Color.white);
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        selectOrders();
      }
    });
    
    // selectOrders passes null for both type and status, so choosing an entry reloads the list
    // with only the date bounds applied.
    orderType = createOrderTypeB();
    orderType.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        selectOrders();
      }
    });
    
    orderStatus = createOrderStatusB();
    orderStatus.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        selectOrders();
      }
    });
    
    // The two date fields are pulled out here so that selectOrdersPrepare can read them on every
    // refresh.
    DatesPanel panelBlank = new DatesPanel(this, 4, backgroundColor, backgroundColor, Color.WHITE);
    searchDField_1 = panelBlank.getSearchDField_1();
    searchDField_1a = panelBlank.getSearchDField_1a();
    
    JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    dummyPanel.setBackground(new Color(30, 30, 50));
    dummyPanel.add(caption);
    dummyPanel.add(new JLabel("  "));    
    dummyPanel.add(new JLabel("      "));    
    dummyPanel.add(button);
    dummyPanel.add(panelBlank);
    dummyPanel.add(new JLabel("      "));
    setGrossField(dummyPanel);
    dummyPanel.add(grossPanel);    

    panelBlank.setCal(6, true);
    
    bottomMargin.add(dummyPanel, BorderLayout.CENTER);
    
    // Setup icon button that opens the column selection form through tableSetup.
    JButton logo = new JButton();
    Utils.specifyButtonScaled(this, logo, 27, 27, "ic_setup.png", "ci.gif", "ci.gif", 8);     
    logo.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent arg0)
      {
        tableSetup();   
      }
    });
       
    JPanel dummyPanel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    dummyPanel1.setBackground(new Color(30, 30, 50));
    dummyPanel1.add(logo);
    dummyPanel1.add(new JLabel(" "));
    bottomMargin.add(dummyPanel1, BorderLayout.EAST);
  }
  
  /**
   * The empty first item means "any status": selectOrdersPrepare adds no status condition for an
   * empty string.
   */
  JComboBox<String> createOrderStatusB()
  {
    JComboBox<String> orderStatus = new JComboBox<String>();
    orderStatus.setBackground(new Color(30, 30, 50));
    orderStatus.setForeground(Color.WHITE);
    orderStatus.addItem("");
    orderStatus.addItem(AccountingUtils.STATUS_INPROGRESS_L);
    orderStatus.addItem(AccountingUtils.STATUS_DELIVRED_L);
    orderStatus.addItem(AccountingUtils.STATUS_PAID_L);
    return orderStatus;
  }
  
  /**
   * The empty first item means "any type": selectOrdersPrepare then falls back to its NOT IN
   * exclusion list.
   */
  JComboBox<String> createOrderTypeB()
  {
    JComboBox<String> orderType = new JComboBox<String>();
    orderType.setBackground(new Color(30, 30, 50));
    orderType.setForeground(Color.WHITE);
    orderType.addItem("");
    orderType.addItem(AccountingUtils.INVOICE_L);
    orderType.addItem(AccountingUtils.ORDER_L);
    orderType.addItem(AccountingUtils.QUOTE_L);
    orderType.addItem(AccountingUtils.SALE_RECEIPT_L);
    orderType.addItem("Template");
    return orderType;
  }
  
  /**
   * Builds a condition string with no leading WHERE or AND, for a caller to append; type names the
   * date column the bounds apply to. A type condition is always written, so the result is never
   * empty. Example: no type, start date set, no end date, empty status gives "
   * o.Order_Type_Qualifier NOT IN (...) AND  o.ORDER_DATE >= '<formatted start>'".
   */
  String selectOrdersPrepare(String type, String orderTypeS, String orderStatusS)
  {
    String sql = "";

    // orderTypeS
    if (orderTypeS != null && orderTypeS.length() > 0)
    {
      if (sql.length() > 0)
        sql += " AND ";
      sql += " o.Order_Type_Qualifier='" + orderTypeS + "'";
    } 
    else
    {
      if (sql.length() > 0)
        sql += " AND ";
      sql += " o.Order_Type_Qualifier NOT IN ( 'Work Order', 'Project', 'Purchase Order', 'Purchase', 'Bill' )";
    }
    
    // Dates
    SimpleDateFormat df = Utils.simpleDateFormat;
    String dateStr = new String();
    String dateStrEnd = new String();
    // Both bounds are inclusive. Dates are written as quoted strings in Utils.simpleDateFormat, so
    // the comparison depends on that format.
    Date date = searchDField_1.getDate();
    if (date != null)
    {
      if (sql.length() > 0)
        sql += " AND ";
      dateStr = df.format(date);
      sql += " o." + type + " >= '" + dateStr + "'";
    }

    date = searchDField_1a.getDate();
    if (date != null)
    {
      if (sql.length() > 0)
        sql += " AND ";
      dateStrEnd = df.format(date);
      sql += " o." + type + " <= '" + dateStrEnd + "'";
    }
    
    
    // orderStatusS
    if (orderStatusS != null && orderStatusS.length() > 0)
    {
      if (sql.length() > 0)
        sql += " AND ";
      sql += " o.Processing_State='" + orderStatusS + "'";
    } 

    
    return sql;
  }
  

  /**
   * Filters on ORDER_DATE only. Type and status are left unfiltered here.
   */
  void selectOrders()
  {
    String sql = selectOrdersPrepare("ORDER_DATE", null, null);
    
    refreshTheList(sql); 
  }
  
  @Override
  public ATable createTable()
  {
    // Every column gets the same LineCellRenderer, with black text on a beige background.
    return new RenderedTable(sorter)
    {
      @Override
      public void updateRenderers()
      {
        Color cl = new Color(210, 200, 180);
        Color fcolor = new Color(0, 0, 0);
        TableColumnModel colModel = this.getColumnModel();

        for (int i = 0; i < colModel.getColumnCount(); i++)
        {
          TableColumn column = colModel.getColumn(i);
          column.setCellRenderer(new LineCellRenderer(fcolor, cl, 2));
        }
      }
    };
  }  
  
  /**
   * Sorter that converts the status and order type columns to readable text through
   * AccountingUtils. Every other cell passes through unchanged.
   */
  class TransactionSorter extends TableSorter
  {
    public TransactionSorter(TheTableModel tableModel)
    {
      super(tableModel);
    }

    public Object getValueAt(int row, int column)
    {
      // Negative indexes return null before the lookup. This also means a missing column, whose
      // indexOf result is -1, can never match column.
      if (row < 0 || column < 0) return null;
      
      Vector<String> header = tableModel.getColumnNames();
      String status = "Status";
      String status1 = "Processing State";
      String orderTypeQualifier = "Order Type Qualifier";
      // Column positions are looked up by caption on each call. "Processing State" is tried first
      // and "Status" second, so either caption set works.
      int statusI = header.indexOf(status1);
      if (statusI == -1) statusI = header.indexOf(status);
      int orderTypeI = header.indexOf(orderTypeQualifier);
      
      if (column == statusI)
      {
        // The view row is mapped to the model row before reading, so sorting does not mix rows.
        int i = modelIndex(row);
        String val = (String) tableModel.getValueAt(i, column);
        val = AccountingUtils.decodeInvoiceStatus(val);
        return val;
      } 
      else if (column == orderTypeI)
      {
        String val = (String) tableModel.getValueAt(modelIndex(row), column);
        val = AccountingUtils.decodeInvoiceType(val);
        return val;
      }
      return tableModel.getValueAt(modelIndex(row), column);
    }
  }  
  
  
  /**
   * Gathers four inputs for MapTableAttrsForm: database fields to hide; the current column names,
   * uppercased, as defaults, plus B2B on a client; the configured captions plus customer and type;
   * and a map from database column names to captions. The form is shown on the desktop's tool
   * layer.
   */
  @Override
  protected void tableSetup()
  {
    String[] omitedFieldsS = new String[] { "FUNCTION_", "ORDER_ID", "STOCK", "LOCATION", "POREFERENCE",
        "TAXINCLUDED", "COST", "COMMENCEMENT_DATE", "COMPLETION_DATE", "DOCUMENT_TYPE", "APPROVAL_STATUS",
        "DESCRIPTION", "PRIORITY" };

    Vector<String> omitedFields = new Vector<String>();
    for (String entry : omitedFieldsS)
    {
      omitedFields.add(entry);
    }
    Vector<String> defaultFields = new Vector<String>();
    Vector<String> fields = theTableModel.getColumnNames();
    for (String entry : fields)
    {
      entry = entry.toUpperCase();
      defaultFields.add(entry);
    }
    if (SystemUtils.isClient())
    {
      defaultFields.add("B2B");
    }

    Vector<String> inFields = ConfigureAttr.getTableAttrsLang("OrdHeader");
    
    String caption = ConfigureAttr.translateCaptionFromEnglish("CUSTOMER");   
    inFields.add(caption);
    
    caption = ConfigureAttr.translateCaptionFromEnglish("ORDER_TYPE_QUALIFIER");  
 
    inFields.add(caption);
    // Duplicates are removed before Attachments and B2B are appended, so those two are always
    // added after the check.
    inFields = NumberUtils.removeDuplicates(inFields);
    inFields.add("Attachments");
    inFields.add("B2B");

    // map additional captions
    Hashtable<String, String> map = new Hashtable<String, String>();
    map.put("DOCUMENT_TYPE", "Attachments");
    map.put("APPROVAL_STATUS", "B2B");
    map.put("PROCESSING_STATE", "STATUS");
    caption = ConfigureAttr.translateCaptionFromEnglish("ORDER_TYPE_QUALIFIER");  
    map.put("ORDER_TYPE_QUALIFIER", "ORDER_TYPE_QUALIFIER");
    
    // select table fields
    MapTableAttrsForm form = new MapTableAttrsForm( this, "OrdHeader", inFields,    
      omitedFields, defaultFields, map);

    desktop.add(form, MainPane.TOOLLAYER);
    form.setVisible(true);
  }
  
  
  /**
   * Stores the chosen captions in the static OrderTableModel.cNames, which every OrderTableModel
   * shares, and then reloads this list.
   */
  @Override
  public void resetTableAttrs(Vector<String> attrs)
  {
    Vector<String> vals = new Vector<String>();
    for (String entry : attrs)
    {
      vals.add(entry);
    }
    String[] valsS = new String[0];
    valsS = vals.toArray(valsS);
    OrderTableModel.cNames = valsS;
    refreshTheList();
  }

  @Override
  protected void setupSorter()
  {
    // With no stored query the model's default constructor is used. Otherwise the model runs the
    // query saved by the last refresh.
    if (refreshSql.length() == 0)
    {
      theTableModel = new OrderTableModel();
    } 
    else
    {
      theTableModel = new OrderTableModel(refreshSql);
    }
    sorter = new TransactionSorter(theTableModel);
  }
  
  /**
   * Only one details window is kept. getTheDetails disposes the previous one before creating the
   * next.
   */
  InvoiceDetails details = null;

  @Override
  protected TheDetails getTheDetails(int selectedRow)
  {
    // The record id is read from column 0 of the sorted view, so it follows the row the user
    // selected.
    recordId = new String((String) sorter.getValueAt(selectedRow, 0));

    Vector<String> header =
      ((TheTableModel) sorter.getTableModel()).getColumnNames();
    String status = "Order_Type_Qualifier";

    // If the Order_Type_Qualifier caption is absent, indexOf gives -1 and TransactionSorter
    // returns null, so InvoiceDetails receives a null type.
    int statusI = header.indexOf(status);
    String type = (String) sorter.getValueAt(selectedRow, statusI);
    
    if(details != null) details.dispose();
    details = new InvoiceDetails(type, this, recordId);
    return details;
  }
  
  /**
   * Example: sql "o.Processing_State='P'" becomes sqlStrS + " AND o.Processing_State='P'", which
   * is stored in refreshSql for setupSorter.
   */
  @Override
  public void refreshTheList(String sql)
  {
    setupSqlStr();
    if (sql.length() > 0)
      str += " AND " + sql;
    refreshSql = str;
    super.refreshTheList();
    double totalS = theTableModel.getTotalAmount();
    grossPanel.setValueV(totalS);
  }


  /**
   * A non-empty condition is applied to sqlStrS0, so the order type exclusion in sqlStrS does not
   * apply on this path.
   */
  @Override
  public void refreshTheListA(String sql)
  {
    if (sql == null || sql.length() == 0)
    {
      refreshTheList(sql);
      return;
    }
    String str = sqlStrS0 + " WHERE " + sql;
    refreshSql = str;
    super.refreshTheList();
    
    double totalS = theTableModel.getTotalAmount();
    grossPanel.setValueV(totalS);
  }
  
  /**
   * In audit mode the sale is only cancelled and the parent delete is skipped. Otherwise the sale
   * is deleted and the parent's delete also runs.
   */
  @Override
  protected void deleteTheRecord()
  {
    recordId = new String((String) sorter.getValueAt(selectedRow, 0)); 
    if(AuditUtils.isAudit())
      TransactionUtils.cancelSale(recordId, true);
    else
    {
      TransactionUtils.deleteSaleC(recordId, true);  
      super.deleteTheRecord();
    }


  }

  /**
   * Same audit and delete choice as above, but for an id the caller passes instead of the selected
   * row.
   */
  @Override
  public void deleteTheRecord(String recordId)
  {
    if(AuditUtils.isAudit())
      TransactionUtils.cancelSale(recordId, true);
    else
    {
      TransactionUtils.deleteSaleC(recordId, true);
      super.deleteTheRecord(recordId);
    }
  }
}
