package venice.view.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

import venice.report.ReportUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TheList;
import venice.view.mainFrame;

/**
 * The information module: the InfoProduct records in a list on the frame's desktop, the
 * information search form (name, keyword), a form for a new record, and the printed list.
 */
@SuppressWarnings("serial")
public class infoFrame extends mainFrame
{
	public infoFrame()
	{
		super();
		setTitle(PropNames.getS("bt_notes"));
	}

	@Override
	protected void createTheList()
	{
		docList = new infoList("Info", desktop);
	}

	@Override
	protected void setupSerachForm()
	{
		sForm = new searchInfo("", this);
		desktop.add(sForm, TOOLLAYER);
	}

	/** The search form gives no list of its own: the frame's list is searched. */
	@Override
	public void runTheSearch(String searchStr, TheList list)
	{
		(list == null ? docList : list).refreshTheList(null, searchStr);
	}

	/** The frame's toolbar with a button for a new record. */
	@Override
	protected JToolBar initToolbar()
	{
		JToolBar toolbar = super.initToolbar();
		JButton btNew = new JButton();
		Utils.specifyButtonScaled(this, btNew, 27, 27, "ic_pen.png", "ci.gif", "ci.gif", 8);
		btNew.setToolTipText(PropNames.getS("bt_new"));
		btNew.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				newForm();
			}
		});
		toolbar.add(btNew, 0);
		return toolbar;
	}

	@Override
	protected void newForm()
	{
		// the list is the form's parent, so that a saved record shows in it
		infoDetails doc = new infoDetails(null, docList, null, desktop);
		TheList.displayFrame(doc, docList);
	}

	@Override
	protected void printList()
	{
		ReportUtils.createListReportFile(docList.sorter.getTheTableModel(), null);
		printListR("listReport", "Info");
	}
}
