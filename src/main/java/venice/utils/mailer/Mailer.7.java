package venice.utils.mailer;
import com.hexidec.ekit.component.ExtendedHTMLEditorKit;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import venice.data.HtmlUtils;
import venice.model.customer.Contact;
import venice.organizer.organizerDesktopI;
import venice.utils.HtmlPaneA;
import venice.utils.JParentPanel;
import venice.utils.Utils;
import venice.utils.editor.EditorPaneFull;
import venice.utils.editor.EditorUtils;
import venice.utils.posPropUtils;
import venice.view.customer.ClientDetails;
import venice.view.customer.ClientPane;
import venice.view.customer.ContactTabPane;
import venice.view.customer.CustomerMFrame;
import venice.view.organizer.FilePanelA;
import venice.view.organizer.MailListFrame;
import venice.view.organizer.MailListPane;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

/**
 * Mail composer panel. The header fields, the editor document, the attachment list and the image
 * and tag tables together make up one message and are reset together by NewAction.
 */
public class Mailer extends JPanel implements Runnable, JParentPanel {
	public organizerDesktopI organizerDesktop = null;

	protected ATextField toField = new ATextField(25);
	protected ATextField subField = new ATextField(25);
	protected ATextField ccField = new ATextField(25);
	protected ATextField bccField = new ATextField(25);
	String toString = "";
	String name = new String();

	protected JTextComponent editor;
	protected UndoableEditListener undoHandler = new UndoHandler();

	public String pinAction = "pin";
	public String readAction = "read";
	public String projectAttachAction = "projectAttach";
	public String spellAction = "spell";
	public String findAction = "find";
	public String showAction = "show";
	public String newAction = "new";
	public String saveAction = "save";
	public String deleteAction = "delete";
	public String exitAction = "exit";

	class ProjectAttachAction extends NewAction {
		ProjectAttachAction()
		{
			super(projectAttachAction);
		}

