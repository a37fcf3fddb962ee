package venice.view.order;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;

import venice.utils.JParentPanel;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.view.TheDetails;

/**
 * The list of the purchase side's documents (purchase orders, purchases, bills, timesheets,
 * internal work orders ...): the sales list with its type filter the other way round, and its
 * rows opened as purchase documents.
 */
public class OrderListPurchases extends OrderListSales
{
  static String sqlStrP = "SELECT o.*, o.DOCUMENT_TYPE AS Attachments, o.APPROVAL_STATUS AS B2B "
                          + " FROM OrdHeader o "
                          + " WHERE o.Order_Type_Qualifier IN ('Purchase Order', 'Purchase', 'Bill', 'Debit Memo', 'Timesheet', 'Time Sheet', "
                          + " 'Inventory disposed', 'Product manufactured', 'Internal Work Order')";

  public OrderListPurchases(String _title, JDesktopPane _desktop)
  {
    super(_title, _desktop);
  }

  public OrderListPurchases(String _title, JDesktopPane _desktop, JParentPanel _details)
  {
    super(_title, _desktop, _details);
  }

  protected void setupSqlStr()
  {
    str = sqlStrP;
  }

  JComboBox<String> createOrderTypeB()
  {
    JComboBox<String> orderType = new JComboBox<String>();
    orderType.setBackground(new Color(30, 30, 50));
    orderType.setForeground(Color.WHITE);
    orderType.addItem("");
    orderType.addItem(AccountingUtils.PURCHASE_ORDER_L);
    orderType.addItem(AccountingUtils.PURCHASE_L);
    orderType.addItem(AccountingUtils.BILL_L);
    return orderType;
  }

  /**
   * The clauses of the list's query: the type (without one, the purchase orders, purchases and
   * bills), the dates of the column named by type, and the status.
   */
  String selectOrdersPrepare(String type, String orderTypeS, String orderStatusS)
  {
    String sql = "";

    if (orderTypeS != null && orderTypeS.length() > 0)
    {
      sql += " o.Order_Type_Qualifier='" + orderTypeS.replace("'", "''") + "'";
    }
    else
    {
      sql += " o.Order_Type_Qualifier IN ( 'Purchase Order', 'Purchase', 'Bill' )";
    }

    SimpleDateFormat df = Utils.simpleDateFormat;
    Date date = searchDField_1.getDate();
    if (date != null)
    {
      sql += " AND o." + type + " >= '" + df.format(date) + "'";
    }
    date = searchDField_1a.getDate();
    if (date != null)
    {
      sql += " AND o." + type + " <= '" + df.format(date) + "'";
    }

    if (orderStatusS != null && orderStatusS.length() > 0)
    {
      sql += " AND o.Processing_State='" + orderStatusS.replace("'", "''") + "'";
    }
    return sql;
  }

  PurchaseOrderDetails purchaseDetails = null;

  /** The row opened as a purchase document of its type. */
  protected TheDetails getTheDetails(int selectedRow)
  {
    recordId = new String((String) sorter.getValueAt(selectedRow, 0));
    String type = OrderTableModel.getOrderType(recordId);
    if (purchaseDetails != null) purchaseDetails.dispose();
    purchaseDetails = new PurchaseOrderDetails(type, this, recordId);
    return purchaseDetails;
  }
}
