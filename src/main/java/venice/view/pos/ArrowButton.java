package venice.view.pos;

import java.awt.Dimension;

import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A button of a given size showing an arrow: direction 0 points up, any other down. The register
 * uses the pair to move the selection in its list of items.
 */
public class ArrowButton extends BasicArrowButton
{
  Dimension size;

  public ArrowButton(int width, int height, int direction)
  {
    super(direction == 0 ? SwingConstants.NORTH : SwingConstants.SOUTH);
    size = new Dimension(width, height);
    setFocusable(false);
  }

  @Override
  public Dimension getPreferredSize()
  {
    return size;
  }

  @Override
  public Dimension getMinimumSize()
  {
    return size;
  }

  @Override
  public Dimension getMaximumSize()
  {
    return size;
  }
}
