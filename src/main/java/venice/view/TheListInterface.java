/*
 * Contract for views that rebuild their displayed list on demand.
 */
package venice.view;

public interface TheListInterface {
	public void refreshTheList();
}
