/*
 * Swing helpers: framing labels with a coloured line border plus inner padding, building a title
 * row whose help button opens a single shared help window, and shrinking large image files into
 * smaller JPEG copies. The one piece of shared state is the static help window, which is replaced
 * on each help click from any panel.
 */
package venice.utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLClassLoader;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import venice.HelpFrame;
import venice.view.utils.APanel;

public class ViewUtils {

	public static void addBorder(JLabel titleLabel, Color color) {
		Border border;
		if (color == null) {
			// A null colour falls back to dark navy RGB (20,20,50). The result is a 4-pixel line
			// outside 5-pixel vertical and 80-pixel horizontal padding.
			color = new Color(20, 20, 50);
		}
		titleLabel.setBorder(BorderFactory.createLineBorder(color, 4));
		border = titleLabel.getBorder();
		Border margin = new EmptyBorder(5, 80, 5, 80);
		titleLabel.setBorder(new CompoundBorder(border, margin));
	}

	public static void addBorder(JLabel titleLabel, Color color, int x, int y, int width) {
		Border border;
		if (color == null) {
			color = new Color(20, 20, 50);
		}
		titleLabel.setBorder(BorderFactory.createLineBorder(color, width));
		border = titleLabel.getBorder();
		// x is the left/right padding, y the top/bottom padding and width the line thickness.
		Border margin = new EmptyBorder(y, x, y, x);
		titleLabel.setBorder(new CompoundBorder(border, margin));
	}

	/**
	 * Shared by all help panels, so at most one help window opened here is live: the previous one
	 * is disposed before a new one opens.
	 */
	static HelpFrame helpFrame = null;

	public static APanel helpPanel(final Component panel, String title, final String url) {
		APanel titlePanel = new APanel(new FlowLayout(FlowLayout.LEFT));
		JLabel titleL = new JLabel(title);
		titleL.setFont(new Font("Arial", Font.BOLD, 16));
		JButton helpB = new JButton();
		Utils.specifyButtonScaled(panel, helpB, 27, 27, "ic_help.png", "ci.gif", "ci.gif", 8);
		helpB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (helpFrame != null){
					helpFrame.dispose();
				}
				helpFrame = new HelpFrame(url);
				helpFrame.setVisible(true);
			}
		});
		// FlowLayout ignores the BorderLayout constraints, so components appear left to right in
		// add order: button, title, blank spacer.
		titlePanel.add(helpB, BorderLayout.EAST);
		titlePanel.add(titleL, BorderLayout.WEST);
		titlePanel.add(new JLabel("         "), null);
		return titlePanel;
	}

	public static File compressImage(Component cmp, File imageFile, File compressedImageFile) {
		System.out.println("compressImage =========================================");
		System.out.println(imageFile.getAbsolutePath());
		System.out.println("compressImage =========================================");
		// The byte length is integer-divided by 1000 before conversion, so 49,999 bytes gives 49
		// and the file is returned unchanged as under the 50 K threshold.
		double fileSizeInK = imageFile.length() / 1000;
		double thresholdSize = 50;
		if (fileSizeInK < thresholdSize) {
			return imageFile;
		}
		System.out.println("======================== fileSizeInK [" + fileSizeInK + "]");
		try {
			// Both image sides are divided by size/75 K. For example, a 300 K file gives ratio 4,
			// so a 1200x800 image becomes 300x200.
			double ratio = fileSizeInK / (1.5 * thresholdSize);
			if (ratio == 0) {
				System.out.println("compressImage EMPTY FILE");
				return null;
			}
			URLClassLoader urlLoader = (URLClassLoader) cmp.getClass().getClassLoader();
		    Image img = cmp.getToolkit().createImage(imageFile.getAbsolutePath());
			// ImageIcon waits for the image to load, so the sizes read below are available.
			ImageIcon imgI = new ImageIcon(img);

			int tThumbHeight = (int)(imgI.getIconHeight() / ratio);
			int tThumbWidth = (int)(imgI.getIconWidth() / ratio);

			// If scaling would shrink either side to zero pixels, the original file is returned
			// instead.
			if (tThumbHeight == 0 || tThumbWidth == 0) {
				return imageFile;
			}
            BufferedImage tThumbImage = new BufferedImage(tThumbWidth, tThumbHeight, BufferedImage.TYPE_INT_RGB);
            Graphics2D tGraphics2D = tThumbImage.createGraphics();
            // The RGB buffer has no alpha channel, so transparent areas come out white in the
            // JPEG.
            tGraphics2D.setBackground(Color.WHITE);
            tGraphics2D.setPaint(Color.WHITE);
            tGraphics2D.fillRect(0, 0, tThumbWidth, tThumbHeight);
            tGraphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            tGraphics2D.drawImage(img, 0, 0, tThumbWidth, tThumbHeight, null);
            ImageIO.write(tThumbImage, "JPG", compressedImageFile);
			return compressedImageFile;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error err) {
			err.printStackTrace();
		}
		return null;
	}
}
