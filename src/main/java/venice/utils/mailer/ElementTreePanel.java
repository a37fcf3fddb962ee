package venice.utils.mailer;

public class ElementTreePanel {
}
