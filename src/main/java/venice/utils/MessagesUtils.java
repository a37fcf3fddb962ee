/*
 * Sends and receives B2B orders by e-mail. The sending side writes the message text, optionally
 * encrypted with the message id and recipient, to a temporary file and mails it with a custom
 * header whose value is the B2B prefix plus the id. The receiving side finds that header and
 * rebuilds the id from it. It then decrypts with the id and the sender address, parses the body as
 * order XML, stores attachments under the report path and flags the mail deleted. The send and
 * receive methods are static synchronized, so calls to them never overlap.
 */
package venice.utils;

import java.io.File;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import venice.comms.Attachment;
import venice.comms.AttachmentBundle;
import venice.comms.MailUtilities;
import venice.model.order.Order;
import venice.view.ConfigureAttr;

public class MessagesUtils {


	public static final int SLEEP_TIME = 2 * 60 * 1000;

	public static final String SLEEP_INTERVAL = "SLEEP_INTERVAL";
	public static String baseURLMessage = "http://www.vendor.example/";
	public static boolean started = false;

	static public final String MESSAGE_HEADER_PREFIX = "V-BuS-MSG";
	/**
	 * Name of the mail header stamped on outgoing B2B messages; its value is
	 * MESSAGE_HEADER_PREFIX_B2B followed by the message id.
	 */
	static public final String MESSAGE_HEADER_B2B = "V-BuS-B2B";
	static public final String MESSAGE_HEADER_IMG = "V-BuS-IMG";

	static public final String MESSAGE_HEADER_PREFIX_VAL = "MSG";
	static public final String MESSAGE_HEADER_PREFIX_RPL = "RPL";
	static public final String MESSAGE_HEADER_PREFIX_RED = "REA";

	/**
	 * Prefix of the B2B header value; the receiver strips every occurrence of it to recover the
	 * conversation reference, so both sides must use the same text.
	 */
	static public final String MESSAGE_HEADER_PREFIX_B2B = "B2B";

	static public final String MESSAGE_HEADER = "V-BuS-Upload";

	static public final String MESSAGE_ID = "MESSAGE_ID";
	static public final String MESSAGE_ID_EMAIL = "MESSAGE_ID_EMAIL";
	static public final String MESSAGE_RECIVED = "V-BuS MSG Received";
	static public final String MESSAGE_READ = "V-BuS MSG Read";

	static public final String MESSAGE_ENCRYPT = "MESSAGE_ENCRYPT";
	/**
	 * Marker that starts the subject of encrypted messages and opens their fixed body; the
	 * receiver tests the subject with startsWith and cuts the body where the marker appears.
	 */
	static public final String MESSAGE_ECRYPTED = "B2B: ATTACHMENT ENCRYPTED";

	static public final String THEBUSINESSOFT = "ExampleVendor";

	static public final String B2B_SERVER = "B2B_SERVER";
	static public final String B2B_SERVER_A = "B2B_SERVER_A";
	static public final String B2B_SERVER_A_CL = "B2B_SERVER_A_CL";


	static public final String NOTE = "NOTE";
	static public final String NOTE_PDF = "NOTE_PDF";
	private static boolean messageNote=false;

	static public void setMessageNote(boolean messageNote) {
		MessagesUtils.messageNote = messageNote;
	}

	private static MessagesUtils instance = null;

	static Session sessionOut;


	static public final int UPLOAD_ACC_TYPE_NEW = 1;
	static public final int UPLOAD_ACC_TYPE_ALL = 0;
	static public final int UPLOAD_ACC_TYPE_FINYEAR = 2;
	static public final int UPLOAD_ACC_TYPE_FINYEAR_CLOSED = 3;

	/**
	 * Strips every match of prefix (replaceAll treats it as a regular expression) and returns the
	 * part before the first hyphen; for prefix "RPL" and header "RPL42-7" it yields "42". A null
	 * or empty header gives an empty string.
	 */
	public static String conversationRefRplB2B(String prefix,String headerS) {
		String out = "";

		if (headerS == null || headerS.length() == 0) {
			return out;
			
		} 
		
		    out = headerS.replaceAll(prefix, "");
			String[] outS = out.split("-");
			if (outS.length > 0) {
				out = outS[0];
			} 
			return out;
			
		 

	}

