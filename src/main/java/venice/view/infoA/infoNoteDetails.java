package venice.view.infoA;

import java.awt.Component;

/**
 * The notes tab of a InfoProductA record of the work order type (WrkOrderNotes under the record id),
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
