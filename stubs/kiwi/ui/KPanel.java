// Stand-in for the KPanel of the kiwi.ui Swing toolkit (a third-party library that no Maven
// registry serves): a JPanel that paints a background image, tiled over its whole area.
package kiwi.ui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class KPanel extends JPanel {

	private Image image;

	public KPanel() {
		super();
	}

	public KPanel(LayoutManager layout) {
		super(layout);
	}

	public KPanel(Image image) {
		super();
		this.image = image;
		if (image != null) setOpaque(true);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image == null) return;
		int w = image.getWidth(this);
		int h = image.getHeight(this);
		if (w <= 0 || h <= 0) return; // not loaded yet: imageUpdate repaints when it is
		for (int y = 0; y < getHeight(); y += h) {
			for (int x = 0; x < getWidth(); x += w) {
				g.drawImage(image, x, y, this);
			}
		}
	}
}
