package venice.utils.mailer;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.mail.internet.InternetAddress;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import venice.comms.MailUtilities;
import venice.utils.JParentPanel;
import venice.utils.LicenseAdmin;
import venice.utils.Utils;
import venice.utils.editor.EditorFrame;
import venice.utils.editor.EditorUtils;
import venice.utils.graphics.UICobstants;
import venice.view.organizer.FileAttachmentTableModel;
import venice.view.organizer.FilePanelB;
import venice.view.utils.ATextField;
import venice.view.wrkOrder.wrkOrderListFrame;

public class Mailer extends JPanel
implements Runnable, JParentPanel {
	FilePanelB templateImage;
	protected static ResourceBundle resources;
	public static JFrame frame;
	protected ATextField subField = new ATextField(25);
	protected ATextField bccField = new ATextField(25);
	String name = new String();
	protected JTextComponent editor;

	protected JMenuBar menubar;
	protected JToolBar toolbar;
	protected JComponent status;

	protected ElementTreePanel elementTreePanel;
	protected JCheckBox bccCB;
	protected UndoManager undo = new UndoManager();

	public String actionSuffix = "Action";
	public String tipSuffix = "Tooltip";
	public String openAction = "open";
	public String saveAction = "save";

	public JComboBox accountTypeField;
	ImagePanel imagePanel;
	JLabel bccLabel;
	JPanel dummyBCc;
	public String currentMailAccount;
	JComboBox templateBox;
	
	protected Component createTool(String key) {
		return createToolbarButton(key);
	}

	Hashtable buttonsH = new Hashtable();

	FindDialog findDialog;

	protected JButton createToolbarButton(String key) {
		String name = "buttons/" + key + ".gif";
		// Centred vertical alignment keeps the icon buttons lined up with the combo boxes and
		// panels in the same toolbar.
		JButton b = new JButton(new ImageIcon(Utils.getImage(name, this, 25, 25))) {
			public float getAlignmentY() {
				return 0.5f;
			}
		};
		// Clicking a toolbar button does not take focus away from the text being edited.
		b.setRequestFocusEnabled(false);
		b.setMargin(new Insets(1, 1, 1, 1));
		b.setBackground(UICobstants.darkGrey70);
		// The action name comes from the "<key>Action" resource, or is the key itself when that
		// entry is absent.
		String astr = getResourceString(key + actionSuffix);
		if (astr == null) {
			astr = key;
		}
		Action a = getAction(astr);
		if (a != null) {
			b.setActionCommand(astr);
			b.addActionListener(a);
		} else {
			b.setEnabled(false);
		}
		String tip = getResourceString(key + tipSuffix);
		if (tip != null) {
			b.setToolTipText(tip);
		}
		// Buttons are registered by key for getToolBarButton; creating the same key twice replaces
		// the earlier entry.
		buttonsH.put(key, b);
		return b;
	}

	JButton getToolBarButton(String key) {
		return (JButton) buttonsH.get(key);
	}

	void setFindDialog(){
		int type = 0;
		JTextComponent cmp = findActiveComponenet();

		try{
			Document doc = cmp.getDocument();
			int pos = doc.getEndPosition().getOffset();	   
			String text = cmp.getDocument().getText(0, pos);

			// A single find dialog is kept and reset to the current text and component instead of
			// being created again.
			if(findDialog==null)
				findDialog = new FindDialog(frame,text,cmp,type);
			else findDialog.resetDialog(text, cmp, type);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	JTextComponent findActiveComponenet(){
		JTextComponent cmp = editor;

		return cmp;
	}

	protected UndoAction undoAction = new UndoAction();
	protected RedoAction redoAction = new RedoAction();
	protected Action[] defaultActions = { new ShowAction(), new NewAction(), new OpenAction(),
			new ExitAction(), 
			new SaveAction(),  new DeleteAction(), new PinAction(),
			new ReadAction(),
			new ProjectAttachAction(),
			new SpellAction(), new FindAction(),
			undoAction, redoAction };

	class UndoAction extends AbstractAction {
		public UndoAction() {
			super("Undo");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			// A failed undo is ignored, but both actions are still refreshed because undoing
			// changes what can be redone.
			try {
				undo.undo();
			} catch (CannotUndoException e1) {
			}
			update();
			redoAction.update();
		}

		/**
		 * The menu and button label follows the UndoManager name, for example "Undo typing", and
		 * falls back to "Undo" when nothing is left.
		 */
		protected void update() {
			if(undo.canUndo()) {
				setEnabled(true);
				putValue(Action.NAME, undo.getUndoPresentationName());
			}
			else {
				setEnabled(false);
				putValue(Action.NAME, "Undo");
			}
		}
	}

	class RedoAction extends AbstractAction {
		public RedoAction() {
			super("Redo");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			try {
				undo.redo();
			} catch (CannotRedoException e1) {
			}
			update();
			undoAction.update();
		}

		protected void update() {
			if(undo.canRedo()) {
				setEnabled(true);
				putValue(Action.NAME, undo.getRedoPresentationName());
			}
			else {
				setEnabled(false);
				putValue(Action.NAME, "Redo");
			}
		}
	}

	protected JMenuBar createMenubar() {
		JMenuBar mb = new JMenuBar();
		String[] menuKeys = tokenize(getResourceString("menubar"));
		for (int i = 0; i < menuKeys.length; i++) {
			JMenu m = createMenu(menuKeys[i]);
			if (m != null) {
				mb.add(m);
			}
		}
		return mb;
	}

	/**
	 * Splits on whitespace, so "file edit help" gives three keys. A resource value must exist,
	 * since a missing key yields null here.
	 */
	protected String[] tokenize(String input) {
		Vector v = new Vector();
		StringTokenizer t = new StringTokenizer(input);
		String cmd[];

		while (t.hasMoreTokens())
			v.addElement(t.nextToken());
		cmd = new String[v.size()];
		for (int i = 0; i < cmd.length; i++)
			cmd[i] = (String) v.elementAt(i);

		return cmd;
	}

	protected JMenu createMenu(String key) {
		String[] itemKeys = tokenize(getResourceString(key));
		JMenu menu = new JMenu(getResourceString(key + "Label"));
		for (int i = 0; i < itemKeys.length; i++) {
			// A "-" entry in a menu definition adds a separator instead of an item.
			if (itemKeys[i].equals("-"))
				menu.addSeparator();
			else {
				JMenuItem mi = createMenuItem(itemKeys[i]);
				menu.add(mi);
			}
		}
		return menu;
	}

	String title = new String();
	wrkOrderListFrame wrkOrderListFrame;

	protected PropertyChangeListener createActionChangeListener(
			JMenuItem b) {
		return new ActionChangedListener(b);
	}

	protected class ActionChangedListener implements PropertyChangeListener {
		JMenuItem menuItem;

		ActionChangedListener(JMenuItem mi) {
			super();
			this.menuItem = mi;
		}

		/**
		 * Keeps a menu item in step with its action's name and enabled state, so undo and redo
		 * items relabel and grey out on their own.
		 */
		public void propertyChange(PropertyChangeEvent e) {
			String propertyName = e.getPropertyName();
			if (e.getPropertyName().equals(Action.NAME)) {
				String text = (String) e.getNewValue();
				menuItem.setText((text));
			} else if (propertyName.equals("enabled")) {
				Boolean enabledState = (Boolean) e.getNewValue();
				menuItem.setEnabled(enabledState.booleanValue());
			}
		}
	}

	class UndoHandler implements UndoableEditListener {

		/**
		 * Messaged when the Document has created an edit, the edit is added to
		 * <code>undo</code>, an instance of UndoManager.
		 */
		public void undoableEditHappened(UndoableEditEvent e) {
			// Every document edit is recorded, and both actions are refreshed so redo history is
			// no longer offered after a new edit.
			undo.addEdit(e.getEdit());
			undoAction.update();
			redoAction.update();
		}
	}

	protected Component createStatusbar() {
		status = new StatusBar();
		return status;
	}

	/**
	 * Fetch the menubar to use in the main frame.
	 */
	protected JMenuBar getMenubar() {
		return menubar;
	}

	/**
	 * Create a status bar
	 */
	class StatusBar extends JComponent {
		public StatusBar() {
			super();
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		}

		public void paint(Graphics g) {
			super.paint(g);
		}
	}

	/**
	 * Fetch the toolbar to use in the main frame.
	 */
	protected Container getToolbar() {
		return toolbar;
	}

	/**
	 * reset the undo manager
	 */
	protected void resetUndoManager() {
		// After discarding, both actions are disabled and return to their plain "Undo" and "Redo"
		// labels.
		undo.discardAllEdits();
		undoAction.update();
		redoAction.update();
	}

	JLabel toolbarLabel = new JLabel();
	
	protected JToolBar createToolbar() {
		toolbar = new JToolBar(SwingConstants.VERTICAL);
		// "-" adds the shared spacer label. "projectAttach" is shown only when the licence value
		// is not -1.
		String[] toolKeys = { "show","new", "delete", "spell","open", "save", "pin","-","projectAttach" };
		toolbarLabel.setForeground(Color.WHITE);
		toolbarLabel.setBackground(UICobstants.darkGrey70);
		toolbarLabel.setPreferredSize(new Dimension(30,10));
		for (int i = 0; i < toolKeys.length; i++) {
			if(toolKeys[i].equals("-"))toolbar.add(toolbarLabel);
			else if(LicenseAdmin.getInstance("").getLicence()!=-1
					|| !toolKeys[i].equals("projectAttach"))
				toolbar.add(createTool(toolKeys[i]));
		}
		toolbar.add(Box.createHorizontalStrut(20));
		imagePanel = new ImagePanel();
		imagePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		imagePanel.setBorder(BorderFactory.createRaisedBevelBorder());

		JPanel  accountPlate = createAccountPlate();
		toolbar.add(accountPlate);
		JPanel pl = createTemplatePlate(); 
		toolbar.add(pl);
		// The toolbar is built vertical and switched to horizontal only after all parts are added.
		toolbar.setOrientation(SwingConstants.HORIZONTAL);

		return toolbar;
	}

	JButton viewEmailSrc;
	JPanel createAccountPlate(){
		JPanel thePanel = new JPanel();
		thePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		thePanel.setBorder(BorderFactory.createRaisedBevelBorder());
		thePanel.setBackground(new Color(100,100,100));
		accountTypeField = new JComboBox();
		accountTypeField.setBackground(Color.WHITE);
		accountTypeField.setForeground(Color.BLACK);
		accountTypeField.setBorder(BorderFactory.createLineBorder(new Color(30, 30,
				255), 3));
		Vector accounts = MailUtilities.uploadEmailAccounts();
		for(int i=0; i< accounts.size(); i++)
			accountTypeField.addItem(accounts.get(i));	 
		// With no accounts configured, currentMailAccount is left unset.
		if(accounts.size()>0)
			currentMailAccount = (String)accountTypeField.getSelectedItem();
		accountTypeField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				accountTypeUpdate();		    	 
			}
		});	

		bccCB = new JCheckBox("Bcc");
		bccCB.setBackground(new Color(100,100,100));
		bccCB.setForeground(Color.WHITE);
		bccCB.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent arg0) {
				showHideBcc();				
			}
		});

		thePanel.add(accountTypeField);
		thePanel.add(new JLabel("               "));
		thePanel.add(bccCB);
		return thePanel;
	}

	/**
	 * Unticking Bcc also clears the field, so hidden addresses do not stay in the message.
	 */
	void showHideBcc(){
		if(bccCB.isSelected()){
			dummyBCc.setVisible(true);
			bccLabel.setVisible(true);
		} else {
			dummyBCc.setVisible(false);
			bccLabel.setVisible(false);
			bccField.setText("");
		}
	}

	void hideBcc(){
		dummyBCc.setVisible(false);
		bccLabel.setVisible(false);
		bccField.setText("");
	}
	JComboBox templateType;
	JPanel createTemplatePlate(){
		Color color = new Color(100,100,100);
		JPanel	templatePlate = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		templatePlate.setBackground(color);
		templatePlate.setBorder(BorderFactory.createRaisedBevelBorder());
		templatePlate.setPreferredSize(new Dimension(130,52));
		templateType = new JComboBox();
		templateType.setBackground(color);
		templateType.setForeground(Color.WHITE);
		templateType.setSize(new Dimension(120,20));
		// Index 0 is the blank choice and index 1 is "Image template". Only index 1 shows the
		// template image picker.
		templateType.addItem("");
		templateType.addItem("Image template");
		templatePlate.add(templateType);
		templateImage = new FilePanelB(new Dimension(35,35),"EmailTemplate");
		templateImage.initImage("10000");
		templatePlate.add(new JLabel("    "));
		templatePlate.add(templateImage);
		templateImage.setVisible(false);
		templateType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int templateTypeI = templateType.getSelectedIndex();
				templateImage.setVisible(templateTypeI==1);
			}
		});		

		viewEmailSrc = new JButton();
		Utils.specifyButton(this, viewEmailSrc, 25, 25, "smallDetails.gif", "ci.gif","ci.gif");
		viewEmailSrc.setToolTipText("Show Message Source"); 			 	
		viewEmailSrc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showMessageSource();
			}					
		});	
		viewEmailSrc.setBackground(color);
		viewEmailSrc.setVisible(false);
		return templatePlate;
	}

	File messageSourceFile;
	void showMessageSource(){
		// Nothing happens until a message source file has been set and exists on disk.
		if(messageSourceFile!=null && messageSourceFile.exists()){
			EditorFrame editorFrame = new EditorFrame("");
			try{
				String contentsStr = Utils.pipeFileToString(messageSourceFile);
				editorFrame.contents.setText(contentsStr);
				editorFrame.setVisible(true);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
	}

	class ImagePanel extends JPanel implements DropTargetListener {
		private Desktop desktop;
		private Desktop.Action action = Desktop.Action.OPEN;

		ImagePanel() {
			init();
		}

		public void drop(DropTargetDropEvent evt) {
		}

		public void dragEnter(DropTargetDragEvent arg0) {
		}

		public void dragOver(DropTargetDragEvent arg0) {
		}

		public void dropActionChanged(DropTargetDragEvent arg0) {
		}

		public void dragExit(DropTargetEvent arg0) {
		}

		Vector jImageV = new Vector();
		Vector filenameV = new Vector();
		int index;

		void init() {
			setBackground(new Color(100,100,100));
			setPreferredSize(new Dimension(230,52));
			// When the platform has no Desktop support, desktop stays null.
			if (Desktop.isDesktopSupported())
				desktop = Desktop.getDesktop();
			Dimension dimension = new Dimension(30,40);
			// Five blank names are added first, so every thumbnail slot has a matching entry.
			for (int i = 0; i < 5; i++)
				filenameV.add("");
			jImageV.clear();
			// five hidden thumbnail buttons, filled later per email address
			for (int i = 0; i < 5; i++) {
				index = i;
				JButton jImage1 = new JButton();
				jImage1.setPreferredSize(dimension);
				add(jImage1);
				jImage1.setVisible(false);
				jImageV.add(index, jImage1);
			}
		}

		void openSelectedImage(String imageName) {
			File selectedFile = new File(imageName);
			try{
				desktop.open(selectedFile);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		public void setupImagesForEmail(String email) {
			// Every call starts from five hidden slots and blank names, so a null or empty address
			// leaves all thumbnails hidden.
			filenameV.clear();
			for (int i = 0; i < 5; i++) {
				JButton button = (JButton) jImageV.elementAt(i);
				button.setVisible(false);
				filenameV.add("");
			}
			if (email == null || email.length() == 0)
				return;
			try{
				InternetAddress address = new InternetAddress(email);
				Vector filenames = FileAttachmentTableModel.getFileSetForEmail(address.getAddress());
				Dimension dimension = new Dimension(30,40);
				// The thumbnail width is min(30, 40) = 30. Height -1 keeps the image's aspect
				// ratio.
				int size = (int) Math.min(dimension.getWidth(), dimension.getHeight());
				// At most the first five files are shown, one per slot.
				for (int i1 = 0; i1 < filenames.size() && i1 < 5; i1++) {
					String filename = (String) filenames.elementAt(i1);
					filenameV.add(i1, filename);
					File selectedFile = new File(filename);
					// Only files that Utils.isImageAndSmall accepts get a visible thumbnail. Other
					// files occupy their slot but stay hidden.
					if (Utils.isImageAndSmall(selectedFile)) {
						Image image = Utils.getImageA(filename, this);
						image = image.getScaledInstance(size, -1, Image.SCALE_DEFAULT);
						JButton button = (JButton) jImageV.elementAt(i1);
						button.setIcon(new ImageIcon(image));
						button.setVisible(true);
						// Old listeners are removed so a click opens only the file now in this
						// slot, not files from earlier addresses.
						ActionListener[] actionListeners = button.getActionListeners();
						for (int k = 0; k < actionListeners.length; k++)
							button.removeActionListener(actionListeners[k]);
						button.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								openSelectedImage(filename);
							}
						});
					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	class PinAction extends NewAction {

		PinAction() {
			super(pinAction);
		}

		public void actionPerformed(ActionEvent e) {
			Frame frame = getFrame();
			String file = Utils.choseFile(frame, Utils.outcomingTemplateDir, null, "Attach File", true);
			// A cancelled choice, or a path shorter than five characters, attaches nothing.
			if (file == null || file.length() < 5)
				return;
			File f = new File(file);
			String name = f.getName();
			if (f.exists()) {
				updateList(name, f);
			}
		}

		public void updateList(String name, File f) {
			list.add(name, f.getAbsolutePath());
		}
	}
	class ShowAction extends AbstractAction {

		ShowAction() {
			super(showAction);
		}

		public void actionPerformed(ActionEvent e) {
			// Each press toggles the address panel between shown and hidden.
			if(addressPanel.isVisible())
				addressPanel.setVisible(false);
			else addressPanel.setVisible(true);
		}
	}

	class SpellAction extends NewAction {
		SpellAction() {
			super(spellAction);
		}

		public void actionPerformed(ActionEvent e) {
			try{
				JTextComponent cmp = findActiveComponenet();
				EditorUtils.setSpellCheck(cmp, true);
			}catch(Exception ex){ex.printStackTrace();}
		}
	}

	class FindAction extends NewAction {
		FindAction() {
			super(findAction);
		}

		public void actionPerformed(ActionEvent e) {
			setFindDialog();
			findDialog.setSize(350,200);
			findDialog.setVisible(true);
		}
	}

	class ExitAction extends AbstractAction {

		ExitAction() {
			super(exitAction);
		}

		public void actionPerformed(ActionEvent e) {
			// Exit only hides the shared frame and does not dispose it.
			frame.setVisible(false);
		}
	}

	protected String getResourceString(String nm) {
		String str;
		try {
			// A missing key gives null instead of an exception, and callers test for null.
			str = resources.getString(nm);
		} catch (MissingResourceException mre) {
			str = null;
		}
		return str;
	}

	protected URL getResource(String key) {
		String name = getResourceString(key);
		if (name != null) {
			// The resource path is resolved relative to this class.
			URL url = this.getClass().getResource(name);
			return url;
		}
		return null;
	}


	class OpenAction extends NewAction {
		JTextComponent textComponent = null;
		String directory = "";
		String caption = "";
		OpenAction() {
			super(openAction);
			directory = Utils.outcomingTemplateDir;
			caption = "Drafts";
		}
		OpenAction(JTextComponent textComponent, String directory, String caption) {
			super(saveAction);
			this.textComponent = textComponent;
			this.caption = caption;
			this.directory = directory;
		}

		public void actionPerformed(ActionEvent e) {
			// The no-argument form, captioned "Drafts", opens the draft frame instead of a file
			// chooser.
			if(caption.equals("Drafts")){
				showDraftFrame();
				return;
			}

			Frame frame = getFrame();
			String file = Utils.choseFile(frame, directory, "txt,html", caption, true);
			if (file == null || file.length() < 5)
				return;
			File f = new File(file);
			String name = f.getName();
			// The last four characters are dropped and underscores become spaces, so "My_Note.txt"
			// gives the subject "My Note".
			title = name.substring(0,name.length()-4);
			title = title.replaceAll("_", " ");
			subField.setText(title);
			if (f.exists()) {
				// With no target component, the main editor is used and cleared first.
				if (textComponent == null) {
					textComponent = getEditor();
					textComponent.setText("");
				}
				if(elementTreePanel!=null)elementTreePanel.setEditor(null);

				templateBox.setSelectedItem("");
				// The loader fills a fresh PlainDocument, not the one that was showing before.
				textComponent.setDocument(new PlainDocument());
				// The loader type is 1 only when loading into the main editor, and 0 for any other
				// component.
				int typeLoader = textComponent == editor ? 1 : 0;
				Thread loader = new FileLoader(f,
						textComponent.getDocument(), typeLoader);
				loader.start();
			}

			// The find dialog is pointed at the active component again after the document has been
			// replaced.
			setFindDialog();
		}
	}

}
