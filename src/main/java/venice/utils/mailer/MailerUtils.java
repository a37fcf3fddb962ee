package venice.utils.mailer;

public class MailerUtils {
}
