package venice.comms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * One file carried by a mail: its name, MIME type and bytes. Made from a part of a received
 * message (MailUtilities.parseAttachments) or from a file to send (createAttachment).
 */
public class Attachment {

	String name;
	String mimeType;
	byte[] content;

	public Attachment(String name, String mimeType, byte[] content) {
		this.name = name;
		this.mimeType = mimeType;
		this.content = content;
	}

	/**
	 * Attachment of a file; without a mimeType the type is guessed from the file name.
	 */
	public static Attachment createAttachment(File file, String mimeType) {
		try {
			byte[] data = Files.readAllBytes(file.toPath());
			String type = mimeType;
			if (type == null || type.length() == 0) {
				type = guessMimeType(file.getName());
			}
			return new Attachment(file.getName(), type, data);
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	static String guessMimeType(String name) {
		String type = URLConnection.guessContentTypeFromName(name);
		if (type == null) {
			String lower = name.toLowerCase();
			if (lower.endsWith(".pdf")) {
				type = "application/pdf";
			} else if (lower.endsWith(".csv")) {
				type = "text/csv";
			} else if (lower.endsWith(".ics")) {
				type = "text/calendar";
			} else {
				type = "application/octet-stream";
			}
		}
		return type;
	}

	public String getName() {
		return name;
	}

	public String getMimeType() {
		return mimeType;
	}

	public byte[] getContent() {
		return content;
	}

	/**
	 * Writes the bytes to file, replacing it.
	 */
	public void saveContent(File file) throws IOException {
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(content);
		} finally {
			out.close();
		}
	}
}
