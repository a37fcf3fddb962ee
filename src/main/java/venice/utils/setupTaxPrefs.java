/*
 * Modal dialog, titled from the bt_tax_cnf text, that holds a new SetupTaxPrefsP panel above a
 * close button.
 */
package venice.utils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The tax codes (SetupTaxPrefsP) in a dialog of their own, opened from the accounting
 * preferences.
 */
@SuppressWarnings("serial")
public class setupTaxPrefs extends JDialog
{
	SetupTaxPrefsP taxPrefs;

	public setupTaxPrefs(JDialog owner)
	{
		// The true makes the dialog modal, so its owner waits until it is closed.
		super(owner, PropNames.getS("bt_tax_cnf"), true);
		taxPrefs = new SetupTaxPrefsP();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(taxPrefs, BorderLayout.CENTER);

		JButton close = new JButton(PropNames.getS("bt_close"));
		close.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Disposes the dialog rather than hiding it.
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Fixed size instead of pack.
		setSize(600, 560);
		setLocationRelativeTo(owner);
	}
}
