package venice.utils.mailer;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import javax.mail.Address;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import kiwi.ui.DateChooserField;
import venice.comms.AttachmentBundle;
import venice.comms.MailUtilities;
import venice.utils.JParentPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.browserControl;
import venice.utils.graphics.UICobstants;
import venice.view.ConfigureAttr;
import venice.view.organizer.FilePanelA;
import venice.view.organizer.MailListFrame;
import venice.view.organizer.MailListPane;
import venice.view.organizer.organizerContactDetails;
import venice.view.organizer.organizerContactList;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

/**
 * Mail panel holding the To, Cc, Bcc and subject fields and the sent and received mail lists. It
 * also pulls new messages from an account's Inbox into local storage.
 */
public class Mailer extends JPanel implements Runnable, JParentPanel {

    /**
     * Shared by every instance. It is the parent for dialogs and the owner of the mail list frame.
     */
    public static JFrame frame;

    /**
     * Shared by every instance and must be set before buildAddressPanel runs, because that method
     * calls equals on it.
     */
    static String actionType;

    JLabel actionTypeLabel;

    protected ATextField toField = new ATextField(25);
    protected ATextField subField = new ATextField(25);
    protected ATextField ccField = new ATextField(25);
    protected ATextField bccField = new ATextField(25);
    String toString = "";
    String ccString = "";
    String bccString = "";
    String name = new String();
    boolean sent = true;

    public int totalUploadMessages;

    JComboBox messageTypeField;
    public JComboBox accountTypeField;
    JLabel accountTypeLabel;
    JLabel toLabel;
    JLabel ccLabel;
    JLabel bccLabel;
    JLabel subLabel;
    JPanel dummy;
    JPanel dummyCc;
    JPanel dummyBCc;

    String mailRecivedSqlString = "";
    String mailSentSqlString = "";

    public String currentMailAccount;

    MailListPane mfSent;
    MailListPane mfReceived;
    MailListFrame mlFrame;
    JButton jb0;
    JPanel p1;
    FilePanelA list;


    /**
     * Returns true whenever it finishes without throwing. It saves only messages newer than the
     * newest one already stored for this account.
     */
    public boolean receiveEmailContents(
            String currentMailAccount,
            boolean googlePoll
    ) throws Exception {
        boolean ret = false;
        // googlePoll is handed to getStore, and below it also narrows which messages are saved.
        Store store = getStore(currentMailAccount, googlePoll);
        Folder folder = store.getDefaultFolder();
        folder = folder.getFolder("Inbox");
        if(!folder.isOpen()) {
            // Opened read-write so that changes made while the folder is open can be expunged by
            // close(true).
            folder.open(Folder.READ_WRITE);
        }
        int totalMimeMessages = folder.getMessageCount();
        // Reset on every poll.
        totalUploadMessages = 0;
        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String dateStr = df.format(new Date());

        ret = true;
        // JavaMail returns messages in message-number order, oldest first, so the loop below walks
        // backwards. An unstored message older than a stored one is never reached.
        Message[] msgs = folder.getMessages();
        AttachmentBundle attachmentBundle = null;
        totalMimeMessages = 0;
        // newest first; stop at the first message already stored
        for (int i = msgs.length - 1; i >= 0; i--) {
            MimeMessage msg = (MimeMessage) msgs[i];
            if (
                    MailerUtils.messageContentExists(
                            msg.getMessageID(),
                            currentMailAccount)
                    ) break;

            String[] uploadMessage
                    = msg.getHeader("V-BuS-Upload");
            String[] refreshMessage
                    = msg.getHeader("V-BuS-Refresh");

            // A normal poll saves every new message. A Google poll saves only messages that carry
            // a V-BuS-Upload or V-BuS-Refresh header, and an empty header array counts as absent.
            if (
                    !googlePoll ||   // is not google poll
                            (       // is google poll and we need to upload the message
                                    uploadMessage != null &&
                                            uploadMessage.length != 0
                            ) || (    // is google poll and receive a refresh ctl email
                            refreshMessage != null &&
                                    refreshMessage.length != 0
                    )
                    ) {

                // get from email address
                Address[] fromAddresses = msg.getFrom();
                // Messages with no sender are not saved. Because they stay unstored, later polls
                // look at them again until a newer message gets stored.
                if (!(fromAddresses == null || fromAddresses.length == 0)) {
                    File currentMessageFolder = new File(Utils.incomingLettersDir);
                    String subject = msg.getSubject();
                    String messageID = msg.getMessageID();
                    Date sentDate = msg.getSentDate();
                    String from = fromAddresses[0].toString();
                    String dispositions = msg.getDisposition();
                    // Every message is filed under folder "Inbox" with its sent date.
                    MailerUtils.saveEmail(
                            msg,
                            "Inbox",
                            currentMailAccount,
                            sentDate,
                            2);
                }
            }
        }

        // Passing true expunges any messages flagged as deleted while the folder was open.
        folder.close(true);
        store.close();

        return ret;
    }

