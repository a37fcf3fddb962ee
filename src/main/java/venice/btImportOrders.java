/*
 * Offers a small window with an import button and a close button under a result label. The import
 * button opens a file chooser, passes the chosen path to the order import and reports the outcome
 * in a dialog.
 */
package venice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.db.UseDBSpecial;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.utils.AOptionPane;

/**
 * The window that receives orders: it imports an order file (a CSV file of "Tablename:" blocks:
 * OrdCustomer, OrdHeader, OrdLine, or one plain table) through UseDBSpecial.importOrderFromCSV and
 * says whether it went in.
 */
public class btImportOrders extends JFrame
{
	/**
	 * The single space gives the label a line's height before any path is shown.
	 */
	private final JLabel result = new JLabel(" ");

	public btImportOrders()
	{
		super(PropNames.getS("bt_receive"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Color color = new Color(70, 70, 70);
		JButton importB = new JButton();
		JPanel importP = Utils.specifyBtn(this, importB, PropNames.getS("bt_import_file"), 160);
		importB.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				importPressed();
			}
		});
		JButton close = new JButton();
		JPanel closeP = Utils.specifyBtn(this, close, PropNames.getS("bt_close"));
		close.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.setBackground(new Color(50, 50, 50));
		buttons.add(importP);
		buttons.add(closeP);
		result.setForeground(Color.WHITE);
		result.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel main = new JPanel(new BorderLayout());
		main.setBackground(color);
		main.add(result, BorderLayout.CENTER);
		main.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(main);
		setSize(360, 130);
	}

	/** Asks for the order file and imports it. */
	void importPressed()
	{
		// A null or empty result stops here, so neither the label nor the database is touched.
		String file = Utils.choseFile(this, "wrk", "csv,txt", "CSV", true);
		if (file == null || file.length() == 0)
		{
			return;
		}
		boolean done = UseDBSpecial.importOrderFromCSV(file);
		// The path is shown whether or not the import worked; only the dialog tells success from
		// failure.
		result.setText(file);
		AOptionPane.showMessageDialog(this, done ? PropNames.getS("bt_import_data") + ": " + file
				: "The file could not be imported: " + file);
	}
}
