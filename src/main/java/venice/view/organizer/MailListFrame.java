package venice.view.organizer;

public class MailListFrame {
}
