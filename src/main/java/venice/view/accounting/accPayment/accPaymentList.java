package venice.view.accounting.accPayment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import kiwi.ui.DateChooserField;

import venice.utils.DatesPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheTableModel;
import venice.view.accounting.TransactionsList;

/**
 * A list of payment categories (AccPaymentHeader rows) with the total paid through each in the
 * chosen period and a tick column; a row opens the category's form (createDetails). The dates at
 * the bottom limit the totals to the payments of that period. The category forms opened from it
 * refresh it when they save.
 */
@SuppressWarnings("serial")
public abstract class accPaymentList extends TransactionsList
{
	protected DateChooserField searchDField_1, searchDField_1a;

	PaymentsDetails details;

	public accPaymentList(String title, JDesktopPane desktop)
	{
		super(title, desktop);
	}

	/** The categories, limited by the condition refreshSql holds (empty: all of them). */
	protected TheTableModel createTableModel(String sql)
	{
		return new PaymentsTableModel(sql == null ? "" : sql);
	}

	protected void setupSorter()
	{
		sorter = new TableSorter(createTableModel(refreshSql));
	}

	/**
	 * sql: a condition on the category (alias o, for example on TAX_TYPE) or on its payments
	 * (alias item); empty lists every category with all its payments.
	 */
	public void refreshTheList(String sql)
	{
		refreshSql = sql == null ? "" : sql;
		super.refreshTheList();
	}

	/** The totals of the categories count the payments dated within the two dates. */
	public void selectTransactions()
	{
		String sql = "";
		SimpleDateFormat df = Utils.simpleDateFormat;
		Date date = searchDField_1 == null ? null : searchDField_1.getDate();
		if (date != null)
		{
			sql += " item.Payment_Date >= '" + df.format(date) + "'";
		}
		date = searchDField_1a == null ? null : searchDField_1a.getDate();
		if (date != null)
		{
			if (sql.length() > 0)
				sql += " AND ";
			sql += " item.Payment_Date <= '" + df.format(date) + "'";
		}
		refreshTheList(sql);
	}

	protected void setupBottomMargin()
	{
		Color backgroundColor = new Color(30, 30, 50);
		bottomMargin.setBackground(backgroundColor);
		bottomMargin.setForeground(Color.white);

		JButton button = new JButton(PropNames.getS("bt_from_to"));
		button.setBackground(backgroundColor);
		button.setForeground(Color.white);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				selectTransactions();
			}
		});
		DatesPanel panelBlank = new DatesPanel(this, 4, backgroundColor, backgroundColor, Color.WHITE);
		searchDField_1 = panelBlank.getSearchDField_1();
		searchDField_1a = panelBlank.getSearchDField_1a();

		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummyPanel.setBackground(backgroundColor);
		dummyPanel.add(button);
		dummyPanel.add(panelBlank);

		bottomMargin.add(dummyPanel, BorderLayout.CENTER);
		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		bottomMargin.add(logo, BorderLayout.EAST);
	}

	/** The row's key is its category number (column 0). */
	public String getRecordID(int selectedRow)
	{
		return (String) sorter.getValueAt(selectedRow, 0);
	}

	protected TheDetails getTheDetails(int selectedRow)
	{
		recordId = (String) sorter.getValueAt(selectedRow, 0);
		if (details != null && details.isVisible())
		{
			details.dispose();
		}
		details = createDetails(recordId);
		return details;
	}

	/** The form of the category recordId. */
	protected abstract PaymentsDetails createDetails(String recordId);

	/** Sets the tick of every category (the last column). */
	public void setTick(boolean val)
	{
		super.setTick(val);
	}

	/** Deletes the selected category with its payment items, then shows the list again. */
	protected void deleteTheRecord()
	{
		if (selectedRow < 0 || selectedRow >= sorter.getRowCount())
		{
			return;
		}
		String id = (String) sorter.getValueAt(selectedRow, 0);
		if (id != null && id.length() > 0)
		{
			deleteTheRecord(id);
		}
		if (selectedDetails != null)
		{
			selectedDetails.setVisible(false);
			selectedDetails = null;
		}
		refreshTheList();
	}

	/** Deletes the category recordId and its payment items. */
	public void deleteTheRecord(String recordId)
	{
		ConfigureAttr.deleteFromDB("AccPaymentHeader", "PAYMENT_NUMBER", recordId);
		ConfigureAttr.deleteFromDB("AccPaymentItem", "PAYMENT_NUMBER", recordId);
	}
}
