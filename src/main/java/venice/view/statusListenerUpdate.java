package venice.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The action of a status button (Delivered, Paid...): it runs statusBrodcusterExecute, which
 * changes the record's status and returns what changed, then tells every registered list, so
 * the lists showing that record refresh. Lists are held weakly: a list that is closed and dropped
 * stops being told.
 */
public abstract class statusListenerUpdate implements ActionListener
{
	private static final Set<statusListener> listeners =
			Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<statusListener, Boolean>()));

	public static void registerForStatusUpdate(statusListener listener)
	{
		if (listener != null)
		{
			listeners.add(listener);
		}
	}

	/** Changes the status of the record and returns the change, or null when nothing changed. */
	public abstract statusData statusBrodcusterExecute();

	public void actionPerformed(ActionEvent e)
	{
		statusData sd = statusBrodcusterExecute();
		statusListener[] all;
		synchronized (listeners)
		{
			all = listeners.toArray(new statusListener[0]);
		}
		for (statusListener listener : all)
		{
			listener.conductStatusAction(sd);
		}
	}
}
