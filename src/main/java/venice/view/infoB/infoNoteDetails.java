package venice.view.infoB;

import java.awt.Component;

/**
 * The notes tab of a InfoProductB record of the work order type (WrkOrderNotes under the record id),
 * as for the records of venice.view.info.
 */
@SuppressWarnings("serial")
public class infoNoteDetails extends venice.view.info.infoNoteDetails
{
	public infoNoteDetails(Component tabs, String recordId)
	{
		super(tabs, recordId);
	}
}
