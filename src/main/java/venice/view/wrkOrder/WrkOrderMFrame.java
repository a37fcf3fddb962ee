package venice.view.wrkOrder;

import javax.swing.JMenuBar;

import venice.utils.PropNames;
import venice.view.MainMultiFrame;
import venice.view.MainPane;
import venice.view.TheList;
import venice.view.organizer.organizerJobsPlannerDetails;

/**
 * The projects module (Services): the projects (work orders) in their list with the search
 * form, the new-project form and the printed list, and the planner of the stages of every
 * project.
 */
@SuppressWarnings("serial")
public class WrkOrderMFrame extends MainMultiFrame
{
	WrkOrderPane pPane;

	public WrkOrderMFrame()
	{
		super();
		pPane = new WrkOrderPane();
		addPanel(pPane, projectI, PropNames.getS("bt_projects").toUpperCase());
		addPanel(new organizerJobsPlannerDetails(null, this), taskI, PropNames.getS("bt_project_stages").toUpperCase());
	}

	protected void buildMenus()
	{
		subsystem = PropNames.getS("bt_services");
		menuBar = new JMenuBar();
		menuBar.setOpaque(true);
		menuBar.add(buildFileMenu());
		addMenus("PRJ");
		setJMenuBar(menuBar);
	}

	/**
	 * The projects pane: the list of projects (wrkOrderListFrame) on the pane's desktop, the
	 * project search form, a button for a new project, delete (the ticked or the selected
	 * projects), refresh, export and print of the list.
	 */
	static class WrkOrderPane extends MainPane
	{
		protected void addToolbar()
		{
			addDeleteTbBt = true;
			super.addToolbar();
		}

		protected javax.swing.JToolBar initToolbar()
		{
			addNewTbBt = true;
			return super.initToolbar();
		}

		protected void setupSerachForm()
		{
			sForm = new searchWrkOrder("", this);
			desktop.add(sForm, TOOLLAYER);
		}

		protected void createTheList()
		{
			docList = new wrkOrderListFrame(PropNames.getS("bt_projects"), desktop);
		}

		protected void newForm()
		{
			WrkOrderNew doc = new WrkOrderNew(null, this);
			TheList.displayFrame(doc, docList);
		}

		protected void printList()
		{
			printListR(PropNames.getS("bt_projects"));
		}
	}
}
