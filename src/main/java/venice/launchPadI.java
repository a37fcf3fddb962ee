/*
 * Lets a launch pad be told to show new desktop pictures.
 */
package venice;

public interface launchPadI
{
    /**
     * scrInfo calls this on the Swing event thread whenever the screens.txt modification time
     * changes.
     */
    void updateDesktop();
}
