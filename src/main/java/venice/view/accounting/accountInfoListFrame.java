package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.JLabel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TableSorter;
import venice.view.TheListPane;
import venice.view.TheTableModel;

/**
 * A picker over the chart of accounts: the row chosen is handed back to the parent (a field
 * with a list button) through runChildCommand, which gets the value of column keyValuePos
 * (0 the account number, 1 its name), and the picker closes.
 */
public class accountInfoListFrame extends JDialog
{
	/** The column whose value is handed back. */
	public int keyValuePos = 0;

	protected JParentPanel parentPanel;
	protected TheListPane listPane;

	/**
	 * @param type 1 opens the picker modal, so the caller waits for the choice; 0 leaves it
	 *             modeless
	 */
	public accountInfoListFrame(Dialog owner, String title, JParentPanel parent, int type)
	{
		super(owner, title, type == 1);
		this.parentPanel = parent;
		listPane = new TheListPane(createModel())
		{
			public void runChildCommand(String in, String name)
			{
				choose(in);
			}

			protected void setupSorter()
			{
				sorter = new TableSorter(createModel());
			}
		};
		JLabel caption = new JLabel("  " + captionText());
		caption.setForeground(Color.WHITE);
		caption.setOpaque(true);
		caption.setBackground(new Color(30, 30, 50));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(caption, BorderLayout.NORTH);
		getContentPane().add(listPane, BorderLayout.CENTER);
		setIconImage(Utils.getImage("v.gif", this));
		setSize(520, 400);
		setLocationRelativeTo(owner);
	}

	/** The postable (detail) accounts, by number. */
	protected TheTableModel createModel()
	{
		return new AccountInfoTableModel("SELECT * FROM AccountInfo WHERE Account_Type='Details' ORDER BY Account_Number ");
	}

	protected String captionText()
	{
		return PropNames.getS("bt_report_chart_accounts");
	}

	/** in holds the row's values, each followed by '#'. */
	protected void choose(String in)
	{
		String[] vals = in.split("#");
		int pos = keyValuePos >= 0 && keyValuePos < vals.length ? keyValuePos : 0;
		if (parentPanel != null)
			parentPanel.runChildCommand(vals[pos], getTitle());
		dispose();
	}
}
