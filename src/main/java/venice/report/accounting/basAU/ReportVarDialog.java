/*
 * Shows the business activity statement for a period in a non-modal dialog. The constructor calls
 * varNames.loadAttrs for the company name, the address and the current quarter, puts that quarter
 * into the date fields, lays out the panels and runs calculate once. Calculate and the basis
 * buttons share that one VarNames, whose figures each run overwrites. Print calls
 * FormatReportUtils without passing any value from the dialog.
 */
package venice.report.accounting.basAU;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import kiwi.ui.DateChooserField;
import venice.report.accounting.FormatReportUtils;
import venice.utils.PropNames;
import venice.utils.Utils;

/**
 * The business activity statement (Australia): the period (the current quarter to start with)
 * and the basis, accrual or cash; Calculate fills in total sales (G1), non-capital purchases
 * (G11), GST on sales (1A) and GST on purchases (1B) from the accounts, in whole dollars; Print
 * builds the statement's pages.
 *
 * On the cash basis the sales and the GST on them are what was received in the period; the
 * purchases are taken as billed.
 */
public class ReportVarDialog extends JDialog {

	/**
	 * Holds the period and the last figures worked out; calculate writes the dates into it before
	 * any figure is reset.
	 */
	VarNames varNames = new VarNames();

	DateChooserField startDateF = new DateChooserField("yyyy-MM-dd");
	DateChooserField endDateF = new DateChooserField("yyyy-MM-dd");
	JRadioButton accrualB = new JRadioButton(PropNames.getS("bt_accrual"), true);
	JRadioButton cashB = new JRadioButton(PropNames.getS("bt_cash"));

	/**
	 * The four figure fields are read-only and change only when calculate runs.
	 */
	JTextField totalSalesF = field();
	JTextField nonCapitalPurchasesF = field();
	JTextField gstOnSalesF = field();
	JTextField gstOnPurchasesF = field();

	public ReportVarDialog(Frame owner) {
		super(owner, PropNames.getS("bt_business_activity_report"), false);

		// loadAttrs must run before the two parses, since it sets the quarter they read; if a
		// parse fails the stack trace is printed and the field keeps its own default.
		varNames.loadAttrs();
		try {
			startDateF.setDate(Utils.simpleDateFormat.parse(varNames.getDayMonthYearStart()));
			endDateF.setDate(Utils.simpleDateFormat.parse(varNames.getDayMonthYearEnd()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		JPanel top = new JPanel(new GridLayout(0, 2, 6, 4));
		JLabel companyL = new JLabel(varNames.getNameCompany() == null ? "" : varNames.getNameCompany());
		top.add(companyL);
		top.add(new JLabel(varNames.getAddressCompany() == null ? "" : varNames.getAddressCompany()));
		top.add(new JLabel(PropNames.getS("bt_from")));
		top.add(startDateF);
		top.add(new JLabel(PropNames.getS("bt_to")));
		top.add(endDateF);
		ButtonGroup basis = new ButtonGroup();
		basis.add(accrualB);
		basis.add(cashB);
		top.add(accrualB);
		top.add(cashB);

		JPanel figures = new JPanel(new GridLayout(0, 2, 6, 4));
		figures.add(new JLabel(PropNames.getS("bt_bas_total_sales")));
		figures.add(totalSalesF);
		figures.add(new JLabel(PropNames.getS("bt_bas_non_capital_purchases")));
		figures.add(nonCapitalPurchasesF);
		figures.add(new JLabel(PropNames.getS("bt_bas_gst_on_sales")));
		figures.add(gstOnSalesF);
		figures.add(new JLabel(PropNames.getS("bt_bas_gst_on_purchases")));
		figures.add(gstOnPurchasesF);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton calculateB = new JButton(PropNames.getS("bt_calculate"));
		calculateB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				calculate();
			}
		});
		JButton printB = new JButton(PropNames.getS("bt_print"));
		printB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FormatReportUtils.createTestReportBas();
			}
		});
		JButton closeB = new JButton(PropNames.getS("bt_close"));
		closeB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(calculateB);
		buttons.add(printB);
		buttons.add(closeB);

		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.add(top, BorderLayout.NORTH);
		content.add(figures, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
		setLocationRelativeTo(owner);

		// Runs once the dialog is built so it opens with figures, on the accrual basis because
		// accrualB starts selected.
		calculate();
	}

	/**
	 * Right-aligned, twelve columns and not editable, so the user cannot change a worked-out
	 * figure.
	 */
	static JTextField field() {
		JTextField out = new JTextField(12);
		out.setEditable(false);
		out.setHorizontalAlignment(JTextField.RIGHT);
		return out;
	}

	/** Works the figures out for the period and basis chosen. */
	void calculate() {
		Date start = startDateF.getDate();
		Date end = endDateF.getDate();
		// With either date empty, the fields keep the figures of the last run.
		if (start == null || end == null) return;
		// Every VarNames query reads the stored period, so the dates have to be set before the
		// resets.
		varNames.setDates(Utils.simpleDateFormat.format(start), Utils.simpleDateFormat.format(end));

		// Sets 1A, 1B, G11 and a G1 without GST on the accrual basis. The branch below then
		// replaces G1 with a GST-inclusive total, and on the cash basis also replaces 1A, so it
		// must come after this call or its values would be overwritten. The purchases stay on the
		// accrual figures.
		varNames.resetAttrsAcrual();
		if (cashB.isSelected()) {
			varNames.resetTotalSalesCashPlusTax();
			varNames.resetTotalGstCash();
		} else {
			varNames.resetTotalSalesAcrualPlusTax();
		}
		totalSalesF.setText(varNames.getTotalSales1());
		nonCapitalPurchasesF.setText(varNames.getNonCapitalPurchases());
		gstOnSalesF.setText(varNames.getGstOnSalesOrGstInstalment());
		gstOnPurchasesF.setText(varNames.getGstOnPurchases());
	}
}
