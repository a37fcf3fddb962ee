package venice.view.pos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A key of the register's pads. Pressing it works as pressing a key of the keyboard: the register
 * gets a key event from this button, with the key number ke (F1.. for the items of the shown pad,
 * the numeric keypad's keys for the pads) or, when ke is 0, the key of the character c, which the
 * register types into its selected field. Item keys past F12 have no key of the keyboard, so they
 * put the item of their position in the cart directly.
 * The button takes no focus, so that the scanner keeps typing into the item field.
 */
public class SpecialKeyButton extends JButton
{
  static final int LAST_FUNCTION_KEY = KeyEvent.VK_F12;

  PosPane pane;
  char c;
  int ke;

  /** A key showing text and an image (either may be missing). */
  public SpecialKeyButton(PosPane f, String text, ImageIcon icon, char c, int ke, int bw, int bh)
  {
    init(f, c, ke, bw, bh);
    if (text != null && text.length() > 0)
      setText(text);
    if (icon != null)
      setIcon(icon);
    setFont(new Font("Arial", Font.BOLD, Math.max(10, bh / 3)));
  }

  /**
   * A key showing text followed by a caption (an item's name, HTML when it takes several lines);
   * height is the size of the caption's font, 0 for one that suits the key.
   */
  public SpecialKeyButton(PosPane f, String text, String caption, char c, int ke, int bw, int bh, int height)
  {
    init(f, c, ke, bw, bh);
    String label = (text == null ? "" : text) + (caption == null ? "" : caption);
    setText(label);
    int size = height > 0 ? height : Math.max(10, bh / 4);
    setFont(new Font("Arial", Font.BOLD, size));
    setMargin(new java.awt.Insets(1, 1, 1, 1));
  }

  void init(PosPane f, char c, int ke, int bw, int bh)
  {
    this.pane = f;
    this.c = c;
    this.ke = ke;
    setPreferredSize(new Dimension(bw, bh));
    setForeground(Color.WHITE);
    setBackground(new Color(80, 80, 80));
    setFocusable(false);
    addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        press();
      }
    });
  }

  /** The key code of a character key. */
  static int keyCodeFor(char c)
  {
    switch (c)
    {
    case '\b':
      return KeyEvent.VK_BACK_SPACE;
    case '\n':
    case '\r':
      return KeyEvent.VK_ENTER;
    case '-':
      return KeyEvent.VK_MINUS;
    case '=':
    case '+':
      return KeyEvent.VK_EQUALS;
    case '.':
      return KeyEvent.VK_PERIOD;
    default:
      return KeyEvent.getExtendedKeyCodeForChar(c);
    }
  }

  void press()
  {
    if (pane == null)
      return;
    if (ke > LAST_FUNCTION_KEY)
    {
      pane.insertItem(ke);
      return;
    }
    int code = ke != 0 ? ke : keyCodeFor(c);
    char ch = ke != 0 ? KeyEvent.CHAR_UNDEFINED : c;
    KeyEvent event = new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, ch);
    pane.dispatchKeyEvent(event);
  }
}
