package venice.view.organizer;

public class MailSendTableModel {
}
