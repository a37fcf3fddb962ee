// Stand-in for VerticalFlowLayout of the com.borland.jbcl.layout package (a third-party layout
// library that no Maven registry serves): lays the visible components out one under the other,
// each at its preferred height and stretched to the container's width, the column placed at the
// top, middle or bottom of the container.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager, java.io.Serializable {

	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;

	private final int alignment;
	private final int hgap = 5;
	private final int vgap = 5;

	public VerticalFlowLayout() {
		this(TOP);
	}

	/** @param alignment TOP, MIDDLE or BOTTOM */
	public VerticalFlowLayout(int alignment) {
		this.alignment = alignment;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		// components are taken in the container's order; nothing to record
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		// nothing recorded per component
	}

	private Dimension layoutSize(Container target, boolean minimum) {
		synchronized (target.getTreeLock()) {
			int w = 0, h = 0, n = 0;
			for (Component c : target.getComponents()) {
				if (!c.isVisible()) continue;
				Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
				w = Math.max(w, d.width);
				h += d.height;
				n++;
			}
			if (n > 1) h += (n - 1) * vgap;
			Insets in = target.getInsets();
			return new Dimension(in.left + in.right + w + 2 * hgap, in.top + in.bottom + h + 2 * vgap);
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container target) {
		return layoutSize(target, false);
	}

	@Override
	public Dimension minimumLayoutSize(Container target) {
		return layoutSize(target, true);
	}

	@Override
	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			Insets in = target.getInsets();
			int width = target.getWidth() - in.left - in.right - 2 * hgap;
			int height = target.getHeight() - in.top - in.bottom - 2 * vgap;
			int used = 0, n = 0;
			for (Component c : target.getComponents()) {
				if (!c.isVisible()) continue;
				used += c.getPreferredSize().height;
				n++;
			}
			if (n > 1) used += (n - 1) * vgap;
			int y = in.top + vgap;
			if (alignment == MIDDLE) y += Math.max(0, (height - used) / 2);
			else if (alignment == BOTTOM) y += Math.max(0, height - used);
			for (Component c : target.getComponents()) {
				if (!c.isVisible()) continue;
				int h = c.getPreferredSize().height;
				c.setBounds(in.left + hgap, y, Math.max(0, width), h);
				y += h + vgap;
			}
		}
	}
}
