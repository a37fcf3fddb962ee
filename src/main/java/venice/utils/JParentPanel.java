package venice.utils;

/**
 * A panel or frame that opens child lists and forms and is told by them when something happened:
 * a list hands over the id of the chosen row, a form asks its parent to refresh.
 */
public interface JParentPanel {
	/**
	 * @param in   what the child passes: a record id, a selected value, or "" for a refresh
	 * @param name the name of the child or of the command
	 */
	public void runChildCommand(String in, String name);
}
