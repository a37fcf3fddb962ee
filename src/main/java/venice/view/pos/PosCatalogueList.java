/*
 * Lists catalogue products with their stock totals for the point-of-sale screen, using the SQL
 * text in refreshSql, which setupSorter hands to the table model. Refreshes that go through
 * refreshTheList() also ask the attached pane's frame to reset its point-of-sale pane.
 */
package venice.view.pos;

import java.util.Vector;

import javax.swing.JDesktopPane;

import venice.view.ConfigureAttr;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.stock.StockList;
import venice.view.stock.StockTableModel;

public class PosCatalogueList extends StockList
{
  String refreshSql = new String();
  public JDesktopPane desktop;
  TheDetails ret;
  String type = "";
  PosPane posPane;

  public PosCatalogueList(String name, JDesktopPane desktop)
  {
     super(name,desktop);
  }

  public void setPosPane(PosPane posPane)
  {
      this.posPane = posPane;
  }

  protected void setupSorter()
	{		
    if (refreshSql != null)
		  theTableModel=new cataloguePosTableModel(refreshSql);
    else
		  theTableModel=new cataloguePosTableModel();
		sorter=new TableSorter(theTableModel);
	}

  public void resetTableAttrs(Vector<String> attrs)
	{
      Vector<String> vals = new Vector<String>();

      String keyS =  ConfigureAttr.translateCaptionFromEnglish(StockTableModel.keyNameS);

      // The key column always comes first, and any attribute already in the list is skipped.
      vals.add(keyS);
      for (String entry:attrs)
      {
        if (!vals.contains(entry))
            vals.add(entry);
      }
      String[] valsS = new String[0];
      valsS = (String[]) vals.toArray(valsS);

      // This is set on the model class itself, so these column names apply to every
      // cataloguePosTableModel built afterwards.
      cataloguePosTableModel.cNames = valsS;

      refreshTheList();
    }

  public void refreshTheList(String letter, String sql)
  {
     // Letter "B" with sql "x" gives a clause matching names that start with B, followed by " AND
     // x".
     String clause="  UPPER(p.Product_Name) LIKE '"+letter+"%' ";
     if (sql != null && sql.length() > 0)
         clause += " AND " + sql;

     refreshSql = clause;
      refreshTheList();
  }

  public void refreshTheList0(String sql)
  {

     String  sqlText="SELECT p.*, s.QUANTITY_TOTAL, s.QUANTITY_MIN  FROM CatProduct p, StockItem s   WHERE p.PRODUCT_NUMBER=s.PRODUCT_ID ";

     refreshSql = sqlText;
     // Calls the base refresh directly, so the frame's pane reset in refreshTheList() does not
     // run.
     super.refreshTheList();
  }
  public void refreshTheList()
	{
        super.refreshTheList();
        if (posPane != null)
        {
            PosMFrame frame = posPane.parent;
            frame.resetPosPane();
        }
	}

    }