    void webPressed() {
        browserControl.displayURL("http://www.google.com");
    }

    /**
     * send = true shows the sent list (listToShow 1), and false shows the received list
     * (listToShow 0). The filter passed to the list is only the current account.
     */
    void listPressed(boolean send) {

        String sToAddress = toField.getText();
        SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd");
        Date date = new Date();
        String newDate = df.format(date);
        String sSubject = subField.getText();

        String folderString = send ?
                " Folder='Outbox' " :
                " Folder='Inbox' ";

        String sql = " Account='" + currentMailAccount + "' ";

        if(send){
            mailSentSqlString = sql;
            // The other pane is hidden first so that only one list occupies the center of p1.
            hideDetailsPanel(mfReceived);
            showDetailsPanel(mfSent);
            listToShow = 1;
            mfSent.refreshTheListA(sql);
            sent = true;
        }
        else {
            mailRecivedSqlString = sql;
            hideDetailsPanel(mfSent);
            showDetailsPanel(mfReceived);
            listToShow = 0;
            mfReceived.refreshTheListA(sql);
            sent = false;
        }
    }



    /**
     * Visibility marks whether the pane is attached to p1, so hiding an already hidden pane or
     * showing a visible one does nothing.
     */
    protected void hideDetailsPanel(JPanel panel) {
        if(panel.isVisible()){
            panel.setVisible(false);
            p1.remove(panel);
        }
    }

    protected void showDetailsPanel(JPanel panel) {
        if(!panel.isVisible()){
            p1.add(panel, BorderLayout.CENTER);
            panel.setVisible(true);
        }
    }

    void hideFrame() {
    }

    /**
     * Returns "" rather than null when the Cc field is empty.
     */
    String getEmailCCAddress() {
        String ccStr = "";
        String ccString = ccField.getText();
        if ((ccString != null) && (ccString.length() > 0)){
            ccStr = ccString;
        }
        return ccStr;
    }

    /**
     * Returns "" rather than null when the Bcc field is empty.
     */
    String getEmailBCCAddress() {
        String ccStr = "";
        String ccString = bccField.getText();
        if ((ccString != null) && (ccString.length() > 0)){
            ccStr = ccString;
        }
        return ccStr;
    }


    /**
     * Replaces the To text instead of appending.
     */
    public void setEmailAddress(String emailAddress) {
        toField.setText(emailAddress);
        toString = emailAddress;
    }

    /**
     * Appends with a space. For example, "a@x" plus "b@y" becomes "a@x b@y", and an empty field
     * simply takes the new address.
     */
    public void setEmailCc(String emailAddress){
        String tmp = ccField.getText();
        if((tmp != null) && (tmp.length() > 0)){
            tmp = tmp + " " + emailAddress;
        } else tmp = emailAddress;
        ccField.setText(tmp);
        ccString = tmp;
    }

    /**
     * Replaces any existing Bcc text instead of appending.
     */
    public void setEmailBCc(String emailAddress){
        String tmp =emailAddress;
        bccField.setText(tmp);
        bccString = tmp;
    }




    /**
     * view and model are parallel, so index n in the visible list matches element n of the model.
     * Every change must touch both.
     */
    class attachmentList implements ActionListener {

        List view = new List();
        Vector model = new Vector();

