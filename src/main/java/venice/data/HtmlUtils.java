package venice.data;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Prepares stored HTML (saved mails and templates) for the Swing HTML editor, whose HTML 3.2
 * parser stops at a charset change in a meta tag and shows XHTML and XML markup as text.
 */
public class HtmlUtils {

	/**
	 * Returns file when it needs no change, else a temporary copy (UTF-8) without the XML
	 * declaration, DOCTYPE, conditional comments and charset meta tags, with
	 * XHTML self-closing tags written the HTML way.
	 */
	public static File processHtmlFile(File file) {
		if (file == null || !file.exists()) return file;
		try {
			String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			String out = html;
			out = out.replaceAll("(?is)<\\?xml[^>]*\\?>", "");
			out = out.replaceAll("(?is)<!DOCTYPE[^>]*>", "");
			out = out.replaceAll("(?is)<!--\\[if[^\\]]*\\]>.*?<!\\[endif\\]-->", "");
			out = out.replaceAll("(?is)<meta[^>]*charset[^>]*>", "");
			out = out.replaceAll("(?is)<(br|hr|img|meta|link|input)(\\s[^>]*?)?\\s*/>", "<$1$2>");
			if (out.equals(html)) return file;
			File tmp = File.createTempFile("mail_", ".htm");
			tmp.deleteOnExit();
			Files.write(tmp.toPath(), out.getBytes(StandardCharsets.UTF_8));
			return tmp;
		} catch (Exception ex) {
			ex.printStackTrace();
			return file;
		}
	}
}
