package venice.view.organizer;

public class MailReceiveTableModel {
}
