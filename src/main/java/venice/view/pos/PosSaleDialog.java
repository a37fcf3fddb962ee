package venice.view.pos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import venice.model.pos.thePosObject;
import venice.report.ProcessReport;
import venice.report.ReportUtils;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.utils.AOptionPane;

/**
 * The payment of a sale at the register: the amount to pay, the amount the customer hands over
 * and the change. Cash (or Enter) takes a cash payment, which must cover the amount; Credit Card
 * a card payment of the amount; Cancel (or Escape) goes back to the sale. A payment saves the sale
 * (the register's conductSale: an order of the POS, with its transaction and stock) and, when the
 * register prints receipts, writes the receipt as a PDF file in the reports folder
 * (receipt_yyyyMMdd_HHmmss.pdf).
 * The dialog is modal: the register clears its cart when it returns. While it is shown its keys
 * are its own, not the register's.
 */
public class PosSaleDialog extends JDialog implements KeyEventDispatcher
{
	/** The payment types the sale is saved with (thePosObject.saveSale). */
	public static final int PAY_CASH = 1;
	public static final int PAY_CARD = 2;

	PosMFrame parent;
	PosPane pane;
	String amount = "0.00";

	JLabel amountValue = new JLabel();
	JTextField paidField = new JTextField(10);
	JLabel changeValue = new JLabel();

	public PosSaleDialog(String amount, PosMFrame parent)
	{
		super(parent, PropNames.getS("bt_pay"), true);
		this.parent = parent;
		this.pane = parent.posPane;
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		getContentPane().add(createThePanel());
		addWindowListener(new WindowAdapter()
		{
			public void windowActivated(WindowEvent e)
			{
				paidField.requestFocusInWindow();
			}
		});
		resetVals(amount);
		pack();
		setLocationRelativeTo(parent);
	}

	JPanel createThePanel()
	{
		Color color = new Color(70, 70, 70);
		Font font = new Font("Arial", Font.BOLD, 24);

		JPanel values = new JPanel(new GridLayout(3, 2, 10, 10));
		values.setBackground(color);
		values.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

		amountValue.setFont(font);
		amountValue.setForeground(Color.GREEN);
		amountValue.setHorizontalAlignment(JLabel.RIGHT);
		paidField.setFont(font);
		paidField.setHorizontalAlignment(JTextField.RIGHT);
		changeValue.setFont(font);
		changeValue.setForeground(Color.YELLOW);
		changeValue.setHorizontalAlignment(JLabel.RIGHT);
		paidField.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				showChange();
			}

			public void removeUpdate(DocumentEvent e)
			{
				showChange();
			}

