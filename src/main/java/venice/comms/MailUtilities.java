package venice.comms;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.mailSettings.mailSettingsTableModel;

/**
 * Mail helpers over javax.mail: the accounts of the EmailAccount table (set up, checked, listed),
 * sending through an account's outgoing server, and taking received messages apart (attachments,
 * bounces, contents).
 */
public class MailUtilities {

	/** Settings (table setting) of the mail options in SetupPrefs. */
	public static final String EMAIL_RETURN_ADDRESS = "EMAIL_RETURN_ADDRESS";
	public static final String EMAIL_RETURN_ADDRESS_NAME = "EMAIL_RETURN_ADDRESS_NAME";
	public static final String EMAIL_RETURN_FROM = "EMAIL_RETURN_FROM";
	public static final String EMAIL_FILTER_ADDRESS = "EMAIL_FILTER_ADDRESS";
	public static final String EMAIL_UNSUBSCRIBE_ADDRESS = "EMAIL_UNSUBSCRIBE_ADDRESS";

	static final int TIMEOUT = 20000;

	// ------------------------------------------------------------------ accounts

	/**
	 * True when address is already in EmailAccount with this password, so there is nothing to set
	 * up.
	 */
	public static boolean checkMailAccount(String address, String password) {
		if (address == null || address.length() == 0) {
			return false;
		}
		Vector<Vector<String>> rows = UseDB.selectP("SELECT \"Password\" FROM EmailAccount WHERE Email=?", address);
		for (Vector<String> row : rows) {
			String stored = row.get(0);
			if (stored != null && stored.equals(password == null ? "" : password)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds the servers of the address's domain, logs in to check the password and stores the
	 * account in EmailAccount (replacing an older entry of the same address). keepEmailOnServer is
	 * stored with it. True when the account works and was stored.
	 */
	public static boolean configureMailAccount(String address, String password, boolean keepEmailOnServer) {
		if (address == null || address.indexOf('@') < 1) {
			return false;
		}
		String domain = address.substring(address.indexOf('@') + 1);
		EmailSettings settings = new ProbeMailServer().probeMailServer(domain);
		if (settings == null) {
			System.err.println("No mail server found for " + domain);
			return false;
		}
		if (!probeEmailAccount(settings, address, password)) {
			return false;
		}
		return saveMailAccount(settings, address, password, keepEmailOnServer);
	}

	/**
	 * Writes the account into EmailAccount, replacing an entry of the same address.
	 */
	static boolean saveMailAccount(EmailSettings settings, String address, String password, boolean keepEmailOnServer) {
		String user = settings.userName(address);
		UseDB.updateP("DELETE FROM EmailAccount WHERE Email=?", address);
		return UseDB.updateP("INSERT INTO EmailAccount (Account_ID, Email, \"Password\", IncomingServerProtocol, "
				+ "IncomingServerName, IncomingPort, IncomingSocketType, IncomingUserAuth, IncomingAuthentication, "
				+ "OutgoingServerProtocol, OutgoingServerName, OutgoingPort, OutgoingSocketType, OutgoingUserAuth, "
				+ "OutgoingAuthentication, KeepEmailOnServer) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				"1", address, password, settings.incomingProtocol.toUpperCase(), settings.incomingHost,
				portOf(settings.incomingPort), settings.incomingSocketType, user, "plain", "smtp",
				settings.outgoingHost, portOf(settings.outgoingPort), settings.outgoingSocketType, user, "plain",
				keepEmailOnServer ? "1" : "0");
	}

	static String portOf(String port) {
		if (port == null || port.trim().length() == 0) {
			return "-1";
		}
		return port.trim();
	}

	/**
	 * Logs in to the incoming server of settings as address. True when the login succeeds.
	 */
	public static boolean probeEmailAccount(EmailSettings settings, String address, String password) {
		if (settings == null || address == null) {
			return false;
		}
		String protocol = settings.incomingProtocol.toLowerCase();
		int port = -1;
		try {
			port = Integer.parseInt(settings.incomingPort);
		} catch (NumberFormatException ex) {
			port = -1;
		}
		Properties props = storeProperties(protocol, settings.incomingHost, port, settings.incomingSocketType);
		Store store = null;
		try {
			Session session = Session.getInstance(props, null);
			store = session.getStore(protocol);
			store.connect(settings.incomingHost, port, settings.userName(address), password);
			return store.isConnected();
		} catch (Exception ex) {
			System.err.println("Login to " + settings.incomingHost + " failed: " + ex.getMessage());
			return false;
		} finally {
			if (store != null) {
				try {
					store.close();
				} catch (MessagingException ex) {
				}
			}
		}
	}

	/**
	 * Session properties of an incoming store; socketType "SSL" for implicit TLS, "STARTTLS" for
	 * an upgraded plain connection.
	 */
	static Properties storeProperties(String protocol, String host, int port, String socketType) {
		Properties props = new Properties();
		props.put("mail.store.protocol", protocol);
		props.put("mail." + protocol + ".host", host);
		if (port > 0) {
			props.put("mail." + protocol + ".port", Integer.toString(port));
		}
		props.put("mail." + protocol + ".connectiontimeout", Integer.toString(TIMEOUT));
		props.put("mail." + protocol + ".timeout", Integer.toString(TIMEOUT));
		if ("SSL".equalsIgnoreCase(socketType)) {
			props.put("mail." + protocol + ".ssl.enable", "true");
		} else if ("STARTTLS".equalsIgnoreCase(socketType)) {
			props.put("mail." + protocol + ".starttls.enable", "true");
		}
		return props;
	}

	/**
	 * Addresses of all accounts in EmailAccount.
	 */
	public static Vector<String> uploadEmailAccounts() {
		Vector<String> out = new Vector<String>();
		Vector<Vector<String>> rows = UseDB.selectP("SELECT Email FROM EmailAccount ORDER BY Email");
		for (Vector<String> row : rows) {
			String email = row.get(0);
			if (email != null && email.length() > 0 && !out.contains(email)) {
				out.add(email);
			}
		}
		return out;
	}

	// ------------------------------------------------------------------ sending

	/**
	 * The return address of the settings (with its display name when one is set); null when no
	 * return address is set or it is not valid.
	 */
	public static InternetAddress fromAddress() {
		String address = ConfigureAttr.readSetting(EMAIL_RETURN_ADDRESS);
		if (address == null || address.trim().length() == 0) {
			return null;
		}
		String name = ConfigureAttr.readSetting(EMAIL_RETURN_ADDRESS_NAME);
		try {
			if (name != null && name.trim().length() > 0) {
				return new InternetAddress(address.trim(), name.trim(), "UTF-8");
			}
			return new InternetAddress(address.trim(), true);
		} catch (Exception ex) {
			System.err.println("Return address not valid: " + address);
			return null;
		}
	}

	/**
	 * The address as text ("Name <a@b>" or "a@b"); "" for null.
	 */
	public static String stringAddress(Address address) {
		if (address == null) {
			return "";
		}
		if (address instanceof InternetAddress) {
			InternetAddress ia = (InternetAddress) address;
			if (ia.getPersonal() != null && ia.getPersonal().length() > 0) {
				return ia.getPersonal() + " <" + ia.getAddress() + ">";
			}
			return ia.getAddress();
		}
		return address.toString();
	}

	/**
	 * Sends a message from account to recipient through the account's outgoing server: text as
	 * its body, file (when it exists) attached, and the header named header with value headerVal
	 * when header is not empty. Throws when the account is unknown or sending fails.
	 */
	public static MimeMessage sendEmail(String account, String recipient, String header, String headerVal,
			String subject, String text, File attachment) throws Exception {
		Hashtable settings = mailSettingsTableModel.getEmailAccountDeatils(account);
		if (settings == null) {
			throw new MessagingException("The e-mail account " + account + " is not set");
		}
		Session session = smtpSession(settings, account);
		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(account));
		msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipient));
		msg.setSubject(subject == null ? "" : subject, "UTF-8");
		msg.setSentDate(new Date());
		if (header != null && header.length() > 0) {
			msg.setHeader(header, headerVal == null ? "" : headerVal);
		}
		MimeMultipart mp = new MimeMultipart();
		MimeBodyPart body = new MimeBodyPart();
		body.setText(text == null ? "" : text, "UTF-8");
		mp.addBodyPart(body);
		if (attachment != null && attachment.exists()) {
			MimeBodyPart filePart = new MimeBodyPart();
			filePart.attachFile(attachment);
			mp.addBodyPart(filePart);
		}
		msg.setContent(mp);
		msg.saveChanges();
		sendMessage(msg, settings, account);
		return msg;
	}

