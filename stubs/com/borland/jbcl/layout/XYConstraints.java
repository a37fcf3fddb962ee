// Stand-in for XYConstraints of the com.borland.jbcl.layout package (a third-party layout library
// that no Maven registry serves): where XYLayout puts a component. A width or height of 0 or
// less means the component's preferred width or height.
package com.borland.jbcl.layout;

public class XYConstraints implements Cloneable, java.io.Serializable {

	public int x, y, width, height;

	public XYConstraints() {
		this(0, 0, 0, 0);
	}

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public Object clone() {
		return new XYConstraints(x, y, width, height);
	}
}
