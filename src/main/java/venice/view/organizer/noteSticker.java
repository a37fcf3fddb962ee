/*
 * Builds a sticky-note window: a bold title label on top and a wrapping text area in a scroll pane
 * below, both on the same pale yellow so they read as one sheet; a null title or note shows as
 * empty.
 */
package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * A note stuck on the screen: a small yellow window, always on top, with the note's title and
 * text, which stays until it is closed.
 */
@SuppressWarnings("serial")
public class noteSticker extends JFrame {

	static final Color paper = new Color(255, 250, 160);

	public noteSticker(String title, String note) {
		super(title == null ? "" : title);
		// Closing frees this window, so each sticker is separate and one closed note cannot be
		// shown again.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setAlwaysOnTop(true);

		JLabel titleLabel = new JLabel(title == null ? "" : title);
		titleLabel.setFont(new Font(null, Font.BOLD, 12));
		titleLabel.setBorder(new EmptyBorder(4, 6, 2, 6));
		titleLabel.setOpaque(true);
		titleLabel.setBackground(paper);

		JTextArea text = new JTextArea(note == null ? "" : note);
		// Wrapping at word boundaries keeps long lines inside the 220-pixel width, so the scroll
		// pane only scrolls vertically.
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setBackground(paper);
		text.setBorder(new EmptyBorder(2, 6, 6, 6));

		JScrollPane sp = new JScrollPane(text);
		sp.setBorder(null);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(sp, BorderLayout.CENTER);
		// The window is never shown here; the caller places it and calls setVisible.
		setSize(new Dimension(220, 200));
	}
}
