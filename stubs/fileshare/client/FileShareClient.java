// Stands in for the client library of the online file-sharing service that DropboxActivity
// exchanges files through (the mobile app and the other installations read and write the same
// shared app folder). That service cannot be reached here, so this replacement keeps the shared
// folder on the local disk: under the folder named by the system property "fileshare.root",
// by default ./wrk/SharedFolder. Access tokens are the links made by authorize; they are listed
// in the file .tokens of that folder.
package fileshare.client;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FileShareClient {

	final String accessToken;

	/**
	 * A client acting with accessToken; fails when the token was not issued by authorize.
	 */
	public FileShareClient(String accessToken) throws IOException {
		if (accessToken == null || !tokens().contains(accessToken.trim())) {
			throw new IOException("invalid access token");
		}
		this.accessToken = accessToken.trim();
	}

	/** The root of the shared folder. */
	static File root() {
		File root = new File(System.getProperty("fileshare.root", "wrk/SharedFolder"));
		if (!root.exists()) {
			root.mkdirs();
		}
		return root;
	}

	/**
	 * Links an application to the account and returns its new access token.
	 */
	public static synchronized String authorize(String appName) throws IOException {
		String token = appName + "-" + UUID.randomUUID().toString();
		File f = new File(root(), ".tokens");
		Files.write(f.toPath(), (token + "\n").getBytes(StandardCharsets.UTF_8),
				java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
		return token;
	}

	static synchronized List<String> tokens() throws IOException {
		File f = new File(root(), ".tokens");
		if (!f.exists()) {
			return Collections.emptyList();
		}
		List<String> out = new ArrayList<String>();
		for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().length() > 0) {
				out.add(line.trim());
			}
		}
		return out;
	}

	File remote(String path) throws IOException {
		File root = root().getCanonicalFile();
		File f = new File(root, path.startsWith("/") ? path.substring(1) : path).getCanonicalFile();
		if (!f.getPath().startsWith(root.getPath())) {
			throw new IOException("path outside the shared folder: " + path);
		}
		return f;
	}

	/** Stores the local file at remotePath, replacing what is there. */
	public void upload(File local, String remotePath) throws IOException {
		File target = remote(remotePath);
		target.getParentFile().mkdirs();
		File tmp = new File(target.getParentFile(), "." + target.getName() + ".part");
		Files.copy(local.toPath(), tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Names of the files in a folder, oldest first; empty when the folder does not exist. */
	public List<String> listFolder(String remoteFolder) throws IOException {
		File dir = remote(remoteFolder);
		List<String> out = new ArrayList<String>();
		File[] files = dir.listFiles();
		if (files == null) {
			return out;
		}
		List<File> list = new ArrayList<File>();
		for (File f : files) {
			if (f.isFile() && !f.getName().startsWith(".")) {
				list.add(f);
			}
		}
		list.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
		for (File f : list) {
			out.add(f.getName());
		}
		return out;
	}

	/** Time of the last change of a remote file, in milliseconds; 0 when it does not exist. */
	public long modified(String remotePath) throws IOException {
		return remote(remotePath).lastModified();
	}

	/** Copies the remote file to local. */
	public void download(String remotePath, File local) throws IOException {
		File source = remote(remotePath);
		if (!source.isFile()) {
			throw new IOException("no such file: " + remotePath);
		}
		File dir = local.getAbsoluteFile().getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		Files.copy(source.toPath(), local.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Removes a remote file. */
	public void delete(String remotePath) throws IOException {
		Files.deleteIfExists(remote(remotePath).toPath());
	}
}
