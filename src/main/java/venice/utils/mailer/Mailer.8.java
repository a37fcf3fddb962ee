package venice.utils.mailer;
import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;
import venice.comms.Attachment;
import venice.db.UseDB;
import venice.report.PDFReader;
import venice.utils.HtmlPaneA;
import venice.utils.JParentPanel;
import venice.utils.Utils;
import venice.utils.editor.EditorPaneA;
import venice.view.mailSettings.mailSettingsTableModel;
import venice.view.organizer.FilePanelA;
import venice.view.organizer.MailListFrame;
import venice.view.organizer.calendar.processCalendar;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

public class Mailer extends JPanel implements Runnable, JParentPanel{
	
	static boolean USE_PDF = true;
	
	protected static ResourceBundle resources;
	
	public static JFrame frame =null;
	
	public static Mailer	instance = null;
	
    
//holds variable 'Template'
	EditorPaneA insertTemplate; 
	
// the view part of the email text
	HtmlPaneA viewJLabel;
	
//to insert or delete a template 
	JTextPane	insertTemplateA;

	static String actionType = "Email";
	
	String		name = new String();

    /** The editor pane holding the message text */
    protected JTextComponent	editor;
    
	public	static	int mailerType = 0;
	// dropdown of message types
	JComboBox messageTypeField;
	
	// start the thread only once
	static boolean threadStartd = false;

	// PDF viewing needs the full functionality; the resource bundle is optional
	static
	{
		try
		{
			// The &= can only clear USE_PDF; it can never turn it on.
			USE_PDF &= UseDB.isFullFunctionality();
			// If the bundle is missing, resources stays null.
			resources = ResourceBundle.getBundle("resources.Notepad", Locale.getDefault());
		} catch (MissingResourceException mre)
		{
			System.err.println("resources/Notepad.properties not found");
		}
	}
		
	public String currentMailAccount;	
	
	MailListFrame mlFrame;

	static Hashtable autoreply = new Hashtable(); 
	static Hashtable download = new Hashtable(); 
	static String processAddress = null;
	static String unsubscribeAddress = null;
	

	//
	// Insert text	
	//
	boolean imagePreview = false;
	
	JComboBox templateBox;
	JComboBox htmlBox;

	ATextField imageBox;

	static String[] htmlBoxItems = new String [] {
		"", "HTML"};
		
	/**
	 * Placeholder names that clearTemplate strips; the first entry is the blank combo choice.
	 */
	static String[] templateItems = new String [] {
		"", "TEMPLATE", "TEXT_CAPTION", "HEAD_TEXT",
		"SUBHEAD_STRING", "SUBHEAD_STRING_1", 
		"LEFT_COLUMN_1", "LEFT_COLUMN_TEXT", "RIGHT_COLUMN_1", "RIGHT_COLUMN_TEXT",
		"BOTTOM_COLUMN_1", "BOTTOM_COLUMN_2", "BOTTOM_COLUMN_3",
		"TAG_1", "IMG_1", "TAG_2", "IMG_2", "TAG_3", "IMG_3", 
		"TAG_4", "IMG_4"};
		
	JButton clearHTMLTags;	
		
	//
	// end Insert text
	//	

	static String[] pdfStyleItems = new String [] {
		"", "STANDARD", "E-BOOK", "NO FOOTER", "NO HEADER"};

	static Color fColor = new Color(152,152, 0);

	/////////////////////////////////////////////////////////////
	// variables below used in editing messages
	//

    int changeType = 0; // type of editing - template or not - and other
	
	Hashtable imagesHash = new Hashtable();
	Hashtable imagesBgHash = new Hashtable();
	Hashtable tagHash = new Hashtable();
	static JLabel statusLabel = new JLabel();
		
	//
	// end variables used in editing messages


	/////////////////////////////////////
	// variables used for attachment edit
	//
	FilePanelA list;


	String mailFileName = "";
	
	Hashtable buttonsH = new Hashtable();


