package venice.utils.mailer;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import venice.comms.MailUtilities;

/**
 * Sends scheduled mails. A scheduled mail is a message file (.eml) in the folder
 * wrk/Outbox/Scheduled whose Date header is its sending time: once that time has come it is sent
 * through the account it is from (else the first mail account), filed in the Outbox and its file
 * removed. A mail that cannot be sent stays for the next pass. The folder is looked at every
 * minute by one background thread.
 */
public class ScheduledSend implements Runnable {

	public static final String SCHEDULED_DIR = "./wrk/Outbox/Scheduled";
	static final long INTERVAL = 60000;

	private static ScheduledSend instance = null;
	Thread thread;

	/**
	 * The sender, started on the first call.
	 */
	public static synchronized ScheduledSend instance() {
		if (instance == null) {
			instance = new ScheduledSend();
			instance.thread = new Thread(instance, "ScheduledSend");
			instance.thread.setDaemon(true);
			instance.thread.start();
		}
		return instance;
	}

	public void run() {
		while (true) {
			try {
				sendDue();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}

	/**
	 * Sends the scheduled mails whose time has come; returns how many were sent.
	 */
	int sendDue() {
		File dir = new File(SCHEDULED_DIR);
		File[] files = dir.listFiles();
		if (files == null) {
			return 0;
		}
		int sent = 0;
		Date now = new Date();
		for (File f : files) {
			if (!f.isFile() || !f.getName().toLowerCase().endsWith(".eml")) {
				continue;
			}
			try {
				MimeMessage msg;
				FileInputStream in = new FileInputStream(f);
				try {
					msg = new MimeMessage(Session.getInstance(new Properties()), in);
				} finally {
					in.close();
				}
				Date due = msg.getSentDate();
				if (due != null && due.after(now)) {
					continue;
				}
				String account = accountOf(msg);
				if (account == null) {
					System.err.println("Scheduled mail " + f.getName() + ": no mail account");
					continue;
				}
				msg.setSentDate(now);
				msg.saveChanges();
				MailUtilities.sendMessage(msg, account);
				MailerUtils.saveEmail(msg, "Outbox", account, now, 0);
				f.delete();
				sent++;
			} catch (Exception ex) {
				System.err.println("Scheduled mail " + f.getName() + " not sent: " + ex.getMessage());
			}
		}
		return sent;
	}

	static String accountOf(MimeMessage msg) throws Exception {
		Vector<String> accounts = MailUtilities.uploadEmailAccounts();
		Address[] from = msg.getFrom();
		if (from != null && from.length > 0 && from[0] instanceof InternetAddress) {
			String address = ((InternetAddress) from[0]).getAddress();
			for (String a : accounts) {
				if (a.equalsIgnoreCase(address)) {
					return a;
				}
			}
		}
		return accounts.size() > 0 ? accounts.get(0) : null;
	}
}
