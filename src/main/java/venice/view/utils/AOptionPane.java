package venice.view.utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import venice.utils.PropNames;

/**
 * The message, confirm and yes/no dialogs the screens show, and the small "please wait" frame
 * shown while a long job runs off the event thread.
 */
public class AOptionPane {

	public static void showMessageDialog(Object message) {
		showMessageDialog(null, message);
	}

	public static void showMessageDialog(Component parent, Object message) {
		showMessageDialog(parent, message, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * messageType is one of the JOptionPane message types (0 = error, 1 = information,
	 * 2 = warning).
	 */
	public static void showMessageDialog(Component parent, Object message, int messageType) {
		JOptionPane.showMessageDialog(parent, message, titleFor(messageType), messageType);
	}

	/**
	 * Asks Yes/No. Returns JOptionPane.YES_OPTION (0) on yes, NO_OPTION on no and
	 * CLOSED_OPTION when the dialog is closed.
	 */
	public static int showConfirmDialog(Component parent, Object message) {
		return JOptionPane.showConfirmDialog(parent, message, titleFor(JOptionPane.QUESTION_MESSAGE),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	}

	/** Asks Yes/No and answers true only for yes. */
	public static boolean showOptionDialog(Component parent, String message) {
		return showConfirmDialog(parent, message) == JOptionPane.YES_OPTION;
	}

	public static boolean showOptionDialog(String message) {
		return showOptionDialog(null, message);
	}

	/**
	 * Shows an undecorated frame with a running progress bar, centred on the parent, and returns
	 * it; the caller disposes it when the job ends. width is the width of the frame in pixels.
	 */
	public static JFrame createProgressFrame(Component parent, int width) {
		final JFrame frame = new JFrame();
		frame.setUndecorated(true);
		frame.setAlwaysOnTop(true);
		JPanel panel = new JPanel(new BorderLayout(4, 4));
		panel.setBackground(new Color(30, 30, 50));
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
				BorderFactory.createEmptyBorder(6, 6, 6, 6)));
		String waitS = PropNames.getS("bt_please_wait");
		if (waitS.length() == 0)
			waitS = "Please wait ...";
		JLabel label = new JLabel(waitS, JLabel.CENTER);
		label.setForeground(Color.WHITE);
		label.setFont(new Font(null, Font.BOLD, 11));
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		bar.setPreferredSize(new Dimension(Math.max(width - 16, 20), 14));
		panel.add(label, BorderLayout.NORTH);
		panel.add(bar, BorderLayout.CENTER);
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setSize(Math.max(width, frame.getWidth()), frame.getHeight());
		Component owner = parent;
		if (owner != null && !owner.isShowing())
			owner = SwingUtilities.getWindowAncestor(owner);
		frame.setLocationRelativeTo(owner != null && owner.isShowing() ? owner : null);
		frame.setVisible(true);
		return frame;
	}

	static String titleFor(int messageType) {
		String t = UIManager.getString(messageType == JOptionPane.QUESTION_MESSAGE
				? "OptionPane.titleText" : "OptionPane.messageDialogTitle");
		return t != null ? t : "Message";
	}
}
