package venice.view;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import venice.muranoDesktop;
import venice.utils.PropNames;
import venice.utils.Utils;

/**
 * A small internal frame of up to six buttons over the desktop of a module or a form. By default
 * (the "Subsystems" button of a module's toolbar) it opens the other modules of the suite: sales,
 * purchases, inventory, customers, accounts and services. Forms give it their own buttons by
 * overriding addButtons (which captions and adds jBtPanel1..6 to jPanel1) and the
 * jButton1..6_actionPerformed actions.
 */
public class buttonForm extends JInternalFrame
{
	protected JPanel jPanel1 = new JPanel();
	protected JButton jBtPanel1 = new JButton();
	protected JButton jBtPanel2 = new JButton();
	protected JButton jBtPanel3 = new JButton();
	protected JButton jBtPanel4 = new JButton();
	protected JButton jBtPanel5 = new JButton();
	protected JButton jBtPanel6 = new JButton();

	protected Object parent;

	public buttonForm(String title, Object parent)
	{
		// Resizable, closable, iconifiable: the close box hides it to be shown again.
		super(title, true, true, false, true);
		this.parent = parent;
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		jPanel1.setLayout(new GridLayout(0, 1, 2, 2));
		jPanel1.setBackground(new Color(70, 70, 70));
		jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		JButton[] buttons = { jBtPanel1, jBtPanel2, jBtPanel3, jBtPanel4, jBtPanel5, jBtPanel6 };
		for (int i = 0; i < buttons.length; i++)
		{
			final int n = i + 1;
			buttons[i].setFont(new Font("Arial", Font.BOLD, 12));
			buttons[i].setBackground(new Color(60, 60, 60));
			buttons[i].setForeground(Color.WHITE);
			buttons[i].addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					buttonPressed(n, e);
				}
			});
		}
		addButtons();
		getContentPane().setLayout(new FlowLayout());
		getContentPane().setBackground(new Color(70, 70, 70));
		getContentPane().add(jPanel1);
		setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		pack();
	}

	private void buttonPressed(int n, ActionEvent e)
	{
		switch (n)
		{
		case 1: jButton1_actionPerformed(e); break;
		case 2: jButton2_actionPerformed(e); break;
		case 3: jButton3_actionPerformed(e); break;
		case 4: jButton4_actionPerformed(e); break;
		case 5: jButton5_actionPerformed(e); break;
		default: jButton6_actionPerformed(e);
		}
	}

	/** The modules of the suite. */
	protected void addButtons()
	{
		jBtPanel1.setText(PropNames.getS("bt_sales"));
		jBtPanel2.setText(PropNames.getS("bt_purchases"));
		jBtPanel3.setText(PropNames.getS("bt_inventory"));
		jBtPanel4.setText(PropNames.getS("bt_crm"));
		jBtPanel5.setText(PropNames.getS("bt_accounts"));
		jBtPanel6.setText(PropNames.getS("bt_services"));
		jPanel1.add(jBtPanel1, null);
		jPanel1.add(jBtPanel2, null);
		jPanel1.add(jBtPanel3, null);
		jPanel1.add(jBtPanel4, null);
		jPanel1.add(jBtPanel5, null);
		jPanel1.add(jBtPanel6, null);
	}

	protected void jButton1_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createOrderInstance();
		muranoDesktop.orderMFrame.setVisible(true);
		setVisible(false);
	}

	protected void jButton2_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createPrchOrderInstance();
		muranoDesktop.purchOrderMFrame.setVisible(true);
		setVisible(false);
	}

	protected void jButton3_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createStockInstance();
		muranoDesktop.stockFrame.setVisible(true);
		setVisible(false);
	}

	protected void jButton4_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createCustomerInstance().setVisible(true);
		setVisible(false);
	}

	protected void jButton5_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createAccountingInstance();
		muranoDesktop.accountingMFrame.setVisible(true);
		setVisible(false);
	}

	protected void jButton6_actionPerformed(ActionEvent e)
	{
		muranoDesktop.createWrkOrderInstance();
		muranoDesktop.wrkOrderMFrame.setVisible(true);
		setVisible(false);
	}
}
