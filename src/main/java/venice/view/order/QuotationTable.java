/*
 * Keeps the order lines of a quotation or timesheet screen: product name, price, cost, quantity,
 * comment and product id. The rows live in the model's dtaList, which maps each column name to a
 * Vector of row values. Picking a product in the editable combo fills the editing row, recomputes
 * the parent's totals and moves editing to column 0. When a line is added, column 1 gets a
 * price-list editor if the product has at least two prices. saveTheData replaces the order's
 * stored lines, and calculateThePrice derives total, cost, tax and subtotal from price and cost
 * times quantity.
 */
package venice.view.order;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableColumn;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.accounting.TaxTableModel;
import venice.view.editTableModel;
import venice.view.graphs.TheTable;
import venice.view.stock.StockPricesTableModel;
import venice.view.stock.StockTableModel;
import venice.view.stock.StockTableModelA;
import venice.view.utils.AComboBox;
import venice.view.wrkOrder.TimesheetDetails;

public class QuotationTable extends TheTable {
  /**
   * calculateThePrice reads table columns 1, 2 and 3 as price, cost and quantity, and
   * setCellEditorsAfterSelection replaces the editor of column 1, so those indices assume this
   * order.
   */
  public static final String[] names = {"PRODUCT_NAME", "PRICE", "COST",
      "QUANTITY", "COMMENT", "PRODUCT_ID"};

  /**
   * Passed to the base table as the only entry in editNames.
   */
  public static final String[] editNames = {"QUANTITY"};

  public static final String tableName = "CatProduct";

  /**
   * Key column: the combo lists its values, and saveTheData uses its entries to decide which rows
   * to write.
   */
  public static final String idName = "PRODUCT_NAME";

  public QuotationTable(QuotationDetails parent) {
    super(parent, tableName, idName, names, editNames);
  }

  public QuotationTable(QuotationDetails parent, boolean isEditable) {
    super(parent, tableName, idName, names, editNames, isEditable);
  }

  public QuotationTable(TimesheetDetails parent, boolean isEditable) {
    super(parent, tableName, idName, names, editNames, isEditable);
  }

  public QuotationTable(QuotationDetails parent, boolean isEditable,
      int[] width) {
    super(parent, tableName, idName, names, editNames, isEditable, width);
  }

  public QuotationTable(TimesheetDetails parent, boolean isEditable,
      int[] width) {
    super(parent, tableName, idName, names, editNames, isEditable, width);
  }

  @Override
  public editTableModel createDataModel(String recordId) {
    // Rows are keyed by ORDER_NUMBER, and both addTheLine overrides overwrite the last row instead
    // of appending.
    editTableModel dataModel = new QuotationTableModel(recordId,
        "ORDER_NUMBER", tableName, idName, names, editNames) {
      @Override
      protected void addTheLine(Hashtable theData) {
        // Replace the last row with the given values, blank where missing.
        Enumeration keys = dtaList.keys();
        while (keys.hasMoreElements()) {
          String name = (String) keys.nextElement();
          Vector data = (Vector) dtaList.get(name);
          int size = data.size();
          // On an empty column nothing is removed, so the value is appended and becomes the first
          // row.
          if (size > 0) {
            data.removeElementAt(size - 1);
          }
          Vector dataV = (Vector) theData.get(name);
          if (dataV != null && dataV.size() != 0) {
            data.add(dataV.elementAt(0));
          }
          else {
            data.add("");
          }
        }
        // Once any row exists, the product id of the new line sets up the price editor; an empty
        // PRODUCT_ID vector skips it.
        int rowCount = getRowCount();
        if (rowCount > 0) {
          Vector<String> prodId = (Vector<String>) theData.get("PRODUCT_ID");
          if (prodId.size() > 0) {
            String id = prodId.get(0);
            setCellEditorsAfterSelection(id);
          }
        }
      }

      @Override
      protected void addTheLine(Hashtable theData, String defaultKeyS,
          String defaultS) {
        // Replace the last row with the given values, blank where missing.
        Enumeration keys = dtaList.keys();
        while (keys.hasMoreElements()) {
          String name = (String) keys.nextElement();
          Vector data = (Vector) dtaList.get(name);
          int size = data.size();
          if (size > 0) {
            data.removeElementAt(size - 1);
          }
          Vector dataV = (Vector) theData.get(name);
          if (defaultKeyS != null && name.equals(defaultKeyS)
              && (dataV == null || dataV.size() == 0) && defaultS != null) {
            if (dataV == null) {
              dataV = new Vector();
            }
            // When the caller's vector exists but is empty, the default is added to that same
            // vector, so theData also gains it.
            dataV.add(defaultS.trim());
          }
          if (dataV != null && dataV.size() != 0) {
            data.add(dataV.elementAt(0));
          }
          else {
            data.add("");
          }
        }
        int rowCount = getRowCount();
        if (rowCount > 0) {
          Vector<String> prodId = (Vector<String>) theData.get("PRODUCT_ID");
          if (prodId.size() > 0) {
            String id = prodId.get(0);
            setCellEditorsAfterSelection(id);
          }
        }
      }
    };
    return dataModel;
  }

