package venice.view.wrkOrder;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import venice.db.ModelDB;
import venice.utils.ANumericField;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.stock.StockDetails;
import venice.view.stock.StockListSearch;

/**
 * The inventory tab of a project: the WrkOrderInventory lines kept under its order number (the
 * product, its name, the quantity used and the price), with the forms to add, change and delete
 * a line. A new line is filled from a product picked in the stock search list (sListForm); the
 * product of a line opens in its stock details (sForm). Every change posts the project's cost.
 */
@SuppressWarnings("serial")
public class wrkOrderInventoryDetails extends wrkOrderLinesDetails
{
	/**
	 * Static, set before the form is built: 1 (the organizer's licences) keeps the price out of
	 * the forms.
	 */
	public static int completeType = 0;

	static final String[] attrs = {"Product_ID", "Name", "Quantity", "Price"};

	/** The stock search list the products are picked from. */
	public StockListSearch sListForm = null;

	/** The stock details of the product of the line shown. */
	public JInternalFrame sForm = null;

	/**
	 * @param tabs the tabs of the form that receive the inventory tab
	 * @param recordId the project's order number
	 * @param parent the project form
	 */
	public wrkOrderInventoryDetails(Component tabs, String recordId, Object parent)
	{
		super(tabs, recordId, parent);
		JButton search = new JButton();
		Utils.specifyButtonScaled(this, search, 27, 27, "ic_magnifier.png", "ci.gif", "ci.gif", 8);
		search.setToolTipText(PropNames.getS("bt_stock_items"));
		search.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				stockSearchPressed();
			}
		});
		noteListButtonPanel.add(search);
		JButton product = new JButton();
		Utils.specifyButtonScaled(this, product, 27, 27, "ic_report.png", "ci.gif", "ci.gif", 8);
		product.setToolTipText(PropNames.getS("bt_inventory"));
		product.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showProductPressed();
			}
		});
		noteDetailButtonPanel.add(product);
	}

	String lineTable()
	{
		return "WrkOrderInventory";
	}

	String tabTitle()
	{
		return PropNames.getS("bt_inventory");
	}

	String[] lineAttrs()
	{
		return attrs;
	}

	String[] lineTypes()
	{
		return new String[] {"0", "0", "3", "3"};
	}

	String[] lineSelections()
	{
		return new String[] {"", "", "", completeType == 1 ? "HIDDEN" : ""};
	}

	JDesktopPane desktop()
	{
		if (desktop != null)
			return desktop;
		return parentClass == null ? null : parentClass.desktop;
	}

	/** Opens the stock search list above the project form. */
	void stockSearchPressed()
	{
		JDesktopPane desktop = desktop();
		if (desktop == null)
			return;
		if (sListForm == null)
		{
			sListForm = new StockListSearch("", desktop, this);
			desktop.add(sListForm, MainPane.DOCLAYER);
		}
		sListForm.setTheDetails(this);
		sListForm.setLocation(0, 0);
		sListForm.setSize(parentClass == null ? 800 : parentClass.getWidth(), 180);
		sListForm.setVisible(true);
		sListForm.toFront();
	}

	/**
	 * The stock list hands over the product picked (name "stockList"): a new line is shown,
	 * filled with its number, name and sale price.
	 */
	public void runChildCommand(String in, String name)
	{
		if (!"stockList".equals(name) || in == null || in.length() == 0)
			return;
		String productId = in.split("#")[0];
		Hashtable<String, String> product = ModelDB.selectRow(
				"SELECT Product_Number, Product_Name, Price FROM CatProduct WHERE Product_Number=?", productId);
		displayNew("NewEntryDetail");
		String[] captions = lineCaptions();
		setField(captions[0], productId);
		if (product != null)
		{
			setField(captions[1], product.get("PRODUCT_NAME"));
			setField(captions[3], product.get("PRICE"));
		}
		setField(captions[2], "1");
	}

	void setField(String caption, String value)
	{
		Object field = feildLHListDEntry.get(caption);
		if (value == null)
			value = "";
		if (field instanceof ANumericField)
			((ANumericField) field).setText(value);
		else if (field instanceof JTextField)
			((JTextField) field).setText(value);
	}

	/** Opens the stock details of the product of the line shown, read-only. */
	void showProductPressed()
	{
		JDesktopPane desktop = desktop();
		String entryId = theEntryPanel.entryId;
		if (desktop == null || entryId == null || entryId.length() == 0)
			return;
		Hashtable<String, String> line = ModelDB.selectRow(
				"SELECT Product_ID FROM WrkOrderInventory WHERE Record_ID=?", entryId);
		String productId = line == null ? null : line.get("PRODUCT_ID");
		if (productId == null || productId.length() == 0)
			return;
		if (sForm != null)
			sForm.dispose();
		TheDetails parent = parentClass;
		sForm = new StockDetails(null, parent, productId, false);
		MainPane.setFormLocation(sForm, null, desktop);
	}
}
