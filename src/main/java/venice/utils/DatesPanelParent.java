package venice.utils;

/**
 * Owner of a DatesPanel: told to recompute its figures when the user picks another interval
 * or other dates.
 */
public interface DatesPanelParent {
	public void runUpdate();
}
