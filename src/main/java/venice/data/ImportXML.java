package venice.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import venice.utils.Utils;

/**
 * Reads values out of the XML that the program exchanges (uploads from devices, mails from the
 * accountant, exported rows).
 */
public class ImportXML {

	/** The text of the first tag element of doc, trimmed; "" when there is none. */
	public static String getTextValue(Document doc, String tag) {
		if (doc == null) return "";
		return getTextValue(doc.getDocumentElement(), tag);
	}

	/**
	 * The text of the first tag element inside ele (or of ele itself when it is the tag),
	 * trimmed; the name is matched exactly first, then regardless of case. "" when there is none.
	 */
	public static String getTextValue(Element ele, String tag) {
		if (ele == null || tag == null) return "";
		NodeList nl = ele.getElementsByTagName(tag);
		if (nl.getLength() > 0) return nl.item(0).getTextContent().trim();
		NodeList all = ele.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Node n = all.item(i);
			if (n.getNodeName().equalsIgnoreCase(tag)) return n.getTextContent().trim();
		}
		if (ele.getNodeName().equalsIgnoreCase(tag)) return ele.getTextContent().trim();
		return "";
	}

	/** The text between the first <tag> and </tag> of an XML string, trimmed; "" when absent. */
	public static String getXMLValue(String xml, String tag) {
		if (xml == null || tag == null) return "";
		return Utils.extractXmlFromString(xml, tag).trim();
	}
}