	// true if the line starts with one of the known mail header prefixes
	boolean checkStringPrefix(String str){
		
		// Case-sensitive. Only "Message-Id:" and "Subject:" need the colon; the other prefixes
		// also match longer names such as "X-Mailer-Version".
		if (str.startsWith("Content-Type") 
		|| str.startsWith("Content-Transfer-Encoding") 
		|| str.startsWith("X-Authentication-Info") 
		|| str.startsWith("X-AntiAbuse") 
		|| str.startsWith("X-Source") 
		|| str.startsWith("Message-Id:") 
		||str.startsWith("Subject:") 
		|| str.startsWith("X-Mailer") 
		) return true;
		else return false;		
	}

	static void centerDialog()
	{
		// center the dialog properly
		Dimension screenSize = frame.getToolkit().getScreenSize();
		Dimension size = frame.getSize();
		// Half the screen minus half the frame. For example, a 1920x1080 screen and an 800x600
		// frame give x=560 and y=240. A frame larger than the screen gets negative coordinates.
		screenSize.height =  screenSize.height / 2;
		screenSize.width =  screenSize.width / 2;
		size.height =  size.height / 2;
		size.width =  size.width / 2;
		int y =  screenSize.height -  size.height;
		int x =  screenSize.width - size.width;
		frame.setLocation(x, y);		
	}
	

	void resetAttachmentList(String attachments)
	{
// just re-read the list of files from the message
		list.removeAll();
		
		// The limit of -1 keeps trailing empty fields, and the length check below drops them. For
		// example, "a.pdf||b.png|" adds only a.pdf and b.png, each under mailFileName.
		String[] attS = attachments.split("\\|", -1);
		for (int i = 0; i < attS.length; i ++)
		{
			if (attS[i].length() > 0) 
			{
				String name0 = attS[i];
				String name = mailFileName + "/" + name0;					
				list.add(name0, name);
			}
		}
	}


	Hashtable extensionCommandMap = new Hashtable();
	Vector browserExtensions = new Vector();

	void initBrowserExtensions()
	{
		browserExtensions.clear();
		browserExtensions.add("html");
		browserExtensions.add("htm");
		browserExtensions.add("gif");
		browserExtensions.add("jpg");
		browserExtensions.add("jpeg");
		browserExtensions.add("png");		
	}


