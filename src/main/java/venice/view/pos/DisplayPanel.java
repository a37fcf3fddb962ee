package venice.view.pos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A read-out of the register (and of the totals under some lists): one line of text in a panel of
 * a fixed size, aligned left, centred or right. The text takes a font sized to the panel's height;
 * setColor and setTheFont change its colour and font, setBackground the panel's.
 * Typed characters build the text up one by one (appendChar, removeChar, clear), which the number
 * read-outs override with their fixed digit layout.
 */
public class DisplayPanel extends JPanel
{
  public static final int LEFT_ALIGNED = SwingConstants.LEFT;
  public static final int CENTER_ALIGNED = SwingConstants.CENTER;
  public static final int RIGHT_ALIGNED = SwingConstants.RIGHT;

  protected JLabel label = new JLabel();

  /**
   * The panel starts with the background of the panel it is shown in, so that it blends in until
   * setBackground says otherwise.
   */
  public DisplayPanel(JPanel parent, int width, int height, int alignment)
  {
    super(new BorderLayout());
    setPreferredSize(new Dimension(width, height));
    if (parent != null)
      setBackground(parent.getBackground());
    label.setHorizontalAlignment(alignment);
    label.setForeground(Color.WHITE);
    label.setFont(new Font("Arial", Font.BOLD, Math.max(10, height * 3 / 4)));
    add(label, BorderLayout.CENTER);
  }

  public void setText(String text)
  {
    label.setText(text);
  }

  public String getText()
  {
    return label.getText();
  }

  /** The colour of the text. */
  public void setColor(Color color)
  {
    label.setForeground(color);
  }

  public void setTheFont(Font font)
  {
    label.setFont(font);
  }

  public void appendChar(char c)
  {
    setText(getText() + c);
  }

  public void removeChar()
  {
    String text = getText();
    if (text.length() > 0)
      setText(text.substring(0, text.length() - 1));
  }

  public void clear()
  {
    setText("");
  }
}
