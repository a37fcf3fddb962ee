package venice.view.infoA;

import javax.swing.JDesktopPane;

import venice.view.TheDetails;

/**
 * The list of the InfoProductA records, record id first; a row opens this package's infoDetails.
 */
@SuppressWarnings("serial")
public class infoList extends venice.view.info.infoList
{
	public infoList(String title, JDesktopPane desktop)
	{
		super(title, desktop);
	}

	@Override
	protected String getInfoTable()
	{
		return "InfoProductA";
	}

	@Override
	protected String[] getInfoColumns()
	{
		return new String[] {"Record_ID", "Name", "Comment", "Description"};
	}

	@Override
	protected TheDetails getTheDetails(int selectedRow)
	{
		recordId = (String) sorter.getValueAt(selectedRow, 0);
		return new infoDetails(null, this);
	}
}