        List getList() {return view;}
        Vector getModel() {return model;}
        void add(String obj) {
            view.add(obj);
            model.add(obj);
        }
        /**
         * Shows obj but stores obj1, so the actions below receive obj1.
         */
        void add(String obj, String obj1) {
            view.add(obj);
            model.add(obj1);
        }
        void removeAll(){
            view.removeAll();
            model.clear();
        }

        /**
         * A row must be selected first. actionPerformed returns early when none is.
         */
        void removeSelected(){
            int index =  view.getSelectedIndex();
            view.remove(index);
            model.remove  (index);
        }

        /**
         * Actions are matched by menu item text: delete and save use the localized labels, while
         * Open and Import use fixed text. Renaming a menu label breaks its action here.
         */
        public void actionPerformed(ActionEvent e) {
            int index = getList().getSelectedIndex();
            if (index < 0) return;
            JMenuItem source = (JMenuItem) e.getSource();
            String action = source.getText();
            if (action.equals(PropNames.getS("bt_delete"))) {
                removeSelected();
            }else if (action.equals(PropNames.getS("bt_save"))){
                String name = (String) getModel().elementAt(index);
                saveAttachmentToFile(name);
            }else if (action.equals("Open")){
                String name = (String) getModel().elementAt(index);
                openAttachment(name);
            }else if (action.equals("Import")){
                String name = (String) getModel().elementAt(index);
                importAttachment(name);
            }
        }
    }

    DateChooserField dateFrom =  new DateChooserField("yyyy-MM-dd");
    DateChooserField dateTo =  new DateChooserField("yyyy-MM-dd");

    JComboBox selectRecords = new JComboBox();

    JLabel imageLabel = new JLabel();
    JPanel upperPanel;

    JPanel p;
    JPanel spellPanel;
    JPanel d1;
    organizerContactList cf;

    /**
     * Replaces the address panel p with sPanel in the center of upperPanel.
     */
    public void showSpellPanel(JPanel sPanel) {
        p.setVisible(false);
        upperPanel.remove(p);
        spellPanel = sPanel;
        upperPanel.add(spellPanel, BorderLayout.CENTER);
        spellPanel.setVisible(true);
    }

    /**
     * Call this only after showSpellPanel, because spellPanel is null until then.
     */
    public void showAddressPanel() {
        spellPanel.setVisible(false);
        upperPanel.remove(spellPanel);
        upperPanel.add(p, BorderLayout.CENTER);
        p.setVisible(true);
    }

