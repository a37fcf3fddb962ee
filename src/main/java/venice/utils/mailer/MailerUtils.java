package venice.utils.mailer;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimePart;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import venice.comms.Attachment;
import venice.comms.MailUtilities;
import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.SystemUtils;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.view.mailSettings.mailSettingsTableModel;

/**
 * What the mailer keeps of its mail: the Emails table (one row per message: correspondent,
 * folder, account, date key, subject, status, attachments, message id, type, action) and the
 * message files under wrk/Mail/Letters (per correspondent: date.htm with the text, date.eml with
 * the source, date/ with the attachments). Also builds the messages to send and handles the
 * tagged boxes of mail templates (&lt;!--TAG--&gt;...&lt;!--END TAG--&gt;).
 */
public class MailerUtils {

	/** Format of the date key of a message (column Date_). */
	public static final String DATE_KEY = "yy/MM/dd HH:mm:ss";

	static final String SENT_DIR = "Sent";

	// ------------------------------------------------------------------ folders and files

	/**
	 * Folder of the files of the messages exchanged with address: under the letters folder, in
	 * Sent for sent messages; made when missing.
	 */
	public static String setDirName(String address, boolean sent) {
		String base = sent ? Utils.outcomingLettersDir + "/" + SENT_DIR : Utils.incomingLettersDir;
		String dir = base + "/" + safeName(plainAddress(address));
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
		return dir;
	}

	/** The bare address of "Name <a@b>". */
	static String plainAddress(String address) {
		if (address == null) {
			return "";
		}
		int lt = address.indexOf('<');
		int gt = address.indexOf('>', lt + 1);
		if (lt > -1 && gt > lt) {
			return address.substring(lt + 1, gt).trim();
		}
		return address.trim();
	}

	static String safeName(String s) {
		String out = s.replaceAll("[^A-Za-z0-9@._-]", "_");
		return out.length() == 0 ? "_" : out;
	}

	/** The date key turned into a file name: "26/01/02 10:11:12" gives "26_01_02_10_11_12". */
	static String fileName(String dateKey) {
		return dateKey.replaceAll("/", "_").replaceAll(" ", "_").replaceAll(":", "_");
	}

	// ------------------------------------------------------------------ the Emails table

	/**
	 * Message-ID of the message of address at date (a date key) in account; null when unknown.
	 */
	public static String getMessageId(String address, String date, String account) {
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT Message_ID FROM Emails WHERE Email=? AND Date_=? AND Account=?", address, date, account);
		if (rows.size() == 0) {
			return null;
		}
		return rows.get(0).get(0);
	}

	/** True when the message is registered for account. */
	public static boolean messageExists(String messageId, String account) {
		if (messageId == null) {
			return false;
		}
		return UseDB.selectP("SELECT Record_ID FROM Emails WHERE Message_ID=? AND Account=?", messageId, account)
				.size() > 0;
	}

