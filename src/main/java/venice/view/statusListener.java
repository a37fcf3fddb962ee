package venice.view;

/**
 * A list that wants to hear when a details form changes the status of a record (delivered,
 * paid...), so it can show the new state. Lists register through
 * statusListenerUpdate.registerForStatusUpdate.
 */
public interface statusListener
{
	void conductStatusAction(statusData sd);
}
