package venice.utils;

/**
 * The label / field form layout: labels in the left column, as wide as the widest label, and
 * the fields stretched over the rest of the width. Components are added in pairs with the
 * constraints "label" and "field".
 */
public class LabeledPairLayout extends LabeledLayout {

	public LabeledPairLayout() {
		super();
		fillFields = true;
	}
}
