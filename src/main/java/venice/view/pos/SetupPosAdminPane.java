/*
 * Builds a vertical stack of three titled sections whose buttons pass the real work to DbAdmin or
 * to APosInitDialog. Export and import pass this panel to DbAdmin as the parent of any dialogs it
 * raises. The purge section and purgeHistory share the purgeDate field: the section shows it, and
 * the button reads it only when pressed, so the date used is the one picked at that moment.
 */
package venice.view.pos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import com.borland.jbcl.layout.VerticalFlowLayout;

import kiwi.ui.DateChooserField;
import venice.utils.DbAdmin;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.utils.AOptionPane;

/**
 * The Data Administration tab of the point of sale's setup: the business data exported to and
 * imported from a CSV file, the history older than a date purged, and the sample data removed.
 */
public class SetupPosAdminPane extends JPanel
{
	/**
	 * Added to the screen by createPurgePane and read by purgeHistory on each click; it can hold
	 * no date, which purgeHistory turns into the current time.
	 */
	DateChooserField purgeDate = new DateChooserField();

	public SetupPosAdminPane()
	{
		setLayout(new VerticalFlowLayout());
		setBorder(new EmptyBorder(20, 20, 20, 20));
		// The order of these three add calls sets the order of the sections from top to bottom.
		add(createExportImportPane());
		add(createPurgePane());
		add(createSampleDataDeletePane());
	}

	JPanel createExportImportPane()
	{
		JPanel pane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pane.setBorder(new TitledBorder(" " + PropNames.getS("bt_export_import") + " "));
		JButton exportButton = new JButton(PropNames.getS("bt_export_file"));
		exportButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				DbAdmin.exportBusinessData(SetupPosAdminPane.this);
			}
		});
		JButton importButton = new JButton(PropNames.getS("bt_import_data"));
		importButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				DbAdmin.importBusinessData(SetupPosAdminPane.this);
			}
		});
		pane.add(exportButton);
		pane.add(importButton);
		return pane;
	}

	JPanel createPurgePane()
	{
		JPanel pane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pane.setBorder(new TitledBorder(" " + PropNames.getS("bt_purge_data") + " "));
		JButton purgeButton = new JButton(PropNames.getS("bt_purge_data"));
		purgeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				purgeHistory();
			}
		});
		pane.add(purgeDate);
		// A blank label that only makes a gap between the date field and the button.
		pane.add(new JLabel("   "));
		pane.add(purgeButton);
		return pane;
	}

	/** Deletes the history (stock, orders, notes) older than the chosen date, today by default. */
	void purgeHistory()
	{
		Date date = purgeDate.getDate();
		if (date == null)
			date = new Date();
		// The prompt repeats the formatted cutoff date after the purge caption, so the user
		// confirms the exact date before anything is deleted.
		String message = PropNames.getS("bt_purge_data") + ": < " + Utils.simpleDateFormat.format(date) + " ?";
		// Any answer but yes, including closing the dialog, returns before purgeDBData, leaving
		// the data untouched.
		if (AOptionPane.showConfirmDialog(this, message) != JOptionPane.YES_OPTION)
			return;
		DbAdmin.purgeDBData(date);
	}

	JPanel createSampleDataDeletePane()
	{
		JPanel pane = new JPanel(new BorderLayout());
		pane.setBorder(new TitledBorder(" " + PropNames.getS("bt_delete_sample_data") + " "));
		JButton deleteButton = new JButton(PropNames.getS("bt_delete_all_sample"));
		deleteButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// A new dialog is built on every click, and nothing here keeps a reference to it.
				APosInitDialog initDialog = new APosInitDialog();
				initDialog.setLocation(100, 100);
				initDialog.setVisible(true);
			}
		});
		pane.add(new JLabel(PropNames.getS("bt_pos_all_removed")), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(deleteButton);
		pane.add(buttons, BorderLayout.SOUTH);
		return pane;
	}
}
