package venice.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files with one of the given extensions.
 */
public class theFileFilter extends FileFilter {
	String[] extensions;
	String description;

	theFileFilter(String[] extensions, String description) {
		this.extensions = extensions;
		this.description = description;
	}

	/**
	 * @param extensions  extensions with or without the dot ("csv", ".txt"); an empty one
	 *                    lets every file pass
	 * @param description the text the chooser shows for the filter; when null or empty it lists
	 *                    the extensions
	 */
	public static theFileFilter createFileFilter(String[] extensions, String description) {
		String[] ext = new String[extensions.length];
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < extensions.length; i++) {
			String e = extensions[i] == null ? "" : extensions[i].trim().toLowerCase();
			if (e.startsWith("*"))
				e = e.substring(1);
			if (e.startsWith("."))
				e = e.substring(1);
			ext[i] = e;
			if (e.length() > 0)
				list.append(list.length() > 0 ? ", " : "").append("*.").append(e);
		}
		if (description == null || description.length() == 0)
			description = list.toString();
		else if (list.length() > 0)
			description = description + " (" + list + ")";
		return new theFileFilter(ext, description);
	}

	@Override
	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String name = f.getName().toLowerCase();
		for (String e : extensions) {
			if (e.length() == 0 || name.endsWith("." + e))
				return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
