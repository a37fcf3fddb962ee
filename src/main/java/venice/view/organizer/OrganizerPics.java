package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import venice.OrganizerDesktop;
import venice.db.UseDB;
import venice.utils.Utils;
import venice.utils.browserControl;

/**
 * The organizer's start screen: the desktop picture (images/flash_1.jpg, or the one the news
 * service sends through updateDesktop) and the organizer's own pictures, the files listed in
 * Setup under the organizer's pictures (FileAttachment rows "SYSTEM" / "0"), shown one at a time
 * with the arrows. A click on the picture opens url (the news link) in the browser.
 */
@SuppressWarnings("serial")
public class OrganizerPics extends JPanel {

	static final int width = 380;
	static final int height = 410;

	public JLabel ll = new JLabel("", SwingConstants.CENTER);
	public String url = "";
	/** The pictures shown in turn (scaled Images), the desktop picture first. */
	public Vector imagesV = new Vector();
	/** Their file names, in the same order. */
	public Vector imagesNamesV = new Vector();

	int current = 0;

	public OrganizerPics(OrganizerDesktop desktop) {
		super(new BorderLayout());
		// the desktop's link until the news service sends another
		url = desktop == null || desktop.url == null ? "" : desktop.url;
		setBackground(Color.BLACK);
		ll.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		ll.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (url != null && url.length() > 0)
					browserControl.displayURL(url);
			}
		});
		add(ll, BorderLayout.CENTER);

		JPanel nav = new JPanel(new FlowLayout(FlowLayout.CENTER));
		nav.setBackground(new Color(50, 50, 50));
		nav.add(navButton("<", -1));
		nav.add(navButton(">", 1));
		add(nav, BorderLayout.SOUTH);
		setupImages();
	}

	JButton navButton(String text, final int step) {
		JButton b = new JButton(text);
		b.setFocusable(false);
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				show(current + step);
			}
		});
		return b;
	}

	/**
	 * Reads the pictures again: the desktop picture, then the organizer's pictures from Setup
	 * that are image files and exist; shows the first.
	 */
	public void setupImages() {
		imagesV.clear();
		imagesNamesV.clear();
		if (OrganizerDesktop.desktopPic != null) {
			imagesV.add(OrganizerDesktop.desktopPic.getScaledInstance(width, height, Image.SCALE_DEFAULT));
			imagesNamesV.add("images/flash_1.jpg");
		}
		UseDB.getInstance(Utils.dbName);
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT File_Name FROM FileAttachment WHERE Item_Name='SYSTEM' AND Item_ID='0' ORDER BY Record_ID");
		for (Vector<String> row : rows) {
			String file = row.elementAt(0);
			if (file == null || !Utils.isFileName(file) || !new File(file).exists())
				continue;
			Image image = new ImageIcon(file).getImage();
			imagesV.add(image.getScaledInstance(width, -1, Image.SCALE_SMOOTH));
			imagesNamesV.add(file);
		}
		show(0);
	}

	/** Shows picture i (counted round). */
	void show(int i) {
		if (imagesV.isEmpty()) {
			ll.setIcon(null);
			return;
		}
		current = (i % imagesV.size() + imagesV.size()) % imagesV.size();
		ll.setIcon(new ImageIcon((Image) imagesV.elementAt(current)));
		ll.setToolTipText(new File((String) imagesNamesV.elementAt(current)).getName());
	}
}
