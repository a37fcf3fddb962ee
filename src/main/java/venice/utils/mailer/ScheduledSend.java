package venice.utils.mailer;

public class ScheduledSend {
}