	/**
	 * Sends msg through the outgoing server of account.
	 */
	public static void sendMessage(MimeMessage msg, String account) throws Exception {
		Hashtable settings = mailSettingsTableModel.getEmailAccountDeatils(account);
		if (settings == null) {
			throw new MessagingException("The e-mail account " + account + " is not set");
		}
		sendMessage(msg, settings, account);
	}

	static void sendMessage(MimeMessage msg, Hashtable settings, String account) throws Exception {
		Session session = smtpSession(settings, account);
		String host = outgoingHost(settings, account);
		String user = outgoingUser(settings, account);
		String password = text(settings, "Password");
		Transport transport = session.getTransport("smtp");
		try {
			int port = intOf(text(settings, "OutgoingPort"));
			if (password.length() > 0) {
				transport.connect(host, port, user, password);
			} else {
				transport.connect(host, port, null, null);
			}
			Address[] to = msg.getAllRecipients();
			transport.sendMessage(msg, to);
		} finally {
			transport.close();
		}
	}

	static Session smtpSession(Hashtable settings, String account) {
		Properties props = new Properties();
		String host = outgoingHost(settings, account);
		final String user = outgoingUser(settings, account);
		final String password = text(settings, "Password");
		int port = intOf(text(settings, "OutgoingPort"));
		props.put("mail.smtp.host", host);
		if (port > 0) {
			props.put("mail.smtp.port", Integer.toString(port));
		}
		props.put("mail.smtp.connectiontimeout", Integer.toString(TIMEOUT));
		props.put("mail.smtp.timeout", Integer.toString(TIMEOUT));
		String socketType = text(settings, "OutgoingSocketType");
		if (socketType.equalsIgnoreCase("SSL")) {
			props.put("mail.smtp.ssl.enable", "true");
		} else if (socketType.equalsIgnoreCase("STARTTLS")) {
			props.put("mail.smtp.starttls.enable", "true");
		}
		if (password.length() > 0) {
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.user", user);
		}
		return Session.getInstance(props, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user, password);
			}
		});
	}

	static String outgoingHost(Hashtable settings, String account) {
		String host = text(settings, "OutgoingServerName");
		if (host.length() == 0 && account != null && account.indexOf('@') > 0) {
			host = "mail." + account.substring(account.indexOf('@') + 1);
		}
		return host;
	}

	static String outgoingUser(Hashtable settings, String account) {
		String user = text(settings, "OutgoingUserAuth");
		return user.length() == 0 ? account : user;
	}

	static String text(Hashtable settings, String key) {
		Object v = settings.get(key);
		return v == null ? "" : v.toString().trim();
	}

	static int intOf(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception ex) {
			return -1;
		}
	}

	// ------------------------------------------------------------------ received messages

	/**
	 * The attachments of msg: every part that is not the message text (it has a file name or is
	 * marked as attachment), nested multiparts included. Null when there is none.
	 */
	public static AttachmentBundle parseAttachments(MimeMessage msg) throws Exception {
		AttachmentBundle bundle = new AttachmentBundle();
		Object content = msg.getContent();
		if (content instanceof Multipart) {
			collectAttachments((Multipart) content, bundle, true);
		}
		return bundle.allAttachments.size() > 0 ? bundle : null;
	}

	static void collectAttachments(Multipart mp, AttachmentBundle bundle, boolean top) throws Exception {
		for (int i = 0; i < mp.getCount(); i++) {
			Part part = mp.getBodyPart(i);
			String fileName = part.getFileName();
			String disposition = part.getDisposition();
			if (part.isMimeType("multipart/*")) {
				collectAttachments((Multipart) part.getContent(), bundle, false);
				continue;
			}
			boolean isText = part.isMimeType("text/plain") || part.isMimeType("text/html");
			boolean attached = Part.ATTACHMENT.equalsIgnoreCase(disposition) || fileName != null;
			// the first text part of the message is its body
			if (!attached || (top && i == 0 && isText && fileName == null)) {
				continue;
			}
			String name = fileName == null ? "attachment" + bundle.allAttachments.size() : decodeName(fileName);
			String type = part.getContentType();
			int semi = type.indexOf(';');
			if (semi > 0) {
				type = type.substring(0, semi);
			}
			bundle.add(new Attachment(name, type.trim().toLowerCase(), readAll(part.getInputStream())));
		}
	}

	static String decodeName(String name) {
		try {
			return MimeUtility.decodeText(name);
		} catch (UnsupportedEncodingException ex) {
			return name;
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * Saves the attachment under its own name (directory parts dropped) in the notes folder and
	 * returns the file.
	 */
	public static File dumpAttachmentToFile(Attachment attachment) throws Exception {
		File dir = new File(Utils.notesDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String name = attachment.getName();
		name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (name.length() == 0) {
			name = Utils.TMP;
		}
		File file = new File(dir, name);
		attachment.saveContent(file);
		return file;
	}

	/**
	 * Writes msg to a file of the notes folder and returns it: the whole message source when raw,
	 * else only its text (the first text part of a multipart message).
	 */
	public static File dumpContentToFile(MimeMessage msg, boolean raw) throws Exception {
		File dir = new File(Utils.notesDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, "message.tmp");
		if (raw) {
			java.io.FileOutputStream out = new java.io.FileOutputStream(file);
			try {
				msg.writeTo(out);
			} finally {
				out.close();
			}
		} else {
			Utils.pipeStringToFileUTF(file, textOf(msg));
		}
		return file;
	}

	/**
	 * The text of a message: its content when it is text, else its first text part.
	 */
	public static String textOf(Part part) throws Exception {
		Object content = part.getContent();
		if (content instanceof String) {
			return (String) content;
		}
		if (content instanceof Multipart) {
			Multipart mp = (Multipart) content;
			for (int i = 0; i < mp.getCount(); i++) {
				Part p = mp.getBodyPart(i);
				if (p.isMimeType("text/*") || p.isMimeType("multipart/*")) {
					String text = textOf(p);
					if (text.length() > 0) {
						return text;
					}
				}
			}
		}
		return "";
	}

	/**
	 * Prints the message source and returns it.
	 */
	public static String dumpToString(MimeMessage msg) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		msg.writeTo(out);
		String s = out.toString("UTF-8");
		System.out.println(s);
		return s;
	}

	/**
	 * The address a delivery failure report is about; "" when msg is not such a report.
	 */
	public static String checkBounceBack(MimeMessage msg) throws Exception {
		boolean report = msg.isMimeType("multipart/report");
		Address[] from = msg.getFrom();
		String sender = from != null && from.length > 0 ? stringAddress(from[0]).toLowerCase() : "";
		String subject = msg.getSubject() == null ? "" : msg.getSubject().toLowerCase();
		if (!report && sender.indexOf("mailer-daemon") < 0 && sender.indexOf("postmaster") < 0
				&& subject.indexOf("undeliver") < 0 && subject.indexOf("delivery status") < 0) {
			return "";
		}
		String source = dumpToStringQuiet(msg);
		String[] keys = { "Final-Recipient:", "Original-Recipient:", "X-Failed-Recipients:" };
		for (String key : keys) {
			int pos = source.indexOf(key);
			if (pos < 0) {
				continue;
			}
			int end = source.indexOf('\n', pos);
			String line = source.substring(pos + key.length(), end < 0 ? source.length() : end).trim();
			int semi = line.indexOf(';');
			if (semi > -1) {
				line = line.substring(semi + 1).trim();
			}
			line = line.replaceAll("[<>]", "").trim();
			if (line.indexOf('@') > 0) {
				return line;
			}
		}
		return "";
	}

	static String dumpToStringQuiet(MimeMessage msg) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		msg.writeTo(out);
		return out.toString("UTF-8");
	}
}
