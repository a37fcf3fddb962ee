package venice.utils.graphics;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * File view of the picture choosers: names the kind of each picture ("JPEG Image", "PNG
 * Image"); everything else is left to the look and feel.
 */
public class ImageFileView extends FileView {

	@Override
	public String getTypeDescription(File f) {
		if (f.isDirectory() || !ImageFilter.isImage(f))
			return null;
		String ext = ImageFilter.getExtension(f);
		if (ext.equals("jpg") || ext.equals("jpeg"))
			return "JPEG Image";
		if (ext.equals("tif") || ext.equals("tiff"))
			return "TIFF Image";
		return ext.toUpperCase() + " Image";
	}
}