	/** True when the message is registered for account with its text saved. */
	public static boolean messageContentExists(String messageId, String account) {
		if (messageId == null) {
			return false;
		}
		Vector<Vector<String>> rows = UseDB.selectP(
				"SELECT Content FROM Emails WHERE Message_ID=? AND Account=?", messageId, account);
		for (Vector<String> row : rows) {
			if (row.get(0) != null && row.get(0).length() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Registers a message by its headers only (its text is fetched when it is opened): in the
	 * Outbox when sent, else the Inbox, with status New.
	 */
	public static void registerEmail(String address, String addressCc, String date, String subject,
			String attachmentString, boolean sent, int mailAction, String messageId, String account, String type) {
		String folder = sent ? "Outbox" : "Inbox";
		UseDB.updateP("INSERT INTO Emails (Email, Cc, Folder, Account, Date_, Subject, Attachments, Status, "
				+ "Message_ID, Message_Type, Action_) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
				plainAddress(address), addressCc, folder, account, date, subject, attachmentString,
				PropNames.getS("bt_new"), messageId, type, Integer.toString(mailAction));
	}

	/**
	 * Moves the message with date key dateKey to folder (Read, Trash...).
	 */
	public static void moveTheRecord(String dateKey, String folder) {
		UseDB.updateP("UPDATE Emails SET Folder=? WHERE Date_=?", folder, dateKey);
	}

	/**
	 * Saves a message just sent from account in the Outbox, dated date (now when null).
	 */
	public static void saveEmail(MimeMessage msg, String account, Date date) {
		saveEmail(msg, "Outbox", account, date == null ? new Date() : date, 0);
	}

	/**
	 * Saves msg in folder of account: the row in Emails (replacing one of the same message and
	 * folder) and the files (text, source, attachments). Inbox messages are filed under their
	 * sender, the others under their first recipient. mailAction is kept in Action_.
	 */
	public static void saveEmail(MimeMessage msg, String folder, String account, Date date, int mailAction) {
		try {
			boolean received = folder.equalsIgnoreCase("Inbox");
			Address[] parties = received ? msg.getFrom() : msg.getRecipients(Message.RecipientType.TO);
			if (parties == null || parties.length == 0) {
				parties = msg.getAllRecipients();
			}
			String address = parties != null && parties.length > 0 ? plainAddress(parties[0].toString()) : "";
			Date d = date != null ? date : (msg.getSentDate() != null ? msg.getSentDate() : new Date());
			String dateKey = new SimpleDateFormat(DATE_KEY).format(d);
			String name = fileName(dateKey);

			// attachments into <received dir of address>/<name>/, where the mailer lists them
			File attDir = new File(setDirName(address, false), name);
			Hashtable<String, String> cids = new Hashtable<String, String>();
			Vector<String> attached = new Vector<String>();
			Object content = msg.getContent();
			boolean html = msg.isMimeType("text/html");
			String text = "";
			if (content instanceof Multipart) {
				saveParts((Multipart) content, attDir, cids, attached);
				String h = firstText((Multipart) content, "text/html");
				if (h != null) {
					html = true;
					text = h;
				} else {
					String p = firstText((Multipart) content, "text/plain");
					text = p == null ? "" : p;
				}
			} else if (content instanceof String) {
				text = (String) content;
			}
			if (!html && getTextType(text) > 0) {
				html = true;
			}
			for (String cid : cids.keySet()) {
				text = text.replace("cid:" + cid, cids.get(cid));
			}
			File dir = new File(setDirName(address, !received));
			File htm = new File(dir, name + ".htm");
			Utils.pipeStringToFileUTF(htm, text);
			FileOutputStream eml = new FileOutputStream(new File(dir, name + ".eml"));
			try {
				msg.writeTo(eml);
			} finally {
				eml.close();
			}
			StringBuilder attachments = new StringBuilder();
			for (String a : attached) {
				attachments.append(attachments.length() > 0 ? "|" : "").append(a);
			}
			String cc = "";
			Address[] ccA = msg.getRecipients(Message.RecipientType.CC);
			if (ccA != null) {
				for (int i = 0; i < ccA.length; i++) {
					cc += (i > 0 ? ", " : "") + ccA[i].toString();
				}
			}
			String status = received ? PropNames.getS("bt_new") : (folder.equalsIgnoreCase("Outbox") ? "Sent" : "");
			String messageId = msg.getMessageID();
			if (messageId != null) {
				UseDB.updateP("DELETE FROM Emails WHERE Message_ID=? AND Account=? AND Folder=?", messageId, account,
						folder);
			}
			UseDB.updateP("INSERT INTO Emails (Email, Cc, Folder, Account, Date_, Subject, Attachments, Status, "
					+ "Message_ID, Message_Type, Action_, Content) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
					address, cc, folder, account, dateKey, msg.getSubject() == null ? "" : msg.getSubject(),
					attachments.toString(), status, messageId, html ? "1" : "0", Integer.toString(mailAction),
					htm.getPath());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Saves the attachment and inline parts into dir; records the inline ones by Content-ID. */
	static void saveParts(Multipart mp, File dir, Hashtable<String, String> cids, Vector<String> attached)
			throws Exception {
		for (int i = 0; i < mp.getCount(); i++) {
			Part part = mp.getBodyPart(i);
			if (part.isMimeType("multipart/*")) {
				saveParts((Multipart) part.getContent(), dir, cids, attached);
				continue;
			}
			String fileName = part.getFileName();
			String cid = part instanceof MimePart ? ((MimePart) part).getContentID() : null;
			boolean isAttachment = Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())
					|| (fileName != null && cid == null);
			if (!isAttachment && cid == null) {
				continue;
			}
			String name = fileName != null ? new File(fileName).getName() : "part" + i;
			dir.mkdirs();
			File f = new File(dir, safeName(name));
			FileOutputStream out = new FileOutputStream(f);
			try {
				out.write(readAll(part));
			} finally {
				out.close();
			}
			if (cid != null) {
				cids.put(cid.replaceAll("[<>]", "").trim(), f.toURI().toString());
			}
			if (isAttachment) {
				attached.add(f.getName());
			}
		}
	}

	static byte[] readAll(Part part) throws Exception {
		java.io.InputStream in = part.getInputStream();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	static String firstText(Multipart mp, String type) throws Exception {
		for (int i = 0; i < mp.getCount(); i++) {
			Part part = mp.getBodyPart(i);
			if (part.isMimeType("multipart/*")) {
				String s = firstText((Multipart) part.getContent(), type);
				if (s != null) {
					return s;
				}
			} else if (part.isMimeType(type) && !Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())
					&& part.getFileName() == null) {
				return (String) part.getContent();
			}
		}
		return null;
	}

	/**
	 * Stores an attachment received with a record (a note, an order, a stock item) among the files
	 * of that record: into the notes folder under type/recordId; for the *Files types it is also
	 * listed in FileAttachment. Returns the file; null when there is no record.
	 */
	public static File saveAttachment(Attachment attachment, String type, String recordId) {
		if (attachment == null || recordId == null || recordId.length() == 0) {
			return null;
		}
		try {
			File dir = new File(Utils.notesDir + type + "/" + safeName(recordId));
			dir.mkdirs();
			String name = new File(attachment.getName()).getName();
			File f = new File(dir, safeName(name));
			attachment.saveContent(f);
			if (type.endsWith("Files")) {
				UseDB.updateP("INSERT INTO FileAttachment (Item_Name, Item_ID, File_Name, Comment_) VALUES (?,?,?,?)",
						type, recordId, f.getAbsolutePath(), name);
			}
			return f;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Answers a refresh request of the mobile app: the data of subsystem that the device idStr
	 * may see, as CSV, mailed to the data-exchange account with the V-BuS-Refresh header naming
	 * the device.
	 */
	public static void resetAndroidData(String idStr, String subsystem) {
		String account = posPropUtils.getInstance().getDetAttr3();
		if (account == null || account.length() == 0 || idStr == null || idStr.length() == 0) {
			System.err.println("Refresh request not answered: no data exchange account or device");
			return;
		}
		try {
			File csv = SystemUtils.exportToSCVDataFile(idStr, subsystem == null ? "ALL" : subsystem);
			MailUtilities.sendEmail(account, account, "V-BuS-Refresh", idStr,
					"V-BuS-Refresh " + (subsystem == null ? "ALL" : subsystem), "", csv);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// ------------------------------------------------------------------ receiving

	/**
	 * Registers the headers of the new messages from address in folder of the current mailer
	 * account (during a poll only messages with a V-BuS header). Stops at the first message
	 * already registered. Returns the number registered.
	 */
	public static int receiveEmailHeadersT(String address, String folderName, boolean googlePoll) throws Exception {
		String account = Mailer.getInstance().getCurrentMailAccount();
		Hashtable settings = mailSettingsTableModel.getEmailAccountDeatils(account);
		if (settings == null) {
			return 0;
		}
		String protocol = ((String) settings.get("IncomingServerProtocol")).toLowerCase();
		if (protocol.length() == 0) {
			protocol = "pop3";
		}
		String host = (String) settings.get("IncomingServerName");
		String user = (String) settings.get("IncomingUserAuth");
		if (user.length() == 0) {
			user = account;
		}
		int port = Integer.parseInt((String) settings.get("IncomingPort"));
		Properties props = new Properties();
		props.put("mail.store.protocol", protocol);
		if (port > 0) {
			props.put("mail." + protocol + ".port", Integer.toString(port));
		}
		String socket = (String) settings.get("IncomingSocketType");
		if (socket.equals("SSL")) {
			props.put("mail." + protocol + ".ssl.enable", "true");
		} else if (socket.equals("STARTTLS")) {
			props.put("mail." + protocol + ".starttls.enable", "true");
		}
		Store store = Session.getInstance(props, null).getStore(protocol);
		store.connect(host, port, user, (String) settings.get("Password"));
		Folder folder = store.getDefaultFolder().getFolder(folderName);
		folder.open(Folder.READ_ONLY);
		int count = 0;
		try {
			Message[] msgs = folder.getMessages();
			String wanted = plainAddress(address).toLowerCase();
			SimpleDateFormat df = new SimpleDateFormat(DATE_KEY);
			for (int i = msgs.length - 1; i >= 0; i--) {
				MimeMessage msg = (MimeMessage) msgs[i];
				Address[] from = msg.getFrom();
				if (from == null || from.length == 0) {
					continue;
				}
				String sender = plainAddress(from[0].toString());
				if (wanted.length() > 0 && !sender.toLowerCase().equals(wanted)) {
					continue;
				}
				if (googlePoll && msg.getHeader("V-BuS-Upload") == null && msg.getHeader("V-BuS-Refresh") == null
						&& msg.getHeader("V-BuS-B2B") == null) {
					continue;
				}
				if (messageExists(msg.getMessageID(), account)) {
					break;
				}
				Date date = msg.getSentDate() != null ? msg.getSentDate() : new Date();
				registerEmail(sender, "", df.format(date), msg.getSubject(), "", false, 0, msg.getMessageID(),
						account, msg.isMimeType("text/plain") ? "0" : "1");
				count++;
			}
		} finally {
			folder.close(false);
			store.close();
		}
		return count;
	}

	/**
	 * Whether msg passes the filter of the settings: a list of addresses or parts of addresses
	 * separated by ',', ';', '|' or blanks, matched against sender and recipients. With include
	 * only matching messages pass, otherwise only the others; an empty filter lets all pass.
	 */
	public static boolean filterMessages(String filterString, MimeMessage msg, boolean include) {
		if (filterString == null || filterString.trim().length() == 0) {
			return true;
		}
		StringBuilder all = new StringBuilder();
		try {
			Address[] from = msg.getFrom();
			if (from != null) {
				for (Address a : from) {
					all.append(a.toString().toLowerCase()).append(' ');
				}
			}
			Address[] to = msg.getAllRecipients();
			if (to != null) {
				for (Address a : to) {
					all.append(a.toString().toLowerCase()).append(' ');
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		boolean match = false;
		for (String f : filterString.toLowerCase().split("[,;|\\s]+")) {
			if (f.length() > 0 && all.indexOf(f) > -1) {
				match = true;
				break;
			}
		}
		return include ? match : !match;
	}

	// ------------------------------------------------------------------ building messages

	/**
	 * A message from, to, cc and bcc (addresses separated by ',' or ';'). type "HTML" sends text
	 * as HTML, any other as plain text. attachments holds Attachment objects. With embedImages the
	 * images of imagesHash and imagesBgHash go with the message as inline parts and the text
	 * points at them (cid:); without, the text keeps its file references, as a draft does.
	 * session may be null for a message that is only saved.
	 */
	public static MimeMessage createMessage(Session session, String from, String to, String cc, String bcc,
			String subject, String type, String text, Vector attachments, Hashtable imagesHash,
			Hashtable imagesBgHash, boolean embedImages) {
		try {
			Session s = session != null ? session : Session.getInstance(new Properties());
			MimeMessage msg = new MimeMessage(s);
			setAddresses(msg, from, to, cc, bcc);
			msg.setSubject(subject == null ? "" : subject, "UTF-8");
			msg.setSentDate(new Date());
			boolean html = "HTML".equalsIgnoreCase(type) || getTextType(text) > 0;
			String body = text == null ? "" : text;

			Vector<MimeBodyPart> inline = new Vector<MimeBodyPart>();
			if (html && embedImages) {
				body = embed(body, imagesHash, inline, true);
				body = embed(body, imagesBgHash, inline, false);
			}
			MimeBodyPart textPart = new MimeBodyPart();
			if (html) {
				textPart.setContent(body, "text/html; charset=UTF-8");
			} else {
				textPart.setText(body, "UTF-8");
			}
			MimeBodyPart main = textPart;
			if (inline.size() > 0) {
				MimeMultipart related = new MimeMultipart("related");
				related.addBodyPart(textPart);
				for (MimeBodyPart p : inline) {
					related.addBodyPart(p);
				}
				main = new MimeBodyPart();
				main.setContent(related);
			}
			MimeMultipart mixed = new MimeMultipart("mixed");
			mixed.addBodyPart(main);
			addAttachments(mixed, attachments);
			msg.setContent(mixed);
			msg.saveChanges();
			return msg;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * A message announcing the record eventId of kind actionType (Appointment, Note, Task...):
	 * text as its body and the record as an iCalendar attachment (an event, a journal entry for a
	 * note, a to-do for a task) that the receiving mailer imports.
	 */
	public static MimeMessage createSpecialMessage(Session session, String from, String to, String cc,
			String subject, String actionType, String text, Vector attachments, String eventId) {
		try {
			Session s = session != null ? session : Session.getInstance(new Properties());
			MimeMessage msg = new MimeMessage(s);
			setAddresses(msg, from, to, cc, null);
			msg.setSubject(subject == null ? "" : subject, "UTF-8");
			msg.setSentDate(new Date());
			msg.setHeader("X-V-BuS-Action", actionType);
			MimeMultipart mixed = new MimeMultipart("mixed");
			MimeBodyPart textPart = new MimeBodyPart();
			if (getTextType(text) > 0) {
				textPart.setContent(text, "text/html; charset=UTF-8");
			} else {
				textPart.setText(text == null ? "" : text, "UTF-8");
			}
			mixed.addBodyPart(textPart);
			String component = "VEVENT";
			if ("Note".equalsIgnoreCase(actionType)) {
				component = "VJOURNAL";
			} else if ("Task".equalsIgnoreCase(actionType)) {
				component = "VTODO";
			}
			String stamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());
			String ics = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//venice//mailer//EN\r\n"
					+ "BEGIN:" + component + "\r\nUID:" + eventId + "\r\nDTSTAMP:" + stamp + "\r\n"
					+ (component.equals("VEVENT") ? "DTSTART:" + stamp + "\r\n" : "")
					+ "SUMMARY:" + icsText(subject) + "\r\nDESCRIPTION:" + icsText(stripTags(text)) + "\r\n"
					+ "CATEGORIES:" + icsText(actionType) + "\r\nEND:" + component + "\r\nEND:VCALENDAR\r\n";
			MimeBodyPart icsPart = new MimeBodyPart();
			icsPart.setDataHandler(new DataHandler(new ByteArrayDataSource(ics.getBytes("UTF-8"),
					"text/calendar; charset=UTF-8")));
			icsPart.setFileName(safeName(actionType + "_" + eventId) + ".ics");
			mixed.addBodyPart(icsPart);
			addAttachments(mixed, attachments);
			msg.setContent(mixed);
			msg.saveChanges();
			return msg;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	static String icsText(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r", "").replace("\n", "\\n");
	}

	static String stripTags(String s) {
		return s == null ? "" : s.replaceAll("<[^>]*>", "").trim();
	}

	static void setAddresses(MimeMessage msg, String from, String to, String cc, String bcc) throws Exception {
		if (from != null && from.length() > 0) {
			msg.setFrom(new InternetAddress(from));
		}
		if (to != null && to.trim().length() > 0) {
			msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to.replace(';', ',')));
		}
		if (cc != null && cc.trim().length() > 0) {
			msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc.replace(';', ',')));
		}
		if (bcc != null && bcc.trim().length() > 0) {
			msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc.replace(';', ',')));
		}
	}

	static void addAttachments(MimeMultipart mp, Vector attachments) throws Exception {
		if (attachments == null) {
			return;
		}
		for (Object o : attachments) {
			if (!(o instanceof Attachment)) {
				continue;
			}
			Attachment a = (Attachment) o;
			MimeBodyPart part = new MimeBodyPart();
			part.setDataHandler(new DataHandler(new ByteArrayDataSource(a.getContent(), a.getMimeType())));
			part.setFileName(a.getName());
			part.setDisposition(Part.ATTACHMENT);
			mp.addBodyPart(part);
		}
	}

	/**
	 * Points the references of text to the image files of images at inline parts (cid:name) and
	 * adds those parts. src references when images, background ones otherwise.
	 */
	static String embed(String text, Hashtable images, Vector<MimeBodyPart> parts, boolean src) throws Exception {
		if (images == null) {
			return text;
		}
		Enumeration keys = images.keys();
		while (keys.hasMoreElements()) {
			Object f = images.get(keys.nextElement());
			if (!(f instanceof File) || !((File) f).exists()) {
				continue;
			}
			File file = (File) f;
			String cid = file.getName();
			String[] forms = { file.toURI().toString(), "file://" + file.getAbsolutePath(),
					"file:" + file.getAbsolutePath(), file.getAbsolutePath(), file.getPath() };
			for (String form : forms) {
				text = text.replace((src ? "src=\"" : "background=\"") + form + "\"",
						(src ? "src=\"" : "background=\"") + "cid:" + cid + "\"");
			}
			boolean used = text.indexOf("cid:" + cid) > -1;
			boolean known = false;
			for (MimeBodyPart p : parts) {
				String[] h = p.getHeader("Content-ID");
				known |= h != null && h[0].equals("<" + cid + ">");
			}
			if (used && !known) {
				MimeBodyPart part = new MimeBodyPart();
				part.setDataHandler(new DataHandler(new FileDataSource(file)));
				part.setFileName(cid);
				part.setHeader("Content-ID", "<" + cid + ">");
				part.setDisposition(Part.INLINE);
				parts.add(part);
			}
		}
		return text;
	}

	// ------------------------------------------------------------------ text and HTML

	/** 1 when text is HTML (has HTML tags), 0 for plain text. */
	public static int getTextType(String text) {
		if (text == null) {
			return 0;
		}
		Pattern p = Pattern.compile("<(html|body|p|br|div|table|span|img|b|i|font|h[1-6])[\\s>/]",
				Pattern.CASE_INSENSITIVE);
		return p.matcher(text).find() ? 1 : 0;
	}

	/** The part between &lt;body&gt; and &lt;/body&gt; of an HTML text; the text itself when it has none. */
	public static String extractTextHFromHtml(String html) {
		if (html == null) {
			return "";
		}
		Matcher m = Pattern.compile("<body[^>]*>(.*)</body>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
		if (m.find()) {
			return m.group(1).trim();
		}
		return html;
	}

	/**
	 * Points cid: image references of a line of a saved message at the files saved beside it:
	 * localDirName is the folder (as a file: URL) that holds the message's parts.
	 */
	public static String replaceInHtml(String str, String localDirName) {
		if (str == null || str.indexOf("cid:") < 0) {
			return str;
		}
		Matcher m = Pattern.compile("cid:([^\"'>\\s@]+)(@[^\"'>\\s]*)?").matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(localDirName + "/" + m.group(1)));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Makes the relative src references of text absolute file: URLs against dir; a reference that
	 * is no file there is left as it is. When images is given, the files found are put in it under
	 * their names.
	 */
	public static String setAbsoluteFileName(String text, String dir, Hashtable images) {
		return absolute(text, "src", dir, images);
	}

	/** Like setAbsoluteFileName, for background references. */
	public static String setAbsoluteBFileName(String text, String dir) {
		return absolute(text, "background", dir, null);
	}

	/**
	 * Makes the image references of a message in the mailer absolute: cid: references become the
	 * files of the mailer's images, relative ones are looked for in the letters and template
	 * folders.
	 */
	public static String setAbsoluteFileName(String text, Mailer mailer) {
		if (text == null) {
			return text;
		}
		Hashtable images = mailer.getImagesHash();
		if (images != null) {
			for (Object f : images.values()) {
				if (f instanceof File) {
					text = text.replace("cid:" + ((File) f).getName(), ((File) f).toURI().toString());
				}
			}
		}
		text = absolute(text, "src", Utils.outcomingLettersDir, images);
		return absolute(text, "src", Utils.outcomingTemplateDir, images);
	}

	static String absolute(String text, String attr, String dir, Hashtable images) {
		if (text == null) {
			return text;
		}
		Matcher m = Pattern.compile("(" + attr + "\\s*=\\s*\")([^\"]+)(\")", Pattern.CASE_INSENSITIVE).matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String ref = m.group(2);
			String out = ref;
			if (!ref.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*") && !ref.startsWith("/")) {
				File f = new File(dir, ref);
				if (f.exists()) {
					out = f.getAbsoluteFile().toURI().toString();
					if (images != null) {
						images.put(f.getName(), f.getAbsoluteFile());
					}
				}
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + out + m.group(3)));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** &lt;img&gt; element of an image file: a file: URL when asUrl, an absolute path when absolute. */
	public static String getHTMLImageRecord(File file, boolean asUrl, boolean absolute) {
		return "<img src=\"" + fileRef(file, asUrl, absolute) + "\">";
	}

	/** background attribute of an image file, as a file: URL when asUrl. */
	public static String getHTMLBgImageRecord(File file, boolean asUrl) {
		return "background=\"" + fileRef(file, asUrl, true) + "\"";
	}

	static String fileRef(File file, boolean asUrl, boolean absolute) {
		File f = absolute ? file.getAbsoluteFile() : file;
		if (asUrl) {
			return absolute ? f.toURI().toString() : "file:" + f.getPath().replace('\\', '/');
		}
		return f.getPath();
	}

	static Pattern box(String tag) {
		String t = Pattern.quote(tag);
		return Pattern.compile("(<!--\\s*" + t + "\\s*-->)(.*?)(<!--\\s*END " + t + "\\s*-->)", Pattern.DOTALL);
	}

	/**
	 * Puts newText into the box tag of text (between &lt;!--tag--&gt; and &lt;!--END tag--&gt;);
	 * text is returned unchanged when it has no such box.
	 */
	public static String processTagBox(String tag, String newText, String text) {
		if (text == null || tag == null || tag.length() == 0) {
			return text;
		}
		Matcher m = box(tag).matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + (newText == null ? "" : newText) + m.group(3)));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** The content of the box tag of text; "" when there is none. */
	public static String extractFromTagBox(String tag, String text) {
		if (text == null || tag == null) {
			return "";
		}
		Matcher m = box(tag).matcher(text);
		return m.find() ? m.group(2) : "";
	}

	/** The content of every box of text, by tag. */
	public static Hashtable<String, String> extractFromTagBoxes(String text) {
		Hashtable<String, String> out = new Hashtable<String, String>();
		if (text == null) {
			return out;
		}
		Matcher m = Pattern.compile("<!--\\s*([A-Za-z0-9_]+)\\s*-->").matcher(text);
		while (m.find()) {
			String tag = m.group(1);
			if (tag.startsWith("END") || out.containsKey(tag)) {
				continue;
			}
			Matcher b = box(tag).matcher(text);
			if (b.find()) {
				out.put(tag, b.group(2));
			}
		}
		return out;
	}

	/** Puts the contents of tagHash (by tag) back into the boxes of text. */
	public static String processTagHash(Hashtable tagHash, String text) {
		Enumeration keys = tagHash.keys();
		while (keys.hasMoreElements()) {
			String tag = (String) keys.nextElement();
			text = processTagBox(tag, (String) tagHash.get(tag), text);
		}
		return text;
	}

	/**
	 * Sets the background of the element closed by the box end &lt;!--END tag--&gt;: its
	 * background attribute is replaced by bgRecord (removed when bgRecord is empty).
	 */
	public static String processBgTagBox(String tag, String bgRecord, String text) {
		if (text == null || tag == null) {
			return text;
		}
		Matcher m = Pattern.compile("(<[a-zA-Z]+[^>]*>)(\\s*<!--\\s*END " + Pattern.quote(tag) + "\\s*-->)").matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String element = m.group(1);
			element = element.replaceAll("\\s+background\\s*=\\s*(\"[^\"]*\"|[^\\s>]+)", "");
			if (bgRecord != null && bgRecord.trim().length() > 0) {
				int end = element.endsWith("/>") ? element.length() - 2 : element.length() - 1;
				element = element.substring(0, end) + " " + bgRecord.trim() + element.substring(end);
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(element + m.group(2)));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
