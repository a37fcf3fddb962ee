package venice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.utils.ATextField;

/**
 * The password check at start when the setup asks for one: a modal dialog over the launch pad
 * that asks for a user name and password and checks them against the users of the OrdUser table
 * (SetupPrefs.setupUser, as the setup's user box stores them). A user that passes gets the access
 * of his capacity on the launch pad; closing the dialog or failing three times ends the program.
 */
public class loginPanel extends JDialog
{
	private static final int TRIES = 3;

	private final muranoDesktop desktop;
	private final ATextField nameField = new ATextField(18);
	private final JPasswordField passwdField = new JPasswordField(18);
	private final JLabel message = new JLabel(" ");
	private int failures = 0;

	public loginPanel(muranoDesktop desktop)
	{
		super(desktop, "V-BuS", true);
		this.desktop = desktop;
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

		Color color = new Color(70, 70, 70);
		JPanel fields = new JPanel(new GridLayout(0, 2, 8, 8));
		fields.setBackground(color);
		fields.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
		JLabel nameLabel = new JLabel(PropNames.getS("bt_user_name"));
		nameLabel.setForeground(Color.WHITE);
		JLabel passwdLabel = new JLabel(PropNames.getS("bt_password"));
		passwdLabel.setForeground(Color.WHITE);
		fields.add(nameLabel);
		fields.add(nameField);
		fields.add(passwdLabel);
		fields.add(passwdField);
		message.setForeground(new Color(255, 120, 120));
		message.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));

		JButton login = new JButton();
		JPanel loginP = Utils.specifyBtn(this, login, "Login");
		ActionListener loginAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				loginPressed();
			}
		};
		login.addActionListener(loginAction);
		passwdField.addActionListener(loginAction);
		JButton cancel = new JButton();
		JPanel cancelP = Utils.specifyBtn(this, cancel, PropNames.getS("bt_cancel"));
		cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				System.exit(0);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.setBackground(new Color(50, 50, 50));
		buttons.add(cancelP);
		buttons.add(loginP);

		JPanel main = new JPanel(new BorderLayout());
		main.setBackground(color);
		main.add(fields, BorderLayout.NORTH);
		main.add(message, BorderLayout.CENTER);
		main.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(main);
		getRootPane().setDefaultButton(login);
	}

	void loginPressed()
	{
		boolean isValid = SetupPrefs.setupUser(nameField.getText().trim(), new String(passwdField.getPassword()));
		passwdField.setText("");
		if (isValid)
		{
			desktop.setUserAccess();
			desktop.includeSubsystems();
			dispose();
			return;
		}
		failures++;
		if (failures >= TRIES)
		{
			System.exit(0);
		}
		message.setText("UNREGISTERED USER");
	}
}