    /**
     * Builds the whole panel tree and returns its outer container. It also creates p1 and both
     * mail list panes, which listPressed and hideShowLists depend on.
     */
    protected JPanel buildAddressPanel() {
        p = new JPanel();
        upperPanel = new JPanel(new BorderLayout());
        JPanel upperPanelRight = new JPanel(new VerticalFlowLayout());

        dateFrom.setDate(new Date());
        dateTo.setDate(new Date());

        selectRecords.addItem("All");
        selectRecords.addItem("Today");
        selectRecords.addItem("Last five days");

        upperPanel.add(upperPanelRight, BorderLayout.EAST);
        upperPanel.add(p, BorderLayout.CENTER);

        p1 = new JPanel(new BorderLayout());
        JPanel pext = new JPanel(new VerticalFlowLayout());


        Color color = new Color(100, 100, 100);
        pext.setBackground(color);
        p1.setBackground(color);
        p.setBackground(color);
        upperPanel.setBackground(color);
        upperPanelRight.setBackground(color);

        // Rows go in as a "label" component followed by a "field" component. Adding them out of
        // that order misaligns the rows.
        p.setLayout(new LabeledPairLayout());
        p.setBorder(new EmptyBorder(new Insets(10, 0, 0, 0)));
        Color color1 = new Color(254, 254, 100);

        String addressS = PropNames.getS("bt_email_address");
        String accountS = PropNames.getS("bt_email_account");

        JPanel toLabelP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        toLabelP.setBackground(UICobstants.darkGrey70);

        toLabelP.setBorder(BorderFactory.createEtchedBorder());

        JPanel ccLabelP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        ccLabelP.setBackground(UICobstants.darkGrey70);

        ccLabelP.setBorder(BorderFactory.createEtchedBorder());

        JPanel subjLabelP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        subjLabelP.setBorder(BorderFactory.createEtchedBorder());
        subjLabelP.setBackground(UICobstants.darkGrey70);



        // 4 is SwingConstants.RIGHT.
        toLabel = new JLabel(addressS + ": ", 4);
        toLabel.setForeground(Color.WHITE);

        toLabelP.add(toLabel);

        JLabel messageTypeLabel   =  new JLabel("Message: ", SwingConstants.RIGHT);

        messageTypeLabel.setForeground(color1);

        messageTypeField = new JComboBox();

        messageTypeField.addItem("Email");
        messageTypeField.addItem("Facebook");
        messageTypeField.addItem("Twitter");
        messageTypeField.addItem("Blogger");
        messageTypeField.addItem("SMS");
        messageTypeField.addItem("Chat");

        messageTypeField.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        messageTypeUpdate();
                    }
                }
        );

        accountTypeLabel   =  new JLabel(accountS + ": ", SwingConstants.RIGHT);
        accountTypeLabel.setForeground(color1);

        p.add(toLabelP , "label");

        JButton toFieldButton = new JButton();

        Utils.specifyButton(this, toFieldButton,
                25, 25,
                "smallSave.gif",
                "ci.gif",
                "ci.gif");

        toFieldButton.setToolTipText("Save Address");
        toFieldButton.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        String text = toField.getText().trim();
                        toFieldSave(text);
                    }
                }
        );

        JButton addressFiledButon = new JButton();

        Utils.specifyButton(this, addressFiledButon,
                25, 25,
                "smallLink.gif",
                "ci.gif",
                "ci.gif");
        addressFiledButon.setToolTipText("Insert Address");

        addressFiledButon.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        showContactFrame("to");
                    }
                }
        );


        JButton ccFieldButton = new JButton();

        Utils.specifyButton(this, ccFieldButton,
                25, 25,
                "smallSave.gif",
                "ci.gif",
                "ci.gif");
        ccFieldButton.setToolTipText("Save Address");
        ccFieldButton.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        String text = ccField.getText().trim();
                        toFieldSave(text);
                    }
                }
        );

        JButton ccAddressFiledButon = new JButton();
        Utils.specifyButton(this, ccAddressFiledButon,
                25, 25,
                "smallLink.gif",
                "ci.gif",
                "ci.gif");
        ccAddressFiledButon.setToolTipText("Insert Address");

        ccAddressFiledButon.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        showContactFrame("cc");
                    }
                }
        );

        JButton bccAddressFiledButon = new JButton();

        Utils.specifyButton(this, bccAddressFiledButon,
                25, 25,
                "smallLink.gif",
                "ci.gif",
                "ci.gif");
        bccAddressFiledButon.setToolTipText("Insert Address");

        bccAddressFiledButon.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        showContactFrame("bcc");
                    }
                }
        );

        JPanel dummy1 = new JPanel(new BorderLayout());
        dummy1.add(addressFiledButon, BorderLayout.CENTER);
        dummy1.add(toFieldButton, BorderLayout.EAST);

        JPanel dummy2 = new JPanel(new BorderLayout());
        dummy2.add(ccAddressFiledButon, BorderLayout.CENTER);
        dummy2.add(ccFieldButton, BorderLayout.EAST);

        JPanel dummy3 = new JPanel(new BorderLayout());
        dummy3.add(bccAddressFiledButon, BorderLayout.CENTER);

        dummy = new JPanel(new BorderLayout());
        dummy.setBackground(color);
        // Font style 1 is Font.BOLD.
        toField.setFont(new Font("Arial Unicode MS", 1, 12));
        dummy.add(toField, BorderLayout.CENTER);
        dummy.add(dummy1, BorderLayout.EAST);

        p.add(dummy , "field");


        ccLabel  =  new JLabel("Cc: ", SwingConstants.RIGHT);
        ccLabel.setForeground(Color.WHITE);

        ccLabelP.add(ccLabel);

        p.add(ccLabelP , "label");

        dummyCc = new JPanel(new BorderLayout());
        dummyCc.setBackground(color);
        ccField.setFont(new Font("Arial Unicode MS", 1, 12));
        dummyCc.add(ccField, BorderLayout.CENTER);
        dummyCc.add(dummy2, BorderLayout.EAST);
        p.add(dummyCc , "field");

        bccLabel  =  new JLabel("Bcc: ", SwingConstants.RIGHT);
        bccLabel.setForeground(Color.WHITE);
        bccLabel.setBackground(Color.WHITE);
        p.add(bccLabel , "label");

        dummyBCc = new JPanel(new BorderLayout());
        dummyBCc.setBackground(color);
        bccField.setFont(new Font("Arial Unicode MS", 1, 12));
        dummyBCc.add(bccField, BorderLayout.CENTER);
        dummyBCc.add(dummy3, BorderLayout.EAST);

        p.add(dummyBCc , "field");

        subLabel  =  new JLabel(" Subj: ", SwingConstants.RIGHT);
        subLabel.setForeground(Color.WHITE);
        subField.setFont(new Font("Arial Unicode MS", 1, 12));

        subjLabelP.add(subLabel);
        p.add(subjLabelP, "label");

        p.add(subField, "field");

        actionTypeLabel   =  new JLabel();
        actionTypeLabel.setText(actionType);
        actionTypeLabel.setForeground(color1);

        d1 = new JPanel();
        d1.setBackground(UICobstants.darkGrey70);
        d1.setBorder(BorderFactory.createEtchedBorder());

        d1.add(actionTypeLabel);

        // The action banner is shown only for non-email message types.
        if(!actionType.equals("Email")){
            d1.setVisible(true);
        }else d1.setVisible(false);

        ImageIcon addIcon = new ImageIcon(
                Utils.getImage(
                        "V_logo.gif",
                        this
                ).getScaledInstance(35,35, Image.SCALE_DEFAULT));

        ImageIcon downIcon = new ImageIcon(
                Utils.getImage(
                        "BtDown.gif",
                        this));

        ImageIcon upIcon = new ImageIcon(
                Utils.getImage(
                        "BtUp.gif",
                        this));

        ImageIcon busIcon = new ImageIcon(
                Utils.getImage(
                        "thebus.gif",
                        this));

        imageLabel = new JLabel(busIcon);
        imageLabel.setPreferredSize(new Dimension(36, 36));
        jb0 = new JButton (busIcon);
        jb0.setToolTipText("WEB");
        jb0.setPreferredSize(new Dimension(36, 36));
        jb0.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        webPressed();
                    }
                }
        );

        JButton jb  = new JButton(downIcon);
        jb.setToolTipText("Emails Sent");
        jb.setPreferredSize(new Dimension(36, 36));

        jb.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        listPressed(true);
                    }
                }
        );

        JButton jb1 = new JButton (upIcon);
        jb1.setToolTipText("Emails Received");
        jb1.setPreferredSize(new Dimension(36, 36));

        jb1.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        listPressed(false);
                    }
                }
        );

        JButton jb2  = new JButton(addIcon);
        jb2.setToolTipText("Email List");
        jb2.setPreferredSize(new Dimension(36, 36));

        jb2.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        hideShowLists();
                    }
                }
        );

        JPanel p2 = new JPanel(new BorderLayout());
        JPanel p2a = new JPanel(new FlowLayout());

        JPanel p2b = new JPanel(new BorderLayout());
        p2a.setBackground(color);
        p2b.setBackground(color);

        p2.setBackground(color);
        p2a.add(jb0,null);
        p2a.add(jb2,null);
        p2a.add(jb1,null);
        p2a.add(jb,null);

        p2b.add(p2a, BorderLayout.EAST);
        list = new FilePanelA();
        list.setPreferredSize(new Dimension(150, 75));
        JLabel xxx = new JLabel(" ");
        p2.add(xxx,BorderLayout.WEST);
        p2.add(list, BorderLayout.CENTER);
        p2.add(p2b,BorderLayout.SOUTH);

