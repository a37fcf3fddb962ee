package venice.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Vector;

/**
 * Lays out label / field pairs in two columns, one pair per row. A component added with the
 * constraint "label" starts a new row in the left column; one added with "field" (or "dLabel")
 * goes to the right of the row's label. Without a constraint a component takes the next free
 * cell. The left column is as wide as the widest label; fields keep their preferred width.
 */
public class LabeledLayout implements LayoutManager2 {
	private static final String LABEL = "label";
	private static final String FIELD = "field";

	protected int hgap = 5;
	protected int vgap = 4;
	/** When true the fields are stretched to the right edge of the container. */
	protected boolean fillFields = false;

	/** Each row is {label, field}; either may be null. */
	protected Vector<Component[]> rows = new Vector<Component[]>();
	protected Vector<Component> registered = new Vector<Component>();

	public LabeledLayout() {
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		addLayoutComponent(constraints instanceof String ? (String) constraints : null, comp);
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		if (registered.contains(comp))
			removeLayoutComponent(comp);
		registered.add(comp);
		place(comp, name);
	}

	/** Puts a component into its cell; subclasses take further constraints first. */
	protected void place(Component comp, String name) {
		if (LABEL.equalsIgnoreCase(name)) {
			rows.add(new Component[] { comp, null });
		} else if (FIELD.equalsIgnoreCase(name) || "dLabel".equalsIgnoreCase(name)) {
			Component[] last = rows.isEmpty() ? null : rows.lastElement();
			if (last == null || last[1] != null)
				rows.add(new Component[] { null, comp });
			else
				last[1] = comp;
		} else {
			Component[] last = rows.isEmpty() ? null : rows.lastElement();
			if (last != null && last[1] == null)
				last[1] = comp;
			else
				rows.add(new Component[] { comp, null });
		}
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		registered.remove(comp);
		for (int i = rows.size() - 1; i >= 0; i--) {
			Component[] row = rows.elementAt(i);
			if (row[0] == comp)
				row[0] = null;
			if (row[1] == comp)
				row[1] = null;
			if (row[0] == null && row[1] == null)
				rows.removeElementAt(i);
		}
	}

	/** Components that were added before this layout was set take the next free cells. */
	protected void sync(Container parent) {
		for (Component c : parent.getComponents()) {
			if (!registered.contains(c)) {
				registered.add(c);
				place(c, null);
			}
		}
	}

	static Dimension pref(Component c) {
		if (c == null || !c.isVisible())
			return new Dimension(0, 0);
		return c.getPreferredSize();
	}

	static Dimension min(Component c) {
		if (c == null || !c.isVisible())
			return new Dimension(0, 0);
		return c.getMinimumSize();
	}

	protected int labelWidth(boolean minimum) {
		int w = 0;
		for (Component[] row : rows)
			w = Math.max(w, (minimum ? min(row[0]) : pref(row[0])).width);
		return w;
	}

	protected int fieldWidth(boolean minimum) {
		int w = 0;
		for (Component[] row : rows)
			w = Math.max(w, (minimum ? min(row[1]) : pref(row[1])).width);
		return w;
	}

	protected boolean rowShown(Component[] row) {
		return (row[0] != null && row[0].isVisible()) || (row[1] != null && row[1].isVisible());
	}

	protected int rowHeight(Component[] row, boolean minimum) {
		Dimension a = minimum ? min(row[0]) : pref(row[0]);
		Dimension b = minimum ? min(row[1]) : pref(row[1]);
		return Math.max(a.height, b.height);
	}

	/** The size of the pairs alone. */
	protected Dimension pairsSize(boolean minimum) {
		int h = 0;
		int n = 0;
		for (Component[] row : rows) {
			if (!rowShown(row))
				continue;
			h += rowHeight(row, minimum);
			n++;
		}
		if (n > 1)
			h += vgap * (n - 1);
		int lw = labelWidth(minimum);
		int fw = fieldWidth(minimum);
		return new Dimension(lw + (lw > 0 && fw > 0 ? hgap : 0) + fw, h);
	}

	protected Dimension layoutSize(Container parent, boolean minimum) {
		synchronized (parent.getTreeLock()) {
			sync(parent);
			Dimension d = pairsSize(minimum);
			Insets in = parent.getInsets();
			return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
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
			sync(parent);
			Insets in = parent.getInsets();
			int width = parent.getWidth() - in.left - in.right;
			layoutPairs(in.left, in.top, width);
		}
	}

	/**
	 * Lays the pairs from (x, y) within the given width and returns the y below the last row.
	 * When the width is short, the labels keep their width and the fields shrink.
	 */
	protected int layoutPairs(int x, int y, int width) {
		int lw = labelWidth(false);
		int fieldX = x + lw + (lw > 0 ? hgap : 0);
		int fieldRoom = Math.max(0, x + width - fieldX);
		boolean first = true;
		for (Component[] row : rows) {
			if (!rowShown(row))
				continue;
			if (!first)
				y += vgap;
			first = false;
			int h = rowHeight(row, false);
			if (row[0] != null) {
				Dimension d = pref(row[0]);
				// a label faces the top of a tall field, and the middle of a field of its height
				int ly = y + Math.max(0, Math.min(h, pref(row[1]).height) - d.height) / 2;
				row[0].setBounds(x, ly, lw, d.height);
			}
			if (row[1] != null) {
				Dimension d = pref(row[1]);
				int fw = fillFields ? fieldRoom : Math.min(d.width, fieldRoom);
				row[1].setBounds(fieldX, y, fw, d.height);
			}
			y += h;
		}
		return y;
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
	}
}
