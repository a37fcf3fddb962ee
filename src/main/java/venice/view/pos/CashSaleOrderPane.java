package venice.view.pos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.order.OrderListSales;

/**
 * The POS sales tab: the sales and returns the register saved (the orders whose document type is
 * POS), each opening as the sale it is, with their total under the list. The toolbar's upload
 * button sends the sales not yet uploaded to the shared folder (PosUtils.uploadPosSales).
 */
public class CashSaleOrderPane extends MainPane
{
	public CashSaleOrderPane()
	{
		super();
	}

	@Override
	protected void createTheList()
	{
		docList = new PosSalesList(PropNames.getS("bt_cash_pos_sales"), desktop);
	}

	@Override
	protected JToolBar initToolbar()
	{
		JToolBar toolbar = super.initToolbar();
		toolbar.add(new JLabel("   "));
		JButton upload = new JButton();
		Utils.specifyButton(this, upload, 27, 27, "smallExport.gif", "ci.gif", "ci.gif");
		upload.setToolTipText(PropNames.getS("bt_data_exchange_upload"));
		upload.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				PosUtils.uploadPosSales(docList);
			}
		});
		toolbar.add(upload);
		return toolbar;
	}

	@Override
	protected void printList()
	{
		printListR(PropNames.getS("bt_cash_pos_sales"));
	}

	/** The sales list restricted to the register's documents. */
	static class PosSalesList extends OrderListSales
	{
		static final String POS_ONLY = " o.DOCUMENT_TYPE='POS' ";

		PosSalesList(String title, JDesktopPane desktop)
		{
			super(title, desktop);
		}

		@Override
		protected void setupSqlStr()
		{
			super.setupSqlStr();
			str += " AND" + POS_ONLY;
		}

		@Override
		public void refreshTheListA(String sql)
		{
			if (sql == null || sql.length() == 0)
				super.refreshTheListA(sql);
			else
				super.refreshTheListA("(" + sql + ") AND" + POS_ONLY);
		}
	}
}
