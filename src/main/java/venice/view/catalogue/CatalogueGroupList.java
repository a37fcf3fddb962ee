/*
 * Lists product groups from CatProductGroup in a sortable table and ties each row to its details
 * form and to a child list of the products linked to that group through CatProductGroupX. Deleting
 * a group also clears its link rows. Static helpers cache the group ids for reuse and write a
 * group with its product links. Text is quoted by doubling apostrophes before it goes into SQL.
 */
package venice.view.catalogue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;

import venice.db.UseDB;
import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;

public class CatalogueGroupList extends TheList {

  public CatalogueGroupList(String fileName, JDesktopPane desktop) {
    super(fileName, desktop);
  }

  public CatalogueGroupList(String fileName, JDesktopPane desktop, JParentPanel details) {
    super(fileName, desktop, details);
  }

  public CatalogueGroupList(String fileName, JDesktopPane desktop, JParentPanel details, String addQuery) {
    super(fileName, desktop, details, addQuery);
  }

  /**
   * Builds a dark footer with the group caption in the centre and the logo on the right, held at
   * 50 by 30.
   */
  protected void setupBottomMargin() {
    bottomMargin.setBackground(new Color(30, 30, 50));
    bottomMargin.setForeground(Color.white);
    String titleS = PropNames.getS("bt_catalogue_prodect_group");
    JLabel caption = new JLabel("    " + titleS + "   ");
    caption.setForeground(Color.white);
    bottomMargin.add(caption, BorderLayout.CENTER);
    JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
    logo.setMinimumSize(new Dimension(50, 30));
    logo.setPreferredSize(new Dimension(50, 30));
    bottomMargin.add(logo, BorderLayout.EAST);
  }

  /**
   * Stores the first column of the chosen row as recordId before building the details form, which
   * gets this list as its parent.
   */
  protected TheDetails getTheDetails(int index) {
    recordId = new String((String) sorter.getValueAt(index, 0));
    return new CatalogueGroupDetails(null, this);
  }

  /**
   * Joins the first three columns, each followed by '#', so a row with values A, B and C yields
   * "A#B#C#".
   */
  public String getRecordID(int index) {
    String ret = (String) sorter.getValueAt(index, 0) + "#" + (String) sorter.getValueAt(index, 1) + "#"
        + (String) sorter.getValueAt(index, 2) + "#";
    return ret;
  }

  /**
   * Takes the second column as the group value and builds a child list of the products linked to
   * it through CatProductGroupX, quoting the value first.
   */
  protected TheList getTheList(int parentIndex) {
    String recordId = (String) sorter.getValueAt(parentIndex, 1);
    String sql = "SELECT p.Product_Number, p.Bar_Code,   p.Product_Name  FROM CatProduct p, CatProductGroupX k  WHERE "
        + "k.Product_Number=p.Product_Number AND k.Product_Group='" + quoteLiteral(recordId) + "'";
    return new catalogueList("", desktop, sql);
  }

  protected void setupSorter() {
    sorter = new TableSorter(new catalogueGroupTableModel());
  }

  /**
   * A null or empty restriction lists every group; otherwise the text is appended after " WHERE "
   * as given. The model and sorter are both replaced before the inherited refresh is called.
   */
  public void refreshTheList(String restriction) {
    String query = "SELECT *  FROM CatProductGroup  ";
    if (restriction != null && restriction.length() > 0)
      query += " WHERE " + restriction;
    theTableModel = new catalogueGroupTableModel(query);
    sorter = new TableSorter(theTableModel);
    super.refreshTheList();
  }

  /**
   * Uses the first column of the selected row to remove the group row and its rows in both link
   * tables before the inherited delete runs.
   */
  protected void deleteTheRecord() {
    recordId = new String((String) sorter.getValueAt(selectedRow, 0));

    ConfigureAttr.deleteFromDB("CatProductGroup", "Product_Group", recordId);
    // remove the group's links as well
    ConfigureAttr.deleteFromDB("CatCatalogueGroupX", "Product_Group", recordId);
    ConfigureAttr.deleteFromDB("CatProductGroupX", "Product_Group", recordId);
    super.deleteTheRecord();
  }

  // product group ids, read once from CatProductGroup
  public static Vector groupList = new Vector();

  /**
   * Fills the shared groupList only on the first call. An empty string is appended after the ids,
   * so the list is never empty afterwards and later calls return at once; the empty entry always
   * sits last.
   */
  public static void fillGroupList() {
    if (groupList.size() > 0)
      return;
    String query = "SELECT Product_Group FROM CatProductGroup ";
    UseDB.getInstance(Utils.dbName);
    UseDB.selectSet(query, groupList);
    groupList.add("");
  }

  /**
   * Null or blank group ids are ignored, and the id is trimmed before use. The group row is
   * written first, matched on Product_Group. Then one CatProductGroupX row is written per product
   * number, each matched on the product number alone.
   */
  static public void writeProductGroup(String productGroupId, String[] prodNums) {
    if (productGroupId == null)
      return;
    productGroupId = productGroupId.trim();
    if (productGroupId.length() == 0)
      return;

    String[] attrStr;
    Hashtable dta;
    String sqlWhere;
    {
      attrStr = new String[] { "Product_Group", "Vendor_ID", "Product_Group_Description" };
      dta = new Hashtable();

      dta.put("Product_Group", productGroupId);

      sqlWhere = " WHERE Product_Group='" + quoteLiteral(productGroupId) + "'";

      ConfigureAttr.writeTextFToDB("CatProductGroup", attrStr, dta, sqlWhere);
    }

    for (String prodNu : prodNums) {
      // The number with apostrophes removed is used both in the stored row and, unquoted, in the
      // WHERE clause built below.
      prodNu = prodNu.replaceAll("'", "");
      attrStr = new String[] { "PRODUCT_GROUP", "PRODUCT_NUMBER" };
      dta = new Hashtable();

      dta.put("PRODUCT_GROUP", productGroupId);
      dta.put("PRODUCT_NUMBER", prodNu);

      sqlWhere = " WHERE PRODUCT_NUMBER='" + prodNu + "'";

      ConfigureAttr.writeTextFToDB("CATPRODUCTGROUPX", attrStr, dta, sqlWhere);

    }

  }

  /**
   * Doubles each apostrophe so the value can sit inside a single-quoted SQL literal, for example
   * Joe's becomes Joe''s; null passes through as null.
   */
  private static String quoteLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

}
