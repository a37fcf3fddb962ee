package venice.view.pos;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A register field shown by a DisplayPanel (most often a NumberPanel): the keys type into the
 * panel, which keeps its own layout of digits, and the value is the panel's text. A selected field
 * is framed in yellow.
 */
public class AbstractDisplayField implements DisplayField
{
  static final Border SELECTED_BORDER = BorderFactory.createLineBorder(Color.YELLOW, 2);
  static final Border UNSELECTED_BORDER = BorderFactory.createEmptyBorder(2, 2, 2, 2);

  protected DisplayPanel panel;
  protected boolean selectable = true;

  public AbstractDisplayField(DisplayPanel panel)
  {
    this.panel = panel;
    panel.setBorder(UNSELECTED_BORDER);
  }

  public JComponent getComponent()
  {
    return panel;
  }

  public void select()
  {
    panel.setBorder(SELECTED_BORDER);
  }

  public void unselect()
  {
    panel.setBorder(UNSELECTED_BORDER);
  }

  public boolean isSelectable()
  {
    return selectable;
  }

  public void setSelectable(boolean selectable)
  {
    this.selectable = selectable;
  }

  /** Keys with no character (Shift, the arrows...) and other control characters are ignored. */
  public void appendChar(char c)
  {
    if (c == KeyEvent.CHAR_UNDEFINED || (c != '\b' && Character.isISOControl(c)))
      return;
    if (c == '\b')
      panel.removeChar();
    else
      panel.appendChar(c);
  }

  public void clear()
  {
    panel.clear();
  }

  public String getStringValue()
  {
    return panel.getText();
  }
}
