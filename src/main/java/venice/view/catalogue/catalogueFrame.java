package venice.view.catalogue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainMultiFrame;
import venice.view.MainPane;
import venice.view.pos.PosInventoryList;
import venice.view.stock.StockDetails;

/**
 * The catalogue module: the products of the catalogue (CatProduct, searched by number, name or
 * bar code) and the product groups, each on a tab; the menus import and export the catalogue.
 */
@SuppressWarnings("serial")
public class catalogueFrame extends MainMultiFrame
{
	CataloguePane catalogueP = new CataloguePane();
	CatalogueGroupPane groupP = new CatalogueGroupPane();

	public catalogueFrame()
	{
		super();
		addPanel(catalogueP, barChartI, PropNames.getS("bt_catalogue"));
		addPanel(groupP, barChartI, PropNames.getS("bt_catalogue_prodect_group"));
	}

	protected void buildMenus()
	{
		subsystem = PropNames.getS("bt_catalogue");
		menuBar = new JMenuBar();
		menuBar.setOpaque(true);
		buildFileMenu();
		JMenu exportMenu = buildExportMenu();
		menuBar.add(exportMenu);
		addMenus("CAT");
		setJMenuBar(menuBar);
	}

	public JMenu buildExportMenu()
	{
		JMenu exportMenu = new JMenu(PropNames.getS("bt_export_import"));
		JMenuItem exportItem = exportMenu.add(new JMenuItem(PropNames.getS("bt_export_table")));
		exportItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				catalogueP.exportPressed("CatProduct", Utils.exportCatDir);
			}
		});
		JMenuItem importItem = exportMenu.add(new JMenuItem(PropNames.getS("bt_import_table")));
		importItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				catalogueP.importPressed("CatProduct", Utils.exportCatDir, "Product_Number");
			}
		});
		return exportMenu;
	}

	/**
	 * The products tab: the catalogue list, the search form of the catalogue and a New button
	 * opening an empty item form. A row opens the item (StockDetails).
	 */
	static class CataloguePane extends MainPane
	{
		@Override
		protected void createTheList()
		{
			docList = new PosInventoryList(PropNames.getS("bt_catalogue"), desktop);
		}

		@Override
		protected void setupSerachForm()
		{
			sForm = new searchCatalogue("", this);
			desktop.add(sForm, TOOLLAYER);
		}

		@Override
		protected JToolBar initToolbar()
		{
			addNewTbBt = true;
			JToolBar toolbar = super.initToolbar();
			// opens the catalogue search form (number, name, bar code)
			JButton lFind = new JButton();
			Utils.specifyButtonScaled(this, lFind, 27, 27, "ic_magnifier.png", "ci.gif", "ci.gif", 8);
			lFind.setToolTipText(PropNames.getS("bt_search"));
			lFind.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					sForm.setLocation(90, 90);
					sForm.setVisible(true);
				}
			});
			toolbar.add(lFind);
			return toolbar;
		}

		@Override
		protected void newForm()
		{
			StockDetails doc = new StockDetails(null, this);
			setFormLocation(doc);
		}

		@Override
		protected void exportToCSVPressed()
		{
			exportPressed("CatProduct", Utils.exportCatDir);
		}

		@Override
		protected void printList()
		{
			printListR(PropNames.getS("bt_catalogue"));
		}
	}
}