	void openAttachment(String fileName)
	{
		// Clears the list before refilling it, so repeated calls do not add duplicate entries.
		initBrowserExtensions();

		String extension = "";
		String command = "";
		// The extension is the text after the last dot: "a.tar.gz" gives "gz". Without a dot it
		// stays "" and no command is looked up.
		int startPos = fileName.lastIndexOf('.');		
		if (startPos > -1) 
		{
			int length = fileName.length();
			extension = fileName.substring(startPos+1, length);
			command = (String)extensionCommandMap.get(extension);
		}
		
		if (browserExtensions.contains(extension))
		{
			displayImage(fileName, extension);
			
			return;
		} else if (USE_PDF || extension.equals("pdf"))
		{
			try{
				PDFReader.showFile(fileName);
			} catch (Exception ex){
				ex.printStackTrace();
				}
			
			return;
		}
		
		command = (String)extensionCommandMap.get(extension);
		
		if (command == null || command.length() == 0) 
		{
			//create a file chooser
			final JFileChooser fc = new JFileChooser();
			fc.setDialogTitle("Enter the command to open the file");
			fc.showOpenDialog(this);
			File file = fc.getSelectedFile();
			if (file != null && file.exists() && !(file.isDirectory())) 
			{
				command = file.getAbsolutePath();
			}
		}
		
		if (command == null || command.length() == 0) 
		{
			AOptionPane.showMessageDialog(frame, "Please enter a valid name for the command");
			return;
		}
		
		StringTokenizer st = new StringTokenizer(command);
		// One slot more than the tokens in the command, so the file name goes last as a single
		// argument and spaces in it are not split. For example, "viewer -x" gives {"viewer", "-x",
		// fileName}.
		String[] cmd = new String[st.countTokens() + 1];
		for (int i = 0; st.hasMoreTokens(); i++)
		{
			cmd[i] = st.nextToken();
		}
		cmd[cmd.length - 1] = fileName;
		
		try
		{
			// The array form of exec starts the program directly, without a shell, so no quoting
			// or redirection is interpreted.
			Runtime.getRuntime().exec(cmd);
			
		} catch(Exception e)
		{
		}
	}
	
	
	void displayImage(String name, String type)
	{	
		imagePreview = true;
		// Switches the message type to HTML before loading, so the pane renders the markup.
		messageTypeField.setSelectedItem("HTML");
		messageTypeUpdate();

		if (type.equals("html") || type.equals("htm")) 
		{
			viewJLabel.setupThePane("", name);
			
		} else 
		{
			// Images are shown through a small HTML page written to tmpMail.html, which is
			// overwritten on each call.
			String text = "<HTML><BODY><CENTER><IMG SRC=\"file:"+name+"\"></CENTER></BODY></HTML>";

			Utils.writeToTheFile("tmpMail.html",text);
			viewJLabel.setupThePane("", "tmpMail.html");
		}		
	}
	
	
	public static void importAttachment(String fileName)
	{
		if (fileName.endsWith(".ics"))
		{
			File ff = new File(fileName);
			if (ff == null) return;
			String ffN = ff.getName();

			processCalendar pc = new processCalendar(fileName, true);
			// The calendar is named after the file without ".ics": "team.ics" gives "team".
			String nameS = ffN.replaceAll("\\.ics", "");
			pc.processTheCalendar(nameS);
			return;
		}
	
		// we are importing customer or supplier record using attachment
		String tablename = "";
		// This is a case-sensitive substring test on the whole path. "client" is checked first, so
		// a path containing both words goes to OrdClient. If neither word appears, tablename stays
		// "".
		if (fileName.indexOf("client") > -1)
			tablename = "OrdClient";
		else
			if (fileName.indexOf("cust") > -1) tablename = "OrdCustomer";
		UseDB.getInstance(Utils.dbName);
		UseDB.importTableFromCSV(tablename, fileName, false);
			
		downloadFromAttachment(fileName);
	}

	public static void saveAttachmentToFile(String sourceFileName)
	{
		
		if (sourceFileName == null || sourceFileName.length() == 0) return;
		File f0 = new File(sourceFileName);				
		String file = Utils.choseFile(frame, Utils.outcomingTemplateDir, null, "", false);
		if (file == null)
		{
			AOptionPane.showMessageDialog(frame, "Please enter a valid file name");
			return;
		}
		
		try
		{
			Utils.copyFile(f0, new File(file));
		} catch (Exception e) 
		{ }
			
		return;
	}
	

	Vector createAttachmentBundle()
	{
		Vector name = list.getModel();
		Vector	ab = new Vector();
		
		for (int i = 0; i < name.size(); i ++)
		{
			String filename = (String)name.elementAt(i);
			File ff = new File(filename);
			// Entries whose file no longer exists are left out; the rest keep their list order.
			if (ff.exists()) 
			{
				Attachment attachment = Attachment.createAttachment(ff, null);
				ab.add(attachment);
			}
		}
		
		return ab;

	}
	
//
// end attachment edit stuff
//	