		public void actionPerformed(ActionEvent e)
		{
			getInstance();
			String stro = toField.getText();
			if (stro == null || stro.length() <= 0) {
				return;
			}

			try {
				// A malformed address throws here and is only printed, so no contact is created.
				InternetAddress addr = new InternetAddress(stro);
				String email = addr.getAddress();
				String name = addr.getPersonal();
				String lastName = "";
				if (name != null && name.length() != 0) {
					// the last word of the personal name is taken as the last name
					String[] strS = name.split(" ");
					// A one-word personal name stays as the first name with an empty last name; "A
					// B C" gives name "A B" and last name "C".
					if (strS.length > 1) {
						lastName = strS[strS.length - 1];
						name = "";
						for (int i = 0; i < strS.length - 1; i++) {
							name += strS[i] + " ";
						}
						name = name.trim();
					}
				} else {
					// Without a personal part, the address itself is used as the name.
					name = email;
				}

				Contact.createClientFromEmail(email, name, lastName);

				// The details view opens only if the lookup after creation finds a record.
				String recordID = Contact.findClientByEmail(email);
				if (recordID != null && recordID.length() > 0) {
					CustomerMFrame aFrame = organizerDesktop.getCustomerMFrame();
					aFrame.setVisible(true);
					aFrame.tabs.setSelectedIndex(2);
					ContactTabPane contacts = aFrame.contactTabPane;
					ClientPane clientPane = contacts.clientPane;

					ClientDetails doc = new ClientDetails(recordID, clientPane);
					if (doc != null) {
						clientPane.setFormLocation(doc);
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	class PinAction extends NewAction {
		PinAction()
		{
			super(pinAction);
		}

		public void actionPerformed(ActionEvent e)
		{
			Frame parent = getFrame();

			String file = Utils.choseFile(parent, Utils.outcomingTemplateDir, null, "Attach File", true);
			// Paths shorter than 5 characters are treated as no choice.
			if (file == null || file.length() < 5) {
				return;
			}
			File f = new File(file);

			String name = f.getName();
			// A chosen file that does not exist is ignored without notice.
			if (f.exists()) {
				updateList(name, f);
			}
		}

		public void updateList(String name, File f)
		{
			// The list shows the file name and keeps the absolute path.
			list.add(name, f.getAbsolutePath());
		}
	}

	class ShowAction extends AbstractAction {
		ShowAction()
		{
			super(showAction);
		}

		public void actionPerformed(ActionEvent e)
		{
			if (addressPanel.isVisible()) {
				addressPanel.setVisible(false);
			} else {
				addressPanel.setVisible(true);
			}
		}
	}

	class SpellAction extends NewAction {
		SpellAction()
		{
			super(spellAction);
		}

		public void actionPerformed(ActionEvent e)
		{
			try {
				JTextComponent ed = findActiveComponenet();
				EditorUtils.setSpellCheck(ed, true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	class FindAction extends NewAction {
		FindAction()
		{
			super(findAction);
		}

		public void actionPerformed(ActionEvent e)
		{

			setFindDialog();
			findDialog.setSize(350, 200);
			findDialog.setVisible(true);
		}
	}

	/**
	 * Base for several actions. With flag true (the name-only constructors) it also clears the
	 * header fields, status, attachments and preview. The text-component constructor sets flag
	 * false, so only the document is replaced.
	 */
	class NewAction extends AbstractAction {

		JTextComponent textComponent;
		boolean flag = true;

		NewAction()
		{
			super(newAction);
			textComponent = null;
		}

		NewAction(String nm)
		{
			super(nm);
			textComponent = null;
		}

		NewAction(JTextComponent textComponent)
		{
			super(newAction);
			this.textComponent = textComponent;
			flag = false;
		}

		public void actionPerformed(ActionEvent e)
		{
			// The editor is looked up only on the first run. The template box is cleared only
			// then, because later runs keep the stored component.
			if (textComponent == null) {

				textComponent = getEditor();
				templateBox.setSelectedItem("");
			}

			if (flag) {
				originalTemplate = "";
				subField.setText("");
				toField.setText("");
				if (imagePanel != null) {
					imagePanel.setupImagesForEmail(null);
				}
				if (ccField != null) {
					ccField.setText("");
				}
				if (bccField != null) {
					bccField.setText("");
				}

				statusLabel.setText("");
				list.removeAll();
				viewJLabel.setupThePaneTxt("");
				if (viewEmailSrc != null) {
					viewEmailSrc.setVisible(false);
				}
			}

			// The undo listener comes off the old document before it is swapped out. Otherwise
			// edits to a discarded document would still reach the undo manager.
			Document oldDoc = textComponent.getDocument();

			if (oldDoc != null) {
				oldDoc.removeUndoableEditListener(undoHandler);
			}

			textComponent.setDocument(new HTMLDocument());
			imageBox.setText("");
			imagesHash.clear();
			imagesBgHash.clear();
			tagHash.clear();

			// A synthetic "newdoc" command is forwarded to the ekit core so its own state starts
			// over as well.
			ActionEvent ae = new ActionEvent(new Object(), 0, "newdoc");
			centralPane.contents.getScroller().getEkitCore().actionPerformed(ae);

			// The listener is attached to whatever document the component holds after the ekit
			// reset, then the undo history is cleared.
			textComponent.getDocument().addUndoableEditListener(undoHandler);

			resetUndoManager();

			revalidate();

		}
	}

	class ExitAction extends AbstractAction {

		ExitAction()
		{
			super(exitAction);

		}

		public void actionPerformed(ActionEvent e)
		{
			frame.setVisible(false);
		}
	}

	class ReadAction extends AbstractAction {

		ReadAction()
		{
			super(readAction);

		}

		public void actionPerformed(ActionEvent e)
		{
			// An empty toString means no message is loaded, so nothing is moved. The record passed
			// on is name.
			if (toString == null || toString.length() == 0) {
				return;
			}

			MailerUtils.moveTheRecord(name, "Read");
			if (mfSent != null) {
				mfSent.refreshTheList("");
			}
			if (mfReceived != null) {
				mfReceived.refreshTheList("");
			}

			clearMailer();

		}
	}

	class SaveAction extends AbstractAction {
		JTextComponent textComponent;
		String directory;
		String caption;
		boolean saveAsFile;
		String folder;

		SaveAction()
		{
			super(saveAction);
			textComponent = null;
			directory = "";
			caption = "";
			saveAsFile = false;
			folder = "Drafts";
		}

		SaveAction(JTextComponent textComponent, String directory, String caption)
		{
			super(saveAction);
			this.textComponent = textComponent;
			this.caption = caption;
			this.directory = directory;
			saveAsFile = true;
			folder = "Drafts";
		}

		public void actionPerformed(ActionEvent e)
		{

			if (saveAsFile) {
				saveAsFile();
			} else {
				saveAsEmail();
			}

		}

		void saveAsEmail()
		{
			String to = toField.getText();
			Hashtable ht = getEmailAccountDeatils();
			String from = (String) ht.get("Email");
			if (from == null || from.length() == 0) {
				posPropUtils.getInstance().getDetMailUser();
			}

			// An empty To falls back to the sender address, so a draft always has a recipient when
			// an account address exists.
			if (to == null || to.length() == 0) {
				to = from;
			}

			Vector vBytesA = createAttachmentBundle();

			MimeMessage msg = MailerUtils.createMessage(null, from, to, getEmailCCAddress(), getEmailBCCAddress(),
					subField.getText(), (String) messageTypeField.getSelectedItem(),
					centralPane.contents.getScroller().getEkitCore().getTextPane().getText(), vBytesA, imagesHash,
					imagesBgHash, false);
			if (msg != null) {
				// Both constructors set folder to "Drafts", so messages are always saved there
				// with the current time.
				MailerUtils.saveEmail(msg, folder, currentMailAccount, new Date(), 0);
			}
			listShown = true;
			hideShowLists();
			if (mlFrame != null) {
				mlFrame.setFolder("Drafts");
			}

		}

		void saveAsFile()
		{
			String file = Utils.choseFile(frame, directory, "html,htm,txt,eml", caption, false);
			if (file == null) {
				AOptionPane.showMessageDialog(frame, "Please enter a valid file name");
				return;
			}
			try {
				File ff = new File(file);
				// The writer opens in append mode, so an existing file is deleted first to avoid
				// appending to old content.
				if (ff.exists()) {
					ff.delete();
				}
				String text = "";

				FileWriter out = new FileWriter(ff, true);

				if (textComponent == null) {
					text = getEditor().getText();
					// The customer name, or "Customer" when name is empty, becomes %%NAME%% so the
					// saved file works as a template. replaceAll reads it as a regular expression.
					String subst = "Customer";
					if (name.length() > 0) {
						subst = name;
					}
					text = text.replaceAll(subst, "%%NAME%%");
				} else {
					text = textComponent.getText();
				}

				out.write(text);
				out.close();
			} catch (Exception ex) {
			}
		}

	}

	class DeleteAction extends AbstractAction {

		DeleteAction()
		{
			super(deleteAction);

		}

		DeleteAction(String nm)
		{
			super(nm);

		}

		public void actionPerformed(ActionEvent e)
		{

			// Same guard as ReadAction; with nothing loaded, nothing goes to Trash.
			if (toString == null || toString.length() == 0) {
				return;
			}

			MailerUtils.moveTheRecord(name, "Trash");
			if (mfSent != null) {
				mfSent.refreshTheList("");
			}
			if (mfReceived != null) {
				mfReceived.refreshTheList("");
			}
			clearMailer();

		}
	}

	/**
	 * Static, so every Mailer shares one frame and one instance.
	 */
	public static JFrame frame;
	public static Mailer instance;
	HtmlPaneA viewJLabel;
	JTextPane insertTemplateA;
	EditorPaneFull centralPane;

	class FileLoader extends Thread {
		Document doc;
		File f;
		int reset;

		FileLoader(File f, Document doc)
		{
			reset = 0;
			setPriority(4);
			this.f = f;
			this.doc = doc;
		}

		FileLoader(File f, Document doc, int reset)
		{
			this.reset = 0;
			setPriority(4);
			this.reset = reset;
			this.f = f;
			this.doc = doc;
		}

		/**
		 * Text is inserted chunk by chunk, up to 4096 chars each, and each chunk goes through
		 * processText on its own.
		 */
		public void run()
		{
			try {
				Reader in = new FileReader(f);
				char[] buff = new char[4096];
				int nch;
				while ((nch = in.read(buff, 0, buff.length)) != -1) {
					String str = new String(buff, 0, nch);
					str = processText(str, name, null);
					doc.insertString(doc.getLength(), str, null);

				}

				// The listener is attached only after loading, so the inserted file text is not
				// undoable. originalTemplate then holds the text as loaded.
				doc.addUndoableEditListener(undoHandler);
				resetUndoManager();
				originalTemplate = doc.getText(0, doc.getLength());

				templateBox.setSelectedItem("");
				// Message type is re-evaluated only for loaders built with a positive reset.
				if (reset > 0) {
					setTheType();
				}

			}

			catch (IOException e) {
				System.err.println(e.toString());
			} catch (BadLocationException e) {
				System.err.println(e.getMessage());
			}

		}

		protected void finalize()
		{

		}

		void setTheType()
		{
			if (MailerUtils.getTextType(editor.getText()) > 0
					&& !((String) messageTypeField.getSelectedItem()).equals("HTML")) {
				messageTypeField.setSelectedItem("HTML");
			} else if (((String) messageTypeField.getSelectedItem()).equals("HTML")) {
				messageTypeField.setSelectedItem("");
			}
		}
	}

	class FileLoader1 extends Thread {
		Document doc;
		Document doc1;
		String type;
		File file;

		FileLoader1(File f, Document doc)
		{
			type = "1";
			setPriority(4);
			file = f;

			this.doc = doc;
		}

		FileLoader1(File f, Document doc, String type)
		{
			this.type = "1";
			setPriority(4);
			file = f;

			this.doc = doc;
			this.type = type;
		}

		protected void finalize()
		{
		}

		class typePosition {
			int type;
			int position;
			String boundary;

			typePosition()
			{
				type = 0;
				position = 0;
				boundary = "";
			}

			typePosition(int type, int position, String boundary)
			{
				this.type = 0;
				this.position = 0;
				this.boundary = "";
				this.type = type;
				this.position = position;
				this.boundary = boundary;
			}
		}

		// maps a Content-Type header line to a message type code, -1 if none
		int checkMessageType(String str)
		{
			if (!str.toUpperCase().startsWith("CONTENT-TYPE:")) {
				return -1;
			}

			if (str.toLowerCase().indexOf("multipart/report") > -1) {
				return 3;
			}

			if (str.toLowerCase().indexOf("multipart/related") > -1) {
				return 5;
			}

			if (str.toLowerCase().indexOf("multipart/mixed") > -1) {
				return 2;
			}

			if (str.toLowerCase().indexOf("multipart/alternative") > -1) {
				return 1;
			}

			if (str.toLowerCase().indexOf("text/plain") > -1) {
				return 0;
			}

			if (str.toLowerCase().indexOf("text/html") > -1) {
				return 4;
			}

			return -1;

		}

		/**
		 * Scans lines from position and returns at the first boundary line, at any content type
		 * other than mixed, or at a boundary= parameter. The returned position is the index of the
		 * line after the match.
		 */
		typePosition processMessageText(int type, int position, String boundary)
		{
			int i = position;
			typePosition tp = new typePosition(type, position, boundary);
			boolean breakFlag = false;
			try {

				String str1 = "";
				int textType = 0;

				String str = Utils.extractFirstLine(file, i++);

				String boundary1 = "";

				while (str != null) {
					if (boundary.length() > 0 && str.indexOf(boundary) > -1) {
						tp.position = i;
						return tp;
					}

					int k = checkMessageType(str);
					if (k == 3 || k == 1 || k == 0 || k == 4 || k == 5) {
						tp.type = k;
						tp.position = i;
						breakFlag = true;
					}

					// multipart/mixed is recorded but scanning goes on, so its boundary parameter
					// can be picked up on a later line.
					if (k == 2) {
						tp.type = k;
						tp.position = i;
					}

					int bd = 0;
					if ((bd = str.indexOf("boundary=")) > -1 || (bd = str.indexOf("Boundary=")) > -1) {
						// The boundary is everything after "boundary=" to the end of the line,
						// with quotes removed; boundary="xyz" gives xyz.
						boundary1 = str.substring(bd + "boundary=".length());
						str.replaceAll("([ \t]*boundary=)", "");
						boundary1 = boundary1.replaceAll("\"", "");
						tp.boundary = boundary1;
						tp.position = i;
						breakFlag = true;
					}

					if (breakFlag) {
						return tp;
					}

					str = Utils.extractFirstLine(file, i++);
					if (str != null) {
						str = str.trim();
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return tp;
		}

		/**
		 * Type "1" loads the file as UTF-8 HTML through ExtendedHTMLEditorKit; any other type uses
		 * a StyledEditorKit.
		 */
		public void run()
		{
			int i = 0;
			String boundary1 = "";
			String str1 = "";
			String str = "";
			int type = 1;

			String text = "";
			insertTemplateA.setText("");
			try {
				file = HtmlUtils.processHtmlFile(file);

				if (this.type.equals("1")) {
					Utils.pipeFileToString(file);
					centralPane.contents.getScroller().getEkitCore().setupEditorKit(new ExtendedHTMLEditorKit());

					centralPane.contents.getScroller().getEkitCore().loadDocument(file, "UTF-8", null, true);

				} else {
					centralPane.contents.getScroller().getEkitCore().setupEditorKit(new StyledEditorKit());
					centralPane.contents.getScroller().getEkitCore().loadDocument(file, true);
				}

				// After loading, the shared instance edits through the ekit text pane.
				instance.editor = centralPane.contents.getScroller().getEkitCore().getTextPane();

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		boolean textHasATemplate;

		String processHtmlMessagePart(int i, String boundary, File f) throws Exception
		{
			String str = "", str1 = "";
			boolean templateFlag = false;
			String localDirName = f.getParentFile().getAbsolutePath();

			localDirName = f.getName();

			int extPos = localDirName.lastIndexOf('.');

			localDirName = localDirName.substring(0, extPos);
			localDirName = "file://" + f.getParentFile().getAbsolutePath() + "/" + localDirName;

			String internalBoundary = "";

			int pos = 0;
			if (boundary.length() > 0) {
				// Reads the part headers up to the first blank line, noting any nested boundary on
				// the way.
				while ((str = Utils.extractFirstLine(f, i++)).length() > 0) {
					if ((pos = str.indexOf("boundary=")) > -1) {
						internalBoundary = str.substring(pos + "boundary=".length());
						internalBoundary = internalBoundary.replaceAll("\"", "");
					}
				}

				if (internalBoundary.length() > 0) {
					while (str != null && str.indexOf(internalBoundary) != -1) {
						str = Utils.extractFirstLine(f, i++);
					}

					while ((str = Utils.extractFirstLine(f, i++)).length() == 0) {
					}

				}

				// The HTML body ends at either the outer or the nested boundary.
				while ((str = Utils.extractFirstLine(f, i++)) != null) {
					if (str.indexOf(boundary) > -1 || (internalBoundary.length() > 0 && str.indexOf(internalBoundary) > -1)) {

						break;
					}

					if (checkStringPrefix(str)) {
						continue;
					}

					str = MailerUtils.replaceInHtml(str, localDirName);

					// a trailing '=' marks a soft line break
					if (str.endsWith("=")) {
						str = str.replaceAll("=$", "");
						str1 = str1 + str;
						continue;
					}

					String newStr = str + "\n";
					str1 = str1 + newStr;
				}

				return str1;
			}

			while ((str = Utils.extractFirstLine(f, i++)).length() > 0) {
			}

			while ((str = Utils.extractFirstLine(f, i++)) != null) {
				if (checkStringPrefix(str)) {
					continue;
				}

				str = MailerUtils.replaceInHtml(str, localDirName);

				if (str.endsWith("=")) {
					str = str.replaceAll("=$", "");
					str1 = str1 + str;
					continue;
				}

				String newStr = str + "\n";
				str1 = str1 + newStr;
			}

			return str1;
		}

		/**
		 * Returns the index of the line after the part. Only the unbounded branch writes the text
		 * into the editor.
		 */
		int processTextMessagePart(int i, String boundary, File f, int type) throws Exception
		{
			String str = "", str1 = "";

			if (boundary.length() > 0) {
				while ((str = Utils.extractFirstLine(f, i++)).length() > 0) {
				}

				while ((str = Utils.extractFirstLine(f, i++)) != null) {
					if (str.indexOf(boundary) > -1) {
						break;
					}

					if (!str.endsWith("=")) {
						str = str.replaceAll("=$", "") + "\n";
					}

					if (type == 0) {
						str1 = str1 + str;
					} else {
						str1 = str1 + str;
					}
				}

				return i;
			}

			while ((str = Utils.extractFirstLine(f, i++)).length() > 0) {
			}

			while ((str = Utils.extractFirstLine(f, i++)) != null) {
				if (!str.endsWith("=")) {
					str = str.replaceAll("=$", "") + "\n";
				}

				str1 = str1 + str;
			}

			centralPane.contents.getScroller().getEkitCore().setDocumentText(str1);

			int j = i;
			return j;
		}
	}

	JComboBox messageTypeField;
	ImagePanel imagePanel;
	public String currentMailAccount;
	MailListPane mfSent;
	MailListPane mfReceived;
	MailListFrame mlFrame;

	JComboBox templateBox;
	ATextField imageBox;
	JPanel addressPanel;

	/**
	 * Text of the last loaded file, cleared by NewAction.
	 */
	String originalTemplate = new String();

	Hashtable imagesHash = new Hashtable();
	Hashtable imagesBgHash = new Hashtable();
	Hashtable tagHash = new Hashtable();
	/**
	 * Static, so the status text is shared by all Mailer panels.
	 */
	static JLabel statusLabel;
	FilePanelA list;

	public boolean listShown = true;
	JButton viewEmailSrc;
	FindDialog findDialog;
}
