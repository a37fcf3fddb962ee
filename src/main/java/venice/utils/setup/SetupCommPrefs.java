/*
 * Modal dialog in which the user picks the data exchange and its account. The constructor reads
 * the stored choice through posPropUtils and fills the form from it. showType enables the address
 * and password only while Email is selected. connect checks the form, writes attr3 and attr4,
 * hands the account to UploadService, refreshes the parent's mail settings list and hides the
 * dialog.
 */
package venice.utils.setup;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import venice.SetupPrefs;
import venice.comms.UploadService;
import venice.utils.PropNames;
import venice.utils.posPropUtils;
import venice.view.utils.AOptionPane;

/**
 * Chooses how the program exchanges data with the mobile app: by mail through an e-mail account
 * or through the file-sharing account (Dropbox). The choice is stored in the settings (attr3, and
 * attr4 for the password) and the exchange is started.
 */
public class SetupCommPrefs extends JDialog {

	/**
	 * connect and showType compare the combo's selection with these strings, so they decide which
	 * branch runs.
	 */
	public static final String EMAIL = "Email";
	public static final String DROPBOX = "Dropbox";

	SetupPrefs parent;
	JComboBox typeField = new JComboBox(new String[] { EMAIL, DROPBOX });
	JTextField addressField = new JTextField(20);
	JPasswordField passwordField = new JPasswordField(20);

	public SetupCommPrefs(SetupPrefs parent) {
		super(parent, PropNames.getS("bt_communications"), true);
		this.parent = parent;
		posPropUtils pUtils = posPropUtils.getInstance();
		String attr3 = pUtils.getDetAttr3();
		// attr3 holds either the mail address or the marker DROPBOX, compared ignoring case; any
		// other value, null included, is taken as an address. For example, "dropbox" selects
		// Dropbox and leaves both fields blank.
		if (attr3 != null && attr3.equalsIgnoreCase("DROPBOX")) {
			typeField.setSelectedItem(DROPBOX);
		} else {
			addressField.setText(attr3 == null ? "" : attr3);
			passwordField.setText(pUtils.getDetAttr4() == null ? "" : pUtils.getDetAttr4());
		}
		JPanel fields = new JPanel(new GridLayout(3, 2));
		fields.add(new JLabel(PropNames.getS("bt_communications") + " : ", JLabel.RIGHT));
		fields.add(typeField);
		fields.add(new JLabel(PropNames.getS("bt_email_address") + " : ", JLabel.RIGHT));
		fields.add(addressField);
		fields.add(new JLabel(PropNames.getS("bt_mail_password") + " : ", JLabel.RIGHT));
		fields.add(passwordField);
		// setSelectedItem above ran before this listener existed, so the call to showType after
		// the layout sets the first enabled state.
		typeField.addActionListener(e -> showType());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton connect = new JButton(PropNames.getS("bt_save"));
		JButton close = new JButton(PropNames.getS("bt_close"));
		connect.addActionListener(e -> connect());
		close.addActionListener(e -> setVisible(false));
		buttons.add(connect);
		buttons.add(close);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		showType();
		pack();
		setLocationRelativeTo(parent);
	}

	void showType() {
		boolean email = EMAIL.equals(typeField.getSelectedItem());
		addressField.setEnabled(email);
		passwordField.setEnabled(email);
	}

	/**
	 * Stores the choice and sets up the exchange (the mail account is configured on a background
	 * thread).
	 */
	void connect() {
		posPropUtils pUtils = posPropUtils.getInstance();
		String type = (String) typeField.getSelectedItem();
		if (EMAIL.equals(type)) {
			String address = addressField.getText().trim();
			String password = new String(passwordField.getPassword());
			// The address is trimmed but the password is kept exactly as typed; either one empty
			// keeps the dialog open with nothing stored.
			if (address.length() == 0 || password.length() == 0) {
				AOptionPane.showMessageDialog(this, "Please insert your email address\n and password");
				return;
			}
			pUtils.setDetAttr3(address);
			pUtils.setDetAttr4(password);
			// Both attributes are stored before UploadService is given the account.
			pUtils.storeProperties();
			UploadService.setupDataExchangeAccount(EMAIL, address, password);
		} else {
			pUtils.setDetAttr3("DROPBOX");
			pUtils.storeProperties();
			UploadService.setupDataExchangeAccount(DROPBOX, "", "");
			// Only the Dropbox choice pulls data from the phone at once.
			UploadService.uploadDataFromAndroid();
		}
		// The parent's list can be null, so it is refreshed only when present.
		if (parent.mailSettingsList != null) {
			parent.mailSettingsList.refreshTheList("");
		}
		// The dialog is hidden, not disposed, so the form keeps its values if it is shown again.
		setVisible(false);
	}
}
