/*
 * Plugs the client pieces into MainPane's hooks: the list is a ClientList that lets several rows
 * be selected at once, and the search form sits on the desktop's tool layer and is shown from a
 * toolbar button. New opens a clientNew form, and import, export and printing all act on
 * OrdClient, with the calendar directory as the folder.
 */
package venice.view.customer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainPane;

/**
 * The clients tab of the contacts pane: the ClientList, the client search form (id, surname,
 * category), a New button that opens the new-client form, and import/export of OrdClient.
 */
@SuppressWarnings("serial")
public class ClientPane extends MainPane
{
	public ClientPane()
	{
		super();
	}

	@Override
	protected void createTheList()
	{
		docList = new ClientList(PropNames.getS("bt_clients_caption"), desktop, this);
		docList.setListSelectionModel(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	@Override
	protected void setupSerachForm()
	{
		sForm = new searchCustomer("", this);
		// The form is added to the desktop once, here; the find button only moves and shows it, so
		// the same form is reused on each search.
		desktop.add(sForm, TOOLLAYER);
	}

	@Override
	protected JToolBar initToolbar()
	{
		// Both flags are set before super.initToolbar() runs, so they are in place while the base
		// toolbar is built.
		addNewTbBt = true;
		addDeleteTbBt = true;
		JToolBar toolbar = super.initToolbar();
		toolbar.add(new JLabel("       "));
		// opens the client search form (id, surname, category)
		JButton lFind = new JButton();
		Utils.specifyButtonScaled(this, lFind, 27, 27, "ic_magnifier.png", "ci.gif", "ci.gif", 8);
		lFind.setToolTipText(PropNames.getS("bt_search"));
		lFind.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				// Each press puts the form back at 90, 90 before showing it, wherever it was last
				// left.
				sForm.setLocation(90, 90);
				sForm.setVisible(true);
			}
		});
		toolbar.add(lFind);
		toolbar.add(new JLabel("       "));
		JButton lImport = new JButton();
		Utils.specifyButtonScaled(this, lImport, 27, 27, "ic_import_icon.png", "ci.gif", "ci.gif", 4);
		lImport.setToolTipText(PropNames.getS("bt_import_table"));
		lImport.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				// ID is given as the key column of OrdClient for the imported rows.
				importPressed("OrdClient", Utils.calendarDir, "ID");
			}
		});
		toolbar.add(lImport);
		return toolbar;
	}

	@Override
	protected void newForm()
	{
		clientNew doc = new clientNew(this);
		setFormLocation(doc);
	}

	@Override
	protected void exportToCSVPressed()
	{
		exportPressed("OrdClient", Utils.calendarDir);
	}

	@Override
	protected void printList()
	{
		printListR(PropNames.getS("bt_clients_caption"));
	}
}
