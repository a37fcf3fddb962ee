/*
 * Hosts the per-warehouse and consolidated stock alert panes as two vertical tabs, with localized
 * titles and one shared bar-chart icon.
 */
package venice.view.stock;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;
import venice.utils.graphics.VerticalTabPane;

/**
 * <p>Title: StockAlertsTabPane </p>
 * <p>Description: TabPane for Alerts </p>
 */
public class StockAlertsTabPane extends VerticalTabPane {
	/**
	 * Both panes are built as field initializers, so they already exist when the constructor calls
	 * init and passes them to setTabs.
	 */
	StockAlertsPaneWarehouse sAlertsWPane = new StockAlertsPaneWarehouse();
	StockAlertsPaneConsolidated sAlertsPane =  new StockAlertsPaneConsolidated();
	/**
	 * Constructor
	 */
	public StockAlertsTabPane() {
		super();
		init();
	}
	/**
	 * Initiate and set the sub-panes
	 */
	void init() {
		String title1 = PropNames.getS("bt_alerts_warehouse");
		String title2 = PropNames.getS("bt_alerts_consolidated");
		String[] titles = { title1, title2};
		JComponent[] components = {sAlertsWPane, sAlertsPane};
		ImageIcon barChartI = new ImageIcon(Utils.getImage("bar_chart.png", this, 25, 25));
		ImageIcon[] icons={barChartI, barChartI};
		setTabs(components, titles, icons, UICobstants.saleTabs);
	}
}
