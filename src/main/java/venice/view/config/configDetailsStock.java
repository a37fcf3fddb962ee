package venice.view.config;

import javax.swing.JComponent;

/**
 * The "Custom Data" tab of a stock item: the fields added to the inventory screens, which the
 * stock CSV import keeps with the catalogue product (CatProductA, keyed by PRODUCT_ID).
 */
@SuppressWarnings("serial")
public class configDetailsStock extends configDetails
{
	public configDetailsStock(JComponent tabs, String recordId)
	{
		super(tabs, recordId, "Catalogue", "CatProductA", "PRODUCT_ID");
	}
}
