package venice.view.accounting.accPayroll;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.view.accounting.accPayment.ExpensesTransactionsInfoPane;
import venice.view.accounting.accPayment.TransactionsListPaneEmbed;

/**
 * The payroll tab of the expenses: the pays posted (transactions classified 'Payroll': date,
 * comment, amount and employee) and, in a list of its own, the employees with the total paid to
 * each; an employee opens its form (PaymentsDetails), where its pays are made.
 */
@SuppressWarnings("serial")
public class PayrollTransactionsInfoPane extends ExpensesTransactionsInfoPane
{
	protected JPanel createThePanel()
	{
		JPanel thePanel = new JPanel(new BorderLayout());

		docList = new TransactionsListPaneEmbed(desktop)
		{
			/** sql: a condition on the pays (alias t); empty shows those of the current month. */
			public void refreshTheList(String sql)
			{
				String str = "SELECT t.Transaction_ID, t.Transaction_Date, t.Comment, t.Debit AS Amount, "
						+ " t.Conducted_By AS Account_Name FROM TransactionInfo t WHERE t.Classification = 'Payroll' ";
				if (sql != null && sql.length() > 0)
				{
					str += " AND " + sql;
				}
				else
				{
					Vector<String> dateStr = CalendarUtil.getMonthDatesStrings();
					str += " AND t.Transaction_Date >= '" + dateStr.elementAt(0) + "' AND t.Transaction_Date <= '"
							+ dateStr.elementAt(1) + "' ";
				}
				str += " ORDER BY t.TRANSACTION_DATE, t.Transaction_ID ";
				refreshSql = str;
				super.refreshTheList();
			}

			/** The total of the pays the condition sql selects. */
			public String calculateTheSum(String sql)
			{
				String str = "SELECT SUM(t.Debit) FROM TransactionInfo t WHERE t.Classification = 'Payroll' ";
				if (sql != null && sql.length() > 0)
				{
					str += " AND " + sql;
				}
				Vector<String> data = new Vector<String>();
				UseDB.getInstance(Utils.dbName);
				UseDB.selectSet(str, data);
				return data.size() == 0 ? "" : data.elementAt(0);
			}
		};
		docList.caption.setText(PropNames.getS("bt_payroll"));

		thePanel.add(createToolbar(), BorderLayout.NORTH);
		thePanel.add(docList, BorderLayout.CENTER);
		return thePanel;
	}

	/** The list of the employees, made once. */
	protected void createJournals()
	{
		if (accPaymentIList == null)
		{
			accPaymentIList = new PaymentsDetails.EmployeeList(desktop, this);
			try
			{
				accPaymentIList.setClosable(false);
				desktop.add(accPaymentIList, DOCLAYER);
				accPaymentIList.setVisible(true);
				accPaymentIList.setSize(getWidth() - 80, getHeight() - 380);
				accPaymentIList.setLocation(0, 0);
				accPaymentIList.setSelected(true);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
		}
	}

	/** Shows the list of the employees again, with their totals. */
	void refreshEmployees()
	{
		createJournals();
		if (!accPaymentIList.isVisible())
		{
			desktop.add(accPaymentIList, DOCLAYER);
			accPaymentIList.setVisible(true);
		}
		accPaymentIList.selectTransactions();
	}

	/** A new employee. */
	protected void newForm()
	{
		PaymentsDetails doc = new PaymentsDetails(null, this);
		setFormLocation(doc, null, desktop);
	}

	/** The toolbar: a new employee, the employees printed, the employees shown again. */
	protected JToolBar initToolbar()
	{
		JToolBar toolbar = new JToolBar();
		toolbar.setBackground(new Color(120, 120, 120));
		JLabel l = new JLabel(" " + PropNames.getS("bt_payroll") + " ");
		l.setForeground(Color.WHITE);
		toolbar.add(l);

		JButton btNew = new JButton();
		Utils.specifyButtonScaled(this, btNew, 27, 27, "ic_pen.png", "ci.gif", "ci.gif", 5);
		btNew.setToolTipText(PropNames.getS("bt_new"));
		btNew.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newForm();
			}
		});
		toolbar.add(btNew);

		toolbar.add(new JLabel("    "));
		JButton btPrint = new JButton();
		Utils.specifyButtonScaled(this, btPrint, 27, 27, "ic_print.png", "ci.gif", "ci.gif", 5);
		btPrint.setToolTipText(PropNames.getS("bt_print"));
		btPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (accPaymentIList != null)
				{
					printListR(PropNames.getS("bt_payroll"), accPaymentIList);
				}
			}
		});
		toolbar.add(btPrint);

		toolbar.add(new JLabel("    "));
		JButton btList = new JButton();
		Utils.specifyButtonScaled(this, btList, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
		btList.setToolTipText(PropNames.getS("bt_refresh"));
		btList.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				refreshEmployees();
			}
		});
		toolbar.add(btList);
		return toolbar;
	}
}
