// Stand-in for XYLayout of the com.borland.jbcl.layout package (a third-party layout library that
// no Maven registry serves): places each component at the x/y of its XYConstraints, inside the
// container's insets, with the constraint's size or, where that is 0 or less, its preferred size.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2, java.io.Serializable {

	private final Map<Component, XYConstraints> constraints = new HashMap<>();

	public XYLayout() {
	}

	@Override
	public void addLayoutComponent(Component comp, Object constr) {
		if (constr instanceof XYConstraints) {
			constraints.put(comp, (XYConstraints) ((XYConstraints) constr).clone());
		} else {
			constraints.put(comp, new XYConstraints());
		}
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		constraints.put(comp, new XYConstraints());
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	private XYConstraints get(Component comp) {
		XYConstraints c = constraints.get(comp);
		return c != null ? c : new XYConstraints();
	}

	private Dimension sizeOf(Component comp, XYConstraints c, boolean minimum) {
		Dimension d = minimum ? comp.getMinimumSize() : comp.getPreferredSize();
		return new Dimension(c.width > 0 ? c.width : d.width, c.height > 0 ? c.height : d.height);
	}

	private Dimension layoutSize(Container parent, boolean minimum) {
		synchronized (parent.getTreeLock()) {
			int w = 0, h = 0;
			for (Component comp : parent.getComponents()) {
				if (!comp.isVisible()) continue;
				XYConstraints c = get(comp);
				Dimension d = sizeOf(comp, c, minimum);
				w = Math.max(w, c.x + d.width);
				h = Math.max(h, c.y + d.height);
			}
			Insets in = parent.getInsets();
			return new Dimension(in.left + w + in.right, in.top + h + in.bottom);
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			for (Component comp : parent.getComponents()) {
				if (!comp.isVisible()) continue;
				XYConstraints c = get(comp);
				Dimension d = sizeOf(comp, c, false);
				comp.setBounds(in.left + c.x, in.top + c.y, d.width, d.height);
			}
		}
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
		// nothing is cached between layouts
	}
}
