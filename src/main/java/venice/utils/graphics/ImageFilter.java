package venice.utils.graphics;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for pictures: folders and the image files Java can show.
 */
public class ImageFilter extends FileFilter {
	static final String[] IMAGE_EXTENSIONS = { "jpg", "jpeg", "gif", "png", "bmp", "tif", "tiff" };

	/** The extension of a file name in lower case, "" when it has none. */
	static String getExtension(File f) {
		String name = f.getName();
		int i = name.lastIndexOf('.');
		if (i > 0 && i < name.length() - 1)
			return name.substring(i + 1).toLowerCase();
		return "";
	}

	static boolean isImage(File f) {
		String ext = getExtension(f);
		for (String e : IMAGE_EXTENSIONS)
			if (e.equals(ext))
				return true;
		return false;
	}

	@Override
	public boolean accept(File f) {
		return f.isDirectory() || isImage(f);
	}

	@Override
	public String getDescription() {
		return "Images (*.jpg, *.gif, *.png, *.bmp, *.tif)";
	}
}
