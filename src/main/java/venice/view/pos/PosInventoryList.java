/*
 * Shows catalogue products in a list frame for the point-of-sale screen and lets a row be opened
 * as stock details or deleted with all its catalogue and stock rows. setupSorter picks the table
 * model from two pieces of state: refreshSql, the SQL text last set by a refresh method, and
 * refreshSpecial, a one-shot flag that refreshTheListA and refreshTheList0 set. Only
 * refreshTheList() and refreshTheList(String) go on to reset the attached point-of-sale frame; the
 * other refresh methods call the base refresh directly.
 */
package venice.view.pos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.catalogue.catalogueTableModel;
import venice.view.stock.StockDetails;
import venice.view.utils.ATable;

public class PosInventoryList extends TheList
{
	boolean refreshSpecial=false;
    PosPane posPane;

	public PosInventoryList(String name,JDesktopPane desktop)
	{
		super(name, desktop);

	}

	public PosInventoryList(String name,JDesktopPane desktop, String sql)
	{
        super(name, desktop, sql);
   }

	public PosInventoryList(String name,JDesktopPane desktop, JParentPanel details)
	{
		super(name, desktop, details);
	}

	/**
	 * Unlike the other constructors, this fixes the frame in place: it cannot be maximised,
	 * closed, resized or iconified.
	 */
	public PosInventoryList(String name,JDesktopPane desktop, JParentPanel details, boolean setSelected)
	{
            super(name, desktop, details);

            this.setMaximizable( false );
            this.setClosable( false );
            this.setResizable(false);
            this.setIconifiable( false );

    }

    public void setPosPane(PosPane posPane)
    {
        this.posPane = posPane;
    }

    protected void setupBottomMargin()
    {
        // Gives a dark footer with white text, the catalogue caption centred and a 50 by 30 logo
        // on the right.
        bottomMargin.setBackground(new Color(30, 30, 50));
        bottomMargin.setForeground(Color.white);

        JLabel caption = new JLabel("    " + PropNames.getS("bt_catalogue")+"   ");
        caption.setForeground(Color.white);
        
        bottomMargin.add(caption, BorderLayout.CENTER);

        JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
        logo.setMinimumSize(new Dimension(50, 30));
        logo.setPreferredSize(new Dimension(50, 30));

        bottomMargin.add(logo, BorderLayout.EAST);
    }

    protected void setupSorter()
	{
		// The special model is used once, and the flag is then cleared. refreshTheList0 sets a
		// full SELECT together with the flag, so it takes this branch. A letter clause such as "
		// WHERE UPPER(p.Product_Name) LIKE 'C%' " starts with a space rather than SELECT, so it
		// takes the second branch. A null refreshSql, or SELECT text without the flag, gets the
		// default model.
		if (refreshSpecial&&refreshSql!=null)
		{
			sorter=new TableSorter(new catalogueTableModel(refreshSql, true));
			refreshSpecial=false;
		}
		else
		if (refreshSql!=null&&!refreshSql.startsWith("SELECT"))
			sorter=new TableSorter(new catalogueTableModel(refreshSql));
		else
			sorter=new TableSorter(new catalogueTableModel());

	}

	/**
	 * Unlike refreshTheList(String), this forces the special model for the given SQL and skips the
	 * pane reset.
	 */
	public void refreshTheListA(String sql)
	{
		refreshSql=sql;
		refreshSpecial=true;
		super.refreshTheList();
	}

	protected TheDetails getTheDetails(int selectedRow)
	{
		// recordId comes from column 0 of the sorted row and is set before the details object is
		// created.
		recordId=new String((String)sorter.getValueAt( selectedRow, 0 ));
		TheDetails ret=new StockDetails(null, this );
		return ret;
	}
	
	public void refreshTheList(String sql)
	{
		refreshSql=sql;
		
		// Goes through this class's refreshTheList(), so the pane reset runs.
		refreshTheList();
	}

    public void refreshTheList()
	{
        super.refreshTheList();
        // Runs only when a pane is attached; it then asks that pane's parent frame to reset its
        // point-of-sale pane.
        if (posPane != null)
        {
            PosMFrame frame = posPane.parent;
            frame.resetPosPane();
        }
    }

