/*
 * Lays out label and field pairs through LabeledPairLayout and adds two groups. One is a box
 * column stacked at the top right, and the other is a bottom row spanning the full width below
 * both. Only visible components take space.
 */
package venice.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

/**
 * A LabeledPairLayout with a box column on the right: components added with "box" are stacked
 * there (a picture, its caption), beside the label / field pairs; components added with "bottom"
 * run under everything, over the whole width.
 */
public class BoxLabeledPairLayout extends LabeledPairLayout {
	protected Vector<Component> box = new Vector<Component>();
	protected Vector<Component> bottom = new Vector<Component>();

	public BoxLabeledPairLayout() {
		super();
	}

	@Override
	protected void place(Component comp, String name) {
		if ("box".equalsIgnoreCase(name))
			box.add(comp);
		else if ("bottom".equalsIgnoreCase(name))
			bottom.add(comp);
		else
			super.place(comp, name);
	}

	/**
	 * Removes the component from all three lists, because place could have put it in any of them.
	 */
	@Override
	public void removeLayoutComponent(Component comp) {
		box.remove(comp);
		bottom.remove(comp);
		super.removeLayoutComponent(comp);
	}

	/**
	 * The widest visible component sets the width, and the heights are summed with a gap between
	 * each pair. For heights 40 and 20 with a gap of 5 the result is 65. With nothing visible it
	 * is 0 by 0.
	 */
	static Dimension stack(Vector<Component> comps, int gap, boolean minimum) {
		int w = 0, h = 0, n = 0;
		for (Component c : comps) {
			if (!c.isVisible())
				continue;
			Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
			w = Math.max(w, d.width);
			h += d.height;
			n++;
		}
		if (n > 1)
			h += gap * (n - 1);
		return new Dimension(w, h);
	}

	@Override
	protected Dimension layoutSize(Container parent, boolean minimum) {
		synchronized (parent.getTreeLock()) {
			sync(parent);
			Dimension pairs = pairsSize(minimum);
			Dimension b = stack(box, vgap, minimum);
			Dimension s = stack(bottom, vgap, minimum);
			// hgap is added only when the box has width. The bottom row spans the whole width, so
			// the total width can be no less than the bottom row's width.
			int w = pairs.width + (b.width > 0 ? hgap + b.width : 0);
			int h = Math.max(pairs.height, b.height) + (s.height > 0 ? vgap + s.height : 0);
			Insets in = parent.getInsets();
			return new Dimension(Math.max(w, s.width) + in.left + in.right, h + in.top + in.bottom);
		}
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			sync(parent);
			Insets in = parent.getInsets();
			int width = parent.getWidth() - in.left - in.right;
			Dimension b = stack(box, vgap, false);
			// If the container is too narrow the box is clipped, and pairsW never goes below zero.
			// For a width of 300, a box of 120 and an hgap of 5, the pairs get 175.
			int boxW = Math.min(b.width, width);
			int pairsW = Math.max(0, width - (boxW > 0 ? boxW + hgap : 0));
			int y = layoutPairs(in.left, in.top, pairsW);
			int by = in.top;
			int bx = in.left + width - boxW;
			for (Component c : box) {
				if (!c.isVisible())
					continue;
				Dimension d = c.getPreferredSize();
				// Each box component is centred in the column and never wider than the column.
				c.setBounds(bx + (boxW - Math.min(d.width, boxW)) / 2, by, Math.min(d.width, boxW), d.height);
				by += d.height + vgap;
			}
			// The bottom row starts one vgap below the lower of the pairs and the box. Subtracting
			// vgap drops the gap added after the last box component.
			y = Math.max(y, by - vgap) + vgap;
			for (Component c : bottom) {
				if (!c.isVisible())
					continue;
				Dimension d = c.getPreferredSize();
				c.setBounds(in.left, y, width, d.height);
				y += d.height + vgap;
			}
		}
	}
}
