package venice.view.organizer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.utils.graphics.ImageFileView;
import venice.utils.graphics.ImageFilter;
import venice.utils.graphics.ImagePreview;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;

/**
 * The picture of one item (a record's image, the e-mail template image, the report logo): an
 * ItemImage row with Item_Name = type and Item_ID = the item's id holds the image file. The panel
 * shows the picture scaled to its size; dropping an image file on it, or clicking it and choosing
 * one, makes that file the item's picture. The static getImage methods read the file name
 * without a panel.
 */
@SuppressWarnings("serial")
public class FilePanelB extends JPanel {

	protected Dimension size;
	protected String type;
	protected String defaultImage = "";
	protected TheDetails parentDetails;
	protected String itemId;
	protected JLabel imageLabel = new JLabel("", SwingConstants.CENTER);
	static JFileChooser fc;

	public FilePanelB(Dimension size, String type) {
		this(size, type, "");
	}

	public FilePanelB(Dimension size, String type, String defaultImage) {
		super(new BorderLayout());
		this.size = size;
		this.type = type;
		this.defaultImage = defaultImage == null ? "" : defaultImage;
		init();
	}

	/** A picture of the record of parent: choosing one is saved through the form. */
	public FilePanelB(Dimension size, TheDetails parent, String type) {
		this(size, type, "");
		this.parentDetails = parent;
	}

	void init() {
		setOpaque(true);
		add(imageLabel, BorderLayout.CENTER);
		imageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		imageLabel.setToolTipText("Drop or click to choose an image");
		imageLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				chooseImage();
			}
		});
		new DropTarget(this, DnDConstants.ACTION_COPY, new DropTargetAdapter() {
			public void drop(DropTargetDropEvent evt) {
				if (!evt.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
					evt.rejectDrop();
					return;
				}
				evt.acceptDrop(DnDConstants.ACTION_COPY);
				try {
					List files = (List) evt.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
					if (!files.isEmpty())
						setImage(((File) files.get(0)).getAbsolutePath());
					evt.dropComplete(true);
				} catch (Exception ex) {
					ex.printStackTrace();
					evt.dropComplete(false);
				}
			}
		}, true);
	}

	/** Shows the picture of item id. */
	public void initImage(String id) {
		itemId = id;
		showImage(getImage(id, type, defaultImage));
	}

	void chooseImage() {
		if (fc == null) {
			fc = new JFileChooser("./images/");
			fc.addChoosableFileFilter(new ImageFilter());
			fc.setAcceptAllFileFilterUsed(false);
			fc.setFileView(new ImageFileView());
			fc.setAccessory(new ImagePreview(fc));
		}
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null)
			setImage(fc.getSelectedFile().getAbsolutePath());
	}

	/** Makes fileName the picture of the item and shows it. */
	void setImage(String fileName) {
		if (itemId == null || !new ImageFilter().accept(new File(fileName)))
			return;
		if (parentDetails != null)
			parentDetails.setImageLocationDD(type, fileName);
		else
			ConfigureAttr.setImageLocationDD(type, fileName, itemId);
		showImage(fileName);
	}

	void showImage(String fileName) {
		imageLabel.setIcon(null);
		if (fileName == null || fileName.length() == 0 || !new File(fileName).exists())
			return;
		Image image = new ImageIcon(fileName).getImage();
		int w = size == null || size.width <= 0 ? 60 : size.width;
		int h = size == null || size.height <= 0 ? 60 : size.height;
		int iw = Math.max(1, image.getWidth(null));
		int ih = Math.max(1, image.getHeight(null));
		double scale = Math.min((double) w / iw, (double) h / ih);
		if (scale < 1.0)
			image = image.getScaledInstance((int) (iw * scale), (int) (ih * scale), Image.SCALE_SMOOTH);
		imageLabel.setIcon(new ImageIcon(image));
	}

	/** The picture file of item id of kind type as stored; "" when it has none. */
	public static String getImage0(String id, String type) {
		UseDB.getInstance(Utils.dbName);
		java.util.Vector<java.util.Vector<String>> rows = UseDB.selectP(
				"SELECT Image_Name FROM ItemImage WHERE Item_ID=? AND Item_Name=?", id, type);
		if (rows.isEmpty() || rows.elementAt(0).elementAt(0) == null)
			return "";
		return rows.elementAt(0).elementAt(0);
	}

	/** The picture file of item id of kind type, BASE_DIR resolved; "" when it has none. */
	public static String getImage(String id, String type) {
		return getImage0(id, type).replaceAll("BASE_DIR", Utils.baseDir);
	}

	/** The picture file of item id of kind type; defaultImage when it has none. */
	public static String getImage(String id, String type, String defaultImage) {
		String out = getImage(id, type);
		return out.length() > 0 ? out : defaultImage;
	}
}