	String[] color = {"#FFFFFF", "#FFFFFF", "#FFFFFF"};


	
	void processColorBox(String colorStr)
	{
		if (colorStr.equals("WHITE"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#FFFFFF";
			color[2] = "#888888";
		} else if (colorStr.equals("LIGHT GREY"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#BBBB99";
			color[2] = "#888855";
		} else if (colorStr.equals("GREY"))
		{
			color[0] = "#EEEEEE";
			color[1] = "#AAAA66";
			color[2] = "#555522";
		} else if (colorStr.equals("BLUE"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#448899";
			color[2] = "#224455";
		} else if (colorStr.equals("GREEN"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#669933";
			color[2] = "#334422";
		} else if (colorStr.equals("GREEN/YELLOW"))
		{
			color[0] = "#FFFFFF";
			color[1] = "#99AA44";
			color[2] = "#666600";
		} else if (colorStr.equals("GREEN/BROWN"))
		{
			color[0] = "#CCFF66";
			color[1] = "#777744";
			color[2] = "#333300";
		} else if (colorStr.equals("LIGHT BROWN"))
		{
			color[0] = "#FFFF99";
			color[1] = "#AAAA44";
			color[2] = "#663300";
		} else if (colorStr.equals("BROWN"))
		{
			color[0] = "#DDDD99";
			color[1] = "#AA9933";
			color[2] = "#665500";
		} else if (colorStr.equals("PINK"))
		{
			color[0] = "#FFCCFF";
			color[1] = "#FF7799";
			color[2] = "#666600";
		} else 
		{
			color[0] = "#FFFFFF";
			color[1] = "#FFFFFF";
			color[2] = "#FFFFFF";
		}

		String text = editor.getText();
		// these are background colours
		String[] startTg = {"<!--START COLOR_1-->", "<!--START COLOR_2-->", "<!--START COLOR_3-->"};
		String[] endTg = {"<!--END COLOR_1-->", "<!--END COLOR_2-->", "<!--END COLOR_3-->"};
		for (int kk = 0; kk < 3; kk++)
		{
			String startTag = startTg[kk];
			String endTag = endTg[kk];
			int startPos = -1;
			int endPos = -1;
			for (int j = 0;;)
			{
				startPos = text.indexOf(startTag,j) + startTag.length();
				endPos = text.indexOf(endTag, j);
				if (startPos != -1 && endPos != -1)
				{
					j = endPos +1;
					String replaceString = text.substring(startPos,endPos);
					// Resets every bgcolor inside the section to its slot colour. For example,
					// BLUE turns bgcolor="#000000" in COLOR_2 into bgcolor="#448899".
					String replaceString1 = replaceString.replaceAll("bgcolor=\"#[^\"]+\"", "bgcolor=\""+color[kk]+"\""); 
					text = text.replaceAll(startTag+replaceString+endTag, startTag+replaceString1+endTag);
				} else break;
			}
		}
		editor.setText(text);
	}
	

	void processTagBox(String tag, String newText)
	{

		String text = newText;
		boolean replace = false;
		if (tag != null && tag.length() > 0)
		{
			replace = true;
			// Drops the lowercase html, head and body wrapper tags, so the fragment can sit inside
			// the existing document.
			newText = newText.replaceAll("<[/]*html>|<[/]*head>|<[/]*body>", "");
			text = MailerUtils.processTagBox(tag, newText, editor.getText());
		}
		
		// only if HTML editing
		String type = (String)htmlBox.getSelectedItem();
		// Without a tag, the editor is only updated in HTML mode.
		if (type.equals("HTML") || replace) editor.setText(text);
	}
	
	
	void clearTemplate()
	{
		String text = editor.getText();
		
		for (int i = 0; i < templateItems.length; i++)
		{
			// A placeholder is removed only when it is the whole text between two tags. The blank
			// item turns "><" into itself and changes nothing.
			text = text.replaceAll(">"+templateItems[i]+"<","><");
		}
		
		// put the text back in the box and on the screen
		editor.setText(text);
	}
	


	void clearHTMLTags()
	{
		String text = insertTemplateA.getText();
		// Removes everything from "<" to the next ">"; character entities are kept.
		text = text.replaceAll("<[^>]*>","");

		insertTemplateA.setText(text);
	}
	
		
	
	void reuseTheMessageS()
	{
		String text = editor.getText();

		tagHash = MailerUtils.extractFromTagBoxes(text);

	}


	void reuseTheMessage()
	{
		String text = editor.getText();

		if (tagHash.size() > 0) 		
		{
			text = MailerUtils.processTagHash(tagHash, text);
		} else 
			reuseTheMessageA(text, false);
				
		Utils.writeToTheFile(Utils.incomingLettersDir + "/tmpMail.html", text);
		editor.setText(text);

		// Marks the editing state as plain again after reuse.
		changeType = 0;
	}
	

	String reuseTheMessageA(String text0, boolean saveToTmp)
	{
		int startPos = -1;
		int endPos = 0;
		int pos = -1;
		String tag = "";
		String text = text0;
		
		imagesHash.clear();
		
		// images

		if (text.indexOf("--><img") > -1)
		{
			while ((startPos = text.indexOf("--><img", endPos)) > -1)
			{
			
				endPos = text.indexOf(">", startPos+"--><img".length());
				// Skips this image when no "-->" follows its tag, or when one follows at once, so
				// there is no tag name between them.
				if (text.indexOf("-->", endPos) <= endPos + 1) continue;
				
				// The tag name is the text between the img tag and the next "-->". For example,
				// <img src="a.png"><!--END IMG_1--> gives "IMG_1".
				tag = text.substring(endPos + 1, text.indexOf("-->", endPos));
				tag = tag.replaceAll("<!--END ", "").trim();

				pos = text.indexOf("src=", startPos +4);
	
				int endPos1 = text.indexOf("\"", pos+"src=\"".length());
				String filename = text.substring(pos+"src=".length(), endPos1);
				filename = filename.replaceAll("\"", "").trim();
				filename = filename.replaceAll("file://", "");
				filename = filename.replaceAll("file:", "");
				File file = new File(filename);
				// Names that do not resolve as given are tried again relative to the outgoing
				// letters directory.
				if (!file.exists())
				{
					filename = Utils.outcomingLettersDir + "/" + filename.replaceAll("\"", "");
					file = new File(filename);
				}

				if (file.exists())
				{
					imagesHash.put(tag, file);
					String fileRec = MailerUtils.getHTMLImageRecord(file, true, true);

					text = MailerUtils.processTagBox(tag, fileRec, text);	
				} else 
				{
					text = MailerUtils.processTagBox(tag, " ", text);	
				}	
			}
		}
		text = MailerUtils.setAbsoluteFileName(text, this);
		

	// background images

		endPos = 0;
		startPos = -1;

		// Background images are found by their attribute. The tag name is read after the closing
		// ">" of the element, as for images.
		if (text.indexOf("background=") > -1)
		{
			while ((startPos = text.indexOf("background=", endPos)) > -1)
			{
				endPos = text.indexOf(">", startPos+"background=".length());
				tag = text.substring(endPos + 1, text.indexOf("-->", endPos));
				tag = tag.replaceAll("<!--END ","").trim();
				
				String filename = text.substring(startPos+"background=".length(), endPos);
				filename = filename.replaceAll("\"", "").trim();
				filename = filename.replaceAll("file://", "");
				filename = filename.replaceAll("file:", "");
				File file = new File(filename);
				
				if (!file.exists())
				{
					filename = Utils.outcomingLettersDir + "/" + filename.replaceAll("\"", "");
					file = new File(filename);
				}

				if (file.exists())
				{
					imagesBgHash.put(tag, file);
					String fileRec = MailerUtils.getHTMLBgImageRecord(file, true);

					text = MailerUtils.processBgTagBox(tag, fileRec, text);	
				} else 
				{
					text = MailerUtils.processBgTagBox(tag, "", text);	
				}	
			}
		}

		if (saveToTmp)
		{	
			Utils.writeToTheFile(Utils.incomingLettersDir + "/tmpMail.html", text);
		}
		
		return text;

	}


	/**
	 * Replaces the sources of existing images with "cid:" references,
	 * remembering the image files in imagesHash.
	 */
	protected String processTheMessage(String text, boolean saveToTmp)
	{
		int pos = -1;
		String tag = "";
		
		imagesHash.clear();
	
		int startPos = -1;
		int endPos = 0;
		

		imagesHash.clear();
		
		// images
		
		int i = 0;
	
		if (text.indexOf("<img") > -1)
		{
			while ((startPos = text.indexOf("<img", endPos)) > -1)
			{
			
				// Images are numbered IMG_0, IMG_1 and so on, in document order.
				tag = "IMG_"+Integer.toString(i++);
				pos = text.indexOf("src=", startPos +4);
	
				endPos = text.indexOf(">", startPos+"<img".length());
				String imgTag = text.substring(startPos, endPos+1);

				int endPos1 = text.indexOf("\"", pos+"src=\"".length());
				String filename = text.substring(pos+"src=".length(), endPos1);
				filename = filename.replaceAll("\"", "").trim();
				filename = filename.replaceAll("//", "");
				filename = filename.replaceAll("", "");
				File file = new File(filename);
				
				if (!file.exists())
				{
					filename = Utils.outcomingTemplateDir + "/" + filename.replaceAll("\"", "");
					file = new File(filename);
				}

				if (file.exists())
				{
					imagesHash.put(tag, file);
					// Every occurrence of the path becomes "cid:" plus the bare file name. The
					// MIME part for the file in imagesHash must then use the same name.
					text = text.replace(filename, "cid:"+file.getName());
				} else {
					text = MailerUtils.processTagBox(tag, " ", text);
				}	
			}
		}		
		

		if (saveToTmp)
		{	
			File ff = new File(".");
			Utils.writeToTheFile(Utils.incomingLettersDir + "/tmpMail.html", text);
		}
		
		return text;

	}
	


	//
	// HTML
	//
	void setHtmlEditor()
	{
		String type = (String)htmlBox.getSelectedItem();

		JButton btF = ((JButton)buttonsH.get("find"));
		JButton btS = ((JButton)buttonsH.get("spell"));

		// Editor kit 1 is HTML and kit 0 is plain text. The clear-tags button is shown only for
		// plain text.
		if (type.equals("HTML"))
		{
			
			insertTemplate.setEditorKit(1);
			clearHTMLTags.setVisible(false); 

		} else
		{
			insertTemplate.setEditorKit(0);
			clearHTMLTags.setVisible(true); 
			
			// Find and spell buttons may be absent from buttonsH, so each is checked first.
			if (btF != null) btF.setVisible(true);
			if (btS != null) btS.setVisible(true);
		}				
	}


	void extractTemplateText()
	{
		String tag = (String)templateBox.getSelectedItem();
		String text;
		// The blank first combo entry selects nothing.
		if (tag.length() == 0) return;
		
		String tagText = MailerUtils.extractFromTagBox(tag, editor.getText());
		if (tagText.matches("<img [^>]*>"))
		{
			int pos = tagText.indexOf("src=");
			// Takes what follows "src=" and strips ">" and quotes. For example, <img
			// src="pic.png"> gives pic.png.
			text = tagText.substring(pos + "src=".length());
			text = text.replaceAll(">","");
			text = text.replaceAll("\"","");
			imageBox.setText(text);
			insertTemplateA.setText("");
		} else if (tagText.matches("<[^>]+? background=[^>]*>"))
		{
			int pos = tagText.indexOf("background=\"");
			text = tagText.substring(pos + "background=\"".length());
			text = text.replaceAll(">","");
			text = text.replaceAll("\"","");
			imageBox.setText(text);
			insertTemplateA.setText("");
		} else {
			imageBox.setText("");
			if (tagText != null) insertTemplateA.setText(tagText);
		}	
	}
	
	

	protected Hashtable getEmailAccountDeatils()
	{
		return getEmailAccountDeatils(currentMailAccount);
	}

	protected Hashtable getEmailAccountDeatils(String currentMailAccount)
	{
		// Shows a dialog and returns null when no account is set, so callers must check for null.
		if (currentMailAccount == null || currentMailAccount.length() == 0)
		{	
			AOptionPane.showMessageDialog(frame, "Cannot send \nThe e-mail account is not set\n");
			return null;
		}
		
		return mailSettingsTableModel.getEmailAccountDeatils(currentMailAccount);
	}

	
	public MailListFrame getMailListFrame() 
	{
		return mlFrame;
	}

}
