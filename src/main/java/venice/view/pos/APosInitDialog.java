/*
 * A modal, fixed-size dialog with a message in the centre and a row of buttons below it. Close
 * only disposes the dialog, while the delete button first runs deleteSampleData and then disposes
 * it.
 */
package venice.view.pos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;

/**
 * The point of sale's counterpart of AInitDialog: it says that all sample data is removed from
 * the point of sale's database and, when asked, removes it (the catalogue, stock, customers,
 * sales and their transactions: SetupPosPrefs.deleteSampleDataS).
 */
public class APosInitDialog extends JDialog
{
	/**
	 * The shared background of the content pane, the outer panel and the text panel; the button
	 * row uses its own darker grey.
	 */
	Color color = UICobstants.darkGrey70;

	public APosInitDialog()
	{
		setTitle(PropNames.getS("bt_delete_sample_data"));
		setModal(true);
		getContentPane().add(createThePanel());
		getContentPane().setBackground(color);
		setSize(360, 200);
		setResizable(false);
	}

	JPanel createThePanel()
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(color);

		JPanel textPanel = new JPanel(new FlowLayout());
		textPanel.setBackground(color);
		textPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		// The HTML wrapper makes the label render the message centred.
		JLabel description = new JLabel("<HTML><CENTER>" + PropNames.getS("bt_pos_all_removed")
				+ "</CENTER></HTML>");
		description.setForeground(Color.WHITE);
		textPanel.add(description);

		JButton deleteButton = new JButton();
		JPanel deletePanel = Utils.specifyBtn(this, deleteButton, PropNames.getS("bt_delete_all_sample"));
		deleteButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The deletion runs on the event thread before dispose, so the dialog stays open
				// until deleteSampleDataS returns.
				deleteSampleData();
				dispose();
			}
		});

		JButton closeButton = new JButton();
		JPanel closePanel = Utils.specifyBtn(this, closeButton, PropNames.getS("bt_close"));
		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		JPanel buttons = new JPanel(new FlowLayout());
		buttons.setBackground(new Color(50, 50, 50));
		// Close goes in first, so FlowLayout places it to the left of the delete button.
		buttons.add(closePanel);
		buttons.add(deletePanel);

		panel.add(textPanel, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * The button calls this hook rather than SetupPosPrefs directly, so a subclass can override
	 * it.
	 */
	void deleteSampleData()
	{
		SetupPosPrefs.deleteSampleDataS();
	}
}
