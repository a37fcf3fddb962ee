/*
 * Keeps a fixed-length buffer of digits for a point-of-sale display and renders it with a prefix,
 * an optional decimal point and a postfix. appendChar feeds digits in on the right and pushes the
 * leftmost one out, and removeChar shifts them back with a leading zero. Each edit ends in
 * updateText, which writes the result through the parent's setText. setValue sends a formatted
 * double through the same digit entry, while setValueV writes text directly and leaves the buffer
 * untouched.
 */
package venice.view.pos;

import java.text.DecimalFormat;

import javax.swing.JPanel;

import venice.utils.NumberUtils;

public class NumberPanel extends DisplayPanel
{
  String prefix = "";
  String postfix = "";
  int integers = 5;
  int decimals = 2;
  String allZeros;
  /**
   * Holds digits only and always has integers + decimals characters, because every edit adds one
   * character and removes one.
   */
  StringBuffer doubleText = new StringBuffer();
  DecimalFormat format;

  NumberPanel(JPanel parent, int width, int height, int integerDigits, int decimalDigits, String prefixText, String postfixText)
  {
    super(parent, width, height, RIGHT_ALIGNED);
    integers = integerDigits;
    decimals = decimalDigits;
    prefix = prefixText;
    postfix = postfixText;
    for (int index=0; index < integerDigits + decimalDigits; index++)
          doubleText.append('0');
    allZeros = doubleText.toString();

    String decs = "";
    if (decimalDigits > 0)
    {
        decs = allZeros.substring(0, decimalDigits);
    }
    // The pattern is all zeros with the point after the integer digits, so 5 integers and 2
    // decimals give "00000.00".
    format = new DecimalFormat(allZeros.substring(0, integerDigits)+"."+decs);
    updateText();

  }

  public static NumberPanel createMoneyPanel(JPanel parent, int width, int height)
  {
      return new NumberPanel(parent, width, height, 5, 2, "$", "");
  }

  public static NumberPanel createMoneyPanelD(JPanel parent, int width, int height)
  {
      return new NumberPanel(parent, width, height, 5, 2, "", "");
  }

  public static NumberPanel createPercentPanel(JPanel parent, int width, int height)
  {
      return new NumberPanel(parent, width, height, 2, 0, "", "%");
  }

  public static NumberPanel createIntPanel(JPanel parent, int width, int height)
  {
      return new NumberPanel(parent, width, height, 0, 0, "", "");
  }

  public static NumberPanel createDecimalPanel(JPanel parent, int width, int height, int decs)
  {
      return new NumberPanel(parent, width, height, decs, 0, "", "");
  }

  public static NumberPanel createNumberPanel(JPanel parent, int width, int height, int digits)
  {
      return new NumberPanel(parent, width, height, digits, 0, "", "");
  }

  /**
   * Has no body, so text passed here is ignored; the display changes only through setValue,
   * setValueV or the digit methods.
   */
  public void setText(String string)
  {

  }

  public void setValue(double value)
  {
      // Every character goes to appendChar, which drops the point and any minus sign. On a 5+2
      // panel, 123456.78 formats as "123456.78"; its eight digits shift through the seven-digit
      // buffer, leaving "2345678", which shows as $23456.78.
      String fstr = format.format(value);

      for (int index = 0; index < fstr.length(); index++)
      {
          char c = fstr.charAt(index);

          appendChar( c);
      }
  }

  public void setValueV(double value)
  {

      String val = NumberUtils.showMoneyA(value);

      super.setText(val);
  }


  public void setValueV(int value)
  {         
      String val = Integer.toString(value);
 
      super.setText(val);
  }

  void updateText()
  {
     String decimalStr = "";

     if (decimals > 0)
          decimalStr = "."+doubleText.substring(integers);

   // On a money panel the buffer "0000123" shows as $00001.23; with zero decimals no point is
   // written.
   super.setText(prefix + doubleText.substring(0, integers) + decimalStr + postfix);
  }

  public void clear()
  {
    doubleText = new StringBuffer(allZeros);
    updateText();
  }

  public void appendChar(char c)
  {
      // Anything outside 0-9 is ignored. With a zero-length buffer, the appended digit is the one
      // deleted next, so the buffer never changes.
      if (c < '0' || c > '9')
          return;

    // shift the digits left, dropping the leading one
    doubleText.append(c);

    doubleText.deleteCharAt(0);
    updateText();
  }

  public void removeChar()
  {
    doubleText.insert(0, '0');
    doubleText.deleteCharAt(doubleText.length()-1);

    updateText();
  }
}
