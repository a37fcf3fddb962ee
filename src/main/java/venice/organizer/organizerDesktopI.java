package venice.organizer;

import venice.view.customer.CustomerMFrame;
import venice.view.organizer.OrganizerPlannerDetails;
import venice.view.organizer.organizerContactDetails;
import venice.view.organizer.organizerSimpleNoteDetailsA;

/**
 * What the organizer's forms and the mailer ask of the organizer desktop (venice.OrganizerDesktop):
 * its note, planner and contact screens (to refresh them when a mail files something there), its
 * customer frame, and whether the full functionality is on.
 */
public interface organizerDesktopI
{
	organizerSimpleNoteDetailsA getOrganizerSimpleNoteDetails();

	OrganizerPlannerDetails getOrganizerPlannerDetails();

	organizerContactDetails getOrganizerContactDetails();

	CustomerMFrame getCustomerMFrame();

	boolean getFullFunctionality();
}
