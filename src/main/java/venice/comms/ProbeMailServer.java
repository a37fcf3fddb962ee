package venice.comms;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Finds the mail servers of a domain. Well-known providers come from a fixed table; for any
 * other domain the usual host names (imap., pop., pop3., mail., smtp. and the domain itself) are
 * tried on the standard ports, secure ports first, and the first mail server that answers (a
 * trusted TLS handshake on secure ports, then its greeting) is taken.
 */
public class ProbeMailServer {

	static final int CONNECT_TIMEOUT = 3000;

	/** domain, incoming protocol, incoming host, port, security, outgoing host, port, security */
	static final String[][] KNOWN = {
			{ "gmail.com", "imap", "imap.gmail.com", "993", "SSL", "smtp.gmail.com", "465", "SSL" },
			{ "googlemail.com", "imap", "imap.gmail.com", "993", "SSL", "smtp.gmail.com", "465", "SSL" },
			{ "outlook.com", "imap", "outlook.office365.com", "993", "SSL", "smtp.office365.com", "587", "STARTTLS" },
			{ "hotmail.com", "imap", "outlook.office365.com", "993", "SSL", "smtp.office365.com", "587", "STARTTLS" },
			{ "live.com", "imap", "outlook.office365.com", "993", "SSL", "smtp.office365.com", "587", "STARTTLS" },
			{ "yahoo.com", "imap", "imap.mail.yahoo.com", "993", "SSL", "smtp.mail.yahoo.com", "465", "SSL" },
			{ "icloud.com", "imap", "imap.mail.me.com", "993", "SSL", "smtp.mail.me.com", "587", "STARTTLS" },
	};

	/** incoming candidates: protocol, host prefix, port, security */
	static final String[][] INCOMING = {
			{ "imap", "imap.", "993", "SSL" }, { "imap", "imap.", "143", "" },
			{ "pop3", "pop.", "995", "SSL" }, { "pop3", "pop.", "110", "" },
			{ "pop3", "pop3.", "995", "SSL" }, { "pop3", "pop3.", "110", "" },
			{ "imap", "mail.", "993", "SSL" }, { "imap", "mail.", "143", "" },
			{ "pop3", "mail.", "995", "SSL" }, { "pop3", "mail.", "110", "" },
			{ "imap", "", "993", "SSL" }, { "imap", "", "143", "" },
			{ "pop3", "", "995", "SSL" }, { "pop3", "", "110", "" },
	};

	/** outgoing candidates: host prefix, port, security */
	static final String[][] OUTGOING = {
			{ "smtp.", "465", "SSL" }, { "smtp.", "587", "STARTTLS" }, { "smtp.", "25", "" },
			{ "mail.", "465", "SSL" }, { "mail.", "587", "STARTTLS" }, { "mail.", "25", "" },
			{ "", "465", "SSL" }, { "", "587", "STARTTLS" }, { "", "25", "" },
	};

	/**
	 * Settings for domain; null when neither the table nor the probe finds both an incoming and
	 * an outgoing server.
	 */
	public EmailSettings probeMailServer(String domain) {
		if (domain == null || domain.trim().length() == 0) {
			return null;
		}
		String d = domain.trim().toLowerCase();
		for (String[] k : KNOWN) {
			if (k[0].equals(d)) {
				EmailSettings s = new EmailSettings();
				s.incomingProtocol = k[1];
				s.incomingHost = k[2];
				s.incomingPort = k[3];
				s.incomingSocketType = k[4];
				s.outgoingHost = k[5];
				s.outgoingPort = k[6];
				s.outgoingSocketType = k[7];
				s.outgoingUserName = "%EMAILADDRESS%";
				return s;
			}
		}
		EmailSettings s = new EmailSettings();
		boolean incoming = false;
		for (String[] c : INCOMING) {
			if (answers(c[1] + d, Integer.parseInt(c[2]), c[3].equals("SSL"))) {
				s.incomingProtocol = c[0];
				s.incomingHost = c[1] + d;
				s.incomingPort = c[2];
				s.incomingSocketType = c[3];
				incoming = true;
				break;
			}
		}
		if (!incoming) {
			return null;
		}
		for (String[] c : OUTGOING) {
			if (answers(c[0] + d, Integer.parseInt(c[1]), c[2].equals("SSL"))) {
				s.outgoingHost = c[0] + d;
				s.outgoingPort = c[1];
				s.outgoingSocketType = c[2];
				s.outgoingUserName = "%EMAILADDRESS%";
				return s;
			}
		}
		return null;
	}

	/**
	 * True when a mail server answers at host:port: the TLS handshake succeeds (secure ports,
	 * trusted certificates only) and its greeting is read ("+OK" POP3, "* OK" IMAP, "220" SMTP).
	 */
	static boolean answers(String host, int port, boolean ssl) {
		Socket socket = null;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			socket.setSoTimeout(CONNECT_TIMEOUT);
			if (ssl) {
				SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket,
						host, port, true);
				tls.startHandshake();
				socket = tls;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
			String greeting = in.readLine();
			return greeting != null && (greeting.startsWith("+OK") || greeting.startsWith("* OK")
					|| greeting.startsWith("220"));
		} catch (Exception ex) {
			return false;
		} finally {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (Exception ex) {
			}
		}
	}
}
