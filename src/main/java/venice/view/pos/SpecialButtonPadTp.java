package venice.view.pos;

import java.awt.event.KeyEvent;
import java.util.Vector;

import venice.view.catalogue.catalogueGroupTableModel;

/**
 * The row of category keys over the register's item pads: one key per product group (the first
 * twelve), which shows the pad of that group's items. Each key sends the key the keyboard has for
 * that pad (numeric keypad 1 to 9, *, + and the separator).
 */
public class SpecialButtonPadTp extends SpecialKeyPadPanel
{
  public static final int nuOfBut = 12;

  /** The keys of pads 0 to 11, as the register reads them. */
  static final int[] padKeys = {
      KeyEvent.VK_NUMPAD1, KeyEvent.VK_NUMPAD2, KeyEvent.VK_NUMPAD3, KeyEvent.VK_NUMPAD4,
      KeyEvent.VK_NUMPAD5, KeyEvent.VK_NUMPAD6, KeyEvent.VK_NUMPAD7, KeyEvent.VK_NUMPAD8,
      KeyEvent.VK_NUMPAD9, KeyEvent.VK_MULTIPLY, KeyEvent.VK_ADD, KeyEvent.VK_SEPARATOR};

  public SpecialButtonPadTp(PosPane f, int width, int height)
  {
    super(width, height, 2, 6);
    Vector<String> categories = catalogueGroupTableModel.getCategpries();
    for (int i = 0; i < nuOfBut && i < categories.size(); i++)
    {
      String caption = categories.get(i);
      int height0 = 0;
      if (caption.length() > 10)
      {
        caption = caption.substring(0, 10);
        height0 = 12;
      }
      if (caption.indexOf(" ") > 0)
        caption = "<HTML>" + caption.replaceAll(" ", "<br>") + "</HTML>";
      addButton(f, padKeys[i], caption, height0);
    }
  }
}