	 /**
	  * Turns an incoming B2B mail into an Order whose id combines the order number and the first
	  * three characters of the conversation reference, and whose customer is ref. Returns null
	  * when the header value lacks the B2B prefix; any exception is printed and whatever order was
	  * built so far, possibly null, is returned.
	  */
	 public static synchronized Order uploadIncomingB2BMessage(MimeMessage msg,String headerS,String ref,boolean notify) {
		
		Order order=null;
		  
		try {
		   
				
				if (headerS.indexOf(MESSAGE_HEADER_PREFIX_B2B) == -1) {
					return order;
				}
				
				
				String conversationRef = "";
				
				// The header value minus the B2B prefix is the message id the sender appended to
				// the prefix, and it is also the key passed to decryption.
				conversationRef = headerS.replaceAll(MESSAGE_HEADER_PREFIX_B2B, "");
				
				
				
				String[] headerImg = msg.getHeader(MESSAGE_HEADER_IMG);
				
				
               
				String subject = msg.getSubject();
				String subj = "";
				String text = "";
				boolean isEncrypted = false;
				
				// Encryption is detected only from the subject, which the sender replaces with the
				// marker when encrypting.
				if (subject != null && subject.startsWith(MESSAGE_ECRYPTED)) {
					
					 isEncrypted = true;
				}
				String input = "";

				// For a multipart mail the first body part is cast to String, so it must be text;
				// content that is neither multipart nor a String leaves input empty.
				if (msg.getContent().getClass().getName().endsWith("MimeMultipart")) {
					MimeMultipart content = (MimeMultipart) msg.getContent();

					MimeBodyPart bodyPart = (MimeBodyPart) content.getBodyPart(0);
					input = (String) bodyPart.getContent();
					
					//check attachments
					  MailUtilities.parseAttachments(msg);
					

				} else if (msg.getContent().getClass().getName().endsWith("String")) {

					input = (String) msg.getContent();

				}
				


				String str = "";
				String strS[] = null;
				String inputS = "";
				if (isEncrypted) {
					inputS = input;
					
					// Only the text before the marker, trimmed, is kept as the ciphertext.
					int strI = inputS.indexOf(MESSAGE_ECRYPTED);
					if (strI > -1) {
						inputS = inputS.substring(0, strI);
						inputS = inputS.trim();

					}
					
					Address[] addr = msg.getFrom();
					// The first From address is part of the decryption key, pairing with the
					// recipient the sender encrypted for; a mail with no From address fails here
					// and ends in the catch.
					String fromAddress = ((InternetAddress) addr[0]).getAddress();
					str = CriptUtils.decriptBase64AS1A(inputS,conversationRef,fromAddress);

					// decrypted payload is "subject#text"
					strS = str.split("#");
					// With fewer than two parts subj and text stay empty; otherwise all parts
					// after the first are joined without the '#' separators, so "S#a#b" gives
					// subject "S" and text "ab".
					if (strS.length > 1) {
						subj = strS[0];
						for (int k = 1; k < strS.length; k++) {
							text = text + strS[k];
						}

					}

				} else {
					subj = subject;
					text = input;

				}
				
				order=Order.parseOrderXML(text);
				
				// If parseOrderXML returns null this call throws, and the catch returns null.
				String orderNu=order.getOrderId();
				
				// Example: header value "B2B12345" and order id "77" give reference "12345", cut
				// to "123", then "77-123".
				if (conversationRef != null && conversationRef.length() > 3) {
					conversationRef = conversationRef.substring(0, 3);
				}
				
				if (orderNu!=null) {
				   conversationRef=orderNu+"-" +conversationRef;	
				}
					
				 boolean messagePresent = false;
				if (messagePresent) {
					return null;
				}
				order.setOrderId(conversationRef);
				order.setCustomer(ref);
			

				// Each attachment is saved in Utils.reportPath as ref_name, with any directory
				// part of its name removed first.
				AttachmentBundle ab = MailUtilities.parseAttachments(msg);

				if (ab != null) {
					boolean contactImage = false;
					if (headerImg != null && headerImg.length > 0) {
						contactImage = true;
					}
					Vector<Attachment> attachments = ab.allAttachments;
					for (Attachment attachment : attachments) {

						
						String mimeType = attachment.getMimeType();
						String name = attachment.getName();
						name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);

						String typeStr = NOTE;
						// The PDF type test needs the dot but the extension test below does not:
						// "x.pdf" keeps its name while "scan" becomes "scan.pdf".
						if (name.endsWith(".pdf") || name.endsWith(".PDF")) {
							typeStr = NOTE_PDF;
						}

						if (!name.endsWith("pdf") && !name.endsWith("PDF")) {
							name = name + ".pdf";
						}

						File attachmentFile = new File(Utils.reportPath, ref + "_" + name);
						// Skips any attachment whose resolved file would not sit directly in the
						// report directory, for names that still escape it after the directory
						// part is stripped.
						File reportDir = new File(Utils.reportPath, ".").getCanonicalFile();
						if (!reportDir.equals(attachmentFile.getCanonicalFile().getParentFile())) {
							continue;
						}

						attachment.saveContent(attachmentFile);
						String imageURL = attachmentFile.getAbsolutePath();

						// The loop stops at the first attachment whose file exists after saving.
						if (attachmentFile.exists()) {
							break;
						}
					}
				}

				
				
				
				
				// Reached only when parsing and saving did not throw; an earlier exception leaves
				// the message unflagged.
				msg.setFlag(Flags.Flag.DELETED, true);
				
				

			}  catch (Exception ex) {
			ex.printStackTrace();
		}
		return order;

	}

	/**
	 * True when the B2B_SERVER setting names a mail account; the one-account sendB2BMessage makes
	 * the same test and returns 0 when it fails.
	 */
	public static boolean b2bConfigured() {
		String currentMailAccount = ConfigureAttr.readSetting(B2B_SERVER);
		if (currentMailAccount == null || currentMailAccount.length() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Sends text to recipient from the account in the B2B_SERVER setting. Returns 1 on success, 0
	 * when no account is configured, or -1 when encryption yields nothing or sending throws. The
	 * text travels as a file attachment, while the body is always the marker line plus
	 * baseURLMessage.
	 */
	public static synchronized int sendB2BMessage(String messageId,String summary,String text,String recipient,boolean isEncryptedB)  {

		String currentMailAccount = ConfigureAttr.readSetting(B2B_SERVER);
		if (currentMailAccount == null || currentMailAccount.length() == 0) {
			return 0;
		}

		String text0 = MESSAGE_ECRYPTED + "\n" + MessagesUtils.baseURLMessage;

		if (isEncryptedB) {

			summary = summary.replaceAll("#", " ");

			// Encrypted with messageId and recipient, which the receiver reproduces from the
			// header value and the From address.
			text = CriptUtils.encriptBase64AS1A(text,messageId,recipient);

			if (text == null || text.length() == 0) {
				return -1;
			}

			// The subject becomes the marker so the receiver's startsWith test treats the message
			// as encrypted.
			summary = MESSAGE_ECRYPTED + ": " + THEBUSINESSOFT;
		}

		try {
				
			
			// The file name is fixed, so each send overwrites the previous temporary file; the
			// class lock keeps the two overloads from writing it at the same time.
			File attachmentTmp = new File(Utils.reportPath, Utils.TMP);
			Utils.pipeStringToFileA(attachmentTmp, text);

			String subject = summary;
			
			   String header=MESSAGE_HEADER_B2B;
			   String headerVal=MESSAGE_HEADER_PREFIX_B2B + messageId;
			  
				MailUtilities.sendEmail(currentMailAccount, recipient,
						header, headerVal, subject, text0, attachmentTmp);

		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
		return 1;


	}

	
	
	/**
	 * Same as the other overload but mails from the given account instead of the B2B_SERVER
	 * setting; returns 0 when that account is null or empty.
	 */
	public static synchronized int sendB2BMessage(String currentMailAccount, String messageId,String summary,String text,String recipient,boolean isEncryptedB)  {

		if (currentMailAccount == null || currentMailAccount.length() == 0) {
			return 0;
		}

		String text0 = MESSAGE_ECRYPTED + "\n" + MessagesUtils.baseURLMessage;

		if (isEncryptedB) {

			summary = summary.replaceAll("#", " ");

			text = CriptUtils.encriptBase64AS1A(text,messageId,recipient);

			if (text == null || text.length() == 0) {
				return -1;
			}

			summary = MESSAGE_ECRYPTED + ": " + THEBUSINESSOFT;
		}

		try {

			File attachmentTmp = new File(Utils.reportPath, Utils.TMP);
			Utils.pipeStringToFileA(attachmentTmp, text);

			String subject = summary;

			String header=MESSAGE_HEADER_B2B;
			String headerVal=MESSAGE_HEADER_PREFIX_B2B + messageId;

			MailUtilities.sendEmail(currentMailAccount, recipient,
					header, headerVal, subject, text0, attachmentTmp);

		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
		return 1;


	}



}
