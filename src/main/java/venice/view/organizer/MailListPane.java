package venice.view.organizer;

public class MailListPane {
}
