/*
 * Builds a closable, resizable internal frame: a read-only, word-wrapped text area in a scroll
 * pane above a right-aligned close button. parentFrame is kept only so closePressed can raise it
 * again. Only the close button runs closePressed; the frame's title-bar close disposes it through
 * DISPOSE_ON_CLOSE without raising parentFrame.
 */
package venice.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import venice.utils.PropNames;
import venice.utils.Utils;

/**
 * A message shown inside the desktop of the form that raised it (an internal frame rather than a
 * modal dialog): the text and a close button. Closing it brings the form back to the front.
 */
public class promptInternalFrame extends JInternalFrame
{
	protected JInternalFrame parentFrame;

	public promptInternalFrame(String title, JInternalFrame parentFrame, String info)
	{
		// Resizable and closable, but neither maximizable nor iconifiable.
		super(title, true, true, false, false);
		this.parentFrame = parentFrame;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Six rows by thirty-six columns sets the preferred size that pack uses; longer text
		// scrolls.
		JTextArea text = new JTextArea(info, 6, 36);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setBackground(new Color(250, 250, 240));
		text.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		JButton close = new JButton();
		JPanel closeP = Utils.specifyBtn(this, close, PropNames.getS("bt_close"));
		close.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closePressed();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.setBackground(new Color(50, 50, 50));
		buttons.add(closeP);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		pack();
	}

	protected void closePressed()
	{
		dispose();
		// A null or hidden parent is skipped, so closing a prompt never brings forward a form that
		// is no longer shown.
		if (parentFrame != null && parentFrame.isVisible())
		{
			parentFrame.toFront();
		}
	}
}
