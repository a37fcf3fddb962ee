package venice.utils.mailer;

public class FindDialog {
}
