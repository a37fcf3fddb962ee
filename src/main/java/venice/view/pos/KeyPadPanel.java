package venice.view.pos;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A pad of keys laid out on a grid of rows x columns cells of equal size (bw x bh pixels). Keys
 * are added one after the other, left to right, row by row: x and y hold the cell the next key
 * goes into.
 */
public class KeyPadPanel extends JPanel
{
  int rows, cols;
  /** The size of one cell. */
  int bw, bh;
  /** The cell of the next key. */
  int x = 0, y = 0;

  public KeyPadPanel(int width, int height, int rows, int columns)
  {
    super(null);
    this.rows = rows;
    this.cols = columns;
    bw = width / columns;
    bh = height / rows;
    setPreferredSize(new Dimension(width, height));
    setBackground(new Color(70, 70, 70));
  }

  /** A key that types the character c into the register's selected field. */
  public void addButton(PosPane f, char c)
  {
    SpecialKeyButton kb = new SpecialKeyButton(f, "" + c, null, c, 0, bw, bh);
    addField(kb, x * bw, y * bh);
    if (++x >= cols)
    {
      nextRow();
    }
  }

  /** Goes on to the first cell of the next row. */
  public void nextRow()
  {
    x = 0;
    y++;
  }

  /** Places a component at the pixel position x, y, at its preferred size. */
  void addField(JComponent c, int x, int y)
  {
    add(c, null);
    Dimension d = c.getPreferredSize();
    c.setBounds(x, y, d.width, d.height);
  }
}
