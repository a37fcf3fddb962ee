package venice.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * Encoding helpers shared by the program and its partners.
 * <ul>
 * <li>encriptBase64 / decriptBase64: plain Base64 of UTF-8 text, the form the mobile app uses for
 * the bodies of its upload mails.</li>
 * <li>encriptBase64AS1A / decriptBase64AS1A: the encoding of B2B messages. The sender encodes with
 * the conversation reference it puts in the V-BuS-B2B header; the receiver takes that reference
 * back from the header and decodes with it. Both sides also need the address of the other party
 * (the recipient when sending, the sender when receiving): without one nothing is encoded or
 * decoded.</li>
 * <li>The licence calls. Licence records are issued and verified by the vendor only, in a form
 * that cannot be checked here, so processEncryptRecord never accepts one and the trial rules of
 * LicenseAdmin apply. generateEncryptRecord writes the machine-id record that a licence request
 * sends.</li>
 * </ul>
 */
public class CriptUtils {

	/**
	 * File that would hold the locally stored expiry date of a dated licence.
	 */
	public static String dateFile = Utils.startDateFile;

	/** Prefix of an AS1A encoded message. */
	static final String AS1A_PREFIX = "AS1A:";

	/**
	 * Base64 of the UTF-8 bytes of in; "" for null.
	 */
	public static String encriptBase64(String in) {
		if (in == null) {
			return "";
		}
		return Base64.getEncoder().encodeToString(in.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Text of a Base64 string (line breaks and blanks are ignored); "" when it is not Base64.
	 */
	public static String decriptBase64(String in) {
		if (in == null) {
			return "";
		}
		try {
			byte[] data = Base64.getMimeDecoder().decode(in.trim());
			return new String(data, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			return "";
		}
	}

	/**
	 * Encodes text for the B2B exchange. messageId is the conversation reference sent in the
	 * message header, recipient the address the message goes to. Returns "" when there is nothing
	 * to encode, no reference or no recipient.
	 */
	public static String encriptBase64AS1A(String text, String messageId, String recipient) {
		if (text == null || !hasParty(messageId, recipient)) {
			return "";
		}
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		byte[] out = xorStream(data, messageId);
		return AS1A_PREFIX + Base64.getEncoder().encodeToString(out);
	}

	/**
	 * Decodes what encriptBase64AS1A made, with the reference taken from the message header and
	 * the address the message came from. Returns "" when the input is not an AS1A text or the
	 * reference or sender is missing.
	 */
	public static String decriptBase64AS1A(String in, String messageId, String fromAddress) {
		if (in == null || !hasParty(messageId, fromAddress)) {
			return "";
		}
		String s = in.trim();
		if (!s.startsWith(AS1A_PREFIX)) {
			return "";
		}
		try {
			byte[] data = Base64.getMimeDecoder().decode(s.substring(AS1A_PREFIX.length()));
			return new String(xorStream(data, messageId), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			return "";
		}
	}

	static boolean hasParty(String messageId, String address) {
		return messageId != null && messageId.length() > 0
				&& address != null && address.trim().length() > 0 && address.indexOf('@') > 0;
	}

	/**
	 * XOR with a key stream of SHA-256(reference + block number) blocks; applying it twice gives
	 * the input back.
	 */
	static byte[] xorStream(byte[] data, String messageId) {
		byte[] out = new byte[data.length];
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] block = null;
			for (int i = 0; i < data.length; i++) {
				if (i % 32 == 0) {
					md.reset();
					block = md.digest((messageId + "#" + (i / 32)).getBytes(StandardCharsets.UTF_8));
				}
				out[i] = (byte) (data[i] ^ block[i % 32]);
			}
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
		return out;
	}

	/**
	 * Reads a licence record. Licence records come from the vendor's licence server in a form
	 * that cannot be verified here, so no record is ever accepted: the result is always null and
	 * the program runs under its trial rules.
	 */
	public static String processEncryptRecord(String filename) {
		File file = new File(filename);
		if (file.exists()) {
			System.err.println("Licence record " + file.getPath()
					+ " cannot be verified without the vendor's licence server: not accepted");
		}
		return null;
	}

	/**
	 * Writes the machine-id record a licence request sends: the machine id and the date of the
	 * request, Base64 encoded, in filename (its folder is made when missing).
	 */
	public static void generateEncryptRecord(String cpuId, String filename) throws Exception {
		File file = new File(filename);
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String record = "PID=" + cpuId + "\nREQUESTED=" + date + "\n";
		Utils.pipeStringToFile(file, encriptBase64(record));
	}
}