String toString1 = " Account='" + currentMailAccount + "'";

 // Both panes start with the current To text and an account filter. The sent pane starts hidden,
 // so the received list shows first, matching listToShow = 0.
 mfSent = new MailListPane(toString, toString1,this, 1);
        mfReceived = new MailListPane(toString, toString1,this, 0);
        mlFrame = new MailListFrame(frame,"", toString1,this, listToShow, listToShow);
        mlFrame.setLocation(100,100);
        mfSent.setVisible(false);
        // Both panes are added to the same center slot, and the one added last is the one
        // BorderLayout lays out.
        p1.add(mfSent, BorderLayout.CENTER);

        p1.add(mfReceived, BorderLayout.CENTER);

        upperPanelRight.add(p2);

        p.setBorder(BorderFactory.createRaisedBevelBorder());
        p.setBackground (UICobstants.darkGrey70);

        pext.add(upperPanel, null);
        pext.add(p1, null);
        hideBcc();
        return pext;
    }

    /**
     * accountTypeField must already exist, because this method only refills it. With no accounts,
     * currentMailAccount keeps its previous value.
     */
    public JComboBox setAccoutTypeField() {
        Vector accounts = MailUtilities.uploadEmailAccounts();
        accountTypeField.removeAllItems();
        for(int i = 0; i < accounts.size(); i++){
            accountTypeField.addItem(accounts.get(i));
        }
        if(accounts.size() > 0) currentMailAccount = (String)accountTypeField.getSelectedItem();
        accountTypeField.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        accountTypeUpdate();
                    }
                }
        );

        return accountTypeField;
    }

    /**
     * The contact list is created on first use and reused after that. Only its target field (to,
     * cc or bcc) changes on each call.
     */
    void showContactFrame(String addressType) {
        if (cf == null) cf = new organizerContactList(this, addressType);
        cf.setAddressField(addressType);
        cf.setVisible(true);
    }

    void toFieldSave(String text) {
        // An empty address shows a dialog and saves nothing.
        if ((text == null) || (text.length() == 0)){
            AOptionPane.showMessageDialog(frame, "Cannot save \nThe e-mail address is not set\n");
            return;
        }

        String email = text;

        String name="";
        String surname="";
        int i = 0;
        // "First Middle Last <address>": the last word is the surname
        if ((i =text.indexOf("<"))> -1) {
            email = text.substring(i);
            email = email.replaceAll("<|>","");
            String name0 =  text.substring(0,i).trim();
            String[] names = name0.split(" ",-1);
            // With one word, as in "Ann <a@b>", name is "Ann" and surname stays "", so Name is
            // stored as "Ann " with a trailing space.
            if (names.length !=1) {
                for (int k=0; k <names.length-1; k++) name += names[k]+" ";
            } else name =  names[0];
            name = name.trim();
            if (names.length > 1) {
                surname = names[names.length-1];
                surname.trim();
            }
        }
        // Without "<", the whole text is the email and Name is stored as a single space.
        email.trim();
        if (email.length()> 0) {
            Hashtable dta = new Hashtable();
            dta.put("Email", email);
            dta.put("Name", name + " " + surname);
            dta.put("Memo", "");
            // Single quotes are doubled so the address stays inside the SQL string literal. For
            // example, o'neil becomes o''neil.
            String sqlWhere = " WHERE Email = '" + email.replace("'", "''") + "'";
            ConfigureAttr.writeTextUToDB("OrganizerContacts",
                    organizerContactDetails.organizerContactAStr, dta, sqlWhere);
        }
    }

    public boolean listShown = true;
    int listToShow = 0;

    String msgtxt;
    String subject;

    /**
     * Passing true only clears listShown. Passing false reloads the list picked by listToShow with
     * an empty filter, shows it, and sets listShown again.
     */
    public void hideShowLists(boolean in) {
        listShown = false;
        if (!in) {
            if (listToShow == 0) {
                mfReceived.refreshTheList("");
                showDetailsPanel(mfReceived);
            } else if (listToShow == 1) {
                mfSent.refreshTheList("");
                showDetailsPanel(mfSent);
            }
            listShown = true;
        }
    }
}
