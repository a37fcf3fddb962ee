package venice.utils.setup;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import venice.SetupPrefs;
import venice.utils.PropNames;
import venice.view.ConfigureAttr;
import venice.view.stock.StockDetails;
import venice.view.utils.AOptionPane;

/**
 * The connection to the business's web shop: the address that takes the uploads, with a user and
 * key (settings WEB_SERVER_URL, WEB_SERVER_USER, WEB_SERVER_KEY). Stock records and their images
 * are put as payload files in wrk/Outbox/Web and posted to that address; what could not be
 * posted stays there and is posted again by clearPayload, which runs when the program has
 * started. Without an address nothing is uploaded.
 */
public class SetupServerConnectionWeb extends JPanel {

	public static final String WEB_SERVER_URL = "WEB_SERVER_URL";
	public static final String WEB_SERVER_USER = "WEB_SERVER_USER";
	public static final String WEB_SERVER_KEY = "WEB_SERVER_KEY";
	public static final String PAYLOAD_DIR = "./wrk/Outbox/Web";

	SetupPrefs parent;
	JTextField urlField = new JTextField(30);
	JTextField userField = new JTextField(20);
	JPasswordField keyField = new JPasswordField(20);

	public SetupServerConnectionWeb(SetupPrefs parent) {
		super(new BorderLayout());
		this.parent = parent;
		JPanel fields = new JPanel(new GridLayout(3, 2));
		fields.add(new JLabel("Web shop address : ", JLabel.RIGHT));
		fields.add(urlField);
		fields.add(new JLabel(PropNames.getS("bt_user_name") + " : ", JLabel.RIGHT));
		fields.add(userField);
		fields.add(new JLabel(PropNames.getS("bt_password") + " : ", JLabel.RIGHT));
		fields.add(keyField);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton save = new JButton(PropNames.getS("bt_save"));
		save.addActionListener(e -> saveSettings());
		buttons.add(save);
		add(fields, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		urlField.setText(setting(WEB_SERVER_URL));
		userField.setText(setting(WEB_SERVER_USER));
		keyField.setText(setting(WEB_SERVER_KEY));
	}

	/**
	 * Stores the connection and posts what is waiting; the settings dialog is told the result.
	 */
	void saveSettings() {
		ConfigureAttr.writeSetting(WEB_SERVER_URL, urlField.getText().trim());
		ConfigureAttr.writeSetting(WEB_SERVER_USER, userField.getText().trim());
		ConfigureAttr.writeSetting(WEB_SERVER_KEY, new String(keyField.getPassword()));
		int posted = clearPayload();
		File[] waiting = new File(PAYLOAD_DIR).listFiles((d, name) -> name.endsWith(".xml"));
		int left = waiting == null ? 0 : waiting.length;
		AOptionPane.showMessageDialog(parent, "Web shop connection saved.\nUploads sent: " + posted
				+ (left > 0 ? "\nUploads waiting: " + left : ""));
	}

	static String setting(String name) {
		String v = ConfigureAttr.readSetting(name);
		return v == null ? "" : v.trim();
	}

	static boolean configured() {
		return setting(WEB_SERVER_URL).length() > 0;
	}

	/**
	 * Uploads stock records (one Hashtable of column values each) to the web shop.
	 */
	public static void uploadStockDataToWeb(Vector dtaH) {
		if (!configured() || dtaH == null || dtaH.size() == 0) {
			return;
		}
		StringBuilder xml = new StringBuilder("<STOCKUPLOAD>\n");
		for (Object o : dtaH) {
			xml.append("<STOCK>");
			Hashtable row = (Hashtable) o;
			Enumeration keys = row.keys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement().toString();
				String tag = key.replaceAll("[^A-Za-z0-9_]", "_");
				xml.append('<').append(tag).append('>').append(escape(String.valueOf(row.get(key))))
						.append("</").append(tag).append('>');
			}
			xml.append("</STOCK>\n");
		}
		xml.append("</STOCKUPLOAD>\n");
		queue("stock", xml.toString());
		clearPayload();
	}

	/**
	 * Uploads the images of a stock item: data holds ITEM_ID and IMAGE_NAME vectors (image file
	 * paths). details is told when an image file is missing.
	 */
	public static void uploadImagesToWeb(StockDetails details, Hashtable data) {
		if (!configured()) {
			return;
		}
		Vector ids = (Vector) data.get("ITEM_ID");
		Vector images = (Vector) data.get("IMAGE_NAME");
		StringBuilder xml = new StringBuilder("<IMAGEUPLOAD>\n");
		int n = 0;
		for (int i = 0; i < images.size(); i++) {
			File f = new File(String.valueOf(images.get(i)));
			if (!f.isFile()) {
				System.err.println("Image of " + details.getTitle() + " not found: " + f.getPath());
				continue;
			}
			try {
				xml.append("<IMAGE><ITEM_ID>").append(escape(String.valueOf(ids.get(i)))).append("</ITEM_ID><NAME>")
						.append(escape(f.getName())).append("</NAME><DATA>")
						.append(Base64.getEncoder().encodeToString(Files.readAllBytes(f.toPath())))
						.append("</DATA></IMAGE>\n");
				n++;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		xml.append("</IMAGEUPLOAD>\n");
		if (n > 0) {
			queue("images", xml.toString());
			clearPayload();
		}
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void queue(String kind, String xml) {
		try {
			File dir = new File(PAYLOAD_DIR);
			dir.mkdirs();
			String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
			Files.write(new File(dir, kind + "_" + stamp + ".xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Posts the waiting payload files to the web shop, oldest first, and removes each one that
	 * was taken; returns how many were posted. Nothing is posted without an address.
	 */
	public static synchronized int clearPayload() {
		File[] files = new File(PAYLOAD_DIR).listFiles((d, name) -> name.endsWith(".xml"));
		if (files == null || files.length == 0 || !configured()) {
			return 0;
		}
		java.util.Arrays.sort(files);
		int posted = 0;
		for (File f : files) {
			try {
				if (post(Files.readAllBytes(f.toPath()))) {
					f.delete();
					posted++;
				} else {
					break;
				}
			} catch (Exception ex) {
				System.err.println("Web upload failed: " + ex.getMessage());
				break;
			}
		}
		return posted;
	}

	static boolean post(byte[] body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(setting(WEB_SERVER_URL)).openConnection();
		con.setConnectTimeout(10000);
		con.setReadTimeout(30000);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
		String user = setting(WEB_SERVER_USER);
		if (user.length() > 0) {
			String auth = user + ":" + setting(WEB_SERVER_KEY);
			con.setRequestProperty("Authorization",
					"Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
		}
		OutputStream out = con.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		int code = con.getResponseCode();
		con.disconnect();
		return code >= 200 && code < 300;
	}
}
