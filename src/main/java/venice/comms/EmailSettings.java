package venice.comms;

/**
 * Server settings of a mail provider, as ProbeMailServer finds them: host, port and security
 * ("SSL", "STARTTLS" or "") of the incoming and outgoing server. outgoingUserName is the login
 * pattern: "%EMAILADDRESS%" for the whole address, "%EMAILLOCALPART%" for the part before '@'.
 */
public class EmailSettings {

	public String incomingHost = "";
	public String incomingProtocol = "pop3";
	public String incomingPort = "";
	public String incomingSocketType = "";
	public String outgoingHost = "";
	public String outgoingPort = "";
	public String outgoingSocketType = "";
	public String outgoingUserName = "%EMAILADDRESS%";

	/**
	 * Login name for address under the login pattern.
	 */
	public String userName(String address) {
		if (outgoingUserName != null && outgoingUserName.matches(".*EMAILADDRESS.*")) {
			return address;
		}
		int at = address.indexOf('@');
		return at > 0 ? address.substring(0, at) : address;
	}

	public String toString() {
		return incomingProtocol + "://" + incomingHost + ":" + incomingPort + " " + incomingSocketType
				+ ", smtp://" + outgoingHost + ":" + outgoingPort + " " + outgoingSocketType;
	}
}
