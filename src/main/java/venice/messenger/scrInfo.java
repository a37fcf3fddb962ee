package venice.messenger;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.swing.SwingUtilities;

import venice.launchPadI;
import venice.utils.MessagesUtils;

/**
 * The pictures of the launch pads (the organizer's picture slot, the desktop's flash picture).
 * They are kept in the folder wrk/Inbox/Screens: the index file screens.txt has one line per slot,
 * "slot#picture file#link address", beside the picture files it names. The instance watches the
 * index and, when it changes, asks the launch pad to show the new pictures (updateDesktop).
 */
public class scrInfo
{
	public static final String SCREENS_DIR = "./wrk/Inbox/Screens";
	public static final String INDEX_FILE = "screens.txt";

	private static scrInfo instance;

	private launchPadI desk;
	private long indexTime = 0;

	private scrInfo(launchPadI desk)
	{
		this.desk = desk;
		Thread watcher = new Thread("scrInfo")
		{
			public void run()
			{
				while (true)
				{
					checkIndex();
					try
					{
						Thread.sleep(MessagesUtils.SLEEP_TIME);
					}
					catch (InterruptedException ex)
					{
						return;
					}
				}
			}
		};
		watcher.setDaemon(true);
		watcher.start();
	}

	/** The one instance; the launch pad given last is the one told of new pictures. */
	public static synchronized scrInfo getInstance(launchPadI desk)
	{
		if (instance == null)
		{
			instance = new scrInfo(desk);
		}
		else
		{
			instance.desk = desk;
		}
		return instance;
	}

	private void checkIndex()
	{
		File index = new File(SCREENS_DIR, INDEX_FILE);
		long time = index.exists() ? index.lastModified() : 0;
		if (time != 0 && time != indexTime)
		{
			indexTime = time;
			final launchPadI target = desk;
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					target.updateDesktop();
				}
			});
		}
	}

	/** The picture and link of a slot, from the index; both null when the slot has none. */
	public nameURLStruct extractNameUrl(int slot)
	{
		File index = new File(SCREENS_DIR, INDEX_FILE);
		if (index.exists())
		{
			try (BufferedReader in = new BufferedReader(
					new InputStreamReader(new FileInputStream(index), StandardCharsets.UTF_8)))
			{
				String line;
				while ((line = in.readLine()) != null)
				{
					String[] parts = line.trim().split("#", -1);
					if (parts.length >= 2 && parts[0].trim().equals(String.valueOf(slot)))
					{
						String name = parts[1].trim();
						String url = parts.length > 2 ? parts[2].trim() : "";
						return new nameURLStruct(name.length() > 0 ? name : null, url.length() > 0 ? url : null);
					}
				}
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		return new nameURLStruct(null, null);
	}

	/**
	 * The picture of a slot, loaded for cmp; null when the slot no longer shows the picture
	 * name or its file is missing.
	 */
	public static Image getImage(int slot, String name, Component cmp)
	{
		if (name == null || instance == null || !name.equals(instance.extractNameUrl(slot).name))
		{
			return null;
		}
		File file = new File(SCREENS_DIR, name);
		if (!file.exists())
		{
			return null;
		}
		Image image = Toolkit.getDefaultToolkit().createImage(file.getPath());
		MediaTracker tracker = new MediaTracker(cmp);
		tracker.addImage(image, 0);
		try
		{
			tracker.waitForID(0);
		}
		catch (InterruptedException ex)
		{
			return null;
		}
		return tracker.isErrorID(0) ? null : image;
	}

	/**
	 * The file of the picture name; without one, the picture in use (fileName) when it exists,
	 * else null.
	 */
	public static File getImageFile(String name, String fileName)
	{
		if (name != null)
		{
			File file = new File(SCREENS_DIR, name);
			if (file.exists())
			{
				return file;
			}
		}
		File current = new File(fileName);
		return current.exists() ? current : null;
	}
}
