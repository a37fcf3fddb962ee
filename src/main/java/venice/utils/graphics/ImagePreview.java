/*
 * Shows a thumbnail of the picture selected in a JFileChooser beside the chooser's list. The
 * constructor registers the component as a property listener on the chooser. propertyChange keeps
 * file current, clearing it when the directory changes, and drops the old thumbnail. loadImage
 * rebuilds the thumbnail from file: at once when the component is showing, otherwise on its next
 * paint.
 */
package venice.utils.graphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accessory of the picture choosers: shows a small preview of the picture selected in the
 * chooser.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {
	static final int SIZE = 100;
	ImageIcon thumbnail = null;
	File file = null;

	public ImagePreview(JFileChooser fc) {
		setPreferredSize(new Dimension(SIZE + 10, SIZE + 10));
		fc.addPropertyChangeListener(this);
	}

	void loadImage() {
		thumbnail = null;
		if (file == null || !file.isFile() || !ImageFilter.isImage(file))
			return;
		ImageIcon icon = new ImageIcon(file.getPath());
		// ImageIcon reports a non-positive size for a file it cannot decode, so such a file gets
		// no thumbnail.
		if (icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0)
			return;
		// Only oversized pictures shrink, and -1 keeps the aspect ratio: 400x200 becomes 100x50,
		// while 80x60 is left as it is.
		if (icon.getIconWidth() > SIZE || icon.getIconHeight() > SIZE) {
			// the longer side becomes SIZE pixels
			if (icon.getIconWidth() >= icon.getIconHeight())
				icon = new ImageIcon(icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_SMOOTH));
			else
				icon = new ImageIcon(icon.getImage().getScaledInstance(-1, SIZE, Image.SCALE_SMOOTH));
		}
		thumbnail = icon;
	}

	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();
		boolean update = false;
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
			file = null;
			update = true;
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
			file = (File) e.getNewValue();
			update = true;
		}
		if (update) {
			thumbnail = null;
			if (isShowing()) {
				loadImage();
				repaint();
			}
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (thumbnail == null)
			loadImage();
		if (thumbnail != null) {
			// This centres the icon; clamping at 0 keeps an icon wider or taller than the
			// component starting at its left or top edge.
			int x = Math.max(getWidth() / 2 - thumbnail.getIconWidth() / 2, 0);
			int y = Math.max(getHeight() / 2 - thumbnail.getIconHeight() / 2, 0);
			thumbnail.paintIcon(this, g, x, y);
		}
	}
}
