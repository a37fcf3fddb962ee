package venice.view.pos;

/**
 * The register's on-screen number pad (the Keyboard mode): digits and the point type into the
 * selected field, the arrow removes the last character, + and - change the quantity of the
 * selected line and Enter completes the item code.
 * <pre>
 *   7 8 9 &lt;
 *   4 5 6 +
 *   1 2 3 -
 *   0 . Enter
 * </pre>
 */
public class NumberPad extends KeyPadPanel
{
  public NumberPad(PosPane f, int width, int height)
  {
    super(width, height, 4, 4);
    addButton(f, '7');
    addButton(f, '8');
    addButton(f, '9');
    addKey(f, "\u2190", '\b', 1);
    addButton(f, '4');
    addButton(f, '5');
    addButton(f, '6');
    addKey(f, "+", '=', 1);
    addButton(f, '1');
    addButton(f, '2');
    addButton(f, '3');
    addKey(f, "-", '-', 1);
    addButton(f, '0');
    addButton(f, '.');
    addKey(f, "Enter", '\n', 2);
  }

  /** A key with its own label, span cells wide, typing the character c. */
  void addKey(PosPane f, String label, char c, int span)
  {
    SpecialKeyButton kb = new SpecialKeyButton(f, label, null, c, 0, bw * span, bh);
    addField(kb, x * bw, y * bh);
    x += span;
    if (x >= cols)
    {
      nextRow();
    }
  }
}
