package venice.view.pos;

/**
 * Told when the entry of a field is complete (the Enter key, or the scanner's end of a code).
 */
public interface FieldActionListener
{
  void actionPerformed(DisplayField src);
}
