package venice.view.customer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.utils.ATable;

/**
 * The list of the clients (table OrdClient) in the contacts tab; a row opens ClientDetails.
 */
@SuppressWarnings("serial")
public class ClientList extends TheList
{
	public ClientList(String title, JDesktopPane theDesktop, MainPane parent)
	{
		super(title, theDesktop);
		mainPane = parent;
	}

	@Override
	public ATable createTable()
	{
		return new RenderedTable(sorter)
		{
			public void updateRenderers()
			{
				Color color = new Color(110, 120, 110);
				Color fcolor = new Color(255, 255, 255);
				TableColumnModel colModel = getColumnModel();
				// the last (tick) column keeps its check box renderer
				for (int i = 0; i < colModel.getColumnCount() - 1; i++)
				{
					TableColumn column = colModel.getColumn(i);
					column.setCellRenderer(new LineCellRenderer(fcolor, color, 3));
				}
			}
		};
	}

	@Override
	protected void setupBottomMargin()
	{
		bottomMargin.setBackground(new Color(30, 30, 50));
		bottomMargin.setForeground(Color.white);
		JLabel caption = new JLabel("    " + PropNames.getS("bt_clients_caption") + "    ");
		caption.setForeground(Color.white);
		bottomMargin.add(caption, BorderLayout.CENTER);

		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		dummyPanel.setBackground(new Color(30, 30, 50));
		setGrossField(dummyPanel);
		dummyPanel.add(grossPanel);
		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize(new Dimension(50, 30));
		logo.setPreferredSize(new Dimension(50, 30));
		dummyPanel.add(logo);
		bottomMargin.add(dummyPanel, BorderLayout.EAST);
	}

	@Override
	protected void setupSorter()
	{
		// An empty refreshSql lists every client.
		if (refreshSql != null && refreshSql.length() > 0)
			theTableModel = new ClientTableModel(refreshSql);
		else
			theTableModel = new ClientTableModel();
		sorter = new TableSorter(theTableModel);
	}

	/**
	 * @param param a condition on the OrdClient columns, appended as it is; empty for all clients
	 */
	@Override
	public void refreshTheList(String param)
	{
		String query = "SELECT * FROM OrdClient";
		if (param != null && param.length() > 0)
			query += " WHERE " + param;
		query += " ORDER BY Surname";
		refreshSql = query;
		super.refreshTheList();
	}

	ClientDetails details;

	@Override
	protected TheDetails getTheDetails(int selectedRow)
	{
		recordId = new String((String) sorter.getValueAt(selectedRow, 0));
		// one client window at a time
		if (details != null)
			details.dispose();
		details = new ClientDetails(recordId, this);
		return details;
	}

	@Override
	public String getRecordID(int selectedRow)
	{
		return (String) sorter.getValueAt(selectedRow, 0);
	}

	@Override
	protected void deleteTheRecord()
	{
		recordId = new String((String) sorter.getValueAt(selectedRow, 0));
		deleteClientRows(recordId);
		super.deleteTheRecord();
	}

	/**
	 * Deletes the client with this ID, its actions and its notes (ClientDetails keeps them under
	 * Customer_ID = the client ID). Public: MainPane's delete-all calls it row by row.
	 */
	@Override
	public void deleteTheRecord(String recId)
	{
		deleteClientRows(recId);
		super.deleteTheRecord(recId);
	}

	static void deleteClientRows(String recId)
	{
		if (recId == null || recId.length() == 0)
			return;
		ConfigureAttr.deleteFromDB("OrdClient", "ID", recId);
		ConfigureAttr.deleteFromDB("OrdCustomerAction", "Customer_ID", recId);
		ConfigureAttr.deleteFromDB("OrdCustomerNotes", "Customer_ID", recId);
	}
}
