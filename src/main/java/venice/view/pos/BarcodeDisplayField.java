package venice.view.pos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The item field of the register: the bar code or product number of the next item. A scanner
 * types the code as keystrokes followed by Enter, as the keyboard does; the keypad's buttons type
 * into it through appendChar. Enter (or the keypad's Enter) tells the listeners, which add the item.
 * A click on the field selects it in the register.
 */
public class BarcodeDisplayField implements DisplayField
{
  JTextField text = new JTextField();
  PosPane pane;
  boolean selectable = true;
  Vector<FieldActionListener> listeners = new Vector<FieldActionListener>();

  public BarcodeDisplayField(int width, int height, PosPane pane)
  {
    this.pane = pane;
    text.setPreferredSize(new Dimension(width, height));
    text.setFont(new Font("Arial", Font.BOLD, Math.max(10, height * 2 / 3)));
    text.setForeground(Color.WHITE);
    text.setCaretColor(Color.WHITE);
    text.setOpaque(true);
    text.setBorder(AbstractDisplayField.UNSELECTED_BORDER);
    text.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        fireAction();
      }
    });
    text.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        if (selectable)
          BarcodeDisplayField.this.pane.select(BarcodeDisplayField.this);
      }
    });
  }

  public void addActionListener(FieldActionListener listener)
  {
    listeners.add(listener);
  }

  void fireAction()
  {
    for (FieldActionListener listener : new Vector<FieldActionListener>(listeners))
      listener.actionPerformed(this);
  }

  /** Gives the keyboard focus to the field, so that the scanner's keystrokes land in it. */
  public void getFocus()
  {
    text.requestFocusInWindow();
  }

  public JComponent getComponent()
  {
    return text;
  }

  public void select()
  {
    text.setBorder(BorderFactory.createLineBorder(Color.YELLOW, 2));
    getFocus();
  }

  public void unselect()
  {
    text.setBorder(AbstractDisplayField.UNSELECTED_BORDER);
  }

  public boolean isSelectable()
  {
    return selectable;
  }

  public void setSelectable(boolean selectable)
  {
    this.selectable = selectable;
  }

  /**
   * A keypad key: a digit or letter goes on the end of the code, a backspace removes the last
   * character, Enter completes the code. Keys with no character are ignored.
   */
  public void appendChar(char c)
  {
    if (c == KeyEvent.CHAR_UNDEFINED)
      return;
    if (c == '\n' || c == '\r')
    {
      fireAction();
      return;
    }
    String value = text.getText();
    if (c == '\b')
    {
      if (value.length() > 0)
        text.setText(value.substring(0, value.length() - 1));
      return;
    }
    if (Character.isISOControl(c))
      return;
    text.setText(value + c);
  }

  public void clear()
  {
    text.setText("");
  }

  public String getStringValue()
  {
    return text.getText().trim();
  }
}
