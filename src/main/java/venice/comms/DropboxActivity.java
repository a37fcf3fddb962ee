package venice.comms;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import fileshare.client.FileShareClient;
import venice.utils.SystemUtils;
import venice.utils.Utils;

/**
 * Data exchange through the file-sharing account: the mobile app and the other installations
 * put their files in the shared folder (/ANDROID_PC) and this program uploads its own there.
 * The link to the account is an access token kept in a file of the notes folder: dropbox.txt for
 * the exchange with the mobile app and the clients, dropboxAcc.txt for the server/accountant
 * connection. The names this program uploaded are remembered, so that it does not read its own
 * files back.
 */
public class DropboxActivity {

	public static final String AUTH_FILE = "dropbox.txt";
	public static final String AUTH_FILE_APP = "dropboxAcc.txt";
	public static final String SHARED_FOLDER = "/ANDROID_PC";

	static final String UPLOADED_LIST = "dropboxUploaded.txt";

	/**
	 * Links the program to the file-sharing account for the exchange with the mobile app (token
	 * in dropbox.txt). True when linked; an existing link is kept.
	 */
	public static boolean dropvoxConnect() {
		return connect(AUTH_FILE, "venice");
	}

	/**
	 * Links the server/accountant connection (token in dropboxAcc.txt). True when linked.
	 */
	public static boolean dropvoxConnectApp() {
		return connect(AUTH_FILE_APP, "venice-acc");
	}

	static synchronized boolean connect(String authName, String appName) {
		File auth = new File(Utils.notesDir, authName);
		if (client(auth.getPath()) != null) {
			return true;
		}
		try {
			File dir = auth.getAbsoluteFile().getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String token = FileShareClient.authorize(appName);
			Utils.pipeStringToFileUTF(auth, token);
			return client(auth.getPath()) != null;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * The client of the token in authFile; null when the file is missing or the token is not
	 * valid.
	 */
	static FileShareClient client(String authFile) {
		File f = new File(authFile);
		if (!f.exists()) {
			return null;
		}
		try {
			String token = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
			if (token.length() == 0) {
				return null;
			}
			return new FileShareClient(token);
		} catch (Exception ex) {
			System.err.println("File-sharing link in " + authFile + " not valid: " + ex.getMessage());
			return null;
		}
	}

	/**
	 * Uploads localPath to remotePath with the link in authFile. Returns 0 when done, -1 when the
	 * account is not linked, -2 when the upload failed.
	 */
	public static int uploadFile(String authFile, String localPath, String remotePath) {
		FileShareClient client = client(authFile);
		if (client == null) {
			System.err.println("File-sharing account not linked: " + authFile);
			return -1;
		}
		File local = new File(localPath);
		if (!local.isFile()) {
			System.err.println("Nothing to upload: " + localPath);
			return -2;
		}
		try {
			client.upload(local, remotePath);
			rememberUpload(remotePath);
			return 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			return -2;
		}
	}

	/**
	 * Takes the files others put in remoteFolder (link file serverAuth of the notes folder) into
	 * localDir. A message file (from the mobile app or another installation) is removed from the
	 * shared folder once taken, as it is processed once; a .csv data set stays there for the
	 * installations it is meant for and is taken again only when it changes. Returns the names
	 * taken; null when the account is not linked.
	 */
	public static Vector<String> processData(String serverAuth, String remoteFolder, String localDir) {
		return take(new File(Utils.notesDir, serverAuth).getPath(), remoteFolder, localDir, true);
	}

	/**
	 * Downloads into localDir the files of remoteFolder that are new or changed since the last
	 * call with the same link (authFile is the path of the link file), leaving them in the shared
	 * folder for the other installations. Returns their names; null when the account is not
	 * linked.
	 */
	public static Vector<String> processDataClient(String authFile, String remoteFolder, String localDir) {
		return take(authFile, remoteFolder, localDir, false);
	}

	static Vector<String> take(String authFile, String remoteFolder, String localDir, boolean consumeMessages) {
		FileShareClient client = client(authFile);
		if (client == null) {
			return null;
		}
		Vector<String> out = new Vector<String>();
		File seenFile = new File(localDir, new File(authFile).getName() + ".seen");
		Hashtable<String, String> seen = readSeen(seenFile);
		try {
			Vector<String> own = uploadedNames();
			List<String> names = client.listFolder(remoteFolder);
			for (String name : names) {
				String remote = remoteFolder + "/" + name;
				if (own.contains(remote)) {
					continue;
				}
				File local = new File(localDir, name);
				if (consumeMessages && !name.toLowerCase().endsWith(".csv")) {
					client.download(remote, local);
					client.delete(remote);
					out.add(name);
					continue;
				}
				String modified = Long.toString(client.modified(remote));
				if (modified.equals(seen.get(name))) {
					continue;
				}
				client.download(remote, local);
				seen.put(name, modified);
				out.add(name);
			}
			writeSeen(seenFile, seen);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return out;
	}

	/**
	 * Puts the business data for the installation userId into the shared folder as
	 * dataRequest_userId.csv (link file serverAuth of the notes folder), where that installation
	 * picks it up. With permissionsOnly only what the access permissions of userId allow is
	 * exported, else everything.
	 */
	public static int resetClientDataCsv(String userId, String serverAuth, boolean permissionsOnly) {
		File csv = permissionsOnly ? SystemUtils.exportToSCVDataFile(userId, "ALL")
				: SystemUtils.exportToSCVDataFileAll(null);
		if (csv == null || !csv.exists()) {
			System.err.println("No data exported for " + userId);
			return -2;
		}
		String remote = SHARED_FOLDER + "/dataRequest_" + userId + ".csv";
		return uploadFile(new File(Utils.notesDir, serverAuth).getPath(), csv.getAbsolutePath(), remote);
	}

	static synchronized void rememberUpload(String remotePath) throws Exception {
		File f = new File(Utils.notesDir, UPLOADED_LIST);
		if (uploadedNames().contains(remotePath)) {
			return;
		}
		f.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(f.toPath(), (remotePath + "\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	static synchronized Vector<String> uploadedNames() throws Exception {
		Vector<String> out = new Vector<String>();
		File f = new File(Utils.notesDir, UPLOADED_LIST);
		if (f.exists()) {
			for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
				if (line.trim().length() > 0) {
					out.add(line.trim());
				}
			}
		}
		return out;
	}

	static Hashtable<String, String> readSeen(File f) {
		Hashtable<String, String> out = new Hashtable<String, String>();
		try {
			if (f.exists()) {
				for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
					int bar = line.lastIndexOf('|');
					if (bar > 0) {
						out.put(line.substring(0, bar), line.substring(bar + 1));
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return out;
	}

	static void writeSeen(File f, Hashtable<String, String> seen) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String name : seen.keySet()) {
			sb.append(name).append('|').append(seen.get(name)).append('\n');
		}
		f.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
	}
}
