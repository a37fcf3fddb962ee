package venice.view.pos;

import javax.swing.JComponent;

/**
 * A field of the register screen: the bar code entry, the discount, net, tax and total read-outs.
 * The register places its component, selects one field at a time (the keys and the keypad then
 * type into it) and reads its value.
 */
public interface DisplayField
{
  /** The component the register places on its screen. */
  JComponent getComponent();

  /** Marks the field as the one the keys type into. */
  void select();

  void unselect();

  /** Whether a click on the field may select it. */
  boolean isSelectable();

  void setSelectable(boolean selectable);

  /** Types one character into the field; a backspace removes the last one. */
  void appendChar(char c);

  void clear();

  /** The text the field shows. */
  String getStringValue();
}
