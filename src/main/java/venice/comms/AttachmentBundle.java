package venice.comms;

import java.util.Vector;

/**
 * The attachments of one message, in the order the message carries them.
 */
public class AttachmentBundle {

	public Vector<Attachment> allAttachments = new Vector<Attachment>();

	public void add(Attachment attachment) {
		allAttachments.add(attachment);
	}
}
