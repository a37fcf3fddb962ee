package venice.view.pos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import venice.model.pos.thePosObject;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.accounting.AccountingUtils1;
import venice.view.accounting.TaxTableModel;
import venice.view.order.OrderTableModel;

/**
 * The cart of the register: the items of the sale in progress, one line per product with its
 * quantity, unit price and amount. The selected line is the one + and - change and the arrows
 * move.
 */
public class ItemsPanel extends JPanel
{
  ItemsTableModel model = new ItemsTableModel();
  JTable table = new JTable(model);

  public ItemsPanel(int width, int height)
  {
    super(new BorderLayout());
    setPreferredSize(new Dimension(width, height));
    setBackground(new Color(100, 100, 100));

    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.setFocusable(false);
    table.setFont(new Font("Arial", Font.PLAIN, 16));
    table.setRowHeight(24);
    table.setBackground(new Color(60, 60, 60));
    table.setForeground(Color.WHITE);
    table.setSelectionBackground(new Color(110, 130, 80));
    table.setSelectionForeground(Color.WHITE);
    table.getColumnModel().getColumn(0).setPreferredWidth(width / 2);

    JScrollPane scroll = new JScrollPane(table);
    scroll.getViewport().setBackground(new Color(60, 60, 60));
    scroll.setFocusable(false);
    add(scroll, BorderLayout.CENTER);
  }

  public ItemsTableModel getModel()
  {
    return model;
  }

  /** Selects the line above the selected one. */
  public void up()
  {
    int row = table.getSelectedRow();
    if (row > 0)
      selectRow(row - 1);
    else if (row < 0 && model.getRowCount() > 0)
      selectRow(model.getRowCount() - 1);
  }

  /** Selects the line below the selected one. */
  public void down()
  {
    int row = table.getSelectedRow();
    if (row + 1 < model.getRowCount())
      selectRow(row + 1);
  }

  void selectRow(int row)
  {
    if (row < 0 || row >= model.getRowCount())
      return;
    table.setRowSelectionInterval(row, row);
    table.scrollRectToVisible(table.getCellRect(row, 0, true));
  }

  /**
   * The lines of the cart, each a thePosObject read from the catalogue (its Product_Number,
   * Product_Name, Net_Price and Quantity).
   */
  public class ItemsTableModel extends AbstractTableModel
  {
    ArrayList<thePosObject> items = new ArrayList<thePosObject>();

    String[] columns = {
        PropNames.getS("bt_report_product_name"),
        PropNames.getS("bt_quantity_l_type"),
        PropNames.getS("bt_price_l_type"),
        PropNames.getS("bt_report_amount")};

    public int getRowCount()
    {
      return items.size();
    }

    public int getColumnCount()
    {
      return columns.length;
    }

    public String getColumnName(int column)
    {
      return columns[column];
    }

    public Object getValueAt(int row, int column)
    {
      thePosObject item = items.get(row);
      switch (column)
      {
      case 0:
        return item.getObjectValue("Product_Name");
      case 1:
        return NumberUtils.showMoney(item.getQuantity());
      case 2:
        return NumberUtils.showMoney(NumberUtils.stringToMoney(item.getObjectValue("Net_Price")));
      default:
        return NumberUtils.showMoney(item.getNetPrice());
      }
    }

    public ArrayList<thePosObject> getItems()
    {
      return items;
    }

    /** The key a line is known by: its product number, or the code scanned for it. */
    String keyOf(thePosObject item)
    {
      String number = item.getObjectValue("Product_Number");
      if (number != null && number.length() > 0)
        return number;
      return item.getObjectValue("Bar_Code");
    }

    /**
     * Puts one of the product of this bar code (or product number) in the cart: one more on its
     * line when it is there already. Returns false, with a beep, when the catalogue has no priced
     * product of that code.
     */
    public boolean addTheItem(String code)
    {
      if (code == null || code.trim().length() == 0)
        return false;
      thePosObject item = new thePosObject(code.trim());
      if (item.attrHVal == null)
      {
        Toolkit.getDefaultToolkit().beep();
        return false;
      }
      String key = keyOf(item);
      for (int row = 0; row < items.size(); row++)
      {
        thePosObject line = items.get(row);
        if (key != null && key.equals(keyOf(line)))
        {
          line.setQuantity(line.getQuantity() + 1);
          fireTableRowsUpdated(row, row);
          selectRow(row);
          return true;
        }
      }
      items.add(item);
      int row = items.size() - 1;
      fireTableRowsInserted(row, row);
      selectRow(row);
      return true;
    }

    /** One more of the selected line. */
    public void incrementQuantity()
    {
      int row = table.getSelectedRow();
      if (row < 0 || row >= items.size())
        return;
      thePosObject line = items.get(row);
      line.setQuantity(line.getQuantity() + 1);
      fireTableRowsUpdated(row, row);
    }

    /** One less of the selected line; the line goes when none is left. */
    public void decrementQuantity()
    {
      int row = table.getSelectedRow();
      if (row < 0 || row >= items.size())
        return;
      thePosObject line = items.get(row);
      double quantity = line.getQuantity() - 1;
      if (quantity > 0)
      {
        line.setQuantity(quantity);
        fireTableRowsUpdated(row, row);
        selectRow(row);
      }
      else
      {
        items.remove(row);
        fireTableRowsDeleted(row, row);
        selectRow(Math.min(row, items.size() - 1));
      }
    }

    public void clear()
    {
      items.clear();
      fireTableDataChanged();
    }

    /**
     * The net amount and the tax of the cart, less a discount of discount percent, worked out as
     * the sale is saved (thePosObject.createSaveOrder): the amount of the lines, the company's
     * default tax, prices including or excluding it as set up. Net + tax is what is to be paid.
     */
    public double[] calculateTotal(int discount)
    {
      double[] out = {0.0, 0.0};
      if (items.isEmpty())
        return out;
      String base = "0";
      for (thePosObject line : items)
        base = NumberUtils.addMoney(base, NumberUtils.showMoney(line.getNetPrice()));
      double discountD = NumberUtils.stringToMoney(base) * discount / 100;
      String discountS = NumberUtils.showMoney(discountD);
      boolean taxIncluded = !OrderTableModel.priceExclGST();
      Vector<String> taxData = AccountingUtils1.calculatePriceAndTax(base, discountS, "",
          TaxTableModel.getDefaultTaxName(), taxIncluded);
      double subtotal = NumberUtils.stringToMoney(taxData.elementAt(0));
      double tax = NumberUtils.stringToMoney(taxData.elementAt(1));
      double freight = taxData.size() > 2 ? NumberUtils.stringToMoney(taxData.elementAt(2)) : 0.0;
      out[0] = subtotal + freight - discountD;
      out[1] = tax;
      return out;
    }
  }
}
