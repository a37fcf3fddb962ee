/*
 * Shows a small internal frame where the user picks one of four report kinds for a fixed project
 * and a date range, then prints the chosen report. The constructor lays out the report combo and
 * the two date fields, with the print button below them. Pressing the button reads the selection
 * and both dates as strings and passes them, with the project id, to the matching AccountingUtils4
 * print call.
 */
package venice.view.wrkOrder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import kiwi.ui.DateChooserField;

import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils4;

/**
 * Picks a report of one project and its date range: the project's profit and loss, or its
 * invoices, quotes or sale orders. Create prints the report chosen.
 */
@SuppressWarnings("serial")
public class SelectReportFormProject extends JInternalFrame
{
	/**
	 * These texts are both the combo's items and the keys createPressed matches, so changing one
	 * changes the shown item and its match together.
	 */
	public static final String PROFIT_LOSS = "Profit Loss";
	public static final String INVOICES = "Invoices";
	public static final String QUOTES = "Quotes";
	public static final String SALES_ORDERS = "Sales Orders";

	String projectId;
	JComboBox reportB = new JComboBox(new String[] {PROFIT_LOSS, INVOICES, QUOTES, SALES_ORDERS});
	DateChooserField startDateF = new DateChooserField("yyyy-MM-dd");
	DateChooserField endDateF = new DateChooserField("yyyy-MM-dd");

	/**
	 * @param projectId the project's order number
	 */
	public SelectReportFormProject(String projectId)
	{
		// The frame is resizable and closable, but cannot be maximized or iconified.
		super(PropNames.getS("bt_reports"), true, true, false, false);
		this.projectId = projectId;
		// Only the end date gets a default (today); the start date is left as the field creates
		// it.
		endDateF.setDate(new Date());
		JPanel fields = new JPanel(new LabeledPairLayout());
		fields.setBackground(new Color(70, 70, 70));
		fields.add(label(PropNames.getS("bt_report")), "label");
		fields.add(reportB, "field");
		fields.add(label("From"), "label");
		fields.add(startDateF, "field");
		fields.add(label("To"), "label");
		fields.add(endDateF, "field");
		JButton create = new JButton(PropNames.getS("bt_print"));
		create.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				createPressed();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.setBackground(new Color(30, 30, 50));
		buttons.add(create);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		setSize(360, 180);
	}

	static JLabel label(String text)
	{
		// The trailing space keeps each label apart from its field.
		JLabel label = new JLabel(text + " ");
		label.setForeground(Color.white);
		return label;
	}

	static String dateOf(DateChooserField field)
	{
		Date date = field.getDate();
		// An unset date becomes "", which the print calls receive as that bound.
		return date == null ? "" : Utils.simpleDateFormat.format(date);
	}

	/** Prints the report chosen for the project over the dates given. */
	void createPressed()
	{
		String report = (String) reportB.getSelectedItem();
		String start = dateOf(startDateF);
		String end = dateOf(endDateF);
		// Each report is matched by equals against its constant; a selection that matches none of
		// the four prints nothing.
		if (PROFIT_LOSS.equals(report))
			AccountingUtils4.printProfitLossReport(start, end, projectId);
		else if (INVOICES.equals(report))
			AccountingUtils4.printInvoicesReport(start, end, projectId);
		else if (QUOTES.equals(report))
			AccountingUtils4.printQuotesReport(start, end, projectId);
		else if (SALES_ORDERS.equals(report))
			AccountingUtils4.printSalesOrdersReports(start, end, projectId);
	}
}