  @Override
  public JComboBox createTheComboBox() {
    // createComboBox returns an AComboBox, so the fill block below runs only for a plain combo,
    // which gets a blank first item and then the non-empty key values.
    JComboBox comboBox = createComboBox();
    comboBox.setEditable(true);

    // Fill it with all the entries.
    if (!(comboBox instanceof AComboBox)) {
      Vector keys = dataModel.seletKeyValues(idName, tableName);
      comboBox.addItem("");
      for (int i = 0; i < keys.size(); i++) {
        String str = (String) keys.elementAt(i);
        if (str.length() != 0) {
          comboBox.addItem(str);
        }
      }
    }

    ItemListener comboBoxListener = new ItemListener() {
      // Cleared while a selection is handled, so SELECTED events raised by setSelectedItem below
      // are ignored instead of handled again.
      boolean notEntered = true;

      @Override
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED && notEntered) {
          notEntered = false; // Prevent re-entry.
          String key = (String) e.getItem();

          int row = tableView.getEditingRow();
          // The row is -1 when no cell is being edited; the flag is reset before returning so
          // later selections are still handled.
          if (row == -1) {
            notEntered = true;
            return;
          }
          String data0 = (String) comboBox.getSelectedItem();
          // Copies the chosen product's data into the editing row of the model.
          dataModel.fillDataRow(key, data0, row);

          boolean erase = false;
          String data = (String) comboBox.getSelectedItem();

          String data1 = "";
          // Read after fillDataRow, so the combo is reset to the name now stored in that row.
          Vector vv = (Vector) dataModel.getDtaList().get(idName);
          if (vv != null && vv.size() > row) {
            data1 = (String) vv.elementAt(row);
          }

          // A blank selection clears the table selection rather than leaving the row selected.
          if (data.trim().length() == 0) {
            data = (String) dataModel.getValueAt(row, 0);
            erase = true;
          }
          else {
            erase = false;
          }

          if (erase) {
            tableView.clearSelection();
          }
          comboBox.setSelectedItem(data1);
          comboBox.repaint();

          // Totals are recomputed before the flag is reset, while further combo events are still
          // ignored.
          updateParent();
          notEntered = true;
          // Puts the same row back into editing at column 0.
          if (editNames.length > 0) {
            String name = editNames[0];
            int col = 0;
            tableView.setEditingRow(row);
            tableView.setEditingColumn(col);
            tableView.editCellAt(row, col);
            tableView.repaint();
          }
          QuotationTable.this.repaint();
        }
      }
    };
    comboBox.addItemListener(comboBoxListener);
    return comboBox;
  }

  /**
   * Deletes every OrderInventory line of the order and writes one line per row with a non-blank
   * product name; single quotes in recordId are doubled in the DELETE.
   */
  public void saveTheData(String recordId, boolean isSale) {
    // Delete the old data
    String sql = "DELETE FROM OrderInventory " + "WHERE " + "ORDER_NUMBER='"
        + String.valueOf(recordId).replace("'", "''") + "' ";
    UseDB.getInstance(Utils.dbName);
    UseDB.updateUnique(sql, null);

    // Write out the values.
    Hashtable data = dataModel.getDtaList();
    // Reused for every row; each column key starts as an empty string and is overwritten per row.
    Hashtable dta = new Hashtable();
    Set keys = data.keySet();
    String names[] = {"RECORD_ID", "ORDER_NUMBER", "PRODUCT_ID", "NAME",
        "QUANTITY", "PRICE", "TAX_APPLICABLE", "COST"};

    Vector keyV = new Vector(keys);
    for (int i = 0; i < keyV.size(); i++) {
      dta.put(keyV.elementAt(i), new String());
    }
    Vector<String> elements = (Vector) data.get(idName);
    Vector<String> prices = (Vector) data.get("PRICE");
    Vector<String> costs = (Vector) data.get("COST");
    Vector<String> productId = (Vector) data.get("PRODUCT_ID");
    // Rows are counted from the product-name vector, so every other column vector must be at least
    // that long.
    for (int i = 0; i < elements.size(); i++) {
      // If the entry is empty, then do not write it to the db.
      String productName = elements.elementAt(i);
      String productIdS = productId.elementAt(i);
      if (productIdS == null) {
        productIdS = "";
      }
      if (productName.trim().length() == 0 || productName.compareTo("     ") == 0) {
        continue;
      }

      // Copies each column's trimmed value for row i, then NAME, ORDER_NUMBER, PRICE and COST are
      // set explicitly; price and cost are stored untrimmed.
      for (int j = 0; j < keyV.size(); j++) {
        Vector<String> vector = (Vector) data.get(keyV.elementAt(j));
        dta.put(keyV.elementAt(j), vector.elementAt(i).trim());
      }
      String name = ((String) elements.elementAt(i)).trim();
      String price = (String) prices.elementAt(i);
      String cost = (String) costs.elementAt(i);
      dta.put("NAME", name);
      dta.put("ORDER_NUMBER", recordId);
      dta.put("PRICE", price);
      dta.put("COST", cost);
      ConfigureAttr.writeTextUToDB("OrderInventory", names, dta,
          null, 1);
      // An empty record id from the lookup means the product has no stock record, so one is
      // created with this line's price.
      String stockId = StockTableModel.getStockRecordId(name);
      if (stockId.length() == 0) {
        StockTableModel.createStockRecord(name, price, isSale);
      }
    }
  }

  public void setCellEditorsAfterSelection(String recordId) {
    // With no id, or fewer than two prices, column 1 keeps its current editor; e.g. ["10.00"]
    // changes nothing, ["10.00", "12.50"] gives an editable combo with both.
    if (recordId == null || recordId.length() == 0) {
      return;
    }
    Vector<String> val = StockPricesTableModel.getPriceList(recordId);
    if (val.size() < 2) {
      return;
    }
    JComboBox pricesE = new javax.swing.JComboBox();
    pricesE.setEditable(true);
    for (String valS : val) {
      pricesE.addItem(valS);
    }
    // Now create the editor for the PRICES column
    DefaultCellEditor editor = new DefaultCellEditor(pricesE);
    // A click count of 0 makes the price combo start editing on the first click.
    editor.setClickCountToStart(0);
    TableColumn column = tableView.getColumnModel().getColumn(1);
    column.setCellEditor(editor);
  }

  @Override
  public void updateParent() {
    // Totals are written to the parent's fields before updateScreen runs.
    calculateThePrice();
    ((QuotationDetails) parent).updateScreen();
  }

  /** Create an advanced combo box. */
  @Override
  public JComboBox createComboBox() {
    int[] stringLength = {15, 50, 15};

    AComboBox comboBox = new AComboBox(new StockTableModelA(),
        540, stringLength);
    comboBox.setBackground(new Color(30, 30, 50));
    comboBox.setForeground(Color.WHITE);
    return comboBox;
  }

  void calculateThePrice() {
    ((QuotationDetails) parent).freightF.getValue().doubleValue();
    ((QuotationDetails) parent).discountF.getValue().doubleValue();
    String taxType = (String) ((QuotationDetails) parent).taxTypeB
        .getSelectedItem();
    String costS = ((QuotationDetails) parent).costF
        .getValue().toString();
    NumberUtils.stringToMoney(costS);

    boolean taxIncludedB = ((QuotationDetails) parent).taxIncluded
        .isSelected();
    // Passed to calculateTheTax: "0" when prices already include tax, "1" when tax is added on
    // top.
    String taxExcludedS = taxIncludedB ? "0" : "1";
    int rows = tableView.getRowCount();
    Vector<String> prodIds = (Vector<String>) dataModel.dtaList
        .get("PRODUCT_ID");
    Vector<String> v1 = new Vector<>();
    String amount = "";
    String valueSum = "";
    String valueCost = "";
    String value = "";
    String valueC = "";
    // Sums price times quantity and cost times quantity over all rows as money strings, starting
    // from "".
    for (int i = 0; i < rows; i++) {
      amount = (String) tableView.getValueAt(i, 3);
      value = NumberUtils.multiplyMoney((String) tableView.getValueAt(i, 1),
          amount);
      valueC = NumberUtils.multiplyMoney((String) tableView.getValueAt(i, 2),
          amount);
      valueSum = NumberUtils.addMoney(valueSum, value);
      valueCost = NumberUtils.addMoney(valueCost, valueC);
    }
    double taxD = 0;
    double valueSumD = NumberUtils.stringToMoney(valueSum);
    double subtotalD = 0;
    double totalD = 0;
    taxD = TaxTableModel.calculateTheTax(valueSumD, taxType,
        taxExcludedS);
    // Given a tax of 10 on a sum of 100: included yields subtotal 90 and total 100; excluded
    // yields subtotal 100 and total 110.
    if (taxIncludedB) {
      subtotalD = valueSumD - taxD;
    }
    else {
      subtotalD = valueSumD;
      valueSumD = subtotalD + taxD;
    }
    String tax = NumberUtils.showMoney(taxD);
    String subtotal = NumberUtils.showMoney(subtotalD);
    totalD = valueSumD;
    // Total and tax are formatted with showMoney, while the cost field gets the raw summed string.
    valueSum = NumberUtils.showMoney(totalD);
    ((QuotationDetails) parent).totalF.setText(valueSum);
    ((QuotationDetails) parent).costF.setText(valueCost);
    ((QuotationDetails) parent).taxF.setText(tax);
    ((QuotationDetails) parent).subtotalS = subtotal;
  }

}