    public void refreshTheList0(String sql)
	{
        String  sqlText="SELECT p.Product_Number,  p.Bar_Code,"+
                " p.Product_Name, p.Product_Description, p.Price  FROM CatProduct p  ";

        // The flag makes setupSorter use the special model for this full SELECT instead of the
        // default one.
        refreshSpecial = true;
        refreshSql = sqlText;
        super.refreshTheList();
    }

    public void refreshTheList(String letter, String sql)
    {
       // The text starts with a space and WHERE, not SELECT, so setupSorter passes it to
       // catalogueTableModel as a clause.
       String clause=" WHERE UPPER(p.Product_Name) LIKE '"+letter+"%' ";
       if (sql != null && sql.length() > 0)
          clause += " AND " + sql;

       refreshSql = clause;
        super.refreshTheList();
    }

	public ATable createTable()
{
	// Every column gets the same LineCellRenderer, with white text and the colour (110,130,80).
	return new RenderedTable( sorter )
		{
			public void updateRenderers()
			{
				Color color=new Color(110,130,80);
				Color fcolor=new Color(255,255,255);

				TableColumnModel colModel=getColumnModel();
				for(int index=0;index<colModel.getColumnCount();index++)
				{
					TableColumn column=colModel.getColumn(index);
					column.setCellRenderer( new LineCellRenderer( fcolor,color,3 ) );
				}
			}
		};
	}

        protected void deleteTheRecord()
	{
		// The product number in column 0 of the selected sorted row is the key for every delete
		// below. Catalogue tables match it on Product_Number and stock tables on Product_ID.
		recordId = new String((String) sorter.getValueAt(selectedRow, 0));
		ConfigureAttr.deleteFromDB("CatProduct", "Product_Number", recordId);

        ConfigureAttr.deleteFromDB("CatPrice", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatPackDim", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatPriceDim", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatPackConf", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatTax", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatHazardInfo", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatOrderCountry", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatPalletConf", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatNextLowLevel", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatAllowCharges", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatDates", "Product_Number", recordId);
        ConfigureAttr.deleteFromDB("CatProductGroupX", "Product_Number", recordId);

        ConfigureAttr.deleteFromDB("StockItem", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB("StockCategory", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB("StockOrderRef", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB("StockHistory", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB("StockNotes", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB("StockUniqueNumber", "Product_ID", recordId);
        ConfigureAttr.deleteFromDB("StockItemKit", "Product_ID", recordId);


        // recordId is already set when the base delete runs.
        super.deleteTheRecord();
	}
        
    public static void deleteTheCatalogue()
    {
        // Every row of the catalogue and its stock tables goes: the three-argument delete does
        // nothing without a key value.
        ConfigureAttr.deleteFromDB("CatProduct");

        ConfigureAttr.deleteFromDB("CatPrice");
        ConfigureAttr.deleteFromDB("CatPackDim");
        ConfigureAttr.deleteFromDB("CatPriceDim");
        ConfigureAttr.deleteFromDB("CatPackConf");
        ConfigureAttr.deleteFromDB("CatTax");
        ConfigureAttr.deleteFromDB("CatHazardInfo");
        ConfigureAttr.deleteFromDB("CatOrderCountry");
        ConfigureAttr.deleteFromDB("CatPalletConf");
        ConfigureAttr.deleteFromDB("CatNextLowLevel");
        ConfigureAttr.deleteFromDB("CatAllowCharges");
        ConfigureAttr.deleteFromDB("CatDates");
        ConfigureAttr.deleteFromDB("CatProductGroupX");

        ConfigureAttr.deleteFromDB("StockItem");
        ConfigureAttr.deleteFromDB("StockCategory");
        ConfigureAttr.deleteFromDB("StockOrderRef");
        ConfigureAttr.deleteFromDB("StockHistory");
        ConfigureAttr.deleteFromDB("StockNotes");
        ConfigureAttr.deleteFromDB("StockUniqueNumber");
        ConfigureAttr.deleteFromDB("StockItemKit");
    }
        
}