			public void changedUpdate(DocumentEvent e)
			{
				showChange();
			}
		});

		values.add(caption("bt_invoice_total", font));
		values.add(amountValue);
		values.add(caption("bt_amount_paid", font));
		values.add(paidField);
		values.add(caption("bt_pos_change", font));
		values.add(changeValue);

		JButton cash = button(PropNames.getS("bt_cash"));
		cash.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cashPressed();
			}
		});
		JButton card = button(PropNames.getS("bt_credit_card"));
		card.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cardPressed();
			}
		});
		JButton cancel = button(PropNames.getS("bt_cancel"));
		cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.setBackground(new Color(50, 50, 50));
		buttons.add(cash);
		buttons.add(card);
		buttons.add(cancel);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(color);
		panel.add(values, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	JLabel caption(String key, Font font)
	{
		JLabel label = new JLabel(PropNames.getS(key));
		label.setFont(font);
		label.setForeground(Color.WHITE);
		return label;
	}

	JButton button(String text)
	{
		JButton button = new JButton(text);
		button.setFont(new Font("Arial", Font.BOLD, 18));
		button.setBackground(new Color(100, 100, 100));
		button.setForeground(Color.WHITE);
		return button;
	}

	/** A new sale of this amount: nothing handed over yet. */
	public void resetVals(String amount)
	{
		this.amount = amount == null || amount.length() == 0 ? "0.00" : amount;
		amountValue.setText(this.amount);
		paidField.setText("");
		changeValue.setText("");
	}

	double due()
	{
		return NumberUtils.stringToMoney(amount);
	}

	/** The amount handed over; nothing typed means the exact amount. */
	double paid()
	{
		String paidS = paidField.getText().trim();
		if (paidS.length() == 0)
			return due();
		return NumberUtils.stringToMoney(paidS);
	}

	void showChange()
	{
		double change = paid() - due();
		changeValue.setText(change >= 0 ? NumberUtils.showMoney(change) : "");
	}

	void cashPressed()
	{
		double paid = paid();
		if (paid < due())
		{
			AOptionPane.showMessageDialog(this, PropNames.getS("bt_amount_paid") + " < "
					+ PropNames.getS("bt_invoice_total"));
			return;
		}
		pay(PAY_CASH, paid, paid - due());
	}

	void cardPressed()
	{
		pay(PAY_CARD, due(), 0.0);
	}

	/**
	 * Saves the sale of the register's cart, prints its receipt when the register prints them,
	 * and closes the dialog.
	 */
	void pay(int payType, double paid, double change)
	{
		try
		{
			ArrayList<thePosObject> items = new ArrayList<thePosObject>(pane.items.getModel().getItems());
			int discount = Integer.parseInt(pane.discField.getStringValue().replaceAll("%", "").trim());
			double[] total = pane.items.getModel().calculateTotal(discount);
			pane.conductSale(due(), payType);
			if (pane.isPrintReceipt() && items.size() > 0)
				printReceipt(items, total, discount, payType, paid, change);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			AOptionPane.showMessageDialog(this, "Failed to save");
		}
		setVisible(false);
	}

	/**
	 * Writes the receipt of the sale as a PDF file through the report machinery: the company's
	 * details, the lines (name, quantity, unit price, amount), then the discount, the tax, the
	 * payment and the change, and the total.
	 */
	void printReceipt(ArrayList<thePosObject> items, double[] total, int discount, int payType,
			double paid, double change)
	{
		DefaultTableModel model = new DefaultTableModel(
				new String[] {"Product_Name", "Quantity", "Price", "Amount"}, 0);
		double linesTotal = 0.0;
		for (thePosObject item : items)
		{
			linesTotal += item.getNetPrice();
			model.addRow(new Object[] {item.getObjectValue("Product_Name"),
					NumberUtils.showMoney(item.getQuantity()),
					NumberUtils.showMoney(NumberUtils.stringToMoney(item.getObjectValue("Net_Price"))),
					NumberUtils.showMoney(item.getNetPrice())});
		}
		if (discount > 0)
			model.addRow(new Object[] {PropNames.getS("bt_invoice_discount"), discount + "%", "",
					"-" + NumberUtils.showMoney(linesTotal * discount / 100)});
		model.addRow(new Object[] {PropNames.getS("bt_tax_l_type"), "", "", NumberUtils.showMoney(total[1])});
		String payment = payType == PAY_CASH ? PropNames.getS("bt_cash") : PropNames.getS("bt_credit_card");
		model.addRow(new Object[] {payment, "", "", NumberUtils.showMoney(paid)});
		if (payType == PAY_CASH)
			model.addRow(new Object[] {PropNames.getS("bt_pos_change"), "", "", NumberUtils.showMoney(change)});

		// the generic list design, written for these columns as the lists' prints write it
		String name = "listReport";
		ReportUtils.createListReportFile(model, name);
		// the layout is written again for every receipt, so the compiled one is stale
		File jasper = new File(Utils.reportPath + name + ".jasper");
		if (jasper.exists())
			jasper.delete();
		ProcessReport.setReportFileName(name);
		ProcessReport.compile();

		Date now = new Date();
		String title = PropNames.getS("bt_invoice_sale_receipt_title") + "|"
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
		HashMap parameters = Utils.createCopanyData(title);
		parameters.put("TotalCaption", PropNames.getS("bt_invoice_total"));
		parameters.put("Total", NumberUtils.showMoney(due()));
		ProcessReport.fillReport(parameters, model);

		String pdf = Utils.reportPath + "receipt_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(now) + ".pdf";
		ProcessReport.exportToPDF(name, pdf);
	}

	/** Enter pays cash, Escape goes back to the sale, while the dialog is shown. */
	public boolean dispatchKeyEvent(KeyEvent e)
	{
		if (!isVisible() || e.getID() != KeyEvent.KEY_PRESSED)
			return false;
		switch (e.getKeyCode())
		{
		case KeyEvent.VK_ENTER:
			cashPressed();
			return true;
		case KeyEvent.VK_ESCAPE:
			setVisible(false);
			return true;
		}
		return false;
	}

	/**
	 * While the dialog is shown it takes the keys instead of the register, which gets them back
	 * when it closes.
	 */
	@Override
	public void setVisible(boolean in)
	{
		KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		if (in)
		{
			kfm.removeKeyEventDispatcher(pane);
			kfm.addKeyEventDispatcher(this);
		}
		else
		{
			kfm.removeKeyEventDispatcher(this);
			if (pane.isShowing())
				kfm.addKeyEventDispatcher(pane);
		}
		super.setVisible(in);
	}
}
